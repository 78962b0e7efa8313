/*
 * Shows the expense dashboard card: the total, a legend list of per-name amounts, and a pie chart
 * of those amounts. The fragment reads the DashboardViewModel shared through the host activity. A
 * new date range shows both skeletons. A new total updates expenseTotal and its text and may ask
 * the viewmodel to refresh. A new name-amount list rebuilds the legend rows and pie slices. The
 * list handler reads expenseTotal to work out a remainder row, so its result depends on the latest
 * total emitted before the list. Taps open the expense list or a new-expense screen.
 */
package com.cydanex.bookkeeping.fragments;

import app.viewmodel.DashboardViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ExpenseListActivity;
import com.cydanex.bookkeeping.activities.ExpenseModuleActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PieLegendAdapter;

public class DashboardFragmentExpense extends Fragment implements View.OnClickListener {
    TextView expenseTotalView;
    RecyclerView expenseList;
    PieChart pieChart;
    TextView emptyView;
    Button addButton;
    ShimmerFrameLayout shimmerFrameLayout;

    private Context context;

    /**
     * Latest total from the viewmodel, 0 until the first emission; it is the base for the
     * remainder computed in onNameAmountsChanged.
     */
    private double expenseTotal = 0;
    private OrganizationEntity organization;
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity data) {
            organization = data;
        }
    };

    private void bindClickListeners(View view) {
        view.findViewById(R.id.expense_btn).setOnClickListener(this);
        view.findViewById(R.id.equal_button_bg).setOnClickListener(this);
    }

    /**
     * Span ranges are fixed at 0..5 and 5..end, so R.string.expense must be at least five
     * characters long: the first five are shrunk to 0.8x and the rest enlarged to 1.2x.
     */
    private CharSequence buildCenterText() {
        SpannableString s = new SpannableString(getActivity().getString(R.string.expense));
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(0.8f), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(1.2f), 5, s.length(), 0);
        return s;
    }

    private void bindViews(View view) {
        expenseTotalView = view.findViewById(R.id.expense);
        expenseList = view.findViewById(R.id.categoryList);
        pieChart = view.findViewById(R.id.pieChart);
        emptyView = view.findViewById(R.id.empty);
        addButton = view.findViewById(R.id.equal_button_bg);
    }

    /**
     * Shows both placeholders on every new range; they are hidden again by the total and list
     * callbacks.
     */
    private static void showExpenseLoaders(
            SkeletonScreen dialog,
            SkeletonScreen listLoader,
            DateRange rangeDTO
    ) {
        dialog.show();
        listLoader.show();
    }

    /**
     * A null total is treated as 0, and the text is written only when device settings exist. When
     * SyncPreference.shouldPerformInventoryBulkCalculation returns false, each new total also asks
     * the viewmodel to refresh the dashboard.
     */
    private void onExpenseTotalChanged(
            SkeletonScreen expenseLoader,
            DeviceSettingEntity deviceSettingEntity,
            DashboardViewModel vm,
            Double value
    ) {
        expenseLoader.hide();
        expenseTotal = value == null ? 0 : value;
        if (deviceSettingEntity != null) {
            expenseTotalView.setText(Utils.convertDoubleToStringDashboard(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), expenseTotal));
        }
        if (!SyncPreference.shouldPerformInventoryBulkCalculation(requireContext())) {
            vm.refreshDashboard();
            Log.v("DashboardCall", "dashboard calculation expenseAmountObserver");
        }
    }

    /**
     * Rebuilds the legend rows and pie slices. The remainder row is added to a copy of the incoming
     * list, so a list delivered again (a new view, a changed total) is counted as it was emitted.
     */
    private void onNameAmountsChanged(
            SkeletonScreen listLoader,
            List originalList,
            PieLegendAdapter adapter,
            List nameAmounts
    ) {
        listLoader.hide();
        // originalList is the list the adapter draws from, so it is cleared and refilled in place
        // instead of being replaced.
        originalList.clear();
        try {
            if (nameAmounts != null) {
                nameAmounts = new ArrayList<>(nameAmounts);
                // Starts from the stored total and subtracts each listed amount. With a total of
                // 1000 and entries of 300 and 500, 200 is left, which becomes an extra
                // R.string.bills row and a slice of 200. Entries of 1200 against 1000 leave -200:
                // the row is added, but no slice is drawn.
                double tempTotal = expenseTotal;
                ArrayList<PieEntry> pieChartData = new ArrayList<>();
                for (NameAmountModel nameAmountModel : (List<NameAmountModel>) nameAmounts) {
                    tempTotal -= nameAmountModel.getAmount();
                    // Entries of zero or less still get a legend row but no slice, because the
                    // chart cannot draw them.
                    if (nameAmountModel.getAmount() > 0)
                        pieChartData.add(new PieEntry((float) nameAmountModel.getAmount(), ""));
                }

                // The part of the total not covered by the listed entries gets its own entry
                if (tempTotal != 0) {
                    nameAmounts.add(new NameAmountModel(context.getString(R.string.bills), tempTotal));
                    if (tempTotal > 0)
                        pieChartData.add(new PieEntry((float) tempTotal, ""));
                }

                originalList.addAll(nameAmounts);
                // The RecyclerView is unfrozen only while it refreshes, then frozen again so its
                // layout stays fixed between updates.
                expenseList.setLayoutFrozen(false);
                adapter.notifyDataSetChanged();
                expenseList.setLayoutFrozen(true);

                if (originalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    expenseList.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    expenseList.setVisibility(View.GONE);
                }

                // A lone zero-amount row would leave the chart empty, so a single 100 slice is
                // used to draw a full ring.
                if (originalList.size() == 1 && ((NameAmountModel) originalList.get(0)).getAmount() == 0) {
                    if (pieChartData.isEmpty()) pieChartData.add(0, new PieEntry(100f, ""));
                    else pieChartData.set(0, new PieEntry(100F, ""));
                }

                // Colors cycle through Constance.PIE_COLORS. Values, the chart legend and the
                // description are turned off, because the RecyclerView acts as the legend.
                PieDataSet dataSet = new PieDataSet(pieChartData, "Expenses");
                dataSet.setColors(Constance.PIE_COLORS);
                PieData pieData = new PieData(dataSet);
                pieData.setDrawValues(false);
                pieChart.setData(pieData);
                Legend l = pieChart.getLegend();
                l.setEnabled(false);
                Description description = pieChart.getDescription();
                description.setEnabled(false);
                pieChart.setHoleRadius(65f);
                pieChart.setHighlightPerTapEnabled(false);
                pieChart.setCenterText(buildCenterText());
                pieChart.setCenterTextSize(8f);
                pieChart.animateXY(10, 10);
                // If a color lookup fails, the error is logged and the chart keeps its default
                // center and hole colors.
                try {
                    pieChart.setCenterTextColor(ContextCompat.getColor(context, R.color.pieChart));
                    pieChart.setHoleColor(ContextCompat.getColor(context, R.color.colorWhite));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A null list still refreshes the adapter, so the cleared list shows no rows; the
                // empty view is not changed on this path.
                expenseList.setLayoutFrozen(false);
                adapter.notifyDataSetChanged();
                expenseList.setLayoutFrozen(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The create button opens the expense screen with fromDashboardCreateNewButton set. Both
        // routes are gated by Utils.getAppAccess.
        switch (v.getId()) {
            case R.id.expense_btn:
                if (Utils.getAppAccess(context))
                    startActivity(new Intent(context, ExpenseListActivity.class));
                break;

            case R.id.equal_button_bg:
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(getActivity(), ExpenseModuleActivity.class);
                    intent.putExtra("fromDashboardCreateNewButton", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_expense, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);
        DashboardViewModel vm = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        // Captured once per view and passed to both the adapter and the total callback, so a
        // settings change shows up only after the view is recreated.
        DeviceSettingEntity deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Raw list shared with PieLegendAdapter; onNameAmountsChanged mutates it in place.
        List nameAmountList = new ArrayList<>();
        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);
        PieLegendAdapter adapter = new PieLegendAdapter(context, deviceSettingEntity, nameAmountList);
        expenseList.setAdapter(adapter);

        // A short 100 ms animation duration for the amount placeholder.
        SkeletonScreen expenseLoader = Skeleton.bind(expenseTotalView)
                .load(R.layout.view_amount_loader)
                .duration(100)
                .show();

        // Shows three non-shimmering placeholder rows in the legend row layout until the first
        // list arrives.
        SkeletonScreen listLoader = Skeleton.bind(expenseList)
                .adapter(adapter)
                .shimmer(false)
                .count(3)
                .color(R.color.textContent)
                .load(R.layout.adapter_pie_legend)
                .show();

        // All three observers close over the local loaders, adapter and list, so each new view
        // gets its own set.
        vm.getDateRange().observe(getViewLifecycleOwner(), (rangeDTO -> showExpenseLoaders(expenseLoader, listLoader, rangeDTO)));
        vm.getExpenseTotal().observe(getViewLifecycleOwner(), (value -> onExpenseTotalChanged(expenseLoader, deviceSettingEntity, vm, value)));
        vm.getNameAmountListLive().observe(getViewLifecycleOwner(), (nameAmounts -> onNameAmountsChanged(listLoader, nameAmountList, adapter, nameAmounts)));
    }
}
