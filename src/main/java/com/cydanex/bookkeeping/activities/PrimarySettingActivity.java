/*
 * Shows and edits the app-wide device settings for the signed-in organization: country and
 * currency text, number format, date format, financial year, book-keeping start date, decimal
 * precision, overdue reminder, dark mode, tax id and PIN entry points. onCreate binds the views
 * and listeners, then a background thread loads the stored setting and organization and posts to
 * the main thread to fill the views; the view model's LiveData can fill them again whenever it
 * emits. Most handlers edit the shared deviceSetting field in place, while selectedCountry and
 * currencyFormat hold the choices that have no direct field. Save either updates that loaded
 * entity on a worker thread or, when none was loaded, builds a new one from the views. After a
 * successful write the activity finishes itself from the main thread.
 */
package com.cydanex.bookkeeping.activities;

import app.accounting.account.FormatNoStore;
import app.dialogs.CountryPickerDialogFragment;
import app.dialogs.DatePickerFragment;
import app.dialogs.DayOptionDialog;
import app.dialogs.MessageDialog2;
import app.dialogs.MessageDialogFragment;
import app.dialogs.MonthPickerDialog;
import app.dialogs.OverduePeriodDialogFragment;
import app.dialogs.PositionPickerDialog;
import app.dialogs.TaxInvoiceDialog;
import app.dialogs.TimeSelectionDialog;
import app.listeners.DateRangeListener;
import app.viewmodel.SriLankaTaxViewModel2;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.services.ReminderForOverdueAlarmReceiver;
import com.cydanex.bookkeeping.services.ReminderOverdueReceiver;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Primary settings screen – locale, reminders, currency, number formatting, etc.
 */
public class PrimarySettingActivity extends BaseActivity
        implements PositionPickerDialog.PositionCallback,
        CountryPickerDialogFragment.CountrySelectListener,
        DatePickerDialog.OnDateSetListener,
        MessageDialog2.MessageDialogListener,
        TaxInvoiceDialog.TaxInvoiceListener,
        DateRangeListener,
        AdapterView.OnItemSelectedListener,
        OverduePeriodDialogFragment.PeriodSelectListener,
        DayOptionDialog.DayOptionListener,
        TimeSelectionDialog.TimeSelectionListener,
        View.OnClickListener {

    /**
     * Used both as the crash-log key in onCreate and as the fragment tag of the overdue period
     * dialog.
     */
    public static final String TAG = "PrimarySettingActivity";

    Toolbar toolbar;

    // ── PIN / Security ───────────────────────────────────────────────
    TextView pinStatusText;
    TextView createPinText;
    TextView changePinText;
    TextView verifyPinText;

    // ── Region / Format ──────────────────────────────────────────────
    TextView countryText;
    TextView currencyFormatText;
    TextView fyPeriodText;
    TextView bookKeepingStartText;
    RadioButton currencySymbolRadio;
    RadioButton currencyNameRadio;
    RadioButton dateFormatMdyRadio;
    RadioButton dateFormatDmyRadio;
    RadioGroup dateFormatGroup;
    RadioGroup symbolGroup;
    EditText customSymbolEdit;
    ImageView infoIcon;

    // ── Counts / Precision ───────────────────────────────────────────
    AppCompatSpinner amountRoundOffSpinner;
    AppCompatSpinner quantityRoundOffSpinner;
    AppCompatSpinner rateRoundOffSpinner;
    AppCompatSpinner percentRoundOffSpinner;
    AppCompatSpinner dashBoardRoundOffSpinner;
    TextView rateRoundOffText;
    TextView percentRoundOffText;
    TextView dashBoardRoundOffText;
    TextView quantityRoundOffText;

    // ── Reminder & Overdue ───────────────────────────────────────────
    TextView overdueTimePeriodText;
    RelativeLayout overdueRow;
    CheckBox reminderCheckBox;
    CheckBox showUnsavedCheckBox;
    RadioGroup reminderOptionGroup;
    RadioButton dailyRadio;
    RadioButton weeklyRadio;
    RelativeLayout dailyWeeklyTimeLayout;
    LinearLayout reminderOptionsLayout;
    LinearLayout reminderTimeLayout;
    TextView overdueDaysText;
    TextView reminderTimeText;

    // ── Tax / Taxes ──────────────────────────────────────────────────
    EditText taxIdEdit;

    // ── UI Settings ──────────────────────────────────────────────────
    RadioGroup darkModeGroup;
    RadioButton darkModeOnRadio;
    RadioButton darkModeOffRadio;

    // ── Data Section ─────────────────────────────────────────────────
    LinearLayout dataSectionLayout;
    TextView dataSectionText;

    // ── Registration ─────────────────────────────────────────────────
    LinearLayout registrationLayout;

    /**
     * Null until loadDeviceSettings or the LiveData observer assigns it. Most handlers below read
     * it without a null check, so they rely on a load having finished first. Edits made on screen
     * change this object directly and reach storage only through the save path.
     */
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Reads the stored device setting in loadDeviceSettings and writes it in both save paths.
     */
    private FormatNoStore deviceSettingRepository;
    private SriLankaTaxViewModel2 viewModel;
    /**
     * Created in createObj on the main thread, so posting to it moves view updates and finish()
     * back from worker threads onto that thread.
     */
    private Handler handler;
    /**
     * Searched by numeric id to turn a stored or picked country id into the full country and
     * currency entry.
     */
    private ArrayList<CountryCurrencyEntity> currencyList;
    /**
     * Stays null until a stored country is matched or the user picks one; saveSettings returns
     * without saving while it is null.
     */
    private CountryCurrencyEntity selectedCountry;
    /**
     * Index 0 to 4 of the number-format labels; populateViews and onPositionSelected use the same
     * mapping, and both save paths store it.
     */
    private int currencyFormat;
    private Gson gson;

    /**
     * The values each precision spinner offers. A stored precision becomes a spinner position
     * through indexOf, so a stored amount precision of 3 selects position 1 of option3.
     * onRoundOffChanged goes the other way with option5[selectedIndex].
     */
    private final Integer[] option5 = {0, 1, 2, 3, 4};
    private final Integer[] option3 = {2, 3, 4};
    private final Integer[] option2 = {0, 1, 2};

    /**
     * Snapshot of the financial-year start taken in populateViews; the save paths compare it with
     * the edited start to decide whether the financial-year table must be rebuilt.
     */
    private Date fy = null;
    /**
     * Snapshot of the book-keeping start taken in populateViews; when the saved start differs, or
     * no snapshot exists, a recalculation is scheduled.
     */
    private Date calsStartDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_primary_settings);
            // View lookup must come first because setClickListeners, setupToolbar and
            // setCheckListeners all dereference the fields it fills. One exception here skips
            // every later step, because they all share this try block.
            generateIds();
            setClickListeners();
            Utils.logInCrashlatics(TAG);
            setupToolbar();
            setCheckListeners();
            // Must run before observeDeviceSetting, which needs the view model, and before
            // startLoadThread, whose thread uses the database, repository and handler created
            // here.
            createObj();
            observeDeviceSetting();
            initOverdueOptions();
            // The only load from storage at startup; the views stay at their layout defaults until
            // it or the LiveData delivers a setting.
            startLoadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves every view field from activity_primary_settings. A failure is printed and sent to
     * Crashlytics, and the remaining fields stay null.
     */
    private void generateIds() {
        try {
            toolbar = findViewById(R.id.toolbar);

            // PIN
            pinStatusText      = findViewById(R.id.tv_primary_settings_pin_status);
            createPinText      = findViewById(R.id.tv_primary_settings_new_pin);
            changePinText      = findViewById(R.id.tv_primary_settings_change_pin);
            verifyPinText      = findViewById(R.id.tv_primary_settings_verify_pin);

            // Region
            countryText          = findViewById(R.id.tv_primary_settings_country);
            currencySymbolRadio  = findViewById(R.id.rb_primary_settings_symbol);
            currencyNameRadio    = findViewById(R.id.rb_primary_settings_currency);
            currencyFormatText   = findViewById(R.id.tv_primary_settings_currency_format);
            dateFormatMdyRadio   = findViewById(R.id.rb_primary_settings_mdy_format);
            dateFormatDmyRadio   = findViewById(R.id.rb_primary_settings_dmy_format);
            fyPeriodText         = findViewById(R.id.tv_primary_settings_fy_period);
            bookKeepingStartText = findViewById(R.id.tv_primary_settings_fy_starting_period);
            dateFormatGroup      = findViewById(R.id.rg_primary_settings_format);
            customSymbolEdit     = findViewById(R.id.et_primary_settings_symbol);
            symbolGroup          = findViewById(R.id.rg_primary_settings_symbol);
            infoIcon             = findViewById(R.id.iv_sri_lanka_tax_info);

            // Counts
            amountRoundOffSpinner     = findViewById(R.id.spin_primary_settings_amount_decimal);
            quantityRoundOffSpinner   = findViewById(R.id.spin_primary_settings_quantity_decimal);
            rateRoundOffSpinner       = findViewById(R.id.spin_primary_settings_rate_decimal);
            percentRoundOffSpinner    = findViewById(R.id.spin_primary_settings_percent_decimal);
            dashBoardRoundOffSpinner  = findViewById(R.id.spin_primary_settings_dashboard_decimal);
            rateRoundOffText          = findViewById(R.id.tv_primary_settings_rate_decimal);
            percentRoundOffText       = findViewById(R.id.tv_primary_settings_percent_decimal);
            dashBoardRoundOffText     = findViewById(R.id.tv_primary_settings_dashboard_decimal);
            quantityRoundOffText      = findViewById(R.id.tv_primary_settings_quantity_decimal);

            // Reminder & Overdue
            overdueRow            = findViewById(R.id.rl_primary_settings_overdue);
            overdueTimePeriodText = findViewById(R.id.tv_primary_settings_overdue_time_period);
            reminderCheckBox      = findViewById(R.id.cb_primary_settings_reminder);
            reminderOptionsLayout = findViewById(R.id.ll_primary_settings_reminder);
            reminderTimeLayout    = findViewById(R.id.ll_primary_settings_time_group);
            dailyWeeklyTimeLayout = findViewById(R.id.rl_primary_settings_daily_weekly_time);
            reminderOptionGroup   = findViewById(R.id.rg_primary_settings_daily_weekly);
            dailyRadio            = findViewById(R.id.rb_primary_settings_daily);
            weeklyRadio           = findViewById(R.id.rb_primary_settings_weekly);
            overdueDaysText       = findViewById(R.id.et_primary_settings_overdue_days);
            reminderTimeText      = findViewById(R.id.et_primary_settings_time);

            // UI
            darkModeGroup    = findViewById(R.id.rg_primary_settings_dark_mode);
            darkModeOnRadio  = findViewById(R.id.rb_primary_settings_dark_on);
            darkModeOffRadio = findViewById(R.id.rb_primary_settings_dark_off);

            // Data
            dataSectionLayout = findViewById(R.id.ll_primary_settings_data);
            dataSectionText   = findViewById(R.id.tv_top_section_import_export);

            // Registration
            registrationLayout = findViewById(R.id.ll_for_registration);

            // Tax
            taxIdEdit = findViewById(R.id.et_primary_settings_tax_id);

            // Unsaved-changes prompt
            showUnsavedCheckBox = findViewById(2131300122);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Object.requireNonNull throws when the theme gives no action bar or the toolbar has no
     * navigation icon; onCreate's catch then stops the rest of the setup.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.accounting_white), PorterDuff.Mode.SRC_ATOP);
        // When registration was skipped, the PIN status line and the registration block are
        // hidden; the other PIN links keep the visibility set later by updateOrgPinViews.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            pinStatusText.setVisibility(View.GONE);
            registrationLayout.setVisibility(View.GONE);
        }
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    /**
     * Builds the collaborators the rest of the class shares. The handler binds to the looper of
     * the thread running this, which is the main thread under onCreate.
     */
    private void createObj() {
        context = this;
        currencyList = CountryCurrencyList.getAlstCurrencyList();
        gson = new Gson();
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(context);
        deviceSettingRepository = new FormatNoStore();
        // The view model is scoped to this activity, so it and its LiveData survive configuration
        // changes such as a dark-mode switch.
        viewModel = new ViewModelProvider(this).get(SriLankaTaxViewModel2.class);
    }

    /**
     * LiveData delivers on the main thread and only while the activity is at least started. Each
     * emission goes to onDeviceSettingLoaded.
     */
    private void observeDeviceSetting() {
        viewModel.getSettingsLiveData().observe(this, this::onDeviceSettingLoaded);
    }

    /**
     * Replaces the shared setting with the emitted one and repopulates every view. Any unsaved
     * edits on screen are overwritten by the emitted values.
     */
    private void onDeviceSettingLoaded(DeviceSettingEntity deviceSetting) {
        try {
            this.deviceSetting = deviceSetting;
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOverdueOptions() {
        try {
            List<String> overDueOptions = new ArrayList<>();
            if (overDueOptions.size() < 0) {
                overDueOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.overdue_options)));
                overDueOptions.remove(getResources().getStringArray(R.array.overdue_options)[0]);
                overDueOptions.remove(getResources().getStringArray(R.array.overdue_options)[1]);
                overDueOptions.remove(getResources().getStringArray(R.array.overdue_options)[2]);
                overDueOptions.add(0, getResources().getString(R.string.title_none));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startLoadThread() {
        new Thread(this::loadDeviceSettings).start();
    }

    /**
     * Runs on a worker thread. The organization id defaults to 0 when the preference is missing.
     * When no device setting exists, nothing is posted, the views keep their defaults, and Save
     * later takes the buildDeviceSetting path.
     */
    private void loadDeviceSettings() {
        try {
            long loggedInOrgId = PreferenceUtils.readFromPreferences(
                    PrimarySettingActivity.this, "organisation_id", 0L);

            // Load Device Setting
            deviceSetting = deviceSettingRepository.getDeviceSettings();

            // Load Organization
            organization = database.organizationDao().getOrganizationEntityById(loggedInOrgId);

            if (Utils.isObjNotNull(deviceSetting)) {
                // The Sri Lanka flag is refreshed from the stored setting before the views are
                // filled, so the view model matches what the screen is about to show.
                viewModel.updateSriLankaFlag(deviceSetting);
                // View work is posted to the main thread; touching views directly from this worker
                // thread would throw.
                handler.post(this::reloadSettings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * init installs the date-format and dark-mode group listeners before populateViews. The
     * setChecked calls in populateViews can therefore reach onDateFormatChanged and
     * onDarkModeChanged whenever they change which button is checked.
     */
    private void reloadSettings() {
        try {
            init();
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Populate all views with current settings values.
     */
    private void populateViews() {
        try {
            // ── Counts / Precision ───────────────────────────────────
            setupSpinnerAdapter(quantityRoundOffSpinner, option5);
            setupSpinnerAdapter(rateRoundOffSpinner, option5);
            setupSpinnerAdapter(percentRoundOffSpinner, option3);
            setupSpinnerAdapter(amountRoundOffSpinner, option3);
            setupSpinnerAdapter(dashBoardRoundOffSpinner, option2);

            amountRoundOffSpinner.setDropDownWidth(80);
            quantityRoundOffSpinner.setDropDownWidth(80);
            rateRoundOffSpinner.setDropDownWidth(80);
            percentRoundOffSpinner.setDropDownWidth(80);
            dashBoardRoundOffSpinner.setDropDownWidth(80);

            // The listener is attached before setSelection. When the stored value is selected,
            // onRoundOffChanged sees the new value equal to the stored one and only refreshes the
            // labels, so loading does not raise the precision warning.
            amountRoundOffSpinner.setOnItemSelectedListener(this);
            quantityRoundOffSpinner.setOnItemSelectedListener(this);
            rateRoundOffSpinner.setOnItemSelectedListener(this);
            percentRoundOffSpinner.setOnItemSelectedListener(this);
            dashBoardRoundOffSpinner.setOnItemSelectedListener(this);

            // Worked example: a stored quantity precision of 4 is found at index 4 of option5, and
            // a dashboard value of 1 at index 1 of option2.
            dashBoardRoundOffSpinner.setSelection(Arrays.asList(option2).indexOf(deviceSetting.getDashBoardRoundOff()));
            quantityRoundOffSpinner.setSelection(Arrays.asList(option5).indexOf(deviceSetting.getQuantityRoundOff()));
            rateRoundOffSpinner.setSelection(Arrays.asList(option5).indexOf(deviceSetting.getRateRoundOff()));
            percentRoundOffSpinner.setSelection(Arrays.asList(option3).indexOf(deviceSetting.getPercentRoundOff()));
            amountRoundOffSpinner.setSelection(Arrays.asList(option3).indexOf(deviceSetting.getAmountRoundOff()));

            // Copies the chosen numbers into the clickable labels. The amount spinner has no
            // label, so it is not refreshed there.
            refreshRoundOffLabels();
            updateOverdueTimePeriodText();

            // ── Region ─────────────────────────────────────────────
            String country = deviceSetting.getCountry();
            if (Utils.isStringNotNull(country)) {
                CountryCurrencySettingEntity countryCurrencySettingEntity =
                        gson.fromJson(country, CountryCurrencySettingEntity.class);

                if (Utils.isObjNotNull(countryCurrencySettingEntity)) {
                    try {
                        // Matches by id only, taking the first entry with that id.
                        for (int index = 0; index < currencyList.size(); index++) {
                            if (countryCurrencySettingEntity.getId() == currencyList.get(index).getId()) {
                                selectedCountry = currencyList.get(index);
                                break;
                            }
                        }
                        if (Utils.isObjNotNull(selectedCountry)) {
                            // The entry named "Custom" is shown with the localized "other" string
                            // instead of its stored name.
                            if (Utils.isObjNotNull(selectedCountry.getCountryName())
                                    && selectedCountry.getCountryName().equals("Custom")) {
                                countryText.setText(getString(R.string.other));
                            } else {
                                countryText.setText(selectedCountry.getCountryName());
                            }
                            // Text-symbol flag 2 shows the free-text symbol box filled from the
                            // stored currency symbol. Flag 0 checks the code radio and flag 1 the
                            // name radio; any other value leaves both radios as they were.
                            if (countryCurrencySettingEntity.getTextSymbolFlag() == 2) {
                                customSymbolEdit.setVisibility(View.VISIBLE);
                                symbolGroup.setVisibility(View.GONE);
                                customSymbolEdit.setText(deviceSetting.getCurrencySymbol().trim());
                            } else {
                                customSymbolEdit.setVisibility(View.GONE);
                                symbolGroup.setVisibility(View.VISIBLE);
                                if (countryCurrencySettingEntity.getTextSymbolFlag() == 0) {
                                    currencyNameRadio.setChecked(false);
                                    currencySymbolRadio.setChecked(true);
                                } else if (countryCurrencySettingEntity.getTextSymbolFlag() == 1) {
                                    currencyNameRadio.setChecked(true);
                                    currencySymbolRadio.setChecked(false);
                                }
                                currencyNameRadio.setText(selectedCountry.getCurrencyName());
                                currencySymbolRadio.setText(selectedCountry.getCurrencyCode());
                            }
                        } else {
                            customSymbolEdit.setVisibility(View.GONE);
                            symbolGroup.setVisibility(View.VISIBLE);
                            selectedCountry = CountryCurrencyList.getAlstCurrencyList().get(1);
                            currencyNameRadio.setChecked(true);
                            currencySymbolRadio.setChecked(false);
                            currencyNameRadio.setText(selectedCountry.getCurrencyName());
                            currencySymbolRadio.setText(selectedCountry.getCurrencyCode());
                            if (Utils.isObjNotNull(selectedCountry.getCountryName())
                                    && selectedCountry.getCountryName().equals("Custom")) {
                                countryText.setText(getString(R.string.other));
                            } else {
                                countryText.setText(selectedCountry.getCountryName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    customSymbolEdit.setVisibility(View.GONE);
                    symbolGroup.setVisibility(View.VISIBLE);
                    selectedCountry = CountryCurrencyList.getAlstCurrencyList().get(1);
                    currencyNameRadio.setChecked(true);
                    currencySymbolRadio.setChecked(false);
                    currencyNameRadio.setText(selectedCountry.getCurrencyName());
                    currencySymbolRadio.setText(selectedCountry.getCurrencyCode());
                    if (Utils.isObjNotNull(selectedCountry.getCountryName())
                            && selectedCountry.getCountryName().equals("Custom")) {
                        countryText.setText(getString(R.string.other));
                    } else {
                        countryText.setText(selectedCountry.getCountryName());
                    }
                }
            }

            // Currency Format
            currencyFormat = deviceSetting.getCurrencyFormat();
            if (currencyFormat == 0) {
                currencyFormatText.setText(getString(R.string.currencyformat_us_format));
            } else if (currencyFormat == 1) {
                currencyFormatText.setText(getString(R.string.currencyformat_in_format));
            } else if (currencyFormat == 2) {
                currencyFormatText.setText(getString(R.string.currencyformat_eu_format));
            } else if (currencyFormat == 3) {
                currencyFormatText.setText(getString(R.string.currencyformat_sa_format));
            } else if (currencyFormat == 4) {
                currencyFormatText.setText(getString(R.string.currencyformat_uk_format));
            }

            // Fiscal Year
            Date fromDate = DateUtil.convertLongToDateUTC(deviceSetting.getFyYearFromDate());
            fy = fromDate;
            Date toDate = DateUtil.convertLongToDateUTC(deviceSetting.getFyYearToDate());
            Date bookStartDate = DateUtil.convertLongToDateUTC(deviceSetting.getBookKeepingStartDate());
            calsStartDate = bookStartDate;
            // Both ends are shown as day and short month only, for example "01 Apr - 31 Mar".
            fyPeriodText.setText(formatFyPeriod(fromDate, toDate));

            // Date Format
            if (deviceSetting.getDateFormat() == 1) {
                dateFormatMdyRadio.setChecked(false);
                dateFormatDmyRadio.setChecked(true);
                bookKeepingStartText.setText(DateUtil.convertDateToStringForDisplay("MM-dd-yyyy", bookStartDate));
            } else {
                dateFormatMdyRadio.setChecked(true);
                dateFormatDmyRadio.setChecked(false);
                bookKeepingStartText.setText(DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", bookStartDate));
            }

            dataSectionLayout.setVisibility(View.VISIBLE);
            dataSectionText.setVisibility(View.VISIBLE);

            // Dark mode
            if (PreferenceUtils.readFromPreferences(this, "dark_mode", false)) {
                darkModeOnRadio.setChecked(true);
                darkModeOffRadio.setChecked(false);
            } else {
                darkModeOnRadio.setChecked(false);
                darkModeOffRadio.setChecked(true);
            }

            // Custom Fields
            CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (customFieldEntity != null) {
                if (!TextUtils.isEmpty(customFieldEntity.getTaxId())) {
                    taxIdEdit.setText(customFieldEntity.getTaxId());
                }
            }

            // The organization may still be null if this runs from the LiveData before the load
            // thread finishes; the no-PIN state is then shown until onResume's reload posts
            // updateOrgPinViews.
            updateOrgPinViews();
            populateReminderAndTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the reminder controls from the setting. Setting the checkbox fires onReminderChecked
     * when the value changes, and updateReminderVisibility is also called directly so the layouts
     * match even when it does not.
     */
    private void populateReminderAndTime() {
        try {
            reminderCheckBox.setChecked(deviceSetting.isReminderForOverdue());
            showUnsavedCheckBox.setChecked(deviceSetting.isShowUnsavedMessage());
            updateReminderVisibility();

            if (deviceSetting.getOptionDailyWeekly() == 0) {
                dailyRadio.setChecked(true);
                weeklyRadio.setChecked(false);
            } else if (deviceSetting.getOptionDailyWeekly() == 1) {
                weeklyRadio.setChecked(true);
                dailyRadio.setChecked(false);
            }

            // The weekly day label comes from a preference, not from the device setting.
            onDayOptionSaved();

            Calendar calendar = null;
            long dateInLong = 0;

            // A stored value of 0 means no reminder time has been saved. The fallback is Monday of
            // the current week at 10:00, shown as hour plus ":00" plus the AM/PM marker, which
            // gives "10:00 AM".
            if (deviceSetting.getOptionDateTime() == 0) {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
            } else {
                dateInLong = deviceSetting.getOptionDateTime();
            }

            if (dateInLong == 0) {
                dateInLong = (calendar != null)
                        ? calendar.getTimeInMillis()
                        : Calendar.getInstance().getTimeInMillis();
                String hour = DateUtil.convertLongValueIntoStringDate(dateInLong, "hh", Locale.ENGLISH);
                String minute = DateUtil.convertLongValueIntoStringDate(dateInLong, "aa", Locale.ENGLISH);
                String time = hour + ":00 " + minute;
                reminderTimeText.setText(time);
            } else {
                // A stored time is shown as 12-hour hour, minute and marker, for example 15:45
                // becomes "03:45 PM". isOptionDateUnchanged and saveOptionDateTime parse this
                // label back.
                String hour = DateUtil.convertLongValueIntoStringDate(dateInLong, "hh", Locale.ENGLISH);
                String minute = DateUtil.convertLongValueIntoStringDate(dateInLong, "mm", Locale.ENGLISH);
                String time = hour + ":" + minute + " " +
                        DateUtil.convertLongValueIntoStringDate(dateInLong, "aa", Locale.ENGLISH);
                reminderTimeText.setText(time);
            }

            // The day row only matters for weekly reminders, so it is hidden when daily is
            // checked.
            if (dailyRadio.isChecked()) {
                dailyWeeklyTimeLayout.setVisibility(View.GONE);
            } else {
                dailyWeeklyTimeLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty PIN shows the label with the lock-set text in parentheses and offers change and
     * verify. A missing organization or an empty PIN offers only create.
     */
    private void updateOrgPinViews() {
        if (organization != null && organization.getPin() != null && !organization.getPin().isEmpty()) {
            pinStatusText.setText(String.format("%s (%s)", getString(R.string.pin_lock), getString(R.string.lock_set)));
            changePinText.setVisibility(View.VISIBLE);
            verifyPinText.setVisibility(View.VISIBLE);
            createPinText.setVisibility(View.GONE);
        } else {
            pinStatusText.setText(R.string.pin_lock);
            changePinText.setVisibility(View.GONE);
            verifyPinText.setVisibility(View.GONE);
            createPinText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getSelectedItem needs an adapter, so this can only run after populateViews has set the
     * adapters up.
     */
    private void refreshRoundOffLabels() {
        rateRoundOffText.setText(rateRoundOffSpinner.getSelectedItem().toString());
        quantityRoundOffText.setText(quantityRoundOffSpinner.getSelectedItem().toString());
        percentRoundOffText.setText(percentRoundOffSpinner.getSelectedItem().toString());
        dashBoardRoundOffText.setText(dashBoardRoundOffSpinner.getSelectedItem().toString());
    }

    /**
     * The boxed Integer values are shown through their toString, which is why the save paths can
     * parse the selected item back with Integer.parseInt.
     */
    private void setupSpinnerAdapter(AppCompatSpinner spinner, Integer[] values) {
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Called from populateViews. A null or empty stored period leaves the label as laid out.
     */
    public void updateOverdueTimePeriodText() {
        if (Utils.isStringNotNull(deviceSetting.getDefaultOverdueTimePeriod())) {
            if (!deviceSetting.getDefaultOverdueTimePeriod().equals("")) {
                // Non-digits are stripped and the days suffix string is appended, so a stored "30
                // Days" is shown as 30 followed by that suffix. The save paths strip non-digits
                // again.
                String timePeriod = deviceSetting.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
               if (timePeriod.equals("")) {
                   timePeriod.concat(getString(R.string.title_none));
               } else {
                   timePeriod  = timePeriod +" "+ getString(R.string.format_txt_overdue_days);
               }

                overdueTimePeriodText.setText(timePeriod);
            }
        }
    }

    /**
     * Every view here routes to onClick, which dispatches on the view id.
     */
    private void setClickListeners() {
        try {
            createPinText.setOnClickListener(this);
            changePinText.setOnClickListener(this);
            verifyPinText.setOnClickListener(this);
            findViewById(R.id.rl_primary_settings_numbers).setOnClickListener(this);
            countryText.setOnClickListener(this);
            findViewById(R.id.b_currency_country_back).setOnClickListener(this);
            findViewById(R.id.btn_primary_settings_save).setOnClickListener(this);
            findViewById(R.id.rl_primary_settings_currency).setOnClickListener(this);
            infoIcon.setOnClickListener(this);
            findViewById(R.id.rl_primary_settings_start_date).setOnClickListener(this);

            quantityRoundOffText.setOnClickListener(this);
            dashBoardRoundOffText.setOnClickListener(this);
            percentRoundOffText.setOnClickListener(this);
            rateRoundOffText.setOnClickListener(this);
            overdueRow.setOnClickListener(this);
            reminderTimeText.setOnClickListener(this);
            findViewById(R.id.transaction_prefix_row).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called from reloadSettings rather than onCreate, so date-format and dark-mode changes are
     * only handled once a stored setting has been loaded.
     */
    private void init() {
        dateFormatGroup.setOnCheckedChangeListener(this::onDateFormatChanged);
        darkModeGroup.setOnCheckedChangeListener(this::onDarkModeChanged);
    }

    /**
     * Installed in onCreate before any data arrives, so the later setChecked calls in
     * populateReminderAndTime pass through these handlers.
     */
    private void setCheckListeners() {
        reminderCheckBox.setOnCheckedChangeListener(this::onReminderChecked);
        dailyWeeklyTimeLayout.setOnClickListener(this::showDaysDialog);
        reminderOptionGroup.setOnCheckedChangeListener(this::onReminderOptionChanged);
    }

    /**
     * Exceptions from any handler are printed and reported to Firebase instead of closing the
     * screen.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.tv_primary_settings_new_pin) {
                createNewPin();
            } else if (id == R.id.tv_primary_settings_change_pin) {
                changePin();
            } else if (id == R.id.tv_primary_settings_verify_pin) {
                disablePinVerifyPin();
            } else if (id == R.id.rl_primary_settings_numbers) {
                numberFormatSetting();
            } else if (id == R.id.tv_primary_settings_country) {
                countrySelectDialog();
            } else if (id == R.id.b_currency_country_back) {
                onBackPressed();
            } else if (id == R.id.btn_primary_settings_save) {
                buildOrSaveDeviceSetting();
            } else if (id == R.id.rl_primary_settings_currency) {
                showFinancialYearDialog();
            } else if (id == R.id.iv_sri_lanka_tax_info) {
                Utils.showMessageDialogBox(this, getString(R.string.enable_sri_lanka_invoice_info),
                        getString(R.string.info), getSupportFragmentManager(),
                        getString(R.string.cancel));
            } else if (id == R.id.rl_primary_settings_start_date) {
                // The picker is seeded with the label text and the pattern for the current
                // date-format flag; the chosen date comes back through onDateSet.
                DatePickerFragment datePicker = new DatePickerFragment();
                datePicker.setDate(bookKeepingStartText.getText().toString(),
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        this);
                datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
            } else if (id == R.id.tv_primary_settings_quantity_decimal) {
                // The number labels open their spinners' drop-downs, so changes still go through
                // onItemSelected.
                quantityRoundOffSpinner.performClick();
            } else if (id == R.id.tv_primary_settings_dashboard_decimal) {
                dashBoardRoundOffSpinner.performClick();
            } else if (id == R.id.tv_primary_settings_percent_decimal) {
                percentRoundOffSpinner.performClick();
            } else if (id == R.id.tv_primary_settings_rate_decimal) {
                rateRoundOffSpinner.performClick();
            } else if (id == R.id.rl_primary_settings_overdue) {
                showOverDuePeriodDialog();
            } else if (id == R.id.et_primary_settings_time) {
                showTimeSelectionDialog();
            } else if (id == R.id.transaction_prefix_row) {
                startActivity(new Intent(this, TransactionPrefixSettingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void createNewPin() {
        startActivity(new Intent(this, CreatePinActivity.class));
    }

    private void changePin() {
        startActivity(new Intent(this, ChangePinActivity.class));
    }

    /**
     * The extra tells the verify screen that it was opened to disable the PIN.
     */
    private void disablePinVerifyPin() {
        Intent intent = new Intent(this, VerifyPinActivity.class);
        intent.putExtra("fromDisablePIN", true);
        startActivity(intent);
    }

    /**
     * The dialog starts at the current format index and reports the choice through
     * onPositionSelected.
     */
    private void numberFormatSetting() {
        PositionPickerDialog positionPickerDialog = new PositionPickerDialog();
        positionPickerDialog.configure(this, currencyFormat);
        positionPickerDialog.show(getSupportFragmentManager(), "NumberFormatSettingDialog");
    }

    /**
     * The picked country id arrives through onCountrySelected.
     */
    private void countrySelectDialog() {
        CountryPickerDialogFragment dialog = new CountryPickerDialogFragment();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "SelectCountryDialog");
    }

    /**
     * A loaded setting is edited and updated; otherwise a new entity is built from the views.
     */
    private void buildOrSaveDeviceSetting() {
        if (Utils.isObjNotNull(deviceSetting))
            saveSettings();
        else {
            try {
                buildDeviceSetting();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Builds a new DeviceSettingEntity from the view state. The financial-year dates, custom
     * fields, invoice theme and Sri Lanka flags are copied from deviceSetting. The write itself
     * happens on a worker thread in saveDeviceSettings.
     */
    private void buildDeviceSetting() {
        try {
            PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity();
            Date date = null;

            // The start date is parsed from the label with the pattern for the checked date-format
            // radio, and the flag is stored as 0 for month-first and 1 for day-first.
            if (dateFormatMdyRadio.isChecked()) {
                date = DateUtil.convertStringToDateForDisplay("MM-dd-yyyy",
                        bookKeepingStartText.getText().toString());
                deviceSettingEntity.setDateFormat(0);
            } else {
                deviceSettingEntity.setDateFormat(1);
                date = DateUtil.convertStringToDateForDisplay("dd-MM-yyyy",
                        bookKeepingStartText.getText().toString());
            }
            deviceSettingEntity.setCurrencyFormat(currencyFormat);

            CountryCurrencySettingEntity countryCurrencySettingEntity = new CountryCurrencySettingEntity();
            // With no selected country, the country JSON keeps the default field values and no
            // currency symbol is set.
            if (Utils.isObjNotNull(selectedCountry)) {
                countryCurrencySettingEntity.setId(selectedCountry.getId());
                countryCurrencySettingEntity.setCountryName(selectedCountry.getCountryName());
                countryCurrencySettingEntity.setCurrencyCode(selectedCountry.getCurrencyName());
            }

            if (Utils.isObjNotNull(selectedCountry)) {
                // The free-text path applies when the symbol box is visible or the country id is
                // 0, the entry onCountrySelected treats as custom.
                if (customSymbolEdit.getVisibility() != View.VISIBLE && selectedCountry.getId() != 0) {
                    if (currencySymbolRadio.isChecked()) {
                        countryCurrencySettingEntity.setTextSymbolFlag(1);
                        countryCurrencySettingEntity.setTextSymbol(selectedCountry.getCurrencyCode());
                        deviceSettingEntity.setCurrencySymbol(selectedCountry.getCurrencyCode());
                    } else if (currencyNameRadio.isChecked()) {
                        countryCurrencySettingEntity.setTextSymbolFlag(0);
                        countryCurrencySettingEntity.setTextSymbol(selectedCountry.getCurrencyName());
                        deviceSettingEntity.setCurrencySymbol(selectedCountry.getCurrencyName());
                    }
                } else {
                    String currencyName = customSymbolEdit.getText().toString().trim();
                    countryCurrencySettingEntity.setTextSymbolFlag(2);
                    // A blank custom symbol shows a toast and returns before anything is written.
                    if (!Utils.isStringNotNull(currencyName)) {
                        Utils.showToastMsg(this, getString(R.string.currency_text_cannt_blank));
                        return;
                    } else {
                        countryCurrencySettingEntity.setTextSymbol(currencyName);
                        deviceSettingEntity.setCurrencySymbol(currencyName);
                    }
                }
            }

            // Anything other than the localized "none" is reduced to its digits plus " Days", so a
            // label of 30 followed by the suffix is stored as "30 Days"; "none" is stored as an
            // empty string.
            if (!overdueTimePeriodText.getText().toString().equals(getString(R.string.title_none))) {
                String timePeriod = overdueTimePeriodText.getText().toString().replaceAll("[^0-9]", "");
                deviceSettingEntity.setDefaultOverdueTimePeriod(timePeriod + " Days");
            } else {
                deviceSettingEntity.setDefaultOverdueTimePeriod("");
            }

            deviceSettingEntity.setReminderForOverdue(reminderCheckBox.isChecked());
            deviceSettingEntity.setShowUnsavedMessage(showUnsavedCheckBox.isChecked());

            if (dailyRadio.isChecked()) {
                deviceSettingEntity.setOptionDailyWeekly(0);
            } else if (weeklyRadio.isChecked()) {
                deviceSettingEntity.setOptionDailyWeekly(1);
            }

            // Runs the alarm cancel or reschedule now, before the entity is written.
            updateReminderViews();

            String countryJson = gson.toJson(countryCurrencySettingEntity);
            deviceSettingEntity.setCountry(countryJson);

            deviceSettingEntity.setFyYearFromDate(deviceSetting.getFyYearFromDate());
            deviceSettingEntity.setFyYearToDate(deviceSetting.getFyYearToDate());
            deviceSettingEntity.setBookKeepingStartDate(date.getTime());

            // Spinner items are the Integer values themselves, so parsing their text gives back 0
            // to 4.
            deviceSettingEntity.setAmountRoundOff(Integer.parseInt(amountRoundOffSpinner.getSelectedItem().toString()));
            deviceSettingEntity.setPercentRoundOff(Integer.parseInt(percentRoundOffSpinner.getSelectedItem().toString()));
            deviceSettingEntity.setRateRoundOff(Integer.parseInt(rateRoundOffSpinner.getSelectedItem().toString()));
            deviceSettingEntity.setQuantityRoundOff(Integer.parseInt(quantityRoundOffSpinner.getSelectedItem().toString()));
            deviceSettingEntity.setDashBoardRoundOff(Integer.parseInt(dashBoardRoundOffSpinner.getSelectedItem().toString()));
            deviceSettingEntity.setCustomFields(deviceSetting.getCustomFields());

            // Preserve InvoiceThemeSettings from existing device setting
            deviceSettingEntity.setInvoiceThemeSettings(deviceSetting.getInvoiceThemeSettings());

            // Preserve Sri Lankan Tax Invoice settings from existing device setting
            deviceSettingEntity.setSriLankaTaxInvoiceEnabled(deviceSetting.isSriLankaTaxInvoiceEnabled());
            deviceSettingEntity.setHideSriLankaCompanyDetails(deviceSetting.isHideSriLankaCompanyDetails());

            // Save settings in the background
            new Thread(() -> saveDeviceSettings(deviceSettingEntity)).start();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the view state into the loaded deviceSetting. It returns without saving when no
     * country is selected or the custom symbol is blank, and it starts the database update only
     * when the start-date label is non-empty.
     */
    public void saveSettings() {
        try {
            int dateFormat = dateFormatDmyRadio.isChecked() ? 1 : 0;
            if (selectedCountry == null) {
                return;
            }
            CountryCurrencySettingEntity countryCurrencySettingEntity = new CountryCurrencySettingEntity();
            countryCurrencySettingEntity.setId(selectedCountry.getId());
            countryCurrencySettingEntity.setCountryName(selectedCountry.getCountryName());
            countryCurrencySettingEntity.setCurrencyCode(selectedCountry.getCurrencyName());

            String currencySymbol;
            // With the code radio the code becomes the symbol; with the name radio the name. If
            // neither is checked, the symbol is an empty string and no text-symbol flag is set.
            if (customSymbolEdit.getVisibility() != View.VISIBLE && selectedCountry.getId() != 0) {
                if (currencySymbolRadio.isChecked()) {
                    countryCurrencySettingEntity.setTextSymbolFlag(0);
                    countryCurrencySettingEntity.setTextSymbol(selectedCountry.getCurrencyCode());
                    currencySymbol = selectedCountry.getCurrencyCode();
                } else if (currencyNameRadio.isChecked()) {
                    countryCurrencySettingEntity.setTextSymbolFlag(1);
                    countryCurrencySettingEntity.setTextSymbol(selectedCountry.getCurrencyName());
                    currencySymbol = selectedCountry.getCurrencyName();
                } else {
                    currencySymbol = "";
                }
            } else {
                currencySymbol = customSymbolEdit.getText().toString().trim();
                if (!Utils.isStringNotNull(currencySymbol)) {
                    Utils.showToastMsg(this, getString(R.string.currency_text_cannt_blank));
                    return;
                }
                countryCurrencySettingEntity.setTextSymbolFlag(2);
                countryCurrencySettingEntity.setTextSymbol(currencySymbol);
            }

            // Same conversion as in buildDeviceSetting: a label of 15 followed by the suffix is
            // stored as "15 Days", and "none" is stored as an empty string.
            if (!overdueTimePeriodText.getText().toString().equals(getString(R.string.title_none))) {
                String timePeriod = overdueTimePeriodText.getText().toString().replaceAll("[^0-9]", "") + " Days";
                deviceSetting.setDefaultOverdueTimePeriod(timePeriod);
            } else {
                deviceSetting.setDefaultOverdueTimePeriod("");
            }

            // These values must be on deviceSetting before updateReminderViews, because
            // sendOverdueAlarmBroadcast reads the reminder flag and the daily or weekly option
            // from it.
            deviceSetting.setReminderForOverdue(reminderCheckBox.isChecked());
            deviceSetting.setShowUnsavedMessage(showUnsavedCheckBox.isChecked());

            if (dailyRadio.isChecked()) {
                deviceSetting.setOptionDailyWeekly(0);
            } else if (weeklyRadio.isChecked()) {
                deviceSetting.setOptionDailyWeekly(1);
            }

            // May clear optionDateTime through cancelOverdueAlarm, set it again through
            // saveOptionDateTime, and broadcast it, all before the entity is written.
            updateReminderViews();

            deviceSetting.setDateFormat(dateFormat);
            deviceSetting.setCurrencySymbol(currencySymbol);
            deviceSetting.setCountry(gson.toJson(countryCurrencySettingEntity));
            deviceSetting.setCurrencyFormat(currencyFormat);

            // With an empty start date only a toast is shown, but the edits above have already
            // been applied to the in-memory deviceSetting.
            if (TextUtils.isEmpty(bookKeepingStartText.getText().toString())) {
                Utils.showToastMsg(this, getString(R.string.msg_select_book_start_date));
            } else {
                new Thread(this::updateDeviceSettings).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread. It moves opening balances to the book-keeping start, rebuilds the
     * banking details and custom-field JSON, copies the precision spinners, and persists the
     * setting. It then rebuilds the financial years if the opening month changed, schedules a
     * recalculation if the start changed, and finally finishes on the main thread.
     */
    private void updateDeviceSettings() {
        try {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
            db.openingBalanceDao().updateAllOpeningDate(deviceSetting.getBookKeepingStartInDate());
            db.accountsDao().updateDefaultAccount(2);

            BankingDetailsEntity bankingDetailsEntity;
            // Banking-details JSON that cannot be parsed is reported and replaced with a fresh
            // object, so the save goes on.
            try {
                bankingDetailsEntity = gson.fromJson(deviceSetting.getBankingDetails(), BankingDetailsEntity.class);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                bankingDetailsEntity = null;
            }
            if (bankingDetailsEntity == null) {
                bankingDetailsEntity = new BankingDetailsEntity();
            }
            // PayPal.me is not offered for currencies outside the supported list
            if (isCustomCurrency(selectedCountry.getCurrencyName())) {
                bankingDetailsEntity.setAddPayPalMe(false);
            }
            deviceSetting.setBankingDetails(gson.toJson(bankingDetailsEntity));

            // The tax id is always overwritten with the trimmed box text, so an empty box stores
            // an empty tax id.
            CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (customFieldEntity == null) {
                customFieldEntity = new CustomFieldEntity();
            }
            customFieldEntity.setTaxId(taxIdEdit.getText().toString().trim());
            deviceSetting.setCustomFields(gson.toJson(customFieldEntity));

            deviceSetting.setAmountRoundOff(Integer.parseInt(amountRoundOffSpinner.getSelectedItem().toString()));
            deviceSetting.setPercentRoundOff(Integer.parseInt(percentRoundOffSpinner.getSelectedItem().toString()));
            deviceSetting.setRateRoundOff(Integer.parseInt(rateRoundOffSpinner.getSelectedItem().toString()));
            deviceSetting.setQuantityRoundOff(Integer.parseInt(quantityRoundOffSpinner.getSelectedItem().toString()));
            deviceSetting.setDashBoardRoundOff(Integer.parseInt(dashBoardRoundOffSpinner.getSelectedItem().toString()));

            // The view model flag is updated only after the setting is stored.
            deviceSettingRepository.insertUpdateAppSetting(deviceSetting);
            viewModel.setSriLankaInvoiceEnabled(SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting));

            // When the opening month differs from the fy snapshot, the whole financial-year table
            // is deleted and rebuilt, and product averages are reloaded in the background.
            if (FYUtils.isBookOpeningMonthChanged(fy, deviceSetting.getFyYearStartInDate())) {
                db.financialYearDao().deleteAll();
                FYUtils.updateFinancialYearTable(context, db);
                AccountingApplication.getInstance().loadProductAveragesAsync();
            }

            // A null snapshot, meaning the views were never populated, also schedules the
            // recalculation.
            if (calsStartDate == null || !calsStartDate.equals(deviceSetting.getBookKeepingStartInDate())) {
                InventoryCalculationWorkManager.scheduleRecalculation(getApplicationContext(),0,new ArrayList<>(),false,false);
            }

            // finish() is posted so it runs on the main thread after all writes above.
            handler.post(this::finishActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves journal dates to the new book-keeping start; called on a worker thread after the user
     * confirms a new start date.
     */
    private void saveBookStartDate() {
        database.journalDao()
                .updateDates(deviceSetting.getBookKeepingStartInDate());
    }

    /**
     * Save path for a newly built entity. Besides the steps shared with updateDeviceSettings, it
     * also updates journal dates, which the update path leaves to saveBookStartDate. The start and
     * financial-year dates it reads come from deviceSetting, not from the new entity.
     */
    private void saveDeviceSettings(DeviceSettingEntity deviceSettingEntity) {
        try {
            database.openingBalanceDao().updateAllOpeningDate(deviceSetting.getBookKeepingStartInDate());
            database.accountsDao().updateDefaultAccount(2);
            database.journalDao().updateDates(deviceSetting.getBookKeepingStartInDate());
            deviceSettingRepository.insertUpdateAppSetting(deviceSettingEntity);
            viewModel.setSriLankaInvoiceEnabled(SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettingEntity));

            if (FYUtils.isBookOpeningMonthChanged(fy, deviceSetting.getFyYearStartInDate())) {
                database.financialYearDao().deleteAll();
                FYUtils.updateFinancialYearTable(context, database);
                AccountingApplication.getInstance().loadProductAveragesAsync();
            }

            if (calsStartDate == null || !calsStartDate.equals(deviceSetting.getBookKeepingStartInDate())) {
                InventoryCalculationWorkManager.scheduleRecalculation(getApplicationContext(),0,new ArrayList<>(),false,false);
            }

            handler.post(this::finishActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishActivity() {
        try {
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This activity is passed as the dialog's listener.
     */
    private void showFinancialYearDialog() {
        MonthPickerDialog monthPickerDialog = new MonthPickerDialog();
        monthPickerDialog.setListener(this);
        monthPickerDialog.show(getSupportFragmentManager(), "FinancialYearDialog");
    }

    /**
     * The start-date label is parsed with the pattern of the newly checked button, the flag is
     * stored on deviceSetting, and the date is shown again through formatDate with that flag. For
     * day-first, an empty label skips parsing and the date stays null.
     */
    private void onDateFormatChanged(RadioGroup radioGroup, int i) {
        Date date = null;
        if (i == R.id.rb_primary_settings_mdy_format) {
            date = DateUtil.convertStringToDateForDisplay("MM-dd-yyyy", bookKeepingStartText.getText().toString());
            deviceSetting.setDateFormat(0);
        } else if (i == R.id.rb_primary_settings_dmy_format) {
            if (Utils.isStringNotNull(bookKeepingStartText.getText().toString()))
                date = DateUtil.convertStringToDateForDisplay("dd-MM-yyyy", bookKeepingStartText.getText().toString());
            deviceSetting.setDateFormat(1);
        }
        bookKeepingStartText.setText(formatDate(date));
    }

    /**
     * Saves both the dark-mode preference and the manual flag, then applies the mode app-wide.
     * AppCompat applies the new mode to running activities, which can recreate this one.
     */
    private void onDarkModeChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_primary_settings_dark_off:
                PreferenceUtils.saveToPreferences(this, "dark_mode", false);
                PreferenceUtils.saveToPreferences(this, "manually_disabled_dark_mode", true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case R.id.rb_primary_settings_dark_on:
                PreferenceUtils.saveToPreferences(this, "dark_mode", true);
                PreferenceUtils.saveToPreferences(this, "manually_disabled_dark_mode", false);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * Runs on a worker thread. The PIN views are refreshed only when the organization is found.
     */
    private void loadOrganization() {
        long loggedInOrgId = PreferenceUtils.readFromPreferences(PrimarySettingActivity.this, "organisation_id", 0L);
        organization = database.organizationDao().getOrganizationEntityById(loggedInOrgId);
        if (Utils.isObjNotNull(organization)) {
            handler.post(this::updateOrgPinViews);
        }
    }

    /**
     * Reloading on every resume makes the PIN section reflect changes made on the create, change
     * or verify PIN screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Thread(this::loadOrganization).start();
    }

    /**
     * Uses the same 0 to 4 label mapping as populateViews. The value is kept only in
     * currencyFormat until Save.
     */
    @Override
    public void onPositionSelected(int position) {
        currencyFormat = position;
        if (position == 0) {
            currencyFormatText.setText(getString(R.string.currencyformat_us_format));
        } else if (position == 1) {
            currencyFormatText.setText(getString(R.string.currencyformat_in_format));
        } else if (position == 2) {
            currencyFormatText.setText(getString(R.string.currencyformat_eu_format));
        } else if (position == 3) {
            currencyFormatText.setText(getString(R.string.currencyformat_sa_format));
        } else if (position == 4) {
            currencyFormatText.setText(getString(R.string.currencyformat_uk_format));
        }
    }

    /**
     * When the reminder is on and the time or day differs from the stored one, the old alarm is
     * cancelled, the new time is stored, and the receiver is asked to set it. When the reminder is
     * off, the alarm is cancelled, which also zeroes the stored time.
     */
    private void updateReminderViews() {
        if (reminderCheckBox.isChecked()) {
            if (!isOptionDateUnchanged()) {
                cancelOverdueAlarm();
                saveOptionDateTime();
                sendOverdueAlarmBroadcast();
            }
        } else {
            cancelOverdueAlarm();
        }

        if (dailyRadio.isChecked()) {
            dailyWeeklyTimeLayout.setVisibility(View.GONE);
        } else {
            dailyWeeklyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the would-be reminder instant and compares it to the stored one. Daily uses today and
     * weekly the chosen day of this week; the label "10:00 AM" becomes "10:00:00 AM" and is parsed
     * with the date as "yyyy-MM-dd hh:mm:ss aa". A label that does not parse, or neither radio
     * checked, counts as changed.
     */
    private boolean isOptionDateUnchanged() {
        int dayOption = PreferenceUtils.getOverDueDayOption(this);
        Date date = null;
        if (dailyRadio.isChecked()) {
            date = Calendar.getInstance().getTime();
        } else if (weeklyRadio.isChecked()) {
            date = computeOverdueDate(dayOption);
        }
        Date newDate = null;
        if (Utils.isObjNotNull(date)) {
            String key = reminderTimeText.getText().toString().replace(" ", ":00 ");
            String newDateStr = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);

            newDate = DateUtil.convertStringToDateForDisplay("yyyy-MM-dd hh:mm:ss aa",
                    newDateStr + " " + key);
        }
        return (Utils.isObjNotNull(newDate) && newDate.getTime() == deviceSetting.getOptionDateTime());
    }

    /**
     * Moves to the first day of the current week, then adds the offset, staying in the same week.
     * With Sunday as the first day and an offset of 2, the result is Tuesday of this week at the
     * current time of day.
     */
    private Date computeOverdueDate(final int daysToConsider) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DATE, daysToConsider);
        return calendar.getTime();
    }

    /**
     * Uses the same instant as isOptionDateUnchanged and stores it as milliseconds, or 0 when it
     * cannot be built.
     */
    private void saveOptionDateTime() {
        final int daysToConsider = PreferenceUtils.getOverDueDayOption(this);
        Date date = null;
        if (dailyRadio.isChecked()) {
            date = Calendar.getInstance().getTime();
        } else if (weeklyRadio.isChecked()) {
            date = computeOverdueDate(daysToConsider);
        }
        Date newDate = null;
        if (Utils.isObjNotNull(date)) {
            String hour = reminderTimeText.getText().toString().replace(" ", ":00 ");
            String getDateVal = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);
            newDate = DateUtil.convertStringToDateForDisplay("yyyy-MM-dd hh:mm:ss aa", getDateVal + " " + hour);
        }
        if (Utils.isObjNotNull(newDate)) {
            deviceSetting.setOptionDateTime(newDate.getTime());
        } else {
            deviceSetting.setOptionDateTime(0);
        }
    }

    /**
     * An explicit broadcast, with the receiver class set, that carries the stored time, the daily
     * or weekly option and the reminder flag, so the receiver can schedule from these values.
     */
    private void sendOverdueAlarmBroadcast() {
        try {
            Intent intent = new Intent("com.cydanex.bookkeeping.services.ACTION_SET_ALARM_REMINDER_FOR_OVERDUE_RECEIVER");
            intent.putExtra("optionDateTime", deviceSetting.getOptionDateTime());
            intent.putExtra("optionDailyWeekly", deviceSetting.getOptionDailyWeekly());
            intent.putExtra("isReminderOverdue", deviceSetting.isReminderForOverdue());
            intent.setClass(this, ReminderForOverdueAlarmReceiver.class);
            this.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AlarmManager.cancel removes alarms whose intent matches this one, here request code 0 and
     * ReminderOverdueReceiver. The stored time is then zeroed, so a later isOptionDateUnchanged
     * check reports a change.
     */
    private void cancelOverdueAlarm() {
        try {
            Intent alarmIntent = new Intent(context, ReminderOverdueReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            if (Utils.isObjNotNull(deviceSetting)) {
                deviceSetting.setOptionDateTime(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // no-op
    }

    /**
     * The dashboard spinner only updates its label, with no precision warning; the other spinners
     * go through onRoundOffChanged with the selected position.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg0.getId() != R.id.spin_primary_settings_dashboard_decimal) {
            onRoundOffChanged(arg0.getId(), arg2);
        } else {
            dashBoardRoundOffText.setText(dashBoardRoundOffSpinner.getSelectedItem().toString());
        }
    }

    /**
     * Also called from populateReminderAndTime and onReminderOptionChanged so the day label always
     * matches the preference.
     */
    @Override
    public void onDayOptionSaved() {
        int dayOption = PreferenceUtils.getOverDueDayOption(this);
        String day = DateUtil.getDaysName(this, dayOption);
        overdueDaysText.setText(day);
    }

    private void onReminderChecked(CompoundButton buttonView, boolean isChecked) {
        updateReminderVisibility();
    }

    /**
     * Both the daily or weekly options and the time row follow the checkbox.
     */
    private void updateReminderVisibility() {
        if (reminderCheckBox.isChecked()) {
            reminderOptionsLayout.setVisibility(View.VISIBLE);
            reminderTimeLayout.setVisibility(View.VISIBLE);
        } else {
            reminderOptionsLayout.setVisibility(View.GONE);
            reminderTimeLayout.setVisibility(View.GONE);
        }
    }

    private void showDaysDialog(View view) {
        DayOptionDialog dayOption = new DayOptionDialog();
        dayOption.configure(context, this, 1);
        dayOption.show(getSupportFragmentManager(), "DaysDialog");
    }

    /**
     * Switching to weekly shows the day row, and the day label is refreshed either way.
     */
    private void onReminderOptionChanged(RadioGroup radioGroup, int radioButtonId) {
        if (radioButtonId == R.id.rb_primary_settings_daily) {
            dailyWeeklyTimeLayout.setVisibility(View.GONE);
        } else if (radioButtonId == R.id.rb_primary_settings_weekly) {
            dailyWeeklyTimeLayout.setVisibility(View.VISIBLE);
        }
        onDayOptionSaved();
    }

    /**
     * Compares the chosen precision with the stored one. Both start at 2, so an unknown spinner id
     * counts as unchanged. A lower value asks for confirmation with an example; for instance rate
     * 4 to 2 shows "17.5781 ----> 17.58". An equal or higher value only refreshes the labels.
     */
    private void onRoundOffChanged(final int viewId, final int selectedIndex) {
        int oldValue = 2;
        int newValue = 2;
        if (viewId == R.id.spin_primary_settings_rate_decimal) {
            oldValue = deviceSetting.getRateRoundOff();
            newValue = option5[selectedIndex];
        } else if (viewId == R.id.spin_primary_settings_quantity_decimal) {
            oldValue = deviceSetting.getQuantityRoundOff();
            newValue = option5[selectedIndex];
        } else if (viewId == R.id.spin_primary_settings_percent_decimal) {
            oldValue = deviceSetting.getPercentRoundOff();
            newValue = option3[selectedIndex];
        } else if (viewId == R.id.spin_primary_settings_amount_decimal) {
            oldValue = deviceSetting.getAmountRoundOff();
            newValue = option3[selectedIndex];
        }

        if (newValue < oldValue) {
            String message = getString(R.string.round_off_decrement_warning, oldValue, newValue,
                    roundingExample(oldValue, newValue));
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.showMessageWithOk(this, getString(R.string.alert),
                    message,
                    getString(R.string.title_continue),
                    getString(R.string.cancel),
                    (action, requestCode, data) -> onRoundOffConfirmed(viewId, action, requestCode, data));
            dialog.show(getSupportFragmentManager(), "AskConfirmation");
        } else {
            refreshRoundOffLabels();
        }
    }

    /**
     * Of the two button ids, the first keeps the new selection and refreshes the labels. The
     * second puts the spinner back at the stored value's index and refreshes. The final else
     * covers the amount spinner.
     */
    private void onRoundOffConfirmed(int viewId, int action, int targetRequestCode, Object extras) {
        // action is the id of the clicked dialog button: confirm or cancel
        if (action == 2131297263) {
            refreshRoundOffLabels();
        } else if (action == 2131297243) {
            if (viewId == R.id.spin_primary_settings_rate_decimal) {
                rateRoundOffSpinner.setSelection(Arrays.asList(option5).indexOf(deviceSetting.getRateRoundOff()));
            } else if (viewId == R.id.spin_primary_settings_quantity_decimal) {
                quantityRoundOffSpinner.setSelection(Arrays.asList(option5).indexOf(deviceSetting.getQuantityRoundOff()));
            } else if (viewId == R.id.spin_primary_settings_percent_decimal) {
                percentRoundOffSpinner.setSelection(Arrays.asList(option3).indexOf(deviceSetting.getPercentRoundOff()));
            } else {
                amountRoundOffSpinner.setSelection(Arrays.asList(option3).indexOf(deviceSetting.getAmountRoundOff()));
            }
            refreshRoundOffLabels();
        }
    }

    /**
     * Formats with the pattern for the current date-format flag, so it must run after the flag has
     * been updated.
     */
    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                date);
    }

    /**
     * Day and short month only, so the year is not shown; for example 1 April to 31 March gives
     * "01 Apr - 31 Mar".
     */
    private String formatFyPeriod(Date fromDate, Date toDate) {
        return DateUtil.getDateStringByDateFormat(fromDate, "dd MMM")
                + " - "
                + DateUtil.getDateStringByDateFormat(toDate, "dd MMM");
    }

    /**
     * Covers every decrease from 4, 3, 2 or 1 to a lower value; any other pair gets the 3 to 2
     * example. Amount and percent offer only 2 to 4, so they reach only the 4 to 3, 4 to 2 and 3
     * to 2 cases.
     */
    private String roundingExample(int oldRound, int newRound) {
        if (oldRound == 4 && newRound == 3) return "17.5781 ----> 17.578";
        if (oldRound == 4 && newRound == 2) return "17.5781 ----> 17.58";
        if (oldRound == 4 && newRound == 1) return "17.5781 ----> 17.6";
        if (oldRound == 4 && newRound == 0) return "17.5781 ----> 18";
        if (oldRound == 3 && newRound == 2) return "17.578 ----> 17.58";
        if (oldRound == 3 && newRound == 1) return "17.578 ----> 17.6";
        if (oldRound == 3 && newRound == 0) return "17.578 ----> 18";
        if (oldRound == 2 && newRound == 1) return "17.57 ----> 17.6";
        if (oldRound == 2 && newRound == 0) return "17.57 ----> 18";
        if (oldRound == 1 && newRound == 0) return "17.5 ----> 18";
        return "17.578 ----> 17.58";
    }

    /**
     * The dialog starts from the current label; the choice comes back through onPeriodSelected and
     * is stored on Save.
     */
    private void showOverDuePeriodDialog() {
        OverduePeriodDialogFragment dialog = new OverduePeriodDialogFragment();
        dialog.setDefaultPeriod(overdueTimePeriodText.getText().toString());
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onPeriodSelected(String timePeriod) {
        overdueTimePeriodText.setText(timePeriod);
    }

    /**
     * The dialog is seeded with the label text and reports back through onTimeSelected; the label
     * is parsed into an instant on Save.
     */
    private void showTimeSelectionDialog() {
        TimeSelectionDialog timeDialog = new TimeSelectionDialog();
        timeDialog.setListener(this, this);
        timeDialog.setSelectedTime(reminderTimeText.getText().toString());
        timeDialog.show(getSupportFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onTimeSelected(String time) {
        reminderTimeText.setText(time);
    }

    /**
     * If no entry has the id, selectedCountry keeps its previous value. Id 0 shows the free-text
     * symbol box prefilled with the entry's currency name. Other ids show both radios with the
     * name radio checked. India then offers a default configuration import, Sri Lanka opens the
     * tax-invoice dialog, and any other country restores the view model's Sri Lanka defaults.
     */
    @Override
    public void onCountrySelected(int countryId) {
        try {
            for (int index = 0; index < currencyList.size(); index++) {
                if (countryId == currencyList.get(index).getId()) {
                    selectedCountry = currencyList.get(index);
                    break;
                }
            }
            if (Utils.isObjNotNull(selectedCountry.getCountryName())
                    && selectedCountry.getCountryName().equals("Custom")) {
                countryText.setText(getString(R.string.other));
            } else {
                countryText.setText(selectedCountry.getCountryName());
            }

            if (selectedCountry.getId() == 0) {
                customSymbolEdit.setVisibility(View.VISIBLE);
                symbolGroup.setVisibility(View.GONE);
                customSymbolEdit.setText(selectedCountry.getCurrencyName().trim());
            } else {
                customSymbolEdit.setVisibility(View.GONE);
                symbolGroup.setVisibility(View.VISIBLE);
                currencySymbolRadio.setText(selectedCountry.getCurrencyCode());
                currencyNameRadio.setText(selectedCountry.getCurrencyName());
                currencyNameRadio.setChecked(true);
            }

            // The country name is compared exactly, so the import dialogs depend on these literal
            // names in the currency list.
            if (selectedCountry.getCountryName().equals("India")) {
                showDefaultConfigDialog(getString(R.string.country_import_title),
                        getString(R.string.country_import_subtitle),
                        getString(R.string.country_import_subtitle_desc),
                        "IN");
            } else if (selectedCountry.getCountryName().equals("Sri Lanka")) {
                TaxInvoiceDialog taxInvoiceDialog = TaxInvoiceDialog.newInstance();
                taxInvoiceDialog.show(getSupportFragmentManager(), "SriLankaTaxInvoiceDialog");
            } else {
                viewModel.restoreSriLankaDefaults(deviceSetting);
            }

            // A currency name missing from the array shows a notice; updateDeviceSettings clears
            // the matching banking flag on save.
            if (isCustomCurrency(selectedCountry.getCurrencyName())) {
                Utils.showMessageDialogBox(this,
                        getString(R.string.currency_text_disable_paypal),
                        getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-empty name not found in array_currencies; null or empty names return
     * false.
     */
    private boolean isCustomCurrency(String currencyName) {
        List<String> availablePayPalCurrencies = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.array_currencies)));
        if (Utils.isStringNotNull(currencyName)) {
            return !availablePayPalCurrencies.contains(currencyName);
        }
        return false;
    }

    /**
     * The country code passed here is returned through onConfirmed(String), which acts only on
     * "IN".
     */
    private void showDefaultConfigDialog(String title, String subtitle, String description, String countryCode) {
        MessageDialog2 dialog = new MessageDialog2();
        dialog.setup(title, subtitle, description, countryCode, this);
        dialog.show(getSupportFragmentManager(), "DefaultConfigSettingDialog");
    }

    /**
     * Loads the bundled configuration, imports the "LK" accounts on a worker thread, and lets the
     * view model import the "LK" settings into deviceSetting.
     */
    @Override
    public void onConfirmed() {
        // Sri Lanka tax invoice dialog confirmed
        try {
            String structure = Utils.loadConfigFromAsset(this);
            String country = "LK";
            runCountryConfigLoad(country, structure);
            viewModel.importSettings(deviceSetting, country, structure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        // Dialog cancelled - no action needed
    }

    @Override
    public void onCancelled(String code) {
        // Dialog cancelled with code - no action needed
    }

    /**
     * Only "IN", in any case, is acted on: its accounts are imported on a worker thread and its
     * settings are merged on this thread. The merged settings reach storage only on Save.
     */
    @Override
    public void onConfirmed(String country) {
        try {
            if (country.equalsIgnoreCase("IN")) {
                String structure = Utils.loadConfigFromAsset(this);
                runCountryConfigLoad(country, structure);
                importDeviceSettingJson(country, structure);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runCountryConfigLoad(String country, String structure) {
        new Thread(() -> importAccountsFromJson(structure, country)).start();
    }

    /**
     * The configuration JSON is keyed by country code, and each country holds parallel
     * AccountsEntity and TaxAccountEntity arrays. Entries whose account name already exists in the
     * organization are dropped, then every remaining pair gets fresh unique keys and is inserted.
     */
    private void importAccountsFromJson(String structure, String country) {
        try {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
            JSONObject rootObject = new JSONObject(structure);
            JSONObject countryObject = rootObject.getJSONObject(country);
            JSONArray accountArray = countryObject.getJSONArray("AccountsEntity");
            JSONArray taxAccountArray = countryObject.getJSONArray("TaxAccountEntity");

            long loggedInOrgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            List<AccountsEntity> accountsData = db.accountsDao().getAccountList(loggedInOrgId);

            Type accountsListType = new TypeToken<List<AccountsEntity>>() {
            }.getType();
            Type taxAccountsListType = new TypeToken<List<TaxAccountEntity>>() {
            }.getType();

            List<AccountsEntity> bankAccountsData = new Gson().fromJson(accountArray.toString(), accountsListType);
            List<TaxAccountEntity> taxAccountsData = new Gson().fromJson(taxAccountArray.toString(), taxAccountsListType);

            // Remove duplicates
            if (Utils.isObjNotNull(accountsData)) {
                if (!accountsData.isEmpty()) {
                    // For each existing account, at most one imported entry is removed, and the
                    // tax entry at the same index goes with it so the two lists stay aligned by
                    // position.
                    for (int i = 0; i < accountsData.size(); i++) {
                        for (int j = 0; j < bankAccountsData.size(); j++) {
                            if (accountsData.get(i).getNameOfAccount().equalsIgnoreCase(
                                    bankAccountsData.get(j).getNameOfAccount())) {
                                bankAccountsData.remove(j);
                                taxAccountsData.remove(j);
                                break;
                            }
                        }
                    }
                }
            }

            // Set fields for imported data
            for (int i = 0; i < bankAccountsData.size(); i++) {
                String uniquekey = Utils.getUniquekeyForTableRowId(this, "AccountsEntity");
                String uniqueTaxKey = Utils.getUniquekeyForTableRowId(this, "TaxAccountEntity");

                bankAccountsData.get(i).setOrgId(loggedInOrgId);
                bankAccountsData.get(i).setUniqueKeyOfAccount(uniquekey);
                bankAccountsData.get(i).setDeviceCreateDate(new Date());
                taxAccountsData.get(i).setUniqueKeyAccountEntity(uniquekey);
                taxAccountsData.get(i).setUniqueKeyTaxAccountEntity(uniqueTaxKey);
            }

            db.accountsDao().insertAll(bankAccountsData);
            db.taxAccountDao().insertAll(taxAccountsData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the country, number format, date format and currency symbol from the country's
     * DeviceSettingEntity JSON, merges custom fields, and redraws the views.
     */
    private void importDeviceSettingJson(String country, String structure) {
        try {
            JSONObject rootObject = new JSONObject(structure);
            JSONObject countryObject = rootObject.getJSONObject(country);
            JSONObject deviceSettingEntityObject = countryObject.getJSONObject("DeviceSettingEntity");

            Type deviceSettingType = new TypeToken<DeviceSettingEntity>() {
            }.getType();
            DeviceSettingEntity deviceSettingEntity =
                    new Gson().fromJson(deviceSettingEntityObject.toString(), deviceSettingType);

            // Assign values to deviceSetting
            deviceSetting.setCountry(deviceSettingEntity.getCountry());
            deviceSetting.setCurrencyFormat(deviceSettingEntity.getCurrencyFormat());
            deviceSetting.setDateFormat(deviceSettingEntity.getDateFormat());
            deviceSetting.setCurrencySymbol(deviceSettingEntity.getCurrencySymbol());

            // Merge custom fields
            CustomFieldEntity customFieldEntity =
                    new Gson().fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
            CustomFieldEntity currentCustomFieldEntity =
                    new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            customFieldEntity = mergeCustomFields(customFieldEntity, currentCustomFieldEntity);
            deviceSetting.setCustomFields(new Gson().toJson(customFieldEntity));

            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A field is overwritten only when the imported value is non-empty, so current labels survive
     * blanks in the import. An exception stops the merge part-way, and the fields already copied
     * stay.
     */
    private CustomFieldEntity mergeCustomFields(CustomFieldEntity newFields, CustomFieldEntity currentFields) {
        try {
            if (!newFields.getTermsCondition().equals("")) {
                currentFields.setTermsCondition(newFields.getTermsCondition());
            }
            if (!newFields.getBillTo().equals("")) {
                currentFields.setBillTo(newFields.getBillTo());
            }
            if (!newFields.getAmount().equals("")) {
                currentFields.setAmount(newFields.getAmount());
            }
            if (!newFields.getBalance().equals("")) {
                currentFields.setBalance(newFields.getBalance());
            }
            if (!newFields.getBankingDetails().equals("")) {
                currentFields.setBankingDetails(newFields.getBankingDetails());
            }
            if (!newFields.getTaxId().equals("")) {
                currentFields.setTaxId(newFields.getTaxId());
            }
            if (!newFields.getDiscount().equals("")) {
                currentFields.setDiscount(newFields.getDiscount());
            }
            if (!newFields.getDueDate().equals("")) {
                currentFields.setDueDate(newFields.getDueDate());
            }
            if (!newFields.getEstimate().equals("")) {
                currentFields.setEstimate(newFields.getEstimate());
            }
            if (!newFields.getGrandTotal().equals("")) {
                currentFields.setGrandTotal(newFields.getGrandTotal());
            }
            if (!newFields.getInvoice().equals("")) {
                currentFields.setInvoice(newFields.getInvoice());
            }
            if (!newFields.getInvoiceRefNo().equals("")) {
                currentFields.setInvoiceRefNo(newFields.getInvoiceRefNo());
            }
            if (!newFields.getOtherDetails().equals("")) {
                currentFields.setOtherDetails(newFields.getOtherDetails());
            }
            if (!newFields.getPaid().equals("")) {
                currentFields.setPaid(newFields.getPaid());
            }
            if (!newFields.getPayableTo().equals("")) {
                currentFields.setPayableTo(newFields.getPayableTo());
            }
            if (!newFields.getProductCode().equals("")) {
                currentFields.setProductCode(newFields.getProductCode());
            }
            if (!newFields.getProductService().equals("")) {
                currentFields.setProductService(newFields.getProductService());
            }
            if (!newFields.getQuantity().equals("")) {
                currentFields.setQuantity(newFields.getQuantity());
            }
            if (!newFields.getRate().equals("")) {
                currentFields.setRate(newFields.getRate());
            }
            if (!newFields.getReceipt().equals("")) {
                currentFields.setReceipt(newFields.getReceipt());
            }
            if (!newFields.getShipTo().equals("")) {
                currentFields.setShipTo(newFields.getShipTo());
            }
            if (!newFields.getSignature().equals("")) {
                currentFields.setSignature(newFields.getSignature());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return currentFields;
    }

    /**
     * Clearing the calendar sets the time to midnight. A date on or before the financial-year end
     * is accepted and confirmed by the user. A later date resets the start to the financial-year
     * start and shows an error toast.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        try {
            if (calendar.getTime().before(deviceSetting.getFyYearEndInDate())
                    || calendar.getTime().equals(deviceSetting.getFyYearEndInDate())) {
                bookKeepingStartText.setText(formatDate(calendar.getTime()));
                deviceSetting.setBookKeepingStartDate(calendar.getTime().getTime());
                showBookStartConfirmation(calendar);
            } else {
                bookKeepingStartText.setText(formatDate(deviceSetting.getFyYearStartInDate()));
                deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
                Utils.showToastMsg(context, getString(R.string.desc_fy_book_start_date_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so only Continue or No closes
     * it.
     */
    private void showBookStartConfirmation(final Calendar calendar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.desc_book_start_updated))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.title_continue),
                        (dialog, which) -> onBookStartConfirmed(calendar, dialog, which))
                .setNegativeButton(getString(R.string.no),
                        (dialog, which) -> onBookStartCancelled(dialog, which));
        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.warning));
        alert.show();
    }

    /**
     * Stores the start converted to UTC milliseconds and moves journal dates on a worker thread
     * right away, separate from Save.
     */
    private void onBookStartConfirmed(Calendar calendar, DialogInterface dialog, int which) {
        bookKeepingStartText.setText(formatDate(calendar.getTime()));
        deviceSetting.setBookKeepingStartDate(DateUtil.convertDateToLongUTCDate(calendar.getTime()));
        new Thread(this::saveBookStartDate).start();
        dialog.cancel();
    }

    private static void onBookStartCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Stores the new range as UTC milliseconds and moves the book-keeping start into the new start
     * month, keeping its day and year. For example 15 July with an April start becomes 15 April;
     * Date rolls day overflow forward, so 31 January becomes 1 May.
     */
    @Override
    public void onDateRangeSet(Date startDate, Date endDate) {
        try {
            fyPeriodText.setText(formatFyPeriod(startDate, endDate));
            deviceSetting.setFyYearFromDate(DateUtil.convertDateToLongUTCDate(startDate));
            deviceSetting.setFyYearToDate(DateUtil.convertDateToLongUTCDate(endDate));

            Date bookStart = deviceSetting.getBookKeepingStartInDate();
            bookStart.setMonth(startDate.getMonth());
            bookKeepingStartText.setText(formatDate(bookStart));
            deviceSetting.setBookKeepingStartDate(DateUtil.convertDateToLongUTCDate(bookStart));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDateRangeCleared() {
        // no-op – no clear action in settings
    }
}
