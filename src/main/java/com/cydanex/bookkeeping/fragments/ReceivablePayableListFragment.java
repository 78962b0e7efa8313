/*
 * Shows either the receivable or the payable client-amount list, depending on whether the fragment
 * arguments contain the "receivable" key. onCreateView binds the views, restores the saved sort
 * order, builds one adapter behind a shimmer skeleton and observes the matching LiveData of an
 * activity-scoped view model. Each emitted list is sorted, handed to the view model, relabelled
 * and pushed into the adapter, and then the list is refreshed. The options menu filters the list
 * by search text, switches the sort order and opens a date picker whose result goes back to the
 * view model. Tapping a row looks up the account on a background thread and posts back to the main
 * thread to open the ledger screen.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountLedgerActivity;
import com.cydanex.bookkeeping.adapters.ReceivablePayableListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.cydanex.bookkeeping.viewModels.ReceivablePayableViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import com.cydanex.bookkeeping.dialog.TransactionalDatePickerDialog;

public class ReceivablePayableListFragment extends Fragment implements ReceivablePayableListAdapter.ItemActionListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.receivablePayableListRv)
    RecyclerView receivablePayableListRv;
    @BindView(R.id.tv_empty_msg)
    TextView tv_empty_msg;

    private ReceivablePayableViewModel viewModel;
    private ReceivablePayableListAdapter receivableAdapter;
    private ReceivablePayableListAdapter payableAdapter;
    /**
     * Latest list from whichever observer is active; read by the sort menu, the search listener
     * and the update methods to decide if there is anything to show.
     */
    private List<ClientAmountEntity> clientAmounts;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it from the lookup thread
     * run on the main looper.
     */
    private Handler handler;
    private SearchView searchView;
    private long organisationId;
    /**
     * 0 sorts by customer name and 2 by amount; the default is replaced by the stored preference
     * in loadSortOrder before any data arrives.
     */
    private int sortOrder = 0;
    private DeviceSettingEntity deviceSetting;
    private com.ethanhua.skeleton.SkeletonScreen shimmerController;
    private MenuItem amountMenuItem;
    private MenuItem customerNameMenuItem;

    /**
     * Runs only when the receivable adapter was set up, because the adapter null check blocks
     * emissions that arrive before setup.
     */
    private final Observer<? super List<ClientAmountEntity>> receivableObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> data) {
            if (Utils.isObjNotNull(data) && Utils.isObjNotNull(receivableAdapter)) {
                clientAmounts = data;

                // Sorting happens before the list is given to the view model and the adapter, so
                // both see the same order.
                viewModel.sortListByType(clientAmounts, sortOrder);
                viewModel.setFilteredReceivableList(clientAmounts);
                for (int i = 0, clientAmountsSize = clientAmounts.size(); i < clientAmountsSize; i++) {
                    // Rewrites each entry's orgName in place with the value from
                    // Utils.getAccountName, so the adapter shows the converted name.
                    clientAmounts.get(i).setOrgName(Utils.getAccountName(getActivity(), clientAmounts.get(i).getOrgName()));
                }
                receivableAdapter.setSourceList(clientAmounts);
                updateReceivableList();

            }
        }
    };

    /**
     * Mirrors the receivable observer but drives payableAdapter and the view model's filtered
     * payable list.
     */
    private final Observer<? super List<ClientAmountEntity>> payableObserver = new Observer<List<ClientAmountEntity>>() {
        @Override
        public void onChanged(List<ClientAmountEntity> data) {
            if (Utils.isObjNotNull(data) && Utils.isObjNotNull(payableAdapter)) {
                clientAmounts = data;

                viewModel.sortListByType(clientAmounts, sortOrder);
                viewModel.setFilteredPayableList(clientAmounts);
                for (int i = 0, clientAmountsSize = clientAmounts.size(); i < clientAmountsSize; i++) {
                    clientAmounts.get(i).setOrgName(Utils.getAccountName(getActivity(), clientAmounts.get(i).getOrgName()));
                }
                payableAdapter.setSourceList(clientAmounts);
                updatePayableList();
            }
        }
    };

    /**
     * Both checks matter because the lookup may find no account, and the fragment may be detached
     * by the time the posted runnable runs.
     */
    private void startAccountLedger(AccountsEntity accountDetails) {
        if (Utils.isObjNotNull(accountDetails) && getActivity() != null) {
            Intent intent = new Intent(getActivity(), AccountLedgerActivity.class);
            intent.putExtra("data", accountDetails);
            startActivity(intent);
        }
    }

    /**
     * Called on the worker thread started in onItemAction, so the synchronous DAO query stays off
     * the main thread, and the activity start is posted back through handler.
     */
    private void postAccountLedger(ClientAmountEntity clientAmountEntity) {
        AccountsEntity accountDetails = AccountingAppDatabase.getInstance(getActivity()).accountsDao()
                .getAccountByAccountUniqueKey(clientAmountEntity.getUniqueKeyOfAccount());
        handler.post(() -> openLedgerFromAccount(this, accountDetails));
    }

    /**
     * Persists the current sort order on every refresh, so the order chosen from the menu survives
     * the next launch.
     */
    private void updatePayableList() {
        FilterSharedPreference.saveSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable", sortOrder);
        payableAdapter.onPositionChanged(sortOrder);
        if (payableAdapter != null && clientAmounts != null) {
            // When the search field is expanded, the current query is applied again so that new
            // data or a re-sort keeps the filter; otherwise the adapter is redrawn with all rows.
            if (searchView != null && !searchView.isIconified()) {
                payableAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                payableAdapter.notifyDataSetChanged();
            }
        }
        // The first data refresh removes the placeholder rows shown since the adapter was set up.
        if (shimmerController != null) {
            shimmerController.hide();
        }
        // The empty message depends on the whole loaded list, not the filtered rows, so a search
        // with no matches still hides it.
        if (Utils.isListNotNull(clientAmounts)) {
            tv_empty_msg.setVisibility(View.GONE);
        } else {
            tv_empty_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as updatePayableList for the receivable adapter, except that no onPositionChanged call
     * is made.
     */
    private void updateReceivableList() {
        FilterSharedPreference.saveSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable", sortOrder);
        if (receivableAdapter != null && clientAmounts != null) {
            if (searchView != null && !searchView.isIconified()) {
                receivableAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                receivableAdapter.notifyDataSetChanged();
            }
        }
        if (shimmerController != null) {
            shimmerController.hide();
        }
        if (Utils.isListNotNull(clientAmounts)) {
            tv_empty_msg.setVisibility(View.GONE);
        } else {
            tv_empty_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds the picker with the view model's current filter date, formatted by the device
     * settings; the chosen date comes back through onDateSet.
     */
    private void showDatePicker() {
        String dateStr = Utils.getDateText(viewModel.getDeviceSettingEntity(), viewModel.getFilterDate());
        TransactionalDatePickerDialog datePickerFragment = new TransactionalDatePickerDialog();
        datePickerFragment.setDateListener(dateStr, viewModel.getDeviceSettingEntity(), this);
        datePickerFragment.show(getChildFragmentManager(), "DatePickerDialog");
    }


    private void setupPayableAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        receivablePayableListRv.setLayoutManager(layoutManager);

        payableAdapter = new ReceivablePayableListAdapter(getActivity());
        payableAdapter.setDeviceSetting(viewModel.getDeviceSettingEntity());
        receivablePayableListRv.setAdapter(payableAdapter);

        payableAdapter.setActionListener(this);

        // Shows 30 shimmering placeholder rows of the item layout over the real adapter until
        // shimmerController.hide() is called by updatePayableList.
        shimmerController = com.ethanhua.skeleton.Skeleton.bind(receivablePayableListRv)
                .adapter(payableAdapter)
                .shimmer(true)
                .color(R.color.shimmer_color_light)
                .count(30)
                .angle(20)
                .duration(1200)
                .load(R.layout.item_receivable_payable_list)
                .show();
    }

    private void setupReceivableAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        receivablePayableListRv.setLayoutManager(layoutManager);

        receivableAdapter = new ReceivablePayableListAdapter(getActivity());
        receivableAdapter.setDeviceSetting(viewModel.getDeviceSettingEntity());
        receivablePayableListRv.setAdapter(receivableAdapter);

        receivableAdapter.setActionListener(this);

        // Same skeleton as the payable setup; it is hidden by updateReceivableList once data
        // arrives.
        shimmerController = com.ethanhua.skeleton.Skeleton.bind(receivablePayableListRv)
                .adapter(receivableAdapter)
                .shimmer(true)
                .color(R.color.shimmer_color_light)
                .count(30)
                .angle(20)
                .duration(1200)
                .load(R.layout.item_receivable_payable_list)
                .show();
    }

    private void updateSortMenuChecks() {
        // Menu items are null until onCreateOptionsMenu has run, so a failure here is reported to
        // Crashlytics instead of crashing.
        try {
            // 0 sorts by customer name, 2 by amount
            switch (sortOrder) {
                case 0:
                    customerNameMenuItem.setChecked(true);
                    break;
                case 2:
                    amountMenuItem.setChecked(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onItemAction(int type, ClientAmountEntity clientAmountEntity, int adapterPosition) {
        // Only one of the two adapters is created per instance, so in the first case only one of
        // the view model's filtered lists is updated.
        switch (type) {
            case 131313: {
                // filtering finished: hand the displayed lists to the view model
                if (receivableAdapter != null) {
                    viewModel.setFilteredReceivableList(receivableAdapter.getDisplayedList());
                }
                if (payableAdapter != null) {
                    viewModel.setFilteredPayableList(payableAdapter.getDisplayedList());
                }
                break;
            }
            case R.id.itemView:
                // A new thread is needed because the row tap leads to a blocking database lookup
                // in postAccountLedger.
                new Thread(() -> openLedgerFromClient(this, clientAmountEntity)).start();
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onPrepareOptionsMenu(menu);
        menuInflater.inflate(R.menu.menu_rece_pay_sort, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.type));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                if (Utils.isObjNotNull(clientAmounts) && !clientAmounts.isEmpty()) {
                    // The arguments key picks the adapter, matching the choice made in
                    // onCreateView; the check on clientAmounts skips filtering before any data has
                    // loaded.
                    if (getArguments().containsKey("receivable")) {
                        receivableAdapter.getFilter().filter(s.toLowerCase().trim());
                    } else {
                        payableAdapter.getFilter().filter(s.toLowerCase().trim());
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Dropping focus after submit leaves the typed query in place, so it still counts
                // as the active filter in the update methods.
                searchView.clearFocus();
                return false;
            }
        });

        // Cached so updateSortMenuChecks can tick the item that matches sortOrder.
        amountMenuItem = menu.findItem(R.id.amount);
        customerNameMenuItem = menu.findItem(R.id.customerName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receivable_payable_list, container, false);
        ButterKnife.bind(this, rootView);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // The view model is scoped to the hosting activity, so other fragments of that activity
        // get the same instance and the same filter date.
        viewModel = new ViewModelProvider(requireActivity()).get(ReceivablePayableViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        handler = new Handler();

        // Must run before the observer is attached, so the first emission is sorted by the stored
        // order.
        loadSortOrder();

        // Without arguments neither adapter is created and nothing is observed, so the list stays
        // empty.
        if (getArguments() != null) {
            //option will show default payable orders
            if (getArguments().containsKey("receivable")) {
                setupReceivableAdapter();
                // Observing with the view lifecycle owner detaches the observer when the view is
                // destroyed, so no emission touches stale views.
                viewModel.getReceivableLiveData().observe(getViewLifecycleOwner(), receivableObserver);
            } else {
                setupPayableAdapter();
                viewModel.getPayableLiveData().observe(getViewLifecycleOwner(), payableObserver);
            }
        }

        return rootView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so the filter date is midnight of the picked day; month
        // is zero-based as DatePicker delivers it, e.g. 0 for January.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setFilterDate(cal.getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.dateFilter) {
            showDatePicker();
        }

        updateSortMenuChecks();
        switch (item.getItemId()) {
            case R.id.amount:
                sortOrder = 2;
                // clientAmounts is sorted in place, and the update call then redraws or re-filters
                // the adapter and saves the new order.
                viewModel.sortListByType(clientAmounts, sortOrder);
                if (getArguments().containsKey("receivable")) {
                    updateReceivableList();
                } else {
                    updatePayableList();
                }
                break;
            case R.id.customerName:
                sortOrder = 0;
                viewModel.sortListByType(clientAmounts, sortOrder);
                if (getArguments().containsKey("receivable")) {
                    updateReceivableList();
                } else {
                    updatePayableList();
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Static entry points take the fragment explicitly and are used from the worker-thread lambda
     * and from the runnable posted to handler.
     */
    public static void openLedgerFromClient(ReceivablePayableListFragment receivableListFragment, ClientAmountEntity clientAmountEntity) {
        receivableListFragment.postAccountLedger(clientAmountEntity);
    }

    public static void openLedgerFromAccount(ReceivablePayableListFragment receivableListFragment, AccountsEntity accountDetails) {
        receivableListFragment.startAccountLedger(accountDetails);
    }

    private void loadSortOrder() {
        sortOrder = FilterSharedPreference.getSortPreferences(Objects.requireNonNull(getActivity()), "sort_receivable_payable");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
