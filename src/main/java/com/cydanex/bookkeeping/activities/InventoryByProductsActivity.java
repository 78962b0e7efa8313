/*
 * Shows one product's stock movements over a date range, with their totals. onCreate reads the
 * product and both dates from the intent and binds the list adapter to the shared details list. It
 * then asks InventoryReportViewModel to load the rows. Each time that LiveData emits, showDetails
 * refills the list and recomputes the six summary figures. A row's menu sends a recalculation for
 * the same product back through the view model in onUpdated.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.InventoryDetailsAdapter;
import app.listeners.NavigationActions;
import app.listeners.ValueCallback2;
import app.viewmodel.InventoryReportViewModel;
import butterknife.ButterKnife;

/**
 * The stock movements of one product between two dates, with its opening, in, out and closing
 * quantities. Opened with the extras data (the InventoryAllProduct), fromDate and toDate.
 */
public class InventoryByProductsActivity extends BaseActivity implements ValueCallback2, NavigationActions {
    Toolbar toolbar;
    LinearLayout currentStockLayout;
    RecyclerView inventoryDetailRv;
    TextView OStockTv;
    TextView inTotalTv;
    TextView outTotalTv;
    TextView closingStockTv;
    TextView openingStockValueTv;
    TextView closingStockValueTv;

    private InventoryReportViewModel viewModel;
    private InventoryAllProduct product;
    /**
     * showDetails clears and refills this list in place and then notifies the adapter that was
     * built with it.
     */
    private final List<InventoryDetailsModel> details = new ArrayList<>();
    private InventoryDetailsAdapter adapter;
    private DeviceSettingEntity settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_by_products);
        ButterKnife.bind(this);
        settings = AccountingApplication.getInstance().getDeviceSetting();
        // The data extra is required, because product is read below for the title and again in
        // showDetails for the closing value.
        product = (InventoryAllProduct) getIntent().getSerializableExtra("data");
        // Both dates go to loadInventoryDetails unchanged, and a missing extra gives null.
        Date fromDate = (Date) getIntent().getSerializableExtra("fromDate");
        Date toDate = (Date) getIntent().getSerializableExtra("toDate");

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle(product.productName);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.clr_white), PorterDuff.Mode.SRC_ATOP);

        adapter = new InventoryDetailsAdapter(this, details, this);
        inventoryDetailRv.setLayoutManager(new LinearLayoutManager(this));
        inventoryDetailRv.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(InventoryReportViewModel.class);
        // The product is set on the view model before the load, because loadInventoryDetails takes
        // only the dates.
        viewModel.setSelectedProduct(product);
        viewModel.getInventoryDetails().observe(this, this::showDetails);
        viewModel.loadInventoryDetails(fromDate, toDate);
    }

    /** Lists the rows and sums them: type 0 is the opening stock, 1 and 3 come in, 2 and 4 go out. */
    private void showDetails(List<InventoryDetailsModel> rows) {
        details.clear();
        details.addAll(rows);
        adapter.notifyDataSetChanged();
        // Example: rows (type 0, qty 10, rate 5), (type 1, qty 4) and (type 2, qty 3) give opening
        // 10, in 4, out 3, opening value 50, and a closing stock of 10 + 4 - 3 = 11. Rows of any
        // other type are listed but counted nowhere. Only opening rows add to a value.
        double opening = 0, in = 0, out = 0, openingValue = 0;
        for (InventoryDetailsModel row : rows) {
            if (row.type == 0) {
                opening += row.quantity;
                openingValue += row.quantity * row.rate;
            } else if (row.type == 1 || row.type == 3) {
                in += row.quantity;
            } else if (row.type == 2 || row.type == 4) {
                out += row.quantity;
            }
        }
        // Every figure uses the device's currency format with no currency sign, and 12 is passed
        // through unchanged.
        int format = settings.getCurrencyFormat();
        OStockTv.setText(Utils.convertDoubleToStringNoCurrency(format, opening, 12));
        inTotalTv.setText(Utils.convertDoubleToStringNoCurrency(format, in, 12));
        outTotalTv.setText(Utils.convertDoubleToStringNoCurrency(format, out, 12));
        closingStockTv.setText(Utils.convertDoubleToStringNoCurrency(format, opening + in - out, 12));
        openingStockValueTv.setText(Utils.convertDoubleToStringNoCurrency(format, openingValue, 12));
        // The closing value is read from the product passed in rather than summed from these rows,
        // so it stays the same whatever range was loaded.
        closingStockValueTv.setText(Utils.convertDoubleToStringNoCurrency(format, product.closingStockValue, 12));
    }

    /** A row's menu asks for the product's inventory to be calculated again. */
    @Override
    public void onUpdated(int itemId, int position, Object data) {
        // itemId, position and data are all ignored, so every update reported by the adapter
        // starts the same recalculation for this product.
        viewModel.startRecalculation(product.uniqueKeyProduct, this);
    }

    @Override
    public void onTabSelected(int messageId) {
        // The message id is a string resource, and it is shown as a toast.
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onHome() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onOpenUrl(String url) {
    }
}
