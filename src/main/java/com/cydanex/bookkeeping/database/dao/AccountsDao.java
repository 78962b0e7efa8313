package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountOpeningEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.Date;
import java.util.List;

/**
 * Account queries and updates. Most reads are scoped by organisation id. Where the same name has a
 * single-value form and a List form, the single form yields only one row even when several match.
 */
public interface AccountsDao {

    long insert(AccountsEntity accountsEntity);

    void updateOrganisationId(long organisationId);

    /**
     * This is the batch form of insert and returns a long array instead of a single long.
     */
    long[] insertAll(List<AccountsEntity> accountsEntity);

    void update(AccountsEntity accountsEntity);

    AccountsEntity getAccountsEntity(String accountUniqueKey);

    List<AccountsEntity> getAccountList(long organisationId);

    /**
     * This returns a single entity, so only one of several matching rows reaches the caller.
     */
    AccountsEntity getRevenueAccountType(long accountType);

    AccountsEntity getAccountByAccountUniqueKey(String accountUniqueKey);

    AccountsEntity getAccountsEntityByUniqueKeyAccount(String accountUniqueKey);

    List<AccountsEntity> getAccountByName(String accountUniqueKey);

    List<AccountsEntity> getAccountListByType(long organisationId, List<Integer> accountType);

    List<AccountsEntity> getOtherChargeAccountsEntityByAccountType(long organisationId, int accountType, String systemAccount);

    /**
     * The int overload returns one entity. The List overload returns every account of the listed
     * types.
     */
    AccountsEntity getAccountEntityByAccountType(long organisationId, int accountType);

    /**
     * LiveData holds no value until its first load, then re-delivers whenever the observed data
     * changes.
     */
    LiveData<List<AccountsEntity>> getAccountEntityByAccountTypeLiveData(long organisationId, List<Integer> accountType);

    List<AccountsEntity> getAccountEntityByAccountType(long organisationId, List<Integer> accountType);

    AccountsEntity getAccountEntityBySystemAccount(long organisationId, String systemAccount);

    List<AccountsEntity> getAccountsEntityBySystemAccount(long organisationId, String systemAccount);

    LiveData<AccountsEntity> getAccountBySystemAccountLiveData(long organisationId, String systemAccount);

    LiveData<AccountsEntity> getAccountEntityByTypeLiveData(long organisationId, int accountType);

    String getAccountUniqueKeyByClientId(String clientId);

    AccountsEntity getAccountsEntityByClientId(String clientId);

    LiveData<List<AccountsEntity>> getLiveAccountsListByAccountType(long organisationId, int accountType);

    /**
     * These return primitives, so a missing row cannot be signalled with null.
     */
    int getAccountTypeByAccountType(String accountType);

    String getAccountName(String accountType);

    String getAccountNameByAccountId(String accountType);

    int getAccountRecordCount(int accountType);

    int getSystemAccountRecordCount(String accountType);

    /**
     * Overloaded on a String and on a List. Pass the List to flag many accounts in one call.
     */
    void updatePushFlag(String accountUniqueKey);

    void updatePushFlag(List<String> accountUniqueKey);

    int deleteAccount(String accountUniqueKey);

    String getClientUniqueKeyByAccountId(String accountUniqueKey);

    List<String> getUniqueKeyClientByAccountList(List<String> accountUniqueKey);

    List<AccountsEntity> getTaxByTaxType(long organisationId, int accountType);

    List<AccountsEntity> getAccountsEntityByAccountType(long organisationId, int systemAccount);

    List<AccountsEntity> getBankAndCashEntity(long organisationId, int accountType, int accountCash);

    AccountsEntity getAccountEntityByAccountUniqueKey(String fromAccountKey);

    List<AccountsEntity> getAccountEntityByUniqueKey(List<String> fromAccountKey);

    AccountsEntity getAccountEntityByUniqueKey(String fromAccountKey);

    LiveData<List<AccountsEntity>> getClientAccountByType(long organisationId, int clientAccount);

    AccountsEntity getAllClientAccountsEntity(String accountUniqueKey);

    List<AccountsEntity> getUnclaimableAccountEntityList();

    List<AccountAllData> getAccountDetailForSync(long organisationId, int accountType);

    List<AccountsEntity> getSaleTaxAccountList(long organisationId);

    List<AccountsEntity> getPurchaseTaxAccountList(long organisationId);

    List<AccountsEntity> getSalesReturnAccountsEntityAccountType(long organisationId, int accountUniqueKey);

    List<AccountListModel> getAllAccountListOpeningBalance(long organisationId);

    /**
     * The query string is passed through as an argument. The organisation id still limits the
     * result.
     */
    List<AccountListModel> getAllAccountListWithClosingAndAmountBalance(long organisationId, String query);

    LiveData<List<AccountListModel>> getAllAccountListWithClosingAndAmountBalanceLiveData(long organisationId, String query);

    /** The same list with the ledgers dated before bookKeepingStartDate left out (null: none left out). */
    LiveData<List<AccountListModel>> getAllAccountListWithClosingAndAmountBalanceLiveData(long organisationId, String query, Date bookKeepingStartDate);

    AccountListModel getAllAccountWithClosingAndAmountBalance(String accountUniqueKey);

    LiveData<List<AccountListModel>> getAllAccountListWithClosingAmount(long organisationId);

    List<AccountListModel> getAllAccountListWithClosingOpeningAmount(long organisationId);

    List<AccountListModel> getAllAccountListWithClosingAmountByType(long organisationId, List<Integer> accountType, String query);

    List<AccountOpeningEntity> getAllAccountOpeningList(long organisationId);

    List<AccountOpeningEntity> getConflictedAccountsOld();

    AccountsEntity getAccuntByClientUniqueKey(String clientKey);

    List<AccountsEntity> getTaxList(long organisationId, int taxType);

    List<TaxAccountDetailEntity> getTaxTypeDetailList(long organisationId, int taxType);

    List<AccountsEntity> getTaxPurchaseTrueFalseList(long organisationId, int taxType, boolean value);


    LiveData<List<TaxAccountDetailEntity>> getTaxAccountDetailList(long organisationId);

    LiveData<List<TaxAccountDetailEntity>> getTaxTypeDetailListLiveData(long organisationId, int taxType);


    LiveData<List<AccountTaxLedgerEntity>> getPurchaseTaxList(int taxType);

    LiveData<List<AccountTaxLedgerEntity>> getSalesTaxList(int taxType);

    /**
     * This records a Date, while the last-modified read below returns a String, so callers convert
     * between the two.
     */
    void updateAccountSyncStatus(String accountUniqueKey, Date syncDate);

    /**
     * The date comes back as text, not a Date, and has to be parsed before it can be compared.
     */
    String getLastModifiedDateFromDb(long organisationId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /**
     * Sets the push flag of the default accounts, e.g. 2 to send them again after a change of the
     * book-keeping start date.
     */
    void updateDefaultAccount(int pushFlag);

    /**
     * Removes the accounts made while registration was skipped (organisation 0), once the user
     * signs in to an organisation of the server.
     */
    void deleteSkipAccount();

    /**
     * Sets an account's default mark, name and push flag by its unique key.
     */
    void updateAccount(int isDefault, String nameOfAccount, int pushFlag, String uniqueKeyOfAccount);

    /** The organisation's account with this name (any case) other than the given one, or null. */
    AccountsEntity getOtherAccountWithName(String nameOfAccount, String uniqueKeyOfAccount, long orgId);

    /** Sets an account's push flag and enable mark by its unique key. */
    void updatePushFlagAndEnable(String uniqueKeyOfAccount, int pushFlag, int enable);

    /** The accounts of these keys with their details, for the rejected-sync report. */
    List<AccountAllData> getAccountDataByUniqueKeys(List<String> uniqueKeys);

    /** Every account with its details, for the rejected-sync report. */
    List<AccountAllData> getAccountDataList();

    /** The organisation's accounts with a tax row of this taxType whose account enable flag is enable. */
    List<TaxAccountDetailEntity> getTaxGroupAccountDetails(long orgId, int enable, int taxType);

    /** The organisation's accounts, as getAccountList, observed while the accounts change. */
    LiveData<List<AccountsEntity>> getAccountsLive(long organisationId);

    /** Sets this push flag on every account that has an opening balance entry. */
    void resetOpeningBalance(int pushFlag);
}
