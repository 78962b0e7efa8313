/*
 * Lists the invoices linked to a transaction. Each row shows the invoice date as day and short
 * month, the invoice number, the account name and the paid amount. setInvoices replaces the list
 * and redraws. setDeviceSetting must come before rows are bound, since the paid amount is
 * formatted with its currency settings. A tap passes the invoice and its position to an optional
 * InvoiceClickListener, and only the first row shows the selected marker.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLinkAdapter extends RecyclerView.Adapter<InvoiceLinkAdapter.InvoiceViewHolder> {

    private List<InvoiceLinkModel> invoices = new ArrayList<>();
    private Context context;
    private InvoiceClickListener listener;
    private DeviceSettingEntity deviceSetting;

    public InvoiceLinkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        InvoiceLinkModel item = invoices.get(position);
        // The marker is set on every bind, not only shown, because a recycled holder may still
        // have it visible from row 0.
        if (position == 0) holder.selectedMarker.setVisibility(View.VISIBLE);
        else holder.selectedMarker.setVisibility(View.GONE);
        if (Utils.isObjNotNull(item)) holder.bind(item);
    }


    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linktransaction, parent, false);
        return new InvoiceViewHolder(view);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView day, month, invoiceNo, accountName, paidAmount, detail;
        View selectedMarker;

        private void bindViews(View view) {
            day = view.findViewById(R.id.day);
            month = view.findViewById(R.id.month);
            accountName = view.findViewById(R.id.accountName);
            paidAmount = view.findViewById(R.id.paidAmount);
            detail = view.findViewById(R.id.detail);
            invoiceNo = view.findViewById(R.id.invoiceNum);
            selectedMarker = view.findViewById(R.id.selectedMarker);
        }

        private void bind(final InvoiceLinkModel item) {
            // The same date is formatted twice, with pattern "dd" for the day and "MMM" for the
            // abbreviated month; for example, 5 March gives "05" and, in an English locale, "Mar".
            String dayStr = DateUtil.convertDateToStringForDisplay("dd", item.getDateOfInvoice());
            String monthStr = DateUtil.convertDateToStringForDisplay("MMM", item.getDateOfInvoice());
            day.setText(dayStr);
            month.setText(monthStr);
            invoiceNo.setText(item.getInvoiceNo());
            accountName.setText(item.getNameOfAccount());
            paidAmount.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), item.getPaidNow(), false));
        }

        private void onItemClick(View view) {
            // Clicks are ignored when no listener is set.
            if (Utils.isObjNotNull(listener))
                listener.onInvoiceClick(invoices.get(getAdapterPosition()), getAdapterPosition());
        }

        private InvoiceViewHolder(final View itemView) {
            super(itemView);
            bindViews(itemView);
            // The click listener is attached once per holder. It looks up the invoice by the
            // holder's position at click time, so it follows recycling.
            itemView.setOnClickListener(v -> onItemClick(v));
        }
    }

    public void setListener(InvoiceClickListener listener) {
        this.listener = listener;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setInvoices(List<InvoiceLinkModel> invoices) {
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    public interface InvoiceClickListener {
        public void onInvoiceClick(InvoiceLinkModel clickedItem, int clickPos);
    }
}
