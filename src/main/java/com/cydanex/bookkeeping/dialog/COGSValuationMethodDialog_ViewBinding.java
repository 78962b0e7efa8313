/*
 * Connects the dialog's public view fields to views found by id in a given root view, and later
 * clears them. Each lookup is required and typed, so the root must contain every listed id with a
 * view of the matching type. unbind sets every field back to null and may run only once.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class COGSValuationMethodDialog_ViewBinding implements Unbinder {
  private COGSValuationMethodDialog target;

  public COGSValuationMethodDialog_ViewBinding(COGSValuationMethodDialog target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is of another type.
    target.fifoRb = Utils.findRequiredViewAsType(source, R.id.fifoRb, "field 'fifoRb'", RadioButton.class);
    target.averageRb = Utils.findRequiredViewAsType(source, R.id.averageRb, "field 'averageRb'", RadioButton.class);
    target.averageDescriptionTv = Utils.findRequiredViewAsType(source, R.id.averageDescriptionTv, "field 'averageDescriptionTv'", TextView.class);
    target.fifoMethodLayout = Utils.findRequiredViewAsType(source, R.id.fifoMethodLayout, "field 'fifoMethodLayout'", LinearLayout.class);
    target.averageMethodLayout = Utils.findRequiredViewAsType(source, R.id.averageMethodLayout, "field 'averageMethodLayout'", LinearLayout.class);
    target.detailsBtn = Utils.findRequiredViewAsType(source, R.id.detailsBtn, "field 'detailsBtn'", LinearLayout.class);
    target.cogsFifoCalculationImg = Utils.findRequiredViewAsType(source, R.id.cogsFifoCalculationImg, "field 'cogsFifoCalculationImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    COGSValuationMethodDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fifoRb = null;
    target.averageRb = null;
    target.averageDescriptionTv = null;
    target.fifoMethodLayout = null;
    target.averageMethodLayout = null;
    target.detailsBtn = null;
    target.cogsFifoCalculationImg = null;
  }
}
