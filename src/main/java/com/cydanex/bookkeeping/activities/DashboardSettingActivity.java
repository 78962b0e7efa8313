/*
 * Edits either the dashboard widget list or the feature list in the device setting, chosen by the
 * SettingFor intent extra; the default is DASHBOARD, and any other value means feature mode.
 * onCreate builds the list from the device setting into a DashboardWidgetAdapter, with
 * drag-to-reorder only on the dashboard. Saving turns the adapter's entries back into JSON on a
 * worker thread, persists them through FormatNoStore and finishes on the UI thread. When the entry
 * keyed 102 is hidden while inventory is enabled, a confirmation dialog comes first, and OK saves
 * through the path that also turns the inventory flags off.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment;

import app.notifications.ItemDragCallback;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.DashboardWidgetAdapter;

public class DashboardSettingActivity extends EdgeToEdgeActivity implements View.OnClickListener
{

    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView titleText;
    private FormatNoStore settingsRepository;
    private DeviceSettingEntity deviceSetting;
    /**
     * Passed to Utils.getWidgetSettingConfig in dashboard mode; whatever it holds at save time is
     * appended after the adapter's entries.
     */
    private final List<CustomDashboardModel> defaultWidgets = new ArrayList<>();
    /**
     * Compared case-insensitively with DASHBOARD everywhere, and set from the intent in onCreate
     * before the toolbar reads it.
     */
    private String settingFor = "DASHBOARD";
    private DashboardWidgetAdapter widgetAdapter;

    private void setupClickListeners() {
        try {
            findViewById(R.id.btnSave).setOnClickListener(this);
            findViewById(R.id.btnCancel).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Scans the whole list and returns true if any entry keyed 102 has isShow false. An empty
     * list, or a list with no such entry, gives false.
     */
    private boolean isInventoryWidgetHidden(List<CustomDashboardModel> widgetList) {
        boolean inventoryWidgetHidden = false;
        for (int i = 0; i < widgetList.size(); i++) {
            if (widgetList.get(i).getWidgetUniqueKey() == 102) {
                if (!widgetList.get(i).isShow()) {
                    inventoryWidgetHidden = true;
                }
            }
        }
        return inventoryWidgetHidden;
    }

    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            recyclerView = findViewById(R.id.recyclerView);
            titleText = findViewById(R.id.titleText);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void finishActivity() {
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.title_bg_brown), PorterDuff.Mode.SRC_ATOP);
        // Needs settingFor to be read from the intent already, which is why onCreate sets it
        // before calling this method.
        int toolbarTitle=settingFor.equalsIgnoreCase("DASHBOARD")?R.string.msg_dashboard:R.string.toolbar_feature_settings;
        toolbar.setTitle(getString(toolbarTitle));
    }

    /**
     * Runs on a worker thread. Dashboard mode renumbers sequences from 1 in list order, so three
     * adapter entries plus two defaults get sequences 1 to 5. Feature mode turns off the three
     * inventory flags only when key 102 is hidden.
     */
    private void saveSettings() {
        List<CustomDashboardModel> widgets = widgetAdapter.getWidgets();
        if (settingFor.equalsIgnoreCase("DASHBOARD")) {
            if (!defaultWidgets.isEmpty()) {
                widgets.addAll(defaultWidgets);
            }
            for (int index = 0; index < widgets.size(); index++) {
                widgets.get(index).setWidgetSequence(index + 1);
            }
            // Only the dashboard JSON changes in this mode; the feature setting is left as it was.
            deviceSetting.setDashboardWidgetSetting(new Gson().toJson(widgets));
        } else {
            if (isInventoryWidgetHidden(widgets)) {
                deviceSetting.setInventoryEnable(false);
                deviceSetting.setNegativeInvStockAlert(false);
                deviceSetting.setInventoryStockAlert(false);
            }
            deviceSetting.setFeatureSetting(new Gson().toJson(widgets));
            // Computed after the feature JSON is set on deviceSetting, so
            // Utils.updateWidgetSetting receives the updated object.
            deviceSetting.setDashboardWidgetSetting(new Gson().toJson(Utils.updateWidgetSetting(deviceSetting)));
        }
        settingsRepository.insertUpdateAppSetting(deviceSetting);
        // Finishing has to be posted to the UI thread because this method runs on a worker thread.
        runOnUiThread(() -> finishActivity());
    }

    private void closeAfterSave() {
        finish();
    }

    /**
     * The confirmed path turns off inventory and both stock alerts without checking, then stores
     * the list as the feature setting and rebuilds the dashboard widgets from it.
     */
    private void saveFeatureSettings(List<CustomDashboardModel> selectedWidgets) {
        deviceSetting.setInventoryEnable(false);
        deviceSetting.setNegativeInvStockAlert(false);
        deviceSetting.setInventoryStockAlert(false);
        deviceSetting.setFeatureSetting(new Gson().toJson(selectedWidgets));
        deviceSetting.setDashboardWidgetSetting(new Gson().toJson(Utils.updateWidgetSetting(deviceSetting)));
        settingsRepository.insertUpdateAppSetting(deviceSetting);
        runOnUiThread(() -> closeAfterSave());
    }

    /**
     * Any result other than OK or cancel leaves the dialog open.
     */
    private void onConfirmResult(List<CustomDashboardModel> selectedWidgets, MessageDialogFragment confirmDialog, int resultCode, int positionData, Object takenFrom) {
        if (resultCode == R.id.ok_button) {
            new Thread(() -> saveFeatureSettings(selectedWidgets)).start();
            confirmDialog.dismiss();
        } else if (resultCode == R.id.cancel_btn) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnSave) {
            // Nothing is saved until the device setting and a non-empty widget list both exist.
            if (deviceSetting == null || widgetAdapter == null || widgetAdapter.getWidgets() == null || widgetAdapter.getWidgets().isEmpty()) {
                return;
            }
            if (isInventoryWidgetHidden(widgetAdapter.getWidgets()) && deviceSetting.isInventoryEnable()) {
                showConfirmDialog(getSupportFragmentManager(), this, widgetAdapter.getWidgets());
                return;
            }
            new Thread(() -> saveSettings()).start();
        } else if (viewId == R.id.btnCancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dashboard_settings);
        bindViews();
        setupClickListeners();
        Utils.logInCrashlatics(getClass().getSimpleName());
        settingFor = getIntent().hasExtra("SettingFor") ? getIntent().getStringExtra("SettingFor") : "DASHBOARD";
        setUpToolbar();
        settingsRepository = new FormatNoStore();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        //title for dashboard or feature settings
        int title = settingFor.equalsIgnoreCase("DASHBOARD") ? R.string.dashboard_settings_title : R.string.feature_settings_title;
        titleText.setText(title);
        List<CustomDashboardModel> widgetList;
        // With no device setting, no adapter is created, and the save button then does nothing.
        if (deviceSetting != null) {
            widgetList = settingFor.equalsIgnoreCase("DASHBOARD") ? Utils.getWidgetSettingConfig(deviceSetting, defaultWidgets) : new ArrayList<>(Utils.getFeatureSetting(deviceSetting).values());
            widgetAdapter = new DashboardWidgetAdapter(this, widgetList, settingFor);
            //drag and drop feature
            if (settingFor.equalsIgnoreCase("DASHBOARD")) {
                ItemDragCallback callback = new ItemDragCallback(widgetAdapter);
                // Drag callbacks are wired to the adapter, so reordering changes the order in
                // which saveSettings numbers the entries.
                new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
            }
            recyclerView.setAdapter(widgetAdapter);
        }
    }

    /**
     * Shows OK and close buttons, and onConfirmResult decides what each one does.
     */
    public void showConfirmDialog(FragmentManager fm, Context context,List<CustomDashboardModel> widgets) {
        String message = context.getString(R.string.msg_enable_feature);
        MessageDialogFragment deleteConfirm = new MessageDialogFragment();
        deleteConfirm.showMessageWithOk(this, context.getString(R.string.yes), message, context.getString(R.string.ok_button), context.getString(R.string.close_button), (resultCode, pos, takenFrom) -> onConfirmResult(widgets,deleteConfirm, resultCode, pos, takenFrom));
        deleteConfirm.show(fm, "AskConfirmation");
    }

}
