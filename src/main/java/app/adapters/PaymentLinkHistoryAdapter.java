/*
 * Shows a history of payment links. Each row has the payment date split into day and month, the
 * payment number, bank name, full payment amount, invoice amount and an optional note. setPayments
 * replaces the list and redraws every row, and setDeviceSetting supplies the currency format and
 * the payment tracking flag read during binding. setListener registers an optional receiver for
 * row taps, and a tap reports the payment at the row's current position together with that
 * position.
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

public class PaymentLinkHistoryAdapter extends RecyclerView.Adapter<PaymentLinkHistoryAdapter.PaymentLinkViewHolder> {

    private PaymentClickListener listener;
    private Context context;
    private DeviceSettingEntity deviceSetting;
    private List<PaymentLinkModel> payments = new ArrayList<>();

    public PaymentLinkHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public void onBindViewHolder(PaymentLinkViewHolder holder, int position) {
        // The payment is fetched before the null check, so the divider is still set for a null
        // entry, while that row's other views keep their previous content.
        PaymentLinkModel payment = payments.get(position);
        // Only the first row shows its top divider; every other row hides it.
        if (position == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(payment)) holder.bind(payment);
    }

    @Override
    public PaymentLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_payment_link_history, parent, false);
        return new PaymentLinkViewHolder(view);
    }

    public void setListener(PaymentClickListener listener) {
        this.listener = listener;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setPayments(List<PaymentLinkModel> paymentLinks) {
        // The list is held by reference and must not be null, since getItemCount calls size on it.
        this.payments = paymentLinks;
        notifyDataSetChanged();
    }

    public interface PaymentClickListener {
        void onPaymentClick(PaymentLinkModel payment, int position);
    }

    class PaymentLinkViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView monthView;
        TextView bankNameView;
        TextView fullAmountView;
        TextView invoiceAmountView;
        TextView noteView;
        RelativeLayout detailsLayout;
        RelativeLayout trackingLayout;
        TextView paymentNoView;
        View dividerView;

        private PaymentLinkViewHolder(View view) {
            super(view);
            findViews(view);
            view.setOnClickListener(clickedView -> onItemClick(clickedView));

        }

        private void findViews(View view) {
            dayView = view.findViewById(R.id.day_view);
            monthView = view.findViewById(R.id.month_view);
            bankNameView = view.findViewById(R.id.bank_name_view);
            fullAmountView = view.findViewById(R.id.full_amount_view);
            invoiceAmountView = view.findViewById(R.id.invoice_amount_view);
            noteView = view.findViewById(R.id.note_view);
            detailsLayout = view.findViewById(R.id.layout_details);
            trackingLayout = view.findViewById(R.id.layout_tracking);
            paymentNoView = view.findViewById(R.id.payment_no_view);
            dividerView = view.findViewById(R.id.top_divider_view);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Taps made before setListener, or after it is given null, are dropped.
            if (Utils.isObjNotNull(listener)) listener.onPaymentClick(payments.get(position), position);
        }

        private void bind(PaymentLinkModel payment) {
            String day = DateUtil.convertDateToStringForDisplay("dd", payment.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", payment.getDateOfPayment());
            dayView.setText(day);
            monthView.setText(month);

            paymentNoView.setText(payment.getPaymentNo());
            bankNameView.setText(payment.getBankName());
            // An empty or null note hides the note line and clears its text. Otherwise the line
            // shows the localized note label, a colon and the note: the note cash appears as the
            // label followed by ": cash".
            if (TextUtils.isEmpty(payment.getNote())) {
                noteView.setText("");
                noteView.setVisibility(View.GONE);
            } else {
                noteView.setText(context.getString(R.string.note_allow_space) +  ": " + payment.getNote());
                noteView.setVisibility(View.VISIBLE);
            }
            // Both amounts use the same currency symbol and format from deviceSetting, which is
            // read without a null check and has to be set before rows are bound.
            fullAmountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), payment.getFullPaymentAmount(), false));
            invoiceAmountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), payment.getInvoiceAmount(), false));

            // The tracking section is shown only when the setting equals 1; any other value, such
            // as 0, hides it.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                trackingLayout.setVisibility(View.VISIBLE);
            } else {
                trackingLayout.setVisibility(View.GONE);
            }
        }
    }
}
