/*
 * Declares storage operations for financial years. It combines fixed lookups by name, date range
 * and company with raw-query methods whose SQL the caller builds and passes in.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;

import java.util.Date;
import java.util.List;

/**
 * Data access for financial years.
 */
public interface FinancialYearDao {

    /**
     * The returned Cursor belongs to the caller, who must close it after reading.
     */
    Cursor findCursorByDate(Date date, long companyId);

    List<FinancialYearEntity> findByQuery(SupportSQLiteQuery query);

    LiveData<List<FinancialYearEntity>> observeByQuery(SupportSQLiteQuery query);

    /**
     * Runs a caller-built SimpleSQLiteQuery and returns an int, unlike findByQuery, which returns
     * entities.
     */
    int applyUpdate(SimpleSQLiteQuery query);

    FinancialYearEntity findByName(String name, long companyId);

    /**
     * The range bounds arrive as Strings, unlike the Date taken by countByDate, so the caller
     * picks their text format.
     */
    List<FinancialYearEntity> findByRange(String startDate, String endDate, long companyId);

    List<FinancialYearEntity> findByLedger(long companyId);

    void insertAll(List<FinancialYearEntity> financialYearEntities);

    void updateAll(List<FinancialYearEntity> financialYearEntities);

    void delete();

    void deleteById(long financialId);

    void deleteAll();

    int countByDate(Date date, long companyId);

    long countAll();
}
