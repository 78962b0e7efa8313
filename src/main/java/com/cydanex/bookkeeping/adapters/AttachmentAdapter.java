/*
 * Lists image attachments from a list that is fixed when the adapter is built. Each row shows the
 * attachment's description, or an empty title when there is none, above its image file loaded from
 * the attachment download directory. Tapping a row's root layout reports the view id, the adapter
 * position and that attachment to a ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * The reference never changes, but the adapter reads the caller's list object directly.
     * Changes the caller makes to it appear only once RecyclerView is notified.
     */
    private final List<AttachmentEntity> attachments;
    private final Context context;
    private final ContextMenuClickCallBack listener;

    public AttachmentAdapter (Context context, List<AttachmentEntity> attachments, ContextMenuClickCallBack listener) {
        this.context = context;
        this.attachments = attachments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind ever indexes into it.
        if (Utils.isObjNotNull(attachments))
            return attachments.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        AttachmentEntity attachment = attachments.get(position);
        if (Utils.isObjNotNull(attachment))
            holder.bindAttachment(attachment);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_attachment, parent, false);
        return new AttachmentViewHolder(view);
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attachmentIv) ImageView attachmentIv;
        @BindView(R.id.imageTitleTv) TextView imageTitleTv;
        @BindView(R.id.attachmentParentCL) ConstraintLayout attachmentParentCL;

        private void bindAttachment (AttachmentEntity attachment) {
            // A missing description becomes an empty string, so a recycled row never keeps the
            // previous attachment's title.
            String fileDesc = (Utils.isStringNotNull(attachment.getAttachmentDesc())) ? attachment.getAttachmentDesc() : "";
            imageTitleTv.setText(fileDesc);
            // The image is looked up by the attachment's file name inside the app's attachment
            // download directory.
            FileUtil.setFileToImageView(context, attachmentIv, StorageUtils.getAttachmentImageDownloadDirectory(context),
                    attachment.getFileName(), null, true);
        }

        private AttachmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            attachmentParentCL.setOnClickListener(l -> {
                // view is the holder's item root captured from the constructor, and l is the
                // clicked layout. onAttachmentClick receives both in that order.
                onAttachmentClick(view, l);
            });
        }

        private void onAttachmentClick (View v, View view) {
            // The id sent is the item root's, not the clicked layout's. The position is read once at
            // click time, and a click without a position is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            listener.onItemClick(v.getId(), position, attachments.get(position));
        }
    }
}
