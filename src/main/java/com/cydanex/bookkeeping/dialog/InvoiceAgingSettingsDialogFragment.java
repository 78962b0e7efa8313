/*
 * Edits the aging thresholds for sale or purchase invoices: overdue after, long overdue after, and
 * whether assets are included. configure must run before the dialog is created, because
 * onCreateDialog reads filterType to choose which stored filter to load and how to label the
 * assets checkbox. Save checks both numbers, writes a FilterModelAging to the matching preference,
 * tells the listener, and dismisses. Cancel only dismisses.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.FilterModelAging;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

public class InvoiceAgingSettingsDialogFragment extends DialogFragment
        implements View.OnClickListener {
    /**
     * Called after a successful save, so it must be set through configure before Save is tapped.
     */
    OnFilterSavedListener listener;
    @BindView(R.id.overDueAfterEdt)
    EditText overDueAfterEdt;
    @BindView(R.id.longOverDueEdt)
    EditText longOverDueEdt;
    @BindView(R.id.showAssetRl)
    RelativeLayout showAssetRl;
    @BindView(R.id.includeAssetsCb)
    CheckBox includeAssetsCb;
    @BindView(R.id.labelAssets)
    TextView labelAssets;
    private Context context;
    private Dialog dialog;
    /**
     * Only "Sale" and "Purchase" are matched, ignoring case. The empty default loads a fresh
     * FilterModelAging, and on save it stores nothing but still notifies and dismisses.
     */
    private String filterType = "";
    //filterTypes: Sale, Purchase

    private void saveFilter() {
        String overDueAfter = overDueAfterEdt.getText().toString().trim();
        String longOverDueAfter = longOverDueEdt.getText().toString().trim();

        try {
            // An empty field shows the "please enter value" toast and keeps the dialog open.
            if (!TextUtils.isEmpty(overDueAfter) && !TextUtils.isEmpty(longOverDueAfter)) {
                // Text that is not a valid int throws NumberFormatException; the catch below
                // prints it and the dialog stays open with no toast.
                int overDueAfterVal = Integer.parseInt(overDueAfter);
                int longOverDueAfterVal = Integer.parseInt(longOverDueAfter);
                // Accepts when long overdue is non-zero and not below overdue. Example: 30 and 60
                // saves; 60 and 30 or 0 and 0 shows the overdue message; 0 and 5 saves.
                if (longOverDueAfterVal != 0 && overDueAfterVal <= longOverDueAfterVal) {
                    FilterModelAging filterModelAging = new FilterModelAging();
                    filterModelAging.setOverDue(Integer.parseInt(overDueAfter));
                    filterModelAging.setLongOverDue(Integer.parseInt(longOverDueAfter));
                    filterModelAging.setShowAssets(includeAssetsCb.isChecked());

                    if (filterType.equalsIgnoreCase("Sale"))
                        FilterSharedPreference.setInvoiceAgingSaleFilter(getActivity(),
                                filterModelAging);
                    else if (filterType.equalsIgnoreCase("Purchase")) {
                        FilterSharedPreference.setInvoiceAgingPurchaseFilter(getActivity(),
                                filterModelAging);
                    }

                    // Always passes true, because this line runs only after a filter has been
                    // built.
                    listener.onFilterSaved(Boolean.TRUE);
                    dialog.dismiss();
                } else
                    Utils.showToastMsgCenter(context, context.getString(R.string.overdue_after_message));
            } else
                Utils.showToastMsg(getActivity(), getString(R.string.please_enter_value));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets both the listener and the filter type; call this before showing the dialog.
     */
    public void configure(OnFilterSavedListener listener, String filterType) {
        this.listener = listener;
        this.filterType = filterType;
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_save})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    if (Utils.isObjNotNull(dialog))
                        dialog.dismiss();
                    break;
                case R.id.btn_save:
                    saveFilter();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        context = getActivity();
        // Back and outside taps do not close it, so the two buttons are the only way out.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invoice_aging_settings);
        ButterKnife.bind(this, dialog);
        FilterModelAging filterModel = null;
        if (filterType.equalsIgnoreCase("Sale")) {
            filterModel = FilterSharedPreference.getInvoiceAgingSaleFilter(context);

        } else if (filterType.equalsIgnoreCase("Purchase")) {
            filterModel = FilterSharedPreference.getInvoiceAgingPurchaseFilter(context);
            // The purchase variant relabels both the label and the checkbox text.
            labelAssets.setText(R.string.include_purchase_fixed_assets);
            includeAssetsCb.setText(R.string.include_purchase_fixed_assets);
        } else {
            filterModel = new FilterModelAging();
        }

        // Skips pre-filling when the chosen getter returns null.
        if (filterModel != null) {
            int overDueAfter = filterModel.getOverDue();
            int longOverDueAfter = filterModel.getLongOverDue();

            overDueAfterEdt.setText(String.valueOf(overDueAfter));
            longOverDueEdt.setText(String.valueOf(longOverDueAfter));

            // Puts the cursor before the last digit. For "30" the length is 2, so the cursor goes
            // to index 1. String.valueOf of an int is never empty, so the index is at least 0.
            overDueAfterEdt.setSelection(overDueAfterEdt.getText().toString().trim().length() - 1);
            longOverDueEdt.setSelection(longOverDueEdt.getText().toString().trim().length() - 1);
            includeAssetsCb.setChecked(filterModel.isShowAssets());
        }
        return dialog;
    }

    public interface OnFilterSavedListener {
        void onFilterSaved(boolean isFilterSaved);
    }
}
