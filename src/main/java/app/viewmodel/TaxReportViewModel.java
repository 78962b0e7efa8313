/*
 * Builds a tax report for a date range. setDateRange and setPeriodType must be called first.
 * loadTaxReport then runs an AsyncTask that reads tax accounts of type 1 and type 2, attaches each
 * account's ledger entries for the range, and formats a display date on every entry according to
 * the period type. Every load posts the combined list, with inputs before outputs; the two
 * per-type lists are posted only on the first load. All three lists hold the same model objects,
 * so the date formatting shows in each.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxWiseLedgerData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaxReportViewModel extends AndroidViewModel {
    MutableLiveData<List<TypeWiseTaxModel>> combinedTaxData = new MutableLiveData<>();
    MutableLiveData<List<TypeWiseTaxModel>> inputTaxData = new MutableLiveData<>();
    MutableLiveData<List<TypeWiseTaxModel>> outputTaxData = new MutableLiveData<>();

    /**
     * Set by setDateRange and passed unchanged to both ledger queries; it is null until
     * setDateRange is called.
     */
    String startDateString;
    String endDateString;

    /**
     * Chooses how display dates are formatted, and is also passed as the type argument of both
     * ledger queries.
     */
    int periodType;

    private DeviceSettingEntity deviceSetting;
    private boolean dataLoaded = false;
    private Application application;
    private AccountingAppDatabase database;
    private long organisationId;
    private OrganizationEntity organization;
    
    public TaxReportViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organization = AccountingApplication.getInstance().getOrganization();
    }

    /**
     * Used for output (type 2) accounts: their purchase-side tax entries.
     */
    public List<TaxWiseLedgerData> getTaxLedgerEntries(String uniqueKeyOfAccount, int type) {
        // Runs the query synchronously on the caller's thread; doInBackground calls it from the
        // task's background thread.
        return database.ledgerEntryDao().getAllPurchaseLedgerList(startDateString, endDateString, type, uniqueKeyOfAccount);
    }

    /**
     * Used for input (type 1) accounts. It takes the same arguments as getTaxLedgerEntries but
     * reads the sales-side tax entries.
     */
    public List<TaxWiseLedgerData> getTaxLedgerEntriesOfType(String uniqueKeyOfAccount, int type) {
        return database.ledgerEntryDao().getAllSalesLedgerList(startDateString, endDateString, type, uniqueKeyOfAccount);
    }

    /**
     * AsyncTask.execute must be called on the main thread. Each call creates a new task, and the
     * background work runs after this method returns.
     */
    public void loadTaxReport() {
        try {

            LoadTaxDataTask task = new LoadTaxDataTask();
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class LoadTaxDataTask extends AsyncTask<String, Void, Void> {
        /**
         * Holds input accounts followed by output accounts. With 3 input and 2 output accounts it
         * holds 5 models, and the first 3 are inputs.
         */
        List<TypeWiseTaxModel> taxData = new ArrayList<>();

        @Override
        protected Void doInBackground(String... params) {

            List<TypeWiseTaxModel> inputList = new ArrayList<>();

            inputList = database.taxAccountDao().getTypeWiseList(1, 0);
            // The per-type lists are posted only on the first load, after their entries are
            // attached and formatted. Later loads update only combinedTaxData. The posted list is
            // the same list whose tax lists are filled below.

            for (int x = 0; x < inputList.size(); x++) {
                // periodType is passed as the type argument of the query.
                inputList.get(x).getTaxList().addAll(getTaxLedgerEntriesOfType(inputList.get(x).getUniqueKeyOfAccount(), periodType));
            }

            taxData.addAll(inputList);

            List<TypeWiseTaxModel> outputList = new ArrayList<>();

            outputList = database.taxAccountDao().getTypeWiseList(2, 0);

            for (int x = 0; x < outputList.size(); x++) {
                outputList.get(x).getTaxList().addAll(getTaxLedgerEntries(outputList.get(x).getUniqueKeyOfAccount(), periodType));
            }

           taxData.addAll(outputList);

           // Formats in place, so the models in inputList and outputList, which the per-type
           // LiveData carry, get display dates too.
           formatDisplayDates(taxData);

            if (!dataLoaded) {
                inputTaxData.postValue(inputList);
                outputTaxData.postValue(outputList);
            }
            // Set after the posts of the first run, so that run still posts both lists.
            dataLoaded = true;
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            taxData.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground, and the list reaches observers through
            // postValue.
            combinedTaxData.postValue(taxData);
        }
    }

    /**
     * Sets displayDate on every entry of every account according to periodType. An exception stops
     * formatting of the remaining entries and is only printed.
     */
    private void formatDisplayDates(List<TypeWiseTaxModel> taxList){
        try {
            for (int x = 0; x < taxList.size(); x++) {
                for (int y = 0; y < taxList.get(x).getTaxList().size(); y++) {

                        switch (periodType){
                            // Any other period type: shown by month
                            default:
                                // Monthly: the create date is moved to the first day of its month
                                // and shown as a short month name and four-digit year. A null date
                                // gives an empty string.
                                Date date = DateUtil.getFirstDay(taxList.get(x).getTaxList().get(y).getCreateDate());
                                String displayDate = "";
                                if (Utils.isObjNotNull(date))
                                    displayDate = DateUtil.convertDateToStringForDisplay("MMM-yyyy", date);
                                taxList.get(x).getTaxList().get(y).setDisplayDate(displayDate);
                                break;

                            // Shown by date
                            case 1:
                                // Daily: the create date is shown as day, month and four-digit
                                // year, and a null date gives an empty string.
                                date = taxList.get(x).getTaxList().get(y).getCreateDate();
                                displayDate = "";
                                if (Utils.isObjNotNull(date))
                                    displayDate = DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", date);
                                taxList.get(x).getTaxList().get(y).setDisplayDate(displayDate);
                                break;

                            // Shown by week
                            case 2:
                                // Weekly: shown as the start and end day-month, with the end's
                                // two-digit year after an apostrophe, in the pattern dd MMM - dd
                                // MMM'yy. If either bound is null, the display date is left
                                // unchanged.
                                Date startDate = taxList.get(x).getTaxList().get(y).getWeekStart();
                                Date endDate = taxList.get(x).getTaxList().get(y).getWeekEnd();

                                if (Utils.isObjNotNull(startDate) && Utils.isObjNotNull(endDate)) {
                                    String fromDate = DateUtil.convertDateToStringForDisplay("dd MMM", startDate);
                                    String toDate = DateUtil.convertDateToStringForDisplay("dd MMM", endDate);
                                    String displayYear = DateUtil.convertDateToStringForDisplay("yy", endDate);
                                    taxList.get(x).getTaxList().get(y).setDisplayDate(fromDate + " - " + toDate + "'" + displayYear);
                                }
                                break;
                        }


                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MutableLiveData<List<TypeWiseTaxModel>> getOutputTaxData() {
        return outputTaxData;
    }

    public MutableLiveData<List<TypeWiseTaxModel>> getInputTaxData() {
        return inputTaxData;
    }

    public MutableLiveData<List<TypeWiseTaxModel>> getCombinedTaxData() {
        return combinedTaxData;
    }

    /**
     * Stores both ends as strings from DateUtil.getDateString, the form the ledger queries take.
     */
    public void setDateRange(DateRange range) {
        startDateString = DateUtil.getDateString(range.getStart());
        endDateString = DateUtil.getDateString(range.getEnd());
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }
}
