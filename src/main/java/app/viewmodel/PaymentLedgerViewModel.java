/*
 * Backs a ledger screen for the selected accounts. It loads accounts and turns their ledger
 * entries into either payment rows grouped by date or a date-wise statement with a running
 * balance. buildStatement loads the opening balances, gets the balance brought forward through
 * calculateBalance, then adds each date's debit minus credit to it. groupClientPayments pairs the
 * entries of each ledger transaction into display rows. Results reach observers through LiveData
 * fields updated with postValue, or come back as returned maps. setContext, setDeviceSetting and
 * setFilterType must be called before the methods that read those fields.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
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

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PaymentLedgerViewModel extends AndroidViewModel {

    private final MutableLiveData<List<PaymentEntity>> payments = new MutableLiveData<>();
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Holds the latest balance side and amount. calculateBalance posts to it, so observers receive
     * it later on the main thread rather than at the moment of the call.
     */
    private final MutableLiveData<AmountTypeModel> balance = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    /**
     * Orders payments by ascending payment date, delegating to compareByDate.
     */
    private final Comparator<PaymentEntity> dateComparator = (first, second) -> compareByDate(first, second);
    /**
     * Loaded by buildStatement and read by calculateBalance. It stays null until buildStatement
     * has run, so calculateBalance must not be called before that.
     */
    private List<OpeningBalanceEntity> openingBalances;
    private long organisationId;
    /**
     * Passed unchanged into the ledger queries of groupClientPayments and buildStatement; it is
     * zero until setFilterType is called.
     */
    private int typeFilter;
    /**
     * Supplies the bookkeeping start date, currency symbol and currency format to buildStatement,
     * which dereferences it without a null check.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Stored by setSelectedIds. groupClientPayments and buildStatement use their own selectedIds
     * parameter instead, which shadows this field.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Used in groupClientPayments to resolve account names and the drawings label, so setContext
     * must be called before grouping.
     */
    private Context context;

    public PaymentLedgerViewModel(Application context) {
        super(context);
        this.application = context;
        Handler handler = new Handler();
        database = AccountingAppDatabase.getInstance(context);
        // Read once here. buildStatement, loadAccounts and groupClientPayments read the
        // preference again on each call.
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * The first entity's date must not be null, since compareTo is called on it.
     */
    private static int compareByDate(final PaymentEntity e1, final PaymentEntity e2) {
        return e1.getDateOfPayment().compareTo(e2.getDateOfPayment());
    }

    /**
     * Publishes the balance type and amount of the given entries plus the opening balances,
     * and returns the balance as a signed value (negative when credit exceeds debit).
     */
    public double calculateBalance(List<LedgerEntryEntityAccountModel> paymentList) {
        AmountTypeModel amountTypeModel = new AmountTypeModel();
        double totalCr = 0D;
        double totalDr = 0D;
        double balance = 0D;

        // Entries of Dr/Cr type 2 count as credit. Every other type, not only 1, is added to the
        // debit total.
        for (int i = 0; i < paymentList.size(); i++) {
            if (paymentList.get(i).getDrCrType() == 2) {
                totalCr = totalCr + paymentList.get(i).getAmount();
            } else {
                totalDr = totalDr + paymentList.get(i).getAmount();
            }
        }
        // Opening balances are folded into the same totals. Example: entries Cr 500 and Dr 200
        // plus an opening Dr 100 give totalCr 500 and totalDr 300.
        for (int i = 0; i < openingBalances.size(); i++) {
            if (Utils.isObjNotNull(openingBalances)) {
                if (openingBalances.get(i).getCrDrType() == 2) {
                    totalCr = totalCr + openingBalances.get(i).getOpeningBalance();
                } else {
                    totalDr = totalDr + openingBalances.get(i).getOpeningBalance();
                }
            }
        }
        // Continuing the example, credit exceeds debit by 200, so the model gets amount 200 and
        // type 2 and the method returns -200. An excess of debit returns a positive value with
        // type 1. Equal totals leave the amount unset, set type 0 and return 0.
        if (totalCr > totalDr) {
            balance = totalCr - totalDr;
            amountTypeModel.setAmount(balance);
            amountTypeModel.setType(2);
            balance = 0 - balance;
        } else if (totalCr < totalDr) {
            balance = totalDr - totalCr;
            amountTypeModel.setAmount(balance);
            amountTypeModel.setType(1);
        } else {
            amountTypeModel.setType(0);
        }
        // postValue allows this to run on a background thread. If several posts land before the
        // main thread runs, observers see only the last one.
        this.balance.postValue(amountTypeModel);
        return balance;
    }

    public MutableLiveData<List<PaymentEntity>> getPayments() {
        return payments;
    }

    public void loadAccounts() {

        // The query runs on a new thread, hence postValue rather than setValue. Each call starts
        // another thread, and whichever post lands last wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                accounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> getAccounts() {
        return accounts;
    }

    public MutableLiveData<AmountTypeModel> getBalance() {
        return balance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setFilterType(int filterType) {
        this.typeFilter = filterType;
    }

    /**
     * Groups the ledger entries of the selected accounts into payment rows keyed by payment date.
     */
    public LinkedHashMap<String, List<PaymentClientEntity>> groupClientPayments(List<String> selectedIds) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        LinkedHashMap<String, List<PaymentClientEntity>> LinkedHashMap = new LinkedHashMap<>();
        List<LedgerEntryLedgerEntityAccountModel> modelList = new ArrayList<>();
        LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> LinkedHashMapLocal = new LinkedHashMap<>();
        // Runs the query on the calling thread. The first argument is passed as zero, and
        // typeFilter narrows the rows returned.
        List<LedgerEntryLedgerEntityAccountModel> clientDEtails = database.ledgerEntryDao().getLedgerEntryEntityByLedgerAccountIds(0, selectedIds, typeFilter);
        // Entries sharing a ledger key belong to the same transaction
        for (LedgerEntryLedgerEntityAccountModel entity : clientDEtails) {
            // Concatenation always yields a string, even when the key is null, so the key is never
            // a null reference.
            String key = entity.getUniqueKeyFKLedger() + "";
            if (Utils.isStringNotNull(key)) {
                if (LinkedHashMapLocal.containsKey(key)) {
                    Objects.requireNonNull(LinkedHashMapLocal.get(key)).add(entity);
                } else {
                    List<LedgerEntryLedgerEntityAccountModel> models = new ArrayList<>();
                    models.add(entity);
                    LinkedHashMapLocal.put(key, models);
                }
            }
        }

        // Each group becomes rows keyed by its first entry's creation date. The LinkedHashMap
        // keeps the groups in query order, so rows sharing a date stay in that order.
        for (Map.Entry<String, List<LedgerEntryLedgerEntityAccountModel>> mapEntry : LinkedHashMapLocal.entrySet()) {
            List<LedgerEntryLedgerEntityAccountModel> billList = mapEntry.getValue();
            PaymentClientEntity model = new PaymentClientEntity();
            // A group of at most two entries whose first entry is not ledger type 10 collapses
            // into one row: the credit side gives the account name and the debit side the
            // organisation name. Larger groups, or groups led by type 10, take the per-entry
            // branch below.
            if ((billList.get(0).getLedgerType() != 10) && billList.size() <= 2) {
                model.setDateOfPayment(billList.get(0).getCreateDate());
                String key = model.getDateOfPayment() + "";
                for (int i = 0; i < billList.size(); i++) {
                    // Credit entries of account type 6 are skipped unless the group is exactly a
                    // two-entry pair. Debit entries of types 8 and 9 follow the same rule below.
                    if (billList.get(i).getDrCrType() == 2 && (billList.get(i).getAccountType() != 6 || billList.size() == 2)) {
                        model.setNameOfAccount(Utils.getAccountName(context, billList.get(i).getNameOfAccount()));
                        // Only account types 7 and 11 set the row's amount and direction. A total
                        // is recorded only when that account is one of the selected ids; any other
                        // type records just its account type.
                        if (billList.get(i).getAccountType() == 7 || billList.get(i).getAccountType() == 11) {
                            model.setAmount(billList.get(i).getAmount());
                            if (selectedIds.contains(billList.get(i).getUniqueKeyAccount())) {
                                model.setTotalCr(billList.get(i).getAmount());
                            }
                            model.setCrDrType(2);
                        } else {
                            model.setAccountType(billList.get(i).getAccountType());
                        }
                    } else if (billList.get(i).getDrCrType() == 1 &&
                            ((billList.get(i).getAccountType() != 9 &&
                                    billList.get(i).getAccountType() != 8) || billList.size() == 2)) {
                        model.setOrgName(Utils.getAccountName(context, billList.get(i).getNameOfAccount()));
                        if (billList.get(i).getAccountType() == 7 || billList.get(i).getAccountType() == 11) {
                            model.setAmount(billList.get(i).getAmount());
                            if (selectedIds.contains(billList.get(i).getUniqueKeyAccount())) {
                                model.setTotalDr(billList.get(i).getAmount());
                            }
                            model.setCrDrType(1);
                        } else {
                            model.setAccountType(billList.get(i).getAccountType());
                        }
                    }
                }
                // The title joins the credit-side name and the debit-side name with " ->".
                model.setTitleName(Utils.getAccountName(context, model.getNameOfAccount()) + " ->" + model.getOrgName());
                if (Utils.isStringNotNull(key)) {
                    if (LinkedHashMap.containsKey(key)) {
                        Objects.requireNonNull(LinkedHashMap.get(key)).add(model);
                    } else {
                        List<PaymentClientEntity> models = new ArrayList<>();
                        models.add(model);
                        LinkedHashMap.put(key, models);
                    }
                }
            } else {
                // Each entry of account type 7 or 11 that matches a selected id, ignoring case,
                // becomes its own row, with the other side labelled drawings. An id listed twice
                // in selectedIds yields two identical rows.
                for (int i = 0; i < billList.size(); i++) {
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (billList.get(i).getAccountType() == 7 && billList.get(i).getUniqueKeyAccount().equalsIgnoreCase(selectedIds.get(j))
                                || billList.get(i).getAccountType() == 11 && billList.get(i).getUniqueKeyAccount().equalsIgnoreCase(selectedIds.get(j))) {
                            PaymentClientEntity model1 = new PaymentClientEntity();
                            model1.setDateOfPayment(billList.get(0).getCreateDate());
                            String key1 = model1.getDateOfPayment() + "";
                            // For a credit, the matched account is the name and drawings is the
                            // organisation; a debit swaps the two.
                            if (billList.get(i).getDrCrType() == 2) {
                                model1.setNameOfAccount(Utils.getAccountName(context, billList.get(i).getNameOfAccount()));
                                model1.setAmount(billList.get(i).getAmount());
                                model1.setTotalCr(billList.get(i).getAmount());
                                model1.setCrDrType(2);
                                model1.setOrgName(context.getString(R.string.drawings));
                            } else {
                                model1.setOrgName(Utils.getAccountName(context, billList.get(i).getNameOfAccount()));
                                model1.setAmount(billList.get(i).getAmount());
                                model1.setTotalDr(billList.get(i).getAmount());
                                model1.setCrDrType(1);
                                model1.setNameOfAccount(context.getString(R.string.drawings));
                            }
                            model1.setTitleName(Utils.getAccountName(context, model1.getNameOfAccount()) + " ->" + model1.getOrgName());
                            if (Utils.isStringNotNull(key1)) {
                                if (LinkedHashMap.containsKey(key1)) {
                                    Objects.requireNonNull(LinkedHashMap.get(key1)).add(model1);
                                } else {
                                    List<PaymentClientEntity> modelList1 = new ArrayList<>();
                                    modelList1.add(model1);
                                    LinkedHashMap.put(key1, modelList1);
                                }
                            }
                        }
                    }
                }
            }
        }
        return LinkedHashMap;
    }

    /**
     * Builds date-wise debit/credit totals with a running balance for the selected accounts.
     */
    public LinkedHashMap<String, PaymentModel> buildStatement(List<String> selectedIds, String dateFrom, String dateTo) {
        LinkedHashMap<String, PaymentModel> map = new LinkedHashMap<>();
        List<PaymentModel> paymentList = new ArrayList<>();
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Must be loaded before calculateBalance runs, because that method reads this field.
        openingBalances = database.openingBalanceDao().getCashBankOpeningBalanceEntityByAccountIds(selectedIds);
        // Entries before dateFrom give the balance brought forward, for example -200 in the
        // calculateBalance example. That call also posts the balance to its LiveData.
        List<LedgerEntryEntityAccountModel> balanceCalculationList = database.ledgerEntryDao().getPreviousLedgerEntries(selectedIds, dateFrom, organisationId);
        double balance = calculateBalance(balanceCalculationList);
        // Returns one row per date with its debit and credit totals; the device's bookkeeping
        // start date is passed as a further bound.
        List<LedgerEntryEntityDrCrModel> list = database.ledgerDao().getDateWiseDrCrTotals(dateFrom, dateTo, selectedIds, typeFilter, deviceSetting.getBookKeepingStartInDate(), organisationId);
        for (LedgerEntryEntityDrCrModel entity : list) {
            PaymentModel model = new PaymentModel();
            String key = entity.getCreateDate() + "";
            // Running balance: starting from -200, a date with Dr 300 and Cr 50 moves it to 50.
            // The balance therefore follows the order in which the query returns the rows.
            balance += entity.getTotalDr() - entity.getTotalCr();
            model.setDateOfPayment(entity.getCreateDate());
            model.setTotalDr(entity.getTotalDr());
            model.setTotalCr(entity.getTotalCr());
            model.setAmount(balance);
            model.setTitleName((String) DateFormat.format("dd MMM yyyy", entity.getCreateDate()) + "\n" + Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, true));
            // A repeated date string replaces the earlier row, while the running balance still
            // includes both.
            map.put(key, model);
        }
        return map;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
