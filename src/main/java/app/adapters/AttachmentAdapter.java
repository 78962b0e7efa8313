/*
 * Shows a list of attachments as rows with a thumbnail and a description, and reports row clicks
 * to a ValueCallback2. RecyclerView asks onCreateViewHolder for rows inflated from
 * list_item_attachment. onBindViewHolder then hands each non-null entry to the holder's bind,
 * which fills the description and loads the thumbnail by file name from the attachment image
 * download directory. Clicks on a row's container go to the holder, which looks up the entry at
 * the row's current position in the same list the adapter binds from.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    private final List<AttachmentEntity> attachments;
    private final ValueCallback2 listener;
    private final Context context;

    public AttachmentAdapter(Context context, List<AttachmentEntity> attachments, ValueCallback2 listener) {
        this.context = context;
        this.attachments = attachments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size.
        if (Utils.isObjNotNull(attachments)) return attachments.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        AttachmentEntity attachment = attachments.get(position);
        // A null entry is skipped, so the holder's views keep whatever was last set on them.
        if (Utils.isObjNotNull(attachment)) holder.bind(attachment);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_attachment, parent, false);
        return new AttachmentViewHolder(view);
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView descriptionView;
        ConstraintLayout containerLayout;

        private AttachmentViewHolder(View view) {
            super(view);
            findViews(view);
            // The listener gets the id of the row's root view captured here, not the id of the
            // container view that received the click.
            containerLayout.setOnClickListener(clickedView -> onItemClick(view, clickedView));
        }

        private void findViews(View view) {
            thumbnailView = view.findViewById(R.id.image_view);
            descriptionView = view.findViewById(R.id.description_view);
            containerLayout = view.findViewById(R.id.container_layout);
        }

        private void onItemClick(View view, View clickedView) {
            // The position is read once at click time, so it follows moves made since binding; a
            // click without a position is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            listener.onUpdated(view.getId(), position, attachments.get(position));
        }

        private void bind(AttachmentEntity attachment) {
            String description = "";
            // When Utils.isStringNotNull rejects the description, an empty string is shown
            // instead, so a recycled row does not keep the previous attachment's text.
            if (Utils.isStringNotNull(attachment.getAttachmentDesc())) description = attachment.getAttachmentDesc();
            descriptionView.setText(description);

            FileUtil.setFileToImageView(context, thumbnailView, StorageUtils.getAttachmentImageDownloadDirectory(context), attachment.getFileName(), null, true);
        }
    }
}
