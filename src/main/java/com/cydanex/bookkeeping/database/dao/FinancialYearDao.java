/*
 * Declares the Room access to financial years kept per organisation. It offers REPLACE inserts of
 * one row or many, reads as a list or as observed LiveData, deletes by entity or of every row, and
 * a raw query whose SQL the caller supplies.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;

import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;

import java.util.List;

@Dao
public interface FinancialYearDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(FinancialYearEntity financialYearEntity);

    /**
     * Room emits a new list whenever FinancialYearEntity changes.
     */
    @Query(value = "SELECT * FROM FinancialYearEntity WHERE organisationId = :organisationId")
    LiveData<List<FinancialYearEntity>> getAllFinancialYearLiveData(long organisationId);

    /**
     * Gives rows that still hold organisationId 0 the passed id.
     */
    @Query("UPDATE FinancialYearEntity SET organisationId = :organisationId WHERE organisationId = 0")
    void updateOrganisationId(long organisationId);

    @Query(value = "SELECT * FROM FinancialYearEntity WHERE organisationId = :organisationId")
    List<FinancialYearEntity> getAllFinancialYear(long organisationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<FinancialYearEntity> financialYearEntities);

    /**
     * Deletes each year by its primary key.
     */
    @Delete
    void deleteFY(List<FinancialYearEntity> financialYearEntities);

    /** The years that the caller's query (FYUtils.getFinancialYearQuery) derives from the data. */
    @RawQuery
    List<FinancialYearEntity> getFinancialYears(SupportSQLiteQuery query);

    /** The organisation's year whose range holds the date, or null. */
    FinancialYearEntity getFinancialYearForDate(String date, long orgId);

    /**
     * Removes the years of every organisation, not only one organisation's.
     */
    @Query("DELETE FROM FinancialYearEntity")
    void deleteAll();

    /** The organisation's years that overlap the range, oldest first. */
    List<FinancialYearEntity> getFinancialYearsInRange(String startDate, String endDate, long orgId);
}
