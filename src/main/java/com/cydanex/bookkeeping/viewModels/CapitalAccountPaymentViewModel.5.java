package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.EventResult;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View model for capital account transactions. The code here rewrites an existing
 * sale-of-fixed-asset transaction together with its ledger, ledger entries, payments and payment
 * links.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    private Date createdDate = new Date();

    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    private int transactionType;
    private boolean isCurrentTransactionOnCredit;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    private DeviceSettingEntity deviceSettingEntity;
  
    private AccountingAppDatabase database;
    private Application application;
    private Handler handler;

    /**
     * Preconditions: selectedAccountOneEntity, selectedAccountTwoEntity,
     * capitalTransactionEntityToEdit and deviceSettingEntity must all be set before this runs. If
     * any is null, it throws on the worker thread and no event is posted. All database work runs
     * in a single Room transaction off the main thread.
     */
    private void updateSaleOfFixedAsset() {

        new Thread(() -> {
            database.runInTransaction(() -> {
                String uniqueKeyOfClient = selectedAccountTwoEntity.getUniqueKeyClient();
                // The selected client's own account row is fetched by the client key. It is used
                // below without a null check, so every client must have one.
                AccountsEntity newClientAccount = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfClient);
                String fixedAssetAccountUniquekey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String clientUniquekey = newClientAccount.getUniqueKeyOfAccount();
                // The organisation id falls back to 0 when the preference has not been written.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity incomeProfitLoss = database.accountsDao().getRevenueAccountType(orgId);
                // Without a revenue account the gain or loss cannot be booked. This returns before
                // anything is written, and no success event is posted.
                if (incomeProfitLoss == null) {
                    return;
                }
                String capitalUniquekey = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                String capitalLedgeruniquekey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();

                //update capitalEntity
                CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalUniquekey);
                // The unique keys are written back unchanged, so the row keeps its identity and
                // everything linked to it still points at it.
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(capitalLedgeruniquekey);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(fixedAssetAccountUniquekey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntity.setUniqueKeyAccountTwo(clientUniquekey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(incomeProfitLoss.getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                //update ledger
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalLedgeruniquekey);
                // This early return also skips the success event, although the capital row above
                // has already been written.
                if (ledgerEntity == null)
                    return;
                ledgerEntity.setUniqueKeyLedger(capitalLedgeruniquekey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);


                //updateLedgerEntries
                LedgerEntryEntity clientLedgerEntity = new LedgerEntryEntity();
                clientLedgerEntity.setAmount(getTransactionAmount());
                clientLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntity.setUniqueKeyAccount(clientUniquekey);
                clientLedgerEntity.setDrCrType(1);
                clientLedgerEntity.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                clientLedgerEntity.setPushFlag(1);
                clientLedgerEntity.setEnable(0);
                clientLedgerEntity.setOrgId(orgId);
                clientLedgerEntity.setModifiedDate(new Date());
                // New entries take the device creation date of the existing ledger, so the rewrite
                // keeps the original creation timestamp.
                clientLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                LedgerEntryEntity fixedAssetLedgerEntity = new LedgerEntryEntity();
                fixedAssetLedgerEntity.setAmount(getAssetValueToSell());
                fixedAssetLedgerEntity.setUniqueKeyAccount(fixedAssetAccountUniquekey);
                fixedAssetLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                fixedAssetLedgerEntity.setDrCrType(2);
                fixedAssetLedgerEntity.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                fixedAssetLedgerEntity.setPushFlag(1);
                fixedAssetLedgerEntity.setEnable(0);
                fixedAssetLedgerEntity.setOrgId(orgId);
                fixedAssetLedgerEntity.setModifiedDate(new Date());
                fixedAssetLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                // The old entries of this ledger are removed before the new ones go in. Otherwise
                // every edit would add another set of entries to the same ledger.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(clientLedgerEntity);
                database.ledgerEntryDao().insertLedgerEntry(fixedAssetLedgerEntity);

                // This is the sale amount minus the asset value. For example, 1200 - 1000 = 200 is
                // a gain, so revenue gets 200 on side 2: side 1 totals 1200 and side 2 totals 1000
                // + 200. For 800 - 1000 = -200, revenue gets 200 on side 1, giving 800 + 200
                // against 1000.
                double differenceGainOrloss = (getTransactionAmount() - getAssetValueToSell());
                // When the sale amount equals the asset value, the ledger has only the two entries
                // above.
                if (differenceGainOrloss != 0) {
                    LedgerEntryEntity gainLossLedgerEntry = new LedgerEntryEntity();
                    gainLossLedgerEntry.setUniqueKeyAccount(incomeProfitLoss.getUniqueKeyOfAccount());
                    gainLossLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    gainLossLedgerEntry.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                    gainLossLedgerEntry.setPushFlag(1);
                    gainLossLedgerEntry.setEnable(0);
                    gainLossLedgerEntry.setOrgId(orgId);
                    gainLossLedgerEntry.setModifiedDate(new Date());
                    gainLossLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
                    if (differenceGainOrloss > 0) {
                        gainLossLedgerEntry.setDrCrType(2);
                        gainLossLedgerEntry.setAmount(Utils.roundOffByType(differenceGainOrloss, 11));
                    } else {
                        gainLossLedgerEntry.setDrCrType(1);
                        gainLossLedgerEntry.setAmount(Utils.roundOffByType(-differenceGainOrloss, 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(gainLossLedgerEntry);
                }
                // The existing links are read before any payment rows are removed, so they can
                // still be passed on and matched in updatePaymentEntries.
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                // For a credit sale the existing payments stay and are reconciled. Otherwise the
                // payments and links tied to this transaction are deleted through both the delete
                // repository and the DAOs, and then rebuilt from the current screen data.
                if (isCurrentTransactionOnCredit) {
                    updatePaymentEntries(orgId, newClientAccount, capitalTransactionEntity, linkWithPaymentEntityList);
                } else {
                    new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(capitalUniquekey, capitalLedgeruniquekey);
                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalUniquekey, capitalLedgeruniquekey);
                    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                    updatePaymentEntries(orgId, newClientAccount, capitalTransactionEntity, linkWithPaymentEntityList);

                }
                // The event is posted through the handler, so subscribers receive it on the
                // handler's thread rather than on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventResult()
                                .setClassNameThatActionBelongsTo(CapitalAccountPaymentViewModel.class.getSimpleName())
                                .setSuccess(true));
                    }
                });
            });
        }).start();
    }

    /**
     * Collects payment ledgers, ledger entries, payments and links into lists and writes them in a
     * single DAO call at the end. Note that linkWithPaymentEntityList is modified in place:
     * matched links are removed from the caller's list.
     */
    private void updatePaymentEntries(long orgId, AccountsEntity clientAccount, CapitalTransactionEntity capitalTransactionEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityListToSave = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
        List<PaymentEntity> paymentList = new ArrayList<>();
        // Each newly entered payment gets its own ledger of type 5 with two entries for the same
        // amount. The client account is on side 2 and the account the payment went to is on side
        // 1.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            for (PaymentLinkModel paymentEntry : liveDataNewPaymentEntity.getValue()) {
                String paymentLedgerUniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // The rounded amount is reused for both entries and for the payment row, so all
                // three agree exactly.
                double paymentAmount = Utils.roundOffByType(paymentEntry.getFullPaymentAmount(), 11);
                LedgerEntity paymentLedgerEntity = new LedgerEntity();
                paymentLedgerEntity.setUniqueKeyLedger(paymentLedgerUniquekey);
                paymentLedgerEntity.setNarration(paymentEntry.getNote());
                paymentLedgerEntity.setCreateDate(paymentEntry.getDateOfPayment());
                paymentLedgerEntity.setOrgId(orgId);
                paymentLedgerEntity.setDeviceCreateDate(new Date());
                paymentLedgerEntity.setModifiedDate(new Date());
                paymentLedgerEntity.setPushFlag(1);
                paymentLedgerEntity.setEnable(0);
                paymentLedgerEntity.setLedgerType(5);
                paymentLedgerEntity.setTransactionNo(paymentEntry.getPaymentNo());
                ledgerList.add(paymentLedgerEntity);

                LedgerEntryEntity paymentClientLedgerEntryEntity = new LedgerEntryEntity();
                paymentClientLedgerEntryEntity.setAmount(paymentAmount);
                paymentClientLedgerEntryEntity.setDrCrType(2);
                paymentClientLedgerEntryEntity.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
                paymentClientLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentClientLedgerEntryEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                paymentClientLedgerEntryEntity.setOrgId(orgId);
                paymentClientLedgerEntryEntity.setPushFlag(1);
                paymentClientLedgerEntryEntity.setEnable(0);
                paymentClientLedgerEntryEntity.setDeviceCreatedDate(new Date());
                paymentClientLedgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryList.add(paymentClientLedgerEntryEntity);
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentEntry.getPaymentId());
                paymentEntity.setNote(paymentEntry.getNote());
                paymentEntity.setAmount(paymentAmount);
                paymentEntity.setUniqueKeyFKAccount(paymentEntry.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentEntry.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                // Ties the payment to the capital transaction it settles.
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                paymentEntity.setUniqueKeyPayment(paymentEntry.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientAccount.getUniqueKeyFKOtherTable());
                paymentEntity.setPaymentNo(paymentEntry.getPaymentNo());
                paymentEntity.setPushFlag(1);

                paymentList.add(paymentEntity);

                LedgerEntryEntity clientLedgerEntryEntity = new LedgerEntryEntity();
                clientLedgerEntryEntity.setAmount(paymentAmount);
                clientLedgerEntryEntity.setDrCrType(1);
                clientLedgerEntryEntity.setUniqueKeyAccount(paymentEntry.getUniqueKeyFKAccount());
                clientLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntryEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                clientLedgerEntryEntity.setOrgId(orgId);
                clientLedgerEntryEntity.setPushFlag(1);
                clientLedgerEntryEntity.setEnable(0);
                clientLedgerEntryEntity.setDeviceCreatedDate(new Date());
                clientLedgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryList.add(clientLedgerEntryEntity);

                // A link is only created when invoice payment tracking is on and part of this
                // payment is applied to the transaction.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentEntry.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(paymentEntry.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                    linkWithPaymentEntity.setUniqueKeyLink(paymentEntry.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentEntry.getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntry.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                    linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                }
            }
        }
        // With tracking on, existing links are matched to the invoice-linked models by link key.
        // Example: stored links A, B, C and models B, C, D. The ids of B and C are copied into
        // their models, the list is left with A, A is deleted, and D is saved with whatever id its
        // model carries.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                List<PaymentLinkModel> paymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
                for (int i = 0; i < paymentLinkModels.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (linkWithPaymentEntityList.get(j).getUniqueKeyLink().equals(paymentLinkModels.get(i).getUniqueKeyLink())) {
                            paymentLinkModels.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntityList.remove(j);
                            // Stepping j back is needed because remove shifts the next link into
                            // slot j. Without it, that link would never be compared.
                            j--;
                        }
                    }
                }
                // At this point the list holds only links that no longer appear on screen.
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
                for (int i = 0; i < paymentLinkModels.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModels.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    // Rewritten links get push flag 2, the same value used above for the rewritten
                    // capital row and ledger. New rows in this method get 1.
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModels.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setLinkType(paymentLinkModels.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                    linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                }
            }

            // This spreads the adjusted advance amount over the client's available advance
            // payments.
            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
                if (paymentAvailableList != null && !paymentAvailableList.isEmpty()) {
                    double advancePaymentWhichLeft = getAdvanceAmountAdjusted();
                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> paymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
                        // First pass: models already linked to an available payment are topped up
                        // from that payment's remaining advance, up to what is still left to
                        // adjust.
                        for (int i = 0; i < paymentLinkModels.size(); i++) {
                            for (int j = 0; j < paymentAvailableList.size(); j++) {
                                if (paymentLinkModels.get(i).getUniqueKeyPayment().equals(paymentAvailableList.get(j).getUniqueKeyPayment())) {
                                    double currentadvancePaymentWhichLeft;
                                    if (advancePaymentWhichLeft > paymentAvailableList.get(j).getAdvanceAvailable()) {
                                        currentadvancePaymentWhichLeft = paymentAvailableList.get(j).getAdvanceAvailable();
                                        advancePaymentWhichLeft -= paymentAvailableList.get(j).getAdvanceAvailable();
                                        paymentAvailableList.get(j).setAdvanceAvailable(0);
                                    } else {
                                        currentadvancePaymentWhichLeft = advancePaymentWhichLeft;
                                        advancePaymentWhichLeft -= advancePaymentWhichLeft;
                                        paymentAvailableList.get(j).setAdvanceAvailable(Utils.roundOffByType(paymentAvailableList.get(j).getAdvanceAvailable() - advancePaymentWhichLeft, 11));
                                    }
                                    paymentLinkModels.get(i).setInvoiceAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount() + currentadvancePaymentWhichLeft, 11));
                                }
                            }
                        }

                        for (int i = 0; i < paymentLinkModels.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModels.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLinkModels.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModels.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModels.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentLinkModels.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                            linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                        }
                    }

                    // Second pass: whatever remains is taken from the available advances in list
                    // order, and each one gets a new link with a fresh key. Example: 500 to adjust
                    // against advances of 300 and 400 gives links of 300 and 200.
                    for (int i = 0; i < paymentAvailableList.size(); i++) {
                        // Stops as soon as the full adjusted amount has been placed.
                        if (advancePaymentWhichLeft <= 0)
                            break;
                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableList.get(i);
                        // Advances already used up in the first pass are skipped.
                        if (paymentAvailableEntity.getAdvanceAvailable() > 0) {
                            double advanceAmountWhichisInvoiced;
                            if (advancePaymentWhichLeft > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAmountWhichisInvoiced = paymentAvailableEntity.getAdvanceAvailable();
                                advancePaymentWhichLeft -= paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceAmountWhichisInvoiced = advancePaymentWhichLeft;
                                advancePaymentWhichLeft -= advancePaymentWhichLeft;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmountWhichisInvoiced, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                            linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                        }
                    }
                }
            }
        } else {
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
            EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
            deleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
        }
        // Payments, their ledgers, links and ledger entries are all written together in one call.
        // This runs inside the caller's transaction.
        database.paymentDao().insertAllPaymentEntry(paymentList, ledgerList, linkWithPaymentEntityListToSave, ledgerEntryList);
    }
}
