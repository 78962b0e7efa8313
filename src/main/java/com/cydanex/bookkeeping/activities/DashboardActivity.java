/*
 * Runs the home screen. It wires a DashboardViewModel to the device setting, starts its background
 * loads, and builds the home grid, the bottom-sheet list and the drawer menus from the view
 * model's menu lists. It then adds one card fragment per visible widget. All three menus and the
 * click handlers lead to openMenu, which maps numeric menu ids to screens, dialogs or a manual
 * sync. Sync state arrives two ways, the view model's sync-idle LiveData and a broadcast receiver
 * kept from onCreate to onDestroy, and both update the spinner and the last-synced time.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.MenuExpandableListAdapter;
import app.dialogs.ChangePasswordDialog;
import app.listeners.LifecycleListener;
import app.notifications.NotificationChecker;
import app.viewmodel.DashboardViewModel;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.dialog.AppVersionManageDialog;
import com.cydanex.bookkeeping.dialog.PaymentTypeDialog;
import com.cydanex.bookkeeping.adapters.MenuAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.DashboardFragmentExpense;
import com.cydanex.bookkeeping.fragments.DashboardFragmentFundTransfer;
import com.cydanex.bookkeeping.fragments.DashboardFragmentPaymentReceive;
import com.cydanex.bookkeeping.fragments.DashboardFragmentBalanceSheet;
import com.cydanex.bookkeeping.fragments.DashboardFragmentInventory;
import com.cydanex.bookkeeping.fragments.DashboardFragmentProfitLoss;
import com.cydanex.bookkeeping.fragments.DashboardFragmentSalePurchase;
import com.cydanex.bookkeeping.fragments.DashboardFragmentTax;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.syncManagement.SyncStatusReceiver;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen: the menu grid, the drawer with its expandable menu, the bottom sheet of shortcuts
 * opened by the FAB, and the trial notice. Views are bound by DashboardActivity_ViewBinding. Every
 * menu entry that opens a transaction screen goes through the licence gate Utils.getAppAccess, as
 * the dashboard cards do.
 */
public class DashboardActivity extends EdgeToEdgeActivity implements LifecycleListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Held statically so a recreated dashboard sees the value its predecessor set. setUpCards
     * compares it by identity with getApplication().
     */
    private static Object observingApplication;

    /**
     * These views are filled by ButterKnife.bind in onCreate; any use before that sees null.
     */
    Toolbar toolbar;
    LinearLayout bottomRevealNavigator;
    LinearLayout updateBottomSheet;
    View blackTransparentLayout;
    FloatingActionButton openOptionsFab;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    TextView whatsNewTv;
    TextView trialNoticeTv;
    TextView notificationBadgeTv;
    RecyclerView menuRv;
    RecyclerView bottomSheetMenuRv;
    ExpandableListView menuListELV;
    TextView nevTrialMessageTv;
    LinearLayout webAccessVersionLL;
    TextView lastSyncedOnTv;
    ProgressBar syncProgressBar;
    RelativeLayout orgDetailsLayout;

    private DashboardViewModel viewModel;
    /**
     * Taken from AccountingApplication in onCreate. The same instance feeds the view model, the
     * home and drawer menu lists and the widget setting for the cards.
     */
    private DeviceSettingEntity deviceSetting;
    private ProgressDialog progressDialog;
    /**
     * Kept as a field so showNotifications can push the notification list into the drawer adapter
     * built in setUpMenus.
     */
    private MenuExpandableListAdapter menuAdapter;

    /**
     * The sync's status changes (SyncStatusReceiver) while the dashboard lives, so a sync that ends
     * while it is open hides the spinner and shows its time; its update-app alert opens the dialog.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For the update-app alert, the dialog opens first; the spinner and time are then
            // refreshed just as for a progress broadcast.
            if (SyncStatusReceiver.SYNC_ACTION_SYNC_ALERT_UPDATE_APP.equals(intent.getAction())) {
                AppVersionManageDialog.showUpdateAppForSync(DashboardActivity.this);
            }
            showSyncState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must come after setContentView, because the binding looks its views up in the inflated
        // layout.
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        setSupportActionBar(toolbar);
        // The two 0 arguments are the open and close description resources. syncState draws the
        // toolbar icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        viewModel.setContext(this);
        viewModel.setView(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        // The three async calls return before the menus are built. The menus below read the
        // deviceSetting field directly rather than waiting for them.
        viewModel.loadDeviceSettingAsync();
        viewModel.initAccountsAsync();
        viewModel.clearTempClientsAsync();
        // A user who skipped registration is known to the server only once this call succeeds.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)
                && !PreferenceUtils.readFromPreferences(this, "skip_registration_api", false)) {
            viewModel.requestSkipRegistration();
        }
        // The emitted value is not read: any emission hides the spinner and rewrites the
        // last-synced time.
        viewModel.getSyncIdle().observe(this, idle -> {
            syncProgressBar.setVisibility(View.GONE);
            showLastSynced();
        });
        IntentFilter syncFilter = new IntentFilter(SyncStatusReceiver.SYNC_ACTION_SYNC_PROGRESS_RECEIVER);
        syncFilter.addAction(SyncStatusReceiver.SYNC_ACTION_SYNC_ALERT_UPDATE_APP);
        // RECEIVER_NOT_EXPORTED means other apps cannot send to it. The filter takes only the
        // progress and update-app actions.
        ContextCompat.registerReceiver(this, syncReceiver, syncFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        setUpMenus();
        // Cards are added only when there is no saved state. On recreation the fragment manager
        // brings them back, and adding them again would show each card twice.
        setUpCards(savedInstanceState == null);
        updateTrialNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, so a sync that started or ended elsewhere shows up at once.
        showSyncState();
        showNotifications();
    }

    /**
     * Each return checks the notifications again: their count on the badge, and the list to the drawer, whose
     * adapter marks 1163 for duplicate payments and advances.
     */
    private void showNotifications() {
        NotificationChecker checker = new NotificationChecker(this);
        // The observers are bound to this activity's lifecycle, so they deliver only while it is
        // started. A new checker is created on each resume.
        checker.getNotifications().observe(this, menuAdapter::setNotifications);
        checker.getNotificationCount().observe(this, count -> {
            notificationBadgeTv.setText(String.valueOf(count));
            // The count is shown as text, e.g. 3 shows "3". A count of zero or less hides the
            // badge.
            notificationBadgeTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * The time of the last finished sync (SyncPreference), written as the backups' times are
     * (DateUtil.DATE_FORMAT_HH_MM_A); empty before the first.
     */
    private void showLastSynced() {
        long lastSynced = SyncPreference.getSyncLastUpdatedTime(this);
        // The stored long is taken as epoch milliseconds by new Date; 0 is the stored value before
        // any finished sync.
        lastSyncedOnTv.setText(lastSynced == 0 ? ""
                : DateUtil.convertDateToStringForDisplay(DateUtil.DATE_FORMAT_HH_MM_A, new Date(lastSynced)));
    }

    /** The spinner while a sync runs (SyncPreference's running status), and the last-synced time. */
    private void showSyncState() {
        // Only a stored status of 1 shows the spinner; any other value hides it.
        syncProgressBar.setVisibility(SyncPreference.getSyncRunningStatus(this) == 1 ? View.VISIBLE : View.GONE);
        showLastSynced();
    }

    private void setUpMenus() {
        List<MenuModel> homeMenu = viewModel.getHomeMenu(deviceSetting);
        // Four tiles per row.
        menuRv.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid uses app.adapters.MenuAdapter, while the sheet below uses the imported
        // MenuAdapter from this package. Both pass only the menu id on; position and extra are
        // ignored.
        menuRv.setAdapter(new app.adapters.MenuAdapter(this, homeMenu, (menuId, position, extra) -> openMenu(menuId)));
        bottomSheetMenuRv.setLayoutManager(new LinearLayoutManager(this));
        bottomSheetMenuRv.setAdapter(new MenuAdapter(this, homeMenu, (menuId, position, extra) -> {
            // The sheet closes before the screen opens, so it is not still showing when the user
            // comes back.
            closeBottomSheet();
            openMenu(menuId);
        }));

        List<MenuModel> drawerMenu = viewModel.getDrawerMenu(deviceSetting);
        HashMap<Integer, List<MenuModel>> sections = viewModel.getMenuSections(deviceSetting);
        MenuExpandableListAdapter adapter = new MenuExpandableListAdapter(this, drawerMenu, sections);
        menuAdapter = adapter;
        menuListELV.setAdapter(adapter);
        // A group without children opens its own screen; one with children only expands.
        menuListELV.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Returning false hands the click back to ExpandableListView, which expands or
            // collapses the group.
            if (adapter.getChildrenCount(groupPosition) > 0) return false;
            drawerLayout.closeDrawer(GravityCompat.START);
            // The group position indexes drawerMenu directly, so the adapter's groups must stay in
            // drawerMenu's order.
            openMenu(drawerMenu.get(groupPosition).getUniqueMenuId());
            return true;
        });
        menuListELV.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // getChild returns Object, so this cast relies on the adapter holding MenuModel
            // children.
            openMenu(((MenuModel) adapter.getChild(groupPosition, childPosition)).getUniqueMenuId());
            return true;
        });
    }

    /**
     * The cards of the widget setting, in its order, each shown one added to the card column. The
     * cards read their figures from this activity's DashboardViewModel for the selected range,
     * all dates until the user picks one. A recreated screen gets its cards back from the
     * fragment manager.
     */
    private void setUpCards(boolean addCards) {
        // One card under the other.
        ((LinearLayout) findViewById(R.id.dashboardCardsLayout)).setOrientation(LinearLayout.VERTICAL);
        if (addCards) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The cards follow the map's iteration order. Widgets with isShow false, and keys
            // cardOf does not know, add nothing.
            for (CustomDashboardModel widget : Utils.getWidgetSetting(deviceSetting).values()) {
                Fragment card = widget.isShow() ? cardOf(widget.getWidgetUniqueKey()) : null;
                if (card != null) transaction.add(R.id.dashboardCardsLayout, card);
            }
            // commitNow adds the cards synchronously, before the view model's range is set below.
            transaction.commitNow();
        }
        // Set on every creation, so a recreated screen also starts again from the default range.
        viewModel.setSelectedRange(new DateRange());
        // The profit and loss card takes the settings when the application has (re)loaded them,
        // which the splash screen starts only for a signed-in user.
        AccountingApplication.getInstance().refreshSettings();
        // The application's cached settings and transaction numbers follow the database only once
        // observeLiveData runs, which the splash screen starts only for a user signed in before it
        // showed; without it a user who skipped registration, or signed up or in after the splash,
        // gets one number for every sale of the session. The dashboard starts it once per
        // application (a user signed in at the splash then has it twice, reloading the same cache).
        if (observingApplication != getApplication()) {
            // Recorded before the call, so the identity check above is false for every later
            // dashboard in the same process.
            observingApplication = getApplication();
            AccountingApplication.getInstance().observeLiveData();
        }
    }

    /**
     * The card of a widget key.
     */
    private static Fragment cardOf(int widgetKey) {
        // Keys that share a case share one fragment class and are told apart by the key passed in.
        // For example, WIDGET_TAX and WIDGET_ESTIMATE both build DashboardFragmentTax(widgetKey).
        // Any other key returns null.
        switch (widgetKey) {
            case Constance.WIDGET_SALE_PURCHASE:
            case Constance.WIDGET_SALE_PURCHASE_ORDER:
                return new DashboardFragmentSalePurchase(widgetKey);
            case Constance.WIDGET_PAYMENT_AND_RECEIVABLE:
                return new DashboardFragmentPaymentReceive();
            case Constance.WIDGET_TAX:
            case Constance.WIDGET_ESTIMATE:
                return new DashboardFragmentTax(widgetKey);
            case Constance.WIDGET_EXPENSE:
                return new DashboardFragmentExpense();
            case Constance.WIDGET_TRANSFER:
                return new DashboardFragmentFundTransfer();
            case Constance.WIDGET_PROFIT_AND_LOSS:
                return new DashboardFragmentProfitLoss();
            case Constance.WIDGET_BALANCE_SHEET:
                return new DashboardFragmentBalanceSheet();
            case Constance.WIDGET_INVENTORY:
                return new DashboardFragmentInventory();
            default:
                return null;
        }
    }

    /**
     * The trial notice shows the remaining trial days, or the expiry, while no purchase is active.
     */
    private void updateTrialNotice() {
        // With nothing stored the default 3 applies, so the notice shows; only status 1 hides both
        // notice views.
        int purchaseStatus = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
        if (purchaseStatus == 1) {
            trialNoticeTv.setVisibility(View.GONE);
            nevTrialMessageTv.setVisibility(View.GONE);
            return;
        }
        // The result is treated as days left. For example, 5 gives trial_period_active + " 5 " +
        // days_to_expire_1, and 0 still counts as active. Only a negative value shows
        // trial_period_expired.
        long daysLeft = Utils.getMaxDateToAllowCreation(this, InAppSettingSharePref.getKeyMaxDate(this),
                PreferenceUtils.readFromPreferences(this, "app_access_token_expire_date", 0L));
        String notice = daysLeft >= 0
                ? getString(R.string.trial_period_active) + " " + daysLeft + " " + getString(R.string.days_to_expire_1)
                : getString(R.string.trial_period_expired);
        trialNoticeTv.setText(notice);
        // The same text goes to both notice views, which are shown or hidden together.
        nevTrialMessageTv.setText(notice);
        trialNoticeTv.setVisibility(View.VISIBLE);
        nevTrialMessageTv.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the screen of a home, bottom-sheet or drawer menu id. A home tile opens what the first
     * entry of its drawer group opens. Screens of areas not yet in the build are joined here as
     * their areas land (README, "Start").
     */
    void openMenu(int menuId) {
        // Joined as their areas land, each behind Utils.getAppAccess as the cards are:
        // 1025 ClientPickerActivity,
        // 102/1021 PurchaseActivity, 1022 PurchaseListActivity, 103/1031 ExpenseModuleActivity,
        // 1032 ExpenseListActivity, 113/1131 PaymentTypeDialog, 1132 PaymentListActivity,
        // 104/1133 CashBankTransferActivity, 1134 CashBankTransferListActivity, 1135
        // CashBankBalanceActivity, 1091 CapitalTransactionTypeActivity, 1092
        // CapitalTransactionListActivity, 1141 AddAccountActivity, 1142 AccountModuleActivity, 1143
        // FixOpeningBalanceActivity, 105/1051 JournalEntryActivity, 1052 JournalListActivity, 1151
        // InventoryListActivity, 1152 ReconciliationEntryActivity, 1153 InventorySettingActivity,
        // 1154 StockAlertActivity, 1155 RecordInventoryLossActivity, 111/1111 AddClientActivity, 1112
        // ClientListActivity, 1113 ReceivablePayableListActivity, 112/1121 AddProductActivity, 1122 ProductListActivity, 1002
        // SyncDetailedViewActivity, 116 ReportListActivity, 117 SettingsActivity, 118
        // FeedbackActivity, 119 InAppActivity, 1006 ChangePasswordDialog and 124
        // DeviceManagementActivity (registered users), 1163 DuplicatePaymentScenariosActivity, 1169
        // the store behind its gate. The other drawer ids fall into default (README, "Left").
        switch (menuId) {
            case 117:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 118:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case 119:
                startActivity(new Intent(this, InAppActivity.class));
                break;
            case 1001:
                // The spinner shows immediately rather than waiting for a progress broadcast. The
                // sync-idle LiveData or the receiver hides it again.
                syncProgressBar.setVisibility(View.VISIBLE);
                SyncUtils.startManualSyncing(this, true, false, true);
                // Besides starting a manual sync now, the view model is asked to schedule syncing.
                viewModel.scheduleSync();
                break;
            case 1002:
                startActivity(new Intent(this, SyncDetailedViewActivity.class));
                break;
            case 1003:
                // The stored user name, or "" when none is stored, is sent. The listener shares
                // this activity's progress dialog.
                viewModel.resetPassword(PreferenceUtils.readFromPreferences(this, "user_name", ""),
                        new DashboardProgressListener(this, progressDialog));
                break;
            case 1004:
                // The extra isFromArchived is set to false for this sign-in entry.
                startActivity(new Intent(this, SignInActivity.class).putExtra("isFromArchived", false));
                break;
            case 1005:
                startActivity(new Intent(this, SwitchUserListActivity.class));
                break;
            case 1006:
                ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog();
                // Configured with the stored user name before it is shown under the tag
                // "ChangePasswordDialog".
                changePasswordDialog.configure(this, PreferenceUtils.readFromPreferences(this, "user_name", ""));
                changePasswordDialog.show(getSupportFragmentManager(), "ChangePasswordDialog");
                break;
            case 124:
                startActivity(new Intent(this, DeviceManagementActivity.class));
                break;
            case 1163:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, DuplicatePaymentScenariosActivity.class));
                break;
            case 1169:
                SettingsActivity.openStoreOrSubscription(this);
                break;
            case 102:
            case 1021:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, PurchaseActivity.class).putExtra("fromDashboardCreateNewButton", true));
                break;
            case 1022:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, PurchaseListActivity.class));
                break;
            case 1025:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ClientPickerActivity.class).putExtra("return_type", 1001));
                break;
            case 113:
            case 1131:
                if (Utils.getAppAccess(this)) {
                    PaymentTypeDialog paymentTypeDialog = new PaymentTypeDialog();
                    // The dialog's two choices become payment types 1 and 2 for
                    // openPaymentClientPicker.
                    paymentTypeDialog.initialization(new PaymentTypeDialog.PaymentTypeClick() {
                        @Override
                        public void onPayReceiveClick() {
                            openPaymentClientPicker(1);
                        }

                        @Override
                        public void onPayGiveClick() {
                            openPaymentClientPicker(2);
                        }
                    });
                    paymentTypeDialog.show(getSupportFragmentManager(), "PaymentTypeDialog");
                }
                break;
            case 1132:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, PaymentListActivity.class));
                break;
            case 1136:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, PaymentMappingActivity.class));
                break;
            case 1154:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, StockAlertActivity.class));
                break;
            case 116:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ReportListActivity.class));
                break;
            case 1151:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, InventoryListActivity.class));
                break;
            case 1092:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, CapitalTransactionListActivity.class));
                break;
            case 1113:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ReceivablePayableListActivity.class));
                break;
            case 101:
            case 120:
            case 1011:
                if (Utils.getAppAccess(this)) {
                    // Ids 101, 120 and 1011 all land here. The pos_mode preference, false by
                    // default, picks PosSalesActivity over SalesActivity.
                    Class<?> sale = PreferenceUtils.readFromPreferences(this, "pos_mode", false)
                            ? PosSalesActivity.class : SalesActivity.class;
                    startActivity(new Intent(this, sale).putExtra("fromDashboardCreateNewButton", true));
                }
                break;
            case 1012:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, SalesListActivity.class));
                break;
            case 108:
            case 1013:
                if (Utils.getAppAccess(this)) {
                    startActivity(new Intent(this, EstimateActivity.class).putExtra("fromDashboardCreateNewButton", true));
                }
                break;
            case 1014:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, EstimateListActivity.class));
                break;
            case 106:
            case 1015:
            case 107:
            case 1023:
                if (Utils.getAppAccess(this)) {
                    // For example, menu 106 or 1015 gives orderType 444, and 107 or 1023 gives
                    // 555.
                    int orderType = menuId == 106 || menuId == 1015 ? 444 : 555;
                    startActivity(new Intent(this, OrderActivity.class).putExtra("orderType", orderType)
                            .putExtra("fromDashboardCreateNewButton", true));
                }
                break;
            case 1016:
            case 1024:
                if (Utils.getAppAccess(this)) {
                    // The lists pair with the forms: 1016 lists type 444 like 1015, and 1024 lists
                    // type 555 like 1023.
                    startActivity(new Intent(this, OrderListActivity.class).putExtra("orderType", menuId == 1016 ? 444 : 555));
                }
                break;
            case 1017:
                if (Utils.getAppAccess(this)) {
                    startActivity(new Intent(this, ClientPickerActivity.class).putExtra("return_type", 1002));
                }
                break;
            case 111:
            case 1111:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, AddClientActivity.class).putExtra("client_type", 1).putExtra("add_mode", ""));
                break;
            case 1112:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ClientListActivity.class));
                break;
            case 112:
            case 1121:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, AddProductActivity.class));
                break;
            case 1122:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ProductListActivity.class));
                break;
            case 1141:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, AddAccountActivity.class));
                break;
            case 1142:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, AccountModuleActivity.class));
                break;
            case 1143:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, FixOpeningBalanceActivity.class));
                break;
            case 103:
            case 1031:
                if (Utils.getAppAccess(this)) {
                    startActivity(new Intent(this, ExpenseModuleActivity.class).putExtra("fromDashboardCreateNewButton", true));
                }
                break;
            case 1032:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, ExpenseListActivity.class));
                break;
            case 104:
            case 1133:
                if (Utils.getAppAccess(this)) {
                    startActivity(new Intent(this, CashBankTransferActivity.class).putExtra("fromDashboardCreateNewButton", true));
                }
                break;
            case 1134:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, CashBankTransferListActivity.class));
                break;
            case 1135:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, CashBankBalanceActivity.class));
                break;
            case 1091:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, CapitalTransactionTypeActivity.class));
                break;
            case 105:
            case 1051:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, JournalEntryActivity.class));
                break;
            case 1052:
                if (Utils.getAppAccess(this)) startActivity(new Intent(this, JournalListActivity.class));
                break;
            case 1152:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, ReconciliationEntryActivity.class));
                break;
            case 1153:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, InventorySettingActivity.class));
                break;
            case 1155:
                if (Utils.getAppAccess(this))
                    startActivity(new Intent(this, RecordInventoryLossActivity.class));
                break;
            // Any other id does nothing.
            default:
                break;
        }
    }

    /** A payment starts at the client picker: type 1 received from a customer, 2 given to a supplier. */
    private void openPaymentClientPicker(int paymentType) {
        // tab_open is zero-based. Type 1 opens tab 0; any other type opens tab 1, e.g. 2 gives tab
        // 1 with payment_type 2.
        startActivity(new Intent(this, ClientPickerActivity.class).putExtra("from_payment", "from_payment")
                .putExtra("tab_open", paymentType == 1 ? 0 : 1).putExtra("payment_type", paymentType));
    }

    private void closeBottomSheet() {
        // In every path shown, the sheet and the dimming overlay are hidden or shown as a pair.
        bottomRevealNavigator.setVisibility(View.GONE);
        blackTransparentLayout.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.openOptionsFab) {
            // A hidden sheet opens with its overlay; a visible one closes with it.
            boolean open = bottomRevealNavigator.getVisibility() != View.VISIBLE;
            bottomRevealNavigator.setVisibility(open ? View.VISIBLE : View.GONE);
            blackTransparentLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        } else if (id == R.id.blackTransparentLayout) {
            closeBottomSheet();
        } else if (id == R.id.cancelUpdate) {
            updateBottomSheet.setVisibility(View.GONE);
        } else if (id == R.id.appUpdate) {
            updateBottomSheet.setVisibility(View.GONE);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (id == R.id.viewLedgerBtn) {
            closeBottomSheet();
            // The ledger view has no menu id, so its access gate is checked here directly.
            if (Utils.getAppAccess(this)) startActivity(new Intent(this, VoucherViewActivity.class));
        } else if (id == R.id.viewReportBtn) {
            closeBottomSheet();
            openMenu(116);
        } else {
            // optionCreateAccount: the account form, as menu 1141.
            closeBottomSheet();
            openMenu(1141);
        }
    }

    public void onNavigationDrawerClick(View view) {
        // The drawer closes first for every click, including views that match none of the
        // branches.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (view.getId() == R.id.syncMenu) {
            // The drawer sync goes through menu 1001, so it shows the spinner and schedules
            // syncing just like the menu entry.
            openMenu(1001);
        } else if (view.getId() == R.id.trialNoticeTv) {
            openMenu(119);
        } else if (view.getId() == R.id.whatsNewTv) {
            startActivity(new Intent(this, WhatsNewActivity.class));
        } else if (view.getId() == R.id.webAccessVersionLL) {
            startActivity(new Intent(this, AccessDesktopVersionActivity.class));
        } else if (view.getId() == R.id.settingMenu) {
            openMenu(117);
        } else if (view.getId() == R.id.notificationMenu) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        // whatsNewTv, trialNoticeTv, webAccessVersionLL, notificationMenu and settingMenu: joined
        // with their areas.
    }

    @Override
    public void onSelect(int messageId) {
        // The view model reports messages as string resource ids, which are resolved here.
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onRemove(int position) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the bottom sheet, and only then leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (bottomRevealNavigator.getVisibility() == View.VISIBLE) {
            closeBottomSheet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and comes before super.onDestroy.
        unregisterReceiver(syncReceiver);
        super.onDestroy();
        // Closes a dialog that is still showing so it is not left on a destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
