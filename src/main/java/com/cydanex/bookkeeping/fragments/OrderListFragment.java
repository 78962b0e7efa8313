/*
 * Shows one tab's list of sale or purchase orders and drives the actions on them. The view model
 * is shared with the host activity and supplies orders for `listType`, device settings, the expand
 * flag and the client filter. Each order emission is narrowed by `filterType`, and pending orders
 * are re-marked. The list is then sorted by `sortType`, relabelled and handed to
 * `OrderListAdapter`. The options menu changes sorting, filtering, search and comment display.
 * Taps start single-order actions, and a long press enters a multi-select action mode for bulk
 * invoicing, deletion and PDF export. Printing goes through a print-setting choice or the
 * Bluetooth path, which checks permission first.
 */
package com.cydanex.bookkeeping.fragments;

import app.dialogs.PrinterSettingDialogFragment;
import app.listeners.ActionType;
import app.listeners.ItemCallback;
import app.listeners.PositionListener;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ClientPickerActivity;
import com.cydanex.bookkeeping.activities.OrderActivity;
import com.cydanex.bookkeeping.activities.OrderProductListActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.activities.PrinterDisplayDataSettingActivity;
import com.cydanex.bookkeeping.adapters.OrderListAdapter;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import com.cydanex.bookkeeping.dialog.ExportMultiPDFDialog;
import com.cydanex.bookkeeping.dialog.MultiExportOptionDialog;
import com.cydanex.bookkeeping.dialog.MultiExportShareZipDialog;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;
import com.cydanex.bookkeeping.viewModels.OrderListViewModel;
import com.cydanex.bookkeeping.widgits.MultiSelectActionMode;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.notifications.BluetoothConnectTask;





import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter, dialog, action-mode, print-choice and printer-setting callbacks, so all
 * of these report back to this one fragment.
 */
public class OrderListFragment extends Fragment implements ContextMenuClickCallBack
        , DefaultCallbacks
        , MultiSelectActionMode.MultiSelectActionModeOnClickListener
        , MenuEventClick
        , PositionListener
        , ItemCallback
        , PrinterSettingDialogFragment.PrinterSettingListener {

    /**
     * These views are bound by ButterKnife in onCreateView and are unusable before it runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView orderListRV;
    @BindView(R.id.noOrderTitle)
    TextView noOrderTitle;
    @BindView(R.id.noOrderDesc)
    TextView noOrderDesc;
    @BindView(R.id.noOrderIv)
    ImageView noOrderIv;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;
    /**
     * Holds the latest unfiltered emission from the view model. Both the order observer and the
     * filter observer rebuild `filteredOrders` from it. The search box only filters when this list
     * is non-empty.
     */
    private List<OrderClientEntity> allOrders = new ArrayList<>();
    /**
     * A fresh list from filterOrdersByType on each refilter, so sorting it in place from the menu
     * leaves the order of `allOrders` untouched.
     */
    private List<OrderClientEntity> filteredOrders = new ArrayList<>();
    private List<SaleOrderAllData> saleOrders = new ArrayList<>();
    private List<PurchaseOrderAllData> purchaseOrders = new ArrayList<>();
    private SearchView searchView;
    private MenuItem sortClientOrgNameItem, sortAmountItem, sortDateItem,filterAllItem,filterClientItem,showHideCommentsItem;
    /**
     * Static, so it is shared by every instance of this fragment. It is non-null only while
     * multi-select is active. onLongPressListener sets it, and cancelActionMode clears it.
     */
    public static ActionMode actionMode;
    private OrderListAdapter adapter;
    /**
     * Passed to the view model's status/date query in observeViewModel to choose which orders this
     * tab shows.
     */
    private int listType;
    /**
     * Only read by buildExportBundle, which stores it under "position".
     */
    private int position;
    private int orderCount = 0;
    /**
     * Selects the sort order: 0 is date, 1 is client/organisation name and 2 is amount. The values
     * match the cases in updateSortMenuChecks and onOptionsItemSelected. It is restored from
     * shared preferences in setupAdapter.
     */
    private int sortType = 0;
    /**
     * 1 limits the list to the client held in the view model; any other value shows all orders.
     */
    private int filterType = 0;
    /**
     * Reused between buildExportBundle calls. It is reset to null when the adapter has no visible
     * orders.
     */
    private Bundle exportBundle = null;
    private Context context;
    private OrderListViewModel viewModel;
    /**
     * Skeleton placeholder over the RecyclerView. It is created in onCreateView and hidden at the
     * end of refreshList.
     */
    private SkeletonScreen shimmerController;
    /**
     * Null until the device-setting LiveData first emits. The print branch of onItemClick reads
     * its print setting.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Neither value is stored in fragment arguments.
     */
    public OrderListFragment(int position, int listType) {
        this.listType = listType;
        this.position = position;
    }

    /**
     * With this constructor, `listType` and `position` keep their default of 0.
     */
    public OrderListFragment() {}

    /**
     * Registers every observer against the view lifecycle, so they stop when the view is
     * destroyed. The order observer and the filter observer both recompute `filteredOrders` from
     * `allOrders` and `filterType`. Whichever fires last therefore yields the same result for the
     * current state.
     */
    private void observeViewModel() {
        viewModel.getDeviceSettingLiveData().observe(getViewLifecycleOwner(), updatedEntity -> {
            if (updatedEntity != null) {
                loadDeviceSetting(updatedEntity);
            }
        });
        viewModel.getOrderByStatusAndDateFilter(listType).observe(getViewLifecycleOwner(), orderEntities -> {
            if (orderEntities != null) {
                allOrders = orderEntities;
                filteredOrders = filterOrdersByType(allOrders, filterType);
                applyOrderList(filteredOrders);
            }
        });
        // Only forwards the flag once the adapter exists; a null adapter makes the emission a
        // no-op.
        viewModel.getIsExpandView().observe(getViewLifecycleOwner(), flag -> {
            if (adapter != null) adapter.setShowProductDetails(flag);
        });
        // filterType 1 shows a single client; any other value shows all orders.
        viewModel.getFilterBy().observe(getViewLifecycleOwner(), index -> {
            if (index != null) {
                filterType = index;
                // The header names the order kind, then the chosen client. A purchase order reads
                // as the purchase-order label, ": ", then the client name. Every other type uses
                // the sale-order label.
                if (filterType == 1) {
                    if (viewModel.getOrderType()==Constance.PURCHASE_ORDER){
                        showFilterTitle(getString(R.string.purchase_order)+": "+viewModel.getFilterClientName(), true);
                    }else showFilterTitle(getString(R.string.sale_order)+": "+viewModel.getFilterClientName(), true);
                } else {
                    showFilterTitle("", false);
                }
                filteredOrders = filterOrdersByType(allOrders, filterType);
                applyOrderList(filteredOrders);
            }
        });
    }
    /**
     * Converts the raw app setting into the device setting used for print routing.
     */
    private void loadDeviceSetting(AppSettingEntity appSetting) {
        deviceSetting = Utils.getDeviceSetting(appSetting);
    }

    /**
     * Reads the sort choice stored by refreshList under the same key, so the last sort survives
     * recreation.
     */
    private void loadSortPreference(){

        sortType = FilterSharedPreference.getSortPreferences(getContext(),"sort_sale_purchase_order");

    }

    /**
     * The text is set in both branches, so hiding with an empty message also clears the old
     * header.
     */
    private void showFilterTitle(String message, boolean isShow) {

        if (isShow) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }

        filterByTitleTv.setText(message);
    }

    /**
     * Always returns a new list holding the same order objects. With filterType 1 only the chosen
     * client's orders are copied. Example: from 5 orders where 2 belong to the client, it returns
     * those 2. Any other filterType copies all of `fullList`.
     */
    public List<OrderClientEntity> filterOrdersByType(List<OrderClientEntity> fullList, int filterType) {
        List<OrderClientEntity> filteredList = new ArrayList<>();
        List<OrderClientEntity> removeEstimateList = null;
        if (filterType == 1) {
            removeEstimateList = filterOrdersByClient(fullList);
        } else {
            removeEstimateList = fullList;
        }
        filteredList.addAll(removeEstimateList);
        return filteredList;
    }

    /**
     * Keeps the orders whose client foreign key equals the view model's filter client id,
     * preserving their order. `equals` is called on the filter id, so that id must be set before
     * this runs.
     */
    public List<OrderClientEntity> filterOrdersByClient(List<OrderClientEntity> fullList) {

        List<OrderClientEntity> list = new ArrayList<>();

        for (int i = 0; i < fullList.size(); i++) {
            if (viewModel.getFilterClientId().equals(fullList.get(i).getUniqueFKClient())) {
                list.add(fullList.get(i));
            }
        }

        return list;
    }

    /**
     * Mutates the given orders in place. It re-marks statuses, sorts, and replaces organisation
     * names. It then hands the list to the adapter and switches between the list and the
     * empty-state panel.
     */
    private void applyOrderList(List<OrderClientEntity> orderList) {
        shimmerController.show();
        if (orderList != null) {
            // A pending order (status 1) gets status 2 once any of its products has nothing pending
            for (OrderClientEntity order : orderList) {
                if (order.getOrderStatus()== 1) {
                    // The product list checked depends on the view model's order type; any other
                    // type leaves the status untouched.
                    if (viewModel.getOrderType()== Constance.SALES_ORDER) {
                        List<SaleOrderMappingView> orderProductEntityList = order.getSaleOrderProductEntityList();
                        if (orderProductEntityList != null && !orderProductEntityList.isEmpty()){
                            // Example: a status-1 order whose products have pending values 3 and 0
                            // becomes status 2 at the second product. An order with a null or
                            // empty product list stays at 1.
                            for (SaleOrderMappingView product : orderProductEntityList) {
                                if (product.pending <= 0) {
                                    order.setOrderStatus(2);
                                    break;
                                }
                            }
                        }
                    }else if (viewModel.getOrderType()== Constance.PURCHASE_ORDER){
                        List<PurchaseOrderMappingView> orderProductEntityList = order.getPurchaseOrderProductEntityList();
                        if (orderProductEntityList != null && !orderProductEntityList.isEmpty()) {
                            for (PurchaseOrderMappingView product : orderProductEntityList) {
                                if (product.pending <= 0) {
                                    order.setOrderStatus(2);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Sorting happens before the name replacement below, so the client-name sort uses the
            // names as stored on the entities.
            viewModel.sortListByType(orderList,sortType);
            int orderCount = orderList.size();
            for (int i = 0; i < orderCount; i++) {
                // Overwrites each organisation name with the result of Utils.getAccountName. These
                // are the same objects held in `allOrders`, so the change persists into later
                // refilters.
                orderList.get(i).setOrgName(Utils.getAccountName(getActivity(), orderList.get(i).getOrgName()));
            }

            adapter.setOrders(orderList);

            // refreshList is also what hides the shimmer shown at the top of this method.
            refreshList();

        }
        // Shows the empty-state panel only when the list has no orders; otherwise the RecyclerView
        // is shown.
        if (orderList.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            orderListRV.setVisibility(View.VISIBLE);
        } else {
            orderListRV.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the sort, then pushes it to the adapter. When searchView.isIconified() is false, the current
     * query text is re-applied to the new data; otherwise the list is simply redrawn. The shimmer
     * is hidden last.
     */
    private void refreshList() {

        // Persists the sort on every refresh, under the key read by loadSortPreference.
        FilterSharedPreference.saveSortPreferences(getContext(),"sort_sale_purchase_order",sortType);

        // The adapter's grouping follows the active sort type.
        adapter.setGroupMode(sortType);

        if (adapter != null && allOrders != null) {
            if (searchView != null && !searchView.isIconified()) {
                // The query is lowercased and trimmed just as in onQueryTextChange, so search
                // results stay consistent after data changes.
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (shimmerController != null) shimmerController.hide();
    }

    /**
     * Checks the menu items that match the current sort and filter. The cached items are null
     * until onCreateOptionsMenu has run. Any exception is recorded to Crashlytics rather than
     * thrown. Callers run it before changing state, so the checks reflect the previous choice.
     */
    private void updateSortMenuChecks() {
        //Sort items
        try {
            switch (sortType) {
                case 0:
                    sortDateItem.setChecked(true);
                    break;
                case 1:
                    sortClientOrgNameItem.setChecked(true);
                    break;
                case 2:
                    sortAmountItem.setChecked(true);
                    break;
            }
            //filter items
            if (filterType == 1) {
                filterClientItem.setChecked(true);
            } else {
                filterAllItem.setChecked(true);
            }
        }catch (Exception e){
            FirebaseCrashlytics firebaseCrashlytics=FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
        }
    }

    /**
     * Loads the sort preference first, so `sortType` is in place before the first order list
     * arrives. The adapter gets the view model's order type and the stored comment-visibility
     * flag.
     */
    private void setupAdapter() {
        loadSortPreference();
        adapter = new OrderListAdapter(getContext(), this, viewModel.getOrderType());
        orderListRV.setAdapter(adapter);
        if(getActivity()!=null){
            adapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(getActivity()));
        }
    }

    /**
     * Views are bound first, so later steps can use them. The view model is obtained from the
     * activity, so every fragment in that activity shares it. The adapter is created before the
     * observers, because they push data into it. The list starts visible under the shimmer until
     * data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        // This fragment registers itself as the view model's activity callbacks; showMessage is
        // one of those callbacks.
        viewModel = new ViewModelProvider(requireActivity()).get(OrderListViewModel.class);
        viewModel.setActivityCallbacks(this);
        setupAdapter();
        observeViewModel();
        // Uses the `context` field, which onAttach sets before onCreateView runs.
        updateEmptyState();
        noItemLL.setVisibility(View.GONE);
        orderListRV.setVisibility(View.VISIBLE);
        // Shows 10 shimmering placeholder rows from the shimmer_invoice layout. They stay until
        // refreshList hides them.
        shimmerController = Skeleton.bind(orderListRV).adapter(adapter).
                shimmer(true).
                angle(20).
                duration(600).
                color(R.color.shimmer_color_light).
                count(10).
                load(R.layout.shimmer_invoice).
                show();
        return rootView;
    }

    /**
     * Any order type other than purchase gets the sale imagery. For that case the title and
     * description strings are formatted with the "sale" label. The purchase case uses dedicated
     * strings.
     */
    private void updateEmptyState() {
        if (viewModel.getOrderType() != Constance.PURCHASE_ORDER) {
            noOrderIv.setImageResource(R.drawable.ic_sale_order_no_item);
            noOrderTitle.setText(context.getString(R.string.title_you_have_no_order,context.getString(R.string.sale)));
            noOrderDesc.setText(context.getString(R.string.msg_no_order_desc,context.getString(R.string.sale)));
        } else {
            noOrderIv.setImageResource(R.drawable.ic_purchase_order_no_item);
            noOrderTitle.setText(R.string.title_you_have_no_purchase_order);
            noOrderDesc.setText(R.string.msg_no_purchase_order_desc);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sort items re-sort `filteredOrders` in place, then refresh and persist the choice. "All"
     * resets the filter through the view model, whose observer re-filters the list. The client
     * filter opens a picker whose result comes back to onActivityResult with request 1003. The
     * comments item toggles the adapter and flips the menu title.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        updateSortMenuChecks();

        int itemId = item.getItemId();


        if (itemId == R.id.amount) {
            sortType = 2;
            viewModel.sortListByType(filteredOrders, sortType);
            refreshList();
        } else if (itemId == R.id.clientOrgName) {
            sortType = 1;
            viewModel.sortListByType(filteredOrders, sortType);
            refreshList();
        } else if (itemId == R.id.date) {
            sortType = 0;
            viewModel.sortListByType(filteredOrders, sortType);
            refreshList();
        } else if (itemId == R.id.allFilter) {
            // The local field is updated at once; the filter observer then refilters and hides the
            // header.
            filterType = 0;
            viewModel.setFilterBy(0);
        } else if (itemId == R.id.clientFilter) {
            // The picker gets type 2 for purchase orders and 1 otherwise; both use request code
            // 1003.
            if (viewModel.getOrderType() == Constance.PURCHASE_ORDER) {
                Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1003);
            } else {
                Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1003);
            }
        }else if(itemId==R.id.showHideComments){
            adapter.toggleShowComments();
            if (showHideCommentsItem != null) {
                if (adapter.isShowComments()) {
                    showHideCommentsItem.setTitle(getString(R.string.hide_comments));
                } else {
                    showHideCommentsItem.setTitle(getString(R.string.show_comments));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the order menu and wires search to the adapter's filter. It caches the sort and
     * filter items for updateSortMenuChecks. It titles the client items as supplier or customer by
     * order type.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_order_list, menu);
        MenuItem myActionItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) myActionItem.getActionView();
        searchView.setQueryHint(context.getString(R.string.type));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering is skipped while no orders have been loaded.
                if (Utils.isObjNotNull(allOrders) && !allOrders.isEmpty()) {
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus dismisses the keyboard. Returning false leaves the default submit
                // handling in place.
                searchView.clearFocus();
                return false;
            }

        });

        sortClientOrgNameItem = menu.findItem(R.id.clientOrgName);
        sortAmountItem = menu.findItem(R.id.amount);
        sortDateItem = menu.findItem(R.id.date);
        filterAllItem = menu.findItem(R.id.allFilter);
        filterClientItem = menu.findItem(R.id.clientFilter);
        showHideCommentsItem= menu.findItem(R.id.showHideComments);

        // The comments item title shows the action to take next: hide when comments are shown,
        // show when hidden.
        if (adapter.isShowComments()) {
            showHideCommentsItem.setTitle(getString(R.string.hide_comments));
        } else {
            showHideCommentsItem.setTitle(getString(R.string.show_comments));
        }

        if (viewModel.getOrderType() == Constance.PURCHASE_ORDER) {
            sortClientOrgNameItem.setTitle(getString(R.string.supplier_name));
            filterClientItem.setTitle(getString(R.string.supplier_name));
        } else {
            sortClientOrgNameItem.setTitle(getString(R.string.customer_name));
            filterClientItem.setTitle(getString(R.string.customer_name));
        }
    }

    /**
     * Stores the tapped order in the view model first, because the view-model actions below act on
     * that stored order. Preview, send and share set an action type and export type 0, then load
     * the order's full data. Status items map to codes 4 for fulfilled, 1 for pending and 5 for
     * cancelled.
     */
    @Override
    public void onItemClick(int viewId, int position, Object obj) {
        // A null item is ignored before the cast below.
        if (!Utils.isObjNotNull(obj)) return;

        OrderClientEntity order = (OrderClientEntity) obj;

        viewModel.setOrderClientEntity(order);


        if (viewId == R.id.edit) {
            Intent editIntent = new Intent(getContext(), OrderActivity.class);
            editIntent.putExtra("orderType", viewModel.getOrderType());
            editIntent.putExtra("data", order.getUniqueOrderId());
            editIntent.putExtra("operation", "edit");
            startActivity(editIntent);
        } else if (viewId == R.id.preview) {
            viewModel.setActionType("preview");
            viewModel.setExportType(0);
            viewModel.setThermalPrint(false);
            viewModel.getOrderAllData();
        } else if (viewId == R.id.send) {
            viewModel.setActionType("send_template");
            viewModel.setExportType(0);
            AccountingApplication.getInstance().setResumed(false);
            viewModel.getOrderAllData();
        } else if (viewId == R.id.share) {
            viewModel.setActionType("send");
            viewModel.setExportType(0);
            viewModel.setThermalPrint(false);
            viewModel.getOrderAllData();
        } else if (viewId == R.id.print) {
            // Routes by print setting. 0 asks through PrinterSettingDialogFragment, whose choice
            // returns to onActionSelected and onPrinterSettingsRequested. 1 and any unlisted value
            // print normally. 2 and 3 print on a thermal printer over Bluetooth.
            if (deviceSetting.getPrintSetting() == 0) {
                PrinterSettingDialogFragment printOptionDialog = new PrinterSettingDialogFragment();
                printOptionDialog.setListeners(this, this);
                printOptionDialog.show(getChildFragmentManager(), "PrintSettingAlwaysAskDialog");
            } else if (deviceSetting.getPrintSetting() == 1) {
                viewModel.setActionType("print");
                viewModel.setExportType(0);
                AccountingApplication.getInstance().setResumed(false);
                viewModel.getOrderAllData();
            } else if (deviceSetting.getPrintSetting() == 2 || deviceSetting.getPrintSetting() == 3) {
                viewModel.setThermalPrint(true);
                startBluetoothPrint();
            } else {
                viewModel.setActionType("print");
                viewModel.setExportType(0);
                AccountingApplication.getInstance().setResumed(false);
                viewModel.getOrderAllData();
            }
        } else if (viewId == R.id.makeInvoice) {
            // A single-element id list reuses the same OrderProductListActivity extras as the bulk
            // invoice action.
            ArrayList<String> idList = new ArrayList<>(1);
            idList.add(order.getUniqueOrderId());
            Intent makeInvoiceIntent = new Intent(getContext(), OrderProductListActivity.class);
            makeInvoiceIntent.putStringArrayListExtra("selectedOrderIds", idList);
            makeInvoiceIntent.putExtra("orderType", viewModel.getOrderType());
            startActivity(makeInvoiceIntent);
        } else if (viewId == R.id.duplicate) {
            Intent duplicateIntent = new Intent(getContext(), OrderActivity.class);
            duplicateIntent.putExtra("orderType", viewModel.getOrderType());
            duplicateIntent.putExtra("data", order.getUniqueOrderId());
            duplicateIntent.putExtra("operation", "duplicate");
            startActivity(duplicateIntent);
        } else if (viewId == R.id.delete) {
            // true selects the single-order delete of the order stored in the view model.
            showDeleteDialog(true);
        }else if (viewId==R.id.fulfilled){
         viewModel.updateStatusOfOrder(4);
        }
        else if (viewId==R.id.pending){
            viewModel.updateStatusOfOrder(1);
        }else if (viewId==R.id.cancelOrder){
            viewModel.updateStatusOfOrder(5);
        }
    }

    /**
     * A long press on an order row toggles its selection. The first such press starts the action
     * mode and hides the FAB, the fragment container and the tabs; cancelActionMode restores them.
     * The select-all-in-month control only refreshes the title.
     */
    @Override
    public void onLongPressListener(int viewId, int position, Object obj) {

        if (obj == null) return;

        if (viewId == R.id.selectAllInMonthIV) {
            updateActionModeTitle(actionMode);
        } else if (viewId == R.id.invDtlLl) {
            OrderClientEntity order = (OrderClientEntity) obj;
            adapter.toggleSelection(order);
            if (actionMode == null && getActivity() != null) {
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new MultiSelectActionMode(this));
                getActivity().findViewById(R.id.fabLL).setVisibility(View.GONE);
                getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.GONE);
                getActivity().findViewById(R.id.tabs).setVisibility(View.GONE);
            }
            updateActionModeTitle(actionMode);
        }
    }

    /**
     * Refreshes the selected count and the select-all label. The invoice action shows only when
     * exactly one client is selected and no selected order is completed or cancelled. Example:
     * three open orders of one client show it, titled invoice for sales and purchase otherwise.
     * Adding another client's order hides it.
     */
    private void updateActionModeTitle(ActionMode actionMode) {
        if (actionMode != null) {
            actionMode.setTitle(adapter.getSelectedCount() + " selected");

            if (adapter.isAllSelected()) {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }

            if (adapter.getClientCount() == 1 && !adapter.hasCompletedSelected() && !adapter.hasCanceledSelected()) {
                if (viewModel.getOrderType() == Constance.SALES_ORDER) {
                    actionMode.getMenu().findItem(R.id.action_invoice).setTitle(getString(R.string.invoice));
                } else {
                    actionMode.getMenu().findItem(R.id.action_invoice).setTitle(getString(R.string.purchase));
                }
                actionMode.getMenu().findItem(R.id.action_invoice).setVisible(true);
            } else {
                actionMode.getMenu().findItem(R.id.action_invoice).setVisible(false);
            }
        }
    }

    @Override
    public void onActionSelected(ActionType mode) {
        if (mode == ActionType.THERMAL_PRINT) {
            Log.d("ActionButton", "action button Clicked Thermal Printer");
            viewModel.setThermalPrint(true);
            startBluetoothPrint();
        } else if (mode == ActionType.PRINT) {
            Log.d("ActionButton", "action button Clicked Print");
            viewModel.setActionType("print");
            viewModel.setExportType(0);
            AccountingApplication.getInstance().setResumed(false);
            viewModel.getOrderAllData();
        }
    }

    /**
     * Handles the action-mode menu. Select-all decides its direction by comparing the item title
     * case-insensitively. Invoice needs exactly one client and then ends the mode. Delete passes
     * the selected ids to the view model before the bulk delete dialog. PDF opens the export
     * options, whose choice returns to onItemClick(int).
     */
    @Override
    public void actionModeMenuClick(int viewId) {

        if (viewId == R.id.action_select_all) {
            MenuItem selectAllItem = actionMode.getMenu().findItem(R.id.action_select_all);
            if (selectAllItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                selectAllItem.setTitle(R.string.deselect_all);
                // Switches to the deselect label first; the selection counts are then rebuilt and
                // the title and invoice visibility recomputed.
                adapter.rebuildSelectionCounts();
                updateActionModeTitle(actionMode);
            } else {
                selectAllItem.setTitle(R.string.select_all);
                // Deselecting resets the selection and hides the invoice item directly, since no
                // client remains selected.
                adapter.initSelection();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
                actionMode.getMenu().findItem(R.id.action_invoice).setVisible(false);
            }
        } else if (viewId == R.id.action_invoice) {
            if (adapter.getClientCount() == 1) {
                ArrayList<String> idList = new ArrayList<>(adapter.getSelectedIds());
                Intent makeInvoiceIntent = new Intent(getContext(), OrderProductListActivity.class);
                makeInvoiceIntent.putStringArrayListExtra("selectedOrderIds", idList);
                makeInvoiceIntent.putExtra("orderType", viewModel.getOrderType());
                startActivity(makeInvoiceIntent);
                if (actionMode != null) actionMode.finish();
            }
        } else if (viewId == R.id.action_estimate) {
            Utils.showToastMsg(getContext(), "estimate yet to implement");
            if (actionMode != null) actionMode.finish();
        } else if (viewId == R.id.action_delete) {
            HashSet<String> selectedIds = adapter.getSelectedIds();
            if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                viewModel.selectedOrderId(selectedIds);
                showDeleteDialog(false);
            } else
                Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
        } else if (viewId == R.id.action_pdf) {
            HashSet<String> selectedIds = adapter.getSelectedIds();
            if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                showExportOptionDialog();
            } else
                Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
        }
    }

    /**
     * Clearing the static reference lets the next long press start a new action mode. The
     * selection is cleared and the views hidden on entry are shown again.
     */
    @Override
    public void cancelActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
        adapter.clearSelection();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.fabLL).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.tabs).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside. "Yes" deletes either the stored single
     * order or the bulk selection. The bulk case also ends the action mode.
     */
    private void showDeleteDialog(final boolean isOptionMenuDelete) {
        Context context = getActivity();
        Objects.requireNonNull(context);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(getString(R.string.delete));
        alertBuilder.setMessage(getString(R.string.do_you_want_to_delete));
        alertBuilder.setPositiveButton(getString(R.string.yes), (dialog, id) -> {
            if (isOptionMenuDelete) viewModel.deleteOrder();
            else {
                viewModel.deleteBulkOrder();
                if (actionMode != null) actionMode.finish();
            }
            dialog.dismiss();
        });
        alertBuilder.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.dismiss());
        alertBuilder.show();
    }


    @Override
    public void showMessage(int stringId) {
        if (context != null) {
            Utils.showToastMsg(context, context.getString(stringId));
        }
    }

    /**
     * Selection 0 loads the order data using the action type already in the view model. Any other
     * selection opens the Bluetooth device list with request code 0.
     */
    @Override
    public void onPositionChanged(int selection) {
        if (selection == 0) {
            AccountingApplication.getInstance().setResumed(false);
            viewModel.getOrderAllData();
        } else {
            Intent printIntent = new Intent(getActivity(), BluetoothDeviceListOldActivity.class);
            printIntent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
            startActivityForResult(printIntent, 0);
        }
    }

    /**
     * Receives choices from the export dialogs. The single-PDF and separate-ZIP items only open a
     * further dialog. The zip send items set export type 1, and the send-and-print items set
     * export type 2. Every other id then loads full data for all selected ids, choosing the sale
     * or purchase loader by order type.
     */
    @Override
    public void onItemClick(int i) {

        updateSortMenuChecks();

        //Export
        if (i == R.id.singlePDFFile){
            showExportPdfDialog();
        }
        else if (i == R.id.separateFilesZip){
            showExportShareZipDialog();
        }
        else if (i == R.id.emailPDFFileZip) {
            viewModel.setExportType(1);
            viewModel.setActionType("send_multi_export_by_email");
        }
        else if (i == R.id.sharePDFFileZip) {
            viewModel.setExportType(1);
            viewModel.setActionType("send_multi_export");
        }

        //Send & Print
        else if (i == R.id.preview) {
            viewModel.setExportType(2);
            viewModel.setActionType("preview");
        }  else if (i == R.id.share) {
            viewModel.setExportType(2);
            viewModel.setActionType("send_multi_export");
        }  else if (i == R.id.email) {
            viewModel.setExportType(2);
            viewModel.setActionType("send_multi_export_by_email");
        }


        if (i != R.id.separateFilesZip && i != R.id.singlePDFFile) {

            HashSet<String> selectedIds = adapter.getSelectedIds();

            // The selected id set is copied into a list because the view-model loaders take a list
            // of ids.
            ArrayList<String> idList = new ArrayList<>(selectedIds);

            if (viewModel.getOrderType() == Constance.SALES_ORDER) {
                viewModel.getSaleOrderAllDataList(idList);
            }
            if (viewModel.getOrderType() == Constance.PURCHASE_ORDER) {
                viewModel.getPurchaseOrderAllDataList(idList);
            }
        }
    }


    @Override
    public void onPrinterSettingsRequested() {
        // Opens the printer display settings with request code 4003.
        Intent launch = new Intent(context, PrinterDisplayDataSettingActivity.class);
        startActivityForResult(launch, 4003);
    }

    @Override
    public void onCancelRequested() {}

    /**
     * Returns true when Bluetooth permission is already allowed. Otherwise it launches
     * PermissionActivity with the view id and BLUETOOTH_CONNECT and returns false. The result is
     * handled in onActivityResult, which restarts printing if the permission was granted.
     */
    private boolean checkBluetoothPermission(int viewId) {

        if (!Utils.isBluetoothPermissionAllowed(context)) {

            Intent launch = new Intent(context, PermissionActivity.class);
            launch.putExtra("view_id", viewId);
            launch.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            startActivityForResult(launch, Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST);

            return false;
        }

        return true;
    }

    /**
     * Has three outcomes. With no Bluetooth adapter, it shows a toast. With Bluetooth off, it
     * opens the device list activity with request code 0. With Bluetooth on, it runs
     * BluetoothConnectTask with this fragment as the callback. Any exception is recorded to
     * Crashlytics instead of propagating.
     */
    private void startBluetoothPrint() {

        try {

            if (!checkBluetoothPermission(R.id.print)) return;

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!Utils.isObjNotNull(mBluetoothAdapter)) {
                Utils.showToastMsg(context, "Bluetooth is not available");
            } else {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(context, BluetoothDeviceListOldActivity.class);
                    intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
                    startActivityForResult(intent, 0);
                } else {
                    BluetoothConnectTask invoicePrint = new BluetoothConnectTask(getActivity(), this);
                    invoicePrint.execute();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void onValueSelected(int value) {}

    public void onDialogCancelled() {}

    /**
     * Builds the report arguments from the orders the adapter currently shows, or returns null
     * when none are visible. The subtitle is the all-time label unless a date range is given. The
     * client name is appended in parentheses while filterType is 1. The report id, file name and
     * title come from the order type, and the visible list is stored as Serializable.
     */
    public Bundle buildExportBundle(String dateRange) {

        if (adapter == null || adapter.getVisibleOrders() == null || adapter.getVisibleOrders().isEmpty()) {
            exportBundle = null;
        } else {
            String filterTypeName = context.getString(R.string.all_time);
            if (!TextUtils.isEmpty(dateRange)) {
                filterTypeName = context.getString(R.string.showing_for) + " " + dateRange;
            }
            if (filterType == 1) {
                filterTypeName = filterTypeName + " (" + viewModel.getFilterClientName() + ")";
            }
            // The same Bundle is reused across calls, so keys from an earlier call stay unless
            // overwritten.
            if (exportBundle == null) exportBundle = new Bundle();

            if (viewModel.getOrderType() == Constance.SALES_ORDER) {
                exportBundle.putInt("uniqueReportId", 118);
                exportBundle.putString("fileName", context.getString(R.string.report_name, getString(R.string.sale_order)));
                exportBundle.putString("reportTitle", context.getString(R.string.sale_order));
            } else if (viewModel.getOrderType() == Constance.PURCHASE_ORDER) {
                exportBundle.putInt("uniqueReportId", 119);
                exportBundle.putString("fileName", context.getString(R.string.report_name, getString(R.string.purchase_order)));
                exportBundle.putString("reportTitle", context.getString(R.string.purchase_order));
            }

            exportBundle.putString("reportSubTitle", filterTypeName);
            exportBundle.putInt("position", position);
            exportBundle.putSerializable("exportData", (Serializable) adapter.getVisibleOrders());
        }
        return exportBundle;
    }

    /**
     * Request 1003 applies the picked client only when the result carries a client key. It then
     * sets the filter, name and id in the view model. The permission request resumes Bluetooth
     * printing when it was allowed; otherwise it shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && data != null) {
            if (Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                filterType = 1;
                viewModel.setFilterBy(1);;
                viewModel.setFilterClientName(data.getStringExtra("clientName"));
                viewModel.setFilterClientId( data.getStringExtra("clientUniqueKey") );
            }
        } else if (requestCode == Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST) {
            if (data != null) {
                boolean allowed = data.getBooleanExtra("permission_allowed", false);
                int viewId = data.getIntExtra("view_id", 0);
                if (allowed) {
                    startBluetoothPrint();
                } else {
                    Toast.makeText(context, getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * These three dialogs are shown on the activity's fragment manager with this fragment as their
     * callback, so each choice returns to onItemClick(int).
     */
    private void showExportPdfDialog(){
        ExportMultiPDFDialog exportPdfDialog=new ExportMultiPDFDialog();
        exportPdfDialog.initialization(getActivity(),OrderListFragment.this);
        exportPdfDialog.show(getActivity().getSupportFragmentManager(),"");
    }

    private void showExportOptionDialog(){
        MultiExportOptionDialog exportDialog=new MultiExportOptionDialog();
        exportDialog.initialization(getActivity(),OrderListFragment.this);
        exportDialog.show(getActivity().getSupportFragmentManager(),"");
    }

    private void showExportShareZipDialog(){
        MultiExportShareZipDialog exportShareDialog=new MultiExportShareZipDialog();
        exportShareDialog.initialization(getActivity(),OrderListFragment.this);
        exportShareDialog.show(getActivity().getSupportFragmentManager(),"");
    }
}
