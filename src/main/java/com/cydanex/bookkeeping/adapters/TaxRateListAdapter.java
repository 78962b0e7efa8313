/*
 * Shows tax rates as RecyclerView rows, each giving the rate as a formatted percentage and marking
 * the default rate with a label and inverted colours. The list, device settings and listener come
 * in through the constructor, and setTaxValues swaps the list and redraws every row. A tap reports
 * only the row's adapter position to OnRateSelectedListener, so the caller must index into the
 * same list it last gave the adapter.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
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
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

/**
 * Adapter class for tax rates view
 */

public class TaxRateListAdapter extends RecyclerView.Adapter<TaxRateListAdapter.TaxRateViewHolder> {

    private Context context;
    /**
     * Row source. getItemCount reads its size with no null guard, so it must not be null when the
     * RecyclerView asks for items.
     */
    private List<TaxValueModel> taxValues;
    /**
     * Supplies the currency format that bindRate uses for every rate.
     */
    private DeviceSettingEntity deviceSetting;
    private OnRateSelectedListener listener;


    public TaxRateListAdapter(Context context, List<TaxValueModel> taxValues, DeviceSettingEntity deviceSetting,
                              OnRateSelectedListener listener) {
        this.context = context;
        this.taxValues = taxValues;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
    }

    @Override
    public TaxRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_rate, parent, false);
        return new TaxRateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaxRateViewHolder viewHolder, int position) {
        TaxValueModel model = taxValues.get(position);
        // A null element is skipped, so that recycled row keeps whatever text and colours it last
        // showed.
        if (Utils.isObjNotNull(model)) {
            viewHolder.bindRate(model);
        }
    }

    public void setTaxValues(List<TaxValueModel> taxValues) {
        this.taxValues = taxValues;
        // Full refresh with no diff, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return taxValues.size();
    }


    class TaxRateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxRateTv)
        TextView taxRateTv;

        @BindView(R.id.defaultLabelTv)
        TextView defaultLabelTv;

        @BindView(R.id.rateMainLayout)
        RelativeLayout rateMainLayout;

        TaxRateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rateMainLayout.setOnClickListener(this::onRowClick);
        }

        private void onRowClick(View view) {
            Utils.shouldClickButtonTouchMode(view);
            // -1 is RecyclerView's no-position value, seen while a row is being removed or before
            // pending changes are laid out; taps in that state are dropped.
            if (getAdapterPosition() != -1) {
                listener.onRateSelected(getAdapterPosition());
            }
        }

        void bindRate(TaxValueModel model) {
            // Formats the rate with the device currency format, passing 13 through to the helper
            // unchanged, then appends the percent-symbol string resource.
            String rateText = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), model.getTaxValue(), 13)
                    .concat(context.getString(R.string.percent_symbol));
            taxRateTv.setText(rateText);
            // Both branches set the label text, text colour and background tint, so a recycled row
            // never keeps the styling of a rate it showed before.
            if (model.isDefault()) {
                defaultLabelTv.setText(context.getString(R.string.default_text));
                taxRateTv.getBackground().setColorFilter(context.getResources().getColor(R.color.blue_text_colour), PorterDuff.Mode.SRC_ATOP);
                // Uses ContextCompat.getColor on API 23 and up and the Resources getColor call
                // otherwise; both branches read the same colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    taxRateTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    taxRateTv.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                defaultLabelTv.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    taxRateTv.setTextColor(ContextCompat.getColor(context, R.color.material_blue));
                } else {
                    taxRateTv.setTextColor(context.getResources().getColor(R.color.material_blue));
                }
                taxRateTv.getBackground().setColorFilter(context.getResources().getColor(R.color.light_blue_color_new), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public interface OnRateSelectedListener {
        void onRateSelected(int position);
    }
}
