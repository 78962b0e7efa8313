/*
 * Shows one list of sale or purchase orders, fed by an OrderViewModel shared through the host
 * activity. The state handlers wired up in observeViewModel pass each received list through
 * filterOrders by filterMode, then updateList promotes order statuses, sorts, rewrites account
 * names and hands the list to OrderClientAdapter, while the search box filters inside the adapter.
 * Row events come back through the listener interfaces: selecting rows builds a multi-select mode
 * whose menu deletes, converts or sends the selection, and single-row actions set a search text
 * and count on the view model before asking it to load order details. onCreateView must run before
 * the menu and row callbacks, because it creates viewModel, adapter and progressDialog, which they
 * dereference.
 */
package app.invoice2;

import app.dialogs.PrintTemplateDialog;
import app.dialogs.PrinterSettingDialogFragment;
import app.dialogs.SendOptionsDialog;
import app.dialogs.ShareOptionsDialog;

import app.notifications.BluetoothConnectTask;

import app.listeners.ActionType;
import app.listeners.IndexListener;
import app.listeners.ItemCallback;
import app.listeners.LifecycleListener;
import app.listeners.PositionListener;
import app.listeners.ValueCallback2;

import app.viewmodel.OrderViewModel;

import app.actionmode.ActionModeCallback;

import app.loading.LoadingDialog;
import app.loading.LoadingDialogBuilder;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.e_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ClientPickerActivity;
import com.cydanex.bookkeeping.activities.OrderActivity;
import com.cydanex.bookkeeping.activities.OrderProductListActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.activities.PrinterDisplayDataSettingActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.adapters.OrderClientAdapter;

/**
 * Implements seven listener interfaces so that the adapter, the dialogs, the action-mode callback
 * and the Bluetooth connect task, each given this fragment as listener, can call back into it.
 */
public class OrderListFragment extends e_2 implements
        ValueCallback2, LifecycleListener, ActionModeCallback.Listener,
        IndexListener, PositionListener,
        PrinterSettingDialogFragment.PrinterSettingListener, ItemCallback {
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares this instance; it stays null until onCreateView runs.
     */
    private OrderViewModel viewModel;
    RecyclerView recyclerView;
    LinearLayout emptyStateLayout;
    ImageView emptyIcon;
    TextView emptyTitle;
    TextView emptySubtitle;
    TextView statusText;
    private OrderClientAdapter adapter;
    /**
     * The last unfiltered list received from the view model, kept so that a filter-mode change can
     * re-filter without a new load.
     */
    private List<OrderClientEntity> clientOrders = new ArrayList<>();
    /**
     * The output of filterOrders; the sort menu items sort this list, and updateList receives it.
     */
    private List<OrderClientEntity> filteredOrders = new ArrayList<>();
    private List<SaleOrderAllData> saleOrders = new ArrayList<>();
    private List<PurchaseOrderAllData> purchaseOrders = new ArrayList<>();
    private MenuItem menuSortAscending;
    private final int unusedSortState = 0;
    private MenuItem menuSortDescending;
    private MenuItem menuSortDefault;
    private MenuItem menuFilterAll;
    private MenuItem menuFilterClient;
    private MenuItem menuToggleView;
    private SearchView searchView;
    /**
     * 0 is default, 1 ascending and 2 descending, as set by the sort menu items; refreshList saves
     * it under "sort_sale_purchase_order" and loadSortPreference reads it back.
     */
    private int sortOrder = 0;
    /**
     * Set in onAttach and used for strings, toasts and intents, so it is null before the fragment
     * is attached.
     */
    private Context context;
    /**
     * A value of 1 limits the list to the client whose key is the view model's reference number;
     * any other value shows every order.
     */
    private int filterMode = 0;
    /**
     * Reused across buildReportArguments calls and reset to null whenever the adapter has nothing
     * to export.
     */
    private Bundle reportBundle = null;
    /**
     * Derived from the app settings in applyAppSetting; the printOrder row action reads its print
     * setting, so it must have arrived by then.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Built at the end of onCreateView; updateList shows it and refreshList hides it again.
     */
    private LoadingDialog progressDialog;
    /**
     * Static, so every instance of this fragment sees one value; onChanged assigns it from
     * startSupportActionMode and onActionModeDestroyed sets it back to null.
     */
    public static androidx.appcompat.view.b_2 actionMode;
    /**
     * Passed in through the constructor and used only to pick which filtered list to request;
     * every other type check reads viewModel.getOrderType().
     */
    private int orderType;
    /**
     * Copied into the report bundle under the "position" key.
     */
    private int position;

    public OrderListFragment(int position, int orderType) {
        this.orderType = orderType;
        this.position = position;
    }

    /**
     * Needs getViewLifecycleOwner, so it can run only after the view exists; onCreateView calls it
     * after setupAdapter because the handlers use the adapter.
     */
    private void observeViewModel() {

        viewModel.getAppSettings().j(getViewLifecycleOwner(), this::applyAppSetting);

        // Requests the filtered list for this fragment's orderType; each new list goes to
        // onOrdersChanged.
        viewModel.getFilteredOrders(orderType).j(getViewLifecycleOwner(), this::onOrdersChanged);

        viewModel.getBusyStatus().j(getViewLifecycleOwner(), this::onLoadingChanged);

        // The count value acts as the filter mode: onActivityResult sets it to 1 after a client is
        // picked, and the filterAll menu item sets it to 0.
        viewModel.getCountLive().j(getViewLifecycleOwner(), this::applyFilterMode);
    }

    // ================= STATE HANDLERS =================
    private void applyAppSetting(AppSettingEntity entity) {
        // A null settings value is ignored, so the previous deviceSetting stays in place.
        if (entity != null) {
            deviceSetting = Utils.getDeviceSetting(entity);
        }
    }

    private void onOrdersChanged(List<OrderClientEntity> orders) {

        // A null list is ignored, and the list already shown stays on screen.
        if (orders == null) return;

        clientOrders = orders;

        // filterOrders always returns a new ArrayList, so the sorting that follows leaves the
        // order of the received list alone; the elements are shared, so the status and name
        // changes made in updateList do reach them.
        filteredOrders = filterOrders(orders, filterMode);

        updateList(filteredOrders);
    }

    private void onLoadingChanged(Boolean loading) {

        if (adapter != null) {
            // The busy flag from the view model is passed straight to setShowProducts.
            adapter.setShowProducts(loading);
        }
    }

    /**
     * Example: after a supplier is picked for type 555, the document number holds the picked name,
     * so the status line reads the purchase label, ": " and that name; mode 0 hides the line.
     */
    private void applyFilterMode(Integer mode) {
        if (mode == null) return;

        filterMode = mode;

        if (filterMode == 1) {

            if (viewModel.getOrderType() == 555) {
                setStatusText(
                        getString(R.string.purchase_label)
                                + ": "
                                + viewModel.getDocumentNumber()
                        , true);
            } else {
                setStatusText(
                        getString(R.string.sale_label)
                                + ": "
                                + viewModel.getDocumentNumber()
                        , true);
            }

        } else {
            setStatusText("", false);
        }
        // Re-filters from the unfiltered clientOrders, so a change from mode 1 back to 0 brings
        // every order back.
        filteredOrders = filterOrders(clientOrders, filterMode);

        updateList(filteredOrders);
    }

    /**
     * Returns true when the permission is already held. Otherwise it opens PermissionActivity with
     * request code 2021 and the given view id and returns false; onActivityResult for 2021 calls
     * printViaBluetooth again if the permission was granted.
     */
    private boolean checkBluetoothPermission(int intentCount) {
        if (!Utils.isBluetoothPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", intentCount);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            startActivityForResult(intent, 2021);
            return false;
        } else {
            return true;
        }
    }

    /**
     * flag true comes from a single row's delete action and deletes the selected order through
     * deleteOrderAsync; flag false comes from the selection mode and deletes the ids stored by
     * setSelectedIds before calling a() on actionMode.
     */
    private void onDeleteConfirmed(boolean flag, DialogInterface dialog,
                                   int which) {

        if (flag) {
            viewModel.deleteOrderAsync();
        } else {
            viewModel.deleteSelected();

            if (actionMode != null) actionMode.a();
        }

        dialog.dismiss();
    }

    /**
     * Static because it touches no fragment state; the No button only dismisses the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Saves sortOrder and passes it to the adapter. When searchView exists and n() is false, it
     * reapplies the current lowercased, trimmed query through the adapter's filter, so the shown
     * subset is rebuilt from the new list; otherwise it only notifies the adapter. It also hides
     * the loading view that updateList showed.
     */
    private void refreshList() {
        FilterSharedPreference.saveSortPreferences(getContext(), "sort_sale_purchase_order", sortOrder);
        adapter.setSortOrder(sortOrder);

        if (adapter != null && clientOrders != null) {

            if (searchView != null && !searchView.n()) {

                String query = searchView.getQuery().toString().toLowerCase().trim();
                adapter.getFilter().filter(query);

            } else {
                adapter.notifyDataSetChanged();
            }
        }

        if (progressDialog != null) progressDialog.hide();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.orderList);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);
        emptyIcon = view.findViewById(R.id.emptyIcon);
        emptyTitle = view.findViewById(R.id.emptyTitle);
        emptySubtitle = view.findViewById(R.id.emptySubtitle);
        statusText = view.findViewById(R.id.statusText);
    }

    /**
     * Not cancelable, so the dialog closes only through Yes or No; requireNonNull throws if the
     * fragment is detached.
     */
    private void showDeleteConfirmDialog(boolean flag) {
        Context context = Objects.requireNonNull(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.delete_cancel_order));

        builder.setPositiveButton(
                getString(R.string.yes),
                (dialog, which) -> onDeleteConfirmed(flag, dialog, which));

        builder.setNegativeButton(
                getString(R.string.no),
                (dialog, which) -> dismissDialog(dialog, which));

        builder.show();
    }

    /**
     * The three dialog helpers each pass this fragment to setup and show the dialog on the
     * activity's support fragment manager with an empty tag.
     */
    private void showExportDialog() {
        PrintTemplateDialog exportOptionsDialog = new PrintTemplateDialog();
        exportOptionsDialog.setup(getActivity(), this);
        exportOptionsDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void showSendDialog() {
        ShareOptionsDialog shareOptionsDialog = new ShareOptionsDialog();
        shareOptionsDialog.setup(getActivity(), this);
        shareOptionsDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void showPrinterDialog() {
        SendOptionsDialog sendOptionsDialog = new SendOptionsDialog();
        sendOptionsDialog.setup(getActivity(), this);
        sendOptionsDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * GONE removes the line from the layout entirely; the text is set in both cases, so hiding
     * also clears it when called with an empty string.
     */
    private void setStatusText(String gText, boolean isShow) {
        if (isShow) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
        statusText.setText(gText);
    }

    /**
     * Shows the loading view, promotes statuses, sorts, replaces org names, gives the list to the
     * adapter, refreshes (which hides the loading view), and finally picks between the list and
     * the empty layout by size.
     */
    private void updateList(List<OrderClientEntity> clientEntities) {
        progressDialog.show();
        if (clientEntities != null) {
            // an order with status 1 gets status 2 once one of its lines has nothing pending
            for (OrderClientEntity clientEntity : clientEntities) {
                if (clientEntity.getOrderStatus() == 1) {
                    // Type 444 reads sale lines and type 555 reads purchase lines; orders of any
                    // other type keep their status. Example: an order in status 1 with line
                    // pendings 3 and 0 reaches the second line, becomes status 2, and the break
                    // stops the scan.
                    if (viewModel.getOrderType() == 444) {
                        List<SaleOrderMappingView> orderMappingViews =
                                clientEntity.getSaleOrderProductEntityList();
                        if (orderMappingViews != null && !orderMappingViews.isEmpty()) {
                            for (SaleOrderMappingView orderMappingView : orderMappingViews) {
                                if (orderMappingView.pending <= 0) {
                                    clientEntity.setOrderStatus(2);
                                    break;
                                }
                            }
                        }
                    } else if (viewModel.getOrderType() == 555) {
                        List<PurchaseOrderMappingView> purchaseOrderMappingViews =
                                clientEntity.getPurchaseOrderProductEntityList();
                        if (purchaseOrderMappingViews != null && !purchaseOrderMappingViews.isEmpty()) {
                            for (PurchaseOrderMappingView orderMappingView : purchaseOrderMappingViews) {
                                if (orderMappingView.pending <= 0) {
                                    clientEntity.setOrderStatus(2);
                                    break;
                                }
                            }
                        }
                    }
                }
            }


            // Called on the same list object that is then given to the adapter, with sortOrder
            // from the saved preference or the last sort menu choice.
            viewModel.sortOrders(clientEntities, sortOrder);
            int size = clientEntities.size();
            for (int i = 0; i < size; i++) {
                // Each org name is replaced by what Utils.getAccountName returns for it, with the
                // activity as context.
                clientEntities.get(i).setOrgName(Utils.getAccountName(getActivity(),
                        clientEntities.get(i).getOrgName()));
            }
            adapter.setOrders(clientEntities);

            refreshList();
        }

        // An empty list shows the empty-state layout in place of the RecyclerView.
        if (clientEntities.size() > 0) {
            emptyStateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Falls back to whatever FilterSharedPreference returns when nothing was saved under the key;
     * setupAdapter calls this before the adapter is created.
     */
    private void loadSortPreference() {
        int savedSort = FilterSharedPreference.getSortPreferences(getContext(), "sort_sale_purchase_order");
        sortOrder = savedSort;
    }

    /**
     * The menu items stay null until onCreateOptionsMenu runs, so an early call throws; the catch
     * records that to Crashlytics rather than crashing. A sortOrder outside 0 to 2 checks no sort
     * item.
     */
    private void updateSortMenuChecks() {
        try {
            if (sortOrder == 1) {
                menuSortAscending.setChecked(true);
            } else if (sortOrder == 2) {
                menuSortDescending.setChecked(true);
            } else if (sortOrder == 0) {
                menuSortDefault.setChecked(true);
            }

            if (filterMode == 1) {
                menuFilterClient.setChecked(true);
            } else {
                menuFilterAll.setChecked(true);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The adapter gets this fragment as its callback and the view model's order type; the comment
     * visibility comes from shared preferences only when an activity is present.
     */
    private void setupAdapter() {
        loadSortPreference();
        adapter = new OrderClientAdapter(getContext(), this,
                viewModel.getOrderType());

        recyclerView.setAdapter(adapter);

        if (getActivity() != null) {
            adapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(getActivity()));
        }
    }

    /**
     * Checks run in order: permission, then whether a Bluetooth adapter exists, then whether it is
     * enabled. A disabled adapter opens the device list with the finish flag set; an enabled one
     * starts BluetoothConnectTask with this fragment as listener; no adapter shows a toast. Any
     * exception is recorded to Crashlytics.
     */
    private void printViaBluetooth() {
        try {
            if (checkBluetoothPermission(R.id.printOrder)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(bluetoothAdapter)) {
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent intent = new Intent(context, BluetoothDeviceListOldActivity.class);
                        intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
                        startActivityForResult(intent, 0);
                    } else {
                        new BluetoothConnectTask(getActivity(), this).execute();
                    }
                } else {
                    Utils.showToastMsg(context, "Bluetooth is not available");
                }
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Example: with three orders selected the title reads "3 selected". The convert item shows
     * only when exactly one client is selected and none of the selected orders is in progress or
     * closed, labelled for sale type 444 and otherwise for purchase.
     */
    private void updateActionModeTitle(androidx.appcompat.view.b_2 mode) {
        if (mode != null) {
            mode.p(adapter.getSelectedOrderCount() + " selected");
            if (adapter.isAllSelected()) {
                mode.c().findItem(R.id.checkbox).setTitle(R.string.deselect_all);
            } else {
                mode.c().findItem(R.id.checkbox).setTitle(R.string.select_all);
            }
            if (adapter.getSelectedClientCount() == 1 && !adapter.hasInProgressOrderSelected()
                    && !adapter.hasClosedOrderSelected()) {
                if (viewModel.getOrderType() == 444) {
                    mode.c().findItem(R.id.convertOrder).setTitle(getString(R.string.to_sale_invoice_label));
                } else {
                    mode.c().findItem(R.id.convertOrder).setTitle(getString(R.string.purchase_order_label));
                }
                mode.c().findItem(R.id.convertOrder).setVisible(true);
            } else {
                mode.c().findItem(R.id.convertOrder).setVisible(false);
            }

        }
    }

    /**
     * Any type other than 555 gets the sale icon and the sale placeholder texts; 555 gets the
     * purchase icon and texts.
     */
    private void updateEmptyState() {

        if (viewModel.getOrderType() != 555) {

            emptyIcon.setImageResource(R.drawable.ic_sale_order);

            emptyTitle.setText(
                    context.getString(R.string.you_haven_t_any_placeholder,
                            context.getString(R.string.sale_order_label_small)));

            emptySubtitle.setText(
                    context.getString(R.string.try_creating_a_new_placeholder,
                            context.getString(R.string.sale_order_label_small)));

        } else {

            emptyIcon.setImageResource(R.drawable.ic_purchase_order);

            emptyTitle.setText(R.string.purchase_order_not_found);

            emptySubtitle.setText(R.string.try_creating_a_new_purchase_order);
        }
    }

    /**
     * Opens the printer display settings with request code 4003.
     */
    @Override
    public void onPrinterSettingsRequested() {
        Intent intent = new Intent(context, PrinterDisplayDataSettingActivity.class);
        startActivityForResult(intent, 4003);
    }

    /**
     * Thermal printing sets the view model flag to true and goes through Bluetooth. Plain printing
     * sets the search text "print" and count 0, marks the application as not resumed, and loads
     * the order detail.
     */
    @Override
    public void onActionSelected(ActionType actionType) {
        if (actionType == ActionType.THERMAL_PRINT) {
            Log.d("ActionButton", "action button Clicked Thermal Printer");
            viewModel.setFlagValue(true);
            printViaBluetooth();

        } else if (actionType == ActionType.PRINT) {
            Log.d("ActionButton", "action button Clicked Print");
            viewModel.setSearchText("print");
            viewModel.setCount(0);
            AccountingApplication.getInstance().setResumed(false);
            viewModel.loadOrderDetailAsync();
        }
    }

    @Override
    public void onCancelRequested() {

    }

    /**
     * Position 0 loads the order detail for the selected order; any other position opens the
     * Bluetooth device list with the finish flag set and request code 0.
     */
    @Override
    public void onPositionChanged(int position) {
        if (position == 0) {
            AccountingApplication.getInstance().setResumed(false);
            viewModel.loadOrderDetailAsync();

        } else {
            Intent intent = new Intent(getActivity(), BluetoothDeviceListOldActivity.class);
            intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Returns a copy of the list, limited to the picked client when the filter mode is 1.
     */
    public List<OrderClientEntity> filterOrders(List<OrderClientEntity> list, int filterMode) {
        List<OrderClientEntity> filteredList = new ArrayList<>();

        // Any mode other than 1, for example 0 or 2, keeps every order.
        if (filterMode == 1) {
            filteredList.addAll(filterByClient(list));
        } else {
            filteredList.addAll(list);
        }

        return filteredList;
    }

    /**
     * Each menu id sets a count and search text pair; for example, sendEmailPdf sets count 2 and
     * "send_multi_export_by_email". For every id except menuPrint and menuExportList, the selected
     * order ids are then loaded as sale or purchase details by order type, so an id with no branch
     * still loads with the previous search text.
     */
    @Override
    public void onIndexChanged(int id) {
        updateSortMenuChecks();
        if (id == R.id.menuExportList) {
            showExportDialog();

        } else if (id == R.id.menuPrint) {
            showPrinterDialog();
        } else if (id == R.id.sendEmailSummary) {
            viewModel.setCount(1);
            viewModel.setSearchText("send_multi_export_by_email");
        } else if (id == R.id.sendExcelWhatsApp) {
            viewModel.setCount(1);
            viewModel.setSearchText("send_multi_export");
        } else if (id == R.id.menuPreviewDialog) {
            viewModel.setCount(2);
            viewModel.setSearchText("preview");
        } else if (id == R.id.sendDirectlyWhatsApp) {
            viewModel.setCount(2);
            viewModel.setSearchText("send_multi_export");
        } else if (id == R.id.sendEmailPdf) {
            viewModel.setCount(2);
            viewModel.setSearchText("send_multi_export_by_email");
        }

        if (id != R.id.menuPrint && id != R.id.menuExportList) {
            HashSet<String> selectedList = adapter.getSelectedOrderIds();
            ArrayList<String> list = new ArrayList<>(selectedList);
            if (viewModel.getOrderType() == 444) {
                viewModel.loadSaleOrderDetailsAsync(list);

            }
            if (viewModel.getOrderType() == 555) {
                viewModel.loadPurchaseOrderDetailsAsync(list);

            }
        }

    }

    /**
     * Keeps only orders whose client key equals the view model's reference number, which
     * onActivityResult sets from the picked client's key; equals is called on the reference
     * number, so it must not be null here.
     */
    public List<OrderClientEntity> filterByClient(List<OrderClientEntity> list) {
        List<OrderClientEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (viewModel.getReferenceNumber().equals(list.get(i).getUniqueFKClient())) {
                filteredList.add(list.get(i));
            }
        }
        return filteredList;
    }

    /**
     * Shows the given string resource as a toast and does nothing when the fragment is detached.
     */
    @Override
    public void onSelect(int resString) {
        if (context != null) {
            String msg = context.getString(resString);
            Utils.showToastMsg(context, msg);
        }
    }

    /**
     * Clears the static actionMode and the adapter's selection, then shows the floating button,
     * bottom bar and bottom navigation that onChanged hid when the mode started.
     */
    @Override
    public void onActionModeDestroyed() {
        if (actionMode != null) {
            actionMode = null;
        }
        adapter.clearSelection();


        if (getActivity() != null) {
            getActivity().findViewById(R.id.floatingButton).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.bottomAppBar).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.bottomNavigationView).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every branch that uses actionMode here expects it to be non-null, since these ids come from
     * the action-mode menu.
     */
    @Override
    public void onContextItemSelected(int id) {
        if (id == R.id.checkbox) {
            MenuItem selectAllItem = actionMode.c().findItem(R.id.checkbox);
            // The direction is decided by comparing the item's current title with the select_all
            // string, ignoring case; a match switches the title to deselect_all and refreshes the
            // whole title, and anything else resets the selection and hides the convert item.
            if (selectAllItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                selectAllItem.setTitle(R.string.deselect_all);
                adapter.recountSelection();
                updateActionModeTitle(actionMode);
            } else {
                selectAllItem.setTitle(R.string.select_all);
                adapter.initSelectionState();
                actionMode.p(adapter.getSelectedOrderCount() + " selected");
                actionMode.c().findItem(R.id.convertOrder).setVisible(false);

            }
        } else if (id == R.id.convertOrder) {
            // Conversion proceeds only when the selected orders belong to exactly one client; the
            // ids are passed to OrderProductListActivity together with the order type.
            if (adapter.getSelectedClientCount() == 1) {
                ArrayList<String> list = new ArrayList<>(adapter.getSelectedOrderIds());
                Intent intent = new Intent(getContext(), OrderProductListActivity.class);
                intent.putStringArrayListExtra("selectedOrderIds", list);
                intent.putExtra("orderType", viewModel.getOrderType());
                startActivity(intent);
                if (actionMode != null) {
                    actionMode.a();
                }
            }

        } else if (id == R.id.shareInvoice) {
            Utils.showToastMsg(getContext(), "estimate yet to implement");
            if (actionMode != null) {
                actionMode.a();
            }
        } else if (id == R.id.delete) {
            // The ids are stored on the view model first, because onDeleteConfirmed deletes
            // whatever setSelectedIds last received; an empty selection shows a toast and opens no
            // dialog.
            HashSet<String> selectedIds = adapter.getSelectedOrderIds();
            if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                viewModel.setSelectedIds(selectedIds);
                showDeleteConfirmDialog(false);
            } else {
                Utils.showToastMsg(getContext(), getString(R.string.first_select_a_client));
            }
        } else if (id == R.id.sendMessage) {
            HashSet<String> selectedIds = adapter.getSelectedOrderIds();
            if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                showSendDialog();
            } else {
                Utils.showToastMsg(getContext(), getString(R.string.first_select_a_client));
            }
        }
    }

    /**
     * Returns null when the adapter shows nothing. Example: title "5" gives the subtitle "<day>
     * 5", and with filterMode 1 and document number "Acme" it becomes "<day> 5 (Acme)". The
     * displayed list is stored as Serializable, so its runtime type must implement Serializable or
     * the cast throws.
     */
    public Bundle buildReportArguments(String title) {
        if (adapter != null && adapter.getDisplayedList() != null && !adapter.getDisplayedList().isEmpty()) {
            String subTitle = context.getString(R.string.all_orders);

            if (!TextUtils.isEmpty(title))
                subTitle = context.getString(R.string.day) + " " + title;

            if (filterMode == 1)
                subTitle = subTitle + " (" + viewModel.getDocumentNumber() + ")";

            if (reportBundle == null)
                reportBundle = new Bundle();


            // Types other than 444 and 555 leave the id, file name and title from any earlier call
            // in the bundle.
            if (viewModel.getOrderType() == 444) {
                reportBundle.putInt("uniqueReportId", 118);
                reportBundle.putString("fileName", context.getString(R.string.file_name_title, getString(R.string.sale_label)));
                reportBundle.putString("reportTitle", context.getString(R.string.sale_label));

            }  else if (viewModel.getOrderType() == 555) {
                reportBundle.putInt("uniqueReportId", 119);
                reportBundle.putString("fileName", context.getString(R.string.file_name_title, getString(R.string.purchase_label)));
                reportBundle.putString("reportTitle", context.getString(R.string.purchase_label));
            }


            reportBundle.putString("reportSubTitle", subTitle);
            reportBundle.putInt("position", position);
            reportBundle.putSerializable("exportData", (Serializable) adapter.getDisplayedList());
        } else {
            reportBundle = null; // no data, no report
        }
        return reportBundle;
    }


    /**
     * Request 1003 is the client picker: a result with a client key switches to filter mode 1,
     * stores the name as the document number and the key as the reference number. Request 2021 is
     * the permission screen.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1003) {
            // A missing intent or missing key leaves the current filter unchanged.
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                filterMode = 1; // Filter by Client
                viewModel.setCountLive(1);
                viewModel.setDocumentNumber(data.getStringExtra("clientName"));
                viewModel.setReferenceNumber(data.getStringExtra("clientUniqueKey"));
            }
        } else if (requestCode == 2021) {
            // A null intent, as when the permission screen returns without data, does nothing,
            // neither retrying nor showing a toast.
            if (data != null) {
                boolean permission = data.getBooleanExtra("permission_allowed", false);
                int viewId = data.getIntExtra("view_id", 0);
                if (permission) {
                    printViaBluetooth();
                } else {
                    Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Keeps the context for later use by the menu, dialogs and intents.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Reads adapter and viewModel, so it depends on onCreateView having run first.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_order_list, menu);
        MenuItem searchItem = menu.findItem(R.id.searchView);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(context.getString(R.string.search_print));
        // E0 clears the search focus. u0 lowercases and trims the text and filters the adapter
        // only when clientOrders is non-empty. Both return false.
        searchView.setOnQueryTextListener(new SearchView.m_2() {
            @Override
            public boolean E0(String query) {
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean u0(String newText) {
                if (Utils.isObjNotNull(clientOrders) && !clientOrders.isEmpty()) {
                    String text = newText.toLowerCase().trim();
                    adapter.getFilter().filter(text);
                }
                return false;
            }
        });
        menuSortAscending = menu.findItem(R.id.sortAsc);
        menuSortDescending = menu.findItem(R.id.sortDesc);
        menuSortDefault = menu.findItem(R.id.sortDefault);
        menuFilterAll = menu.findItem(R.id.filterAll);
        menuFilterClient = menu.findItem(R.id.filterClient);
        menuToggleView = menu.findItem(R.id.toggleListView);
        // The toggle title is set to the action that the next tap would perform.
        if (adapter.isShowComments()) {
            menuToggleView.setTitle(R.string.hide_description);
        } else {
            menuToggleView.setTitle(R.string.show_description);
        }

        // Type 555 relabels the sort and filter items as supplier name; any other type uses client
        // name.
        if (viewModel.getOrderType() == 555) {
            menuSortAscending.setTitle(getString(R.string.supplier_name));
            menuFilterClient.setTitle(getString(R.string.supplier_name));

        } else {
            menuSortAscending.setTitle(getString(R.string.client_name));
            menuFilterClient.setTitle(getString(R.string.client_name));

        }
    }

    /**
     * Steps are ordered: views bound, view model fetched, adapter created, handlers wired, then
     * the loading view built around the RecyclerView and adapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_purchase_order_list, container, false);

        bindViews(v);
        setHasOptionsMenu(true);

        viewModel = new ViewModelProvider(requireActivity())
                .get(OrderViewModel.class);

        // Gives the view model this fragment as its listener.
        viewModel.setListener(this);


        setupAdapter();

        observeViewModel();

        updateEmptyState();
        // Starts with the list visible; updateList switches to the empty layout once a list with
        // no orders arrives.
        emptyStateLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        progressDialog = LoadingDialogBuilder
                .bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .duration(600)
                .color(R.color.invoice_bookeeping)
                .count(10)
                .load(R.layout.list_item_view_shimmer)
                .build();
        return v;
    }


    /**
     * The checks are refreshed before the choice is applied, so they show the previous sortOrder
     * and filterMode. The sort items sort filteredOrders and refresh; filterAll sets mode 0 and
     * pushes 0 to the count value; filterClient opens ClientPickerActivity with type 2 for 555 and
     * otherwise type 1, and the result comes back under request code 1003.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        updateSortMenuChecks();
        int id = item.getItemId();
        if (id == R.id.sortDesc) {
            sortOrder = 2;

            viewModel.sortOrders(filteredOrders, sortOrder);

            refreshList();

        } else if (id == R.id.sortAsc) {
            sortOrder = 1;

            viewModel.sortOrders(filteredOrders, sortOrder);

            refreshList();

        } else if (id == R.id.sortDefault) {
            sortOrder = 0;

            viewModel.sortOrders(filteredOrders, sortOrder);

            refreshList();

        } else if (id == R.id.filterAll) {
            filterMode = 0;
            // setCountLive(0) comes back through applyFilterMode, which hides the status line and
            // re-filters.
            viewModel.setCountLive(0);
        } else if (id == R.id.filterClient) {
            if (viewModel.getOrderType() == 555) {
                Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1003);

            } else {
                Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1003);
            }
        } else if (id == R.id.toggleListView) {
            // The title is updated only if the menu has been built.
            adapter.toggleShowComments();

            if (menuToggleView != null) {
                if (adapter.isShowComments()) {
                    menuToggleView.setTitle(R.string.hide_description);
                } else {
                    menuToggleView.setTitle(R.string.show_description);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemove(int id) {

    }

    /**
     * A null object is ignored. numberText refreshes the title. parentView toggles the row's
     * selection, starts the selection mode if none is active and hides the floating button and
     * both bottom bars, then refreshes the title.
     */
    @Override
    public void onChanged(int id, int p, @Nullable Object o) {
        if (o != null) {
            if (id == R.id.numberText) {
                updateActionModeTitle(actionMode);
            } else if (id == R.id.parentView) {
                OrderClientEntity clientEntity = (OrderClientEntity) o;
                adapter.toggleOrderSelection(clientEntity);

                if (actionMode == null) {
                    androidx.appcompat.app.d_2 rootActivity = (androidx.appcompat.app.d_2) getActivity();

                    if (rootActivity != null) {
                        actionMode = rootActivity.startSupportActionMode(new ActionModeCallback(this));
                        getActivity().findViewById(R.id.floatingButton).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.bottomAppBar).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.bottomNavigationView).setVisibility(View.GONE);
                    }
                }
                updateActionModeTitle(actionMode);
            }
        }
    }

    /**
     * The row's order is stored as the selected order before any branch, because the detail loads,
     * delete and unlink calls that follow act on it.
     */
    @Override
    public void onUpdated(int id, int p, Object o) {
        if (Utils.isObjNotNull(o)) {
            OrderClientEntity orderClientEntity = (OrderClientEntity) o;

            viewModel.setSelectedOrder(orderClientEntity);

            // The invoiceProgressBar id opens the order for editing; menuCopy below opens the same
            // screen with "duplicate".
            if (id == R.id.invoiceProgressBar) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra("orderType", viewModel.getOrderType());
                intent.putExtra("data", orderClientEntity.getUniqueOrderId());
                intent.putExtra("operation", "edit");
                startActivity(intent);

            } else if (id == R.id.menuPreviewDialog) {
                viewModel.setSearchText("preview");
                viewModel.setCount(0);
                viewModel.setFlagValue(false);
                viewModel.loadOrderDetailAsync();
            } else if (id == R.id.menuSend) {
                viewModel.setSearchText("send_template");
                viewModel.setCount(0);
                AccountingApplication.getInstance().setResumed(false);
                viewModel.loadOrderDetailAsync();
            } else if (id == R.id.sendDirectlyWhatsApp) {
                viewModel.setSearchText("send");
                viewModel.setCount(0);
                viewModel.setFlagValue(false);
                viewModel.loadOrderDetailAsync();
            } else if (id == R.id.printOrder) {
                // deviceSetting must be set by now or this throws. Setting 0 asks each time
                // through PrinterSettingDialogFragment, 1 does a normal print load, 2 and 3 print
                // through Bluetooth, and any other value behaves like 1.
                if (deviceSetting.getPrintSetting() == 0) {
                    PrinterSettingDialogFragment dialogFragment = new
                            PrinterSettingDialogFragment();
                    dialogFragment.setListeners(this, this);
                    dialogFragment.show(getChildFragmentManager(), "PrintSettingAlwaysAskDialog");
                } else if (deviceSetting.getPrintSetting() == 1) {
                    viewModel.setSearchText("print");
                    viewModel.setCount(0);
                    AccountingApplication.getInstance().setResumed(false);
                    viewModel.loadOrderDetailAsync();
                } else if (deviceSetting.getPrintSetting() == 2 ||
                        deviceSetting.getPrintSetting() == 3) {
                    viewModel.setFlagValue(true);
                    printViaBluetooth();
                } else {
                    viewModel.setSearchText("print");
                    viewModel.setCount(0);
                    AccountingApplication.getInstance().setResumed(false);
                    viewModel.loadOrderDetailAsync();
                }
            } else if (id == R.id.menuConvertOrder) {
                // A single-element list lets OrderProductListActivity take the same
                // "selectedOrderIds" extra as the multi-select convert action.
                ArrayList<String> list = new ArrayList<>(1);
                list.add(orderClientEntity.getUniqueOrderId());
                Intent intent = new Intent(getContext(), OrderProductListActivity.class);
                intent.putStringArrayListExtra("selectedOrderIds", list);
                intent.putExtra("orderType", viewModel.getOrderType());


                startActivity(intent);
            } else if (id == R.id.menuCopy) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra("orderType", viewModel.getOrderType());
                intent.putExtra("data", orderClientEntity.getUniqueOrderId());
                intent.putExtra("operation", "duplicate");
                startActivity(intent);

            } else if (id == R.id.menuDelete) {
                // flag true deletes the single selected order stored on the view model above.
                showDeleteConfirmDialog(true);
            } else if (id == R.id.menuUnlinkNonInvoiceDocuments) {
                viewModel.unlinkOrderAsync(4);
            } else if (id == R.id.menuUnlinkFromDeliveryChallan) {
                viewModel.unlinkOrderAsync(1);
            } else if (id == R.id.unlinkInvoice) {
                viewModel.unlinkOrderAsync(5);
            }
        }
    }

    /**
     * Android uses a public no-argument constructor when it recreates a fragment; this one leaves
     * orderType and position at 0.
     */
    public OrderListFragment() {}
}
