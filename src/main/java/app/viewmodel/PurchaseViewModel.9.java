package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.listeners.NavigationActions;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseViewModel extends a_2 {
    private static final String TAG;
    private final Application application;
    private final AccountingAppDatabase database;
    private final Gson gson;
    private final DbGenericEntry dbGenericEntry;
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<PurchaseEntity> purchaseLive = new MutableLiveData<>();
    private final MutableLiveData<PurchaseEntity> purchaseUpdate = new MutableLiveData<>();
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> linkedPayments = new MutableLiveData<>();
    public MutableLiveData<Integer> paymentStatus = new MutableLiveData<>();
    private String purchaseKey;
    private PurchaseEntity purchase;
    private PurchaseAllData purchaseData;
    private AccountsEntity account;
    private List<OrderProdEntity> orderProducts;
    private long organisationId;
    private List<TaxEntity> taxes;
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();
    private int selectedPosition;
    private Context context;
    private RoundOffEntity roundOff;
    private LiveData<List<ProductEntity>> allProducts;
    private boolean dataLoaded;
    private LiveData<List<ProductEntity>> stockProducts;
    private boolean printEnabled;
    private boolean editMode;
    private DiscountEntity discount;
    private List<AttachmentEntity> attachments;
    NavigationActions uiMessenger;
    private Date createDate;
    private Date dueDate;
    private int transactionType;
    private ClientEntity client;
    private AttachmentEntity firstAttachment;
    private AttachmentEntity secondAttachment;
    private boolean shareEnabled;
    private double discountAmount;
    private double discountPercentage;
    private double openingBalance;
    private HashMap<Integer, CustomDashboardModel> dashboardModels;
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLive = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private boolean editable = true;
    private boolean withItems = true;
    private String referenceNo = "";
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccounts = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private double carryForwardAmount = 0.0;
    private double adjustedAdvance = 0.0;
    private List<PaymentLinkModel> paymentLinkList = new ArrayList<>();
    private final HashMap<String, Double> amountMap = new HashMap<>();
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;
    private String note = "";
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLive = new MutableLiveData<>();
    private double extraAmount = 0.0;
    private boolean paymentEdited = false;
    public boolean hasLinkedPayments = false;
    private DeviceSettingEntity deviceSetting;

    /**
     * Runs on a new thread and needs purchase, organisationId and deviceSetting set beforehand.
     * Results reach observers only through postValue. Any exception is printed and sent to
     * Crashlytics, and the steps after the failing one do not run, so their values are never
     * posted.
     */
    public void loadPurchaseDetails() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    purchaseData = database.purchaseDao().getPurchaseAllData(purchase.getUniqueKeyPurchase(), organisationId);
                    account = purchaseData.getPurchaseAccountsEntity();


                    List<TaxEntity> allTaxes = new ArrayList<>();

                    // Purchases with items rebuild the product list from the stored line rows.
                    // Otherwise no list is posted, withItems is cleared and only the formatted
                    // amount is kept as the note.
                    if (purchase.isInvoiceGenerated()) {

                        List<ProductEntity> products2 = new ArrayList<>();
                        List<PurchaseProductEntity> orderProdEntities = purchaseData.getPurchaseProductEntities();

                        for (int i = 0; i < orderProdEntities.size(); i++) {
                            // A line whose product can no longer be found is skipped, so the
                            // posted list can be shorter than the stored lines.
                            ProductEntity productEntity = database.productDao().getProductByUniqueKey(orderProdEntities.get(i).getUniqueKeyProduct(), organisationId);
                            if (productEntity != null) {
                                productEntity.setProductIdToUpdate(orderProdEntities.get(i).getPurchaseProductEntityId());
                                productEntity.setQty(orderProdEntities.get(i).getQty());
                                productEntity.setDescription(orderProdEntities.get(i).getDescription());
                                // The stored line rate is carried as the purchase rate, while the
                                // product's own rate is set to 0.
                                productEntity.setRate(0);
                                productEntity.setPurchaseRate(orderProdEntities.get(i).getRate());
                                productEntity.setDiscountFlag(orderProdEntities.get(i).getDiscountFlag());
                                productEntity.setDiscountPercent(orderProdEntities.get(i).getDiscountPercentage());
                                productEntity.setProdUniqueKeyInOtherTable(orderProdEntities.get(i).getUniqueKeyPurchaseProduct());
                                productEntity.setDiscountAmount(orderProdEntities.get(i).getDiscountAmount());

                                List<TaxEntity> taxesList = Utils.getLineItemTaxList(orderProdEntities.get(i).getAppliedTax());

                                productEntity.setAppliedProductTaxList(taxesList);

                                double rate = Utils.roundOffByType(orderProdEntities.get(i).getRate(), 10);
                                double qty = Utils.roundOffByType(orderProdEntities.get(i).getQty(), 12);
                                // Collects every line's taxes, with repeats across lines, for the
                                // selection and visibility steps below.
                                allTaxes.addAll(taxesList);

                                double taxAmount = 0;

                                // only excluded taxes are added on top of the line amount
                                for (int s = 0; s < taxesList.size(); s++) {
                                    if (taxesList.get(s).getTaxInclExcl() == 0) {
                                        taxAmount = taxAmount + taxesList.get(s).getCalculateTax();
                                    }
                                }

                                double rateAndQty = Utils.roundOffByType((rate * qty), 11);

                                // Example: rate 10 and qty 3 give 30. Subtracting a discount of 5
                                // and adding 2.5 of excluded tax gives a line total of 27.5.
                                // Included taxes are left out of this sum.
                                double total = (rateAndQty - orderProdEntities.get(i).getDiscountAmount()) + Utils.roundOffByType(taxAmount, 11);

                                productEntity.setTotal(Utils.roundOffByType(total, 11));

                                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(orderProdEntities.get(i).getListItemCustomField()));

                                products2.add(productEntity);
                            }
                        }
                        products.postValue(products2);

                    } else {
                        withItems = false;
                        String priceFormatted = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11);
                        setNote(priceFormatted);
                    }

                    discount = purchaseData.getDiscountEntity();     //get discount details
                    roundOff = purchaseData.getRoundOffEntity();  // get round off details
                    taxes = purchaseData.getTaxEntities();         // get tax details
                    otherChargeList = purchaseData.getOtherChargeEntities();   // get other charges details

                    // The reference number is the format name followed directly by the format
                    // number, with no separator.
                    String pName = getFormatNo().getPurchaseFormatName() + getFormatNo().getPurchaseFormatNo();
                    setReferenceNo(pName);  // set the purchase number
                    setCreateDate(purchase.getCreateDate()); //set create date

                    String strTerms = purchase.getTermAndCondition();      // get terms and condition details
                    if (Utils.isStringNotNull(strTerms)) {
                        // The terms are read as a plain List from JSON. When the stored string is
                        // empty, no value is posted and the earlier terms stay as they were.
                        List<String> list1 = new Gson().fromJson(strTerms, List.class);

                        termsAndConditions.postValue(list1);
                    }
                    // The stored value is a JSON array of objects, and every key of every object
                    // becomes one field. A parse error drops all custom fields, but because this
                    // catch is inner, the rest of loading still runs.
                    if (purchase.getUserCustomFields() != null) {
                        try {

                            JSONArray jsonArray = new JSONArray(purchase.getUserCustomFields());

                            List<InvoiceCustomFieldModel> customList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                Iterator<String> myIterator = object.keys();

                                while (myIterator.hasNext()) {
                                    String text = myIterator.next();

                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(text);
                                    model.setFieldValue(object.get(text).toString());
                                    customList.add(model);
                                }
                            }
                            customFieldsLive.postValue(customList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // These run only after taxes and allTaxes are both filled, and selection is
                    // applied before visibility.
                    updateTaxSelection(taxes, allTaxes);
                    mergeOtherCharges(otherChargeList);
                    updateTaxVisibility(taxes, allTaxes);

                    // Set before purchaseUpdate is posted below, which is the last step of
                    // loading.
                    hasLinkedPayments = database.paymentLinkDao().getLinksByUniqueKey(purchase.getUniqueKeyPurchase(), organisationId).size() > 0;

                    purchaseUpdate.postValue(purchase);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        thread.start();

    }

    public void setPrintEnabled(boolean printEnabled) {
        this.printEnabled = printEnabled;
    }

    public void removePaymentLink(String uniqueKeyTrack) {

        // Stepping i back keeps the index on the element that shifted into the removed slot.
        // Without it, a second matching link right after the first would be skipped.
        for (int i = 0; i < paymentLinkList.size(); i++) {
            if (paymentLinkList.get(i).getUniqueKeyLink().equals(uniqueKeyTrack)) {
                paymentLinkList.remove(i);
                i--;
            }
        }

    }

    /**
     * Adds only to ids already in the map. An unknown id or an empty map is ignored. Example: with
     * {a=50}, adding 20 to "a" gives 70, while adding 20 to "b" changes nothing.
     */
    public void addAmount(String id, double amount) {
        if (Utils.isObjNotNull(amountMap) && !amountMap.isEmpty()) {
            Double value = amountMap.get(id);
            if (value != null) {
                amountMap.put(id, value + amount);
            }
        }
    }

    public ClientEntity getClient() {
        return client;
    }

    /**
     * Checks the vendor before the items and shows only the first failing message. uiMessenger
     * must be set before calling.
     */
    public boolean validate() {
        if (!Utils.isObjNotNull(client)) {
            uiMessenger.showMessage(R.string.please_select_vendor);
            return false;
        }
        if (!Utils.isObjNotNull(products.getValue()) || products.getValue().isEmpty()) {
            uiMessenger.showMessage(R.string.please_add_the_items);
            return false;
        }
        return true;
    }

    public AccountsEntity getPurchaseAccount() {
        return account;
    }

    public void setSecondAttachment(AttachmentEntity secondAttachment) {
        this.secondAttachment = secondAttachment;
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherCharges() {
        return otherCharges;
    }

    /**
     * Reads the organisation id from preferences, defaulting to 0, instead of using the
     * organisationId field. The query runs on the caller's thread.
     */
    public void loadOtherCharges() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<OtherChargeEntity> list = buildOtherCharges(database.accountsDao().getAccountsByType(orgId, 22));
        otherCharges.postValue(list);
    }


    public void setTermsAndConditions(List<String> termsAndConditions) {
        this.termsAndConditions.postValue(termsAndConditions);
    }


    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }


    public MutableLiveData<PurchaseEntity> getPurchaseUpdate() {
        return purchaseUpdate;
    }

    /**
     * The status query depends on whether the purchase has items. The organisation id comes from
     * the argument, not the field.
     */
    public void loadLinkedPayments(long orgId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (purchase.isInvoiceGenerated()) {
                    paymentStatus.postValue(database.paymentLinkDao().getPaymentStatusForInvoice(purchase.getUniqueKeyPurchase(), orgId));
                } else {
                    paymentStatus.postValue(database.paymentLinkDao().getPaymentStatus(purchase.getUniqueKeyPurchase(), orgId));
                }
            }
        });
        thread.start();
    }

    /**
     * Outgoing links come first and are all listed, even with a zero amount. Incoming links
     * follow, but only those with a positive invoice amount.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> list = new ArrayList<>();
        List<PaymentLinkModel> listLinkIn = paymentLinks.getValue();
        List<PaymentLinkModel> listLinkOut = linkedPayments.getValue();
        if (listLinkOut != null) {
            for (int i = 0; i < listLinkOut.size(); i++) {
                PaymentDetailModel model = new PaymentDetailModel();
                model.setPaymentDate(listLinkOut.get(i).getDateOfPayment());
                model.setInvNo(listLinkOut.get(i).getPaymentNo());
                model.setAmount(listLinkOut.get(i).getInvoiceAmount());
                // Link type 4 is marked as adjusted and gets no account name.
                if (listLinkOut.get(i).getTransactionLinkType() == 4) {
                    model.setAdjusted(true);
                } else {
                    model.setAdjusted(false);
                }
                model.setAccountName(model.isAdjusted() ? null : listLinkOut.get(i).getBankName());
                list.add(model);
            }
        }

        if (listLinkIn != null) {
            for (int i = 0; i < listLinkIn.size(); i++) {
                if (listLinkIn.get(i).getInvoiceAmount() > 0) {
                    PaymentDetailModel model = new PaymentDetailModel();
                    model.setPaymentDate(listLinkIn.get(i).getDateOfPayment());
                    model.setInvNo(listLinkIn.get(i).getPaymentNo());
                    model.setAmount(listLinkIn.get(i).getInvoiceAmount());
                    model.setAdjusted(false);
                    model.setAccountName(listLinkIn.get(i).getBankName());
                    list.add(model);

                }
            }
        }
        return list;
    }

    public void setProducts(List<ProductEntity> list) {
        products.postValue(list);
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    // deep copy of the product list through a JSON round trip
    public List<ProductEntity> copyProducts(List<ProductEntity> list) {
        String json = gson.toJson(list);
        Type type = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public LiveData<List<ProductEntity>> getAllProducts() {
        return allProducts;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public LiveData<List<AccountsEntity>> getAccounts() {
        return accounts;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public LiveData<List<ProductEntity>> getStockProducts() {
        return stockProducts;
    }

    public void loadAccounts() {
        new Thread(() -> fetchAccountList()).start();
    }

    public void setUiMessenger(NavigationActions uiMessenger) {
        this.uiMessenger = uiMessenger;
    }

    public String getPurchaseKey() {
        return purchaseKey;
    }

    public void setAdjustedAdvance(double adjustedAdvance) {
        this.adjustedAdvance = adjustedAdvance;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public MutableLiveData<DiscountEntity> getDiscountLive() {
        return discountLive;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Builds the summary in one of two modes, chosen by invoicePaymentTracking. Value 1 tracks
     * advances and linked payments. Any other value works from running invoice and payment totals.
     * Either way the model is posted, so this may be called off the main thread.
     */
    public void calculateValues() {
        CalculatedValueModel model = new CalculatedValueModel();
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            // In edit mode, a changed amount resets the payments before any advance is worked out.
            if (isAmountChanged() && editMode) {
                resetPayments();
            }
            double advanceAmount = getAdvanceAmount();
            boolean advanceApplicable = isAdvanceApplicable();
            double carryForward = 0.0;
            if (advanceApplicable) {
                double payableAmount = getTotalAmount();
                if (editMode) {
                    payableAmount -= getPreviousPaidAmount();
                }
                // the advance used can not exceed the amount still payable
                if (payableAmount > advanceAmount) {
                    setAdjustedAdvance(advanceAmount);
                } else {
                    setAdjustedAdvance(payableAmount);
                }
            } else {
                setAdjustedAdvance(0.0);
            }
            if (hasPaymentLinks()) {
                refreshPaymentLinks();
            }
            // Carry forward is the part of each linked payment not applied to this invoice. For
            // example, a payment of 600 with 400 applied leaves 200, and these amounts are summed
            // over all links.
            if (getPaymentLinks().getValue() != null) {
                for (int i = 0; i < getPaymentLinks().getValue().size(); i++) {
                    carryForward += getPaymentLinks().getValue().get(i).getFullPaymentAmount()
                            - getPaymentLinks().getValue().get(i).getInvoiceAmount();
                }
            }
            setCarryForwardAmount(carryForward);
            double adjustedAmount = getAdjustedAmount();
            double paidEarlier = getPaidEarlierAmount();
            double currentPaid = getCurrentPaidAmount();
            model.setTotalInvoiceAmount(getTotalAmount());
            model.setBalanceAmount(getNetAmount() - currentPaid);
            model.setCarryForwardAmount(getCarryForwardAmount());
            model.setPaidNowAmount(currentPaid + paidEarlier);
            model.setAdjustAgainstInvoiceAmount(adjustedAmount);
            if (editMode) {
                // Earlier payments are shown without the advance adjusted against this invoice, so
                // the same amount is not counted twice.
                model.setTotalPaidEarlier(paidEarlier - adjustedAmount);
            }
        } else {
            double paidAmount = getPaidAmount();
            double totalAmount = getTotalAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Example: invoices 5000 and payments 3000 give a previous outstanding of 2000. A
            // total of 1000 with 500 paid now then gives a current outstanding of 1000 + 2000 -
            // 500 = 2500.
            double previousOutstanding = totalInvoiceAmount - totalPaymentAmount;
            model.setTotalInvoiceAmount(getTotalAmount());
            model.setPaidNowAmount(paidAmount);
            model.setPreviousInvoiceOutstanding(previousOutstanding);
            model.setCurrentInvoiceOutstanding(totalAmount + previousOutstanding - paidAmount);
        }
        calculatedValues.postValue(model);
    }

    public DiscountEntity getDiscount() {
        return discount;
    }

    public MutableLiveData<List<TaxAccountDetailEntity>> getTaxAccounts() {
        return taxAccounts;
    }

    public void setCarryForwardAmount(double carryForwardAmount) {
        this.carryForwardAmount = carryForwardAmount;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void loadTaxAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                taxAccounts.postValue(database.accountsDao().getTaxAccountDetails(orgId, 2));
            }
        }).start();
    }

    /**
     * A null client only clears the field. A non-null client loads its advance or its balance
     * depending on the tracking mode, which needs deviceSetting.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
        if (client != null) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                loadClientAdvance(client);
            } else {
                loadClientBalance(client);
            }
        }
    }

    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }

    /**
     * An id with no entry reads as 0.0, the same as a stored zero.
     */
    public double getAmount(String id) {
        if (Utils.isObjNotNull(amountMap) && !amountMap.isEmpty()) {
            Double value = amountMap.get(id);
            if (value != null) {
                return value;
            }
        }
        return 0.0;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getNote() {
        return note;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public RoundOffEntity getRoundOff() {
        return roundOff;
    }

    /**
     * Reset to 0 first, so a null string clears any earlier discount. The text is parsed with the
     * device currency format.
     */
    public void setDiscountAmount(String strDiscountAmount) {
        Utils.printLogVerbose(TAG, "strDiscountAmount : " + strDiscountAmount);
        discountAmount = 0.0;
        if (Utils.isObjNotNull(strDiscountAmount)) {
            discountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), strDiscountAmount, 11);
        }
    }

    public MutableLiveData<PurchaseEntity> getPurchaseLive() {
        return purchaseLive;
    }

    public List<ProductEntity> getProducts() {
        return products.getValue();
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    /**
     * Never returns null. The empty map handed out in that case is new and not stored, so entries
     * put into it are lost.
     */
    public HashMap<Integer, CustomDashboardModel> getDashboardModels() {
        HashMap<Integer, CustomDashboardModel> models = this.dashboardModels;
        return models == null ? new HashMap<>() : models;
    }

    public AttachmentEntity getFirstAttachment() {
        return firstAttachment;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }

    public AttachmentEntity getSecondAttachment() {
        return secondAttachment;
    }

    /**
     * Like the amount, this starts from 0 on null and uses the same rounding type as
     * getDiscountPercentage.
     */
    public void setDiscountPercentage(String strDiscountPercentage) {
        Utils.printLogVerbose(TAG, "strDiscountPercentage : " + strDiscountPercentage);
        discountPercentage = 0.0;
        if (Utils.isObjNotNull(strDiscountPercentage)) {
            discountPercentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), strDiscountPercentage, 13);
        }
    }

}
