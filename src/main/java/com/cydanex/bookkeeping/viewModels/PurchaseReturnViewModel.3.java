package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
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
 * Holds the purchase return form state and rebuilds the return, its ledger voucher, tax, discount,
 * round-off, payment links and attachments on save.
 */
public class PurchaseReturnViewModel extends AndroidViewModel {
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private IActivityCallbacks iPurchaseReturnCallbacks;

    private AttachmentEntity signatureDetailsNew;

    //update purchase return
    private PurchaseReturnAllData allOldPurchaseReturnData;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;

    Application application;
    private Handler mHandler;
    private ClientEntity clientEntity;
    AccountingAppDatabase database;
    private DbGenericEntry dbGenericEntry;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Invoice-level taxes. Only entries marked selected are saved and posted.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    //discount data
    private boolean discountAmountFlag = false;
    private double discountAmount, discountPercentage;
    private int discountOnBillItemFlag;
    private DiscountEntity discountEntity;
    //round off data
    private RoundOffEntity roundOffEntity;
    private double roundOffAmount = 0D;
    /**
     * Passed through as the ledger side for the round-off entry and round-off row.
     */
    private int roundOffCrDrType = 0;

    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    /**
     * Stored on the purchase return as its product-availability flag.
     */
    private boolean isInvoiceProductAvailable = true;

    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes = "";


    private void onUpdatePurchaseReturn() {
        // All reads and writes run on a worker thread inside one Room transaction. An early return
        // from the lambda writes nothing and posts no callback to the screen.
        new Thread(() -> database.runInTransaction(() -> {
            int discountAmountFlagInt = (isDiscountAmountFlag() ? 1 : 0);
            final TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
            final TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
            final TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();
            // Without an invoice-level calculation there is nothing to post, so nothing is
            // written.
            if (invoiceCalculation == null) return;
            // Falls back to 0 when no organisation has been chosen.
            long activeOrgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            double invoiceBaseAmount = invoiceCalculation.getBaseAmount();
            double totalTaxInclusive = invoiceCalculation.getTotalTaxInclusive();
            double totalTaxExclusive = invoiceCalculation.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoiceCalculation.getDiscountAmount();
            double lineLevelDiscountAmount = 0;

            // Line-item totals are added to the invoice-level totals. A missing line-item
            // calculation adds 0.
            totalTaxInclusive += (lineItemCalculation != null ? lineItemCalculation.getTotalTaxInclusive() : 0);
            totalTaxExclusive += (lineItemCalculation != null ? lineItemCalculation.getTotalTaxExclusive() : 0);
            lineLevelDiscountAmount += (lineItemCalculation != null ? lineItemCalculation.getDiscountAmount() : 0);
            //line item tax amount (inclusive + exclusive)
            double lineItemTaxAmount = (lineItemCalculation != null
                    ? lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive() : 0);

            //round of total discount amount.
            double totalDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount + lineLevelDiscountAmount, 11);

            //invoice base amount without discount and tax inclusive, discount added back.
            double bankAmountOfEntry = invoiceCalculation.getBaseAmount() - totalDiscountAmount - totalTaxInclusive;
            bankAmountOfEntry = Utils.roundOffByType(bankAmountOfEntry + totalDiscountAmount, 11);
            double totalAmount = calculateTotalAmount();
            //invoice base amount without discount, with tax excluded and round off.
            double purchaseAmountOfEntry = Utils.roundOffByType(invoiceBaseAmount - totalDiscountAmount + totalTaxExclusive + calculateRoundOffAmount(), 11);

            List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();

            // A vendor is required. Without one, nothing is written.
            if (!Utils.isObjNotNull(clientEntity)) return;

            //get client key of vendor
            String vendorAccUniqueKey = clientEntity.getUniqueKeyClient();
            //get Date
            Date openDate = getCreateDate();

            //get account of vendor
            AccountsEntity vendorAcc = database.accountsDao().getAccountsEntity(vendorAccUniqueKey);
            // A vendor with no matching account is posted against an empty account key.
            String accountIdForVendorAcc = (Utils.isObjNotNull(vendorAcc) ? vendorAcc.getUniqueKeyOfAccount() : "");
            String accountIdOfPurchaseRetAcc;
            String discountAccountId = "";
            String roundOfAccountForInvoice = "";
            String discountStringId;
            String roundOfStringId;

            //already available in edit mode
            String ledgerInvoiceUniqueKey = allOldPurchaseReturnData.getLedgerEntity().getUniqueKeyLedger();
            String invoiceStringId = purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn();


            //get ledger entity from room database
            LedgerEntity ledgerEntity = allOldPurchaseReturnData.getLedgerEntity();
            ledgerEntity.setModifiedDate(new Date());
            // The ledger date follows the chosen document date, not the save time.
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getInvoiceNotes());
            ledgerEntity.setTransactionNo(getPurchaseReturnTransactionNoFormat());
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setOrgId(activeOrgId);

            //vendor entry--------------------------------------------------------------------------------------------------------
            LedgerEntryEntity bankEntry = new LedgerEntryEntity();
            // The voucher sums to zero only if type 1 (vendor, discount) equals type 2 (purchase
            // return, taxes). Vendor plus discount is base + exclusive tax + round-off, and
            // purchase return plus all taxes is base + exclusive tax. So the tax entries must add
            // up to inclusive + exclusive tax, and round-off must land on the matching side.
            bankEntry.setAmount(Utils.roundOffByType(purchaseAmountOfEntry, 11));
            bankEntry.setDrCrType(1);
            bankEntry.setUniqueKeyAccount(accountIdForVendorAcc);
            bankEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            bankEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
            bankEntry.setOrgId(activeOrgId);//for all data base only org id wise record
            bankEntry.setPushFlag(2);
            bankEntry.setEnable(0);
            bankEntry.setDeviceCreatedDate(new Date());
            bankEntry.setModifiedDate(new Date());
            ledgerEntryEntities.add(bankEntry);

            //discount entry--------------------------------------------------------------------------------------------------------
            discountStringId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            if (totalDiscountAmount != 0) {
                //Get Account id for discount entry(Account)
                AccountsEntity accountsEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_DISC");
                // An organisation without the discount system account gets an empty account key.
                discountAccountId = (Utils.isObjNotNull(accountsEntity) ? accountsEntity.getUniqueKeyOfAccount() : "");

                LedgerEntryEntity discountAmountEntry = new LedgerEntryEntity();
                discountAmountEntry.setAmount(totalDiscountAmount);
                discountAmountEntry.setDrCrType(1);
                discountAmountEntry.setUniqueKeyAccount(discountAccountId);
                discountAmountEntry.setUniqueKeyLedgerEntry(discountStringId);
                discountAmountEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                discountAmountEntry.setOrgId(activeOrgId);
                discountAmountEntry.setPushFlag(2);
                discountAmountEntry.setEnable(0);
                discountAmountEntry.setDeviceCreatedDate(new Date());
                discountAmountEntry.setModifiedDate(new Date());
                ledgerEntryEntities.add(discountAmountEntry);
            }

            // Drawn before the check for the same reason: the round-off entity stores it as its
            // ledger entry reference.
            roundOfStringId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            // Round-off is posted on the side given by roundOffCrDrType, which can be either.
            if (roundOffAmount != 0) {
                //Get Account id for invoice round off entry(Account)
                AccountsEntity accountsEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_RNF");
                roundOfAccountForInvoice = (Utils.isObjNotNull(accountsEntity) ? accountsEntity.getUniqueKeyOfAccount() : "");

                LedgerEntryEntity roundOfEntry = new LedgerEntryEntity();
                roundOfEntry.setAmount(roundOffAmount);
                roundOfEntry.setDrCrType(roundOffCrDrType);
                roundOfEntry.setUniqueKeyAccount(roundOfAccountForInvoice);
                roundOfEntry.setUniqueKeyLedgerEntry(roundOfStringId);
                roundOfEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                roundOfEntry.setOrgId(activeOrgId);//for all data base only org id wise record
                roundOfEntry.setPushFlag(2);
                roundOfEntry.setEnable(0);
                roundOfEntry.setDeviceCreatedDate(new Date());
                roundOfEntry.setModifiedDate(new Date());
                ledgerEntryEntities.add(roundOfEntry);
            }

            //purchase return account entry------------------------------------------------------------------------------------------------------
            AccountsEntity accountsPurchaseEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_PURCHASE_RET");
            accountIdOfPurchaseRetAcc = (Utils.isObjNotNull(accountsPurchaseEntity) ? accountsPurchaseEntity.getUniqueKeyOfAccount() : "");
            LedgerEntryEntity salesAmountEntry = new LedgerEntryEntity();
            salesAmountEntry.setAmount(Utils.roundOffByType(bankAmountOfEntry, 11));
            salesAmountEntry.setDrCrType(2);
            salesAmountEntry.setUniqueKeyAccount(accountIdOfPurchaseRetAcc);
            salesAmountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            salesAmountEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
            salesAmountEntry.setOrgId(activeOrgId);//for all data base only org id wise record
            salesAmountEntry.setPushFlag(2);
            salesAmountEntry.setEnable(0);
            salesAmountEntry.setDeviceCreatedDate(new Date());
            salesAmountEntry.setModifiedDate(new Date());
            ledgerEntryEntities.add(salesAmountEntry);

            List<AccountsEntity> accountsEntities;
            //tax entry ---------------------------------------------------------------------------------------------------------------
            List<TaxEntity> taxEntityList = new ArrayList<>();
            // Only taxes the user has selected are saved and posted. Each gets a new key because
            // the old tax rows for this return are deleted before the insert.
            if (invoiceTaxEntity.getValue() != null) {
                for (TaxEntity invoiceTax : invoiceTaxEntity.getValue()) {
                    if (!invoiceTax.isTaxSelected()) continue;
                    String accountIdOfTaxEntryHelpPush = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    invoiceTax.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                    invoiceTax.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                    // Transaction type 3 marks these tax rows. The discount and round-off rows
                    // below use 4.
                    invoiceTax.setTransactionType(3);
                    invoiceTax.setUniqueKeyOtherTable(invoiceStringId);
                    invoiceTax.setDeviceCreatedDate(new Date());
                    invoiceTax.setCalculateTax(Utils.roundOffByType(invoiceTax.getCalculateTax(), 11));
                    // Percentages use rounding type 13, while amounts use 11.
                    invoiceTax.setPercentage(Utils.roundOffByType(invoiceTax.getPercentage(), 13));
                    invoiceTax.setOrgId(activeOrgId);
                    taxEntityList.add(invoiceTax);

                    //tax entry----------------------------------------------------------------------
                    LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                    taxEntry.setAmount(Utils.roundOffByType(invoiceTax.getCalculateTax(), 11));
                    taxEntry.setDrCrType(2);
                    taxEntry.setUniqueKeyAccount(invoiceTax.getUniqueKeyTaxAccountEntry());
                    taxEntry.setUniqueKeyLedgerEntry(accountIdOfTaxEntryHelpPush);
                    taxEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                    taxEntry.setOrgId(activeOrgId);
                    taxEntry.setPushFlag(2);
                    taxEntry.setEnable(0);
                    taxEntry.setDeviceCreatedDate(new Date());
                    taxEntry.setModifiedDate(new Date());
                    ledgerEntryEntities.add(taxEntry);
                }
            }
            // This branch runs only when lineItemCalculation is non-null, because a null
            // calculation sets lineItemTaxAmount to 0. Line-item tax is posted as one entry per
            // purchase tax account. A calculation whose tax account is not in that list gets no
            // ledger entry.
            if (lineItemTaxAmount > 0) {
                double totalTaxAmount = 0.0;
                accountsEntities = database.accountsDao().getPurchaseTaxAccountList(activeOrgId);
                List<TaxCalculation> extraTaxCalculations = new ArrayList<>();
                extraTaxCalculations.addAll(lineItemCalculation.getTaxInclusive());
                extraTaxCalculations.addAll(lineItemCalculation.getTaxExclusive());
                if (!extraTaxCalculations.isEmpty()) {
                    for (AccountsEntity account : accountsEntities) {
                        String accountUniqueKey = account.getUniqueKeyOfAccount();
                        totalTaxAmount = 0.0;
                        for (int i = 0; i < extraTaxCalculations.size(); i++) {
                            if (accountUniqueKey.equals(extraTaxCalculations.get(i).getUniqueKeyTaxAccount()))
                                totalTaxAmount += extraTaxCalculations.get(i).getAmount();
                        }
                        // Accounts with no positive line-item tax on this return get no entry.
                        if (totalTaxAmount > 0) {

                            String extraTaxEntryUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            //line item tax total of this tax account.
                            LedgerEntryEntity taxEntry1 = new LedgerEntryEntity();
                            taxEntry1.setAmount(Utils.roundOffByType(totalTaxAmount, 11));
                            taxEntry1.setDrCrType(2);
                            taxEntry1.setUniqueKeyAccount(accountUniqueKey);
                            taxEntry1.setUniqueKeyLedgerEntry(extraTaxEntryUniqueKey);
                            taxEntry1.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                            taxEntry1.setOrgId(activeOrgId);//for all data base only org id wise record
                            taxEntry1.setPushFlag(1);
                            taxEntry1.setEnable(0);
                            taxEntry1.setDeviceCreatedDate(new Date());
                            taxEntry1.setModifiedDate(new Date());
                            ledgerEntryEntities.add(taxEntry1);
                        }
                    }
                }
            }

            //validate entry
            if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryEntities)) {
                // Old child rows are removed and rebuilt from the current screen data. This is why
                // every ledger entry, tax and round-off row gets a fresh key on each save.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.taxDao().deleteAllTaxFromParent(invoiceStringId);
                database.discountDao().deleteDiscountByParentKey(invoiceStringId);
                database.roundOffDao().deleteRoundOffByParentKey(invoiceStringId);
                database.otherChargeDao().deleteAllOtherChargeFromParent(invoiceStringId);
                //update product entry--------------------------------------------------------------
                updateProductEntry(activeOrgId, invoiceStringId, allOldPurchaseReturnData.getPurchaseReturnProductMapping());
                //------------------------END product entry ---------------------------------------------------

                double balance = calculateBalance();
                // With invoice payment tracking off (setting 0), the stored balance is always the
                // full total.
                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                    balance = calculateTotalAmount();
                }

                // These are captured before calculateDiscount() runs, and they are the values
                // written to the discount entity.
                double percentage = getDiscountPercentage();
                double discount = getDiscountAmount();
                calculateDiscount();

                // Terms are stored as a JSON array of strings. An empty or missing list stores "".
                List<String> invoiceTermsAndCondition = (List) getLiveDataTermAndConditionEntity().getValue();
                String termsAndConditionJson = "";
                if (invoiceTermsAndCondition != null && !invoiceTermsAndCondition.isEmpty()) {
                    termsAndConditionJson = new Gson().toJson(invoiceTermsAndCondition);
                }

                PurchaseReturnEntity purchaseReturnEntity = allOldPurchaseReturnData.getPurchaseReturnEntity();
                // The key is set again from the edited entity so the saved row keeps its identity.
                purchaseReturnEntity.setUniqueKeyPurchaseReturn(invoiceStringId);
                purchaseReturnEntity.setUniqueKeyFKClient(vendorAccUniqueKey);
                purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(accountIdOfPurchaseRetAcc);
                purchaseReturnEntity.setUniqueKeyFKAccount(accountIdForVendorAcc);
                purchaseReturnEntity.setPurchaseFormatNumber(""); //not used
                purchaseReturnEntity.setPurchaseReturnFormatNumber(getPurchaseReturnTransactionNoFormat());
                purchaseReturnEntity.setCreateDate(openDate);
                purchaseReturnEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                purchaseReturnEntity.setBalance(Utils.roundOffByType(balance, 11));
                purchaseReturnEntity.setProductAmount(invoiceBaseAmount);
                purchaseReturnEntity.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                purchaseReturnEntity.setPushFlag(1);
                purchaseReturnEntity.setEnable(0);
                purchaseReturnEntity.setOrgId(activeOrgId);
                purchaseReturnEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                purchaseReturnEntity.setDiscountOnFlag(discountOnBillItemFlag);
                purchaseReturnEntity.setNotes(invoiceNotes);
                purchaseReturnEntity.setHeaderInvoice(invoiceHeader);
                purchaseReturnEntity.setFooterInvoice(invoiceFooter);

                // Terms are saved only while that field is shown. Otherwise any stored terms are
                // cleared.
                if (fieldVisibilityEntity.getShowTermsCondition())
                    purchaseReturnEntity.setTermAndCondition(termsAndConditionJson);
                else purchaseReturnEntity.setTermAndCondition("");

                //insert purchase return
                database.purchaseReturnDao().insert(purchaseReturnEntity);
                //insert ledger entry
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
                //insert ledger
                database.ledgerDao().insert(ledgerEntity);

                //discount entity-------------------------------------------------------------------------------
                if (allOldPurchaseReturnData.getDiscountEntity() != null) {
                    // An existing discount row keeps its key. Otherwise a new key is made. The row
                    // is written only when invoice-level discount is non-zero, and the old one was
                    // already deleted, so a zero discount leaves no discount row.
                    discountEntity = allOldPurchaseReturnData.getDiscountEntity();
                } else {
                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                }
                discountEntity.setUniqueKeyOtherTable(invoiceStringId);
                discountEntity.setUniqueKeyAccountEntity(discountAccountId);
                discountEntity.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                discountEntity.setUniqueLedgerEntry(discountStringId);
                discountEntity.setDiscountAmount(Utils.roundOffByType(discount, 11));
                discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                discountEntity.setPercentage(percentage);
                discountEntity.setTransactionType(4);
                discountEntity.setDiscountFlag(discountAmountFlagInt);
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setOrgId(activeOrgId);
                // Line-level discount still goes into the ledger discount entry above, but it does
                // not by itself cause a discount row to be saved.
                if (invoiceDiscountAmount != 0)
                    database.discountDao().insertDiscount(discountEntity);

                //round-off entity----------------------------------------------------------------------------------
                if (roundOffAmount != 0) {
                    roundOffEntity = new RoundOffEntity();
                    if (allOldPurchaseReturnData.getRoundOffEntity() != null) {
                        roundOffEntity = allOldPurchaseReturnData.getRoundOffEntity();
                    }
                    // Even a reused round-off row gets a new key here. The old row for this return
                    // was deleted above.
                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                    roundOffEntity.setUniqueKeyOtherTable(invoiceStringId);
                    roundOffEntity.setUniqueKeyAccountEntity(roundOfAccountForInvoice);
                    roundOffEntity.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                    roundOffEntity.setUniqueLedgerEntry(roundOfStringId);
                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOffEntity.setTransactionType(4);
                    roundOffEntity.setCrDrType(roundOffCrDrType);
                    roundOffEntity.setDeviceCreatedDate(new Date());
                    roundOffEntity.setOrgId(activeOrgId);
                    database.roundOffDao().insertRoundOff(roundOffEntity);
                }

                //insert tax
                database.taxDao().insertTax(taxEntityList);
                database.purchaseReturnDao().insert(purchaseReturnEntity);

                //insert / delete for link updated payments.------------------------------------------------------------------------------------
                updatePaymentEntries(activeOrgId, accountIdForVendorAcc, allOldPurchaseReturnData.getPurchaseReturnEntity(), allOldPurchaseReturnData.getLinkWithPaymentEntities());

                //update attachment----------------
                new AttachmentDbHelper(application)
                        .updateAttachment(attachmentEntitiesList, attachmentListToDelete, purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn(), Constance.ATTACHMENT_TYPE_INVOICE);


                //update and delete user signature
                try {
                    // Signature work is wrapped so that a file or attachment failure is only
                    // logged. It does not undo the transaction or stop the screen from closing.
                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                        AttachmentEntity newAttachmentEntity = getSignatureDetailsNew();
                        newAttachmentEntity.setUniqueFKeyHolder(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                        newAttachmentEntity.setOrgId(activeOrgId);
                        database.attachmentDao().insert(newAttachmentEntity);
                        //original signature process----------
                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName()))
                                    if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                        File deleteFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (deleteFile.exists()) deleteFile.delete();
                                        File newPathFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                        FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newPathFile);
                                    }
                            } else {
                                File newPathFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newPathFile);
                            }
                        }
                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                        File deleteFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                        if (deleteFile.exists()) deleteFile.delete();
                        database.attachmentDao().delete(getSignatureDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Room work happens off the main thread, so UI callbacks are posted through the
                // handler.
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(iPurchaseReturnCallbacks))
                        iPurchaseReturnCallbacks.closeModule();
                });
            } else {
                mHandler.post(() -> iPurchaseReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
            }
        })).start();
    }

}
