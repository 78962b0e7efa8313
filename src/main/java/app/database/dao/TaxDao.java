/*
 * Declares tax persistence operations: single and batch inserts, deletes by id, key, key list or
 * all rows, and a row count.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

public interface TaxDao {

    void insertTaxes(List<TaxEntity> taxEntity);

    long insertTax(TaxEntity taxEntity);

    void deleteTaxById(long taxId);

    void deleteTaxByKey(String uniqueKey);

    void deleteTaxesByKeys(List<String> keys);

    long countTaxes();

    void delete();


}
