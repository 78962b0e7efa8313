/*
 * Shows the balance-sheet dashboard card: assets, liabilities, capital, profit/loss and equity
 * amounts, each formatted with the device currency symbol and format. The fragment reads the
 * DashboardViewModel scoped to the host activity and reacts to four of its streams. A new date
 * range re-applies the hide-profit/loss preference, and a true refreshing flag shows skeleton
 * placeholders. A date-range-changed flag re-checks the capital button, and a WorkManager Data
 * bundle fills in the amounts and hides the placeholders. The six loaders are built in
 * onViewCreated before any observer is attached, because every callback uses them without null
 * checks.
 */
package com.cydanex.bookkeeping.fragments;

import app.viewmodel.DashboardViewModel;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.BalanceSheetActivity;
import com.cydanex.bookkeeping.activities.CapitalTransactionListActivity;
import com.cydanex.bookkeeping.activities.FixOpeningBalanceActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.HashMap;
import java.util.Objects;

public class DashboardFragmentBalanceSheet extends Fragment implements View.OnClickListener {

    TextView assetsView;
    TextView liabilitiesView;
    TextView dateText;
    TextView capitalView;
    TextView profitLossView;
    TextView equityView;
    TextView assetsSummaryView;
    Button capitalButton;
    RelativeLayout profitLossLayout;
    TextView addCapitalTransactionsTv;
    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;
    /**
     * One skeleton per amount view. Each is created shown and then hidden at once in
     * onViewCreated. It is shown again only while refreshing, and hidden when results arrive or
     * when the profit/loss field is switched off.
     */
    SkeletonScreen liabilitiesLoader, capitalLoader, profitLossLoader, equityLoader, assetsLoader, assetsSummaryLoader;

    private Context context;
    /**
     * Read from the application when the view is created and again when capital visibility is
     * re-checked; onBalanceSheetUpdated leaves the amounts untouched while this is null.
     */
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;
    /**
     * Keeps the latest organization from the application-level LiveData; it is observed with the
     * view lifecycle owner, so updates stop when the view is destroyed.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity data) {
            organization = data;
        }
    };

    /**
     * capital_details is the same view as capitalButton, so its visibility decides whether that
     * route can be tapped.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.logo_btn).setOnClickListener(this);
        view.findViewById(R.id.balance_sheet_layout).setOnClickListener(this);
        view.findViewById(R.id.capital_details).setOnClickListener(this);
        view.findViewById(R.id.adjust_opening_balance).setOnClickListener(this);
    }

    private void bindViews(View view) {
        assetsView = view.findViewById(R.id.assets);
        liabilitiesView = view.findViewById(R.id.liabilities);
        dateText = view.findViewById(R.id.card_view_in_date);
        capitalView = view.findViewById(R.id.capital);
        profitLossView = view.findViewById(R.id.profit_loss);
        equityView = view.findViewById(R.id.equity);
        assetsSummaryView = view.findViewById(R.id.assets_summary);
        capitalButton = view.findViewById(R.id.capital_details);
        profitLossLayout = view.findViewById(R.id.balance_sheet_layout);
    }

    /**
     * The range value itself is not used; a new range only re-applies the hide-profit/loss
     * preference.
     */
    private void onDateRangeChanged(DateRange rangeDTO) {
        updateProfitLossVisibility();
    }

    /**
     * Only true acts here; false leaves the loaders as they are, and hiding is done by
     * onBalanceSheetUpdated or updateProfitLossVisibility.
     */
    private void onRefreshingChanged(Boolean isRefreshing) {
        if (isRefreshing) {
            assetsLoader.show();
            profitLossLoader.show();
            capitalLoader.show();
            liabilitiesLoader.show();
            assetsSummaryLoader.show();
            equityLoader.show();
            profitLossLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a true value re-checks; the setting is reloaded from the application first, so later
     * amount formatting also uses the fresh currency settings. The button shows only when the
     * feature map has an entry under key 109 whose isShow() is true; a missing entry hides it.
     */
    private void onCapitalVisibilityChanged(Boolean value) {
        if (value) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
            HashMap<Integer, CustomDashboardModel> featureSetting = Utils.getFeatureSetting(deviceSetting);
            if (featureSetting.get(109) != null && Objects.requireNonNull(featureSetting.get(109)).isShow()) {
                capitalButton.setVisibility(View.VISIBLE);
            } else {
                capitalButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loaders are hidden and the layout made visible before the preference check, so the
     * hide-profit/loss setting can override the visibility. Hiding happens before the null check,
     * so placeholders never stay up even when there is nothing to show.
     */
    private void onBalanceSheetUpdated(Data workInfo) {
        Log.v("EventChecker", "balanceSheet Updated");
        assetsLoader.hide();
        profitLossLoader.hide();
        capitalLoader.hide();
        liabilitiesLoader.hide();
        assetsSummaryLoader.hide();
        equityLoader.hide();
        profitLossLayout.setVisibility(View.VISIBLE);
        updateProfitLossVisibility();

        // With no bundle or no device setting, the previous amounts stay on screen.
        if (workInfo == null || deviceSetting == null) return;
        String formattedBalanceSheetDate = workInfo.getString("balanceSheetDate");
        try {
            if (formattedBalanceSheetDate != null) {
                dateText.setVisibility(View.VISIBLE);
                // The formatted date string from the bundle is appended to the localized prefix;
                // when the key is absent the date line is hidden.
                dateText.setText(context.getString(R.string.assets_liabilities_date_) + formattedBalanceSheetDate);
            } else {
                dateText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing keys read as 0.0, so a partial bundle shows zeros rather than failing.
        double asset = workInfo.getDouble("asset", 0.0);
        double liability = workInfo.getDouble("liability", 0.0);
        double capital = workInfo.getDouble("capital", 0.0);
        double profitLoss = workInfo.getDouble("profitLoss", 0.0);

        liabilitiesView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), liability));
        capitalView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), capital));
        profitLossView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), profitLoss));

        // Equity is liability + capital + profitLoss; for example 200 + 500 + (-50) shows 650. It
        // is shown against assets, which fill both the main and summary views.
        equityView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), liability + capital + profitLoss));
        assetsView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), asset));
        assetsSummaryView.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), asset));
        // Same key-109 check as onCapitalVisibilityChanged, repeated so the button follows each
        // new result.
        HashMap<Integer, CustomDashboardModel> featureSetting = Utils.getFeatureSetting(deviceSetting);
        if (featureSetting.get(109) != null && Objects.requireNonNull(featureSetting.get(109)).isShow()) {
            capitalButton.setVisibility(View.VISIBLE);
        } else {
            capitalButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the boolean preference "hide_profit_loss_field" (default false). When it is true, the
     * layout and all six loaders are hidden; when it is false, nothing is changed, so the layout
     * is not re-shown here. It is called on resume, on a date range change and after each result,
     * and it needs the loaders to exist already.
     */
    public void updateProfitLossVisibility() {
        boolean hideProfitLossField = PreferenceUtils.readFromPreferences(context, "hide_profit_loss_field", false);
        if (hideProfitLossField) {
            profitLossLayout.setVisibility(View.GONE);
            assetsLoader.hide();
            profitLossLoader.hide();
            capitalLoader.hide();
            liabilitiesLoader.hide();
            assetsSummaryLoader.hide();
            equityLoader.hide();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for string lookups, preference reads and click navigation.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Both the logo and the card body open the balance sheet. Each route starts its activity
        // only when Utils.getAppAccess(context) returns true.
        switch (v.getId()) {
            case R.id.logo_btn:
            case R.id.balance_sheet_layout:
                if (Utils.getAppAccess(context))
                    startActivity(new Intent(context, BalanceSheetActivity.class));
                break;

            case R.id.capital_details:
                if (Utils.getAppAccess(context))
                    startActivity(new Intent(context, CapitalTransactionListActivity.class));
                break;

            case R.id.adjust_opening_balance:
                if (Utils.getAppAccess(context))
                    startActivity(new Intent(context, FixOpeningBalanceActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_dashboard_balance_sheet, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on resume so a preference changed on another screen takes effect when the
        // user returns.
        updateProfitLossVisibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);
        // Scoped to the activity, so the same instance is shared with the other dashboard
        // fragments that ask for it from requireActivity().
        DashboardViewModel vm = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);

        // The card body stays hidden until a refresh or a result makes it visible.
        profitLossLayout.setVisibility(View.GONE);
        // All six loaders use the same view_amount_loader layout; show() returns the screen so it
        // can be hidden later.
        liabilitiesLoader = Skeleton.bind(liabilitiesView)
                .load(R.layout.view_amount_loader)
                .show();

        capitalLoader = Skeleton.bind(capitalView)
                .load(R.layout.view_amount_loader)
                .show();

        profitLossLoader = Skeleton.bind(profitLossView)
                .load(R.layout.view_amount_loader)
                .show();

        equityLoader = Skeleton.bind(equityView)
                .load(R.layout.view_amount_loader)
                .show();

        assetsLoader = Skeleton.bind(assetsView)
                .load(R.layout.view_amount_loader)
                .show();

        assetsSummaryLoader = Skeleton.bind(assetsSummaryView)
                .load(R.layout.view_amount_loader)
                .show();

        // Hidden right away, so placeholders appear only once the refreshing stream reports true.
        assetsLoader.hide();
        profitLossLoader.hide();
        capitalLoader.hide();
        liabilitiesLoader.hide();
        assetsSummaryLoader.hide();
        equityLoader.hide();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Registered last, after every loader and view field is assigned.
        vm.getDateRange().observe(getViewLifecycleOwner(), this::onDateRangeChanged);
        vm.getRefreshing().observe(getViewLifecycleOwner(), this::onRefreshingChanged);
        vm.getDateRangeChanged().observe(getViewLifecycleOwner(), this::onCapitalVisibilityChanged);
        vm.getPlWorkInfo().observe(getViewLifecycleOwner(), this::onBalanceSheetUpdated);
    }
}
