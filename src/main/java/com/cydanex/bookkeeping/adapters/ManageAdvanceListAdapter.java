/*
 * Shows advance payments in a RecyclerView list, one row per PaymentAvailableEntity. The caller
 * builds it with a context and the device settings, then supplies rows through setEntities, which
 * redraws the whole list. Each holder reads the adapter's list, settings and listener. Its row
 * shows the account name, payment number, date, available advance and amount paid now, plus a
 * check icon. A tap on a row passes the row's entity and position to the listener.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ManageAdvanceListAdapter extends RecyclerView.Adapter<ManageAdvanceListAdapter.AccViewHolder> {

    /**
     * Must be set through setListener before any row is tapped, because the row click handler
     * calls it without a null check.
     */
    private OnItemClickListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setEntities is called.
     */
    private List<PaymentAvailableEntity> entities = new ArrayList<>();
    private Context context;

    /**
     * Package-private and read by the holder to format dates and amounts, so it must not be null
     * when rows are bound.
     */
    DeviceSettingEntity deviceSetting;

    public ManageAdvanceListAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_invoice_manage_advance, viewGroup, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder accViewHolder, int i) {
        PaymentAvailableEntity entity = entities.get(i);

        // A null entry is skipped, and the holder's views keep the text they last showed.
        if (Utils.isObjNotNull(entity)) {
            accViewHolder.bindEntity(entity);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and it must not be null because
     * getItemCount calls size() on it.
     */
    public void setEntities(List<PaymentAvailableEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PaymentAvailableEntity entity, int position);
    }

    /**
     * A non-static inner class, so it can read the adapter's entities, listener, context and
     * deviceSetting directly.
     */
    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;

        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;

        @BindView(R.id.dateTv)
        TextView dateTv;

        @BindView(R.id.advanceAvailableAmountTv)
        TextView advanceAvailableAmountTv;

        @BindView(R.id.paidNowTv)
        TextView paidNowTv;

        @BindView(R.id.checkStatusView)
        View checkStatusView;

        private AccViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding before any of them are
            // used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder has no current adapter position, for example
                    // after its item was removed. Returning here avoids calling entities.get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(entities.get(position), position);
                }
            });
        }

        private void bindEntity(PaymentAvailableEntity entity) {
            accountNamesTv.setText(entity.getCashBankAccountName());

            paymentNoTv.setText(entity.getPaymentNo());

            dateTv.setText(Utils.getDateText(deviceSetting, entity.getDateOfPayment()));

            advanceAvailableAmountTv.setText(
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getAdvanceAvailable(), 11));

            paidNowTv.setText(
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPaidNow(), 11));

            // The icon depends only on paidNow: 0 or any negative value gives the unpaid icon, and
            // 0.01 gives the green check.
            if (entity.getPaidNow() > 0) {
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_check));
            } else {
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
            }
        }
    }
}
