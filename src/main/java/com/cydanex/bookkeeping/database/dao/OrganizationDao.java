/*
 * Declares the reads and writes on organisation records: lookups of one record by id or of all
 * records, observable forms of a record and of its store name, updates of name, PIN details, store
 * name and sync status, and removal of every organisation row.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.OrganizationEntity;

import java.util.Date;
import java.util.List;

public interface OrganizationDao {

    OrganizationEntity getOrganizationEntity();

    OrganizationEntity getOrganizationEntityById(long id);

    long insertOrganization(OrganizationEntity organizationEntity);

    int updateOrganization(OrganizationEntity organization);

    LiveData<OrganizationEntity> getOrganizationEntityLiveDataById(long id);

    OrganizationEntity getNewOrganizationEntityByPushFlag(long id);

    String getModifiedDateFromDb(long id);

    void updateOrganisationSyncStatus(long id);

    void updateOrganisationSyncStatus(long id, Date syncStatusDate);

    List<OrganizationEntity> getOrganizationEntities();


    /**
     * Changes only the name of the organisation with this id, unlike the entity form above, which
     * writes a whole record and returns an int.
     */
    void updateOrganization(long id, String name);

    void updateOrganizationPinDetails(long id, String pin, String pinHint);

    /**
     * Removes every organisation row; onboarding of a user who skipped registration starts anew.
     */
    void delete();

    /**
     * The online store's name kept with the organisation.
     */
    void updateStoreName(long orgId, String storeName);

    /**
     * Observable counterpart of updateStoreName, read by organisation id.
     */
    LiveData<String> getStoreName(long orgId);
}
