/*
 * Edits an invoice aging filter, made of an over-due day count, a long-over-due day count and a
 * show-assets flag, and stores it through FilterSharedPreference for either sale or purchase
 * invoices. setFilterListener supplies the listener and the invoice type and must be called before
 * the dialog is created, since onCreateDialog reads invoiceType to choose which stored filter to
 * load and which title to show. Save validates both inputs, writes the filter for the matching
 * type, notifies the listener and dismisses; cancel only dismisses. It extends the platform's
 * android.app.DialogFragment, not the androidx one.
 */
package app.dialogs;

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

import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.FilterModelAging;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

public class AgingFilterDialog extends DialogFragment implements View.OnClickListener {

    EditText overDueInput, longOverDueInput;
    RelativeLayout agingContainer;
    CheckBox showAssetsCheckBox;
    TextView titleView;
    FilterListener filterListener;
    private Dialog dialog;
    private Context context;
    private String invoiceType = "";

    private void setClickListeners() {
        dialog.findViewById(R.id.invoices_button_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.invoices_button_save).setOnClickListener(this);
    }

    private void bindViews() {
        overDueInput = dialog.findViewById(R.id.over_due_input);
        longOverDueInput = dialog.findViewById(R.id.long_over_due_input);
        agingContainer = dialog.findViewById(R.id.aging_container);
        showAssetsCheckBox = dialog.findViewById(R.id.show_assets_checkbox);
        titleView = dialog.findViewById(R.id.title);
    }

    /**
     * Reads both trimmed inputs and rejects the save if either is empty. Text that is not an
     * integer makes parseInt throw, which is caught below and printed, so the dialog then stays
     * open with no message shown.
     */
    private void saveFilter() {
        String overDue = overDueInput.getText().toString().trim();
        String longOverDue = longOverDueInput.getText().toString().trim();
        try {
            if (!TextUtils.isEmpty(overDue) && !TextUtils.isEmpty(longOverDue)) {
                int overDueInt = Integer.parseInt(overDue);
                int longOverDueInt = Integer.parseInt(longOverDue);
                // Long over-due must be non-zero and not below over-due: 30 and 60 pass, 30 and 30
                // pass because only a strictly greater over-due is rejected, 60 and 30 fail, and 0
                // and 0 fail on the zero check.
                if (longOverDueInt == 0 || overDueInt > longOverDueInt) {
                    Utils.showToastMsgCenter(context, context.getString(R.string.key_must_valid_aging));
                    return;
                }
                FilterModelAging filterModelAging = new FilterModelAging();
                filterModelAging.setOverDue(Integer.parseInt(overDue));
                filterModelAging.setLongOverDue(Integer.parseInt(longOverDue));
                filterModelAging.setShowAssets(showAssetsCheckBox.isChecked());
                // The type is matched ignoring case; for any other type nothing is stored, yet the
                // listener is still called and the dialog dismissed.
                if (invoiceType.equalsIgnoreCase("Sale")) {
                    FilterSharedPreference.setInvoiceAgingSaleFilter(getActivity(), filterModelAging);
                } else if (invoiceType.equalsIgnoreCase("Purchase")) {
                    FilterSharedPreference.setInvoiceAgingPurchaseFilter(getActivity(), filterModelAging);
                }
                filterListener.onFilterApplied(true);
                this.dialog.dismiss();
            } else {
                Utils.showToastMsg(getActivity(), getString(R.string.key_aging_days_must_not_be_empty));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * invoicetype is later compared with "Sale" and "Purchase" ignoring case, in both
     * onCreateDialog and saveFilter.
     */
    public void setFilterListener(FilterListener filterListener, String invoicetype) {
        this.filterListener = filterListener;
        this.invoiceType = invoicetype;
    }

    /**
     * The only call in this class passes true.
     */
    public interface FilterListener {
        void onFilterApplied(boolean bool);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.invoices_button_cancel: {
                    if (Utils.isObjNotNull(dialog)) {
                        dialog.dismiss();
                    }
                    break;
                }
                case R.id.invoices_button_save: {
                    saveFilter();
                    break;
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        context = getActivity();
        // Back presses and outside touches do not close the dialog, so only the two buttons can
        // dismiss it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_aging_filter);
        bindViews();
        setClickListeners();
        // Sale loads the stored sale filter under the layout's default title, Purchase loads the
        // purchase filter and relabels the title and checkbox, and any other type starts from a
        // fresh FilterModelAging.
        FilterModelAging filterModelAging;
        if (invoiceType.equalsIgnoreCase("Sale")) {
            filterModelAging = FilterSharedPreference.getInvoiceAgingSaleFilter(context);
        } else if (invoiceType.equalsIgnoreCase("Purchase")) {
            filterModelAging = FilterSharedPreference.getInvoiceAgingPurchaseFilter(context);
            titleView.setText(R.string.key_purchasing_aging);
            showAssetsCheckBox.setText(R.string.key_purchasing_aging);
        } else {
            filterModelAging = new FilterModelAging();
        }
        // A stored filter may come back null, in which case the inputs keep the layout's defaults.
        if (filterModelAging != null) {
            int overDue = filterModelAging.getOverDue();
            int longOverDue = filterModelAging.getLongOverDue();
            overDueInput.setText(String.valueOf(overDue));
            longOverDueInput.setText(String.valueOf(longOverDue));
            // The cursor goes to one before the end: for a value of 30 the text is "30", length 2,
            // so the selection lands at index 1, between the digits. Since the text comes from
            // String.valueOf of an int, it is never empty.
            overDueInput.setSelection(overDueInput.getText().toString().trim().length() - 1);
            longOverDueInput.setSelection(longOverDueInput.getText().toString().trim().length() - 1);
            showAssetsCheckBox.setChecked(filterModelAging.isShowAssets());
        }
        return dialog;
    }

}
