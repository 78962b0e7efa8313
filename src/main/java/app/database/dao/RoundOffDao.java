/*
 * Declares how RoundOffEntity rows are inserted, counted and removed, with deletes scoped by key,
 * key list, parent key, organisation or whole table.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.RoundOffEntity;

import java.util.List;

/** DAO for {@link RoundOffEntity}. */
public interface RoundOffDao {

    long insert(RoundOffEntity roundOffEntity);

    void deleteByParentKey(String parentKey);

    void deleteByKey(String key);

    void deleteByKeys(List<String> keys);

    void deleteByOrgId(long orgId);

    long countAll();

    void delete();
}
