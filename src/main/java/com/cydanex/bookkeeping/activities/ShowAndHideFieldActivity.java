/*
 * Lets the user pick, with one show/hide radio pair per section, which of eight document sections
 * are displayed, and stores the choices as JSON inside the device setting record. onCreate binds
 * views and listeners, hides the PO number/date section for some callers based on the "from"
 * intent extra, then loads the device setting on a worker thread. Once a setting exists, init is
 * posted back to the main thread to parse or default the flags and check the matching radios.
 * Radio changes edit the shared fieldVisibility object, and Save serializes it on another worker
 * thread before posting finish back to the main thread.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Acts as its own listener for every radio group and for the Save and Close actions, so both
 * callbacks dispatch on view ids.
 */
public class ShowAndHideFieldActivity extends EdgeToEdgeActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static final String LOG_TAG = PrimarySettingActivity.class.getSimpleName();
    Toolbar toolbar;
    RadioGroup termsConditionGroup;
    RadioButton termsConditionShowRadio;
    RadioButton termsConditionHideRadio;
    RadioGroup headerFooterGroup;
    RadioButton headerFooterShowRadio;
    RadioButton headerFooterHideRadio;
    RadioGroup addRefNoGroup;
    RadioButton addRefNoShowRadio;
    RadioButton addRefNoHideRadio;
    RadioGroup imagesGroup;
    RadioButton imagesShowRadio;
    RadioButton imagesHideRadio;
    LinearLayout extraFieldsLayout;
    RadioGroup poNumberDateGroup;
    RadioButton poNumberDateShowRadio;
    RadioButton poNumberDateHideRadio;
    View extraFieldsDivider;
    RadioGroup customFieldGroup;
    RadioButton customFieldShowRadio;
    RadioButton customFieldHideRadio;
    RadioGroup notesGroup;
    RadioButton notesShowRadio;
    RadioButton notesHideRadio;
    LinearLayout otherChargeLayout;
    RadioGroup otherChargeGroup;
    RadioButton otherChargeShowRadio;
    RadioButton otherChargeHideRadio;
    View otherChargeDivider;
    /**
     * Created in onCreate on the main thread, so it posts to the main looper; worker threads use
     * it to run UI work.
     */
    private Handler handler;
    /**
     * Value of the "from" extra, defaulting to 111 when absent; only hideExtraFieldsForSource
     * reads it.
     */
    private int sourceCode;
    /**
     * Stays null until loadDeviceSetting finds a stored record; while null, radio changes are
     * ignored and Save does nothing.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Source of the device setting on load and the target of the write on save.
     */
    private FormatNoStore deviceSettingRepository;
    /**
     * Starts as an empty object and is either replaced by the parsed JSON or filled with defaults
     * in init; the radio listener mutates it in place.
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    /**
     * Must run before the loading thread starts, since that thread uses both the handler and the
     * repository.
     */
    private void createObj() {
        handler = new Handler();
        deviceSettingRepository = new FormatNoStore();
    }

    /**
     * Any failure is logged and reported to Crashlytics rather than crashing the screen.
     */
    private void bindClickListeners() {
        try {
            findViewById(R.id.actionSave).setOnClickListener(this);
            findViewById(R.id.actionClose).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * If a lookup or cast throws, the fields after it stay null, because the catch ends the whole
     * binding pass.
     */
    private void bindViews() {
        try {
            toolbar = (Toolbar) findViewById(R.id.header_toolbar);
            termsConditionGroup = (RadioGroup) findViewById(R.id.termsConditionGroup);
            termsConditionShowRadio = (RadioButton) findViewById(R.id.showTermsConditionRadio);
            termsConditionHideRadio = (RadioButton) findViewById(R.id.hideTermsConditionRadio);
            headerFooterGroup = (RadioGroup) findViewById(R.id.headerFooterGroup);
            headerFooterShowRadio = (RadioButton) findViewById(R.id.showHeaderFooterRadio);
            headerFooterHideRadio = (RadioButton) findViewById(R.id.hideHeaderFooterRadio);
            addRefNoGroup = (RadioGroup) findViewById(R.id.addRefNoGroup);
            addRefNoShowRadio = (RadioButton) findViewById(R.id.showAddRefNoRadio);
            addRefNoHideRadio = (RadioButton) findViewById(R.id.hideAddRefNoRadio);
            imagesGroup = (RadioGroup) findViewById(R.id.imagesGroup);
            imagesShowRadio = (RadioButton) findViewById(R.id.showImagesRadio);
            imagesHideRadio = (RadioButton) findViewById(R.id.hideImagesRadio);
            extraFieldsLayout = (LinearLayout) findViewById(R.id.extraFieldsLayout);
            poNumberDateGroup = (RadioGroup) findViewById(R.id.poNumberDateGroup);
            poNumberDateShowRadio = (RadioButton) findViewById(R.id.showPoNumberDateRadio);
            poNumberDateHideRadio = (RadioButton) findViewById(R.id.hidePoNumberDateRadio);
            extraFieldsDivider = findViewById(R.id.extraFieldsDivider);
            customFieldGroup = (RadioGroup) findViewById(R.id.customFieldGroup);
            customFieldShowRadio = (RadioButton) findViewById(R.id.showCustomFieldRadio);
            customFieldHideRadio = (RadioButton) findViewById(R.id.hideCustomFieldRadio);
            notesGroup = (RadioGroup) findViewById(R.id.notesGroup);
            notesShowRadio = (RadioButton) findViewById(R.id.showNotesRadio);
            notesHideRadio = (RadioButton) findViewById(R.id.hideNotesRadio);
            otherChargeLayout = (LinearLayout) findViewById(R.id.otherChargeLayout);
            otherChargeGroup = (RadioGroup) findViewById(R.id.otherChargeGroup);
            otherChargeShowRadio = (RadioButton) findViewById(R.id.showOtherChargeRadio);
            otherChargeHideRadio = (RadioButton) findViewById(R.id.hideOtherChargeRadio);
            otherChargeDivider = findViewById(R.id.otherChargeDivider);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Runs on a worker thread started from onClick. With no loaded setting nothing is written and
     * the screen stays open.
     */
    private void saveAndClose() {
        DeviceSettingEntity setting = deviceSetting;
        if (Utils.isObjNotNull(setting)) {
            // The whole flag object is stored as one JSON string, overwriting any earlier value in
            // the record.
            setting.setFieldVisibility(new Gson().toJson(fieldVisibility));
            deviceSettingRepository.insertUpdateAppSetting(setting);
            // Finishing is posted to the main thread so it happens after the write call has
            // returned.
            handler.post(this::closeActivity);
        }
    }

    /**
     * Runs on a worker thread; init is posted to the main thread only when a record exists, so
     * without one the radios keep their layout defaults and no listeners are attached.
     */
    private void loadDeviceSetting() {
        deviceSetting = deviceSettingRepository.getDeviceSettings();
        if (Utils.isObjNotNull(deviceSetting)) {
            handler.post(this::init);
        }
    }

    /**
     * Toolbar navigation behaves like the system back action, leaving without saving.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Throws if no action bar was set, which would end onCreate.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Tints the up arrow black; a toolbar without a navigation icon throws here.
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.black_color), PorterDuff.Mode.SRC_ATOP);
    }

    // Some callers don't offer the PO number/date option, so it is hidden for them
    private void hideExtraFieldsForSource() {
        // For example, from=555 hides both the section and its divider, while the default 111
        // falls to the default branch and leaves them visible.
        switch (sourceCode) {
            case 222:
            case 555:
            case 1001:
                extraFieldsLayout.setVisibility(View.GONE);
                extraFieldsDivider.setVisibility(View.GONE);
                break;
            case 1002:
                extraFieldsLayout.setVisibility(View.GONE);
                extraFieldsDivider.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Must run on the main thread since it touches views, which is why loadDeviceSetting posts it
     * through the handler.
     */
    public void init() {
        // Listeners are attached before the radios are checked below, so each setChecked call
        // fires onCheckedChanged and writes the same value back into fieldVisibility.
        termsConditionGroup.setOnCheckedChangeListener(this);
        headerFooterGroup.setOnCheckedChangeListener(this);
        addRefNoGroup.setOnCheckedChangeListener(this);
        imagesGroup.setOnCheckedChangeListener(this);
        poNumberDateGroup.setOnCheckedChangeListener(this);
        customFieldGroup.setOnCheckedChangeListener(this);
        notesGroup.setOnCheckedChangeListener(this);
        otherChargeGroup.setOnCheckedChangeListener(this);

        // A missing or empty stored string means no choices were ever saved, so every section
        // defaults to shown.
        if (deviceSetting != null && deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            // Replaces the default object entirely; a flag absent from the stored JSON takes the
            // Java default of its field in FieldVisibilityEntity.
            fieldVisibility = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
        } else {
            fieldVisibility.setShowTermsCondition(true);
            fieldVisibility.setShowHeaderFooter(true);
            fieldVisibility.setShowAddRefNo(true);
            fieldVisibility.setShowImages(true);
            fieldVisibility.setShowPoNumberDate(true);
            fieldVisibility.setShowCustomField(true);
            fieldVisibility.setShowNotes(true);
            fieldVisibility.setShowOtherCharge(true);
        }
        // Gson can return null, for example for the JSON text null, so the radios are only set
        // when parsing produced an object.
        if (fieldVisibility != null) {
            if (fieldVisibility.getShowTermsCondition()) {
                termsConditionShowRadio.setChecked(true);
            } else {
                termsConditionHideRadio.setChecked(true);
            }

            if (fieldVisibility.getShowHeaderFooter()) {
                headerFooterShowRadio.setChecked(true);
            } else {
                headerFooterHideRadio.setChecked(true);
            }
            if (fieldVisibility.getShowAddRefNo()) {
                addRefNoShowRadio.setChecked(true);
            } else {
                addRefNoHideRadio.setChecked(true);
            }
            if (fieldVisibility.getShowImages()) {
                imagesShowRadio.setChecked(true);
            } else {
                imagesHideRadio.setChecked(true);
            }
            if (fieldVisibility.isShowPoNumberDate()) {
                poNumberDateShowRadio.setChecked(true);
            } else {
                poNumberDateHideRadio.setChecked(true);
            }
            if (fieldVisibility.isShowCustomField()) {
                customFieldShowRadio.setChecked(true);
            } else {
                customFieldHideRadio.setChecked(true);
            }
            if (fieldVisibility.isShowNotes()) {
                notesShowRadio.setChecked(true);
            } else {
                notesHideRadio.setChecked(true);
            }
            if (fieldVisibility.isShowOtherCharge()) {
                otherChargeShowRadio.setChecked(true);
            } else {
                otherChargeHideRadio.setChecked(true);
            }
        }
    }

    /**
     * Maps the group id and the checked button id to one flag, so each group changes exactly one
     * field.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Guards against changes before a setting is loaded, which also keeps Save from having
        // stale edits to store.
        if (deviceSetting != null) {
            switch (radioGroup.getId()) {
                case R.id.termsConditionGroup:
                    // A checked id matching neither button, such as -1 when a group is cleared,
                    // leaves the flag unchanged.
                    if (i == R.id.showTermsConditionRadio) {
                        fieldVisibility.setShowTermsCondition(true);
                    } else if (i == R.id.hideTermsConditionRadio) {
                        fieldVisibility.setShowTermsCondition(false);
                    }
                    break;
                case R.id.headerFooterGroup:
                    if (i == R.id.showHeaderFooterRadio) {
                        fieldVisibility.setShowHeaderFooter(true);
                    } else if (i == R.id.hideHeaderFooterRadio) {
                        fieldVisibility.setShowHeaderFooter(false);
                    }
                    break;
                case R.id.addRefNoGroup:
                    if (i == R.id.showAddRefNoRadio) {
                        fieldVisibility.setShowAddRefNo(true);
                    } else if (i == R.id.hideAddRefNoRadio) {
                        fieldVisibility.setShowAddRefNo(false);
                    }
                    break;
                case R.id.imagesGroup:
                    if (i == R.id.showImagesRadio) {
                        fieldVisibility.setShowImages(true);
                    } else if (i == R.id.hideImagesRadio) {
                        fieldVisibility.setShowImages(false);
                    }
                    break;
                case R.id.poNumberDateGroup:
                    if (i == R.id.showPoNumberDateRadio) {
                        fieldVisibility.setShowPoNumberDate(true);
                    } else if (i == R.id.hidePoNumberDateRadio) {
                        fieldVisibility.setShowPoNumberDate(false);
                    }
                    break;
                case R.id.customFieldGroup:
                    if (i == R.id.showCustomFieldRadio) {
                        fieldVisibility.setShowCustomField(true);
                    } else if (i == R.id.hideCustomFieldRadio) {
                        fieldVisibility.setShowCustomField(false);
                    }
                    break;
                case R.id.notesGroup:
                    if (i == R.id.showNotesRadio) {
                        fieldVisibility.setShowNotes(true);
                    } else if (i == R.id.hideNotesRadio) {
                        fieldVisibility.setShowNotes(false);
                    }
                    break;
                case R.id.otherChargeGroup:
                    if (i == R.id.showOtherChargeRadio) {
                        fieldVisibility.setShowOtherCharge(true);
                    } else if (i == R.id.hideOtherChargeRadio) {
                        fieldVisibility.setShowOtherCharge(false);
                    }
                    break;
            }
        }
    }

    /**
     * Close leaves without saving; Save defers finishing until the write is done.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionClose:
                finish();
                break;
            case R.id.actionSave:
                // The save runs off the main thread, and closing is posted back through the
                // handler once it completes.
                new Thread(this::saveAndClose).start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_and_hide_field);
        // Views must be bound first, since the click listeners, toolbar setup and source-based
        // hiding all use these fields.
        bindViews();
        bindClickListeners();
        Utils.logInCrashlatics(LOG_TAG);
        setupToolbar();
        createObj();
        // Callers pass their source as the "from" extra; 111 is used when none is given.
        sourceCode = getIntent().getIntExtra("from", 111);
        hideExtraFieldsForSource();
        // Loading happens on a new thread, and init later runs on the main thread through the
        // handler, so the screen can appear before the flags are applied.
        new Thread(this::loadDeviceSetting).start();
    }
}
