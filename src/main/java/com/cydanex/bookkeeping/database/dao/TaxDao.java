/*
 * Declares how tax rows are added, removed and read, picked by ledger key, by parent-table key or
 * by organisation id; insertTax and deleteAllTaxFromParent each take either one item or a list.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.TaxEntity;
import java.util.List;

/**
 * Data access for the Tax tables; Room's TaxDao_Impl implements it.
 */
public interface TaxDao {

    long insertTax(TaxEntity taxEntity);
    void insertTax(List<TaxEntity> file);
    void deleteTax(List<TaxEntity> t);
    void deleteAllTax(String uniqueKeyLedger);
    void deleteAllTaxFromParent(String uniqueKeyOtherTable);
    void updateOrganisationId(long orgId);
    List<TaxEntity> getTaxByUniqueKeyLedger(String uniqueKeyLedger);
    List<TaxEntity> getAllTax(long orgId);
    void deleteAllTaxFromParent(List<String> uniqueKeysOtherTable);
}
