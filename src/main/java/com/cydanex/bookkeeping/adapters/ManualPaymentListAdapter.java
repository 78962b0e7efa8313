/*
 * Feeds a RecyclerView with ManualPaymentModel rows, each showing an invoice's number, date,
 * invoice amount, earlier and current payments, and the remaining balance. Each row also gets a
 * status badge: unpaid, paid or partial, or the refund wording when the invoice was returned.
 * bindTitle adds a section header on the first row and wherever the returned flag changes from one
 * row to the next. The header wording depends on mode. Taps on the paid-now amount or on the
 * amount block are passed to OnPaymentActionListener together with the row's position and model.
 * setPayments swaps the list and redraws every row. settings supplies the date and currency
 * formats used for every row.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ManualPaymentListAdapter extends RecyclerView.Adapter<ManualPaymentListAdapter.AccViewHolder> {

    private Context context;
    /**
     * Chooses the header text for non-returned rows: 1 means payment against invoice, and any
     * other value means payment against purchase.
     */
    private int mode;
    /**
     * Starts empty, so getItemCount returns 0 until setPayments is called.
     */
    private List<ManualPaymentModel> payments = new ArrayList<>();
    /**
     * bind reads the date and currency formats from this object for every row, so it must be set
     * before rows are bound.
     */
    DeviceSettingEntity settings;

    /**
     * Set through setActionListener. Both click handlers call it without checking for null, so it
     * has to be set before rows can be tapped.
     */
    private OnPaymentActionListener actionListener;

    public ManualPaymentListAdapter(
            Context context, DeviceSettingEntity settings,
            int mode) {
        this.context = context;
        this.settings = settings;
        this.mode = mode;
    }

    @NonNull
    @Override
    public AccViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manual_payment_list, parent, false);
        return new AccViewHolder(view);
    }

    // The section title is shown on the first row and wherever the returned / not returned group changes.
    private void bindTitle(ManualPaymentModel model, AccViewHolder holder, int position) {
        // Row 0 has no previous row to compare with, so its header text depends on this row's
        // returned flag alone.
        if (position == 0) {
            holder.paymentTypeTitleTv.setVisibility(View.VISIBLE);
            boolean isReturnInv = model.isInvoiceReturned();
            // Returned rows get the refund header in both modes. Only the wording for non-returned
            // rows depends on mode.
            if (mode == 1) {
                if (isReturnInv) {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.refund_against_return));
                } else {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.label_payment_against_invoice));
                }
            } else {
                if (isReturnInv) {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.refund_against_return));
                } else {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.label_payment_against_purchase));
                }
            }
        } else {
            // Headers appear at every flip of the flag. For example, flags false, false, true,
            // false put headers on rows 0, 2 and 3.
            ManualPaymentModel beforeModel = payments.get(position - 1);
            boolean isRetBefore = beforeModel.isInvoiceReturned();
            boolean isRetNow = model.isInvoiceReturned();
            // Visibility is set in both branches because a recycled holder still carries the
            // previous row's setting.
            if (isRetNow == isRetBefore) {
                holder.paymentTypeTitleTv.setVisibility(View.GONE);
            } else {
                holder.paymentTypeTitleTv.setVisibility(View.VISIBLE);
            }
            // The text is refreshed even when the header is hidden. Only visibility depends on the
            // comparison with the previous row.
            if (mode == 1) {
                if (isRetNow) {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.refund_against_return));
                } else {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.label_payment_against_invoice));
                }
            } else {
                if (isRetNow) {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.refund_against_return));
                } else {
                    holder.paymentTypeTitleTv.setText(context.getString(R.string.label_payment_against_purchase));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AccViewHolder holder, int position) {
        ManualPaymentModel model = payments.get(position);

        // The header is set before the row body so that every position updates its header state.
        bindTitle(model, holder, position);

        // The row's values and styling are filled in only for a non-null entry.
        if (Utils.isObjNotNull(model))
            holder.bind(model);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * Keeps the caller's list object itself. notifyDataSetChanged rebinds every row, which also
     * recomputes the headers, since each header depends on its neighbour.
     */
    public void setPayments(List<ManualPaymentModel> payments) {
        this.payments = payments;
        notifyDataSetChanged();
    }

    public void setActionListener(OnPaymentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Non-static inner class, so it reads the adapter's payments, context, settings and
     * actionListener directly.
     */
    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.paymentTypeTitleTv)
        TextView paymentTypeTitleTv;
        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.paidEarlierTitleTv)
        TextView paidEarlierTitleTv;
        @BindView(R.id.paidNowTitleTv)
        TextView paidNowTitleTv;
        @BindView(R.id.invAmountTitleTv)
        TextView invAmountTitleTv;
        @BindView(R.id.balanceTv)
        TextView balanceTv;
        @BindView(R.id.checkStatusValueTv)
        TextView checkStatusValueTv;
        @BindView(R.id.checkStatusView)
        View checkStatusView;
        @BindView(R.id.invoiceNoTv)
        TextView invoiceNoTv;
        @BindView(R.id.invoiceDateTv)
        TextView invoiceDateTv;
        @BindView(R.id.invAmountTv)
        TextView invAmountTv;
        @BindView(R.id.paidEarlierTv)
        TextView paidEarlierTv;
        @BindView(R.id.paidNowTv)
        TextView paidNowTv;
        @BindView(R.id.amountAgainstInvLayout)

        LinearLayout amountAgainstInvLayout;

        private AccViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap on the paid-now amount reports the current adapter position and the model at
            // that position.
            paidNowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or
                    // the data change has not been laid out yet. A tap in that state is ignored.
                    if (getAdapterPosition() != -1)
                    actionListener.onPaidNowClicked(
                            getAdapterPosition(),
                            payments.get(
                                    getAdapterPosition()
                            )
                    );
                }
            });
            // A tap on the amount block reports onItemClicked. Its argument order is model then
            // position, the reverse of onPaidNowClicked.
            amountAgainstInvLayout.setOnClickListener(this::onRowClick);
        }

        private void onRowClick(View view) {
            if (getAdapterPosition() != -1)
                actionListener.onItemClicked(payments.get(getAdapterPosition()), getAdapterPosition());
        }

        /**
         * All text and colours are set in every call, so a recycled holder never keeps another
         * row's values.
         */
        private void bind(ManualPaymentModel model) {
            invoiceNoTv.setText(model.getInvoiceNo());
            // The date text comes from the shared helper, using the format in settings.
            invoiceDateTv.setText(Utils.getDateText(settings, model.getInvoiceDate()));
            invAmountTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getInvoiceAmount(), 11));
            paidEarlierTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getEarlyPaidAmount(), 11));
            paidNowTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getPaidNowAmount(), 11));
            // BigDecimal.valueOf takes each double's shortest decimal form. For example, invoice
            // 0.3, earlier 0.1, now 0.2 gives exactly 0.0, whereas plain double arithmetic leaves
            // about -5.5e-17 and would miss the paid state below.
            double balanceAmount = BigDecimal.valueOf(model.getInvoiceAmount()).subtract(BigDecimal.valueOf(model.getEarlyPaidAmount()).add(BigDecimal.valueOf(model.getPaidNowAmount()))).doubleValue();
            balanceTv.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), balanceAmount, 11));
            // Returned invoices switch the row to red styling and refund labels. Each branch sets
            // the same seven properties, so switching between the two fully restyles a recycled
            // row.
            if (model.isInvoiceReturned()) {
                paymentTypeTitleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.google_red));
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_red_100));
                paidNowTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_amount_red_btn));
                paidNowTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
                invAmountTitleTv.setText(context.getString(R.string.return_amount));
                paidEarlierTitleTv.setText(context.getString(R.string.refund_earlier));
                paidNowTitleTv.setText(context.getString(R.string.label_refund_now));
            } else {
                paymentTypeTitleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.calculation_bar_color));
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
                paidNowTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_amount_btn_payment));
                paidNowTv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                invAmountTitleTv.setText(context.getString(R.string.invoice_amount));
                paidEarlierTitleTv.setText(context.getString(R.string.paid_earlier));
                paidNowTitleTv.setText(context.getString(R.string.paid_now));
            }
            // A balance equal to the full invoice amount means nothing has been paid, zero means
            // settled, and any other value means partial. For example, with invoice 100: earlier 0
            // and now 0 give 100, unpaid; 40 and 60 give 0, paid; 40 and 0 give 60, partial. An
            // invoice of 0 with nothing paid matches this first test, and a negative balance falls
            // to the partial branch.
            if (balanceAmount == model.getInvoiceAmount()) {
                if (model.isInvoiceReturned())
                    checkStatusValueTv.setText(context.getString(R.string.not_refunded));
                else
                    checkStatusValueTv.setText(context.getString(R.string.un_paid));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
            } else if (balanceAmount == 0) {
                if (model.isInvoiceReturned())
                    checkStatusValueTv.setText(context.getString(R.string.refunded));
                else
                    checkStatusValueTv.setText(context.getString(R.string.paid));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_fully_paid));
            } else {
                if (model.isInvoiceReturned())
                    checkStatusValueTv.setText(context.getString(R.string.partial_refunded));
                else
                    checkStatusValueTv.setText(context.getString(R.string.partial_paid));
                checkStatusValueTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                checkStatusValueTv.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                // In the partial state the check icon shows whether a positive paid-now amount is
                // set on this row.
                if (model.getPaidNowAmount()>0)
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_partial_paid));
                else
                    checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_partial_uncheck));
            }
        }
    }

    /**
     * Callbacks for row taps. Each passes both the adapter position and the model found at that
     * position.
     */
    public interface OnPaymentActionListener {
        void onItemClicked(ManualPaymentModel model, int position);

        void onPaidNowClicked(int position, ManualPaymentModel model);
    }
}
