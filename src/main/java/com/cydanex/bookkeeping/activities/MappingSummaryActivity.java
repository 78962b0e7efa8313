/*
 * Shows a read-only summary of payment mappings passed in through the launching intent, split
 * across two tables. onCreate inflates the layout, binds views and sets up the toolbar, then reads
 * the app-wide device setting. Only when that setting exists are both adapters built and filled.
 * Items whose client type is 1 go to the first table and every other item goes to the second, and
 * each table's header section is hidden when its list is empty.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.PaymentLinkingAdapter;

public class MappingSummaryActivity extends EdgeToEdgeActivity{

    // UI Components
    Toolbar toolbar;
    RecyclerView firstRecyclerView, secondRecyclerView;
    RelativeLayout secondSectionLayout, firstSectionLayout;

    // Adapters
    PaymentLinkingAdapter firstAdapter, secondAdapter;

    // Settings
    DeviceSettingEntity deviceSetting;

    /**
     * Must run after setContentView, since findViewById only finds views in the inflated layout.
     * The two section layouts are the headers whose visibility is set once the lists are split.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        firstRecyclerView = findViewById(R.id.tableRecycler);
        secondRecyclerView = findViewById(R.id.commissionTableRecycler);
        secondSectionLayout = findViewById(R.id.commissionTableHeader);
        firstSectionLayout = findViewById(R.id.tableHeader);
    }

    /**
     * Each table gets its own layout manager and its own adapter, built with the current device
     * setting and put into selection mode. The adapters must exist before onCreate calls setItems
     * on them.
     */
    private void setUpRecyclers() {
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(this);
        firstRecyclerView.setLayoutManager(firstLayoutManager);
        firstAdapter = new PaymentLinkingAdapter(this, deviceSetting);
        firstAdapter.setSelectionMode(true);
        firstRecyclerView.setAdapter(firstAdapter);

        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(this);
        secondRecyclerView.setLayoutManager(secondLayoutManager);
        secondAdapter = new PaymentLinkingAdapter(this, deviceSetting);
        secondAdapter.setSelectionMode(true);
        secondRecyclerView.setAdapter(secondAdapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // Enabling home-as-up gives the toolbar its navigation icon, so it has to come before the
        // icon is tinted white. requireNonNull turns a missing action bar or icon into an
        // immediate NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_linking_summary);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());

        // Set Up Toolbar
        setUpToolbar();

        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Without a device setting the adapters are never created, so both tables stay empty and
        // the intent extra is never read.
        if (deviceSetting != null) {
            setUpRecyclers();
            // Process Incoming Intent
            if (getIntent().hasExtra("mapping_summary")) {
                List<PaymentLinkingAvailableModel> summaries = (List<PaymentLinkingAvailableModel>) getIntent().getSerializableExtra("mapping_summary");

                List<PaymentLinkingAvailableModel> clients = new ArrayList<>();
                List<PaymentLinkingAvailableModel> purchases = new ArrayList<>();
                final int typeClient = 1;
                // A single pass routes each summary by client type. For example, types 1, 2, 1 put
                // two items in the first table and one in the second; any value other than 1 lands
                // in the second list.
                for (int i = 0; i < summaries.size(); i++) {
                    if (summaries.get(i).getClientType() == typeClient) {
                        clients.add(summaries.get(i));
                    } else {
                        purchases.add(summaries.get(i));
                    }

                }

                firstAdapter.setItems(clients);
                secondAdapter.setItems(purchases);

                // Visibility is set in both directions, so each header shows only when its table
                // has rows.
                if (clients.isEmpty()) {
                    firstSectionLayout.setVisibility(View.GONE);
                } else {
                    firstSectionLayout.setVisibility(View.VISIBLE);
                }

                if (purchases.isEmpty()) {
                    secondSectionLayout.setVisibility(View.GONE);
                } else {
                    secondSectionLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
