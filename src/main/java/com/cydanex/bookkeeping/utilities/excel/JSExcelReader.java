/*
 * Turns a spreadsheet file into the result of a JavaScript parser running in a WebView. The file
 * is read fully, Base64-encoded and handed to convertFile in a bundled HTML page once that page
 * has loaded, and the value the script returns reaches the ExcelReaderListener through parseJSON.
 * Any failure while reading is logged, and the listener is not called.
 */
package com.cydanex.bookkeeping.utilities.excel;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydanex.bookkeeping.viewInterfaces.ExcelReaderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class JSExcelReader {
    private ExcelReaderListener callback;
    WebView webView;
    final void parseJSON(String arg) {
        callback.onReadExcelCompleted(arg);
    }
    public JSExcelReader(WebView webView, ExcelReaderListener callback) {
        this.webView = webView;
        this.callback = callback;
    }

    public void readExcel(String excelPath) {
        File file = new File(excelPath);
        try (InputStream is = new FileInputStream(file)) {
            if (file.length() > (2147483647L)) {
                Log.e("File too big", "file too big");
            }
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            int read;

            // read may return fewer bytes than requested, so the loop continues until the buffer
            // is full or read returns -1 at end of stream.
            while (offset < buffer.length
                    && (read = is.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += read;
            }

            if (offset < buffer.length) {
                throw new Exception("Could not completely read file");
            }

            // NO_WRAP keeps line breaks out of the encoded text, which is pasted inside a
            // single-quoted JavaScript literal.
            final String base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
            // All WebView calls are posted to the main looper, the thread the WebView is used on.
            new Handler(Looper.getMainLooper()).post(() -> {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("file:///android_asset/excel/AndroidParseExcel.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webView.evaluateJavascript("convertFile('"+ base64 +"');", value -> {
                            parseJSON(value);
                        });
                    }
                });
            });
        } catch (Exception e) {
            Log.e("Convert Excel failure", e.getMessage());
        }
    }
}
