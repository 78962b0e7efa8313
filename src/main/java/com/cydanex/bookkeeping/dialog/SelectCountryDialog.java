/*
 * Lists countries through CountryCurrencyAdapter and reports the tapped country's id to a listener
 * set with initalization, then closes; the cancel button closes it without reporting. The tapped
 * position is looked up in CountryCurrencyList's sorted list, so the adapter rows must follow that
 * same order for the ids to match.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import app.adapters.CountryCurrencyAdapter;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * it is a country select dialog
 */

public class SelectCountryDialog extends DialogFragment {
    public static final String TAG = "SelectCountryDialog";

    private Dialog mDialog;

    @SuppressWarnings("unused")
    @BindView(R.id.countryListView)
    ListView countryListView;

    @SuppressWarnings("unused")
    @BindView(R.id.dialogCancelBtn)
    Button dialogCancelBtn;

    private OnSetCountrySelectListener mOnSetCountrySelectListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity mContext = getActivity();

        // Views are bound and listeners registered only when an activity is attached.
        if (mContext != null) {

            mDialog = new Dialog(mContext);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_country_format);
            ButterKnife.bind(this, mDialog);

            CountryCurrencyAdapter countryCurrencyAdapter = new CountryCurrencyAdapter(mContext);
            countryListView.setAdapter(countryCurrencyAdapter);

            // Must follow ButterKnife.bind, because it uses the bound list and button.
            registerEvent();
        }

        return mDialog;
    }


    private void registerEvent() {
        countryListView.setOnItemClickListener((adapterView, view, position, id) -> {
            Utils.printLogVerbose(TAG, "Position = " + position);
            // getting id of that country list from position
            long idColumnId = CountryCurrencyList.getAlstCurrencyListSorted().get(position).getId();
            // Without a listener the tap is only logged, but the dialog still closes.
            if (Utils.isObjNotNull(mOnSetCountrySelectListener)) {
                mOnSetCountrySelectListener.countrySelected((int) idColumnId);
            }
            mDialog.dismiss();
        });


        dialogCancelBtn.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * Sets the listener that receives the country id; without it, a selection is not reported.
     */
    public void initalization(OnSetCountrySelectListener onSetCountrySelectListener) {
        mOnSetCountrySelectListener = onSetCountrySelectListener;
    }

    public interface OnSetCountrySelectListener {
        void countrySelected(int countryId);
    }
}
