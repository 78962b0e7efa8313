/*
 * Shows a yes/no confirmation with a title, subtitle and message, and reports the answer with a
 * configType string to an OnDefaultConfigClick callback. initialization stores the texts, the type
 * and the callback in fields, and onCreateDialog copies them into the bound views, so
 * initialization must be called first. Only the two buttons close the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class DefaultConfigSettingDialog extends DialogFragment {

    @BindView(R.id.configSubTitleTv)
    TextView configSubTitleTv;
    @BindView(R.id.configMessageTv)
    TextView configMessageTv;
    @BindView(R.id.configTitle)
    TextView configTitle;
    @BindView(R.id.dialogYes)
    Button dialogYes;
    @BindView(R.id.dialogNo)
    Button dialogNo;

    private String title, subTitle, message, configType;
    private OnDefaultConfigClick onDefaultConfigClick;
    private Dialog dialog;

    public DefaultConfigSettingDialog() {
        // Required empty public constructor
    }

    public interface OnDefaultConfigClick {

        void onDefaultConfigOk(String configType);

        void onDefaultConfigCancel(String configType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed swallows the back key, and the two flags below block
        // touch-outside and other cancel paths, so only Yes or No close the dialog.
        dialog = new Dialog(getActivity()) {
            public void onBackPressed() {
                //Do nothings
            }
        };
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_default_config_setting);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ButterKnife.bind(this, dialog);
        try {
            configTitle.setText(title);
            configSubTitleTv.setText(subTitle);
            configMessageTv.setText(message);
        } catch (Exception e) {
        }

        dialogYes.setOnClickListener(view -> {
            // Dismisses before the callback runs. configType is passed through unchanged, so one
            // callback can serve several settings.
            dialog.dismiss();
            if (Utils.isObjNotNull(onDefaultConfigClick)) {
                onDefaultConfigClick.onDefaultConfigOk(configType);
            }
        });

        dialogNo.setOnClickListener(view -> {
                    dialog.dismiss();
            if (Utils.isObjNotNull(onDefaultConfigClick)) {
                onDefaultConfigClick.onDefaultConfigCancel(configType);
            }
                }
        );

        return dialog;
    }


    /**
     * The values live only in fields and are not saved in a Bundle, so a recreated fragment gets
     * none of them back; the null checks then make both buttons just dismiss.
     */
    public void initialization(String title, String subTitle,String message, String configType, OnDefaultConfigClick onDefaultConfigClick) {
        this.title= title;
        this.subTitle= subTitle;
        this.message= message;
        this.configType = configType;
        this.onDefaultConfigClick = onDefaultConfigClick;
    }
}
