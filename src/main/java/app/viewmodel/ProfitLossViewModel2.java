/*
 * Computes a profit and loss report for a date range on an AsyncTask. It publishes per-period rows
 * and one summary row through two LiveData values. loadProfitLoss reads the grouping from saved
 * filter preferences, cancels any running task and starts a new one; onCleared also cancels it.
 * The task drops periods with no activity, labels each row for its group, derives change in stock,
 * cost of goods sold and net profit, and adds up totals before rounding each row. Settings,
 * inventory flag and valuation method are fixed at construction, and exceptions are recorded to
 * Crashlytics rather than thrown.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfitLossViewModel2 extends AndroidViewModel {
    /**
     * Written by the task only when inventory is enabled and read through getClosingStockValue. It
     * stays 0.0 until such a task has reached that query.
     */
    private Double closingStockValue = 0.0;
    private final MutableLiveData<List<ProfitLossReportEntity>> reportLiveData =
            new MutableLiveData<>();
    private final MutableLiveData<ProfitLossReportEntity> summaryLiveData =
            new MutableLiveData<>();

    private final AccountingAppDatabase database;
    private final Application application;

    private final long organisationId;
    /**
     * Set on the caller's thread before the task starts, and read inside it for the row query and
     * the date labels.
     */
    private int reportGroup;
    private final DeviceSettingEntity deviceSetting;
    private final boolean inventoryEnabled;
    /**
     * Stays 0 when there are no settings. Method 0 uses the query's own opening and closing stock;
     * any other value recomputes them for each row.
     */
    private int valuationMethod = 0;
    /**
     * A new task is created on every load because an AsyncTask instance can execute only once.
     */
    private ProfitLossTask profitLossTask;

    public ProfitLossViewModel2(@NonNull Application application) {
        super(application);
        this.application = application;
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);

        deviceSetting=AccountingApplication.getInstance().getDeviceSetting();

        inventoryEnabled =
                Utils.isObjNotNull(deviceSetting) &&
                        deviceSetting.isInventoryEnable();

        if (Utils.isObjNotNull(deviceSetting))
            valuationMethod = deviceSetting.getInventoryValuationMethod();

        database = AccountingAppDatabase.getInstance(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.v("logTimeFOR_REPORT", "onCleared called");
        // cancel(true) also interrupts the worker thread if the task is mid-run when the ViewModel
        // is cleared.
        if (profitLossTask != null && profitLossTask.getStatus() == AsyncTask.Status.RUNNING) {
            profitLossTask.cancel(true);
            Log.v("logTimeFOR_REPORT", "canceling AsyncTask ");
        }

    }
    public Double getClosingStockValue() {
        return closingStockValue;
    }

    /**
     * Reads the grouping preference on each call, so a changed grouping applies to the next load.
     * Any running task is cancelled before the new one starts.
     */
    public void loadProfitLoss(DateRange range){

        reportGroup = FilterSharedPreference.getProfitLossReportGroup(application);

        if(profitLossTask != null && profitLossTask.getStatus() == AsyncTask.Status.RUNNING) {
            profitLossTask.cancel(true);
        }
        profitLossTask = new ProfitLossTask();
        profitLossTask.execute(range);

    }
    /**
     * Returns nothing: rows and summary are posted from the worker thread with postValue.
     * onPreExecute and onPostExecute only call through to the superclass.
     */
    @SuppressLint("StaticFieldLeak")
    class ProfitLossTask extends AsyncTask<DateRange,Void,Void> {

        @Override
        protected Void doInBackground(DateRange... dates) {

            try {

                // Needs non-null settings and a bookkeeping start date. Otherwise the exception
                // lands in the catch below.
                Date bookKeepingStartDate=deviceSetting.getBookKeepingStartInDate();
                if(deviceSetting.isInventoryEnable())
                    closingStockValue = database.dashboardDao().getStockValue(organisationId, null, valuationMethod);

                // Besides the range, the query receives the grouping, the inventory flag, the
                // valuation method and the bookkeeping start date.
                List<ProfitLossReportEntity> profitLossReportEntityList =
                        database.profitLossDao().getProfitLossReportList(organisationId,
                                dates[0].getStart(),
                                dates[0].getEnd(),
                                reportGroup,
                                inventoryEnabled,
                                valuationMethod, bookKeepingStartDate);

                double totalSaleAmount = 0;
                double totalPurchaseAmount = 0;
                double totalChangeInStock = 0;
                double totalProfitLossBeforeExpense = 0;
                double totalNetProfitLoss = 0;
                double totalOpeningStock = 0;
                double totalClosingStock = 0;
                double totalCogsAmount = 0;
                double totalExpenseAmount = 0;

                for (int i = 0; i < profitLossReportEntityList.size(); i++) {
                    ProfitLossReportEntity profitLossReportEntity = profitLossReportEntityList.get(i);

                    // Periods without any activity are left out of the report
                    if (profitLossReportEntity.getReturnAmount() == 0
                            && profitLossReportEntity.getSaleAmount() == 0
                            && profitLossReportEntity.getPurchaseAmount() == 0
                            && (profitLossReportEntity.getOpeningStock() - profitLossReportEntity.getClosingStock()) == 0
                            && profitLossReportEntity.getExpenseAmount() == 0) {
                        // Removing a row shifts later rows down by one, so i is stepped back to
                        // examine the row now at this index. Example: removing index 2 moves the
                        // old index 3 to 2, and i-- plus the loop increment returns to 2.
                        profitLossReportEntityList.remove(i);
                        i--;
                        continue;
                    }
                    Date startDate;
                    Date endDate;
                    switch (reportGroup) {
                        // Group 1 labels the row with its create date as dd-MM-yyyy and leaves
                        // endDate null for the stock queries below.
                        case 1:
                            endDate = null;
                            startDate = profitLossReportEntity.getCreateDate();
                            profitLossReportEntity.setDisplayDate(Utils.isObjNotNull(startDate) ?
                                    DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", startDate)
                                    : "");
                            break;
                        // Group 2 joins both dates as day and month with a dash, then adds an
                        // apostrophe and the end date's two-digit year. If either date is missing,
                        // no label is set.
                        case 2:
                            startDate = profitLossReportEntity.getWeekStart();

                            endDate = profitLossReportEntity.getWeekEnd();

                            if (Utils.isObjNotNull(startDate) && Utils.isObjNotNull(endDate)) {
                                profitLossReportEntity.setDisplayDate(DateUtil.convertDateToStringForDisplay("dd MMM",
                                        startDate) + " - " + DateUtil.convertDateToStringForDisplay("dd MMM",
                                        endDate) + "'" + DateUtil.convertDateToStringForDisplay("yy", endDate));
                            }
                            break;
                        // Any other group spans DateUtil.getFirstDay to DateUtil.getLastDay of the
                        // create date, labelled MMM-yyyy.
                        default:
                            startDate = DateUtil.getFirstDay(profitLossReportEntity.getCreateDate());
                            endDate = DateUtil.getLastDay(profitLossReportEntity.getCreateDate());
                            profitLossReportEntity.setDisplayDate(Utils.isObjNotNull(startDate) ?
                                    DateUtil.convertDateToStringForDisplay("MMM-yyyy", startDate)
                                    : "");
                    }

                    if (deviceSetting.isInventoryEnable()) {

                        // Method 0 uses the query's stock figures. Example: opening 200, purchases
                        // 600 and closing 300 give a change in stock of 100 and cost of goods sold
                        // of 500.
                        if (valuationMethod == 0) {

                            profitLossReportEntity.setChangeInStock(profitLossReportEntity.getClosingStock() -
                                    profitLossReportEntity.getOpeningStock());

                            profitLossReportEntity.setCogsAmount(profitLossReportEntity.getOpeningStock() +
                                    profitLossReportEntity.getPurchaseAmount() -
                                    profitLossReportEntity.getClosingStock());

                        } else {
                            // Other methods rebuild stock from remaining-stock lists. Each list is
                            // passed through AverageInventoryCalculation for the row's dates, then
                            // its amounts are summed.
                            List<RemainingStockEntity> remainingStockList = new ArrayList<>();
                            remainingStockList = (database.dashboardDao().getRemainingStockForCogs(startDate, endDate, valuationMethod, organisationId));
                            AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(application);
                            averageInventoryCalculation.getAverageCOGSValue(remainingStockList, startDate, endDate, bookKeepingStartDate);
                            double actualCOGSAmount = 0;

                            for (RemainingStockEntity remainingStockEntity : remainingStockList) {
                                actualCOGSAmount += remainingStockEntity.getAmount();
                            }
                            remainingStockList = database.dashboardDao().getClosingRemainingStock(endDate, valuationMethod, organisationId);
                            averageInventoryCalculation = new AverageInventoryCalculation(application);
                            averageInventoryCalculation.getAverageClosingAmount(remainingStockList, startDate, endDate, bookKeepingStartDate);
                            double actualClosingAmount = 0;

                            for (RemainingStockEntity remainingStockEntity : remainingStockList) {
                                actualClosingAmount += remainingStockEntity.getAmount();
                            }

                            double actualOpeningAmount = 0;

                            Date openingDate = startDate;
                            // If the period begins on or before the bookkeeping start and ends
                            // after it, opening stock is read at the later of the two dates, which
                            // is the bookkeeping start.
                            if (startDate != null && startDate.getTime() <= bookKeepingStartDate.getTime() &&
                                    endDate.after(bookKeepingStartDate)) {
                                openingDate = DateUtil.getMaxDate(bookKeepingStartDate, startDate);
                            }
                            remainingStockList = new ArrayList<>();

                            remainingStockList = database.dashboardDao().getOpeningRemainingStock(openingDate, valuationMethod, organisationId);

                            averageInventoryCalculation = new AverageInventoryCalculation(application);
                            averageInventoryCalculation.getAverageOpeningAmount(remainingStockList, startDate, endDate, bookKeepingStartDate);

                            for (RemainingStockEntity remainingStockEntity : remainingStockList) {
                                actualOpeningAmount += remainingStockEntity.getAmount();
                            }

                            // The recomputed figures replace the row's opening and closing stock,
                            // so the totals below add these values.
                            profitLossReportEntity.setChangeInStock(actualClosingAmount - actualOpeningAmount);
                            profitLossReportEntity.setOpeningStock(actualOpeningAmount);
                            profitLossReportEntity.setClosingStock(actualClosingAmount);

                            profitLossReportEntity.setCogsAmount(actualOpeningAmount +
                                    profitLossReportEntity.getPurchaseAmount() -
                                    actualClosingAmount);


                        }

                    } else {

                        // Without inventory, the same formulas as method 0 are applied to the
                        // query's stock figures.
                        profitLossReportEntity.setChangeInStock(profitLossReportEntity.getClosingStock() -
                                profitLossReportEntity.getOpeningStock());

                        profitLossReportEntity.setCogsAmount(profitLossReportEntity.getOpeningStock() +
                                profitLossReportEntity.getPurchaseAmount() -
                                profitLossReportEntity.getClosingStock());

                    }

                    // Example: sale 1000, purchase 600, change in stock 100 and expense 50 give a
                    // net of 450.
                    profitLossReportEntity.setNetProfitLoss(profitLossReportEntity.getSaleAmount() -
                            profitLossReportEntity.getPurchaseAmount() +
                            profitLossReportEntity.getChangeInStock() -
                            profitLossReportEntity.getExpenseAmount());

                    // With returns, the display shows sale plus return on the first line and the
                    // labelled return amount on the second. For example, sale 900 and return 100
                    // show 1000, then the return of 100.
                    if (profitLossReportEntity.getReturnAmount() != 0) {
                        profitLossReportEntity.setSaleValueReport
                                (Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getSaleAmount() + profitLossReportEntity.getReturnAmount()
                                        , 11) + "\n"+ application.getString(R.string.return_amount) + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getReturnAmount(), 11));
                    } else {
                        profitLossReportEntity.setSaleValueReport(Utils.convertDoubleToStringNoCurrency
                                (deviceSetting.getCurrencyFormat(), profitLossReportEntity.getSaleAmount(), 11));
                    }

                    // Totals are added before rounding, so the summary holds unrounded sums and
                    // can differ slightly from the sum of the rounded rows.
                    totalSaleAmount = totalSaleAmount + profitLossReportEntity.getSaleAmount();
                    totalPurchaseAmount = totalPurchaseAmount + profitLossReportEntity.getPurchaseAmount();
                    totalChangeInStock = totalChangeInStock + profitLossReportEntity.getChangeInStock();
                    totalProfitLossBeforeExpense = totalProfitLossBeforeExpense + profitLossReportEntity.getProfitLossBeforeExpense();
                    totalNetProfitLoss = totalNetProfitLoss + profitLossReportEntity.getNetProfitLoss();
                    totalOpeningStock = totalOpeningStock + profitLossReportEntity.getOpeningStock();
                    totalClosingStock = totalClosingStock + profitLossReportEntity.getClosingStock();
                    totalCogsAmount = totalCogsAmount + profitLossReportEntity.getCogsAmount();
                    totalExpenseAmount = totalExpenseAmount + profitLossReportEntity.getExpenseAmount();

                    // Stored amounts are rounded only after feeding the totals. The sale display
                    // string was built from the values before rounding.
                    profitLossReportEntity.setCogsAmount(
                            Utils.roundOffByType(profitLossReportEntity.getCogsAmount(), 12));


                    profitLossReportEntity.setPurchaseAmount(
                            Utils.roundOffByType(profitLossReportEntity.getPurchaseAmount(), 12));

                    profitLossReportEntity.setNetProfitLoss(
                            Utils.roundOffByType(profitLossReportEntity.getNetProfitLoss(), 12));

                    profitLossReportEntity.setClosingStock(
                            Utils.roundOffByType(profitLossReportEntity.getClosingStock(), 12));

                    profitLossReportEntity.setSaleAmount(
                            Utils.roundOffByType(profitLossReportEntity.getSaleAmount(), 12));

                    profitLossReportEntity.setExpenseAmount(
                            Utils.roundOffByType(profitLossReportEntity.getExpenseAmount(), 12));

                    profitLossReportEntity.setReturnAmount(
                            Utils.roundOffByType(profitLossReportEntity.getReturnAmount(), 12));

                    profitLossReportEntity.setChangeInStock(
                            Utils.roundOffByType(profitLossReportEntity.getChangeInStock(), 12));

                    profitLossReportEntity.setProfitLossBeforeExpense(
                            Utils.roundOffByType(profitLossReportEntity.getProfitLossBeforeExpense(),
                                    12));

                    profitLossReportEntity.setOtherIncome(
                            Utils.roundOffByType(profitLossReportEntity.getOtherIncome(), 12));

                    profitLossReportEntity.setOtherExpense(
                            Utils.roundOffByType(profitLossReportEntity.getOtherExpense(), 12));

                }
                // Rows are posted before the two extra summary queries run, so observers can
                // receive rows before the summary.
                reportLiveData.postValue(profitLossReportEntityList);

                // Other expense and other income come from separate account-type queries over the
                // whole range, not from the rows.
                double otherExpenseAmount = database.dashboardDao().getAccountTypeAmount(9, dates[0].getStart(), dates[0].getEnd(), bookKeepingStartDate, 2, organisationId);
                double otherIncomeAmount = database.dashboardDao().getAccountTypeAmount(6, dates[0].getStart(), dates[0].getEnd(), bookKeepingStartDate, 1, organisationId);

                // The summary is a fresh entity that holds the accumulated totals plus the two
                // extra amounts.
                ProfitLossReportEntity profitLossAddUpReportEntity = new ProfitLossReportEntity();

                profitLossAddUpReportEntity.setSaleAmount(totalSaleAmount);
                profitLossAddUpReportEntity.setPurchaseAmount(totalPurchaseAmount);
                profitLossAddUpReportEntity.setChangeInStock(totalChangeInStock);
                profitLossAddUpReportEntity.setProfitLossBeforeExpense(totalProfitLossBeforeExpense);
                profitLossAddUpReportEntity.setNetProfitLoss(totalNetProfitLoss);
                profitLossAddUpReportEntity.setOpeningStock(totalOpeningStock);
                profitLossAddUpReportEntity.setClosingStock(totalClosingStock);
                profitLossAddUpReportEntity.setCogsAmount(totalCogsAmount);
                profitLossAddUpReportEntity.setExpenseAmount(totalExpenseAmount);
                profitLossAddUpReportEntity.setOtherExpense(otherExpenseAmount);
                profitLossAddUpReportEntity.setOtherIncome(otherIncomeAmount);

                summaryLiveData.postValue(profitLossAddUpReportEntity);



            }catch (Exception e){
                // A failure stops the task where it is: values already posted stay, and later ones
                // are not posted. The exception is printed and recorded in Crashlytics.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns the same LiveData on every call, so one observer sees the result of each new load.
     */
    public MutableLiveData<List<ProfitLossReportEntity>> getProfitLossReports(){

        return reportLiveData;
    }
    public MutableLiveData<ProfitLossReportEntity> getProfitLossSummary(){

        return summaryLiveData;
    }

}
