/*
 * Builds a tax report for sales and purchase tax accounts over a chosen date range and exposes it
 * through three LiveData holders. Callers set the range with postFilterDateRange and the grouping
 * with setGroupFilter, then call getTaxReportData, which runs GetAllTaxes in the background. That
 * task loads type 1 and type 2 tax accounts, attaches each account's ledger rows for the range and
 * grouping, labels every row with a display date, and posts the combined list to mAllTypeTaxList.
 * The fromDate, toDate and groupBy fields are shared between the setters and the task, so they
 * must be set before the task starts.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxWiseLedgerData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalePurchaseTaxReportViewModel extends AndroidViewModel {
    MutableLiveData<List<TypeWiseTaxModel>> mAllTypeTaxList = new MutableLiveData<>();
    MutableLiveData<List<TypeWiseTaxModel>> mAllSalesName = new MutableLiveData<>();
    MutableLiveData<List<TypeWiseTaxModel>> mAllPurchaseNames = new MutableLiveData<>();
    /**
     * fromDate and toDate hold the range as strings from DateUtil.getDateString; they stay null
     * until postFilterDateRange runs, and the ledger queries receive them as they are.
     */
    String fromDate, toDate, accountName;
    /**
     * Passed to the ledger queries as their reportType and also chooses the label format in
     * setDisplayDate; it is zero until setGroupFilter is called, which falls into the monthly
     * label branch.
     */
    int groupBy;
    private OrganizationEntity organizationEntity;
    private Application mApplication;
    private AccountingAppDatabase database;
    // Set once the sales and purchase name lists have been posted, so they are only posted on the first load
    private boolean nameFlag = false;

    public SalePurchaseTaxReportViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        database = AccountingAppDatabase.getInstance(application);
        organizationEntity = AccountingApplication.getInstance().getOrganization();
    }

    public void postFilterDateRange(DateRange dateRange) {
        fromDate = DateUtil.getDateString(dateRange.getStart());
        toDate = DateUtil.getDateString(dateRange.getEnd());
    }

    /**
     * Runs the account name query on the calling thread and also stores the result in accountName
     * before returning it.
     */
    public String getAccountName(String id) {
        return accountName = database.accountsDao().getAccountName(id);
    }

    /**
     * Ledger rows for one sales tax account, bounded by the stored range; GetAllTaxes passes
     * groupBy as reportType, so the grouping reaches the query here.
     */
    public List<TaxWiseLedgerData> getAllSalesLedgerList(String id, int reportType) {
        return database.ledgerEntryDao().getAllSalesLedgerList(fromDate, toDate, reportType, id);
    }

    public List<TaxWiseLedgerData> getAllPurchaseLedgerList(String id, int reportType) {
        return database.ledgerEntryDao().getAllPurchaseLedgerList(fromDate, toDate, reportType, id);

    }

    public void setGroupFilter(int groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * Each call starts a new GetAllTaxes task; results arrive later through mAllTypeTaxList, and
     * through the name lists only on the first run.
     */
    public void getTaxReportData() {
        try {
            new GetAllTaxes().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // groupBy: 1 = by day, 2 = by week, anything else = by month
    private void setDisplayDate(List<TypeWiseTaxModel> viewPagerData) {
        // Walks every ledger row of every account and sets its display date in place, so the same
        // objects held by the name lists are labelled too. Any exception stops the walk and leaves
        // the remaining rows with whatever label they had.
        try {
            for (int i = 0; i < viewPagerData.size(); i++) {
                for (int j = 0; j < viewPagerData.get(i).getTaxList().size(); j++) {
                    String currentDisplayDate = "";
                    switch (groupBy) {
                        case 1:
                            Date createdDate = viewPagerData.get(i).getTaxList().get(j).getCreateDate();
                            if (Utils.isObjNotNull(createdDate)) {
                                // Day label is day, month and four-digit year joined by hyphens; a
                                // null create date leaves the label as an empty string.
                                currentDisplayDate = DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", createdDate);
                            }
                            viewPagerData
                                    .get(i)
                                    .getTaxList()
                                    .get(j)
                                    .setDisplayDate(currentDisplayDate);
                            break;
                        case 2:
                            Date startDate = viewPagerData.get(i).getTaxList().get(j).getWeekStart();
                            Date endDate = viewPagerData.get(i).getTaxList().get(j).getWeekEnd();
                            // Both week bounds are required; if either is null the row's display
                            // date is left untouched, rather than set to an empty string as the
                            // other branches do.
                            if (Utils.isObjNotNull(startDate) && Utils.isObjNotNull(endDate)) {
                                String from = DateUtil.convertDateToStringForDisplay("dd MMM", startDate);
                                String to = DateUtil.convertDateToStringForDisplay("dd MMM", endDate);
                                String year = DateUtil.convertDateToStringForDisplay("yy", endDate);
                                // Label is the start day and short month, a dash, the end day and
                                // short month, an apostrophe and the end date's two-digit year, so
                                // a week that crosses into a new year shows the later year.
                                currentDisplayDate = from + " - " + to + "'" + year;
                                viewPagerData
                                        .get(i)
                                        .getTaxList()
                                        .get(j)
                                        .setDisplayDate(currentDisplayDate);
                            }
                            break;
                        default:
                            // Monthly grouping labels each row by the first day of its create
                            // date's month, formatted as short month name, hyphen and four-digit
                            // year.
                            Date date = DateUtil.getFirstDay(viewPagerData.get(i).getTaxList().get(j).getCreateDate());
                            if (Utils.isObjNotNull(date)) {
                                currentDisplayDate = DateUtil.convertDateToStringForDisplay("MMM-yyyy", date);
                            }
                            viewPagerData
                                    .get(i)
                                    .getTaxList()
                                    .get(j)
                                    .setDisplayDate(currentDisplayDate);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public MutableLiveData<List<TypeWiseTaxModel>> getmAllTypeTaxList() {
        return mAllTypeTaxList;
    }


    public MutableLiveData<List<TypeWiseTaxModel>> getmAllPurchaseNames() {
        return mAllPurchaseNames;
    }

    public MutableLiveData<List<TypeWiseTaxModel>> getmAllSalesName() {
        return mAllSalesName;
    }


    /**
     * Runs both account queries and every ledger query off the main thread; mTaxList collects
     * sales accounts first, then purchase accounts, and that order is kept in the posted list.
     */
    class GetAllTaxes extends AsyncTask<String, Void, Void> {
        List<TypeWiseTaxModel> mTaxList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaxList.clear();

        }

        @Override
        protected Void doInBackground(String... strings) {
            List<TypeWiseTaxModel> taxListTemp = new ArrayList<>();
            // Type 1: sales tax accounts
            taxListTemp = database.taxAccountDao().getTypeWiseList(1, 0);
            for (int i = 0; i < taxListTemp.size(); i++) {
                taxListTemp.get(i).getTaxList().addAll(getAllSalesLedgerList(taxListTemp.get(i).getUniqueKeyOfAccount(), groupBy));
            }
            mTaxList.addAll(taxListTemp);
            // Keeps the sales list reference before taxListTemp is reused for purchases, so the
            // sales names posted below still point at the sales accounts.
            List<TypeWiseTaxModel> salesTaxList = taxListTemp;
            taxListTemp = new ArrayList<>();
            // Type 2: purchase tax accounts
            taxListTemp = database.taxAccountDao().getTypeWiseList(2, 0);
            for (int i = 0; i < taxListTemp.size(); i++) {
                taxListTemp.get(i).getTaxList().addAll(getAllPurchaseLedgerList(taxListTemp.get(i).getUniqueKeyOfAccount(), groupBy));
            }
            mTaxList.addAll(taxListTemp);
            // Labelling runs after both lists are merged and before the name lists are posted, so
            // the posted name entries already carry display dates.
            setDisplayDate(mTaxList);
            // The name lists are posted once their entries are filled and labelled. Later runs
            // refresh the ledger data but never the name lists.
            if (!nameFlag) {
                mAllSalesName.postValue(salesTaxList);
                mAllPurchaseNames.postValue(taxListTemp);
            }
            nameFlag = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Posts the merged list, sales accounts followed by purchase accounts, each with its
            // labelled ledger rows.
            mAllTypeTaxList.postValue(mTaxList);
        }
    }

}
