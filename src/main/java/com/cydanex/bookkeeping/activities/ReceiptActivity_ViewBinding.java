/*
 * Binds the receipt screen's views into the activity and forwards taps on four of them to the
 * activity's onButtonClick: payment date, payment number, the tap-to-edit text and the delete
 * image. Lookups run in order, so a missing or mistyped id throws IllegalStateException and leaves
 * the fields after it unset. Each tappable view is kept in this binding as well as in the
 * activity, because unbind nulls the activity fields first and still needs the views to detach
 * their listeners. unbind works once; a second call throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  /**
   * Holds the same object as target.paymentDateTv; the other three View fields below pair with
   * paymentNoTv, tapToEditTv and deleteIv in the same way.
   */
  private View paymentDateView;

  private View paymentNoView;

  private View tapToEditView;

  private View deleteView;

  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView only checks that the id exists, and castView then checks the class, so a
    // wrong type is reported separately from a missing view.
    view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
    target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
    paymentDateView = view;
    // After a click is handled, the listener drops further clicks on any view using this listener
    // class until a posted runnable re-enables them, so a double tap does not call onButtonClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paymentNoTv, "field 'paymentNoTv' and method 'onButtonClick'");
    target.paymentNoTv = Utils.castView(view, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    paymentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    // descTv is an EditText, so the view with the id descTv must be one; a plain TextView there
    // makes the type check throw.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tapToEditTv, "field 'tapToEditTv' and method 'onButtonClick'");
    target.tapToEditTv = Utils.castView(view, R.id.tapToEditTv, "field 'tapToEditTv'", TextView.class);
    tapToEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.signatureIv = Utils.findRequiredViewAsType(source, R.id.signatureIv, "field 'signatureIv'", ImageView.class);
    target.receivedFromTv = Utils.findRequiredViewAsType(source, R.id.receivedFromTv, "field 'receivedFromTv'", TextView.class);
    // deleteIv is an ImageView that also takes taps; all four tappable views go to the same
    // onButtonClick, which receives the tapped view to choose the action.
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onButtonClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.personNameTv, "field 'personNameTv'", TextView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.toolbar = null;
    target.paymentDateTv = null;
    target.addressTv = null;
    target.paymentNoTv = null;
    target.receiverNameTv = null;
    target.amountTv = null;
    target.descTv = null;
    target.tapToEditTv = null;
    target.logo = null;
    target.signatureIv = null;
    target.receivedFromTv = null;
    target.deleteIv = null;
    target.signatureTv = null;
    target.personNameTv = null;
    target.ll_signature = null;

    // Listeners are removed after the fields are nulled, using the views stored here; the
    // listeners capture target, so leaving them in place would keep the activity reachable from
    // the views.
    paymentDateView.setOnClickListener(null);
    paymentDateView = null;
    paymentNoView.setOnClickListener(null);
    paymentNoView = null;
    tapToEditView.setOnClickListener(null);
    tapToEditView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
