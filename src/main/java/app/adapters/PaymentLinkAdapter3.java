/*
 * Shows a list of payments in a RecyclerView: each row gives the payment date split into day and
 * short month, the payment number, bank name, optional notes, the paid and invoice amounts in
 * currency form, and a fixed paid status. The owner sets the list with setPayments, the device
 * settings with setSettings before rows bind, and a click listener with setListener; the view
 * holder reads all three from the enclosing adapter. Taps are reported with the payment at the
 * tapped row's current position.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinkAdapter3 extends RecyclerView.Adapter<PaymentLinkAdapter3.PaymentViewHolder> {

    private List<PaymentLinkModel> payments = new ArrayList<>();
    private OnPaymentClickListener listener;
    private DeviceSettingEntity settings;
    private Context context;

    public PaymentLinkAdapter3(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // setPayments must be given a non-null list, since size() is called on it directly.
        return payments.size();
    }

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PaymentLinkModel payment = payments.get(position);
        // Only the first row shows its divider; every other row hides it explicitly because
        // holders are recycled, and a holder that once showed row 0 would otherwise keep the
        // divider.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // A null element skips binding, leaving the holder's views as they were.
        if (Utils.isObjNotNull(payment)) {
            holder.bindPayment(payment);
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paymentView = LayoutInflater.from(context).inflate(R.layout.payment_list_item, parent, false);
        return new PaymentViewHolder(paymentView);
    }

    public void setPayments(List<PaymentLinkModel> payments) {
        this.payments = payments;
        notifyDataSetChanged();
    }

    public void setListener(OnPaymentClickListener listener) {
        this.listener = listener;
    }

    public interface OnPaymentClickListener {
        void onPaymentClick(PaymentLinkModel payment, int position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView month;
        TextView bankName;
        TextView amountText;
        TextView statusText;
        TextView invoiceAmountText;
        TextView paymentNoText;
        TextView notesText;
        RelativeLayout detailsLayout;
        RelativeLayout extraLayout;
        View divider;


        private PaymentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void bindViews(View itemView) {
            day = itemView.findViewById(R.id.date_day_text);
            month = itemView.findViewById(R.id.date_month_year_text);
            bankName = itemView.findViewById(R.id.bank_name_text);
            amountText = itemView.findViewById(R.id.amount_text);
            statusText = itemView.findViewById(R.id.status);
            invoiceAmountText = itemView.findViewById(R.id.invoice_amount_text);
            notesText = itemView.findViewById(R.id.notes_text);
            detailsLayout = itemView.findViewById(R.id.details_ll);
            extraLayout = itemView.findViewById(R.id.extra_ll);
            paymentNoText = itemView.findViewById(R.id.payment_id);
            divider = itemView.findViewById(R.id.divider_id);
        }

        private void bindPayment(PaymentLinkModel payment) {

            String dayOfMonth = DateUtil.convertDateToStringForDisplay("dd", payment.getDateOfPayment());
            String shortMonth = DateUtil.convertDateToStringForDisplay("MMM", payment.getDateOfPayment());

            day.setText(dayOfMonth);
            month.setText(shortMonth);
            paymentNoText.setText(payment.getPaymentNo());

            bankName.setText(payment.getBankName());

            // A null or empty note hides the notes line; otherwise it gets a "Notes: " prefix, so
            // note "late fee" is shown as "Notes: late fee".
            if (TextUtils.isEmpty(payment.getNote())) {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
            } else {
                String notes = "Notes: " + payment.getNote();
                notesText.setText(notes);
                notesText.setVisibility(View.VISIBLE);
            }
            // Reads settings with no null check, so setSettings has to run before the first bind;
            // both amounts use the same symbol and format.
            String amount = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), payment.getFullPaymentAmount(), false);
            amountText.setText(amount);
            String invoiceAmount = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), payment.getInvoiceAmount(), false);

            invoiceAmountText.setText(invoiceAmount);
            // Status is always the paid string and the details block is always hidden, whatever
            // the payment holds.
            statusText.setText(context.getString(R.string.paid));
            detailsLayout.setVisibility(View.GONE);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // Clicks are ignored until a listener is set and while the row has no adapter
            // position; the payment is taken from the current list at click time.
            if (Utils.isObjNotNull(listener) && position != RecyclerView.NO_POSITION) {
                listener.onPaymentClick(payments.get(position), position);
            }
        }
    }
}
