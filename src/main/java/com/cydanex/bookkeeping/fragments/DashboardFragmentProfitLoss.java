/*
 * Shows a profit-or-loss card on the dashboard, fed by the DashboardViewModel scoped to the
 * hosting activity. When balance-sheet work output arrives as a Data bundle, updateReport hides
 * the loading skeletons, formats each amount with the device currency settings and works out net
 * profit or loss. Tapping recalculate shows the skeletons and asks the view model to refresh,
 * unless the "is_recalculate_running" preference is set. A "hide_profit_loss_field" preference,
 * checked on resume and on date-range changes, collapses the card, and a recalculate tap clears
 * it. deviceSetting is only filled when the settings-loaded signal reaches updateInventoryLabel,
 * and updateReport writes no amounts until then.
 */
package com.cydanex.bookkeeping.fragments;

import app.viewmodel.DashboardViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ProfitAndLossActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.HashMap;
import java.util.Objects;

public class DashboardFragmentProfitLoss extends Fragment implements View.OnClickListener {

    TextView inventoryText;
    TextView profitLossLabel;
    TextView profitLossAmount;
    TextView saleAmountText;
    TextView purchaseAmountText;
    TextView expenseAmountText;
    RelativeLayout otherIncomeLayout;
    RelativeLayout otherExpensesLayout;
    TextView otherExpensesText;
    TextView otherIncomeText;
    RelativeLayout purchaseLayout;
    LinearLayout recalculateLayout;
    RelativeLayout profitLossLayout;
    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Loading overlays for the amount texts. They are created in onViewCreated and hidden straight
     * away. Recalculate shows them, and updateReport or applyHideSetting hides them again.
     */
    SkeletonScreen saleAmountWidget;
    SkeletonScreen profitLossWidget;
    SkeletonScreen expenseWidget;
    SkeletonScreen purchaseWidget;
    SkeletonScreen otherIncomeWidget;
    SkeletonScreen otherExpensesWidget;

    DashboardViewModel reportViewModel;

    /**
     * Captured in onAttach. It is used for preference reads and writes, strings, colors and
     * starting activities.
     */
    private Context context;
    /**
     * Stays null until updateInventoryLabel runs. While it is null, updateReport only toggles
     * visibility and leaves every amount text as it was.
     */
    private DeviceSettingEntity deviceSetting;

    private OrganizationEntity organization;
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity organizationEntity) {
            organization = organizationEntity;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profit_loss_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);

        // Scoping to requireActivity() gives every fragment of the same activity one view model
        // instance, and that instance outlives this fragment's view.
        reportViewModel =
                new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);
        // Skeleton.bind(...).show() is needed to get a SkeletonScreen handle at all. The hide()
        // calls below then make the card start with plain text and no placeholders.
        saleAmountWidget = Skeleton.bind(saleAmountText)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        profitLossWidget = Skeleton.bind(profitLossAmount)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        expenseWidget = Skeleton.bind(expenseAmountText)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        purchaseWidget = Skeleton.bind(purchaseAmountText)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        otherIncomeWidget = Skeleton.bind(otherIncomeText)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        otherExpensesWidget = Skeleton.bind(otherExpensesText)
                .load(R.layout.loading_dot_layout)
                .duration(150)
                .show();
        saleAmountWidget.hide();
        expenseWidget.hide();
        purchaseWidget.hide();
        otherIncomeWidget.hide();
        otherExpensesWidget.hide();
        profitLossWidget.hide();
        // The card stays gone until a report arrives through updateReport or the user taps
        // recalculate.
        profitLossLayout.setVisibility(View.GONE);

        // The emitted Boolean is not used. The callback matters because it is what loads
        // deviceSetting from the application.
        AccountingApplication.getInstance().getSettingsLoaded().observe(
                getViewLifecycleOwner(), this::updateInventoryLabel
        );

        reportViewModel.getDateRange().observe(
                getViewLifecycleOwner(), this::onDateRangeChanged);

        // Every emission goes to updateReport, including a null Data. A null still hides the
        // skeletons and makes the card visible.
        reportViewModel.getBalanceSheetWorkInfo().observe(
                getViewLifecycleOwner(), this::updateReport
        );
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.inventory_text_layout).setOnClickListener(this);
        view.findViewById(R.id.profit_loss_layout).setOnClickListener(this);
        view.findViewById(R.id.recalculate_layout).setOnClickListener(this);
    }

    private void bindViews(View view) {
        inventoryText = view.findViewById(R.id.inventory_text);
        profitLossLabel = view.findViewById(R.id.profit_loss_label);
        profitLossAmount = view.findViewById(R.id.profit_loss_amount_text);
        saleAmountText = view.findViewById(R.id.profit_loss_sale_amount_text);
        purchaseAmountText = view.findViewById(R.id.profit_loss_purchase_amount_text);
        expenseAmountText = view.findViewById(R.id.expense_amount_text);
        otherIncomeLayout = view.findViewById(R.id.other_income_layout);
        otherExpensesLayout = view.findViewById(R.id.other_expenses_layout);
        otherExpensesText = view.findViewById(R.id.other_expenses_text);
        otherIncomeText = view.findViewById(R.id.other_income_text);
        purchaseLayout = view.findViewById(R.id.purchase_layout);
        recalculateLayout = view.findViewById(R.id.recalculate_layout);
        profitLossLayout = view.findViewById(R.id.profit_loss_layout);
    }

    @Override
    public void onClick(View view) {
        // The inventory row and the card itself both open the profit-and-loss screen, and only
        // when Utils.getAppAccess allows it.
        if (view.getId() == R.id.inventory_text_layout ||
                view.getId() == R.id.profit_loss_layout) {
            if (Utils.getAppAccess(context)) {
                Intent intent = new Intent(context, ProfitAndLossActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.recalculate_layout) {
            Log.d("checkRunningWorkManager", "InventoryCalculationWorkManager  :" +
                    PreferenceUtils.readFromPreferences(context, "is_recalculate_running", false));
            Utils.shouldClickButton(view);
            // The preference flag stops a second recalculation from starting while one is marked
            // running; a toast is shown instead. Clearing "hide_profit_loss_field" first means the
            // next applyHideSetting call will not collapse the card that is about to be shown.
            if (!PreferenceUtils.readFromPreferences(context, "is_recalculate_running", false)) {
                PreferenceUtils.saveToPreferences(context, "hide_profit_loss_field", false);
                saleAmountWidget.show();
                expenseWidget.show();
                purchaseWidget.show();
                otherIncomeWidget.show();
                otherExpensesWidget.show();
                profitLossWidget.show();
                profitLossLayout.setVisibility(View.VISIBLE);
                profitLossAmount.setVisibility(View.VISIBLE);
                // The skeletons shown above stay up until updateReport runs, and updateReport is
                // the shown path that hides them again.
                reportViewModel.refreshDashboard();
            } else {
                Toast.makeText(context, R.string.please_wait_recalculate_is_process_message, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The inventoryEnable argument is ignored. The setting is read fresh from the application each
     * time. If deviceSetting is null, the resulting exception is caught and logged, and the label
     * keeps its previous text.
     */
    private void updateInventoryLabel(Boolean inventoryEnable) {
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        try {
            if (deviceSetting.isInventoryEnable()) {
                inventoryText.setText(context.getString(R.string.view_inventory_reports));
            } else {
                inventoryText.setText(context.getString(R.string.view_profit_loss_report_text));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The new range value itself is unused. A range change only re-applies the hide preference.
     */
    private void onDateRangeChanged(DateRange ignoredDateRange) {
        applyHideSetting();
    }

    /**
     * Reads the keys saleAmount, purchaseAndCogs, expense, otherIncome and otherExpenses from the
     * work output. A missing key counts as 0.0.
     */
    private void updateReport(Data workInfo) {
        Log.v("DashboardCall", "dashboard update P&L report");
        saleAmountWidget.hide();
        expenseWidget.hide();
        purchaseWidget.hide();
        otherIncomeWidget.hide();
        otherExpensesWidget.hide();
        profitLossWidget.hide();
        profitLossLayout.setVisibility(View.VISIBLE);
        // With either value null, only the skeleton and visibility changes above take effect, and
        // the earlier figures stay on screen.
        if (workInfo != null && deviceSetting != null) {
            //noinspection ConstantConditions
            double saleAmount = workInfo.getDouble("saleAmount", 0.0);
            double purchaseAmount = workInfo.getDouble("purchaseAndCogs", 0.0);
            double expenseAmount = workInfo.getDouble("expense", 0.0);
            double otherIncomeAmount = workInfo.getDouble("otherIncome", 0.0);
            double otherExpensesAmount = workInfo.getDouble("otherExpenses", 0.0);

            saleAmountText.setText(Utils.convertDoubleToStringDashboard(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    saleAmount));
            expenseAmountText.setText(Utils.convertDoubleToStringDashboard(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    expenseAmount));
            purchaseAmountText.setText(Utils.convertDoubleToStringDashboard(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    purchaseAmount));
            // Hide / Show Other Income
            if (otherIncomeAmount != 0) {
                otherIncomeLayout.setVisibility(View.VISIBLE);
                otherIncomeText.setText(Utils.convertDoubleToStringDashboard(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        otherIncomeAmount));
            } else {
                otherIncomeLayout.setVisibility(View.GONE);
            }
            //Hide / Show Other Expenses
            if (otherExpensesAmount != 0) {
                otherExpensesLayout.setVisibility(View.VISIBLE);
                otherExpensesText.setText(Utils.convertDoubleToStringDashboard(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        otherExpensesAmount));
            } else {
                otherExpensesLayout.setVisibility(View.GONE);
            }

            /*Show/hide widget according to the feature setting*/
            HashMap<Integer, CustomDashboardModel> hashMap = Utils.getFeatureSetting(deviceSetting);
            if (hashMap.get(102) != null
                    && Objects.requireNonNull(hashMap.get(102)).
                    isShow()) {
                purchaseLayout.setVisibility(View.VISIBLE);
            } else if (purchaseAmount > 0) {
                purchaseLayout.setVisibility(View.VISIBLE);
            } else {
                purchaseLayout.setVisibility(View.GONE);
            }
            // Example: sales 1000 and other income 50 give income 1050. Purchase 600, expense 300
            // and other expenses 200 give cost 1100. Because 1100 > 1050, the card shows a loss of
            // 50 in red. Equal totals fall to the profit branch and show 0.
            double totalCost = purchaseAmount + expenseAmount + otherExpensesAmount;
            double totalIncome = saleAmount + otherIncomeAmount;
            if (totalCost > totalIncome) {
                double profitLoss = totalCost - totalIncome;
                String profitLossString =
                        Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                profitLoss);
                profitLossAmount.setText(profitLossString);
                // A failure while setting the label or color is only logged, so the amount text
                // set just above still stands.
                try {
                    profitLossLabel.setText(R.string.dashboard_loss);
                    profitLossAmount.setTextColor(
                            ContextCompat.getColor(context, R.color.red_saturated)
                    );
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                double profitLoss = totalIncome - totalCost;
                String profitString =
                        Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                profitLoss);
                profitLossAmount.setText(profitString);
                try {
                    profitLossLabel.setText(R.string.dashboard_profit);
                    profitLossAmount.setTextColor(
                            ContextCompat.getColor(context, R.color.dark_blue)
                    );
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        }
    }

    /**
     * Acts only when the preference is true. A false value shows nothing again; the card is
     * re-shown by updateReport or by recalculate.
     */
    public void applyHideSetting() {
        boolean hideSetting = PreferenceUtils.readFromPreferences(context, "hide_profit_loss_field", false);
        if (hideSetting) {
            profitLossLayout.setVisibility(View.GONE);
            profitLossAmount.setVisibility(View.GONE);
            saleAmountWidget.hide();
            expenseWidget.hide();
            purchaseWidget.hide();
            otherIncomeWidget.hide();
            otherExpensesWidget.hide();
            profitLossWidget.hide();
        }
    }

    /**
     * Re-reading on resume picks up a hide preference that changed while another screen was in
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyHideSetting();
    }

}
