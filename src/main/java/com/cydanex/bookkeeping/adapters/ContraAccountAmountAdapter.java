/*
 * Shows a list of payments, one row per payment with its bank name and formatted amount, and
 * reports row taps and delete taps to a listener. The list comes in through setPayments, the
 * device setting through setDeviceSetting and the listener through setOnItemActionListener. Each
 * row holder reads the adapter's current list, setting and listener only when it binds or is
 * tapped, so all three must be set before rows are bound or tapped.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContraAccountAmountAdapter extends RecyclerView.Adapter<ContraAccountAmountAdapter.ContraViewHandler> {

    private Context context;
    private OnItemActionListener listener;
    /**
     * Starts empty so getItemCount returns 0 before setPayments; setPayments then keeps the
     * caller's list itself, which must not be null.
     */
    private List<PaymentEntity> payments = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;


    public ContraAccountAmountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ContraViewHandler holder, int position) {
        PaymentEntity payment = this.payments.get(position);
        // A null entry skips bind, so the recycled row keeps whatever it last displayed.
        if (Utils.isObjNotNull(payment)) {
            holder.bind(payment);
        }
    }

    @NonNull
    @Override
    public ContraViewHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(this.context).inflate(R.layout.item_contra_account_list, parent, false);

        return new ContraViewHandler(view);
    }

    public void setPayments(List<PaymentEntity> payments) {
        this.payments = payments;
        // No per-item change is known here, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    class ContraViewHandler extends RecyclerView.ViewHolder {

        @BindView(R.id.itemAccountName)
        TextView itemAccountName;
        @BindView(R.id.itemAmount)
        TextView itemAmount;
        @BindView(R.id.itemDelete)
        ImageView itemDelete;

        public ContraViewHandler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is reported and the adapter removes nothing itself; the
                    // row stays until the list behind it changes.
                    listener.onItemDelete(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects moves and removals made
                    // since the row was bound.
                    listener.onItemClick(payments.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }


        public void bind(PaymentEntity paymentEntity) {

            this.itemAccountName.setText(paymentEntity.getBankName());
            // The amount is formatted with the device's currency format, so deviceSetting must be
            // set before any row binds or this dereference fails.
            this.itemAmount.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), paymentEntity.getAmount(),11));


        }

    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemDelete(int position);

        void onItemClick(PaymentEntity paymentEntity,int position);

    }

}
