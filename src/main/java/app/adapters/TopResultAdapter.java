/*
 * Shows the ranked rows of a top-results report in a RecyclerView: a colour swatch, name, amount,
 * percentage and, for product reports, quantity with units. reportType picks the variant
 * ("topClient" hides quantity, "topProduct" shows it). A row named exactly "Other" acts as an
 * expand toggle: tapping it flips one adapter-wide flag, swaps its label and notifies
 * OtherToggleListener, so the caller can rebuild the results. Currency settings come from the
 * constructor or, when that is null, from the application's device setting.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.CustomRadio;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class TopResultAdapter extends RecyclerView.Adapter<TopResultAdapter.TopResultViewHolder> {
    private ArrayList<ReportTopResult> results;
    private String reportType;
    private Context context;
    private DeviceSettingEntity settings;
    /**
     * One flag for the whole adapter, not per row; it persists across rebinds and decides which
     * label the next tap on "Other" shows.
     */
    private boolean otherExpanded = false;
    private OtherToggleListener listener;

    public TopResultAdapter(final Context context, final ArrayList<ReportTopResult> results, final String reportType, final DeviceSettingEntity settings, final OtherToggleListener listener) {
        this.results = results;
        this.reportType = reportType;
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        // Falls back to the application-wide device setting so formatting works when the caller
        // has none.
        if (settings == null) {
            this.settings = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(final TopResultViewHolder holder, final int position) {
        final ReportTopResult result = results.get(position);
        // The stored name goes through Utils.getAccountName before display instead of being shown
        // raw.
        holder.nameText.setText(Utils.getAccountName(context, result.getName()));
        // Amount and percent are written only when settings are present; the percent gets a " %"
        // suffix after formatting.
        if (Utils.isObjNotNull(settings)) {
            final String amount = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), result.getAmount(), 11);
            holder.amountText.setText(amount);
            final String s = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), result.getPercent(), 13) + " %";
            holder.percentText.setText(s);
        }
        // Each row's swatch uses the colour stored on its result, so it can match the same entry
        // elsewhere in the report.
        holder.radio.setPieColor(result.getColor());
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A tap that leaves the swatch checked is undone at once, so it never stays
                // selected.
                if (holder.radio.isChecked()) {
                    holder.radio.setChecked(false);
                }
            }
        });
        // Only a name exactly equal to "Other" gets the toggle; the comparison is case-sensitive.
        if (result.getName().equals("Other")) {
            holder.otherLabel.setVisibility(View.VISIBLE);
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Label and flag change together, then the listener is told; the first tap
                    // sets otherExpanded to true.
                    if (otherExpanded) {
                        holder.otherLabel.setText(context.getString(2131889088));
                        otherExpanded = false;
                    } else {
                        holder.otherLabel.setText(context.getString(2131887369));
                        otherExpanded = true;
                    }
                    listener.onOtherToggled();
                }
            });
        } else {
            // Non-"Other" rows hide the label and get a do-nothing click listener, which replaces
            // any toggle left on a recycled holder that last showed "Other".
            holder.otherLabel.setVisibility(View.GONE);
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                }
            });
        }
        // Report types other than these two leave the quantity view's visibility unchanged.
        if (reportType.equals("topClient")) {
            holder.quantityText.setVisibility(View.GONE);
        } else if (reportType.equals("topProduct")) {
            holder.quantityText.setVisibility(View.VISIBLE);
            // Quantity is formatted with the currency format's separators, then the unit name
            // follows after a space.
            final String quantity = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), result.getQuantity(), 12) + " " + result.getUnits();
            holder.quantityText.setText(quantity);
        }
    }

    @Override
    public TopResultViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates with the parent's context instead of the stored one, and does not attach, since
        // RecyclerView does that itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493091, parent, false);
        return new TopResultViewHolder(inflate);
    }

    public interface OtherToggleListener {
        void onOtherToggled();
    }

    /**
     * Static, so it cannot reach adapter state; all data and click wiring happen in
     * onBindViewHolder.
     */
    public static class TopResultViewHolder extends RecyclerView.ViewHolder {
        public CustomRadio radio;
        TextView amountText;
        TextView nameText;
        TextView percentText;
        TextView quantityText;
        LinearLayout rowLayout;
        TextView otherLabel;

        /**
         * Looks up every child view once here, so binding never searches the view tree again.
         */
        TopResultViewHolder(final View inflate) {
            super(inflate);
            radio = inflate.findViewById(R.id.radioButton);
            nameText = inflate.findViewById(R.id.topResultName);
            quantityText = inflate.findViewById(R.id.resultQuantity);
            amountText = inflate.findViewById(R.id.resultAmount);
            percentText = inflate.findViewById(R.id.resultPercent);
            otherLabel = inflate.findViewById(R.id.otherLabel);
            rowLayout = inflate.findViewById(R.id.rowLayout);
        }
    }
}
