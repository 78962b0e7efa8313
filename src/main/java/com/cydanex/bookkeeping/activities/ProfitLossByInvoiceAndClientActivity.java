/*
 * Shows profit and loss row by row for either invoices or clients, chosen by the "ProfitAndLossBy"
 * intent extra. The global filter sends a date range to ProfitAndLossViewModel2. Its LiveData
 * result flows through onReportDataChanged into the adapter, the COGS column flag and the
 * inventory hint. The last row of each result is treated as the summary. When ExportDataFragment
 * asks for data through getSavedState, buildExportBundle sends the other rows as table data and
 * the summary row separately, along with labels, the period and the COGS flag.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.ProfitAndLossViewModel2;

import app.adapters.ProfitAndLossAdapter3;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfitLossByInvoiceAndClientActivity extends EdgeToEdgeActivity implements GlobalFilterFragment.FilterChangeListener, BundleProvider {

    private static final String TAG = ProfitLossByInvoiceAndClientActivity.class.getSimpleName();

    /**
     * Holds the latest rows, with account names already translated. The last element is the
     * summary row. This list stays an ArrayList because buildExportBundle clones it through that
     * type.
     */
    private final List<ProfitAndLossEntity> reportRows = new ArrayList<>();

    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout summaryContainer;
    TextView saleText;
    TextView purchaseText;
    TextView titleText;
    LinearLayout inventoryContainer;
    TextView inventoryHint;

    private ProfitAndLossViewModel2 reportViewModel;
    private SkeletonScreen loadingDialog;
    private ProfitAndLossAdapter3 reportAdapter;
    private DeviceSettingEntity deviceSetting;
    private ProfitAndLossEntity summaryEntity;

    private String saleLabel;
    private String purchaseLabel;
    private String netProfitLabel;
    /**
     * Mirrors the flag last given to the adapter, so the export shows or hides the COGS column the
     * same way the screen does.
     */
    private boolean showCogs = true;
    /* Supports: global date-range filter label for export metadata */
    private String dateLabel;

    private Bundle exportBundle;

    /* TRUE = Invoice view, FALSE = Client view */
    private boolean byInvoice = true;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        summaryContainer = findViewById(R.id.bottom_summary);
        saleText = findViewById(R.id.tvSalePlus);
        purchaseText = findViewById(R.id.tvPurchasePlus);
        titleText = findViewById(R.id.tvTitleSelected);
        inventoryContainer = findViewById(R.id.inventory_container);
        inventoryHint = findViewById(R.id.tvInventoryHint);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Renames each entity in place through Utils.getAccountName, so the adapter and the export see
     * the display names. With at least one row, the last row sets COGS visibility and the adapter
     * receives the rows with the closing balance. An empty result hides the list and only calls
     * notifyDataSetChanged, without new data. The skeleton placeholder is hidden in both cases.
     */
    private void onReportDataChanged(List<ProfitAndLossEntity> entities) {
        try {
            reportRows.clear();

            for (ProfitAndLossEntity entity : entities) {
                entity.setName(Utils.getAccountName(this, entity.getName()));
            }

            reportRows.addAll(entities);

            if (reportRows.size() > 0) {
                updateCogsVisibility(reportRows.get(reportRows.size() - 1));
                if (Utils.isObjNotNull(reportAdapter)) {
                    reportAdapter.setData(entities, reportViewModel.getClosingBalance());
                }
            }

            if (reportRows.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                reportAdapter.notifyDataSetChanged();
            }

            if (loadingDialog != null) {
                loadingDialog.hide();
            }

            // With inventory on and rows present, the hint is hidden. The inventory panel appears
            // only when the closing balance is below zero: -50 shows it, while 0 or null hides it.
            // With inventory off or no rows, the hint shows and the panel keeps its visibility.
            if (deviceSetting.isInventoryEnable() && entities.size() > 0) {
                inventoryHint.setVisibility(View.GONE);
                if (Utils.isObjNotNull(reportViewModel.getClosingBalance())) {
                    if (reportViewModel.getClosingBalance() < 0) {
                        inventoryContainer.setVisibility(View.VISIBLE);
                    } else {
                        inventoryContainer.setVisibility(View.GONE);
                    }
                } else {
                    inventoryContainer.setVisibility(View.GONE);
                }
            } else {
                inventoryHint.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeReportData() {
        reportViewModel.getProfitAndLoss().observe(this, this::onReportDataChanged);
    }

    /**
     * Keeps the row as summaryEntity for export, or an empty entity when it is null. If dashboard
     * feature 102 exists and is set to show, COGS is forced on and the amount check is skipped.
     * Otherwise COGS shows only for a positive cogsAmount, so 0 or a negative value hides it.
     */
    private void updateCogsVisibility(ProfitAndLossEntity exportData) {
        if (Utils.isObjNotNull(exportData)) {
            summaryEntity = exportData;
        } else {
            summaryEntity = new ProfitAndLossEntity();
        }

        if (reportViewModel.getDashboardFeatures().get(102) != null) {
            CustomDashboardModel customDashboardModel = reportViewModel.getDashboardFeatures().get(102);
            if (Objects.requireNonNull(customDashboardModel).isShow()) {
                reportAdapter.setShowCogs(true);
                showCogs = true;
                return;
            }
        }

        if (summaryEntity.cogsAmount > 0) {
            reportAdapter.setShowCogs(true);
            showCogs = true;
        } else {
            reportAdapter.setShowCogs(false);
            showCogs = false;
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);

        /* Supports: dynamic toolbar title showing whether this is Invoice or Client view */
        String toolbarTitle = byInvoice
                ? getString(R.string.words_invoice_wise_profit_and_loss)
                : getString(R.string.words_customer_wise_profit_and_loss);
        toolbar.setTitle(toolbarTitle);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Bundle getSavedState() {
        // Called by the export fragment. Returns null when there are no rows.
        return buildExportBundle();
    }

    /* Supports: global filter label passed through to export bundle */
    @Override
    public void onFilterChanged(DateRange dateRange, String filterLabel) {
        this.dateLabel = filterLabel;
        reportViewModel.loadProfitAndLoss(dateRange, byInvoice);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public Bundle buildExportBundle() {
        if (reportRows == null || reportRows.isEmpty()) {
            exportBundle = null;
            return exportBundle;
        }

        // Works on a shallow copy, so dropping the summary row does not touch the on-screen list.
        // For example, 5 rows give 4 exported table rows, and the fifth goes out as
        // "extraTableData".
        ArrayList<ProfitAndLossEntity> exportList = (ArrayList<ProfitAndLossEntity>) ((ArrayList<ProfitAndLossEntity>) reportRows).clone();
        exportList.remove(exportList.size() - 1);

        // Falls back to the whole-year label until a filter label has arrived.
        String dateRange = getString(R.string.all_the_months_in_year);

        String titleSelected = byInvoice
                ? getString(R.string.word_invoice)
                : getString(R.string.words_client);

        /* Supports: global date-range filter label shown in exported report */
        if (!TextUtils.isEmpty(dateLabel)) {
            dateRange = getString(R.string.str_period) + " " + dateLabel;
        }

        // Reuses one Bundle across calls, so each call overwrites the same keys.
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        exportBundle.putInt("uniqueReportId", 120);
        exportBundle.putString("fileName", getString(R.string.words_invoice_profit_and_loss, toolbar.getTitle().toString().replace("/", "")));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        exportBundle.putString("reportSubTitle", dateRange);
        exportBundle.putSerializable("exportData", exportList);
        exportBundle.putSerializable("extraTableData", summaryEntity);

        // Newlines from the on-screen labels become spaces, so "X\n(+) (S)" is exported as "X (+)
        // (S)".
        exportBundle.putString("saleLabel", saleLabel.replace("\n", " "));
        exportBundle.putString("purchaseLabel", purchaseLabel.replace("\n", " "));
        exportBundle.putString("netProfit", netProfitLabel.replace("\n", " "));
        exportBundle.putString("titleSelected", titleSelected);

        exportBundle.putBoolean("isShowCOGS", showCogs);
        return exportBundle;
    }

    /* Wires the export and global filter fragments to this activity */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_and_loss2);

        generateIds();
        Utils.logInCrashlatics(TAG);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        /* Supports: read ProfitAndLossBy intent extra to decide Invoice vs Client view */
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("ProfitAndLossBy")) {
            // Any value other than "Invoice" (compared ignoring case) switches to client view.
            // Without the extra, invoice view stays the default, and setUpToolbar must run after
            // this to pick the matching title.
            byInvoice = Objects.requireNonNull(intent.getStringExtra("ProfitAndLossBy")).equalsIgnoreCase("Invoice");
        }

        setUpToolbar();

        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        reportViewModel = new ViewModelProvider(this).get(ProfitAndLossViewModel2.class);

        // finish() does not stop onCreate. The remaining setup still runs, so the labels below
        // keep their branches for a null setting.
        if (deviceSetting == null) {
            finish();
        }

        String titleSelected = byInvoice
                ? getString(R.string.word_invoice)
                : getString(R.string.words_client);
        titleText.setText(titleSelected);

        saleLabel = Utils.isObjNotNull(deviceSetting)
                ? getString(R.string.you_sold) + "\n(+) (" + deviceSetting.getCurrencySymbol() + ")"
                : getString(R.string.you_sold);
        netProfitLabel = Utils.isObjNotNull(deviceSetting)
                ? getString(R.string.amount_you_earned_or_if_loss_you_loss) + "\n(=) (" + deviceSetting.getCurrencySymbol() + ")"
                : getString(R.string.amount_you_earned);

        saleText.setText(saleLabel);

        // With inventory on, the deduction label is "purchase" on one line. Otherwise it is
        // "direct cost" with the sign and currency on a second line.
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            purchaseLabel = Utils.isObjNotNull(deviceSetting)
                    ? getString(R.string.purchase) + " (-) (" + deviceSetting.getCurrencySymbol() + ")"
                    : getString(R.string.purchase);
        } else {
            purchaseLabel = Utils.isObjNotNull(deviceSetting)
                    ? getString(R.string.direct_cost) + "\n(-)  (" + deviceSetting.getCurrencySymbol() + ")"
                    : getString(R.string.direct_cost);
        }

        purchaseText.setText(purchaseLabel);

        reportAdapter = new ProfitAndLossAdapter3(this, deviceSetting);
        recyclerView.setAdapter(reportAdapter);

        // Shows ten shimmering placeholder rows over the list right away. onReportDataChanged
        // hides them once data arrives.
        loadingDialog = Skeleton.bind(recyclerView)
                .adapter(reportAdapter)
                .color(R.color.things_color_shimmer)
                .duration(1500)
                .count(10)
                .load(R.layout.shimmer_report_layout)
                .show();

        // The observer is attached last because onReportDataChanged uses reportAdapter and the
        // views set up above.
        observeReportData();
    }
}
