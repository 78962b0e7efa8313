package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.excel.ExcelTemplateWriter;
import n2.e_2;
import p2.i_2;
import p2.l_2;
import p2.m_2;

/**
 * Writes top-result workbooks and runs top-result queries. The constructor never sets
 * deviceSetting, so setDeviceSetting must be called before either query method, because both
 * dereference it.
 */
public class TopReportViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;

    public TopReportViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    // build top summary sheet
    public m_2 buildTopSummarySheet(Context context, String externalPath, String period,
                                                 DeviceSettingEntity deviceSetting, ArrayList<ReportTopResult> topResults,
                                                 ArrayList<ReportTopResult> otherResults) {

        // Returns null if any step throws, so callers must check the result. Row 0 holds the
        // title, row 1 the period, row 2 the headers, and data starts at row 3. Example: 6 top
        // rows and 3 others fill rows 3-7 numbered 1-5, then an unnumbered row 8, then rows 9-11
        // numbered 6-8.
        try {
            ExcelTemplateWriter writer = new ExcelTemplateWriter(new File(externalPath));
            m_2 wb = writer.createWorkbook();

            l_2 sheet = wb.h(0);
            sheet.f(0, 10);
            sheet.f(1, 30);
            sheet.f(2, 25);
            sheet.f(3, 10);

            i_2 headerFormat = writer.createCellFormat(100, e_2.f, false, false);
            i_2 subHeaderFormat = writer.createCellFormat(102, e_2.f, false, false);
            i_2 listFormatText = writer.createCellFormat(103, e_2.f, false, false);
            i_2 listFormatNumber = writer.createCellFormat(104, e_2.f, false, false);
            i_2 listFormatCurrency = writer.createCellFormat(105, e_2.f, false, false);
            i_2 totalListFormatCurrency = writer.createCellFormat(106, e_2.f, false, false);
            i_2 totalListFormatText = writer.createCellFormat(107, e_2.f, false, false);

            sheet.i(0, 0, 3, 0);
            writer.writeString(sheet, 0, 0, context.getString(R.string.top_summary), headerFormat);

            sheet.i(0, 1, 3, 1);
            writer.writeString(sheet, 0, 1, period, headerFormat);

            writer.writeString(sheet, 0, 2, context.getString(R.string.item_no), headerFormat);
            writer.writeString(sheet, 1, 2, context.getString(R.string.items), subHeaderFormat);
            String column = context.getString(R.string.amount);
            // Uses the deviceSetting parameter, not the field. Without it, the heading has no
            // currency symbol.
            if (Utils.isObjNotNull(deviceSetting)) {
                column = context.getString(R.string.amount) + " (" + deviceSetting.getCurrencySymbol() + ")";
            }
            writer.writeString(sheet, 2, 2, column, headerFormat);
            writer.writeString(sheet, 3, 2, context.getString(R.string.percentage_sign), headerFormat);

            int number = 1;
            int page = 3;
            for (int i = 0; i < topResults.size(); i++) {
                // The sixth top entry (index 5) gets total styling and no item number, and number
                // is not advanced past it.
                if (i == 5) {
                    // other label
                    writer.writeString(sheet, 0, page, "", totalListFormatText);
                    writer.writeString(sheet, 1, page, topResults.get(i).getName(), totalListFormatText);
                    writer.writeNumber(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), totalListFormatCurrency);
                    writer.writeNumber(sheet, 3, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), totalListFormatCurrency);
                    page++;
                } else {
                    writer.writeNumber(sheet, 0, page, number, listFormatNumber);
                    writer.writeString(sheet, 1, page, topResults.get(i).getName(), listFormatText);
                    writer.writeNumber(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), listFormatCurrency);
                    writer.writeNumber(sheet, 3, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), listFormatCurrency);
                    page++;
                    number++;
                }
            }

            // Numbering continues from the top rows, so the other entries follow on without a gap.
            for (int i = 0; i < otherResults.size(); i++) {
                //other for loop
                writer.writeNumber(sheet, 0, page, number, listFormatNumber);
                writer.writeString(sheet, 1, page, otherResults.get(i).getName(), listFormatText);
                writer.writeNumber(sheet, 2, page, Utils.roundOffByType(otherResults.get(i).getAmount(), 11), listFormatCurrency);
                writer.writeNumber(sheet, 3, page, Utils.roundOffByType(otherResults.get(i).getPercent(), 13), listFormatCurrency);
                page++;
                number++;
            }
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // build top detail sheet
    public m_2 buildTopDetailSheet(Context context, String externalPath, String period,
                                                DeviceSettingEntity deviceSetting, ArrayList<ReportTopResult> topResults,
                                                ArrayList<ReportTopResult> topOthers) {
        // Uses the same row layout and index-5 rule as the summary sheet, with quantity and units
        // columns added. Returns null on any exception.
        try {
            ExcelTemplateWriter writer = new ExcelTemplateWriter(new File(externalPath));
            m_2 wb = writer.createWorkbook();

            l_2 sheet = wb.h(0);
            sheet.f(0, 10);
            sheet.f(1, 30);
            sheet.f(2, 20);
            sheet.f(3, 15);
            sheet.f(4, 25);
            sheet.f(5, 10);

            i_2 headerFormat = writer.createCellFormat(100, e_2.f, false, false);
            i_2 subHeaderFormat = writer.createCellFormat(102, e_2.f, false, false);
            i_2 listFormatText = writer.createCellFormat(103, e_2.f, false, false);
            i_2 listFormatNumber = writer.createCellFormat(104, e_2.f, false, false);
            i_2 listFormatCurrency = writer.createCellFormat(105, e_2.f, false, false);
            i_2 totalListFormatCurrency = writer.createCellFormat(106, e_2.f, false, false);
            i_2 totalListFormatText = writer.createCellFormat(107, e_2.f, false, false);

            sheet.i(0, 0, 5, 0);
            writer.writeString(sheet, 0, 0, context.getString(R.string.top_detail), headerFormat);

            sheet.i(0, 1, 5, 1);
            writer.writeString(sheet, 0, 1, period, headerFormat);

            writer.writeString(sheet, 0, 2, context.getString(R.string.item_no), headerFormat);
            writer.writeString(sheet, 1, 2, context.getString(2131888748), subHeaderFormat);
            writer.writeString(sheet, 2, 2, context.getString(R.string.qty), headerFormat);
            writer.writeString(sheet, 3, 2, context.getString(R.string.units), headerFormat);
            String column = context.getString(R.string.amount);
            if (Utils.isObjNotNull(deviceSetting)) {
                column = context.getString(R.string.amount) + " (" + deviceSetting.getCurrencySymbol() + ")";
            }
            writer.writeString(sheet, 4, 2, column, headerFormat);
            writer.writeString(sheet, 5, 2, context.getString(R.string.percentage_sign), headerFormat);

            int number = 1;
            int page = 3;
            for (int i = 0; i < topResults.size(); i++) {
                if (i == 5) {
                    // other label
                    writer.writeString(sheet, 0, page, "", totalListFormatText);
                    writer.writeString(sheet, 1, page, topResults.get(i).getName(), totalListFormatText);
                    writer.writeNumber(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getQuantity(), 12), totalListFormatCurrency);
                    // The unnumbered index-5 row leaves the units cell blank.
                    writer.writeString(sheet, 3, page, "", totalListFormatText);
                    writer.writeNumber(sheet, 4, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), totalListFormatCurrency);
                    writer.writeNumber(sheet, 5, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), totalListFormatCurrency);
                    page++;
                } else {
                    writer.writeNumber(sheet, 0, page, number, listFormatNumber);
                    writer.writeString(sheet, 1, page, topResults.get(i).getName(), listFormatText);
                    writer.writeNumber(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getQuantity(), 12), listFormatCurrency);
                    writer.writeString(sheet, 3, page, topResults.get(i).getUnits(), listFormatCurrency);
                    writer.writeNumber(sheet, 4, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), listFormatCurrency);
                    writer.writeNumber(sheet, 5, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), listFormatCurrency);
                    page++;
                    number++;
                }
            }

            for (int i = 0; i < topOthers.size(); i++) {
                //other for loop
                writer.writeNumber(sheet, 0, page, number, listFormatNumber);
                writer.writeString(sheet, 1, page, topOthers.get(i).getName(), listFormatText);
                writer.writeNumber(sheet, 2, page, Utils.roundOffByType(topOthers.get(i).getQuantity(), 12), listFormatCurrency);
                writer.writeString(sheet, 3, page, topOthers.get(i).getUnits(), listFormatCurrency);
                writer.writeNumber(sheet, 4, page, Utils.roundOffByType(topOthers.get(i).getAmount(), 11), listFormatCurrency);
                writer.writeNumber(sheet, 5, page, Utils.roundOffByType(topOthers.get(i).getPercent(), 13), listFormatCurrency);
                page++;
                number++;
            }
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ReportTopResult> queryTopResultsByRange(String startDate, String endDate) {
        // Throws if setDeviceSetting has not been called, since the start date comes from the
        // deviceSetting field.
        List<ReportTopResult> reportTopResult = database.reportDao().getTopResultsInRange(startDate, endDate, deviceSetting.getBookKeepingStartInDate(), organisationId);
        return reportTopResult;
    }

    public List<ReportTopResult> queryTopResults(String startDate, String endDate, boolean topResult) {
        // The topResult flag is passed to the query as is. This also needs deviceSetting to be set
        // first.
        List<ReportTopResult> reportTopResult = database.reportDao().getTopResults(startDate, endDate,
                topResult, deviceSetting.getBookKeepingStartInDate(), organisationId);
        return reportTopResult;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
