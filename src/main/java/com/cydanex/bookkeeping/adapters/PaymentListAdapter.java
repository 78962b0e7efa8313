/*
 * Lists payment records, each row showing the payment day, the short month, the bank name, the
 * note and an amount formatted with the device's currency settings. The caller supplies the data
 * through setPaymentListEntity, which replaces the list and redraws everything. Device settings
 * must be given through setDeviceSettings before any row binds, because bindTo reads them without
 * a check. A row tap reports the entity and its position to an optional PaymentClickCallback.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PayReceiveViewHolder> {

    private static final String TAG = PaymentListAdapter.class.getSimpleName();
    /**
     * Starts empty so getItemCount returns 0 before any data is set. The setter then replaces this
     * list by reference.
     */
    private List<PaymentEntity> paymentReceiveList = new ArrayList<>();
    private Context mContext;
    private PaymentClickCallback paymentClickCallback;
    /**
     * Supplies the currency symbol and format for every amount; it must be non-null by the time
     * rows bind.
     */
    private DeviceSettingEntity deviceSettingEntity;

    public PaymentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setPaymentListEntity(List<PaymentEntity> paymentReceiveList) {

        this.paymentReceiveList = paymentReceiveList;
        // A full redraw is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_payment_list, parent, false);

        return new PayReceiveViewHolder(view);
    }

    /**
     * The callback is optional, since the row click checks it for null before use.
     */
    public void onPaymentReceiveSelection(PaymentClickCallback paymentClickCallback) {

        this.paymentClickCallback = paymentClickCallback;
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder payReceiveViewHolder, final int position) {

        PaymentEntity paymentEntity = paymentReceiveList.get(position);
        // A null entry is skipped and the holder is not bound for that position.
        if (Utils.isObjNotNull(paymentEntity)) {
            payReceiveViewHolder.bindTo(paymentEntity);
        }
    }

    @Override
    public int getItemCount() {

        return paymentReceiveList.size();
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public interface PaymentClickCallback {

        void onPaymentClick(PaymentEntity paymentEntity, int position);
    }

    class PayReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.notesTv)
        TextView notesTv;

        private PayReceiveViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {

                if (Utils.isObjNotNull(paymentClickCallback)) {
                    // The entity is looked up at the holder's current adapter position, so it
                    // matches the row that was tapped.
                    paymentClickCallback.onPaymentClick(paymentReceiveList.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        private void bindTo(PaymentEntity paymentEntity) {

            // The day and the month text both come from the same payment date, each formatted with
            // its own pattern.
            String dateDay = DateUtil.convertDateToStringForDisplay
                    (
                            "dd",
                            paymentEntity.getDateOfPayment()
                    );
            String dateMonth = DateUtil.convertDateToStringForDisplay
                    (
                            "MMM",
                            paymentEntity.getDateOfPayment()
                    );
            itemDateTv.setText(dateDay);
            itemMonthTv.setText(dateMonth);
            accountNamesTv.setText(paymentEntity.getBankName());
            // TextUtils.isEmpty treats both a null note and an empty note as missing, and those
            // show the not_available text.
            if (TextUtils.isEmpty(paymentEntity.getNote())) {
                notesTv.setText(mContext.getString(R.string.not_available));
            } else {
                notesTv.setText(paymentEntity.getNote());
            }
            // The amount text is built from the currency symbol and format taken from the device
            // settings.
            itemAmountTv.setText(Utils.convertDoubleToStringWithCurrency
                    (
                            deviceSettingEntity.getCurrencySymbol(),
                            deviceSettingEntity.getCurrencyFormat(),
                            paymentEntity.getAmount(),
                            false
                    ));
        }
    }
}
