/*
 * Declares ledger-entry queries and writes. Reads take account or ledger keys, single or as lists,
 * plus date bounds, mostly as strings. Results come back as entities, joined ledger and account
 * rows, debit-credit rows, tax-wise rows, profit and loss rows, or primitive double sums. Writes
 * insert, update and delete entries, and one method returns a LiveData stream keyed by account id.
 * Flags arrive as ints in most signatures and as a boolean in a few, so callers must pass the type
 * each method declares.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxWiseLedgerData;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.Date;
import java.util.List;

public interface LedgerEntryDao {
    /**
     * The debit flag is an int, not a boolean.
     */
    LedgerEntryEntity getLedgerEntryByUniqueKeyAccount(int isDebit, String uniqueKey);

    /**
     * A list of keys is matched here, with int debit and default flags.
     */
    List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountIds(int isDebit, List<String> uniqueId, int isDefault);

    /**
     * This no-argument overload takes no filter at all; the next one narrows by account id and a
     * string date range.
     */
    List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountId();

    List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountId(String uniqueId, String startDate, String endDate);

    List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccountIdsOlddddddddd(int isDebit, List<String> uniqueId);

    List<LedgerEntryEntityDrCrModel> getAllPaymentDrCrGroupByDate(String startDate, String endDate, List<String> accEntityIdIn, int status);

    /**
     * The fiscal year is a String here and in getAllSalesLedgerList, while later sums take it as
     * an int fyId or fiscalYearId.
     */
    List<TaxWiseLedgerData> getAllPurchaseLedgerList(String startDate, String endDate, int status, String fiscalYear);

    List<TaxWiseLedgerData> getAllSalesLedgerList(String startDate, String endDate, int status, String fiscalYear);

    List<ProfitAndLossEntityNew> getExpenseDiscLedgerList(long organisationId, int status, String startDate, String endDate);

    /**
     * This variant takes only startDate as its single bound, unlike getExpenseDiscLedgerList with
     * its start and end pair.
     */
    List<ProfitAndLossEntityNew> getExpenseDiscLedgerListBefore(long organisationId, int status, String startDate);

    List<ProfitAndLossEntityNew> getOtherExpenseLedgerList(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getOtherIncomeLedgerList(long organisationId, String startDate, String endDate);

    List<LedgerEntryEntity> getLedgerEntrAccountIds(int status, List<String> uniqueKeyId);

    LedgerEntryEntity getLedgerEntryEntityByUniqueKeyLedgerType(String uniqueKey, int isDebit);

    List<LedgerEntryEntity> getLedgerEntryEntityListByUniqueKeyLedgerType(String uniqueKey, int isDebit);

    List<LedgerEntryEntity> getLedgerEntryListByUniqueKeyAccount(int status, String uniqueKey);

    List<DrCrEntity> getLedgerEntryEntityListByUniqueKeyLedger(int status, String uniqueKey);

    /**
     * isDefault is a boolean here and in getProfitLossSaleReturnReportData, but an int in
     * getLedgerEntryEntityByLedgerAccountIds and two getSumOfLedgerEntryEntityByDate overloads.
     */
    List<ProfitLossReportEntity> getProfitLossReportData(long organisationId, String startDate, String endDate, int status, boolean isDefault);

    List<LedgerEntryEntity> getLedgerEntryEntityByLedgerId(String uniqueKey);

    List<LedgerEntryEntity> getLedgerEntryEntityByLedgerIds(int status, List<String> uniqueKeys);

    void deleteAllLedgerEntryByLedgerId(String uniqueKeyLedger);

    /**
     * These overloads take one ledger key or a list of keys.
     */
    void deleteAllLedgerEntryByLedgerId(List<String> uniqueKeyLedger);

    /**
     * The LiveData carries a list of strings for one account, not entities.
     */
    LiveData<List<String>> getLedgerEntryEventByAccount(String accountId);

    List<ProfitAndLossEntityNew> getSaleLedgerListGroupBySale(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByReturn(long organisationId, String startDate, String endDate);

    List<ProfitLossReportEntity> getProfitLossSaleReturnReportData(long organisationId, String startDate, String endDate, int status, boolean isDefault);


    List<ProfitAndLossEntityNew> getPurchaseLedgerUnmanagedAmount(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getPurchaseLedgerUnmanagedAmountBeforeDate(long organisationId, String startDate);

    /**
     * There are three overloads with different scopes: dates and status only, an int orgId with an
     * isDefault flag, or a list of account ids with an isDefault flag. Each returns a primitive
     * double, so a value must come back even when nothing matches.
     */
    double getSumOfLedgerEntryEntityByDate(String startDateOld, String endDateOld, int status);

    double getSumOfLedgerEntryEntityByDate(int status, int orgId, String startDateOld, String endDateOld, int isDefault);

    double getSumOfLedgerEntryEntityByDate(int status, List<String> accountsIds, String startDateOld, String endDateOld, int isDefault);

    double getSumOfLedgerEntryEntityPreviousYear(int status, String startDateNew, String endDateNew, int fyId);

    double getSumOfLedgerEntrySystemAccountByDateBefore(int status, String accEntityId, String endDate, int fyId);

    List<ProfitAndLossEntityNew> getSaleLedgerListGroupByClient(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByClient(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getSaleLedgerListGroupByProduct(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByProduct(long organisationId, String startDate, String endDate);

    List<ProfitAndLossEntityNew> getPurchaseLedgerListGroupByProductWithTax(long orgId, String startDate, String endDate, boolean isDefault);

    List<ProfitAndLossEntityNew> getPurchaseLedgerListGroupByProductWithTaxBefore(long orgId, String startDate, boolean isDefault);

    double getSumOfLedgerEntryEntityByDateBefore(int status, int orgId, String toDate, int type);

    /**
     * This overload sums over a list of account ids instead of an int orgId, both bounded by a
     * single toDate.
     */
    double getSumOfLedgerEntryEntityByDateBefore(int status, List<String> accountIds, String toDate, int type);

    double getSumOfLedgerEntryEntityClintByDateBefore(int status, String toDate, int type);

    double getSumOfLedgerEntryEntityTaxOutputByDate(int status, int orgId, String fromDate, String toDate, int type);

    double getSumOfLedgerEntryEntityTaxInputCreditByDate(int status, int orgId, String fromDate, String toDate, int fiscalYearId);

    double getSumOfTaxTypeLedgerEntryEntityByDate(int status, String fromDate, String toDate, String reverseCharge, int orgId, int fiscalYearId);

    double getSumOfLedgerEntryEntitySystemAccountByDate(int type, String accountId, String fromDate, String toDate, int status);


    /**
     * This overload and the next take no dates, only status, scope and type.
     */
    double getSumOfAllLedgerEntryEntity(int status, List<String> accountIds, int type);

    double getSumOfAllLedgerEntryEntity(int status, int orgId, int type);


    /**
     * It returns a long count for one account id.
     */
    long getAccountTransactionCountByAccountId(String accountId);

    /**
     * The list insert returns nothing, while the single-entity insert below returns a long.
     */
    void insertLedgerEntry(List<LedgerEntryEntity> liveData);

    long insertLedgerEntry(LedgerEntryEntity liveData);

    void update(LedgerEntryEntity LedgerEntryEntity);

    void deleteLedgerEntry(LedgerEntryEntity liveData);

    void deleteLedgerEntry(List<LedgerEntryEntity> liveData);

    void updateOrganisationId(long newOrgId);

    /**
     * Range bounds are strings, but the book-keeping start is a Date, with the organisation id
     * last.
     */
    List<LedgerEntryLedgerEntityAccountModel> getTransferEntries(String accountId, String startDate, String endDate, Date bookKeepingStartDate, long orgId);

    /**
     * This is the list overload of getLedgerEntryEntityListByUniqueKeyLedger above, taking the
     * same status and returning DrCrEntity rows.
     */
    List<DrCrEntity> getLedgerEntryEntityListByUniqueKeyLedger(int status, List<String> uniqueKeys);

    /** The given accounts' own active entries of ledgers dated before dateFrom (yyyy-MM-dd). */
    List<LedgerEntryEntityAccountModel> getPreviousLedgerEntries(List<String> accountIds, String dateFrom, long orgId);
}
