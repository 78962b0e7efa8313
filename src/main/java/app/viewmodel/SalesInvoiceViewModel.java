package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.os.Handler;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import app.listeners.NavigationActions;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import app.dialogs.MessageDialogFragment;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import android.text.TextUtils;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import java.util.HashSet;
import java.util.Set;
import android.content.Context;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import java.util.HashMap;
import app.listeners.TextProvider;
import androidx.fragment.app.FragmentManager;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.Category;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import app.accounting.account.RecordDeleter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import android.util.Log;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;

/**
 * Holds the sales invoice form state and writes a finished invoice together with its ledger,
 * payment, tax, charge and product rows.
 */
public class SalesInvoiceViewModel extends AndroidViewModel {

    private static final String TAG = "SalesActivityViewModel";
    private final DbGenericEntry dbGenericEntry;
    private final AccountingAppDatabase database;
    private final Application application;
    private LiveData<List<ProductEntity>> availableProductsLiveData;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private List<AccountsEntity> accounts;
    private final Handler handler;
    /**
     * This plain list is separate from the paymentLinks LiveData, and removePaymentLink edits only
     * this list.
     */
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private boolean loading = false;
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();
    /**
     * A nonzero value adds a round-off ledger entry and round-off row on save.
     */
    private double roundOffAmount = 0;
    /**
     * Also used as the DrCr type of the round-off ledger entry and record.
     *
     * This is used as the debit/credit side of the round-off entry.
     */
    private int discountTypeIndex = 0;
    /**
     * When true, saving does not advance the stored sale number counter.
     */
    private boolean formChanged = false;
    // LiveData for real-time updates
    //
    // The loaded sales details
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    /**
     * The refreshed sales details
     */
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabled2 = new MutableLiveData<>();
    /**
     * Comparator to sort taxes by their names
     *
     * Each comparator delegates to its name-compare method, which decides the display order of its
     * list.
     */
    private final Comparator<TaxEntity> taxComparator = (a, b) -> compareTaxNames(a, b);
    private final Comparator<ListItemCustomFieldModel> customFieldComparator2 =
            (a, b) -> compareListItemCustomFieldNames(a, b);
    /**
     * When false, saving skips sale products, order mappings and inventory recalculation.
     */
    private boolean invoiceGenerated = true;
    private int discountOnFlag;
    private String invoiceRefNo = "";
    private int dueDateFlag;
    private String estimateKey;
    private String headerInvoice = "";
    private String footerInvoice = "";
    private String notes = "";
    private double additionalAmount = 0;
    private double adjustmentAmount2 = 0;
    /**
     * This is overwritten with the loaded sale's key on every save.
     */
    private String salesUniqueKey = "";
    private Date dueDate;
    /**
     * Chooses which source supplies the transaction number on save.
     */
    private boolean hasChanges = false;
    /**
     * The device settings entity
     */
    private DeviceSettingEntity deviceSetting;
    private boolean saving;
    private NavigationActions view;
    private boolean enabled = true;
    private String poNumber;
    private Date invoiceDate;
    /**
     * The created/edited sales data
     */
    private SalesEntity sales;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> attachmentsCopy;
    /**
     * The client linked with the sales
     */
    private ClientEntity client;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;

    // Saves the invoice with its ledger entries, payments, taxes, other charges, products,
    // discount and round-off records, then schedules the inventory recalculation.
    private void saveSalesInvoice() {
        // The discount record stores 1 when the invoice is tax exempt and 0 otherwise.
        int discountFlag = isTaxExempt() ? 1 : 0;

        // Invoice and line-item figures both come from this one utility instance.
        TaxAndDiscountUtility taxAndDiscountUtility = buildTaxUtility();
        TaxDiscountCalculationModel invoiceCalculations =
                taxAndDiscountUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel lineItemCalculations =
                taxAndDiscountUtility.getLineItemCalculation();
        // These start at zero, so a null line-item calculation adds nothing.
        double totalTax = 0.0;
        double totalAfterTax2 = 0.0;
        double totalDiscount2 = 0.0;

        // When the invoice-level calculation is null, nothing is written and no message is posted.
        if (invoiceCalculations != null) {

            // Every row written here carries this organisation id. It is 0L when the preference is
            // missing.
            long organisationId = PreferenceUtils.readFromPreferences(
                    application,
                    "organisation_id",
                    0L);
            double productSubTotal = invoiceCalculations.getBaseAmount();
            final double finalProductSubTotal3 = productSubTotal;

            // Tax totals (inclusive and exclusive)
            totalTax += invoiceCalculations.getTotalTaxInclusive();
            totalAfterTax2 += invoiceCalculations.getTotalTaxExclusive();

            // Discount from invoice-level
            double discountAmount2 = invoiceCalculations.getDiscountAmount();

            // Discount and taxes from line items if any
            double lineItemTotalAfterTax = 0.0;
            if (lineItemCalculations != null) {
                totalTax += lineItemCalculations.getTotalTaxInclusive();
                totalAfterTax2 += lineItemCalculations.getTotalTaxExclusive();
                totalDiscount2 += lineItemCalculations.getDiscountAmount(); // line-item level discount
                // This total is used only as the gate for per-account line tax entries. For
                // example, 5 inclusive and 3 exclusive give 8.
                lineItemTotalAfterTax = lineItemCalculations.getTotalTaxInclusive() + lineItemCalculations.getTotalTaxExclusive();
            }


            // Invoice and line discounts are summed before rounding. For example, 10 and 2.5 give
            // 12.5.
            totalDiscount2 = discountAmount2 + totalDiscount2;
            totalDiscount2 = Utils.roundOffByType(totalDiscount2, 11);
            // Amount credited to the sales account
            double totalSubTotal2 = finalProductSubTotal3 - totalDiscount2 - totalTax + totalDiscount2;
            totalSubTotal2 = Utils.roundOffByType(totalSubTotal2, 11);

            // grandTotal is read once, before any rows are built. The same value becomes the sale
            // amount and, when payment tracking is off, the sale balance.
            double grandTotal = getGrandTotal();

            // Example with no payments: a subtotal of 100, discount of 12.5, exclusive tax of 8
            // and other charges of 4 gives 99.5. The signed payment amount is added as
            // getPaymentAmountSigned returns it.
            double totalPendingAmount = Utils.roundOffByType(finalProductSubTotal3 - totalDiscount2 + totalAfterTax2 +
                    getPaymentAmountSigned() + getOtherChargesTotal(), 11);



            List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
            List<LedgerEntity> ledgerEntityList = new ArrayList<>();
            List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
            List<LedgerEntryEntity> paymentLedgerEntryEntities = new ArrayList<>();
            List<PaymentEntity> paymentEntities = new ArrayList<>();


            // Without a client, nothing is written and no message is posted.
            if (Utils.isObjNotNull(client)) {
                String strUniqueKeyAccount;
                String strUniqueKeyAccountRoundOff;
                String strUniqueKeyAccountDiscount;
                String strUniqueKeyLedger;
                String transactionNo = "";

                String strUniqueKeyClient = client.getUniqueKeyClient();

                Date paymentDate = getInvoiceDate();

                // The client account key falls back to an empty key when no account matches the
                // client and organisation. That key is used for the client entry, payment entries,
                // links and the sale row.
                AccountsEntity accountsEntityClient = database
                        .accountsDao()
                        .getAccountsEntityByClientId(strUniqueKeyClient);

                /* Account for client */

                if (Utils.isObjNotNull(accountsEntityClient)) {
                    strUniqueKeyAccount = accountsEntityClient.getUniqueKeyOfAccount();
                } else {
                    strUniqueKeyAccount = "";
                }

                // Ledger entity for client pending
                strUniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                // A new sale key is generated on every call and overwrites the field. Taxes,
                // charges, payments, links, products, mappings, attachments and inventory
                // scheduling all refer to it.
                salesUniqueKey = Utils.getUniquekeyForTableRowId(application, "SalesEntity");

                // transactionNo becomes both the ledger transaction number and the sale format
                // number.
                if (hasChanges) {
                    transactionNo = getInvoiceNumber();
                } else {
                    transactionNo = getRoundOffText();
                }


                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                ledgerEntity.setCreateDate(paymentDate);
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(1);
                ledgerEntity.setNarration(getFooterText());

                ledgerEntity.setTransactionNo(transactionNo);

                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(totalPendingAmount, 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyAccount);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryEntities.add(ledgerEntryEntity);

                // Account entry for discount
                String strUniqueKeyLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                // totalDiscount2 has already been rounded when it is compared with zero here.
                if (totalDiscount2 != 0) {
                    AccountsEntity accountsEntityDiscount =
                                    database.accountsDao().getAccountEntityBySystemAccount(organisationId,
                                    "AC_DISC");

                    Utils.printLogVerboseForObjects(TAG, "accountsEntityDiscount : " + accountsEntityDiscount);

                    if (Utils.isObjNotNull(accountsEntityDiscount)) {
                        strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                    } else {
                        strUniqueKeyAccountDiscount = "";
                    }

                    Utils.printLogVerbose(TAG, "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                    ledgerEntryEntity = new LedgerEntryEntity();
                    // The discount entry uses the same DrCr type as the client entry.
                    ledgerEntryEntity.setAmount(totalDiscount2);
                    ledgerEntryEntity.setDrCrType(1);
                    ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                    ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());

                    ledgerEntryEntities.add(ledgerEntryEntity);
                } else{
                    strUniqueKeyAccountDiscount = "";
                }

                // This key is generated unconditionally so the round-off record can reference the
                // same ledger entry.
                String strUniqueKeyLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                if (roundOffAmount != 0) {
                    AccountsEntity accountsEntityRoundOff =
                                    database.accountsDao().getAccountEntityBySystemAccount(organisationId,
                                    "AC_RNF");

                    Utils.printLogVerboseForObjects(TAG, "accountsEntityRoundOff : " + accountsEntityRoundOff);

                    if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                        strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                    } else {
                        strUniqueKeyAccountRoundOff = "";
                    }

                    Utils.printLogVerbose(TAG, "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                    ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(roundOffAmount);
                    ledgerEntryEntity.setDrCrType(discountTypeIndex);
                    ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                    ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());


                    ledgerEntryEntities.add(ledgerEntryEntity);
                }else{
                    strUniqueKeyAccountRoundOff = "";
                }

                //adding ledger entry for Sales_default account
                String strUniqueKeyAccountDefault = "";
                // When no default sales account is found, the sales entry and the sale row get an
                // empty account key.
                AccountsEntity accountsEntitySaleDefualt =
                        getDefaultAccount();

                Utils.printLogVerboseForObjects(TAG, "accountsEntitySaleDefualt : " + accountsEntitySaleDefualt);

                if (Utils.isObjNotNull(accountsEntitySaleDefualt)) {
                    strUniqueKeyAccountDefault = accountsEntitySaleDefualt.getUniqueKeyOfAccount();
                }
                ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(totalSubTotal2, 11));
                ledgerEntryEntity.setDrCrType(2);
                ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyAccountDefault);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryEntities.add(ledgerEntryEntity);

                List<TaxEntity> taxEntities = new ArrayList<>();

                // Selected taxes are changed in place and then inserted. The objects held by
                // taxesLiveData therefore carry the new keys, ledger key and rounded values
                // afterwards.
                if (taxesLiveData.getValue() != null) {
                    for (TaxEntity taxEntity : taxesLiveData.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String strUniqueKeyLedgerEntryTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            taxEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                            if (isSaving()) {
                                // The local tax id is reset only while isSaving is true.
                                taxEntity.setLocalTaxId(0L);
                            }
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(1);
                            taxEntity.setUniqueKeyOtherTable(salesUniqueKey);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            // Percentages are rounded with a different type from amounts.
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(organisationId);

                            taxEntities.add(taxEntity);

                            ledgerEntryEntity = new LedgerEntryEntity();
                            // The ledger amount and the stored tax row both come from the same
                            // rounded calculateTax value, so they match.
                            ledgerEntryEntity.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            ledgerEntryEntity.setDrCrType(2);
                            ledgerEntryEntity.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryTax);
                            ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryEntity.setOrgId(organisationId);
                            ledgerEntryEntity.setPushFlag(1);
                            ledgerEntryEntity.setEnable(0);
                            ledgerEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity.setModifiedDate(new Date());

                            ledgerEntryEntities.add(ledgerEntryEntity);

                        }
                    }

                }
                // line item taxes, credited per tax account
                if (lineItemTotalAfterTax > 0) {
                    // lineItemCalculations cannot be null here, because lineItemTotalAfterTax only
                    // becomes positive inside the null check above.
                    List<AccountsEntity> accountsEntities = database.accountsDao().getAccountList(organisationId);
                    List<TaxCalculation> taxInclusive = new ArrayList<>();
                    // Inclusive and exclusive line taxes are combined into one list before they
                    // are matched to accounts.
                    taxInclusive.addAll(lineItemCalculations.getTaxInclusive());
                    taxInclusive.addAll(lineItemCalculations.getTaxExclusive());
                    if (!taxInclusive.isEmpty()) {
                        for (AccountsEntity entity : accountsEntities) {
                            String strUniqueKeyTaxAccount = entity.getUniqueKeyOfAccount();
                            double amountFromTax = 0.0;
                            for (int i = 0; i < taxInclusive.size(); i++) {
                                if (strUniqueKeyTaxAccount.equals(taxInclusive.get(i).getUniqueKeyTaxAccount())) {
                                    amountFromTax += taxInclusive.get(i).getAmount();
                                }
                            }
                            // Accounts with no matching tax calculation, or a total of zero or
                            // less, get no entry.
                            if (amountFromTax > 0) {
                                String strUniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                ledgerEntryEntity = new LedgerEntryEntity();
                                ledgerEntryEntity.setAmount(Utils.roundOffByType(amountFromTax, 11));
                                ledgerEntryEntity.setDrCrType(2);
                                ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyTaxAccount);
                                ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry);
                                ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                ledgerEntryEntity.setOrgId(organisationId);
                                ledgerEntryEntity.setPushFlag(1);
                                ledgerEntryEntity.setEnable(0);
                                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryEntity.setModifiedDate(new Date());

                                ledgerEntryEntities.add(ledgerEntryEntity);

                            }

                        }

                    }

                }

                List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();

                if (taxesLiveData.getValue() != null) {
                    for (OtherChargeEntity otherChargeEntity : otherChargesLiveData.getValue()) {
                        // Charges of zero or less are neither stored nor posted. Like taxes, the
                        // charge objects are changed in place before they are inserted.
                        if (otherChargeEntity.getChargeAmount() > 0) {
                            String strUniqueKeyLedgerEntryOtherCharge = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            otherChargeEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                            if (isSaving()) {
                                otherChargeEntity.setOtherChargeId(0L);
                            }
                            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                            otherChargeEntity.setTransactionType(1);
                            otherChargeEntity.setUniqueKeyOtherTable(salesUniqueKey);
                            otherChargeEntity.setDeviceCreatedDate(new Date());
                            otherChargeEntity.setServerCreatedDate(new Date());
                            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            otherChargeEntity.setOrgId(organisationId);

                            otherChargeEntities.add(otherChargeEntity);

                            ledgerEntryEntity = new LedgerEntryEntity();
                            ledgerEntryEntity.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            ledgerEntryEntity.setDrCrType(2);
                            ledgerEntryEntity.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryOtherCharge);
                            ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryEntity.setOrgId(organisationId);
                            ledgerEntryEntity.setPushFlag(1);
                            ledgerEntryEntity.setEnable(0);
                            ledgerEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity.setModifiedDate(new Date());

                            ledgerEntryEntities.add(ledgerEntryEntity);
                        }

                    }
                }

                // Ledger entity for payment
                if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {

                    // The event is logged once per save, not once per payment.
                    AccountingApplication.getInstance().logEventWithAction(
                            "create_payment",
                            "create",
                            "payment_invoice");

                    for (PaymentLinkModel paymentLinkModel : paymentLinks.getValue()) {
                        String strUniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                        LedgerEntity ledgerEntity1 = new LedgerEntity();
                        ledgerEntity1.setUniqueKeyLedger(strUniqueKeyLedgerEntity);
                        ledgerEntity1.setNarration(paymentLinkModel.getNote());
                        ledgerEntity1.setCreateDate(paymentLinkModel.getDateOfPayment());
                        ledgerEntity1.setOrgId(organisationId);
                        ledgerEntity1.setDeviceCreateDate(new Date());
                        ledgerEntity1.setModifiedDate(new Date());
                        ledgerEntity1.setPushFlag(1);
                        ledgerEntity1.setEnable(0);
                        ledgerEntity1.setLedgerType(5);
                        ledgerEntity1.setTransactionNo(paymentLinkModel.getPaymentNo());

                        ledgerEntityList.add(ledgerEntity1);

                        ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                        ledgerEntryEntity.setDrCrType(2);
                        // The client side of each payment uses the invoice's client account key.
                        ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyAccount);
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedgerEntity);
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setPushFlag(1);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());

                        paymentLedgerEntryEntities.add(ledgerEntryEntity);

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

                        paymentEntity.setUniqueKeyFKLedger(strUniqueKeyLedgerEntity);
                        paymentEntity.setOtherUniqueKeyFK(salesUniqueKey);
                        paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                        paymentEntities.add(paymentEntity);

                        ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedgerEntity);
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setPushFlag(1);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());

                        paymentLedgerEntryEntities.add(ledgerEntryEntity);

                        if (deviceSetting.getInvoicePaymentTracking() == 1) {
                            // The link carries only the part of the payment applied to this
                            // invoice. For example, a payment of 100 with an invoice amount of 60
                            // posts entries of 100 and a link of 60. A payment with an invoice
                            // amount of zero or less gets no link.
                            if (paymentLinkModel.getInvoiceAmount() > 0) {
                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                                linkWithPaymentEntity.setEnable(0);
                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity.setOrgId(organisationId);
                                linkWithPaymentEntity.setTransactionLinkType(1);
                                linkWithPaymentEntity.setPushFlag(1);
                                linkWithPaymentEntity.setUniqueKeyFKLedger(strUniqueKeyLedgerEntity);
                                linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                                linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesUniqueKey);
                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);

                                linkWithPaymentEntities.add(linkWithPaymentEntity);
                            }
                        }

                    }
                }

                // if invoice payment tracking is enabled then append the existing payments to the invoice
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (getTotalAmount() > 0) {
                        List<PaymentAvailableEntity> paymentAvailableEntities = getPaymentAvailableLiveData().getValue();

                        if (paymentAvailableEntities != null && !paymentAvailableEntities.isEmpty()) {
                            double totalPendingAmount2 = getTotalAmount();
                            int i = 0;
                            // Available advances are used greedily in list order until the invoice
                            // total is covered. For example, a total of 150 against advances of
                            // 100 and 80 links 100 from the first and 50 from the second, and the
                            // loop then stops.
                            while (totalPendingAmount2 > 0 && i < paymentAvailableEntities.size()) {
                                PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntities.get(i);
                                double totalPaymentAmount = 0.0;

                                // When the pending amount equals the advance exactly, this branch
                                // is skipped and the else branch links the whole pending amount.
                                if (totalPendingAmount2 > paymentAvailableEntity.getAdvanceAvailable()) {
                                    totalPaymentAmount = paymentAvailableEntity.getAdvanceAvailable();
                                    totalPendingAmount2 -= paymentAvailableEntity.getAdvanceAvailable();
                                } else {
                                    totalPaymentAmount = totalPendingAmount2;
                                    totalPendingAmount2 = 0.0;
                                }

                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                linkWithPaymentEntity.setEnable(0);
                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity.setOrgId(organisationId);
                                linkWithPaymentEntity.setTransactionLinkType(1);
                                linkWithPaymentEntity.setPushFlag(1);
                                // The link points at the advance's own ledger, not at the invoice
                                // ledger built above.
                                linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                                linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                                linkWithPaymentEntity.setAmount(Utils.roundOffByType(totalPaymentAmount, 11));
                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesUniqueKey);
                                linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);

                                linkWithPaymentEntities.add(linkWithPaymentEntity);

                                i++;
                            }
                        }
                    }
                }

                // Insert payments and ledger entries

                boolean isLedgerInserted;

                // The invoice ledger, the payment ledgers and all their entries are written first.
                // Taxes, payments, charges, the sale, products, links, attachments, discount and
                // round-off rows are written only if this returns true.
                isLedgerInserted = dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntities, ledgerEntityList, paymentLedgerEntryEntities);

                if (isLedgerInserted) {

                    database.taxDao().insertTax(taxEntities);

                    database.paymentDao().insert(paymentEntities);

                    database.otherChargeDao().insertOtherCharge(otherChargeEntities);

                    //Insert sale list
                    SalesEntity salesEntity = new SalesEntity();
                    // The balance is the balance amount less the total amount. With payment
                    // tracking off it is replaced by the grand total.
                    double totalBalance = getBalanceAmount() - getTotalAmount();

                    if (deviceSetting != null && (deviceSetting.getInvoicePaymentTracking() == 0)) {
                        totalBalance = getGrandTotal();
                    }

                    // Both values are read before computeDiscountAmount runs. The first is stored
                    // as the discount percentage and the second as the discount amount.
                    double myDiscountPercentage = getDiscountAmount2();
                    final double adjustmentAmount = getAdjustmentAmount();
                    computeDiscountAmount();
                    // Terms are stored as a JSON array string, for example ["Net 30","No
                    // returns"]. A null or empty list stores an empty string.
                    List<String> terms = getTermsLiveData().getValue();
                    String termsList = "";

                    if (terms != null && !terms.isEmpty()) {
                        Gson gson = new Gson();
                        termsList = gson.toJson(terms);
                    }

                    String estimateNumber = Utils.isStringNotNull(estimateKey) ? estimateKey : "";


                    salesEntity.setUniqueKeySales(salesUniqueKey);
                    salesEntity.setUniqueKeyFKClient(strUniqueKeyClient);
                    salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeyAccountDefault);
                    salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccount);
                    salesEntity.setSalesFormatNumber(transactionNo);
                    salesEntity.setCreateDate(paymentDate);
                    // The amount is rounded here, while productAmount is stored as calculated.
                    salesEntity.setAmount(Utils.roundOffByType(grandTotal, 11));
                    salesEntity.setBalance(Utils.roundOffByType(totalBalance, 11));
                    salesEntity.setProductAmount(productSubTotal);


                    salesEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                    salesEntity.setPushFlag(1);
                    salesEntity.setEnable(0);
                    salesEntity.setOrganizationId(organisationId);
                    salesEntity.setDeviceCreatedDate(new Date());

                    salesEntity.setInvoiceGenerated(invoiceGenerated);
                    salesEntity.setTaxOnFlag(0);
                    salesEntity.setDiscountOnFlag(discountOnFlag);
                    salesEntity.setTaxType(0);

                    salesEntity.setUniqueFKEstimate(estimateNumber);
                    salesEntity.setNotes(notes);
                    salesEntity.setHeaderInvoice(headerInvoice);
                    salesEntity.setFooterInvoice(footerInvoice);
                    salesEntity.setInvoiceRefNo(invoiceRefNo);
                    salesEntity.setPoNumber(poNumber);
                    salesEntity.setPoDate(invoiceDate);
                    salesEntity.setDueDate(dueDate);
                    salesEntity.setDueDateFlag(dueDateFlag);

                    salesEntity.setSriLankaInvoiceDetails(buildSriLankaDetailsJson());
                    salesEntity.setUserCustomFields(getCustomFieldsJson());
                    salesEntity.setFromPOSMode(isNewProductAdded());

                    FieldVisibilityEntity fieldVisibilityEntity = new Gson()
                            .fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);

                    // Terms are written only when the device's field visibility shows them.
                    // Otherwise an empty string is stored even when terms exist.
                    if (fieldVisibilityEntity.getShowTermsCondition()) {
                        salesEntity.setTermAndCondition(termsList);
                    } else {
                        salesEntity.setTermAndCondition("");
                    }


                    long saleInsertedId = database.salesDao().insert(salesEntity);

                    // The estimate is marked converted only when the sale insert did not return -1
                    // and an estimate key is present.
                    if (saleInsertedId != -1 && Utils.isStringNotNull(estimateNumber)) {
                        database.estimateDao().updateGeneratedSaleIdToEstimate(estimateNumber, salesUniqueKey);
                    }

                    List<SaleOrderSaleMapping> saleOrderSaleMappings = new ArrayList<>();

                    // Sale products and sale-order mappings are written only for generated
                    // invoices with a non-null product list.
                    if (invoiceGenerated && Utils.isObjNotNull(productsLiveData.getValue())) {
                        for (ProductEntity productEntity : productsLiveData.getValue()) {
                            //Insert sale product

                            double baseRate = calculateProductTotal2(productEntity);

                            String strUniqueKeySaleProduct = Utils.getUniquekeyForTableRowId(application, "SaleProductEntity");

                            SaleProductEntity saleProductEntity = new SaleProductEntity();
                            saleProductEntity.setProductName(productEntity.getProductName());
                            saleProductEntity.setDescription(productEntity.getDescription());
                            // Quantity, rate, discount percentage and totals each use their own
                            // rounding type.
                            saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                            saleProductEntity.setProductCode(productEntity.getProductCode());
                            saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            saleProductEntity.setOrgId(organisationId);
                            saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            saleProductEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(), 10));
                            saleProductEntity.setProductId(productEntity.getProductId());
                            saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                            saleProductEntity.setUniqueKeyFKSale(salesUniqueKey);
                            saleProductEntity.setUniqueKeySaleProduct(strUniqueKeySaleProduct);
                            saleProductEntity.setUnit(productEntity.getUnit());
                            saleProductEntity.setBaseRate(baseRate);
                            saleProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));

                            //converted sale order items to sale invoice
                            if (isDiscountEnabled() && Utils.isStringNotNull(productEntity.getOrderId())) {
                                SaleOrderSaleMapping saleOrderSaleMapping = new SaleOrderSaleMapping();
                                saleOrderSaleMapping.setUniqueSOMappingId(Utils.getUniquekeyForTableRowId(application, "SOSMapping"));
                                saleOrderSaleMapping.setUniqueSaleOrderId(productEntity.getOrderId());
                                saleOrderSaleMapping.setUniqueKeySales(salesUniqueKey);
                                saleOrderSaleMapping.setUniqueOrderLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                                saleOrderSaleMapping.setUniqueSaleLineItemId(strUniqueKeySaleProduct);
                                saleOrderSaleMapping.setSoldQuantity(productEntity.getQty());
                                saleOrderSaleMapping.setOrgId(organisationId);
                                saleOrderSaleMappings.add(saleOrderSaleMapping);
                            }

                            long saleProdId = database.saleProductDao().insert(saleProductEntity);
                            Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                        }
                    }

                    //inserting sale order ids
                    if (isDiscountEnabled() && !saleOrderSaleMappings.isEmpty()) {
                        database.getSaleOrderDao().insertSalesOrderAndSaleMappingDetails(saleOrderSaleMappings);
                    }

                    // insert discount details
                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                    discountEntity.setUniqueKeyOtherTable(salesUniqueKey);
                    discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                    discountEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                    discountEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                    discountEntity.setDiscountAmount(Utils.roundOffByType(adjustmentAmount, 11));
                    discountEntity.setCalculatedDiscount(discountAmount2);
                    discountEntity.setPercentage(myDiscountPercentage);
                    discountEntity.setTransactionType(1);
                    discountEntity.setDiscountFlag(discountFlag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setOrgId(organisationId);


                    // Links are inserted after the sale row, and only when there is at least one.
                    if (!linkWithPaymentEntities.isEmpty()) {
                        database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                    }

                    //save attachments and client signature
                    AttachmentDbHelper attachmentHelper = new AttachmentDbHelper(application);
                    // Attachments and the client signature are keyed by this sale's unique key.
                    attachmentHelper.insertAttachment(attachments, attachmentsCopy, salesUniqueKey, Constance.ATTACHMENT_TYPE_INVOICE);

                    AttachmentEntity attachmentSignature = getSecondaryAttachment();
                    attachmentHelper.insertClientSignature(salesUniqueKey, attachmentSignature);

                    // The discount row depends only on the invoice-level discount. A discount that
                    // comes only from line items still gets a ledger entry above but no discount
                    // row.
                    if (discountAmount2 != 0) {
                        long discountId = database.discountDao().insertDiscount(discountEntity);
                        Utils.printLogVerbose(TAG, "discountId : " + discountId);
                    }

                    if (roundOffAmount != 0) {
                        roundOffEntity = new RoundOffEntity();
                        roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOffEntity.setUniqueKeyOtherTable(salesUniqueKey);
                        roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                        roundOffEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                        roundOffEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(1);
                        roundOffEntity.setCrDrType(discountTypeIndex);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(organisationId);

                        long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    // The stored sale number counter advances only when formChanged is false. For
                    // example, a counter of 41 is saved as 42.
                    if (!formChanged) {

                        FormatNoStore formatNoStore = new FormatNoStore();
                        FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();


                        // The empty branch leaves the number format untouched when there is no
                        // device setting or the Sri Lanka invoice format is off.
                        if(!Utils.isObjNotNull(deviceSetting) || !SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting))
                        {   }
                        else
                        {
                            // This may update formatNoEntity, so the prefix and counter must be
                            // read after it runs.
                            SriLankaTaxInvoiceUtils.ensureSriLankaInvoiceFormatIsCurrent(formatNoEntity,new Date());
                        }

                        String prefix = formatNoEntity.getSaleFormatName();
                        long counter = formatNoEntity.getSaleFormatNo() + 1;

                        // The prefix is written back unchanged; only the counter moves.
                        formatNoEntity.setSaleFormatName(prefix);
                        formatNoEntity.setSaleFormatNo(counter);

                        formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);

                    }

                    // schedule the inventory recalculation for this sale
                    if (salesEntity.isInvoiceGenerated()) {
                        InventoryCalculationWorkManager.scheduleRecalculation(application, 111,
                                Collections.singletonList(salesUniqueKey), false, false);
                    }

                    handler.post(this::showSaveFailure);
                } else {
                    // isSaving is cleared here only, on the path where the ledger insert fails.
                    isSaving = false;
                    handler.post(this::showErrorMessage);
                }
            }
        }
    }


    public boolean hasTax = false;

    public String clientKey = "";

    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();

    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();

    private List<TaxEntity> products = new ArrayList<>();

    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();

    private AccountsEntity selectedAccount;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    private final long organisationId;


    /**
     * A true dialogType refreshes and a false one recalculates inventory, on the positive button
     * only. Both buttons dismiss the dialog, and any other action id leaves it open.
     */
    private void onDialogClick(boolean dialogType, MessageDialogFragment dialog, int actionType, int position, Object data) {
        switch (actionType) {
            case R.id.ok_button:
                if (dialogType) {
                    refreshIfChanged();
                } else {
                    updateInventoryRecalculation();
                }
                dialog.dismiss();
                break;
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
        }
    }


    private void showProgressMessage() {
        view.onTabSelected(R.string.data_not_change);
    }


    // Tax is only flagged when dashboard setting 110 is present and hidden
    private void checkTaxEnabled(List<TaxEntity> taxEntities, List<TaxEntity> products) {
        if (getDashboardModels().get(110) != null &&
                !Objects.requireNonNull(getDashboardModels().get(110)).isShow()) {
            for (TaxEntity taxEntity : taxEntities) {
                if (taxEntity.getPercentage() > 0) {
                    this.hasTax = true;
                    break;
                }
            }
            for (TaxEntity taxEntity : products) {
                if (taxEntity.getPercentage() > 0) {
                    this.hasTax = true;
                    break;
                }
            }
        }
    }


    private void loadDataAsync() {
        // The whole load runs inside one database transaction, so its reads see one consistent
        // state.
        database.runInTransaction(() -> saveSalesInvoice());
    }


    private void loadEstimate() {
        try {
            // With no estimate key nothing is loaded and every LiveData keeps its current value.
            if (Utils.isStringNotNull(estimateKey)) {
                EstimateEntity estimateEntityList = null;
                EstimateAllData allData = AccountingAppDatabase.getInstance(application).estimateDao().getAlldataOfEstimate(estimateKey);
                estimateEntityList = allData.getEstimateEntity();
                EstDiscEntity estDiscEntity = allData.getEstDiscEntities();
                List<EstProdEntity> estProdEntityList = allData.getEstProdEntitiesList();
                List<EstOrdTaxEntity> estOrdTaxEntitiesList = allData.getEstOrdTaxEntitiesList();
                List<EstOtherChargeEntity> estOtherChargeEntities = allData.getEstOtherChargeEntitiesList();
                if (Utils.isObjNotNull(estimateEntityList)) {
                    setTaxText(estimateEntityList.getHeaderEstimate());
                    setAdjustText(estimateEntityList.getFooterEstimate());
                    setChargeText(estimateEntityList.getNotes());
                    setFromDate(estimateEntityList.getPoDate());
                    setCurrencySymbol(estimateEntityList.getPoNumber());
                    if (Utils.isStringNotNull(estimateEntityList.getTermAndCondition())) {
                        // Gson with the raw List.class yields a list of whatever the stored JSON
                        // array holds. It is posted only when the stored text is non-empty.
                        List<String> termList = new Gson().fromJson(estimateEntityList.getTermAndCondition(), List.class);
                        termsLiveData.postValue(termList);
                    }
                }
                if (estimateEntityList.getUserCustomFields() != null) {
                    try {

                        // Every key of every object becomes its own field, so an object with two
                        // keys gives two models. An empty result is not posted.
                        JSONArray customFieldsJsonArray = new JSONArray(estimateEntityList.getUserCustomFields());
                        List<InvoiceCustomFieldModel> customFields = new ArrayList<>();
                        for (int i = 0; i < customFieldsJsonArray.length(); i++) {
                            JSONObject customField = customFieldsJsonArray.getJSONObject(i);
                            Iterator<String> keys = customField.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                                customFieldModel.setFieldName(key);
                                customFieldModel.setFieldValue(customField.get(key).toString());
                                customFields.add(customFieldModel);
                            }
                        }
                        if (Utils.isListNotNull(customFields)) {
                            customFieldsLiveData.postValue(customFields);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<TaxEntity> mListTaxes = new ArrayList<>();
                ArrayList<ProductEntity> mList = new ArrayList<>();

                for (int i = 0; i < estProdEntityList.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(estProdEntityList.get(i).getUniqueFKProduct());
                    if (productEntity == null) {
                        continue;
                    }
                    productEntity.setQty(estProdEntityList.get(i).getQty());
                    productEntity.setDescription(estProdEntityList.get(i).getDescription());
                    productEntity.setRate(estProdEntityList.get(i).getRate());
                    productEntity.setDiscountFlag(estProdEntityList.get(i).getDiscountFlag());
                    productEntity.setDiscountAmount(estProdEntityList.get(i).getDiscountAmount());
                    productEntity.setDiscountPercent(estProdEntityList.get(i).getDiscountPercentage());
                    productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(estProdEntityList.get(i).getListItemCustomField()));
                    List<TaxEntity> taxEntities = Utils.getLineItemTaxList(estProdEntityList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(taxEntities);
                    double rate = Utils.roundOffByType(estProdEntityList.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(estProdEntityList.get(i).getQty(), 12);
                    mListTaxes.addAll(taxEntities);
                    double taxValue = 0;
                    for (int j = 0; j < taxEntities.size(); j++) {
                        // Only exclusive taxes (mode 0) are added on top of the line amount.
                        // Inclusive ones (mode 1) are taken out in calculateInclusiveTax instead.
                        if (taxEntities.get(j).getTaxInclExcl() == 0) {
                            taxValue = taxValue + taxEntities.get(j).getCalculateTax();
                        }
                    }
                    // Line total is rate times quantity, minus the line discount, plus exclusive
                    // tax. For example, rate 10, qty 3, discount 5 and tax 2.5 give 30 - 5 + 2.5 =
                    // 27.5.
                    double totalAmount = Utils.roundOffByType(rate * qty, 11) - estProdEntityList.get(i).getDiscountAmount() + Utils.roundOffByType(taxValue, 11);

                    productEntity.setTotal(Utils.roundOffByType(totalAmount, 11));
                    mList.add(productEntity);
                    // The estimate's quantity is passed negated for each product.
                    adjustCustomValue(estProdEntityList.get(i).getUniqueFKProduct(), -estProdEntityList.get(i).getQty());
                }
                productsLiveData.postValue(mList);
                DiscountEntity discountEntity = null;
                if (estDiscEntity != null) {
                    discountEntity = new DiscountEntity();
                    discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
                    discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
                    discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
                    discountLiveData.postValue(discountEntity);
                }
                else {
                    discountLiveData.postValue(null);
                }
                // A client key already set on the view model takes priority over the client stored
                // with the estimate.
                if (Utils.isStringNotNull(clientKey)) {
                    setClient(database.clientsDao().getClientEntityByUniqueKeyClient(clientKey));
                } else {
                    setClient(allData.getEstClientEntities());
                }
                mergeTaxes(estOrdTaxEntitiesList, mListTaxes);
                List<TaxEntity> list = new ArrayList<>();
                // getValue returns the value last set. A postValue from a background thread only
                // becomes visible once it is delivered on the main thread.
                if (taxesLiveData.getValue() != null) {
                    for (TaxEntity taxEntity : taxesLiveData.getValue()) {
                        for (EstOrdTaxEntity estOrdTaxEntity : estOrdTaxEntitiesList) {
                            // Taxes are matched on the account-entry key. A match takes the
                            // estimate's percentage, mode and amount and is marked selected and
                            // enabled, and a tax with no match is kept unchanged.
                            if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                                taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                                taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                                taxEntity.setCalculateTax(estOrdTaxEntity.getCalculatedTaxAmt());
                                taxEntity.setTaxSelected(true);
                                taxEntity.setTaxDisable(false);
                            }
                        }
                        list.add(taxEntity);
                    }
                    taxesLiveData.postValue(list);
                }
                // This passes the products field, not the product list built above.
                checkTaxEnabled(list, products);
                List<OtherChargeEntity> dataList = Utils.convertIntoOtherChargeEntity(estOtherChargeEntities);
                mergeOtherCharges(dataList);
                List<OtherChargeEntity> chargeEntityList = new ArrayList<>();
                if (otherChargesLiveData.getValue() != null) {
                    for (OtherChargeEntity otherChargeEntity : otherChargesLiveData.getValue()) {
                        for (EstOtherChargeEntity estOtherChargeEntity : estOtherChargeEntities) {
                            // A matching charge takes the estimate's amount, and charges without a
                            // match keep their own.
                            if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                otherChargeEntity.setChargeAmount(estOtherChargeEntity.getChargeAmount());
                            }
                        }
                        chargeEntityList.add(otherChargeEntity);
                    }
                    otherChargesLiveData.postValue(chargeEntityList);
                }
                EstOrdRoundOffEntity estOrdRoundOffEntity = allData.getEstOrdRoundOffEntity();
                // Without a stored round-off, the previous roundOffEntity is left in place.
                if (estOrdRoundOffEntity != null) {
                    roundOffEntity = new RoundOffEntity();
                    roundOffEntity.setAmount(estOrdRoundOffEntity.getAmount());
                    roundOffEntity.setCrDrType(estOrdRoundOffEntity.getCrDrType());
                }
                discountLiveData.postValue(discountEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }



    private double calculateTaxAmount(List<TaxEntity> taxEntities, double amount, double tax) {
        // The percentage, either percentageOfTotal(tax) or the discount, is taken off the amount
        // before inclusive tax is extracted. For example, 200 with 10 gives 200 - 20 = 180.
        double subTotalAmount = Utils.roundOffByType(amount - Utils.roundOffByType((isTaxExempt() ? percentageOfTotal(tax) : getDiscountAmount2()) * amount / 100, 11), 11);
        double taxAmount = calculateInclusiveTax(taxEntities, subTotalAmount);
        taxAmount = Utils.roundOffByType(taxAmount, 11);
        return taxAmount;
    }


    private double calculateInclusiveTax(List<TaxEntity> inclusiveTax, double lineItemAmount) {
        double inclusiveTaxValue = 0;
        try {
            if (inclusiveTax != null) {
                for (TaxEntity taxEntity : inclusiveTax) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        // Each inclusive tax is taken out of a gross amount as amount × rate /
                        // (100 + total inclusive rate). For 118 with one 18% tax that is 118 × 18
                        // / 118 = 18. For 117 with 5% and 12% it gives 5 and 12.
                        inclusiveTaxValue = inclusiveTaxValue + Utils.roundOffByType(Utils.roundOffByType(Utils.roundOffByType(lineItemAmount, 11) * taxEntity.getPercentage(), 11)
                                / (100 + Utils.getTotalInclusiveTaxPercentage(inclusiveTax)), 11);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(inclusiveTaxValue, 11);
    }


    private void showProgress() {
        if (Utils.isObjNotNull(view)) {
            view.onTabSelected(R.string.please_wait);
            view.onPageSelected(2);
        }
    }


    /**
     * Entities are changed in place. Each initially-checked tax is marked selected and takes its
     * default value as percentage, with the last default winning when several are flagged.
     */
    private List<TaxEntity> getSelectedTaxes(List<TaxEntity> taxEntities) {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        // A null or empty input returns an empty list, never null.
        if (Utils.isListNotNull(taxEntities)) {
            for (TaxEntity taxEntity : taxEntities) {
                if (taxEntity.isInitialChecked()) {
                    taxEntity.setTaxSelected(true);
                    if (Utils.isListNotNull(taxEntity.getTaxValuesList())) {
                        for (TaxValueModel taxValueModel : taxEntity.getTaxValuesList()) {
                            if (taxValueModel.isDefault()) {
                                taxEntity.setPercentage(taxValueModel.getTaxValue());
                            }
                        }
                    }
                    selectedTaxes.add(taxEntity);
                }
            }
        }

        return selectedTaxes;
    }

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();


    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();


    // New fields for invoice/quotation
    private boolean isInvoiceGenerated = true;

    private Date poDate;

    private String headerText = "";

    private String footerText = "";

    private boolean isAdvanceAvailable = false;


    private double adjustmentAmount = 0;


    private boolean taxExempt = false;


    private SalesAllData salesData;

    private final Comparator<InvoiceCustomFieldModel> customFieldComparator = (field1, field2) -> compareInvoiceCustomFieldNames(field1, field2);


    private FormatNoEntity formatNo;

    private ClientEntity billingClient;

    
    /**
     * Rebuilds the whole ledger voucher for an existing sale, checks it, then replaces the sale's tax,
     * discount, round-off, charge and ledger rows.
     */
    private void saveInvoice(){
        try {
                // When checkReturnedProducts is true nothing is saved and the view gets no callback.
                if (!checkReturnedProducts()) {
                    int isTaxExempt = isTaxExempt() ? 1 : 0;
                    TaxAndDiscountUtility taxAndDiscountUtility = buildTaxUtility();
                    TaxDiscountCalculationModel calculationModelInvoice = taxAndDiscountUtility.getInvoiceCalculation();
                    TaxDiscountCalculationModel calculationModelLine = taxAndDiscountUtility.getLineItemCalculation();
                    // Without an invoice calculation the method ends silently.
                    if (calculationModelInvoice != null) {
                        // This falls back to 0 when no organisation id has been stored.
                        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                        double baseAmount = calculationModelInvoice.getBaseAmount();
                        double taxIncludedAmount = calculationModelInvoice.getTotalTaxInclusive();
                        double taxExcludedAmount = calculationModelInvoice.getTotalTaxExclusive();
                        double discountAmount = calculationModelInvoice.getDiscountAmount();
                        double lineTax = 0;
                        double lineDiscount = 0;
                        // Line-item tax and discount count only when isInvoiceGenerated is true.
                        // Otherwise lineTax stays 0 and no product tax entries are written.
                        if (calculationModelLine != null && isInvoiceGenerated) {
                            taxIncludedAmount += calculationModelLine.getTotalTaxInclusive();
                            taxExcludedAmount += calculationModelLine.getTotalTaxExclusive();
                            lineDiscount += calculationModelLine.getDiscountAmount();
                            // lineTax is used only as a greater-than-zero gate for the product tax
                            // entries.
                            lineTax = calculationModelLine.getTotalTaxInclusive() + calculationModelLine.getTotalTaxExclusive();
                        }
                        double subTotal = 0;
                        double taxableAmount = 0;
                        // Invoice discount plus line item discount
                        double totalDiscount = Utils.roundOffByType((discountAmount + lineDiscount), 11);
                        // The discount is subtracted and then added back, so the net is base minus
                        // tax-inclusive amount. For example, base 1000, discount 50 and inclusive tax
                        // 100 give 900.
                        subTotal = calculationModelInvoice.getBaseAmount() - totalDiscount - taxIncludedAmount + totalDiscount;
                        subTotal = Utils.roundOffByType(subTotal, 11);
                        double grandTotal = getGrandTotal();
                        // This is the amount debited to the client. For example, base 1000, discount
                        // 50, exclusive tax 90, signed payment 0 and other charges 20 give 1060.
                        taxableAmount = baseAmount - totalDiscount + taxExcludedAmount + getPaymentAmountSigned() + getOtherChargesTotal();
                        taxableAmount = Utils.roundOffByType(taxableAmount, 11);
                        List<LedgerEntryEntity> ledgerEntries = new ArrayList<>();
                        // Without a client nothing is saved and the view gets no callback.
                        if (Utils.isObjNotNull(client)) {
                            String strUniqueKeyClient = client.getUniqueKeyClient();
                            Date invoiceDate = getInvoiceDate();
                            AccountsEntity accountsEntityClient = database.accountsDao().getAccountsEntityByClientId(strUniqueKeyClient);
                            // If no client account is found, the client entry is still written with an
                            // empty account key.
                            String strUniqueKeyAccountClient = "";
                            if (Utils.isObjNotNull(accountsEntityClient)) {
                                strUniqueKeyAccountClient = accountsEntityClient.getUniqueKeyOfAccount();
                            }
    
                            // salesData, its ledger and sales must already be loaded. Otherwise the
                            // exception goes to the catch below and nothing is saved.
                            String strUniqueKeyLedger = salesData.getLedgerEntity().getUniqueKeyLedger();
                            salesUniqueKey = sales.getUniqueKeySales();
                            LedgerEntity ledgerEntity = salesData.getLedgerEntity();
                            ledgerEntity.setModifiedDate(new Date());
                            ledgerEntity.setCreateDate(getInvoiceDate());
                            ledgerEntity.setNarration(getFooterText());
                            ledgerEntity.setTransactionNo(getRoundOffText());
                            // The ledger and most entries use push flag 2. Product tax entries and the
                            // sales row use 1.
                            ledgerEntity.setPushFlag(2);
                            ledgerEntity.setOrgId(orgId);
    
                            // Add Ledger Entry for Client (DID FLAG: 1)
                            LedgerEntryEntity ledgerEntryClientEntity = new LedgerEntryEntity();
                            // The client side is the debit (type 1) for the whole taxable amount.
                            double clientTotal = taxableAmount;
                            clientTotal = Utils.roundOffByType(clientTotal, 11);
                            ledgerEntryClientEntity.setAmount(clientTotal);
                            ledgerEntryClientEntity.setDrCrType(1);
                            ledgerEntryClientEntity.setUniqueKeyAccount(strUniqueKeyAccountClient);
                            ledgerEntryClientEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerEntryClientEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryClientEntity.setOrgId(orgId);
                            ledgerEntryClientEntity.setPushFlag(2);
                            ledgerEntryClientEntity.setEnable(0);
                            ledgerEntryClientEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryClientEntity.setModifiedDate(new Date());
                            ledgerEntries.add(ledgerEntryClientEntity);
    
                            String strUniqueKeyAccountDiscount = "";
                            // This key is created even when there is no discount, because it is always
                            // stored on the discount row.
                            String strUniqueKeyLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            if (totalDiscount != 0) {
                                // Add Ledger Entry for Discount
                                AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                                Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntityDiscount : " + accountsEntityDiscount);
                                if (Utils.isObjNotNull(accountsEntityDiscount)) {
                                    strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                                }
                                Utils.printLogVerbose("SalesActivityViewModel", "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);
    
                                LedgerEntryEntity ledgerEntryDiscountEntity = new LedgerEntryEntity();
                                double discount = totalDiscount;
                                ledgerEntryDiscountEntity.setAmount(discount);
                                ledgerEntryDiscountEntity.setDrCrType(1);
                                ledgerEntryDiscountEntity.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                                ledgerEntryDiscountEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                                ledgerEntryDiscountEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                ledgerEntryDiscountEntity.setOrgId(orgId);
                                ledgerEntryDiscountEntity.setPushFlag(2);
                                ledgerEntryDiscountEntity.setEnable(0);
                                ledgerEntryDiscountEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryDiscountEntity.setModifiedDate(new Date());
                                ledgerEntries.add(ledgerEntryDiscountEntity);
                            }
    
                            String strUniqueKeyAccountRoundOff = "";
                            String strUniqueKeyLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            if (roundOffAmount != 0) {
                                // Add Ledger Entry for Round Off
                                AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                                Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntityRoundOff : " + accountsEntityRoundOff);
                                if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                                    strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                                }
                                Utils.printLogVerbose("SalesActivityViewModel", "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);
    
                                LedgerEntryEntity ledgerEntryRoundOffEntity = new LedgerEntryEntity();
                                double roundOff = roundOffAmount;
                                ledgerEntryRoundOffEntity.setAmount(roundOff);
                                // The round-off side comes from discountTypeIndex, which is also
                                // stored as the round-off row's CrDrType.
                                ledgerEntryRoundOffEntity.setDrCrType(discountTypeIndex);
                                ledgerEntryRoundOffEntity.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                                ledgerEntryRoundOffEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                                ledgerEntryRoundOffEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                ledgerEntryRoundOffEntity.setOrgId(orgId);
                                ledgerEntryRoundOffEntity.setPushFlag(2);
                                ledgerEntryRoundOffEntity.setEnable(0);
                                ledgerEntryRoundOffEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryRoundOffEntity.setModifiedDate(new Date());
                                ledgerEntries.add(ledgerEntryRoundOffEntity);
                            }
    
                            // Add Ledger Entry for Sale (DID FLAG: 2)
                            LedgerEntryEntity ledgerEntryEntitySale = new LedgerEntryEntity();
                            double saleValue = subTotal;
                            saleValue = Utils.roundOffByType(saleValue, 11);
                            ledgerEntryEntitySale.setAmount(saleValue);
                            // The sale is credited (type 2) with the subtotal. Taxes and other charges
                            // are credited separately below.
                            ledgerEntryEntitySale.setDrCrType(2);
                            AccountsEntity accountsEntitySaleDefault = getDefaultAccount();
                            Utils.printLogVerboseForObjects("SalesActivityViewModel", "accountsEntitySaleDefualt : " + accountsEntitySaleDefault);
                            String strUniqueKeyAccountSale = "";
                            if (Utils.isObjNotNull(accountsEntitySaleDefault)) {
                                strUniqueKeyAccountSale = accountsEntitySaleDefault.getUniqueKeyOfAccount();
                            }
                            ledgerEntryEntitySale.setUniqueKeyAccount(strUniqueKeyAccountSale);
                            ledgerEntryEntitySale.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerEntryEntitySale.setUniqueKeyFKLedger(strUniqueKeyLedger);
                            ledgerEntryEntitySale.setOrgId(orgId);
                            ledgerEntryEntitySale.setPushFlag(2);
                            ledgerEntryEntitySale.setEnable(0);
                            ledgerEntryEntitySale.setDeviceCreatedDate(new Date());
                            ledgerEntryEntitySale.setModifiedDate(new Date());
                            ledgerEntries.add(ledgerEntryEntitySale);
    
                            // 1 Add Ledger Entry for Taxes (DID FLAG: 2)
                            List<TaxEntity> taxEntities = new ArrayList<>();
                            // Only selected taxes are posted. Each one is changed in place and gets
                            // new tax and ledger-entry keys, since its old row is deleted before
                            // reinsertion.
                            if (taxesLiveData.getValue() != null) {
                                String strUniqueKeyLedgerEntryTax = "";
                                for (TaxEntity taxEntity : taxesLiveData.getValue()) {
                                    if (taxEntity.isTaxSelected()) {
                                        strUniqueKeyLedgerEntryTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                        taxEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                        taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                        taxEntity.setTransactionType(1);
                                        taxEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                        taxEntity.setDeviceCreatedDate(new Date());
                                        double taxCalculation = taxEntity.getCalculateTax();
                                        taxCalculation = Utils.roundOffByType(taxCalculation, 11);
                                        taxEntity.setCalculateTax(taxCalculation);
                                        // Percentages use rounding type 13, while every amount in this
                                        // method uses type 11.
                                        taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                        taxEntity.setOrgId(orgId);
                                        taxEntities.add(taxEntity);
    
                                        LedgerEntryEntity ledgerEntryEntityTax = new LedgerEntryEntity();
                                        double tax = taxEntity.getCalculateTax();
                                        ledgerEntryEntityTax.setAmount(Utils.roundOffByType(tax, 11));
                                        ledgerEntryEntityTax.setDrCrType(2);
                                        // Each selected tax posts to its own tax account key.
                                        ledgerEntryEntityTax.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                        ledgerEntryEntityTax.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryTax);
                                        ledgerEntryEntityTax.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                        ledgerEntryEntityTax.setOrgId(orgId);
                                        ledgerEntryEntityTax.setPushFlag(2);
                                        ledgerEntryEntityTax.setEnable(0);
                                        ledgerEntryEntityTax.setDeviceCreatedDate(new Date());
                                        ledgerEntryEntityTax.setModifiedDate(new Date());
                                        ledgerEntries.add(ledgerEntryEntityTax);
                                    }
                                }
                            }
    
                            // 2 Add Ledger Entry for Product tax
                            if (lineTax > 0) {
                                List<AccountsEntity> taxAccounts = database.accountsDao().getSaleTaxAccountList(orgId);
                                List<TaxCalculation> taxCalculations = new ArrayList<>();
                                taxCalculations.addAll(calculationModelLine.getTaxInclusive());
                                taxCalculations.addAll(calculationModelLine.getTaxExclusive());
                                if (!taxCalculations.isEmpty()) {
                                    for (AccountsEntity taxAccount : taxAccounts) {
                                        String strUniqueKeyAccountTax = taxAccount.getUniqueKeyOfAccount();
                                        double taxAmount = 0;
                                        for (int index = 0; index < taxCalculations.size(); index++) {
                                            if (strUniqueKeyAccountTax.equals(taxCalculations.get(index).getUniqueKeyTaxAccount())) {
                                                taxAmount += taxCalculations.get(index).getAmount();
                                            }
                                        }
    
                                        if (taxAmount > 0) {
                                            String strUniqueKeyLedgerEntryTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                            LedgerEntryEntity ledgerEntryEntityTax = new LedgerEntryEntity();
                                            taxAmount = Utils.roundOffByType(taxAmount, 11);
                                            ledgerEntryEntityTax.setAmount(taxAmount);
                                            ledgerEntryEntityTax.setDrCrType(2);
                                            ledgerEntryEntityTax.setUniqueKeyAccount(strUniqueKeyAccountTax);
                                            ledgerEntryEntityTax.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryTax);
                                            ledgerEntryEntityTax.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                            ledgerEntryEntityTax.setOrgId(orgId);
                                            ledgerEntryEntityTax.setPushFlag(1);
                                            ledgerEntryEntityTax.setEnable(0);
                                            ledgerEntryEntityTax.setDeviceCreatedDate(new Date());
                                            ledgerEntryEntityTax.setModifiedDate(new Date());
                                            ledgerEntries.add(ledgerEntryEntityTax);
                                        }
                                    }
                                }
                            }
    
                            // Add Other Charges (DID FLAG: 2)
                            List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
                           for (OtherChargeEntity otherChargeEntity: otherChargesLiveData.getValue()) {
                                // Charges of zero or less get neither a ledger entry nor a saved row.
                                if (otherChargeEntity.getChargeAmount() > 0) {
                                    String strUniqueKeyLedgerEntryOtherCharge = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    otherChargeEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                    otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                    otherChargeEntity.setTransactionType(1);
                                    otherChargeEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                    otherChargeEntity.setDeviceCreatedDate(new Date());
                                    otherChargeEntity.setServerCreatedDate(new Date());
                                    double charge = otherChargeEntity.getChargeAmount();
                                    charge = Utils.roundOffByType(charge, 11);
                                    otherChargeEntity.setChargeAmount(charge);
                                    otherChargeEntity.setOrgId(orgId);
                                    otherChargeEntities.add(otherChargeEntity);
    
                                    LedgerEntryEntity ledgerEntryEntityOtherCharge = new LedgerEntryEntity();
                                    double otherCharges = otherChargeEntity.getChargeAmount();
                                    ledgerEntryEntityOtherCharge.setAmount(Utils.roundOffByType(otherCharges, 11));
                                    ledgerEntryEntityOtherCharge.setDrCrType(2);
                                    ledgerEntryEntityOtherCharge.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
    
                                    ledgerEntryEntityOtherCharge.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntryOtherCharge);
                                    ledgerEntryEntityOtherCharge.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                    ledgerEntryEntityOtherCharge.setOrgId(orgId);
                                    ledgerEntryEntityOtherCharge.setPushFlag(2);
                                    ledgerEntryEntityOtherCharge.setEnable(0);
                                    ledgerEntryEntityOtherCharge.setDeviceCreatedDate(new Date());
                                    ledgerEntryEntityOtherCharge.setModifiedDate(new Date());
                                    ledgerEntries.add(ledgerEntryEntityOtherCharge);
                                }
                            }
    
                            // Nothing is deleted or written unless the rebuilt entries pass the
                            // voucher check. On failure only showProgressMessage is posted, and the
                            // stored sale stays as it was.
                            if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntries)) {
                                // Old ledger, tax, discount, round-off and other-charge rows for this
                                // sale are removed first, so saving again replaces them instead of
                                // adding duplicates.
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                                database.taxDao().deleteAllTaxFromParent(salesUniqueKey);
                                database.discountDao().deleteDiscountByParentKey(salesUniqueKey);
                                database.roundOffDao().deleteRoundOffByParentKey(salesUniqueKey);
                                database.otherChargeDao().deleteAllOtherChargeFromParent(salesUniqueKey);
                                saveSaleProducts(orgId, salesUniqueKey, salesData.getSaleProductEntities());
    
                                // The balance is what getBalanceAmount exceeds getTotalAmount by. With
                                // payment tracking off, the whole grand total is left as balance.
                                double balance1 = getBalanceAmount() - getTotalAmount();
                                if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {  // case : Invoice payment tracking is disabled
                                    balance1 = getGrandTotal();
                                }
    
                                // The values are stored as read: getDiscountAmount2 goes into the
                                // discount percentage, and getAdjustmentAmount goes into the discount
                                // amount.
                                double percentage = getDiscountAmount2();
                                double discountAmount2 = getAdjustmentAmount();
    
                                computeDiscountAmount();
    
    
                                List<String> termsList = getTermsLiveData().getValue();
                                String termAndCondition = "";
                                // Terms are stored as a JSON array. A null or empty list stays as an
                                // empty string.
                                if (termsList != null && !termsList.isEmpty()) {
                                    Gson gson = new Gson();
                                    termAndCondition = gson.toJson(termsList);
                                }
    
                                // Update Sales entity
                                SalesEntity salesEntity = salesData.getSalesEntity();
                                salesEntity.setUniqueKeySales(salesUniqueKey);
                                salesEntity.setUniqueKeyFKClient(strUniqueKeyClient);
                                salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeyAccountSale);
                                salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccountClient);
                                salesEntity.setSalesFormatNumber(getRoundOffText());
                                salesEntity.setCreateDate(invoiceDate);
                                // The stored amount comes from getGrandTotal, not from the client
                                // debit computed above.
                                salesEntity.setAmount(Utils.roundOffByType(grandTotal, 11));
                                salesEntity.setBalance(Utils.roundOffByType(balance1, 11));
                                salesEntity.setProductAmount(baseAmount);
                                salesEntity.setUniqueKeyFKLedger(strUniqueKeyLedger);
                                salesEntity.setPushFlag(1);
                                salesEntity.setEnable(0);
                                salesEntity.setOrganizationId(orgId);
                                salesEntity.setInvoiceGenerated(invoiceGenerated);
                                salesEntity.setTaxOnFlag(0);
                                salesEntity.setDiscountOnFlag(discountOnFlag);
                                salesEntity.setTaxType(0);
                                salesEntity.setUserCustomFields(getCustomFieldsJson());
                                salesEntity.setNotes(notes);
                                salesEntity.setHeaderInvoice(headerInvoice);
                                salesEntity.setFooterInvoice(footerInvoice);
                                salesEntity.setInvoiceRefNo(invoiceRefNo);
                                salesEntity.setPoNumber(poNumber);
                                salesEntity.setPoDate(this.invoiceDate);
                                salesEntity.setDueDate(dueDate);
                                salesEntity.setDueDateFlag(dueDateFlag);
                                salesEntity.setSriLankaInvoiceDetails(buildSriLankaDetailsJson());
                                // Terms are kept only while the terms field is visible. Otherwise they
                                // are cleared on save.
                                if (fieldVisibility.getShowTermsCondition()) {
                                    salesEntity.setTermAndCondition(termAndCondition);
                                } else {
                                    salesEntity.setTermAndCondition("");
                                }
                                salesEntity.setFromPOSMode(isNewProductAdded());
                                database.salesDao().insert(salesEntity);
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntries);
                                database.ledgerDao().update(ledgerEntity);
    
                                // Reusing the loaded discount row keeps its key across saves. Its old
                                // copy was deleted above, so this insert puts it back.
                                if (salesData.getDiscountEntity() != null) {
                                    discountEntity = salesData.getDiscountEntity();
                                } else {
                                    discountEntity = new DiscountEntity();
                                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                                }
                                discountEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                                discountEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                discountEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryDiscount);
                                discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount2, 11));
                                discountEntity.setCalculatedDiscount(discountAmount);
                                discountEntity.setPercentage(percentage);
                                discountEntity.setTransactionType(1);
                                discountEntity.setDiscountFlag(isTaxExempt);
                                discountEntity.setDeviceCreatedDate(new Date());
                                discountEntity.setOrgId(orgId);
                                // The discount row is inserted only when the invoice-level discount is
                                // nonzero. A line discount alone still gets a ledger entry through
                                // totalDiscount but no discount row.
                                if (discountAmount != 0) {
                                    long discountId = database.discountDao().insertDiscount(discountEntity);
                                    Utils.printLogVerbose("SalesActivityViewModel", "discountId : " + discountId);
                                }
    
                                if (roundOffAmount != 0) {
                                    // A loaded round-off row is reused, but its key is replaced with a
                                    // fresh one on every save.
                                    roundOffEntity = new RoundOffEntity();
                                    if (salesData.getRoundOffEntity() != null) {
                                        roundOffEntity = salesData.getRoundOffEntity();
                                    }
    
                                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                    roundOffEntity.setUniqueKeyOtherTable(salesUniqueKey);
                                    roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                                    roundOffEntity.setUniqueKeyLedger(strUniqueKeyLedger);
                                    roundOffEntity.setUniqueLedgerEntry(strUniqueKeyLedgerEntryRoundOff);
                                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                    roundOffEntity.setTransactionType(1);
                                    roundOffEntity.setCrDrType(discountTypeIndex);
                                    roundOffEntity.setDeviceCreatedDate(new Date());
                                    roundOffEntity.setOrgId(orgId);
                                    long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                                    Utils.printLogVerbose("SalesActivityViewModel", "roundOffId : " + roundOffId);
                                }
    
                                // Tax and other-charge rows are inserted only after the deletes above,
                                // carrying the new keys set in the loops.
                                database.taxDao().insertTax(taxEntities);
                                database.salesDao().insert(salesEntity);
                                database.otherChargeDao().insertOtherCharge(otherChargeEntities);
                                saveLinkedPayments(salesData.getLinkWithPaymentEntities());
                                savePaymentLedgers(orgId, strUniqueKeyAccountClient, salesData.getSalesEntity(),
                                        salesData.getLinkWithPaymentEntities(), salesData.getLinkWithSalesReturnEntities());
    
                                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                                attachmentDbHelper.updateAttachment(attachments, attachmentsCopy,
                                        sales.getUniqueKeySales(), Constance.ATTACHMENT_TYPE_INVOICE);
                                attachmentDbHelper.updateClientSignature(sales.getUniqueKeySales(),
                                        getSecondaryAttachment(), getAttachment());
                                // The inventory recalculation state depends only on whether this sale
                                // is a generated invoice.
                                int inventoryState = salesEntity.isInvoiceGenerated() ? 222 : 333;
                                InventoryCalculationWorkManager.scheduleRecalculation(application, inventoryState,
                                        Collections.singletonList(salesUniqueKey), false, false);
                                // View callbacks are posted through the handler rather than called
                                // here directly.
                                handler.post(() -> showProgress());
                            } else {
                                handler.post(() -> showProgressMessage());
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure is only recorded. The view gets no callback, and rows already deleted or
                // written stay as they are.
                Utils.recordExceptionOnFirebase(exception);
            }
        }

    // Loads a sale order's products, taxes, other charges, discount and terms into the invoice state,
    // and saves sale products.
    private String filterText = "";

    private List<OrderProdEntity> orderProducts;


    /**
     * Builds the invoice from the pending order lines in orderProducts. When those lines reference
     * orders, it reads the orders and merges their header, footer, notes, terms, taxes, discount,
     * round-off and other charges. With several orders, a value is kept only where all of them
     * agree.
     */
    private void loadFromSaleOrder()
    {
      List<TaxEntity> taxEntities = new ArrayList<>();
      Set<String> orderNo = new HashSet<>();
      if (this.orderProducts != null)
      {
        ArrayList<ProductEntity> productEntities = new ArrayList<>();
        for (int i = 0; i < this.orderProducts.size(); i++)
        {
          // An order line whose product record can no longer be found is left out.
          ProductEntity productEntity = this.database.productDao().getProductEntityByUniqueKey(this.orderProducts.get(i).getUniqueFKProduct());
          if (productEntity == null) {
            continue;
          }

          productEntity.setProdUniqueKeyInOtherTable(this.orderProducts.get(i).getUniqueKeySOProdEntity());
          // Quantity is the line's pending quantity, not the ordered one.
          productEntity.setQty(this.orderProducts.get(i).getPendingQty());
          productEntity.setDescription(this.orderProducts.get(i).getDescription());
          productEntity.setRate(this.orderProducts.get(i).getRate());
          productEntity.setOrderId(this.orderProducts.get(i).getUniqueFKOrder());

          productEntity.setDiscountPercent(this.orderProducts.get(i).getDiscount());
          productEntity.setDiscountFlag(this.orderProducts.get(i).getDiscountFlag());
          productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(this.orderProducts.get(i).getListItemCustomField()));
          productEntity.setDiscountAmount(this.calculateOrderProductDiscount(this.orderProducts.get(i)));

          List<TaxEntity> productTaxes = Utils.getLineItemTaxList(this.orderProducts.get(i).getAppliedTax());
          productEntity.setAppliedProductTaxList(productTaxes);
          this.calculateProductTotal(productEntity);
          productEntities.add(productEntity);
          // Collects every line's taxes, duplicates included. The second tax pass below uses this
          // list to pull line-level taxes out of taxList.
          taxEntities.addAll(productTaxes);
          // A set, so an order shared by several lines is queried once.
          orderNo.add(this.orderProducts.get(i).getUniqueFKOrder());
          this.adjustCustomValue(this.orderProducts.get(i).getUniqueFKProduct(), -this.orderProducts.get(i).getPendingQty());
        }
        this.reconcileProductTaxes(productEntities, taxEntities);
        this.productsLiveData.postValue(productEntities);
      }
      // A null or empty orderProducts leaves taxes, terms, discount and custom fields untouched.
      if (!orderNo.isEmpty())
      {
        List<SaleOrderAllData> saleOrderAllData = this.database.getSaleOrderDao().getAllSalesOrderDataByIds(new ArrayList<>(orderNo));
        if (saleOrderAllData != null && !saleOrderAllData.isEmpty())
        {
          // Client and tax mode come from the first order only.
          this.setClient(saleOrderAllData.get(0).getOrdClientEntities());
          SaleOrderEntity saleOrderEntity = saleOrderAllData.get(0).getSaleOrderEntity();
          this.setTaxMode(saleOrderEntity.getDiscountOnFlag());
          List<String> terms = new ArrayList<>();
          String header = "";
          String footer = "";
          String notes = "";
          if (Utils.isObjNotNull(saleOrderEntity))
          {
            header = saleOrderEntity.getHeader();
            footer = saleOrderEntity.getFooter();
            notes = saleOrderEntity.getNotes();
            this.setCurrencySymbol(saleOrderEntity.getPoNumber());
            this.setFromDate(saleOrderEntity.getPoDate());
            if (Utils.isStringNotNull(saleOrderEntity.getTermAndCondition()))
            {
              // Parsed as a raw List. The elements are Strings only when the stored JSON is an array
              // of strings.
              terms = new Gson().fromJson(saleOrderEntity.getTermAndCondition(), List.class);
            }
          }
          // Expects a JSON array of objects, and every key becomes one field. For example,
          // [{"A":1},{"B":"x","C":2}] gives three fields. On any parse error the fields read so far
          // are dropped, and the existing custom fields stay.
          if (saleOrderEntity.getUserCustomFields() != null)
          {
            try
            {
              JSONArray array = new JSONArray(saleOrderEntity.getUserCustomFields());
              List<InvoiceCustomFieldModel> customFieldModels = new ArrayList<>();
              for (int i = 0; i < array.length(); i++)
              {
                JSONObject object = array.getJSONObject(i);
                Iterator<String> keys = object.keys();
                while (keys.hasNext())
                {
                  String key = keys.next();
                  InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                  customFieldModel.setFieldName(key);
                  customFieldModel.setFieldValue(object.get(key).toString());
                  customFieldModels.add(customFieldModel);
                }
              }
              // An empty result does not clear earlier custom fields.
              if (Utils.isListNotNull(customFieldModels))
              {
                this.customFieldsLiveData.postValue(customFieldModels);
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
          List<TaxEntity> taxList = this.taxesLiveData.getValue();
          List<TaxEntity> unSelectedTaxList = this.appliedTaxesLiveData.getValue();

          // Null lists become empty ones so the passes below can run.
          if (taxList == null)
          {
            taxList = new ArrayList<>();
          }
          if (unSelectedTaxList == null)
          {
            unSelectedTaxList = new ArrayList<>();
          }
          EstDiscEntity estDiscEntity = saleOrderAllData.get(0).getOrdDiscEntities();
          List<EstOrdTaxEntity> estOrdTaxEntityList = saleOrderAllData.get(0).getOrdTaxEntitiesList();
          // First pass: each tax stored on the first order moves from unSelectedTaxList to taxList
          // and takes the order's inclusive/exclusive mode. The j-- after removal re-checks the
          // element that shifted into slot j.
          if (estOrdTaxEntityList != null)
          {
            for (int i = 0; i < estOrdTaxEntityList.size(); i++)
            {
              for (int j = 0; j < unSelectedTaxList.size(); j++)
              {
                unSelectedTaxList.get(j).setTaxSelected(false);
                if (estOrdTaxEntityList.get(i).getUniqueFKTaxAccountEntry().equals(unSelectedTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                {
                  unSelectedTaxList.get(j).setTaxDisable(false);
                  unSelectedTaxList.get(j).setTaxInclExcl(estOrdTaxEntityList.get(i).getTaxInclExcl());
                  taxList.add(unSelectedTaxList.get(j));
                  unSelectedTaxList.remove(j);
                  j--;
                }
              }
            }
          }
          // Second pass: any tax that also appears on a product line moves from taxList to
          // unSelectedTaxList. A tax on both the order and a line therefore ends up unselected.
          for (int i = 0; i < taxEntities.size(); i++)
          {
            for (int j = 0; j < taxList.size(); j++)
            {
              taxList.get(j).setTaxSelected(false);
              if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxList.get(j).getUniqueKeyTaxAccountEntry()))
              {
                taxList.get(j).setTaxDisable(false);
                taxList.get(j).setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
                unSelectedTaxList.add(taxList.get(j));
                taxList.remove(j);
                j--;
              }
            }
          }
          // Every tax left in taxList is added. Those matching a first-order tax take its
          // percentage, mode and calculated amount and are marked selected. The list stays empty
          // when the first order has no tax list.
          ArrayList<TaxEntity> selectedTaxList = new ArrayList<>();
          if (Utils.isObjNotNull(taxList) && estOrdTaxEntityList != null)

          {
            for (TaxEntity taxEntity : taxList)
            {
              taxEntity.setTaxSelected(false);
              for (EstOrdTaxEntity estOrdTaxEntity : estOrdTaxEntityList)
              {
                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                {
                  taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                  taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                  taxEntity.setTaxDisable(false);
                  taxEntity.setTaxSelected(true);
                  taxEntity.setCalculateTax(estOrdTaxEntity.getCalculatedTaxAmt());
                }
              }
              selectedTaxList.add(taxEntity);
            }
          }
          // Header, footer and notes are applied only if every later order matches the first,
          // ignoring case. After one mismatch a flag stays false, and the existing text is kept.
          boolean isheader = true;
          boolean isfooter = true;
          boolean isNotes = true;
          if (saleOrderAllData.size() > 1)
          {
            for (int i = 1; i < saleOrderAllData.size(); i++)
            {
              SaleOrderAllData data = saleOrderAllData.get(i);
              SaleOrderEntity entity = data.getSaleOrderEntity();
              if (entity != null)
              {
                if (isheader)
                {
                  isheader = entity.getHeader().equalsIgnoreCase(header);
                }
                if (isfooter)
                {
                  isfooter = entity.getFooter().equalsIgnoreCase(footer);
                }
                if (isNotes)
                {
                  isNotes = entity.getNotes().equalsIgnoreCase(notes);
                }
              }
              // Terms shrink to the intersection across orders. For example, [A,B,C], [B,C,D] and
              // [C] give [C]. An order without terms leaves the list unchanged.
              if (terms != null && Utils.isStringNotNull(data.getSaleOrderEntity().getTermAndCondition()))
              {
                List<String> terms1 = new Gson().fromJson(data.getSaleOrderEntity().getTermAndCondition(), List.class);
                if (terms1 != null && !terms1.isEmpty())
                {
                  for (int j = 0; j < terms.size(); j++)
                  {
                    String s = terms.get(j);
                    if (!terms1.contains(s))
                    {
                      terms.remove(s);
                      j--;
                    }
                  }
                }
              }
              EstDiscEntity estDiscEntity1 = data.getOrdDiscEntities();
              // The order-level discount survives only if every order has one with exactly equal
              // amount and percentage. This is a plain double comparison, so 10.0 against 10.000001
              // drops it.
              if (estDiscEntity == null || estDiscEntity1 == null || estDiscEntity.getDiscAmount() != estDiscEntity1.getDiscAmount()
                  || estDiscEntity.getDiscPercentage() != estDiscEntity1.getDiscPercentage())
              {
                estDiscEntity = null;
              }
              List<EstOrdTaxEntity> innerEstOrdTaxEntityList = data.getOrdTaxEntitiesList();
              // A selected tax is kept only if each later order carries the same tax. A missing tax
              // is unselected with its percentage set to 0. A tax that is already unselected breaks
              // out at once and is zeroed the same way.
              for (TaxEntity taxEntity : selectedTaxList)
              {
                boolean isAvailable = false;

                for (EstOrdTaxEntity estOrdTaxEntity : innerEstOrdTaxEntityList)
                {
                  if (!taxEntity.isTaxSelected())
                  {
                    break;
                  }
                  else if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                  {
                    isAvailable = true;
                    if (taxEntity.getPercentage() != estOrdTaxEntity.getPercentage() || taxEntity.getTaxInclExcl() != estOrdTaxEntity.getTaxInclExcl())
                    {
                      taxEntity.setTaxSelected(false);
                      taxEntity.setPercentage(0);
                      break;
                    }
                  }
                }
                if (!isAvailable)
                {
                  taxEntity.setTaxSelected(false);
                  taxEntity.setPercentage(0);
                }
              }
            }
          }
          if (isheader)
          {
            this.setTaxText(header);
          }
          if (isfooter)
          {
            this.setAdjustText(footer);
          }
          if (isNotes)
          {
            this.setChargeText(notes);
          }
          // Round-off is copied only for a single order. With several orders, roundOffEntity keeps
          // its earlier value.
          if (saleOrderAllData.size() == 1)
          {
            if (saleOrderAllData.get(0).getOrdRoundOffEntity() != null)
            {
              this.roundOffEntity = new RoundOffEntity();
              this.roundOffEntity.setAmount(saleOrderAllData.get(0).getOrdRoundOffEntity().getAmount());
              this.roundOffEntity.setCrDrType(saleOrderAllData.get(0).getOrdRoundOffEntity().getCrDrType());
            }
          }
          checkTaxEnabled(selectedTaxList, unSelectedTaxList);

          this.taxesLiveData.postValue(selectedTaxList);
          this.appliedTaxesLiveData.postValue(unSelectedTaxList);
          this.termsLiveData.postValue(terms);

          // Other charges are merged only for a single order. Charges whose key matches one of the
          // order's take its amount, and the rest keep theirs.
          if (saleOrderAllData.size() == 1)
          {
            List<EstOtherChargeEntity> otherChargeEntityList = saleOrderAllData.get(0).getOtherChargeEntitiesList();
            this.mergeOtherCharges(Utils.convertIntoOtherChargeEntity(otherChargeEntityList));
            ArrayList<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
            if (this.otherChargesLiveData.getValue() != null)
            {
              for (OtherChargeEntity otherChargeEntity : this.otherChargesLiveData.getValue())
              {
                for (EstOtherChargeEntity estOtherChargeEntity : otherChargeEntityList)
                {
                  if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry()))
                  {
                    otherChargeEntity.setChargeAmount(estOtherChargeEntity.getChargeAmount());
                  }
                }
                otherChargeEntities.add(otherChargeEntity);
              }
              this.otherChargesLiveData.postValue(otherChargeEntities);
            }
          }
          // A null discount is posted when the first order has none or the orders disagree.
          if (estDiscEntity != null)
          {
            DiscountEntity discountEntity = new DiscountEntity();
            discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
            discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
            discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
            this.discountLiveData.postValue(discountEntity);
          }
          else
          {
            this.discountLiveData.postValue(null);
          }
        }
      }
    }


    /**
     * Deletes through j2().k(uniqueKeySales) before checking invoiceGenerated, so a false flag
     * leaves only the deletion. Products without a key from another table, or with a key absent from
     * saleProductEntities, are written as new rows. Keyed matches are written with their existing id
     * and key. Matched entries are removed from the caller's saleProductEntities.
     */
    private void saveSaleProducts(long orgId, String uniqueKeySales, List<SaleProductEntity> saleProductEntities)
    {
      this.database.saleProductDao().deleteProduct(uniqueKeySales);
      if (!invoiceGenerated)
      {
        return;
      }
      List<ProductEntity> productNotToUpdated = new ArrayList<>();
      List<ProductEntity> productToUpdated = new ArrayList<>();

      List<ProductEntity> productEntityList = this.cloneProducts(this.productsLiveData.getValue());

      if (productEntityList != null)
      {
        for (int i = 0; i < productEntityList.size(); i++)
        {

          // TextUtils.isEmpty is true for both null and "", so either one sends the product down the
          // new-row path.
          if (TextUtils.isEmpty(productEntityList.get(i).getProdUniqueKeyInOtherTable()))
          {
            productNotToUpdated.add(productEntityList.get(i));
            productEntityList.remove(i);

            // Step back so the element that shifted into slot i is checked.
            i--;
          }
        }
        for (int i = 0; i < productEntityList.size(); i++)
        {
          boolean isProductAvailable = false;
          for (int j = 0; j < saleProductEntities.size(); j++)
          {

            if (productEntityList.get(i).getProdUniqueKeyInOtherTable()
                .equals(saleProductEntities.get(j).getUniqueKeySaleProduct()))
            {
              productToUpdated.add(productEntityList.get(i));
              saleProductEntities.remove(j);
              isProductAvailable = true;
              // Step back after removal so later entries with the same key are still compared.
              j--;
            }
          }
          if (isProductAvailable)
          {
            productEntityList.remove(i);
            i--;
          }
        }
        if (!productEntityList.isEmpty())
        {
          productNotToUpdated.addAll(productEntityList);
        }
        SaleProductEntity saleProductEntity;
        for (ProductEntity productEntity : productNotToUpdated)
        {
          // The value from calculateProductTotal2 is stored as the base rate.
          double baseRate = this.calculateProductTotal2(productEntity);

          saleProductEntity = new SaleProductEntity();
          saleProductEntity.setProductName(productEntity.getProductName());
          saleProductEntity.setDescription(productEntity.getDescription());
          // Rounding types are 12 for quantity, 10 for rate, 11 for amounts and 13 for percentages.
          // Keep them identical to the update loop below.
          saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
          saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
          saleProductEntity.setProductCode(productEntity.getProductCode());
          saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
          saleProductEntity.setOrgId(orgId);
          saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
          saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
          saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
          saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
          saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
          saleProductEntity.setProductId(productEntity.getProductId());
          saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
          saleProductEntity.setUniqueKeyFKSale(this.sales.getUniqueKeySales());
          // New rows get a freshly generated unique key. Updated rows reuse
          // getProdUniqueKeyInOtherTable.
          saleProductEntity.setUniqueKeySaleProduct(Utils.getUniquekeyForTableRowId(this.application, "SaleProductEntity"));
          saleProductEntity.setUnit(productEntity.getUnit());
          saleProductEntity.setBaseRate(baseRate);
          saleProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
          long id = this.database.saleProductDao().insert(saleProductEntity);

          Utils.printLogVerbose("SalesActivityViewModel", "saleProdId : " + id);
        }
        for (ProductEntity productEntity : productToUpdated)
        {
          double total = this.calculateProductTotal2(productEntity);
          saleProductEntity = new SaleProductEntity();
          // Carries the existing row id from getProductIdToUpdate.
          saleProductEntity.setSaleProductEntityId(productEntity.getProductIdToUpdate());
          saleProductEntity.setProductName(productEntity.getProductName());
          saleProductEntity.setDescription(productEntity.getDescription());
          saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
          saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
          saleProductEntity.setProductCode(productEntity.getProductCode());
          saleProductEntity.setOrgId(orgId);
          saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
          saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
          saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
          saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
          saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
          saleProductEntity.setProductId(productEntity.getProductId());
          saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
          saleProductEntity.setUniqueKeyFKSale(this.sales.getUniqueKeySales());
          saleProductEntity.setUniqueKeySaleProduct(productEntity.getProdUniqueKeyInOtherTable());
          saleProductEntity.setUnit(productEntity.getUnit());
          saleProductEntity.setBaseRate(total);
          saleProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
          long id = this.database.saleProductDao().insert(saleProductEntity);
          Utils.printLogVerbose("SalesActivityViewModel", "saleProdId : " + id);
        }
      }
    }


    /**
     * Returns currentTotal as a percentage of the product total, rounded by type 13. For example, 25
     * of 200 gives 12.5. A zero product total yields Infinity or NaN from double division, not an
     * exception.
     */
    private double percentageOfTotal(double currentTotal)
    {
      return Utils.roundOffByType((currentTotal * 100) / this.getProductTotal(), 13);
    }

    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();

    /**
     * The sales account entity
     */
    private AccountsEntity account;

    /**
     * The applied taxes list
     */
    private List<TaxEntity> taxes = new ArrayList<>();

    /**
     * The applied other charges list
     */
    private List<OtherChargeEntity> otherCharges = new ArrayList<>();

    /**
     * The paid amount linked with this sales
     */
    private double paidAmount = 0;

    private double amountDue = 0.00;

    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

    private final MutableLiveData<SalesAllData> salesDataLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> isFormValid = new MutableLiveData<>();

    private final Gson gson;

    private boolean advanceAvailable = false;

    /**
     * Remaining stock per product unique key
     */
    private final HashMap<String, Double> amountByKey = new HashMap<>();

    private double taxAmount;

    private boolean isFetching = false;

    private AttachmentEntity attachment;

    public MutableLiveData<Integer> linkedPaymentsCount = new MutableLiveData<>();

    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetailsLiveData = new MutableLiveData<>();

    public boolean hasReturns = false;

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
            final SalesAllData salesAllData = database.salesDao().getAllSaleData(sales.getUniqueKeySales());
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
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntities.get(i).getUniqueKeyFKProduct());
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
            paidAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(sales.getUniqueKeySales());
            checkTaxEnabled(taxes, appliedTax);
            setTermsText(sales.getSalesFormatNumber());
            setInvoiceDate(sales.getCreateDate());
            setTermsText(sales.getSalesFormatNumber());
            setInvoiceDate(sales.getCreateDate());

            attachments = salesAllData.getAttachmentList();
            attachmentsCopy = salesAllData.getAttachmentList();
            attachment = salesAllData.getSignatureDetails();

            setAttachment(attachment);
            setTermsText(sales.getSalesFormatNumber());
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
            List<ReturnProductEntity> returnProductEntityList = database.salesReturnDao().getProductListUsingSalesId(sales.getUniqueKeySales());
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
        final SalesAllData salesAllData = database.salesDao().getAllSaleData(sales.getUniqueKeySales());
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
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntities.get(i).getUniqueKeyFKProduct());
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
        setTermsText(getInvoiceNumber());
        setInvoiceDate(sales.getCreateDate());
        setTermsText(getInvoiceNumber());
        setInvoiceDate(sales.getCreateDate());
        setTermsText(getInvoiceNumber());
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
        List<ReturnProductEntity> returnProductEntityList = database.salesReturnDao().getProductListUsingSalesId(sales.getUniqueKeySales());
        hasReturns = returnProductEntityList.size() > 0;
        savedSalesLiveData.postValue(sales);
    }


    private void updateInvoiceInBackground() {
        AccountingApplication.getInstance().logEvent("Invoice", "update");
        // The tax refresh runs on a new thread each time, after the update event is tracked.
        new Thread(this::saveInvoice).start();
    }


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
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(removeLinkWithPaymentsList.get(i).getUniqueKeyLinkWithAccountEntity());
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
                FormatNoEntity formatNo = formatNoStore.getFormatNoSettings();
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
                        formatNoStore.updateTransactionNumber(new Gson().toJson(formatNo), false);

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
        List<ReturnProductEntity> returnProductEntityList = database.salesReturnDao().getProductListUsingSalesId(salesKey);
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
        if (database.salesDao().getSalesByFormatNumber(number, organisationId).size() > 0) {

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
                    linkedPaymentsCount.postValue(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(sales.getUniqueKeySales()).size());
                } else {
                    linkedPaymentsCount.postValue(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(sales.getUniqueKeySales()).size());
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
                taxAccountDetailsLiveData.postValue(database.accountsDao().getTaxTypeDetailList(organisationId, 1));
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

    /*
     * Holds the sales invoice form state. Results are published through LiveData, mostly with
     * postValue so background threads can publish them.
     */
    private LiveData<List<ProductCategoryEntity>> productCategoriesLiveData;

    private LiveData<List<ClientEntity>> clientsLiveData;

    private final MutableLiveData<Integer> itemCount = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();

    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();

    private TextProvider clientForm;

    private boolean autoCalculate = true;

    private boolean discountEnabled;

    private int discountType;

    private final MutableLiveData<List<ListItemCustomFieldModel>> customFieldsLiveData2 = new MutableLiveData<>();

    private List<ListItemCustomFieldModel> listItemCustomFields;

    private double amount;

    private double changeAmount;

    private final MutableLiveData<List<AccountsEntity>> accountsLiveData2 = new MutableLiveData<>();

    private Date createdDate;

    private boolean isSaving = false;

    private boolean adjustmentApplied;

    private final MutableLiveData<Boolean> validationLiveData = new MutableLiveData<>();

    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();

    private String invoiceNote = "";

    private String additionalInfo = "";

    private boolean includeTaxFlag;

    private int paymentFlag;

    private double amountPaid;

    private double adjustmentAmount3;

    private double balanceAmount = 0;

    public boolean isUsingPayments;

    public boolean isLoadingProducts = false;

    private boolean editMode;

    private AttachmentEntity attachment2;

    private HashMap<Integer, CustomDashboardModel> dashboardModels;

    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();

    private final Comparator<OtherChargeEntity> otherChargeComparator = (charge1, charge2) -> compareOtherChargeNames(charge1, charge2);


    /**
     * Loads terms and conditions from the database.
     */
    public void loadTermsAndConditions() {

        // The organisation id defaults to 0 when none is saved. The query runs on a new thread and
        // the result is published with postValue. A null result leaves termsLiveData unchanged.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        Thread thread = new Thread(new Runnable() {

            public void run() {
                List<TermsAndConditionEntity> termsAndConditionList = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);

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
        List<AccountsEntity> accounts = database.accountsDao().getOtherChargeAccountsEntityByAccountType(orgId, 6, "AC_RFA");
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
                updateClientInBackground();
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
     * Runs loadChargeAccounts on a background thread.
     */
    public void mergeCustomFieldsAsync() {
        // loadChargeAccounts runs on a new thread for every call, so repeated calls may overlap.
        Thread thread = new Thread(() -> {
            loadChargeAccounts();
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
        return gson.fromJson(clientsJson, listType);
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
        String productsJson = gson.toJson(productEntities);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(productsJson, listType);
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
    public void showConfirmationDialog(FragmentManager fragmentManager, boolean isFormFilled, Context context) {
        // The customer note follows the confirmation text on a new line. An empty note leaves a
        // trailing line break.
        String message = context.getString(R.string.txt_confirm_not_settle_discount) + "\n" + customerNote;
        MessageDialogFragment confirmDialog = new MessageDialogFragment();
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

    /* ViewModel for a sales invoice: holds its products, taxes, other charges, payments and totals.**/
    /*@noinspection unused*/
    private LiveData<List<ProductEntity>> allProducts;

    private boolean firstLoad = true;

    private double discountAmount;

    private int taxMode;

    private Date transactionDate;


    public void setTaxMode(int taxMode) {
        this.taxMode = taxMode;
    }


    public void setSelectedTaxes(List<TaxEntity> multi) {
        taxesLiveData.postValue(multi);
    }


    public double getExclusiveTaxTotal() {
        double tax = 0;
        try {
            List<TaxEntity> appliedTaxes = appliedTaxesLiveData.getValue();
            if (appliedTaxes != null) {
                for (TaxEntity t : appliedTaxes) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 0) {
                        // The base here comes from getLineTotal() and getTaxAmount() rather than
                        // the product total. Each tax's value is rounded and stored on its entity
                        // before it is added to the total.
                        double taxValue = (getLineTotal() - getTaxAmount()) * t.getPercentage() / 100.0;
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        tax += taxValue;
                    }
                }
            }

        } catch (Exception t) {
            Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
        }
        return Utils.roundOffByType(tax, 11);
    }


    public double getAdjustmentAmount() {
        return Utils.roundOffByType(adjustmentAmount, 12);
    }


    /**
     * Runs on a new thread and returns at once; callers get no result from it.
     */
    public void recalculateAsync() {
        new Thread(this::refreshSalesDetails).start();
    }


    public void setDiscountAmount4(double discountAmount) {
        this.discountAmount = discountAmount;
    }


    /**
     * Only charges above zero count, and each is rounded before summing. An exception during the
     * loop leaves the partial sum.
     */
    public double getOtherChargesTotal() {
        double charges = 0, chargeAmount;
        List<OtherChargeEntity> otherCharge = otherChargesLiveData.getValue();
        if (otherCharge != null) {
            try {
                for (OtherChargeEntity oc : otherCharge) {
                    if (oc.getChargeAmount() > 0) {
                        chargeAmount = Utils.roundOffByType(oc.getChargeAmount(), 11);
                        charges = charges + chargeAmount;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(charges, 11);
    }


    public MutableLiveData<List<OtherChargeEntity>> getOtherChargesLiveData() {
        return otherChargesLiveData;
    }


    public void setAutoCalculate(boolean autoCalculate) {
        this.autoCalculate = autoCalculate;
    }


    /**
     * When invoiceGenerated is false, the total is the amount typed into invoiceNote, parsed with
     * the device currency format. An empty note gives 0. That branch needs deviceSetting to be
     * set.
     */
    public double getProductTotal() {
        double total = 0;
        if (invoiceGenerated) {
            if (Utils.isObjNotNull(productsLiveData.getValue())) {
                for (ProductEntity p : productsLiveData.getValue()) {
                    total = total + p.getTotal();
                }
            }
        } else {
            // A manually entered amount is returned as parsed, without rounding
            if (!TextUtils.isEmpty(invoiceNote))
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), invoiceNote, 11);
        }
        return Utils.roundOffByType(total, 11);
    }


    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }


    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }


    /**
     * The sign of the round-off depends on discountTypeIndex: 1 subtracts it, 2 adds it, and any
     * other index yields 0. Example: roundOffAmount 0.4 with index 1 gives −0.4.
     */
    public double getPaymentAmountSigned() {
        double total = 0;
        if (roundOffAmount != 0) {
            if (discountTypeIndex == 1)
                total = roundOffAmount * -1;
            else if (discountTypeIndex == 2)
                total = roundOffAmount;
        }
        return total;
    }


    public int getTaxMode() {
        return taxMode;
    }


    /**
     * Adjustment links come first and are listed whatever their amount. Link type 2 marks an entry
     * as adjusted and leaves its account name null. Payment links are listed only when their
     * amount is above zero.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> paymentDetails = new ArrayList<>();
        PaymentDetailModel paymentDetailModel;
        List<PaymentLinkModel> paymentLinkModels = paymentLinks.getValue();
        List<PaymentLinkModel> adjustmentLinkModels = adjustmentLinks.getValue();
        if (adjustmentLinkModels != null) {
            for (int i = 0; i < adjustmentLinkModels.size(); i++) {
                paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(adjustmentLinkModels.get(i).getDateOfPayment());
                paymentDetailModel.setInvNo(adjustmentLinkModels.get(i).getPaymentNo());
                paymentDetailModel.setAmount(adjustmentLinkModels.get(i).getInvoiceAmount());
                paymentDetailModel.setAdjusted(adjustmentLinkModels.get(i).getTransactionLinkType() == 2);
                paymentDetailModel.setAccountName(paymentDetailModel.isAdjusted() ? null : adjustmentLinkModels.get(i).getBankName());
                paymentDetails.add(paymentDetailModel);
            }
        }
        if (paymentLinkModels != null) {
            for (int i = 0; i < paymentLinkModels.size(); i++) {
                if (paymentLinkModels.get(i).getInvoiceAmount() > 0) {
                    paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(paymentLinkModels.get(i).getDateOfPayment());
                    paymentDetailModel.setInvNo(paymentLinkModels.get(i).getPaymentNo());
                    paymentDetailModel.setAmount(paymentLinkModels.get(i).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetailModel.setAccountName(paymentLinkModels.get(i).getBankName());
                    paymentDetails.add(paymentDetailModel);
                }
            }
        }
        return paymentDetails;
    }


    public void setQuickSale(boolean quickSale) {
        this.hasChanges = quickSale;
    }


    /**
     * Only the first line whose key equals the given product's key is updated. Lines that fail
     * Utils.isStringNotNull are skipped. setProducts runs even when nothing matched.
     */
    public void updateProductQty(ProductEntity productEntity, double qty) {
        List<ProductEntity> lineItems = productsLiveData.getValue();
        if (Utils.isObjNotNull(productEntity) && Utils.isListNotNull(lineItems)) {
            for (int i = 0; i < lineItems.size(); i++) {
                if (Utils.isStringNotNull(lineItems.get(i).getUniqueKeyProduct())) {
                    if (lineItems.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                        lineItems.get(i).setQty(qty);
                        calculateProductTotal(lineItems.get(i));
                        break;
                    }
                }
            }
        }
        setProducts(lineItems);
    }


    /**
     * Only selected taxes with getTaxInclExcl() == 0 count. Each value is rounded before summing
     * and stored back on its TaxEntity. If an exception occurs, it is logged and the sum reached
     * so far is returned.
     */
    public double calculateExclusiveTaxes(List<TaxEntity> list) {
        double tax = 0;
        if (list != null) {
            try {
                for (TaxEntity t : list) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 0) {
                        // The base is the product total less the invoice discount. Products 1000,
                        // discount 100 and an 18% exclusive tax give 162.
                        double taxValue = (getProductTotal() - computeDiscountAmount()) * t.getPercentage() / 100.0;
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        tax += taxValue;
                    }
                }
            } catch (Exception t) {
                Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
            }
        }
        return Utils.roundOffByType(tax, 11);
    }


    public double getDiscountAmount2() {
        return Utils.roundOffByType(discountAmount, 13);
    }


    public Date getInvoiceDate2() {
        return invoiceDate;
    }


    public void setIncludeTaxFlag(boolean value) {
        this.includeTaxFlag = value;
    }


    /**
     * Only selected taxes with getTaxInclExcl() == 1 count. Each value is written back to its
     * TaxEntity, so calling this changes the list passed in.
     */
    public double calculateInclusiveTaxes(List<TaxEntity> list) {
        double inclExclTax = 0;
        if (list != null) {
            try {
                for (TaxEntity t : list) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 1) {
                        // The base and the inclusive rate sum are computed again for every
                        // inclusive tax. Each tax's share therefore comes from the same discounted
                        // total.
                        double productPrice = (Utils.roundOffByType(getProductTotal() - computeDiscountAmount(), 11));
                        double totalTax = sumSelectedInclTax(list);
                        // Inclusive tax is taken out of a price that already contains it: price ×
                        // rate / (100 + the value from sumSelectedInclTax). With a price of 1180
                        // after discount, one selected 18% tax and a sum of 18, the tax is 1180 ×
                        // 18 / 118 = 180. With two 9% taxes, each gets 1180 × 9 / 118 = 90.
                        double taxValue = Utils.roundOffByType((productPrice * t.getPercentage()), 11) / (totalTax + 100);
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        inclExclTax = inclExclTax + taxValue;
                    }
                }
            } catch (Exception t) {
                Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
            }
        }
        return Utils.roundOffByType(inclExclTax, 11);
    }


    public String getInvoiceNo() {
        return poNumber;
    }


    public void refreshTaxesAsync() {
        new Thread(this::loadEstimate).start();
    }


    /**
     * Only keys already present are adjusted. A missing key or an empty map leaves everything
     * unchanged.
     */
    public void adjustCustomValue(String loadKey, double value) {
        if (!Utils.isObjNotNull(amountByKey) || amountByKey.isEmpty()) return;
        Double existing = amountByKey.get(loadKey);
        if (existing != null) amountByKey.put(loadKey, existing + value);
    }


    public double getGrandTotal() {
        // Grand total = products + exclusive taxes − discount + signed round-off + other charges.
        // Inclusive taxes are never added because they already sit inside the product total.
        // Example: 1000 + 162 − 100 − 0.4 + 20 = 1081.6.
        return Utils.roundOffByType(getProductTotal() + calculateExclusiveTaxes(taxesLiveData.getValue()) - computeDiscountAmount() + getPaymentAmountSigned() + getOtherChargesTotal(), 11);
    }



    public Date getTransactionDate() {
        return transactionDate;
    }


    public LiveData<List<ProductEntity>> getProductsSource() {
        return allProducts;
    }


    public void setNotes(String notes) {
        this.clientKey = notes;
    }


    /**
     * This also updates the calculated value stored on each selected exclusive tax.
     */
    public double getTaxAfterDiscount() {
        return Utils.roundOffByType(calculateExclusiveTaxes(taxesLiveData.getValue()) - computeDiscountAmount(), 11);
    }


    public MutableLiveData<SalesEntity> getSaleUpdateLiveData() {
        return savedSalesLiveData;
    }


    /**
     * Each line total is rebuilt from stored values. Rate, qty and product are rounded separately,
     * the stored discount is subtracted and only exclusive line taxes are added. Example: rate 50
     * × qty 3 = 150, minus discount 10, plus exclusive tax 14, gives 154. A null input gives an
     * empty list.
     */
    public List<ProductEntity> mapSaleProducts(SalesAllData salesAllData) {
        List<SaleProductEntity> saleProductEntities;
        List<ProductEntity> productsTemp = new ArrayList<>();
        ProductEntity productModel;
        if (salesAllData != null) {
            saleProductEntities = salesAllData.getSaleProductEntities();
            for (int i = 0; i < saleProductEntities.size(); i++) {
                productModel = new ProductEntity();
                productModel.setProductName(saleProductEntities.get(i).getProductName());
                productModel.setProductCode(saleProductEntities.get(i).getProductCode());
                productModel.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                productModel.setUnit(saleProductEntities.get(i).getUnit());
                productModel.setQty(saleProductEntities.get(i).getQty());
                productModel.setDescription(saleProductEntities.get(i).getDescription());
                productModel.setRate(saleProductEntities.get(i).getRate());
                productModel.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                productModel.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                productModel.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                productModel.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                productModel.setListCustomFields(Utils.getLineTemcustomFieldList(saleProductEntities.get(i).getListItemCustomField()));

                List<TaxEntity> taxEntities = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                productModel.setAppliedProductTaxList(taxEntities);
                double amount = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                double total = Utils.roundOffByType(amount * qty, 11);
                double discountAmount = saleProductEntities.get(i).getDiscountAmount();
                double taxAmount = 0;
                for (int k = 0; k < taxEntities.size(); k++) {
                    if (taxEntities.get(k).getTaxInclExcl() == 0)
                        taxAmount = taxAmount + taxEntities.get(k).getCalculateTax();
                }
                total = total - discountAmount + Utils.roundOffByType(taxAmount, 11);
                total = Utils.roundOffByType(total, 11);
                productModel.setTotal(total);
                productsTemp.add(productModel);
            }
        }
        return productsTemp;
    }


    public void setPaymentMode(String paymentMode) {
        this.estimateKey = paymentMode;
    }


    /**
     * Adjustment amounts count only while isNewProductAdded() is false. Payment amounts always
     * count.
     */
    public double getPaymentsTotal() {
        double total = 0;
        if (!isNewProductAdded() && Utils.isObjNotNull(adjustmentLinks.getValue()))
            for (PaymentLinkModel pt : adjustmentLinks.getValue()) {
                total = total + pt.getInvoiceAmount();
            }
        if (Utils.isObjNotNull(paymentLinks.getValue()))
            for (PaymentLinkModel pt : paymentLinks.getValue()) {
                total = total + pt.getInvoiceAmount();
            }
        return Utils.roundOffByType(total, 11);
    }


    public MutableLiveData<SalesEntity> getSaleLiveData() {
        return salesLiveData;
    }


    public String getRoundOffText() {
        return filterText;
    }


    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }


    /**
     * Only payment links are summed here, using their full payment amount; adjustments are
     * excluded.
     */
    public double getFullPaymentTotal() {
        double total = 0;
        if (Utils.isObjNotNull(paymentLinks.getValue())) {
            for (PaymentLinkModel pt : paymentLinks.getValue()) {
                total = total + pt.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(total, 11);
    }


    public SalesEntity getSale() {
        return sales;
    }


    /**
     * Returns 0 for a missing key or an empty map.
     */
    public double getCustomValue(String key) {
        if (!Utils.isObjNotNull(amountByKey) || amountByKey.isEmpty()) return 0;
        Double value = amountByKey.get(key);
        return value != null ? value : 0;
    }


    public void setAdjustText(String adjustText) {
        this.footerInvoice = adjustText;
    }



    /**
     * The client is checked before the line items, so only the first failure is reported. view
     * must be set whenever validation can fail.
     */
    public boolean isValidForSave() {
        if (!Utils.isObjNotNull(client)) {
            view.onTabSelected(2131887955);
            return false;
        }
        List<ProductEntity> lineItems = productsLiveData.getValue();
        if (!Utils.isObjNotNull(lineItems) || lineItems.isEmpty()) {
            view.onTabSelected(2131887968);
            return false;
        }
        return true;
    }



    /**
     * The loading flag is set before the worker thread starts.
     */
    public void startLoading() {
        isLoading.postValue(true);
        new Thread(this::filterUnselectedProducts).start();
    }


    public HashMap<Integer, CustomDashboardModel> getDashboardModels() {
        // Never returns null. The empty map returned here is not stored, so entries put into it
        // are not kept.
        if (dashboardModels == null)
            return new HashMap<>();
        return dashboardModels;
    }


    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }


    public void setTaxText(String taxText) {
        this.headerInvoice = taxText;
    }


    /**
     * Settings with getTaxApplicableOn() == 0 belong to the invoice-level list, and all others to
     * the line-item list. Both split lists are consumed by the loops below.
     */
    public void applyTaxSettings(List<TaxAccountDetailEntity> taxes, int priviousTaxMode) {
        List<TaxAccountDetailEntity> taxApplicableProduct = new ArrayList<>();
        List<TaxAccountDetailEntity> taxApplicableLineItem = new ArrayList<>();
        for (int i = 0; i < taxes.size(); i++) {
            if (taxes.get(i).getTaxApplicableOn() == 0) {
                taxApplicableProduct.add(taxes.get(i));
            } else {
                taxApplicableLineItem.add(taxes.get(i));
            }
        }
        // Refresh the selection state of each tax from the database in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Utils.isObjNotNull(taxesLiveData.getValue())) {
                        int len = taxesLiveData.getValue().size();
                        for (int i = 0; i < len; i++) {
                            boolean tempVal = database.taxAccountDao().getTaxAccountEntry(taxesLiveData.getValue().get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked();
                            taxesLiveData.getValue().get(i).setTaxSelected(tempVal);
                        }
                    }

                    if (Utils.isObjNotNull(appliedTaxesLiveData.getValue())) {
                        int len = appliedTaxesLiveData.getValue().size();
                        for (int i = 0; i < len; i++) {
                            boolean tempVal = database.taxAccountDao().getTaxAccountEntry(appliedTaxesLiveData.getValue().get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked();
                            appliedTaxesLiveData.getValue().get(i).setTaxSelected(tempVal);
                        }
                    }

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }).start();

        List<TaxEntity> list = taxesLiveData.getValue();
        List<TaxEntity> templist = appliedTaxesLiveData.getValue();
        if (list == null) list = new ArrayList<>();
        if (templist == null) templist = new ArrayList<>();
        boolean b = false;
        // Taxes now configured as line-item taxes are dropped from the invoice-level list. The
        // index steps back after each removal so the element that shifts into place is not
        // skipped.
        for (int i = 0; i < list.size(); i++) {
            b = false;
            for (int j = 0; j < taxApplicableLineItem.size(); j++) {
                if (list.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableLineItem.get(j).getUniqueKeyAccountEntity()))
                    b = true;
            }
            if (b) {
                list.remove(i);
                --i;
            }
        }
        // A matched setting copies incl/excl mode and default tax values from its JSON. Enable ==
        // 1 marks the tax disabled and unselected. The setting is then removed, so whatever
        // remains afterwards is a tax with no existing entry.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < taxApplicableProduct.size(); j++) {
                if (list.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableProduct.get(j).getUniqueKeyAccountEntity())) {
                    list.get(i).setTaxInclExcl(taxApplicableProduct.get(j).getTaxInclExcl());
                    Type taxValuesType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = gson.fromJson(taxApplicableProduct.get(j).getDefaultTaxes(), taxValuesType);
                    list.get(i).setTaxValuesList(taxValuesList);
                    if (taxApplicableProduct.get(j).getEnable() == 1) {
                        list.get(i).setTaxDisable(true);
                        list.get(i).setTaxSelected(false);
                    } else {
                        list.get(i).setTaxDisable(false);
                    }
                    taxApplicableProduct.remove(j);
                    --j;
                }
            }
        }

        // This mirrors the step above for line-item taxes: entries now configured at invoice level
        // are dropped.
        for (int i = 0; i < templist.size(); i++) {
            b = false;
            for (int j = 0; j < taxApplicableProduct.size(); j++) {
                if (templist.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableProduct.get(j).getUniqueKeyAccountEntity()))
                    b = true;
            }
            if (b) {
                templist.remove(i);
                --i;
            }
        }
        for (int i = 0; i < templist.size(); i++) {
            for (int j = 0; j < taxApplicableLineItem.size(); j++) {
                if (templist.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableLineItem.get(j).getUniqueKeyAccountEntity())) {
                    templist.get(i).setTaxInclExcl(taxApplicableLineItem.get(j).getTaxInclExcl());
                    Type taxValuesType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = gson.fromJson(taxApplicableLineItem.get(j).getDefaultTaxes(), taxValuesType);
                    templist.get(i).setTaxValuesList(taxValuesList);
                    if (taxApplicableLineItem.get(j).getEnable() == 1) {
                        templist.get(i).setTaxDisable(true);
                        templist.get(i).setTaxSelected(false);
                    } else {
                        templist.get(i).setTaxDisable(false);
                    }
                    taxApplicableLineItem.remove(j);
                    --j;
                }
            }
        }
         // Leftover line-item settings that matched no existing entry are added as new taxes.
         templist.addAll(buildProductTaxes(taxApplicableLineItem));
        // Leftover invoice-level settings that matched no existing entry are added as new taxes.
        list.addAll(buildInvoiceTaxes(taxApplicableProduct));

        List<ProductEntity> prolist = getProductsLiveData().getValue();
        if (prolist != null && !prolist.isEmpty()) {

            // Each product keeps a tax only if it appears in the line-item list and that entry is
            // not disabled; otherwise the tax is removed. When several entries match, the last one
            // decides.
            for (int i = 0; i < prolist.size(); i++) {
                List<TaxEntity> productTaxList = prolist.get(i).getAppliedProductTaxList();
                if(productTaxList != null && !productTaxList.isEmpty()) {
                for (int k = 0; k < productTaxList.size(); k++) {
                    boolean temp = false;
                    for (int l = 0; l < templist.size(); l++) {
                        if (productTaxList.get(k).getUniqueKeyTaxAccountEntry().equals(templist.get(l).getUniqueKeyTaxAccountEntry())) {
                            productTaxList.get(k).setTaxInclExcl(templist.get(l).getTaxInclExcl());
                            temp = !templist.get(l).isTaxDisable();
                        }
                    }
                    if (!temp) {
                        productTaxList.remove(k);
                        --k;
                    }
                }
                 }
            }

            // A change of tax mode clears every line discount. This must happen before the totals
            // below are recomputed.
            if (priviousTaxMode != getTaxMode()) {
                for (int i = 0; i < prolist.size(); i++) {
                    prolist.get(i).setDiscountAmount(0.0);
                    prolist.get(i).setDiscountPercent(0.0);
                    prolist.get(i).setDiscountFlag(0);
                }
            }

            // Line totals are recomputed only after taxes and discounts have been adjusted.
            for (int i = 0; i < prolist.size(); i++) {
                calculateProductTotal(prolist.get(i));
            }
        }
        // The lists are published even when they began as null, in which case they are new empty
        // lists.
        taxesLiveData.postValue(list);
        appliedTaxesLiveData.postValue(templist);
        productsLiveData.postValue(prolist);

        // Totals are recalculated here only when invoiceGenerated is false.
        if (!invoiceGenerated) {
            recalculateTotals();
        }
    }


    public MutableLiveData<DiscountEntity> getDiscountLiveData() {
        return discountLiveData;
    }


    /**
     * Outside the special format, the number is plain concatenation: "INV-" and 42 give "INV-42".
     * The Sri Lanka format is used only when it is enabled in deviceSetting and the prefix passes
     * its check.
     */
    public String formatInvoiceNumber(String manualNo, long newFormatNo) {
        if (Utils.isObjNotNull(deviceSetting) && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting)) {
            if (SriLankaTaxInvoiceUtils.isValidSriLankaPrefix(manualNo)) {
                return SriLankaTaxInvoiceUtils.formatSriLankaInvoiceNumber(manualNo, newFormatNo);
            }
        }

        return manualNo + newFormatNo;
    }


    public void setChargeText(String chargeText) {
        this.notes = chargeText;
    }

    public boolean isLoadingAccounts = false;


    private Date date;



    private void runSaveInvoice() {
        database.getQueryExecutor().execute(this::saveInvoice);
    }


    /**
     * Refills amountByKey only when settings are loaded and inventory is on; otherwise the old
     * entries stay. Clearing first drops products no longer returned. For duplicate product keys,
     * the last quantity wins.
     */
    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.isInventoryEnable()) {
                amountByKey.clear();
                List<RemainingStockEntity> remainingStock = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity model : remainingStock) {
                    amountByKey.put(model.getUniqueKeyProduct(), model.getRemainingQuantity());
                }
            }
        }

    }


    /**
     * Opens the link only when value is true.
     */
    private void showMessage(boolean value) {
        if (value) {
            String url = context.getString(2131888242);
            view.onOpenUrl(url);
        }
    }


    /**
     * Runs only when paidAmount is exactly 0 and the sale already has a key. Both key lists are
     * read before any delete, so the deletes act on the links as they stood. If linkedPaymentKeys
     * is empty, nothing changes, even when otherPaymentKeys has entries.
     */
    private void saveLinkedPayments(List<LinkWithPaymentEntity> links) {
        if (paidAmount == 0 && sales.getUniqueKeySales() != null) {
            List<String> linkedPaymentKeys = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, sales.getUniqueKeySales());
            List<String> otherPaymentKeys = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, sales.getUniqueKeySales());

            if (linkedPaymentKeys != null && linkedPaymentKeys.size() > 0) {

                // Only links of type 26 are carried into the other-charge links and then passed to
                // RecordDeleter.
                List<LinkWithPaymentEntity> links2 = new ArrayList<>();
                for (LinkWithPaymentEntity link : links) {
                    if (link.getTransactionLinkType() == 26) {
                        links2.add(link);
                    }
                }

                database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(otherPaymentKeys);
                database.ledgerDao().deleteLedgerByLedgerId(linkedPaymentKeys);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(linkedPaymentKeys);
                database.linkWithPaymentDao().deletePaymentLinks(links2);
                new RecordDeleter(application).deleterPaymentLinkByObject(links2);
                new RecordDeleter(application).deleterRecordEntry(otherPaymentKeys, 25);
            }
        }

    }



    /**
     * Balance minus total is checked first. Example: a balance of 100 and a total of 150 give -50,
     * so any selected payment makes this true.
     */
    private boolean hasExcessPayment() {
        double balance = (getBalanceAmount() - (getTotalAmount()));
        double paymentExcessPayment = 0.0;

        if ((getSelectedPaymentsLiveData().getValue() != null && getSelectedPaymentsLiveData().getValue().size() > 0) && balance < 0) {
            return true;
        }

        // Otherwise, sum each selected payment's full amount minus its invoice amount. Example:
        // full 200 and invoice 150 add 50. With a balance of 300 and a total of 200, the method
        // returns true.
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
     * Builds bill-level taxes (applicableOn 0), sorted by taxComparator. Percentage stays 0 unless
     * the tax starts checked and has a default value. With several defaults, the last one wins.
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
                if (data.getEnable() == 1) {
                    tax.setTaxDisable(true);
                    tax.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();

                // Gson returns null for a null JSON string, so the values list may be null.
                ArrayList<TaxValueModel> taxValuesList = gson.fromJson(
                        data.getDefaultTaxes(),
                        listType
                );
                tax.setTaxValuesList(taxValuesList);
                tax.setTaxApplicableOn(data.getTaxApplicableOn());
                tax.setTaxInclExcl(data.getTaxInclExcl());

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
     * Builds product-level taxes (applicableOn 1). No default percentage is applied, and a
     * disabled tax stays unselected.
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
     * Sums rates, not amounts, of selected inclusive taxes. A null list gives 0.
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
     * Counts every inclusive tax rate, selected or not. A null list gives 0.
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
        if (invoiceTaxes != null) {
            // An exception stops the loop. Taxes already handled keep their new amounts and later
            // ones keep their old amounts.
            try {
                for (TaxEntity tax : invoiceTaxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        double amountRounded = Utils.roundOffByType(amount, 11);
                        double sumInclRate = sumInclTax(invoiceTaxes);
                        double amountByRate = amountRounded * tax.getPercentage();
                        double amountByRateRounded = Utils.roundOffByType(amountByRate, 11);
                        // Worked example: an amount of 118 with one inclusive tax at 18 gives 118
                        // * 18 / (18 + 100) = 18. The divisor uses every inclusive rate in the
                        // list, selected or not.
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
     * Sums over all offered payment links, not only the selected ones. A null list gives 0.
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
     * Line total is rate * qty - discount, plus exclusive taxes. Inclusive taxes are worked out
     * but not added, because they sit inside that amount. Example: rate 50, qty 2 and discount 10
     * give 90. An exclusive 10% tax adds 9, for a total of 99. An inclusive 18% tax on the same
     * line is recorded as 90 * 18 / 118, about 13.73, and does not change the total.
     */
    private void calculateProductTotal(ProductEntity currentProduct) {

        double unitPriceWithQuantity;
        double rate = Utils.roundOffByType(currentProduct.getRate(), 10);
        double qty = Utils.roundOffByType(currentProduct.getQty(), 12);
        unitPriceWithQuantity = Utils.roundOffByType(rate * qty, 11);
        double disc = currentProduct.getDiscountAmount();
        unitPriceWithQuantity = unitPriceWithQuantity - disc;
        unitPriceWithQuantity = Utils.roundOffByType(unitPriceWithQuantity, 11);
        double productTax = unitPriceWithQuantity;
        double totalTaxAmount = 0.0;
        // The applied tax list must not be null. Every exclusive tax in it counts here, whether or
        // not it is selected. Each tax amount is stored unrounded; only the sum is rounded.
        for (int i = 0; i < currentProduct.getAppliedProductTaxList().size(); i++) {
            if (currentProduct.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double simpleTax = (productTax * currentProduct.getAppliedProductTaxList().get(i).getPercentage() / 100);
                currentProduct.getAppliedProductTaxList().get(i).setCalculateTax(simpleTax);
                totalTaxAmount += simpleTax;
            }
        }
        totalTaxAmount = Utils.roundOffByType(totalTaxAmount, 11);
        double totalAmount = totalTaxAmount + productTax;
        calculateTaxAmounts(currentProduct.getAppliedProductTaxList(), unitPriceWithQuantity);
        currentProduct.setTotal(Utils.roundOffByType(totalAmount, 11));

    }


    // Moves taxes found in the linked lists between the bill-level and product-level tax lists.
    private void mergeTaxes(List<EstOrdTaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        // These are the LiveData's own lists, changed in place. A missing list starts empty.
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

        // Bill-level taxes whose key appears in allTaxes are pulled out, re-enabled and later
        // added to the product-level list. j-- keeps the index on the element that slid into the
        // removed slot.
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

        // Product-level taxes whose key matches a linked tax's foreign key move the other way.
        // Both moves are collected before either list is extended, so nothing moved here is moved
        // back.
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


        // Every tax is deselected, and its applicableOn is set to match the list it now sits in: 1
        // for product level, 0 for bill level.
        for (int k = 0; k < invoiceTaxes.size(); k++) {
            invoiceTaxes.get(k).setTaxSelected(false);
            invoiceTaxes.get(k).setTaxApplicableOn(1);
        }
        for (int k = 0; k < billTaxes.size(); k++) {
            billTaxes.get(k).setTaxSelected(false);
            billTaxes.get(k).setTaxApplicableOn(0);
        }

        this.appliedTaxesLiveData.postValue(invoiceTaxes);
        this.taxesLiveData.postValue(billTaxes);

    }


    /**
     * Each current charge whose key matches a linked charge is replaced by that linked charge,
     * keeping the current display name. If several linked charges share a key, the last one wins.
     * The list is published again even when nothing matched or the linked list is null.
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

        this.otherChargesLiveData.postValue(otherChargeList);

    }


    /**
     * Returns true only when the name is non-empty and no existing account has that name, compared
     * without case. The first matching account decides the outcome, and every match returns false.
     * Only types 12 and 13 with enable 1 also set selectedAccount.
     */
    private boolean validateAccount() {
        if (TextUtils.isEmpty(clientForm.getName())) {
            view.onPageSelected(2131887955);
            return false;
        }
        if (Utils.isListNotNull(accounts)) {
            for (AccountsEntity account : accounts) {
                if (account.getNameOfAccount().equalsIgnoreCase(clientForm.getName())) {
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
     * This works like mergeTaxes, with three differences. Linked taxes are matched by their own
     * key and pass on their inclusive/exclusive setting. Disabled entries that match nothing are
     * dropped. Nothing moves unless both LiveData lists are present; otherwise the current values
     * are published again.
     */
    private void mergeTaxLists(List<TaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        List<TaxEntity> invoiceTaxes = this.appliedTaxesLiveData.getValue();
        List<TaxEntity> billTaxes = this.taxesLiveData.getValue();

        if (invoiceTaxes != null && billTaxes != null) {
            List<TaxEntity> disabledBillTax = new ArrayList<>();
            List<TaxEntity> disabledInvoiceTax = new ArrayList<>();

            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < billTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        billTaxes.get(j).setTaxDisable(false);
                        disabledBillTax.add(billTaxes.get(j));
                        billTaxes.remove(j);
                    } else {
                        // A disabled entry is dropped on the first pass over allTaxes that reaches
                        // it. With an empty allTaxes, nothing is dropped.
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

            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < invoiceTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set inclusive or exclusive
                        invoiceTaxes.get(j).setTaxInclExcl(allTaxes.get(i).getTaxInclExcl());
                    }
                }
            }
        }


        // Product-level taxes keep their selection; bill-level ones are deselected.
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
        this.appliedTaxesLiveData.postValue(invoiceTaxes);
        this.taxesLiveData.postValue(billTaxes);
    }



    /**
     * isSaving is set before the thread starts, so it is already true while loadDataAsync runs.
     */
    private void startSaveInvoice() {
        isSaving = true;
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(this::loadDataAsync).start();

    }


    /**
     * Only a quantity of exactly 0 fails. A null or empty product list passes.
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


    private void saveClient(ClientEntity clientEntity) {

        new Thread(() -> {
            loadAvailablePayments(clientEntity);
        }).start();

    }


    /**
     * Inserts the client. Only when the insert returns a positive row id does it also insert a
     * type 12 account linked by the client's unique key. client is set either way, and
     * assignPaymentNumbers is posted to the handler in both cases. deviceSetting must be set.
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
                clientEntity.setContactPersonName(clientForm.getDescription());
                clientEntity.setAddress(clientForm.getAddress());
                clientEntity.setBusinessDetail(clientForm.getFooter());
                clientEntity.setEmail(clientForm.getEmail());
                clientEntity.setBusinessId(clientForm.getCountry());
                clientEntity.setShippingAddress(clientForm.getAddress());
                clientEntity.setNumber(clientForm.getPhone());
                clientEntity.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(application, "ClientEntity"));
                clientEntity.setOpeningBalanceAmount(Utils.roundOffByType(0, 11));
                clientEntity.setNarration(clientForm.getHeader());
                clientEntity.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
                // Organisation id falls back to 1 when the preference is missing.
                clientEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                // Utility Field
                clientEntity.setEnable(0);
                clientEntity.setPushFlag(1);
                clientEntity.setModifiedDate(new Date());
                clientEntity.setDeviceCreatedDate(new Date());


                clientEntity.setClientType(clientForm.getPageIndex());

                long id = AccountingAppDatabase.getInstance(application).clientsDao().insert(clientEntity);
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

                handler.post(() -> assignPaymentNumbersOnUi());
            }
        }).start();


    }



    /**
     * Reads the client's account balance on a new thread, then recalculates totals on that same
     * thread. If no balance is found, nothing changes.
     */
    private void loadClientBalance(ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyClient = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                AccountListModel balanceModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniqueKeyClient);
                if (balanceModel == null) return;
                double debit = balanceModel.getDebitAmount();
                double credit = balanceModel.getCreditAmount();
                // Opening balance joins the credit side when its type is 2, otherwise the debit
                // side.
                if (balanceModel.getOpeningCrDrType() == 2) {
                    credit += balanceModel.getOpeningBalance();
                } else {
                    debit += balanceModel.getOpeningBalance();
                }
                adjustmentAmount2 = debit;
                balanceAmount = credit;
                // When the loaded sale belongs to this client, its amount is taken off the debit
                // side. Example: a debit of 500 and a sale of 200 leave 300.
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
     * Builds one ledger per new payment in paymentLinks. Each ledger gets two ledger entries of
     * the same rounded amount and one payment row, and then the existing links are reconciled
     * against adjustmentLinks. Both list arguments are changed in place. deviceSetting and client
     * must not be null. Everything built here is written by the single insertPaymentsWithLedgers
     * call at the end.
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
        List<LinkWithPaymentEntity>  linkWithPaymentEntityList2 = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        // An unset or empty paymentLinks list only skips creating new payments. Link
        // reconciliation below still runs.
        if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
            List<PaymentLinkModel> paymentLinkModelList = paymentLinks.getValue();
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_invoice");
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
                // Both entries take the same rounded amount, so a payment of 100.0 posts 100.0 as
                // type 2 on the client account and 100.0 as type 1 on the payment account.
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
                // The payment key comes from the model, and the link at 167 uses the same key to
                // point at this payment.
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

                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    // Only a positive invoice portion gets a link. A payment of 500 with an
                    // invoice amount of 0 still creates its ledger, entries and payment row, but
                    // no link.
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

        // Type 26 links are dropped through the iterator, which is the only way to remove during
        // this walk without a ConcurrentModificationException. Because they leave the list here,
        // they are never matched, deleted or recreated by this method.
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
                                // The existing row id is copied onto the adjustment model so the
                                // link rebuilt at the bottom reuses it instead of getting a new
                                // id.
                                adjustmentPaymentLinks.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                                adjustmentPaymentLinks.get(i).setUniqueKeyInvoice(linkWithPaymentEntityList.get(j).getUniqueKeyLinkWithAccountEntity());
                                // Matched links leave the list, so after both matching loops the
                                // list holds only existing links with no counterpart in
                                // adjustmentLinks, and those are what gets deleted below. The j--
                                // keeps the element that shifts into slot j from being skipped.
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
                                adjustmentPaymentLinks.get(i).setTransactionType(2);
                                // Same matching for adjust-payment links. A matched link is also
                                // marked transaction type 2 and is kept out of the delete and out
                                // of deleteLinkedPayments.
                                linkWithAdjustPayment.remove(j);
                                j--;
                            }
                        }
                    }

                }

                // Deletes run only after both matching loops, so only unmatched links reach the
                // DAO and RecordDeleter. Moving these calls above the loops would delete links
                // that are then recreated.
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                database.linkWithPaymentDao().deletePaymentLinks(linkWithAdjustPayment);
                new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
                new RecordDeleter(application).deleterPaymentLinkByObject(linkWithAdjustPayment);

//            Delete the linked Payments
                deleteLinkedPayments(linkWithAdjustPayment);

                if (adjustmentPaymentLinks != null) {
                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        LinkWithPaymentEntity adjustLinkWithPaymentEntity = new LinkWithPaymentEntity();
                        adjustLinkWithPaymentEntity.setLinkWithPaymentId(adjustmentPaymentLinks.get(i).getLinkWithPaymentId());
                        adjustLinkWithPaymentEntity.setEnable(0);
                        adjustLinkWithPaymentEntity.setDeviceCreateDate(new Date());
                        adjustLinkWithPaymentEntity.setOrgId(organisationId);
                        // A transaction link type of 0 becomes 1, and any other value is kept. For
                        // example, 0 becomes 1 and 3 stays 3.
                        adjustLinkWithPaymentEntity.setTransactionLinkType(adjustmentPaymentLinks.get(i).getTransactionLinkType()==0?1:adjustmentPaymentLinks.get(i).getTransactionLinkType());
                        adjustLinkWithPaymentEntity.setPushFlag(2);
                        adjustLinkWithPaymentEntity.setUniqueKeyFKLedger(adjustmentPaymentLinks.get(i).getUniqueKeyFKLedger());
                        adjustLinkWithPaymentEntity.setUniqueKeyLink(adjustmentPaymentLinks.get(i).getUniqueKeyLink());
                        adjustLinkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustmentPaymentLinks.get(i).getInvoiceAmount(), 11));
                        adjustLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(adjustmentPaymentLinks.get(i).getUniqueKeyPayment());
                        // An adjustment with no invoice key, either null or empty, is attached to
                        // the current sale.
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
                    // The invoice total is used up in two passes. First it goes to payments
                    // already in adjustmentLinks, then to the other available payments in list
                    // order. For example, with a total of 300, an adjusted payment with 200
                    // advance takes 200, and the next payment with 150 advance gets a new link of
                    // 100.
                    double remainingAmount = getTotalAmount();

                    // The adjustment pass runs only when adjustment links exist. Otherwise the
                    // whole total goes to the new-link loop.
                    if (Utils.isObjNotNull(adjustmentLinks.getValue()) && !adjustmentLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> adjustLinks = adjustmentLinks.getValue();
//                    reduce balance payment
                        for (int i = 0; i < adjustLinks.size(); i++) {
                            for (int j = 0; j < paymentAvailable.size(); j++) {
                                if (adjustLinks.get(i).getUniqueKeyPayment().equals(paymentAvailable.get(j).getUniqueKeyPayment())) {
                                    double adjustedAmount;
                                    // When the remaining total is larger than this payment's
                                    // advance, the whole advance is used and set to 0, so the
                                    // new-link loop below skips this payment.
                                    if (remainingAmount > paymentAvailable.get(j).getAdvanceAvailable()) {
                                        adjustedAmount = paymentAvailable.get(j).getAdvanceAvailable();
                                        remainingAmount = remainingAmount - paymentAvailable.get(j).getAdvanceAvailable();
                                        paymentAvailable.get(j).setAdvanceAvailable(0);
                                    } else {
                                        adjustedAmount = remainingAmount;
                                        paymentAvailable.get(j).setAdvanceAvailable(Utils.roundOffByType(paymentAvailable.get(j).getAdvanceAvailable() - 0.0, 11));
                                        remainingAmount = 0;
                                    }

                                    // The link amount grows by the amount used. For example, an
                                    // existing 50 plus 200 used gives a link of 250.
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

                    // The loop stops as soon as nothing remains. Payments with no advance left are
                    // skipped. Each payment used gets a link with a freshly generated key.
                    for (int i = 0; i < paymentAvailable.size(); i++) {
                        if (remainingAmount <= 0) break;

                        PaymentAvailableEntity availablePayment = paymentAvailable.get(i);

                        if (availablePayment.getAdvanceAvailable() > 0) {
                            double currentPaymentAmount = 0;

                            // For example, with 100 remaining and an advance of 150, the link is
                            // 100 and the remaining amount becomes 0. With 100 remaining and an
                            // advance of 40, the link is 40 and 60 carries on to the next payment.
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
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
            // With invoice payment tracking off, every link passed in except type 26 is deleted
            // and nothing is relinked. New payments still get their ledgers, entries and payment
            // rows, but no links.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithAdjustPayment);
            new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
            new RecordDeleter(application).deleterPaymentLinkByObject(linkWithAdjustPayment);
//            Delete the linked Payments
            deleteLinkedPayments(linkWithAdjustPayment);
        }


//        save all the ledgers, payments, ledger entries and links for a given account
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList2, ledgerEntryEntityList);
    }



    /**
     * Makes one charge per account with an amount of 0, then carries over the amount of any
     * existing charge with the same account key. If several charges match, the last one wins.
     * An empty account list gives an empty result.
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



    private void loadChargeAccounts() {
        // The organisation id is read again from preferences with a default of 0, shadowing the
        // field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0l);
        accountsLiveData2.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
    }



    /**
     * The difference is balance amount minus total amount. When it is positive, the selected
     * payments are filled front to back, each up to its unpaid part. For example, with a
     * difference of 150 and payments (full 100, invoice 0) and (full 200, invoice 50), both
     * invoice amounts become 100. When it is zero or negative, invoice amounts are reduced from
     * the last payment backwards. For example, with a difference of -80 and the last two invoices
     * at 100 and 50, the last becomes 0 and the one before it becomes 70. A difference of exactly
     * 0 leaves everything as it was.
     */
    private void distributeInvoiceAmounts() {
        double totalAmount = getBalanceAmount() - getTotalAmount();
        List<PaymentLinkModel> paymentLinkModelList = getSelectedPaymentsLiveData().getValue();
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
                    // The exact comparison works because totalAmount is set to the literal 0 once
                    // it is used up.
                    if (totalAmount == 0) {
                        break;
                    }
                }
            }
        } else {
            if (paymentLinkModelList != null) {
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
     * Builds the client's list of advances. The opening balance comes first, but only if it is a
     * credit (type 2) with something left over. Every client payment follows with its amount minus
     * what its links already use. Payment entries are added even when nothing is left. Any
     * exception is logged and reported, and availablePayments is then left unchanged.
     */
    private void loadAvailablePayments(ClientEntity client) {
        try {
//            get all payments of client
            List<String> uniqueKeys = database.paymentDao().getAvailablePaymentList(client.getUniqueKeyClient(), 1);
            List<PaymentEntity> paymentEntityList1 = new ArrayList<>();
            List<LinkWithPaymentEntity> linkWithPaymentEntityList1 = new ArrayList<>();
//            Get all the payment records in chunks
            // Split the uniqueKeys list into smaller lists of 900 keys
            for (int i = 0; i < uniqueKeys.size(); i += 900) {
                // subList gives a view of at most 900 keys per DAO call. For example, 2,000 keys
                // are fetched as 900, 900 and 200.
                List<String> paymentUniqueKeys = uniqueKeys.subList(i, Math.min(i + 900, uniqueKeys.size()));
                Log.d("SalesActivityViewModel", "run: " + paymentUniqueKeys.size());
                paymentEntityList1.addAll(database.paymentDao().getPaymentByUniqueKeyPayments(paymentUniqueKeys));
                linkWithPaymentEntityList1.addAll(database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentUniqueKeys));
            }

            List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

            // -----------------OPENING BALANCE AVAILABLE PAYMENT FOR CLIENT ACCOUNT------------------------------------
            String uniqueKeyFKClientAccountEntity = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyFKClientAccountEntity);
            if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
//                if opening balance is credit, then we can link it with payment
                double advanceAmount = openingBalanceEntity.getAmount();
                // Every link on the client account counts as already paid out of the opening
                // balance. For example, an opening balance of 1000 with links of 300 and 200
                // leaves 500 available.
                List<LinkWithPaymentEntity> linkWithOpeningBalancelist = new ArrayList<>(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyFKClientAccountEntity));
                double alreadyPaidToOthers = 0;
                for (int i = 0; i < linkWithOpeningBalancelist.size(); i++) {
                    alreadyPaidToOthers = alreadyPaidToOthers + linkWithOpeningBalancelist.get(i).getAmount();
                }
                advanceAmount = advanceAmount - alreadyPaidToOthers;
                if (advanceAmount > 0) {
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    // The opening balance entry has no payment, account or ledger key, so empty
                    // strings stand in for all three.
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
                // Links are matched to payments by payment key, so every payment scans the full
                // link list.
                for (int j = 0; j < linkWithPaymentEntityList1.size(); j++) {
                    if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList1.get(j).getUniqueKeyFKPaymentEntity())) {
                        alreadyPaidToOthers = alreadyPaidToOthers + linkWithPaymentEntityList1.get(j).getAmount();
                        linkWithPaymentEntities.add(linkWithPaymentEntityList1.get(j));
                    }
                }
                // For example, a payment of 500 with links of 200 and 100 shows 300 already paid
                // to others and 200 available.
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
                paymentAvailableEntities.add(paymentAvailableEntity);
            }

            availablePayments.postValue(paymentAvailableEntities);

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }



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
                if (!Utils.isListNotNull(database.accountsDao().getAccountByName(application.getString(2131889084)))) {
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
                    database.accountsDao().insert(accounts);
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
        new Thread(() -> deleteInvoiceInTransaction()).start();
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

                    ClientEntity _client = database.clientsDao().getClientEntityByUniqueKeyClient(selectedAccount.getUniqueKeyFKOtherTable());
                    // The form hands its email field out through getCity; its getEmail is null.
                    _client.setEmail(clientForm.getCity());
                    _client.setBusinessId(clientForm.getCountry());
                    _client.setShippingAddress(clientForm.getAddress());
                    _client.setNumber(clientForm.getPhone());
                    _client.setEnable(0);
                    _client.setPushFlag(2);

                    AccountingAppDatabase.getInstance(application).clientsDao().update(_client);

                    // The linked account's sync flags are updated together with the client, so
                    // both rows carry the change.
                    database.accountsDao().updatePushFlag(selectedAccount.getUniqueKeyOfAccount());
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
                accounts = database.accountsDao().getAccountList(organisation_id);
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
                            database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(sales.getUniqueKeySales());
                    List<LinkWithPaymentEntity> linkWithPaymentEntities2 =
                            database.linkWithPaymentDao().getLinkWithReturnAdjustedWithInvoice(sales.getUniqueKeySales());
                    long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    List<PaymentLinkModel> linkModels = new ArrayList<>();
                    // A link whose opening balance or payment account cannot be found is skipped
                    // rather than added with blank fields.
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        final PaymentLinkModel linkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(j);
                        if (linkWithPaymentEntity.getLinkType() == 1) {//opening balance
                            String uniqueKeyFKOtherTable = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                            OpeningBalanceEntity balanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyFKOtherTable);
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
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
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
                            SalesReturnAccountEntity salesReturnAccountEntity = database.salesReturnDao().getSalesReturnAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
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

    private double receivedAmount;

    private String selectedAccountKey;

    private Date fromDate;

    private Date toDate;

    private AttachmentEntity primaryAttachment;

    private AttachmentEntity secondaryAttachment;

    private double subTotalAmount;

    private double totalAmount;

    private int selectedPosition;

    private HashMap<Integer, CustomDashboardModel> customDashboardMap;

    private boolean isTaxInclusive;

    private boolean isDiscountEnabled;

    private String invoiceNumber;

    private int linkAccessIndex;

    private double creditAmount;

    private double debitAmount;

    private SalesAllData salesAllData;

    private List<AccountsEntity> accountsList;

    private AccountsEntity paymentAccount;

    private SalesEntity salesEntity;

    private LiveData<List<ProductEntity>> filteredProductsLiveData;

    private ClientEntity selectedClient;

    private ClientEntity previousClient;

    private List<AttachmentEntity> deletedAttachments;

    private TextProvider textProvider;

    private boolean recordPayment;

    private final MutableLiveData<List<String>> taxKeysLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    private boolean isFirstLoad = true;

    private final MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldsLiveData = new MutableLiveData<>();

    private MutableLiveData<List<ListItemCustomFieldModel>> selectedListItemCustomFields = new MutableLiveData<>();

    private List<TaxEntity> taxList = new ArrayList<>();

    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();

    private final MutableLiveData<SalesEntity> salesEntityLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> saveResultLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> deleteResultLiveData = new MutableLiveData<>();

    private final MutableLiveData<SalesAllData> salesAllDataLiveData = new MutableLiveData<>();

    private boolean isEditable = true;

    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();

    private String notesText = "";

    private String termsText = "";

    private String referenceText = "";

    private String shippingText = "";

    private String billingText = "";

    private final MutableLiveData<List<AccountsEntity>> paymentAccountsLiveData = new MutableLiveData<>();

    private double previousBalance = 0.0;

    private double dueAmount = 0.0;

    private String searchText = "";

    private final Comparator<InvoiceCustomFieldModel> invoiceCustomFieldComparator = (model, model1) -> compareInvoiceCustomFieldNames(model, model1);

    private final Comparator<ListItemCustomFieldModel> listItemCustomFieldComparator = (model, model1) -> compareListItemCustomFieldNames(model, model1);


    /**
     * The organisation id is read from preferences once, here. It falls back to 0 when the
     * preference is absent, and later changes to the preference do not reach this instance.
     */
    public SalesInvoiceViewModel(Application app) {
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


    /**
     * Defaults to true, so validation requires products unless this is changed.
     */
    private boolean withItems = true;



    private void showDeletedAndExit() {
        view.onTabSelected(2131888022);
        view.onPageSelected(3);
    }



    private void loadDefaultClientInBackground() {
        new Thread(this::loadDefaultClient).start();
    }



    // The default client is now the invoice client, so the save goes on.
    private void onClientLoaded() {
        updateInventoryRecalculation();
    }


    private void showNoClientMessage() {
        if (Utils.isObjNotNull(view)) {
            view.onTabSelected(2131888117);
        }
    }



    /**
     * Runs on the thread started by loadDefaultClientInBackground. The first client returned
     * becomes the invoice client, and the outcome is handed back through handler.
     */
    private void loadDefaultClient() {
        List<ClientEntity> clients = database.clientsDao().getClientListByType(Collections.singletonList(11));
        if (Utils.isListNotNull(clients)) {
            client = clients.get(0);
            handler.post(this::onClientLoaded);
        } else {
            handler.post(this::showNoClientMessage);
        }
    }



    // Posts the products that are not yet part of the invoice
    private void filterUnselectedProducts() {
        // Null lists count as empty, so with nothing selected every product is offered.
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
            // Membership uses ProductEntity.equals.
            if (!selectedProducts.contains(productEntity)) {
                unselectedProducts.add(productEntity);
            }
        }
        newProducts.postValue(unselectedProducts);
        // The loading flag clears only after the filtered list is posted.
        isLoading.postValue(Boolean.FALSE);
    }



    // Per-unit rate with the inclusive product and invoice taxes taken out
    private double calculateProductTotal2(ProductEntity productEntity) {
        double product_gross_amount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        double prod_discount = productEntity.getDiscountAmount();
        List<TaxEntity> product_taxes = productEntity.getAppliedProductTaxList();

        double prodExclTaxTotal = Utils.exclusiveTaxCalculation(product_gross_amount, product_taxes);
        double amount_after_prod_disc = product_gross_amount - prod_discount;


        List<TaxEntity> inclEntries_prod = new ArrayList<>();
        List<TaxEntity> inc_invoice_entries = new ArrayList<>();
        if (product_taxes != null && !product_taxes.isEmpty())
            for (int i = 0; i < product_taxes.size(); i++) {
                // Only entries with getTaxInclExcl() == 1 are treated as inclusive. Exclusive
                // product taxes enter through prodExclTaxTotal instead.
                if (product_taxes.get(i).getTaxInclExcl() == 1) {
                    inclEntries_prod.add(product_taxes.get(i));
                }
            }

        if (taxesLiveData.getValue() != null && !taxesLiveData.getValue().isEmpty()) {
            for (int i = 0; i < taxesLiveData.getValue().size(); i++) {
                // Invoice-level taxes count only when selected on the invoice as well as
                // inclusive.
                if (taxesLiveData.getValue().get(i).isTaxSelected() && taxesLiveData.getValue().get(i).getTaxInclExcl() == 1) {
                    inc_invoice_entries.add(taxesLiveData.getValue().get(i));
                }
            }
        }

        double product_tax_total = calculateInclusiveTax(inclEntries_prod, amount_after_prod_disc);

        double invoice_discount_total = computeDiscountAmount();
        double invoice_tax_total;
        // With discountOnFlag 0 and a positive invoice discount, the invoice tax base is the
        // undiscounted gross plus exclusive tax, and the discount is handed to calculateTaxAmount.
        // Otherwise the base is the amount after the product discount plus exclusive tax.
        if (discountOnFlag == 0 && invoice_discount_total > 0) {
            invoice_tax_total = calculateTaxAmount(inc_invoice_entries, Utils.roundOffByType(product_gross_amount + prodExclTaxTotal, 11), invoice_discount_total);
        } else {
            invoice_tax_total = calculateInclusiveTax(inc_invoice_entries, Utils.roundOffByType(amount_after_prod_disc + prodExclTaxTotal, 11));
        }

        // Both inclusive tax totals come off the gross, not the discounted amount.
        double total = Utils.roundOffByType(product_gross_amount - product_tax_total - invoice_tax_total, 11);
        return total / productEntity.getQty();
    }



    /**
     * Checks run in order (account, client, then items or note) and stop at the first failure, so
     * only one message is shown.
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
     * Reconciles the linked payments with the invoice balance. A negative balance means more is
     * linked than owed, so the excess is taken back from the most recent links first. A positive
     * balance gives amounts back to the links held in paymentLinks2. Example: links of 100 and 50
     * with a balance of -70 leave the 50 link removed and the 100 link at 80.
     */
    private void reallocatePayments() {
        double balance_amount_paid = getBalanceAmount();
        List<PaymentLinkModel> payments = getPaymentLinkOptionsLiveData().getValue();
        double paid_amount = 0;
        if (balance_amount_paid < 0) {
            // take the excess back from the last linked payments
            if (payments != null && balance_amount_paid < 0) {
                // Walks backwards so removing the entry at i does not shift entries not yet
                // visited.
                for (int i = (payments.size() - 1); i >= 0; i--) {
                    if (payments.get(i).getInvoiceAmount() != 0) {
                        paid_amount = payments.get(i).getInvoiceAmount() + balance_amount_paid;
                        // A link that would end at zero or below is dropped entirely, and what it
                        // could not absorb (zero or negative) carries on to the next earlier link.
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
            // Top-ups only happen against paymentLinks2. When it is empty, a positive balance
            // leaves the links unchanged.
            if (!paymentLinks2.isEmpty()) {
                for (int i = 0; i < paymentLinks2.size(); i++) {
                    for (int j = 0; j < payments.size(); j++) {
                        if (paymentLinks2.get(i).getUniqueKeyLink().equals(payments.get(j).getUniqueKeyLink())) {
                            // top up a link back towards its original amount
                            double diff = paymentLinks2.get(i).getInvoiceAmount() - payments.get(j).getInvoiceAmount();
                            if (diff > 0) {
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
                // Second pass: original links no longer in the list are re-added in their original
                // order, each capped by the balance still left.
                for (int i = 0; i < paymentLinks2.size(); i++) {
                    PaymentLinkModel payment = null;
                    try {
                        // The list receives clones, not the entries of paymentLinks2, so
                        // setInvoiceAmount below acts on the clone rather than on the
                        // paymentLinks2 entry.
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
                                // When the balance exceeds the link's original amount, the link is
                                // restored in full and the rest moves on to the next link.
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
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    private void deleteInvoice() {
        // Deletion stops here when checkDuplicateNumber reports true, before any delete runs.
        if (checkDuplicateNumber(sales.getUniqueKeySales()))
            return;
        String salesUniqueKey = sales.getUniqueKeySales();

        String ledgerUniqueKey = sales.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(salesData.getLinkWithPaymentEntities());
        recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(salesData.getLinkWithSalesReturnEntities());
        database.linkWithPaymentDao().deletePaymentLinks(salesData.getLinkWithPaymentEntities());
        database.linkWithPaymentDao().deletePaymentLinks(salesData.getLinkWithSalesReturnEntities());
        database.saleProductDao().deleteProduct(salesUniqueKey);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerUniqueKey);
        database.otherChargeDao().deleteAllOtherChargeFromParent(salesUniqueKey);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerUniqueKey);
        database.saleTaxDao().deleteSalesTaxEntity(salesUniqueKey);
        database.discountDao().deleteAllDiscountByUniqueKeyLedger(ledgerUniqueKey);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(ledgerUniqueKey);
        // Both key lists are read before deleteSales runs.
        List<String> paymentKeys = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, salesUniqueKey);
        List<String> salesReturnIds = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, salesUniqueKey);
        if (paymentKeys != null && paymentKeys.size() > 0) {
            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(salesReturnIds);
            database.ledgerDao().deleteLedgerByLedgerId(paymentKeys);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentKeys);

            recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterRecordEntry(salesReturnIds, 25);
        }
        int result = database.salesDao().deleteSale(salesUniqueKey);
        recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(salesUniqueKey, 5);
        // Attachments, the inventory recalculation and navigation only happen when deleteSales did
        // not return -1.
        if (result != -1) {
            AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
            dbHelper.deleteAttachment(attachments, salesData.getAllAttachmentList());
            dbHelper.deleteClientSignature(getAttachment());
            // The flag is cleared before scheduling, so the recalculation is recorded as pending
            // until it runs.
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(sales.getUniqueKeySales()), false, false);
            // The view calls are posted to handler rather than made on the transaction's thread.
            handler.post(this::showDeletedAndExit);
        }
    }



    /**
     * All of the deletes in deleteInvoice commit or roll back together in one database
     * transaction.
     */
    private void deleteInvoiceInTransaction() {
        database.runInTransaction(this::deleteInvoice);
    }



    /**
     * Results are published with postValue, so this can run off the main thread. Any exception is
     * sent to Crashlytics and nothing is posted, so observers keep their previous value.
     */
    private void loadSalesDetails() {
        if (Utils.isStringNotNull(salesUniqueKey)) {
            try {
                attachment = database.attachmentDao().getSignatureByUniqueFKeyHolder(salesUniqueKey);

                // Fetch full sales data (sales, products, taxes, payments)
                SalesAllData salesData = database.salesDao().getAllSaleData(salesUniqueKey);

                // paidAmount is updated even when no sales data is found.
                paidAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(salesUniqueKey);

                double balance = database.salesDao().getSaleBalanceByUniqueKey(salesUniqueKey);

                List<PaymentDetailModel> paymentCalculations = database.salesDao().getPaymentMappedDetails(salesUniqueKey);

                if (salesData != null) {
                    if (salesData.getSalesEntity() != null) {
                        salesData.getSalesEntity().setBalance(balance);
                    }

                    salesData.setPaymentCalculationDetails(paymentCalculations);

                    // Enrich each SaleProductEntity with product name and unit
                    for (SaleProductEntity saleProductEntity : salesData.getSaleProductEntities()) {
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                        // A product missing from the database throws here. The exception is caught
                        // below, so nothing is posted.
                        saleProductEntity.setProductName(productEntity.getProductName());
                        // A null unit is stored as an empty string.
                        saleProductEntity.setUnit(productEntity.getUnit() != null ? productEntity.getUnit() : "");
                    }

                    // Enrich each tax entity with its tax name
                    if (salesData.getTaxEntities() != null && salesData.getTaxEntities().size() != 0)
                        for (TaxEntity taxEntity : salesData.getTaxEntities()) {
                            taxEntity.setTaxName(database.accountsDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry()));
                        }

                    // Enrich each other charge entity with charge name
                    if (salesData.getOtherChargeEntities() != null)
                        for (OtherChargeEntity otherChargeEntity : salesData.getOtherChargeEntities()) {
                            otherChargeEntity.setOtherChargeName(
                                    database.accountsDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry()));
                        }

                    salesDataLiveData.postValue(salesData);
                }
            } catch (Exception e) {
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
        // Example: a product holding tax T as exclusive while newEntries has T as inclusive. T
        // leaves the product list and is then removed from newEntries.
        List<TaxEntity> oldAppliedInvoiceEntries = new ArrayList<>();
        for (int i = 0; i < oldProductList.size(); i++) {
            List<TaxEntity> oldAppliedProductEntries = oldProductList.get(i).getAppliedProductTaxList();
            if (!oldAppliedProductEntries.isEmpty())
                for (int j = 0; j < oldAppliedProductEntries.size(); j++) {
                    boolean oldEntry_type_changed = false;
                    for (int k = 0; k < newEntries.size(); k++) {
                        if (oldAppliedProductEntries.get(j).getUniqueKeyTaxAccountEntry().equals(newEntries.get(k).getUniqueKeyTaxAccountEntry()) && oldAppliedProductEntries.get(j).getTaxInclExcl() != newEntries.get(k).getTaxInclExcl()) {
                            oldEntry_type_changed = true;
                        }
                    }
                    if (oldEntry_type_changed) {
                        oldAppliedInvoiceEntries.add(oldAppliedProductEntries.get(j));
                        oldAppliedProductEntries.remove(j);
                        // Steps back after remove so the element shifted into slot j is still
                        // checked.
                        j -= 1;
                    }
                }
            oldProductList.get(i).setAppliedProductTaxList(oldAppliedProductEntries);
        }
        for (int k = 0; k < oldAppliedInvoiceEntries.size(); k++) {
            for (int l = 0; l < newEntries.size(); l++) {
                if (oldAppliedInvoiceEntries.get(k).getUniqueKeyTaxAccountEntry().equals(newEntries.get(l).getUniqueKeyTaxAccountEntry())) {
                    newEntries.remove(l);
                    // Same step-back so consecutive matches in newEntries are all removed.
                    l -= 1;
                }
            }
        }
    }



    /**
     * A discount flag of 1 means a fixed amount. Anything else is a percentage of qty × rate, e.g.
     * 4 × 25 at 10% gives 10.
     */
    private double calculateOrderProductDiscount(OrderProdEntity productEntity) {
        double amount_before_disc = Utils.roundOffByType(productEntity.getOrderQty() * productEntity.getRate(), 11);
        double productDiscAmount;
        if (productEntity.getDiscountFlag() == 1) {
            productDiscAmount = productEntity.getDiscountAmount();
        } else {
            double productDiscPerc = productEntity.getDiscount();
            productDiscAmount = Utils.roundOffByType(amount_before_disc * productDiscPerc / 100.0, 11);
        }
        return productDiscAmount;
    }



    private void loadInitialData() {
        // Reads the organisation id from preferences, shadowing the field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<TaxAccountDetailEntity> enabledTaxAccountDetailEntryList = database.accountsDao().getTaxTypeDetailList(organisationId, 1);
        List<TaxAccountDetailEntity> taxGroupDetailEntryList = database.accountsDao().getTaxGroupAccountDetails(organisationId, 1, 1);
        // Invoice taxes are built from the full enabled list, before group members are filtered
        // out below.
        List<TaxEntity> taxEntityList = buildInvoiceTaxes(enabledTaxAccountDetailEntryList);
        if (includeTaxFlag) {
            // With includeTaxFlag set, each account that appears in a tax group is removed from
            // the list used for product taxes. Only its first match is removed.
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
        clientsLiveData = database.clientsDao().getClientLiveListByType(1);
        // Chooses the recent-products query instead of the full list when isNewProductAdded() is
        // true.
        if (isNewProductAdded()) {
            allProducts = database.productDao().getProductList(0);
        } else {
            allProducts = database.productDao().getProductList(0);
        }
        availableProductsLiveData = database.productDao().getInventoryProductListLiveData();
        productCategoriesLiveData = database.productCategoryDao().observeByOrgId(organisationId);
        // The number comes from the stored setting, which the last save has already advanced; the
        // application's copy of it follows the database a moment later.
        // Set on the main thread, so that it comes after the form's own setFormatNo (the application's copy),
        // whichever of the two ends first.
        FormatNoEntity storedFormatNo = new FormatNoStore().getFormatNoSettings();
        handler.post(() -> formatNo = storedFormatNo);
        // Posted last, after the LiveData fields above have been assigned.
        enabled2.postValue(true);
    }
}
