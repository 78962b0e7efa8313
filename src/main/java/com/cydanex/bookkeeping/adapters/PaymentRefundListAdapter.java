/*
 * Lists refund records as RecyclerView rows. It uses the same item_invoice_payment_list layout as
 * the payment list, but relabels the invoice amount title with the payment_refund string and hides
 * the payment block. The owner supplies data through setPaymentLinks, currency settings through
 * setDeviceSetting, and an optional click listener. onCreateViewHolder inflates and binds a
 * holder, onBindViewHolder sets the divider and calls bindPayment, and a tap forwards the record
 * and its adapter position.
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

public class PaymentRefundListAdapter
        extends RecyclerView.Adapter<PaymentRefundListAdapter.PayReceiveViewHolder> {

    private Context context;
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * bindPayment reads the symbol and format from this field without a check, so it must be set
     * before the first row is bound.
     */
    private DeviceSettingEntity deviceSetting;

    public PaymentRefundListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        PaymentLinkModel paymentInvoiceModel = paymentLinks.get(position);
        // The divider shows only at position 0 and is hidden explicitly elsewhere, because a
        // recycled holder may carry the visible state from an earlier first row.
        if (position == 0)
            holder.topDivider.setVisibility(View.VISIBLE);
        else
            holder.topDivider.setVisibility(View.GONE);
        if (Utils.isObjNotNull(paymentInvoiceModel)) {
            holder.bindPayment(paymentInvoiceModel);
        }

    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_invoice_payment_list, parent, false);
        return new PayReceiveViewHolder(v);
    }


    public void setPaymentLinks(List<PaymentLinkModel> paymentRecords) {
        // The caller's list itself is kept and all rows are redrawn. A null list makes
        // getItemCount throw.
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
        /**
         * This extra title label is what lets the row carry the refund wording.
         */
        @BindView(R.id.invoiceAmountTitleTv)
        TextView invoiceAmountTitleTv;

        private PayReceiveViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The handler looks up the position when the row is tapped, so it stays correct after
            // the holder is rebound to another row.
            v.setOnClickListener(this::onClick);
        }

        private void bindPayment(PaymentLinkModel paymentInvoiceModel) {
            String day = DateUtil.convertDateToStringForDisplay("dd", paymentInvoiceModel.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", paymentInvoiceModel.getDateOfPayment());
            itemDateTv.setText(day);
            itemMonthTv.setText(month);
            paymentNoTv.setText(paymentInvoiceModel.getPaymentNo());
            accountNamesTv.setText(paymentInvoiceModel.getBankName());
            // A null or empty note clears and hides the note line, so a recycled row does not show
            // an older note.
            if (TextUtils.isEmpty(paymentInvoiceModel.getNote())) {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
            } else {
                // The prefix is the literal "Notes: ", so a note "cash" shows as "Notes: cash".
                String note = "Notes: " + paymentInvoiceModel.getNote();
                notesTv.setText(note);
                notesTv.setVisibility(View.VISIBLE);
            }
            // getFullPaymentAmount fills the main amount and getInvoiceAmount fills the relabelled
            // second amount, both using the device symbol and format.
            itemPaymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    paymentInvoiceModel.getFullPaymentAmount(), false));
            invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    paymentInvoiceModel.getInvoiceAmount(), false));
            // These two steps run on every bind, so every row reads as a refund. invoicePaidLayout
            // is never touched here and keeps its layout default.
            invoiceAmountTitleTv.setText(context.getString(R.string.payment_refund));
            paymentLayout.setVisibility(View.GONE);
        }

        private void onClick(View v) {
            if (Utils.isObjNotNull(itemClickListener)) {
                int position = PaymentRefundListAdapter.PayReceiveViewHolder.this.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or right after a data reset.
                // The early return keeps paymentLinks.get from receiving -1.
                if (position == RecyclerView.NO_POSITION)
                    return;
                PaymentLinkModel item = paymentLinks.get(position);
                itemClickListener.onItemClick(item, position);
            }
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
