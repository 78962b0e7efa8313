/*
 * Lets the user keep a list of up to five custom field names for list items. Whenever the observed
 * app setting arrives, the JSON list in its device setting is parsed into customFields and shown
 * in a recycler. The adapter calls back through onIncrement to confirm a removal and through
 * onDecrement to open an edit dialog. Every add, removal and edit, and the Done button, writes the
 * whole list through FormatNoStore.addCustomField on a new background thread. Leaving by Done, the
 * toolbar arrow or back returns RESULT_OK with an empty Intent.
 */
package com.cydanex.bookkeeping.activities;

import com.cydanex.bookkeeping.dialog.CustomFieldEditDeleteDialog;

import app.listeners.QuantityListener;
import app.listeners.ValueCallback2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.StringListAdapter4;

public class ListItemAddCustomFieldsActivity extends EdgeToEdgeActivity implements ValueCallback2, QuantityListener {
    /**
     * Set in loadCustomFields and also handed to the adapter; it stays null until a non-null app
     * setting is received.
     */
    private DeviceSettingEntity deviceSetting;
    private StringListAdapter4 adapter;
    /**
     * Starts as an empty list, so the add button's size check works before any setting loads. Each
     * successful parse replaces it with a new list, and the background save threads read it.
     */
    List<String> customFields = new ArrayList<>();

    Toolbar      toolbar;
    FloatingActionButton addButton;
    EditText     fieldNameInput;
    RecyclerView recyclerView;
    TextView     doneButton;

    /**
     * Must run after setContentView, because findViewById looks up views in the layout that call
     * inflated.
     */
    private void generateIds() {
        toolbar         = findViewById(R.id.toolbar);
        addButton       = findViewById(R.id.fabAddField);
        fieldNameInput  = findViewById(R.id.fieldNameInput);
        recyclerView    = findViewById(R.id.customFieldsRecyclerView);
        doneButton      = findViewById(R.id.doneButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_add_fields);
        // Views are bound first because the listeners and the toolbar setup use them; the observer
        // comes last, and it may fill the list.
        generateIds();
        setupListeners();
        setupToolbar();
        observeAppSetting();
    }

    /**
     * Registers loadCustomFields with this activity as the lifecycle owner, so the list is
     * reloaded each time the observed app setting emits.
     */
    private void observeAppSetting() {
        AccountingApplication.getInstance()
                .getAppSettingData()
                .observe(
                this, appSettingEntity -> loadCustomFields(appSettingEntity)
        );
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws straight away if the theme gives no support action bar, instead of failing later
        // on a null.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(
                view -> onNavigationClicked(view));
        // The navigation icon exists because home-as-up was enabled above; it is tinted with the
        // white colour resource.
        toolbar.getNavigationIcon().setColorFilter(
                getResources().getColor(R.color.white_color),
                PorterDuff.Mode.SRC_ATOP
        );
    }

    /**
     * A null entity does nothing. If the stored JSON is null, customFields keeps its earlier
     * contents. The recycler and adapter are rebuilt on every call, so they always get the current
     * list and device setting.
     */
    private void loadCustomFields(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            deviceSetting = Utils.getDeviceSetting(appSettingEntity);
            if(deviceSetting.getListItemCustomField() != null) {

                // Gson needs the TypeToken subclass to learn the generic List<String> type at
                // runtime; for example, stored ["Color","Size"] becomes a list of two strings.
                Type typeStringList = new StringListTypeToken(this).getType();
                customFields = new Gson().fromJson(deviceSetting.getListItemCustomField(),typeStringList);
            }

            setupRecyclerView();
        }
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * events
     */

    private void setupListeners() {
        /**
         * add field
         */
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a name made only of spaces counts as empty.
                if (TextUtils.isEmpty(fieldNameInput.getText().toString().trim())) {
                    Toast.makeText(
                            ListItemAddCustomFieldsActivity.this, getString(R.string.please_enter_field_name), Toast.LENGTH_SHORT)
                            .show();
                } else if (customFields.size() == 5) {
                    // Caps the list at five: once the size reaches 5, further adds are refused.
                    Toast.makeText(
                                    ListItemAddCustomFieldsActivity.this,
                                    getString(R.string.only_5_customs_fields_allowed),
                                    Toast.LENGTH_SHORT
                            )
                            .show();
                } else {
                    // Reached only with non-empty trimmed text and fewer than five fields.
                    addField();
                }
            }
        });

        /**
         * done btn
         */
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trigger background thread to save customFields
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread. finish is posted back to the UI thread only
                        // after addCustomField returns, so the activity closes after the save.
                        FormatNoStore repository = new FormatNoStore();
                        repository.addCustomField(customFields);

                        Intent intent = new Intent();
                        // The caller gets only the OK signal; the intent carries no extras.
                        setResult(RESULT_OK,intent);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                };
                new Thread(runnable).start();
            }
        });
    }

    private void addField() {
        // The input was already checked by the add button handler. The whole list is saved, not
        // just the new name.
        customFields.add(fieldNameInput.getText().toString().trim());

        // trigger background thread to save customFields
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FormatNoStore repository = new FormatNoStore();
                repository.addCustomField(customFields);
            }
        };
        new Thread(runnable).start();

        // clear text box
        fieldNameInput.setText("");
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed twice and also as the listener. It implements both ValueCallback2
        // and QuantityListener, and customFields is the list that onIncrement and onDecrement
        // later index.
        adapter = new StringListAdapter4(
                ListItemAddCustomFieldsActivity.this, ListItemAddCustomFieldsActivity.this,
                customFields, this);
        adapter.setDeviceSetting(deviceSetting);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called by the adapter with a row position. It asks for confirmation in a dialog that cannot
     * be cancelled, and Yes removes that row through removeField.
     */
    @Override
    public void onIncrement(int position) {
        // open dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.delete_custom_field_message));
        builder.setPositiveButton(
                getString(R.string.yes),
                (dialogInterface, position1) -> removeField(
                        position,
                        dialogInterface,
                        position1
                )
        );
        builder.setNegativeButton(
                getString(R.string.no),
                (dialogInterface, i) -> dismissDialog(dialogInterface, i)
        );
        builder.show();

    }

    /**
     * position is the row index. position1 is the dialog's button value, and removal does not
     * depend on it.
     */
    private void removeField(int position, DialogInterface dialogInterface, int
    position1) {
        // dismiss dialog
        dialogInterface.dismiss();

        // remove item from list if list not empty
        if (customFields.size() > 0) {
            // Because position is an int, List.remove(int) removes by index and shifts later
            // entries down; removing 1 from [A,B,C] leaves [A,C].
            customFields.remove(position);
        }

        // trigger background thread to save customFields
        Runnable runnable = new SaveFieldsRunnable(this);
        // The runnable reads customFields when it runs, so it saves the list after the removal.
        new Thread(runnable).start();
    }

    /**
     * Static because it uses nothing from the activity; it only closes the No-button dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Called by the adapter with a row position. It opens an edit dialog with the index and the
     * current name in the "position" and "fieldName" arguments, and the dialog reports the edited
     * name and position back through UpdateCustomField.
     */
    @Override
    public void onDecrement(int position) {
        String currentFieldValue = customFields.get(position);
        CustomFieldEditDeleteDialog editFieldDialog = new CustomFieldEditDeleteDialog();
        editFieldDialog.initialization(new CustomFieldEditDeleteDialog.UpdateCustomField() {
            @Override
            public void onUpdateCustomField(String editedCustomFieldName, Integer position) {
                // replace old item with new one
                List<String> temp = customFields;
                if(temp == null) {
                    temp = new ArrayList<>();
                }
                // temp is the same list object as customFields, so set replaces the entry there in
                // place.
                temp.set(position,editedCustomFieldName);
                // Logs the updated list as JSON under the tag myLog.
                Log.d("myLog",new Gson().toJson(temp));

                // store changes
                List<String> finalTemp = temp;
                // The anonymous class can capture only effectively final locals, and temp may be
                // reassigned above, hence finalTemp.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        FormatNoStore formatNoStore = new FormatNoStore();
                        formatNoStore.addCustomField(finalTemp);
                    }
                };
                new Thread(runnable).start();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt(
                "position",
                position
        );
        bundle.putString(
                "fieldName",
                currentFieldValue
        );
        editFieldDialog.setArguments(bundle);
        editFieldDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow goes through the same result-setting back path.
        if(itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns false in every case, including after handling home.
        return false;
    }

    /**
     * Required by the interface; no action is taken on update.
     */
    @Override
    public void onUpdated(int value, int newMatchPosition, Object data) {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed, so it is in place when the activity
        // finishes.
        setResult(RESULT_OK,intent);
        super.onBackPressed();

        finish();
    }
}
