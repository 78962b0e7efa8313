/*
 * Shows the onboarding choice for invoice payment tracking as two radio buttons, with a help panel
 * that can be shown or hidden. The activity-scoped SetupViewModel supplies the device setting
 * through LiveData. A value of 1 checks the enable button and any other value checks the disable
 * button, and the group listener writes 1 or 0 back. Because setChecked fires the group listener,
 * each loaded value is also written back once.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.viewmodel.SetupViewModel;

public class OnBoardingPaymentTrackingFragment extends Fragment
{

    @BindView(R.id.paymentTrackingRg)
    RadioGroup paymentTrackingRg;
    @BindView(R.id.trackingEnableRb)
    RadioButton trackingEnableRb;
    @BindView(R.id.trackingDisableRb)
    RadioButton trackingDisableRb;
    @BindView(R.id.moreLessTv)
    TextView moreLessTv;
    @BindView(R.id.helpTrackingShowHide)
    LinearLayout helpTrackingShowHide;
    /**
     * Shared with the hosting activity's other fragments through requireActivity().
     */
    private SetupViewModel viewModel;

    public OnBoardingPaymentTrackingFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_payment_tracking, container, false);
        ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        viewModel.getDeviceSettingLive().observe(getViewLifecycleOwner(), new Observer<DeviceSettingEntity>()
        {
            @Override
            public void onChanged(DeviceSettingEntity deviceSettingEntity)
            {
                // A null setting leaves both buttons as the layout defines them.
                if(Utils.isObjNotNull(deviceSettingEntity))
                {
                    if(deviceSettingEntity.getInvoicePaymentTracking() == 1)
                    {
                        trackingEnableRb.setChecked(true);
                    }
                    else
                    {
                        trackingDisableRb.setChecked(true);
                    }
                }
            }
        });
        // Registered after the observer, but LiveData only delivers once the view lifecycle has
        // started, so this listener is already in place when the first value arrives.
        paymentTrackingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any other id, such as -1 when the group is cleared, writes nothing.
                if(checkedId == R.id.trackingEnableRb)
                {
                    viewModel.setInvoicePaymentTracking(1);
                }
                else if(checkedId == R.id.trackingDisableRb)
                {
                    viewModel.setInvoicePaymentTracking(0);
                }
            }
        });

        moreLessTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The panel's current visibility decides the toggle, and the label always names
                // what the next tap will do.
                if(helpTrackingShowHide.getVisibility() == View.VISIBLE)
                {
                    moreLessTv.setText(getString(R.string.show_more));
                    helpTrackingShowHide.setVisibility(View.GONE);
                }
                else
                {
                    moreLessTv.setText(getString(R.string.show_less));
                    helpTrackingShowHide.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
