/*
 * Shows one list of client balances, either receivable or payable, picked by whether the fragment
 * arguments contain the "receivable" key. onCreateView builds one adapter with a loading skeleton
 * and observes one LiveData from an activity-scoped ClientClosingViewModel. Each delivered list is
 * sorted, stored back in the view model, has its names rewritten, and is shown in the adapter.
 * Refreshing then re-runs any open search, hides the skeleton and saves the sort order to shared
 * preferences. Tapping a row looks up its account on a worker thread and opens the ledger screen
 * on the main thread. A menu date pick sets the view model's current date.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment2;

import app.viewmodel.ClientClosingViewModel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountLedgerActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapters.ClientSearchAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Receives row clicks from ClientSearchAdapter and the picked date from DatePickerFragment2. Each
 * instance creates only one of the two adapters, so the other field stays null.
 */
public class ReceivablePayableFragment extends Fragment implements ClientSearchAdapter.ClientClickListener, DatePickerDialog.OnDateSetListener {

    private long organisationId;
    private ClientClosingViewModel viewModel;

    RecyclerView recyclerView;
    TextView emptyView;
    private ClientSearchAdapter receivableAdapter;
    private ClientSearchAdapter payableAdapter;
    /**
     * Latest list delivered by whichever observer is active. Sorting, searching and the empty view
     * all read it.
     */
    private  List<ClientAmountEntity> accounts;
    private Handler handler;
    private SearchView searchView;
    private DeviceSettingEntity deviceSetting;
    private SkeletonScreen loadingIndicator;
    /**
     * 0 is the default order and 2 is by amount, matching the two sort menu items. It is read from
     * preferences on creation and saved again on every refresh.
     */
    private int sortOrder = 0;

    private MenuItem sortAmountItem;
    private MenuItem sortDefaultItem;

    /**
     * Does nothing if the list is null or the receivable adapter was never created. The list is
     * sorted in place before it is stored with setClientAmounts. The names are then rewritten
     * through Utils.getAccountName, so the sort runs on the names as delivered.
     */
    private final Observer<? super List<ClientAmountEntity>> receivableObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientAmountList) {
            if(!Utils.isObjNotNull(clientAmountList) || !Utils.isObjNotNull(receivableAdapter)) {
                return;
            }
            accounts = clientAmountList;
            viewModel.sortClientAmounts(accounts, sortOrder);
            viewModel.setClientAmounts(accounts);
            int size = accounts.size();
            for(int i = 0; i < size; i++){
                accounts.get(i).setOrgName(Utils.getAccountName(getActivity(),accounts.get(i).getOrgName()));

            }
            receivableAdapter.setItems(accounts);
            refreshReceivableList();
        }
    };
    /**
     * Same steps as the receivable observer, but for the payable adapter, and the sorted list is
     * stored with setFilteredAmounts instead.
     */
    private final Observer<? super List<ClientAmountEntity>> payableObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> clientAmountList) {
            if(!Utils.isObjNotNull(clientAmountList) || !Utils.isObjNotNull(payableAdapter)) {
                return;
            }
            accounts = clientAmountList;
            viewModel.sortClientAmounts(accounts, sortOrder);
            viewModel.setFilteredAmounts(accounts);
            int size = accounts.size();
            for(int i = 0; i < size; i++){
                accounts.get(i).setOrgName(Utils.getAccountName(getActivity(),accounts.get(i).getOrgName()));

            }
            payableAdapter.setItems(accounts);
            refreshPayableList();
        }
    };


    /**
     * The inflated layout must contain recycler_view and empty_view, or later calls on these
     * fields will fail.
     */
    private void bindViews(View x) {
        recyclerView = (RecyclerView) x.findViewById(R.id.recycler_view);
        emptyView = (TextView) x.findViewById(R.id.empty_view);
    }
    /**
     * If no account matched the key (null) or the fragment has left its activity, no screen opens.
     */
    private void openLedger(AccountsEntity t) {
        if (Utils.isObjNotNull(t) && getActivity() != null) {
            Intent intent = new Intent(getActivity(), AccountLedgerActivity.class);
            intent.putExtra("data", t);
            startActivity(intent);
        }
    }
    /**
     * Runs on the worker thread started in onItemClick, because the DAO query is synchronous. The
     * result is posted to the handler created in onCreateView, so openLedger and startActivity run
     * on that thread's looper.
     */
    private void loadAccountAndOpenLedger(ClientAmountEntity clientAmountEntity) {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(clientAmountEntity.getUniqueKeyOfAccount());
        handler.post(() -> openLedger(accountsEntity));
    }
    /**
     * If the search view is expanded, the current query is applied again so new or re-sorted data
     * stays filtered. Otherwise the adapter just redraws. The empty view follows the unfiltered
     * accounts list, not the filter result.
     */
    private void refreshPayableList() {
        FilterSharedPreference.saveSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable", sortOrder);
        payableAdapter.setPosition(sortOrder);
        if(payableAdapter != null && accounts != null) {
            if(searchView != null && !searchView.isIconified()) {
                String query = searchView.getQuery().toString().toLowerCase().trim();
                payableAdapter.getFilter().filter(query);
            }
            else {
                payableAdapter.notifyDataSetChanged();
            }
        }
        if(loadingIndicator != null) {
            loadingIndicator.hide();
        }
        if(Utils.isListNotNull(accounts)) emptyView.setVisibility(View.GONE);
        else    emptyView.setVisibility(View.VISIBLE);
    }
    /**
     * Receivable counterpart of refreshPayableList. It saves the sort order under the same
     * preference key, so both lists share one stored order.
     */
    private void refreshReceivableList() {
        FilterSharedPreference.saveSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable", sortOrder);
        if(receivableAdapter != null && accounts != null) {
            if(searchView != null && !searchView.isIconified()) {
                String query = searchView.getQuery().toString().toLowerCase().trim();
                receivableAdapter.getFilter().filter(query);
            }
            else {
                receivableAdapter.notifyDataSetChanged();
            }
        }
        if(loadingIndicator != null) {
            loadingIndicator.hide();
        }
        if(Utils.isListNotNull(accounts)) emptyView.setVisibility(View.GONE);
        else    emptyView.setVisibility(View.VISIBLE);
    }
    /**
     * Starts the picker from the view model's current date, formatted with the device settings.
     * The chosen date comes back through onDateSet.
     */
    private void showDatePicker() {
        String date = Utils.getDateText(viewModel.getDeviceSetting(), viewModel.getCurrentDate());
        DatePickerFragment2 datePicker = new DatePickerFragment2();
        datePicker.initialize(date, viewModel.getDeviceSetting(), this);
        datePicker.show(getChildFragmentManager(), "DatePickerDialog");
    }
    /**
     * Both setup methods reuse the single recyclerView. The skeleton shows 20 shimmering
     * placeholder rows until the first refresh calls loadingIndicator.hide().
     */
    private void setupPayableList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        payableAdapter = new ClientSearchAdapter(getActivity());
        payableAdapter.setSettings(viewModel.getDeviceSetting());
        recyclerView.setAdapter(payableAdapter);
        payableAdapter.setListener(this);
        loadingIndicator = Skeleton.bind(recyclerView).adapter(payableAdapter).shimmer(true).color(R.color.color_normal_text).angle(30).count(20).duration(1200).load(2131493377).show();
    }
    private void setupReceivableList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        receivableAdapter = new ClientSearchAdapter(getActivity());
        receivableAdapter.setSettings(viewModel.getDeviceSetting());
        recyclerView.setAdapter(receivableAdapter);
        receivableAdapter.setListener(this);
        loadingIndicator = Skeleton.bind(recyclerView).adapter(receivableAdapter).shimmer(true).color(R.color.color_normal_text).angle(30).count(20).duration(1200).load(2131493377).show();
    }
    /**
     * Must run before the LiveData is observed, because the observers sort with sortOrder.
     * onCreateView calls it first for that reason.
     */
    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable");
    }

    @Override
    public void onItemClick(int id, ClientAmountEntity account, int pos) {
        switch (id) {
            // the adapter reports its current filtered items
            case 131313:
                // Only one adapter exists per instance, so each is null-checked. The filtered
                // items are written back so the view model holds exactly what is on screen.
                if(receivableAdapter != null) {
                    viewModel.setClientAmounts(receivableAdapter.getFilteredItems());
                }
                if(payableAdapter != null) {
                    viewModel.setFilteredAmounts(payableAdapter.getFilteredItems());
                }
                break;
            case R.id.open_ledger:
                // Moves the database lookup off the calling thread. The ledger screen is opened
                // later through the handler.
                new Thread(() -> loadAccountAndOpenLedger(account)).start();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        // The sort items are kept for updateSortMenuChecks, and the search view for the query
        // checks in the refresh methods.
        inflater.inflate(R.menu.menu_action_search_two_icons, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        sortAmountItem = menu.findItem(R.id.sort_amount);
        sortDefaultItem = menu.findItem(R.id.sort_default);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint_account_short));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView's default submit handling in place. Filtering
                // already happens on each text change.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing is ignored until a list has arrived, since the adapter has nothing to
                // filter yet.
                if(!Utils.isObjNotNull(accounts) || accounts.isEmpty()) return false;
                // Uses the same "receivable" key as onCreateView to pick the adapter. The query is
                // lowercased and trimmed, matching the refresh methods.
                if(getArguments().containsKey("receivable")) {
                    receivableAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                else {
                    payableAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_tabs_fragment, container, false);
        bindViews(view);
        setHasOptionsMenu(true);

        // Falls back to 0L when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Scoped to the activity, so fragments that use the same activity as owner share this view
        // model and its stored lists.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientClosingViewModel.class);
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        handler = new Handler();
        loadSortPreference();

        // With no arguments, no adapter is built and nothing is observed, so the list stays empty.
        if(getArguments() != null) {
            if(getArguments().containsKey("receivable")) {
                setupReceivableList();
                // Observing with the view lifecycle owner stops delivery once the view is
                // destroyed. That keeps the observers from touching a detached adapter.
                viewModel.getClientsByTag().observe(getViewLifecycleOwner(), receivableObserver);
            }
            else {
                setupPayableList();
                viewModel.getClientsByName().observe(getViewLifecycleOwner(), payableObserver);
            }
        }

        return view;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clear() zeroes the time fields, so the stored date is local midnight of the picked day.
        // The month passes straight through because DatePicker and Calendar both count months from
        // 0.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setCurrentDate(c.getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Choosing the calendar item opens the picker, then falls through to the sort handling
        // below, which matches neither sort case.
        if (item.getItemId() == R.id.action_calendar) {
            showDatePicker();
        }

        this.updateSortMenuChecks();
        switch (item.getItemId()) {
            case R.id.sort_amount:
                // Sorts the shared list in place through the view model. The refresh then saves 2
                // as the stored order and redraws, re-filtering if a search is open.
                this.sortOrder = 2;
                viewModel.sortClientAmounts(accounts, this.sortOrder);
                if(Objects.requireNonNull(getArguments()).containsKey("receivable")) {
                    refreshReceivableList();
                }
                else {
                    refreshPayableList();
                }
                break;
            case R.id.sort_default:
                // Value 0 restores the default order the same way, and the refresh stores it.
                this.sortOrder = 0;
                viewModel.sortClientAmounts(accounts, this.sortOrder);
                if(Objects.requireNonNull(getArguments()).containsKey("receivable")) {
                    refreshReceivableList();
                }
                else {
                    refreshPayableList();
                }

                break;

        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks the menu item that matches sortOrder when called. Values other than 0 or 2 leave both
     * items unchanged. Any exception, such as from the menu items, is reported to Crashlytics
     * instead of being thrown.
     */
    private void updateSortMenuChecks(){
        try {
            switch (sortOrder) {
                case 0:
                    if (Utils.isObjNotNull(sortDefaultItem)) {
                        sortDefaultItem.setChecked(true);
                    }
                    break;
                case 2:
                    if (Utils.isObjNotNull(sortAmountItem)) {
                        sortAmountItem.setChecked(true);
                    }
                    break;

            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
