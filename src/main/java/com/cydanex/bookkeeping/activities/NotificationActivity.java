/*
 * Lists the app's pending notifications and opens the matching screen when one is tapped. onCreate
 * binds views and sets up the toolbar and recycler once. onResume builds a NotificationChecker and
 * observes its notifications, which showNotifications pushes into the adapter while toggling an
 * empty-state view. Row taps are dispatched by comparing the notification's event with the
 * NotificationChecker event constants, and some targets receive a boolean extra.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;
import java.util.Objects;

import app.adapters.NotificationAdapter;
import app.notifications.NotificationChecker;

public class NotificationActivity extends EdgeToEdgeActivity {

    // Ui Components
    Toolbar toolbar;
    RecyclerView notificationList;
    LinearLayout emptyView;

    // Adapters & Data
    NotificationChecker viewModel;
    NotificationAdapter adapter;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        notificationList = findViewById(R.id.notificationRecycler);
        emptyView = findViewById(R.id.emptyView);
    }


    // ---------------EVENT HANDLERS---------------

    private void showNotifications(List<NotificationModel> list) {
        // A null list is ignored and leaves the current rows and empty view unchanged. An empty
        // list clears the adapter and shows the empty view.
        if (list != null) {
            adapter.setNotifications(list);
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    // ---------- Recycler Event Handlers ---------
    private void onNotificationClicked(NotificationModel notificationModel, int position) {
        // Events are compared in order and the first match wins; an event that matches no constant
        // does nothing. Payment-advance and duplicate-payment events both open
        // DuplicatePaymentScenariosActivity, the latter with duplicate_payment_scenarios set.
        if (notificationModel.getNotificationEvent() == NotificationChecker.eventPaymentAdvance) {
            startActivity(new Intent(this, DuplicatePaymentScenariosActivity.class));
        } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventAutoBackup) {
            startActivity(new Intent(this, AutoBackupActivity.class));
        } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventStockAlert) {
            startActivity(new Intent(this, StockAlertActivity.class));
        } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventOverdueSales) {
            // Overdue sales and overdue purchases both open their list screens with
            // fromOverdueNotification set to true.
            Intent sales = new Intent(this, SalesListActivity.class);
            sales.putExtra("fromOverdueNotification", true);
            startActivity(sales);
        } else if (notificationModel.getNotificationEvent() == NotificationChecker.eventOverduePurchases) {
            Intent sales = new Intent(this, PurchaseListActivity.class);
            sales.putExtra("fromOverdueNotification", true);
            startActivity(sales);
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventDuplicateAccount) {
            // The three duplicate events share SyncAccountFixActivity and differ only in which
            // boolean extra is set: account, product or product_category.
            Intent intent = new Intent(this, SyncAccountFixActivity.class);
            intent.putExtra("account", true);
            startActivity(intent);
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventDuplicateProduct) {
            Intent intent = new Intent(this, SyncAccountFixActivity.class);
            intent.putExtra("product", true);
            startActivity(intent);
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventPreBookEntries) {
            startActivity(new Intent(this, PreBookOpeningRecordActivity.class));
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventAppVersion) {
            Intent intent = null;
            // Tries the store app's market URI first; if no activity can handle it,
            // ActivityNotFoundException triggers the fallback to the web page.
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cydanex.bookkeeping"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping"));
                startActivity(intent);
            }
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventInventoryAlert) {
            Intent intent = new Intent(this, InventorySettingActivity.class);
            startActivity(intent);
            // Unlike the other targets, inventory alerts and online store orders also finish this
            // screen, so pressing back does not return to the list.
            finish();
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventOnlineStoreOrders) {
            Intent intent = new Intent(this, OnlineStoreSaleOrderListActivity.class);
            startActivity(intent);
            finish();
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventDuplicateProductCategory) {
            Intent intent = new Intent(this, SyncAccountFixActivity.class);
            intent.putExtra("product_category", true);
            startActivity(intent);
        } else if (notificationModel.getNotificationEvent() ==  NotificationChecker.eventDuplicatePayment) {
            Intent intent = new Intent(this, DuplicatePaymentScenariosActivity.class);
            intent.putExtra("duplicate_payment_scenarios", true);
            startActivity(intent);
        }

    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * The click listener is attached to the adapter here, so every row tap is routed to
     * onNotificationClicked.
     */
    private void setUpRecycler() {
        LinearLayoutManager m = new LinearLayoutManager(this);
        notificationList.setLayoutManager(m);
        adapter = new NotificationAdapter(this);
        notificationList.setAdapter(adapter);
        adapter.setOnNotificationClickListener(this::onNotificationClicked);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // Home-as-up must be enabled before the navigation icon is tinted, because requireNonNull
        // throws if the toolbar has no icon yet.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Utils.logInCrashlatics(NotificationActivity.class.getSimpleName());
        generateIds();
        // Set Up Toolbar
        setUpToolbar();

        // Set Up Notification Recycler
        setUpRecycler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new checker and observer are made on every resume, so coming back from a target screen
        // observes notifications again. This relies on setUpRecycler having created the adapter in
        // onCreate.
        viewModel = new NotificationChecker(this);
        viewModel.getNotifications().observe(this, this::showNotifications);
    }
}
