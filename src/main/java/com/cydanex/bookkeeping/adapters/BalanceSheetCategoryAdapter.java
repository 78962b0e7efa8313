/*
 * Shows a balance sheet as nested lists. Each row here is one subcategory with its display name,
 * its currency-formatted total and an inner RecyclerView. That inner list gets a new
 * BalanceSheetListAdapter over the subcategory's BalanceSheetModel list, which in turn nests
 * BalanceSheetChildAdapter rows. setSubCategories replaces the whole list and redraws it, while
 * setExpandAll writes the flag into every BalanceSheetModel and re-binds the affected rows, since
 * the inner adapter reads each model's flag when it binds. Taps on a clickable row's clickView are
 * passed to SubCategoryClickListener as the subcategory name.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetCategoryAdapter extends RecyclerView.Adapter<BalanceSheetCategoryAdapter.BalanceSheetViewHolder> {
    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Starts empty, so getItemCount is 0 until setSubCategories runs. The list given there is kept
     * by reference, not copied, and must not be null because getItemCount calls size() on it.
     */
    private List<BalanceSheetSubCategoryModel> subCategories = new ArrayList<>();
    private boolean expandAll = false;
    /**
     * Has to be set before a clickable row is tapped, because the click handler calls it without a
     * null check.
     */
    SubCategoryClickListener subCategoryClickListener;


    public BalanceSheetCategoryAdapter(Context context, DeviceSettingEntity setting) {
        this.context = context;
        this.deviceSetting = setting;
    }

    @Override
    public BalanceSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_balance_sheet_category, parent, false);
        return new BalanceSheetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BalanceSheetViewHolder holder, int position) {
        BalanceSheetSubCategoryModel subCategoryModel = subCategories.get(position);
        // A null entry is skipped, so a recycled holder at that position keeps the text of
        // whatever it showed before.
        if (Utils.isObjNotNull(subCategoryModel)) {
            holder.bindModel(subCategoryModel);
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public void setSubCategories(List<BalanceSheetSubCategoryModel> subCategories) {
        this.subCategories = subCategories;
        notifyDataSetChanged();
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
        // For example, with three subcategories whose second has a null model list, the flag is
        // written into the models of the first and third only, and only positions 0 and 2 are
        // re-bound.
        for (int i = 0; i < subCategories.size(); i++) {
            BalanceSheetSubCategoryModel parentItem = subCategories.get(i);
            if (Utils.isObjNotNull(parentItem.getBalanceSheetModelList())) {
                List<BalanceSheetModel> balanceSheetModelList = parentItem.getBalanceSheetModelList();
                for (int j = 0; j < balanceSheetModelList.size(); j++) {
                    BalanceSheetModel model = balanceSheetModelList.get(j);
                    model.setExpandAll(expandAll);
                }
                // Re-binding is what makes the change visible: bindModel builds a new
                // BalanceSheetListAdapter, which reads isExpandAll on each model. Without this
                // call, rows already on screen keep their old state.
                notifyItemChanged(i);
            }
        }
    }

    public void setSubCategoryClickListener(SubCategoryClickListener subCategoryClickListener) {
        this.subCategoryClickListener = subCategoryClickListener;
    }

    class BalanceSheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subCategoryNameTv)
        TextView subCategoryNameTv;
        @BindView(R.id.amountTv)
        TextView amountTv;
        @BindView(R.id.subCategoriesRv)
        RecyclerView subCategoriesRv;
        @BindView(R.id.clickView)
        TextView clickView;

        private BalanceSheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clickView.setOnClickListener(view -> {
                // The position is read at tap time rather than captured at creation, because a
                // holder is reused for different rows.
                if (subCategories.get(getAdapterPosition()).isClickable()) {
                    subCategoryClickListener.onSubCategoryClicked(subCategories.get(getAdapterPosition()).getSubCategoryName());
                }
            });
        }

        private void bindModel(BalanceSheetSubCategoryModel model) {
            String subCategoryName;
            // Seven fixed default keys map to localized string resources, and any other key falls
            // back to the stored subcategory name. The key must not be null, since a switch on a
            // null String throws NullPointerException.
            switch (model.getUniqueKeyCategory()) {
                case "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_owners_equity);
                    break;
                case "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_sub_profit_loss);
                    break;
                case "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_sub_fixed_assets);
                    break;
                case "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_sub_deposits_inv);
                    break;
                case "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_current_liab);
                    break;
                case "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_sub_current_asset);
                    break;
                case "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    subCategoryName = context.getResources().getString(R.string.balance_sheet_other_liab);
                    break;
                default:
                    subCategoryName = model.getSubCategoryName();
                    break;
            }
            subCategoryNameTv.setText(subCategoryName);
            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getAmount(), false));
            // A fresh inner adapter on every bind keeps the nested list in step with this model,
            // including any expand flags set since the last bind.
            BalanceSheetListAdapter adapter = new BalanceSheetListAdapter(context, deviceSetting, model.getBalanceSheetModelList());
            subCategoriesRv.setAdapter(adapter);
            // Hiding clickView on rows that are not clickable keeps taps off them; the click
            // handler checks isClickable again anyway.
            if (model.isClickable()) {
                clickView.setVisibility(View.VISIBLE);
            } else {
                clickView.setVisibility(View.GONE);
            }
        }
    }

    public interface SubCategoryClickListener {
        void onSubCategoryClicked(String subCategoryName);
    }
}
