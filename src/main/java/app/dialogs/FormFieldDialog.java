/*
 * Adds or edits one custom form field and hands the updated settings to a listener. A field has a
 * label, a placeholder, a required flag and a text or number type, and it lives inside a JSON
 * site-settings string. The caller passes the settings and listener through
 * setSettingsAndListener, and the field values through setArguments. The setArguments override
 * also stores the settings and a callback flag in the bundle. onCreateDialog reads the bundle,
 * prefills the views and wires listeners that keep fieldType and requiredFlag in step with the
 * controls. Saving checks the label, rewrites the custom field list of the parsed settings,
 * serializes it back and calls the listener. A dialog recreated without its listener dismisses
 * itself in onStart.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SwitchCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EcommSettings;
import com.cydanex.bookkeeping.models.CustomFormFields;
import com.cydanex.bookkeeping.models.DefaultFormFields;
import com.cydanex.bookkeeping.models.SiteSettingsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FormFieldDialog extends AppCompatDialogFragment {
    TextView saveButton;
    TextView cancelButton;
    EditText labelField;
    EditText placeholderInput;
    /**
     * 1 when the field is required, 0 otherwise; mirrors the switch and is copied into the saved
     * field.
     */
    int requiredFlag;
    SwitchCompat requiredSwitch;
    /**
     * 0 means number and 1 means text, matching the radio buttons in populateFields and the change
     * listeners.
     */
    int fieldType;
    CustomFormFields formField;
    RadioButton textTypeRadio;
    RadioButton numberTypeRadio;
    String label;
    /**
     * Boxed, but readArguments always replaces it with a plain value from the bundle, defaulting
     * to false, so the save handler can unbox it.
     */
    Boolean editMode;
    String placeholderText;
    /**
     * Index into the custom field list that is overwritten in edit mode; it must point at an
     * existing entry.
     */
    int position;
    private Dialog dialog;
    private OnFormFieldSavedListener listener;
    private AccountingAppDatabase database;
    private EcommSettings settings;
    private boolean autoDismiss;
    /**
     * True once setSettingsAndListener has run; kept in the arguments so a recreated dialog can
     * tell it was expected to call back.
     */
    private boolean hasCallback;

    private void bindViews() {
        cancelButton = dialog.findViewById(R.id.tv_cancel);
        saveButton = dialog.findViewById(R.id.tv_save);
        labelField = dialog.findViewById(R.id.et_label);
        placeholderInput = dialog.findViewById(R.id.et_placeholder_value);
        requiredSwitch = dialog.findViewById(R.id.sw_required);
        textTypeRadio = dialog.findViewById(R.id.rb_text);
        numberTypeRadio = dialog.findViewById(R.id.rb_number);
    }

    /**
     * Each key falls back to the current field value when absent, and the settings object is read
     * from the bundle only if it is still null in memory.
     */
    private void readArguments(Bundle args) {
        position = args.getInt("position", position);
        label = args.getString("label", label);
        placeholderText = args.getString("placeHolder", placeholderText);
        requiredFlag = args.getInt("required", requiredFlag);
        fieldType = args.getInt("type", fieldType);
        editMode = args.getBoolean("isEditMode", editMode != null && editMode);
        hasCallback = args.getBoolean("arg_has_callback", hasCallback);
        if (settings == null && args.containsKey("arg_ecomm_settings")) {
            settings = (EcommSettings) args.getSerializable("arg_ecomm_settings");
        }
    }

    private void populateFields() {
        labelField.setText(label);
        placeholderInput.setText(placeholderText);
        // Type 0 checks the number button and 1 the text button; any other value leaves both
        // unchecked.
        numberTypeRadio.setChecked(fieldType == 0);
        textTypeRadio.setChecked(fieldType == 1);
        requiredSwitch.setChecked(requiredFlag == 1);
    }

    private void setListeners() {
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other, which
        // fires the other's listener with false. Tapping number while text is checked sets
        // fieldType to 0. The text listener's unchecked branch then also sets 0, so the value
        // stays consistent.
        textTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        fieldType = 1;
                        numberTypeRadio.setChecked(false);
                    } else {
                        fieldType = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        numberTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        fieldType = 0;
                        textTypeRadio.setChecked(false);
                    } else {
                        fieldType = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        requiredSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        requiredFlag = 1;
                    } else {
                        requiredFlag = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A blank or whitespace-only label stops the save with a toast and keeps the
                    // dialog open.
                    if (TextUtils.isEmpty(labelField.getText().toString().trim())) {
                        Utils.showToastMsg(getContext(), getString(R.string.dialog_check_label));
                        return;
                    }
                    // Without a listener or settings there is nowhere to deliver the result, so
                    // the dialog just closes.
                    if (!Utils.isObjNotNull(listener) || !Utils.isObjNotNull(settings)) {
                        dialog.dismiss();
                        return;
                    }
                    // Parses the stored JSON; when it yields null both lists stay new and empty,
                    // so the new field becomes the only custom field and no default fields are
                    // written back.
                    SiteSettingsModel siteSettings = new Gson().fromJson(settings.getSiteSettings(), SiteSettingsModel.class);
                    List<CustomFormFields> customFields = new ArrayList<>();
                    if (Utils.isObjNotNull(siteSettings)) {
                        customFields = siteSettings.getCustomFormFields();
                    }
                    List<DefaultFormFields> defaultFields = new ArrayList<>();
                    if (Utils.isObjNotNull(siteSettings)) {
                        defaultFields = siteSettings.getDefaultFormFields();
                    }
                    formField = new CustomFormFields();
                    // Labels must be unique among custom fields; when editing, the field's own label is allowed
                    for (int i = 0; i < customFields.size(); i++) {
                        // In edit mode the duplicate check never fires when the typed label equals
                        // the original label ignoring case, so renaming "Email" to "email" passes.
                        if (editMode) {
                            if (!labelField.getText().toString().trim().equalsIgnoreCase(label) &&
                                    customFields.get(i).getLabel().trim().equalsIgnoreCase(labelField.getText().toString().trim())) {
                                Utils.showToastMsg(getContext(), getString(R.string.dialog_field_exists));
                                return;
                            }
                        } else if (customFields.get(i).getLabel().trim().equalsIgnoreCase(labelField.getText().toString().trim())) {
                            Utils.showToastMsg(getContext(), getString(R.string.dialog_field_exists));
                            return;
                        }
                    }
                    formField.setRequired(requiredFlag);
                    formField.setPlaceholder(placeholderInput.getText().toString().trim());
                    formField.setLabel(labelField.getText().toString().trim());
                    formField.setName(labelField.getText().toString().trim());
                    formField.setType(fieldType);
                    // Default field labels are checked after the custom ones and block the save in
                    // both modes.
                    for (int i = 0; i < defaultFields.size(); i++) {
                        if (defaultFields.get(i).getLabel().trim().equalsIgnoreCase(labelField.getText().toString().trim())) {
                            Utils.showToastMsg(getContext(), getString(R.string.dialog_field_exists));
                            return;
                        }
                    }
                    // Edit mode updates the entry at position in place, keeping that object; add
                    // mode appends the freshly built field.
                    if (editMode) {
                        customFields.get(position).setLabel(formField.getLabel());
                        customFields.get(position).setName(formField.getName());
                        customFields.get(position).setPlaceholder(formField.getPlaceholder());
                        customFields.get(position).setRequired(formField.getRequired());
                        customFields.get(position).setType(formField.getType());
                    } else {
                        customFields.add(formField);
                    }
                    // Builds a settings object holding the updated custom list and the parsed
                    // default list, then stores its JSON on the settings entity before the
                    // listener receives it.
                    SiteSettingsModel updatedSettings = new SiteSettingsModel();
                    updatedSettings.setCustomFormFields(customFields);
                    if (Utils.isObjNotNull(siteSettings)) {
                        updatedSettings.setDefaultFormFields(siteSettings.getDefaultFormFields());
                    }
                    settings.setSiteSettings(new Gson().toJson(updatedSettings));
                    listener.onFieldSaved(formField, settings);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Must be called before setArguments, because the override copies the settings and callback
     * flag into the bundle at that moment.
     */
    public void setSettingsAndListener(EcommSettings settings, OnFormFieldSavedListener listener) {
        this.settings = settings;
        this.listener = listener;
        this.hasCallback = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);
            // A recreated dialog that had a callback but lost it cannot deliver its result, so it closes itself
            autoDismiss = savedInstanceState != null && hasCallback && listener == null;
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(1);
            // Not cancelable, so the dialog closes only through the save or cancel handlers or the
            // auto-dismiss in onStart.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_form_field);
            database = AccountingAppDatabase.getInstance(getContext());
            bindViews();
            populateFields();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses dismissAllowingStateLoss, which dismisses without the state-saved check that
        // dismiss applies.
        if (autoDismiss) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        // Copies the caller's bundle rather than changing it, then adds settings and hasCallback
        // as they are at call time; a null bundle still yields one with those two keys.
        Bundle mergedArgs = args != null ? new Bundle(args) : new Bundle();
        mergedArgs.putSerializable("arg_ecomm_settings", settings);
        mergedArgs.putBoolean("arg_has_callback", hasCallback);
        super.setArguments(mergedArgs);
    }

    public interface OnFormFieldSavedListener {
        void onFieldSaved(CustomFormFields formField, EcommSettings settings);
    }
}
