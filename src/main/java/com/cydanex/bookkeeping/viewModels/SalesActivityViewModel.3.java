package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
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

public class SalesActivityViewModel extends AndroidViewModel {

    private static final String TAG = SalesActivityViewModel.class.getSimpleName();
    private Application mApplication;
    private AccountingAppDatabase database;
    private Handler mHandler;
    private IActivityCallbacks iSalesActivityCallbacks;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private int discountOnBillItemFlag;
    private double discountPercentage, discountAmount;
    private boolean discountAmountFlag = false; //False for percentage
    private SalesEntity salesEntityToEdt;
    private SalesAllData allOldSalesData;
    private ClientEntity clientEntity;
    private Date poDate;
    private String poNumber;
    private Date mDueDate;
    private int mDueDateFlag;
    private DiscountEntity discountEntity;
    private DeviceSettingEntity deviceSettingEntity;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private RoundOffEntity roundOffEntity;
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    private boolean isInvoiceRequired = true;
    private String invoiceRefNo = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes = "";
    private AttachmentEntity signatureDetailsNew;
    private DbGenericEntry dbGenericEntry;

    private void updateSaleRecord() {
        AccountingApplication.getInstance().logAnalyticsEvent("Invoice", "update");

        // Runs off the main thread, and all database writes share one transaction, so a failure
        // part-way rolls back every row. UI callbacks therefore go through mHandler.
        new Thread(() -> database.runInTransaction(() -> {
            String uniqueKeySales;
            SalesEntity salesEntity;

            // If validateSaleForReturn() returns true, the method returns with nothing written and
            // no callback posted.
            if (validateSaleForReturn()) {
                return;
            } else {
                boolean discountFlag = isDiscountAmountFlag();

                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();
                TaxDiscountCalculationModel calculation;

                // With no invoice-level calculation, nothing is saved and the user sees no
                // message.
                if ((calculation = invoiceCalculation) != null) {

                    long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);


                    //Bill Level amount calculation
                    double totalAmount = calculation.getBaseAmount();
                    //Bill level tax calculation
                    double totalTaxInclusive = calculation.getTotalTaxInclusive();
                    double totalTaxExclusive = calculation.getTotalTaxExclusive();

                    double billLevelDiscountAmount = calculation.getDiscountAmount();
                    double itemLevelDiscountAmount = 0.0;
                    double itemLevelTaxAmount = 0.0;
                    // Line-item taxes and discounts count only when an invoice is required;
                    // otherwise itemLevelTaxAmount stays 0 and the line-item tax block below is
                    // skipped.
                    if (lineItemCalculation != null && isInvoiceRequired) {
                        totalTaxInclusive = totalTaxInclusive + lineItemCalculation.getTotalTaxInclusive();
                        totalTaxExclusive = totalTaxExclusive + lineItemCalculation.getTotalTaxExclusive();
                        itemLevelDiscountAmount = itemLevelDiscountAmount + lineItemCalculation.getDiscountAmount();
                        // itemLevelTaxAmount is the sum of inclusive and exclusive line-item tax,
                        // and is used only to decide whether per-account tax entries are needed.
                        itemLevelTaxAmount = itemLevelTaxAmount + lineItemCalculation.getTotalTaxInclusive();
                        itemLevelTaxAmount = itemLevelTaxAmount + lineItemCalculation.getTotalTaxExclusive();
                    }
                    double totalDiscountAmount = billLevelDiscountAmount + itemLevelDiscountAmount;
                    totalDiscountAmount = Utils.roundOffByType(totalDiscountAmount, 11);

                    // The discount is subtracted and then added back, so the result is base minus
                    // inclusive tax. For example, base 1180, discount 50 and inclusive tax 180
                    // give 1180 - 50 - 180 + 50 = 1000.
                    double actualProductAndServiceAmount = calculation.getBaseAmount() - totalDiscountAmount - totalTaxInclusive + totalDiscountAmount;
                    actualProductAndServiceAmount = Utils.roundOffByType(actualProductAndServiceAmount, 11);

                    // This goes into the sale's amount. The client ledger entry uses baseAmount
                    // below instead.
                    double totalAmount1 = calculateTotalAmount();

                    // This is the client entry amount. For example, total 1000, discount 50,
                    // exclusive tax 90, round-off 0.4 and other charges 20 give 1060.4.
                    double baseAmount = totalAmount - totalDiscountAmount + totalTaxExclusive + calculateRoundOffAmount() + calculateOtherCharge();
                    baseAmount = Utils.roundOffByType(baseAmount, 11);

                    List<LedgerEntryEntity> entries = new ArrayList<>();

                    // Without a selected client, nothing is written and no message is shown.
                    if (Utils.isObjNotNull(clientEntity)) {
                        String clientUniqueKey = clientEntity.getUniqueKeyClient();
                        Date createDate = getCreateDate();

                        AccountsEntity accountsEntityClient = database.accountsDao().getAccountsEntity(clientUniqueKey);
                        String strUniqueKeyAccountClient;
                        if (Utils.isObjNotNull(accountsEntityClient)) {
                            strUniqueKeyAccountClient = accountsEntityClient.getUniqueKeyOfAccount();
                        } else {
                            // A client with no account gets an empty account key on its ledger
                            // entry and on the sale.
                            strUniqueKeyAccountClient = "";
                        }
                        //create Ledger for Update Existing
                        String uniqueKeyLedger = allOldSalesData.getLedgerEntity().getUniqueKeyLedger();
                        uniqueKeySales = salesEntityToEdt.getUniqueKeySales();

                        LedgerEntity ledger = allOldSalesData.getLedgerEntity();
                        ledger.setModifiedDate(new Date());
                        // The create date is taken from the form, so editing the date moves the
                        // voucher too.
                        ledger.setCreateDate(getCreateDate());
                        ledger.setNarration(getInvoiceNotes());
                        ledger.setTransactionNo(getPurchaseSaleFormat());
                        ledger.setPushFlag(2);
                        ledger.setOrgId(orgId);
                        //Update LedgerEntryEntity
                        LedgerEntryEntity entityAccount = new LedgerEntryEntity();
                        entityAccount.setAmount(Utils.roundOffByType(baseAmount, 11));
                        entityAccount.setDrCrType(1);
                        entityAccount.setUniqueKeyAccount(strUniqueKeyAccountClient);
                        // Each save makes a fresh entry key, because all previous entries under
                        // this ledger are deleted before insert.
                        entityAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                        entityAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                        entityAccount.setOrgId(orgId);
                        entityAccount.setPushFlag(2);
                        entityAccount.setEnable(0);
                        entityAccount.setDeviceCreatedDate(new Date());
                        entityAccount.setModifiedDate(new Date());
                        entries.add(entityAccount);


                        // This key is made even with no discount, because the DiscountEntity built
                        // later stores it as its ledger entry link.
                        String uniqueKeyLedgerDiscount = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        String strUniqueKeyAccountDiscount = "";
                        // A discount entry is added only when item plus bill discount is non-zero.
                        // It uses the same DrCrType as the client entry.
                        if (totalDiscountAmount != 0.0) {
                            //SAVE DISCOUNT ENTITY
                            //============ Save Discount Entries ===============//
                            AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                            Utils.printLogVerboseForObjects(TAG, "accountsEntityDiscount : " + accountsEntityDiscount);

                            if (Utils.isObjNotNull(accountsEntityDiscount)) {
                                strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                            } else {
                                // With no AC_DISC system account, the entry is saved with an empty
                                // account key.
                                strUniqueKeyAccountDiscount = "";
                            }
                            Utils.printLogVerbose(TAG, "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                            LedgerEntryEntity entityDiscountAccount = new LedgerEntryEntity();
                            entityDiscountAccount.setAmount(totalDiscountAmount);
                            entityDiscountAccount.setDrCrType(1);
                            entityDiscountAccount.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                            entityDiscountAccount.setUniqueKeyLedgerEntry(uniqueKeyLedgerDiscount);
                            entityDiscountAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entityDiscountAccount.setOrgId(orgId);
                            entityDiscountAccount.setPushFlag(2);
                            entityDiscountAccount.setEnable(0);
                            entityDiscountAccount.setDeviceCreatedDate(new Date());
                            entityDiscountAccount.setModifiedDate(new Date());
                            entries.add(entityDiscountAccount);
                        }

                        // As with the discount key, this one is made whether or not a round-off
                        // entry exists, because the RoundOffEntity stores it.
                        String uniqueKeyLedgerRoundOff = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        String strUniqueKeyAccountRoundOff = "";
                        // Unlike the other entries, the round-off side comes from
                        // roundOffCrDrType, so it can fall on either side.
                        if (roundOffAmount != 0.0) {
                            //SAVE Round Off ENTITY
                            //============ Save Round Off Entries ===============//
                            AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                            Utils.printLogVerboseForObjects(TAG, "accountsEntityRoundOff : " + accountsEntityRoundOff);

                            if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                                strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                            } else {
                                strUniqueKeyAccountRoundOff = "";
                            }
                            Utils.printLogVerbose(TAG, "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                            LedgerEntryEntity entityRoundOffAccount = new LedgerEntryEntity();
                            entityRoundOffAccount.setAmount(roundOffAmount);
                            entityRoundOffAccount.setDrCrType(roundOffCrDrType);
                            entityRoundOffAccount.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                            entityRoundOffAccount.setUniqueKeyLedgerEntry(uniqueKeyLedgerRoundOff);
                            entityRoundOffAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entityRoundOffAccount.setOrgId(orgId);
                            entityRoundOffAccount.setPushFlag(2);
                            entityRoundOffAccount.setEnable(0);
                            entityRoundOffAccount.setDeviceCreatedDate(new Date());
                            entityRoundOffAccount.setModifiedDate(new Date());
                            entries.add(entityRoundOffAccount);
                        }

                        //Update Default Sale Account
                        AccountsEntity accountsEntitySaleDefualt = getSelectedAccountEntity();
                        Utils.printLogVerboseForObjects(TAG, "accountsEntitySaleDefualt : " + accountsEntitySaleDefualt);
                        String strUniqueKeyAccountSaleDefualt;
                        if (Utils.isObjNotNull(accountsEntitySaleDefualt)) {
                            strUniqueKeyAccountSaleDefualt = accountsEntitySaleDefualt.getUniqueKeyOfAccount();
                        } else {
                            strUniqueKeyAccountSaleDefualt = "";
                        }

                        LedgerEntryEntity entityAccountDefualt = new LedgerEntryEntity();
                        entityAccountDefualt.setAmount(Utils.roundOffByType(actualProductAndServiceAmount, 11));
                        entityAccountDefualt.setDrCrType(2);
                        entityAccountDefualt.setUniqueKeyAccount(strUniqueKeyAccountSaleDefualt);
                        entityAccountDefualt.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                        entityAccountDefualt.setUniqueKeyFKLedger(uniqueKeyLedger);
                        entityAccountDefualt.setOrgId(orgId);
                        entityAccountDefualt.setPushFlag(2);
                        entityAccountDefualt.setEnable(0);
                        entityAccountDefualt.setDeviceCreatedDate(new Date());
                        entityAccountDefualt.setModifiedDate(new Date());
                        entries.add(entityAccountDefualt);

                        //SAve Tax Entity
                        List<TaxEntity> selectedList = new ArrayList<>();
                        // Only selected taxes are saved. Each entity in the live list is changed
                        // in place and given a new tax key, because the old tax rows for this sale
                        // are deleted before insert.
                        if (invoiceTaxEntity.getValue() != null) {
                            for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                if (taxEntity.isTaxSelected()) {
                                    String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                    taxEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                    taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                                    taxEntity.setTransactionType(1);
                                    taxEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                    taxEntity.setDeviceCreatedDate(new Date());
                                    taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    // The percentage is rounded with type 13; tax amounts use type
                                    // 11 like the other money values.
                                    taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    taxEntity.setOrgId(orgId);
                                    selectedList.add(taxEntity);

                                    LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                    entityAccountTax.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    entityAccountTax.setDrCrType(2);
                                    // Each invoice tax posts to the account carried on the tax
                                    // entity itself.
                                    entityAccountTax.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                    entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                    entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                    entityAccountTax.setOrgId(orgId);
                                    entityAccountTax.setPushFlag(2);
                                    entityAccountTax.setEnable(0);
                                    entityAccountTax.setDeviceCreatedDate(new Date());
                                    entityAccountTax.setModifiedDate(new Date());
                                    entries.add(entityAccountTax);
                                }
                            }
                        }

                        // lineItemCalculation is non-null here, because itemLevelTaxAmount can
                        // only be above zero after the block guarded by its null check has run.
                        if (itemLevelTaxAmount > 0.0) {
                            List<TaxCalculation> itemTaxList = new ArrayList<>();
                            List<AccountsEntity> accountsEntityTaxList = database.accountsDao().getSaleTaxAccountList(orgId);

                            itemTaxList.addAll(lineItemCalculation.getTaxInclusive());
                            itemTaxList.addAll(lineItemCalculation.getTaxExclusive());

                            if (!itemTaxList.isEmpty()) {
                                // Sum the line item taxes per sale tax account
                                for (AccountsEntity account : accountsEntityTaxList) {
                                    String uniqueKeyAccount = account.getUniqueKeyOfAccount();
                                    double totalAmountTax = 0.0;
                                    for (int i = 0; i < itemTaxList.size(); i++) {
                                        if (uniqueKeyAccount.equals(itemTaxList.get(i).getUniqueKeyTaxAccount())) {
                                            totalAmountTax = totalAmountTax + itemTaxList.get(i).getAmount();
                                        }
                                    }
                                    // Accounts with no line-item tax get no zero-amount entry.
                                    if (totalAmountTax > 0.0) {
                                        String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                        LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                        entityAccountTax.setAmount(Utils.roundOffByType(totalAmountTax, 11));
                                        entityAccountTax.setDrCrType(2);
                                        entityAccountTax.setUniqueKeyAccount(uniqueKeyAccount);
                                        entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                        entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                        entityAccountTax.setOrgId(orgId);
                                        entityAccountTax.setPushFlag(1);
                                        entityAccountTax.setEnable(0);
                                        entityAccountTax.setDeviceCreatedDate(new Date());
                                        entityAccountTax.setModifiedDate(new Date());
                                        entries.add(entityAccountTax);
                                    }
                                }
                            }
                        }

                        //Other Charge Save
                        List<OtherChargeEntity> otherChargeSelectedList = new ArrayList<>();
                        // otherChargeEntity must hold a list here, because there is no null check
                        // as there is for the tax list. The loop variable shadows the field of the
                        // same name.
                        for (OtherChargeEntity otherChargeEntity : otherChargeEntity.getValue()) {
                            // Only charges above zero are saved and posted. Zero and negative
                            // charges are dropped.
                            if (otherChargeEntity.getChargeAmount() > 0.0) {

                                String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                otherChargeEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherCharge"));
                                otherChargeEntity.setTransactionType(1);
                                otherChargeEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                otherChargeEntity.setDeviceCreatedDate(new Date());
                                otherChargeEntity.setServerCreatedDate(new Date());
                                otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                                otherChargeEntity.setOrgId(orgId);
                                otherChargeSelectedList.add(otherChargeEntity);

                                LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                entityAccountTax.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                                entityAccountTax.setDrCrType(2);
                                entityAccountTax.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                                entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                entityAccountTax.setOrgId(orgId);
                                entityAccountTax.setPushFlag(2);
                                entityAccountTax.setEnable(0);
                                entityAccountTax.setDeviceCreatedDate(new Date());
                                entityAccountTax.setModifiedDate(new Date());
                                entries.add(entityAccountTax);

                            }
                        }


                        //============ Update All Entries ===============//

                        if (dbGenericEntry.validateCrDrVoucher(mApplication, ledger, entries)) {
                            // Old child rows are cleared first so the re-inserts below do not
                            // leave duplicates. The discount and round-off rows are re-created
                            // only when their amounts are non-zero.
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
                            database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
                            database.discountDao().deleteDiscountByParentKey(uniqueKeySales);
                            database.roundOffDao().deleteRoundOffByParentKey(uniqueKeySales);
                            database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySales);
                            updateProductEntry(orgId, uniqueKeySales, allOldSalesData.getSaleProductEntities());

                            // The balance is the unpaid amount less any advance already adjusted
                            // against this sale.
                            double totalBalance = calculateBalance();
                            double advanceAmountAdjusted = getAdvanceAmountAdjusted();
                            totalBalance = totalBalance - advanceAmountAdjusted;
                            // With payment tracking off, the balance is the whole invoice total
                            // and the advance is ignored.
                            if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                                totalBalance = calculateTotalAmount();
                            }

                            // These are read before calculateDiscount() runs, so the discount row
                            // stores them whatever that call does to the fields.
                            double discountPercentageTemp = getDiscountPercentage();
                            double discountAmountEntered = getDiscountAmount();
                            calculateDiscount();

                            List<String> customFinalFields = getLiveDataTermAndConditionEntity().getValue();
                            String termsCondition = "";
                            // Terms are stored as a JSON array string, or as "" when there are
                            // none.
                            if (customFinalFields != null && !customFinalFields.isEmpty()) {
                                termsCondition = new Gson().toJson(customFinalFields);
                            }

                            // The loaded sale entity is updated in place and re-inserted, so it
                            // keeps its existing key.
                            salesEntity = allOldSalesData.getSalesEntity();
                            salesEntity.setUniqueKeySales(uniqueKeySales);
                            salesEntity.setUniqueKeyFKClient(clientUniqueKey);
                            salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeyAccountSaleDefualt);
                            salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccountClient);
                            salesEntity.setSalesFormatNumber(getPurchaseSaleFormat());
                            salesEntity.setCreateDate(createDate);
                            salesEntity.setAmount(Utils.roundOffByType(totalAmount1, 11));
                            salesEntity.setBalance(Utils.roundOffByType(totalBalance, 11));
                            salesEntity.setProductAmount(totalAmount);
                            salesEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            salesEntity.setPushFlag(1);
                            salesEntity.setEnable(0);
                            salesEntity.setOrganizationId(orgId);
                            salesEntity.setInvoiceGenerated(isInvoiceRequired);
                            salesEntity.setTaxOnFlag(0);
                            salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
                            salesEntity.setTaxType(0);
                            salesEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                            salesEntity.setNotes(invoiceNotes);
                            salesEntity.setHeaderInvoice(invoiceHeader);
                            salesEntity.setFooterInvoice(invoiceFooter);
                            salesEntity.setInvoiceRefNo(invoiceRefNo);
                            salesEntity.setPoNumber(poNumber);
                            salesEntity.setPoDate(poDate);
                            salesEntity.setDueDate(mDueDate);
                            salesEntity.setDueDateFlag(mDueDateFlag);
                            // Hidden terms are saved as "" rather than keeping the earlier text.
                            if (fieldVisibilityEntity.getShowTermsCondition()) {
                                salesEntity.setTermAndCondition(termsCondition);
                            } else {
                                salesEntity.setTermAndCondition("");
                            }

                            database.salesDao().insert(salesEntity);
                            database.ledgerEntryDao().insertLedgerEntry(entries);
                            database.ledgerDao().insert(ledger);

                            // Reusing the old discount entity keeps its key. Otherwise a new key
                            // is made, but a row is only written below when there is a bill-level
                            // discount.
                            if (allOldSalesData.getDiscountEntity() != null) {
                                discountEntity = allOldSalesData.getDiscountEntity();
                            } else {
                                discountEntity = new DiscountEntity();
                                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
                            }
                            discountEntity.setUniqueKeyOtherTable(uniqueKeySales);
                            discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                            discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            discountEntity.setUniqueLedgerEntry(uniqueKeyLedgerDiscount);
                            discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmountEntered, 11));
                            // Only the bill-level part is stored here; item-level discounts are
                            // part of the ledger total only.
                            discountEntity.setCalculatedDiscount(billLevelDiscountAmount);
                            discountEntity.setPercentage(discountPercentageTemp);
                            discountEntity.setTransactionType(1);
                            // DiscountFlag is 1 for an amount and 0 for a percentage, matching
                            // discountAmountFlag.
                            discountEntity.setDiscountFlag(discountFlag? 1:0);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setOrgId(orgId);
                            // With a zero bill discount the row deleted earlier is not restored,
                            // so the sale ends with no discount row.
                            if (billLevelDiscountAmount != 0.0) {
                                long discountId = database.discountDao().insertDiscount(discountEntity);
                                Utils.printLogVerbose(TAG, "discountId : " + discountId);
                            }

                            if (roundOffAmount != 0.0) {
                                roundOffEntity = new RoundOffEntity();
                                // Even when the old round-off entity is reused, it gets a new key
                                // on the next line.
                                if (allOldSalesData.getRoundOffEntity() != null) {
                                    roundOffEntity = allOldSalesData.getRoundOffEntity();
                                }
                                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOff"));
                                roundOffEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                                roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                roundOffEntity.setUniqueLedgerEntry(uniqueKeyLedgerRoundOff);
                                roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                roundOffEntity.setTransactionType(1);
                                roundOffEntity.setCrDrType(roundOffCrDrType);
                                roundOffEntity.setDeviceCreatedDate(new Date());
                                roundOffEntity.setOrgId(orgId);
                                long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                                Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                            }

                            database.taxDao().insertTax(selectedList);
                            database.salesDao().insert(salesEntity);
                            database.otherChargeDao().insertOtherCharge(otherChargeSelectedList);

                            // Payments are relinked only after the sale row is saved, using the
                            // links loaded with the old data, so they match the new balance.
                            deleteWriteOffEntries(allOldSalesData.getLinkWithPaymentEntities());
                            updatePaymentEntries(orgId, strUniqueKeyAccountClient, allOldSalesData.getSalesEntity(), allOldSalesData.getLinkWithPaymentEntities(), allOldSalesData.getLinkWithSalesReturnEntities());

                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                            // Attachments stay keyed to the sale being edited, with the type set
                            // to invoice.
                            attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete, salesEntityToEdt.getUniqueKeySales(), Constance.ATTACHMENT_TYPE_INVOICE);
                            // File moves and deletes happen outside the database transaction and
                            // are not undone if it rolls back. Any exception here is logged and
                            // does not stop the save.
                            try {
                                if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                                    AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                                    attachmentEntity.setUniqueFKeyHolder(salesEntityToEdt.getUniqueKeySales());
                                    attachmentEntity.setOrgId(orgId);
                                    // The new signature row is inserted before its file is moved
                                    // from the temp folder.
                                    database.attachmentDao().insert(attachmentEntity);

                                    if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                        if (Utils.isObjNotNull(getSignatureDetails())) {//Old Attachment
                                            if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {//Old Attachment
                                                // When the file name is unchanged, the existing file
                                                // is kept and nothing is moved.
                                                if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                                    //different Image Found
                                                    File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                                    if (oldFile.exists()) {
                                                        oldFile.delete();
                                                    }
                                                    File tempImage = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), tempImage);
                                                }
                                            }
                                        } else {
                                            // With no previous signature, the new image is only
                                            // moved from the temp folder.
                                            File tempImage = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), tempImage);
                                        }
                                    }
                                } else if (Utils.isObjNotNull(getSignatureDetails())) {
                                    if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (oldFile.exists()) {
                                            oldFile.delete();
                                        }
                                        database.attachmentDao().delete(getSignatureDetails());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // closeModule is called only when a callback is still attached.
                            mHandler.post(() -> {
                                if (Utils.isObjNotNull(iSalesActivityCallbacks)) {
                                    iSalesActivityCallbacks.closeModule();
                                }
                            });

                        } else {
                            mHandler.post(() -> {
                                iSalesActivityCallbacks.showMessage(R.string.msg_ledger_not_balance);
                            });
                        }
                    }//end if check for client selected
                }//end if check for taxDiscountCalculation not equal to null
            }
        })).start();
    }
}
