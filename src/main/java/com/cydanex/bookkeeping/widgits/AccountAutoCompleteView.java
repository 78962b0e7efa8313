package com.cydanex.bookkeeping.widgits;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AccountAutoCompleteView extends AppCompatAutoCompleteTextView {
    public AccountAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Always filter with empty text so the full list is shown
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = "";
        // Both the typed text and the real key code are dropped, so every keystroke produces the
        // same unfiltered result.
        super.performFiltering(filterText, 0);
    }

}
