/*
 * Shows detail rows in a RecyclerView, one inflated row per DetailModel with date, number,
 * customer, product and several numeric columns. The caller builds the adapter with a Context and
 * a DeviceSettingEntity, whose currency format drives every number shown. Rows are then passed in
 * through setDetails, which swaps the list and redraws everything. onCreateViewHolder inflates a
 * row whose holder looks up its views once. onBindViewHolder fills those views and picks one of
 * two background colours from the model's own item position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.DetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setDetails runs. setDetails keeps the caller's list
     * reference rather than a copy.
     */
    private List<DetailModel> details = new ArrayList<>();
    private Context context;
    /**
     * Source of the currency format passed to every number conversion in bind.
     */
    private DeviceSettingEntity deviceSetting;

    public DetailAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        // Holders are never recycled. bind writes quantity, rate, discount, taxable and tax only
        // when they are non-zero, and it never removes bold from the product. A reused holder
        // could therefore keep an earlier row's numbers or bold name.
        holder.setIsRecyclable(false);
        DetailModel model = this.details.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bind(model);
        }
        // Stripes follow the model's item position, not the adapter position. An even value such
        // as 4 takes the first colour resource and an odd value such as 5 the second, so rows the
        // model numbers alike share a colour.
        if (model.getItemPosition() % 2 == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                    2131099826));
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                    2131099828));
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemView = LayoutInflater.
                from(context).
                inflate(2131493339, parent, false);
        return new DetailViewHolder(itemView);
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notice.
     */
    public void setDetails(List<DetailModel> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, numberText, customerText;
        TextView productText, qtyText, rateText, discountText, taxableText, taxText, amountText;
        LinearLayout rowLayout;

        private DetailViewHolder(@NonNull View v) {
            super(v);
            bindViews(v);
        }

        private void bind(DetailModel model) {
            // String.valueOf turns whatever the date getter returns into its string form.
            dateText.setText(String.valueOf(model.getDeviceCreatedDate()));
            numberText.setText(model.getFormatNumber());
            customerText.setText(model.getCustomerName());
            // A product name exactly equal to any of three string resources is drawn bold, so the
            // match depends on the resource text in the current locale.
            if (model.getProductName().
                    equals(context.getString(2131888502))
                    || model.getProductName().
                    equals(context.getString(2131888493))
                    || model.getProductName().
                    equals(context.getString(2131886278))) {
                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
            }
            productText.setText(model.getProductName());
            // A zero value leaves the cell as inflated, so zero shows blank rather than a
            // formatted 0. The last converter argument differs by column: 12 for quantity, 10 for
            // rate and 11 for money amounts.
            if (model.getQty() != 0) {
                qtyText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getQty(), 12));
            }
            if (model.getRate() != 0) {
                rateText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getRate(), 10));
            }
            if (model.getDiscountAmount() != 0) {
                discountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getDiscountAmount(), 11));
            }
            if (model.getTaxable() != 0) {
                taxableText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getTaxable(), 11));
            }
            if (model.getTaxAppliedOnItem() != 0) {
                taxText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getTaxAppliedOnItem(), 11));
            }
            // Amount after tax is always written, even when it is zero.
            amountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    model.getAmountAfterTax(), 11));
        }

        /**
         * Runs once from the constructor so every later bind reuses these references instead of
         * searching the view tree.
         */
        private void bindViews(View view) {
            dateText = view.findViewById(R.id.detailed_sale_item_date);
            numberText = view.findViewById(R.id.detailed_sale_item_number);
            customerText = view.findViewById(R.id.detailed_sale_item_customer);
            productText = view.findViewById(R.id.detailed_sale_item_product);
            qtyText = view.findViewById(R.id.detailed_sale_item_qty);
            rateText = view.findViewById(R.id.detailed_sale_item_rate);
            discountText = view.findViewById(R.id.detailed_sale_item_discount);
            taxableText = view.findViewById(R.id.detailed_sale_item_taxable);
            taxText = view.findViewById(R.id.detailed_sale_item_tax);
            amountText = view.findViewById(R.id.detailed_sale_item_amount);
            rowLayout = view.findViewById(R.id.detailed_summary_item);
        }
    }
}
