/*
 * Shows linked payments as rows with the day, short month, payment number, bank name and formatted
 * invoice amount, and lets the user ask to unlink a payment. setPaymentLinks replaces the list and
 * redraws every row. setDeviceSetting must be called before any row is bound, because each bind
 * reads the currency symbol and format from it. Each row's more-options button opens a popup menu
 * for that row. Choosing the menu item finds the payment again in the current list and passes it,
 * with its index, to the PaymentUnlinkListener.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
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

public class AlreadyPaidListAdapter extends RecyclerView.Adapter<AlreadyPaidListAdapter.PayReceiveViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setPaymentLinks supplies a list. After that,
     * the adapter reads the caller's list object directly.
     */
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();
    PaymentUnlinkListener listener;
    /**
     * Null until setDeviceSetting is called. bindPayment dereferences it for every row.
     */
    private DeviceSettingEntity deviceSetting;

    public interface PaymentUnlinkListener {
        /**
         * The position is the payment's index in the list that is current when the menu item
         * is chosen.
         */
        void onPaymentUnlink(PaymentLinkModel paymentLink, int position);
    }

    public AlreadyPaidListAdapter(Context context, PaymentUnlinkListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_already_paid_list, parent, false);
        return new PayReceiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        PaymentLinkModel paymentLink = paymentLinks.get(position);
        // A null entry skips binding, so a recycled holder keeps the texts of the payment it
        // showed before.
        if (Utils.isObjNotNull(paymentLink))
            holder.bindPayment(paymentLink);
    }

    class PayReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.invoiceAmountTv)
        TextView invoiceAmountTv;
        @BindView(R.id.moreOptionBtn)
        ImageView moreOptionBtn;

        private void bindPayment (PaymentLinkModel paymentLinkModel) {
            // The day and the month both come from the same payment date, formatted with the "dd"
            // and "MMM" patterns.
            String date = DateUtil.convertDateToStringForDisplay("dd", paymentLinkModel.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", paymentLinkModel.getDateOfPayment());

            itemDateTv.setText(date);
            itemMonthTv.setText(month);
            paymentNoTv.setText(paymentLinkModel.getPaymentNo());
            accountNamesTv.setText(paymentLinkModel.getBankName());
            invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paymentLinkModel.getInvoiceAmount(), false));
        }

        private PayReceiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            moreOptionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.shouldClickButton(v);
                    // The position is read when the click happens, so it matches the row's place
                    // in the list at that moment.
                    openPopUpMenu(v, getAdapterPosition());
                }
            });
        }
    }

    private void openPopUpMenu(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // The payment is captured when the menu opens. A later click on the menu item uses this
        // object even if the list has been replaced since.
        final PaymentLinkModel paymentLink = paymentLinks.get(position);
        popupMenu.getMenuInflater().inflate(R.menu.menu_payment_unlink, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Uses the payment shown when the menu opened, at its index in the current list.
                int currentPosition = paymentLinks.indexOf(paymentLink);
                // indexOf returns -1 when the current list no longer holds this payment, for
                // example after setPaymentLinks swapped in a list without it. In that case the
                // listener is not called, yet the click is still reported as handled.
                if (currentPosition < 0)
                    return true;
                listener.onPaymentUnlink(paymentLink, currentPosition);
                // Returning true tells PopupMenu that the item click was consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    public void setPaymentLinks (List<PaymentLinkModel> paymentLinks) {
        this.paymentLinks = paymentLinks;
        // Without finer change details, notifyDataSetChanged makes RecyclerView rebind every
        // visible row from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paymentLinks.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
