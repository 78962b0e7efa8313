package app.viewmodel;

import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the state of one sales invoice form: new payments, adjustment links, the client's
 * available advances and other charges. Saving turns this state into ledgers, ledger entries,
 * payments and links.
 */
public class SalesViewModel extends a_2 {

    private final AccountingAppDatabase database;
    private final Application application;
    private final long organisationId;

    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();

    private final MutableLiveData<List<PaymentLinkModel>> adjustmentLinks = new MutableLiveData<>();

    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();

    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> chargeAccountsLiveData = new MutableLiveData<>();
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();

    private double adjustmentAmount = 0;


    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);



    private SalesEntity sales;

    private List<AccountsEntity> accounts;

    private DeviceSettingEntity deviceSetting;
    private ClientEntity client;

    private AccountsEntity selectedAccount;







    /**
     * Builds one ledger per new payment in paymentLinks. Each ledger gets two ledger entries of
     * the same rounded amount and one payment row, and then the existing links are reconciled
     * against adjustmentLinks. Both list arguments are changed in place. deviceSetting and client
     * must not be null. Everything built here is written by the single insertPaymentsWithLedgers
     * call at the end.
     */
    private void savePaymentLedgers(long organisationId, String uniqueKeyFKClientAccountEntity,
                                    SalesEntity salesEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList,
                                    List<LinkWithPaymentEntity> linkWithAdjustPayment
    ) {
//        1.create new ledger for new payments
//        2.create new payment entry
//        3.create new ledger entries
//        4.create new links using payments

        List<LedgerEntity>  ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity>  linkWithPaymentEntityList2 = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        // An unset or empty paymentLinks list only skips creating new payments. Link
        // reconciliation below still runs.
        if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
            List<PaymentLinkModel> paymentLinkModelList = paymentLinks.getValue();
            AccountingApplication.getInstance().logEvent("create_payment", "update", "payment_invoice");
            for (PaymentLinkModel paymentLinkModel : paymentLinkModelList) {
//  1.create new ledger for new payments
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

// 3.create new ledger entries, this one on the client account

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                // Both entries take the same rounded amount, so a payment of 100.0 posts 100.0 as
                // type 2 on the client account and 100.0 as type 1 on the payment account.
                ledgerEntryEntity2.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyFKClientAccountEntity);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity2.setOrgId(organisationId);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity2);

// 2.create new payment entry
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
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(salesEntity.getUniqueKeySales());
                // The payment key comes from the model, and the link at 167 uses the same key to
                // point at this payment.
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

// 3.create new ledger entries, this one on the payment account

                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    // Only a positive invoice portion gets a link. A payment of 500 with an
                    // invoice amount of 0 still creates its ledger, entries and payment row, but
                    // no link.
                    if (paymentLinkModel.getInvoiceAmount() > 0) {

                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(organisationId);
                        linkWithPaymentEntity.setTransactionLinkType(1);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                        linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                    }
                }
            }
        }

        // Type 26 links are dropped through the iterator, which is the only way to remove during
        // this walk without a ConcurrentModificationException. Because they leave the list here,
        // they are never matched, deleted or recreated by this method.
        Iterator<LinkWithPaymentEntity> linkIterator = linkWithPaymentEntityList.iterator();
        while (linkIterator.hasNext()) {
            if (linkIterator.next().getTransactionLinkType() == 26) {
                linkIterator.remove();
            }
        }

//******************LINK PAYMENT ADJUSTMENT  ***********************************************************************************************************************************************
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            /*-------------LINK WITH PAYMENT ADJUSTMENT----------*/
            if (Utils.isObjNotNull(adjustmentLinks.getValue())) {
                List<PaymentLinkModel> adjustmentPaymentLinks = adjustmentLinks.getValue();
                if (adjustmentPaymentLinks != null) {
//                    update existing links
                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                            if (linkWithPaymentEntityList.get(j).getUniqueKeyLink().equals(adjustmentPaymentLinks.get(i).getUniqueKeyLink())) {
                                // The existing row id is copied onto the adjustment model so the
                                // link rebuilt at the bottom reuses it instead of getting a new
                                // id.
                                adjustmentPaymentLinks.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                                adjustmentPaymentLinks.get(i).setUniqueKeyInvoice(linkWithPaymentEntityList.get(j).getUniqueKeyLinkWithAccountEntity());
                                // Matched links leave the list, so after both matching loops the
                                // list holds only existing links with no counterpart in
                                // adjustmentLinks, and those are what gets deleted below. The j--
                                // keeps the element that shifts into slot j from being skipped.
                                linkWithPaymentEntityList.remove(j);
                                j--;
                            }
                        }
                    }

                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        for (int j = 0; j < linkWithAdjustPayment.size(); j++) {
                            if (linkWithAdjustPayment.get(j).getUniqueKeyLink().equals(adjustmentPaymentLinks.get(i).getUniqueKeyLink())) {
                                adjustmentPaymentLinks.get(i).setLinkWithPaymentId(linkWithAdjustPayment.get(j).getLinkWithPaymentId());
                                adjustmentPaymentLinks.get(i).setUniqueKeyInvoice(linkWithAdjustPayment.get(j).getUniqueKeyLinkWithAccountEntity());
                                adjustmentPaymentLinks.get(i).setTransactionType(2);
                                // Same matching for adjust-payment links. A matched link is also
                                // marked transaction type 2 and is kept out of the delete and out
                                // of deleteLinkedPayments.
                                linkWithAdjustPayment.remove(j);
                                j--;
                            }
                        }
                    }

                }

                // Deletes run only after both matching loops, so only unmatched links reach the
                // DAO and RecordDeleter. Moving these calls above the loops would delete links
                // that are then recreated.
                database.linkWithPaymentDao().delete(linkWithPaymentEntityList);
                database.linkWithPaymentDao().delete(linkWithAdjustPayment);
                new RecordDeleter(application).delete(linkWithPaymentEntityList);
                new RecordDeleter(application).delete(linkWithAdjustPayment);

//            Delete the linked Payments
                deleteLinkedPayments(linkWithAdjustPayment);

                if (adjustmentPaymentLinks != null) {
                    for (int i = 0; i < adjustmentPaymentLinks.size(); i++) {
                        LinkWithPaymentEntity adjustLinkWithPaymentEntity = new LinkWithPaymentEntity();
                        adjustLinkWithPaymentEntity.setLinkWithPaymentId(adjustmentPaymentLinks.get(i).getLinkWithPaymentId());
                        adjustLinkWithPaymentEntity.setEnable(0);
                        adjustLinkWithPaymentEntity.setDeviceCreateDate(new Date());
                        adjustLinkWithPaymentEntity.setOrgId(organisationId);
                        // A transaction link type of 0 becomes 1, and any other value is kept. For
                        // example, 0 becomes 1 and 3 stays 3.
                        adjustLinkWithPaymentEntity.setTransactionLinkType(adjustmentPaymentLinks.get(i).getTransactionLinkType()==0?1:adjustmentPaymentLinks.get(i).getTransactionLinkType());
                        adjustLinkWithPaymentEntity.setPushFlag(2);
                        adjustLinkWithPaymentEntity.setUniqueKeyFKLedger(adjustmentPaymentLinks.get(i).getUniqueKeyFKLedger());
                        adjustLinkWithPaymentEntity.setUniqueKeyLink(adjustmentPaymentLinks.get(i).getUniqueKeyLink());
                        adjustLinkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustmentPaymentLinks.get(i).getInvoiceAmount(), 11));
                        adjustLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(adjustmentPaymentLinks.get(i).getUniqueKeyPayment());
                        // An adjustment with no invoice key, either null or empty, is attached to
                        // the current sale.
                        if (adjustmentPaymentLinks.get(i).getUniqueKeyInvoice() == null || adjustmentPaymentLinks.get(i).getUniqueKeyInvoice().isEmpty())
                            adjustLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(sales.getUniqueKeySales());
                        else
                            adjustLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(adjustmentPaymentLinks.get(i).getUniqueKeyInvoice());
                        adjustLinkWithPaymentEntity.setLinkType(adjustmentPaymentLinks.get(i).getLinkType());
                        adjustLinkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                        linkWithPaymentEntityList2.add(adjustLinkWithPaymentEntity);
                    }
                }
            }
/*-------------LINK WITH PAYMENT NEW----------*/
            if (getTotalAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailable = getPaymentAvailableLiveData().getValue();

                if (paymentAvailable != null && !paymentAvailable.isEmpty()) {
                    // The invoice total is used up in two passes. First it goes to payments
                    // already in adjustmentLinks, then to the other available payments in list
                    // order. For example, with a total of 300, an adjusted payment with 200
                    // advance takes 200, and the next payment with 150 advance gets a new link of
                    // 100.
                    double remainingAmount = getTotalAmount();

                    // The adjustment pass runs only when adjustment links exist. Otherwise the
                    // whole total goes to the new-link loop.
                    if (Utils.isObjNotNull(adjustmentLinks.getValue()) && !adjustmentLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> adjustLinks = adjustmentLinks.getValue();
//                    reduce balance payment
                        for (int i = 0; i < adjustLinks.size(); i++) {
                            for (int j = 0; j < paymentAvailable.size(); j++) {
                                if (adjustLinks.get(i).getUniqueKeyPayment().equals(paymentAvailable.get(j).getUniqueKeyPayment())) {
                                    double adjustedAmount;
                                    // When the remaining total is larger than this payment's
                                    // advance, the whole advance is used and set to 0, so the
                                    // new-link loop below skips this payment.
                                    if (remainingAmount > paymentAvailable.get(j).getAdvanceAvailable()) {
                                        adjustedAmount = paymentAvailable.get(j).getAdvanceAvailable();
                                        remainingAmount = remainingAmount - paymentAvailable.get(j).getAdvanceAvailable();
                                        paymentAvailable.get(j).setAdvanceAvailable(0);
                                    } else {
                                        adjustedAmount = remainingAmount;
                                        paymentAvailable.get(j).setAdvanceAvailable(Utils.roundOffByType(paymentAvailable.get(j).getAdvanceAvailable() - 0.0, 11));
                                        remainingAmount = 0;
                                    }

                                    // The link amount grows by the amount used. For example, an
                                    // existing 50 plus 200 used gives a link of 250.
                                    adjustLinks.get(i).setInvoiceAmount(Utils.roundOffByType(adjustLinks.get(i).getInvoiceAmount() + adjustedAmount, 11));
                                }
                            }
                        }

                        for (int j = 0; j < adjustLinks.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(adjustLinks.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(1);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(adjustLinks.get(j).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(adjustLinks.get(j).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustLinks.get(j).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(adjustLinks.get(j).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
                            linkWithPaymentEntity.setLinkType(adjustLinks.get(j).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                            linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                        }
                    }

                    // The loop stops as soon as nothing remains. Payments with no advance left are
                    // skipped. Each payment used gets a link with a freshly generated key.
                    for (int i = 0; i < paymentAvailable.size(); i++) {
                        if (remainingAmount <= 0) break;

                        PaymentAvailableEntity availablePayment = paymentAvailable.get(i);

                        if (availablePayment.getAdvanceAvailable() > 0) {
                            double currentPaymentAmount = 0;

                            // For example, with 100 remaining and an advance of 150, the link is
                            // 100 and the remaining amount becomes 0. With 100 remaining and an
                            // advance of 40, the link is 40 and 60 carries on to the next payment.
                            if (remainingAmount > availablePayment.getAdvanceAvailable()) {
                                currentPaymentAmount = availablePayment.getAdvanceAvailable();
                                remainingAmount -= availablePayment.getAdvanceAvailable();
                            } else {
                                currentPaymentAmount = remainingAmount;
                                remainingAmount = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(1);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(availablePayment.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(currentPaymentAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(availablePayment.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(sales.getUniqueKeySales());
                            linkWithPaymentEntity.setLinkType(availablePayment.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKClientAccountEntity);
                            linkWithPaymentEntityList2.add(linkWithPaymentEntity);
                        }


                    }
                }
            }
        } else {
//            delete all links
            database.linkWithPaymentDao().delete(linkWithPaymentEntityList);
            // With invoice payment tracking off, every link passed in except type 26 is deleted
            // and nothing is relinked. New payments still get their ledgers, entries and payment
            // rows, but no links.
            database.linkWithPaymentDao().delete(linkWithAdjustPayment);
            new RecordDeleter(application).delete(linkWithPaymentEntityList);
            new RecordDeleter(application).delete(linkWithAdjustPayment);
//            Delete the linked Payments
            deleteLinkedPayments(linkWithAdjustPayment);
        }


//        save all the ledgers, payments, ledger entries and links for a given account
        database.paymentDao().insertPaymentsWithLedgers(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList2, ledgerEntryEntityList);
    }

       /**
        * Makes one charge per account with an amount of 0, then carries over the amount of any
        * existing charge with the same account key. If several charges match, the last one wins.
        * An empty account list gives an empty result.
        */
       private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accounts2) {
        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();

        for (AccountsEntity chargeaccount : accounts2) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(chargeaccount.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0);
            otherChargeEntity.setTransactionType(chargeaccount.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(chargeaccount.getUniqueKeyOfAccount());
            List<OtherChargeEntity> chargeList = otherChargesLiveData.getValue();
            if (chargeList != null && !chargeList.isEmpty()) {
                for (OtherChargeEntity charge : chargeList) {
                    if (charge.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntity.setChargeAmount(charge.getChargeAmount());
                    }
                }
            }
            otherChargeEntityList.add(otherChargeEntity);
        }
        return otherChargeEntityList;
    }

    private void loadChargeAccounts() {
        // The organisation id is read again from preferences with a default of 0, shadowing the
        // field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0l);
        chargeAccountsLiveData.n(database.accountsDao().getAccountsByType(organisationId, 11, 7));
    }

    /**
     * The difference is balance amount minus total amount. When it is positive, the selected
     * payments are filled front to back, each up to its unpaid part. For example, with a
     * difference of 150 and payments (full 100, invoice 0) and (full 200, invoice 50), both
     * invoice amounts become 100. When it is zero or negative, invoice amounts are reduced from
     * the last payment backwards. For example, with a difference of -80 and the last two invoices
     * at 100 and 50, the last becomes 0 and the one before it becomes 70. A difference of exactly
     * 0 leaves everything as it was.
     */
    private void distributeInvoiceAmounts() {
        double totalAmount = getBalanceAmount() - getTotalAmount();
        List<PaymentLinkModel> paymentLinkModelList = getSelectedPaymentsLiveData().getValue();
        if (totalAmount > 0) {
            if (paymentLinkModelList != null) {
                for (int i = 0; i < paymentLinkModelList.size(); i++) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);
                    double pendingPaymentAmount = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (pendingPaymentAmount > 0) {
                        if (pendingPaymentAmount < totalAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + pendingPaymentAmount);
                            totalAmount = totalAmount - pendingPaymentAmount;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + totalAmount);
                            totalAmount = 0;
                        }
                    }
                    // The exact comparison works because totalAmount is set to the literal 0 once
                    // it is used up.
                    if (totalAmount == 0) {
                        break;
                    }
                }
            }
        } else {
            if (paymentLinkModelList != null) {
                for (int i = paymentLinkModelList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);
                    totalAmount = paymentLinkModel.getInvoiceAmount() + totalAmount;
                    if (totalAmount < 0)
                        paymentLinkModel.setInvoiceAmount(0);
                    else {
                        paymentLinkModel.setInvoiceAmount(totalAmount);
                        totalAmount = 0;
                    }
                    if (totalAmount == 0) {
                        break;
                    }
                }
            }
        }
    }
    /**
     * Builds the client's list of advances. The opening balance comes first, but only if it is a
     * credit (type 2) with something left over. Every client payment follows with its amount minus
     * what its links already use. Payment entries are added even when nothing is left. Any
     * exception is logged and reported, and availablePayments is then left unchanged.
     */
    private void loadAvailablePayments(ClientEntity client) {
        try {
//            get all payments of client
            List<String> uniqueKeys = database.paymentDao().getPaymentUniqueKeys(client.getUniqueKeyClient(), 1, organisationId);
            List<PaymentEntity> paymentEntityList1 = new ArrayList<>();
            List<LinkWithPaymentEntity> linkWithPaymentEntityList1 = new ArrayList<>();
//            Get all the payment records in chunks
            // Split the uniqueKeys list into smaller lists of 900 keys
            for (int i = 0; i < uniqueKeys.size(); i += 900) {
                // subList gives a view of at most 900 keys per DAO call. For example, 2,000 keys
                // are fetched as 900, 900 and 200.
                List<String> paymentUniqueKeys = uniqueKeys.subList(i, Math.min(i + 900, uniqueKeys.size()));
                Log.d("SalesActivityViewModel", "run: " + paymentUniqueKeys.size());
                paymentEntityList1.addAll(database.paymentDao().getPaymentsByUniqueKeys(paymentUniqueKeys, organisationId));
                linkWithPaymentEntityList1.addAll(database.linkWithPaymentDao().getLinksByPaymentKeys(paymentUniqueKeys, organisationId));
            }

            List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

            // -----------------OPENING BALANCE AVAILABLE PAYMENT FOR CLIENT ACCOUNT------------------------------------
            String uniqueKeyFKClientAccountEntity = database.accountsDao().getClientAccountUniqueKey(client.getUniqueKeyClient(), organisationId);
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalance(0, uniqueKeyFKClientAccountEntity, organisationId);
            if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
//                if opening balance is credit, then we can link it with payment
                double advanceAmount = openingBalanceEntity.getAmount();
                // Every link on the client account counts as already paid out of the opening
                // balance. For example, an opening balance of 1000 with links of 300 and 200
                // leaves 500 available.
                List<LinkWithPaymentEntity> linkWithOpeningBalancelist = new ArrayList<>(database.linkWithPaymentDao().getLinksByAccount(uniqueKeyFKClientAccountEntity, organisationId));
                double alreadyPaidToOthers = 0;
                for (int i = 0; i < linkWithOpeningBalancelist.size(); i++) {
                    alreadyPaidToOthers = alreadyPaidToOthers + linkWithOpeningBalancelist.get(i).getAmount();
                }
                advanceAmount = advanceAmount - alreadyPaidToOthers;
                if (advanceAmount > 0) {
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    // The opening balance entry has no payment, account or ledger key, so empty
                    // strings stand in for all three.
                    paymentAvailableEntity.setUniqueKeyPayment("");
                    paymentAvailableEntity.setAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                    paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount, 11));
                    paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyPaidToOthers, 11));
                    paymentAvailableEntity.setCrDrType(1);
                    paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                    paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                    paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0l));
                    paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount("");
                    paymentAvailableEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger("");
                    paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                    paymentAvailableEntity.setLinkType(1);
                    paymentAvailableEntities.add(paymentAvailableEntity);
                }
            }
            // -----------------END OF> OPENING BALANCE AVAILABLE PAYMENT FOR CLIENT ACCOUNT------------------------------------
            for (int i = 0; i < paymentEntityList1.size(); i++) {
                PaymentEntity paymentEntity = paymentEntityList1.get(i);
                double advanceAmount = paymentEntity.getAmount();

                List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                double alreadyPaidToOthers = 0;
                // Links are matched to payments by payment key, so every payment scans the full
                // link list.
                for (int j = 0; j < linkWithPaymentEntityList1.size(); j++) {
                    if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList1.get(j).getUniqueKeyFKPaymentEntity())) {
                        alreadyPaidToOthers = alreadyPaidToOthers + linkWithPaymentEntityList1.get(j).getAmount();
                        linkWithPaymentEntities.add(linkWithPaymentEntityList1.get(j));
                    }
                }
                // For example, a payment of 500 with links of 200 and 100 shows 300 already paid
                // to others and 200 available.
                advanceAmount = advanceAmount - alreadyPaidToOthers;
                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount, 11));
                paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyPaidToOthers, 11));
                paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                paymentAvailableEntity.setAvailablePaymentLink(linkWithPaymentEntities);
                paymentAvailableEntities.add(paymentAvailableEntity);
            }

            availablePayments.n(paymentAvailableEntities);

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

}
