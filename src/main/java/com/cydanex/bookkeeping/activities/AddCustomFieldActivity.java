/*
 * Manages the user's list of custom field names, stored in the device settings as a JSON string
 * list. When app settings arrive, onSettingsLoaded parses that JSON into customFields and builds
 * the RecyclerView adapter over the same list. Adding, renaming through onDecrement and removing
 * through onIncrement after a confirmation dialog all change customFields. Each then hands the
 * whole list to FormatNoStore.addCustomField on a new background thread to store it.
 */
package com.cydanex.bookkeeping.activities;

import com.cydanex.bookkeeping.dialog.CustomFieldEditDeleteDialog;

import app.listeners.LifecycleListener;
import app.listeners.QuantityListener;
import app.listeners.ValueCallback2;

import app.adapters.StringListAdapter2;

import app.accounting.account.FormatNoStore;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddCustomFieldActivity extends EdgeToEdgeActivity implements LifecycleListener, ValueCallback2, QuantityListener {
    private static final String TAG = AddCustomFieldActivity.class.getSimpleName();
    /**
     * Derived from each app-settings emission and handed to the adapter.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Confirmed delete: removes the entry at position if the list is non-empty, refreshes the
     * list, then stores the remaining list on a new thread so the write stays off the main thread.
     */
    private void proceedReset(int position, DialogInterface dialog, int id) {
        dialog.dismiss();
        if (customFields.size()>0){
            customFields.remove(position);
            adapter.notifyDataSetChanged();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FormatNoStore formatNoStore = new FormatNoStore();
                formatNoStore.addCustomField(customFields);
            }
        });
        thread.start();
    }

    private static void cancelReset(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    Toolbar toolbar;
    RecyclerView recyclerView;
    EditText fieldNameInput;
    FloatingActionButton addFieldButton;
    TextView cancelButton;
    private StringListAdapter2 adapter;
    android.widget.RelativeLayout createNewCustomFieldRL;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        fieldNameInput = findViewById(R.id.field_name_input);
        addFieldButton = findViewById(R.id.addField);
        cancelButton = findViewById(R.id.cancel_button);
    }

    private void observeSettings(){
        AccountingApplication.getInstance().getAppSettingData().observe(this,this::onSettingsLoaded);
    }

    /**
     * Every emission rebuilds the adapter, so it wraps the list instance set last; when the
     * settings hold no custom-field JSON, the current list is kept.
     */
    private void onSettingsLoaded(AppSettingEntity data){
        AppSettingEntity appSettingEntity = data;
        if (Utils.isObjNotNull(appSettingEntity)){
            deviceSetting = Utils.getDeviceSetting(appSettingEntity);
            if (deviceSetting.getUserCustomFields()!=null){
                // The TypeToken keeps the List<String> element type, which generic erasure would
                // otherwise hide from Gson.
                Type type = new TypeToken<List<String>>(){}.getType();
                customFields = new Gson().fromJson(deviceSetting.getUserCustomFields(),type);
            }
            setUpRecyclerView();
        }
    }

    /**
     * Shared by the adapter and every store thread; each edit changes this list in place.
     */
    List<String> customFields = new ArrayList<>();

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources()
                .getColor(R.color.editTextColor), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigationClick(View view){
        onBackPressed();
    }

    /**
     * Reached only after the click handler has rejected empty names and a full list; duplicate
     * names are not checked. The name is added before the thread starts, so the stored list
     * includes it.
     */
    private void addField(){
        String keyword = fieldNameInput.getText().toString().trim();
        customFields.add(keyword);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FormatNoStore formatNoStore = new FormatNoStore();
                formatNoStore.addCustomField(customFields);
            }
        });
        thread.start();
        fieldNameInput.setText("");
        adapter.notifyDataSetChanged();
    }

    private void setUpRecyclerView(){
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The adapter wraps customFields itself, so later in-place changes show up after
        // notifyDataSetChanged.
        adapter = new StringListAdapter2(this,this, customFields,this);
        adapter.setSettings(deviceSetting);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_fields_layout);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        observeSettings();
        addFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = fieldNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    Toast.makeText(AddCustomFieldActivity.this, getString(R.string.field_name_empty), Toast.LENGTH_SHORT).show();
                }else if (customFields.size()==5){
                    Toast.makeText(AddCustomFieldActivity.this, getString(R.string.limit_custom_fields), Toast.LENGTH_SHORT).show();
                }else {
                    addField();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void onSelect(int position) {

    }

    /**
     * Serves as the remove action: it asks for confirmation, and only OK deletes the entry at
     * position; setCancelable(false) means the dialog closes only through one of its buttons.
     */
    @Override
    public void onIncrement(int position) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(getString(R.string.remove));
        alertBuilder.setMessage(getString(R.string.delete_video_message));
        alertBuilder.setPositiveButton(getString(R.string.ok),
                (dialog, id) -> proceedReset(position,dialog, id));

        alertBuilder.setNegativeButton(getString(R.string.cancel), (dialog, id) -> cancelReset(dialog, id));
        alertBuilder.show();
    }

    /**
     * Serves as the rename action: it opens the edit dialog with the current name and position,
     * and the dialog's callback writes the new name back.
     */
    @Override
    public void onDecrement(int position) {
        String name = customFields.get(position);
        CustomFieldEditDeleteDialog customFieldEditDialog = new CustomFieldEditDeleteDialog();
        customFieldEditDialog.initialization(new CustomFieldEditDeleteDialog.UpdateCustomField() {
            @Override
            public void onUpdateCustomField(String name, Integer pos) {
                // updatedList is the same object as customFields, so set changes the adapter's
                // data directly; pos must be a valid index or set throws.
                List<String> updatedList = customFields;
                if (updatedList == null) updatedList = new ArrayList<>();
                updatedList.set(pos, name);
                Log.d("myLog", new Gson().toJson(updatedList));
                List<String> finalList = updatedList;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FormatNoStore formatNoStore = new FormatNoStore();
                        formatNoStore.addCustomField(finalList);
                    }
                });
                thread.start();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("fieldName", name);
        customFieldEditDialog.setArguments(bundle);
        customFieldEditDialog.show(getSupportFragmentManager(),"");
    }

    @Override
    public void onUpdated(int value,int id,Object object) {

    }
}
