/*
 * Shows a preview of one invoice theme in a WebView. onCreateView takes the activity-scoped theme
 * view model and the invoiceId argument, then starts an HTML build from the view model's current
 * device setting. A background task generates HTML from the shared invoice object stamped with
 * this fragment's id. The page is loaded with an asset base URL, and the progress bar is replaced
 * by the WebView once the page finishes or fails.
 */
package app.invoice2;

import app.invoice.InvoiceHtmlBuilder;

import app.viewmodel.InvoiceThemeViewModel;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;

public class InvoicePreviewFragment extends Fragment {

    WebView webView;

    ProgressBar progressBar;
    private InvoiceThemeViewModel invoiceViewModel;
    private InvoiceHtmlBuilder htmlBuilder;
    /**
     * Theme id stamped on the shared invoice object; set by the one-argument constructor and
     * restored from the "invoiceId" argument.
     */
    private int invoiceId;

    /**
     * The framework re-creates the fragment through this constructor; invoiceId then comes back
     * from the arguments that the other constructor set.
     */
    public InvoicePreviewFragment() {
    }

    private void bindViews(View view) {
        webView = view.findViewById(R.id.webView);

        progressBar = view.findViewById(R.id.progress);
    }

    /**
     * Needs bindViews and invoiceViewModel set first. The thread-pool executor lets several
     * previews build in parallel instead of one after another on the default serial executor.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadInvoiceHtml() {

        try {
            htmlBuilder = new InvoiceHtmlBuilder(getContext(), invoiceViewModel.getDeviceSettingLiveData().getValue(), null);
            Utils.applyWebViewSetting(webView);
            new HtmlLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class HtmlLoadTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            // A null object still reaches generateHtml. Otherwise the shared view-model object is
            // stamped with this fragment's id; the pages' tasks run at once, so each one stamps it
            // and generates its page under the view model's lock.
            InvoiceObject object = invoiceViewModel.getInvoiceObject();
            synchronized (invoiceViewModel) {
                if (object != null) {
                    object.setThemeId(invoiceId);
                }
                return htmlBuilder.generateHtml(object);
            }
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            // A null or empty result leaves the progress bar showing and the WebView hidden.
            if (Utils.isStringNotNull(html)) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                        view.loadUrl(urlNewString);
                        return true;
                    }
                });
                // The asset base URL lets relative references in the generated HTML resolve
                // against the bundled template folder.
                webView.loadDataWithBaseURL("file:///android_asset/pdfTemplate/", html, "text/html", "UTF-8", null);
            }
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invoice_preview, container, false);
        bindViews(rootView);
        invoiceViewModel = new ViewModelProvider(requireActivity()).get(InvoiceThemeViewModel.class);
        if (getArguments() != null) invoiceId = getArguments().getInt("invoiceId");
        loadInvoiceHtml();
        return rootView;
    }

    /**
     * Also stores the id in the arguments, so a framework re-creation through the no-argument
     * constructor restores it in onCreateView.
     */
    public InvoicePreviewFragment(int invoiceId) {
        this.invoiceId = invoiceId;
        Bundle arguments = new Bundle();
        arguments.putInt("invoiceId", invoiceId);
        setArguments(arguments);
    }
}
