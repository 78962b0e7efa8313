/*
 * Builds the balance sheet from the bookkeeping start date up to now. onCreate posts that range to
 * BalanceSheetViewModel. Each batch of accounts the view model emits shows the calculation layout
 * and is passed to calculateAssetsAndLiabilities. The resulting asset and liability lists are kept
 * in fields and drawn by showSide, and arrival of the liability list also hides the calculation
 * layout. toggleExpand and the export actions reuse the kept lists, so they work on the sheet as
 * last drawn.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.BalanceSheetListAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.image.ScreenshotUtils;
import com.cydanex.bookkeeping.utilities.pdf.PdfTableGenerator;
import com.cydanex.bookkeeping.viewModels.BalanceSheetViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import butterknife.ButterKnife;

/**
 * Balance sheet as on today: liabilities and assets side by side (BalanceSheetViewModel), their
 * totals, expand/collapse of the child rows, and export as image, PDF, Excel or HTML.
 */
public class BalanceSheetActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView liabilitiesRv;
    RecyclerView assetsRv;
    TextView liabilityAmountTv;
    TextView assetsAmountTv;
    RelativeLayout expandCollapseRl;
    TextView expandCollapseTv;
    RelativeLayout calculationLayout;
    RelativeLayout headerLayout;

    private BalanceSheetViewModel viewModel;
    private DeviceSettingEntity settings;
    /**
     * The lists last drawn on each side. They start empty, so a toggle or export before data
     * arrives works on empty sides with a total of zero.
     */
    private List<BalanceSheetModel> assetsList = new ArrayList<>();
    private List<BalanceSheetModel> liabilitiesList = new ArrayList<>();
    /**
     * One flag for both sides; showSide copies it onto every row model.
     */
    private boolean expandAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_sheet);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The back arrow is tinted with the dark text color, but only when the toolbar has a
        // navigation icon.
        if (toolbar.getNavigationIcon() != null)
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.md_text_dark), PorterDuff.Mode.SRC_ATOP);

        settings = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings nothing can be formatted, so the screen closes before any view
        // model work.
        if (settings == null) {
            finish();
            return;
        }
        assetsRv.setLayoutManager(new LinearLayoutManager(this));
        liabilitiesRv.setLayoutManager(new LinearLayoutManager(this));

        viewModel = new ViewModelProvider(this).get(BalanceSheetViewModel.class);
        viewModel.enableDisableFeature(settings);
        // The view model gets the same bounds that are posted as the filter range at the end of
        // onCreate.
        viewModel.setAllTimeStartDate(settings.getBookKeepingStartInDate());
        viewModel.setAllTimeEndDate(new Date());
        viewModel.getBalanceSheetDataLiveData().observe(this, accounts -> {
            // The calculation layout stays visible from here until the liabilities list arrives.
            calculationLayout.setVisibility(View.VISIBLE);
            viewModel.calculateAssetsAndLiabilities(accounts, settings);
        });
        viewModel.getAssetDetailListLiveData().observe(this, list -> {
            assetsList = list;
            showSide(assetsRv, assetsAmountTv, list);
        });
        viewModel.getLiabilitiesDetailListLiveData().observe(this, list -> {
            liabilitiesList = list;
            showSide(liabilitiesRv, liabilityAmountTv, list);
            calculationLayout.setVisibility(View.GONE);
        });
        expandCollapseRl.setOnClickListener(view -> toggleExpand());
        viewModel.postFilterDateRange(new DateRange(settings.getBookKeepingStartInDate(), new Date()));
    }

    private void showSide(RecyclerView recyclerView, TextView totalView, List<BalanceSheetModel> list) {
        double total = 0;
        for (BalanceSheetModel model : list) {
            // Each row takes the current expand flag before the new adapter is built, so every row
            // on the side is drawn open or closed alike.
            model.setExpandAll(expandAll);
            // The side total is the sum of the top rows' amounts, e.g. 1000 and 250.5 give 1250.5,
            // which is then formatted with the currency symbol.
            total += model.getAmount();
        }
        // A new adapter each time redraws the whole side with the updated rows.
        recyclerView.setAdapter(new BalanceSheetListAdapter(this, settings, list));
        totalView.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), total, false));
    }

    private void toggleExpand() {
        expandAll = !expandAll;
        // The label names what the next tap will do: collapse while expanded, expand while
        // collapsed.
        expandCollapseTv.setText(expandAll ? R.string.collapse_all : R.string.expand_all);
        // Both sides are redrawn from the kept lists; nothing is recalculated by the view model.
        showSide(assetsRv, assetsAmountTv, assetsList);
        showSide(liabilitiesRv, liabilityAmountTv, liabilitiesList);
    }

    /** The four export entries: image, PDF, Excel and HTML of the sheet as shown. */
    public void onViewClick(View v) {
        // Files are named after the localized title with spaces removed and written to the app's
        // external files folder. Each export therefore overwrites the previous file of its format.
        String name = getString(R.string.balance_sheet).replace(" ", "");
        File dir = getExternalFilesDir(null);
        // The date in the exported title is today, formatted with the device settings.
        String date = Utils.getDateText(settings, new Date());
        try {
            int id = v.getId();
            if (id == R.id.action_menu_image) {
                File file = new File(dir, name + ".png");
                // Liabilities are captured for the left half and assets for the right half of the
                // merged image.
                Bitmap left = ScreenshotUtils.getScreenshotOfRecyclerView(liabilitiesRv, null);
                Bitmap right = ScreenshotUtils.getScreenshotOfRecyclerView(assetsRv, null);
                // The stream closes before the file is shared, so the whole image is on disk by
                // then.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ScreenshotUtils.mergeBitmapHorizontally(left, right, this).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Utils.shareFile(this, file.getAbsolutePath(), 3);
            } else if (id == R.id.action_menu_pdf) {
                File file = new File(dir, name + ".pdf");
                PdfTableGenerator generator = new PdfTableGenerator();
                // The view model builds the table from both kept lists with this generator, and
                // the generator writes it under the title and date.
                generator.generatePdfReport(this, file.getAbsolutePath(),
                        viewModel.createBalanceSheetTableFinal(this, assetsList, liabilitiesList, settings, generator, 0),
                        getString(R.string.balance_sheet), date, null, 0);
                Utils.shareFile(this, file.getAbsolutePath(), 1);
            } else if (id == R.id.action_menu_excel) {
                File file = new File(dir, name + ".xls");
                viewModel.exportBalanceSheetData(this, file, assetsList, liabilitiesList, getString(R.string.balance_sheet), date, settings);
                Utils.shareFile(this, file.getAbsolutePath(), 2);
            } else if (id == R.id.action_menu_html) {
                File file = new File(dir, name + ".html");
                // The HTML is assembled by hand as a single table row, with one cell for each
                // side.
                StringBuilder html = new StringBuilder("<html><body><h3>").append(getString(R.string.balance_sheet))
                        .append(" ").append(date).append("</h3><table><tr><th>").append(getString(R.string.liabilities))
                        .append("</th><th>").append(getString(R.string.assets)).append("</th></tr><tr><td>");
                appendSide(html, liabilitiesList);
                html.append("</td><td>");
                appendSide(html, assetsList);
                html.append("</td></tr></table></body></html>");
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(html.toString());
                }
                Utils.shareFile(this, file.getAbsolutePath(), 4);
            }
        } catch (Exception e) {
            // Any failure, whether in writing or sharing, is only printed. The user sees no
            // message, and no file is shared after the failure.
            e.printStackTrace();
        }
    }

    private void appendSide(StringBuilder html, List<BalanceSheetModel> list) {
        // Each top row is written in bold with its amount, followed by its child rows one per
        // line. A row without a child list adds only its own line.
        for (BalanceSheetModel model : list) {
            html.append("<b>").append(model.getNameOfAccount()).append(" ")
                    .append(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getAmount(), 11)).append("</b><br>");
            if (model.getBalanceSheetChildList() != null)
                for (NameAmountModel child : model.getBalanceSheetChildList())
                    html.append(child.getName()).append(" ")
                            .append(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), child.getAmount(), 11)).append("<br>");
        }
    }
}
