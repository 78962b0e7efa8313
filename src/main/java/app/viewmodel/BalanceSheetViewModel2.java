/*
 * Computes a balance sheet for one organisation and publishes it as two LiveData lists of grouped
 * rows, with liabilities on the left and assets on the right. It can also render category lists to
 * HTML or write them to a two-column spreadsheet file. A caller sets labels, feature settings and
 * a date range, then loadBalanceSheet runs calculateBalanceSheet on a new thread. That method
 * reads account balances, profit and loss totals, cost of goods and stock from the database, sorts
 * accounts into groups by type, and posts the groups. The HTML and spreadsheet builders work only
 * on the lists passed to them, not on the posted results.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.BalanceSheetSubCategoryUtils;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import app.excel.ExcelTemplateWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import n2.e_2;

import p2.i_2;
import p2.l_2;
import p2.m_2;
import p2.n_2;

/**
 * As an AndroidViewModel it receives the Application, which it keeps and uses as the Context for
 * preferences, the database and AverageInventoryCalculation.
 */
public class BalanceSheetViewModel2 extends AndroidViewModel {

    /**
     * Shared database instance from getInstance. calculateBalanceSheet makes blocking DAO calls
     * through it, so within this class it is started only from the thread in loadBalanceSheet.
     */
    private final AccountingAppDatabase database;
    private final Application application;
    /**
     * Captured once from the application object at construction. calculateBalanceSheet reads only
     * the book-keeping start date from it, and after that it declares a local deviceSetting loaded
     * from the database that hides this field.
     */
    private final DeviceSettingEntity deviceSetting;
    /**
     * Both stay null until setDateRange gets a non-null range. A null endDate makes balanceDate
     * fall back to the last transaction date, and a null startDate leaves openingDate null, so the
     * opening P&L preview is skipped.
     */
    private Date endDate, startDate;
    /**
     * Map from feature id to its dashboard setting, filled by loadFeatureSettings. Ids 109 and 110
     * decide whether some groups are shown even when their total is zero. While this is null,
     * getFeatureSettings returns an empty map and those groups appear only when nonzero.
     */
    private HashMap<Integer, CustomDashboardModel> featureSettings;
    /**
     * Read from preferences in the constructor, defaulting to 0 when none is stored.
     * netOpeningBalance, fetchBalanceDate and the sub-category queries use this value, whereas
     * calculateBalanceSheet reads the preference again into orgId.
     */
    private long organisationId = 0;
    /**
     * Right-hand groups, the assets side, set with postValue from the calculation thread.
     * Observers get the whole list replaced on each run.
     */
    private final MutableLiveData<List<BalanceSheetModel>> assetsData =
            new MutableLiveData<>();
    /**
     * Left-hand groups, the liabilities side, posted right after assetsData in the same run.
     */
    private final MutableLiveData<List<BalanceSheetModel>> liabilitiesData =
            new MutableLiveData<>();
    /**
     * Date the sheet is drawn up to: endDate when one is set, otherwise the organisation's last
     * transaction date.
     */
    private final MutableLiveData<Date> balanceDate =
            new MutableLiveData<>();
    /**
     * Each setDateRange posts here, including null, and getBalanceDateLiveData switch-maps on it.
     */
    private final MutableLiveData<DateRange> dateRangeData =
            new MutableLiveData<>();
    /**
     * Display names read by position. calculateBalanceSheet reads indices 0 to 15, so a list
     * shorter than 16 entries makes labels.get throw on the worker thread and nothing is posted
     * for that run. The default empty list throws on its first read.
     */
    private List<String> labels = new ArrayList<>();

    /**
     * Reads the organisation id and the application's device setting, then starts
     * insertDefaultSettings. That thread is not joined, so the default sub-category rows may still
     * be being inserted when the first sub-category query or calculation runs.
     */
    public BalanceSheetViewModel2(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        insertDefaultSettings();

    }

    /**
     * Returns a live query of the last transaction date for organisationId. The dateRange argument
     * is not read, so each new range from getBalanceDateLiveData re-subscribes to the same query.
     * The raw LiveData return type lets it stand in for the LiveData<Long> that switchMap expects.
     */
    private LiveData fetchBalanceDate(DateRange dateRange) {
        return database.transactionDao().getLastTransactionDateLiveData(organisationId);
    }

    /**
     * Signs only the opening balance and ignores movements. A CrDr type of 2 puts the balance on
     * the credit side, and any other value puts it on the debit side. Type 2 returns credit minus
     * debit; anything else returns debit minus credit. Example: an opening of 500 on the credit
     * side gives -500 for type 1 and 500 for type 2.
     */
    private double openingBalanceSigned(AccountListModel a, int type) {
        double cr = 0.0;
        double dr = 0.0;
        if (a.getOpeningCrDrType() == 2) cr += a.getOpeningBalance();
        else dr += a.getOpeningBalance();

        return (type == 2)
                ? (cr - dr)
                : (dr - cr);
    }

    /**
     * Runs the default balance-sheet settings insert for organisationId on a plain background
     * thread, so the constructor does not block on the database. The result is neither awaited nor
     * reported.
     */
    private void insertDefaultSettings() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                BalanceSheetSubCategoryUtils.InsertDefaultBalanceSheetSettingsIfNotExists(database, organisationId);
            }
        });

        thread.start();
    }

    /**
     * Builds one child row from the account name and the given amount as passed; callers decide
     * sign and rounding.
     */
    private NameAmountModel createNameAmount(AccountListModel a, double amount) {
        NameAmountModel nameAmountModel = new NameAmountModel();
        nameAmountModel.setName(a.getNameOfAccount());
        nameAmountModel.setAmount(amount);
        return nameAmountModel;
    }

    /**
     * Sums getAmount over the rows, and an empty list gives 0. Used for the unmanaged COGS list at
     * both endDate and openingDate.
     */
    private double cogsTotal(List<ProfitAndLossEntityNew> list) {
        double sum = 0.0;
        for (ProfitAndLossEntityNew row : list) {
            sum += row.getAmount();
        }
        return sum;
    }

    /**
     * Runs on the thread from loadBalanceSheet and makes blocking DAO calls throughout. It gathers
     * accounts up to endDate and sorts each into groups by account type. It then works out profit
     * and loss to endDate and, when a start date exists, up to the day before it. Finally it
     * values inventory, adds the balancing row and posts both sides. If the device setting loaded
     * here is null, nothing is posted and observers keep the previous lists.
     */
    private void calculateBalanceSheet() {

        // openingDate is startDate minus one day and bounds the preview P&L that is split off as
        // the opening row. With no startDate it stays null and that whole block is skipped.
        Date openingDate = null;
        if (Utils.isObjNotNull(startDate))
            openingDate = DateUtil.addNoOfDays(startDate, -1);


        // This is still the field captured in the constructor, because the local deviceSetting is
        // declared only after this statement; from that point on the local one hides the field.
        Date bookStartDate = deviceSetting.getBookKeepingStartInDate();
        // Reading the preference here means the account, P&L and inventory queries use the
        // organisation stored now, which can differ from the organisationId field used by
        // netOpeningBalance.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // Account rows for orgId, queried with endDate and bookStartDate. All the grouping below
        // and netOpeningBalance work from this one list.
        List<AccountListModel> accountListModelData = database.accountsDao().getAccountListModels(orgId, endDate, bookStartDate);
        // From here on this local hides the field, and a null result skips the whole calculation
        // below.
        DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(database.deviceSettingDao().getDeviceSettings(orgId));

        // Type-2 accounts split by the boolean argument, which the case 8 branch matches by unique
        // key. flaggedDebtors feed receivables; unflaggedDebtors feed only openingBalanceTotal.
        List<AccountsEntity> flaggedDebtors = database.accountsDao().getAccountsByType(orgId, 2, true);
        List<AccountsEntity> unflaggedDebtors = database.accountsDao().getAccountsByType(orgId, 2, false);
        // Despite the variable name, this holds every account of the organisation, so each case 8
        // account whose key appears here lands in ownerEquity.
        List<AccountsEntity> allDebtors = database.accountsDao().getAccountsOfOrganisation(orgId);

        // One list per group. Rows are added only for nonzero balances, and each list later
        // becomes the child list of one BalanceSheetModel. openingBalancePlList stays empty unless
        // a nonzero opening P&L preview exists.
        List<NameAmountModel> currentAssets = new ArrayList<>();
        List<NameAmountModel> otherFixedAssets = new ArrayList<>();
        List<NameAmountModel> fixedAssets = new ArrayList<>();
        List<NameAmountModel> otherAssets = new ArrayList<>();
        List<NameAmountModel> otherIncome = new ArrayList<>();
        List<NameAmountModel> receivables = new ArrayList<>();
        List<NameAmountModel> inventory = new ArrayList<>();
        List<NameAmountModel> payables = new ArrayList<>();
        List<NameAmountModel> pnlList = new ArrayList<>();
        List<NameAmountModel> openingBalancePlList = new ArrayList<>();
        List<NameAmountModel> ownerEquity = new ArrayList<>();
        List<NameAmountModel> reserveSurplus = new ArrayList<>();
        List<NameAmountModel> securedLoans = new ArrayList<>();
        List<NameAmountModel> salesTaxPayables = new ArrayList<>();
        List<NameAmountModel> depositsAssets = new ArrayList<>();
        List<NameAmountModel> loansAdvGiven = new ArrayList<>();

        // When null, nothing below runs: no groups, no balanceDate and no posts.
        if (deviceSetting != null) {
            // Computed from every account in the list, including types the switch below ignores.
            // Its sign picks the side of the balancing row at the end.
            double netOpeningBalance = netOpeningBalance(deviceSetting, accountListModelData, endDate, bookStartDate);

            // Stays 0 when there is no openingDate, so the period P&L row then carries all of
            // totalPnL.
            double openingBalPlPreview = 0.0;

            // Most totals are rounded with roundOffByType(..., 11) after each addition.
            // openingEquityTotal, openingBalanceTotal, ownerEquityTotal and receivableTotal add
            // raw values; the last two are rounded only when set on their group.
            double openingEquityTotal = 0.0;
            double fixedAssetsTotal = 0.0;
            double otherFixedAssetsTotal = 0.0;
            double otherAssetsTotal = 0.0;
            double otherIncomeTotal = 0.0;
            double securedLoansTotal = 0.0;
            double currentAssetsTotal = 0.0;
            double loansAdvGivenTotals = 0.0;
            double reserveSurplusTotal = 0.0;
            double salesTaxPayableTotal = 0.0;
            double depositsTotal = 0.0;
            double payableTotal = 0.0;
            double openingBalanceTotal = 0.0;
            double ownerEquityTotal = 0.0;
            double receivableTotal = 0.0;

            // Account types without a case add nothing to the groups, but they still count in
            // netOpeningBalance.
            for (int i = 0; i < accountListModelData.size(); i++) {
                AccountListModel account = accountListModelData.get(i);

                switch (account.getAccountType()) {
                    // Only the opening balance is used: CrDr type 1 adds it and any other type
                    // subtracts it. The net is subtracted from both totalPnL and the preview.
                    // Example: openings of 1000 with type 1 and 200 with type 2 give 800, lowering
                    // both by 800.
                    case 3:
                        if (account.getOpeningCrDrType() == 1) {
                            openingEquityTotal += account.getOpeningBalance();

                        } else {

                            openingEquityTotal -= account.getOpeningBalance();
                        }
                        break;
                    // netBalance with type 1 is opening plus debit minus credit. A zero balance
                    // adds no row, and adding it to the total changes nothing.
                    case 7: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) otherFixedAssets.add(createNameAmount(account, balance));
                        otherFixedAssetsTotal = Utils.roundOffByType(otherFixedAssetsTotal + balance, 11);
                        break;
                    }
                    // One account can match all three lists, so it can land in ownerEquity,
                    // receivables and openingBalanceTotal at once. Each scan is linear, and a key
                    // present twice in a list is counted twice.
                    case 8:
                        for (int j = 0; j < allDebtors.size(); j++) {
                            if (account.getUniqueKeyOfAccount().equals(allDebtors.get(j).getUniqueKeyOfAccount())) {
                                // absoluteBalance with type 1 returns credit minus debit, so an
                                // account with debit 300 and credit 500 and no opening adds 200 to
                                // owner equity.
                                double d = absoluteBalance(account, 1);
                                if (d != 0.0) ownerEquity.add(createNameAmount(account, d));
                                ownerEquityTotal += d;
                            }
                        }


                        for (int j = 0; j < flaggedDebtors.size(); j++) {
                            if (account.getUniqueKeyOfAccount().equals(flaggedDebtors.get(j).getUniqueKeyOfAccount())) {
                                // netBalance type 1 is debit minus credit, so debit 900 and credit
                                // 400 give a receivable of 500.
                                double d = netBalance(account, 1);
                                if (d != 0.0) receivables.add(createNameAmount(account, d));

                                receivableTotal += d;
                            }
                        }
                        for (int j = 0; j < unflaggedDebtors.size(); j++) {
                            if (account.getUniqueKeyOfAccount().equals(unflaggedDebtors.get(j).getUniqueKeyOfAccount())) {
                                // For unflagged accounts only the opening balance counts, signed
                                // debit minus credit. The sum is later subtracted in totalPnL and
                                // in the preview.
                                openingBalanceTotal += openingBalanceSigned(account, 1);
                            }
                        }

                        break;
                    // Debit minus credit. These rows are merged with otherFixedAssets into one
                    // right-side group under label 6.
                    case 11: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) fixedAssets.add(createNameAmount(account, balance));
                        fixedAssetsTotal = Utils.roundOffByType(fixedAssetsTotal + balance, 11);
                        break;
                    }
                    // Both account types are split by the sign of their balance. creditSide is
                    // absoluteBalance type 2, which works out to debit minus credit, and goes to
                    // currentAssets when positive. debitSide is credit minus debit and goes to
                    // payables when positive. Example: debit 800 and credit 300 give 500 in
                    // currentAssets and no payable row. Both checks compare the value from
                    // getAmountWithDefaultFormat, not the raw double.
                    case 12:
                    case 13: {
                        double creditSide = absoluteBalance(account, 2);
                        if (Utils.getAmountWithDefaultFormat(creditSide) > 0) {
                            currentAssets.add(createNameAmount(account, creditSide));
                            currentAssetsTotal = Utils.roundOffByType(currentAssetsTotal + creditSide, 11);
                        }
                        double debitSide = absoluteBalance(account, 1);
                        if (Utils.getAmountWithDefaultFormat(debitSide) > 0) {
                            payables.add(createNameAmount(account, debitSide));
                            payableTotal = Utils.roundOffByType(payableTotal + debitSide, 11);
                        }
                        break;
                    }
                    // Credit minus debit via netBalance type 2. This group is placed on the left
                    // side under label 4.
                    case 15: {
                        double balance = netBalance(account, 2);
                        if (balance != 0.0) loansAdvGiven.add(createNameAmount(account, balance));
                        loansAdvGivenTotals = Utils.roundOffByType(loansAdvGivenTotals + balance, 11);
                        break;
                    }
                    // Debit minus credit; this group goes on the right side under label 7.
                    case 16: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) reserveSurplus.add(createNameAmount(account, balance));
                        reserveSurplusTotal = Utils.roundOffByType(reserveSurplusTotal + balance, 11);
                        break;
                    }
                    // Credit minus debit; left side under label 1.
                    case 17: {
                        double balance = netBalance(account, 2);
                        if (balance != 0.0) salesTaxPayables.add(createNameAmount(account, balance));
                        salesTaxPayableTotal = Utils.roundOffByType(salesTaxPayableTotal + balance, 11);
                        break;
                    }
                    // Debit minus credit; shown on the right under label 10 even when zero.
                    case 18: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) otherAssets.add(createNameAmount(account, balance));
                        otherAssetsTotal = Utils.roundOffByType(otherAssetsTotal + balance, 11);
                        break;
                    }
                    // Debit minus credit; right side under label 8, shown when nonzero or when
                    // feature 109 is on.
                    case 19: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) securedLoans.add(createNameAmount(account, balance));
                        securedLoansTotal = Utils.roundOffByType(securedLoansTotal + balance, 11);
                        break;
                    }
                    // Debit minus credit; right side under label 14, always shown.
                    case 20: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) otherIncome.add(createNameAmount(account, balance));
                        otherIncomeTotal = Utils.roundOffByType(otherIncomeTotal + balance, 11);
                        break;
                    }
                    // Debit minus credit; right side under label 15, shown when nonzero or when
                    // feature 109 is on.
                    case 21: {
                        double balance = netBalance(account, 1);
                        if (balance != 0.0) depositsAssets.add(createNameAmount(account, balance));
                        depositsTotal = Utils.roundOffByType(depositsTotal + balance, 11);
                        break;
                    }
                }


            }

            // Method 0 takes COGS and closing stock straight from inventoryDao totals and lists.
            // Any other value recomputes them from remaining stock with
            // AverageInventoryCalculation.
            int inventoryValuationMethod = deviceSetting.getInventoryValuationMethod();
            double directIncomeTotal = database.profitAndLossDao().getDirectIncomeTotal(orgId, endDate, bookStartDate);

            // Summed with cogsTotal whether or not inventory is enabled; managed COGS below stays
            // 0 when inventory is off.
            double unManagedCogsTotal = cogsTotal(database.profitAndLossDao().getUnmanagedCogsList(orgId, endDate, bookStartDate, deviceSetting.isInventoryEnable()));

            double managedCogsTotal = 0;

            if (deviceSetting.isInventoryEnable()) {


                if (inventoryValuationMethod == 0) {

                    // For method 0 the DAO returns the managed COGS total directly, queried with
                    // endDate but not bookStartDate.
                    managedCogsTotal = database.inventoryDao().getManagedCogsTotal(orgId, endDate, inventoryValuationMethod);

                } else {

                    List<RemainingStockEntity> stockList = new ArrayList<>();

                    // The empty list created just above is replaced by this query result straight
                    // away.
                    stockList = database.inventoryDao().getRemainingStockForCogs(bookStartDate, endDate, inventoryValuationMethod, orgId);

                    // Its return value is not used; the loop then sums getAmount over the same
                    // stockList entries after this call.
                    new AverageInventoryCalculation(application).getAverageCOGSValueNewMethod(stockList, bookStartDate, endDate, bookStartDate);

                    for (RemainingStockEntity remainingStockEntity : stockList) {

                        managedCogsTotal = managedCogsTotal + remainingStockEntity.getAmount();

                    }


                }

            }


            // Total COGS to endDate. It is logged for tracing and subtracted in totalPnL.
            double cogsToDate = unManagedCogsTotal + managedCogsTotal;

            Log.d("BalanceSheetCalculation", "COGS till Date : " + "Unmng " + unManagedCogsTotal + " + mng " + managedCogsTotal);
            // The three remaining P&L inputs, each queried with endDate and bookStartDate.
            double indirectExpenseTotal = database.profitAndLossDao().getIndirectExpenseTotal(orgId, endDate, bookStartDate);
            double unadjustedOtherIncome = database.profitAndLossDao().getUnadjustedOtherIncomeTotal(orgId, endDate, bookStartDate);
            double indirectIncomesTotal = database.profitAndLossDao().getIndirectIncomeTotal(orgId, endDate, bookStartDate);

            // Cumulative profit to endDate. Example: direct income 10000, COGS 6000,
            // openingEquityTotal 800, openingBalanceTotal 200, indirect income 500, indirect
            // expense 1500 and unadjusted other income 0 give 10000 - 6000 - 800 - 200 + 500 -
            // 1500 - 0 = 2000.
            double totalPnL = directIncomeTotal - cogsToDate - openingEquityTotal - openingBalanceTotal +
                    indirectIncomesTotal -
                    indirectExpenseTotal -
                    unadjustedOtherIncome;

            Log.d("BalanceSheetCalculation", "Total P&L" + totalPnL);

            // Same formula with every date-bounded query cut at openingDate. openingEquityTotal
            // and openingBalanceTotal are reused as they are, because they come from opening
            // balances alone.
            if (Utils.isObjNotNull(openingDate)) {

                double directIncomeTotalPreview = database.profitAndLossDao().getDirectIncomeTotal(orgId, openingDate, bookStartDate);

                double unManagedCogsTotalPreview = cogsTotal(database.profitAndLossDao().getUnmanagedCogsList(orgId, openingDate, bookStartDate, deviceSetting.isInventoryEnable()));
                double indirectExpenseTotalPreview = database.profitAndLossDao().getIndirectExpenseTotal(orgId, openingDate, bookStartDate);
                double unadjustedOtherIncomePreview = database.profitAndLossDao().getUnadjustedOtherIncomeTotal(orgId, openingDate, bookStartDate);
                double indirectIncomesTotalPreview = database.profitAndLossDao().getIndirectIncomeTotal(orgId, openingDate, bookStartDate);

                double managedCogsTotalPreview = 0;

                if (deviceSetting.isInventoryEnable()) {

                    if (inventoryValuationMethod == 0) {

                        managedCogsTotalPreview = database.inventoryDao().getManagedCogsTotal(orgId, openingDate, inventoryValuationMethod);

                    } else {

                        List<RemainingStockEntity> stockList = new ArrayList<>();

                        // Same steps as the endDate branch, with openingDate as the bound.
                        stockList = database.inventoryDao().getRemainingStockForCogs(bookStartDate, openingDate, inventoryValuationMethod, orgId);

                        // Return value not used here either; the loop below reads the entries'
                        // amounts after the call.
                        new AverageInventoryCalculation(application).getAverageCOGSValueNewMethod(stockList, bookStartDate, openingDate, bookStartDate);

                        for (RemainingStockEntity remainingStockEntity : stockList) {

                            managedCogsTotalPreview += remainingStockEntity.getAmount();

                        }


                    }


                }


                double cogsToDatePreview = unManagedCogsTotalPreview + managedCogsTotalPreview;

                Log.d("BalanceSheetCalculation", "COGS preview Date" + "Unmng " + unManagedCogsTotalPreview + " + mng " + managedCogsTotalPreview);

                // Profit earned before the range starts. It becomes the opening row and is taken
                // out of the period row below.
                openingBalPlPreview = directIncomeTotalPreview - cogsToDatePreview - openingEquityTotal - openingBalanceTotal +
                        indirectIncomesTotalPreview -
                        indirectExpenseTotalPreview -
                        unadjustedOtherIncomePreview;

                Log.d("BalanceSheetCalculation", "OPening P&L" + openingBalPlPreview);

                // A zero preview adds no opening row, leaving the P&L group with the period row
                // only.
                if (openingBalPlPreview != 0) {
                    openingBalancePlList.add(new NameAmountModel(labels.get(13), openingBalPlPreview));


                }
            }
            // Label 2 plus the formatted start and end dates. With no range set, both dates passed
            // to getDateText are null.
            String label = labels.get(2) + " ("
                    + Utils.getDateText(deviceSetting, startDate) + " - "
                    + Utils.getDateText(deviceSetting, endDate) + ")";

            // The period row is totalPnL minus the opening part. Example: totalPnL 2000 and a
            // preview of 1200 give a period row of 800 and an opening row of 1200, which add back
            // to the group amount of 2000.
            pnlList.add(new NameAmountModel(label, totalPnL - openingBalPlPreview));

            // Inventory is valued whether or not inventory is enabled, but its group is added only
            // when it is.
            double inventoryTotal = 0.0;
            if (inventoryValuationMethod == 0) {
                // For method 0 the closing-stock rows arrive as NameAmountModel and are summed
                // without rounding.
                inventory.addAll(database.inventoryDao().getClosingStockList(endDate, bookStartDate, inventoryValuationMethod, orgId));

                for (NameAmountModel n : inventory) {
                    inventoryTotal += n.getAmount();
                }

            } else {
                AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(application);

                List<RemainingStockEntity> stockList = new ArrayList<>();

                // Queried by endDate only, while the averaging call below also gets startDate.
                // That call's return value is not used; each entity's getAmount after the call
                // becomes both its row and its share of the total.
                stockList = database.inventoryDao().getRemainingStockList(endDate, inventoryValuationMethod, orgId);


                averageInventoryCalculation.getAverageClosingAmountNewMethod(stockList, startDate, endDate, bookStartDate);

                for (RemainingStockEntity remainingStockEntity : stockList) {

                    NameAmountModel nameAmountModel = new NameAmountModel();
                    nameAmountModel.setName(remainingStockEntity.getProductName());
                    nameAmountModel.setAmount(remainingStockEntity.getAmount());
                    inventory.add(nameAmountModel);
                    inventoryTotal += remainingStockEntity.getAmount();
                }


            }

            // lefts is posted as liabilitiesData and rights as assetsData, and the order of the
            // adds below is the display order.
            List<BalanceSheetModel> lefts = new ArrayList<>();
            List<BalanceSheetModel> rights = new ArrayList<>();

            // Payables group under label 0, always shown even when zero.
            BalanceSheetModel payableBalSheet = new BalanceSheetModel();
            payableBalSheet.setNameOfAccount(labels.get(0));
            payableBalSheet.setChildType(10);
            payableBalSheet.setAmount(Utils.roundOffByType(payableTotal, 11));
            payableBalSheet.setBalanceSheetChildList(payables);
            lefts.add(payableBalSheet);

            BalanceSheetModel salesTaxPayableBalSheet = new BalanceSheetModel();
            salesTaxPayableBalSheet.setNameOfAccount(labels.get(1));
            salesTaxPayableBalSheet.setChildType(12);
            salesTaxPayableBalSheet.setAmount(Utils.roundOffByType(salesTaxPayableTotal, 11));
            salesTaxPayableBalSheet.setBalanceSheetChildList(salesTaxPayables);
            // A shown feature 109 forces the group in; otherwise it appears only with a nonzero
            // total. With featureSettings unloaded, get returns null and only the total decides.
            // The same rule, keyed on 109 or 110, guards several groups below.
            if (getFeatureSettings().get(109) != null && getFeatureSettings().get(109).isShow())
                lefts.add(salesTaxPayableBalSheet);
            else if (salesTaxPayableTotal != 0) {
                lefts.add(salesTaxPayableBalSheet);

            }

            // The period row comes first, then the opening row when one exists.
            List<NameAmountModel> temp11 = new ArrayList<>();
            temp11.addAll(pnlList);
            temp11.addAll(openingBalancePlList);

            BalanceSheetModel pnlBalSheet = new BalanceSheetModel();
            pnlBalSheet.setNameOfAccount(labels.get(2));
            pnlBalSheet.setChildType(15);
            // The group amount is totalPnL rounded, which is what the two child rows add up to
            // before rounding.
            pnlBalSheet.setAmount(Utils.roundOffByType(totalPnL, 11));
            pnlBalSheet.setBalanceSheetChildList(temp11);
            lefts.add(pnlBalSheet);

            BalanceSheetModel ownerEquityBalSheet = new BalanceSheetModel();

            ownerEquityBalSheet.setNameOfAccount(labels.get(3));
            ownerEquityBalSheet.setChildType(11);
            ownerEquityBalSheet.setAmount(Utils.roundOffByType(ownerEquityTotal, 11));
            ownerEquityBalSheet.setBalanceSheetChildList(ownerEquity);
            // Owner equity is keyed on feature 110, not 109, and is also shown when its total is
            // nonzero.
            if (getFeatureSettings().get(110) != null && getFeatureSettings().get(110).isShow())
                lefts.add(ownerEquityBalSheet);
            else
            if (ownerEquityTotal != 0)
            lefts.add(ownerEquityBalSheet);

            // Left side, label 4, guarded by feature 109.
            BalanceSheetModel loansAdvGivenBalSheet = new BalanceSheetModel();
            loansAdvGivenBalSheet.setNameOfAccount(labels.get(4));
            loansAdvGivenBalSheet.setChildType(13);
            loansAdvGivenBalSheet.setAmount(Utils.roundOffByType(loansAdvGivenTotals, 11));
            loansAdvGivenBalSheet.setBalanceSheetChildList(loansAdvGiven);
            if (getFeatureSettings().get(109) != null && getFeatureSettings().get(109).isShow())
                lefts.add(loansAdvGivenBalSheet);
            else if (loansAdvGivenTotals != 0)
                lefts.add(loansAdvGivenBalSheet);


            // Current assets group, always shown.
            BalanceSheetModel currentAssetsBalSheet = new BalanceSheetModel();
            currentAssetsBalSheet.setNameOfAccount(labels.get(5));
            currentAssetsBalSheet.setChildType(1);
            currentAssetsBalSheet.setAmount(Utils.roundOffByType(currentAssetsTotal, 11));
            currentAssetsBalSheet.setBalanceSheetChildList(currentAssets);
            rights.add(currentAssetsBalSheet);

            // Fixed and other fixed assets share one group: fixed rows come first, and the amount
            // is the sum of both totals.
            List<NameAmountModel> temp1 = new ArrayList<>();
            temp1.addAll(fixedAssets);
            temp1.addAll(otherFixedAssets);

            BalanceSheetModel fixedAssetsBalSheet = new BalanceSheetModel();
            fixedAssetsBalSheet.setNameOfAccount(labels.get(6));
            fixedAssetsBalSheet.setChildType(2);
            fixedAssetsBalSheet.setAmount(Utils.roundOffByType(fixedAssetsTotal + otherFixedAssetsTotal, 11));
            fixedAssetsBalSheet.setBalanceSheetChildList(temp1);
            rights.add(fixedAssetsBalSheet);


            // Right side, label 7, guarded by feature 109.
            BalanceSheetModel reserveSurplusBalSheet = new BalanceSheetModel();
            reserveSurplusBalSheet.setNameOfAccount(labels.get(7));
            reserveSurplusBalSheet.setChildType(7);
            reserveSurplusBalSheet.setAmount(Utils.roundOffByType(reserveSurplusTotal, 11));
            reserveSurplusBalSheet.setBalanceSheetChildList(reserveSurplus);
            if (getFeatureSettings().get(109) != null && getFeatureSettings().get(109).isShow())
            rights.add(reserveSurplusBalSheet);
            else
            if (reserveSurplusTotal != 0)
            rights.add(reserveSurplusBalSheet);

            BalanceSheetModel secureLoanBalSheet = new BalanceSheetModel();
            secureLoanBalSheet.setNameOfAccount(labels.get(8));
            secureLoanBalSheet.setChildType(6);
            secureLoanBalSheet.setAmount(Utils.roundOffByType(securedLoansTotal, 11));
            secureLoanBalSheet.setBalanceSheetChildList(securedLoans);
            if (getFeatureSettings().get(109) != null && getFeatureSettings().get(109).isShow())
                rights.add(secureLoanBalSheet);
            else
            if (securedLoansTotal != 0)
                rights.add(secureLoanBalSheet);

            // Uses label 15 and the deposits list; right side, guarded by feature 109.
            BalanceSheetModel currentLiabilityBalSheet = new BalanceSheetModel();
            currentLiabilityBalSheet.setNameOfAccount(labels.get(15));
            currentLiabilityBalSheet.setChildType(3);
            currentLiabilityBalSheet.setAmount(Utils.roundOffByType(depositsTotal, 11));
            currentLiabilityBalSheet.setBalanceSheetChildList(depositsAssets);
            if (getFeatureSettings().get(109) != null && getFeatureSettings().get(109).isShow())
                rights.add(currentLiabilityBalSheet);
            else if (depositsTotal != 0)
                rights.add(currentLiabilityBalSheet);

            // Receivables from flagged type-2 accounts under label 9, guarded by feature 110.
            BalanceSheetModel unSecuredLoanBalSheet = new BalanceSheetModel();
            unSecuredLoanBalSheet.setNameOfAccount(labels.get(9));
            unSecuredLoanBalSheet.setChildType(4);
            unSecuredLoanBalSheet.setAmount(Utils.roundOffByType(receivableTotal, 11));
            unSecuredLoanBalSheet.setBalanceSheetChildList(receivables);
            if (getFeatureSettings().get(110) != null && getFeatureSettings().get(110).isShow())
                rights.add(unSecuredLoanBalSheet);
            else
            if (receivableTotal != 0)
                rights.add(unSecuredLoanBalSheet);

            // Always shown, even at zero, and so is the other-income group that follows.
            BalanceSheetModel otherAssetsBalSheet = new BalanceSheetModel();
            otherAssetsBalSheet.setNameOfAccount(labels.get(10));
            otherAssetsBalSheet.setChildType(8);
            otherAssetsBalSheet.setAmount(Utils.roundOffByType(otherAssetsTotal, 11));
            otherAssetsBalSheet.setBalanceSheetChildList(otherAssets);
            rights.add(otherAssetsBalSheet);

            BalanceSheetModel otherIncomesBalSheet = new BalanceSheetModel();
            otherIncomesBalSheet.setNameOfAccount(labels.get(14));
            otherIncomesBalSheet.setChildType(9);
            otherIncomesBalSheet.setAmount(Utils.roundOffByType(otherIncomeTotal, 11));
            otherIncomesBalSheet.setBalanceSheetChildList(otherIncome);
            rights.add(otherIncomesBalSheet);


            // Present only when inventory is enabled, and its amount is the unrounded
            // inventoryTotal.
            if (deviceSetting.isInventoryEnable()) {
                BalanceSheetModel inventoryBalSheet = new BalanceSheetModel();
                inventoryBalSheet.setNameOfAccount(labels.get(11));
                inventoryBalSheet.setAmount(inventoryTotal);
                inventoryBalSheet.setChildType(5);
                inventoryBalSheet.setBalanceSheetChildList(inventory);
                rights.add(inventoryBalSheet);
            }

            // Difference in opening balances goes to whichever side keeps the sheet balanced
            BalanceSheetModel netBalSheet = new BalanceSheetModel();
            netBalSheet.setNameOfAccount(labels.get(12));
            netBalSheet.setChildType(999);
            netBalSheet.setBalanceSheetChildList(new ArrayList<>());
            netBalSheet.setClickable(true);
            // A zero lands on the left with amount 0. Example: a netOpeningBalance of -300 puts a
            // row of 300 on the right, while 300 puts it on the left.
            if (netOpeningBalance >= 0) {
                netBalSheet.setAmount(netOpeningBalance);
                lefts.add(netBalSheet);
            } else if (netOpeningBalance < 0) {
                netBalSheet.setAmount(Math.abs(netOpeningBalance));
                rights.add(netBalSheet);
            }
            // With no endDate, the last transaction date is read synchronously on this worker
            // thread.
            if (endDate == null)
                balanceDate.postValue(database.transactionDao().getLastTransactionDate(orgId));
            else
                balanceDate.postValue(endDate);

            // The two lists are posted separately, assets first, then liabilities.
            assetsData.postValue(rights);
            liabilitiesData.postValue(lefts);
        }
    }

    /**
     * Sums the opening balances of every account by side and adds the opening stock amount to the
     * debit side when inventory is enabled. It returns debit minus credit, since both branches of
     * the final if give that value. Example: credit 5000, debit 4200 and stock 300 give a debit of
     * 4500, an opening of 500 and a result of -500.
     */
    private double netOpeningBalance(DeviceSettingEntity setting, List<AccountListModel> accountListModelData, Date endDate, Date bookStartDate) {
        double creditOpening = 0;
        double debitOpening = 0;

        int stop = accountListModelData.size();
        for (int i = 0; i < stop; i++) {

            if (accountListModelData.get(i).getOpeningCrDrType() == 2)
                creditOpening += accountListModelData.get(i).getOpeningBalance();
            else debitOpening += accountListModelData.get(i).getOpeningBalance();
        }
        Log.v("CalculationUpdate", "crAmt " + creditOpening + " drAmt " + debitOpening);

        // A null setting counts as inventory disabled. The stock query uses the organisationId
        // field, not the orgId read by the caller.
        if (setting != null && setting.isInventoryEnable()) {
            Log.v(Utils.TAG, "to date: " + endDate);
            Log.v(Utils.TAG, "book opening: " + bookStartDate);

            debitOpening += database.openingStockDao().getOpeningStockAmount(organisationId, endDate, bookStartDate);

        }
        Log.v("CalculationUpdate", "crAmt2 " + creditOpening + " drAmt2 " + debitOpening);
        double opening = creditOpening - debitOpening;
        if (opening > 0)
            return Math.abs(opening) * -1;
        else
            return Math.abs(opening);
    }

    // Positive balances come back negative and vice versa
    private double absoluteBalance(AccountListModel a, int type) {
        // The opening balance is placed on its side, then the unrounded debit and credit amounts
        // are added.
        double cr = 0.0;
        double dr = 0.0;
        if (a.getOpeningCrDrType() == 2) cr += a.getOpeningBalance();
        else dr += a.getOpeningBalance();

        cr = cr + a.getCreditAmount();
        dr = dr + a.getDebitAmount();

        double total = (type == 2)
                ? (cr - dr)
                : (dr - cr);
        // Both branches give -total, so type 1 returns credit minus debit and type 2 returns debit
        // minus credit. Example: debit 300, credit 100 and type 1 give a total of 200 and a result
        // of -200.
        if (total > 0) {
            return Math.abs(total) * -1;
        } else
            return Math.abs(total);
    }

    /**
     * Like absoluteBalance but without negation, and debit and credit movements pass through
     * roundOffByType(..., 11) first while the opening balance is added unrounded. Type 2 gives
     * credit minus debit; anything else gives debit minus credit. Example: an opening debit of
     * 100, debit 400, credit 150 and type 1 give 350.
     */
    private double netBalance(AccountListModel a, int type) {
        double cr = 0.0;
        double dr = 0.0;
        if (a.getOpeningCrDrType() == 2) cr += a.getOpeningBalance();
        else dr += a.getOpeningBalance();

        cr = cr + Utils.roundOffByType(a.getCreditAmount(), 11);
        dr = dr + Utils.roundOffByType(a.getDebitAmount(), 11);

        double total = (type == 2)
                ? (cr - dr)
                : (dr - cr);

        return total;
    }


    /**
     * Header row with two equal-width cells, liabilities first, matching the column order of the
     * body and footer built in buildHtml.
     */
    private void appendHeaderRow(StringBuilder html, Context context) {
        html
                .append("<tr>")
                .append("<th style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"")
                .append("l")
                .append("\">")
                .append(context.getString(R.string.liabilities)).append("</td>")
                .append("<th style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"")
                .append("l")
                .append("\">")
                .append(context.getString(R.string.assets)).append("</td>")
                .append("</tr>");
    }

    /**
     * Renders liability categories as one HTML table: a bold row per category, a bullet row per
     * child, and class r rows for each child's items. Known unique keys get their display names
     * replaced from string resources, which changes the passed models in place. The liabilities
     * list is not read. On any exception it prints and records the error and returns what was
     * built so far, without the closing table tag.
     */
    private String buildLiabilitiesHtml(Context context, List<BalanceSheetModel> liabilities, List<BalanceSheetSubCategoryChildModel> liabilityCategoryList, DeviceSettingEntity setting) {
        StringBuilder fullLiabilitiesString = new StringBuilder();
        fullLiabilitiesString.append("<table>");
        try {
            for (BalanceSheetSubCategoryChildModel categoryChildModel : liabilityCategoryList) {
                switch (categoryChildModel.getUniqueKeyCategory()) {
                    case "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                        // Only the listed keys are renamed; any other category keeps its stored
                        // name.
                        categoryChildModel.setNameOfCategory(context.getString(2131886334));
                        break;
                    case "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                        categoryChildModel.setNameOfCategory(context.getString(2131886335));
                        break;
                    case "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                        categoryChildModel.setNameOfCategory(context.getString(2131886336));
                        break;
                    case "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                        categoryChildModel.setNameOfCategory(context.getString(2131886358));
                        break;
                }
                // Amounts use the setting's currency symbol and format, and a null setting throws
                // here and ends in the catch.
                String categoryNameAndAmount = categoryChildModel.getNameOfCategory() + " : " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), categoryChildModel.getAmount(), false);

                fullLiabilitiesString.append("<tr> <td class=\"noBorder fontBold ")

                        .append("l")
                        .append("\">").append(categoryNameAndAmount).append("</td></tr>");

                // Categories with no child list get only their header row.
                if (Utils.isListNotNull(categoryChildModel.getBalanceSheetCategoryEntities())) {
                    for (BalanceSheetSubCategoryChildEntity categoryChildEntity : categoryChildModel.getBalanceSheetCategoryEntities()) {
                        switch (categoryChildEntity.getUniqueKeySubCategoryChild()) {
                            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY":
                                categoryChildEntity.setNameOfSubCategoryChild(context.getString(2131886350));
                                break;
                            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY":
                                categoryChildEntity.setNameOfSubCategoryChild(context.getString(2131886353));
                                break;
                            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY":
                                categoryChildEntity.setNameOfSubCategoryChild(context.getString(2131886348));
                                break;
                            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY":
                                categoryChildEntity.setNameOfSubCategoryChild(context.getString(2131886349));
                                break;
                            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY":
                                categoryChildEntity.setNameOfSubCategoryChild(context.getString(2131886351));
                                break;
                        }
                        String nameAndAmount = "\u2022" + categoryChildEntity.getNameOfSubCategoryChild() + " : " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), categoryChildEntity.getAmount(), false);

                        fullLiabilitiesString.append("<tr> <td class=\"noBorder ")

                                .append("l")
                                .append("\">").append(nameAndAmount).append("</td></tr>");

                        // Item rows carry no bullet and use class r, which sets them apart from
                        // the child rows above.
                        if (Utils.isListNotNull(categoryChildEntity.getNameAmountModelList())) {
                            for (NameAmountModel nameAmountModel : categoryChildEntity.getNameAmountModelList()) {
                                String nameAndAmountItems = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), nameAmountModel.getAmount(), false);
                                String nameOfSubCategoryItems = nameAmountModel.getName() + " : " + nameAndAmountItems;

                                fullLiabilitiesString.append("<tr> <td class=\"noBorder ")

                                        .append("r")
                                        .append("\">").append(nameOfSubCategoryItems).append("</td></tr>");
                            }
                        }
                    }
                }
            }
            fullLiabilitiesString.append("</table>");
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
        return fullLiabilitiesString.toString();
    }


    /**
     * Asset categories are queried with 1 and liabilities, in getLiabilitySubCategories, with 2,
     * both for the organisationId field.
     */
    public LiveData<List<BalanceSheetSubCategoryChildModel>> getAssetSubCategories() {
        return database.balanceSheetSubCategoryDao().getSubCategoryChildModels(organisationId, 1);
    }

    /**
     * Builds the same three-level table as buildLiabilitiesHtml, for asset categories, but without
     * a try/catch, so an exception reaches the caller. The assets list is not read, and
     * categoryName only carries the resource string into setNameOfCategory.
     */
    private String buildAssetsHtml(Context context, List<BalanceSheetModel> assets, List<BalanceSheetSubCategoryChildModel> assetCategoryList, DeviceSettingEntity setting) {
        StringBuilder fullAssetsString = new StringBuilder();
        fullAssetsString.append("<table>");
        for (BalanceSheetSubCategoryChildModel categoryChildModel : assetCategoryList) {
            String categoryName = "";
            // Only the three listed keys are renamed; other categories keep their stored name.
            switch (categoryChildModel.getUniqueKeyCategory()) {
                case "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    categoryName = context.getResources().getString(2131886357);
                    categoryChildModel.setNameOfCategory(categoryName);
                    break;
                case "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    categoryName = context.getString(2131886356);
                    categoryChildModel.setNameOfCategory(categoryName);
                    break;
                case "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    categoryName = context.getString(2131886355);
                    categoryChildModel.setNameOfCategory(categoryName);
                    break;
            }
            String categoryNameAndAmount = categoryChildModel.getNameOfCategory() + " : " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), categoryChildModel.getAmount(), false);

            fullAssetsString.append("<tr> <td class=\"noBorder fontBold ")

                    .append("l")
                    .append("\">").append(categoryNameAndAmount).append("</td></tr>");

            // A null child list leaves only the category header.
            if (Utils.isListNotNull(categoryChildModel.getBalanceSheetCategoryEntities())) {
                for (BalanceSheetSubCategoryChildEntity categoryChildEntity : categoryChildModel.getBalanceSheetCategoryEntities()) {
                    String nameOfSubcategory = "";
                    switch (categoryChildEntity.getUniqueKeySubCategoryChild()) {
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886341);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886340);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886344);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886346);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886347);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886345);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886354);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886352);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY":
                            nameOfSubcategory = context.getString(2131886342);
                            categoryChildEntity.setNameOfSubCategoryChild(nameOfSubcategory);
                            break;
                    }

                    // This runs after the rename above, so it compares the name just set. Only the
                    // stock row is skipped; the children listed after it are still shown.
                    if (!setting.isInventoryEnable() && categoryChildEntity.getNameOfSubCategoryChild().equalsIgnoreCase("Current Stock")) {
                        continue;
                    }
                    // Asset child rows put a space after the bullet; the item rows below have no
                    // bullet.
                    String nameAndAmount = "\u2022 " + categoryChildEntity.getNameOfSubCategoryChild() + " : " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), categoryChildEntity.getAmount(), false);

                    fullAssetsString.append("<tr> <td class=\"noBorder  ")

                            .append("l")
                            .append("\">").append(nameAndAmount).append("</td></tr>");

                    if (Utils.isListNotNull(categoryChildEntity.getNameAmountModelList())) {
                        for (NameAmountModel nameAmountModel : categoryChildEntity.getNameAmountModelList()) {
                            String nameAndAmountItems = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), nameAmountModel.getAmount(), false);
                            String nameOfSubCategoryItems = nameAmountModel.getName() + " : " + nameAndAmountItems;

                            fullAssetsString.append("<tr> <td class=\"noBorder ")

                                    .append("r")
                                    .append("\">").append(nameOfSubCategoryItems).append("</td></tr>");
                        }
                    }
                }
            }
        }
        fullAssetsString.append("</table>");
        return fullAssetsString.toString();
    }

    /**
     * A null range keeps the previous start and end dates but still posts null to dateRangeData.
     * The new dates take effect only on the next loadBalanceSheet.
     */
    public void setDateRange(DateRange dateRange) {
        if (dateRange != null) {
            this.startDate = dateRange.getStart();
            this.endDate = dateRange.getEnd();
        }
        this.dateRangeData.postValue(dateRange);
    }

    /**
     * Every call builds a separate switchMap-backed LiveData, which re-runs fetchBalanceDate for
     * each posted range, including null.
     */
    public LiveData<Long> getBalanceDateLiveData() {

        LiveData<Long> temp = Transformations.switchMap(dateRangeData, dateRange -> {
            return fetchBalanceDate(dateRange);
        });

        return temp;
    }

    /**
     * Stores the given list itself. It needs at least 16 entries and must be set before
     * loadBalanceSheet.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Each call starts a new thread. Overlapping runs are independent, and whichever posts last
     * sets what observers see.
     */
    public void loadBalanceSheet() {
        new Thread(this::calculateBalanceSheet).start();
    }

    /*
    Build Html
     */
    public String buildHtml(Context context,
                            List<BalanceSheetModel> assets,
                            List<BalanceSheetModel> liabilities,
                            DeviceSettingEntity setting, List<BalanceSheetSubCategoryChildModel> assetsCatList,
                            List<BalanceSheetSubCategoryChildModel> liabilityCatList) {
        // Builds a two-column printable table: a header, one row holding the liabilities and
        // assets category tables side by side, and a footer of totals.
        StringBuilder html = new StringBuilder();
        html.append("<table class=\"print-friendly\">");
        appendHeaderRow(html, context);
        html.append("<tr style=vertical-align:top>")
                .append("<td style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"")
                .append("l")
                .append("\">")
                .append(buildLiabilitiesHtml(context, liabilities, liabilityCatList, setting))
                .append("</td>")
                .append("<td style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"")
                .append("l")
                .append("\">")
                .append(buildAssetsHtml(context, assets, assetsCatList, setting))
                .append("</td>")
                .append("</tr>");

        // The footer totals sum getAmount over the BalanceSheetModel lists passed in, not the
        // category amounts shown in the body. Example: liability groups of 500, 300 and 200 give
        // 1000.
        double liabilityTotal = 0, assetsTotal = 0;

        for (BalanceSheetModel n : liabilities) {
            liabilityTotal += n.getAmount();
        }
        for (BalanceSheetModel n : assets) {
            assetsTotal += n.getAmount();
        }

        html.append("<tr class=\"footer\">")
                .append("<td style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"").append("l").append("\">")
                .append(Utils.convertDoubleToStringWithCurrency(
                        setting.getCurrencySymbol(),
                        setting.getCurrencyFormat(),
                        liabilityTotal,
                        false))
                .append("</td>")
                .append("<td style=\"")
                .append("width:").append(50).append("%").append("\" ")
                .append("class=\"").append("l").append("\">")
                .append(Utils.convertDoubleToStringWithCurrency(
                        setting.getCurrencySymbol(),
                        setting.getCurrencyFormat(),
                        assetsTotal,
                        false))
                .append("</td>")
                .append("</tr>");

        html.append("</table>");
        return html.toString();
    }

    /**
     * Must run before loadBalanceSheet for features 109 and 110 to affect which groups appear.
     */
    public void loadFeatureSettings(DeviceSettingEntity deviceSettingEntity) {
        this.featureSettings = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /*
    Writes the balance sheet into a two-column spreadsheet
     */
    public void exportPdf(Context context,
                          File file,
                          String organisationName,
                          String organisationAddress,
                          DeviceSettingEntity setting,
                          List<BalanceSheetSubCategoryChildModel> assets,
                          List<BalanceSheetSubCategoryChildModel> liabilities) {

        // Writes through ExcelTemplateWriter into the given file. Column 0 holds liabilities and
        // column 1 assets. Rows 0 and 1 carry the organisation name and address, row 2 the
        // headings, and data starts at row 3. Category names are written as stored, with no
        // resource-string renaming done here.
        try {
            ExcelTemplateWriter p = new ExcelTemplateWriter(file);
            m_2 workbook = p.getWorkbook();

            l_2 sheet = workbook.h(0);
            sheet.b().C0(false);
            sheet.b().t0(false);
            sheet.f(0, 50);
            sheet.f(1, 50);

            e_2 backgroundColor = e_2.f;

            // leftRightColumnsEvenRow is used only for the asset detail cell when the liabilities
            // column has run out.
            i_2 totalFormat = p.getCellFormat(102, backgroundColor, false, true);
            i_2 balanceFormat = p.getCellFormat(100, backgroundColor, false, true);

            i_2 leftRightTables = p.getCellFormat(109, backgroundColor, false, true);
            i_2 leftRightColumns = p.getCellFormat(109, backgroundColor, false, false);
            i_2 leftRightColumnsEvenRow = p.getCellFormat(110, backgroundColor, false, false);

            sheet.i(0, 0, 1, 0);
            p.addCell(sheet, 0, 0, organisationName, balanceFormat);
            sheet.i(0, 1, 1, 1);
            p.addCell(sheet, 0, 1, organisationAddress, balanceFormat);
            p.addCell(sheet, 0, 2, context.getString(R.string.liabilities), balanceFormat);
            p.addCell(sheet, 1, 2, context.getString(R.string.assets), balanceFormat);

            // i is the next free row. It grows by one per heading row and one per detail row, so
            // both columns share rows.
            int i = 3;
            int liabilitySize = liabilities.size();
            int assetsSize = assets.size();
            int maxSize = Math.max(liabilitySize, assetsSize);
            double liabilityTotal = 0, assetTotal = 0;
            // Walks both category lists by index up to the longer one. Example: 3 liabilities and
            // 5 assets pair indices 0 to 2 side by side, then indices 3 and 4 fill only the asset
            // column next to a blank liability cell.
            for (int j = 0; j < maxSize; j++) {


                if (j < liabilitySize && j < assetsSize) {
                    liabilityTotal = liabilityTotal + liabilities.get(j).getAmount();
                    assetTotal = assetTotal + assets.get(j).getAmount();

                    p.addCell(sheet, 0, i, liabilities.get(j).getNameOfCategory() + "  " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), liabilities.get(j).getAmount(), false), leftRightTables);
                    p.addCell(sheet, 1, i, assets.get(j).getNameOfCategory() + "  " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), assets.get(j).getAmount(), false), leftRightTables);
                    i++;
                    // For a paired index, the detail row is written only when both categories have
                    // a non-null child list and at least one is nonempty. If either side's list is
                    // null, neither side's children are written for that index.
                    if (Utils.isListNotNull(liabilities) && Utils.isListNotNull(assets) && Utils.isListNotNull(liabilities.get(j).getBalanceSheetCategoryEntities()) && Utils.isListNotNull(assets.get(j).getBalanceSheetCategoryEntities())
                            && (liabilities.get(j).getBalanceSheetCategoryEntities().size() > 0 || assets.get(j).getBalanceSheetCategoryEntities().size() > 0)) {
                        String items = "";
                        for (int k = 0; k < liabilities.get(j).getBalanceSheetCategoryEntities().size(); k++) {
                            String amount = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getAmount(), false);
                            items = items + liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild() + "  " + amount + "\n";
                            if (Utils.isListNotNull(liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()))
                                for (NameAmountModel n : liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()) {
                                    String item = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), n.getAmount(), false);
                                    // Item lines are indented with spaces inside the same cell,
                                    // one line per item.
                                    items = items + "                                                 " + n.getName() + "  " + item + "\n";
                                }
                        }
                        // Drops the trailing newline; a one-character string is left as it is.
                        if (items.length() >= 2) {
                            items = items.substring(0, items.length() - 1);
                        }
                        p.addCell(sheet, 0, i, items, leftRightColumns);
                        String assetItems = "";
                        if (Utils.isListNotNull(assets.get(j).getBalanceSheetCategoryEntities()))
                            for (int k = 0; k < assets.get(j).getBalanceSheetCategoryEntities().size(); k++) {
                                // The inventory row is matched by unique key here, not by display
                                // name. Only that child is skipped.
                                if (!setting.isInventoryEnable() && assets.get(j).getBalanceSheetCategoryEntities().get(k).getUniqueKeySubCategoryChild().equalsIgnoreCase("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY")) {
                                    continue;
                                }
                                double d6 = assets.get(j).getBalanceSheetCategoryEntities().get(k).getAmount();
                                String amount = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), d6, false);
                                // A child named Inventory, in any letter case, is written as
                                // Current Stock.
                                if (assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild().equalsIgnoreCase("Inventory")) {
                                    assetItems = assetItems + "Current Stock" + "  " + amount + "\n";
                                } else
                                    assetItems = assetItems + assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild() + "  " + amount + "\n";
                                if (Utils.isListNotNull(assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()))
                                    for (NameAmountModel n : assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()) {
                                        String item = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), n.getAmount(), false);
                                        assetItems = assetItems + "                                                 " + n.getName() + "  " + item + "\n";
                                    }
                            }
                        if (assetItems.length() >= 2) {
                            assetItems = assetItems.substring(0, assetItems.length() - 1);
                        }
                        p.addCell(sheet, 1, i, assetItems, leftRightColumns);
                        i++;
                    }
                } else if (j < assetsSize) {
                    assetTotal = assetTotal + assets.get(j).getAmount();

                    p.addCell(sheet, 0, i, "", leftRightTables);
                    p.addCell(sheet, 1, i, assets.get(j).getNameOfCategory() + "  " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), assets.get(j).getAmount(), false), leftRightTables);
                    i++;
                    // Unlike the paired case, a non-null but empty child list still writes a
                    // detail row, with empty cells.
                    if (Utils.isListNotNull(assets.get(j).getBalanceSheetCategoryEntities())) {
                        p.addCell(sheet, 0, i, "", leftRightColumns);
                        String assetItems = "";
                        for (int k = 0; k < assets.get(j).getBalanceSheetCategoryEntities().size(); k++) {
                            if (!setting.isInventoryEnable() && assets.get(j).getBalanceSheetCategoryEntities().get(k).getUniqueKeySubCategoryChild().equalsIgnoreCase("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY")) {
                                continue;
                            }
                            double d6 = assets.get(j).getBalanceSheetCategoryEntities().get(k).getAmount();
                            String amount = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), d6, false);
                            if (assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild().equalsIgnoreCase("Inventory")) {
                                assetItems = assetItems + "Current Stock" + "  " + amount + "\n";
                            } else
                                assetItems = assetItems + assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild() + "  " + amount + "\n";
                            if (Utils.isListNotNull(assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()))
                                for (NameAmountModel n : assets.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()) {
                                    String item = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), n.getAmount(), false);
                                    assetItems = assetItems + "                                                 " + n.getName() + "  " + item + "\n";
                                }
                        }
                        if (assetItems.length() >= 2) {
                            assetItems = assetItems.substring(0, assetItems.length() - 1);
                        }
                        p.addCell(sheet, 1, i, assetItems, leftRightColumnsEvenRow);
                        i++;
                    }
                } else {
                    liabilityTotal = liabilityTotal + liabilities.get(j).getAmount();
                    p.addCell(sheet, 0, i, liabilities.get(j).getNameOfCategory() + "  " + Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), liabilities.get(j).getAmount(), false), leftRightTables);
                    p.addCell(sheet, 1, i, "", leftRightTables);
                    i++;
                    // Needs a non-null, nonempty child list, unlike the asset-only branch.
                    if (Utils.isListNotNull(liabilities.get(j).getBalanceSheetCategoryEntities()) && liabilities.get(j).getBalanceSheetCategoryEntities().size() > 0) {
                        String items = "";
                        for (int k = 0; k < liabilities.get(j).getBalanceSheetCategoryEntities().size(); k++) {
                            String amount = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getAmount(), false);
                            items = items + liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameOfSubCategoryChild() + "  " + amount + "\n";
                            if (Utils.isListNotNull(liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()))
                                for (NameAmountModel n : liabilities.get(j).getBalanceSheetCategoryEntities().get(k).getNameAmountModelList()) {
                                    String item = Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), n.getAmount(), false);
                                    items = items + "                  " + n.getName() + "  " + item + "\n";
                                }
                        }
                        if (items.length() >= 2) {
                            items = items.substring(0, items.length() - 1);
                        }
                        p.addCell(sheet, 0, i, items, leftRightColumns);
                        p.addCell(sheet, 1, i, "", leftRightColumns);
                        i++;
                    }

                }
            }

            // The totals row follows the last data row and sums the category amounts visited, each
            // counted once per index.
            p.addCell(sheet, 0, i, Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), liabilityTotal, false), totalFormat);
            p.addCell(sheet, 1, i, Utils.convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), assetTotal, false), totalFormat);

            workbook.i();
            workbook.f();
        } catch (IOException | n_2 e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the mutable holder itself. Within this class, values are posted to it only from
     * calculateBalanceSheet.
     */
    public MutableLiveData<List<BalanceSheetModel>> getAssets() {
        return this.assetsData;
    }

    /**
     * Updated on each calculation run that gets past the device setting check.
     */
    public MutableLiveData<Date> getBalanceDate() {
        return this.balanceDate;
    }

    /**
     * When feature settings were never loaded, each call returns a new empty map, so changes made
     * to it are not kept.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        return featureSettings == null ? new HashMap<>() : featureSettings;
    }

    public LiveData<List<BalanceSheetSubCategoryChildModel>> getLiabilitySubCategories() {
        return database.balanceSheetSubCategoryDao().getSubCategoryChildModels(organisationId, 2);
    }

    public MutableLiveData<List<BalanceSheetModel>> getLiabilities() {
        return this.liabilitiesData;
    }

}
