/*
 * Shows each tax value as a percentage label, with the default tax highlighted by a dark-tinted
 * background, white text and a "default" caption. A row tap is passed to TaxClickListener as the
 * row's adapter position, and the adapter does nothing else with it. setTaxValues swaps the whole
 * list and redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

//show list of all tax values
public class TaxListAdapter extends RecyclerView.Adapter<TaxListAdapter.TaxViewHolder> {

    private Context context;
    private List<TaxValueModel> taxValues;
    private TaxClickListener listener;
    private DeviceSettingEntity settings;


    public interface TaxClickListener {
        void onTaxClick(int position);
    }

    public TaxListAdapter(Context context, List<TaxValueModel> taxValues, DeviceSettingEntity settings, TaxClickListener listener) {
        this.context = context;
        this.taxValues = taxValues;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return taxValues.size();
    }

    @Override
    public void onBindViewHolder(TaxViewHolder holder, int position) {
        TaxValueModel taxValueModel = taxValues.get(position);
        if (Utils.isObjNotNull(taxValueModel)) {
            holder.bindTax(taxValueModel);
        }
    }

    @Override
    public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tax_item, parent, false);
        TaxViewHolder taxViewHolder = new TaxViewHolder(v);
        return taxViewHolder;
    }
    /**
     * Replaces the list reference, and the adapter reads the new list on every count and bind.
     */
    public void setTaxValues(List<TaxValueModel> taxValues) {
        this.taxValues = taxValues;
        notifyDataSetChanged();
    }


    class TaxViewHolder extends RecyclerView.ViewHolder {

        TextView valueText, defaultText;
        RelativeLayout container;
        TaxViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);

            container.setOnClickListener(v -> onItemClick(v));

        }

        private void bindViews(View v) {
            valueText = v.findViewById(R.id.valueText);
            defaultText = v.findViewById(R.id.defaultText);
            container = v.findViewById(R.id.container);
        }

        private void onItemClick(View v) {
            Utils.shouldClickButtonTouchMode(v);
            // Taps are ignored while the holder has no position (-1).
            if (getAdapterPosition() != -1)
                listener.onTaxClick(getAdapterPosition());
        }

        void bindTax(TaxValueModel tax) {

            // Formats the value with the settings' currency format and adds the percentage symbol,
            // so a value of 7.5 is shown as the formatted number followed by that symbol.
            valueText.setText(Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), tax.getTaxValue(),13).concat(context.getString(R.string.percentage_symbol)));
            if (tax.isDefault()) {
                defaultText.setText(context.getString(R.string.default_));
                // Tints the label's existing background with SRC_ATOP, which changes its colour
                // but keeps its shape.
                valueText.getBackground().setColorFilter(context.getResources().getColor(R.color.colorBlackShade), PorterDuff.Mode.SRC_ATOP);
                valueText.setTextColor(context.getColor(R.color.colorWhite));


            } else {
                // Both branches set the caption, text colour and tint, so a recycled row never
                // keeps the default styling from another tax.
                defaultText.setText("");
                valueText.setTextColor(context.getColor(R.color.colorBlack));
                valueText.getBackground().setColorFilter(context.getResources().getColor(R.color.colorBackground), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
