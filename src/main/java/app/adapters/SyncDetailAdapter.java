/*
 * Shows sync counts in rows, one per SyncDetailModel, each with its name and its received and sent
 * total and update counts. setSyncDetails replaces the list and redraws all rows. onBindViewHolder
 * casts each holder to SyncDetailViewHolder, which is safe here because onCreateViewHolder creates
 * only that type, and bind then fills the name and the four counts.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.SyncDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SyncDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SyncDetailModel> syncDetails = new ArrayList<>();

    public SyncDetailAdapter(Context context) {
        this.context = context;
    }

    public void setSyncDetails(List<SyncDetailModel> syncDetails) {
        // The list is held by reference and must not be null, since getItemCount calls size on it.
        this.syncDetails = syncDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return syncDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SyncDetailModel model = syncDetails.get(position);
        SyncDetailViewHolder detailViewHolder = (SyncDetailViewHolder) holder;
        detailViewHolder.bind(model);


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_sync_details, parent, false);
        return new SyncDetailViewHolder(view);
    }

    /**
     * The holder is static and keeps no reference to the adapter, since binding needs only the
     * model.
     */
    static class SyncDetailViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView receiveUpdateView;
        TextView receiveTotalView;
        TextView sendTotalView;
        TextView sendUpdateView;

        private SyncDetailViewHolder(View view) {
            super(view);
            findViews(view);
        }

        private void findViews(View view) {
            nameView = view.findViewById(R.id.data_name);
            receiveUpdateView = view.findViewById(R.id.text_receive_update);
            receiveTotalView = view.findViewById(R.id.text_receive_total);
            sendTotalView = view.findViewById(R.id.text_send_total);
            sendUpdateView = view.findViewById(R.id.text_send_update);
        }

        private void bind(SyncDetailModel model) {
            nameView.setText(model.getName());
            // Each count is shown as given unless it is an empty string, in which case a dash is
            // shown: total received "12" and update received "" display as 12 and -. The getters
            // must not return null, because isEmpty is called on their results.
            if (!model.getTotalCountReceive().isEmpty()) {
                receiveTotalView.setText(model.getTotalCountReceive());
            } else {
                receiveTotalView.setText("-");
            }
            if (!model.getUpdateCountReceive().isEmpty()) {
                receiveUpdateView.setText(model.getUpdateCountReceive());
            } else {
                receiveUpdateView.setText("-");
            }
            if (!model.getTotalCountSend().isEmpty()) {
                sendTotalView.setText(model.getTotalCountSend());
            } else {
                sendTotalView.setText("-");
            }
            if (!model.getUpdateCountSend().isEmpty()) {
                sendUpdateView.setText(model.getUpdateCountSend());
            } else {
                sendUpdateView.setText("-");
            }
        }

    }
}
