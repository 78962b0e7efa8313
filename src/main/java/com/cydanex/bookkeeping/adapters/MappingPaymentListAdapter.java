/*
 * Lists PaymentLinkingAvailableModel entries, each showing a client name, the count and amount of
 * invoices with a balance, and the count and amount of available payments. A checkbox on each row
 * flips the selected flag stored on that model, then tells OnLinkToggleListener that something
 * changed. setHideLinkCheckbox can hide the checkbox and the bottom divider for every row. When
 * settings is null, amounts are shown as plain numbers with no currency formatting.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class MappingPaymentListAdapter extends RecyclerView.Adapter<MappingPaymentListAdapter.MappingViewHolder> {

    /**
     * Read only inside bind. setHideLinkCheckbox does not notify the adapter, so a change shows on
     * rows bound after it.
     */
    private boolean hideLinkCheckbox;
    private Context context;
    private OnLinkToggleListener linkListener;
    /**
     * Starts empty so the list shows no rows until setPaymentModels is called.
     */
    private List<PaymentLinkingAvailableModel> paymentModels = new ArrayList<>();
    DeviceSettingEntity settings;

    public MappingPaymentListAdapter(Context context, DeviceSettingEntity settings) {
        this.context = context;
        this.settings = settings;
    }

    @NonNull
    @Override
    public MappingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_mapping, parent, false);
        return new MappingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MappingViewHolder holder, int position) {
        PaymentLinkingAvailableModel model = paymentModels.get(position);
        if (Utils.isObjNotNull(model))
            holder.bind(model);
    }

    @Override
    public int getItemCount() {
        return paymentModels.size();
    }

    class MappingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clientNameTv)
        TextView clientNameTv;
        @BindView(R.id.invoiceCountTv)
        TextView invoiceCountTv;
        @BindView(R.id.invoiceAmountTv)
        TextView invoiceAmountTv;
        @BindView(R.id.paymentTitleTv)
        TextView paymentTitleTv;
        @BindView(R.id.paymentAmountTv)
        TextView paymentAmountTv;
        @BindView(R.id.linkThisPaymentChk)
        CheckBox linkThisPaymentChk;
        @BindView(R.id.bottomView)
        View bottomView;

        private MappingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linkThisPaymentChk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at tap time, because the position this holder was bound
                    // to can shift after later changes to the list.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The selection lives on the model, so it survives holder recycling and bind
                    // restores it with setChecked.
                    paymentModels.get(position).setSelected(
                            !paymentModels.get(position).isSelected()
                    );
                    // The listener gets no position or value. The new state can be read only
                    // through the shared model objects, and the call is made without a null check.
                    linkListener.onLinkToggled();
                }
            });
        }

        private void bind(PaymentLinkingAvailableModel model) {
            clientNameTv.setText(model.getClientName());
            // Joins the number and the two labels with spaces, for example a count of 3 followed
            // by the invoice and balance strings.
            invoiceCountTv.setText(model.getBalanceInvoiceCount() + " " + context.getString(R.string.invoice) + " " + context.getString(R.string.balance));
            paymentTitleTv.setText(model.getPaymentAvailableCount() + " " + context.getString(R.string.payment_available));
            if (Utils.isObjNotNull(settings)) {
                invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                        settings.getCurrencySymbol(),
                        settings.getCurrencyFormat(),
                        model.getBalanceAmount(),
                        false
                ));
                paymentAmountTv.setText(
                        Utils.convertDoubleToStringWithCurrency(
                                settings.getCurrencySymbol(),
                                settings.getCurrencyFormat(),
                                model.getAvailablePaymentAmount(),
                                false
                        )
                );
            } else {
                // Without settings the raw double is converted by Java string concatenation, for
                // example 1250.5 becomes "1250.5" with no symbol.
                invoiceAmountTv.setText("" + model.getBalanceAmount());
                paymentAmountTv.setText("" + model.getAvailablePaymentAmount());
            }

            linkThisPaymentChk.setChecked(model.isSelected());

            // bottomView becomes INVISIBLE rather than GONE, so it still takes up its space in the
            // row.
            if (hideLinkCheckbox) {
                linkThisPaymentChk.setVisibility(View.GONE);
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                linkThisPaymentChk.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Keeps the caller's list object and redraws every row.
     */
    public void setPaymentModels(List<PaymentLinkingAvailableModel> paymentModels) {
        this.paymentModels = paymentModels;
        notifyDataSetChanged();
    }

    public void setHideLinkCheckbox(boolean hideLinkCheckbox) {
        this.hideLinkCheckbox = hideLinkCheckbox;
    }

    public void setLinkListener(OnLinkToggleListener listener) {
        this.linkListener = listener;
    }

    public interface OnLinkToggleListener {
        void onLinkToggled();
    }
}
