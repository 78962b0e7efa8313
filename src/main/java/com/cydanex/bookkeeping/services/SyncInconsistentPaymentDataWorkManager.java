/*
 * Repairs local payment and payment-link rows that the sync server rejected, then re-posts the
 * rejected records in repeated passes until a post fails, nothing is left or the network is gone.
 * doWork counts the rejected keys for the organisation and tries to run in the foreground behind a
 * progress notification. It then calls clearSyncRejected on the rejected-data DAO, and tombstones
 * and removes the links queued for deletion. Finally it enters fixAndSendAllDataToServer, which
 * sends each rejected record to a fix method chosen by its reason text, posts the batch through
 * SyncRejectedController and calls itself again after each successful post. The progress counters
 * and the notificationShown and foregroundAllowed flags are the state shared between these passes
 * and the notification.
 */
package com.cydanex.bookkeeping.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Date;
import java.util.List;

/**
 * Implements SyncPostCallback so the SyncRejectedController built in the constructor can report
 * post results back here; only onServerResponse acts on them, and the other callbacks do nothing.
 */
public class SyncInconsistentPaymentDataWorkManager extends Worker implements SyncPostCallback, AccessTokenUtils.AccessTokenResponse {
    AccountingAppDatabase database;
    private long organisationId;
    SyncRejectedController syncRejectedController;
    /**
     * Denominator of the progress percentage, set once in doWork from the count of distinct
     * rejected keys; processedRecords grows by each posted batch's size across the recursive
     * passes.
     */
    private int totalRecords = 0;
    private int processedRecords = 0;
    private Context context;
    private final NotificationManager notificationManager;
    /**
     * Result of Utils.setForegroundAsyncIfAllowed in doWork; later progress updates go through
     * setForegroundAsync only while this is true.
     */
    private boolean foregroundAllowed;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set true each time createProgressForegroundInfo posts and false by clearNotification, so
     * once the notification is cleared a later pass does not bring it back.
     */
    private boolean notificationShown;

    public SyncInconsistentPaymentDataWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.database = AccountingAppDatabase.getInstance(context);
        // Read once at construction with 0L as the default when the preference is absent; the
        // rejected-record query, the link lookup for entity type 28 and the tombstones in
        // recordDeletedLink all use this value.
        this.organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // The controller receives this worker as its callback, which is how onServerResponse gets
        // called after a post.
        syncRejectedController = new SyncRejectedController(context, SyncInconsistentPaymentDataWorkManager.this);
    }

    /**
     * Runs in doWork before the rejected records are read again in fixAndSendAllDataToServer.
     */
    private void clearPendingDeletes() {
        database.syncRejectedDao().clearSyncRejected();
    }

    /**
     * For each link returned by getLinksToDelete, writes a deleted-record row, deletes the link,
     * then removes the rejected entry keyed by the link's payment key; null entries are skipped.
     * The organisation id is read from preferences again here rather than taken from the field.
     */
    private void deleteLinkedPaymentRecords() {
        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksToDelete();
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        for (LinkWithPaymentEntity entity : linkWithPaymentEntities) {
            if (Utils.isObjNotNull(entity)) {
                DeletedRecordEntity deletedRecordEntity = new DeletedRecordEntity();
                deletedRecordEntity.setCreatedDate(new Date());
                deletedRecordEntity.setEntityType(SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                deletedRecordEntity.setOrgId(organisationId);
                deletedRecordEntity.setUniqueKeyEntity(entity.getUniqueKeyLink());
                deletedRecordEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                // The deleted-record row is inserted before the link row is removed and carries
                // the link's unique key, so the deletion stays recorded after the row itself is
                // gone.
                database.deletedRecordDao().insert(deletedRecordEntity);
                database.linkWithPaymentDao().deleteLinkWithPaymentById(entity.getUniqueKeyLink(), entity.getLinkWithPaymentId());
                database.syncRejectedDao().delete(entity.getUniqueKeyFKPaymentEntity());
            }
        }
    }

    /**
     * Builds an ongoing, maximum-priority notification whose title ends in the percentage and
     * whose bar is determinate out of 100, stores the builder in the field and posts it under
     * notificationId. The ForegroundInfo it returns always uses 101099890; every caller here
     * passes that same id, so the posted notification and the foreground notification share one
     * slot.
     */
    private ForegroundInfo createProgressForegroundInfo(Context context,
                                                        int notificationId,
                                                        int progress,
                                                        String title) {

        notificationBuilder = new NotificationCompat.Builder(this.context, Utils.createNotificationChannel(context,
                "101099890"))
                // Set ongoing to true to prevent the notification from being dismissed
                .setOngoing(true)
                // Set the notification's icon
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(this.context, R.color.colorPrimary))
                .setContentTitle(this.context.getString(R.string.syncing_data) + " : " + progress + "%")
                .setOnlyAlertOnce(false)
                .setContentText(title)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // Marked before posting so that the progress check in fixAndSendAllDataToServer sees the
        // notification as shown.
        notificationShown = true;
        // Update the progress of the notification
        notificationBuilder.setProgress(100, progress, false);
        // Issue the notification
        notificationManager.notify(notificationId, notificationBuilder.build());

        // From API 34 (UPSIDE_DOWN_CAKE) on, the ForegroundInfo declares the data-sync foreground
        // service type; older versions use the two-argument constructor.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ? new ForegroundInfo(
                101099890,
                notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                : new ForegroundInfo(101099890, notificationBuilder.build());

    }


    /**
     * Each pass reads the organisation's rejected records, tries a local fix for each one and
     * posts the whole list. After a successful non-empty post it updates the progress and, if the
     * network is still up, recurses to read the list again. The recursion ends when the post
     * returns false, the list is null or empty, or there is no network, and every one of these
     * exits clears the notification.
     */
    private void fixAndSendAllDataToServer() {
        try {
            List<SyncRejectedDataModel> rejectedDataModelList = database.syncRejectedDao().getRejectedDataModels(organisationId);
            boolean postedSuccessfully = false;

            if (Utils.isListNotNull(rejectedDataModelList)) {
                for (SyncRejectedDataModel syncRejectedDataModel : rejectedDataModelList) {
                    // Reasons are matched as exact strings; a record with any other reason gets no
                    // local fix but is still part of the list posted below.
                    if (syncRejectedDataModel.getRejectedReason().equals("Duplicate payments")) {
                        fixDuplicatePayments(syncRejectedDataModel.getUniqueKey());
                    } else if (syncRejectedDataModel.getRejectedReason().equals("Duplicate payment links")) {
                        fixDuplicateLinkPayments(syncRejectedDataModel.getUniqueKey());
                    } else if (syncRejectedDataModel.getRejectedReason().equals("Duplicate payment links equal inv amount")
                            || syncRejectedDataModel.getRejectedReason().equals("Single payment link amount > payment")) {
                        // The server's entity type decides in fixRejectedEntry whether links or
                        // the payment's first link are changed.
                        fixRejectedEntry(syncRejectedDataModel.getUniqueKey(), syncRejectedDataModel.getEntityType());
                    }
                }
                // The second argument is passed as false; the boolean result alone decides whether
                // another pass runs.
                postedSuccessfully = syncRejectedController.postInconsistentDataToServer(rejectedDataModelList, false);
                processedRecords += rejectedDataModelList.size();
            }
            // Short-circuit evaluation keeps size() from running on a null list, because
            // postedSuccessfully is still false in that case.
            if (postedSuccessfully && rejectedDataModelList.size() > 0) {
                if (notificationShown && foregroundAllowed) {
                    // Example: with 40 rejected keys counted in doWork and two batches of 10
                    // posted, the bar shows 25% and then 50%.
                    double calculatedProgress = ((double) processedRecords / totalRecords) * 100.0;
                    setForegroundAsync(createProgressForegroundInfo(context, 101099890, (int) calculatedProgress, context.getString(R.string.syncing_data_info)));
                }
                // Each successful batch adds one level of recursion, and the list is queried
                // again, so records that the server accepted and that no longer come back from the
                // DAO are not resent.
                if (Utils.isNetworkAvailable(context))
                    fixAndSendAllDataToServer();
                else
                    clearNotification();
            } else {
                clearNotification();
            }
        } catch (Exception e) {
            // Errors here are printed and not rethrown, so doWork still reports success.
            e.printStackTrace();
        }
    }

    /**
     * Same tombstone-and-delete step as in deleteLinkedPaymentRecords, but it takes the
     * organisation id from the field and leaves rejected entries in place.
     */
    public void recordDeletedLink(LinkWithPaymentEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            DeletedRecordEntity deletedRecordEntity = new DeletedRecordEntity();
            deletedRecordEntity.setCreatedDate(new Date());
            deletedRecordEntity.setEntityType(SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            deletedRecordEntity.setOrgId(organisationId);
            deletedRecordEntity.setUniqueKeyEntity(entity.getUniqueKeyLink());
            deletedRecordEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
            database.deletedRecordDao().insert(deletedRecordEntity);
            database.linkWithPaymentDao().deleteLinkWithPaymentById(entity.getUniqueKeyLink(), entity.getLinkWithPaymentId());
        }
    }

    /**
     * Cancels the progress notification and resets notificationShown, then calls cancelAll, which
     * removes every notification this app has posted, not only the progress one. Failures in the
     * second step are printed and ignored.
     */
    public void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(101099890);
            notificationShown = false;
        }
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the link without writing a deleted-record row and drops the rejected entry keyed by
     * the link's payment key.
     */
    public void deleteDuplicateLinkPayment(LinkWithPaymentEntity entity) {
        if (Utils.isObjNotNull(entity)) {

            database.linkWithPaymentDao().deleteLinkWithPaymentById(entity.getUniqueKeyLink(), entity.getLinkWithPaymentId());
            database.syncRejectedDao().delete(entity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Deletes each given link and its rejected entry, then the payment's ledger, that ledger's
     * entries, the payment's rejected entry and finally the payment row; no deleted-record rows
     * are written for any of them.
     */
    public void deleteDuplicatePayment(PaymentEntity paymentEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        if (Utils.isListNotNull(linkWithPaymentEntityList)) {
            for (LinkWithPaymentEntity entity : linkWithPaymentEntityList) {
                database.linkWithPaymentDao().deleteLinkWithPaymentForPayment(entity.getUniqueKeyFKPaymentEntity(), entity.getLinkWithPaymentId());
                database.syncRejectedDao().delete(entity.getUniqueKeyFKPaymentEntity());
            }
        }
        if (Utils.isObjNotNull(paymentEntity)) {
            // The ledger and its entries are found through the payment's ledger key, so they are
            // removed while the payment row that holds the key still exists.
            database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
            database.syncRejectedDao().delete(paymentEntity.getUniqueKeyPayment());
            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());

        }
    }

    /**
     * Runs the counting, the foreground setup, the two cleanup steps and the fix-and-post loop in
     * that order on the worker thread.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            // Counted before any rows are deleted, so the percentage is measured against the
            // rejected set as it was at the start.
            totalRecords = database.syncRejectedDao().countDistinctRejectedKeys(organisationId);
            // The notification is built and posted before the check, because
            // createProgressForegroundInfo is evaluated as the argument even when foreground is
            // not allowed.
            foregroundAllowed = Utils.setForegroundAsyncIfAllowed(context, this, createProgressForegroundInfo(context, 101099890, 0, context.getString(R.string.syncing_data_info)));
            clearPendingDeletes();
            deleteLinkedPaymentRecords();
            fixAndSendAllDataToServer();
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions from the count, the notification, clearPendingDeletes or
            // deleteLinkedPaymentRecords reach here; fixAndSendAllDataToServer catches its own.
            return Result.failure();
        }
        return Result.success();
    }

    /**
     * For entity type 27, tombstones and deletes every link that has the given key. For entity
     * type 28, copies a positive payment amount onto the first link of that payment and marks the
     * link for update. Example: a payment of 150 whose first link holds 200 leaves that link at
     * 150 with the update push flag and a new device date. Any exception is printed, so the loop
     * in fixAndSendAllDataToServer moves on to the next record.
     */
    public void fixRejectedEntry(String uniqueKeyEntity, int entityTypeServer) {
        try {
            if (entityTypeServer == 27) {
                List<LinkWithPaymentEntity> linkEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKeyEntity);

                if (Utils.isListNotNull(linkEntityList)) {
                    for (LinkWithPaymentEntity linkEntity : linkEntityList) {
                        recordDeletedLink(linkEntity);
                    }
                } else {
                    // When no link has the key as its own, the key is looked up as a transaction
                    // key and all links found that way are tombstoned and deleted.
                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(uniqueKeyEntity);
                    for (LinkWithPaymentEntity entity : linkWithPaymentEntities)
                        recordDeletedLink(entity);
                }
            } else if (entityTypeServer == 28) {
                PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(uniqueKeyEntity);
                List<LinkWithPaymentEntity> linkEntityList = database.linkWithPaymentDao().getLinksForPayment(uniqueKeyEntity, organisationId);
                if (paymentEntity.getAmount() > 0) {
                    linkEntityList.get(0).setAmount(paymentEntity.getAmount());
                    linkEntityList.get(0).setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
                    linkEntityList.get(0).setDeviceCreateDate(new Date());
                    database.linkWithPaymentDao().update(linkEntityList.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every link whose key matches, together with the rejected entries of their payments.
     */
    public void fixDuplicateLinkPayments(String uniqueKeyEntityLink) {
        try {
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKeyEntityLink);
            if (Utils.isListNotNull(linkWithPaymentEntityList)) {
                for (LinkWithPaymentEntity entity : linkWithPaymentEntityList) {
                    deleteDuplicateLinkPayment(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links are looked up with the payment key, and that same list is passed to
     * deleteDuplicatePayment for every payment row sharing the key.
     */
    public void fixDuplicatePayments(String uniqueKeyPayment) {
        try {
            List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentsByUniqueKey(uniqueKeyPayment);
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKeyPayment);
            if (Utils.isListNotNull(paymentEntityList)) {
                for (PaymentEntity entity : paymentEntityList) {
                    deleteDuplicatePayment(entity, linkWithPaymentEntityList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdResponse) {

    }

    @Override
    public void onServerResponse(int response, int organizationId) {
        // Any of these four response values clears the progress notification; all other values are
        // ignored.
        if (response == 2 || response == 403 || response == 406 || response == 414) {
            clearNotification();
        }
    }

    @Override
    public void onServerResponseWhenRejected(int response) {

    }

    @Override
    public void onServerResponseWhenReported(int response) {

    }

    @Override
    public void onAccessTokenResponse(int result, int responseCode) {

    }
}
