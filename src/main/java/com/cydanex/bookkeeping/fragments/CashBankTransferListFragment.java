/*
 * Shows one cash or bank account either as a list of fund transfers or as that account's book,
 * chosen by the "isTransfer" argument, in a single RecyclerView with a shimmer placeholder while
 * data loads. A date range held by a view model shared with the activity drives every reload.
 * Transfers are loaded by the view model and arrive through transferObserver. The book is built
 * here on a background thread by grouping ledger entries per ledger, then posted back through a
 * Handler to displayTransfers. Both paths end in refreshAdapterVisibility, which saves the sort
 * order, hides the shimmer and reapplies the search query; transfer rows also support edit,
 * delete, voucher view and multi-select deletion through a static ActionMode.
 */
package com.cydanex.bookkeeping.fragments;

import actionmode.ActionModeCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.CashBankTransferActivity;
import com.cydanex.bookkeeping.activities.VoucherDetailViewActivity;
import com.cydanex.bookkeeping.adapters.CashBankBookAdapter;
import com.cydanex.bookkeeping.adapters.FundTransferListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import listeners.ItemActionListener;
import listeners.ResultListener;

import shimmer.ShimmerBuilder;
import shimmer.ShimmerLayout;

import viewmodels.CashBankTransferViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the action-mode listener, the view model's ResultListener, and the ItemActionListener
 * that FundTransferListAdapter calls back on row taps and row menu clicks.
 */
public class CashBankTransferListFragment extends Fragment implements ActionModeCallback.Listener, ResultListener, ItemActionListener {

    /**
     * Bound by ButterKnife in onCreateView; it shows the rows of whichever adapter the mode
     * selected.
     */
    @BindView(R.id.cashBankTransferListRv)
    RecyclerView cashBankTransferListRv;
    /**
     * Obtained with requireActivity() as owner, so it is shared with other fragments of the same
     * activity, along with its date range, delete keys and listener.
     */
    private CashBankTransferViewModel viewModel;
    private Context context;
    /**
     * Created in onCreateView on the main thread, so runnables that background threads post
     * through it run on the UI thread.
     */
    private Handler handler;
    /**
     * True only when the "isTransfer" argument is set; it decides which list, adapter and loader
     * the shared methods use.
     */
    private boolean isTransfer;
    private MenuItem amountMenuItem;
    private MenuItem dateMenuItem;
    /**
     * The account name from the arguments; ledger entries are matched against it
     * case-insensitively to decide between paid and received.
     */
    private String title = "";
    private String cashBankAccountId;
    private SearchView searchView;
    /**
     * Replaced by each emission of transferObserver and then sorted in place; the search and sort
     * code only touch it in transfer mode.
     */
    private List<TransferPaymentAccountEntity> transferList = new ArrayList<>();
    /**
     * Replaced by each book build in displayTransfers; used only when isTransfer is false.
     */
    private List<TransferPaymentAccountEntity> bookList = new ArrayList<>();
    private DeviceSettingEntity deviceSettingEntity;
    private FundTransferListAdapter fundTransferListAdapter;
    private CashBankBookAdapter cashBankBookAdapter;
    /**
     * Holds 0 (date) or 2 (amount). It is loaded from the "sort_fund_transfer" preference and
     * written back on every refreshAdapterVisibility call.
     */
    private int sortOrder = 0;
    /**
     * Static, so it is shared by all instances of this fragment. It is null whenever no action
     * mode is running, set in onItemSelected and cleared in onActionModeDestroyed.
     */
    public static ActionMode actionMode;
    /**
     * Reused across buildReportBundle calls and reset to null when neither adapter has rows.
     */
    private Bundle reportBundle;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    private ShimmerLayout shimmerLayout;
    /**
     * Stays null until the view model first emits a range; the reload paths check it before
     * formatting dates.
     */
    private DateRange dateRange;
    /**
     * Read from preferences with 0L as the fallback and passed to every database query to scope it
     * to one organisation.
     */
    private long organisationId;
    /**
     * Taken from the arguments and copied into the report bundle.
     */
    private int position;

    public CashBankTransferListFragment() {
        // Required empty public constructor
    }


    /**
     * Wires the view, the shared view model and the mode-specific observers, then starts watching
     * the date range that triggers loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_bank_transfer_list, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Must be read before any loader runs, because both the book query and the edit lookup
        // filter by it.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        viewModel = new ViewModelProvider(requireActivity()).get(CashBankTransferViewModel.class);
        context = getActivity();
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntity();
        // The adapters read device settings back from the view model in setupBookList and
        // setupTransferList, so this must come before those calls.
        viewModel.setDeviceSettingEntity(deviceSettingEntity);
        handler = new Handler();
        // Lets the view model report through showMessage, onTaskComplete and onTaskProgress.
        viewModel.setListener(this);
        // Loaded before any observer is registered so the first sort already uses the saved order.
        loadSortPreference();
        Bundle bundle = getArguments();
        // If device settings or arguments are missing, no adapter is created, and the date-range
        // observer below then never refreshes because both adapters stay null.
        if (deviceSettingEntity != null && bundle != null) {
            title = bundle.getString("title");
            cashBankAccountId = bundle.getString("cashBankAccountId");
            position = bundle.getInt("position", 0);
            if (bundle.getBoolean("isTransfer")) {
                isTransfer = true;
                setupTransferList();
                viewModel.setAccountName(title);
                // Observers use the view lifecycle owner, so they stop when the view is destroyed
                // even though the view model outlives it.
                viewModel.getTransferList().observe(getViewLifecycleOwner(), transferObserver);
                // The emitted Long is ignored; any emission only reloads transfers once a date
                // range exists.
                viewModel.getTransferUpdate().observe(getViewLifecycleOwner(), this::onStartDateChanged);
            } else {
                setupBookList();
                // This LiveData only triggers a rebuild. Its list is discarded, and the book is
                // recomputed from ledger entries in loadTransferPayments.
                viewModel.getCashBankBook(cashBankAccountId).observe(getViewLifecycleOwner(), this::reloadBookList);
            }
        }

        // Every new range is stored first and then reloads whichever adapter exists, so the first
        // emission both enables and starts loading.
        viewModel.getDateRange().observe(getViewLifecycleOwner(), new Observer<DateRange>() {
            @Override
            public void onChanged(DateRange dateRange) {
                CashBankTransferListFragment.this.dateRange = dateRange;
                if (fundTransferListAdapter != null || cashBankBookAdapter != null) {
                    refreshList();
                }
            }
        });

        return view;
    }

    /**
     * The book adapter gets no item listener, so book rows never reach onItemSelected or
     * onItemMenuClick.
     */
    private void setupBookList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        cashBankTransferListRv.setLayoutManager(layoutManager);
        cashBankBookAdapter = new CashBankBookAdapter(getActivity());
        cashBankBookAdapter.setDeviceSetting(viewModel.getDeviceSettingEntity());
        cashBankTransferListRv.setAdapter(cashBankBookAdapter);
    }

    /**
     * Passing this as listener routes row taps to onItemSelected and row menu clicks to
     * onItemMenuClick.
     */
    private void setupTransferList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        cashBankTransferListRv.setLayoutManager(layoutManager);
        fundTransferListAdapter = new FundTransferListAdapter(getActivity(), this);
        fundTransferListAdapter.setDeviceSetting(viewModel.getDeviceSettingEntity());
        cashBankTransferListRv.setAdapter(fundTransferListAdapter);
    }


    /**
     * 0 | (1 << 1) equals 2, so the amount item is checked when sortOrder is 2 and the date item
     * for any other value, including 0. Both menu items must already have been found in
     * onCreateOptionsMenu.
     */
    private void updateSortMenuChecks() {
        if (sortOrder == (0 | (1 << 1))) {
            amountMenuItem.setChecked(true);
        } else {
            dateMenuItem.setChecked(true);
        }
    }

    /**
     * Takes a book list as-is without sorting it, unlike displayTransfers. A null list is ignored
     * and the current rows stay.
     */
    private Observer<List<TransferPaymentAccountEntity>> bookObserver = new Observer<List<TransferPaymentAccountEntity>>() {
        @Override
        public void onChanged(List<TransferPaymentAccountEntity> transferPaymentAccountEntities) {
            if (transferPaymentAccountEntities != null) {
                bookList = transferPaymentAccountEntities;
                cashBankBookAdapter.setTransfers(bookList, title, cashBankAccountId);
                if (bookList.size() > 0) {
                    noItemLL.setVisibility(View.GONE);
                    cashBankTransferListRv.setVisibility(View.VISIBLE);
                } else {
                    noItemLL.setVisibility(View.VISIBLE);
                    cashBankTransferListRv.setVisibility(View.GONE);
                }
                refreshAdapterVisibility();
            }
        }
    };

    /**
     * Only meaningful in transfer mode, since it reads fundTransferListAdapter. It builds the text
     * "<count> selected" (for example "3 selected" after three taps) and flips the select-all
     * label to match isAllSelected; a null mode is skipped.
     */
    private void updateActionModeTitle(ActionMode mode) {
        if (null != mode) {
            mode.getMenu().findItem(R.id.action_pdf).setVisible(false);
            mode.p(fundTransferListAdapter.getSelectedCount() + " selected");
            if (fundTransferListAdapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }

    }

    /**
     * Receives the list built on the background thread and sorts it in place with the current
     * order before the adapter sees it. An empty list swaps the RecyclerView for the "no items"
     * layout.
     */
    private void displayTransfers(List<TransferPaymentAccountEntity> list) {
        if (list != null) {
            bookList = list;
            viewModel.sortList(bookList, sortOrder);
            cashBankBookAdapter.setTransfers(bookList, title, cashBankAccountId);
            if (bookList.size() > 0) {
                noItemLL.setVisibility(View.GONE);
                cashBankTransferListRv.setVisibility(View.VISIBLE);
            } else {
                noItemLL.setVisibility(View.VISIBLE);
                cashBankTransferListRv.setVisibility(View.GONE);
            }
            refreshAdapterVisibility();
        }
    }

    /**
     * Assumes dateRange is set. The shimmer shows 20 placeholder rows over the book adapter until
     * refreshAdapterVisibility hides it after the background build finishes.
     */
    private void showBookList() {
        noItemLL.setVisibility(View.GONE);
        cashBankTransferListRv.setVisibility(View.VISIBLE);
        shimmerLayout = ShimmerBuilder.bind(cashBankTransferListRv).adapter(cashBankBookAdapter).shimmer(true).count(20).duration(600).color(R.color.shimmer_color_light).angle(20).load(R.layout.shimmer_invoice).build();
        String start = DateUtil.getDateString(dateRange.getStart());
        String end = DateUtil.getDateString(dateRange.getEnd());
        loadTransferPayments(cashBankAccountId, start, end);
        shimmerLayout.show();
    }

    /**
     * Builds one row per ledger from that ledger's entries for the account. It runs the queries on
     * a new thread and posts the result through handler, so the list is only touched on the main
     * thread.
     */
    private void loadTransferPayments(final String cashBankId, final String from, final String to) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TransferPaymentAccountEntity> models = new ArrayList<>();
                try {
                    final AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(getActivity());
                    // The query is bounded by the given dates, by the book-keeping start date from
                    // device settings, and by organisation.
                    List<LedgerEntryLedgerEntityAccountModel> ledgerEntries = appDatabase.ledgerEntryDao().getLedgerEntriesByAccount(cashBankId, from, to, deviceSettingEntity.getBookKeepingStartInDate(), organisationId);
                    // Group the ledger entries by the key of the ledger they belong to
                    LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> groupedMap = new LinkedHashMap<>();
                    // The LinkedHashMap keeps ledgers in the order their first entry came from the
                    // query, so rows keep that order until displayTransfers sorts them.
                    for (LedgerEntryLedgerEntityAccountModel accountModel : ledgerEntries) {
                        String uniqueLedgerKey = String.valueOf(accountModel.getUniqueKeyFKLedger());
                        // Entries whose key fails Utils.isStringNotNull are dropped and produce no
                        // row.
                        if (Utils.isStringNotNull(uniqueLedgerKey)) {
                            if (groupedMap.containsKey(uniqueLedgerKey)) {
                                List<LedgerEntryLedgerEntityAccountModel> existingModels = groupedMap.get(uniqueLedgerKey);
                                Objects.requireNonNull(existingModels).add(accountModel);
                            } else {
                                List<LedgerEntryLedgerEntityAccountModel> modelList = new ArrayList<>();
                                modelList.add(accountModel);
                                groupedMap.put(uniqueLedgerKey, modelList);
                            }
                        }
                    }
                    // Each group becomes one row whose direction is judged from the shown
                    // account's side of that ledger.
                    Iterator iterator = groupedMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entryItem = (Map.Entry) iterator.next();
                        String paymentStatus = "";
                        String nameOfAccount = "";
                        String nameOfAccountDR = "";
                        List<String> multipleNameCR = new ArrayList<>();
                        List<String> multipleNameDR = new ArrayList<>();
                        String uniqueLedgerKey = (String) entryItem.getKey();
                        List<LedgerEntryLedgerEntityAccountModel> rawEntries = (List<LedgerEntryLedgerEntityAccountModel>) entryItem.getValue();
                        boolean isPaidMoney = false;
                        double amount = 0.0d;
                        // Entries with drCrType 2 go to the credit list and all others to the
                        // debit list; entries with a null name are skipped. When a name equals the
                        // title, its amount is taken and the side sets isPaidMoney, so if the
                        // account appears on both sides, the last matching entry wins. If no entry
                        // matches, the row is "received" with amount 0.0.
                        for (int i = 0; i < rawEntries.size(); i++) {
                            if (rawEntries.get(i).getNameOfAccount() != null) {
                                if (rawEntries.get(i).getDrCrType() == 2) {
                                    multipleNameCR.add(rawEntries.get(i).getNameOfAccount());
                                    if (rawEntries.get(i).getNameOfAccount().equalsIgnoreCase(title)) {
                                        isPaidMoney = true;
                                        amount = rawEntries.get(i).getAmount();
                                    }
                                } else {
                                    multipleNameDR.add(rawEntries.get(i).getNameOfAccount());
                                    if (rawEntries.get(i).getNameOfAccount().equalsIgnoreCase(title)) {
                                        isPaidMoney = false;
                                        amount = rawEntries.get(i).getAmount();
                                    }
                                }
                            }
                        }

                        // Example: title "Cash", entries credit "Cash" 500 and debit "Rent" 500
                        // give paid, amount 500, CR name from Utils.getAccountName("cash") and DR
                        // name from getAccountName("rent"). With two debit accounts, DR becomes
                        // the lower-cased multiples_accounts string.
                        if (isPaidMoney) {
                            paymentStatus = context.getString(R.string.paid);
                            nameOfAccount = Utils.getAccountName(getActivity(), title.toLowerCase());
                            if (multipleNameDR.size() == 1) {
                                nameOfAccountDR = Utils.getAccountName(getActivity(), multipleNameDR.get(0).toLowerCase());
                            } else {
                                nameOfAccountDR = context.getString(R.string.multiples_accounts).toLowerCase();
                            }

                        } else {
                            paymentStatus = context.getString(R.string.received);
                            nameOfAccountDR = Utils.getAccountName(getActivity(), title.toLowerCase());
                            if (multipleNameCR.size() == 1) {
                                nameOfAccount = Utils.getAccountName(getActivity(), multipleNameCR.get(0).toLowerCase());
                            } else {
                                nameOfAccount = context.getString(R.string.multiples_accounts).toLowerCase();
                            }
                        }

                        // One lookup per group, used only for narration. A missing ledger leaves
                        // narration unset, and a null narration becomes "".
                        LedgerEntity ledgerEntity = appDatabase.ledgerDao().getLedgerByUniqueKey(uniqueLedgerKey, organisationId);

                        TransferPaymentAccountEntity model = new TransferPaymentAccountEntity();
                        // The row's date comes from the group's first entry in query order.
                        model.setCreatedDate(rawEntries.get(0).getCreateDate());
                        model.setNameOfAccountDR(nameOfAccountDR);
                        model.setNameOfAccountCR(nameOfAccount);
                        model.setAmount(amount);
                        model.setPaymentStatus(paymentStatus);
                        if (ledgerEntity != null) {
                            model.setNarration(ledgerEntity.getNarration()!=null?ledgerEntity.getNarration() : "");
                        }

                        models.add(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        displayTransfers(models);
                    }
                });
            }
        }).start();
    }

    /**
     * Both branches rebuild from the current dateRange, so callers must set it first.
     */
    private void refreshList() {
        if (isTransfer) {
            loadTransfers();
            Utils.printLogVerbose("called_transfer", "====>>>");
        } else {
            showBookList();
            Utils.printLogVerbose("called_bookList", "====>>>");
        }
    }

    /**
     * The result arrives asynchronously in transferObserver, which hides the shimmer via
     * refreshAdapterVisibility.
     */
    private void loadTransfers() {
        noItemLL.setVisibility(View.GONE);
        cashBankTransferListRv.setVisibility(View.VISIBLE);
        shimmerLayout = ShimmerBuilder.bind(cashBankTransferListRv).adapter(fundTransferListAdapter).shimmer(true).count(20).duration(600).color(R.color.shimmer_color).angle(15).load(R.layout.shimmer_invoice).build();
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());
        viewModel.loadTransferList(startDate, endDate);
        shimmerLayout.show();
    }


    /**
     * Sorts the view model's list in place, then overwrites each entity's CR and DR names with
     * Utils.getAccountName output, so the same objects are mutated. The "no items" layout is
     * hidden up front and shown again only if the list is empty; a null list leaves the shimmer
     * showing.
     */
    private Observer<List<TransferPaymentAccountEntity>> transferObserver = new Observer<List<TransferPaymentAccountEntity>>() {
        @Override
        public void onChanged(List<TransferPaymentAccountEntity> transferPaymentAccountEntities) {
            noItemLL.setVisibility(View.GONE);
            cashBankTransferListRv.setVisibility(View.VISIBLE);
            if (transferPaymentAccountEntities != null) {
                transferList = transferPaymentAccountEntities;
                viewModel.sortList(transferList, sortOrder);
                int count = transferList.size();
                for (int i = 0; i < count; i++) {
                    transferList.get(i).setNameOfAccountCR(Utils.getAccountName(getActivity(), transferList.get(i).getNameOfAccountCR()));
                    transferList.get(i).setNameOfAccountDR(Utils.getAccountName(getActivity(), transferList.get(i).getNameOfAccountDR()));
                }
                fundTransferListAdapter.setEntities(transferList);
                if (transferPaymentAccountEntities.size() > 0) {
                    noItemLL.setVisibility(View.GONE);
                    cashBankTransferListRv.setVisibility(View.VISIBLE);
                } else {
                    cashBankTransferListRv.setVisibility(View.GONE);
                    noItemLL.setVisibility(View.VISIBLE);
                }
                refreshAdapterVisibility();
            }
        }
    };

    /**
     * Reloads only after the first date range has arrived; before that, the date-range observer
     * does the first load.
     */
    private void onStartDateChanged(Long val) {
        if (dateRange != null) {
            loadTransfers();
        }
    }


    /**
     * The emitted list is ignored; the account name is pushed to the view model and the book is
     * rebuilt for the current range.
     */
    private void reloadBookList(List<TransferPaymentAccountEntity> list) {
        if (dateRange != null) {
            viewModel.setAccountName(title);
            showBookList();
        }
    }


    /**
     * Adds the search action and the sort items; the sort items are kept for updateSortMenuChecks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_fund_transfer_list, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.type));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean s0(String query) {
                if (Utils.isObjNotNull(transferList) && !transferList.isEmpty() && isTransfer) {
                    fundTransferListAdapter.getFilter().filter(query.toLowerCase().trim());
                } else if (bookList != null && !bookList.isEmpty() && !isTransfer) {
                    cashBankBookAdapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean C0(String query) {
                searchView.clearFocus();
                return false;
            }
        });

        amountMenuItem = menu.findItem(R.id.amount);
        dateMenuItem = menu.findItem(R.id.date);
    }


    /**
     * Sorts the active list in place with the chosen order, then refreshAdapterVisibility saves
     * the order and rebinds rows. Other ids go straight to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateSortMenuChecks();
        int id = item.getItemId();
        switch (id) {
            case R.id.amount:
                // 2 sorts by amount, 0 by date
                sortOrder = 2;
                viewModel.sortList(transferList, sortOrder);
                if (isTransfer) {
                    viewModel.sortList(transferList, sortOrder);
                } else {
                    viewModel.sortList(bookList, sortOrder);
                }
                refreshAdapterVisibility();
                break;
            case R.id.date:
                sortOrder = 0;
                if (isTransfer) {
                    viewModel.sortList(transferList, sortOrder);
                } else {
                    viewModel.sortList(bookList, sortOrder);
                }
                refreshAdapterVisibility();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Transfer rows take priority over book rows. The bundle is keyed for report id 112 and
     * returned; if neither adapter has rows, null is returned and the cached bundle is dropped. An
     * empty dateToShow gives the all_time subtitle; otherwise it is showing_for, a space and the
     * date text.
     */
    public Bundle buildReportBundle(String dateToShow) {
        String reportSubtitle = getString(R.string.all_time);
        if (!TextUtils.isEmpty(dateToShow)) {
            reportSubtitle = getString(R.string.showing_for) + " " + dateToShow;
        }

        if (fundTransferListAdapter != null && fundTransferListAdapter.getDisplayedEntities() != null && !fundTransferListAdapter.getDisplayedEntities().isEmpty()) {
            if (reportBundle == null) {
                reportBundle = new Bundle();
            }
            reportBundle.putInt("uniqueReportId", 112);
            reportBundle.putString("fileName", getString(R.string.report_name, getString(R.string.transfer)));
            reportBundle.putString("reportTitle", getString(R.string.cash_bank_transfer));
            reportBundle.putString("reportSubTitle", reportSubtitle);
            // The cast needs the adapter's list object to be Serializable, or putSerializable
            // cannot hold it.
            reportBundle.putSerializable("exportData", (Serializable) fundTransferListAdapter.getDisplayedEntities());
            reportBundle.putInt("position", position);
        } else if (cashBankBookAdapter != null && cashBankBookAdapter.getTransfers() != null && !cashBankBookAdapter.getTransfers().isEmpty()) {
            if (reportBundle == null) {
                reportBundle = new Bundle();
            }
            reportBundle.putInt("uniqueReportId", 112);
            // The title and the transfer string are joined with no space between them in the file
            // name.
            reportBundle.putString("fileName", getString(R.string.report_name, title + getString(R.string.transfer)));
            reportBundle.putString("reportTitle", title + " " + "Transfer");
            reportBundle.putString("reportSubTitle", reportSubtitle);
            reportBundle.putSerializable("exportData", (Serializable) cashBankBookAdapter.getTransfers());
            reportBundle.putInt("position", position);
        } else {
            reportBundle = null;
        }
        return reportBundle;
    }

    /**
     * requireNonNull throws if the fragment has no context; it is only called from onCreateView,
     * where one exists.
     */
    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(Objects.requireNonNull(getContext()), "sort_fund_transfer");
    }


    /**
     * Ends every load or sort: persists sortOrder, hides the shimmer and pushes the order into the
     * active adapter. When searchView exists and its l() check returns false, the query is
     * reapplied through the filter; otherwise the adapter is just notified. Nothing is rebound
     * when the active list is empty.
     */
    private void refreshAdapterVisibility() {
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_fund_transfer", sortOrder);
        if (shimmerLayout != null) {
            shimmerLayout.hide();
        }
        if (Utils.isObjNotNull(transferList) && !transferList.isEmpty() && isTransfer) {
            fundTransferListAdapter.setViewMode(sortOrder);
            if (searchView != null && !searchView.l()) {
                fundTransferListAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                fundTransferListAdapter.notifyDataSetChanged();
            }
        } else if (bookList != null && !bookList.isEmpty() && !isTransfer) {
            cashBankBookAdapter.setDisplayMode(sortOrder);
            if (searchView != null && !searchView.l()) {
                cashBankBookAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                cashBankBookAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void showMessage(int messageId) {
        Utils.showToastMsg(getActivity(), getString(messageId));
    }

    @Override
    public void onTaskComplete() {

    }

    @Override
    public void onTaskProgress(int progress) {

    }

    /**
     * The first row tap toggles that row, hides the activity's fabLL and starts the action mode;
     * later taps only toggle and refresh the count. Null data is ignored.
     */
    @Override
    public void onItemSelected(int viewId, int position, Object data) {
        if (data != null) {
            switch (viewId) {
                case R.id.selectAllInMonthIV:
                    updateActionModeTitle(actionMode);
                    break;
                case R.id.itemListLayout:
                    TransferPaymentAccountEntity transferModel = (TransferPaymentAccountEntity) data;
                    fundTransferListAdapter.toggleSelection(transferModel);
                    if (actionMode == null) {
                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        if (null != activity) {
                            getActivity().findViewById(R.id.fabLL).setVisibility(View.GONE);
                            actionMode = activity.startSupportActionMode(new ActionModeCallback(CashBankTransferListFragment.this));
                        }
                    }
                    updateActionModeTitle(actionMode);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemMenuClick(int viewId, int position, Object data) {
        if (data != null) {
            TransferPaymentAccountEntity transferModel = (TransferPaymentAccountEntity) data;
            switch (viewId) {
                case R.id.deleteMenu:
                    HashSet<String> deleteKeys = new HashSet<>();
                    deleteKeys.add(transferModel.getUniqueKeyBankCashTransferEntity());
                    viewModel.setDeleteKeys(deleteKeys);
                    showDeleteConfirmDialog();
                    break;
                case R.id.editMenu:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BankCashTransferEntity transferEntity = AccountingAppDatabase.getInstance(CashBankTransferListFragment.this.getActivity()).bankCashTransferDao().getTransferByUniqueKey(transferModel.getUniqueKeyBankCashTransferEntity(), organisationId);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), CashBankTransferActivity.class);
                                    intent.putExtra("data", transferEntity);
                                    // The "edit_mode" extra is sent with an empty string.
                                    intent.putExtra("edit_mode", "");
                                    CashBankTransferListFragment.this.startActivity(intent);
                                }
                            });
                        }
                    }).start();
                    break;
                case R.id.showVoucher:
                    Intent intent = new Intent(getActivity(), VoucherDetailViewActivity.class);
                    intent.putExtra("uniqueKeyLedger", transferModel.getUniqueKeyLedgerEntity());
                    intent.putExtra("transactionNo", transferModel.getFormatNo());
                    intent.putExtra("deviceSettingEntity", deviceSettingEntity);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onActionModeDestroyed() {
        if (null != actionMode) {
            actionMode = null;
        }
        fundTransferListAdapter.reset();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.fabLL).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onActionItemClicked(int id) {
        switch (id) {
            case R.id.action_delete:
                HashSet<String> selectedKeys = fundTransferListAdapter.getSelectedKeys();
                if (Utils.isObjNotNull(selectedKeys) && !selectedKeys.isEmpty()) {
                    viewModel.setDeleteKeys(selectedKeys);
                    showDeleteConfirmDialog();
                } else {
                    Utils.showToastMsg(getContext(), getString(R.string.please_select_some_record_first));
                }
                break;
            case R.id.action_select_all:
                MenuItem item = actionMode.getMenu().findItem(R.id.action_select_all);
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    item.setTitle(R.string.deselect_all);
                    fundTransferListAdapter.rebuildSelection();
                    actionMode.p(fundTransferListAdapter.getSelectedCount() + " selected");
                } else {
                    item.setTitle(R.string.select_all);
                    fundTransferListAdapter.beginSelection();
                    actionMode.p(fundTransferListAdapter.getSelectedCount() + " selected");
                }


                break;
        }
    }

    /**
     * Not cancelable, so the dialog only closes through yes or no. The keys to delete must already
     * be stored in the view model.
     */
    private void showDeleteConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton(getString(R.string.yes), this::confirmDelete);
        builder.setNegativeButton(getString(R.string.no), CashBankTransferListFragment::dismissDialog);
        builder.show();
    }

    /**
     * Deletes whatever keys were last stored in the view model, then calls a() on the action mode
     * when one is active.
     */
    private void confirmDelete(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        viewModel.deleteRecords();
        if (null != actionMode) {
            actionMode.a();
        }
    }

    /**
     * Static because it only dismisses the dialog it is given; "no" leaves the stored delete keys
     * unchanged.
     */
    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }


}
