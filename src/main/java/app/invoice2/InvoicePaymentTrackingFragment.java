/*
 * Shows and edits the invoice payment tracking on/off setting held in the activity-scoped
 * SetupViewModel. The observed device setting checks the matching radio button, and a check change
 * writes 1 (enabled) or 0 (disabled) back to the view model. A toggle text shows or hides a
 * details section and swaps its own label to match.
 */
package app.invoice2;

import app.viewmodel.SetupViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

public class InvoicePaymentTrackingFragment extends Fragment {

    RadioGroup trackingGroup;
    RadioButton enabledButton;
    RadioButton disabledButton;
    TextView toggleText;
    LinearLayout detailsLayout;
    private SetupViewModel viewModel;

    /**
     * Fills the view fields; it must run before any listener below is attached, because every
     * field is null until then.
     */
    private void bindViews(View view) {
        trackingGroup = view.findViewById(R.id.tracking_group);
        enabledButton = view.findViewById(R.id.radio_enabled);
        disabledButton = view.findViewById(R.id.radio_disabled);
        toggleText = view.findViewById(R.id.toggle_how_it_works);
        detailsLayout = view.findViewById(R.id.tracking_details_layout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_invoice_payment_tracking, container, false);
        bindViews(view);
        // Scoped to the activity, so other fragments of the same activity get this same
        // SetupViewModel instance and its setting state.
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        // Tied to the view lifecycle, so updates stop once this fragment's view is destroyed. A
        // null entity leaves both buttons as they are.
        viewModel.getDeviceSettingLive().observe(getViewLifecycleOwner(), new Observer<DeviceSettingEntity>() {
            @Override
            public void onChanged(DeviceSettingEntity deviceSettingEntity) {
                if (Utils.isObjNotNull(deviceSettingEntity)) {
                    // Only the exact value 1 counts as enabled; any other stored value, such as 0
                    // or 2, checks the disabled button.
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                        enabledButton.setChecked(true);
                    } else {
                        disabledButton.setChecked(true);
                    }
                }
            }
        });
        // Checking a button from the observer above also fires this group listener, so a loaded
        // value is written straight back to the view model as the same 1 or 0.
        trackingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_enabled) {
                    viewModel.setInvoicePaymentTracking(1);
                } else if (checkedId == R.id.radio_disabled) {
                    viewModel.setInvoicePaymentTracking(0);
                }
            }
        });

        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE counts as shown; any other visibility makes the next tap show the
                // section and switch the label to the hide text.
                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    toggleText.setText(getString(R.string.how_it_works));
                    detailsLayout.setVisibility(View.GONE);
                } else {
                    toggleText.setText(getString(R.string.hide_details));
                    detailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        return view;
    }
}
