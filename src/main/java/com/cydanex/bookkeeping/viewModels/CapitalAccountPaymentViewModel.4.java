package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the new payments and the invoice-linked payments for a capital transaction and writes them
 * with their ledgers and links.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * Must be set before updatePaymentEntriesPurchase runs, because it is read without a null
     * check.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Stored as the link type of every link and mapped through getAccountType for payments.
     */
    private int transactionType;


    /**
     * Builds one ledger, a debit and a credit ledger entry, a payment and an optional link for
     * each new payment. It then reconciles the existing invoice links and spends any advance.
     * Nothing is written until the final insertAllPaymentEntry call, so all four lists go in
     * together.
     */
    private void updatePaymentEntriesPurchase(long orgId, AccountsEntity capitalAccount,
                                              CapitalTransactionEntity capitalTransaction,
                                              List<LinkWithPaymentEntity> oldLinks) {

        List<LedgerEntity> ledgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
        List<LedgerEntryEntity> paymentLedgerEntries = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        // A null or empty list only skips creating payments. Reconciling the links below still
        // runs.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            for (PaymentLinkModel singlePaymentItem : liveDataNewPaymentEntity.getValue()) {

                // Both ledger entries and the payment use this one rounded amount, so debit and
                // credit stay equal.
                double newPaymentAmount = Utils.roundOffByType(singlePaymentItem.getFullPaymentAmount(), 11);

                // This key is shared by the ledger, both of its entries, the payment and the new
                // link, and it is what ties them together.
                String paymentTransactionUniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity paymentLedger = new LedgerEntity();
                paymentLedger.setUniqueKeyLedger(paymentTransactionUniqueKeyLedger);
                paymentLedger.setNarration(singlePaymentItem.getNote());
                paymentLedger.setCreateDate(singlePaymentItem.getDateOfPayment());
                paymentLedger.setOrgId(orgId);
                paymentLedger.setDeviceCreateDate(new Date());
                paymentLedger.setModifiedDate(new Date());
                paymentLedger.setPushFlag(1);
                paymentLedger.setEnable(0);
                paymentLedger.setLedgerType(6);
                paymentLedger.setTransactionNo(singlePaymentItem.getPaymentNo());
                ledgerEntities.add(paymentLedger);

                // Debits the capital account. The credit below goes to the account chosen on the
                // payment.
                LedgerEntryEntity debitLedgerEntryOfPayment = new LedgerEntryEntity();
                debitLedgerEntryOfPayment.setAmount(newPaymentAmount);
                debitLedgerEntryOfPayment.setDrCrType(1);
                debitLedgerEntryOfPayment.setUniqueKeyAccount(capitalAccount.getUniqueKeyOfAccount());
                debitLedgerEntryOfPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                debitLedgerEntryOfPayment.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                debitLedgerEntryOfPayment.setOrgId(orgId);
                debitLedgerEntryOfPayment.setPushFlag(1);
                debitLedgerEntryOfPayment.setEnable(0);
                debitLedgerEntryOfPayment.setDeviceCreatedDate(new Date());
                debitLedgerEntryOfPayment.setModifiedDate(new Date());
                paymentLedgerEntries.add(debitLedgerEntryOfPayment);

                PaymentEntity paymentEntityObj = new PaymentEntity();
                paymentEntityObj.setPaymentId(singlePaymentItem.getPaymentId());
                paymentEntityObj.setNote(singlePaymentItem.getNote());
                paymentEntityObj.setAmount(newPaymentAmount);
                paymentEntityObj.setUniqueKeyFKAccount(singlePaymentItem.getUniqueKeyFKAccount());
                paymentEntityObj.setDateOfPayment(singlePaymentItem.getDateOfPayment());
                paymentEntityObj.setDeviceCreateDate(new Date());
                paymentEntityObj.setAccountType(getAccountType(transactionType));
                paymentEntityObj.setOrgId(orgId);
                paymentEntityObj.setPaymentAdjustmentFlag(1);
                paymentEntityObj.setTransactionType(0);
                paymentEntityObj.setCrDrType(2);
                paymentEntityObj.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                // The payment points back to the capital transaction. The links use the same key
                // as their account entity.
                paymentEntityObj.setOtherUniqueKeyFK(capitalTransaction.getUniqueKeyCapitalTransaction());
                paymentEntityObj.setUniqueKeyPayment(singlePaymentItem.getUniqueKeyPayment());
                paymentEntityObj.setUniqueKeyClient(capitalAccount.getUniqueKeyFKOtherTable());
                paymentEntityObj.setPaymentNo(singlePaymentItem.getPaymentNo());
                paymentEntityObj.setPushFlag(1);
                paymentEntities.add(paymentEntityObj);

                LedgerEntryEntity creditLedgerEntryOfPayment = new LedgerEntryEntity();
                creditLedgerEntryOfPayment.setAmount(newPaymentAmount);
                creditLedgerEntryOfPayment.setDrCrType(2);
                creditLedgerEntryOfPayment.setUniqueKeyAccount(singlePaymentItem.getUniqueKeyFKAccount());
                creditLedgerEntryOfPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                creditLedgerEntryOfPayment.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                creditLedgerEntryOfPayment.setOrgId(orgId);
                creditLedgerEntryOfPayment.setPushFlag(1);
                creditLedgerEntryOfPayment.setEnable(0);
                creditLedgerEntryOfPayment.setDeviceCreatedDate(new Date());
                creditLedgerEntryOfPayment.setModifiedDate(new Date());
                paymentLedgerEntries.add(creditLedgerEntryOfPayment);


                //NEW ENTITY LINK PAYMENT

                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && singlePaymentItem.getInvoiceAmount() > 0) {
                    // A link is made only when invoice tracking is on and some of this payment
                    // goes to the invoice. A zero or negative invoice amount gives no link.
                    LinkWithPaymentEntity linkWithPaymentEntityNew = new LinkWithPaymentEntity();
                    linkWithPaymentEntityNew.setLinkWithPaymentId(singlePaymentItem.getLinkWithPaymentId());
                    linkWithPaymentEntityNew.setEnable(0);
                    linkWithPaymentEntityNew.setDeviceCreateDate(new Date());
                    linkWithPaymentEntityNew.setOrgId(orgId);
                    linkWithPaymentEntityNew.setTransactionLinkType(transactionType);
                    linkWithPaymentEntityNew.setPushFlag(1);
                    linkWithPaymentEntityNew.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                    linkWithPaymentEntityNew.setUniqueKeyLink(singlePaymentItem.getUniqueKeyLink());
                    linkWithPaymentEntityNew.setAmount(Utils.roundOffByType(singlePaymentItem.getInvoiceAmount(), 11));
                    linkWithPaymentEntityNew.setUniqueKeyFKPaymentEntity(singlePaymentItem.getUniqueKeyPayment());
                    linkWithPaymentEntityNew.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntityNew.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                    linkWithPaymentEntities.add(linkWithPaymentEntityNew);
                }

            }
        }
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                List<PaymentLinkModel> tempInvoiceList = liveDataInvoiceLinkedPaymentEntity.getValue();
                // Keep the ids of links that still exist; whatever is left in oldLinks gets deleted
                for (int i = 0; i < tempInvoiceList.size(); i++) {
                    // After a removal j is stepped back so the element that slid into slot j is
                    // still checked. Matched links give their row id to the model, so the rebuilt
                    // entity reuses the old row. What is left in oldLinks afterwards is exactly
                    // the set of links to delete. The caller's list is changed in place.
                    for (int j = 0; j < oldLinks.size(); j++) {
                        // Throws if an old link has a null unique key.
                        if (oldLinks.get(j).getUniqueKeyLink().equals(tempInvoiceList.get(i).getUniqueKeyLink())) {
                            tempInvoiceList.get(i).setLinkWithPaymentId(oldLinks.get(j).getLinkWithPaymentId());
                            oldLinks.remove(j);
                            j--;
                        }
                    }
                }
                // Both delete calls get only the unmatched links. If every old link is still
                // present, they get an empty list.
                database.linkWithPaymentDao().deletePaymentLinks(oldLinks);
                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(oldLinks);

                // Existing links are rebuilt with pushFlag 2, while links for new payments use 1.
                // The id copied in the matching loop ties each entity to its stored row.
                for (int i = 0; i < tempInvoiceList.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntityOld = new LinkWithPaymentEntity();
                    linkWithPaymentEntityOld.setLinkWithPaymentId(tempInvoiceList.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntityOld.setEnable(0);
                    linkWithPaymentEntityOld.setDeviceCreateDate(new Date());
                    linkWithPaymentEntityOld.setOrgId(orgId);
                    linkWithPaymentEntityOld.setTransactionLinkType(transactionType);
                    linkWithPaymentEntityOld.setPushFlag(2);
                    linkWithPaymentEntityOld.setUniqueKeyFKLedger(tempInvoiceList.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntityOld.setUniqueKeyLink(tempInvoiceList.get(i).getUniqueKeyLink());
                    linkWithPaymentEntityOld.setAmount(Utils.roundOffByType(tempInvoiceList.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntityOld.setUniqueKeyFKPaymentEntity(tempInvoiceList.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntityOld.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntityOld.setLinkType(tempInvoiceList.get(i).getLinkType());
                    linkWithPaymentEntityOld.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                    linkWithPaymentEntities.add(linkWithPaymentEntityOld);
                }
            }
            // The advance is spent in two passes. Invoice links already tied to an available
            // payment are topped up first, and whatever remains becomes new links over the
            // remaining payments in list order.
            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> paymentList = getLiveDataPaymentAvailableList().getValue();
                if (paymentList != null && !paymentList.isEmpty()) {

                    double totalAdvanceAmtToAdjust = getAdvanceAmountAdjusted();

                    // The models are changed in place, so the amounts added here stay in the list
                    // held by liveDataInvoiceLinkedPaymentEntity.
                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> tempInvoiceList = liveDataInvoiceLinkedPaymentEntity.getValue();
                        for (int j = 0; j < tempInvoiceList.size(); j++) {
                            for (int i = 0; i < paymentList.size(); i++) {
                                // Throws if an invoice model has a null payment key.
                                if (tempInvoiceList.get(j).getUniqueKeyPayment().equals(paymentList.get(i).getUniqueKeyPayment())) {

                                    double invoiceAmtToAdd = 0;

                                    // Takes from each matching payment at most its available
                                    // advance. For example, with 100 to adjust and 60 available,
                                    // the link grows by 60, 40 carries on, and that payment's
                                    // available amount becomes 0.
                                    if (totalAdvanceAmtToAdjust > paymentList.get(i).getAdvanceAvailable()) {
                                        invoiceAmtToAdd = paymentList.get(i).getAdvanceAvailable();
                                        totalAdvanceAmtToAdjust = totalAdvanceAmtToAdjust - paymentList.get(i).getAdvanceAvailable();
                                        paymentList.get(i).setAdvanceAvailable(0);

                                    } else {
                                        invoiceAmtToAdd = totalAdvanceAmtToAdjust;
                                        totalAdvanceAmtToAdjust = 0;
                                        paymentList.get(i).setAdvanceAvailable(Utils.roundOffByType(paymentList.get(i).getAdvanceAvailable() - totalAdvanceAmtToAdjust, 11));
                                    }
                                    tempInvoiceList.get(j).setInvoiceAmount(Utils.roundOffByType(tempInvoiceList.get(j).getInvoiceAmount() + invoiceAmtToAdd, 11));

                                }
                            }
                        }

                        // These entities carry the invoice amounts after the advance top-up, with
                        // pushFlag 1.
                        for (int i = 0; i < tempInvoiceList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntityOld = new LinkWithPaymentEntity();
                            linkWithPaymentEntityOld.setLinkWithPaymentId(tempInvoiceList.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntityOld.setEnable(0);
                            linkWithPaymentEntityOld.setDeviceCreateDate(new Date());
                            linkWithPaymentEntityOld.setOrgId(orgId);
                            linkWithPaymentEntityOld.setTransactionLinkType(transactionType);
                            linkWithPaymentEntityOld.setPushFlag(1);
                            linkWithPaymentEntityOld.setUniqueKeyFKLedger(tempInvoiceList.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntityOld.setUniqueKeyLink(tempInvoiceList.get(i).getUniqueKeyLink());
                            linkWithPaymentEntityOld.setAmount(Utils.roundOffByType(tempInvoiceList.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntityOld.setUniqueKeyFKPaymentEntity(tempInvoiceList.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntityOld.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntityOld.setLinkType(tempInvoiceList.get(i).getLinkType());
                            linkWithPaymentEntityOld.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                            linkWithPaymentEntities.add(linkWithPaymentEntityOld);
                        }

                    }


                    // Spread the remaining advance over the payments that still have advance available
                    for (int i = 0; i < paymentList.size(); i++) {
                        // Stops once the advance is used up, so later payments get no zero-amount
                        // links.
                        if (totalAdvanceAmtToAdjust <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentObj = paymentList.get(i);

                        // Payments drained to zero by the top-up pass above are skipped here. For
                        // example, with 150 to adjust and available amounts of 100, 0 and 80, the
                        // new links are 100 and 50, and the loop stops with 0 left.
                        if (paymentObj.getAdvanceAvailable() <= 0) {
                            continue;
                        }

                        double newLinkAmount;
                        if (totalAdvanceAmtToAdjust > paymentObj.getAdvanceAvailable()) {
                            newLinkAmount = paymentObj.getAdvanceAvailable();
                            totalAdvanceAmtToAdjust = totalAdvanceAmtToAdjust - paymentObj.getAdvanceAvailable();
                        } else {
                            newLinkAmount = totalAdvanceAmtToAdjust;
                            totalAdvanceAmtToAdjust = 0;
                        }
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(paymentObj.getUniqueKeyFKLedger());
                        // A brand-new link gets a fresh unique key and no linkWithPaymentId,
                        // unlike the rebuilt links above.
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(newLinkAmount, 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentObj.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                        linkWithPaymentEntity.setLinkType(paymentObj.getLinkType());
                        linkWithPaymentEntities.add(linkWithPaymentEntity);
                    }


                }
            }
        } else {
            // With tracking off, every old link is deleted. New payments get no links either,
            // since those are built only when tracking equals 1.
            database.linkWithPaymentDao().deletePaymentLinks(oldLinks);
            EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
            deleteRepository.deleterPaymentLinkByObject(oldLinks);
        }

        database.paymentDao().insertAllPaymentEntry(paymentEntities, ledgerEntities, linkWithPaymentEntities, paymentLedgerEntries);

    }

    /**
     * Returns the first entry whose account key matches and removes it from the list, so repeated
     * calls hand out successive matches. Returns null when nothing matches. Throws if
     * uniqueKeyFKAccount is null.
     */
    private LedgerEntryEntity getAssetLedgerEntry(List<LedgerEntryEntity> entries, String uniqueKeyFKAccount) {
        for (int i = 0; i < entries.size(); i++) {
            if (uniqueKeyFKAccount.equals(entries.get(i).getUniqueKeyAccount())) {
                LedgerEntryEntity ledgerEntryEntityObj = entries.get(i);
                entries.remove(i);
                return ledgerEntryEntityObj;
            }
        }

        return null;
    }

}
