package com.cydanex.bookkeeping.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SyncStatusDetailAdapter;
import com.cydanex.bookkeeping.dialog.AppVersionManageDialog;
import com.cydanex.bookkeeping.models.SyncDetailModel;
import com.cydanex.bookkeeping.syncManagement.SyncStatusReceiver;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The dashboard's detailed sync view (menu 1002): the synced areas, one row each, and a button that
 * starts a manual sync as the dashboard's sync button does. The progress bar shows while a run is
 * going on. The rows of the synced areas show the counts the sync stores per area, and follow its
 * count broadcasts while the screen is open, and its update-app alert opens AppVersionManageDialog.
 */
public class SyncDetailedViewActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    Button startSyncBtn;
    ProgressBar syncProgressBar;
    RecyclerView syncDetailRv;
    private SyncStatusDetailAdapter adapter;
    private List<SyncDetailModel> rows;

    /**
     * The count keys of each row that stands for one synced area, by the row's position: received
     * so far, to receive (a key of the pull count map), to send, sent so far. Other rows keep "-".
     */
    private static final Map<Integer, String[]> ROW_COUNT_KEYS = new HashMap<>();
    static {
        ROW_COUNT_KEYS.put(1, new String[]{SyncPreference.GET_STATUS_COUNT_ORGANISATION, null, SyncPreference.POST_COUNT_ORGANISATION, SyncPreference.POST_STATUS_COUNT_ORGANISATION});
        ROW_COUNT_KEYS.put(2, new String[]{SyncPreference.GET_STATUS_COUNT_ACCOUNT, SyncPreference.GET_COUNT_ACCOUNT, SyncPreference.POST_COUNT_ACCOUNT, SyncPreference.POST_STATUS_COUNT_ACCOUNT});
        ROW_COUNT_KEYS.put(3, new String[]{SyncPreference.GET_STATUS_COUNT_PRODUCT, SyncPreference.GET_COUNT_PRODUCT, SyncPreference.POST_COUNT_PRODUCT, SyncPreference.POST_STATUS_COUNT_PRODUCT});
        ROW_COUNT_KEYS.put(5, new String[]{SyncPreference.GET_STATUS_COUNT_SALE, SyncPreference.GET_COUNT_SALE, SyncPreference.POST_COUNT_SALE, SyncPreference.POST_STATUS_COUNT_SALE});
        ROW_COUNT_KEYS.put(6, new String[]{SyncPreference.GET_STATUS_COUNT_PURCHASE, SyncPreference.GET_COUNT_PURCHASE, SyncPreference.POST_COUNT_PURCHASE, SyncPreference.POST_STATUS_COUNT_PURCHASE});
        ROW_COUNT_KEYS.put(7, new String[]{SyncPreference.GET_STATUS_COUNT_EXPENSE, SyncPreference.GET_COUNT_EXPENSE, SyncPreference.POST_COUNT_EXPENSE, SyncPreference.POST_STATUS_COUNT_EXPENSE});
        ROW_COUNT_KEYS.put(8, new String[]{SyncPreference.GET_STATUS_COUNT_PAYMENT, SyncPreference.GET_COUNT_PAYMENT, SyncPreference.POST_COUNT_PAYMENT, SyncPreference.POST_STATUS_COUNT_PAYMENT});
        ROW_COUNT_KEYS.put(9, new String[]{SyncPreference.GET_STATUS_COUNT_TRANSFER, SyncPreference.GET_COUNT_TRANSFER, SyncPreference.POST_COUNT_TRANSFER, SyncPreference.POST_STATUS_COUNT_TRANSFER});
        ROW_COUNT_KEYS.put(10, new String[]{SyncPreference.GET_STATUS_COUNT_JOURNAL, SyncPreference.GET_COUNT_JOURNAL, SyncPreference.POST_COUNT_JOURNAL, SyncPreference.POST_STATUS_COUNT_JOURNAL});
        ROW_COUNT_KEYS.put(11, new String[]{SyncPreference.GET_STATUS_COUNT_ESTIMATE, SyncPreference.GET_COUNT_ESTIMATE, SyncPreference.POST_COUNT_ESTIMATE, SyncPreference.POST_STATUS_COUNT_ESTIMATE});
        ROW_COUNT_KEYS.put(13, new String[]{SyncPreference.GET_STATUS_COUNT_WRITE_OFF, SyncPreference.GET_COUNT_WRITE_OFF, SyncPreference.POST_COUNT_WRITE_OFF, SyncPreference.POST_STATUS_COUNT_WRITE_OFF});
    }

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SyncStatusReceiver.SYNC_ACTION_SYNC_ALERT_UPDATE_APP.equals(intent.getAction())) {
                AppVersionManageDialog.showUpdateAppForSync(SyncDetailedViewActivity.this);
            }
            showProgress();
            showCounts();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_detailed_view);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        adapter = new SyncStatusDetailAdapter(this);
        syncDetailRv.setLayoutManager(new LinearLayoutManager(this));
        syncDetailRv.setAdapter(adapter);
        rows = SyncUtils.getSyncDetailList(this);
        adapter.setItems(rows);

        // The progress bar follows the stored running status only: a sync the gate refuses
        // leaves it hidden.
        startSyncBtn.setOnClickListener(view -> SyncUtils.startManualSyncing(this, true, false, true));
        showProgress();
        showCounts();
        IntentFilter filter = new IntentFilter(SyncStatusReceiver.SYNC_ACTION_SYNC_PROGRESS_RECEIVER);
        // The sync's count broadcasts: the totals to send at its start, then each area's progress.
        filter.addAction(SyncStatusReceiver.SYNC_ACTION_SYNC_REFRESH_COUNT_VALUE_RECEIVER);
        filter.addAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        // The server's database version is another install's: the sync stopped, the app wants updating.
        filter.addAction(SyncStatusReceiver.SYNC_ACTION_SYNC_ALERT_UPDATE_APP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(progressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(progressReceiver, filter);
        }
    }

    private void showProgress() {
        syncProgressBar.setVisibility(SyncPreference.getSyncRunningStatus(this) == 1 ? View.VISIBLE : View.GONE);
    }

    private void showCounts() {
        HashMap<String, Integer> toReceive = SyncPreference.getUniqueKeysCounts(this);
        for (SyncDetailModel row : rows) {
            String[] keys = ROW_COUNT_KEYS.get(row.getPosition());
            if (keys != null) {
                Integer total = toReceive == null || keys[1] == null ? null : toReceive.get(keys[1]);
                row.setUpdateCountReceive(String.valueOf(SyncPreference.getStatusCountTotalByType(this, keys[0])));
                row.setTotalCountReceive(total == null ? "" : String.valueOf(total));
                row.setTotalCountSend(String.valueOf(SyncPreference.getPostDBSyncCountTotalByType(this, keys[2])));
                row.setUpdateCountSend(String.valueOf(SyncPreference.getStatusCountTotalByType(this, keys[3])));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
