/*
 * Shows fund transfers in one of two modes, chosen by the "isTransfer" argument. In transfer mode,
 * TransferPaymentAdapter2 is fed from view-model LiveData, and items can be selected for a batch
 * delete through a shared action mode. In book mode, rows for one cash/bank account are built on a
 * worker thread from ledger entries grouped by ledger key, then posted back to
 * TransferPaymentAdapter. Each date-range emission from the activity-scoped view model calls
 * reloadData, which shows a skeleton overlay. refreshFilteredList hides that overlay once data
 * arrives, saves the sort order to preferences and reapplies the open search query.
 */
package app.invoice2;

import app.listeners.ValueCallback2;
import app.listeners.LifecycleListener;

import selection.SelectionActionCallback;

import app.adapters.TransferPaymentAdapter;
import app.adapters.TransferPaymentAdapter2;
import app.viewmodel.TransferViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.VoucherDetailViewActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Lists the fund transfers, or the transfer entries of one cash/bank account.
public class TransferListFragment extends Fragment implements ValueCallback2, LifecycleListener, SelectionActionCallback.SelectionListener {

    /**
     * Obtained from the activity scope, so the date range, the selected ids and the delete request
     * are shared with other fragments of the same activity.
     */
    private TransferViewModel viewModel;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    /**
     * Created only in setupBookList, which runs only in book mode.
     */
    private TransferPaymentAdapter bookAdapter;
    /**
     * Created only in setupTransferList, which runs only in transfer mode.
     */
    private TransferPaymentAdapter2 transferAdapter;
    /**
     * Kept between buildExportBundle calls and filled again each time; reset to null when there is
     * nothing to export.
     */
    private Bundle exportBundle;
    private Context context;
    /**
     * Created in onCreateView and used to bring worker-thread results back to the thread that
     * created it.
     */
    private Handler handler;
    /**
     * title is the account name taken from the arguments; loadTransferEntries compares ledger
     * names to it, case-insensitively, to find this account's side of each voucher.
     */
    private String title = "", accountId;
    /**
     * Read from the "position" argument and only copied into the export bundle.
     */
    private int position;
    private SearchView searchView;
    private MenuItem sortDefaultItem, sortAlternateItem;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    private List<TransferPaymentAccountEntity> transfers = new ArrayList<>();
    private boolean isTransferMode = false;  // true if transfer fragment else book
    private List<TransferPaymentAccountEntity> bookTransfers = new ArrayList<>();
    private SkeletonScreen progressOverlay;
    /**
     * 0 is the default order and 2 the alternate one; refreshFilteredList saves it under
     * "sort_fund_transfer".
     */
    private int sortOrder = 0;
    /**
     * Null until the first date-range emission; both loaders read its start and end, so the change
     * handlers wait until it is set.
     */
    private DateRange dateRange;
    /**
     * Static, so every instance sees the same mode; set when the first item is selected and set
     * back to null in OnSelectionEnded.
     */
    public static ActionMode actionMode;

    /**
     * Handles each transfer-list emission: it sorts the list, turns both account names into
     * display names, hands the list to the adapter, switches between the list and the empty view,
     * then calls refreshFilteredList. A null emission changes nothing, so the skeleton overlay
     * stays up.
     */
    private Observer<List<TransferPaymentAccountEntity>> transfersObserver = new Observer<List<TransferPaymentAccountEntity>>() {
        @Override
        public void onChanged(List<TransferPaymentAccountEntity> transferPaymentAccountEntityList) {
            // Shows the list first; the size check below sets the final visibility.
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (transferPaymentAccountEntityList != null) {
                transfers = transferPaymentAccountEntityList;
                // The order is applied before the names are converted and the list reaches the
                // adapter.
                viewModel.sortTransfers(transfers, sortOrder);
                int size = transfers.size();
                for (int i = 0; i < size; i++) {
                    transfers.get(i).setNameOfAccountCR(Utils.getAccountName(getActivity(), transfers.get(i).getNameOfAccountCR()));
                    transfers.get(i).setNameOfAccountDR(Utils.getAccountName(getActivity(), transfers.get(i).getNameOfAccountDR()));
                }
                // The adapter gets the same list object that is stored in transfers, so later sort
                // calls work on the list the adapter holds.
                transferAdapter.setItems(transfers);

                if (transferPaymentAccountEntityList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                refreshFilteredList();
            }
        }
    };
    /**
     * Shows a ledger list in the order it arrives, without sorting, then reapplies the filter;
     * null is ignored.
     */
    private Observer<List<TransferPaymentAccountEntity>> bookTransfersObserver = new Observer<List<TransferPaymentAccountEntity>>() {
        @Override
        public void onChanged(List<TransferPaymentAccountEntity> ledgerBookBalances) {
            if (ledgerBookBalances != null) {
                bookTransfers = ledgerBookBalances;
                bookAdapter.setEntries(ledgerBookBalances, title, accountId);
                if (ledgerBookBalances.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                refreshFilteredList();
            }
        }
    };

    /**
     * Book-mode list setup; the adapter gets the view model's device setting before it is
     * attached.
     */
    private void setupBookList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        bookAdapter = new TransferPaymentAdapter(getActivity());
        bookAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * Transfer-mode list setup; the adapter is given this fragment as its callback, which receives
     * onChanged and onUpdated for selections and row actions.
     */
    private void setupTransferList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        transferAdapter = new TransferPaymentAdapter2(getActivity(), this);
        transferAdapter.setSettings(viewModel.getDeviceSetting());
        recyclerView.setAdapter(transferAdapter);
    }

    /**
     * Needs a non-null context, because requireNonNull throws when the fragment is detached.
     */
    private void loadSortPreference() {
        sortOrder = FilterSharedPreference.getSortPreferences(Objects.requireNonNull(getContext()), "sort_fund_transfer");
    }

    /**
     * Any order other than 2 checks the default item. It is called before the clicked item is
     * handled, so it shows the order that was in effect before the click.
     */
    private void applySortMenuState() {
        if (sortOrder != 2)
            sortDefaultItem.setChecked(true);
        else sortAlternateItem.setChecked(true);
    }

    /**
     * Runs on the handler's thread with the rows built by loadTransferEntries; the rows are sorted
     * by the current order before reaching the adapter.
     */
    private void showBookTransfers(List<TransferPaymentAccountEntity> list) {
        if (list != null) {
            bookTransfers = list;
            // sort the data
            viewModel.sortTransfers(bookTransfers, sortOrder);
            bookAdapter.setEntries(bookTransfers, title, accountId);

            if (list.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            refreshFilteredList();
        }
    }

    /**
     * Hides edit, because a batch edit is not offered, and shows the count. For example, with 3 of
     * 3 rows selected the title reads "3 selected" and the select-all item reads deselect-all.
     */
    private void updateActionModeTitle(ActionMode mode) {
        if (mode != null) {
            mode.getMenu().findItem(R.id.action_edit)
                    .setVisible(false);
            mode.setTitle(transferAdapter.getSelectedCount() + " selected");
            if (transferAdapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.action_select_all)
                        .setTitle(R.string.deselect_all);
            } else {
                mode.getMenu().findItem(R.id.action_select_all)
                        .setTitle(R.string.select_all);
            }
        }
    }

    private void bindViews(final View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.llEmpty);
    }

    /**
     * Book-mode load: a 20-row skeleton is bound over bookAdapter, then the worker-thread query is
     * started for the current date range. dateRange and bookAdapter must already be set.
     */
    private void loadBookLedgerReport() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        progressOverlay = Skeleton.bind(recyclerView)
                .adapter(bookAdapter)
                .shimmer(true)
                .angle(20)
                .duration(600)
                .color(R.color.gray)
                .count(20)
                .load(R.layout.skeleton_list_item)
                .show();

        loadTransferEntries(accountId, DateUtil.getDateString(dateRange.getStart()), DateUtil.getDateString(dateRange.getEnd()));
        progressOverlay.show();
    }

    /**
     * Runs on a new thread. It queries this account's transfer ledger entries between the two
     * dates, limited by the bookkeeping start date and the organisation, and turns each ledger
     * group into one report row. The rows are then posted to the handler, which calls
     * showBookTransfers.
     */
    private void loadTransferEntries(final String cashBankAccountId, final String startFrom, final String endFrom) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TransferPaymentAccountEntity> list = new ArrayList<>();

                try {
                    AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
                    List<LedgerEntryLedgerEntityAccountModel> allLedgers = db.ledgerEntryDao()
                            .getTransferEntries(cashBankAccountId,startFrom, endFrom,
                                    deviceSetting.getBookKeepingStartInDate(), organisationId);

                    // now group the debit and credit entries
                    LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> map = new LinkedHashMap<>();

                    // The LinkedHashMap keeps groups in the order their first entry came back from
                    // the query, so the rows follow the query order.
                    for (LedgerEntryLedgerEntityAccountModel e : allLedgers) {
                        String groupKey = String.valueOf(e.getUniqueKeyFKLedger());
                        if (Utils.isStringNotNull(groupKey)) {
                            if (map.containsKey(groupKey)) {
                                List<LedgerEntryLedgerEntityAccountModel> entries = map.get(groupKey);
                                Objects.requireNonNull(entries).add(e);
                            } else {
                                List<LedgerEntryLedgerEntityAccountModel> newEntries = new ArrayList<>();
                                newEntries.add(e);
                                map.put(groupKey, newEntries);
                            }
                        }
                    }

                    // One row per voucher. Example: a group holds Cash credited 500 and Bank
                    // debited 500, and title is "Cash". That gives amount 500 and mode 1, so the
                    // row is paid, its credit label is Cash and its debit label is Bank. If no
                    // entry matches title, amount stays 0 and the row is treated as received.
                    for (Map.Entry<String, List<LedgerEntryLedgerEntityAccountModel>> entry : map.entrySet()) {
                        String key = entry.getKey();
                        List<String> creditAccountNames = new ArrayList<>(), debitAccountNames = new ArrayList<>();
                        List<LedgerEntryLedgerEntityAccountModel> value = entry.getValue();
                        // each row in the report is created through the above key and value data
                        double amount = 0;
                        int transactionMode = 0;  // 1 when the account is credited, 0 when it is debited
                        for (int i = 0; i < value.size(); i++) {
                            // Entries with no account name count on neither side and cannot set
                            // the amount.
                            if (value.get(i).getNameOfAccount() != null) {
                                // Type 2 is credit; any other value is handled as a debit.
                                if (value.get(i).getDrCrType() == 2) {
                                    creditAccountNames.add(value.get(i).getNameOfAccount());
                                    // If title matches more than one entry, the last one in the
                                    // group sets the amount and the mode.
                                    if (value.get(i).getNameOfAccount().equalsIgnoreCase(title)) {
                                        amount = value.get(i).getAmount();
                                        transactionMode = 1;
                                    }
                                } else {
                                    debitAccountNames.add(value.get(i).getNameOfAccount());
                                    if (value.get(i).getNameOfAccount().equalsIgnoreCase(title)) {
                                        amount = value.get(i).getAmount();
                                        transactionMode = 0;
                                    }
                                }
                            }
                        }
                        String paymentStatus, nameOfCashBankAccountCrShortLabel, nameOfCashBankAccountDrShortLabel;

                        // When this account is credited, the other side comes from the debit
                        // names; with more than one debit name, the lowercase "multiple" string is
                        // shown instead.
                        if (transactionMode != 0) {
                            paymentStatus = context.getString(R.string.payment_status_paid);
                            nameOfCashBankAccountCrShortLabel = Utils.getAccountName(getActivity(), title.toLowerCase());
                            if (debitAccountNames.size() == 1) {
                                nameOfCashBankAccountDrShortLabel = Utils.getAccountName(getActivity(), debitAccountNames.get(0).toLowerCase());
                            } else {
                                nameOfCashBankAccountDrShortLabel = context.getString(R.string.multiple_issues).toLowerCase();
                            }
                        } else {
                            paymentStatus = context.getString(R.string.payment_status_received);
                            nameOfCashBankAccountDrShortLabel = Utils.getAccountName(getActivity(), title.toLowerCase());
                            if (creditAccountNames.size() == 1) {
                                nameOfCashBankAccountCrShortLabel = Utils.getAccountName(getActivity(), creditAccountNames.get(0).toLowerCase());
                            } else {
                                nameOfCashBankAccountCrShortLabel = context.getString(R.string.multiple_issues).toLowerCase();
                            }
                        }

                        // from this entry, get the narration data
                        LedgerEntity ledgerEntity = db.ledgerDao().getLedgerEntryByUniqueKeyLedger(key);
                        // now create the ledger entry object to display in the report
                        TransferPaymentAccountEntity pojo = new TransferPaymentAccountEntity();
                        // The row date is taken from the first entry of the group.
                        pojo.setCreatedDate(value.get(0).getCreateDate());
                        pojo.setNameOfAccountDR(nameOfCashBankAccountDrShortLabel);
                        pojo.setNameOfAccountCR(nameOfCashBankAccountCrShortLabel);
                        pojo.setAmount(amount);
                        pojo.setPaymentStatus(paymentStatus);
                        // With no ledger row, the narration is left unset; a null narration
                        // becomes an empty string.
                        if (ledgerEntity != null) {
                            pojo.setNarration(ledgerEntity.getNarration() != null ? ledgerEntity.getNarration() : "");
                        }

                        list.add(pojo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The UI update goes through the handler so views are touched on its thread and
                // not on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBookTransfers(list);
                    }
                });
            }
        }).start();
    }

    /**
     * Picks the loader for the mode set in onCreateView; both loaders read dateRange.
     */
    private void reloadData() {
        if (isTransferMode) {
            loadTransferReport();
            Utils.printLogVerbose("called_transfer", "====>>>");
        } else {
            loadBookLedgerReport();
            Utils.printLogVerbose("called_bookList", "====>>>");
        }
    }

    // LOAD THE FUND TRANSFER LIST
    private void loadTransferReport() {
        // Transfer-mode load: a 15-row skeleton is bound over transferAdapter. The results arrive
        // through transfersObserver, whose refreshFilteredList call hides the overlay.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        progressOverlay = Skeleton.bind(recyclerView)
                .adapter(transferAdapter)
                .shimmer(true)
                .angle(20)
                .duration(600)
                .color(R.color.colorAccent)
                .count(15)
                .load(R.layout.skeleton_list_item)
                .show();

        viewModel.loadTransfers(DateUtil.getDateString(dateRange.getStart()), DateUtil.getDateString(dateRange.getEnd()));
        progressOverlay.show();
    }

    /**
     * The account id is ignored; any emission reloads the whole transfer list once a date range is
     * known.
     */
    private void onTransferRangeChanged(Long cashBankAccountId) {
        if (dateRange != null) {
            loadTransferReport();
        }
    }

    /**
     * The ledger-change payload is ignored; the account name is passed to the view model again and
     * the book rows are rebuilt for the current range.
     */
    private void onBookListChanged(List<?> ledgerBookBalances) {
        if (dateRange != null) {
            viewModel.setAccountName(title);
            loadBookLedgerReport();
        }
    }

    /**
     * Called on a worker thread from onUpdated; the database lookup runs there, and the activity
     * launch is posted back through the handler.
     */
    private void openTransferForEdit(TransferPaymentAccountEntity pojo) {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
        BankCashTransferEntity transferEntity = db.bankCashTransferDao().getTransferAccountEntityByUniqueKey(pojo.getUniqueKeyBankCashTransferEntity());
        handler.post(new LaunchTransferEditRunnable(this, transferEntity));
    }

    /**
     * Deletes the keys given earlier through setSelectedIds, then ends the action mode if one is
     * open.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        viewModel.deleteTransfers();
        if (actionMode != null)
            actionMode.finish();
    }

    private static void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Called after each load and each sort change. It saves the sort order, hides any skeleton and
     * passes the order to the adapter for the current mode. If that mode's list is empty, only the
     * save and the hide happen.
     */
    private void refreshFilteredList() {
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_fund_transfer", sortOrder);

        if (progressOverlay != null) progressOverlay.hide();

        if (Utils.isObjNotNull(transfers) && !transfers.isEmpty() && isTransferMode) {
            transferAdapter.setViewMode(sortOrder);
            if (searchView != null) {
                // A search view that is not iconified is open, so its current text is applied
                // again, lowercased and trimmed, and new data matches what is typed.
                if (!searchView.isIconified()) {
                    transferAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
                } else transferAdapter.notifyDataSetChanged();
            } else {
                transferAdapter.notifyDataSetChanged();
            }
        } else if (bookTransfers != null && !bookTransfers.isEmpty() && !isTransferMode) {
            bookAdapter.setEntryType(sortOrder);
            if (searchView != null) {
                if (!searchView.isIconified()) {
                    bookAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
                } else bookAdapter.notifyDataSetChanged();
            } else {
                bookAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Not cancelable, so only yes or no closes the dialog; yes is the only path to
     * viewModel.deleteTransfers.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.delete_dialog_message));
        builder.setPositiveButton(getString(R.string.yes),
                (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i));
        builder.setNegativeButton(getString(R.string.no),
                (dialogInterface, i) -> onDeleteCancelled(dialogInterface, i));
        builder.show();
    }

    /**
     * Returns null when neither adapter has rows. It prefers the transfer adapter's items, then
     * the book adapter's filtered entries, so a book export follows the active search. Example: in
     * book mode with title "Cash", the file name is "Cash" plus the fund-transfer string, and the
     * report title is "Cash Transfer".
     */
    public Bundle buildExportBundle(String selectedPeriod) {
        // initialise the report merta data
        String reportSubTitle = getString(R.string.reportSubTitle);
        // The default subtitle is used unless a period is given, in which case the subtitle is the
        // label followed by that period.
        if (!TextUtils.isEmpty(selectedPeriod)) {
            reportSubTitle = getString(R.string.sub_title_label) + " " + selectedPeriod;
        }
        String fileName, reportTitle;

        List<TransferPaymentAccountEntity> data;
        if (transferAdapter != null && transferAdapter.getItems() != null && !transferAdapter.getItems().isEmpty()) {
            data = transferAdapter.getItems();
            fileName = getString(R.string.fund_transfer);
            reportTitle = getString(R.string.b2cb_report_title);
        } else if (bookAdapter != null && bookAdapter.getFilteredEntries() != null && !bookAdapter.getFilteredEntries().isEmpty()) {
            fileName = title + getString(R.string.fund_transfer);
            reportTitle = title + " Transfer";
            data = bookAdapter.getFilteredEntries();
        } else {
            exportBundle = null;
            return null;
        }

        // An existing bundle is reused and each key below is overwritten.
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        exportBundle.putInt("uniqueReportId", 112);
        exportBundle.putString("fileName", getString(R.string.bank_book_report_file_name, fileName));
        exportBundle.putString("reportTitle", reportTitle);
        exportBundle.putString("reportSubTitle", reportSubTitle);
        // The cast needs the adapter's list to be Serializable to be stored.
        exportBundle.putSerializable("exportData", (Serializable) data);
        exportBundle.putInt("position", position);

        return exportBundle;
    }

    @Override
    public void onSelect(int i) {
        // i is read as a string resource id and shown as a toast.
        Utils.showToastMsg(getActivity(), getActivity().getString(i));
    }

    @Override
    public void onReset() {

    }

    /**
     * Called when selection ends: it drops the static action mode, clears every selected row and
     * shows the main layout that was hidden when selection began.
     */
    @Override
    public void OnSelectionEnded() {
        if (actionMode != null) {
            actionMode = null;
        }
        // exit from all selected selected and reset
        transferAdapter.clearSelection();
        if (getActivity() != null)
            getActivity().findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Action-mode buttons. Select-all toggles between selecting and clearing every row. Delete
     * stores the selected keys and asks for confirmation; a null or empty selection only shows a
     * toast.
     */
    @Override
    public void onActionItemClicked(int id) {
        switch (id) {
            case R.id.action_select_all:
                MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_select_all);
                // The choice depends on the current menu title, which updateActionModeTitle keeps
                // in step with the adapter's selection.
                if (menuItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    menuItem.setTitle(R.string.deselect_all);
                    transferAdapter.selectAll();
                    actionMode.setTitle(transferAdapter.getSelectedCount() + " selected");
                } else {
                    menuItem.setTitle(R.string.select_all);
                    transferAdapter.clearSelection();
                    actionMode.setTitle(transferAdapter.getSelectedCount() + " selected");
                }
                break;

            case R.id.action_delete:
                HashSet<String> list = transferAdapter.getSelectedKeys();
                if (Utils.isObjNotNull(list)) {
                    if (!list.isEmpty()) {
                        viewModel.setSelectedIds(list);
                        showDeleteConfirmation();
                    } else {
                        Utils.showToastMsg(getContext(), getString(R.string.pleaseSelect_atleastOneLedger));
                    }
                } else
                    Utils.showToastMsg(getContext(), getString(R.string.pleaseSelect_atleastOneLedger));
                break;
        }
    }

    /**
     * Inflates the search and sort menu. Each change to the search text filters the adapter of the
     * current mode, but only while its list has rows. The two sort items are kept for
     * applySortMenuState.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.search_cashbook, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_by_voucher_name_voucher_number_ledger));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (Utils.isObjNotNull(transfers) && !transfers.isEmpty() && isTransferMode) {
                    transferAdapter.getFilter().filter(newText.toLowerCase().trim());
                } else if (bookTransfers != null && !bookTransfers.isEmpty() && !isTransferMode) {
                    bookAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                // Returning false leaves the search view's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus; the filter was already applied on each change to
                // the text.
                searchView.clearFocus();
                return false;
            }
        });

        sortAlternateItem = menu.findItem(R.id.sort_alternate);
        sortDefaultItem = menu.findItem(R.id.sort_default);
    }

    /**
     * The order matters: views, view model, device setting, handler and sort order are set first.
     * The mode's adapter is created before its observers are registered, because every observer
     * writes to it. Without arguments or a device setting, no adapter or mode observer is set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fund_transfer_list, container, false);
        bindViews(view);
        setHasOptionsMenu(true);

        // Defaults to 0 when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        //getting the view model instance
        viewModel = new ViewModelProvider(requireActivity()).get(TransferViewModel.class);

        context = getActivity();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);

        handler = new Handler();
        viewModel.setListener(this);

        // sort order preference
        loadSortPreference();

        Bundle args = getArguments();
        if (deviceSetting != null && args != null) {
            title = args.getString("title");
            accountId = args.getString("cashBankAccountId");
            position = args.getInt("position", 0);

            // A true "isTransfer" picks transfer mode; a missing flag reads as false and picks
            // book mode.
            if (args.getBoolean("isTransfer")) {
                isTransferMode = true;
                setupTransferList();
                viewModel.setAccountName(title);
                // Both observers are tied to the view lifecycle, so they stop when the view is
                // destroyed.
                viewModel.getTransfersLiveData().observe(getViewLifecycleOwner(), transfersObserver);
                viewModel.getTotalTransferLiveData()
                        .observe(getViewLifecycleOwner(), cashBankAccountId -> onTransferRangeChanged(cashBankAccountId));
            } else {
                setupBookList();
                viewModel.getLedgerChanges(accountId).observe(getViewLifecycleOwner(), ledgerBookBalances -> onBookListChanged(ledgerBookBalances));
            }
        }

        // reload whenever the date range changes
        viewModel.getDateRangeLiveData().observe(getViewLifecycleOwner(),new Observer<DateRange>() {
            @Override
            public void onChanged(DateRange range) {
                // Stored before the reload, because reloadData and both loaders read this field.
                dateRange = range;
                reloadData();
            }
        });

        return view;
    }

    /**
     * Sets the order, sorts the list of the current mode and calls refreshFilteredList, which
     * saves the order and passes it to the adapter; other items only get the super handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        applySortMenuState();

        switch (item.getItemId()) {
            case R.id.sort_alternate:
                // 2 is the alternate order that applySortMenuState checks for.
                sortOrder = 2;
                viewModel.sortTransfers(transfers, 2);
                if (isTransferMode) {
                    viewModel.sortTransfers(transfers, sortOrder);
                } else {
                    viewModel.sortTransfers(bookTransfers, sortOrder);
                }
                refreshFilteredList();
                break;

            case R.id.sort_default:
                sortOrder = 0;
                if (isTransferMode) {
                    viewModel.sortTransfers(transfers, sortOrder);
                } else {
                    viewModel.sortTransfers(bookTransfers, sortOrder);
                }
                refreshFilteredList();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemove(int i) {
    }

    /**
     * position carries a view id here. select_all_voucher_item only refreshes the title.
     * selected_voucher_item toggles the row and, on the first selection, hides the main layout and
     * starts the shared action mode.
     */
    @Override
    public void onChanged(int position, int changeType, Object objPOJO) {
        if (objPOJO != null) {
            switch (position) {
                case R.id.select_all_voucher_item:
                    updateActionModeTitle(actionMode);
                    break;

                case R.id.selected_voucher_item:
                    TransferPaymentAccountEntity entity = (TransferPaymentAccountEntity) objPOJO;
                    transferAdapter.toggleSelection(entity);
                    // Only the first selection starts the action mode; later selections only
                    // toggle rows and update the title.
                    if (actionMode == null) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        if (appCompatActivity != null) {
                            getActivity().findViewById(R.id.mainLayout)
                                    .setVisibility(View.GONE);
                            actionMode = appCompatActivity.startSupportActionMode(new SelectionActionCallback(this, R.id.action_select_all, R.id.action_delete, R.id.action_edit));
                        }
                    }
                    updateActionModeTitle(actionMode);
                    break;
            }
        }
    }

    /**
     * Row actions: view opens the voucher detail with the ledger key, the format number and the
     * device setting. Edit loads the transfer entity off the main thread. Delete confirms removal
     * of this single transfer.
     */
    @Override
    public void onUpdated(int position, int changeType, Object objPOJO) {
        if (objPOJO != null) {
            TransferPaymentAccountEntity pojo = (TransferPaymentAccountEntity) objPOJO;

            switch (position) {
                case R.id.receipt_item_view:
                    Intent it = new Intent(getActivity(), VoucherDetailViewActivity.class);
                    it.putExtra("uniqueKeyLedger", pojo.getUniqueKeyLedgerEntity());
                    it.putExtra("transactionNo", pojo.getFormatNo());
                    it.putExtra("deviceSettingEntity", deviceSetting);
                    startActivity(it);
                    break;

                case R.id.receipt_item_edit:
                    new Thread(() -> openTransferForEdit(pojo)).start();
                    break;

                case R.id.receipt_item_delete:
                    // A one-key set goes through the same setSelectedIds and confirmation path as
                    // the batch delete.
                    HashSet<String> keys = new HashSet<>();
                    keys.add(pojo.getUniqueKeyBankCashTransferEntity());   // add the unique key of the transfer entry to be deleted
                    viewModel.setSelectedIds(keys);
                    showDeleteConfirmation();
                    break;
            }
        }
    }

}
