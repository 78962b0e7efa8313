package com.cydanex.bookkeeping.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.List;

/**
 * A custom viewfinder view with a frame and corner markers for barcode scanning.
 */
public class CustomViewFinderView extends ViewfinderView {

    private Context context;
    public int scanCount = 0;
    public float[] gradientPositions = new float[]{0f, 0.5f, 1f};
    public int[] gradientColors = new int[]{0x00FFFFFF, Color.WHITE, 0x00FFFFFF};

    /**
     * Constructor for CustomViewFinderView.
     *
     * @param context the context of the view
     * @param attrs   the attributes of the XML tag that is inflating the view
     */
    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Draws the custom view finder: corner markers around the frame, the mask outside it,
     * and either the result bitmap or the laser line and result points.
     *
     * @param canvas The canvas on which the view finder will be drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Updates framingRect and previewSize. Until both exist, nothing is drawn and no redraw is
        // scheduled. Redraws repeat every 80 ms only while there is no result bitmap.
        refreshSizes();

        // Early return if necessary information is missing
        if (framingRect == null || previewSize == null) {
            return;
        }

        // Get canvas dimensions and calculate the frame rectangle
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        Rect frame = framingRect;

        // Create paint for corners
        Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int cornerColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        cornerPaint.setColor(cornerColor);

        // The arm length scales with frame height. For example, a 600 px tall frame gives 100 px
        // arms.
        int cornerLength = (frame.bottom - frame.top) / 6; // Length of each corner line
        // Each corner is an L of two 10 px bars lying just outside the frame. They are drawn
        // before the mask, which is painted over the same area.
        int gap = 10; // Thickness of the corner markers outside the frame

        // Draw the four corners
        // Top-left corner
        canvas.drawRect(frame.left - gap, frame.top - gap, frame.left + cornerLength, frame.top, cornerPaint);
        canvas.drawRect(frame.left - gap, frame.top, frame.left, frame.top + cornerLength, cornerPaint);

        // Top-right corner
        canvas.drawRect(frame.right - cornerLength, frame.top - gap, frame.right + gap, frame.top, cornerPaint);
        canvas.drawRect(frame.right, frame.top, frame.right + gap, frame.top + cornerLength, cornerPaint);

        // Bottom-left corner
        canvas.drawRect(frame.left - gap, frame.bottom, frame.left + cornerLength, frame.bottom + gap, cornerPaint);
        canvas.drawRect(frame.left - gap, frame.bottom - cornerLength, frame.left, frame.bottom, cornerPaint);

        // Bottom-right corner
        canvas.drawRect(frame.right - cornerLength, frame.bottom, frame.right + gap, frame.bottom + gap, cornerPaint);
        canvas.drawRect(frame.right, frame.bottom - cornerLength, frame.right + gap, frame.bottom, cornerPaint);

        // Draw the mask outside the frame
        paint.setColor((this.resultBitmap != null ? resultColor : this.maskColor));

        canvas.drawRect(0, 0, canvasWidth, frame.top, paint);       // Top
        // The +1 makes the mask meet the frame's bottom and right edges, leaving only the frame
        // interior unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint); // Left
        canvas.drawRect(frame.right + 1, frame.top, canvasWidth, frame.bottom + 1, paint); // Right
        canvas.drawRect(0, frame.bottom + 1, canvasWidth, canvasHeight, paint); // Bottom

        // Handle result bitmap if present
        if (this.resultBitmap != null) {
            // The result image is drawn semi-transparent, scaled into the frame.
            paint.setAlpha(160);
            canvas.drawBitmap(this.resultBitmap, (Rect) null, frame, paint);
        } else {
            // Draw a "laser scanner" line if enabled
            if (laserVisibility) {
                paint.setColor(laserColor);
                // setAlpha must follow setColor, because setColor replaces the alpha.
                paint.setAlpha(ViewfinderView.SCANNER_ALPHA[scannerAlpha]);
                // Cycles through the library alpha table so the laser pulses across frames.
                scannerAlpha = (scannerAlpha + 1) % ViewfinderView.SCANNER_ALPHA.length;

                int middle = (frame.height() / 2) + frame.top;
                // Draws a 3 px tall bar centred on the frame's middle row.
                canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
            }

            // Draw possible points if present
            float scaleX = (float) this.getWidth() / previewSize.width;
            float scaleY = (float) this.getHeight() / previewSize.height;

            if (!lastPossibleResultPoints.isEmpty()) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : lastPossibleResultPoints) {
                    canvas.drawCircle((int) (point.getX() * scaleX), (int) (point.getY() * scaleY), 3.0f, paint);
                }
                // Points from the previous frame are drawn small and faint once, then dropped.
                lastPossibleResultPoints.clear();
            }

            if (!this.possibleResultPoints.isEmpty()) {
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                for (ResultPoint point : this.possibleResultPoints) {
                    canvas.drawCircle((int) (point.getX() * scaleX), (int) (point.getY() * scaleY), 6.0f, paint);
                }
                // Swaps the lists so this frame's points become next frame's faint points. The
                // cleared list then collects new ones.
                List<ResultPoint> temp = this.possibleResultPoints;
                this.possibleResultPoints = lastPossibleResultPoints;
                lastPossibleResultPoints = temp;
                this.possibleResultPoints.clear();
            }

            // Request another update
            postInvalidateDelayed(80, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
        }
    }
}
