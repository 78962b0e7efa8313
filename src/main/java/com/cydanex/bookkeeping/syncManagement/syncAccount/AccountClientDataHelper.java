/*
 * Turns local account rows into sync payloads for upload, and writes payloads received from the
 * server back into the local database. On the upload side, getNewAccountList and
 * getNewRetrySyncAccountList load AccountAllData rows, and getSyncAccountEntity maps each one,
 * with three private helpers mapping the attached opening balance, client and tax detail. On the
 * download side, saveFetchedDataToDb runs saveAccountClientInDb for each payload inside one
 * transaction. After an upload, updateAccountStatus or updateRetrySyncAccountStatus marks rows as
 * synced, and the rejected-list methods add or remove entries in the sync-rejected table. The
 * context, database handle and orgId all come from the Context constructor.
 */
package com.cydanex.bookkeeping.syncManagement.syncAccount;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountClientDataHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Organisation id read once at construction, defaulting to 0 when the preference is absent.
     * Only incoming opening-balance rows, tax rows and rejection records use it, while other
     * methods re-read the preference on each call.
     */
    private long orgId;

    public AccountClientDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Leaves context and database null and orgId zero, so only getSyncAccountEntity and its
     * mapping helpers, which touch neither, can run on such an instance.
     */
    public AccountClientDataHelper() {

    }

    /**
     * Returns null when the account has no opening balance, so the payload's opening-balance field
     * stays null. The create date goes through the UTC conversion and the device date through the
     * plain one, matching convertLongToDateUTC and geDateMilliSec in saveAccountClientInDb.
     */
    private SyncOpeningBalanceEntity getSyncAccountOpeningBalance(AccountAllData accountAllData) {
        if (accountAllData.getOpeningBalanceEntity() == null) {
            return null;
        } else {
            SyncOpeningBalanceEntity syncOpeningBalanceEntity = new SyncOpeningBalanceEntity();
            syncOpeningBalanceEntity.setCrDrType(accountAllData.getOpeningBalanceEntity().getCrDrType());
            syncOpeningBalanceEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(accountAllData.getOpeningBalanceEntity().getCreateDate()));
            syncOpeningBalanceEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(accountAllData.getOpeningBalanceEntity().getDeviceCreatedDate()));
            syncOpeningBalanceEntity.setEnable(accountAllData.getOpeningBalanceEntity().getEnable());
            syncOpeningBalanceEntity.setNarration(accountAllData.getOpeningBalanceEntity().getNarration());
            syncOpeningBalanceEntity.setOpeningBalance(accountAllData.getOpeningBalanceEntity().getOpeningBalance());
            syncOpeningBalanceEntity.setUniqueKeyAccountEntity(accountAllData.getOpeningBalanceEntity().getUniqueKeyAccountEntity());
            syncOpeningBalanceEntity.setUniqueKeyOpeningBalance(accountAllData.getOpeningBalanceEntity().getUniqueKeyOpeningBalance());
            return syncOpeningBalanceEntity;
        }
    }


    /**
     * Copies the client's fields into the payload form, turning its three Date fields into longs,
     * and returns null when the account has no client attached.
     */
    private SyncClientEntity getSyncClientEntity(AccountAllData accountAllData) {
        if (accountAllData.getClientEntity() == null) {
            return null;
        } else {
            SyncClientEntity syncClientEntity = new SyncClientEntity();
            syncClientEntity.setAddress(accountAllData.getClientEntity().getAddress());
            syncClientEntity.setBusinessDetail(accountAllData.getClientEntity().getBusinessDetail());
            syncClientEntity.setBusinessId(accountAllData.getClientEntity().getBusinessId());
            syncClientEntity.setClientType(accountAllData.getClientEntity().getClientType());
            syncClientEntity.setContactPersonName(accountAllData.getClientEntity().getContactPersonName());
            syncClientEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(accountAllData.getClientEntity().getDeviceCreatedDate()));
            syncClientEntity.setEmail(accountAllData.getClientEntity().getEmail());
            syncClientEntity.setEnable(accountAllData.getClientEntity().getEnable());
            syncClientEntity.setModifiedDate(DateUtil.convertDateToLong(accountAllData.getClientEntity().getModifiedDate()));
            syncClientEntity.setNarration(accountAllData.getClientEntity().getNarration());
            syncClientEntity.setNumber(accountAllData.getClientEntity().getNumber());
            syncClientEntity.setOpeningBalanceAmount(accountAllData.getClientEntity().getOpeningBalanceAmount());
            syncClientEntity.setOpeningBalanceDate(DateUtil.convertDateToLong(accountAllData.getClientEntity().getOpeningBalanceDate()));
            syncClientEntity.setOrgId(accountAllData.getClientEntity().getOrgId());
            syncClientEntity.setOrgName(accountAllData.getClientEntity().getOrgName());
            syncClientEntity.setShippingAddress(accountAllData.getClientEntity().getShippingAddress());
            syncClientEntity.setUniqueKeyClient(accountAllData.getClientEntity().getUniqueKeyClient());

            return syncClientEntity;
        }
    }

    /**
     * Copies the tax settings and the three unique keys (account, join account and tax account)
     * into the payload, and returns null when no tax row is attached.
     */
    private SyncTaxAccountDetailEntity getSyncTaxDetails(AccountAllData accountAllData) {
        if (accountAllData.getTaxAccountEntity() == null) {
            return null;
        } else {
            SyncTaxAccountDetailEntity taxAccountDetailEntity = new SyncTaxAccountDetailEntity();
            taxAccountDetailEntity.setDefaultTaxes(accountAllData.getTaxAccountEntity().getDefaultTaxes());
            taxAccountDetailEntity.setInitiallyChecked(accountAllData.getTaxAccountEntity().isInitiallyChecked());
            taxAccountDetailEntity.setTaxApplicableOn(accountAllData.getTaxAccountEntity().getTaxApplicableOn());
            taxAccountDetailEntity.setTaxCredit(accountAllData.getTaxAccountEntity().isTaxCredit());

            taxAccountDetailEntity.setTaxInclExcl(accountAllData.getTaxAccountEntity().getTaxInclExcl());
            taxAccountDetailEntity.setTaxType(accountAllData.getTaxAccountEntity().getTaxType());
            taxAccountDetailEntity.setUnclaimedTax(accountAllData.getTaxAccountEntity().isUnclaimedTax());
            taxAccountDetailEntity.setUniqueKeyAccountEntity(accountAllData.getTaxAccountEntity().getUniqueKeyAccountEntity());
            taxAccountDetailEntity.setUniqueKeyJoinAccountEntity(accountAllData.getTaxAccountEntity().getUniqueKeyJoinAccountEntity());
            taxAccountDetailEntity.setUniqueKeyTaxAccountEntity(accountAllData.getTaxAccountEntity().getUniqueKeyTaxAccountEntity());
            return taxAccountDetailEntity;
        }
    }

    /**
     * Reads the organisation id from preferences again rather than using the cached orgId, then
     * returns the accounts DAO's last-modified value for that organisation as a String.
     */
    String getMaxServerModifiedDateFromDb() {
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.accountsDao().getLastModifiedDateFromDb(organizationId);
    }

    public List<SyncAccountsEntity> getNewAccountList() {
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // The DAO is given Constance.SYNC_POST_LIMIT, so one call yields at most one batch of rows
        // for the organisation.
        List<AccountAllData> accountList = database.accountsDao().getAccountDetailForSync(organizationId, Constance.SYNC_POST_LIMIT);
        List<SyncAccountsEntity> syncAccountList = new ArrayList<>();

        for (int i = 0; i < accountList.size(); i++) {
            // Passing 0 as the override keeps the organisation id stored on each account row in
            // its payload.
            SyncAccountsEntity syncAccountsEntity = getSyncAccountEntity(accountList.get(i), 0);
            // Rows whose account entity is null map to null and are skipped, so the returned list
            // can be shorter than the row list.
            if (syncAccountsEntity != null) {
                syncAccountList.add(syncAccountsEntity);
            }
        }

        return syncAccountList;
    }

    /**
     * Builds upload payloads for accounts that need a retry. A non-empty key retries just that
     * account. Otherwise every key the rejected table holds for ENTITY_TYPE_ACCOUNT is retried.
     */
    public List<SyncAccountsEntity> getNewRetrySyncAccountList(String rejectedForUniqueKey) {
        // The empty list is always replaced by one of the two DAO results below.
        List<AccountAllData> retryAccountList = new ArrayList<>();
        if (Utils.isStringNotNull(rejectedForUniqueKey)) {
            retryAccountList = database.accountsDao().getAccountDataByUniqueKeys(Collections.singletonList(rejectedForUniqueKey));
        } else {
            retryAccountList = database.accountsDao().getAccountDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_ACCOUNT));
        }

        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        List<SyncAccountsEntity> syncAccountList = new ArrayList<>();

        for (int i = 0; i < retryAccountList.size(); i++) {
            // Unlike getNewAccountList, the current preference organisation id is passed as the
            // override. For example, if the preference holds 42 and the row holds 7, the payload
            // carries 42. If the preference is unset (0), the row's own id is kept.
            SyncAccountsEntity syncAccountsEntity = getSyncAccountEntity(retryAccountList.get(i), organizationId);
            if (syncAccountsEntity != null) {
                syncAccountList.add(syncAccountsEntity);
            }
        }
        return syncAccountList;
    }

    /**
     * Builds one upload payload from an account row and its attached children. It returns null
     * only when the account entity itself is missing. A missing opening balance, client or tax
     * detail just leaves that payload field null.
     */
    public SyncAccountsEntity getSyncAccountEntity(AccountAllData accountAllData, long organisationIdFromAdmin) {
        if (accountAllData.getAccountsEntity() == null) {
            return null;
        } else {
            SyncAccountsEntity syncAccountsEntity = new SyncAccountsEntity();
            syncAccountsEntity.setAccountType(accountAllData.getAccountsEntity().getAccountType());
            syncAccountsEntity.setDefaultAccount(accountAllData.getAccountsEntity().getDefaultAccount());
            syncAccountsEntity.setDeviceCreateDate(DateUtil.convertDateToLong(accountAllData.getAccountsEntity().getDeviceCreateDate()));
            syncAccountsEntity.setEnable(accountAllData.getAccountsEntity().getEnable());
            syncAccountsEntity.setNameOfAccount(accountAllData.getAccountsEntity().getNameOfAccount());
            // Zero means "no override", so a nonzero id replaces the organisation id stored on the
            // row.
            if (organisationIdFromAdmin != 0) {
                syncAccountsEntity.setOrgId(organisationIdFromAdmin);
            } else {
                syncAccountsEntity.setOrgId(accountAllData.getAccountsEntity().getOrgId());
            }
            syncAccountsEntity.setUniqueKeyFKOtherTable(accountAllData.getAccountsEntity().getUniqueKeyFKOtherTable());
            syncAccountsEntity.setUniqueKeyOfAccount(accountAllData.getAccountsEntity().getUniqueKeyOfAccount());
            syncAccountsEntity.setAccountOpeningBalance(getSyncAccountOpeningBalance(accountAllData));
            syncAccountsEntity.setClientEntity(getSyncClientEntity(accountAllData));
            syncAccountsEntity.setTaxDetailEntity(getSyncTaxDetails(accountAllData));

            syncAccountsEntity.setDefaultAccountFlag(accountAllData.getAccountsEntity().isDefaultAccountFlag());
            syncAccountsEntity.setSystemAccountKey(accountAllData.getAccountsEntity().getSystemAccountKey());
            syncAccountsEntity.setIsDefault(accountAllData.getAccountsEntity().getIsDefault());
            syncAccountsEntity.setNarration(accountAllData.getAccountsEntity().getNarration());
            return syncAccountsEntity;
        }

    }

    /**
     * Clears rejected-table entries, keyed by account unique key, only for payloads the server
     * accepted this time (rejectedFor == 0). Accounts rejected again keep their entries.
     */
    public void removeFromRejectedList(List<SyncAccountsEntity> syncAccountsEntityList) {
        for (int i = 0; i < syncAccountsEntityList.size(); i++) {
            if (syncAccountsEntityList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncAccountsEntityList.get(i).getUniqueKeyOfAccount());
            }
        }
    }

    /**
     * Upserts one downloaded account, its client, opening balance and tax detail. The account and
     * client are matched by unique key and updated in place. The opening balance and tax detail
     * are rebuilt from the payload each time.
     */
    void saveAccountClientInDb(SyncAccountsEntity syncAccountsEntity) {
        // True only when no local account matched, which skips the deletion of old child rows
        // further down.
        boolean accountsEntityNullFlag = false;
        // The account is matched by its unique key. If no match is found, a new entity is built
        // from the payload.
        AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(
                syncAccountsEntity.getUniqueKeyOfAccount());
        if (accountsEntity == null) {
            accountsEntity = new AccountsEntity();
            accountsEntityNullFlag = true;
        }

        accountsEntity.setNameOfAccount(syncAccountsEntity.getNameOfAccount());
        accountsEntity.setAccountType(syncAccountsEntity.getAccountType());
        accountsEntity.setDefaultAccount(syncAccountsEntity.getDefaultAccount());
        accountsEntity.setUniqueKeyOfAccount(syncAccountsEntity.getUniqueKeyOfAccount());
        accountsEntity.setUniqueKeyFKOtherTable(syncAccountsEntity.getUniqueKeyFKOtherTable());
        accountsEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncAccountsEntity.getDeviceCreateDate()));
        // Records the server's update time so this account's server-modified date follows the
        // server.
        accountsEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncAccountsEntity.getServerUpdatedTime()));
        // Every row written here is marked as already synced, unlike rows created on the device.
        accountsEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        accountsEntity.setEnable(syncAccountsEntity.getEnable());
        accountsEntity.setOrgId(syncAccountsEntity.getOrgId());
        accountsEntity.setNarration(syncAccountsEntity.getNarration());
        accountsEntity.setDefaultAccountFlag(syncAccountsEntity.isDefaultAccountFlag());
        accountsEntity.setSystemAccountKey(syncAccountsEntity.getSystemAccountKey());
        accountsEntity.setIsDefault(syncAccountsEntity.getIsDefault());

        database.accountsDao().insert(accountsEntity);


        // A null client in the payload leaves any existing local client untouched. The client is
        // never deleted here.
        if (syncAccountsEntity.getClientEntity() != null) {
            // The client is matched by its own unique key. A fresh entity is created when there is
            // no match.
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(syncAccountsEntity.getClientEntity().getUniqueKeyClient());

            if (clientEntity == null) {
                clientEntity = new ClientEntity();
            }

            clientEntity.setOrgName(syncAccountsEntity.getClientEntity().getOrgName());
            clientEntity.setContactPersonName(syncAccountsEntity.getClientEntity().getContactPersonName());
            clientEntity.setAddress(syncAccountsEntity.getClientEntity().getAddress());
            clientEntity.setBusinessDetail(syncAccountsEntity.getClientEntity().getBusinessDetail());
            clientEntity.setEmail(syncAccountsEntity.getClientEntity().getEmail());
            clientEntity.setBusinessId(syncAccountsEntity.getClientEntity().getBusinessId());
            clientEntity.setShippingAddress(syncAccountsEntity.getClientEntity().getShippingAddress());
            clientEntity.setNumber(syncAccountsEntity.getClientEntity().getNumber());
            clientEntity.setUniqueKeyClient(syncAccountsEntity.getClientEntity().getUniqueKeyClient());
            clientEntity.setOpeningBalanceAmount(syncAccountsEntity.getClientEntity().getOpeningBalanceAmount());
            clientEntity.setNarration(syncAccountsEntity.getClientEntity().getNarration());
            clientEntity.setOpeningBalanceDate(DateUtil.geDateMilliSec(syncAccountsEntity.getClientEntity().getOpeningBalanceDate()));
            clientEntity.setOrgId(syncAccountsEntity.getClientEntity().getOrgId());
            clientEntity.setEnable(syncAccountsEntity.getClientEntity().getEnable());
            clientEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            clientEntity.setModifiedDate(DateUtil.geDateMilliSec(syncAccountsEntity.getClientEntity().getModifiedDate()));
            clientEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncAccountsEntity.getClientEntity().getDeviceCreatedDate()));
            clientEntity.setClientType(syncAccountsEntity.getClientEntity().getClientType());

            database.clientsDao().insert(clientEntity);

        }

        // An existing account gets its opening balance and tax details replaced below
        if (!accountsEntityNullFlag) {
            // Deleting by account key before inserting keeps a single opening-balance and tax row
            // per account. If the payload carries neither, an existing account ends up with none.
            database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
            database.taxAccountDao().deleteTaxAccountEntry(accountsEntity.getUniqueKeyOfAccount());
        }
        if (syncAccountsEntity.getAccountOpeningBalance() != null) {

            // A new entity is built each time rather than looked up, because any previous row for
            // this account was deleted above.
            OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
            openingBalanceEntity.setOpeningBalance(syncAccountsEntity.getAccountOpeningBalance().getOpeningBalance());
            openingBalanceEntity.setCrDrType(syncAccountsEntity.getAccountOpeningBalance().getCrDrType());
            openingBalanceEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncAccountsEntity.getAccountOpeningBalance()
                    .getCreateDate()));
            openingBalanceEntity.setNarration(syncAccountsEntity.getAccountOpeningBalance().getNarration());
            openingBalanceEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            openingBalanceEntity.setEnable(syncAccountsEntity.getAccountOpeningBalance().getEnable());
            openingBalanceEntity.setUniqueKeyOpeningBalance(syncAccountsEntity.getAccountOpeningBalance().getUniqueKeyOpeningBalance());
            openingBalanceEntity.setUniqueKeyAccountEntity(syncAccountsEntity.getAccountOpeningBalance().getUniqueKeyAccountEntity());
            openingBalanceEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncAccountsEntity.getAccountOpeningBalance()
                    .getDeviceCreatedDate()));
            // Uses the device's current time, not a server timestamp from the payload.
            openingBalanceEntity.setServerModifiedDate(new Date());
            // Uses the organisation id cached at construction, not the payload's org id used for
            // the account and client above.
            openingBalanceEntity.setOrgId(orgId);

            database.openingBalanceDao().insert(openingBalanceEntity);

        }

        if (syncAccountsEntity.getTaxDetailEntity() != null) {

            TaxAccountEntity taxAccountDetailEntity = new TaxAccountEntity();
            taxAccountDetailEntity.setUniqueKeyTaxAccountEntity(syncAccountsEntity.getTaxDetailEntity().getUniqueKeyTaxAccountEntity());
            taxAccountDetailEntity.setUniqueKeyAccountEntity(syncAccountsEntity.getTaxDetailEntity().getUniqueKeyAccountEntity());
            taxAccountDetailEntity.setUnclaimedTax(syncAccountsEntity.getTaxDetailEntity().isUnclaimedTax());
            taxAccountDetailEntity.setTaxType(syncAccountsEntity.getTaxDetailEntity().getTaxType());
            taxAccountDetailEntity.setTaxApplicableOn(syncAccountsEntity.getTaxDetailEntity().getTaxApplicableOn());
            taxAccountDetailEntity.setTaxInclExcl(syncAccountsEntity.getTaxDetailEntity().getTaxInclExcl());
            taxAccountDetailEntity.setInitiallyChecked(syncAccountsEntity.getTaxDetailEntity().isInitiallyChecked());
            taxAccountDetailEntity.setTaxCredit(syncAccountsEntity.getTaxDetailEntity().isTaxCredit());
            taxAccountDetailEntity.setDefaultTaxes(syncAccountsEntity.getTaxDetailEntity().getDefaultTaxes());
            // As with the opening balance, the tax row takes the cached orgId rather than the
            // payload's.
            taxAccountDetailEntity.setOrgId(orgId);

            database.taxAccountDao().insertTaxAccountEntry(taxAccountDetailEntity);
        }


    }

    /**
     * Room's runInTransaction commits all saves together. If any saveAccountClientInDb call
     * throws, the whole batch is rolled back. An empty list commits nothing.
     */
    public void saveFetchedDataToDb(List<SyncAccountsEntity> syncAccountsEntities) {

        database.runInTransaction(() -> {
            for (int i = 0; i < syncAccountsEntities.size(); i++) {
                saveAccountClientInDb(syncAccountsEntities.get(i));
            }
        });
    }

    /**
     * Processes the server's reply to a normal upload. Each payload with a nonzero rejectedFor
     * gets a new rejection record. Every payload, rejected or not, then has its account marked
     * synced with the server's time, and its client marked synced too when one is present.
     */
    public void updateAccountStatus(List<SyncAccountsEntity> syncAccountsEntities) {

        String uniqueAccountKey;
        SyncClientEntity clientEntity;
        SyncRejectedEntity syncRejectedEntity;

        for (int i = 0; i < syncAccountsEntities.size(); i++) {

            if (syncAccountsEntities.get(i).getRejectedFor() != 0) {
                syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection record gets its own generated key, so repeated rejections of one
                // account add separate rows.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_ACCOUNT);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedReason = "";
                // Only codes 1 and 2 have a reason text. Any other nonzero code stores an empty
                // reason.
                switch (syncAccountsEntities.get(i).getRejectedFor()) {
                    case 1:
                        rejectedReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason = "UniqueKey is Null";
                        break;
                }

                // The account key is stored only when Utils.isStringNotNull accepts it, so a
                // code-2 rejection may leave the foreign key unset.
                if (Utils.isStringNotNull(syncAccountsEntities.get(i).getUniqueKeyOfAccount())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(syncAccountsEntities.get(i).getUniqueKeyOfAccount());
                }


                syncRejectedEntity.setRejectedReason(rejectedReason);
                syncRejectedEntity.setReportedFlag(0);
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }
            // Reached for rejected payloads too, so their accounts are also updated with the
            // server time.
            uniqueAccountKey = syncAccountsEntities.get(i).getUniqueKeyOfAccount();

            Date serverModifiedDate = DateUtil.geDateMilliSec(syncAccountsEntities.get(i).getServerUpdatedTime());

            database.accountsDao().updateAccountSyncStatus(uniqueAccountKey, serverModifiedDate);
            clientEntity = syncAccountsEntities.get(i).getClientEntity();
            if (clientEntity != null) {
                database.clientsDao().updateClientSyncStatus(clientEntity.getUniqueKeyClient());
            }

        }

    }

    /**
     * Retry counterpart of updateAccountStatus. It updates the account's sync status and server
     * time, and the client's sync status, but creates no rejection records whatever rejectedFor
     * holds.
     */
    public void updateRetrySyncAccountStatus(List<SyncAccountsEntity> syncAccountsEntities) {
        String uniqueAccountKey = "";
        SyncClientEntity clientEntity;
        for (int i = 0; i < syncAccountsEntities.size(); i++) {
            Date serverModifiedDate = DateUtil.geDateMilliSec(syncAccountsEntities.get(i).getServerUpdatedTime());
            uniqueAccountKey = syncAccountsEntities.get(i).getUniqueKeyOfAccount();
            database.accountsDao().updateAccountSyncStatus(uniqueAccountKey, serverModifiedDate);
            clientEntity = syncAccountsEntities.get(i).getClientEntity();
            if (clientEntity != null) {
                database.clientsDao().updateClientSyncStatus(clientEntity.getUniqueKeyClient());
            }
        }

    }

    /**
     * Removes the rejected-table entry for every payload, keyed by account unique key. Unlike
     * removeFromRejectedList, rejectedFor is not checked.
     */
    public void updateSyncRejectedStatus(List<SyncAccountsEntity> syncAccountsEntities) {

        for (int i = 0; i < syncAccountsEntities.size(); i++) {

            database.syncRejectedDao().delete(syncAccountsEntities.get(i).getUniqueKeyOfAccount());

        }

    }
}
