/*
 * Binds a barcode scanner view, a status text and a close image into SingleBarcodeScanActivity and
 * clears them on unbind. For all three, the id, the field name and the name quoted in failure
 * messages differ, so errors must be matched by id. No click listener is attached to closeButton
 * here.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class SingleBarcodeScanActivity_ViewBinding implements Unbinder {
  private SingleBarcodeScanActivity target;

  public SingleBarcodeScanActivity_ViewBinding(SingleBarcodeScanActivity target, View source) {
    this.target = target;

    // Bound from id barcodeScanner. The failure message quotes the field name, not the id.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcodeScanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    // statusText takes id tvScanText and closeButton takes id ivCloseScan; a view of another type
    // at either id throws here.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tvScanText, "field 'barcode_scan_tv'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.ivCloseScan, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleBarcodeScanActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.statusText = null;
    target.closeButton = null;
  }
}
