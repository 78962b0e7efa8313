package app.viewmodel;

import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;
import app.listeners.TextProvider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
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
import java.util.List;
import android.util.Log;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AndroidViewModel supplies the Application, which this class uses for string resources,
 * preferences, unique row keys and the database instance.
 */
public class SalesViewModel extends AndroidViewModel {

    /**
     * Used for string resources, preference reads and unique key generation, and handed to
     * RecordDeleter instances.
     */
    private final Application application;

    /**
     * Re-entry guard for creating an invoice: startSaveInvoice sets it, and
     * updateInventoryRecalculation skips a new save while it is true and clears it when validation
     * fails or starting the save throws.
     */
    private boolean isSaving;
    /**
     * Receives every user-facing result here as a string resource id or URL, through
     * onPageSelected, onOpenUrl, onBack and onTabSelected; validation methods call it without a
     * null check.
     */
    private NavigationActions view;
    /**
     * Read for the inventory switch, invoice payment tracking, currency format for parsing typed
     * amounts, the bookkeeping start date and the user custom field names; only loadRemainingStock
     * checks it for null.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Invoice line items; validateQuantities checks their quantities and buildTaxUtility hands
     * them to TaxAndDiscountUtility.
     */
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();

    /**
     * Parses the default-tax JSON of each tax account and serializes SriLankaInvoiceDetails.
     */
    private final Gson gson;
    /**
     * All accounts of the organisation, filled by loadAccounts on a background thread; stays null
     * until that query returns, and validateAccount then skips its name check.
     */
    private List<AccountsEntity> accounts;

    /**
     * Payments newly entered for this invoice; savePaymentLedgers turns each one into a ledger,
     * two ledger entries, a payment row and possibly a link row.
     */
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private LiveData<List<ProductCategoryEntity>> productCategoriesLiveData;

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();

    /**
     * Snapshot copy of the links loaded by loadPaymentLinks, kept apart from the objects posted to
     * adjustmentLinks.
     */
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();

    /**
     * Shared database handle used by most queries here; createClient and updateClientInBackground
     * also call AccountingAppDatabase.getInstance directly.
     */
    private final AccountingAppDatabase database;
    /**
     * Organisation filter for most queries; several methods instead re-read the "organisation_id"
     * preference, with a default of 0 in some and 1 in others.
     */
    private final long organisationId;

    /**
     * Bill-level taxes; mergeTaxes and mergeTaxLists mark every entry here with applicable-on 0,
     * and buildTaxUtility passes only the selected ones on.
     */
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();

    /**
     * Product-level taxes; the merge methods mark every entry here with applicable-on 1.
     */
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();

    /**
     * Other charges of the invoice, keyed by their charge account; buildOtherCharges and
     * mergeOtherCharges keep amounts across rebuilds by matching that key.
     */
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();

    /**
     * Invoice custom fields as name/value models; getCustomFieldsJson serializes them and
     * sortCustomFields rebuilds and sorts them.
     */
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();

    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();
    /**
     * saveLinkedPayments touches stored links only while this is exactly zero.
     */
    private double paidAmount = 0.0;
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();

    private boolean advanceAvailable = false;
    /**
     * Debit side of the client balance as computed by loadClientBalance; setShippingCharge also
     * writes it, so whichever runs last wins.
     */
    private double adjustmentAmount2 = 0.0;
    /**
     * Credit side of the client balance as computed by loadClientBalance, opening balance included
     * when it is a credit.
     */
    private double balanceAmount = 0.0;

    /**
     * Remaining stock per product unique key, rebuilt by loadRemainingStock and returned by
     * getTaxRates.
     */
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    public boolean isLoadingAccounts = false;
    public boolean isLoadingProducts = false;
    private String salesUniqueKey = "";
    /**
     * Posts follow-up work from the background threads in createClient and
     * updateClientInBackground.
     */
    private final Handler handler;

    private boolean isFetching = false;

    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();
    /**
     * Selects the update path instead of the create path in updateInventoryRecalculation, and
     * makes loadClientBalance leave this sale's own amount out of the debit.
     */
    private boolean includeTaxFlag;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /**
     * Delegates to compareCustomFields; sortCustomFields uses it before posting the list.
     */
    private final Comparator<InvoiceCustomFieldModel> customFieldComparator = (o1, o2) -> compareCustomFields(o1, o2);
    /**
     * Delegates to compareTaxes; both tax builders sort their result with it.
     */
    private final Comparator<TaxEntity> taxComparator = (o1, o2) -> compareTaxes(o1, o2);
    /**
     * Client of the invoice, set by createClient and updateClientInBackground; savePaymentLedgers
     * and loadPaymentLinks read its unique key without a null check.
     */
    private ClientEntity client;

    private Date date;
    /**
     * Discount value typed by the user, parsed by setDiscountValue with rounding type 12.
     */
    private double amount;
    /**
     * Sale being edited; its unique key drives saveLinkedPayments, loadPaymentLinks and the
     * invoice side of new links in savePaymentLedgers.
     */
    private SalesEntity sales;

    private AttachmentEntity attachment;
    /**
     * Source of the client details typed on the form, read when validating, creating or updating
     * the client.
     */
    private TextProvider clientForm;
    /**
     * Only showMessage reads it, to resolve a string resource into a URL.
     */
    private Context context;
    /**
     * Existing client account matched by name in validateAccount; updateClientInBackground loads
     * and updates the client behind it.
     */
    private AccountsEntity selectedAccount;
    private String estimateKey;


    /**
     * database.runAsync keeps saveInvoice off the calling thread.
     */
    private void runSaveInvoice() {
        database.runAsync(this::saveInvoice);
    }

    /**
     * Fills amountByKey only when inventory is enabled; otherwise the previous contents stay
     * untouched.
     */
    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.isInventoryEnable()) {
                // Cleared first so products missing from the new result do not keep a stale
                // quantity; if a key occurs twice in the result, the later row overwrites the
                // earlier one.
                amountByKey.clear();
                List<RemainingStockEntity> remainingStock = database.remainingStockDao().getRemainingStock(organisationId);
                for (RemainingStockEntity model : remainingStock) {
                    amountByKey.put(model.getUniqueKeyProduct(), model.getRemainingQuantity());
                }
            }
        }

    }

    /**
     * Opens the URL held in a string resource when value is true and does nothing otherwise;
     * context and view must be set.
     */
    private void showMessage(boolean value) {
        if (value) {
            String url = context.getString(2131888242);
            view.onOpenUrl(url);
        }
    }

    /**
     * Acts only when nothing has been paid and the sale already has a unique key; if the first key
     * query returns nothing, nothing is deleted or inserted.
     */
    private void saveLinkedPayments(List<LinkWithPaymentEntity> links) {
        if (paidAmount == 0 && sales.getUniqueKeySales() != null) {
            List<String> linkedPaymentKeys = database.linkWithPaymentDao().getPaymentLinkKeys(0, sales.getUniqueKeySales(), organisationId);
            List<String> otherPaymentKeys = database.linkWithPaymentDao().getLinkedPaymentKeys(0, sales.getUniqueKeySales(), organisationId);

            if (linkedPaymentKeys != null && linkedPaymentKeys.size() > 0) {

                // The links of transaction link type 26 are picked out of the passed list before
                // the deletes below, so they can be written through otherChargeLinkDao and then
                // handed to RecordDeleter.
                List<LinkWithPaymentEntity> links2 = new ArrayList<>();
                for (LinkWithPaymentEntity link : links) {
                    if (link.getTransactionLinkType() == 26) {
                        links2.add(link);
                    }
                }

                // Link rows are deleted by the second key list, while payment and adjustment links
                // are deleted by the first key list.
                database.linkWithPaymentDao().deleteByKeys(otherPaymentKeys);
                database.paymentLinkDao().deleteByKeys(linkedPaymentKeys);
                database.adjustmentLinkDao().deleteByKeys(linkedPaymentKeys);
                database.otherChargeLinkDao().insertAll(links2);
                new RecordDeleter(application).deleteLinks(links2);
                // Passes the second key list to RecordDeleter with type 25.
                new RecordDeleter(application).deleteByType(otherPaymentKeys, 25);
            }
        }

    }


    /**
     * Decides whether the selected payments cover more than the invoice needs, from balance =
     * getBalanceAmount() minus getTotalAmount().
     */
    private boolean hasExcessPayment() {
        double balance = (getBalanceAmount() - (getTotalAmount()));
        double paymentExcessPayment = 0.0;

        // Any selected payment with a negative balance counts at once; for example a balance
        // amount of 100 against a total of 150 gives -50 and returns true.
        if ((getSelectedPaymentsLiveData().getValue() != null && getSelectedPaymentsLiveData().getValue().size() > 0) && balance < 0) {
            return true;
        }

        // Otherwise the unused part of each selected payment is summed while the balance amount is
        // positive; with 200 against 150 the balance is 50, and a payment of 80 with 60 on this
        // invoice adds 20, so the result is true.
        if ((getSelectedPaymentsLiveData().getValue() != null) && getBalanceAmount() > 0) {
            for (int i = 0; i < getSelectedPaymentsLiveData().getValue().size(); i++) {
                PaymentLinkModel model = getSelectedPaymentsLiveData().getValue().get(i);
                paymentExcessPayment = paymentExcessPayment + (model.getFullPaymentAmount() - model.getInvoiceAmount());
            }
        }
        if (paymentExcessPayment > 0 && (balance > 0)) {
            return true;
        }
        return false;
    }


    /**
     * Builds the bill-level tax list from tax account rows with applicable-on 0, sorted by
     * taxComparator.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> taxData) {

        final List<TaxEntity> invoiceTaxes = new ArrayList<>();

        for (TaxAccountDetailEntity data : taxData) {

            if (data.getTaxApplicableOn() == 0) {

                TaxEntity tax = new TaxEntity();
                tax.setTaxName(data.getNameOfAccount());
                tax.setPercentage(0.0);
                tax.setTransactionType(data.getAccountType());
                tax.setUniqueKeyTaxAccountEntry(data.getUniqueKeyOfAccount());
                // Set before the enable check, so that a disabled tax clears it again.
                tax.setTaxSelected(data.isInitiallyChecked());
                // An enable value of 1 marks the tax disabled and unselected whatever the initial
                // check said.
                if (data.getEnable() == 1) {
                    tax.setTaxDisable(true);
                    tax.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();

                // Gson returns null for a null or empty JSON string, which the null check below
                // covers.
                ArrayList<TaxValueModel> taxValuesList = gson.fromJson(
                        data.getDefaultTaxes(),
                        listType
                );
                tax.setTaxValuesList(taxValuesList);
                tax.setTaxApplicableOn(data.getTaxApplicableOn());
                tax.setTaxInclExcl(data.getTaxInclExcl());

                // The rate depends on the initial check, not on the final selected state, so a
                // disabled tax still carries its default rate; when several values are marked
                // default, the last one wins.
                if (data.isInitiallyChecked() && taxValuesList != null && !taxValuesList.isEmpty()) {
                    for (TaxValueModel taxValue : taxValuesList) {
                        if (taxValue.isDefault()) {
                            tax.setPercentage(taxValue.getTaxValue());
                        }
                    }

                }
                invoiceTaxes.add(tax);
            }
        }
        Collections.sort(invoiceTaxes, taxComparator);
        return invoiceTaxes;
    }

    /**
     * Builds the product-level tax list from rows with applicable-on 1; unlike buildInvoiceTaxes
     * it records the initial check separately, and its percentage stays 0.0 here while the parsed
     * default values are attached.
     */
    private List<TaxEntity> buildProductTaxes(List<TaxAccountDetailEntity> taxData) {

        final List<TaxEntity> invoiceTaxes = new ArrayList<>();
        for (TaxAccountDetailEntity data : taxData) {

            if (data.getTaxApplicableOn() == 1) {

                TaxEntity tax = new TaxEntity();
                tax.setTaxName(data.getNameOfAccount());
                tax.setTaxSelected(data.isInitiallyChecked());
                tax.setInitialChecked(data.isInitiallyChecked());
                tax.setPercentage(0.0);
                tax.setTransactionType(data.getAccountType());
                tax.setUniqueKeyTaxAccountEntry(data.getUniqueKeyOfAccount());
                if (data.getEnable() == 1) {
                    tax.setTaxDisable(true);
                    tax.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();

                ArrayList<TaxValueModel> taxValuesList = gson.fromJson(
                        data.getDefaultTaxes(),
                        listType
                );
                tax.setTaxValuesList(taxValuesList);
                tax.setTaxApplicableOn(data.getTaxApplicableOn());
                tax.setTaxInclExcl(data.getTaxInclExcl());

                invoiceTaxes.add(tax);
            }
        }
        Collections.sort(invoiceTaxes, taxComparator);
        return invoiceTaxes;
    }


    /**
     * Sums the rates of selected inclusive taxes (inclusive/exclusive flag 1); selected rates of 5
     * and 12 give 17, and a null list gives 0.
     */
    private double sumSelectedInclTax(List<TaxEntity> invoiceTaxes) {
        double totalTaxAmount = 0.0;
        if (invoiceTaxes != null) {
            for (TaxEntity tax : invoiceTaxes) {
                if (tax.isTaxSelected()) {
                    if (tax.getTaxInclExcl() == 1) {
                        totalTaxAmount += tax.getPercentage();
                    }
                }
            }
        }

        return Utils.roundOffByType(totalTaxAmount, 11);
    }

    /**
     * Same sum as sumSelectedInclTax but over every inclusive tax, selected or not;
     * calculateTaxAmounts uses it as the divisor base.
     */
    private double sumInclTax(List<TaxEntity> invoiceTaxes) {
        double totalTaxAmount = 0.0;
        if (invoiceTaxes != null) {
            for (TaxEntity tax : invoiceTaxes) {

                if (tax.getTaxInclExcl() == 1) {
                    totalTaxAmount += tax.getPercentage();
                }
            }
        }

        return Utils.roundOffByType(totalTaxAmount, 11);
    }


    // Inclusive taxes are extracted from the amount: amount * rate / (sum of inclusive rates + 100).
    private void calculateTaxAmounts(List<TaxEntity> invoiceTaxes, double amount) {
        // Example: amount 1170 with inclusive rates 5 and 12 gives a divisor of 117, so the taxes
        // are 1170*5/117 = 50 and 1170*12/117 = 120, leaving a net of 1000.
        if (invoiceTaxes != null) {
            try {
                for (TaxEntity tax : invoiceTaxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        double amountRounded = Utils.roundOffByType(amount, 11);
                        // Recomputed for each tax but gives the same total each time, since the
                        // list does not change inside the loop.
                        double sumInclRate = sumInclTax(invoiceTaxes);
                        double amountByRate = amountRounded * tax.getPercentage();
                        double amountByRateRounded = Utils.roundOffByType(amountByRate, 11);
                        double divisor = sumInclRate + 100.0;
                        double taxAmountRaw = amountByRateRounded / divisor;

                        double taxAmountRounded = Utils.roundOffByType(taxAmountRaw, 11);

                        tax.setCalculateTax(taxAmountRounded);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    /**
     * Total of the invoice amounts across the payment link options; a null list gives 0.
     */
    private double sumPaymentInvoiceAmounts() {
        List<PaymentLinkModel> models = getPaymentLinkOptionsLiveData().getValue();
        double amount = 0;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                amount += models.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(amount, 11);
    }


    /**
     * Computes a line's total as (rate * qty - discount) plus exclusive taxes, and stores each
     * tax's amount on the product's applied tax list, which must not be null.
     */
    private void calculateProductTotal(ProductEntity currentProduct) {

        double unitPriceWithQuantity;
        // Rate, quantity and product are rounded with their own rounding types (10, 12 and 11)
        // before the discount is subtracted.
        double rate = Utils.roundOffByType(currentProduct.getRate(), 10);
        double qty = Utils.roundOffByType(currentProduct.getQty(), 12);
        unitPriceWithQuantity = Utils.roundOffByType(rate * qty, 11);
        double disc = currentProduct.getDiscountAmount();
        unitPriceWithQuantity = unitPriceWithQuantity - disc;
        unitPriceWithQuantity = Utils.roundOffByType(unitPriceWithQuantity, 11);
        double productTax = unitPriceWithQuantity;
        double totalTaxAmount = 0.0;
        for (int i = 0; i < currentProduct.getAppliedProductTaxList().size(); i++) {
            // Exclusive taxes are charged on the discounted amount: rate 100, qty 2 and discount
            // 20 give 180, and a 10% exclusive tax adds 18 for a total of 198.
            if (currentProduct.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double simpleTax = (productTax * currentProduct.getAppliedProductTaxList().get(i).getPercentage() / 100);
                currentProduct.getAppliedProductTaxList().get(i).setCalculateTax(simpleTax);
                totalTaxAmount += simpleTax;
            }
        }
        totalTaxAmount = Utils.roundOffByType(totalTaxAmount, 11);
        // Inclusive taxes are computed afterwards and only stored on the tax entities, not added
        // here, because they are already inside the amount; a 5% inclusive tax on 180 records
        // 180*5/105.
        double totalAmount = totalTaxAmount + productTax;
        calculateTaxAmounts(currentProduct.getAppliedProductTaxList(), unitPriceWithQuantity);
        currentProduct.setTotal(Utils.roundOffByType(totalAmount, 11));

    }

    // Moves taxes found in the linked lists between the bill-level and product-level tax lists.
    private void mergeTaxes(List<EstOrdTaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        // Works directly on the lists held by the two LiveData objects and replaces a missing list
        // with an empty one, so both are always posted as non-null lists.
        List<TaxEntity> invoiceTaxes = this.appliedTaxesLiveData.getValue();
        List<TaxEntity> billTaxes = this.taxesLiveData.getValue();
        if (billTaxes == null) {
            billTaxes = new ArrayList<>();
        }
        if (invoiceTaxes == null) {
            invoiceTaxes = new ArrayList<>();
        }

        List<TaxEntity> disabledBillTax = new ArrayList<>();
        List<TaxEntity> disabledInvoiceTax = new ArrayList<>();

        // A bill tax whose key appears in allTaxes is re-enabled and taken out; j-- keeps the
        // index on the element that slid into the removed slot.
        for (int i = 0; i < allTaxes.size(); i++) {
            for (int j = 0; j < billTaxes.size(); j++) {
                if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    billTaxes.get(j).setTaxDisable(false);
                    disabledBillTax.add(billTaxes.get(j));

                    billTaxes.remove(j);
                    j--;
                }
            }
        }

        // Keys from the linked document are matched against the product-level list, and matches
        // move to the bill list below.
        for (int i = 0; i < linkedTaxes.size(); i++) {
            for (int j = 0; j < invoiceTaxes.size(); j++) {
                if (linkedTaxes.get(i).getUniqueFKTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    invoiceTaxes.get(j).setTaxDisable(false);
                    disabledInvoiceTax.add(invoiceTaxes.get(j));

                    invoiceTaxes.remove(j);
                    j--;
                }
            }
        }


        // The two extracted sets swap sides: matched bill taxes become product taxes and matched
        // product taxes become bill taxes.
        invoiceTaxes.addAll(disabledBillTax);
        billTaxes.addAll(disabledInvoiceTax);

        for (int i = 0; i < allTaxes.size(); i++) {
            for (int j = 0; j < invoiceTaxes.size(); j++) {
                if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    //set inclusive or exclusive
                    invoiceTaxes.get(j).setTaxInclExcl(allTaxes.get(i).getTaxInclExcl());
                }
            }
        }


        // After the move, every entry is unselected and its applicable-on value is rewritten to
        // match its new list.
        for (int k = 0; k < invoiceTaxes.size(); k++) {
            invoiceTaxes.get(k).setTaxSelected(false);
            invoiceTaxes.get(k).setTaxApplicableOn(1);
        }
        for (int k = 0; k < billTaxes.size(); k++) {
            billTaxes.get(k).setTaxSelected(false);
            billTaxes.get(k).setTaxApplicableOn(0);
        }

        this.appliedTaxesLiveData.n(invoiceTaxes);
        this.taxesLiveData.n(billTaxes);

    }

    /**
     * Replaces each current charge whose account key matches a linked charge with the linked
     * entity, keeping the current display name and flagging a zero amount; if several linked
     * charges share a key, the last one wins.
     */
    private void mergeOtherCharges(List<OtherChargeEntity> linkedTaxes) {
        List<OtherChargeEntity> otherChargeList = this.otherChargesLiveData.getValue();

        if (Utils.isObjNotNull(linkedTaxes)) {
            if (Utils.isObjNotNull(otherChargeList)) {
                for (int i = 0; i < otherChargeList.size(); i++) {
                    for (int j = 0; j < linkedTaxes.size(); j++) {
                        if (otherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry().equals(linkedTaxes.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity otherCharge = linkedTaxes.get(j);
                            otherCharge.setOtherChargeName(otherChargeList.get(i).getOtherChargeName());
                            otherCharge.setOtherChargeIsZero(linkedTaxes.get(j).getChargeAmount() == 0.0);
                            otherChargeList.set(i, otherCharge);


                        }
                    }
                }
            }
        }

        // Posted even when nothing matched or either list was null, so a null current list is
        // posted as null.
        this.otherChargesLiveData.n(otherChargeList);

    }

    /**
     * Returns true only when a client name is entered and no existing account has that name,
     * compared case-insensitively; every match ends in false.
     */
    private boolean validateAccount() {
        if (TextUtils.isEmpty(clientForm.getName())) {
            view.onPageSelected(2131887955);
            return false;
        }
        if (Utils.isListNotNull(accounts)) {
            for (AccountsEntity account : accounts) {
                if (account.getNameOfAccount().equalsIgnoreCase(clientForm.getName())) {
                    // The first account with the typed name decides the outcome: account type 12
                    // or 13 with enable 1 is remembered in selectedAccount and the user is sent to
                    // a URL, a disabled one or any other type shows a page error.
                    if (account.getAccountType() == 12 || account.getAccountType() == 13) {
                        if (account.getEnable() == 1) {
                            selectedAccount = account;
                            view.onOpenUrl(application.getString(2131886129, application.getString(2131886981)));
                            return false;
                        } else {
                            view.onPageSelected(2131888016);
                            return false;
                        }
                    } else {
                        view.onPageSelected(2131887950);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Like mergeTaxes but needs both LiveData lists to be non-null, takes the inclusive/exclusive
     * flag from the linked tax, and drops disabled entries that do not match.
     */
    private void mergeTaxLists(List<TaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        List<TaxEntity> invoiceTaxes = this.appliedTaxesLiveData.getValue();
        List<TaxEntity> billTaxes = this.taxesLiveData.getValue();

        if (invoiceTaxes != null && billTaxes != null) {
            List<TaxEntity> disabledBillTax = new ArrayList<>();
            List<TaxEntity> disabledInvoiceTax = new ArrayList<>();

            // Runs only while allTaxes is non-empty, so with an empty allTaxes no disabled bill
            // tax is removed either.
            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < billTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        billTaxes.get(j).setTaxDisable(false);
                        disabledBillTax.add(billTaxes.get(j));
                        billTaxes.remove(j);
                    } else {
                        if (billTaxes.get(j).isTaxDisable()) {
                            billTaxes.remove(j);
                        } else {
                            continue;
                        }
                    }
                    j--;
                }
            }

            for (int i = 0; i < linkedTaxes.size(); i++) {
                for (int j = 0; j < invoiceTaxes.size(); j++) {
                    if (linkedTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxes.get(j).setTaxDisable(false);
                        invoiceTaxes.get(j).setTaxInclExcl(linkedTaxes.get(i).getTaxInclExcl());
                        disabledInvoiceTax.add(invoiceTaxes.get(j));
                        invoiceTaxes.remove(j);
                    } else {
                        if (invoiceTaxes.get(j).isTaxDisable()) {
                            invoiceTaxes.remove(j);
                        } else {
                            continue;
                        }
                    }
                    j--;
                }
            }


            invoiceTaxes.addAll(disabledBillTax);
            billTaxes.addAll(disabledInvoiceTax);

            // The flag from allTaxes is applied after the linked tax's flag, so allTaxes wins for
            // taxes present in both.
            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < invoiceTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set inclusive or exclusive
                        invoiceTaxes.get(j).setTaxInclExcl(allTaxes.get(i).getTaxInclExcl());
                    }
                }
            }
        }


        // Every entry ends up enabled, and bill taxes also end up unselected; product taxes keep
        // their selection.
        if (invoiceTaxes != null && billTaxes != null) {
            for (int k = 0; k < invoiceTaxes.size(); k++) {
                invoiceTaxes.get(k).setTaxDisable(false);
                invoiceTaxes.get(k).setTaxApplicableOn(1);
            }
            for (int k = 0; k < billTaxes.size(); k++) {
                billTaxes.get(k).setTaxDisable(false);
                billTaxes.get(k).setTaxSelected(false);
                billTaxes.get(k).setTaxApplicableOn(0);
            }
        }
        // Posted unchanged, possibly null, when either list was missing.
        this.appliedTaxesLiveData.n(invoiceTaxes);
        this.taxesLiveData.n(billTaxes);
    }


    /**
     * isSaving is set before the thread starts, so a second call from updateInventoryRecalculation
     * during the save is ignored.
     */
    private void startSaveInvoice() {
        isSaving = true;
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(this::loadDataAsync).start();

    }

    /**
     * Stops at the first product whose quantity is exactly 0; a null or empty list passes, as does
     * a negative quantity.
     */
    private boolean validateQuantities() {
        List<ProductEntity> products = productsLiveData.getValue();
        if (Utils.isListNotNull(products)) {
            for (ProductEntity entity : products) {
                if (entity.getQty() == 0) {
                    view.onPageSelected(2131888195);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads the client's available payments on a new thread, since loadAvailablePayments queries
     * the database synchronously.
     */
    private void saveClient(ClientEntity clientEntity) {

        new Thread(() -> {
            loadAvailablePayments(clientEntity);
        }).start();

    }

    /**
     * Creates a client from the form and, if the insert returns a positive id, an account of type
     * 12 tied to it through the client unique key, then posts assignPaymentNumbers to the handler.
     */
    private void createClient() {
        new Thread(new Runnable() {
            private void assignPaymentNumbersOnUi() {
                assignPaymentNumbers();
            }

            @Override
            public void run() {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.setOrgName(clientForm.getName());
                clientEntity.setContactPersonName(clientForm.getContactPerson());
                clientEntity.setAddress(clientForm.getAddress());
                clientEntity.setBusinessDetail(clientForm.getFooter());
                clientEntity.setEmail(clientForm.getEmail());
                clientEntity.setBusinessId(clientForm.getCountry());
                clientEntity.setShippingAddress(clientForm.getAddress2());
                clientEntity.setNumber(clientForm.getPhone());
                clientEntity.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(application, "ClientEntity"));
                clientEntity.setOpeningBalanceAmount(Utils.roundOffByType(0, 11));
                clientEntity.setNarration(clientForm.getHeader());
                // deviceSetting must be set here, because its bookkeeping start date becomes the
                // opening balance date.
                clientEntity.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
                clientEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                // Utility Field
                clientEntity.setEnable(0);
                clientEntity.setPushFlag(1);
                clientEntity.setModifiedDate(new Date());
                clientEntity.setDeviceCreatedDate(new Date());


                clientEntity.setClientType(clientForm.getCity());

                long id = AccountingAppDatabase.getInstance(application).clientDao().insert(clientEntity);
                // client is assigned even when the insert fails, so later steps see the new entity
                // either way.
                client = clientEntity;
                if (id > 0) {

                    String uniqueKeyAccount = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                    AccountsEntity account = new AccountsEntity();
                    account.setNameOfAccount(clientEntity.getOrgName());
                    account.setAccountType(12);
                    account.setUniqueKeyFKOtherTable(clientEntity.getUniqueKeyClient());
                    account.setUniqueKeyOfAccount(uniqueKeyAccount);
                    account.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    account.setDeviceCreateDate(new Date());
                    account.setEnable(0);
                    account.setPushFlag(1);

                    AccountingAppDatabase.getInstance(application).accountsDao().insert(account);
                }

                // The handler runs assignPaymentNumbers after both inserts have finished on this
                // thread.
                handler.post(() -> assignPaymentNumbersOnUi());
            }
        }).start();


    }


    /**
     * Computes the client's debit and credit totals on a new thread, then calls recalculateTotals;
     * if the balance query returns null, nothing changes and nothing is recalculated.
     */
    private void loadClientBalance(ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyClient = database.accountsDao().getAccountKey(client.getUniqueKeyClient(), organisationId);
                AccountListModel balanceModel = database.accountsDao().getAccountBalance(uniqueKeyClient, organisationId);
                if (balanceModel == null) return;
                double debit = balanceModel.getDebitAmount();
                double credit = balanceModel.getCreditAmount();
                // Opening balance type 2 goes to credit, any other type to debit: debit 500,
                // credit 100 and a type-2 opening balance of 200 give credit 300.
                if (balanceModel.getOpeningCrDrType() == 2) {
                    credit += balanceModel.getOpeningBalance();
                } else {
                    debit += balanceModel.getOpeningBalance();
                }
                adjustmentAmount2 = debit;
                balanceAmount = credit;
                // When editing a sale of this same client, its own amount is taken off the debit:
                // 500 minus a 150 sale leaves 350.
                if (includeTaxFlag && sales != null) {
                    if (client.getUniqueKeyClient().equals(sales.getUniqueKeyFKClient())) {
                        adjustmentAmount2 = debit - sales.getAmount();
                    }
                }
                recalculateTotals();

            }
        }).start();
    }



    /**
     * Existing links of this sale, posted by loadPaymentLinks and setLinkedPayments;
     * savePaymentLedgers matches them against stored links to rebuild them.
     */
    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();


    /**
     * Payments and opening balance credit the client can still apply, with the unapplied part in
     * advanceAvailable.
     */
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();

    /**
     * Filled by loadChargeAccounts with accounts of types 11 and 7.
     */
    private final MutableLiveData<List<AccountsEntity>> chargeAccountsLiveData = new MutableLiveData<>();


    private double adjustmentAmount = 0;








    /**
     * Writes new payments and rebuilds the invoice's payment links: existing links with no
     * matching model are deleted, matching ones are re-created, and available advances are linked
     * up to the invoice total.
     */
    private void savePaymentLedgers(long organisationId, String uniqueKeyFKClientAccountEntity,
                                    SalesEntity salesEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList,
                                    List<LinkWithPaymentEntity> linkWithAdjustPayment
    ) {
//        1.create new ledger for new payments
//        2.create new payment entry
//        3.create new ledger entries
//        4.create new links using payments

        List<LedgerEntity>  ledgerEntityList = new ArrayList<>();
        // Collects every link to insert, new or re-created, for the single insert at the end.
        List<LinkWithPaymentEntity>  linkWithPaymentEntityList2 = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        // Each entered payment yields a ledger of type 5, a credit entry on the client account and
        // a debit entry on the payment account, both for the full payment amount, so the ledger
        // balances.
        if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
            List<PaymentLinkModel> paymentLinkModelList = paymentLinks.getValue();
            AccountingApplication.getInstance().logEvent("create_payment", "update", "payment_invoice");
            for (PaymentLinkModel paymentLinkModel : paymentLinkModelList) {
//  1.create new ledger for new payments
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

// 3.create new ledger entries, this one on the client account

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyFKClientAccountEntity);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity2.setOrgId(organisationId);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity2);

// 2.create new payment entry
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(1);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(salesEntity.getUniqueKeySales());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

// 3.create new ledger entries, this one on the payment account

                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                // A link to this sale is made only when invoice payment tracking is 1 and part of
                // the payment is applied to the invoice.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (paymentLinkModel.getInvoiceAmount() > 0) {

                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(organisationId);
                        linkWithPaymentEntity.setTransactionLinkType(1);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                        linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                    }
                }
            }
        }

        // Links of transaction link type 26 are taken out of the caller's list first, so they are
        // neither matched nor deleted below; the caller's list is changed.
        Iterator<LinkWithPaymentEntity> linkIterator = linkWithPaymentEntityList.iterator();
        while (linkIterator.hasNext()) {
            if (linkIterator.next().getTransactionLinkType() == 26) {
                linkIterator.remove();
            }
        }

//******************LINK PAYMENT ADJUSTMENT  ***********************************************************************************************************************************************
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            /*-------------LINK WITH PAYMENT ADJUSTMENT----------*/
            if (Utils.isObjNotNull(adjustmentLinks.getValue())) {
                List<PaymentLinkModel> adjustmentPaymentLinks = adjustmentLinks.getValue();
                if (adjustmentPaymentLinks != null) {
//                    update existing links
                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                            if (linkWithPaymentEntityList.get(j).getUniqueKeyLink().equals(adjustmentPaymentLinks.get(i).getUniqueKeyLink())) {
                                adjustmentPaymentLinks.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                                adjustmentPaymentLinks.get(i).setUniqueKeyInvoice(linkWithPaymentEntityList.get(j).getUniqueKeyLinkWithAccountEntity());
                                linkWithPaymentEntityList.remove(j);
                                j--;
                            }
                        }
                    }

                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        for (int j = 0; j < linkWithAdjustPayment.size(); j++) {
                            if (linkWithAdjustPayment.get(j).getUniqueKeyLink().equals(adjustmentPaymentLinks.get(i).getUniqueKeyLink())) {
                                adjustmentPaymentLinks.get(i).setLinkWithPaymentId(linkWithAdjustPayment.get(j).getLinkWithPaymentId());
                                adjustmentPaymentLinks.get(i).setUniqueKeyInvoice(linkWithAdjustPayment.get(j).getUniqueKeyLinkWithAccountEntity());
                                // Models matched against the adjust list are also marked with
                                // transaction type 2.
                                adjustmentPaymentLinks.get(i).setTransactionType(2);
                                linkWithAdjustPayment.remove(j);
                                j--;
                            }
                        }
                    }

                }

                // Only unmatched stored links are deleted, both from the table and through
                // RecordDeleter, before the models are written back as fresh rows.
                database.linkWithPaymentDao().delete(linkWithPaymentEntityList);
                database.linkWithPaymentDao().delete(linkWithAdjustPayment);
                new RecordDeleter(application).delete(linkWithPaymentEntityList);
                new RecordDeleter(application).delete(linkWithAdjustPayment);

//            Delete the linked Payments
                deleteLinkedPayments(linkWithAdjustPayment);

                if (adjustmentPaymentLinks != null) {
                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        LinkWithPaymentEntity adjustLinkWithPaymentEntity = new LinkWithPaymentEntity();
                        adjustLinkWithPaymentEntity.setLinkWithPaymentId(adjustmentPaymentLinks.get(i).getLinkWithPaymentId());
                        adjustLinkWithPaymentEntity.setEnable(0);
                        adjustLinkWithPaymentEntity.setDeviceCreateDate(new Date());
                        adjustLinkWithPaymentEntity.setOrgId(organisationId);
                        // A transaction link type of 0 is stored as 1; a model with no invoice key
                        // is linked to the current sale.
                        adjustLinkWithPaymentEntity.setTransactionLinkType(adjustmentPaymentLinks.get(i).getTransactionLinkType()==0?1:adjustmentPaymentLinks.get(i).getTransactionLinkType());
                        adjustLinkWithPaymentEntity.setPushFlag(2);
                        adjustLinkWithPaymentEntity.setUniqueKeyFKLedger(adjustmentPaymentLinks.get(i).getUniqueKeyFKLedger());
                        adjustLinkWithPaymentEntity.setUniqueKeyLink(adjustmentPaymentLinks.get(i).getUniqueKeyLink());
                        adjustLinkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustmentPaymentLinks.get(i).getInvoiceAmount(), 11));
                        adjustLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(adjustmentPaymentLinks.get(i).getUniqueKeyPayment());
                        if (adjustmentPaymentLinks.get(i).getUniqueKeyInvoice() == null || adjustmentPaymentLinks.get(i).getUniqueKeyInvoice().isEmpty())
                            adjustLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(sales.getUniqueKeySales());
                        else
                            adjustLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(adjustmentPaymentLinks.get(i).getUniqueKeyInvoice());
                        adjustLinkWithPaymentEntity.setLinkType(adjustmentPaymentLinks.get(i).getLinkType());
                        adjustLinkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                        linkWithPaymentEntityList2.add(adjustLinkWithPaymentEntity);
                    }
                }
            }
/*-------------LINK WITH PAYMENT NEW----------*/
            if (getTotalAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailable = getPaymentAvailableLiveData().getValue();

                if (paymentAvailable != null && !paymentAvailable.isEmpty()) {
                    double remainingAmount = getTotalAmount();

                    if (Utils.isObjNotNull(adjustmentLinks.getValue()) && !adjustmentLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> adjustLinks = adjustmentLinks.getValue();
//                    reduce balance payment
                        for (int i = 0; i < adjustLinks.size(); i++) {
                            for (int j = 0; j < paymentAvailable.size(); j++) {
                                if (adjustLinks.get(i).getUniqueKeyPayment().equals(paymentAvailable.get(j).getUniqueKeyPayment())) {
                                    double adjustedAmount;
                                    // These changes go to the entities held by the
                                    // availablePayments LiveData, in place.
                                    if (remainingAmount > paymentAvailable.get(j).getAdvanceAvailable()) {
                                        adjustedAmount = paymentAvailable.get(j).getAdvanceAvailable();
                                        remainingAmount = remainingAmount - paymentAvailable.get(j).getAdvanceAvailable();
                                        paymentAvailable.get(j).setAdvanceAvailable(0);
                                    } else {
                                        adjustedAmount = remainingAmount;
                                        paymentAvailable.get(j).setAdvanceAvailable(Utils.roundOffByType(paymentAvailable.get(j).getAdvanceAvailable() - 0.0, 11));
                                        remainingAmount = 0;
                                    }

                                    adjustLinks.get(i).setInvoiceAmount(Utils.roundOffByType(adjustLinks.get(i).getInvoiceAmount() + adjustedAmount, 11));
                                }
                            }
                        }

                        for (int j = 0; j < adjustLinks.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(adjustLinks.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(1);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(adjustLinks.get(j).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(adjustLinks.get(j).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustLinks.get(j).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(adjustLinks.get(j).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
                            linkWithPaymentEntity.setLinkType(adjustLinks.get(j).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                            linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                        }
                    }

                    // The rest of the total is taken from advances in list order: a total of 300
                    // with advances of 100 and 250 links 100, then 200, and stops.
                    for (int i = 0; i < paymentAvailable.size(); i++) {
                        if (remainingAmount <= 0) break;

                        PaymentAvailableEntity availablePayment = paymentAvailable.get(i);

                        if (availablePayment.getAdvanceAvailable() > 0) {
                            double currentPaymentAmount = 0;

                            if (remainingAmount > availablePayment.getAdvanceAvailable()) {
                                currentPaymentAmount = availablePayment.getAdvanceAvailable();
                                remainingAmount -= availablePayment.getAdvanceAvailable();
                            } else {
                                currentPaymentAmount = remainingAmount;
                                remainingAmount = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(1);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(availablePayment.getUniqueKeyFKLedger());
                            // Each new advance link gets a new unique link key rather than reusing
                            // a stored one.
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(currentPaymentAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(availablePayment.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(sales.getUniqueKeySales());
                            linkWithPaymentEntity.setLinkType(availablePayment.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                            linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                        }


                    }
                }
            }
        } else {
//            delete all links
            database.linkWithPaymentDao().delete(linkWithPaymentEntityList);
            database.linkWithPaymentDao().delete(linkWithAdjustPayment);
            new RecordDeleter(application).delete(linkWithPaymentEntityList);
            new RecordDeleter(application).delete(linkWithAdjustPayment);
//            Delete the linked Payments
            deleteLinkedPayments(linkWithAdjustPayment);
        }


//        save all the ledgers, payments, ledger entries and links for a given account
        database.paymentDao().insertPaymentsWithLedgers(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList2, ledgerEntryEntityList);
    }


    /**
     * Builds one charge per account with amount 0, then copies the amount from the current charge
     * with the same account key, so typed amounts survive a rebuild; charges whose account is not
     * passed in are dropped.
     */
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accounts2) {
     List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();

     for (AccountsEntity chargeaccount : accounts2) {
         OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
         otherChargeEntity.setOtherChargeName(chargeaccount.getNameOfAccount());
         otherChargeEntity.setChargeAmount(0);
         otherChargeEntity.setTransactionType(chargeaccount.getAccountType());
         otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(chargeaccount.getUniqueKeyOfAccount());
         List<OtherChargeEntity> chargeList = otherChargesLiveData.getValue();
         if (chargeList != null && !chargeList.isEmpty()) {
             for (OtherChargeEntity charge : chargeList) {
                 if (charge.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                     otherChargeEntity.setChargeAmount(charge.getChargeAmount());
                 }
             }
         }
         otherChargeEntityList.add(otherChargeEntity);
     }
     return otherChargeEntityList;
    }


    /**
     * Reads the organisation id from preferences with default 0 instead of using the field, and
     * queries on the calling thread.
     */
    private void loadChargeAccounts() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0l);
        chargeAccountsLiveData.n(database.accountsDao().getAccountsByType(organisationId, 11, 7));
    }


    /**
     * Spreads the gap between the balance amount and the invoice total over the selected payments'
     * invoice amounts.
     */
    private void distributeInvoiceAmounts() {
        double totalAmount = getBalanceAmount() - getTotalAmount();
        List<PaymentLinkModel> paymentLinkModelList = getSelectedPaymentsLiveData().getValue();
        // A surplus raises invoice amounts in order: 50 spare with payments (full 100, invoice 80)
        // and (full 60, invoice 0) sets 100, then 30, and stops.
        if (totalAmount > 0) {
            if (paymentLinkModelList != null) {
                for (int i = 0; i < paymentLinkModelList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);
                    double pendingPaymentAmount = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (pendingPaymentAmount > 0) {
                        if (pendingPaymentAmount < totalAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + pendingPaymentAmount);
                            totalAmount = totalAmount - pendingPaymentAmount;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + totalAmount);
                            totalAmount = 0;
                        }
                    }
                    if (totalAmount == 0) {
                        break;
                    }
                }
            }
        } else {
            if (paymentLinkModelList != null) {
                // With a gap of exactly 0, the first step writes the last link's invoice amount
                // back unchanged and breaks.
                for (int i = paymentLinkModelList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);
                    totalAmount = paymentLinkModel.getInvoiceAmount() + totalAmount;
                    if (totalAmount < 0)
                        paymentLinkModel.setInvoiceAmount(0);
                    else {
                        paymentLinkModel.setInvoiceAmount(totalAmount);
                        totalAmount = 0;
                    }
                    if (totalAmount == 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the client's available payments, opening balance credit first, then every payment
     * with its unapplied amount, and posts the list; any exception is logged to Crashlytics and
     * nothing is posted.
     */
    private void loadAvailablePayments(ClientEntity client) {
        try {
//            get all payments of client
            List<String> uniqueKeys = database.paymentDao().getPaymentUniqueKeys(client.getUniqueKeyClient(), 1, organisationId);
            List<PaymentEntity> paymentEntityList1 = new ArrayList<>();
            List<LinkWithPaymentEntity> linkWithPaymentEntityList1 = new ArrayList<>();
//            Get all the payment records in chunks
            // Split the uniqueKeys list into smaller lists of 900 keys
            for (int i = 0; i < uniqueKeys.size(); i += 900) {
                List<String> paymentUniqueKeys = uniqueKeys.subList(i, Math.min(i + 900, uniqueKeys.size()));
                Log.d("SalesActivityViewModel", "run: " + paymentUniqueKeys.size());
                paymentEntityList1.addAll(database.paymentDao().getPaymentsByUniqueKeys(paymentUniqueKeys, organisationId));
                linkWithPaymentEntityList1.addAll(database.linkWithPaymentDao().getLinksByPaymentKeys(paymentUniqueKeys, organisationId));
            }

            List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

            // -----------------OPENING BALANCE AVAILABLE PAYMENT FOR CLIENT ACCOUNT------------------------------------
            String uniqueKeyFKClientAccountEntity = database.accountsDao().getClientAccountUniqueKey(client.getUniqueKeyClient(), organisationId);
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalance(0, uniqueKeyFKClientAccountEntity, organisationId);
            // Only a credit opening balance (type 2) can be applied, and only if links on the
            // client account have not used all of it.
            if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
//                if opening balance is credit, then we can link it with payment
                double advanceAmount = openingBalanceEntity.getAmount();
                List<LinkWithPaymentEntity> linkWithOpeningBalancelist = new ArrayList<>(database.linkWithPaymentDao().getLinksByAccount(uniqueKeyFKClientAccountEntity, organisationId));
                double alreadyPaidToOthers = 0;
                for (int i = 0; i < linkWithOpeningBalancelist.size(); i++) {
                    alreadyPaidToOthers = alreadyPaidToOthers + linkWithOpeningBalancelist.get(i).getAmount();
                }
                advanceAmount = advanceAmount - alreadyPaidToOthers;
                if (advanceAmount > 0) {
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    // Opening balance entries have an empty payment key, account key and ledger
                    // key, and link type 1.
                    paymentAvailableEntity.setUniqueKeyPayment("");
                    paymentAvailableEntity.setAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                    paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount, 11));
                    paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyPaidToOthers, 11));
                    paymentAvailableEntity.setCrDrType(1);
                    paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                    paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                    paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0l));
                    paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount("");
                    paymentAvailableEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger("");
                    paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                    paymentAvailableEntity.setLinkType(1);
                    paymentAvailableEntities.add(paymentAvailableEntity);
                }
            }
            // -----------------END OF> OPENING BALANCE AVAILABLE PAYMENT FOR CLIENT ACCOUNT------------------------------------
            for (int i = 0; i < paymentEntityList1.size(); i++) {
                PaymentEntity paymentEntity = paymentEntityList1.get(i);
                double advanceAmount = paymentEntity.getAmount();

                List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                double alreadyPaidToOthers = 0;
                // Links are matched to a payment by its unique key; a payment of 500 with links of
                // 200 and 100 leaves 200 available.
                for (int j = 0; j < linkWithPaymentEntityList1.size(); j++) {
                    if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList1.get(j).getUniqueKeyFKPaymentEntity())) {
                        alreadyPaidToOthers = alreadyPaidToOthers + linkWithPaymentEntityList1.get(j).getAmount();
                        linkWithPaymentEntities.add(linkWithPaymentEntityList1.get(j));
                    }
                }
                advanceAmount = advanceAmount - alreadyPaidToOthers;
                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount, 11));
                paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyPaidToOthers, 11));
                paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                paymentAvailableEntity.setAvailablePaymentLink(linkWithPaymentEntities);
                // Unlike the opening balance, a payment is added even when nothing of it is left.
                paymentAvailableEntities.add(paymentAvailableEntity);
            }

            availablePayments.n(paymentAvailableEntities);

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();

    /**
     * Set by setEditing.
     */
    private boolean discountEnabled;

    /**
     * Set by setSelectedTab.
     */
    private int discountType;

    private List<ListItemCustomFieldModel> listItemCustomFields;

    private boolean formChanged = false;

    private final MutableLiveData<List<AccountsEntity>> accountsLiveData2 = new MutableLiveData<>();

    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();

    /**
     * Set by setSaving.
     */
    private boolean editMode;

    private final MutableLiveData<Boolean> enabled2 = new MutableLiveData<>();

    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

    private final MutableLiveData<SalesAllData> salesDataLiveData = new MutableLiveData<>();

    /**
     * Returned by getSelectedTabLiveData.
     */
    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();

    private AccountsEntity account;

    /**
     * Passed as the invoice-generated argument of TaxAndDiscountUtility in buildTaxUtility.
     */
    private boolean invoiceGenerated = true;

    private Date invoiceDate;

    /**
     * Returned by getSupplyDate and written as the supply date by buildSriLankaDetailsJson.
     */
    private Date dueDate;

    private String poNumber;


    /**
     * Parsed with the currency format as the adjustment amount in buildTaxUtility.
     */
    private String invoiceNote = "";

    private String invoiceRefNo = "";

    private String headerInvoice = "";

    private String footerInvoice = "";

    private String notes = "";

    /**
     * Returned by getTotalAmount, which payment allocation and excess checks use as the invoice
     * total.
     */
    private double additionalAmount = 0.00;

    private double changeAmount;

    private String additionalInfo = "";

    private double adjustmentAmount3;

    private double amountDue = 0.00;

    private AttachmentEntity attachment2;

    private SalesAllData salesData;

    private double amountPaid;

    private HashMap<Integer, CustomDashboardModel> dashboardModels;


    public void setSaving(boolean flag) {
        editMode = flag;
    }



    /**
     * Serializes filled custom fields as an array of single-key objects, for example
     * [{"Ref":"A1"}]; returns "" with no fields and "[]" when every value is empty.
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
     * Reverses getCustomFieldsJson, making one model per key of each object; values go through
     * toString, and malformed JSON returns the models parsed before the error.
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
     * Blank input leaves 0; otherwise the text is parsed with the device currency format and
     * rounding type 11.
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
     * Creates the account named by a string resource, with type 6, on a new thread, only if no
     * account with that name exists yet.
     */
    public void createDefaultAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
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



    /**
     * Runs deleteInvoiceInBackground on a new thread.
     */
    public void recalculateInBackground() {
        new Thread(() -> deleteInvoiceInBackground()).start();
    }


    public String getAdditionalInfo() {
        return additionalInfo;
    }



    /**
     * Blank input leaves the discount at 0; the value is parsed with rounding type 12.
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
     * Blank input leaves 0; the value is parsed with rounding type 10.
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
     * Returns "" when there is neither a supply date nor additional info; a missing date is
     * written as 0.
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
     * Only selected bill taxes and charges above zero reach TaxAndDiscountUtility, and the
     * adjustment is parsed from invoiceNote.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        int discountFlag = isTaxExempt() ? 1 : 0;
        TaxAndDiscountUtility taxUtility = new TaxAndDiscountUtility();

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



    public void refreshIfChanged() {
        if (validateInvoice()) {
            view.onBack();
        }
    }


    public void setLinkedPayments(List<PaymentLinkModel> paymentLinkModelList) {
        this.adjustmentLinks.postValue(paymentLinkModelList);
    }


    public double getTotalAmount() {
        return additionalAmount;
    }


    public String getNotesText() {
        return headerInvoice;
    }


    /**
     * A null data argument returns an uninitialized utility; a missing discount gives amount,
     * percentage and flag 0, with adjustment 0 and invoice-generated true.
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
     * After validation, the inventory recalculation preference is reset, then a new invoice is
     * saved or an existing one updated, depending on includeTaxFlag.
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
     * Sums advances across available payments except link type 5: advances of 100, 50 and a type-5
     * entry of 30 give 150.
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
     * Needs selectedAccount from validateAccount; loads its client, overwrites contact details
     * from the form, marks it with push flag 2, updates the account's sync flags and posts
     * assignPaymentNumbers, or posts a tab error when no account was selected.
     */
    public void updateClientInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Utils.isObjNotNull(selectedAccount)) {
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    ClientEntity _client = database.clientDao().getClient(selectedAccount.getUniqueKeyFKOtherTable(), organisationId);
                    _client.setEmail(clientForm.getEmail());
                    _client.setBusinessId(clientForm.getCountry());
                    _client.setShippingAddress(clientForm.getAddress());
                    _client.setNumber(clientForm.getPhone());
                    _client.setEnable(0);
                    _client.setPushFlag(2);

                    AccountingAppDatabase.getInstance(application).clientDao().updateClient(_client);

                    database.accountsDao().updateSyncFlags(selectedAccount.getUniqueKeyOfAccount(),
                            2, 0);
                    client = _client;

                    handler.post(() -> assignNumbers());
                } else {
                    handler.post(() -> showTabError());
                }
            }

            private void showTabError() {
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
        this.paymentLinks.postValue(paymentLinkModelList);
    }



    /**
     * accounts is replaced when the query returns; until then validateAccount skips its name
     * check.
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
     * Keeps only filled custom fields, appends an empty model for each configured name not yet
     * present, sorts and posts the result.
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

        if (deviceSetting.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // The device setting holds the configured field names as a JSON array of strings.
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
        customFieldsLiveData.postValue(fieldModelList1);
    }


    /**
     * Converts this sale's stored links into PaymentLinkModel rows on a new thread; sales must be
     * set, and client too when an opening balance link exists.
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
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        final PaymentLinkModel linkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(j);
                        // Link type 1 comes from the client's opening balance, so the model takes
                        // its date and full amount from that balance and has empty payment and
                        // account keys.
                        if (linkWithPaymentEntity.getLinkType() == 1) {//opening balance
                            String uniqueKeyFKOtherTable = database.accountsDao().getAccountKeyOfClient(client.getUniqueKeyClient(), organisation_id);
                            OpeningBalanceEntity balanceEntity = database.openingBalanceDao().getOpeningBalance(0, uniqueKeyFKOtherTable, organisation_id);
                            if (balanceEntity != null) {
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
                            // Other links are described from their payment and its account; links
                            // whose payment is not found are skipped.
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
                    for (int j = 0; j < linkWithPaymentEntities2.size(); j++) {
                        final PaymentLinkModel linkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities2.get(j);
                        // From the second query only sales return links (type 5) become models;
                        // other link types there are ignored.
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

                    // Separate copies go to paymentLinks2 and, when a new product was added, to
                    // paymentLinks, so edits to one list do not change the objects posted to
                    // adjustmentLinks.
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
