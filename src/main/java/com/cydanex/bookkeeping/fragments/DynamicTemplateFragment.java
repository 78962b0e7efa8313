/*
 * Shows a generated invoice PDF inside a WebView. When the view is created, the fragment reads the
 * template number from its arguments, gets the ViewModel it shares with the host activity, makes
 * sure the output folders exist, sets up the WebView and starts AsyncTaskTemplate. That task
 * builds the PDF off the main thread from the ViewModel's invoice and returns a file path. Back on
 * the main thread, displayFromUri loads a viewer page bundled in the app's assets and hands it the
 * path through a JavaScript bridge named Android.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.pdftempletes.invoice.AllInvoiceTemplate;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewModels.ViewPdfViewModel;

import java.io.File;

public class DynamicTemplateFragment extends Fragment{

    @BindView(R.id.pdfView)
    WebView pdfView;

    /**
     * Defaults to 0 when the fragment is created without arguments; onCreateView overwrites it
     * from the arguments when they are present.
     */
    private int templateNo;
    public ViewPdfViewModel activityViewModel;

    /**
     * Used when the fragment is recreated. templateNo then comes back from the arguments that the
     * int constructor set.
     */
    public DynamicTemplateFragment() {

    }

    public DynamicTemplateFragment(int templateNo) {
        this.templateNo = templateNo;
        Bundle arguments = new Bundle();
        arguments.putInt("templateNo", templateNo);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_tamplate_view,container,false);
        ButterKnife.bind(this,view);

        // The ViewModel is scoped to the activity, so this is the same instance the activity uses.
        // doInBackground reads the invoice from it later.
        activityViewModel = new ViewModelProvider(requireActivity()).get(ViewPdfViewModel.class);
        if (getArguments() != null) templateNo = getArguments().getInt("templateNo");

        initAllWork();

        return view;
    }

    private void initAllWork() {
        createFileDir();

        try {
            WebSettings settings = pdfView.getSettings();
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setBuiltInZoomControls(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks, instead of queuing it
        // behind them in the default serial order.
        new AsyncTaskTemplate().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, templateNo);
    }

    private class AsyncTaskTemplate extends AsyncTask<Integer, Void, String> {

        ProgressDialog progressDialog;
        // The host activity, taken while the fragment is attached: the template is built with it
        // even when the screen is rotated or left before the background work runs.
        Context context;

        @Override
        protected void onPreExecute() {
            context = getActivity();
            progressDialog = new ProgressDialog(getActivity());
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... integers) {

            // Template numbers 5, 6 and 7 each have their own builder method. Any other value,
            // including 0 from a fragment made without arguments, goes to createPdfTemplate. The
            // number itself is also passed to the builder.
            switch (integers[0]) {

                case 5:

                    return new AllInvoiceTemplate(context).createPdfTemplateFive(integers[0], activityViewModel.getInvoiceObject());

                case 6:

                    return new AllInvoiceTemplate(context).createPdfTemplateSix(integers[0], activityViewModel.getInvoiceObject());

                case 7:

                    return new AllInvoiceTemplate(context).createPdfTemplateSeven(integers[0], activityViewModel.getInvoiceObject());

                default:
                   return new AllInvoiceTemplate(context).createPdfTemplate(integers[0], activityViewModel.getInvoiceObject());
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The dialog is dismissed only while the fragment is still attached to an activity.
            if (getActivity() != null && progressDialog != null){
                progressDialog.dismiss();
            }
            // There are three outcomes: a path the helper rejects shows a toast, an accepted path
            // whose file is missing shows nothing, and an existing file is displayed.
            if (Utils.isStringNotNull(s)) {
                File file = new File(s);
                if (file.exists()) {
                    Uri apkUri = Uri.fromFile(file);
                    if (Utils.isObjNotNull(apkUri)) {
                        displayFromUri(apkUri);
                    }
                }
            }else {
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_file_not_exists), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * mkdirs also creates missing parent folders, and folders that already exist are left as they
     * are.
     */
    private void createFileDir() {

        File file = new File(Constance.INVOICE_PATH);
        if (!file.exists()){
            file.mkdirs();
        }

        File tempFile = new File(Constance.TEMP_FOLDER_PATH);
        if (!tempFile.exists()){
            tempFile.mkdirs();
        }
    }

    /**
     * Nothing is loaded when the Uri has no path or the file no longer exists. Any exception is
     * printed, and the WebView keeps its current content.
     */
    private void displayFromUri(Uri uri) {
        try {

            if (uri != null && uri.getPath() != null) {
                File f = new File(uri.getPath());

                WebAppInterface wai;
                if (f.exists()) {
                    wai = new WebAppInterface(getActivity());

                    wai.setFilePath(f.getAbsolutePath());
                    // The bridge is added before loadUrl, because a WebView only exposes added
                    // objects to pages loaded after the call.
                    pdfView.addJavascriptInterface(wai, "Android");
                    pdfView.setWebChromeClient(new WebChromeClient());
                    pdfView.getSettings().setDisplayZoomControls(false);
                    pdfView.loadUrl("file:///android_asset/pdfviewer/index.html");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class WebAppInterface {
        Context mContext;
        String filePath;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }


    }
}
