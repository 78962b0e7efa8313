package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesActivityViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;                     //Object Of AccountingAppDatabase.

    /**
     * Builds one invoice from several sale orders. Product lines come from salesOrderProductList.
     * Client, other charges and base header, footer, notes, terms and taxes come from the first
     * order the query returns. The later orders can only narrow what is kept.
     */
    public void getMultipleSalesOrderDetails()
    {
        //This function is used for the invoice conversion using the multiple SaleOrderIds.

        Thread thread = new Thread(() ->
        {
            HashSet<String> hashSetOrderIds = new HashSet<>();
            List<TaxEntity> finalLineItemTaxList = new ArrayList<>();

            //Here we set the ProductEntity List for invoice.
            if (salesOrderProductList != null)
            {
                ArrayList<ProductEntity> updatedProductList = new ArrayList<>();
                for (int i = 0; i < salesOrderProductList.size(); i++)
                {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(salesOrderProductList.get(i).getUniqueFKProduct());
                    productEntity.setProdUniqueKeyInOtherTable(salesOrderProductList.get(i).getUniqueKeySOProdEntity());
                    // Only the still-pending quantity is carried into the invoice. The same amount
                    // is taken off inventory below.
                    productEntity.setQty(salesOrderProductList.get(i).getPendingQty());
                    productEntity.setDescription(salesOrderProductList.get(i).getDescription());
                    productEntity.setRate(salesOrderProductList.get(i).getRate());
                    productEntity.setOrderId(salesOrderProductList.get(i).getUniqueFKOrder());
                    productEntity.setDiscountPercent(salesOrderProductList.get(i).getDiscount());
                    productEntity.setDiscountFlag(salesOrderProductList.get(i).getDiscountFlag());
                    productEntity.setDiscountAmount(getDiscountAmountCalculation(salesOrderProductList.get(i)));

                    List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(salesOrderProductList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(appliedTaxList);

                    getUpdatedProductCalculation(productEntity);
                    updatedProductList.add(productEntity);
                    finalLineItemTaxList.addAll(appliedTaxList);
                    // The set keeps each order id once, even when several lines belong to the same
                    // order.
                    hashSetOrderIds.add(salesOrderProductList.get(i).getUniqueFKOrder());
                    // Inventory is adjusted by the negative pending quantity, once for each order
                    // line.
                    updateProductInventory(salesOrderProductList.get(i).getUniqueFKProduct(), -salesOrderProductList.get(i).getPendingQty());
                }
                // This trims finalLineItemTaxList in place. It must run before the tax loops
                // below, which read that same list.
                updateOrderProductLevelTaxList(updatedProductList,finalLineItemTaxList);
                liveDataProductEntity.postValue(updatedProductList);
            }

            //Here we set the other charges, discount, and client data.
            if (!hashSetOrderIds.isEmpty())
            {
                List<SaleOrderAllData> salesOrderDataList = database.getSaleOrderDao().getAllSalesOrderDataByIds(new ArrayList<>(hashSetOrderIds));

                if (salesOrderDataList != null && !salesOrderDataList.isEmpty())
                {
                    // Client data is taken from the first order only.
                    setClientEntityData(salesOrderDataList.get(0).getOrdClientEntities());

                    SaleOrderEntity saleOrderEntity = salesOrderDataList.get(0).getSaleOrderEntity();

                    setDiscountOnBillItemFlag(saleOrderEntity.getDiscountOnFlag());

                    String orderHeader = "", orderFooter = "", orderNotes = "";
                    List<String> orderTermAndCondition = new ArrayList<>();

                    if (Utils.isObjNotNull(saleOrderEntity))
                    {
                        orderHeader = saleOrderEntity.getHeader();
                        orderFooter = saleOrderEntity.getFooter();
                        orderNotes = saleOrderEntity.getNotes();

                        setPoNumber(saleOrderEntity.getPoNumber());
                        setPoDate(saleOrderEntity.getPoDate());
                        if (Utils.isStringNotNull(saleOrderEntity.getTermAndCondition()))
                        {
                            orderTermAndCondition = new Gson().fromJson(saleOrderEntity.getTermAndCondition(), List.class);
                        }
                    }

                    if (saleOrderEntity.getUserCustomFields() != null)
                    {
                        try
                        {
                            // Custom fields are stored as a JSON array of objects. Each key/value
                            // pair becomes one field, so an object with two keys gives two fields.
                            // A parse failure is caught and nothing is posted.
                            JSONArray jsonArray = new JSONArray(saleOrderEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Iterator<String> keys = obj.keys();
                                while (keys.hasNext())
                                {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(key);
                                    model.setFieldValue(obj.get(key).toString());

                                    invoiceCustomFieldModelList.add(model);
                                }
                            }
                            invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // getValue returns the last value already set. A value posted but not yet
                    // dispatched is not seen here.
                    List<TaxEntity> allTaxList = invoiceTaxEntity.getValue();
                    List<TaxEntity> allProductTaxList = lineItemTaxEntity.getValue();

                    // A null value means nothing has been loaded yet, so the merge starts from an
                    // empty list.
                    if (allTaxList == null)
                    {
                        allTaxList = new ArrayList<>();
                    }
                    if (allProductTaxList == null)
                    {
                        allProductTaxList = new ArrayList<>();
                    }

                    EstDiscEntity orderDiscountEntity = salesOrderDataList.get(0).getOrdDiscEntities();

                    //This list is original SalesOrder Invoice level Taxes.
                    List<EstOrdTaxEntity> orderTaxEntityList = salesOrderDataList.get(0).getOrdTaxEntitiesList();

                    if (orderTaxEntityList != null)
                    {
                        //This below first loop is used for the distribution the selected invoice level taxes and product level taxes according to the invoice level taxes.
                        for (int i = 0; i < orderTaxEntityList.size(); i++)
                        {
                            for (int j = 0; j < allProductTaxList.size(); j++)
                            {
                                allProductTaxList.get(j).setTaxSelected(false);
                                if (orderTaxEntityList.get(i).getUniqueFKTaxAccountEntry().equals(allProductTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                                {
                                    allProductTaxList.get(j).setTaxDisable(false);
                                    allProductTaxList.get(j).setTaxInclExcl(orderTaxEntityList.get(i).getTaxInclExcl());
                                    allTaxList.add(allProductTaxList.get(j));
                                    allProductTaxList.remove(j);
                                    j--;
                                }
                            }
                        }
                    }

                    //Another loop for if the product level taxes not given on  invoice level taxes then also listed on invoice level taxes with unSelect condition.
                    for (int i = 0; i < finalLineItemTaxList.size(); i++)
                    {
                        for (int j = 0; j < allTaxList.size(); j++)
                        {
                            allTaxList.get(j).setTaxSelected(false);
                            if (finalLineItemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                            {
                                allTaxList.get(j).setTaxDisable(false);
                                allTaxList.get(j).setTaxInclExcl(finalLineItemTaxList.get(i).getTaxInclExcl());
                                allProductTaxList.add(allTaxList.get(j));
                                allTaxList.remove(j);
                                j--;
                            }
                        }
                    }

                    ArrayList<TaxEntity> selectedTaxList = new ArrayList<>();
                    //Set the selected taxes on the Invoice level taxes list.
                    if (Utils.isObjNotNull(allTaxList) && orderTaxEntityList != null)
                    {
                        for (TaxEntity taxEntity : allTaxList)
                        {
                            taxEntity.setTaxSelected(false);
                            for (EstOrdTaxEntity estOrdTaxEntity : orderTaxEntityList)
                            {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                                {
                                    taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                                    taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false);
                                    taxEntity.setTaxSelected(true);
                                }
                            }
                            selectedTaxList.add(taxEntity);
                        }
                    }

                    // Each flag stays true only while every later order matches the first order's
                    // text, ignoring case. Once false, a flag is never checked again.
                    boolean isHeader = true, isFooter = true, isNotes = true;
                    if (salesOrderDataList.size()>1)
                    {
                        for (int i = 1; i < salesOrderDataList.size(); i++)
                        {
                            SaleOrderAllData saleOrderAllData = salesOrderDataList.get(i);

                            SaleOrderEntity saleOrderEntity1 = saleOrderAllData.getSaleOrderEntity();
                            if (saleOrderEntity1!=null)
                            {
                                if (isHeader)
                                {
                                    isHeader = saleOrderEntity1.getHeader().equalsIgnoreCase(orderHeader);
                                }
                                if (isFooter)
                                {
                                    isFooter = saleOrderEntity1.getFooter().equalsIgnoreCase(orderFooter);
                                }
                                if (isNotes)
                                {
                                    isNotes = saleOrderEntity1.getNotes().equalsIgnoreCase(orderNotes);
                                }
                            }

                            //This below code is used for the term and condition which are not present in the other SalesOrder remove from list.
                            if (orderTermAndCondition!=null && Utils.isStringNotNull(saleOrderAllData.getSaleOrderEntity().getTermAndCondition()))
                            {
                                List<String> secondTermAndCondition = new Gson().fromJson(saleOrderAllData.getSaleOrderEntity().getTermAndCondition(), List.class);

                                if (secondTermAndCondition!=null && !secondTermAndCondition.isEmpty())
                                {
                                    // Keeps only the terms found in both lists. Example: [A, B, C]
                                    // against [B, C, D] leaves [B, C]. The j-- revisits the slot
                                    // after a removal. An order with no terms, or an empty list,
                                    // leaves the list unchanged.
                                    for (int j = 0; j < orderTermAndCondition.size(); j++)
                                    {
                                        String firstTerms = orderTermAndCondition.get(j);
                                        if (!secondTermAndCondition.contains(firstTerms))
                                        {
                                            orderTermAndCondition.remove(firstTerms);
                                            j--;
                                        }
                                    }
                                }
                            }

                            EstDiscEntity orderDiscountEntity1 = saleOrderAllData.getOrdDiscEntities();
                            // The order-level discount survives only if every order has one with
                            // exactly equal amount and percentage (plain double comparison).
                            // Otherwise it becomes null, and null is posted below to clear the
                            // discount.
                            if (orderDiscountEntity == null || orderDiscountEntity1 == null
                                    || orderDiscountEntity.getDiscAmount() != orderDiscountEntity1.getDiscAmount()
                                    || orderDiscountEntity.getDiscPercentage() != orderDiscountEntity1.getDiscPercentage())
                            {
                                orderDiscountEntity = null;
                            }

                            List<EstOrdTaxEntity> ordTaxEntityList = saleOrderAllData.getOrdTaxEntitiesList();

                            //This loop is used for the first SalesOrder select taxes which are not present or same on the other SalesOrder Unselect that type of taxes.
                            for (TaxEntity taxEntity : selectedTaxList)
                            {
                                boolean isTaxPresent = false;
                                for (EstOrdTaxEntity estOrdTaxEntity :ordTaxEntityList)
                                {
                                    // An already unselected tax exits straight away, leaving
                                    // isTaxPresent false, so its percentage is zeroed again below.
                                    if (!taxEntity.isTaxSelected())
                                    {
                                        break;
                                    }
                                    if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                                    {
                                        if (taxEntity.getPercentage() == estOrdTaxEntity.getPercentage()
                                                || taxEntity.getTaxInclExcl() == estOrdTaxEntity.getTaxInclExcl())
                                        {
                                            isTaxPresent = true;
                                        }
                                        else
                                        {
                                            taxEntity.setTaxSelected(false);
                                            taxEntity.setPercentage(0.0);
                                            isTaxPresent = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isTaxPresent)
                                {
                                    taxEntity.setTaxSelected(false);
                                    taxEntity.setPercentage(0.0);
                                }
                            }
                        }
                    }

                    // Header, footer and notes are set only when all orders agree. When they
                    // differ, the setter is not called and the current value stays.
                    if (isHeader)
                    {
                        setInvoiceHeader(orderHeader);
                    }
                    if (isFooter)
                    {
                        setInvoiceFooter(orderFooter);
                    }
                    if (isNotes)
                    {
                        setInvoiceNotes(orderNotes);
                    }

                    checkTaxAvailable(selectedTaxList, allProductTaxList);
                    invoiceTaxEntity.postValue(selectedTaxList);
                    lineItemTaxEntity.postValue(allProductTaxList);

                    liveDataTermAndConditionList.postValue(orderTermAndCondition);

                    List<EstOtherChargeEntity> generateOtherChargeList = salesOrderDataList.get(0).getOtherChargeEntitiesList();

                    // Other charges are restored from the first order only.
                    restoreOtherCharge(Utils.convertIntoOtherChargeEntity(generateOtherChargeList));

                    ArrayList<OtherChargeEntity> updatedOtherChargeList = new ArrayList<>();

                    if (otherChargeEntity.getValue() != null)
                    {
                        for (OtherChargeEntity mainOtherList : otherChargeEntity.getValue())
                        {
                            for (EstOtherChargeEntity sale_other_charge : generateOtherChargeList)
                            {
                                // Charge amounts are copied by matching account-entry key. A
                                // charge not found on the order keeps its current amount.
                                if (mainOtherList.getUniqueKeyOtherChargeAccountEntry().equals(sale_other_charge.getUniqueFKOtherChargeAccountEntry()))
                                {
                                    mainOtherList.setChargeAmount(sale_other_charge.getChargeAmount());
                                }
                            }
                            updatedOtherChargeList.add(mainOtherList);
                        }
                        otherChargeEntity.postValue(updatedOtherChargeList);
                    }

                    if (orderDiscountEntity != null)
                    {
                        // The order discount is converted to the invoice DiscountEntity shape
                        // before posting.
                        DiscountEntity estimateDiscountEntity = new DiscountEntity();
                        estimateDiscountEntity.setDiscountFlag(orderDiscountEntity.getDiscFlag());
                        estimateDiscountEntity.setDiscountAmount(orderDiscountEntity.getDiscAmount());
                        estimateDiscountEntity.setPercentage(orderDiscountEntity.getDiscPercentage());

                        estimateDiscountEvent.postValue(estimateDiscountEntity);
                    }
                    else
                    {
                        estimateDiscountEvent.postValue(null);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Runs only when the setting keyed 110 exists and is not shown. It sets hasTax when any
     * invoice-level or line-level tax has a percentage above zero. It only ever sets the flag to
     * true and never resets it.
     */
    private void checkTaxAvailable(List<TaxEntity> allTaxList, List<TaxEntity> allProductTaxList)
    {
        if (getEnableDisableHashMap().get(110) != null)
        {
            CustomDashboardModel customDashboardModel = getEnableDisableHashMap().get(110);

            if (!customDashboardModel.isShow())
            {
                for (TaxEntity taxEntity : allTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasTax = true;
                        break;
                    }
                }

                for (TaxEntity taxEntity : allProductTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasTax = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses the same setting keyed 110 as checkTaxAvailable. It sets hasOtherCharge when any entry
     * in the given list has a percentage above zero, and never resets it.
     */
    private void checkOtherChargeAvailable(List<TaxEntity> allTaxList)
    {
        if (getEnableDisableHashMap().get(110) != null)
        {
            CustomDashboardModel customDashboardModel = getEnableDisableHashMap().get(110);

            if (!customDashboardModel.isShow())
            {
                for (TaxEntity taxEntity : allTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasOtherCharge = true;
                        break;
                    }
                }
            }
        }
    }

    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> fetchedProductList, List<TaxEntity> allTaxList)
    {
        List<TaxEntity> unSelectedTaxList = new ArrayList<>();

        for (int i = 0; i < fetchedProductList.size(); i++)
        {
            List<TaxEntity> updatedTaxList = fetchedProductList.get(i).getAppliedProductTaxList();
            // The applied tax list is assumed non-null here. It is the same list object set on the
            // product, so removals change the product's list directly.
            if (!updatedTaxList.isEmpty())
            {
                for (int j = 0; j < updatedTaxList.size(); j++)
                {
                    boolean isExist = false;
                    for (int k = 0; k < allTaxList.size(); k++)
                    {
                        if (updatedTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(k).getUniqueKeyTaxAccountEntry()) &&
                                updatedTaxList.get(j).getTaxInclExcl() != allTaxList.get(k).getTaxInclExcl())
                        {
                            isExist = true;
                        }
                    }

                    if (isExist)
                    {
                        unSelectedTaxList.add(updatedTaxList.get(j));
                        updatedTaxList.remove(j);
                        j--;
                    }
                }
            }
            fetchedProductList.get(i).setAppliedProductTaxList(updatedTaxList);
        }

        for (int i = 0; i < unSelectedTaxList.size(); i++)
        {
            for (int j = 0; j < allTaxList.size(); j++)
            {
                if (unSelectedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                {
                    allTaxList.remove(j);
                    j--;
                }
            }
        }
    }

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();           //Set Live Data Product Item List.
    private List<OrderProdEntity> salesOrderProductList;                                                    //Sales Order Product List.
    private List<AttachmentEntity> attachmentEntitiesList;                                                  //Attachments List.
    private List<AttachmentEntity> attachmentListToDelete;                                                  //Deleted Attachments List.
    /**
     * Keyed by integer setting id. Key 110 is read by the tax and other-charge checks.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;                                //Enable Disable settings map For Sales.
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;

    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();           //Term and Condition List.
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>(); //Set Live Data Payment Available(Advance, Excess)List.

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();                           //Set Live Data Invoice Tax List.
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();                           //Set Line Item Tax List.
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();                           //Set Other Charge List.

    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();//Set Live Data Invoice Custom Fields.
    private MutableLiveData<DiscountEntity> estimateDiscountEvent = new MutableLiveData<>();                       //Set On Estimate Discount Event.

    private boolean isEstimate;                 //Whether open the Estimate type Sales Bill or not.
    private String estimateUniqueId;            //Estimate Unique id for get the estimate details.
    /**
     * Set to true by checkTaxAvailable and never reset there.
     */
    public boolean hasTax = false;              //This Field is used for the find the any Tax available in invoice or not.
    public boolean hasOtherCharge = false;

    public void setIsEstimate(boolean estimate) {
        isEstimate = estimate;
    }

    public void setEstimateUniqueId(String estimateUniqueId) {
        this.estimateUniqueId = estimateUniqueId;
    }

    public boolean isEstimate() {
        return isEstimate;
    }

    /**
     * Never returns null. When no list is set, a new empty list is returned, and adding to it does
     * not store anything in this view model.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
        {
            return attachmentEntitiesList;
        }
        else
        {
            return new ArrayList<>();
        }
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> attachmentListToDelete) {
        this.attachmentListToDelete = attachmentListToDelete;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    public void setSignatureUpdateDetails(AttachmentEntity signatureDetailsNew) {
        this.signatureDetailsNew = signatureDetailsNew;
    }

    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }

    /**
     * remainingBalance is the invoice balance minus the advance already adjusted. A positive value
     * is spread over linked payments in list order, each up to its unused part. Example: 100 left,
     * payment A full 80 with 50 used gets +30, then payment B with 200 unused gets +70. A zero or
     * negative value is taken back from the last payment first. Example: -50 with the last payment
     * at 30 sets it to 0, leaving -20, and the one before at 40 becomes 20. Models change in place
     * and nothing is posted.
     */
    private void updatePaymentListWhenInvoiceAmountChanges()
    {
        double remainingBalance= calculateBalance() - getAdvanceAmountAdjusted();

        List<PaymentLinkModel> paymentLinkModelList = getLiveDataNewPaymentEntity().getValue();
        if (remainingBalance > 0)
        {
            if (paymentLinkModelList != null)
            {
                for (int i = 0; i < paymentLinkModelList.size(); i++)
                {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);

                    double paymentRemainingBalance = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (paymentRemainingBalance > 0)
                    {
                        if (paymentRemainingBalance < remainingBalance)
                        {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + paymentRemainingBalance);
                            remainingBalance -= paymentRemainingBalance;
                        }
                        else
                        {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + remainingBalance);
                            remainingBalance = 0;
                        }
                    }
                    // The loop stops only on exactly 0. The branches above assign 0 directly, so
                    // this is reached.
                    if (remainingBalance == 0)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            if (paymentLinkModelList != null)
            {
                for (int i = paymentLinkModelList.size() - 1; i >= 0; i--)
                {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);

                    double paymentRemainingBalance = remainingBalance + paymentLinkModel.getInvoiceAmount();
                    if (paymentRemainingBalance < 0)
                    {
                        paymentLinkModel.setInvoiceAmount(0);
                        remainingBalance = paymentRemainingBalance;
                    }
                    else
                    {
                        paymentLinkModel.setInvoiceAmount(paymentRemainingBalance);
                        remainingBalance = 0;
                    }
                    if (remainingBalance == 0)
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * If the payment key already has an entry, the excess moves from alreadyPaidToOthers to
     * advanceAvailable, keeping their sum unchanged, and every entry with that key is updated.
     * Otherwise a new entry is created. Example: other payment amount 500 and excess 200 give
     * advance 200 and paid to others 300.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkModel, double excessAdjustedAmount)
    {
        List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(paymentAvailableEntityList))
        {
            paymentAvailableEntityList = new ArrayList<>();
        }

        boolean isExist = false;
        for (int i = 0; i < paymentAvailableEntityList.size(); i++)
        {
            if (paymentAvailableEntityList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment()))
            {
                double advanceAvailableInner = paymentAvailableEntityList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthersInner = paymentAvailableEntityList.get(i).getAlreadyPaidToOthers();

                paymentAvailableEntityList.get(i).setAdvanceAvailable(advanceAvailableInner + excessAdjustedAmount);
                paymentAvailableEntityList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthersInner - excessAdjustedAmount);
                isExist = true;
            }
        }

        if (!isExist)
        {
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(excessAdjustedAmount);
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - excessAdjustedAmount);

            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());

            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());

            paymentAvailableEntity.setLinkType(paymentLinkModel.getLinkType());
            paymentAvailableEntityList.add(paymentAvailableEntity);
        }

        // The list is posted, so observers receive it asynchronously, not during this call.
        liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
    }
}
