package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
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
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the client, line items, taxes, other charges, payments, attachments and numbering flags
 * that saveSaleTransactionIncExc writes out as one sale with its ledgers.
 */
public class SalesActivityViewModel extends AndroidViewModel {
    private static final String TAG = SalesActivityViewModel.class.getSimpleName();
    private Application mApplication;
    private AttachmentEntity signatureDetailsNew;

    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private ClientEntity clientEntity;
    private IActivityCallbacks iSalesActivityCallbacks;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private DbGenericEntry dbGenericEntry;
    private double discountPercentage;
    private boolean discountAmountFlag = false;
    private DiscountEntity discountEntity;
    private int discountOnBillItemFlag;
    private DeviceSettingEntity deviceSettingEntity;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();

    private RoundOffEntity roundOffEntity;
    private String estimateUniqueId, poNumber;
    private Date poDate, mDueDate;
    private int mDueDateFlag;
    private double roundOffAmount = 0, discountAmount;
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private boolean oneTimeTransactionNoChange = false, isSalesOrder, isInvoiceRequired = true;
    private AccountingAppDatabase database;
    private Handler mHandler;
    private String invoiceRefNo = "", invoiceHeader = "", invoiceFooter = "", invoiceNotes = "";


    /**
     * Writes the sale and everything tied to it: the invoice ledger with its entries, one ledger
     * per new payment, taxes, other charges, payment links, the SalesEntity row, line items,
     * sales-order mappings, discount, round-off, attachments, the signature and the next sale
     * number. It runs on a new thread inside one Room transaction and reports back through
     * iSalesActivityCallbacks. When the invoice calculation or the client is null, nothing is
     * written and neither callback is posted.
     */
    private void saveSaleTransactionIncExc() {
        // Logged before the work starts, so it counts every attempt, including attempts that later
        // fail.
        AccountingApplication.getInstance().logAnalyticsEvent("Invoice", "create");

        // Every DAO call below runs inside runInTransaction, so an exception from any of them
        // rolls back all rows written so far, and no callback is posted. Room does not allow these
        // calls on the main thread by default, so the work runs on the thread started at the end.
        Runnable runnable = () -> database.runInTransaction(() -> {
            boolean isSuccessTransaction = false;
            long status = -1, discountId = -1, roundOffId = -1;
            // Read once here; the same value goes into DiscountEntity later.
            int isDiscountFlag = isDiscountAmountFlag() ? 1 : 0;

            // The invoice-level calculation carries the invoice totals. The line-item one may be
            // null, and then only invoice-level figures are used.
            TaxAndDiscountUtility taxDiscountUtility = getTaxDiscountUtility();
            TaxDiscountCalculationModel invoiceCalculation = taxDiscountUtility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = taxDiscountUtility.getLineItemCalculation();

            if (invoiceCalculation != null) {
                // Stamped on every row written below; it is 0 when no organisation has been stored
                // in preferences.
                long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
                double baseAmount = invoiceCalculation.getBaseAmount();
                double totalTaxInclusiveAmount = invoiceCalculation.getTotalTaxInclusive();
                double totalTaxExclusiveAmount = invoiceCalculation.getTotalTaxExclusive();
                // This local shadows the discountAmount field and holds only the invoice-level
                // discount. It later decides whether a DiscountEntity row is inserted, while the
                // ledger discount entry tests the combined total.
                double discountAmount = invoiceCalculation.getDiscountAmount();
                double lineItemDiscountAmount = 0;
                // Tax amount of the line items only
                double totalTaxAmount = 0;

                // Line-item tax is added in, so the inclusive and exclusive totals cover both
                // levels.
                if (lineItemCalculation != null) {
                    totalTaxInclusiveAmount = totalTaxInclusiveAmount + lineItemCalculation.getTotalTaxInclusive();
                    totalTaxExclusiveAmount = totalTaxExclusiveAmount + lineItemCalculation.getTotalTaxExclusive();
                    lineItemDiscountAmount = lineItemCalculation.getDiscountAmount();
                    totalTaxAmount = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
                }
                // Every money amount in this method is rounded with type 11; quantities use 12,
                // rates 10 and percentages 13.
                double totalDiscountAmount = Utils.roundOffByType(discountAmount + lineItemDiscountAmount, 11);

                // The two totalDiscountAmount terms cancel, so the sale account gets the base
                // amount minus all inclusive tax, and the discount is posted on its own entry.
                // Example: base 1000, discount 100 and inclusive tax 50 give 1000 - 100 - 50 + 100
                // = 850.
                double saleAmount = Utils.roundOffByType((invoiceCalculation.getBaseAmount() - totalDiscountAmount) - (totalTaxInclusiveAmount) + totalDiscountAmount, 11);
                double invoiceTotalAmount = calculateTotalAmount();
                // This is what the client owes. Example: base 1000, total discount 100, exclusive
                // tax 90, round-off 0.40 and other charges 10 give 1000 - 100 + 90 + 0.40 + 10 =
                // 1000.40.
                double clientTotalAmount = Utils.roundOffByType(baseAmount - totalDiscountAmount + totalTaxExclusiveAmount
                        + calculateRoundOffAmount() + calculateOtherCharge(), 11);

                List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList<>();

                // Without a client no row at all is written, and the transaction ends empty.
                if (Utils.isObjNotNull(clientEntity)) {
                    String strNameOfClient = clientEntity.getUniqueKeyClient();
                    Date strDate = getCreateDate();
                    // The client's account is looked up by the client's unique key. When none is
                    // found the key stays empty and is still used on the client entries and links.
                    AccountsEntity accountsEntity = database.accountsDao().getAccountsEntity(strNameOfClient);
                    String strUniqueKeyAccount = "";
                    if (Utils.isObjNotNull(accountsEntity))
                        strUniqueKeyAccount = accountsEntity.getUniqueKeyOfAccount();
                    // Both keys are made once and shared. strUniqueKeyLedger1 ties every entry,
                    // tax, charge, discount and round-off row to the invoice ledger.
                    // strUniqueKeyOtherTable becomes the SalesEntity key, and taxes, charges,
                    // payments, links, line items, mappings, attachments and the signature point
                    // to it.
                    String strUniqueKeyLedger1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");
                    String strUniqueKeyOtherTable = Utils.getUniquekeyForTableRowId(mApplication, "SalesEntity");

                    //region LedgerEntity Generation
                    LedgerEntity ledgerEntity1 = new LedgerEntity();
                    ledgerEntity1.setUniqueKeyLedger(strUniqueKeyLedger1);
                    ledgerEntity1.setCreateDate(strDate);
                    ledgerEntity1.setOrgId(organisationId);
                    ledgerEntity1.setDeviceCreateDate(new Date());
                    ledgerEntity1.setModifiedDate(new Date());
                    // Every ledger, entry and link row in this method is written with pushFlag 1
                    // and enable 0.
                    ledgerEntity1.setPushFlag(1);
                    ledgerEntity1.setEnable(0);
                    // Type 1 marks the invoice ledger; each payment ledger below uses type 5.
                    ledgerEntity1.setLedgerType(1);
                    ledgerEntity1.setNarration(getInvoiceNotes());
                    // This is the same number as salesFormatNumber on the sale. The stored counter
                    // is only advanced after all other rows are written.
                    ledgerEntity1.setTransactionNo(getPurchaseSaleFormat());
                    //endregion LedgerEntity Generation

                    // Ledger Entry Fields Generation
                    // region LedgerEntryEntity Client Total
                    LedgerEntryEntity ledgerEntryEntity4 = new LedgerEntryEntity();
                    ledgerEntryEntity4.setAmount(Utils.roundOffByType((clientTotalAmount), 11));
                    // The client total and the discount go on side 1. The sale account, taxes and
                    // other charges go on side 2.
                    ledgerEntryEntity4.setDrCrType(1);
                    ledgerEntryEntity4.setUniqueKeyAccount(strUniqueKeyAccount);
                    ledgerEntryEntity4.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                    ledgerEntryEntity4.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                    ledgerEntryEntity4.setOrgId(organisationId);
                    ledgerEntryEntity4.setPushFlag(1);
                    ledgerEntryEntity4.setEnable(0);
                    ledgerEntryEntity4.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity4.setModifiedDate(new Date());
                    ledgerEntryEntitiesList.add(ledgerEntryEntity4);
                    // endregion  LedgerEntryEntity Client Total

                    //region LedgerEntryEntity Discount
                    String strUniqueKeyAccountDiscount = "";
                    // Made even when there is no discount, because the DiscountEntity built later
                    // always refers to it.
                    String strUniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                    // Uses the combined invoice and line-item discount, so a discount on line
                    // items alone still gets an entry.
                    if (totalDiscountAmount != 0) {
                        // The discount account is the organisation's system account "AC_DISC". If
                        // it is missing, the entry is written with an empty account key.
                        AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                        Utils.printLogVerboseForObjects(TAG, "accountsEntityDiscount : " + accountsEntityDiscount);
                        if (Utils.isObjNotNull(accountsEntityDiscount)) {
                            strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                        }
                        Utils.printLogVerbose(TAG, "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                        LedgerEntryEntity ledgerEntryLedgerDiscount = new LedgerEntryEntity();
                        ledgerEntryLedgerDiscount.setAmount(totalDiscountAmount);
                        ledgerEntryLedgerDiscount.setDrCrType(1);
                        ledgerEntryLedgerDiscount.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                        ledgerEntryLedgerDiscount.setUniqueKeyLedgerEntry(strUniqueLedgerEntryDiscount);
                        ledgerEntryLedgerDiscount.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        ledgerEntryLedgerDiscount.setOrgId(organisationId);
                        ledgerEntryLedgerDiscount.setPushFlag(1);
                        ledgerEntryLedgerDiscount.setEnable(0);
                        ledgerEntryLedgerDiscount.setDeviceCreatedDate(new Date());
                        ledgerEntryLedgerDiscount.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(ledgerEntryLedgerDiscount);
                    }
                    //endregion LedgerEntryEntity Discount

                    //region LedgerEntryEntity RoundOff
                    LedgerEntryEntity ledgerEntryRoundOff;
                    String strUniqueKeyAccountRoundOff = "";
                    // Made before the check for the same reason as the discount key. It is only
                    // used when a round-off row is written.
                    String strUniqueLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                    // This uses the roundOffAmount field and roundOffCrDrType, while the client
                    // total above uses calculateRoundOffAmount(); the two are read separately. A
                    // zero amount writes neither this entry nor a RoundOffEntity.
                    if (roundOffAmount != 0) {
                        AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                        Utils.printLogVerboseForObjects(TAG, "accountsEntityRoundOff : " + accountsEntityRoundOff);
                        if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                            strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                        }
                        Utils.printLogVerbose(TAG, "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                        ledgerEntryRoundOff = new LedgerEntryEntity();
                        ledgerEntryRoundOff.setAmount(roundOffAmount);
                        // Unlike the other entries, the side comes from roundOffCrDrType, so a
                        // round-off can fall on either side.
                        ledgerEntryRoundOff.setDrCrType(roundOffCrDrType);
                        ledgerEntryRoundOff.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                        ledgerEntryRoundOff.setUniqueKeyLedgerEntry(strUniqueLedgerEntryRoundOff);
                        ledgerEntryRoundOff.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        ledgerEntryRoundOff.setOrgId(organisationId);
                        ledgerEntryRoundOff.setPushFlag(1);
                        ledgerEntryRoundOff.setEnable(0);
                        ledgerEntryRoundOff.setDeviceCreatedDate(new Date());
                        ledgerEntryRoundOff.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(ledgerEntryRoundOff);
                    }
                    //endregion LedgerEntryEntity RoundOff

                    //region LedgerEntryEntity and TaxEntity Draft Invoice Tax Once
                    AccountsEntity accountsEntitySaleDefualt;
                    // If no account is selected, the sale entry and SalesEntity get an empty
                    // account key.
                    accountsEntitySaleDefualt = getSelectedAccountEntity();
                    Utils.printLogVerboseForObjects(TAG, "accountsEntitySaleDefualt : " + accountsEntitySaleDefualt);

                    String strUniqueKeySale = "";
                    if (Utils.isObjNotNull(accountsEntitySaleDefualt)) {
                        strUniqueKeySale = accountsEntitySaleDefualt.getUniqueKeyOfAccount();
                    }

                    //Default Account entry for total Amount
                    LedgerEntryEntity ledgerEntryEntity5 = new LedgerEntryEntity();
                    ledgerEntryEntity5.setAmount(Utils.roundOffByType(saleAmount, 11));
                    ledgerEntryEntity5.setDrCrType(2);
                    ledgerEntryEntity5.setUniqueKeyAccount(strUniqueKeySale);
                    ledgerEntryEntity5.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                    ledgerEntryEntity5.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                    ledgerEntryEntity5.setOrgId(organisationId);
                    ledgerEntryEntity5.setPushFlag(1);
                    ledgerEntryEntity5.setEnable(0);
                    ledgerEntryEntity5.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity5.setModifiedDate(new Date());
                    ledgerEntryEntitiesList.add(ledgerEntryEntity5);

                    // Tax List For Creating Tax Entity
                    List<TaxEntity> taxEntityList = new ArrayList<>();
                    // Only selected invoice-level taxes are saved. The TaxEntity objects from the
                    // LiveData list are changed in place, so after saving they carry the new keys
                    // and rounded values.
                    if (invoiceTaxEntity.getValue() != null) {
                        for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                            if (taxEntity.isTaxSelected()) {
                                String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                taxEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                                taxEntity.setTransactionType(1);
                                taxEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                                taxEntity.setDeviceCreatedDate(new Date());
                                // Rounded before it is stored, so the ledger entry, which reads it
                                // back, carries exactly the same amount.
                                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                taxEntity.setOrgId(organisationId);
                                taxEntityList.add(taxEntity);

                                LedgerEntryEntity ledgerEntryLedgerTax1 = new LedgerEntryEntity();
                                ledgerEntryLedgerTax1.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                ledgerEntryLedgerTax1.setDrCrType(2);
                                ledgerEntryLedgerTax1.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                ledgerEntryLedgerTax1.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                ledgerEntryLedgerTax1.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                ledgerEntryLedgerTax1.setOrgId(organisationId);
                                ledgerEntryLedgerTax1.setPushFlag(1);
                                ledgerEntryLedgerTax1.setEnable(0);
                                ledgerEntryLedgerTax1.setDeviceCreatedDate(new Date());
                                ledgerEntryLedgerTax1.setModifiedDate(new Date());
                                ledgerEntryEntitiesList.add(ledgerEntryLedgerTax1);
                            }
                        }
                    }
                    //endregion LedgerEntryEntity and TaxEntity Draft Invoice Tax Once

                    //region LedgerEntryEntity Products Tax
                    if (totalTaxAmount > 0) {
                        List<AccountsEntity> saleTaxAccountList = database.accountsDao().getSaleTaxAccountList(organisationId);
                        List<TaxCalculation> taxCalculationList = new ArrayList<>();

                        taxCalculationList.addAll(lineItemCalculation.getTaxInclusive());
                        taxCalculationList.addAll(lineItemCalculation.getTaxExclusive());
                        if (!taxCalculationList.isEmpty()) {
                            // Groups line-item tax by account. Every inclusive and exclusive
                            // amount whose tax account key matches this sale-tax account is summed
                            // into one entry. Example: items with amounts 9 and 18 on account A
                            // and 5 on account B give two entries, 27 and 5. Amounts whose account
                            // is not in saleTaxAccountList are not posted, and an account summing
                            // to zero or less gets no entry.
                            for (AccountsEntity entity : saleTaxAccountList) {
                                String strUniqueKeyTaxEntity = entity.getUniqueKeyOfAccount();
                                double accountTaxAmount = 0;
                                for (int index = 0; index < taxCalculationList.size(); index++) {
                                    if (strUniqueKeyTaxEntity.equals(taxCalculationList.get(index).getUniqueKeyTaxAccount())) {
                                        accountTaxAmount += taxCalculationList.get(index).getAmount();
                                    }
                                }
                                if (accountTaxAmount > 0) {
                                    String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                    ledgerEntryEntity.setAmount(Utils.roundOffByType(accountTaxAmount, 11));
                                    ledgerEntryEntity.setDrCrType(2);
                                    ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyTaxEntity);
                                    ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                    ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                    ledgerEntryEntity.setOrgId(organisationId);
                                    ledgerEntryEntity.setPushFlag(1);
                                    ledgerEntryEntity.setEnable(0);
                                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                    ledgerEntryEntity.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(ledgerEntryEntity);
                                }
                            }
                        }
                    }
                    //endregion LedgerEntryEntity Products Tax

                    //region LedgerEntryEntity and OtherChargeEntity
                    List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity otherChargeEntity1 : otherChargeEntity.getValue()) {
                            // Charges of zero or less are left out of both the ledger and the
                            // OtherChargeEntity rows. The kept charges are changed in place, like
                            // the taxes.
                            if (otherChargeEntity1.getChargeAmount() > 0) {
                                String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                otherChargeEntity1.setUniqueKeyLedger(strUniqueKeyLedger1);
                                otherChargeEntity1.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherCharge"));
                                otherChargeEntity1.setTransactionType(1);
                                otherChargeEntity1.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                                otherChargeEntity1.setDeviceCreatedDate(new Date());
                                otherChargeEntity1.setServerCreatedDate(new Date());
                                otherChargeEntity1.setChargeAmount(Utils.roundOffByType(otherChargeEntity1.getChargeAmount(), 11));
                                otherChargeEntity1.setOrgId(organisationId);
                                otherChargeEntityList.add(otherChargeEntity1);

                                LedgerEntryEntity ledgerEntryLedger2 = new LedgerEntryEntity();
                                ledgerEntryLedger2.setAmount(Utils.roundOffByType(otherChargeEntity1.getChargeAmount(), 11));
                                ledgerEntryLedger2.setDrCrType(2);
                                ledgerEntryLedger2.setUniqueKeyAccount(otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry());
                                ledgerEntryLedger2.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                ledgerEntryLedger2.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                ledgerEntryLedger2.setOrgId(organisationId);
                                ledgerEntryLedger2.setPushFlag(1);
                                ledgerEntryLedger2.setEnable(0);
                                ledgerEntryLedger2.setDeviceCreatedDate(new Date());
                                ledgerEntryLedger2.setModifiedDate(new Date());
                                ledgerEntryEntitiesList.add(ledgerEntryLedger2);
                            }
                        }
                    }
                    //endregion LedgerEntryEntity and OtherChargeEntity

                    //region PaymentLinkModel
                    List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                    List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
                    List<PaymentEntity> paymentEntitiesList = new ArrayList<>();

                    if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                        AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "create", "payment_invoice");
                        // Each new payment gets its own ledger with two entries of the same
                        // rounded full amount. One is on the client account and one on the
                        // payment's own account, so each payment ledger balances on its own.
                        for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                            String strUniqueKeyLedger2 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");

                            //region LedgerEntity Generation
                            LedgerEntity ledgerEntity2 = new LedgerEntity();
                            ledgerEntity2.setUniqueKeyLedger(strUniqueKeyLedger2);
                            ledgerEntity2.setNarration(entity.getNote());
                            ledgerEntity2.setCreateDate(entity.getDateOfPayment());
                            ledgerEntity2.setOrgId(organisationId);
                            ledgerEntity2.setDeviceCreateDate(new Date());
                            ledgerEntity2.setModifiedDate(new Date());
                            ledgerEntity2.setPushFlag(1);
                            ledgerEntity2.setEnable(0);
                            ledgerEntity2.setLedgerType(5);
                            ledgerEntity2.setTransactionNo(entity.getPaymentNo());
                            ledgerEntityList.add(ledgerEntity2);
                            //endregion LedgerEntity Generation

                            // Ledger Entry Fields Generation
                            // region LedgerEntryEntity Client Total
                            LedgerEntryEntity ledgerEntryEntity6 = new LedgerEntryEntity();
                            ledgerEntryEntity6.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            ledgerEntryEntity6.setDrCrType(2);
                            ledgerEntryEntity6.setUniqueKeyAccount(strUniqueKeyAccount);
                            ledgerEntryEntity6.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                            ledgerEntryEntity6.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            ledgerEntryEntity6.setOrgId(organisationId);
                            ledgerEntryEntity6.setPushFlag(1);
                            ledgerEntryEntity6.setEnable(0);
                            ledgerEntryEntity6.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity6.setModifiedDate(new Date());
                            ledgerEntryEntities.add(ledgerEntryEntity6);
                            // endregion  LedgerEntryEntity Client Total

                            //Generate PaymentEntity List
                            PaymentEntity paymentEntity1 = new PaymentEntity();
                            // Payment id, unique key and number come from the model and are not
                            // generated here, so the link row refers to the same payment key.
                            paymentEntity1.setPaymentId(entity.getPaymentId());
                            paymentEntity1.setNote(entity.getNote());
                            paymentEntity1.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            paymentEntity1.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                            paymentEntity1.setDateOfPayment(entity.getDateOfPayment());
                            paymentEntity1.setDeviceCreateDate(new Date());
                            paymentEntity1.setAccountType(1);
                            paymentEntity1.setOrgId(organisationId);
                            paymentEntity1.setPaymentAdjustmentFlag(1);
                            paymentEntity1.setTransactionType(0);
                            paymentEntity1.setCrDrType(1);
                            paymentEntity1.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            paymentEntity1.setOtherUniqueKeyFK(strUniqueKeyOtherTable);
                            paymentEntity1.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                            paymentEntity1.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            paymentEntity1.setPaymentNo(entity.getPaymentNo());
                            paymentEntitiesList.add(paymentEntity1);

                            LedgerEntryEntity ledgerEntryLedger3BankAccount = new LedgerEntryEntity();
                            ledgerEntryLedger3BankAccount.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            ledgerEntryLedger3BankAccount.setDrCrType(1);
                            ledgerEntryLedger3BankAccount.setUniqueKeyAccount(entity.getUniqueKeyFKAccount());
                            ledgerEntryLedger3BankAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                            ledgerEntryLedger3BankAccount.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            ledgerEntryLedger3BankAccount.setOrgId(organisationId);
                            ledgerEntryLedger3BankAccount.setPushFlag(1);
                            ledgerEntryLedger3BankAccount.setEnable(0);
                            ledgerEntryLedger3BankAccount.setDeviceCreatedDate(new Date());
                            ledgerEntryLedger3BankAccount.setModifiedDate(new Date());
                            ledgerEntryEntities.add(ledgerEntryLedger3BankAccount);

                            //region InvoicePaymentLinkEntity Generation
                            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                                // The ledger and PaymentEntity carry the full payment amount,
                                // while the link carries only getInvoiceAmount(). No link is made
                                // when that amount is zero or less, or when payment tracking is
                                // not 1.
                                if (entity.getInvoiceAmount() > 0) {
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setLinkWithPaymentId(entity.getLinkWithPaymentId());
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(organisationId);
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                                    linkWithPaymentEntity.setUniqueKeyLink(entity.getUniqueKeyLink());
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(strUniqueKeyOtherTable);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);
                                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                                }
                            }

                        }
                    }
                    //endregion PaymentLinkModel

                    //region PaymentAdjustmentToProceed
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                        // Spreads the adjusted advance over the available advances in list order,
                        // taking from each the smaller of what is left and what it has. Example:
                        // 150 to adjust against advances of 100 and 80 gives links of 100 and 50.
                        // If the list holds less than the amount, the rest is not linked.
                        if (getAdvanceAmountAdjusted() > 0) {
                            List<PaymentAvailableEntity> paymentAdjustmentToProceedList = getLiveDataPaymentAvailableList().getValue();
                            if (paymentAdjustmentToProceedList != null && !paymentAdjustmentToProceedList.isEmpty()) {
                                double remainingAdvanceAmount = getAdvanceAmountAdjusted();
                                int i = 0;
                                while (i < paymentAdjustmentToProceedList.size() && remainingAdvanceAmount > 0) {
                                    //This should be total proceed amount
                                    double amountToProceed;
                                    PaymentAvailableEntity paymentAdjustmentToProceed = paymentAdjustmentToProceedList.get(i);
                                    if (remainingAdvanceAmount > paymentAdjustmentToProceed.getAdvanceAvailable()) {
                                        amountToProceed = paymentAdjustmentToProceed.getAdvanceAvailable();
                                    } else {
                                        amountToProceed = remainingAdvanceAmount;
                                    }

                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(organisationId);
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    // The link points at the existing payment's ledger and payment
                                    // keys; only the link key is new.
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAdjustmentToProceed.getUniqueKeyFKLedger());
                                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(mApplication, "LinkWithPaymentEntity"));
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountToProceed, 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAdjustmentToProceed.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(strUniqueKeyOtherTable);
                                    linkWithPaymentEntity.setLinkType(paymentAdjustmentToProceed.getLinkType());
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);
                                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                                    remainingAdvanceAmount = remainingAdvanceAmount - amountToProceed;
                                    i++;
                                }
                            }
                        }
                    }
                    //endregion PaymentAdjustmentToProceed

                    isSuccessTransaction = dbGenericEntry.addLedgerEntriesWithPaymentList(mApplication, ledgerEntity1, ledgerEntryEntitiesList, ledgerEntityList, ledgerEntryEntities);
                    if (isSuccessTransaction) {
                        database.taxDao().insertTax(taxEntityList);
                        database.paymentDao().insert(paymentEntitiesList);
                        database.otherChargeDao().insertOtherCharge(otherChargeEntityList);

                        SalesEntity salesEntity = new SalesEntity();
                        // The balance left after the adjusted advance. With payment tracking set
                        // to 0 it is the full invoice total instead. Example: calculateBalance()
                        // of 600 with 100 adjusted gives 500.
                        double balanceAmount = calculateBalance() - getAdvanceAmountAdjusted();

                        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                            balanceAmount = this.calculateTotalAmount();
                        }

                        // Read before calculateDiscount() runs, so DiscountEntity stores these
                        // values and not any that it recomputes.
                        double discountPercentage = getDiscountPercentage();
                        double discountAmount1 = getDiscountAmount();
                        this.calculateDiscount();

                        // Stored as a JSON array of strings, and only when terms are shown;
                        // otherwise an empty string is stored.
                        List<String> termAndCondition = this.getLiveDataTermAndConditionEntity().getValue();
                        String strTermAndCondition = "";
                        if (termAndCondition != null && !termAndCondition.isEmpty()) {
                            strTermAndCondition = new Gson().toJson(termAndCondition);
                        }
                        String uniqueEstimateId = Utils.isStringNotNull(estimateUniqueId) ? estimateUniqueId : "";
                        salesEntity.setUniqueKeySales(strUniqueKeyOtherTable);
                        salesEntity.setUniqueKeyFKClient(strNameOfClient);
                        salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeySale);
                        salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccount);
                        salesEntity.setSalesFormatNumber(getPurchaseSaleFormat());
                        salesEntity.setCreateDate(strDate);
                        salesEntity.setAmount(Utils.roundOffByType(invoiceTotalAmount, 11));
                        salesEntity.setBalance(Utils.roundOffByType(balanceAmount, 11));
                        salesEntity.setProductAmount(baseAmount);
                        salesEntity.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        salesEntity.setPushFlag(1);
                        salesEntity.setEnable(0);
                        salesEntity.setOrganizationId(organisationId);
                        salesEntity.setDeviceCreatedDate(new Date());
                        salesEntity.setInvoiceGenerated(isInvoiceRequired);
                        salesEntity.setTaxOnFlag(0);
                        salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
                        salesEntity.setTaxType(0);
                        salesEntity.setUniqueFKEstimate(uniqueEstimateId);
                        salesEntity.setNotes(invoiceNotes);
                        salesEntity.setHeaderInvoice(invoiceHeader);
                        salesEntity.setFooterInvoice(invoiceFooter);
                        salesEntity.setInvoiceRefNo(invoiceRefNo);
                        salesEntity.setPoNumber(poNumber);
                        salesEntity.setPoDate(poDate);
                        salesEntity.setDueDate(mDueDate);
                        salesEntity.setDueDateFlag(mDueDateFlag);
                        salesEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                        if (fieldVisibilityEntity.getShowTermsCondition()) {
                            salesEntity.setTermAndCondition(strTermAndCondition);
                        } else {
                            salesEntity.setTermAndCondition("");
                        }
                        status = database.salesDao().insert(salesEntity);
                        // The estimate is marked with this sale only when the sale row was
                        // inserted.
                        if (status != -1) {
                            if (Utils.isStringNotNull(uniqueEstimateId))
                                database.estimateDao().updateGeneratedSaleIdToEstimate(uniqueEstimateId, strUniqueKeyOtherTable);
                        }
                        List<SaleOrderSaleMapping> saleOrderSaleMapping = new ArrayList<>();
                        // Line items and sales-order mappings are written only when an invoice is
                        // required. The sale itself is saved either way, with invoiceGenerated set
                        // from the same flag.
                        if (isInvoiceRequired) {
                            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                                for (ProductEntity entity : liveDataProductEntity.getValue()) {
                                    double baseRatePerQty = calculateLineItemBaseRate(entity);
                                    String strUniqueKeyProdSale = Utils.getUniquekeyForTableRowId(mApplication, "SaleProductEntity");
                                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                                    saleProductEntity.setProductName(entity.getProductName());
                                    saleProductEntity.setDescription(entity.getDescription());
                                    saleProductEntity.setQty(Utils.roundOffByType(entity.getQty(), 12));
                                    saleProductEntity.setRate(Utils.roundOffByType(entity.getRate(), 10));
                                    saleProductEntity.setProductCode(entity.getProductCode());
                                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(entity.getDiscountPercent(), 13));
                                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(entity.getDiscountAmount(), 11));
                                    saleProductEntity.setDiscountFlag(entity.getDiscountFlag());
                                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(entity.getAppliedProductTaxList())); //Applied Taxes in String
                                    saleProductEntity.setOrgId(organisationId);
                                    saleProductEntity.setTotal(Utils.roundOffByType(entity.getTotal(), 11));
                                    saleProductEntity.setTaxRate(Utils.roundOffByType(entity.getTaxRate(), 10));
                                    saleProductEntity.setProductId(entity.getProductId());
                                    saleProductEntity.setUniqueKeyFKProduct(entity.getUniqueKeyProduct());
                                    saleProductEntity.setUniqueKeyFKSale(strUniqueKeyOtherTable);
                                    saleProductEntity.setUniqueKeySaleProduct(strUniqueKeyProdSale);
                                    saleProductEntity.setUnit(entity.getUnit());
                                    saleProductEntity.setBaseRate(baseRatePerQty);

                                    // A mapping is made only in sales-order mode, for items that
                                    // carry an order id. It records the unrounded quantity, while
                                    // the line item stores the quantity rounded with type 12.
                                    if (isSalesOrder() && Utils.isStringNotNull(entity.getOrderId())) {
                                        SaleOrderSaleMapping saleOrderSaleMappingModel = new SaleOrderSaleMapping();
                                        saleOrderSaleMappingModel.setUniqueSOMappingId(Utils.getUniquekeyForTableRowId(mApplication, "SOSMapping"));
                                        saleOrderSaleMappingModel.setUniqueSaleOrderId(entity.getOrderId());
                                        saleOrderSaleMappingModel.setUniqueKeySales(strUniqueKeyOtherTable);
                                        saleOrderSaleMappingModel.setUniqueOrderLineItemId(entity.getProdUniqueKeyInOtherTable());
                                        saleOrderSaleMappingModel.setUniqueSaleLineItemId(strUniqueKeyProdSale);
                                        saleOrderSaleMappingModel.setSoldQuantity(entity.getQty());
                                        saleOrderSaleMappingModel.setOrgId(organisationId);
                                        saleOrderSaleMapping.add(saleOrderSaleMappingModel);
                                    }

                                    // Insert the sale line item
                                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                                }
                            }
                        }

                        // Mappings are inserted in one batch after all line items.
                        if (isSalesOrder() && !saleOrderSaleMapping.isEmpty())
                            database.getSaleOrderDao().insertSalesOrderAndSaleMappingDetails(saleOrderSaleMapping);

                        // Built every time, but inserted only when the invoice-level discount is
                        // non-zero.
                        discountEntity = new DiscountEntity();
                        discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
                        discountEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                        discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                        discountEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                        discountEntity.setUniqueLedgerEntry(strUniqueLedgerEntryDiscount);
                        discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount1, 11));
                        discountEntity.setCalculatedDiscount(discountAmount);
                        discountEntity.setPercentage(discountPercentage);
                        discountEntity.setTransactionType(1);
                        discountEntity.setDiscountFlag(isDiscountFlag);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setOrgId(organisationId);

                        // Holds both the payment links and the advance adjustment links.
                        if (!linkWithPaymentEntityList.isEmpty())
                            database.linkWithPaymentDao().insert(linkWithPaymentEntityList);

                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                        attachmentDbHelper.insertAttachment(attachmentEntitiesList,
                                attachmentListToDelete, strUniqueKeyOtherTable, Constance.ATTACHMENT_TYPE_INVOICE);

                        // Failures while moving or saving the signature are caught here, so they
                        // do not roll back the sale.
                        try {
                            if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                // The signature file is moved from the temp folder to the
                                // attachment folder before its row is written. When the temp file
                                // is gone, no row is written.
                                File file = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                if (file.exists()) {
                                    File moveFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), moveFile);
                                    AttachmentEntity entity = getSignatureDetailsNew();
                                    entity.setUniqueFKeyHolder(strUniqueKeyOtherTable);
                                    entity.setOrgId(organisationId);
                                    database.attachmentDao().insert(entity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the invoice-level discount decides this. A sale with only line-item
                        // discounts gets the discount ledger entry but no DiscountEntity row.
                        if (discountAmount != 0) {
                            discountId = database.discountDao().insertDiscount(discountEntity);
                            Utils.printLogVerbose(TAG, "discountId : " + discountId);
                        }
                        if (roundOffAmount != 0) {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOff"));
                            roundOffEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                            roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                            roundOffEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                            roundOffEntity.setUniqueLedgerEntry(strUniqueLedgerEntryRoundOff);
                            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                            roundOffEntity.setTransactionType(1);
                            roundOffEntity.setCrDrType(roundOffCrDrType);
                            roundOffEntity.setDeviceCreatedDate(new Date());
                            roundOffEntity.setOrgId(organisationId);
                            roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                            Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                        }

                        // The sale number counter goes up by one unless oneTimeTransactionNoChange
                        // is set, and the name is written back unchanged. Example: a stored number
                        // of 41 becomes 42.
                        if (!oneTimeTransactionNoChange) {
                            DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                            FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                            String formatName = formatNoEntity.getSaleFormatName();
                            long formatNo = formatNoEntity.getSaleFormatNo() + 1;

                            formatNoEntity.setSaleFormatName(formatName);
                            formatNoEntity.setSaleFormatNo(formatNo);
                            deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                        }
                        // Callbacks go through mHandler because this code runs on the worker
                        // thread.
                        mHandler.post(() -> {
                            if (Utils.isObjNotNull(iSalesActivityCallbacks))
                                iSalesActivityCallbacks.closeModule();
                        });
                    } else
                        mHandler.post(() -> iSalesActivityCallbacks.showMessage(R.string.msg_ledger_not_balance));
                }
            }
        });
        Thread thread = new Thread(runnable);
        thread.start();
    }

}
