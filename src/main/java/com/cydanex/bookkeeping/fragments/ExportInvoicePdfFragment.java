/*
 * Turns the invoice a host screen supplies into a PDF and handles taps on the bottom navigation.
 * Save goes straight back to the host, and the more item opens an options dialog. Print, send and
 * preview build the PDF off the main thread and then hand the file on. The host is reached only
 * through exportDataCallBack, which setExportDataCallBack or setBundleProvider must set before any
 * tap; readInvoice turns its export bundle into invoiceObject, which createPdf and the post-build
 * handlers then read. Each PDF action first checks storage permission; if it is missing,
 * PermissionActivity starts with the action id and onActivityResult resumes that action once
 * permission is granted.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.BankingDetailsActivity;
import com.cydanex.bookkeeping.activities.CustomFieldActivity;
import com.cydanex.bookkeeping.activities.DynamicPdfActivity;
import com.cydanex.bookkeeping.activities.EmailTemplateActivity;
import com.cydanex.bookkeeping.activities.PdfViewerActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.adapters.DialogListAdapter;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.pdftempletes.invoice.AllInvoiceTemplate;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PrintPdfUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class ExportInvoicePdfFragment extends Fragment implements Serializable {

    /**
     * Set by setExportDataCallBack or setBundleProvider, whichever ran last. While it is null,
     * every navigation tap returns false without doing anything, and the first item keeps its
     * layout title.
     */
    private ExportDataCallBack exportDataCallBack;
    /**
     * The invoice most recently read from the host bundle. The tap handler writes it, and
     * AsyncTaskTemplate reads it both on the background thread in createPdf and afterwards on the
     * main thread to get the invoice number and type.
     */
    private InvoiceObject invoiceObject;
    /**
     * Refreshed from the callback on every navigation tap, before the branches run, so
     * addMoreOptions sees the current type when it decides whether to offer banking details.
     */
    private int invoiceType = 0;
    /**
     * Refreshed only when the more item is tapped, just before addMoreOptions reads it to decide
     * on the make-invoice entry.
     */
    private boolean isShowMakeInvoice = false;

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export_invoice, container, false);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because the listener is set on the bottomNavigation
        // field that binding injects.
        addBottomNavigationClickListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In edit mode the first menu item is retitled to update. This runs after onCreateView, so
        // bottomNavigation is already bound here.
        if (exportDataCallBack != null && exportDataCallBack.isEdiMode()) {
            bottomNavigation.getMenu().getItem(0).setTitle(getString(R.string.update));
        }
    }

    private void addBottomNavigationClickListener() {
        // Returning false keeps the tapped item from showing as selected. Only print, send and
        // preview return true, once the bundle and invoice are present, and they do so even when a
        // permission screen was opened instead of the task.
        bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> {
            if (exportDataCallBack != null) {
                invoiceType = exportDataCallBack.getInvoiceType();
                if (menuItem.getItemId() == R.id.save) {
                    // Save goes to the host with its own menu id and needs no export bundle, so it
                    // returns before the bundle is read.
                    exportDataCallBack.performTask(menuItem.getItemId());
                    return false;
                } else if (menuItem.getItemId() == R.id.pdfMore) {
                    isShowMakeInvoice = exportDataCallBack.isShowMakeInvoice();
                    addMoreOptions();
                    return false;
                }

                // The export bundle is read fresh on every tap, so the PDF matches the current
                // state of the host. Without an exportData key, or when it holds no invoice, the
                // tap does nothing and returns false.
                Bundle bundle = exportDataCallBack.getDataForExport();
                if (bundle != null && bundle.containsKey("exportData")) {
                    invoiceObject = readInvoice(bundle);
                    if (getActivity() != null && invoiceObject != null) {

                        switch (menuItem.getItemId()) {
                            case R.id.pdfPrint:
                                // When permission is missing the task is not started here;
                                // onActivityResult starts it later with this same id.
                                if (checkExternalPermission(R.id.pdfPrint)) {
                                    AccountingApplication.getInstance().logEvent("Invoice", "print");
                                    AccountingApplication.getInstance().setResumed(false);
                                    new AsyncTaskTemplate(R.id.pdfPrint).execute();
                                }
                                return true;

                            case R.id.pdfSend:
                                if (checkExternalPermission(R.id.pdfSend)) {
                                    // The save runs on the main thread before the task starts, so
                                    // the invoice is stored before its PDF is built for sending.
                                    exportDataCallBack.performTask(R.id.save); // auto save option
                                    AccountingApplication.getInstance().logEvent("Invoice", "send");
                                    AccountingApplication.getInstance().setResumed(false);
                                    new AsyncTaskTemplate(R.id.pdfSend).execute();
                                }

                                return true;

                            case R.id.pdfpreview:
                                if (checkExternalPermission(R.id.pdfpreview)) {
                                    AccountingApplication.getInstance().logEvent("Invoice", "preview");
                                    new AsyncTaskTemplate(R.id.pdfpreview).execute();
                                }
                                return true;

                        }
                    }
                }
            }
            return false;
        });
    }

    /**
     * Builds the PDF on a background thread through createPdf. Then, on the main thread, it routes
     * the file to print, send or share, and sends any other id, preview included, to the viewer.
     * It keeps the id of the action that created it, because execute is called with no arguments
     * and onActivityResult restarts a task by id.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {
        private ProgressDialog progressDialog;

        int clickedViewId;

        public AsyncTaskTemplate(int clickedViewId) {
            this.clickedViewId = clickedViewId;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            // The dialog object is always built, but it is shown only while the activity exists
            // and is not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(Integer... integers) {
            return createPdf();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);

            // Dismissed only under the same activity check as in onPreExecute, so a dialog that
            // was never shown is not dismissed either.
            if (progressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }

            // An empty path means createPdf had no invoice, and that case gets the not-exists
            // toast. A non-empty path whose file is missing gets no message at all.
            if (Utils.isStringNotNull(path)) {
                // Check File Exist or not
                File testFile = new File(path);
                if (testFile.exists()) {

                    // A plain file Uri is passed to every handler; only onPdfShare rewraps it as a
                    // content Uri.
                    Uri pdfFileUri = Uri.fromFile(testFile);
                    if (pdfFileUri != null) {
                        switch (clickedViewId) {
                            case R.id.pdfPrint:
                                onPdfPrint(pdfFileUri, invoiceObject.getInvoiceNo());
                                break;
                            case R.id.pdfSend:
                                onPdfSend(pdfFileUri, invoiceObject);
                                break;

                            case R.id.share:
                                onPdfShare(pdfFileUri);
                                break;

                            // Preview, and any id without its own case, opens the viewer with the
                            // Uri and the invoice number.
                            default:
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), PdfViewerActivity.class);
                                    intent.putExtra("filePathUri", pdfFileUri);
                                    intent.putExtra("invoiceNo", invoiceObject.getInvoiceNo());
                                    startActivity(intent);
                                }
                                break;

                        }
                    }
                }

            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_file_not_exists), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes sure the folder for the invoice type exists, then has AllInvoiceTemplate draw the
     * invoice and returns the path it gives back. It returns an empty string when there is no
     * invoice. Theme ids 5, 6 and 7 each have their own drawing method; any other id, for example
     * 2, goes to the shared createPdfTemplate, which receives the id as well. Called from the
     * background thread in AsyncTaskTemplate.
     */
    public String createPdf() {
        String filePath;
        if (invoiceObject != null) {
            FileUtil.createFolderIfMissing(invoiceObject.getInvoiceType());
            switch (invoiceObject.getSelectedThemeId()) {
                case 5:
                    filePath = new AllInvoiceTemplate(getActivity()).createPdfTemplateFive(invoiceObject.getSelectedThemeId(), invoiceObject);
                    break;

                case 6:
                    filePath = new AllInvoiceTemplate(getActivity()).createPdfTemplateSix(invoiceObject.getSelectedThemeId(), invoiceObject);
                    break;

                case 7:
                    filePath = new AllInvoiceTemplate(getActivity()).createPdfTemplateSeven(invoiceObject.getSelectedThemeId(), invoiceObject);
                    break;

                default:
                    filePath = new AllInvoiceTemplate(getActivity()).createPdfTemplate(invoiceObject.getSelectedThemeId(), invoiceObject);
            }

        } else {
            filePath = "";
        }

        return filePath;
    }

    /**
     * If a screen has set an export listener, that listener gets the file Uri, the exportdata
     * invoice kept by readInvoice, and the action name send. Otherwise the email template screen
     * opens with the invoice details bundle and the Uri as a string, after a second permission
     * check.
     */
    private void onPdfSend(Uri uri, InvoiceObject invoiceObject) {
        if (invoiceObject != null && exportListener != null) {
            exportListener.onExportReady(uri, exportInvoice, "send");
        } else if (invoiceObject != null && checkExternalPermission(1)) {
            Bundle bundle = Utils.getInvoiceDetailsForTemplate(invoiceObject);
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), EmailTemplateActivity.class);
                intent.putExtra("invoiceObject", bundle);
                intent.putExtra("pdfUri", uri.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Collects invoice, client and organization values as strings under fixed keys for an email
     * template, plus a from label chosen by invoice type; a type with no case gets an empty label.
     * Both the invoice's client and the application's organization must be non-null, since each is
     * dereferenced without a check.
     */
    private Bundle getInvoiceDetailsForTemplate(InvoiceObject invoiceObject) {
        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();
        Bundle bundle = new Bundle();
        bundle.putString("client_name", invoiceObject.getClientEntity().getOrgName());
        bundle.putString("invoice_title", invoiceObject.getInvoiceTitle());
        bundle.putString("invoice_number", invoiceObject.getInvoiceNo());
        bundle.putString("invoice_date", invoiceObject.getInvoiceDate());
        bundle.putString("invoice_reference_number", invoiceObject.getInvRef());
        // Amounts are stored through String.valueOf, so no currency symbol or number formatting is
        // applied here.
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
        bundle.putString("user_person_name", organizationEntity.getPersonName());
        bundle.putString("user_company_name", organizationEntity.getOrganizationName());
        bundle.putString("order_number", invoiceObject.getClientEntity().getNumber());
        bundle.putString("order_date", String.valueOf(invoiceObject.getClientEntity().getDeviceCreatedDate()));
        bundle.putString("order_amount", String.valueOf(invoiceObject.getClientEntity().getOpeningBalanceAmount()));


        switch (invoiceObject.getInvoiceType()) {
            case Constance.SALE:
                bundle.putString("from", "INVOICE");
                break;

            case Constance.PURCHASE:
                bundle.putString("from", "PURCHASE");
                break;

            case Constance.PURCHASE_ORDER:
                bundle.putString("from", "PURCHASE ORDER");
                break;

            case Constance.SALES_ORDER:
                bundle.putString("from", "SALE ORDER");
                break;

            case Constance.ESTIMATE:
                bundle.putString("from", "ESTIMATES / QUOTATIONS");
                break;

            case Constance.SALES_RETURN:
                bundle.putString("from", "SALES RETURN");
                break;

            default:
                bundle.putString("from", "");
                break;
        }

        return bundle;
    }

    /**
     * Shares the PDF through the system chooser, addressed to the client's email and with a
     * subject from getSubject. A missing client, email or invoice number falls back to an empty
     * string, so the intent always has both extras.
     */
    private void onPdfShare(Uri uri) {
        if (invoiceObject != null) {
            String clientEmailId = "";
            String invoiceNo = "";

            if (Utils.isObjNotNull(invoiceObject.getClientEntity())) {
                if (Utils.isStringNotNull(invoiceObject.getClientEntity().getEmail()))
                    clientEmailId = invoiceObject.getClientEntity().getEmail();
            }

            if (Utils.isObjNotNull(invoiceObject.getInvoiceNo())) {
                invoiceNo = invoiceObject.getInvoiceNo();
            }

            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_EMAIL, new String[]{clientEmailId});
            intentShare.putExtra(Intent.EXTRA_SUBJECT, getSubject(invoiceObject.getInvoiceType(), invoiceNo));
            intentShare.setType("application/pdf");

            // From Android 7 on, a file Uri may not be handed to another app. The path is
            // therefore rewrapped as a content Uri from this app's FileProvider, and read access
            // is granted to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String tempfilePath = uri.getPath();
                assert tempfilePath != null;
                File mFile = new File(tempfilePath);
                uri = FileProvider.getUriForFile(this.getActivity(), "com.cydanex.bookkeeping.provider", mFile);
                intentShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intentShare.putExtra(Intent.EXTRA_STREAM, uri);
            intentShare.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : "
                    + getResources().getString(R.string.app_playstore_link));
            // If the chooser cannot be started, the exception is only printed and the user sees
            // nothing.
            try {
                startActivity(Intent.createChooser(intentShare, getResources().getString(R.string.label_backup_share)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the subject from a per-type string resource, formatted with the invoice number and
     * the organization name in that order. It returns an empty string when there is no
     * organization, when the type has no case (sales return, for example), or when any exception
     * is thrown.
     */
    private String getSubject(int mType, String invoiceNo) {
        String subject = "";
        try {
            OrganizationEntity organisationEntityData = AccountingApplication.getInstance().getOrganization();
            if (organisationEntityData == null) {
                return subject;
            }
            String orgName = "";
            if (Utils.isObjNotNull(organisationEntityData) && Utils.isStringNotNull(organisationEntityData.getOrganizationName())) {
                orgName = organisationEntityData.getOrganizationName();
            }
            switch (mType) {
                case Constance.SALE:
                    subject = getResources().getString(R.string.email_subject_invoice, invoiceNo, orgName);
                    break;
                case Constance.PURCHASE:
                    subject = getResources().getString(R.string.email_subject_purchase, invoiceNo, orgName);
                    break;
                case Constance.PURCHASE_ORDER:
                    subject = getResources().getString(R.string.email_subject_purchase_order, invoiceNo, orgName);
                    break;
                case Constance.SALES_ORDER:
                    subject = getResources().getString(R.string.email_subject_sale_order, invoiceNo, orgName);
                    break;
                case Constance.ESTIMATE:
                    subject = getResources().getString(R.string.email_subject_estimate, invoiceNo, orgName);
                    break;
            }
            return subject;
        } catch (Exception e) {
            return "";
        }
    }

    private void onPdfPrint(Uri resultUri, String invoiceNo) {
        String pdfName = Utils.isStringNotNull(invoiceNo) ? "Sale_" + invoiceNo : "Sale";
        // Printing takes the file path from the Uri, so this needs the plain file Uri that
        // onPostExecute passes, not a content Uri.
        new PrintPdfUtils().printPdf(getActivity(), pdfName, resultUri.getPath());
    }

    /**
     * Builds the more-menu entries, each with a fixed id from 1 to 6 that the dialog's click
     * handler switches on. Banking details appear only for sale and estimate, and make-invoice
     * only when the host allows it. For a purchase without make-invoice the list therefore has
     * four entries with ids 1, 3, 5 and 6, and each entry keeps its id whatever its position.
     */
    private void addMoreOptions() {
        ArrayList<BackupAndRestoreModel> backupAndRestoreModels = new ArrayList<>();
        backupAndRestoreModels.add(new BackupAndRestoreModel(getString(R.string.change_template), R.drawable.ic_inv_theme_gray, 1));
        if (invoiceType == Constance.SALE || invoiceType == Constance.ESTIMATE) {
            backupAndRestoreModels.add(new BackupAndRestoreModel(getString(R.string.add_banking_details), R.drawable.ic_banking, 2));
        }
        backupAndRestoreModels.add(new BackupAndRestoreModel(getString(R.string.custom_field_name), R.drawable.ic_custom_field, 3));
        if (this.isShowMakeInvoice) {
            backupAndRestoreModels.add(new BackupAndRestoreModel(getString(R.string.make, getString(R.string.invoice)), R.drawable.ic_menu_invoice, 4));
        }
        backupAndRestoreModels.add(new BackupAndRestoreModel(getString(R.string.show_hide_field), R.drawable.ic_show_hide, 5));
        backupAndRestoreModels.add(new BackupAndRestoreModel("Share", R.drawable.ic_send, 6));
        openMoreOptionDialog(backupAndRestoreModels, getString(R.string.more));
    }

    /**
     * Shows the entries in a title-less dialog with a transparent window background. Does nothing
     * when the fragment has no activity.
     */
    private void openMoreOptionDialog(ArrayList<BackupAndRestoreModel> list, String title) {
        if (getActivity() == null) {
            return;
        }

        Dialog optionsDialog = new Dialog(getActivity());
        optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.dialog_with_list);

        RecyclerView itemViewRv = optionsDialog.findViewById(R.id.itemViewRv);
        TextView titleTv = optionsDialog.findViewById(R.id.title);
        titleTv.setText(title);

        itemViewRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each click closes the dialog first and then acts on the entry id.
        DialogListAdapter dialogListAdapter = new DialogListAdapter(getActivity(), clickedItemId -> {
            optionsDialog.dismiss();

            switch (clickedItemId) {
                case 1:
                    // Id 1 is also the permission request id for this entry, and onActivityResult
                    // maps a returned 1 to opening DynamicPdfActivity.
                    if (checkExternalPermission(1)) {
                        startActivity(new Intent(getActivity(), DynamicPdfActivity.class));
                    }
                    break;

                case 2:
                    startActivity(new Intent(getActivity(), BankingDetailsActivity.class));
                    break;

                case 3:
                    startActivity(new Intent(getActivity(), CustomFieldActivity.class));
                    break;

                case 4:
                case 5:
                    // Make-invoice and show/hide are passed to the host with the entry id itself,
                    // 4 or 5.
                    exportDataCallBack.performTask(clickedItemId);
                    break;

                case 6:
                    // Share reads the export bundle again, as the navigation taps do, and builds
                    // the PDF under the share id, so onPostExecute sends it to onPdfShare.
                    Bundle bundle = exportDataCallBack.getDataForExport();
                    if (bundle != null && bundle.containsKey("exportData")) {
                        invoiceObject = readInvoice(bundle);
                        // Check access then share pdf
                        if (checkExternalPermission(R.id.share)) {
                            AccountingApplication.getInstance().logEvent("Invoice", "send");
                            AccountingApplication.getInstance().setResumed(false);
                            new AsyncTaskTemplate(R.id.share).execute();
                        }
                    }
                    break;
            }
        });

        dialogListAdapter.setItems(list);
        itemViewRv.setAdapter(dialogListAdapter);
        optionsDialog.show();
    }

    /**
     * Either this setter or setBundleProvider fills the same field, and whichever is called last
     * wins.
     */
    public void setExportDataCallBack(ExportDataCallBack exportDataCallBack) {
        this.exportDataCallBack = exportDataCallBack;
    }

    /**
     * Returns true only when the storage permissions are already held. Otherwise it starts
     * PermissionActivity with the given id and returns false, so the caller skips its action and
     * onActivityResult takes it over.
     */
    private boolean checkExternalPermission(int clickedViewId) {
        boolean isPermissionAllowed = false;

        if (!Utils.hasPermissions(getActivity(), Constance.EXTERNAL_PERMISSIONS)) {
            isPermissionAllowed = false;
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("view_id", clickedViewId);
            startActivityForResult(intent, Constance.STORAGE_PERMISSION_REQUEST);
        } else {
            isPermissionAllowed = true;
        }
        return isPermissionAllowed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // A null result intent is ignored for every request code, and in that case the superclass
        // is not called either.
        if (data != null) {
            if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {
                boolean permissionAllow = data.getBooleanExtra("permission_allowed", false);
                int clickedViewId = data.getIntExtra("view_id", 0);
                if (permissionAllow) {
                    // Id 1 opens the template screen. Any other returned id, such as print, send,
                    // share or preview, restarts AsyncTaskTemplate with that id, using whatever
                    // invoiceObject was read before the permission screen opened.
                    if (clickedViewId == 1) {
                        startActivity(new Intent(getActivity(), DynamicPdfActivity.class));
                    } else {
                        new AsyncTaskTemplate(clickedViewId).execute();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private app.listeners.ExportListener exportListener;

    /**
     * A screen that gives its own listener gets the sent PDF instead of this fragment opening the
     * email template itself.
     */
    public void setExportListener(app.listeners.ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    /**
     * The provider's saved state is the data to export; edit mode, make-invoice and the invoice
     * type keep the callback's defaults.
     */
    public void setBundleProvider(app.listeners.BundleProvider bundleProvider) {
        // getSavedState is called again on each tap, so each export reads the provider's current
        // state.
        this.exportDataCallBack = bundleProvider::getSavedState;
    }

    /**
     * The invoice screens hand over the exportdata InvoiceObject; AllInvoiceTemplate draws the
     * pdftempletes one made from it. A null value stays null.
     */
    private InvoiceObject readInvoice(Bundle bundle) {
        // Also keeps the raw exportdata invoice in exportInvoice for onPdfSend's listener path. A
        // value of any other class under exportData makes the cast throw ClassCastException.
        exportInvoice = (com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject) bundle.getSerializable("exportData");
        return exportInvoice == null ? null : exportInvoice.toTemplateObject();
    }

    /** The invoice as the screen handed it over, for the screen's own export listener. */
    private com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject exportInvoice;
}
