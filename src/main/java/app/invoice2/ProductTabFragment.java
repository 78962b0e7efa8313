/*
 * Shows products grouped into category tabs for a sales invoice and keeps a horizontal strip of
 * the products already on the invoice. Data comes from a SalesInvoiceViewModel scoped to the host
 * activity. Grid taps, strip taps, barcode scans and quantity dialogs all end in
 * addProductToInvoice, which prepares the line through the view model and pushes the whole list
 * back with setProducts. addMode and selectedIndex are shared state set just before each add: mode
 * 1 appends a new line, and mode 2 updates the line at selectedIndex. Search text from the view
 * model rebuilds the tabs through a Filter, and unmatched barcodes lead to AddProductActivity or
 * to a background save.
 */
package app.invoice2;

import app.dialogs.MessageDialogFragment;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.QuantityDialog;

import app.listeners.ProductActions;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddProductActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.Category;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapters.CategoryPagerAdapter;
import app.adapters.ProductAdapter3;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.isFragmentShowing;
import static com.cydanex.bookkeeping.utilities.Utils.isListNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;

public class ProductTabFragment extends Fragment implements ProductActions, QuantityDialog.QuantityListener, ProductAdapter3.OnProductClickListener, Filterable, MessageDialogFragment2.MessageListener {

    // ===== Views =====
    private ViewPager2 pager;
    private TabLayout tabs;
    /**
     * Horizontal strip of invoice lines, bound to productAdapter in setupProductList.
     */
    private RecyclerView productList;

    private LinearLayout emptyView;
    private LinearLayout contentLayout;
    private LinearLayout addButton;
    private ProgressBar progressBar;

    // ===== State =====
    private List<ProductEntity> inventoryProducts = new ArrayList<>();
    /**
     * Invoice lines shown in the strip. The adapter is notified by index into this list, so
     * positions here must line up with the adapter's rows.
     */
    private List<ProductEntity> invoiceProducts = new ArrayList<>();
    /**
     * Filled from the selected-products stream. It is searched last for barcodes, and a match
     * there asks for confirmation instead of adding directly.
     */
    private List<ProductEntity> secondaryProducts = new ArrayList<>();
    /**
     * Full category list from the last product emission. The Filter always works from this list,
     * so a new query never narrows an earlier filtered result.
     */
    private List<Category> categories = new ArrayList<>();

    /**
     * Read once in onViewCreated. It gates the negative-stock warning and supplies the number
     * format used in it.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Row of invoiceProducts to update when addMode is 2; onQuantityCleared also removes this row.
     */
    private int selectedIndex = 0;
    /**
     * Set right before each addProductToInvoice call. A stale value would append a duplicate line
     * instead of updating, or update the wrong row.
     */
    private int addMode = 1; // 1 add, 2 update

    private CategoryPagerAdapter categoryAdapter;
    private ProductAdapter3 productAdapter;

    private SalesInvoiceViewModel viewModel;

    private Context context;

    /**
     * Single reused instance. Scans are ignored while it is showing or attached, so one answer
     * always refers to one barcode.
     */
    private MessageDialogFragment2 alertDialog;

    /**
     * Secondary product matched by the last scan; it is saved and added when the alert's positive
     * button is pressed.
     */
    private ProductEntity pendingProduct;
    /**
     * Tells onButtonClicked which action the positive button means: open the add screen with the
     * barcode, or save pendingProduct.
     */
    private boolean barcodeNotFound = false;
    private String scannedBarcode = "";

    // ================= INITIALIZATION =====================

    private void initDialogs() {
        // Used for preferences, the database and intents; it stays null until the view is created.
        context = getActivity();
        alertDialog = new MessageDialogFragment2();
        alertDialog.setCancelable(false);
    }

    /**
     * Keeps the database write off the main thread; saveProductToDatabase posts the UI part back
     * to the main looper itself.
     */
    private void saveProductAsync(ProductEntity p) {
        new Thread(() -> {
            saveProductToDatabase(p);
        }).start();
    }

    private void bindViews(View view) {
        pager = view.findViewById(R.id.pager);
        tabs = view.findViewById(R.id.tabs);

        emptyView = view.findViewById(R.id.ll_empty_product);
        contentLayout = view.findViewById(R.id.ll_content);
        addButton = view.findViewById(R.id.add_button);
        productList = view.findViewById(R.id.srp_list);

        progressBar = view.findViewById(R.id.pb_srp);
    }

    /**
     * Each tab page is a ProductGridFragment holding that category's products, with this fragment
     * as its listener.
     */
    private Fragment createCategoryFragment(ArrayList<ProductEntity> products) {
        ProductGridFragment gridFragment = new ProductGridFragment();
        gridFragment.setProducts(products);
        gridFragment.setListener(this);
        return gridFragment;
    }

    /**
     * Works on a copy so the entity passed in is not the one added. Always appends (mode 1) with
     * its quantity plus one; a clone failure is only printed.
     */
    private void addClonedProduct(ProductEntity p) {
        try {
            ProductEntity product = (ProductEntity) p.clone();
            addMode = 1;
            addProductToInvoice(product, product.getQty() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread started by saveProductAsync. The organisation id falls back to 0
     * when not stored, and invoice tracking follows the device's inventory setting.
     */
    private void saveProductToDatabase(ProductEntity p) {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);

        p.setOrgId(orgId);
        p.setEnable(0);
        boolean inventoryEnable = deviceSetting.isInventoryEnable();
        p.setEnableInvoice(inventoryEnable);
        p.setPushFlag(2);

        database.productDao().updateProduct(p);

        // Queues inventory recalculation for just this product's key.
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333, Collections.singletonList(p.getUniqueKeyProduct()), false, false);

        // Adding touches the adapter and RecyclerView, so it must run on the main thread, after
        // the database update above.
        new Handler(context.getMainLooper()).post(() -> {
            addClonedProduct(p);
        });

    }

    /**
     * An empty or null emission hides the progress bar and shows the empty view instead of tabs;
     * otherwise the list is cached for barcode search and regrouped into categories.
     */
    private void showProducts(List<ProductEntity> products) {
        if (isListNotNull(products)) {
            inventoryProducts = products;
            categories = viewModel.getCategories(products);
            setupCategoryTabsFromList(categories);
        } else {
            if (isObjNotNull(progressBar)) {
                progressBar.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The emitted list is not used here; each change of the invoice products only triggers
     * viewModel.recalculateTotals.
     */
    private void refreshData(List<ProductEntity> products) {
        viewModel.recalculateTotals();
    }

    private void setSecondaryProducts(List<ProductEntity> products) {
        // A null emission keeps the previous list.
        if (isObjNotNull(products)) {
            secondaryProducts = products;
        }
    }

    private void filterCategories(String filterType) {
        if (filterType != null) {
            // The query is lowercased and trimmed, and performFiltering lowercases names, so
            // matching is case-insensitive. A null query leaves the tabs as they are.
            getFilter().filter(filterType.toLowerCase().trim());
        }
    }

    private void onBarcodeScanned(String barcode) {
        // An empty barcode, or one arriving while the alert is up, is dropped rather than queued.
        if (isStringNotNull(barcode) && !isFragmentShowing(alertDialog) && !alertDialog.isAdded()) {
            scannedBarcode = barcode;
            searchByBarcode();
        }
    }

    private void onAddClick(View v) {
        Utils.shouldClickButton(v);
        refresh();
    }

    /**
     * Only the OK button proceeds. Clearing showInventoryAlert makes later adds of this same
     * entity skip the stock check, which requires that flag.
     */
    private void onConfirmInventory(ProductEntity product, double qty, int which, int requestKey, Object result) {
        if (which == R.id.ok_button) {
            product.setShowInventoryAlert(false);
            addProductToInvoice(product, qty);
        }
    }

    private void setTabTitle(@NonNull TabLayout.Tab tab, int position) {
        // Called by TabLayoutMediator for each pager position, so titles follow the current
        // categoryAdapter.
        tab.setText(categoryAdapter.getCategoryName(position));
    }

    /**
     * All five streams are tied to the view lifecycle, so callbacks stop once the view is
     * destroyed. The message stream carries search text and the warning stream carries scanned
     * barcodes.
     */
    private void observeViewModel() {
        viewModel.getAvailableProductsLiveData().observe(getViewLifecycleOwner(), products -> showProducts(products));
        viewModel.getProductsLiveData().observe(getViewLifecycleOwner(), products -> refreshData(products));
        viewModel.getSelectedProductsLiveData().observe(getViewLifecycleOwner(), products -> setSecondaryProducts(products));
        viewModel.getMessageLiveData().observe(getViewLifecycleOwner(), query -> filterCategories(query));
        viewModel.getWarningMessage().observe(getViewLifecycleOwner(), barcode -> onBarcodeScanned(barcode));
    }

    // ================= ACTIVITY RESULT =====================
    private final ActivityResultLauncher<Intent> addProductLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // The launcher is registered as a field initializer because registerForActivityResult must
        // be called before the fragment is started.
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                int resultCode = result.getResultCode();
                Intent data = result.getData();

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new product comes back under the "data" extra. Only its opening stock
                    // quantity is recorded, in the map from getTaxRates keyed by its unique key;
                    // nothing is added to the invoice here.
                    ProductEntity product = (ProductEntity) data.getSerializableExtra("data");
                    if (isObjNotNull(product) && isStringNotNull(product.getUniqueKeyProduct())) {
                        viewModel.getTaxRates().put(product.getUniqueKeyProduct(), product.getOpeningStockQty());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    });

    // ================= LIFECYCLE =====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // initDialogs runs first so context and alertDialog exist before any callback can use
            // them.
            initDialogs();
            bindViews(view);

            // Scoped to the activity, so the same view model instance is shared with other
            // fragments of that activity.
            viewModel = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);
            viewModel.setSaveFlag(true);
            deviceSetting = viewModel.getDeviceSetting();

            // Reuses invoice lines already held by the view model, e.g. when the view is
            // recreated.
            if (isListNotNull(viewModel.getProductsLiveData().getValue())) {
                invoiceProducts = viewModel.getProductsLiveData().getValue();
            }

            // The adapter is built from deviceSetting and invoiceProducts, so this must follow
            // their assignment and precede observeViewModel, whose callbacks call into
            // productAdapter.
            setupProductList();
            observeViewModel();

            addButton.setOnClickListener(this::onAddClick);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // ================= CALLBACK ProductActions ===================
    @Override
    public void insertProduct(int adapterPosition, ProductEntity productEntity) {

    }

    /**
     * Called from a grid tap. If a line with the same unique key is already on the invoice, that
     * existing entry is edited in mode 2 at its index; otherwise the clone is appended in mode 1.
     */
    @Override
    public void updateProduct(int adapterPosition, ProductEntity product) {
        try {
            if (isObjNotNull(product)) {
                ProductEntity clone = (ProductEntity) product.clone();
                addMode = 1;
                if (isListNotNull(invoiceProducts)) {
                    for (int i = 0; i < invoiceProducts.size(); i++) {
                        if (invoiceProducts.get(i).getUniqueKeyProduct().equals(clone.getUniqueKeyProduct())) {
                            clone = invoiceProducts.get(i);
                            addMode = 2;
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                // Fraction-enabled products need a typed quantity, so they open the quantity sheet
                // instead of adding one.
                if (clone.isFractionEnabled()) {
                    showQuantitySheet(clone);
                } else {
                    // The value from getCustomValue for the product key is treated as available
                    // stock.
                    double availableStock = viewModel.getCustomValue(clone.getUniqueKeyProduct());
                    // Quantity after adding one more item
                    double desiredQuantity = clone.getQty() + 1;

                    // All six conditions must hold to warn. Example: stock 2 and line quantity 2
                    // give desired 3, and 2 - 3 = -1 < 0, so the warning shows instead of adding.
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && deviceSetting.isNegativeInvStockAlert() && clone.isEnableInvoice() && clone.isShowInventoryAlert() && (availableStock - desiredQuantity < 0)) {
                        showNegativeStockWarning(clone, availableStock, desiredQuantity);
                    } else {
                        addProductToInvoice(clone, desiredQuantity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onQuantityConfirmed(ProductEntity product, double quantity) {
        // Same stock check as updateProduct, but with the typed quantity; addMode and
        // selectedIndex were already set by whoever opened the sheet.
        double availableStock = viewModel.getCustomValue(product.getUniqueKeyProduct());

        if (deviceSetting != null && deviceSetting.isInventoryEnable() && deviceSetting.isNegativeInvStockAlert() && product.isEnableInvoice() && product.isShowInventoryAlert() && (availableStock - quantity < 0)) {
            showNegativeStockWarning(product, availableStock, quantity);
        } else {
            addProductToInvoice(product, quantity);
        }
    }

    /**
     * Rebuilds the pager adapter and tab row on every call. A null list changes nothing and leaves
     * the progress bar as it was.
     */
    private void setupCategoryTabsFromList(List<Category> categories) {
        try {

            if (isObjNotNull(categories)) {
                categoryAdapter = new CategoryPagerAdapter(this, categories);
                pager.setAdapter(categoryAdapter);
                tabs.removeAllTabs();

                for (Category category : categories) {
                    tabs.addTab(tabs.newTab().setText(category.getName()));
                    // The cast requires each category's product list to be an ArrayList; any other
                    // type throws and is recorded below.
                    categoryAdapter.addFragment(createCategoryFragment((ArrayList<ProductEntity>) category.getProductList()));
                }

                // attach rebuilds the tab row from the pager adapter, titled through setTabTitle.
                new TabLayoutMediator(tabs, pager, this::setTabTitle).attach();

                // ViewPager2 rejects an offscreen limit of 0, so it is only set for at least one
                // page. Setting it to the page count keeps every category page alive.
                if (categories.size() > 0) {
                    pager.setOffscreenPageLimit(categories.size());
                }

                if (isObjNotNull(progressBar)) {
                    progressBar.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupProductList() {
        // Horizontal and not reversed, so the newest appended line is at the right end.
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new ProductAdapter3(deviceSetting, invoiceProducts, this);

        productList.setItemAnimator(new DefaultItemAnimator());
        productList.setAdapter(productAdapter);
    }

    @Override
    public void adjustStock(int adapterPosition, ProductEntity prd, double qty, double action) {

    }

    @Override
    public void deleteProduct(int adapterPos) {
    }

    @Override
    public void refresh() {
        // The result comes back to addProductLauncher, which records stock but does not add the
        // product to the invoice.
        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("is_from_tab_view_screen", true);
        addProductLauncher.launch(intent);
    }

    // =================== SEARCH ======================
    @Override
    public void onButtonClicked(int btnId) {
        // Only the positive button acts; any other button leaves the state as it is.
        if (btnId == R.id.positiveBtn) {
            if (barcodeNotFound) {
                // Reset first so the next alert starts from a clean state; the scanned barcode is
                // passed along to the add screen.
                barcodeNotFound = false;
                Intent intent = new Intent(context, AddProductActivity.class);
                intent.putExtra("is_from_tab_view_screen", true);
                intent.putExtra("product_barcode", scannedBarcode);
                addProductLauncher.launch(intent);
            } else if (isObjNotNull(pendingProduct)) {
                saveProductAsync(pendingProduct);
            }
        }
    }

    /**
     * Searches three lists in order, stopping at the first exact barcode match: invoice lines
     * (update in place, mode 2), then inventory products (append, mode 1), then secondary products
     * (ask first). Products with an empty barcode are skipped.
     */
    private void searchByBarcode() {
        try {
            boolean productFound = false;
            barcodeNotFound = false;

            if (isListNotNull(invoiceProducts)) {
                for (int i = 0; i < invoiceProducts.size(); i++) {
                    ProductEntity product = invoiceProducts.get(i);
                    if (isObjNotNull(product) && isStringNotNull(product.getBarcode())) {
                        if (product.getBarcode().equals(scannedBarcode)) {
                            productFound = true;

                            if (product.isEnableInvoice()) {
                                // Called only for products tracked on invoices, before the add.
                                viewModel.adjustCustomValue(product.getUniqueKeyProduct(), 1);
                            }

                            addMode = 2;
                            selectedIndex = i;
                            addProductToInvoice(product, product.getQty() + 1);
                            break;
                        }
                    }
                }
            }

            if (!productFound && isListNotNull(inventoryProducts)) {
                for (ProductEntity product : inventoryProducts) {
                    if (isObjNotNull(product) && isStringNotNull(product.getBarcode())) {
                        if (product.getBarcode().equals(scannedBarcode)) {
                            productFound = true;

                            if (product.isEnableInvoice()) {
                                viewModel.adjustCustomValue(product.getUniqueKeyProduct(), 1);
                            }

                            addMode = 1;
                            addProductToInvoice(product, product.getQty() + 1);
                            break;
                        }
                    }
                }
            }

            if (!productFound && isListNotNull(secondaryProducts)) {
                for (ProductEntity product : secondaryProducts) {
                    if (isObjNotNull(product) && isStringNotNull(product.getBarcode())) {
                        if (product.getBarcode().equals(scannedBarcode)) {
                            productFound = true;
                            // Not added yet; the alert's positive button triggers the save and add
                            // through onButtonClicked.
                            pendingProduct = product;
                            showAlert(context.getString(R.string.addProductError1));
                            break;
                        }
                    }
                }
            }

            if (!productFound) {
                // With no match anywhere, the positive button will open the add screen with this
                // barcode.
                barcodeNotFound = true;
                showAlert(context.getString(R.string.cannotFindProductWithBarcode));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // ================= CATEGORY CONTROL =====================

    @Override
    public Filter getFilter() {
        // A new Filter per call; android.widget.Filter runs performFiltering on a worker thread
        // and publishResults on the UI thread. An empty query returns the full category list
        // unchanged.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                List<Category> filteredList;

                if (query.isEmpty()) {
                    filteredList = categories;
                } else {
                    filteredList = new ArrayList<>();

                    for (Category category : categories) {
                        // A category whose name matches is kept whole, with all its products.
                        if (isStringNotNull(category.getName()) && category.getName().toLowerCase().contains(query)) {
                            filteredList.add(category);
                        } else {
                            List<ProductEntity> products = new ArrayList<>();
                            // Otherwise product names are tested from index 1; entry 0 is never
                            // tested by name and is put back in front only when another product
                            // matches. Example: query "tea" on Drinks [first, Green Tea, Coffee]
                            // gives a new Drinks [first, Green Tea].
                            for (int i = 1; i < category.getProductList().size(); i++) {
                                ProductEntity p = category.getProductList().get(i);
                                if (isStringNotNull(p.getProductName()) && p.getProductName().toLowerCase().contains(query)) {
                                    products.add(p);
                                }
                            }
                            if (!products.isEmpty()) {
                                products.add(0, category.getProductList().get(0));
                                filteredList.add(new Category(category.getName(), products));
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<Category> filteredCategories = (List<Category>) results.values;
                // Empty or null results are turned into a placeholder tab by setupCategoryTabs.
                setupCategoryTabs(filteredCategories);
            }
        };
    }

    @Override
    public void onItemClick(int adapterPosition) {
        // A strip tap always edits the existing line at that position, through the quantity sheet.
        if (isListNotNull(invoiceProducts)) {
            addMode = 2;
            selectedIndex = adapterPosition;
            showQuantitySheet(invoiceProducts.get(adapterPosition));
        }
    }

    @Override
    public void onQuantityCleared(ProductEntity product) {
        // Only an edit of an existing line removes anything; clearing during a new add leaves the
        // invoice unchanged.
        if (addMode == 2 && isListNotNull(invoiceProducts)) {
            invoiceProducts.remove(selectedIndex);
            productAdapter.notifyItemRemoved(selectedIndex);
            viewModel.setProducts(invoiceProducts);
        }
    }

    //-----------------------------------------------------------------------------
    private void showNegativeStockWarning(ProductEntity product, double stockQty, double desiredQty) {
        // Both quantities use the device currency format without a symbol.
        String productQty = convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), desiredQty, 12);
        String availableStock = convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), stockQty, 12);
        String msg = getString(R.string.not_enough_stock, availableStock, product.getProductName(), productQty);

        MessageDialogFragment fragment = new MessageDialogFragment();
        // Only the OK branch in onConfirmInventory adds, using the desired quantity captured here.
        fragment.showMessageWithOk(getContext(), getString(R.string.stock_alert), msg, getString(R.string.confirm), getString(R.string.action_cancel), (which, requestKey, result) -> onConfirmInventory(product, desiredQty, which, requestKey, result));

        // Not shown while the activity is finishing; the dialog cannot be dismissed without a
        // button.
        if (!requireActivity().isFinishing()) {
            fragment.show(getChildFragmentManager(), "AskConfirmation");
            fragment.setCancelable(false);
        }
    }

    private void showAlert(String msg) {
        if (isObjNotNull(alertDialog)) {
            // Answers from the reused dialog come back to onButtonClicked through this fragment.
            alertDialog.configure(context, getString(R.string.information), msg, getString(R.string.add_product), getString(R.string.cancel), this);
            alertDialog.show(getChildFragmentManager(), "CustomAlertDlgFrag");
        }
    }

    private void showQuantitySheet(ProductEntity product) {
        try {
            if (isObjNotNull(product)) {
                // Any sheet already registered under this tag in the child manager is dismissed
                // first; the new one is shown through the parent manager under the same tag.
                QuantityDialog quantitySheet = (QuantityDialog) getChildFragmentManager().findFragmentByTag("productQtyBottomSheetDialog");
                if (quantitySheet != null) {
                    quantitySheet.dismissAllowingStateLoss();
                }
                QuantityDialog quantityDialog = new QuantityDialog();
                quantityDialog.setProduct(product, this);
                quantityDialog.show(getParentFragmentManager(), "productQtyBottomSheetDialog");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void addProductToInvoice(ProductEntity p, double quantity) {
        try {
            // prepareProduct builds the line for the given quantity before either branch uses it.
            ProductEntity product = viewModel.prepareProduct(p, quantity);

            // Mode 1 appends and notifies the last index, e.g. a third line is inserted at
            // position 2. Mode 2 leaves the list element in place and passes the prepared product
            // as the change payload for selectedIndex.
            if (addMode == 1) {
                invoiceProducts.add(product);
                productAdapter.notifyItemInserted(invoiceProducts.size() - 1);
                productList.smoothScrollToPosition(invoiceProducts.size() - 1);
            } else {
                productAdapter.notifyItemChanged(selectedIndex, product);
                productList.smoothScrollToPosition(selectedIndex);
            }

            // The whole list is pushed back each time, in both modes.
            viewModel.setProducts(invoiceProducts);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A null list becomes empty. An empty one gets a single placeholder category, titled with the
     * uppercased add-product string, holding one product named "addNewProduct", so a search with
     * no match still shows one tab.
     */
    private void setupCategoryTabs(List<Category> productList) {
        if (productList == null) productList = new ArrayList<>();
        if (productList.isEmpty()) {
            List<ProductEntity> list = new ArrayList<>();
            ProductEntity emptyProduct = new ProductEntity();
            emptyProduct.setProductName("addNewProduct");
            list.add(emptyProduct);
            productList.add(new Category(context.getString(R.string.com_cydanex_add_product).toUpperCase(), list));
        }
        setupCategoryTabsFromList(productList);
    }
}
