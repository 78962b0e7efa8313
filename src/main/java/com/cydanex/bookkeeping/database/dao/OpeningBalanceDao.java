package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;

import java.util.Date;
import java.util.List;

public interface OpeningBalanceDao {

    long insert(OpeningBalanceEntity openingBalanceEntity);

    void insert(List<OpeningBalanceEntity> openingBalanceEntities);

    void update(OpeningBalanceEntity openingBalanceEntity);

    void update(List<OpeningBalanceEntity> openingBalanceEntities);

    void deleteOpeningBalance(OpeningBalanceEntity openingBalanceEntity);

    void deleteOpeningBalance(List<OpeningBalanceEntity> openingBalanceEntities);

    /**
     * Keyed by transaction type plus account key; the UnderDate variant narrows this by an opening
     * date.
     */
    OpeningBalanceEntity getOpeningBalanceEntity(int transactionType, String uniqueKeyAccount);

    OpeningBalanceEntity getOpeningBalanceEntityUnderDate(int transactionType, String uniqueKeyAccount, Date openingDate);

    List<OpeningBalanceEntity> getAllOpeningBalanceEntity();

    void updateOpeningBalanceSyncStatus(String uniqueKeyAccount);

    int deleteOpeningBalanceByUniqueKeyAccount(String noteUniqueKey);

    List<OpeningBalanceClientEntity> getOpeningBalanceByClientType(int customerVendorType);

    void updateAllOpeningDate(Date openingDate);

    /**
     * Date bounds are Strings, not Date, so their text format must match the stored one.
     */
    double getOpeningBalanceByAccountIdByDate(String accountId, int trasactionType, String toDate);

    /**
     * The argument order is toDate, then fromDate; swapping them compiles fine.
     */
    double getOpeningBalanceByAccountType(int accountType, int trasactionType, String toDate, String fromDate);

    double getOpeningBalanceByAccountAndTaxType(int accountType, int taxType, int trasactionType, String toDate, String fromDate);

    /**
     * Overloaded: this one is limited by a date range, the one below has no date bounds.
     */
    double getOpeningBalanceByAccountId(List<String> accountIds, int trasactionType,String toDate, String fromDate);

    List<OpeningBalanceEntity> getCashBankOpeningBalanceEntity();

    List<OpeningBalanceEntity> getCashBankOpeningBalanceEntityByAccountIds(List<String> bankId);


    double getDebitTotalAmount(String uniqueKeyAccount);

    double getCreditTotalAmount(String uniqueKeyAccount);

    double getOpeningBalanceByAccountKey(String accountKey,int transactionType);

    double getOpeningBalanceByAccountId(List<String> accountIds, int trasactionType);

    OpeningBalanceEntity getOpeningBalanceByClientUniqueKey(String clientIds);

    /** Sets the push flag and enable mark of an account's opening balance, by the account's key. */
    void updatePushFlagAndEnable(String uniqueKeyAccountEntity, int pushFlag, int enable);

    /**
     * The organisation's records dated before the bookkeeping start, one row each with
     * uniqueKeyTransaction, transactionNo, transactionDate, transactionAmount and transactionType
     * (1 product opening stock, 2 opening balance, 3 sale, 4 sales return, 5 purchase, 6 purchase
     * return, 7 stock count, 8 expense, 9 other income, 10 capital transaction, 11 payment, 12-14
     * tax entries, 15 journal, 16 sale order, 17 purchase order, 18 estimate, 19 transfer, 20
     * inventory loss), by type then date.
     */
    Cursor getPreBookOpeningRecords(Date bookStartDate, long orgId);

    /** Moves the opening entries dated before the bookkeeping start onto it, marked for push. */
    void resetOpeningEntries(Date bookStartDate);
}
