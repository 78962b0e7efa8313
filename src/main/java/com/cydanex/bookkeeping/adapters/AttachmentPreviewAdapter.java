/*
 * Shows a read-only list of image attachments, each row with its description text and its image
 * file loaded from the attachment download directory. The list is handed in once through the
 * constructor and read directly. Rows have no click handling.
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
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.util.ArrayList;

public class AttachmentPreviewAdapter extends RecyclerView.Adapter<AttachmentPreviewAdapter.AttachmentViewHolder> {
    private final Context context;
    /**
     * The list is read directly, and no method here replaces it. getItemCount calls size() on it,
     * so it must not be null.
     */
    private final ArrayList<AttachmentEntity> attachments;

    public AttachmentPreviewAdapter (Context context, ArrayList<AttachmentEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        AttachmentEntity attachment = attachments.get(position);
        // A null entry leaves the recycled holder showing its previous attachment.
        if (Utils.isObjNotNull(attachment))
            holder.bindAttachment(attachment);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attachment_preview, parent, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attachmentIv)
        ImageView attachmentIv;

        @BindView(R.id.imageDescTv)
        TextView imageDescTv;

        private void bindAttachment (AttachmentEntity attachment) {
            // A missing description is shown as an empty string rather than leaving the old text
            // in place.
            String fileDesc = (Utils.isStringNotNull(attachment.getAttachmentDesc())) ? attachment.getAttachmentDesc() : "";
            imageDescTv.setText(fileDesc);
            FileUtil.setFileToImageView(context, attachmentIv, StorageUtils.getAttachmentImageDownloadDirectory(context),
                    attachment.getFileName(), null, true);
        }

        private AttachmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
