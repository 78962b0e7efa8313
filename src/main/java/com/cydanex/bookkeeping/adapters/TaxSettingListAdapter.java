/*
 * Lists tax accounts with a summary of their settings and lets the user open one. Each row shows
 * the account's display name and a bulleted line naming whichever of three settings apply:
 * initially checked, inclusive tax, and applicable on item. Rows whose enable value is 1 are
 * dimmed when showAll is true and collapsed to zero size when it is false, so setShowAll switches
 * between listing every account and hiding those. Both setters refresh all rows, and a tap passes
 * the entity and its position to SettingSelectListener.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaxSettingListAdapter extends RecyclerView.Adapter<TaxSettingListAdapter.AccViewHolder> {

    private Context context;
    private List<TaxAccountDetailEntity> accounts = new ArrayList<>();
    /**
     * Defaults to false, so rows with enable value 1 start collapsed until setShowAll(true) is
     * called.
     */
    private boolean showAll = false;
    private SettingSelectListener listener;

    public TaxSettingListAdapter(Context context, SettingSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TaxSettingListAdapter.AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_setting_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder viewHolder, int position) {
        TaxAccountDetailEntity account = accounts.get(position);
        if (Utils.isObjNotNull(account)) {
            viewHolder.bindAccount(account);
        }
    }

    public void setAccounts(List<TaxAccountDetailEntity> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public interface SettingSelectListener {
        void onSettingSelected(TaxAccountDetailEntity entity, int position);
    }


    class AccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxNameTv)
        TextView taxNameTv;

        @BindView(R.id.taxSettingsAppliedTv)
        TextView taxSettingsAppliedTv;

        @BindView(R.id.parentLayout)
        RelativeLayout parentLayout;

        private AccViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            parentLayout.setOnClickListener(this::onRowClick);
        }

        private void onRowClick(View view) {
            // Looks up the current position once and reuses it, so the entity and the position
            // handed to the listener always refer to the same row.
            Utils.shouldClickButton(view);
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onSettingSelected(accounts.get(position), position);
            }

        }

        private void bindAccount(TaxAccountDetailEntity entity) {
            taxNameTv.setText(Utils.getAccountName(context, entity.getNameOfAccount()));
            StringBuilder settingBuilder = new StringBuilder();
            settingBuilder.append("");
            // Each setting that applies adds a bullet character and its label, and the first two
            // also add trailing spaces as separators. For example, initially checked plus on item
            // gives a bullet, the initially-checked text, spaces, a bullet, then the on-item text.
            if (entity.isInitiallyChecked()) {
                settingBuilder.append("\u25CF ").append(context.getString(R.string.initially_checked)).append("   ");
            }
            if (entity.getTaxInclExcl() == Constance.TYPE_INCLUSIVE) {
                settingBuilder.append("\u25CF ").append(context.getString(R.string.inclusive_tax)).append("   ");
            }
            // 1 is compared directly here, whereas the inclusive check above uses a Constance
            // value.
            if (entity.getTaxApplicableOn() == 1) {
                settingBuilder.append("\u25CF ").append(context.getString(R.string.on_item));
            }
            // If none of the three settings apply, the builder stays empty and the line is set to
            // GONE, so it takes no space. The text is also cleared so a recycled row keeps no old
            // summary.
            if (!TextUtils.isEmpty(settingBuilder.toString())) {
                taxSettingsAppliedTv.setVisibility(View.VISIBLE);
                taxSettingsAppliedTv.setText(settingBuilder.toString());
            } else {
                taxSettingsAppliedTv.setVisibility(View.GONE);
                taxSettingsAppliedTv.setText("");
            }

            // Layout params and alpha are set in every branch because a recycled view may have
            // been collapsed to 0 by 0 or dimmed by an earlier binding. Without the reset, a row
            // that should show could stay zero-sized.
            if (showAll) {
                parentLayout.setVisibility(View.VISIBLE);
                parentLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (entity.getEnable() == 1) { //If tax is disabled
                    parentLayout.setAlpha(0.6f);
                } else { //If tax is enabled
                    parentLayout.setAlpha(1.0f);
                }
            } else {
                if (entity.getEnable() == 1) { //If tax is disabled
                    parentLayout.setVisibility(View.GONE);
                    parentLayout.setAlpha(0.6f);
                    // Zero-size params together with GONE keep the hidden row from taking space.
                    // getItemCount still counts it, so adapter positions keep matching the
                    // accounts list.
                    parentLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else { //If tax is enabled
                    parentLayout.setVisibility(View.VISIBLE);
                    parentLayout.setAlpha(1.0f);
                    parentLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
