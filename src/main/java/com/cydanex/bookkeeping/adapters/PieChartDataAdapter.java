/*
 * Binds a list of ReportTopResult rows as the detail rows of a pie chart. Each row shows a name, a
 * formatted amount, a percent with " %", and a colour swatch, plus quantity and units when
 * fromWhere is "topProduct". A row named exactly "Other" gets an expand arrow. Tapping that row
 * flips the adapter-wide isClicked flag, swaps the arrow text between show-all and hide-all, and
 * calls the OtherProductShow callback. Number formatting uses the given DeviceSettingEntity, or
 * the application's device setting when none is given.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.CustomRadio;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class PieChartDataAdapter extends RecyclerView.Adapter<PieChartDataAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ReportTopResult> dataList;
    private String fromWhere;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * A single flag for the whole adapter, not one per row; false means the "Other" detail is
     * collapsed, so the first tap shows the hide-all text.
     */
    private boolean isClicked = false;
    private OtherProductShow otherProductShow;

    /**
     * Called on every tap of the "Other" row, whether the tap expands or collapses, so the host
     * decides what to show from its own state.
     */
    public interface OtherProductShow {
        void showOtherProductDetail();
    }

    /**
     * Caches the views of one charts_detailed_list_view row so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClientName, tvQuantity, tvAmount, tvPercent, expand_arrow;
        LinearLayout chart_detailed_layout;
        public CustomRadio color;

        MyViewHolder(View view) {
            super(view);
            color = view.findViewById(R.id.color);
            tvClientName = view.findViewById(R.id.tvClientName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvPercent = view.findViewById(R.id.tvPercent);
            expand_arrow = view.findViewById(R.id.btn_expand_arrow);
            chart_detailed_layout = view.findViewById(R.id.chart_detailed_layout);
        }
    }

    /**
     * fromWhere and dataList must be non-null: binding calls fromWhere.equals and getItemCount
     * reads dataList.size.
     */
    public PieChartDataAdapter(Context context, ArrayList<ReportTopResult> dataList, String fromWhere, DeviceSettingEntity deviceSettingEntity, OtherProductShow otherProductShow) {
        this.dataList = dataList;
        this.fromWhere = fromWhere;
        this.context = context;
        this.otherProductShow = otherProductShow;

        this.deviceSettingEntity = deviceSettingEntity;
        if (this.deviceSettingEntity == null) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup itemView, int i) {
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.charts_detailed_list_view, itemView, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ReportTopResult pieChartDataModel = dataList.get(position);
        String strAmount;
        holder.tvClientName.setText(pieChartDataModel.getName());

        // With no settings, the amount and percent views are not set here and keep whatever text
        // the recycled holder had.
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            strAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), pieChartDataModel.getAmount(), 11);
            holder.tvAmount.setText(strAmount);

            strAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), pieChartDataModel.getPercent(),
                    13) + " %";
            holder.tvPercent.setText(strAmount);
        }
        holder.color.setPieColor(pieChartDataModel.getColor());

        // Tapping a checked swatch unchecks it; an unchecked swatch is left to the view's own
        // click handling.
        holder.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.color.isChecked()) {
                    holder.color.setChecked(false);
                    return;
                }
            }
        });

        boolean isOtherText = false;
        // The match is exact and case-sensitive, so only the literal name "Other" gets the arrow
        // and the toggle listener.
        if (pieChartDataModel.getName().equals("Other")) {
            isOtherText = true;
            holder.expand_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.expand_arrow.setVisibility(View.GONE);
        }

        if (isOtherText) {
            // otherProductShow must be non-null, because the listener calls it on each tap.
            holder.chart_detailed_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClicked) {
                        holder.expand_arrow.setText(context.getString(R.string.show_all));
                        isClicked = false;
                    } else {
                        holder.expand_arrow.setText(context.getString(R.string.hide_all));
                        isClicked = true;
                    }
                    otherProductShow.showOtherProductDetail();
                }
            });
        } else {
            // A no-op listener replaces any toggle listener left on a recycled holder that last
            // showed the "Other" row.
            holder.chart_detailed_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // Values other than these two leave the quantity view's visibility as the recycled holder
        // had it.
        if (fromWhere.equals("topClient")) {
            holder.tvQuantity.setVisibility(View.GONE);
        } else if (fromWhere.equals("topProduct")) {
            holder.tvQuantity.setVisibility(View.VISIBLE);
            // Unlike the amount above, this dereferences deviceSettingEntity without a null check.
            strAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), pieChartDataModel.getQuantity(),
                    12) + " " + pieChartDataModel.getUnits();
            holder.tvQuantity.setText(strAmount);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
