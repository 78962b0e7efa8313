/*
 * Loads the ledger of one account on a background thread and publishes the result through
 * LiveData. For each of the account's entries it builds a row, attaches the other accounts'
 * entries from the same ledger, sorts the rows by date, and posts opening and closing balances
 * along with them. setAccountEntity, and setDeviceSettings for a load without dates, must be
 * called before getLedgerListByDate, because the worker thread reads those fields. Bulk deletion
 * takes a map from ledger key to type code through setBulkDeleteId; deleteBulkEntries then runs
 * one type-specific delete per key on a new thread and reports back on the main thread through the
 * Handler and DefaultCallbacks. The export methods take prepared report models and write them
 * either to a jxl sheet or to nested com.lowagie PDF tables, reading the opening balance from
 * index 0 of the balance list and the closing balance from index 1.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.PdfTableGenerator;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Its fields are shared between the caller's thread, background worker threads and Handler
 * callbacks. The LiveData fields are filled with postValue so that those workers can write them.
 */
public class AccountLedgerViewModel extends AndroidViewModel {
    private static final String TAG = AccountLedgerViewModel.class.getSimpleName();
    /**
     * Loading indicator; it is posted true when a ledger load starts.
     */
    private MutableLiveData<Boolean> skeletonViewStatus = new MutableLiveData<>();
    /**
     * Receives the date-sorted rows built by calculateAllLedgerReport, posted after both balance
     * events.
     */
    private MutableLiveData<List<LedgerDetailsModel>> ledgerResultListLiveData = new MutableLiveData<>();
    /**
     * Balance results as AmountTypeModel, where type 2 means credit, 1 means debit and 0 means the
     * two sides are equal.
     */
    private MutableLiveData<AmountTypeModel> closingBalanceEvent = new MutableLiveData<>();
    private MutableLiveData<AmountTypeModel> openingBalanceEvent = new MutableLiveData<>();
    /**
     * Account whose ledger is shown. Every load and balance calculation reads its unique key
     * without a null check, so it must be set first.
     */
    private AccountsEntity accountEntity;
    /**
     * Stored opening balance, loaded by the worker thread in getLedgerListByDate and read later by
     * calculateOpeningBalance. It keeps its previous value whenever a load skips the lookup.
     */
    private OpeningBalanceEntity openingBalanceEntity;
    /**
     * Gate for loads without dates: when both dates are null and this field is null, the load
     * lists nothing.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private Application application;
    /**
     * Created in the constructor, so it posts to the looper of the thread that constructs the view
     * model; delete messages reach the view through it.
     */
    private Handler handler;
    /**
     * Called from Handler posts during bulk deletes without a null check, so it must be set before
     * deleteBulkEntries.
     */
    private DefaultCallbacks activityCallback;
    /**
     * Maps a ledger unique key to the type code that picks its delete routine in
     * deleteBulkEntries.
     */
    private HashMap<String, Integer> selectedItem;
    /**
     * Set true at the start of each bulk delete and cleared by deleteSale or deletePurchase when a
     * return blocks an item. The final success message is shown only while it stays true. It is
     * written on the worker thread and read in the posted runnable.
     */
    boolean showMessage;

    private AccountingAppDatabase database;

    /**
     * Keeps the application for the repositories and helpers that need a context, and takes the
     * database from AccountingAppDatabase.getInstance.
     */
    public AccountLedgerViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Formats a date as four-digit year, month and day joined by hyphens in the English locale. A
     * new SimpleDateFormat is created per call, so no formatter instance is shared between
     * threads.
     */
    public static String toStringDate(Date dt) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return df.format(dt);
    }


    public void setAccountEntity(AccountsEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public MutableLiveData<AmountTypeModel> getClosingBalance() {
        return closingBalanceEvent;
    }

    public MutableLiveData<AmountTypeModel> getOpeningBalance() {
        return openingBalanceEvent;
    }

    /**
     * Starts a new thread on each call. It reads all ledgers and ledger entries tied to the
     * account, picks the ledgers for the range, and hands them to calculateAllLedgerReport on the
     * same thread. Only the case where both dates are null counts as unfiltered; any other
     * combination takes the dated branch.
     */
    public void getLedgerListByDate(Date startDate, Date endDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // postValue rather than setValue, because this runs off the main thread.
                skeletonViewStatus.postValue(true);
                List<LedgerEntryEntityAccountModel> oldLedgerEntryEntityList = new ArrayList<>();
                List<LedgerEntity> filteredLedgerEntityList = new ArrayList<>();
                // Both queries use the account key. The second pass in calculateAllLedgerReport
                // searches entryEntityList for entries of other accounts in the same ledgers.
                List<LedgerEntity> ledgerEntityList = database.ledgerDao().getLedgerEntityByUniqueKeyAccount(accountEntity.getUniqueKeyOfAccount());
                List<LedgerEntryEntityAccountModel> entryEntityList = database.ledgerDao().getLedgerEntryEntityByLedgerAccount(accountEntity.getUniqueKeyOfAccount());
                // Unfiltered load: the opening-balance lookup and the full ledger list are used
                // only when deviceSettingEntity is set. Otherwise the filtered list stays empty,
                // openingBalanceEntity keeps its earlier value and no earlier entries are counted.
                if (startDate == null && endDate == null) {
                    if (deviceSettingEntity != null) {
                        openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountEntity.getUniqueKeyOfAccount());
                        oldLedgerEntryEntityList = new ArrayList<>();
                        filteredLedgerEntityList = ledgerEntityList;
                    }
                } else {
                    // Dated load: the stored opening balance is looked up relative to startDate,
                    // and entries dated before startDate form the carried-in balance. Only ledgers
                    // inside the range are kept. If exactly one date is null,
                    // getBetweenLedgerDates returns an empty list.
                    openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntityUnderDate(0, accountEntity.getUniqueKeyOfAccount(), startDate);
                    oldLedgerEntryEntityList = database.ledgerDao().getOldLedgerEntryEntityByLedgerAccount(accountEntity.getUniqueKeyOfAccount(), DateUtil.getDateString(startDate));
                    filteredLedgerEntityList = getBetweenLedgerDates(ledgerEntityList, startDate, endDate);
                }
                calculateAllLedgerReport(oldLedgerEntryEntityList, filteredLedgerEntityList, entryEntityList);
            }
        }).start();

    }

    /**
     * Builds one LedgerDetailsModel per entry of this account in each filtered ledger, then
     * attaches that ledger's other-account entries as children. Example: ledger L1 holding this
     * account at Dr 100 and Cash at Cr 100 gives one row, Dr 100, with child Cash Cr 100. If this
     * account had two entries in L1, there would be two rows with equal child lists.
     */
    private void calculateAllLedgerReport(List<LedgerEntryEntityAccountModel> oldLedgerEntryEntityList, List<LedgerEntity> filteredLedgerEntityList, List<LedgerEntryEntityAccountModel> entryEntityList) {
        List<LedgerDetailsModel> ledgerDetailsModelList = new ArrayList<>();

        // Nested scan of ledgers against entries, so the cost grows with the product of the two
        // list sizes.
        for (int i = 0; i < filteredLedgerEntityList.size(); i++) {
            for (int j = 0; j < entryEntityList.size(); j++) {
                // An entry qualifies only when it belongs to this ledger and to the shown account.
                if (filteredLedgerEntityList.get(i).getUniqueKeyLedger().equals(entryEntityList.get(j).getUniqueKeyFKLedger()) && entryEntityList.get(j).getUniqueKeyAccount().equals(accountEntity.getUniqueKeyOfAccount())) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setCrDrType(entryEntityList.get(j).getDrCrType());
                    ledgerDetailsModel.setTransactionAmount(entryEntityList.get(j).getAmount());
                    ledgerDetailsModel.setTransactionDate(filteredLedgerEntityList.get(i).getCreateDate());
                    ledgerDetailsModel.setLedgerType(filteredLedgerEntityList.get(i).getLedgerType());
                    ledgerDetailsModel.setUniqueKeyLedger(filteredLedgerEntityList.get(i).getUniqueKeyLedger());
                    // The transaction number is wrapped in parentheses for display.
                    ledgerDetailsModel.setVoucherInvNo("(" + filteredLedgerEntityList.get(i).getTransactionNo() + ")");
                    ledgerDetailsModelList.add(ledgerDetailsModel);
                }
            }
        }

        // The second pass matches rows by ledger key, so rows from the same ledger each get their
        // own, separately built, equal child list.
        for (int j = 0; j < ledgerDetailsModelList.size(); j++) {
            List<LedgerEntryEntityAccountModel> entryEntityList2 = new ArrayList<>();
            for (int i = 0; i < entryEntityList.size(); i++) {
                // The negated account test limits the children to counterpart entries, never this
                // account's own.
                if (ledgerDetailsModelList.get(j).getUniqueKeyLedger().equals(entryEntityList.get(i).getUniqueKeyFKLedger()) && !entryEntityList.get(i).getUniqueKeyAccount().equals(accountEntity.getUniqueKeyOfAccount())) {
                    entryEntityList2.add(entryEntityList.get(i));
                }
            }
            ledgerDetailsModelList.get(j).setChildEntityList(entryEntityList2);
        }

        // Sorts ascending by transaction date. Collections.sort is stable, so rows with equal
        // dates keep the ledger-then-entry order of the first loop.
        Collections.sort(ledgerDetailsModelList, dateComparator);

        // The opening balance is posted inside calculateOpeningBalance and then folded into the
        // closing total. Both balance events are therefore posted before the row list.
        AmountTypeModel openingBalance = calculateOpeningBalance(oldLedgerEntryEntityList);
        calculateClosingBalance(ledgerDetailsModelList, openingBalance);

        ledgerResultListLiveData.postValue(ledgerDetailsModelList);
    }

    /**
     * Nets the period rows and the opening balance into a single side. Type 2 counts as credit and
     * any other value as debit. Example: an opening of type 1 amount 500 with rows Cr 200 and Dr
     * 50 gives cr 200 and dr 550, so the closing balance is 350 with type 1.
     */
    public void calculateClosingBalance(List<LedgerDetailsModel> entityList, AmountTypeModel openingBalance) {
        AmountTypeModel closingBalance = new AmountTypeModel();
        double crTotal = 0;
        double drTotal = 0;
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).getCrDrType() == 2) {
                crTotal += entityList.get(i).getTransactionAmount();
            } else {
                drTotal += entityList.get(i).getTransactionAmount();
            }
        }
        // An opening of type 0 falls into the debit branch and adds whatever amount it holds.
        if (Utils.isObjNotNull(openingBalance)) {
            if (openingBalance.getType() == 2) {
                crTotal += openingBalance.getAmount();
            } else {
                drTotal += openingBalance.getAmount();
            }
        }

        // Equal totals give type 0 and leave the amount as the new AmountTypeModel holds it.
        if (crTotal > drTotal) {
            closingBalance.setAmount(crTotal - drTotal);
            closingBalance.setType(2);
        } else if (crTotal < drTotal) {
            closingBalance.setAmount(drTotal - crTotal);
            closingBalance.setType(1);
        } else {
            closingBalance.setType(0);
        }
        Utils.printLogVerbose(TAG, "--====--- closing" + closingBalance.getAmount());
        // Posted rather than set, because the callers run on worker threads.
        closingBalanceEvent.postValue(closingBalance);
    }

    /**
     * Public method: callers must have set accountEntity, and openingBalanceEntity is whatever the
     * last load stored. Example: a stored opening of Cr 1000 plus earlier entries Dr 300 and Cr
     * 100 gives cr 1100 and dr 300, so the result is 800 with type 2.
     */
    public AmountTypeModel calculateOpeningBalance(List<LedgerEntryEntityAccountModel> oldLedgerEntryEntityList) {
        double crTotal = 0.0;
        double drTotal = 0.0;
        double balance = 0.0;
        AmountTypeModel openingBalance = new AmountTypeModel();

        for (int i = 0; i < oldLedgerEntryEntityList.size(); i++) {
            // Entries of other accounts in the earlier ledgers are skipped; only this account's
            // own entries move its balance.
            if (oldLedgerEntryEntityList.get(i).getUniqueKeyAccount().equals(accountEntity.getUniqueKeyOfAccount())) {
                if (oldLedgerEntryEntityList.get(i).getDrCrType() == 2) {
                    crTotal += oldLedgerEntryEntityList.get(i).getAmount();
                } else {
                    drTotal += oldLedgerEntryEntityList.get(i).getAmount();
                }
            }
        }
        // A stored opening of type 2 adds to credit and any other type adds to debit, the same
        // rule as for entries above.
        if (Utils.isObjNotNull(openingBalanceEntity)) {
            if (openingBalanceEntity.getCrDrType() == 2) {
                crTotal += openingBalanceEntity.getOpeningBalance();
            } else {
                drTotal += openingBalanceEntity.getOpeningBalance();
            }
        }

        if (crTotal > drTotal) {
            balance = crTotal - drTotal;
            openingBalance.setAmount(balance);
            openingBalance.setType(2);
        } else if (crTotal < drTotal) {
            balance = drTotal - crTotal;
            openingBalance.setAmount(balance);
            openingBalance.setType(1);
        } else {
            openingBalance.setType(0);
        }
        Utils.printLogVerbose(TAG, "--==--==-- " + balance + " -- -- " + openingBalance.getType());
        // Posted here and also returned, so that calculateClosingBalance can build on the same
        // value.
        openingBalanceEvent.postValue(openingBalance);
        return openingBalance;
    }

    /**
     * Keeps ledgers dated strictly between the bounds or exactly equal to either bound, so the
     * range is inclusive. Dates compare to the millisecond: if dateTo is midnight of the last day,
     * a ledger created at 10:00 that day is neither before nor equal to dateTo and is dropped. If
     * either bound is null, the result is empty.
     */
    private List<LedgerEntity> getBetweenLedgerDates(List<LedgerEntity> ledgerEntityList, Date dateFrom, Date dateTo) {
        List<LedgerEntity> filteredLedger = new ArrayList<>();
        if (dateFrom != null && dateTo != null) {
            for (int i = 0; i < ledgerEntityList.size(); i++) {
                if (((ledgerEntityList.get(i).getCreateDate().after(dateFrom)) && (ledgerEntityList.get(i).getCreateDate().before(dateTo))) || ledgerEntityList.get(i).getCreateDate().equals(dateTo) || ledgerEntityList.get(i).getCreateDate().equals(dateFrom)) {
                    filteredLedger.add(ledgerEntityList.get(i));
                }
            }
        }

        return filteredLedger;
    }

    /**
     * Loading state observed by the view.
     */
    public MutableLiveData<Boolean> observeSkeletonStatus() {
        return skeletonViewStatus;
    }

    /**
     * Sorted rows posted by calculateAllLedgerReport.
     */
    public MutableLiveData<List<LedgerDetailsModel>> getAllLedgerResult() {
        return ledgerResultListLiveData;
    }

    /**
     * Every row must have a non-null transaction date, or compare throws during the sort.
     */
    private Comparator<LedgerDetailsModel> dateComparator = new Comparator<LedgerDetailsModel>() {
        @Override
        public int compare(LedgerDetailsModel o1, LedgerDetailsModel o2) {
            return o1.getTransactionDate().compareTo(o2.getTransactionDate());
        }
    };

    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * The map is stored by reference and read later on the delete thread.
     */
    public void setBulkDeleteId(HashMap<String, Integer> selectedItem) {
        this.selectedItem = selectedItem;
    }
    /**
     * Sets showMessage true, then deletes each selected item on a new thread and posts the success
     * message unless some item was blocked. A null or empty map returns before any thread starts;
     * showMessage is still set true in that case.
     */
    public void deleteBulkEntries() {
        showMessage = true;
        // This catch covers only the work on the calling thread; exceptions raised inside the new
        // thread never reach it.
        try {
            if (selectedItem == null || selectedItem.isEmpty()) return;
            // Every delete for the batch runs inside one runInTransaction call on a separate
            // worker thread, which keeps the database work off the caller's thread.
            new Thread(() -> database.runInTransaction(() -> {
                // Safely copy keys to avoid ConcurrentModificationException
                List<String> keys = new ArrayList<>(selectedItem.keySet());
                for (String key : keys) {
                    Integer type = selectedItem.get(key);
                    // A key whose code is null is skipped, and so is any code without a case.
                    if (type == null) continue;
                    // The type code picks the routine, and several codes share
                    // deleteCapitalTransactions, deletePayment or the tax routine. Each routine
                    // receives the ledger key and looks up its own record from it.
                    switch (type) {
                        case 2 -> deletePurchase(key);
                        case 1 -> deleteSale(key);
                        case 3 -> deleteExpense(key);
                        case 4 -> deleteCashBankTransfer(key);
                        case 5, 6 -> deletePayment(key);
                        case 7, 8, 9, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 29, 30 -> deleteCapitalTransactions(key);
                        case 10 -> deleteJournal(key);
                        case 11 -> deleteInputCreditTaxOnPurchase(key);
                        case 12, 14 -> deletePaymentOfSaleTaxOrRefundOfInputCredit(key);
                        case 22 -> deleteOtherIncome(key);
                        case 26 -> deleteSaleReturn(key);
                        case 27 -> deletePurchaseReturn(key);
                        default -> {
                        }
                    }
                }

                // Posted after all keys are processed. A single blocked sale or purchase
                // suppresses this message for the whole batch, while its own alert was already
                // posted separately.
                handler.post(() -> {
                    // UI-safe callback
                    if (showMessage) {
                        activityCallback.showMessage(R.string.msg_transaction_deleted);
                    }
                });
            })).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the purchase return by ledger key and removes its payment links, discounts,
     * round-offs, products, taxes, ledger rows, mappings and attachments. The ledger-side deletes
     * use the return's own FK ledger key, not the key passed in. A missing return does nothing.
     */
    private void deletePurchaseReturn(String uniqueKeyLedger) {
        PurchaseReturnEntity purchaseReturn=database.purchaseReturnDao().getPurchaseReturnByUniqueKeyLedger(uniqueKeyLedger);
        if(purchaseReturn!=null){
            String uniqueKeyPurchaseReturn=purchaseReturn.getUniqueKeyPurchaseReturn();
            String uniqueKeyLedgerDummy=purchaseReturn.getUniqueKeyFKLedger();
            // Payment links are removed with the return key both as account and as payment: first
            // through EntityDeleteRepository, then again through the link DAO.
            new EntityDeleteRepository(application).deletePaymentLinkByAccount(uniqueKeyPurchaseReturn);
            new EntityDeleteRepository(application).deletePaymentLinkByPayment(uniqueKeyPurchaseReturn);
            new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPurchaseReturn, 24);
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyPurchaseReturn);
            database.linkWithPaymentDao().deletePaymentLink(uniqueKeyPurchaseReturn);
            database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyLedgerDummy);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyLedgerDummy);
            database.purchaseReturnDao().deleteProduct(uniqueKeyPurchaseReturn);
            database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchaseReturn);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedgerDummy);
            database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedgerDummy);
            database.purchaseReturnDao().deletePurchaseReturn(uniqueKeyPurchaseReturn);
            database.purchaseReturnDao().deleteProductMapping(uniqueKeyPurchaseReturn);
            // Attachments are fetched by the return key and passed to AttachmentDbHelper for
            // removal.
            List<AttachmentEntity> purchaseAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(purchaseReturn.getUniqueKeyPurchaseReturn());
            new AttachmentDbHelper(application).deleteAttachment(purchaseAttachmentEntityList);
        }
    }

    /**
     * Removes a sales return found by ledger key, together with its links, taxes, other charges,
     * discounts, round-offs, ledger rows, mappings and products. It returns early when no return
     * matches.
     */
    private void deleteSaleReturn(String uniqueKeyLedger) {
        SalesReturnEntity salesReturn = database.salesReturnDao().getSaleReturnByLedgerKey(uniqueKeyLedger);
        if (salesReturn == null) return;
        String uniqueKeySaleReturn = salesReturn.getUniqueKeySalesReturn();
        String uniqueKeyDummyLedger = salesReturn.getUniqueKeyFKLedger();

        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        // The links are read as objects before any delete, so the repository can process them; the
        // same objects are then deleted by the DAO.
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeySaleReturn);
        new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        database.taxDao().deleteAllTaxFromParent(uniqueKeySaleReturn);
        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySaleReturn);
        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyDummyLedger);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyDummyLedger);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyDummyLedger);
        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyDummyLedger);

        database.salesReturnDao().deleteSalesReturnMapping(uniqueKeySaleReturn);
        database.salesReturnDao().deleteSaleReturnProduct(uniqueKeySaleReturn);
        // The value returned here gates attachment cleanup below: -1 skips it.
        int purchaseID = database.salesReturnDao().deleteSaleReturn(uniqueKeySaleReturn);

        //delete record entries
        new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeySaleReturn, 23);

        List<AttachmentEntity> purchaseAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeySaleReturn);
        if (purchaseID != -1) {
            new AttachmentDbHelper(application).deleteAttachment(purchaseAttachmentEntityList);
        }
    }

    /**
     * Deletes an other-income record found by ledger key. Its own unique key drives the
     * record-entry, link and payment deletes, and its stored ledger key drives the ledger deletes.
     */
    private void deleteOtherIncome(String uniqueKeyLedger) {
        OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByLedgerUniqueKey(uniqueKeyLedger);
        if (otherIncomeEntity == null) return;

        new EntityDeleteRepository(application).deleterRecordEntry(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), 11);
        new EntityDeleteRepository(application).deletePaymentLinkByAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
        database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
        database.ledgerDao().deleteLedgerByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
        // Payments are removed only for cash incomes, matched by both the income key and its
        // ledger key.
        if (otherIncomeEntity.isInCash()) {
            new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
        }
    }

    /**
     * Returns true, and posts an alert through the Handler, when at least one sales return mapping
     * references this sale; the caller then skips the delete.
     */
    private boolean validateSaleDeleteForReturn(String uniqueKeySale) {
        List<?> saleReturnByUniqueKey = database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeySale);
        if (saleReturnByUniqueKey.size() > 0) {
            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_sale));
            return true;
        }

        return false;
    }

    /**
     * Skips sales that have returns. Otherwise it deletes the write-offs, links, taxes, discounts,
     * products and ledger rows, and finally the sale itself. The ledger rows removed are those of
     * the key passed in.
     */
    private void deleteSale(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            SalesEntity salesEntity = database.salesDao().getSalesByLedgerId(uniqueKeyLedger);
            if (salesEntity != null) {
                // Only this sale is blocked: the batch goes on with the other keys, but the
                // success message will not be shown.
                if (validateSaleDeleteForReturn(salesEntity.getUniqueKeySales())) {
                    showMessage = false;
                    return;
                }
                String uniqueKeySales = salesEntity.getUniqueKeySales();

                AccountingApplication.getInstance().logEvent("Invoice", "delete");
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeySales);
                new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeySales, 5);
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);

                // The write-off ledger keys and the write-off keys are both fetched by sale key
                // with 0 as the first argument, and the two lists are then used together.
                List<String> saleWriteOffLedgerUniqueKeyList = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, uniqueKeySales);
                List<String> saleWriteOffUniqueKeyList = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, uniqueKeySales);
                // The write-off batch runs only when the ledger key list is non-empty, whatever
                // the other list holds.
                if (saleWriteOffLedgerUniqueKeyList != null && saleWriteOffLedgerUniqueKeyList.size() > 0) {
                    database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(saleWriteOffUniqueKeyList);
                    database.ledgerDao().deleteLedgerByLedgerId(saleWriteOffLedgerUniqueKeyList);
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(saleWriteOffLedgerUniqueKeyList);
                    //Delete Record entry
                    new EntityDeleteRepository(application).deleterRecordEntry(saleWriteOffUniqueKeyList, 25);
                }

                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
                database.discountDao().deleteDiscountByParentKey(uniqueKeySales);
                database.saleProductDao().deleteProduct(uniqueKeySales);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);
                // Attachments are fetched by sale key after the sale row is deleted, and removed
                // only when the delete did not return -1.
                int saleDeleteId = database.salesDao().deleteSale(uniqueKeySales);

                List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeySales);
                if (saleDeleteId != -1) {
                    new AttachmentDbHelper(application).deleteAttachment(attachmentEntityList);
                }
            }
        }
    }


    /**
     * Purchase counterpart of validateSaleDeleteForReturn: any purchase return mapping blocks the
     * delete and posts the purchase alert.
     */
    private boolean validatePurchaseDeleteForReturn(String uniqueKeyPurchase) {
        List<?> purchaseReturnByUniqueKey = database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(uniqueKeyPurchase);
        if (purchaseReturnByUniqueKey.size() > 0) {
            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_purchase));
            return true;
        }

        return false;
    }


    /**
     * Wraps the single purchase key in a list so that the bulk DAO methods can be used. The ledger
     * keys come from getAllLedgerListByPurchaseId rather than from the key passed in, so every
     * ledger that query returns for the purchase is removed.
     */
    private void deletePurchase(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByLedgerId(uniqueKeyLedger);
            if (purchaseEntity != null) {
                if (validatePurchaseDeleteForReturn(purchaseEntity.getUniqueKeyPurchase())) {
                    showMessage = false;
                    return;
                }
                List<String> uniqueKeyPurchaseList = Collections.singletonList(purchaseEntity.getUniqueKeyPurchase());

                AccountingApplication.getInstance().logEvent("Invoice", "delete");
                // The links are fetched before any delete, so they can be handed to the repository
                // and then removed.
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyPurchaseList);
                List<String> uniqueLedgerKeyList = database.purchaseDao().getAllLedgerListByPurchaseId(uniqueKeyPurchaseList);
                new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPurchaseList, 6);
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchaseList);
                database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(uniqueLedgerKeyList);
                database.purchaseProductDao().deleteProductBulk(uniqueKeyPurchaseList);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueLedgerKeyList);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueLedgerKeyList);


                // A result of -1 skips attachment removal.
                int purchaseID = database.purchaseDao().deletePurchaseBulk(uniqueKeyPurchaseList);
                List<AttachmentEntity> purchaseAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyPurchaseList);
                if (purchaseID != -1) {
                    new AttachmentDbHelper(application).deleteAttachment(purchaseAttachmentEntityList);
                }
            }
        }
    }

    /**
     * Deletes an expense found by ledger key: detail entries, ledger rows, taxes, links, payments
     * under the client rule, the expense row, its record entries and its attachments. As with
     * purchases, the ledger keys come from the expense id, not from the key passed in.
     */
    private void deleteExpense(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            ExpensesEntity expensesEntity = database.expensesDao().getExpenseByLedgerId(uniqueKeyLedger);
            if (expensesEntity != null) {
                List<String> uniqueKeyExpenseList = Collections.singletonList(expensesEntity.getUniqueKeyExpensesEntity());
                List<String> uniqueLedgerKeyList = database.expensesDao().getAllLedgerListByExpenseId(uniqueKeyExpenseList);

                // Detail entries and ledger rows are deleted first; the expense row itself goes
                // only after its links and payments.
                database.expenseDetailEntryDao().deleteByExpenseIdBulk(uniqueKeyExpenseList);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueLedgerKeyList);
                database.taxDao().deleteAllTaxFromParent(uniqueKeyExpenseList);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueLedgerKeyList);

                AccountingApplication.getInstance().logEvent("create_expense", "delete");
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyExpenseList);
                new EntityDeleteRepository(application).deleterPaymentLinkByObject((linkWithPaymentEntityList));
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);

                // Re-reads the expense rows by key so that the client check can run on each of
                // them.
                List<ExpensesEntity> expensesEntityList = database.expensesDao().getExpenseByExpenseId(uniqueKeyExpenseList);
                for (ExpensesEntity expensesEntity1 : expensesEntityList) {
                    // Payments are removed unless the expense is linked to an existing client
                    if (expensesEntity.getUniqueKeyClientEntity() == null || expensesEntity1.getUniqueKeyClientEntity().equals("") || database.clientsDao().getClientEntityByUniqueKeyClient(expensesEntity1.getUniqueKeyClientEntity()) == null) {
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
                        new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntity1.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
                    }

                }
                // The record entries for the expense are removed after the expense row, and
                // attachments only when this delete did not return -1.
                int expenseId = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyExpenseList);
                new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyExpenseList, 7);
                List<AttachmentEntity> expenseAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyExpenseList);
                if (expenseId != -1) {
                    new AttachmentDbHelper(application).deleteAttachment(expenseAttachmentEntityList);
                }
            }
        }
    }

    /**
     * Removes a bank or cash transfer found by ledger key. Its stored ledger key is used for the
     * entries, the ledger and the transfer row. Attachments are fetched and deleted only when the
     * transfer delete did not return -1.
     */
    private void deleteCashBankTransfer(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            BankCashTransferEntity cashTransferEntity = database.bankCashTransferDao().getTransferEntityByLedgerId(uniqueKeyLedger);
            if (cashTransferEntity != null) {
                AccountingApplication.getInstance().logEvent("create_transfer", "delete");
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(cashTransferEntity.getUniqueKeyLedgerEntity());
                database.ledgerDao().deleteLedgerByLedgerId(cashTransferEntity.getUniqueKeyLedgerEntity());
                int status = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(cashTransferEntity.getUniqueKeyLedgerEntity());
                new EntityDeleteRepository(application).deleterRecordEntry(cashTransferEntity.getUniqueKeyBankCashTransferEntity(), 9);
                if (status != -1) {
                    List<AttachmentEntity> bankTransferAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(cashTransferEntity.getUniqueKeyBankCashTransferEntity());
                    new AttachmentDbHelper(application).deleteAttachment(bankTransferAttachmentEntityList);
                }
            }
        }
    }


    /**
     * Public entry for payments: looks up the payment by ledger key and dispatches on its
     * transaction type. A missing payment reaches deletePaymentByType as null, and nothing
     * happens.
     */
    public void deletePayment(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(uniqueKeyLedger);
            deletePaymentByType(paymentEntity);
        }
    }


    /**
     * A null payment does nothing. The default branch is written first, but Java matches case
     * labels regardless of their order, so it handles every type except 7, 8, 9, 12, 13, 17, 18,
     * 19 and 21.
     */
    private void deletePaymentByType(PaymentEntity paymentEntity) {
        EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(application);

        if (Utils.isObjNotNull(paymentEntity)) {
            switch (paymentEntity.getTransactionType()) {
                default: {
                    // Default branch: removes the payment's ledger rows and the payment row, then
                    // its record entries and links.
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
                    entityDeleteRepository.deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), 8);
                    // Links are looked up by payment key after the payment row is gone. Only a
                    // non-empty result triggers link removal and updateBalanceOfInvoices.
                    List<LinkWithPaymentEntity> paymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (Utils.isObjNotNull(paymentEntityList) && !paymentEntityList.isEmpty()) {
                        new EntityDeleteRepository(application).deletePaymentLinkByPayment(paymentEntity.getUniqueKeyPayment());
                        database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
                        updateBalanceOfInvoices(paymentEntityList);
                    }

                    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
                    break;
                }
                // Type 7: the payment's other FK is an expense key, and the whole expense is
                // deleted, not just the payment.
                case 7: {
                    ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(paymentEntity.getOtherUniqueKeyFK());
                    if (expensesEntity != null) {
                        String expenseId = expensesEntity.getUniqueKeyExpensesEntity();
                        String id = expensesEntity.getUniqueKeyFkLedgerEntity();
                        database.expenseDetailEntryDao().deleteByExpenseId(expenseId);
                        database.ledgerDao().deleteLedgerByLedgerId(id);
                        database.taxDao().deleteAllTaxFromParent(expenseId);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(id);
                        AccountingApplication.getInstance().logEvent("create_expense", "delete");
                        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseId);
                        entityDeleteRepository.deleterRecordEntry(expenseId, 7);
                        entityDeleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
                        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
                        // Other payments for the expense are removed only when it has a null or
                        // empty client key.
                        if (expensesEntity.getUniqueKeyClientEntity() == null || expensesEntity.getUniqueKeyClientEntity().equals("")) {
                            entityDeleteRepository.deletePaymentByOtherKey(expensesEntity.getUniqueKeyExpensesEntity());
                            database.paymentDao().deletePaymentByOtherUniqueKey(expensesEntity.getUniqueKeyExpensesEntity());
                        }
                        // The expense's attachments are removed only when its delete did not
                        // return -1.
                        int expenseID = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseId);
                        List<AttachmentEntity> expenseAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(expenseId);
                        if (expenseID != -1) {
                            new AttachmentDbHelper(application).deleteAttachment(expenseAttachmentEntityList);
                        }
                    }
                    break;
                }
                // Types 8 and 9: the tax transaction is found by the payment's ledger key, and
                // every payment listed for that tax transaction is deleted along with it.
                case 8:
                case 9: {
                    TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    if (taxTransactionEntity != null) {
                        List<String> taxTransactionList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                        List<String> paymentList = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                        entityDeleteRepository.deleterRecordEntry(paymentList, 8);
                        entityDeleteRepository.deleterRecordEntry(taxTransactionList, 13);
                        entityDeleteRepository.deletePaymentLinkByPayment(paymentList);
                        database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());

                        database.linkWithPaymentDao().deletePaymentLink(paymentList);
                        database.paymentDao().deletePaymentByUniqueKey(paymentList);
                        database.taxTransactionDao().deleteTaxTransaction(taxTransactionList);
                    }

                    break;
                }
                // These types point the payment's other FK at a capital transaction, which is
                // deleted together with every payment and link that carries its key.
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21: {
                    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (capitalTransactionEntity != null) {
                        entityDeleteRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        entityDeleteRepository.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        entityDeleteRepository.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());

                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Deletes a journal found by ledger key, covering every ledger the journal-id query returns.
     * The analytics event is logged before the lookup, so it is logged even when no journal
     * matches.
     */
    private void deleteJournal(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            AccountingApplication.getInstance().logEvent("create_journal", "delete");
            JournalEntity journalEntity = database.journalDao().getJournalByLedgerId(uniqueKeyLedger);
            if (journalEntity != null) {
                List<String> uniqueKeyJournalList = Collections.singletonList(journalEntity.getUniqueKeyJournalEntity());
                List<String> uniqueKeyLedgerList = database.journalDao().getAllLedgerListByJournalId(uniqueKeyJournalList);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedgerList);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedgerList);

                // Attachments are fetched and removed only when the journal delete did not return
                // -1.
                int journalId = database.journalDao().deleteJournalEntiry(uniqueKeyJournalList);
                new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyJournalList, 12);
                if (journalId != -1) {
                    List<AttachmentEntity> journalAttachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyJournalList);
                    new AttachmentDbHelper(application).deleteAttachment(journalAttachmentEntityList);
                }
            }
        }
    }

    /**
     * Deletes a capital transaction found by ledger key, with the transaction's own type deciding
     * how much is removed. Any exception is caught here and ends the call quietly, including the
     * one thrown at the switch when no transaction matches the key. Such an exception therefore
     * never propagates into the bulk delete's transaction block.
     */
    private void deleteCapitalTransactions(String uniqueKeyLedger) {
        EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(application);
        CapitalTransactionEntity transactionEntity;
        try {
            if (Utils.isObjNotNull(uniqueKeyLedger)) {
                transactionEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(uniqueKeyLedger);
                // Switches on the transaction's stored type, not on the ledger type code that
                // routed the key here.
                switch (transactionEntity.getCapitalTransactionType()) {
                    // These types delete every payment and link keyed by the transaction.
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 21:
                    case 23:
                    case 24: {
                        entityDeleteRepository.deletePaymentLinkByAccount(transactionEntity.getUniqueKeyCapitalTransaction());
                        entityDeleteRepository.deleterRecordEntry(transactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        entityDeleteRepository.deletePaymentByOtherKey(transactionEntity.getUniqueKeyCapitalTransaction());
                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(transactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(transactionEntity.getUniqueKeyCapitalTransaction());
                        database.paymentDao().deletePaymentByOtherUniqueKey(transactionEntity.getUniqueKeyCapitalTransaction());
                        break;
                    }
                    // These types delete payments only when the second account's FK-other-table
                    // key is the empty string. A null key there throws and is caught below.
                    case 14:
                    case 15:
                    case 27:
                    case 28: {
                        entityDeleteRepository.deletePaymentLinkByAccount(transactionEntity.getUniqueKeyCapitalTransaction());
                        entityDeleteRepository.deleterRecordEntry(transactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        // The second account, looked up by key, decides whether payments are
                        // removed; if it is missing, payments stay.
                        AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(transactionEntity.getUniqueKeyAccountTwo());
                        if (accountsEntity != null && accountsEntity.getUniqueKeyFKOtherTable().equals("")) {
                            entityDeleteRepository.deletePaymentByOtherKeyAndLedger(transactionEntity.getUniqueKeyCapitalTransaction(), transactionEntity.getUniqueKeyLedgerEntry());
                            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(transactionEntity.getUniqueKeyCapitalTransaction(), transactionEntity.getUniqueKeyLedgerEntry());
                        }

                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(transactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(transactionEntity.getUniqueKeyCapitalTransaction());

                        break;
                    }
                    // These types remove only the transaction, its ledger rows and its record
                    // entries; no payments or links are touched.
                    case 16:
                    case 20:
                    case 25: {
                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(transactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(transactionEntity.getUniqueKeyLedgerEntry());
                        entityDeleteRepository.deleterRecordEntry(transactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        break;
                    }
                    // Types without a case leave everything in place.
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reached for ledger codes 12 and 14: deletes the tax transaction, every payment listed for
     * it, their links and record entries, and its ledger rows. A tax transaction must exist for
     * the key, because the lookup result is dereferenced without a check and a missing row throws
     * out of this method.
     */
    private void deletePaymentOfSaleTaxOrRefundOfInputCredit(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(uniqueKeyLedger);
            List<String> taxTransactionList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
            // The payment keys are collected once and reused for the record-entry, link and
            // payment deletes.
            List<String> paymentList = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());
            new EntityDeleteRepository(application).deleterRecordEntry(paymentList, 8);
            new EntityDeleteRepository(application).deleterRecordEntry(taxTransactionList, 13);

            new EntityDeleteRepository(application).deletePaymentLinkByPayment(paymentList);

            database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.linkWithPaymentDao().deletePaymentLink(paymentList);
            database.paymentDao().deletePaymentByUniqueKey(paymentList);
            database.taxTransactionDao().deleteTaxTransaction(taxTransactionList);
        }
    }

    /**
     * Reached for ledger code 11: removes the tax transaction, its ledger rows and its record
     * entries, but no payments or links. Like the routine above, it dereferences the lookup result
     * without a null check.
     */
    private void deleteInputCreditTaxOnPurchase(String uniqueKeyLedger) {
        if (Utils.isObjNotNull(uniqueKeyLedger)) {
            TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(uniqueKeyLedger);
            List<String> taxTransactionList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
            database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.taxTransactionDao().deleteTaxTransaction(taxTransactionList);
            new EntityDeleteRepository(application).deleterRecordEntry(taxTransactionList, 13);
        }
    }
    /**
     * Writes the ledger to the first sheet of the workbook at file: two title rows, a header, the
     * opening balance, one or more rows per ledger entry, a totals row and a closing row.
     * balanceSheetAmountList must hold at least two models, with the opening balance at index 0
     * and the closing balance at index 1. IO and jxl write errors are printed and end the export.
     */
    public void exportLedgerData(Context context, File file, List<LedgerReportModel> ledgerList, ArrayList<LedgerReportModel> balanceSheetAmountList, String party, String range) {
        try {
            double drTotal = 0.0, crTotal = 0.0;
            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(file);
            WritableWorkbook writableWorkbook = excelWriteAndReadHelper.getWorkbook();

            // Sheet 0 must already exist in the workbook the helper returns.
            WritableSheet writableSheet = writableWorkbook.getSheet(0);
            writableSheet.getSettings().setShowGridLines(false);
            writableSheet.getSettings().setPrintGridLines(false);

            //Set Col width
            writableSheet.setColumnView(0, 14);
            // Widths are in jxl character units. Columns 1 and 2 are the widest because they hold
            // the type and the account names.
            writableSheet.setColumnView(1, 40);
            writableSheet.setColumnView(2, 40);
            writableSheet.setColumnView(3, 20);
            writableSheet.setColumnView(4, 15);
            writableSheet.setColumnView(5, 15);

            //Row Formats
            WritableCellFormat footerRowFormat = excelWriteAndReadHelper.getCellFormat(102, Colour.BLACK, false, true);
            WritableCellFormat headerRowFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, true);
            WritableCellFormat totalFooterFormat = excelWriteAndReadHelper.getCellFormat(101, Colour.BLACK, false, true);
            WritableCellFormat detailsRowFormat = excelWriteAndReadHelper.getCellFormat(109, Colour.BLACK, false, true);
            WritableCellFormat detailsRowFormatForDouble = excelWriteAndReadHelper.getCellFormat(110, Colour.BLACK, false, true);
            WritableCellFormat detailsRowFormatForBoldItalicGray = excelWriteAndReadHelper.getCellFormat(111, Colour.GRAY_50, true, true);
            WritableCellFormat detailsRowFormatForGray = excelWriteAndReadHelper.getCellFormat(112, Colour.GRAY_50, false, true);
            WritableCellFormat gereralRowFormat = excelWriteAndReadHelper.getCellFormat(113, Colour.BLACK, false, true);
            // Add party entity name
            writableSheet.mergeCells(0, 0, 5, 0);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 0, party, headerRowFormat);

            // Add date label
            writableSheet.mergeCells(0, 1, 5, 1);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 1, range, headerRowFormat);

            // Add the table headers
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 2, context.getString(R.string.date), headerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, 2, context.getString(R.string.type), headerRowFormat);
            // The particulars header spans columns 2 and 3. Data rows put the name in column 2 and
            // either an amount or a blank in column 3.
            writableSheet.mergeCells(2, 2, 3, 2);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, 2, context.getString(R.string.particulars), headerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 4, 2, context.getString(R.string.dr), headerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 5, 2, context.getString(R.string.cr), headerRowFormat);
            // The running totals start from both opening amounts, so the totals row includes the
            // opening balance.
            LedgerReportModel openingBalance = balanceSheetAmountList.get(0);
            crTotal = openingBalance.getCrAmount();
            drTotal = openingBalance.getDrAmount();
            // Add opening balance
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 3, openingBalance.getDate(), detailsRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, 3, "", detailsRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, 3, openingBalance.getParticularString(), gereralRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 3, 3, "", gereralRowFormat);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 4, 3, drTotal, detailsRowFormatForDouble);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 5, 3, crTotal, detailsRowFormatForDouble);

            // Add the ledger rows
            int rowIndex = 4;
            // rowIndex advances once per ledger in the loop header, plus once per sub-row inside
            // the multiple-accounts branch. Example: ledger A with one particular and ledger B
            // with two put A at row 4, B at row 5 and B's accounts at rows 6 and 7; the totals go
            // to row 8 and the closing row to row 9.
            for (int i = 0; i < ledgerList.size(); i++, rowIndex++) {
                crTotal += ledgerList.get(i).getCrAmount();
                drTotal += ledgerList.get(i).getDrAmount();
                LedgerReportModel ledger = ledgerList.get(i);
                // Exactly one particular shows its account name. Zero or several take the Multiple
                // Accounts branch, where zero gives that line with no sub-rows.
                if (ledger.getParticular().size() == 1) {
                    excelWriteAndReadHelper.addLabel(writableSheet, 0, rowIndex, ledger.getDate(), detailsRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 1, rowIndex, ledger.getLedgerType(), detailsRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 2, rowIndex, ledger.getParticular().get(0).getNameOfAccount(), gereralRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 3, rowIndex, "", gereralRowFormat);
                    excelWriteAndReadHelper.addDoubleCell(writableSheet, 4, rowIndex, ledger.getDrAmount(), detailsRowFormatForDouble);
                    excelWriteAndReadHelper.addDoubleCell(writableSheet, 5, rowIndex, ledger.getCrAmount(), detailsRowFormatForDouble);
                } else {
                    excelWriteAndReadHelper.addLabel(writableSheet, 0, rowIndex, ledger.getDate(), detailsRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 1, rowIndex, ledger.getLedgerType(), detailsRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 2, rowIndex, "Multiple Accounts", gereralRowFormat);
                    excelWriteAndReadHelper.addLabel(writableSheet, 3, rowIndex, "", gereralRowFormat);
                    excelWriteAndReadHelper.addDoubleCell(writableSheet, 4, rowIndex, ledger.getDrAmount(), detailsRowFormatForDouble);
                    excelWriteAndReadHelper.addDoubleCell(writableSheet, 5, rowIndex, ledger.getCrAmount(), detailsRowFormatForDouble);
                    for (int j = 0; j < ledger.getParticular().size(); j++) {
                        rowIndex++;
                        excelWriteAndReadHelper.addLabel(writableSheet, 0, rowIndex, "", detailsRowFormatForGray);
                        excelWriteAndReadHelper.addLabel(writableSheet, 1, rowIndex, "", detailsRowFormatForGray);
                        excelWriteAndReadHelper.addLabel(writableSheet, 2, rowIndex, "      " + ledger.getParticular().get(j).getNameOfAccount(), detailsRowFormatForBoldItalicGray);
                        // The amount is concatenated as a raw double, for example 250.0 Cr. Type 2
                        // reads Cr and anything else reads Dr.
                        excelWriteAndReadHelper.addLabel(writableSheet, 3, rowIndex, ledger.getParticular().get(j).getAmount() + (ledger.getParticular().get(j).getDrCrType() == 2 ? " Cr" : " Dr"), detailsRowFormatForBoldItalicGray);
                        excelWriteAndReadHelper.addLabel(writableSheet, 4, rowIndex, "", detailsRowFormatForGray);
                        excelWriteAndReadHelper.addLabel(writableSheet, 5, rowIndex, "", detailsRowFormatForGray);
                    }
                }
            }

            excelWriteAndReadHelper.addLabel(writableSheet, 0, rowIndex, "", footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, rowIndex, "", footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, rowIndex, context.getString(R.string.total), footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 3, rowIndex, "", footerRowFormat);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 4, rowIndex, drTotal, totalFooterFormat);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 5, rowIndex, crTotal, totalFooterFormat);
            rowIndex++;
            // The closing row's values come straight from index 1; they are not derived from the
            // totals above.
            LedgerReportModel openingBalance1 = balanceSheetAmountList.get(1);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, rowIndex, balanceSheetAmountList.get(1).getDate(), footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, rowIndex, "", footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, rowIndex, balanceSheetAmountList.get(1).getParticularString(), footerRowFormat);
            excelWriteAndReadHelper.addLabel(writableSheet, 3, rowIndex, "", footerRowFormat);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 4, rowIndex, openingBalance1.getDrAmount(), totalFooterFormat);
            excelWriteAndReadHelper.addDoubleCell(writableSheet, 5, rowIndex, openingBalance1.getCrAmount(), totalFooterFormat);
            // write must come before close, or the sheet content is not saved to the file.
            writableWorkbook.write();
            writableWorkbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-column outer table whose default cell collects the header, the opening balance,
     * one sub-table per entry, the totals and the closing balance. That cell is added once at the
     * end. If anything throws before that addCell, the error is printed and the returned table has
     * no cells.
     */
    public PdfPTable createLedgerTableFinal(Context context, List<LedgerReportModel> ledgerList, List<LedgerReportModel> balanceSheetAmountList, DeviceSettingEntity deviceSettingEntity, PdfTableGenerator generator, int invoiceType) {
        double drTotal = 0.0, crTotal = 0.0;
        PdfPTable catTable = new PdfPTable(1);
        // The table's default cell object serves as the container: elements are added to it, and
        // it becomes the single cell at the end.
        PdfPCell cell = catTable.getDefaultCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPaddingLeft(20);
        cell.setPaddingRight(20);
        try {
            Color colorHeader = ColorUtils.getAWTColour(ColorUtils.GREY_91);
            Color colorBalance = ColorUtils.getAWTColour(ColorUtils.GREEN_LIGHT);
            Color colorFooter = ColorUtils.getAWTColour(ColorUtils.BLUE_COLOR);
            Color colorBorder = ColorUtils.getAWTColour(ColorUtils.BORDER_COLOR);
            Color colorBalanceFont = ColorUtils.getAWTColour(ColorUtils.BLACK_80);
            Font headerFont;
            // The same font file is loaded twice with Identity-H encoding and embedding, once for
            // the headers and once for the body text.
            BaseFont baseFont = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            BaseFont fontBlack = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            headerFont = new Font(baseFont, 9, Font.BOLD, Color.WHITE);
            Font v2 = new Font(baseFont, 9, Font.BOLD, colorBalanceFont);
            Font catTableFont = new Font(fontBlack, 7, Font.NORMAL, ColorUtils.getAWTColour(ColorUtils.GREY_50));

            // Invoice type 3 switches to bold black header text on white header, balance and
            // footer backgrounds.
            if (invoiceType == 3) {
                headerFont = new Font(fontBlack, 9, Font.BOLD, Color.BLACK);
                colorHeader = Color.WHITE;
                colorBalance = Color.WHITE;
                colorFooter = Color.WHITE;
            }
            //Add LedgerTable header
            PdfPTable headerRowTable = getLedgerPdfTable(context.getString(R.string.date), context.getString(R.string.type), context.getString(R.string.particulars), context.getString(R.string.dr), context.getString(R.string.cr), headerFont, generator, colorHeader,colorBorder);
            cell.addElement(headerRowTable);
            LedgerReportModel openingBalance = balanceSheetAmountList.get(0);
            String crForOpeningBalance, drForOpeningBalance;
            // The opening balance appears in one column only: ledger type "2" puts it under Cr,
            // and anything else puts it under Dr. The totals below still start from both amounts.
            if (openingBalance.getLedgerType().equals(String.valueOf(2))) {
                crForOpeningBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), openingBalance.getCrAmount(), 11);
                drForOpeningBalance = "";
            } else {
                drForOpeningBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), openingBalance.getDrAmount(), 11);
                crForOpeningBalance = "";
            }
            PdfPTable pdfTableOpeningBalance = getLedgerPdfTable(balanceSheetAmountList.get(0).getDate(), "", context.getString(R.string.opening_balance), drForOpeningBalance, crForOpeningBalance, v2, generator, colorBalance,colorBorder);
            cell.addElement(pdfTableOpeningBalance);
            crTotal = openingBalance.getCrAmount();
            drTotal = openingBalance.getDrAmount();

            for (int i = 0; i < ledgerList.size(); i++) {
                PdfPTable table = createLedgerCell(ledgerList.get(i), v2, catTableFont, deviceSettingEntity, generator,colorBorder);
                cell.addElement(table);
                crTotal += ledgerList.get(i).getCrAmount();
                drTotal += ledgerList.get(i).getDrAmount();
            }

            // The totals are the opening amounts plus every row, formatted with the device
            // currency format.
            PdfPTable footerTable = getLedgerPdfTable("", "", context.getString(R.string.total), Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), drTotal, 11), Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), crTotal, 11), headerFont, generator, colorFooter,colorBorder);
            cell.addElement(footerTable);
            String crForClosingBalance, drForClosingBalance;
            LedgerReportModel closingBalance = balanceSheetAmountList.get(1);
            // Same one-column rule as the opening balance row.
            if (closingBalance.getLedgerType().equals(String.valueOf(2))) {
                crForClosingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingBalance.getCrAmount(), 11);
                drForClosingBalance = "";
            } else {
                drForClosingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingBalance.getDrAmount(), 11);
                crForClosingBalance = "";
            }

            PdfPTable closingBalanceTable = getLedgerPdfTable(balanceSheetAmountList.get(1).getDate(), "", context.getString(R.string.closing_balance), drForClosingBalance, crForClosingBalance, v2, generator, colorBalance,colorBorder);
            cell.addElement(closingBalanceTable);
            catTable.addCell(cell);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catTable;
    }

    /**
     * Builds one boxed five-column row with relative widths 14, 16, 38, 16 and 16. Every cell has
     * top and bottom borders, the first also has a left border and the last a right border, so the
     * row reads as a single box.
     */
    @NonNull
    private PdfPTable getLedgerPdfTable(String date, String type, String particular, String dr, String cr, Font headerFont, PdfTableGenerator generator, Color colour, Color colorBorder) {
        PdfPTable headerRowTable = new PdfPTable(new float[]{14.0f, 16.0f, 38.0f, 16.0f, 16.0f});
        headerRowTable.setWidthPercentage(100);
        PdfPCell dateCell = generator.createCell(date, PdfPCell.ALIGN_LEFT, headerFont, colour,colorBorder);
        // Rectangle border constants are distinct bit flags, so adding them combines them.
        dateCell.setBorder(Rectangle.TOP + Rectangle.LEFT + Rectangle.BOTTOM);
        headerRowTable.addCell(dateCell);
        PdfPCell typeCell = generator.createCell(type, PdfPCell.ALIGN_LEFT, headerFont, colour,colorBorder);
        typeCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        headerRowTable.addCell(typeCell);
        PdfPCell particularsCell = generator.createCell(particular, PdfPCell.ALIGN_LEFT, headerFont, colour,colorBorder);
        particularsCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        headerRowTable.addCell(particularsCell);
        PdfPCell drCell = generator.createCell(dr, PdfPCell.ALIGN_RIGHT, headerFont, colour,colorBorder);
        drCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        headerRowTable.addCell(drCell);
        PdfPCell crCell = generator.createCell(cr, PdfPCell.ALIGN_RIGHT, headerFont, colour,colorBorder);
        crCell.setBorder(Rectangle.TOP + Rectangle.RIGHT + Rectangle.BOTTOM);
        headerRowTable.addCell(crCell);
        return headerRowTable;
    }

    /**
     * Builds one ledger row in the same five columns, with zero amounts shown blank. A model with
     * exactly one particular shows that account's name; otherwise the particulars cell holds a
     * nested table of account names and amounts marked Cr or Dr. Errors are printed and the partly
     * built table is returned.
     */
    private PdfPTable createLedgerCell(LedgerReportModel model, Font catFont, Font catTableFont, DeviceSettingEntity deviceSettingEntity, PdfTableGenerator generator, Color colorBorder) {
        PdfPTable catSubTable = new PdfPTable(new float[]{14.0f, 16.0f, 38.0f, 16.0f, 16.0f});
        try {
            catSubTable.setWidthPercentage(100);
            // With setSplitLate(false), a tall row may start splitting on the current page instead
            // of moving whole to the next page.
            catSubTable.setSplitLate(false);
            PdfPCell dateCell, typeCell, particularsCell, drCell, crCell;

            int particularSize = model.getParticular().size();

            // The comparison with 0.00 is exact, so only an amount of exactly zero is blanked.
            String drValue = model.getDrAmount() == 0.00 ? "" : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), model.getDrAmount(), 11);
            String crValue = model.getCrAmount() == 0.00 ? "" : Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), model.getCrAmount(), 11);
            if (particularSize == 1) {
                dateCell = generator.createCell(model.getDate(), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                dateCell.setBorder(Rectangle.LEFT);
                catSubTable.addCell(dateCell);
                typeCell = generator.createCell(model.getLedgerType(), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                typeCell.setBorder(0);
                catSubTable.addCell(typeCell);
                particularsCell = generator.createCell(model.getParticular().get(0).getNameOfAccount(), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                particularsCell.setBorder(0);
                catSubTable.addCell(particularsCell);
                drCell = generator.createCell(drValue, PdfPCell.ALIGN_RIGHT, catFont, Color.WHITE, colorBorder);
                drCell.setBorder(0);
                catSubTable.addCell(drCell);
                crCell = generator.createCell(crValue, PdfPCell.ALIGN_RIGHT, catFont, Color.WHITE, colorBorder);
                crCell.setBorder(Rectangle.RIGHT);
                catSubTable.addCell(crCell);
            } else {
                //Date column
                dateCell = generator.createCell(model.getDate(), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                dateCell.setBorder(Rectangle.LEFT);
                catSubTable.addCell(dateCell);
                //Transaction type like JOURNAL
                typeCell = generator.createCell(model.getLedgerType(), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                typeCell.setBorder(0);
                catSubTable.addCell(typeCell);
                // A model with zero particulars also lands here and gets an empty inner table.
                particularsCell = generator.createCell(application.getString(R.string.multiple_accounts), PdfPCell.ALIGN_LEFT, catFont, Color.WHITE, colorBorder);
                particularsCell.setBorder(0);
                // The inner table splits name and amount 60 to 40.
                PdfPTable catInnerSubTable = new PdfPTable(new float[]{60.0f, 40.0f});

                for (int i = 0; i < model.getParticular().size(); i++) {
                    LedgerEntryEntityAccountModel entryEntity = model.getParticular().get(i);
                    PdfPCell nameOfAccount = generator.createCell(entryEntity.getNameOfAccount(), PdfPCell.ALIGN_LEFT, catTableFont, Color.WHITE, colorBorder);
                    nameOfAccount.setBorder(0);
                    // Negative bottom padding tightens the stacked account lines.
                    nameOfAccount.setPaddingBottom((float) -2);
                    catInnerSubTable.addCell(nameOfAccount);
                    nameOfAccount = generator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), entryEntity.getAmount(), 11) + getCrDrType(entryEntity.getDrCrType()), PdfPCell.ALIGN_RIGHT, catTableFont, Color.WHITE, colorBorder);
                    nameOfAccount.setBorder(0);
                    nameOfAccount.setPaddingBottom((float) -2);
                    catInnerSubTable.addCell(nameOfAccount);
                }
                particularsCell.addElement(catInnerSubTable);
                catSubTable.addCell(particularsCell);
                drCell = generator.createCell(drValue, PdfPCell.ALIGN_RIGHT, catFont, Color.WHITE, colorBorder);
                drCell.setBorder(0);
                catSubTable.addCell(drCell);
                crCell = generator.createCell(crValue, PdfPCell.ALIGN_RIGHT, catFont, Color.WHITE, colorBorder);
                crCell.setBorder(Rectangle.RIGHT);
                catSubTable.addCell(crCell);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catSubTable;
    }

    private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> listData) {
    }

    /**
     * Must be set before a getLedgerListByDate call without dates, which otherwise lists nothing.
     */
    public void setDeviceSettings(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Returns the suffix with a leading space so that it can be appended to a formatted amount. 2
     * gives Cr and every other value gives Dr, the same rule the balance sums use.
     */
    private String getCrDrType(int crDrType) {
        if (crDrType == 2) {
            return " Cr";
        } else {
            return " Dr";
        }

    }
}
