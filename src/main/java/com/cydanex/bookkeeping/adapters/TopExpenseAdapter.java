/*
 * Lists named amounts as dashboard rows. Each row shows a name and an amount formatted with the
 * device's currency format, and the first four rows also get a coloured ring icon. The item list
 * and settings are fixed at construction, and the list is read by reference, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class TopExpenseAdapter extends RecyclerView.Adapter<TopExpenseAdapter.ExpenseAdpViewHolder> {
    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    private final List<NameAmountModel> items;

    public TopExpenseAdapter(Context context, DeviceSettingEntity deviceSetting, List<NameAmountModel> items) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(ExpenseAdpViewHolder holder, int position) {
        NameAmountModel model = items.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bindModel(model, position);
        }
    }

    @Override
    public ExpenseAdpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.item_top_expenses_dashboard, parent, false);
        return new ExpenseAdpViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ExpenseAdpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemColorView)
        ImageView itemColorView;
        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        public ExpenseAdpViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindModel(NameAmountModel model, int position) {
            // Only positions 0 to 3 get a ring, using the PIE_COLORS entry at the same index;
            // later rows keep whatever drawable the image view already holds.
            if (position < 4)
                itemColorView.setImageDrawable(createPieDrawable(Constance.PIE_COLORS[position]));
            // The raw name is passed through Utils.getAccountName with the context before it is
            // shown.
            itemNameTv.setText(Utils.getAccountName(context, model.getName()));
            // With no device setting the amount text is left as it was; otherwise the currency
            // format, the amount and 11 are passed to the converter.
            if (Utils.isObjNotNull(deviceSetting)) {
                itemAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        model.getAmount(), 11));
            }
        }
    }

    /**
     * Builds a white-filled oval outlined by a 12-pixel stroke in the given color, which shows as
     * a coloured ring.
     */
    private Drawable createPieDrawable(int colorInt) {
        int backgroundColor = Color.parseColor("#FFFFFF");
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColor);
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(12, colorInt);
        return shape;
    }
}
