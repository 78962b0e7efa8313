/*
 * Shows products in a RecyclerView backed by ListAdapter, so each submitted list is diffed on the
 * product's unique key and equals(). Position 0 is always drawn as an "add" row, whatever entity
 * sits there. Every other position shows the product's name and an image read through Glide from
 * the internal product-image directory as "<uniqueKey>.png". Row clicks go to the one
 * ProductActions listener: the add row calls refresh(), and a product row calls updateProduct with
 * its current adapter position and entity.
 */
package app.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.listeners.ProductActions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.bumptech.glide.Glide;

import java.io.File;

public class ProductListAdapter extends ListAdapter<ProductEntity, RecyclerView.ViewHolder> {

    /**
     * Rows are matched across list updates by unique product key, so an edited product shows as a
     * change in place rather than a removal plus an insertion.
     */
    public static final DiffUtil.ItemCallback<ProductEntity> diffCallback = new DiffUtil.ItemCallback<ProductEntity>() {
        @Override
        public boolean areItemsTheSame(
                ProductEntity oldItem, ProductEntity newItem) {
            // Old items must carry a non-null key, since equals is called on it.
            return oldItem.getUniqueKeyProduct().equals(newItem.getUniqueKeyProduct());
        }

        @Override
        public boolean areContentsTheSame(
                ProductEntity oldItem, ProductEntity newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            return oldItem.equals(newItem);
        }
    };
    /**
     * One listener shared by every holder; it is handed to each holder at bind time rather than
     * kept in the holder.
     */
    private ProductActions listener;

    public ProductListAdapter(ProductActions listener) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * Only position 0 gets type 0, the add row. For a list of 4 entities the types are 0,1,1,1,
     * and the entity at index 0 is never displayed.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type rather than the position; the cast holds because
        // onCreateViewHolder built this holder for that same type.
        if (holder.getItemViewType() == 0) {
            AddProductViewHolder addProductViewHolder = (AddProductViewHolder) holder;
            addProductViewHolder.bindAddButton(listener);
        } else {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bindProduct(getItem(position), listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the add-row layout; any other value inflates the product row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_add, parent, false);
            AddProductViewHolder viewHolder = new AddProductViewHolder(v);
            return viewHolder;
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            ProductViewHolder viewHolder = new ProductViewHolder(v2);
            return viewHolder;
        }

    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView imageView;
        private ImageView statusIcon;

        public ProductViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.nameText);
            imageView = itemView.findViewById(R.id.imageView);
            statusIcon = itemView.findViewById(R.id.status_icon);

        }

        /**
         * Reads the position at click time rather than at bind time, so the callback gets the
         * row's current position even after items shift. A value of -1 means the holder has no
         * position right now, and the click is dropped.
         */
        private void onProductClick(ProductActions listener, ProductEntity pc, View v) {
            if (getAdapterPosition() != -1) {
                listener.updateProduct(getAdapterPosition(), pc);
            }
        }

        public void bindProduct(ProductEntity productEntity, ProductActions listener) {

            // A null entity skips all binding, so the recycled view's text, image and click
            // listener stay as they were.
            if (Utils.isObjNotNull(productEntity)) {
                nameText.setText(productEntity.getProductName());
                // Cancels any Glide request still aimed at this recycled ImageView, so an earlier
                // row's image cannot arrive late and replace this one.
                Glide.with(itemView).clear(imageView);

                // The image path only decides whether to load. The file actually read is named
                // from the unique key: key "p42" loads "p42.png" from the product-image directory.
                if (Utils.isStringNotNull(productEntity.getImagePath()) && Utils.isStringNotNull(productEntity.getUniqueKeyProduct())) {

                    // Load the image using Glide from the file
                    File file = new File(StorageUtils.getProductImageInternalDirectory(itemView.getContext()), productEntity.getUniqueKeyProduct() + ".png");
                    // The memory cache is skipped, so each bind goes through the disk cache or the
                    // file. dontAnimate removes the transition from the placeholder to the image.
                    Glide.with(itemView)
                            .load(file)  // Load from the image file
                            .placeholder(R.drawable.default_product)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(imageView);

                } else {
                    // With no image path or no key, the default product drawable is set directly,
                    // without Glide.
                    imageView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.default_product));
                }
                // The listener is replaced on every bind, so a click reports this row's current
                // entity.
                itemView.setOnClickListener(v -> onProductClick(listener, productEntity, v));
            }
        }
    }


    /**
     * Holder for the position-0 add row.
     */
    public static class AddProductViewHolder extends RecyclerView.ViewHolder {

        public AddProductViewHolder(View itemView) {
            super(itemView);
            // Initial click handler that only runs Utils.shouldClickButton; bindAddButton replaces
            // it on every bind.
            itemView.setOnClickListener(v -> onItemClick(v));
        }


        private void onAddClick(ProductActions listener, View v) {
            if (getAdapterPosition() != -1) {
                Utils.shouldClickButton(v);
                listener.refresh();
            }
        }

        private void onItemClick(View v) {
            if (getAdapterPosition() != -1) {
                Utils.shouldClickButton(v);

            }
        }

        /**
         * Replaces the constructor's handler with one that also calls listener.refresh(), so a
         * bound add row asks for a refresh when clicked.
         */
        public void bindAddButton(ProductActions listener) {
            itemView.setOnClickListener(v -> onAddClick(listener, v));
        }
    }

}
