/*
 * Lists account types during onboarding as a column of checkboxes, each labelled with the type's
 * name and ticked from its stored checked flag. The adapter keeps the list passed to its
 * constructor and writes ticks back into those same entities. The caller can therefore read the
 * choices from its own list afterwards.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class OnboardingExpenseAdapter extends RecyclerView.Adapter<OnboardingExpenseAdapter.ExpenseViewHolder> {
    Context context;
    /**
     * The caller's list, held by reference. Its size sets the row count, and its entities are
     * changed in place when boxes are ticked.
     */
    private ArrayList<AccountTypeEntity> accountTypes;

    public OnboardingExpenseAdapter(Context context, ArrayList<AccountTypeEntity> accountTypes) {
        this.context = context;
        this.accountTypes = accountTypes;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseViewHolder holder, final int position) {
        if (Utils.isObjNotNull(holder)) {
            AccountTypeEntity expenseSubCategoryModel = accountTypes.get(position);
            holder.bind(expenseSubCategoryModel);
        }
    }

    @NonNull
    @Override
    public ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_on_boarding_expenses, parent, false);
        return new OnboardingExpenseAdapter.ExpenseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accountTypes.size();
    }

    class ExpenseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemExpenseChk)
        CheckBox itemExpenseChk;

        ExpenseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void applyChecked(AccountTypeEntity accountTypeEntity, CompoundButton chk, boolean isChecked) {
            // Store the checkbox state on the entity so it survives view recycling.

            if (isChecked)
                accountTypeEntity.setChecked(true);
            else
                accountTypeEntity.setChecked(false);
        }

        void bind(AccountTypeEntity expenseSubCategoryModel) {
            itemExpenseChk.setText(expenseSubCategoryModel.getAccountTypeName());
            // The listener is removed before setChecked because a recycled holder still carries
            // the previous row's listener. setChecked would fire that listener and write this
            // row's state into the other entity.
            itemExpenseChk.setOnCheckedChangeListener(null);
            if (expenseSubCategoryModel.getChecked()) {
                itemExpenseChk.setChecked(true);
            } else {
                itemExpenseChk.setChecked(false);
            }
            // Reattached only after the state is set, so only user taps reach applyChecked, bound
            // to this row's entity.
            itemExpenseChk.setOnCheckedChangeListener((chk, isChecked) -> applyChecked(expenseSubCategoryModel, chk, isChecked));
        }
    }

}
