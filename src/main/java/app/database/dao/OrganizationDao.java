/*
 * Declares organization record operations: insert and update, lookup by id or by the user id
 * passed to getAllByOrg, the name or record as a plain value or as LiveData, renaming, detail
 * updates, and deletion by id, name or all rows.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.OrganizationEntity;

import java.util.List;

public interface OrganizationDao {
    long insert(OrganizationEntity entity);

    int update(OrganizationEntity entity);

    List<OrganizationEntity> getAllByOrg(long userId);

    OrganizationEntity getById(long organizationId);

    OrganizationEntity getOrganization(long organizationId);

    androidx.lifecycle.LiveData<String> getNameLive(long organizationId);

    String getName(long organizationId);

    androidx.lifecycle.LiveData<OrganizationEntity> getLive(long organizationId);

    void deleteById(long organizationId);

    void updateTitle(long organizationId, String organizationName);

    void deleteByName(String organizationName);

    void delete();

    void updateDetails(long organizationId, String organizationName, String createdAt);
}
