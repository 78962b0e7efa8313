/*
 * Shows one row per synced entity with its name and four counts: total and updated records to
 * receive, and total and updated records to send. The owner calls setItems with a list to replace
 * the rows and redraw them. The counts arrive as strings, and each empty one is shown as a dash.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.SyncDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SyncStatusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private List<SyncDetailModel> items = new ArrayList<>();

    public SyncStatusDetailAdapter(final Context context) {
        this.context = context;
    }

    public void setItems(final List<SyncDetailModel> items) {
        // Keeps the caller's list reference rather than a copy; passing null would make
        // getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SyncDetailModel item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates SyncViewHolder instances.
        SyncViewHolder syncViewHolder = (SyncViewHolder) holder;
        syncViewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_sync_details, parent, false);
        return new SyncViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SyncViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.entityNameTv) TextView entityNameTv;
        @BindView(R.id.updatedCountToReceiveTv) TextView updatedCountToReceiveTv;
        @BindView(R.id.totalCountToReceiveTv) TextView totalCountToReceiveTv;
        @BindView(R.id.totalCountToSendTv) TextView totalCountToSendTv;
        @BindView(R.id.updatedCountToSendTv) TextView updatedCountToSendTv;
        private void bind(final SyncDetailModel item) {
            // Each count must be non-null, since isEmpty is called on it; an empty string shows
            // "-" instead.
            entityNameTv.setText(item.getName());
            if (!item.getTotalCountReceive().isEmpty()) {
                totalCountToReceiveTv.setText(item.getTotalCountReceive());
            } else {
                totalCountToReceiveTv.setText("-");
            }
            if (!item.getUpdateCountReceive().isEmpty()) {
                updatedCountToReceiveTv.setText(item.getUpdateCountReceive());
            } else {
                updatedCountToReceiveTv.setText("-");
            }
            if (!item.getTotalCountSend().isEmpty()) {
                totalCountToSendTv.setText(item.getTotalCountSend());
            } else {
                totalCountToSendTv.setText("-");
            }
            if (!item.getUpdateCountSend().isEmpty()) {
                updatedCountToSendTv.setText(item.getUpdateCountSend());
            } else {
                updatedCountToSendTv.setText("-");
            }
        }
        /**
         * ButterKnife.bind fills the five view fields here, before bind can use them.
         */
        private SyncViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
