/*
 * Lists backup files by name and creation date in a RecyclerView and reports taps through
 * OnBackupFileClickListener. setFiles replaces the list, turning null into an empty list, and
 * redraws. A tap stores its position in selectedPosition, and bind colours the row whose position
 * equals it.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.GoogleDriveFile;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class CloudBackupFileListAdapter extends RecyclerView.Adapter<CloudBackupFileListAdapter.BackupViewHolder> {

    private Context context;
    /**
     * -1 means no row has been tapped yet, so bind paints every row white.
     */
    private int selectedPosition = -1;
    private List<GoogleDriveFile> files = new ArrayList<>();
    private OnBackupFileClickListener listener;

    public CloudBackupFileListAdapter(Context context, OnBackupFileClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BackupViewHolder(LayoutInflater.
                from(this.context).inflate(R.layout.google_drive_restore_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackupViewHolder holder, int position) {

        GoogleDriveFile file = this.files.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever the previous bind showed.
        if (!Utils.isObjNotNull(file)) {

            return;
        }

        holder.bind(file, position);
    }

    @Override
    public int getItemCount() {
        // files is never left null by setFiles, but this check also returns 0 for a null list.
        return this.files == null ? 0 : this.files.size();
    }

    public void setFiles(List<GoogleDriveFile> files) {
        this.files = files;
        // A null argument is replaced with a fresh empty list, so onBindViewHolder and the click
        // handler can always call get and size.
        if (!Utils.isObjNotNull(files)) {
            this.files = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    class BackupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fileNameTv)
        TextView fileNameTv;

        @BindView(R.id.createdDateTv)
        TextView createdDateTv;

        @BindView(R.id.driveParentItem)
        RelativeLayout driveParentItem;

        int position = -1;
        private BackupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder. It reads the adapter position at click time, so
            // it stays correct after the holder is recycled for another file.
            this.driveParentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int adapterPosition = BackupViewHolder.this.getAdapterPosition();
                    // NO_POSITION means the row is being removed or is not laid out yet, so the
                    // tap is ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // No notify is sent here, so the new highlight appears only when rows are next
                    // rebound.
                    selectedPosition = adapterPosition;
                    listener.onBackupFileClick(
                           files.get(adapterPosition),
                          adapterPosition);
                }
            });
        }

        /**
         * position is the index from onBindViewHolder, and it is compared with selectedPosition
         * for the highlight.
         */
        private void bind(GoogleDriveFile file, int position) {
            this.position = position;

            fileNameTv.setText(file.getFileName());
            createdDateTv.setText(file.getFileCreationDate());

            // Highlight the row picked last
            if (selectedPosition != -1 && selectedPosition < files.size() && selectedPosition == position) {
                driveParentItem.setBackgroundColor(context.getResources().getColor(R.color.drive_bg_color));
            } else {
                // Every non-selected row is reset to white, so a recycled view does not keep an
                // old highlight.
                driveParentItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Receives the tapped file and its adapter position.
     */
    public interface OnBackupFileClickListener{
        void onBackupFileClick(GoogleDriveFile file , int position);
    }
}
