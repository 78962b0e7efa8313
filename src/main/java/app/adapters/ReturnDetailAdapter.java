/*
 * Shows return line items in a RecyclerView using the same view ids as the sale detail rows. An
 * optional invoice row adds the invoice date, the invoice number, and the sale or purchase
 * quantity and rate. setReturns swaps the list and redraws. toggleInvoiceDetails flips the invoice
 * flag, saves it through FilterSharedPreference and redraws, while setShowInvoiceDetails only sets
 * the flag. Rows alternate between two background colours by each model's item position, and every
 * number uses the currency format of the DeviceSettingEntity given at construction.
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
import com.cydanex.bookkeeping.models.ReturnDetailModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ReturnDetailAdapter extends RecyclerView.Adapter<ReturnDetailAdapter.ReturnDetailViewHolder> {

    private List<ReturnDetailModel> returns = new ArrayList<>();
    /**
     * Read by bind for every row; false by default, so the invoice row is hidden.
     */
    private boolean showInvoiceDetails = false;
    private Context context;
    private int lastPosition = 0;
    private DeviceSettingEntity deviceSetting;

    public ReturnDetailAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return returns.size();
    }

    public boolean isShowInvoiceDetails() {
        return showInvoiceDetails;
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnDetailViewHolder holder, int position) {
        try {
            // Recycling is off because bind writes the numeric columns only when non-zero and
            // never removes bold. A reused holder could otherwise show another row's values.
            holder.setIsRecyclable(false);
            ReturnDetailModel model = this.returns.get(position);
            if (Utils.isObjNotNull(model)) {
                holder.bind(model);
            }
            // Even item positions such as 2 take the first colour resource and odd ones such as 3
            // the second. The stripe comes from the model, not the adapter position.
            if (model.getItemPosition() % 2 == 0) {
                holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                        2131099826));
            } else {
                holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                        2131099828));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public ReturnDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(2131493338, parent, false);
        return new ReturnDetailViewHolder(itemView);
    }

    public void setReturns(List<ReturnDetailModel> returns) {
        this.returns = returns;
        notifyDataSetChanged();
    }

    /**
     * Neither saves nor redraws. The new value reaches the screen only when rows are next bound,
     * and it does not persist.
     */
    public void setShowInvoiceDetails(boolean showInvoiceDetails) {
        this.showInvoiceDetails = showInvoiceDetails;
    }

    /**
     * The flag is flipped first, then saved with its new value, then all rows rebind so each bind
     * reads the updated flag.
     */
    public void toggleInvoiceDetails() {
        showInvoiceDetails = !showInvoiceDetails;
        saveValue();
        notifyDataSetChanged();
    }

    class ReturnDetailViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, numberText, customerText;
        TextView productText, qtyText, rateText, discountText, taxableText, taxText, amountText;
        TextView salePurchaseQtyText, salePurchaseRateText, invoiceDateText, invoiceNoText;
        LinearLayout rowLayout, invoiceRow;

        private ReturnDetailViewHolder(@NonNull View v) {
            super(v);
            bindViews(v);
        }

        private void bind(ReturnDetailModel model) {
            dateText.setText(String.valueOf(model.getDeviceCreatedDate()));
            numberText.setText(model.getFormatNumber());
            customerText.setText(model.getCustomerName());
            // A product name exactly equal to any of three string resources is drawn bold.
            if (model.getProductName().
                    equals(context.getString(2131888502
                    )) || model.getProductName().
                    equals(context.getString(2131888493)) ||
                    model.getProductName().
                            equals(context.getString(2131886278))) {
                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
            }
            productText.setText(model.getProductName());
            // Zero leaves a cell as inflated, so it shows blank. The last converter argument is 12
            // for quantity, 10 for rate and 11 for money.
            if (model.getReturnQty() != 0) {
                qtyText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getReturnQty(), 12));
            }
            if (model.getReturnRate() != 0) {
                rateText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getReturnRate(), 10));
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
            amountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    model.getAmountAfterTax(), 11));

            // Invoice date and number are set as the model returns them. Sale or purchase quantity
            // and rate follow the same rule that zero means blank. Hiding uses GONE, so the row
            // takes no space.
            if (showInvoiceDetails) {
                invoiceRow.setVisibility(View.VISIBLE);

                invoiceDateText.setText(model.getInvoiceDate());
                invoiceNoText.setText(model.getInvoiceFormatNo());
                if (model.getSalePurchaseQty() != 0) {
                    salePurchaseQtyText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            model.getSalePurchaseQty(), 12));
                }
                if (model.getSalePurchaseRate() != 0) {
                    salePurchaseRateText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            model.getSalePurchaseRate(), 10));
                }
            } else {
                invoiceRow.setVisibility(View.GONE);
            }
        }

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
            salePurchaseQtyText = view.findViewById(R.id.detailed_sale_item_return_sale_qty);
            salePurchaseRateText = view.findViewById(R.id.detailed_sale_item_return_sale_rate);
            invoiceDateText = view.findViewById(R.id.detailed_sale_item_invoice_date);
            invoiceNoText = view.findViewById(R.id.detailed_sale_item_invoice_no);
            invoiceRow = view.findViewById(R.id.return_no_return_date_and_invoice_no_row);
        }
    }

    /**
     * Writes the current flag to the report filter preferences, so it must run after the flag has
     * changed.
     */
    private void saveValue() {
        FilterSharedPreference.setIsShowInvoiceDetailsInReports(context, showInvoiceDetails);
    }
}
