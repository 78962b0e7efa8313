package app.viewmodel;

import dialogs.ConfirmDialog;
import app.listeners.NavigationActions;
import app.listeners.TextProvider;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.n_2;
import androidx.lifecycle.a_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.Category;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the sales invoice form state. Results are published through LiveData, mostly with
 * postValue so background threads can publish them.
 */
public class SalesInvoiceViewModel extends a_2 {
    private final Application application;
    private final DbGenericEntry dbGenericEntry;
    private final Gson gson;
    private final AccountingAppDatabase database;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private LiveData<List<ProductCategoryEntity>> productCategoriesLiveData;
    private LiveData<List<ProductEntity>> availableProductsLiveData;
    private LiveData<List<ClientEntity>> clientsLiveData;
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();
    private final MutableLiveData<Integer> itemCount = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    /**
     * This plain list is separate from the paymentLinks LiveData, and removePaymentLink edits only
     * this list.
     */
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private final long organisationId;
    private boolean enabled = true;
    private ClientEntity client;
    private SalesEntity sales;
    private DeviceSettingEntity deviceSetting;
    private TextProvider clientForm;
    private boolean autoCalculate = true;
    private boolean discountEnabled;
    private int discountType;
    private boolean loading = false;
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ListItemCustomFieldModel>> customFieldsLiveData2 = new MutableLiveData<>();
    private List<TaxEntity> taxes = new ArrayList<>();
    private List<OtherChargeEntity> otherCharges = new ArrayList<>();
    private List<ListItemCustomFieldModel> listItemCustomFields;
    private double amount;
    private double changeAmount;
    private double roundOffAmount = 0;
    private int discountTypeIndex = 0;
    private boolean formChanged = false;
    private AccountsEntity account;
    private List<AccountsEntity> accounts;
    private double paidAmount = 0;
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData2 = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    private Context context;
    private String poNumber;
    private Date invoiceDate;
    private Date dueDate;
    private Date createdDate;
    private String filterText = "";
    private boolean isSaving;
    private boolean invoiceGenerated = true;
    private boolean adjustmentApplied;
    private AccountsEntity selectedAccount;
    private final MutableLiveData<Boolean> validationLiveData = new MutableLiveData<>();
    private NavigationActions view;
    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();
    private String invoiceNote = "";
    private String footerInvoice = "";
    private List<AttachmentEntity> attachments;
    private double additionalAmount = 0;
    private String additionalInfo = "";
    private boolean advanceAvailable = false;
    private boolean includeTaxFlag;
    private int dueDateFlag;
    private int paymentFlag;
    private double adjustmentAmount;
    private double amountPaid;
    private double adjustmentAmount2 = 0;
    private double adjustmentAmount3;
    private double amountDue;
    private double balanceAmount = 0;
    public boolean hasTax;
    public boolean isUsingPayments;
    public boolean hasReturns;
    public boolean isLoadingProducts;
    public String customerNote = "";
    public String clientKey = "";
    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetailsLiveData = new MutableLiveData<>();
    private boolean editMode;
    private AttachmentEntity attachment;
    private AttachmentEntity attachment2;
    private HashMap<Integer, CustomDashboardModel> dashboardModels;
    private String salesUniqueKey = "";
    private boolean isFetching = false;
    private List<OrderProdEntity> orderProducts;
    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();
    /**
     * Starts as false, so observers see a value before any save begins.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private boolean hasChanges = false;
    /**
     * Each comparator delegates to its name-compare method, which decides the display order of its
     * list.
     */
    private final Comparator<TaxEntity> taxComparator = (tax1, tax2) -> compareTaxNames(tax1, tax2);
    private final Comparator<OtherChargeEntity> otherChargeComparator = (charge1, charge2) -> compareOtherChargeNames(charge1, charge2);
    private final Comparator<InvoiceCustomFieldModel> customFieldComparator = (field1, field2) -> compareInvoiceCustomFieldNames(field1, field2);
    private final Comparator<ListItemCustomFieldModel> customFieldComparator2 = (field1, field2) -> compareListItemCustomFieldNames(field1, field2);

    /**
     * Loads terms and conditions from the database.
     */
    public void loadTermsAndConditions() {

        // The organisation id defaults to 0 when none is saved. The query runs on a new thread and
        // the result is published with postValue. A null result leaves termsLiveData unchanged.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        Thread thread = new Thread(new Runnable() {

            public void run() {
                List<TermsAndConditionEntity> termsAndConditionList = database.termsAndConditionDao().getTermsAndConditions(orgId, true);

                if (Utils.isObjNotNull(termsAndConditionList)) {
                    List<String> termsList = new ArrayList<>();
                    for (TermsAndConditionEntity terms : termsAndConditionList) {
                        termsList.add(terms.getTermsAndCondition());
                    }
                    termsLiveData.postValue(termsList);
                }
            }
        });
        thread.start();
    }

    /**
     * Returns LiveData for tracking form validation status.
     * @return MutableLiveData of Boolean validation state
     */
    public MutableLiveData<Boolean> getValidationLiveData() {
        return validationLiveData;
    }

    /**
     * Checks if adjustments have been applied.
     * @return true if adjustments were applied
     */
    public boolean isAdjustmentApplied() {
        return adjustmentApplied;
    }

    /**
     * Merges list item custom fields with device settings.
     */
    public void mergeListItemCustomFields() {
        // Only fields with a non-empty value are kept from the form. A field left blank is dropped
        // here and may be re-added empty below.
        List<ListItemCustomFieldModel> formCustomFields = customFieldsLiveData2.getValue();

        if (formCustomFields == null) {
            formCustomFields = new ArrayList<>();
        }

        List<ListItemCustomFieldModel> customFieldModels = new ArrayList<>();
        if (formCustomFields.size() > 0) {
            for (ListItemCustomFieldModel items : formCustomFields) {
                if (items.getFieldValue() != null && !items.getFieldValue().isEmpty()) {
                    customFieldModels.add(items);
                }
            }
        }

        boolean check = false;
        // For each field name in the device setting's JSON list that is not already kept, an empty
        // field with that name is appended. Names must match exactly. For example, form A="x",
        // B="" with settings ["A","B","C"] gives A="x", B empty and C empty. deviceSetting must
        // not be null.
        if (deviceSetting.getListItemCustomField() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            String listJson = deviceSetting.getListItemCustomField();
            List<String> deviceSettingFields = new Gson().fromJson(listJson, listType);
            for (int i = 0; i < deviceSettingFields.size(); i++) {
                check = false;
                for (ListItemCustomFieldModel models : customFieldModels) {
                    if (models.getFieldName().equals(deviceSettingFields.get(i))) {
                        check = true;
                        break;
                    }
                }
                if (!check) {
                    ListItemCustomFieldModel customFieldModel = new ListItemCustomFieldModel();
                    customFieldModel.setFieldName(deviceSettingFields.get(i));
                    customFieldModels.add(customFieldModel);
                }
            }
        }
        // Sorting happens after the merge, so added fields take their place by the comparator
        // rather than their order in the settings.
        Collections.sort(customFieldModels, customFieldComparator2);
        customFieldsLiveData2.postValue(customFieldModels);
    }


    /**
     * Sets the invoice date.
     * @param invoiceDate Invoice date
     */
    public void setFromDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }


    /**
     * Prepares a product with selected taxes for sale.
     * @param product Product to prepare
     * @param quantity Quantity to set
     * @return Prepared ProductEntity
     */
    public ProductEntity prepareProduct(ProductEntity product, double quantity) {
        List<TaxEntity> selectedTaxes = appliedTaxesLiveData.getValue();
        // The quantity is set before taxes and the total, so calculateProductTotal uses the new
        // quantity.
        product.setQty(quantity);
        // When dashboard model 110 is shown, taxes are applied even if hasTax is false. Otherwise
        // they are applied only when hasTax is true. getDashboardModels() must not return null.
        if (getDashboardModels().get(110) != null && getDashboardModels().get(110).isShow()) {
            product.setAppliedProductTaxList(getSelectedTaxes(Utils.getClonedTaxList(selectedTaxes)));
            calculateProductTotal(product);
            return product;
        }
        if(hasTax) {
            product.setAppliedProductTaxList(getSelectedTaxes(Utils.getClonedTaxList(selectedTaxes)));
        }
        calculateProductTotal(product);
        return product;
    }

     /**
     * Returns LiveData of tax list.
     * @return MutableLiveData of tax list
     */
    public MutableLiveData<List<TaxEntity>> getTaxesLiveData() {
        return taxesLiveData;
    }

    /**
     * Loads other charges from the database.
     */
    public void loadOtherCharges() {
        // The query runs on the calling thread, so this should not be called on the main thread.
        // postValue makes publishing from a background thread work. The type and code passed
        // select which accounts become other charges.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accounts = database.accountsDao().getAccountsByType(orgId,
                6, "AC_RFA");
        List<OtherChargeEntity> otherCharges = buildOtherCharges(accounts);

        otherChargesLiveData.postValue(otherCharges);
    }

    public void setCurrencySymbol(String poNumber) {
        this.poNumber = poNumber;
    }

    /**
     * Returns LiveData of product categories.
     * @return LiveData of product categories
     */
    public LiveData<List<ProductCategoryEntity>> getProductCategoriesLiveData() {
        return productCategoriesLiveData;
    }

    /**
     * Checks if advance payment is available.
     * @return true if advance is available
     */
    public boolean isPercentDiscountEnabled() {
        // Backed by advanceAvailable, which recalculateTotals uses to decide whether a manual
        // adjustment is made.
        return advanceAvailable;
    }

    /**
     * Removes a payment link by its unique identifier.
     * @param uniqueKey Unique key of the payment link to remove
     */
    public void removePaymentLink(String uniqueKey) {
        // Every link with a matching key is removed. The decrement re-checks the element that
        // shifted into the removed slot, so adjacent matches are not skipped. Only paymentLinks2
        // changes; the paymentLinks LiveData does not.
        for (int i = 0; i < paymentLinks2.size(); i++) {
            if (paymentLinks2.get(i).getUniqueKeyLink().equals(uniqueKey)) {
                paymentLinks2.remove(i);
                i--;
            }
        }
    }

    /**
     * Sets whether a new product has been added.
     * @param newProductAdded true if new product was added
     */
    public void setNewProductAdded(boolean newProductAdded) {
        this.isFetching = newProductAdded;
    }

    /**
     * Runs loadInitialData on a background thread.
     */
    public void loadInBackground() {
        // Each call starts a new thread. Calls made one after another are not ordered against each
        // other.
        Thread thread = new Thread(() -> {
            loadInitialData();
        });
        thread.start();
    }

    /**
     * Checks if advance is applied.
     * @return true if advance is applied
     */
    public boolean isAdvanceApplied() {
        // Backed by includeTaxFlag, the same flag recalculateTotals checks before reallocating
        // payments.
        return includeTaxFlag;
    }

    /**
     * Returns LiveData of newly selected products.
     * @return LiveData of new products list
     */
    public LiveData<List<ProductEntity>> getSelectedProductsLiveData() {
        return newProducts;
    }

    /**
     * Sets and posts the list of products to LiveData.
     * @param productList List of ProductEntity
     */
    public void setProducts(List<ProductEntity> productList) {
        productsLiveData.postValue(productList);
    }

    /**
     * Returns LiveData indicating saving progress.
     * @return LiveData of Boolean for saving state
     */
    public LiveData<Boolean> getSaveInProgressLiveData() {
        return isLoading;
    }

    /**
     * Sets the invoice note text.
     * @param invoiceNote Note to add on invoice
     */
    public void setInvoiceNote(String invoiceNote) {
        this.invoiceNote = invoiceNote;
    }


    /**
     * Returns the list of other charges.
     * @return List of OtherChargeEntity
     */
    public List<OtherChargeEntity> getOtherCharges() {
        return otherCharges;
    }

    /**
     * Returns the amount paid for the invoice.
     * @return Amount paid
     */
    public double getDiscountAmount5() {
        return amountPaid;
    }

    /**
     * Returns any write-off amount applied.
     * @return Write-off amount
     */
    public double getWriteOffAmount() {
        // Backed by paidAmount, the field setWriteOffAmount writes.
        return paidAmount;
    }

    /**
     * Sets filter text for terms/conditions.
     * @param filterText Text to filter terms by
     */
    public void setTermsText(String filterText) {
        this.filterText = filterText;
    }

    public List<TaxEntity> getTaxes() {
        return taxes;
    }

    /**
     * Returns discount percentage as adjustment.
     * @return Discount percentage
     */
    public double getDiscountPercentage2() {
        return adjustmentAmount3;
    }

    /**
     * Sets the carried-forward credit amount.
     * @param carryForward Amount to carry forward
     */
    public void setCarryForwardCredit(double carryForward) {
        this.roundOffAmount = carryForward;
    }

    /**
     * Returns a list of attachments, or an empty list if none.
     * @return List of AttachmentEntity
     */
    public List<AttachmentEntity> getAttachments() {
        // Never returns null. The empty list returned is not stored, so items added to it are not
        // kept.
        if (Utils.isObjNotNull(attachments))
            return attachments;
        return new ArrayList<>();
    }

    /**
     * Returns selected discount type.
     * @return Discount type int
     */
    public int getDiscountType() {
        return discountType;
    }

    /**
     * Checks if tax exemption is applied.
     * @return true if tax is exempt
     */
    public boolean isTaxExempt() {
        // Backed by loading, which setAmountTaxable writes.
        return loading;
    }

    /**
     * After validation, continues with the selected client, a client loaded in the background
     * or a newly created one.
     */
    public void loadInvoiceData() {

        // Nothing continues unless quantities validate. An existing client goes straight to
        // payment numbering. If there is no client and the form is enabled, the client is loaded
        // in the background. A new client is created only when the form is disabled and the
        // account validates.
        if (validateQuantities()) {
            if (Utils.isObjNotNull(client)) {
                assignPaymentNumbers();
            } else if (isEnabled()) {
                loadClientInBackground();
            } else if (validateAccount()) {
                createClient();
            }
        }
    }

    /**
     * Sets the discount type by index.
     * @param type Discount type index
     */
    public void setDiscountType(int type) {
        this.discountTypeIndex = type;
    }

    /**
     * Runs loadAccounts2 on a background thread.
     */
    public void mergeCustomFieldsAsync() {
        // loadAccounts2 runs on a new thread for every call, so repeated calls may overlap.
        Thread thread = new Thread(() -> {
            loadAccounts2();
        });
        thread.start();
    }

    /**
     * Returns the quantity for the main transaction.
     * @return Quantity value
     */
    public double getQuantity() {
        // Backed by amount. It is the quantity factor in getLineTotal.
        return amount;
    }

    /**
     * Checks if percent discount is enabled.
     * @return true if percent discount is enabled
     */
    public boolean isPercentDiscount() {
        return autoCalculate;
    }

    /**
     * Sets whether products are linked to payment.
     * @param paid True if linked
     */
    public void setPaymentLinked(boolean paid) {
        this.isLoadingProducts = paid;
    }

    /**
     * Returns LiveData with warning messages.
     * @return MutableLiveData of warning message String
     */
    public MutableLiveData<String> getWarningMessage() {
        return errorMessage2;
    }

    /**
     * Returns the unit price used in calculation.
     * @return Price value
     */
    public double getPrice() {
        // Backed by changeAmount. It is the price factor in getLineTotal.
        return changeAmount;
    }

    /**
     * Checks whether save process is ongoing.
     * @return true if saving is in progress
     */
    public boolean isSaving() {
        return hasChanges;
    }

    /**
     * Sets the application context.
     * @param context Context object
     */
    public void setAppContext(Context context) {
        this.context = context;
    }

    /**
     * Sets sales entity object for current invoice.
     * @param sales SalesEntity to set
     */
    public void setSales(SalesEntity sales) {
        this.sales = sales;
    }

    /**
     * Returns live data for calculated invoice totals.
     * @return MutableLiveData of CalculatedValueModel
     */
    public MutableLiveData<CalculatedValueModel> getCalculatedValueLiveData() {
        return calculatedValueLiveData;
    }

    /**
     * Returns live data for applied taxes.
     * @return MutableLiveData of List<TaxEntity>
     */
    public MutableLiveData<List<TaxEntity>> getTaxDiscountLiveData() {
        return appliedTaxesLiveData;
    }

    /**
     * Returns whether the form is in edit mode.
     * @return true if editing
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Sets the view for handling navigation actions.
     * @param view NavigationActions callback
     */
    public void setOnPaymentSelected(NavigationActions view) {
        this.view = view;
    }

    /**
     * Sets the list of products to be sold.
     * @param products List of OrderProdEntity
     */
    public void setOrderProducts(List<OrderProdEntity> products) {
        this.orderProducts = products;
    }

    /**
     * Returns the carry-forward amount.
     * @return Carry-forward amount
     */
    public double getCarryForward() {
        // Backed by amountDue, which setCarryForward writes during recalculation.
        return amountDue;
    }

    /**
     * Returns the total line amount for an invoice item.
     * @return Line total
     */
    public double getLineTotal() {
        // The line total is quantity times price, rounded. For example, 3 × 12.5 = 37.5.
        return Utils.roundOffByType(getQuantity() * getPrice(), 11);
    }

    /**
     * Checks if totals have been calculated.
     * @return true if totals are calculated
     */
    public boolean isTotalsCalculated() {
        return formChanged;
    }

    /**
     * Sets the computed adjusted amount for payment.
     * @param adjustedAmount The final adjusted amount
     */
    public void setAdjustedAmount(double adjustedAmount) {
        // Writes additionalAmount, the value recalculateTotals sets from the capped advance.
        this.additionalAmount = adjustedAmount;
    }

    /**
     * Sets a message to be displayed as a Toast.
     * @param msg Message string
     */
    public void setToastMessage(String msg) {
        errorMessage.postValue(msg);
    }

    /**
     * Groups products by category for selection.
     * @param filteredProducts List of filtered ProductEntity
     * @return Map with category name and product list
     */
    public Map<String, List<ProductEntity>> groupProductsByCategory(List<ProductEntity> filteredProducts) {
        // LinkedHashMap keeps categories in the order their first product appears. Empty input
        // gives an empty map.
        Map<String, List<ProductEntity>> categorizedList = new LinkedHashMap<>();
        // The same placeholder product named "addNewProduct" starts every category group. It is
        // one shared instance, so a change to it shows in every group.
        ProductEntity addProduct = new ProductEntity();
        addProduct.setProductName("addNewProduct");
        for (ProductEntity product : filteredProducts) {
            if (Utils.isStringNotNull(product.getCategoryName())) {
                if (!categorizedList.containsKey(product.getCategoryName())) {
                    categorizedList.put(product.getCategoryName(), new ArrayList<>());
                    categorizedList.get(product.getCategoryName()).add(addProduct);
                }
                categorizedList.get(product.getCategoryName()).add(product);
            } else {
                // Products whose category name fails Utils.isStringNotNull go into a single group
                // named by the localized uncategorized label. context must be set through
                // setAppContext before such a product is met.
                if (!categorizedList.containsKey(context.getString(R.string.txt_uncategorized_products))) {
                    categorizedList.put(context.getString(R.string.txt_uncategorized_products), new ArrayList<>());
                    categorizedList.get(context.getString(R.string.txt_uncategorized_products)).add(addProduct);
                }
                categorizedList.get(context.getString(R.string.txt_uncategorized_products)).add(product);
            }

        }
        return categorizedList;
    }

    /**
     * Returns live data of list item custom fields.
     * @return MutableLiveData of ListItemCustomFieldModel
     */
    public MutableLiveData<List<ListItemCustomFieldModel>> getCustomFieldsLiveData2() {
        return customFieldsLiveData2;
    }

    /**
     * Checks if a new product has been added.
     * @return true if new product was added
     */
    public boolean isNewProductAdded() {
        return isFetching;
    }

    /**
     * Sets the list of attachments for the invoice.
     * @param attachments List of AttachmentEntity
     */
    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Sets the selected account.
     * @param account AccountsEntity to set
     */
    public void setAccount(AccountsEntity account) {
        this.account = account;
    }

    /**
     * Categorizes a product list into categories.
     * @param filteredProducts Filtered products
     * @return List of categorized Category objects
     */
    public List<Category> getCategories(List<ProductEntity> filteredProducts) {
        Map<String, List<ProductEntity>> categorizedList = groupProductsByCategory(filteredProducts);
        List<Category> categories = new ArrayList<>();
        for (Map.Entry<String, List<ProductEntity>> mapValue : categorizedList.entrySet()) {
            categories.add(new Category(mapValue.getKey(), mapValue.getValue()));
        }
        return categories;
    }

    /**
     * Returns the list of custom fields attached to list items.
     * @return List of ListItemCustomFieldModel
     */
    public List<ListItemCustomFieldModel> getListItemCustomFields() {
        return listItemCustomFields;
    }

    /**
     * Sets a warning message.
     * @param msg Warning message
     */
    public void setWarningMessage(String msg) {
        errorMessage2.postValue(msg);
    }

    /**
     * Sets the save flag.
     * @param isSaving true if saving
     */
    public void setSaveFlag(boolean isSaving) {
        flagLiveData.postValue(isSaving);

    }

    /**
     * Returns the associated client.
     * @return ClientEntity
     */
    public ClientEntity getClient() {
        // Each call rewrites the stored client's organisation and contact names through
        // Utils.getAccountName, so the change persists on the object.
        if (client != null) {
            client.setOrgName(Utils.getAccountName(context, client.getOrgName()));
            client.setContactPersonName(Utils.getAccountName(context, client.getContactPersonName()));
        }
        return client;
    }

    /**
     * Returns live data of accounts.
     * @return MutableLiveData of AccountsEntity list
     */
    public MutableLiveData<List<AccountsEntity>> getAccountsLiveData2() {
        return accountsLiveData2;
    }

    /**
     * Checks if payment is linked.
     * @return true if linked
     */
    public boolean isPaymentLinked() {
        return isLoadingProducts;
    }

    /**
     * Recalculates various totals for the invoice.
     */
    public void recalculateTotals() {
        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();

        double grandTotal, totalPaidNow, totalPaidEarlier, remainingBalance,
                carryForward, totalAmountPaidNow, writeOffAmount, totalAmountAdjusted, totalAmountPaidThroughPayments;

        // Tracking mode 1 builds the totals from linked payments and advances. Any other value
        // uses the outstanding-balance path in the else branch. deviceSetting must be set before
        // this runs.
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (hasUnpaidBalance() && includeTaxFlag) {
                reallocatePayments();
            }
            // The advance is read after any reallocation, so it reflects payments just moved
            // between invoices.
            double advanceAvailable = getTotalAdvanceAvailable();
            if (isPercentDiscountEnabled()) {
                // The manual adjustment is capped at the advance available. For example, grand
                // total 1000, write-off 100 and linked invoice amounts 300 leave 600. With an
                // advance of 400 the adjusted amount becomes 400.
                double amountNeedToAdjustedManually = getGrandTotal() - getWriteOffAmount();
                if (includeTaxFlag) {
                    amountNeedToAdjustedManually -= sumPaymentInvoiceAmounts();
                }
                if (amountNeedToAdjustedManually > advanceAvailable)
                    setAdjustedAmount(advanceAvailable);
                else
                    setAdjustedAmount(amountNeedToAdjustedManually);
            } else {
                setAdjustedAmount(0.00);
            }
            // The excess check runs after the adjusted amount is set, because distribution depends
            // on it. Swapping these steps distributes against a stale amount.
            boolean amountAdjusted = hasExcessPayment();
            if (amountAdjusted) {
                distributeInvoiceAmounts();
            }

            double total = 0;
            if (getSelectedPaymentsLiveData().getValue() != null) {
                for (int i = 0; i < getSelectedPaymentsLiveData().getValue().size(); i++) {
                    // Each selected payment adds its unapplied part, the full amount less what is
                    // applied to this invoice. For example, 500 paid with 300 applied adds 200. If
                    // no payments are selected, carry forward is 0.
                    total = total + getSelectedPaymentsLiveData().getValue().get(i).getFullPaymentAmount() - getSelectedPaymentsLiveData().getValue().get(i).getInvoiceAmount();
                }
            }
            setCarryForward(total);

            totalAmountAdjusted = getTotalPaymentLinkAmount();
            totalAmountPaidThroughPayments = getPaymentsTotal();
            totalPaidNow = getTotalAmount();
            writeOffAmount = getWriteOffAmount();
            grandTotal = getGrandTotal();
            // getBalanceAmount already subtracts linked payments and the write-off, so only the
            // amount paid now is removed here.
            remainingBalance = getBalanceAmount() - totalPaidNow;
            carryForward = getCarryForward();
            totalAmountPaidNow = totalPaidNow + totalAmountPaidThroughPayments;
            // This is the amount paid through payments that is not adjusted against this invoice.
            // For example, 800 through payments with 500 adjusted gives 300. It is set on the
            // model only when includeTaxFlag is true.
            totalPaidEarlier = totalAmountPaidThroughPayments - totalAmountAdjusted;

            calculatedValueModel.setTotalInvoiceAmount(grandTotal);
            calculatedValueModel.setBalanceAmount(remainingBalance);
            calculatedValueModel.setCarryForwardAmount(carryForward);
            calculatedValueModel.setPaidNowAmount(totalAmountPaidNow);
            calculatedValueModel.setAdjustAgainstInvoiceAmount(totalAmountAdjusted);
            calculatedValueModel.setWriteOffAmount(writeOffAmount);
            if (includeTaxFlag) {
                calculatedValueModel.setTotalPaidEarlier(totalPaidEarlier);
            }

        } else {
            double currentInvoiceOutstanding, previousInvoiceOutstanding;
            totalAmountPaidNow = getFullPaymentTotal();
            grandTotal = getGrandTotal();
            writeOffAmount = getWriteOffAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + adjustmentAmount2);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + balanceAmount);
            // Previous outstanding is adjustmentAmount2 minus balanceAmount. For example, 1200 -
            // 200 = 1000. With a grand total of 500 and 300 paid now, the current outstanding is
            // 500 + 1000 - 300 = 1200.
            previousInvoiceOutstanding = adjustmentAmount2 - balanceAmount;
            currentInvoiceOutstanding = grandTotal + previousInvoiceOutstanding - totalAmountPaidNow;
            calculatedValueModel.setTotalInvoiceAmount(getGrandTotal());
            calculatedValueModel.setPaidNowAmount(totalAmountPaidNow);
            calculatedValueModel.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);
            calculatedValueModel.setCurrentInvoiceOutstanding(currentInvoiceOutstanding);
            calculatedValueModel.setWriteOffAmount(writeOffAmount);

        }
        // postValue lets this run on a background thread. Observers receive only the latest model
        // if several are posted before the main thread runs.
        calculatedValueLiveData.postValue(calculatedValueModel);
    }

    /**
     * Sets the invoice attachment.
     * @param attachment AttachmentEntity to set
     */
    public void setAttachment(AttachmentEntity attachment) {
        this.attachment2 = attachment;
    }

    /**
     * Returns live data of clients.
     * @return LiveData of client list
     */
    public LiveData<List<ClientEntity>> getClientsLiveData() {
        return clientsLiveData;
    }

    public boolean isDiscountEnabled() {
        return discountEnabled;
    }


    /**
     * Sets the remaining carry forward amount.
     * @param carryForward Amount to carry forward
     */
    public void setCarryForward(double carryForward) {
        this.amountDue = carryForward;
    }

    public void setNumberFormat(String pattern) {
        this.additionalInfo = pattern;
    }


    /**
     * Returns payment link LiveData used for linking payments to adjustments.
     *
     * @return LiveData of List<PaymentLinkModel>
     */
    public LiveData<List<PaymentLinkModel>> getPaymentLinkOptionsLiveData() {
        return adjustmentLinks;
    }

    /**
     * Assigns a listener to remove payments from the form.
     * @param clientForm TextProvider instance
     */
    public void setOnPaymentRemoved(TextProvider clientForm) {
        this.clientForm = clientForm;
    }

    /**
     * Sets the due date for the invoice.
     * @param dueDate Invoice due date
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }


    /**
     * Adds an available payment entity to the list based on a payment link.
     * @param paymentLinkModel Payment link to add as available
     * @param amount Amount applied
     */
    public void addPaymentAvailable(PaymentLinkModel paymentLinkModel, double amount) {
        // The list held by the LiveData is changed in place and then posted again. A null value
        // starts a new list.
        List<PaymentAvailableEntity> paymentAvailableEntities = getPaymentAvailableLiveData().getValue();
        if (!Utils.isObjNotNull(paymentAvailableEntities)) {
            paymentAvailableEntities = new ArrayList<>();
        }
        boolean isAvailable = false;
        for (int i = 0; i < paymentAvailableEntities.size(); i++) {
            // The loop does not break, so every entry with the same payment key is updated.
            if (paymentAvailableEntities.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment())) {
                double currentAmount = paymentAvailableEntities.get(i).getAdvanceAvailable();
                double paidToOtherAmount = paymentAvailableEntities.get(i).getAlreadyPaidToOthers();
                // Advance available rises by the amount and already-paid-to-others falls by it.
                // For example, 100 and 300 with amount 50 become 150 and 250.
                paymentAvailableEntities.get(i).setAdvanceAvailable(currentAmount + amount);
                paymentAvailableEntities.get(i).setAlreadyPaidToOthers(paidToOtherAmount - amount);
                isAvailable = true;
            }
        }
        // A new entry starts with the amount as its advance and the payment's other-payment amount
        // less that amount as already paid. For example, 300 with amount 50 gives 250.
        if (!isAvailable) {
            PaymentAvailableEntity paymentAvailable = new PaymentAvailableEntity();
            paymentAvailable.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailable.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailable.setAdvanceAvailable(amount);
            paymentAvailable.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - amount);
            paymentAvailable.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailable.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailable.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailable.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailable.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailable.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailable.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailable.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
            paymentAvailable.setLinkType(paymentLinkModel.getLinkType());
            paymentAvailableEntities.add(paymentAvailable);
        }
        availablePayments.postValue(paymentAvailableEntities);
    }

    /**
     * Clones each account of the provided list.
     * @param accountList Original account list
     * @return Cloned list of accounts
     */
    public List<AccountsEntity> cloneAccounts(List<AccountsEntity> accountList) {
        // An account whose clone throws is logged and skipped, so the result can be shorter than
        // the input. A null list throws.
        List<AccountsEntity> clonedAccounts = new ArrayList<>(accountList.size());
        for (AccountsEntity account : accountList) {
            try {
                clonedAccounts.add((AccountsEntity) account.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clonedAccounts;
    }

    /**
     * Returns selected payment links LiveData.
     * @return LiveData of List<PaymentLinkModel>
     */
    public LiveData<List<PaymentLinkModel>> getSelectedPaymentsLiveData() {
        return paymentLinks;
    }

    /**
     * Validates invoice total to avoid negative values.
     * @return true if valid
     */
    public boolean validateTotals() {
        // Only a negative grand total fails; zero is accepted. The toast is shown through the
        // application context.
        if (getGrandTotal() < 0) {
            Utils.showToastMsg(application, application.getString(R.string.txt_validate_grand_total));
            return false;
        } else
            return true;
    }

    /**
     * Assigns a client to the invoice and triggers necessary calculations.
     * @param client ClientEntity to assign
     */
    public void setClient(ClientEntity client) {
        // The client is stored before the branch. A null client clears it without loading
        // anything. A non-null client needs deviceSetting set, because the tracking mode chooses
        // between saveClient and loadClientBalance.
        this.client = client;
        if (client != null) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                saveClient(client);
            } else {
                loadClientBalance(client);
            }

        }
    }

    /**
     * Sets the terms and conditions.
     * @param terms List of terms
     */
    public void setTermsAndConditions(List<String> terms) {
        termsLiveData.postValue(terms);
    }

    /**
     * Clones a list of ClientEntity.
     * @param clientList Original client list
     * @return Cloned list
     */
    public List<ClientEntity> cloneClients(List<ClientEntity> clientList) {
        // Clients are copied by a Gson JSON round trip, so only fields Gson serializes are carried
        // over.
        String clientsJson = gson.toJson(clientList);
        Type listType = new TypeToken<ArrayList<ClientEntity>>() {
        }.getType();
        List<ClientEntity> result = gson.fromJson(clientsJson, listType);
        return result;
    }

    /**
     * Returns available LiveData for client payment adjustments.
     * @return MutableLiveData of List<PaymentAvailableEntity>
     */
    public MutableLiveData<List<PaymentAvailableEntity>> getPaymentAvailableLiveData() {
        return availablePayments;
    }

    /**
     * Sets the invoice creation date.
     * @param createdDate Date to set
     */
    public void setInvoiceDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Sets whether adjustment is applied.
     * @param adjustmentApplied true if applied
     */
    public void setAdjustmentFlag(boolean adjustmentApplied) {
        this.adjustmentApplied = adjustmentApplied;
    }

    /**
     * Returns remaining balance after all adjustments.
     * @return Remaining balance amount
     */
    public double getBalanceAmount() {
        // The remaining balance is product total minus discount, plus the signed payment amount,
        // exclusive taxes and other charges, minus payments and the write-off, rounded with type
        // 11. For example, 1000 - 100 + 0 + 50 + 20 - 300 - 0 = 670. Reordering the terms can
        // change the result after rounding, because the parts come from separately rounded
        // getters.
        double invoiceAmount = getProductTotal();
        double paidAmount = getPaymentsTotal();
        double discountAmount = computeDiscountAmount();
        double exclusiveTaxes = calculateExclusiveTaxes(taxesLiveData.getValue()); // Get exclusive taxes total
        return Utils.roundOffByType(invoiceAmount - discountAmount + getPaymentAmountSigned() + exclusiveTaxes + getOtherChargesTotal() - paidAmount - getWriteOffAmount(), 11);
    }

    /**
     * Creates a deep copy of a list of ProductEntity objects by serializing and deserializing the data.
     *
     * This method uses JSON serialization to ensure that changes to the cloned list
     * do not affect the original list.
     *
     * @param productEntities The original list of ProductEntity objects to be cloned.
     * @return A new list containing deep-copied ProductEntity objects.
     */
    public List<ProductEntity> cloneProducts(List<ProductEntity> productEntities) {
        // Products are copied by the same Gson round trip, so only fields Gson serializes survive.
        String accountsJson = gson.toJson(productEntities);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        List<ProductEntity> result = gson.fromJson(accountsJson, listType);
        return result;
    }

    /**
     * Returns LiveData of item type count used in UI logic.
     * @return LiveData of item count integer
     */
    public LiveData<Integer> getItemTypeLiveData() {
        return itemCount;
    }

    /**
     * Sets whether the form is enabled.
     * @param enabled true to enable
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the final write-off amount.
     * @param totalAmount Final adjusted amount
     */
    public void setWriteOffAmount(double totalAmount) {
        // Writes paidAmount, which getWriteOffAmount and every balance calculation read.
        this.paidAmount = totalAmount;
    }

    /**
     * Computes discount value based on type (value or percentage).
     * @return Discount value
     */
    public double computeDiscountAmount() {
        // When isPercentDiscount is true, the discount is the product total times
        // getDiscountAmount2 over 100. For example, 1000 × 10 / 100 = 100. Otherwise it is
        // getAdjustmentAmount when isTaxExempt is true, and 0 in all other cases.
        return Utils.roundOffByType(isPercentDiscount() ? Utils.roundOffByType(getProductTotal() * getDiscountAmount2() / 100, 11) : isTaxExempt() ? getAdjustmentAmount() : 0.00, 11);
    }

    /**
     * Returns the creation date of the invoice.
     * @return Invoice date
     */
    public Date getInvoiceDate() {
        return createdDate;
    }

    /**
     * Returns LiveData holding the full list of products.
     * @return MutableLiveData of List<ProductEntity>
     */
    public MutableLiveData<List<ProductEntity>> getProductsLiveData() {
        return productsLiveData;
    }

    /**
     * Sets the device settings for the form.
     * @param deviceSetting DeviceSettingEntity to set
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Sets the payment type for due date.
     * @param paymentType Payment type constant
     */
    public void setPaymentType(int paymentType) {
        this.dueDateFlag = paymentType;
    }

    /**
     * Returns total amount applied via payment links.
     * @return Total amount from payment links
     */
    public double getTotalPaymentLinkAmount() {
        // A null list of selected links gives 0.
        double amount = 0d;
        if (Utils.isObjNotNull(paymentLinks.getValue())) {
            for (PaymentLinkModel linkModel : paymentLinks.getValue()) {
                amount += linkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(amount, 11);
    }

    /**
     * Returns whether the form is currently enabled.
     * @return true if enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns observable list of terms and conditions.
     * @return MutableLiveData of List<String>
     */
    public MutableLiveData<List<String>> getTermsLiveData() {
        return termsLiveData;
    }

    /**
     * Converts string adjustment amount to double and sets it.
     * @param adjustment String representation of the adjustment
     */
    public void setAmountEntered(String adjustment) {
        // The value is reset to 0 first, so a null entry clears any earlier adjustment. Text is
        // parsed with the device's currency format.
        adjustmentAmount = 0;
        if (Utils.isObjNotNull(adjustment)) {
            adjustmentAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), adjustment, 11);
        }
    }

    /**
     * Shows a confirmation dialog with additional customer notes.
     * @param fragmentManager FragmentManager for dialog display
     * @param isFormFilled Flag to determine if form is filled
     * @param context Context used for the dialog texts
     */
    public void showConfirmationDialog(n_2 fragmentManager, boolean isFormFilled, Context context) {
        // The customer note follows the confirmation text on a new line. An empty note leaves a
        // trailing line break.
        String message = context.getString(R.string.txt_confirm_not_settle_discount) + "\n" + customerNote;
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The dialog callback passes isFormFilled and the dialog itself to onDialogClick, so that
        // handler can act on the form state and close the dialog.
        confirmDialog.showMessageWithOk(application, context.getString(R.string.do_you_want_to_continue_without_discount), message, context.getString(R.string.yes_smiley), context.getString(R.string.temp_no), (buttonClicked, which, obj) -> onDialogClick(isFormFilled, confirmDialog, buttonClicked, which, obj));
        confirmDialog.show(fragmentManager, "AskConfirmation");
    }

    /**
     * Returns LiveData for all available products.
     * @return LiveData of List<ProductEntity>
     */
    public LiveData<List<ProductEntity>> getAvailableProductsLiveData() {
        return availableProductsLiveData;
    }

    /**
     * Runs loadFromSaleOrder on a background thread.
     */
    public void loadAccountsAsync() {
        // loadFromSaleOrder runs on a new thread for every call, so repeated calls may overlap.
        Thread thread = new Thread(() -> {
            loadFromSaleOrder();
        });
        thread.start();
    }

    /**
     * Sets whether amount is taxable.
     * @param isTaxable true if taxable
     */
    public void setAmountTaxable(boolean isTaxable) {
        // Writes loading, which isTaxExempt returns and computeDiscountAmount checks.
        this.loading = isTaxable;
    }

    /**
     * Computes tax amount based on selected tax type.
     * @return Tax value
     */
    public double getTaxAmount() {
        // Type 0 takes a percentage of the line total. For example, 200 × 5 / 100 = 10. Type 1
        // returns getDiscountAmount5. Any other type gives 0.
        return Utils.roundOffByType(discountType == 0 ? Utils.roundOffByType(getLineTotal() * getDiscountPercentage2() / 100, 11) : discountType == 1 ? getDiscountAmount5() : 0.00, 11);
    }

    /**
     * Returns current device settings.
     * @return DeviceSettingEntity
     */
    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * Runs loadSalesDetails2 on a background thread.
     */
    public void loadTaxesAsync() {
        // loadSalesDetails2 runs on a new thread for every call, so repeated calls may overlap.
        Thread thread = new Thread(() -> {
            loadSalesDetails2();

        });
        thread.start();
    }

}
