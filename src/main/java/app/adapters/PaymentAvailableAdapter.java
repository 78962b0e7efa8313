/*
 * Shows payments in a RecyclerView, one row per PaymentAvailableEntity, with its cash or bank
 * account name, payment number, date, paid-now amount and advance still available. Every bind
 * formats dates and amounts through the device settings given at construction. The caller supplies
 * rows through setItems and may register a PaymentClickListener. A tap on a row hands that row's
 * entity and adapter position to the listener.
 */
package app.adapters;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.getDateText;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class PaymentAvailableAdapter extends RecyclerView.Adapter<PaymentAvailableAdapter.PaymentViewHolder> {
    /**
     * Replaced wholesale by setItems, which stores the caller's list reference. Counting, binding
     * and clicks all read this same list.
     */
    private List<PaymentAvailableEntity> items = new ArrayList();
    private Context context;
    private PaymentClickListener listener;
    /**
     * Supplies the currency and date formats for every bound row. Bind dereferences it, so it must
     * be non-null before any row is bound.
     */
    DeviceSettingEntity deviceSetting;

    public PaymentAvailableAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
    }

    public void setItems(List<PaymentAvailableEntity> items) {
        this.items = items;
        // Full refresh, because the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    public void setListener(PaymentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PaymentAvailableEntity item = items.get(position);
        // A null entry is skipped, so the reused row keeps whatever it showed before.
        if (isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_payment_available, parent, false);
        return new PaymentViewHolder(view);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        TextView cashBankNameText;
        TextView paymentNoText;
        TextView dateText;
        TextView paidNowText;
        TextView advanceText;
        View statusIcon;

        private PaymentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            setListeners();
        }
        private void bindViews(View itemView) {
            cashBankNameText = itemView.findViewById(R.id.text_cash_bank_name);
            dateText = itemView.findViewById(R.id.text_date);
            paidNowText = itemView.findViewById(R.id.text_paid_now);
            advanceText = itemView.findViewById(R.id.text_advance_available);
            statusIcon = itemView.findViewById(R.id.status_icon);
            paymentNoText = itemView.findViewById(R.id.text_payment_no);

        }

        private void setListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so it follows
                    // inserts and removals. A click during a layout change, when the row has no
                    // position yet, is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onPaymentClick(items.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        private void bind(PaymentAvailableEntity item) {
            cashBankNameText.setText(item.getCashBankAccountName());
            paymentNoText.setText(item.getPaymentNo());
            dateText.setText(getDateText(deviceSetting,item.getDateOfPayment()));
            advanceText.setText(convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),item.getAdvanceAvailable(),11));
            paidNowText.setText(convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),item.getPaidNow(),11));
            // Only a strictly positive paid-now amount gets the green circle; zero or negative
            // amounts get indigo. E.g. paidNow 0.0 is indigo and 0.01 is green.
            if(item.getPaidNow()>0){
                statusIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.circle_line_filled_green));
            }else{
                statusIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.circle_line_filled_indigo));
            }
        }
    }

    /**
     * Receives the clicked row's entity and its adapter position at the moment of the click.
     */
    public interface PaymentClickListener {
        void onPaymentClick(PaymentAvailableEntity model, int position);
    }
}
