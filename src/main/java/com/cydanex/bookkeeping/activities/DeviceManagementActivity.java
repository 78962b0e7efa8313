/*
 * Shows the account's devices grouped by platform in an expandable list, and lets the user rename
 * a device or remove one from the account. DeviceViewModel fetches the devices and holds two
 * results: a map keyed by platform string-resource id and a list of protected uuids. showDevices
 * and refreshDevices turn the map keys into category headers for DeviceListAdapter. Taps come back
 * through onUpdated. Renaming ends in onNameSaved; removal runs from DeviceReasonDialog to a
 * ConfirmDialog opened in onReasonSelected and on to onConfirmed. Both flows refresh the list in
 * place, while the loader, list and error views are switched together at each step.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ConfirmDialog;
import app.dialogs.DeviceNameDialog;
import app.dialogs.DeviceReasonDialog;

import app.listeners.SimpleActions;
import app.listeners.ValueCallback2;

import app.viewmodel.DeviceViewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.DeviceCategoryModel;
import com.cydanex.bookkeeping.models.DeviceInfoModel;
import com.cydanex.bookkeeping.models.DeviceModel;
import com.cydanex.bookkeeping.models.UpdateDeviceNameModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.DeviceListAdapter;

public class DeviceManagementActivity extends EdgeToEdgeActivity implements DeviceNameDialog.DeviceNameListener,
        ValueCallback2, DeviceReasonDialog.DeviceReasonListener, View.OnClickListener, ConfirmDialog.ConfirmListener {

    Context context;
    private DeviceViewModel viewModel;
    ExpandableListView deviceListView;
    /**
     * Keys are the string resource ids R.string.android, R.string.web_browser and
     * R.string.iphone_and_ipad. Each maps to that platform's devices and is taken from
     * viewModel.getDeviceGroups.
     */
    HashMap<Integer, List<DeviceModel>> devicesByCategory;
    /**
     * Headers derived from devicesByCategory's keys. showDevices replaces this list but
     * refreshDevices appends to it, so callers of refreshDevices must clear it first.
     */
    List<DeviceCategoryModel> categories;
    ProgressDialog progressDialog;
    DeviceListAdapter adapter;
    DeviceNameDialog deviceNameDialog;
    DeviceReasonDialog removeReasonDialog;
    ProgressBar progressBar;
    /**
     * This device's uuid, read from the uuid preference. It is passed to the adapter and blocks
     * removal of the current device in onUpdated.
     */
    String currentUuid;
    RelativeLayout loadingLayout;
    RelativeLayout errorLayout;
    LinearLayout retryLayout;
    /**
     * Devices that can be neither renamed nor removed, taken from viewModel.getNotMyDevices.
     */
    ArrayList<String> protectedDeviceUuids;

    Toolbar toolbar;

    /**
     * Needs generateIds to have run, because it sets the visibility of progressBar and
     * errorLayout. Any exception, including one from a null view, is reported to Crashlytics
     * instead of thrown.
     */
    private void createObj() {
        try {
            context = this;
            // ViewModelProvider keeps the same DeviceViewModel across configuration changes of
            // this activity.
            viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
            currentUuid = PreferenceUtils.readFromPreferences(DeviceManagementActivity.this,
                    "uuid", "");
            progressDialog = new ProgressDialog(context);
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // These two dialogs are created once and reused for every rename or removal.
            deviceNameDialog = new DeviceNameDialog();
            removeReasonDialog = new DeviceReasonDialog();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void generateIds() {
        deviceListView = findViewById(R.id.device_list_view);
        progressBar = findViewById(R.id.loader_small);
        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout_contact_list);
        retryLayout = findViewById(R.id.retry_layout_contact_list);
    }


    private void setRetryClickListener() {
        try {
            findViewById(R.id.retry_layout_contact_list).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With refresh false, this method shows the loading state itself. With refresh true, onClick
     * has already set it, and onStart also clears the old headers and map before showing the new
     * data.
     */
    private void loadDevices(final boolean refresh) {
        if(! refresh){
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.VISIBLE);
        }
        try {
            viewModel.fetchDeviceList(refresh, new SimpleActions() {
                @Override
                public void onStart() {
                    // onStart is where results appear: the loaders are hidden and showDevices
                    // builds a fresh adapter from the view model.
                    loadingLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (refresh) {
                        deviceListView.setVisibility(View.VISIBLE);
                        if (Utils.isListNotNull(categories)) {
                            categories.clear();
                        }
                        if (Utils.isObjNotNull(devicesByCategory)) {
                            devicesByCategory.clear();
                        }
                    }

                    showDevices();
                }

                @Override
                public void onStop() {
                    // The error layout replaces the loaders; its retry view reloads through
                    // onClick.
                    progressBar.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRetry() {
                    // Only the loaders are hidden; the list and the error layout keep their
                    // current visibility.
                    progressBar.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Categories are always added in the order Android, web browser, iPhone and iPad, and only for keys present in
     * the map. A new adapter is built each time, provided there are categories.
     */
    private void showDevices() {
        devicesByCategory = viewModel.getDeviceGroups();
        protectedDeviceUuids = new ArrayList<>();
        // May be null or empty; onUpdated guards each contains check with Utils.isListNotNull.
        protectedDeviceUuids = viewModel.getNotMyDevices();
        categories = new ArrayList<>();
        // Example: a map with keys for iPhone and iPad and for Android gives two headers, Android
        // first, whatever order the map holds them in.
        if (devicesByCategory.containsKey(R.string.android)) {
            categories.add(new DeviceCategoryModel(R.string.android, R.drawable.android));
        }
        if (devicesByCategory.containsKey(R.string.web_browser)) {
            categories.add(new DeviceCategoryModel(R.string.web_browser, R.drawable.windows));
        }
        if (devicesByCategory.containsKey(R.string.iphone_and_ipad)) {
            categories.add(new DeviceCategoryModel(R.string.iphone_and_ipad, R.drawable.smartphone));
        }
        if (Utils.isListNotNull(categories) && Utils.isObjNotNull(devicesByCategory)) {
            adapter = new DeviceListAdapter(DeviceManagementActivity.this, this, categories,
                    devicesByCategory, currentUuid, protectedDeviceUuids);
            deviceListView.setAdapter(adapter);
        }
        // With no categories, a previously built adapter is kept and shown again. The error toast
        // appears only when no adapter has ever been built.
        if(Utils.isObjNotNull(adapter)){
            adapter.setShowing(true);
        }else{
            Utils.showToastMsg(context, context.getString(R.string.error));
        }
    }

    /**
     * Updates the existing adapter through setData instead of building a new one. It expects
     * showDevices to have created adapter and categories, and it expects callers to clear
     * categories first, or the headers would be added twice. Without a device map from the view
     * model, nothing changes.
     */
    private void refreshDevices(){
        if(Utils.isObjNotNull(viewModel.getDeviceGroups())){
            devicesByCategory = viewModel.getDeviceGroups();
            protectedDeviceUuids = new ArrayList<>();
            protectedDeviceUuids = viewModel.getNotMyDevices();
            if (devicesByCategory.containsKey(R.string.android)) {
                categories.add(new DeviceCategoryModel(R.string.android, R.drawable.android));
            }
            if (devicesByCategory.containsKey(R.string.web_browser)) {
                categories.add(new DeviceCategoryModel(R.string.web_browser, R.drawable.windows));
            }
            if (devicesByCategory.containsKey(R.string.iphone_and_ipad)) {
                categories.add(new DeviceCategoryModel(R.string.iphone_and_ipad, R.drawable.smartphone));
            }
            adapter.setData(categories,devicesByCategory,protectedDeviceUuids);
            if(!Utils.isObjNotNull(adapter))  Utils.showToastMsg(context, context.getString(R.string.error));
        }
    }

    
    private void setUpToolbar() {
        this.setSupportActionBar(this.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(view -> this.onBackPressed());
        Objects.requireNonNull(this.toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(
                        R.color.Black), PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public void onReasonSelected(String uuid, String reason) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(DeviceManagementActivity.this,0,true,uuid,reason);
        dialog.show(getSupportFragmentManager(),"DeviceRemovedDialog");
    }

    @Override
    public void onConfirmed(String uuid, String reason) {
        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        deviceListView.setVisibility(View.GONE);
        viewModel.fetchDeviceByCode(uuid, reason, new SimpleActions() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
                // The old headers and map are cleared before refreshDevices because it appends
                // headers rather than replacing them.
                if(Utils.isListNotNull(categories)){
                    categories.clear();
                }
                if(Utils.isObjNotNull(devicesByCategory)){
                    devicesByCategory.clear();
                }
                refreshDevices();
            }

            @Override
            public void onStop() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Unlike in loadDevices, this also makes the list visible again, since onConfirmed
                // hid it.
                deviceListView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onNameSaved(String deviceName, String uuid) {
        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        deviceListView.setVisibility(View.GONE);
        UpdateDeviceNameModel model = new UpdateDeviceNameModel();
        model.setDeviceCustomName(deviceName);
        model.setUuid(uuid);
        viewModel.updateDeviceName(model, new SimpleActions() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
                if(Utils.isListNotNull(categories)){
                    categories.clear();
                }
                if(Utils.isObjNotNull(devicesByCategory)){
                    devicesByCategory.clear();
                }
                refreshDevices();
            }

            @Override
            public void onStop() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry() {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the retry view is registered for this listener. It restores the loading state and
        // reloads with refresh true, so stale data is cleared before the new list shows.
        if (v.getId() == R.id.retry_layout_contact_list) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
            loadDevices(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Views are bound first, then createObj touches progressBar and errorLayout and creates
        // the view model that loadDevices needs. The toolbar is set up last.
        generateIds();
        setRetryClickListener();
        createObj();
        loadDevices(false);
        setUpToolbar();
    }

    @Override
    public void onUpdated(int mode, int isSelected, Object obj) {
        try {
            DeviceInfoModel model = (DeviceInfoModel) obj;
            String uuid = model.getUuid();
            String deviceName = model.getUserDeviceName();
            if (Utils.isStringNotNull(uuid)) {
                switch (mode) {
                    case R.id.device_name: {
                        // Protected devices cannot be renamed. Any other device opens the rename
                        // dialog with its uuid and current name.
                        if (Utils.isListNotNull(protectedDeviceUuids) && protectedDeviceUuids.contains(uuid)) {
                            Utils.showToastMsg(this, context.getString(R.string.this_device_is_protected_you_cannot_change_the_name_of_the_device));
                        } else {
                            deviceNameDialog.initialize(DeviceManagementActivity.this,uuid, deviceName);
                            deviceNameDialog.show(getSupportFragmentManager(), "DeviceName");
                        }
                        break;
                    }
                    case R.id.remove_device: {
                        // This check runs before the protected check, so the current device always
                        // gets the current-device message even if it is also protected.
                        if (currentUuid.equals(uuid)) {
                            Utils.showToastMsg(this, context.getString(R.string.you_cannot_remove_your_current_device));
                        } else if (Utils.isListNotNull(protectedDeviceUuids) && protectedDeviceUuids.contains(uuid)) {
                            Utils.showToastMsg(this, context.getString(R.string.this_device_is_protected_and_cannot_be_removed_from_your_account));
                        } else {
                            removeReasonDialog.configure(DeviceManagementActivity.this,uuid, currentUuid);
                            removeReasonDialog.show(getSupportFragmentManager(), "ReasonToRemoveDevice");
                        }
                        break;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
