/*
 * Lists invoices for return adjustment. Each row shows the invoice number, the date, the balance,
 * the total paid now across the invoice's adjusted links, and a status badge that compares that
 * total with the balance. The list starts empty and is replaced as a whole through setEntities,
 * which refreshes every row. setDeviceSetting must be called before rows bind, because bindEntity
 * uses the setting without a null check. A tap on a row reaches the ItemClickListener with the
 * row's entity and position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReturnInvoiceAdjustedListAdapter extends RecyclerView.Adapter<ReturnInvoiceAdjustedListAdapter.PayReceiveViewHolder> {

    /**
     * Starting with an empty list keeps getItemCount at 0 until setEntities is called.
     */
    private List<InvoiceBalanceEntity> entities = new ArrayList<>();
    private ItemClickListener listener;
    private Context context;
    private DeviceSettingEntity deviceSetting;

    public ReturnInvoiceAdjustedListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * BigDecimal.valueOf works from each double's string form, so adding 0.1 and 0.2 gives exactly
     * 0.3, which matters for the equality test in bindEntity. An empty list sums to 0, and a null
     * list throws.
     */
    private double sumPaidNow(ArrayList<InvoiceLinkModel> invoiceAdjustedList) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int j = 0; j < invoiceAdjustedList.size(); j++) {
            sum = sum.add(BigDecimal.valueOf(invoiceAdjustedList.get(j).getPaidNow()));
        }
        return sum.doubleValue();
    }

    @Override
    public void onBindViewHolder(@NonNull PayReceiveViewHolder holder, int position) {
        InvoiceBalanceEntity entity = entities.get(position);
        if (Utils.isObjNotNull(entity)) {
            holder.bindEntity(entity);
        }
    }

    @NonNull
    @Override
    public PayReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_return_invoice_adjust, parent, false);
        return new PayReceiveViewHolder(view);
    }

    public void setEntities(List<InvoiceBalanceEntity> entities) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    class PayReceiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoiceNoTv)
        TextView invoiceNoTv;

        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;

        @BindView(R.id.dateTv)
        TextView dateTv;

        @BindView(R.id.paidNowTv)
        TextView paidNowTv;

        @BindView(R.id.balanceAmountTv)
        TextView balanceAmountTv;

        @BindView(R.id.checkStatusValueTv)
        TextView checkStatusValueTv;

        private PayReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is attached once per holder and looks up the current position at
            // tap time, so recycled holders report the right item.
            itemView.setOnClickListener(this::performClick);
        }

        private void bindEntity(InvoiceBalanceEntity entity) {
            invoiceNoTv.setText(entity.getInvoiceNo());
            dateTv.setText(Utils.getDateText(deviceSetting, entity.getInvoiceCreatedDate()));
            balanceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    entity.getBalanceAmount(),
                    false));
            // The summed value is used both for the paid now text and for choosing the status
            // badge.
            double paidNowsum = sumPaidNow(entity.getInvoiceAdjustedList());
            paidNowTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    paidNowsum,
                    false));
            // The test uses exact double equality. With a balance of 500 and links paying 200 and
            // 300, the sum is 500 and the row shows fully adjusted. With only 200 paid it shows
            // partial, and with nothing paid it shows not adjusted. A balance of 0 with no links
            // also counts as fully adjusted, because 0 equals 0.
            if (paidNowsum == entity.getBalanceAmount()) {
                checkStatusValueTv.setText(context.getString(R.string.fully_adjusted));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
            } else if (paidNowsum > 0) {
                checkStatusValueTv.setText(context.getString(R.string.partial_adjusted));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
            } else {
                checkStatusValueTv.setText(context.getString(R.string.not_adjusted));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
            }
        }


        private void performClick(View v) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder's item is removed or a
            // layout is pending, so such taps are ignored instead of indexing the list with -1.
            if (getAdapterPosition() != -1)
                listener.onItemClick(entities.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Implemented by the owner of this list to receive the tapped invoice balance and its adapter
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(InvoiceBalanceEntity entity, int position);
    }

}
