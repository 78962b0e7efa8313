/*
 * Builds a small settings dialog with one checkbox that decides whether inventory quantity is
 * shown in the widget. onCreateDialog inflates the layout, binds the views, ticks the box from the
 * stored preference and wires the clicks. Tapping the row toggles the box. Save hands a
 * SaveSettingsTask to a new thread; the task writes the preference there, then posts back through
 * handler to call the listener and dismiss. The task reads listener, chkAlwaysShowThisCB, dialog
 * and handler directly, so these fields must stay package-visible.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;

public class InventoryWidgetSettingDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Must be set through setListener before Save is tapped, because the save task calls it
     * directly.
     */
    OnSettingChangeListener listener;
    @BindView(R.id.chkAlwaysShowThisCB)
    CheckBox chkAlwaysShowThisCB;
    Dialog dialog;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    /**
     * Created in onCreateDialog, which runs on the main thread, so the save task's post lands on
     * the main thread.
     */
    Handler handler;

    private Context context;

    @BindView(R.id.linLayoutAlwaysShowThisLL)
    LinearLayout linLayoutAlwaysShowThisLL;
    private DeviceSettingEntity deviceSetting;

    private void bindListeners() {
        linLayoutAlwaysShowThisLL.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

    }

    /**
     * The preference write happens off the main thread; the listener call and the dismiss come
     * back through handler.
     */
    private void saveSettings() {
        Thread thread = new Thread(new SaveSettingsTask(this));
        thread.start();
    }


    //Callbacks

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linLayoutAlwaysShowThisLL:
                // The whole row acts as the checkbox's hit area, so a tap anywhere flips its
                // state.
                chkAlwaysShowThisCB.setChecked(!chkAlwaysShowThisCB.isChecked());
                break;
            case R.id.saveBtn:
                saveSettings();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_inventory_widget_setting);
        // Must come after setContentView, since ButterKnife finds the views inside the dialog's
        // content.
        ButterKnife.bind(this, dialog);
        handler = new Handler();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        bindListeners();
        // The box starts unchecked, so it is only set when the stored preference is true.
        if (DeviceSettingPreference.isShowInventoryQuantityInWidget(context)) {
            chkAlwaysShowThisCB.setChecked(true);
        }

        return dialog;
    }

    public void setListener(OnSettingChangeListener listener) {
        this.listener = listener;
    }

    //Interface for callback
    public interface OnSettingChangeListener {
        void onAlwaysShowChanged(boolean alwaysShow);
    }
}
