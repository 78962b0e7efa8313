/*
 * Builds cash-flow report data: totals per day with a running balance, and per-day lists of the
 * transactions behind them. The report methods return their results directly, so the database
 * queries run and block on the calling thread. Only the bank and cash account list is loaded on
 * its own thread and posted to LiveData. setNewCashFlowReportForParent fills openingBalanceEntity
 * before it calls calculateOpeningBalance, which reads that field and also posts the balance to
 * openingBalanceEvent. isTransferEntriesAllow is passed to both ledger-entry queries, and
 * deviceSettingEntity must be set before the parent report runs.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.text.format.DateFormat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CashFlowViewModel extends AndroidViewModel {


    private final Application application;

    private final Handler handler;
    private final AccountingAppDatabase database;
    private MutableLiveData<List<PaymentEntity>> cashFlowLiveData = new MutableLiveData<>();
    /**
     * Gets the size and side of the opening balance each time calculateOpeningBalance runs. The
     * value is posted, so observers receive it later on the main thread.
     */
    private MutableLiveData<AmountTypeModel> openingBalanceEvent = new MutableLiveData<>();

    /**
     * Opening-balance rows for the accounts last passed to setNewCashFlowReportForParent.
     * calculateOpeningBalance reads this list, so it must be loaded before that method is called.
     */
    private List<OpeningBalanceEntity> openingBalanceEntity;


    /**
     * Supplies the currency symbol and format used in the day titles. It must be non-null before
     * setNewCashFlowReportForParent runs.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    /**
     * Starts empty. It is only stored and handed back here, by reference.
     */
    private List<String> selectedAccountsId = new ArrayList<>();
    /**
     * Defaults to 0 until setIsTransferEntriesAllow is called. It is forwarded unchanged to both
     * ledger-entry queries.
     */
    private int isTransferEntriesAllow;

    public CashFlowViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Runs the query on a new thread and posts the result to cashBankAccounts. The organisation id
     * falls back to 0 when no preference is stored.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The DAO is given 11 and 7, the same two account-type values the child report
                // matches. postValue is needed because this runs off the main thread.
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public MutableLiveData<List<PaymentEntity>> getAllLedgerResult() {
        return cashFlowLiveData;
    }

    /**
     * Orders payments by date of payment, earliest first. A null date throws.
     */
    private Comparator<PaymentEntity> dateComparator = new Comparator<PaymentEntity>() {

        @Override
        public int compare(PaymentEntity o1, PaymentEntity o2) {

            return o1.getDateOfPayment().compareTo(o2.getDateOfPayment());
        }
    };

    /**
     * Returns one PaymentModel per result row for the given accounts between fromDate and toDate,
     * keyed by the row's date as text, in query order. The balance carried into the period comes
     * from stored opening balances plus all earlier entries. Each row then adds its debit minus
     * credit, so every amount is that date's closing balance. Example: opening 100, then a row
     * with Dr 50 and Cr 20 gives 130, and a next row with Dr 0 and Cr 40 gives 90.
     */
    public LinkedHashMap<String, PaymentModel> setNewCashFlowReportForParent(List<String> accIds, String fromDate, String toDate) {
        LinkedHashMap<String, PaymentModel> listMap = new LinkedHashMap<>();

        List<LedgerEntryEntityDrCrModel> ledgerEntryEntityDrCrModels = new ArrayList<>();

        // Must come before calculateOpeningBalance, which reads this field. It replaces any list
        // kept from an earlier call.
        this.openingBalanceEntity = database.openingBalanceDao().getCashBankOpeningBalanceEntityByAccountIds(accIds);
        // Entries dated before fromDate for these accounts. They make up the balance carried into
        // the period.
        List<LedgerEntryEntityAccountModel> oldLedgerEntryEntityAccountModel_ = database.ledgerDao().getOldLedgerEntryEntityByLedgerAccount(accIds, fromDate);
        double openingBalance = calculateOpeningBalance(oldLedgerEntryEntityAccountModel_);

        // Rows of debit and credit totals, each with a create date. isTransferEntriesAllow is
        // passed through to the query as set.
        ledgerEntryEntityDrCrModels = database.ledgerEntryDao().getAllPaymentDrCrGroupByDate(fromDate, toDate, accIds, isTransferEntriesAllow);

        for (LedgerEntryEntityDrCrModel ledgerModel : ledgerEntryEntityDrCrModels) {
            String dateKey = "";
            PaymentModel paymentModel = new PaymentModel();
            String titleName = "";
            // If two rows had the same date, the later put would replace the earlier entry in the
            // map, while the running balance would still include both rows.
            dateKey = String.valueOf(ledgerModel.getCreateDate());
            // Running balance carried forward day by day
            openingBalance += ledgerModel.getTotalDr() - ledgerModel.getTotalCr();
            paymentModel.setDateOfPayment(ledgerModel.getCreateDate());
            paymentModel.setTotalDr(ledgerModel.getTotalDr());
            paymentModel.setTotalCr(ledgerModel.getTotalCr());
            // Holds the running balance, not the row's net movement.
            paymentModel.setAmount(openingBalance);


            // The title is the date on one line and the running balance, in the device currency,
            // on the next. deviceSettingEntity must not be null here.
            titleName = (String) DateFormat.format("dd MMM yyyy", ledgerModel.getCreateDate()) + "\n" +
                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                            deviceSettingEntity.getCurrencyFormat(), openingBalance, true);

            paymentModel.setTitleName(titleName);

            listMap.put(dateKey, paymentModel);
        }

        return listMap;

    }


    /**
     * Groups every payment of the current organisation under its payment date as text, keeping
     * query order within and across dates. Payments with CrDrType 1 read "organisation ->account"
     * and carry the amount as debit. All others read "account ->organisation" and carry it as
     * credit. The entities returned by the query are changed in place.
     */
    public LinkedHashMap<String, List<PaymentClientEntity>> setCashFlowReportForChild() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        LinkedHashMap<String, List<PaymentClientEntity>> listMap = new LinkedHashMap<>();
        List<PaymentClientEntity> paymentClientEntities = database.paymentDao().getAllPaymentWithAccount(organisationId);

        // When the query result is null, an empty map is returned.
        if (Utils.isObjNotNull(paymentClientEntities)) {

            for (PaymentClientEntity paymentListModel : paymentClientEntities) {

                String dateKey = String.valueOf(paymentListModel.getDateOfPayment());

                if (paymentListModel.getCrDrType() == 1) {
                    paymentListModel.setTitleName(paymentListModel.getOrgName() + " ->" + paymentListModel.getNameOfAccount());
                    paymentListModel.setTotalDr(paymentListModel.getAmount());
                } else {
                    paymentListModel.setTitleName(paymentListModel.getNameOfAccount() + " ->" + paymentListModel.getOrgName());
                    paymentListModel.setTotalCr(paymentListModel.getAmount());
                }

                if (Utils.isStringNotNull(dateKey)) {
                    if (listMap.containsKey(dateKey)) {
                        listMap.get(dateKey).add(paymentListModel);
                    } else {
                        List<PaymentClientEntity> multiLedgerEntries = new ArrayList<>();
                        multiLedgerEntries.add(paymentListModel);
                        listMap.put(dateKey, multiLedgerEntries);
                    }
                }
            }
        }

        return listMap;
    }

    /**
     * Builds transaction rows for the given account ids. Entries are first grouped by their parent
     * ledger key. Each ledger then becomes one or more PaymentClientEntity rows, filed under that
     * ledger's create date. Dates keep the order in which ledgers are first seen.
     */
    public LinkedHashMap<String, List<PaymentClientEntity>> setNewCashFlowReportForChild(List<String> accountId) {

        PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        LinkedHashMap<String, List<PaymentClientEntity>> listMap = new LinkedHashMap<>();
        List<LedgerEntryLedgerEntityAccountModel> ledgerEntryEntityAccount = new ArrayList<>();

        ledgerEntryEntityAccount = database.ledgerEntryDao().getLedgerEntryEntityByLedgerAccountIds(0, accountId, isTransferEntriesAllow);

        // Group the ledger entries by their parent ledger
        LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> ledgerEntryEntityAccountModelMaps = new LinkedHashMap<>();
        for (LedgerEntryLedgerEntityAccountModel ledgerEntryLedgerEntityAccountModel : ledgerEntryEntityAccount) {
            // Entries of one ledger share this key. Insertion order of the map follows the query
            // order.
            String pk = String.valueOf(ledgerEntryLedgerEntityAccountModel.getUniqueKeyFKLedger());

            if (Utils.isStringNotNull(pk)) {
                if (ledgerEntryEntityAccountModelMaps.containsKey(pk)) {
                    ledgerEntryEntityAccountModelMaps.get(pk).add(ledgerEntryLedgerEntityAccountModel);
                } else {
                    List<LedgerEntryLedgerEntityAccountModel> ledgerButches = new ArrayList<>();
                    ledgerButches.add(ledgerEntryLedgerEntityAccountModel);

                    ledgerEntryEntityAccountModelMaps.put(pk, ledgerButches);
                }
            }
        }

        for (Map.Entry<String, List<LedgerEntryLedgerEntityAccountModel>> entry : ledgerEntryEntityAccountModelMaps.entrySet()) {

            PaymentClientEntity cashClientModel;

            List<LedgerEntryLedgerEntityAccountModel> ledgerEntryLedgerEntityAccountModels = entry.getValue();

            cashClientModel = new PaymentClientEntity();

            String dateKey = "";

            // Ledgers of type 10 with more than two entries give one row per selected account entry
            if (ledgerEntryLedgerEntityAccountModels.get(0).getLedgerType() == 10 && ledgerEntryLedgerEntityAccountModels.size() > 2) {

                // Each entry is checked against every selected id. An entry yields its own row
                // when its account type is 7 or 11 and its key equals a selected id, ignoring
                // case. If the id list holds duplicates, the same entry yields more than one row.
                for (int i = 0; i < ledgerEntryLedgerEntityAccountModels.size(); i++) {
                    for (int j = 0; j < accountId.size(); j++) {
                        if (ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 7 && ledgerEntryLedgerEntityAccountModels.get(i).getUniqueKeyAccount().equalsIgnoreCase(accountId.get(j))
                                || (ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 11 && ledgerEntryLedgerEntityAccountModels.get(i).getUniqueKeyAccount().equalsIgnoreCase(accountId.get(j)))) {
                            PaymentClientEntity cashClientModel1 = new PaymentClientEntity();
                            // The date always comes from the ledger's first entry, so all rows of
                            // one ledger share a date key.
                            cashClientModel1.setDateOfPayment(ledgerEntryLedgerEntityAccountModels.get(0).getCreateDate());
                            dateKey = String.valueOf(cashClientModel1.getDateOfPayment());
                            // DrCrType 2 makes a credit row for the matched account. Any other
                            // value makes a debit row. The other side is labelled "Multiple
                            // Accounts" in both cases.
                            if (ledgerEntryLedgerEntityAccountModels.get(i).getDrCrType() == 2) {
                                cashClientModel1.setNameOfAccount(ledgerEntryLedgerEntityAccountModels.get(i).getNameOfAccount());
                                cashClientModel1.setAmount(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                                cashClientModel1.setTotalCr(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                                cashClientModel1.setCrDrType(2);
                                cashClientModel1.setOrgName("Multiple Accounts");
                            } else {
                                cashClientModel1.setOrgName(ledgerEntryLedgerEntityAccountModels.get(i).getNameOfAccount());
                                cashClientModel1.setAmount(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                                cashClientModel1.setTotalDr(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                                cashClientModel1.setCrDrType(1);
                                cashClientModel1.setNameOfAccount("Multiple Accounts");
                            }

                            // Credit rows read "account ->Multiple Accounts" and debit rows read
                            // "Multiple Accounts ->account".
                            cashClientModel1.setTitleName(cashClientModel1.getNameOfAccount()
                                    + " ->" + cashClientModel1.getOrgName());
                            if (Utils.isStringNotNull(dateKey)) {
                                if (listMap.containsKey(dateKey)) {
                                    listMap.get(dateKey).add(cashClientModel1);
                                } else {
                                    List<PaymentClientEntity> multiLedgerEntries = new ArrayList<>();
                                    multiLedgerEntries.add(cashClientModel1);
                                    listMap.put(dateKey, multiLedgerEntries);
                                }
                            }
                        }
                    }
                }

            } else {
                // Any other ledger yields exactly one row, dated by its first entry.
                cashClientModel.setDateOfPayment(ledgerEntryLedgerEntityAccountModels.get(0).getCreateDate());
                dateKey = String.valueOf(cashClientModel.getDateOfPayment());

                // Credit entries (DrCrType 2) set the name and other entries set the org name.
                // Only type 7 or 11 entries set amount, total and CrDrType, and a later entry on
                // the same side overwrites an earlier one. Example: a 500 debit to a type 7
                // account plus a credit to another account gives org = the type 7 account, name =
                // the other account, amount 500, CrDrType 1, and accountType = the other account's
                // type.
                for (int i = 0; i < ledgerEntryLedgerEntityAccountModels.size(); i++) {
                    if (ledgerEntryLedgerEntityAccountModels.get(i).getDrCrType() == 2) {
                        cashClientModel.setNameOfAccount(ledgerEntryLedgerEntityAccountModels.get(i).getNameOfAccount());

                        if (ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 7 || ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 11) {
                            cashClientModel.setAmount(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                            cashClientModel.setTotalCr(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                            cashClientModel.setCrDrType(2);
                        } else {
                            // For entries not of type 7 or 11, only their account type is kept on
                            // the row.
                            cashClientModel.setAccountType(ledgerEntryLedgerEntityAccountModels.get(i).getAccountType());
                        }
                    } else {

                        cashClientModel.setOrgName(ledgerEntryLedgerEntityAccountModels.get(i).getNameOfAccount());

                        if (ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 7 || ledgerEntryLedgerEntityAccountModels.get(i).getAccountType() == 11) {
                            cashClientModel.setAmount(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                            cashClientModel.setTotalDr(ledgerEntryLedgerEntityAccountModels.get(i).getAmount());
                            cashClientModel.setCrDrType(1);
                        } else {
                            cashClientModel.setAccountType(ledgerEntryLedgerEntityAccountModels.get(i).getAccountType());
                        }
                    }
                }
                cashClientModel.setTitleName(cashClientModel.getNameOfAccount()
                        + " ->" + cashClientModel.getOrgName());
                if (Utils.isStringNotNull(dateKey)) {
                    if (listMap.containsKey(dateKey)) {
                        listMap.get(dateKey).add(cashClientModel);
                    } else {
                        List<PaymentClientEntity> multiLedgerEntries = new ArrayList<>();
                        multiLedgerEntries.add(cashClientModel);
                        listMap.put(dateKey, multiLedgerEntries);
                    }
                }
            }
        }

        return listMap;
    }


    public MutableLiveData<AmountTypeModel> getOpeningBalance() {
        return openingBalanceEvent;
    }

    /**
     * Sums the given entries and every row in openingBalanceEntity, counting DrCrType 2 as credit
     * and all other types as debit. It returns debit minus credit and posts the absolute amount
     * with type 2 for credit or 1 for debit. Example: debits 300 and credits 450 return -150 and
     * post amount 150, type 2. Equal sums return 0 and post type 0 with no amount set.
     * openingBalanceEntity must already be loaded.
     */
    public double calculateOpeningBalance(List<LedgerEntryEntityAccountModel> ledgerEntryEntityAccountModels) {
        AmountTypeModel amountTypeModel = new AmountTypeModel();

        double creditAmount = 0;
        double debitAmount = 0;
        double finalSum = 0;
        for (int i = 0; i < ledgerEntryEntityAccountModels.size(); i++) {
            if (ledgerEntryEntityAccountModels.get(i).getDrCrType() == 2) {
                creditAmount += ledgerEntryEntityAccountModels.get(i).getAmount();
            } else {
                debitAmount += ledgerEntryEntityAccountModels.get(i).getAmount();
            }
        }

        for (int i = 0; i < openingBalanceEntity.size(); i++) {
            if (Utils.isObjNotNull(openingBalanceEntity)) {
                if (openingBalanceEntity.get(i).getCrDrType() == 2) {
                    creditAmount += openingBalanceEntity.get(i).getOpeningBalance();
                } else {
                    debitAmount += openingBalanceEntity.get(i).getOpeningBalance();
                }
            }
        }

        // Credit balances are returned as negative values
        if (creditAmount > debitAmount) {
            finalSum = 0 - (creditAmount - debitAmount);
            amountTypeModel.setAmount(creditAmount - debitAmount);
            amountTypeModel.setType(2);
        } else if (creditAmount < debitAmount) {
            finalSum = debitAmount - creditAmount;
            amountTypeModel.setAmount(finalSum);
            amountTypeModel.setType(1);
        } else {
            amountTypeModel.setType(0);
        }

        // postValue lets this run off the main thread. Observers get the value later.
        openingBalanceEvent.postValue(amountTypeModel);
        return finalSum;
    }

    /**
     * Uses an English locale so the output does not depend on the device language. A new formatter
     * is made on each call because SimpleDateFormat instances are not thread-safe.
     */
    public static String toStringDate(Date date) {
        SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return outputFormatter.format(date);
    }

    public void setSelectedAccountsId(List<String> selectedAccountsId) {
        this.selectedAccountsId = selectedAccountsId;
    }

    public List<String> getSelectedAccountsId() {
        return selectedAccountsId;
    }

    public int getIsTransferEntriesAllow() {
        return isTransferEntriesAllow;
    }

    /**
     * Takes effect on the next report query. Both ledger-entry queries receive it as given.
     */
    public void setIsTransferEntriesAllow(int isTransferEntriesAllow) {
        this.isTransferEntriesAllow = isTransferEntriesAllow;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }
}
