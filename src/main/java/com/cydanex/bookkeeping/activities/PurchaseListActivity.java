/*
 * Lists purchases and purchase returns, filters and sorts them, and turns one or many of them into
 * PDF files to preview, print, share or email. List data comes from PurchaseListViewModel
 * LiveData. An observer stores the full list, derives a filtered list from two filter codes, sorts
 * it by a saved sort code and hands it to PurchaseListAdapter. Row and menu actions set the shared
 * fields actionType and exportType and ask the view model to load full records. The matching
 * observer then builds InvoiceObject values and runs AsyncTaskTemplate, whose finished file is
 * routed by actionType. Long presses enter a multi-select action mode whose selected keys drive
 * bulk delete and batch export.
 */
package com.cydanex.bookkeeping.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.AutoCompleteTextView;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.PurchaseListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.dialog.ExportMultiPDFDialog;
import com.cydanex.bookkeeping.dialog.MarkAsPaidPaymentDialog;
import com.cydanex.bookkeeping.dialog.MultiExportOptionDialog;
import com.cydanex.bookkeeping.dialog.MultiExportShareZipDialog;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.pdftempletes.invoice.AllInvoiceTemplate;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.PrintPdfUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;
import com.cydanex.bookkeeping.viewModels.PurchaseListViewModel;
import com.cydanex.bookkeeping.widgits.MultiSelectActionMode;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * These interfaces let the view model, the adapter, the multi-select action mode, the date filter
 * fragment and the export option dialogs call back into this activity. This activity is passed to
 * each of them as its listener further down.
 */
public class PurchaseListActivity extends AppCompatActivity implements DefaultCallbacks,
        MultiSelectActionMode.MultiSelectActionModeOnClickListener, ContextMenuClickCallBack,
        ExportDataCallBack, GlobalFilterFragment.FilterChangeListener, MenuEventClick {

    /**
     * Name passed to Utils.logInCrashlatics when the screen is created.
     */
    private static final String TAG = PurchaseListActivity.class.getSimpleName();
    /**
     * Request code for the client picker opened from the supplier filter menu item.
     * onActivityResult turns a result carrying this code and a client key into a client filter.
     */
    public static final int REQUEST_CODE = 1002;

    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;

    @BindView(R.id.addNewFab)
    FloatingActionButton addNewFab;

    @BindView(R.id.fabLL)
    LinearLayout fabLL;

    @BindView(R.id.filterManagementCard)
    CardView filterManagementCard;

    @BindView(R.id.filterRadioCard)
    CardView filterRadioCard;

    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragmentContainer)
    FragmentContainerView fragmentContainer;

    @BindView(R.id.purchaseListRV)
    RecyclerView purchaseListRV;

    @BindView(R.id.allTextRb)
    RadioButton allTextRb;

    @BindView(R.id.paidTextRb)
    RadioButton paidTextRb;

    @BindView(R.id.unpaidTextRb)
    RadioButton unpaidTextRb;

    // Bound by PurchaseListActivity_ViewBinding with the rest of the layout.
    LinearLayout purchasePaidFilterLL;
    TextView noItemDescription;
    TextView noItemTitle;
    AutoCompleteTextView etSearch;
    Button searchBtn;
    LinearLayout llSearch;

    private SearchView searchView;

    private MenuItem amountSortMenu;
    private MenuItem clientSortMenu;
    private MenuItem dateSortMenu;
    private MenuItem balanceSortMenu;

    private MenuItem clientFilterMenu;
    private MenuItem overdueFilterMenu;
    private MenuItem allFilterMenu;

    private InvoiceObject invoiceObject;
    private List<InvoiceObject> invoiceObjectPdfList;

    /**
     * Export bundle built by postDataToExport. It is created once and reused on later exports, and
     * it is reset to null whenever the adapter has no rows to export.
     */
    Bundle bundle;
    /**
     * Date filter label used in the export subtitle. onFilterChanged replaces it with the title
     * chosen in the date filter fragment.
     */
    String filterTitle = "All Time";

    /**
     * Tells AsyncTaskTemplate.onPostExecute what to do with the finished file: "send", "print",
     * "send_template", "send_multi_export" or "send_multi_export_by_email" each have their own
     * case. Any other value, including "preview" and the empty start value, opens the PDF viewer.
     */
    private String actionType = "";

    /**
     * Created in onCreate on the main thread, so runnables posted to it from the background
     * threads in doMarkAsPaid and onEditClick run on the main thread, where dialogs can be shown
     * and activities started.
     */
    private Handler handler;
    private PurchaseListViewModel activityViewModel;
    private DeviceSettingEntity deviceSettingEntity;
    private ActionMode actionMode;
    /**
     * Last full return record delivered by its observer. It is stored only when the load is
     * non-null and is then rendered straight away as a PDF.
     */
    private PurchaseReturnAllData purchaseReturnAllDetails;
    /**
     * Last full purchase record delivered by its observer. It is stored only when the load is
     * non-null and is then rendered straight away as a PDF.
     */
    private PurchaseAllData purchaseAllDetails;
    /**
     * Row most recently acted on through goToEditPurchase. onActivityResult reloads this row's
     * data after storage permission is granted, so it must be set before a permission request for
     * a single record.
     */
    private PurchaseClientEntity selectedPurchaseEntity;
    private PurchaseListAdapter purchaseListAdapter;
    /**
     * Shimmer placeholder drawn over the list while data loads. notifyAdapter hides it after each
     * list refresh, and onFilterChanged shows it again while a new date range loads.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Last unfiltered list delivered by the view model. Every filter change recomputes
     * filterPurchaseList from it, and the search box filters the adapter only while this list is
     * non-empty.
     */
    private List<PurchaseClientEntity> allPurchaseList = new ArrayList<>();
    /**
     * Records loaded for a batch export. Each element is either a PurchaseReturnAllData or, in
     * every other case, treated as a PurchaseAllData by CreateInvoicePdf(List).
     */
    private List<Object> purchaseAllDataList = new ArrayList<>();

    /**
     * Current filtered list handed to the adapter. The sort menu items sort this list in place
     * before refreshing.
     */
    List<PurchaseClientEntity> filterPurchaseList = new ArrayList<>();

    //case from overdue notification
    private boolean isFromOverdueNotification = false;
    //SortBy Menu item
    private int sortBy = 0;
    //export options
    private int exportType = 0;
    //filter
    private int filterBy = 0;
    //menu filter
    private int filterMenuBy = 0;
    //client filter name
    private String filterClientName = "";

    /**
     * Last date range received from the filter fragment. It is only stored here; the view model
     * does the date filtering after postFilterDateRange.
     */
    DateRange currentFilterDateRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_list);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        // Set when the screen is started from an overdue notification. In that mode the filter
        // card and add button are hidden, and onAttachFragment gives the date filter fragment no
        // listener.
        isFromOverdueNotification = getIntent().getBooleanExtra("fromOverdueNotification", false);
        setUpToolbar();
        handler = new Handler();
        // The view model is scoped to this activity. The activity registers itself as the view
        // model's callback before any loads start.
        activityViewModel = new ViewModelProvider(this).get(PurchaseListViewModel.class);
        activityViewModel.setActivityCallback(this);
        // Tax accounts are cached in the view model whenever they change, because every
        // InvoiceObject built below reads them back through getTaxAccountList.
        activityViewModel.getAllTaxAccountList().observe(this, taxAccountList -> activityViewModel.setTaxAccountList(taxAccountList));
        // Settings may be null. Everything that needs them, including init, the adapter and all
        // list and PDF observers, is set up only inside the null check below.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Overdue mode passes the flag to the view model, retitles the toolbar and hides the
        // filter card and the add button. cancelActionMode later keeps the add button hidden in
        // this mode.
        if (isFromOverdueNotification) {
            activityViewModel.setFromOverdueNotification(isFromOverdueNotification);
            toolbar.setTitle(getResources().getString(R.string.overdue_purchases_list));
            filterManagementCard.setVisibility(View.GONE);
            fabLL.setVisibility(View.GONE);
        }
        activityViewModel.setDeviceSettingEntity(deviceSettingEntity);
        if (deviceSettingEntity != null) {
            init();
            // Whenever application settings change, the cached settings entity is reread from the
            // application and pushed to the view model. The emitted value itself is not used; the
            // fresh copy comes from getDeviceSetting.
            AccountingApplication.getInstance().getAppSettingData().observe(this, deviceSettingEntity -> {
                this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
                activityViewModel.setDeviceSettingEntity(this.deviceSettingEntity);
            });

            // Both client key lists go to the adapter as they arrive, advance keys here and return
            // adjustment keys below. Null emissions are ignored, and onResume triggers a reload of
            // the advance list.
            activityViewModel.getClientAdvanceAvailableList().observe(this, clientAdvanceAvailableList -> {
                if (Utils.isObjNotNull(clientAdvanceAvailableList)) {
                    purchaseListAdapter.setPurchaseClientKeys(clientAdvanceAvailableList);
                }
            });
            activityViewModel.getClientReturnAdjustmentAvailableList().observe(this, clientReturnAdjustmentAvailableList -> {
                if (Utils.isObjNotNull(clientReturnAdjustmentAvailableList)) {
                    purchaseListAdapter.setReturnClientKeys(clientReturnAdjustmentAvailableList);
                }
            });

            // Three observers produce PDFs: one for a single purchase, one for a single return and
            // one for a batch list. Each is fed by a view model load started from a row action or
            // an export option.
            activityViewModel.observeAllPurchaseData().observe(this, purchaseAllDataObserver);
            activityViewModel.observeAllPurchaseReturnData().observe(this, purchaseReturnAllDataObserver);
            activityViewModel.observePurchaseAllDataList().observe(this, purchaseAllDataListObserver);
        }
        // Opens PurchaseActivity without the edit_mode and data extras that onEditClick passes.
        addNewFab.setOnClickListener(view -> {
            Intent intent = new Intent(this, PurchaseActivity.class);
            startActivity(intent);
        });
        // The paid radio sets filterBy to 2, unpaid to 3 and all to 0. Each rebuilds the list from
        // allPurchaseList while keeping the menu filter held in filterMenuBy.
        paidTextRb.setOnClickListener(view -> {
            filterBy = 2;
            filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
            setPurchaseListDataToView(filterPurchaseList);
        });
        unpaidTextRb.setOnClickListener(view -> {
            filterBy = 3;
            filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
            setPurchaseListDataToView(filterPurchaseList);
        });
        allTextRb.setOnClickListener(view -> {
            filterBy = 0;
            filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
            setPurchaseListDataToView(filterPurchaseList);
        });
    }

    /**
     * Order matters here. The saved sort type must be loaded before the list observer is
     * registered, because the first list delivery sorts with sortBy and sets the adapter's
     * grouping mode from it.
     */
    private void init() {
        setFilterView();
        setSavedSortType();
        setUpPurchaseListAdapter();
        activityViewModel.getPurchaseListLiveData().observe(this, purchaseListObserver);
    }

    /**
     * Hides the paid and unpaid radio filters when payment tracking is 0 and shows them for any
     * other value.
     */
    private void setFilterView() {
        if (deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            filterRadioCard.setVisibility(View.GONE);
        } else {
            filterRadioCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the sort type that notifyAdapter saves under "sort_purchase". A saved balance sort
     * (4) falls back to date sort (0) when payment tracking is 0. For example, a saved 4 with
     * tracking 0 becomes 0, while a saved 2 is kept.
     */
    public void setSavedSortType() {
        sortBy = FilterSharedPreference.getSortPreferences(this, "sort_purchase");
        if (sortBy == 4 && deviceSettingEntity.getInvoicePaymentTracking() == 0)
            sortBy = 0;
    }


    /**
     * Runs each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Asks for fresh advance data and refreshed settings, so the client key observer and the
        // settings observer registered in onCreate receive new values.
        activityViewModel.getAdvanceAvailableClients();
        AccountingApplication.getInstance().refreshSettings();
    }

    /**
     * Builds the adapter with this activity as both listeners, plus an empty callback that swaps
     * the list for the no-item layout whenever the adapter reports it is empty.
     */
    private void setUpPurchaseListAdapter() {
        //Set Purchase List Adapter
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        purchaseListRV.setLayoutManager(layoutManager);
        purchaseListAdapter = new PurchaseListAdapter(this, this, empty -> {
            noItemLL.setVisibility(empty ? View.VISIBLE : View.GONE);
            purchaseListRV.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        purchaseListAdapter.setDeviceSetting(deviceSettingEntity);
        purchaseListRV.setAdapter(purchaseListAdapter);
        noItemLL.setVisibility(View.GONE);
        purchaseListRV.setVisibility(View.VISIBLE);
        // The skeleton draws 10 shimmer rows from the shimmer_purcase layout in place of the
        // adapter, at a 20 degree angle with a 400 ms cycle. It stays until notifyAdapter calls
        // hide after the first list arrives.
        skeletonScreen = Skeleton.bind(purchaseListRV)
                .adapter(purchaseListAdapter)
                .shimmer(true)
                .angle(20)
                .color(R.color.shimmer_color_light)
                .duration(400)
                .count(10)
                .load(R.layout.shimmer_purcase)
                .show();
    }

    /**
     * Fires after getPurchaseAllData completes for a row action. A null result shows a generic
     * error toast instead of building a PDF.
     */
    private Observer<PurchaseAllData> purchaseAllDataObserver = new Observer<PurchaseAllData>() {
        @Override
        public void onChanged(PurchaseAllData data) {
            if (Utils.isObjNotNull(data)) {
                purchaseAllDetails = data;
                CreateInvoicePdf(purchaseAllDetails);
            } else {
                Utils.showToastMsg(PurchaseListActivity.this, getString(R.string.something_went_wrong));
            }
        }
    };

    /**
     * Fires after getPurchaseReturnAllData completes for a row action. A null result shows a
     * generic error toast instead of building a PDF.
     */
    private Observer<PurchaseReturnAllData> purchaseReturnAllDataObserver = new Observer<PurchaseReturnAllData>() {
        @Override
        public void onChanged(PurchaseReturnAllData data) {
            if (Utils.isObjNotNull(data)) {
                purchaseReturnAllDetails = data;
                CreateInvoiceReturnPdf(purchaseReturnAllDetails);
            } else {
                Utils.showToastMsg(PurchaseListActivity.this, getString(R.string.something_went_wrong));
            }
        }
    };

    /**
     * Builds the InvoiceObject for one purchase return and renders it in AsyncTaskTemplate. The
     * file name is PurchaseReturn followed by a timestamp from DateUtil.getBackupFormat. Terms
     * come from a JSON list stored on the entity and become an empty list when missing. Custom
     * fields stay null when the entity has none.
     */
    private void CreateInvoiceReturnPdf(PurchaseReturnAllData data) {
        String path = Constance.INVOICE_PATH + "PurchaseReturn" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        // Settings are reread from the view model so the PDF uses the values that are current at
        // render time, not those seen at screen creation.
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        List<String> termAndConditionList = null;
        // Gson with List.class yields a raw list, and it is used as the list of term strings.
        // Invalid JSON here is not caught.
        if (data.getPurchaseReturnEntity() != null && data.getPurchaseReturnEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termAndConditionList = gson.fromJson(data.getPurchaseReturnEntity().getTermAndCondition(), List.class);
        }
        if (!Utils.isObjNotNull(termAndConditionList))
            termAndConditionList = new ArrayList<>();
        List<InvoiceCustomFieldModel> invoiceCustomFieldList = null;
        if (data.getPurchaseReturnEntity() != null && data.getPurchaseReturnEntity().getUserCustomFields() != null)
            invoiceCustomFieldList = convertUserCustomFieldGsonStringToArrayList(data.getPurchaseReturnEntity().getUserCustomFields());
        PurchaseReturnEntity returnEntity = data.getPurchaseReturnEntity();
        DiscountEntity discountEntity = data.getDiscountEntity();
        RoundOffEntity roundOffEntity = data.getRoundOffEntity();
        double roundoff = 0;
        // Round off starts as the stored amount. For returns it is negated when CrDrType is 1, so
        // 0.40 with type 1 becomes -0.40, while type 2 keeps 0.40. The purchase builders negate on
        // type 2 instead.
        if (roundOffEntity != null) {
            roundoff = roundOffEntity.getAmount();
        }
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1)
                roundoff = -(roundoff);
        }
        double totalDiscount = 0;
        double discountPercent = 0;
        boolean isPercent = false;
        // The discount amount and percentage are copied as stored. isPercent is true only when the
        // discount flag is 1; any other flag value, and a missing discount, leave it false.
        if (discountEntity != null) {
            totalDiscount = discountEntity.getCalculatedDiscount();
            discountPercent = discountEntity.getPercentage();
            if (discountEntity.getDiscountFlag() == 1)
                isPercent = true;
            else
                isPercent = false;
        }

        // Passes type code 1001 for a return, where the purchase builders pass 222. The paid
        // amount is amount minus balance, e.g. 1000 with balance 250 gives 750. A return has no
        // due date or reference number, so both are passed as empty strings.
        invoiceObject = new InvoiceObject(this, 1001, deviceSettingEntity, data.getClientEntity(),
                activityViewModel.getProductList(data), termAndConditionList, invoiceCustomFieldList,
                activityViewModel.getTaxDiscountUtility(data), returnEntity.getDiscountOnFlag(), isPercent, discountPercent, totalDiscount,
                returnEntity.getAmount() - returnEntity.getBalance(), 0,
                roundoff, 0, returnEntity.getPurchaseReturnFormatNumber(), Utils.getDateText(deviceSettingEntity, returnEntity.getCreateDate()),
                "", "", returnEntity.getHeaderInvoice(), returnEntity.getFooterInvoice(),
                null, null, data.getSignatureDetails(), path, activityViewModel.getTaxAccountList(), data.getPaymentCalculationDetails());
        // The task takes no arguments and reads the invoiceObject field set just above. The row
        // action already set exportType to 0, so createPdf takes the single-file branch.
        AsyncTaskTemplate asyncTaskForInvoice = new AsyncTaskTemplate();
        asyncTaskForInvoice.execute();
    }

    /**
     * Same steps as the return builder, but for a purchase: the file prefix is Purchase, round off
     * is negated when CrDrType is 2, and the formatted due date and the reference number are
     * included.
     */
    public void CreateInvoicePdf(PurchaseAllData data) {
        String path = Constance.INVOICE_PATH + "Purchase" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        List<String> termAndConditionList = null;
        if (data.getPurchaseEntity() != null && data.getPurchaseEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termAndConditionList = gson.fromJson(data.getPurchaseEntity().getTermAndCondition(), List.class);
        }
        if (!Utils.isObjNotNull(termAndConditionList))
            termAndConditionList = new ArrayList<>();
        List<InvoiceCustomFieldModel> invoiceCustomFieldList = null;
        if (data.getPurchaseEntity() != null && data.getPurchaseEntity().getUserCustomFields() != null)
            invoiceCustomFieldList = convertUserCustomFieldGsonStringToArrayList(data.getPurchaseEntity().getUserCustomFields());
        PurchaseEntity invoiceEntity = data.getPurchaseEntity();
        DiscountEntity discountEntity = data.getDiscountEntity();
        RoundOffEntity roundOffEntity = data.getRoundOffEntity();
        double roundoff = 0;
        if (roundOffEntity != null)
            roundoff = roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 2)
                roundoff = -(roundoff);
        }
        double totalDiscount = 0;
        double discountPercent = 0;
        boolean isPercent = false;
        if (discountEntity != null) {
            totalDiscount = discountEntity.getCalculatedDiscount();
            discountPercent = discountEntity.getPercentage();
            if (discountEntity.getDiscountFlag() == 1)
                isPercent = true;
            else
                isPercent = false;
        }

        // The paid amount is amount minus balance; for example, amount 500 with balance 500 gives
        // 0 paid and balance 0 gives 500 paid.
        invoiceObject = new InvoiceObject(this, 222, deviceSettingEntity, data.getClientEntity(),
                activityViewModel.getProductList(data), termAndConditionList, invoiceCustomFieldList, activityViewModel.getTaxDiscountUtility(data),
                invoiceEntity.getDiscountOnFlag(), isPercent, discountPercent,
                totalDiscount, invoiceEntity.getAmount() - invoiceEntity.getBalance(), 0, roundoff,
                0, invoiceEntity.getPurchaseNo(), Utils.getDateText(deviceSettingEntity, invoiceEntity.getCreateDate()),
                Utils.getDateText(deviceSettingEntity, invoiceEntity.getDueDate()), invoiceEntity.getRefNo(), invoiceEntity.getHeaderInvoice(),
                invoiceEntity.getFooterInvoice(), null, null, data.getSignatureDetails(), path, activityViewModel.getTaxAccountList(), data.getPaymentCalculationDetails());
        AsyncTaskTemplate asyncTaskForInvoice = new AsyncTaskTemplate();
        asyncTaskForInvoice.execute();

    }

    /**
     * Turns a JSON array of objects into name and value pairs, one pair for each key of each
     * object. For example, [{"Vehicle":"AB12"},{"Lot":7}] gives Vehicle=AB12 and Lot=7, with
     * values converted through toString. On malformed input the exception is logged and the pairs
     * read before the error are returned. Text that is not an array returns an empty list.
     */
    public List<InvoiceCustomFieldModel> convertUserCustomFieldGsonStringToArrayList(String userCustomFields) {
        List<InvoiceCustomFieldModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(userCustomFields);
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObject = array.getJSONObject(j);
                Iterator<?> innerObject = jsonObject.keys();
                while (innerObject.hasNext()) {
                    String title = (String) innerObject.next();
                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                    invoiceCustomFieldModel.setFieldName(title);
                    invoiceCustomFieldModel.setFieldValue(jsonObject.get(title).toString());
                    list.add(invoiceCustomFieldModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Batch loads requested from onItemClick(int) arrive here. The list is stored and converted
     * into InvoiceObjects for one export run.
     */
    Observer<List<Object>> purchaseAllDataListObserver = new Observer<List<Object>>() {
        @Override
        public void onChanged(List<Object> list) {
            purchaseAllDataList = list;
            CreateInvoicePdf(purchaseAllDataList);
        }
    };

    /**
     * Null emissions are ignored, so the list on screen stays as it was. Each new list replaces
     * allPurchaseList and is filtered again with both current filter codes before display.
     */
    Observer<List<PurchaseClientEntity>> purchaseListObserver = new Observer<List<PurchaseClientEntity>>() {
        @Override
        public void onChanged(List<PurchaseClientEntity> purchaseListEntities) {
            if (Utils.isObjNotNull(purchaseListEntities)) {
                allPurchaseList = purchaseListEntities;
                filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
                setPurchaseListDataToView(filterPurchaseList);
            }
        }
    };

    /**
     * Sorts the given list in place by sortBy, hands it to the adapter and toggles the no-item
     * layout on its size. notifyAdapter then saves the sort, refreshes the rows or reapplies the
     * search query, and hides the skeleton.
     */
    private void setPurchaseListDataToView(List<PurchaseClientEntity> list) {
        activityViewModel.sortListByType(list, sortBy);
        purchaseListAdapter.setPurchases(list);
        if (list.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            purchaseListRV.setVisibility(View.VISIBLE);
        } else {
            purchaseListRV.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }
        notifyAdapter();
    }

    /**
     * Dispatches row menu actions by view id. The row is stored first because a storage permission
     * request may interrupt preview, print, send or share, and onActivityResult resumes with the
     * stored row.
     */
    private void goToEditPurchase(int id, PurchaseClientEntity invoiceClientEntity) {
        selectedPurchaseEntity = invoiceClientEntity;
        switch (id) {

            // Single-row delete. The empty key set is only needed by the bulk path of the dialog.
            case R.id.delete:
                openDeleteConfirmationDialog(true, invoiceClientEntity, new HashSet<String>());
                break;

            case R.id.edit:
                onEditClick(invoiceClientEntity);
                break;

            // Returns open AdjustInvoiceReturnActivity with the client key, date, number, return
            // key and balance. Purchases open AdvanceManageActivity in supplier mode with the
            // amount and balance.
            case R.id.manageAdvancePayment:
                if (invoiceClientEntity.isPurchaseReturn()) {
                    Intent activityIntent = new Intent(PurchaseListActivity.this, AdjustInvoiceReturnActivity.class);
                    activityIntent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_CLIENT);
                    activityIntent.putExtra("unique_key_client", invoiceClientEntity.getUniqueKeyFKClient());
                    activityIntent.putExtra("invoice_date", invoiceClientEntity.getCreateDate().getTime());
                    activityIntent.putExtra("client_name", invoiceClientEntity.getOrgName());
                    activityIntent.putExtra("invoice_no", invoiceClientEntity.getPurchaseNo());
                    activityIntent.putExtra("return_type", 1001);
                    activityIntent.putExtra("unique_key_return", invoiceClientEntity.getUniqueKeyPurchase());
                    activityIntent.putExtra("balance_amount", invoiceClientEntity.getBalance());
                    startActivity(activityIntent);
                } else {
                    Intent activityIntent = new Intent(PurchaseListActivity.this, AdvanceManageActivity.class);
                    activityIntent.putExtra("invoice_date", invoiceClientEntity.getCreateDate().getTime());
                    activityIntent.putExtra("invoice_no", invoiceClientEntity.getPurchaseNo());
                    activityIntent.putExtra("unique_key_invoice", invoiceClientEntity.getUniqueKeyPurchase());
                    activityIntent.putExtra("client_name", invoiceClientEntity.getOrgName());
                    activityIntent.putExtra("unique_key_client", invoiceClientEntity.getUniqueKeyFKClient());
                    activityIntent.putExtra("total_amount", invoiceClientEntity.getAmount());
                    activityIntent.putExtra("balance_invoice_amount", invoiceClientEntity.getBalance());
                    activityIntent.putExtra("payment_from", MarkAsPaidPaymentDialog.MODE_SUPPLIER);
                    startActivity(activityIntent);
                }
                break;

            case R.id.markAsFullPaid:
                doMarkAsPaid(invoiceClientEntity);
                break;

            // The four output actions follow one pattern: set actionType, force single-file export
            // with exportType 0, and load the full record only when storage permission is already
            // held. The load's observer then builds and renders the PDF.
            case R.id.preview:
                actionType = "preview";
                exportType = 0;
                if (checkExternalPermission(R.id.preview)) {
                    if (invoiceClientEntity.isPurchaseReturn()) {
                        activityViewModel.getPurchaseReturnAllData(invoiceClientEntity);
                    } else {
                        activityViewModel.getPurchaseAllData(invoiceClientEntity);
                    }

                }
                break;

            // Print, send and share clear the application's resumed flag before output starts;
            // preview does not.
            case R.id.print:
                AccountingApplication.getInstance().setResumed(false);
                actionType = "print";
                exportType = 0;
                if (checkExternalPermission(R.id.print)) {
                    if (invoiceClientEntity.isPurchaseReturn()) {
                        activityViewModel.getPurchaseReturnAllData(invoiceClientEntity);
                    } else {
                        activityViewModel.getPurchaseAllData(invoiceClientEntity);
                    }
                }
                break;

            case R.id.send:
                // "send_template" opens the email template screen with the PDF, while "send" below
                // goes straight to the system share chooser.
                actionType = "send_template";
                exportType = 0;
                AccountingApplication.getInstance().setResumed(false);
                if (checkExternalPermission(R.id.send)) {
                    if (invoiceClientEntity.isPurchaseReturn()) {
                        activityViewModel.getPurchaseReturnAllData(invoiceClientEntity);
                    } else {
                        activityViewModel.getPurchaseAllData(invoiceClientEntity);
                    }
                }
                break;

            case R.id.share:
                actionType = "send";
                exportType = 0;
                AccountingApplication.getInstance().setResumed(false);
                if (checkExternalPermission(R.id.share)) {
                    if (invoiceClientEntity.isPurchaseReturn()) {
                        activityViewModel.getPurchaseReturnAllData(invoiceClientEntity);
                    } else {
                        activityViewModel.getPurchaseAllData(invoiceClientEntity);
                    }
                }
                break;

            // The voucher view is keyed by the row's ledger key and also receives the purchase
            // number and the current settings entity.
            case R.id.showVoucher:
                Intent intent = new Intent(this, VoucherDetailViewActivity.class);
                intent.putExtra("uniqueKeyLedger", invoiceClientEntity.getUniqueKeyFKLedger());
                intent.putExtra("transactionNo", invoiceClientEntity.getPurchaseNo());
                intent.putExtra("deviceSettingEntity", deviceSettingEntity);
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Loads everything the payment dialog needs on a background thread. That is the full record,
     * the bank and cash accounts for the stored organisation id (0 when none is saved), the
     * current balance and settings rebuilt from the app setting row. The dialog is shown only when
     * those settings resolve to non-null.
     */
    private void doMarkAsPaid(PurchaseClientEntity invoiceClientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (invoiceClientEntity.isPurchaseReturn()) {
                    AccountingAppDatabase dbInstance = AccountingAppDatabase.getInstance(PurchaseListActivity.this);
                    long organisationId = PreferenceUtils.readFromPreferences(PurchaseListActivity.this, "organisation_id", 0L);
                    PurchaseReturnAllData purchaseReturnAllData = dbInstance.purchaseReturnDao().getAllPurchaseReturnData(invoiceClientEntity.getUniqueKeyPurchase());
                    List bankList = dbInstance.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                    PurchaseReturnEntity invoiceEntity = purchaseReturnAllData.getPurchaseReturnEntity();
                    double balanceAmount = dbInstance.purchaseReturnDao().getPurchaseReturnBalanceByUniqueKey(invoiceEntity.getUniqueKeyPurchaseReturn());
                    AppSettingEntity appSettingEntity = dbInstance.appSettingDao().getDeviceSettingEntity(organisationId);
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                    if (deviceSettingEntity != null) {
                        FormatNoEntity transactionNoEntity = AccountingApplication.getInstance().getFormatNo();
                        // The return branch opens the dialog in cash mode and skips it when the
                        // activity is already finishing.
                        if (!isFinishing()) {
                            runOnUiThread(() -> {
                                MarkAsPaidPaymentDialog markAsPaidPaymentDialog = new MarkAsPaidPaymentDialog();
                                markAsPaidPaymentDialog.initData(bankList, invoiceEntity.getUniqueKeyPurchaseReturn(), purchaseReturnAllData.getClientEntity(), invoiceEntity.getPurchaseReturnFormatNumber(), balanceAmount,
                                        deviceSettingEntity, transactionNoEntity, invoiceEntity.getCreateDate(), invoiceEntity.getAmount(), MarkAsPaidPaymentDialog.MODE_CASH);
                                markAsPaidPaymentDialog.show(PurchaseListActivity.this.getSupportFragmentManager(), "MarkAsPaidPaymentDialog");
                            });
                        }
                    }

                } else {
                    AccountingAppDatabase dbInstance = AccountingAppDatabase.getInstance(PurchaseListActivity.this);
                    long organisationId = PreferenceUtils.readFromPreferences(PurchaseListActivity.this, "organisation_id", 0L);
                    PurchaseAllData purchaseAllData = dbInstance.purchaseDao().getAllPurchaseData(invoiceClientEntity.getUniqueKeyPurchase());
                    List bankList = dbInstance.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                    PurchaseEntity invoiceEntity = purchaseAllData.getPurchaseEntity();
                    double balanceAmount = dbInstance.purchaseDao().getPurchaseBalanceByUniqueKey(invoiceEntity.getUniqueKeyPurchase());
                    AppSettingEntity appSettingEntity = dbInstance.appSettingDao().getDeviceSettingEntity(organisationId);
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                    if (deviceSettingEntity != null) {
                        FormatNoEntity transactionNoEntity = AccountingApplication.getInstance().getFormatNo();
                        // The purchase branch posts through the main-thread handler in supplier
                        // mode. Any exception while showing is swallowed, so the dialog simply
                        // does not appear.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MarkAsPaidPaymentDialog markAsPaidPaymentDialog = new MarkAsPaidPaymentDialog();
                                    markAsPaidPaymentDialog.initData(bankList, invoiceEntity.getUniqueKeyPurchase(), purchaseAllData.getClientEntity(), invoiceEntity.getPurchaseNo(), balanceAmount,
                                            deviceSettingEntity, transactionNoEntity, invoiceEntity.getCreateDate(), invoiceEntity.getAmount(), MarkAsPaidPaymentDialog.MODE_SUPPLIER);
                                    markAsPaidPaymentDialog.show(PurchaseListActivity.this.getSupportFragmentManager(), "MarkAsPaidPaymentDialog");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the full entity by unique key off the main thread, then starts the matching editor
     * on the main thread with edit_mode and the entity as data. Only the return branch checks
     * isFinishing before starting.
     */
    private void onEditClick(PurchaseClientEntity invoiceClientEntity) {
        new Thread(() -> {
            if (invoiceClientEntity.isPurchaseReturn()) {
                PurchaseReturnEntity invoiceEntity = AccountingAppDatabase.getInstance(this).purchaseReturnDao().getPurchaseReturnByUniqueKey(invoiceClientEntity.getUniqueKeyPurchase());
                handler.post(() -> {
                    if (!isFinishing()) {
                        Intent intent = new Intent(PurchaseListActivity.this, PurchaseReturnActivity.class);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("data", invoiceEntity);
                        startActivity(intent);
                    }
                });
            } else {
                PurchaseEntity invoiceEntity = AccountingAppDatabase.getInstance(this).purchaseDao().getPurchaseByUniqueKey(invoiceClientEntity.getUniqueKeyPurchase());
                handler.post(() -> {
                    Intent activityIntent = new Intent(this, PurchaseActivity.class);
                    activityIntent.putExtra("edit_mode", "");
                    activityIntent.putExtra("data", invoiceEntity);
                    startActivity(activityIntent);
                });
            }
        }).start();
    }


    /**
     * One confirmation dialog serves single and bulk delete. It cannot be dismissed by tapping
     * outside or pressing back, only by Yes or No. Bulk delete also finishes the action mode when
     * one is open.
     */
    private void openDeleteConfirmationDialog(boolean isSelf, PurchaseClientEntity invoiceClientEntity, HashSet<String> selectedIds) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        mBuilder.setTitle(getString(R.string.delete));
        mBuilder.setMessage(getString(R.string.do_you_want_to_delete));
        mBuilder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (isSelf) {
                if (invoiceClientEntity != null) {
                    activityViewModel.deletePurchaseRecord(invoiceClientEntity);
                }
            } else {
                activityViewModel.deleteBulkEntries(selectedIds);
                if (actionMode != null)
                    actionMode.finish();
            }
        });
        mBuilder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss());
        mBuilder.show();
    }

    /**
     * The toolbar arrow goes through onBackPressed, so the task-root check there also applies to
     * it. The arrow icon is tinted black.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Search filters through the adapter's filter with lowercased, trimmed text, and only when the
     * full list is non-empty. Submit is not handled and returns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!allPurchaseList.isEmpty()) {
                    purchaseListAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
        // Menu items are cached here for setSelectedMenu, which changes their visibility and check
        // marks. The client sort and client filter items are retitled with supplier strings.
        amountSortMenu = menu.findItem(R.id.amount);
        balanceSortMenu = menu.findItem(R.id.balance);
        clientSortMenu = menu.findItem(R.id.clients);
        dateSortMenu = menu.findItem(R.id.date);
        clientFilterMenu = menu.findItem(R.id.clientFilter);
        overdueFilterMenu = menu.findItem(R.id.overdueFilter);
        allFilterMenu = menu.findItem(R.id.allFilter);
        clientSortMenu.setTitle(this.getString(R.string.supplier_name));
        clientFilterMenu.setTitle(this.getString(R.string.supplier));
        return true;
    }

    /**
     * Shows a string resource supplied through the callback interface as a toast.
     */
    @Override
    public void showMessage(int message) {
        Utils.showToastMsg(PurchaseListActivity.this, getString(message));
    }

    /**
     * Returns true only when all external storage permissions are held. Otherwise it starts
     * PermissionActivity with the view id and returns false; the caller stops, and
     * onActivityResult continues the action.
     */
    private boolean checkExternalPermission(int id) {
        if (!Utils.hasPermissions(PurchaseListActivity.this, Constance.EXTERNAL_PERMISSIONS)) {
            Intent intent = new Intent(PurchaseListActivity.this, PermissionActivity.class);
            intent.putExtra("view_id", id);
            startActivityForResult(intent, Constance.STORAGE_PERMISSION_REQUEST);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The new date range goes to the view model, which delivers the new list through
     * purchaseListObserver. Meanwhile the list is made visible with the skeleton over it until
     * notifyAdapter hides it.
     */
    @Override
    public void onFilterChanged(DateRange dateRange, String title) {
        currentFilterDateRange = dateRange;
        filterTitle = title;
        activityViewModel.postFilterDateRange(dateRange);
        noItemLL.setVisibility(View.GONE);
        purchaseListRV.setVisibility(View.VISIBLE);
        skeletonScreen.show();
    }

    /**
     * Renders on a background thread through createPdf and routes the finished file on the main
     * thread. It reads invoiceObject, invoiceObjectPdfList, exportType and actionType as it runs,
     * so those must be set before execute and left unchanged until it ends.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog blocks input while the file is rendered.
            progressDialog = new ProgressDialog(PurchaseListActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... type) {
            return createPdf();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // An empty path means nothing was rendered, and a not-exists toast is shown. A
            // non-empty path whose file is missing is passed over silently.
            if (Utils.isStringNotNull(s)) {
                File file = new File(s);
                if (file.exists()) {
                    // This is a file Uri. The sharing methods convert it to a content Uri on API
                    // 24 and above.
                    Uri pdfURI = Uri.fromFile(file);
                    if (pdfURI != null) {
                        switch (actionType) {
                            case "send":
                                onPdfSend(pdfURI);
                                break;
                            // Covers "preview" and any actionType without its own case. A combined
                            // export (exportType 2) titles the viewer "Multi Export", and any
                            // other export uses the single invoice number. The break stops it from
                            // running into the print case below.
                            default:
                                Intent i = new Intent(PurchaseListActivity.this, PdfViewerActivity.class);
                                i.putExtra("filePathUri", pdfURI);
                                if (exportType == 2)
                                    i.putExtra("invoiceNo", "Multi Export");
                                else
                                    i.putExtra("invoiceNo", invoiceObject.getInvoiceNo());
                                startActivity(i);
                                if (actionMode != null)
                                    actionMode.finish();
                                break;
                            case "print": {
                                onPdfPrint(pdfURI, invoiceObject.getInvoiceNo());
                                break;
                            }
                            // The template email screen gets the invoice details bundle built by
                            // Utils and the file Uri as a string.
                            case "send_template":
                                Bundle bundle = Utils.getInvoiceDetailsForTemplate(invoiceObject);
                                Context context = getApplicationContext();
                                Intent intent = new Intent(context, EmailTemplateActivity.class);
                                intent.putExtra("invoiceObject", bundle);
                                intent.putExtra("pdfUri", pdfURI.toString());
                                startActivity(intent);
                                break;
                            // Both multi-export hand-offs end the selection mode after passing on
                            // the file.
                            case "send_multi_export":
                                onZipPDFMultiExportFileSend(pdfURI);
                                if (actionMode != null)
                                    actionMode.finish();
                                break;
                            case "send_multi_export_by_email":
                                sendZipFromEmail(pdfURI);
                                if (actionMode != null)
                                    actionMode.finish();
                                break;
                        }
                    }
                }
            } else {
                Toast.makeText(PurchaseListActivity.this, getString(R.string.msg_file_not_exists), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Chooses rendering by exportType. 2 renders all batch objects into one PDF, 1 renders each
     * into its own PDF and zips them, and any other value renders the single invoiceObject. It
     * returns the file path, or an empty string when the batch list is null.
     */
    public String createPdf() {
        String pathUri = "";
        if (exportType == 2) {
            if (invoiceObjectPdfList != null) {
                String filename = getInvoicePDF(invoiceObjectPdfList);
                File file = new File(filename);
                pathUri = String.valueOf(file);
            }
        } else if (exportType == 1) {
            if (invoiceObjectPdfList != null) {
                List<File> fileList = new ArrayList<>();
                for (int j = 0; j < invoiceObjectPdfList.size(); j++) {
                    String filename = getInvoicePdfURI(invoiceObjectPdfList.get(j));
                    File file = new File(filename);
                    // Files that were not created are left out of the archive. So three selected
                    // records with one failed render give a two-file zip.
                    if (file.exists())
                        fileList.add(file);
                }
                String[] filesArray = new String[fileList.size()];
                for (int i = 0; i < fileList.size(); i++) {
                    filesArray[i] = fileList.get(i).getAbsolutePath();
                }
                // The zip is named Invoices_ plus a timestamp. If zipping throws, the error is
                // logged and the path is still returned, and onPostExecute then finds no file.
                String zipPath = Constance.INVOICE_PATH + "Invoices_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".zip";
                ZipManager zipManager = new ZipManager();
                try {
                    zipManager.zip(filesArray, zipPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pathUri = zipPath;
            }
        } else {
            // Makes sure the output folder for the invoice type exists before rendering.
            FileUtil.createFolderIfMissing(invoiceObject.getInvoiceType());
            pathUri = getInvoicePdfURI(invoiceObject);
        }
        return pathUri;
    }

    /**
     * The first object's theme id picks the template for the whole batch. Themes 5, 6 and 7 have
     * their own multi-export renderers, and any other id uses the generic one. The list must be
     * non-empty, which CreateInvoicePdf(List) checks before starting the task.
     */
    private String getInvoicePDF(List<InvoiceObject> invoiceObjectPdfList) {
        String filePath = "";
        int invoiveId = invoiceObjectPdfList.get(0).getSelectedThemeId();
        switch (invoiveId) {
            case 5:
                filePath = new AllInvoiceTemplate(this).createPdfMultiExportTemplateFive(invoiceObjectPdfList.get(0).getSelectedThemeId(), invoiceObjectPdfList);
                break;
            case 6:
                filePath = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSix(invoiceObjectPdfList.get(0).getSelectedThemeId(), invoiceObjectPdfList);
                break;
            case 7:
                filePath = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSeven(invoiceObjectPdfList.get(0).getSelectedThemeId(), invoiceObjectPdfList);
                break;
            default:
                filePath = new AllInvoiceTemplate(this).createPdfTemplateMultiExport(invoiceObjectPdfList.get(0).getSelectedThemeId(), invoiceObjectPdfList);
                break;
        }

        return filePath;
    }

    /**
     * Same theme dispatch as the batch version, for a single invoice: 5, 6 and 7 have their own
     * renderers and any other id uses the generic template.
     */
    private String getInvoicePdfURI(InvoiceObject invoiceObject) {
        String filePath = "";
        int invoiveId = invoiceObject.getSelectedThemeId();
        switch (invoiveId) {
            case 5:
                filePath = new AllInvoiceTemplate(this).createPdfTemplateFive(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            case 6:
                filePath = new AllInvoiceTemplate(this).createPdfTemplateSix(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            case 7:
                filePath = new AllInvoiceTemplate(this).createPdfTemplateSeven(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            default:
                filePath = new AllInvoiceTemplate(this).createPdfTemplate(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
        }

        return filePath;
    }

    /**
     * The print job title is "Sale", with "_" and the number added when one is present, e.g.
     * "Sale_P-12". uri.getPath gives the file path because the Uri is a file Uri.
     */
    private void onPdfPrint(Uri uri, String invoiceNo) {
        String title = "Sale";
        if (Utils.isStringNotNull(invoiceNo))
            title = title + "_" + invoiceNo;
        PrintPdfUtils printPdfUtils = new PrintPdfUtils();
        printPdfUtils.printPdf(PurchaseListActivity.this, title, uri.getPath());
    }

    // share pdf
    private void onPdfSend(Uri pdfURI) {

        // Shares one PDF through the chooser with the client's email prefilled and a subject built
        // from the invoice number and company name, each empty when missing. Nothing is sent when
        // invoiceObject is null.
        Uri uri = pdfURI;
        if (Utils.isObjNotNull(invoiceObject)) {
            //Client Email
            String emailIdTo = "";
            if (Utils.isObjNotNull(invoiceObject.getClientEntity()) && Utils.isStringNotNull(invoiceObject.getClientEntity().getEmail())) {
                emailIdTo = invoiceObject.getClientEntity().getEmail();
            }
            //Company Name
            String companyName = "";
            if (Utils.isObjNotNull(invoiceObject.getCompany()) && Utils.isStringNotNull((invoiceObject.getCompany().getOrganizationName()))) {
                companyName = invoiceObject.getCompany().getOrganizationName();
            }
            //InvoiceNo
            String invoiceNo = "";
            if (Utils.isObjNotNull(invoiceObject.getInvoiceNo())) {
                invoiceNo = invoiceObject.getInvoiceNo();
            }
            String subject = getResources().getString(R.string.email_subject_invoice, invoiceNo, companyName);
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailIdTo});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.setType("application/pdf");
            try {
                // From API 24 on, file Uris cannot be handed to other apps, so the path is wrapped
                // in a FileProvider content Uri and read access is granted to the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String filePath = uri.getPath();
                    assert filePath != null;
                    File file = new File(filePath);
                    uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", file);
                    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.label_backup_share)));


            } catch (Exception e) {
                // Failures are logged and also recorded as non-fatal exceptions in Crashlytics, so
                // the screen keeps running.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

    /**
     * Same share flow as onPdfSend for multi-export output, without a recipient or subject. The
     * FileProvider conversion applies from API 24 on.
     */
    private void onZipPDFMultiExportFileSend(Uri pdfURI) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("application/pdf");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String filePath = pdfURI.getPath();
                assert filePath != null;
                File file = new File(filePath);
                pdfURI = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", file);
                emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            emailIntent.putExtra(Intent.EXTRA_STREAM, pdfURI);
            emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.label_backup_share)));


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Handles two results. For storage permission, missing result data counts as denied, and a
     * grant maps the returned view id to an actionType. For the client picker, the result is
     * applied as a supplier filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {
            boolean hasPermissionAllowed = data != null && data.getBooleanExtra("permission_allowed", false);
            int viewId = data != null ? data.getIntExtra("view_id", 0) : 0;
            if (hasPermissionAllowed) {
                switch (viewId) {
                    case R.id.pdfPrint: {
                        actionType = "print";
                        break;
                    }
                    case R.id.pdfpreview: {
                        actionType = "preview";
                        break;
                    }
                    case R.id.pdfSend:
                        actionType = "send";
                        break;
                    // Batch PDF export resumes by opening the export option dialog instead of
                    // loading a single row.
                    case R.id.action_pdf:
                        openSelectTypeDialog();
                        break;

                }
                // Every granted id except action_pdf reloads the stored row, including ids without
                // a case above, which keep the previous actionType. The load's observer then
                // renders and routes the PDF.
                if (viewId != R.id.action_pdf) {
                    if (selectedPurchaseEntity.isPurchaseReturn()) {
                        activityViewModel.getPurchaseReturnAllData(selectedPurchaseEntity);
                    } else {
                        activityViewModel.getPurchaseAllData(selectedPurchaseEntity);
                    }
                }
            } else {
                Toast.makeText(PurchaseListActivity.this, getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE) {
            // A picker result without a client key changes nothing. Otherwise the client filter
            // code 1 is set, the title reads the purchase label plus the client name, and the list
            // is filtered again with the radio filter kept.
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                filterMenuBy = 1;
                String clientUniqueKey = data.getStringExtra("clientUniqueKey");
                filterClientName = data.getStringExtra("clientName");
                setFilterTitle(getString(R.string.purchase) + " " + filterClientName, true);
                activityViewModel.setFilterClient(clientUniqueKey);
                filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
                setPurchaseListDataToView(filterPurchaseList);
            }
        }
    }

    /**
     * ActionMode Callbacks Interface
     **/
    @Override
    public void cancelActionMode() {
        // Restores the views hidden by the first long press. The add button stays hidden in
        // overdue mode, and the radio card follows payment tracking the same way as setFilterView.
        if (actionMode != null) {
            actionMode = null;
        }
        purchaseListAdapter.exitMultiSelect();
        if (!isFromOverdueNotification) {
            fabLL.setVisibility(View.VISIBLE);
        }
        fragmentContainer.setVisibility(View.VISIBLE);
        if (deviceSettingEntity.getInvoicePaymentTracking() == 0)
            filterRadioCard.setVisibility(View.GONE);
        else
            filterRadioCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void actionModeMenuClick(int id) {
        // PDF export and delete both require at least one selected key; otherwise a toast asks for
        // a selection. PDF export also goes through the storage permission check first.
        switch (id) {
            case R.id.action_pdf:
                if (checkExternalPermission(R.id.action_pdf)) {
                    HashSet<String> selectedIds = purchaseListAdapter.getSelectedKeys();
                    if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                        openSelectTypeDialog();
                    } else {
                        Utils.showToastMsg(this, getString(R.string.please_select_some_record_first));
                    }
                }
                break;
            case R.id.action_delete:
                HashSet<String> selectedIds = purchaseListAdapter.getSelectedKeys();
                if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
                    openDeleteConfirmationDialog(false, null, selectedIds);
                } else {
                    Utils.showToastMsg(this, getString(R.string.please_select_some_record_first));
                }
                break;
            // Select all toggles by comparing the item title with the select_all string. When the
            // title matches it calls recountSelection and switches to deselect_all; otherwise it
            // calls resetSelection. The count title, e.g. "5 selected", is refreshed both ways.
            case R.id.action_select_all:
                MenuItem item = actionMode.getMenu().findItem(R.id.action_select_all);
                //Toggle between select all and deselect all by the item title
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    item.setTitle(R.string.deselect_all);
                    purchaseListAdapter.recountSelection();
                    actionMode.setTitle(purchaseListAdapter.getSelectedCount() + " selected");
                } else {
                    item.setTitle(R.string.select_all);
                    purchaseListAdapter.resetSelection();
                    actionMode.setTitle(purchaseListAdapter.getSelectedCount() + " selected");
                }
                break;

        }

    }

    /**
     * Row taps carry the row object and an action id. A null object is ignored.
     */
    @Override
    public void onItemClick(int id, int position, Object object) {
        if (object != null)
            goToEditPurchase(id, (PurchaseClientEntity) object);
    }

    /**
     * The first long press on a row starts the action mode and hides the add button, filter
     * fragment and radio card; later long presses only toggle the row. The month select icon only
     * refreshes the count and the select-all title.
     */
    @Override
    public void onLongPressListener(int id, int position, Object object) {
        if (object != null) {
            switch (id) {
                case R.id.itemListLayout:
                    PurchaseClientEntity invoiceClientEntity = (PurchaseClientEntity) object;
                    purchaseListAdapter.toggleSelection(invoiceClientEntity);
                    if (actionMode == null) {
                        actionMode = this.startSupportActionMode(new MultiSelectActionMode(this));
                        fabLL.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                        filterRadioCard.setVisibility(View.GONE);
                    }
                    updateSelectionCount(actionMode);
                    break;
                case R.id.selectAllInMonthIV:
                    updateSelectionCount(actionMode);
                    break;
            }
        }
    }

    /**
     * Does nothing without an action mode. Otherwise the title shows the count, e.g. "3 selected",
     * and the select-all item reads deselect_all while every row is selected.
     */
    private void updateSelectionCount(ActionMode actionMode) {
        if (actionMode != null) {
            actionMode.setTitle(purchaseListAdapter.getSelectedCount() + " selected");
            if (purchaseListAdapter.isAllSelected()) {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }
    }


    /**
     * Saves sortBy under "sort_purchase" on every refresh, so setSavedSortType restores the last
     * sort on the next create. The adapter's grouping mode follows the sort type.
     */
    private void notifyAdapter() {
        FilterSharedPreference.saveSortPreferences(this, "sort_purchase", sortBy);
        purchaseListAdapter.setGroupingMode(sortBy);
        if (purchaseListAdapter != null && filterPurchaseList != null) {
            // While the search box is expanded, the query is applied again so the shown rows keep
            // matching it. Otherwise the adapter is fully refreshed.
            if (searchView != null && !searchView.isIconified())
                purchaseListAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            else
                purchaseListAdapter.notifyDataSetChanged();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Wires fragments as they attach. The export fragment pulls its data through getDataForExport,
     * and the date filter fragment gets this listener only outside overdue mode.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this::getDataForExport);
        }
        if (!isFromOverdueNotification) {
            if (fragment instanceof GlobalFilterFragment)
                ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    public void closeModule() {
    }

    @Override
    public Bundle getDataForExport() {
        return postDataToExport();
    }

    /**
     * Returns null when the adapter has no rows. The subtitle is showing_for plus filterTitle,
     * with the supplier name in parentheses under the client filter, e.g. "Showing for This Month
     * (Supplier A)". The bundle also carries report id 103, a file name, and the toolbar title as
     * report title.
     */
    public Bundle postDataToExport() {
        if (purchaseListAdapter != null
                && purchaseListAdapter.getPurchases() != null
                && !purchaseListAdapter.getPurchases().isEmpty()) {
            String message = getString(R.string.all_time);
            if (!TextUtils.isEmpty(filterTitle)) {
                message = getString(R.string.showing_for) + " " + filterTitle;
            }
            if (filterMenuBy == 1) {
                message = message + " (" + filterClientName + ")";
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("uniqueReportId", 103);
            bundle.putString("fileName", getString(R.string.report_name, getString(R.string.purchase)));
            bundle.putString("reportTitle", toolbar.getTitle().toString());
            bundle.putString("reportSubTitle", message);
            // The cast relies on the adapter's list being Serializable so it can travel in the
            // bundle.
            bundle.putSerializable("exportData", (Serializable) purchaseListAdapter.getPurchases());
        } else {
            bundle = null;
        }
        return bundle;
    }


    /**
     * The text is set even when the label is hidden; the all filter passes an empty title.
     */
    private void setFilterTitle(String title, boolean showTitle) {
        if (showTitle) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }
        filterByTitleTv.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refreshes menu visibility and check marks from the current sortBy and filterMenuBy. It
        // runs before the switch below changes them.
        setSelectedMenu();
        switch (item.getItemId()) {
            //Filter
            case R.id.allFilter:
                // All clears both the menu filter and the radio filter, and hides the filter
                // title.
                filterMenuBy = 0;
                filterBy = 0;
                setFilterTitle("", false);
                filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
                setPurchaseListDataToView(filterPurchaseList);
                break;
            case R.id.clientFilter: {
                // The picker is opened with type 2, and its result is handled under REQUEST_CODE
                // in onActivityResult.
                Intent intent = new Intent(this, ClientPickerActivity.class);
                intent.putExtra("type", 2);
                this.startActivityForResult(intent, REQUEST_CODE);
                break;
            }
            case R.id.overdueFilter:
                // Overdue uses menu filter code 6 and keeps the current radio filter.
                filterMenuBy = 6;
                setFilterTitle(getString(R.string.filter_by_overdue), true);
                filterPurchaseList = activityViewModel.getFilterPurchaseList(allPurchaseList, filterBy, filterMenuBy);
                setPurchaseListDataToView(filterPurchaseList);
                break;
            //Sort
            case R.id.amount:
                // Sort codes are 2 amount, 4 balance, 0 date and 1 supplier. Each sorts the
                // current filtered list in place, then notifyAdapter saves the code and refreshes.
                sortBy = 2;
                activityViewModel.sortListByType(filterPurchaseList, sortBy);
                notifyAdapter();
                break;
            case R.id.balance:
                sortBy = 4;
                activityViewModel.sortListByType(filterPurchaseList, sortBy);
                notifyAdapter();
                break;
            case R.id.date:
                sortBy = 0;
                activityViewModel.sortListByType(filterPurchaseList, sortBy);
                notifyAdapter();
                break;
            case R.id.clients:
                sortBy = 1;
                activityViewModel.sortListByType(filterPurchaseList, sortBy);
                notifyAdapter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Balance sort and overdue filter are visible only when payment tracking is 1. Check marks
     * follow sortBy, where an unknown code checks date, and filterMenuBy, where an unknown code
     * changes nothing.
     */
    private void setSelectedMenu() {
        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            balanceSortMenu.setVisible(true);
            overdueFilterMenu.setVisible(true);
        } else {
            balanceSortMenu.setVisible(false);
            overdueFilterMenu.setVisible(false);
        }
        switch (sortBy) {
            //sort
            default:
                dateSortMenu.setChecked(true);
                break;
            case 1:
                clientSortMenu.setChecked(true);
                break;
            case 2:
                amountSortMenu.setChecked(true);
                break;
            case 4:
                balanceSortMenu.setChecked(true);
                break;
        }
        switch (filterMenuBy) {
            //filter
            case 0:
                allFilterMenu.setChecked(true);
                break;
            case 1:
                clientFilterMenu.setChecked(true);
                break;
            case 6:
                overdueFilterMenu.setChecked(true);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, e.g. opened from a notification, the
        // dashboard is started first so going back does not leave the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(PurchaseListActivity.this, DashboardActivity.class);
            startActivity(intent);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles choices from the export option dialogs. Single file and separate zip only open a
     * second dialog. Share and email of one combined PDF use exportType 2, the zip variants use 1,
     * and preview uses 2 with the viewer.
     */
    @Override
    public void onItemClick(int id) {
        setSelectedMenu();
        switch (id) {
            case R.id.singlePDFFile:
                openPDFDialog();
                break;
            case R.id.separateFilesZip:
                openShareDialog();
                break;
            case R.id.share:
                exportType = 2;
                actionType = "send_multi_export";
                break;
            case R.id.email:
                exportType = 2;
                actionType = "send_multi_export_by_email";
                break;
            case R.id.sharePDFFileZip:
                exportType = 1;
                actionType = "send_multi_export";
                break;
            case R.id.emailPDFFileZip:
                exportType = 1;
                actionType = "send_multi_export_by_email";
                break;
            case R.id.preview:
                exportType = 2;
                actionType = "preview";
                break;
        }
        // Every other id, including ones without a case, loads all selected records. The batch
        // observer then renders them, with their order taken from the HashSet.
        if (id != R.id.separateFilesZip && id != R.id.singlePDFFile) {
            HashSet<String> selectedIds = purchaseListAdapter.getSelectedKeys();
            List<String> invoiceList = new ArrayList<>(selectedIds);
            activityViewModel.getPurchaseAllDataList(invoiceList);
        }
    }

    /**
     * Passes this activity twice to the dialog, the same way as the other export dialogs.
     */
    private void openPDFDialog() {
        ExportMultiPDFDialog exportMultiPDFDialog = new ExportMultiPDFDialog();
        exportMultiPDFDialog.initialization(this, this);
        exportMultiPDFDialog.show(getSupportFragmentManager(), "");
    }

    private void openShareDialog() {
        MultiExportShareZipDialog multiExportShareZipDialog = new MultiExportShareZipDialog();
        multiExportShareZipDialog.initialization(this, this);
        multiExportShareZipDialog.show(getSupportFragmentManager(), "");
    }

    private void openSelectTypeDialog() {
        MultiExportOptionDialog multiExportOptionDialog = new MultiExportOptionDialog();
        multiExportOptionDialog.initialization(this, this);
        multiExportOptionDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds the template fields from the invoice object, its client and the current organization.
     * The user name fields are empty when no organization is loaded. The client entity must be
     * non-null, and the bundle is tagged as coming from PURCHASE.
     */
    private Bundle getInvoiceDetailsForTemplate(InvoiceObject invoiceObject) {
        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();
        Bundle bundle = new Bundle();
        bundle.putString("client_name", invoiceObject.getClientEntity().getOrgName());
        bundle.putString("invoice_title", invoiceObject.getInvoiceTitle());
        bundle.putString("invoice_number", invoiceObject.getInvoiceNo());
        bundle.putString("invoice_date", invoiceObject.getInvoiceDate());
        bundle.putString("invoice_reference_number", invoiceObject.getInvRef());
        bundle.putString("invoice_amount", String.valueOf(invoiceObject.getGrandTotalAmount()));
        bundle.putString("invoice_balance", String.valueOf(invoiceObject.getBalanceAmount()));
        bundle.putString("invoice_paid_amount", String.valueOf(invoiceObject.getPaidAmount()));
        bundle.putString("invoice_due_date", invoiceObject.getInvoiceDueDate());
        bundle.putString("contact_person", invoiceObject.getClientEntity().getContactPersonName());
        bundle.putString("organization", invoiceObject.getClientEntity().getOrgName());
        bundle.putString("address", invoiceObject.getClientEntity().getAddress());
        bundle.putString("email", invoiceObject.getClientEntity().getEmail());
        bundle.putString("contact_number", invoiceObject.getClientEntity().getNumber());
        bundle.putString("GSTN", invoiceObject.getClientEntity().getBusinessId());
        bundle.putString("user_person_name", organizationEntity != null ? organizationEntity.getPersonName() : "");
        bundle.putString("user_company_name", organizationEntity != null ? organizationEntity.getOrganizationName() : "");
        bundle.putString("order_number", invoiceObject.getClientEntity().getNumber());
        bundle.putString("order_date", String.valueOf(invoiceObject.getClientEntity().getDeviceCreatedDate()));
        bundle.putString("order_amount", String.valueOf(invoiceObject.getClientEntity().getOpeningBalanceAmount()));
        bundle.putString("from", "PURCHASE");
        return bundle;
    }

    /**
     * Opens an email app with the file attached and no recipient. From API 24 on, the Uri is
     * wrapped by the FileProvider and also set as ClipData, so the read grant flag covers it.
     */
    private void sendZipFromEmail(Uri pdfURI) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pdfURI = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", new File(pdfURI.getPath()));
            intent.setClipData(ClipData.newRawUri("", pdfURI));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, pdfURI);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
        // setType cleared the earlier mailto data, so it is set again, which in turn clears the
        // type. The chooser opens only if some app can handle the intent.
        intent.setData(Uri.parse("mailto:"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.label_backup_share)));
        }

    }

    /**
     * Converts each loaded record with the builder for its type and skips records whose builder
     * returns null. If none remain, a toast asks for invoices that have items; otherwise the task
     * renders the batch.
     */
    private void CreateInvoicePdf(List<Object> purchaseAllDataList) {
        List<InvoiceObject> invoiceObjectList = new ArrayList<>();
        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            if (purchaseAllDataList.get(i) instanceof PurchaseReturnAllData) {
                PurchaseReturnAllData data = (PurchaseReturnAllData) purchaseAllDataList.get(i);
                InvoiceObject obj = getPurchaseReturnInvoiceObject(data);
                if (obj != null)
                    invoiceObjectList.add(obj);
            } else {
                PurchaseAllData data = (PurchaseAllData) purchaseAllDataList.get(i);
                InvoiceObject obj = getPurchaseInvoiceObject(data);
                if (obj != null) {
                    invoiceObjectList.add(obj);
                }
            }
        }
        // Stored as a copy in the field createPdf reads.
        invoiceObjectPdfList = new ArrayList<>(invoiceObjectList);
        if (invoiceObjectPdfList.size() > 0) {
            AsyncTaskTemplate asyncTaskForInvoice = new AsyncTaskTemplate();
            asyncTaskForInvoice.execute();
        } else {
            Utils.showToastMsg(PurchaseListActivity.this, getResources().getString(R.string.atleast_select_invoice_include_with_item));
        }
    }

    private InvoiceObject getPurchaseReturnInvoiceObject(PurchaseReturnAllData data) {
        // The file name includes the return's format number before the timestamp, so files from
        // one batch differ by number.
        String path = Constance.INVOICE_PATH + "PurchaseReturn_" + data.getPurchaseReturnEntity().getPurchaseReturnFormatNumber() + "_" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        List<String> termAndConditionList = null;
        if (data.getPurchaseReturnEntity() != null && data.getPurchaseReturnEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termAndConditionList = gson.fromJson(data.getPurchaseReturnEntity().getTermAndCondition(), List.class);
        }
        List<InvoiceCustomFieldModel> invoiceCustomFieldList = null;
        if (data.getPurchaseReturnEntity() != null && data.getPurchaseReturnEntity().getUserCustomFields() != null)
            invoiceCustomFieldList = convertUserCustomFieldGsonStringToArrayList(data.getPurchaseReturnEntity().getUserCustomFields());

        if (!Utils.isObjNotNull(termAndConditionList))
            termAndConditionList = new ArrayList<>();
        PurchaseReturnEntity returnEntity = data.getPurchaseReturnEntity();
        DiscountEntity discountEntity = data.getDiscountEntity();
        RoundOffEntity roundOffEntity = data.getRoundOffEntity();
        double roundoff = 0;
        if (roundOffEntity != null) {
            roundoff = roundOffEntity.getAmount();
        }
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1)
                roundoff = -(roundoff);
        }
        double totalDiscount = 0;
        double discountPercent = 0;
        boolean isPercent = false;
        if (discountEntity != null) {
            totalDiscount = discountEntity.getCalculatedDiscount();
            discountPercent = discountEntity.getPercentage();
            if (discountEntity.getDiscountFlag() == 1)
                isPercent = true;
            else
                isPercent = false;
        }
        // A return joins the batch only when isInvoiceProductAvailable is true; otherwise null
        // drops it.
        if (returnEntity.isInvoiceProductAvailable())
            return new InvoiceObject(this, 1001, deviceSettingEntity, data.getClientEntity(),
                    activityViewModel.getProductList(data), termAndConditionList, invoiceCustomFieldList, activityViewModel.getTaxDiscountUtility(data),
                    data.getPurchaseReturnEntity().getDiscountOnFlag(), isPercent,
                    discountPercent, totalDiscount, data.getPurchaseReturnEntity().getAmount() - data.getPurchaseReturnEntity().getBalance(), 0,
                    roundoff, 0, data.getPurchaseReturnEntity().getPurchaseReturnFormatNumber(), Utils.getDateText(deviceSettingEntity, data.getPurchaseReturnEntity().getCreateDate()),
                    "", "", data.getPurchaseReturnEntity().getHeaderInvoice(), data.getPurchaseReturnEntity().getFooterInvoice(),
                    null, null, data.getSignatureDetails(), path, activityViewModel.getTaxAccountList(), data.getPaymentCalculationDetails());
        else
            return null;
    }

    private InvoiceObject getPurchaseInvoiceObject(PurchaseAllData data) {
        // The file name uses the invoice_ prefix and the purchase number before the timestamp.
        String path = Constance.INVOICE_PATH + "invoice_" + data.getPurchaseEntity().getPurchaseNo() + "_" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        List<String> termAndConditionList = null;
        if (data.getPurchaseEntity() != null && data.getPurchaseEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termAndConditionList = gson.fromJson(data.getPurchaseEntity().getTermAndCondition(), List.class);
        }
        List<InvoiceCustomFieldModel> invoiceCustomFieldList = null;
        if (data.getPurchaseEntity() != null && data.getPurchaseEntity().getUserCustomFields() != null)
            invoiceCustomFieldList = convertUserCustomFieldGsonStringToArrayList(data.getPurchaseEntity().getUserCustomFields());

        if (!Utils.isObjNotNull(termAndConditionList))
            termAndConditionList = new ArrayList<>();
        PurchaseEntity invoiceEntity = data.getPurchaseEntity();
        DiscountEntity discountEntity = data.getDiscountEntity();
        RoundOffEntity roundOffEntity = data.getRoundOffEntity();
        double roundoff = 0;
        if (roundOffEntity != null)
            roundoff = roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 2)
                roundoff = -(roundoff);
        }
        double totalDiscount = 0;
        double discountPercent = 0;
        boolean isPercent = false;
        if (discountEntity != null) {
            totalDiscount = discountEntity.getCalculatedDiscount();
            discountPercent = discountEntity.getPercentage();
            if (discountEntity.getDiscountFlag() == 1)
                isPercent = true;
            else
                isPercent = false;
        }
        // A purchase joins the batch only when isInvoiceGenerated is true. Unlike the
        // single-purchase builder, it passes an empty due date.
        if (invoiceEntity.isInvoiceGenerated()) {
            return new InvoiceObject(this, 222, deviceSettingEntity, data.getClientEntity(),
                    activityViewModel.getProductList(data), termAndConditionList, invoiceCustomFieldList, activityViewModel.getTaxDiscountUtility(data),
                    data.getPurchaseEntity().getDiscountOnFlag(), isPercent, discountPercent,
                    totalDiscount, data.getPurchaseEntity().getAmount() - data.getPurchaseEntity().getBalance(), 0, roundoff,
                    0, data.getPurchaseEntity().getPurchaseNo(), Utils.getDateText(deviceSettingEntity, data.getPurchaseEntity().getCreateDate()),
                    "", data.getPurchaseEntity().getRefNo(), data.getPurchaseEntity().getHeaderInvoice(), data.getPurchaseEntity().getFooterInvoice(),
                    null, null, data.getSignatureDetails(), path, activityViewModel.getTaxAccountList(), data.getPaymentCalculationDetails());
        } else return null;
    }

}
