/*
 * Lists invoice entries, each showing account name, invoice number, date, available balance and
 * the amount paid now. A status dot is red when a positive amount is paid now and green otherwise.
 * Taps on the whole row and on the paid-now amount are reported separately through
 * InvoiceLinkListener. Each tap looks up the model by the holder's adapter position at click time.
 * setInvoices swaps the list by reference and redraws every row. deviceSetting supplies the date
 * and currency formats for each bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLinkAdapter2 extends RecyclerView.Adapter<InvoiceLinkAdapter2.InvoiceHolder> {

    private Context context;
    private List<InvoiceLinkModel> invoices = new ArrayList<>();
    private InvoiceLinkListener listener;

    DeviceSettingEntity deviceSetting;

    public InvoiceLinkAdapter2(Context context,  DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceHolder holder, int position) {
        InvoiceLinkModel invoiceLinkModel = invoices.get(position);
        if (Utils.isObjNotNull(invoiceLinkModel))
            holder.bind(invoiceLinkModel);
    }

    @NonNull
    @Override
    public InvoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_invoice_book_entry, parent, false);
        return new InvoiceHolder(itemView);
    }

    class InvoiceHolder extends RecyclerView.ViewHolder {
        TextView accountName, dateText, paidNowView, availableBalanceView, invoiceNumberView;
        RelativeLayout row;
        View statusBackground;

        private InvoiceHolder(View itemView) {
            super(itemView);

            findViews(itemView);
            // Listeners are attached once per holder; they look up the model when clicked, so
            // rebinding needs no rewiring.
            setClickListeners();

        }

        private void setClickListeners() {
         try {
             row.setOnClickListener(this::onRowClick);
             paidNowView.setOnClickListener(this::onPaymentClick);
         }catch(Exception e){
             e.printStackTrace();
         }

        }

        private void bind(InvoiceLinkModel invoiceLinkModel) {
        // An exception in any step is printed, and the views after the failing step keep whatever
        // the recycled row held before.
        try {
            accountName.setText(Utils.getAccountName(context, invoiceLinkModel.getNameOfAccount()));
            invoiceNumberView.setText(invoiceLinkModel.getInvoiceNo());
            dateText.setText(Utils.getDateText(deviceSetting, invoiceLinkModel.getDateOfInvoice()));
            // Both amounts are formatted with the device currency format without a currency
            // symbol, using the same 11 argument as the other amount conversions.
            availableBalanceView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), invoiceLinkModel.getAvailableBalance(), 11));
            paidNowView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), invoiceLinkModel.getPaidNow(), 11));
            // Only a paid-now amount above zero turns the dot red; zero or negative gives green.
            if (invoiceLinkModel.getPaidNow() > 0)
                statusBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.status_red_circle_background));
            else
                statusBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.status_green_circle_background));
        }catch (Exception e){
            e.printStackTrace();
        }
        }

        private void findViews(View view) {
            accountName = view.findViewById(R.id.account_name_label);
            dateText = view.findViewById(R.id.date_of_invoice_text);
            paidNowView = view.findViewById(R.id.payment_amount_label);
            row = view.findViewById(R.id.row);
            availableBalanceView = view.findViewById(R.id.available_balance_text);
            statusBackground = view.findViewById(R.id.status_background_view);
            invoiceNumberView = view.findViewById(R.id.invoice_number_label);

        }

        private void onRowClick(View view) {
            // NO_POSITION is returned while the holder is not tied to an adapter item, so such
            // taps are ignored instead of indexing the list with -1.
            int position = getAdapterPosition();
            if(position != RecyclerView.NO_POSITION) {
                if (Utils.isObjNotNull(listener))
                    listener.onInvoiceClicked(invoices.get(position), position);
            }
        }

        private void onPaymentClick(View view) {
            int position = getAdapterPosition();
            // Same guard as the row tap; this one reports the payment amount tap with the model at
            // the current position.
            if(position != RecyclerView.NO_POSITION) {
                if (Utils.isObjNotNull(listener))
                    listener.onPaymentClicked(invoices.get(position), position);
            }
        }
    }

    public void setListener(InvoiceLinkListener listener) {
        this.listener = listener;
    }

    public void setInvoices(List<InvoiceLinkModel> invoices) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // setInvoices or notify call.
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    public interface InvoiceLinkListener {
        void onInvoiceClicked(InvoiceLinkModel invoiceLinkModel, int position);
        void onPaymentClicked(InvoiceLinkModel invoiceLinkModel, int position);
    }
}
