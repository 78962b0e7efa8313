/*
 * Lists action entries, each with a title and an icon, and reports the action type of a tapped
 * entry to the ActionListener given at construction. setItems replaces the list and redraws it.
 * Each holder registers its click handler once, when it is created, and finds the tapped item from
 * its current adapter position at the moment of the click.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.AccViewHolder> {

    private Context context;
    private ActionListener listener;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private List<BackupAndRestoreModel> items = new ArrayList<>();

    public interface ActionListener {
        void onActionSelected(int actionType);
    }

    class AccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.typeIcon)
        ImageView typeIcon;

        private void bind(BackupAndRestoreModel dialogItemModel) {
            titleTv.setText(dialogItemModel.getTitle());
            typeIcon.setImageResource(dialogItemModel.getIcon());
        }

        private AccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder instead of on each bind. The position is read when the click
            // happens, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // Passes only the item's action type to the listener, not the model itself.
            listener.onActionSelected(items.get(getAdapterPosition()).getActionType());
        }
    }

    public DialogListAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder, int position) {
        BackupAndRestoreModel itemModel = items.get(position);
        // A row whose item fails Utils.isObjNotNull is left unbound and keeps whatever it showed
        // before.
        if (Utils.isObjNotNull(itemModel)) {
            holder.bind(itemModel);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_dialog_list, parent, false);
        return new AccViewHolder(view);
    }

    public void setItems(List<BackupAndRestoreModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
