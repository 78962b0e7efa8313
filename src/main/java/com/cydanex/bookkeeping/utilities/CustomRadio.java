/*
 * Draws a round colour marker that also acts as a Checkable: setChecked, toggle and setPieColor
 * only store the value and call invalidate, and onDraw paints from the stored colour and check
 * state on the next frame. It starts checked and grey until a colour is set.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * The colour dot beside a chart legend entry: a disc in the slice's colour when checked, a ring
 * of that colour when not.
 */
public class CustomRadio extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pieColor = Color.GRAY;
    private boolean checked = true;

    public CustomRadio(Context context) {
        this(context, null);
    }

    public CustomRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieColor(int color) {
        pieColor = color;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is an eighth of the shorter side, at least 2 px, and the radius leaves room
        // for it. A 40 px view gives stroke 5 and radius 15; a 2 px view would give -1, so the
        // radius is held at 1.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 8f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setColor(pieColor);
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(radius, 1f), paint);
    }
}
