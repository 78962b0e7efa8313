/*
 * Lets the user turn inventory on or off during onboarding and writes the choice as a flag to the
 * activity-scoped SetupViewModel.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;

import app.viewmodel.SetupViewModel;

public class OnBoardingInventorFragment extends Fragment {

  @BindView(R.id.inventoryRg)
  RadioGroup inventoryRg;
  @BindView(R.id.inventoryEnableRb)
  RadioButton inventoryEnableRb;
  @BindView(R.id.inventoryDisableRb)
  RadioButton inventoryDisableRb;
  SetupViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_onboarding_inventory, container, false);
    ButterKnife.bind(this, view);
    viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);

    // Each view creation resets the flag to enabled, whatever was chosen before.
    viewModel.setInventoryEnable(true);

    inventoryRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int position) {
        if (position == R.id.inventoryEnableRb) {
          viewModel.setInventoryEnable(true);
        }
        else if (position == R.id.inventoryDisableRb) {
          viewModel.setInventoryEnable(false);
        }
      }
    });
    return view;
  }
}
