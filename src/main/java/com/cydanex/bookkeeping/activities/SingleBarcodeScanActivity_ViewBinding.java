package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds the scanner view, its text label and the close image. No listeners are attached.
 */
public class SingleBarcodeScanActivity_ViewBinding implements Unbinder {
  private SingleBarcodeScanActivity target;

  public SingleBarcodeScanActivity_ViewBinding(SingleBarcodeScanActivity target, View source) {
    this.target = target;

    // Bound from id zxing_barcode_scanner. The failure message quotes the field name, not the id.
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    target.barcode_scan_tv = Utils.findRequiredViewAsType(source, R.id.barcode_scan_tv, "field 'barcode_scan_tv'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleBarcodeScanActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScannerView = null;
    target.barcode_scan_tv = null;
    target.imgClose = null;
  }
}
