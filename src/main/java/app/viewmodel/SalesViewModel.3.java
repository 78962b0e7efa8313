package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;
import app.listeners.NavigationActions;
import app.listeners.TextProvider;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesViewModel extends a_2 {
    private final Application application;
    private final AccountingAppDatabase database;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();

    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();
    private final long organisationId;
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();
    private DeviceSettingEntity deviceSetting;
    private boolean discountEnabled;
    private int discountType;
    private double amount;
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();
    private List<ListItemCustomFieldModel> listItemCustomFields;
    private boolean formChanged = false;
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData2 = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private boolean editMode;
    private final MutableLiveData<Boolean> enabled2 = new MutableLiveData<>();
    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesAllData> salesDataLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final Comparator<TaxEntity> taxComparator = (p1, p2) -> compareTaxNames(p1, p2);
    private final Comparator<InvoiceCustomFieldModel> customFieldComparator = (p1, p2) -> compareInvoiceCustomFieldNames(p1, p2);
    private NavigationActions view;
    private boolean includeTaxFlag;
    private ClientEntity client;
    private AccountsEntity account;
    private TextProvider clientForm;
    private List<AccountsEntity> accounts;
    private AccountsEntity selectedAccount;
    private SalesEntity sales;
    /**
     * Passed to the tax utility as-is, so it counts as generated until set otherwise.
     */
    private boolean invoiceGenerated = true;
    private Date invoiceDate;
    private Date dueDate;
    private String poNumber;

    private String invoiceNote = "";
    private String invoiceRefNo = "";
    private String estimateKey;
    private String headerInvoice = "";
    private String footerInvoice = "";
    private String notes = "";
    private double additionalAmount = 0.00;
    private double changeAmount;
    private String additionalInfo = "";
    private boolean isSaving;
    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();
    private double adjustmentAmount2;
    private double adjustmentAmount3;
    private double balanceAmount = 0.00;
    private double amountDue = 0.00;
    private final Gson gson;
    private final Handler handler;
    private AttachmentEntity attachment;
    private AttachmentEntity attachment2;
    private SalesAllData salesData;
    private double amountPaid;
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    private HashMap<Integer, CustomDashboardModel> dashboardModels;

    public void setSaving(boolean flag) {
        editMode = flag;
    }


    /**
     * Serialises the custom fields as a JSON array of one-key objects, keeping only fields with a
     * non-empty value. Returns "" when the list is null or empty, but "[]" when fields exist and
     * all are blank. Example: A="x", B="" gives [{"A":"x"}].
     */
    public String getCustomFieldsJson() {
        List<InvoiceCustomFieldModel> customFieldModelList = customFieldsLiveData.getValue();
        String data = "";
        if (customFieldModelList != null && customFieldModelList.size() > 0) {
            JSONArray resultJson = new JSONArray();
            for (InvoiceCustomFieldModel customFieldModel : customFieldModelList) {
                JSONObject json_obj = new JSONObject();
                String fieldValue = "";
                try {
                    if (customFieldModel.getFieldValue() != null) {
                        fieldValue = customFieldModel.getFieldValue();
                    }
                    json_obj.put(customFieldModel.getFieldName(), fieldValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty()) {
                    resultJson.put(json_obj);
                }
            }
            data = resultJson.toString();
        }
        return data;
    }

    public AccountsEntity getDefaultAccount() {
        return account;
    }


    public void setEditing(boolean flag) {
        discountEnabled = flag;
    }

    /**
     * Reverses getCustomFieldsJson. Every key of every object becomes its own model, and values
     * are stored through toString(), so a number 5 becomes "5". Null or empty input gives an empty
     * list. Malformed JSON stops parsing and returns whatever was read before the error.
     */
    public List<InvoiceCustomFieldModel> parseCustomFields(String custom_fields) {
        List<InvoiceCustomFieldModel> customFieldModelList = new ArrayList<>();
        try {
            if (custom_fields != null && !custom_fields.isEmpty()) {
                JSONArray jArray = new JSONArray(custom_fields);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String keyName = keys.next();
                        InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                        customFieldModel.setFieldName(keyName);
                        customFieldModel.setFieldValue(jsonObject.get(keyName).toString());
                        customFieldModelList.add(customFieldModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customFieldModelList;
    }

    public MutableLiveData<Boolean> getIsLoadingLiveData() {
        return enabled2;
    }


    public MutableLiveData<Boolean> getIsSavedLiveData() {
        return flagLiveData;
    }


    /**
     * Resets to 0 first, so a null input clears an earlier value instead of keeping it.
     * deviceSetting must be set before a non-null input arrives.
     */
    public void setShippingCharge(String input) {
        adjustmentAmount2 = 0;
        if (Utils.isObjNotNull(input)) {
            adjustmentAmount2 = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), input, 11);
        }
    }

    public MutableLiveData<Integer> getSelectedTabLiveData() {
        return linkedPaymentsCount;
    }


    public AttachmentEntity getAttachment() {
        return attachment;
    }

    public void setAdjustmentAmount(double adjustmentAmount) {
        this.adjustmentAmount3 = adjustmentAmount;
    }


    /**
     * Creates the default account for the current organisation only if no account with that name
     * exists yet. Both the lookup and the insert use the same string resource. Runs on a new
     * thread because Room queries are not allowed on the main thread.
     */
    public void createDefaultAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The organisation id falls back to 0 when the preference was never written.
                long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                if (!Utils.isListNotNull(database.accountsDao().getAccountsByName(application.getString(2131889084), organisation_id))) {
                    AccountsEntity accounts = new AccountsEntity();
                    accounts.setNameOfAccount(application.getString(2131889084));
                    accounts.setAccountType(6);
                    accounts.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
                    accounts.setUniqueKeyFKOtherTable("");
                    accounts.setDeviceCreateDate(new Date());
                    accounts.setServerModifiedDate(new Date());
                    accounts.setPushFlag(1);
                    accounts.setEnable(0);
                    accounts.setOrgId(organisation_id);
                    accounts.setNarration("");
                    database.accountsDao().insertAccount(accounts);
                }
            }
        }).start();
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen here.
     */
    public HashMap<String, Double> getTaxRates() {
        return amountByKey;
    }

    public AttachmentEntity getSecondaryAttachment() {
        return attachment2;
    }


    public void setSelectedTab(int selectedTab) {
        discountType = selectedTab;
    }


    public void setFormChanged(boolean value) {
        formChanged = value;
    }


    public void recalculateInBackground() {
        new Thread(() -> deleteInvoiceInBackground()).start();
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }


    /**
     * Same reset-then-parse rule as setShippingCharge, parsed with rounding type 12.
     */
    public void setDiscountValue(String input) {
        amount = 0;
        if (Utils.isObjNotNull(input)) {
            amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), input, 12);
        }
    }


    public Date getSupplyDate() {
        return dueDate;
    }

    public MutableLiveData<SalesAllData> getSalesDataLiveData() {
        return salesDataLiveData;
    }


    /**
     * Same reset-then-parse rule as setShippingCharge, parsed with rounding type 10.
     */
    public void setRoundingValue(String input) {
        changeAmount = 0;
        if (Utils.isObjNotNull(input)) {
            changeAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), input, 10);
        }
    }

    public void setFeatureSettings(DeviceSettingEntity deviceSettingEntity) {
        dashboardModels = Utils.getFeatureSetting(deviceSettingEntity);
    }


    public MutableLiveData<List<InvoiceCustomFieldModel>> getCustomFieldsLiveData() {
        return customFieldsLiveData;
    }

    /**
     * Returns "" when there is neither a supply date nor additional info. With info but no date,
     * dateOfSupply is written as 0. Example: info "x" and no date gives dateOfSupply 0 and
     * additionalInfo "x".
     */
    public String buildSriLankaDetailsJson() {
        if (dueDate == null && TextUtils.isEmpty(additionalInfo)) return "";
        SriLankaInvoiceDetails obj = new SriLankaInvoiceDetails();
        long dateLong = 0;
        if (dueDate != null) {
            dateLong = dueDate.getTime();
        }
        obj.setDateOfSupply(dateLong);
        obj.setAdditionalInfo(additionalInfo);
        return gson.toJson(obj);
    }


    public void notifyViewRefresh() {
        // view must be attached before this is called.
        view.onPageSelected(4);
    }

    public void setListItemCustomFields(List<ListItemCustomFieldModel> fieldModelList1) {
        listItemCustomFields = fieldModelList1;
    }


    public void updateClientAsync() {
        new Thread(() -> loadSalesDetails()).start();
    }

    public String getTermsText() {
        return footerInvoice;
    }

    /**
     * Builds the tax utility from the current form state. Only taxes marked selected and other
     * charges with an amount above 0 are passed on; a charge of 0 or less is left out entirely.
     * deviceSetting must be non-null for the adjustment parse below.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        int discountFlag = isTaxExempt() ? 1 : 0;
        TaxAndDiscountUtility taxUtility = new TaxAndDiscountUtility();

        // The adjustment passed to the utility is parsed from invoiceNote with the device currency
        // format.
        double adjustment = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), invoiceNote, 11);

        List<TaxEntity> taxEntityList = new ArrayList<>();
        if (taxesLiveData.getValue() != null && !taxesLiveData.getValue().isEmpty()) {
            for (int j = 0; j < taxesLiveData.getValue().size(); j++) {
                if (taxesLiveData.getValue().get(j).isTaxSelected()) {
                    taxEntityList.add(taxesLiveData.getValue().get(j));
                }
            }
        }

        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();

        if (otherChargesLiveData.getValue() != null && !otherChargesLiveData.getValue().isEmpty()) {
            for (int j = 0; j < otherChargesLiveData.getValue().size(); j++) {
                OtherChargeEntity otherChargeEntity = otherChargesLiveData.getValue().get(j);
                if (otherChargeEntity.getChargeAmount() > 0) {
                    otherChargeEntityList.add(otherChargeEntity);
                }
            }
        }

        taxUtility.initializeUtils(productsLiveData.getValue(), computeDiscountAmount(), getDiscountAmount2(), discountFlag, taxEntityList, invoiceGenerated, adjustment, otherChargeEntityList, 111);
        return taxUtility;
    }


    /**
     * Navigates back only when validateInvoice() returns true.
     */
    public void refreshIfChanged() {
        if (validateInvoice()) {
            view.onBack();
        }
    }

    public void setLinkedPayments(List<PaymentLinkModel> paymentLinkModelList) {
        // postValue makes this safe to call from worker threads; the new list reaches observers
        // later on the main thread.
        this.adjustmentLinks.postValue(paymentLinkModelList);
    }

    public double getTotalAmount() {
        return additionalAmount;
    }

    public String getNotesText() {
        return headerInvoice;
    }

    /**
     * Builds the utility from saved sale data instead of the form. Null data returns an
     * uninitialised utility. A sale without a discount entity is treated as zero amount, zero
     * percentage and flag 0. The adjustment is always 0.00.
     */
    public TaxAndDiscountUtility buildTaxUtilityFor(SalesAllData data) {
        TaxAndDiscountUtility taxUtility = new TaxAndDiscountUtility();
        if (data != null) {
            DiscountEntity discountEntity = data.getDiscountEntity();
            double discountAmount = discountEntity == null ? 0.00 : discountEntity.getCalculatedDiscount();
            double discountPercentage = discountEntity == null ? 0.00 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxUtility.initializeUtils(mapSaleProducts(data), discountAmount, discountPercentage, discountFlag, data.getTaxEntities(), true, 0.00, data.getOtherChargeEntities(), 111);
        }
        return taxUtility;
    }


    /**
     * Saves only when validateInvoice() passes, and clears the inventory-recalculation preference
     * first. isSaving blocks a second save while one is running. It is reset on failure or invalid
     * input so the user can retry.
     */
    public void updateInventoryRecalculation() {
        if (validateInvoice()) {
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            if (!includeTaxFlag) {
                try {
                    if (!isSaving) {
                        startSaveInvoice();
                    }
                } catch (Exception e) {
                    isSaving = false;
                }
            } else {
                updateInvoiceInBackground();
            }
        } else {
            isSaving = false;
        }
    }

    /**
     * Sums the advance available across the available payments, excluding entries of link type 5,
     * then rounds with type 11. Example: advances 10.00 and 5.00 plus a type-5 entry of 3.00 give
     * 15.00. Returns 0.00 when the list is null.
     */
    public double getTotalAdvanceAvailable() {
        double sum = 0.00;
        if (getPaymentAvailableLiveData().getValue() != null) {
            for (int i = 0; i < getPaymentAvailableLiveData().getValue().size(); i++) {
                if (getPaymentAvailableLiveData().getValue().get(i).getLinkType() == 5) {
                    continue;
                }
                sum += getPaymentAvailableLiveData().getValue().get(i).getAdvanceAvailable();
            }
        }
        return Utils.roundOffByType(sum, 11);

    }

    public String getFooterText() {
        return notes;
    }

    /**
     * Writes the form's client fields to the client behind selectedAccount on a worker thread. It
     * then hands control back through handler so the follow-up runs where handler posts. With no
     * selected account, only the tab error is shown.
     */
    public void updateClientInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Utils.isObjNotNull(selectedAccount)) {
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    ClientEntity _client = database.clientDao().getClient(selectedAccount.getUniqueKeyFKOtherTable(), organisationId);
                    _client.setEmail(clientForm.getCity());
                    _client.setBusinessId(clientForm.getCountry());
                    _client.setShippingAddress(clientForm.getAddress());
                    _client.setNumber(clientForm.getPhone());
                    _client.setEnable(0);
                    _client.setPushFlag(2);

                    AccountingAppDatabase.getInstance(application).clientDao().updateClient(_client);

                    // The linked account's sync flags are updated together with the client, so
                    // both rows carry the change.
                    database.accountsDao().updateSyncFlags(selectedAccount.getUniqueKeyOfAccount(),
                            2, 0);
                    // client is replaced before assignPaymentNumbers runs, so that step sees the
                    // updated client.
                    client = _client;

                    handler.post(() -> assignNumbers());
                } else {
                    handler.post(() -> showTabError());
                }
            }

            private void showTabError() {
                // view can be null when the screen is gone, so the error is only shown while it is
                // attached.
                if (Utils.isObjNotNull(view)) {
                    view.onTabSelected(2131889150);
                }
            }

            private void assignNumbers() {
                assignPaymentNumbers();
            }
        }).start();
    }

    public void setPaymentsLiveData(List<PaymentLinkModel> paymentLinkModelList) {
        // Same as setLinkedPayments: posted, so observers see it asynchronously.
        this.paymentLinks.postValue(paymentLinkModelList);
    }


    /**
     * accounts is assigned on a worker thread, so it stays null (or holds the old list) until the
     * query finishes.
     */
    public void loadAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                accounts = database.accountsDao().getAllAccounts(organisation_id);
            }
        }).start();
    }

    public String getInvoiceIdText() {
        return invoiceRefNo;
    }


    /**
     * Rebuilds the custom-field list. Entries with a null or empty value are dropped, then every
     * configured user field not yet present is added with no value, and the result is sorted and
     * posted. Example: current [B="2", C=""] with configured ["A","B"] gives A (empty) and B="2";
     * C is gone.
     */
    public void sortCustomFields() {
        List<InvoiceCustomFieldModel> fieldModelList1;
        List<InvoiceCustomFieldModel> customFieldModelList = customFieldsLiveData.getValue();
        if (customFieldModelList == null) {
            customFieldModelList = new ArrayList<>();
        }

        fieldModelList1 = new ArrayList<>();
        if (customFieldModelList.size() > 0) {
            for (InvoiceCustomFieldModel customFieldModel : customFieldModelList) {
                if ((customFieldModel.getFieldValue() == null) || (customFieldModel.getFieldValue().isEmpty())) {
                    continue;
                }
                fieldModelList1.add(customFieldModel);
            }
        }

        // deviceSetting must be non-null here. A name repeated in the configured list is added
        // only once, because each check runs against the list as it grows.
        if (deviceSetting.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFields = new Gson().fromJson(deviceSetting.getUserCustomFields(), listType);
            for (int k = 0; k < customFields.size(); k++) {
                boolean isAvailable = false;
                for (InvoiceCustomFieldModel fieldModel : fieldModelList1) {
                    if (fieldModel.getFieldName().equals(customFields.get(k))) {
                        isAvailable = true;
                    }
                }
                if (!isAvailable) {
                    InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                    customFieldModel.setFieldName(customFields.get(k));
                    fieldModelList1.add(customFieldModel);
                }
            }
        }
        Collections.sort(fieldModelList1, customFieldComparator);
        // postValue lets this be called from any thread. The observer sees the list on the main
        // thread later, not immediately.
        customFieldsLiveData.postValue(fieldModelList1);
    }

    /**
     * Loads the sale's payment links and its sales-return links on a worker thread and merges them
     * into one list. sales must be set, and client too whenever a link of type 1 is present. The
     * try/catch only covers creating and starting the thread, so an exception thrown inside run()
     * is not caught or recorded here.
     */
    public void loadPaymentLinks() {

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> linkWithPaymentEntities =
                            database.linkWithPaymentDao().getPaymentLinksOfSale(sales.getUniqueKeySales(), organisationId);
                    List<LinkWithPaymentEntity> linkWithPaymentEntities2 =
                            database.linkWithPaymentDao().getOtherLinksOfSale(sales.getUniqueKeySales(), organisationId);
                    long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    List<PaymentLinkModel> linkModels = new ArrayList<>();
                    // A link whose opening balance or payment account cannot be found is skipped
                    // rather than added with blank fields.
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        final PaymentLinkModel linkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(j);
                        if (linkWithPaymentEntity.getLinkType() == 1) {//opening balance
                            String uniqueKeyFKOtherTable = database.accountsDao().getAccountKeyOfClient(client.getUniqueKeyClient(), organisation_id);
                            OpeningBalanceEntity balanceEntity = database.openingBalanceDao().getOpeningBalance(0, uniqueKeyFKOtherTable, organisation_id);
                            if (balanceEntity != null) {
                                // Opening-balance rows have no payment behind them, so they get
                                // account type -1 and empty payment and account keys. The full
                                // amount comes from the opening balance itself.
                                linkModel.setAccountType(-1);
                                linkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModel.setBankName(application.getString(2131888410));
                                linkModel.setCrDrType(balanceEntity.getCrDrType());
                                linkModel.setDateOfPayment(balanceEntity.getCreateDate());
                                linkModel.setNote("");
                                linkModel.setOrgId(organisation_id);
                                linkModel.setOtherUniqueKeyFK("");
                                linkModel.setPaymentNo(application.getString(2131888454));
                                linkModel.setUniqueKeyClient(client.getUniqueKeyClient());
                                linkModel.setUniqueKeyFKAccount("");
                                linkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                linkModel.setUniqueKeyPayment("");
                                linkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(balanceEntity.getAmount(), 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                linkModels.add(linkModel);
                            }
                        } else {
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccount(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), organisation_id);
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                double fullPaymentAmount = paymentAccountEntity.getAmount();
                                linkModel.setAccountType(paymentAccountEntity.getAccountType());
                                linkModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                                linkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                                linkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                                linkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                                linkModel.setNote(paymentAccountEntity.getNote());
                                linkModel.setOrgId(paymentAccountEntity.getOrgId());
                                linkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                                linkModel.setPaymentId(paymentAccountEntity.getPaymentId());
                                linkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                                linkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                                linkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                                linkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                                linkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                                linkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                                linkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModels.add(linkModel);
                            }
                        }

                    }
                    // Only type-5 entries of the other links are turned into models. Any other
                    // link type in this list is dropped.
                    for (int j = 0; j < linkWithPaymentEntities2.size(); j++) {
                        final PaymentLinkModel linkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities2.get(j);
                        if (linkWithPaymentEntity.getLinkType() == 5) {//sales return
                            SalesReturnAccountEntity salesReturnAccountEntity = database.salesReturnDao().getSalesReturnAccount(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), organisation_id);
                            if (salesReturnAccountEntity != null) {
                                double fullPaymentAmount = salesReturnAccountEntity.getAmount();
                                linkModel.setAccountType(salesReturnAccountEntity.getAccountType());
                                linkModel.setAmount(Utils.roundOffByType(salesReturnAccountEntity.getAmount(), 11));
                                linkModel.setBankName(salesReturnAccountEntity.getNameOfAccount());
                                linkModel.setDateOfPayment(salesReturnAccountEntity.getCreateDate());
                                linkModel.setNote(salesReturnAccountEntity.getNotes());
                                linkModel.setOrgId(salesReturnAccountEntity.getOrgId());
                                linkModel.setOtherUniqueKeyFK(salesReturnAccountEntity.getUniqueFKSaleEntity());
                                linkModel.setPaymentNo(salesReturnAccountEntity.getSalesReturnFormatNumber());
                                linkModel.setUniqueKeyClient(salesReturnAccountEntity.getUniqueKeyFKClient());
                                linkModel.setUniqueKeyFKAccount(salesReturnAccountEntity.getUniqueKeyFKAccount());
                                linkModel.setUniqueKeyFKLedger(salesReturnAccountEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                linkModel.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                                linkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                linkModels.add(linkModel);
                            }
                        }

                    }

                    // The merged list goes to paymentLinks2 and adjustmentLinks, and also to
                    // paymentLinks only when isNewProductAdded() returns true. postValue is needed
                    // because this runs off the main thread.
                    paymentLinks2 = clonePaymentLinks(linkModels);
                    adjustmentLinks.postValue(linkModels);
                    if (isNewProductAdded()) {
                        setPaymentsLiveData(clonePaymentLinks(linkModels));
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
