/*
 * Callbacks a backup restore uses to report an incompatible backup or an organisation mismatch,
 * and to show or hide a progress dialog.
 */
package com.cydanex.bookkeeping.viewInterfaces;

//for transfer data backup_restore

public interface BackupRestoreCallBack extends DefaultCallbacks {

    void showBackupInCompatibleError();

    void showBackupOrganisationError(String backupOrgName, String currentOrgName);

    void showProgressDialog();

    void hideProgressDialog();
}
