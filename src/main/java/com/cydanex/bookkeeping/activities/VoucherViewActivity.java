/*
 * Shows every ledger entry as a paged vertical list and opens the voucher detail screen when one
 * is tapped. onCreate binds the views and toolbar, creates the adapter, and then observes the
 * paged LiveData from LedgerPagingViewModel; each new PagedList is handed to the adapter. A tap
 * starts VoucherDetailViewActivity with the entry's ledger key and the device settings.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.LedgerPagingViewModel;

import androidx.paging.PagedList;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LedgerListAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class VoucherViewActivity extends EdgeToEdgeActivity implements LedgerListAdapter.LedgerClickListener {

    private static final String logTag = VoucherViewActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView recyclerView;
    private LedgerListAdapter ledgerAdapter;

    /**
     * Null pages are skipped. ledgerAdapter must already exist when the first list arrives, which
     * is why setUpRecyclerView runs before observe.
     */
    private Observer<PagedList<LedgerEntity>> ledgerObserver = new Observer<PagedList<LedgerEntity>>() {

        @Override
        public void onChanged(PagedList<LedgerEntity> ledger) {

            if (Utils.isObjNotNull(ledger)) {

                ledgerAdapter.submitList(ledger);
            }
        }
    };

    private void generateIds() {

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setUpRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is passed as the click listener, so adapter taps arrive in onLedgerClick.
        ledgerAdapter = new LedgerListAdapter(this, this);
        recyclerView.setAdapter(ledgerAdapter);
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Drawable arrowDrawable = toolbar.getNavigationIcon();

        Objects.requireNonNull(arrowDrawable).setColorFilter(getResources().
                getColor(R.color.primaryColor), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledgers_list);

        generateIds();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();

        LedgerPagingViewModel viewModel = new ViewModelProvider(this).get(LedgerPagingViewModel.class);

        setUpRecyclerView();

        viewModel.getLedgerPages().observe(this, ledgerObserver);

    }

    /**
     * No "largeFlag" extra is sent and plain startActivity is used, so the detail screen takes its
     * small-layout path and its result is not read here.
     */
    @Override
    public void onLedgerClick(LedgerEntity ledgerEntity) {

        Intent intent = new Intent(this, VoucherDetailViewActivity.class);
        // The detail screen loads the voucher by its ledger key.
        intent.putExtra("uniqueKeyLedger", ledgerEntity.getUniqueKeyLedger());
        // Device settings come from the application instance and decide the payment editor's mode
        // on the detail screen.
        intent.putExtra("deviceSettingEntity", AccountingApplication.getInstance().getDeviceSetting());
        startActivity(intent);
    }
}
