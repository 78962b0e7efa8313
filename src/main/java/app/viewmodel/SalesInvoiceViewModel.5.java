package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.listeners.NavigationActions;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesInvoiceViewModel extends a_2 {

    private NavigationActions view;
    private final Handler handler;
    private final long organisationId;
    private final AccountingAppDatabase database;
    private final Application application;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();
    private SalesAllData salesData;
    /**
     * The created/edited sales data
     */
    private SalesEntity sales;
    /**
     * The sales account entity
     */
    private AccountsEntity account;
    private List<AccountsEntity> accounts;
    /**
     * The client linked with the sales
     */
    private ClientEntity client;
    /**
     * The client as loaded with the sales
     */
    private ClientEntity billingClient;
    /**
     * The device settings entity
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * The applied taxes list
     */
    private List<TaxEntity> taxes = new ArrayList<>();
    /**
     * Comparator to sort taxes by their names
     */
    private final Comparator<TaxEntity> taxComparator = (a, b) -> compareTaxNames(a, b);
    /**
     * The applied other charges list
     */
    private List<OtherChargeEntity> otherCharges = new ArrayList<>();
    /**
     * The field visibility details
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private boolean enabled = true;
    private String invoiceRefNo = "";
    private String notes = "";
    /**
     * The format no entity
     */
    private FormatNoEntity formatNo;
    /**
     * The paid amount linked with this sales
     */
    private double paidAmount = 0;
    private double amountDue;
    /**
     * The loaded sales details
     */
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    /**
     * The refreshed sales details
     */
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesAllData> salesDataLiveData = new MutableLiveData<>();
    private boolean invoiceGenerated = true;
    private final MutableLiveData<Boolean> isFormValid = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    private final Gson gson;
    private boolean advanceAvailable = false;
    /**
     * Remaining stock per product unique key
     */
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    private double taxAmount;
    private String salesUniqueKey = "";
    private Date invoiceDate;
    private boolean isFetching = false;
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private AttachmentEntity attachment;
    private boolean hasChanges = false;

    private AccountsEntity selectedAccount;
    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetailsLiveData = new MutableLiveData<>();
    public boolean hasReturns = false;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> attachmentsCopy;

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    /**
     * Numbered names of the products whose remaining stock is negative
     */
    public String customerNote = "";
    private Context context;

    /**
     * Loads the stored sale and everything linked to it, then publishes the pieces through
     * LiveData. It reads the database and only uses postValue, so it is meant to run off the main
     * thread. Any failure is printed and recorded in Crashlytics, and salesLiveData is then not
     * posted. sales and deviceSetting must already be set.
     */
    private void loadSalesDetails2() {
        try {
            final SalesAllData salesAllData = database.salesDao().getSalesAllData(sales.getUniqueKeySales(), organisationId);
            try {
                // salesData holds a clone of the loaded data, so it is a different object from the
                // one whose parts are handed out below. If cloning throws, salesData keeps its
                // previous value and loading continues.
                this.salesData = (SalesAllData) salesAllData.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // client and billingClient start out as the same loaded client. assignPaymentNumbers
            // compares their keys to tell whether the client was changed afterwards.
            client = salesAllData.getClientEntity();
            billingClient = salesAllData.getClientEntity();
            account = salesAllData.getSalesAccountEntity();
            List<TaxEntity> appliedTax = new ArrayList<>();
            /*
              Check whether
              1. Invoice is  based on product wise
              2. Entire amount (or)
             */
            if (sales.isInvoiceGenerated()) {
                ArrayList<ProductEntity> newProducts = new ArrayList<>();
                List<SaleProductEntity> saleProductEntities = salesAllData.getSaleProductEntities();
                for (int i = 0; i < saleProductEntities.size(); i++) {
                    // A line whose product can no longer be found is skipped, so the posted list
                    // can be shorter than the stored lines.
                    ProductEntity productEntity = database.productDao().getProduct(saleProductEntities.get(i).getUniqueKeyFKProduct(), organisationId);
                    if (productEntity != null) {
                        productEntity.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                        productEntity.setQty(saleProductEntities.get(i).getQty());
                        productEntity.setDescription(saleProductEntities.get(i).getDescription());
                        productEntity.setRate(saleProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                        productEntity.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                        productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(saleProductEntities.get(i).getListItemCustomField()));
                        final List<TaxEntity> taxEntities = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(taxEntities);

                        double rate = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                        double qty = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                        // appliedTax collects the taxes of every line, so the same tax can appear
                        // once per line before the lists are merged.
                        appliedTax.addAll(taxEntities);
                        double reversCharge = 0;
                        for (int j = 0; j < taxEntities.size(); j++) {
                            if (taxEntities.get(j).getTaxInclExcl() == 0)
                                reversCharge += taxEntities.get(j).getCalculateTax();
                        }
                        // The line total is round(rate × qty) − discount + round(sum of the taxes
                        // whose flag is 0). Taxes with any other flag are left out of the total.
                        // For example, rate 100, qty 3, discount 30 and one flag-0 tax of 27 give
                        // 300 − 30 + 27 = 297.
                        double rounedTotalAmount = Utils.roundOffByType((Utils.roundOffByType(rate * qty, 11)
                                - saleProductEntities.get(i).getDiscountAmount())
                                + Utils.roundOffByType(reversCharge, 11), 11);
                        productEntity.setTotal(rounedTotalAmount);
                        newProducts.add(productEntity);
                    }
                }
                productsLiveData.postValue(newProducts);
            } else {
                // For an amount-only invoice, the stored product amount is formatted with the
                // device currency format and shown as the invoice note.
                setInvoiceNote(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), sales.getProductAmount(), 11));
                invoiceGenerated = sales.isInvoiceGenerated();
            }
            discountOnFlag = salesAllData.getSalesEntity().getDiscountOnFlag();
            discountEntity = salesAllData.getDiscountEntity();
            taxes = salesAllData.getTaxEntities();
            otherCharges = salesAllData.getOtherChargeEntities();
            roundOffEntity = salesAllData.getRoundOffEntity();
            // The paid amount is summed from the payments table. Only this load sets it;
            // refreshSalesDetails leaves it unchanged.
            paidAmount = database.paymentDao().getPaidAmount(sales.getUniqueKeySales(), organisationId);
            checkTaxEnabled(taxes, appliedTax);
            setInvoiceNo(sales.getSalesFormatNumber());
            setInvoiceDate(sales.getCreateDate());
            setInvoiceNo(sales.getSalesFormatNumber());
            setInvoiceDate(sales.getCreateDate());

            attachments = salesAllData.getAttachmentList();
            attachmentsCopy = salesAllData.getAttachmentList();
            attachment = salesAllData.getSignatureDetails();

            setAttachment(attachment);
            setInvoiceNo(sales.getSalesFormatNumber());
            setInvoiceDate(sales.getCreateDate());
            String termsJson = sales.getTermAndCondition();
            if (Utils.isObjNotNull(termsJson)) {
                Gson gson = new Gson();
                // The terms are read as a raw JSON list. When no terms are stored, termsLiveData
                // is not posted and keeps any earlier value.
                List<String> termsList = gson.fromJson(termsJson, List.class);
                termsLiveData.postValue(termsList);
            }

            // Custom fields are stored as a JSON array of objects. Every key of every object
            // becomes one field, so one object with three keys yields three fields. Malformed JSON
            // is only printed, and customFieldsLiveData is then left as it was.
            if (sales.getUserCustomFields() != null && Utils.isStringNotNull(sales.getUserCustomFields())) {
                try {
                    JSONArray jsonArray = new JSONArray(sales.getUserCustomFields());
                    List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(key);
                            invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                            customFieldList.add(invoiceCustomFieldModel);
                        }
                    }
                    customFieldsLiveData.postValue(customFieldList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mergeTaxLists(taxes, appliedTax);
            mergeOtherCharges(otherCharges);
            List<ReturnProductEntity> returnProductEntityList = database.saleLinkDao().getReturnProducts(sales.getUniqueKeySales(), organisationId);
            // hasReturns is true as soon as any returned product row exists for this sale.
            hasReturns = returnProductEntityList.size() > 0;
            salesLiveData.postValue(sales);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Repeats the rebuild of loadSalesDetails2 after a save, with some differences. It does not
     * reload the client, billingClient, paidAmount or attachments. It takes the invoice number
     * from getInvoiceNumber instead of the stored number, and it posts to savedSalesLiveData.
     * Nothing is caught at the top level, so a failure reaches the caller.
     */
    private void refreshSalesDetails() {
        final SalesAllData salesAllData = database.salesDao().getSalesAllData(sales.getUniqueKeySales(), organisationId);
        try {
            this.salesData = (SalesAllData) salesAllData.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        account = salesAllData.getSalesAccountEntity();
        List<TaxEntity> appliedTax = new ArrayList<>();
        /*
          Check whether
          1. Invoice is  based on product wise
          2. Entire amount (or)
         */
        if (sales.isInvoiceGenerated()) {
            ArrayList<ProductEntity> newProducts = new ArrayList<>();
            List<SaleProductEntity> saleProductEntities = salesAllData.getSaleProductEntities();
            for (int i = 0; i < saleProductEntities.size(); i++) {
                ProductEntity productEntity = database.productDao().getProduct(saleProductEntities.get(i).getUniqueKeyFKProduct(), organisationId);
                if (productEntity != null) {
                    productEntity.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                    productEntity.setQty(saleProductEntities.get(i).getQty());
                    productEntity.setDescription(saleProductEntities.get(i).getDescription());
                    productEntity.setRate(saleProductEntities.get(i).getRate());
                    productEntity.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                    productEntity.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                    productEntity.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                    productEntity.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                    final List<TaxEntity> taxEntities = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(taxEntities);

                    double rate = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                    appliedTax.addAll(taxEntities);
                    double reversCharge = 0;
                    for (int j = 0; j < taxEntities.size(); j++) {
                        if (taxEntities.get(j).getTaxInclExcl() == 0)
                            reversCharge += taxEntities.get(j).getCalculateTax();
                    }
                    double rounedTotalAmount = Utils.roundOffByType((Utils.roundOffByType(rate * qty, 11)
                            - saleProductEntities.get(i).getDiscountAmount())
                            + Utils.roundOffByType(reversCharge, 11), 11);
                    productEntity.setTotal(rounedTotalAmount);
                    productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(saleProductEntities.get(i).getListItemCustomField()));
                    newProducts.add(productEntity);
                }
            }
            productsLiveData.postValue(newProducts);
        } else {
            setInvoiceNote(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), sales.getProductAmount(), 11));
            invoiceGenerated = sales.isInvoiceGenerated();
        }
        discountOnFlag = salesAllData.getSalesEntity().getDiscountOnFlag();
        discountEntity = salesAllData.getDiscountEntity();
        taxes = salesAllData.getTaxEntities();
        otherCharges = salesAllData.getOtherChargeEntities();
        roundOffEntity = salesAllData.getRoundOffEntity();
        checkTaxEnabled(taxes, appliedTax);
        setInvoiceNo(getInvoiceNumber());
        setInvoiceDate(sales.getCreateDate());
        setInvoiceNo(getInvoiceNumber());
        setInvoiceDate(sales.getCreateDate());
        setInvoiceNo(getInvoiceNumber());
        setInvoiceDate(sales.getCreateDate());
        String termsJson = sales.getTermAndCondition();
        if (Utils.isObjNotNull(termsJson)) {
            Gson gson = new Gson();
            List<String> termsList = gson.fromJson(termsJson, List.class);
            termsLiveData.postValue(termsList);
        }
        if (sales.getUserCustomFields() != null && Utils.isStringNotNull(sales.getUserCustomFields())) {
            try {
                JSONArray jsonArray = new JSONArray(sales.getUserCustomFields());
                List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                        invoiceCustomFieldModel.setFieldName(key);
                        invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                        customFieldList.add(invoiceCustomFieldModel);
                    }
                }
                customFieldsLiveData.postValue(customFieldList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mergeTaxLists(taxes, appliedTax);
        mergeOtherCharges(otherCharges);
        List<ReturnProductEntity> returnProductEntityList = database.saleLinkDao().getReturnProducts(sales.getUniqueKeySales(), organisationId);
        hasReturns = returnProductEntityList.size() > 0;
        savedSalesLiveData.postValue(sales);
    }

    private void updateInvoiceInBackground() {
        AccountingApplication.getInstance().trackEvent("Invoice", "update");
        // The tax refresh runs on a new thread each time, after the update event is tracked.
        new Thread(this::refreshTaxes).start();
    }

    private int discountOnFlag;

    /**
     * Tax names must be non-null. String.compareTo is case-sensitive, so "a" sorts after "B".
     */
    private static int compareTaxNames(TaxEntity tax1, TaxEntity tax2) {
        return tax1.getTaxName().compareTo(tax2.getTaxName());
    }

    /**
     * Deletes one link per call, keyed by its unique key, on the caller's thread. An empty list
     * does nothing.
     */
    private void deleteLinkedPayments(List<LinkWithPaymentEntity> removeLinkWithPaymentsList) {
        for (int i = 0; i < removeLinkWithPaymentsList.size(); i++) {
            database.saleLinkDao().deleteLinkWithPayment(removeLinkWithPaymentsList.get(i).getUniqueKeyLinkWithAccountEntity());
        }
    }

    private static int compareOtherChargeNames(OtherChargeEntity charge1, OtherChargeEntity charge2) {
        return charge1.getOtherChargeName().compareTo(charge2.getOtherChargeName());
    }

    /**
     * Matches advance adjustments to payment links, then numbers the remaining payments on a
     * background thread. The lists are the LiveData values themselves and are changed in place.
     * Anyone holding them sees the removals without a new post.
     */
    private void assignPaymentNumbers() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<PaymentLinkModel> paymentLinkModelList = paymentLinks.getValue();
                List<PaymentLinkModel> advancePaymentLinks = adjustmentLinks.getValue();
                FormatNoStore formatNoStore = new FormatNoStore();
                FormatNoEntity formatNo = formatNoStore.getFormatNo();
                // When the client has been changed since loading, the adjustments loaded with the
                // sale are dropped. client must be non-null whenever billingClient is.
                if (Utils.isObjNotNull(billingClient)
                        && !billingClient.getUniqueKeyClient().equals(client.getUniqueKeyClient())) {
                    advancePaymentLinks.clear();
                    adjustmentLinks.postValue(advancePaymentLinks);
                }
                if (Utils.isListNotNull(advancePaymentLinks))
                    for (int i = 0; i < advancePaymentLinks.size(); i++) {
                        PaymentLinkModel paymentLinkModel = advancePaymentLinks.get(i);
                        // Look for the payment with the same account
                        int j = 0;
                        // Finds the first payment with the same account key, ignoring case.
                        while (j < paymentLinkModelList.size()
                                && !paymentLinkModel.getUniqueKeyFKAccount().equalsIgnoreCase(paymentLinkModelList.get(j).getUniqueKeyFKAccount())) {
                            j++;
                        }
                        // A matched payment passes its rounded invoice amount to the adjustment
                        // and is removed, so it does not get a new payment number. An adjustment
                        // with no matching payment is removed, and i-- keeps the loop on the
                        // element that moved into its slot.
                        if (j < paymentLinkModelList.size()) {
                            PaymentLinkModel paymentLinkModel1 = paymentLinkModelList.get(j);
                            if (paymentLinkModel.getInvoiceAmount() != paymentLinkModel1.getInvoiceAmount()) {
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(paymentLinkModel1.getInvoiceAmount(), 11));
                            }
                            paymentLinkModelList.remove(j);
                        } else {
                            advancePaymentLinks.remove(i);
                            i--;
                        }
                    }
                if (Utils.isListNotNull(paymentLinkModelList)) {
                    for (int i = 0; i < paymentLinkModelList.size(); i++) {
                        // Each remaining payment gets prefix + current counter, then the counter
                        // is raised and saved right away. So a number already handed out is never
                        // reused, even if the loop stops early. For example, prefix "PR-" with
                        // counter 7 and two payments gives "PR-7" and "PR-8", and the saved
                        // counter ends at 9.
                        paymentLinkModelList.get(i).setPaymentNo(formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo());
                        String formatName = formatNo.getPaymentReceiveFormatName();
                        long formatNumber = formatNo.getPaymentReceiveFormatNo();
                        formatNumber = formatNumber + 1;
                        formatNo.setPaymentReceiveFormatName(formatName);
                        formatNo.setPaymentReceiveFormatNo(formatNumber);
                        formatNoStore.saveFormatNo(new Gson().toJson(formatNo), false);

                    }
                }
                // The inventory recalculation is posted through the handler, so it runs on the
                // handler's thread rather than this worker thread.
                handler.post(() -> refreshInventory());
            }

            private void refreshInventory() {

                updateInventoryRecalculation();
            }
        });
        thread.start();
    }

    private static int compareInvoiceCustomFieldNames(InvoiceCustomFieldModel charge1, InvoiceCustomFieldModel charge2) {
        return charge1.getFieldName().compareTo(charge2.getFieldName());
    }

    private static int compareListItemCustomFieldNames(ListItemCustomFieldModel charge1, ListItemCustomFieldModel charge2) {
        return charge1.getFieldName().compareTo(charge2.getFieldName());
    }

    /**
     * Returns true when the edited lines no longer cover what was already returned. That happens
     * when a returned line's rate was lowered, its qty dropped below the returned qty, or a
     * returned row has no matching line. With no returns it returns false and shows no message.
     * productsLiveData must hold a non-null ArrayList for the cast.
     */
    private boolean checkReturnedProducts() {
        boolean isClientChanged = false;
        String salesKey = sales.getUniqueKeySales();
        List<ReturnProductEntity> returnProductEntityList = database.saleLinkDao().getReturnProducts(salesKey, organisationId);
        if (!returnProductEntityList.isEmpty()) {
            ArrayList<ProductEntity> productList = (ArrayList<ProductEntity>) ((ArrayList<ProductEntity>) productsLiveData.getValue()).clone();
            for (int i = 0; i < productList.size(); i++) {
                for (int j = 0; j < returnProductEntityList.size(); j++) {
                    if (productList.get(i).getProdUniqueKeyInOtherTable().equals(returnProductEntityList.get(j).getUniqueKeyReturnProduct())) {
                        final double totalQty = returnProductEntityList.get(j).getTotalQty();
                        double adjustedQty = returnProductEntityList.get(j).getAvailableQty();
                        // The returned qty is total minus available. For example, total 5 and
                        // available 2 means 3 were returned, so entering 2 sets the flag.
                        double qty = totalQty - adjustedQty;
                        double amount = returnProductEntityList.get(j).getRate();
                        double enteredPrice = productList.get(i).getRate();
                        final double enteredQty = productList.get(i).getQty();
                        if (enteredPrice < amount) isClientChanged = true;
                        if (enteredQty < qty) isClientChanged = true;
                        // Matched return rows are removed, so whatever is left after the loops has
                        // no matching line. j-- keeps the index on the element that moved into
                        // place.
                        returnProductEntityList.remove(j);
                        j--;
                    }
                }
            }
            if (!returnProductEntityList.isEmpty()) {
                isClientChanged = true;
            }
            final boolean finalIsPrice = isClientChanged;
            handler.post(() -> showMessage(finalIsPrice));
        }
        return isClientChanged;
    }

    private void showSaveFailure() {
        if (Utils.isObjNotNull(view)) {
            view.onTabSelected(2131888870);
            view.onPageSelected(1);
        }
    }

    /**
     * Returns true when any sale of this organisation already uses the number. The message is
     * shown through the handler, while the query runs on the caller's thread. view and context
     * must be set.
     */
    private boolean checkDuplicateNumber(String number) {
        if (database.saleLinkDao().getSalesByFormatNumber(number, organisationId).size() > 0) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    String invoiceExists = context.getString(2131888239);
                    view.onOpenUrl(invoiceExists);
                }
            });
            return true;
        }
        return false;
    }

    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }

    public MutableLiveData<List<AccountsEntity>> getAccountsLiveData() {
        return accountsLiveData;
    }

    public void setSearchQuery(String query) {
        this.invoiceRefNo = query;
    }

    /**
     * Returns false when any product has negative remaining stock in amountByKey. A product with
     * no entry counts as 0, which means it is available. Each short product is listed once in
     * customerNote as "1. Name\n", "2. Name\n", and so on. customerNote is cleared on every call.
     */
    public boolean validateProductStock(List<ProductEntity> productEntityList) {
        customerNote = "";
        boolean isStockAvailable = true;
        if (productEntityList != null) {
            int count = 1;
            for (ProductEntity product : productEntityList) {
                double amount = 0;
                if (amountByKey != null) {
                    if (!amountByKey.isEmpty()) {
                        Double productQTY = amountByKey.get(product.getUniqueKeyProduct());
                        if (productQTY != null) amount = productQTY;
                    }
                }
                Utils.printLogVerbose("ErrorVerbose", "remaining " + amount);
                if (amount < 0) {
                    // The same product on several lines is listed only once.
                    if (!customerNote.contains(". " + product.getProductName() + "\n")) {
                        customerNote = customerNote + count + ". " + product.getProductName() + "\n";
                        count++;
                    }
                    isStockAvailable = false;
                }

            }
        }
        return isStockAvailable;
    }

    /**
     * Balance = line total + exclusive tax total − tax amount, rounded. For example, 1000 + 50 −
     * 30 = 1020.
     */
    public double getBalanceDue() {
        return Utils.roundOffByType(getLineTotal() + getExclusiveTaxTotal() - getTaxAmount(), 11);
    }

    /**
     * The parameter shadows the field. Product-wise and amount-only invoices count their links
     * from different queries.
     */
    public void loadLinkedPayments(long organisationId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sales.isInvoiceGenerated()) {
                    linkedPaymentsCount.postValue(database.saleLinkDao().getProductSaleLinkCount(sales.getUniqueKeySales(), organisationId));
                } else {
                    linkedPaymentsCount.postValue(database.saleLinkDao().getAmountSaleLinkCount(sales.getUniqueKeySales(), organisationId));
                }
            }
        }).start();
    }

    public void setProgressVisible(boolean visible) {
        isFormValid.postValue(visible);
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public MutableLiveData<List<TaxAccountDetailEntity>> getTaxAccountsLiveData() {
        return taxAccountDetailsLiveData;
    }

    public void setInvoiceGenerated(boolean b) {
        this.invoiceGenerated = b;
    }

    /**
     * The tax entities are changed in place without a new post, so observers are not notified.
     */
    public void clearTaxSelection() {
        if (taxesLiveData.getValue() != null) {
            for (int i = 0; i < taxesLiveData.getValue().size(); i++) {
                taxesLiveData.getValue().get(i).setTaxSelected(false);
            }
        }
        if (appliedTaxesLiveData.getValue() != null) {
            for (int i = 0; i < appliedTaxesLiveData.getValue().size(); i++) {
                appliedTaxesLiveData.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    /**
     * When the Sri Lanka invoice setting is on, the format is first brought up to date for today's
     * date, while the prefix comes from the invoice date. Otherwise the number is prefix +
     * counter, for example "INV" and 42 give "INV42", and formatNo must be non-null.
     */
    public String getInvoiceNumber() {
        if (Utils.isObjNotNull(deviceSetting)
                && Utils.isObjNotNull(formatNo)
                && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting)) {
            SriLankaTaxInvoiceUtils.ensureSriLankaInvoiceFormatIsCurrent(formatNo, new Date());
            return SriLankaTaxInvoiceUtils.formatSriLankaInvoiceNumber(
                    SriLankaTaxInvoiceUtils.getSriLankaInvoicePrefix(getInvoiceDate()),
                    formatNo.getSaleFormatNo());
        }
        return getFormatNo().getSaleFormatName() + getFormatNo().getSaleFormatNo();
    }

    public void loadTaxAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The organisation id is read from preferences here instead of the field. It is 0
                // when nothing is stored.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                taxAccountDetailsLiveData.postValue(database.taxAccountDao().getTaxAccountDetails(organisationId, 1));
            }
        }).start();
    }

    public void setEditMode(boolean b) {
        this.isFetching = b;
    }

    /**
     * A link that cannot be cloned is left out, so the result can be shorter than the input. links
     * must be non-null.
     */
    public List<PaymentLinkModel> clonePaymentLinks(List<PaymentLinkModel> links) {
        List<PaymentLinkModel> cloned = new ArrayList<>(links.size());
        for (PaymentLinkModel link : links) {
            try {
                cloned.add((PaymentLinkModel) link.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return cloned;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return errorMessage;
    }
}
