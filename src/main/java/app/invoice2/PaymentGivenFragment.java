/*
 * Lists payments given for the selected date range in a RecyclerView and lets the user sort,
 * filter by client, search, multi-select and delete rows, and open the screen that fits each row.
 * It works in one of two modes. In small mode it observes the whole list from PaymentListViewModel
 * and filters and searches it locally. When the stored payment count is above 1000 it switches to
 * paged mode: it loads pages by offset, appends a page when the user scrolls to the end, and
 * reloads from offset 0 whenever sort, filter or search changes. Rows that need database reads are
 * opened from a background thread, which posts back through handler to start activities on the
 * main thread.
 */
package app.invoice2;

import app.listeners.LifecycleListener;
import app.listeners.ReportInfo;
import app.listeners.ValueCallback2;

import app.viewmodel.PaymentListViewModel;

import com.cydanex.bookkeeping.widgits.MultiSelectActionMode;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.adapters.PaymentListAdapter;

import org.apache.commons.lang3.StringUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class PaymentGivenFragment extends Fragment implements ValueCallback2, LifecycleListener, MultiSelectActionMode.MultiSelectActionModeOnClickListener, ReportInfo {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    TextView filterLabel;
    AutoCompleteTextView searchInput;
    Button searchButton;
    LinearLayout searchLayout;
    private PaymentListViewModel viewModel;
    private PaymentListAdapter adapter;
    private Handler handler;
    /**
     * Rows received from the view model. In paged mode this list grows as pages arrive and is
     * cleared before each reload from offset 0.
     */
    private List<PaymentClientEntity> payments = new ArrayList<>();
    private SearchView searchView;
    private DateRange dateRange;
    private SkeletonScreen loader;
    private boolean largeDataset;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Set when a drag starts and cleared when a page is requested, so one drag gesture asks for at
     * most one extra page.
     */
    private Boolean userScrolling = false;
    private int visibleCount;
    private int totalCount;
    private int firstVisiblePosition;
    /**
     * Count of raw rows fetched so far in paged mode. A value of 0 means the next result replaces
     * the list instead of being appended.
     */
    int pageOffset = 0;
    private boolean searchSubmitted;
    private String searchText = "";
    private MenuItem sortItemDesc;
    private MenuItem sortItemAsc;
    private MenuItem sortItemDefault;
    /**
     * 0 is the default order, 1 ascending and 2 descending, matching the menu handling below. It
     * is saved under "sort_payment" each time refreshList runs.
     */
    private int sortOrder = 0;
    private MenuItem filterItemAll;
    private MenuItem filterItemClient;
    /**
     * 1 limits the list to rows whose client key equals clientKey. Any other value shows all rows.
     */
    private int clientFilterMode = 0;
    private String clientKey = "";
    /**
     * Static, so one action mode reference is shared by every instance of this fragment. It stays
     * non-null from the first selection until cancelActionMode clears it.
     */
    public static ActionMode actionMode;
    /**
     * Rows last handed to showPayments after the client filter. Toolbar search in small mode only
     * runs while this list is non-empty.
     */
    List<PaymentClientEntity> filteredPayments = new ArrayList<>();
    private long organisationId;
    private DeviceSettingEntity deviceSetting;

    /**
     * Acts only in small mode, and only once the adapter exists. It replaces payments, refreshes
     * the adapter's client keys, reapplies the current client filter and redraws the list. If the
     * count observer later switches the fragment to paged mode, updates arriving here are ignored.
     */
    private Observer<List<PaymentClientEntity>> paymentsObserver = new Observer<List<PaymentClientEntity>>() {
        @Override
        public void onChanged(List<PaymentClientEntity> list) {
            if (!largeDataset && list != null && adapter != null) {
                payments = list;
                adapter.setClientKeys(viewModel.getReceivePaymentKeys());
                filteredPayments = applyClientFilter(payments, clientFilterMode);
                showPayments(filteredPayments);
            }
        }
    };

    /**
     * Must run before anything else touches these views. onCreateView calls it right after
     * inflating the layout.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(2131298721);
        emptyLayout = view.findViewById(2131298423);
        filterLabel = view.findViewById(2131297593);
        searchInput = view.findViewById(2131297503);
        searchButton = view.findViewById(2131299373);
        searchLayout = view.findViewById(2131298201);
    }

    /**
     * Mode 1 returns a new list that holds only the matching rows. Any other mode returns source
     * itself, not a copy, so the rows showPayments renames are the same objects held in payments.
     */
    private List<PaymentClientEntity> applyClientFilter(List<PaymentClientEntity> source, int filterMode) {
        if (filterMode == 1) {
            return new ArrayList<>(filterByClient(source));
        }
        return source;
    }

    /**
     * Matches each row with an exact equals against clientKey. A row with a null client key never
     * matches. Example: with clientKey "A" and rows keyed A, B, A, two rows are returned.
     */
    private Collection<PaymentClientEntity> filterByClient(List<PaymentClientEntity> source) {
        List<PaymentClientEntity> filtered = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            if (clientKey.equals(source.get(i).getUniqueKeyClient())) {
                filtered.add(source.get(i));
            }
        }
        return filtered;
    }

    /**
     * Does nothing until the date-range LiveData has delivered a range. The start and end dates
     * are turned into strings with DateUtil before being passed to the view model.
     */
    private void reloadPayments() {
        if (dateRange != null) {
            viewModel.loadGivenAsync(DateUtil.getDateString(dateRange.getStart()),
                    DateUtil.getDateString(dateRange.getEnd()));
        }
    }

    /**
     * Runs computeAdvanceAndOpen on a new thread so its four database reads stay off the main
     * thread.
     */
    private void computeAdvanceAsync(PaymentClientEntity data) {
        new Thread(() -> computeAdvanceAndOpen(data)).start();
    }

    /**
     * Chooses the target screen from the row's transaction type. Type 9 and the long
     * capital-account group start an activity at once from keys on the row. Types 7, 14/15, 27/28
     * and every other value read the database on a new thread first. The database instance is
     * obtained here on the calling thread and handed to the worker.
     */
    private void openTransaction(PaymentClientEntity data) {
        AccountingAppDatabase accountingAppDatabase = AccountingAppDatabase.getInstance(getActivity());
        switch (data.getTransactionType()) {
            case 7:
                new Thread(() -> openExpenseTransaction(data, accountingAppDatabase)).start();
                break;
            case 9:
                Intent intent = new Intent(getContext(), TaxEntryActivity.class);
                // The tax entry screen gets the constant 9 as "data" and is keyed by the row's
                // ledger key.
                intent.putExtra("data", 9);
                intent.putExtra("uniqueLedgerId", data.getUniqueKeyFKLedger());
                startActivity(intent);
                break;
            case 14:
            case 15:
                new Thread(() -> openCapitalTransaction(accountingAppDatabase, data)).start();
                break;
            case 27:
            case 28:
                new Thread(() -> openCapitalAssetTransaction(accountingAppDatabase, data)).start();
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
            case 36:
                // These types open the capital account editor in edit mode, keyed by the row's
                // other unique key, and pass the type through.
                Intent in = new Intent(getActivity(), CapitalAccountTransactionActivity.class);
                in.putExtra("isEditMode", true);
                in.putExtra("uniqueKeyCapitalTransaction", data.getOtherUniqueKeyFK());
                in.putExtra("transaction_type", data.getTransactionType());
                startActivity(in);
                break;
            default:
                new Thread(() -> openDefaultTransaction(accountingAppDatabase, data)).start();
                break;
        }
    }

    /**
     * Runs on a worker thread. When no client record exists for the row, the capital-transaction
     * editor is opened directly, keyed by the other unique key. Otherwise the payment screen is
     * opened on the main thread through handler with the three loaded records.
     */
    private void openCapitalTransaction(AccountingAppDatabase accountingAppDatabase, PaymentClientEntity data) {
        final PaymentEntity paymentEntity = accountingAppDatabase.paymentDao().getPaymentUniqueKeyPayment(data.getUniqueKeyPayment());
        final ClientEntity clientEntity = accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(data.getUniqueKeyClient());
        final AccountsEntity accountsEntity = accountingAppDatabase.accountsDao().getAccountByAccountUniqueKey(data.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(clientEntity)) {
            Intent intent = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", data.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", data.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openPaymentFromCapitalTransaction(clientEntity, accountsEntity, paymentEntity));
        }
    }


    /**
     * Runs on a worker thread. The payment screen is chosen when the expense is not found, or when
     * the expense names a non-empty client key that exists in the clients table. In every other
     * case the expense editor opens with the expense record. Example: an expense whose client key
     * is "" goes to the expense editor.
     */
    private void openExpenseTransaction(PaymentClientEntity data, AccountingAppDatabase accountingAppDatabase) {
        final ExpensesEntity expensesEntity = AccountingAppDatabase.getInstance(getActivity()).expensesDao().getExpenseById(data.getOtherUniqueKeyFK());
        final PaymentEntity paymentEntity = accountingAppDatabase.paymentDao().getPaymentUniqueKeyPayment(data.getUniqueKeyPayment());
        final ClientEntity clientEntity = accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(data.getUniqueKeyClient());
        final AccountsEntity accountsEntity = accountingAppDatabase.accountsDao().getAccountByAccountUniqueKey(data.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(expensesEntity) || (!expensesEntity.getUniqueKeyClientEntity().equals("") && accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(expensesEntity.getUniqueKeyClientEntity()) != null)) {
            handler.post(() -> openPaymentFromExpense(clientEntity, accountsEntity, paymentEntity));
        } else {
            Intent intent = new Intent(getActivity(), ExpenseModuleActivity.class);
            intent.putExtra("edit_mode", "");
            intent.putExtra("data", expensesEntity);
            startActivity(intent);
        }
    }

    /**
     * Edit mode is used only when device settings exist and invoice payment tracking equals 1.
     * Null settings or any other value open the read-only receipt form.
     */
    private void openPaymentFromExpense(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    /**
     * Same mode choice and extras as openPaymentFromExpense. It is reached from capital
     * transactions that have a client record.
     */
    private void openPaymentFromCapitalTransaction(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    /**
     * Runs on a worker thread. Without a client record it opens the current-asset editor keyed by
     * the other unique key. With one, it posts the payment screen to the main thread.
     */
    private void openCapitalAssetTransaction(AccountingAppDatabase accountingAppDatabase, PaymentClientEntity data) {
        final PaymentEntity paymentEntity = accountingAppDatabase.paymentDao().getPaymentUniqueKeyPayment(data.getUniqueKeyPayment());
        final ClientEntity clientEntity = accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(data.getUniqueKeyClient());
        final AccountsEntity accountsEntity = accountingAppDatabase.accountsDao().getAccountByAccountUniqueKey(data.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(clientEntity)) {
            Intent intent = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", data.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", data.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openPaymentFromCapitalAsset(clientEntity, accountsEntity, paymentEntity));
        }
    }

    /**
     * Same mode rule as the other payment openers: edit only when invoice payment tracking is 1,
     * otherwise the view form.
     */
    private void openPaymentFromCapitalAsset(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    /**
     * Fallback for unlisted transaction types. It always opens the payment screen after the three
     * lookups and never uses a type-specific editor.
     */
    private void openDefaultTransaction(AccountingAppDatabase accountingAppDatabase, PaymentClientEntity data) {
        final PaymentEntity paymentEntity = accountingAppDatabase.paymentDao().getPaymentUniqueKeyPayment(data.getUniqueKeyPayment());
        final ClientEntity clientEntity = accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(data.getUniqueKeyClient());
        final AccountsEntity accountsEntity = accountingAppDatabase.accountsDao().getAccountByAccountUniqueKey(data.getUniqueKeyFKAccount());
        handler.post(() -> openPaymentFromDefault(clientEntity, accountsEntity, paymentEntity));
    }

    /**
     * Same intent as the other openers, but any exception while building or starting it is
     * recorded with Crashlytics instead of being thrown to the caller.
     */
    private void openPaymentFromDefault(ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        try {
            Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
            } else {
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
            }
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            intent.putExtra("payment_entity", paymentEntity);
            startActivity(intent);
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    /**
     * Runs on the thread started by computeAdvanceAsync. It sums the amounts of every link row for
     * this payment. Example: a payment of 500.00 with links of 200.00 and 150.00 gives 350.00
     * linked, leaving 150.00 to pass on.
     */
    private void computeAdvanceAndOpen(PaymentClientEntity paymentClientEntity) {
        AccountingAppDatabase accountingAppDatabase = AccountingAppDatabase.getInstance(getActivity());
        final PaymentEntity paymentEntity = accountingAppDatabase.paymentDao().getPaymentUniqueKeyPayment(paymentClientEntity.getUniqueKeyPayment());
        final ClientEntity clientEntity = accountingAppDatabase.clientsDao().getClientEntityByUniqueKeyClient(paymentClientEntity.getUniqueKeyClient());
        final AccountsEntity accountsEntity = accountingAppDatabase.accountsDao().getAccountByAccountUniqueKey(paymentClientEntity.getUniqueKeyFKAccount());
        final List<LinkWithPaymentEntity> linkedPayments = accountingAppDatabase.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentClientEntity.getUniqueKeyPayment());
        double totalLinkedAmount = 0.00;
        for (int i = 0; i < linkedPayments.size(); i++) {
            totalLinkedAmount += linkedPayments.get(i).getAmount();
        }
        // Advance still available = payment amount minus the amounts already linked
        double advance = paymentEntity.getAmount() - totalLinkedAmount;
        // The result is posted to the main-thread handler because it starts an activity.
        handler.post(() -> openAdvancePayment(advance, clientEntity, accountsEntity, paymentEntity));
    }

    /**
     * Only a strictly positive advance opens the advance screen. Zero or negative shows a toast
     * instead, so a fully linked payment cannot be opened this way. The screen is started for
     * result with request code 333, which onActivityResult handles.
     */
    private void openAdvancePayment(double advance, ClientEntity clientEntity, AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        if (advance > 0.00) {
            Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT);
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            // The payment date is passed as epoch milliseconds.
            intent.putExtra("created_date", paymentEntity.getDateOfPayment().getTime());
            intent.putExtra("advance_payment_available", advance);
            intent.putExtra("payment_entity", paymentEntity);
            startActivityForResult(intent, 333);
        } else {
            Utils.showToastMsg(getActivity(), getString(2131887976));
        }
    }

    /**
     * Ignored until setupRecyclerView has created loader, which only happens when device settings
     * exist. Otherwise the range is stored, the skeleton is shown, and the list reloads from the
     * start: from offset 0 in paged mode, or as a full reload in small mode.
     */
    private void onDateRangeChanged(DateRange dateRange) {
        if (loader == null) {
            return;
        }
        PaymentGivenFragment.this.dateRange = dateRange;
        loader.show();
        if (largeDataset) {
            pageOffset = 0;
            viewModel.loadGivenPage(pageOffset);
        } else {
            reloadPayments();
        }
    }

    private static void dismissDialog(DialogInterface dlg, int which) {
        dlg.dismiss();
    }

    /**
     * delete true removes the single row in data. delete false deletes the selection map given to
     * the view model earlier and removes the keys from the adapter. The local payments list is
     * trimmed by key only in paged mode. Each key removes at most its first match; the break right
     * after each removal keeps index shifts from skipping rows. After a bulk delete the action
     * mode is closed, and the skeleton is shown if payments is now empty.
     */
    private void onDeleteConfirmed(boolean delete, PaymentClientEntity data, HashSet keys, DialogInterface dialog, int which) {
        dialog.dismiss();
        int size;
        if (delete) {
            viewModel.removePayment(data, 2);
            if (largeDataset) {
                adapter.removeEntity(data.getUniqueKeyPayment());
                size = payments.size();
                for (int i = 0; i < size; i++) {
                    if (data.getUniqueKeyPayment().equals(payments.get(i).getUniqueKeyPayment())) {
                        payments.remove(i);
                        break;
                    }
                }
            }
        } else {
            viewModel.deleteSelected(2);
            adapter.removeEntities(keys);
            if (largeDataset) {
                size = payments.size();
                for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                    String key = it.next();
                    for (int i = 0; i < payments.size(); i++) {
                        if (key.equals(payments.get(i).getUniqueKeyPayment())) {
                            payments.remove(i);
                            break;
                        }
                    }
                }
            }
            if (actionMode != null) {
                actionMode.finish();
            }
            if (payments.size() == 0) {
                loader.show();
            }
        }
    }

    /**
     * Persists the sort order and sets the adapter's grouping before redrawing. Paged mode
     * reapplies the text from the inline search field. Small mode reapplies the toolbar query only
     * while the SearchView is expanded. Otherwise the adapter is only notified. The skeleton shown
     * by earlier reload steps is hidden here at the end.
     */
    private void refreshList() {
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_payment", sortOrder);
        adapter.setGroupingMode(sortOrder);
        if (adapter != null && payments != null) {
            if (largeDataset) {
                if (Utils.isObjNotNull(searchInput.getText().toString().toLowerCase().trim())) {
                    adapter.getFilter().filter(searchInput.getText().toString().toLowerCase().trim());
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (searchView != null && !searchView.isIconified()) {
                    adapter.getFilter().filter(this.searchView.getQuery().toString().toLowerCase().trim());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (loader != null) {
            loader.hide();
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons. The positive
     * button passes delete, data and keys through unchanged to onDeleteConfirmed.
     */
    private void showDeleteDialog(PaymentClientEntity data, boolean delete, HashSet<String> keys) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(2131887043));
        builder.setMessage(getString(2131887095));
        builder.setPositiveButton(getString(2131889516), (dialog, which) -> {
            onDeleteConfirmed(delete, data, keys, dialog, which);
        });
        builder.setNegativeButton(getString(2131888369), (dlg, which) -> {
            dismissDialog(dlg, which);
        });
        builder.show();
    }

    /**
     * The label text is set even when the label is hidden. Clearing the filter passes "" with
     * visible false.
     */
    private void setFilterLabel(String label, boolean visible) {
        if (visible) {
            filterLabel.setVisibility(View.VISIBLE);
        } else {
            filterLabel.setVisibility(View.GONE);
        }
        filterLabel.setText(label);
    }

    /**
     * Used for later pages in paged mode. Only the new page is sorted, and it is appended with
     * addEntities instead of replacing the list, so the order holds within each page, not across
     * pages.
     */
    private void updatePaymentsPage(List<PaymentClientEntity> result) {
        viewModel.sortPayments(result, sortOrder);
        viewModel.setSecondaryPayments(result);
        int size = result.size();
        for (int i = 0; i < size; i++) {
            // A name containing "+ Interest" is rebuilt as StringUtils.substringBefore(name, "+") plus
            // "+ " and a localized string. Every other name goes through Utils.getAccountName. The
            // entities are changed in place.
            if (Utils.isObjNotNull(result.get(i).getOrgName()) && result.get(i).getOrgName().contains("+ Interest")) {
                // Example: "Loan + Interest" becomes "Loan " followed by "+ " and the localized
                // string.
                String orgName = StringUtils.substringBefore(result.get(i).getOrgName(), "+");
                result.get(i).setOrgName(orgName + "+ " + getString(2131887425));
            } else {
                result.get(i).setOrgName(Utils.getAccountName(getActivity(), result.get(i).getOrgName()));
            }
            result.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), result.get(i).getNameOfAccount()));
        }
        // After appending, paged mode reapplies the inline search text so newly added rows are
        // filtered as well.
        adapter.addEntities(result);
        if (adapter != null && adapter != null && largeDataset) {
            if (Utils.isObjNotNull(searchInput.getText().toString().toLowerCase().trim())) {
                adapter.getFilter().filter(searchInput.getText().toString().toLowerCase().trim());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the layout manager the scroll listener reads and the adapter every other method
     * relies on. The skeleton covers the list with 20 shimmering placeholder rows until
     * refreshList hides it.
     */
    private void setupRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentListAdapter(getActivity(), this);
        adapter.setSettings(deviceSetting);
        recyclerView.setAdapter(adapter);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loader = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .color(R.color.backColor)
                .duration(600)
                .count(20)
                .load(R.layout.loading_layout_payment)
                .show();
    }

    /**
     * Replaces the adapter's rows with result, whether it holds a first page or the whole list. A
     * failure while renaming one row's organisation is printed and the loop goes on, so that row
     * still gets its account name set. An empty result swaps the list for the empty layout.
     */
    private void showPayments(List<PaymentClientEntity> result) {
        viewModel.sortPayments(result, sortOrder);
        viewModel.setSecondaryPayments(result);
        int size = result.size();
        for (int i = 0; i < size; i++) {
            try {
                if (Utils.isObjNotNull(result.get(i).getOrgName()) && result.get(i).getOrgName().contains("+ Interest")) {
                    String orgName = StringUtils.substringBefore(result.get(i).getOrgName(), "+");
                    result.get(i).setOrgName(orgName + "+ " + getString(2131887425));
                } else {
                    result.get(i).setOrgName(Utils.getAccountName(getActivity(), result.get(i).getOrgName()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), result.get(i).getNameOfAccount()));
        }
        adapter.setEntities(result);
        if (result.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    /**
     * Throws if the fragment is no longer attached to an activity.
     */
    private void loadSortPreference() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        sortOrder = FilterSharedPreference.getSortPreferences(activity, "sort_payment");
    }

    /**
     * Any sortOrder other than 1 or 2 checks the default item. The client item is checked only for
     * filter mode 1.
     */
    private void updateSortMenu() {
        switch (sortOrder) {
            default:
                sortItemDefault.setChecked(true);
                break;
            case 1:
                sortItemAsc.setChecked(true);
                break;
            case 2:
                sortItemDesc.setChecked(true);
                break;
        }
        if (clientFilterMode == 1) {
            filterItemClient.setChecked(true);
        } else {
            filterItemAll.setChecked(true);
        }
    }

    /**
     * Hides sharing in selection mode and shows the selected count as the title. The select-all
     * item reads "deselect all" while every row is selected and "select all" otherwise.
     */
    private void updateActionModeMenu(ActionMode mode) {
        if (mode != null) {
            mode.getMenu().findItem(R.id.action_share).setVisible(false);
            String title = adapter.getSelectedCount() + " selected";
            mode.setTitle(title);
            if (adapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }
    }


    /**
     * The ReportInfo values come straight from this fragment's state: sortOrder here, then
     * searchText, clientFilterMode and clientKey below, and a fixed page count of 0.
     */
    @Override
    public int getTotalCount() {
        return sortOrder;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public String getTitle() {
        return searchText;
    }

    @Override
    public int getOffset() {
        return clientFilterMode;
    }

    @Override
    public String getSubtitle() {
        return clientKey;
    }

    /**
     * position is used as a string resource id for the toast text. The toast is skipped when the
     * fragment is detached.
     */
    @Override
    public void onSelect(int position) {
        if (getActivity() != null) {
            Utils.showToastMsg(getActivity(), getString(position));
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * Clears the shared action mode reference and the adapter selection, then shows again the two
     * floating buttons that were hidden when selection began.
     */
    @Override
    public void cancelActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
        adapter.clearSelection();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.add_fab).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.db_btn).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bulk delete refuses more than 200 selected rows and shows a toast that includes the limit.
     * An empty or null selection shows another toast. Otherwise the selection map goes to the view
     * model and the dialog opens with delete false and a copy of the keys. For select all, the
     * item's current title decides the direction, and the title swaps to the other label on each
     * press.
     */
    @Override
    public void actionModeMenuClick(int actionResourceId) {
        switch (actionResourceId) {
            case R.id.action_delete:
                HashMap<String, PaymentClientEntity> dataMap = adapter.getSelectedEntities();
                HashSet<String> deleteKeys = new HashSet<>(dataMap.keySet());
                if (adapter.getSelectedEntities().size() > 200) {
                    Utils.showToastMsg(getActivity(), getString(2131887913, 200));
                } else if (!Utils.isObjNotNull(dataMap) || dataMap.isEmpty()) {
                    Utils.showToastMsg(getContext(), getString(2131888667));
                } else {
                    viewModel.setGivenPaymentMap(dataMap);
                    showDeleteDialog(null, false, deleteKeys);
                }
                break;
            case R.id.action_select_all:
                MenuItem selectMenuItem = actionMode.getMenu().findItem(R.id.action_select_all);
                if (selectMenuItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    selectMenuItem.setTitle(R.string.deselect_all);
                    adapter.recalculateSelection();
                    String title = adapter.getSelectedCount() + " selected";
                    actionMode.setTitle(title);
                } else {
                    selectMenuItem.setTitle(R.string.select_all);
                    adapter.startSelection();
                    String title = adapter.getSelectedCount() + " selected";
                    actionMode.setTitle(title);
                }
                break;
        }
    }


    /**
     * Request 333 comes back from the advance screen. In paged mode a nonzero "count" extra
     * reloads from offset 0. Small mode does nothing here and relies on onResume to reload.
     * Request 1004 comes back from the client picker. It switches to client filtering, passes the
     * client name and filter mode to the view model, shows the label, then reloads the pages or
     * filters the current list again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 333:
                if (largeDataset) {
                    if (data != null) {
                        if (Utils.isObjNotNull(data.getIntExtra("count", 0))) {
                            if (data.getIntExtra("count", 0) != 0) {
                                pageOffset = 0;
                                payments.clear();
                                viewModel.loadGivenPage(pageOffset);
                                loader.show();
                            }
                        }
                    }
                }
                break;
            case 1004:
                if (data != null) {
                    if (Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                        clientFilterMode = 1;
                        String query = data.getStringExtra("clientUniqueKey");
                        String nameQuery = data.getStringExtra("clientName");
                        viewModel.setSearchQuery(nameQuery);
                        viewModel.setSortOrder(clientFilterMode);
                        setFilterLabel(getString(2131888573) + ": " + nameQuery, true);
                        clientKey = query;
                        if (largeDataset) {
                            pageOffset = 0;
                            payments.clear();
                            viewModel.loadGivenPage(pageOffset);
                            loader.show();
                        } else {
                            filteredPayments = applyClientFilter(payments, clientFilterMode);
                            showPayments(filteredPayments);
                        }
                    }
                }
                break;
        }
    }

    /**
     * One code toggles a row's selection. The first selection starts the action mode and hides the
     * two floating buttons. Another code only refreshes the action mode title. Code 141414 is
     * handled even when data is null and hands the adapter's current rows to the view model.
     */
    @Override
    public void onChanged(int code, int position, Object data) {
        if (data != null) {
            switch (code) {
                case 2131297967:
                    PaymentClientEntity payment = (PaymentClientEntity) data;
                    adapter.toggleSelection(payment);
                    if (actionMode == null && getActivity() != null) {
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new MultiSelectActionMode(this));
                        getActivity().findViewById(R.id.add_fab).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.db_btn).setVisibility(View.GONE);
                    }
                    updateActionModeMenu(actionMode);
                    break;
                case 2131299390:
                    updateActionModeMenu(actionMode);
                    break;

            }
        }
        switch (code) {
            case 141414:
                if (adapter != null) {
                    viewModel.setSecondaryPayments(adapter.getEntities());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row actions need non-null data. They open the advance flow, the receipt screen tagged
     * "paymentGiven", the transaction screen for the row's type, or the voucher detail view.
     * Single delete passes an empty key set and delete true, so onDeleteConfirmed takes the
     * single-row branch.
     */
    @Override
    public void onUpdated(int code, int position, Object data) {
        if (Utils.isObjNotNull(data)) {
            PaymentClientEntity paymentClientEntity = (PaymentClientEntity) data;
            switch (code) {
                case 2131298136:
                    computeAdvanceAsync(paymentClientEntity);
                    break;
                case 2131299117:
                    if (Utils.isObjNotNull(paymentClientEntity)) {
                        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
                        intent.putExtra("paymentClientEntity", paymentClientEntity);
                        intent.putExtra("from", "paymentGiven");
                        startActivity(intent);
                    }
                    break;
                case 2131297419:
                    openTransaction(paymentClientEntity);
                    break;
                case 2131297176:
                    showDeleteDialog(paymentClientEntity, true, new HashSet<>());
                    break;
                case 2131299467:
                    Intent in = new Intent(getContext(), VoucherDetailViewActivity.class);
                    in.putExtra("uniqueKeyLedger", paymentClientEntity.getUniqueKeyFKLedger());
                    in.putExtra("transactionNo", paymentClientEntity.getPaymentNo());
                    in.putExtra("uniqueKeyPayment", paymentClientEntity.getUniqueKeyPayment());
                    in.putExtra("deviceSettingEntity", deviceSetting);
                    startActivity(in);
                    break;
                case 121212:
                    if (adapter != null) {
                        viewModel.setSecondaryPayments(adapter.getEntities());
                    }
                    break;
            }
        }
    }

    @Override
    public void onRemove(int code) {
    }

    /**
     * Paged mode hides the toolbar search and shows the inline search layout, because a paged
     * search must be submitted to reload data. Small mode filters the adapter on every keystroke,
     * but only while filteredPayments has rows. Submitting the query just clears focus. The menu
     * items are cached for updateSortMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.sort_and_filter_menu, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        searchView = (SearchView) search.getActionView();
        searchView.setQueryHint(getString(2131889410));
        if (largeDataset) {
            search.setVisible(false);
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            search.setVisible(true);
            searchLayout.setVisibility(View.GONE);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (Utils.isObjNotNull(filteredPayments) && !filteredPayments.isEmpty()) {
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                PaymentGivenFragment.this.searchView.clearFocus();
                return false;
            }
        });
        sortItemDesc = menu.findItem(R.id.action_sort_desc);
        sortItemAsc = menu.findItem(R.id.action_sort_asc);
        sortItemDefault = menu.findItem(R.id.action_sort_default);
        filterItemAll = menu.findItem(R.id.action_filter_all);
        filterItemClient = menu.findItem(R.id.action_filter_client);
    }

    /**
     * The steps must run in this order: views are bound before listeners are attached, and handler
     * is created here on the main thread so worker threads can post activity launches to it. The
     * view model comes from the activity, so other fragments of the same activity share it. The
     * stored count is checked before observing, so the full-list LiveData is observed only in
     * small mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_given, container, false);
        bindViews(v);
        setHasOptionsMenu(true);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0l);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentListViewModel.class);
        viewModel.setNotifier(this);
        viewModel.setGivenFilter(this);
        // Above this count the list is loaded page by page
        if (PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_given_count", 0) > 1000) {
            largeDataset = true;
            viewModel.setGivenSelected(true);
        }
        if (!largeDataset) {
            viewModel.getGivenListLiveData().observe(getViewLifecycleOwner(), paymentsObserver);
        }
        deviceSetting = viewModel.getDeviceSetting();
        // Stores each new count for later visits. A count above 1000 switches this fragment to
        // paged mode. Nothing here switches it back.
        viewModel.getGivenCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                PreferenceUtils.saveToPreferencesInt(getActivity(), "total_payment_given_count", count);
                if (count > 1000) {
                    largeDataset = true;
                    viewModel.setGivenSelected(largeDataset);
                }
            }
        });
        if (PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_given_count", 0) > 1000) {
            largeDataset = true;
            viewModel.setGivenSelected(true);
        }
        // The button only acts in paged mode with non-empty text. It marks a search as submitted
        // and reloads from offset 0.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText = searchInput.getText().toString().trim();
                if (Utils.isObjNotNull(searchText)) {
                    if (largeDataset) {
                        searchSubmitted = true;
                        pageOffset = 0;
                        payments.clear();
                        viewModel.loadGivenPage(pageOffset);
                        loader.show();
                    }
                }
            }
        });
        // searchSubmitted is set only by the button in paged mode. So clearing the field after a
        // submitted search reloads the unsearched pages from offset 0 and resets the adapter
        // filter with an empty query.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString().trim();
                if (searchText.equals("")) {
                    if (s.toString().length() == 0 && searchSubmitted) {
                        if (largeDataset) {
                            searchSubmitted = false;
                            pageOffset = 0;
                            payments.clear();
                            viewModel.loadGivenPage(pageOffset);
                            loader.show();
                        }
                        adapter.getFilter().filter(s.toString().trim());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Without device settings the adapter and loader stay null, and the date-range handler
        // returns early.
        if (deviceSetting != null) {
            loadSortPreference();
            setupRecyclerView();
        }
        viewModel.getDateRangeLiveData().observe(getViewLifecycleOwner(), dateRange -> {
            onDateRangeChanged(dateRange);
        });
        // An offset of 0 replaces payments and the shown rows; any other offset appends. The
        // offset grows by the raw page size, not by the filtered count, so the client filter does
        // not shift paging. Example: at offset 0 a 50-row page with 3 rows for the chosen client
        // shows 3 rows, and the offset becomes 50.
        viewModel.getGivenResultsLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentClientEntity>>() {
            @Override
            public void onChanged(List<PaymentClientEntity> result) {
                if (pageOffset == 0) {
                    payments.clear();
                }
                payments.addAll(result);
                adapter.setClientKeys(viewModel.getReceivePaymentKeys());
                filteredPayments = applyClientFilter(result, clientFilterMode);
                if (pageOffset == 0) {
                    showPayments(filteredPayments);
                } else {
                    updatePaymentsPage(filteredPayments);
                }
                pageOffset = pageOffset + result.size();
            }
        });
        // A page is requested only after a user drag, and only when the last item is in view.
        // Example: 10 visible rows starting at position 40 with 50 total gives 10 + 40 == 50, so
        // the next page loads from pageOffset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the user has scrolled to the end of the list
                if (largeDataset) {
                    if (userScrolling && (visibleCount + firstVisiblePosition == totalCount)) {
                        userScrolling = false;
                        viewModel.loadGivenPage(pageOffset);
                    }
                }
            }
        });
        return v;
    }

    /**
     * In paged mode, a sort change reloads from offset 0 and each arriving page is sorted with the
     * new sortOrder. In small mode the shown rows are sorted in place and redrawn. The client
     * filter item opens the picker with type 2 under request code 1004. Filter all clears the
     * label and shows every row again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateSortMenu();
        switch (item.getItemId()) {
            case R.id.action_sort_default:
                sortOrder = 0;
                if (largeDataset) {
                    pageOffset = 0;
                    payments.clear();
                    viewModel.loadGivenPage(pageOffset);
                    loader.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 0);
                    refreshList();
                }
                break;
            case R.id.action_sort_asc:
                sortOrder = 1;
                if (largeDataset) {
                    pageOffset = 0;
                    payments.clear();
                    viewModel.loadGivenPage(pageOffset);
                    loader.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 1);
                    refreshList();
                }
                break;
            case R.id.action_sort_desc:
                sortOrder = 2;
                if (largeDataset) {
                    pageOffset = 0;
                    payments.clear();
                    viewModel.loadGivenPage(pageOffset);
                    loader.show();
                } else {
                    viewModel.sortPayments(filteredPayments, 2);
                    refreshList();
                }
                break;
            case R.id.action_filter_client:
                Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1004);
                break;
            case R.id.action_filter_all:
                clientFilterMode = 0;
                setFilterLabel("", false);
                if (largeDataset) {
                    pageOffset = 0;
                    payments.clear();
                    viewModel.loadGivenPage(pageOffset);
                    loader.show();
                } else {
                    filteredPayments = applyClientFilter(payments, clientFilterMode);
                    showPayments(filteredPayments);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In small mode the list is reloaded for the current date range on every resume. This also
     * brings in changes made in the screens opened from this list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!largeDataset) {
            reloadPayments();
        }
    }
}
