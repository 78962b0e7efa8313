/*
 * Backs an expense list screen: it loads expenses for a date range, builds display text for each
 * row, filters and sorts lists in memory, and deletes expenses together with their dependent rows.
 * When pagedLoad is false, a date range posted to dateRangeData drives an observed database query
 * through getExpensesByRange; when it is true, setDateRange starts a LoadExpensesTask that posts
 * to loadedExpenses. Background work reads context, dateRange, filterSettings and deviceSetting,
 * so the matching setters must run before a load starts. Deletes run in one database transaction
 * on a worker thread and report back through the handler and messenger.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.ReportInfo;
import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Results reach observers only through postValue on the MutableLiveData fields, because most of
 * the work runs on worker threads or AsyncTask.
 */
public class ExpenseListViewModel extends AndroidViewModel {

    /**
     * Both static comparators order rows by amount, largest first, by swapping the arguments to
     * Double.compare.
     */
    private static final Comparator<PaymentAccountEntity> paymentAmountComparator = (left, right) -> comparePaymentAmounts(left, right);
    private static final Comparator<ExpenseEntryAccountEntity> expenseAmountComparator = (left, right) -> compareExpenseAmounts(left, right);

    /**
     * Holds the most recent load so that loadExpenses can cancel it before starting another one.
     */
    public LoadExpensesTask loadTask;
    private final AccountingAppDatabase database;
    private LifecycleListener messenger;
    /**
     * Unique expense keys for bulk deletion, set by setSelectedKeys; removeSelected does nothing
     * while this is null or empty.
     */
    private HashSet<String> selectedKeys;
    /**
     * The single expense that removeExpense deletes; removeExpense returns at once while it is
     * null.
     */
    private ExpenseClientEntity selectedExpense;
    private Context context;
    /**
     * Chooses the load route in setDateRange: false posts to dateRangeData for the observed query,
     * true runs LoadExpensesTask.
     */
    private boolean pagedLoad;
    /**
     * Supplies offset, title, subtitle, page and total-count arguments to the paged query; it must
     * be set before a paged load.
     */
    private ReportInfo filterSettings;
    /**
     * Read by LoadExpensesTask for the query's start and end dates; setDateRange must set it
     * before a paged load.
     */
    private DateRange dateRange;
    private DeviceSettingEntity deviceSetting;
    private Date bookStartDate;
    private final Application application;
    /**
     * Receives the list that loadExpenseDetails has filled in.
     */
    private final MutableLiveData<List<ExpenseClientEntity>> expenses = new MutableLiveData<>();
    /**
     * Receives the client keys gathered by loadPendingClients.
     */
    private final MutableLiveData<List<String>> clientKeys = new MutableLiveData<>();
    /**
     * Each value posted here makes getExpensesByRange switch to a fresh database query for that
     * range.
     */
    private final MutableLiveData<DateRange> dateRangeData = new MutableLiveData<>();
    /**
     * filterByClient compares row client keys to this value with equals, so with the default empty
     * string only rows whose key is exactly "" pass.
     */
    private String clientKey = "";
    private long organisationId;
    /**
     * Filled only when the constructor finds no cached total count; otherwise it stays unset.
     */
    private MutableLiveData<Integer> expenseCount = new MutableLiveData<>();
    /**
     * Receives the paged, enriched list from LoadExpensesTask.
     */
    private final MutableLiveData<List<ExpenseClientEntity>> loadedExpenses = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Passed straight to the paged query; loadExpenses overwrites it on every call.
     */
    private int filterType = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, so
     * posts from delete threads run the messages back on that thread.
     */
    private final Handler handler;

    public ExpenseListViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
        // Read once here with 0 as the default, and used by the count and list queries.
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // bookStartDate stays null when the application has no device setting yet; the paged query
        // receives that null.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            this.bookStartDate = deviceSetting.getBookKeepingStartInDate();
        }
        // The count query runs only when the cached preference is 0, so a cached non-zero count
        // never refreshes expenseCount here.
        if (PreferenceUtils.readFromPreferencesInt(application, "total_expense_count", 0) == 0) {
            loadExpenseCount();
        }
    }

    /**
     * Runs the count query on a raw thread and uses postValue because setValue is not allowed off
     * the main thread.
     */
    private void loadExpenseCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                expenseCount.postValue(database.expensesDao().getExpenseCount(organisationId));
            }
        }).start();
    }

    /**
     * Sorts by client name in ascending order, falling back to the paid-by account text built
     * during detail loading when the name is empty, so rows should be enriched before this sort.
     */
    private final Comparator<ExpenseClientEntity> byClientName = (first, second) -> {
        String x = TextUtils.isEmpty(first.getClientName()) ? first.getAllPaymentCashBank() : first.getClientName();
        String y = TextUtils.isEmpty(second.getClientName()) ? second.getAllPaymentCashBank() : second.getClientName();
        return x.compareTo(y);
    };
    /**
     * Swaps the arguments so that the newest creation date comes first.
     */
    private final Comparator<ExpenseClientEntity> byCreateDate = (first, second) -> second.getCreateDate().compareTo(first.getCreateDate());

    /**
     * Both comparators sort largest first; for example, balances 0, 50 and 20 sort as 50, 20, 0.
     */
    private final Comparator<ExpenseClientEntity> byBalance = (first, second) -> Double.compare(second.getBalance(), first.getBalance());
    private final Comparator<ExpenseClientEntity> byAmount = (first, second) -> Double.compare(second.getAmount(), first.getAmount());
    // Entries that list several expenses (comma separated) sort last
    private final Comparator<ExpenseClientEntity> byExpenseDetails = (first, second) -> {
        // A multi-entry summary such as "Rent(100), +2 …" contains a comma and compares as
        // "zzzzzz", while a single-entry summary compares by its account name.
        String x = !first.getAllExpenseAndAmount().contains(",") ? first.getAllExpenseAndAmount() : "zzzzzz";
        String y = !second.getAllExpenseAndAmount().contains(",") ? second.getAllExpenseAndAmount() : "zzzzzz";
        return x.compareTo(y);
    };

    /**
     * Needs messenger to be set; it is posted through the handler after a successful bulk delete.
     */
    private void showMessage() {
        messenger.onSelect(2131888077);
    }


    /**
     * Deletes every expense in selectedKeys and its dependent rows, and runs only inside
     * removeSelectedInTransaction. Rows that are looked up through the expenses are read before
     * the expense rows go.
     */
    private void removeSelectedExpenses() {
        ArrayList<String> uids = new ArrayList<>(selectedKeys);
        // Ledger keys are looked up through the expense rows, so this must run before
        // deleteExpenseByUniqueKeyExpense removes them.
        List<String> paymentKeys = database.expensesDao().getAllLedgerListByExpenseId(uids);
        database.expenseDetailEntryDao().deleteByExpenseIdBulk(uids);
        database.ledgerDao().deleteLedgerByLedgerId(paymentKeys);
        database.expenseDetailEntryDao().deleteByExpenseIdBulk(uids);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentKeys);
        AccountingApplication.getInstance().logEvent("create_expense", "delete");
        // The links are loaded into a list first, so that the same objects go to both the table
        // delete and RecordDeleter.
        List<LinkWithPaymentEntity> paymentLinkExpenses = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uids);
        database.linkWithPaymentDao().deletePaymentLinks(paymentLinkExpenses);
        new RecordDeleter(application).deleterPaymentLinkByObject(paymentLinkExpenses);
        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
        List<ExpensesEntity> expensesEntities = database.expensesDao().getExpenseByExpenseId(uids);
        // Payments are removed for expenses that have no client key or whose client row no longer
        // exists; expenses tied to an existing client keep their payments.
        for (ExpensesEntity expensesEntity : expensesEntities) {
            if (!Utils.isStringNotNull(expensesEntity.getUniqueKeyClientEntity())) {
                new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
            } else if (database.clientsDao().getClientEntityByUniqueKeyClient(expensesEntity.getUniqueKeyClientEntity()) == null) {
                new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
            }
        }
        // A result of -1 counts as failure: the attachments are then kept and no message is shown,
        // although the earlier deletes in the transaction have already run.
        int totalDeleteFlag = database.expensesDao().deleteExpenseByUniqueKeyExpense(uids);
        new RecordDeleter(application).deleterRecordEntry(uids, 7);
        // Attachments are listed by the expense keys from the attachment table, which the expense
        // delete above does not touch, so the list is still complete here.
        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uids);
        if (totalDeleteFlag != -1) {
            new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
            // The handler moves the message back to its own thread, since this code runs on the
            // delete worker thread.
            handler.post(this::showMessage);
        }

    }


    /**
     * All the bulk deletes commit or roll back together; removeSelected calls this from a worker
     * thread.
     */
    private void removeSelectedInTransaction() {
        database.runInTransaction(this::removeSelectedExpenses);
    }

    private void showRemovedMessage() {
        messenger.onSelect(2131888077);
    }

    /**
     * Performs the single-expense version of the bulk delete for selectedExpense, keyed by its
     * expense and foreign ledger keys, in the same order.
     */
    private void removeExpense() {
        if (selectedExpense == null) {
            return;
        }
        String expenseUID = selectedExpense.getUniqueKeyExpensesEntity();
        String expenseFKLedgerUID = selectedExpense.getUniqueKeyFkLedgerEntity();
        database.expenseDetailEntryDao().deleteByExpenseId(expenseUID);
        database.ledgerDao().deleteLedgerByLedgerId(expenseFKLedgerUID);
        database.expenseDetailEntryDao().deleteByExpenseId(expenseUID);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(expenseFKLedgerUID);
        AccountingApplication.getInstance().logEvent("create_expense", "delete");
        List<LinkWithPaymentEntity> paymentLinkExpenses = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseUID);
        database.linkWithPaymentDao().deletePaymentLinks(paymentLinkExpenses);
        new RecordDeleter(application).deleterPaymentLinkByObject(paymentLinkExpenses);
        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");

        // Payments are deleted when the client key is null or empty or no client row matches it.
        // The getClient lookup only runs for a non-empty key.
        if (selectedExpense.getUniqueKeyClientEntity() == null || selectedExpense.getUniqueKeyClientEntity().equals("") || database.clientsDao().getClientEntityByUniqueKeyClient(selectedExpense.getUniqueKeyClientEntity()) == null) {
            new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(selectedExpense.getUniqueKeyExpensesEntity(), selectedExpense.getUniqueKeyFkLedgerEntity());
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(selectedExpense.getUniqueKeyExpensesEntity(), selectedExpense.getUniqueKeyFkLedgerEntity());
        }
        // Only a result other than -1 goes on to delete the attachments and show the message.
        int totalDeleteFlag = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseUID);
        new RecordDeleter(application).deleterRecordEntry(expenseUID, 7);
        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(expenseUID);
        if (totalDeleteFlag != -1) {
            new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
            handler.post(this::showRemovedMessage);
        }

    }


    /**
     * Wraps the single delete in one transaction; it is started from removeExpenseAsync's worker
     * thread.
     */
    private void removeExpenseInTransaction() {
        database.runInTransaction(this::removeExpense);
    }

    /**
     * Starts a worker thread only when keys are selected, so an empty selection does nothing and
     * posts no message.
     */
    public void removeSelected() {
        if (Utils.isObjNotNull(selectedKeys) && !selectedKeys.isEmpty()) {
            new Thread(this::removeSelectedInTransaction).start();
        }
    }

    /**
     * Has no guard of its own; removeExpense returns early when nothing is selected.
     */
    public void removeExpenseAsync() {
        new Thread(this::removeExpenseInTransaction).start();
    }

    /**
     * Posts client keys only when the device setting exists and invoice payment tracking equals 1;
     * otherwise nothing is posted. The keys come from the advance-payment query, plus
     * opening-balance clients whose linked amounts do not cover the balance.
     */
    public void loadPendingClients() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // Fetches the device settings again here instead of using the deviceSetting field.
                DeviceSettingEntity deviceSetting = new app.accounting.account.FormatNoStore().getDeviceSettings();
                if (deviceSetting != null) {
                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                        List<String> clientKeys = database.paymentDao().getAvailableAdvanceClientList(2);
                        List<OpeningBalanceClientEntity> openingBalanceEntities = database.openingBalanceDao().getOpeningBalanceByClientType(2);
                        Utils.printLogVerbose("payment_amount", new Gson().toJson(clientKeys));
                        if (Utils.isObjNotNull(openingBalanceEntities) && !openingBalanceEntities.isEmpty()) {
                            for (int i = 0; i < openingBalanceEntities.size(); i++) {
                                // Sums the amounts of every link that points at this
                                // opening-balance account.
                                List<LinkWithPaymentEntity> linkedInvoices = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(openingBalanceEntities.get(i).getUniqueKeyAccountEntity());
                                double openingBalance = openingBalanceEntities.get(i).getOpeningBalance();
                                double totalAmount = 0;
                                if (Utils.isObjNotNull(linkedInvoices) && !linkedInvoices.isEmpty()) {
                                    for (int j = 0; j < linkedInvoices.size(); j++) {
                                        totalAmount += linkedInvoices.get(j).getAmount();
                                    }
                                }
                                // An opening balance of 500 with linked amounts of 200 and 300 is
                                // fully matched and dropped; with links totalling 200 it stays.
                                // Stepping i back keeps the element that shifts into slot i from
                                // being skipped.
                                if (openingBalance == totalAmount) {
                                    openingBalanceEntities.remove(i);
                                    i = i - 1;
                                }
                            }
                        }
                        if (Utils.isObjNotNull(openingBalanceEntities) && !openingBalanceEntities.isEmpty()) {
                            for (int i = 0; i < openingBalanceEntities.size(); i++) {
                                // Keys are appended without checking for duplicates, so a client
                                // found by both queries appears twice.
                                clientKeys.add(openingBalanceEntities.get(i).getUniqueKeyClient());
                            }
                        }
                        // The qualified name is needed because the local list named clientKeys
                        // hides the field.
                        ExpenseListViewModel.this.clientKeys.postValue(clientKeys);
                    }
                }
            }
        }).start();
    }

    public MutableLiveData<List<String>> getClientKeys() {
        return clientKeys;
    }

    /**
     * Keeps the rows whose client key equals clientKey, in their original order; an empty input
     * gives an empty list.
     */
    public List<ExpenseClientEntity> filterByClient(List<ExpenseClientEntity> amounts) {

        List<ExpenseClientEntity> expenses = new ArrayList<>();
        for (int i = 0; i < amounts.size(); i++) {
            if (clientKey.equals(amounts.get(i).getUniqueKeyClientEntity())) {
                expenses.add(amounts.get(i));
            }
        }

        return expenses;
    }

    public MutableLiveData<Boolean> getLoading() {
        return isLoading;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public MutableLiveData<Integer> getExpenseCount() {
        return expenseCount;
    }

    /**
     * cancel(true) stops the previous task from delivering results, because AsyncTask skips
     * onPostExecute for a cancelled task. Only the newest load posts to loadedExpenses.
     */
    public void loadExpenses(int filterType) {
        this.filterType = filterType;
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = (LoadExpensesTask) new LoadExpensesTask().execute();
    }

    public MutableLiveData<List<ExpenseClientEntity>> getLoadedExpenses() {
        return loadedExpenses;
    }

    /**
     * As an inner class it reads the outer fields (dateRange, filterSettings, context,
     * deviceSetting) at the moment it runs, not at the moment it is created.
     */
    class LoadExpensesTask extends AsyncTask<String, Void, Void> {
        List<ExpenseClientEntity> expenses = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so each run starts from an empty
            // list.
            expenses.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Any exception, including one from an unset dateRange or filterSettings, is printed
            // and swallowed, and onPostExecute then posts whatever the list holds: empty, or
            // enriched only up to the failing row.
            try {
                String startCursor = DateUtil.getDateString(dateRange.getStart());
                String endCursor = DateUtil.getDateString(dateRange.getEnd());
                StringBuilder builder;
                StringBuilder innerBuilder;
                StringBuilder paidbyBuilder;
                StringBuilder commentBuilder;
                // The row limit is the cached total expense count when getTotalCount() returns 1,
                // and 200 otherwise.
                int totalExpenses = filterSettings.getTotalCount() == 1 ? PreferenceUtils.readFromPreferencesInt(context, "total_expense_count", 0) : 200;
                // Replaces the list cleared in onPreExecute with the query result, which is then
                // enriched row by row.
                expenses = database.expensesDao().getExpenseList(0, startCursor, endCursor, bookStartDate, filterType, filterSettings.getOffset(), filterSettings.getSubtitle(), filterSettings.getTitle(), filterSettings.getTotalCount(), filterSettings.getPageCount(), organisationId, totalExpenses);
                for (int i = 0; i < expenses.size(); i++) {
                    builder = new StringBuilder();
                    paidbyBuilder = new StringBuilder();
                    innerBuilder = new StringBuilder();
                    commentBuilder = new StringBuilder();
                    // Runs one debit-entry query per expense row, so the cost grows with the
                    // number of rows loaded.
                    List<ExpenseEntryAccountEntity> debitEntries = database.expenseDetailEntryDao().getExpenseListAndAccount(expenses.get(i).getUniqueKeyExpensesEntity());
                    if (!debitEntries.isEmpty()) {
                        // With entries Rent 100, Fuel 20 and Food 30, the summary reads
                        // "Rent(100),  +2 <label> (50) ": the first entry's amount, then the count
                        // and the sum of the other entries.
                        if (debitEntries.size() >= 2) {
                            builder.append(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                            builder.append("(");
                            builder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debitEntries.get(0).getAmount(), 11));
                            builder.append("), ");
                            double totalAmount = 0;
                            for (int j = 1; j < debitEntries.size(); j++) {
                                totalAmount += debitEntries.get(j).getAmount();
                            }
                            builder.append(" +");
                            builder.append(debitEntries.size() - 1);
                            builder.append(" ");
                            builder.append(context.getString(2131887945));
                            builder.append(" ");
                            builder.append("(");
                            builder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11));
                            builder.append(") ");
                        } else {
                            builder.append(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                        }
                    }
                    if (!debitEntries.isEmpty()) {
                        if (debitEntries.size() >= 2) {
                            // Builds one "name (amount)" line per entry, and joins the narrations
                            // as "name : narration" separated by newlines.
                            for (int j = 0; j < debitEntries.size(); j++) {
                                innerBuilder.append(Utils.getAccountName(context, debitEntries.get(j).getNameOfAccount()));
                                innerBuilder.append(" (");
                                innerBuilder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debitEntries.get(j).getAmount(), 11));
                                innerBuilder.append(")\n");
                                if (Utils.isStringNotNull(debitEntries.get(j).getNarration())) {
                                    commentBuilder.append(j == 0 ? "" : "\n");
                                    commentBuilder.append(Utils.getAccountName(context, debitEntries.get(j).getNameOfAccount()));
                                    commentBuilder.append(" : ");
                                    commentBuilder.append(debitEntries.get(j).getNarration());
                                }
                            }
                            try {
                                // Drops the trailing newline left by the last entry.
                                if (innerBuilder.length() >= 2) {
                                    innerBuilder = new StringBuilder(innerBuilder.substring(0, innerBuilder.length() - 1));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        } else {
                            // A single entry gives just its account name, with no amount, and a
                            // comment only when it has a narration.
                            try {
                                innerBuilder = new StringBuilder(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                                if (Utils.isStringNotNull(debitEntries.get(0).getNarration())) {
                                    commentBuilder = new StringBuilder(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()) + " : " + debitEntries.get(0).getNarration());
                                }
                            } catch (Exception e) {
                                innerBuilder = new StringBuilder("");
                            }

                        }
                    }
                    String paidTo = "";
                    // A non-blank client name becomes paidTo directly, and then no payment lookup
                    // is made, so paid-by stays empty.
                    if (expenses.get(i).getClientName() != null && !expenses.get(i).getClientName().trim().equals("")) {
                        paidTo = expenses.get(i).getClientName();
                    } else {
                        List<PaymentAccountEntity> paymentEntities = database.paymentDao().getPaymentAndAccountDetailsByPaymentTypeId(expenses.get(i).getUniqueKeyExpensesEntity());
                        if (Utils.isObjNotNull(paymentEntities) && !paymentEntities.isEmpty()) {
                            // With one payment, paid-by is that payment's account; with two or
                            // more, it is the account of the first payment whose ledger key
                            // matches the expense's foreign ledger key.
                            if (paymentEntities.size() == 1) {
                                paidbyBuilder.append(Utils.getAccountName(context, paymentEntities.get(0).getNameOfAccount()));
                            }
                            if (paymentEntities.size() >= 2) {
                                double totalAmount = 0;
                                for (int j = 1; j < paymentEntities.size(); j++) {
                                    totalAmount += paymentEntities.get(j).getAmount();
                                }
                                for (PaymentAccountEntity paymentAccountEntity : paymentEntities) {
                                    if (paymentAccountEntity.getUniqueKeyFKLedger().equals(expenses.get(i).getUniqueKeyFkLedgerEntity())) {
                                        paidbyBuilder.append(Utils.getAccountName(context, paymentAccountEntity.getNameOfAccount()));
                                        break;
                                    }
                                }

                            }

                            // With two or more payments, paidTo lists every payment on the
                            // expense's ledger as "name (amount)" lines, and the final newline is
                            // trimmed. With exactly one payment, paidTo is just its account name.
                            if (paymentEntities.size() >= 2) {
                                for (int j = 0; j < paymentEntities.size(); j++) {
                                    if (expenses.get(i).getUniqueKeyFkLedgerEntity().equals(paymentEntities.get(j).getUniqueKeyFKLedger())) {
                                        paidTo = paidTo + Utils.getAccountName(context, paymentEntities.get(j).getNameOfAccount()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), paymentEntities.get(j).getAmount(), 11) + ")\n";
                                    }
                                }
                                if (paidTo.length() >= 2) {
                                    paidTo = paidTo.substring(0, paidTo.length() - 1);
                                }
                            } else {
                                paidTo = Utils.getAccountName(context, paymentEntities.get(0).getNameOfAccount());
                            }
                        }
                    }
                    // The display strings are written into the entities in place; the sort
                    // comparators above read these values.
                    expenses.get(i).setAllExpenseAndAmount(builder.toString());
                    expenses.get(i).setAllPaymentCashBank(paidbyBuilder.toString());
                    expenses.get(i).setListOfExpensesWithAmount(innerBuilder.toString());
                    expenses.get(i).setExpenseNameAndComment(commentBuilder.toString());
                    expenses.get(i).setPaidTo(paidTo);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground finishes, and is skipped when the task
            // was cancelled.
            loadedExpenses.postValue(expenses);
        }
    }

    /**
     * isFilteredByClient equal to 1 first narrows the rows through filterByClient. Status 2 keeps
     * rows with a balance of exactly 0, status 3 keeps rows with a balance above 0, and 1 or any
     * other value keeps every row. For example, balances 0, 40 and -5 give [0] for status 2 and
     * [40] for status 3; the -5 row appears only under status 1.
     */
    public List<ExpenseClientEntity> filterByStatus(List<ExpenseClientEntity> expenses, int status, int isFilteredByClient) {

        List<ExpenseClientEntity> filteredExpenses = new ArrayList<>();
        List<ExpenseClientEntity> clientExpenses = new ArrayList<>();
        if (isFilteredByClient == 1) {
            clientExpenses.addAll(filterByClient(expenses));
        } else {
            clientExpenses.addAll(expenses);
        }
        switch (status) {
            case 2: {
                int expenseBalance = 0;   //2. Paid
                for (expenseBalance = 0; expenseBalance < clientExpenses.size(); expenseBalance++) {
                    if (clientExpenses.get(expenseBalance).getBalance() == 0) {
                        filteredExpenses.add(clientExpenses.get(expenseBalance));
                    }
                }
                break;
            }
            case 3: { //3. Unpaid
                int expenseBalance = 0;
                for (expenseBalance = 0; expenseBalance < clientExpenses.size(); expenseBalance++) {
                    if (clientExpenses.get(expenseBalance).getBalance() > 0) {
                        filteredExpenses.add(clientExpenses.get(expenseBalance));
                    }
                }
                break;
            }
            case 1: //1. All
            default: {
                filteredExpenses.addAll(clientExpenses);
            }

        }

        return filteredExpenses;
    }

    public MutableLiveData<List<ExpenseClientEntity>> getExpenses() {
        return expenses;
    }

    /**
     * Each call builds a new switchMap, so callers should observe the result once. A new date
     * range swaps to the LiveData of the new query and drops the old one.
     */
    public LiveData<List<ExpenseClientEntity>> getExpensesByRange() {
        return Transformations.switchMap(dateRangeData, dateRange -> queryByDateRange(dateRange));
    }

    /**
     * The field is set first in both cases, so a paged load reads the new range. The paged route
     * calls loadExpenses(0), which resets filterType to 0.
     */
    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        if (!pagedLoad) {
            dateRangeData.postValue(dateRange);
        } else {
            loadExpenses(0);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMessenger(LifecycleListener messenger) {
        this.messenger = messenger;
    }

    public void setSelectedKeys(HashSet<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    /**
     * Builds the same display strings as LoadExpensesTask on a plain thread, for a list the caller
     * supplies. It changes the caller's entities in place and posts that same list object to
     * expenses.
     */
    public void loadExpenseDetails(List<ExpenseClientEntity> clients) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder;
                StringBuilder innerBuilder;
                StringBuilder paidbyBuilder;
                StringBuilder commentBuilder;
                for (int i = 0; i < clients.size(); i++) {
                    builder = new StringBuilder();
                    paidbyBuilder = new StringBuilder();
                    innerBuilder = new StringBuilder();
                    commentBuilder = new StringBuilder();
                    List<ExpenseEntryAccountEntity> debitEntries = database.expenseDetailEntryDao().getExpenseListAndAccount(clients.get(i).getUniqueKeyExpensesEntity());
                    if (!debitEntries.isEmpty()) {
                        if (debitEntries.size() >= 2) {
                            builder.append(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                            builder.append("(");
                            builder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debitEntries.get(0).getAmount(), 11));
                            builder.append("), ");
                            double totalAmount = 0;
                            for (int j = 1; j < debitEntries.size(); j++) {
                                totalAmount += debitEntries.get(j).getAmount();
                            }
                            builder.append(" +");
                            builder.append(debitEntries.size() - 1);
                            builder.append(" ");
                            builder.append(context.getString(2131887945));
                            builder.append(" ");
                            builder.append("(");
                            builder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11));
                            builder.append(") ");
                        } else {
                            builder.append(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                        }
                    }
                    if (!debitEntries.isEmpty()) {
                        if (debitEntries.size() >= 2) {
                            for (int j = 0; j < debitEntries.size(); j++) {
                                innerBuilder.append(Utils.getAccountName(context, debitEntries.get(j).getNameOfAccount()));
                                innerBuilder.append(" (");
                                innerBuilder.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debitEntries.get(j).getAmount(), 11));
                                innerBuilder.append(")\n");
                                if (Utils.isStringNotNull(debitEntries.get(j).getNarration())) {
                                    commentBuilder.append(j == 0 ? "" : "\n");
                                    commentBuilder.append(Utils.getAccountName(context, debitEntries.get(j).getNameOfAccount()));
                                    commentBuilder.append(" : ");
                                    commentBuilder.append(debitEntries.get(j).getNarration());
                                }
                            }
                            try {
                                if (innerBuilder.length() >= 2) {
                                    innerBuilder = new StringBuilder(innerBuilder.substring(0, innerBuilder.length() - 1));
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        } else {
                            try {
                                innerBuilder = new StringBuilder(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()));
                                if (Utils.isStringNotNull(debitEntries.get(0).getNarration())) {
                                    commentBuilder = new StringBuilder(Utils.getAccountName(context, debitEntries.get(0).getNameOfAccount()) + " : " + debitEntries.get(0).getNarration());
                                }
                            } catch (Exception e) {
                                innerBuilder = new StringBuilder("");
                            }

                        }
                    }
                    // Chooses paidTo and paid-by in the same way as the paged task: the client
                    // name when present, or else text built from the expense's payments.
                    String paidTo = "";
                    if (clients.get(i).getClientName() != null && !clients.get(i).getClientName().trim().equals("")) {
                        paidTo = clients.get(i).getClientName();
                    } else {
                        List<PaymentAccountEntity> paymentEntities = database.paymentDao().getPaymentAndAccountDetailsByPaymentTypeId(clients.get(i).getUniqueKeyExpensesEntity());
                        if (Utils.isObjNotNull(paymentEntities) && !paymentEntities.isEmpty()) {
                            if (paymentEntities.size() == 1) {
                                paidbyBuilder.append(Utils.getAccountName(context, paymentEntities.get(0).getNameOfAccount()));
                            }
                            if (paymentEntities.size() >= 2) {
                                double totalAmount = 0;
                                for (int j = 1; j < paymentEntities.size(); j++) {
                                    totalAmount += paymentEntities.get(j).getAmount();
                                }
                                for (PaymentAccountEntity paymentAccountEntity : paymentEntities) {
                                    if (paymentAccountEntity.getUniqueKeyFKLedger().equals(clients.get(i).getUniqueKeyFkLedgerEntity())) {
                                        paidbyBuilder.append(Utils.getAccountName(context, paymentAccountEntity.getNameOfAccount()));
                                        break;
                                    }

                                }

                            }
                            if (paymentEntities.size() >= 2) {
                                for (int j = 0; j < paymentEntities.size(); j++) {
                                    if (clients.get(i).getUniqueKeyFkLedgerEntity().equals(paymentEntities.get(j).getUniqueKeyFKLedger())) {
                                        paidTo = paidTo + Utils.getAccountName(context, paymentEntities.get(j).getNameOfAccount()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), paymentEntities.get(j).getAmount(), 11) + ")\n";
                                    }
                                }
                                if (paidTo.length() >= 2) {
                                    paidTo = paidTo.substring(0, paidTo.length() - 1);
                                }
                            } else {
                                paidTo = Utils.getAccountName(context, paymentEntities.get(0).getNameOfAccount());
                            }
                        }
                    }
                    clients.get(i).setAllExpenseAndAmount(builder.toString());
                    clients.get(i).setAllPaymentCashBank(paidbyBuilder.toString());
                    clients.get(i).setListOfExpensesWithAmount(innerBuilder.toString());
                    clients.get(i).setExpenseNameAndComment(commentBuilder.toString());
                    clients.get(i).setPaidTo(paidTo);
                }
                // The list is posted once, after every row has been filled in, so observers never
                // see a half-built list.
                expenses.postValue(clients);
            }
        }).start();
    }

    private static int comparePaymentAmounts(PaymentAccountEntity left, PaymentAccountEntity right) {
        return Double.compare(right.getAmount(), left.getAmount());
    }

    private static int compareExpenseAmounts(ExpenseEntryAccountEntity left, ExpenseEntryAccountEntity right) {
        return Double.compare(right.getAmount(), left.getAmount());
    }

    /**
     * Reads the start date from deviceSetting rather than from bookStartDate, so setDeviceSetting
     * changes this query, and deviceSetting must not be null.
     */
    private LiveData queryByDateRange(DateRange dateRange) {
        String dateFrom = DateUtil.getDateString(dateRange.getStart());
        String dateTo = DateUtil.getDateString(dateRange.getEnd());
        return database.expensesDao().observeExpenses(0, dateFrom, dateTo, deviceSetting.getBookKeepingStartInDate(), organisationId);

    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setSelectedExpense(ExpenseClientEntity selectedExpense) {
        this.selectedExpense = selectedExpense;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setPagedLoad(boolean pagedLoad) {
        this.pagedLoad = pagedLoad;
    }

    public void setFilterSettings(ReportInfo filterSettings) {
        this.filterSettings = filterSettings;
    }

    // 1: client, 2: amount, 3: expense details, 4: balance, otherwise: create date
    public void sortExpenses(List<ExpenseClientEntity> expenses, int action) {

        // Collections.sort sorts the caller's list in place and is stable, so rows that compare
        // equal keep their previous order.
        switch (action) {
            case 1: {
                Collections.sort(expenses, byClientName);
                break;
            }
            case 2: {
                Collections.sort(expenses, byAmount);
                break;
            }
            case 4: {
                Collections.sort(expenses, byBalance);
                break;
            }
            case 3: {
                Collections.sort(expenses, byExpenseDetails);
                break;
            }
            default: {
                Collections.sort(expenses, byCreateDate);
                break;
            }

        }

    }


}
