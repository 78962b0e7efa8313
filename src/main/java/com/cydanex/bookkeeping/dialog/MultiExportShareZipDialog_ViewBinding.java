/*
 * Binds the zip sharing dialog's title and its two option texts, share zip and email zip, and
 * nulls them on unbind. No click handlers are attached here, so the dialog wires the options
 * itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class MultiExportShareZipDialog_ViewBinding implements Unbinder {
    private MultiExportShareZipDialog target;

    public MultiExportShareZipDialog_ViewBinding(MultiExportShareZipDialog target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view is not a TextView.
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
        target.sharePDFFileZip = Utils.findRequiredViewAsType(source, R.id.sharePDFFileZip, "field 'sharePDFFileZip'", TextView.class);
        target.emailPDFFileZip = Utils.findRequiredViewAsType(source, R.id.emailPDFFileZip, "field 'emailPDFFileZip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MultiExportShareZipDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.sharePDFFileZip = null;
        target.emailPDFFileZip = null;
    }
}
