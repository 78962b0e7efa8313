/*
 * Computes dashboard figures for one organisation in the background through WorkManager: purchases
 * with cost of goods, sales, expenses, other income and other expenses, plus totals for assets,
 * liabilities, capital and profit or loss. A caller builds a request with createWorkRequest, which
 * packs an optional date range into input data as strings, and passes it to enqueueWork. When the
 * job runs, doWork calls buildOutputData. That method parses the dates back, queries the Room
 * DAOs, and folds each account's figures through the small balance helpers. The database,
 * organisation id and device setting are read once in the constructor and shared by every helper,
 * and all results return as named doubles and one date string in the output Data.
 */
package com.cydanex.bookkeeping.services;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardBalanceSheetPLWorkManager extends Worker {

    /**
     * Kept so AverageInventoryCalculation can be built with it during the run.
     */
    private Context context;
    private final AccountingAppDatabase database;
    /**
     * Read from preferences under "organisation_id", falling back to 0 when unset; every DAO query
     * is scoped by this value.
     */
    private final long organisationId;
    /**
     * Stays null when the application has no device setting. It serves as the stock start date in
     * getInventoryValue and getPurchaseAndCogsAmount.
     */
    Date bookKeepingStartDate;
    /**
     * Supplies the inventory flag, the valuation method and the book-keeping start date. Several
     * methods read it without a null check, so with no setting the run throws and doWork reports
     * failure.
     */
    private final DeviceSettingEntity deviceSetting;

    public DashboardBalanceSheetPLWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }
    }

    /**
     * Stock value up to toDate. Valuation method 0 takes a single DAO figure. Any other method
     * loads remaining-stock rows from bookKeepingStartDate to toDate, hands them to
     * AverageInventoryCalculation, and then sums the row amounts. An empty list gives 0.
     */
    private double getInventoryValue(Date toDate) {
        double inventoryValue = 0;
        int inventoryValuationMethod = deviceSetting.getInventoryValuationMethod();
        switch (inventoryValuationMethod) {
            case 0:
                inventoryValue = database.dashboardDao().getStockValue(organisationId, toDate, inventoryValuationMethod);
                break;
            default:
                List<RemainingStockEntity> remainingStockModelList = new ArrayList<>();
                // The new ArrayList above is replaced by the DAO result at once.
                remainingStockModelList = database.dashboardDao().getRemainingStockList(bookKeepingStartDate, toDate, inventoryValuationMethod, organisationId);

                AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(context);
                // Called before the loop, so the sum reads the row amounts as they stand after
                // this calculation; bookKeepingStartDate is passed both as the range start and as
                // the last argument.
                averageInventoryCalculation.getAverageCOGSValueNewMethod(remainingStockModelList, bookKeepingStartDate, toDate, bookKeepingStartDate);
                for (RemainingStockEntity remainingStockModel : remainingStockModelList) {
                    inventoryValue = inventoryValue + remainingStockModel.getAmount();
                }

                break;
        }
        return inventoryValue;
    }

    /**
     * Plain sum of getAmount over the list; an empty list gives 0.0.
     */
    private double sumAmounts(List<ProfitAndLossEntityNew> list) {
        double total = 0.0;
        for (ProfitAndLossEntityNew entity : list) {
            total += entity.getAmount();
        }
        return total;
    }

    /**
     * A null range, or a null start or end, stores null under "fromDate" or "toDate".
     * buildOutputData then leaves that date null when it reads the input back.
     */
    public static OneTimeWorkRequest createWorkRequest(DateRange value) {
        String strFromDate, strToDate;
        if (value != null && value.getStart() != null) {
            strFromDate = DateUtil.convertDateToString(value.getStart());
        } else {
            strFromDate = null;
        }
        if (value != null && value.getEnd() != null) {
            strToDate = DateUtil.convertDateToString(value.getEnd());
        } else {
            strToDate = null;
        }
        Data data = new Data.Builder().putString("fromDate", strFromDate).putString("toDate", strToDate).build();
        // No network is needed because the work only reads the local database; the tag matches the
        // unique name used by enqueueWork.
        return new OneTimeWorkRequest.Builder(DashboardBalanceSheetPLWorkManager.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                .addTag("callCalculationWorkManager")
                .setInputData(data)
                .build();
    }

    public static void enqueueWork(Context context, OneTimeWorkRequest workReques) {
        // Under the unique name with REPLACE, enqueuing again cancels any unfinished run of the
        // same name, so only the newest date range is computed.
        WorkManager.getInstance(context).beginUniqueWork("callCalculationWorkManager", ExistingWorkPolicy.REPLACE, workReques).enqueue();
    }


    /**
     * Closing balance of one account. The opening balance joins credit when its type is 2 and
     * debit otherwise, then period credits and debits are added. Label 2 returns credit minus
     * debit; any other label returns debit minus credit. Example: opening 100 as credit, credits
     * 50, debits 30, label 1 gives 30 - 150 = -120.
     */
    private double getAccountBalance(AccountListModel accountModel, int accountLabelType) {
        double creditAmount = 0.0, debitAmount = 0.0;

        if (accountModel.getOpeningCrDrType() == 2) {
            creditAmount = creditAmount + accountModel.getOpeningBalance();
        } else {
            debitAmount = debitAmount + accountModel.getOpeningBalance();
        }

        creditAmount = creditAmount + accountModel.getCreditAmount();
        debitAmount = debitAmount + accountModel.getDebitAmount();

        if (accountLabelType == 2) {
            return creditAmount - debitAmount;
        } else {
            return debitAmount - creditAmount;
        }
    }

    /**
     * Cost of goods for the period. Method 0 uses the DAO's COGS amount. Other methods load
     * remaining-stock rows for fromDate to toDate, run the average calculation with
     * bookKeepingStartDate as its last argument, and sum the row amounts.
     */
    private double getPurchaseAndCogsAmount(Date fromDate, Date toDate) {
        double stockCogsAmount = 0;
        int inventoryValuationMethod = deviceSetting.getInventoryValuationMethod();
        if (inventoryValuationMethod == 0) {
            stockCogsAmount = database.dashboardDao().getCogsAmount(organisationId, fromDate, toDate, inventoryValuationMethod);
        } else {
            List<RemainingStockEntity> remainingStockModelList = new ArrayList<>();
            remainingStockModelList = database.dashboardDao().getRemainingStockList(fromDate, toDate, inventoryValuationMethod, organisationId);
            AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(context);
            averageInventoryCalculation.getAverageCOGSValueNewMethod(remainingStockModelList, fromDate, toDate, bookKeepingStartDate);
            for (RemainingStockEntity remainingStockEntity : remainingStockModelList) {
                stockCogsAmount = stockCogsAmount + remainingStockEntity.getAmount();
            }
        }
        return stockCogsAmount;
    }

    /**
     * Same opening-plus-movement sum as getAccountBalance, followed by a sign flip. As a result,
     * tabType 2 yields debit minus credit and tabType 1 yields credit minus debit. Example: debits
     * 200, credits 50, tabType 1 gives 200 - 50 = 150, returned as -150.
     */
    private double getNetBalance(AccountListModel accountModel, int tabType) {
        double creditAmt = 0.0, debitAmt = 0.0;

        /* Opening Amount */
        if (accountModel.getOpeningCrDrType() == 2) {
            creditAmt = creditAmt + accountModel.getOpeningBalance();
        } else {
            debitAmt = debitAmt + accountModel.getOpeningBalance();
        }

        /* Total amount */
        creditAmt = creditAmt + accountModel.getCreditAmount();
        debitAmt = debitAmt + accountModel.getDebitAmount();

        double total;
        if (tabType == 2) {
            total = creditAmt - debitAmt;
        } else {
            total = debitAmt - creditAmt;
        }

        // For any non-zero total these two branches amount to total = -total; zero stays zero.
        if (total > 0) {
            total = Math.abs(total) * -1;
        } else {
            total = Math.abs(total);
        }

        return total;
    }

    /**
     * Compares opening balances summed over all accounts. Opening stock counts as debit when
     * inventory is enabled, and the sign flip returns debit minus credit. Example: debit openings
     * 500, credit openings 300, no stock gives 300 - 500 = -200, flipped to 200. buildOutputData
     * then reports that 200 as openingDifference.
     */
    private double getOpeningDifference(List<AccountListModel> accountListModels, Date toDate, Date inventoryStartDate) {
        double openingCredit = 0.0, openingDebit = 0.0;

        for (int i = 0; i < accountListModels.size(); i++) {
            if (accountListModels.get(i).getOpeningCrDrType() == 2) {
                openingCredit = openingCredit + accountListModels.get(i).getOpeningBalance();
            } else {
                openingDebit = openingDebit + accountListModels.get(i).getOpeningBalance();
            }

        }

        if (deviceSetting != null && deviceSetting.isInventoryEnable()) {
            double closingAmount = database.dashboardDao().getOpeningStockAmount(organisationId, toDate, inventoryStartDate);
            openingDebit = openingDebit + closingAmount;
        }

        double total = openingCredit - openingDebit;
        if (total > 0) {
            total = Math.abs(total) * -1;
        } else {
            total = Math.abs(total);
        }
        return total;
    }

    /**
     * Like getAccountBalance but uses the opening balance alone and ignores period credits and
     * debits. Example: opening 80 as debit with label 2 gives 0 - 80 = -80.
     */
    private double getAccountDifference(AccountListModel accountModel, int accountLabelType) {
        double creditAmt = 0.0, debitAmt = 0.0;

        /* Opening Amount */
        if (accountModel.getOpeningCrDrType() == 2) {
            creditAmt = creditAmt + accountModel.getOpeningBalance();
        } else {
            debitAmt = debitAmt + accountModel.getOpeningBalance();
        }

        if (accountLabelType == 2) {
            return creditAmt - debitAmt;
        } else {
            return debitAmt - creditAmt;
        }
    }

    /**
     * Purchases queried with the last flag true, plus the stock cost from
     * getPurchaseAndCogsAmount. buildOutputData uses this only when inventory is enabled.
     */
    private double getPurchaseAndCogsTotal(Date fromDate, Date toDate) {
        double qtyCogsTotal, qtyPurchaseTotal;
        List<ProfitAndLossEntityNew> qtyPurchaseList;

        qtyPurchaseList = database.dashboardDao().getPurchaseList(organisationId, fromDate, toDate, deviceSetting.getBookKeepingStartInDate(), true);
        qtyPurchaseTotal = sumAmounts(qtyPurchaseList);
        qtyCogsTotal = getPurchaseAndCogsAmount(fromDate, toDate) + qtyPurchaseTotal;
        return qtyCogsTotal;
    }

    /**
     * Closing rows summed, plus getInventoryValue when inventory is enabled. The result is
     * subtracted in the profit-or-loss total, not added to assets.
     */
    private double getClosingStockTotal(Date toDate) {
        double closingBalance = 0;
        List<ProfitAndLossEntityNew> closingList = database.dashboardDao().getClosingList(organisationId, toDate, deviceSetting.getBookKeepingStartInDate(), deviceSetting.isInventoryEnable());
        closingBalance = sumAmounts(closingList);
        if (deviceSetting != null && deviceSetting.isInventoryEnable()) {
            closingBalance += getInventoryValue(toDate);
        }
        return closingBalance;
    }

    /**
     * Order matters here. Input dates are parsed first because every query uses them, then the
     * profit-and-loss keys are written. Accounts are classified into accumulators next, and the
     * balance-sheet totals are formed from those accumulators.
     */
    private Data buildOutputData() {
        Data inputData = getInputData();

        String strFromDate = inputData.getString("fromDate");
        String strToDate = inputData.getString("toDate");

        Date fromDate = null, toDate = null;
        // A missing string leaves the date null, and it is passed to every query as null.
        if (strFromDate != null) {
            fromDate = DateUtil.convertStringToDate(strFromDate);
        }
        if (strToDate != null) {
            toDate = DateUtil.convertStringToDate(strToDate);
        }
        Data.Builder outputDataBuilder = new Data.Builder();

        // The book-keeping start date also bounds the opening-amount queries below.
        Date inventoryStartDate = deviceSetting.getBookKeepingStartInDate();
        double purchaseAndCogs;
        // With inventory enabled the figure includes cost of goods. Otherwise only purchases
        // queried with the flag false are summed.
        if (deviceSetting.isInventoryEnable()) {
            purchaseAndCogs = getPurchaseAndCogsTotal(fromDate, toDate);
        } else {
            List<ProfitAndLossEntityNew> purchaseList = database.dashboardDao().getPurchaseList(organisationId, fromDate, toDate, inventoryStartDate, false);
            purchaseAndCogs = sumAmounts(purchaseList);
        }
        outputDataBuilder.putDouble("purchaseAndCogs", purchaseAndCogs);

        double saleAmount, expense, otherIncome, otherExpenses;

        // The type codes 6 and 9 match cases 6 and 9 of the account switch below.
        otherIncome = database.dashboardDao().getAccountTypeAmount(6, fromDate, toDate, inventoryStartDate, 1, organisationId);
        otherExpenses = database.dashboardDao().getAccountTypeAmount(9, fromDate, toDate, inventoryStartDate, 2, organisationId);
        expense = database.dashboardDao().getExpenseAmount(organisationId, fromDate, toDate, inventoryStartDate);
        saleAmount = database.dashboardDao().getSaleAmount(organisationId, fromDate, toDate, inventoryStartDate);

        outputDataBuilder.putDouble("saleAmount", saleAmount);
        outputDataBuilder.putDouble("expense", expense);
        outputDataBuilder.putDouble("otherIncome", otherIncome);
        outputDataBuilder.putDouble("otherExpenses", otherExpenses);

        double closingBalance = getClosingStockTotal(toDate);

        double totalAsset, totalLiability, totalCapital, totalProfitLoss;

        double bankAmt, cashAmt, closingStockAmt, debtorAmt, creditorAmt, openingDifference, closingDifference, droAmt, croAmt, iroAmt, coOpAmt, adoAmt,
                aroAmt, alStAmt;

        double totalSundryCreditorNet, totalSundryDebtorNet;

        double incomeOpeningAmt, expenseOpeningAmt, signedOpeningAmt, unflaggedOpeningAmt;

        // Every accumulator starts at zero, so account types without a case add nothing to any
        // total.
        bankAmt = cashAmt = closingStockAmt = debtorAmt = creditorAmt = droAmt = croAmt = iroAmt = coOpAmt = adoAmt = aroAmt = alStAmt
                = totalSundryCreditorNet = totalSundryDebtorNet = openingDifference = closingDifference
                = incomeOpeningAmt = expenseOpeningAmt = signedOpeningAmt = unflaggedOpeningAmt = 0.0;

        // Account balances as of toDate, passed as a date string rather than a Date.
        List<AccountListModel> accountListModels = database.accountsDao().getAllAccountListWithClosingAndAmountBalance(organisationId, DateUtil.getDateString(toDate));

        // The flagged and unflagged lists are matched against type 8 accounts by unique key,
        // sending the same account type to different accumulators.
        List<AccountsEntity> sundryDebtorsFlaggedAccounts = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, true);
        List<AccountsEntity> sundryDebtorsNotFlaggedAccounts = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, false);

        List<AccountsEntity> allTotalSundryDebtorAccountList = database.accountsDao().getSaleTaxAccountList(organisationId);

        if (deviceSetting != null) {
            // Computed before the loop; it only decides at the end whether the opening imbalance
            // lands on the asset or the liability side.
            double opDiff = getOpeningDifference(accountListModels, toDate, inventoryStartDate);
            // Each account adds to the accumulators of its type's case only, except type 8, which
            // can add to several.
            for (int i = 0; i < accountListModels.size(); i++) {
                int accountTypeCode = accountListModels.get(i).getAccountType();
                switch (accountTypeCode) {
                    case 3:
                        // Here opening type 1 adds and any other type subtracts; the net is later
                        // subtracted from profit or loss.
                        if (accountListModels.get(i).getOpeningCrDrType() == 1) {
                            signedOpeningAmt += accountListModels.get(i).getOpeningBalance();
                        } else {
                            signedOpeningAmt -= accountListModels.get(i).getOpeningBalance();
                        }
                        break;

                    case 6:
                        incomeOpeningAmt = incomeOpeningAmt + getAccountDifference(accountListModels.get(i), 2);
                        // Rounding after each addition keeps the running total at the same
                        // rounding mode used for the output values.
                        incomeOpeningAmt = Utils.roundOffByType(incomeOpeningAmt, 11);
                        break;

                    case 7:
                        cashAmt = cashAmt + getAccountBalance(accountListModels.get(i), 1);
                        cashAmt = Utils.roundOffByType(cashAmt, 11);
                        break;

                    case 8:
                        // Each matching list entry adds the account once more, so an account
                        // listed twice in a list is counted twice.
                        for (int j = 0; j < allTotalSundryDebtorAccountList.size(); j++) {
                            if (accountListModels.get(i).getUniqueKeyOfAccount().equals(allTotalSundryDebtorAccountList.get(j).getUniqueKeyOfAccount())) {
                                creditorAmt = creditorAmt + getNetBalance(accountListModels.get(i), 1);
                                creditorAmt = Utils.roundOffByType(creditorAmt, 11);
                            }
                        }

                        // A flagged match adds the full balance to debtorAmt, an asset. An
                        // unflagged match adds only the opening difference to unflaggedOpeningAmt,
                        // which is subtracted from profit or loss.
                        for (int j = 0; j < sundryDebtorsFlaggedAccounts.size(); j++) {
                            if (accountListModels.get(i).getUniqueKeyOfAccount().equals(sundryDebtorsFlaggedAccounts.get(j).getUniqueKeyOfAccount())) {

                                debtorAmt = debtorAmt + getAccountBalance(accountListModels.get(i), 1);
                                debtorAmt = Utils.roundOffByType(debtorAmt, 11);
                            }
                        }

                        for (int j = 0; j < sundryDebtorsNotFlaggedAccounts.size(); j++) {
                            if (accountListModels.get(i).getUniqueKeyOfAccount().equals(sundryDebtorsNotFlaggedAccounts.get(j).getUniqueKeyOfAccount())) {

                                unflaggedOpeningAmt = unflaggedOpeningAmt + getAccountDifference(accountListModels.get(i), 1);
                                unflaggedOpeningAmt = Utils.roundOffByType(unflaggedOpeningAmt, 11);

                            }
                        }
                        break;

                    case 9:
                        expenseOpeningAmt = expenseOpeningAmt + getAccountDifference(accountListModels.get(i), 1);
                        expenseOpeningAmt = Utils.roundOffByType(expenseOpeningAmt, 11);
                        break;

                    case 11:
                        iroAmt = iroAmt + getAccountBalance(accountListModels.get(i), 1);
                        iroAmt = Utils.roundOffByType(iroAmt, 11);
                        break;

                    case 12:
                    case 13:
                        /* Totals for Debit/Credit Type. */
                        double debitNet = getNetBalance(accountListModels.get(i), 2);
                        if (debitNet > 0) {
                            totalSundryDebtorNet = totalSundryDebtorNet + debitNet;
                            totalSundryDebtorNet = Utils.roundOffByType(totalSundryDebtorNet, 11);
                        }

                        double creditNet = getNetBalance(accountListModels.get(i), 1);
                        if (creditNet > 0) {
                            totalSundryCreditorNet = totalSundryCreditorNet + creditNet;
                            totalSundryCreditorNet = Utils.roundOffByType(totalSundryCreditorNet, 11);
                        }
                        break;

                    case 15:
                        coOpAmt = coOpAmt + getAccountBalance(accountListModels.get(i), 2);
                        coOpAmt = Utils.roundOffByType(coOpAmt, 11);
                        break;

                    case 16:
                        bankAmt = bankAmt + getAccountBalance(accountListModels.get(i), 1);
                        bankAmt = Utils.roundOffByType(bankAmt, 11);
                        break;

                    case 17:
                        croAmt = croAmt + getAccountBalance(accountListModels.get(i), 2);
                        croAmt = Utils.roundOffByType(croAmt, 11);
                        break;

                    case 18:
                        aroAmt = aroAmt + getAccountBalance(accountListModels.get(i), 1);
                        aroAmt = Utils.roundOffByType(aroAmt, 11);
                        break;

                    case 19:
                        droAmt = droAmt + getAccountBalance(accountListModels.get(i), 1);
                        droAmt = Utils.roundOffByType(droAmt, 11);
                        break;

                    case 20:
                        adoAmt = adoAmt + getAccountBalance(accountListModels.get(i), 1);
                        adoAmt = Utils.roundOffByType(adoAmt, 11);
                        break;

                    case 21:
                        alStAmt = alStAmt + getAccountBalance(accountListModels.get(i), 1);
                        alStAmt = Utils.roundOffByType(alStAmt, 11);
                        break;
                }
            }


            // This closing stock feeds the asset total and is computed apart from closingBalance.
            // Other methods read stock up to toDate through getAverageClosingAmountNewMethod.
            if (deviceSetting.isInventoryEnable()) {
                int inventoryValuationMethod = deviceSetting.getInventoryValuationMethod();
                if (inventoryValuationMethod == 0) {
                    closingStockAmt = database.dashboardDao().getClosingStockAmount(organisationId, toDate, inventoryStartDate, inventoryValuationMethod);
                } else {
                    List<RemainingStockEntity> remainingStockModels = database.dashboardDao().getRemainingStockTillDate(toDate, inventoryValuationMethod, organisationId);

                    AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(context);
                    averageInventoryCalculation.getAverageClosingAmountNewMethod(remainingStockModels, fromDate, toDate, inventoryStartDate);
                    for (RemainingStockEntity remainingStockModel : remainingStockModels) {
                        closingStockAmt = closingStockAmt + remainingStockModel.getAmount();
                    }

                }
            }

            // A positive difference goes to liabilities and a negative one goes to assets as its
            // absolute value. Zero goes to neither.
            if (opDiff > 0) {
                openingDifference = opDiff;
            } else if (opDiff < 0) {
                closingDifference = Math.abs(opDiff);
            }
        } else {
            // Repeats the zeroing done above, leaving every balance-sheet figure at 0.0 in this
            // branch.
            bankAmt = cashAmt = closingStockAmt = debtorAmt = creditorAmt = droAmt = croAmt = iroAmt = coOpAmt = adoAmt = aroAmt = alStAmt
                    = totalSundryCreditorNet = totalSundryDebtorNet = openingDifference = closingDifference
                    = incomeOpeningAmt = expenseOpeningAmt = signedOpeningAmt = unflaggedOpeningAmt = 0.0;
        }

        // closingDifference sits among the assets so that a credit-heavy opening imbalance is
        // offset here.
        totalAsset = bankAmt + droAmt + totalSundryDebtorNet + cashAmt + iroAmt + debtorAmt + closingDifference + closingStockAmt + aroAmt + adoAmt + alStAmt;

        totalLiability = creditorAmt + totalSundryCreditorNet + croAmt + openingDifference;

        // Capital comes only from type 15 accounts, using their credit-minus-debit balance.
        totalCapital = coOpAmt;

        double plOpeningAmount, otherIncomeOpeningAmount, plDirectExpenseAmount, indirectExpenseAmount;

        // Each of these four opening amounts is taken up to toDate from the book-keeping start
        // date.
        plOpeningAmount = database.dashboardDao().getProfitLossOpeningAmount(organisationId, toDate, inventoryStartDate);
        plDirectExpenseAmount = database.dashboardDao().getDirectExpenseAmount(organisationId, toDate, inventoryStartDate);
        indirectExpenseAmount = database.dashboardDao().getAccountTypeOpeningAmount(organisationId, 9, toDate, inventoryStartDate, 2);
        otherIncomeOpeningAmount = database.dashboardDao().getAccountTypeOpeningAmount(organisationId, 6, toDate, inventoryStartDate, 1);

        // Example: plOpening 1000, otherIncomeOpening 200, incomeOpeningAmt 50, closingBalance
        // 300, signedOpeningAmt 100, unflagged 0, direct 400, indirect 150, expenseOpeningAmt 20
        // gives 1000 + 200 + 50 - 300 - 100 - 0 - 400 - 150 - 20 = 280.
        totalProfitLoss = plOpeningAmount + otherIncomeOpeningAmount + incomeOpeningAmt - closingBalance - signedOpeningAmt
                - unflaggedOpeningAmt - plDirectExpenseAmount - indirectExpenseAmount - expenseOpeningAmt;

        Date setBalanceSheetDate;
        // With no end date, the balance-sheet date falls back to the latest
        // transaction date.
        if (toDate == null) {
            setBalanceSheetDate = database.ledgerDao().getMaxDateOfTransaction();
        } else {
            setBalanceSheetDate = toDate;
        }

        // Totals are rounded once more on output, because they are sums of already rounded parts
        // and raw DAO amounts.
        outputDataBuilder.putDouble("asset", Utils.roundOffByType(totalAsset, 11));
        outputDataBuilder.putDouble("liability", Utils.roundOffByType(totalLiability, 11));
        outputDataBuilder.putDouble("capital", Utils.roundOffByType(totalCapital, 11));
        outputDataBuilder.putDouble("profitLoss", Utils.roundOffByType(totalProfitLoss, 11));
        // The date is formatted with the device setting before being stored as text.
        outputDataBuilder.putString("balanceSheetDate", Utils.getDateText(deviceSetting, setBalanceSheetDate));

        return outputDataBuilder.build();
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            Data outputData = buildOutputData();
            return ListenableWorker.Result.success(outputData);
        } catch (Exception e) {
            e.printStackTrace();
            return ListenableWorker.Result.failure();
        }
    }
}
