/*
 * Shows the online-store sale orders of one order type in a searchable, sortable list, with
 * per-order actions (delete, status change, preview, send, print) and a multi-select mode run
 * through a contextual action mode. Orders arrive from an activity-scoped view model through
 * ordersObserver, which calls onOrdersLoaded; that sorts the list, hands it to the adapter and
 * calls refreshList, which reapplies the current search and hides the loading indicator. User
 * actions come back through the listener callbacks: onUpdated for row actions, onChanged for
 * selection, onActionItemClicked for the action-mode menu, and onIndexChanged from the option
 * dialogs. These set an action string and a selected type on the view model and then start an
 * async fetch or load. The static actionMode field is shared by every instance, and while it is
 * non-null the list is in selection mode.
 */
package app.invoice2;

import app.dialogs.PrinterSettingDialogFragment;
import app.dialogs.PrintTemplateDialog;
import app.dialogs.SendOptionsDialog;
import app.dialogs.ShareOptionsDialog;

import actionmode.ActionModeCallback;

import app.adapters.OnlineStoreOrderAdapter;

import app.listeners.ActionType;
import app.listeners.IndexListener;
import app.listeners.ItemCallback;
import app.listeners.LifecycleListener;
import app.listeners.PositionListener;
import app.listeners.ValueCallback2;

import loading.LoadingDialog;
import loading.LoadingDialogBuilder;

import app.notifications.BluetoothConnectTask;

import app.viewmodel.OnlineStoreSaleOrderViewModel;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.activities.PrinterDisplayDataSettingActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SaleOrderListFragment extends Fragment implements
        LifecycleListener,
        ValueCallback2,
        ActionModeCallback.ActionModeListener,
        IndexListener,
        PrinterSettingDialogFragment.PrinterSettingListener,
        ItemCallback,
        PositionListener {
    ImageView emptyImage;
    TextView emptyText;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    private OnlineStoreOrderAdapter adapter;
    private LoadingDialog loadingIndicator;
    private SearchView searchView;
    private DeviceSettingEntity deviceSetting;
    private Context context;
    /**
     * Tab position, written into the report bundle as "position".
     */
    private int position;
    private OnlineStoreSaleOrderViewModel viewModel;
    /**
     * Passed to getSaleOrders to choose which orders are observed; the no-argument constructor
     * leaves it at 0.
     */
    private int orderType;
    /**
     * Sort mode as mapped by the menu: 0 oldest date first, 1 newest first, 2 by amount; it is
     * persisted on every refreshList.
     */
    private int sortMode = 0;
    /**
     * Both lists are replaced by the observer with the same incoming list reference, so after the
     * first delivery they alias one another.
     */
    private List<OnlineStoreSaleOrderEntity> displayedOrders = new ArrayList<>();
    private List<OnlineStoreSaleOrderEntity> allOrders = new ArrayList<>();
    private final int initialState = 0;
    private MenuItem sortNewestItem;
    private MenuItem sortAmountItem;
    private MenuItem sortOldestItem;
    /**
     * Static, so it is shared across fragment instances; it is set when the first checkbox is
     * ticked and cleared in onActionModeDestroyed.
     */
    public static ActionMode actionMode;
    /**
     * Reused between calls of buildReportBundle once created, so its keys are overwritten rather
     * than rebuilt.
     */
    private Bundle reportBundle = null;
    /**
     * Used when the host creates one tab per order type; the position only feeds the report
     * bundle.
     */
    public SaleOrderListFragment(int position, int orderType) {
        this.position = position;
        this.orderType = orderType;
    }

    public SaleOrderListFragment() {
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with the view and are added again on
     * each onCreateView. The adapter must already exist, because two of the observers call into
     * it.
     */
    private void observeViewModel() {
        viewModel.getAppSetting().observe(getViewLifecycleOwner(), this::updateDeviceSetting);
        viewModel.getShowProducts().observe(getViewLifecycleOwner(), this::updateAdapterState);
        viewModel.getSaleOrders(orderType).observe(getViewLifecycleOwner(), ordersObserver);
    }

    /**
     * Returns true only when the Bluetooth permission is already granted. Otherwise it opens
     * PermissionActivity with the requesting view id and the permission name under request code
     * 2021 and returns false, and the caller then does nothing further.
     */
    private boolean checkBluetoothPermission(int viewId) {
        if (!Utils.isBluetoothPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", "android.permission.BLUETOOTH_CONNECT");
            startActivityForResult(intent, 2021);
            return false;
        }
        return true;
    }

    private void bindViews(View view) {
        emptyImage = view.findViewById(R.id.emptyImage);
        emptyText = view.findViewById(R.id.no_item_found_msg);
        recyclerView = view.findViewById(R.id.list_recycler_view);
        emptyLayout = view.findViewById(R.id.empty_view);
    }

    /**
     * deviceSetting stays null until a non-null app setting has been delivered. The bluetoothPrint
     * branch of onUpdated reads it, so it depends on that delivery.
     */
    private void updateDeviceSetting(AppSettingEntity entity) {
        if (entity == null) return;
        deviceSetting = Utils.getDeviceSetting(entity);
    }

    /**
     * Ignored until setupAdapter has created the adapter.
     */
    private void updateAdapterState(Boolean enabled) {
        if (adapter != null)
            adapter.setShowProducts(enabled);
    }


    // true deletes the single selected order, false the orders picked in selection mode
    private void onConfirmDelete(boolean confirmed, DialogInterface dialog, int which) {
        if (confirmed) {
            viewModel.deleteSelectedSaleOrder();
        } else {
            viewModel.deleteSelectedSaleOrders();
            if (actionMode != null) actionMode.a();
        }
        dialog.dismiss();
    }

    /**
     * Cancel just closes the dialog, and nothing is deleted.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Persists sortMode under the "sort_sale_purchase_order" key and pushes it to the adapter.
     * When the search view passes its check, the current query is re-run through the adapter
     * filter after lowercasing and trimming, so "  INV " is filtered as "inv". Otherwise the
     * adapter is simply notified. The loading indicator shown by onOrdersLoaded is hidden here.
     */
    private void refreshList() {
        FilterSharedPreference.saveSortPreferences(getContext(), "sort_sale_purchase_order", sortMode);
        adapter.setSortMode(sortMode);

        if (adapter != null && displayedOrders != null) {
            if (searchView != null && !searchView.n()) {
                String query = searchView.getQuery().toString().toLowerCase().trim();
                adapter.getFilter().filter(query);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
    }

    /**
     * Not cancelable, so the dialog closes only through its two buttons. The flag is passed
     * straight through to onConfirmDelete, and the delete path of onActionItemClicked stores the
     * selected keys in the view model before calling this with false.
     */
    private void showDeleteConfirmation(boolean confirmed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete_confirmation));
        builder.setMessage(getString(R.string.delete_item_msg));
        builder.setPositiveButton(getString(R.string.yes),
                (dialog, which) -> onConfirmDelete(confirmed, dialog, which));
        builder.setNegativeButton(getString(R.string.cancel),
                (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    /**
     * Each of these dialog helpers passes this fragment as the dialog's listener, so the choice
     * made in the dialog comes back through onIndexChanged or onActionSelected.
     */
    private void showPrintTemplateDialog() {
        PrintTemplateDialog dialog = new PrintTemplateDialog();
        dialog.setup(getActivity(), this);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void showShareOptionsDialog() {
        ShareOptionsDialog dialog = new ShareOptionsDialog();
        dialog.setup(getActivity(), this);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }


    private void showSendOptionsDialog() {
        SendOptionsDialog dialog = new SendOptionsDialog();
        dialog.setup(getActivity(), this);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * The message is a format string, with the online-orders label substituted into it.
     */
    private void showEmptyState() {
        emptyImage.setImageResource(R.drawable.ic_empty_sale_order);
        emptyText.setText(context.getString(R.string.no_no_orders_found, context.getString(R.string.online_orders)));
    }

    /**
     * A null list leaves the adapter unchanged but still shows the empty layout. An empty list is
     * passed to the adapter and also shows the empty layout. Only a list with at least one order
     * shows the RecyclerView. The list is sorted with the current sortMode before the adapter sees
     * it, and refreshList at the end hides the indicator shown on entry.
     */
    private void onOrdersLoaded(List<OnlineStoreSaleOrderEntity> list) {
        loadingIndicator.show();
        if (list != null) {
            viewModel.sortSaleOrders(list, sortMode);
            adapter.setOrders(list);
        }
        if (list != null && list.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    private void loadSortPreference() {
        sortMode = FilterSharedPreference.getSortPreferences(requireContext(), "sort_sale_purchase_order");
    }

    /**
     * The menu items are only assigned in onCreateOptionsMenu, so a call before that throws. The
     * exception is recorded to Crashlytics instead of crashing the screen.
     */
    private void checkSortMenuItem() {
        try {
            switch (sortMode) {
                case 1:
                    sortNewestItem.setChecked(true);
                    break;
                case 0:
                    sortOldestItem.setChecked(true);
                    break;
                case 2:
                    sortAmountItem.setChecked(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The stored sort mode is read first so that the first onOrdersLoaded sorts with the user's
     * saved choice rather than 0.
     */
    private void setupAdapter() {
        loadSortPreference();
        adapter = new OnlineStoreOrderAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing happens without permission, because the permission screen is opened instead. With no
     * Bluetooth adapter a toast is shown. With Bluetooth turned off, the device list activity is
     * opened under request code 0 with the finish flag set. Only when Bluetooth is on does
     * BluetoothConnectTask run, with this fragment as its callback. Any exception is recorded to
     * Crashlytics.
     */
    private void printViaBluetooth() {
        try {
            if (checkBluetoothPermission(R.id.bluetoothPrint)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!Utils.isObjNotNull(bluetoothAdapter)) {
                    Utils.showToastMsg(context, "Bluetooth is not available");
                } else if (!bluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(context, BluetoothDeviceListOldActivity.class);
                    intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
                    startActivityForResult(intent, 0);
                } else {
                    new BluetoothConnectTask(getActivity(), this).execute();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The title counts the selected rows, for example "3 selected". The select-all item is
     * relabelled to match, showing "deselect all" once every row is selected.
     */
    private void updateActionModeTitle(ActionMode mode) {
        if (mode != null) {
            mode.p(adapter.getSelectedCount() + " selected");

            if (adapter.isAllSelected()) {
                MenuItem item = mode.getMenu().findItem(R.id.menu_item_select_all);
                item.setTitle(R.string.deselect_all);
            } else {
                MenuItem item = mode.getMenu().findItem(R.id.menu_item_select_all);
                item.setTitle(R.string.select_all);
            }
        }
    }

    /**
     * Request code 4003 identifies the return from the printer display settings screen.
     */
    @Override
    public void onPrinterSettingsRequested() {
        Intent printerSettingsIntent = new Intent(context, PrinterDisplayDataSettingActivity.class);
        startActivityForResult(printerSettingsIntent, 4003);
    }

    /**
     * Thermal print enables the view model flag before going through the Bluetooth path. Plain
     * print hands the view model the action string "print" with type 0, sets resumed to false and
     * then fetches.
     */
    @Override
    public void onActionSelected(ActionType type) {
        if (type == ActionType.THERMAL_PRINT) {
            Log.d("ActionButton", "action button Clicked Thermal Printer");
            viewModel.setEnabled(true);
            printViaBluetooth();
        } else if (type == ActionType.PRINT) {
            Log.d("ActionButton", "action button Clicked Print");
            viewModel.setSearchText("print");
            viewModel.setSelectedType(0);
            AccountingApplication.getInstance().setResumed(false);
            viewModel.fetchSaleOrderAsync();
        }
    }

    /**
     * Position 0 fetches through the view model, and any other position opens the Bluetooth device
     * list with the finish flag under request code 0.
     */
    @Override
    public void onPositionChanged(int position) {
        if (position == 0) {
            AccountingApplication.getInstance().setResumed(false);
            viewModel.fetchSaleOrderAsync();
        } else {
            Intent intent = new Intent(getActivity(), BluetoothDeviceListOldActivity.class);
            intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", true);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * The button ids map to a selected type (1 or 2) and an action string on the view model.
     * firstButton and optionPreviewAndPrint only open a further dialog. Every other index,
     * including one matched by no branch, ends in loading the orders for the adapter's selected
     * keys, which are copied from the set into a list.
     */
    @Override
    public void onIndexChanged(int index) {
        checkSortMenuItem();
        if (index == R.id.optionPreviewAndPrint) {
            showPrintTemplateDialog();
        } else if (index == R.id.firstButton) {
            showSendOptionsDialog();
        } else if (index == R.id.secondButton) {
            viewModel.setSelectedType(1);
            viewModel.setSearchText("send_multi_export_by_email");
        } else if (index == R.id.thirdButton) {
            viewModel.setSelectedType(1);
            viewModel.setSearchText("send_multi_export");
        } else if (index == R.id.optionPreview) {
            viewModel.setSelectedType(2);
            viewModel.setSearchText("preview");
        } else if (index == R.id.fourthButton) {
            viewModel.setSelectedType(2);
            viewModel.setSearchText("send_multi_export");
        } else if (index == R.id.fifthButton) {
            viewModel.setSelectedType(2);
            viewModel.setSearchText("send_multi_export_by_email");
        }
        if (index != R.id.firstButton && index != R.id.optionPreviewAndPrint) {
            HashSet<String> set = adapter.getSelectedKeys();
            ArrayList<String> list = new ArrayList<String>(set);
            viewModel.loadOrdersByKeysAsync(list);
        }
    }


    @Override
    public void onCancelRequested() {

    }

    @Override
    public void onSelect(int id) {
        if (context != null) Utils.showToastMsg(context, context.getString(id));
    }

    /**
     * Clears the shared action mode, leaves selection mode in the adapter and shows again the two
     * activity views that onChanged hid when selection started.
     */
    @Override
    public void onActionModeDestroyed() {
        if (actionMode != null) {
            actionMode = null;
        }
        adapter.exitSelectionMode();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.IgnoreUI).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.settingCard).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when there is no adapter or it displays no orders. Otherwise the subtitle
     * defaults to the "all" string, and a non-empty search turns it into the "list" string, a
     * space and the search text, so "may" gives list + " may". The displayed orders are stored
     * under "exportData", and the cast requires that list to be Serializable.
     */
    public Bundle buildReportBundle(String search) {
        if (adapter == null || adapter.getDisplayedOrders() == null || adapter.getDisplayedOrders().isEmpty()) {
            reportBundle = null;
        } else {
            String dateFormatted = context.getString(R.string.all);

            if (!TextUtils.isEmpty(search)) {
                dateFormatted = context.getString(R.string.list) + " " + search;
            }

            if (reportBundle == null) {
                reportBundle = new Bundle();
            }
            reportBundle.putInt("uniqueReportId", 212);
            reportBundle.putString("fileName", context.getString(R.string.template_generic_filename_format, getString(R.string.sale_order)));
            reportBundle.putString("reportTitle", context.getString(R.string.sale_orders));
            reportBundle.putString("reportSubTitle", dateFormatted);
            reportBundle.putInt("position", position);
            reportBundle.putSerializable("exportData", (Serializable) adapter.getDisplayedOrders());
        }
        return reportBundle;
    }

    /**
     * Assumes actionMode is non-null, since these ids come from the action-mode menu.
     */
    @Override
    public void onActionItemClicked(int id) {
        if (id == R.id.menu_item_select_all) {
            MenuItem item = actionMode.getMenu().findItem(R.id.menu_item_select_all);

            CharSequence title = item.getTitle();

            // The branch is chosen by comparing the item's current label, case-insensitively, with
            // the select-all string, so the label itself is the toggle state.
            if (title.toString().equalsIgnoreCase(getString(R.string.select_all))) {
                item.setTitle(R.string.deselect_all);
                adapter.recomputeSelection();
                updateActionModeTitle(actionMode);

            } else {
                // In this branch the selection is reset, the count is written directly rather than
                // through updateActionModeTitle, and the cancel item is hidden.
                item.setTitle(R.string.select_all);
                adapter.initSelection();
                actionMode.p(adapter.getSelectedCount() + " selected");
                MenuItem menuItem = actionMode.getMenu().findItem(R.id.cancel);
                menuItem.setVisible(false);
            }
        } else if (id == R.id.send) {
            // A null or empty selection only shows a toast, and the share dialog opens only when
            // at least one order is selected.
            HashSet<String> set = adapter.getSelectedKeys();
            if (!Utils.isObjNotNull(set) || set.isEmpty()) {
                Utils.showToastMsg(getContext(), getString(R.string.please_choose_an_item));
            } else {
                showShareOptionsDialog();
            }
        } else if (id == R.id.delete) {
            HashSet<String> set = adapter.getSelectedKeys();
            if (!Utils.isObjNotNull(set) || set.isEmpty()) {
                Utils.showToastMsg(getContext(), getString(R.string.please_choose_an_item));
            } else {
                // The keys are stored in the view model before the dialog opens, because
                // confirming with false deletes the orders stored by these keys.
                viewModel.setSelectedKeys(set);
                showDeleteConfirmation(false);
            }
        }
    }

    /**
     * The stored context is used for strings, toasts and intents throughout, including before the
     * view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the search menu and keeps the search view and the three sort items for refreshList
     * and checkSortMenuItem.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_search_bar, menu);
        MenuItem searchItem = menu.findItem(R.id.search_bar);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(context.getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // E0 only clears focus and returns false.
            @Override
            public boolean E0(String query) {
                searchView.clearFocus();
                return false;
            }

            // u0 filters through the adapter only when displayedOrders holds at least one order,
            // lowercasing and trimming the text first.
            @Override
            public boolean u0(String newKeyWord) {
                if (Utils.isObjNotNull(displayedOrders) && !displayedOrders.isEmpty()) {
                    adapter.getFilter().filter(newKeyWord.toLowerCase().trim());
                }
                return false;
            }
        });
        sortNewestItem = menu.findItem(R.id.sort_date_newest_first);
        sortAmountItem = menu.findItem(R.id.sort_by_amount);
        sortOldestItem = menu.findItem(R.id.sort_date_oldest_first);
    }

    /**
     * The order of steps matters: views are bound before the empty state is filled, the adapter
     * exists before observers that call it are added, and observers are added before the loading
     * indicator is built. LiveData delivers only once the view lifecycle is started, which is
     * after this method returns, so loadingIndicator is set before onOrdersLoaded can use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_item_list_view, container, false);
        bindViews(view);
        setHasOptionsMenu(true);
        showEmptyState();
        viewModel = new ViewModelProvider(requireActivity()).get(OnlineStoreSaleOrderViewModel.class);
        viewModel.setMessageDisplay(this);
        setupAdapter();
        observeViewModel();
        // The list starts visible, and onOrdersLoaded switches to the empty layout if the first
        // delivery has no orders.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loadingIndicator = LoadingDialogBuilder.create(recyclerView)
                .setTarget(adapter)
                .setCancelable(true)
                .setDelay(20)
                .setTimeout(600)
                .setColor(R.color.app_color)
                .setPadding(10)
                .setLayoutRes(R.layout.layout_loading_indicator)
                .build();
        return view;
    }

    /**
     * Each sort item sets sortMode, sorts allOrders with it and then refreshes, which also saves
     * the mode. Other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        checkSortMenuItem();
        if (item.getItemId() == R.id.sort_by_amount) {
            sortMode = 2;
            viewModel.sortSaleOrders(allOrders, 2);
            refreshList();
        } else if (item.getItemId() == R.id.sort_date_newest_first) {
            sortMode = 1;
            viewModel.sortSaleOrders(allOrders, 1);
            refreshList();
        } else if (item.getItemId() == R.id.sort_date_oldest_first) {
            sortMode = 0;
            viewModel.sortSaleOrders(allOrders, 0);
            refreshList();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemove(int id) {

    }

    /**
     * A null object is ignored. A row tap only refreshes the action-mode title. A checkbox toggles
     * the order and, if no action mode is active yet, starts one and hides the IgnoreUI and
     * settingCard views until onActionModeDestroyed shows them again.
     */
    @Override
    public void onChanged(int viewId, int position, Object object) {
        if (object == null) return;
        if (viewId == R.id.listItemLayout) {
            updateActionModeTitle(actionMode);
        } else if (viewId == R.id.check) {
            OnlineStoreSaleOrderEntity item = (OnlineStoreSaleOrderEntity) object;
            adapter.toggleSelection(item);
            if (actionMode == null && getActivity() != null) {
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionModeCallback(this));
                getActivity().findViewById(R.id.IgnoreUI).setVisibility(View.GONE);
                getActivity().findViewById(R.id.settingCard).setVisibility(View.GONE);
            }
            updateActionModeTitle(actionMode);
        }
    }

    /**
     * The tapped order is stored as the selected sale order before any branch runs, so delete,
     * status change, preview, send and print all act on it. Reject, confirm and pending map to
     * sync status 0, 1 and 2.
     */
    @Override
    public void onUpdated(int id, int position, Object object) {
        if (Utils.isObjNotNull(object)) {
            OnlineStoreSaleOrderEntity item = (OnlineStoreSaleOrderEntity) object;
            viewModel.setSelectedSaleOrder(item);
            if (id == R.id.deleteOrder) {
                showDeleteConfirmation(true);
            } else if (id == R.id.reject) {
                    viewModel.updateSyncStatusAsync(0);
            } else if (id == R.id.confirm) {
                viewModel.updateSyncStatusAsync(1);
            } else if (id == R.id.pending) {
                viewModel.updateSyncStatusAsync(2);
            } else if (id == R.id.optionPreview) {
                viewModel.setSearchText("preview");
                viewModel.setSelectedType(0);
                viewModel.setEnabled(false);
                viewModel.fetchSaleOrderAsync();
            } else if (id == R.id.emailSend) {
                viewModel.setSearchText("send_template");
                viewModel.setSelectedType(0);
                AccountingApplication.getInstance().setResumed(false);
                viewModel.fetchSaleOrderAsync();
            } else if (id == R.id.fourthButton) {
                viewModel.setSearchText("send");
                viewModel.setSelectedType(0);
                viewModel.setEnabled(false);
                viewModel.fetchSaleOrderAsync();
            } else if (id == R.id.bluetoothPrint) {
                if (deviceSetting.getPrintSetting() == 0) {
                    PrinterSettingDialogFragment fragment = new PrinterSettingDialogFragment();
                    fragment.setListeners(this, this);
                    fragment.show(getChildFragmentManager(), "PrintSettingAlwaysAskDialog");
                } else if (deviceSetting.getPrintSetting() == 1) {
                    viewModel.setSearchText("print");
                    viewModel.setSelectedType(0);
                    AccountingApplication.getInstance().setResumed(false);
                    viewModel.fetchSaleOrderAsync();
                } else if (deviceSetting.getPrintSetting() == 2 || deviceSetting.getPrintSetting() == 3) {
                    viewModel.setEnabled(true);
                    printViaBluetooth();
                } else {
                    viewModel.setSearchText("print");
                    viewModel.setSelectedType(0);
                    AccountingApplication.getInstance().setResumed(false);
                    viewModel.fetchSaleOrderAsync();
                }
            }
        }
    }

    /**
     * Created with the fragment and attached in observeViewModel. After onOrdersLoaded has run
     * with the new list, that list becomes both allOrders and displayedOrders, so later sorts from
     * the menu work on the latest delivery.
     */
    Observer<List<OnlineStoreSaleOrderEntity>> ordersObserver = new Observer<List<OnlineStoreSaleOrderEntity>>() {
        @Override
        public void onChanged(List<OnlineStoreSaleOrderEntity> list) {
            if (displayedOrders != null) {
                onOrdersLoaded(list);
                allOrders = list;
                displayedOrders = list;
                adapter.notifyDataSetChanged();
            }
        }
    };
}
