/*
 * Declares the storage operations for ledger accounts. These cover inserts, updates and deletes of
 * AccountsEntity rows, lookups by id, name, code, type, flag and company, and read queries that
 * return joined shapes such as AccountListModel, TaxAccountDetailEntity, AccountTaxLedgerEntity
 * and AccountAllData. Methods returning LiveData push results to active observers, while the
 * plain-return variants hand a value straight back to the caller. The interface keeps no state, so
 * every call carries its own keys, and many calls are scoped by a company id.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.Date;
import java.util.List;

/**
 * Data access for ledger accounts.
 */
public interface AccountDao {

    /**
     * Batch counterpart of insertAccount: it takes the whole list in one call and returns a long
     * array instead of a single long.
     */
    long[] insertAll(List<AccountsEntity> accountList);

    long insertAccount(AccountsEntity account);

    void updateAccount(AccountsEntity account);

    /**
     * Takes a numeric id, while deleteByIds takes ids as strings, so callers holding numeric ids
     * must convert them before a batch delete.
     */
    void deleteById(long id);

    void deleteByIds(List<String> ids);

    /**
     * Takes no key at all; unlike deleteById and deleteByIds, nothing in the signature narrows
     * which rows it reaches.
     */
    void delete();

    /**
     * Observable form of the model lookup, with the Date as part of the key; the LiveData delivers
     * each new result to active observers instead of returning once.
     */
    LiveData<List<AccountListModel>> observeModelsByName(long companyId, String name, Date date);

    AccountListModel findModelByName(String name, long company);

    List<AccountListModel> findModelsForDate(long code, Date date);

    List<AccountListModel> findLedgerModelsForDate(long companyId, Date date);

    List<AccountListModel> findModelsByRange(long companyId, Date startDate, Date endDate);

    List<AccountsEntity> findByLedger(long id, int type, int flag);

    LiveData<List<AccountsEntity>> observeTaxByType(long id, int type);

    List<AccountsEntity> findTaxByType(long id, int type);

    List<AccountsEntity> findByLedgerId(long id, int flag);

    AccountsEntity findOneByLedger(long id, int flag);

    LiveData<AccountsEntity> observeByYearAndName(long company, String name);

    AccountsEntity findByYear(long id);

    AccountsEntity findByYearAndCode(long id, int type, int flag);

    AccountsEntity findOneByYearAndName(long company, String name);

    String findCode(String type, long companyId);

    AccountsEntity findOneByCode(String code, long companyId);

    List<AccountsEntity> findAllByYear(long year);

    List<AccountsEntity> findAllByCompany(long companyId);

    List<AccountsEntity> getAccounts(long companyId);

    List<AccountsEntity> getAccountList(long companyId);

    AccountsEntity findByName(String name, long company);

    int countByCodeAndType(String code, int type, int flag);

    List<AccountsEntity> findByCategoryList(long company, int category, String name);

    LiveData<List<AccountsEntity>> observeAllByYear(long company);

    LiveData<List<AccountsEntity>> observeAllAccounts(long company);

    String findNameById(long id);

    String findCodeById(long id, String fId);

    List<String> getAccountIds(long id);

    AccountsEntity findOneByName(String name, long company);

    AccountsEntity findByCodeAndYear(String code, long company);

    AccountsEntity findByNameAndCode(String name, String code, long companyId);

    AccountsEntity findByNumber(String name, long cp);

    AccountsEntity findByNumberAndYear(String name, long cp);

    AccountsEntity findAccountByName(String name, long companyId);

    AccountsEntity findAccountByCode(String code, long companyId);

    /**
     * The flag here is a boolean, whereas findByLedger, findByLedgerId and findByYearAndCode take
     * an int flag, so the two kinds of flag are not interchangeable at call sites.
     */
    List<AccountsEntity> findByYearTypeFlag(long companyId, int type, boolean flag);

    List<AccountsEntity> findAllByType(long companyId, int type);

    List<AccountsEntity> findByNames(List<String> names, long companyId);

    List<AccountsEntity> findAllLedgers(long companyId);

    /**
     * Ids are Integer values here and in findByYearAndIds and observeByIds, while the company key
     * stays a long.
     */
    List<AccountsEntity> findByIds(long companyId, List<Integer> ids);

    List<AccountsEntity> findByYearAndIds(long companyId, List<Integer> ids);

    LiveData<List<AccountsEntity>> observeByIds(long companyId, List<Integer> ids);

    List<AccountsEntity> findByYearAndKind(long id, int type);

    List<AccountListModel> findModelsByFilter(long id, List<Integer> category, String name, Date edt);

    /**
     * Takes a caller-chosen limit alongside the flag, while observeTaxDetails takes only the id.
     */
    List<TaxAccountDetailEntity> findTaxDetails(long id, int limit, int flag);

    LiveData<List<TaxAccountDetailEntity>> observeTaxDetails(long id);

    List<TaxAccountDetailEntity> findTaxByYear(long id, int type);

    List<TaxAccountDetailEntity> findTaxDetailsByType(long id, int type);

    LiveData<List<TaxAccountDetailEntity>> observeTaxByYear(long id, int type);

    LiveData<List<AccountTaxLedgerEntity>> observeLedgers(int type, long companyId);

    LiveData<List<AccountTaxLedgerEntity>> observeTaxLedgers(int type, long companyId);

    void deleteByType(int type);

    void updateAccountFields(int type, String code, int flag, String name);

    void updateFlags(String code, int flag, int type);

    /**
     * Addresses the row by a String id plus a company id, whereas updateDateByCode uses the code
     * alone with no company key.
     */
    void updateDate(String id, Date date, long companyId);

    void updateDateByCode(String code, Date date);

    void deleteByName(String accountName);

    void deleteAllAccounts();

    long countAll();

    int countByName(String name, long companyId);

    int countByCode(String code);

    int countByType(int type, long companyId);

    List<AccountAllData> findAllForType(int category);

    List<AccountAllData> findAllWithDetails(int type);

    List<AccountAllData> findAllDetails(String id);

    List<AccountAllData> findAllDetailsByIds(List<String> ids);

    List<AccountAllData> findAllData();

    /**
     * Returns the ledger as a String rather than an entity, keyed by a name and an account id.
     */
    String findLedgerByName(String name, long accountId);

    String findLedgerNameById(String id, long year);
}
