package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

/**
 * The type Custom dialog that is used through out the application.
 */
public class WriteOffDeleteDialog extends DialogFragment {

    private Context mContext;
    private Dialog mDialog;
    private String mTitle;
    private String mMsg;
    private String mBtnNameOk = "";
    private String mBtnNameCancel = "";
    private DialogActionCallBack mDialogActionCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            // Recreated by the system without its text and callback from initialization: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the context given to initialization rather than the fragment's own, so
        // initialization must run before the dialog is shown.
        mDialog = new Dialog(mContext);
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.alert_dlg_new_comman);
        Button dialogCancel = mDialog.findViewById(R.id.dialogCancel);
        Button dialogOk = mDialog.findViewById(R.id.dialogOk);
        TextView dlgNcTvMessage = mDialog.findViewById(R.id.dlg_nc_TvMessage);
        TextView dlgNcTvTitle = mDialog.findViewById(R.id.title);

        // Each button keeps its layout label unless a name passing Utils.isStringNotNull was
        // given. The four-argument initialization leaves both names as "".
        if (Utils.isStringNotNull(mBtnNameCancel))
            dialogCancel.setText(mBtnNameCancel);
        if (Utils.isStringNotNull(mBtnNameOk))
            dialogOk.setText(mBtnNameOk);

        dlgNcTvTitle.setText(mTitle);
        dlgNcTvMessage.setText(mMsg);

        // Both buttons pass their own view id, so callers tell the two apart by R.id.dialogOk and
        // R.id.dialogCancel. The dialog closes after the callback either way.
        dialogCancel.setOnClickListener(v -> {
            if (Utils.isObjNotNull(mDialogActionCallBack)) {
                mDialogActionCallBack.onDialogButtonClick(v.getId());
            }
            mDialog.dismiss();
        });
        dialogOk.setOnClickListener(v -> {
            if (Utils.isObjNotNull(mDialogActionCallBack)) {
                mDialogActionCallBack.onDialogButtonClick(v.getId());
            }
            mDialog.dismiss();
        });
        return mDialog;
    }

    /**
     * Initialization for Only two buttons and only cancel and Ok hit.
     *
     * @param context                the context
     * @param title                  the title
     * @param msg                    the msg
     * @param dialogActionCallBack the Callback inteface.
     */
    public void initialization(Context context, String title, String msg, DialogActionCallBack dialogActionCallBack) {
        // Button labels are not set here, so the layout's defaults are used.
        this.mTitle = title;
        this.mMsg = msg;
        this.mContext = context;
        this.mDialogActionCallBack = dialogActionCallBack;
    }

    /**
     * Initialization.
     *
     * @param context                the context
     * @param title                  the title
     * @param msg                    the msg
     * @param nameOk                 the name ok
     * @param nameCancel             the name cancel
     * @param dialogActionCallBack the Callback inteface.
     */
    public void initialization(Context context, String title, String msg, String nameOk, String nameCancel, DialogActionCallBack dialogActionCallBack) {
        this.mTitle = title;
        this.mMsg = msg;
        // A name that fails Utils.isStringNotNull keeps that button's layout label.
        this.mBtnNameCancel = nameCancel;
        this.mBtnNameOk = nameOk;
        this.mContext = context;
        this.mDialogActionCallBack = dialogActionCallBack;
    }

    /**
     * The interface Dialog action call back.
     */
    public interface DialogActionCallBack {
        /**
         * On dialog button click.
         *
         * @param id the id
         */
        void onDialogButtonClick(int id);
    }

}
