/*
 * Displays balance sheet sub-categories in a RecyclerView. Each row shows a localized title, a
 * currency-formatted amount and a nested RecyclerView of that sub-category's line items, which a
 * separate BalanceSheetAdapter renders. setSubCategories replaces the data and redraws every row.
 * setExpandAll2 pushes an expand or collapse flag into each sub-category's item models and
 * refreshes those rows. Tapping a row's expand icon reports the sub-category name to the
 * registered OnSubCategoryClickListener, but only for rows marked clickable.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetAdapter2 extends RecyclerView.Adapter<BalanceSheetAdapter2.BalanceSheetViewHolder> {
    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Package-visible and assigned only through setOnSubCategoryClickListener; onCategoryClick
     * calls it without checking it first.
     */
    OnSubCategoryClickListener listener;
    private List<BalanceSheetSubCategoryModel> subCategories = new ArrayList<>();
    private boolean expandAll = false;

    public BalanceSheetAdapter2(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceSheetViewHolder holder, int position) {
        BalanceSheetSubCategoryModel model = subCategories.get(position);
        // A null entry skips binding, so a recycled holder keeps the text it showed last.
        if (Utils.isObjNotNull(model)) {
            holder.bind(model);
        }
    }

    @NonNull
    @Override
    public BalanceSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View listItem = LayoutInflater.from(context).inflate(R.layout.list_trial_balance_item, parent, false);
        return new BalanceSheetViewHolder(listItem);
    }

    public void setSubCategories(List<BalanceSheetSubCategoryModel> subCategories) {
        // The caller's list is kept by reference. Later changes to it, including the flags that
        // setExpandAll2 writes into its items, show up here without another call.
        this.subCategories = subCategories;
        notifyDataSetChanged();
    }

    /**
     * @param expandAll provide expand true or collapse false for all
     * @implNote set to expand or collapse all items
     */
    public void setExpandAll2(boolean expandAll) {
        this.expandAll = expandAll;
        // Sub-categories with a null item list are neither changed nor refreshed. With three rows
        // where only row 1 has items, only notifyItemChanged(1) fires.
        for (int i = 0; i < subCategories.size(); i++) {
            if (Utils.isObjNotNull(subCategories.get(i).getBalanceSheetModelList())) {
                List<BalanceSheetModel> balanceSheetModelList = subCategories.get(i).getBalanceSheetModelList();
                for (int j = 0; j < balanceSheetModelList.size(); j++) {
                    balanceSheetModelList.get(j).setExpandAll(expandAll);
                }
                // Rebinding the row builds a new nested adapter over the same item list, so the
                // nested rows pick up the flag just written.
                notifyItemChanged(i);
            }
        }
    }

    public void setOnSubCategoryClickListener(OnSubCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubCategoryClickListener {
        void onSubCategoryClick(String subCategoryName);
    }

    class BalanceSheetViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, amountView, expandIcon;
        RecyclerView itemsView;

        private BalanceSheetViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
            // The listener is attached once per holder. onCategoryClick reads the position at
            // click time, so a recycled holder reports whichever item it now shows.
            expandIcon.setOnClickListener(v -> onCategoryClick(v));
        }

        private void findViews(View view) {
            titleView = view.findViewById(R.id.txt_title_trial_balance);
            amountView = view.findViewById(R.id.txt_amount_trial_balance);
            itemsView = view.findViewById(R.id.recyclerview_trial_balance);
            expandIcon = view.findViewById(R.id.txt_expand_icon);
        }

        private void bind(@NonNull BalanceSheetSubCategoryModel scModel) {
            String name;
            // Each known default sub-category key maps to a localized string resource. Any other
            // key falls back to the name stored on the model.
            switch (scModel.getUniqueKeyCategory()) {
                case "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.fixed_asset);
                    break;
                case "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.current_asset);
                    break;
                case "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.deposit_and_investment);
                    break;
                case "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.owners_equity);
                    break;
                case "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.current_liabilities);
                    break;
                case "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.other_liability);
                    break;
                case "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                    name = context.getResources().getString(R.string.profit_and_loss);
                    break;
                default:
                    name = scModel.getSubCategoryName();
                    break;
            }
            titleView.setText(name);
            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), scModel.getAmount(), false));
            // A fresh nested adapter is created on every bind and wraps the model's own item list,
            // not a copy.
            BalanceSheetAdapter adapter = new BalanceSheetAdapter(context, deviceSetting, scModel.getBalanceSheetModelList());
            itemsView.setAdapter(adapter);
            // Visibility is set in both branches because recycled holders may carry the state of a
            // previous row.
            if (scModel.isClickable()) {
                expandIcon.setVisibility(View.VISIBLE);
            } else {
                expandIcon.setVisibility(View.GONE);
            }
        }

        private void onCategoryClick(@NonNull View v) {
            // Clickability is checked again against the current position, not against the icon's
            // visibility.
            if (subCategories.get(getAdapterPosition()).isClickable()) {
                listener.onSubCategoryClick(subCategories.get(getAdapterPosition()).getSubCategoryName());
            }
        }
    }
}
