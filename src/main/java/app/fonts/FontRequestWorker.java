/*
 * Loads typefaces for font requests, keeps built ones in a static cache keyed by request
 * identifier and style, and merges concurrent asynchronous requests for the same key. On a cache
 * miss, an asynchronous request registers its receiver in pendingRequests under pendingLock, and
 * only the first one for a key submits a fetch. When that fetch finishes on the HandlerHolder
 * handler, the list is removed and every waiting receiver gets the same result. The synchronous
 * path bypasses that list. Failures are reported as TypefaceResult codes.
 */
package app.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class FontRequestWorker {
    static final androidx.collection.e_2<String, Typeface> typefaceCache = new androidx.collection.e_2<>(16);
    /**
     * This single-worker pool is shared by the default async path and the timed sync path. A timed
     * request therefore waits behind queued fetches, and that queuing counts against its timeout.
     */
    private static final ExecutorService executor = ExecutorUtils.createThreadPoolExecutor("fonts-androidx", 10, 10000);
    static final Object pendingLock = new Object();
    /**
     * Maps each cache key with a fetch in flight to the callbacks waiting for it. It is read and
     * written only while holding pendingLock.
     */
    static final androidx.collection.g_2<String, ArrayList<z.a_2<TypefaceResult>>> pendingRequests = new androidx.collection.g_2<>();

    /**
     * For example, identifier "abc" with style 1 gives "abc-1", so the same request in two styles
     * is cached separately.
     */
    private static String buildCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    // 1 when no fonts were returned, otherwise the first non-zero font result (-3 if it is negative)
    @SuppressLint({"WrongConstant"})
    private static int resultCodeFromStatus(FontFetcher.FontFamilyResult result) {
        int resultCode;
        int statusCode = result.getStatusCode();
        // A non-zero query status decides the result before any font is examined: 1 becomes -2,
        // and every other value becomes -3.
        if (statusCode != 0) {
            return statusCode != 1 ? -3 : -2;
        } else if (result.getFonts() == null) {
            return 1;
        } else {
            if (result.getFonts().length == 0) {
                return 1;
            }
            // For example, font codes 0, 2, -1 return 2 because the scan stops at the first
            // non-zero code; codes 0, -5 return -3; all zeros return 0.
            for (FontFetcher.FontInfo font : result.getFonts()) {
                resultCode = font.getResultCode();
                if (resultCode != 0) {
                    if (resultCode < 0) {
                        return -3;
                    }
                    return resultCode;
                }
            }
            return 0;
        }
    }

    static TypefaceResult fetchAndCacheTypeface(String key, Context context, FontRequest request, int style) {
        androidx.collection.e_2<String, Typeface> cache = typefaceCache;
        Typeface typeface = cache.get(key);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            // The query runs without a cancellation signal. A non-zero mapped code returns before
            // any typeface is built, and a missing package surfaces as -1.
            FontFetcher.FontFamilyResult familyResult = DueDateConverter.getFontFamilyResult(context, request, null);
            int resultCodeFromStatus = resultCodeFromStatus(familyResult);
            if (resultCodeFromStatus != 0) {
                return new TypefaceResult(resultCodeFromStatus);
            }
            Typeface createdTypeface = androidx.core.graphics.h_2.b(context, null, familyResult.getFonts(), style);
            // A null build is reported as -3 and nothing is cached, so a later request tries
            // again.
            if (createdTypeface == null) {
                return new TypefaceResult(-3);
            }
            cache.put(key, createdTypeface);
            return new TypefaceResult(createdTypeface);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
    }

    static Typeface requestTypefaceAsync(final Context context, final FontRequest request, final int style, Executor requestExecutor, final FontRequestReceiver receiver) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            receiver.deliverResult(new TypefaceResult(typeface));
            return typeface;
        }
        synchronized (pendingLock) {
            androidx.collection.g_2<String, ArrayList<z.a_2<TypefaceResult>>> pending = pendingRequests;
            ArrayList<z.a_2<TypefaceResult>> arrayList = pending.get(cacheKey);
            // A fetch for this key is already pending, so this receiver is only queued and gets
            // that fetch's result; no second fetch starts.
            if (arrayList != null) {
                arrayList.add(new z.a_2<TypefaceResult>() {
                    @Override
                    public void a(TypefaceResult result) {
                        if (result == null) {
                            result = new TypefaceResult(-3);
                        }
                        receiver.deliverResult(result);
                    }
                });
                return null;
            }
            ArrayList<z.a_2<TypefaceResult>> arrayList2 = new ArrayList<>();
            arrayList2.add(new z.a_2<TypefaceResult>() {
                @Override
                public void a(TypefaceResult result) {
                    if (result == null) {
                        result = new TypefaceResult(-3);
                    }
                    receiver.deliverResult(result);
                }
            });
            pending.put(cacheKey, arrayList2);
        }
        Callable<TypefaceResult> callable = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                // Any Throwable becomes -3, so an error in the fetch still yields a result code
                // for the waiting receivers.
                try {
                    return FontRequestWorker.fetchAndCacheTypeface(cacheKey, context, request, style);
                } catch (Throwable unused) {
                    return new TypefaceResult(-3);
                }
            }
        };
        if (requestExecutor == null) {
            requestExecutor = executor;
        }
        ExecutorUtils.postCallableResult(requestExecutor, callable, new z.a_2<TypefaceResult>() {
            @Override
            public void a(TypefaceResult result) {
                ArrayList callbacks;
                // The list is detached under the lock and its callbacks run outside it. A callback
                // that starts a new request for the same key therefore creates a fresh entry
                // instead of joining the finished one.
                synchronized (FontRequestWorker.pendingLock) {
                    androidx.collection.g_2<String, ArrayList<z.a_2<TypefaceResult>>> pending2 = FontRequestWorker.pendingRequests;
                    callbacks = pending2.get(cacheKey);
                    if (callbacks == null) {
                        return;
                    }
                    pending2.remove(cacheKey);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((z.a_2) callbacks.get(i)).a(result);
                }
            }
        });
        // A cache miss returns null here, and the typeface arrives only through the receiver.
        return null;
    }

    static Typeface getTypefaceSync(final Context context, final FontRequest request, FontRequestReceiver receiver, final int style, int timeOut) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            receiver.deliverResult(new TypefaceResult(typeface));
            return typeface;
        } else if (timeOut == -1) {
            TypefaceResult fetchAndCacheTypeface = fetchAndCacheTypeface(cacheKey, context, request, style);
            receiver.deliverResult(fetchAndCacheTypeface);
            return fetchAndCacheTypeface.typeface;
        } else {
            Callable<TypefaceResult> callable = new Callable<TypefaceResult>() {
                @Override
                public TypefaceResult call() {
                    return FontRequestWorker.fetchAndCacheTypeface(cacheKey, context, request, style);
                }
            };
            try {
                // A timeout or interruption delivers -3 and returns null. Other failures from the
                // fetch leave callWithTimeout as RuntimeException without reaching the receiver.
                TypefaceResult typefaceResult = (TypefaceResult) ExecutorUtils.callWithTimeout(executor, callable, timeOut);
                receiver.deliverResult(typefaceResult);
                return typefaceResult.typeface;
            } catch (InterruptedException unused) {
                receiver.deliverResult(new TypefaceResult(-3));
                return null;
            }
        }
    }

    /**
     * Carries either a typeface with code 0 or a null typeface with a failure code. isSuccess
     * tests only the code.
     */
    static final class TypefaceResult {
        final Typeface typeface;
        final int resultCode;

        @SuppressLint({"WrongConstant"})
        TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        TypefaceResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        @SuppressLint({"WrongConstant"})
        boolean isSuccess() {
            return this.resultCode == 0;
        }
    }
}
