/*
 * Offers three Excel options (by email, written on the device, from a link) and reports the choice
 * to an OnExcelMenuSelection callback as one of the EXCEL_ constants. setValues stores the
 * callback before the dialog is shown. onCreateDialog takes the activity as context, inflates
 * dlg_excel_menu and looks up the title and three buttons by id. Each button reports its constant
 * and then dismisses.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;

public class ExcelMenuDlgFrag extends DialogFragment {

    private static final String TAG = "ExcelMenuDlgFrag";

    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mBtnByEmail;
    private TextView mBtnOnDevice;
    private TextView mBtnFromLink;
    private OnExcelMenuSelection mOnExcelMenuSelection;

    /**
     * The values passed to the callback are 1 for from link, 2 for by email and 3 for write on
     * device; receivers must compare against these constants.
     */
    public static final int EXCEL_FROM_LINK = 1;
    public static final int EXCEL_BY_EMAIL = 2;
    public static final int EXCEL_WRITE_ON_DEVICE = 3;

    public ExcelMenuDlgFrag() {
        // Required empty public constructor
    }

    public interface OnExcelMenuSelection {
        void setOnExcelOptionSelection(int indexSelection);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run first, because the Dialog below is built on mContext.
        createObj();
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_excel_menu);
        mTvTitle = mDialog.findViewById(R.id.dlg_em_TvTitle);
        mBtnByEmail = mDialog.findViewById(R.id.dlg_em_BtnByEmail);
        mBtnOnDevice = mDialog.findViewById(R.id.dlg_em_BtnOnDevice);
        mBtnFromLink = mDialog.findViewById(R.id.dlg_em_BtnFromLink);

        mTvTitle.setText(R.string.title_excel_menu_dlg);

        mBtnByEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, for example after the fragment is recreated, the click
                // only closes the dialog.
                if (mOnExcelMenuSelection != null) {
                    mOnExcelMenuSelection.setOnExcelOptionSelection(EXCEL_BY_EMAIL);
                }
                dismiss();
            }
        });

        mBtnOnDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExcelMenuSelection != null) {
                    mOnExcelMenuSelection.setOnExcelOptionSelection(EXCEL_WRITE_ON_DEVICE);
                }
                dismiss();
            }
        });

        mBtnFromLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExcelMenuSelection != null) {
                    mOnExcelMenuSelection.setOnExcelOptionSelection(EXCEL_FROM_LINK);
                }
                dismiss();
            }
        });


        return mDialog;
    }

    private void createObj() {
        mContext = getActivity();
    }

    /**
     * Call before showing; the callback lives only in a field and is not restored with the
     * fragment.
     */
    public void setValues(OnExcelMenuSelection onExcelMenuSelection) {
        mOnExcelMenuSelection = onExcelMenuSelection;
    }
}
