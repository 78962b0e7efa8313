/*
 * Lists Dropbox metadata entries for browsing. Tapping a folder reports it as a folder, tapping a
 * file reports it as an action, and both go through OnItemSelectedListener. setItems copies the
 * given list into an unmodifiable list, so later changes to the caller's list have no effect until
 * setItems is called again. items is null before the first setItems, and the count is 0 then.
 */
package app.adapters;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder> {
    private List<Metadata> items;
    private final OnItemSelectedListener listener;
    private Context context;

    public SelectableItemAdapter(OnItemSelectedListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context, while icons are loaded with the context
        // given to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<Metadata> items) {
        // A null argument throws from the ArrayList copy constructor.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iconView;
        private final TextView titleView;
        /**
         * Holds the last bound entry, so onClick dispatches on it directly without looking up the
         * adapter position.
         */
        private Metadata item;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iconView);
            titleView = itemView.findViewById(R.id.titleView);
            itemView.setOnClickListener(this);
        }

        public void bind(Metadata item) {
            this.item = item;
            titleView.setText(item.getName());
            // Only FileMetadata and FolderMetadata set an icon. Other types leave the icon unchanged and
            // are ignored on tap.
            if (item instanceof FileMetadata) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_folder));
            } else if (item instanceof FolderMetadata) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_folder));
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the runtime type. instanceof is false for null, so a tap on a holder
            // that was never bound does nothing.
            if (item instanceof FolderMetadata) {
                listener.onFolderClicked((FolderMetadata) item);
            } else if (item instanceof FileMetadata) {
                listener.onActionClicked((FileMetadata) item);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onFolderClicked(FolderMetadata item);
        void onActionClicked(FileMetadata item);
    }
}
