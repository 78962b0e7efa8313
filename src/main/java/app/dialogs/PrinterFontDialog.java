/*
 * Edits the font size and the characters-per-line width for one thermal printer setting. Font
 * types are 0 (normal), 1 (medium) and 2 (large). Call initialize before showing the dialog so it
 * has the printer setting, its index, the device setting and the listener. onCreateDialog builds
 * the views and fills them from the stored setting. Tapping a font radio rewrites the width field
 * to suit that font. Save parses the width and sends the index, font and width to
 * PrinterFontListener, then closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PrinterFontDialog extends DialogFragment implements View.OnClickListener {

    LinearLayout fontSection, charSection;
    RadioButton normalFontRadio, mediumFontRadio, largeFontRadio;
    EditText charPerLineInput;
    TextView headerText, cancelText, saveText;
    PrinterSettingEntityToDisplay printerSetting;
    /**
     * Not used here except to be sent back to the listener unchanged, so the caller knows which
     * printer was edited.
     */
    int printerIndex;
    /**
     * fontType is the current selection that Save reports. savedFontType is the font stored in
     * printerSetting, and selectFontType uses it to decide whether to restore the stored width.
     */
    private int fontType, savedFontType;
    private Dialog dialog;
    private Context context;
    private PrinterFontListener listener;
    private DeviceSettingEntity deviceSetting;

    private void bindViews() {
        headerText = dialog.findViewById(R.id.header_text);
        fontSection = dialog.findViewById(R.id.font_section);
        charSection = dialog.findViewById(R.id.char_section);
        normalFontRadio = dialog.findViewById(R.id.normal_font_radio);
        mediumFontRadio = dialog.findViewById(R.id.medium_font_radio);
        largeFontRadio = dialog.findViewById(R.id.large_font_radio);
        charPerLineInput = dialog.findViewById(R.id.char_per_line_input);
        cancelText = dialog.findViewById(R.id.cancel_text);
        saveText = dialog.findViewById(R.id.save_text);
    }

    private void setClickListeners() {
        normalFontRadio.setOnClickListener(this);
        mediumFontRadio.setOnClickListener(this);
        largeFontRadio.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    private void saveCharPerLine() {
        try {
            // An empty field falls back to 42. For example, "32" gives 32. Text that
            // Integer.valueOf cannot parse throws, so the catch below skips both the listener call
            // and the dismissal, and the dialog stays open.
            int charPerLine = Utils.isStringNotNull(charPerLineInput.getText().toString()) ? Integer.valueOf(charPerLineInput.getText().toString().trim()) : 42;
            if (Utils.isObjNotNull(listener)) {
                listener.onCharPerLineChanged(printerIndex, fontType, charPerLine);
            }
            // The dialog closes only after the listener has been told.
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateFields() {
        try {
            if (Utils.isObjNotNull(printerSetting)) {
                // Recorded before selectFontType runs, so later radio taps can be compared with
                // the stored font.
                savedFontType = printerSetting.getFontType();
                headerText.setText(printerSetting.getLabel().trim());
                // The stored width depends on the device's thermal printer type as well as on this
                // setting.
                charPerLineInput.setText(String.valueOf(printerSetting.getCharPerLine(deviceSetting.getThermalPrinterType())));
                // Passing false checks the radio without replacing the width that was just loaded.
                selectFontType(printerSetting.getFontType(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Font types: 0 normal, 1 medium, 2 large
    private void selectFontType(int type, boolean selected) {
        // A type outside 0 to 2 leaves all three radios as they are, yet still becomes fontType
        // below.
        switch (type) {
            case 0:
                normalFontRadio.setChecked(true);
                mediumFontRadio.setChecked(false);
                largeFontRadio.setChecked(false);
                break;
            case 1:
                normalFontRadio.setChecked(false);
                mediumFontRadio.setChecked(true);
                largeFontRadio.setChecked(false);
                break;
            case 2:
                normalFontRadio.setChecked(false);
                mediumFontRadio.setChecked(false);
                largeFontRadio.setChecked(true);
                break;
        }
        this.fontType = type;
        // Example: the saved font is 1. Tapping large (2) shows the default width for type 2 on
        // this printer type. Tapping medium again restores the stored width.
        if (selected) {
            // The saved font keeps its stored width; another font gets its default width
            if (type == savedFontType) {
                charPerLineInput.setText(String.valueOf(printerSetting.getCharPerLine(deviceSetting.getThermalPrinterType())));
            } else {
                charPerLineInput.setText(String.valueOf(printerSetting.getDefaultCharPerLine(deviceSetting.getThermalPrinterType(), type)));
            }
        }
    }

    public void initialize(Context context, DeviceSettingEntity deviceSetting, PrinterSettingEntityToDisplay printerSetting, int printerIndex, PrinterFontListener listener) {
        try {
            this.context = context;
            this.printerSetting = printerSetting;
            this.printerIndex = printerIndex;
            this.listener = listener;
            this.deviceSetting = deviceSetting;
            // Without a device setting, the current one from DeviceSettingPreference is used,
            // since both populateFields and selectFontType read its thermal printer type.
            if (deviceSetting == null) {
                this.deviceSetting = DeviceSettingPreference.getCurrentDeviceSetting(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    public void onClick(View v) {
        try {
            // Font radios pass true so that the width follows the chosen font. Cancel closes the
            // dialog without calling the listener.
            switch (v.getId()) {
                case R.id.normal_font_radio:
                    selectFontType(0, true);
                    break;
                case R.id.medium_font_radio:
                    selectFontType(1, true);
                    break;
                case R.id.large_font_radio:
                    selectFontType(2, true);
                    break;
                case R.id.cancel_text:
                    dismissDialog();
                    break;
                case R.id.save_text:
                    saveCharPerLine();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are built only while the fragment is attached to an activity. Otherwise the
        // dialog field is returned as it is.
        if ((context = getActivity()) != null) {
            dialog = new Dialog(context);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_printer_font);
            bindViews();
            setClickListeners();
            // This must come after bindViews because it writes into the bound views.
            populateFields();
        }
        return dialog;
    }

    public interface PrinterFontListener {
        /**
         * The index is printerIndex from initialize, font is 0 to 2, and charPerLine is the parsed
         * entry or 42.
         */
        void onCharPerLineChanged(int index, int font, int charPerLine);
    }
}
