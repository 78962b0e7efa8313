/*
 * Declares inserting and counting discount records and deleting them by name, unique key, key
 * list, id, or entirely.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.DiscountEntity;

import java.util.List;

public interface DiscountDao {
    long insert(DiscountEntity obj);

    long countAll();

    void deleteByName(String name);

    void deleteByUniqueKey(String uniqueKey);

    void deleteAllByKeys(List<String> list);

    void deleteById(long id);

    void delete();
}
