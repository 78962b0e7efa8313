/*
 * Shows product categories as rows with a name and a unit. Tapping a row's edit icon hands that
 * category and its position to an OnCategorySelectedListener. setCategories replaces the list and
 * redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryAdapter2 extends RecyclerView.Adapter<ProductCategoryAdapter2.ProductCategoryViewHolder> {

    /**
     * Held by reference; the constructor and setCategories replace it with the caller's list.
     */
    private List<ProductCategoryEntity> categories = new ArrayList<>();
    private final Context context;
    private final OnCategorySelectedListener listener;

    public ProductCategoryAdapter2(Context context, List<ProductCategoryEntity> categories, OnCategorySelectedListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }


    @Override
    public ProductCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_category, parent, false);
        return new ProductCategoryViewHolder(view);
    }

    public class ProductCategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView unitText;
        private ImageView editIcon;


        public ProductCategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.product_category_name_text);
            unitText = itemView.findViewById(R.id.unit_text);
            editIcon = itemView.findViewById(R.id.category_edit_icon);
            // Only the edit icon is clickable; the rest of the row takes no taps.
            editIcon.setOnClickListener(this::onItemClick);
        }

        private void bind(ProductCategoryEntity category) {

            nameText.setText(category.getProductCategoryName());
            unitText.setText(category.getUnit());

        }

        private void onItemClick(View view) {
            // NO_POSITION is skipped so a tap on a row being removed never indexes categories.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The category is looked up by the current adapter position at tap time.
                listener.onCategoryClick(categories.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(ProductCategoryViewHolder holder, int position) {
        // The holder's adapter position is used instead of the position argument to pick the
        // category.
        ProductCategoryEntity productCategory = (categories.get(holder.getAdapterPosition()));
        if (Utils.isObjNotNull(productCategory)) {
            holder.bind(productCategory);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategories(List<ProductCategoryEntity> categories) {
        this.categories = categories;
        // A full redraw, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that handles edits of a category.
     */
    public interface OnCategorySelectedListener {
        void onCategoryClick(ProductCategoryEntity category, int position);
    }
}
