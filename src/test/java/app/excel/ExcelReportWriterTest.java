/*
 * Checks that ExcelReportWriter turns a column list and JSON rows into an .xls sheet. The test
 * writes the workbook into the app's cache directory, reads the file back with jxl, and checks the
 * title cell, the header row and the data cells. Robolectric runs it so that a Context and its
 * cache directory exist.
 */
package app.excel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.exportdata.excel.ExcelExportModel;
import com.cydanex.bookkeeping.utilities.Utils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableWorkbook;

@RunWith(RobolectricTestRunner.class)
public class ExcelReportWriterTest {

    @Test
    public void productListExportedToExcelHoldsItsRows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File file = new File(context.getCacheDir(), "products.xls");
        // Columns as the export screen lays out its product list: serial, name, then a numeric rate.
        ArrayList<ExcelExportModel> columns = new ArrayList<>();
        columns.add(new ExcelExportModel("", "No.", false, 10, 100, 104, 100));
        columns.add(new ExcelExportModel("productName", "Product", false, 30, 102, 103, 102));
        columns.add(new ExcelExportModel("rate", "Rate", true, 20, 100, 105, 101));
        // Two rows. The second rate is the integer 6, which the test expects back as the number
        // 6.0 in a numeric cell.
        JSONArray rows = new JSONArray("[{\"productName\":\"Rye loaf\",\"rate\":4.5},{\"productName\":\"Oat cookies\",\"rate\":6}]");

        WritableWorkbook workbook = new ExcelReportWriter(file.getPath(), Utils.getDefaultDeviceSetting(context),
                "Products", "All items", "").createArrayReport(columns, rows, false, null);
        // The workbook is written and closed before the same path is opened again for reading.
        workbook.write();
        workbook.close();

        // jxl's getCell takes the column first, then the row. So (1, 4) is the name column of the
        // first data row, and the expected layout has the title at row 0, the headers at row 3 and
        // the data from row 4.
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals("Products", sheet.getCell(0, 0).getContents());
        assertEquals("Product", sheet.getCell(1, 3).getContents());
        assertEquals("Rye loaf", sheet.getCell(1, 4).getContents());
        assertEquals("Oat cookies", sheet.getCell(1, 5).getContents());
        assertEquals(6.0, ((NumberCell) sheet.getCell(2, 5)).getValue(), 0.0);
        // Column 0 of the second data row is expected to hold the serial 2 as a number, even
        // though that column's key is empty.
        assertEquals(2.0, ((NumberCell) sheet.getCell(0, 5)).getValue(), 0.0);
    }
}
