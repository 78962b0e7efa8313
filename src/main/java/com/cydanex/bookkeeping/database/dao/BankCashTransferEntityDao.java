/*
 * Declares persistence for BankCashTransferEntity records and lookups that tie them to ledger
 * keys. A transfer can be read by its own unique key, by its ledger key, or by type together with
 * from and to account keys, and removed by one or several ledger keys. For sync it returns pending
 * transfers with their related data, the last modified date as a String, and LiveData events, and
 * it records a sync Date per key.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FundTransferAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;

import java.util.Date;
import java.util.List;

public interface BankCashTransferEntityDao {
    long insertBankCashTransferEntity(BankCashTransferEntity bankCashTransferEntity);

    void updateBankCashTransferEntity(BankCashTransferEntity bankCashTransferEntity);

    /**
     * Takes the transfer type first and then the from and to account keys, and returns joined
     * TransferPaymentAccountEntity rows rather than plain transfers.
     */
    List<TransferPaymentAccountEntity> getTransferAccountEntity(int transferType , String fromAccountKey, String toAccountKey);

    BankCashTransferEntity getTransferAccountEntityByFKLegder(String ledgerKey);

    BankCashTransferEntity getTransferEntityByLedgerId(String id);

    /**
     * Both delete overloads return an int, unlike the void update methods; the list form takes
     * several ledger keys in one call.
     */
    int deleteBankCashTransferByLedgerUniqueId(List<String> ledgerUniqueId);

    int deleteBankCashTransferByLedgerUniqueId(String ledgerUniqueId);

    BankCashTransferEntity getTransferAccountEntityByUniqueKey(String uniquId);

    List<FundTransferAllData> getAllNewTransfersDataByPushFlag(long organisationId, int active);

    LiveData<Long> getCashBankTransferEvent(long organisationId);

    void updateOrganisationId(long organisationId);

    String getLastModifiedDateFromDb(long organisationId);

    void updateTransferSyncStatus(String uniqueKey, Date syncDate);

    List<BankCashTransferEntity> getAllCashBankTransfer();

    /**
     * Maps a list of transfer ids to a list of ledger strings, the same type the list form of
     * deleteBankCashTransferByLedgerUniqueId accepts.
     */
    List<String> getAllLedgerListByBankCashTransferId(List<String> bankCashTransferId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Keys of the organisation's transfers whose number or narration contains the filter text. */
    LiveData<List<String>> getTransferKeys(String filter, long orgId);
}
