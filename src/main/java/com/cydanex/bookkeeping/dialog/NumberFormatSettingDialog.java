/*
 * Lets the user pick one of five number formats from radio buttons and reports the choice as an
 * int constant from 0 to 4. Before the dialog is shown, the caller passes a listener and the
 * current constant to initialization. onCreateDialog then inflates the layout, binds the views,
 * attaches click handlers and checks the button that matches the stored constant. Tapping a button
 * sends its constant to OnChangeNumberFormat and dismisses the dialog; without a listener, the
 * dialog is dismissed while it is being created.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class NumberFormatSettingDialog extends DialogFragment {
    private Dialog mDialog;
    public static final String TAG = "NumberFormatSettingDialog";
    @BindView(R.id.rdoGpNumberFormat)
    public RadioGroup rdoGpNumberFormat;

    @BindView(R.id.mRbtnCommasThree)
    public RadioButton rdoBtnCommasThree;

    @BindView(R.id.mRbtnCommasTwo)
    public RadioButton rdoBtnCommasTwo;

    @BindView(R.id.mRbtnDotThree)
    public RadioButton rdoBtnDotThree;

    @BindView(R.id.mRbtnDotTwo)
    public RadioButton rdoBtnDotTwo;

    @BindView(R.id.mRbtnSpaceThree)
    public RadioButton rdoBtnSpaceThree;

    private OnChangeNumberFormat onChangeNumberFormat;

    private int mPos;

    /**
     * These format codes are shared with callers. They are passed to changeNumberFormat and
     * accepted as the preselected value in initialization, and setFormat maps each one to a
     * button; for example, 3 checks rdoBtnDotTwo.
     */
    public static final int VALUE_NUMBER_FORMAT_COMMAS_THREE = 0;
    public static final int VALUE_NUMBER_FORMAT_COMMAS_TWO = 1;
    public static final int VALUE_NUMBER_FORMAT_DOT_THREE = 2;
    public static final int VALUE_NUMBER_FORMAT_DOT_TWO = 3;
    public static final int VALUE_NUMBER_FORMAT_SPACE_THREE = 4;

    private Context mContext;

    /**
     * Receives the chosen format code, one of the VALUE_NUMBER_FORMAT_ constants.
     */
    public interface OnChangeNumberFormat {
        public void changeNumberFormat(int numberFormat);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (mContext != null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.setContentView(R.layout.dialog_number_format);

            ButterKnife.bind(this, mDialog);
            createObj();
            registerEvent();
            // This runs after registerEvent, and setChecked does not fire OnClickListeners, so
            // preselecting the current format neither calls back nor dismisses the dialog.
            setFormat();
        }
        return mDialog;
    }

    private void registerEvent() {
        rdoGpNumberFormat.getCheckedRadioButtonId();
        try {
            // Handlers are attached only when a listener is set; otherwise the dialog is dismissed
            // right here.
            if (Utils.isObjNotNull(onChangeNumberFormat)) {
                rdoBtnCommasThree.setOnClickListener(view -> {
                    onChangeNumberFormat.changeNumberFormat(VALUE_NUMBER_FORMAT_COMMAS_THREE);
                    mDialog.dismiss();
                });
                rdoBtnCommasTwo.setOnClickListener(view -> {
                    onChangeNumberFormat.changeNumberFormat(VALUE_NUMBER_FORMAT_COMMAS_TWO);
                    mDialog.dismiss();
                });
                rdoBtnDotTwo.setOnClickListener(view -> {
                    onChangeNumberFormat.changeNumberFormat(VALUE_NUMBER_FORMAT_DOT_TWO);
                    mDialog.dismiss();
                });
                rdoBtnDotThree.setOnClickListener(view -> {
                    onChangeNumberFormat.changeNumberFormat(VALUE_NUMBER_FORMAT_DOT_THREE);
                    mDialog.dismiss();
                });
                rdoBtnSpaceThree.setOnClickListener(view -> {
                    onChangeNumberFormat.changeNumberFormat(VALUE_NUMBER_FORMAT_SPACE_THREE);
                    mDialog.dismiss();
                });
            } else if (Utils.isObjNotNull(mDialog)) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createObj() {
        mContext = getActivity();
    }

    /**
     * getCheckId is stored as mPos and read only by setFormat during onCreateDialog, so this must
     * be called before the dialog is created to take effect.
     */
    public void initialization(OnChangeNumberFormat onChangeNumberFormat, int getCheckId) {
        this.onChangeNumberFormat = onChangeNumberFormat;
        this.mPos = getCheckId;
    }

    private void setFormat() {
        // A value outside 0 to 4 matches no case, so no button is changed and each keeps whatever
        // checked state the layout gave it.
        switch (mPos) {

            case VALUE_NUMBER_FORMAT_COMMAS_THREE:
                setFormatOption(true, false, false, false, false);
                break;

            case VALUE_NUMBER_FORMAT_COMMAS_TWO:
                setFormatOption(false, true, false, false, false);
                break;

            case VALUE_NUMBER_FORMAT_DOT_THREE:
                setFormatOption(false, false, true, false, false);
                break;

            case VALUE_NUMBER_FORMAT_DOT_TWO:
                setFormatOption(false, false, false, true, false);
                break;

            case VALUE_NUMBER_FORMAT_SPACE_THREE:
                setFormatOption(false, false, false, false, true);
                break;

        }
    }

    /**
     * Each call from setFormat passes exactly one true, so every button is set explicitly and only
     * the matching one stays checked, whatever the layout checked by default.
     */
    private void setFormatOption(boolean commasThree, boolean commasTwo, boolean dotThree, boolean dotTwo, boolean spaceThree) {
        rdoBtnCommasThree.setChecked(commasThree);
        rdoBtnCommasTwo.setChecked(commasTwo);
        rdoBtnDotThree.setChecked(dotThree);
        rdoBtnDotTwo.setChecked(dotTwo);
        rdoBtnSpaceThree.setChecked(spaceThree);
    }
}
