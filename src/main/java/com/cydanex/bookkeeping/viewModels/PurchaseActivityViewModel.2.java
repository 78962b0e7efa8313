package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseActivityViewModel extends AndroidViewModel {
    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    private AccountingAppDatabase database;
    private DbGenericEntry dbGenericEntry;
    private PurchaseAllData purchaseAllData;
    private Application application;
    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;
    private RoundOffEntity roundOffEntity;
    private PurchaseEntity purchaseEntityToEdt;
    private Date mDueDate;
    private int mDueDateFlag;
    private DeviceSettingEntity deviceSettingEntity;
    private AttachmentEntity signatureDetailsNew;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private Handler mHandler;
    private int discountOnFlag;
    private DiscountEntity discountEntity;
    private boolean isInvoiceRequired = true;
    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private String refNo = "";

    // Rewrites the ledger, taxes, discount, round-off and attachments of the edited purchase in one transaction.
    private void updatePurchaseRecord() {
        // The event is logged before validation, so it is recorded even when nothing ends up being
        // saved.
        AccountingApplication.getInstance().logAnalyticsEvent("create_purchase", "update");
        // The whole update runs on a new background thread inside one Room transaction. A plain
        // return from the lambda ends the transaction with nothing written and no result posted,
        // so observers of getIsSuccessfullyUpdatedTransaction() get no callback on those paths.
        new Thread(() -> database.runInTransaction(() -> {
            // When validatePurchaseForReturn() reports a conflict, the method stops before any
            // delete or insert, leaving the stored purchase unchanged.
            if (validatePurchaseForReturn()) {
                return;
            }
            int discountFlag = isDiscountAmountFlag() ? 1 : 0;
            TaxAndDiscountUtility taxDiscountUtility = getTaxDiscountUtility();
            TaxDiscountCalculationModel invoice = taxDiscountUtility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = taxDiscountUtility.getLineItemCalculation();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double invoiceBaseAmount = invoice.getBaseAmount();
            double invoiceTaxInclusiveAmount = invoice.getTotalTaxInclusive();
            double invoiceTaxExclusiveAmount = invoice.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoice.getDiscountAmount();

            double orderTaxAmount = 0.0;
            double orderDiscountAmount = 0.0;

            // Line-item totals are folded in only when an invoice is generated. Without one,
            // orderTaxAmount stays 0 and no per-account line-item tax entries are written below.
            if (lineItemCalculation != null && isInvoiceRequired) {
                invoiceTaxInclusiveAmount = invoiceTaxInclusiveAmount + lineItemCalculation.getTotalTaxInclusive();
                invoiceTaxExclusiveAmount = invoiceTaxExclusiveAmount + lineItemCalculation.getTotalTaxExclusive();
                orderDiscountAmount = orderDiscountAmount + lineItemCalculation.getDiscountAmount();
                orderTaxAmount = orderTaxAmount + lineItemCalculation.getTotalTaxInclusive() +
                        lineItemCalculation.getTotalTaxExclusive();
            }
            // Invoice-level and line-item discounts are combined. For example, an invoice discount
            // of 10 plus line-item discounts of 5 gives 15. The combined total is posted as a
            // single discount entry.
            double totalLineItemDiscount = Utils.roundOffByType(invoiceDiscountAmount + orderDiscountAmount,
                    11);
            double itemAccountAmount = Utils.roundOffByType((invoice.getBaseAmount() - totalLineItemDiscount) -
                    (invoiceTaxInclusiveAmount) + totalLineItemDiscount, 11);
            double amount = calculateTotalAmount();
            // Vendor side is base minus discount, plus exclusive tax, plus round-off. For example,
            // base 100, discount 15, exclusive tax 9 and round-off 0.4 give 94.4.
            double vendorAmount = Utils.roundOffByType((invoiceBaseAmount - totalLineItemDiscount) +
                    invoiceTaxExclusiveAmount + calculateRoundOffAmount(), 11);
            AccountsEntity accountEntity = getSelectedAccountEntity();
            // getClientEntity() must be non-null here and again when the purchase is filled in, or
            // this thread throws.
            AccountsEntity clientEntity = database.accountsDao().getAccountsEntity(getClientEntity().getUniqueKeyClient());

            // If either the item account or the client's account cannot be found, nothing is
            // written and no result is posted.
            if (Utils.isObjNotNull(accountEntity) && Utils.isObjNotNull(clientEntity)) {
                // An edited purchase must already carry its ledger. Without one, the update stops
                // with no result posted.
                if (purchaseAllData.getLedgerEntity() == null) {
                    return;
                }
                String ledgerKey = purchaseAllData.getLedgerEntity().getUniqueKeyLedger();
                String purchaseKey = purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase();

                // Saving ledger
                LedgerEntity ledgerEntity = purchaseAllData.getLedgerEntity();
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setLedgerType(2);
                ledgerEntity.setNarration(invoiceNotes);
                ledgerEntity.setTransactionNo(getPurchaseFormatNo());

                String itemAccountKey = accountEntity.getUniqueKeyOfAccount();
                String clientAccountKey = clientEntity.getUniqueKeyOfAccount();

                List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
                LedgerEntryEntity itemLedgerEntry = new LedgerEntryEntity();
                itemLedgerEntry.setAmount(itemAccountAmount);
                // Item and tax entries use type 1 and vendor and discount entries use type 2. The
                // round-off side comes from roundOffCrDrType.
                itemLedgerEntry.setDrCrType(1);
                itemLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                itemLedgerEntry.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                itemLedgerEntry.setUniqueKeyAccount(itemAccountKey);
                itemLedgerEntry.setDeviceCreatedDate(new Date());
                itemLedgerEntry.setModifiedDate(new Date());
                itemLedgerEntry.setOrgId(orgId);
                itemLedgerEntry.setEnable(0);
                itemLedgerEntry.setPushFlag(2);
                ledgerEntryList.add(itemLedgerEntry);

                // Only taxes marked selected produce entries. The same filter is used when the
                // TaxEntity rows are saved, so ledger entries and stored taxes correspond one to
                // one.
                if (getInvoiceTaxEntityList().getValue() != null) {
                    for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            LedgerEntryEntity taxEntryEntity = new LedgerEntryEntity();
                            taxEntryEntity.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntryEntity.setDrCrType(1);
                            taxEntryEntity.setUniqueKeyFKLedger(ledgerKey);
                            taxEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
                            taxEntryEntity.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntryEntity.setDeviceCreatedDate(new Date());
                            taxEntryEntity.setModifiedDate(new Date());
                            taxEntryEntity.setOrgId(orgId);
                            taxEntryEntity.setEnable(0);
                            taxEntryEntity.setPushFlag(2);
                            ledgerEntryList.add(taxEntryEntity);
                        }
                    }
                }

                // orderTaxAmount can only be positive after the block above ran with a non-null
                // lineItemCalculation, so lineItemCalculation is not null inside this branch.
                if (orderTaxAmount > 0) {
                    List<AccountsEntity> accountInvoiceTaxEntities = database.accountsDao().getPurchaseTaxAccountList(orgId);
                    List<TaxCalculation> taxCalculationList = new ArrayList<>();
                    taxCalculationList.addAll(lineItemCalculation.getTaxInclusive());
                    taxCalculationList.addAll(lineItemCalculation.getTaxExclusive());
                    if (!taxCalculationList.isEmpty()) {
                        // Line-item taxes are summed per purchase tax account. For example, two
                        // items taxed 3 and 2 on one account yield a single entry of 5. Accounts
                        // whose total is not positive get no entry.
                        for (AccountsEntity taxAccountEntity : accountInvoiceTaxEntities) {
                            String accountKey = taxAccountEntity.getUniqueKeyOfAccount();
                            double totalTaxAmount = 0;
                            for (int i = 0; i < taxCalculationList.size(); i++) {
                                if (accountKey.equals(taxCalculationList.get(i).getUniqueKeyTaxAccount())) {
                                    totalTaxAmount = totalTaxAmount + taxCalculationList.get(i).getAmount();
                                }
                            }
                            if (totalTaxAmount > 0) {
                                String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                LedgerEntryEntity taxEntryEntity = new LedgerEntryEntity();
                                taxEntryEntity.setAmount(Utils.roundOffByType(totalTaxAmount, 11));
                                taxEntryEntity.setDrCrType(1);
                                taxEntryEntity.setUniqueKeyFKLedger(ledgerKey);
                                taxEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
                                taxEntryEntity.setUniqueKeyAccount(accountKey);
                                taxEntryEntity.setDeviceCreatedDate(new Date());
                                taxEntryEntity.setModifiedDate(new Date());
                                taxEntryEntity.setOrgId(orgId);
                                taxEntryEntity.setEnable(0);
                                taxEntryEntity.setPushFlag(2);
                                ledgerEntryList.add(taxEntryEntity);
                            }
                        }
                    }
                }

                LedgerEntryEntity vendorLedgerEntry = new LedgerEntryEntity();
                vendorLedgerEntry.setAmount(vendorAmount);
                vendorLedgerEntry.setDrCrType(2);
                vendorLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                vendorLedgerEntry.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                vendorLedgerEntry.setUniqueKeyAccount(clientAccountKey);
                vendorLedgerEntry.setDeviceCreatedDate(new Date());
                vendorLedgerEntry.setModifiedDate(new Date());
                vendorLedgerEntry.setOrgId(orgId);
                vendorLedgerEntry.setEnable(0);
                vendorLedgerEntry.setPushFlag(2);
                ledgerEntryList.add(vendorLedgerEntry);

                AccountsEntity discountAccount = database.accountsDao().
                        getAccountEntityBySystemAccount(orgId, "AC_DISC");
                // Generated once, before the discount and round-off entries. The DiscountEntity
                // saved further down links back to the ledger through this key.
                String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountKey = "";
                if (Utils.isObjNotNull(discountAccount)) {
                    discountAccountKey = discountAccount.getUniqueKeyOfAccount();
                }

                // Any non-zero discount, including a negative one, gets a ledger entry.
                if (totalLineItemDiscount != 0) {
                    LedgerEntryEntity discountLedgerEntry = new LedgerEntryEntity();
                    discountLedgerEntry.setAmount(totalLineItemDiscount);
                    discountLedgerEntry.setDrCrType(2);
                    discountLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    discountLedgerEntry.setUniqueKeyLedgerEntry(ledgerEntryKey);
                    discountLedgerEntry.setUniqueKeyAccount(discountAccountKey);
                    discountLedgerEntry.setDeviceCreatedDate(new Date());
                    discountLedgerEntry.setModifiedDate(new Date());
                    discountLedgerEntry.setOrgId(orgId);
                    discountLedgerEntry.setEnable(0);
                    discountLedgerEntry.setPushFlag(2);
                    ledgerEntryList.add(discountLedgerEntry);
                }

                AccountsEntity roundOffAccount = database.accountsDao().
                        getAccountEntityBySystemAccount(orgId, "AC_RNF");
                String roundOffAccountKey = "";
                if (Utils.isObjNotNull(roundOffAccount)) {
                    roundOffAccountKey = roundOffAccount.getUniqueKeyOfAccount();
                }
                // Round-off is posted only when non-zero, on the side given by roundOffCrDrType.
                if (roundOffAmount != 0) {
                    LedgerEntryEntity roundOffLedgerEntry = new LedgerEntryEntity();
                    roundOffLedgerEntry.setAmount(roundOffAmount);
                    roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                    roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    roundOffLedgerEntry.setUniqueKeyLedgerEntry(ledgerEntryKey);
                    roundOffLedgerEntry.setUniqueKeyAccount(roundOffAccountKey);
                    roundOffLedgerEntry.setDeviceCreatedDate(new Date());
                    roundOffLedgerEntry.setModifiedDate(new Date());
                    roundOffLedgerEntry.setOrgId(orgId);
                    roundOffLedgerEntry.setEnable(0);
                    roundOffLedgerEntry.setPushFlag(2);
                    ledgerEntryList.add(roundOffLedgerEntry);
                }

                // Old ledger entries, taxes, discount and round-off of this purchase are deleted
                // only after the rebuilt voucher passes validateCrDrVoucher. They are then
                // re-inserted from ledgerEntryList. Because this runs inside the transaction, an
                // exception thrown here rolls back the deletes as well.
                if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryList)) {
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                    database.taxDao().deleteAllTaxFromParent(purchaseKey);
                    database.discountDao().deleteDiscountByParentKey(purchaseKey);
                    database.roundOffDao().deleteRoundOffByParentKey(purchaseKey);
                    updatePaymentEntries(orgId, clientAccountKey, purchaseAllData.getPurchaseEntity(),
                            purchaseAllData.getLinkWithPaymentEntities(), purchaseAllData.getLinkWithPurchaseReturnEntities());
                    updateProductEntry(orgId, purchaseAllData.getPurchaseProductEntities());
                    // Outstanding balance is calculateBalance() minus the adjusted advance. For
                    // example, a balance of 300 with an advance of 100 leaves 200. With payment
                    // tracking set to 0, the balance is reset to the full total instead.
                    double balance = calculateBalance();
                    balance = balance - getAdvanceAmountAdjusted();
                    if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                        balance = calculateTotalAmount();
                    }
                    // Terms are stored as a JSON array, or as an empty string when the list is
                    // null or empty.
                    List<String> termAndConditionList = getLiveDataTermAndConditionEntity().getValue();
                    String termAndConditionString = "";
                    if (termAndConditionList != null && !termAndConditionList.isEmpty()) {
                        Gson gson = new Gson();
                        termAndConditionString = gson.toJson(termAndConditionList);
                    }
                    PurchaseEntity purchaseEntity = purchaseAllData.getPurchaseEntity();
                    purchaseEntity.setUniqueKeyFKLedger(ledgerKey);
                    purchaseEntity.setUnqiueKeyFKClient(getClientEntity().getUniqueKeyClient());
                    purchaseEntity.setUniqueKeyFKAccount(clientEntity.getUniqueKeyOfAccount());
                    purchaseEntity.setUniqueKeyPurchase(purchaseKey);
                    purchaseEntity.setUniqueKeyTransactionFKAccountKey(accountEntity.getUniqueKeyOfAccount());
                    purchaseEntity.setPurchaseNo(getPurchaseFormatNo());
                    purchaseEntity.setCreateDate(getCreateDate());
                    purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
                    purchaseEntity.setAmount(Utils.roundOffByType(amount, 11));
                    purchaseEntity.setProductAmount(calculateProductTotal());
                    purchaseEntity.setPushFlag(2);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setOrgId(orgId);
                    purchaseEntity.setInvoiceGenerated(isInvoiceRequired);
                    purchaseEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseEntity.setNotes(invoiceNotes);
                    purchaseEntity.setRefNo(refNo);
                    purchaseEntity.setHeaderInvoice(invoiceHeader);
                    purchaseEntity.setFooterInvoice(invoiceFooter);
                    purchaseEntity.setDueDate(mDueDate);
                    purchaseEntity.setDueDateFlag(mDueDateFlag);
                    purchaseEntity.setUserCustomFields(convertCustomFieldArrayListTostring());
                    // When terms are hidden, setTermAndCondition is not called, so the purchase
                    // keeps whatever value it already had.
                    if (fieldVisibilityEntity.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(termAndConditionString);
                    }
                    // The ledger is inserted before the purchase and its entries, all of which
                    // refer to ledgerKey.
                    database.ledgerDao().insert(ledgerEntity);
                    database.purchaseDao().insertPurchaseDao(purchaseEntity);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);

                    // Saving Discount
                    if (invoiceDiscountAmount > 0) {
                        DiscountEntity discountEntity;
                        if (purchaseAllData.getDiscountEntity() != null) {
                            discountEntity = purchaseAllData.getDiscountEntity();
                        } else {
                            discountEntity = new DiscountEntity();
                            discountEntity.setUniqueKeyDiscount(Utils
                                    .getUniquekeyForTableRowId(application, "DiscountEntity"));
                        }
                        discountEntity.setUniqueLedgerEntry(ledgerEntryKey);
                        discountEntity.setUniqueKeyLedger(ledgerKey);
                        discountEntity.setUniqueKeyOtherTable(purchaseKey);
                        discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                        discountEntity.setTransactionType(3);
                        discountEntity.setPercentage(getDiscountPercentage());
                        discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(),
                                11));
                        discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                        discountEntity.setDiscountFlag(discountFlag);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setEnable(0);
                        discountEntity.setPushFlag(2);
                        discountEntity.setOrgId(orgId);
                        database.discountDao().insertDiscount(discountEntity);
                    }

                    // Saving Round-off
                    if (roundOffAmount != 0) {
                        if (purchaseAllData.getRoundOffEntity() != null) {
                            roundOffEntity = purchaseAllData.getRoundOffEntity();
                        } else {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils
                                    .getUniquekeyForTableRowId(application, "RoundOff"));
                        }
                        roundOffEntity.setUniqueKeyOtherTable(purchaseKey);
                        roundOffEntity.setUniqueKeyAccountEntity(discountAccountKey);
                        roundOffEntity.setUniqueKeyLedger(ledgerKey);
                        roundOffEntity.setUniqueLedgerEntry(ledgerEntryKey);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(3);
                        roundOffEntity.setCrDrType(roundOffCrDrType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(orgId);
                        long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    // Saving InvoiceTax
                    if (Utils.isObjNotNull(getInvoiceTaxEntityList().getValue()) && getInvoiceTaxEntityList().getValue().size() != 0) {
                        for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                            if (taxEntity.isTaxSelected()) {
                                // Each selected tax gets a fresh key on every save, since all tax
                                // rows of this purchase were deleted above.
                                taxEntity.setUniqueKeyOtherTable(purchaseKey);
                                taxEntity.setUniqueKeyLedger(ledgerKey);
                                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                taxEntity.setTransactionType(3);
                                taxEntity.setDeviceCreatedDate(new Date());
                                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                taxEntity.setOrgId(orgId);
                                long taxEntityId = database.taxDao().insertTax(taxEntity);
                                Utils.printLogVerbose(TAG, "taxEntityId : " + taxEntityId);
                            }
                        }
                    }
                    // Attachments and the signature are keyed by purchaseEntityToEdt, which must
                    // be set before this update runs.
                    new AttachmentDbHelper(application).updateAttachment(attachmentEntitiesList, attachmentListToDelete,
                            purchaseEntityToEdt.getUniqueKeyPurchase(), Constance.ATTACHMENT_TYPE_PURCHASE);

                    // Signature file handling is caught and only printed. A failure here leaves
                    // the database writes above committed, and success is still posted.
                    try {
                        if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                            AttachmentEntity attachmentNew = getSignatureDetailsNew();
                            attachmentNew.setUniqueFKeyHolder(purchaseEntityToEdt.getUniqueKeyPurchase());
                            attachmentNew.setOrgId(orgId);
                            database.attachmentDao().insert(attachmentNew);

                            // A new signature file is moved out of the temp folder only when there
                            // was no previous signature, or when its name differs from the old
                            // one. In the second case, the old file is deleted first.
                            if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                if (Utils.isObjNotNull(getSignatureDetails())) {
                                    if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                            File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                            if (oldFile.exists()) {
                                                oldFile.delete();
                                            }

                                            File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                        }
                                    }
                                } else {
                                    File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                }
                            }
                        } else {
                            // With no new signature, the previous signature's file and row are
                            // removed, but only when it has a file name.
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                    File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                    if (oldFile.exists()) {
                                        oldFile.delete();
                                    }

                                    database.attachmentDao().delete(getSignatureDetails());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The result is posted through mHandler, with true after all writes and false
                    // when voucher validation fails.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getIsSuccessfullyUpdatedTransaction().postValue(true);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getIsSuccessfullyUpdatedTransaction().postValue(false);
                        }
                    });
                }
            }
        })).start();
    }
}
