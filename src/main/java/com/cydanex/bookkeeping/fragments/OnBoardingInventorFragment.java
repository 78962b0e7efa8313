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

import viewmodels.OnBoardingViewModel;

public class OnBoardingInventorFragment extends Fragment {

  @BindView
  RadioGroup inventoryRg;
  @BindView
  RadioButton inventoryEnableRb;
  @BindView
  RadioButton inventoryDisableRb;
  OnBoardingViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_onboarding_inventory, container, false);
    ButterKnife.bind(this, view);
    viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);

    // Enabled is written on every view creation. The listener below reports only later changes, so
    // the view model starts from true whatever the layout checks first.
    viewModel.setInventoryEnabled(true);

    inventoryRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int position) {
        // Checked ids other than the two buttons are ignored.
        if (position == R.id.inventoryEnableRb) {
          viewModel.setInventoryEnabled(true);
        }
        else if (position == R.id.inventoryDisableRb) {
          viewModel.setInventoryEnabled(false);
        }
      }
    });
    return view;
  }
}
