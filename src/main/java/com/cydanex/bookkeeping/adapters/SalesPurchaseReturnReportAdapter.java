/*
 * Shows a return report as a RecyclerView list, one row per ReturnDetailModel, with striped row
 * colours and an optional section of the original sale or purchase invoice values. A caller
 * supplies the rows through setReturnDetails, and onBindViewHolder hands each item to the holder's
 * bindModel, which formats amounts with the device's currency format. The showInvoiceDetails flag
 * is shared state: the inner holder reads it at bind time, toggleShowInvoiceDetails flips it,
 * saves it and redraws every row, and setShowInvoiceDetails only stores it. Holders are marked
 * non-recyclable so they are not handed to other items through the pool.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ReturnDetailModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class SalesPurchaseReturnReportAdapter extends RecyclerView.Adapter<SalesPurchaseReturnReportAdapter.SalesReportViewHolder> {
    /**
     * Rows in display order; replaced by the caller's own list in setReturnDetails, not copied,
     * and must not be null because getItemCount calls size on it.
     */
    private List<ReturnDetailModel> returnDetails = new ArrayList<>();
    private final Context context;
    /**
     * Starts false for every new adapter; the saved preference is not read here, so a caller
     * wanting the stored value has to pass it to setShowInvoiceDetails.
     */
    private boolean showInvoiceDetails = false;
    private final DeviceSettingEntity deviceSetting;
    private int selectedIndex = 0;

    public SalesPurchaseReturnReportAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
    }

    @NonNull
    @Override
    public SalesReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_return_detail, parent, false);
        return new SalesReportViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SalesReportViewHolder holder, int position) {
        try {
            // bindModel sets several TextViews and the bold typeface only under conditions, so a
            // holder reused for another item could keep that item's text or style; keeping holders
            // out of the pool avoids that, at the cost of inflating rows instead of reusing them.
            holder.setIsRecyclable(false);
            ReturnDetailModel returnDetailModel = returnDetails.get(position);
            if (Utils.isObjNotNull(returnDetailModel)) {
                holder.bindModel(returnDetailModel);
            }
            // The stripe colour follows the model's own itemPosition, not the adapter position;
            // for example itemPosition 3 is odd and gets color_level_two, itemPosition 4 gets
            // color_level_one.
            if (returnDetailModel.getItemPosition() % 2 == 0) {
                holder.main_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
            } else {
                holder.main_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReturnDetails(List<ReturnDetailModel> returnDetails) {
        this.returnDetails = returnDetails;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleShowInvoiceDetails() {
        showInvoiceDetails = !showInvoiceDetails;
        FilterSharedPreference.setIsShowInvoiceDetailsInReports(context, showInvoiceDetails);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return returnDetails.size();
    }

    public boolean isShowInvoiceDetails() {
        return showInvoiceDetails;
    }

    /**
     * Stores the flag without saving it or notifying; rows already bound keep their old invoice
     * section until they are bound again.
     */
    public void setShowInvoiceDetails(boolean showInvoiceDetails) {
        this.showInvoiceDetails = showInvoiceDetails;
    }

    /**
     * Non-static inner class so bindModel can read the adapter's context, deviceSetting and
     * showInvoiceDetails.
     */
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

        @BindView(R.id.tv_sale_quantity)
        TextView tv_sale_quantity;
        @BindView(R.id.tv_sale_rate)
        TextView tv_sale_rate;
        @BindView(R.id.tv_sale_date)
        TextView tv_sale_date;
        @BindView(R.id.tv_sale_invoice)
        TextView tv_sale_invoice;

        @BindView(R.id.invoiceDetailLayout)
        LinearLayout invoiceDetailLayout;

        private SalesReportViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row through the matching _ViewBinding class,
            // which throws if the layout lacks any of the ids.
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        private void bindModel(ReturnDetailModel detail) {
            tv_date.setText(String.valueOf(detail.getDeviceCreatedDate()));
            tv_invoice_no.setText(detail.getFormatNumber());
            tv_customer.setText(detail.getCustomerName());
            // Rows whose product name equals the localized overall invoice, other charges or
            // amount round off string are shown bold; getProductName must not be null here, or the
            // exception lands in onBindViewHolder's catch.
            if (detail.getProductName()
                    .equals(context.getString(R.string.overall_invoice)) ||
                    detail.getProductName().equals(context.getString(R.string.other_charges))
                    || detail.getProductName().equals(context.getString(R.string.amount_round_off))) {
                tv_product_name.setTypeface(tv_product_name.getTypeface(), Typeface.BOLD);
            }
            tv_product_name.setText(detail.getProductName());
            // Zero quantity, rate, discount, taxable and tax values are left unset, so the
            // layout's own text shows in those cells; every amount uses deviceSetting's currency
            // format.
            if (detail.getReturnQty() != 0) {
                tv_quantity.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getReturnQty(), 12));
            }
            if (detail.getReturnRate() != 0) {
                tv_rate.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getReturnRate(), 10));
            }
            if (detail.getDiscountAmount() != 0) {
                tv_discount.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getDiscountAmount(), 11));
            }
            if (detail.getTaxable() != 0) {
                tv_taxable.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getTaxable(), 11));
            }
            if (detail.getTaxAppliedOnItem() != 0) {
                tv_tax_applied_on_item.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getTaxAppliedOnItem(), 11));
            }

            // Amount after tax is set even when it is zero, unlike the fields above.
            tv_amount_after_tax.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), detail.getAmountAfterTax(), 11));

            // Invoice date, number, quantity and rate are filled only while the flag is on, with
            // the same rule of skipping zero quantity and rate.
            if (showInvoiceDetails) {
                invoiceDetailLayout.setVisibility(View.VISIBLE);
                tv_sale_date.setText(detail.getInvoiceDate());
                tv_sale_invoice.setText(detail.getInvoiceFormatNo());

                if (detail.getSalePurchaseQty() != 0) {
                    tv_sale_quantity.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            detail.getSalePurchaseQty(), 12));
                }
                if (detail.getSalePurchaseRate() != 0) {
                    tv_sale_rate.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            detail.getSalePurchaseRate(), 10));
                }

            } else {
                // GONE rather than INVISIBLE, so the hidden section takes no space in the row.
                invoiceDetailLayout.setVisibility(View.GONE);

            }
        }
    }
}
