package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.PaymentModel;
import java.util.Date;
import java.util.List;

/**
 * Data access for the Payment tables; Room's PaymentDao_Impl implements it.
 */
public interface PaymentDao {

    long insert(PaymentEntity paymentEntity);
    void insert(List<PaymentEntity> paymentEntity);
    void insertAllPaymentEntry(List<PaymentEntity> paymentEntity, List<LedgerEntity> ledgerEntities, List<LinkWithPaymentEntity> linkWithPaymentEntities, List<LedgerEntryEntity> ledgerEntryEntities);
    void update(PaymentEntity paymentEntity);
    void deletePaymentByUniqueKey(String uniqueKey);
    void deletePaymentByUniqueKeyAndFKLedger(String uniqueKeyPayment, String uniqueKeyFKledger);
    int updatePaymentReceiptDetails(String receiptN, String uniqueKPayment);
    void updateClientUniqueKeyForExpense(String uniqueKCustomer, String uniqueKPayment);
    void deletePaymentByOtherUniqueKey(String otherUniqueKey);
    void deletePaymentByOtherUniqueKeyAndFKLedger(String otherUniqueKey, String uniqueLedgerKey);
    void deletePaymentByOtherUniqueKeyAndClient(String otherUniqueKey, String uniqueKeyClient);
    void updatePaymentSyncStatus(String payment_unique_key, Date serverModifiedDate);
    void updateOrganisationId(long organisationId);
    List<PaymentEntity> getListPaymentEntity(String otherUniqueKey);
    List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeId( String key);
    List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeIdAndClient(String otherUniqueKeyFK, String uniqueKeyClient);
    PaymentEntity getPaymentUniqueKeyPayment(String uniqueKeyPayment);
    PaymentEntity getPaymentUniqueKeyPaymentAndFKLedger(String uniqueKeyPayment, String uniqueKeyFKLedger);
    List<PaymentClientEntity> getPaymentWithClientList(int enable, int crDrType, String startDate, String endDate);
    List<PaymentClientEntity> getPaymentWithClientListDetails(int enable, int crDrType);
    double getSumOfPaymentCrDrEntity(String fromDate, String toDate, int pcrDrType);
    double getSumOfpaymentCrDrBeforeDate(Date toDate, int pcrDrType);
    List<PaymentEntity> getAllPaymentList();
    List<PaymentEntity> getAllOrderedPaymentList(List<String> keyList);
    List<PaymentEntity> getAllListByOtherUniqueKey(List<String> list);
    List<PaymentEntity> getPaymentsByClient(String uniqueKeyClient);
    PaymentAccountEntity getPaymentAccountUniqueKeyPayment(String uniqueKeyPayment);
    List<String> getAvailablePaymentList(String uniqueKeyClient, int crDrType);
    List<String> getAvailablePaymentList(List<Integer> clientTypes);
    List<PaymentEntity> getPaymentByUniqueKeyPayments(List<String> uniqueKeyPayment);
    List<PaymentAccountEntity> getPaymentByUniqueKeyPaymentsAccount( List<String> paymentList);
    List<String> getAvailableAdvanceClientList(int advance);
    double getTotalPaymentAmountByClient(String uniqueKey);
    PaymentEntity getPaymentByOtherUniqueKey(String otherUniqueKeyFK);
    PaymentEntity getPaymentByOtherUniqueKeyAndFKLedger(String otherUniqueKeyFK, String FKLedger);
    List<PaymentEntity> getPaymentListByOtherUniqueKey(String otherUniqueKeyFK);
    List<PaymentModel> getAllPaymentDrCrGroupByDate(Date startDate, Date endDate);
    List<PaymentClientEntity> getAllPaymentWithAccount(long orgId);
    List<String> getAllLedgerListByPaymentId(List<String> uniqueKeyPayment);
    PaymentEntity getPaymentByLedgerId(String uniqueKeyFKLedger);
    List<String> getListPaymentUniqueList(String uniqueKeyFK);
    List<PaymentAllData> getAllNewPaymentDataByPushFlag(long orgId, int limit);
    String getLastModifiedDateFromDb(long orgId);
    List<String> getPaymentReceiveUnMappedAvailable();
    List<String> getPaymentGivenUnMappedAvailable();
    void deletePaymentByUniqueKey(List<String> listUniqueKey);
    void deletePaymentByUniqueKeyAndFKLedger(List<String> listUniqueKey, String ledgerUniqueKey);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every row stored under the payment key (more than one when the key was duplicated). */
    List<PaymentEntity> getPaymentsByUniqueKey(String uniqueKeyPayment);

    /** The organisation's payments whose key more than one row holds. */
    List<PaymentEntity> getPaymentsWithDuplicateKeys(long orgId);

    /** The payments of these keys with their ledgers, for the rejected-sync report. */
    List<PaymentAllData> getPaymentDataByUniqueKeys(List<String> uniqueKeys);

    /** Every payment with its ledgers, for the rejected-sync report. */
    List<PaymentAllData> getPaymentDataList();

    /** The rows of this payment key while more than one row holds it (a duplicate payment not yet mended), else none. */
    List<PaymentAllData> findPaymentRecordsByUniqueKey(String uniqueKeyPayment);

    /** The keys of the entities that this client's payments of this credit/debit type belong to. */
    List<String> getOtherEntityKeysForClient(String uniqueKeyClient, int crDrType, long orgId);

    /** How many payments of this type (1 received, 2 given) the organisation has. */
    int getPaymentCount(int crDrType, long orgId);

    /**
     * One page of the payment list of this type in the date range, from the book start on: sort 0 by date, 1 by
     * client, 2 by amount; filter 1 keeps one client's payments (filterValue its key); offset rows skipped.
     */
    List<PaymentClientEntity> getPaymentsPage(int enable, int crDrType, Date startDate, Date endDate, Date bookStartDate, int offset, int sortType, int orderType, int filterType, String filterValue, long orgId);
}
