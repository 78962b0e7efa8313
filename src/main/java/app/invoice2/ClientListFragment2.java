/*
 * Shows a searchable, sortable list of clients and their amounts, taken from the activity-scoped
 * ClientAmountViewModel, and acts on the row the user taps. onCreateView binds the views, builds
 * the adapter and then the loading placeholder, and subscribes to one of two LiveData sources
 * depending on the fragment arguments. Each data update runs updateEmptyState, then showClients,
 * then refreshList; refreshList saves the sort mode, re-applies any search text and hides the
 * loading placeholder. A tapped row arrives through onPayloadReceived. Depending on the view model
 * flags, it returns the client to the host activity as a result, opens a return-invoice screen, or
 * looks the client up on a background thread and offers payment or return-adjustment dialogs.
 */
package app.invoice2;

import app.adapters.ClientAmountAdapter;
import app.dialogs.ReturnSummaryDialog;
import app.dialogs.TwoButtonDialog;
import app.listeners.PayloadListener;
import app.viewmodel.ClientAmountViewModel;

import loading.LoadingDialog;
import loading.LoadingDialogBuilder;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentGivenActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.MultipleInvoiceReturnAdjustmentActivity;
import com.cydanex.bookkeeping.activities.PurchaseReturnInvoiceActivity;
import com.cydanex.bookkeeping.activities.SaleReturnInvoiceActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ClientListFragment2 extends Fragment implements PayloadListener {

    private ClientAmountAdapter adapter;

    private SearchView searchView;

    RecyclerView recyclerView;

    FloatingActionButton addButton;

    LinearLayout emptyLayout;

    LinearLayout infoLayout;

    TextView emptyTitle;
    TextView emptySubtitle;
    private LoadingDialog loadingDialog;

    ClientAmountViewModel viewModel;

    DeviceSettingEntity deviceSetting;

    MenuItem sortOneItem;
    MenuItem sortTwoItem;
    MenuItem sortThreeItem;
    MenuItem sortDefaultItem;

    /**
     * Latest list delivered by whichever observer is active; the sort menu items pass this same
     * list to viewModel.sortAmounts, and the search listener checks it before filtering.
     */
    private List<ClientAmountEntity> clients;

    /**
     * Created in onCreateView on the main thread, so posted runnables come back to the main looper
     * after background work on plain threads.
     */
    private Handler handler;

    private long organisationId;

    /**
     * Set to 1 when the arguments contain "client_list" and to 2 when arguments exist without it;
     * it picks the data source, the empty-state wording and the client_type passed to
     * AddClientActivity.
     */
    int mode = 1;

    /**
     * Sort code shared by the menu, the adapter's selected position and the stored preference: 0,
     * 1, 2 and 4 map to the default, third, first and second menu items.
     */
    private int sortMode = 0;

    /**
     * Changes the empty-state title only when the list is null or empty and the limit flag is on;
     * the string depends on both mode and whether getLimit() returns 1002, giving four possible
     * titles.
     */
    private void updateEmptyState(List<ClientAmountEntity> list) {
        if ((list == null || list.isEmpty()) && viewModel.isLimitEnabled()) {

            if(mode == 1){

                if(viewModel.getLimit() == 1002){
                    emptyTitle.setText(R.string.no_sale_invoices_created_empty_message);
                }else{
                    emptyTitle.setText(R.string.no_purchase_invoices_created_empty_message);

                }

            }else{

                if(viewModel.getLimit() == 1002){
                    emptyTitle.setText(R.string.add_invoices_you_do_not_have_any_credit_payment_client_summary_1_empty_message);
                }else{
                    emptyTitle.setText(R.string.add_invoices_you_do_not_have_any_credit_payment_client_summary_empty_message);

                }
            }


            // The subtitle stays visible in every other case, for example an empty list while the
            // limit flag is off.
            emptySubtitle.setVisibility(View.GONE);
        }

        // Runs whether or not the list is empty, so onCreateView's zero-balance step that shows
        // infoLayout is undone here on the first update when the limit flag is on.
        if(viewModel.isLimitEnabled()){
            infoLayout.setVisibility(View.GONE);
        }

    }

    private void bindViews(View view) {

        recyclerView = view.findViewById(R.id.rvClients);
        addButton = view.findViewById(R.id.fabAddClient);
        emptyLayout = view.findViewById(R.id.layoutEmpty);
        infoLayout = view.findViewById(R.id.info_lay);
        emptyTitle = view.findViewById(R.id.emptyTitle);
        emptySubtitle = view.findViewById(R.id.emptySubtitle);


    }

    /**
     * Chooses the activity by account type: type 1 opens ManualPaymentReceiveActivity and any
     * other value opens ManualPaymentGivenActivity, both given the view-receipt mode and the
     * client.
     */
    private void openManualPayment(ClientEntity clientEntity) {


        if (viewModel.getAccountType() == 1) {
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

    private void setupList() {
        loadSortPreference();
        setupAdapter();
    }

    private void openAddClient(View view){
        if(mode == 1){
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type",1);
            intent.putExtra("add_mode","");
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type",2);
            intent.putExtra("add_mode","");
            startActivity(intent);
        }
    }

    private void openPaymentScreen(ClientEntity entity) {
        openManualPayment(entity);
    }

    /**
     * Runs on a worker thread started by onPayloadReceived, because it queries the database
     * synchronously for the full client by unique key within the stored organisation.
     */
    private void onClientSelectedForPayment(ClientAmountEntity clientAmountEntity) {

        AccountingAppDatabase accountingDatabase = AccountingAppDatabase.getInstance(getActivity());

        ClientEntity entity = accountingDatabase.clientDao().getClientByUniqueKey(clientAmountEntity.getUniqueKeyClient(), organisationId);

        // When no device setting was loaded, nothing happens after the lookup. With payment
        // tracking set to 1, another thread checks eligibility; otherwise the payment screen is
        // opened by posting back to the main thread.
        if (deviceSetting != null) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                startEligibilityCheck(entity);
            } else {
                handler.post(() -> openPaymentScreen(entity));
            }
        }
    }

    // viewId is the id of the view clicked in the return summary dialog
    private void onReturnAdjustmentAction(ClientEntity entity, int viewId, int index, Object object) {
        // Any view id other than the two handled cases is ignored; the index and object arguments
        // are not used here.
        switch (viewId) {
            case 2131299501:
                showPaymentModeDialog(entity);
                break;

            // The account type is forwarded as return_type, so the adjustment screen receives the
            // same 1-or-other value used to pick the receive or given screens.
            case 2131298260:
                Intent intent = new Intent(getActivity(), MultipleInvoiceReturnAdjustmentActivity.class);
                intent.putExtra("client_details", entity);
                intent.putExtra("return_type", viewModel.getAccountType());
                startActivity(intent);
                break;


        }
    }

    /**
     * Called on the main thread through the handler: a client with entries gets the return summary
     * dialog first, and one without goes straight to the payment mode choice.
     */
    private void onPaymentCheck(boolean eligible, ClientEntity entity) {
        if (eligible) {
            showReturnSummary(entity);
        } else {
            showPaymentModeDialog(entity);
        }
    }

    private void checkPaymentEligibility(ClientEntity clientEntity) {

        // hasEntries runs on the calling worker thread; only the boolean and the entity cross back
        // to the main thread.
        boolean isEligible = viewModel.hasEntries(clientEntity);

        handler.post(() -> onPaymentCheck(isEligible, clientEntity));
    }

    /**
     * Stores sortMode under the picker key before touching the adapter, so the choice is kept even
     * if the adapter or list is still null.
     */
    private void refreshList(){
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_cliet_picker_list", sortMode);

        if (adapter != null) {
            adapter.setSelectedPosition(sortMode);
        }

        if (adapter != null && clients != null) {
            // With no search view or an empty query the full list is redrawn; otherwise the query
            // is lower-cased and trimmed, so "  ABC " is filtered as "abc".
            if(searchView == null || searchView.getQuery().length() == 0){
                adapter.notifyDataSetChanged();
            }
            else {
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            }


        }

        // Hiding the placeholder here means it disappears after the first data update or after any
        // sort selection.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }

    }

    /**
     * Replaces each entry's organisation name in place with Utils.getAccountName's result; the
     * rows, the search filter and the result extra "clientName" all see that converted name.
     */
    private void showClients(List<ClientAmountEntity> clientEntities) {

        int size = clientEntities.size();

        for (int i = 0; i < size; i++) {
            clientEntities.get(i).setOrgName(Utils.getAccountName(getActivity(), clientEntities.get(i).getOrgName()));
        }

        adapter.setClients(clientEntities);

        // The list and the empty layout are shown the other way round from each other, so exactly
        // one of them is visible after each update.
        if (clientEntities.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);


        } else {

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        refreshList();

    }

    /**
     * Used when mode is 1. It ignores updates until both the list and the adapter exist, which
     * only happens when a device setting was available in onCreateView.
     */
    private Observer<? super List<ClientAmountEntity>> clientsObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientEntities) {

            if (Utils.isObjNotNull(clientEntities) && Utils.isObjNotNull(adapter)) {

                // When the zero-balance flag is on and the account type is 2, this removes only
                // the first entry whose client type is 11 and then stops scanning.
                for(int i = 0; i < clientEntities.size(); i++){
                    if(viewModel.isShowZeroBalance() && viewModel.getAccountType() == 2 && clientEntities.get(i).getClientType() == 11){
                        clientEntities.remove(i);
                        break;
                    }
                }


                clients = clientEntities;

                updateEmptyState(clients);
                showClients(clients);
                refreshList();
            }
        }
    };

    /**
     * Used when mode is 2; same flow as clientsObserver, but keyed on account type 1 and client
     * type 12.
     */
    private Observer<? super List<ClientAmountEntity>> otherClientsObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientEntities) {

            if (Utils.isObjNotNull(clientEntities) && Utils.isObjNotNull(adapter)) {

                for(int i = 0; i <  clientEntities.size(); i++){
                    if(viewModel.isShowZeroBalance() && viewModel.getAccountType() == 1 && clientEntities.get(i).getClientType() == 12){
                        clientEntities.remove(i);
                        break;
                    }
                }

                clients = clientEntities;

                updateEmptyState(clients);
                showClients(clients);
                refreshList();
            }
        }
    };

    /**
     * Reads the stored sort code. A stored 4 falls back to 0 when payment tracking is 0, matching
     * updateMenuChecks, which hides the second sort item unless tracking is 1.
     */
    private void loadSortPreference() {
        sortMode = FilterSharedPreference.getSortPreferences(getActivity(), "sort_cliet_picker_list");

        // deviceSetting is dereferenced without a check here; the only caller, setupList, is
        // reached from onCreateView only after a non-null device setting.
        if(sortMode == 4 && deviceSetting.getInvoicePaymentTracking() == 0){
            sortMode = 0;
        }
    }

    /**
     * Shows the second sort item only when tracking is 1, then checks the item matching sortMode.
     * Any code other than 4, 2 or 1 checks the default item, and null items are skipped.
     */
    private void updateMenuChecks() {

        try {
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                if (Utils.isObjNotNull(sortTwoItem)) {
                    sortTwoItem.setVisible(true);
                }
            }else{
                if (Utils.isObjNotNull(sortTwoItem)) {
                    sortTwoItem.setVisible(false);
                }
            }

            // Called at the start of onOptionsItemSelected, so it checks the item for the sort
            // mode in force before the new selection is applied.
            switch (sortMode) {

                case 4:
                    if (Utils.isObjNotNull(sortTwoItem)) {
                        sortTwoItem.setChecked(true);
                    }
                    break;

                case 2:
                    if (Utils.isObjNotNull(sortOneItem)) {
                        sortOneItem.setChecked(true);
                    }
                    break;

                case 1:
                    if (Utils.isObjNotNull(sortThreeItem)) {
                        sortThreeItem.setChecked(true);
                    }
                    break;

                default:
                    if (Utils.isObjNotNull(sortDefaultItem)) {
                        sortDefaultItem.setChecked(true);
                    }
                    break;
            }


        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }



    }

    /**
     * Must run before the loading placeholder is built in onCreateView, because
     * LoadingDialogBuilder is given this adapter.
     */
    private void setupAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ClientAmountAdapter(getActivity(), this);

        adapter.setDeviceSetting(deviceSetting);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Skips showing the dialog when the activity is gone or finishing, since the eligibility
     * result can arrive after the user has left the screen.
     */
    private void showReturnSummary(ClientEntity entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ReturnSummaryDialog returnSummaryDialog = new ReturnSummaryDialog();

        // The dialog's click callback is routed to onReturnAdjustmentAction with this entity,
        // along with the clicked view id, index and object.
        returnSummaryDialog.setData(entity,viewModel.getAccountType(), (viewId, index, object) -> onReturnAdjustmentAction(entity,viewId,index,object));

        returnSummaryDialog.show(getChildFragmentManager(), "ReturnAdjustmentSummaryDialog");
    }

    /**
     * The first button opens a new receipt and the second opens the client-select receipt mode. In
     * both cases account type 1 goes to the receive screen and any other type to the given screen.
     */
    private void showPaymentModeDialog(ClientEntity entity) {

        TwoButtonDialog dialog = new TwoButtonDialog();

        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void onFirstSelected() {
                if (viewModel.getAccountType() == 1) {
                    Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
                    intent.putExtra("client_entity", entity);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_NEW_RECEIPT);
                    intent.putExtra("client_entity", entity);

                    startActivity(intent);
                }

            }

            @Override
            public void onSecondSelected() {
                if (viewModel.getAccountType() == 1) {
                    Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT);
                    intent.putExtra("client_entity", entity);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT);
                    intent.putExtra("client_entity", entity);

                    startActivity(intent);
                }

            }
        });

        // Any failure to show the dialog, for example after the fragment has lost its state, is
        // caught and dropped.
        try {
            dialog.show(getChildFragmentManager(), "PaymentModeDialog");
        }catch (Exception ignored){

        }

    }

    private void startEligibilityCheck(ClientEntity clientEntity) {
        new Thread(() -> checkPaymentEligibility(clientEntity)).start();
    }

    /**
     * Called by the adapter for a tapped row. The object must be a ClientAmountEntity, and size is
     * not used.
     */
    @Override
    public void onPayloadReceived(int size, Object object) {

        ClientAmountEntity clientAmountEntity = (ClientAmountEntity) object;

        // The zero-balance flag takes precedence: it starts the database lookup on a new thread
        // because onClientSelectedForPayment queries synchronously.
        if (viewModel.isShowZeroBalance()) {
            new Thread(() -> onClientSelectedForPayment(clientAmountEntity)).start();
        } else {
            if(viewModel.isLimitEnabled()){

                // With the limit flag on, getLimit() returning 1002 opens the sale return screen
                // and any other value opens the purchase return screen; both receive only the
                // account unique key.
                if(viewModel.getLimit() == 1002){
                    //Return Adjustment Sale

                    Intent intent = new Intent(getActivity(), SaleReturnInvoiceActivity.class);
                    intent.putExtra("clientAccountUniqueKey", clientAmountEntity.getUniqueKeyOfAccount());

                    startActivity(intent);

                }else{
                    Intent intent = new Intent(getActivity(), PurchaseReturnInvoiceActivity.class);
                    intent.putExtra("clientAccountUniqueKey", clientAmountEntity.getUniqueKeyOfAccount());

                    startActivity(intent);

                }

            }else{

                // Picker path: hands the client key, account key and converted name back to the
                // host activity with result code 1001, then finishes that activity.
                Intent intent = new Intent();

                intent.putExtra("clientUniqueKey", clientAmountEntity.getUniqueKeyClient());
                intent.putExtra("clientAccountUniqueKey", clientAmountEntity.getUniqueKeyOfAccount());
                intent.putExtra("clientName", clientAmountEntity.getOrgName());

                getActivity().setResult(1001, intent);

                getActivity().finish();

            }

        }


    }

    /**
     * Keeps the four sort items for updateMenuChecks and wires the search view. Any exception
     * while inflating or wiring is logged and recorded rather than thrown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        try {
            inflater.inflate(R.menu.menu_sort, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);

            sortOneItem = menu.findItem(R.id.action_sort_one);
            sortTwoItem = menu.findItem(R.id.action_sort_two);
            sortThreeItem = menu.findItem(R.id.action_sort_three);
            sortDefaultItem = menu.findItem(R.id.action_sort_default);

            searchView = (SearchView) searchItem.getActionView();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering is skipped until a list has arrived; returning false leaves the
                    // search view's own handling in place.
                    if(clients == null || clients.isEmpty()){
                        return false;
                    }
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_client_list2, container, false);

        bindViews(rootView);

        setHasOptionsMenu(true);

        // The organisation id defaults to 0 when none is stored, and that value is then used in
        // the client lookup.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // Scoped to the activity, so this fragment shares flags, sorting and amount data with
        // other users of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientAmountViewModel.class);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        handler = new Handler();

        setHasOptionsMenu(true);

        Bundle arguments = getArguments();

        // Without arguments, mode keeps its initial value of 1.
        if (arguments != null) {

            if (arguments.containsKey("client_list")) {
                mode = 1;
            }else{
                mode = 2;
            }

        }

        // Everything that needs the device setting sits inside this block: adapter, placeholder
        // and observers. Without it, the list never loads and sorting only updates the stored
        // preference.
        if (deviceSetting != null) {

            setupList();

            // The placeholder is shown right away and is hidden by refreshList once the observer
            // delivers data.
            loadingDialog = LoadingDialogBuilder.bind(recyclerView)
                    .adapter(adapter)
                    .color(R.color.default_app_color_3)
                    .count(10)
                    .duration(600)
                    .angle(20)
                    .shimmer(true)
                    .load(R.layout.layout_loading_dialog_happy_color)
                    .show();


            // The observers are tied to the activity's lifecycle rather than to this fragment's
            // view, so they keep receiving updates for as long as the activity lives.
            if(mode == 1){
                viewModel.getTopAmounts().observe(requireActivity(), clientsObserver);
            }else{
                viewModel.getPeriodAmounts().observe(requireActivity(), otherClientsObserver);
            }


        }

        addButton.setOnClickListener(this::openAddClient);

        // The info layout is shown in zero-balance mode; updateEmptyState hides it again on the
        // first update when the limit flag is on.
        if (viewModel.isShowZeroBalance()) {
            infoLayout.setVisibility(View.VISIBLE);
        }

        return rootView;

    }

    /**
     * Each sort item sets its code, asks the view model to sort the shared list, then calls
     * refreshList, which saves the code, redraws or re-filters, and hides the placeholder.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateMenuChecks();

        switch (item.getItemId()) {

            case R.id.action_sort_one:
                sortMode = 2;
                // clients may still be null here if no update has arrived yet; whether sortAmounts
                // accepts that depends on the view model.
                viewModel.sortAmounts(clients, sortMode);
                refreshList();
                break;

            case R.id.action_sort_two:
                sortMode = 4;
                viewModel.sortAmounts(clients, sortMode);
                refreshList();
                break;

            case R.id.action_sort_three:
                sortMode = 1;
                viewModel.sortAmounts(clients, sortMode);
                refreshList();
                break;

            case R.id.action_sort_default:
                sortMode = 0;
                viewModel.sortAmounts(clients, sortMode);
                refreshList();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
