/*
 * Shows the organisation's payment-receive entries in a list with sorting, a client filter, text
 * search, multi-select delete and row actions that open editors, vouchers, receipts or advance
 * adjustment. When the saved payment count passes 1000 it works in a paged mode: each fresh load
 * resets offset to 0 and calls the view model's loadPayments, the paged observer replaces or
 * appends rows and advances offset, and dragging to the end asks for the next page. Otherwise the
 * full LiveData list is shown and sorted or filtered in memory. Both paths go through
 * applyClientFilter and then displayPayments or appendPayments, which rewrite name fields before
 * handing rows to the adapter. The fragment is registered as the view model's callback and filter
 * provider, so its getters expose the current search text, sort order, filter mode and client key.
 * Lookups for editing run on new threads, and most of them post their results back through a
 * Handler before a screen opens.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.WrapContentLinearLayoutManager;
import com.cydanex.bookkeeping.activities.CapitalAccountTransactionActivity;
import com.cydanex.bookkeeping.activities.CapitalCurrentAssetActivity;
import com.cydanex.bookkeeping.activities.CapitalTransactionPaymentActivity;
import com.cydanex.bookkeeping.activities.ClientPickerActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentGivenActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.OtherIncomeActivity;
import com.cydanex.bookkeeping.activities.ReceiptActivity;
import com.cydanex.bookkeeping.activities.TaxEntryActivity;
import com.cydanex.bookkeeping.activities.VoucherDetailViewActivity;
import com.cydanex.bookkeeping.adapters.PayReceiveListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import actionmode.ActionModeCallback;

import listeners.ItemActionListener;
import listeners.PaymentListFilterProvider;
import listeners.ViewModelCallback;

import viewmodel.PaymentListViewModel;

import j2.c_2;
import j2.e_2;

import org.apache.commons.lang3.SerializationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the adapter's item listener, the view model's callback and filter provider, and the
 * action-mode listener. The view model comes from the hosting activity's ViewModelProvider, so it
 * is shared rather than owned by this fragment.
 */
public class PaymentReceiveListFragment extends Fragment implements ItemActionListener, ViewModelCallback, ActionModeCallback.ActionModeListener, PaymentListFilterProvider {


    /**
     * Static, so one action mode is shared by every instance of this fragment. It is non-null
     * while multi-select is active, set in onItemLongClick and cleared in onActionModeDestroyed.
     */
    public static ActionMode actionMode;

    private PaymentListViewModel viewModel;
    private PayReceiveListAdapter adapter;


    @BindView(R.id.paymentListRv)
    RecyclerView paymentListRv;


    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;


    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;


    /**
     * Rows currently given to the adapter after the client filter; in full-list mode the sort menu
     * and toolbar search work on this list.
     */
    List<PaymentClientEntity> filteredList = new ArrayList<>();


    /**
     * Set only by the search button in paged mode; it tells the text watcher that an emptied field
     * must reload the unfiltered pages.
     */
    private boolean isSearching;

    /**
     * Trimmed text of the inline search field, exposed to the view model through getSearchText.
     */
    private String searchText;


    /**
     * Built in setupRecyclerView, shown before full reloads and hidden again in
     * applySortAndFilter.
     */
    private e_2 loadingView;
    private DateRange dateRange;
    /**
     * Read from preferences with 0 as default; every DAO lookup in this fragment is scoped by it.
     */
    private long organisationId;

    private MenuItem sortDateItem;
    private MenuItem sortCustomerItem;
    private MenuItem sortAmountItem;
    private MenuItem allFilterItem;
    private MenuItem clientFilterItem;


    /**
     * 0 for date, 1 for customer name, 2 for amount, matching the sort menu items; restored from
     * and saved to preferences under "sort_payment".
     */
    private int sortOrder = 0;
    /**
     * 0 shows every row, 1 keeps only rows whose client key equals clientKey.
     */
    private int filterMode = 0;
    /**
     * Unique key of the client chosen in the picker; only consulted while filterMode is 1.
     */
    private String clientKey = "";

    private int visibleItemCount;    //To check the number of visible item on screen
    private int totalItemCount;      //Totally number of item in recycler view
    private int firstVisiblePosition;   //First visible item in recycler view
    /**
     * Number of raw rows loaded so far in paged mode and the start of the next page. Callers set
     * it to 0 before a fresh load, because the paged observer treats offset 0 as replace and any
     * other value as append.
     */
    int offset;
    /**
     * Becomes true once the saved or observed payment count exceeds 1000 and is never set back to
     * false here; it selects paged loading and the inline search row.
     */
    private boolean isLargeList;
    /**
     * Created in onCreateView on the main thread, so runnables posted from worker threads run
     * where views and activities can be touched.
     */
    private Handler handler;
    private AccountingAppDatabase database;

    private DeviceSettingEntity deviceSetting;


    /**
     * Set on a user drag and cleared when a page is requested, so one drag to the end requests at
     * most one page.
     */
    private Boolean hasScrolled = false;
    private SearchView searchView;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    AutoCompleteTextView etSearch;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Payment key last reported by the adapter for the receipt action; used when the receipt
     * screen returns with request code 444.
     */
    private String receiptPaymentKey;

    /**
     * Starts with offset 0 and an empty search text, so the first page load and getSearchText have
     * defined values before any input.
     */
    public PaymentReceiveListFragment() {
        offset = 0;
        searchText = "";
    }

    /**
     * Inflates and binds the views, wires the activity-scoped view model, chooses paged or
     * full-list mode from the saved count, then registers observers and listeners.
     * setupRecyclerView runs before the date and paged observers are registered, and both of those
     * observers use the adapter and loading view it creates.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_list, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentListViewModel.class);
        database = AccountingAppDatabase.getInstance(getActivity());
        // Registers this fragment for view-model callbacks and, on the next line, as the source of
        // search, sort and filter values.
        viewModel.setCallback(this);
        viewModel.setFilterProvider(this);


        // Uses the count saved by an earlier run: 1001 starts in paged mode, while exactly 1000
        // stays in full-list mode.
        int paymentCount = PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_receive_count", 0);
        if (paymentCount > 1000) {
            isLargeList = true;
            viewModel.setLargeDataMode(true);
        }

        // Only full-list mode observes every payment; paymentObserver also drops updates if paged
        // mode is switched on later.
        if (!isLargeList)
            viewModel.getAllPayments().observe(getViewLifecycleOwner(), paymentObserver);

        deviceSetting = viewModel.getDeviceSetting();

        // Saves the latest count so the next start picks the right mode, and switches to paged
        // mode as soon as the count passes 1000; nothing here switches back.
        viewModel.getPaymentCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                PreferenceUtils.saveToPreferencesInt(getActivity(), "total_payment_receive_count", integer);
                if (integer > 1000) {
                    isLargeList = true;
                    viewModel.setLargeDataMode(isLargeList);
                }
            }
        });

        // Reads the saved count again and repeats the same threshold check.
        paymentCount = PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_receive_count", 0);

        if (paymentCount > 1000) {
            isLargeList = true;
            viewModel.setLargeDataMode(isLargeList);
        }

        // The button acts only in paged mode: it marks a search as active, clears the loaded rows
        // and restarts at offset 0, so the view model can read the new text through getSearchText.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = etSearch.getText().toString().trim();

                if (Utils.isObjNotNull(searchText)) {
                    if (isLargeList) {
                        isSearching = true;
                        offset = 0;
                        allList.clear();
                        viewModel.loadPayments(offset);
                        loadingView.show();
                    }
                }

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString().trim();
                // Only an emptied field acts here. If a button search is active, paged mode drops
                // the flag, clears the rows and reloads from offset 0, and the adapter filter is
                // cleared with an empty string. isSearching is only set by the search button,
                // which itself runs only in paged mode.
                if (searchText.equals("")) {
                    if (s.toString().length() == 0) {
                        if (isSearching) {
                            if (isLargeList) {
                                isSearching = false;
                                offset = 0;
                                allList.clear();
                                viewModel.loadPayments(offset);
                                loadingView.show();
                            }
                            adapter.getFilter().filter(s.toString().trim());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        if (deviceSetting != null) {
            loadSortPreference();
            setupRecyclerView();
        }

        // A new date range shows the loading view, then either restarts paged loading at offset 0
        // or, in full-list mode, fetches by the range's start and end dates.
        viewModel.getDateRange().observe(getViewLifecycleOwner(), new Observer<DateRange>() {
            @Override
            public void onChanged(DateRange updatedDateRange) {
                dateRange = updatedDateRange;
                loadingView.show();
                if (isLargeList) {
                    offset = 0;
                    viewModel.loadPayments(offset);
                } else
                    loadDateRange();
            }
        });



        // Receives each page in paged mode. With offset 0, allList is cleared and the adapter rows
        // are replaced; otherwise the page is appended. offset then grows by the raw page size,
        // not the filtered size: a 50-row page with a client filter keeping 3 appends 3 rows and
        // moves offset from 50 to 100.
        viewModel.getPagedPayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentClientEntity>>() {
            @Override
            public void onChanged(@NonNull List<PaymentClientEntity> payments) {
                if (offset == 0)
                    allList.clear();
                allList.addAll(payments);
                adapter.setAdditionalData(viewModel.getAdditionalData());
                filteredList = applyClientFilter(payments, filterMode);
                if (offset == 0)
                    displayPayments(filteredList);
                else {
                    appendPayments(filteredList);
                }
                offset += payments.size();
            }
        });

        paymentListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag arms page loading, so layout passes and programmatic scrolls
                // alone do not fetch pages.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the user has scrolled to the end of the list
                if (isLargeList) {
                    // Example: 10 visible rows starting at position 40 in a list of 50 give 10 +
                    // 40 == 50, so the next page is requested at the current offset. hasScrolled
                    // is cleared first so later scroll events before the page arrives do not ask
                    // again.
                    if (hasScrolled && (visibleItemCount + firstVisiblePosition == totalItemCount)) {
                        hasScrolled = false;
                        viewModel.loadPayments(offset);
                    }
                }
            }
        });

        return view;
    }


    /**
     * Restores the sort saved by applySortAndFilter.
     */
    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(requireActivity(), "sort_payment");
    }

    /**
     * Does nothing until the date-range observer has supplied a range; both dates are passed as
     * strings made by DateUtil.getDateString.
     */
    private void loadDateRange() {
        if (dateRange != null) {
            viewModel.fetchPaymentsByDate(DateUtil.getDateString(dateRange.getStart()), DateUtil.getDateString(dateRange.getEnd()));
        }
    }



    /**
     * Full-list mode only: allList refers to the delivered list object itself, and the client
     * filter and display run on it. Updates are ignored once paged mode is on, because pages fill
     * allList instead.
     */
    private Observer<List<PaymentClientEntity>> paymentObserver = new Observer<List<PaymentClientEntity>>() {
        @Override
        public void onChanged(@NonNull List<PaymentClientEntity> payments) {
            if (!isLargeList) {
                allList = payments;
                adapter.setAdditionalData(viewModel.getAdditionalData());
                filteredList = applyClientFilter(payments, filterMode);
                displayPayments(filteredList);
            }
        }
    };


    /**
     * Runs the database reads on a new thread; fetchAdvanceBalance posts its result back through
     * the handler.
     */
    private void linkAdvances(PaymentClientEntity payments) {
        new Thread(() -> fetchAdvanceBalance(payments)).start();
    }

    /**
     * Picks the editor from the transaction type. Type 8 opens tax entry by ledger key, and the
     * listed capital types and 22 open their screens directly by the other-table key. Types 14,
     * 15, 27, 28 and every unlisted type first need the payment, client and account rows, so those
     * lookups run on a new thread.
     */
    private void editPaymentEntry(PaymentClientEntity payments) {
        AccountingAppDatabase aInstance = AccountingAppDatabase.getInstance(getActivity());
        switch (payments.getTransactionType()) {
            case 8: {

                Intent i = new Intent(getContext(), TaxEntryActivity.class);
                i.putExtra("data", 8);
                i.putExtra("uniqueLedgerId", payments.getUniqueKeyFKLedger());
                startActivity(i);

                break;
            }
            // All of these types open the same capital account screen in edit mode, with the
            // transaction type passed along.
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 24:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36: {


                Intent i12 = new Intent(getActivity(), CapitalAccountTransactionActivity.class);
                i12.putExtra("isEditMode", true);
                i12.putExtra("uniqueKeyCapitalTransaction", payments.getOtherUniqueKeyFK());
                i12.putExtra("transaction_type", payments.getTransactionType());

                startActivity(i12);


                break;
            }
            case 14:
                new Thread(() -> editCapitalTransactionPayment(aInstance, payments)).start();
                break;
            case 15:
                new Thread(() -> editCapitalTransactionWithAccount(aInstance, payments)).start();
                break;
            case 22: {
                Intent i1 = new Intent(getActivity(), OtherIncomeActivity.class);
                i1.putExtra("isEditMode", true);
                i1.putExtra("uniqueKeyOtherIncomeTransaction", payments.getOtherUniqueKeyFK());
                startActivity(i1);

                break;
            }
            case 27:
                new Thread(() -> editCapitalCurrentAssetWithAccount(aInstance, payments)).start();
                break;
            case 28:
                new Thread(() -> editCapitalCurrentAssetPayment(aInstance, payments)).start();
                break;
            // Any type without its own case goes to postPaymentDetails.
            default:
                new Thread(() -> postPaymentDetails(aInstance, payments)).start();
                break;
        }
    }

    /**
     * Opens the receive screen in advance-adjust mode only when some advance remains; zero or a
     * negative amount shows a toast instead. Request code 333 lets onActivityResult reload pages
     * when the screen reports a non-zero count.
     */
    private void openAdvanceAdjustment(double availableAmount, ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        if (availableAmount > 0) {
            Intent i2 = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
            i2.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_ADJUST_ADVANCE);
            i2.putExtra("client_entity", clientEntity);
            i2.putExtra("account_entity", accountsEntity);
            i2.putExtra("created_date", paymentEntity.getDateOfPayment().getTime());
            i2.putExtra("advance_payment_available", availableAmount);
            i2.putExtra("payment_entity", paymentEntity);
            i2.putExtra("adjust_advance_click", true);
            startActivityForResult(i2, 333);
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_advance_payment_not_available));
        }
    }

    /**
     * Runs on a worker thread and computes the advance still free on this payment, then opens the
     * adjustment through the handler on the main thread.
     */
    private void fetchAdvanceBalance(PaymentClientEntity payments) {
        AccountingAppDatabase aInstance = AccountingAppDatabase.getInstance(getActivity());

        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);

        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);

        List<LinkWithPaymentEntity> linkWithPaymentEntityList = aInstance.linkWithPaymentDao().getLinksByPaymentKey(payments.getUniqueKeyPayment(), organisationId);
        double totalAmount, linkedAmount = 0, availableBalance;
        totalAmount = p.getAmount();
        for (int i = 0; i < linkWithPaymentEntityList.size(); i++) {
            linkedAmount += linkWithPaymentEntityList.get(i).getAmount();
        }

        // Payment amount minus every linked amount: a 500 payment with links of 200 and 100 leaves
        // 200 and opens the screen, while links totalling 500 leave 0 and show the toast.
        availableBalance = totalAmount - linkedAmount;

        handler.post(new Runnable() {
            @Override
            public void run() {
                openAdvanceAdjustment(availableBalance, cl, nameOfAccount, p);
            }
        });
    }

    /**
     * Opens the payment-given editor for type 14. invoicePaymentTracking equal to 1 selects
     * invoice-tracking mode; any other value, or no device setting, selects plain edit. The given
     * screen is sent ManualPaymentReceiveActivity's mode constants.
     */
    private void openGivenPaymentEditor(ClientEntity cl, AccountsEntity nameOfAccount, PaymentEntity p) {
        Intent i1 = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_INVOICE_TRACKING);

        } else {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_EDIT);
        }

        i1.putExtra("client_entity", cl);
        i1.putExtra("account_entity", nameOfAccount);
        i1.putExtra("payment_entity", p);

        startActivity(i1);
    }

    /**
     * Same mode choice and extras as openGivenPaymentEditor, but opens the receive editor; reached
     * from type 28.
     */
    private void openReceivePayment(ClientEntity cl, AccountsEntity nameOfAccount, PaymentEntity p) {
        Intent i1 = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_INVOICE_TRACKING);

        } else {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_EDIT);
        }

        i1.putExtra("client_entity", cl);
        i1.putExtra("account_entity", nameOfAccount);
        i1.putExtra("payment_entity", p);

        startActivity(i1);
    }

    /**
     * Same as openReceivePayment; reached from type 15.
     */
    private void openReceivePaymentForAccount(ClientEntity cl, AccountsEntity nameOfAccount, PaymentEntity p) {
        Intent i1 = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_INVOICE_TRACKING);

        } else {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_EDIT);
        }

        i1.putExtra("client_entity", cl);
        i1.putExtra("account_entity", nameOfAccount);
        i1.putExtra("payment_entity", p);

        startActivity(i1);
    }

    /**
     * Given-editor variant reached from type 27, with the same mode choice and extras.
     */
    private void openGivenPaymentForAccount(ClientEntity cl, AccountsEntity nameOfAccount, PaymentEntity p) {
        Intent i1 = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_INVOICE_TRACKING);

        } else {
            i1.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_EDIT);
        }

        i1.putExtra("client_entity", cl);
        i1.putExtra("account_entity", nameOfAccount);
        i1.putExtra("payment_entity", p);

        startActivity(i1);
    }

    /**
     * Used for every transaction type without its own case. It skips the screen when the fragment
     * is no longer attached, since the lookup ran on another thread and may finish after the
     * fragment has left its activity.
     */
    private void openReceivePaymentIfActive(ClientEntity cl, AccountsEntity nameOfAccount, PaymentEntity p) {
        if (getActivity() != null) {
            Intent i = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1)
                i.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_INVOICE_TRACKING);
            else
                i.putExtra("payment_mode", ManualPaymentReceiveActivity.PAYMENT_MODE_EDIT);
            i.putExtra("client_entity", cl);
            i.putExtra("account_entity", nameOfAccount);
            i.putExtra("payment_entity", p);
            startActivity(i);
        }
    }

    /**
     * Type 27. When no client matches the row's client key, the capital current asset screen opens
     * in edit mode from this worker thread; otherwise the given editor opens on the main thread
     * through the handler.
     */
    private void editCapitalCurrentAssetWithAccount(AccountingAppDatabase aInstance, PaymentClientEntity payments) {
        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);

        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);
        if (!Utils.isObjNotNull(cl)) {
            Intent i = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            i.putExtra("isEditMode", true);
            i.putExtra("transaction_type", payments.getTransactionType());
            i.putExtra("uniqueKeyCapitalTransaction", payments.getOtherUniqueKeyFK());
            startActivity(i);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openGivenPaymentForAccount(cl, nameOfAccount, p);
                }
            });
        }
    }

    /**
     * Loads payment, client and account by the row's keys, then hands them to the main thread;
     * lookups that find nothing are passed along as they are.
     */
    private void postPaymentDetails(AccountingAppDatabase aInstance, PaymentClientEntity payments) {

        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);
        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                openReceivePaymentIfActive(cl, nameOfAccount, p);
            }
        });
    }

    /**
     * Type 28: same client check as type 27, but a found client opens the receive editor.
     */
    private void editCapitalCurrentAssetPayment(AccountingAppDatabase aInstance, PaymentClientEntity payments) {
        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);

        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);

        if (!Utils.isObjNotNull(cl)) {
            Intent i = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            i.putExtra("isEditMode", true);
            i.putExtra("transaction_type", payments.getTransactionType());
            i.putExtra("uniqueKeyCapitalTransaction", payments.getOtherUniqueKeyFK());
            startActivity(i);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openReceivePayment(cl, nameOfAccount, p);
                }
            });
        }
    }

    /**
     * Type 15: with no client it opens the capital transaction payment screen in edit mode; with a
     * client, the receive editor.
     */
    private void editCapitalTransactionWithAccount(AccountingAppDatabase aInstance, PaymentClientEntity payments) {
        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);

        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);

        if (!Utils.isObjNotNull(cl)) {
            Intent i = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            i.putExtra("isEditMode", true);
            i.putExtra("transaction_type", payments.getTransactionType());
            i.putExtra("uniqueKeyCapitalTransaction", payments.getOtherUniqueKeyFK());

            startActivity(i);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openReceivePaymentForAccount(cl, nameOfAccount, p);
                }
            });
        }
    }

    /**
     * Type 14: same screen as type 15 when there is no client; with a client, the given editor.
     */
    private void editCapitalTransactionPayment(AccountingAppDatabase aInstance, PaymentClientEntity payments) {
        PaymentEntity p = aInstance.paymentDao().getPaymentByUniqueKey(payments.getUniqueKeyPayment(), organisationId);

        ClientEntity cl = aInstance.clientDao().getClientByUniqueKey(payments.getUniqueKeyClient(), organisationId);
        AccountsEntity nameOfAccount = aInstance.accountsDao().getAccountByUniqueKey(payments.getUniqueKeyFKAccount(), organisationId);

        if (!Utils.isObjNotNull(cl)) {
            Intent i = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            i.putExtra("isEditMode", true);
            i.putExtra("transaction_type", payments.getTransactionType());
            i.putExtra("uniqueKeyCapitalTransaction", payments.getOtherUniqueKeyFK());

            startActivity(i);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openGivenPaymentEditor(cl, nameOfAccount, p);
                }
            });
        }
    }

    /**
     * Runs after the user confirms. A single delete goes through the view model, and in paged mode
     * the row is also removed from the adapter and allList by payment key, because paymentObserver
     * ignores updates in that mode.
     */
    private void onDeleteConfirmed(boolean isSingle, PaymentClientEntity currEntity, HashSet<String> keys, DialogInterface dialog, int which) {
        dialog.dismiss();

        if (isSingle) {
            viewModel.deletePayment(currEntity, 1);
            if (isLargeList) {
                adapter.removeItem(currEntity.getUniqueKeyPayment());
                int size = allList.size();
                for (int i = 0; i < size; i++) {
                    if (currEntity.getUniqueKeyPayment().equals(allList.get(i).getUniqueKeyPayment())) {
                        allList.remove(i);
                        break;
                    }
                }
            }
        } else {
            // Bulk delete acts on the selection stored earlier with setSelectedItems. keys is the
            // copy taken before the dialog opened and removes the same rows from the adapter and,
            // in paged mode, from allList.
            viewModel.deleteSelectedPayments(1);
            adapter.removeItems(keys);
            if (isLargeList) {
                int size = allList.size();
                for (String key : keys) {
                    for (int j = 0; j < size; j++) {
                        if (key.equals(allList.get(j).getUniqueKeyPayment())) {
                            allList.remove(j);
                            break;
                        }
                    }
                }
            }
            // Ends multi-select once the selected rows are deleted.
            if (actionMode != null) {
                actionMode.finish();
            }
            // If no loaded row is left, the loading view is shown and, in paged mode, loading
            // restarts from offset 0 to pull in rows beyond the deleted ones.
            if (allList.size() == 0) {
                loadingView.show();
                if (isLargeList) {
                    offset = 0;
                    viewModel.loadPayments(offset);
                }
            }
        }

    }

    /**
     * Nothing is done when the view model reports completion.
     */
    @Override
    public void onComplete() {

    }

    /**
     * Negative-button handler: it only closes the dialog and leaves the rows and selection
     * unchanged.
     */
    private static void dismissDialog(DialogInterface dialog, int w) {
        dialog.dismiss();
    }

    /**
     * Keeps rows whose client key equals clientKey, in their original order. Because equals is
     * called on clientKey, a row with a null client key never matches.
     */
    private Collection<PaymentClientEntity> filterByClientKey(List<PaymentClientEntity> paymentClientEntities) {
        List<PaymentClientEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < paymentClientEntities.size(); i++) {
            if (clientKey.equals(paymentClientEntities.get(i).getUniqueKeyClient())) {
                filteredList.add(paymentClientEntities.get(i));
            }
        }
        return filteredList;
    }

    /**
     * Saves the sort and gives it to the adapter, then re-runs any active text filter. Paged mode
     * uses the inline field, and full-list mode uses the toolbar SearchView only while it is
     * expanded; with no text, only notifyDataSetChanged runs. It ends by hiding the loading view
     * that the reload paths showed.
     */
    private void applySortAndFilter() {

        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_payment", sortOrder);
        adapter.setSortType(sortOrder);

        if (adapter != null && allList != null) {
            if (isLargeList) {
                if (Utils.isObjNotNull(etSearch.getText().toString().toLowerCase().trim())) {
                    adapter.getFilter().filter(etSearch.getText().toString().toLowerCase().trim());
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {

                if (searchView == null || searchView.isIconified()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
                }
            }
        }
        if (loadingView != null)
            loadingView.hide();
    }

    private void showDeleteConfirmation(PaymentClientEntity payments, boolean isSingle, HashSet<String> keys) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete));
        alertDialog.setMessage(getString(R.string.do_you_want_to_delete));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, w) -> onDeleteConfirmed(isSingle, payments, keys, dialog, w));
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, w) -> dismissDialog(dialog, w));
        alertDialog.show();
    }


    private void showFilterTitle(String filterName, boolean show) {
        if (show) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }
        filterByTitleTv.setText(filterName);
    }

    /**
     * Replaces the adapter contents. Rows are sorted and recorded as the view model's current
     * list, then their organisation and account name fields are rewritten in place before setList,
     * and the empty view is shown when no row is left.
     */
    private void displayPayments(List<PaymentClientEntity> filteredList) {

        viewModel.sortList(filteredList, sortOrder);
        viewModel.setCurrentList(filteredList);

        int size = filteredList.size();
        for (int i = 0; i < size; i++) {
            // A name containing "+ Interest" is rebuilt from what j6.d_2.d returns for the name
            // and "+", followed by "+ " and the translated interests string; every other name goes
            // through Utils.getAccountName.
            if (Utils.isObjNotNull(filteredList.get(i).getOrgName()) && filteredList.get(i).getOrgName().contains("+ Interest")) {
                String name = j6.d_2.d(filteredList.get(i).getOrgName(), "+");
                filteredList.get(i).setOrgName(name + "+ " + getString(R.string.interests));
            } else {
                filteredList.get(i).setOrgName(Utils.getAccountName(getActivity(), filteredList.get(i).getOrgName()));
            }
            filteredList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), filteredList.get(i).getNameOfAccount()));
        }
        adapter.setList(filteredList);

        if (filteredList.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            paymentListRv.setVisibility(View.VISIBLE);
        } else {
            paymentListRv.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }

        // Re-applies any active search and sort once the new rows are in the adapter.
        applySortAndFilter();

    }

    /**
     * Adds one page in paged mode with the same renaming as displayPayments. Only this page is
     * sorted and recorded as the view model's current list; then the inline search filter, if any,
     * is re-run over the adapter.
     */
    private void appendPayments(List<PaymentClientEntity> filteredList) {
        viewModel.sortList(filteredList, sortOrder);
        viewModel.setCurrentList(filteredList);

        int size = filteredList.size();
        for (int i = 0; i < size; i++) {
            if (Utils.isObjNotNull(filteredList.get(i).getOrgName()) && filteredList.get(i).getOrgName().contains("+ Interest")) {
                String name = j6.d_2.d(filteredList.get(i).getOrgName(), "+");
                filteredList.get(i).setOrgName(name + "+ " + getString(R.string.interests));
            } else {
                filteredList.get(i).setOrgName(Utils.getAccountName(getActivity(), filteredList.get(i).getOrgName()));
            }
            filteredList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), filteredList.get(i).getNameOfAccount()));
        }
        adapter.addItems(filteredList);
        if (adapter != null) {
            if (adapter != null && isLargeList) {
                if (Utils.isObjNotNull(etSearch.getText().toString().toLowerCase().trim())) {
                    adapter.getFilter().filter(etSearch.getText().toString().toLowerCase().trim());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Creates the vertical layout manager, the adapter with this fragment as item listener, and
     * the loading view. onCreateView calls it only when a device setting was found.
     */
    private void setupRecyclerView() {
        // Set the LayoutManager that this RecyclerView will use.
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        paymentListRv.setLayoutManager(layoutManager);
        adapter = new PayReceiveListAdapter(getActivity(), this);
        adapter.setDeviceSetting(deviceSetting);
        paymentListRv.setAdapter(adapter);

        noItemLL.setVisibility(View.GONE);
        paymentListRv.setVisibility(View.VISIBLE);

        loadingView = c_2.a(paymentListRv)
                .j(adapter)
                .q(true)
                .k(20)
                .l(R.color.shimmer_color_light)
                .n(600)
                .m(20)
                .p(R.layout.shimmer_invoice)
                .r();
        // Observed with the activity as lifecycle owner, so it stays registered for the activity's
        // lifetime. Values failing Utils.isStringNotNull are ignored, so the last valid key is
        // kept.
        adapter.getReceiptPaymentKey().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (Utils.isStringNotNull(s)) {
                    receiptPaymentKey = s;
                }
            }
        });
    }

    /**
     * Full-list mode fetches the current date range again each time the fragment resumes, for
     * example after returning from an editor. Paged mode reloads only through its explicit reload
     * paths.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLargeList)
            loadDateRange();
    }

    /**
     * Paged mode hides the toolbar search and shows the inline row with its button, and full-list
     * mode does the opposite. Toolbar queries filter the adapter on each change but are skipped
     * while filteredList is empty. The sort and filter items are kept for updateSortMenuChecks.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_payment_receive_list, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.type));


        if (isLargeList) {
            myActionMenuItem.setVisible(false);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            myActionMenuItem.setVisible(true);
            llSearch.setVisibility(View.GONE);
        }


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter filter
                if (Utils.isObjNotNull(filteredList) && !filteredList.isEmpty()) {
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }

            // Submit only drops focus; filtering already happened on each text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return false;
            }
        });

        sortAmountItem = menu.findItem(R.id.amount);
        sortCustomerItem = menu.findItem(R.id.customerName);
        sortDateItem = menu.findItem(R.id.date);
        allFilterItem = menu.findItem(R.id.allFilter);
        clientFilterItem = menu.findItem(R.id.clientFilter);
    }

    /**
     * Sorting in paged mode reloads from offset 0 so the view model can read the new order through
     * getSortType. Full-list mode sorts filteredList through the view model and re-applies
     * filters. Each sort case breaks early in paged mode, so the in-memory sort is skipped there.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Uses sortOrder and filterMode as they stand on entry, before the cases below change
        // them.
        updateSortMenuChecks();
        switch (item.getItemId()) {
            case R.id.date:
                sortOrder = 0;
                if (isLargeList) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                    break;
                }
                viewModel.sortList(filteredList, sortOrder);
                applySortAndFilter();
                break;
            case R.id.customerName:
                sortOrder = 1;
                if (isLargeList) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                    break;
                }
                viewModel.sortList(filteredList, sortOrder);
                applySortAndFilter();
                break;
            case R.id.amount:
                sortOrder = 2;
                if (isLargeList) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                    break;
                }
                viewModel.sortList(filteredList, sortOrder);
                applySortAndFilter();
                break;
            // Showing all clears the title. Paged mode reloads; full-list mode rebuilds
            // filteredList from allList, which with filterMode 0 is the same list object.
            case R.id.allFilter:
                filterMode = 0;
                showFilterTitle("", false);
                if (isLargeList) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                } else
                    displayPayments(filteredList = applyClientFilter(allList, filterMode));
                break;
            // The picker's choice arrives in onActivityResult with request code 1003.
            case R.id.clientFilter:
                Intent i = new Intent(getActivity(), ClientPickerActivity.class);
                i.putExtra("type", 1);
                startActivityForResult(i, 1003);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unfiltered rows: in full-list mode the list last delivered to paymentObserver, in paged mode
     * every page loaded since offset was last reset to 0.
     */
    private List<PaymentClientEntity> allList = new ArrayList<>();

    /**
     * Mode 1 returns a new list of matching rows; any other mode returns the argument itself. The
     * rows are the same objects either way, so the renaming in displayPayments also changes them
     * in allList.
     */
    private List<PaymentClientEntity> applyClientFilter(List<PaymentClientEntity> paymentClientEntities, int filterMode) {
        if (filterMode == 1) {
            return new ArrayList<>(filterByClientKey(paymentClientEntities));
        }
        return paymentClientEntities;
    }

    /**
     * Checks the menu item for sortOrder (1 customer, 2 amount, any other value date) and the item
     * for the filter mode. It needs onCreateOptionsMenu to have stored the items.
     */
    private void updateSortMenuChecks() {
        switch (sortOrder) {
            case 1:
                sortCustomerItem.setChecked(true);
                break;
            case 2:
                sortAmountItem.setChecked(true);
                break;
            default:
                sortDateItem.setChecked(true);
                break;
        }

        if (filterMode == 1) {
            clientFilterItem.setChecked(true);
        } else {
            allFilterItem.setChecked(true);
        }
    }


    /**
     * Handles three request codes: 1003 from the client picker, 444 from the receipt screen and
     * 333 from advance adjustment; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1003) {
            // A result without a client key leaves the filter as it was. Otherwise the view model
            // gets the client name and filter type, the title shows the client, and rows are
            // reloaded in paged mode or refiltered from allList in full-list mode.
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                filterMode = 1;
                String clientUniqueKey = data.getStringExtra("clientUniqueKey");
                String clientName = data.getStringExtra("clientName");
                viewModel.setClientName(clientName);
                viewModel.setFilterType(filterMode);
                showFilterTitle(getString(R.string.payment_receive) + ": " + clientName, true);
                clientKey = clientUniqueKey;
                if (isLargeList) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                } else
                    displayPayments(filteredList = applyClientFilter(allList, filterMode));
            }
        } else if (requestCode == 444) {
            // Only paged mode patches rows here. Button codes 1 and 2 mark the receipt for
            // receiptPaymentKey as available, 3 marks it unavailable, and any other code changes
            // nothing. The first allList row with that payment key is updated to match the
            // adapter.
            if (isLargeList) {
                if (data == null)
                    return;
                int code = data.getIntExtra("buttonCode", 0);
                if (code == 1 || code == 2) {
                    adapter.setReceiptAvailable(receiptPaymentKey, true);
                    int size = allList.size();
                    for (int i = 0; i < size; i++) {
                        if (allList.get(i).getUniqueKeyPayment().equals(receiptPaymentKey)) {
                            allList.get(i).setReceiptAvailable(true);
                            break;
                        }
                    }

                } else if (code == 3) {
                    adapter.setReceiptAvailable(receiptPaymentKey, false);
                    int size = allList.size();
                    for (int i = 0; i < size; i++) {
                        if (allList.get(i).getUniqueKeyPayment().equals(receiptPaymentKey)) {
                            allList.get(i).setReceiptAvailable(false);
                            break;
                        }
                    }
                }
            }

        } else if (requestCode == 333) {
            if (isLargeList) {
                // Reloads from offset 0 only when the screen returns a count other than 0; 0 or a
                // missing extra leaves the list as it is.
                if (data != null && Utils.isObjNotNull(data.getIntExtra("count", 0)) && data.getIntExtra("count", 0) != 0) {
                    offset = 0;
                    allList.clear();
                    viewModel.loadPayments(offset);
                    loadingView.show();
                }
            }
        }
    }

    /**
     * Dispatches row buttons by view id; a null object is ignored.
     */
    @Override
    public void onItemClick(int buttonType, int position, Object object) {
        if (Utils.isObjNotNull(object)) {
            PaymentClientEntity payments = (PaymentClientEntity) object;
            switch (buttonType) {
                case R.id.edit:
                    editPaymentEntry(payments);
                    break;
                case R.id.linkAdvances:
                    linkAdvances(payments);
                    break;
                case R.id.delete:
                    showDeleteConfirmation(payments, true, new HashSet<String>());
                    break;
                // Opens the voucher by ledger key, with the payment number and the device setting
                // as extras.
                case R.id.showVoucher: {
                    Intent i = new Intent(getContext(), VoucherDetailViewActivity.class);
                    i.putExtra("uniqueKeyLedger", payments.getUniqueKeyFKLedger());
                    i.putExtra("transactionNo", payments.getPaymentNo());
                    i.putExtra("deviceSettingEntity", deviceSetting);
                    startActivity(i);
                    break;
                }
                // A row with a receipt loads it on a new thread, first by payment key and then by
                // using the payment key as the receipt's own key; if both return nothing, no
                // screen opens. A row without a receipt opens the receipt screen with the row and
                // the "paymentReceive" source. Both use request code 444 so onActivityResult can
                // update the receipt flag.
                case R.id.receipt:
                    if (Utils.isObjNotNull(payments)) {

                        if (payments.isReceiptAvailable()) {
                            // A copy carries the receipt's fields, so the list's row keeps its own.
                            final PaymentClientEntity receiptRow = SerializationUtils.clone(payments);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ReceiptEntity receiptEntity = database.receiptDao().getReceiptByPaymentKey(payments.getUniqueKeyPayment(), organisationId);
                                    if (receiptEntity == null)
                                        receiptEntity = database.receiptDao().getReceiptByUniqueKey(payments.getUniqueKeyPayment(), organisationId);
                                    if (Utils.isObjNotNull(receiptEntity)) {
                                        // A local copy of the organisation id is read from
                                        // preferences again and hides the field for the rest of
                                        // this block.
                                        long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
                                        // Overwrites the copy of the tapped row with the
                                        // receipt's fields, including setting uniqueKeyPayment to
                                        // the receipt key. The receipt's payment key goes in the
                                        // separate uniqueKeyPayment extra.
                                        receiptRow.setOrgId(organisationId);
                                        receiptRow.setOrgName(receiptEntity.getClientName());
                                        receiptRow.setDateOfPayment(receiptEntity.getCreateDate());
                                        receiptRow.setAmount(receiptRow.getAmount());
                                        receiptRow.setPaymentNo(receiptEntity.getReceiptNo());
                                        receiptRow.setReceiptNote(receiptEntity.getDescription());
                                        receiptRow.setUniqueKeyPayment(receiptEntity.getUniqueKeyReceipt());
                                        receiptRow.setUniqueKeyClient(receiptEntity.getUniqueKeyFKClient());
                                        receiptRow.setUniqueKeyFKAccount(receiptEntity.getUniqueKeyFKAccount());
                                        Intent i = new Intent(getActivity(), ReceiptActivity.class);
                                        i.putExtra("paymentClientEntity", receiptRow);
                                        i.putExtra("uniqueKeyPayment", receiptEntity.getUniqueKeyFKPayment());
                                        i.putExtra("editFlag", true);
                                        startActivityForResult(i, 444);
                                    }
                                }
                            }).start();
                        } else {
                            Intent i = new Intent(getActivity(), ReceiptActivity.class);
                            i.putExtra("paymentClientEntity", payments);
                            i.putExtra("from", "paymentReceive");
                            startActivityForResult(i, 444);
                        }
                    }
                    break;
                // For this code the view model's current list is refreshed from the rows the
                // adapter currently holds.
                case 121212:
                    if (adapter != null) {
                        viewModel.setCurrentList(adapter.getCurrentList());
                    }
                    break;
            }
        }
    }

    /**
     * Hides the PDF action, shows the count as "N selected", and sets the select-all item's title
     * to deselect when the adapter reports every row selected. Called after each selection change.
     */
    private void updateActionModeTitle(ActionMode actionMode) {
        if (actionMode != null) {
            MenuItem pdf = actionMode.getMenu().findItem(R.id.action_pdf);
            pdf.setVisible(false);

            actionMode.setTitle(adapter
                    .getSelectedCount() + " selected");
            if (adapter.isAllSelected())
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            else
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
        }
    }

    /**
     * A long press on a row toggles its selection and starts multi-select the first time. It also
     * hides the activity's fabLL and fragmentContainer until onActionModeDestroyed shows them
     * again.
     */
    @Override
    public void onItemLongClick(int buttonType, int position, Object object) {

        if (object != null) {
            switch (buttonType) {
                case R.id.itemListLayout:
                    PaymentClientEntity payments = (PaymentClientEntity) object;
                    adapter.toggleSelection(payments);
                    if (actionMode == null) {
                        if (getActivity() != null) {
                            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionModeCallback(this));
                            getActivity().findViewById(R.id.fabLL).setVisibility(View.GONE);
                            getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.GONE);
                        }

                    }
                    updateActionModeTitle(actionMode);

                    break;
                // Only the title and select-all label are refreshed for this button.
                case R.id.selectAllInMonthIV:

                    updateActionModeTitle(actionMode);
                    break;

            }
        }
        // Checked even when object is null; it refreshes the view model's current list from the
        // adapter, as the other adapter code does in onItemClick.
        if (buttonType == 141414) {
            if (adapter != null) {
                viewModel.setCurrentList(adapter.getCurrentList());
            }
        }
    }

    /**
     * Delete refuses more than 200 selected rows: 201 selected shows the limit toast and deletes
     * nothing. Otherwise the selection is stored in the view model, and a bulk confirmation opens
     * with a copy of the keys; an empty or null selection shows a hint toast instead.
     */
    @Override
    public void onActionItemClicked(int actionId) {
        if (actionId == R.id.action_delete) {
            HashMap<String, Integer> selectedMap = adapter.getSelectedItems();
            HashSet<String> keys = new HashSet<>(selectedMap.keySet());

            if (adapter.getSelectedItems().size() > 200) {
                Utils.showToastMsg(getActivity(), getString(R.string.maximum_item_delete_alert, 200));
                return;
            }
            if (Utils.isObjNotNull(selectedMap)) {
                if (!selectedMap.isEmpty()) {
                    viewModel.setSelectedItems(selectedMap);
                    showDeleteConfirmation(null, false, keys);
                } else {
                    Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
                }
            } else {
                Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
            }
        } else if (actionId == R.id.action_select_all) {
            MenuItem item = actionMode.getMenu().findItem(R.id.action_select_all);
            // Toggles by the item's current title: the select-all title selects every row, any
            // other title deselects every row, and the count title is updated either way.
            if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {

                item.setTitle(R.string.deselect_all);
                adapter.selectAll();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            } else {
                item.setTitle(R.string.select_all);
                adapter.deselectAll();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            }
        }
    }

    /**
     * Clears the static action mode and the adapter selection, then shows the activity views
     * hidden when multi-select began.
     */
    @Override
    public void onActionModeDestroyed() {
        if (actionMode != null)
            actionMode = null;

        adapter.clearSelection();

        if (getActivity() != null) {
            getActivity().findViewById(R.id.fabLL).setVisibility(View.VISIBLE);
        }
        getActivity().findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
    }

    /**
     * Together with the getters below, these methods let the view model read the fragment's
     * current search text, filter type, sort type and client key.
     */
    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public int getFilterType() {
        return filterMode;
    }

    @Override
    public int getSortType() {
        return sortOrder;
    }

    /**
     * Always 0 for this list.
     */
    @Override
    public int getListMode() {
        return 0;
    }

    @Override
    public String getClientKey() {
        return clientKey;
    }

    /**
     * messageType is a string resource id, resolved through the attached activity.
     */
    @Override
    public void showMessage(int messageType) {
        Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(messageType));
    }

    /**
     * Status changes reported by the view model are not acted on here.
     */
    @Override
    public void onStatusChanged(int status) {

    }


}
