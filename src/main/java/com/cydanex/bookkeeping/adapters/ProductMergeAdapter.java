/*
 * Lists groups of products, one row per group, so the user can compare the members of a group and
 * merge them. setProductGroups replaces the whole list and redraws. Each row shows the first
 * product's name, the group size, and the purchase rate, sale rate and description of the first
 * two products. Rename, view-inventory and merge taps on a row go to a MergeAdapterListener. The
 * listener receives one of the first two products or the whole group, looked up again from
 * productGroups by the row's current position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductMergeAdapter extends RecyclerView.Adapter<ProductMergeAdapter.AccViewHolder> {
    private Context context;
    private MergeAdapterListener listener;
    /**
     * Each inner list is one group; rows display only its first two members, but a merge hands the
     * listener the full group.
     */
    private List<List<ProductEntity>> productGroups;
    private DeviceSettingEntity settings;

    public ProductMergeAdapter(Context context, DeviceSettingEntity deviceSettingEntity, MergeAdapterListener mergeAdapterListener) {
        this.productGroups = new ArrayList<>();
        this.context = context;
        this.listener = mergeAdapterListener;
        this.settings = deviceSettingEntity;
    }

    @Override
    public void onBindViewHolder(AccViewHolder accViewHolder, int i) {
        List<ProductEntity> list = this.productGroups.get(i);
        // Null groups are skipped here, and bindGroup also ignores groups with fewer than two
        // products.
        if (Utils.isObjNotNull(list)) {
            accViewHolder.bindGroup(list);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AccViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_product_merge_list, viewGroup, false));
    }

    /**
     * Stores the caller's list object itself, so click handlers read whatever that list holds at
     * the moment of a tap.
     */
    public void setProductGroups(List<List<ProductEntity>> list) {
        this.productGroups = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.productGroups.size();
    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.descriptionOne)
        TextView descriptionOne;

        @BindView(R.id.descriptionTwo)
        TextView descriptionTwo;

        @BindView(R.id.itemProductNameTv)
        TextView itemProductNameTv;

        @BindView(R.id.mergeProductClick)
        Button mergeProductClick;

        @BindView(R.id.productCountDescription)
        TextView productCountDescription;

        @BindView(R.id.productOneTitle)
        TextView productOneTitle;

        @BindView(R.id.productTwoTitle)
        TextView productTwoTitle;

        @BindView(R.id.purchaseRateOneValue)
        TextView purchaseRateOneValue;

        @BindView(R.id.purchaseRateTwoValue)
        TextView purchaseRateTwoValue;

        @BindView(R.id.renameProductOne)
        TextView renameProductOne;

        @BindView(R.id.renameProductTwo)
        TextView renameProductTwo;

        @BindView(R.id.saleRateOneValue)
        TextView saleRateOneValue;

        @BindView(R.id.saleRateTwoValue)
        TextView saleRateTwoValue;

        @BindView(R.id.viewInventoryOne)
        TextView viewInventoryOne;

        @BindView(R.id.viewInventoryTwo)
        TextView viewInventoryTwo;

        /**
         * Every handler calls Utils.shouldClickButton with the tapped view first, then looks up
         * data by the row's current adapter position. Any exception is caught and the tap does
         * nothing. This covers a -1 position during a refresh, a group with fewer than two
         * members, or a null listener.
         */
        private void onViewFirstInventory(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onViewInventory(productGroups.get(getAdapterPosition()).get(0));
            } catch (Exception unused) {
            }
        }

        /**
         * Same as the first-inventory handler, but for the product at index 1 of the group.
         */
        private void onViewSecondInventory(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onViewInventory(productGroups.get(getAdapterPosition()).get(1));
            } catch (Exception unused) {
            }
        }

        private void onRenameFirst(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onRenameProduct(productGroups.get(getAdapterPosition()).get(0));
            } catch (Exception unused) {
            }
        }

        private void onRenameSecond(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onRenameProduct(productGroups.get(getAdapterPosition()).get(1));
            } catch (Exception unused) {
            }
        }

        private void onMergeClick(View view) {
            Utils.shouldClickButton(view);
            try {
                // Passes the group list object itself, so every member reaches the listener,
                // including those beyond the second.
                listener.onMergeProducts(productGroups.get(getAdapterPosition()));
            } catch (Exception unused) {
            }
        }

        private void bindGroup(List<ProductEntity> list) {
            // Groups of 0 or 1 product leave the row's views as they were, which on a recycled row
            // means the previous group's text.
            if (list != null && list.size() > 1) {
                itemProductNameTv.setText(list.get(0).getProductName());
                // The group size fills the count string; for example, a group of 3 passes 3. The
                // two titles pass 1 and 2.
                productCountDescription.setText(context.getString(R.string.no_of_products_detected, Integer.valueOf(list.size())));
                productOneTitle.setText(context.getString(R.string.product_count, Integer.valueOf(1)));
                productTwoTitle.setText(context.getString(R.string.product_count, Integer.valueOf(2)));
                purchaseRateOneValue.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), list.get(0).getPurchaseRate(), 11));
                saleRateOneValue.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), list.get(0).getRate(), 11));
                purchaseRateTwoValue.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), list.get(1).getPurchaseRate(), 11));
                saleRateTwoValue.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), list.get(1).getRate(), 11));
                // An empty or null description is replaced by a placeholder dash text.
                descriptionOne.setText(context.getString(R.string.description).concat(": ").concat(TextUtils.isEmpty(list.get(0).getDescription()) ? ": ---" : list.get(0).getDescription()));
                descriptionTwo.setText(context.getString(R.string.description).concat(": ").concat(TextUtils.isEmpty(list.get(1).getDescription()) ? ": ---" : list.get(1).getDescription()));
            }
        }

        /**
         * Binding must come first because the click targets below are null until ButterKnife sets
         * them.
         */
        private AccViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            renameProductOne.setOnClickListener(this::onRenameFirst);
            renameProductTwo.setOnClickListener(this::onRenameSecond);
            viewInventoryOne.setOnClickListener(this::onViewFirstInventory);
            viewInventoryTwo.setOnClickListener(this::onViewSecondInventory);
            mergeProductClick.setOnClickListener(this::onMergeClick);
        }
    }

    /**
     * Each method is called from a row's click handler with data taken from productGroups at the
     * row's position.
     */
    public interface MergeAdapterListener {
        void onMergeProducts(List<ProductEntity> list);

        void onRenameProduct(ProductEntity productEntity);

        void onViewInventory(ProductEntity productEntity);
    }
}
