/*
 * Loads the product inventory in the background and sorts it into labelled sections for display.
 * loadProducts runs LoadInventoryTask, which refills otherProducts and productsInStock from the
 * product DAO and posts the full product list to productsLiveData. When the device setting selects
 * valuation method 1, each product's closing stock value is computed before the list is posted.
 * buildProductGroups then reads those three lists and fills two insertion-ordered maps keyed by
 * the same localized labels: one holds the header items and the other the lists. setContext must
 * be called first, since string lookups and the stock calculation use the context.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class InventoryViewModel extends AndroidViewModel {

    /**
     * Receives the full product list from LoadInventoryTask; buildProductGroups treats a null or
     * empty value as no stock-amount section.
     */
    private final MutableLiveData<List<InventoryAllProduct>> productsLiveData = new MutableLiveData<>();
    /**
     * The same list object is cleared and refilled on every load, and it is also stored in
     * productListsByName, so a reload changes that map's contents too.
     */
    private final List<InventoryAllProduct> productsInStock = new ArrayList<>();
    private final List<InventoryAllProduct> otherProducts = new ArrayList<>();
    private final AccountingAppDatabase database;
    private final long organisationId;
    /**
     * Header items keyed by label. Insertion order is stock amount, then without stock, then stock
     * quantity.
     */
    LinkedHashMap<String, InventoryAllProduct> productsByName = new LinkedHashMap<>();
    LinkedHashMap<String, List<InventoryAllProduct>> productListsByName = new LinkedHashMap<>();
    /**
     * May be replaced with null through setDateRange; the task then passes null start and end
     * dates to the DAO.
     */
    private DateRange dateRange = new DateRange();
    /**
     * Read once at construction; a null value sends the task down the older calculation path.
     */
    private final DeviceSettingEntity deviceSetting;
    private Context context;

    public InventoryViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        // Read once with a default of 0L, so later changes to this preference are not seen by this
        // view model.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance()
                .getDeviceSetting();
    }

    /**
     * Example: with 5 products in the live data, 2 in otherProducts and none in productsInStock,
     * both maps get the stock-amount entry followed by the without-stock entry. Empty sections get
     * neither a header nor a list. The stock-amount and stock-quantity headers allow invoicing,
     * and only the quantity header has enable set to 1.
     */
    public void buildProductGroups() {
        productListsByName.clear();
        productsByName.clear();

        if (productsLiveData.getValue() != null && !productsLiveData.getValue().isEmpty()) {
            InventoryAllProduct product = new InventoryAllProduct();
            product.productName = context.getString(R.string.with_stock_amount);
            product.enableInvoice = true;
            product.enable = 0;
            productsByName.put(context.getString(R.string.with_stock_amount), product);
        }
        if (!otherProducts.isEmpty()) {
            InventoryAllProduct product = new InventoryAllProduct();
            product.productName = context.getString(R.string.other_product_without_stock);
            product.enableInvoice = false;
            product.enable = 0;
            productsByName.put(context.getString(R.string.other_product_without_stock), product);
        }
        if (!productsInStock.isEmpty()) {
            InventoryAllProduct product = new InventoryAllProduct();
            product.productName = context.getString(R.string.with_stock_quantity);
            product.enableInvoice = true;
            product.enable = 1;
            productsByName.put(context.getString(R.string.with_stock_quantity), product);
        }
        // Lists are added in the same order as the headers, so iterating both maps gives the
        // sections in matching order.
        if (productsLiveData.getValue() != null && !productsLiveData.getValue().isEmpty()) {
            productListsByName.put(context.getString(R.string.with_stock_amount), productsLiveData.getValue());
        }

        if (!otherProducts.isEmpty()) {
            productListsByName.put(context.getString(R.string.other_product_without_stock), otherProducts);
        }

        if (!productsInStock.isEmpty()) {
            productListsByName.put(context.getString(R.string.with_stock_quantity), productsInStock);
        }
    }

    /**
     * Returns the internal list itself, so any change a caller makes also changes this view
     * model's state.
     */
    public List<InventoryAllProduct> getProductsInStock() {
        return productsInStock;
    }

    public LinkedHashMap<String, List<InventoryAllProduct>> getProductListsByName() {
        return productListsByName;
    }

    public LinkedHashMap<String, InventoryAllProduct> getProductsByName() {
        return productsByName;
    }

    public MutableLiveData<List<InventoryAllProduct>> getProductsLiveData() {
        return productsLiveData;
    }

    public void loadProducts() {
        // Each call starts a new task that writes into the same shared lists; buildProductGroups
        // sees the results only after the task finishes.
        new LoadInventoryTask().execute();
    }

    public List<InventoryAllProduct> getOtherProducts() {
        return otherProducts;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * The inner class is non-static so it can reach the view model's lists, DAO and settings; the
     * lint warning about leaking is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadInventoryTask extends AsyncTask<Void, Void, List<InventoryAllProduct>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<InventoryAllProduct> doInBackground(Void... voids) {

            // A null dateRange gives null bounds for every DAO query below.
            Date fromDate = dateRange == null ? null : dateRange.getStart();
            Date toDate = dateRange == null ? null : dateRange.getEnd();
            // Product keys to flag with a negative closing stock count further down.
            List<String> namesList = AccountingApplication.getInstance().getNameList();
            List<InventoryAllProduct> otherProductList = database.productDao().getOtherProducts(organisationId);
            // Cleared and refilled in place on the background thread; the maps built earlier hold
            // these same objects.
            otherProducts.clear();
            otherProducts.addAll(otherProductList);

            productsInStock.clear();
            // Refills productsInStock for the current organisation and date range.
            if (deviceSetting != null && deviceSetting.getInventoryValuationMethod() == 1) {
                // New valuation method
                productsInStock.addAll(database.productDao().getProductsInStock(organisationId, fromDate, toDate));
            } else {
                // Old valuation method
                productsInStock.addAll(database.productDao().getProductsInStock(organisationId, fromDate, toDate));
            }

            List<InventoryAllProduct> inventoryAllProducts = new ArrayList<>();

            // Method 1 computes a closing stock value per product, starting from the bookkeeping
            // start date in the device setting.
            if (deviceSetting != null && deviceSetting.getInventoryValuationMethod() == 1) {
                // New calculation method
                String fixedStartDay = DateUtil.convertDateToString(deviceSetting.getBookKeepingStartInDate());

                // Get all products
                List<InventoryAllProduct> allProducts = database.productDao().getAllProducts(organisationId, fromDate, toDate);

                for (InventoryAllProduct product : allProducts) {
                    // Wraps the product in a one-element RemainingStockEntity list; the
                    // calculation writes its result into that entity, and the amount is read back
                    // below.
                    List<RemainingStockEntity> stockList = new ArrayList<>();
                    RemainingStockEntity remainingStock = new RemainingStockEntity();
                    remainingStock.setUniqueKeyProduct(product.uniqueKeyProduct);
                    stockList.add(remainingStock);

                    // A new calculation object is created for each product.
                    AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(context);
                    averageInventoryCalculation.getAverageClosingAmountNewMethod(stockList, fromDate, toDate, DateUtil.getDateString(fixedStartDay));
                    product.closingStockValue = stockList.get(0).getAmount();

                    // Sets -1.0 when the product's key equals any name in the list; products with
                    // a null key are skipped.
                    for (String name : namesList) {
                        if (Utils.isObjNotNull(product.uniqueKeyProduct) && product.uniqueKeyProduct.equals(name)) {
                            product.setNegativeClosingStockCount(-1.0);
                        }
                    }
                }
                // On this path the result is allProducts, which now carry their computed closing
                // values.
                return allProducts;
            }
            else {
                // Old calculation method
                inventoryAllProducts = database.productDao().getAllProducts(organisationId, fromDate, toDate);
                for (InventoryAllProduct product : inventoryAllProducts) {
                    for (String name : namesList) {
                        if (Utils.isObjNotNull(product.uniqueKeyProduct) && product.uniqueKeyProduct.equals(name)) {
                            product.setNegativeClosingStockCount(-1.0);
                        }
                    }
                }
            }
            return inventoryAllProducts;
        }

        @Override
        protected void onPostExecute(List<InventoryAllProduct> inventoryAllProducts) {
            // Runs on the main thread after the background work, and publishes the list that
            // observers and buildProductGroups read.
            productsLiveData.postValue(inventoryAllProducts);
            super.onPostExecute(inventoryAllProducts);
        }
    }
}
