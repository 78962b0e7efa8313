/*
 * Shows a profit-and-loss report as collapsible sections for sales, sales returns, other income,
 * other expenses, expenses, and cost of goods sold or purchases. onCreateView binds the views and
 * gets the activity-scoped ProfitLossViewModel. It registers the fragment as that view model's
 * totals listener. When a device setting exists, it calls setupData, which builds one adapter per
 * section over the fragment's own lists and then observes the view model's LiveData. Each observer
 * refills its list in place and notifies that list's adapter. The view model reports summed
 * amounts through onTotalsCalculated, which formats every total, decides which summary rows show,
 * computes gross and net results, and hides the shimmer placeholder.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ProfitLossAdapter;
import com.cydanex.bookkeeping.adapters.ProfitLossSectionAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import skeleton.ShimmerScreen;
import skeleton.ShimmerSkeleton;

import viewmodels.ProfitLossViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements ProfitLossViewModel.TotalsListener so the view model can push computed section totals
 * back through onTotalsCalculated. The list contents arrive separately through LiveData observers.
 */
public class ProfitLossCOGSFragment extends Fragment implements ProfitLossViewModel.TotalsListener {
    private static final String TAG = "ProfitLossCOGSFragment";
    @BindView(R.id.salesDetailsLayout)
    LinearLayout salesDetailsLayout;
    @BindView(R.id.salesReturnDetailsLayout)
    LinearLayout salesReturnDetailsLayout;
    @BindView(R.id.otherIncomeDetailsLayout)
    LinearLayout otherIncomeDetailsLayout;
    @BindView(R.id.otherExpenseDetailsLayout)
    LinearLayout otherExpenseDetailsLayout;
    @BindView(R.id.cogsDetailsLayout)
    LinearLayout cogsDetailsLayout;
    @BindView(R.id.expenseDetailsLayout)
    LinearLayout expenseDetailsLayout;
    @BindView(R.id.profitLossll)
    LinearLayout profitLossll;
    @BindView(R.id.ll_negative_inventory)
    LinearLayout ll_negative_inventory;
    @BindView(R.id.cogsLayout)
    RelativeLayout cogsLayout;
    @BindView(R.id.otherIncomeLayout)
    RelativeLayout otherIncomeLayout;
    @BindView(R.id.otherExpenseLayout)
    RelativeLayout otherExpenseLayout;
    @BindView(R.id.salesReturnLayout)
    RelativeLayout salesReturnLayout;
    @BindView(R.id.inventoryManagedRl)
    RelativeLayout inventoryManagedRl;
    @BindView(R.id.inventoryLossRl)
    RelativeLayout inventoryLossRl;
    @BindView(R.id.inventoryUnManagedRl)
    RelativeLayout inventoryUnManagedRl;
    @BindView(R.id.expenseLayout)
    RelativeLayout expenseLayout;
    @BindView(R.id.salesTitle)
    TextView salesTitle;
    @BindView(R.id.otherIncomeTitle)
    TextView otherIncomeTitle;
    @BindView(R.id.expenseTitle)
    TextView expenseTitle;
    @BindView(R.id.otherExpenseTitle)
    TextView otherExpenseTitle;
    @BindView(R.id.cogsTitle)
    TextView cogsTitle;
    @BindView(R.id.profitLossAmountTv)
    TextView profitLossAmountTv;
    @BindView(R.id.inventory_managed)
    TextView inventory_managed;
    @BindView(R.id.inventory_loss)
    TextView inventory_loss;
    @BindView(R.id.salesListRv)
    RecyclerView salesListRv;
    @BindView(R.id.salesReturnListRv)
    RecyclerView salesReturnListRv;
    @BindView(R.id.otherIncomeListRv)
    RecyclerView otherIncomeListRv;
    @BindView(R.id.otherExpenseListRv)
    RecyclerView otherExpenseListRv;
    @BindView(R.id.cogsListRv)
    RecyclerView cogsListRv;
    @BindView(R.id.expenseListRv)
    RecyclerView expenseListRv;
    @BindView(R.id.nonInventoryPurchaseListRv)
    RecyclerView nonInventoryPurchaseListRv;
    @BindView(R.id.inventoryLossListRv)
    RecyclerView inventoryLossListRv;
    @BindView(R.id.salesTotalTv)
    TextView salesTotalTv;
    @BindView(R.id.salesReturnTotalTv)
    TextView salesReturnTotalTv;
    @BindView(R.id.otherIncomeTotalTv)
    TextView otherIncomeTotalTv;
    @BindView(R.id.otherExpenseTotalTv)
    TextView otherExpenseTotalTv;
    @BindView(R.id.noExpenseRecord)
    TextView noExpenseRecord;
    @BindView(R.id.cogsTotalTv)
    TextView cogsTotalTv;
    @BindView(R.id.expenseTotalTv)
    TextView expenseTotalTv;
    @BindView(R.id.grossLabelTv)
    TextView grossLabelTv;
    @BindView(R.id.grossTotalTv)
    TextView grossTotalTv;
    @BindView(R.id.profitLossStatusTv)
    TextView profitLossStatusTv;
    @BindView(R.id.noPurchaseRecord)
    TextView noPurchaseRecord;
    @BindView(R.id.noSalesReturnRecord)
    TextView noSalesReturnRecord;
    @BindView(R.id.noSalesRecord)
    TextView noSalesRecord;
    @BindView(R.id.noOtherIncomeRecord)
    TextView noOtherIncomeRecord;
    @BindView(R.id.noOtherExpenseRecord)
    TextView noOtherExpenseRecord;
    private DeviceSettingEntity deviceSetting;
    /**
     * The fragment owns these section lists and passes them to the adapters when the adapters are
     * built. They are final and are refilled with clear and addAll rather than reassigned, so each
     * list stays the one its adapter was given.
     */
    private final List<ProfitAndLossEntityNew> salesItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> salesReturnItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> otherIncomeItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> otherExpenseItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> expenseItems = new ArrayList<>();
    private final List<ProfitAndLossEntityNew> purchaseItems = new ArrayList<>();

    /**
     * Rows for remaining managed stock and for inventory loss. Each is shown through its own
     * ProfitLossSectionAdapter rather than a ProfitLossAdapter.
     */
    private final List<RemainingStockEntity> inventoryManagedItems = new ArrayList<>();
    private final List<RemainingStockEntity> inventoryLossItems = new ArrayList<>();

    private ProfitLossAdapter salesAdapter, salesReturnAdapter, otherIncomeAdapter, otherExpenseAdapter, expenseAdapter,
            purchaseAdapter;
    private ProfitLossSectionAdapter cogsSectionAdapter,  inventoryLossSectionAdapter;

    private ProfitLossViewModel viewModel;
    private ShimmerScreen shimmerLoader;
    /**
     * Reset to zero by the managed-stock observer. When inventory is enabled, the inventory-loss
     * observer increments it once per loss item whose negative closing stock count is above zero.
     */
    private int negativeStockCount = 0;

    @BindView(R.id.unManagedInvTotalTv)
    TextView unManagedInvTotalTv;
    @BindView(R.id.managedInvTotalTv)
    TextView managedInvTotalTv;
    @BindView(R.id.inventoryLossTotalTv)
    TextView inventoryLossTotalTv;
    /**
     * Captured once in onCreateView and may be null. It feeds the adapter constructors, the layout
     * managers and the net profit/loss label text.
     */
    private Context context;

    public ProfitLossCOGSFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profit_loss_cog, container, false);
        // Binding must happen before any annotated view field is touched; every later step in this
        // method reads those fields.
        ButterKnife.bind(this, view);
        Utils.logInCrashlatics(TAG);
        context = getContext();
        // Section titles get a sign suffix showing whether the amount adds to or subtracts from
        // the result. They are set only when a context is available for getString.
        if (context != null) {
            String sales = getString(R.string.sale) + " (+)";
            String othersIncome = getString(R.string.other_income) + " (+)";
            String othersExp = getString(R.string.other_expenses) + " (-)";
            String expense = getString(R.string.expense) + " (-)";
            salesTitle.setText(sales);
            otherIncomeTitle.setText(othersIncome);
            expenseTitle.setText(expense);
            otherExpenseTitle.setText(othersExp);
        }
        // Scoped to the activity, so the same view model instance is shared with other owners that
        // ask for it on that activity. requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(ProfitLossViewModel.class);
        // After this call the view model can invoke onTotalsCalculated on this fragment. That
        // callback is what fills the total text views and hides the shimmer.
        viewModel.setTotalsListener(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Without a device setting, setupData is skipped entirely. In that case no adapters are
        // built and no LiveData is observed, and onTotalsCalculated also returns at its first
        // check.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupData();
        }

        // Overlays a shimmer skeleton on the profit/loss container while data loads. It is hidden
        // only inside onTotalsCalculated, once the net profit or loss label has been set.
        shimmerLoader = ShimmerSkeleton
                .bind(profitLossll)
                .shimmer(true)
                .angle(20)
                .duration(600)
                .color(R.color.shimmer_color_light)
                .load(R.layout.shimmer_profit_loss_cogs)
                .show();

        return view;
    }

    /**
     * Each header tap toggles that section's details layout between VISIBLE and GONE. It also
     * swaps the right-end arrow on the section's total text: a down arrow when collapsed, an up
     * arrow when expanded.
     */
    @OnClick({R.id.salesLayout, R.id.salesReturnLayout, R.id.otherIncomeLayout, R.id.otherExpenseLayout,
            R.id.expenseLayout, R.id.cogsLayout})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.salesLayout:
                if (salesDetailsLayout.getVisibility() == View.VISIBLE) {
                    salesDetailsLayout.setVisibility(View.GONE);
                    salesTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    salesDetailsLayout.setVisibility(View.VISIBLE);
                    salesTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.salesReturnLayout:
                if (salesReturnDetailsLayout.getVisibility() == View.VISIBLE) {
                    salesReturnDetailsLayout.setVisibility(View.GONE);
                    salesReturnTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    salesReturnDetailsLayout.setVisibility(View.VISIBLE);
                    salesReturnTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.otherIncomeLayout:
                if (otherIncomeDetailsLayout.getVisibility() == View.VISIBLE) {
                    otherIncomeDetailsLayout.setVisibility(View.GONE);
                    otherIncomeTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    otherIncomeDetailsLayout.setVisibility(View.VISIBLE);
                    otherIncomeTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.otherExpenseLayout:
                if (otherExpenseDetailsLayout.getVisibility() == View.VISIBLE) {
                    otherExpenseDetailsLayout.setVisibility(View.GONE);
                    otherExpenseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    otherExpenseDetailsLayout.setVisibility(View.VISIBLE);
                    otherExpenseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.expenseLayout:
                if (expenseDetailsLayout.getVisibility() == View.VISIBLE) {
                    expenseDetailsLayout.setVisibility(View.GONE);
                    expenseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    expenseDetailsLayout.setVisibility(View.VISIBLE);
                    expenseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            // The COGS section also toggles the managed-stock and inventory-loss sub-rows together
            // with its details layout.
            case R.id.cogsLayout:
                if (cogsDetailsLayout.getVisibility() == View.VISIBLE) {
                    cogsDetailsLayout.setVisibility(View.GONE);
                    inventoryManagedRl.setVisibility(View.GONE);
                    inventoryLossRl.setVisibility(View.GONE);
                    cogsTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    cogsDetailsLayout.setVisibility(View.VISIBLE);
                    inventoryManagedRl.setVisibility(View.VISIBLE);
                    inventoryLossRl.setVisibility(View.VISIBLE);
                    cogsTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                // This check runs after the toggle on both expand and collapse, so its visibility
                // settings take precedence. If purchases, managed stock and inventory loss are all
                // empty, the no-record text shows and both sub-rows and both lists are hidden.
                if (purchaseItems.isEmpty() && inventoryManagedItems.isEmpty() && inventoryLossItems.isEmpty()) {
                    noPurchaseRecord.setVisibility(View.VISIBLE);
                    cogsListRv.setVisibility(View.GONE);
                    inventoryLossListRv.setVisibility(View.GONE);
                    inventoryManagedRl.setVisibility(View.GONE);
                    inventoryLossRl.setVisibility(View.GONE);
                } else {
                    noPurchaseRecord.setVisibility(View.GONE);
                    cogsListRv.setVisibility(View.VISIBLE);
                    inventoryLossListRv.setVisibility(View.VISIBLE);
                    inventoryManagedRl.setVisibility(View.VISIBLE);
                    inventoryLossRl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Observer target for sales. A null emission leaves the previous contents in place, while a
     * non-null list replaces them. The no-record text always follows the current list, so an empty
     * list shows it.
     */
    private void updateSales(List<ProfitAndLossEntityNew> items) {
        if (Utils.isObjNotNull(items)) {
            salesCounter = 0;
            salesItems.clear();
            salesItems.addAll(items);
            // The view mode is set on each refresh before notifying, so the adapter rebinds every
            // row in that mode.
            salesAdapter.setViewMode(3);
            if(deviceSetting.isInventoryEnable()){
                salesItems.size();
            }

            salesAdapter.notifyDataSetChanged();

        }
        if (salesItems.isEmpty()) {
            noSalesRecord.setVisibility(View.VISIBLE);
        } else {
            noSalesRecord.setVisibility(View.GONE);
        }


    }

    /**
     * Unlike the other sections, an empty sales-return list hides the whole sales-return header
     * row, not just the detail list. The no-record text is shown in its place.
     */
    private void updateSalesReturn(List<ProfitAndLossEntityNew> items) {
        if (Utils.isObjNotNull(items)) {
            salesReturnItems.clear();
            salesReturnItems.addAll(items);
            salesReturnAdapter.setViewMode(3);
            salesReturnAdapter.notifyDataSetChanged();
        }
        if (salesReturnItems.isEmpty()) {
            salesReturnLayout.setVisibility(View.GONE);
            noSalesReturnRecord.setVisibility(View.VISIBLE);
        } else {
            salesReturnLayout.setVisibility(View.VISIBLE);
            noSalesReturnRecord.setVisibility(View.GONE);
        }

    }

    private void updateOtherIncome(List<ProfitAndLossEntityNew> items) {
        if (Utils.isObjNotNull(items)) {
            otherIncomeItems.clear();
            otherIncomeItems.addAll(items);
            otherIncomeAdapter.setViewMode(3);
            otherIncomeAdapter.notifyDataSetChanged();
        }
        if (otherIncomeItems.isEmpty()) {
            noOtherIncomeRecord.setVisibility(View.VISIBLE);
        } else {
            noOtherIncomeRecord.setVisibility(View.GONE);
        }
    }

    /**
     * An empty purchase list hides the unmanaged-inventory row, but this method never shows it
     * again. Only setupData makes that row visible, and only when inventory is enabled.
     */
    private void updatePurchases(List<ProfitAndLossEntityNew> items) {
        if (Utils.isObjNotNull(items)) {
            purchaseItems.clear();
            purchaseItems.addAll(items);
            purchaseAdapter.setViewMode(3);
            purchaseAdapter.notifyDataSetChanged();
        }

        if (purchaseItems.isEmpty()) {
            inventoryUnManagedRl.setVisibility(View.GONE);
        }
    }

    /**
     * Observer target for expenses. After refreshing the expense list and its empty-state text, it
     * also refreshes other expenses, which have no LiveData observer of their own.
     */
    private void updateExpenses(List<ProfitAndLossEntityNew> items) {
        if (Utils.isObjNotNull(items)) {
            Log.v("expenseDataReceived", "received");
            expenseItems.clear();
            expenseItems.addAll(items);
            expenseAdapter.setViewMode(3);
            expenseAdapter.notifyDataSetChanged();
            Log.v("expenseDataReceived", "notify");
        }

        if (expenseItems.isEmpty()) {
            noExpenseRecord.setVisibility(View.VISIBLE);
        } else {
            noExpenseRecord.setVisibility(View.GONE);
        }
        updateOtherExpenses();
    }

    /**
     * setup expenses rv
     */
    private void setupExpenseAdapter() {
        expenseAdapter = new ProfitLossAdapter(context, deviceSetting,
                expenseItems, 333);
        expenseListRv.setAdapter(expenseAdapter);
    }

    /**
     * Observers are method references created when the fragment is constructed. setupData
     * registers them with the view lifecycle owner, so LiveData stops delivering to them once the
     * fragment's view is destroyed.
     */
    private final Observer<List<ProfitAndLossEntityNew>> salesObserver = this::updateSales;

    private final Observer<List<ProfitAndLossEntityNew>> salesReturnObserver = this::updateSalesReturn;

    private final Observer<List<ProfitAndLossEntityNew>> otherIncomeObserver = this::updateOtherIncome;

    private final Observer<List<ProfitAndLossEntityNew>> purchaseObserver = this::updatePurchases;

    private final Observer<List<ProfitAndLossEntityNew>> expenseObserver = this::updateExpenses;

    /**
     * Chooses the COGS-versus-purchase title and the unmanaged-row visibility from the inventory
     * setting. It then builds all adapters before registering any observer, because every observer
     * dereferences an adapter field as soon as it receives a non-null list.
     */
    private void setupData() {
        // With inventory enabled the section is titled cost of goods sold and the
        // unmanaged-inventory row is shown. Otherwise the section is titled purchase and that row
        // is hidden.
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            String cogs = getString(R.string.cost_of_goods_sold) + " (-)";
            cogsTitle.setText(cogs);
            inventoryUnManagedRl.setVisibility(View.VISIBLE);
        } else {
            String purchase = getString(R.string.purchase) + " (-)";
            cogsTitle.setText(purchase);
            inventoryUnManagedRl.setVisibility(View.GONE);
        }
        setupSalesAdapter();
        setupSalesReturnAdapter();
        setupOtherAdapters();
        setupExpenseAdapter();
        setupCogsAdapters();


        viewModel.getSalesLiveData().observe(getViewLifecycleOwner(), salesObserver);
        viewModel.getSalesReturnLiveData().observe(getViewLifecycleOwner(), salesReturnObserver);
        viewModel.getOtherIncomeLiveData().observe(getViewLifecycleOwner(), otherIncomeObserver);


        viewModel.getPurchaseLiveData().observe(getViewLifecycleOwner(), purchaseObserver);


        viewModel.getExpenseLiveData().observe(getViewLifecycleOwner(), expenseObserver);

        // Managed stock and inventory loss are observed last. Their observers use
        // cogsSectionAdapter and inventoryLossSectionAdapter, which setupCogsAdapters built just
        // above.
        viewModel.getManagedStockLiveData().observe(getViewLifecycleOwner(), inventoryManagedObserver);

        viewModel.getInventoryLossLiveData().observe(getViewLifecycleOwner(), inventoryLossObserver);
    }

    /**
     * Refills the managed-stock list on a non-null emission and resets negativeStockCount. When
     * the list is empty it hides the managed-stock row; it never shows that row itself.
     */
    private final Observer<List<RemainingStockEntity>> inventoryManagedObserver = remainingStockEntities -> {
        if (remainingStockEntities != null) {
            negativeStockCount = 0;
            inventoryManagedItems.clear();
            inventoryManagedItems.addAll(remainingStockEntities);
            if (deviceSetting.isInventoryEnable()) {
                inventoryManagedItems.size();
            }
            cogsSectionAdapter.notifyDataSetChanged();
        }
        if (inventoryManagedItems.isEmpty()) {
            inventoryManagedRl.setVisibility(View.GONE);
        }
    };

    /**
     * Refills the inventory-loss list on a non-null emission. With inventory enabled, it adds one
     * to negativeStockCount per item whose negative closing stock count exceeds zero; for example,
     * three items with counts 2, 0 and 1 add two. Only the managed-stock observer resets the
     * count.
     */
    private final Observer<List<RemainingStockEntity>> inventoryLossObserver = remainingStockEntities -> {
        if (remainingStockEntities != null) {
            inventoryLossItems.clear();
            inventoryLossItems.addAll(remainingStockEntities);
            if (deviceSetting.isInventoryEnable()) {
                int totalItems = inventoryLossItems.size();
                for (int i = 0; i < totalItems; i++) {
                    if (inventoryLossItems.get(i).getNegativeClosingStockCount() > 0.0) {
                        negativeStockCount++;
                    }
                }
            }
            inventoryLossSectionAdapter.notifyDataSetChanged();
        }
        // An empty loss list hides the inventory-loss row. Showing that row again is left to the
        // COGS header click handler.
        if (inventoryLossItems.isEmpty()) {
            inventoryLossRl.setVisibility(View.GONE);
        }
    };

    /**
     * Reads the other-expense list directly from the view model instead of from LiveData, so it
     * reflects whatever the view model holds when expenses arrive. If that list is null, nothing
     * changes, including the no-record text.
     */
    private void updateOtherExpenses() {
        List<ProfitAndLossEntityNew> items = viewModel.getOtherExpenseList();
        if (items != null) {
            if (Utils.isObjNotNull(items)) {
                otherExpenseItems.clear();
                otherExpenseItems.addAll(items);
                otherExpenseAdapter.setViewMode(3);
                otherExpenseAdapter.notifyDataSetChanged();
            }

            if (otherExpenseItems.isEmpty()) {
                noOtherExpenseRecord.setVisibility(View.VISIBLE);
            } else {
                noOtherExpenseRecord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setup other income and other expenses rv
     */
    private void setupOtherAdapters() {
        otherIncomeAdapter = new ProfitLossAdapter(context, deviceSetting,
                otherIncomeItems,
                444);
        otherIncomeListRv.setAdapter(otherIncomeAdapter);

        // Set up RecyclerView for other expenses
        otherExpenseAdapter = new ProfitLossAdapter(getActivity(), deviceSetting,
                otherExpenseItems, 444);
        otherExpenseListRv.setAdapter(otherExpenseAdapter);
    }

    /**
     * The managed-stock and inventory-loss lists each get their own LinearLayoutManager here,
     * because a layout manager instance cannot be shared between two RecyclerViews. The purchase
     * adapter is attached to the non-inventory purchase list.
     */
    private void setupCogsAdapters() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LinearLayoutManager inventoryLossLayoutManager = new LinearLayoutManager(context);
        cogsListRv.setLayoutManager(layoutManager);
        inventoryLossListRv.setLayoutManager(inventoryLossLayoutManager);
        cogsSectionAdapter = new ProfitLossSectionAdapter(context, deviceSetting, inventoryManagedItems);
        cogsListRv.setAdapter(cogsSectionAdapter);

        inventoryLossSectionAdapter = new ProfitLossSectionAdapter(context, deviceSetting, inventoryLossItems);
        inventoryLossListRv.setAdapter(inventoryLossSectionAdapter);

        purchaseAdapter = new ProfitLossAdapter(context,
                deviceSetting,
                purchaseItems,
                222);
        nonInventoryPurchaseListRv.setAdapter(purchaseAdapter);
    }


    /**
     * Sales and sales returns both build ProfitLossAdapter with the same code, each over its own
     * list.
     */
    private void setupSalesAdapter() {
        salesAdapter = new ProfitLossAdapter(context, deviceSetting,
                salesItems, 111);
        salesListRv.setAdapter(salesAdapter);
    }

    private void setupSalesReturnAdapter() {
        salesReturnAdapter = new ProfitLossAdapter(context, deviceSetting,
                salesReturnItems, 111);
        salesReturnListRv.setAdapter(salesReturnAdapter);

    }

    /**
     * Callback from the view model with the summed amounts. It returns early when there is no
     * device setting or the fragment has no context. Any exception in the body is printed and
     * recorded to Crashlytics, which can leave some totals unset and the shimmer still showing.
     */
    @Override
    public void onTotalsCalculated(final double sales, final double salesReturn, final double otherIncome,
                  final double expense, final double otherExpense, double remainingStockManaged, double remainingStockNonManaged, double remainingStockLoss) {
        try {
            if (deviceSetting == null) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            // A null currency symbol becomes an empty prefix, so amounts are still formatted
            // without one.
            String currency = deviceSetting.getCurrencySymbol() == null ? "" : deviceSetting
                    .getCurrencySymbol();
            salesTotalTv.setText(Utils
                    .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(), sales, false));
            salesReturnTotalTv
                    .setText(Utils
                            .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                    salesReturn, false));
            // When dashboard setting 109 exists and is marked shown, the other-expense row is
            // always visible, even at zero. Otherwise the row appears only for a non-zero amount:
            // with the setting absent and otherExpense 0, the row is hidden and its text is left
            // unchanged.
            if (viewModel.getDashboardSettings().get(109) != null && Objects.requireNonNull(viewModel.getDashboardSettings().get(109)).isShow()) {
                otherExpenseTotalTv
                        .setText(Utils
                                .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                        otherExpense, false));
                otherExpenseLayout.setVisibility(View.VISIBLE);
            } else {
                if (otherExpense == 0) {
                    otherExpenseLayout.setVisibility(View.GONE);
                } else {
                    otherExpenseTotalTv
                            .setText(Utils
                                    .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                            otherExpense, false));
                    otherExpenseLayout.setVisibility(View.VISIBLE);
                }
            }

            // Same rule as other expenses, keyed on the same dashboard setting. A non-zero other
            // income shows the row even when the setting is absent or not shown.
            if (viewModel.getDashboardSettings().get(109) != null && Objects.requireNonNull(viewModel.getDashboardSettings().get(109)).isShow()) {
                otherIncomeTotalTv
                        .setText(Utils
                                .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                        otherIncome, false));
                otherIncomeLayout.setVisibility(View.VISIBLE);
            } else {
                if (otherIncome == 0) {
                    otherIncomeLayout.setVisibility(View.GONE);
                } else {
                    otherIncomeTotalTv
                            .setText(Utils
                                    .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                            otherIncome, false));
                    otherIncomeLayout.setVisibility(View.VISIBLE);
                }
            }

            expenseTotalTv
                    .setText(Utils
                            .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(), expense,
                                    false));


            // The COGS row shows when dashboard setting 102 is shown or when managed plus
            // non-managed stock is non-zero; loss is not part of this test. With the setting off,
            // managed 0, non-managed 0 and loss 50, the row is hidden.
            if ((viewModel.getDashboardSettings().get(102) != null && Objects.requireNonNull(viewModel.getDashboardSettings().get(102)).isShow()) || (remainingStockManaged + remainingStockNonManaged != 0)) {
                managedInvTotalTv
                        .setText(Utils
                                .convertDoubleToStringWithCurrency(currency,
                                        deviceSetting.getCurrencyFormat(),
                                        remainingStockManaged,
                                        false));
                inventoryLossTotalTv.setText(Utils
                        .convertDoubleToStringWithCurrency(currency,
                                deviceSetting.getCurrencyFormat(),
                                remainingStockLoss,
                                false));
                unManagedInvTotalTv
                        .setText(Utils
                                .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                        remainingStockNonManaged, false));
                // The COGS total sums all three stock figures. For example, managed 300,
                // non-managed 200 and loss 50 display as 550.
                cogsTotalTv
                        .setText(Utils
                                .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                        (remainingStockManaged + remainingStockNonManaged + remainingStockLoss), false));

                cogsLayout.setVisibility(View.VISIBLE);
            } else {
                cogsLayout.setVisibility(View.GONE);
            }
            // Despite its name, totalIncome is the amount deducted from sales for the gross
            // figure: returns, expenses and all stock amounts. Example: sales 1000, return 100,
            // managed 300, non-managed 200, loss 50, expense 150 give 800, so the gross profit is
            // 200.
            double totalIncome = salesReturn + remainingStockManaged + expense + remainingStockNonManaged + remainingStockLoss;
            // The comparison is greater-or-equal, so equal sales and deductions show a gross
            // profit of zero in the accent color. A gross loss shows the positive difference in
            // red.
            if (sales >= totalIncome) {
                if (getContext() != null) {
                    grossLabelTv.setText(getString(R.string.gross_profit));
                    grossLabelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    grossTotalTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                }
                grossTotalTv.setText(Utils
                        .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                (sales - totalIncome), false));
            } else {
                if (getContext() != null) {
                    grossLabelTv.setText(getString(R.string.gross_loss));
                    grossLabelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    grossTotalTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                }
                grossTotalTv.setText(Utils
                        .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                (totalIncome - sales), false));
            }
            // The net figure adds other expenses to the gross deductions and compares them with
            // sales plus other income. Continuing the example with otherExpense 100 and
            // otherIncome 50: 900 against 1050 gives a net profit of 150.
            double totalExpense = expense + salesReturn + remainingStockManaged + remainingStockNonManaged + otherExpense + remainingStockLoss;
            double totalSalesAndOthers = sales + otherIncome;

            // The test is strictly greater-than, so a tie shows a net profit of zero. In both
            // branches the shimmer is hidden here, after the status label is set.
            if (totalExpense > totalSalesAndOthers) {
                if (getContext() != null) {
                    profitLossStatusTv.setText(context.getString(R.string.net_loss));
                    shimmerLoader.hide();
                }
                profitLossAmountTv.setText(Utils
                        .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                (totalExpense - totalSalesAndOthers), false));
            } else {
                if (getContext() != null) {
                    profitLossStatusTv.setText(context.getString(R.string.net_profit));
                    shimmerLoader.hide();
                }
                profitLossAmountTv.setText(Utils
                        .convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(),
                                (totalSalesAndOthers - totalExpense), false));
            }

            // The negative-inventory banner is only updated when inventory is enabled. It shows
            // when the view model's closing stock value is below zero and is hidden when that
            // value is zero or more, or null.
            if (deviceSetting.isInventoryEnable()) {
                if (Utils.isObjNotNull(viewModel.getClosingStockValue())) {
                    if (viewModel.getClosingStockValue() < 0) {
                        ll_negative_inventory.setVisibility(View.VISIBLE);
                    } else {
                        ll_negative_inventory.setVisibility(View.GONE);
                    }
                } else {
                    ll_negative_inventory.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private int salesCounter = 0;

}
