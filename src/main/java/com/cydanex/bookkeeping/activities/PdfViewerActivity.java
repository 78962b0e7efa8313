/*
 * Displays a file passed as a "filePathUri" extra. An .html file is loaded straight into the
 * WebView; anything else is treated as a PDF and rendered by a viewer page bundled in the app's
 * assets. For a PDF, a small bridge object is exposed to that page's JavaScript under the name
 * "Android" so the page can ask for the file's absolute path. The toolbar title defaults to the
 * invoice string and is replaced by the "invoiceNo" extra when present. If inflating the layout
 * throws, the error is reported to Crashlytics with the stored organisation id and the activity
 * closes.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Objects;

public class PdfViewerActivity extends EdgeToEdgeActivity {

    private static final String logTag = PdfViewerActivity.class.getSimpleName();
    WebView webView;
    Toolbar toolbar;
    private String title;

    private void generateIds() {
        webView = findViewById(R.id.web_view);
        toolbar = findViewById(R.id.toolbar);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Does nothing if the file is absent; the bridge is registered before loadUrl because a
     * JavaScript interface takes effect only on the next page load.
     */
    public void loadPdf(String filePath) {
        try {
            File pdfFile = new File(filePath);
            if (pdfFile.exists()) {
                PdfFileBridge bridge = new PdfFileBridge(this);
                bridge.setFilePath(pdfFile.getAbsolutePath());
                webView.addJavascriptInterface(bridge, "Android");
                webView.setWebChromeClient(new WebChromeClient());
                webView.getSettings().setDisplayZoomControls(false);
                webView.loadUrl("file:///android_asset/pdfviewer/index.html");
            }
        } catch (Exception e) {
            // An exception here is only printed, and the WebView is left without content.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.invoice);
        // Inflation is guarded so that a failure is reported and the activity finishes, instead of
        // the exception leaving onCreate.
        try {
            setContentView(R.layout.activity_pdf_viewer);
            generateIds();
        } catch (Exception e) {
            // The organisation id is read from preferences (0 when unset) and appended to the
            // logged message.
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            FirebaseCrashlytics.getInstance().recordException(e);
            Utils.logInCrashlatics(e.getMessage() + "__" + organisationId);
            finish();
            return;
        }
        Utils.logInCrashlatics(logTag);
        setUpToolbar();
        Utils.applyWebViewSetting(webView);

        if (getIntent().hasExtra("invoiceNo")) {
            title = getIntent().getStringExtra("invoiceNo");
        }
        toolbar.setTitle(title);
        if (getIntent().hasExtra("filePathUri")) {
            // Only the Uri's path component is kept, and it is treated below as a local file path.
            String filePath = ((android.net.Uri) getIntent().getParcelableExtra("filePathUri")).getPath();
            if (Utils.isStringNotNull(filePath)) {
                // The extension check ignores case, so "Invoice.HTML" also loads as a page; every
                // other extension goes to loadPdf.
                if (filePath.toLowerCase().endsWith(".html")) {
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links clicked in the page open in this same WebView rather than
                            // being handed to another app.
                            view.loadUrl(url);
                            return true; // Indicates WebView to NOT load the url;
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Visibility is set on both error and page finish, so the view is
                            // shown however loading ends.
                            webView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            webView.setVisibility(View.VISIBLE);
                        }

                    });
                    webView.loadUrl("file://" + filePath);
                } else {
                    loadPdf(filePath);
                }
            }
        } else {
            // Shown only when the extra is missing; a present but empty path shows nothing.
            Utils.showToastMsg(this, getString(R.string.no_file_found));
        }
    }

    // Exposes the PDF file path to the bundled viewer page.
    private class PdfFileBridge {
        /**
         * Set once before the viewer page loads and read back by that page.
         */
        String filePath;
        Context context;

        PdfFileBridge(Context context) {
            this.context = context;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @JavascriptInterface
        public String getFilePath() {
            return filePath;
        }
    }
}
