/*
 * Shows one scrolling report that breaks sales or purchase invoices into line rows, chosen by the
 * "report_type" intent extra. ReportViewModel loads the invoices and delivers them through
 * LiveData observers. Each observer clears the shared detailList and flattens every invoice into
 * DetailModel rows: product or manual-entry lines, then optional tax/discount, other-charge and
 * round-off rows. The rows are handed to DetailAdapter. A GlobalFilterFragment date-range change
 * triggers a reload through the view model, and an ExportDataFragment pulls the current rows as a
 * Bundle built from the same detailList.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.ReportViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.DetailModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BackupRestoreAdapter;
import app.adapters.DetailAdapter;

/**
 * Acts as its own filter listener and bundle source for the fragments it hosts; the backup/restore
 * action callback has an empty body here.
 */
public class SalesPurchaseDetailReportActivity extends EdgeToEdgeActivity implements BackupRestoreAdapter.OnActionSelectedListener,
        GlobalFilterFragment.FilterChangeListener, BundleProvider {

    private static final String TAG = SalesPurchaseDetailReportActivity.class.getSimpleName();

    /**
     * Receives the report type, device setting and date ranges, and exposes the tax, sales and
     * purchase LiveData streams that drive the whole screen.
     */
    private ReportViewModel reportViewModel;
    /**
     * Read once in onCreate and shared with the adapter; its date format flag decides how every
     * row's date string is rendered.
     */
    private DeviceSettingEntity deviceSetting;
    Toolbar toolbar;
    TextView titleText, labelOne, labelTwo, labelThree, emptyText;
    LinearLayout contentLayout, dataLayout;
    RecyclerView recyclerView;
    private DetailAdapter adapter;
    /**
     * Export file name, set in setUpToolbar to the same string as the title for both report types.
     */
    String fileName;
    /**
     * Must be read from the intent before setUpToolbar runs, because the toolbar branches on it.
     */
    int reportType;
    /**
     * Starts as "All Time", so an export made before any filter change gets the date string
     * followed by " All Time" as its subtitle.
     */
    private String dateRangeLabel = "All Time";

    // taxes with this type are already included in the price
    private int taxInclusiveType = 1;

    private boolean unusedFlag = false;

    /**
     * Replaced wholesale by each observer callback with the list the view model delivered, not
     * copied into the existing list.
     */
    List<SalesDetailData> salesList = new ArrayList<>();
    List<PurchaseDetailData> purchaseList = new ArrayList<>();
    List<TaxEntity> taxList = new ArrayList<>();
    /**
     * One list instance shared by both builders, the adapter and the export bundle; it is never
     * reassigned, only cleared and refilled on each load.
     */
    List<DetailModel> detailList = new ArrayList<>();

    /**
     * Cached between export requests so the same Bundle object is refilled; set back to null when
     * there are no rows.
     */
    private Bundle exportBundle;

    @Override
    public void onActionSelected(int action) {
        // nothing to handle
    }

    /**
     * The label is stored before the reload starts, so a later export subtitle matches the most
     * recently requested range; the rows arrive later through the observers.
     */
    @Override
    public void onFilterChanged(@NonNull DateRange dateRange, String label) {
        dateRangeLabel = label;
        reportViewModel.loadReport(dateRange);
    }

    /**
     * Listeners are wired when each fragment attaches, so fragments the framework re-attaches
     * after recreation are connected again as well.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }

        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }


    /**
     * The order matters: the view model needs the device setting and report type before it loads,
     * the views must be found before the toolbar and list are set up, and the adapter must exist
     * before observers can deliver data that calls adapter.setDetails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_purchase_details);
        reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        reportViewModel.setDeviceSetting(deviceSetting);
        generateIds();
        Utils.logInCrashlatics(TAG);
        loadReportType();
        setUpToolbar();
        setUpRecyclerView();
        observeViewModel();
    }

    /**
     * Must run before every setup method, since they all use these view references.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        contentLayout = findViewById(R.id.contentLayout);
        labelOne = findViewById(R.id.labelOne);
        labelTwo = findViewById(R.id.labelTwo);
        labelThree = findViewById(R.id.labelThree);
        titleText = findViewById(R.id.title);
        dataLayout = findViewById(R.id.dataLayout);
        emptyText = findViewById(R.id.emptyText);
    }

    private void loadReportType() {
        // A missing extra gives 0, which is shown as the sales report.
        reportType = getIntent().getIntExtra("report_type", 0);
        reportViewModel.setReportType(reportType);
    }

    /**
     * The adapter gets the device setting so it can format amounts and dates the same way as the
     * rows built here.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DetailAdapter(this, deviceSetting);
        recyclerView.setAdapter(adapter);
    }

    private void onTaxesLoaded(List<TaxEntity> data) {
        // taxes are not used by this report
    }

    /**
     * Expects a non-null list, since size() is called on it. An empty list hides the data table
     * and shows the empty text, but the build still runs, so the adapter receives an empty list.
     */
    private void onSalesLoaded(List<SalesDetailData> data) {

        this.salesList = data;
        if(salesList.size() > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        // Cleared before building because both builders append to detailList; without this, rows
        // from an earlier load would stay above the new ones.
        detailList.clear();

        buildSalesDetails();
    }

    /**
     * Same flow as the sales callback; since both callbacks clear the shared detailList, whichever
     * stream delivers last decides which rows are shown.
     */
    private void onPurchasesLoaded(List<PurchaseDetailData> data) {

        this.purchaseList = data;

        if(purchaseList.size() > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        detailList.clear();

        buildPurchaseDetails();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * For purchases only the title and file name are set; the column labels keep the text the
     * layout gives them.
     */
    private void setUpToolbar() {

        setSupportActionBar(toolbar);

        // As ReportViewModel loads them, type 1 is purchases (layout labels, purchase title) and any
        // other value sales, with the sales title and column labels.
        if(reportType != 1) {
            titleText.setText(getString(R.string.sales_details_text));
            labelThree.setText(getString(R.string.sales_no_text));
            labelTwo.setText(getString(R.string.sales_text));
            fileName = getString(R.string.sales_details_text);
        } else {
            titleText.setText(getString(R.string.purchase_details_text));
            fileName = getString(R.string.purchase_details_text);
        }
        // Enabling the home-as-up button must come before the navigation icon is read, since
        // requireNonNull throws if the toolbar has no icon yet.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Tints the back arrow white by drawing the color over the icon's pixels with SRC_ATOP.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Flattens every purchase into rows in this order: one row per product, or one manual-entry
     * row when there are none; then an optional tax/discount summary row; then optional
     * other-charge and round-off rows. Every row of one purchase carries the same itemPosition,
     * which is that purchase's index in purchaseList.
     */
    private void buildPurchaseDetails() {

        // Scratch lists are allocated once and cleared at the top of each purchase, so nothing
        // carries over between invoices.
        List<PurchaseProductEntity> productList = new ArrayList<>();
        List<TaxEntity> taxAppliedOnPurchase = new ArrayList<>();
        List<OtherChargeEntity> otherChargeList = new ArrayList<>();

        for(int i = 0; i < purchaseList.size(); i++) {

            // Sum of the stored line totals of this purchase; it is used only by the tax/discount
            // summary row.
            double productTotal = 0; // this is purchase product total

            productList.clear();
            taxAppliedOnPurchase.clear();
            otherChargeList.clear();

            productList.addAll(purchaseList.get(i).getPurchaseProductEntities()); // add all the product list...

            double discountAmount = 0;

            // Invoice-level discount; it stays 0 when the purchase has no discount entity.
            if(purchaseList.get(i).getDiscountEntity() != null)
                discountAmount = purchaseList.get(i).getDiscountEntity().getCalculatedDiscount();
            double taxAmount = 0.0;
            double taxIncl = 0;

            // taxAmount sums every invoice tax, while taxIncl sums only the inclusive ones. For
            // example, an 18 inclusive and a 9 exclusive tax give taxIncl 18 and taxAmount 27.
            if(purchaseList.get(i).getTaxEntities() != null) {

                taxAppliedOnPurchase.addAll(purchaseList.get(i).getTaxEntities());

                for(int j = 0; j < taxAppliedOnPurchase.size(); j++) {
                    if(taxAppliedOnPurchase.get(j).getTaxInclExcl() == taxInclusiveType)
                        taxIncl = taxIncl + taxAppliedOnPurchase.get(j).getCalculateTax();
                    taxAmount = taxAmount + taxAppliedOnPurchase.get(j).getCalculateTax();
                }
            }

            // loop through the purchase products list and sum up the amount

            if(productList.size() > 0) {

                // Each product becomes its own row, filled with the purchase number, the formatted
                // create date and the party name.
                for(int j = 0; j < productList.size(); j++) {

                    DetailModel tempDetail = new DetailModel();
                    tempDetail.setFormatNumber(purchaseList.get(i).getPurchaseEntity().getPurchaseNo());
                    tempDetail.setDeviceCreatedDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                            purchaseList.get(i).getPurchaseEntity().getCreateDate()));
                    // The name is set only when both the client and its org name exist; otherwise
                    // the row keeps the model's default name.
                    if (purchaseList.get(i).getClientEntity() != null) {
                        if (purchaseList.get(i).getClientEntity().getOrgName() != null) {
                            tempDetail.setCustomerName(purchaseList.get(i).getClientEntity().getOrgName());
                        }
                    }

                    tempDetail.setProductName(productList.get(j).getProductName());

                    tempDetail.setQty(productList.get(j).getQty());
                    tempDetail.setRate(productList.get(j).getRate());

                    double discount = productList.get(j).getDiscountAmount();
                    tempDetail.setDiscountAmount(discount);

                    double taxAppliedOnItem = 0.0;
                    double taxInclS = 0.0;
                    // Expected to be a JSON array of objects, each with a "calculateTax" value
                    // read as a string and parsed to double, and an int "taxInclExcl".
                    String taxString = productList.get(j).getAppliedTax();

                    if(taxString != null) {
                        try {

                            JSONArray jsonArray = new JSONArray(taxString);

                            for(int k = 0; k < jsonArray.length(); k++) {
                                JSONObject singleObject = jsonArray.getJSONObject(k);

                                taxAppliedOnItem = taxAppliedOnItem + Double.parseDouble(singleObject.getString("calculateTax"));
                                // add taxInclusive Amount...
                                if(singleObject.getInt("taxInclExcl") == taxInclusiveType) {
                                    taxInclS = taxInclS + Double.parseDouble(singleObject.getString("calculateTax"));
                                }
                            }
                            tempDetail.setTaxAppliedOnItem(taxAppliedOnItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Taxable value is rate times qty, minus the line discount, minus the
                    // inclusive tax. For example, rate 100, qty 2, discount 10 and 18 of inclusive
                    // tax give 172.
                    tempDetail.setTaxable((productList.get(j).getRate() * productList.get(j).getQty())
                            - discount - taxInclS);

                    // The product's stored total is used as-is and is not recomputed from the
                    // taxable value and tax.
                    tempDetail.setAmountAfterTax(productList.get(j).getTotal());

                    productTotal = productTotal + productList.get(j).getTotal();

                    tempDetail.setItemPosition(i);

                    detailList.add(tempDetail);
                }
            } else {

                // A purchase without product lines gets a single row built from invoice-level
                // figures. For example, product amount 1000, discount 50, 18 inclusive and 9
                // exclusive tax give taxable 932 and after-tax 959.
                DetailModel tempDetail = new DetailModel();

                tempDetail.setFormatNumber(purchaseList.get(i).getPurchaseEntity().getPurchaseNo());
                tempDetail.setDeviceCreatedDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        purchaseList.get(i).getPurchaseEntity().getCreateDate()));

                tempDetail.setTaxable(purchaseList.get(i).getPurchaseEntity().getProductAmount() - discountAmount
                        - taxIncl);

                tempDetail.setCustomerName(purchaseList.get(i).getClientEntity() != null ?
                        purchaseList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.manual_entry));
                tempDetail.setDiscountAmount(discountAmount);
                tempDetail.setItemPosition(i);

                tempDetail.setTaxAppliedOnItem(taxAmount);

                tempDetail.setAmountAfterTax(purchaseList.get(i).getPurchaseEntity().getProductAmount() - discountAmount
                        - taxIncl + taxAmount);
                detailList.add(tempDetail);
            }

            // add item for gst
            String date = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                    purchaseList.get(i).getPurchaseEntity().getCreateDate());

            // This row appears only for purchases with products and a non-zero tax or discount;
            // the manual-entry row already carries those figures, so it needs no extra row.
            if(productList.size() > 0 && (taxAmount != 0 || discountAmount != 0)) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(purchaseList.get(i).getPurchaseEntity().getPurchaseNo());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(purchaseList.get(i).getClientEntity() != null ?
                        purchaseList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.gst_tax_text));
                tempDetail.setDiscountAmount(discountAmount);
                tempDetail.setTaxAppliedOnItem(taxAmount);
                // Built from the product totals. For example, totals 300, discount 20 and 18
                // inclusive tax give taxable 262, and with 27 total tax the after-tax amount is
                // 289.
                tempDetail.setTaxable((productTotal - discountAmount - taxIncl));
                tempDetail.setAmountAfterTax((productTotal - discountAmount - taxIncl) + taxAmount);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }

            // add item for other charges

            double otherChargeTotal = 0;

            // A null collection contributes nothing; otherwise each charge amount is added to the
            // purchase's other-charge total.
            if(purchaseList.get(i).getOtherChargeEntities() != null) {

                otherChargeList.addAll(purchaseList.get(i).getOtherChargeEntities());

                for(int k = 0; k < otherChargeList.size(); k++) {
                    otherChargeTotal = otherChargeTotal + otherChargeList.get(k).getChargeAmount();
                }
            }

            // Charges that net to exactly zero produce no row, and a negative net still produces
            // one.
            if(otherChargeTotal != 0) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(purchaseList.get(i).getPurchaseEntity().getPurchaseNo());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(purchaseList.get(i).getClientEntity() != null ?
                        purchaseList.get(i).getClientEntity().getOrgName() : "");

                tempDetail.setProductName(getString(R.string.other_charges));
                tempDetail.setAmountAfterTax(otherChargeTotal);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }

            // add item for roundoff...

            double roundOffAmount = 0;
            // For purchases, crDrType 2 makes the amount negative and 1 keeps it positive; any
            // other type leaves 0, so no round-off row is added.
            if(purchaseList.get(i).getRoundOffEntity() != null) {

                if(purchaseList.get(i).getRoundOffEntity().getCrDrType() == 2) {

                    roundOffAmount = purchaseList.get(i).getRoundOffEntity().getAmount() * (-1);
                } else if(purchaseList.get(i).getRoundOffEntity().getCrDrType() == 1) {
                    roundOffAmount = purchaseList.get(i).getRoundOffEntity().getAmount();
                }
            }

            if(roundOffAmount != 0) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(purchaseList.get(i).getPurchaseEntity().getPurchaseNo());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(purchaseList.get(i).getClientEntity() != null ?
                        purchaseList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.round_off_text));
                tempDetail.setAmountAfterTax(roundOffAmount);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }
        }

        // set the customer name

        for(int i = 0; i < detailList.size(); i++) {
            // Runs over every row of every purchase, replacing each stored name with the value
            // Utils.getAccountName returns for it, including rows whose name was never set.
            String partyName = Utils.getAccountName(this, detailList.get(i).getCustomerName());
            detailList.get(i).setCustomerName(partyName);
        }

        // Passes the shared list instance itself to the adapter.
        adapter.setDetails(detailList);
    }

    /**
     * Same row structure and arithmetic as the purchase builder. It differs in using the sales
     * format number and the sales manual-entry label, and in the round-off sign mapping.
     */
    private void buildSalesDetails() {


        List<SaleProductEntity> productList = new ArrayList<>();
        List<TaxEntity> taxAppliedOnSales = new ArrayList<>();
        List<OtherChargeEntity> otherChargeList = new ArrayList<>();

        for(int i = 0; i < salesList.size(); i++) {

            double productTotal = 0; // this is sales product total

            productList.clear();
            taxAppliedOnSales.clear();
            otherChargeList.clear();

            productList.addAll(salesList.get(i).getSaleProductEntities()); // add all the product list...

            double discountAmount = 0;

            if(salesList.get(i).getDiscountEntity() != null)
                discountAmount = salesList.get(i).getDiscountEntity().getCalculatedDiscount();
            double taxAmount = 0.0;
            double taxIncl = 0;

            if(salesList.get(i).getTaxEntities() != null) {

                taxAppliedOnSales.addAll(salesList.get(i).getTaxEntities());

                for(int j = 0; j < taxAppliedOnSales.size(); j++) {
                    if(taxAppliedOnSales.get(j).getTaxInclExcl() == taxInclusiveType)
                        taxIncl = taxIncl + taxAppliedOnSales.get(j).getCalculateTax();
                    taxAmount = taxAmount + taxAppliedOnSales.get(j).getCalculateTax();
                }
            }

            // loop through the sale products list and sum up the amount

            if(productList.size() > 0) {

                for(int j = 0; j < productList.size(); j++) {

                        DetailModel tempDetail = new DetailModel();
                        // Rows are identified by the formatted sales number rather than a raw
                        // purchase number.
                        tempDetail.setFormatNumber(salesList.get(i).getSalesEntity().getSalesFormatNumber());
                        tempDetail.setDeviceCreatedDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                                salesList.get(i).getSalesEntity().getCreateDate()));
                        if (salesList.get(i).getClientEntity() != null) {
                            if (salesList.get(i).getClientEntity().getOrgName() != null) {
                                tempDetail.setCustomerName(salesList.get(i).getClientEntity().getOrgName());
                            }
                        }

                        tempDetail.setProductName(productList.get(j).getProductName());

                        tempDetail.setQty(productList.get(j).getQty());
                        tempDetail.setRate(productList.get(j).getRate());

                        double discount = productList.get(j).getDiscountAmount();
                        tempDetail.setDiscountAmount(discount);

                        double taxAppliedOnItem = 0.0;
                        double taxInclS = 0.0;
                        String taxString = productList.get(j).getAppliedTax();

                        if(taxString != null) {
                            try {

                                JSONArray jsonArray = new JSONArray(taxString);

                                // Each applied-tax entry adds to the item's tax, and inclusive
                                // entries also add to taxInclS, which is later subtracted from
                                // rate times qty.
                                for(int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject singleObject = jsonArray.getJSONObject(k);

                                    taxAppliedOnItem = taxAppliedOnItem + Double.parseDouble(singleObject.getString("calculateTax"));
                                    // add taxInclusive Amount...
                                    if(singleObject.getInt("taxInclExcl") == taxInclusiveType) {
                                        taxInclS = taxInclS + Double.parseDouble(singleObject.getString("calculateTax"));
                                    }
                                }
                                tempDetail.setTaxAppliedOnItem(taxAppliedOnItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        tempDetail.setTaxable((productList.get(j).getRate() * productList.get(j).getQty())
                                - discount - taxInclS);

                        tempDetail.setAmountAfterTax(productList.get(j).getTotal());

                        productTotal = productTotal + productList.get(j).getTotal();

                        tempDetail.setItemPosition(i);

                        detailList.add(tempDetail);
                }
            } else {

                DetailModel tempDetail = new DetailModel();

                tempDetail.setFormatNumber(salesList.get(i).getSalesEntity().getSalesFormatNumber());
                tempDetail.setDeviceCreatedDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        salesList.get(i).getSalesEntity().getCreateDate()));

                tempDetail.setTaxable(salesList.get(i).getSalesEntity().getProductAmount() - discountAmount
                        - taxIncl);

                tempDetail.setCustomerName(salesList.get(i).getClientEntity() != null ? salesList.get(i).getClientEntity().getOrgName() : "");
                // The manual-entry row carries the invoice-level discount and total tax, so no
                // separate summary row follows it.
                tempDetail.setProductName(getString(R.string.manual_entry_sales));
                tempDetail.setAmountAfterTax(salesList.get(i).getSalesEntity().getProductAmount() - discountAmount
                        - taxIncl + taxAmount);
                tempDetail.setItemPosition(i);

                tempDetail.setDiscountAmount(discountAmount);
                tempDetail.setTaxAppliedOnItem(taxAmount);

                detailList.add(tempDetail);
            }

            // add item for gst
            String date = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                    salesList.get(i).getSalesEntity().getCreateDate());

            // Skipped for sales with no products or with zero tax and discount, matching the
            // purchase builder.
            if(productList.size() > 0 && (taxAmount != 0 || discountAmount != 0)) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(salesList.get(i).getSalesEntity().getSalesFormatNumber());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(salesList.get(i).getClientEntity() != null ? salesList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.gst_tax_text));
                tempDetail.setDiscountAmount(discountAmount);
                tempDetail.setTaxAppliedOnItem(taxAmount);
                tempDetail.setTaxable((productTotal - discountAmount - taxIncl));
                tempDetail.setAmountAfterTax((productTotal - discountAmount - taxIncl) + taxAmount);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }

            // add item for other charges

            double otherChargeTotal = 0;

            // Other charges are summed the same way as for purchases; a null collection leaves the
            // total at 0.
            if(salesList.get(i).getOtherChargeEntities() != null) {

                otherChargeList.addAll(salesList.get(i).getOtherChargeEntities());

                for(int k = 0; k < otherChargeList.size(); k++) {
                    otherChargeTotal = otherChargeTotal + otherChargeList.get(k).getChargeAmount();
                }
            }

            if(otherChargeTotal != 0) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(salesList.get(i).getSalesEntity().getSalesFormatNumber());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(salesList.get(i).getClientEntity() != null ? salesList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.other_charges));
                tempDetail.setAmountAfterTax(otherChargeTotal);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }

            // add item for roundoff...

            double roundOffAmount = 0;
            if(salesList.get(i).getRoundOffEntity() != null) {

                // For sales the mapping is the reverse of purchases: crDrType 2 keeps the amount
                // positive and 1 negates it; other types give no row.
                if(salesList.get(i).getRoundOffEntity().getCrDrType() == 2) {

                    roundOffAmount = salesList.get(i).getRoundOffEntity().getAmount();
                } else if(salesList.get(i).getRoundOffEntity().getCrDrType() == 1) {
                    roundOffAmount = salesList.get(i).getRoundOffEntity().getAmount() * -1.0;
                }
            }

            if(roundOffAmount != 0) {

                DetailModel tempDetail = new DetailModel();
                tempDetail.setFormatNumber(salesList.get(i).getSalesEntity().getSalesFormatNumber());
                tempDetail.setDeviceCreatedDate(date);
                tempDetail.setCustomerName(salesList.get(i).getClientEntity() != null ? salesList.get(i).getClientEntity().getOrgName() : "");
                tempDetail.setProductName(getString(R.string.round_off_text));
                tempDetail.setAmountAfterTax(roundOffAmount);
                tempDetail.setItemPosition(i);

                detailList.add(tempDetail);
            }
        }

        // set the customer name

        for(int i = 0; i < detailList.size(); i++) {
            // Each row's name, including summary rows, is passed through Utils.getAccountName
            // before display.
            String partyName = Utils.getAccountName(this, detailList.get(i).getCustomerName());
            detailList.get(i).setCustomerName(partyName);
        }

        adapter.setDetails(detailList);
    }

    /**
     * Each stream has its own callback; the tax stream is observed, but its callback does nothing.
     */
    private void observeViewModel() {
        reportViewModel.getTaxes().observe(this, this::onTaxesLoaded);
        reportViewModel.getSalesDetails().observe(this, this::onSalesLoaded);
        reportViewModel.getPurchaseDetails().observe(this, this::onPurchasesLoaded);
    }

    /**
     * Returns null when there are no rows, which also drops the cached bundle; otherwise it writes
     * the current title, file name, date subtitle and rows into the reused bundle.
     */
    public Bundle buildExportBundle() {
        if (detailList == null || detailList.isEmpty()) {
            return exportBundle = null;
        }

        // For example, the label "This Month" gives the date string, a space and "This Month"; an
        // empty or null label gives the all-time string instead.
        String dateRange = TextUtils.isEmpty(dateRangeLabel)
                ? getString(R.string.all_time)
                : getString(R.string.date) + " " + dateRangeLabel;

        // The keys are overwritten on each call, so a reused bundle never keeps values from an
        // older export.
        if(exportBundle==null) exportBundle          = new Bundle();
        exportBundle.putInt        ("uniqueReportId", 124);
        exportBundle.putString     ("fileName",        fileName);
        exportBundle.putString     ("reportTitle",     titleText.getText().toString());
        exportBundle.putString     ("reportSubTitle",  dateRange);
        // The cast works because detailList is always the ArrayList created at the field
        // declaration.
        exportBundle.putSerializable("exportData",     (Serializable) detailList);
        return exportBundle;
    }

    /**
     * Each request rebuilds the bundle from the current rows, so it reflects the last loaded range
     * and report type.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }
}
