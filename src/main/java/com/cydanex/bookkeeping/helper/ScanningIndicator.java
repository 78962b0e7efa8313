package com.cydanex.bookkeeping.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A custom view that represents a scanning indicator, typically used to simulate a scanning effect.
 * This view draws a red line that moves down and up the screen to indicate the scanning process.
 */
public class ScanningIndicator extends View {
    private Paint paint;
    private int scanY = 0;
    private boolean movingDown = true;
    private boolean animating = true;
    /**
     * Stays 0 until the first onDraw. Before then, advance clamps the line back at 0.
     */
    private int viewHeight;

    /** Handler to manage animation updates. */
    private Handler handler;

    private boolean lineVisible = true;

    /**
     * Constructor for ScanningIndicator. Initializes the paint object and animation handler.
     *
     * @param context the context of the view
     * @param attrs   the attributes of the XML tag that is inflating the view
     */
    public ScanningIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Initializes the paint object and handler used for drawing and animating the indicator. */
    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2f);

        // Bound to the looper of the thread that constructs the view.
        handler = new Handler();
    }

    /**
     * Updates the scanning line's position as it moves up and down the screen.
     * Sets the new position and triggers a UI redraw.
     */
    private void advance() {
        if (movingDown) {
            // Moves 2 px per step, clamps at the edge, then reverses. For example, a 100 px tall
            // view takes 50 steps each way.
            scanY += 2;
            if (scanY > viewHeight) {
                scanY = viewHeight;
                movingDown = false;
            }
        } else {
            scanY -= 2;
            if (scanY < 0) {
                scanY = 0;
                movingDown = true;
            }
        }

        // The redraw posts the next advance from onDraw, so the line moves one step per drawn
        // frame.
        invalidate();
    }

    /**
     * Resets the scanning line to the top, moving down.
     */
    private void reset() {
        scanY = 0;
        movingDown = true;
    }

    /**
     * Starts or resumes the scanning animation and makes the scanning line visible.
     * Triggers a UI redraw.
     */
    public void start() {
        // Only sets flags and redraws. The animation loop restarts from the next onDraw.
        animating = true;
        lineVisible = true;
        invalidate();
    }

    /**
     * Stops the scanning animation and hides the scanning line.
     * Resets the position and triggers a UI redraw.
     */
    public void stop() {
        animating = false;
        lineVisible = false;
        // Resets the position so a later start begins at the top moving down.
        reset();
        invalidate();
    }

    /**
     * Draws the scanning line on the canvas.
     * If the line is visible, it is drawn at the current scanning position.
     * Continues the animation if active by posting an update request.
     *
     * @param canvas the canvas on which the scanning line is drawn
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Read on every draw, so the bounce limits follow size changes.
        viewHeight = canvas.getHeight();

        if (lineVisible) {
            canvas.drawLine(0, scanY, canvas.getWidth(), scanY, paint);
        }

        if (animating) {
            // Each draw posts exactly one advance. Clearing animating stops the loop after any
            // advance already posted has run.
            handler.postDelayed(scanRunnable, 0);
        }
    }

    /**
     * Runnable that updates the scanning line position.
     * It is used inside a handler to animate the line's movement up and down the screen.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };
}
