/*
 * An EditText that changes how an input type is applied on devices whose manufacturer string is
 * samsung, ignoring case.
 */
package com.cydanex.bookkeeping.widgits;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DecimalEditText extends AppCompatEditText {
    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void setInputType(int type) {
        if(Build.MANUFACTURER.toLowerCase().equals("samsung")) {
            super.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // This call runs on every device and runs last, so the requested type is the one that
        // stays in effect.
        super.setInputType(type);
    }
}
