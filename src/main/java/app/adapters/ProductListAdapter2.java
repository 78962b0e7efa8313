/*
 * Lists products in a RecyclerView and supports a multi-select mode. A long press enters selection
 * mode and reports the pressed item. In selection mode taps go to itemListener, while outside it
 * taps on ecommerce-enabled products go to ecommListener. Selection is held as selectedKeys
 * (unique product keys) alongside selectedProducts; toggleSelection, selectAll and clearSelection
 * change them and redraw. setDeviceSetting has to be called before rows are bound, because bind
 * formats the rate with its currency settings.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListAdapter2 extends RecyclerView.Adapter<ProductListAdapter2.ProductViewHolder> {

    private Context context;
    private ValueCallback2 itemListener;
    /**
     * The list that is shown; setProducts replaces it with the caller's list.
     */
    private ArrayList<ProductListOSModel> products = new ArrayList<>();
    /**
     * Kept alongside selectedKeys; it is cleared in place and never reassigned, so
     * getSelectedProducts callers keep seeing the same object.
     */
    private final ArrayList<ProductListOSModel> selectedProducts = new ArrayList<>();
    /**
     * Null until enterSelectionMode, clearSelection or selectAll runs, and null again after
     * exitSelectionMode; bind paints no selection state while it is null.
     */
    private HashSet<String> selectedKeys;
    /**
     * Always empty, so every highlightText call in bind gets an empty query.
     */
    private final String searchText = "";
    private boolean selectionMode = false;
    /**
     * Set through setEcommListener; it is only called on taps outside selection mode.
     */
    ProductSelectListener ecommListener;
    private DeviceSettingEntity deviceSetting;

    public ProductListAdapter2(Context context, ValueCallback2 itemListener) {
        this.context = context;
        this.itemListener = itemListener;

    }

    /**
     * Each call replaces selectedKeys with a new empty set and empties selectedProducts.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        selectedProducts.clear();
        selectedKeys = new HashSet<>();
    }

    public void setEcommListener(ProductSelectListener ecommListener) {
        this.ecommListener = ecommListener;
    }

    public class ProductViewHolder extends  RecyclerView.ViewHolder   {

        TextView nameText;
        TextView descriptionText;
        ImageView productImage;
        TextView rateText;
        ImageView checkIcon;
        ImageView editIcon;
        ProductViewHolder(View itemView)   {
            super(itemView);

            nameText = itemView.findViewById(R.id.product_name_text);
            descriptionText = itemView.findViewById(R.id.product_description_text);
            rateText = itemView.findViewById(R.id.product_rate_text);
            checkIcon = itemView.findViewById(R.id.check_icon);
            rootLayout = itemView.findViewById(R.id.root_layout);
            editIcon = itemView.findViewById(R.id.edit_icon);
            actionLayout = itemView.findViewById(R.id.action_layout);
            productImage = itemView.findViewById(R.id.product_image);
        }
        ConstraintLayout rootLayout;
        ConstraintLayout actionLayout;

        /**
         * Does nothing when itemListener is null, and any exception from either listener is
         * printed and reported to Crashlytics.
         */
        private void onItemClick(ProductListOSModel productListOSModel, View v) {
            if (Utils.isObjNotNull(itemListener)) {
                try {
                    if (selectionMode) {
                        // In selection mode, report the clicked item to the listener
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // The item is re-read by current adapter position rather than taken
                            // from the bound model, so it matches the row's present place in the
                            // list.
                            ProductListOSModel callbackProduct = products.get(getAdapterPosition());
                            itemListener.onChanged(v.getId(), getAdapterPosition(), callbackProduct);
                        }
                    } else {
                        // Not in selection mode
                        Utils.shouldClickButton(v);
                        // Only products with ecommEnable 1 are passed to ecommListener.
                        if (productListOSModel.getEcommEnable() == 1) {
                            ecommListener.onProductSelected(productListOSModel);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }


        public void bind(ProductListOSModel productListOSModel) {


            // The listener is set again on every bind so it captures this row's current model.
            rootLayout.setOnClickListener((v) -> onItemClick(productListOSModel, v));
            if (Utils.isStringNotNull(productListOSModel.getImageAttachments())) {
                Log.d("IMAGE", "bindTo: " + productListOSModel.getImageAttachments());
                try {
                    // imageAttachments is parsed as a JSON array, and the "name" of its first
                    // object becomes the last path segment after the org id and the product's
                    // unique key.
                    JSONArray jsonArray = new JSONArray(productListOSModel.getImageAttachments());
                    if (jsonArray.length() >0) {
                        JSONObject analyticsObj = jsonArray.getJSONObject(0);
                        String imageKey = analyticsObj.getString("name");
                        String imageUrl = "https://media-store.example/"+productListOSModel.getOrgId()+"/product/"+productListOSModel.getUniqueKeyProduct()+"/"+imageKey;

                        // Glide is given the application context, and the placeholder shows until
                        // the image loads.
                        Glide
                                .with(context.getApplicationContext())
                                .load(imageUrl)
                                .placeholder(R.drawable.e_commerce_placeholder)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .into(productImage);
                    }
                } catch (JSONException e) {
                    // Malformed attachment JSON is rethrown unchecked, so bind fails for that row.
                    throw new RuntimeException(e);
                }

            } else {
                productImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.e_commerce_placeholder));
            }

            // Selection mode swaps the edit icon for the check icon; the background is decided
            // below from selectedKeys.
            if (selectionMode) {
                checkIcon.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.GONE);
            } else {
                // Outside selection mode the background is reset to white first, and the
                // selectedKeys block may still repaint it.
                rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_rounded_white));
                checkIcon.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
            }

            nameText.setText(Utils.highlightText(searchText, productListOSModel.getProductName()));
            if (Utils.isStringNotNull(productListOSModel.getDescription())) {
                descriptionText.setText(Utils.highlightText(searchText, productListOSModel.getDescription()));
            } else {
                descriptionText.setText("---");
            }

            // The rate is formatted with the currency symbol and format from deviceSetting.
            rateText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), productListOSModel.getRate(), true)));

            // With a null key set no row is marked selected or unselected.
            if (selectedKeys != null) {
                if (selectedKeys.contains(productListOSModel.getUniqueKeyProduct())) {
                    // Product is selected, show the selection background
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selection_bg));
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_circle_solid));
                } else {
                    // Product is not selected, show the default background
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_rounded_white));
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_circle));
                }
            }

            // This comes after setOnClickListener, which makes a view clickable, so that products
            // without ecommEnable 1 end up not clickable in either mode.
            rootLayout.setClickable(productListOSModel.getEcommEnable() == 1);

            rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // enterSelectionMode clears the old selection and creates a new key set before
                    // the listener hears about the pressed item; returning true consumes the long
                    // press so no click follows.
                    selectionMode = true;
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        enterSelectionMode();
                        itemListener.onChanged(v.getId(), getAdapterPosition(), products.get(getAdapterPosition()));
                        return true;
                    }
                    return false;
                }
            });
        }
    }



    /**
     * The list is kept by reference, not copied.
     */
    public void setProducts(ArrayList<ProductListOSModel> categories) {
        products = categories;
        notifyDataSetChanged();
    }

    public void toggleSelection(ProductListOSModel productListOSModel) {
        // selectedKeys must not be null here. For example, if key "P1" is absent it is added and
        // isCheck set to 1, and a second call removes it and sets isCheck back to 0.
        if (selectedKeys.contains(productListOSModel.getUniqueKeyProduct())) {
            selectedProducts.remove(productListOSModel);
            selectedKeys.remove(productListOSModel.getUniqueKeyProduct());
            productListOSModel.isCheck = 0;
        } else {
            selectedKeys.add(productListOSModel.getUniqueKeyProduct());
            selectedProducts.add(productListOSModel);
            productListOSModel.isCheck = 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public void exitSelectionMode() {
        // selectedProducts is left as it is. getSelectedCount, isAllSelected and toggleSelection
        // need a non-null key set, so they must wait until selection is entered again.
        selectionMode = false;
        selectedKeys = null;
        notifyDataSetChanged();
    }

    public ArrayList<ProductListOSModel> getSelectedProducts() {
        // Returns the live list, not a copy.
        return selectedProducts;
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    public boolean isAllSelected() {
        // Compares counts only; for example, three products with all three keys selected gives 3
        // == 3, which is true.
        return selectedKeys.size() == products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The holder's adapter position is used instead of the position argument to pick the
        // product.
        ProductListOSModel productListOSModel = (products.get(holder.getAdapterPosition()));
        if (Utils.isObjNotNull(productListOSModel)) {
            holder.bind(productListOSModel);
            Log.d("TAG", "onBindViewHolder: " + productListOSModel.getProductName() + (productListOSModel.getUniqueKeyProduct() +productListOSModel.getUrl()));
        }
    }

    /**
     * Unlike exitSelectionMode, this leaves an empty, non-null key set, so bind still paints every
     * row as unselected.
     */
    public void clearSelection() {
        selectedProducts.clear();
        selectedKeys = new HashSet<>();
        selectionMode = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Rebuilds both selections from products and marks each product's isCheck as 1;
        // selectionMode itself is not changed.
        selectedProducts.clear();
        selectedKeys = new HashSet<>();
        // With a null products list the key set stays empty and nothing is redrawn.
        if (products != null) {
            for (ProductListOSModel productListOSModel : products) {
                selectedKeys.add(productListOSModel.getUniqueKeyProduct());
                selectedProducts.add(productListOSModel);
                productListOSModel.isCheck = 1;
            }
            notifyDataSetChanged();
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Only flips the flag; the selection sets stay as they are.
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }
}
