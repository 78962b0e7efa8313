/*
 * Shows the received payments and lets the user sort them, filter them by client, search them,
 * multi-select them for deletion, and open each row in the screen that edits or views it. Rows
 * come from the activity-scoped PaymentListViewModel in one of two modes. When the stored receive
 * count is above 1000, largeDataMode loads pages from pageOffset through the receive results
 * LiveData, and the list grows as the user scrolls. Otherwise loadByDateRange asks for the whole
 * date range, and paymentsObserver replaces the list each time the receive list LiveData emits.
 * Both paths keep the loaded rows in allPayments, derive visibleList through filterForMode, and
 * hand it to displayList or appendList. Row actions arrive as numeric codes in onUpdated and
 * onChanged, and results from the client picker, receipt and advance screens return through
 * onActivityResult.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.adapters.PaymentClientAdapter;

/**
 * onCreateView registers the fragment with the view model as its notifier and receive filter, and
 * passes it to the adapter and to MultiSelectActionMode as their listener. The overrides below are
 * therefore called from those objects, not from this class.
 */
public class PaymentReceiveFragment extends Fragment
        implements
        ValueCallback2,
        LifecycleListener,
        MultiSelectActionMode.MultiSelectActionModeOnClickListener, ReportInfo {

    /**
     * Placeholder drawn over the recycler while a load is in flight. It is created in
     * setupRecycler, shown by each reload, and hidden at the end of refreshList.
     */
    private SkeletonScreen progressIndicator;
    private PaymentListViewModel viewModel;
    private PaymentClientAdapter adapter;
    /**
     * Read once in onCreateView. The open helpers ask for edit mode only when its invoice payment
     * tracking value is 1; when it is null or any other value they ask for the view-only form.
     */
    private DeviceSettingEntity deviceSettings;
    /**
     * Cached in onCreateOptionsMenu so updateSortMenu can tick the item that matches sortMode and
     * the one that matches clientFilterMode.
     */
    private MenuItem sortDescItem, sortDateItem, sortDefaultItem, clientPickerItem, allFilterItem;
    private SearchView searchView;

    // ── State ──────────────────────────────────────────────────────────────
    public static ActionMode actionMode;
    /**
     * Read from preferences with a default of 0. The receipt lookups in onUpdated use it to scope
     * their queries.
     */
    private long organisationId;
    /**
     * Latest range from the view model. loadByDateRange does nothing while this is null, so no
     * full load happens before the first range arrives.
     */
    private DateRange dateRange;
    /**
     * Created in onCreateView, so it posts to the thread that builds the view. The background
     * lookups use it to start activities and show toasts back on that thread.
     */
    private Handler handler;
    /**
     * allPayments after the client filter. In mode 0 it is the same list object as allPayments.
     * The toolbar search filters the adapter only while this list is non-empty.
     */
    List<PaymentClientEntity> visibleList = new ArrayList<>();
    /**
     * Every row loaded so far. In paged mode it collects each page and is cleared whenever
     * pageOffset returns to 0. Deletions and receipt flag changes are mirrored here so later
     * filtering keeps them.
     */
    private List<PaymentClientEntity> allPayments = new ArrayList<>();
    /**
     * sortMode is 0 for default order, 1 for date and 2 for descending, matching the menu items.
     * clientFilterMode is 0 for all clients and 1 for the client held in clientKey.
     */
    private int
            sortMode   = 0,
            clientFilterMode = 0;
    /**
     * Unique key of the client chosen in the picker. filterByClient compares each row's client key
     * against it.
     */
    private String clientKey = "";
    /**
     * Becomes true when the stored receive count is above 1000, and nothing in this class sets it
     * back to false. While it is true, rows arrive page by page and the full-list observer ignores
     * emissions.
     */
    private boolean largeDataMode;
    /**
     * Set when the user starts dragging and cleared as soon as a page is requested, so each drag
     * triggers at most one page request from onScrolled.
     */
    private Boolean scrollLoadPending = Boolean.FALSE;
    /**
     * Number of rows received so far in paged mode, passed to loadReceivePage as the start of the
     * next page. Resetting it to 0 restarts from the first page and also makes the results
     * observer replace the list instead of appending to it.
     */
    int pageOffset = 0;
    /**
     * Scroll metrics refreshed on every onScrolled call and compared to detect that the last row
     * is visible.
     */
    private int visibleChildCount, firstVisiblePosition, totalItemCount;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * True after the search button has started a paged search. Clearing the input reloads the
     * unfiltered first page only while this is set.
     */
    private boolean searchTriggered;
    /**
     * selectedPaymentKey is the last non-empty key emitted by the adapter's selection events, and
     * a 444 result updates the receipt flag of that row. searchText holds the trimmed search input
     * and is returned by getTitle.
     */
    private String selectedPaymentKey, searchText = "";
    /**
     * Used by the receipt lookups in onUpdated, which run on their own thread.
     */
    private AccountingAppDatabase database;

    /**
     * Full-list observer, attached only when the fragment starts outside paged mode. Each emission
     * replaces allPayments, reapplies the client filter and redraws the list.
     */
    private Observer<List<PaymentClientEntity>> paymentsObserver =
            new Observer<List<PaymentClientEntity>>() {
                @Override
                public void onChanged(List<PaymentClientEntity> payments) {
                    // largeDataMode can turn true after this observer is attached, when the count
                    // observer sees more than 1000 rows. From then on this guard ignores full-list
                    // emissions so they do not overwrite the paged list.
                    if (!largeDataMode) {
                        allPayments = payments;
                        // The view model's given-payment keys go to the adapter before the new
                        // rows, so the adapter already has them when the rows are set.
                        adapter.setFilterKeys(viewModel.getGivenPaymentKeys());
                        visibleList = filterForMode(allPayments, clientFilterMode);
                        displayList(visibleList);
                    }
                }
            };

    /**
     * Must run before anything touches these views. onCreateView calls it right after inflating
     * the layout.
     */
    private void bindViews(View v) {
        recyclerView    = v.findViewById(R.id.recyclerView);
        emptyView       = v.findViewById(R.id.emptyView);
        statusText      = v.findViewById(R.id.statusText);
        searchInput     = v.findViewById(R.id.searchInput);
        searchButton    = v.findViewById(R.id.searchButton);
        searchLayout    = v.findViewById(R.id.searchLayout);
    }

    /** Keeps only the payments of the selected client. */
    private Collection<PaymentClientEntity> filterByClient(List<PaymentClientEntity> payments) {
        // Linear scan that keeps the original order. For example, with clientKey "A" and rows
        // whose client keys are A, B, A, rows 0 and 2 are kept. A row with a null client key never
        // matches, because equals is called on clientKey.
        List<PaymentClientEntity> result = new ArrayList<>();
        for (int i = 0; i < payments.size(); i++)
            if (clientKey.equals(payments.get(i).getUniqueKeyClient()))
                result.add(payments.get(i));
        return result;
    }

    private List<PaymentClientEntity> filterForMode(List<PaymentClientEntity> payments, int mode) {
        // Mode 1 copies the matches into a new list. Any other mode returns the input list itself,
        // so visibleList and allPayments then share one list, although both modes share the same
        // entity objects.
        if (mode == 1) return new ArrayList<>(filterByClient(payments));
        return payments;
    }

    private void loadByDateRange() {
        // The start and end dates are formatted with DateUtil for the view model. Callers are
        // onResume and the date range observer, and both use this path only outside paged mode.
        if (dateRange != null)
            viewModel.loadReceiveAsync(
                    DateUtil.getDateString(dateRange.getStart()),
                    DateUtil.getDateString(dateRange.getEnd()));
    }

    // ── Transaction routing ────────────────────────────────────────────────

    private void openPaymentAsync(PaymentClientEntity item) {
        // The lookups in loadAdvanceBalance hit the database, so they run on a new thread. The
        // result comes back through handler.
        new Thread(() -> loadAdvanceBalance(item)).start();
    }

    /**
     * Routes a row to its screen by transaction type. Types 14, 15, 27 and 28 need a database
     * lookup first, so they run on a new thread. Types 22 and 8 and the listed capital types have
     * their keys on the row already, so their activities start right here.
     */
    private void openTransaction(PaymentClientEntity item) {
        // Fetched on the calling thread and captured by each background lambda, so every worker
        // uses this same instance.
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
        switch (item.getTransactionType()) {
            // Each of these four workers opens a capital screen when the payment has no client,
            // and otherwise posts a payment form for that client.
            case 14: new Thread(() -> openCapitalPaymentRecord(db, item)).start();       break;
            case 15: new Thread(() -> openCapitalPaymentTransaction(db, item)).start();  break;
            case 28: new Thread(() -> openCapitalCurrentAsset(db, item)).start();        break;
            case 27: new Thread(() -> openCapitalCurrentAssetPayment(db, item)).start(); break;
            case 22: {
                // Other income rows open straight into edit mode, keyed by the row's other-table
                // foreign key.
                Intent intent = new Intent(getActivity(), OtherIncomeActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyOtherIncomeTransaction", item.getOtherUniqueKeyFK());
                startActivity(intent);
                break;
            }
            case 8: {
                // The tax entry screen receives the literal 8 as "data" together with the row's
                // ledger key.
                Intent intent = new Intent(getContext(), TaxEntryActivity.class);
                intent.putExtra("data", 8);
                intent.putExtra("uniqueLedgerId", item.getUniqueKeyFKLedger());
                startActivity(intent);
                break;
            }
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
                // All of these types share one capital account editor. It gets the transaction
                // type so it can pick the matching form.
                Intent intent = new Intent(getActivity(), CapitalAccountTransactionActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyCapitalTransaction", item.getOtherUniqueKeyFK());
                intent.putExtra("transaction_type", item.getTransactionType());
                startActivity(intent);
                break;
            }
            default: {
                // Any type not listed loads the payment, client and account and then opens the
                // receive form.
                new Thread(() -> loadAndOpenDefault(db, item)).start();
                break;
            }
        }
    }

    // ── Navigation helpers ─────────────────────────────────────────────────

    private void openAdvancePaymentReceive(double balance, ClientEntity clientEntity,
                                           AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // The adjust screen opens only when some advance remains. A zero or negative balance shows
        // a toast instead. It opens with request code 333, and onActivityResult reloads the pages
        // when the screen returns a non-zero count.
        if (balance > 0) {
            Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT);
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            // The payment date is passed as epoch milliseconds through getTime.
            intent.putExtra("created_date", paymentEntity.getDateOfPayment().getTime());
            intent.putExtra("advance_payment_available", balance);
            intent.putExtra("payment_entity", paymentEntity);
            intent.putExtra("adjust_advance_click", true);
            startActivityForResult(intent, 333);
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.no_any_advance_payment_to_adjust));
        }
    }

    private void loadAdvanceBalance(PaymentClientEntity item) {
        // Runs on the thread from openPaymentAsync. The balance is the payment amount minus the
        // sum of its linked amounts. For example, an amount of 500 with links of 200 and 150
        // leaves 150, which opens the screen, while links of 300 and 200 leave 0, which shows the
        // toast. With no links the whole amount counts as balance.
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
        PaymentEntity payment    = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity  client     = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        List<LinkWithPaymentEntity> links = db.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(item.getUniqueKeyPayment());
        double paid = 0;
        double total = payment.getAmount();
        for (int i = 0; i < links.size(); i++) paid = paid + links.get(i).getAmount();
        double balance = total - paid;
        // Posting moves the intent or toast back to the handler's thread. The values captured here
        // are final copies read on the worker thread.
        handler.post(() -> openAdvancePaymentReceive(balance, client, account, payment));
    }

    private void openManualPaymentGiven(ClientEntity clientEntity,
                                        AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // The payment mode constants come from ManualPaymentReceiveActivity even though this opens
        // the given-payment screen. Both arms put the same three entities into the intent.
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1)
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        else
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    private void openCapitalPaymentRecord(AccountingAppDatabase db, PaymentClientEntity item) {
        // Runs on the thread started by openTransaction. A missing client, as judged by
        // Utils.isObjNotNull, selects the capital payment editor keyed by the row's foreign key.
        // Otherwise the given-payment form is posted to the main thread.
        PaymentEntity   payment   = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity    client    = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity  account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(client)) {
            Intent intent = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", item.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", item.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openManualPaymentGiven(client, account, payment));
        }
    }

    private void openManualPaymentReceive(ClientEntity clientEntity,
                                          AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // Same mode rule as the given form: edit only when invoice payment tracking is 1,
        // otherwise the view-only receipt form.
        Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1)
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        else
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    private void openCapitalPaymentTransaction(AccountingAppDatabase db, PaymentClientEntity item) {
        // Same lookups as openCapitalPaymentRecord, but a client that is present leads to the
        // receive form instead of the given form.
        PaymentEntity   payment   = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity    client    = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity  account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(client)) {
            Intent intent = new Intent(getActivity(), CapitalTransactionPaymentActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", item.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", item.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openManualPaymentReceive(client, account, payment));
        }
    }

    private void openPaymentReceiveForm(ClientEntity clientEntity,
                                        AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // Same body as openManualPaymentReceive. The current asset receive path calls this one.
        Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1)
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        else
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    private void openCapitalCurrentAsset(AccountingAppDatabase db, PaymentClientEntity item) {
        // With no client this opens the current asset editor in edit mode. With a client it posts
        // the receive form.
        PaymentEntity   payment   = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity    client    = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity  account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(client)) {
            Intent intent = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", item.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", item.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openPaymentReceiveForm(client, account, payment));
        }
    }

    private void openPaymentGivenForm(ClientEntity clientEntity,
                                      AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // The given-payment form used by the current asset payment path, with the same edit or
        // view choice.
        Intent intent = new Intent(getActivity(), ManualPaymentGivenActivity.class);
        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1)
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        else
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountsEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);
    }

    private void openCapitalCurrentAssetPayment(AccountingAppDatabase db, PaymentClientEntity item) {
        // The mirror of openCapitalCurrentAsset for type 27. When a client exists, it posts the
        // given-payment form instead.
        PaymentEntity   payment   = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity    client    = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity  account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        if (!Utils.isObjNotNull(client)) {
            Intent intent = new Intent(getActivity(), CapitalCurrentAssetActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("transaction_type", item.getTransactionType());
            intent.putExtra("uniqueKeyCapitalTransaction", item.getOtherUniqueKeyFK());
            startActivity(intent);
        } else {
            handler.post(() -> openPaymentGivenForm(client, account, payment));
        }
    }

    private void openReceiveIfActive(ClientEntity clientEntity,
                                     AccountsEntity accountsEntity, PaymentEntity paymentEntity) {
        // This runs after a background lookup has posted back, and by then the fragment may have
        // no activity. In that case nothing opens.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ManualPaymentReceiveActivity.class);
            if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1)
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
            else
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
            intent.putExtra("client_entity", clientEntity);
            intent.putExtra("account_entity", accountsEntity);
            intent.putExtra("payment_entity", paymentEntity);
            startActivity(intent);
        }
    }

    private void loadAndOpenDefault(AccountingAppDatabase db, PaymentClientEntity item) {
        // Unlike the capital paths, there is no client check here. The receive form is always
        // posted, even when a lookup returned null.
        PaymentEntity   payment   = db.paymentDao().getPaymentUniqueKeyPayment(item.getUniqueKeyPayment());
        ClientEntity    client    = db.clientsDao().getClientEntityByUniqueKeyClient(item.getUniqueKeyClient());
        AccountsEntity  account   = db.accountsDao().getAccountByAccountUniqueKey(item.getUniqueKeyFKAccount());
        handler.post(() -> openReceiveIfActive(client, account, payment));
    }

    // ── Dialogs ────────────────────────────────────────────────────────────

    private void confirmDelete(boolean single, PaymentClientEntity item,
                               HashSet uniqueKeySet, DialogInterface dialog, int which) {
        // Handles the positive button. A single delete goes through the view model, and in paged
        // mode the row is also removed from the adapter and from allPayments by key, because
        // paymentsObserver does nothing in that mode.
        dialog.dismiss();
        if (single) {
            viewModel.removePayment(item, 1);
            if (largeDataMode) {
                adapter.removePaymentByKey(item.getUniqueKeyPayment());
                // Only the first row with the matching key is removed. The loop breaks right after
                // remove, so it never reads past the shortened list.
                for (int i = 0, n = allPayments.size(); i < n; i++)
                    if (item.getUniqueKeyPayment().equals(allPayments.get(i).getUniqueKeyPayment()))
                        { allPayments.remove(i); break; }
            }
        } else {
            // The bulk delete acts on the map that actionModeMenuClick stored through
            // setReceivePaymentMap, so that call has to come before this dialog. The adapter drops
            // the same keys right away.
            viewModel.deleteSelected(1);
            adapter.removePaymentsByKeys(uniqueKeySet);
            if (largeDataMode) {
                int n = allPayments.size();
                // One scan per key, each stopping at its first match. For example, 3 keys over
                // 1000 rows take at most about 3000 comparisons.
                for (String key : (HashSet<String>) uniqueKeySet)
                    for (int i = 0; i < allPayments.size(); i++)
                        if (key.equals(allPayments.get(i).getUniqueKeyPayment()))
                            { allPayments.remove(i); break; }
            }
            // A bulk delete closes the action mode, and an emptied list shows the placeholder
            // again.
            if (actionMode != null) actionMode.finish();
            if (allPayments.size() == 0) progressIndicator.show();
        }
    }

    /**
     * Handles the negative button. The button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) { dialog.dismiss(); }

    // ── UI update helpers ──────────────────────────────────────────────────

    /** Persists the sort order, applies it to the adapter and re-applies the current search filter. */

    private void refreshList() {
        // The order is saved under "sort_payment", the same key loadSortPreference reads, so the
        // choice survives the next creation.
        FilterSharedPreference.saveSortPreferences(getActivity(), "sort_payment", sortMode);
        adapter.setGroupingMode(sortMode);
        if (adapter != null && allPayments != null) {
            // Paged mode filters with the inline search field. Otherwise the toolbar SearchView
            // query is used while it is expanded. Filtering again after a redraw keeps the user's
            // search applied to the new rows. With no text, the adapter is just told its data
            // changed.
            if (largeDataMode) {
                if (Utils.isObjNotNull(searchInput.getText().toString().toLowerCase().trim()))
                    adapter.getFilter().filter(searchInput.getText().toString().toLowerCase().trim());
                else
                    adapter.notifyDataSetChanged();
            } else {
                if (searchView != null && !searchView.isIconified())
                    adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
                else
                    adapter.notifyDataSetChanged();
            }
        }
        // Every displayList ends here, so each completed full redraw hides the placeholder.
        if (progressIndicator != null) progressIndicator.hide();
    }

    private void showDeleteConfirmation(PaymentClientEntity item, boolean single, HashSet<String> uniqueKeySet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled, so only Yes or Cancel close it. Bulk calls pass a null
        // item, and single calls pass an empty key set.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete_data));
        builder.setMessage(getString(R.string.delete_data_message));
        builder.setPositiveButton(getString(R.string.yes),
                (d, w) -> confirmDelete(single, item, uniqueKeySet, d, w));
        builder.setNegativeButton(getString(R.string.cancel),
                (d, w) -> dismissDialog(d, w));
        builder.show();
    }

    private void setStatusText(String text, boolean visible) {
        // Hiding the label still sets its text, so clearing it with "" and false leaves no stale
        // client name behind.
        if (visible) statusText.setVisibility(View.VISIBLE);
        else         statusText.setVisibility(View.GONE);
        statusText.setText(text);
    }

    private void displayList(List<PaymentClientEntity> payments) {
        // The rows are sorted by the current mode and registered with the view model as the
        // primary list before their names are localized and they reach the adapter.
        viewModel.sortPayments(payments, sortMode);
        viewModel.setPrimaryPayments(payments);
        int count = payments.size();
        for (int i = 0; i < count; i++) {
            // An organisation name containing "+ Interest" is cut before the first "+" and rebuilt
            // with the localized word. For example, "Shop + Interest" becomes "Shop " and then
            // "Shop + " followed by the interest string. Other names go through
            // Utils.getAccountName.
            if (Utils.isObjNotNull(payments.get(i).getOrgName())
                    && payments.get(i).getOrgName().contains("+ Interest")) {
                String orgName = StringUtils.substringBefore(payments.get(i).getOrgName(), "+");
                payments.get(i).setOrgName(orgName + "+ " + getString(R.string.interest));
            } else {
                payments.get(i).setOrgName(Utils.getAccountName(getActivity(), payments.get(i).getOrgName()));
            }
            // The account name is localized for every row, whichever branch handled the
            // organisation name.
            payments.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), payments.get(i).getNameOfAccount()));
        }
        adapter.setPayments(payments);
        // An empty result hides the recycler and shows the empty view. A non-empty one does the
        // reverse.
        if (payments.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    private void appendList(List<PaymentClientEntity> payments) {
        // Same sorting and renaming as displayList, but the rows are added after the existing
        // ones. This method neither switches the empty view nor calls refreshList.
        viewModel.sortPayments(payments, sortMode);
        viewModel.setPrimaryPayments(payments);
        int count = payments.size();
        for (int i = 0; i < count; i++) {
            if (Utils.isObjNotNull(payments.get(i).getOrgName())
                    && payments.get(i).getOrgName().contains("+ Interest")) {
                String orgName = StringUtils.substringBefore(payments.get(i).getOrgName(), "+");
                payments.get(i).setOrgName(orgName + "+ " + getString(R.string.interest));
            } else {
                payments.get(i).setOrgName(Utils.getAccountName(getActivity(), payments.get(i).getOrgName()));
            }
            payments.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), payments.get(i).getNameOfAccount()));
        }
        adapter.addPayments(payments);
        // After appending, paged mode reapplies the inline search text so new rows obey the active
        // filter.
        if (adapter != null && adapter != null && largeDataMode) {
            if (Utils.isObjNotNull(searchInput.getText().toString().toLowerCase().trim()))
                adapter.getFilter().filter(searchInput.getText().toString().toLowerCase().trim());
            else
                adapter.notifyDataSetChanged();
        }
    }
    private void setupRecycler() {
        // The adapter needs the device settings before it is attached, so onCreateView calls this
        // method only when they are non-null.
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentClientAdapter(getActivity(), this);
        adapter.setDeviceSettings(deviceSettings);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Wraps the recycler in a shimmering placeholder of 20 rows and shows it at once, until
        // the first refreshList hides it.
        progressIndicator = Skeleton.bind(recyclerView).adapter(adapter)
                .shimmer(true).angle(20).color(R.color.PrimaryColorDark).duration(600).count(20)
                .load(2131493526).show();
        // Uses the activity as lifecycle owner, so the observer lives as long as the activity.
        // Null or empty keys are ignored, so the last real selection is kept.
        adapter.getSelectionEvents().observe(getActivity(),
                new Observer<String>() {
                    @Override
                    public void onChanged(String key) {
                        if (Utils.isStringNotNull(key)) selectedPaymentKey = key;
                    }
                });
    }

    /** Restores the saved sort mode. */
    private void loadSortPreference() {
        // Uses the same "sort_payment" key that refreshList writes.
        sortMode = FilterSharedPreference.getSortPreferences(requireActivity(), "sort_payment");
    }
    private void updateSortMenu() {
        // Any value other than 1 or 2 ticks the default item.
        switch (sortMode) {
            case 2: sortDescItem.setChecked(true); break;
            case 1: sortDateItem.setChecked(true); break;
            default: sortDefaultItem.setChecked(true); break;
        }
        if (clientFilterMode == 1) clientPickerItem.setChecked(true);
        else                       allFilterItem.setChecked(true);
    }
    private void updateActionModeTitle(androidx.appcompat.view.ActionMode mode) {
        // The report item is hidden while selecting. The title shows the count, for example "3
        // selected", and the select-all label switches to unselect-all only when the adapter
        // reports that every row is selected.
        if (mode != null) {
            mode.getMenu().findItem(R.id.action_report).setVisible(false);
            mode.setTitle(adapter.getSelectedCount() + " selected");
            if (adapter.isAllSelected())
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.unselect_all);
            else
                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
        }
    }

    @Override
    public int getTotalCount() {
        // These report getters return the fragment's current filter state: sortMode here, the
        // search text as the title, clientFilterMode as the offset and clientKey as the subtitle.
        // The page count is fixed at 0.
        return sortMode;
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

    @Override
    public void onSelect(int messageId) {
        // Shows the string with the given resource id as a toast.
        Utils.showToastMsg(getActivity(),
                getActivity().getString(messageId));
    }

    @Override
    public void onReset() {

    }



    @Override
    public void cancelActionMode() {
        // Only the static reference is dropped here. The adapter's selection is reset, and the two
        // activity views hidden when selection began are shown again.
        if (actionMode != null)
            actionMode = null;
        adapter.reset();
        if (getActivity() != null)
            getActivity().findViewById(R.id.client).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.tabAddExpense).setVisibility(View.VISIBLE);
    }
    @Override
    public void actionModeMenuClick(int itemId) {
        // A selection of more than 200 rows shows the limit message and deletes nothing. An empty
        // selection shows a toast. Otherwise the selected map is stored in the view model for
        // confirmDelete and the dialog opens.
        if (itemId == R.id.action_delete) {
            HashMap selectedEntities = adapter.getSelectedEntities();
            // The keys are copied into a new set now, so the set handed to the dialog does not
            // depend on the adapter's map afterwards.
            HashSet<String> uniqueKeySet = new HashSet<String>(selectedEntities.keySet());

            if (adapter.getSelectedEntities().size() > 200) {
                String errorMessage =
                        getString(R.string.max_entry_count_message, 200);

                Utils.showToastMsg(getActivity(), errorMessage);
            } else if (!Utils.isObjNotNull(selectedEntities) || selectedEntities.isEmpty()) {
                Utils.showToastMsg(getContext(), getString(2131888667));
            } else {
                viewModel.setReceivePaymentMap(selectedEntities);
                showDeleteConfirmation(null, false, uniqueKeySet);
            }

        } else if (itemId == R.id.action_select_all) {
            // The action is chosen by comparing the current title with the localized select-all
            // string. The title swaps and the count is refreshed after the adapter call.
            MenuItem selectAll = actionMode.getMenu().findItem(R.id.action_select_all);
            if (selectAll.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                selectAll.setTitle(R.string.unselect_all);
                adapter.rebuildSelectionState();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            } else {
                selectAll.setTitle(R.string.select_all);
                adapter.enterSelectionMode();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes come back here: 1003 from the client picker, 444 from the receipt
        // screen and 333 from the advance adjust screen.
        if (requestCode == 1003) {
            // Only a non-empty client key applies the filter, so backing out of the picker leaves
            // it unchanged.
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                clientFilterMode = 1;
                String clientUniqueKey = data.getStringExtra("clientUniqueKey");
                String clientName      = data.getStringExtra("clientName");
                // The client name and filter mode go to the view model before reloading. In paged
                // mode the list restarts from offset 0. Otherwise allPayments is filtered in
                // memory.
                viewModel.setSearchQuery(clientName);
                viewModel.setSortOrder(clientFilterMode);
                setStatusText(getString(R.string.client) + ": " + clientName, true);
                clientKey = clientUniqueKey;
                if (largeDataMode) {
                    pageOffset = 0;
                    allPayments.clear();
                    viewModel.loadReceivePage(pageOffset);
                    progressIndicator.show();
                } else {
                    visibleList = filterForMode(allPayments, clientFilterMode);
                    displayList(visibleList);
                }
            }
        } else if (requestCode == 444) {
            // Only paged mode patches rows here. Outside it, onResume, which runs after this
            // callback, reloads the whole range anyway.
            if (!largeDataMode) return;
            if (data == null) return;
            int buttonCode = data.getIntExtra("buttonCode", 0);
            // Button codes 1 and 2 mark the selected row as having a receipt, and code 3 clears
            // the mark. Any other code changes nothing. Both the adapter and allPayments are
            // updated so a later filter keeps the flag.
            if (buttonCode == 1 || buttonCode == 2) {
                adapter.updateReceiptStatus(selectedPaymentKey, true);
                for (int i = 0, n = allPayments.size(); i < n; i++)
                    if (allPayments.get(i).getUniqueKeyPayment().equals(selectedPaymentKey))
                        { allPayments.get(i).setReceiptAvailable(true); break; }
            } else if (buttonCode == 3) {
                adapter.updateReceiptStatus(selectedPaymentKey, false);
                for (int i = 0, n = allPayments.size(); i < n; i++)
                    if (allPayments.get(i).getUniqueKeyPayment().equals(selectedPaymentKey))
                        { allPayments.get(i).setReceiptAvailable(false); break; }
            }
        } else if (requestCode == 333) {
            // The list is reloaded from the first page only when the adjust screen reports a
            // non-zero count.
            if (largeDataMode && data != null
                    && Utils.isObjNotNull(data.getIntExtra("count", 0))
                    && data.getIntExtra("count", 0) != 0) {
                pageOffset = 0;
                allPayments.clear();
                viewModel.loadReceivePage(pageOffset);
                progressIndicator.show();
            }
        }
    }

    /**
     * These views are set by bindViews.
     */
    LinearLayout emptyView, searchLayout;

    TextView statusText;

    AutoCompleteTextView searchInput;

    @Override
    public void onChanged(int type, int index, Object object) {
        // The two numeric codes are handled only with a non-null object. One refreshes the action
        // mode title. The other toggles the row, and on the first selection it starts the action
        // mode and hides the activity's client and add views.
        if (object != null) {
            switch (type) {
                case 2131299390:
                    updateActionModeTitle(actionMode);
                    break;
                case 2131297967:
                    PaymentClientEntity payment = (PaymentClientEntity) object;
                    adapter.toggleSelection(payment);
                    if (actionMode == null && getActivity() != null) {
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new MultiSelectActionMode(this));
                        getActivity().findViewById(R.id.client).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.tabAddExpense).setVisibility(View.GONE);
                    }
                    updateActionModeTitle(actionMode);
                    break;
            }
        }

        // This code is checked outside the null test, so it pushes the adapter's displayed rows to
        // the view model even without an object.
        if (type == 141414) {
            if (adapter != null)
                viewModel.setPrimaryPayments(adapter.getDisplayedPayments());
        }
    }

    @Override
    public void onRemove(int index) {
    }
    RecyclerView recyclerView;

    Button searchButton;

    /**
     * Paged mode hides the toolbar search and shows the inline search layout. Other modes do the
     * reverse, so only one search control is visible at a time.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onPrepareOptionsMenu(menu);
        inflater.inflate(R.menu.menu_filter_client, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_by_name_none_pan));
        if (largeDataMode) {
            searchItem.setVisible(false);
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchItem.setVisible(true);
            searchLayout.setVisibility(View.GONE);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus. Filtering already happens as the text changes.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering is skipped when nothing is visible, so an empty list is not filtered.
                if (Utils.isObjNotNull(visibleList) && !visibleList.isEmpty())
                    adapter.getFilter().filter(query.toLowerCase().trim());
                return false;
            }
        });
        // These items are looked up once here, so updateSortMenu needs the menu to have been
        // created first.
        sortDescItem    = menu.findItem(R.id.action_sort_desc);
        sortDateItem    = menu.findItem(R.id.action_sort_date);
        sortDefaultItem = menu.findItem(R.id.action_default);
        allFilterItem   = menu.findItem(R.id.action_all);
        clientPickerItem = menu.findItem(R.id.action_client);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound first, then the handler and the activity-scoped view model. The view
        // model is shared with other fragments of the same activity.
        View view = inflater.inflate(R.layout.fragment_payment_receive, container, false);
        bindViews(view);
        setHasOptionsMenu(true);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentListViewModel.class);
        database = AccountingAppDatabase.getInstance(getActivity());
        viewModel.setNotifier(this);
        viewModel.setReceiveFilter(this);
        // The mode is decided from the last stored count before the full-list observer is
        // attached. A count above 1000 switches to paged loading, and then the observer is never
        // attached.
        int cachedCount = PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_receive_count", 0);
        if (cachedCount > 1000) {
            largeDataMode = true;
            viewModel.setReceiveSelected(true);
        }
        if (!largeDataMode)
            viewModel.getReceiveListLiveData().observe(getViewLifecycleOwner(), paymentsObserver);
        deviceSettings = viewModel.getDeviceSetting();
        // Each new count is saved for the next creation. A count above 1000 can switch a running
        // fragment into paged mode, after which paymentsObserver's guard ignores full-list
        // emissions.
        viewModel.getReceiveCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                PreferenceUtils.saveToPreferencesInt(getActivity(), "total_payment_receive_count", count);
                if (count > 1000) {
                    largeDataMode = true;
                    viewModel.setReceiveSelected(largeDataMode);
                }
            }
        });
        // The stored count is checked again after the count observer is registered, since that
        // observer may already have written a newer value.
        int cachedCount1 = PreferenceUtils.readFromPreferencesInt(getActivity(), "total_payment_receive_count", 0);
        if (cachedCount1 > 1000) {
            largeDataMode = true;
            viewModel.setReceiveSelected(true);
        }
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only in paged mode with non-empty text. It restarts from the
                // first page, and searchTriggered records that a reset is needed when the field is
                // cleared.
                searchText = searchInput.getText().toString().trim();
                if (Utils.isObjNotNull(searchText) && largeDataMode) {
                    searchTriggered = true;
                    pageOffset = 0;
                    allPayments.clear();
                    viewModel.loadReceivePage(pageOffset);
                    progressIndicator.show();
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The unfiltered list reloads only when a button search was active and the field
                // is now completely empty. For example, after searching "ab", deleting both
                // characters reloads. Deleting just one does not.
                searchText = s.toString().trim();
                if (searchText.equals("") && s.toString().length() == 0 && searchTriggered) {
                    if (largeDataMode) {
                        searchTriggered = false;
                        pageOffset = 0;
                        allPayments.clear();
                        viewModel.loadReceivePage(pageOffset);
                        progressIndicator.show();
                    }
                    adapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Without device settings the adapter and placeholder are never created.
        if (deviceSettings != null) {
            loadSortPreference();
            setupRecycler();
        }
        viewModel.getDateRangeLiveData().observe(getViewLifecycleOwner(), new Observer<DateRange>() {
            @Override
            public void onChanged(DateRange dr) {
                // Every new range shows the placeholder. Paged mode restarts at offset 0, and
                // other modes load the whole range.
                dateRange = dr;
                progressIndicator.show();
                if (largeDataMode) {
                    pageOffset = 0;
                    viewModel.loadReceivePage(pageOffset);
                } else {
                    loadByDateRange();
                }
            }
        });
        viewModel.getReceiveResultsLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentClientEntity>>() {
            @Override
            public void onChanged(List<PaymentClientEntity> payments) {
                // Offset 0 means a fresh query, so old rows are dropped and the page is drawn with
                // displayList. Later pages are appended. allPayments keeps the unfiltered page,
                // while visibleList gets the client filter applied to this page alone.
                if (pageOffset == 0) allPayments.clear();
                allPayments.addAll(payments);
                adapter.setFilterKeys(viewModel.getGivenPaymentKeys());
                visibleList = filterForMode(payments, clientFilterMode);
                if (pageOffset == 0) displayList(visibleList);
                else                 appendList(visibleList);
                // The offset grows by the rows received. For example, a first page of 50 rows sets
                // it to 50 for the next request. An empty page leaves it unchanged.
                pageOffset = pageOffset + payments.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    scrollLoadPending = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleChildCount  = layoutManager.getChildCount();
                totalItemCount     = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (largeDataMode && scrollLoadPending) {
                    // The next page is requested when the last item is in view after a drag. For
                    // example, 10 children with the first at position 40 equal a total of 50, so a
                    // page from pageOffset is requested.
                    if ((visibleChildCount + firstVisiblePosition) == totalItemCount) {
                        scrollLoadPending = false;
                        viewModel.loadReceivePage(pageOffset);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu checks are refreshed before the selected item is handled.
        updateSortMenu();
        switch (item.getItemId()) {
            case R.id.action_sort_desc:
                sortMode = 2;
                // Paged mode reloads from the first page so the new order covers every page. Other
                // modes sort visibleList in memory and redraw through refreshList.
                if (largeDataMode) {
                    pageOffset = 0; allPayments.clear();
                    viewModel.loadReceivePage(pageOffset); progressIndicator.show();
                } else { viewModel.sortPayments(visibleList, 2); refreshList(); }
                break;
            case R.id.action_sort_date:
                sortMode = 1;
                if (largeDataMode) {
                    pageOffset = 0; allPayments.clear();
                    viewModel.loadReceivePage(pageOffset); progressIndicator.show();
                } else { viewModel.sortPayments(visibleList, 1); refreshList(); }
                break;
            case R.id.action_default:
                sortMode = 0;
                if (largeDataMode) {
                    pageOffset = 0; allPayments.clear();
                    viewModel.loadReceivePage(pageOffset); progressIndicator.show();
                } else { viewModel.sortPayments(visibleList, 0); refreshList(); }
                break;
            case R.id.action_client:
                // The picker opens with type 1, and its result returns under request code 1003.
                Intent clientPickerIntent = new Intent(getActivity(), ClientPickerActivity.class);
                clientPickerIntent.putExtra("type", 1);
                startActivityForResult(clientPickerIntent, 1003);
                break;
            case R.id.action_all:
                // The client label and filter are cleared. Paged mode reloads, and other modes
                // redraw allPayments unfiltered.
                setStatusText("", false);
                clientFilterMode = 0;
                if (largeDataMode) {
                    pageOffset = 0; allPayments.clear();
                    viewModel.loadReceivePage(pageOffset); progressIndicator.show();
                } else { visibleList = filterForMode(allPayments, 0); displayList(visibleList); }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside paged mode the range is reloaded every time the fragment resumes, which picks up
        // changes made in the screens it opened.
        if (!largeDataMode) loadByDateRange();
    }

    @Override
    public void onUpdated(int type, int index, Object payload) {
        // Payloads are cast to a payment row, and a null payload ignores every code. The cases
        // push the displayed rows, confirm a single delete, open the advance adjust path, open or
        // create a receipt, show voucher details, or route the row by transaction type.
        if (Utils.isObjNotNull(payload)) {
            PaymentClientEntity payment = (PaymentClientEntity) payload;
            switch (type) {
                case 121212:
                    if (adapter != null)
                        viewModel.setPrimaryPayments(adapter.getDisplayedPayments());
                    break;
                case 2131297176:
                    showDeleteConfirmation(payment, true, new HashSet());
                    break;
                case 2131298136:
                    openPaymentAsync(payment);
                    break;
                case 2131299117:
                    if (Utils.isObjNotNull(payment)) {
                        // When the row has a receipt, the stored receipt is looked up on a new
                        // thread, first by key and then with findReceipt. If neither finds one,
                        // nothing opens.
                        if (payment.isReceiptAvailable()) {
                            // A copy carries the receipt's fields, so the list's row keeps its own.
                            final PaymentClientEntity receiptRow = SerializationUtils.clone(payment);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ReceiptEntity receipt = null;
                                    receipt = database.receiptDao().getReceiptByKey(payment.getUniqueKeyPayment(), organisationId);
                                    if (receipt == null) {
                                        receipt = database.receiptDao().findReceipt(payment.getUniqueKeyPayment(), organisationId);
                                    }

                                    if (Utils.isObjNotNull(receipt)) {
                                        long orgId = PreferenceUtils.readFromPreferences(getActivity(),
                                                "organisation_id", 0L);
                                        // The organisation id is read again from preferences here
                                        // instead of using the organisationId field.
                                        receiptRow.setOrgId(orgId);
                                        receiptRow.setOrgName(receipt.getClientName());
                                        receiptRow.setDateOfPayment(receipt.getCreateDate());
                                        receiptRow.setAmount(receiptRow.getAmount());
                                        receiptRow.setPaymentNo(receipt.getReceiptNo());
                                        receiptRow.setReceiptNote(receipt.getDescription());
                                        // The copy's payment key is replaced by the receipt key,
                                        // and the receipt's payment key travels separately as
                                        // "uniqueKeyPayment".
                                        receiptRow.setUniqueKeyPayment(receipt.getUniqueKeyReceipt());
                                        receiptRow.setUniqueKeyClient(receipt.getUniqueKeyFKClient());
                                        receiptRow.setUniqueKeyFKAccount(receipt.getUniqueKeyFKAccount());
                                        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
                                        intent.putExtra("paymentClientEntity", receiptRow);
                                        intent.putExtra("uniqueKeyPayment", receipt.getUniqueKeyFKPayment());
                                        intent.putExtra("editFlag", true);
                                        // The result returns under code 444, where the receipt
                                        // flag of selectedPaymentKey is updated.
                                        startActivityForResult(intent, 444);
                                    }
                                }
                            }).start();
                        } else {
                            // Without a receipt, the row itself is passed with the
                            // "paymentReceive" origin so the receipt screen can create one.
                            Intent intent = new Intent(getActivity(), ReceiptActivity.class);
                            intent.putExtra("paymentClientEntity", payment);
                            intent.putExtra("from", "paymentReceive");
                            startActivityForResult(intent, 444);
                        }
                    }
                    break;
                case 2131299467:
                    // The voucher details screen gets the row's ledger key, its number and the
                    // device settings.
                    Intent detailIntent = new Intent(getContext(), VoucherDetailViewActivity.class);
                    detailIntent.putExtra("uniqueKeyLedger", payment.getUniqueKeyFKLedger());
                    detailIntent.putExtra("transactionNo", payment.getPaymentNo());
                    detailIntent.putExtra("deviceSettingEntity", deviceSettings);
                    startActivity(detailIntent);
                    break;
                case 2131297419:
                    // Hands the row to openTransaction, which picks the editor from its
                    // transaction type.
                    openTransaction(payment);
                    break;
            }
        }
    }
}
