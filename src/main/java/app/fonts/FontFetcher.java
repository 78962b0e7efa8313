/*
 * Exposes the public entry points for loading downloadable fonts and the value types they pass
 * around. requestFont wraps the caller's callback and Handler in a FontRequestReceiver and hands
 * off to FontRequestWorker, either blocking with a timeout or queuing an asynchronous fetch.
 * queryFonts returns the result of a font query, and buildTypeface returns a Typeface from its
 * FontInfo entries.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public class FontFetcher {
    public static Typeface buildTypeface(Context context, CancellationSignal cancellationSignal, FontInfo[] results) {
        // Builds with style 0, while requestFont passes the caller's style through to the worker.
        return androidx.core.graphics.h_2.b(context, cancellationSignal, results, 0);
    }

    public static FontFamilyResult queryFonts(Context context, CancellationSignal cancellationSignal, FontRequest request) throws PackageManager.NameNotFoundException {
        return DueDateConverter.getFontFamilyResult(context, request, cancellationSignal);
    }

    public static Typeface requestFont(Context context, FontRequest request, int style, boolean isBlockingFetch, int timeout, Handler handler, FontRequestCallback cb) {
        FontRequestReceiver receiver = new FontRequestReceiver(cb, handler);
        // A blocking fetch returns the Typeface, or null on timeout. Otherwise the result is a
        // cached Typeface or null. Either way, the outcome also goes through the receiver.
        if (isBlockingFetch) {
            return FontRequestWorker.getTypefaceSync(context, request, receiver, style, timeout);
        }
        return FontRequestWorker.requestTypefaceAsync(context, request, style, null, receiver);
    }

    /**
     * Pairs the query status with the fonts found. FontRequestWorker treats status 0 as success,
     * maps 1 to result -2 and maps any other value to -3.
     */
    public static class FontFamilyResult {
        private final int statusCode;
        private final FontInfo[] fonts;

        @Deprecated
        public FontFamilyResult(int statusCode, FontInfo[] fonts) {
            this.statusCode = statusCode;
            this.fonts = fonts;
        }

        static FontFamilyResult create(int statusCode, FontInfo[] fonts) {
            return new FontFamilyResult(statusCode, fonts);
        }

        public FontInfo[] getFonts() {
            return this.fonts;
        }

        public int getStatusCode() {
            return this.statusCode;
        }
    }

    /**
     * Holds one font entry from a query. FontRequestWorker checks its resultCode, and the first
     * non-zero code among the entries decides the request's outcome.
     */
    public static class FontInfo {
        private final Uri uri;
        private final int ttcIndex;
        private final int weight;
        private final boolean italic;
        private final int resultCode;

        @Deprecated
        public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            this.uri = z.h_2.g(uri);
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        static FontInfo create(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
        }

        public int getResultCode() {
            return this.resultCode;
        }

        public int getTtcIndex() {
            return this.ttcIndex;
        }

        public Uri getUri() {
            return this.uri;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isItalic() {
            return this.italic;
        }
    }

    public static class FontRequestCallback {
        public void onTypefaceRequestFailed(int reason) {
            throw null;
        }

        public void onTypefaceRetrieved(Typeface typeface) {
            throw null;
        }
    }
}
