/*
 * Shows a generic two-button alert whose title, message, optional button labels and callback are
 * set through one of the initialization overloads before show. Both buttons pass their view id to
 * the callback, if one is set, and then dismiss, so the caller tells OK from Cancel by comparing
 * with R.id.dialogOk and R.id.dialogCancel. None of these values are saved to instance state, so
 * after system recreation mContext is null and the dialog closes itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class CustomAlertDlgFrag extends DialogFragment {

    private Context mContext;
    private android.app.Dialog mDialog;
    private String mTitle;
    private String mMsg;
    /**
     * A label is only applied when Utils.isStringNotNull accepts it; otherwise the layout's own
     * text stays.
     */
    private String mBtnNameOk="";
    private String mBtnNameCancel="";


    private DialogActionCallBack mDialogActionCallBack;

    public interface DialogActionCallBack {
        void onDialogButtonClick(int id);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            // Recreated by the system without its text and callback from initialization: close at once
            dismissAllowingStateLoss();
            // onCreateDialog still has to return a Dialog, so the default one is returned and
            // removed by the pending dismiss.
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the context passed to initialization rather than the fragment's activity.
        mDialog = new android.app.Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.alert_dlg_new_comman);
        final Button dialogCancel = (Button) mDialog.findViewById(R.id.dialogCancel);
        Button dialogOk = (Button) mDialog.findViewById(R.id.dialogOk);
        TextView tvDialogMessage = (TextView) mDialog.findViewById(R.id.dlg_nc_TvMessage);

        TextView title=mDialog.findViewById(R.id.title);

        if (Utils.isStringNotNull(mBtnNameCancel)){
            dialogCancel.setText(mBtnNameCancel);
        }
        if (Utils.isStringNotNull(mBtnNameOk)){
            dialogOk.setText(mBtnNameOk);
        }


        title.setText(mTitle);
        tvDialogMessage.setText(mMsg);

        // The callback runs before dismiss, while the dialog is still on screen.
        dialogCancel.setOnClickListener(view -> {
            if (Utils.isObjNotNull(mDialogActionCallBack)) {
                mDialogActionCallBack.onDialogButtonClick(view.getId());
            }
            mDialog.dismiss();
        });

        dialogOk.setOnClickListener(view -> {
            if (Utils.isObjNotNull(mDialogActionCallBack)) {
                mDialogActionCallBack.onDialogButtonClick(view.getId());
            }
            mDialog.dismiss();
        });

        return mDialog;
    }

    /**
     * This form leaves both button labels at their empty defaults, so the layout's labels are
     * kept.
     */
    public void initialization(Context context, String title, String msg, DialogActionCallBack dialogActionCallBack) {
        mTitle=title;
        mMsg = msg;
        mContext = context;
        mDialogActionCallBack = dialogActionCallBack;

    }

    public void initialization(Context context, String title,String msg,String btnNameOk,String btnNameCancel,DialogActionCallBack dialogActionCallBack){
        mTitle=title;
        mMsg =msg;
        mBtnNameCancel=btnNameCancel;
        mBtnNameOk=btnNameOk;
        mContext=context;
        mDialogActionCallBack=dialogActionCallBack;

    }


}
