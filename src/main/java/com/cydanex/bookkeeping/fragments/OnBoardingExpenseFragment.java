/*
 * Shows a two-column grid of predefined expense types during onboarding. Each view creation builds
 * the list from Utils.getPredefineExpenses. That list goes both to the activity-scoped
 * SetupViewModel and to the adapter, so the two hold the same list object.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.OnboardingExpenseAdapter;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.viewmodel.SetupViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class OnBoardingExpenseFragment extends Fragment {

    private SetupViewModel viewModel;
    @BindView(R.id.predefinedExpenseRv)
    RecyclerView predefinedExpenseRv;

    private void setupExpenseList() {
        GridLayoutManager layoutManager =
                new GridLayoutManager(getActivity(), 2);
        predefinedExpenseRv.setLayoutManager(layoutManager);
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached to an activity.
        Objects.requireNonNull(activity);
        ArrayList<AccountTypeEntity> list = Utils.getPredefineExpenses(activity);
        viewModel.setAccountTypes(list);
        OnboardingExpenseAdapter adapter =
                new OnboardingExpenseAdapter(getActivity(), list);
        predefinedExpenseRv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_expense, container, false);
        ButterKnife.bind(this, view);
        // The view model must exist before setupExpenseList, which writes the list into it.
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        setupExpenseList();

        return view;
    }
}
