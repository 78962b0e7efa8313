/*
 * Lists backup files as rows showing the name, date and size, and reports a tapped row's file to a
 * BackupFileClickListener. setBackupFiles replaces the whole list and redraws every row. Until it
 * is called, the list is empty and no rows are shown.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BackupFileListAdapter extends RecyclerView.Adapter<BackupFileListAdapter.BackupViewHolder> {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before setBackupFiles is called. After that, it
     * refers to the caller's list object.
     */
    private List<StorageFileDetailModel> backupFiles = new ArrayList<>();
    private BackupFileClickListener listener;

    public interface BackupFileClickListener {
        void onBackupFileClick (StorageFileDetailModel file);
    }

    public BackupFileListAdapter(Context context, BackupFileClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_backup_file_list, parent, false);
        return new BackupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BackupViewHolder holder, int position) {
        StorageFileDetailModel file = backupFiles.get(position);
        if (Utils.isObjNotNull(file))
            holder.bindFile(file);
    }

    class BackupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fileNameTv)
        TextView fileNameTv;
        @BindView(R.id.createdDateTv)
        TextView createdDateTv;
        @BindView(R.id.fileSizeTv)
        TextView fileSizeTv;

        private void bindFile (StorageFileDetailModel file) {
            fileNameTv.setText(file.getFileName());
            createdDateTv.setText(file.getDate());
            // The size value is shown as it comes, with " Kb" appended. For example, a size of 12
            // is shown as "12 Kb".
            fileSizeTv.setText(file.getSize() + " Kb");
        }

        private BackupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the file passed is whichever one
                    // currently sits at this row's position.
                    listener.onBackupFileClick(backupFiles.get(getAdapterPosition()));
                }
            });
        }
    }

    public void setBackupFiles(List<StorageFileDetailModel> backupFiles) {
        this.backupFiles = backupFiles;
        // Because the entire list may differ, every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return backupFiles.size();
    }


}
