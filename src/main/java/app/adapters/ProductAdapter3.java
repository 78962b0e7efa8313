/*
 * Shows products in a list. Each row has the product name, its quantity in parentheses, and an
 * image read from the app's internal product-image directory through Glide. The list, device
 * settings and click listener are all fixed in the constructor. A tap on a row is resolved to its
 * current adapter position and passed to OnProductClickListener, so the caller looks the product
 * up in its own list.
 */
package app.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class ProductAdapter3 extends RecyclerView.Adapter<ProductAdapter3.ProductViewHolder> {
    private DeviceSettingEntity deviceSetting;
    private List<ProductEntity> products ;
    private OnProductClickListener listener;

    public ProductAdapter3(DeviceSettingEntity deviceSetting, List<ProductEntity> products, OnProductClickListener listener) {
        this.deviceSetting = deviceSetting;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductEntity product = products.get(position);
        // A null entry is not bound, so a recycled holder keeps the name, quantity and image of
        // the row it showed before.
        if (Utils.isObjNotNull(product)) {
            holder.bind(product);
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493075, parent, false);
        return new ProductViewHolder(itemView);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView qtyText;
        private final ImageView productImage;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(2131298902);
            qtyText = itemView.findViewById(2131298920);
            productImage = itemView.findViewById(2131298891);
            // The listener is attached once per holder and reads the position only at click time,
            // so it stays correct after the holder is recycled.
            itemView.setOnClickListener(v -> handleClick(v));
        }

        private void bind(@NonNull ProductEntity product) {
            nameText.setText(product.getProductName());
            // Products that allow fractions get decimal formatting, and all others get formatting
            // without decimals. Example: a quantity of 3 shows as "(3)" in the second case.
            if (product.isFractionEnabled()) {
                qtyText.setText("(" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.getQty(), 12) + ")");
            } else {
                qtyText.setText("(" + Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), product.getQty()) + ")");
            }
            // The image file is named after the product's unique key plus ".png".
            String fileName = product.getUniqueKeyProduct() + ".png";
            File file = new File(StorageUtils.getProductImageInternalDirectory(itemView.getContext()), fileName);
            // Memory and disk caching are both turned off, so every bind reads the file again. A
            // replaced image saved under the same name therefore shows on the next bind instead of
            // an old cached copy.
            Glide.with(itemView)
                    .load(file)
                    .placeholder(2131231209)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(productImage);
        }

        private void handleClick(View view) {
            Utils.shouldClickButton(view);
            // Ignores taps while the row has no position (-1) or when no listener was supplied.
            if (getAdapterPosition() != -1 && Utils.isObjNotNull(listener)) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
    /**
     * Receives only the adapter position, so the implementer resolves the product from the same
     * list it gave the adapter.
     */
    public interface OnProductClickListener {
        void onItemClick(int position);
    }
}
