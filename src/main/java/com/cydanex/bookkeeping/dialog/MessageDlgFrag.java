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
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

/**
 * It provides custom message dialog show across the app when any information comes
 */
public class MessageDlgFrag extends DialogFragment {

    /**
     * Only mBtnName starts as an empty string, which the button-label check below relies on. Title
     * and message stay null until an intialization overload sets them.
     */
    private String mTitle, mMsg, mBtnName = "";
    private Dialog mDialog;
    private Context mContext;
    private ContextMenuClickCallBack contextMenuClickCallBack;

    public MessageDlgFrag() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        if (mContext != null) {
            mDialog = new Dialog(mContext);
            // requestWindowFeature must run before setContentView, or Android throws when the
            // feature is requested.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dlg_new_comman);
            Button btnOk = mDialog.findViewById(R.id.dialogOk);
            TextView tvMessage = mDialog.findViewById(R.id.dlg_nc_TvMessage);
            TextView tvTitle = mDialog.findViewById(R.id.title);
            // An empty name keeps the label the layout gives the OK button.
            if (!mBtnName.equals("")) {
                btnOk.setText(mBtnName);
            }
            tvTitle.setText(mTitle);
            tvMessage.setText(mMsg);
            btnOk.setOnClickListener(view -> {
                if (contextMenuClickCallBack != null) {
                    // The callback gets the OK button id, position -1 and no extra data. It runs
                    // before the dialog is dismissed.
                    contextMenuClickCallBack.onItemClick(R.id.dialogOk, -1, null);
                }
                mDialog.dismiss();
            });
        }
        return mDialog;
    }

    /**
     * @param title   dialog title
     * @param message dialog description
     */
    public void intialization(String title, String message) {
        // This overload leaves any button name or callback set earlier unchanged.
        mTitle = title;
        mMsg = message;
    }


    /**
     * @param title   dialog title
     * @param message dialog description
     */
    public void intialization(String title, String message, String btnName) {
        mTitle = title;
        mMsg = message;
        mBtnName = btnName;
    }

    /**
     * @param title    dialog title
     * @param message  dialog description
     * @param callBack listener of dialog interface for handling user events
     */
    public void intialization(String title, String message, ContextMenuClickCallBack callBack) {
        mTitle = title;
        mMsg = message;
        contextMenuClickCallBack = callBack;
    }


}
