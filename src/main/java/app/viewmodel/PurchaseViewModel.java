package app.viewmodel;

import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.NavigationActions;

/**
 * Holds the purchase screen state, loads taxes, accounts, custom fields and stock into LiveData,
 * and deletes a purchase together with its dependent rows.
 */
public class PurchaseViewModel extends AndroidViewModel {
    private static final String TAG = "a9";
    private final Application application;
    private final Handler handler;
    private final DbGenericEntry dbGenericEntry;
    NavigationActions navigationActions;
    private long organisationId;
    private final AccountingAppDatabase database;
    private final Gson gson;
    private Context context;

    // User Interface Data
    private String purchaseKey;
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    private LiveData<List<ClientEntity>> clientList;
    private LiveData<List<ProductEntity>> activeProducts;
    private LiveData<List<ProductEntity>> filteredProducts;
    private final MutableLiveData<List<TaxEntity>> appliedTaxes = new MutableLiveData<>();
    private List<TaxEntity> taxes;
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLive = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private ClientEntity client;
    private AccountsEntity selectedAccount;
    private AttachmentEntity attachment;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> removedAttachments;
    private AttachmentEntity secondAttachment;
    private boolean isAutoCalculate = true;
    private boolean invoiceGenerated = true;
    private List<OrderProdEntity> orderProducts;
    private FormatNoEntity formatNo;
    private String amountText = "";
    private String notes = "";
    private String headerInvoice = "";
    private String footerInvoice = "";
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private final MutableLiveData<List<AccountsEntity>> accountsData = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveCompleted = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> linkedPayments = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetails = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> itemCustomFields = new MutableLiveData<>();
    private List<ListItemCustomFieldModel> itemCustomFieldList;
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();

    private Date createDate;
    private Date dueDate;
    private DeviceSettingEntity deviceSetting;
    private PurchaseEntity purchase;
    private PurchaseAllData purchaseData;
    private final MutableLiveData<PurchaseEntity> purchaseLive = new MutableLiveData<>();
    private final MutableLiveData<PurchaseEntity> purchaseUpdate = new MutableLiveData<>();
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    private double discountAmount = 0;
    private double adjustedAmount = 0;
    private boolean isItemsModified = false;
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    private double adjustment;
    private double totalDiscount;
    private double itemsTotal;
    private double taxTotal;
    private double previousAmount;
    private double newAmount;
    private List<PaymentLinkModel> paymentLinkList = new ArrayList<>();
    /**
     * Maps product unique key to remaining quantity; only filled by loadRemainingStock when
     * inventory is enabled.
     */
    private final HashMap<String, Double> amountMap = new HashMap<>();
    private boolean editable;
    private boolean isConverted;
    private boolean isInitialized;
    private boolean isCopy;
    private boolean fromOrderList;
    private int selectedPosition;
    private int openMode;
    private double invoiceBalance = 0;
    private double amountDue = 0;
    private String refNo = "";
    private final MutableLiveData<Boolean> dataChanged = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private boolean isDirty = false;
    private DiscountEntity discount;
    private final MutableLiveData<DiscountEntity> discount2 = new MutableLiveData<>();
    private int discountType = 0;
    public boolean canEdit = false;
    private double roundOffAmount = 0;
    private int roundOffDrCrType = 0;
    private RoundOffEntity roundOff;
    private boolean isInventoryChanged = false;
    public boolean hasLinkedPayments = false;
    private boolean isNewPurchase = false;
    public MutableLiveData<Integer> paymentStatus = new MutableLiveData<>();
    private HashMap<Integer, CustomDashboardModel> customDashboards;

    // Comparators that order entries by name
    private Comparator<TaxEntity> taxComparator = (t1, t2) -> compareTaxByName(t1, t2);
    private Comparator<InvoiceCustomFieldModel> invoiceFieldComparator = (f1, f2) -> compareInvoiceFieldByName(f1, f2);
    private Comparator<ListItemCustomFieldModel> itemFieldComparator = (f1, f2) -> compareItemFieldByName(f1, f2);

    private void showPurchaseDeleted() {
        navigationActions.onTabSelected(2131888020);
        navigationActions.onPageSelected(3);
    }

    /**
     * Deletes nothing when returns exist for this purchase. The ledger, products, entries,
     * charges, taxes, payments and discount go before the purchase row. Payment links are cleared
     * only when purchaseData has been loaded.
     */
    private void deletePurchase() {
        if(checkReturnsExist(purchase.getUniqueKeyPurchase())){
            return;
        }
        String purchaseKey = purchase.getUniqueKeyPurchase();
        String ledgerKey = purchase.getUniqueKeyFKLedger();
        if(purchaseData!=null) {
            // Link rows are deleted first, then the linked payments are removed through
            // RecordDeleter using the same list.
            database.linkWithPaymentDao().deleteLinks(purchaseData.getLinkWithPaymentEntities());
            new RecordDeleter(application).deleteLinkedPayments(purchaseData.getLinkWithPaymentEntities());
        }
        database.ledgerDao().deleteLedger(ledgerKey);
        database.purchaseProductDao().deleteByPurchaseKey(purchaseKey);
        database.ledgerEntryDao().deleteEntries(ledgerKey);
        database.otherChargeDao().deleteByPurchaseKey(purchaseKey);
        database.purchaseTaxDao().deleteByPurchaseKey(purchaseKey);
        database.paymentDao().deleteByLedgerKey(ledgerKey);
        database.discountDao().deleteByLedgerKey(ledgerKey);
        int cnt = database.purchaseDao().deletePurchase(purchaseKey);
        new RecordDeleter(application).deleteRecord(purchaseKey, 6);
        AccountingApplication.getInstance().logEventWithAction("create_purchase", "delete");
        // Inventory recalculation, attachment cleanup and navigation run only when the delete
        // count is not -1.
        if (cnt != -1) {
            // Marks inventory recalculation as not done before scheduling it for this purchase
            // key.
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(
                    application,
                    333,
                    Collections.singletonList(purchaseKey),
                    false,
                    false);
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(attachments, removedAttachments);
            attachmentDbHelper.deleteClientSignature(getAttachment());
            // Navigation is posted to the handler so it runs on the Looper of the thread that
            // built this view model, not on the calling thread.
            handler.post(PurchaseViewModel.this::showPurchaseDeleted);
        }
    }

    public PurchaseViewModel(Application mApplication) {
        super(mApplication);
        application = mApplication;
        // The no-argument Handler binds to the constructing thread's Looper, so the view model
        // must be created on a thread that has one.
        handler = new Handler();

        // Initialize Database
        dbGenericEntry = new DbGenericEntry();
        gson = new Gson();
        database = AccountingAppDatabase.getInstance(mApplication);
        // Falls back to organisation 0 when no organisation id has been stored.
        organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Runs after deviceSetting is read, so the totals update sees the current device settings.
        updateTotalsAsync();
    }

    /**
     * Publishes only when the query returns a list; otherwise termsAndConditions keeps its
     * previous value. setValue must be called on the main thread.
     */
    private void loadTermsAndConditions(long organisationId) {
        List<TermsAndConditionEntity> termsAndConditionEntities = database.termsAndConditionDao().getTerms(organisationId,true);
        if (Utils.isObjNotNull(termsAndConditionEntities)) {
            List<String> terms = new ArrayList<>();
            for(TermsAndConditionEntity termsAndConditionEntity : termsAndConditionEntities){
                terms.add(termsAndConditionEntity.getTermsAndCondition());
            }
            termsAndConditions.setValue(terms);
        }
    }

    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.isInventoryEnable()) {
                // The map is cleared and refilled only when inventory is enabled; otherwise old
                // entries stay. A repeated product key keeps the last quantity read.
                amountMap.clear();
                for (RemainingStockEntity entity : database.stockDao().getRemainingStock(organisationId)) {
                    String productKey = entity.getUniqueKeyProduct();
                    double qty = entity.getRemainingQuantity();
                    amountMap.put(productKey, qty);
                }
            }
        }
    }

    /**
     * False when either payment list is null or the purchase is not from the order list. True when
     * payments are linked and the grand total is negative. Otherwise true only when the summed
     * invoice amounts of paymentLinkList exceed those of the linked payments and the grand total
     * is positive. For example, links of 100 + 50 = 150 against 120 linked with a total of 200
     * gives true; a total of 0 gives false.
     */
    private boolean hasPaymentMismatch() {
        double grandTotal = computeGrandTotal();
        if (getLinkedPayments().getValue() != null && paymentLinkList != null) {
            if (!fromOrderList) {
                return false;
            }
            if (getLinkedPayments().getValue().size() > 0 && grandTotal < 0) {
                return true;
            }
            double totalInvoiceAmount = 0;
            for (int i = 0; i < paymentLinkList.size(); i++) {
                totalInvoiceAmount += paymentLinkList.get(i).getInvoiceAmount();
            }
            double linkedPaymentsAmount = 0;
            for (int i = 0; i < getLinkedPayments().getValue().size(); i++) {
                linkedPaymentsAmount += getLinkedPayments().getValue().get(i).getInvoiceAmount();
            }
            return (totalInvoiceAmount > linkedPaymentsAmount && grandTotal > 0) ;
        }
        return false;
    }

    private void loadTaxAndAccountData(){
        // Reads the organisation id again into a local that hides the field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<TaxAccountDetailEntity> taxAccountDetailEntities = database.accountsDao().getTaxAccounts(organisationId,2);
        List<TaxAccountDetailEntity> taxAccountDetailsEntities1 = database.accountsDao().getTaxAccountsByType(organisationId,1,2);
        // Total taxes are built from the full list before any removal, so only the item taxes lose
        // the type-1 accounts.
        List<TaxEntity> taxEntities = buildTotalTaxes(taxAccountDetailEntities);
        if (fromOrderList) {
            for (int i = 0; i < taxAccountDetailsEntities1.size(); i++) {
                for (int j = 0; j < taxAccountDetailEntities.size(); j++) {
                    if (taxAccountDetailsEntities1.get(i).getUniqueKeyOfAccount().equals(taxAccountDetailEntities.get(j).getUniqueKeyOfAccount())) {
                        // Only the first account with a matching key is removed for each type-1
                        // entry; the break also keeps the index valid after removal.
                        taxAccountDetailEntities.remove(j);
                        break;
                    }
                }
            }
        }
        List<TaxEntity> taxEntityList1 = buildItemTaxes(taxAccountDetailEntities);
        // Each setValue here must run on the main thread.
        taxesLive.setValue(taxEntities);
        appliedTaxes.setValue(taxEntityList1);
        accountsData.setValue(dbGenericEntry.getPurchaseAccount(application));
        loadOtherCharges();
        loadInvoiceCustomFields();
        loadListItemCustomFields();
        clientList = database.clientDao().getClientsByType(2, organisationId);
        activeProducts = database.productDao().getProductsByType(0, organisationId);
        filteredProducts = database.productDao().getProductsByType(1, organisationId);
        // Set last, so observers see true only after every list above has been loaded or assigned.
        saveCompleted.setValue(true);
    }

    /**
     *      Sets canEdit when the dashboard option 110 is hidden and a tax has a percentage
     * @param taxEntities : List of TaxEntities
     */
    private void updateTaxVisibility(List<TaxEntity> taxEntities, List<TaxEntity> appliedTaxes) {
        // Only ever sets canEdit to true and never resets it, so once set it stays true for the
        // life of the view model.
        if (getCustomDashboards().get(110) != null) {
            CustomDashboardModel customDashboardModel = getCustomDashboards().get(110);
            Objects.requireNonNull(customDashboardModel);
            if (!customDashboardModel.isShow()) {
                for (TaxEntity taxEntity : taxEntities) {
                    if (taxEntity.getPercentage() > 0) {
                        canEdit = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity : appliedTaxes) {
                    if (taxEntity.getPercentage() > 0) {
                        canEdit = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Case-sensitive String.compareTo, so uppercase ASCII names sort before lowercase ones. A null
     * name throws.
     */
    private static int compareTaxByName(TaxEntity t1, TaxEntity t2) {
        return t1.getTaxName().compareTo(t2.getTaxName());
    }

    private static int compareInvoiceFieldByName(InvoiceCustomFieldModel f1, InvoiceCustomFieldModel f2) {
        return f1.getFieldName().compareTo(f2.getFieldName());
    }

    private static int compareItemFieldByName(ListItemCustomFieldModel f1, ListItemCustomFieldModel f2) {
        return f1.getFieldName().compareTo(f2.getFieldName());
    }

    /**
     * Copies each model with clone() into a new, detached list
     * @param list to be copied
     * @return list of the copies
     */
    private static List<PaymentLinkModel> copyPaymentLinks(List<PaymentLinkModel> list) {
        // A model whose clone() throws is logged and skipped, so the copy can be shorter than the
        // input. The list is always a new object, so adding or removing entries does not touch the
        // source.
        List<PaymentLinkModel> copyList = new ArrayList<>(list.size());
        for (PaymentLinkModel ple : list) {
            try {
                copyList.add((PaymentLinkModel) ple.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyList;
    }

    private void runInBackground() {
        // savePurchase runs inside one Room transaction, so an exception thrown from it rolls back
        // all of its writes.
        database.runInTransaction(PurchaseViewModel.this::savePurchase);
    }

    private void showFormError() {
        navigationActions.onPageSelected(1);
    }

    private void showSaveError() {
        navigationActions.onTabSelected(2131888108);
    }

}
