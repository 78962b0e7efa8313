package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

/**
 * It provides  dialog show across the app when we want to show buttons
 */
public class MessageDlgWithCancelOkButtonFrag extends DialogFragment {

    private String mTitle, mMsg, mBtnName = "",mOkBtnName ="";
    private Dialog mDialog;
    private Context mContext;
    private ContextMenuClickCallBack contextMenuClickCallBack;
    public MessageDlgWithCancelOkButtonFrag() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }

            // Back is swallowed, so only the two buttons can close this dialog.
            mDialog = new Dialog(getActivity()) {
                @Override
                public void onBackPressed() {
                }
            };
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This must come before setContentView, or the feature request throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_new_comman);
        Button btnCancel = mDialog.findViewById(R.id.dialogCancel);
        Button btnOk = mDialog.findViewById(R.id.dialogOk);
        TextView tvMessage = mDialog.findViewById(R.id.dlg_nc_TvMessage);
        TextView tvTitle = mDialog.findViewById(R.id.title);
        // MessageDlgFrag shares this layout and never touches the cancel button. Here it is made
        // visible.
        btnCancel.setVisibility(View.VISIBLE);
        // mBtnName labels the cancel button and mOkBtnName labels OK. Empty strings keep the
        // layout's labels.
        if (!mBtnName.equals("")) {
            btnCancel.setText(mBtnName);
        }
        if (!mOkBtnName.equals("")) {
            btnOk.setText(mOkBtnName);
        }
        // The callback is optional for both buttons, and either one closes the dialog.
            btnOk.setOnClickListener(view -> {
                // Both buttons report their own view id with position 0, so the callback tells OK
                // from cancel by id alone.
                if (Utils.isObjNotNull(contextMenuClickCallBack))
                    contextMenuClickCallBack.onItemClick(view.getId(), 0, null);
                mDialog.dismiss();
            });
            tvTitle.setText(mTitle);
            tvMessage.setText(mMsg);
            btnCancel.setOnClickListener(view -> {
                if (contextMenuClickCallBack != null) {
                    contextMenuClickCallBack.onItemClick(view.getId(), 0, null);
                }
                mDialog.dismiss();
            });
        return mDialog;
    }

    /**
     * @param title   dialog title
     * @param message dialog description
     */
    public void initialization(Context context, String title, String message) {
        mTitle = title;
        mMsg = message;
        mContext = context;
    }


    /**
     * @param title   dialog title
     * @param message dialog description
     */
    public void initialization(Context context, String title, String message, String btnName) {
        mTitle = title;
        mMsg = message;
        mBtnName = btnName;
        mContext = context;
    }

    /**
     * @param title    dialog title
     * @param message  dialog description
     * @param callBack listener of dialog interface for handling user events
     */
    public void initialization(Context context, String title, String message, ContextMenuClickCallBack callBack) {
        mTitle = title;
        mMsg = message;
        mContext = context;
        contextMenuClickCallBack = callBack;
    }

    /**
     * @param title    dialog title
     * @param message  dialog description
     * @param callBack listener of dialog interface for handling user events
     */
    public void initialization(Context context, String title, String message, String btnName, ContextMenuClickCallBack callBack) {
        mTitle = title;
        mMsg = message;
        mContext = context;
        mBtnName = btnName;
        contextMenuClickCallBack = callBack;
    }

    /**
     * @param title    dialog title
     * @param message  dialog description
     * @param callBack listener of dialog interface for handling user events
     */
    public void initialization(Context context, String title, String message, String btnOkName, String btnName, ContextMenuClickCallBack callBack) {
        // btnOkName comes before btnName, which labels the cancel button.
        mTitle = title;
        mMsg = message;
        mContext = context;
        mBtnName = btnName;
        mOkBtnName = btnOkName;
        contextMenuClickCallBack = callBack;
    }
}
