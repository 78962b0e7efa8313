/*
 * Computes a profit-and-loss report for a date range on a single background thread and publishes
 * it as per-row entities plus one totals entity through two LiveData fields. Device settings, read
 * once at construction, decide whether inventory counts and which valuation method applies. With
 * method 0 the COGS from the query is used as is; otherwise COGS is recalculated per known product
 * over the range. Each run also refreshes inventoryValue, which the screen reads through its
 * getter. onCleared stops the executor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfitAndLossViewModel extends AndroidViewModel {

    private final MutableLiveData<List<ProfitAndLossEntity>> profitAndLossList = new MutableLiveData<>();
    private final MutableLiveData<ProfitAndLossEntity> profitAndLoss = new MutableLiveData<>();
    private Double inventoryValue = 0D;
    private final long organisationId;
    private final AccountingAppDatabase database;
    /**
     * Built once from the device setting at construction and not refreshed afterwards.
     */
    private final HashMap<Integer, CustomDashboardModel> featureSettings;
    private final DeviceSettingEntity deviceSetting;
    private final Application application;
    /**
     * One worker thread, so repeated loads queue and run in submission order instead of
     * overlapping on inventoryValue and the posted values.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ProfitAndLossViewModel(@NonNull Application app){
        super(app);
        this.application = app;
        database = AccountingAppDatabase.getInstance(app);
        organisationId = PreferenceUtils.readFromPreferences(app,"organisation_id",0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        featureSettings = Utils.getFeatureSetting(deviceSetting);
    }

    private void computeProfitAndLoss(DateRange range) {
        try {
            int inventoryValuationMethod = deviceSetting.getInventoryValuationMethod();
            boolean isInventoryEnable = deviceSetting.isInventoryEnable();
            Date bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();

            double totalProfitLoss = 0D;
            double totalSaleAmount = 0D;
            double totalCOGSAmount = 0D;
            // Reset at the start of each run so a run with inventory off reports 0 rather than the
            // previous stock value.
            inventoryValue = 0D;

            if (deviceSetting.isInventoryEnable() && deviceSetting.isInventoryEnable()) {
                inventoryValue = database.dashboardDao().getStockValue(organisationId, null, inventoryValuationMethod);
            }
            List<ProfitAndLossEntity> profitAndLossList = database.profitAndLossDao().getProfitAndLossWithTax(organisationId, range.getStart(), range.getEnd(), bookKeepingStartDate, isInventoryEnable, inventoryValuationMethod);
            for (ProfitAndLossEntity profitAndLossEntity : profitAndLossList) {
                // Net sales per row, e.g. sale 500 with return 50 adds 450.
                totalSaleAmount += profitAndLossEntity.saleAmount - profitAndLossEntity.saleReturnAmount;
                if (deviceSetting.isInventoryEnable()) {
                    if (inventoryValuationMethod == 0) {
                        totalCOGSAmount += profitAndLossEntity.cogsAmount;
                    } else {
                        // Only rows whose key is neither placeholder key and that match a stored
                        // product get their COGS recalculated; other rows keep the queried COGS,
                        // which is still added to the total below.
                        if (!profitAndLossEntity.uniqueKey.equals("---Inventory Un-Managed Item---") && !profitAndLossEntity.uniqueKey.equals("---Not Mentioned---") && database.productDao().getProductEntityByUniqueKey(profitAndLossEntity.uniqueKey) != null) {
                            List<RemainingStockEntity> remainingStockList = new ArrayList<>();
                            RemainingStockEntity remainingStockEntity = new RemainingStockEntity();
                            remainingStockEntity.setUniqueKeyProduct(profitAndLossEntity.uniqueKey);
                            remainingStockList.add(remainingStockEntity);
                            AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(application);
                            // The calculation writes amounts into the list entries; their sum,
                            // here over the single entry, becomes the row's COGS.
                            averageInventoryCalculation.getAverageCOGSValueNewMethod(remainingStockList, range.getStart(), range.getEnd(), bookKeepingStartDate);
                            double cogs = 0D;
                            for (RemainingStockEntity entity : remainingStockList) {
                                cogs += entity.getAmount();
                            }
                            profitAndLossEntity.cogsAmount = cogs;
                        }
                        totalCOGSAmount += profitAndLossEntity.cogsAmount;
                    }
                } else {
                    totalCOGSAmount += profitAndLossEntity.cogsAmount;
                }
                // With a return, the text is the sale amount, a newline, the return label and the
                // return amount; without one it is the sale amount alone.
                if (profitAndLossEntity.saleReturnAmount != 0) {
                    profitAndLossEntity.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11)
                            + "\n" + application.getString(R.string.sale_return)
                            + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.saleReturnAmount, 11);
                } else {
                    profitAndLossEntity.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11);
                }
                // Gross per row, e.g. 500 sale, 50 return and 300 COGS give 150.
                profitAndLossEntity.grossProfitLoss = profitAndLossEntity.saleAmount - profitAndLossEntity.saleReturnAmount - profitAndLossEntity.cogsAmount;
            }
            try {
                // Remove rows that have neither a positive sale amount nor a positive COGS amount
                for (int i = 0; i < profitAndLossList.size(); i++) {
                    if (profitAndLossList.get(i).saleAmount <= 0 && profitAndLossList.get(i).cogsAmount <= 0) {
                        profitAndLossList.remove(i);
                        i--;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The row list is posted before the totals, so observers may get it first, and it
            // stays posted even if a later query throws.
            this.profitAndLossList.postValue(profitAndLossList);
            // These three figures are fetched over the same range and passed to the totals entity
            // in the order tax, purchase, expenses.
            double taxAmount = database.dashboardDao().getAccountTypeAmount(8, range.getStart(), range.getEnd(), bookKeepingStartDate, 1, organisationId);
            double expensesAmount = database.dashboardDao().getAccountTypeAmount(9, range.getStart(), range.getEnd(), deviceSetting.getBookKeepingStartInDate(), 2, organisationId);
            double purchaseAmount = database.dashboardDao().getAccountTypeAmount(6, range.getStart(), range.getEnd(), deviceSetting.getBookKeepingStartInDate(), 1, organisationId);
            // Net sales minus total COGS, e.g. 450 minus 300 gives 150.
            totalProfitLoss = totalSaleAmount - totalCOGSAmount;
            ProfitAndLossEntity entity = new ProfitAndLossEntity(totalSaleAmount, totalCOGSAmount, totalProfitLoss, taxAmount, purchaseAmount, expensesAmount);
            profitAndLoss.postValue(entity);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        return featureSettings;
    }

    public Double getInventoryValue() {
        return inventoryValue;
    }

    /**
     * A null range throws at range.getStart() inside the task, which is caught and recorded, and
     * nothing is posted.
     */
    public void loadProfitAndLossAsync(DateRange dateRange) {
        executor.execute(()-> computeProfitAndLoss(dateRange));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Interrupts a running computation and drops any queued ones, since the view model is
        // going away.
        executor.shutdownNow();
    }

    public MutableLiveData<List<ProfitAndLossEntity>> getProfitAndLossList() {
        return profitAndLossList;
    }

    public MutableLiveData<ProfitAndLossEntity> getProfitAndLoss() {
        return profitAndLoss;
    }
}
