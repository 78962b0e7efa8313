/*
 * Shows the list of payments given, in one of two modes chosen by a stored payment count. For 1000
 * payments or fewer it observes the view model's full LiveData list and sorts, filters and
 * searches that list in memory. Above 1000 it pages through the view model with an offset,
 * restarts at offset 0 whenever sort, filter, search or date range changes, and appends a page
 * each time the user scrolls to the end. Row taps drive a selection action mode with bulk delete,
 * and row menus open edit, receipt, voucher or advance screens after loading database rows on
 * background threads. The fragment also serves as the view model's callback and filter provider,
 * exposing sort type, search text, filter type and client key.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.WrapContentLinearLayoutManager;
import com.cydanex.bookkeeping.activities.CapitalAccountTransactionActivity;
import com.cydanex.bookkeeping.activities.CapitalCurrentAssetActivity;
import com.cydanex.bookkeeping.activities.CapitalTransactionPaymentActivity;
import com.cydanex.bookkeeping.activities.ClientPickerActivity;
import com.cydanex.bookkeeping.activities.ExpenseModuleActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentGivenActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.ReceiptActivity;
import com.cydanex.bookkeeping.activities.TaxEntryActivity;
import com.cydanex.bookkeeping.activities.VoucherDetailViewActivity;
import com.cydanex.bookkeeping.adapters.PayGivenListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import actionmode.ActionModeCallback;

import listeners.ItemActionListener;
import listeners.ItemMenuListener;
import listeners.PaymentListCallback;

import shimmer.ShimmerBuilder;
import shimmer.ShimmerLayout;

import textutils.TextUtil;

import viewmodels.PaymentGivenViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class PaymentGivenListFragment extends Fragment implements ItemActionListener, ItemMenuListener, ActionModeCallback.Listener, PaymentListCallback {

    /**
     * Static, so every instance of this fragment shares it; onItemClick starts a mode only while
     * this is null, and onActionModeDestroyed clears it.
     */
    public static ActionMode actionMode;
    private PaymentGivenViewModel viewModel;
    private PayGivenListAdapter adapter;
    /**
     * Unfiltered rows: in small mode the latest LiveData emission, in paged mode every page
     * received so far; cleared whenever paging restarts at offset 0.
     */
    private List<PaymentClientEntity> payments = new ArrayList<>();
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Refreshed from the layout manager on every scroll event and used only for the end-of-list
     * check.
     */
    private int visibleChildCount, totalItemCount, firstVisiblePosition;
    /**
     * Set when a drag starts and cleared as soon as a page load fires, so the next page is
     * requested only after a new drag.
     */
    private Boolean isScrolling = false;
    /**
     * Becomes true once the stored or observed payment count exceeds 1000; nothing in this class
     * sets it back to false.
     */
    private boolean isLargeList;
    /**
     * Created in onCreateView on the main thread, so background lookups post their UI work back
     * through it.
     */
    private Handler handler;
    /**
     * Read from preferences with a default of 0 and passed to every DAO lookup below.
     */
    private long organisationId;
    /**
     * Count of rows already received in paged mode; passed to loadPayments, advanced by each
     * page's size and reset to 0 to start over.
     */
    int offset = 0;
    @BindView(R.id.etSearch)
    AutoCompleteTextView etSearch;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.paymentListRv)
    RecyclerView paymentListRv;
    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;
    /**
     * Trimmed text of etSearch, returned through getSearchText to the view model, which holds this
     * fragment as its filter provider.
     */
    private String searchText = "";
    /**
     * Set when a paged search is submitted; while it is set, emptying the box reloads the
     * unfiltered first page once and clears the flag.
     */
    private boolean isSearchActive;
    private DateRange dateRange;
    private DeviceSettingEntity deviceSetting;
    private SearchView searchView;
    private ShimmerLayout loadingShimmer;
    /**
     * 0 sorts by date, 1 by supplier or organisation name, 2 by amount; saved under "sort_payment"
     * each time the list is shown.
     */
    private int sortType = 0;
    /**
     * 0 shows all rows; 1 keeps only rows whose client key equals clientUniqueKey.
     */
    private int filterType = 0;
    private String clientUniqueKey = "";
    /**
     * The filtered list last shown; the toolbar SearchView filters the adapter only while this
     * list is non-empty.
     */
    List<PaymentClientEntity> filteredPayments = new ArrayList<>();
    private MenuItem amountItem;
    private MenuItem supplierOrgNameItem;
    private MenuItem dateItem;
    private MenuItem allFilterItem;
    private MenuItem clientFilterItem;
    /**
     * Acts only in small mode, so once the list turns large, further emissions are ignored. Each
     * emission replaces payments, refreshes the adapter's linked client keys, reapplies the client
     * filter and redraws.
     */
    private Observer<List<PaymentClientEntity>> paymentsObserver = new Observer<List<PaymentClientEntity>>() {
        @Override
        public void onChanged(List<PaymentClientEntity> paymentEntities) {
            if (!isLargeList && paymentEntities != null) {
                payments = paymentEntities;
                adapter.setLinkedClientKeys(viewModel.getLinkedClientKeys());
                filteredPayments = filterByFilterType(payments, filterType);
                displayPayments(filteredPayments);
            }
        }
    };

    /**
     * For type 1 it returns a new list; for any other type it returns the same list instance, so
     * the in-place sorting and renaming in displayPayments then change that list itself.
     */
    private List<PaymentClientEntity> filterByFilterType(List<PaymentClientEntity> all, int filterType) {
        switch (filterType) {
            case 1: // Client
                return new ArrayList<>(filterByClient(all));
            default: // All
                return all;
        }
    }

    /**
     * Linear scan that keeps the original order. Example: rows with client keys A, B, A and
     * clientUniqueKey A give a two-row list.
     */
    private Collection<PaymentClientEntity> filterByClient(List<PaymentClientEntity> all) {
        List<PaymentClientEntity> filtered = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (clientUniqueKey.equals(all.get(i).getUniqueKeyClient())) {
                filtered.add(all.get(i));
            }
        }
        return filtered;
    }

    /**
     * Does nothing until a range has arrived; otherwise it formats both ends with DateUtil and
     * hands them to the view model.
     */
    private void refreshDateRange() {
        if (dateRange != null) {
            viewModel.setDateRange(
                    DateUtil.getDateString(dateRange.getStart()),
                    DateUtil.getDateString(dateRange.getEnd())
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_list, container, false);
        // Binds the ButterKnife fields; every view field below is null until this runs.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        handler = new Handler();
        // Falls back to 0 when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // Scoped to the activity, so the same view model instance serves anything else in that
        // activity that asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentGivenViewModel.class);
        viewModel.setCallback(this);
        viewModel.setFilterProvider(this);

        // A count saved in an earlier session picks the mode before any list observer is
        // registered, so a large list never subscribes to the full list.
        if (PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_given_count", 0) > 1000) {
            isLargeList = true;
            viewModel.setLargeList(true);
        }

        if (!isLargeList) {
            // Bound to the view lifecycle, so the observer stops when the view is destroyed.
            viewModel.getPaymentList().observe(getViewLifecycleOwner(), paymentsObserver);
        }

        deviceSetting = viewModel.getDeviceSetting();

        // Saves every count emitted; once it passes 1000 the fragment switches to paged mode for
        // the rest of its life.
        viewModel.getPaymentCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer counter) {
                PreferenceUtils.saveToPreferencesInt(getActivity(), "total_payment_given_count", counter);
                if (counter > 1000) {
                    isLargeList = true;
                    viewModel.setLargeList(isLargeList);
                }
            }
        });

        if (PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_given_count", 0) > 1000) {
            isLargeList = true;
            viewModel.setLargeList(true);
        }

        // Works only in paged mode with non-empty text: it restarts paging at 0 so the view model
        // can read searchText. In small mode the toolbar SearchView does the searching.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = etSearch.getText().toString().trim();
                if (Utils.isObjNotNull(searchText) && isLargeList) {
                    isSearchActive = true;
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the box becomes fully empty after a search, for example when the
                // user deletes every character of "abc". Paged mode then reloads unfiltered pages;
                // both modes clear the adapter filter.
                searchText = s.toString().trim();
                if (searchText.equals("") && s.toString().length() == 0 && isSearchActive) {
                    if (isLargeList) {
                        isSearchActive = false;
                        offset = 0;
                        payments.clear();
                        viewModel.loadPayments(offset);
                        loadingShimmer.show();
                    }
                    adapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The adapter, layout manager and shimmer are created only when a device setting exists;
        // the observers and scroll listener below use them.
        if (deviceSetting != null) {
            loadSortPreference();
            setupRecyclerView();
        }

        // Each new range goes to applyDateRange, which reloads or re-filters as the mode requires.
        viewModel.getDateRangeData().observe(getViewLifecycleOwner(), range -> applyDateRange(range));

        // Paged results: at offset 0 the page replaces the shown list, otherwise it is appended.
        // The offset grows by the raw page size, not the filtered size. Example: a first page of
        // 50 rows with 10 for the chosen client shows 10 rows and sets offset to 50.
        viewModel.getPagedPayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentClientEntity>>() {
            @Override
            public void onChanged(List<PaymentClientEntity> paymentList) {
                if (offset == 0) {
                    payments.clear();
                }

                payments.addAll(paymentList);
                adapter.setLinkedClientKeys(viewModel.getLinkedClientKeys());
                filteredPayments = filterByFilterType(paymentList, filterType);

                if (offset == 0) {
                    displayPayments(filteredPayments);
                } else {
                    updatePaymentsAppend(filteredPayments);
                }

                offset += paymentList.size();
            }
        });

        // Paged mode loads more rows when a drag reaches the bottom of the list.
        paymentListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // End test: visible children plus first visible position equals the total.
                // Example: 10 rows visible from position 40 of 50 gives 50, so the next page loads
                // at the current offset.
                visibleChildCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (isLargeList && isScrolling && (visibleChildCount + firstVisiblePosition) == totalItemCount) {
                    // Cleared before loading, so the scroll events that follow in the same gesture
                    // do not request the same offset again.
                    isScrolling = false;
                    viewModel.loadPayments(offset);
                }
            }
        });

        return view;
    }

    private void setupRecyclerView() {
        // WrapContentLinearLayoutManager is kept in a field because the scroll listener reads
        // child and item counts from it.
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        paymentListRv.setLayoutManager(layoutManager);
        adapter = new PayGivenListAdapter(getActivity(), this);
        adapter.setDeviceSetting(deviceSetting);
        paymentListRv.setAdapter(adapter);
        noItemLL.setVisibility(View.GONE);
        paymentListRv.setVisibility(View.VISIBLE);

        // set up shimmer loading view here
        loadingShimmer = ShimmerBuilder.bind(paymentListRv)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .color(R.color.shimmer_color_light)
                .duration(600)
                .count(20)
                .load(R.layout.shimmer_invoice)
                .show();
    }

    private void displayPayments(List<PaymentClientEntity> paymentList) {
        // Sorts in place and records the list as displayed before relabeling, so the view model
        // and adapter share the same entity objects.
        viewModel.sortPayments(paymentList, sortType);
        viewModel.setDisplayedPayments(paymentList);

        // Process the payment list
        int paymentSize = paymentList.size();
        for (int i = 0; i < paymentSize; i++) {
            try {
                // An organisation name containing "+ Interest" keeps the part that
                // TextUtil.substringBefore gives for "+", followed by "+ " and the localized
                // interests string; any other name goes through Utils.getAccountName.
                if (Utils.isObjNotNull(paymentList.get(i).getOrgName()) && paymentList.get(i).getOrgName().contains("+ Interest")) {
                    String orgNameWithoutDateRange = TextUtil.substringBefore(paymentList.get(i).getOrgName(), "+");
                    paymentList.get(i).setOrgName(orgNameWithoutDateRange + "+ " + getString(R.string.interests));
                } else {
                    paymentList.get(i).setOrgName(Utils.getAccountName(getActivity(), paymentList.get(i).getOrgName()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Outside the try, so the account name is relabeled even when the organisation name
            // failed.
            paymentList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), paymentList.get(i).getNameOfAccount()));
        }

        adapter.setPaymentList(paymentList);

        // Check if payment list is empty and display appropriate view
        if (paymentList.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            paymentListRv.setVisibility(View.VISIBLE);
        } else {
            paymentListRv.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }

        // Runs last so the saved sort, group mode and any active query act on the list just handed
        // to the adapter.
        applySortAndFilter();

    }

    /**
     * Saves the sort choice, sets the adapter's group mode, then reapplies the active query or
     * refreshes the whole list. Paged mode reads the query from etSearch; small mode reads it from
     * the SearchView only while that view is expanded. It always hides the shimmer at the end.
     */
    private void applySortAndFilter() {
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_payment", sortType);
        adapter.setGroupMode(sortType);
        if (adapter != null && payments != null) {

            if (isLargeList) {
                if (Utils.isObjNotNull(etSearch.getText().toString().toLowerCase().trim())) {
                    adapter.getFilter().filter(etSearch.getText().toString().toLowerCase().trim());
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (searchView != null && !searchView.isIconified()) {
                    // search view is active
                    adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
                } else {
                    // search view is already closed so we directly update full list
                    adapter.notifyDataSetChanged();
                }
            }
        }

        if (loadingShimmer != null) {
            loadingShimmer.hide();
        }
    }

    /**
     * Deletes through the view model with argument 2. A single delete in paged mode also removes
     * the row from the adapter and from payments by unique key. A bulk delete uses the set stored
     * earlier by setSelectedPayments, removes the keys from the adapter, closes action mode and
     * reloads from offset 0 when paged rows run out.
     */
    private void onDeleteConfirmed(boolean isSingle, PaymentClientEntity tmp, HashSet selectedItems, DialogInterface d, int id) {
        d.dismiss();
        if (isSingle) {
            viewModel.deletePayment(tmp, 2);
            if (isLargeList) {
                adapter.removePayment(tmp.getUniqueKeyPayment());
                // Stops at the first row with the same payment key.
                int purchaseSize = payments.size();
                for (int i = 0; i < purchaseSize; i++) {
                    if (tmp.getUniqueKeyPayment().equals(payments.get(i).getUniqueKeyPayment())) {
                        payments.remove(i);
                        break;
                    }
                }
            }
        } else {
            viewModel.deleteSelectedPayments(2);
            adapter.removePayments(selectedItems);
            if (isLargeList) {
                int purchaseSize = payments.size();
                for (Object object : selectedItems) {
                    String uniqueKey = (String) object;
                    for (int i = 0; i < purchaseSize; i++) {
                        if (uniqueKey.equals(payments.get(i).getUniqueKeyPayment())) {
                            payments.remove(i);
                            break;
                        }
                    }
                }
            }
            if (actionMode != null) {
                actionMode.finish();
            }
            // An empty list after a bulk delete brings the shimmer back; only paged mode also asks
            // for a fresh first page.
            if (payments.size() == 0) {
                loadingShimmer.show();
                if (isLargeList) {
                    offset = 0;
                    viewModel.loadPayments(offset);
                }
            }
        }
    }

    /**
     * Not cancelable, so only Yes or No closes it. Single deletes pass the row and an empty set;
     * bulk deletes pass null and the selected keys.
     */
    private void showDeleteDialog(final PaymentClientEntity tmp, final boolean isSingle, final HashSet<String> selectedItems) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete));
        alertDialog.setMessage(getString(R.string.do_you_want_to_delete));
        alertDialog.setPositiveButton(getString(R.string.yes),
                (d, id) -> onDeleteConfirmed(isSingle, tmp, selectedItems, d, id));

        alertDialog.setNegativeButton(getString(R.string.no), (d, id) -> {
            // Dismiss current dialog
            d.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Hiding also sets the text, so callers pass an empty message when they turn it off.
     */
    private void showFilterTitle(String msg, boolean isVisible) {
        if (isVisible) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }
        filterByTitleTv.setText(msg);
    }

    /**
     * Paged mode hides the toolbar search item and shows the inline llSearch bar; small mode does
     * the reverse. It also stores the sort and filter menu items that updateSortMenuChecks marks,
     * so that method relies on this menu already being built.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_payment_given_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.type));
        if (isLargeList) {
            searchItem.setVisible(false);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            searchItem.setVisible(true);
            llSearch.setVisibility(View.GONE);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filters the adapter on every keystroke, but only while there are filtered rows.
                if (Utils.isObjNotNull(filteredPayments) && !filteredPayments.isEmpty()) {
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only clears focus, because each change has already filtered the list.
                searchView.clearFocus();
                return false;
            }
        });

        // Get references to sorting menu items
        amountItem = menu.findItem(R.id.amount);
        supplierOrgNameItem = menu.findItem(R.id.supplierOrgName);
        dateItem = menu.findItem(R.id.date);

        // Get references to filter menu items
        allFilterItem = menu.findItem(R.id.allFilter);
        clientFilterItem = menu.findItem(R.id.clientFilter);

    }

    /**
     * Sort choices in paged mode reload from offset 0, so the view model reads the new value
     * through getSortType. In small mode they sort filteredPayments in place and redraw. "All"
     * clears the client filter; "client" opens the picker, whose result comes back in
     * onActivityResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Update sort menu checks
        updateSortMenuChecks();

        // Handle sorting and filter menu item selections
        switch (item.getItemId()) {
            case R.id.amount:
                sortType = 2;
                if (isLargeList) {
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 2);
                    applySortAndFilter();
                }
                break;
            case R.id.supplierOrgName:
                sortType = 1;
                if (isLargeList) {
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 1);
                    applySortAndFilter();
                }
                break;
            case R.id.date:
                sortType = 0;
                if (isLargeList) {
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 0);
                    applySortAndFilter();
                }
                break;
            case R.id.allFilter:
                filterType = 0;
                showFilterTitle("", false);
                if (isLargeList) {
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                } else {
                    // Filters the unfiltered list again, so rows hidden by an earlier client
                    // filter return.
                    filteredPayments = filterByFilterType(payments, filterType);
                    displayPayments(filteredPayments);
                }
                break;

            case R.id.clientFilter:
                Intent supplierIntent = new Intent(getActivity(), ClientPickerActivity.class);
                // Picker opened with type 2 under request code 1004, which onActivityResult
                // matches.
                supplierIntent.putExtra("type", 2);
                startActivityForResult(supplierIntent, 1004);
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadSortPreference() {
        FragmentActivity activity = getActivity();
        // Throws if the fragment is not attached, since the preference read needs the activity.
        Objects.requireNonNull(activity);
        sortType = FilterSharedPreference.getSortPreferences(activity, "sort_payment");
    }

    /**
     * Marks one sort item from sortType (2 amount, 1 name, anything else date) and one filter item
     * from filterType.
     */
    private void updateSortMenuChecks() {
        // Update sort menu checks based on current sort type
        switch (sortType) {
            case 2:
                amountItem.setChecked(true);
                break;
            case 1:
                supplierOrgNameItem.setChecked(true);
                break;
            default:
                dateItem.setChecked(true);
                break;
        }

        if (filterType == 1) {  // client
            clientFilterItem.setChecked(true);
        } else {  // filterType == 0
            allFilterItem.setChecked(true);
        }
    }

    /**
     * Same relabeling as displayPayments but without the per-row catch. Only the new page is
     * sorted before the adapter appends it, then the etSearch query, if any, is applied again in
     * paged mode.
     */
    private void updatePaymentsAppend(List<PaymentClientEntity> paymentEntities) {
        viewModel.sortPayments(paymentEntities, sortType);
        viewModel.setDisplayedPayments(paymentEntities);

        // Process the payment list
        int paymentSize = paymentEntities.size();
        for (int i = 0; i < paymentSize; i++) {
            if (Utils.isObjNotNull(paymentEntities.get(i).getOrgName()) && paymentEntities.get(i).getOrgName().contains("+ Interest")) {
                String orgNameWithoutDateRange = TextUtil.substringBefore(paymentEntities.get(i).getOrgName(), "+");
                paymentEntities.get(i).setOrgName(orgNameWithoutDateRange + "+ " + getString(R.string.interests));
            } else {
                paymentEntities.get(i).setOrgName(Utils.getAccountName(getActivity(), paymentEntities.get(i).getOrgName()));
            }
            paymentEntities.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), paymentEntities.get(i).getNameOfAccount()));
        }

        adapter.addPayments(paymentEntities);

        if (adapter == null) {
            return;
        }

        if (isLargeList && adapter != null) {
            if (Utils.isObjNotNull(etSearch.getText().toString().toLowerCase().trim())) {
                adapter.getFilter().filter(etSearch.getText().toString().toLowerCase().trim());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Small mode sends the stored date range again on each resume; paged mode reloads only through
     * the date range observer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLargeList) {
            refreshDateRange();
        }
    }

    /**
     * A row tap toggles its selection, and the first tap starts action mode and hides fabLL and
     * fragmentContainer in the activity. selectAllInMonthIV only refreshes the count.
     */
    @Override
    public void onItemClick(int id, int position, Object object) {
        if (object != null) {
            switch (id) {
                case R.id.itemListLayout: {
                    PaymentClientEntity entity = (PaymentClientEntity) object;
                    // Toggle selection of the item
                    adapter.toggleSelection(entity);
                    // Check if the action mode is not active
                    if (actionMode == null) {
                        // Start action mode
                        if (getActivity() != null) {

                            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionModeCallback(this));
                            getActivity().findViewById(R.id.fabLL).setVisibility(View.GONE);
                            getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.GONE);
                        }
                    }
                    // Update action mode title
                    updateActionModeTitle(actionMode);
                    break;
                }
                case R.id.selectAllInMonthIV: {
                    // update selection count in action mode
                    updateActionModeTitle(actionMode);
                    break;
                }
            }
        }

        // Runs even when object is null, copying the adapter's visible list into the view model;
        // id 121212 in onMenuItemClick does the same.
        if (id == 141414) {
            if (adapter != null) {
                viewModel.setDisplayedPayments(adapter.getDisplayedList());
            }
        }
    }

    /**
     * Delete is refused above 200 selected rows. The selected keys are copied into a new set
     * before the dialog opens, and the view model gets the full map for deleteSelectedPayments.
     * Select all toggles on the current item title and shows the adapter's new count.
     */
    @Override
    public void onActionItemClicked(int menuItemId) {
        switch (menuItemId) {
            case R.id.action_delete:
                HashMap selectedList = adapter.getSelectedEntities();
                // New HashSet built from the key set, so later changes to the adapter's map do not
                // alter what the dialog deletes.
                HashSet deleteSet = new HashSet<>(selectedList.keySet());
                if (adapter.getSelectedEntities().size() > 200) {
                    Utils.showToastMsg(getActivity(), getString(R.string.maximum_item_delete_alert, 200));
                } else {
                    if (Utils.isObjNotNull(selectedList) && !selectedList.isEmpty()) {
                        viewModel.setSelectedPayments(selectedList);
                        showDeleteDialog(null, false, deleteSet);
                    } else {
                        Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
                    }
                }
                break;
            case R.id.action_select_all:
                MenuItem selectAllItem = actionMode.getMenu().findItem(R.id.action_select_all);
                if (selectAllItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    selectAllItem.setTitle(R.string.deselect_all);
                    // When the title still reads "select all", it switches to "deselect all" and
                    // lets the adapter rebuild its selection.
                    adapter.rebuildSelectionCounts();
                    actionMode.setTitle(adapter.getSelectedCount() + " selected");
                } else {
                    selectAllItem.setTitle(R.string.select_all);
                    adapter.deselectAll();
                    actionMode.setTitle(adapter.getSelectedCount() + " selected");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the static mode, leaves selection in the adapter and restores the activity views that
     * the first row tap hid.
     */
    @Override
    public void onActionModeDestroyed() {
        if (actionMode != null) {
            actionMode = null;
        }
        adapter.exitSelectionMode();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.fabLL).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hides the PDF action. The title becomes the count, for example "3 selected", and the
     * select-all label follows adapter.isAllSelected.
     */
    private void updateActionModeTitle(ActionMode mode) {
        if (mode != null) {
            mode.getMenu().findItem(R.id.action_pdf).setVisible(false);
            mode.setTitle(adapter.getSelectedCount() + " selected");
            if (adapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }
    }


    /**
     * Skipped once the fragment is detached, since getString and the toast need the activity.
     */
    @Override
    public void showMessage(int msg) {
        if (getActivity() != null) {
            Utils.showToastMsg(getActivity(), getString(msg));
        }
    }

    @Override
    public void onError(int errorType) {
    }

    @Override
    public void onDataLoaded() {
    }

    /**
     * Dispatches a row's popup menu: edit, receipt, delete, voucher, link advances, or id 121212
     * to sync the displayed list.
     */
    @Override
    public void onMenuItemClick(int menuId, int position, Object object) {
        if (Utils.isObjNotNull(object)) {
            PaymentClientEntity item = (PaymentClientEntity) object;
            switch (menuId) {
                case R.id.edit:
                    editPayment(item);
                    break;
                case R.id.receipt:
                    if (Utils.isObjNotNull(item)) {
                        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
                        intent.putExtra("paymentClientEntity", item);
                        intent.putExtra("from", "paymentGiven");
                        startActivity(intent);
                    }
                    break;
                case R.id.delete:
                    // Handle the case where R.id.delete is clicked
                    showDeleteDialog(item, true, new HashSet<>());
                    break;
                case R.id.showVoucher:
                    Intent voucherIntent = new Intent(getContext(), VoucherDetailViewActivity.class);
                    // The voucher screen gets the ledger key, payment number, payment key and the
                    // device setting.
                    voucherIntent.putExtra("uniqueKeyLedger", item.getUniqueKeyFKLedger()); // uniqueKeyLedger
                    voucherIntent.putExtra("transactionNo", item.getPaymentNo());
                    voucherIntent.putExtra("uniqueKeyPayment", item.getUniqueKeyPayment());
                    voucherIntent.putExtra("deviceSettingEntity", deviceSetting);
                    startActivity(voucherIntent);
                    break;
                case 121212:
                    if (adapter != null) {
                        viewModel.setDisplayedPayments(adapter.getDisplayedList());
                    }
                    break;
                case R.id.linkAdvances:
                    linkAdvances(item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on a new thread because postRemainingAmount reads the database.
     */
    private void linkAdvances(final PaymentClientEntity cle) {
        new Thread(() -> postRemainingAmount(cle)).start();
    }

    /**
     * Routes by transaction type. Type 9 opens the tax entry screen at once, and the long group of
     * types opens the capital account editor with the other key. Types 7, 14/15, 27/28 and all
     * others need database reads first, so they run on new threads.
     */
    private void editPayment(PaymentClientEntity cle) {
        final AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
        final Intent intent;
        switch (cle.getTransactionType()) {
            case 7:
                new Thread(() -> editExpenseOrPayment(cle, db)).start();
                break;
            case 9: {
                intent = new Intent(getContext(), TaxEntryActivity.class);
                intent.putExtra("data", 9);
                intent.putExtra("uniqueLedgerId", cle.getUniqueKeyFKLedger());
                startActivity(intent);
            }
            break;
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 29:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36: {
                intent = new Intent(getActivity(), CapitalAccountTransactionActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyCapitalTransaction", cle.getOtherUniqueKeyFK());
                intent.putExtra("transaction_type", cle.getTransactionType());
                startActivity(intent);
            }
            break;
            case 14:
            case 15:
                new Thread(() -> openCapitalTransactionPayment(db, cle)).start();
                break;
            case 27:
            case 28:
                new Thread(() -> openCapitalCurrentAsset(db, cle)).start();
                break;
            default:
                new Thread(() -> postPaymentDetails(db, cle)).start();
                break;
        }
    }

    private void editExpenseOrPayment(PaymentClientEntity cle, AccountingAppDatabase db) {
        Intent intent;
        // Every lookup uses the keys from the row together with organisationId.
        ExpensesEntity expenseEntity = AccountingAppDatabase.getInstance(getActivity()).expensesDao().getExpenseByUniqueKey(cle.getOtherUniqueKeyFK(), organisationId);
        final PaymentEntity paymentEntity = db.paymentDao().getPaymentByUniqueKey(cle.getUniqueKeyPayment(), organisationId);
        final ClientEntity clientEntity = db.clientDao().getClientByUniqueKey(cle.getUniqueKeyClient(), organisationId);
        final AccountsEntity accountsEntity = db.accountsDao().getAccountByUniqueKey(cle.getUniqueKeyFKAccount(), organisationId);
        // The expense editor opens only when an expense exists and its client key is empty or
        // points to no client row; a missing expense also falls through to the manual payment
        // screen.
        if (Utils.isObjNotNull(expenseEntity) && (expenseEntity.getUniqueKeyClientEntity().equals("") || db.clientDao().getClientByUniqueKey(expenseEntity.getUniqueKeyClientEntity(), organisationId) == null)) {
            intent = new Intent(getActivity(), ExpenseModuleActivity.class);
            intent.putExtra("edit_mode", "");
            intent.putExtra("data", expenseEntity);
            startActivity(intent);

        } else {
            // Posted to the main thread because this method runs on a background thread.
            handler.post(() -> openManualPaymentWithTracking(clientEntity, accountsEntity, paymentEntity));

        }
    }

    /**
     * Runs on a background thread; loads the payment, client and account, then posts the screen
     * launch to the main thread.
     */
    private void postPaymentDetails(final AccountingAppDatabase db, PaymentClientEntity cle) {
        final PaymentEntity paymentEntity = db.paymentDao().getPaymentByUniqueKey(cle.getUniqueKeyPayment(), organisationId);
        final ClientEntity clientEntity = db.clientDao().getClientByUniqueKey(cle.getUniqueKeyClient(), organisationId);
        final AccountsEntity accountsEntity = db.accountsDao().getAccountByUniqueKey(cle.getUniqueKeyFKAccount(), organisationId);
        handler.post(() -> openManualPaymentSafely(clientEntity, accountsEntity, paymentEntity));
    }

    /**
     * The mode is invoice payment when invoicePaymentTracking is 1 and on-account payment
     * otherwise; a launch failure is sent to Crashlytics instead of crashing.
     */
    private void openManualPaymentSafely(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        try {
            Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                // then we create a payment against selected invoice
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_INVOICE_PAYMENT);
            } else {
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ON_ACCOUNT_PAYMENT);
            }
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            intent.putExtra("payment_entity", paymentEntity);
            startActivity(intent);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Runs on a background thread. With no client row it opens the current asset editor for the
     * capital transaction; with a client it opens the manual payment screen on the main thread.
     */
    private void openCapitalCurrentAsset(AccountingAppDatabase db, PaymentClientEntity cle) {
        final PaymentEntity paymentEntity = db.paymentDao().getPaymentByUniqueKey(cle.getUniqueKeyPayment(), organisationId);
        final ClientEntity clientEntity = db.clientDao().getClientByUniqueKey(cle.getUniqueKeyClient(), organisationId);
        final AccountsEntity accountsEntity = db.accountsDao().getAccountByUniqueKey(cle.getUniqueKeyFKAccount(), organisationId);
        if (!Utils.isObjNotNull(clientEntity)) {
            Intent clientAdvance = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            clientAdvance.putExtra("isEditMode", true);
            clientAdvance.putExtra("transaction_type", cle.getTransactionType());
            clientAdvance.putExtra("uniqueKeyCapitalTransaction", cle.getOtherUniqueKeyFK());
            startActivity(clientAdvance);
        } else {
            handler.post(() -> openManualPaymentForEntity(clientEntity, accountsEntity, paymentEntity));
        }
    }

    /**
     * Same intent as openManualPaymentSafely, but with no exception handling.
     */
    private void openManualPaymentForEntity(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            // then we create a payment against selected invoice
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_INVOICE_PAYMENT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ON_ACCOUNT_PAYMENT);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    /**
     * Runs on a background thread. With no client row it opens the capital transaction payment
     * editor; otherwise it opens the manual payment screen on the main thread.
     */
    private void openCapitalTransactionPayment(AccountingAppDatabase db, PaymentClientEntity cle) {
        final PaymentEntity paymentEntity = db.paymentDao().getPaymentByUniqueKey(cle.getUniqueKeyPayment(), organisationId);
        final ClientEntity clientEntity = db.clientDao().getClientByUniqueKey(cle.getUniqueKeyClient(), organisationId);
        final AccountsEntity accountsEntity = db.accountsDao().getAccountByUniqueKey(cle.getUniqueKeyFKAccount(), organisationId);
        if (!Utils.isObjNotNull(clientEntity)) {
            Intent intent = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", cle.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", cle.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openManualPaymentForClient(clientEntity, accountsEntity, paymentEntity));
        }
    }

    private void openManualPaymentForClient(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            // then we create a payment against selected invoice
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_INVOICE_PAYMENT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ON_ACCOUNT_PAYMENT);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    /**
     * Remaining advance is the payment amount minus the sum of its linked amounts. Example: a
     * payment of 500 with links of 200 and 150 leaves 150; with no links the whole 500 remains.
     */
    private void postRemainingAmount(PaymentClientEntity cle) {
        final AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
        final PaymentEntity pe = db.paymentDao().getPaymentByUniqueKey(cle.getUniqueKeyPayment(), organisationId);
        final ClientEntity ce = db.clientDao().getClientByUniqueKey(cle.getUniqueKeyClient(), organisationId);
        final AccountsEntity ae = db.accountsDao().getAccountByUniqueKey(cle.getUniqueKeyFKAccount(), organisationId);
        final List<LinkWithPaymentEntity> linkWithPaymentEntity = db.linkWithPaymentDao().getLinksByPaymentKey(cle.getUniqueKeyPayment(), organisationId);
        final double totalPayment = pe.getAmount();
        double totalAdjusted = 0.0;
        for (int i = 0; i < linkWithPaymentEntity.size(); i++) {
            totalAdjusted += linkWithPaymentEntity.get(i).getAmount();
        }

        final double remainingAmount = totalPayment - totalAdjusted;
        // Posted to the main thread with the computed amount.
        handler.post(() -> openAdvancePayment(remainingAmount, ce, ae, pe));
    }

    private void openManualPaymentWithTracking(final ClientEntity clientEntity,
                                               final AccountsEntity accountsEntity, final PaymentEntity pe) {

        final Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);

        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            // then we create a payment against selected invoice
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_INVOICE_PAYMENT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ON_ACCOUNT_PAYMENT);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", pe);
        startActivity(intent);
    }

    /**
     * Only a positive remaining amount opens the adjust-advance screen, which gets the payment
     * date in milliseconds and request code 333; zero or less shows a toast instead.
     */
    private void openAdvancePayment(double advanceAmount, ClientEntity clientEntity,
                                    AccountsEntity accountsEntity, PaymentEntity pe) {

        if (advanceAmount > 0) {
            Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ADJUST_ADVANCE);
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            intent.putExtra("created_date", pe.getDateOfPayment().getTime());
            intent.putExtra("advance_payment_available", advanceAmount);
            intent.putExtra("payment_entity", pe);

            startActivityForResult(intent, 333);
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_advance_payment_not_available));
        }
    }

    /**
     * Stores the range and, once the list is set up, shows the shimmer. Paged mode restarts at offset 0, and the first page
     * then replaces the list; small mode sends the range to the view model.
     */
    private void applyDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        // Before setupRecyclerView has run, only the range is stored; refreshDateRange can send it
        // later.
        if (loadingShimmer == null) {
            return;
        }
        loadingShimmer.show();
        if (isLargeList) {
            offset = 0;
            // now here we fetch the entities from VM based on date range
            viewModel.loadPayments(offset);
        } else {
            // now here we fetch the entities from VM based on date range
            refreshDateRange();
        }
    }

    /**
     * Read by the view model through the filter provider set in onCreateView.
     */
    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public int getStatusFilter() {
        // Always 0; this list applies no status filter.
        return 0;
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    /**
     * Code 1004 carries the picked client. A non-empty key turns on the client filter, tells the
     * view model the name and filter type, shows the title and then reloads (paged) or filters
     * again (small). Code 333 reloads paged data only when the result reports a nonzero "count".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1004) {
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                filterType = 1;
                String clientUniqueKey = data.getStringExtra("clientUniqueKey");
                String clientName = data.getStringExtra("clientName");

                viewModel.setClientName(clientName);
                viewModel.setFilterType(filterType);

                showFilterTitle(getString(R.string.payment_given) + ": " + clientName, true);
                // Stored before filtering, because filterByClient reads this field.
                this.clientUniqueKey = clientUniqueKey;
                if (isLargeList) {
                    offset = 0;
                    payments.clear();
                    viewModel.loadPayments(offset);
                    loadingShimmer.show();
                } else {
                    filteredPayments = filterByFilterType(payments, filterType);
                    displayPayments(filteredPayments);
                }
            }
        } else if (requestCode == 333) {
            // Small mode does nothing here.
            if (isLargeList && data != null && Utils.isObjNotNull(data.getIntExtra("count", 0)) && data.getIntExtra("count", 0) != 0) {
                offset = 0;
                payments.clear();
                viewModel.loadPayments(offset);
                loadingShimmer.show();
            }
        }
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    @Override
    public String getClientUniqueKey() {
        return clientUniqueKey;
    }
}
