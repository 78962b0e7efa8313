/*
 * Shows a product list whose rows can be picked. Picks are tracked two ways: the product objects
 * in selectedProducts and their unique keys in selectedKeys, and each product's isCheck flag is
 * set too. toggleSelection, selectAll and clearSelection change that state and redraw the list.
 * bind paints each row as selected or not by looking up its key in selectedKeys. Row taps and long
 * presses do not change the selection themselves; they report the view id, position and product to
 * the ValueCallback2.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashSet;

public class SelectableProductAdapter extends RecyclerView.Adapter<SelectableProductAdapter.SelectableProductViewHolder> {
    private ArrayList<ProductListOSModel> products = new ArrayList<>();
    /**
     * Kept in step with selectedKeys by toggleSelection and selectAll. getSelectedProducts returns
     * this list itself, so callers see later changes.
     */
    private final ArrayList<ProductListOSModel> selectedProducts = new ArrayList<>();
    private final Context context;
    private final ValueCallback2 selectionListener;
    private final String filterText = "";
    /**
     * Set to true by any tap or long press and back to false by clearSelection.
     */
    private boolean selectionMode=false;
    /**
     * Replaced with a new set on clear and select-all, so a set fetched earlier through
     * getSelectedKeys stops tracking the adapter after either call.
     */
    private HashSet<String> selectedKeys;
    private DeviceSettingEntity deviceSetting;

    public SelectableProductAdapter(Context context, ValueCallback2 selectionListener) {
        this.selectedKeys=new HashSet<>();
        this.context = context;
        this.selectionListener=selectionListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private void setActionPending(){
        this.selectionMode=true;
    }

    public ArrayList<ProductListOSModel> getSelectedProducts() {
        return selectedProducts;
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares counts only: with 4 products and 4 selected keys it returns true.
     */
    public boolean isAllSelected(){
        return this.selectedKeys.size()==this.products.size();
    }

    @Override
    public void onBindViewHolder(SelectableProductViewHolder holder, int position) {
        ProductListOSModel model = this.products.get(position);
        if(Utils.isObjNotNull(model)){
            holder.bind(model);
        }
    }

    @Override
    public SelectableProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.rv_parties_list, parent, false);
        return new SelectableProductViewHolder(itemView);
    }

    public void clearSelection() {
        this.selectedProducts.clear();
        this.selectedKeys = new HashSet<>();
        this.selectionMode=false;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds both selections from scratch, so entries from earlier toggles cannot remain. With a
     * null list, the selections stay empty and no redraw happens.
     */
    public void selectAll() {
        this.selectedProducts.clear();
        this.selectedKeys = new HashSet<>();
        if(this.products!=null){
            for (ProductListOSModel product : this.products) {
                selectedKeys.add(product.getUniqueKeyProduct());
                this.selectedProducts.add(product);
                // Sets isCheck on the product objects themselves, which are shared with the caller
                // because setProducts keeps the caller's list.
                product.isCheck=1;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Must be called before the first bind, since bind formats each rate with this entity's
     * currency symbol and format.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSetting = deviceSettingEntity;

    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * The selection sets are left as they are, so keys picked in a previous list remain selected.
     */
    public void setProducts(ArrayList<ProductListOSModel> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Membership is decided by unique key, but removal from selectedProducts uses the list's
     * equals-based remove, so both must agree on what counts as the same product.
     */
    public void toggleSelection(ProductListOSModel product) {
        if (this.selectedKeys.contains(product.getUniqueKeyProduct())) {
            this.selectedProducts.remove(product);
            this.selectedKeys.remove(product.getUniqueKeyProduct());
            product.isCheck=0;
        } else {
            this.selectedKeys.add(product.getUniqueKeyProduct());
            this.selectedProducts.add(product);
            product.isCheck=1;
        }
        notifyDataSetChanged();
    }

    public class SelectableProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descriptionView;
        TextView rateView;
        ImageView checkIcon;
        ConstraintLayout rowContainer;

        SelectableProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            descriptionView = itemView.findViewById(R.id.tv_address);
            rateView = itemView.findViewById(R.id.tv_balance);
            checkIcon = itemView.findViewById(R.id.iv_checked);
            rowContainer = itemView.findViewById(R.id.container);
        }

        /**
         * Marks selection mode before reporting. The position check skips taps on rows being
         * removed or not yet laid out. Exceptions from the callback are printed and dropped.
         */
        private void onRowClicked(View view){
            if(Utils.isObjNotNull(selectionListener)){
                try {
                    selectionMode=true;
                    setActionPending();
                    if(selectionMode && getAdapterPosition()!=-1){
                        ProductListOSModel product = products.get(getAdapterPosition());
                        selectionListener.onUpdated(view.getId(), getAdapterPosition(), product);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void bind(ProductListOSModel item) {
            // The tap listener is reattached on every bind and reads the position only when
            // tapped.
            rowContainer.setOnClickListener(v -> onRowClicked(v));
            nameView.setText(Utils.highlightText(filterText, item.getProductName()));
            if(Utils.isStringNotNull(item.getDescription())){
                descriptionView.setText(Utils.highlightText(filterText, item.getDescription()));
            }else {
                descriptionView.setText("---");
            }
            rateView.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), item.getRate(),true)));
            // Selected rows get the selected background and checked icon, and all others get the
            // normal background and check icon, so a recycled row never keeps an old state.
            if(selectedKeys!=null){
                if(selectedKeys.contains(item.getUniqueKeyProduct())){
                    rowContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.selected_state_drawable_bg));
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_checked));
                }else{
                    rowContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.menu_item_bg));
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_check));
                }
            }

            // Runs after setOnClickListener, which turns clicking on, so rows whose getEcommEnable
            // is not 1 ignore taps. Long presses still work, because setting the long-click
            // listener below enables them.
            rowContainer.setClickable(item.getEcommEnable() == 1);
            rowContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true only when the row has a position, which consumes the press;
                    // otherwise it returns false and the press is passed on.
                    selectionMode=true;
                    if(getAdapterPosition() !=RecyclerView.NO_POSITION){
                        setActionPending();
                        selectionListener.onChanged(v.getId(),getAdapterPosition(), products.get(getAdapterPosition()));
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
