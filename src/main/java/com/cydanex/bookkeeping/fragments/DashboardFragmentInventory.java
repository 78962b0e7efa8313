/*
 * Shows an inventory summary card on the dashboard: opening, in, out and closing stock quantities,
 * plus opening stock value, purchase amount, cost of goods sold and closing stock value, formatted
 * with the device currency settings. The fragment shares the activity-scoped DashboardViewModel
 * and reacts to its LiveData. The product snapshot fills the quantity and value texts, the tax
 * total fills the purchase amount, the date range fills the period labels, and the refreshing flag
 * shows skeleton placeholders. A stored preference can hide the whole value section, and it is
 * re-applied after each product update, date change and resume, so it overrides the visibility set
 * by the refresh paths.
 */
package com.cydanex.bookkeeping.fragments;

import app.dialogs.InventoryWidgetDialog;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.InventoryListActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

public class DashboardFragmentInventory extends Fragment implements InventoryWidgetDialog.WidgetSettingListener, View.OnClickListener {


    TextView startDateText, endDateText;
    DateRange dateRange;

    TextView openingStockText, inStockText, outStockText, closingStockText, valuationMethodText, openingStockValueText, purchaseAmountText, cogsText, closingStockValueText;
    /**
     * Skeleton placeholders, one per value text; they are only created in onViewCreated, so any
     * show or hide call must come after that.
     */
    SkeletonScreen openingStockLoader, inStockLoader, outStockLoader, closingStockLoader, openingStockValueLoader, purchaseAmountLoader, cogsLoader, closingStockValueLoader;
    TextView currencyLabel; //For showing the selected currency type symbol
    ImageView filterIcon;
    LinearLayout profitLossLayout, quantityLayout, inventoryCard;
    TextView openingStockLabel;

    private static final String TAG = DashboardFragmentInventory.class.getSimpleName();

    private Context context;
    private OrganizationEntity organization;


    /**
     * Keeps the latest organization from the application-wide LiveData; it is registered against
     * the view lifecycle, so updates stop when the view is destroyed.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity value) {
            organization = value;
        }
    };
    DashboardViewModel dashboardViewModel;
    DeviceSettingEntity deviceSetting;

    /**
     * Latest inventory snapshot; it starts as a fresh InventoryAllProduct in onViewCreated and is
     * replaced by each ViewModel emission before refreshInventoryValues reads it.
     */
    InventoryAllProduct inventoryProduct;

    /**
     * The title opens the inventory list, the filter icon opens the widget settings dialog and the
     * card re-fetches data; onClick tells them apart by view id.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.inventoryTitle).setOnClickListener(this);
        view.findViewById(R.id.filterIcon).setOnClickListener(this);
        view.findViewById(R.id.inventoryCard).setOnClickListener(this);

    }

    private void bindViews(View view) {
        quantityLayout = view.findViewById(R.id.quantityLayout);
        inventoryCard = view.findViewById(R.id.inventoryCard);
        openingStockLabel = view.findViewById(R.id.openingStockLabel);
        openingStockText = view.findViewById(R.id.openingStockText);
        inStockText = view.findViewById(R.id.inStockText);
        outStockText = view.findViewById(R.id.outStockText);
        closingStockText = view.findViewById(R.id.closingStockText);
        valuationMethodText = view.findViewById(R.id.valuationMethodText);
        openingStockValueText = view.findViewById(R.id.openingStockValueText);
        purchaseAmountText = view.findViewById(R.id.purchaseAmountText);
        cogsText = view.findViewById(R.id.cogsText);
        closingStockValueText = view.findViewById(R.id.closingStockValueText);
        startDateText = view.findViewById(R.id.from_date_text);
        endDateText = view.findViewById(R.id.to_date_text);
        currencyLabel = view.findViewById(R.id.currencyLabel);
        filterIcon = view.findViewById(R.id.filterIcon);
        profitLossLayout = view.findViewById(R.id.profitLossLayout);
    }
    /**
     * The field is stored first because refreshInventoryValues reads the field, not the argument;
     * the hide preference is applied afterwards so it wins over the VISIBLE state the refresh
     * sets.
     */
    private void onProductUpdated(InventoryAllProduct data) {
        inventoryProduct = data;
        Log.d("InventoryDashBoard", " Observer :" + data.openingStock);
        refreshInventoryValues();
        applyProfitLossVisibility();
    }

    private void onDateRangeChanged(DateRange dateRange) {
        this.dateRange = dateRange;
        // A null start falls back to the book-keeping start date from the device setting, so an
        // open-ended range still shows a from date; both dates use the dd MMM yy pattern.
        startDateText.setText(DateUtil.getDateStringByDateFormat(dateRange.getStart() != null ? dateRange.getStart() : deviceSetting.getBookKeepingStartInDate(), "dd MMM yy"));
        endDateText.setText(DateUtil.getDateStringByDateFormat(dateRange.getEnd(), "dd MMM yy"));
        applyProfitLossVisibility();
    }

    private void onPurchaseAmountChanged(Double purchaseAmount) {
        Log.v("EventChecker", "purchaseAmount Updated");
        purchaseAmountLoader.hide();
        // A null total is shown as zero; if no device setting is loaded the loader is still hidden
        // but the text keeps whatever it held before.
        double value = purchaseAmount != null ? purchaseAmount : 0.0;
        if (deviceSetting != null) {
            purchaseAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value));
        }
    }


    /**
     * Runs on each value of the ViewModel's refreshing flag: true puts every value behind its
     * skeleton and makes the section visible so the placeholders can be seen. Any other value does
     * nothing here; the loaders are hidden later by refreshInventoryValues or
     * onPurchaseAmountChanged.
     */
    private void onProfitLossVisibilityChanged(Boolean isHidden) {
        if (isHidden) {
            openingStockLoader.show();
            inStockLoader.show();
            outStockLoader.show();
            closingStockLoader.show();
            openingStockValueLoader.show();
            purchaseAmountLoader.show();
            cogsLoader.show();
            closingStockValueLoader.show();
            profitLossLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever hides: when the stored hide_profit_loss_field preference is true it removes every
     * loader and collapses the section, and when it is false or absent it leaves visibility as the
     * other paths set it.
     */
    public void applyProfitLossVisibility() {
        if (PreferenceUtils.readFromPreferences(context, "hide_profit_loss_field", false)) {
            openingStockLoader.hide();
            inStockLoader.hide();
            outStockLoader.hide();
            closingStockLoader.hide();
            openingStockValueLoader.hide();
            purchaseAmountLoader.hide();
            cogsLoader.hide();
            closingStockValueLoader.hide();
            profitLossLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all loaders, including the purchase one even though that text is filled by
     * onPurchaseAmountChanged, and forces the section visible before writing values. Quantities
     * use only the currency format, while amounts also carry the currency symbol. Both
     * deviceSetting and inventoryProduct must be set before this runs.
     */
    public void refreshInventoryValues() {
        openingStockLoader.hide();
        inStockLoader.hide();
        outStockLoader.hide();
        closingStockLoader.hide();
        openingStockValueLoader.hide();
        purchaseAmountLoader.hide();
        cogsLoader.hide();
        closingStockValueLoader.hide();
        profitLossLayout.setVisibility(View.VISIBLE);
        openingStockText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.openingStock, 12));
        inStockText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.inStock, 12));
        outStockText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.outStock, 12));
        closingStockText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), inventoryProduct.closingStock, 12));
        openingStockValueText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), inventoryProduct.openingStockValue));
        cogsText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), inventoryProduct.cogsAmount));
        closingStockValueText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), inventoryProduct.closingStockValue));
    }


    /**
     * Reads the stored setting on each call, so it picks up changes saved from
     * InventoryWidgetDialog.
     */
    public void updateQuantityVisibility() {
        if (DeviceSettingPreference.isShowInventoryQuantityInWidget(context)) {
            quantityLayout.setVisibility(View.VISIBLE);
        } else {
            quantityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.inventoryTitle) {
            startActivity(new Intent(context, InventoryListActivity.class));
        } else if (view.getId() == R.id.filterIcon) {
            InventoryWidgetDialog dialog = new InventoryWidgetDialog();
            dialog.setListener(this);
            dialog.show(getActivity().getSupportFragmentManager(), TAG);
        } else if (view.getId() == R.id.inventoryCard) {
            // Only requests a reload; the new data arrives later through productObserver and
            // onProductUpdated.
            dashboardViewModel.fetchInventoryProductAsync();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_inventory_row, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so the valuation label and hide preference reflect settings
        // changed while the screen was away.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Method 0 is labelled FIFO and any other value LIFO.
        if (deviceSetting.getInventoryValuationMethod() == 0) {
            valuationMethodText.setText("By " + getString(R.string.fifo));
        } else {
            valuationMethodText.setText("By " + getString(R.string.lifo));
        }
        applyProfitLossVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);
        // Scoped to the activity, so this fragment shares one ViewModel instance and its data with
        // other fragments that use requireActivity() the same way.
        dashboardViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        inventoryProduct = new InventoryAllProduct();
        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);
        // Starts collapsed; the section appears only when refreshing turns true or a product
        // snapshot arrives.
        profitLossLayout.setVisibility(View.GONE);

        // Each skeleton is created shown and then hidden just below, so every loader exists for
        // later show and hide calls while the real texts stay on screen until a refresh starts.
        openingStockLoader = Skeleton.bind(openingStockText).load(R.layout.loader_layout_dashboard).show();
        inStockLoader = Skeleton.bind(inStockText).load(R.layout.loader_layout_dashboard).show();
        outStockLoader = Skeleton.bind(outStockText).load(R.layout.loader_layout_dashboard).show();
        closingStockLoader = Skeleton.bind(closingStockText).load(R.layout.loader_layout_dashboard).show();
        openingStockValueLoader = Skeleton.bind(openingStockValueText).load(R.layout.loader_layout_dashboard).show();
        purchaseAmountLoader = Skeleton.bind(purchaseAmountText).load(R.layout.loader_layout_dashboard).show();
        cogsLoader = Skeleton.bind(cogsText).load(R.layout.loader_layout_dashboard).show();
        closingStockValueLoader = Skeleton.bind(closingStockValueText).load(R.layout.loader_layout_dashboard).show();
        openingStockLoader.hide();
        inStockLoader.hide();
        outStockLoader.hide();
        closingStockLoader.hide();
        openingStockValueLoader.hide();
        purchaseAmountLoader.hide();
        cogsLoader.hide();
        closingStockValueLoader.hide();

        // Bound to the view lifecycle owner, so the observer is dropped with the view and re-added
        // on recreation; a value the ViewModel already holds is delivered once the view is
        // started.
        dashboardViewModel.getInventoryProduct().observe(getViewLifecycleOwner(), productObserver);
        updateQuantityVisibility();
        Log.d("InventoryDashBoard", "update invenory on cerate" + inventoryProduct.openingStock);
        currencyLabel.setText("(" + deviceSetting.getCurrencySymbol() + ")");

        dashboardViewModel.getDateRange().observe(getViewLifecycleOwner(), this::onDateRangeChanged);
        // The tax total is what fills the purchase amount text.
        dashboardViewModel.getTaxTotal().observe(getViewLifecycleOwner(), this::onPurchaseAmountChanged);
        dashboardViewModel.getRefreshing().observe(getViewLifecycleOwner(), this::onProfitLossVisibilityChanged);
    }

    @Override
    public void onSettingSaved(boolean isQuantityVisible) {
        updateQuantityVisibility();
    }

    /**
     * Declared after the methods, but as a field initializer it is assigned during construction,
     * well before onViewCreated registers it.
     */
    Observer<InventoryAllProduct> productObserver = this::onProductUpdated;
}
