/*
 * Renders Android list contents and views into bitmaps and joins bitmaps together for image
 * export. The two list methods inflate, measure and lay out every adapter item at the list's
 * width, capture each item's drawing cache, and stack the pieces top to bottom in one tall bitmap.
 * They report through ImageExportCallBack when the running height reaches the cap. The combine and
 * merge helpers stack a bitmap above another bitmap or above a drawn view, or place two bitmaps
 * side by side, and createMessage draws red text into a new bitmap.
 */
package com.cydanex.bookkeeping.utilities.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotUtils {
    /**
     * Height cap, in pixels, for the stacked list image.
     */
    private static final int password_drawn_bitmap_max_height = 20000;

    /**
     * Items are rebuilt with getView and a null convertView, so each gets its own view rather than
     * a recycled row. The item that crosses the cap is still kept: with 6000 px items the loop
     * stops after the fourth at 24000 px, and the result is that tall. With no items the height
     * stays 0, createBitmap throws, and null is returned.
     */
    public static Bitmap getWholeListViewItemsToBitmap(ListView listView, ImageExportCallBack imageExportCallBack) {
        Bitmap bitmap = null;
        try {
            ListAdapter adapter = listView.getAdapter();
            int itemCount = adapter.getCount();

            int allitemsHeight = 0;
            List<Bitmap> bmps = new ArrayList<>();

            for (int i = 0; i < itemCount; i++) {
                View childView = adapter.getView(i, null, listView);
                // Width is fixed to the list's width while height is unbounded, so each item takes
                // its full content height.
                childView.measure(
                        View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                bmps.add(convertLayoutToBitmap(childView));
                allitemsHeight += childView.getMeasuredHeight();
                if (allitemsHeight >= password_drawn_bitmap_max_height) {
                    imageExportCallBack.showImageExportCallBackMessage(R.string.image_size_to_large);
                    break;
                }
            }
            bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), allitemsHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            int iHeight = 0;

            Paint paint = new Paint();
            for (int i = 0; i < bmps.size(); i++) {
                Bitmap bmp = bmps.get(i);
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                // Each piece is recycled once drawn, since its pixels now live in the combined
                // bitmap.
                bmp.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Returns null when the adapter is null, when the measured width or the summed height is 0, or
     * when any step throws; in that last case the exception is also sent to Crashlytics. Items are
     * built with fresh view holders bound to each position, so the rows on screen are untouched.
     */
    public static Bitmap getScreenshotOfRecyclerView(RecyclerView recyclerView, ImageExportCallBack imageExportCallBack) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bitmap = null;
        if (adapter != null) {
            try {
                int count = adapter.getItemCount();
                int allitemsHeight = 0;

                Paint paint = new Paint();

                // sizeOf is not overridden, so the LruCache limit counts entries: a 256 MB heap
                // gives 262144 / 8 = 32768 entries. Positions are stored as string keys.
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
                for (int i = 0; i < count; i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    // An item with no drawing cache is skipped when drawing, but its height still
                    // counts toward the total.
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    allitemsHeight += holder.itemView.getMeasuredHeight();
                    if (allitemsHeight >= password_drawn_bitmap_max_height) {
                        imageExportCallBack.showImageExportCallBackMessage(R.string.image_size_to_large);
                        break;
                    }
                }
                int totalHeight = allitemsHeight;
                int totalWidth = recyclerView.getMeasuredWidth();
                if (totalWidth > 0 && totalHeight > 0) {
                    bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    int iHeight = 0;
                    // Painted white first, so any area not covered by an item bitmap is white
                    // rather than transparent.
                    canvas.drawColor(Color.WHITE);
                    for (int i = 0; i < count; i++) {
                        Bitmap itemBitmap = bitmaCache.get(String.valueOf(i));
                        if (itemBitmap != null) {
                            canvas.drawBitmap(itemBitmap, 0, iHeight, paint);
                            iHeight += itemBitmap.getHeight();
                            itemBitmap.recycle();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        return bitmap;
    }

    /**
     * The text is 25 px, red and anti-aliased, centred in a layout 8 px narrower than the bitmap
     * and drawn from offset (6, 40).
     */
    public static Bitmap createMessage(int width, int height, String message) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(25);
        textPaint.setColor(Color.RED);
        StaticLayout textLayout = new StaticLayout(
                message, textPaint, bitmap.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1, 0, false);

        canvas.translate(6, 40);
        textLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Receives a string resource id; here that is R.string.image_size_to_large when a list image
     * reaches the height cap.
     */
    public static interface ImageExportCallBack {
        void showImageExportCallBackMessage(int message);
    }

    /**
     * The view is drawn at its measured size, so it must have been measured first. The result is
     * as wide as the view and as tall as both parts: for a 100×40 top bitmap and a 100×300 view it
     * is 100×340, with the bitmap at the top and the view starting at y = 40.
     */
    public static Bitmap combineBitmapAndView(Bitmap topBitmap, View viewBitmap) {
        int viewWidth = viewBitmap.getMeasuredWidth();
        int viewHeight = viewBitmap.getMeasuredHeight();
        int bitmapWidth = topBitmap.getWidth();
        int bitmapHeight = topBitmap.getHeight();
        Bitmap bottomBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Bitmap topBitmapCopy = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Bitmap combineBitmap = Bitmap.createBitmap(viewWidth, viewHeight + bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(topBitmapCopy);
        canvas.drawBitmap(topBitmap, 0f, 0f, null);
        canvas = new Canvas(bottomBitmap);
        viewBitmap.draw(canvas);
        canvas = new Canvas(combineBitmap);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(topBitmapCopy, matrix, null);
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.getHeight(), null);
        return combineBitmap;
    }

    /**
     * Width and pixel config come from the bottom bitmap, so a wider top bitmap is cropped at the
     * right edge.
     */
    public static Bitmap combineBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {
        Bitmap combineBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight() + topBitmap.getHeight(), bottomBitmap.getConfig());
        Canvas canvas = new Canvas(combineBitmap);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(topBitmap, matrix, null);
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.getHeight(), null);
        return combineBitmap;
    }

    public static Bitmap convertLayoutToBitmap(View view) {
        // Clearing any old cache first makes the next build reflect the view's current layout. The
        // returned bitmap is the view's own drawing cache and can be null.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static Bitmap mergeBitmapHorizontally(Bitmap leftPart, Bitmap rightPart, Context context) {
        //Left and right part heights may differ, so the taller one is used
        Bitmap mergedBitmap;
        int combineWidth = leftPart.getWidth() + rightPart.getWidth();
        int combineHeight = leftPart.getHeight() > rightPart.getHeight() ? leftPart.getHeight() : rightPart.getHeight();
        mergedBitmap = Bitmap.createBitmap(combineWidth, combineHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        // The background fills whatever the shorter part leaves uncovered: for 200×100 and 150×300
        // parts the result is 350×300, and the area under the left part is this colour.
        canvas.drawColor(ContextCompat.getColor(context, R.color.color_level_one));
        canvas.drawBitmap(leftPart, 0f, 0f, null);
        canvas.drawBitmap(rightPart, leftPart.getWidth(), 0f, null);
        return mergedBitmap;
    }

}
