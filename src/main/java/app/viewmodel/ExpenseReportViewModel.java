/*
 * Builds the rows of an expense report for one organisation and date range, keyed by expense
 * account, expense date or voucher number. The rows are either grouped into lists or reduced to
 * one total row per key. Each method queries a DAO, rewrites each row in place for display
 * (account name, expense type label, formatted date, title) and then files the rows into a
 * LinkedHashMap. The map iterates in the order in which keys first appear in the query result.
 * Call setContext before any report method, because every one reads context to resolve account
 * names; deviceSetting supplies the bookkeeping start date and the date format.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ExpenseReportViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private long organisationId;
    Context context;
    /**
     * Taken from AccountingApplication once in the constructor and not null-checked. Every report
     * method calls it for the bookkeeping start date, and those that format dates also use its
     * date format flag.
     */
    DeviceSettingEntity deviceSetting;
    public MutableLiveData<List<ExpenseDetailReportModel>> expenseDetailList = new MutableLiveData<>();

    public ExpenseReportViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }


    /**
     * The organisationId parameter, not the field, goes to the query. The first pass replaces each
     * account value with its display name and the expense type code with a label. The second pass
     * sets the title to the voucher number, reformats the date and appends the row to its
     * account's list, creating that list on the account's first row.
     */
    public LinkedHashMap<String, List<ExpenseDetailReportModel>> groupByExpenseAccount(long organisationId, int status, String fromDate, String toDate) {
        LinkedHashMap<String, List<ExpenseDetailReportModel>> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getExpensesByAccount(organisationId, status, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            if (Utils.isStringNotNull(model.getExpenseType())) {
                // A non-numeric expense type makes parseInt throw NumberFormatException. Code 9
                // gets one string resource and every other number gets the other: 9 and 3 end up
                // with different labels, while 3 and 4 get the same one.
                int tempInt = Integer.parseInt(model.getExpenseType());
                if (tempInt == 9) {
                    model.setExpenseType(context.getString(2131887404));
                } else {
                    model.setExpenseType(context.getString(2131887076));
                }
            }

        }

        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                String expenseAccount = expenseDetailReportModel.getExpenseAccount();
                expenseDetailReportModel.setTitleName(expenseDetailReportModel.getVoucherNo());
                if (Utils.isObjNotNull(expenseDetailReportModel.getExpenseDate())) {
                    // The stored date string is parsed and then rewritten in the format picked by
                    // the device setting's date format flag.
                    Date date = DateUtil.convertStringToDate(expenseDetailReportModel.getExpenseDate());
                    expenseDetailReportModel.setExpenseDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                }
                // Keyed by the display name set in the first pass, so two accounts that resolve to
                // the same name share one list. Rows whose name fails isStringNotNull are left out
                // of the map.
                if (Utils.isStringNotNull(expenseAccount)) {
                    if (tempData.containsKey(expenseAccount)) {
                        Objects.requireNonNull(tempData.get(expenseAccount)).add(expenseDetailReportModel);
                    } else {
                        ArrayList<ExpenseDetailReportModel> tempList = new ArrayList<>();
                        tempList.add(expenseDetailReportModel);
                        tempData.put(expenseAccount, tempList);
                    }
                }
            }
        }
        return tempData;
    }

    /**
     * One total row per account. The title takes the account's display name, and the date and
     * account fields are blanked. A later row with the same name replaces the earlier one through
     * put but keeps the first key's position in iteration order.
     */
    public LinkedHashMap<String, ExpenseDetailReportModel> mapByExpenseAccount(long organisationId, int status, String fromDate, String toDate) {
        LinkedHashMap<String, ExpenseDetailReportModel> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getTotalsByAccount(organisationId, status, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            // Expense type is cleared rather than labelled, so total rows never reach parseInt.
            model.setExpenseType("");
        }

        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                expenseDetailReportModel.setTitleName(expenseDetailReportModel.getExpenseAccount());
                String expenseAccount = expenseDetailReportModel.getExpenseAccount();
                if (Utils.isStringNotNull(expenseAccount)) {
                    expenseDetailReportModel.setExpenseDate("");
                    expenseDetailReportModel.setExpenseAccount("");
                    tempData.put(expenseAccount, expenseDetailReportModel);
                }
            }
        }
        return tempData;
    }

    /**
     * Works like groupByExpenseAccount, but the key is the date after reformatting for display. A
     * row whose date is null keeps a null date, fails the isStringNotNull check and is skipped.
     */
    public LinkedHashMap<String, List<ExpenseDetailReportModel>> groupByExpenseDate(long organisationId, int status, String fromDate, String toDate) {
        LinkedHashMap<String, List<ExpenseDetailReportModel>> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getExpensesByDate(organisationId, status, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            if (Utils.isStringNotNull(model.getExpenseType())) {
                int tempInt = Integer.parseInt(model.getExpenseType());
                if (tempInt == 9) {
                    model.setExpenseType(context.getString(2131887404));
                } else {
                    model.setExpenseType(context.getString(2131887076));
                }
            }

        }
        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                expenseDetailReportModel.setTitleName(expenseDetailReportModel.getVoucherNo());
                if (Utils.isObjNotNull(expenseDetailReportModel.getExpenseDate())) {
                    Date date = DateUtil.convertStringToDate(expenseDetailReportModel.getExpenseDate());
                    expenseDetailReportModel.setExpenseDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                    expenseDetailReportModel.setTitleName(expenseDetailReportModel.getVoucherNo());
                }
                String invoiceDate = expenseDetailReportModel.getExpenseDate();

                // The formatted date string is the key, so rows are grouped by their display text
                // in the order each date first appears.
                if (Utils.isStringNotNull(invoiceDate)) {
                    if (tempData.containsKey(invoiceDate)) {
                        Objects.requireNonNull(tempData.get(invoiceDate)).add(expenseDetailReportModel);
                    } else {
                        ArrayList<ExpenseDetailReportModel> tempList = new ArrayList<>();
                        tempList.add(expenseDetailReportModel);
                        tempData.put(invoiceDate, tempList);
                    }
                }
            }
        }
        return tempData;
    }

    /**
     * One total row per date. The key starts as an empty string and is replaced only when the row
     * has a date, so all rows without a date share that one key and each overwrites the last.
     * Unlike the other methods, no key is filtered out here.
     */
    public LinkedHashMap<String, ExpenseDetailReportModel> mapByExpenseDate(long organisationId, int status, String fromDate, String toDate) {
        LinkedHashMap<String, ExpenseDetailReportModel> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getTotalsByDate(organisationId, status, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            model.setExpenseType("");
        }

        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                String expenseDatee = "";
                if (Utils.isObjNotNull(expenseDetailReportModel.getExpenseDate())) {
                    Date date = DateUtil.convertStringToDate(expenseDetailReportModel.getExpenseDate());
                    expenseDetailReportModel.setExpenseDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                    // The same formatted date becomes both the title and the key; the date field
                    // itself is blanked a few lines below.
                    expenseDetailReportModel.setTitleName(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                    expenseDatee = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
                }

                expenseDetailReportModel.setExpenseDate("");
                expenseDetailReportModel.setExpenseAccount("");
                tempData.put(expenseDatee, expenseDetailReportModel);
            }
        }
        return tempData;
    }

    /**
     * Groups by voucher number and takes no status, unlike the account and date reports. The title
     * is blanked here, and the voucher number serves as the group key.
     */
    public LinkedHashMap<String, List<ExpenseDetailReportModel>> groupByVoucherNo(long organisationId, String fromDate, String toDate) {
        LinkedHashMap<String, List<ExpenseDetailReportModel>> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getExpensesByVoucher(organisationId, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            if (Utils.isStringNotNull(model.getExpenseType())) {
                int tempInt = Integer.parseInt(model.getExpenseType());
                if (tempInt == 9) {
                    model.setExpenseType(context.getString(2131887404));
                } else {
                    model.setExpenseType(context.getString(2131887076));
                }
            }

        }

        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                String invoiceNo = expenseDetailReportModel.getVoucherNo();
                expenseDetailReportModel.setTitleName("");
                if (Utils.isObjNotNull(expenseDetailReportModel.getExpenseDate())) {
                    Date date = DateUtil.convertStringToDate(expenseDetailReportModel.getExpenseDate());
                    expenseDetailReportModel.setExpenseDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                }
                // Rows without a voucher number, as judged by isStringNotNull, are dropped. The
                // rest keep the query's order within each voucher's list.
                if (Utils.isStringNotNull(invoiceNo)) {
                    if (tempData.containsKey(invoiceNo)) {
                        Objects.requireNonNull(tempData.get(invoiceNo)).add(expenseDetailReportModel);
                    } else {
                        ArrayList<ExpenseDetailReportModel> tempList = new ArrayList<>();
                        tempList.add(expenseDetailReportModel);
                        tempData.put(invoiceNo, tempList);
                    }
                }
            }
        }
        return tempData;
    }

    /**
     * One total row per voucher number, titled with that number, with date and account blanked. A
     * repeated voucher number keeps only the last row, at the first row's position.
     */
    public LinkedHashMap<String, ExpenseDetailReportModel> mapByVoucherNo(long organisationId, String fromDate, String toDate) {
        LinkedHashMap<String, ExpenseDetailReportModel> tempData = new LinkedHashMap<>();
        List<ExpenseDetailReportModel> expenseReport = database.expenseReportDao().getTotalsByVoucher(organisationId, fromDate, toDate, deviceSetting.getBookKeepingStartInDate());

        for (ExpenseDetailReportModel model : expenseReport) {
            model.setExpenseAccount(Utils.getAccountName(context, model.getExpenseAccount()));
            model.setExpenseType("");

        }

        if (Utils.isObjNotNull(expenseReport)) {
            for (ExpenseDetailReportModel expenseDetailReportModel : expenseReport) {
                expenseDetailReportModel.setTitleName(expenseDetailReportModel.getVoucherNo());
                String invoiceNo = expenseDetailReportModel.getVoucherNo();
                if (Utils.isStringNotNull(invoiceNo)) {
                    expenseDetailReportModel.setExpenseDate("");
                    expenseDetailReportModel.setExpenseAccount("");
                    tempData.put(invoiceNo, expenseDetailReportModel);
                }

            }
        }
        return tempData;
    }

    /**
     * Must be set before any report method runs, since those methods dereference context with no
     * null check.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
