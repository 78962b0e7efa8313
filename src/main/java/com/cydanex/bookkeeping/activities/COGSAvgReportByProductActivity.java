/*
 * Shows per-product average cost figures in a list, loaded through ProductAverageViewModel for a
 * date range, with a skeleton placeholder over the list while loading. The "sortType" intent extra
 * picks the mode. Mode 0 narrows the report to one product passed as "data" and hides the year
 * bar. Mode 1 reads financial years on a background thread, starts on the year flagged current (or
 * the device-setting year), and lets the previous/next buttons step through that list by
 * yearIndex. Each change of dateRange calls loadProducts, and the LiveData observer attached in
 * init refills the shared products list. A menu action schedules an inventory recalculation job
 * and reloads the list two seconds after that job finishes.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.ProductAverageViewModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductAverageAdapter;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import query.FinancialYearQuery;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.models.GlobalFilterModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.CustomProgressBar;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import androidx.work.Data;

public class COGSAvgReportByProductActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = InventoryListActivity.class.getSimpleName();
    RecyclerView productList;
    Toolbar toolbar;
    LinearLayout yearLayout;
    ImageView previousYearButton,nextYearButton;
    TextView filterLabelView;
    CustomProgressBar progressBar;
    LinearLayout contentLayout;
    /**
     * Final list handed to the adapter; onProductsLoaded clears and refills this same instance and
     * then notifies the adapter.
     */
    private final List<ProductAverageEntity> products = new ArrayList<>();
    private ProductAverageViewModel viewModel;
    private ProductAverageAdapter adapter;
    private SkeletonScreen loadingDialog;
    /**
     * Starts as a default DateRange; in mode 1 it is replaced once the years load and again on
     * each year step.
     */
    private DateRange dateRange = new DateRange();
    private final List<FinancialYearEntity> financialYears = new ArrayList<>();
    /**
     * Position in financialYears of the year on screen; set by onFinancialYearsLoaded and moved
     * only by the previous/next step methods.
     */
    private int yearIndex = 0;

    /**
     * Needs productList from generateIds. Skeleton is bound over the real adapter and shown at
     * once, so 20 shimmering placeholder rows cover the list until onProductsLoaded hides them.
     */
    private void setUpAdapter() {
        adapter = new ProductAverageAdapter(this, products);
        productList.setAdapter(adapter);
        loadingDialog = Skeleton.bind(productList)
                .adapter(adapter)
                .shimmer(true)
                .duration(600)
                .count(20)
                .color(R.color.colorTransparent)
                .load(R.layout.item_loading_placeholder)
                .show();

    }

    private void generateIds() {
        productList = findViewById(R.id.recycler_view);
        toolbar = findViewById(R.id.toolbar);
        yearLayout = findViewById(R.id.year_layout);
        previousYearButton = findViewById(R.id.previous_year_button);
        nextYearButton = findViewById(R.id.next_year_button);
        filterLabelView = findViewById(R.id.filter_date);
        progressBar = findViewById(R.id.progress_bar);
        contentLayout = findViewById(R.id.content_layout);
    }

    /**
     * loadProducts runs before the observer is attached; loadingDialog already exists here because
     * onCreate calls setUpAdapter first. Each later change of the averages goes to
     * onProductsLoaded.
     */
    private void init() {
        loadProducts();
        viewModel.getAverages().observe(this, this::onProductsLoaded);
    }

    private void setClickListeners() {
        previousYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        filterLabelView.setOnClickListener(this);
    }

    /**
     * Scans every year without breaking, so if more than one is flagged current the last one wins.
     * With none flagged, it uses the device-setting dates and builds a label for them. An
     * exception is printed and the partly filled model is still returned.
     */
    private GlobalFilterModel buildFilterFromDevice(DeviceSettingEntity deviceSettingEntity) {
        GlobalFilterModel globalFilterModel = new GlobalFilterModel();
        try {
            FinancialYearEntity currentFY = null;
            for (FinancialYearEntity entity : financialYears) {
                if (entity.isCurrent()) {
                    currentFY = entity;
                }
            }
            if (currentFY == null) {
                globalFilterModel.setStartDate(deviceSettingEntity.getFyYearStartInDate());
                globalFilterModel.setEndDate(deviceSettingEntity.getFyYearEndInDate());
                String label = formatFinancialYearLabel(deviceSettingEntity.getFyYearStartInDate(), deviceSettingEntity.getFyYearEndInDate());
                globalFilterModel.setFilterLabel(label);
            } else {
                globalFilterModel.setStartDate(currentFY.getStartDate());
                globalFilterModel.setEndDate(currentFY.getEndDate());
                globalFilterModel.setFilterLabel(currentFY.getFinancialYearLabel());
            }
            globalFilterModel.setFilterType(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return globalFilterModel;
    }

    /**
     * Only calendar years are compared. For example, 1 Apr 2023 to 31 Mar 2024 gives "FY 23-24",
     * while 1 Jan 2023 to 31 Dec 2023 gives "FY 2023".
     */
    private String formatFinancialYearLabel(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        final String label;
        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            label = "FY " + DateUtil.convertDateToStringForDisplay("yyyy", start.getTime());
        } else {
            String startLabel = DateUtil.convertDateToStringForDisplay("yy", start.getTime());
            String endLabel = DateUtil.convertDateToStringForDisplay("yy", end.getTime());
            label = "FY " + startLabel + "-" + endLabel;
        }
        return label;
    }

    private void loadProducts() {
        // The null check covers calls made before setUpAdapter has built the skeleton.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        viewModel.loadAverages(dateRange);
    }

    /**
     * requireNonNull throws if the theme supplies no action bar or no navigation icon. The icon
     * only exists after setDisplayHomeAsUpEnabled, so that call must come before the tint.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setTitle(getResources().getString(R.string.report));

        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon);
        navigationIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Steps forward one year and returns its label and dates with filter type 0; the passed range
     * is not read. With an empty financialYears list, the index lookup throws, the exception is
     * printed, and an unfilled model is returned.
     */
    private GlobalFilterModel nextFinancialYear(DateRange dateRange) {
        GlobalFilterModel globalFilterModel = new GlobalFilterModel();
        try {
            DateRange dateRangeUpdate = new DateRange();
            String filterLabel;
            // Already on the last year: re-select it and grey out the next button (alpha 0.4, not
            // clickable).
            if (yearIndex >= financialYears.size() - 1) {
                filterLabel = financialYears.get(financialYears.size() - 1).getFinancialYearLabel();
                dateRangeUpdate.setStart(financialYears.get(financialYears.size() - 1).getStartDate());
                dateRangeUpdate.setEnd(financialYears.get(financialYears.size() - 1).getEndDate());
                nextYearButton.setClickable(false);
                nextYearButton.setFocusable(false);
                nextYearButton.setAlpha(0.4f);
            } else {
                // Pre-increment moves yearIndex first, so the label and dates below come from the
                // newly selected year.
                filterLabel = financialYears.get(++yearIndex).getFinancialYearLabel();
                dateRangeUpdate.setStart(financialYears.get(yearIndex).getStartDate());
                dateRangeUpdate.setEnd(financialYears.get(yearIndex).getEndDate());
                nextYearButton.setClickable(true);
                nextYearButton.setFocusable(true);
                nextYearButton.setAlpha(1f);
            }
            // The previous button's state follows the index after the step: it is greyed out only
            // while on the first year.
            if (yearIndex <= 0) {
                previousYearButton.setClickable(false);
                previousYearButton.setFocusable(false);
                previousYearButton.setAlpha(0.4f);
            } else {
                previousYearButton.setClickable(true);
                previousYearButton.setFocusable(true);
                previousYearButton.setAlpha(1f);
            }
            globalFilterModel.setEndDate(dateRangeUpdate.getEnd());
            globalFilterModel.setStartDate(dateRangeUpdate.getStart());
            globalFilterModel.setFilterLabel(filterLabel);
            globalFilterModel.setFilterType(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return globalFilterModel;
    }

    /**
     * Mirror of nextFinancialYear, one year back, but it tags the model with filter type 1;
     * onClick reads only the dates and the label.
     */
    private GlobalFilterModel previousFinancialYear() {
        GlobalFilterModel globalFilterModel = new GlobalFilterModel();
        try {
            DateRange dateRangeUpdate = new DateRange();
            String filterLabel;
            if (yearIndex <= 0) {
                filterLabel = financialYears.get(0).getFinancialYearLabel();
                dateRangeUpdate.setStart(financialYears.get(0).getStartDate());
                dateRangeUpdate.setEnd(financialYears.get(0).getEndDate());
                previousYearButton.setClickable(false);
                previousYearButton.setFocusable(false);
                previousYearButton.setAlpha(0.4f);
            } else {
                // Pre-decrement moves yearIndex before the reads, so all three values come from
                // the same earlier year.
                filterLabel = financialYears.get(--yearIndex).getFinancialYearLabel();
                dateRangeUpdate.setStart(financialYears.get(yearIndex).getStartDate());
                dateRangeUpdate.setEnd(financialYears.get(yearIndex).getEndDate());
                previousYearButton.setClickable(true);
                previousYearButton.setFocusable(true);
                previousYearButton.setAlpha(1f);
            }
            // The next button is enabled unless the new index is the last position.
            if (yearIndex >= financialYears.size() - 1) {
                nextYearButton.setClickable(false);
                nextYearButton.setFocusable(false);
                nextYearButton.setAlpha(0.4f);
            } else {
                nextYearButton.setClickable(true);
                nextYearButton.setFocusable(true);
                nextYearButton.setAlpha(1f);
            }
            globalFilterModel.setFilterType(1);
            globalFilterModel.setFilterLabel(filterLabel);
            globalFilterModel.setStartDate(dateRangeUpdate.getStart());
            globalFilterModel.setEndDate(dateRangeUpdate.getEnd());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return globalFilterModel;
    }

    /**
     * Hides the skeleton on every delivery. A null list leaves the display empty because products
     * is cleared first.
     */
    private void onProductsLoaded(List<ProductAverageEntity> list) {
        products.clear();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (list != null) {
            products.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the UI thread after the background database read in onCreate. addAll appends, so it
     * assumes a single call per activity instance.
     */
    private void onFinancialYearsLoaded(DeviceSettingEntity deviceSetting, List<FinancialYearEntity> entities) {
        financialYears.addAll(entities);
        GlobalFilterModel model = buildFilterFromDevice(deviceSetting);
        dateRange = new DateRange(model.getStartDate(), model.getEndDate());
        filterLabelView.setText(model.getFilterLabel());
        // Remember which financial year matches the selected range
        for (int i = 0; i < financialYears.size(); i++) {
            // Matches by exact millisecond start time, and the last matching entry wins. If no
            // year matches, as can happen with the device-setting fallback, yearIndex stays 0.
            if (dateRange.getStart().getTime() == financialYears.get(i).getStartDate().getTime()) {
                yearIndex = i;
            }
        }
        // This is the second load in mode 1; the first one, from init, used the default dateRange.
        loadProducts();
    }

    /**
     * The no-argument Handler binds to the calling thread's looper. That is the main looper here
     * because onWorkProgress posts this through runOnUiThread. The reload waits 2000 ms.
     */
    private void reloadProductsDelayed() {
        new Handler().postDelayed(this::loadProducts, 2000);
    }

    /**
     * Reads the "PROGRESS" and "TOTAL_COUNT" progress keys, each defaulting to 0. isFinished is
     * true for succeeded, failed and cancelled alike, so any end state hides the bar and triggers
     * the delayed reload.
     */
    private void onWorkProgress(WorkInfo workRequestInfo) {
        if (workRequestInfo != null) {
            Data data = workRequestInfo.getProgress();
            int progress = data.getInt("PROGRESS", 0);
            int total = data.getInt("TOTAL_COUNT", 0);
            progressBar.setMax(total);
            progressBar.setProgress(progress);
            if (workRequestInfo.getState().isFinished()) {
                progressBar.setVisibility(View.GONE);
                runOnUiThread(this::reloadProductsDelayed);
            }
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Clicks on the filter label match neither id and do nothing. Each year step rebuilds
     * dateRange from the returned model, updates the label, and reloads.
     */
    @Override
    public void onClick(View v) {
        GlobalFilterModel globalFilterModel;
        if (v.getId() == R.id.previous_year_button) {
            globalFilterModel = previousFinancialYear();
            dateRange = new DateRange(globalFilterModel.getStartDate(), globalFilterModel.getEndDate());
            filterLabelView.setText(globalFilterModel.getFilterLabel());
            loadProducts();
        } else if (v.getId() == R.id.next_year_button) {
            globalFilterModel = nextFinancialYear(dateRange);
            dateRange = new DateRange(globalFilterModel.getStartDate(), globalFilterModel.getEndDate());
            filterLabelView.setText(globalFilterModel.getFilterLabel());
            loadProducts();
        }
    }

    /**
     * Views must be found before listeners and the toolbar are set. The mode goes to the view
     * model before any product, and setUpAdapter must precede init. Both steps run in every mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cogs_by_product);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(ProductAverageViewModel.class);
        int mode = getIntent().getIntExtra("sortType", 0);
        viewModel.setMode(mode);
        // Mode 0: filter by the product passed in the intent and hide the year navigation.
        if (mode == 0) {
            if (getIntent().hasExtra("data")) {
                InventoryAllProduct product = (InventoryAllProduct) getIntent().getSerializableExtra("data");
                if (Utils.isObjNotNull(product)) {
                    viewModel.setProduct(product);
                    if (product != null) {
                        toolbar.setTitle(product.productName);
                    }
                }
            }
            yearLayout.setVisibility(View.GONE);
        } else if (mode == 1) {
            yearLayout.setVisibility(View.VISIBLE);
            DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
            if (deviceSetting != null) {
                // The organisation id defaults to 0L when the preference is absent. The years
                // are read on a worker thread, and onFinancialYearsLoaded sets the
                // range.
                FinancialYearQuery fyArgs = FYUtils.getFinancialYearQuery(PreferenceUtils.readFromPreferences(this, "organisation_id", 0L), deviceSetting);
                // The database read happens off the main thread; the result is handed back through
                // runOnUiThread because onFinancialYearsLoaded touches views.
                new Thread(() -> {
                    List<FinancialYearEntity> entities = AccountingAppDatabase.getInstance(this)
                            .financialYearDao()
                            .getFinancialYears(fyArgs);
                    runOnUiThread(() -> onFinancialYearsLoaded(deviceSetting, entities));
                }).start();
            }
        }
        setUpAdapter();
        init();
    }

    /**
     * Reuses the inventory screen menu. It shows the reload item titled as a recalculation with
     * showAsAction 4 (MenuItem.SHOW_AS_ACTION_WITH_TEXT) and hides the filter item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_inventory_screen, menu);
        MenuItem item = menu.findItem(R.id.reload);
        item.setVisible(true);
        item.setShowAsAction(4);
        item.setTitle(getString(R.string.recalculate_inventory));
        MenuItem filterMenuItem = menu.findItem(R.id.filter);
        filterMenuItem.setVisible(false);
        return true;
    }

    /**
     * The shared preference flag stops a second recalculation from being scheduled while one is in
     * progress. Otherwise it shows the progress bar, resets the inventory update status, schedules
     * the job, and observes its WorkInfo by id for progress and completion.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reload) {
            if (PreferenceUtils.readFromPreferences(this,"is_inventory_recalculation_in_progress",false)) {
                Utils.showToastMsg(this, getString(R.string.inventory_recalculation_in_progress));
            } else {
                progressBar.setVisibility(View.VISIBLE);
                SyncPreference.setInventoryUpdateStatus(this,false);
                OneTimeWorkRequest workRequestWrapper = InventoryCalculationWorkManager.scheduleRecalculation(getApplicationContext(),0,new ArrayList<>(),true,false);
                // scheduleRecalculation can return null, in which case no progress observer is
                // attached.
                if (workRequestWrapper != null) {
                    WorkManager.getInstance(getApplicationContext())
                            .getWorkInfoByIdLiveData(workRequestWrapper.getId())
                            .observe(this,this::onWorkProgress);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
