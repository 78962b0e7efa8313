/*
 * Lets the user view and edit regional device settings: country and currency, how the currency is
 * shown (name, code or a typed symbol), number format, day or month order for dates, the financial
 * year range, the bookkeeping start date and a tax ID. A DeviceSettingEntity arrives through the
 * activity-scoped SetupViewModel's LiveData and updateUi draws it. Picker and dialog callbacks
 * then change that same entity and selectedCountry in place. fetchDeviceSettings, which the view
 * model calls through the DeviceSettingSource hook, writes the widget state back into the entity.
 * Picking India or Sri Lanka opens confirmation dialogs; confirming imports accounts and
 * per-country settings from a JSON config asset.
 */
package app.invoice2;

import app.dialogs.CountryPickerDialogFragment;
import app.dialogs.DatePickerFragment;
import app.dialogs.MessageDialog2;
import app.dialogs.MonthPickerDialog;
import app.dialogs.PositionPickerDialog;
import app.dialogs.TaxInvoiceDialog;

import app.listeners.DateRangeListener;

import app.viewmodel.SetupViewModel;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements each picker and dialog callback itself, so every dialog it opens reports straight
 * back to this fragment.
 */
public class GeneralSettingsFragment extends Fragment
        implements View.OnClickListener,
        PositionPickerDialog.PositionCallback,
        CountryPickerDialogFragment.CountrySelectListener,
        DateRangeListener,
        TaxInvoiceDialog.TaxInvoiceListener,
        DatePickerDialog.OnDateSetListener,
        SetupViewModel.DeviceSettingSource,
        MessageDialog2.MessageDialogListener {

    // ---------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------
    TextView countryView;

    /**
     * Currency-code choice; updateUi and onCountrySelected set its label to the selected country's
     * currency code.
     */
    RadioButton currencyCodeRadio;

    /**
     * Currency-name choice; it is the default checked radio whenever a country is picked or no
     * stored setting exists.
     */
    RadioButton currencyNameRadio;

    /**
     * Shows the label for numberFormatFlag, using the same 0 to 4 mapping in updateUi and
     * onPositionSelected.
     */
    TextView formatText;

    RadioButton dateFormatRadioDayFirst;

    RadioButton dateFormatRadioMonthFirst;

    /**
     * Shows the financial year as day and month only, with no year.
     */
    TextView fyRangeText;

    /**
     * Holds the bookkeeping start date as text in the current day/month order; onDateFormatChecked
     * and the date picker parse this text back.
     */
    TextView bookStartText;

    RadioGroup dateFormatGroup;

    /**
     * Visible only for the custom country (id 0) or a stored textSymbolFlag of 2; otherwise
     * symbolChoiceGroup is shown instead.
     */
    EditText symbolEdit;

    RadioGroup symbolChoiceGroup;

    EditText taxIdEdit;

    ImageView infoIcon;

    // ---------------------------------------------------------------------
    // Data + ViewModel
    // ---------------------------------------------------------------------
    private int numberFormatFlag;
    /**
     * Scoped to the activity, so other setup fragments share this instance and its LiveData.
     */
    private SetupViewModel viewModel;
    private Gson gson;

    /**
     * Null until updateUi or onCountrySelected assigns it; fetchDeviceSettings dereferences it,
     * and a null there is caught, returning deviceSetting without the country changes.
     */
    private CountryCurrencyEntity selectedCountry;
    /**
     * Starts as an empty entity so callbacks that fire before the observer delivers still have a
     * target; the observer replaces it outright.
     */
    private DeviceSettingEntity deviceSetting = new DeviceSettingEntity();

    /**
     * Country/currency table searched by id; index 1 serves as the fallback entry in several
     * places.
     */
    private ArrayList<CountryCurrencyEntity> currencyList;

    /**
     * Filled once by initData with the April-to-March range and used when India is chosen or
     * confirmed.
     */
    private Date fyStartDate;
    private Date fyEndDate;
    /**
     * Filled once by initData with the January-to-December range, used for every country except
     * India.
     */
    private Date calendarYearStartDate;
    private Date calendarYearEndDate;

    // =====================================================================
    // INIT
    // =====================================================================
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        View view = inflater.inflate(
                R.layout.general_settings_layout,
                container,
                false);

        // Must run before bindClickListeners, which uses the infoIcon and countryView fields this
        // assigns.
        bindViews(view);
        bindClickListeners(view);

        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        // Registers this fragment so the view model can pull the edited entity through
        // fetchDeviceSettings when it saves.
        viewModel.setDeviceSettingSource(this);
        // Runs before the observers are attached because updateUi needs gson and currencyList, and
        // setFinancialYear needs the precomputed ranges.
        initData();
        setListeners();

        // Tied to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment survives.
        viewModel.getDeviceSettingLive().observe(getViewLifecycleOwner(), deviceSettingObserver);
        // Any non-null step value opens the default-config dialog for the country code stored in
        // preferences.
        viewModel.getStep().observe(getViewLifecycleOwner(), countryObserver);

        return view;
    }

    private void bindClickListeners(View view) {
        infoIcon.setOnClickListener(this);
        countryView.setOnClickListener(this);

        // The three containers give the whole row a tap target, not only its text.
        view.findViewById(R.id.formatContainer).setOnClickListener(this);
        view.findViewById(R.id.fyContainer).setOnClickListener(this);
        view.findViewById(R.id.bookContainer).setOnClickListener(this);
    }

    private void initData() {
        // The fallback index 1 used elsewhere assumes this list has at least two entries.
        currencyList = CountryCurrencyList.getAlstCurrencyList();
        gson = new Gson();
        setFinancialYearRange();
        setCalendarYearRange();
    }

    /**
     * Acts only for country code "IN", matched without regard to case; other codes do nothing. The
     * financial year is set to April–March before the import so the imported settings land on an
     * entity that already holds India's range.
     */
    @Override
    public void onConfirmed(String countryCode) {
        try {
            if (countryCode.equalsIgnoreCase("IN")) {
                setFinancialYear(fyStartDate, fyEndDate);

                // When the asset yields null, nothing is imported and invoice tracking is left
                // unchanged.
                String json = Utils.loadConfigFromAsset(requireActivity());
                if (json != null) {
                    viewModel.importAccountsFromJson(countryCode, json);
                    applyRemoteSettings(countryCode, json);
                    viewModel.setInvoiceTrackingLive(true);
                }
            }
        } catch (Exception e) {
            // Any failure in the import or settings steps is recorded, not rethrown, so the screen
            // stays usable with whatever part was applied.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * No-argument confirmation always uses the "LK" key and applies the local Sri Lanka defaults
     * instead of merging the imported custom fields.
     */
    @Override
    public void onConfirmed() {
        try {
            String json = Utils.loadConfigFromAsset(requireActivity());
            if (json != null) {
                String key = "LK";
                viewModel.importAccountsFromJson(key, json);
                applyLocalDefaults(key, json);
                viewModel.setInvoiceTrackingLive(true);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCancelled(String country) {
        // Cancelling any of the confirmation dialogs turns invoice tracking off.
        viewModel.setInvoiceTrackingLive(false);
    }

    @Override
    public void onCancelled() {
        viewModel.setInvoiceTrackingLive(false);
    }

    // =====================================================================
    // UI BINDING
    // =====================================================================

    private void bindViews(View view) {
        countryView = view.findViewById(R.id.countryView);
        currencyCodeRadio = view.findViewById(R.id.currencyCodeRadio);
        currencyNameRadio = view.findViewById(R.id.currencyNameRadio);
        formatText = view.findViewById(R.id.formatText);
        dateFormatRadioDayFirst = view.findViewById(R.id.dateFormatRadioDayFirst);
        dateFormatRadioMonthFirst = view.findViewById(R.id.dateFormatRadioMonthFirst);
        fyRangeText = view.findViewById(R.id.fyRangeText);
        bookStartText = view.findViewById(R.id.bookStartText);
        dateFormatGroup = view.findViewById(R.id.dateFormatGroup);
        symbolEdit = view.findViewById(R.id.symbolEdit);
        symbolChoiceGroup = view.findViewById(R.id.symbolChoiceGroup);
        taxIdEdit = view.findViewById(R.id.taxIdEdit);
        infoIcon = view.findViewById(R.id.infoIcon);
    }

    // =====================================================================
    // CLICK HANDLER
    // =====================================================================
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.infoIcon:
                // Explains the financial year range in a plain OK dialog.
                Utils.showMessageDialogBox(
                        getActivity(),
                        getString(R.string.financial_year_range_info),
                        getString(R.string.financial_year_info),
                        getChildFragmentManager(),
                        getString(R.string.ok));
                break;

            case R.id.countryView:
                CountryPickerDialogFragment picker = new CountryPickerDialogFragment();
                // The picker reports the chosen id back through onCountrySelected.
                picker.setListener(this);
                picker.show(getChildFragmentManager(), "SelectCountryDialog");
                break;

            case R.id.formatContainer:
                PositionPickerDialog dialog = new PositionPickerDialog();
                // Hands over the current format flag; the choice returns through
                // onPositionSelected.
                dialog.configure(this, numberFormatFlag);
                dialog.show(getChildFragmentManager(), "NumberFormatSettingDialog");
                break;

            case R.id.fyContainer:
                showFinancialYearDialog();
                break;

            case R.id.bookContainer:
                DatePickerFragment fragment = new DatePickerFragment();
                // Seeds the picker with the displayed text and the pattern for the current date
                // flag, so the text has to match that pattern; the result returns through
                // onDateSet.
                fragment.setDate(bookStartText.getText().toString(),
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        this);
                fragment.show(getChildFragmentManager(), "DatePickerDialog");
                break;
        }
    }

    /**
     * Ignores null values. A new entity replaces deviceSetting completely, so any edits held only
     * in the previous instance are discarded before the redraw.
     */
    private Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity entity) {
            if (Utils.isObjNotNull(entity)) {
                deviceSetting = entity;
                updateUi();
            }
        }
    };

    /**
     * The step value itself is unused beyond its null check; the country code comes from
     * preferences, "" when none is stored.
     */
    private Observer<Integer> countryObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer country) {
            if (Utils.isObjNotNull(country)) {
                String countryCode = PreferenceUtils.readFromPreferences(
                        getActivity(), "country_code", "");
                showDefaultConfigDialog(getString(R.string.regional_settings), getString(R.string.unknown_country), getString(R.string.detect_country), countryCode);
            }
        }
    };

    // =====================================================================
    // UI UPDATE FROM EXISTING DEVICE SETTINGS
    // =====================================================================

    private void updateUi() {
        // Draws in three stages: country and currency, then number format, then financial year and
        // date order.
        CountryCurrencySettingEntity setting = null;
        boolean settingFound = false;
        try {

            // The country column holds a JSON-serialised CountryCurrencySettingEntity; when it is
            // empty, the whole country stage is skipped and selectedCountry keeps its earlier
            // value.
            String countryValue = deviceSetting.getCountry();
            if (Utils.isStringNotNull(countryValue)) {
                setting =
                        gson.fromJson(countryValue,
                                CountryCurrencySettingEntity.class);

                // The tax ID box is filled only when the custom-fields JSON parses and has a tax
                // ID; otherwise its previous text stays.
                CustomFieldEntity field =
                        gson.fromJson(
                                deviceSetting.getCustomFields(),
                                CustomFieldEntity.class);

                if (Utils.isObjNotNull(field) && Utils.isObjNotNull(field.getTaxId())) {
                    taxIdEdit.setText(field.getTaxId());
                }

                // The flag moves currency drawing out of this try block, so a failure there
                // doesn't skip the later stages.
                if (Utils.isObjNotNull(setting)) {
                    settingFound = true;
                } else {
                    // With country JSON that parses to null, falls back to list entry 1 and shows
                    // its currency name.
                    selectedCountry = CountryCurrencyList.getAlstCurrencyList().get(1);
                    currencyNameRadio.setChecked(true);
                    currencyCodeRadio.setChecked(false);

                    currencyNameRadio.setText(selectedCountry.getCurrencyName());
                    currencyCodeRadio.setText(selectedCountry.getCurrencyCode());
                    if (Utils.isObjNotNull(selectedCountry.getCountryName()) && selectedCountry.getCountryName().equals("Custom")) {
                        countryView.setText(getString(R.string.settings_country_custom));
                    } else {
                        countryView.setText(selectedCountry.getCountryName());
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure returns early, so the number format and dates are not redrawn
            // either.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        if (settingFound) {
            try {
                // Linear search by id; with no match, selectedCountry keeps whatever it held
                // before.
                for (int i = 0; i < currencyList.size(); i++) {
                    if (setting.getId() == currencyList.get(i).getId()) {
                        selectedCountry = currencyList.get(i);
                        break;
                    }
                }

                if (Utils.isObjNotNull(selectedCountry.getCountryName()) && selectedCountry.getCountryName().equals("Custom")) {
                    countryView.setText(getString(R.string.settings_country_custom));
                } else {
                    countryView.setText(selectedCountry.getCountryName());
                }

                if (Utils.isObjNotNull(selectedCountry)) {
                    // Flag 2 means a typed symbol shown in the edit box, 1 the currency code
                    // radio, 0 the currency name radio; any other value leaves the radios as they
                    // were.
                    if (setting.getTextSymbolFlag() == 2) {
                        symbolEdit.setVisibility(View.VISIBLE);
                        symbolChoiceGroup.setVisibility(View.GONE);
                        // Shows the stored currency symbol, trimmed, rather than a value from the
                        // currency table.
                        symbolEdit.setText(deviceSetting.getCurrencySymbol().trim());
                    } else {
                        symbolEdit.setVisibility(View.GONE);
                        symbolChoiceGroup.setVisibility(View.VISIBLE);
                        if (setting.getTextSymbolFlag() == 1) {
                            currencyNameRadio.setChecked(false);
                            currencyCodeRadio.setChecked(true);
                        } else if (setting.getTextSymbolFlag() == 0) {
                            currencyNameRadio.setChecked(true);
                            currencyCodeRadio.setChecked(false);
                        }
                        currencyNameRadio.setText(selectedCountry.getCurrencyName());
                        currencyCodeRadio.setText(selectedCountry.getCurrencyCode());
                    }
                } else {
                    selectedCountry = CountryCurrencyList.getAlstCurrencyList().get(1);
                    currencyNameRadio.setChecked(true);
                    currencyCodeRadio.setChecked(false);

                    currencyNameRadio.setText(selectedCountry.getCurrencyName());
                    currencyCodeRadio.setText(selectedCountry.getCurrencyCode());
                    if (Utils.isObjNotNull(selectedCountry.getCountryName()) && selectedCountry.getCountryName().equals("Custom")) {
                        countryView.setText(getString(R.string.settings_country_custom));
                    } else {
                        countryView.setText(selectedCountry.getCountryName());
                    }
                }
            } catch (Exception e) {
                // Failures here are only printed, and drawing continues with the number format.
                e.printStackTrace();
            }
        }

        try {
            // Flags 0 to 4 choose a format label; any other value leaves the previous label
            // showing.
            numberFormatFlag = deviceSetting.getCurrencyFormat();

            if (numberFormatFlag == 0) {
                formatText.setText(getString(R.string.china_format));
            } else if (numberFormatFlag == 1) {
                formatText.setText(getString(R.string.india_format));
            } else if (numberFormatFlag == 2) {
                formatText.setText(getString(R.string.europe_format));
            } else if (numberFormatFlag == 3) {
                formatText.setText(getString(R.string.australia_format));
            } else if (numberFormatFlag == 4) {
                formatText.setText(getString(R.string.china_comma_format));
            }

            // Shows day and month only, for example "01 Apr - 31 Mar" for the India range.
            fyRangeText.setText(formatDateRange(
                    deviceSetting.getFyYearStartInDate(),
                    deviceSetting.getFyYearEndInDate()));

            // Date format 1 means month first ("MM-dd-yyyy"); any other value is treated as day
            // first. If setChecked changes the group's selection, the group listener runs first
            // with the old text, and the setText that follows overwrites what it wrote.
            if (deviceSetting.getDateFormat() == 1) {
                dateFormatRadioDayFirst.setChecked(false);
                dateFormatRadioMonthFirst.setChecked(true);
                bookStartText.setText(
                        DateUtil.convertDateToStringForDisplay("MM-dd-yyyy", deviceSetting.getBookKeepingStartInDate()));
            } else {
                dateFormatRadioDayFirst.setChecked(true);
                dateFormatRadioMonthFirst.setChecked(false);
                bookStartText.setText(
                        DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", deviceSetting.getBookKeepingStartInDate()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // =====================================================================
    // SAVE / COLLECT
    // =====================================================================
    @Override
    public DeviceSettingEntity fetchDeviceSettings() {
        // Collects the widget state into deviceSetting and returns that same instance, not a copy.
        try {
            int idx;
            if (Utils.isObjNotNull(deviceSetting) &&
                    Utils.isObjNotNull(deviceSetting.getBookKeepingStartInDate()) &&
                    Utils.isObjNotNull(deviceSetting.getFyYearEndInDate())) {
                // A bookkeeping start after the financial year end is pulled back to the financial
                // year start, with a toast.
                if (deviceSetting.getBookKeepingStartInDate().after(deviceSetting.getFyYearEndInDate())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.select_future_date));
                    deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
                }
            }
            // Stores 1 for month-first and 0 otherwise, matching the test in updateUi.
            if (dateFormatRadioMonthFirst.isChecked()) {
                idx = 1;
            } else {
                idx = 0;
            }

            CountryCurrencySettingEntity setting =
                    new CountryCurrencySettingEntity();

            // Uses the typed symbol when the edit box is visible or the country is the custom
            // entry with id 0.
            if (symbolEdit.getVisibility() == View.VISIBLE ||
                    selectedCountry.getId() == 0) {

                String symbol =
                        symbolEdit.getText().toString().trim();

                // A blank symbol falls back to list entry 1 with flag 1 but stores that entry's
                // currency name as the symbol; for example, an empty box saves entry 1's id and
                // name.
                if (Utils.isStringNotNull(symbol)) {
                    setting.setTextSymbolFlag(2);
                    setting.setId(selectedCountry.getId());
                    setting.setTextSymbol(symbol);
                } else {
                    setting.setTextSymbolFlag(1);
                    CountryCurrencyEntity defaultCurrency = CountryCurrencyList.getAlstCurrencyList().get(1);
                    setting.setId(defaultCurrency.getId());
                    setting.setTextSymbol(defaultCurrency.getCurrencyName());
                }

            } else {

                // If neither radio is checked, the flag, symbol and id keep the new entity's
                // defaults.
                if (currencyCodeRadio.isChecked()) {
                    setting.setTextSymbolFlag(1);
                    setting.setTextSymbol(
                            selectedCountry.getCurrencyCode());
                    setting.setId(selectedCountry.getId());

                } else if (currencyNameRadio.isChecked()) {
                    setting.setTextSymbolFlag(0);
                    setting.setTextSymbol(
                            selectedCountry.getCurrencyName());
                    setting.setId(selectedCountry.getId());

                }
            }

            setting.setCountryName(selectedCountry.getCountryName());
            setting.setCurrencyCode(selectedCountry.getCurrencyName());

            // Serialised into the country column, which updateUi parses back as
            // CountryCurrencySettingEntity.
            String countryJson = gson.toJson(setting);

            // Keeps every existing custom field and overwrites only the tax ID, which is "" when
            // the box is blank.
            CustomFieldEntity field =
                    gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (field == null) {
                field = new CustomFieldEntity();
            }
            field.setTaxId(taxIdEdit.getText().toString().trim());
            deviceSetting.setCustomFields(gson.toJson(field));
            deviceSetting.setDateFormat(idx);
            // The currency symbol column mirrors the chosen text symbol: a typed symbol, the
            // currency code or the currency name.
            deviceSetting.setCurrencySymbol(setting.getTextSymbol());
            deviceSetting.setCountry(countryJson);
            // numberFormatFlag holds the last value from updateUi or onPositionSelected.
            deviceSetting.setCurrencyFormat(numberFormatFlag);

            return deviceSetting;
        } catch (Exception e) {
            // On failure, the entity is returned with whatever fields were already set.
            e.printStackTrace();
        }
        return deviceSetting;
    }

    // =====================================================================
    // CALLBACKS
    // =====================================================================
    @Override
    public void onPositionSelected(int i) {

        // Stored here and saved only when fetchDeviceSettings runs.
        numberFormatFlag = i;

        if (i == 0) {
            formatText.setText(getString(R.string.china_format));
        } else if (i == 1) {
            formatText.setText(getString(R.string.india_format));
        } else if (i == 2) {
            formatText.setText(getString(R.string.europe_format));
        } else if (i == 3) {
            formatText.setText(getString(R.string.australia_format));
        } else if (i == 4) {
            formatText.setText(getString(R.string.china_comma_format));
        }
    }

    @Override
    public void onCountrySelected(int id) {
        try {
            // An id not found in the list leaves selectedCountry unchanged, and the rest of the
            // method applies to that previous country.
            for (int j = 0; j < currencyList.size(); j++) {
                if (id == currencyList.get(j).getId()) {
                    selectedCountry = currencyList.get(j);
                    break;
                }
            }

            if (Utils.isObjNotNull(selectedCountry.getCountryName()) && selectedCountry.getCountryName().equals("Custom")) {
                countryView.setText(getString(R.string.settings_country_custom));
            } else {
                countryView.setText(selectedCountry.getCountryName());
            }

            // Id 0 is the custom entry, whose currency name is offered as an editable symbol
            // instead of the two radios.
            if (selectedCountry.getId() == 0) {

                symbolEdit.setVisibility(View.VISIBLE);
                symbolChoiceGroup.setVisibility(View.GONE);

                symbolEdit.setText(
                        selectedCountry.getCurrencyName().trim());

            } else {
                symbolEdit.setVisibility(View.GONE);
                symbolChoiceGroup.setVisibility(View.VISIBLE);

                currencyCodeRadio.setText(selectedCountry.getCurrencyCode());
                currencyNameRadio.setText(selectedCountry.getCurrencyName());
                // Picking any listed country resets the choice to the currency name.
                currencyNameRadio.setChecked(true);
            }
            // India gets the April–March year and the confirmation dialog with "IN", which ends in
            // onConfirmed(String) or onCancelled. Sri Lanka and other countries get the calendar
            // year and mark the step completed.
            if (selectedCountry.getCountryName().equals("India")) {
                setFinancialYear(fyStartDate, fyEndDate);
                showDefaultConfigDialog(
                        getString(R.string.regional_settings),
                        getString(R.string.unknown_country),
                        getString(R.string.detect_country),
                        "IN");
            } else if (selectedCountry.getCountryName().equals("Sri Lanka")) {
                setFinancialYear(calendarYearStartDate, calendarYearEndDate);
                viewModel.markCompleted();
                // The tax invoice dialog's confirmation leads to the Sri Lanka defaults path.
                TaxInvoiceDialog dialog = TaxInvoiceDialog.newInstance();
                dialog.show(getChildFragmentManager(), "SriLankaTaxInvoiceDialog");
            } else {
                // Default calendar year for all other countries
                setFinancialYear(calendarYearStartDate, calendarYearEndDate);

                viewModel.markCompleted();

                // Restore the default custom fields if Sri Lanka tax invoice settings were enabled
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isSriLankaTaxInvoiceEnabled()) {
                    CustomFieldEntity field = new Gson().fromJson(
                            deviceSetting.getCustomFields(),
                            CustomFieldEntity.class
                    );
                    if (field == null) {
                        field = new CustomFieldEntity();
                    }
                    SriLankaTaxInvoiceUtils.restoreDefaults(requireContext(), deviceSetting, field, null);
                    deviceSetting.setCustomFields(new Gson().toJson(field));
                }
            }
            // Warns when the currency name is missing from the banking currency array; the
            // selection is kept.
            if (isUnknownCurrency(selectedCountry.getCurrencyName())) {
                Utils.showMessageDialogBox(getActivity(),
                        getString(R.string.unsupported_currency_warning),
                        getChildFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Copies each non-empty field of incoming over existing and returns existing; "" means keep
     * the existing value. For example, an incoming tax ID "" keeps the stored one, and a non-empty
     * one replaces it. Every getter on incoming is dereferenced, so incoming and all its fields
     * must be non-null.
     */
    private CustomFieldEntity mergeCustomFields(
            CustomFieldEntity incoming,
            CustomFieldEntity existing) {

        if (!incoming.getTermsCondition().equals("")) {
            existing.setTermsCondition(incoming.getTermsCondition());
        }
        if (!incoming.getBillTo().equals("")) {
            existing.setBillTo(incoming.getBillTo());
        }
        if (!incoming.getAmount().equals("")) {
            existing.setAmount(incoming.getAmount());
        }
        if (!incoming.getBalance().equals("")) {
            existing.setBalance(incoming.getBalance());
        }
        if (!incoming.getBankingDetails().equals("")) {
            existing.setBankingDetails(incoming.getBankingDetails());
        }
        if (!incoming.getTaxId().equals("")) {
            existing.setTaxId(incoming.getTaxId());
        }
        if (!incoming.getDiscount().equals("")) {
            existing.setDiscount(incoming.getDiscount());
        }
        if (!incoming.getDueDate().equals("")) {
            existing.setDueDate(incoming.getDueDate());
        }
        if (!incoming.getEstimate().equals("")) {
            existing.setEstimate(incoming.getEstimate());
        }
        if (!incoming.getGrandTotal().equals("")) {
            existing.setGrandTotal(incoming.getGrandTotal());
        }
        if (!incoming.getInvoice().equals("")) {
            existing.setInvoice(incoming.getInvoice());
        }
        if (!incoming.getInvoiceRefNo().equals("")) {
            existing.setInvoiceRefNo(incoming.getInvoiceRefNo());
        }
        if (!incoming.getOtherDetails().equals("")) {
            existing.setOtherDetails(incoming.getOtherDetails());
        }
        if (!incoming.getPaid().equals("")) {
            existing.setPaid(incoming.getPaid());
        }
        if (!incoming.getPayableTo().equals("")) {
            existing.setPayableTo(incoming.getPayableTo());
        }
        if (!incoming.getProductCode().equals("")) {
            existing.setProductCode(incoming.getProductCode());
        }
        if (!incoming.getProductService().equals("")) {
            existing.setProductService(incoming.getProductService());
        }
        if (!incoming.getQuantity().equals("")) {
            existing.setQuantity(incoming.getQuantity());
        }
        if (!incoming.getRate().equals("")) {
            existing.setRate(incoming.getRate());
        }
        if (!incoming.getReceipt().equals("")) {
            existing.setReceipt(incoming.getReceipt());
        }
        if (!incoming.getShipTo().equals("")) {
            existing.setShipTo(incoming.getShipTo());
        }
        if (!incoming.getSignature().equals("")) {
            existing.setSignature(incoming.getSignature());
        }
        return existing;
    }

    /**
     * Stores both ends as UTC millis and derives the bookkeeping start from the range start.
     */
    private void setFinancialYear(Date startDate, Date endDate) {
        fyRangeText.setText(formatDateRange(startDate, endDate));
        deviceSetting.setFyYearFromDate(DateUtil.convertDateToLongUTCDate(startDate));
        deviceSetting.setFyYearToDate(DateUtil.convertDateToLongUTCDate(endDate));
        // A start before today becomes the bookkeeping start. Otherwise the bookkeeping start is
        // one year before the start: picking April–March while it is still February puts
        // bookkeeping at 1 April of the previous year.
        if (startDate.before(DateUtil.getCurrentDate())) {
            // Reads the start back from the stored value, so the text matches what was saved.
            bookStartText.setText(formatDate(deviceSetting.getFyYearStartInDate()));
            deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
        } else {
            Date bookStartDate = DateUtil.getDateOneYearBefore(startDate);
            bookStartText.setText(formatDate(bookStartDate));
            deviceSetting.setBookKeepingStartDate(DateUtil.convertDateToLongUTCDate(bookStartDate));
        }
    }

    // =====================================================================
    // HELPERS
    // =====================================================================
    private String formatDate(Date date) {
        // A null date gives "", which clears the text it is shown in.
        if (Utils.isObjNotNull(date)) {
            // Uses the current date-format flag, so the output order follows whatever
            // setDateFormat last stored.
            int dateFlag = deviceSetting.getDateFormat();
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(dateFlag), date);
        }
        return "";
    }

    private String formatDateRange(Date start, Date end) {
        // No year is shown, so a range that crosses years, such as April to March, reads the same
        // every year.
        return DateUtil.getDateStringByDateFormat(start, "dd MMM") + " - " + DateUtil.getDateStringByDateFormat(end, "dd MMM");
    }

    // Calendar year: 1 January to 31 December of the current year
    private void setCalendarYearRange() {
        Calendar calendar = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // clear() zeroes the time fields, so the start falls at local midnight.
        start.clear();
        start.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, Calendar.JANUARY);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.setTime(start.getTime());
        // Adding a year and then taking away one day lands on the day before the next start, 31
        // December, with no fixed day count to go wrong.
        end.add(Calendar.YEAR, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);

        calendarYearStartDate = start.getTime();
        calendarYearEndDate = end.getTime();
    }

    // Financial year: 1 April of the current year to 31 March of the next year
    private void setFinancialYearRange() {
        Calendar calendar = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // Clearing first sets the time to midnight in the default time zone.
        start.clear();
        start.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, Calendar.APRIL);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.setTime(start.getTime());
        // Adding a year and then taking away one day gives 31 March of the next year.
        end.add(Calendar.YEAR, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);

        fyStartDate = start.getTime();
        fyEndDate = end.getTime();
    }

    private void setListeners() {
        // Fires on user taps and also when updateUi calls setChecked on a radio in this group.
        dateFormatGroup.setOnCheckedChangeListener((group, checkedId) -> onDateFormatChecked(group, checkedId));
    }

    private boolean isUnknownCurrency(String textSymbol) {
        // Reads the resource array on every call.
        List<String> currencyStringList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.banking_currency_array)));
        // Null or blank names are never reported as unknown.
        if (Utils.isStringNotNull(textSymbol)) {
            return !currencyStringList.contains(textSymbol);
        }
        return false;
    }

    // =====================================================================
    // UI ACTIONS
    // =====================================================================
    private void onDateFormatChecked(RadioGroup group, int id) {
        // The text still shows the old order, so switching to day-first parses it as month-first
        // and the reverse. The flag is updated before formatDate, which then redraws in the new
        // order; for example, month-first "03-10" (10 March) becomes "10-03". If the text doesn't
        // parse, or neither id matches, the date is null and the text is cleared.
        Date date = null;
        if (id == dateFormatRadioDayFirst.getId()) {
            if (Utils.isObjNotNull(deviceSetting)) {
                date = DateUtil.convertStringToDateForDisplay("MM-dd-yyyy", bookStartText.getText().toString());
                deviceSetting.setDateFormat(0);
            }
        } else if (id == dateFormatRadioMonthFirst.getId()) {
            if (Utils.isObjNotNull(deviceSetting)) {
                date = DateUtil.convertStringToDateForDisplay("dd-MM-yyyy", bookStartText.getText().toString());
                deviceSetting.setDateFormat(1);
            }
        }
        bookStartText.setText(formatDate(date));
    }

    private void showDefaultConfigDialog(String title, String
            userClarification, String removeConfig, String country) {
        MessageDialog2 messageDialog = new MessageDialog2();
        // This fragment is passed as the listener for the dialog's outcome.
        messageDialog.setup(title, userClarification, removeConfig, country, this);
        messageDialog.show(getChildFragmentManager(), "DefaultConfigSettingDialog");
    }

    private void showFinancialYearDialog() {
        // The chosen range arrives through onDateRangeSet.
        MonthPickerDialog dialog = new MonthPickerDialog();
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "FinancialYearDialog");
    }

    // =====================================================================
    // OTHER CALLBACKS
    // =====================================================================
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // clear() leaves the time at midnight; month is zero-based, as DatePicker reports it.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        try {
            // Dates up to and including the financial year end are accepted. Later ones revert to
            // the financial year start with a toast.
            if (cal.getTime().before(deviceSetting.getFyYearEndInDate()) ||
                    cal.getTime().equals(deviceSetting.getFyYearEndInDate())) {
                bookStartText.setText(formatDate(cal.getTime()));
                // Stores the local-midnight millis of the chosen day.
                deviceSetting.setBookKeepingStartDate(cal.getTime().getTime());
            } else {
                bookStartText.setText(formatDate(deviceSetting.getFyYearStartInDate()));
                deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
                Utils.showToastMsg(getActivity(), getString(R.string.select_future_date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateRangeSet(Date s, Date e) {
        // Applies the range and, through setFinancialYear, resets the bookkeeping start as well.
        setFinancialYear(s, e);
    }

    /**
     * Clearing the range is ignored; the previous range stays.
     */
    @Override
    public void onDateRangeCleared() {
    }

    /**
     * Reads root[countryCode]["DeviceSettingEntity"] from the config JSON. Four scalar settings
     * are copied over; custom fields are merged through mergeCustomFields; then the screen is
     * redrawn. A missing key throws JSONException, which is only printed here. Other exceptions
     * reach the caller's catch.
     */
    private void applyRemoteSettings(String countryCode, String json) {
        try {
            JSONObject root = new JSONObject(json);

            JSONObject deviceSettingObj = root
                    .getJSONObject(countryCode)
                    .getJSONObject("DeviceSettingEntity");

            Gson gson = new Gson();
            // For a non-generic class, this TypeToken gives the same type as
            // DeviceSettingEntity.class.
            Type type = new TypeToken<DeviceSettingEntity>() {
            }.getType();
            DeviceSettingEntity imported = gson.fromJson(deviceSettingObj.toString(), type);

            // merge fields into deviceSetting
            deviceSetting.setCountry(imported.getCountry());
            deviceSetting.setCurrencyFormat(imported.getCurrencyFormat());
            deviceSetting.setDateFormat(imported.getDateFormat());
            deviceSetting.setCurrencySymbol(imported.getCurrencySymbol());
            Gson g = new Gson();
            CustomFieldEntity importedCustom = g.fromJson(imported.getCustomFields(), CustomFieldEntity.class);
            // Starts from an empty entity when no custom fields are stored yet, so the merge
            // always has a target.
            CustomFieldEntity existingCustom = g.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (existingCustom == null) {
                existingCustom = new CustomFieldEntity();
            }
            CustomFieldEntity customFields = mergeCustomFields(importedCustom, existingCustom);
            deviceSetting.setCustomFields(g.toJson(customFields));

            // Redraws from the updated entity so the widgets match the imported values.
            updateUi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup and four-field copy as applyRemoteSettings, but the imported custom fields are
     * ignored; the Sri Lanka defaults are applied to the stored custom fields instead.
     */
    private void applyLocalDefaults(String countryCode, String json) {
        try {
            JSONObject root = new JSONObject(json);

            JSONObject deviceSettingObj = root
                    .getJSONObject(countryCode)
                    .getJSONObject("DeviceSettingEntity");

            Gson gson = new Gson();
            Type type = new TypeToken<DeviceSettingEntity>() {
            }.getType();
            DeviceSettingEntity imported = gson.fromJson(deviceSettingObj.toString(), type);

            deviceSetting.setCountry(imported.getCountry());
            deviceSetting.setCurrencyFormat(imported.getCurrencyFormat());
            deviceSetting.setDateFormat(imported.getDateFormat());
            deviceSetting.setCurrencySymbol(imported.getCurrencySymbol());

            CustomFieldEntity existingCustom = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (existingCustom == null) {
                existingCustom = new CustomFieldEntity();
            }

            // Apply the Sri Lanka specific defaults
            SriLankaTaxInvoiceUtils.applySriLankaDefaults(
                    requireContext(),
                    deviceSetting,
                    existingCustom,
                    null
            );

            // The Sri Lanka defaults were applied to existingCustom in place, so it is written
            // back as the new custom-fields JSON.
            deviceSetting.setCustomFields(new Gson().toJson(existingCustom));

            // Redraws from the updated entity; a missing key skips this, because the exception is
            // caught above.
            updateUi();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
