/*
 * Shows a spinner of period filters with previous and next arrows, and reports the chosen
 * DateRange and its label to a FilterChangeListener. The period types are all time, financial
 * year, calendar year, quarter, month, week and a custom range. onCreateView loads the saved
 * filter from FilterSharedPreference into savedFilter and selectedRange, selects the matching
 * spinner entry, and observes financial years, which are queried on a background thread each time
 * the app setting LiveData emits. Both a spinner selection and a financial year load end in
 * applyFilterType, which builds the range, stores it and calls notifyFilterListener; the arrows go
 * through nextRangeModel and previousRangeModel instead. updateNavButtons dims the arrows against
 * the financial year list or against the transaction date bounds that refreshDateBounds reads on
 * every resume. dateRangeChanged is a one-shot flag: it tells applyFilterType whether the custom
 * type should restore the saved range or open the date picker.
 */
package com.cydanex.bookkeeping.fragments;

import app.dialogs.DateRangeDialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.listeners.DateRangeListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.models.FilterTypeModel;
import com.cydanex.bookkeeping.models.GlobalFilterModel;
import com.cydanex.bookkeeping.models.GlobalFilterSettingsModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements DateRangeListener so DateRangeDialog can hand back a chosen or cleared range, and
 * OnClickListener so onClick can handle the two arrows, the custom range box and the filter icon.
 */
public class GlobalFilterFragment extends Fragment implements DateRangeListener, View.OnClickListener {
    private Context context;
    /**
     * Filter type codes this class handles: 0 all time, 1 financial year, 2 year, 3 quarter, 4
     * month, 5 week, 10 custom. It starts at 0 until the spinner or applyFilterType sets it.
     */
    private int selectedFilterType = 0;
    Spinner filterSpinner;
    TextView selectedFilterLabel;
    ImageView previousRangeButton;
    ImageView nextRangeButton;
    TextView filterLabel;
    TextView allTimeLabel;
    LinearLayout periodLayout;
    RelativeLayout customRangeLayout;
    TextView startDateText;
    TextView endDateText;
    private DeviceSettingEntity mDeviceSettingEntity;
    private AccountingAppDatabase database;
    private List<FinancialYearEntity> financialYears;
    private GlobalFilterSettingsModel savedFilter;
    /**
     * Both bounds hold the construction time until refreshDateBounds replaces them with the
     * transaction date bounds. Only types 2 to 5 read them, in updateNavButtons.
     */
    private Date maxDate = new Date();
    private Date minDate = new Date();

    /**
     * Counts onResume calls. The first resume skips re-selecting the spinner because onCreateView
     * or onAppSettingLoaded already does it.
     */
    private int resumeCount = 0;

    /**
     * Set to true just before a programmatic restore, so that a custom type re-applies the saved
     * range instead of opening the picker. applyFilterType resets it to false at its end.
     */
    private boolean dateRangeChanged;
    private FilterChangeListener filterChangeListener;
    /**
     * Text sent to the listener with selectedRange. For the custom type it becomes the formatted
     * "start - end" text, not the custom label.
     */
    private String selectedLabel = "All Time";
    /**
     * Range currently applied. All time uses null start and end, and toSettingsModel persists
     * those as 0.
     */
    private DateRange selectedRange;
    /**
     * Created in onCreateView on the main thread. It brings background results back to the views
     * and runs the delayed deleted-year check.
     */
    private Handler handler;
    private List<FilterTypeModel> filterTypes;

    /**
     * Binds the view fields. It must run before initEvent and before anything else in onCreateView
     * touches these fields.
     */
    private void initUI(View view) {
        filterSpinner = view.findViewById(R.id.filterSpinner);
        selectedFilterLabel = view.findViewById(R.id.selectedFilterLabel);
        previousRangeButton = view.findViewById(R.id.previousRangeButton);
        nextRangeButton = view.findViewById(R.id.nextRangeButton);
        filterLabel = view.findViewById(R.id.filterLabel);
        allTimeLabel = view.findViewById(R.id.tv_all_time);
        periodLayout = view.findViewById(R.id.periodLayout);
        customRangeLayout = view.findViewById(R.id.customRangeLayout);
        startDateText = view.findViewById(R.id.startDateText);
        endDateText = view.findViewById(R.id.endDateText);
    }

    /**
     * Routes all four clickable views to this fragment's onClick, which dispatches on the view id.
     */
    private void initEvent(View view) {

        previousRangeButton.setOnClickListener(this);
        nextRangeButton.setOnClickListener(this);
        customRangeLayout.setOnClickListener(this);
        view.findViewById(R.id.mImageViewFilter).setOnClickListener(this);
    }

    /**
     * Computes the current period for a filter type. Only applyFilterType calls it, and never with
     * type 10. Types 2 to 5 get their label from formatRangeLabel through buildModel.
     */
    private GlobalFilterModel buildFilterModel(int filterType) {
        DateRange dateRange;
        GlobalFilterModel model = new GlobalFilterModel();
        try {
            switch (filterType) {
                case 1:
                    FinancialYearEntity entity = null;
                    // The loop has no break, so if several years are flagged current, the last one
                    // wins. With a null list no entity is found, and the device setting fallback
                    // below is used.
                    if (financialYears != null)
                        for (int f = 0; f < financialYears.size(); f++) {
                            FinancialYearEntity financialYearEntity = financialYears.get(f);
                            if (financialYearEntity.isCurrent())
                                entity = financialYears.get(f);
                        }

                    // The fallback takes the financial year from the device setting. The start
                    // comes from a long converted as UTC, while the end and the label come from
                    // its Date getters.
                    if (entity == null) {
                        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
                        model.setStartDate(DateUtil.convertLongToDateUTC(deviceSetting.getFyYearFromDate()));
                        model.setEndDate(deviceSetting.getFyYearEndInDate());
                        model.setFilterLabel(buildFyLabel(deviceSetting.getFyYearStartInDate(), deviceSetting.getFyYearEndInDate()));
                    } else {
                        model.setStartDate(entity.getStartDate());
                        model.setEndDate(entity.getEndDate());
                        model.setFilterLabel(entity.getFinancialYearLabel());
                    }

                    model.setFilterType(filterType);
                    break;
                case 2:
                    dateRange = DateUtil.getCurrentYear();
                    model = buildModel(dateRange.getStart(), dateRange.getEnd(), 2);
                    break;
                case 3:
                    dateRange = DateUtil.getQuarterToDate();
                    model = buildModel(dateRange.getStart(), dateRange.getEnd(), 3);
                    break;
                case 4:
                    model = buildModel(DateUtil.getMonthFirstDate(), DateUtil.getMonthLastDate(), 4);
                    break;
                case 5:
                    model = buildModel(DateUtil.getWeekFirstDay(), DateUtil.getWeekLastDay(), 5);
                    break;
                // Type 0 and any code not listed above land here. They get null start and end
                // dates and the all_time string as the label.
                default:
                    model.setStartDate(null);
                    model.setEndDate(null);
                    model.setFilterLabel(context.getString(R.string.all_time));
                    model.setFilterType(filterType);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;

    }

    /**
     * Wraps a start and end into a model, labelled by formatRangeLabel for the given type.
     */
    private GlobalFilterModel buildModel(Date startDate, Date endDate, int filterType) {
        GlobalFilterModel model = new GlobalFilterModel();

        String label;
        label = formatRangeLabel(startDate, endDate, filterType);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        model.setFilterLabel(label);
        model.setFilterType(filterType);

        return model;

    }

    /**
     * Converts to the persisted form. A null start or end becomes 0 millis, so an all-time filter
     * is stored as 0 to 0.
     */
    private GlobalFilterSettingsModel toSettingsModel(GlobalFilterModel model) {
        GlobalFilterSettingsModel settingsModel = new GlobalFilterSettingsModel();
        settingsModel.setFilterLabel(model.getFilterLabel());
        settingsModel.setFilterType(model.getFilterType());
        long startDate = 0;
        long endDate = 0;
        if (model.getStartDate() != null) {
            startDate = model.getStartDate().getTime();
        }
        if (model.getEndDate() != null) {
            endDate = model.getEndDate().getTime();
        }
        settingsModel.setStartDate(startDate);
        settingsModel.setEndDate(endDate);
        return settingsModel;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click this fragment receives saves hide_profit_loss_field as true before
        // dispatching, including clicks on the filter icon and the custom range box.
        PreferenceUtils.saveToPreferences(context, "hide_profit_loss_field", true);
        if (id == R.id.previousRangeButton) {
            // Types 0 and 10 have no case in previousRangeModel, so for them the model comes back
            // empty, with null dates and a null label.
            GlobalFilterModel filterModel = previousRangeModel(selectedFilterType, selectedRange);

            DateRange dateRange = new DateRange();

            dateRange.setStart(filterModel.getStartDate());
            dateRange.setEnd(filterModel.getEndDate());


            filterLabel.setText(filterModel.getFilterLabel());
            selectedRange = dateRange;
            selectedLabel = (filterModel.getFilterLabel());
            GlobalFilterSettingsModel filterSettingsModel = toSettingsModel(filterModel);
            // Only the in-memory savedFilter changes on the arrow paths. applyFilterType and
            // onDateRangeSet write FilterSharedPreference, and onResume reloads savedFilter from
            // there.
            savedFilter = filterSettingsModel;
            notifyFilterListener();
        } else if (id == R.id.nextRangeButton) {
            // Mirrors the previous-arrow branch, but steps forward through nextRangeModel.
            GlobalFilterModel filterModel = nextRangeModel(selectedFilterType, selectedRange);
            DateRange dateRange = new DateRange();
            dateRange.setStart(filterModel.getStartDate());
            dateRange.setEnd(filterModel.getEndDate());

            filterLabel.setText(filterModel.getFilterLabel());
            selectedRange = dateRange;
            selectedLabel = (filterModel.getFilterLabel());
            GlobalFilterSettingsModel filterSettingsModel = toSettingsModel(filterModel);
            savedFilter = filterSettingsModel;
            notifyFilterListener();
        } else if (id == R.id.mImageViewFilter) {
            // The filter icon just opens the spinner dropdown. The selection itself is handled by
            // the spinner's item listener.
            filterSpinner.performClick();
        } else if (id == R.id.customRangeLayout) {
            openDateRangePicker();
        }

    }

    /**
     * Label patterns by type. Week gives "dd MMM - dd MMM yy", taking the two-digit year from the
     * start, so a week that crosses a year end shows the start year. Month gives the full month
     * name and the year of the start. Quarter gives the short month and year at each end. Year
     * gives the start year. Any other type gives an empty string.
     */
    private String formatRangeLabel(Date startDate, Date endDate, int filterType) {
        switch (filterType) {
            case 5:
                return DateUtil.getDateStringByDateFormat(startDate, "dd MMM") + " - " + DateUtil.getDateStringByDateFormat(endDate, "dd MMM") + " " + DateUtil.getDateStringByDateFormat(startDate, "yy");
            case 4:
                return DateUtil.getDateStringByDateFormat(startDate, "MMMM") + " " + DateUtil.getDateStringByDateFormat(startDate, "yyyy");
            case 3:
                return DateUtil.getDateStringByDateFormat(startDate, "MMM") + " " + DateUtil.getDateStringByDateFormat(startDate, "yyyy") + " - " + DateUtil.getDateStringByDateFormat(endDate, "MMM") + " " + DateUtil.getDateStringByDateFormat(endDate, "yyyy");
            case 2:
                return DateUtil.getDateStringByDateFormat(startDate, "yyyy");
            default:
                return "";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_filter_update, container, false);
        // The hosting activity serves as the context for preferences, the database, the adapter
        // and string lookups throughout this fragment.
        context = getActivity();
        initUI(view);
        initEvent(view);
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreateView. That lets posts from the refreshDateBounds thread update views
        // safely.
        handler = new Handler();
        mDeviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        database = AccountingAppDatabase.getInstance(context);

        Objects.requireNonNull(context);
        // filterTypes backs both the adapter and indexOfFilterType, so spinner positions and type
        // codes are looked up in the same list.
        filterTypes = Utils.getGlobalFilterList(context);
        final ArrayAdapter<FilterTypeModel> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, filterTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(adapter);
        // Must run before the setSelection and date text code below, because both read savedFilter
        // and selectedRange.
        loadSavedFilter();
        // The observer is tied to the view lifecycle. onFinancialYearsLoaded runs each time a
        // query posts a new list.
        getFinancialYearsLiveData().observe(getViewLifecycleOwner(), this::onFinancialYearsLoaded);


        // When no device setting exists yet, restoring the selection is deferred to
        // onAppSettingLoaded, which repeats the else branch once the app setting arrives.
        if (mDeviceSettingEntity == null) {
            AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), this::onAppSettingLoaded);
        } else {

            // Raised before selecting, so that if the saved type is 10, applyFilterType restores
            // the saved custom range instead of popping up the picker.
            dateRangeChanged = true;
            filterSpinner.setSelection(indexOfFilterType(savedFilter.getFilterType()));

            // The date boxes are filled only when at least one end of the saved range is set.
            if (selectedRange.getStart() != null || selectedRange.getEnd() != null) {
                startDateText.setText(Utils.getDateText(mDeviceSettingEntity, selectedRange.getStart()));
                endDateText.setText(Utils.getDateText(mDeviceSettingEntity, selectedRange.getEnd()));
            }
        }

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Utils.printLogVerbose("spinner_called", "spinner called");
                FilterTypeModel item = ((FilterTypeModel) parent.getAdapter().getItem(position));

                // Type 0 hides every period control and shows only the all-time label.
                if (item.getFilterType() == 0) {
                    periodLayout.setVisibility(View.GONE);
                    customRangeLayout.setVisibility(View.GONE);
                    allTimeLabel.setVisibility(View.VISIBLE);
                    filterLabel.setVisibility(View.INVISIBLE);
                    nextRangeButton.setVisibility(View.INVISIBLE);
                    previousRangeButton.setVisibility(View.INVISIBLE);
                } else if (item.getFilterType() == 10) {
                    periodLayout.setVisibility(View.GONE);
                    customRangeLayout.setVisibility(View.VISIBLE);
                    allTimeLabel.setVisibility(View.GONE);

                } else {
                    periodLayout.setVisibility(View.VISIBLE);
                    customRangeLayout.setVisibility(View.GONE);
                    filterLabel.setVisibility(View.VISIBLE);
                    nextRangeButton.setVisibility(View.VISIBLE);
                    previousRangeButton.setVisibility(View.VISIBLE);
                    allTimeLabel.setVisibility(View.GONE);
                }

                // The listener is attached only to filterSpinner, so this check passes for its
                // callbacks. The type is recorded even before the financial years load. Until then
                // applyFilterType is skipped, and onFinancialYearsLoaded applies the stored
                // selectedFilterType later.
                if (parent.getId() == R.id.filterSpinner) {
                    selectedFilterLabel.setText(item.getFilterLabel());
                    selectedFilterType = item.getFilterType();
                    if (financialYears != null) {
                        applyFilterType(item.getFilterType());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved filter is re-read from preferences on every resume, which drops any in-memory
        // arrow stepping.
        GlobalFilterSettingsModel ff = FilterSharedPreference.getGlobalFilter(context);
        savedFilter = ff;
        // Skipped on the first resume, because creation already selected the saved type. Later
        // resumes raise dateRangeChanged first, so a saved custom type restores its range rather
        // than opening the picker.
        if (resumeCount > 0) {

            if (mDeviceSettingEntity != null || ff != null) {
                dateRangeChanged = true;

                Date start1 = DateUtil.geDateMilliSec(ff.getStartDate());
                Date end1 = DateUtil.geDateMilliSec(savedFilter.getEndDate());
                filterSpinner.setSelection(indexOfFilterType(savedFilter.getFilterType()));
                if (start1 != null || end1 != null) {
                    startDateText.setText(Utils.getDateText(mDeviceSettingEntity, start1));
                    endDateText.setText(Utils.getDateText(mDeviceSettingEntity, end1));
                }
            }
        }
        // The count is bumped after the check, so only the very first resume is skipped.
        resumeCount++;
        // The database reads run off the main thread. refreshDateBounds posts updateNavButtons
        // back through the handler.
        new Thread(this::refreshDateBounds).start();

        Utils.printLogVerbose("DashResumeCalled", "=====");
    }

    /**
     * switchMap runs queryFinancialYears again each time the app setting LiveData emits. The
     * organisation id is read once, when this method is called, and defaults to 0.
     */
    public LiveData<List<FinancialYearEntity>> getFinancialYearsLiveData() {

        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        try {
            return Transformations.switchMap(
                    AccountingApplication.getInstance().getAppSettingData(),
                    appSetting -> queryFinancialYears(organizationId, appSetting));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The list is fetched on a new thread and delivered with postValue, so observers receive it on
     * the main thread. When no device setting can be derived, null is returned and switchMap gives
     * observers no new list for that setting.
     */
    private LiveData<List<FinancialYearEntity>> queryFinancialYears(long organizationId, AppSettingEntity appSetting) {
        DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(appSetting);
        if (deviceSetting != null) {
            MutableLiveData<List<FinancialYearEntity>> financialYears = new MutableLiveData<>();
            new Thread(() -> financialYears.postValue(database.financialYearDao().getFinancialYears(FYUtils.getFinancialYearQuery(organizationId, deviceSetting)))).start();
            return financialYears;
        }
        return null;
    }

    /**
     * Stores the list, refreshes the arrows and re-applies the current type with dateRangeChanged
     * raised. The custom type therefore restores its saved range, while types 0 to 5 recompute the
     * current period.
     */
    private void onFinancialYearsLoaded(List listObj) {
        if (Utils.isObjNotNull(listObj)) {
            financialYears = listObj;
            PreferenceUtils.readFromPreferences(context, "is_fy_deleted", true);
            updateNavButtons();
            dateRangeChanged = true;
            applyFilterType(selectedFilterType);


        }
    }

    /**
     * Returns the period after dateRange for the given type. Types 0 and 10 have no case, so they
     * get an empty model. An exception, such as a null range end, is caught and returns whatever
     * model had been built.
     */
    private GlobalFilterModel nextRangeModel(int selectedFilterType, DateRange dateRange) {
        GlobalFilterModel model = new GlobalFilterModel();
        try {
            switch (selectedFilterType) {
                case 1:
                    DateRange dateRange1 = new DateRange();
                    String financialYear = "";
                    if (financialYears != null) {
                        int selectedIndex = 0;
                        // The current year is found by exact start millis. With no match the index
                        // stays 0, so "next" becomes the second year in the list.
                        for (int i = 0; i < financialYears.size(); i++) {
                            if (dateRange.getStart().getTime() == financialYears.get(i).getStartDate().getTime()) {
                                selectedIndex = i;
                            }
                        }

                        // The code treats the list as ordered oldest first and clamps at the last
                        // entry. With three years: index 1 steps to 2, and index 2 stays at 2.
                        if (selectedIndex >= financialYears.size() - 1) {
                            financialYear = financialYears.get(financialYears.size() - 1).getFinancialYearLabel();
                            dateRange1.setStart(financialYears.get(financialYears.size() - 1).getStartDate());
                            dateRange1.setEnd(financialYears.get(financialYears.size() - 1).getEndDate());
                        } else {
                            financialYear = financialYears.get(selectedIndex + 1).getFinancialYearLabel();
                            dateRange1.setStart(financialYears.get(selectedIndex + 1).getStartDate());
                            dateRange1.setEnd(financialYears.get(selectedIndex + 1).getEndDate());
                        }
                    }

                    // With a null financialYears the model gets null dates, an empty label and
                    // type 1.
                    model.setEndDate(dateRange1.getEnd());
                    model.setStartDate(dateRange1.getStart());
                    model.setFilterLabel(financialYear);
                    model.setFilterType(selectedFilterType);


                    break;
                case 2:
                    // Adding one day to the current end lands inside the following year, and
                    // DateUtil expands that day to a full year range. Cases 3 to 5 do the same
                    // with quarter, month and week, so a month ending on its last day steps to the
                    // whole next month.
                    Calendar yearEndDate = Calendar.getInstance();
                    yearEndDate.setTime(dateRange.getEnd());
                    yearEndDate.add(Calendar.DATE, 1);
                    dateRange1 = DateUtil.getYearByDate(yearEndDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 2);

                    break;
                case 3:
                    Calendar quarterEndDate = Calendar.getInstance();
                    quarterEndDate.setTime(dateRange.getEnd());
                    quarterEndDate.add(Calendar.DATE, 1);
                    dateRange1 = DateUtil.getQuarterByDate(quarterEndDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 3);
                    break;
                case 4:
                    Calendar monthEndDate = Calendar.getInstance();
                    monthEndDate.setTime(dateRange.getEnd());
                    monthEndDate.add(Calendar.DATE, 1);
                    dateRange1 = DateUtil.getDateRangeMonth(monthEndDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 4);
                    break;
                case 5:
                    Calendar weekEndDate = Calendar.getInstance();
                    weekEndDate.setTime(dateRange.getEnd());
                    weekEndDate.add(Calendar.DATE, 1);
                    dateRange1 = DateUtil.getWeekFirstAndLastDate(weekEndDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 5);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Returns the spinner position of the first entry with this type code. An unknown code falls
     * back to position 0.
     */
    private int indexOfFilterType(int filterType) {
        for (int i = 0; i < filterTypes.size(); i++) {
            if (filterTypes.get(i).getFilterType() == filterType)
                return i;
        }
        return 0;
    }

    /**
     * Mirror of nextRangeModel, stepping backwards. A null or empty financialYears makes case 1
     * throw, and the catch then returns the empty model.
     */
    private GlobalFilterModel previousRangeModel(int selectedFilterType, DateRange dateRange) {
        GlobalFilterModel model = new GlobalFilterModel();
        try {
            switch (selectedFilterType) {
                case 1:
                    String financialYear = "";
                    int selectedIndex = 0;
                    for (int i = 0; i < financialYears.size(); i++) {

                        if (dateRange.getStart().getTime() == financialYears.get(i).getStartDate().getTime()) {
                            selectedIndex = i;
                        }
                    }
                    DateRange dateRange1 = new DateRange();

                    // Clamps at the first entry. Index 0, or a start matching no entry, stays on
                    // the first year, and index 2 steps to 1.
                    if (selectedIndex <= 0) {
                        financialYear = financialYears.get(0).getFinancialYearLabel();
                        dateRange1.setStart(financialYears.get(0).getStartDate());
                        dateRange1.setEnd(financialYears.get(0).getEndDate());
                    } else {
                        financialYear = financialYears.get(selectedIndex - 1).getFinancialYearLabel();
                        dateRange1.setStart(financialYears.get(selectedIndex - 1).getStartDate());
                        dateRange1.setEnd(financialYears.get(selectedIndex - 1).getEndDate());
                    }


                    model.setFilterType(1);
                    model.setFilterLabel(financialYear);
                    model.setStartDate(dateRange1.getStart());
                    model.setEndDate(dateRange1.getEnd());
                    break;
                case 2:
                    // Going back one day from the current start gives the last day of the previous
                    // year, which DateUtil expands to that full year. Quarter, month and week
                    // repeat this pattern.
                    Calendar yearStartDate = Calendar.getInstance();
                    yearStartDate.setTime(dateRange.getStart());
                    yearStartDate.add(Calendar.DATE, -1);
                    dateRange1 = DateUtil.getYearByDate(yearStartDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 2);
                    break;
                case 3:
                    Calendar quarterStartDate = Calendar.getInstance();
                    quarterStartDate.setTime(dateRange.getStart());
                    quarterStartDate.add(Calendar.DATE, -1);
                    dateRange1 = DateUtil.getQuarterByDate(quarterStartDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 3);
                    break;
                case 4:
                    Calendar monthStartDate = Calendar.getInstance();
                    monthStartDate.setTime(dateRange.getStart());
                    monthStartDate.add(Calendar.DATE, -1);
                    dateRange1 = DateUtil.getDateRangeMonth(monthStartDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 4);
                    break;
                case 5:
                    Calendar weekStartDate = Calendar.getInstance();
                    weekStartDate.setTime(dateRange.getStart());
                    weekStartDate.add(Calendar.DATE, -1);
                    dateRange1 = DateUtil.getWeekFirstAndLastDate(weekStartDate);
                    model = buildModel(dateRange1.getStart(), dateRange1.getEnd(), 5);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    // Enables or dims the previous/next buttons depending on whether another range exists.
    private void updateNavButtons() {
        try {

            // For types 0 and 10 the arrows are not toggled and keep their last state. The delayed
            // check below is still scheduled.
            if (selectedFilterType != 10 && selectedFilterType != 0) {
                if (selectedFilterType == 1) {
                    if (financialYears != null && !financialYears.isEmpty()) {
                        Date firstFinancialYearStart = financialYears.get(0).getStartDate();
                        Date lastFinancialYearEnd = financialYears.get(financialYears.size() - 1).getEndDate();

                        Date currentStartDate = null;
                        Date currentEndDate = null;

                        if (selectedRange != null) {
                            currentStartDate = selectedRange.getStart();
                            currentEndDate = selectedRange.getEnd();
                        }

                        // The previous arrow is enabled only when the first year starts strictly
                        // earlier than the selected start. The next arrow is enabled only when the
                        // last year ends strictly later than the selected end. Disabled arrows are
                        // made unclickable and unfocusable and drawn at 0.4 alpha.
                        if (currentStartDate != null && firstFinancialYearStart.getTime() < currentStartDate.getTime()) {
                            previousRangeButton.setClickable(true);
                            previousRangeButton.setFocusable(true);
                            previousRangeButton.setAlpha(1.0f);
                        } else {
                            previousRangeButton.setClickable(false);
                            previousRangeButton.setFocusable(false);
                            previousRangeButton.setAlpha(0.4f);
                        }

                        if (currentEndDate != null && lastFinancialYearEnd.getTime() > currentEndDate.getTime()) {
                            nextRangeButton.setClickable(true);
                            nextRangeButton.setFocusable(true);
                            nextRangeButton.setAlpha(1.0f);
                        } else {
                            nextRangeButton.setClickable(false);
                            nextRangeButton.setFocusable(false);
                            nextRangeButton.setAlpha(0.4f);
                        }
                    } else {
                        previousRangeButton.setClickable(false);
                        previousRangeButton.setFocusable(false);
                        previousRangeButton.setAlpha(0.4f);
                        nextRangeButton.setClickable(false);
                        nextRangeButton.setFocusable(false);
                        nextRangeButton.setAlpha(0.4f);
                    }
                } else {
                    // Types 2 to 5 compare against the transaction bounds. A range whose start is
                    // at or before minDate disables previous, and one whose end is at or after
                    // maxDate disables next. A null range start or end throws into the catch,
                    // which also skips the delayed post.
                    if (minDate != null && selectedRange != null && minDate.getTime() < selectedRange.getStart().getTime()) {
                        previousRangeButton.setClickable(true);
                        previousRangeButton.setFocusable(true);
                        previousRangeButton.setAlpha(1.0f);
                    } else {
                        previousRangeButton.setClickable(false);
                        previousRangeButton.setFocusable(false);
                        previousRangeButton.setAlpha(0.4f);
                    }

                    if (selectedRange != null && maxDate != null && (maxDate.getTime() > selectedRange.getEnd().getTime())) {


                        nextRangeButton.setClickable(true);
                        nextRangeButton.setFocusable(true);
                        nextRangeButton.setAlpha(1.0f);
                    } else {
                        nextRangeButton.setClickable(false);
                        nextRangeButton.setFocusable(false);
                        nextRangeButton.setAlpha(0.4f);
                    }
                }

            }

            // Every call schedules refreshAfterFyDeleted 1.5 seconds later. That check does
            // nothing unless the is_fy_deleted flag is set.
            handler.postDelayed(() -> {
                refreshAfterFyDeleted();
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread started by onResume. It replaces minDate and maxDate with the earliest
     * and latest transaction dates.
     */
    private void refreshDateBounds() {
        try {
            maxDate = database.ledgerDao().getMaxDateOfTransaction();
            minDate = database.ledgerDao().getMinDateOfTransaction();
            // If bookkeeping started before the earliest transaction, minDate is widened to the
            // bookkeeping start, so the previous arrow can reach periods with no transactions yet.
            if (mDeviceSettingEntity != null && mDeviceSettingEntity.getBookKeepingStartInDate() != null && minDate != null && minDate.getTime() > mDeviceSettingEntity.getBookKeepingStartInDate().getTime()) {
                minDate = mDeviceSettingEntity.getBookKeepingStartInDate();
            }
            // Posted to the main thread, because updateNavButtons changes views.
            handler.post(this::updateNavButtons);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Switches back to the current financial year once a financial year has been deleted.
    private void refreshAfterFyDeleted() {
        try {
            boolean deleted = PreferenceUtils.readFromPreferences(context, "is_fy_deleted", false);
            if (deleted) {
                // The flag is cleared before acting, so the check that every updateNavButtons
                // schedules does not repeat this work.
                PreferenceUtils.saveToPreferences(context, "is_fy_deleted", false);
                if (selectedFilterType == 1 && financialYears != null) {
                    for (int i = 0; i < financialYears.size(); i++) {
                        // Jumps to the year flagged current, sets filterLabel and informs the
                        // listener. An exception from any step, including a missing listener, is
                        // swallowed.
                        if (financialYears.get(i).isCurrent()) {
                            selectedRange = new DateRange();
                            selectedRange.setStart(financialYears.get(i).getStartDate());
                            selectedRange.setEnd(financialYears.get(i).getEndDate());

                            filterLabel.setText(financialYears.get(i).getFinancialYearLabel());
                            filterChangeListener.onFilterChanged(selectedRange, selectedLabel);
                            // Calling onResume reloads savedFilter from preferences, reselects the
                            // spinner and starts another bounds refresh.
                            onResume();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears both date boxes, then shows the dialog seeded with selectedRange. The dialog answers
     * through onDateRangeSet or onDateRangeCleared. Any exception, such as a null selectedRange,
     * is ignored.
     */
    private void openDateRangePicker() {
        try {
            DateRangeDialog dateRangeDialog = new DateRangeDialog();
            startDateText.setText("");
            endDateText.setText("");
            dateRangeDialog.configure(mDeviceSettingEntity, selectedRange.getStart(), selectedRange.getEnd(), this);
            dateRangeDialog.show(getChildFragmentManager(), "DateRangeDialog");
        } catch (Exception ignored) {

        }
    }

    /**
     * Does the restore that onCreateView skipped when the device setting was missing, but formats
     * the dates with the device setting derived from this app setting. It runs again on each
     * emission.
     */
    private void onAppSettingLoaded(AppSettingEntity appSetting) {
        if (Utils.isObjNotNull(appSetting)) {
            DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(appSetting);
            dateRangeChanged = true;
            filterSpinner.setSelection(indexOfFilterType(savedFilter.getFilterType()));
            if (selectedRange.getStart() != null || selectedRange.getEnd() != null) {
                startDateText.setText(Utils.getDateText(deviceSetting, selectedRange.getStart()));
                endDateText.setText(Utils.getDateText(deviceSetting, selectedRange.getEnd()));
            }
        }

    }

    /**
     * Applies a filter type: it builds the range, updates the labels and notifies the listener.
     * The parameter becomes selectedFilterType.
     */
    private void applyFilterType(int toIntExact) {
        selectedFilterType = toIntExact;
        if (toIntExact == 10) {
            // dateRangeChanged is false only when the user picked Custom in the spinner, so the
            // picker opens. After a programmatic restore the saved custom range is reloaded from
            // preferences instead.
            if (!dateRangeChanged) {
                openDateRangePicker();
            } else {
                loadSavedFilter();
                selectedLabel = Utils.getDateText(mDeviceSettingEntity, selectedRange.getStart()) + " - " + Utils.getDateText(mDeviceSettingEntity, selectedRange.getEnd());
                startDateText.setText(Utils.getDateText(mDeviceSettingEntity, selectedRange.getStart()));
                endDateText.setText(Utils.getDateText(mDeviceSettingEntity, selectedRange.getEnd()));
                notifyFilterListener();
            }
        } else {

            // Types other than 10 are computed fresh from the current date and persisted, so a
            // later restore brings back this period and not an arrow-stepped one.
            GlobalFilterModel model = buildFilterModel(toIntExact);
            DateRange dateRange = new DateRange();
            dateRange.setStart(model.getStartDate());
            dateRange.setEnd(model.getEndDate());
            selectedLabel = model.getFilterLabel();
            filterLabel.setText(model.getFilterLabel());
            selectedRange = dateRange;
            GlobalFilterSettingsModel filterSettingsModel = toSettingsModel(model);
            FilterSharedPreference.setGlobalFilterFilter(context, filterSettingsModel);
            notifyFilterListener();
        }

        // Reset after every apply, so the next user selection of Custom opens the picker.
        dateRangeChanged = false;
    }

    @Override
    public void onDateRangeSet(Date startDate, Date endDate) {

        GlobalFilterModel model = new GlobalFilterModel();
        model.setFilterLabel(getString(R.string.custom));
        model.setFilterType(10);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        DateRange dateRange = new DateRange();
        dateRange.setStart(startDate);
        dateRange.setEnd(endDate);
        filterLabel.setText(model.getFilterLabel());
        startDateText.setText(Utils.getDateText(mDeviceSettingEntity, dateRange.getStart()));
        endDateText.setText(Utils.getDateText(mDeviceSettingEntity, dateRange.getEnd()));
        selectedRange = dateRange;
        savedFilter = toSettingsModel(model);
        FilterSharedPreference.setGlobalFilterFilter(context, savedFilter);
        selectedLabel = Utils.getDateText(mDeviceSettingEntity, selectedRange.getStart()) + " - " + Utils.getDateText(mDeviceSettingEntity, selectedRange.getEnd());
        notifyFilterListener();
    }

    /**
     * A financial year that starts and ends in the same calendar year is labelled "FY" plus the
     * four-digit year. Otherwise it gets both two-digit years, so a year running from 2024 into
     * 2025 becomes "FY 24-25".
     */
    private String buildFyLabel(Date startTime, Date endTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startTime);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);
        String yearLabel;


        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            yearLabel = "FY ".concat(DateUtil.convertDateToStringForDisplay("yyyy", startCal.getTime()));
        } else {
            String startCutYear = DateUtil.convertDateToStringForDisplay("yy", startCal.getTime());
            String endCutYear = DateUtil.convertDateToStringForDisplay("yy", endCal.getTime());
            yearLabel = "FY ".concat(startCutYear + "-" + endCutYear);
        }
        return yearLabel;
    }

    /**
     * Replaces both savedFilter and selectedRange with the persisted filter, converting the stored
     * millis back to Dates through DateUtil.geDateMilliSec.
     */
    private void loadSavedFilter() {
        savedFilter = FilterSharedPreference.getGlobalFilter(context);
        selectedRange = new DateRange();
        selectedRange.setStart(DateUtil.geDateMilliSec(savedFilter.getStartDate()));
        selectedRange.setEnd(DateUtil.geDateMilliSec(savedFilter.getEndDate()));
    }

    /**
     * The arrows are updated first, so they match the new range before the listener reacts. The
     * callback is skipped while no listener is set.
     */
    private void notifyFilterListener() {
        updateNavButtons();
        if (Utils.isObjNotNull(filterChangeListener))
            filterChangeListener.onFilterChanged(selectedRange, selectedLabel);
    }

    /**
     * Implemented by the host to receive every applied range and label. Types 0 to 5 send the
     * computed label, and the custom type sends the formatted date span.
     */
    public interface FilterChangeListener {
        void onFilterChanged(DateRange dateRange, String filterLabel);
    }


    public TextView getAllTimeLabel() {
        return allTimeLabel;
    }

    public TextView getFilterLabel() {
        return filterLabel;
    }

    /**
     * Only one listener is held. Setting a new one replaces the previous one.
     */
    public void setFilterChangeListener(FilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    @Override
    public void onDateRangeCleared() {
        filterSpinner.setSelection(indexOfFilterType(savedFilter.getFilterType()));
    }

}
