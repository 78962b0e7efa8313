/*
 * Shows saved attachments as read-only rows, each with a thumbnail and a description. No click
 * handling is attached. The list passed to the constructor is kept by reference in a final field,
 * so callers change its contents in place and notify the adapter themselves. On each bind, the
 * description text is set and FileUtil loads the image named by the entity's file name from the
 * attachment download directory into the thumbnail.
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
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.util.ArrayList;

public class AttachmentAdapter2 extends RecyclerView.Adapter<AttachmentAdapter2.AttachmentHolder> {
    private final Context context;
    private final ArrayList<AttachmentEntity> attachments;

    public AttachmentAdapter2(Context context, ArrayList<AttachmentEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        AttachmentEntity attachmentEntity = attachments.get(position);
        if (Utils.isObjNotNull(attachmentEntity))
            holder.bind(attachmentEntity);
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.saved_attachment_show_item, parent, false);
        return new AttachmentHolder(v);
    }

    class AttachmentHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView description;
        private AttachmentHolder(View itemView) {
            super(itemView);

            findViews(itemView);

        }

        private void bind(AttachmentEntity attachmentEntity) {

            String desc = "";
            // When isStringNotNull rejects the description, an empty string is set instead, so a
            // recycled row does not keep the previous attachment's text.
            if(Utils.isStringNotNull(attachmentEntity.getAttachmentDesc())){
                desc = attachmentEntity.getAttachmentDesc();
            }
            description.setText(desc);

            // The image is looked up by file name inside the directory that StorageUtils returns
            // for downloaded attachment images, with the same directory used for every row.
            FileUtil.setFileToImageView(context, thumbnail, StorageUtils.getAttachmentImageDownloadDirectory(context), attachmentEntity.getFileName(), null, true);
        }

        private void findViews(View itemView) {
            thumbnail = itemView.findViewById(R.id.thumbnail_image_view);
            description = itemView.findViewById(R.id.description_text_view);
        }

    }

}
