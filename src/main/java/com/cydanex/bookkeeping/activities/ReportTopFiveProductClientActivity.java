/*
 * Shows a pie chart and a ranked list of the first five results for a date range, either products
 * or clients as picked by the "from" intent extra, with every later result folded into one "Other"
 * slice and row. A filter fragment calls onFilterChanged, which runs loadReport. That task clears
 * the shared lists, fills allResults from the view model off the UI thread, and then has
 * populateChart split the results into topResults and otherResults, set their colors and
 * percentages, and refresh both lists. The export menu runs ExportReportTask, which writes an .xls
 * file through the view model and then opens a dialog whose choice previews, emails or shares that
 * file. buildExportBundle packs allResults for an export fragment, which gets this activity as its
 * callback in onAttachFragment.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.TopReportViewModel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jxl.write.WritableWorkbook;

import app.adapters.BackupRestoreAdapter;
import app.adapters.TopResultAdapter;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;


/**
 * Fills four callback roles: the adapter's toggle of the "Other" row, the export dialog's action
 * choice, the bundle source for the export fragment, and the receiver of filter changes.
 */
public class ReportTopFiveProductClientActivity extends EdgeToEdgeActivity
		implements TopResultAdapter.OtherToggleListener, BackupRestoreAdapter.OnActionSelectedListener,
		BundleProvider, GlobalFilterFragment.FilterChangeListener {

	Toolbar toolbar;
	RelativeLayout chartContainer;
	PieChart pieChart;
	TextView dateRangeLabel;
	TextView amountLabel;
	RecyclerView recyclerView;
	RecyclerView otherRecyclerView;
	TextView listTitle;
	TextView productHint;
	NestedScrollView scrollView;
	FragmentContainerView filterContainer;
	TextView emptyView;

	/**
	 * Last range from the filter fragment, kept so that toggling include-deleted can reload the
	 * same range.
	 */
	private DateRange dateRange;
	/**
	 * Filter source text, used both in the exported file name and as the "filtered by" subtitle.
	 */
	private String filterText;
	private static final String TAG = ReportTopFiveProductClientActivity.class.getSimpleName();
	private SkeletonScreen loadingOverlay;
	private TopResultAdapter adapter;
	private TopReportViewModel viewModel;
	private DeviceSettingEntity deviceSetting;
	private Bundle exportBundle;
	/**
	 * Color of the sixth pie slice, given to every otherResults row so those rows match the Other
	 * slice; it stays 0 when there are five results or fewer.
	 */
	private int otherColor;

	// model arrays
	private ArrayList<ReportTopResult> allResults = new ArrayList<>();
	/**
	 * allResults holds the raw query output, topResults backs the main adapter (up to five rows
	 * plus an Other summary row), and otherResults holds the results from index 5 onward.
	 */
	private ArrayList<ReportTopResult> topResults = new ArrayList<>();
	private ArrayList<ReportTopResult> otherResults = new ArrayList<>();

	private Dialog dialog;
	/**
	 * Sum of every result's amount, reset in clearResults and built up in populateChart; it is the
	 * denominator for all percentages.
	 */
	private double totalAmount = 0;
	private boolean loaded = true;
	private String reportType = "";
	private boolean hasFilter = false;
	/**
	 * Set on the export task's background thread and read later by onActionSelected when the user
	 * picks preview, email or share.
	 */
	private String reportFilePath = "";
	/**
	 * Passed only to the client query; the product query ignores it.
	 */
	private boolean includeDeleted = false;

	/**
	 * Binds every view field, so it must run before setUpToolbar or any other method that touches
	 * those views.
	 */
	private void generateIds() {
		toolbar = findViewById(R.id.toolbar);
		chartContainer = findViewById(R.id.chartContainer);
		pieChart = findViewById(R.id.pieChart);
		dateRangeLabel = findViewById(R.id.dateRangeLabel);
		amountLabel = findViewById(R.id.amountLabel);
		recyclerView = findViewById(R.id.topResultRecyclerView);
		otherRecyclerView = findViewById(R.id.otherResultRecyclerView);
		listTitle = findViewById(R.id.listTitle);
		productHint = findViewById(R.id.productHint);
		scrollView = findViewById(R.id.scrollView);
		filterContainer = findViewById(R.id.filterContainer);
		emptyView = findViewById(R.id.emptyMsg);
	}

	/**
	 * Reads reportType, so it has to run after onCreate has taken the intent extra; an unknown
	 * type keeps the layout's default title and list heading.
	 */
	private void setUpToolbar() {
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		Objects.requireNonNull(toolbar.getNavigationIcon())
				.setColorFilter(getResources()
						.getColor(R.color.colorPrimaryIcon), PorterDuff.Mode.SRC_ATOP);

		if (reportType.equals("topProduct")) {
			toolbar.setTitle(getString(R.string.top_five_product));
			listTitle.setText(getString(R.string.product_list));
			productHint.setVisibility(View.VISIBLE);
		} else if (reportType.equals("topClient")) {
			toolbar.setTitle(getString(R.string.top_five_client));
			listTitle.setText(getString(R.string.client_list));
			productHint.setVisibility(View.GONE);
		}

		// set the amount string.
		if (Utils.isObjNotNull(deviceSetting)) {
			String placeholder = getString(R.string.amount)
					+ " (" + deviceSetting.getCurrencySymbol() + ")";
			amountLabel.setText(placeholder);
		}
	}

	/**
	 * Empties the three lists before a new query appends to allResults, so repeated loads don't
	 * pile up duplicates; it does not notify the adapters itself.
	 */
	private void clearResults() {
		allResults.clear();
		topResults.clear();
		otherResults.clear();
		dateRangeLabel.setText("");
		totalAmount = 0;
	}

	/**
	 * Splits allResults into chart entries and list rows. Example: amounts 50,40,30,20,10,5,5 give
	 * five entries summing 150, then an Other entry of 10, for a total of 160, so the first row is
	 * 50*100/160 = 31.25 percent.
	 */
	private void populateChart() {
		double otherAmount, otherQuantity;
		List<PieEntry> entries = new ArrayList<>();
		try {
			chartContainer.removeAllViews();
			chartContainer.addView(pieChart);
			if (Utils.isObjNotNull(allResults)) {
				// Only more than five results produce an Other slice; exactly five results give
				// five slices and no Other row.
				if (allResults.size() > 5) {
					for (int i = 0; i < 5; i++) {
						allResults.get(i).getName();
						double amount = allResults.get(i).getAmount();
						totalAmount = totalAmount + amount;
						entries.add(new PieEntry((float) amount, i));
						topResults.add(allResults.get(i));
					}

					otherAmount = 0;
					otherQuantity = 0;

					// Everything past the fifth result is summed into one amount and one quantity
					// for the Other slice, while the items are kept for the expandable list.
					for (int i = 5; i < allResults.size(); i++) {
						otherResults.add(allResults.get(i));
						double amount = allResults.get(i).getAmount();
						otherQuantity = otherQuantity + allResults.get(i).getQuantity();
						otherAmount = otherAmount + amount;
					}
					totalAmount = totalAmount + otherAmount;
					// Appending Other as a sixth entry is what makes entries.size() > 5 below
					// detect that an Other row is needed.
					entries.add(new PieEntry((float) otherAmount, 6));

				} else {
					for (int i = 0; i < allResults.size(); i++) {
						allResults.get(i).getName();
						double amount = allResults.get(i).getAmount();
						totalAmount = totalAmount + amount;
						entries.add(new PieEntry((float) (amount), i));
						topResults.add(allResults.get(i));
					}
					otherAmount = 0;
					otherQuantity = 0;
				}
			} else {
				// This branch leaves entries empty, so the chart below is drawn with an empty data
				// set after the no-data toast.
				Utils.showToastMsg(ReportTopFiveProductClientActivity.this,
						getString(R.string.no_data_available));
				adapter.notifyDataSetChanged();
				chartContainer.removeAllViews();
				chartContainer.addView(pieChart);
				dateRangeLabel.setText("");
				otherAmount = 0;
				otherQuantity = 0;
			}
			PieDataSet dataSet = new PieDataSet(entries, "");
			dataSet.setSliceSpace(0f);
			dataSet.setSelectionShift(5f);
			// Slice colors come from a resource array, and dataSet.getColor(i) reads that same
			// palette by index, so list row i gets slice i's color.
			dataSet.setColors(getResources().getIntArray(R.array.top_five_items_colors));
			PieData data = new PieData(dataSet);
			data.setValueFormatter(new PercentFormatter());
			data.setValueTextSize(10f);
			data.setValueTextColor(Color.WHITE);
			// Values aren't drawn on the slices; each percentage is shown in the list rows
			// instead.
			data.setDrawValues(false);
			pieChart.setData(data);
			pieChart.highlightValues(null);
			pieChart.setDrawSliceText(false);
			pieChart.notifyDataSetChanged();
			pieChart.invalidate();
			// Colors and percentages apply only to the real top rows here; the Other row is added
			// after this loop, so it is not recolored.
			for (int i = 0; i < topResults.size(); i++) {
				int color = dataSet.getColor(i);

				ReportTopResult item = topResults.get(i);
				if (item.getName() == null) {
					item.setName("unnamed");
				}
				double percent;
				// Guards against dividing by zero when every amount is 0, as with an all-zero
				// result set.
				if (totalAmount != 0) {
					percent = (item.getAmount() * 100D) / totalAmount;
				} else {
					percent = 0;
				}
				item.setColor(color);
				item.setPercent(percent);
				// The percentage is formatted with the device's currency format and the percent
				// string appended.
				item.setPercentWithSign(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
						percent, 13) + getString(R.string.percent));
				item.setAmount(item.getAmount());
			}

			// Other takes the sixth palette color; with the example above its percent is
			// 10*100/160 = 6.25.
			if (entries.size() > 5) {
				otherColor = dataSet.getColor(5);
				double percent = (otherAmount * 100D) / totalAmount;
				topResults.add(new ReportTopResult("Other", otherAmount, percent, otherColor, otherQuantity, ""));
			}

			// Every Other item shares the Other color, and each percent is taken against the grand
			// total, so these percents add up to the Other row's percent.
			for (int i = 0; i < otherResults.size(); i++) {
				ReportTopResult item = otherResults.get(i);
				if (item.getName() == null) {
					item.setName("unnamed");
				}
				double percent;
				if (totalAmount != 0) {
					percent = (item.getAmount() * 100D) / totalAmount;
				} else {
					percent = 0;
				}
				item.setColor(otherColor);
				item.setPercent(percent);
				item.setPercentWithSign(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), percent,
						13) + getString(R.string.percent));
				item.setAmount(item.getAmount());
			}

			// The main adapter already holds the topResults list, so a notify is enough; the Other
			// list gets a fresh adapter on each load.
			adapter.notifyDataSetChanged();

			RecyclerView.Adapter<TopResultAdapter.TopResultViewHolder> otherAdapter = new TopResultAdapter(ReportTopFiveProductClientActivity.this,
					otherResults, reportType, deviceSetting, this);
			otherRecyclerView.setAdapter(otherAdapter);
			otherAdapter.notifyDataSetChanged();

			// The empty message follows topResults, which is empty only when no results came back.
			if (Utils.isListNotNull(topResults)) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}

			// Hides the skeleton shown in onCreate or onFilterChanged once the real rows are
			// ready.
			if (loadingOverlay != null) {
				loadingOverlay.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the export task's background thread. It returns the file path on success, one of two
	 * sentinel strings for no data or unusable storage, and an empty string when building or
	 * writing the workbook throws.
	 */
	private String writeReportFile() {
		String filePath = "";

		if (allResults.size() == 0) {
			return "ARRAY_LIST_EMPTY";
		}

		try {
			if (!StorageUtils.isExternalStorageAvailable() || StorageUtils.isExternalStorageReadOnly()) {
				return "STORAGE_NOT_AVAILABLE_OR_READ_ONLY";
			}

			// For example, a product report with filterText "This Month" is named
			// SaleByProductReport_This Month.xls.
			String fileName = reportType.equals("topProduct") ? "SaleByProductReport_" : "SaleByClientReport_";
			fileName = fileName + filterText + ".xls";

			String filesFolder = StorageUtils.getReportExcelDirectory(this);
			String reportPath = filesFolder + "/" + fileName;

			String title = getString(R.string.report_for_all_products);

			if (!TextUtils.isEmpty(filterText)) {
				title = getString(R.string.filtered_by) + " " + filterText;
			}

			// Products use the view model's detail sheet and clients its summary sheet; both get
			// the top rows, including the Other row, plus the Other items.
			WritableWorkbook workbook = reportType.equals("topProduct") ?
					                            viewModel.buildTopDetailSheet(this, reportPath, title, deviceSetting, topResults, otherResults) :
					                            viewModel.buildTopSummarySheet(this, reportPath, title, deviceSetting, topResults, otherResults);

			// The workbook is closed in finally whether or not the write succeeds; a failed write
			// falls through to return the empty path.
			try {
				workbook.write();
				return reportPath;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				workbook.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return filePath;
	}

	@SuppressLint("StaticFieldLeak")
	private void loadReport(String start, String end) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				clearResults();
				if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
					dateRangeLabel.setText(start + " to " + end);
				} else {
					dateRangeLabel.setText("");
				}
			}

			@Override
			protected Void doInBackground(Void... voids) {
				try {
					if (reportType.equals("topProduct")) {
						allResults.addAll(viewModel.queryTopResultsByRange(start, end));
					} else if (reportType.equals("topClient")) {
						allResults.addAll(viewModel.queryTopResults(start, end, includeDeleted));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				populateChart();
			}
		}.execute();
	}

	/**
	 * Kept in the dialog field so onActionSelected can dismiss it; the adapter reports the chosen
	 * item's action id back to this activity.
	 */
	private void showExportDialog(ArrayList<BackupAndRestoreModel> actionList, String subTitle) {
		dialog = new Dialog(this);
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_export);

		RecyclerView recyclerView = dialog.findViewById(R.id.actionRV);
		TextView subTitleLabel = dialog.findViewById(R.id.subTitle);
		subTitleLabel.setText(subTitle);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		BackupRestoreAdapter adapter = new BackupRestoreAdapter(this, this);
		adapter.setItems(actionList);
		recyclerView.setAdapter(adapter);
		dialog.show();
	}

	@Override
	public Bundle getSavedState() {
		return buildExportBundle();
	}

	@Override
	public void onOtherToggled() {
		if (otherRecyclerView.getVisibility() == View.VISIBLE) {
			otherRecyclerView.setVisibility(View.GONE);
		} else {
			otherRecyclerView.setVisibility(View.VISIBLE);
			try {
				View header = (View) otherRecyclerView.getParent().getParent();
				final int top = header.getTop() + otherRecyclerView.getTop();
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollTo(0, top);
					}
				});
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onActionSelected(int action) {
		dialog.dismiss();
		AccountingApplication.getInstance().setExitedNormally(false);
		switch (action) {
			case 1: {
				Utils.previewFile(ReportTopFiveProductClientActivity.this, reportFilePath, 2);
				break;
			}
			case 2: {
				Utils.sendEmail(ReportTopFiveProductClientActivity.this, reportFilePath, 2);
				break;
			}
			case 3: {
				Utils.shareFile(ReportTopFiveProductClientActivity.this, reportFilePath, 2);
				break;
			}
		}
	}

	@Override
	public void onFilterChanged(DateRange dateRange, String source) {
		this.dateRange = dateRange;
		filterText = source;
		String startDate = DateUtil.getDateString(dateRange.getStart());
		String endDate = DateUtil.getDateString(this.dateRange.getEnd());
		loadReport(startDate, endDate);
		loadingOverlay.show();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		if (fragment instanceof ExportDataFragment) {
			((ExportDataFragment)fragment).setExportCallback(this);
		}
		if (fragment instanceof GlobalFilterFragment) {
			((GlobalFilterFragment) fragment).setFilterChangeListener(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_top_five);
		generateIds();
		Utils.logInCrashlatics(TAG);
		if (getIntent().hasExtra("from")) {
			reportType = getIntent().getStringExtra("from");
		}

		viewModel = new ViewModelProvider(this).get(TopReportViewModel.class);
		deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
		viewModel.setDeviceSetting(deviceSetting);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		otherRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		otherRecyclerView.setItemAnimator(new DefaultItemAnimator());

		setUpToolbar();

		pieChart.setUsePercentValues(true);
		pieChart.setDescription(null);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleRadius(3f);
		pieChart.setTransparentCircleRadius(10f);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setHighlightPerTapEnabled(true);
		// This later call wins, so rotation ends up disabled even though it was enabled just
		// above.
		pieChart.setRotationEnabled(false);
		Legend legend = pieChart.getLegend();
		legend.setXEntrySpace(7f);
		legend.setYEntrySpace(0f);
		legend.setYOffset(0f);
		legend.setEnabled(false);

		adapter = new TopResultAdapter(ReportTopFiveProductClientActivity.this,
				topResults, reportType, deviceSetting, this);
		recyclerView.setAdapter(adapter);

		loadingOverlay = Skeleton.bind(recyclerView).adapter(adapter)
				.shimmer(true).angle(30).color(R.color.md_dark_secondary_text).count(15)
				.duration(1500).load(R.layout.loading_overlay).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_common_shared, menu);
		if (reportType.equals("topClient")) {
			MenuItem item = menu.findItem(R.id.action_include_deleted);
			item.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.action_export) {
			if (topResults.size() == 0) {
				Utils.showToastMsg(ReportTopFiveProductClientActivity.this, getString(R.string.err_please_select_data_to_report));
			} else {
				new ExportReportTask().execute();
			}
		} else if (id == R.id.action_include_deleted) {
			if (item.isChecked()) {
				item.setChecked(false);
				includeDeleted = false;
			} else {
				item.setChecked(true);
				includeDeleted = true;
			}
			loadReport(DateUtil.getDateString(dateRange.getStart()),
					DateUtil.getDateString(dateRange.getEnd()));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns null when there is no data, and otherwise a reused bundle with a report id, file
	 * name, titles, the full result list and whether the Other list is open. For an unknown report
	 * type it returns whatever bundle it built before.
	 */
	public Bundle buildExportBundle() {
		String reportSubTitle = getString(R.string.report_for_all_products);
		if (!TextUtils.isEmpty(filterText)) {
			reportSubTitle = getString(R.string.filtered_by) + " " + filterText;
		}

		if (reportType.equals("topClient")) {
			if (adapter == null || allResults == null || allResults.size() <= 0) {
				exportBundle = null;
			} else {
				if (exportBundle == null) {
					exportBundle = new Bundle();
				}
				exportBundle.putInt("uniqueReportId", 113);
				exportBundle.putString("fileName", getString(R.string.top_report_tag, getString(R.string.top_five_client)));
				exportBundle.putString("reportTitle", toolbar.getTitle().toString());
				exportBundle.putString("reportSubTitle", reportSubTitle);
				// Client names are replaced in place through Utils.getAccountName, so the items in
				// allResults themselves are changed.
				for (ReportTopResult item : allResults) {
					item.setName(Utils.getAccountName(this,item.getName()));
				}
				exportBundle.putSerializable("exportData", allResults);
				// True only when the Other list is open and has items, so an export that mirrors
				// the screen can include those rows.
				exportBundle.putBoolean("isOtherRvVisible",
						otherRecyclerView.getVisibility() == View.VISIBLE && !otherResults.isEmpty());
			}
		} else if (reportType.equals("topProduct")) {
			if (adapter == null || allResults == null || allResults.size() <= 0) {
				exportBundle = null;
			} else {
				if (exportBundle == null) {
					exportBundle = new Bundle();
				}
				exportBundle.putInt("uniqueReportId", 114);
				exportBundle.putString("fileName", getString(R.string.top_report_tag, getString(R.string.top_five_product)));
				exportBundle.putString("reportTitle", toolbar.getTitle().toString());
				exportBundle.putString("reportSubTitle", reportSubTitle);
				exportBundle.putSerializable("exportData", allResults);
				exportBundle.putBoolean("isOtherRvVisible",
						otherRecyclerView.getVisibility() == View.VISIBLE && !otherResults.isEmpty());
			}
		}
		return exportBundle;
	}

	@SuppressLint("StaticFieldLeak")
	public class ExportReportTask extends AsyncTask<String, Void, String> {

		ProgressDialog progressDialog;

		public ExportReportTask() {
			progressDialog = new ProgressDialog(ReportTopFiveProductClientActivity.this);
		}

		@Override
		protected String doInBackground(String... strings) {
			try {
				// Stored in the field as well as returned, because the dialog actions later read
				// reportFilePath.
				reportFilePath = writeReportFile();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}
			return reportFilePath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage(getString(R.string.wait_exp) + "\n" + getString(R.string.write_to_file));
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String filePath) {
			super.onPostExecute(filePath);
			try {
				progressDialog.dismiss();
				String message;
				// The two sentinel strings from writeReportFile map to error messages; any other
				// non-empty path is a saved file and opens the action dialog.
				if (Utils.isStringNotNull(filePath)) {
					if (filePath.equals("ARRAY_LIST_EMPTY")) {
						message = getString(R.string.err_please_select_data_to_report);
					} else if (filePath.equals("STORAGE_NOT_AVAILABLE_OR_READ_ONLY")) {
						message = getString(R.string.external_storage_not_available);
					} else if (Utils.isObjNotNull(filePath)) {
						message = getString(R.string.alert_file_saved_path);
						// show dialog
						ArrayList<BackupAndRestoreModel> array = new ArrayList<>();
						array.add(new BackupAndRestoreModel(getString(R.string.preview_excel_report), R.drawable.ic_preview_24_1, 1));
						array.add(new BackupAndRestoreModel(getString(R.string.send_excel_report), R.drawable.ic_email_24_1, 2));
						array.add(new BackupAndRestoreModel(getString(R.string.share_excel_report), R.drawable.ic_share_24_1, 3));
						showExportDialog(array, getString(R.string.exported_data));
					} else {
						message = getString(R.string.exp_500_status_failed);
					}
				}
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}
		}
	}

}
