package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesReturnViewModel extends AndroidViewModel {

    AccountingAppDatabase database;
    private ClientEntity clientEntity;
    private DiscountEntity discountEntity;
    private SalesEntity saleEntityToReturn;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>(), lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private MutableLiveData<DiscountEntity> salesReturnTaxAndDiscountDetails = new MutableLiveData<>();


    private String selectedClientUniqueKey, selectedSalesEntity;

    private boolean isEditMode;
    private List<ReturnProductEntity> salesReturnProductList; //product list
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private boolean isInvoiceProductAvailable = true;

    private double calculateInvoiceAdjusted() {
        double invoiceAdjusted = 0;
        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel invoiceLinkModel : linkWithUnpaidInvoice.getValue()) {
                invoiceAdjusted += invoiceLinkModel.getPaidNow();
            }
        }
        return Utils.roundOffByType(invoiceAdjusted, 11);
    }

    private double getAlreadyPaidAmount() {
        List<PaymentLinkModel> linkedPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaid = 0;
        if (linkedPaymentList != null) {
            for (int i = 0; i < linkedPaymentList.size(); i++) {
                alreadyPaid += linkedPaymentList.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(alreadyPaid, 11);
    }

    private void updateAlreadyPaidListAmountChanges() {
        //logic when return value is less than due
        double balance = calculateBalance();
        List<PaymentLinkModel> currentPaymentLinked = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        // The sign of calculateBalance() picks the branch. Below zero, linked payment amounts are
        // trimmed. Above zero, amounts freed from the links held before the edit are given back.
        // At exactly zero nothing changes.
        if (balance < 0) { //when return value is less than due

            if (currentPaymentLinked != null && balance < 0) {

                // Walks from the last linked payment back to the first, so the most recently
                // linked ones are reduced or dropped first. Example: balance -30 with links [25,
                // 20] gives 20 -> -10, so that link is removed; then 25 -> 15, so that link keeps
                // 15 and the loop stops.
                for (int i = currentPaymentLinked.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkedInvoice = currentPaymentLinked.get(i);
                    double alreadyPaid = paymentLinkedInvoice.getInvoiceAmount();
                    // Links already at zero are skipped and left in the list; only links with an
                    // amount absorb the balance.
                    if (alreadyPaid != 0) { //only if invoice amount adjusted is not zero
                        balance += alreadyPaid; //balance is minus if return amount is more so do addition
                        // A link whose whole amount is used up is zeroed and removed. Removing
                        // while iterating downward keeps the earlier indexes valid.
                        if (balance < 0 || balance == 0) {
                            paymentLinkedInvoice.setInvoiceAmount(0);
                            currentPaymentLinked.remove(i);
                        } else {
                            paymentLinkedInvoice.setInvoiceAmount(balance);
                            balance = 0;
                        }
                    }
                    if (balance == 0) {
                        break;
                    }
                }
            }

        } else if (balance > 0) {
            //return amount is more than already paid
            if (!oldPaymentLinked.isEmpty()) {
                //give back the amount freed from payments linked before the edit
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    // Matches old and current links by link key. Only a link whose amount went
                    // down since the edit began has freed money to give back.
                    for (int j = 0; j < currentPaymentLinked.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(currentPaymentLinked.get(j).getUniqueKeyLink())) {
                            double oldPaidAmount = oldPaymentLinked.get(i).getInvoiceAmount() - currentPaymentLinked.get(j).getInvoiceAmount();

                            //extra paid amount from already paid amount from old invoice and current invoice
                            //ex-old paid amount-10 and new is 8 so 10-8 these 2 amount are extra and free balance
                            if (oldPaidAmount > 0) {
                                // Example: old 10, current 8, balance 5 gives 2 freed. Since 5 >
                                // 2, current goes back to 10 and balance becomes 3. With balance
                                // 1, current becomes 9 and balance 0.
                                if (balance > oldPaidAmount) {

                                    /*
                                     * old paid amount and new paid amount difference is free balance,
                                     * add it to the current invoice amount and subtract it from the left balance
                                     */
                                    currentPaymentLinked.get(j).setInvoiceAmount(currentPaymentLinked.get(j).getInvoiceAmount() + oldPaidAmount);
                                    balance = balance - oldPaidAmount; //balance may plus here so no condition

                                } else {
                                    currentPaymentLinked.get(j).setInvoiceAmount(currentPaymentLinked.get(j).getInvoiceAmount() + balance);
                                    balance = 0;
                                }

                            }
                        }
                    }

                }


            /*
             * extra paid amount will adjust to old paid list which has unpaid amount
             */


                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        // Cloned so that re-adding the link and changing its amount leaves the
                        // oldPaymentLinked entry as it was.
                        PaymentLinkModel paymentLinkedInvoice = (PaymentLinkModel) oldPaymentLinked.get(i).clone();

                        if (balance > 0) {
                            boolean isAlreadyAddedInvoice = false;
                            for (int k = 0; k < currentPaymentLinked.size(); k++) {
                                if (paymentLinkedInvoice.getUniqueKeyLink().equals(currentPaymentLinked.get(k).getUniqueKeyLink())) {
                                    isAlreadyAddedInvoice = true;
                                }
                            }
                            // Only old links that are no longer in the current list are re-added,
                            // so a payment is never linked twice.
                            if (!isAlreadyAddedInvoice) {
                                double paidAmount = paymentLinkedInvoice.getInvoiceAmount();

                                // A re-added link never gets more than its old amount. Example:
                                // old 10 with balance 4 gives 4. Old 10 with balance 15 gives 10
                                // and leaves balance 5.
                                if (paidAmount >= balance) {
                                    paymentLinkedInvoice.setInvoiceAmount(balance);
                                    balance = 0;
                                } else {
                                    balance = balance - paidAmount; //decrement balance
                                    paymentLinkedInvoice.setInvoiceAmount(paidAmount); //keep the full old paid amount
                                }
                                currentPaymentLinked.add(paymentLinkedInvoice);

                            }

                        } else {
                            break;
                        }

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }


            }

        }

    }

    private boolean checkAlreadyPaidAmountChange() {
        boolean isAlreadyPaidAmountChange = false;
        double balance = calculateBalance();
        // Only checked in edit mode, where oldPaymentLinked holds the links from before the edit.
        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            // A negative balance with any payment still linked means the linked amounts must
            // change.
            if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0 && balance < 0) { //negative balance while payments are linked

                isAlreadyPaidAmountChange = true;
            } else {
                double oldAlreadyPaidAmount = 0, newAlreadyAmountPaid = 0;
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    oldAlreadyPaidAmount += oldPaymentLinked.get(i).getInvoiceAmount();
                }
                for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                    newAlreadyAmountPaid += getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();

                }

                // It also changes when the links now hold less than before and the balance is
                // positive, so freed money can be returned to them.
                if (oldAlreadyPaidAmount > newAlreadyAmountPaid && balance > 0) { //old paid amount is more than new paid amount
                    isAlreadyPaidAmountChange = true;

                }


            }
        }

        return isAlreadyPaidAmountChange;
    }


    public void getMultipleSalesReturnsDetails() {
        // Database reads run off the main thread, so every result is published with postValue
        // rather than setValue.
        new Thread(() -> {
            //get single client details
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(selectedClientUniqueKey);
            // If the lookup finds nothing, the previously held client is kept.
            if (clientEntity != null) {
                this.clientEntity = clientEntity;
            }
            List<String> selectedSalesUniqueKey = new ArrayList<>();
            List<TaxEntity> productLevel = new ArrayList<>();

            // Two modes: returning chosen product lines, or, when no product lines are available,
            // returning against a whole invoice.
            if (isInvoiceProductAvailable) {
                /**
                 * set data for line product item
                 */
                ArrayList<ProductEntity> productList = new ArrayList<>();
                for (int i = 0; i < salesReturnProductList.size(); i++) {
                    // Each return line is shown through its catalogue product, with the quantity,
                    // rate, discount and limits overridden by the return line's values.
                    ProductEntity product = database.productDao().getProductEntityByUniqueKey(salesReturnProductList.get(i).getUniqueKeyFKProduct());
                    product.setProdUniqueKeyInOtherTable(salesReturnProductList.get(i).getUniqueKeyReturnProduct());
                    product.setUnit(salesReturnProductList.get(i).getUnit());
                    product.setQty(salesReturnProductList.get(i).getQty());
                    product.setDescription(salesReturnProductList.get(i).getDescription());
                    product.setRate(salesReturnProductList.get(i).getRate());
                    // The order id field carries the invoice key of the line.
                    product.setOrderId(salesReturnProductList.get(i).getUniqueKeyInvoice()); //use order uniqueKey field set invoice id
                    product.setDiscountPercent(salesReturnProductList.get(i).getDiscountPercentage());
                    product.setDiscountFlag(salesReturnProductList.get(i).getDiscountFlag());
                    product.setTotalAvailableQty(salesReturnProductList.get(i).getAvailableQty());
                    product.setMaxAllowableRate(salesReturnProductList.get(i).getMaxPrice());
                    product.setUniqueKeyInvoice(salesReturnProductList.get(i).getUniqueKeyInvoice());
                    product.setDiscountAmount(getDiscountAmountCalculation(salesReturnProductList.get(i)));

                    List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(salesReturnProductList.get(i).getAppliedTax());
                    product.setAppliedProductTaxList(lineItemTaxList);

                    //getUpdated product value
                    getUpdatedProductCalculation(product);

                    //notes- sales return product tax from return product applied tax
                    productList.add(product);
                    // Line taxes are collected so that matching invoice-level taxes can later be
                    // moved to line level.
                    productLevel.addAll(lineItemTaxList);

                    // One key is added per line, so the same invoice key can appear more than
                    // once.
                    selectedSalesUniqueKey.add(salesReturnProductList.get(i).getUniqueKeyInvoice());//for getting invoice level tax
                }
                updateOrderProductLevelTaxList(productList, productLevel);
                liveDataProductEntity.postValue(productList);


            } else {
                /**
                 *sale return against invoice, get sale entity
                 */

                saleEntityToReturn = database.salesDao().getSalesByUniqueKey(selectedSalesEntity);
                if (saleEntityToReturn != null) {
                    selectedSalesUniqueKey.add(saleEntityToReturn.getUniqueKeySales());
                    // What is left to return is the invoice product amount minus everything
                    // already returned against it. Example: 500 - 120 = 380.
                    setInvoiceTotalAmountToReturn(saleEntityToReturn.getProductAmount() - database.salesReturnDao().getSaleReturnValueBySaleId(selectedSalesEntity));

                }

            }


            if (!selectedSalesUniqueKey.isEmpty()) {
                /**
                 *  get sale details
                 */

                List<SalesAllData> selectedSaleEntity = database.salesDao().getAllSaleDataByUniqueKey(new ArrayList<>(selectedSalesUniqueKey));

                // Both run before the empty check; each copes with an empty list.
                setSaleReturnMaxAllowableDate(selectedSaleEntity);
                setRoundOffEntityForSaleReturn(selectedSaleEntity);

                if (!selectedSaleEntity.isEmpty()) {
                    // Client, header, footer, notes, terms and custom fields are taken from the
                    // first invoice. The loop below compares the others against it.
                    setClientEntityData(selectedSaleEntity.get(0).getClientEntity());

                    SalesEntity saleEntity = selectedSaleEntity.get(0).getSalesEntity();
                    String invoiceHeader = "", footerInvoice = "", invoiceNotes = "";
                    List<String> termsAndConditionList = new ArrayList<>();
                    if (Utils.isObjNotNull(saleEntity)) {
                        invoiceHeader = saleEntity.getHeaderInvoice();
                        footerInvoice = saleEntity.getFooterInvoice();
                        invoiceNotes = saleEntity.getNotes();

                        if (Utils.isStringNotNull(saleEntity.getTermAndCondition())) {
                            termsAndConditionList = new Gson().fromJson(saleEntity.getTermAndCondition(), List.class);
                        }

                    }
                    /*
                     *  move taxes between invoice level and product level lists as per the selected invoice and product taxes
                     */
                    List<TaxEntity> currentInvoiceLevelTax = invoiceTaxEntity.getValue();
                    List<TaxEntity> currentProductLevelTax = lineItemTaxEntity.getValue();
                    // Lists not loaded yet start empty so taxes can still be moved between them.
                    if (currentInvoiceLevelTax == null) {
                        currentInvoiceLevelTax = new ArrayList<>();
                    }
                    if (currentProductLevelTax == null) {
                        currentProductLevelTax = new ArrayList<>();
                    }

                    DiscountEntity discountEntity = selectedSaleEntity.get(0).getDiscountEntity();

                    List<TaxEntity> currentSelectedTaxEntity = selectedSaleEntity.get(0).getTaxEntities();
                    if (currentSelectedTaxEntity != null) {
                        // Taxes that the first invoice applies at invoice level move from the line
                        // list to the invoice list. j-- keeps the index on the element that slid
                        // into the removed slot.
                        for (int i = 0; i < currentSelectedTaxEntity.size(); i++) {
                            for (int j = 0; j < currentProductLevelTax.size(); j++) {
                                currentProductLevelTax.get(j).setTaxSelected(false);
                                if (currentSelectedTaxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(currentProductLevelTax.get(j).getUniqueKeyTaxAccountEntry())) {
                                    currentProductLevelTax.get(j).setTaxDisable(false);
                                    currentProductLevelTax.get(j).setTaxInclExcl(currentSelectedTaxEntity.get(i).getTaxInclExcl());
                                    currentInvoiceLevelTax.add(currentProductLevelTax.get(j));
                                    currentProductLevelTax.remove(j);
                                    j--;
                                }

                            }
                        }
                    }

                    // The reverse step: taxes used on any return line move from the invoice list
                    // back to the line list.
                    for (int i = 0; i < productLevel.size(); i++) {
                        for (int j = 0; j < currentInvoiceLevelTax.size(); j++) {
                            currentInvoiceLevelTax.get(j).setTaxSelected(false);
                            if (productLevel.get(i).getUniqueKeyTaxAccountEntry().equals(currentInvoiceLevelTax.get(j).getUniqueKeyTaxAccountEntry())) {
                                currentInvoiceLevelTax.get(j).setTaxDisable(false);
                                currentInvoiceLevelTax.get(j).setTaxInclExcl(productLevel.get(i).getTaxInclExcl());
                                currentProductLevelTax.add(currentInvoiceLevelTax.get(j));
                                currentInvoiceLevelTax.remove(j);
                                j--;
                            }

                        }
                    }

                    //tax is selected on invoice level only if all invoices have the same tax, otherwise 0%
                    List<TaxEntity> TaxListToUpdate = new ArrayList<>();
                    // Only taxes the first invoice applies stay selected, carrying its percentage
                    // and incl/excl. All other invoice-level taxes are listed unselected.
                    if (Utils.isObjNotNull(currentInvoiceLevelTax) && currentSelectedTaxEntity != null) {
                        for (TaxEntity taxEntity : currentInvoiceLevelTax) {
                            taxEntity.setTaxSelected(false);
                            for (TaxEntity selectedTaxEntity : currentSelectedTaxEntity) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(selectedTaxEntity.getUniqueKeyTaxAccountEntry())) {
                                    taxEntity.setPercentage(selectedTaxEntity.getPercentage()); //set selected invoice percentage
                                    taxEntity.setTaxInclExcl(selectedTaxEntity.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false); //isDisable
                                    taxEntity.setTaxSelected(true); //isSelected
                                }
                            }
                            TaxListToUpdate.add(taxEntity);
                        }

                    }


                    boolean isInvoiceHeaderSame = true, isInvoiceFooterSame = true, isInvoiceNoteSame = true;
                    // With more than one invoice, each shared value is kept only while every later
                    // invoice matches the first.
                    if (selectedSaleEntity.size() > 1) {
                        for (int i = 1; i < selectedSaleEntity.size(); i++) {
                            SalesAllData currentInvoice = selectedSaleEntity.get(i);
                            SalesEntity salesEntity = currentInvoice.getSalesEntity();
                            if (salesEntity != null) {

                                if (isInvoiceHeaderSame) {
                                    // Compared ignoring case. Once a mismatch is found, the flag
                                    // stays false.
                                    isInvoiceHeaderSame = salesEntity.getHeaderInvoice().equalsIgnoreCase(invoiceHeader);
                                }
                                if (isInvoiceFooterSame) {
                                    isInvoiceFooterSame = salesEntity.getFooterInvoice().equalsIgnoreCase(footerInvoice);
                                }
                                if (isInvoiceNoteSame) {
                                    isInvoiceNoteSame = salesEntity.getNotes().equalsIgnoreCase(invoiceNotes);
                                }
                            }
                            // Terms are narrowed to those present in every invoice. An invoice
                            // with no terms does not narrow the list. x-- offsets the removal.
                            if (termsAndConditionList != null && Utils.isStringNotNull(selectedSaleEntity.get(i).getSalesEntity().getTermAndCondition())) {
                                List<String> newInvoiceTermsCondition = new Gson().fromJson(selectedSaleEntity.get(i).getSalesEntity().getTermAndCondition(), List.class);
                                if (newInvoiceTermsCondition != null && !newInvoiceTermsCondition.isEmpty()) {
                                    for (int x = 0; x < termsAndConditionList.size(); x++) {
                                        String termCondition = termsAndConditionList.get(x);
                                        if (!newInvoiceTermsCondition.contains(termCondition)) {
                                            termsAndConditionList.remove(termCondition);
                                            x--;
                                        }
                                    }
                                }
                            }
                            DiscountEntity newDiscountEntity = selectedSaleEntity.get(i).getDiscountEntity();


                            // The discount survives only if every invoice has one with the same
                            // amount and percentage. Any invoice without a discount clears it.
                            if (discountEntity != null && newDiscountEntity != null) {
                                if (discountEntity.getDiscountAmount() != newDiscountEntity.getDiscountAmount() || discountEntity.getPercentage() != newDiscountEntity.getPercentage()) {
                                    discountEntity = null;
                                }
                            } else {
                                discountEntity = null;
                            }

                            List<TaxEntity> newTaxEntityToReturn = selectedSaleEntity.get(i).getTaxEntities();

                            for (TaxEntity listToUpdate : TaxListToUpdate) {
                                boolean isTaxAvailable = false;
                                for (TaxEntity taxEntity : newTaxEntityToReturn) {
                                    if (listToUpdate.isTaxSelected()) {
                                        if (listToUpdate.getUniqueKeyTaxAccountEntry().equals(taxEntity.getUniqueKeyTaxAccountEntry())) {
                                            if (listToUpdate.getPercentage() != taxEntity.getPercentage() && listToUpdate.getTaxInclExcl() != taxEntity.getTaxInclExcl()) {
                                                listToUpdate.setTaxSelected(false); //tax is selected but percentage not same
                                                listToUpdate.setPercentage(0);
                                                isTaxAvailable = true;
                                                break;
                                            }
                                            isTaxAvailable = true;
                                        }
                                    } else {
                                        // A tax that is already unselected breaks out with
                                        // isTaxAvailable false, so its percentage is reset to 0
                                        // below.
                                        break;
                                    }
                                }
                                // A selected tax that a later invoice does not apply is deselected
                                // and its percentage is set to 0.
                                if (!isTaxAvailable) {
                                    listToUpdate.setTaxSelected(false);
                                    listToUpdate.setPercentage(0);
                                }
                            }

                        }
                    }

                    if (isInvoiceHeaderSame) {
                        setInvoiceHeader(invoiceHeader);
                    }
                    if (isInvoiceFooterSame) {
                        setInvoiceFooter(footerInvoice);
                    }
                    if (isInvoiceNoteSame) {
                        setInvoiceNotes(invoiceNotes);
                    }

                    // Each key of each JSON object becomes one custom field. A parse failure is
                    // only logged, and no fields are posted.
                    if (saleEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray customFieldsList = new JSONArray(saleEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> customFieldModelList = new ArrayList<>();
                            for (int i = 0; i < customFieldsList.length(); i++) {
                                JSONObject jsonObject = customFieldsList.getJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                                    customFieldModel.setFieldName(key);
                                    customFieldModel.setFieldValue(jsonObject.get(key).toString());
                                    customFieldModelList.add(customFieldModel);
                                }

                            }
                            invoiceCustomFieldModel.postValue(customFieldModelList);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    checkTaxAvailable(TaxListToUpdate, currentProductLevelTax);
                    invoiceTaxEntity.postValue(TaxListToUpdate);
                    lineItemTaxEntity.postValue(currentProductLevelTax);
                    liveDatatermAndConditionList.postValue(termsAndConditionList);


                    List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                    for (int i = 0; i < selectedSaleEntity.size(); i++) {
                        otherChargeEntityList.addAll(selectedSaleEntity.get(i).getOtherChargeEntities());

                    }
                    ArrayList<OtherChargeEntity> otherChargeUpdatedEntity = new ArrayList<>();
                    // Only charges already loaded are updated. If none are loaded, nothing is
                    // posted.
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity entity : otherChargeEntity.getValue()) {
                            double currentOldAmount = 0;
                            boolean isChargeAvailable = false;
                            // Each charge takes the amount it has across all invoices. Example: 5
                            // and 5 gives 5; 5 and 7 gives 0. A zero amount does not count as a
                            // value, so 0 then 5 gives 5.
                            for (OtherChargeEntity newEntity : otherChargeEntityList) {
                                if (entity.getUniqueKeyOtherChargeAccountEntry().equals(newEntity.getUniqueKeyOtherChargeAccountEntry())) {
                                    if (!isChargeAvailable) {
                                        if (currentOldAmount == 0) {
                                            currentOldAmount = newEntity.getChargeAmount();
                                        } else if (currentOldAmount != newEntity.getChargeAmount()) {
                                            isChargeAvailable = true;
                                            currentOldAmount = 0; //charge differs between invoices
                                        }
                                    }
                                }
                            }
                            entity.setChargeAmount(currentOldAmount);
                            otherChargeUpdatedEntity.add(entity);
                        }
                        otherChargeEntity.postValue(otherChargeUpdatedEntity);
                    }


                    if (discountEntity != null) {
                        // A new entity is posted holding only flag, amount and percentage, so the
                        // source invoice's discount row is not reused.
                        DiscountEntity entity = new DiscountEntity();
                        entity.setDiscountFlag(discountEntity.getDiscountFlag());
                        entity.setDiscountAmount(discountEntity.getDiscountAmount());
                        entity.setPercentage(discountEntity.getPercentage());
                        salesReturnTaxAndDiscountDetails.postValue(entity);
                    } else {
                        salesReturnTaxAndDiscountDetails.postValue(null);
                    }
                }
            }


        }).start();
    }

    private double getDiscountAmountCalculation(ReturnProductEntity productEntity) {
        double discountAmount = 0.0;

        // The line total is rounded before the percentage is applied. Flag 1 means a fixed amount;
        // any other flag means a percentage. Example: qty 3, rate 20, 10% gives 60 -> 6.
        double totalAmount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        if (productEntity.getDiscountFlag() == 1) { //amount
            discountAmount = productEntity.getDiscountAmount();
        } else { // %
            discountAmount = Utils.roundOffByType((totalAmount * productEntity.getDiscountPercentage()) / 100, 11);
        }
        return discountAmount;
    }

    private void setRoundOffEntityForSaleReturn(List<SalesAllData> saleAllData) {
        List<RoundOffEntity> roundOffEntityList = new ArrayList<>();
        for (int i = 0; i < saleAllData.size(); i++) {
            // Invoices without a round-off are ignored. The remaining round-offs must all match
            // for one to be used.
            if (saleAllData.get(i).getRoundOffEntity() != null) {
                roundOffEntityList.add(saleAllData.get(i).getRoundOffEntity());
            }
        }
        if (!roundOffEntityList.isEmpty()) {
            RoundOffEntity roundOffEntity = roundOffEntityList.get(0); //set first item to check
            RoundOffEntity entityToSet = roundOffEntity;
            roundOffEntityList.remove(0);

            for (int i = 0; i < roundOffEntityList.size(); i++) {
                // Both the Cr/Dr type and the amount must equal the first one. Otherwise no
                // round-off is set for the return.
                if (roundOffEntity.getCrDrType() != roundOffEntityList.get(i).getCrDrType()
                        || roundOffEntityList.get(i).getAmount() != roundOffEntity.getAmount()) {
                    entityToSet = null;
                    break;
                }
            }
            if (entityToSet != null) {
                setRoundOffEntityForEdit(entityToSet);

            }
        }
    }
}
