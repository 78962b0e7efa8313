package app.viewmodel;

import app.accounting.account.FormatNoStore;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

import app.listeners.NavigationActions;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds the state of the purchase form and writes a purchase together with its ledger, payments,
 * taxes, charges, discount, round-off, line items and attachments.
 */
public class PurchaseViewModel extends a_2 {
    private static final String TAG;
    private int discountOnFlag;
    private RoundOffEntity roundOff;
    private boolean calculatingInventory;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> removedAttachments;
    private FormatNoEntity formatNo;
    NavigationActions navigationActions;
    private Date dueDate;
    private int dueDateFlag;
    private boolean isLoading;
    private List<OrderProdEntity> orderProducts;
    private double baseAmount;
    private double grandTotal;
    private double otherChargeAmount;
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private boolean invoiceGenerated = true;
    private String notes = "";
    private String headerInvoice = "";
    private String footerInvoice = "";
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentAvailableEntity>> paymentsAvailable = new MutableLiveData<>();
    private String refNo = "";
    private final MutableLiveData<Boolean> saveStatus = new MutableLiveData<>();
    private int discountType = 0;
    private double roundOffAmount = 0.0;
    private int roundOffDrCrType = 0;
    private boolean isInventoryChanged = false;
    private boolean isNewPurchase = false;
    private final Application application;
    private final Handler handler;
    private final DbGenericEntry dbGenericEntry;
    private final AccountingAppDatabase database;
    private DeviceSettingEntity deviceSetting;

    /**
     * Builds every ledger entry in memory first, then writes the ledgers, and only after that
     * writes the dependent rows. The new purchase key is generated up front so charges, payments
     * and links can point at it before the purchase row exists.
     */
    private void savePurchase() {
        try {
            // The flat-discount flag is read before the calculation and later stored on the
            // discount row as 1 or 0.
            boolean isDiscountFlag = isFlatDiscountApplied();
            TaxAndDiscountUtility utility = buildTaxUtility();

            TaxDiscountCalculationModel invoiceLevelCalculation = utility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = utility.getLineItemCalculation();

            // The organisation id is 0 when none has been stored in the preferences.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double invoiceBaseAmount = invoiceLevelCalculation.getBaseAmount();
            double finalTaxAmount = invoiceLevelCalculation.getTotalTaxInclusive();
            // These start as invoice-level totals of inclusive and exclusive tax; line-item totals
            // are added below when present.
            double finalBalanceAmount = invoiceLevelCalculation.getTotalTaxExclusive();
            double discountAmount = invoiceLevelCalculation.getDiscountAmount();
            double lineItemDiscount = 0;
            double subtotal = 0;

            if (lineItemCalculation != null) {
                finalTaxAmount += lineItemCalculation.getTotalTaxInclusive();
                finalBalanceAmount += lineItemCalculation.getTotalTaxExclusive();
                lineItemDiscount = lineItemCalculation.getDiscountAmount();
                // The subtotal is the line-item inclusive plus exclusive tax total. It decides
                // below whether line-item tax entries are built.
                subtotal = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
            }
            // Invoice level and line item discounts together
            double totalDiscount = Utils.roundOffByType(discountAmount + lineItemDiscount, 11);


            // The two discount terms cancel, so this is the invoice base amount minus the
            // inclusive tax total. For example, a base of 1180 with 180 inclusive tax gives a
            // purchase-account entry of 1000.
            double correctTaxAmount = Utils.roundOffByType((invoiceLevelCalculation.getBaseAmount()
                    - totalDiscount
                    - finalTaxAmount
                    + totalDiscount), 11);

            double purchaseTotal = calculateGrandTotal();
            double otherChargesTotal = computeOtherChargesTotal();

            // This is the client-side amount. For example, base 1000, discount 50, exclusive tax
            // 90, extra 0 and other charges 20 give 1000 - 50 + 90 + 0 + 20 = 1060.
            double correctBalanceAmt = Utils.roundOffByType((invoiceBaseAmount
                    - totalDiscount + finalBalanceAmount + getExtraAmount() + otherChargesTotal), 11);

            // Entries are collected in this order: purchase account, invoice-level taxes,
            // line-item taxes, client account, discount, round-off, other charges. All of them
            // hang off the same ledger key.
            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
            AccountsEntity debitAccount = getPurchaseAccount();
            AccountsEntity creditAccount = database.accountsDao().getAccountByClientKey(getClient().getUniqueKeyClient(), orgId);
            String uniqueKeyPurchaseEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseEntity");

            // A new purchase takes the stored format name followed by its number, so "PUR-" and 7
            // give "PUR-7". An existing purchase keeps its current name.
            String purchaseNumber = isNewPurchase
                    ? getFormatNo().getPurchaseFormatName() + getFormatNo().getPurchaseFormatNo()
                    : getPurchaseName();

            // When either the purchase account or the client's account is missing, the method
            // writes nothing and posts no status to the handler.
            if (Utils.isObjNotNull(debitAccount) && Utils.isObjNotNull(creditAccount)) {

                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setLedgerType(2);
                ledgerEntity.setNarration(notes);
                ledgerEntity.setTransactionNo(purchaseNumber);

                String debitAccountUniqueKey = debitAccount.getUniqueKeyOfAccount();
                String creditAccountUniqueKey = creditAccount.getUniqueKeyOfAccount();

                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(correctTaxAmount);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(debitAccountUniqueKey);
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntityList.add(ledgerEntryEntity1);

                // Each selected invoice-level tax posts its own entry, with the same type as the
                // purchase-account entry, to that tax's own account.
                if (Utils.isObjNotNull(getTaxes().getValue())) {
                    for (TaxEntity taxEntity : getTaxes().getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKeyTaxEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            LedgerEntryEntity entryEntity = new LedgerEntryEntity();
                            entryEntity.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            entryEntity.setDrCrType(1);
                            entryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entryEntity.setUniqueKeyLedgerEntry(uniqueKeyTaxEntry);
                            entryEntity.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            entryEntity.setDeviceCreatedDate(new Date());
                            entryEntity.setModifiedDate(new Date());
                            entryEntity.setOrgId(orgId);
                            entryEntity.setEnable(0);
                            entryEntity.setPushFlag(1);
                            ledgerEntryEntityList.add(entryEntity);
                        }
                    }
                }

                // Subtotal stays 0 when there is no line-item calculation, so this check also
                // keeps lineItemCalculation non-null for the two addAll calls below.
                if (subtotal > 0) {
                    List<AccountsEntity> allAccounts = database.accountsDao().getAccountsByOrg(orgId);
                    List<TaxCalculation> allTaxList = new ArrayList<>();
                    allTaxList.addAll(lineItemCalculation.getTaxInclusive());
                    allTaxList.addAll(lineItemCalculation.getTaxExclusive());

                    if (!allTaxList.isEmpty()) {
                        // Line-item taxes are grouped by tax account across all accounts of the
                        // organisation. Two lines each carrying 9 on the same account give one
                        // entry of 18. A tax whose account key matches no account of the org
                        // produces no entry, and neither does a total of zero or less.
                        for (AccountsEntity account : allAccounts) {
                            String taxUniqueKey = account.getUniqueKeyOfAccount();
                            double lineItemTaxAmount = 0;
                            for (int k = 0; k < allTaxList.size(); k++) {
                                if (taxUniqueKey.equals(allTaxList.get(k).getUniqueKeyTaxAccount())) {
                                    lineItemTaxAmount += allTaxList.get(k).getAmount();
                                }
                            }
                            if (lineItemTaxAmount > 0) {
                                String uniqueKeyTaxEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity entryEntity = new LedgerEntryEntity();
                                entryEntity.setAmount(Utils.roundOffByType(lineItemTaxAmount, 11));
                                entryEntity.setDrCrType(1);
                                entryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                                entryEntity.setUniqueKeyLedgerEntry(uniqueKeyTaxEntry);
                                entryEntity.setUniqueKeyAccount(taxUniqueKey);
                                entryEntity.setDeviceCreatedDate(new Date());
                                entryEntity.setModifiedDate(new Date());
                                entryEntity.setOrgId(orgId);
                                entryEntity.setEnable(0);
                                entryEntity.setPushFlag(1);
                                ledgerEntryEntityList.add(entryEntity);
                            }
                        }
                    }
                }

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(correctBalanceAmt);
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(creditAccountUniqueKey);
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntityList.add(ledgerEntryEntity2);


                // This key is generated even when no discount entry is written, because the
                // discount row below stores it.
                AccountsEntity discountAccountEntity = database.accountsDao().getAccountByType(orgId, "AC_DISC");
                String uniqueKeyDiscountEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountEntryUniqueKey = "";
                if (Utils.isObjNotNull(discountAccountEntity)) {
                    discountAccountEntryUniqueKey = discountAccountEntity.getUniqueKeyOfAccount();
                }
                // The discount entry covers both invoice-level and line-item discounts. When there
                // is no discount account for the org, the entry is still written with an empty
                // account key.
                if (totalDiscount != 0) {
                    LedgerEntryEntity discountEntryEntity = new LedgerEntryEntity();
                    discountEntryEntity.setAmount(totalDiscount);
                    discountEntryEntity.setDrCrType(2);
                    discountEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    discountEntryEntity.setUniqueKeyLedgerEntry(uniqueKeyDiscountEntry);
                    discountEntryEntity.setUniqueKeyAccount(discountAccountEntryUniqueKey);
                    discountEntryEntity.setDeviceCreatedDate(new Date());
                    discountEntryEntity.setModifiedDate(new Date());
                    discountEntryEntity.setOrgId(orgId);
                    discountEntryEntity.setEnable(0);
                    discountEntryEntity.setPushFlag(1);
                    ledgerEntryEntityList.add(discountEntryEntity);
                }

                AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountByType(orgId, "AC_RNF");
                String uniqueKeyRoundOffEntry = "";
                if (Utils.isObjNotNull(roundOffAccountEntity)) {
                    uniqueKeyRoundOffEntry = roundOffAccountEntity.getUniqueKeyOfAccount();
                }
                // The round-off entry takes its debit or credit type from roundOffDrCrType rather
                // than a fixed value, and it is skipped when the amount is exactly 0. The account
                // key is empty when the org has no round-off account.
                if (roundOffAmount != 0) {
                    LedgerEntryEntity roundOffEntryEntity = new LedgerEntryEntity();
                    roundOffEntryEntity.setAmount(roundOffAmount);
                    roundOffEntryEntity.setDrCrType(roundOffDrCrType);
                    roundOffEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    roundOffEntryEntity.setUniqueKeyLedgerEntry(uniqueKeyDiscountEntry);
                    roundOffEntryEntity.setUniqueKeyAccount(uniqueKeyRoundOffEntry);
                    roundOffEntryEntity.setDeviceCreatedDate(new Date());
                    roundOffEntryEntity.setModifiedDate(new Date());
                    roundOffEntryEntity.setOrgId(orgId);
                    roundOffEntryEntity.setEnable(0);
                    roundOffEntryEntity.setPushFlag(1);
                    ledgerEntryEntityList.add(roundOffEntryEntity);
                }

                List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                if (otherCharges.getValue() != null) {
                    // The charge objects come from the live list and are changed in place. Their
                    // ids, ledger key, unique key, dates and rounded amount stay set on the
                    // objects the form still holds. Only charges above zero are kept.
                    for (OtherChargeEntity otherChargeEntity : otherCharges.getValue()) {
                        if (otherChargeEntity.getChargeAmount() > 0) {
                            String otherChargeLedgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            if (isSubmitting()) {
                                otherChargeEntity.setOtherChargeId(0L);
                            }
                            otherChargeEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                            otherChargeEntity.setTransactionType(3);
                            otherChargeEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                            otherChargeEntity.setDeviceCreatedDate(new Date());
                            otherChargeEntity.setServerCreatedDate(new Date());
                            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            otherChargeEntity.setOrgId(orgId);
                            otherChargeEntityList.add(otherChargeEntity);

                            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                            ledgerEntryEntity.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            ledgerEntryEntity.setDrCrType(1);
                            ledgerEntryEntity.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            ledgerEntryEntity.setUniqueKeyLedgerEntry(otherChargeLedgerKey);
                            ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            ledgerEntryEntity.setOrgId(orgId);
                            ledgerEntryEntity.setPushFlag(1);
                            ledgerEntryEntity.setEnable(0);
                            ledgerEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(ledgerEntryEntity);
                        }
                    }
                }

                List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                List<LedgerEntryEntity> ledgerEntryEntityList2 = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                // Payment ledgers, entries and payment rows are only collected here. They are
                // written together with the main ledger further down.
                if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment"
                            , "create", "payment_invoice");
                    // Each attached payment gets its own ledger of type 6, holding two equal
                    // entries of opposite type: one on the client account and one on the payment
                    // account. Each pair therefore balances on its own.
                    for (PaymentLinkModel plm : paymentLinks.getValue()) {
                        String uniqueKeyPaymentLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        LedgerEntity ledgerEntity1 = new LedgerEntity();
                        ledgerEntity1.setUniqueKeyLedger(uniqueKeyPaymentLedger);
                        ledgerEntity1.setNarration(plm.getNote());
                        ledgerEntity1.setCreateDate(plm.getDateOfPayment());
                        ledgerEntity1.setOrgId(orgId);
                        ledgerEntity1.setDeviceCreateDate(new Date());
                        ledgerEntity1.setModifiedDate(new Date());
                        ledgerEntity1.setPushFlag(1);
                        ledgerEntity1.setEnable(0);
                        ledgerEntity1.setLedgerType(6);
                        ledgerEntity1.setTransactionNo(plm.getPaymentNo());
                        ledgerEntityList.add(ledgerEntity1);

                        LedgerEntryEntity paymentLedgerEntry1 = new LedgerEntryEntity();
                        paymentLedgerEntry1.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentLedgerEntry1.setDrCrType(1);
                        paymentLedgerEntry1.setUniqueKeyAccount(creditAccount.getUniqueKeyOfAccount());
                        paymentLedgerEntry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        paymentLedgerEntry1.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentLedgerEntry1.setOrgId(orgId);
                        paymentLedgerEntry1.setPushFlag(1);
                        paymentLedgerEntry1.setEnable(0);
                        paymentLedgerEntry1.setDeviceCreatedDate(new Date());
                        paymentLedgerEntry1.setModifiedDate(new Date());
                        ledgerEntryEntityList2.add(paymentLedgerEntry1);

                        PaymentEntity paymentEntity = new PaymentEntity();
                        paymentEntity.setPaymentId(plm.getPaymentId());
                        paymentEntity.setNote(plm.getNote());
                        paymentEntity.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentEntity.setUniqueKeyFKAccount(plm.getUniqueKeyFKAccount());
                        paymentEntity.setDateOfPayment(plm.getDateOfPayment());
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setServerModifiedDate(new Date());
                        paymentEntity.setAccountType(3);
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setCrDrType(2);
                        paymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentEntity.setOtherUniqueKeyFK(uniqueKeyPurchaseEntity);
                        paymentEntity.setUniqueKeyPayment(plm.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyClient(getClient().getUniqueKeyClient());
                        paymentEntity.setPaymentNo(plm.getPaymentNo());
                        paymentEntityList.add(paymentEntity);

                        LedgerEntryEntity paymentLedgerEntry2 = new LedgerEntryEntity();
                        paymentLedgerEntry2.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentLedgerEntry2.setDrCrType(2);
                        paymentLedgerEntry2.setUniqueKeyAccount(plm.getUniqueKeyFKAccount());
                        paymentLedgerEntry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        paymentLedgerEntry2.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentLedgerEntry2.setOrgId(orgId);
                        paymentLedgerEntry2.setPushFlag(1);
                        paymentLedgerEntry2.setEnable(0);
                        paymentLedgerEntry2.setDeviceCreatedDate(new Date());
                        paymentLedgerEntry2.setModifiedDate(new Date());
                        ledgerEntryEntityList2.add(paymentLedgerEntry2);

                        // A link is made only when payment tracking is on and part of the payment
                        // is set against this invoice. The link amount is the invoice share, not
                        // the full payment. For example, a 500 payment with a 300 invoice share
                        // posts 500 to the ledger and links 300.
                        if (deviceSetting.getInvoicePaymentTracking() == 1 &&
                                plm.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(plm.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                            linkWithPaymentEntity.setUniqueKeyLink(plm.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(plm.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(plm.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseEntity);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(creditAccountUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }
                }

                // This runs only with payment tracking on and something paid, and only when
                // advance payments are available to draw from.
                if (deviceSetting.getInvoicePaymentTracking() == 1 && getPaidAmount() > 0) {

                    List<PaymentAvailableEntity> paymentAvailableEntities = getPaymentsAvailable().getValue();
                    if (paymentAvailableEntities != null && !paymentAvailableEntities.isEmpty()) {
                        // Spread the paid amount over the available advance payments in order
                        double paidAmount = getPaidAmount();
                        // The advances are used in list order until the paid amount runs out. For
                        // example, 150 paid against advances of 100 and 80 gives links of 100 and
                        // then 50. The loop then stops, and the 80 advance is only partly used.
                        for (int j = 0; j < paymentAvailableEntities.size(); j++) {

                            if (paidAmount <= 0) {
                                break;
                            }
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntities.get(j);
                            double usedAmount;
                            if (paidAmount > paymentAvailableEntity.getAdvanceAvailable()) {
                                usedAmount = paymentAvailableEntity.getAdvanceAvailable();
                                paidAmount = paidAmount - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                usedAmount = paidAmount;
                                paidAmount = 0;
                            }
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            // Each link points at the advance's existing ledger and payment, not
                            // at a new ledger. Only the link key is freshly generated.
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(usedAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseEntity);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(creditAccountUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }

                    }
                }

                // The main ledger, its entries, and every payment ledger with its entries go
                // through this one call. Payments, links, charges, the purchase row and everything
                // after are written only when it returns true. On false, only the inventory flag
                // is cleared and the save error is posted.
                boolean isInserted = dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntityList, ledgerEntityList, ledgerEntryEntityList2);

                if (isInserted) {

                    database.paymentDao().insertAll(paymentEntityList);
                    if (!linkWithPaymentEntityList.isEmpty()) {
                        database.linkWithPaymentDao().insertAll(linkWithPaymentEntityList);
                    }

                    database.otherChargeDao().insertAll(otherChargeEntityList);

                    // The balance is the grand total less what has been paid. For example, a total
                    // of 500 with 200 paid leaves 300. When payment tracking is off, the full
                    // grand total is stored instead, and paid amounts are ignored.
                    double balance = computeGrandTotal() - getPaidAmount();
                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {
                        balance = calculateGrandTotal();
                    }

                    String termsAndConditions = "";
                    List<String> terms = getTermsAndConditions().getValue();
                    if (terms != null && !terms.isEmpty()) {
                        termsAndConditions = new Gson().toJson(terms);
                    }
                    // The purchase row links the ledger, the client, the client's account as its
                    // account, and the purchase account as the transaction account.
                    PurchaseEntity purchaseEntity = new PurchaseEntity();
                    purchaseEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    purchaseEntity.setUnqiueKeyFKClient(getClient().getUniqueKeyClient());
                    purchaseEntity.setUniqueKeyFKAccount(creditAccount.getUniqueKeyOfAccount());
                    purchaseEntity.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                    purchaseEntity.setUniqueKeyTransactionFKAccountKey(debitAccount.getUniqueKeyOfAccount());
                    purchaseEntity.setPurchaseNo(purchaseNumber);
                    purchaseEntity.setCreateDate(getCreateDate());
                    purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
                    purchaseEntity.setAmount(Utils.roundOffByType(purchaseTotal, 11));
                    purchaseEntity.setProductAmount(getSubtotal());
                    purchaseEntity.setPushFlag(1);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setDeviceCreateDate(new Date());
                    purchaseEntity.setOrgId(orgId);
                    purchaseEntity.setInvoiceGenerated(invoiceGenerated);
                    purchaseEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseEntity.setNotes(notes);
                    purchaseEntity.setRefNo(refNo);
                    purchaseEntity.setHeaderInvoice(headerInvoice);
                    purchaseEntity.setFooterInvoice(footerInvoice);
                    purchaseEntity.setDueDate(dueDate);
                    purchaseEntity.setDueDateFlag(dueDateFlag);
                    purchaseEntity.setUserCustomFields(getCustomFieldsJson());
                    // Terms are stored as a JSON array only when the terms field is shown. An
                    // empty or missing list stores an empty string.
                    if (fieldVisibility.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(termsAndConditions);
                    }
                    database.purchaseDao().insert(purchaseEntity);


                    // Only the invoice-level discount gets its own discount row. Line-item
                    // discounts are kept on each purchase product row.
                    if (discountAmount > 0) {
                        DiscountEntity discountEntity = new DiscountEntity();
                        discountEntity.setUniqueLedgerEntry(uniqueKeyDiscountEntry);
                        discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                        discountEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                        discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                        discountEntity.setUniqueKeyAccountEntity(discountAccountEntryUniqueKey);
                        discountEntity.setTransactionType(3);
                        discountEntity.setPercentage(getRoundedDiscountPercentage());
                        discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountValue(), 11));
                        discountEntity.setCalculatedDiscount(discountAmount);
                        discountEntity.setDiscountFlag(isDiscountFlag ? 1 : 0);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setEnable(0);
                        discountEntity.setPushFlag(1);
                        discountEntity.setOrgId(orgId);
                        database.discountDao().insert(discountEntity);
                    }

                    // The round-off row is kept in the field as well as inserted, and it carries
                    // the same debit or credit type as its ledger entry.
                    if (roundOffAmount != 0) {
                        roundOff = new RoundOffEntity();
                        roundOff.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOff.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                        roundOff.setUniqueKeyAccountEntity(uniqueKeyRoundOffEntry);
                        roundOff.setUniqueKeyLedger(uniqueKeyLedger);
                        roundOff.setUniqueLedgerEntry(uniqueKeyDiscountEntry);
                        roundOff.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOff.setTransactionType(3);
                        roundOff.setCrDrType(roundOffDrCrType);
                        roundOff.setDeviceCreatedDate(new Date());
                        roundOff.setOrgId(orgId);
                        long roundOffId = database.roundOffDao().insert(roundOff);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    if (Utils.isObjNotNull(getTaxes().getValue()) && getTaxes().getValue().size() != 0) {
                        // As with the charges, the selected tax objects in the live list are
                        // changed in place before insert. Each one gets a new unique key, the
                        // purchase and ledger keys, and rounded values.
                        for (TaxEntity taxesEntity : getTaxes().getValue()) {
                            if (taxesEntity.isTaxSelected()) {
                                if (isSubmitting()) {
                                    taxesEntity.setLocalTaxId(0L);
                                }
                                taxesEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                                taxesEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                taxesEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                taxesEntity.setTransactionType(3);
                                taxesEntity.setDeviceCreatedDate(new Date());
                                taxesEntity.setCalculateTax(Utils.roundOffByType(taxesEntity.getCalculateTax(), 11));
                                taxesEntity.setPercentage(Utils.roundOffByType(taxesEntity.getPercentage(), 13));
                                taxesEntity.setOrgId(orgId);
                                long taxEntityId = database.taxDao().insert(taxesEntity);
                                Utils.printLogVerbose(TAG, "taxEntityId : " + taxEntityId);
                            }
                        }
                    }

                    List<PurchaseOrderPurchaseMapping> purchaseOrderPurchaseMappingList = new ArrayList<>();

                    // Product rows and the inventory recalculation below happen only when the
                    // invoice is generated. Otherwise the purchase is stored without line items.
                    if (invoiceGenerated) {
                        // The base rate is worked out per product before its row is built, and it
                        // is stored on that row.
                        for (ProductEntity pEntity : getProductList()) {
                            double baseRate = calculateUnitCost(pEntity);
                            Utils.printLogVerbose("base_rate", "----" + baseRate);
                            String uniqueKeyPurchaseProductEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseProductEntity");
                            PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                            purchaseProductEntity.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                            purchaseProductEntity.setUniqueKeyPurchaseProduct(uniqueKeyPurchaseProductEntity);
                            purchaseProductEntity.setUniqueKeyProduct(pEntity.getUniqueKeyProduct());
                            purchaseProductEntity.setProductName(pEntity.getProductName());
                            purchaseProductEntity.setProductCode(pEntity.getProductCode());
                            purchaseProductEntity.setDescription(pEntity.getDescription());
                            purchaseProductEntity.setQty(Utils.roundOffByType(pEntity.getQty(), 12));
                            purchaseProductEntity.setUnit(pEntity.getUnit());
                            purchaseProductEntity.setRate(Utils.roundOffByType(pEntity.getPurchaseRate(), 10));
                            purchaseProductEntity.setTaxRate(Utils.roundOffByType(pEntity.getTaxRate(), 10));
                            purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(pEntity.getDiscountPercent(), 11));
                            purchaseProductEntity.setTotal(Utils.roundOffByType(pEntity.getTotal(), 11));
                            purchaseProductEntity.setOrgId(orgId);
                            purchaseProductEntity.setDiscountAmount(pEntity.getDiscountAmount());
                            purchaseProductEntity.setDiscountFlag(pEntity.getDiscountFlag());
                            purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(pEntity.getAppliedProductTaxList()));
                            purchaseProductEntity.setBaseRate(baseRate);
                            purchaseProductEntity.setListItemCustomField(Utils.setLineItemCustomField(pEntity.getListCustomFields()));

                            if (isRoundOffApplied()) {
                                if (Utils.isStringNotNull(pEntity.getOrderId())) {
                                    PurchaseOrderPurchaseMapping purchaseOrderPurchaseMapping = new PurchaseOrderPurchaseMapping();
                                    purchaseOrderPurchaseMapping.setUniquePOMappingId(Utils.getUniquekeyForTableRowId(application, "POPMapping"));
                                    purchaseOrderPurchaseMapping.setUniquePurchaseOrderId(pEntity.getOrderId());
                                    purchaseOrderPurchaseMapping.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                                    purchaseOrderPurchaseMapping.setUniqueOrderLineItemId(pEntity.getProdUniqueKeyInOtherTable());
                                    purchaseOrderPurchaseMapping.setUniquePurchaseLineItemId(uniqueKeyPurchaseProductEntity);
                                    purchaseOrderPurchaseMapping.setPurchaseQuantity(pEntity.getQty());
                                    purchaseOrderPurchaseMapping.setOrgId(orgId);
                                    purchaseOrderPurchaseMappingList.add(purchaseOrderPurchaseMapping);
                                }

                            }
                            database.purchaseProductDao().insert(purchaseProductEntity);
                        }
                    }

                    if (isRoundOffApplied()) {
                        if (!purchaseOrderPurchaseMappingList.isEmpty()) {
                            database.purchaseOrderPurchaseMappingDao().insertAll(purchaseOrderPurchaseMappingList);
                        }
                    }

                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    // Removed attachments are passed together with the current ones under the new
                    // purchase key.
                    attachmentDbHelper.insertAttachment(attachments, removedAttachments, uniqueKeyPurchaseEntity, Constance.ATTACHMENT_TYPE_PURCHASE);
                    attachmentDbHelper.insertClientSignature(uniqueKeyPurchaseEntity, getSecondAttachment());

                    // Advance the stored purchase number for the next purchase
                    if (!isInventoryChanged) {
                        FormatNoStore formatNoStore = new FormatNoStore();
                        FormatNoEntity formatNoEntity = formatNoStore.readFormatNo();
                        String purchaseFormatName = formatNoEntity.getPurchaseFormatName();
                        long purchaseFormatId = formatNoEntity.getPurchaseFormatNo();
                        // For example, a stored number of 7 is saved back as 8, with the same
                        // format name.
                        purchaseFormatId = purchaseFormatId + 1;
                        formatNoEntity.setPurchaseFormatName(purchaseFormatName);
                        formatNoEntity.setPurchaseFormatNo(purchaseFormatId);
                        formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
                    }

                    if (purchaseEntity.isInvoiceGenerated()) {
                        InventoryCalculationWorkManager.scheduleRecalculation(application, 111,
                                Collections.singletonList(uniqueKeyPurchaseEntity),
                                false, false);
                    }

                    handler.post(this::showFormError);

                } else {
                    // On a failed ledger write the inventory flag is cleared, so the form is no
                    // longer treated as calculating.
                    calculatingInventory = false;
                    handler.post(this::showSaveError);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
