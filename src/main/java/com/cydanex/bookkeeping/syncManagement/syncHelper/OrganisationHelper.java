/*
 * Moves the current organisation's profile between its local row and the sync model. For upload,
 * getNewOrUpdatedOrganisationSyncModel picks the row through a push-flag query and maps it to a
 * SyncOrganizationEntity. After the push, updateOrganisationEntityStatus stores the server time
 * and store name and marks the row synced. For download, updateOrganizationEntityOnDb upserts the
 * row by organisation id and copies the PIN and hint into preferences. The organisation id comes
 * from preferences on each call, with 0 when it is unset.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

/**
 * A helper class for organisation module
 */
public class OrganisationHelper {

    private Context context;
    private AccountingAppDatabase database;

    public OrganisationHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
    }

    /**
     * Copies the profile fields into a new sync model. The created date goes through the UTC
     * conversion, while the device modified date uses the plain conversion. onboardingCompleted is
     * always sent as true, whatever is stored locally.
     */
    private SyncOrganizationEntity getSyncOrganisationEntity(OrganizationEntity organizationEntity) {

        SyncOrganizationEntity syncOrganizationEntity = new SyncOrganizationEntity();
        syncOrganizationEntity.setOrgId(organizationEntity.getOrgId());
        syncOrganizationEntity.setOrganizationName(organizationEntity.getOrganizationName());
        syncOrganizationEntity.setPersonName(organizationEntity.getPersonName());
        syncOrganizationEntity.setAddress(organizationEntity.getAddress());
        syncOrganizationEntity.setEmail(organizationEntity.getEmail());
        syncOrganizationEntity.setContactNo(organizationEntity.getContactNo());
        syncOrganizationEntity.setImagePath(organizationEntity.getImagePath());
        syncOrganizationEntity.setRegisteredEMail(organizationEntity.getRegisteredEMail());
        syncOrganizationEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(organizationEntity.getCreatedDate()));
        syncOrganizationEntity.setBusinessId(organizationEntity.getBusinessId());
        syncOrganizationEntity.setWebsiteLink(organizationEntity.getWebsiteLink());
        syncOrganizationEntity.setOnboardingCompleted(true);
        syncOrganizationEntity.setStoreName(organizationEntity.getStoreName());
        syncOrganizationEntity.setPin(organizationEntity.getPin());
        syncOrganizationEntity.setDeviceModifiedDate(DateUtil.convertDateToLong(organizationEntity.getDeviceModifiedDate()));
        syncOrganizationEntity.setHint(organizationEntity.getHint());

        return syncOrganizationEntity;

    }

    /**
     * Returns the DAO's stored modified date as a string for the organisation id in preferences.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        return database.organizationDao().getModifiedDateFromDb(orgId);
    }


    /**
     * Returns null when the push-flag query finds no row, which tells the caller there is nothing
     * to upload.
     */
    public SyncOrganizationEntity getNewOrUpdatedOrganisationSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        OrganizationEntity organizationEntity =
                database.organizationDao().getNewOrganizationEntityByPushFlag(orgId);

        if (organizationEntity == null) return null;

        return getSyncOrganisationEntity(organizationEntity);
    }

    /**
     * Looks the row up by the orgId in the server response and changes only the server modified
     * date, the push flag and the store name; every other stored field is kept. The server's
     * update time becomes serverModifiedDate.
     */
    public void updateOrganisationEntityStatus(SyncOrganizationEntity syncOrganizationEntity) {

        OrganizationEntity organizationEntity = database.organizationDao().
                getOrganizationEntityById(syncOrganizationEntity.getOrgId());

        organizationEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncOrganizationEntity.getServerUpdatedTime()));
        organizationEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        organizationEntity.setStoreName(syncOrganizationEntity.getStoreName());
        database.organizationDao().insertOrganization(organizationEntity);
    }

    /**
     * Upserts the organisation from a server model, and a null model is ignored. An existing row
     * is found by orgId; if there is none, a fresh entity is filled. Every mapped field is
     * overwritten with the server's values and the row is forced to synced.
     */
    public void updateOrganizationEntityOnDb(SyncOrganizationEntity syncOrganizationEntity) {
        OrganizationEntity organizationEntity;

        if (syncOrganizationEntity != null) {
            organizationEntity = database.organizationDao().getOrganizationEntityById(syncOrganizationEntity.getOrgId());

            if (organizationEntity == null) {
                organizationEntity = new OrganizationEntity();
            }

            organizationEntity.setOrganizationName(syncOrganizationEntity.getOrganizationName());
            organizationEntity.setPersonName(syncOrganizationEntity.getPersonName());
            organizationEntity.setContactNo(syncOrganizationEntity.getContactNo());
            organizationEntity.setEmail(syncOrganizationEntity.getEmail());
            organizationEntity.setWebsiteLink(syncOrganizationEntity.getWebsiteLink());
            organizationEntity.setBusinessId(syncOrganizationEntity.getBusinessId());
            organizationEntity.setAddress(syncOrganizationEntity.getAddress());
            organizationEntity.setCreatedDate(DateUtil.geDateMilliSec(syncOrganizationEntity.getCreatedDate()));
            organizationEntity.setDeviceModifiedDate(DateUtil.geDateMilliSec(syncOrganizationEntity.getDeviceModifiedDate()));
            organizationEntity.setHint(syncOrganizationEntity.getHint());
            organizationEntity.setPin(syncOrganizationEntity.getPin());
            organizationEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            organizationEntity.setOrgId(syncOrganizationEntity.getOrgId());
            // userId is set to the same value as orgId.
            organizationEntity.setUserId(syncOrganizationEntity.getOrgId());
            organizationEntity.setRegisteredEMail(syncOrganizationEntity.getRegisteredEMail());
            organizationEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncOrganizationEntity.getServerUpdatedTime()));
            organizationEntity.setImagePath(syncOrganizationEntity.getImagePath());
            organizationEntity.setStoreName(syncOrganizationEntity.getStoreName());

            // The PIN and hint are also kept in preferences, written before the database insert. A
            // null value is stored as the empty string, so a PIN cleared on the server also clears
            // the stored one.
            PreferenceUtils.saveToPreferences(context, "current_pin",
                    syncOrganizationEntity.getPin() != null ? syncOrganizationEntity.getPin() : "");

            PreferenceUtils.saveToPreferences(context, "current_hint",
                    syncOrganizationEntity.getHint() != null ? syncOrganizationEntity.getHint() : "");

            // The same insert call writes both new and existing rows.
            database.organizationDao().insertOrganization(organizationEntity);
        }
    }

    /**
     * Delegates the status change to the DAO for the organisation id in preferences, 0 if unset.
     */
    public void updateSyncStatus(){
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        database.organizationDao().updateOrganisationSyncStatus(orgId);
    }
}
