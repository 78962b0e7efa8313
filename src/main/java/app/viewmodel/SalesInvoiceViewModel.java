package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.os.Handler;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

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

/**
 * Holds the sales invoice form state and writes a finished invoice together with its ledger,
 * payment, tax, charge and product rows.
 */
public class SalesInvoiceViewModel extends a_2 {

    private static final String TAG = "SalesActivityViewModel";
    private final DbGenericEntry dbGenericEntry;
    private final AccountingAppDatabase database;
    private final Application application;
    private LiveData<List<ProductEntity>> availableProductsLiveData;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private List<AccountsEntity> accounts;
    private final Handler handler;
    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();
    private boolean loading = false;
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();
    private double roundOffAmount = 0;
    /**
     * Also used as the DrCr type of the round-off ledger entry and record.
     */
    private int discountTypeIndex = 0;
    /**
     * When true, saving does not advance the stored sale number counter.
     */
    private boolean formChanged = false;
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> savedSalesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabled2 = new MutableLiveData<>();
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
    private String salesUniqueKey = "";
    private Date dueDate;
    /**
     * Chooses which source supplies the transaction number on save.
     */
    private boolean hasChanges = false;
    private DeviceSettingEntity deviceSetting;
    private boolean saving;
    private NavigationActions view;
    private boolean enabled = true;
    private String poNumber;
    private Date invoiceDate;
    private SalesEntity sales;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> attachmentsCopy;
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
                        .getAccountByClientKey(strUniqueKeyClient, organisationId);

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
                                    database.accountsDao().getAccountByType(organisationId,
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
                                    database.accountsDao().getAccountByType(organisationId,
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

                    database.taxDao().insertAll(taxEntities);

                    database.paymentDao().insertAll(paymentEntities);

                    database.otherChargeDao().insertAll(otherChargeEntities);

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
                    List<String> terms = (List<String>) getTermsLiveData().getValue();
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
                        database.estimateDao().updateConvertedSale(estimateNumber, salesUniqueKey);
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
                        database.saleOrderSaleMappingDao().insertAll(saleOrderSaleMappings);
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
                        database.linkWithPaymentDao().insertAll(linkWithPaymentEntities);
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
                        long discountId = database.discountDao().insert(discountEntity);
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

                        long roundOffId = database.roundOffDao().insert(roundOffEntity);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    // The stored sale number counter advances only when formChanged is false. For
                    // example, a counter of 41 is saved as 42.
                    if (!formChanged) {

                        FormatNoStore formatNoStore = new FormatNoStore();
                        FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();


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

                        formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);

                    }

                    // schedule the inventory recalculation for this sale
                    if (salesEntity.isInvoiceGenerated()) {
                        InventoryCalculationWorkManager.scheduleRecalculation(application, 111,
                                Collections.singletonList(salesUniqueKey), false, false);
                    }

                    handler.post(this::showSaveFailure);
                } else {
                    // saving is cleared here only, on the path where the ledger insert fails.
                    saving = false;
                    handler.post(this::showErrorMessage);
                }
            }
        }
    }

}
