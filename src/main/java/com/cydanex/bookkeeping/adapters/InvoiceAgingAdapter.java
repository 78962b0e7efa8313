/*
 * Lists invoice aging rows in a RecyclerView, one row per InvoiceAgingModel, showing the client
 * name and the normal, overdue, long-overdue and total amounts. setItems replaces the list and
 * redraws everything. onCreateViewHolder inflates a row and lets ButterKnife fill the holder's
 * fields. onBindViewHolder shades rows alternately and hands the model to the holder. Amounts use
 * the device setting's currency format when one was passed in, and plain String.valueOf text
 * otherwise.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAgingAdapter extends RecyclerView.Adapter<InvoiceAgingAdapter.InvoiceAgingViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setItems; setItems stores the caller's list
     * itself, so it must not be null, since getItemCount calls size() on it.
     */
    private List<InvoiceAgingModel> items = new ArrayList<>();
    /**
     * May be null; bindModel then shows unformatted amounts.
     */
    private DeviceSettingEntity deviceSetting;

    public InvoiceAgingAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceAgingViewHolder holder, int i) {
        InvoiceAgingModel model = items.get(i);

        // Even positions get the level-one colour and odd ones level-two, e.g. rows 0, 2, 4
        // against 1, 3. Setting it on every bind keeps a recycled view from carrying over its old
        // shade, and it runs even for a null model.
        if (i % 2 == 0) {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
        }

        // For a null entry the texts are not touched, so the row keeps whatever it showed before.
        if (Utils.isObjNotNull(model)) {

            holder.bindModel(model);
        }
    }

    @NonNull
    @Override
    public InvoiceAgingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_aging_list, viewGroup, false);
        return new InvoiceAgingViewHolder(view);
    }

    /**
     * notifyDataSetChanged redraws every row, since no finer change is known.
     */
    public void setItems(List<InvoiceAgingModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner rather than static so bindModel can read the adapter's deviceSetting.
     */
    class InvoiceAgingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemParentLayout)
        LinearLayout itemParentLayout;
        @BindView(R.id.itemClientNameTv)
        TextView itemClientNameTv;
        @BindView(R.id.itemNormalDueTitleTv)
        TextView itemNormalDueTitleTv;
        @BindView(R.id.itemOverDueTitleTv)
        TextView itemOverDueTitleTv;
        @BindView(R.id.itemLongOverdueTitleTv)
        TextView itemLongOverdueTitleTv;
        @BindView(R.id.itemTotalTitleTv)
        TextView itemTotalTitleTv;

        private InvoiceAgingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindModel(InvoiceAgingModel model) {

            itemClientNameTv.setText(model.getClientName());

            if (Utils.isObjNotNull(deviceSetting)) {

                // All four amounts pass through the same converter with the same currency format,
                // so the columns share one style.
                itemNormalDueTitleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getNormalDue(), 11));

                itemOverDueTitleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getOverDue(), 11));

                itemLongOverdueTitleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getLongOverDue(), 11));

                itemTotalTitleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getTotalBalanceAmount(), 11));
            } else {

                // Without a device setting, each amount shows in its default String.valueOf form.
                itemNormalDueTitleTv.setText(String.valueOf(model.getNormalDue()));
                itemOverDueTitleTv.setText(String.valueOf(model.getOverDue()));
                itemLongOverdueTitleTv.setText(String.valueOf(model.getLongOverDue()));
                itemTotalTitleTv.setText(String.valueOf(model.getTotalBalanceAmount()));
            }
        }
    }
}
