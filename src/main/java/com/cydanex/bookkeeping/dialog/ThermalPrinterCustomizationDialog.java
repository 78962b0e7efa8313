/*
 * Shows a dialog in which one thermal printer display setting gets a font type and a
 * characters-per-line value. The caller must call setup before the fragment builds its dialog,
 * because onCreateDialog calls populateFields, which reads the printer setting and device setting
 * passed in there. Radio clicks go through setFontType, which keeps fontType in step with the
 * checked button and refills the character count. Done parses that count and hands position, font
 * type and count to the FontSettingListener, then closes the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class ThermalPrinterCustomizationDialog extends DialogFragment {

    private Dialog dialog;

    private FontSettingListener listener;

    int position;
    PrinterSettingEntityToDisplay printerSetting;
    private Context context;
    private int fontType;
    /**
     * The font type the setting had when the dialog opened, used to decide whether to show the
     * saved character count or a default one.
     */
    private int originalFontType;
    private DeviceSettingEntity deviceSetting;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.linLayoutMainDlg)
    LinearLayout linLayoutMainDlg;
    @BindView(R.id.linLayoutFontType)
    LinearLayout linLayoutFontType;
    @BindView(R.id.rdoViewDefault)
    RadioButton rdoViewDefault;
    @BindView(R.id.rdoViewSmall)
    RadioButton rdoViewSmall;
    @BindView(R.id.rdoViewBold)
    RadioButton rdoViewBold;
    @BindView(R.id.txtCancelBtn)
    TextView txtCancelBtn;
    @BindView(R.id.txtDoneBtn)
    TextView txtDoneBtn;
    @BindView(R.id.editCharSize)
    EditText editCharSize;

    public void setup(Context context, DeviceSettingEntity deviceSetting, PrinterSettingEntityToDisplay printerSetting, int position, FontSettingListener listener){
        try{
            this.context = context;
            this.printerSetting = printerSetting;
            this.position = position;
            this.listener = listener;
            this.deviceSetting = deviceSetting;
            // When no device setting is passed, the current one is loaded from preferences,
            // because populateFields and setFontType both need its thermal printer type.
            if(deviceSetting==null)
                this.deviceSetting = DeviceSettingPreference.getCurrentDeviceSetting(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public interface FontSettingListener {
        /**
         * The position passed to setup is returned unchanged so the caller can tell which setting
         * was edited.
         */
        void onSettingsApplied(int position,int fontType,int charPerLine);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (context != null) {
            // The dialog is only built when the fragment has an activity; otherwise the dialog
            // field is returned as it is.
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // Android requires window features to be requested before content is set, so this call
            // must stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adp_item_printer_display_child_font_dlg_layout);
            // Binding must follow setContentView, because the ids are looked up inside the
            // dialog's content.
            ButterKnife.bind(this, dialog);
        }
        // populateFields writes into the bound views, so it runs only after the bind.
        populateFields();

        return dialog;
    }
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save action
     */
    private void applySettings(){
        try{
            // default characters per line when the field is empty
            int charPerLine = 42;
            if(Utils.isStringNotNull(editCharSize.getText().toString())){
               // Text that is not a whole number throws here, and the catch below skips both the
               // listener and the dismiss.
               charPerLine = Integer.valueOf(editCharSize.getText().toString().trim());
            }
            if(Utils.isObjNotNull(listener))
                listener.onSettingsApplied (position,fontType,charPerLine);

            // The dialog closes after Done even when no listener was set.
            dismissDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void populateFields(){
        try{
            if(Utils.isObjNotNull(printerSetting)){
                // Saving the original font type lets setFontType restore the saved character count
                // if the user switches back to it.
                originalFontType = printerSetting.getFontType();
                txtTitle.setText(printerSetting.getLabel().trim());
                editCharSize.setText(String.valueOf(printerSetting.getCharPerLine(deviceSetting.getThermalPrinterType())));
                // changeFont is false here so the saved character count just written to the field
                // is not replaced by a default.
                setFontType(printerSetting.getFontType(),false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @OnClick({R.id.rdoViewDefault,R.id.rdoViewBold,R.id.rdoViewSmall,R.id.txtCancelBtn,R.id.txtDoneBtn})
    void onViewClick(View v){
        try{
            switch (v.getId()){
                // Each radio id maps to a font code: default to 0, bold to 2 and small to 1.
                case R.id.rdoViewDefault:{
                    setFontType(0,true);

                    break;
                }
                case R.id.rdoViewBold:{
                    setFontType(2,true);
                    break;
                }
                case R.id.rdoViewSmall:{
                    setFontType(1,true);
                    break;
                }
                case R.id.txtCancelBtn:{
                    dismissDialog();
                    break;
                }
                case R.id.txtDoneBtn:{
                    applySettings();
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks the radio button of the given font type (0 regular, 1 small, 2 bold) and,
     * if changeFont is set, refreshes the characters per line for that font type.
     */
    private void setFontType(int newFontType,boolean changeFont){
        // A value other than 0, 1 or 2 leaves all three radio buttons unchanged but is still
        // stored in fontType.
        switch (newFontType){
            case 0:{
                rdoViewDefault.setChecked(true);
                rdoViewSmall.setChecked(false);
                rdoViewBold.setChecked(false);
                break;
            }
            case 1:{
                rdoViewDefault.setChecked(false);
                rdoViewSmall.setChecked(true);
                rdoViewBold.setChecked(false);
                break;
            }
            case 2:{
                rdoViewDefault.setChecked(false);
                rdoViewSmall.setChecked(false);
                rdoViewBold.setChecked(true);
                break;
            }
        }
        fontType = newFontType;

        if(changeFont){
            // For example, with a setting saved as font 0 and 40 characters, tapping bold shows
            // the default count for font 2, and tapping default again shows 40 from the setting
            // rather than what the user had typed.
            if(fontType==originalFontType)
                editCharSize.setText(String.valueOf(printerSetting.getCharPerLine(deviceSetting.getThermalPrinterType())));
            else
                editCharSize.setText(String.valueOf(printerSetting.getDefaultCharPerLine(deviceSetting.getThermalPrinterType(),fontType)));
        }
    }
}
