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
import com.cydanex.bookkeeping.syncManagement.SyncStatusReceiver;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;

import butterknife.ButterKnife;

/**
 * The dashboard's detailed sync view (menu 1002): the synced areas, one row each, and a button that
 * starts a manual sync as the dashboard's sync button does. The progress bar shows while a run is
 * going on.
 */
public class SyncDetailedViewActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    Button startSyncBtn;
    ProgressBar syncProgressBar;
    RecyclerView syncDetailRv;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_detailed_view);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        SyncStatusDetailAdapter adapter = new SyncStatusDetailAdapter(this);
        syncDetailRv.setLayoutManager(new LinearLayoutManager(this));
        syncDetailRv.setAdapter(adapter);
        adapter.setItems(SyncUtils.getSyncDetailList(this));

        startSyncBtn.setOnClickListener(view -> {
            syncProgressBar.setVisibility(View.VISIBLE);
            SyncUtils.startManualSyncing(this, true, false, true);
        });
        showProgress();
        IntentFilter filter = new IntentFilter(SyncStatusReceiver.SYNC_ACTION_SYNC_PROGRESS_RECEIVER);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(progressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(progressReceiver, filter);
        }
    }

    private void showProgress() {
        syncProgressBar.setVisibility(SyncPreference.getSyncRunningStatus(this) == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
