/*
 * Lists payment links, each showing a bank name and an invoice amount formatted with the device's
 * currency symbol and format. Tapping the amount sends the row's current position and its model to
 * the PayloadListener. setData sets both the list and the settings without notifying.
 * updatePaymentLinks replaces only the list and rebinds. deviceSetting must come from setData
 * before any row binds.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PayloadListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class PaymentLinkAdapter extends RecyclerView.Adapter<PaymentLinkAdapter.PaymentLinkViewHolder> {

    private List<PaymentLinkModel> payments;
    private DeviceSettingEntity deviceSetting;
    private PayloadListener listener;

    public PaymentLinkAdapter(PayloadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever Utils.isListNotNull rejects the list, for example before any
        // data is set.
        return Utils.isListNotNull(payments) ? payments.size(): 0;
    }

    /**
     * Does not notify, so the caller must trigger a refresh, for example through
     * updatePaymentLinks.
     */
    public void setData(List<PaymentLinkModel> payments, DeviceSettingEntity deviceSetting) {
        this.payments = payments;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentLinkViewHolder holder, int position) {
        PaymentLinkModel model = payments.get(holder.getAdapterPosition());
        holder.bankNameText.setText(model.getBankName());
        holder.amountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getInvoiceAmount(), false));
        // Each bind replaces the click listener, so a recycled holder reports its current row. The
        // model is captured at bind time, while the position is read when the tap happens.
        holder.amountText.setOnClickListener(view -> {
            // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or a data
            // change is still waiting for layout. Such taps are ignored.
            if (holder.getAdapterPosition() != -1) {
                listener.onPayloadReceived(holder.getAdapterPosition(), model);
            }
        });
    }

    @NonNull
    @Override
    public PaymentLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493517, parent, false);
        return new PaymentLinkViewHolder(itemView);
    }

    /**
     * Keeps the deviceSetting given earlier to setData, and redraws all rows.
     */
    public void updatePaymentLinks(List<PaymentLinkModel> payments) {
        this.payments = payments;
        notifyDataSetChanged();
    }

    public class PaymentLinkViewHolder extends RecyclerView.ViewHolder {
        private final TextView bankNameText, amountText;
        public PaymentLinkViewHolder(View itemView) {
            super(itemView);
            bankNameText = itemView.findViewById(R.id.bank_name);
            amountText = itemView.findViewById(R.id.amount_bar);
        }

    }
}
