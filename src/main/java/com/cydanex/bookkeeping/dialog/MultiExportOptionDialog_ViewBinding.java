/*
 * Binds the multi-export choice dialog's title and its two option texts, single PDF file and
 * separate files zipped, and nulls them on unbind. No click handlers are attached here, so the
 * dialog wires the options itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class MultiExportOptionDialog_ViewBinding implements Unbinder {
    private MultiExportOptionDialog target;

    public MultiExportOptionDialog_ViewBinding(MultiExportOptionDialog target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view is not a TextView.
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
        target.singlePDFFile = Utils.findRequiredViewAsType(source, R.id.singlePDFFile, "field 'singlePDFFile'", TextView.class);
        target.separateFilesZip = Utils.findRequiredViewAsType(source, R.id.separateFilesZip, "field 'separateFilesZip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MultiExportOptionDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.singlePDFFile = null;
        target.separateFilesZip = null;
    }
}
