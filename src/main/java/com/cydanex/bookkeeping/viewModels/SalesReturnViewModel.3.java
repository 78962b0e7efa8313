package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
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

/**
 * Holds the state of a sales return being edited, and rewrites its ledger, tax, discount,
 * round-off, other-charge and attachment rows when the edit is saved.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    Application application;
    AccountingAppDatabase database;

    private IActivityCallbacks iSalesReturnCallbacks;
    /**
     * Rows of the return as saved before this edit. Its ledger and sales return objects are
     * changed in place and written back, so their unique keys survive the edit.
     */
    private SalesReturnAllData allOldSalesReturnData;
    private DbGenericEntry dbGenericEntry;
    private Handler mHandler;
    private ClientEntity clientEntity;

    private SalesReturnEntity salesReturnEntityToEdt;

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;

    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private double discountAmount;
    private int discountOnBillItemFlag;
    private double discountPercentage;
    private AttachmentEntity signatureDetailsNew;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private boolean discountAmountFlag = false;
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private double roundOffAmount = 0.0;
    /**
     * Passed straight through as the drCr type of the round-off ledger line, so the round-off can
     * fall on either side of the voucher.
     */
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private boolean isInvoiceProductAvailable = true;
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes = "";
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Rebuilds a saved sales return on a worker thread inside one Room transaction, so an
     * exception from any DAO call rolls back every write. Old child rows are deleted and
     * re-created only after the new voucher passes the balance check. When the invoice-level
     * calculation or the client is null, nothing is written and no callback is posted.
     */
    private void onUpdateSaleReturn() {
        new Thread(() ->
                database.runInTransaction(() -> {

                    // Stored on the discount row as 0 or 1.
                    int discountAmountFlagInt = isDiscountAmountFlag() ? 1 : 0;

                    TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();

                    TaxDiscountCalculationModel invoiceLevel = taxAndDiscountUtility.getInvoiceCalculation();
                    TaxDiscountCalculationModel itemLevel = taxAndDiscountUtility.getLineItemCalculation();

                    if (invoiceLevel != null) {

                        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                        double calculateTotalTax = invoiceLevel.getTotalTaxInclusive();
                        double calculateTotalTaxExclusive = invoiceLevel.getTotalTaxExclusive();
                        double totalDiscount = 0d;
                        double calculateTotalDiscount = invoiceLevel.getDiscountAmount();
                        double totalTax = 0d;

                        // Item-level figures are optional. Without them totalTax stays 0, which
                        // also keeps the per-account tax block below from reading itemLevel.
                        if (itemLevel != null) {
                            calculateTotalTax += itemLevel.getTotalTaxInclusive();
                            calculateTotalTaxExclusive += itemLevel.getTotalTaxExclusive();
                            totalDiscount += itemLevel.getDiscountAmount();
                            totalTax = itemLevel.getTotalTaxInclusive() + itemLevel.getTotalTaxExclusive();
                        }
                        // Combined invoice and item discount. Example: an invoice discount of 50
                        // plus item discounts of 25 gives 75.
                        totalDiscount = Utils.roundOffByType(calculateTotalDiscount + totalDiscount, 11);

                        // The two discount terms cancel, so this is the base amount minus all
                        // inclusive tax. Example: base 1000 with inclusive tax 50 gives 950.
                        double calculateFinalSaleAmount = Utils.roundOffByType(invoiceLevel.getBaseAmount() - totalDiscount - calculateTotalTax + totalDiscount, 11);

                        double drLedgerEntry = calculateTotalAmount();

                        // Client-side amount: base minus the combined discount, plus exclusive
                        // tax, round-off and other charges. Example: 1000 - 75 + 90 + 0.4 + 10 =
                        // 1025.4.
                        double crLedgerEntry = Utils.roundOffByType((invoiceLevel.getBaseAmount() - totalDiscount + calculateTotalTaxExclusive) + calculateRoundOffAmount() + calculateOtherCharge(), 11);

                        // Buy prices are recalculated only for returns that carry product lines
                        // and have a loaded product list.
                        if (isInvoiceProductAvailable) {
                            if (liveDataProductEntity.getValue() != null) {
                                getCalculatedBuyPrice(liveDataProductEntity.getValue());
                            }
                        }

                        List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList<>();

                        if (Utils.isObjNotNull(clientEntity)) {

                            String clientKey = clientEntity.getUniqueKeyClient();

                            Date selectedBillDate = getCreateDate();

                            String clientAccountKey = "";

                            AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntity(clientKey);

                            if (Utils.isObjNotNull(clientAccountEntity))
                                clientAccountKey = clientAccountEntity.getUniqueKeyOfAccount();


                            LedgerEntryEntity clientLedgerEntity;
                            LedgerEntryEntity discountLedgerEntity;
                            String accountKeyDiscount = "";

                            TaxEntity entityTax;
                            String accountKey;

                            LedgerEntryEntity itemTaxLedgerEntry;

                            String roundOffAccountKey = "";
                            LedgerEntryEntity roundOffLedgerEntry;

                            String saleAccountKey = "";
                            LedgerEntryEntity saleLedgerEntry;

                            // Every new entry points at the existing ledger key. The old entries
                            // are deleted by that same key, so the delete must run before the new
                            // entries are inserted.
                            String uniqueKeyLedger = allOldSalesReturnData.getLedgerEntity().getUniqueKeyLedger();
                            String uniqueKeySalesReturn = salesReturnEntityToEdt.getUniqueKeySalesReturn();

                            // Update the existing LedgerEntity
                            LedgerEntity entityLedger = allOldSalesReturnData.getLedgerEntity();
                            // The ledger row keeps its key; only its dates, narration, number,
                            // push flag and org are refreshed.
                            entityLedger.setModifiedDate(new Date());
                            entityLedger.setCreateDate(getCreateDate());
                            entityLedger.setNarration(getInvoiceNotes());
                            entityLedger.setTransactionNo(getSalesReturnTransactionNoFormat());
                            entityLedger.setPushFlag(2);

                            entityLedger.setOrgId(org_id);


                            // Create a LedgerEntryEntity for the client
                            clientLedgerEntity = new LedgerEntryEntity();
                            // The client line and the discount line use drCr type 2. The
                            // sale-return, tax and other-charge lines use type 1.
                            clientLedgerEntity.setAmount(Utils.roundOffByType(crLedgerEntry, 11));
                            clientLedgerEntity.setDrCrType(2);
                            clientLedgerEntity.setUniqueKeyAccount(clientAccountKey);
                            // Every entry gets a fresh key because all old entries for this ledger
                            // are removed before the insert.
                            clientLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            clientLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                            clientLedgerEntity.setOrgId(org_id);
                            clientLedgerEntity.setPushFlag(2);
                            clientLedgerEntity.setEnable(0);
                            clientLedgerEntity.setDeviceCreatedDate(new Date());
                            clientLedgerEntity.setModifiedDate(new Date());
                            //add into ledger entry entity list
                            ledgerEntryEntitiesList.add(clientLedgerEntity);

                            // Create a LedgerEntryEntity for the discount account (if discount is there)
                            discountLedgerEntity = new LedgerEntryEntity();
                            // Generated even when there is no discount, so the discount row saved
                            // later always carries a ledger-entry key. It matches a ledger line
                            // only when the branch below runs.
                            String uniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            // Uses the combined discount. A total of zero adds no discount line.
                            if (totalDiscount != 0) {

                                // A missing system discount account leaves the key empty instead
                                // of stopping the save.
                                AccountsEntity accountDiscount = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_DISC");
                                if (Utils.isObjNotNull(accountDiscount))
                                    accountKeyDiscount = accountDiscount.getUniqueKeyOfAccount();

                                //account discount ledger entry
                                discountLedgerEntity.setAmount(totalDiscount);
                                discountLedgerEntity.setDrCrType(2);
                                discountLedgerEntity.setUniqueKeyAccount(accountKeyDiscount);
                                discountLedgerEntity.setUniqueKeyLedgerEntry(uniqueLedgerEntryDiscount);
                                discountLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                                discountLedgerEntity.setOrgId(org_id);
                                discountLedgerEntity.setPushFlag(2);
                                discountLedgerEntity.setEnable(0);
                                discountLedgerEntity.setDeviceCreatedDate(new Date());
                                discountLedgerEntity.setModifiedDate(new Date());
                                //add into ledger entry entity list
                                ledgerEntryEntitiesList.add(discountLedgerEntity);

                            }

                            // Created up front so the round-off ledger line and the round-off row
                            // further down share one entry key.
                            String ledgerRedundUniquekeyEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            //Round Of operation
                            if (roundOffAmount != 0) {

                                AccountsEntity accountRound = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_RNF");
                                if (Utils.isObjNotNull(accountRound))
                                    roundOffAccountKey = accountRound.getUniqueKeyOfAccount();

                                roundOffLedgerEntry = new LedgerEntryEntity();
                                roundOffLedgerEntry.setAmount(roundOffAmount);
                                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                                roundOffLedgerEntry.setUniqueKeyAccount(roundOffAccountKey);
                                roundOffLedgerEntry.setUniqueKeyLedgerEntry(ledgerRedundUniquekeyEntry);
                                roundOffLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                roundOffLedgerEntry.setOrgId(org_id);
                                roundOffLedgerEntry.setPushFlag(2);
                                roundOffLedgerEntry.setEnable(0);
                                roundOffLedgerEntry.setDeviceCreatedDate(new Date());
                                roundOffLedgerEntry.setModifiedDate(new Date());
                                //add into ledger entry entity list
                                ledgerEntryEntitiesList.add(roundOffLedgerEntry);

                            }

                            //Sales return account operation

                            AccountsEntity accountSale = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_SALE_RET");
                            // A missing sale-return account leaves the key empty. The same key is
                            // also stored on the sales return row.
                            if (Utils.isObjNotNull(accountSale))
                                saleAccountKey = accountSale.getUniqueKeyOfAccount();

                            saleLedgerEntry = new LedgerEntryEntity();
                            saleLedgerEntry.setAmount(Utils.roundOffByType(calculateFinalSaleAmount, 11));
                            saleLedgerEntry.setDrCrType(1);
                            saleLedgerEntry.setUniqueKeyAccount(saleAccountKey);
                            saleLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            saleLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                            saleLedgerEntry.setOrgId(org_id);
                            saleLedgerEntry.setPushFlag(2);
                            saleLedgerEntry.setEnable(0);
                            saleLedgerEntry.setDeviceCreatedDate(new Date());
                            saleLedgerEntry.setModifiedDate(new Date());
                            //add into ledger entry entity list
                            ledgerEntryEntitiesList.add(saleLedgerEntry);

                            //Item Tax Creation

                            List<TaxEntity> entityList = new ArrayList<>();

                            // Only selected taxes are saved. Each one is the live-data object
                            // itself, re-keyed and linked to this return and ledger.
                            if (invoiceTaxEntity.getValue() != null) {
                                for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                    if (taxEntity.isTaxSelected()) {

                                        String uniqueKeyitemTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                        entityTax = taxEntity;
                                        accountKey = entityTax.getUniqueKeyTaxAccountEntry();

                                        entityTax.setUniqueKeyLedger(uniqueKeyLedger);
                                        // A new tax key is made on every save because
                                        // deleteAllTaxFromParent removes the old rows first.
                                        entityTax.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                        entityTax.setTransactionType(1);
                                        entityTax.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                        entityTax.setDeviceCreatedDate(new Date());
                                        entityTax.setCalculateTax(Utils.roundOffByType(entityTax.getCalculateTax(), 11));
                                        // The percentage is rounded with type 13, while amounts
                                        // use type 11.
                                        entityTax.setPercentage(Utils.roundOffByType(entityTax.getPercentage(), 13));

                                        entityTax.setOrgId(org_id);
                                        entityList.add(entityTax);

                                        itemTaxLedgerEntry = new LedgerEntryEntity();
                                        itemTaxLedgerEntry.setAmount(Utils.roundOffByType(entityTax.getCalculateTax(), 11));
                                        itemTaxLedgerEntry.setDrCrType(1);
                                        itemTaxLedgerEntry.setUniqueKeyAccount(accountKey);
                                        itemTaxLedgerEntry.setUniqueKeyLedgerEntry(uniqueKeyitemTax);
                                        itemTaxLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                        itemTaxLedgerEntry.setOrgId(org_id);
                                        itemTaxLedgerEntry.setPushFlag(2);
                                        itemTaxLedgerEntry.setEnable(0);
                                        itemTaxLedgerEntry.setDeviceCreatedDate(new Date());
                                        itemTaxLedgerEntry.setModifiedDate(new Date());
                                        //add into ledger entry entity list
                                        ledgerEntryEntitiesList.add(itemTaxLedgerEntry);
                                    }
                                }
                            }

                            // totalTax is non-zero only when itemLevel was present, so itemLevel
                            // is non-null inside this block.
                            if (totalTax > 0) {
                                // Writes one ledger line per sale-tax account, summing the
                                // inclusive and exclusive item taxes that name that account.
                                // Example: two item taxes of 9 on the same account give one line
                                // of 18. Accounts whose sum is zero get no line.
                                List<AccountsEntity> accountsEntityList = database.accountsDao().getSaleTaxAccountList(org_id);

                                List<TaxCalculation> taxCalculations = new ArrayList<>();
                                taxCalculations.addAll(itemLevel.getTaxInclusive());
                                taxCalculations.addAll(itemLevel.getTaxExclusive());
                                if (!taxCalculations.isEmpty()) {
                                    for (AccountsEntity entity : accountsEntityList) {
                                        String accountUniqueKey = entity.getUniqueKeyOfAccount();
                                        double sumOfAmountForSingleTaxAccount = 0;

                                        for (int k = 0; k < taxCalculations.size(); k++) {

                                            if (accountUniqueKey.equals(taxCalculations.get(k).getUniqueKeyTaxAccount())) {
                                                sumOfAmountForSingleTaxAccount += taxCalculations.get(k).getAmount();
                                            }
                                        }

                                        if (sumOfAmountForSingleTaxAccount > 0) {
                                            String ledgerTaxUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                            LedgerEntryEntity taxLedgerEntry = new LedgerEntryEntity();
                                            taxLedgerEntry.setAmount(Utils.roundOffByType(sumOfAmountForSingleTaxAccount, 11));
                                            taxLedgerEntry.setDrCrType(1);
                                            taxLedgerEntry.setUniqueKeyAccount(accountUniqueKey);
                                            taxLedgerEntry.setUniqueKeyLedgerEntry(ledgerTaxUniqueKey);
                                            taxLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                            taxLedgerEntry.setOrgId(org_id);
                                            taxLedgerEntry.setPushFlag(1);
                                            taxLedgerEntry.setEnable(0);
                                            taxLedgerEntry.setDeviceCreatedDate(new Date());
                                            taxLedgerEntry.setModifiedDate(new Date());
                                            //add into ledger entry entity list
                                            ledgerEntryEntitiesList.add(taxLedgerEntry);
                                        }
                                    }
                                }

                            }

                            //Other charges creation
                            OtherChargeEntity otherChargeEntityData;
                            List<OtherChargeEntity> allOtherChargeEntities = new ArrayList<>();

                            for (OtherChargeEntity otherCharges : otherChargeEntity.getValue()) {
                                // Charges of zero or less are skipped, both as other-charge rows
                                // and as ledger lines.
                                if (otherCharges.getChargeAmount() > 0) {
                                    String otherChargeLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                    // The live-data charge object is updated in place and given a
                                    // new key before being saved.
                                    otherChargeEntityData = otherCharges;
                                    accountKey = otherChargeEntityData.getUniqueKeyOtherChargeAccountEntry();
                                    otherChargeEntityData.setUniqueKeyLedger(uniqueKeyLedger);
                                    otherChargeEntityData.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                    otherChargeEntityData.setTransactionType(1);
                                    otherChargeEntityData.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                    otherChargeEntityData.setDeviceCreatedDate(new Date());
                                    otherChargeEntityData.setServerCreatedDate(new Date());
                                    otherChargeEntityData.setChargeAmount(Utils.roundOffByType(otherCharges.getChargeAmount(), 11));

                                    otherChargeEntityData.setOrgId(org_id);
                                    allOtherChargeEntities.add(otherChargeEntityData);

                                    LedgerEntryEntity otherChargeLedgerEntry = new LedgerEntryEntity();
                                    otherChargeLedgerEntry.setAmount(Utils.roundOffByType(otherCharges.getChargeAmount(), 11));
                                    otherChargeLedgerEntry.setDrCrType(1);
                                    otherChargeLedgerEntry.setUniqueKeyAccount(accountKey);
                                    otherChargeLedgerEntry.setUniqueKeyLedgerEntry(otherChargeLedgerEntryKey);
                                    otherChargeLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                    otherChargeLedgerEntry.setOrgId(org_id);
                                    otherChargeLedgerEntry.setPushFlag(2);
                                    otherChargeLedgerEntry.setEnable(0);
                                    otherChargeLedgerEntry.setDeviceCreatedDate(new Date());
                                    otherChargeLedgerEntry.setModifiedDate(new Date());
                                    //add into ledger entry entity list
                                    ledgerEntryEntitiesList.add(otherChargeLedgerEntry);

                                }
                            }

                            // Gates every write below. When it returns false, nothing is deleted
                            // or inserted and only a message is posted.
                            boolean isLedgerEntryBalanced = dbGenericEntry.validateCrDrVoucher(application, entityLedger, ledgerEntryEntitiesList);

                            if (isLedgerEntryBalanced) {
                                //delete Ledger Entry
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(entityLedger.getUniqueKeyLedger());
                                //delete Tax
                                database.taxDao().deleteAllTaxFromParent(uniqueKeySalesReturn);
                                //delete Discount
                                database.discountDao().deleteDiscountByParentKey(uniqueKeySalesReturn);
                                //delete Round Off
                                database.roundOffDao().deleteRoundOffByParentKey(uniqueKeySalesReturn);
                                //delete Other Charges
                                database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySalesReturn);


                                // Receives the products and mappings as they were saved before
                                // this edit.
                                updateProductEntry(org_id, uniqueKeySalesReturn, allOldSalesReturnData.getSaleReturnProductEntities(), allOldSalesReturnData.getSalesReturnProductMapping());

                                double updateBalance = calculateBalance();

                                // With invoice payment tracking switched off, the stored balance
                                // is the full total instead of the calculated balance.
                                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                                    updateBalance = calculateTotalAmount();
                                }

                                //get discount details
                                double rawDiscount = getDiscountPercentage();
                                double discountCalAmount = getDiscountAmount();
                                calculateDiscount();

                                //get other invoice details
                                String termAndCondition = "";
                                // Terms are stored as a JSON array only when the field is shown
                                // and the list is non-empty. Otherwise the column gets an empty
                                // string.
                                if (fieldVisibilityEntity.getShowTermsCondition()) {
                                    List<String> list = getLiveDataTermAndConditionEntity().getValue();
                                    if (list != null && !list.isEmpty()) {
                                        termAndCondition = new Gson().toJson(list);
                                    }
                                }

                                //existing SalesReturnEntity being edited
                                SalesReturnEntity expenseEntity = allOldSalesReturnData.getSalesReturnEntity();
                                // This is the same object as allOldSalesReturnData's sales return.
                                // Later reads of it, including the one passed to
                                // updatePaymentEntries, already carry these new values.
                                expenseEntity.setUniqueKeySalesReturn(uniqueKeySalesReturn);
                                expenseEntity.setUniqueKeyFKClient(clientKey);
                                expenseEntity.setUniqueKeyFKSaleReturnAccountKey(saleAccountKey);
                                expenseEntity.setUniqueKeyFKAccount(clientAccountKey);

                                // The sales number is cleared on a return; only the return number
                                // is kept.
                                expenseEntity.setSalesFormatNumber("");
                                expenseEntity.setSalesReturnFormatNumber(getSalesReturnTransactionNoFormat());

                                expenseEntity.setCreateDate(selectedBillDate);
                                // The amount comes from calculateTotalAmount(), not from the
                                // client ledger line.
                                expenseEntity.setAmount(Utils.roundOffByType(drLedgerEntry, 11));
                                expenseEntity.setBalance(Utils.roundOffByType(updateBalance, 11));

                                expenseEntity.setProductAmount(invoiceLevel.getBaseAmount());
                                expenseEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                                expenseEntity.setPushFlag(2);
                                expenseEntity.setEnable(0);
                                expenseEntity.setOrgId(org_id);

                                expenseEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                                expenseEntity.setDiscountOnFlag(discountOnBillItemFlag);
                                expenseEntity.setNotes(invoiceNotes);

                                expenseEntity.setHeaderInvoice(invoiceHeader);
                                expenseEntity.setFooterInvoice(invoiceFooter);

                                expenseEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                                if (fieldVisibilityEntity.getShowTermsCondition()) {
                                    expenseEntity.setTermAndCondition(termAndCondition);
                                } else {
                                    expenseEntity.setTermAndCondition("");
                                }


                                //save transaction by updating into database

                                database.salesReturnDao().insert(expenseEntity);
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitiesList);
                                database.ledgerDao().insert(entityLedger);

                                // Reusing the old discount object keeps its key. A new key is made
                                // only when no discount existed.
                                if (allOldSalesReturnData.getDiscountEntity() != null) {
                                    discountEntity = allOldSalesReturnData.getDiscountEntity();
                                } else {
                                    discountEntity = new DiscountEntity();
                                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                                }


                                discountEntity.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                discountEntity.setUniqueKeyAccountEntity(accountKeyDiscount);
                                discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                discountEntity.setUniqueLedgerEntry(uniqueLedgerEntryDiscount);
                                discountEntity.setDiscountAmount(Utils.roundOffByType(discountCalAmount, 11));
                                discountEntity.setCalculatedDiscount(calculateTotalDiscount);
                                discountEntity.setPercentage(rawDiscount);
                                discountEntity.setTransactionType(1);
                                discountEntity.setDiscountFlag(discountAmountFlagInt);
                                discountEntity.setDeviceCreatedDate(new Date());
                                discountEntity.setOrgId(org_id);


                                // The discount row is written only when the invoice-level discount
                                // is non-zero.
                                if (calculateTotalDiscount != 0) {
                                    database.discountDao().insertDiscount(discountEntity);
                                }
                                if (roundOffAmount != 0) {
                                    // The old round-off object is reused when present but still
                                    // gets a new key, since its old row was deleted above.
                                    roundOffEntity = new RoundOffEntity();

                                    if (allOldSalesReturnData.getRoundOffEntity() != null) {
                                        roundOffEntity = allOldSalesReturnData.getRoundOffEntity();
                                    }

                                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                    roundOffEntity.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                    roundOffEntity.setUniqueKeyAccountEntity(roundOffAccountKey);
                                    roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                    roundOffEntity.setUniqueLedgerEntry(ledgerRedundUniquekeyEntry);

                                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                    roundOffEntity.setTransactionType(1);
                                    roundOffEntity.setCrDrType(roundOffCrDrType);

                                    roundOffEntity.setDeviceCreatedDate(new Date());
                                    roundOffEntity.setOrgId(org_id);

                                    database.roundOffDao().insertRoundOff(roundOffEntity);
                                }
                                database.taxDao().insertTax(entityList);
                                database.salesReturnDao().insert(expenseEntity);
                                database.otherChargeDao().insertOtherCharge(allOtherChargeEntities);

                                //Update payment entries
                                updatePaymentEntries(org_id, clientAccountKey, allOldSalesReturnData.getSalesReturnEntity(), allOldSalesReturnData.getLinkWithPaymentEntities());

                                // Attachment rows are reconciled under the invoice attachment
                                // type, keyed to this return.
                                new AttachmentDbHelper(application).updateAttachment(attachmentEntitiesList, attachmentListToDelete, salesReturnEntityToEdt.getUniqueKeySalesReturn(), Constance.ATTACHMENT_TYPE_INVOICE);

                                // Errors in signature handling are caught and logged, so they do
                                // not roll back the database writes above.
                                try {
                                    // A new signature is always inserted as a row. Its file moves
                                    // out of the temp folder only when there was no old signature,
                                    // or when both names are set and differ; in that case the old
                                    // file is removed first.
                                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {

                                        AttachmentEntity attachmentEntity = getSignatureDetailsNew();

                                        attachmentEntity.setUniqueFKeyHolder(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                                        attachmentEntity.setOrgId(org_id);
                                        database.attachmentDao().insert(attachmentEntity);

                                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {

                                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                                if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                                    if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {

                                                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                                        if (file.exists())
                                                            file.delete();

                                                        File destFolder = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                        File sourceFolder = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                        FileUtil.moveFileToAnotherLocation(sourceFolder, destFolder);
                                                    }
                                                }
                                            } else {
                                                File destFolder = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                File sourceFolder = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                FileUtil.moveFileToAnotherLocation(sourceFolder, destFolder);
                                            }

                                        }


                                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        // With no new signature, an existing old one loses both
                                        // its file and its row.
                                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (file.exists())
                                            file.delete();

                                        database.attachmentDao().delete(getSignatureDetails());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Callbacks go through mHandler because this code runs on a worker
                                // thread.
                                mHandler.post(() -> {
                                    if (Utils.isObjNotNull(iSalesReturnCallbacks))
                                        iSalesReturnCallbacks.closeModule();
                                });

                            } else {
                                mHandler.post(() -> iSalesReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                            }
                        }
                    }
                })).start();
    }
}
