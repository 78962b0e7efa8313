/*
 * Shows a list of invoices, each with its number, date, balance and the total paid against it,
 * plus a coloured status badge of Paid, Partial or Unpaid. The owning screen supplies display
 * settings through setSettings and rows through setItems. Each bind formats dates and amounts with
 * those settings, so the settings need to be set before the first rows are laid out. A row tap
 * reports the invoice at the row's current position, with that position, to the listener given at
 * construction.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceBalanceAdapter extends RecyclerView.Adapter<InvoiceBalanceAdapter.InvoiceBalanceViewHolder> {

    //region ################################ Fields #################################### //

    private final Context context;
    /**
     * Receives row taps and is called without a null check, so a listener is needed whenever rows
     * can be tapped.
     */
    private final InvoiceClickListener listener;
    private List<InvoiceBalanceEntity> items = new ArrayList<>();
    /**
     * Read on every bind for date and currency formatting, with no null check in front of it.
     */
    private DeviceSettingEntity settings;

    //endregion

    //region ##################### Construction / Data Binding ############################## //

    public InvoiceBalanceAdapter(Context context, InvoiceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InvoiceBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_invoice_balance, parent, false);
        return new InvoiceBalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceBalanceViewHolder viewHolder, int position) {
        InvoiceBalanceEntity item = items.get(position);

        if (Utils.isObjNotNull(item)) {
            viewHolder.bind(item);
        }
    }

    //endregion

    //region #################################### Data ###################################### //

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    public void setItems(List<InvoiceBalanceEntity> items) {
        // The caller's list is kept itself rather than a copy, and notifyDataSetChanged rebinds
        // every visible row because no per-item difference is worked out.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class InvoiceBalanceViewHolder extends RecyclerView.ViewHolder {

        private TextView invoiceNoView, detailView, dateView, paidView, balanceView, statusView;

        private InvoiceBalanceViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);

            itemView.setOnClickListener(view -> onItemClick(view));
        }

        private void bindViews(View itemView) {
            invoiceNoView = itemView.findViewById(R.id.accountNameTextView);
            detailView = itemView.findViewById(R.id.accountCreatedDateTextView);
            dateView = itemView.findViewById(R.id.invoiceDateTextView);
            paidView = itemView.findViewById(R.id.txtPaid);
            balanceView = itemView.findViewById(R.id.balanceTextView);
            statusView = itemView.findViewById(R.id.statusTextView);
        }

        private void bind(InvoiceBalanceEntity invoice) {
            invoiceNoView.setText(invoice.getInvoiceNo());
            // Dates and amounts go through Utils with the current settings, and setSettings does
            // not notify, so a settings change shows only once the rows rebind.
            dateView.setText(Utils.getDateText(settings, invoice.getInvoiceCreatedDate()));
            balanceView.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(), invoice.getBalanceAmount(), false));

            // The paid figure is derived each time from the invoice's adjustment links rather than
            // read from a stored field.
            double paid = sumPaid(invoice.getInvoiceAdjustedList());

            paidView.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                    settings.getCurrencyFormat(), paid, false));

            // Tested first and compared as the two amounts are shown, so a zero balance with no
            // payments shows Paid.
            // Example: a balance of 100 with payments of 60 and 40 is Paid, with 60 alone is
            // Partial, and with none is Unpaid.
            if (paidView.getText().toString().equals(balanceView.getText().toString())) {
                statusView.setText(context.getString(R.string.paid_title));
                statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.lite_green_box_rounded));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.profitColor));
            } else if (paid > 0) {
                statusView.setText(context.getString(R.string.partial_title));
                statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.amber_bg_border));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.amber));
            } else {
                statusView.setText(context.getString(R.string.unpaid));
                statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.light_red_bg_border));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.red_F15635));
            }
        }

        /**
         * Adds each link's paidNow in list order, and an empty list returns 0. Example: links of
         * 25.5 and 10 give 35.5.
         */
        private double sumPaid(ArrayList<InvoiceLinkModel> list) {
            double amount = 0;

            for (int i = 0; i < list.size(); i++) {
                InvoiceLinkModel model = list.get(i);
                amount += model.getPaidNow();
            }

            return amount;
        }

        private void onItemClick(View view) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row has no place
            // in the adapter, for instance during removal, and such taps are dropped.
            if (getAdapterPosition() != -1) {
                listener.onInvoiceClick(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    //endregion

    //region #################################### Interface ################################# //

    public interface InvoiceClickListener {
        void onInvoiceClick(InvoiceBalanceEntity invoice, int position);
    }

    //endregion
}
