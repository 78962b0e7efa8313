/*
 * Shows sync records the server rejected, grouped by record kind in an expandable list, and lets
 * the user retry one record or every kind. onCreate builds the views, a progress dialog, the
 * adapter and one sync controller per kind, then observes the view model's rejected list. Each
 * LiveData update runs populateRejectedData, which rebuilds two label-keyed maps shared with the
 * adapter and switches between the list and the empty state. Retries run in AsyncTasks that show
 * the dialog through the main looper and call the controllers from the background thread. The
 * controllers report back through the SyncPostCallback methods here, which dismiss the dialog and
 * show toasts in the language chosen by getLocaleCode.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.SyncRejectedViewModel;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.CapitalTransactionController;
import com.cydanex.bookkeeping.syncManagement.SyncJournal.JournalController;
import com.cydanex.bookkeeping.syncManagement.syncAccount.AccountController;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.EstimateController;
import com.cydanex.bookkeeping.syncManagement.syncExpense.ExpenseController;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.OnlineStoreProductController;
import com.cydanex.bookkeeping.syncManagement.syncPayment.PaymentController;
import com.cydanex.bookkeeping.syncManagement.syncProduct.ProductController;
import com.cydanex.bookkeeping.syncManagement.syncProductCategory.ProductCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.PurchaseController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.PurchaseOrderController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.PurchaseReturnController;
import com.cydanex.bookkeeping.syncManagement.syncSale.SaleController;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SaleOrdController;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SaleReturnController;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.adapters.RejectedDataExpandableAdapter;

/**
 * Acts both as the adapter's action listener and as the sync callback for every controller it
 * creates, so list actions and server results both come back to this one instance.
 */
public class SyncingRejectedListActivity extends EdgeToEdgeActivity implements SyncPostCallback, RejectedDataExpandableAdapter.RejectedDataActionListener {

    Toolbar toolbar;
    ExpandableListView expandableList;
    /**
     * Shown together with the list when there is at least one group and hidden together when there
     * are none; see updateListVisibility.
     */
    LinearLayout emptyStateLayout, actionsLayout, bottomLayout;
    /**
     * Starts RetryAllTask with retryAll set to true.
     */
    RelativeLayout retryAllButton;
    /**
     * Also starts RetryAllTask, setting retryAll to false.
     */
    TextView retryButton;

    // ViewModel
    SyncRejectedViewModel viewModel;

    // Data
    private DeviceSettingEntity deviceSetting;
    /**
     * Created once in onCreate as non-cancelable; it is shown and dismissed only by posting to the
     * main looper or from onPostExecute, both of which run on the main thread.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the same two map objects declared below and is refreshed through updateData in
     * updateListVisibility.
     */
    private RejectedDataExpandableAdapter adapter;

    // Data Lists
    private List<SyncRejectedDataModel> rejectedData = new ArrayList<>();
    /**
     * One record per display label. A LinkedHashMap keeps labels in first-seen order, and a later
     * record of the same type replaces the earlier value without moving its position.
     */
    private final LinkedHashMap<String, SyncRejectedDataModel> rejectedByLabel = new LinkedHashMap<>();
    /**
     * Every record per display label, in the order the LiveData list delivered them.
     */
    private final LinkedHashMap<String, List<SyncRejectedDataModel>> groupedRejected = new LinkedHashMap<>();

    // Sync variables
    SaleController saleController;
    PurchaseController purchaseController;
    ExpenseController expenseController;
    PaymentController paymentController;
    JournalController journalController;
    AccountController accountController;
    ProductController productController;
    EstimateController estimateController;
    SaleOrdController saleOrderController;
    PurchaseOrderController purchaseOrderController;
    SaleReturnController saleReturnController;
    PurchaseReturnController purchaseReturnController;
    CapitalTransactionController capitalTransactionController;
    OnlineStoreProductController onlineStoreProductController;
    ProductCategoryController productCategoryController;
    /**
     * Set by the two button handlers just before RetryAllTask starts.
     */
    private boolean retryAll;
    /**
     * Inputs for RetrySingleTask, written on the main thread in onEntityResolveRequested and read
     * later in doInBackground.
     */
    private String entityId;
    private int entityType;

    // Constants
    private final String placeholder = "";

    // Callback for LiveData
    Observer<List<SyncRejectedDataModel>> rejectedListObserver = data -> populateRejectedData(data);

    /**
     * Asks the view model to load the rejected keys first, then observes the resulting LiveData
     * with this activity as lifecycle owner, so delivery stops when the activity is destroyed. An
     * exception here is only printed, leaving the list without an observer.
     */
    private void observeRejectedList(){
        try{
            viewModel.loadAllRejectedKeys();
            viewModel.getRejectedDataByKeys().observe(SyncingRejectedListActivity.this,rejectedListObserver);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because each lookup searches the inflated
     * activity_rejected_data_list layout; every later setup step reads these fields.
     */
    private void generateIds(){
        toolbar = findViewById(R.id.toolbar);
        expandableList = findViewById(R.id.expandableList);
        emptyStateLayout = findViewById(R.id.emptyStateLayout);
        actionsLayout = findViewById(R.id.actionsLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        retryAllButton = findViewById(R.id.retryAllButton);
        retryButton = findViewById(R.id.retryButton);
    }

    /**
     * Needs expandableList from generateIds and deviceSetting from onCreate. Each controller
     * receives this activity twice, as context and as its SyncPostCallback, so results arrive in
     * onServerResponse and the related methods. If a constructor throws, the controllers after it
     * in this order stay null.
     */
    private void initControllers(){
        try{
            adapter = new RejectedDataExpandableAdapter(this,deviceSetting, rejectedByLabel, groupedRejected, this);
            expandableList.setAdapter(adapter);

            accountController = new AccountController(this,this);
            productController = new ProductController(this,this);
            productCategoryController = new ProductCategoryController(this,this);
            saleController = new SaleController(this,this);
            purchaseController = new PurchaseController(this,this);
            expenseController = new ExpenseController(this,this);
            paymentController = new PaymentController(this,this);
            journalController = new JournalController(this,this);
            estimateController = new EstimateController(this,this);
            saleOrderController = new SaleOrdController(this,this);
            purchaseOrderController = new PurchaseOrderController(this,this);
            saleReturnController = new SaleReturnController(this,this);
            purchaseReturnController = new PurchaseReturnController(this,this);
            capitalTransactionController = new CapitalTransactionController(this,this);
            onlineStoreProductController = new OnlineStoreProductController(this,this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar exists after setSupportActionBar, instead
        // of failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The up arrow runs navigateBack, which defers to onBackPressed.
        toolbar.setNavigationOnClickListener(this::navigateBack);

        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Tints the arrow with colorTextPrimary; SRC_ATOP keeps the icon's shape and replaces its
        // colour.
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.colorTextPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Turns an internal code from onServerResponse into a localized toast: 0 something wrong, 2
     * invalid key, 406 inventory restricted, 414 the opt error text, anything else the
     * failed-response text. For example, onServerResponse maps 2 to 1, which has no branch here
     * and so shows the failed-response text. A failure while showing the toast is recorded to
     * Crashlytics rather than thrown.
     */
    private void showServerErrorToast(int serverResponse) {
        // Reads the language from app preferences, not the device locale, so the toast follows the
        // in-app language choice.
        String sysLanguage = getLocaleCode();
        if (serverResponse == 0) {
            try {
                Utils.showToastOnUIThread(this, Utils.getLocaleStringResource(
                        new Locale(sysLanguage), R.string.text_something_wrong, this));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (serverResponse == 2) {
            try {
                Utils.showToastOnUIThread(this, Utils.getLocaleStringResource(
                        new Locale(sysLanguage), R.string.text_invalid_key, this));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (serverResponse == 406) {
            try {
                Utils.showToastOnUIThread(this, Utils.getLocaleStringResource(
                        new Locale(sysLanguage), R.string.text_inventory_restricted, this));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (serverResponse == 414) {
            try {
                Utils.showToastOnUIThread(this, Utils.getLocaleStringResource(
                        new Locale(sysLanguage), R.string.text_opt_error, this));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                Utils.showToastOnUIThread(this, Utils.getLocaleStringResource(
                        new Locale(sysLanguage), R.string.text_failed_response, this));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Rebuilds both label maps from the newest LiveData list, then refreshes the views. The maps
     * are cleared rather than replaced because the adapter holds these same map objects. Types
     * with no branch below, such as 10 or 13, end up in neither map. Example: records of types 1,
     * 7, 1 give rejectedByLabel two entries, sales then expense, with the second sale as the sales
     * value, and groupedRejected the same two labels holding two and one records.
     */
    private void populateRejectedData(List<SyncRejectedDataModel> rejectedDataModel) {
        rejectedData.clear();
        this.rejectedData = rejectedDataModel;
        rejectedByLabel.clear();
        groupedRejected.clear();
        // First pass keeps only the last record of each handled type under its label.
        for (SyncRejectedDataModel data : rejectedData){
            if (data.getEntityType() == 1) {
                rejectedByLabel.put(getString(R.string.text_sales), data);
            } else if (data.getEntityType() == 2) {
                rejectedByLabel.put(getString(R.string.text_purchase), data);
            } else if (data.getEntityType() == 3) {
                rejectedByLabel.put(getString(R.string.text_sale_return), data);
            } else if (data.getEntityType() == 4) {
                rejectedByLabel.put(getString(R.string.text_purchase_return), data);
            } else if (data.getEntityType() == 5) {
                rejectedByLabel.put(getString(R.string.text_sale_order), data);
            } else if (data.getEntityType() == 6) {
                rejectedByLabel.put(getString(R.string.text_purchase_order), data);
            } else if (data.getEntityType() == 7) {
                rejectedByLabel.put(getString(R.string.text_expense), data);
            } else if (data.getEntityType() == 8) {
                rejectedByLabel.put(getString(R.string.text_estimate), data);
            } else if (data.getEntityType() == 9) {
                rejectedByLabel.put(getString(R.string.menu_party), data);
            } else if (data.getEntityType() == 11) {
                rejectedByLabel.put(getString(R.string.text_expense_item), data);
            } else if (data.getEntityType() == 12) {
                rejectedByLabel.put(getString(R.string.text_payment), data);
            } else if (data.getEntityType() == 14) {
                rejectedByLabel.put(getString(R.string.text_capital_transaction), data);
            } else if (data.getEntityType() == 21) {
                rejectedByLabel.put(getString(R.string.menu_items), data);
            } else if (data.getEntityType() == 29) {
                rejectedByLabel.put(getString(R.string.text_product_category), data);
            }
        }

        // Second pass collects every record under its label; the if-chain uses the same
        // type-to-label pairs as the first pass, so both maps end up with the same keys.
        for (SyncRejectedDataModel data : rejectedData) {
            // Types without a branch keep the placeholder key, which is then tested with
            // Utils.isStringNotNull before any group is made.
            String key = placeholder;
            if (data.getEntityType() == 1) {
                key = getString(R.string.text_sales);
            } else if (data.getEntityType() == 2) {
                key = getString(R.string.text_purchase);
            } else if (data.getEntityType() == 3) {
                key = getString(R.string.text_sale_return);
            } else if (data.getEntityType() == 4) {
                key = getString(R.string.text_purchase_return);
            } else if (data.getEntityType() == 5)  {
                key = getString(R.string.text_sale_order);
            } else if (data.getEntityType() == 6) {
                key = getString(R.string.text_purchase_order);
            } else if (data.getEntityType() == 7) {
                key = getString(R.string.text_expense);
            } else if (data.getEntityType() == 8) {
                key = getString(R.string.text_estimate);
            } else if (data.getEntityType() == 9) {
                key = getString(R.string.menu_party);
            } else if (data.getEntityType() == 11) {
                key = getString(R.string.text_expense_item);
            } else if (data.getEntityType() == 12) {
                key = getString(R.string.text_payment);
            } else if (data.getEntityType() == 14) {
                key = getString(R.string.text_capital_transaction);
            } else if (data.getEntityType() == 21) {
                key = getString(R.string.menu_items);
            } else if (data.getEntityType() == 29) {
                key = getString(R.string.text_product_category);
            }
            if(Utils.isStringNotNull(key)){
                // Existing label: append to its list. requireNonNull guards the get, since
                // containsKey alone does not prove the stored value is non-null.
                if (groupedRejected.containsKey(key)) {
                    List<SyncRejectedDataModel> rejectedModels = groupedRejected.get(key);
                    Objects.requireNonNull(rejectedModels).add(data);
                } else {
                    ArrayList<SyncRejectedDataModel> rejectedModels = new ArrayList<>();
                    rejectedModels.add(data);
                    groupedRejected.put(key, rejectedModels);
                }
            }

        }
        // Runs only after both maps are complete, so the adapter never sees one map rebuilt and
        // the other still empty.
        updateListVisibility();
    }

    /**
     * Posted to the main looper by onServerResponse, so the dialog is only touched on the main
     * thread.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Used only by onServerResponseWhenRejected for response values other than 1.
     */
    private void dismissProgressQuietly() {
        SyncingRejectedListActivity.this.progressDialog.dismiss();
    }

    private void navigateBack(View view){
        onBackPressed();
    }

    /**
     * Pushes the maps into the adapter, then uses its group count to decide. With at least one
     * group, the list, actions, retry-all button and bottom bar show and the empty state hides;
     * with zero groups it is the reverse.
     */
    private void updateListVisibility() {
        adapter.updateData(rejectedByLabel, groupedRejected);
        adapter.notifyDataSetChanged();
        if (adapter.getGroupCount() > 0) {
            expandableList.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
            retryAllButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            expandableList.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.GONE);
            retryAllButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    // Adapter Callbacks
    @Override
    public void onEntityResolveRequested(String rejectedEntityId, int entityType) {
        // Stored in fields because RetrySingleTask is executed without arguments and reads them in
        // doInBackground.
        entityId = rejectedEntityId;
        this.entityType = entityType;
        new SyncingRejectedListActivity.RetrySingleTask().execute();
    }

    /**
     * Left empty, so a details request from the adapter has no effect on this screen.
     */
    @Override
    public void onEntityDetailsRequested(SyncRejectedDataModel syncRejectedDataModel) {

    }

    /**
     * Retries one rejected record on a background thread, choosing the controller by the
     * entityType field.
     */
    class RetrySingleTask extends AsyncTask<String,Void,Void> {

        private void showProgress(){
            progressDialog.show();
        }

        private void hideProgress(){
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread, so the dialog is shown by posting to the main looper while the
         * controller call proceeds here. Type 11 has an empty branch and types without a branch
         * call nothing; in both cases the dialog is shown and then dismissed by onPostExecute.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try{
                // Rechecks the network at the moment the task runs; with no connection, the dialog
                // is hidden and a no-connection toast is shown instead.
                if(Utils.isNetworkAvailable(SyncingRejectedListActivity.this)){
                    new Handler(Looper.getMainLooper()).post(this::showProgress);
                    // Example: a tapped record with entityType 12 and id X leads to
                    // paymentController.postRetrySyncPaymentCall(X).
                    if (entityType == 1) {
                        saleController.postRetrySyncSaleCall(entityId);
                    } else if (entityType == 2) {
                        purchaseController.postRetrySyncPurchaseCall(entityId);
                    } else if (entityType == 3) {
                        saleReturnController.postSyncRetrySaleReturnCall(entityId);
                    } else if (entityType == 4) {
                        purchaseReturnController.postRetrySyncPurchaseReturnCall(entityId);
                    } else if (entityType == 5) {
                        saleOrderController.postRetrySyncSaleOrderCall(entityId);
                    } else if (entityType == 6) {
                        purchaseOrderController.postRetrySyncPurchaseOrderCall(entityId);
                    } else if (entityType == 7) {
                        expenseController.postRetrySyncExpenseCall(entityId);
                    } else if (entityType == 8) {
                        estimateController.postRetrySyncEstimateCall(entityId);
                    } else if (entityType == 9) {
                        accountController.postRetrySyncAccountAndClientCall(entityId);
                    } else if(entityType==11){
                        // No retry call for this entity type
                    }else if (entityType == 12) {
                        paymentController.postRetrySyncPaymentCall(entityId);
                    } else if (entityType == 14) {
                        capitalTransactionController.postRetrySyncCapitalTransactionCall(entityId);
                    } else if (entityType == 21) {
                        productController.postRetrySyncProductCall(entityId);
                    } else if (entityType == 24) {
                        productCategoryController.postRetrySyncProductCategoryCall(entityId);
                    } else if (entityType == 29) {
                        onlineStoreProductController.postRetrySyncOnlineProductCall(entityId);
                    }

                }else{
                    new Handler(Looper.getMainLooper()).post(this::hideProgress);
                    Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.msg_no_internet_connection));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns and dismisses the dialog whatever
         * branch was taken.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
        }
    }

    /**
     * Retries every kind at once by calling the retry method of every controller except
     * journalController, passing the placeholder instead of a record id; how that value is read is
     * up to each controller.
     */
    class RetryAllTask extends AsyncTask<String,Void,Void>{
        private void showProgress(){
            progressDialog.show();
        }

        private void hideProgress(){
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Same threading as RetrySingleTask: the dialog is shown through the main looper, then the
         * calls run one after another, in this order, on the background thread.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try{
                if(Utils.isNetworkAvailable(SyncingRejectedListActivity.this)){
                    new Handler(Looper.getMainLooper()).post(this::showProgress);
                    saleController.postRetrySyncSaleCall(placeholder);
                    purchaseController.postRetrySyncPurchaseCall(placeholder);
                    saleReturnController.postSyncRetrySaleReturnCall(placeholder);
                    purchaseReturnController.postRetrySyncPurchaseReturnCall(placeholder);
                    saleOrderController.postRetrySyncSaleOrderCall(placeholder);
                    purchaseOrderController.postRetrySyncPurchaseOrderCall(placeholder);
                    expenseController.postRetrySyncExpenseCall(placeholder);
                    estimateController.postRetrySyncEstimateCall(placeholder);
                    accountController.postRetrySyncAccountAndClientCall(placeholder);
                    paymentController.postRetrySyncPaymentCall(placeholder);
                    capitalTransactionController.postRetrySyncCapitalTransactionCall(placeholder);
                    productController.postRetrySyncProductCall(placeholder);
                    productCategoryController.postRetrySyncProductCategoryCall(placeholder);
                    onlineStoreProductController.postRetrySyncOnlineProductCall(placeholder);
                }else{
                    new Handler(Looper.getMainLooper()).post(this::hideProgress);
                    Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.msg_no_internet_connection));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
        }
    }

    /**
     * Setup order matters: the view model and device setting come first, the dialog before
     * anything can show it, the views before the toolbar and adapter use them, and observation
     * last, because the first LiveData value calls updateListVisibility, which needs the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_data_list);

        // View Model init
        viewModel = new ViewModelProvider(this).get(SyncRejectedViewModel.class);

        // Data init
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so back or an outside tap cannot close the wait dialog; only the dismiss
        // calls in this class close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.msg_please_wait));

        generateIds();
        setUpToolbar();
        initControllers();
        observeRejectedList();

        // Checks the network and the group count on the main thread before starting the task; an
        // empty list shows the nothing-to-sync toast instead.
        retryAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isNetworkAvailable(SyncingRejectedListActivity.this)){
                    if (adapter.getGroupCount() > 0) {
                        retryAll = true;
                        new RetryAllTask().execute();
                    } else {
                        Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.text_nothing_for_sync));
                    }
                }else{
                    Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.msg_no_internet_connection));
                }

            }
        });

        // Same checks as retry-all but with the already-synced message for an empty list; it also
        // runs RetryAllTask.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isNetworkAvailable(SyncingRejectedListActivity.this)){
                    if (adapter.getGroupCount() > 0) {
                        retryAll = false;
                        new RetryAllTask().execute();
                    } else {
                        Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.text_data_already_sync));
                    }
                }else{
                    Utils.showToastMsg(SyncingRejectedListActivity.this, getString(R.string.msg_no_internet_connection));
                }

            }
        });
    }

    /**
     * Pull-id results are ignored on this screen.
     */
    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdResponse) {}

    /**
     * Dismisses the dialog for every response, then shows a toast only for 2, 403, 406 and 414;
     * any other value returns without a message.
     */
    @Override
    public void onServerResponse(int responseValue, int actionAfterResponse) {

        new Handler(Looper.getMainLooper()).post(this::dismissProgress);

        // Map the server response to the code shown by showServerErrorToast
        int serverResponse;
        // Example: 403 becomes 2 and shows the invalid-key text, while 406 and 414 pass through
        // unchanged.
        switch (responseValue) {
            case 2:
                serverResponse = 1;
                break;
            case 403:
                serverResponse = 2;
                break;
            case 406:
                serverResponse = 406;
                break;
            case 414:
                serverResponse = 414;
                break;
            default:
                return;
        }
        showServerErrorToast(serverResponse);
    }

    /**
     * Response 1 shows the synced-but-not-pulled text and does not touch the dialog; any other
     * value posts dismissProgressQuietly and shows the pushed-but-not-synced text.
     */
    @Override
    public void onServerResponseWhenRejected(int responseValue) {
        String sysLanguage = getLocaleCode();
        String msg = placeholder;
        if (responseValue == 1) {
            msg = Utils.getLocaleStringResource(new Locale(sysLanguage), R.string.text_synced_but_not_pulled, this);
        } else {
            new Handler(Looper.getMainLooper()).post(this::dismissProgressQuietly);
            msg = Utils.getLocaleStringResource(new Locale(sysLanguage), R.string.text_pushed_but_not_synced, this);
        }
        Utils.showToastOnUIThread(this, msg);
    }

    /**
     * isReported is not inspected, so every report shows the same localized text.
     */
    @Override
    public void onServerResponseWhenReported(int isReported) {
        String sysLanguage = getLocaleCode();
        String msg = Utils.getLocaleStringResource(new Locale(sysLanguage), R.string.text_sync_reported, this);
        Utils.showToastOnUIThread(this, msg);
    }

    /**
     * Maps the stored language_code preference to a language tag used to build a Locale for
     * toasts. 0, the default when unset, and 1 give en, 2 es, 7 pt and 17 hi; any other code, for
     * example 5, keeps the initial en.
     */
    public String getLocaleCode() {
        String language = "en";
        int selectedLanguageCode = PreferenceUtils.readFromPreferencesInt(this, "language_code", 0);

        if (selectedLanguageCode == 0 || selectedLanguageCode == 1) {
            language = "en";
        } else if (selectedLanguageCode == 2) {
            language = "es";
        } else if (selectedLanguageCode == 7) {
            language = "pt";
        }else if (selectedLanguageCode == 17) {
            language = "hi";
        }

        return language;
    }
}
