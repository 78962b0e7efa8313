/*
 * Shows stock-loss reconciliation records in a RecyclerView list. Each row is inflated from one
 * layout and its views are bound by ButterKnife in the holder constructor. bindData then fills the
 * row from the entity at that position. Tapping the remove icon hands the row position and the
 * entity to the PayloadListener given at construction. The adapter reads the caller's list
 * directly, so the caller must notify the adapter after changing it.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import app.listeners.PayloadListener;

import java.util.List;

public class RecordLossAdapter extends RecyclerView.Adapter<RecordLossAdapter.RecordLossViewHolder> {

    private Context context;
    private List<ReconciliationEntity> items;
    DeviceSettingEntity deviceSetting;

    PayloadListener listener;

    public RecordLossAdapter(Context context, List<ReconciliationEntity> items, DeviceSettingEntity deviceSetting, PayloadListener listener) {
        this.context = context;
        this.items = items;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
    }

    @Override
    public RecordLossViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_record_loss, parent, false);
        return new RecordLossViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecordLossViewHolder holder, int position) {
        // Null entries are skipped, so their row gets neither data nor a remove listener from this
        // call.
        ReconciliationEntity item = items.get(position);
        if (item != null) {
            holder.bindData(item);
            // The lambda captures the position passed to this bind and reports it to the listener
            // together with the entity.
            holder.removeIv.setOnClickListener(view -> listener.onPayloadReceived(position, item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class RecordLossViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productName)
        TextView productName;

        @BindView(R.id.productDsc)
        TextView productDsc;

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;

        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;

        @BindView(R.id.reasonTv)
        TextView reasonTv;

        @BindView(R.id.lossStockTv)
        TextView lossStockTv;

        @BindView(R.id.remainingTv)
        TextView remainingTv;

        @BindView(R.id.removeIv)
        ImageView removeIv;

        RecordLossViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        private void bindData(ReconciliationEntity item) {
            productName.setText(item.getProductName());
            productDsc.setText(item.getComment());
            // Day and month come from the same created date: the "dd" pattern gives a two-digit
            // day of the month, such as 07, and "MMM" gives a short month name.
            String date = DateUtil.convertDateToStringForDisplay("dd", item.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreatedDate());
            itemDateTv.setText(date);
            itemMonthTv.setText(month);
            // The stored loss comment is turned into a display name by Utils.getDamageReasonName.
            reasonTv.setText(Utils.getDamageReasonName(context, item.getLossComment()));
            // The loss quantity shown is the entity's physical stock, rounded by
            // Utils.roundOffByType and inserted into the loss_qty format string. Html.fromHtml
            // renders any markup that string contains.
            lossStockTv.setText(Html.fromHtml(String.format(context.getString(R.string.loss_qty)
                    , String.valueOf(Utils.roundOffByType(item.getPhysicalStock(), 12)))));
            // Remaining stock is calculated stock minus physical stock, so 10 and 3 give 7. It is
            // rounded the same way and shown through the remaining_stock format string.
            remainingTv.setText(Html.fromHtml(String.format(context.getString(R.string.remaining_stock)
                    , String.valueOf(Utils.roundOffByType(item.getCalculatedStock() - item.getPhysicalStock(), 12)))));
        }
    }
}
