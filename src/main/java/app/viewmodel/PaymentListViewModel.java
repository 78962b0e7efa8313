/*
 * Backs a payment list screen with two parallel lists: received payments (payment type 1) and
 * given payments (type 2). Each list can be loaded whole with a search query and GST filter on a
 * plain thread, or a page at a time through an AsyncTask driven by the date range, page number and
 * ReportInfo filter. Results, totals and the date range are published through LiveData. When the
 * device setting has invoice payment tracking at 1, each payment also gets the part of its amount
 * not yet linked, and the keys of unmapped payments are cached. Deletes run inside a database
 * transaction on a new thread, then post to the main handler to drop rows from the cached list and
 * notify the listener.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.ReportInfo;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds state that both the UI thread and background threads read and write. Callers are expected
 * to set the device setting, date range, filters, notifier and selection maps before the loads or
 * deletes that read them.
 */
public class PaymentListViewModel extends AndroidViewModel {
    /**
     * Whole given list from loadGivenPayments. removeFromList and removeAllFromList edit its
     * current value in place and post it again.
     */
    private final MutableLiveData<List<PaymentClientEntity>> givenListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentClientEntity>> receiveListLiveData = new MutableLiveData<>();
    /**
     * Mirrors the dateRange field so observers see each range passed to setDateRange.
     */
    private final MutableLiveData<DateRange> dateRangeLiveData = new MutableLiveData<>();
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view model. Deletes post their list updates through it.
     */
    private final Handler handler;

    /**
     * Keys of payments with an unlinked amount still available. They are filled only while invoice
     * payment tracking is 1, and the getters turn null into an empty list.
     */
    private List<String> givenPaymentKeys = new ArrayList<>();
    private List<String> receivePaymentKeys = new ArrayList<>();
    private String searchQuery = "";
    /**
     * -1 means no order has been chosen. The value is only stored and returned here; sortPayments
     * takes its order as an argument.
     */
    private int sortOrder = -1;
    /**
     * Refreshed from deviceSetting at the start of every load and passed to the page query. It
     * stays null while no device setting has been set.
     */
    private Date bookStartDate;

    /**
     * Set once the paged task has fetched its unmapped-key list, so later pages skip that query.
     * The full-list loaders refetch the keys on every call and do not touch these flags.
     */
    private boolean advanceLoaded;
    private boolean givenAdvanceLoaded;
    /**
     * Read once from preferences, defaulting to 0L. It scopes the count, page and receipt queries.
     */
    private long organisationId;

    /**
     * Posted only when the stored total count for that type is 0 at construction; otherwise these
     * never receive a value from this class.
     */
    private MutableLiveData<Integer> receiveCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> givenCountLiveData = new MutableLiveData<>();

    /**
     * Must be set before a page load that runs with a non-null date range. The tasks pass each
     * filter's total count, page count, offset and subtitle straight to the page query.
     */
    private ReportInfo receiveFilter, givenFilter;

    /**
     * The most recently started paged task for each type. The next page load cancels it, and a
     * cancelled AsyncTask skips onPostExecute, so a superseded page is never posted.
     */
    public ReceiveLoadTask receiveTask;
    public GivenLoadTask givenTask;
    /**
     * Zero-based page indexes handed to the page query; updated before each paged task starts.
     */
    private int receivePage = 0;
    private int givenPage = 0;

    /**
     * When null, the paged tasks skip the query entirely and post an empty list.
     */
    private DateRange dateRange;

    public PaymentListViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
        // Defaults to 0L when no organisation has been stored, which then scopes every query
        // below.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        int totalReceiveCount = PreferenceUtils.readFromPreferencesInt(application, "total_payment_receive_count", 0);
        // A stored total of 0 is taken as unknown. For example, "total_payment_receive_count" = 0
        // starts a DAO count that is posted to receiveCountLiveData, while a stored 37 leaves that
        // LiveData unset.
        if (totalReceiveCount == 0) {
            loadReceiveCount();
        }

        int totalGivenCount = PreferenceUtils.readFromPreferencesInt(application, "total_payment_given_count", 0);
        if (totalGivenCount == 0) {
            loadGivenCount();
        }
    }

    /**
     * Selection maps supplied by the UI. deleteSelected uses the receive map for type 1 and the
     * given map for any other type.
     */
    private HashMap<String, PaymentClientEntity> givenPaymentMap;
    private HashMap<String, PaymentClientEntity> receivePaymentMap;

    /**
     * Only stored; nothing in this class reads them.
     */
    private boolean receiveSelected, givenSelected;
    public void setReceiveSelected(boolean receiveSelected) {
        this.receiveSelected = receiveSelected;
    }

    public void setGivenSelected(boolean givenSelected) {
        this.givenSelected = givenSelected;
    }
    /**
     * Called by both list-removal methods after every successful delete, so it must be set before
     * any delete runs.
     */
    private LifecycleListener notifier;
    /**
     * Held for the caller between screen rebuilds; this class only stores and returns them.
     */
    private List<PaymentClientEntity> primaryPayments;
    private List<PaymentClientEntity> secondaryPayments;


    public void setGivenFilter(ReportInfo filter) {
        this.givenFilter = filter;
    }

    public void setReceiveFilter(ReportInfo filter) {
        this.receiveFilter = filter;
    }

    /**
     * Loads one page of received payments (type 1) off the main thread. It also marks which
     * payments have a receipt and, under tracking, how much of each payment is still unlinked.
     */
    class ReceiveLoadTask extends AsyncTask<String, Void, Void> {
        List<PaymentClientEntity> payments = new ArrayList<>();

        @Override
        protected Void doInBackground(String... strS) {

            try {
                if (deviceSetting != null)
                    bookStartDate = deviceSetting.getBookKeepingStartInDate();
                // The first two arguments are 0 and 1; the given task passes 0 and 2. That second
                // value is the same type number used by getPaymentCount and deleteSelected.
                if (Utils.isObjNotNull(dateRange))
                    payments = database.paymentDao().getPaymentsPage(0,
                            1, dateRange.getStart(),
                            dateRange.getEnd(), bookStartDate,
                            receivePage,
                            receiveFilter.getTotalCount(),
                            receiveFilter.getPageCount(),
                            receiveFilter.getOffset(),
                            receiveFilter.getSubtitle(), organisationId);

                // Runs one receipt lookup per payment, plus one link lookup under tracking. Page
                // size directly sets the number of queries.
                for (int i = 0; i < payments.size(); i++) {
                    ReceiptEntity receiptEntity = database.receiptDao().getReceiptByKey(payments.get(i).getUniqueKeyPayment(), organisationId);
                    payments.get(i).setReceiptAvailable(Utils.isObjNotNull(receiptEntity));

                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(payments.get(i).getUniqueKeyPayment());
                        // Sums every linked amount. For example, a 500.0 payment with links of
                        // 200.0 and 150.0 gets an advance available amount of 150.0; with no links
                        // it keeps the full 500.0.
                        double splitAmount = 0;
                        for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                            splitAmount += linkWithPaymentEntities.get(j).getAmount();
                        }
                        payments.get(i).setAdvanceAvailableAmount(payments.get(i).getAmount() - splitAmount);
                    }
                }

                // Fetched once per view model because of advanceLoaded. Later pages reuse the key
                // list and do not refresh it, even after new links.
                if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                    try {
                        if (!advanceLoaded) {
                            receivePaymentKeys = database.paymentDao().getPaymentReceiveUnMappedAvailable();
                            advanceLoaded = true;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. It resets this instance's list so a
            // task posts only its own results.
            payments.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs only if the task was not cancelled, so a replaced page load never overwrites
            // newer results.
            receiveResultsLiveData.postValue(payments);

        }
    }

    /**
     * Same flow as ReceiveLoadTask for given payments (type 2), except no receipt lookup is done.
     * Both the advance amounts and the key fetch depend on tracking being 1.
     */
    class GivenLoadTask extends AsyncTask<String, Void, Void> {
        List<PaymentClientEntity> payments = new ArrayList<>();

        @Override
        protected Void doInBackground(String... strS) {

            try {
                if (deviceSetting != null)
                    bookStartDate = deviceSetting.getBookKeepingStartInDate();
                if (Utils.isObjNotNull(dateRange))
                    payments = database.paymentDao().getPaymentsPage(0,
                            2, dateRange.getStart(),
                            dateRange.getEnd(), bookStartDate,
                            givenPage,
                            givenFilter.getTotalCount(),
                            givenFilter.getPageCount(),
                            givenFilter.getOffset(),
                            givenFilter.getSubtitle(), organisationId);

                if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                    for (int i = 0; i < payments.size(); i++) {
                        // One link query per payment. The advance amount is the payment amount
                        // minus the sum of its linked amounts, so it can go negative if links
                        // exceed the amount.
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(payments.get(i).getUniqueKeyPayment());
                        double splitAmount = 0;
                        for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                            splitAmount += linkWithPaymentEntities.get(j).getAmount();
                        }
                        payments.get(i).setAdvanceAvailableAmount(payments.get(i).getAmount() - splitAmount);
                    }

                    try {
                        // givenAdvanceLoaded makes this a one-time fetch per view model, like the
                        // receive side.
                        if (!givenAdvanceLoaded) {
                            givenPaymentKeys = database.paymentDao().getPaymentGivenUnMappedAvailable();
                            givenAdvanceLoaded = true;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            payments.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            givenResultsLiveData.postValue(payments);

        }
    }

    private final MutableLiveData<List<PaymentClientEntity>> receiveResultsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentClientEntity>> givenResultsLiveData = new MutableLiveData<>();

    /**
     * Largest amount first, through compareByAmount.
     */
    private final Comparator<PaymentClientEntity> amountComparator = (pe1, pe2) -> {
        return compareByAmount(pe1, pe2);
    };

    /**
     * Orders PaymentAccountEntity by amount, largest first, by comparing o2 against o1. For
     * example, 900.0 sorts ahead of 40.0.
     */
    private final static Comparator<PaymentAccountEntity> AMOUNT_DESC_COMPARATOR = new Comparator<PaymentAccountEntity>() {
        @Override
        public int compare(PaymentAccountEntity o1, PaymentAccountEntity o2) {
            return Double.compare(o2.getAmount(), o1.getAmount());
        }
    };

    /**
     * Case-insensitive name order, A to Z, through compareByName.
     */
    private final Comparator<PaymentClientEntity> nameComparator = (pe1, pe2) -> {
        return compareByName(pe1, pe2);
    };

    /**
     * Newest payment date first, through compareByDate.
     */
    private final Comparator<PaymentClientEntity> dateComparator = (pe1, pe2) -> {
        return compareByDate(pe1, pe2);
    };

    // 0 sorts by date, 1 by name, 2 by amount; sorting errors are ignored
    public void sortPayments(List<PaymentClientEntity> list, int sortType) {
        // Sorts the given list in place, so it must be a mutable list. Any sortType other than 0,
        // 1 or 2 leaves the list untouched.
        if (sortType == 0) {
            try {
                Collections.sort(list, dateComparator);
            } catch (Exception ignored) {
            }
        } else if (sortType == 1) {
            try {
                Collections.sort(list, nameComparator);
            } catch (Exception ignored) {
            }
        } else if (sortType == 2) {
            try {
                Collections.sort(list, amountComparator);
            } catch (Exception ignored) {
            }
        }
    }


    public MutableLiveData<List<PaymentClientEntity>> getGivenResultsLiveData() {
        return givenResultsLiveData;
    }

    /**
     * Must be called on the main thread, as AsyncTask requires. The page number is stored first so
     * the new task reads it. cancel(true) also interrupts the old task's worker thread. execute
     * returns the task itself, which makes the cast valid.
     */
    public void loadGivenPage(int page) {
        this.givenPage = page;
        if (givenTask != null) {
            givenTask.cancel(true);
        }

        final GivenLoadTask givenLoadTask = new GivenLoadTask();
        givenTask = (GivenLoadTask) givenLoadTask.execute();
    }


    public List<PaymentClientEntity> getPrimaryPayments() {
        return primaryPayments;
    }

    public List<PaymentClientEntity> getSecondaryPayments() {
        return secondaryPayments;
    }

    public String getSearchQuery() {
        return searchQuery;
    }


    public int getSortOrder() {
        return sortOrder;
    }


    public List<String> getGivenPaymentKeys() {
        // Turns a null key list into a fresh empty list, so callers can iterate without a null
        // check.
        return givenPaymentKeys != null ? givenPaymentKeys : new ArrayList<>();
    }

    public List<String> getReceivePaymentKeys() {
        return receivePaymentKeys != null ? receivePaymentKeys : new ArrayList<>();
    }


    public MutableLiveData<Integer> getGivenCountLiveData() {
        return givenCountLiveData;
    }

    public MutableLiveData<Integer> getReceiveCountLiveData() {
        return receiveCountLiveData;
    }

    public MutableLiveData<List<PaymentClientEntity>> getReceiveResultsLiveData() {
        return receiveResultsLiveData;
    }

    public MutableLiveData<List<PaymentClientEntity>> getGivenListLiveData() {
        return givenListLiveData;
    }


    public MutableLiveData<List<PaymentClientEntity>> getReceiveListLiveData() {
        return receiveListLiveData;
    }

    public MutableLiveData<DateRange> getDateRangeLiveData() {
        return dateRangeLiveData;
    }

    public void setGivenPaymentMap(HashMap<String, PaymentClientEntity> givenPaymentMap) {
        this.givenPaymentMap = givenPaymentMap;
    }

    public void setReceivePaymentMap(HashMap<String, PaymentClientEntity> receivePaymentMap) {
        this.receivePaymentMap = receivePaymentMap;
    }


    /**
     * Stores the range for the paged tasks and posts it for observers. postValue allows this to be
     * called from any thread.
     */
    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        dateRangeLiveData.postValue(dateRange);
    }

    public void setNotifier(LifecycleListener notifier) {
        this.notifier = notifier;
    }

    /**
     * Read by every loader for the book-keeping start date and the tracking flag. With a null
     * setting, no advance amounts are computed and no unmapped keys are fetched.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    private DeviceSettingEntity deviceSetting;

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }


    public void setSecondaryPayments(List<PaymentClientEntity> secondaryPayments) {
        this.secondaryPayments = secondaryPayments;
    }

    public void setPrimaryPayments(List<PaymentClientEntity> primaryPayments) {
        this.primaryPayments = primaryPayments;
    }


    /**
     * Negates the ascending comparison to sort largest first. For example, 300.0 vs 120.0 gives
     * -1, so 300.0 comes first.
     */
    private static int compareByAmount(PaymentClientEntity pe1, PaymentClientEntity pe2) {
        return -Double.compare(pe1.getAmount(), pe2.getAmount());
    }

    private static int compareByName(PaymentClientEntity pe1, PaymentClientEntity pe2) {
        // Lower-cases both names with the default locale before comparing. For example, "apple"
        // sorts before "Banana" even though 'B' precedes 'a' in raw character order.
        return pe1.getOrgName().toLowerCase().compareTo(pe2.getOrgName().toLowerCase());
    }

    private static int compareByDate(PaymentClientEntity pe1, PaymentClientEntity pe2) {
        // Arguments are swapped, so a later payment date sorts first.
        return pe2.getDateOfPayment().compareTo(pe1.getDateOfPayment());
    }

    /**
     * Each call starts its own thread and none is cancelled. If calls overlap, whichever finishes
     * last sets givenListLiveData.
     */
    public void loadGivenAsync(String searchQuery, String selectedGst) {

        new Thread(() -> {
            loadGivenPayments(searchQuery, selectedGst);
        }).start();
    }

    /**
     * Counts type 2 payments for the organisation off the main thread and posts the result.
     */
    private void loadGivenCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int givenCount = database.paymentDao().getPaymentCount(2, organisationId);
                givenCountLiveData.postValue(givenCount);
            }
        }).start();
    }

    /**
     * Counts type 1 payments for the organisation off the main thread and posts the result.
     */
    private void loadReceiveCount() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int receiveCount = database.paymentDao().getPaymentCount(1, organisationId);
                receiveCountLiveData.postValue(receiveCount);
            }
        }).start();
    }


    /**
     * Runs on a worker thread. It fetches all given payments matching the search and GST filter,
     * with no paging or date range. It then computes advance amounts the same way as
     * GivenLoadTask. Unlike the paged task, it refetches the unmapped keys on every call.
     */
    private void loadGivenPayments(String searchQuery, String selectedGst) {
        if (deviceSetting != null)
            bookStartDate = deviceSetting.getBookKeepingStartInDate();
        // The query receives 0 and 2 as the paged query does, but with the search query and GST
        // value instead of dates and paging. Nothing here catches exceptions, so a failure ends
        // the thread without posting.
        List<PaymentClientEntity> given = database.paymentDao().getPaymentWithClientList(0, 2, searchQuery, selectedGst);
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            for (int i = 0; i < given.size(); i++) {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(given.get(i).getUniqueKeyPayment());
                double splitAmount = 0;
                for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                    splitAmount += linkWithPaymentEntities.get(j).getAmount();
                }
                given.get(i).setAdvanceAvailableAmount(given.get(i).getAmount() - splitAmount);
            }

            // Replaces the cached keys before posting the list, so observers reacting to the new
            // list can read matching keys.
            givenPaymentKeys = database.paymentDao().getPaymentGivenUnMappedAvailable();
            givenListLiveData.postValue(given);


        } else {
            givenListLiveData.postValue(given);
        }
    }

    /**
     * One new thread per call, with no cancellation of earlier calls.
     */
    public void loadReceiveAsync(String searchQuery, String selectedGst) {
        new Thread(()-> {
            loadReceivePayments(searchQuery, selectedGst);
        }).start();
    }

    /**
     * Same contract as loadGivenPage: call on the main thread; any earlier receive task is
     * cancelled and will not post.
     */
    public void loadReceivePage(int page) {
        this.receivePage = page;
        if (receiveTask != null) {
            receiveTask.cancel(true);
        }

        final ReceiveLoadTask receiveLoadTask = new ReceiveLoadTask();
        receiveTask = (ReceiveLoadTask) receiveLoadTask.execute();
    }

    /**
     * Whole-list version of ReceiveLoadTask. For every payment it runs a receipt lookup and, under
     * tracking, computes the unlinked amount. The key list is refreshed on every call.
     */
    private void loadReceivePayments(String searchQuery, String selectedGst) {
        if (deviceSetting != null)
            bookStartDate = deviceSetting.getBookKeepingStartInDate();
        List<PaymentClientEntity> receive = database.paymentDao().getPaymentWithClientList(0, 1, searchQuery, selectedGst);

        for (int i = 0; i < receive.size(); i++) {
            // Receipts are looked up by the payment's unique key, so a receipt shares its key with
            // the payment it belongs to.
            ReceiptEntity receiptEntity = database.receiptDao().getReceiptByKey(receive.get(i).getUniqueKeyPayment(), organisationId);
            receive.get(i).setReceiptAvailable(Utils.isObjNotNull(receiptEntity));

            if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(receive.get(i).getUniqueKeyPayment());
                double splitAmount = 0;
                for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                    splitAmount += linkWithPaymentEntities.get(j).getAmount();
                }
                receive.get(i).setAdvanceAvailableAmount(receive.get(i).getAmount() - splitAmount);
            }
        }

        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            receivePaymentKeys = database.paymentDao().getPaymentReceiveUnMappedAvailable();
        }

        receiveListLiveData.postValue(receive);

    }


    /**
     * Type 1 deletes from the receive map; any other value deletes from the given map. A null or
     * empty map starts no thread, and no notification is sent.
     */
    public void deleteSelected(int paymentType) {
        HashMap<String, PaymentClientEntity> selectedMap = paymentType == 1 ? receivePaymentMap : givenPaymentMap;
        if (Utils.isObjNotNull(selectedMap) && !selectedMap.isEmpty()) {
            new Thread(() -> deletePaymentsAsync(selectedMap, paymentType)).start();


        }

    }

    /**
     * Starts a new thread for each call. The delete and the later list update happen
     * asynchronously.
     */
    public void removePayment(PaymentClientEntity payment, int paymentType) {

        new Thread(() -> removePaymentAsync(payment, paymentType)).start();
    }


    /**
     * Inside one transaction: deletes the payment's receipt, if any, recording the deletion with
     * code 26. It then deletes the payment and its linked records. The list update is posted to
     * the handler only after deleteLinkedEntries returns without throwing.
     */
    private void removePaymentAsync(PaymentClientEntity payment, int paymentType) {

            try {
            database.runInTransaction(() -> {
                ReceiptEntity oldReceipt = database.receiptDao().getReceiptByKey(payment.getUniqueKeyPayment(), organisationId);
                // A missing receipt yields a null key, which skips both the receipt delete and its
                // record entry.
                String oldReceiptKey = oldReceipt != null ? oldReceipt.getUniqueKeyReceipt() : null;
                if (Utils.isObjNotNull(oldReceiptKey)) {
                    database.receiptDao().deleteByKey(oldReceiptKey);
                    new RecordDeleter(application).deleterRecordEntry(oldReceiptKey, 26);
                }

                // deleteLinkedEntries records its exceptions and rethrows them, so a failure there
                // aborts this transaction and the receipt deletion above is rolled back.
                deleteLinkedEntries(payment);

                handler.post(() -> removeFromList(paymentType, payment));
            });
            } catch (RuntimeException ignored) {
                // Already recorded in deleteLinkedEntries; nothing was committed.
            }



    }

    /**
     * Chooses what to delete by the payment's transaction type. Most branches remove rows directly
     * through the DAOs and also report the removed keys through RecordDeleter with a numeric code.
     * A null payment deletes nothing. Any exception is recorded and rethrown wrapped in
     * RuntimeException.
     */
    private void deleteLinkedEntries(PaymentClientEntity payment) {
        try {


            if (Utils.isObjNotNull(payment)) {


                RecordDeleter recordDeleter = new RecordDeleter(application);

                // Types without a case fall to default, which treats the row as a plain payment.
                switch (payment.getTransactionType()) {
                    case 7:
                        // Type 7 looks up an expense by the payment's other key. If found, the
                        // expense and everything hanging off it are deleted. If not, only this
                        // payment's ledger and payment row are removed.
                        ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(payment.getOtherUniqueKeyFK());
                        if (Utils.isObjNotNull(expensesEntity)) {
                            String expensesEntityKey = expensesEntity.getUniqueKeyExpensesEntity();
                            String ledgerEntityKey = expensesEntity.getUniqueKeyFkLedgerEntity();

                            // Detail entries, ledger, taxes and ledger entries are removed before
                            // the expense row itself, all keyed by the expense or its ledger.
                            database.expenseDetailEntryDao().deleteByExpenseId(expensesEntityKey);
                            database.ledgerDao().deleteLedgerByLedgerId(ledgerEntityKey);

                            database.taxDao().deleteAllTaxFromParent(expensesEntityKey);
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntityKey);
                            AccountingApplication.getInstance().logEvent("create_expense", "delete");

                            // Links are read by the expense key as an invoice id. The same list is
                            // handed to RecordDeleter after the rows are deleted.
                            List<LinkWithPaymentEntity> linkWithPaymentEntitiesList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expensesEntityKey);
                            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntitiesList);

                            RecordDeleter recordDeleter1 = new RecordDeleter(application);
                            recordDeleter1.deleterPaymentLinkByObject(linkWithPaymentEntitiesList);

                            AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");


                            recordDeleter.deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), payment.getUniqueKeyFKLedger());
                            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(payment.getUniqueKeyPayment(), payment.getUniqueKeyFKLedger());

                            // The return code gates attachment deletion. When it is -1, the
                            // attachment list fetched below is left alone.
                            int returnCode = database.expensesDao().deleteExpenseByUniqueKeyExpense(expensesEntityKey);
                            recordDeleter.deleterRecordEntry(expensesEntityKey, 7);

                            // Attachments are found by the expense key as their holder key. The
                            // query still returns them after the expense row is gone.
                            List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(expensesEntityKey);

                            if (returnCode != -1) {

                                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                                attachmentDbHelper.deleteAttachment(attachmentEntityList);
                            }
                        } else {
                            // Without a matching expense, only this payment's ledger and payment
                            // row are removed; its ledger entries are not touched here.
                            database.ledgerDao().deleteLedgerByLedgerId(payment.getUniqueKeyFKLedger());
                            recordDeleter.deletePaymentByUniqueKeyAndLedger(payment.getUniqueKeyPayment(), payment.getUniqueKeyFKLedger());
                            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(payment.getUniqueKeyPayment(), payment.getUniqueKeyFKLedger());

                        }
                        break;
                    case 8:
                    case 9:



                        // Types 8 and 9 find the tax transaction through the payment's ledger key.
                        // If none exists, reading its key throws. The catch below turns that into
                        // a RuntimeException, and the enclosing transaction is rolled back.
                        TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(payment.getUniqueKeyFKLedger());

                        String taxTransactionKey = taxTransactionEntity.getUniqueKeyTaxTransaction();
                        // Wrapped as a one-element list because the record and DAO calls below
                        // take key lists.
                        List<String> taxTransactionKeys = Collections.singletonList(taxTransactionKey);
                        // Every payment tied to this tax transaction is collected, not just the
                        // one passed in. All of them lose their links and rows below.
                        List<String> bankPaymentKeys = database.paymentDao().getListPaymentUniqueList(taxTransactionKey);

                        recordDeleter.deleterRecordEntry(bankPaymentKeys, 8);
                        recordDeleter.deleterRecordEntry(taxTransactionKeys, 13);

                        recordDeleter.deletePaymentLinkByPayment(bankPaymentKeys);

                        database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());

                        database.linkWithPaymentDao().deletePaymentLink(bankPaymentKeys);
                        database.paymentDao().deletePaymentByUniqueKey(bankPaymentKeys);

                        database.taxTransactionDao().deleteTaxTransaction(taxTransactionKeys);
                        break;
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 21:
                    case 23:
                    case 24:
                    case 29:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 36:



                        // These types find a capital transaction by the payment's other key. Its
                        // links, payments, ledger, ledger entries and the transaction itself are
                        // deleted. When none is found, this branch deletes nothing, not even the
                        // payment.
                        CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(payment.getOtherUniqueKeyFK());
                        if (Utils.isObjNotNull(capitalTransactionEntity)) {

                            RecordDeleter recordDeleter1 = new RecordDeleter(application);
                            recordDeleter1.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            recordDeleter.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            recordDeleter.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);


                            database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());

                            database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());

                            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        }
                        break;
                    case 14:
                    case 15:
                    case 27:
                    case 28:
                        // Same lookup as the group above. Here the payment rows are deleted only
                        // when the account check below passes. Without a capital transaction, the
                        // payment and its ledger and entries are removed directly.
                        CapitalTransactionEntity capitalTransactionEntity1 = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(payment.getOtherUniqueKeyFK());
                        if (Utils.isObjNotNull(capitalTransactionEntity1)) {

                            RecordDeleter recordDeleter1 = new RecordDeleter(application);
                            recordDeleter1.deletePaymentLinkByAccount(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());


                            database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());

                            database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity1.getUniqueKeyLedgerEntry());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity1.getUniqueKeyLedgerEntry());

                            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());
                            recordDeleter.deleterRecordEntry(capitalTransactionEntity1.getUniqueKeyCapitalTransaction(), 10);

                            // The account looked up through account two decides whether the
                            // payment rows go. When the check fails, the capital transaction is
                            // deleted but its payment rows stay.
                            if (database.accountsDao().getAccountByAccountUniqueKey(capitalTransactionEntity1.getUniqueKeyAccountTwo()).getUniqueKeyFKOtherTable().equals("")) {
                                RecordDeleter recordDeleter2 = new RecordDeleter(application);
                                recordDeleter2.deletePaymentByOtherKeyAndLedger(capitalTransactionEntity1.getUniqueKeyCapitalTransaction(), capitalTransactionEntity1.getUniqueKeyLedgerEntry());
                                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity1.getUniqueKeyCapitalTransaction(), capitalTransactionEntity1.getUniqueKeyLedgerEntry());
                            }
                        } else {
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(payment.getUniqueKeyFKLedger());
                            database.ledgerDao().deleteLedgerByLedgerId(payment.getUniqueKeyFKLedger());
                            database.paymentDao().deletePaymentByUniqueKey(payment.getUniqueKeyPayment());
                        }
                        break;
                    case 22:
                        // Other income is fetched through the capital transaction DAO by the
                        // payment's other key. Its payment rows are deleted only when the income
                        // was in cash.
                        OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(payment.getOtherUniqueKeyFK());
                        if (otherIncomeEntity != null) {
                            RecordDeleter recordDeleter2 = new RecordDeleter(application);


                            recordDeleter2.deletePaymentLinkByAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());


                            database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());


                            database.ledgerDao().deleteLedgerByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());

                            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

                            recordDeleter.deleterRecordEntry(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), 11);

                            if (otherIncomeEntity.isInCash()) {
                                recordDeleter.deletePaymentByOtherKeyAndLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
                                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
                            }

                        } else {
                            // Without a matching other-income record, only this payment's links
                            // and row are removed.
                            recordDeleter.deletePaymentLinkByPayment(payment.getUniqueKeyPayment());
                            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(payment.getUniqueKeyPayment(), payment.getUniqueKeyFKLedger());

                        }
                        break;
                    default:
                        // Plain payments: records the deletion with code 8, then removes ledger
                        // entries, ledger and the payment row.
                        recordDeleter.deleterRecordEntry(payment.getUniqueKeyPayment(), 8);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(payment.getUniqueKeyFKLedger());
                        database.ledgerDao().deleteLedgerByLedgerId(payment.getUniqueKeyFKLedger());
                        database.paymentDao().deletePaymentByUniqueKey(payment.getUniqueKeyPayment());

                        // Links are read after the payment row is deleted but before the links
                        // are. Querying by payment id still finds them, and deleteLinks needs the
                        // list after they are gone.
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(payment.getUniqueKeyPayment());
                        if (Utils.isObjNotNull(linkWithPaymentEntities) && !linkWithPaymentEntities.isEmpty()) {
                            RecordDeleter recordDeleter1 = new RecordDeleter(application);
                            recordDeleter1.deletePaymentLinkByPayment(payment.getUniqueKeyPayment());

                            database.linkWithPaymentDao().deletePaymentLink(payment.getUniqueKeyPayment());

                            deleteLinks(linkWithPaymentEntities);
                        }
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
                        break;


                }
            }


        } catch (Exception e) {
            // The exception is rethrown so that an enclosing runInTransaction rolls back the
            // steps that finished before it.
            Utils.recordExceptionOnFirebase(e);
            throw new RuntimeException(e);
        }
    }


    /**
     * For each link, marks the linked document pending for push. Link type 1 marks a sale, 3 a
     * purchase, 7 an expense, and any other type marks both the sales-return and purchase-return
     * keys. An empty list does nothing.
     */
    private void deleteLinks(List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
            if (linkWithPaymentEntities.get(j).getTransactionLinkType() == 1) {

                database.salesDao().markPendingForPush(Collections.singletonList(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity()));
            } else if (linkWithPaymentEntities.get(j).getTransactionLinkType() == 3) {

                database.purchaseDao().markPendingForPush(Collections.singletonList(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity()));


            } else if (linkWithPaymentEntities.get(j).getTransactionLinkType() == 7) {

                database.expensesDao().markPendingForPush(Collections.singletonList(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity()));

            } else {

                database.salesReturnDao().markPendingForPush(Collections.singletonList(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity()));
                database.purchaseReturnDao().markPendingForPush(Collections.singletonList(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity()));

            }

        }
    }

    /**
     * Runs on the handler thread. It removes every cached row whose key matches one of the deleted
     * payments, then posts the same list object. If the cache was never loaded, it posts null and
     * still notifies.
     */
    private void removeAllFromList(int paymentType, ArrayList<PaymentClientEntity> payments) {
        if (paymentType == 1) {
            List<PaymentClientEntity> paymentClientEntities = receiveListLiveData.getValue();
            if (paymentClientEntities != null) {
                for (int i = 0; i < payments.size(); i++) {
                    for (int j = 0; j < paymentClientEntities.size(); j++) {
                        if (payments.get(i).getUniqueKeyPayment().equals(paymentClientEntities.get(j).getUniqueKeyPayment())) {
                            paymentClientEntities.remove(j);
                            // Steps back after a removal so the element shifted into slot j is
                            // checked too. For example, deleting B from [A, B, B] leaves [A], not
                            // [A, B].
                            j--;
                        }
                    }
                }
            }
            receiveListLiveData.postValue(paymentClientEntities);
        } else {
            List<PaymentClientEntity> paymentClientEntities = givenListLiveData.getValue();
            if (paymentClientEntities != null) {
                for (int i = 0; i < payments.size(); i++) {
                    for (int j = 0; j < paymentClientEntities.size(); j++) {
                        if (payments.get(i).getUniqueKeyPayment().equals(paymentClientEntities.get(j).getUniqueKeyPayment())) {
                            paymentClientEntities.remove(j);
                            j--;
                        }
                    }
                }
            }

            givenListLiveData.postValue(paymentClientEntities);

        }

        // string resource id
        notifier.onSelect(2131888571);
    }

    /**
     * Single-payment version of removeAllFromList. It edits the cached list for the type in place,
     * reposts it, and calls the notifier.
     */
    private void removeFromList(int paymentType, PaymentClientEntity payment) {
        if (paymentType == 1) {
            List<PaymentClientEntity> paymentClientEntities = receiveListLiveData.getValue();
            if (paymentClientEntities != null) {
                for (int j = 0; j < paymentClientEntities.size(); j++) {
                    if (payment.getUniqueKeyPayment().equals(paymentClientEntities.get(j).getUniqueKeyPayment())) {
                        paymentClientEntities.remove(j);
                        j--;
                    }
                }
            }
            receiveListLiveData.postValue(paymentClientEntities);

        } else {
            List<PaymentClientEntity> paymentClientEntities = givenListLiveData.getValue();
            if (paymentClientEntities != null) {
                for (int j = 0; j < paymentClientEntities.size(); j++) {
                    if (payment.getUniqueKeyPayment().equals(paymentClientEntities.get(j).getUniqueKeyPayment())) {
                        paymentClientEntities.remove(j);
                        j--;
                    }
                }
            }

            givenListLiveData.postValue(paymentClientEntities);
        }

        // string resource id
        notifier.onSelect(2131888571);
    }


    /**
     * Deletes every selected payment in one transaction. The first failure in deleteLinkedEntries
     * rolls back all earlier payments in the batch. The list update is posted only if every
     * payment succeeded.
     */
    private void deletePaymentsAsync(HashMap<String, PaymentClientEntity> selectedMap, int paymentType) {
        try {
        database.runInTransaction(() -> {
            List<String> receiptKeys = new ArrayList<>();
            // Takes a copy of the map's values, so the loop and the later list update see the same
            // fixed set of payments.
            ArrayList<PaymentClientEntity> payments = new ArrayList<>(selectedMap.values());
            for (PaymentClientEntity payment : payments) {
                deleteLinkedEntries(payment);
                // Collects payment keys because receipts share their key with the payment.
                receiptKeys.add(payment.getUniqueKeyPayment());
            }

            // Keeps only the payment keys that have a receipt for this organisation. For example,
            // with three payments of which one has a receipt, one key is deleted and recorded with
            // code 26.
            List<String> oldReceiptKeys = database.receiptDao().filterUniqueKeys(receiptKeys, organisationId);
            ArrayList<String> oldKeys = new ArrayList<>(oldReceiptKeys);
            if (Utils.isListNotNull(oldKeys)) {
                database.receiptDao().deleteReceiptsByKeys(oldReceiptKeys);
                new RecordDeleter(application).deleterRecordEntry(oldKeys, 26);
            }

            // Posted inside the transaction body, after every payment and receipt delete has
            // returned.
            handler.post(() -> removeAllFromList(paymentType, payments));
        });
        } catch (RuntimeException ignored) {
            // Already recorded in deleteLinkedEntries; nothing was committed.
        }


    }


}
