/*
 * Shows groups of product categories, one RecyclerView row per inner list set through setGroups. A
 * row shows the first entry's category name, the entry count and the units of the first two
 * entries. Its three click targets report either one of those two entries or the whole group to
 * the ProductCategoryClickListener. Click handlers look up the group by the holder's adapter
 * position at click time rather than keeping the bound list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryGroupAdapter extends RecyclerView.Adapter<ProductCategoryGroupAdapter.ProductCategoryViewHolder> {

    /**
     * Empty until setGroups is called, so no rows appear before that.
     */
    private List<List<ProductCategoryEntity>> groups = new ArrayList<>();
    private Context context;
    private ProductCategoryClickListener listener;
    private DeviceSettingEntity settings;

    public ProductCategoryGroupAdapter(Context context, DeviceSettingEntity settings,ProductCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCategoryViewHolder holder, int position) {
        List<ProductCategoryEntity> products = groups.get(position);
        if (Utils.isObjNotNull(products)) holder.bind(products);
    }

    @NonNull
    @Override
    public ProductCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_category_group_item_view,parent,false);
        return new ProductCategoryViewHolder(view);
    }

    /**
     * Replaces the whole list by reference and rebinds every row.
     */
    public void setGroups(List<List<ProductCategoryEntity>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Receives single-category taps from the first or second slot, and group button taps with the
     * full group.
     */
    public interface ProductCategoryClickListener {
        void onProductCategoryClicked(ProductCategoryEntity entity);

        void onGroupClicked(List<ProductCategoryEntity> products);
    }

    class ProductCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView countText;
        TextView firstLabel;
        TextView firstUnit;
        TextView firstItemView;
        TextView secondLabel;
        TextView secondUnit;
        Button groupButton;
        TextView secondItemView;


        /**
         * Listeners are attached once per holder instead of in bind, because the handlers resolve
         * the group from getAdapterPosition when they are clicked.
         */
        private ProductCategoryViewHolder(@NonNull View view) {
            super(view);
            findViews(view);
            firstItemView.setOnClickListener(this::onFirstItemClicked);
            secondItemView.setOnClickListener(this::onSecondItemClicked);
            groupButton.setOnClickListener(this::onGroupClicked);

        }

        private void bind(List<ProductCategoryEntity> products) {
            // Only groups with at least two entries are filled in, since the row reads entries 0
            // and 1. A two-entry group shows a count of 2 with units labelled 1 and 2.
            if (products != null && products.size() > 1) {
                nameText.setText(products.get(0).getProductCategoryName());

                countText.setText(context.getString(R.string.d_items, products.size()));

                firstLabel.setText(context.getString(R.string.unit_d, 1));
                secondLabel.setText(context.getString(R.string.unit_d, 2));

                firstUnit.setText(products.get(0).getUnit());
                secondUnit.setText(products.get(1).getUnit());
            }


        }

        private void findViews(View view) {
            nameText = view.findViewById(R.id.name_text);
            countText = view.findViewById(R.id.count_text);
            firstLabel = view.findViewById(R.id.iname);
            firstUnit = view.findViewById(R.id.iunit);
            firstItemView = view.findViewById(R.id.i1_view);
            secondLabel = view.findViewById(R.id.iname2);
            secondUnit = view.findViewById(R.id.iunit2);
            groupButton = view.findViewById(R.id.group_button);
            secondItemView = view.findViewById(R.id.i2_view);
        }


        private void onFirstItemClicked(View view) {
            Utils.shouldClickButton(view);
            try {
                // Slot one always maps to index 0 of the group, so the listener receives the same
                // entity whose unit was shown as unit 1.
                listener.onProductCategoryClicked(groups.get(getAdapterPosition()).get(0));
            } catch (Exception e) {
                // ignored: the position or item may no longer exist
            }
        }

        private void onSecondItemClicked(View view) {
            Utils.shouldClickButton(view);
            try {
                // Slot two maps to index 1, the entry whose unit was shown in secondUnit.
                listener.onProductCategoryClicked(groups.get(getAdapterPosition()).get(1));
            } catch (Exception e) {
                // ignored: the position or item may no longer exist
            }
        }

        private void onGroupClicked(View view) {
            Utils.shouldClickButton(view);
            try {
                // Passes the adapter's own inner list, so any changes the listener makes to it
                // change this adapter's data.
                listener.onGroupClicked(groups.get(getAdapterPosition()));
            } catch (Exception e) {
                // ignored: the position may no longer exist
            }
        }
    }
}
