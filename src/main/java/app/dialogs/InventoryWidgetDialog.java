/*
 * Presents one checkbox controlling whether the widget shows inventory quantity. The checkbox
 * starts checked when DeviceSettingPreference already holds true; tapping the row container flips
 * it and tapping the save label writes the choice. The write happens on a new thread, and the
 * Handler created in onCreateDialog carries the listener call and the dismissal back to the thread
 * that built the dialog. The listener comes only from setListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;

public class InventoryWidgetDialog extends DialogFragment implements View.OnClickListener
{
    private Dialog dialog;
    private WidgetSettingListener listener;
    private DeviceSettingEntity settings;
    private Context context;
    /**
     * Created with no Looper argument in onCreateDialog, so it belongs to the thread running
     * onCreateDialog; saveSetting depends on it existing.
     */
    private Handler handler;
    LinearLayout container;
    CheckBox checkBox;
    TextView label;

    public interface WidgetSettingListener
    {
        void onSettingSaved(boolean shouldShow);
    }

    private void bindViews()
    {
        container = dialog.findViewById(R.id.inventory_widge_setting_layout);
        checkBox = dialog.findViewById(R.id.widget_inventory_quantity_checkbox);
        // The view with id save is a text label that acts as the save button.
        label = dialog.findViewById(R.id.save);
    }

    private void bindClickListeners()
    {
        // Both clicks go to onClick, which tells them apart by view id.
        container.setOnClickListener(this);
        label.setOnClickListener(this);
    }

    // Stores the setting off the main thread, then notifies the listener on the main thread
    private void saveSetting()
    {
        // setListener should be called before Save. With no listener, the setting is still stored
        // and the dialog closes without a callback.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try{
                    DeviceSettingPreference.setIsShowInventoryQuantityInWidget(getContext(), checkBox.isChecked());
                    handler.post(() -> {
                        try{
                            if (listener != null)
                                listener.onSettingSaved(checkBox.isChecked());
                            dialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setListener(WidgetSettingListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // A tap anywhere on the row toggles the checkbox, e.g. checked becomes unchecked; nothing
        // is stored until save.
        if(id == R.id.inventory_widge_setting_layout)
            checkBox.setChecked(!checkBox.isChecked());
        else if(id == R.id.save)
            saveSetting();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        context = getActivity();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Tapping outside closes the dialog without storing the current checkbox state.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.activity_inventory_widget_settings);
        bindViews();
        handler = new Handler();
        settings = AccountingApplication.getInstance().getDeviceSetting();
        bindClickListeners();

        // Only ever sets the box to checked; when the stored value is false the layout's own
        // initial state is kept.
        if(DeviceSettingPreference.isShowInventoryQuantityInWidget(context))
            checkBox.setChecked(true);

        return dialog;
    }
}
