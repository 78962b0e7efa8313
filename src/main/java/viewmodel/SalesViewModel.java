package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import app.listeners.NavigationActions;
import app.listeners.TextProvider;

/**
 * Holds the state of a sales form. As an AndroidViewModel it keeps the Application rather than an
 * Activity, so it can outlive configuration changes without holding a screen.
 */
public class SalesViewModel extends AndroidViewModel {
    private double receivedAmount;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private String selectedAccountKey;
    private Date fromDate;
    private Date toDate;
    private List<ListItemCustomFieldModel> listItemCustomFields;
    private double discountAmount;
    private double taxAmount;
    private AttachmentEntity primaryAttachment;
    private AttachmentEntity secondaryAttachment;
    private double subTotalAmount;
    private double totalAmount;
    private Date invoiceDate;
    private List<OrderProdEntity> orderProducts;
    private Date dueDate;
    private int selectedPosition;
    private int discountType;
    private HashMap<Integer, CustomDashboardModel> customDashboardMap;
    private boolean isTaxInclusive;
    private boolean isDiscountEnabled;
    private String invoiceNumber;
    private int linkAccessIndex;
    private boolean editMode;
    private Context context;
    private double creditAmount;
    private double debitAmount;
    private boolean isFormValid;
    private SalesAllData salesAllData;
    private AccountsEntity selectedAccount;
    private List<AccountsEntity> accountsList;
    private LiveData<List<ClientEntity>> clientsLiveData;
    private AccountsEntity paymentAccount;
    private SalesEntity salesEntity;
    private LiveData<List<ProductEntity>> availableProductsLiveData;
    private LiveData<List<ProductCategoryEntity>> productCategoriesLiveData;
    private LiveData<List<ProductEntity>> filteredProductsLiveData;
    private NavigationActions view;
    private ClientEntity selectedClient;
    private List<AttachmentEntity> attachments;
    private ClientEntity previousClient;
    private List<AttachmentEntity> deletedAttachments;
    private TextProvider textProvider;
    private boolean recordPayment;
    private DeviceSettingEntity deviceSetting;
    private FormatNoEntity formatNo;
    /**
     * Defaults to on, so a new form recalculates totals without being switched on first.
     */
    private boolean autoCalculate = true;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();
    private final MutableLiveData<Integer> itemCount = new MutableLiveData<>();
    private final MutableLiveData<List<String>> taxKeysLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private boolean isFirstLoad = true;
    private boolean loading = false;
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> selectedListItemCustomFields = new MutableLiveData<>();
    private List<TaxEntity> taxList = new ArrayList<>();
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();
    private double additionalAmount = 0.0;
    private int discountTypeIndex = 0;
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private boolean advanceAvailable = false;
    private double roundOffAmount = 0.0;
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> salesEntityLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deleteResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesAllData> salesAllDataLiveData = new MutableLiveData<>();
    private String additionalInfo = "";
    private boolean isEditable = true;
    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();
    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();
    private String notesText = "";
    private String termsText = "";
    private String referenceText = "";
    private String shippingText = "";
    private String billingText = "";
    private final MutableLiveData<List<AccountsEntity>> paymentAccountsLiveData = new MutableLiveData<>();
    private double adjustmentAmount = 0.0;
    private String salesUniqueKey = "";
    private boolean isFetching = false;
    private double previousBalance = 0.0;
    private double dueAmount = 0.0;
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    public boolean hasTax = false;
    public boolean isLoadingAccounts = false;
    public boolean hasReturns = false;
    public boolean isLoadingProducts = false;
    public String customerNote = "";
    public String clientKey = "";
    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetailsLiveData = new MutableLiveData<>();
    private String searchText = "";
    private boolean hasChanges = false;
    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();
    /**
     * This starts as FALSE so early observers see a non-null value. The other MutableLiveData
     * fields start out holding null.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    private boolean isSaving = false;
    private final Comparator<TaxEntity> taxComparator = (entity, entity1) -> compareTaxNames(entity, entity1);
    private final Comparator<OtherChargeEntity> otherChargeComparator = (entity, entity1) -> compareOtherChargeNames(entity, entity1);
    private final Comparator<InvoiceCustomFieldModel> invoiceCustomFieldComparator = (model, model1) -> compareInvoiceCustomFieldNames(model, model1);
    private final Comparator<ListItemCustomFieldModel> listItemCustomFieldComparator = (model, model1) -> compareListItemCustomFieldNames(model, model1);
    private final Application application;
    private final Handler handler;
    private final DbGenericEntry dbGenericEntry;
    private final Gson gson;
    private final AccountingAppDatabase database;
    private final long organisationId;

    /**
     * The organisation id is read from preferences once, here. It falls back to 0 when the
     * preference is absent, and later changes to the preference do not reach this instance.
     */
    public SalesViewModel(Application app) {
        super(app);
        this.application = app;
        // The no-argument Handler binds to the constructing thread's Looper, so this view model
        // must be created on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.dbGenericEntry = new DbGenericEntry();
        this.gson = new Gson();
        this.database = AccountingAppDatabase.getInstance(app);
        this.organisationId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    // True when payments are being recorded and the linked payments do not cover the invoices.
    private boolean hasUnpaidBalance() {
        // The balance is read once, and its sign drives both exits. A negative balance can return
        // true early, and the later check needs a positive one.
        double balanceAmount = getBalanceAmount();
        Object paymentLinkOptions = getPaymentLinkOptionsLiveData().getValue();
        boolean hasUnpaid = false;
        // All three conditions must hold, so the result is false when payments are not being
        // recorded or when no options have been posted yet.
        if (paymentLinkOptions != null && paymentLinks2 != null && recordPayment) {
            // Any option combined with a negative balance counts as unpaid at once, whatever the
            // sums below come to.
            if (getPaymentLinkOptionsLiveData().getValue().size() > 0 && balanceAmount < 0.0) {
                return true;
            }

            // Calculate total invoice amount
            double totalInvoice = 0.0;
            // An empty paymentLinks2 leaves this at 0. The strict comparison below can then never
            // be true, so the method returns false.
            for (int i = 0; i < paymentLinks2.size(); i++) {
                totalInvoice += paymentLinks2.get(i).getInvoiceAmount();
            }

            // Calculate total of the linked payment options
            double totalReceived = 0.0;
            // The options are summed through getInvoiceAmount as well, and this total stands for
            // the amount received against the invoices.
            for (int i = 0; i < getPaymentLinkOptionsLiveData().getValue().size(); i++) {
                totalReceived += getPaymentLinkOptionsLiveData().getValue().get(i).getInvoiceAmount();
            }

            // Both comparisons are strict. For example, invoices of 500 against options of 300
            // with a balance of 200 give true. The same sums with a balance of 0 give false, and
            // equal totals always give false.
            if (totalInvoice > totalReceived && balanceAmount > 0.0) {
                hasUnpaid = true;
            }
        }
        return hasUnpaid;
    }

    /**
     * This relies on the navigation listener being set, because nothing here checks it for null.
     */
    private void showErrorMessage() {
        view.onTabSelected(2131888108);
    }
}
