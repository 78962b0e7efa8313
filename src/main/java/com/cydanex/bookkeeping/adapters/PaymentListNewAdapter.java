/*
 * Lists payment records as RecyclerView rows. Each row shows the day and month, payment number,
 * bank name, an optional note, and payment and invoice amounts formatted with the device currency
 * settings. The owner sets a list through setPaymentLinks, a DeviceSettingEntity through
 * setDeviceSetting, and optionally a click listener. onCreateViewHolder inflates
 * item_invoice_payment_list, onBindViewHolder passes each record to the holder's bindPayment, and
 * a tap on a row reports the record and its adapter position to the listener.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentListNewAdapter
        extends RecyclerView.Adapter<PaymentListNewAdapter.PayReceiveViewHolder> {

    private Context context;
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * bindPayment reads this field without a check, so setDeviceSetting has to be called before
     * the first row binds, or binding throws a NullPointerException.
     */
    private DeviceSettingEntity deviceSetting;

    public PaymentListNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        PaymentLinkModel paymentLinkModel = paymentLinks.get(position);
        // Only the first row shows the top divider. The else branch is needed because holders are
        // recycled, and a holder that was once at position 0 would otherwise keep the divider
        // visible.
        if (position == 0)
            holder.topDivider.setVisibility(View.VISIBLE);
        else
            holder.topDivider.setVisibility(View.GONE);
        if (Utils.isObjNotNull(paymentLinkModel)) {
            holder.bindPayment(paymentLinkModel);
        }

    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_invoice_payment_list, parent, false);
        return new PayReceiveViewHolder(v);
    }


    public void setPaymentLinks(List<PaymentLinkModel> paymentRecords) {
        // The caller's list is kept itself rather than copied, and notifyDataSetChanged redraws
        // every row because no finer change is reported.
        this.paymentLinks = paymentRecords;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paymentLinks.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PaymentLinkModel item, int position);
    }

    class PayReceiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.itemPaymentAmountTv)
        TextView itemPaymentAmountTv;
        @BindView(R.id.invoiceAmountTv)
        TextView invoiceAmountTv;
        @BindView(R.id.notesTv)
        TextView notesTv;
        @BindView(R.id.paymentLayout)
        RelativeLayout paymentLayout;
        @BindView(R.id.invoicePaidLayout)
        RelativeLayout invoicePaidLayout;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;
        @BindView(R.id.topDivider)
        View topDivider;

        private PayReceiveViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // A single listener is set once per holder and reads the current position at tap time,
            // so the holder works for whatever row it is later rebound to.
            v.setOnClickListener(this::onClick);
        }

        private void bindPayment(PaymentLinkModel paymentLinkModel) {
            // The same payment date is formatted twice, with the "dd" and "MMM" patterns, to fill
            // the separate day and month labels.
            String day = DateUtil.convertDateToStringForDisplay("dd", paymentLinkModel.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", paymentLinkModel.getDateOfPayment());
            itemDateTv.setText(day);
            itemMonthTv.setText(month);
            paymentNoTv.setText(paymentLinkModel.getPaymentNo());
            accountNamesTv.setText(paymentLinkModel.getBankName());
            // A null or empty note blanks and hides the note line, so a recycled row does not show
            // an older note.
            if (TextUtils.isEmpty(paymentLinkModel.getNote())) {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
            } else {
                // The note is prefixed with the localized notes string, a colon and a space. For
                // example, a note "cash" becomes that label followed by ": cash".
                String note = context.getString(R.string.notes) + ": " + paymentLinkModel.getNote();
                notesTv.setText(note);
                notesTv.setVisibility(View.VISIBLE);
            }

            // Both amounts go through the same device symbol and format, so one settings change
            // affects both labels alike.
            itemPaymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    paymentLinkModel.getFullPaymentAmount(), false));
            invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    paymentLinkModel.getInvoiceAmount(), false));
            // The paid block is shown only when invoice payment tracking equals 1, and any other
            // value hides it.
            if (deviceSetting.getInvoicePaymentTracking() == 1)
                invoicePaidLayout.setVisibility(View.VISIBLE);
            else invoicePaidLayout.setVisibility(View.GONE);
        }

        private void onClick(View v) {
            if (Utils.isObjNotNull(itemClickListener)) {
                // getAdapterPosition returns NO_POSITION while a row is being removed or right
                // after a data reset. Returning then keeps paymentLinks.get from receiving -1.
                int position = PaymentListNewAdapter.PayReceiveViewHolder.this.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                PaymentLinkModel item = paymentLinks.get(position);
                itemClickListener.onItemClick(item,
                        position);
            }
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
