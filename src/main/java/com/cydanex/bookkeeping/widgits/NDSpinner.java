/*
 * A Spinner that routes both setSelection overloads through the base class, then calls the
 * item-selected listener by hand when the position did not change.
 */
package com.cydanex.bookkeeping.widgits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class NDSpinner extends Spinner {
    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Notifies the listener even when the same item is selected again
    @Override
    public void setSelection(int position, boolean animate) {
        // The check must come before super.setSelection, because once the call returns the
        // selected position always equals the requested one.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // Only the unchanged case is handled here. A changed position is left to the base class's
        // own notification, so the listener is not called twice.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // This overload does the same as the two-argument version above, with no animation flag.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }


}
