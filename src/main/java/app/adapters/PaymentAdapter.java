/*
 * Shows payments as rows with bank name and amount, and forwards row taps and delete-icon taps to
 * a PaymentActionListener. The owner supplies the list through setPayments, the currency format
 * through setDeviceSetting and the callback through setActionListener. All three must be set
 * before rows are bound or tapped, because bind and the click handlers dereference them directly.
 * onCreateViewHolder builds holders whose listeners are attached once. onBindViewHolder only fills
 * in the text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
    private List<PaymentEntity> payments = new ArrayList<>();
    private Context context;
    private PaymentActionListener actionListener;
    private DeviceSettingEntity deviceSetting;

    public PaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PaymentEntity entity = this.payments.get(position);
        // A null entry is skipped, and that holder keeps the text from its previous row.
        if(Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.rv_estimate_adjustment, parent, false);
        return new PaymentViewHolder(itemView);
    }

    /**
     * Must be called before the first bind, since bind reads the currency format from this entity.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setPayments(List<PaymentEntity> payments) {
        // Keeps the caller's list itself rather than a copy and redraws every row, so later edits
        // to that list appear only after another notify.
        this.payments = payments;
        notifyDataSetChanged();
    }

    public void setActionListener(PaymentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface PaymentActionListener {
        void onItemClicked(PaymentEntity payment, int position);
        /**
         * Receives the tapped row's adapter position, which the owner can use to remove the entry
         * from the list it passed in.
         */
        void onDeleteClicked(int position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView bankNameView;
        TextView amountView;
        ImageView deleteIcon;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows moves made since binding. It
                    // is RecyclerView.NO_POSITION (-1) while the row is being removed or is not
                    // yet laid out.
                    actionListener.onDeleteClicked(getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same current position is used both to fetch the payment and to tell the
                    // listener where it sits.
                    actionListener.onItemClicked(payments.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        private void bindViews( View itemView) {
            bankNameView = itemView.findViewById(R.id.tv_adjustment_name);
            amountView = itemView.findViewById(R.id.adjustment_amount);
            deleteIcon = itemView.findViewById(R.id.iv_adj_delete);
        }

        public void bind(PaymentEntity payment) {
            bankNameView.setText(payment.getBankName());
            // The amount is formatted with the device setting's currency format and no currency
            // symbol.
            amountView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    payment.getAmount(), 11));
        }
    }
}
