/*
 * Lets the user pick a customer or supplier from a searchable, sortable list, then sends the
 * choice down one of three flows chosen by the shared ClientPickerViewModel: a payment flow, a
 * return-invoice flow, or handing the picked client back to the calling activity. onCreateView
 * reads the arguments to set the mode, builds the adapter, shows a shimmer placeholder and
 * subscribes to the matching LiveData. Each emission is trimmed, has its names resolved and is
 * bound; refreshList then saves the sort key, re-applies any search text and hides the shimmer.
 * The payment flow does its database and view-model lookups on worker threads and posts back
 * through handler to show dialogs or start payment activities.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentGivenActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.MultipleInvoiceReturnAdjustmentActivity;
import com.cydanex.bookkeeping.activities.PurchaseReturnInvoiceActivity;
import com.cydanex.bookkeeping.activities.SaleReturnInvoiceActivity;
import com.cydanex.bookkeeping.adapters.ClientPickerAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.PaymentModeDialog;
import com.cydanex.bookkeeping.dialog.ReturnAdjustmentSummaryDialog;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.cydanex.bookkeeping.viewInterfaces.OnItemCallback;

import com.cydanex.bookkeeping.viewModels.ClientPickerViewModel;

import java.util.List;

/**
 * Receives row taps from ClientPickerAdapter through OnItemCallback; setupRecyclerView builds the
 * adapter with this fragment as its callback.
 */
public class ClientPickerFragment extends Fragment implements OnItemCallback {
    @BindView(R.id.clientListRv)
    RecyclerView clientListRv;
    private SearchView searchView;
    @BindView(R.id.clientAddFab)
    FloatingActionButton clientAddFab;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.addNewClientBtnLayout)
    LinearLayout addNewClientBtnLayout;
    @BindView(R.id.noClientTitle)
    TextView noClientTitle;
    @BindView(R.id.noClientDesc)
    TextView noClientDesc;

    private ClientPickerAdapter adapter;
    private SkeletonScreen loadingShimmer;
    private long organisationId;
    /**
     * 1 shows customers and 2 shows suppliers; it stays 1 when the fragment has no arguments, and
     * it also sets the client_type that openAddClient passes on.
     */
    int pickerMode = 1;
    /**
     * Created in onCreateView, so it posts to the looper of the thread that built the view; worker
     * threads use it to bring dialogs and activity starts back onto that thread.
     */
    private Handler handler;

    ClientPickerViewModel viewModel;
    DeviceSettingEntity deviceSetting;
    MenuItem amountSortItem;
    MenuItem balanceSortItem;
    MenuItem clientsSortItem;
    MenuItem dateSortItem;
    /**
     * Sort key used by sortListByType and the adapter: 0 date, 1 clients, 2 amount, 4 balance;
     * saved under sort_cliet_picker_list.
     */
    private int sortOrder = 0;
    /**
     * Latest emitted list, after any payment-mode removal; it is passed to sortListByType on each
     * sort choice and checked before search filtering.
     */
    private List<ClientAmountEntity> clientList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cient_list, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Defaults to 0 when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Scoped to the activity, so this picker reads flags such as isFromPayment, the payment
        // type and the return type from the view model of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientPickerViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        handler = new Handler();
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // The presence of the client_list key alone picks customers, whatever its value; any other
        // arguments bundle picks suppliers, and a missing bundle leaves pickerMode at 1.
        if (bundle != null) {
            if (bundle.containsKey("client_list")) {
                pickerMode = 1;
            } else {
                pickerMode = 2;
            }
        }
        // Without device settings no adapter, shimmer or observer is set up, so the list stays
        // empty; loadSortPreference inside initData relies on this check.
        if (deviceSetting != null) {
            initData();

            // Placeholder rows cover the list until refreshList hides them; the adapter must
            // already exist, which is why initData runs first.
            loadingShimmer = Skeleton.bind(clientListRv)
                    .adapter(adapter)
                    .color(R.color.shimmer_color_light)
                    .count(10)
                    .duration(600)
                    .angle(20)
                    .shimmer(true)
                    .load(R.layout.shimmer_client_picker).show();
            // Observed with the activity as lifecycle owner, so the subscription follows the
            // activity's lifecycle rather than this fragment's view.
            if (pickerMode == 1) {
                viewModel.getCustomerLiveData().observe(requireActivity(), customerListObserver);
            } else {
                viewModel.getSupplierLiveData().observe(requireActivity(), supplierListObserver);
            }
        }
        clientAddFab.setOnClickListener(this::openAddClient);

        // The add-new-client row appears only in payment flows; updateEmptyState hides it again
        // for return flows.
        if (viewModel.isFromPayment()) {
            addNewClientBtnLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Handles customer list emissions and ignores them until both the list and the adapter exist;
     * the list is stored, the empty-state text is set, names are resolved and bound, and the view
     * is refreshed.
     */
    private Observer<? super List<ClientAmountEntity>> customerListObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities) && Utils.isObjNotNull(adapter)) {
                // In payment mode, drop the first client of the excluded type
                for(int i=0; i<clientEntities.size(); i++){
                    // Removing inside the loop works only because of the break: at most one entry
                    // goes, e.g. with types [1, 11, 11] only index 1 is removed.
                    if (viewModel.isFromPayment() && viewModel.getPaymentType() == 2 && clientEntities.get(i).getClientType() == 11){
                        clientEntities.remove(i);
                        break;
                    }
                }
                clientList = clientEntities;
                updateEmptyState(clientList);
                bindClientList(clientEntities);
                refreshList();
            }
        }
    };

    /**
     * Same steps as customerListObserver, but for suppliers: here payment type 1 drops the first
     * entry of client type 12.
     */
    private Observer<? super List<ClientAmountEntity>> supplierListObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities) && Utils.isObjNotNull(adapter)) {
                for(int i=0; i<clientEntities.size(); i++){
                    if (viewModel.isFromPayment() && viewModel.getPaymentType() == 1 && clientEntities.get(i).getClientType() == 12){
                        clientEntities.remove(i);
                        break;
                    }
                }
                clientList = clientEntities;
                updateEmptyState(clientList);
                bindClientList(clientEntities);
                refreshList();
            }
        }
    };

    /**
     * Runs before bindClientList switches between the list and the empty view; it only changes the
     * empty-state wording and hides the add-client row, and only in return flows.
     */
    private void updateEmptyState(List<ClientAmountEntity> clientEntities){
        // The four messages come from pickerMode crossed with the return type, e.g. suppliers with
        // SALES_RETURN gives no_supplier_for_sale_msg.
        if ((clientEntities == null || clientEntities.isEmpty()) && viewModel.isFromReturn()){
            if (pickerMode == 1){
                if (viewModel.getReturnType() == Constance.SALES_RETURN) {
                    noClientTitle.setText(R.string.no_customer_for_sale_msg);
                } else {
                    noClientTitle.setText(R.string.no_customer_for_purchase_msg);
                }
            } else {
                if (viewModel.getReturnType() == Constance.SALES_RETURN) {
                    noClientTitle.setText(R.string.no_supplier_for_sale_msg);
                } else {
                    noClientTitle.setText(R.string.no_supplier_for_purchase_msg);
                }
            }
            noClientDesc.setVisibility(View.GONE);
        }
        if (viewModel.isFromReturn()){
            addNewClientBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * loadSortPreference reads deviceSetting without a null check, so this call has to stay behind
     * the deviceSetting guard in onCreateView.
     */
    private void initData() {
        loadSortPreference();
        setupRecyclerView();
    }

    /**
     * The add-client screen gets client_type 1 or 2 from pickerMode, matching customers or
     * suppliers, and an empty add_mode.
     */
    void openAddClient(View view){
        if (pickerMode == 1) {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 1);
            intent.putExtra("add_mode", "");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("add_mode", "");
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position, Object object) {
        final ClientAmountEntity clientEntity = ((ClientAmountEntity) object);
        if (viewModel.isFromPayment()) {
            new Thread(() -> handleInvoicePaymentClick(clientEntity)).start();
        } else if (viewModel.isFromReturn()) {
            if (viewModel.getReturnType() == Constance.SALES_RETURN) {
                Intent intent = new Intent(getActivity(), SaleReturnInvoiceActivity.class);
                intent.putExtra("clientAccountUniqueKey", clientEntity.getUniqueKeyOfAccount());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), PurchaseReturnInvoiceActivity.class);
                intent.putExtra("clientAccountUniqueKey", clientEntity.getUniqueKeyOfAccount());
                startActivity(intent);
            }
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("clientUniqueKey", clientEntity.getUniqueKeyClient());
            resultIntent.putExtra("clientAccountUniqueKey", clientEntity.getUniqueKeyOfAccount());
            resultIntent.putExtra("clientName", clientEntity.getOrgName());
            getActivity().setResult(1001, resultIntent);
            getActivity().finish();
        }
    }

    /**
     * Runs on a worker thread because checkInvoiceAdjustmentAndReturns is called here
     * synchronously; only the UI step is posted back through handler.
     */
    private void resolveClientSelection(final ClientEntity clientEntity) {
        final boolean hasDue = viewModel.checkInvoiceAdjustmentAndReturns(clientEntity);
        handler.post(() -> handleSummaryOrPaymentMode(hasDue, clientEntity));
    }

    /**
     * A due result shows the return-adjustment summary first; otherwise it goes straight to
     * choosing between invoice and lump-sum payment.
     */
    private void handleSummaryOrPaymentMode(boolean mHasDue, ClientEntity clientEntity) {
        if (mHasDue) {
            showReturnAdjustmentSummary(clientEntity);
        } else {
            showPaymentModeDialog(clientEntity);
        }
    }

    private void requestManualPayment(final ClientEntity clientEntity) {
        startManualPayment(clientEntity);
    }

    /**
     * Runs on the thread started in onItemClick, so the lookup by unique client key stays off the
     * UI thread. With invoice payment tracking at 1 the adjustment check goes on in another
     * thread; otherwise the manual payment screen is opened through handler. Nothing happens when
     * deviceSetting is null.
     */
    private void handleInvoicePaymentClick(ClientAmountEntity clientEntity) {
        ClientEntity client = AccountingAppDatabase.getInstance(getActivity()).clientsDao().getClientEntityByUniqueKeyClient(clientEntity.getUniqueKeyClient());
        if (deviceSetting != null) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                runPaymentInBackground(client);
            } else {
                handler.post(() -> requestManualPayment(client));
            }
        }
    }

    /**
     * Returns early if the activity is gone or finishing, because this runs from a handler post
     * after background work.
     */
    private void showReturnAdjustmentSummary(ClientEntity clientEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        ReturnAdjustmentSummaryDialog dialog = new ReturnAdjustmentSummaryDialog();
        // The dialog reports button presses through the lambda, which holds clientEntity so that
        // handleReturnAction acts on the same client.
        dialog.initialization(clientEntity, viewModel.getPaymentType(),
                (actionId, adapterPosition, object) -> handleReturnAction(clientEntity, actionId, adapterPosition, object));
        dialog.show(getChildFragmentManager(), "ReturnAdjustmentSummaryDialog");
    }

    /**
     * Payment type 1 opens the receive screen and any other value opens the given screen, both
     * with the view-receipt mode constant from ManualPaymentReceiveActivity and the client as an
     * extra.
     */
    private void startManualPayment(ClientEntity clientEntity) {
        if (viewModel.getPaymentType() == 1) {
            Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT);
            intent.putExtra("client_entity", clientEntity);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT);
            intent.putExtra("client_entity", clientEntity);
            startActivity(intent);
        }
    }

    /**
     * Only the two listed button ids start anything; any other action id is ignored.
     */
    private void handleReturnAction(ClientEntity clientEntity, int actionId, int adapterPosition, Object object) {
        switch (actionId) {
            case R.id.manualAdjustedInvoiceBtn:
                Intent intent = new Intent(getActivity(), MultipleInvoiceReturnAdjustmentActivity.class);
                intent.putExtra("client_details", clientEntity);
                // The payment type is passed on as return_type.
                intent.putExtra("return_type", viewModel.getPaymentType());
                startActivity(intent);
                break;
            case R.id.skipToPaymentBtn:
                showPaymentModeDialog(clientEntity);
                break;
        }
    }

    /**
     * Both choices split on payment type the same way startManualPayment does and differ only in
     * mode: invoice selection versus a new lump-sum receipt.
     */
    private void showPaymentModeDialog(ClientEntity clientEntity) {
        PaymentModeDialog paymentModeDialog = new PaymentModeDialog();
        paymentModeDialog.setListener(new PaymentModeDialog.PaymentModeListener() {
            @Override
            public void onPayAgainstInvoice() {
                if (viewModel.getPaymentType() == 1) {
                    Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT);
                    intent.putExtra("client_entity", clientEntity);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT);
                    intent.putExtra("client_entity", clientEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void onPayLumpSum() {
                if (viewModel.getPaymentType() == 1) {
                    Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
                    intent.putExtra("client_entity", clientEntity);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
                    intent.putExtra("client_entity", clientEntity);
                    startActivity(intent);
                }
            }
        });
        // Any exception from show, such as one raised after the fragment's state is saved, is
        // caught, and the dialog is then not shown.
        try {
            paymentModeDialog.show(getChildFragmentManager(), "PaymentModeDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Starts a second worker thread so that the view-model check in resolveClientSelection stays
     * off the UI thread.
     */
    private void runPaymentInBackground(ClientEntity clientEntity) {
        new Thread(() -> resolveClientSelection(clientEntity)).start();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Search and sort items come from menu_client_picker; the four sort items are kept for
        // updateSortMenu.
        inflater.inflate(R.menu.menu_client_picker, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing until a non-empty list has arrived; the text is lowercased
                // and trimmed before it reaches the adapter's filter, e.g. " Store " becomes
                // "store".
                if (clientList == null || clientList.isEmpty()) return false;
                adapter.getFilter().filter(newText.toLowerCase().trim());
                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        amountSortItem = menu.findItem(R.id.amount);
        balanceSortItem = menu.findItem(R.id.balance);
        clientsSortItem = menu.findItem(R.id.clients);
        dateSortItem = menu.findItem(R.id.date);


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateSortMenu();
        // Each sort item sets its key, asks the view model to sort clientList and refreshes, which
        // also saves the key; other item ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.date:
                sortOrder = 0;
                viewModel.sortListByType(clientList, sortOrder);
                refreshList();
                break;
            case R.id.clients:
                sortOrder = 1;
                viewModel.sortListByType(clientList, sortOrder);
                refreshList();
                break;
            case R.id.amount:
                sortOrder = 2;
                viewModel.sortListByType(clientList, sortOrder);
                refreshList();
                break;
            case R.id.balance:
                sortOrder = 4;
                viewModel.sortListByType(clientList, sortOrder);
                refreshList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after every bind and sort: it saves sortOrder, passes it to the adapter as the
     * selected position, then either redraws all rows or, with search open, re-runs the current
     * query so filtered rows follow the new order. The shimmer is hidden in every case, even
     * before a list has arrived.
     */
    private void refreshList() {
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_cliet_picker_list", sortOrder);
        if (adapter != null) adapter.setSelectedPosition(sortOrder);
        if (adapter != null && clientList != null) {
            // isIconified is true when the search field is collapsed, so a null or collapsed view
            // means no filter is active.
            if (searchView == null || searchView.isIconified()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            }
        }
        if (loadingShimmer != null)
            loadingShimmer.hide();
    }

    /**
     * Each name is replaced in place with the result of Utils.getAccountName before the adapter
     * gets the list, so clientList, which is the same list, holds the converted names too; an
     * empty list swaps the RecyclerView for noItemLL.
     */
    private void bindClientList(List<ClientAmountEntity> clients) {
        for (int i = 0, size = clients.size(); i < size; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
        }
        adapter.setClients(clients);
        if (clients.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            clientListRv.setVisibility(View.VISIBLE);
        } else {
            clientListRv.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    /**
     * Reads the saved key; e.g. a stored 4 while tracking is 0 becomes 0, the date order.
     */
    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(getActivity(), "sort_cliet_picker_list");
        // Balance sorting needs invoice payment tracking
        if (sortOrder == 4 && deviceSetting.getInvoicePaymentTracking() == 0) {
            sortOrder = 0;
        }
    }

    /**
     * Shows the balance item only when invoice payment tracking is 1 and checks the item for
     * sortOrder, with any unknown key checking date. Failures, such as menu items not yet found,
     * are sent to Crashlytics and not rethrown.
     */
    private void updateSortMenu() {
        try {
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                balanceSortItem.setVisible(true);
            } else {
                balanceSortItem.setVisible(false);
            }
            switch (sortOrder) {
                case 2:
                    amountSortItem.setChecked(true);
                    break;
                case 1:
                    clientsSortItem.setChecked(true);
                    break;
                case 4:
                    balanceSortItem.setChecked(true);
                    break;
                default:
                    dateSortItem.setChecked(true);
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The adapter gets this fragment as its click callback and the device settings; it must exist
     * before the shimmer binds in onCreateView.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        clientListRv.setLayoutManager(manager);
        adapter = new ClientPickerAdapter(getActivity(), this);
        adapter.setDeviceSetting(deviceSetting);
        clientListRv.setAdapter(adapter);
    }
}
