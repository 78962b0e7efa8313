package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c0.a_2;
import c0.j_2;

import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;

import java.util.Date;
import java.util.List;

/**
 * Data access for financial years.
 */
public interface FinancialYearDao {

    /**
     * The caller owns the returned Cursor and must close it after reading, or its database
     * resources stay held.
     */
    Cursor findCursorByDate(Date date, long companyId);

    List<FinancialYearEntity> findByQuery(j_2 query);

    /**
     * Calling getValue() before the first result arrives returns null, so read the list through an
     * observer.
     */
    LiveData<List<FinancialYearEntity>> observeByQuery(j_2 query);

    int applyUpdate(a_2 query);

    FinancialYearEntity findByName(String name, long companyId);

    List<FinancialYearEntity> findFinancialYearsByRange(String startDate, String endDate, long companyId);

    List<FinancialYearEntity> findAllforYear(long companyId);

    void insertAll(List<FinancialYearEntity> financialYearEntities);

    void updateAll(List<FinancialYearEntity> financialYearEntities);

    void delete();

    void deleteById(long financialId);

    void deleteAll();

    int existsByDate(Date date, long companyId);

    long countAll();
}
