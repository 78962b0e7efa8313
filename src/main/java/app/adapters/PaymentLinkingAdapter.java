/*
 * Lists clients with their unpaid invoice balance and available payments, and lets the user tick
 * rows for payment linking. setItems replaces the backing list and redraws. bind formats both
 * amounts with the device currency when a device setting exists. A checkbox click flips the
 * model's selected flag in place and then calls the registered SelectionListener, so setListener
 * has to be called before the user can tap a checkbox. setSelectionMode only stores the flag, and
 * it takes effect at the next bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinkingAdapter extends RecyclerView.Adapter<PaymentLinkingAdapter.PaymentLinkingViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    private List<PaymentLinkingAvailableModel> items = new ArrayList<>();
    private Context context;
    DeviceSettingEntity deviceSetting;
    /**
     * Only one listener is held; it is told after each checkbox toggle but not which row changed.
     */
    private  PaymentLinkingAdapter.SelectionListener listener;
    private boolean selectionMode;

    public PaymentLinkingAdapter(Context context, DeviceSettingEntity deviceSetting)
    {
        this.context  = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void onBindViewHolder(PaymentLinkingAdapter.PaymentLinkingViewHolder holder, int position) {
        PaymentLinkingAvailableModel paymentLinkingModel = items.get(position);
        if (Utils.isObjNotNull(paymentLinkingModel)) {
            holder.bind(paymentLinkingModel);
        }
    }

    @Override
    public PaymentLinkingAdapter.PaymentLinkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_payment_linking_list, parent, false);
        return new PaymentLinkingViewHolder(view);
    }

    class PaymentLinkingViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView countView;
        TextView amountView;
        TextView countLabelView;
        TextView availableView;
        CheckBox checkBox;
        View selectionOverlay;

        private void bind(PaymentLinkingAvailableModel model) {
            nameView.setText(model.getClientName());
            // Counts are joined to localized strings with spaces; a count of 3 gives "3", the
            // invoices string and the balance string.
            countView.setText(model.getBalanceInvoiceCount() + " " + context.getString(R.string.invoices) + " " + context.getString(R.string.balance));
            countLabelView.setText(model.getPaymentAvailableCount() + " " + context.getString(R.string.payment_available));
            // Without a device setting the raw double is shown by string concatenation, so 12.5
            // appears as "12.5" with no currency symbol or grouping.
            if (Utils.isObjNotNull(deviceSetting)) {
                amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getBalanceAmount(), false));
                availableView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getAvailablePaymentAmount(), false));
            } else {
                amountView.setText(""+model.getBalanceAmount());
                availableView.setText(""+model.getAvailablePaymentAmount());
            }
            // The checked state is taken from the model on every bind, so a recycled row never
            // keeps a tick from another client.
            checkBox.setChecked(model.isSelected());

            // When selectionMode is true the checkbox is removed from the layout and the overlay
            // turns invisible but keeps its space; otherwise both are shown.
            if (selectionMode) {
                checkBox.setVisibility(View.GONE);
                selectionOverlay.setVisibility(View.INVISIBLE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                selectionOverlay.setVisibility(View.VISIBLE);
            }
        }

        private void bindViews(View view) {
            nameView = view.findViewById(R.id.textViewClientName);
            countView = view.findViewById(R.id.textViewCountBalanceInvoice);
            amountView = view.findViewById(R.id.textViewBalanceAmount);
            countLabelView = view.findViewById(R.id.textViewCountPaymentAvailable);
            availableView = view.findViewById(R.id.textViewAvailableAmount);
            checkBox = view.findViewById(R.id.checkbox);
            selectionOverlay = view.findViewById(R.id.selectOverlay);
        }

        private PaymentLinkingViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because the
                    // holder moves between rows; NO_POSITION means the row is being removed or the
                    // data was just reset, so the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The model object itself changes, so the selection survives rebinding and is
                    // seen by any other holder of the list passed to setItems.
                    items.get(position).setSelected(!items.get(position).isSelected());
                    listener.onSelectionChanged();
                }
            });
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, and the full refresh redraws every row, checkbox states
     * included.
     */
    public void setItems(List<PaymentLinkingAvailableModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
