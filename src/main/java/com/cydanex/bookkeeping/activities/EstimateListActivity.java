/*
 * Shows the stored estimates in a sortable, filterable, searchable list and turns one or several
 * of them into PDF files to preview, print, share or email. List data flows from
 * EstimateListViewModel LiveData through estimateListObserver, which applies the current client
 * filter and sort order before handing the rows to EstimateListAdapter. Row actions and
 * export-dialog choices first record the wanted outcome in the shared fields actionType and
 * exportType, then ask the view model for full estimate data; the matching observer builds
 * InvoiceObject instances and starts AsyncTaskTemplate. That task renders the PDF in createPdf off
 * the main thread, then dispatches on actionType to the send, print, email-template or preview
 * path. When the permissions in Constance.EXTERNAL_PERMISSIONS are missing, PermissionActivity is
 * started instead and onActivityResult resumes the request.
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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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
import com.cydanex.bookkeeping.adapters.EstimateListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.dialog.ExportMultiPDFDialog;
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
import com.cydanex.bookkeeping.utilities.PrintPdfUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;
import com.cydanex.bookkeeping.viewModels.EstimateListViewModel;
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
 * The implemented interfaces route every callback back into this activity: row clicks and long
 * presses, messages from the view model, the multi-select action bar, export data requests, global
 * date-filter changes, and the single-argument onItemClick that the export dialogs call with the
 * chosen option.
 */
public class EstimateListActivity extends AppCompatActivity implements ContextMenuClickCallBack,
        DefaultCallbacks,
        MultiSelectActionMode.MultiSelectActionModeOnClickListener, ExportDataCallBack,
        GlobalFilterFragment.FilterChangeListener, MenuEventClick {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.addNewFab)
    FloatingActionButton addNewFab;
    @BindView(R.id.estimateListRV)
    RecyclerView estimateListRV;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;
    @BindView(R.id.filterByTitleTv)
    TextView filterByTitleTv;
    @BindView(R.id.fabLL)
    LinearLayout fabLL;
    /**
     * Hidden together with fabLL while multi-select mode is active and shown again in
     * cancelActionMode.
     */
    @BindView(R.id.fragmentContainer)
    FragmentContainerView fragmentContainer;

    /**
     * Non-null only while the multi-select action bar is showing; created on the first long press
     * and reset to null in cancelActionMode, so the next long press starts a fresh one.
     */
    private ActionMode actionMode;
    private EstimateListAdapter estimateListAdapter;
    private EstimateListViewModel activityViewModel;

    /**
     * Request code for the client picker; onActivityResult matches it to apply a client filter.
     */
    public static final int REQUEST_CODE = 1003;
    private static final String TAG = EstimateListActivity.class.getSimpleName();
    /**
     * Reassigned in onCreate, onResume and before every PDF build, each time from the latest
     * settings source, so templates use current date formatting.
     */
    private DeviceSettingEntity deviceSettingEntity;

    private SearchView searchView;
    /**
     * Reused across export requests; postDataToExport sets it back to null when there is nothing
     * to export.
     */
    private Bundle bundle;
    /**
     * Label of the active global date filter, replaced by onFilterChanged and used as the export
     * report subtitle.
     */
    String filterTitle = "All Time";
    /**
     * Shimmer placeholder drawn over the list while data loads; notifyAdapter hides it and
     * onFilterChanged shows it again.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Assigned in onCreateOptionsMenu; setSelectedMenu uses them to tick the current sort and
     * filter choice.
     */
    private MenuItem menuSortAmount, menuSortOrgName, menuSortDate, allFilterMenu, clientFilterMenu;

    /**
     * Input for single-estimate PDFs (exportType 0); after rendering it also supplies the print
     * job name, the email-template bundle and the preview title.
     */
    private InvoiceObject invoiceObject;
    /**
     * Key that onPostExecute maps to an action: "send", "send_multi_export_by_email",
     * "send_multi_export", "send_template" and "print" each have a path, while "preview" or any
     * other value opens the PDF viewer.
     */
    private String actionType = "";

    /**
     * Full list from the latest LiveData emission; filterEstimateList is the subset shown after
     * the client filter is applied.
     */
    private List<EstimateClientEntity> estimateList = new ArrayList<>();
    private List<EstimateClientEntity> filterEstimateList = new ArrayList<>();
    /**
     * Full data of the one estimate being exported, set by estimateAllDataObserver.
     */
    private EstimateAllData estimateAllData;

    /**
     * Full data of the estimates chosen for multi-export; sendZipFromEmail takes the recipient
     * address from the first entry.
     */
    private List<EstimateAllData> estimateAllDataList = new ArrayList<>();

    /**
     * Built by the list form of CreateInvoicePdf and read by createPdf on the background thread
     * when exportType is 1 or 2.
     */
    private List<InvoiceObject> invoiceObjectPdfList;

    /**
     * sortBy: 0 date, 1 client organisation name, 2 amount. filterBy: 0 all estimates, 1 one
     * client. exportType: 0 one estimate, 1 one PDF per estimate packed into a zip, 2 all selected
     * estimates in one PDF.
     */
    private int sortBy = 0, filterBy = 0, exportType = 0;
    private String filterClientName = "";
    private Context context;

    /**
     * Each emission replaces the full list and reapplies the current filterBy, so a change in
     * stored data keeps the client filter in force; setSalesListDataToView then sorts and shows
     * it.
     */
    Observer<List<EstimateClientEntity>> estimateListObserver = estimateList -> {
        this.estimateList = estimateList;
        filterEstimateList = activityViewModel.getFilterEstimateList(this.estimateList, filterBy);
        setSalesListDataToView(filterEstimateList);

    };

    /**
     * Fires after onItemClick(int) requests data for the selected keys; every emission rebuilds
     * all multi-export PDFs.
     */
    Observer<List<EstimateAllData>> estimateAllDataListObserver = estimateAllDataList -> {
        this.estimateAllDataList = estimateAllDataList;
        CreateInvoicePdf(this.estimateAllDataList);
    };

    /**
     * Fires after a row action requests one estimate's data; a null result only shows an error
     * toast and builds nothing.
     */
    private Observer<EstimateAllData> estimateAllDataObserver = estimateAllData -> {
        if (Utils.isObjNotNull(estimateAllData)) {
            this.estimateAllData = estimateAllData;
            CreateInvoicePdf();
        } else {
            Utils.showToastMsg(EstimateListActivity.this, getString(R.string.something_went_wrong));

        }
    };

    /**
     * Sorts the given list in place, gives it to the adapter and swaps the list and the empty
     * view; for example an empty list hides the RecyclerView and shows noItemLL. A null list
     * leaves the screen unchanged, so the skeleton stays visible.
     */
    private void setSalesListDataToView(List<EstimateClientEntity> estimateList) {
        if (estimateList != null) {

            // Sorting happens before setEstimates so the adapter receives rows already in the
            // chosen order.
            activityViewModel.sortListByType(estimateList, sortBy);
            estimateListAdapter.setEstimates(estimateList);
            notifyAdapter();

            if (estimateList.size() > 0) {
                noItemLL.setVisibility(View.GONE);
                estimateListRV.setVisibility(View.VISIBLE);
            } else {
                estimateListRV.setVisibility(View.GONE);
                noItemLL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_list);
        // Must run before any bound view is used; setUpToolbar right after reads toolbar.
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        context = this;

        // Scoped to this activity, so the same view model and its cached lists survive
        // configuration changes.
        activityViewModel = new ViewModelProvider(EstimateListActivity.this).get(EstimateListViewModel.class);

        // The tax account list is cached in the view model and read back as getTaxAccountList()
        // whenever an InvoiceObject is built.
        activityViewModel.getAllTaxAccountList().observe(this, new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountList) {
                activityViewModel.setTaxAccountList(taxAccountList);
            }
        });

        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Lets the view model report back, for example through showMessage.
        activityViewModel.setActivityCallbacks(this);

        // Without device settings init does not run, so neither the adapter nor the list observer
        // is set up.
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            activityViewModel.setDeviceSettingEntity(deviceSettingEntity);

            init();
        }

        // Opens EstimateActivity without the "data" and "operation" extras that the edit and
        // duplicate actions send.
        addNewFab.setOnClickListener(view -> {
            Intent intent = new Intent(EstimateListActivity.this, EstimateActivity.class);
            startActivity(intent);
        });

        // Later setting changes are passed through Utils.getDeviceSetting and stored in the view
        // model, where CreateInvoicePdf picks them up.
        AccountingApplication.getInstance().getAppSettingData().observe(this, deviceSettingEntity -> {
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                DeviceSettingEntity deviceSettingEntity1 = Utils.getDeviceSetting(deviceSettingEntity);
                activityViewModel.setDeviceSettingEntity(deviceSettingEntity1);
            }
        });

        // Both result observers are registered once here; the data requests that feed them come
        // later from row actions and export choices.
        activityViewModel.getEstimateAllDataMutableLiveData().observe(this, estimateAllDataObserver);
        activityViewModel.observeEstimateAllDataList().observe(this, estimateAllDataListObserver);

        // The list starts visible so the skeleton below can draw its placeholder rows over it.
        noItemLL.setVisibility(View.GONE);
        estimateListRV.setVisibility(View.VISIBLE);

        // Shows 10 shimmering rows of the shimmer_invoice layout in place of the list; the real
        // adapter is handed over so hide() in notifyAdapter can put it back.
        skeletonScreen = Skeleton.bind(estimateListRV)
                .adapter(estimateListAdapter)
                .shimmer(true)
                .count(10)
                .color(R.color.shimmer_color_light)
                .duration(600)
                .angle(20)
                .load(R.layout.shimmer_invoice)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountingApplication.getInstance().refreshSettings();
        // Device settings are re-read on every resume so the adapter picks up changes made
        // elsewhere, such as date format. It is skipped when init never created estimateListAdapter.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSettingEntity) && estimateListAdapter != null) {
            estimateListAdapter.setDeviceSetting(deviceSettingEntity);
        }
    }

    /**
     * The saved sort order is read before the adapter and observer exist, so the first emission is
     * already shown in that order.
     */
    private void init() {
        setSavedSortType();
        setUpSalesListAdapter();
        activityViewModel.getEstimateList()
                .observe(this, estimateListObserver);

    }

    /**
     * Reads under the same key that notifyAdapter writes to, so the chosen sort persists across
     * visits.
     */
    private void setSavedSortType() {

        sortBy = FilterSharedPreference.getSortPreferences(this, "sort_estimate");
    }


    /**
     * The adapter receives this activity for both constructor arguments and gets the device
     * settings before it is attached.
     */
    private void setUpSalesListAdapter() {
        LinearLayoutManager estimateListRVLayoutManager = new LinearLayoutManager(this);
        estimateListRVLayoutManager.setOrientation(RecyclerView.VERTICAL);
        estimateListRV.setLayoutManager(estimateListRVLayoutManager);
        estimateListAdapter = new EstimateListAdapter(this, this);
        estimateListAdapter.setDeviceSetting(deviceSettingEntity);
        estimateListRV.setAdapter(estimateListAdapter);
    }

    /**
     * Objects.requireNonNull throws at once if there is no action bar or navigation icon; the icon
     * is tinted black.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onItemClick(int viewId, int position, Object obj) {

        // The clicked estimate is stored in the view model first, because deleteEstimate,
        // getEstimateAllData and onPdfSend all act on that stored entity; a null obj is ignored.
        if (Utils.isObjNotNull(obj)) {
            EstimateClientEntity estimateEntity = (EstimateClientEntity) obj;
            activityViewModel.setEstimateClientEntity(estimateEntity);
            Intent intent;
            switch (viewId) {
                case R.id.delete:
                    // Deletion waits for the confirmation dialog; true selects the single-estimate
                    // path.
                    openDeleteConfirmationDialog(true);
                    break;

                case R.id.edit:
                    intent = new Intent(context, EstimateActivity.class);
                    intent.putExtra("data", estimateEntity);
                    intent.putExtra("operation", "edit");
                    startActivity(intent);
                    break;

                case R.id.duplicate:
                    intent = new Intent(context, EstimateActivity.class);
                    intent.putExtra("data", estimateEntity);
                    intent.putExtra("operation", "duplicate");
                    startActivity(intent);
                    break;

                case R.id.share:
                    // actionType and exportType are set before the permission check, so a request
                    // resumed from onActivityResult after the permission screen still carries them
                    // unless that method assigns its own.
                    actionType = "send";
                    exportType = 0;
                    if (checkExternalPermission(R.id.share)) {
                        // Loads the stored estimate's full data; estimateAllDataObserver receives
                        // it and builds the PDF.
                        activityViewModel.getEstimateAllData();
                    }
                    break;

                case R.id.send:
                    actionType = "send_template";
                    exportType = 0;
                    AccountingApplication.getInstance().setResumed(false);
                    if (checkExternalPermission(R.id.send)) {
                        activityViewModel.getEstimateAllData();
                    }
                    break;

                case R.id.preview:
                    actionType = "preview";
                    exportType = 0;
                    if (checkExternalPermission(R.id.preview)) {
                        activityViewModel.getEstimateAllData();
                    }
                    break;

                case R.id.print:
                    actionType = "print";
                    exportType = 0;
                    if (checkExternalPermission(R.id.print)) {
                        activityViewModel.getEstimateAllData();
                    }
                    break;

                // Only the unique estimate id is passed, under "estimateData", to SalesActivity.
                case R.id.makeInvoice:
                    intent = new Intent(context, SalesActivity.class);
                    intent.putExtra("estimateData", estimateEntity.getUniqueEstimateId());
                    startActivity(intent);
                    break;
            }
        }
    }


    /**
     * single chooses deleteEstimate, which uses the entity stored in onItemClick, or
     * deleteBulkEntries, which uses the ids given by setBulkDeleteId. The dialog is not
     * cancelable, so only Yes or No closes it, and the bulk path also ends the selection mode.
     */
    private void openDeleteConfirmationDialog(boolean single) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            if (single) {
                activityViewModel.deleteEstimate();
            } else {
                activityViewModel.deleteBulkEntries();
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();

        });

        builder.show();
    }

    /**
     * msg is a string resource id supplied by the view model.
     */
    @Override
    public void showMessage(int msg) {
        Utils.showToastMsg(EstimateListActivity.this, getString(msg));
    }

    /**
     * Builds the single-estimate InvoiceObject from estimateAllData and starts the render task; it
     * does nothing when estimateAllData is null. The output path is ESTIMATE_PATH, "estimate" and
     * DateUtil.getBackupFormat of the current time, plus ".pdf".
     */
    public void CreateInvoicePdf() {

        File file = new File(Constance.ESTIMATE_PATH);
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!file.exists()) {
            boolean mkdir = file.mkdirs();
        }

        String estimate = "estimate";
        String selectedPath = Constance.ESTIMATE_PATH + estimate + DateUtil.getBackupFormat(new Date()) + ".pdf";

        // Takes the settings held by the view model, which the settings observer in onCreate keeps
        // current.
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        if (Utils.isObjNotNull(estimateAllData)) {
            EstimateEntity estimateEntity = estimateAllData.getEstimateEntity();
            // Terms and conditions are stored as a JSON array string and parsed by Gson into a raw
            // List; a null stored string gives null, which is replaced by an empty list below.
            List<String> terms = new Gson().fromJson(estimateEntity.getTermAndCondition(), List.class);

            if (!Utils.isObjNotNull(terms)) {
                terms = new ArrayList<>();
            }

            // Stays null when the estimate stores no custom fields.
            List<InvoiceCustomFieldModel> userCustomFieldList = null;
            if (estimateAllData.getEstimateEntity() != null && estimateAllData.getEstimateEntity().getUserCustomFields() != null) {
                userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(estimateAllData.getEstimateEntity().getUserCustomFields());
            }
            EstDiscEntity discountEntity = estimateAllData.getEstDiscEntities();

            // Without a discount entity all three stay zero or false; a discFlag of 1 maps
            // discountType to true.
            double discountAmount = 0;
            double discountPercent = 0;
            boolean discountType = false;

            if (discountEntity != null) {
                discountAmount = discountEntity.getCalculatedDiscount();
                discountPercent = discountEntity.getDiscPercentage();
                discountType = discountEntity.getDiscFlag() == 1;
            }

            invoiceObject = new InvoiceObject(this, 333, deviceSettingEntity, estimateAllData.getEstClientEntities(), activityViewModel.getProductList(estimateAllData),
                    terms, userCustomFieldList, activityViewModel.getTaxDiscountUtility(estimateAllData),
                    estimateEntity.getDiscountOnFlag(), discountType, discountPercent, discountAmount, 0, 0, 0, 0, estimateEntity.getEstimateNumber(),
                    Utils.getDateText(deviceSettingEntity, estimateEntity.getCreateDate()), "", estimateEntity.getEstimateRefNo(), estimateEntity.getHeaderEstimate(),
                    estimateEntity.getFooterEstimate(), estimateEntity.getPoNumber(), Utils.getDateText(deviceSettingEntity, estimateEntity.getPoDate()),
                    estimateAllData.getSignatureDetails(), selectedPath, activityViewModel.getTaxAccountList(), new ArrayList<>());

            // exportType was set to 0 by the row action, so createPdf takes its single-estimate
            // branch.
            new AsyncTaskTemplate().execute();
        }
    }


    /**
     * Each key of each JSON object becomes one name/value entry, so [{"GST":"12"},{"PO":5}] yields
     * GST/"12" and PO/"5". On malformed JSON the exception is printed and the entries parsed
     * before the failure are returned, possibly none; the result is never null.
     */
    public List<InvoiceCustomFieldModel> convertUserCustomFieldGsonStringToArrayList(String userCustomFieldsGsonString) {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(userCustomFieldsGsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                    invoiceCustomFieldModel.setFieldName(key);
                    invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                    invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoiceCustomFieldModelList;
    }

    /**
     * Builds an ACTION_SEND chooser with the PDF attached, the client email as recipient and a
     * subject from the estimate number and organisation name; missing values become empty strings.
     */
    private void onPdfSend(Uri uri) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        String invoiceEmail = "";
        if (Utils.isObjNotNull(activityViewModel.getEstimateClientEntity()) && Utils.isStringNotNull(activityViewModel.getEstimateClientEntity().getClientEmail())) {
            invoiceEmail = activityViewModel.getEstimateClientEntity().getClientEmail();
        }

        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();
        String orgName = "";
        if (Utils.isObjNotNull(organizationEntity) && Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
            orgName = organizationEntity.getOrganizationName();
        }

        String invoiceNo = "";
        if (Utils.isObjNotNull(activityViewModel.getEstimateClientEntity()) && Utils.isObjNotNull(activityViewModel.getEstimateClientEntity().getEstimateNumber())) {
            invoiceNo = activityViewModel.getEstimateClientEntity().getEstimateNumber();
        }

        // The format string receives the estimate number first, then the organisation name.
        String emailSubject = getResources().getString(R.string.email_subject_estimate, invoiceNo, orgName);

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{invoiceEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

        intent.setType("application/pdf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String filePath = uri.getPath();
            Objects.requireNonNull(filePath);
            Uri contentUri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", new File(filePath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = contentUri;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));

        // A failure to start the chooser is only printed.
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the file produced by a multi-export the same way as onPdfSend but without recipient
     * or subject; failures are also recorded in Crashlytics.
     */
    private void onZipPDFMultiExportFileSend(Uri uri) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String filePath = uri.getPath();
                Objects.requireNonNull(filePath);
                Uri contentUri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", new File(filePath));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = contentUri;
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The print job name is "Estimate" followed by the number, for example "Estimate12" for number
     * 12; the file path is taken from the file URI.
     */
    private void onPdfPrint(Uri uri, String invoiceNo) {
        String jobName = "Estimate";
        if (Utils.isStringNotNull(invoiceNo)) {
            jobName += invoiceNo;
        }
        new PrintPdfUtils().printPdf(EstimateListActivity.this, jobName, uri.getPath());
    }

    /**
     * Runs on the background thread from doInBackground and returns the path of the produced file,
     * or "" when there is nothing to render; onPostExecute shows a toast for "".
     */
    public String createPdf() {
        if (exportType == 2) {
            // all selected estimates in one PDF
            if (invoiceObjectPdfList != null) {
                return String.valueOf(new File(getInvoicePDF(invoiceObjectPdfList)));
            }

            return "";
        } else if (exportType == 1) {
            // one PDF per estimate, packed into a zip
            if (invoiceObjectPdfList != null) {

                List<File> fileList = new ArrayList<>();

                File creatingFile;
                if (invoiceObjectPdfList != null) {

                    for (int i = 0; i < invoiceObjectPdfList.size(); i++) {
                        // Each estimate is rendered separately, and only files that exist
                        // afterwards go into the zip.
                        creatingFile = new File(getInvoicePdfURI(invoiceObjectPdfList.get(i)));
                        if (creatingFile.exists()) {
                            fileList.add(creatingFile);
                        }
                    }

                    if (invoiceObjectPdfList != null) {
                        String[] files = new String[fileList.size()];
                        for (int i = 0; i < fileList.size(); i++) {
                            files[i] = fileList.get(i).getAbsolutePath();
                        }

                        // The zip is written to INVOICE_PATH as "Invoices_" plus
                        // DateUtil.getInvoiceFileNameFormat of now plus ".zip".
                        String selectedPath = Constance.INVOICE_PATH + "Invoices_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".zip";
                        ZipManager zipManager = new ZipManager();
                        try {
                            // The path is returned even if zipping throws; onPostExecute then
                            // finds no file and does nothing further.
                            zipManager.zip(files, selectedPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return selectedPath;

                    }
                }

            }

            return "";
        } else {
            // Makes sure the folder for this invoice type exists before the template writes into
            // it.
            FileUtil.createFolderIfMissing(invoiceObject.getInvoiceType());
            return getInvoicePdfURI(invoiceObject);
        }
    }

    /**
     * The first object's theme id selects the template for the whole batch: themes 5, 6 and 7 have
     * their own multi-export methods, any other id uses the generic one. The list must not be
     * empty, since get(0) is read.
     */
    private String getInvoicePDF(List<InvoiceObject> invoiceObjectList) {
        String invoicePdfUri;
        switch (invoiceObjectList.get(0).getSelectedThemeId()) {
            case 5:
                invoicePdfUri = new AllInvoiceTemplate(this).createPdfMultiExportTemplateFive(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;

            case 6:
                invoicePdfUri = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSix(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;

            case 7:
                invoicePdfUri = new AllInvoiceTemplate(this).createPdfMultiExportTemplateSeven(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;

            default:
                invoicePdfUri = new AllInvoiceTemplate(this).createPdfTemplateMultiExport(invoiceObjectList.get(0).getSelectedThemeId(), invoiceObjectList);
                break;
        }
        return invoicePdfUri;
    }


    /**
     * Same theme dispatch as getInvoicePDF for one estimate: 5, 6 and 7 have dedicated templates
     * and every other id uses createPdfTemplate; the returned value is the output path.
     */
    private String getInvoicePdfURI(InvoiceObject invoiceObject) {
        String uri;
        switch (invoiceObject.getSelectedThemeId()) {
            case 5:
                uri = new AllInvoiceTemplate(this).createPdfTemplateFive(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;

            case 6:
                uri = new AllInvoiceTemplate(this).createPdfTemplateSix(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;

            case 7:
                uri = new AllInvoiceTemplate(this).createPdfTemplateSeven(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;

            default:
                uri = new AllInvoiceTemplate(this).createPdfTemplate(invoiceObject.getSelectedThemeId(), invoiceObject);
                break;
        }
        return uri;
    }

    /**
     * Returns true when permissions are granted. Otherwise it starts PermissionActivity with the
     * triggering view id and returns false, so the caller stops and onActivityResult later resumes
     * the request from that id.
     */
    private boolean checkExternalPermission(int viewId) {
        if (!Utils.hasPermissions(this, Constance.EXTERNAL_PERMISSIONS)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            startActivityForResult(intent, Constance.STORAGE_PERMISSION_REQUEST);
            return false;
        } else {
            return true;
        }
    }

    /**
     * isShow false hides the label; the text is set either way.
     */
    private void setFilterTitle(String title, boolean isShow) {
        if (isShow) {
            filterByTitleTv.setVisibility(View.VISIBLE);
        } else {
            filterByTitleTv.setVisibility(View.GONE);
        }
        filterByTitleTv.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {

            // Only a returned client key applies the filter; a cancelled picker leaves the current
            // filter unchanged.
            if (data != null && Utils.isObjNotNull(data.getStringExtra("clientUniqueKey"))) {

                filterBy = 1;
                String clientKey = data.getStringExtra("clientUniqueKey");
                filterClientName = data.getStringExtra("clientName");
                setFilterTitle(getString(R.string.estimate) + ": " + filterClientName, true);
                activityViewModel.setFilterClient(clientKey);
                // The filter is reapplied to the full list, not to the current subset, so
                // switching clients works.
                filterEstimateList = activityViewModel.getFilterEstimateList(estimateList, filterBy);
                setSalesListDataToView(filterEstimateList);
            }
        } else if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {

            // A missing result Intent is treated as denied, with view id 0.
            boolean permission_allowed = data != null && data.getBooleanExtra("permission_allowed", false);
            int viewId = data != null ? data.getIntExtra("view_id", 0) : 0;

            if (permission_allowed) {

                // action_pdf reopens the export options dialog instead of loading data; every
                // other id loads the stored estimate's data with whatever actionType is then set.
                switch (viewId) {
                    case R.id.pdfSend:
                        actionType = "send";
                        break;

                    case R.id.action_pdf:
                        openSelectTypeDialog();
                        break;

                    case R.id.pdfPrint:
                        actionType = "print";
                        break;

                    case R.id.pdfpreview:
                        actionType = "preview";
                        break;

                }
                if (viewId != R.id.action_pdf) {
                    activityViewModel.getEstimateAllData();
                }

            } else {
                Toast.makeText(EstimateListActivity.this, getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_estimate_list, menu);
        MenuItem item_search = menu.findItem(R.id.action_search);
        // Each text change runs the adapter's filter on the lowercased, trimmed query; nothing is
        // filtered while the full list is empty. Returning false leaves SearchView's default
        // handling in place.
        searchView = (SearchView) item_search.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!estimateList.isEmpty())
                    estimateListAdapter.getFilter().filter(newText.toLowerCase().trim());
                return false;
            }
        });
        // Kept so setSelectedMenu can tick items later; it reads them only after this method has
        // run.
        menuSortAmount = menu.findItem(R.id.amount);
        menuSortOrgName = menu.findItem(R.id.clientOrgName);
        menuSortDate = menu.findItem(R.id.date);
        allFilterMenu = menu.findItem(R.id.allFilter);
        clientFilterMenu = menu.findItem(R.id.clientFilter);
        return true;
    }

    /**
     * Clearing the field lets the next long press start a new action mode; the FAB row and
     * fragment container hidden on entry are shown again.
     */
    @Override
    public void cancelActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
        estimateListAdapter.endSelectionMode();
        fabLL.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void actionModeMenuClick(int id) {
        switch (id) {
            case R.id.action_delete:
                // The selected ids are handed to the view model before confirmation, so
                // deleteBulkEntries uses them if the user answers Yes.
                HashSet<String> deleteIds = estimateListAdapter.getSelectedIds();
                if (Utils.isObjNotNull(deleteIds) && (!deleteIds.isEmpty())) {
                    activityViewModel.setBulkDeleteId(deleteIds);
                    openDeleteConfirmationDialog(false);
                } else {
                    Utils.showToastMsg(EstimateListActivity.this, getString(R.string.please_select_some_record_first));
                }
                break;

            case R.id.action_pdf:
                // Permission is checked before the selection; when it is missing, the request
                // resumes in onActivityResult, which opens the export dialog.
                if (checkExternalPermission(R.id.action_pdf)) {
                    HashSet<String> selectedIds = estimateListAdapter.getSelectedIds();
                    if (Utils.isObjNotNull(selectedIds) && (!selectedIds.isEmpty())) {
                        openSelectTypeDialog();
                    } else {
                        Utils.showToastMsg(EstimateListActivity.this, getString(R.string.please_select_some_record_first));
                    }
                }
                break;

            case R.id.action_select_all:
                MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_select_all);
                // The item title doubles as toggle state: while it reads "Select all" every row is
                // selected and the title flips; otherwise startSelectionMode runs and the title
                // flips back. The action bar title shows the count, for example "5 selected".
                if (menuItem.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {

                    menuItem.setTitle(R.string.deselect_all);
                    estimateListAdapter.selectAll();
                    actionMode.setTitle(estimateListAdapter.getSelectedCount() + " selected");

                } else {
                    menuItem.setTitle(R.string.select_all);
                    estimateListAdapter.startSelectionMode();
                    actionMode.setTitle(estimateListAdapter.getSelectedCount() + " selected");

                }
                break;
        }
    }

    @Override
    public void onItemClick(int viewId) {
        setSelectedMenu();
        switch (viewId) {
            case R.id.share:
                exportType = 2;
                actionType = "send_multi_export";
                break;
            case R.id.email:
                exportType = 2;
                actionType = "send_multi_export_by_email";
                break;
            case R.id.emailPDFFileZip:
                exportType = 1;
                actionType = "send_multi_export_by_email";

                break;
            case R.id.preview:
                exportType = 2;
                actionType = "preview";
                break;

            case R.id.sharePDFFileZip:
                exportType = 1;
                actionType = "send_multi_export";
                break;

            case R.id.separateFilesZip:
                openShareDialog();
                break;

            case R.id.singlePDFFile:
                openPDFDialog();
                break;


        }

        // The two ids that only open a further dialog skip loading; for every other choice the
        // selected keys are loaded and estimateAllDataListObserver builds the PDFs.
        if (viewId != R.id.separateFilesZip && viewId != R.id.singlePDFFile) {
            HashSet<String> hashSet = estimateListAdapter.getSelectedIds();
            ArrayList<String> estimateKeys = new ArrayList<>(hashSet);
            activityViewModel.getEstimateAllDataList(estimateKeys);
        }
    }

    /**
     * Each export dialog receives this activity as its listener, so the option chosen comes back
     * through onItemClick(int).
     */
    private void openPDFDialog() {
        ExportMultiPDFDialog exportMultiPDFDialog = new ExportMultiPDFDialog();
        exportMultiPDFDialog.initialization(EstimateListActivity.this, this);
        exportMultiPDFDialog.show(getSupportFragmentManager(), "");
    }


    private void openShareDialog() {
        MultiExportShareZipDialog multiExportShareZipDialog = new MultiExportShareZipDialog();
        multiExportShareZipDialog.initialization(EstimateListActivity.this, this);
        multiExportShareZipDialog.show(getSupportFragmentManager(), "");
    }

    private void openSelectTypeDialog() {
        MultiExportOptionDialog multiExportOptionDialog = new MultiExportOptionDialog();
        multiExportOptionDialog.initialization(EstimateListActivity.this, this);
        multiExportOptionDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onLongPressListener(int viewId, int position, Object obj) {
        // A long press on a row toggles its selection and, on the first one, starts the action
        // mode and hides the FAB row and fragment container; selectAllInMonthIV only refreshes the
        // count and title.
        if (obj != null) {
            switch (viewId) {
                case R.id.invDtlLl:
                    EstimateClientEntity estimateItem = (EstimateClientEntity) obj;
                    estimateListAdapter.toggleSelection(estimateItem);
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(new MultiSelectActionMode(this));
                        fabLL.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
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
     * Sets the title, for example "3 selected", and labels the select-all item "Deselect all" only
     * while every row is selected.
     */
    private void updateSelectionCount(ActionMode actionMode) {
        if (actionMode != null) {
            actionMode.setTitle(estimateListAdapter.getSelectedCount() + " selected");
            if (estimateListAdapter.isAllSelected()) {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.deselect_all);
            } else {
                actionMode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all);
            }
        }
    }

    /**
     * Saves sortBy on every call and sets the adapter's grouping to match it. While the search box
     * is open the query is re-run, so the shown rows stay filtered; otherwise the adapter is fully
     * refreshed. The skeleton is hidden once data is shown.
     */
    private void notifyAdapter() {
        FilterSharedPreference.saveSortPreferences(this, "sort_estimate", sortBy);
        estimateListAdapter.setGroupMode(sortBy);
        if (estimateListAdapter != null && estimateList != null) {
            if (searchView != null && (!searchView.isIconified())) {
                estimateListAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                estimateListAdapter.notifyDataSetChanged();
            }
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }


    /**
     * Callbacks are wired as each fragment attaches, before it can call back: the export fragment
     * pulls its data through getDataForExport and the global filter reports to onFilterChanged.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this::getDataForExport);
        }

        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment globalFilterFragment = (GlobalFilterFragment) fragment;
            globalFilterFragment.setFilterChangeListener(this);
        }
    }

    /**
     * The title is kept for the export subtitle and the new range goes to the view model; the
     * skeleton shows until notifyAdapter next runs with the new list.
     */
    @Override
    public void onFilterChanged(DateRange appliedFilterDateRange, String filterTitle) {
        this.filterTitle = filterTitle;

        activityViewModel.setUpdatedDateRange(appliedFilterDateRange);
        noItemLL.setVisibility(View.GONE);
        estimateListRV.setVisibility(View.VISIBLE);
        skeletonScreen.show();
    }


    @Override
    public Bundle getDataForExport() {
        return postDataToExport();
    }

    /**
     * Builds the export bundle from the rows the adapter currently holds, so search and client
     * filter are reflected; with no rows it returns null. With filterTitle "This Month" and
     * filterBy 1 the subtitle is the showing_for text, " This Month" and the client name in
     * parentheses.
     */
    public Bundle postDataToExport() {
        if (estimateListAdapter != null && estimateListAdapter.getEstimates() != null
                && !estimateListAdapter.getEstimates().isEmpty()) {
            String reportSubTitle = getString(R.string.all_time);
            if (!TextUtils.isEmpty(filterTitle)) {
                reportSubTitle = getString(R.string.showing_for) + " " + filterTitle;
            }

            if (filterBy == 1) {
                reportSubTitle += " (" + filterClientName + ")";
            }

            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("uniqueReportId", 108);
            bundle.putString("fileName", getString(R.string.report_name, getString(R.string.estimate_list)));
            bundle.putString("reportTitle", toolbar.getTitle().toString());
            bundle.putString("reportSubTitle", reportSubTitle);
            // The cast means the adapter's list must be serializable at runtime to be stored in
            // the bundle.
            bundle.putSerializable("exportData", (Serializable) estimateListAdapter.getEstimates());
        } else {
            bundle = null;
        }
        return bundle;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The sort cases re-sort filterEstimateList in place and notifyAdapter saves the choice;
        // allFilter resets the client filter and clears its label. The super call handles any
        // other item.
        setSelectedMenu();
        switch (item.getItemId()) {
            case R.id.date:
                sortBy = 0;
                activityViewModel.sortListByType(filterEstimateList, sortBy);
                notifyAdapter();
                break;

            case R.id.clientOrgName:
                sortBy = 1;
                activityViewModel.sortListByType(filterEstimateList, sortBy);
                notifyAdapter();
                break;

            case R.id.amount:
                sortBy = 2;
                activityViewModel.sortListByType(filterEstimateList, sortBy);
                notifyAdapter();
                break;

            case R.id.allFilter:
                filterBy = 0;
                setFilterTitle("", false);
                filterEstimateList = activityViewModel.getFilterEstimateList(estimateList, filterBy);
                setSalesListDataToView(filterEstimateList);
                break;

            // filterBy is set to 1 in onActivityResult, only once the picker returns a client key.
            case R.id.clientFilter:
                Intent intent = new Intent(this, ClientPickerActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    private void setSelectedMenu() {
        // Case 0 and any unknown sortBy fall to the default, which ticks the date sort.
        switch (sortBy) {
            default:
                menuSortDate.setChecked(true);
                break;
            case 1:
                menuSortOrgName.setChecked(true);
                break;
            case 2:
                menuSortAmount.setChecked(true);
                break;
        }

        if (filterBy == 1) {
            clientFilterMenu.setChecked(true);
        } else {
            allFilterMenu.setChecked(true);
        }
    }

    /**
     * Flattens the InvoiceObject's client fields and the organisation into string extras for
     * EmailTemplateActivity; without an organisation both user name fields are empty, and "from"
     * is a fixed label.
     */
    private Bundle getInvoiceDetailsForTemplate(InvoiceObject invoiceObject) {

        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();

        Bundle invoiceObjectBundle = new Bundle();
        invoiceObjectBundle.putString("client_name", invoiceObject.getClientEntity().getOrgName());
        invoiceObjectBundle.putString("invoice_title", invoiceObject.getInvoiceTitle());
        invoiceObjectBundle.putString("invoice_number", invoiceObject.getInvoiceNo());
        invoiceObjectBundle.putString("invoice_date", invoiceObject.getInvoiceDate());
        invoiceObjectBundle.putString("invoice_reference_number", invoiceObject.getInvRef());
        invoiceObjectBundle.putString("invoice_amount", String.valueOf(invoiceObject.getGrandTotalAmount()));
        invoiceObjectBundle.putString("invoice_balance", String.valueOf(invoiceObject.getBalanceAmount()));
        invoiceObjectBundle.putString("invoice_paid_amount", String.valueOf(invoiceObject.getPaidAmount()));
        invoiceObjectBundle.putString("invoice_due_date", invoiceObject.getInvoiceDueDate());
        invoiceObjectBundle.putString("contact_person", invoiceObject.getClientEntity().getContactPersonName());
        invoiceObjectBundle.putString("organization", invoiceObject.getClientEntity().getOrgName());
        invoiceObjectBundle.putString("address", invoiceObject.getClientEntity().getAddress());
        invoiceObjectBundle.putString("email", invoiceObject.getClientEntity().getEmail());
        invoiceObjectBundle.putString("contact_number", invoiceObject.getClientEntity().getNumber());
        invoiceObjectBundle.putString("GSTN", invoiceObject.getClientEntity().getBusinessId());
        invoiceObjectBundle.putString("user_person_name", organizationEntity != null ? organizationEntity.getPersonName() : "");
        invoiceObjectBundle.putString("user_company_name", organizationEntity != null ? organizationEntity.getOrganizationName() : "");
        invoiceObjectBundle.putString("order_number", invoiceObject.getClientEntity().getNumber());
        invoiceObjectBundle.putString("order_date", String.valueOf(invoiceObject.getClientEntity().getDeviceCreatedDate()));
        invoiceObjectBundle.putString("order_amount", String.valueOf(invoiceObject.getClientEntity().getOpeningBalanceAmount()));
        invoiceObjectBundle.putString("from", "ESTIMATES / QUOTATIONS");

        return invoiceObjectBundle;
    }

    /**
     * Shows a modal, non-cancelable progress dialog, renders through createPdf on a background
     * thread, which reads the activity's shared fields, then acts on the resulting file on the
     * main thread.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EstimateListActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }


        @Override
        protected String doInBackground(Integer... voids) {
            return createPdf();
        }


        @Override
        protected void onPostExecute(String pdfPath) {
            super.onPostExecute(pdfPath);
            // Dismissing a dialog whose activity has been destroyed can fail, so it is skipped in
            // that case.
            if (!isDestroyed()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            // Only an empty path shows the toast; a non-empty path whose file is missing does
            // nothing.
            if (Utils.isStringNotNull(pdfPath)) {
                File file = new File(pdfPath);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    if (uri != null) {
                        // Maps actionType to an action code, for example "print" to 4; "preview"
                        // and unknown keys give -1, which opens the PDF viewer in the default
                        // case.
                        int action = 0;
                        switch (actionType) {
                            case "send":
                                action = 0;
                                break;
                            case "send_multi_export_by_email":
                                action = 1;
                                break;
                            case "send_multi_export":
                                action = 2;
                                break;
                            case "send_template":
                                action = 3;
                                break;
                            case "print":
                                action = 4;
                                break;
                            default:
                                action = -1;
                                break;
                        }

                        switch (action) {
                            case 0:
                                onPdfSend(uri);
                                break;
                            case 1:
                                // After a multi-export is sent, the selection mode is closed.
                                sendZipFromEmail(uri);
                                if (actionMode != null) {
                                    actionMode.finish();
                                }

                                break;
                            case 2:
                                onZipPDFMultiExportFileSend(uri);
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                                break;

                            case 3:
                                // Uses the single-estimate invoiceObject, since "send_template" is
                                // only set by a row action.
                                Bundle invoiceObjectBundle = getInvoiceDetailsForTemplate(invoiceObject);
                                Context context = getApplicationContext();
                                Intent emailTemplateIntent = new Intent(context, EmailTemplateActivity.class);
                                emailTemplateIntent.putExtra("invoiceObject", invoiceObjectBundle);
                                emailTemplateIntent.putExtra("pdfUri", uri.toString());
                                startActivity(emailTemplateIntent);
                                break;

                            case 4:
                                onPdfPrint(uri, invoiceObject.getInvoiceNo());
                                break;
                            default:
                                Intent intent = new Intent(EstimateListActivity.this, PdfViewerActivity.class);
                                intent.putExtra("filePathUri", uri);
                                // A combined multi-export gets the fixed title "Multi Export";
                                // other previews use the estimate number.
                                if (exportType == 2) {
                                    intent.putExtra("invoiceNo", "Multi Export");
                                } else {
                                    intent.putExtra("invoiceNo", invoiceObject.getInvoiceNo());
                                }
                                startActivity(intent);
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                                break;
                        }
                    }
                }
            } else {
                Toast.makeText(EstimateListActivity.this, getString(R.string.msg_file_not_exists), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends the file with ACTION_SENDTO and a mailto: URI so only email apps qualify; the
     * recipient is the first exported estimate's client email, or null when the list is empty.
     */
    private void sendZipFromEmail(Uri uri) {

        String invoiceEmail = null;
        if (estimateAllDataList.size() > 0) {
            invoiceEmail = estimateAllDataList.get(0).getEstClientEntities().getEmail();
        }
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        // setType clears the data URI set above, which is why mailto: is set again further down.
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{invoiceEmail});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String filePath = uri.getPath();
            Objects.requireNonNull(filePath);
            uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", new File(filePath));
            // With ACTION_SENDTO the read grant reaches the receiver through ClipData, so the
            // content URI is placed there as well as in EXTRA_STREAM.
            email.setClipData(ClipData.newRawUri("", uri));
            email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        email.putExtra(Intent.EXTRA_STREAM, uri);
        email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));

        // setData also clears the type set earlier, leaving a plain mailto: intent.
        email.setData(Uri.parse("mailto:")); // only email apps should handle this
        // The chooser starts only when some app can handle the intent; otherwise nothing happens.
        if (email.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(email, getResources().getString(R.string.label_backup_share)));
        }
    }


    @Override
    public void closeModule() {

    }

    /**
     * Builds one InvoiceObject per loaded estimate, each written to INVOICE_PATH as "invoice_",
     * the estimate number, "_" and a timestamp, for example "invoice_12_" plus the time for number
     * 12. createPdf then renders them the way exportType says.
     */
    private void CreateInvoicePdf(List<EstimateAllData> estimateAllDataList) {

        List<InvoiceObject> invoiceObjectList = new ArrayList<>();

        for (int i = 0; i < estimateAllDataList.size(); i++) {
            //create pdf
            String invoice = "invoice_" + estimateAllDataList.get(i).getEstimateEntity().getEstimateNumber() + "_";
            String selectedPath = Constance.INVOICE_PATH + invoice + DateUtil.getBackupFormat(new Date()) + ".pdf";
            deviceSettingEntity = activityViewModel.getDeviceSettingEntity();


            List<String> terms = null;
            List<InvoiceCustomFieldModel> userCustomFieldList = null;
            EstimateEntity estimateEntity;

            if (estimateAllDataList.get(i).getEstClientEntities() != null && estimateAllDataList.get(i).getEstimateEntity().getTermAndCondition() != null) {
                terms = new Gson().fromJson(estimateAllDataList.get(i).getEstimateEntity().getTermAndCondition(), List.class);
            }

            if (estimateAllDataList.get(i).getEstimateEntity() != null && estimateAllDataList.get(i).getEstimateEntity().getUserCustomFields() != null) {
                userCustomFieldList = convertUserCustomFieldGsonStringToArrayList(estimateAllDataList.get(i).getEstimateEntity().getUserCustomFields());
            }

            // A missing or unparsable terms string ends up as an empty list, as in the
            // single-estimate path.
            if (!Utils.isObjNotNull(terms)) {
                terms = new ArrayList<>();
            }
            estimateEntity = estimateAllDataList.get(i).getEstimateEntity();
            EstDiscEntity discountEntity = estimateAllDataList.get(i).getEstDiscEntities();


            double discountAmount = 0;

            double discountPercent = 0;
            boolean discountType = false;
            if (discountEntity != null) {
                discountAmount = discountEntity.getCalculatedDiscount();
                discountPercent = discountEntity.getDiscPercentage();
                // Discount values default to zero and false when the estimate has no discount
                // entity; discFlag 1 means discountType true.
                discountType = discountEntity.getDiscFlag() == 1;
            }

            invoiceObjectList.add(new InvoiceObject(this, 333, deviceSettingEntity, estimateAllDataList.get(i).getEstClientEntities(), activityViewModel.getProductList(estimateAllDataList.get(i)),
                    terms, userCustomFieldList, activityViewModel.getTaxDiscountUtility(estimateAllDataList.get(i)),
                    estimateEntity.getDiscountOnFlag(), discountType, discountPercent, discountAmount, 0, 0, 0, 0, estimateEntity.getEstimateNumber(),
                    Utils.getDateText(deviceSettingEntity, estimateEntity.getCreateDate()), "", estimateEntity.getEstimateRefNo(), estimateEntity.getHeaderEstimate(),
                    estimateEntity.getFooterEstimate(), estimateEntity.getPoNumber(), Utils.getDateText(deviceSettingEntity, estimateEntity.getPoDate()),
                    estimateAllDataList.get(i).getSignatureDetails(), selectedPath, activityViewModel.getTaxAccountList(), new ArrayList<>()));
        }

        // Copied into the field that createPdf reads on the background thread.
        invoiceObjectPdfList = new ArrayList<>(invoiceObjectList);

        new AsyncTaskTemplate().execute();
    }
}
