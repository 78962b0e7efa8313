/*
 * Lists sales or purchase detail report rows, formats each row's numbers with the device currency
 * format and shades rows in two alternating colors. setDetails swaps in a new list and redraws
 * every row. onBindViewHolder then fills each holder through its bind method and picks the
 * background from the model's own item position. The device setting is given once at construction
 * and used for every numeric field.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.DetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class SalesPurchaseDetailReportAdapter extends RecyclerView.Adapter<SalesPurchaseDetailReportAdapter.SalesReportViewHolder> {

    /**
     * Starts empty so that getItemCount works before setDetails is called.
     */
    private List<DetailModel> details = new ArrayList<>();
    private Context context;
    /**
     * Must be non-null by the time rows are bound, since bind reads its currency format for the
     * amount field on every row.
     */
    private DeviceSettingEntity deviceSetting;

    public SalesPurchaseDetailReportAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @NonNull
    @Override
    public SalesReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_sales_detail,
                parent, false);

        return new SalesReportViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SalesReportViewHolder holder, int position) {
        // Holders are not recycled, so the fields bind leaves untouched for zero values, and the
        // bold typeface, never carry over from another row.
        holder.setIsRecyclable(false);
        DetailModel model = details.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bind(model);
        }
        // The parity of the model's item position, not the adapter position, picks the shade. Item
        // position 4 gets level one and 5 gets level two, so entries sharing an item position
        // share a color.
        if (model.getItemPosition() % 2 == 0) {
            //set layout background color
            holder.main_layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.main_layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_level_two));
        }
    }

    /**
     * Keeps the given list by reference and redraws all rows.
     */
    public void setDetails(List<DetailModel> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    class SalesReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_invoice_no)
        TextView tv_invoice_no;

        @BindView(R.id.tv_customer)
        TextView tv_customer;

        @BindView(R.id.tv_product_name)
        TextView tv_product_name;

        @BindView(R.id.tv_quantity)
        TextView tv_quantity;

        @BindView(R.id.tv_rate)
        TextView tv_rate;

        @BindView(R.id.tv_discount)
        TextView tv_discount;

        @BindView(R.id.tv_taxable)
        TextView tv_taxable;

        @BindView(R.id.tv_tax_applied_on_item)
        TextView tv_tax_applied_on_item;

        @BindView(R.id.tv_amount_after_tax)
        TextView tv_amount_after_tax;

        @BindView(R.id.main_layout)
        LinearLayout main_layout;

        private SalesReportViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);


        }

        private void bind(DetailModel model) {
            // The created date is shown as the raw string form of its value.
            tv_date.setText(String.valueOf(model.getDeviceCreatedDate()));
            tv_invoice_no.setText(model.getFormatNumber());
            tv_customer.setText(model.getCustomerName());
            // Product names equal to any of three summary strings are shown in bold.
            if (model.getProductName().equals(context.getString(R.string.overall_invoice)) ||
                    model.getProductName().equals(context.getString(R.string.other_charges)) ||
                    model.getProductName().equals(context.getString(R.string.amount_round_off))) {
                tv_product_name.setTypeface(tv_product_name.getTypeface(), Typeface.BOLD);
            }
            tv_product_name.setText(model.getProductName());
            // Quantity, rate, discount, taxable and tax are written only when nonzero, so a zero
            // leaves the field as the layout defines it. Amount after tax is always written.
            if (model.getQty() != 0)
                tv_quantity.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getQty(), 12));
            if (model.getRate() != 0)
                tv_rate.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getRate(), 10));
            if (model.getDiscountAmount() != 0)
                tv_discount.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getDiscountAmount(), 11));
            if (model.getTaxable() != 0)
                tv_taxable.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getTaxable(), 11));
            if (model.getTaxAppliedOnItem() != 0)
                tv_tax_applied_on_item.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getTaxAppliedOnItem(), 11));
            tv_amount_after_tax.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    model.getAmountAfterTax(), 11));
        }
    }
}
