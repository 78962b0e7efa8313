/*
 * Shows backup and restore actions as rows with an icon and a title, and passes the action type of
 * the tapped row to the listener given at construction. The list starts empty, so nothing shows
 * until setItems swaps in the caller's list and redraws.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BackupRestoreAdapter extends RecyclerView.Adapter<BackupRestoreAdapter.BackupViewHolder> {
    private Context context;
    private List<BackupAndRestoreModel> backupItems = new ArrayList<>();
    private OnActionSelectedListener listener;

    public BackupRestoreAdapter(Context context, OnActionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return backupItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        BackupAndRestoreModel itemData = backupItems.get(position);
        // A null entry is skipped, so that row keeps the content of whatever it showed before.
        if (Utils.isObjNotNull(itemData)) {
            holder.bind(itemData);
        }
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_backup_restore, parent, false);
        return new BackupViewHolder(view);
    }

    class BackupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        private void findViews(View v) {
            titleView = v.findViewById(R.id.item_backup_title);
            iconView = v.findViewById(R.id.item_backup_image);
        }

        private void bind(BackupAndRestoreModel itemData) {
            titleView.setText(itemData.getTitle());
            // getIcon is used directly as a drawable resource id.
            iconView.setImageResource(itemData.getIcon());
        }

        private void onItemClicked(View v) {
            // The item is looked up at the holder's current position when the tap happens, so the
            // action type follows the data rather than the position at bind time.
            listener.onActionSelected(backupItems.get(getAdapterPosition()).getActionType());
        }

        private BackupViewHolder(View v) {
            super(v);
            findViews(v);
            // The whole row view is clickable.
            v.setOnClickListener(view -> onItemClicked(view));
        }
    }

    public void setItems(List<BackupAndRestoreModel> items) {
        // Keeps the caller's list reference as is, so later changes to that list appear only after
        // notifyDataSetChanged is called.
        this.backupItems = items;
        notifyDataSetChanged();
    }

    public interface OnActionSelectedListener {
        void onActionSelected(int actionType);
    }
}
