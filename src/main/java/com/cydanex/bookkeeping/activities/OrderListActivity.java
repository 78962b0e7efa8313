/*
 * Lists sale or purchase orders in three tabs and renders order data from the view model into PDF
 * files that are then viewed, shared, printed, emailed or zipped. The view model's LiveData
 * delivers either one order's details or a whole list of orders. Each one is turned into an
 * InvoiceObject, and AsyncTaskTemplate runs createPdf on a worker thread. On the main thread,
 * onPostExecute then picks what to do with the file from the view model's action type. The fields
 * invoiceObject and invoiceObjectPdfList are shared between the builders and the background
 * render. onCreate must bind views and create the view model before the intent, toolbar, tabs and
 * observers are set up.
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
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.fragments.OrderListFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.pdftempletes.invoice.AllInvoiceTemplate;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PrintPdfUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;
import com.cydanex.bookkeeping.viewModels.OrderListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the order tabs and acts as the export data source for ExportDataFragment, as the
 * date-filter listener for GlobalFilterFragment, and as a menu click receiver.
 */
public class OrderListActivity extends AppCompatActivity implements ExportDataCallBack,
        GlobalFilterFragment.FilterChangeListener, MenuEventClick {
    /**
     * Tag passed to Utils.logInCrashlatics in onCreate to record which screen was opened.
     */
    private static final String TAG = OrderListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.expandCollapseTv)
    TextView expandCollapseTv;
    /**
     * Scoped to this activity by ViewModelProvider, so it outlives configuration changes. It holds
     * the order type, action type, export type and the cached tax list that the builders read.
     */
    private OrderListViewModel activityViewModel;
    private OrderListPagerAdapter orderListPagerAdapter;
    /**
     * Starts as the application's copy and is replaced whenever the device-setting LiveData emits
     * a non-null value. Every InvoiceObject gets this value and formats its dates with it.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Single sale order set by the detail observer and read by the no-argument CreateInvoicePdf.
     */
    private SaleOrderAllData saleOrderAllDataDetails;
    /**
     * Single purchase order counterpart of saleOrderAllDataDetails, filled by the purchase detail
     * observer.
     */
    private PurchaseOrderAllData purchaseOrderAllDataDetails;
    /**
     * Last sale order list emitted by the view model; it is replaced on each emission, not merged.
     */
    private List<SaleOrderAllData> saleOrderAllDataList = new ArrayList<>();
    private List<PurchaseOrderAllData> purchaseOrderAllDataList = new ArrayList<>();
    /**
     * Most recently built InvoiceObject. The single-order branch of createPdf renders it.
     * onPostExecute reads its invoice number and details, so after a list build it refers to the
     * last entry of the list.
     */
    private InvoiceObject invoiceObject;
    /**
     * Null until a list observer first fires. While it is null, createPdf returns an empty path
     * for export types 1 and 2.
     */
    private List<InvoiceObject> invoiceObjectPdfList;
    /**
     * Label of the active date filter, updated by onFilterChanged and handed to the fragment when
     * building an export bundle.
     */
    private String filterTitle = "All Time";
    /**
     * Tracks whether the list is currently expanded, so the next tap on the toggle knows which way
     * to flip.
     */
    private boolean isExpandAll = false;
    private int exportType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, or the bound views would not be
        // found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);

        // The view model must exist before getIntentData writes into it and before the observers
        // are attached.
        activityViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        deviceSettingEntity= AccountingApplication.getInstance().getDeviceSetting();
        // Runs before setUpToolbar and addAllObserver because both branch on the view model's
        // order type.
        getIntentData();
        setUpToolbar();
        setUpTabs();
        addAllObserver();
    }


    /**
     * Registers the LiveData observers tied to this activity's lifecycle. Only the detail and list
     * observers that match the current order type are attached, so a sale screen never renders
     * purchase data.
     */
    private void addAllObserver() {
        // Caches the tax accounts in the view model; each InvoiceObject later receives them
        // through getTaxAccountList.
        activityViewModel.getAllTaxList().observe(this,taxAccountEntityList ->
                activityViewModel.setTaxAccountList(taxAccountEntityList));

        // 555: purchase order, 444: sale order
        if (activityViewModel.getOrderType() == 555)
            activityViewModel.getPurchaseOrderAllDataMutableLiveData().observe(this,purchaseOrderAllData -> {
                // A non-null emission is stored and rendered straight away as one PDF; a null one
                // only shows an error toast.
                if (Utils.isObjNotNull(purchaseOrderAllData)) {
                    purchaseOrderAllDataDetails = purchaseOrderAllData;
                    CreateInvoicePdf();
                } else {
                    Utils.showToastMsg(OrderListActivity.this,
                        getString(R.string.something_went_wrong));
                }
            });

        if (activityViewModel.getOrderType() == 444)
            activityViewModel.getSaleOrderAllDataMutableLiveData().observe(this,saleOrderAllData -> {
                // The sale-order branch matches the purchase branch: store the details, then build
                // and render through CreateInvoicePdf.
                if (Utils.isObjNotNull(saleOrderAllData)) {
                   saleOrderAllDataDetails = saleOrderAllData;
                    CreateInvoicePdf();
                } else {
                    Utils.showToastMsg(OrderListActivity.this,
                        getString(R.string.something_went_wrong));
                }
            });

        // The lambda parameter shadows the field, so the assignment needs this. A null emission
        // keeps the previous settings instead of clearing them.
        activityViewModel.getDeviceSettingLiveData().observe(this,deviceSettingEntity-> {
            if (deviceSettingEntity != null) {
                this.deviceSettingEntity=Utils.getDeviceSetting(deviceSettingEntity);
            }
        });

        // List observers drive the multi-order exports; each emission rebuilds every InvoiceObject
        // from scratch.
        if (activityViewModel.getOrderType() == 444) {
            activityViewModel.observeSaleOrderAllDataList()
                .observe(this,saleOrderAllDataListObserver);
        }

        if (activityViewModel.getOrderType() == 555) {
            activityViewModel.observePurchaseOrderAllDataList()
                .observe(this,purchaseOrderAllDataListObserver);
        }
    }



    /**
     * Replaces the cached list and renders every order in it in one background run.
     */
    Observer<List<SaleOrderAllData>> saleOrderAllDataListObserver = saleOrderAllData -> {
        saleOrderAllDataList = saleOrderAllData;
        CreateSaleInvoicePdf(saleOrderAllDataList);
    };

    /**
     * Purchase counterpart of the sale list observer; it hands the new list to the overloaded
     * CreateInvoicePdf(List).
     */
    Observer<List<PurchaseOrderAllData>> purchaseOrderAllDataListObserver=purchaseOrderAllData -> {
        purchaseOrderAllDataList = purchaseOrderAllData;
        CreateInvoicePdf(purchaseOrderAllDataList);
    };

    /**
     * Reads the order type from the launching intent and falls back to 444 (sale) when the extra
     * is missing. For example, an intent without "orderType" leads to a sale order list.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        int orderTypeOld = 444;
        if (intent.hasExtra("orderType")) {
            orderTypeOld = intent.getIntExtra("orderType",
                444);
        }
        activityViewModel.setOrderTypeOld(orderTypeOld);
    }

    /**
     * Builds the pager adapter and links it to the tab strip. Offscreen limit 3 covers all three
     * pages, so every tab fragment stays alive while switching tabs.
     */
    private void setUpTabs() {
        orderListPagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(orderListPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        // Posting defers linking the tabs to the pager to a later pass of the main-thread queue
        // instead of running it inside onCreate.
        tabLayout.post(() -> tabLayout.setupWithViewPager(mViewPager));

        // Extends TabLayoutOnPageChangeListener so the tab indicator still follows swipes, and
        // also ends any open selection action mode so a selection is not carried over to another
        // tab.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (OrderListFragment.actionMode != null) OrderListFragment.actionMode.finish();
            }
        });
    }

    /**
     * getSupportActionBar is non-null only because setSupportActionBar has just been called with
     * the toolbar.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Tints the up arrow black. The navigation icon exists because home-as-up was enabled on
        // the line before.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black),
            PorterDuff.Mode.SRC_ATOP);


        // Any order type other than 555 gets the sale title, matching the 444 default from
        // getIntentData.
        if (activityViewModel.getOrderType() != 555) {
            toolbar.setTitle(R.string.sale_order_list);
        } else {
            toolbar.setTitle(R.string.purchase_order_list);
        }
    }


    /**
     * The expand row toggles isExpandAll, and the label shows the action the next tap will
     * perform. The flag is also stored in the view model. The add button opens OrderActivity with
     * the same order type, so a new order matches the current list.
     */
    @OnClick({R.id.addNewFab, R.id.expandCollapseRl})
    void clickListener(View v) {
       if (v.getId()== R.id.expandCollapseRl) {
            if (isExpandAll) {
                isExpandAll = false;
                expandCollapseTv.setText(getResources().getString(R.string.lbl_expand_all));
                activityViewModel.setIsExpandView(false);

            } else {
                expandCollapseTv.setText(getResources().getString(R.string.lbl_collapse_all));
                isExpandAll = true;
                activityViewModel.setIsExpandView(true);
            }
        } else if (v.getId()== R.id.addNewFab) {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("orderType", activityViewModel.getOrderType());
            startActivity(intent);
        }
    }
    /**
     * Builds one InvoiceObject from the detail field of the current order type and starts the
     * background render. The file name is ORDER_PATH plus "saleOrd" or "purchaseOrd", a timestamp
     * from getBackupFormat and ".pdf".
     */
    public void CreateInvoicePdf() {

        if (activityViewModel.getOrderType() != 555) {
            String fileName=Constance.ORDER_PATH+"saleOrd"+ DateUtil.getBackupFormat(new Date())+".pdf";
            if (Utils.isObjNotNull(saleOrderAllDataDetails)) {
               SaleOrderEntity saleOrderEntity = saleOrderAllDataDetails.getSaleOrderEntity();
                // Terms and conditions are stored as JSON and parsed into a raw List. Gson returns
                // null for null or empty input, so the check below falls back to an empty list.
                List tncEntityList = new Gson().
                    fromJson(saleOrderEntity.getTermAndCondition(), List.class);
                if (!Utils.isObjNotNull(tncEntityList)) {
                    tncEntityList=new ArrayList<>();
                }

                // Stays null when the order has no custom-field JSON; otherwise each key/value
                // pair becomes one field model.
                List<InvoiceCustomFieldModel> invoiceCustomFieldModels=null;
                if (saleOrderAllDataDetails.getSaleOrderEntity()!=null && saleOrderAllDataDetails
                    .getSaleOrderEntity().getUserCustomFields()!=null){
                    invoiceCustomFieldModels = convertUserCustomFieldGsonStringToArrayList(
                        saleOrderAllDataDetails.getSaleOrderEntity().getUserCustomFields());
                }

                TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel
                    .getSaleOrderTaxDiscountUtility(saleOrderAllDataDetails);

                EstDiscEntity estDiscEntity = saleOrderAllDataDetails.getOrdDiscEntities();
                // Without a discount entity every discount value stays zero or false. Example: an
                // entity with flag 1, percentage 10 and calculated discount 50 gives
                // isEnterDiscount true, discountPercentage 10 and perDiscountAmount 50.
                double perDiscountAmount = 0, discountPercentage = 0;
                boolean isEnterDiscount = false;

                if (estDiscEntity != null) {
                    perDiscountAmount = estDiscEntity.getCalculatedDiscount();
                    discountPercentage = estDiscEntity.getDiscPercentage();
                }

                if (estDiscEntity != null)
                    isEnterDiscount = estDiscEntity.getDiscFlag() == 1;

                // Sale orders pass their PO number and formatted PO date, while the purchase
                // branch passes null for both. The literal zeros and the empty string are passed
                // unchanged to InvoiceObject.
                invoiceObject = new InvoiceObject(OrderListActivity.this, 444,
                    deviceSettingEntity, saleOrderAllDataDetails.getOrdClientEntities(),
                    activityViewModel.getSaleOrderProductList(saleOrderAllDataDetails),
                    tncEntityList, invoiceCustomFieldModels, taxAndDiscountUtility,
                    saleOrderEntity.getDiscountOnFlag(), isEnterDiscount, discountPercentage,
                    perDiscountAmount, 0, 0, 0, 0, saleOrderEntity.getSaleOrderNumber(),
                    Utils.getDateText(deviceSettingEntity,saleOrderEntity.getCreateDate()), "",
                    saleOrderEntity.getRefNo(), saleOrderEntity.getHeader(),
                    saleOrderEntity.getFooter(), saleOrderEntity.getPoNumber(),
                    Utils.getDateText(deviceSettingEntity, saleOrderEntity.getPoDate()),
                    saleOrderAllDataDetails.getSignatureDetails(),fileName,
                    activityViewModel.getTaxAccountList(),new ArrayList<>());
            }
        } else {
            String fileName=Constance.ORDER_PATH+"purchaseOrd"+DateUtil.getBackupFormat(new Date())+
                ".pdf";
            // Purchase branch builds the same InvoiceObject shape from
            // purchaseOrderAllDataDetails, with type 555 and the purchase order number.
            PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAllDataDetails.getPurchaseOrderEntity();

            if (Utils.isObjNotNull(purchaseOrderAllDataDetails)) {
                List tncEntityList = new Gson().
                    fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                if (!Utils.isObjNotNull(tncEntityList)) {
                    tncEntityList=new ArrayList<>();
                }

                List<InvoiceCustomFieldModel> invoiceCustomFieldModels=null;
                if (purchaseOrderAllDataDetails.getPurchaseOrderEntity()!=null
                    && purchaseOrderAllDataDetails
                    .getPurchaseOrderEntity().getUserCustomFields()!=null){
                    invoiceCustomFieldModels = convertUserCustomFieldGsonStringToArrayList(
                        purchaseOrderAllDataDetails.getPurchaseOrderEntity().getUserCustomFields());
                }

                EstDiscEntity estDiscEntity = purchaseOrderAllDataDetails.getOrdDiscEntities();
                TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel
                    .getPurchaseOrderTaxDiscountUtility(purchaseOrderAllDataDetails);
                double perDiscountAmount = 0, discountPercentage = 0;
                boolean isEnterDiscount = false;
                if (estDiscEntity != null) {
                    perDiscountAmount = estDiscEntity.getCalculatedDiscount();
                    discountPercentage = estDiscEntity.getDiscPercentage();
                }

                if (estDiscEntity != null)
                    isEnterDiscount = estDiscEntity.getDiscFlag() == 1;
                invoiceObject = new InvoiceObject(OrderListActivity.this, 555,
                    deviceSettingEntity, purchaseOrderAllDataDetails.getOrdClientEntities(),
                    activityViewModel.getPurchaseOrderProductList(purchaseOrderAllDataDetails),
                    tncEntityList,invoiceCustomFieldModels, taxAndDiscountUtility,
                    purchaseOrderEntity.getDiscountOnFlag(), isEnterDiscount, discountPercentage,
                    perDiscountAmount, 0, 0, 0, 0, purchaseOrderEntity.getPurchaseOrderNumber(),
                    Utils.getDateText(deviceSettingEntity,purchaseOrderEntity.getCreateDate()), "",
                    purchaseOrderEntity.getRefNo(), purchaseOrderEntity.getHeader(),
                    purchaseOrderEntity.getFooter(), null, null,
                    purchaseOrderAllDataDetails.getSignatureDetails(),fileName, activityViewModel
                    .getTaxAccountList(),new ArrayList<>());
            }
        }
        // Starts rendering in the background. The view model's export type decides whether
        // createPdf uses invoiceObject or invoiceObjectPdfList.
        new OrderListActivity.AsyncTaskTemplate().execute();
    }

    /**
     * Expects a JSON array of objects and turns every key/value pair of every object into one
     * model, in array order. Example: [{"A":"1","B":"2"},{"C":3}] gives A=1, B=2 and C=3. On a
     * parse error it logs the trace and returns whatever was collected, so the result is never
     * null.
     */
    public List<InvoiceCustomFieldModel> convertUserCustomFieldGsonStringToArrayList(String userCustomFieldString) {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(userCustomFieldString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                    invoiceCustomFieldModel.setFieldName(key);
                    // get(key).toString() turns numbers and booleans into text, so the value 3 is
                    // stored as "3".
                    invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                    invoiceCustomFieldModelArrayList.add(invoiceCustomFieldModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoiceCustomFieldModelArrayList;
    }




    /**
     * Builds one InvoiceObject per sale order and renders them all in a single background task.
     * The file name adds the order's reference number before the timestamp, so files created in
     * the same second can still differ.
     */
    public void CreateSaleInvoicePdf(List<SaleOrderAllData>  saleOrderAllDataList) {
        List<InvoiceObject> invoiceObjectListAll=new ArrayList<>();
        for (int i=0;i<saleOrderAllDataList.size();i++) {
            String fileName = Constance.ORDER_PATH + "saleOrd" + saleOrderAllDataList.get(i).getSaleOrderEntity()
                .getRefNo() + DateUtil.getBackupFormat(new Date()) +
                ".pdf";
            if (Utils.isObjNotNull(saleOrderAllDataList)) {

                SaleOrderEntity saleOrderEntity = saleOrderAllDataList.get(i).getSaleOrderEntity();

                List tncEntityList = new Gson().fromJson(saleOrderEntity.getTermAndCondition(),
                    List.class);
                if (!Utils.isObjNotNull(tncEntityList)) {
                    tncEntityList = new ArrayList<>();
                }
                TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel
                    .getSaleOrderTaxDiscountUtility(saleOrderAllDataList.get(i));

                List<InvoiceCustomFieldModel> invoiceCustomFieldModels=null;
                if (saleOrderAllDataList.get(i).getSaleOrderEntity()!=null
                    && saleOrderAllDataList.get(i).getSaleOrderEntity().getUserCustomFields()!=null){
                    invoiceCustomFieldModels = convertUserCustomFieldGsonStringToArrayList(
                        saleOrderAllDataList.get(i).getSaleOrderEntity().getUserCustomFields());
                }


                EstDiscEntity estDiscEntity = saleOrderAllDataList.get(i).getOrdDiscEntities();
                double perDiscountAmount = 0, discountPercentage = 0;
                boolean isEnterDiscount = false;

                if (estDiscEntity != null) {
                    perDiscountAmount = estDiscEntity.getCalculatedDiscount();
                }
                if (estDiscEntity != null) {
                    discountPercentage = estDiscEntity.getDiscPercentage();
                }
                if (estDiscEntity != null)
                    isEnterDiscount = estDiscEntity.getDiscFlag() == 1;

                invoiceObject = new InvoiceObject(OrderListActivity.this,
                    444, deviceSettingEntity,
                    saleOrderAllDataList.get(i).getOrdClientEntities(), activityViewModel.
                    getSaleOrderProductList(saleOrderAllDataList.get(i)),
                    tncEntityList,invoiceCustomFieldModels,
                    taxAndDiscountUtility, saleOrderEntity.getDiscountOnFlag(), isEnterDiscount,
                    discountPercentage, perDiscountAmount, 0
                    ,0, 0, 0, saleOrderEntity.getSaleOrderNumber(),
                    Utils.getDateText(deviceSettingEntity,saleOrderEntity.getCreateDate()), "",
                    saleOrderEntity.getRefNo(), saleOrderEntity.getHeader(),
                    saleOrderEntity.getFooter(), saleOrderEntity.getPoNumber(),
                    Utils.getDateText(deviceSettingEntity, saleOrderEntity.getPoDate()),
                    saleOrderAllDataList.get(i).getSignatureDetails(), fileName,
                    activityViewModel.getTaxAccountList(),new ArrayList<>());
            }
            // Each iteration adds whatever invoiceObject currently holds, and the field keeps the
            // last built object after the loop.
            invoiceObjectListAll.add(invoiceObject);
        }
        // Copies into the shared field, which createPdf reads for export types 1 and 2.
        invoiceObjectPdfList=new ArrayList<>(invoiceObjectListAll);
        new AsyncTaskTemplate().execute();
    }

    /**
     * Purchase counterpart of CreateSaleInvoicePdf; here the file name is only the "purchaseOrd"
     * prefix plus a timestamp.
     */
    private void CreateInvoicePdf(List<PurchaseOrderAllData>  purchaseOrderAllData) {
        List<InvoiceObject> invoiceObjectListAll=new ArrayList<>();
        for (int i=0;i<purchaseOrderAllData.size();i++){
            String fileName=Constance.ORDER_PATH+"purchaseOrd"+DateUtil
                .getBackupFormat(new Date())+".pdf";
            PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAllData.get(i).getPurchaseOrderEntity();

            if (Utils.isObjNotNull(purchaseOrderAllData)) {
                List tncEntityList = new Gson().
                    fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                if (!Utils.isObjNotNull(tncEntityList)) {
                    tncEntityList=new ArrayList<>();
                }

                EstDiscEntity estDiscEntity = purchaseOrderAllData.get(i)
                    .getOrdDiscEntities();
                TaxAndDiscountUtility taxAndDiscountUtility = activityViewModel
                    .getPurchaseOrderTaxDiscountUtility(purchaseOrderAllData.get(i));

                List<InvoiceCustomFieldModel> invoiceCustomFieldModels=null;
                if (purchaseOrderAllData.get(i).getPurchaseOrderEntity()!=null &&
                    purchaseOrderAllData.get(i).getPurchaseOrderEntity().getUserCustomFields()!=null){
                    invoiceCustomFieldModels = convertUserCustomFieldGsonStringToArrayList(
                        purchaseOrderAllData.get(i).getPurchaseOrderEntity().getUserCustomFields());
                }
                double perDiscountAmount = 0, discountPercentage = 0;
                boolean isEnterDiscount = false;

                if (estDiscEntity != null) {
                    perDiscountAmount = estDiscEntity.getCalculatedDiscount();
                }
                if (estDiscEntity != null) {
                    discountPercentage = estDiscEntity.getDiscPercentage();
                }
                if (estDiscEntity != null)
                    isEnterDiscount = estDiscEntity.getDiscFlag() == 1;

                // Same argument layout as the sale builder, with type 555 and null in place of the
                // PO number and PO date.
                invoiceObject = new InvoiceObject(OrderListActivity.this,
                    555, deviceSettingEntity,
                    purchaseOrderAllData.get(i).getOrdClientEntities(), activityViewModel.
                    getPurchaseOrderProductList(purchaseOrderAllData.get(i)),
                    tncEntityList,invoiceCustomFieldModels, taxAndDiscountUtility,
                    purchaseOrderEntity.getDiscountOnFlag(), isEnterDiscount, discountPercentage,
                    perDiscountAmount, 0, 0, 0, 0,
                    purchaseOrderEntity.getPurchaseOrderNumber(),
                    Utils.getDateText(deviceSettingEntity,purchaseOrderEntity.getCreateDate()), "",
                    purchaseOrderEntity.getRefNo(), purchaseOrderEntity.getHeader(),
                    purchaseOrderEntity.getFooter(), null, null,
                    purchaseOrderAllData.get(i).getSignatureDetails(),fileName, activityViewModel
                    .getTaxAccountList(),new ArrayList<>());
            }
            // As in the sale loop, the list receives the current value of the shared invoiceObject
            // field.
            invoiceObjectListAll.add(invoiceObject);
        }
        invoiceObjectPdfList=new ArrayList<>(invoiceObjectListAll);
        new AsyncTaskTemplate().execute();
    }


    /**
     * Shares a single PDF with an ACTION_SEND intent. The recipient is the order client's email,
     * and the subject is formatted from the order number and organisation name. Any missing piece
     * is left as an empty string.
     */
    private void onPdfSend(final Uri pdfUri) {
        String extraSubject = "";
        String sendingEmail = "";
        String sendingOrderNo = "";
        if (Utils.isObjNotNull(activityViewModel.getOrderClientEntity()) && Utils.isStringNotNull(activityViewModel
            .getOrderClientEntity().getClientEmail())) {
            sendingEmail = activityViewModel.getOrderClientEntity().getClientEmail();
        }

        OrganizationEntity entity = AccountingApplication.getInstance
            ().getOrganization();
        String organisationName = "";
        if (Utils.isObjNotNull(entity) && Utils.isStringNotNull(entity
            .getOrganizationName())) {
            organisationName = entity.getOrganizationName();
        }

        if (Utils.isObjNotNull(activityViewModel.getOrderClientEntity()) && Utils
            .isObjNotNull(activityViewModel.getOrderClientEntity().getOrderNumber()))
            sendingOrderNo = activityViewModel.getOrderClientEntity().getOrderNumber();

        // Only 444 picks the sale subject; any other type falls through to the purchase subject.
        if (activityViewModel.getOrderType() == 444)
            extraSubject = getResources().getString(R.string.email_subject_sale_order, sendingOrderNo,
                organisationName);
        else
            extraSubject = getResources().getString(R.string.email_subject_purchase_order,
                sendingOrderNo, organisationName);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{sendingEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, extraSubject);
        intent.setType("application/pdf");
        Uri uri = pdfUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final File shareFile = new File(pdfUri.getPath());
            uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider",
                shareFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link)
            + " : " + getResources().getString(R.string.app_playstore_link));

        // A failure to start the chooser is only logged; the user sees nothing.
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string
                .label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Job name is the localized order label with its spaces removed, plus the invoice number, or
     * the current time in milliseconds when there is no number. Example: a label "Sale Order" and
     * number "7" give "SaleOrder7".
     */
    private void onPdfPrint(Uri filePathUri, String invoiceNo) {
        String jobName = getString(activityViewModel.getOrderType() == 444 ?
            R.string.sale_order : R.string.purchase_order).replace(" ", "");
        if (Utils.isStringNotNull(invoiceNo))
            jobName += invoiceNo;
        else
            jobName += System.currentTimeMillis();

        new PrintPdfUtils().printPdf(OrderListActivity.this, jobName, filePathUri.getPath());
    }


    /**
     * Renders on a worker thread behind a non-cancelable progress dialog. The result is the file
     * path, or an empty string when there was nothing to render.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(OrderListActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... id) {
            // The Integer parameters are ignored; all input comes from the activity's fields.
            return createPdf();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any dispatch so it does not stay on screen over the
            // next activity.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // An empty result shows a toast. A path whose file does not exist leads to no action
            // at all.
            if (Utils.isStringNotNull(result)) {
                File file = new File(result);
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    if (path != null) {
                        // The action type set in the view model chooses the follow-up. Anything
                        // not matched falls to the default case, which opens the in-app viewer.
                        switch (activityViewModel.getActionType()) {
                            case "send":
                                onPdfSend(path);
                                break;
                            case "send_multi_export_by_email":
                                sendZipFromEmail(path);
                                break;
                            case "send_multi_export":
                                onZipPDFMultiExportFileSend(path);
                                break;
                            // Passes the invoice fields as a Bundle and the PDF URI as a string,
                            // so the email template screen can fill in its placeholders.
                            case "send_template": {
                                Bundle bundle= getInvoiceDetailsForTemplate(invoiceObject);
                                Context context=getApplicationContext();
                                Intent intent=new Intent(context,EmailTemplateActivity.class);
                                intent.putExtra("invoiceObject",bundle);
                                intent.putExtra("pdfUri",path.toString());
                                startActivity(intent);
                                break;
                            }

                            case "print":
                                // Uses the last built invoiceObject's number for the print job
                                // name.
                                onPdfPrint(path, invoiceObject.getInvoiceNo());
                                break;
                            default: {
                                Intent intent = new Intent(OrderListActivity.this,
                                    PdfViewerActivity.class);
                                intent.putExtra("filePathUri", path);
                                // Export type 2 is one combined PDF of many orders, so it gets a
                                // fixed label instead of a single invoice number.
                                if (activityViewModel.getExportType()== 2)
                                    intent.putExtra("invoiceNo", "Multi Export");
                                else
                                    intent.putExtra("invoiceNo", invoiceObject.getInvoiceNo());
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(OrderListActivity.this, getString(R.string.msg_file_not_exists),
                    Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs on the worker thread from doInBackground, so it must not touch views. It returns the
     * path of the produced PDF or zip, or an empty string.
     */
    public String createPdf() {
        // 2: all orders in one PDF, 1: one PDF per order packed into a zip, otherwise a single order
        if (activityViewModel.getExportType()==2) {
            if (invoiceObjectPdfList==null)
                return "";
            return String.valueOf(new File(getInvoicePDF(invoiceObjectPdfList)));
        }
        else if (activityViewModel.getExportType()==1) {
            if (invoiceObjectPdfList==null)
                return "";
            ArrayList<File> listOfFiles = new ArrayList<>();
            for (int i=0;i<invoiceObjectPdfList.size();i++){
                // Renders each order to its own PDF. Only files that exist afterwards are added to
                // the zip, so a failed render is skipped, not zipped.
                File file =new File(getInvoicePdfURI(invoiceObjectPdfList.get(i)));
                if (file .exists()) {
                    listOfFiles.add(file );
                }
            }
            String[] stringArrayOfFiles =new String[listOfFiles.size()];
            for (int i=0;i<listOfFiles.size();i++){
                stringArrayOfFiles[i]=listOfFiles.get(i).getAbsolutePath();
            }
            // The zip goes under INVOICE_PATH as "Invoices_" plus a timestamp. If zipping throws,
            // the error is logged and the name is still returned; onPostExecute then does nothing
            // when the file is missing.
            String zipName = Constance.INVOICE_PATH+"Invoices_" + DateUtil
                .getInvoiceFileNameFormat(new Date()) +".zip";
            ZipManager zipManager=new ZipManager();
            try {
                zipManager.zip(stringArrayOfFiles, zipName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return zipName;
        }
        else {
           // Makes sure the target folder for this invoice type exists before the single PDF is
           // written.
           FileUtil.createFolderIfMissing(invoiceObject.getInvoiceType());
           return  getInvoicePdfURI(invoiceObject);
        }
    }

    /**
     * The first object's theme picks the template for the whole combined PDF. Themes 5, 6 and 7
     * have dedicated methods, and every other id uses the generic multi-export template. Example:
     * if the first order uses theme 6, all orders are drawn with template six.
     */
    private String getInvoicePDF(List<InvoiceObject> invoiceObjectList) {
        switch (invoiceObjectList.get(0).getSelectedThemeId()) {
            case 5:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfMultiExportTemplateFive(invoiceObjectList.get(0).getSelectedThemeId(),
                        invoiceObjectList);
            case 6:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfMultiExportTemplateSix(invoiceObjectList.get(0).getSelectedThemeId(),
                        invoiceObjectList);
            case 7:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfMultiExportTemplateSeven(invoiceObjectList.get(0).getSelectedThemeId(),
                        invoiceObjectList);
            default:
                return new AllInvoiceTemplate(OrderListActivity.this)
                    .createPdfTemplateMultiExport(invoiceObjectList.get(0).getSelectedThemeId(),
                        invoiceObjectList);
        }


    }

    /**
     * Single-order version of the same theme mapping. It returns the path string produced by the
     * chosen AllInvoiceTemplate method.
     */
    private String getInvoicePdfURI(InvoiceObject invoiceObject) {
        switch (invoiceObject.getSelectedThemeId()) {

            case 5:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfTemplateFive(invoiceObject.getSelectedThemeId(), invoiceObject);
            case 6:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfTemplateSix(invoiceObject.getSelectedThemeId(), invoiceObject);
            case 7:
                return new AllInvoiceTemplate(OrderListActivity.this).
                    createPdfTemplateSeven(invoiceObject.getSelectedThemeId(), invoiceObject);
            default:
                return new AllInvoiceTemplate(OrderListActivity.this)
                    .createPdfTemplate(invoiceObject.getSelectedThemeId(), invoiceObject);
        }


    }


    /**
     * Supplies the three order tabs. FragmentPagerAdapter keeps the created fragments attached in
     * the fragment manager, which getDataForExport relies on when it looks up the current page.
     */
    public class OrderListPagerAdapter extends FragmentPagerAdapter {
        /**
         * Has to match the cases in getItem and getPageTitle; position 2 is served by their
         * default branches.
         */
        private static final int TAB_COUNT = 3;

        private OrderListPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // tab 0: pending (1), tab 1: completed (3), other tabs: all (0)
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OrderListFragment(position,
                        1);
                case 1:
                    return new OrderListFragment(position,
                        3);
                default:
                    return new OrderListFragment(position,
                        0);
            }
        }

        /**
         * Titles follow the same position mapping as getItem, so each tab label matches the
         * fragment's status value.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.pending);
                case 1:
                    return getString(R.string.completed);
                default:
                    return getString(R.string.all);
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

    }

    /**
     * Wires callbacks whenever a fragment attaches, including fragments restored after recreation.
     * The export fragment gets a method reference to getDataForExport, and the filter fragment
     * reports to onFilterChanged.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this::getDataForExport);
        }

        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }


    @Override
    public void onItemClick(int itemId) { }


    /**
     * Keeps the title for later exports and passes the new date range to the view model.
     */
    @Override
    public void onFilterChanged(DateRange dateRange, String filterTitle) {
        this.filterTitle = filterTitle;
        activityViewModel.setUpdatedDateRange(dateRange);
    }


    /**
     * instantiateItem returns the existing fragment for the selected tab, and the cast holds
     * because every page is an OrderListFragment. It returns null only if called before setUpTabs
     * has created the adapter.
     */
    @Override
    public Bundle getDataForExport() {
        if (orderListPagerAdapter != null) {
            OrderListFragment fragment = (OrderListFragment) orderListPagerAdapter.
                instantiateItem(mViewPager, tabLayout.getSelectedTabPosition());
            return fragment.buildExportBundle(filterTitle);
        }
        return null;
    }

    /**
     * Flattens the invoice and client details into string extras for the template screen. Amounts
     * are turned into text with String.valueOf. A missing organisation gives empty user names, and
     * "from" is set only for order types 444 and 555.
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
        bundle.putString("organization",invoiceObject.getClientEntity().getOrgName() );
        bundle.putString("address", invoiceObject.getClientEntity().getAddress());
        bundle.putString("email", invoiceObject.getClientEntity().getEmail());
        bundle.putString("contact_number", invoiceObject.getClientEntity().getNumber());
        bundle.putString("GSTN", invoiceObject.getClientEntity().getBusinessId());
        if (organizationEntity != null) {
            bundle.putString("user_person_name", organizationEntity.getPersonName());
            bundle.putString("user_company_name", organizationEntity.getOrganizationName());
        }else {
            bundle.putString("user_person_name", "");
            bundle.putString("user_company_name", "");
        }
        bundle.putString("order_number", invoiceObject.getClientEntity().getNumber());
        bundle.putString("order_date", String.valueOf(invoiceObject.getClientEntity().getDeviceCreatedDate()));
        bundle.putString("order_amount", String.valueOf(invoiceObject.getClientEntity().getOpeningBalanceAmount()));
        if (activityViewModel.getOrderType() == 555)
            bundle.putString("from", "PURCHASE ORDER");

        if (activityViewModel.getOrderType() == 444)
            bundle.putString("from", "SALE ORDER");

        return bundle;
    }


    /**
     * Shares the exported file with ACTION_SEND and no recipient or subject. Any failure is logged
     * and recorded in Crashlytics instead of crashing.
     */
    private void onZipPDFMultiExportFileSend(Uri pdfUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        Uri uri = pdfUri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final File shareFile = new File(pdfUri.getPath());
                uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider",
                    shareFile);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(
                R.string.extra_sharing_text_link) + " : " + getResources().getString(
                R.string.app_playstore_link));

            startActivity(Intent.createChooser(intent, getResources().getString(R.string
                .label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Builds an ACTION_SENDTO mailto intent with the file attached. On N and later it converts to
     * a content URI and adds ClipData, so the read grant reaches the receiving app.
     */
    private void sendZipFromEmail(Uri pdfUri) {
        saleOrderAllDataList.size();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        String[] recipient = {null};
        intent.putExtra(Intent.EXTRA_EMAIL, recipient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pdfUri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider",
                new File(pdfUri.getPath()));
            intent.setClipData(ClipData.newRawUri("", pdfUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) +
            " : " + getResources().getString(R.string.app_playstore_link));
        // setType cleared the mailto data set earlier, so it is applied again here.
        intent.setData(Uri.parse("mailto:"));

        // Opens the chooser only when some activity can handle the intent; otherwise nothing
        // happens.
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(Intent.createChooser(intent, getResources().getString(R.string
                .label_backup_share)));
    }
}
