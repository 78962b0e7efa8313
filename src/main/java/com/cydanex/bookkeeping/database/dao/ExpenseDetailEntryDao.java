/*
 * Declares the Room access to expense detail lines, each tied to its expense by
 * uniqueKeyExpensesEntity. It covers REPLACE inserts, deletes by one or many expense keys,
 * stamping rows that have orgId 0, and a read that joins lines to their accounts.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;

import java.util.List;

@Dao
public interface ExpenseDetailEntryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ExpenseEntryDetailsEntity expensesEntryDetailsEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ExpenseEntryDetailsEntity> expenseEntryDetailEntities);

    @Query("DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity = :expenseId")
    void deleteByExpenseId(String expenseId);

    @Query("UPDATE ExpenseEntryDetailsEntity SET orgId =:organisationId  WHERE orgId = 0")
    void updateOrganisationId(long organisationId);

    /**
     * The LEFT JOIN keeps lines with no matching account, and for those lines nameOfAccount comes
     * back null.
     */
    @Query(value = "SELECT EED.uniqueKeyExpensesEntity, EED.narration,EED.appliedTax, EED.calculatedAmount, EED.uniqueKeyExpensesDetailEntity, EED.uniqueKeyExpensesAccountEntity, EED.amount, EED.uniqueKeyExpensesDetailEntity, AE.nameOfAccount, AE.accountType " +
            "FROM ExpenseEntryDetailsEntity AS EED LEFT JOIN AccountsEntity AS AE ON EED.uniqueKeyExpensesAccountEntity == AE.uniqueKeyOfAccount " +
            "WHERE " +
            "EED.uniqueKeyExpensesEntity == :expenseId")
    List<ExpenseEntryAccountEntity> getExpenseListAndAccount(String expenseId);
    /**
     * Removes the lines of every listed expense in a single statement.
     */
    @Query("DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity IN (:expenseIds)")

    void deleteByExpenseIdBulk(List<String> expenseIds);

}
