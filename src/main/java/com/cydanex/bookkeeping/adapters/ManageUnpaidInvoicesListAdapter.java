/*
 * Lists unpaid invoices in a RecyclerView so that the payment applied to each can be adjusted.
 * Rows come from setEntities as InvoiceLinkModel items, and each is formatted using the device
 * settings given to the constructor. A row sends two separate taps to OnInvoiceActionListener: one
 * on the paid-now amount and one on the invoice detail area. Both taps look up the holder's
 * current adapter position before reading the list.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ManageUnpaidInvoicesListAdapter extends RecyclerView.Adapter<ManageUnpaidInvoicesListAdapter.AccViewHolder> {

    /**
     * Must be set before any row is tapped, because both dispatch methods call it without a null
     * check.
     */
    private OnInvoiceActionListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setEntities is called.
     */
    private List<InvoiceLinkModel> entities = new ArrayList<>();
    private Context context;

    DeviceSettingEntity deviceSetting;

    public ManageUnpaidInvoicesListAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_unpiad_invoice_adjust, viewGroup, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder accViewHolder, int i) {
        InvoiceLinkModel entity = entities.get(i);

        // A null entry is not bound, and the recycled row keeps its earlier text.
        if (Utils.isObjNotNull(entity)) {
            accViewHolder.bindEntity(entity);
        }
    }

    /**
     * Stores the caller's list itself, which must not be null, and redraws every row.
     */
    public void setEntities(List<InvoiceLinkModel> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    public void setListener(OnInvoiceActionListener listener) {
        this.listener = listener;
    }

    /**
     * onPaidNowClick fires for a tap on the paid-now text. onInvoiceDetailClick fires for a tap on
     * the detail layout.
     */
    public interface OnInvoiceActionListener {
        void onPaidNowClick(InvoiceLinkModel entity, int position);
        void onInvoiceDetailClick(InvoiceLinkModel entity, int position);
    }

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

        @BindView(R.id.invoiceDetailLayout)
        RelativeLayout invoiceDetailLayout;

        private AccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The lambdas ignore which view was tapped; each dispatch method finds its item from
            // the holder's adapter position.
            invoiceDetailLayout.setOnClickListener(view -> dispatchInvoiceDetailClick(view));

            paidNowTv.setOnClickListener(view -> dispatchPaidNowClick(view));
        }

        private void bindEntity(InvoiceLinkModel entity) {
            // The account name goes through Utils.getAccountName with the context, not straight
            // into the text view.
            accountNamesTv.setText(Utils.getAccountName(context, entity.getNameOfAccount()));

            // The invoice number goes into the view named paymentNoTv, which this layout reuses.
            paymentNoTv.setText(entity.getInvoiceNo());

            dateTv.setText(Utils.getDateText(deviceSetting, entity.getDateOfInvoice()));

            // The invoice's available balance goes into the view named advanceAvailableAmountTv.
            advanceAvailableAmountTv.setText(
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getAvailableBalance(), 11));

            paidNowTv.setText(
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPaidNow(), 11));

            // For example, paidNow of 0 shows the unpaid icon, while 25.5 shows the green check.
            if (entity.getPaidNow() > 0) {
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_check));
            } else {
                checkStatusView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
            }
        }

        private void dispatchInvoiceDetailClick(View view) {
            int position = getAdapterPosition();
            // Skips taps made while the holder has no adapter position, so entities is never read
            // at -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onInvoiceDetailClick(entities.get(position), position);
        }

        private void dispatchPaidNowClick(View view) {
            int position = getAdapterPosition();
            // The same position guard as for the detail tap, applied before the paid-now callback
            // runs.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onPaidNowClick(entities.get(position), position);
        }
    }
}
