/*
 * Shows stored files in a RecyclerView with each file's name, date and size, and forwards taps to
 * OnFileClickListener. setFiles replaces the list and refreshes every row; the click handler reads
 * that same field when tapped, so it gets the file from the current list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class StorageFileAdapter extends RecyclerView.Adapter<StorageFileAdapter.FileViewHolder> {

    private List<StorageFileDetailModel> files = new ArrayList<>();
    private Context context;
    private OnFileClickListener listener;

    public StorageFileAdapter(Context context, OnFileClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // setFiles must not receive null, since size() is called on the list here.
        return files.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        StorageFileDetailModel file = files.get(position);
        // Null entries are not bound.
        if (Utils.isObjNotNull(file)){
            holder.bindFile(file);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.storage_file_item,parent,false);
        return new FileViewHolder(itemView);
    }

    public void setFiles(List<StorageFileDetailModel> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public interface OnFileClickListener{
        void onFileClick(StorageFileDetailModel fileName);
    }

    class FileViewHolder extends RecyclerView.ViewHolder{
        TextView fileNameText;
        TextView dateText;
        TextView sizeText;

        private void bindFile(StorageFileDetailModel file){
            fileNameText.setText(file.getFileName());
            dateText.setText(file.getDate());
            // The size is shown as the raw value from getSize followed by " Kb", so 120 becomes
            // "120 Kb", with no unit conversion.
            sizeText.setText(file.getSize()+" Kb");
        }

        private void bindViews(View itemView){
            fileNameText = itemView.findViewById(R.id.uri_text);
            dateText = itemView.findViewById(R.id.date_text);
            sizeText = itemView.findViewById(R.id.size_text);
        }

        /**
         * Views are looked up once per holder; the click listener set here stays with the holder
         * across rebinds and resolves the file by getAdapterPosition at click time.
         */
        private FileViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFileClick(files.get(getAdapterPosition()));
                }
            });
        }
    }
}
