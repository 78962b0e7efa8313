/*
 * Shows a two-row dashboard card, sales above and purchases below, whose content depends on
 * dashboardType. Type 1 shows sale and purchase totals with paid and unpaid counts. Type 8
 * relabels the same views for sale and purchase orders with pending and completed counts.
 * onViewCreated puts a loading skeleton on each of the six values and subscribes to the
 * activity-scoped DashboardViewModel streams for the chosen type. Each update method hides its
 * skeleton, turns null into zero and writes the text. Amounts appear only once
 * updateWidgetVisibility has loaded deviceSetting, and that method also shows or hides rows from
 * the widget and feature settings.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.OrderActivity;
import com.cydanex.bookkeeping.activities.OrderListActivity;
import com.cydanex.bookkeeping.activities.PosSalesActivity;
import com.cydanex.bookkeeping.activities.PurchaseActivity;
import com.cydanex.bookkeeping.activities.PurchaseListActivity;
import com.cydanex.bookkeeping.activities.SalesActivity;
import com.cydanex.bookkeeping.activities.SalesListActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DashboardFragmentSalePurchase extends Fragment implements View.OnClickListener {
    /**
     * Separator between the two rows. For type 1 it follows the purchase row. For type 8 its final
     * state follows the purchase-order row, because that assignment comes last.
     */
    View divider;
    TextView saleAmountText;
    TextView paidSaleCountText;
    TextView unpaidInvoiceCountText;
    TextView headerText, subtitleText, footerText;
    RelativeLayout invoiceStatusLayout;
    RelativeLayout salesLayout;
    TextView purchaseAmountText;
    TextView paidPurchaseCountText;
    TextView unpaidPurchaseCountText;
    TextView orderSubtitleText;
    TextView orderFooterText;
    TextView orderTotalText;
    RelativeLayout paymentTrackingLayout;
    RelativeLayout purchaseLayout;
    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

    private Context context;
    Button createSaleButton;

    /**
     * Null until the settings-loaded signal runs updateWidgetVisibility. An amount that arrives
     * earlier still hides its skeleton but leaves the text unchanged.
     */
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity organizationEntity) {
            organization = organizationEntity;
        }
    };

    /**
     * Only the values 1 and 8 have any effect. Any other value subscribes to no data, so the six
     * skeletons stay shown, and clicks do nothing.
     */
    private int dashboardType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Used when the framework re-creates the card; it takes dashboardType back from its arguments.
     */
    public DashboardFragmentSalePurchase() {
    }

    /**
     * The value goes into both the field and the arguments. Only the arguments survive when the
     * framework re-creates the fragment through the no-argument constructor.
     */
    public DashboardFragmentSalePurchase(int dashboardType) {
        this.dashboardType = dashboardType;
        Bundle arguments = new Bundle();
        arguments.putInt("dashboardType", dashboardType);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restoring from the arguments here runs before onViewCreated, which branches on
        // dashboardType to choose labels and data streams.
        if (getArguments() != null) dashboardType = getArguments().getInt("dashboardType");
        return inflater.inflate(R.layout.fragment_sale_purchase_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);

        DashboardViewModel reportViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);

        // The widget-settings observer is registered before the skeletons exist. It only touches
        // layout visibility and deviceSetting, not the skeleton handles.
        observeWidgetSettings();

        // The handles are local. Each one is captured by the lambda of the stream that fills the
        // same text, so an update hides exactly its own placeholder. Each stays shown until that
        // stream first emits.
        SkeletonScreen saleAmountWidget = Skeleton.bind(saleAmountText)
                .load(R.layout.loading_dot_layout)
                .angle(45)
                .show();
        SkeletonScreen paidSaleCountWidget = Skeleton.bind(paidSaleCountText)
                .load(R.layout.loading_dot_layout)
                .angle(20)
                .show();
        SkeletonScreen unpaidInvoiceCountWidget = Skeleton.bind(unpaidInvoiceCountText)
                .load(R.layout.loading_dot_layout)
                .angle(20)
                .show();
        SkeletonScreen purchaseAmountWidget = Skeleton.bind(purchaseAmountText)
                .load(R.layout.loading_dot_layout)
                .angle(45)
                .show();
        SkeletonScreen paidPurchaseCountWidget = Skeleton.bind(paidPurchaseCountText)
                .load(R.layout.loading_dot_layout)
                .angle(20)
                .show();
        SkeletonScreen unpaidPurchaseCountWidget = Skeleton.bind(unpaidPurchaseCountText)
                .load(R.layout.loading_dot_layout)
                .angle(20)
                .show();

        if (dashboardType == 1) {
            reportViewModel.getSalesTotal().observe(getViewLifecycleOwner(), saleAmount -> updateSaleAmount(saleAmountWidget, saleAmount));
            reportViewModel.getPaidSaleCount().observe(getViewLifecycleOwner(), paidSaleCount -> updatePaidSaleCount(paidSaleCountWidget, paidSaleCount));
            reportViewModel.getUnpaidCount().observe(getViewLifecycleOwner(), unpaidInvoiceCount -> updateUnpaidInvoiceCount(unpaidInvoiceCountWidget, unpaidInvoiceCount));
            reportViewModel.getPurchaseAmount().observe(getViewLifecycleOwner(), purchaseAmount -> updatePurchaseAmount(purchaseAmountWidget, purchaseAmount));
            reportViewModel.getPaidPurchaseCount().observe(getViewLifecycleOwner(), paidPurchaseCount -> updatePaidPurchaseCount(paidPurchaseCountWidget, paidPurchaseCount));
            reportViewModel.getUnpaidPurchaseCount().observe(getViewLifecycleOwner(), unpaidPurchaseCount -> updateUnpaidPurchaseCount(unpaidPurchaseCountWidget, unpaidPurchaseCount));
        }

        // Type 8 reuses the type-1 views. The sale amount text holds the sale-order amount, the
        // paid and unpaid sale counts hold pending and completed sale orders, and the
        // purchase-side texts hold the purchase-order amount and the pending and completed
        // purchase-order counts.
        if (dashboardType == 8) {
            headerText.setText(R.string.sale_orders);
            orderSubtitleText.setText(R.string.pending_orders);
            subtitleText.setText(R.string.completed);
            orderFooterText.setText(R.string.completed);
            footerText.setText(R.string.dashboard_orders);
            orderTotalText.setText(R.string.dashboard_orders);

            reportViewModel.getSaleOrderAmount().observe(getViewLifecycleOwner(), saleOrderAmount -> updateSaleOrderAmount(saleAmountWidget, saleOrderAmount));
            reportViewModel.getPendingSaleOrderCount().observe(getViewLifecycleOwner(), pendingSaleOrderCount -> updatePendingSaleOrderCountDisplay(paidSaleCountWidget, pendingSaleOrderCount));
            reportViewModel.getCompletedSaleOrderCount().observe(getViewLifecycleOwner(), completedSaleOrderCount -> updateCompletedSaleOrderCountDisplay(unpaidInvoiceCountWidget, completedSaleOrderCount));

            reportViewModel.getPurchaseOrderAmount().observe(getViewLifecycleOwner(), purchaseOrderAmount -> updatePurchaseOrderAmount(purchaseAmountWidget, purchaseOrderAmount));
            // These two purchase-order streams use updatePendingSaleOrderCount and
            // updateCompletedSaleOrderCount, which write to the paid and unpaid purchase count
            // texts.
            reportViewModel.getPendingPurchaseOrderCount().observe(getViewLifecycleOwner(), pendingPurchaseOrderCount -> updatePendingSaleOrderCount(paidPurchaseCountWidget, pendingPurchaseOrderCount));
            reportViewModel.getCompletedPurchaseOrderCount().observe(getViewLifecycleOwner(), completedPurchaseOrderCount -> updateCompletedSaleOrderCount(unpaidPurchaseCountWidget, completedPurchaseOrderCount));
        }

    }

    /**
     * Both rows and both create buttons route to onClick, where dashboardType picks the target
     * screen.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.sales_layout).setOnClickListener(this);
        view.findViewById(R.id.purchase_layout).setOnClickListener(this);
        view.findViewById(R.id.create_sale_button).setOnClickListener(this);
        view.findViewById(R.id.create_purchase_button).setOnClickListener(this);
    }

    private void bindViews(View view) {
        saleAmountText = view.findViewById(R.id.sale_amount_text);
        paidSaleCountText = view.findViewById(R.id.paid_sale_count_text);
        unpaidInvoiceCountText = view.findViewById(R.id.unpaid_invoice_count_text);
        headerText = view.findViewById(R.id.sales_label);
        subtitleText = view.findViewById(R.id.paid_sales_subtitle);
        footerText = view.findViewById(R.id.sales_header_footer_text);
        invoiceStatusLayout = view.findViewById(R.id.invoice_status_relative_layout);
        salesLayout = view.findViewById(R.id.sales_layout);
        purchaseAmountText = view.findViewById(R.id.purchase_amount_text);
        paidPurchaseCountText = view.findViewById(R.id.paid_purchase_count_text);
        unpaidPurchaseCountText = view.findViewById(R.id.unpaid_purchase_count_text);
        orderSubtitleText = view.findViewById(R.id.order_sales_subtitle);
        orderFooterText = view.findViewById(R.id.purchase_header_footer_text);
        orderTotalText = view.findViewById(R.id.total_orders);
        paymentTrackingLayout = view.findViewById(R.id.payment_tracking_relative_layout);
        purchaseLayout = view.findViewById(R.id.purchase_layout);
        divider = view.findViewById(R.id.view_between_invoice_trackings);
        createSaleButton = view.findViewById(R.id.create_sale_button);
    }

    /**
     * All update methods follow one pattern: hide the skeleton, replace null with zero, then
     * write. A skeleton is therefore hidden even when nothing is written.
     */
    private void updateSaleAmount(@NonNull SkeletonScreen widget,
                                  Double saleAmount) {
        Log.v("EventChecker", "saleAmount Updated");
        widget.hide();
        if (saleAmount == null) {
            saleAmount = 0.0;
        }
        if (deviceSetting != null)
            saleAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    saleAmount));
    }

    /**
     * Counts are written as plain integers with no currency formatting, so a null count shows "0".
     */
    private void updatePaidSaleCount(@NonNull SkeletonScreen widget,
                                     Integer paidSaleCount) {
        Log.v("EventChecker", "paidSaleCount Updated");
        widget.hide();
        if (paidSaleCount == null) {
            paidSaleCount = 0;
        }
        paidSaleCountText.setText(String.valueOf(paidSaleCount));
    }

    /**
     * Writes the purchase row's first count text. Under type 8 it receives the pending
     * purchase-order count.
     */
    private void updatePendingSaleOrderCount(@NonNull SkeletonScreen widget,
                                             Integer paidSaleCount) {
        Log.v("EventChecker", "pendingSaleOrderCount Updated");
        widget.hide();
        if (paidSaleCount == null) {
            paidSaleCount = 0;
        }
        paidPurchaseCountText.setText(String.valueOf(paidSaleCount));
    }

    /**
     * Writes the purchase row's second count text. Under type 8 it receives the completed
     * purchase-order count.
     */
    private void updateCompletedSaleOrderCount(@NonNull SkeletonScreen widget, Integer paidSaleCount) {
        Log.v("EventChecker", "completedSaleOrderCount Updated");
        widget.hide();
        if (paidSaleCount == null) {
            paidSaleCount = 0;
        }
        unpaidPurchaseCountText.setText(String.valueOf(paidSaleCount));
    }

    /**
     * Type 1 only. Fills the sale row's second count text.
     */
    private void updateUnpaidInvoiceCount(@NonNull SkeletonScreen widget,
                                          Integer unpaidInvoiceCount) {
        Log.v("EventChecker", "unpaidInvoiceCount Updated");
        widget.hide();
        if (unpaidInvoiceCount == null) {
            unpaidInvoiceCount = 0;
        }
        unpaidInvoiceCountText.setText(String.valueOf(unpaidInvoiceCount));
    }

    /**
     * Type 1 only. The amount shows only after deviceSetting is loaded.
     */
    private void updatePurchaseAmount(@NonNull SkeletonScreen widget,
                                      Double purchaseAmount) {
        Log.v("EventChecker", "purchaseAmount Updated");
        widget.hide();
        if (purchaseAmount == null) {
            purchaseAmount = 0.0;
        }
        if (deviceSetting != null)
            purchaseAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    purchaseAmount));

    }

    /**
     * Type 1 only. Shares its target text with updatePendingSaleOrderCount, which fills it under
     * type 8 instead.
     */
    private void updatePaidPurchaseCount(@NonNull SkeletonScreen widget, Integer paidPurchaseCount) {
        Log.v("EventChecker", "paidPurchaseCount Updated");
        widget.hide();
        if (paidPurchaseCount == null) {
            paidPurchaseCount = 0;
        }
        paidPurchaseCountText.setText(String.valueOf(paidPurchaseCount));
    }

    /**
     * Type 1 only. Shares its target text with updateCompletedSaleOrderCount.
     */
    private void updateUnpaidPurchaseCount(@NonNull SkeletonScreen widget,
                                           Integer unpaidPurchaseCount) {
        Log.v("EventChecker", "unpaidPurchaseCount Updated");
        widget.hide();
        if (unpaidPurchaseCount == null) {
            unpaidPurchaseCount = 0;
        }
        unpaidPurchaseCountText.setText(String.valueOf(unpaidPurchaseCount));
    }

    /**
     * Type 8 counterpart of updateSaleAmount, writing into the same sale amount text.
     */
    private void updateSaleOrderAmount(@NonNull SkeletonScreen widget, Double orderAmount) {
        Log.v("EventChecker", "saleOrderAmount Updated");
        widget.hide();
        if (orderAmount == null) {
            orderAmount = 0.0;
        }
        if (deviceSetting != null)
            saleAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    orderAmount));

    }

    /**
     * Under type 8 the pending sale-order count goes into the text that type 1 uses for paid
     * sales.
     */
    private void updatePendingSaleOrderCountDisplay(@NonNull SkeletonScreen widget,
                                                    Integer orderCount) {
        Log.v("EventChecker", "pendingSaleOrderCount Updated");
        widget.hide();
        if (orderCount == null) {
            orderCount = 0;
        }
        paidSaleCountText.setText(String.valueOf(orderCount));

    }

    /**
     * Under type 8 the completed sale-order count goes into the text that type 1 uses for unpaid
     * invoices.
     */
    private void updateCompletedSaleOrderCountDisplay(@NonNull SkeletonScreen widget,
                                                      Integer orderCount) {
        Log.v("EventChecker", "completedSaleOrderCount Updated");
        widget.hide();
        if (orderCount == null) {
            orderCount = 0;
        }
        unpaidInvoiceCountText.setText(String.valueOf(orderCount));
    }

    /**
     * Type 8 counterpart of updatePurchaseAmount, writing into the same purchase amount text.
     */
    private void updatePurchaseOrderAmount(@NonNull SkeletonScreen widget, Double orderAmount) {
        Log.v("EventChecker", "purchaseOrderAmount Updated");
        widget.hide();
        if (orderAmount == null) {
            orderAmount = 0.0;
        }
        if (deviceSetting != null)
            purchaseAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    orderAmount));

    }

    /**
     * For type 8 the sale row and sale button pass orderType 444, and the purchase row and
     * purchase button pass 555. Each launch first checks Utils.getAppAccess.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sales_layout) {
            if (dashboardType == 8) {
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("orderType", 444);
                    startActivity(intent);
                }
            } else {
                if (dashboardType == 1) {
                    if (Utils.getAppAccess(context)) {
                        Intent intent = new Intent(context, SalesListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else if (viewId == R.id.purchase_layout) {
            if (dashboardType == 8) {
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("orderType", 555);
                    startActivity(intent);
                }
            } else {
                if (dashboardType == 1) {
                    if (Utils.getAppAccess(context)) {
                        Intent intent = new Intent(context, PurchaseListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else if (viewId == R.id.create_sale_button) {
            if (dashboardType == 8) {
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("orderType", 444);
                    // The create-button launches add "fromDashboardCreateNewButton", while the
                    // list launches from the rows do not.
                    intent.putExtra("fromDashboardCreateNewButton", true);
                    startActivity(intent);
                }
            } else {
                if (dashboardType == 1) {
                    if (Utils.getAppAccess(context)) {
                        Intent intent;
                        // The "pos_mode" preference decides between the point-of-sale screen and
                        // the regular sales screen. Both receive the same extra.
                        if (PreferenceUtils.readFromPreferences(context, "pos_mode", false)) {
                            intent = new Intent(context, PosSalesActivity.class);
                        } else {
                            intent = new Intent(context, SalesActivity.class);
                        }
                        intent.putExtra("fromDashboardCreateNewButton", true);
                        startActivity(intent);
                    }
                }
            }

        } else if (viewId == R.id.create_purchase_button) {
            if (dashboardType == 8) {
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("orderType", 555);
                    intent.putExtra("fromDashboardCreateNewButton", true);
                    startActivity(intent);
                }
            } else {
                if (dashboardType == 1) {
                    if (Utils.getAppAccess(context)) {
                        Intent intent = new Intent(context, PurchaseActivity.class);
                        intent.putExtra("fromDashboardCreateNewButton", true);
                        startActivity(intent);
                    }
                }
            }
        }

    }

    /**
     * The Boolean argument is ignored. Each settings-loaded emission re-reads deviceSetting from
     * the application, which also lets pending amount updates format on their next emission.
     */
    private void updateWidgetVisibility(Boolean inventoryEnable) {
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (dashboardType == 1) {
            // Paid and unpaid tracking rows show only when invoicePaymentTracking is exactly 1.
            // Any other value, or a missing setting, hides both.
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                paymentTrackingLayout.setVisibility(View.VISIBLE);
                invoiceStatusLayout.setVisibility(View.VISIBLE);
            } else {
                paymentTrackingLayout.setVisibility(View.GONE);
                invoiceStatusLayout.setVisibility(View.GONE);
            }
        }
        /*Show/hide widget according to the widget and feature settings*/
        if (deviceSetting != null) {
            List<CustomDashboardModel> widgetList = new ArrayList<>(Utils.getWidgetSetting(deviceSetting).values());
            HashMap<Integer, CustomDashboardModel> hashMap = Utils.getFeatureSetting(deviceSetting);
            if (dashboardType == 1) {
                // Each model overwrites the purchase row and divider visibility, and the loop
                // stops at the first visible result. Example: for [key 3, key 1 shown with feature
                // 102 on], the first pass hides the row and the second shows it and breaks. With
                // no match the last pass leaves it hidden, and an empty list leaves it untouched.
                // Feature 102 is only looked up when the key is 1.
                for (CustomDashboardModel model : widgetList) {
                    boolean visibleWidget = model.getWidgetUniqueKey() == 1 &&
                            Objects.requireNonNull(hashMap.get(102)).isShow() &&
                            model.isShow();
                    purchaseLayout.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                    divider.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                    if (visibleWidget) {
                        break;
                    }
                }
            }
            // For the model with key 8, the sale row needs feature 106 and the purchase row needs
            // feature 107, each combined with the model's own flag.
            if (dashboardType == 8) {
                for (CustomDashboardModel model : widgetList) {
                    if (model.getWidgetUniqueKey() == 8) {
                        boolean visibleWidget = Objects.requireNonNull(hashMap.get(106)).isShow() &&
                                model.isShow();
                        salesLayout.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                        divider.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                        visibleWidget = Objects.requireNonNull(hashMap.get(107)).isShow() &&
                                model.isShow();
                        purchaseLayout.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                        divider.setVisibility(visibleWidget ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The activity is the lifecycle owner here, not the view lifecycle, so delivery follows the
     * activity's lifecycle rather than this fragment's view.
     */
    private void observeWidgetSettings() {
        AccountingApplication.getInstance().getSettingsLoaded().observe(
                requireActivity(),
                this::updateWidgetVisibility
        );
    }
}
