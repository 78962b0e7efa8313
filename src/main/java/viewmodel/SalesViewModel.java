/*
 * Holds the editing state of one sales invoice and does the database work around it. The state
 * covers account, client, products, taxes, discount, linked payments and attachments. The database
 * work loads an existing sale and fills in its names, loads the tax, product, client and account
 * lists a form needs, and deletes a sale with its links, product lines, ledger, charges, taxes and
 * journal rows. It also checks the form, takes inclusive taxes out of a product rate, and moves
 * linked payment amounts when the balance changes. Results return through LiveData.postValue or
 * through handler.post, which runs the follow-up on the looper the handler was created on.
 * Messages and page changes go to the NavigationActions in view, and filterUnselectedProducts
 * needs allProducts, which only loadInitialData assigns.
 */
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
import app.accounting.account.RecordDeleter;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Collections;

/**
 * Fields here are shared by the load, calculation, validation and delete methods, and several are
 * written from a background thread and then read in work posted through handler.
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
    private boolean autoCalculate = true;
    /**
     * Products on the invoice; validateInvoice needs it non-empty when withItems is set, and
     * filterUnselectedProducts leaves these products out of its result.
     */
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();
    private final MutableLiveData<Integer> itemCount = new MutableLiveData<>();
    private final MutableLiveData<List<String>> taxKeysLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    /**
     * Reference copy of the payment links. reallocatePayments tops current links up to these
     * amounts or re-adds them, and hasUnpaidBalance sums them against the current links.
     */
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private boolean isFirstLoad = true;
    private boolean loading = false;
    /**
     * Product-level taxes built by loadInitialData, after tax group members are removed when
     * includeTaxFlag is set.
     */
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    /**
     * Invoice-level taxes; calculateProductTotal2 uses only the entries that are both selected and
     * inclusive (getTaxInclExcl() == 1).
     */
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
    /**
     * Products not yet on the invoice, posted by filterUnselectedProducts.
     */
    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();
    /**
     * Starts as FALSE so observers get a defined value before any load; filterUnselectedProducts
     * sets it back to FALSE when it finishes.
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
    /**
     * Read once in the constructor with 0L as the default; loadDefaultClient and loadInitialData
     * read the same preference again rather than use this field.
     */
    private final long organisationId;

    public SalesViewModel(Application app) {
        super(app);
        this.application = app;
        // Created with no looper argument, so handler.post calls run on the looper of the thread
        // that built this view model.
        this.handler = new Handler();
        this.dbGenericEntry = new DbGenericEntry();
        this.gson = new Gson();
        // One shared database instance for the application, used for every DAO call below.
        this.database = AccountingAppDatabase.getInstance(app);
        this.organisationId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    // True when payments are being recorded and the linked payments do not cover the invoices.
    private boolean hasUnpaidBalance() {
        double balanceAmount = getBalanceAmount();
        Object paymentLinkOptions = getPaymentLinkOptionsLiveData().getValue();
        boolean hasUnpaid = false;
        if (paymentLinkOptions != null && paymentLinks2 != null && recordPayment) {
            // An overpaid invoice (negative balance) with any linked payment option counts as
            // unpaid at once, before the totals are compared.
            if (getPaymentLinkOptionsLiveData().getValue().size() > 0 && balanceAmount < 0.0) {
                return true;
            }

            // Calculate total invoice amount
            double totalInvoice = 0.0;
            // Sums the reference amounts from paymentLinks2, the links as they were before
            // reallocation.
            for (int i = 0; i < paymentLinks2.size(); i++) {
                totalInvoice += paymentLinks2.get(i).getInvoiceAmount();
            }

            // Calculate total of the linked payment options
            double totalReceived = 0.0;
            for (int i = 0; i < getPaymentLinkOptionsLiveData().getValue().size(); i++) {
                totalReceived += getPaymentLinkOptionsLiveData().getValue().get(i).getInvoiceAmount();
            }

            // Example: reference links 100 and 50 give 150, current options hold 100, balance is
            // 20, so 150 > 100 and 20 > 0 and the result is true; a zero balance gives false
            // whatever the totals.
            if (totalInvoice > totalReceived && balanceAmount > 0.0) {
                hasUnpaid = true;
            }
        }
        return hasUnpaid;
    }

    /**
     * Has no null check on view, so it must only run once view is set.
     */
    private void showErrorMessage() {
        view.onTabSelected(2131888108);
    }

    /**
     * Invoice custom fields, kept apart from invoiceCustomFieldsLiveData.
     */
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();

    private ClientEntity billingClient;

    /**
     * Chooses what validateInvoice asks for: products on the invoice when true, a non-empty
     * invoiceNote when false.
     */
    private boolean withItems = true;

    /**
     * When 0 and the invoice discount is above zero, calculateProductTotal2 computes inclusive
     * invoice tax with calculateTaxAmount on the gross base; any other value uses
     * calculateInclusiveTax on the amount after product discount.
     */
    private int discountOnFlag;

    /**
     * Amount already paid on the loaded sale, read by loadSalesDetails from the payment links.
     */
    private double paidAmount = 0.0;

    /**
     * Account the invoice posts to; validateInvoice fails first when it is null.
     */
    private AccountsEntity account;

    private String invoiceNote = "";

    /**
     * Assigned by loadDefaultClient on its background thread before onClientLoaded is posted, and
     * checked by validateInvoice.
     */
    private ClientEntity client;

    private List<AccountsEntity> accounts;

    /**
     * Source of the sales and ledger keys that deleteInvoice uses.
     */
    private SalesEntity sales;

    private AttachmentEntity attachment;

    /**
     * Filled by loadSalesDetails; deleteInvoice reads its payment and sales return links and its
     * attachment list from it.
     */
    private SalesAllData salesData;

    /**
     * When set, loadInitialData leaves tax group members out of the product tax list while the
     * invoice tax list still has them.
     */
    private boolean includeTaxFlag;

    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();


    private final MutableLiveData<List<AccountsEntity>> accountsLiveData2 = new MutableLiveData<>();

    /**
     * Posted true at the end of loadInitialData, after all its LiveData fields are assigned.
     */
    private final MutableLiveData<Boolean> enabled2 = new MutableLiveData<>();

    /**
     * Receives the filled-in sale from loadSalesDetails, or null when there is no sales key.
     */
    private final MutableLiveData<SalesAllData> salesDataLiveData = new MutableLiveData<>();

    /**
     * Assigned only by loadInitialData; filterUnselectedProducts calls getValue on it, so it must
     * be assigned first.
     */
    private LiveData<List<ProductEntity>> allProducts;


    /**
     * Run through handler after a successful delete: passes a fixed id to onTabSelected, then
     * moves to page 3.
     */
    private void showDeletedAndExit() {
        view.onTabSelected(2131888022);
        view.onPageSelected(3);
    }


    /**
     * The client query blocks, so it runs on a new thread; loadDefaultClient hands its results
     * back through handler.post.
     */
    private void loadDefaultClientInBackground() {
        new Thread(this::loadDefaultClient).start();
    }


    /**
     * Runs later than it was posted, so view is checked for null before use.
     */
    private void showNoClientMessage() {
        if (Utils.isObjNotNull(view)) {
            view.onTabSelected(2131888117);
        }
    }


    /**
     * Reads clients of the fixed type code 11 for the stored organisation and keeps the first one
     * returned. client is assigned before onClientLoaded is posted so that it can read it; an
     * empty or null list posts the no-client message and leaves client unchanged.
     */
    private void loadDefaultClient() {
        List<ClientEntity> clients = database.clientDao().getClientsByType(11,
                PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
        if (Utils.isListNotNull(clients)) {
            client = clients.get(0);
            handler.post(this::onClientLoaded);
        } else {
            handler.post(this::showNoClientMessage);
        }
    }


    // Posts the products that are not yet part of the invoice
    private void filterUnselectedProducts() {
        // A null all-products value and a null selection are both treated as empty lists; with
        // nothing selected, every product is posted.
        List<ProductEntity> products = allProducts.getValue();
        List<ProductEntity> selectedProducts = productsLiveData.getValue();
        if (products == null) {
            products = new ArrayList<>();
        }
        if (selectedProducts == null) {
            selectedProducts = new ArrayList<>();
        }
        List<ProductEntity> unselectedProducts = new ArrayList<>();
        for (ProductEntity productEntity : products) {
            // Membership uses ProductEntity.equals, so a product counts as selected only if it is
            // equal to an entry in productsLiveData.
            if (!selectedProducts.contains(productEntity)) {
                unselectedProducts.add(productEntity);
            }
        }
        newProducts.postValue(unselectedProducts);
        // Posted after newProducts, so observers of the loading flag see it clear once the result
        // has been posted.
        isLoading.postValue(Boolean.FALSE);
    }


    // Per-unit rate with the inclusive product and invoice taxes taken out
    private double calculateProductTotal2(ProductEntity productEntity) {
        // Gross amount is qty × rate, rounded with Utils.roundOffByType mode 11 as every amount in
        // this method is.
        double product_gross_amount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        double prod_discount = productEntity.getDiscountAmount();
        List<TaxEntity> product_taxes = productEntity.getAppliedProductTaxList();

        // Exclusive product tax on the gross amount; it is added to the base that invoice
        // inclusive taxes are taken from.
        double prodExclTaxTotal = Utils.exclusiveTaxCalculation(product_gross_amount, product_taxes);
        double amount_after_prod_disc = product_gross_amount - prod_discount;


        List<TaxEntity> inclEntries_prod = new ArrayList<>();
        List<TaxEntity> inc_invoice_entries = new ArrayList<>();
        // Only product taxes marked inclusive (getTaxInclExcl() == 1) are taken out of the rate;
        // exclusive ones enter only through prodExclTaxTotal.
        if (product_taxes != null && !product_taxes.isEmpty())
            for (int i = 0; i < product_taxes.size(); i++) {
                if (product_taxes.get(i).getTaxInclExcl() == 1) {
                    inclEntries_prod.add(product_taxes.get(i));
                }
            }

        if (taxesLiveData.getValue() != null && !taxesLiveData.getValue().isEmpty()) {
            for (int i = 0; i < taxesLiveData.getValue().size(); i++) {
                if (taxesLiveData.getValue().get(i).isTaxSelected() && taxesLiveData.getValue().get(i).getTaxInclExcl() == 1) {
                    inc_invoice_entries.add(taxesLiveData.getValue().get(i));
                }
            }
        }

        // Inclusive product tax is measured on the amount after the product's own discount.
        double product_tax_total = calculateInclusiveTax(inclEntries_prod, amount_after_prod_disc);

        double invoice_discount_total = computeDiscountAmount();
        double invoice_tax_total;
        // With discountOnFlag 0 and a positive invoice discount, the discount goes to
        // calculateTaxAmount with the pre-discount base; otherwise the base is the product amount
        // after its own discount plus exclusive tax.
        if (discountOnFlag == 0 && invoice_discount_total > 0) {
            invoice_tax_total = calculateTaxAmount(inc_invoice_entries, Utils.roundOffByType(product_gross_amount + prodExclTaxTotal, 11), invoice_discount_total);
        } else {
            invoice_tax_total = calculateInclusiveTax(inc_invoice_entries, Utils.roundOffByType(amount_after_prod_disc + prodExclTaxTotal, 11));
        }

        // Example: qty 2, rate 59 gives gross 118. If product inclusive tax comes to 18 and there
        // is no invoice inclusive tax, total is 100 and the per-unit result is 50. A qty of 0
        // divides a double by zero, which gives Infinity or NaN, not an exception.
        double total = Utils.roundOffByType(product_gross_amount - product_tax_total - invoice_tax_total, 11);
        return total / productEntity.getQty();
    }


    /**
     * Checks in a fixed order: account, then client, then products or note. Only the first failure
     * is reported, as one fixed id to onTabSelected, and view must be set.
     */
    private boolean validateInvoice() {
        if (!Utils.isObjNotNull(account)) {
            view.onTabSelected(2131888182);
            return false;
        }
        if (!Utils.isObjNotNull(client)) {
            view.onTabSelected(2131888210);
            return false;
        }

        if (withItems) {
            List<ProductEntity> products = productsLiveData.getValue();
            if (!Utils.isObjNotNull(products) || products.isEmpty()) {
                view.onTabSelected(2131888212);
                return false;
            }
        } else if (invoiceNote.equals("")) {
            view.onTabSelected(2131887208);
            return false;
        }
        return true;
    }


    /**
     * Moves linked payment amounts in the current payment link options so their total follows the
     * balance. A negative balance takes the excess off the newest links; a positive one gives
     * amounts back up to the reference amounts in paymentLinks2. The list from
     * getPaymentLinkOptionsLiveData is changed in place.
     */
    private void reallocatePayments() {
        double balance_amount_paid = getBalanceAmount();
        List<PaymentLinkModel> payments = getPaymentLinkOptionsLiveData().getValue();
        double paid_amount = 0;
        if (balance_amount_paid < 0) {
            // take the excess back from the last linked payments
            if (payments != null && balance_amount_paid < 0) {
                // Walks backwards so that removing index i does not move entries not yet visited;
                // links already at zero are passed over.
                for (int i = (payments.size() - 1); i >= 0; i--) {
                    if (payments.get(i).getInvoiceAmount() != 0) {
                        // Example: balance −30 and last link 20 give −10, so that link is zeroed,
                        // removed and −10 is carried. A previous link of 50 becomes 40 and the
                        // balance becomes 0, which ends the loop.
                        paid_amount = payments.get(i).getInvoiceAmount() + balance_amount_paid;
                        if (paid_amount < 0 || paid_amount == 0) {
                            payments.get(i).setInvoiceAmount(0);
                            payments.remove(i);
                            balance_amount_paid = paid_amount;
                        } else {
                            payments.get(i).setInvoiceAmount(paid_amount);
                            balance_amount_paid = 0;
                        }
                    }
                    if (balance_amount_paid == 0) {
                        break;
                    }
                }
            }
        } else if (balance_amount_paid > 0) {
            // First pass: for each reference link still present by unique key, raises its current
            // amount by the shortfall diff, capped at the remaining balance.
            if (!paymentLinks2.isEmpty()) {
                for (int i = 0; i < paymentLinks2.size(); i++) {
                    for (int j = 0; j < payments.size(); j++) {
                        if (paymentLinks2.get(i).getUniqueKeyLink().equals(payments.get(j).getUniqueKeyLink())) {
                            // top up a link back towards its original amount
                            double diff = paymentLinks2.get(i).getInvoiceAmount() - payments.get(j).getInvoiceAmount();
                            if (diff > 0) {
                                // Example: reference 100, current 60, balance 25 gives diff 40; 25
                                // is not above 40, so the link becomes 85 and the balance 0. A
                                // balance equal to diff also takes the else branch and adds all of
                                // it.
                                if (balance_amount_paid > diff) {
                                    payments.get(j).setInvoiceAmount(payments.get(j).getInvoiceAmount() + diff);
                                    balance_amount_paid -= diff;
                                } else {
                                    payments.get(j).setInvoiceAmount(payments.get(j).getInvoiceAmount() + balance_amount_paid);
                                    balance_amount_paid = 0;
                                }
                            }
                        }
                    }
                }
                // Second pass: reference links no longer in the list are added back, each taking
                // at most its reference amount, until the balance is used up.
                for (int i = 0; i < paymentLinks2.size(); i++) {
                    PaymentLinkModel payment = null;
                    try {
                        // The entry added is the object clone() returns, not the paymentLinks2
                        // element, since its amount may be set below the reference amount kept
                        // there.
                        payment = (PaymentLinkModel) paymentLinks2.get(i).clone();
                        boolean contains = false;
                        if (balance_amount_paid > 0) {
                            for (int j = 0; j < payments.size(); j++) {
                                // skip original links that are still in the list
                                if (payment.getUniqueKeyLink().equals(payments.get(j).getUniqueKeyLink())) {
                                    contains = true;
                                }
                            }
                            if (!contains) {
                                double invoice_amount = payment.getInvoiceAmount();
                                // Example: balance 70 and a missing link of 50 add it at 50 and
                                // leave 20. A next missing link of 40 is added at 20 and the
                                // balance is 0. An amount equal to the balance takes the else
                                // branch and is added in full.
                                if (invoice_amount < balance_amount_paid) {
                                    paid_amount = balance_amount_paid - invoice_amount;
                                    payment.setInvoiceAmount(invoice_amount);
                                    payments.add(payment);
                                    balance_amount_paid = paid_amount;
                                } else {
                                    paid_amount = 0;
                                    payment.setInvoiceAmount(balance_amount_paid);
                                    payments.add(payment);
                                    balance_amount_paid = paid_amount;
                                }
                            }
                        } else break;
                    } catch (CloneNotSupportedException e) {
                        // A link whose clone fails is skipped, and the balance it would have taken
                        // stays for the next link.
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void deleteInvoice() {
        // Nothing is deleted when checkDuplicateNumber returns true for this sale's key.
        if (checkDuplicateNumber(sales.getUniqueKeySales()))
            return;
        // Both keys are read before any rows go, since every delete below is keyed on them.
        String salesUniqueKey = sales.getUniqueKeySales();

        String ledgerUniqueKey = sales.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        RecordDeleter recordDeleter = new RecordDeleter(application);
        // Deleted payment and sales return links are recorded from salesData before the link rows
        // are removed below.
        recordDeleter.recordDeletedLinks(salesData.getLinkWithPaymentEntities());
        recordDeleter = new RecordDeleter(application);
        recordDeleter.recordDeletedLinks(salesData.getLinkWithSalesReturnEntities());
        database.linkDao().deleteLinks(salesData.getLinkWithPaymentEntities());
        database.linkDao().deleteLinks(salesData.getLinkWithSalesReturnEntities());
        database.saleProductDao().deleteBySalesKey(salesUniqueKey);
        database.ledgerDao().deleteByLedgerKey(ledgerUniqueKey);
        database.saleChargeDao().deleteBySalesKey(salesUniqueKey);
        database.ledgerEntryDao().deleteByLedgerKey(ledgerUniqueKey);
        database.saleTaxDao().deleteBySalesKey(salesUniqueKey);
        database.journalDao().deleteByLedgerKey(ledgerUniqueKey);
        database.journalEntryDao().deleteByLedgerKey(ledgerUniqueKey);
        // Payment and sales return keys are looked up with type 0 and this sale's key, after the
        // sale's own link rows were deleted above.
        List<String> paymentKeys = database.paymentLinkDao().getPaymentKeys(0, salesUniqueKey, organisationId);
        List<String> salesReturnIds = database.paymentLinkDao().getSalesReturnKeys(0, salesUniqueKey, organisationId);
        // Journal rows for payments, and the recording of the return keys with code 25, run only
        // when at least one payment key is found.
        if (paymentKeys != null && paymentKeys.size() > 0) {
            database.paymentLinkDao().deleteByKeys(salesReturnIds);
            database.journalEntryDao().deleteByPaymentKeys(paymentKeys);
            database.journalDao().deleteByPaymentKeys(paymentKeys);

            recordDeleter = new RecordDeleter(application);
            recordDeleter.recordDeletedKeys(salesReturnIds, 25);
        }
        // The sale row goes last and its key is recorded with code 5.
        int result = database.salesDao().deleteSales(salesUniqueKey);
        recordDeleter = new RecordDeleter(application);
        recordDeleter.recordDeletedKey(salesUniqueKey, 5);
        // Attachments, the client signature, the inventory recalculation and the exit message
        // follow only when deleteSales does not return −1.
        if (result != -1) {
            AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
            dbHelper.deleteAttachment(attachments, salesData.getAllAttachmentList());
            dbHelper.deleteClientSignature(getAttachment());
            // The done flag is cleared before the recalculation is scheduled for this one sale's
            // key.
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(sales.getUniqueKeySales()), false, false);
            handler.post(this::showDeletedAndExit);
        }
    }


    private void deleteInvoiceInTransaction() {
        // deleteInvoice makes many separate DAO deletes; runInTransaction groups them as one unit
        // of work.
        database.runInTransaction(this::deleteInvoice);
    }


    private void loadSalesDetails() {
        // No sales key means there is no existing sale to show, so observers get null instead.
        if (Utils.isStringNotNull(salesUniqueKey)) {
            try {
                attachment = database.attachmentDao().getAttachmentByKey(salesUniqueKey, organisationId);

                // Fetch full sales data (sales, products, taxes, payments)
                salesData = database.salesDao().getSalesAllData(salesUniqueKey, organisationId);

                paidAmount = database.paymentLinkDao().getPaidAmount(salesUniqueKey, organisationId);

                // The balance from this query replaces the one stored on the sale entity.
                double balance = database.salesDao().getBalance(salesUniqueKey, organisationId);

                List<PaymentDetailModel> paymentCalculations = database.salesDao().getPaymentDetails(salesUniqueKey, organisationId);

                if (salesData != null) {
                    if (salesData.getSalesEntity() != null) {
                        salesData.getSalesEntity().setBalance(balance);
                    }

                    salesData.setPaymentCalculationDetails(paymentCalculations);

                    // Enrich each SaleProductEntity with product name and unit
                    for (SaleProductEntity saleProductEntity : salesData.getSaleProductEntities()) {
                        ProductEntity productEntity = database.productDao().getProduct(saleProductEntity.getUniqueKeyFKProduct(), organisationId);
                        saleProductEntity.setProductName(productEntity.getProductName());
                        saleProductEntity.setUnit(productEntity.getUnit() != null ? productEntity.getUnit() : "");
                    }

                    // Enrich each tax entity with its tax name
                    if (salesData.getTaxEntities() != null && salesData.getTaxEntities().size() != 0)
                        for (TaxEntity taxEntity : salesData.getTaxEntities()) {
                            taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                        }

                    // Enrich each other charge entity with charge name
                    if (salesData.getOtherChargeEntities() != null)
                        for (OtherChargeEntity otherChargeEntity : salesData.getOtherChargeEntities()) {
                            otherChargeEntity.setOtherChargeName(
                                    database.accountDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry(), organisationId));
                        }

                    // Posted only when every step above succeeds and salesData is not null; after
                    // any exception nothing is posted, but fields assigned earlier keep their new
                    // values.
                    salesDataLiveData.postValue(salesData);
                }
            } catch (Exception e) {
                // Errors are sent to Crashlytics and not passed on, so callers see no failure
                // apart from the missing post.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // Clear LiveData if no sales key is provided
            salesDataLiveData.postValue(null);
        }
    }


    // Moves product taxes whose inclusive/exclusive type differs from the invoice entry out of the
    // products, and drops the matching invoice entries
    private void reconcileProductTaxes(ArrayList<ProductEntity> oldProductList, List<TaxEntity> newEntries) {
        // Both arguments are changed in place, and each product's applied tax list must be
        // non-null.
        List<TaxEntity> oldAppliedInvoiceEntries = new ArrayList<>();
        for (int i = 0; i < oldProductList.size(); i++) {
            List<TaxEntity> oldAppliedProductEntries = oldProductList.get(i).getAppliedProductTaxList();
            if (!oldAppliedProductEntries.isEmpty())
                for (int j = 0; j < oldAppliedProductEntries.size(); j++) {
                    boolean oldEntry_type_changed = false;
                    for (int k = 0; k < newEntries.size(); k++) {
                        // An entry counts as changed when some new entry has the same tax account
                        // key but a different inclusive/exclusive value.
                        if (oldAppliedProductEntries.get(j).getUniqueKeyTaxAccountEntry().equals(newEntries.get(k).getUniqueKeyTaxAccountEntry()) && oldAppliedProductEntries.get(j).getTaxInclExcl() != newEntries.get(k).getTaxInclExcl()) {
                            oldEntry_type_changed = true;
                        }
                    }
                    if (oldEntry_type_changed) {
                        oldAppliedInvoiceEntries.add(oldAppliedProductEntries.get(j));
                        // After remove(j), j -= 1 makes the loop look again at the entry that
                        // moved into index j, so none is skipped.
                        oldAppliedProductEntries.remove(j);
                        j -= 1;
                    }
                }
            oldProductList.get(i).setAppliedProductTaxList(oldAppliedProductEntries);
        }
        // Every new entry whose key matches a moved tax is removed, using the same index step
        // back. Example: a product has key A exclusive and newEntries has A inclusive, so A leaves
        // both the product and newEntries.
        for (int k = 0; k < oldAppliedInvoiceEntries.size(); k++) {
            for (int l = 0; l < newEntries.size(); l++) {
                if (oldAppliedInvoiceEntries.get(k).getUniqueKeyTaxAccountEntry().equals(newEntries.get(l).getUniqueKeyTaxAccountEntry())) {
                    newEntries.remove(l);
                    l -= 1;
                }
            }
        }
    }


    private double calculateOrderProductDiscount(OrderProdEntity productEntity) {
        // Discount base is the order quantity × rate, rounded with mode 11.
        double amount_before_disc = Utils.roundOffByType(productEntity.getOrderQty() * productEntity.getRate(), 11);
        double productDiscAmount;
        // Flag 1 means getDiscountAmount is a fixed amount. Any other value treats getDiscount as
        // a percentage, for example 3 × 40 = 120 at 5% gives 6.
        if (productEntity.getDiscountFlag() == 1) {
            productDiscAmount = productEntity.getDiscountAmount();
        } else {
            double productDiscPerc = productEntity.getDiscount();
            productDiscAmount = Utils.roundOffByType(amount_before_disc * productDiscPerc / 100.0, 11);
        }
        return productDiscAmount;
    }


    private void loadInitialData() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Enabled tax accounts and tax group members are both read with the fixed flag 1.
        List<TaxAccountDetailEntity> enabledTaxAccountDetailEntryList = database.accountDao().getTaxAccountDetails(organisationId, 1);
        List<TaxAccountDetailEntity> taxGroupDetailEntryList = database.accountDao().getTaxGroupAccountDetails(organisationId, 1, 1);
        // Invoice taxes are built from the full enabled list before any group member is removed,
        // so includeTaxFlag changes only the product tax list.
        List<TaxEntity> taxEntityList = buildInvoiceTaxes(enabledTaxAccountDetailEntryList);
        if (includeTaxFlag) {
            // For each group member, the first enabled entry with the same account key is removed;
            // the break stops the index shift from skipping an entry.
            for (int i = 0; i < taxGroupDetailEntryList.size(); i++) {
                for (int j = 0; j < enabledTaxAccountDetailEntryList.size(); j++) {
                    if (taxGroupDetailEntryList.get(i).getUniqueKeyOfAccount().equals(enabledTaxAccountDetailEntryList.get(j).getUniqueKeyOfAccount())) {
                        enabledTaxAccountDetailEntryList.remove(j);
                        break;
                    }
                }
            }
        }
        List<TaxEntity> productTaxList = buildProductTaxes(enabledTaxAccountDetailEntryList);
        taxesLiveData.postValue(taxEntityList);
        appliedTaxesLiveData.postValue(productTaxList);
        loadOtherCharges();
        sortCustomFields();
        mergeListItemCustomFields();
        loadRemainingStock();
        accountsLiveData.postValue(dbGenericEntry.getSalesAccount(application));
        // The DAO returns LiveData objects that are stored in plain fields, so observers must read
        // these fields only after enabled2 has been posted.
        clientsLiveData = database.clientDao().getClientsLiveData(1, organisationId);
        // After a new product is added, the recent-products query is used instead of the full list
        // for allProducts, which filterUnselectedProducts later reads.
        if (isNewProductAdded()) {
            allProducts = database.productDao().getRecentProducts(0, organisationId);
        } else {
            allProducts = database.productDao().getProducts(0, organisationId);
        }
        availableProductsLiveData = database.productDao().getProducts(1, organisationId);
        productCategoriesLiveData = database.productCategoryDao().getCategories(organisationId);
        enabled2.postValue(true);
    }
}
