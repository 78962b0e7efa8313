/*
 * Shows the invoices of a manual payment in a RecyclerView, one row per invoice. Each row shows
 * the invoice amount, the amount paid earlier, the amount paid now and the balance left. Invoices
 * are grouped under a header that appears at the start of each run of returned or non-returned
 * invoices. Colours, labels and a status badge depend on the returned flag and on how much of the
 * invoice is covered. setModels replaces the data and fires OnChangeListener. Taps on the paid-now
 * amount and on the row go to ManualPaymentListener, which must be set before the first tap.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ManualPaymentAdapter extends RecyclerView.Adapter<ManualPaymentAdapter.ManualPaymentViewHolder> {
    private List<ManualPaymentModel> models = new ArrayList<ManualPaymentModel>();
    private ManualPaymentListener listener;
    private OnChangeListener changeListener;
    private Context context;
    /**
     * Used by bind for dates and currency format without a null check, so it must be non-null
     * before the first bind.
     */
    DeviceSettingEntity settings;
    /**
     * Selects the header label for non-returned invoices: 1 picks one string, any other value
     * picks another; the returned label is the same in both.
     */
    private final int mode;

    public ManualPaymentAdapter(Context context, DeviceSettingEntity settings, final int mode) {
        this.context = context;
        this.settings = settings;
        this.mode = mode;
    }

    /**
     * The header is shown only on the first row and on rows whose returned flag differs from the
     * row before. For flags [false, false, true, true], headers appear at positions 0 and 2. Each
     * group gets a single header only when models keep returned and non-returned invoices
     * together.
     */
    private void bindStatus(final ManualPaymentModel model, final ManualPaymentViewHolder holder, final int i) {
        if (i == 0) {
            holder.headerText.setVisibility(View.VISIBLE);
            final boolean returned = model.isInvoiceReturned();
            if (mode == 1) {
                if (returned) {
                    holder.headerText.setText(context.getString(2131888876));
                } else {
                    holder.headerText.setText(context.getString(2131887583));
                }
            } else {
                if (returned) {
                    holder.headerText.setText(context.getString(2131888876));
                } else {
                    holder.headerText.setText(context.getString(2131887584));
                }
            }
        } else {
            // Compares with the previous model in list order, so the result depends on models
            // being sorted by returned flag.
            final boolean previousReturned = models.get(i - 1).isInvoiceReturned();
            final boolean returned = model.isInvoiceReturned();
            if (returned == previousReturned) {
                holder.headerText.setVisibility(View.GONE);
            } else {
                holder.headerText.setVisibility(View.VISIBLE);
            }
            // The text is set even when the header is hidden, so a recycled holder made visible
            // again never shows a stale label.
            if (mode == 1) {
                if (returned) {
                    holder.headerText.setText(context.getString(2131888876));
                } else {
                    holder.headerText.setText(context.getString(2131887583));
                }
            } else {

                if (returned) {
                    holder.headerText.setText(context.getString(2131888876));
                } else {
                    holder.headerText.setText(context.getString(2131887584));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(final ManualPaymentViewHolder holder, final int i) {
        final ManualPaymentModel model = models.get(i);
        // Called before bind so the header visibility is settled for every row, whatever the null
        // check below decides.
        bindStatus(model, holder, i);
        if (Utils.isObjNotNull(model))
            holder.bind(model);
    }

    @Override
    public ManualPaymentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(2131493343, parent, false);
        return new ManualPaymentViewHolder(inflate);
    }

    /**
     * Stores the caller's list reference, redraws every row, then tells the change listener so
     * dependent totals can be read from the new data.
     */
    public void setModels(final List<ManualPaymentModel> models) {
        this.models = models;
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onDataChanged();
        }
    }

    public void setChangeListener(final OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setListener(final ManualPaymentListener listener) {
        this.listener = listener;
    }

    public interface ManualPaymentListener {
        /**
         * Row tap: the model first, then its adapter position.
         */
        void onItemClick(final ManualPaymentModel p0, final int p1);

        /**
         * Paid-now tap: the position first, then the model, the reverse of onItemClick.
         */
        void onAmountClick(final int p0, final ManualPaymentModel p1);
    }

    public interface OnChangeListener {
        void onDataChanged();
    }

    class ManualPaymentViewHolder extends RecyclerView.ViewHolder {
        TextView balanceText;
        TextView earlyPaidText;
        TextView paidNowText;
        TextView amountText;
        TextView invoiceNoText;
        TextView invoiceDateText;
        TextView actionText;
        LinearLayout clickableRow;
        View statusBackground;
        TextView headerText;
        TextView reasonText;
        TextView statusText;
        TextView noteText;
        RelativeLayout rowBackground;

        /**
         * Every view is written on each call, including colours and drawables in both branches, so
         * recycled holders carry nothing from a previous invoice.
         */
        private void bind(final ManualPaymentModel model) {

            invoiceNoText.setText(model.getInvoiceNo());
            invoiceDateText.setText(Utils.getDateText(settings, model.getInvoiceDate()));
            amountText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getInvoiceAmount(), 11));
            earlyPaidText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getEarlyPaidAmount(), 11));
            paidNowText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getPaidNowAmount(), 11));
            // Balance is invoice minus (early paid plus paid now), worked in BigDecimal and only
            // then turned back to double. For an invoice of 100, 30 paid earlier and 20 now, the
            // balance is 100 − 50 = 50.
            final double balance = BigDecimal.valueOf(model.getInvoiceAmount()).subtract(BigDecimal.valueOf(model.getEarlyPaidAmount()).add(BigDecimal.valueOf(model.getPaidNowAmount()))).doubleValue();
            balanceText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), balance, 11));

            // A returned invoice switches the header colour, row background, paid-now chip style
            // and the status, reason and note texts together as one set.
            if (model.isInvoiceReturned()) {
                headerText.setBackgroundColor(ContextCompat.getColor(context, 2131099975));
                rowBackground.setBackgroundColor(ContextCompat.getColor(context, 2131099837));
                paidNowText.setBackground(ContextCompat.getDrawable(context, 2131230955));
                paidNowText.setTextColor(ContextCompat.getColor(context, 2131099975));
                statusText.setText(context.getString(2131888932));
                reasonText.setText(context.getString(2131888877));
                noteText.setText(context.getString(2131887605));
            } else {
                headerText.setBackgroundColor(ContextCompat.getColor(context, 2131099786));
                rowBackground.setBackgroundColor(ContextCompat.getColor(context, 2131099826));
                paidNowText.setBackground(ContextCompat.getDrawable(context, 2131230954));
                paidNowText.setTextColor(ContextCompat.getColor(context, 2131099794));
                statusText.setText(context.getString(2131887463));
                reasonText.setText(context.getString(2131888522));
                noteText.setText(context.getString(2131888525));
            }

            // There are three states, checked in this order: nothing paid (balance equals invoice
            // amount), fully paid (balance exactly 0), partly paid. The balance is taken in decimal,
            // so amounts with cents that cover the invoice give exactly 0. A zero-amount invoice
            // with no payments lands in the first branch, not the second.
            if (balance == model.getInvoiceAmount()) {
                // The action label for the same payment state also depends on whether the invoice
                // is returned.
                if (model.isInvoiceReturned()) {
                    actionText.setText(context.getString(2131888417));
                } else {
                    actionText.setText(context.getString(2131889415));
                }
                actionText.setBackground(ContextCompat.getDrawable(context, 2131230999));
                actionText.setTextColor(ContextCompat.getColor(context, 2131100940));
                statusBackground.setBackground(ContextCompat.getDrawable(context, 2131231408));
            } else if (balance == 0) {
                if (model.isInvoiceReturned()) {
                    actionText.setText(context.getString(2131888880));
                } else {
                    actionText.setText(context.getString(2131888521));
                }
                actionText.setBackground(ContextCompat.getDrawable(context, 2131230932));
                actionText.setTextColor(ContextCompat.getColor(context, 2131100798));
                statusBackground.setBackground(ContextCompat.getDrawable(context, 2131231235));
            } else {
                if (model.isInvoiceReturned()) {
                    actionText.setText(context.getString(2131888538));
                } else {
                    actionText.setText(context.getString(2131888536));
                }
                actionText.setBackground(ContextCompat.getDrawable(context, 2131230934));
                actionText.setTextColor(ContextCompat.getColor(context, 2131100802));
                // In the partly-paid case the badge tells a payment entered now (paid now above 0)
                // from one covered only by earlier payments, as in 100 − 30 = 70 with nothing paid
                // now.
                if (model.getPaidNowAmount() > 0) {
                    statusBackground.setBackground(ContextCompat.getDrawable(context, 2131231315));
                } else {
                    statusBackground.setBackground(ContextCompat.getDrawable(context, 2131231316));
                }
            }
        }

        private void findViews(final View view) {
            invoiceNoText = view.findViewById(R.id.invoiceNo);
            invoiceDateText = view.findViewById(R.id.invoiceDate);
            statusBackground = view.findViewById(R.id.statusBackground);
            actionText = view.findViewById(R.id.statusAction);
            amountText = view.findViewById(R.id.invoiceTotalAmount);
            earlyPaidText = view.findViewById(R.id.earlyPaid);
            paidNowText = view.findViewById(R.id.paidNow);
            balanceText = view.findViewById(R.id.balanceText);
            clickableRow = view.findViewById(R.id.clickableRow);
            headerText = view.findViewById(R.id.headerText);
            statusText = view.findViewById(R.id.statusText);
            reasonText = view.findViewById(R.id.reasonText);
            noteText = view.findViewById(R.id.noteText);
            rowBackground = view.findViewById(R.id.rowBackground);
        }

        /**
         * Skipped while the holder has no adapter position; listener is used without a null check.
         */
        private void onRowClick(final View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(models.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        private ManualPaymentViewHolder(final View itemView) {
            super(itemView);
            findViews(itemView);
            // The paid-now amount has its own click target, separate from the row, so the listener
            // can open amount entry for that invoice.
            paidNowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read fresh on each tap instead of being captured at bind
                        // time, so it stays right after items shift.
                        listener.onAmountClick(getAdapterPosition(), models.get(getAdapterPosition()));
                    }
                }
            });
            clickableRow.setOnClickListener(view -> onRowClick(view));
        }
    }
}
