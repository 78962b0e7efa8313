/*
 * Shows a title-less dialog on a transparent background where the user picks one of two valuation
 * methods, coded 0 and 1. A caller first calls configure to pass in the listener and the current
 * method. onCreateDialog then binds the views, renders the description, wires the click handlers
 * and pre-checks the radio button for the stored method. Tapping a method row checks its button,
 * reports 0 or 1 to the listener and closes the dialog. The details row only shows or hides an
 * image and leaves the dialog open.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class COGSValuationMethodDialog extends DialogFragment {

    /**
     * Receives the chosen code: 0 from the fifo row, 1 from the average row.
     */
    public interface MethodSelectionListener {
        void onMethodSelected(int method);
    }

    @BindView(R.id.fifoRb)
    public RadioButton fifoRb;
    @BindView(R.id.averageRb)
    public RadioButton averageRb;
    @BindView(R.id.averageDescriptionTv)
    public TextView averageDescriptionTv;
    @BindView(R.id.fifoMethodLayout)
    public LinearLayout fifoMethodLayout;
    @BindView(R.id.averageMethodLayout)
    public LinearLayout averageMethodLayout;
    @BindView(R.id.detailsBtn)
    public LinearLayout detailsBtn;
    @BindView(R.id.cogsFifoCalculationImg)
    public ImageView cogsFifoCalculationImg;

    private Context context;
    private Dialog dialog;
    private MethodSelectionListener listener;
    /**
     * Code set by configure. Only 0 and 1 pre-check a button; any other value leaves both buttons
     * unchecked.
     */
    private int method;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if ((context = getActivity()) != null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_cogs_method);
        }
        ButterKnife.bind(this, dialog);
        refreshContext();
        // Html.fromHtml renders the markup in the string resource, so the description can carry
        // formatting.
        averageDescriptionTv.setText(Html.fromHtml(getString(R.string.averageMethodDescription)));
        bindListeners();
        // Restoring uses setChecked, which fires no click listener, so pre-checking a button does
        // not report back to the listener or close the dialog.
        restoreSelectedMethod();
        return dialog;
    }

    /**
     * Must run before the dialog is created, because onCreateDialog reads listener and method. The
     * context passed here is replaced by the activity when the dialog is built.
     */
    public void configure(Context context, MethodSelectionListener listener, int method) {
        this.context = context;
        this.listener = listener;
        this.method = method;
    }

    /**
     * The other button is cleared by hand so only one of the two shows as checked before the
     * dialog closes.
     */
    private void selectFifo(View view) {
        averageRb.setChecked(false);
        fifoRb.setChecked(true);
        listener.onMethodSelected(0);
        dialog.dismiss();
    }

    private void selectAverage(View view) {
        fifoRb.setChecked(false);
        averageRb.setChecked(true);
        listener.onMethodSelected(1);
        dialog.dismiss();
    }

    private void toggleFifoCalculation(View view) {
        if (cogsFifoCalculationImg.getVisibility() == View.VISIBLE) {
            cogsFifoCalculationImg.setVisibility(View.GONE);
        } else {
            cogsFifoCalculationImg.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        try {
            // Without a listener the method rows get no handlers and the dialog is dismissed at
            // once, so a dialog shown without configure closes right away. The details toggle
            // below is still wired in either case.
            if (Utils.isObjNotNull(listener)) {
                fifoMethodLayout.setOnClickListener(view -> selectFifo(view));
                averageMethodLayout.setOnClickListener(view -> selectAverage(view));
            } else if (Utils.isObjNotNull(dialog)) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        detailsBtn.setOnClickListener(view -> toggleFifoCalculation(view));
    }

    private void setRadioChecked(boolean fifoChecked, boolean averageChecked) {
        fifoRb.setChecked(fifoChecked);
        averageRb.setChecked(averageChecked);
    }

    // 0 is FIFO, 1 is average
    private void restoreSelectedMethod() {
        if (method == 0) {
            setRadioChecked(true, false);
        } else if (method == 1) {
            setRadioChecked(false, true);
        }
    }

    private void refreshContext() {
        context = getActivity();
    }
}
