/*
 * Supplies the inflation half of a CursorAdapter. Subclasses bind the cursor data, while every row
 * and drop-down view is inflated from the layout id given at construction, with the parent passed
 * for layout params but not attached.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {
    private int layoutId;
    private int dropDownLayoutId;
    private LayoutInflater inflater;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layoutId, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.layoutId = layoutId;
        // Drop-down views reuse the row layout, because nothing else ever assigns this field.
        this.dropDownLayoutId = layoutId;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
