package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.Date;
import java.util.List;

// Handles saving and updating capital account payments, both for purchases and for sales of assets,
// in cash or on credit, and the ledger and payment records that go with them.
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    private AccountsEntity selectedAccountCashBank;
    private Date createdDate = new Date();
    private boolean isTransactionOnCredit;
    private double transactionAmount;
    private int transactionType;
    private Handler handler;
    private Application application;
    private AccountingAppDatabase database;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    /**
     * onSaveClick reads this to decide between the save and update methods.
     */
    boolean isEditMode = false;
    private boolean isCurrentTransactionOnCredit;
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Rewrites an existing cash capital transaction together with its ledger, its two ledger
     * entries, its payment and, when tracking is on, its payment link. onSaveClick calls this only
     * in edit mode when isTransactionOnCredit() is false.
     */
    private void updatePurchaseAssetInCash() {
        // All the writes run in one database transaction on a new thread, so an exception rolls
        // back every row written here.
        new Thread(() -> database.runInTransaction(() -> {
            // Client key when on credit, cash/bank account key otherwise
            String uniqueKeyAccountCredit;
            if (isTransactionOnCredit()) {
                uniqueKeyAccountCredit = selectedAccountTwoEntity.getUniqueKeyClient();
                database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyAccountCredit);
            } else {
                uniqueKeyAccountCredit = selectedAccountCashBank.getUniqueKeyOfAccount();
                database.accountsDao().getAccountByAccountUniqueKey(uniqueKeyAccountCredit);
            }
            String uniqueKeyAccountTwo = selectedAccountOneEntity.getUniqueKeyOfAccount();
            // The organisation id falls back to 0 when it has never been stored.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String uniqueKeyCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
            String uniqueKeyLedgerEntry = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            // The existing keys are written back unchanged, so the rewritten row keeps the same
            // identity as the record being edited.
            capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
            capitalTransactionEntityToEdit.setCapitalTransactionType(transactionType);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountTwo);
            capitalTransactionEntityToEdit.setDeviceCreatedDate(new Date());
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(uniqueKeyAccountCredit);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            LedgerEntity previousLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);

            // If no ledger matches, the method stops here. The capital transaction row has already
            // been written, and closeModule is never posted.
            if (previousLedgerEntity == null)
                return;

            previousLedgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
            previousLedgerEntity.setCreateDate(getCreateDate());
            previousLedgerEntity.setNarration(getNarration());
            previousLedgerEntity.setModifiedDate(new Date());
            previousLedgerEntity.setDeviceCreateDate(new Date());
            previousLedgerEntity.setOrgId(orgId);
            previousLedgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            previousLedgerEntity.setEnable(0);
            previousLedgerEntity.setPushFlag(2);
            previousLedgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(previousLedgerEntity);

            // The debit goes to the selected asset account and the credit to the paying side, with
            // the same amount on each so the ledger balances.
            LedgerEntryEntity drLedgerEntity = new LedgerEntryEntity();
            drLedgerEntity.setAmount(getTransactionAmount());
            drLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            drLedgerEntity.setUniqueKeyAccount(uniqueKeyAccountTwo);
            drLedgerEntity.setDrCrType(1);
            drLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            drLedgerEntity.setPushFlag(2);
            drLedgerEntity.setEnable(0);
            drLedgerEntity.setOrgId(orgId);
            drLedgerEntity.setModifiedDate(new Date());
            drLedgerEntity.setDeviceCreatedDate(new Date());

            LedgerEntryEntity crLedgerEntity = new LedgerEntryEntity();
            crLedgerEntity.setAmount(getTransactionAmount());
            crLedgerEntity.setUniqueKeyAccount(uniqueKeyAccountCredit);
            crLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            crLedgerEntity.setDrCrType(2);
            crLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            crLedgerEntity.setPushFlag(2);
            crLedgerEntity.setEnable(0);
            crLedgerEntity.setOrgId(orgId);
            crLedgerEntity.setModifiedDate(new Date());
            crLedgerEntity.setDeviceCreatedDate(new Date());

            // Old entries must be deleted before the new pair is inserted. Reversing the order
            // would delete the new debit and credit too, because they share this ledger key.
            // Afterwards the ledger holds exactly one debit and one credit of equal amount.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(previousLedgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(drLedgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(crLedgerEntity);

            // isCurrentTransactionOnCredit is the saved record's flag, not the current choice.
            // When it is set, links keyed by this capital transaction are removed both locally and
            // through EntityDeleteRepository.
            if (isCurrentTransactionOnCredit) {
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyCapitalTransaction);
                new EntityDeleteRepository(application).deletePaymentLinkByAccount(uniqueKeyCapitalTransaction);
            }

            // An existing payment for this ledger is reused, so an edit does not add a second
            // payment. A new unique key is generated only when none is found.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(uniqueKeyLedgerEntry);
            if (paymentEntity == null) {
                paymentEntity = new PaymentEntity();
                paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(application, "PaymentEntity"));
            }
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountCredit);
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setServerModifiedDate(new Date());
            paymentEntity.setAccountType(getAccountType(transactionType));
            paymentEntity.setOrgId(orgId);
            paymentEntity.setPushFlag(2);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setTransactionType(transactionType);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPaymentNo(getFormatNo());
            database.paymentDao().insert(paymentEntity);

            // A payment link is written only when invoice payment tracking is set to 1.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                // An existing link for this payment is reused. A new key is generated only when
                // none exists.
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                if (linkWithPaymentEntity == null) {
                    linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                }
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setTransactionLinkType(transactionType);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);
            }

            // This is posted from inside the transaction body, so closeModule can run before the
            // writes above are committed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeModule();
                }
            });
        })).start();
    }

    /**
     * from values 14 and 27 route to the purchase methods, and 15 and 28 to the sale methods. Any
     * other value does nothing. Edit mode chooses between update and save, and the credit flag
     * chooses between the credit and cash versions.
     */
    public void onSaveClick(int from) {
        if (!isEditMode) {
            if (isTransactionOnCredit()) {
                if (from == 14 || from == 27) {
                    savePurchaseOfFixedAsset();
                } else if (from == 15 || from == 28) {
                    saveSaleOfFixedAsset();
                }
            } else {
                if (from == 14 || from == 27) {
                    savePurchaseAssetInCash();
                } else if (from == 15 || from == 28) {
                    saveSaleOfAssetInCash();
                }

            }
        } else {
            if (isTransactionOnCredit()) {
                if (from == 14 || from == 27) {
                    updatePurchaseOfFixedAsset();
                } else if (from == 15 || from == 28) {
                    updateSaleOfFixedAsset();
                }
            } else {
                if (from == 14 || from == 27) {
                    updatePurchaseAssetInCash();
                } else if (from == 15 || from == 28) {
                    updateSaleOfAssetInCash();
                }
            }
        }
    }

    /**
     * Returns the first entry whose debit/credit type equals type. Returns null for an empty list
     * or when there is no match.
     */
    private LedgerEntryEntity getLedgerByType(List<LedgerEntryEntity> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDrCrType() == type) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Rewrites an existing capital transaction made on credit. The credit account is the account
     * linked to the selected client.
     */
    private void updatePurchaseOfFixedAsset() {
        new Thread(() -> database.runInTransaction(() -> {
            String uniqueCreditKey = selectedAccountTwoEntity.getUniqueKeyClient();
            // An account must exist for the selected client, since its key is read on the next
            // line without a null check.
            AccountsEntity selectedAccount = database.accountsDao().getAccuntByClientUniqueKey(uniqueCreditKey);
            String uniqueKeyAccountDebit = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountCredit = selectedAccount.getUniqueKeyOfAccount();
            long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueIdCapital = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
            String uniqueIdLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();

            // This edits the stored row rather than capitalTransactionEntityToEdit. Fields not set
            // here, such as the device created date, therefore keep their stored values.
            CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueIdCapital);
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueIdCapital);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueIdLedger);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountDebit);
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountCredit);
            capitalTransactionEntity.setOrgId(organizationId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            LedgerEntity ledgerentity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueIdLedger);

            // If no ledger matches, closeModule runs directly on this background thread and
            // nothing after it is written. The capital transaction row above is kept.
            if (ledgerentity == null) {
                closeModule();
                return;
            }

            ledgerentity.setUniqueKeyLedger(uniqueIdLedger);
            ledgerentity.setCreateDate(getCreateDate());
            ledgerentity.setNarration(getNarration());
            ledgerentity.setModifiedDate(new Date());
            ledgerentity.setOrgId(organizationId);
            ledgerentity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerentity.setEnable(0);
            ledgerentity.setPushFlag(2);
            ledgerentity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerentity);

            double amount = getTransactionAmount();

            LedgerEntryEntity drLedgerEntryEntity = new LedgerEntryEntity();
            drLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            drLedgerEntryEntity.setAmount(amount);
            drLedgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccountDebit);
            drLedgerEntryEntity.setDrCrType(1);
            drLedgerEntryEntity.setUniqueKeyFKLedger(uniqueIdLedger);
            drLedgerEntryEntity.setPushFlag(1);
            drLedgerEntryEntity.setEnable(0);
            drLedgerEntryEntity.setOrgId(organizationId);
            drLedgerEntryEntity.setModifiedDate(new Date());
            // Both entries take the ledger's device creation date, so the new entries keep the
            // ledger's original creation time.
            drLedgerEntryEntity.setDeviceCreatedDate(ledgerentity.getDeviceCreateDate());

            LedgerEntryEntity crLedgerEntryEntity = new LedgerEntryEntity();
            crLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            crLedgerEntryEntity.setAmount(amount);
            crLedgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccountCredit);
            crLedgerEntryEntity.setDrCrType(2);
            crLedgerEntryEntity.setUniqueKeyFKLedger(uniqueIdLedger);
            crLedgerEntryEntity.setPushFlag(1);
            crLedgerEntryEntity.setEnable(0);
            crLedgerEntryEntity.setOrgId(organizationId);
            crLedgerEntryEntity.setModifiedDate(new Date());
            crLedgerEntryEntity.setDeviceCreatedDate(ledgerentity.getDeviceCreateDate());

            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerentity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(drLedgerEntryEntity);
            database.ledgerEntryDao().insertLedgerEntry(crLedgerEntryEntity);

            // Links are read before any deletion below. The same list is then used both to delete
            // the old links and to rebuild the payment entries.
            List<LinkWithPaymentEntity> listSelectedInvoice = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            // If the record was on credit before, the payment entries are updated using the
            // existing links. Otherwise the old payment and its links are deleted through both
            // EntityDeleteRepository and the local DAOs before the entries are rebuilt.
            if (isCurrentTransactionOnCredit) {
                updatePaymentEntriesPurchase(organizationId, selectedAccount, capitalTransactionEntity, listSelectedInvoice);
            } else {
                new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(uniqueIdCapital, uniqueIdLedger);
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(listSelectedInvoice);
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(uniqueIdCapital, uniqueIdLedger);
                database.linkWithPaymentDao().deletePaymentLinks(listSelectedInvoice);
                updatePaymentEntriesPurchase(organizationId, selectedAccount, capitalTransactionEntity, listSelectedInvoice);
            }


            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeModule();
                }
            });
        })).start();
    }


}
