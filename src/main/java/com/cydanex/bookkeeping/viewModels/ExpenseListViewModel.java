/*
 * Backs an expense list screen by loading expenses for a posted date range, adding summaries of
 * each row's expense lines and paying accounts on a worker thread, filtering and sorting the rows,
 * and deleting one or many expenses with their related records. Rows from
 * observeExpenseListLiveData go back in through setCalculatedExpenseList, which fills text fields
 * on each row and posts the same list to expensesList. The device setting, the selected expense,
 * the bulk id set and the activity callback are fields that callers must set before the methods
 * that read them. Background work runs on new threads, and results reach the UI through LiveData
 * postValue or through the Handler built in the constructor.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Holds state for a single expense list screen, so every setter here changes what later loads,
 * filters and deletes act on.
 */
public class ExpenseListViewModel extends AndroidViewModel {

    /**
     * Orders payment rows by amount, largest first, so the biggest payment comes first when
     * several accounts paid one expense.
     */
    private static Comparator<PaymentAccountEntity> AmountComparator = (lhs, rhs) -> Double.compare(rhs.getAmount(), lhs.getAmount());
    /**
     * Orders expense lines by amount, largest first; the summary built in setCalculatedExpenseList
     * names only the first line after this sort.
     */
    private static Comparator<ExpenseEntryAccountEntity> topExpenseComparator = (lhs, rhs) -> Double.compare(rhs.getAmount(), lhs.getAmount());
    /**
     * Supplies the currency format for every amount turned into text, so it must be set before
     * setCalculatedExpenseList meets any expense or payment list with two or more rows.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private AccountingAppDatabase database;
    /**
     * Receives the enriched rows from setCalculatedExpenseList; it is separate from the
     * database-backed LiveData so the UI only sees rows after their text fields are filled.
     */
    private MutableLiveData<List<ExpenseClientEntity>> expensesList = new MutableLiveData<>();
    private ExpenseClientEntity expenseClientEntity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view model; delete confirmations run there.
     */
    private Handler handler;
    private DefaultCallbacks activityCallback;
    /**
     * Kept by reference; deleteBulkEntries copies it only when its worker thread runs, so changes
     * made before then are included.
     */
    private HashSet<String> bulkDeleteExpenseId;
    private MutableLiveData<List<String>> clientAdvanceAvailableList = new MutableLiveData<>();
    private Application application;
    private MutableLiveData<DateRange> filterDateRange = new MutableLiveData<>();
    /**
     * An empty string by default, so getClientList matches only rows whose client key is also
     * empty until setFilterClient is called.
     */
    private String filterClientId = "";

    /* Sorts by client name, falling back to the paying account name when there is no client. */
    private Comparator<ExpenseClientEntity> accountComparator = (lhs, rhs) -> {
        // Relies on setCalculatedExpenseList having set allPaymentCashBank, which it always sets
        // to a non-null string, possibly empty when a client name is present.
        String nameValue1 = TextUtils.isEmpty(lhs.getClientName()) ? lhs.getAllPaymentCashBank() : lhs.getClientName();

        String nameValue2 = TextUtils.isEmpty(rhs.getClientName()) ? rhs.getAllPaymentCashBank() : rhs.getClientName();

        return nameValue1.compareTo(nameValue2);
    };
    /**
     * Compares the second argument to the first, so the newest creation date sorts first; it is
     * the fallback for any unknown sort type.
     */
    private Comparator<ExpenseClientEntity> dateComparator = (lhs, rhs) -> rhs.getCreateDate().compareTo(lhs.getCreateDate());

    private Comparator<ExpenseClientEntity> balanceComparator = (lhs, rhs) -> Double.compare(rhs.getBalance(), lhs.getBalance());

    private Comparator<ExpenseClientEntity> amountComparator = (lhs, rhs) -> Double.compare(rhs.getAmount(), lhs.getAmount());

    /**
     * Summaries with several lines contain the ", " added after the first amount, so they are
     * replaced by "zzzzzz" and sort after most single-line names, which hold just the account
     * name.
     */
    private Comparator<ExpenseClientEntity> expenseComparator = (lhs, rhs) -> {
        String nameValue1 = !lhs.getAllExpenseAndAmount().contains(",") ? lhs.getAllExpenseAndAmount() : "zzzzzz";
        String nameValue2 = !rhs.getAllExpenseAndAmount().contains(",") ? rhs.getAllExpenseAndAmount() : "zzzzzz";

        return nameValue1.compareTo(nameValue2);
    };

    /**
     * The database instance and the Handler are fixed here for the view model's lifetime;
     * construct it on the main thread so Handler posts reach the UI thread.
     */
    public ExpenseListViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        this.handler = new Handler();
    }

    public MutableLiveData<List<ExpenseClientEntity>> observeExpenseList() {
        return expensesList;
    }

    /**
     * Every call builds a new switchMap, and each new posted DateRange swaps in a fresh DAO query
     * for that window; nothing is emitted until postFilterDateRange has been called once.
     */
    public LiveData<List<ExpenseClientEntity>> observeExpenseListLiveData() {
        return Transformations.switchMap(filterDateRange,
                dateRange -> {

                    // Both ends are turned into date strings with DateUtil before they reach the
                    // query, so the query filters on those strings.
                    String start = DateUtil.getDateString(dateRange.getStart());
                    String end = DateUtil.getDateString(dateRange.getEnd());

                    return database.expensesDao().getAllExpensesClientList(0,
                            start, end);

                });
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Changes the passed rows in place on a new thread, running two DAO lookups per row, and then
     * posts the same list object to expensesList. Each row gets five text fields: a short expense
     * summary, the paying account, a multi-line list of expense lines, expense names with
     * narrations, and a paid-to label.
     */
    public void setCalculatedExpenseList(final List<ExpenseClientEntity> expenseDetailsList){
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sBuilder;
                StringBuilder paidThrowBuilder;
                StringBuilder allExpenseListBuilder;
                StringBuilder expenseNameAndNarrationBuilder;

                // Builders are made new for each row so text from one expense never carries into
                // the next.
                for(int i=0;i<expenseDetailsList.size();i++){

                    sBuilder = new StringBuilder();
                    paidThrowBuilder = new StringBuilder();
                    allExpenseListBuilder = new StringBuilder();
                    expenseNameAndNarrationBuilder = new StringBuilder();
                    String paidToStr = "";

                    List<ExpenseEntryAccountEntity> expenseEntryAccountEntityList = database.expenseDetailEntryDao().getExpenseListAndAccount(expenseDetailsList.get(i).getUniqueKeyExpensesEntity());
                    // Sorting largest first means index 0 is the main expense and indexes 1 and up
                    // are added into the "+N More" total.
                    Collections.sort(expenseEntryAccountEntityList, topExpenseComparator);

                    if (!expenseEntryAccountEntityList.isEmpty()) {
                        // For example, lines of 500, 300 and 200 give the first name with (500),
                        // then " +2 More" with (500), since 300 + 200 = 500; a single line gives
                        // just its account name, without an amount.
                        if (expenseEntryAccountEntityList.size() >= 2) {
                            double totalSum = 0;
                            sBuilder.append(expenseEntryAccountEntityList.get(0).getNameOfAccount());
                            sBuilder.append("(").append(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), expenseEntryAccountEntityList.get(0).getAmount(), 11));
                            sBuilder.append("), ");
                            for (int j = 1; j < expenseEntryAccountEntityList.size(); j++) {
                                totalSum += expenseEntryAccountEntityList.get(j).getAmount();
                            }

                            sBuilder.append(" +").append(expenseEntryAccountEntityList.size() - 1);
                            sBuilder.append(" More").append(" (").append(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalSum, 11));
                            sBuilder.append(") ");
                        } else {
                            sBuilder.append(expenseEntryAccountEntityList.get(0).getNameOfAccount());
                        }
                    }

                    if (!expenseEntryAccountEntityList.isEmpty()) {
                        if (expenseEntryAccountEntityList.size() >= 2) {
                            // Every line adds "name (amount)" and a newline; a narration line is
                            // added only when the narration is not null, with a newline before it
                            // except at index 0.
                            for (int j = 0; j < expenseEntryAccountEntityList.size(); j++) {
                                allExpenseListBuilder.append(expenseEntryAccountEntityList.get(j).getNameOfAccount()).append(" (").append(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), expenseEntryAccountEntityList.get(j).getAmount(), 11)).append(")\n");
                                if (Utils.isStringNotNull(expenseEntryAccountEntityList.get(j).getNarration())) {
                                    expenseNameAndNarrationBuilder.append(j == 0 ? "" : "\n").append(expenseEntryAccountEntityList.get(j).getNameOfAccount()).append(" : ").append(expenseEntryAccountEntityList.get(j).getNarration());
                                }
                            }
                            try {

                                // Removes the single trailing newline left by the loop; with two
                                // or more lines the builder is always longer than two characters.
                                if (allExpenseListBuilder.length() >= 2) {
                                    allExpenseListBuilder = new StringBuilder(allExpenseListBuilder.substring(0, allExpenseListBuilder.length() - 1));
                                }


                            }catch (Exception ex){
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }

                        } else {

                            try {
                                // With only one expense line, the full list is just its name, and
                                // any failure here leaves the list text empty.
                                allExpenseListBuilder = new StringBuilder(expenseEntryAccountEntityList.get(0).getNameOfAccount());

                                if (Utils.isStringNotNull(expenseEntryAccountEntityList.get(0).getNarration())) {
                                    expenseNameAndNarrationBuilder = new StringBuilder(expenseEntryAccountEntityList.get(0).getNameOfAccount() + " : " + expenseEntryAccountEntityList.get(0).getNarration());
                                }
                            }catch (Exception ex){
                                allExpenseListBuilder = new StringBuilder("");
                            }
                        }
                    }

                    // A non-blank client name becomes the paid-to label, and the payment lookup is
                    // skipped, so allPaymentCashBank stays empty for such rows.
                    if (expenseDetailsList.get(i).getClientName() != null && !expenseDetailsList.get(i).getClientName().trim().equals("")) {
                        paidToStr = expenseDetailsList.get(i).getClientName();
                    } else {
                        List<PaymentAccountEntity> paymentAndAccountDetailsByPaymentTypeIdList = database.paymentDao().getPaymentAndAccountDetailsByPaymentTypeId(expenseDetailsList.get(i).getUniqueKeyExpensesEntity());

                        if (Utils.isObjNotNull(paymentAndAccountDetailsByPaymentTypeIdList) && !paymentAndAccountDetailsByPaymentTypeIdList.isEmpty()) {
                            Collections.sort(paymentAndAccountDetailsByPaymentTypeIdList, AmountComparator);

                            // With one payment, that account is both the paying account and the
                            // paid-to label.
                            if (paymentAndAccountDetailsByPaymentTypeIdList.size() == 1) {
                                paidThrowBuilder.append(paymentAndAccountDetailsByPaymentTypeIdList.get(0).getNameOfAccount());
                            }

                            String paidToBankandCash = "";

                            if (paymentAndAccountDetailsByPaymentTypeIdList.size() >= 2) {
                                double totalSum = 0;
                                for (int j = 1; j < paymentAndAccountDetailsByPaymentTypeIdList.size(); j++) {
                                    totalSum += paymentAndAccountDetailsByPaymentTypeIdList.get(j).getAmount();
                                }

                                // With several payments, the paying account is the one whose
                                // ledger key equals the expense's ledger key; if none matches, the
                                // builder stays empty.
                                for (PaymentAccountEntity paymentAccountEntity : paymentAndAccountDetailsByPaymentTypeIdList) {

                                    if (paymentAccountEntity.getUniqueKeyFKLedger().equals(expenseDetailsList.get(i).getUniqueKeyFkLedgerEntity())) {
                                        paidThrowBuilder.append(paymentAccountEntity.getNameOfAccount());
                                        break;
                                    }
                                }
                            }


                            // For example, payments of 700 and 300 give a two-line label of each
                            // name with its amount in brackets, largest first, with the last
                            // newline cut off.
                            if (paymentAndAccountDetailsByPaymentTypeIdList.size() >= 2) {
                                for (int j = 0; j < paymentAndAccountDetailsByPaymentTypeIdList.size(); j++) {
                                    paidToBankandCash += paymentAndAccountDetailsByPaymentTypeIdList.get(j).getNameOfAccount() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), paymentAndAccountDetailsByPaymentTypeIdList.get(j).getAmount(), 11) + ")\n";
                                }

                                if (paidToBankandCash.length() >= 2) {
                                    paidToBankandCash = paidToBankandCash.substring(0, paidToBankandCash.length() - 1);
                                }
                                paidToStr = paidToBankandCash;
                            } else {
                                paidToStr = paymentAndAccountDetailsByPaymentTypeIdList.get(0).getNameOfAccount();
                            }
                        }
                    }

                    // These setters write into the caller's entities, so anything else holding
                    // this list sees the new text before the post arrives.
                    expenseDetailsList.get(i).setAllExpenseAndAmount(sBuilder.toString());
                    expenseDetailsList.get(i).setAllPaymentCashBank(paidThrowBuilder.toString());
                    expenseDetailsList.get(i).setListOfExpensesWithAmount(allExpenseListBuilder.toString());
                    expenseDetailsList.get(i).setExpenseNameAndComment(expenseNameAndNarrationBuilder.toString());
                    expenseDetailsList.get(i).setPaidTo(paidToStr);
                }
                // Uses postValue because this runs off the main thread; observers get the same
                // list instance that was passed in.
                expensesList.postValue(expenseDetailsList);
            }
        }).start();
    }

    /**
     * Deletes the expense set by setExpenseClientEntity in one database transaction on a new
     * thread, and does nothing if none is set. The ledger id is read from the entity first because
     * the ledger and its entries are removed by that id.
     */
    public void deleteExpense() {
        new Thread(() -> database.runInTransaction(() -> {
            if (expenseClientEntity != null) {

                String expenseId = expenseClientEntity.getUniqueKeyExpensesEntity();
                String ledgerId = expenseClientEntity.getUniqueKeyFkLedgerEntity();

                database.expenseDetailEntryDao().deleteByExpenseId(expenseId);

                database.ledgerDao().deleteLedgerByLedgerId(ledgerId);

                //deleting all tax items in this expense.
                database.taxDao().deleteAllTaxFromParent(expenseId);

                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerId);

                AccountingApplication.getInstance().logEvent("create_expense", "delete");

                // Payment links are read before deletion so that the same list can be given to
                // both the DAO and EntityDeleteRepository.
                List<LinkWithPaymentEntity> paymentLinkList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseId);

                database.linkWithPaymentDao().deletePaymentLinks(paymentLinkList);

                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(paymentLinkList);

                AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");

                //payments of the expense are deleted only when it has no existing client
                if (expenseClientEntity.getUniqueKeyClientEntity().equals("")
                        || database.clientsDao().getClientEntityByUniqueKeyClient(expenseClientEntity.getUniqueKeyClientEntity()) == null) {
                    deleteRepository = new EntityDeleteRepository(application);
                    deleteRepository.deletePaymentByOtherKeyAndLedger(expenseClientEntity.getUniqueKeyExpensesEntity(),
                            expenseClientEntity.getUniqueKeyFkLedgerEntity());

                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expenseClientEntity.getUniqueKeyExpensesEntity(),
                            expenseClientEntity.getUniqueKeyFkLedgerEntity());
                }

                // The result decides whether attachments are removed and the confirmation shown; a
                // result of -1 skips both.
                int result = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseId);

                deleteRepository = new EntityDeleteRepository(application);
                // Hands the expense id to EntityDeleteRepository with the argument 7.
                deleteRepository.deleterRecordEntry(expenseId, 7);

                // Attachments are looked up by expense id and removed through AttachmentDbHelper
                // only when the expense delete did not return -1.
                List<AttachmentEntity> holderList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(expenseId);

                if (result != -1) {
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.deleteAttachment(holderList);

                    // Runs on the Handler's thread and needs setActivityCallback to have been
                    // called before this point.
                    handler.post(() -> activityCallback.showMessage(R.string.msg_expense_deleted));
                }
            }
        })).start();
    }

    /**
     * Bulk form of deleteExpense for the ids set by setBulkDeleteId; it does nothing when the set
     * is null or empty, and otherwise does all deletes in one transaction on a new thread.
     */
    public void deleteBulkEntries() {

        if (Utils.isObjNotNull(bulkDeleteExpenseId) && !bulkDeleteExpenseId.isEmpty()) {
            new Thread(() -> database.runInTransaction(() -> {
                List<String> expenseIds = new ArrayList<>(bulkDeleteExpenseId);

                // Ledger ids must be collected before the expense rows are deleted, since they are
                // found through those rows.
                List<String> ledgerIds = database.expensesDao().getAllLedgerListByExpenseId(expenseIds);

                database.expenseDetailEntryDao().deleteByExpenseIdBulk(expenseIds);

                database.ledgerDao().deleteLedgerByLedgerId(ledgerIds);

                //deleting all tax items in this expense.
                database.taxDao().deleteAllTaxFromParent(expenseIds);

                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIds);

                AccountingApplication.getInstance().logEvent("create_expense", "delete");

                List<LinkWithPaymentEntity> paymentLinkList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseIds);

                database.linkWithPaymentDao().deletePaymentLinks(paymentLinkList);

                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(paymentLinkList);

                AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");

                // Expense rows are loaded before deleteExpenseByUniqueKeyExpense so each one's
                // client key and ledger key can still be checked in the loop below.
                List<ExpensesEntity> expensesEntityList = database.expensesDao().getExpenseByExpenseId(expenseIds);

                // Same rule as the single delete: payments are deleted for expenses with no client
                // key or a missing client, and skipped for the rest.
                for (ExpensesEntity expensesEntity : expensesEntityList) {
                    //payments of the expense are kept when it has an existing client
                    if (Utils.isStringNotNull(expensesEntity.getUniqueKeyClientEntity())
                            && database.clientsDao().getClientEntityByUniqueKeyClient(expensesEntity.getUniqueKeyClientEntity()) != null) {
                        continue;
                    }
                    deleteRepository = new EntityDeleteRepository(application);
                    deleteRepository.deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(),
                            expensesEntity.getUniqueKeyFkLedgerEntity());

                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntity.getUniqueKeyExpensesEntity(),
                            expensesEntity.getUniqueKeyFkLedgerEntity());
                }

                // One delete call covers all ids, and its single result controls the attachment
                // cleanup and message for the whole batch.
                int result = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseIds);

                deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterRecordEntry(expenseIds, 7);

                List<AttachmentEntity> holderList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(expenseIds);

                if (result != -1) {
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.deleteAttachment(holderList);

                    handler.post(() -> activityCallback.showMessage(R.string.msg_expense_deleted));
                }
            })).start();
        }
    }

    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * On a new thread, posts the client keys that have advance money available, but only when the
     * device setting for the stored organisation id has invoice payment tracking equal to 1;
     * otherwise nothing is posted and observers keep the previous value. The local device setting
     * shadows the field, which is left unchanged.
     */
    public void getAdvanceAvailableClients() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Falls back to 0 when no organisation id has been saved in preferences.
                long defaultOrganisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(defaultOrganisationId));

                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    List<String> paymentAmountList = database.paymentDao().getAvailableAdvanceClientList(2);
                    List<OpeningBalanceClientEntity> openingBalanceList = database.openingBalanceDao().getOpeningBalanceByClientType(2);

                    Utils.printLogVerbose("payment_amount", new Gson().toJson(paymentAmountList));

                    //check if already given opening balance or not in payment against opening balance
                    if (Utils.isObjNotNull(openingBalanceList) && !openingBalanceList.isEmpty()) {
                        // Drops opening balances already fully linked to payments, for example an
                        // opening amount of 1000 with links of 400 and 600 is removed, while links
                        // of only 400 keep it.
                        for (int i = 0; i < openingBalanceList.size(); i++) {
                            List<LinkWithPaymentEntity> opeBalLinkList = database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(openingBalanceList.get(i).getUniqueKeyAccountEntity());
                            double openingAmount = openingBalanceList.get(i).getOpeningBalance();

                            double totLinkAmount = 0;
                            if (Utils.isObjNotNull(opeBalLinkList) && !opeBalLinkList.isEmpty()) {
                                for (int k = 0; k < opeBalLinkList.size(); k++) {
                                    totLinkAmount += opeBalLinkList.get(k).getAmount();
                                }
                            }

                            if (openingAmount == totLinkAmount) {
                                openingBalanceList.remove(i);
                                // Stepping the index back keeps the loop on the element that moved
                                // into the removed slot.
                                i--;
                            }
                        }

                    }

                    if (Utils.isObjNotNull(openingBalanceList) && !openingBalanceList.isEmpty()) {
                        for (int i = 0; i < openingBalanceList.size(); i++) {
                            // Remaining opening-balance clients are appended after the
                            // advance-payment clients, so a client can appear twice.
                            paymentAmountList.add(openingBalanceList.get(i).getUniqueKeyClient());
                        }
                    }

                    clientAdvanceAvailableList.postValue(paymentAmountList);
                }

            }
        }).start();
    }

    public MutableLiveData<List<String>> getClientAdvanceAvailableList() {
        return clientAdvanceAvailableList;
    }

    public void setExpenseClientEntity(ExpenseClientEntity exExpenseClientEntity) {
        this.expenseClientEntity = exExpenseClientEntity;
    }

    public void setBulkDeleteId(HashSet<String> bulkDeleteExpenseId) {
        this.bulkDeleteExpenseId = bulkDeleteExpenseId;
    }

    public void postFilterDateRange(DateRange dateRange) {
        filterDateRange.postValue(dateRange);
    }

    /**
     * Sorts the given list in place: 1 by client or paying account name, 2 by amount and 4 by
     * balance (both largest first), 3 by expense summary, and any other value by newest creation
     * date.
     */
    public void sortListByType(List<ExpenseClientEntity> clientList, int sortType) {
        switch (sortType) {
            case 1:
                Collections.sort(clientList, accountComparator);
                break;
            case 2:
                Collections.sort(clientList, amountComparator);
                break;
            case 3:
                Collections.sort(clientList, expenseComparator);
                break;
            case 4:
                Collections.sort(clientList, balanceComparator);
                break;
            default:
                Collections.sort(clientList, dateComparator);
                break;
        }
    }

    /**
     * Returns a new list with only the rows whose client key equals filterClientId exactly; the
     * input list is not changed.
     */
    public List<ExpenseClientEntity> getClientList(List<ExpenseClientEntity> clientList) {
        List<ExpenseClientEntity> clientIdList = new ArrayList<>();

        for (int i = 0; i < clientList.size(); i++) {
            if (filterClientId.equals(clientList.get(i).getUniqueKeyClientEntity())) {
                clientIdList.add(clientList.get(i));
            }
        }
        return clientIdList;
    }

    /**
     * Builds a new list in two steps: it first keeps only the selected client's rows when
     * expenseToFilter is 1, then applies the balance filter. For balance, 2 keeps rows whose
     * balance is exactly zero, 3 keeps rows with a positive balance, and any other value keeps
     * every row.
     */
    public List<ExpenseClientEntity> getFilterExpenseList(List<ExpenseClientEntity> clientList, int balanceFilter, int expenseToFilter) {
        List<ExpenseClientEntity> dateRecList = new ArrayList<>();
        List<ExpenseClientEntity> statusRecList = new ArrayList<>();

        if (expenseToFilter == 1) {
            dateRecList.addAll(getClientList(clientList));
        } else {
            dateRecList.addAll(clientList);
        }

        switch (balanceFilter) {
            case 2:
                for (int i = 0; i < dateRecList.size(); i++) {

                    if (dateRecList.get(i).getBalance() == 0.00) {
                        statusRecList.add(dateRecList.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < dateRecList.size(); i++) {

                    if (dateRecList.get(i).getBalance() > 0.00) {
                        statusRecList.add(dateRecList.get(i));
                    }
                }
                break;
            default:
                statusRecList.addAll(dateRecList);
                break;
        }
        return statusRecList;
    }

    /**
     * Affects only later calls to getClientList and getFilterExpenseList; lists already filtered
     * are not recalculated.
     */
    public void setFilterClient(String clientId) {
        filterClientId = clientId;
    }
}
