package com.cydanex.bookkeeping.fragments;

import app.dialogs.InfoDialog;

import screenshot.ScreenshotUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;

import app.adapters.BackupRestoreAdapter;

/**
 * Export screen that turns a report into a file and previews, shares, e-mails or prints it.
 * Screenshot capture errors come back through onScreenshotError.
 */
public class ExportDataFragment extends e_2 implements ScreenshotUtils.ExportActionListener, View.OnClickListener {

    //Bind views
    LinearLayout layoutPdf, detailLayout, agingFilterLayout, dayBookLayout, agingSummaryLayout, layoutContent;
    ImageView iconPdf,emailIcon, iconEmail, iconPrint, iconShare, iconCheckmark, csvIcon, excelIcon;
    TextView labelPdf, emailLabel, labelEmail, labelPrint, imageLabel, csvLabel, excelLabel, labelStatus ;

    //non-view instance variables
    private boolean isBusy=false;
    /**
     * -1 until an option is picked. showExportOptions sets it to 0, 1, 2 or 4, and
     * onPrintPdfClicked sets it to 1.
     */
    private int exportMode=-1;
    // 1 = preview, 2 = share, 3 = e-mail, 4 = print
    private int exportAction;

    private String exportFilePath="";
    private Context context;
    private DeviceSettingEntity settings;

    private void bindViews(View v) {
        layoutPdf = v.findViewById(R.id.layout_pdf);
        detailLayout = v.findViewById(R.id.layout_email);
        agingFilterLayout = v.findViewById(R.id.layout_print);
        dayBookLayout = v.findViewById(R.id.layout_share);
        agingSummaryLayout = v.findViewById(R.id.layout_Image);

        iconPdf = v.findViewById(R.id.icon_pdf);
        emailIcon = v.findViewById(R.id.email_icon);
        iconEmail = v.findViewById(R.id.icon_email);
        iconPrint = v.findViewById(R.id.icon_print);
        iconShare = v.findViewById(R.id.icon_share);
        iconCheckmark = v.findViewById(R.id.icon_checkmark);

        csvIcon = v.findViewById(R.id.csv_icon);
        excelIcon = v.findViewById(R.id.excel_icon);

        labelPdf = v.findViewById(R.id.labelPdf);
        emailLabel = v.findViewById(R.id.label_email);
        labelEmail = v.findViewById(R.id.labelEmail);
        labelPrint = v.findViewById(R.id.labelPrint);
        imageLabel = v.findViewById(R.id.labelShare);
        labelStatus = v.findViewById(R.id.labelImage);

        csvLabel = v.findViewById(R.id.labelCSV);
        excelLabel = v.findViewById(R.id.labelExcel);

        layoutContent = v.findViewById(R.id.export_layout);
    }

    // Captures the layout together with the list view found by its id. Returns a Bitmap
    private Bitmap captureViewById(int viewId, int parentViewId) {
        // The view found by parentViewId is treated as the list to capture. No header, footer or
        // bottom view is added.
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), -1, -1, -1, null);
    }

    // Captures the layout, the list view found by its id and the given header, footer
    // and bottom views. Returns a Bitmap
    private Bitmap captureViewByIdWithMargins(int viewId, int parentViewId, int headerId, int footerId, int bottomId) {
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), headerId, footerId, bottomId, null);
    }

    /**
     * Same as the version with margins, with the overlay bitmap appended last.
     */
    private Bitmap captureViewByIdWithOverlay(int viewId, int parentViewId, int headerId, int footerId, int bottomId, Bitmap overlayBitmap) {
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), headerId, footerId, bottomId, overlayBitmap);
    }

    // Responsible for capturing screenshot of the Listview and Recycler view layout.
    private Bitmap captureView(int layoutId, View listView) {
        return captureViewBitmap(layoutId, listView, -1, -1, -1, null);
    }

    // Responsible for capturing screenshot of the Listview and Recycler view layout.
    private Bitmap captureViewWithMargins(int layoutId, View listView, int headerId, int footerId, int bottomId) {
        return captureViewBitmap(layoutId, listView, headerId, footerId, bottomId, null);
    }

    /**
     * Builds one bitmap from top to bottom: the layout joined with the header, then the footer,
     * then the captured list, then the bottom view, then the overlay. An id of -1 skips that part,
     * and an id not found in the activity is skipped the same way. Any exception makes the whole
     * capture return null.
     */
    private Bitmap captureViewBitmap(int layoutId, View listView, int headerId, int footerId, int bottomId, Bitmap overlayBitmap) {
        Bitmap viewBitmap = null;
        try {
            View reportLayoutView = requireActivity().findViewById(layoutId);
            View headerView;
            View footerView;
            //Handle the header view
            headerView = headerId != -1 ? requireActivity().findViewById(headerId) : null;
            if (headerView != null) {
                viewBitmap = ScreenshotUtils.combineViews(reportLayoutView, headerView);
            }
            //Handle the footer view
            footerView = footerId != -1 ? requireActivity().findViewById(footerId) : null;
            if (footerView != null) {
                if (viewBitmap == null) {
                    viewBitmap = ScreenshotUtils.combineViews(reportLayoutView, footerView);
                } else {
                    viewBitmap = ScreenshotUtils.appendView(viewBitmap, footerView);
                }
            }
            // Check if the view is a ListView or a RecyclerView
            Bitmap listViewBitmap = null;
            if (listView != null) {
                if (listView instanceof ListView) {
                    // Capture screenshot of the ListView
                    listViewBitmap = ScreenshotUtils.captureListView((ListView) listView, this);
                } else if (listView instanceof RecyclerView) {
                    // Capture screenshot of the RecyclerView
                    listViewBitmap = ScreenshotUtils.captureRecyclerView((RecyclerView) listView, this, getActivity());
                }
                // A list bitmap of zero height adds nothing and is skipped.
                if (listViewBitmap != null && listViewBitmap.getHeight() > 0) {
                    // With no header or footer, the list is joined straight onto the layout
                    // instead of being appended to an earlier bitmap.
                    if (viewBitmap == null) {
                        viewBitmap = ScreenshotUtils.combineViewAndBitmap(reportLayoutView, listViewBitmap);

                    } else {
                        viewBitmap = ScreenshotUtils.appendBitmap(viewBitmap, listViewBitmap);
                    }
                }
            }
            View bottomView = bottomId != -1 ? requireActivity().findViewById(bottomId) : null;
            if (bottomView != null) {
                viewBitmap = ScreenshotUtils.appendView(viewBitmap, bottomView);
            }

            // The overlay is only appended when something was captured. A null result stays null.
            if (overlayBitmap != null && viewBitmap != null) {
                viewBitmap = ScreenshotUtils.appendBitmap(viewBitmap, overlayBitmap);

            }

            return viewBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after both success and failure, so the RecyclerView's drawing cache is always
            // switched off again once capture ends.
            if (listView instanceof RecyclerView) {
                listView.setDrawingCacheEnabled(false);
            }
        }
    }


    /**
     * Both application flags are cleared before the task starts. Only the mode 1 preview in
     * performExport sets resumed back to true.
     */
    private void startExport(Dialog dialog, int exportAction) {
        dialog.dismiss();
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        new ExportTask(exportAction).execute();
    }

    /**
     * The arguments are ignored. Confirming clears isBusy and carries on with the export as if no
     * error had happened.
     */
    private void onMessageConfirmed(int id, int action, Object tag) {
        //Continue the export operation
        isBusy = false;
        performExport();
    }

    private void showMessageDialog(int message) {
        try {
            InfoDialog infoDialog = new InfoDialog();
            // Not cancelable, so the only way out is confirming, which is what resumes the export.
            infoDialog.setCancelable(false);
            infoDialog.setupWithListener(getString(R.string.export_data), getString(message), this::onMessageConfirmed);
            infoDialog.show(getChildFragmentManager(), "NewMessageFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImageExportUnsupported() {
        Utils.showToastMsg(context, "No Image export code added for this report");
    }

    /**
     * Hides the progress dialog first, then acts on exportFilePath according to exportAction,
     * which is 1 to 4 as listed above that field. Any other value only shows a toast.
     */
    private void performExport() {
        try {
            InvoiceProgressDialog.hideProgressDialog();
            //Proceed depending on the chosen export action
            switch (exportAction) {
                case 1:
                    if (exportMode == 1) {
                        AccountingApplication.getInstance().setResumed(true);
                        Gson gson = new Gson();
                        // Only preview with mode 1 reads the theme JSON, so settings must be set
                        // before this runs.
                        InvoiceThemeSettings themeSettings = gson.fromJson(settings.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
                        Utils.previewFile(getActivity(), exportFilePath, exportMode, themeSettings.isUseBuildInViewer());
                    } else if (exportMode == 4) {
                        // Mode 4 always opens in the built-in viewer.
                        Utils.previewFile(getActivity(), exportFilePath, exportMode, true);
                    } else {
                        Utils.previewFile(getActivity(), exportFilePath, exportMode);
                    }
                    break;

                case 2:
                    Utils.shareFile(getActivity(), exportFilePath, exportMode);
                    break;

                case 3:
                    Utils.sendEmail(getActivity(), exportFilePath, exportMode);
                    break;
                case 4:
                    try {
                        // Takes the file name after the last '/', so "exports/report.pdf" gives
                        // "report.pdf". A path with no '/' gives -1 + 1 = 0, so the whole path is
                        // used.
                        String export = exportFilePath.substring(exportFilePath.lastIndexOf("/") + 1);
                        Utils.printExportFile(getActivity(), exportFilePath, export);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    Utils.showToastOnUIThread(getActivity(), context.getString(R.string.please_provide_an_action_to_export_the_data));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Skips the options dialog and runs the print action (4) directly with mode 1.
     */
    private void onPrintPdfClicked(){
        //setup variables
        exportMode = 1;

        //run the print export
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        new ExportTask(4).execute();

    }

    /**
     * Does nothing while the activity is missing or finishing. Every dialog offers actions 1 to 3,
     * and the share option adds action 4. An unrecognised id leaves the title empty and exportMode
     * unchanged.
     */
    private void showExportOptions(int action) {
        String title = "";
        if (getActivity() != null && !getActivity().isFinishing()) {
            ArrayList<BackupAndRestoreModel> borList = new ArrayList<>();
            BackupAndRestoreModel backupAndRestoreAndRestore1 = new BackupAndRestoreModel(context.getString(R.string.export_pdf), R.drawable.ic_pdf, 1);
            BackupAndRestoreModel backupAndRestoreAndRestore2 = new BackupAndRestoreModel(context.getString(R.string.share), R.drawable.ic_share, 2);
            BackupAndRestoreModel backupAndRestoreAndRestore3 = new BackupAndRestoreModel(context.getString(R.string.sendEmail), R.drawable.email, 3);
            borList.add(backupAndRestoreAndRestore1);
            borList.add(backupAndRestoreAndRestore2);
            borList.add(backupAndRestoreAndRestore3);

            if (action == R.id.layout_pdf) {
                title = context.getString(R.string.account_compact_pdf);
                // Only the PDF option clears isBusy before the dialog opens.
                isBusy = false;
                exportMode = 0;
            } else if (action == R.id.layout_email_option) {
                title = context.getString(R.string.send_as_attchment);
                exportMode = 2;
            } else if (action == R.id.layout_share_option) {
                title = context.getString(R.string.share_on_app);
                exportMode = 1;
                BackupAndRestoreModel backupAndRestoreAndRestore4 = new BackupAndRestoreModel(context.getString(R.string.silent_prin), R.drawable.ic_print_svg, 4);
                borList.add(backupAndRestoreAndRestore4);
            } else if (action == R.id.layout_print_option) {
                title = context.getString(R.string.print);
                exportMode = 4;
            }
            final Dialog rDlog = new Dialog(getActivity());
            rDlog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            rDlog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rDlog.setContentView(R.layout.fragment_export_options);
            TextView tvFragTitle = rDlog.findViewById(R.id.tv_frag_title);
            tvFragTitle.setText(title);
            // The tapped item's action number closes this dialog and starts the export.
            BackupRestoreAdapter backupRestoreAdapter = new BackupRestoreAdapter(getActivity(), action1 -> startExport(rDlog, action1));
            backupRestoreAdapter.setItems(borList);
            RecyclerView rvBackupAndRestore = rDlog.findViewById(R.id.recycler_view_layout);
            rvBackupAndRestore.setAdapter(backupRestoreAdapter);
            rDlog.show();
        }
    }

    /**
     * All icons and labels share one tint. The background follows the "dark_mode" preference and
     * is white when the preference is unset.
     */
    private void applyThemeColors() {
        // Change the icon tint color programmatically
        int tintColor = ContextCompat.getColor(context, R.color.colorIncludeRangeDarkMode);
        ImageViewCompat.setImageTintList(iconPdf, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(emailIcon, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconPrint, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconEmail, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconCheckmark, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(csvIcon, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconShare, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(excelIcon, ColorStateList.valueOf(tintColor));

        labelPdf.setTextColor(tintColor);
        labelStatus.setTextColor(tintColor);
        labelEmail.setTextColor(tintColor);
        emailLabel.setTextColor(tintColor);
        labelPrint.setTextColor(tintColor);
        imageLabel.setTextColor(tintColor);
        csvLabel.setTextColor(tintColor);
        excelLabel.setTextColor(tintColor);

        if (PreferenceUtils.readFromPreferences(getActivity(), "dark_mode", false)) {
            layoutContent.setBackgroundColor(getResources().getColor(R.color.colorRangeDarkMode));
        } else {
            layoutContent.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * isBusy is set even when the activity is gone and no dialog appears.
     */
    @Override
    public void onScreenshotError(int message) {
        isBusy = true;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // runOnUiThread lets this callback come from a background thread while the dialog is
            // still shown on the UI thread.
            getActivity().runOnUiThread(() -> showMessageDialog(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
