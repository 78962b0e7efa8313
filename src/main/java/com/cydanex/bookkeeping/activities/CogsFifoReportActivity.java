/*
 * Shows one product's inventory report rows in a list, loaded through CogsFifoReportViewModel for
 * a date range. onCreate binds views, sets up the toolbar and the adapter with a shimmer
 * placeholder, and subscribes to the detail list before it reads the intent, so the observer is in
 * place before any fetch starts. Fetches start from two places: each emission of the reconcile
 * list, and each filter choice from an attached GlobalFilterFragment. Both read
 * selectedFilterDateRange at call time, and the results land in the list the adapter renders.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.CogsFifoReportAdapter;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewModels.CogsFifoReportViewModel;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.Skeleton;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CogsFifoReportActivity extends AppCompatActivity implements GlobalFilterFragment.FilterSelectedListener{

    private static final String TAG = CogsFifoReportActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inventoryDetailRv)
    RecyclerView inventoryDetailRv;
    private InventoryReport inventoryReport;
    /**
     * The same list instance is handed to the adapter. It is refilled in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<InventoryReport> inventoryListOfProduct = new ArrayList<>();
    private CogsFifoReportViewModel activityViewModel;
    private CogsFifoReportAdapter cogsFifoReportAdapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Starts as a fresh DateRange. Intent extras overwrite its ends, a filter choice replaces it,
     * and each fetch reads it when it runs.
     */
    private DateRange selectedFilterDateRange=new DateRange();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cogs_fifo_report);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        activityViewModel = new ViewModelProvider(this).get(CogsFifoReportViewModel.class);
        setUpToolbar();
        inventoryDetailRv.setVisibility(View.VISIBLE);
        setInventoryDetailsAdapter();
        // Must run before getIntentData so the detail observer exists before the first fetch can
        // deliver results.
        initAllWork();
        getIntentData();
    }

    private void getIntentData() {
        // With no "data" extra, or one that yields null, no fetch is started and the placeholder
        // rows stay visible.
        if (getIntent().hasExtra("data")) {
            inventoryReport = (InventoryReport) getIntent().getSerializableExtra("data");
            if (Utils.isObjNotNull(inventoryReport)) {
                activityViewModel.setInventoryReport(inventoryReport);
                toolbar.setTitle(inventoryReport.getProductName());
                // Each date is optional. A missing or null extra leaves that end of the range as
                // the new DateRange had it.
                if ((getIntent().hasExtra("fromDate"))&&(getIntent().getSerializableExtra("fromDate")!=null)){
                    selectedFilterDateRange.setStart((Date) getIntent().getSerializableExtra("fromDate"));
                }
                if ((getIntent().hasExtra("toDate"))&&(getIntent().getSerializableExtra("toDate")!=null)){
                    selectedFilterDateRange.setEnd((Date) getIntent().getSerializableExtra("toDate"));

                }
                // Each emission of the reconcile list, including the first, starts a fetch with
                // the range as it stands then. The emitted list itself is not used here.
                activityViewModel.getInventoryEnabledListWithReconcile().observe(this,reconcileInventoryReports -> {
                    getProductInventoryData();
                });

            }
        }

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // On the onCreate path the report has not been read yet, so the title is set in
        // getIntentData.
        if (Utils.isObjNotNull(inventoryReport)) {
            toolbar.setTitle(inventoryReport.getProductName());
        }
        // Tints the up arrow black; the icon is there because home-as-up was enabled above.
        Drawable drawable = toolbar.getNavigationIcon();
        drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    private void setInventoryDetailsAdapter() {
        cogsFifoReportAdapter = new CogsFifoReportAdapter(this, inventoryListOfProduct);
        inventoryDetailRv.setAdapter(cogsFifoReportAdapter);
        // Overlays 15 shimmer rows on the list. They stay until the first detail emission hides
        // them.
        skeletonScreen = Skeleton.bind(inventoryDetailRv)
                .adapter(cogsFifoReportAdapter)
                .shimmer(true)
                .duration(600)
                .color(R.color.shimmer_color_light)
                .angle(20)
                .count(15)
                .load(R.layout.shimmer_cogs_fifo_report)
                .show();
    }
    private void initAllWork() {
        activityViewModel.getInventoryListDetails().observe(this, reportModels -> {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            // Clearing and then calling addAll keeps the adapter's list reference while replacing
            // every row.
            inventoryListOfProduct.clear();
            inventoryListOfProduct.addAll(reportModels);
            cogsFifoReportAdapter.notifyDataSetChanged();
        });
    }

    private void getProductInventoryData() {
        activityViewModel.getProductInventoryDetails(selectedFilterDateRange.getStart(),selectedFilterDateRange.getEnd());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment){
            ((GlobalFilterFragment) fragment).setOnFilterSelectedListener(this);
        }
    }

    @Override
    public void onFilterSelected(DateRange dateRange, String selectedFilterValue) {
        selectedFilterDateRange=dateRange;
        // Fetches only once the reconcile list holds a value. Before that, the reconcile observer
        // will fetch using the range stored on the line above.
        if ((activityViewModel.getInventoryEnabledListWithReconcile()!=null)&&(activityViewModel.getInventoryEnabledListWithReconcile().getValue()!=null)){
            getProductInventoryData();
        }
    }
}
