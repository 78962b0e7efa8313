/*
 * Reads a spreadsheet file whole into memory, Base64-encodes it and passes it to a JavaScript page
 * inside the given WebView. The read runs on the calling thread, and the WebView work is posted to
 * the main thread. There JavaScript is enabled, the bundled asset page is loaded, and once loading
 * finishes its convertFile function is called with the encoded bytes. The script's return value
 * goes to the TitleCallback, and read failures are only logged.
 */
package app.excel;

import app.listeners.TitleCallback;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ExcelFileConverter {
    private WebView webView;
    private TitleCallback callback;

    public ExcelFileConverter(WebView webView, TitleCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Receives the value as evaluateJavascript reports it, that is, the script result serialized
     * as JSON, so a string result arrives wrapped in quotes.
     */
    private void deliverResult(String encodedJson) {
        callback.onTitleChanged(encodedJson);
    }

    public void convertExcelFile(String filePath) {
        File file = new File(filePath);
        try (InputStream inputStream = new FileInputStream(file)){
            if (file.length() > Integer.MAX_VALUE) {
                Log.e("File too big", "file too big");
            }
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int numRead;
            // read may return fewer bytes than asked, so the loop keeps filling from offset until
            // the buffer is full or read returns -1 at end of stream.
            while (offset < bytes.length && (numRead = inputStream.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
            if (offset < bytes.length) {
                throw new Exception("Could not completely read file");
            }
            final String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // WebView methods must run on the main thread; posting lets convertExcelFile itself be
            // called from a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl("file:///android_asset/excel/AndroidParseExcel.html");
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // NO_WRAP output has no line breaks or quote characters, so it fits
                            // inside the single-quoted JavaScript literal without escaping.
                            webView.evaluateJavascript("convertFile('" + encoded + "');", new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String s) {
                                    deliverResult(s);
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("Convert Excel failure", e.getMessage());
        }
    }
}
