/*
 * Displays a list of reports in one RecyclerView and opens the matching report screen when an
 * entry is tapped. The "index" argument picks the mode: favourites or all reports. Both modes
 * observe lists from a ReportViewModel scoped to the host activity and copy them into lists the
 * adapters hold. In favourites mode, a reorder from the adapter is passed to the view model and
 * shows a save menu item; tapping it stores the order. Several reports need inventory to be
 * enabled in the device setting; otherwise a message offers to open inventory settings, and the
 * inventory valuation entry first shows a two-choice list dialog whose pick returns through
 * onActionSelected.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.BalanceSheetActivity;
import com.cydanex.bookkeeping.activities.COGSAvgReportByProductActivity;
import com.cydanex.bookkeeping.activities.CashFlowActivity;
import com.cydanex.bookkeeping.activities.DayBookReportActivity;
import com.cydanex.bookkeeping.activities.ExpenseDetailReportActivity;
import com.cydanex.bookkeeping.activities.InventoryListActivity;
import com.cydanex.bookkeeping.activities.InventorySettingActivity;
import com.cydanex.bookkeeping.activities.ProductwiseProfitLossActivity;
import com.cydanex.bookkeeping.activities.ProfitAndLossActivity;
import com.cydanex.bookkeeping.activities.ProfitLossByInvoiceAndClientActivity;
import com.cydanex.bookkeeping.activities.ReportInvoiceAgingActivity;
import com.cydanex.bookkeeping.activities.ReportOrderActivity;
import com.cydanex.bookkeeping.activities.ReportPaymentActivity;
import com.cydanex.bookkeeping.activities.ReportProductActivity;
import com.cydanex.bookkeeping.activities.ReportProfitLossActivity;
import com.cydanex.bookkeeping.activities.ReportTopFiveProductClientActivity;
import com.cydanex.bookkeeping.activities.SalePurchaseTaxReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseDetailReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseReturnReportActivity;
import com.cydanex.bookkeeping.activities.TrialBalanceActivity;
import com.cydanex.bookkeeping.adapters.DialogListAdapter;
import com.cydanex.bookkeeping.adapters.ReportListAdapter;
import com.cydanex.bookkeeping.adapters.ReportListFavouriteAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.Utils;

import dialogs.NewMessageFragment;

import listeners.ItemActionListener;

import viewmodels.ReportViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the item listener for both list adapters and the message dialog, and as the action
 * listener for the valuation list dialog, so every tap in this screen ends up in onItemAction or
 * onActionSelected.
 */
public class ReportListFragment extends Fragment implements ItemActionListener, DialogListAdapter.ActionListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; the fields are not private because the binding
     * class assigns them directly.
     */
    @BindView(R.id.reportListRv)
    RecyclerView reportListRv;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    private ReportListFavouriteAdapter favouriteAdapter;
    private ReportListAdapter reportAdapter;
    /**
     * The adapter is given this exact list, so the observer refills it in place instead of
     * replacing it; a new list would not reach the adapter.
     */
    private final ArrayList<ReportFavEntity> favourites = new ArrayList<>();
    /**
     * Same rule as favourites: the all-reports adapter holds this instance and the observer clears
     * and refills it.
     */
    private final List<ReportFavEntity> reports = new ArrayList<>();
    private ReportViewModel viewModel;
    /**
     * Set only when the options menu is created, which happens only in favourites mode because
     * only that mode calls setHasOptionsMenu(true).
     */
    private MenuItem saveMenuItem;
    /**
     * Read once when the view is created; every inventory check in onItemAction tests this
     * snapshot.
     */
    private DeviceSettingEntity deviceSetting;

    // Called when the favourite list has been rearranged; the change is kept until saved from the menu
    private void applyReportList(List list) {
        // Showing save lets the user store the new order; onOptionsItemSelected hides it again
        // after saving.
        saveMenuItem.setVisible(true);
        // The view model keeps the pending order until saveFavouriteOrder is called from the save
        // menu item.
        viewModel.updateFavouriteOrder(list);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_save, menu);
        // Kept so applyReportList and onOptionsItemSelected can show and hide the item later
        // without searching the menu again.
        saveMenuItem = menu.findItem(R.id.saveMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_list, container, false);
        ButterKnife.bind(this, view);
        // Scoping to the activity means any other fragment that asks the same activity gets this
        // same view model instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "index" key counts as 0, so favourites is the default; any non-zero value
            // shows all reports. With no arguments bundle, no adapter or observer is attached at
            // all.
            int index = bundle.getInt("index", 0);
            if (index == 0) {
                // Observing with the view's lifecycle owner ties updates to this view's life, so
                // the observer stops when the view is destroyed.
                viewModel.getFavouriteReports().observe(getViewLifecycleOwner(), favouritesObserver);
                // The favourites show the save menu item that stores a rearranged order.
                setHasOptionsMenu(true);
                // The lambda forwards each reordered list from the adapter to applyReportList.
                favouriteAdapter = new ReportListFavouriteAdapter(getContext(), favourites, this, list -> applyReportList(list));
                reportListRv.setAdapter(favouriteAdapter);
            } else {
                viewModel.getAllReports().observe(getViewLifecycleOwner(), reportsObserver);
                reportAdapter = new ReportListAdapter(getContext(), reports, this);
                reportListRv.setAdapter(reportAdapter);
            }
        }
        return view;
    }

    /**
     * Field initializers run when the fragment is built, so both observers already exist when
     * onCreateView registers them. Null and empty lists take the same path: hide the list, show
     * the empty view and flag the view model.
     */
    private final Observer<List<ReportFavEntity>> favouritesObserver = new Observer<List<ReportFavEntity>>() {
        @Override
        public void onChanged(List<ReportFavEntity> favReports) {
            if (Utils.isObjNotNull(favReports)) {
                if (favReports.size() > 0) {
                    favourites.clear();
                    // The adapter shows the view model's prepared version of the list, not the raw
                    // entities from the LiveData.
                    favourites.addAll(viewModel.prepareFavouriteList(favReports));
                    favouriteAdapter.notifyDataSetChanged();
                    noItemLL.setVisibility(View.GONE);
                    reportListRv.setVisibility(View.VISIBLE);
                } else {
                    reportListRv.setVisibility(View.GONE);
                    noItemLL.setVisibility(View.VISIBLE);
                    // Tells the view model that there are no favourites, so other code that reads
                    // the flag can react.
                    viewModel.setFavouriteListEmpty(true);
                }
            } else {
                reportListRv.setVisibility(View.GONE);
                noItemLL.setVisibility(View.VISIBLE);
                viewModel.setFavouriteListEmpty(true);
            }
        }
    };
    /**
     * Unlike the favourites observer, this one has no empty-view branch: a null list is ignored
     * and keeps the views as they were, and an empty list leaves an empty RecyclerView showing.
     */
    private final Observer<List<ReportFavEntity>> reportsObserver = new Observer<List<ReportFavEntity>>() {
        @Override
        public void onChanged(List<ReportFavEntity> reportList) {
            if (Utils.isObjNotNull(reportList)) {
                noItemLL.setVisibility(View.GONE);
                reportListRv.setVisibility(View.VISIBLE);
                reports.clear();
                reports.addAll(viewModel.prepareReportList(reportList));
                reportAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onActionSelected(int actionId) {
        // Closes the list dialog opened by showListDialog before starting the chosen screen.
        dialog.dismiss();
        switch (actionId) {
            // The two cases match the numbers 1 and 2 given to the productwise and yearwise
            // entries built for case 5023; for example, choosing yearwise opens the average-cost
            // screen with sortType 1.
            case 1:
                Intent intent2 = new Intent(getContext(), InventoryListActivity.class);
                intent2.putExtra("forInventory", 2);
                startActivity(intent2);
                break;
            case 2:
                Intent intent3 = new Intent(getContext(), COGSAvgReportByProductActivity.class);
                intent3.putExtra("sortType", 1);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Shows a message asking the user to enable inventory; it is used wherever a report needs
     * inventory and the device setting does not allow it.
     */
    private void showEnableInventoryMessage() {
        NewMessageFragment messageDialog = new NewMessageFragment();
        // Not cancelable, so back presses and outside taps do not close it; the user has to pick
        // one of its buttons.
        messageDialog.setCancelable(false);
        messageDialog.setMessageData(getActivity(), getString(R.string.lbl_message), getString(R.string.enable_inventory_message), new ItemActionListener() {
            @Override
            public void onItemAction(int id, int position, Object object) {
                // Only the OK button leads to inventory settings; any other id just lets the
                // dialog close.
                if (id == R.id.dialogOk) {
                    startActivity(new Intent(getContext(), InventorySettingActivity.class));
                }
            }
        });
        messageDialog.show(getChildFragmentManager(), "NewMessageFragment");
    }

    /**
     * Holds the most recent list dialog so onActionSelected can dismiss it once a choice is made.
     */
    private Dialog dialog;

    private void showListDialog(ArrayList<BackupAndRestoreModel> list, String title) {
        dialog = new Dialog(getContext());
        final Window window = dialog.getWindow();
        // The transparent window background lets the dialog layout's own background show;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_list);
        RecyclerView itemViewRv = dialog.findViewById(R.id.itemViewRv);
        TextView dialogTitle = dialog.findViewById(R.id.title);
        dialogTitle.setText(title);
        itemViewRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the action listener sends the selected entry back to onActionSelected.
        DialogListAdapter listAdapter = new DialogListAdapter(getContext(), this);
        listAdapter.setItems(list);
        itemViewRv.setAdapter(listAdapter);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Saving stores the pending order and hides the item until the next reorder shows it
        // again.
        if (id == R.id.saveMenu) {
            viewModel.saveFavouriteOrder();
            saveMenuItem.setVisible(false);
        }
        // The super call still runs after the save, so the menu item also follows the normal
        // handling path.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemAction(int actionId, int position, Object object) {
        Intent intent;
        // For the favourite checkbox, position is not a list index: 1 adds the entity to
        // favourites, 2 removes it, and any other value does nothing.
        if (actionId == R.id.checkboxFav) {
            if (Utils.isObjNotNull(object)) {
                // The cast assumes the adapter passes a ReportFavEntity with checkbox events; any
                // other type would throw ClassCastException.
                ReportFavEntity entity = (ReportFavEntity) object;
                if (position == 1) {
                    viewModel.addFavourite(entity);
                } else if (position == 2) {
                    viewModel.removeFavourite(entity);
                }
            }
        } else {
            // Any other action id is a report id. Each case opens a report screen and sets the
            // extras that screen reads; an id with no case does nothing.
            switch (actionId) {
                case 5001:
                    intent = new Intent(getContext(), ReportPaymentActivity.class);
                    intent.putExtra("PaymentReportFor", 111);
                    startActivity(intent);
                    break;
                case 5002:
                    intent = new Intent(getContext(), ReportProductActivity.class);
                    intent.putExtra("ProductReportFor", 777);
                    startActivity(intent);
                    break;
                // 5003 and 5004 open the same top-five screen; only the "from" extra chooses
                // whether clients or products are ranked.
                case 5003: //Top 5 Client Size
                    Intent intent1 = new Intent(getContext(), ReportTopFiveProductClientActivity.class);
                    intent1.putExtra("from", "topClient");
                    startActivity(intent1);
                    break;
                case 5004: //Top 5 Product Size
                    Intent intent2 = new Intent(getContext(), ReportTopFiveProductClientActivity.class);
                    intent2.putExtra("from", "topProduct");
                    startActivity(intent2);
                    break;
                case 5005: // Invoice Aging
                    intent = new Intent(getContext(), ReportInvoiceAgingActivity.class);
                    intent.putExtra("InvoiceAgingReportFor", "Sale");
                    startActivity(intent);
                    break;
                case 5006:
                    intent = new Intent(getContext(), ReportProductActivity.class);
                    intent.putExtra("ProductReportFor", 888);
                    startActivity(intent);
                    break;
                case 5007:
                    intent = new Intent(getContext(), ReportPaymentActivity.class);
                    intent.putExtra("PaymentReportFor", 222);
                    startActivity(intent);
                    break;
                case 5008: // Invoice Aging Purchase
                    intent = new Intent(getContext(), ReportInvoiceAgingActivity.class);
                    intent.putExtra("InvoiceAgingReportFor", "Purchase");
                    startActivity(intent);
                    break;
                case 5009: // Payment Report
                    intent = new Intent(getContext(), ReportPaymentActivity.class);
                    intent.putExtra("PaymentReportFor", 666);
                    startActivity(intent);
                    break;
                case 5010:
                    // Inventory-gated reports (5010, 5012, 5014, 5022, 5023, 5024, 5025) open only
                    // if deviceSetting is non-null and has inventory enabled. For example, 5012
                    // with inventory off shows the enable-inventory message, and tapping OK opens
                    // inventory settings instead of the report.
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        Intent intent5 = new Intent(getContext(), InventoryListActivity.class);
                        intent5.putExtra("forInventory", 0);
                        startActivity(intent5);
                    } else {
                        showEnableInventoryMessage();
                    }
                    break;
                case 5011: // Profit And Loss - COGS Basis
                    intent = new Intent(getContext(), ReportProfitLossActivity.class);
                    // The same profit and loss screen serves 5011 and 5012. "COGS" is always
                    // allowed, but "OpeningClosing" in 5012 needs inventory.
                    intent.putExtra("ProfitLossReportUsing", "COGS");
                    startActivity(intent);
                    break;
                case 5012: // Profit And Loss Report
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        intent = new Intent(getContext(), ReportProfitLossActivity.class);
                        intent.putExtra("ProfitLossReportUsing", "OpeningClosing");
                        startActivity(intent);
                    } else
                        showEnableInventoryMessage();
                    break;
                case 5013:
                    intent = new Intent(getContext(), ProfitAndLossActivity.class);
                    // Tab 0 of this screen opens without checks, while 5014 opens tab 1 only when
                    // inventory is enabled.
                    intent.putExtra("tabToShow", 0);
                    startActivity(intent);
                    break;
                case 5014:
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        Intent intent7 = new Intent(getContext(), ProfitAndLossActivity.class);
                        intent7.putExtra("tabToShow", 1);
                        startActivity(intent7);
                    } else
                        showEnableInventoryMessage();
                    break;
                case 5015: // Day Book
                    startActivity(new Intent(getContext(), DayBookReportActivity.class));
                    break;
                case 5016: // Balance Sheet
                    startActivity(new Intent(getContext(), BalanceSheetActivity.class));
                    break;
                case 5017: // Trial Balance
                    startActivity(new Intent(getContext(), TrialBalanceActivity.class));
                    break;
                case 5018: // Cash Flow Statement
                    startActivity(new Intent(getContext(), CashFlowActivity.class));
                    break;
                case 5019: // Order List
                    intent = new Intent(getContext(), ReportOrderActivity.class);
                    intent.putExtra("orderType", 444);
                    startActivity(intent);
                    break;
                case 5020:
                    intent = new Intent(getContext(), ReportOrderActivity.class);
                    intent.putExtra("orderType", 555);
                    startActivity(intent);
                    break;
                case 5021: // Product Wise Profit and Loss
                    startActivity(new Intent(getContext(), ProductwiseProfitLossActivity.class));
                    break;
                case 5022:
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        Intent intent6 = new Intent(getContext(), InventoryListActivity.class);
                        intent6.putExtra("forInventory", 1);
                        startActivity(intent6);
                    } else {
                        showEnableInventoryMessage();
                    }
                    break;
                case 5023: // Inventory Valuation - Avg
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        // Builds a two-entry choice list instead of opening a screen directly; the
                        // picked entry is handled in onActionSelected.
                        ArrayList<BackupAndRestoreModel> list = new ArrayList<>();
                        list.add(new BackupAndRestoreModel(getString(R.string.inventory_valuation_productwise), R.drawable.ic_menu_product, 1));
                        list.add(new BackupAndRestoreModel(getString(R.string.inventory_valuation_yearwise), R.drawable.ic_calender, 2));
                        showListDialog(list, getString(R.string.inventory_avg_report));
                    } else
                        showEnableInventoryMessage();
                    break;
                case 5024: // Profit And Loss - By Invoice
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        Intent intent8 = new Intent(getContext(), ProfitLossByInvoiceAndClientActivity.class);
                        intent8.putExtra("ProfitAndLossBy", "Invoice");
                        startActivity(intent8);
                    } else
                        showEnableInventoryMessage();
                    break;
                case 5025: // Profit And Loss - By Client
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        Intent intent9 = new Intent(getContext(), ProfitLossByInvoiceAndClientActivity.class);
                        intent9.putExtra("ProfitAndLossBy", "Client");
                        startActivity(intent9);
                    } else
                        showEnableInventoryMessage();
                    break;
                case 5026:
                    Intent intent10 = new Intent(getActivity(), SalesPurchaseDetailReportActivity.class);
                    // 5026 and 5027 share one screen and differ only in report_type, 2 and 1; 5029
                    // and 5030 use 3 and 4 on the return report screen.
                    intent10.putExtra("report_type", 2);
                    startActivity(intent10);
                    break;
                case 5027:
                    Intent intent11 = new Intent(getActivity(), SalesPurchaseDetailReportActivity.class);
                    intent11.putExtra("report_type", 1);
                    startActivity(intent11);
                    break;
                case 5028: // Sales Purchase Tax Report
                    startActivity(new Intent(getActivity(), SalePurchaseTaxReportActivity.class));
                    break;
                case 5029:
                    Intent intent12 = new Intent(getActivity(), SalesPurchaseReturnReportActivity.class);
                    intent12.putExtra("report_type", 3);
                    startActivity(intent12);
                    break;
                case 5030:
                    Intent intent13 = new Intent(getActivity(), SalesPurchaseReturnReportActivity.class);
                    intent13.putExtra("report_type", 4);
                    startActivity(intent13);
                    break;
                case 5031:
                    // 5031 is the last case, so it needs no break; it opens the expense detail
                    // report with no extras.
                    Intent intent14 = new Intent(getActivity(), ExpenseDetailReportActivity.class);
                    startActivity(intent14);
            }
        }
    }
}
