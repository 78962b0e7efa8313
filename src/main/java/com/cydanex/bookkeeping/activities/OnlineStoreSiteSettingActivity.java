/*
 * Edits an online store's checkout form and price visibility: a hide-price switch, four built-in
 * default fields and a list of user-added custom fields, each shown in its own RecyclerView with
 * drag support. Stored settings arrive through EcommSettingsViewModel's LiveData. Its observer
 * parses the site settings JSON with Gson into a SiteSettingsModel and fills both adapters. Adding
 * and editing go through FormFieldDialog, and deleting goes through a confirmation dialog; edits
 * and deletes also rewrite the JSON held in ecommSettings. Saving rebuilds the JSON from the
 * switch state and both adapters' current lists, stores it locally and then syncs it.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.DefaultFormFieldsAdapter;
import app.adapters.CustomFieldAdapter;
import app.dialogs.FormFieldDialog;
import app.listeners.QuantityListener;
import app.listeners.SimpleActions;
import app.notifications.ItemDragCallback;
import app.viewmodel.EcommSettingsViewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.EcommSettings;
import com.cydanex.bookkeeping.models.CustomFormFields;
import com.cydanex.bookkeeping.models.DefaultFormFields;
import com.cydanex.bookkeeping.models.SiteSettingsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnlineStoreSiteSettingActivity extends BaseActivity implements
        View.OnClickListener,
        QuantityListener {
    private SwitchCompat hidePriceSwitch;
    private TextView hidePriceLabel;
    private RecyclerView defaultFieldsRecycler, customFieldsRecycler;
    private RelativeLayout addFieldButton, saveButton, customFieldsContainer;
    private List<DefaultFormFields> defaultFormFields = new ArrayList<>();
    /**
     * Custom fields kept in memory. addCustomField appends here, and the observer,
     * removeCustomField and updateCustomField replace or refill it.
     */
    private List<CustomFormFields> customFormFields = new ArrayList<>();
    private DefaultFormFieldsAdapter defaultFieldAdapter;
    private CustomFieldAdapter customFieldAdapter;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Holds 1 while the hide-price switch is checked and 0 otherwise. Only onHidePriceChanged sets
     * it, and only the save branch of onClick reads it, turning it into the hidePrice flag.
     */
    private int hidePriceState;
    private EcommSettingsViewModel viewModel;
    /**
     * Starts as an empty EcommSettings in onCreate and is replaced by each non-null LiveData
     * value. removeCustomField and updateCustomField rewrite its site settings JSON, and the save
     * branch fills it and sends it.
     */
    private EcommSettings ecommSettings;
    private ScrollView scrollView;
    private RelativeLayout successLayout;
    /**
     * Null values are ignored. A non-null value becomes the current ecommSettings, and its JSON
     * drives both lists and the switch.
     */
    Observer<EcommSettings> settingsObserver =
            new Observer<EcommSettings>() {
                @Override
                public void onChanged(EcommSettings ecommSettings1) {
                    if (Utils.isObjNotNull(ecommSettings1)) {
                        ecommSettings = ecommSettings1;

                        SiteSettingsModel model = new Gson().fromJson(ecommSettings1.getSiteSettings(), SiteSettingsModel.class);

                        customFieldAdapter.setFields(model.getCustomFormFields());
                        defaultFieldAdapter.setFields(model.getDefaultFormFields());
                        // customFormFields now refers to the parsed list, so a later
                        // addCustomField appends to that list.
                        customFormFields = model.getCustomFormFields();
                        // The custom-field block is shown only when Utils.isListNotNull accepts
                        // the list; the same check follows every change to the custom fields.
                        if(Utils.isListNotNull(customFormFields)) {
                            customFieldsContainer.setVisibility(View.VISIBLE);
                            customFieldsRecycler.setVisibility(View.VISIBLE);
                        } else {
                            customFieldsContainer.setVisibility(View.GONE);
                            customFieldsRecycler.setVisibility(View.GONE);
                        }

                        // Only a true flag changes the switch; a false flag leaves it as it
                        // already is. Checking it fires onHidePriceChanged, so hidePriceState
                        // becomes 1.
                        if(model.isHidePrice()) {
                            hidePriceLabel.setText(R.string.hide_price_hidden_text);
                            hidePriceSwitch.setChecked(true);
                        }
                    }


                }
            };

    private void setClickListeners() {
        addFieldButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Builds the four built-in fields in display order: name, address, mobile_no and email_id, all
     * with required set to 1. Only address uses type 1; the other three use type 0.
     */
    private List<DefaultFormFields> createDefaultFormFields() {
        DefaultFormFields defaultFormFields1 = new DefaultFormFields();
        DefaultFormFields defaultFormFields2 = new DefaultFormFields();
        DefaultFormFields defaultFormFields3 = new DefaultFormFields();
        DefaultFormFields defaultFormFields4 = new DefaultFormFields();

//        For name field
        defaultFormFields1.setType(0);
        defaultFormFields1.setName("name");
        defaultFormFields1.setLabel("Name");
        defaultFormFields1.setPlaceholder("Name");
        defaultFormFields1.setRequired(1);

        List<DefaultFormFields> formFields = new ArrayList<>();
        formFields.add(defaultFormFields1);

//        For address field
        defaultFormFields2.setType(1);
        defaultFormFields2.setName("address");
        defaultFormFields2.setLabel("Address");
        defaultFormFields2.setPlaceholder("Address");
        defaultFormFields2.setRequired(1);
        formFields.add(defaultFormFields2);

//        for Mobile No. field
        defaultFormFields3.setType(0);
        defaultFormFields3.setName("mobile_no");
        defaultFormFields3.setLabel("Mobile No");
        defaultFormFields3.setPlaceholder("Mobile No");
        defaultFormFields3.setRequired(1);
        formFields.add(defaultFormFields3);

//        For Email Id field
        defaultFormFields4.setType(0);
        defaultFormFields4.setName("email_id");
        defaultFormFields4.setLabel("Email Id");
        defaultFormFields4.setPlaceholder("Email Id");
        defaultFormFields4.setRequired(1);
        formFields.add(defaultFormFields4);


        return formFields;
    }

    /**
     * Result handler for FormFieldDialog in add mode. Appends to customFormFields and hands that
     * list to the adapter. The JSON in ecommSettings is not touched, so the new field reaches
     * storage only through customFieldAdapter.getFields() when Save is pressed.
     */
    private void addCustomField(CustomFormFields customFormFields1, EcommSettings ecommSettings) {
        customFormFields.add(customFormFields1);

        customFieldAdapter.setFields(customFormFields);
        if(Utils.isListNotNull(customFormFields)) {
            customFieldsContainer.setVisibility(View.VISIBLE);
            customFieldsRecycler.setVisibility(View.VISIBLE);
        } else {
            customFieldsContainer.setVisibility(View.GONE);
            customFieldsRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Delete confirmed from the onIncrement dialog. position indexes the custom field list the
     * adapter currently shows, including unsaved additions and drag order. An empty
     * in-memory list makes this do nothing beyond closing the dialog.
     */
    private void removeCustomField(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        if(customFormFields.size() > 0) {
            List<CustomFormFields> customFields = new ArrayList<>(customFieldAdapter.getFields());
            customFormFields.clear();
            // Parsed before the change so the rebuilt JSON keeps the stored default fields; if
            // parsing yields null, the default adapter's list is used instead.
            SiteSettingsModel model = new Gson().fromJson(ecommSettings.getSiteSettings(), SiteSettingsModel.class);

            // Removes from a copy of the adapter's list, then writes the JSON back with the
            // default fields. customFormFields is refilled from that copy so memory and JSON agree.
            customFields.remove(position);
            // The adapter is told of the removal before setFields below replaces its list.
            customFieldAdapter.notifyItemRemoved(position);
            SiteSettingsModel settingsModel = new SiteSettingsModel();
            settingsModel.setCustomFormFields(customFields);
            settingsModel.setDefaultFormFields(model != null ? model.getDefaultFormFields() : defaultFieldAdapter.getFields());
            ecommSettings.setSiteSettings(null);
            ecommSettings.setSiteSettings(new Gson().toJson(settingsModel));

            customFormFields.addAll(customFields);
            customFieldAdapter.setFields(customFormFields);
            if(Utils.isListNotNull(customFormFields)){
                customFieldsContainer.setVisibility(View.VISIBLE);
                customFieldsRecycler.setVisibility(View.VISIBLE);
            } else {
                customFieldsContainer.setVisibility(View.GONE);
                customFieldsRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Negative button of the delete dialog: closes it and leaves every list and the JSON as they
     * were.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Edit confirmed from FormFieldDialog. Overwrites every editable property of the entry at
     * position in a copy of the adapter's list, then rewrites the JSON and refreshes the adapter from the
     * same list.
     */
    private void updateCustomField(int position, CustomFormFields customFormFields1, EcommSettings ecommSettings) {
        List<CustomFormFields> customFields = new ArrayList<>(customFieldAdapter.getFields());
        customFormFields.clear();
        // Parsed so the rebuilt JSON keeps the stored default fields; a null result falls back to
        // the default adapter's list.
        SiteSettingsModel siteSettingsModel = new Gson().fromJson(ecommSettings.getSiteSettings(), SiteSettingsModel.class);

        // position must be a valid index in the adapter's list, or get throws
        // IndexOutOfBoundsException. The copy above holds the same field objects as the adapter,
        // so these setters change the adapter's entries directly.
        customFields.get(position).setLabel(customFormFields1.getLabel());
        customFields.get(position).setName(customFormFields1.getName());
        customFields.get(position).setPlaceholder(customFormFields1.getPlaceholder());
        customFields.get(position).setRequired(customFormFields1.getRequired());
        customFields.get(position).setType(customFormFields1.getType());


        SiteSettingsModel settingsModel = new SiteSettingsModel();
        settingsModel.setCustomFormFields(customFields);
        settingsModel.setDefaultFormFields(siteSettingsModel != null ? siteSettingsModel.getDefaultFormFields() : defaultFieldAdapter.getFields());
        ecommSettings.setSiteSettings(null);
        ecommSettings.setSiteSettings(new Gson().toJson(settingsModel));

        // Refilled from the edited copy so the in-memory list matches both the JSON and the
        // adapter.
        customFormFields.addAll(customFields);

        customFieldAdapter.setFields(customFields);
        if(Utils.isListNotNull(customFields)) {
            customFieldsContainer.setVisibility(View.VISIBLE);
            customFieldsRecycler.setVisibility(View.VISIBLE);
        } else {
            customFieldsContainer.setVisibility(View.GONE);
            customFieldsRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * generateIds must run first, because every later step reads the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_site_setting_activty);
        generateIds();
        setClickListeners();
        setUpToolbar();
        setUpHidePriceSwitch();
        // The switch was checked before its listener was attached, so this change from true to
        // false fires the listener once: hidePriceState becomes 0 and the label shows the
        // shown-price text.
        hidePriceSwitch.setChecked(false);

        // These settings stay empty until LiveData delivers a value; a save before that sends an
        // object holding only what the save branch sets.
        ecommSettings = new EcommSettings();

//        Default form fields
        defaultFormFields = createDefaultFormFields();
        defaultFieldAdapter = new DefaultFormFieldsAdapter(context, defaultFormFields);
        LinearLayoutManager defaultFieldLayoutManager = new LinearLayoutManager(this);

//        Custom Form Fields
        LinearLayoutManager customFieldLayoutManager = new LinearLayoutManager(this);
        customFieldAdapter = new CustomFieldAdapter(context, customFormFields, this);


        // Each list gets its own ItemTouchHelper, with an ItemDragCallback wrapping that list's
        // adapter.
        ItemDragCallback itemDragCallback = new ItemDragCallback(defaultFieldAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(defaultFieldsRecycler);
        defaultFieldsRecycler.setAdapter(defaultFieldAdapter);
        defaultFieldsRecycler.setLayoutManager(defaultFieldLayoutManager);


        ItemDragCallback customDragCallback = new ItemDragCallback(customFieldAdapter);
        ItemTouchHelper customItemTouchHelper = new ItemTouchHelper(customDragCallback);
        customItemTouchHelper.attachToRecyclerView(customFieldsRecycler);
        customFieldsRecycler.setLayoutManager(customFieldLayoutManager);
        customFieldsRecycler.setAdapter(customFieldAdapter);
        // Nested scrolling is off so the list moves with the surrounding scroll view instead of
        // scrolling on its own.
        customFieldsRecycler.setNestedScrollingEnabled(false);


        // Observed last because settingsObserver calls both adapters and needs them built.
        viewModel = new ViewModelProvider(this).get(EcommSettingsViewModel.class);
        viewModel.getSettingsLiveData().observe(this, settingsObserver);
    }

    /**
     * Maps the switch to hidePriceState, 1 for checked and 0 for unchecked, and sets the label
     * text to match.
     */
    private void onHidePriceChanged(CompoundButton compoundButton, boolean b) {
        if(b == true) {
            hidePriceState = 1;
            hidePriceLabel.setText(R.string.hide_price_hidden_text);
        } else {
            hidePriceState = 0;
            hidePriceLabel.setText(R.string.hide_price_shown_text);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * setChecked(true) runs before the listener is attached, so it does not reach
     * onHidePriceChanged.
     */
    private void setUpHidePriceSwitch() {
        hidePriceSwitch.setChecked(true);
        hidePriceSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            onHidePriceChanged(compoundButton,b);
        });
    }

    /**
     * requireNonNull makes a missing action bar or navigation icon fail here with a
     * NullPointerException. The up arrow acts as back and is tinted orange.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            onBackClicked(view);
        });
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Must run before the other setup steps in onCreate, since they use the views found here.
     * context is also set here and passed to both adapters.
     */
    private void generateIds() {
        hidePriceSwitch = findViewById(R.id.switchHidePrice);
        hidePriceLabel = findViewById(R.id.hidePriceLabel);
        toolbar = findViewById(R.id.toolbar);
        context = this;
        defaultFieldsRecycler = findViewById(R.id.defaultFieldsRV);
        customFieldsRecycler = findViewById(R.id.customFieldsRV);
        addFieldButton = findViewById(R.id.addFieldButton);
        saveButton = findViewById(R.id.saveSiteSettingButton);
        progressBar = findViewById(R.id.saveSettingProgressBar);
        customFieldsContainer = findViewById(R.id.customFieldsContainer);
        scrollView = findViewById(R.id.scrollViewSiteSettings);
        successLayout = findViewById(R.id.successLayoutEcomm);
    }

    /**
     * Opens a confirmation for deleting the custom field at position. The dialog cannot be
     * cancelled, so only Okay, which calls removeCustomField, or Cancel closes it.
     */
    @Override
    public void onIncrement(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.delete_custom_field_warning_message));
        builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> {
            removeCustomField(position, dialog, which);
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dismissDialog(dialog, which);
        });
        builder.show();
    }

    /**
     * Handles the add-field and save buttons, the only views given this listener in
     * setClickListeners.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addFieldButton) {
            // Add mode: the dialog gets an empty label and placeholder, type 0, required 0 and
            // position 0, and its result goes to addCustomField.
            FormFieldDialog formFieldDialog = new FormFieldDialog();
            formFieldDialog.setSettingsAndListener(ecommSettings, (customFormFields1, ecommSettings1) -> addCustomField(customFormFields1, ecommSettings1));
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putString("label", "");
            bundle.putString("placeHolder", "");
            bundle.putInt("type", 0);
            bundle.putInt("required", 0);
            bundle.putBoolean("isEditMode", false);
            formFieldDialog.setArguments(bundle);
            formFieldDialog.show(getSupportFragmentManager(), "");
        } else if (id == R.id.saveSiteSettingButton) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);

            // The saved JSON is built fresh from hidePriceState and the two adapters' current
            // lists, so it does not depend on the JSON already in ecommSettings.
            SiteSettingsModel siteSettingsModel = new SiteSettingsModel();
            if(hidePriceState == 1) {
                siteSettingsModel.setHidePrice(true);
            } else {
                siteSettingsModel.setHidePrice(false);
            }
            siteSettingsModel.setDefaultFormFields(defaultFieldAdapter.getFields());
            siteSettingsModel.setCustomFormFields(customFieldAdapter.getFields());
            ecommSettings.setSiteSettings(null);
            ecommSettings.setSiteSettings(new Gson().toJson(siteSettingsModel));
            // Each save also sets this sale order prefix and turns the online store on with 1.
            ecommSettings.setEcomSaleOrderPrefix("OS-SALEORD-");
            ecommSettings.setEnableOnlineStore(1);

            // Stored locally first, then passed to syncSettings, whose callbacks below react to
            // the sync.
            viewModel.saveSettingsAsync(ecommSettings);

            viewModel.syncSettings(ecommSettings, new SimpleActions() {
                // onStart closes the activity and hides the progress bar.
                @Override
                public void onStart() {
                    finish();
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onRetry() {

                }

                // onStop replaces the form with the success layout and hides the save button.
                @Override
                public void onStop() {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Edit flow for the custom field at position. customFormFields is set to the adapter's list,
     * and the dialog opens in edit mode prefilled from that entry. Its result goes to
     * updateCustomField with the same position.
     */
    @Override
    public void onDecrement(int position) {
//        edit
        customFormFields = customFieldAdapter.getFields();
        CustomFormFields formFields = customFormFields.get(position);
        FormFieldDialog formFieldDialog = new FormFieldDialog();
        formFieldDialog.setSettingsAndListener(ecommSettings, (customFormFields2, ecommSettings1) -> updateCustomField(position, customFormFields2, ecommSettings1));
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("label", formFields.getLabel());
        bundle.putString("placeHolder", formFields.getPlaceholder());
        bundle.putInt("type", formFields.getType());
        bundle.putInt("required", formFields.getRequired());
        bundle.putBoolean("isEditMode", true);
        formFieldDialog.setArguments(bundle);
        formFieldDialog.show(getSupportFragmentManager(), "");
    }
}
