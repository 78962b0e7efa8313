/*
 * Lists invoices, one row per InvoiceLinkModel, showing the day and month of the invoice date, the
 * invoice number, the account name and the amount paid now in the device's currency. The host
 * supplies the list through setItems, the currency settings through setDeviceSetting, and an
 * optional row-click callback through setOnInvoiceClickListener. A tap on a row reports that row's
 * model and its adapter position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <h>UnpaidInvoiceAdjustedListAdapter</h>
 * <p>
 * For setting the data for the adjusted invoice list items
 */
public class UnpaidInvoiceAdjustedListAdapter extends RecyclerView.Adapter<UnpaidInvoiceAdjustedListAdapter.PayReceiveViewHolder> {

    private List<InvoiceLinkModel> items = new ArrayList<>();
    private Context context;
    /**
     * Only set through setDeviceSetting, and read in bind without a null check, so it has to be
     * set before the first row is bound.
     */
    private DeviceSettingEntity deviceSetting;
    private OnItemClickListener onItemClickListener;

    public UnpaidInvoiceAdjustedListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        InvoiceLinkModel ledger = items.get(position);

        // Only the first row shows the top divider. The else branch hides it again when a recycled
        // holder moves to a later position.
        if (position == 0)
            holder.topDivider.setVisibility(View.VISIBLE);
        else
            holder.topDivider.setVisibility(View.GONE);

        // A null entry skips bind, so the holder keeps whatever texts it last showed.
        if (Utils.isObjNotNull(ledger))
            holder.bind(ledger);
    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ajusted_invoice_list, parent, false);
        return new PayReceiveViewHolder(view);
    }

    public void setItems(List<InvoiceLinkModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PayReceiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.invoiceAmountTv)
        TextView invoiceAmountTv;
        @BindView(R.id.notesTv)
        TextView notesTv;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;
        @BindView(R.id.topDivider)
        View topDivider;


        private void bind(InvoiceLinkModel invoice) {
            // The day and month come from the same invoice date through the fixed patterns dd and
            // MMM, independent of any device date format.
            String date = DateUtil.convertDateToStringForDisplay("dd", invoice.getDateOfInvoice());
            String month = DateUtil.convertDateToStringForDisplay("MMM", invoice.getDateOfInvoice());
            itemDateTv.setText(date);
            itemMonthTv.setText(month);
            paymentNoTv.setText(invoice.getInvoiceNo());
            accountNamesTv.setText(invoice.getNameOfAccount());
            invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), invoice.getPaidNow(), false));
        }

        /**
         * The position is read at click time, so the reported item matches the row's current place
         * in the list. Nothing happens when no listener is set.
         */
        private void onRowClick(View view) {
            if (Utils.isObjNotNull(onItemClickListener)) {
                onItemClickListener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        private PayReceiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this::onRowClick);
        }
    }

    public void setOnInvoiceClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InvoiceLinkModel invoice, int pos);
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

}
