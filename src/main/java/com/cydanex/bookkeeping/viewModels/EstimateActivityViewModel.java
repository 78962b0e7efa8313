/*
 * Holds the state of one estimate form and writes it to the local database. Background threads
 * load tax accounts, other-charge accounts, custom fields, clients, products and stock, and
 * publish them through LiveData that the screen observes; the same lists are later read back with
 * getValue when totals are computed and when saving. Totals build upward: each line's amount, line
 * discount and exclusive taxes give product totals, which feed the bill discount, bill taxes and
 * other charges. saveEstimate inserts a new estimate with its child rows, updateEstimate deletes
 * the loaded estimate's child rows and re-inserts them, and both close the screen through
 * DefaultCallbacks on the handler's thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Worker threads started by its methods read the same fields and LiveData values that the setters
 * write, so the screen sets the client, products, discount, number and flags before it calls
 * onSaveButtonClick, createDuplicateEstimate or deleteEstimate.
 */
public class EstimateActivityViewModel extends AndroidViewModel {

    private static final String TAG = EstimateActivityViewModel.class.getSimpleName();

    /**
     * Line items currently on the estimate. Totals, saving and tax-setting changes all read its
     * current value, so it is filled by setProductEntityList or setProductDetails first; both use
     * postValue, so getValue shows the new list only after the main thread delivers it.
     */
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity;
    private MutableLiveData<Integer> liveDataProductEntityPosition;
    /**
     * Terms shown on the form; on save they are serialized to a JSON array string, and only
     * written to the estimate when the field-visibility settings show terms.
     */
    private MutableLiveData <List<String>> liveDatatermAndConditionList;
    /**
     * Custom field name/value pairs. They are stored on the estimate as a JSON array of single-key
     * objects and parsed back in getEstimateAllData.
     */
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel;
    private ClientEntity clientEntity;
    /**
     * Raw bill discount percentage; readers go through getDiscountPercentage, which rounds it with
     * type 13 first.
     */
    private double discountPercentage;

    /**
     * Fixed bill discount used by calculateDiscount whenever discountTypeFlag is not 0.
     */
    private double discountAmount;

    AccountingAppDatabase database;
    /**
     * The client and product LiveData fields are assigned on the worker thread in
     * getAllEstimateData and stay null until it runs, so observers attach after the initialize
     * event fires.
     */
    private LiveData<List<ProductEntity>> allProductsEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private LiveData<List<ClientEntity>> allClientEntity;
    /**
     * Snapshot of device settings taken at construction. Its currency format drives every
     * string-to-number parse here, so the setters that parse input expect it to be non-null.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Number written on new and updated estimates; duplicates build their number from
     * formatNoEntity instead.
     */
    private String estimateNo;
    private Application mApplication;

    /**
     * Numbering settings read only when saving a duplicate; createDuplicateEstimate refreshes them
     * first.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Created with the no-argument Handler constructor, so it posts back to the looper of the
     * thread that built this view model. Save, update and delete use it to reach the callbacks
     * from their worker threads.
     */
    private Handler mHandler;
    private Date mCreateDate;
    private int discountTypeFlag = 0; // 0---> For persent  and 1 --->For Fixed

    /**
     * Chooses updateEstimate over saveEstimate in onSaveButtonClick, and makes getEstimateAllData
     * load the stored signature.
     */
    private boolean isEditMode;

    private MutableLiveData<EstimateEntity> editModeEvent;
    private MutableLiveData<EstimateAllData> estimateAllDataMutableLiveData;
    /**
     * Loaded estimate with its child rows, used by updateEstimate and deleteEstimate, which both
     * skip their database work when it is null. getEstimateAllData only posts to the LiveData, so
     * the screen passes the result to setEstimateAllData.
     */
    private EstimateAllData estimateAllData;
    /**
     * Receives the unique id of a freshly saved duplicate so the screen can open it.
     */
    private MutableLiveData<String> estimateDuplicateUniqueId;

    private String invoiceRefNo = "";

    /**
     * Attachments to keep and attachments to remove; both are handed to AttachmentDbHelper on
     * save, update and delete.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;

    /**
     * signatureDetails is the signature stored for the loaded estimate; signatureDetailsNew is the
     * one to persist. Update compares their file names to decide whether files must move or be
     * deleted.
     */
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;

    private String header = "";
    private String footer = "";
    private String notes = "";
    private String poNumber;
    private Date poDate;
    /**
     * Stored on the estimate. changeTaxSettings compares it with the incoming tax-on flag and
     * clears line discounts when they differ.
     */
    private int discountOnFlag;
    /**
     * Remaining stock by product unique key, filled asynchronously by getInventoryDetails; it
     * stays empty when inventory is off or before the thread finishes.
     */
    private HashMap<String, Double> productInventory = new HashMap();
    /**
     * Default visibility settings; getShowTermsCondition decides whether terms are written on save
     * and update.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    // tax and other charges
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity;
    /**
     * Bill-level tax options. Their TaxEntity objects are mutated in place by
     * calculateTaxExclusive, changeTaxSettings and restoreTaxSetting, so the screen's list and
     * these calculations share the same instances.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity;
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity;
    // line item paramaters
    private double lineItemQty;
    private double lineItemRate;
    private double lineItemDiscountPercentage;
    private double lineItemDiscountAmount;
    /**
     * Line discount mode: 0 takes a percentage of the line amount, 1 takes the fixed amount, and
     * any other value gives no discount.
     */
    private int isLineItemDiscountType;

    /**
     * Collects every bill and line tax built by getAllEstimateData. It is never cleared here, so
     * repeated loads add to it, with duplicates decided by TaxEntity equality.
     */
    private HashSet<TaxEntity> allTaxEntityList;
    public boolean hasTax = false; // Set when the loaded estimate has bill or line item taxes
    /**
     * When true, saving leaves the stored estimate numbering counter unchanged.
     */
    private boolean oneTimeTransactionNoChange= false;

    /**
     * Sort tax, other-charge and custom-field lists alphabetically by their name.
     */
    private Comparator<TaxEntity> nameComparator = (TaxEntity obj1, TaxEntity obj2) -> obj1.getTaxName().compareTo(obj2.getTaxName());

    private Comparator<OtherChargeEntity> nameComparatorForOtherCharge = (OtherChargeEntity obj1, OtherChargeEntity obj2) -> obj1.getOtherChargeName().compareTo(obj2.getOtherChargeName());

    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (InvoiceCustomFieldModel obj1, InvoiceCustomFieldModel obj2) -> obj1.getFieldName().compareTo(obj2.getFieldName());

    private MutableLiveData<Boolean> initializeEvent;
    /**
     * Feature switches built from device settings; getEnableDisableHashMap returns an empty map
     * until enableDisableFeature runs.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    /**
     * Receiver for messages and screen closing. Save and update check it before closing, but
     * isValid, validatePdf, onCancelButtonClick and deleteEstimate call it directly, so it must be
     * set before those run.
     */
    private DefaultCallbacks defaultCallbacks;

    public EstimateActivityViewModel(Application application) {
        super(application);
        liveDataProductEntity = new MutableLiveData();
        liveDataProductEntityPosition = new MutableLiveData();
        liveDatatermAndConditionList = new MutableLiveData();
        editModeEvent = new MutableLiveData<>();
        lineItemTaxEntity = new MutableLiveData();
        invoiceTaxEntity = new MutableLiveData();
        otherChargeEntity = new MutableLiveData();
        estimateAllDataMutableLiveData = new MutableLiveData<>();
        estimateDuplicateUniqueId = new MutableLiveData<>();
        allTaxEntityList = new HashSet<>();
        invoiceCustomFieldModel = new MutableLiveData<>();
        initializeEvent = new MutableLiveData<>();
        mApplication = application;
        // Must run on a thread with a looper, since the no-argument Handler binds to the current
        // thread's looper.
        mHandler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Runs after deviceSettingEntity is assigned, because the inventory thread reads that
        // field to decide whether to load stock.
        getInventoryDetails();
    }

    /**
     * Builds the line-item tax choices from tax accounts whose applicable-on value is 1, sorted by
     * name. Unlike getTaxOnBill, the percentage stays 0 even for initially checked accounts, so a
     * rate is chosen when the tax is applied to a line.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntityList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // An account with enable equal to 1 is shown disabled and forced unselected,
                // overriding its initially-checked state.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // The account's default tax values are stored as a JSON array of TaxValueModel and
                // parsed with Gson into the entity's value list.
                taxEntity.setTaxValuesList(new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType));
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                taxEntityList.add(taxEntity);
            }
        }
        // Sorted Tax List
        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }

    /**
     * Reloads other-charge accounts for the current organisation and posts them. Amounts already
     * typed into the current list are carried over by getOtherChargesFromAccountList; postValue
     * lets worker threads such as getAllEstimateData's call it.
     */
    public void refreshOtherChargeList() {
        long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0l);
        otherChargeEntity.postValue(getOtherChargesFromAccountList(database.accountsDao().getOtherChargeAccountsEntityByAccountType(orgId, 6, "AC_RFA")));
    }

    /**
     * Turns each account into a charge with amount 0, then copies the amount from any charge in
     * the current LiveData value that has the same account key. If the current list holds several
     * matches, the last one wins.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountsEntityList) {
        List<OtherChargeEntity> otherChargeList = new ArrayList<>();
        for (AccountsEntity accountsEntity : accountsEntityList) {
            OtherChargeEntity chargeEntity = new OtherChargeEntity();
            chargeEntity.setOtherChargeName(accountsEntity.getNameOfAccount());
            chargeEntity.setChargeAmount(0.0);
            chargeEntity.setTransactionType(accountsEntity.getAccountType());
            chargeEntity.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());
            List<OtherChargeEntity> existingOtherChargeList = otherChargeEntity.getValue();
            if (existingOtherChargeList != null && !existingOtherChargeList.isEmpty()) {
                for (OtherChargeEntity existingCharge : existingOtherChargeList) {
                    if (existingCharge.getUniqueKeyOtherChargeAccountEntry().equals(chargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        chargeEntity.setChargeAmount(existingCharge.getChargeAmount());
                    }
                }
            }
            otherChargeList.add(chargeEntity);
        }
        return otherChargeList;
    }

    /**
     * Builds the bill-level tax choices from accounts whose applicable-on value is 0, sorted by
     * name. An initially checked account gets its percentage from the default entry of its value
     * list; with several default entries the last one wins, and with none the percentage stays 0.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntityList) {
            if ((taxAccountDetailEntity.getTaxApplicableOn() == 0)) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0.0);
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModelArrayList = new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(taxValueModelArrayList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                // Example: an initially checked account with values 5 and 12, where 12 is flagged
                // default, starts with a 12 percent rate.
                if (taxAccountDetailEntity.isInitiallyChecked() && taxValueModelArrayList != null && !taxValueModelArrayList.isEmpty()) {
                    for (TaxValueModel taxValueModel : taxValueModelArrayList) {
                        if (taxValueModel.isDefault()) {
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                        }
                    }
                }
                taxEntityList.add(taxEntity);
            }
        }
        // Sorted Tax List
        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }

    /**
     * This Method is use for get the inventory details and put into map as Key->product Unique Key Value -> currentqty
     */
    private void getInventoryDetails() {
        // Runs the stock query on a worker thread and returns at once, so callers of
        // getInventoryCurrentStock may see an empty map until it finishes.
        new Thread(() -> {
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                // Clearing first makes a reload drop products that are no longer in stock data.
                productInventory.clear();
                List<RemainingStockEntity> remainingStockEntityList = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity remainingStockEntity : remainingStockEntityList) {
                    productInventory.put(remainingStockEntity.getUniqueKeyProduct(), remainingStockEntity.getRemainingQuantity());
                }
            }
        }).start();
    }

    /**
     * Returns the map this class fills, not a snapshot, so later reloads show up in the caller's
     * reference.
     */
    public HashMap<String, Double> getInventoryCurrentStock() {
        return productInventory;
    }

    public void setActivityCallbacks(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    /**
     * Rounded with type 13, the same type used for percentages saved on line rows.
     */
    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntity() {
        return invoiceTaxEntity;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherChargeEntity() {
        return otherChargeEntity;
    }


    public MutableLiveData<EstimateAllData> getEstimateAllDataMutableLiveData() {
        return estimateAllDataMutableLiveData;
    }

    /**
     * Qty times rate of the line being edited, e.g. 3 × 50 = 150.
     */
    public double getLineItemTotalAmount() {
        return Utils.roundOffByType((getLineItemQty() * getLineItemRate()), 11);
    }


    /**
     * Line amount plus exclusive line taxes minus line discount. With qty 3, rate 50, a 10 percent
     * discount and an 18 percent exclusive tax: 150 + 24.3 − 15 = 159.3.
     */
    public double getFinalLineItemAmount() {
        return Utils.roundOffByType((getLineItemTotalAmount() + calculateLineItemTaxExclusive() - calculateLineItemDiscount()), 11);
    }


    public double getLineItemDiscountAmount() {
        return lineItemDiscountAmount;
    }

    public double getLineItemDiscountPercentage() {
        return lineItemDiscountPercentage;
    }

    /**
     * In percentage mode the discount is the line amount times the percentage over 100, e.g. 150 ×
     * 10 / 100 = 15; in fixed mode it is the stored amount.
     */
    public double calculateLineItemDiscount() {
        return Utils.roundOffByType(isLineItemDiscountType == 0 ? Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage() / 100), 11) : isLineItemDiscountType == 1 ? getLineItemDiscountAmount() : 0d, 11);
    }


    public void setLineItemDiscountType(int type) {
        isLineItemDiscountType = type;
    }

    public int getLineItemDiscountType() {
        return isLineItemDiscountType;
    }

    /**
     * Applies edited tax-account settings to the taxes already on the form. Each account is
     * classed as bill-level when its applicable-on value is 0 and as line-level otherwise.
     * Existing entries are moved, refreshed or kept, unseen accounts are appended as new choices,
     * and every product's applied taxes and totals are recomputed before all three lists are
     * posted.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> taxAccountDetailEntityList, int isTaxOnFlag) {
        List<TaxAccountDetailEntity> billTaxesList = new ArrayList<>();
        List<TaxAccountDetailEntity> lineItemTaxesList = new ArrayList<>();
        for (int i = 0; i < taxAccountDetailEntityList.size(); i++) {
            if (taxAccountDetailEntityList.get(i).getTaxApplicableOn() == 0) {
                billTaxesList.add(taxAccountDetailEntityList.get(i));
            } else {
                lineItemTaxesList.add(taxAccountDetailEntityList.get(i));
            }
        }


        // These are the current LiveData lists themselves, so the edits below change the objects
        // the screen already holds.
        List<TaxEntity> oldInvoiceTaxEntityList = invoiceTaxEntity.getValue();
        List<TaxEntity> oldLineItemTaxEntityList = lineItemTaxEntity.getValue();

        if (oldInvoiceTaxEntityList == null) {
            oldInvoiceTaxEntityList = new ArrayList<>();
        }
        if (oldLineItemTaxEntityList == null) {
            oldLineItemTaxEntityList = new ArrayList<>();
        }
        // Drops bill taxes whose account is now line-level. The index steps back after each
        // removal so the next element is not skipped.
        for (int i = 0; i < oldInvoiceTaxEntityList.size(); i++) {
            boolean isGoForRemove = false;
            for (int j = 0; j < lineItemTaxesList.size(); j++) {
                if (oldInvoiceTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemTaxesList.get(j).getUniqueKeyAccountEntity())) {
                    isGoForRemove = true;
                }
            }
            if (isGoForRemove) {
                oldInvoiceTaxEntityList.remove(i);
                i--;
            }
        }

        // Refreshes bill taxes that are still bill-level: inclusive/exclusive mode, default values
        // and disabled state. Each matched account is removed from billTaxesList, so only accounts
        // new to the bill list are left afterwards.
        for (int i = 0; i < oldInvoiceTaxEntityList.size(); i++) {
            for (int j = 0; j < billTaxesList.size(); j++) {
                if (oldInvoiceTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxesList.get(j).getUniqueKeyAccountEntity())) {
                    oldInvoiceTaxEntityList.get(i).setTaxInclExcl(billTaxesList.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueModelArrayList = new Gson().fromJson(billTaxesList.get(j).getDefaultTaxes(), listType);
                    oldInvoiceTaxEntityList.get(i).setTaxValuesList(taxValueModelArrayList);
                    // A newly disabled bill tax is also deselected; re-enabling keeps the user's
                    // earlier selection.
                    if (billTaxesList.get(j).getEnable() == 1) {
                        oldInvoiceTaxEntityList.get(i).setTaxDisable(true);
                        oldInvoiceTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        oldInvoiceTaxEntityList.get(i).setTaxDisable(false);
                    }
                    billTaxesList.remove(j);
                    j--;
                }
            }
        }


        // Same two passes for the line list: first drop taxes now bill-level, then refresh the
        // remaining ones and consume their matched accounts.
        for (int i = 0; i < oldLineItemTaxEntityList.size(); i++) {
            boolean isGoForRemove = false;
            for (int j = 0; j < billTaxesList.size(); j++) {
                if (oldLineItemTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxesList.get(j).getUniqueKeyAccountEntity())) {
                    isGoForRemove = true;
                }
            }
            if (isGoForRemove) {
                oldLineItemTaxEntityList.remove(i);
                i--;
            }
        }

        for (int i = 0; i < oldLineItemTaxEntityList.size(); i++) {
            for (int j = 0; j < lineItemTaxesList.size(); j++) {
                if (oldLineItemTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemTaxesList.get(j).getUniqueKeyAccountEntity())) {
                    oldLineItemTaxEntityList.get(i).setTaxInclExcl(lineItemTaxesList.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueModelArrayList = new Gson().fromJson(lineItemTaxesList.get(j).getDefaultTaxes(), listType);
                    oldLineItemTaxEntityList.get(i).setTaxValuesList(taxValueModelArrayList);
                    // Unlike bill taxes, a disabled line tax keeps its selected flag; applied
                    // product taxes are filtered below instead.
                    if (lineItemTaxesList.get(j).getEnable() == 1) {
                        oldLineItemTaxEntityList.get(i).setTaxDisable(true);
                    } else {
                        oldLineItemTaxEntityList.get(i).setTaxDisable(false);
                    }
                    lineItemTaxesList.remove(j);
                    j--;
                }
            }
        }

        // Accounts left unmatched become fresh entries built the same way as on first load.
        oldLineItemTaxEntityList.addAll(getTaxOnItem(lineItemTaxesList));
        oldInvoiceTaxEntityList.addAll(getTaxOnBill(billTaxesList));
        List<ProductEntity> productEntityList = getLiveDataSelectedProductEntity().getValue();

        // With no products there is nothing to recalculate, so only the tax lists are published.
        if (productEntityList == null || productEntityList.isEmpty()) {
            invoiceTaxEntity.postValue(oldInvoiceTaxEntityList);
            lineItemTaxEntity.postValue(oldLineItemTaxEntityList);
            liveDataProductEntity.postValue(productEntityList);
            return;
        }
        for (int product = 0; product < productEntityList.size(); product++) {
            List<TaxEntity> appliedProductTaxList = productEntityList.get(product).getAppliedProductTaxList();
            if (appliedProductTaxList == null || appliedProductTaxList.isEmpty()) {
                continue;
            }
            // Each applied tax takes the current mode of the line tax with the same key. It is
            // kept only when the last matching line tax is enabled, and removed when no line tax
            // matches, so its value no longer counts in the product total.
            for (int a = 0; a < appliedProductTaxList.size(); a++) {
                boolean isMatch = false;
                for (int b = 0; b < oldLineItemTaxEntityList.size(); b++) {
                    if (appliedProductTaxList.get(a).getUniqueKeyTaxAccountEntry().equals(oldLineItemTaxEntityList.get(b).getUniqueKeyTaxAccountEntry())) {
                        appliedProductTaxList.get(a).setTaxInclExcl(oldLineItemTaxEntityList.get(b).getTaxInclExcl());
                        isMatch = !oldLineItemTaxEntityList.get(b).isTaxDisable();
                    }
                }
                if (!isMatch) {
                    //remove that tax from applied tax list for recalculation
                    appliedProductTaxList.remove(a);
                    a--;
                }
            }
        }


        // When the tax-on flag differs from the stored discount-on flag, every line discount is
        // reset to zero percent, zero amount and flag 0 before totals are recomputed.
        if (isTaxOnFlag != getDiscountOnFlag()) {
            for (int p = 0; p < productEntityList.size(); p++) {
                productEntityList.get(p).setDiscountAmount(0.0);
                productEntityList.get(p).setDiscountPercent(0.0);
                productEntityList.get(p).setDiscountFlag(0);
            }
        }

        //update product
        for (int i = 0; i < productEntityList.size(); i++) {
            // Recomputes each product's total from its rate, quantity, discount and the filtered
            // applied taxes.
            getUpdatedProductCalculation(productEntityList.get(i));
        }

        invoiceTaxEntity.postValue(oldInvoiceTaxEntityList);
        lineItemTaxEntity.postValue(oldLineItemTaxEntityList);
        liveDataProductEntity.postValue(productEntityList);
    }

    /**
     * Computes a product's total from rate × qty minus its discount amount, plus exclusive taxes,
     * then recomputes inclusive tax shares from that total. It reads getAppliedProductTaxList
     * directly, so the list must be non-null. Example: rate 100, qty 2, discount 20 gives 180; a
     * 10 percent exclusive tax adds 18, so the total is 198.
     */
    private void getUpdatedProductCalculation(ProductEntity productEntity) {
        //calculate all discount
        double amountAfterDiscount = Utils.roundOffByType((Utils.roundOffByType(Utils.roundOffByType(productEntity.getRate(), 10) * Utils.roundOffByType(productEntity.getQty(), 12), 11) - productEntity.getDiscountAmount()), 11);
        double taxAmt = 0.0;

        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            // Mode 0 (exclusive) taxes are added on top; their amounts are stored on each tax
            // entity for later saving.
            if (productEntity.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double tax = (amountAfterDiscount * productEntity.getAppliedProductTaxList().get(i).getPercentage() / 100);
                productEntity.getAppliedProductTaxList().get(i).setCalculateTax(tax);
                taxAmt += tax;
            }
        }
        taxAmt = Utils.roundOffByType(taxAmt, 11);
        double finalTotal = amountAfterDiscount + taxAmt;
        // Inclusive taxes are worked out of the already-final total rather than added to it, so
        // they do not change the stored total.
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), finalTotal);
        productEntity.setTotal(Utils.roundOffByType(finalTotal, 11));
    }

    /**
     * For each inclusive tax, its share is the subtotal times its percentage divided by 100 plus
     * the sum of all inclusive percentages. Any exception is logged and swallowed, leaving earlier
     * tax amounts in place.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxList, double subTotal) {
        try {
            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    if (tax.getTaxInclExcl() == 1) {
                        //product total
                        double productRate = (Utils.roundOffByType(subTotal, 11));
                        //total of inclusive tax percentages
                        double exclusiveTotal = getTotalResetInclusiveTax(taxList);
                        // Example: subtotal 198 with one 10 percent inclusive tax gives 198 × 10 /
                        // 110 = 18.
                        double tax1 = Utils.roundOffByType(productRate * tax.getPercentage(), 11) / (100 + exclusiveTotal);
                        tax.setCalculateTax(Utils.roundOffByType(tax1, 11));
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
    }

    /**
     * Sums the percentages of taxes with mode 1 in the list; an empty or null list gives 0.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxList) {
        double exclusiveTotal = 0.0;
        if (taxList != null) {

            for (TaxEntity tax : taxList) {
                if (tax.getTaxInclExcl() == 1) {
                    exclusiveTotal = exclusiveTotal + tax.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(exclusiveTotal, 11);
    }

    /**
     * Sums exclusive, selected line taxes for the line being edited, each on the line amount after
     * its discount, and stores each amount on its tax entity. Errors are logged and the sum so far
     * is returned.
     */
    public double calculateLineItemTaxExclusive() {
        double lineItemAmount = 0.0;
        try {
            List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
            if (Utils.isObjNotNull(taxEntityList)) {
                for (TaxEntity item : taxEntityList) {
                    if (item.isTaxSelected()) {
                        if (item.getTaxInclExcl() == 0) {
                            // Example: amount 150, discount 15, tax 18 percent gives 135 × 18 /
                            // 100 = 24.3.
                            double lineItemTax = Utils.roundOffByType(((getLineItemTotalAmount() - calculateLineItemDiscount()) * item.getPercentage() / 100), 11);
                            item.setCalculateTax(lineItemTax);
                            lineItemAmount += lineItemTax;
                        }
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(lineItemAmount, 11);
    }

    /**
     * A null input leaves quantity at 0; otherwise the string is parsed with the device currency
     * format and rounding type 12, the type used for quantities throughout.
     */
    public void setLineItemQty(String strQty) {
        lineItemQty = 0d;
        if (Utils.isObjNotNull(strQty)) {
            lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strQty, 12);
        }
    }

    /**
     * Same as quantity, but rates use rounding type 10.
     */
    public void setLineItemRate(String strRate) {
        lineItemRate = 0d;
        if (Utils.isObjNotNull(strRate)) {
            lineItemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strRate, 10);
        }
    }

    public double getLineItemQty() {
        return lineItemQty;
    }

    public double getLineItemRate() {
        return lineItemRate;
    }


    public void setClientEntityData(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    public LiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }

    /**
     * Posts asynchronously; code that reads getValue right after this call still sees the previous
     * list.
     */
    public void setProductEntityList(List<ProductEntity> productEntityList) {
        this.liveDataProductEntity.postValue(productEntityList);
    }

    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDatatermAndConditionList;
    }

    public void onCancelButtonClick() {
        defaultCallbacks.closeModule();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * A null string gives a zero discount; otherwise the text is parsed with the device currency
     * format and type 11.
     */
    public void setDiscountAmount(String strDiscountAmount) {

        Utils.printLogVerbose(TAG, "strDiscountAmount : " + strDiscountAmount);
        discountAmount = 0d;
        if (Utils.isObjNotNull(strDiscountAmount)) {
            discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strDiscountAmount, 11);
        }
    }

    /**
     * Saves only when a client and at least one product are present; the mode flag then picks
     * insert or update.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                // Estimate entry
                saveEstimate(false);
            } else {
                //Estimate updation
                updateEstimate();
            }
        }
    }

    /**
     * Builds a new estimate and its product, tax, charge and discount rows from the current form
     * state and writes them on a worker thread. A duplicate takes its number from the numbering
     * settings and reports its new id; a normal save uses estimateNo. Afterwards the numbering
     * counter may advance and the screen is closed.
     */
    private void saveEstimate(boolean isDuplicate) {

        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(() -> {
            // Unless the client passes this check, the thread does nothing and the screen stays
            // open.
            if (Utils.isObjNotNull(clientEntity)) {
                //Estimate entry
                String invoiceUniqueId = Utils.getUniquekeyForTableRowId(mApplication, "Estimate");
                String clientUniqueKeyInvoice = clientEntity.getUniqueKeyClient();
                Date createDateInvoice = getCreateDate();
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0l);
                double totalAmount = calculateTotalAmount();
                double discountPercentage = getDiscountPercentage();
                double discountAmount = getDiscountAmount();
                double discount = calculateDiscount();
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (Utils.isObjNotNull(termsAndConditionList) && !termsAndConditionList.isEmpty()) {
                    termsAndCondition = new Gson().toJson(termsAndConditionList);
                }

                String invoiceNumber = "";
                // A duplicate's number is the numbering prefix followed by the current counter,
                // read from the settings set by createDuplicateEstimate.
                if (isDuplicate) {
                    invoiceNumber = getFormatNameSettings().getEstimateFormatName() + getFormatNameSettings().getEstimateFormatNo();
                } else {
                    invoiceNumber = getEstimateNo();
                }
                EstimateEntity estimateEntity = new EstimateEntity();
                estimateEntity.setEstimateNumber(invoiceNumber);
                estimateEntity.setUniqueEstimateId(invoiceUniqueId);
                estimateEntity.setUniqueFKClient(clientUniqueKeyInvoice);
                estimateEntity.setUniqueFKSales("");
                estimateEntity.setProductAmount(calculateProductTotal());
                estimateEntity.setAmount(totalAmount);
                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    estimateEntity.setTermAndCondition(termsAndCondition);
                }
                // New estimates always start with tax-on flag, tax type, status and enable set to
                // 0.
                estimateEntity.setTaxOnFlag(0);
                estimateEntity.setTaxType(0);
                estimateEntity.setCreateDate(createDateInvoice);
                estimateEntity.setEstimateStatus(0);
                estimateEntity.setEnable(0);
                estimateEntity.setOrgId(orgId);
                estimateEntity.setDiscountOnFlag(getDiscountOnFlag());
                // Push flag 1 marks a newly created row; updates below use 2.
                estimateEntity.setPushFlag(1);
                estimateEntity.setDeviceCreatedDate(new Date());
                estimateEntity.setServerModifiedDate(new Date());
                estimateEntity.setHeaderEstimate(getHeader());
                estimateEntity.setFooterEstimate(getFooter());
                estimateEntity.setNotes(getNotes());
                estimateEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                estimateEntity.setPoNumber(poNumber);
                estimateEntity.setPoDate(poDate);

                // Estimate Product Entry
                List<EstProdEntity> estProdEntityList = new ArrayList<>();
                // One product row per line, with a new key each time. Quantity, rate, percentages
                // and totals are rounded with the same types used on input, and applied taxes are
                // serialized by Utils.setLineItemTaxList.
                if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        EstProdEntity estProdEntity = new EstProdEntity();
                        String prodInvUniqueKey = Utils.getUniquekeyForTableRowId(mApplication, "EstProdEntity");
                        estProdEntity.setUniqueKeyEstProdEntity(prodInvUniqueKey);
                        estProdEntity.setProductName(productEntity.getProductName());
                        estProdEntity.setDescription(productEntity.getDescription());
                        estProdEntity.setProductCode(productEntity.getProductCode());
                        estProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                        estProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                        estProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                        estProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                        estProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                        estProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                        estProdEntity.setUniqueFKEstimate(invoiceUniqueId);
                        estProdEntity.setUnit(productEntity.getUnit());
                        estProdEntity.setOrgId(orgId);
                        estProdEntity.setDeviceCreatedDate(new Date());
                        estProdEntity.setServerModifiedDate(new Date());
                        estProdEntity.setDiscountAmount(productEntity.getDiscountAmount());
                        estProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                        estProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                        estProdEntityList.add(estProdEntity);

                    }
                }

                /*Estimate Tax*/
                List<EstOrdTaxEntity> estOrdTaxEntityList = new ArrayList<>();
                if (Utils.isObjNotNull(invoiceTaxEntity.getValue())) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        // Only selected bill taxes are stored, each with its last calculated
                        // amount from calculateTaxExclusive.
                        if (taxEntity.isTaxSelected()) {
                            EstOrdTaxEntity ordTaxEntity = new EstOrdTaxEntity();
                            ordTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                            ordTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                            ordTaxEntity.setPercentage(taxEntity.getPercentage());
                            ordTaxEntity.setCalculatedTaxAmt(taxEntity.getCalculateTax());
                            estimateEntity.setEstimateId(0l);
                            ordTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "EstOrdTaxEntity"));
                            ordTaxEntity.setAccountType(1);
                            ordTaxEntity.setUniqueFKEstimate(invoiceUniqueId);
                            ordTaxEntity.setOrgId(orgId);
                            ordTaxEntity.setDeviceCreatedDate(new Date());
                            estOrdTaxEntityList.add(ordTaxEntity);
                        }
                    }
                }

                /*Estimate Other Charge tax entry*/
                List<EstOtherChargeEntity> estOtherChargeEntityList = new ArrayList<>();
                if (Utils.isObjNotNull(otherChargeEntity.getValue())) {
                    for (OtherChargeEntity otherChargeEntity1 : otherChargeEntity.getValue()) {
                        // Only charges above zero are stored; zero or negative amounts leave no
                        // row.
                        if (otherChargeEntity1.getChargeAmount() > 0) {
                            EstOtherChargeEntity estOtherChargeEntity = new EstOtherChargeEntity();
                            estOtherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry());
                            estOtherChargeEntity.setOtherChargeName(otherChargeEntity1.getOtherChargeName());
                            estOtherChargeEntity.setChargeAmount(otherChargeEntity1.getChargeAmount());
                            estOtherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "EstOtherChargeEntity"));
                            estOtherChargeEntity.setAccountType(1);
                            estOtherChargeEntity.setUniqueFKEstimate(invoiceUniqueId);
                            estOtherChargeEntity.setOrgId(orgId);
                            estOtherChargeEntity.setDeviceCreatedDate(new Date());
                            estOtherChargeEntity.setServerCreatedDate(new Date());
                            estOtherChargeEntityList.add(estOtherChargeEntity);
                        }
                    }
                }

                // A discount row is written only when the computed discount is positive; it keeps
                // both the typed amount and percentage plus the mode flag, so the form can be
                // rebuilt.
                if (discount > 0) {
                    EstDiscEntity estDiscEntity = new EstDiscEntity();
                    estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "EstDisEntity"));
                    estDiscEntity.setUniqueFKEstimate(invoiceUniqueId);
                    estDiscEntity.setDiscAmount(discountAmount);
                    estDiscEntity.setCalculatedDiscount(discount);
                    estDiscEntity.setDiscPercentage(discountPercentage);
                    estDiscEntity.setDiscFlag(getDiscountTypeFlag());
                    estDiscEntity.setOrgId(orgId);
                    estDiscEntity.setDeviceCreatedDate(new Date());
                    estDiscEntity.setServerModifiedDate(new Date());
                    estDiscEntity.setPushFlag(1);
                    database.estimateDao().insertEstimateDiscount(estDiscEntity);
                }
                // Inserts the estimate and its product, tax and charge rows in one DAO call; the
                // discount row was written just before.
                database.estimateDao().insertEstimateProductDiscountTax(estimateEntity, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList);
                // Only duplicates report their id, so the screen can open the copy.
                if (isDuplicate) {
                    estimateDuplicateUniqueId.postValue(invoiceUniqueId);
                }
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, invoiceUniqueId, Constance.ATTACHMENT_TYPE_ESTIMATE);
                //Insert signature entity
                try {
                    // The signature file is moved from the temp folder to the attachment folder,
                    // and the row is inserted only if the temp file exists; any failure is printed
                    // and the save goes on.
                    if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                        File existingSignatureFile = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                        if (existingSignatureFile.exists()) {
                            File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                            FileUtil.moveFileToAnotherLocation(existingSignatureFile, oldFile);
                            AttachmentEntity entity = getSignatureDetailsNew();
                            // The id is reset to 0 and the row is pointed at the new estimate
                            // before it is inserted.
                            entity.setAttachmentId(0);
                            entity.setUniqueFKeyHolder(invoiceUniqueId);
                            entity.setOrgId(orgId);
                            database.attachmentDao().insert(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unless disabled, reads the stored numbering, adds one to the counter and writes
                // it back as JSON, e.g. counter 41 becomes 42 with the same prefix.
                if (!oneTimeTransactionNoChange) {
                    DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String prifix = formatNoEntity.getEstimateFormatName();
                    long formatNo = formatNoEntity.getEstimateFormatNo() + 1;
                    formatNoEntity.setEstimateFormatName(prifix);
                    formatNoEntity.setEstimateFormatNo(formatNo);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }


                // Closing runs on the handler's thread because the callbacks drive the screen.
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }
        }).start();
    }

    public int getDiscountTypeFlag() {
        return discountTypeFlag;
    }

    /**
     * Rewrites the loaded estimate from the form. The estimate entity is modified in place; lines,
     * taxes and charges are sorted into updated existing rows and new rows; then every child row
     * of the estimate is deleted and the kept ones re-inserted, so anything not re-added is
     * removed. The discount is re-added only when positive, and signature files are reconciled.
     */
    private void updateEstimate() {
        new Thread(() -> {
            if (Utils.isObjNotNull(estimateAllData)) {
                // update Estimate entry
                String clientUniqueKeyInvoice = clientEntity.getUniqueKeyClient();
                Date createDateInvoice = getCreateDate();
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0l);
                double amount = calculateTotalAmount();
                double discountPercent = getDiscountPercentage();
                double discAmount = getDiscountAmount();
                double discount1 = calculateDiscount();
                List<String> termsAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                String termsAndCondition = "";
                if (Utils.isObjNotNull(termsAndConditionList) && !termsAndConditionList.isEmpty()) {
                    termsAndCondition = new Gson().toJson(termsAndConditionList);
                }

                // Reuses the stored entity so its id, unique key and creation fields survive the
                // re-insert.
                EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
                estimateEntity.setEstimateNumber(getEstimateNo());
                estimateEntity.setUniqueFKClient(clientUniqueKeyInvoice);
                estimateEntity.setProductAmount(calculateProductTotal());
                estimateEntity.setAmount(amount);
                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    estimateEntity.setTermAndCondition(termsAndCondition);
                }
                estimateEntity.setCreateDate(createDateInvoice);
                estimateEntity.setHeaderEstimate(getHeader());
                estimateEntity.setFooterEstimate(getFooter());
                estimateEntity.setDiscountOnFlag(getDiscountOnFlag());
                estimateEntity.setNotes(getNotes());
                estimateEntity.setPushFlag(2);
                estimateEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                estimateEntity.setPoNumber(poNumber);
                estimateEntity.setPoDate(poDate);
                // List of estimate orders products list
                List<EstProdEntity> newEstProdEntityList = new ArrayList<>();
                List<EstProdEntity> updateEstProdEntityList = new ArrayList<>();

                if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                    // if do update EstProdEntity that are present in Estimate else do insert
                    for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                        boolean isFoundNotMatchedProd = true;
                        for (EstProdEntity estProdEntity : estimateAllData.getEstProdEntitiesList()) {
                            // A line keeps its existing row when its key from another table equals
                            // an existing row key; that key is set by setProductDetails when the
                            // estimate is loaded.
                            if (productEntity.getProdUniqueKeyInOtherTable().equals(estProdEntity.getUniqueKeyEstProdEntity())) {
                                estProdEntity.setProductName(productEntity.getProductName());
                                estProdEntity.setDescription(productEntity.getDescription());
                                estProdEntity.setProductCode(productEntity.getProductCode());
                                estProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                estProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                                estProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                estProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                                estProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                                estProdEntity.setUnit(productEntity.getUnit());
                                estProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                                estProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                                estProdEntity.setDiscountAmount(productEntity.getDiscountAmount());
                                estProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                estProdEntity.setPushFlag(2);
                                updateEstProdEntityList.add(estProdEntity);
                                isFoundNotMatchedProd = false;
                                break;
                            }
                        }
                        // Lines added during editing get new keys and are tied to this estimate.
                        if (isFoundNotMatchedProd) {
                            EstProdEntity estProdEntity = new EstProdEntity();
                            estProdEntity.setUniqueKeyEstProdEntity(Utils.getUniquekeyForTableRowId(mApplication, "EstProdEntity"));
                            estProdEntity.setProductName(productEntity.getProductName());
                            estProdEntity.setDescription(productEntity.getDescription());
                            estProdEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            estProdEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                            estProdEntity.setProductCode(productEntity.getProductCode());
                            estProdEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            estProdEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 13));
                            estProdEntity.setUniqueFKProduct(productEntity.getUniqueKeyProduct());
                            estProdEntity.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                            estProdEntity.setUnit(productEntity.getUnit());
                            estProdEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            estProdEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            estProdEntity.setDiscountAmount(productEntity.getDiscountAmount());
                            estProdEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            estProdEntity.setOrgId(orgId);
                            estProdEntity.setDeviceCreatedDate(new Date());
                            estProdEntity.setServerModifiedDate(new Date());
                            estProdEntity.setPushFlag(2);
                            newEstProdEntityList.add(estProdEntity);
                        }
                    }
                }

                // List of taxes
                List<EstOrdTaxEntity> tempEstOrdTaxEntityToDelete = (List<EstOrdTaxEntity>) ((ArrayList) estimateAllData.getEstOrdTaxEntitiesList()).clone();
                List<EstOrdTaxEntity> newEstOrdTaxEntityList = new ArrayList<>();
                List<EstOrdTaxEntity> updateEstOrdTaxEntityList = new ArrayList<>();
                // A bill tax matched to an existing row is kept only while selected; a matched but
                // unselected tax is neither updated nor re-added, so the delete-and-reinsert below
                // removes it.
                if (Utils.isObjNotNull(invoiceTaxEntity.getValue())) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        boolean isFoundNotMatchedTax = true;
                        for (EstOrdTaxEntity estOrdTaxEntity : estimateAllData.getEstOrdTaxEntitiesList()) {
                            if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                                if (taxEntity.isTaxSelected()) {
                                    estOrdTaxEntity.setCalculatedTaxAmt(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    estOrdTaxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                                    updateEstOrdTaxEntityList.add(estOrdTaxEntity);
                                    tempEstOrdTaxEntityToDelete.remove(estOrdTaxEntity);
                                }
                                isFoundNotMatchedTax = false;
                                break;
                            }
                        }
                        // Selected taxes with no stored row become new rows with fresh keys.
                        if (isFoundNotMatchedTax) {
                            if (taxEntity.isTaxSelected()) {
                                EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();
                                estOrdTaxEntity.setTaxInclExcl(taxEntity.getTaxInclExcl());
                                estOrdTaxEntity.setCalculatedTaxAmt(taxEntity.getCalculateTax());
                                estOrdTaxEntity.setPercentage(taxEntity.getPercentage());
                                estOrdTaxEntity.setUniqueFKTaxAccountEntry(taxEntity.getUniqueKeyTaxAccountEntry());
                                estOrdTaxEntity.setUniqueKeyEstOrdTax(Utils.getUniquekeyForTableRowId(mApplication, "EstOrdTaxEntity"));
                                estOrdTaxEntity.setAccountType(1);
                                estOrdTaxEntity.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                                estOrdTaxEntity.setOrgId(orgId);
                                estOrdTaxEntity.setDeviceCreatedDate(new Date());
                                newEstOrdTaxEntityList.add(estOrdTaxEntity);
                            }
                        }
                    }
                }

                //List of other charge tax
                List<EstOtherChargeEntity> deleteEstOtherChargeEntityList = (List<EstOtherChargeEntity>) ((ArrayList) estimateAllData.getEstOtherChargeEntitiesList()).clone();
                List<EstOtherChargeEntity> newEstOtherChargeEntityList = new ArrayList<>();
                List<EstOtherChargeEntity> updateOtherChargeEntityList = new ArrayList<>();
                // Charges follow the same rule as taxes: a match is kept only while its amount is
                // above zero, and unmatched positive charges are added as new rows.
                if (Utils.isObjNotNull(otherChargeEntity.getValue())) {
                    for (OtherChargeEntity otherChargeEntity1 : otherChargeEntity.getValue()) {
                        boolean isFoundNotMatchedCharge = true;
                        for (EstOtherChargeEntity estOtherChargeEntity : estimateAllData.getEstOtherChargeEntitiesList()) {
                            if (otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                if (otherChargeEntity1.getChargeAmount() > 0) {
                                    estOtherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity1.getChargeAmount(), 11));
                                    updateOtherChargeEntityList.add(estOtherChargeEntity);
                                    deleteEstOtherChargeEntityList.remove(estOtherChargeEntity);
                                }
                                isFoundNotMatchedCharge = false;
                                break;
                            }
                        }
                        if (isFoundNotMatchedCharge) {
                            if (otherChargeEntity1.getChargeAmount() > 0) {
                                EstOtherChargeEntity estOtherChargeEntity = new EstOtherChargeEntity();
                                estOtherChargeEntity.setChargeAmount(otherChargeEntity1.getChargeAmount());
                                estOtherChargeEntity.setOtherChargeName(otherChargeEntity1.getOtherChargeName());
                                estOtherChargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry());
                                estOtherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "EstOtherChargeEntity"));
                                estOtherChargeEntity.setAccountType(1);
                                estOtherChargeEntity.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                                estOtherChargeEntity.setOrgId(orgId);
                                estOtherChargeEntity.setDeviceCreatedDate(new Date());
                                estOtherChargeEntity.setServerCreatedDate(new Date());
                                newEstOtherChargeEntityList.add(estOtherChargeEntity);
                            }
                        }
                    }
                }
                // All child rows and the discount are deleted before the estimate and the kept
                // lists are inserted again.
                database.estimateDao().deleteEstimateProductByEstimateKey(estimateEntity.getUniqueEstimateId());
                database.estimateDao().deleteAllTaxFromParent(estimateEntity.getUniqueEstimateId());
                database.estimateDao().deleteDiscountFromParent(estimateEntity.getUniqueEstimateId());
                database.estimateDao().deleteAllOtherChargeFromParent(estimateEntity.getUniqueEstimateId());
                database.estimateDao().insert(estimateEntity);
                database.estimateDao().insertEstimateProduct(updateEstProdEntityList);
                database.estimateDao().insertEstimateProduct(newEstProdEntityList);
                database.estimateDao().insertEstimateTax(newEstOrdTaxEntityList);
                database.estimateDao().insertEstimateTax(updateEstOrdTaxEntityList);
                database.estimateDao().insertEstimateOtherCharge(newEstOtherChargeEntityList);
                database.estimateDao().insertEstimateOtherCharge(updateOtherChargeEntityList);
                EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
                // The stored discount row, or a new one when none existed, is rewritten only for a
                // positive discount; otherwise the delete above leaves the estimate with no
                // discount row.
                if (discount1 > 0) {
                    if (estDiscEntity == null) {
                        estDiscEntity = new EstDiscEntity();
                        estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(mApplication, "EstDisEntity"));
                        estDiscEntity.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                        estDiscEntity.setOrgId(orgId);
                        estDiscEntity.setDeviceCreatedDate(new Date());
                        estDiscEntity.setServerModifiedDate(new Date());
                    }
                    estDiscEntity.setDiscAmount(discAmount);
                    estDiscEntity.setCalculatedDiscount(discount1);
                    estDiscEntity.setDiscPercentage(discountPercent);
                    estDiscEntity.setDiscFlag(getDiscountTypeFlag());
                    estDiscEntity.setPushFlag(2);
                    database.estimateDao().insertEstimateDiscount(estDiscEntity);
                }
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                // Attachments are reconciled against the estimate's key using the keep and delete
                // lists.
                attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete, estimateEntity.getUniqueEstimateId(), Constance.ATTACHMENT_TYPE_ESTIMATE);
                //Add Signature Data
                try {
                    // The current signature row is always written. When its file name differs from
                    // the old one, the old file is deleted and the new file moved from temp; when
                    // there was no old signature, the file is just moved.
                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                        AttachmentEntity entity = getSignatureDetailsNew();
                        entity.setUniqueFKeyHolder(estimateEntity.getUniqueEstimateId());
                        entity.setOrgId(orgId);
                        database.attachmentDao().insert(entity);
                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            if (Utils.isObjNotNull(getSignatureDetails())) { // old available
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName()) && !getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) { // New One
                                    //delete the old one
                                    File oldAttachedFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                    if (oldAttachedFile.exists())
                                        oldAttachedFile.delete();
                                    //Move the file from temp folder to Attachment folder
                                    File touchedFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), touchedFile);
                                }
                            } else {// previous not available newly added.
                                File existingSignatureFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), existingSignatureFile);
                            }
                        }
                    } else {
                        // With no current signature but an old one on record, the old file and its
                        // row are both deleted.
                        if (Utils.isObjNotNull(getSignatureDetails())) {
                            if (Utils.isStringNotNull(getSignatureDetails().getFileName())) { // old File available
                                //delete the old one;
                                File oldAttachedFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                if (oldAttachedFile.exists())
                                    oldAttachedFile.delete();
                                database.attachmentDao().delete(getSignatureDetails());
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(defaultCallbacks)) {
                        defaultCallbacks.closeModule();
                    }
                });
            }
        }).start();
    }

    /**
     * Deletes the loaded estimate's rows, records the deletion with EntityDeleteRepository,
     * removes the discount, attachments and signature, then shows a message and closes. The
     * message and close run even when nothing was loaded.
     */
    public void deleteEstimate() {
        new Thread(() -> {
            if (Utils.isObjNotNull(estimateAllData)) {
                EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
                EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
                List<EstProdEntity> estProdEntityList = estimateAllData.getEstProdEntitiesList();
                List<EstOrdTaxEntity> estOrdTaxEntityList = estimateAllData.getEstOrdTaxEntitiesList();
                List<EstOtherChargeEntity> estOtherChargeEntityList = estimateAllData.getEstOtherChargeEntitiesList();
                //Delete Estimate, charge, product details
                AccountingAppDatabase.getInstance(mApplication).estimateDao().deleteEstimateProductDiscountTax(estimateEntity, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList);
                AccountingAppDatabase.getInstance(mApplication).estimateDao().deleteEstimateProductDiscountTax(estimateEntity, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntityList);
                EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(mApplication);
                entityDeleteRepository.deleterRecordEntry(estimateEntity.getUniqueEstimateId(), 16);
                if (Utils.isObjNotNull(estDiscEntity)) {
                    AccountingAppDatabase.getInstance(mApplication).estimateDao().deleteEstimateDiscount(estDiscEntity);
                }
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList, estimateAllData.getEstOrdAttachmentList());
                if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    //Delete the Signature Files
                    File oldAttachedFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                    if (oldAttachedFile.exists())
                        oldAttachedFile.delete();
                    database.attachmentDao().delete(getSignatureDetails());
                }
            }
            mHandler.post(() -> {
                defaultCallbacks.showMessage(R.string.estimate_deleted);
                defaultCallbacks.closeModule();
            });
        }).start();
    }

    /**
     * Product totals minus bill discount plus exclusive bill taxes plus other charges. Example:
     * 1000 − 100 + 45 + 20 = 965.
     */
    public double calculateBalance() {
        return Utils.roundOffByType((calculateProductTotal() - calculateDiscount() + calculateTaxExclusive() + calculateOtherCharge()), 11);
    }

    /**
     * Requires a client and at least one line, showing a message for the first missing one.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(clientEntity)) {
            defaultCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        }

        List<ProductEntity> list = liveDataProductEntity.getValue();

        if (!Utils.isObjNotNull(list) || list.isEmpty()) {
            defaultCallbacks.showMessage(R.string.msg_select_products);
            return false;
        }
        return true;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity mDeviceSettingEntity) {
        this.deviceSettingEntity = mDeviceSettingEntity;
    }

    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {
        return allClientEntity;
    }

    /**
     * Function to get the estimate No.
     */
    public String getEstimateNo() {
        return estimateNo;
    }

    /**
     * Function to set the estimate No.
     */

    public void setEstimateNo(String estimateNo) {
        this.estimateNo = estimateNo;
    }

    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }

    public MutableLiveData<String> getDuplicateEstimateUniqueId() {
        return estimateDuplicateUniqueId;
    }

    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean getIsEditMode() { // return true in Edit mode and false in normal mode
        return isEditMode;
    }

    public MutableLiveData<EstimateEntity> getEditModeEvent() {
        return editModeEvent;
    }

    public void setTermsAndConditionList(List<String> termsAndConditionList) {
        this.liveDatatermAndConditionList.postValue(termsAndConditionList);
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }

    /**
     * Same formula as calculateBalance; it is the amount stored on the estimate.
     */
    public double calculateTotalAmount() {
        return Utils.roundOffByType((calculateProductTotal() - calculateDiscount() + calculateTaxExclusive() + calculateOtherCharge()), 11);
    }

    /**
     * Rejects a negative total, e.g. a fixed discount of 1200 on 1000 of products, with a toast.
     */
    public boolean isValidInvoiceAmount() {
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(mApplication, mApplication.getString(R.string.negative_balance_for_discount));
            return false;
        }
        return true;
    }

    /**
     * Net effect of bill taxes and discount, e.g. 45 − 100 = −55.
     */
    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType((calculateTaxExclusive() - calculateDiscount()), 11);
    }

    /**
     * Mode 0 takes the percentage of the product total, e.g. 1000 × 10 / 100 = 100; any other mode
     * uses the fixed amount.
     */
    public double calculateDiscount() {
        double discount = 0.0;
        discount = discountTypeFlag == 0 ? Utils.roundOffByType((calculateProductTotal() * getDiscountPercentage() / 100), 11) : getDiscountAmount();
        return Utils.roundOffByType(discount, 11);
    }

    /**
     * Sums selected exclusive bill taxes, each on the product total after the bill discount, and
     * stores every amount on its tax entity so saving can record it. Inclusive taxes add nothing
     * here.
     */
    public double calculateTaxExclusive() {
        double invoiceTaxAmount = 0.0;
        try {
            if (Utils.isObjNotNull(invoiceTaxEntity.getValue())) {
                for (TaxEntity item : invoiceTaxEntity.getValue()) {
                    if (item.isTaxSelected()) {
                        if (item.getTaxInclExcl() == 0) {
                            // Example: (1000 − 100) × 5 / 100 = 45.
                            double tax = Utils.roundOffByType(((calculateProductTotal() - calculateDiscount()) * item.getPercentage() / 100), 11);
                            item.setCalculateTax(tax);
                            invoiceTaxAmount += tax;
                        }
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(invoiceTaxAmount, 11);
    }

    /**
     * Only positive charges count; each is rounded before summing.
     */
    public double calculateOtherCharge() {
        double chargeAmount = 0.0;
        List<OtherChargeEntity> otherChargeEntities = otherChargeEntity.getValue();
        if (otherChargeEntities != null) {
            try {
                for (OtherChargeEntity item : otherChargeEntities) {
                    if (item.getChargeAmount() > 0) {
                        double chargeValue = Utils.roundOffByType(item.getChargeAmount(), 11);
                        chargeAmount = chargeAmount + chargeValue;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(chargeAmount, 11);
    }


    /**
     * Sums the stored line totals, which already include line discounts and exclusive line taxes.
     */
    public double calculateProductTotal() {
        double productTotalAmount = 0.0;
        if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
            for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                productTotalAmount = productTotalAmount + productEntity.getTotal();
            }
        }
        return Utils.roundOffByType(productTotalAmount, 11);
    }

    /**
     * Rebuilds form lines from saved rows on a worker thread, starting from each line's master
     * product and overlaying the saved quantity, rate, description, discount and applied taxes.
     * Lines whose product no longer exists are dropped, and the result replaces the current line
     * list.
     */
    public void setProductDetails(List<EstProdEntity> estimateProductList) {
        new Thread(() -> {
            List<ProductEntity> productEntityList = new ArrayList<>();
            for (int i = 0; i < estimateProductList.size(); i++) {
                ProductEntity productEntity;
                productEntity = database.productDao().getProductEntityByUniqueKey(estimateProductList.get(i).getUniqueFKProduct());
                if (productEntity != null) {
                    // Keeping the saved row key lets updateEstimate update this row instead of
                    // inserting a new one.
                    productEntity.setProdUniqueKeyInOtherTable(estimateProductList.get(i).getUniqueKeyEstProdEntity());
                    productEntity.setQty(estimateProductList.get(i).getQty());
                    productEntity.setDescription(estimateProductList.get(i).getDescription());
                    productEntity.setRate(estimateProductList.get(i).getRate());
                    productEntity.setDiscountAmount(estimateProductList.get(i).getDiscountAmount());
                    productEntity.setDiscountPercent(estimateProductList.get(i).getDiscountPercentage());
                    productEntity.setDiscountFlag(estimateProductList.get(i).getDiscountFlag());
                    List<TaxEntity> taxEntities = Utils.getLineItemTaxList(estimateProductList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(taxEntities);
                    double price = Utils.roundOffByType(estimateProductList.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(estimateProductList.get(i).getQty(), 12);
                    double taxAmt = 0.0;
                    for (int j = 0; j < taxEntities.size(); j++) {
                        if (taxEntities.get(j).getTaxInclExcl() == 0) {
                            double tax = taxEntities.get(j).getCalculateTax();
                            taxAmt += tax;
                        }
                    }
                    // The total uses the saved tax amounts, not the percentages. Example: rate 50,
                    // qty 4, discount 10 and a saved exclusive tax of 19 give 200 − 10 + 19 = 209.
                    double finalAmount = (Utils.roundOffByType(price * qty, 11)) - estimateProductList.get(i).getDiscountAmount() + Utils.roundOffByType(taxAmt, 11);
                    productEntity.setTotal(finalAmount);
                    productEntityList.add(productEntity);
                }
            }
            liveDataProductEntity.postValue(productEntityList);
        }).start();
    }

    /**
     * Tax on the product total after the bill discount, e.g. 5 percent of 900 gives 45.
     */
    public double calculateTaxItem(double percentage, int position) {
        double taxAmount = Utils.roundOffByType(((calculateProductTotal() - calculateDiscount()) * percentage / 100), 11);
        return taxAmount;
    }

    /**
     * Same checks as isValid, with messages worded for PDF creation.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(clientEntity)) {
            defaultCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }
        if ((!Utils.isObjNotNull(liveDataProductEntity.getValue())) || (liveDataProductEntity.getValue().isEmpty())) {
            defaultCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
        return true;
    }

    /**
     * This Method will fetch all default TC data from the database
     */
    public void getAllDefaultTandCList() {
        // Posts the default terms for the organisation as plain strings; when the DAO returns
        // null, nothing is posted and the current terms stay.
        final long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0l);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> termsAndConditionEntityList = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                if (Utils.isObjNotNull(termsAndConditionEntityList)) {
                    List<String> stringList = new ArrayList<>();
                    for (TermsAndConditionEntity termsAndConditionEntity : termsAndConditionEntityList) {
                        stringList.add(termsAndConditionEntity.getTermsAndCondition());
                    }
                    liveDatatermAndConditionList.postValue(stringList);
                }
            }
        }).start();

    }

    public void setEstimateAllData(EstimateAllData estimateAllData) {
        this.estimateAllData = estimateAllData;
    }

    /**
     * Loads an estimate with all child rows on a worker thread, restores custom fields, tax
     * choices and other charges from it, posts the data, and reads the linked invoice number. In
     * edit mode it also loads the stored signature.
     */
    public void getEstimateAllData(EstimateClientEntity estimateDetails) {
        new Thread(() -> {
            EstimateAllData estimateData = database.estimateDao().getAlldataOfEstimate(estimateDetails.getUniqueEstimateId());
            EstimateEntity estimateEntity = estimateData.getEstimateEntity();

            List<TaxEntity> taxEntityList = new ArrayList<>();
            List<EstOrdTaxEntity> ordTaxEntityList = estimateData.getEstOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estOtherChargeEntityList = estimateData.getEstOtherChargeEntitiesList();
            // Collects the taxes applied on every saved line; restoreTaxSetting uses them to move
            // taxes into the line list.
            for (int i = 0; i < estimateData.getEstProdEntitiesList().size(); i++) {
                List<TaxEntity> lineItemList = Utils.getLineItemTaxList(estimateData.getEstProdEntitiesList().get(i).getAppliedTax());
                taxEntityList.addAll(lineItemList);
            }
            // Marks the estimate as taxed when it has stored bill taxes or any line carries taxes;
            // this never sets the flag back to false.
            if ((Utils.isObjNotNull(estimateData.getEstOrdTaxEntitiesList())) && (estimateData.getEstOrdTaxEntitiesList().size() > 0) || (taxEntityList.size() > 0))
                hasTax = true;

            List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
            if (Utils.isObjNotNull(estimateEntity) && Utils.isObjNotNull(estimateEntity.getUserCustomFields())) {
                try {
                    // Each array element is an object whose keys are field names, e.g.
                    // [{"Site":"North"}]. A parse error prints the stack and posts nothing.
                    JSONArray customFieldList = new JSONArray(estimateEntity.getUserCustomFields());
                    for (int i = 0; i < customFieldList.length(); i++) {
                        JSONObject object = customFieldList.getJSONObject(i);
                        Iterator<String> keysToCopyIterator = object.keys();
                        while (keysToCopyIterator.hasNext()) {
                            String key = keysToCopyIterator.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(key);
                            invoiceCustomFieldModel.setFieldValue(object.get(key).toString());
                            invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                        }

                    }
                    invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Restoring relies on the tax and charge LiveData already holding the lists loaded by
            // getAllEstimateData; while their values are null, taxes are not reclassified and
            // charges are not restored.
            restoreTaxSetting(ordTaxEntityList, taxEntityList);
            List<OtherChargeEntity> previousOtherChargeList = Utils.convertIntoOtherChargeEntity(estOtherChargeEntityList);
            restoreOtherCharge(previousOtherChargeList);

            estimateAllDataMutableLiveData.postValue(estimateData);
            if (Utils.isStringNotNull(estimateDetails.getUniqueFKSales())) {
                String invNo = database.estimateDao().getInvoiceNoByUniqueInvoiceKey(estimateDetails.getUniqueFKSales());
                invoiceRefNo = invNo;
            }
            // The stored signature is also set as the current one, so saving without changes
            // writes it back.
            if (getIsEditMode()) {
                signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(estimateDetails.getUniqueEstimateId());
                setSignatureUpdateDetails(signatureDetails);
            }
        }).start();
    }

    /**
     * Adjusts the current tax lists in place to match a saved estimate. Taxes used on lines that
     * sit in the bill list move to the line list, and taxes saved on the bill that sit in the line
     * list move to the bill list. Then all taxes are enabled, line taxes get applicable-on 1, and
     * bill taxes get 0 and are deselected.
     */
    private void restoreTaxSetting(List<EstOrdTaxEntity> estOrdTaxEntity, List<TaxEntity> productLevelTax) {
        List<TaxEntity> mLineItemTaxesList = lineItemTaxEntity.getValue();
        List<TaxEntity> mBillTaxesList = invoiceTaxEntity.getValue();

        if ((mLineItemTaxesList != null) && (mBillTaxesList != null)) {
            List<TaxEntity> lineItemTaxEntityList = new ArrayList<>();
            List<TaxEntity> invoiceTaxEntityList = new ArrayList<>();
            // Removing while iterating needs the index to step back so the next element is
            // checked.
            for (int a = 0; a < productLevelTax.size(); a++) {
                for (int b = 0; b < mBillTaxesList.size(); b++) {
                    if (productLevelTax.get(a).getUniqueKeyTaxAccountEntry().equals(mBillTaxesList.get(b).getUniqueKeyTaxAccountEntry())) {
                        mBillTaxesList.get(b).setTaxDisable(false);
                        lineItemTaxEntityList.add(mBillTaxesList.get(b));
                        mBillTaxesList.remove(b);
                        b--;
                    }
                }
            }
            for (int a = 0; a < estOrdTaxEntity.size(); a++) {
                for (int b = 0; b < mLineItemTaxesList.size(); b++) {
                    if (estOrdTaxEntity.get(a).getUniqueFKTaxAccountEntry().equals(mLineItemTaxesList.get(b).getUniqueKeyTaxAccountEntry())) {
                        mLineItemTaxesList.get(b).setTaxDisable(false);
                        invoiceTaxEntityList.add(mLineItemTaxesList.get(b));
                        mLineItemTaxesList.remove(b);
                        b--;
                    }
                }
            }
            mLineItemTaxesList.addAll(lineItemTaxEntityList);
            mBillTaxesList.addAll(invoiceTaxEntityList);
            // Line taxes take the inclusive/exclusive mode the saved lines used.
            for (int a = 0; a < productLevelTax.size(); a++) {
                for (int b = 0; b < mLineItemTaxesList.size(); b++) {
                    if (productLevelTax.get(a).getUniqueKeyTaxAccountEntry().equals(mLineItemTaxesList.get(b).getUniqueKeyTaxAccountEntry())) {
                        mLineItemTaxesList.get(b).setTaxInclExcl(productLevelTax.get(a).getTaxInclExcl());
                    }
                }
            }
        }
        if ((mLineItemTaxesList != null) && (mBillTaxesList != null)) {
            for (int a = 0; a < mLineItemTaxesList.size(); a++) {
                mLineItemTaxesList.get(a).setTaxDisable(false);
                mLineItemTaxesList.get(a).setTaxApplicableOn(1);
            }
            for (int a = 0; a < mBillTaxesList.size(); a++) {
                mBillTaxesList.get(a).setTaxDisable(false);
                mBillTaxesList.get(a).setTaxSelected(false);
                mBillTaxesList.get(a).setTaxApplicableOn(0);
            }
        }
        // The same list objects are posted back so observers redraw.
        lineItemTaxEntity.postValue(mLineItemTaxesList);
        invoiceTaxEntity.postValue(mBillTaxesList);
    }

    /**
     * Replaces each current charge with the saved charge that has the same account key, keeping
     * the current account name and flagging zero amounts. The list is posted even when unchanged
     * or null.
     */
    private void restoreOtherCharge(List<OtherChargeEntity> previousCharge) {
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if ((Utils.isObjNotNull(previousCharge)) && (Utils.isObjNotNull(otherChargeEntityList))) {
            for (int a = 0; a < otherChargeEntityList.size(); a++) {
                for (int b = 0; b < previousCharge.size(); b++) {
                    if (otherChargeEntityList.get(a).getUniqueKeyOtherChargeAccountEntry().equals(previousCharge.get(b).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity onChargeEntity = previousCharge.get(b);
                        onChargeEntity.setOtherChargeName(otherChargeEntityList.get(a).getOtherChargeName());
                        if ((previousCharge.get(b).getChargeAmount() == 0.0)) {
                            onChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            onChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherChargeEntityList.set(a, onChargeEntity);
                    }
                }
            }
        }
        otherChargeEntity.postValue(otherChargeEntityList);
    }

    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }

    /**
     * Refreshes the numbering settings from the application when device settings exist, then saves
     * a copy as a new estimate with its own key.
     */
    public void createDuplicateEstimate() {

        if (Utils.isObjNotNull(deviceSettingEntity)) {
            setFormatNameSettings(AccountingApplication.getInstance().getFormatNo());
        }
        saveEstimate(true);
    }

    /**
     * A null list yields a new empty list that is not stored, so changes to it are lost unless
     * passed to setAttachmentEntitiesList.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
            return attachmentEntitiesList;
        return new ArrayList<>();
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> mOldAttachmentList) {
        this.attachmentListToDelete = mOldAttachmentList;
    }

    public AttachmentEntity getSignatureDetails() {
        return this.signatureDetails;

    }

    public void setSignatureDetails(AttachmentEntity signatureEntity) {
        this.signatureDetails = signatureEntity;
    }

    public void setSignatureUpdateDetails(AttachmentEntity signatureEntity) {
        this.signatureDetailsNew = signatureEntity;
    }

    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public Date getPoDate() {
        return poDate;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }

    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }

    public int getDiscountOnFlag() {
        return this.discountOnFlag;
    }

    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setLineItemDiscountPercentage(double lineItemDiscountPercentage) {
        this.lineItemDiscountPercentage = lineItemDiscountPercentage;
    }

    public void setLineItemDiscountAmount(String lineItemDiscountAmount) {

        this.lineItemDiscountAmount = 0d;
        if (Utils.isObjNotNull(lineItemDiscountAmount)) {
            this.lineItemDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemDiscountAmount, 11);
        }
    }

    public void setDiscountTypeFlag(int isPercentDiscount) {
        this.discountTypeFlag = isPercentDiscount;
    }

    public HashSet<TaxEntity> getAllTaxEntityList() {
        return allTaxEntityList;
    }

    /**
     * Builds a TaxAndDiscountUtility from the current lines, the bill discount and discount-on
     * flag, only the selected bill taxes, and only charges above zero.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        List<TaxEntity> taxEntityList = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int t = 0; t < invoiceTaxEntity.getValue().size(); t++) {
                if (invoiceTaxEntity.getValue().get(t).isTaxSelected()) {
                    taxEntityList.add(invoiceTaxEntity.getValue().get(t));
                }
            }
        }
        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int o = 0; o < otherChargeEntity.getValue().size(); o++) {
                if (otherChargeEntity.getValue().get(o).getChargeAmount() > 0) {
                    otherChargeEntityList.add(otherChargeEntity.getValue().get(o));
                }
            }
        }


        taxAndDiscountUtility.initializeUtils(getLiveDataSelectedProductEntity().getValue(), calculateDiscount(), getDiscountPercentage(), getDiscountOnFlag(), taxEntityList, true, 0.0, otherChargeEntityList, 333);

        return taxAndDiscountUtility;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFieldModel() {
        return invoiceCustomFieldModel;
    }

    /**
     * Serializes custom fields as a JSON array with one single-key object per field, e.g.
     * [{"Site":"North"}]. Fields with empty or null values are left out, and a missing or empty
     * list gives an empty string.
     */
    public String convertCustomFieldArrayListTostring() {
        String userCustomFields = "";
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = this.invoiceCustomFieldModel.getValue();
        if ((invoiceCustomFieldModelList != null) && (invoiceCustomFieldModelList.size() > 0)) {
            JSONArray jsonArray = new JSONArray();

            for (InvoiceCustomFieldModel invoiceCustomFieldModel : invoiceCustomFieldModelList) {

                JSONObject jsonObject = new JSONObject();
                String value = "";
                try {
                    if (invoiceCustomFieldModel.getFieldValue() != null) {
                        value = invoiceCustomFieldModel.getFieldValue();
                    } else {
                        value = "";
                    }
                    jsonObject.put(invoiceCustomFieldModel.getFieldName(), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty values are skipped so blank fields are not stored.
                if (!value.isEmpty()) {
                    jsonArray.put(jsonObject);
                }

            }
            userCustomFields = jsonArray.toString();
        }
        return userCustomFields;
    }

    /**
     * Merges the form's custom fields with the names configured in device settings, then posts
     * them sorted by name. Fields with a value are kept; configured names not already kept are
     * added without a value. Example: current {Site: North, Job: blank} with settings [Job, Site]
     * gives Job blank and Site North.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = this.invoiceCustomFieldModel.getValue();
        if (!Utils.isObjNotNull(invoiceCustomFieldModelList))
            invoiceCustomFieldModelList = new ArrayList<>();

        List<InvoiceCustomFieldModel> removeInvoiceCustomFieldModelList = new ArrayList<>();
        if ((invoiceCustomFieldModelList != null) && (invoiceCustomFieldModelList.size() > 0)) {
            for (InvoiceCustomFieldModel invoiceCustomFieldModel : invoiceCustomFieldModelList) {
                // Only filled fields survive, so a filled field whose name was removed from
                // settings still stays on the form.
                if (invoiceCustomFieldModel.getFieldValue() != null && !invoiceCustomFieldModel.getFieldValue().isEmpty())
                    removeInvoiceCustomFieldModelList.add(invoiceCustomFieldModel);
            }

        }
        // The setting holds a JSON array of field names.
        if (deviceSettingEntity.getUserCustomFields() != null) {

            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> values = new Gson().fromJson(deviceSettingEntity.getUserCustomFields(), listType);
            for (int a = 0; a < values.size(); a++) {
                boolean isMatch = false;
                for (InvoiceCustomFieldModel invoiceCustomFieldModel : removeInvoiceCustomFieldModelList) {
                    if (invoiceCustomFieldModel.getFieldName().equals(values.get(a))) {
                        isMatch = true;
                    }
                }
                if (!isMatch) {
                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                    invoiceCustomFieldModel.setFieldName(values.get(a));
                    removeInvoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                }
            }
        }
        Collections.sort(removeInvoiceCustomFieldModelList, nameComparatorForCustomFields);
        this.invoiceCustomFieldModel.postValue(removeInvoiceCustomFieldModelList);


    }

    /**
     * This Method loads taxes, other charges, custom fields, clients and products for the estimate screen.
     */
    public void getAllEstimateData() {

        // Loads everything the form needs on one worker thread: tax choices, other charges, custom
        // fields, and client and product LiveData. The initialize event is posted last, so the
        // screen reads the getters for these fields only after it fires.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0l);
                List<TaxAccountDetailEntity> taxTypeDetailList = database.accountsDao().getTaxTypeDetailList(orgId, 1);

                // Both lists come from the same account query, split by applicable-on value.
                List<TaxEntity> mBillTaxesList = getTaxOnBill(taxTypeDetailList);
                List<TaxEntity> mLineItemTaxesList = getTaxOnItem(taxTypeDetailList);
                allTaxEntityList.addAll(mBillTaxesList);
                allTaxEntityList.addAll(mLineItemTaxesList);

                invoiceTaxEntity.postValue(mBillTaxesList);
                lineItemTaxEntity.postValue(mLineItemTaxesList);

                // These run on this worker thread; both read current LiveData values that may not
                // yet reflect earlier postValue calls.
                refreshOtherChargeList();
                refreshCustomFieldList();
                allClientEntity = database.clientsDao().getClientLiveListByType(1);
                allProductsEntity = database.productDao().getAllProductEntityList(0);
                allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);
                initializeEvent.postValue(true);
            }
        }).start();
    }

    public MutableLiveData<Boolean> getInitializeCallback() {
        return initializeEvent;
    }

    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        // Returns a new empty map when features have not been loaded.
        return enableDisableHashMap == null ? new HashMap<Integer, CustomDashboardModel>() : enableDisableHashMap;
    }

    /**
     * This method will clear all initially check tax
     */
    public void clearAllInitiallyCheckTax() {

        // Deselects every bill and line tax in place without posting, so observers are not
        // notified until the lists are posted again.
        if (invoiceTaxEntity.getValue() != null) {
            for (int t = 0; t < invoiceTaxEntity.getValue().size(); t++) {
                invoiceTaxEntity.getValue().get(t).setTaxSelected(false);
            }
        }

        if (lineItemTaxEntity.getValue() != null) {
            for (int a = 0; a < lineItemTaxEntity.getValue().size(); a++) {
                lineItemTaxEntity.getValue().get(a).setTaxSelected(false);
            }
        }

    }
    /**
     * Set to true to keep the numbering counter from advancing on the next save.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange=oneTimeTransactionNoChange;

    }
}
