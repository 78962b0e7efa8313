/*
 * Lists sales invoices and sales returns for the current organisation and turns one or many of
 * them into PDF files to preview, print, share or email. Rows arrive from the view model's
 * LiveData, then pass through the paid/unpaid radio filter and the client/overdue menu filter,
 * then the saved sort, before they reach the adapter. A PDF request first stores actionType and
 * exportType, then asks the view model for full data, and an observer builds InvoiceObject values
 * from it. AsyncTaskTemplate then renders those values off the main thread and sends the file to
 * the matching share, print or viewer step. Those two fields, plus invoiceObject or
 * invoiceObjectPdfList, are shared across these steps and must be set before the task runs.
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
import com.cydanex.bookkeeping.adapters.SalesListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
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
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;
import com.cydanex.bookkeeping.viewModels.SalesListViewModel;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the callback to the adapter, the export dialogs, the action mode
 * and the attached fragments. Row taps, long presses, dialog choices, selection-mode menu clicks
 * and filter or export requests all come back here through the overridden methods below.
 */
public class SalesListActivity extends AppCompatActivity implements DefaultCallbacks, MultiSelectActionMode.MultiSelectActionModeOnClickListener, ContextMenuClickCallBack, ExportDataCallBack, GlobalFilterFragment.FilterChangeListener, MenuEventClick {
    private static final String TAG = SalesListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.addNewFab)
    FloatingActionButton addNewFab;
    @BindView(R.id.saleListRV)
    RecyclerView saleListRV;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.fragmentContainer)
    FragmentContainerView fragmentContainer;
    @BindView(R.id.paidTextRb)
    RadioButton paidTextRb;
    @BindView(R.id.unpaidTextRb)
    RadioButton unpaidTextRb;
    @BindView(R.id.allTextRb)
    RadioButton allTextRb;
    @BindView(R.id.filterRadioCard)
    CardView filterRadioCard;
    @BindView(R.id.filterManagementCard)
    CardView filterManagementCard;
    @BindView(R.id.fabLL)
    LinearLayout fabLL;
    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;
    /**
     * The row last acted on from the context menu. onActivityResult reuses it to fetch that row's
     * data again once storage permission is granted.
     */
    SalesClientEntity selectedSalesClientEntity;
    private SalesListAdapter salesListAdapter;
    /**
     * The unfiltered rows from the latest LiveData emission. Every filter change starts again from
     * this list, so a filter can be widened without reloading.
     */
    private List<SalesClientEntity> allInvoiceList = new ArrayList<>();
    private SkeletonScreen skeletonScreen;
    private Handler handler;
    /**
     * These menu items stay null until onCreateOptionsMenu runs. setSelectedMenu uses them to set
     * visibility and check marks.
     */
    private MenuItem clientSortMenu, amountSortMenu, balanceSortMenu, dateSortMenu, overdueFilterMenu, clientFilterMenu, allFilterMenu;
    private SearchView searchView;
    private DeviceSettingEntity deviceSettingEntity;
    private Context context;
    private ActionMode actionMode;
    private SalesListViewModel activityViewModel;
    /**
     * Holds the rendered invoices for a multi export. createPdf reads it only when exportType is 1
     * or 2.
     */
    private List<InvoiceObject> invoiceObjectPdfList;
    private List<Object> salesAllDataList = new ArrayList<>();
    private InvoiceObject invoiceObject;
    /**
     * Chooses what onPostExecute does with the finished file. The values are "print", "send",
     * "send_template", "send_multi_export" and "send_multi_export_by_email". "preview" and any
     * other value fall through to the PDF viewer.
     */
    private String actionType = "";
    /**
     * Selects the createPdf path. 0 renders the single invoiceObject, 1 renders one PDF per
     * selected invoice and zips them, and 2 renders every selected invoice into one combined PDF.
     */
    private int exportType = 0;
    /**
     * Label of the date range chosen in the global filter, used in the subtitle of exported
     * reports.
     */
    String filterTitle = "All Time";
    /**
     * Created once and then refilled for each export. It is reset to null when there is nothing to
     * export.
     */
    private Bundle bundle;
    /**
     * Set from the launching intent. When true, the screen hides its add button and filters and
     * does not listen to the date filter fragment.
     */
    private boolean isFromOverdueNotification = false;
    /**
     * The rows currently shown after the radio and menu filters. Sort menu items reorder this list
     * in place.
     */
    List<SalesClientEntity> filteredInvoiceList = new ArrayList<>();
    /**
     * Sort code persisted under "sort_sale". 0 is date, 1 is client, 2 is amount and 4 is balance,
     * as set in onOptionsItemSelected.
     */
    private int sortBy = 0;
    /**
     * Radio filter code. 0 shows all, 2 shows paid and 3 shows unpaid. It is combined with
     * filterMenuBy on every refilter.
     */
    private int filterBy = 0;
    /**
     * Menu filter code. 0 is all, 1 is the client chosen in the picker and 6 is overdue.
     * setSelectedMenu checks the matching item.
     */
    private int filterMenuBy = 0;
    /**
     * Name returned by the client picker. It is shown in the filter title and appended to the
     * export subtitle while filterMenuBy is 1.
     */
    private String filterClientName = "";
    /**
     * Request code for ClientPickerActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Each emission replaces the full list and re-applies the current filterBy and filterMenuBy. A
     * data reload, for example after a delete, therefore keeps the user's filter choices.
     */
    Observer<List<SalesClientEntity>> salesListObserver = allInvoiceList -> {
        this.allInvoiceList = allInvoiceList;
        filteredInvoiceList = activityViewModel.getFilterSaleList(this.allInvoiceList, filterBy, filterMenuBy);
        setSalesListDataToView(filteredInvoiceList);
    };

    /**
     * Receives full data for a multi export. The list can mix SalesAllData and SalesReturnAllData,
     * and the list overload of CreateInvoicePdf splits them by type.
     */
    Observer<List<Object>> saleAllDataListObserver = salesAllDataList -> {
        this.salesAllDataList = salesAllDataList;
        CreateInvoicePdf(this.salesAllDataList);
    };

    /**
     * Single-invoice data requested by preview, print, share or send. A null result shows a
     * generic error toast instead of starting a PDF.
     */
    private final Observer<SalesAllData> salesAllDataObserver = data -> {
        if (Utils.isObjNotNull(data)) {
            CreateInvoicePdf(data);
        } else {
            Utils.showToastMsg(this, getString(R.string.something_went_wrong));
        }
    };

    /**
     * The return counterpart of salesAllDataObserver, fed by getSaleReturnAllData. A null result
     * likewise shows the error toast.
     */
    private final Observer<? super SalesReturnAllData> salesReturnAllDataObserver = (Observer<SalesReturnAllData>) data -> {
        if (Utils.isObjNotNull(data)) {
            CreateInvoicePdfForSaleReturn(data);
        } else {
            Utils.showToastMsg(this, getString(R.string.something_went_wrong));
        }
    };

    /**
     * Builds the single InvoiceObject for a sales return and starts rendering. Due date, reference
     * number and PO fields are passed as empty strings, write-off as 0.0, and the type argument is
     * 1002 where the sale path passes 111.
     */
    private void CreateInvoicePdfForSaleReturn(SalesReturnAllData data) {
        SalesReturnAllData salesAllDataList = data;
        // A timestamp from DateUtil.getBackupFormat goes into the file name, so each export writes
        // its own file under Constance.INVOICE_PATH.
        String destination = Constance.INVOICE_PATH + "invoice_return" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();

        // Terms are stored as a JSON array string and parsed by Gson into a raw List. A missing
        // entity, a missing string or a null parse result all end as an empty list below.
        List<String> termantList = null;
        if (salesAllDataList.getSalesReturnEntity() != null && salesAllDataList.getSalesReturnEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termantList = gson.fromJson(salesAllDataList.getSalesReturnEntity().getTermAndCondition(), List.class);
        }

        if (!Utils.isObjNotNull(termantList)) {
            termantList = new ArrayList<>();
        }

        // Starts as an empty list so the return PDF gets a list even when no custom fields are
        // stored.
        List<InvoiceCustomFieldModel> userCustomFieldList = new ArrayList<>();
        if (salesAllDataList.getSalesReturnEntity() != null && salesAllDataList.getSalesReturnEntity().getUserCustomFields() != null) {
            userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(salesAllDataList.getSalesReturnEntity().getUserCustomFields());
        }

        SalesReturnEntity salesEntity = salesAllDataList.getSalesReturnEntity();
        DiscountEntity discountEntity = salesAllDataList.getDiscountEntity();
        RoundOffEntity roundOffEntity = salesAllDataList.getRoundOffEntity();
        // The round-off amount is signed by its credit/debit type. For example, 0.40 with type 1
        // becomes -0.40, while type 0 or any other value keeps +0.40. No round-off entity gives 0.
        double roundOffValue = (roundOffEntity == null) ? 0 : roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1) {
                roundOffValue = -roundOffValue;
            } else //noinspection ConstantConditions
                if (roundOffEntity.getCrDrType() == 0) {
                    roundOffValue = roundOffValue;
                }
        }
        // With no discount entity, the discount is 0.0 and the flag is off. The flag is on only
        // when getDiscountFlag() is exactly 1.
        double calculatedDiscount = discountEntity == null ? 0.0 : discountEntity.getCalculatedDiscount();
        double discountPercentage = discountEntity == null ? 0.0 : discountEntity.getPercentage();
        boolean isDiscountFlagOn = discountEntity != null && discountEntity.getDiscountFlag() == 1;

        TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel.getTaxDiscountUtility(salesAllDataList);
        List<PaymentDetailModel> alreadyPaidDetails = salesAllDataList.getPaymentCalculationDetails();

        // InvoiceObject takes positional arguments, so a swapped pair would compile and still
        // print wrong values. The paid amount is amount minus balance; for example, 500 with a
        // balance of 120 prints 380 as already paid.
        invoiceObject = new InvoiceObject(
                this,
                1002,
                deviceSettingEntity,
                salesAllDataList.getClientEntity(),
                activityViewModel.getProductList(salesAllDataList),
                termantList,
                userCustomFieldList,
                taxAndDiscountUtility,

                salesEntity.getDiscountOnFlag(),
                isDiscountFlagOn,

                discountPercentage,
                calculatedDiscount,

                salesEntity.getAmount() - salesEntity.getBalance(),
                0.0,

                roundOffValue,
                0.0,

                salesEntity.getSalesReturnFormatNumber(),
                Utils.getDateText(deviceSettingEntity, salesEntity.getCreateDate()),
                "",  // invoiceDueDate
                "",  // invoiceRefNo

                salesEntity.getHeaderInvoice(),
                salesEntity.getFooterInvoice(),
                "",
                "",

                activityViewModel.getSignatureDetails(),
                destination,
                activityViewModel.getTaxAccountList(),
                alreadyPaidDetails
        );
        // The task reads the invoiceObject field, so that field must be assigned first. exportType
        // was set to 0 by the caller, so createPdf takes its single-invoice path.
        AsyncTaskTemplate asyncTaskTemplate = new AsyncTaskTemplate();
        asyncTaskTemplate.execute();
    }

    /**
     * Sorts the given list in place with the current sortBy, hands it to the adapter, and switches
     * between the list and the empty view. notifyAdapter then saves the sort, re-applies any open
     * search and hides the loading skeleton.
     */
    private void setSalesListDataToView(List<SalesClientEntity> filterSalesList) {
        activityViewModel.sortListByType(filterSalesList, sortBy);
        salesListAdapter.setEntities(filterSalesList);
        if (filterSalesList.size() > 0) {
            noItemLL.setVisibility(View.GONE);
            saleListRV.setVisibility(View.VISIBLE);
        } else {
            saleListRV.setVisibility(View.GONE);
            noItemLL.setVisibility(View.VISIBLE);
        }
        notifyAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before anything touches the views, and the view model must exist
        // before init() because init() observes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_list);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        // Set when the screen is opened from an overdue notification. The flag then limits the
        // screen to the overdue list.
        isFromOverdueNotification = getIntent().getBooleanExtra("fromOverdueNotification", false);
        setUpToolbar();
        initializeObjects();
        activityViewModel = new ViewModelProvider(this).get(SalesListViewModel.class);
        activityViewModel.setActivityCallback(this);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();

        // In overdue mode the view model is told to limit its data. The title changes, and the
        // filter card and add button are hidden.
        if (isFromOverdueNotification) {
            activityViewModel.setFromOverdueNotification(isFromOverdueNotification);
            toolbar.setTitle(getResources().getString(R.string.overdue_sales_list));
            filterManagementCard.setVisibility(View.GONE);
            fabLL.setVisibility(View.GONE);
        }
        // Tax accounts are cached in the view model, so every InvoiceObject built later can read
        // them through getTaxAccountList().
        activityViewModel.getAllTaxAccountList().observe(this, arrayList -> {
            activityViewModel.setTaxAccountList(arrayList);
        });
        // The view model gets the settings before init() and before any PDF is built, because the
        // builders read them back from it.
        activityViewModel.setDeviceSettingEntity(deviceSettingEntity);
        // Without device settings, the adapter and list observers are never set up, so no rows or
        // PDFs are produced.
        if (deviceSettingEntity != null) {
            init();

            // Each change to the app settings re-reads the device settings and passes them to the
            // view model, so later PDFs use current formats.
            AccountingApplication.getInstance().getAppSettingData().observe(this, appSettingEntity -> {
                deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
                activityViewModel.setDeviceSettingEntity(deviceSettingEntity);
            });
            addNewFab.setOnClickListener(v -> {
                Intent addNewSale = new Intent(SalesListActivity.this, SalesActivity.class);
                startActivity(addNewSale);
            });

            // Observers attach only after the adapter exists, because salesListObserver calls into
            // it on the first emission.
            activityViewModel.observeSalesListLiveData().observe(this, salesListObserver);
            activityViewModel.observeAllSalesData().observe(this, salesAllDataObserver);
            activityViewModel.observeSaleAllDataList().observe(this, saleAllDataListObserver);
            activityViewModel.observeAllSalesReturnData().observe(this, salesReturnAllDataObserver);
        }

        // The radio buttons change only filterBy and keep the current menu filter. For example,
        // unpaid plus overdue gives filterBy 3 with filterMenuBy 6.
        paidTextRb.setOnClickListener(view -> {
            filterBy = 2;// Filter by paid
            filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
            setSalesListDataToView(filteredInvoiceList);
        });
        unpaidTextRb.setOnClickListener(view -> {
            filterBy = 3;// Filter by unpaid
            filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
            setSalesListDataToView(filteredInvoiceList);
        });
        allTextRb.setOnClickListener(view -> {
            filterBy = 0;// Show all
            filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
            setSalesListDataToView(filteredInvoiceList);
        });
    }

    private void initializeObjects() {
        // Handler() binds to the looper of the calling thread, here the main thread, so
        // onEditClick can post results back to the UI from its worker threads.
        handler = new Handler();
        context = this;
    }

    private void init() {
        // The filter card and saved sort are set before the adapter is created. The adapter must
        // exist before the two observers below, which pass keys into it.
        setFilterView();
        setSavedSortType();
        setUpSalesListAdapter();
        // The adapter receives the clients that have advance payments available. A null emission
        // is ignored, so the keys from the previous emission remain.
        activityViewModel.getClientAdvanceAvailableList().observe(this, clientAdvanceAvailables -> {
            if (Utils.isObjNotNull(clientAdvanceAvailables)) {
                salesListAdapter.setClientKeys(clientAdvanceAvailables);
            }
        });


        // Same as above, for clients with sales-return adjustments available.
        activityViewModel.getClientReturnAdjustmentAvailableList().observe(this, invoiceReturnAdjustmentAvailableEntities -> {
            if (Utils.isObjNotNull(invoiceReturnAdjustmentAvailableEntities)) {
                salesListAdapter.setReturnClientKeys(invoiceReturnAdjustmentAvailableEntities);
            }
        });
    }

    /**
     * The paid/unpaid radio filter only makes sense when invoice payment tracking is on, that is,
     * when the setting is not 0.
     */
    private void setFilterView() {
        if (deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            filterRadioCard.setVisibility(View.GONE);
        } else {
            filterRadioCard.setVisibility(View.VISIBLE);
        }
    }

    private void setSavedSortType() {
        // Reads the last saved sort code, which notifyAdapter writes on every list refresh.
        sortBy = FilterSharedPreference.getSortPreferences(this, "sort_sale");
        //If invoice tracking off then reset default sort to date
        if (sortBy == 4 && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            // Balance sort (4) relies on payment tracking. With tracking off it falls back to date
            // (0) and is saved again on the next refresh.
            sortBy = 0;
        }
    }

    private void setUpSalesListAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        saleListRV.setLayoutManager(layoutManager);
        // A search that matches nothing shows the empty view, as an empty list does.
        salesListAdapter = new SalesListAdapter(this, this, empty -> {
            noItemLL.setVisibility(empty ? View.VISIBLE : View.GONE);
            saleListRV.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        salesListAdapter.setDeviceSetting(deviceSettingEntity);
        saleListRV.setAdapter(salesListAdapter);
        noItemLL.setVisibility(View.GONE);
        saleListRV.setVisibility(View.VISIBLE);
        // A shimmer placeholder of 10 rows covers the list until notifyAdapter hides it after the
        // first data arrives. onFilterChanged shows it again while a new date range loads.
        skeletonScreen = Skeleton.bind(saleListRV)
                .adapter(salesListAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(600)
                .count(10)
                .color(R.color.shimmer_color_light)
                .load(R.layout.shimmer_invoice)
                .show();
    }

    /**
     * Dispatches a context-menu choice for one row. Preview, print, share and send store
     * actionType, reset exportType to 0 and fetch either return or sale data, and the observers
     * then build the PDF. If storage permission is missing, the fetch waits until
     * onActivityResult.
     */
    private void goToEditSales(int menuId, SalesClientEntity bean) {
        selectedSalesClientEntity = bean;
        switch (menuId) {
            case R.id.edit:
                onEditClick(bean);
                break;
            case R.id.preview:
                actionType = "preview";
                exportType = 0;
                if (checkExternalPermission(R.id.preview)) {
                    if (bean.isSalesReturn()) {
                        activityViewModel.getSaleReturnAllData(bean);
                    } else {
                        activityViewModel.getSaleAllData(bean);
                    }
                }
                break;
            case R.id.print:
                actionType = "print";
                exportType = 0;
                // setResumed(false) is called for print, share and send, the paths that hand the
                // PDF to another app, but not for preview.
                AccountingApplication.getInstance().setResumed(false);
                if (checkExternalPermission(R.id.print)) {
                    if (bean.isSalesReturn()) {
                        activityViewModel.getSaleReturnAllData(bean);
                    } else {
                        activityViewModel.getSaleAllData(bean);
                    }
                }
                break;
            case R.id.share:
                actionType = "send";
                exportType = 0;
                AccountingApplication.getInstance().setResumed(false);
                if (checkExternalPermission(R.id.share)) {
                    if (bean.isSalesReturn()) {
                        activityViewModel.getSaleReturnAllData(bean);
                    } else {
                        activityViewModel.getSaleAllData(bean);
                    }
                }
                break;
            case R.id.send:
                actionType = "send_template";
                exportType = 0;
                AccountingApplication.getInstance().setResumed(false);
                if (checkExternalPermission(R.id.send)) {
                    if (bean.isSalesReturn()) {
                        activityViewModel.getSaleReturnAllData(bean);
                    } else {
                        activityViewModel.getSaleAllData(bean);
                    }
                }
                break;
            // Returns open AdjustInvoiceReturnActivity with return_type 1002. Invoices open
            // AdvanceManageActivity in customer mode. Dates travel as epoch milliseconds from
            // Date.getTime().
            case R.id.manageAdvancePayment:
                if (bean.isSalesReturn()) {
                    Intent intent = new Intent(this, AdjustInvoiceReturnActivity.class);
                    intent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_CLIENT);
                    intent.putExtra("unique_key_client", bean.getUniqueKeyFKClient());
                    intent.putExtra("invoice_date", bean.getCreateDate().getTime());
                    intent.putExtra("client_name", bean.getOrgName());
                    intent.putExtra("invoice_no", bean.getSalesFormatNumber());
                    intent.putExtra("return_type", 1002);
                    intent.putExtra("unique_key_return", bean.getUniqueKeySales());
                    intent.putExtra("balance_amount", bean.getBalance());
                    startActivity(intent);
                } else {
                    Intent advanceAdjustmentIntent = new Intent(this, AdvanceManageActivity.class);
                    advanceAdjustmentIntent.putExtra("invoice_date", bean.getCreateDate().getTime());
                    advanceAdjustmentIntent.putExtra("invoice_no", bean.getSalesFormatNumber());
                    advanceAdjustmentIntent.putExtra("unique_key_invoice", bean.getUniqueKeySales());
                    advanceAdjustmentIntent.putExtra("client_name", bean.getOrgName());
                    advanceAdjustmentIntent.putExtra("unique_key_client", bean.getUniqueKeyFKClient());
                    advanceAdjustmentIntent.putExtra("total_amount", bean.getAmount());
                    advanceAdjustmentIntent.putExtra("balance_invoice_amount", bean.getBalance());
                    advanceAdjustmentIntent.putExtra("payment_from", MarkAsPaidPaymentDialog.MODE_CUSTOMER);
                    startActivity(advanceAdjustmentIntent);
                }
                break;
            case R.id.delete:
                // A single delete passes an empty key set, because the isSingle flag makes the
                // dialog use the bean instead.
                openDeleteConfirmationDialog(true, bean, new HashSet<>());
                break;
            case R.id.markAsFullPaid:
                doMarkAsPaid(bean);
                break;
            case R.id.showVoucher:
                // The voucher screen looks up the ledger by key. The whole settings entity is
                // passed as an extra so the screen can use the same formatting.
                Intent intent = new Intent(this, VoucherDetailViewActivity.class);
                intent.putExtra("uniqueKeyLedger", bean.getUniqueKeyFKLedger());
                intent.putExtra("transactionNo", bean.getSalesFormatNumber());
                intent.putExtra("deviceSettingEntity", deviceSettingEntity);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the mark-as-paid dialog after reading fresh data on a worker thread. The balance comes
     * from the database, not from the row, and the cash and bank ledgers are loaded for the
     * dialog. Returns use MODE_BANK and invoices use MODE_CUSTOMER. Nothing is shown if the device
     * settings resolve to null.
     */
    private void doMarkAsPaid(SalesClientEntity bean) {
        new Thread(() -> {
            if (bean.isSalesReturn()) {
                AccountingAppDatabase accountingAppDatabase = AccountingAppDatabase.getInstance(SalesListActivity.this);
                // The organisation id defaults to 0 when the preference is absent. The ledger,
                // settings and balance queries are all scoped by it.
                long organisationId = PreferenceUtils.readFromPreferences(SalesListActivity.this, "organisation_id", 0L);
                SalesReturnAllData salesReturnAllData = accountingAppDatabase.salesReturnDao().getAllSaleReturnData(bean.getUniqueKeySales());
                List ledgerEntitiesCashAndBank = accountingAppDatabase.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                SalesReturnEntity salesReturnEntity = salesReturnAllData.getSalesReturnEntity();
                AppSettingEntity appSettingEntity = accountingAppDatabase.appSettingDao().getDeviceSettingEntity(organisationId);
                double balance = accountingAppDatabase.salesReturnDao().getSaleReturnBalanceByUniqueKey(salesReturnEntity.getUniqueKeySalesReturn());
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                if (deviceSettingEntity != null) {
                    FormatNoEntity transactionNoEntity = AccountingApplication.getInstance().getFormatNo();

                    // The dialog is shown only if the activity is not finishing. The fragment
                    // manager of a closing activity would not accept the dialog.
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            MarkAsPaidPaymentDialog markAsPaidPaymentDialog = new MarkAsPaidPaymentDialog();
                            markAsPaidPaymentDialog.initData(ledgerEntitiesCashAndBank, salesReturnEntity.getUniqueKeySalesReturn(),
                                    salesReturnAllData.getClientEntity(), salesReturnEntity.getSalesReturnFormatNumber(),
                                    balance, deviceSettingEntity, transactionNoEntity, salesReturnEntity.getCreateDate(), salesReturnEntity.getAmount(), MarkAsPaidPaymentDialog.MODE_BANK);
                            markAsPaidPaymentDialog.show(getSupportFragmentManager(), "MarkAsPaidPaymentDialog");
                        });
                    }
                }
            } else {
                AccountingAppDatabase accountingAppDatabase = AccountingAppDatabase.getInstance(SalesListActivity.this);
                long organisationId = PreferenceUtils.readFromPreferences(SalesListActivity.this, "organisation_id", 0L);
                SalesAllData salesAllData = accountingAppDatabase.salesDao().getAllSaleData(bean.getUniqueKeySales());
                List ledgerEntitiesCashAndBank = accountingAppDatabase.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                SalesEntity salesEntity = salesAllData.getSalesEntity();
                double balance = accountingAppDatabase.salesDao().getSaleBalanceByUniqueKey(salesEntity.getUniqueKeySales());
                AppSettingEntity appSettingEntity = accountingAppDatabase.appSettingDao().getDeviceSettingEntity(organisationId);
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                if (deviceSettingEntity != null) {
                    FormatNoEntity transactionNoEntity = AccountingApplication.getInstance().getFormatNo();
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            MarkAsPaidPaymentDialog markAsPaidPaymentDialog = new MarkAsPaidPaymentDialog();
                            markAsPaidPaymentDialog.initData(ledgerEntitiesCashAndBank, salesEntity.getUniqueKeySales(),
                                    salesAllData.getClientEntity(), salesEntity.getSalesFormatNumber(),
                                    balance, deviceSettingEntity, transactionNoEntity, salesEntity.getCreateDate(), salesEntity.getAmount(), MarkAsPaidPaymentDialog.MODE_CUSTOMER);
                            markAsPaidPaymentDialog.show(getSupportFragmentManager(), "MarkAsPaidPaymentDialog");
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Loads the full stored entity off the main thread, then posts back through the main-thread
     * handler to open the editor. The editor receives an "edit_mode" extra and the entity as
     * "data". Returns open SalesReturnActivity and invoices open SalesActivity.
     */
    private void onEditClick(SalesClientEntity bean) {
        if (bean.isSalesReturn()) {
            new Thread(() -> {
                SalesReturnEntity salesReturnEntity = AccountingAppDatabase.getInstance(context).salesReturnDao().getSalesReturnByUniqueKey(bean.getUniqueKeySales());
                handler.post(() -> {
                    if (!isFinishing()) {
                        Intent intent = new Intent(context, SalesReturnActivity.class);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("data", salesReturnEntity);
                        startActivity(intent);
                    }
                });
            }).start();
        } else {
            new Thread(() -> {
                SalesEntity salesEntity = AccountingAppDatabase.getInstance(context).salesDao().getSalesByUniqueKey(bean.getUniqueKeySales());
                handler.post(() -> {
                    if (!isFinishing()) {
                        Intent intent = new Intent(context, SalesActivity.class);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("data", salesEntity);
                        startActivity(intent);
                    }
                });
            }).start();
        }
    }

    /**
     * Expects a JSON array of objects and turns each key of each object into one field. For
     * example, [{"PO":"12","Site":"A"}] yields PO=12 and Site=A. Any exception, including
     * malformed JSON, is printed, and the fields gathered before it are returned, so bad input
     * gives a shorter or empty list rather than a failure.
     */
    public List<InvoiceCustomFieldModel> convertUserCustomFieldGsonStringToArrayList(String userCustomField) {
        List<InvoiceCustomFieldModel> invoiceCustomFieldList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(userCustomField);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Iterator<String> iterator = jsonObj.keys();
                while (iterator.hasNext()) {
                    String currentKey = iterator.next();
                    InvoiceCustomFieldModel customFiledList = new InvoiceCustomFieldModel();
                    customFiledList.setFieldName(currentKey);
                    customFiledList.setFieldValue(jsonObj.get(currentKey).toString());
                    invoiceCustomFieldList.add(customFiledList);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return invoiceCustomFieldList;
    }

    /**
     * Builds the single InvoiceObject for a sale and starts rendering. Unlike the return path, it
     * fills the due date, reference number, PO number and date. It takes the write-off amount from
     * the view model, and custom fields stay null when none are stored.
     */
    public void CreateInvoicePdf(SalesAllData salesAllDataList) {
        String destination = Constance.INVOICE_PATH + "invoice" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();

        List<String> termantList = null;
        if (salesAllDataList.getSalesEntity() != null && salesAllDataList.getSalesEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termantList = gson.fromJson(salesAllDataList.getSalesEntity().getTermAndCondition(), List.class);
        }

        if (!Utils.isObjNotNull(termantList)) {
            termantList = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> userCustomFieldList = null;

        if (salesAllDataList.getSalesEntity() != null && salesAllDataList.getSalesEntity().getUserCustomFields() != null) {
            userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(salesAllDataList.getSalesEntity().getUserCustomFields());
        }

        SalesEntity salesEntity = salesAllDataList.getSalesEntity();
        DiscountEntity discountEntity = salesAllDataList.getDiscountEntity();
        RoundOffEntity roundOffEntity = salesAllDataList.getRoundOffEntity();
        double roundOffValue = (roundOffEntity == null) ? 0 : roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1) {
                roundOffValue = -roundOffValue;
            } else //noinspection ConstantConditions
                if (roundOffEntity.getCrDrType() == 0) {
                    roundOffValue = roundOffValue;
                }
        }
        // The discount defaults to zero when the sale has no discount entity, exactly as in the
        // return path.
        double calculatedDiscount = discountEntity == null ? 0.0 : discountEntity.getCalculatedDiscount();
        double discountPercentage = discountEntity == null ? 0.0 : discountEntity.getPercentage();
        boolean isDiscountFlagOn = discountEntity != null && discountEntity.getDiscountFlag() == 1;

        TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel.getTaxDiscountUtility(salesAllDataList);

        // The paid amount is total minus balance, for example 1000 minus 250 gives 750 shown as
        // paid. The write-off comes from activityViewModel.getWriteOffAmount(), not from the data
        // object.
        invoiceObject = new InvoiceObject(
                this,
                111,
                deviceSettingEntity,
                salesAllDataList.getClientEntity(),
                activityViewModel.getProductList(salesAllDataList),
                termantList,
                userCustomFieldList,
                taxAndDiscountUtility,

                salesEntity.getDiscountOnFlag(),
                isDiscountFlagOn,

                discountPercentage,
                calculatedDiscount,

                salesEntity.getAmount() - salesEntity.getBalance(),
                activityViewModel.getWriteOffAmount(),

                roundOffValue,
                0.0,

                salesEntity.getSalesFormatNumber(),
                Utils.getDateText(deviceSettingEntity, salesEntity.getCreateDate()),
                Utils.getDateText(deviceSettingEntity, salesEntity.getDueDate()),
                salesEntity.getInvoiceRefNo(),

                salesEntity.getHeaderInvoice(),
                salesEntity.getFooterInvoice(),
                salesEntity.getPoNumber(),
                Utils.getDateText(deviceSettingEntity, salesEntity.getPoDate()),

                activityViewModel.getSignatureDetails(),
                destination,
                activityViewModel.getTaxAccountList(),
                salesAllDataList.getPaymentCalculationDetails()
        );
        // invoiceObject is assigned just above, and the caller set exportType to 0, so the task
        // renders this one invoice.
        AsyncTaskTemplate asyncTaskTemplate = new AsyncTaskTemplate();
        asyncTaskTemplate.execute();
    }

    /**
     * Renders the PDF or zip on a background thread while a non-cancelable progress dialog blocks
     * the screen. All inputs come from activity fields (exportType, invoiceObject,
     * invoiceObjectPdfList), so they must not change while the task runs.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SalesListActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            // Runs createPdf off the main thread. The returned path, or an empty string, goes to
            // onPostExecute.
            return createPdf();
        }

        @Override
        protected void onPostExecute(final String pdfPath) {
            super.onPostExecute(pdfPath);
            // If the activity is finishing, nothing is done, not even dismissing the dialog.
            if (!isFinishing()) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                // An empty path shows the "file not exists" toast. A non-empty path whose file is
                // missing ends silently.
                if (Utils.isStringNotNull(pdfPath)) {
                    File file = new File(pdfPath);
                    if (file.exists()) {
                        Uri pdfUri = Uri.fromFile(file);
                        if (pdfUri != null) {
                            switch (actionType) {
                                case "print":
                                    onPdfPrint(pdfUri, invoiceObject.getInvoiceNo());
                                    break;
                                case "send":
                                    onPdfSend(pdfUri);
                                    break;
                                // The multi-export outcomes also finish the action mode, which
                                // runs cancelActionMode and clears the selection.
                                case "send_multi_export":
                                    onZipPDFMultiExportFileSend(pdfUri);
                                    if (actionMode != null)
                                        actionMode.finish();
                                    break;
                                case "send_multi_export_by_email":
                                    sendZipFromEmail(pdfUri);
                                    if (actionMode != null)
                                        actionMode.finish();
                                    break;
                                case "send_template":
                                    // The email template screen gets the invoice details as a flat
                                    // string Bundle, plus the PDF URI as a string.
                                    Bundle invoiceObj = getInvoiceDetailsForTemplate(invoiceObject);
                                    Context applicationContext = getApplicationContext();
                                    Intent intent = new Intent(applicationContext, EmailTemplateActivity.class);
                                    intent.putExtra("invoiceObject", invoiceObj);
                                    intent.putExtra("pdfUri", pdfUri.toString());
                                    startActivity(intent);
                                    break;
                                // Preview, and any other actionType, opens the in-app viewer. A
                                // combined multi export has no single invoice number, so it is
                                // titled "Multi Export".
                                default:
                                    Intent intentPdf = new Intent(SalesListActivity.this, PdfViewerActivity.class);
                                    intentPdf.putExtra("filePathUri", pdfUri);
                                    if (exportType == 2)
                                        intentPdf.putExtra("invoiceNo", "Multi Export");
                                    else
                                        intentPdf.putExtra("invoiceNo", invoiceObject.getInvoiceNo());
                                    startActivity(intentPdf);
                                    if (actionMode != null)
                                        actionMode.finish();
                                    break;
                            }
                        }
                    }
                } else {
                    Toast.makeText(SalesListActivity.this, getString(R.string.msg_file_not_exists), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Produces the file for the current exportType. With 2 it renders one combined PDF from
     * invoiceObjectPdfList. With 1 it renders each invoice separately and zips the ones that
     * exist. With 0 it creates the folder for the invoice type and renders invoiceObject. A null
     * list returns an empty path, which ends in the "file not exists" toast.
     */
    public String createPdf() {
        if (exportType == 2) {
            if (invoiceObjectPdfList != null) {
                File file = new File(getInvoicePDF(invoiceObjectPdfList));
                return String.valueOf(file);
            } else {
                return "";
            }
        } else if (exportType == 1) {
            if (invoiceObjectPdfList != null) {
                List<File> filteredFileList = new ArrayList<>();
                // Each invoice is rendered on its own. Paths whose files do not exist afterwards
                // are dropped, so the zip holds only PDFs that were written. For example, 3
                // selected and 1 failed gives a zip of 2.
                for (int i = 0; i < invoiceObjectPdfList.size(); i++) {
                    String pdfPath = getInvoicePdfURI(invoiceObjectPdfList.get(i));
                    File file = new File(pdfPath);
                    if (file.exists()) {
                        filteredFileList.add(file);
                    }
                }
                String[] files = new String[filteredFileList.size()];
                for (int i = 0; i < filteredFileList.size(); i++) {
                    files[i] = filteredFileList.get(i).getAbsolutePath();
                }
                // The zip name uses DateUtil.getInvoiceFileNameFormat, a different date format
                // from the single PDFs.
                String zipPath = Constance.INVOICE_PATH + "Invoices_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".zip";
                ZipManager zipManager = new ZipManager();
                try {
                    // An IOException is only printed and zipPath is still returned. onPostExecute
                    // then acts on the zip only if its file actually exists.
                    zipManager.zip(files, zipPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return zipPath;
            } else {
                return "";
            }
        } else {
            // The target folder for this invoice type is created before rendering, so the template
            // can write into it.
            FileUtil.createFolderIfMissing(invoiceObject.getInvoiceType());
            return getInvoicePdfURI(invoiceObject);
        }
    }

    /**
     * The theme of the first invoice picks the template for the whole combined PDF. Themes 5, 6
     * and 7 have dedicated builders, and any other id uses the generic one. The list must be
     * non-empty, which CreateInvoicePdf(List) ensures before starting the task.
     */
    private String getInvoicePDF(List<InvoiceObject> invoiceObjectList) {
        String pdfUrl = "";
        switch (invoiceObjectList.get(0).getSelectedThemeId()) {
            case 5:
                pdfUrl = new AllInvoiceTemplate(this).createPdfMultiExportTemplateFive(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;
            case 6:
                pdfUrl = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSix(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;
            case 7:
                pdfUrl = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSeven(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;
            default:
                pdfUrl = new AllInvoiceTemplate(this).createPdfTemplateMultiExport(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;
        }
        return pdfUrl;
    }

    /**
     * Renders one invoice with the template matching its theme id (5, 6, 7 or generic) and returns
     * the written path.
     */
    private String getInvoicePdfURI(InvoiceObject invoiceObject) {
        String pdfUrl = "";
        switch (invoiceObject.getSelectedThemeId()) {
            case 5:
                pdfUrl = new AllInvoiceTemplate(this).createPdfTemplateFive(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            case 6:
                pdfUrl = new AllInvoiceTemplate(SalesListActivity.this).createPdfTemplateSix(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            case 7:
                pdfUrl = new AllInvoiceTemplate(SalesListActivity.this).createPdfTemplateSeven(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
            default:
                pdfUrl = new AllInvoiceTemplate(this).createPdfTemplate(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
        }
        return pdfUrl;
    }

    /**
     * Lets the view model raise a toast from a string resource id.
     */
    @Override
    public void showMessage(int label) {
        Utils.showToastMsg(this, getString(label));
    }

    private void onPdfPrint(Uri mPath, String invoiceNo) {
        // The print job is named "Sale_" plus the invoice number, for example "Sale_INV-12", or
        // just "Sale" when there is no number.
        String tempStr = Utils.isStringNotNull(invoiceNo) ? "Sale_" + invoiceNo : "Sale";
        PrintPdfUtils printPdfUtils = new PrintPdfUtils();
        printPdfUtils.printPdf(SalesListActivity.this, tempStr, mPath.getPath());
    }

    /**
     * Shares one invoice PDF through the system chooser. The recipient is pre-filled with the
     * client's email, and the subject is built from a resource using the invoice number and
     * company name. Each missing piece becomes an empty string. Nothing happens if invoiceObject
     * is null.
     */
    private void onPdfSend(Uri pdfFile) {
        if (Utils.isObjNotNull(invoiceObject)) {
            String email = Utils.isObjNotNull(invoiceObject.getClientEntity()) &&
                    Utils.isStringNotNull(invoiceObject.getClientEntity().getEmail()) ?
                    invoiceObject.getClientEntity().getEmail() : "";

            String companyName = Utils.isObjNotNull(invoiceObject.getCompany()) &&
                    Utils.isStringNotNull(invoiceObject.getCompany().getOrganizationName()) ?
                    invoiceObject.getCompany().getOrganizationName() : "";

            String invoiceNo = Utils.isObjNotNull(invoiceObject.getInvoiceNo()) ? invoiceObject.getInvoiceNo() : "";

            String emailSubject = getResources().getString(R.string.email_subject_invoice, invoiceNo, companyName);

            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

            intentShareFile.setType("application/pdf");
            try {
                Uri fileName;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileName = FileProvider.getUriForFile(SalesListActivity.this, "com.cydanex.bookkeeping.provider", new File(pdfFile.getPath()));
                    intentShareFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileName = pdfFile;
                }
                intentShareFile.putExtra(Intent.EXTRA_STREAM, fileName);

                intentShareFile.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));

                startActivity(Intent.createChooser(intentShareFile, getResources().getString(R.string.label_backup_share)));

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Shares the multi-export output without a recipient or subject. It is used for both the zip
     * (exportType 1) and the combined PDF (exportType 2).
     */
    private void onZipPDFMultiExportFileSend(Uri zipFilePath) {
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("application/pdf");
        try {
            Uri fileName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileName = FileProvider.getUriForFile(SalesListActivity.this, "com.cydanex.bookkeeping.provider", new File(zipFilePath.getPath()));
                intentShareFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                fileName = zipFilePath;
            }
            intentShareFile.putExtra(Intent.EXTRA_STREAM, fileName);
            intentShareFile.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
            startActivity(Intent.createChooser(intentShareFile, getResources().getString(R.string.label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onFilterChanged(DateRange selectedDateRange, String filterTitle) {
        this.filterTitle = filterTitle;
        activityViewModel.postFilterDateRange(selectedDateRange);
        noItemLL.setVisibility(View.GONE);
        saleListRV.setVisibility(View.VISIBLE);
        skeletonScreen.show();
    }

    @Override
    public void onItemClick(int id, int position, Object object) {
        if (object != null) {
            goToEditSales(id, (SalesClientEntity) object);
        }
    }

    @Override
    public void onItemClick(int id) {
        switch (id) {
            case R.id.separateFilesZip:
                openShareDialog();
                break;
            case R.id.sharePDFFileZip:
                exportType = 1;
                actionType = "send_multi_export";
                break;
            case R.id.emailPDFFileZip:
                exportType = 1;
                actionType = "send_multi_export_by_email";
                break;
            case R.id.singlePDFFile:
                openPDFDialog();
                break;
            case R.id.preview:
                exportType = 2;
                actionType = "preview";
                break;
            case R.id.email:
                exportType = 2;
                actionType = "send_multi_export_by_email";
                break;
            case R.id.share:
                exportType = 2;
                actionType = "send_multi_export";
                break;
        }
        // The two ids that only open a dialog must not fetch data yet, because exportType and
        // actionType are not chosen until the next dialog answers.
        if (id != R.id.separateFilesZip && id != R.id.singlePDFFile) {
            HashSet<String> uniqueKeySalesSet = salesListAdapter.getSelectedKeys();
            ArrayList<String> uniqueKeySalesList = new ArrayList<>(uniqueKeySalesSet);
            activityViewModel.getSaleAllDataList(uniqueKeySalesList);
        }
    }

    /**
     * Follow-up dialog for a single combined PDF. Its answer comes back through onItemClick(int).
     */
    private void openPDFDialog() {
        ExportMultiPDFDialog pdfDialog = new ExportMultiPDFDialog();
        pdfDialog.initialization(this, this);
        pdfDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Follow-up dialog for sharing separate PDFs as a zip.
     */
    private void openShareDialog() {
        MultiExportShareZipDialog shareDialog = new MultiExportShareZipDialog();
        shareDialog.initialization(this, this);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * First step of a multi export, opened from the selection-mode PDF action or after storage
     * permission is granted for it.
     */
    private void openSelectTypeDialog() {
        MultiExportOptionDialog pdfShareSelectDialog = new MultiExportOptionDialog();
        pdfShareSelectDialog.initialization(this, this);
        pdfShareSelectDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Non-cancelable yes/no confirmation. isSingle chooses between deleteSale(bean) and
     * deleteBulkEntries(list). A bulk delete also finishes the action mode so the selection is
     * cleared. The list then refreshes through salesListObserver when the data changes.
     */
    private void openDeleteConfirmationDialog(boolean isSingle, SalesClientEntity bean, HashSet<String> list) {
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete));
        alertDialog.setMessage(getString(R.string.do_you_want_to_delete));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            if (isSingle) {
                activityViewModel.deleteSale(bean);
            } else {
                activityViewModel.deleteBulkEntries(list);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        // Settings may have been edited on another screen, so they are refreshed and passed to the
        // adapter each time the screen returns. The advance-available clients are requested again
        // as well.
        super.onResume();
        activityViewModel.getAdvanceAvailableClients();
        AccountingApplication.getInstance().refreshSettings();
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            salesListAdapter.setDeviceSetting(deviceSettingEntity);
        }
    }

    /**
     * Returns true when storage permission is held. Otherwise it launches PermissionActivity with
     * the requesting view id and returns false, so the caller stops. The action resumes in
     * onActivityResult.
     */
    private boolean checkExternalPermission(int id) {
        if (!Utils.hasPermissions(SalesListActivity.this, Constance.EXTERNAL_PERMISSIONS)) {
            Intent intent = new Intent(SalesListActivity.this, PermissionActivity.class);
            intent.putExtra("view_id", id);
            startActivityForResult(intent, Constance.STORAGE_PERMISSION_REQUEST);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {
            boolean isPermissionAllow = data != null && data.getBooleanExtra("permission_allowed", false);
            int id = data != null ? data.getIntExtra("view_id", 0) : 0;
            if (isPermissionAllow) {
                // Maps the view id handed back by the permission screen to an action. For ids not
                // listed here, actionType keeps the value goToEditSales stored before it asked for
                // permission.
                switch (id) {
                    case R.id.pdfPrint:
                        actionType = "print";
                        break;
                    case R.id.action_pdf:
                        openSelectTypeDialog();
                        break;
                    case R.id.pdfpreview:
                        actionType = "preview";
                        break;
                    case R.id.pdfSend:
                        actionType = "send";
                        break;
                }
                // For the multi-export action, the option dialog above is enough. Every other id
                // re-fetches data for selectedSalesClientEntity with exportType 0.
                if (id != R.id.action_pdf) {
                    exportType = 0;
                    if (selectedSalesClientEntity.isSalesReturn()) {
                        activityViewModel.getSaleReturnAllData(selectedSalesClientEntity);
                    } else {
                        activityViewModel.getSaleAllData(selectedSalesClientEntity);
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE && data != null) {
            // A picked client switches the menu filter to client (1), shows a title with the
            // client's name, and refilters from the full list while keeping the radio filter.
            if (Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {
                String clientUniqueKey = data.getStringExtra("clientUniqueKey");
                filterClientName = data.getStringExtra("clientName");
                setFilterTitle(getString(R.string.invoices)+" "+filterClientName,true);
                filterMenuBy = 1;
                activityViewModel.setFilterClient(clientUniqueKey);
                filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
                setSalesListDataToView(filteredInvoiceList);
            }
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull makes setup fail at once if the action bar or navigation icon is missing.
        // The icon is then tinted black.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void cancelActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
        salesListAdapter.resetState();
        if (!isFromOverdueNotification)
            fabLL.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
        if (deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            filterRadioCard.setVisibility(View.GONE);
        } else {
            filterRadioCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void actionModeMenuClick(int id) {
        switch (id) {
            case R.id.action_select_all:
                if (actionMode != null) {
                    MenuItem selectAllItems = actionMode.getMenu().findItem(R.id.action_select_all);
                    if (selectAllItems.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                        selectAllItems.setTitle(R.string.deselect_all);
                        salesListAdapter.rebuildSelectionCounts();
                        actionMode.setTitle(salesListAdapter.getSelectedCount() + " selected");
                    } else {
                        selectAllItems.setTitle(R.string.select_all);
                        salesListAdapter.enterSelectionMode();
                        actionMode.setTitle(salesListAdapter.getSelectedCount() + " selected");
                    }
                }
                break;
            case R.id.action_pdf:
                // Multi export needs storage permission and at least one selected row. If
                // permission is missing, PermissionActivity is launched and the option dialog
                // opens from onActivityResult.
                if (checkExternalPermission(R.id.action_pdf)) {
                    HashSet<String> selectedItemListIds = salesListAdapter.getSelectedKeys();
                    if (Utils.isObjNotNull(selectedItemListIds) && !selectedItemListIds.isEmpty()) {
                        openSelectTypeDialog();
                    } else {
                        Utils.showToastMsg(this, getString(R.string.please_select_some_record_first));
                    }
                }
                break;
            case R.id.action_delete:
                // Bulk delete needs no permission but does need a non-empty selection. Otherwise
                // the user is asked to select records first.
                HashSet<String> selectedList = salesListAdapter.getSelectedKeys();
                if (Utils.isObjNotNull(selectedList) && !selectedList.isEmpty()) {
                    openDeleteConfirmationDialog(false, null, selectedList);
                } else {
                    Utils.showToastMsg(this, getString(R.string.please_select_some_record_first));
                }
                break;
        }
    }

    @Override
    public void onLongPressListener(int id, int position, Object object) {
        if (object != null) {
            switch (id) {
                case R.id.selectAllInMonthIV:
                    updateSelectionCount(actionMode);
                    break;
                case R.id.itemListLayout:
                    SalesClientEntity salesEntity = (SalesClientEntity) object;
                    salesListAdapter.toggleSelection(salesEntity);
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(new MultiSelectActionMode(SalesListActivity.this));
                        fabLL.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                        filterRadioCard.setVisibility(View.GONE);
                    }
                    updateSelectionCount(actionMode);
                    break;
            }
        }
    }

    /**
     * Shows or hides the title line above the list. The text is set in both cases, so clearing it
     * with an empty string also hides it.
     */
    private void setFilterTitle(String title, boolean isOn) {
        if (isOn) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }
        filterByTitleTv.setText(title);
    }

    /**
     * Shows the count in the form "3 selected" and switches the select-all item to "deselect all"
     * once every row is selected. A null action mode is ignored.
     */
    private void updateSelectionCount(ActionMode actionMode) {
        if (actionMode != null) {
            actionMode.setTitle(salesListAdapter.getSelectedCount() + " selected");
            if (salesListAdapter.isAllSelected()) {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }
    }

    /**
     * Runs after every list change. It saves sortBy and sets the adapter's grouping to match it.
     * If the search box is open, it re-applies the current query, lowercased and trimmed, so the
     * list stays narrowed. Otherwise it refreshes everything. It hides the skeleton either way.
     */
    private void notifyAdapter() {
        FilterSharedPreference.saveSortPreferences(this, "sort_sale", sortBy);
        salesListAdapter.setGroupMode(sortBy);
        if (salesListAdapter != null && filteredInvoiceList != null) {
            if (searchView != null && !searchView.isIconified()) {
                salesListAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                salesListAdapter.notifyDataSetChanged();
            }

        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this::getDataForExport);
        }
        if (!isFromOverdueNotification)
            if (fragment instanceof GlobalFilterFragment) {
                GlobalFilterFragment globalFilterFragment = (GlobalFilterFragment) fragment;
                globalFilterFragment.setFilterChangeListener(this);
            }
    }

    @Override
    public Bundle getDataForExport() {
        return postDataToExport();
    }

    /**
     * Packs the adapter's entities into a report Bundle. With filterTitle "This Month" and client
     * filter "X", the subtitle is the showing_for text, then "This Month (X)". An empty title uses
     * the all_time text. With no rows, the bundle is cleared and null is returned.
     */
    public Bundle postDataToExport() {
        if (salesListAdapter != null && salesListAdapter.getEntities() != null && !salesListAdapter.getEntities().isEmpty()) {

            String reportSubTitle = getString(R.string.all_time);
            if (!TextUtils.isEmpty(filterTitle)) {
                reportSubTitle = getString(R.string.showing_for) + " " + filterTitle;
            }
            if(filterMenuBy==1){
                reportSubTitle += " ("+filterClientName+")";
            }

            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("uniqueReportId", 102);
            bundle.putString("fileName", getString(R.string.report_name, getString(R.string.sale)));
            bundle.putString("reportTitle", toolbar.getTitle().toString());
            bundle.putString("reportSubTitle", reportSubTitle);

            List<SalesClientEntity> saleslist = salesListAdapter.getEntities();
            // The entity list is put into the Bundle through a Serializable cast.
            bundle.putSerializable("exportData", (Serializable) saleslist);
        } else {
            bundle = null;
        }
        return bundle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu setup also wires the search box. Typing filters the adapter by the lowercased,
        // trimmed text, and only once some rows have loaded. Returning false from both listeners
        // leaves the default SearchView handling in place.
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
                if (!allInvoiceList.isEmpty()) {
                    salesListAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
        // The menu items are cached here so setSelectedMenu can toggle and check them later. The
        // client items are retitled with the customer wording for this screen.
        amountSortMenu = menu.findItem(R.id.amount);
        balanceSortMenu = menu.findItem(R.id.balance);
        clientSortMenu = menu.findItem(R.id.clients);
        dateSortMenu = menu.findItem(R.id.date);
        overdueFilterMenu = menu.findItem(R.id.overdueFilter);
        clientFilterMenu = menu.findItem(R.id.clientFilter);
        allFilterMenu = menu.findItem(R.id.allFilter);
        clientSortMenu.setTitle(getString(R.string.customer_name));
        clientFilterMenu.setTitle(getString(R.string.customer));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setSelectedMenu();
        switch (item.getItemId()) {
            case R.id.allFilter://For all
                // "All" clears both the menu filter and the radio filter, and hides the filter
                // title.
                setFilterTitle("",false);
                filterMenuBy = 0;
                filterBy = 0;
                filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
                setSalesListDataToView(filteredInvoiceList);
                break;
            case R.id.amount:
                sortBy = 2;
                activityViewModel.sortListByType(filteredInvoiceList, sortBy);
                notifyAdapter();
                break;
            case R.id.balance:
                sortBy = 4;
                activityViewModel.sortListByType(filteredInvoiceList, sortBy);
                notifyAdapter();
                break;
            case R.id.clientFilter:
                // The client filter takes effect only when the picker returns a client key to
                // onActivityResult.
                Intent intent = new Intent(this, ClientPickerActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.clients:
                sortBy = 1;
                activityViewModel.sortListByType(filteredInvoiceList, sortBy);
                notifyAdapter();
                break;
            case R.id.date:
                sortBy = 0;
                activityViewModel.sortListByType(filteredInvoiceList, sortBy);
                notifyAdapter();
                break;
            case R.id.overdueFilter:
                setFilterTitle(getString(R.string.filter_by_overdue),true);
                // Overdue (6) replaces any client filter but keeps the radio filter.
                filterMenuBy = 6;
                filteredInvoiceList = activityViewModel.getFilterSaleList(allInvoiceList, filterBy, filterMenuBy);
                setSalesListDataToView(filteredInvoiceList);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Balance sort and the overdue filter are offered only with payment tracking on (setting 1).
     * Check marks follow sortBy, where 0 and any unknown code mark date. filterMenuBy codes 0, 1
     * and 6 mark their items; other values leave the checks unchanged.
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
        // When this screen is the only one in its task, the dashboard is started first so that
        // going back still lands inside the app.
        if (isTaskRoot()) {
            Intent dashboardIntent = new Intent(this, DashboardActivity.class);
            startActivity(dashboardIntent);
            super.onBackPressed();
        } else
            super.onBackPressed();
    }


    /**
     * Flattens the invoice into string values for the email template screen. Numbers go through
     * String.valueOf, so 380 paid becomes "380.0". A missing organisation gives empty user fields.
     * The client entity must be non-null, because its getters are called unguarded. The order_*
     * keys are filled from client fields.
     */
    private Bundle getInvoiceDetailsForTemplate(InvoiceObject invoiceObject) {
        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();

        Bundle invoiceObj = new Bundle();
        invoiceObj.putString("client_name", invoiceObject.getClientEntity().getOrgName());
        invoiceObj.putString("invoice_title", invoiceObject.getInvoiceTitle());
        invoiceObj.putString("invoice_number", invoiceObject.getInvoiceNo());
        invoiceObj.putString("invoice_date", invoiceObject.getInvoiceDate());
        invoiceObj.putString("invoice_reference_number", invoiceObject.getInvRef());
        invoiceObj.putString("invoice_amount", String.valueOf(invoiceObject.getGrandTotalAmount()));
        invoiceObj.putString("invoice_balance", String.valueOf(invoiceObject.getBalanceAmount()));
        invoiceObj.putString("invoice_paid_amount", String.valueOf(invoiceObject.getPaidAmount()));
        invoiceObj.putString("invoice_due_date", invoiceObject.getInvoiceDueDate());
        invoiceObj.putString("contact_person", invoiceObject.getClientEntity().getContactPersonName());
        invoiceObj.putString("organization", invoiceObject.getClientEntity().getOrgName());
        invoiceObj.putString("address", invoiceObject.getClientEntity().getAddress());
        invoiceObj.putString("email", invoiceObject.getClientEntity().getEmail());
        invoiceObj.putString("contact_number", invoiceObject.getClientEntity().getNumber());
        invoiceObj.putString("GSTN", invoiceObject.getClientEntity().getBusinessId());

        invoiceObj.putString("user_person_name", organizationEntity != null ? organizationEntity.getPersonName() : "");
        invoiceObj.putString("user_company_name", organizationEntity != null ? organizationEntity.getOrganizationName() : "");
        invoiceObj.putString("order_number", invoiceObject.getClientEntity().getNumber());
        invoiceObj.putString("order_date", String.valueOf(invoiceObject.getClientEntity().getDeviceCreatedDate()));
        invoiceObj.putString("order_amount", String.valueOf(invoiceObject.getClientEntity().getOpeningBalanceAmount()));
        invoiceObj.putString("from", "INVOICE");

        return invoiceObj;
    }

    /**
     * Builds one InvoiceObject per fetched record, sorted by runtime type. Records that return
     * null are skipped: sales not yet generated as invoices, and returns without products. For
     * example, 3 selected with 1 such return leaves 2. If none remain, a toast asks for a valid
     * selection and no task starts.
     */
    private void CreateInvoicePdf(List<Object> salesAllDataList) {
        List<InvoiceObject> tempInvoiceObject = new ArrayList<>();

        for (int i = 0; i < salesAllDataList.size(); i++) {
            if (salesAllDataList.get(i) instanceof SalesReturnAllData) {
                InvoiceObject saleReturnInvoiceObject = getSaleReturnInvoiceObject((SalesReturnAllData) salesAllDataList.get(i));
                if (saleReturnInvoiceObject != null) {
                    tempInvoiceObject.add(saleReturnInvoiceObject);
                }
            } else {
                InvoiceObject saleInvoiceObject = getSaleInvoiceObject((SalesAllData) salesAllDataList.get(i));
                if (saleInvoiceObject != null) {
                    tempInvoiceObject.add(saleInvoiceObject);
                }
            }
        }
        // A copy is stored in the field that createPdf reads for exportType 1 and 2.
        invoiceObjectPdfList = new ArrayList<>(tempInvoiceObject);
        if (invoiceObjectPdfList.size() > 0) {
            AsyncTaskTemplate asyncTaskTemplate = new AsyncTaskTemplate();
            asyncTaskTemplate.execute();
        } else {
            Utils.showToastMsg(this, getResources().getString(R.string.atleast_select_invoice_include_with_item));
        }
    }


    /**
     * Same mapping as the single-sale builder, but the file name includes the invoice number. That
     * keeps the several files written in one export apart. The due date is left blank, and the
     * write-off and signature come from the record rather than the view model. It returns null
     * unless the sale is marked as invoice-generated.
     */
    private InvoiceObject getSaleInvoiceObject(SalesAllData salesAllDataList) {
        String destination = Constance.INVOICE_PATH + "invoice_" + salesAllDataList.getSalesEntity().getSalesFormatNumber() + "_" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();

        List<String> termantList = null;
        if (salesAllDataList.getSalesEntity() != null && salesAllDataList.getSalesEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termantList = gson.fromJson(salesAllDataList.getSalesEntity().getTermAndCondition(), List.class);
        }

        if (!Utils.isObjNotNull(termantList)) {
            termantList = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> userCustomFieldList = null;

        if (salesAllDataList.getSalesEntity() != null && salesAllDataList.getSalesEntity().getUserCustomFields() != null) {
            userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(salesAllDataList.getSalesEntity().getUserCustomFields());
        }

        DiscountEntity discountEntity = salesAllDataList.getDiscountEntity();
        RoundOffEntity roundOffEntity = salesAllDataList.getRoundOffEntity();
        double roundOffValue = (roundOffEntity == null) ? 0 : roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1) {
                roundOffValue = -roundOffValue;
            } else //noinspection ConstantConditions
                if (roundOffEntity.getCrDrType() == 0) {
                    roundOffValue = roundOffValue;
                }
        }
        double calculatedDiscount = discountEntity == null ? 0.0 : discountEntity.getCalculatedDiscount();
        double discountPercentage = discountEntity == null ? 0.0 : discountEntity.getPercentage();
        boolean isDiscountFlagOn = discountEntity != null && discountEntity.getDiscountFlag() == 1;

        // Only generated invoices are rendered. For other sales the method returns null, and the
        // caller leaves them out of the export.
        if (salesAllDataList.getSalesEntity().isInvoiceGenerated()) {
            InvoiceObject invoiceObject = new InvoiceObject(
                    this,
                    111,
                    deviceSettingEntity,
                    salesAllDataList.getClientEntity(),
                    activityViewModel.getProductList(salesAllDataList),
                    termantList,
                    userCustomFieldList,
                    activityViewModel.getTaxDiscountUtility(salesAllDataList),

                    salesAllDataList.getSalesEntity().getDiscountOnFlag(),
                    isDiscountFlagOn,

                    discountPercentage,
                    calculatedDiscount,

                    salesAllDataList.getSalesEntity().getAmount() - salesAllDataList.getSalesEntity().getBalance(),

                    salesAllDataList.getWriteOffAmount(),

                    roundOffValue,
                    0.0,

                    salesAllDataList.getSalesEntity().getSalesFormatNumber(),
                    Utils.getDateText(deviceSettingEntity, salesAllDataList.getSalesEntity().getCreateDate()),
                    "",
                    salesAllDataList.getSalesEntity().getInvoiceRefNo(),

                    salesAllDataList.getSalesEntity().getHeaderInvoice(),
                    salesAllDataList.getSalesEntity().getFooterInvoice(),
                    salesAllDataList.getSalesEntity().getPoNumber(),
                    Utils.getDateText(deviceSettingEntity, salesAllDataList.getSalesEntity().getPoDate()),

                    salesAllDataList.getSignatureDetails(),
                    destination,
                    activityViewModel.getTaxAccountList(),
                    salesAllDataList.getPaymentCalculationDetails()
            );
            return invoiceObject;
        }
        return null;
    }

    /**
     * Return version of the per-record builder. The file name includes the return number, due
     * date, reference and PO fields are blank, and the type argument is 1002. It returns null
     * unless the return has products available.
     */
    private InvoiceObject getSaleReturnInvoiceObject(SalesReturnAllData salesAllDataList) {
        String destination = Constance.INVOICE_PATH + "invoice_" + salesAllDataList.getSalesReturnEntity().getSalesReturnFormatNumber() + "_" + DateUtil.getBackupFormat(new Date()) + ".pdf";
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();

        List<String> termantList = null;
        if (salesAllDataList.getSalesReturnEntity() != null && salesAllDataList.getSalesReturnEntity().getTermAndCondition() != null) {
            Gson gson = new Gson();
            termantList = gson.fromJson(salesAllDataList.getSalesReturnEntity().getTermAndCondition(), List.class);
        }

        if (!Utils.isObjNotNull(termantList)) {
            termantList = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> userCustomFieldList = new ArrayList<>();
        if (salesAllDataList.getSalesReturnEntity() != null && salesAllDataList.getSalesReturnEntity().getUserCustomFields() != null) {
            userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(salesAllDataList.getSalesReturnEntity().getUserCustomFields());
        }
        DiscountEntity discountEntity = salesAllDataList.getDiscountEntity();
        RoundOffEntity roundOffEntity = salesAllDataList.getRoundOffEntity();
        double roundOffValue = (roundOffEntity == null) ? 0 : roundOffEntity.getAmount();
        if (roundOffEntity != null) {
            if (roundOffEntity.getCrDrType() == 1) {
                roundOffValue = -roundOffValue;
            } else //noinspection ConstantConditions
                if (roundOffEntity.getCrDrType() == 0) {
                    roundOffValue = roundOffValue;
                }
        }
        double calculatedDiscount = discountEntity == null ? 0.0 : discountEntity.getCalculatedDiscount();
        double discountPercentage = discountEntity == null ? 0.0 : discountEntity.getPercentage();
        boolean isDiscountFlagOn = discountEntity != null && discountEntity.getDiscountFlag() == 1;

        SalesReturnEntity salesReturnEntity = salesAllDataList.getSalesReturnEntity();
        // Returns without products yield null, and the caller drops them from the export.
        if (salesReturnEntity.isInvoiceProductAvailable()) {
            InvoiceObject invoiceObject = new InvoiceObject(
                    this,
                    1002,
                    deviceSettingEntity,
                    salesAllDataList.getClientEntity(),
                    activityViewModel.getProductList(salesAllDataList),
                    termantList,
                    userCustomFieldList,
                    activityViewModel.getTaxDiscountUtility(salesAllDataList),

                    salesAllDataList.getSalesReturnEntity().getDiscountOnFlag(),
                    isDiscountFlagOn,

                    discountPercentage,
                    calculatedDiscount,

                    salesReturnEntity.getAmount() - salesReturnEntity.getBalance(),
                    0.0,

                    roundOffValue,
                    0.0,

                    salesReturnEntity.getSalesReturnFormatNumber(),
                    Utils.getDateText(deviceSettingEntity, salesAllDataList.getSalesReturnEntity().getCreateDate()),
                    "",  // invoiceDueDate
                    "",  // invoiceRefNo

                    salesReturnEntity.getHeaderInvoice(),
                    salesReturnEntity.getFooterInvoice(),
                    "",
                    "",

                    salesAllDataList.getSignatureDetails(),
                    destination,
                    activityViewModel.getTaxAccountList(),
                    salesAllDataList.getPaymentCalculationDetails()
            );
            return invoiceObject;
        }
        return null;
    }

    /**
     * Emails the multi-export file. Intent.setType and Intent.setData each clear the other, so
     * mailto: is set again after the extras and the chooser resolves by that scheme. On Android N
     * and later, a FileProvider URI is sent in both ClipData and EXTRA_STREAM with a read grant.
     * If no app resolves the intent, nothing happens.
     */
    private void sendZipFromEmail(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        Uri streamUri = uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            streamUri = FileProvider.getUriForFile(SalesListActivity.this, "com.cydanex.bookkeeping.provider", new File(uri.getPath()));
            intent.setClipData(ClipData.newRawUri("", streamUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, streamUri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.label_backup_share)));
        }
    }

    // Views that the screen's binding binds.
    @BindView(R.id.salePaidFilterLL)
    LinearLayout salePaidFilterLL;
    @BindView(R.id.noItemTitle)
    TextView noItemTitle;
    @BindView(R.id.noItemDescription)
    TextView noItemDescription;
    @BindView(R.id.et_search)
    android.widget.AutoCompleteTextView etSearch;
    @BindView(R.id.searchBtn)
    android.widget.Button searchBtn;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
}
