/*
 * Shows groups of similar products as one card per group. Each card compares the first two
 * products of its group side by side: purchase rate, sale rate and description, under the first
 * product's name and a header with the group size. setGroups stores a list of lists, and
 * onBindViewHolder hands each inner list to the holder's bindGroup. Taps on the per-product name
 * and delete views, and on the group delete button, are resolved through the holder's current
 * adapter position. Each tap goes to one product or the whole group and then to the
 * GroupActionListener given at construction.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.ProductGroupViewHolder> {

    /**
     * Each inner list is one group; a card is filled only when its group holds at least two
     * products.
     */
    private List<List<ProductEntity>> groups = new ArrayList<>();
    private Context context;
    private GroupActionListener actionListener;
    private DeviceSettingEntity deviceSetting;

    /**
     * The device setting must not be null, since every rate on a card is formatted with its
     * currency format.
     */
    public ProductGroupAdapter(Context context, DeviceSettingEntity deviceSettingEntity, GroupActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
        this.deviceSetting = deviceSettingEntity;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(ProductGroupViewHolder holder, int position) {
        List<ProductEntity> entities = this.groups.get(position);
        // A null group is skipped and the recycled card keeps its earlier contents.
        if(Utils.isObjNotNull(entities)) {
            holder.bindGroup(entities);
        }
    }

    @Override
    public ProductGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.rv_expand_dublicate_items, parent, false);
        return new ProductGroupViewHolder(itemView);
    }

    /**
     * Holds the caller's list without copying it and redraws every card.
     */
    public void setGroups(List<List<ProductEntity>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * onGroupClick is fired by the group delete button with the whole group. onProductClick and
     * onProductDelete receive the first or second product of the tapped card.
     */
    public interface GroupActionListener {
        void onGroupClick(List<ProductEntity> group);
        void onProductClick(ProductEntity product);
        void onProductDelete(ProductEntity product);
    }

    class ProductGroupViewHolder extends RecyclerView.ViewHolder {
        TextView name1View;
        TextView name2View;
        TextView name3View;
        TextView header1View;
        TextView header2View;
        TextView header2CountView;
        TextView rate1View;
        TextView rate2View;
        TextView purchaseRate1View;
        TextView purchaseRate2View;
        TextView description1View;
        TextView description2View;
        TextView delete1View;
        TextView delete2View;
        Button groupDeleteButton;

        /**
         * Only indexes 0 and 1 are read. Any further products count only toward the header total.
         */
        private void bindGroup(List<ProductEntity> group) {
            // Null groups and groups of one or none leave the card untouched, so a recycled card
            // keeps whatever it showed before.
            if (group != null && group.size() > 1) {
                name1View.setText(group.get(0).getProductName());
                // The header formats the group size into its string, for example 3 for a group of
                // three products.
                header1View.setText(context.getString(R.string.total_number_of_similar_products, group.size()));
                // The two column headers number the compared products 1 and 2.
                header2View.setText(context.getString(R.string.similar_product_number, 1));
                header2CountView.setText(context.getString(R.string.similar_product_number, 2));
                // Rates are formatted with the device setting's currency format and no currency
                // symbol.
                purchaseRate1View.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        group.get(0).getPurchaseRate(),11));
                rate1View.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        group.get(0).getRate(),11));
                purchaseRate2View.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        group.get(1).getPurchaseRate(),11));
                rate2View.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        group.get(1).getRate(),11));
                String description="";
                // TextUtils.isEmpty is true for both null and empty text, so either case shows the
                // dash placeholder.
                if(TextUtils.isEmpty(group.get(0).getDescription())){
                    description=": ---";
                }else {
                    description=group.get(0).getDescription();
                }
                description1View.setText(context.getString(R.string.description).concat(": ").concat(description));
                String description2="";
                if(TextUtils.isEmpty(group.get(1).getDescription())){
                    description2=": ---";
                }else {
                    description2=group.get(1).getDescription();
                }
                description2View.setText(context.getString(R.string.description).concat(": ").concat(description2));
            }
        }


        /**
         * Must run before the constructor attaches listeners, since every view field starts out
         * null.
         */
        private void bindViews( View itemView) {
            name1View = itemView.findViewById(R.id.tv_prod_name1);
            header1View = itemView.findViewById(R.id.tv_header_1);
            header2View = itemView.findViewById(R.id.tv_prod_count);
            purchaseRate1View = itemView.findViewById(R.id.tv_purchase_rate_1);
            rate1View = itemView.findViewById(R.id.tv_rate_1);
            description1View=itemView.findViewById(R.id.tv_description_1);
            name2View = itemView.findViewById(R.id.product_name_2);
            delete1View = itemView.findViewById(R.id.product_1_delete);
            header2CountView = itemView.findViewById(R.id.tv_header_2);
            purchaseRate2View = itemView.findViewById(R.id.tv_purchase_rate_2);
            rate2View = itemView.findViewById(R.id.tv_rate_2);
            description2View=itemView.findViewById(R.id.tv_description_2);
            name3View = itemView.findViewById(R.id.product_name_3);
            delete2View = itemView.findViewById(R.id.product_2_delete);
            groupDeleteButton = itemView.findViewById(R.id.group_delete_button);
        }

        /**
         * The row and delete handlers share one pattern. Each calls Utils.shouldClickButton on the
         * view, then looks up the card's group by the current adapter position and passes one of
         * its first two products to the listener. Any exception, such as an out-of-range index
         * when the position is NO_POSITION (-1), is swallowed so the tap does nothing.
         */
        private void onFirstRowClicked(View view){
            Utils.shouldClickButton(view);
            try {
                actionListener.onProductClick(groups.get(getAdapterPosition()).get(0));

            }catch (Exception e){}
        }

        private void onSecondRowClicked(View view){
            Utils.shouldClickButton(view);
            try {
                // Index 1 is the second compared product, shown in the card's right-hand column.
                actionListener.onProductClick(groups.get(getAdapterPosition()).get(1));

            }catch (Exception e){}
        }

        private void onFirstDeleteClicked(View view){
            Utils.shouldClickButton(view);
            try {
                actionListener.onProductDelete(groups.get(getAdapterPosition()).get(0));

            }catch (Exception e){}
        }

        private void onSecondDeleteClicked(View view){
            Utils.shouldClickButton(view);
            try {
                actionListener.onProductDelete(groups.get(getAdapterPosition()).get(1));

            }catch (Exception e){}
        }

        /**
         * Wired to the group delete button; hands the entire group, not one product, to
         * onGroupClick.
         */
        private void onGroupDeleteClicked(View view){
            Utils.shouldClickButton(view);
            try {
                actionListener.onGroupClick(groups.get(getAdapterPosition()));

            }catch (Exception e){}
        }

        /**
         * Listeners are attached once per holder, not per bind, so each tap resolves its group by
         * position at tap time.
         */
        private ProductGroupViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // delete1View and delete2View delete the first and second product; name2View and
            // name3View open them in the same order.
            delete1View.setOnClickListener(view->onFirstDeleteClicked(view));
            delete2View.setOnClickListener(view->onSecondDeleteClicked(view));
            name2View.setOnClickListener(view->onFirstRowClicked(view));
            name3View.setOnClickListener(view->onSecondRowClicked(view));
            groupDeleteButton.setOnClickListener(view->onGroupDeleteClicked(view));

        }
    }
}
