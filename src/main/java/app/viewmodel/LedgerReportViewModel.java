/*
 * Builds a dated ledger report for a view. loadLedgers starts a background task that settles the
 * date range, reads the ledgers and their entries created in that range, and passes them to
 * buildLedgerDetails, which groups the entries under each ledger, sums the debit amounts and sorts
 * the rows. When the task finishes, the sorted rows are posted to ledgerLiveData and the loading
 * flag is cleared. Each load overwrites the totals, count and dates held in fields, so the getters
 * report the last completed run. Device settings are fetched separately on a plain thread and
 * posted to their own LiveData.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LedgerReportViewModel extends AndroidViewModel {
    private final MutableLiveData<List<LedgerDetailsModel>> ledgerLiveData = new MutableLiveData<>();
    private final MutableLiveData<DeviceSettingEntity> deviceSettingLiveData = new MutableLiveData<>();
    /**
     * Holds the rows from the last build. setSortByDate re-sorts this same list in place, so the
     * list already posted to observers is reordered too.
     */
    private List<LedgerDetailsModel> ledgers = new ArrayList<>();
    /**
     * fromDate and toDate hold the range used by the last load. filterDate keeps the last non-null
     * start date passed in and is left unchanged when a load gets a null start.
     */
    private Date fromDate = new Date();
    private Date toDate = new Date();
    private Date filterDate = new Date();
    /**
     * totalAmount and totalBalance are both set from the same sum of debit amounts. ledgerCount is
     * the number of ledgers read, including ledgers that have no matching entries.
     */
    private double totalAmount;
    private double totalBalance;
    private int ledgerCount;
    /**
     * Set only by loadDeviceSetting, so it stays null until that method has run.
     */
    private Date bookKeepingStartDate;
    /**
     * Chooses the final ordering: true puts the newest rows first, false leaves the rows ordered
     * by ledger type.
     */
    private boolean sortByDate = true;
    private Context context;
    private long organisationId;

    private final Application application;
    private final AccountingAppDatabase database;
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public LedgerReportViewModel(final Application application) {
        super(application);
        this.application = application;
        new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Runs on the thread started by loadDeviceSettingAsync, so the result goes out through
     * postValue. It reads the organisation id from preferences again instead of using the field.
     */
    private void loadDeviceSetting() {
        final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        final DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organisationId));
        bookKeepingStartDate = deviceSettingEntity.getBookKeepingStartInDate();
        deviceSettingLiveData.postValue(deviceSettingEntity);
    }

    /**
     * Sorts newest first, because model2 is compared against model1 and a later transaction date
     * therefore sorts earlier. A null transaction date throws a NullPointerException.
     */
    private static int compareByDate(final LedgerDetailsModel model1, final LedgerDetailsModel model2) {
        return model2.getTransactionDate().compareTo(model1.getTransactionDate());
    }

    /**
     * Sorts by ledger type in ascending order; for example, types 3, 1, 2 come out as 1, 2, 3.
     */
    private static int compareByLedgerType(final LedgerDetailsModel model1, final LedgerDetailsModel model2) {
        return Integer.valueOf(model1.getLedgerType()).compareTo(model2.getLedgerType());
    }

    private final Comparator<LedgerDetailsModel> dateComparator = (m1, m2) -> compareByDate(m1, m2);

    private final Comparator<LedgerDetailsModel> typeComparator = (m1, m2) -> compareByLedgerType(m1, m2);

    /**
     * For each ledger, scans every entry and keeps those whose foreign ledger key equals the
     * ledger's unique key. Entries with drCrType 1 are debits and add to the row amount; all
     * others are listed as credits but not summed. Example: entries of 100 and 50 with type 1 and
     * one of 150 with type 2 give a row amount of 150, with two debit children, one credit child
     * and three children in all. The work grows as ledgers times entries.
     */
    private void buildLedgerDetails(final List<LedgerEntity> ledgerList, final List<LedgerEntryEntityAccountModel> ledgerEntryList) {
        List<LedgerDetailsModel> ledgerDetailsModels = new ArrayList<>();
        double tempTotalBalance = 0.0;
        double tempTotalLedger = 0.0;

        for (int i = 0; i < ledgerList.size(); i++) {
            double ledgerRowTotalAmount = 0.0;
            List<LedgerEntryEntityAccountModel> debitChildEntityList = new ArrayList<>();
            List<LedgerEntryEntityAccountModel> creditChildEntityList = new ArrayList<>();
            List<LedgerEntryEntityAccountModel> childEntityList = new ArrayList<>();

            LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
            ledgerDetailsModel.setTransactionDate(ledgerList.get(i).getCreateDate());
            ledgerDetailsModel.setLedgerType(ledgerList.get(i).getLedgerType());
            ledgerDetailsModel.setUniqueKeyLedger(ledgerList.get(i).getUniqueKeyLedger());
            // Wraps the transaction number in parentheses, so 42 is shown as (42).
            ledgerDetailsModel.setVoucherInvNo("(" + ledgerList.get(i).getTransactionNo() + ")");
            // The cast requires ledgerEntryList to be an ArrayList at run time. The copy is
            // rescanned for each ledger and is not changed.
            final List<LedgerEntryEntityAccountModel> localEntity = (List<LedgerEntryEntityAccountModel>) ((ArrayList) ledgerEntryList).clone();
            for (int j = 0; j < localEntity.size(); j++) {
                if (ledgerList.get(i).getUniqueKeyLedger().equals(localEntity.get(j).getUniqueKeyFKLedger())) {
                    childEntityList.add(localEntity.get(j));
                    if (localEntity.get(j).getDrCrType() == 1) {
                        debitChildEntityList.add(localEntity.get(j));
                        ledgerRowTotalAmount += localEntity.get(j).getAmount();
                    } else {
                        creditChildEntityList.add(localEntity.get(j));
                    }
                }
            }
            ledgerDetailsModel.setTransactionAmount(ledgerRowTotalAmount);
            ledgerDetailsModel.setDebitChildEntityList(debitChildEntityList);
            ledgerDetailsModel.setCreditChildEntityList(creditChildEntityList);
            ledgerDetailsModel.setChildEntityList(childEntityList);
            tempTotalBalance += ledgerRowTotalAmount;
            tempTotalLedger += ledgerRowTotalAmount;
            ledgerDetailsModels.add(ledgerDetailsModel);
        }

        totalBalance = tempTotalBalance;
        totalAmount = tempTotalLedger;
        ledgerCount = ledgerList.size();
        // Collections.sort is stable, so sorting by type first and then by date leaves rows with
        // the same date in ledger type order.
        Collections.sort(ledgerDetailsModels, typeComparator);
        if (sortByDate) {
            Collections.sort(ledgerDetailsModels, dateComparator);
        }
        // The field is replaced only once the build completes; onPostExecute then posts this list.
        ledgers = ledgerDetailsModels;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadLedgersTask extends AsyncTask<Date, String, String> {
        @Override
        protected String doInBackground(Date... params) {
            String response = "";
            final Date from_date = params[0];
            final Date to_date = params[1];
            final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // Without a range, both ends default to the current date
            if (from_date == null && to_date == null) {
                fromDate = DateUtil.getCurrentDateInDateFormate();
                toDate = DateUtil.getCurrentDateInDateFormate();
            } else {
                fromDate = from_date;
                toDate = to_date;
            }

            if (Utils.isObjNotNull(from_date)) {
                filterDate = from_date;
            }

            // The loading flag is raised only after the range is settled, and onPostExecute clears
            // it once the rows are posted.
            loadingLiveData.postValue(true);
            // Ledgers and entries are queried separately over the same range, and
            // buildLedgerDetails joins them in memory.
            final List<LedgerEntity> ledgerList = database.ledgerDao().getledgerByCreateTime(fromDate, toDate);
            final List<LedgerEntryEntityAccountModel> ledgerEntryList = database.ledgerDao().getLegderEntryEntityByLegderCreateDate(fromDate, toDate);
            buildLedgerDetails(ledgerList, ledgerEntryList);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Posts the list built in doInBackground, because the task's result string is always
            // empty and carries no data.
            ledgerLiveData.postValue(ledgers);
            loadingLiveData.postValue(false);
        }
    }

    public Date getFilterDate() {
        return filterDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getLedgerCount() {
        return ledgerCount;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the flag for future builds and, if rows already exist, re-sorts them in place and
     * posts them again. Turning date sorting on sorts by date alone, without the type pass that
     * buildLedgerDetails runs first, so rows with the same date keep their current order. With no
     * rows, only the flag changes.
     */
    public void setSortByDate(final boolean sortByDate) {
        this.sortByDate = sortByDate;
        if (this.ledgers != null && this.ledgers.size() > 0) {
            if (sortByDate) {
                Collections.sort(this.ledgers, dateComparator);
                this.ledgerLiveData.postValue(this.ledgers);
            } else {
                Collections.sort(this.ledgers, typeComparator);
                this.ledgerLiveData.postValue(this.ledgers);
            }
        }
    }

    public void loadDeviceSettingAsync() {
        new Thread(() -> {
            loadDeviceSetting();
        }).start();
    }

    public MutableLiveData<List<LedgerDetailsModel>> getLedgerLiveData() {
        return ledgerLiveData;
    }

    /**
     * The dates reach the task as params[0] and params[1]; passing null for both reports on the
     * current date only.
     */
    public void loadLedgers(final Date from, final Date to) {
        final LoadLedgersTask task = new LoadLedgersTask();
        task.execute(from, to);
    }

    public LiveData<DeviceSettingEntity> getDeviceSettingLiveData() {
        return deviceSettingLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }
}
