/*
 * Lists Drive file entries by name and creation date and reports row taps to an
 * OnFileClickListener. setFiles replaces the whole list and redraws every row. A tap stores the
 * tapped row's adapter position in selectedPosition, then passes that file and position to the
 * listener. bind reads selectedPosition to paint the selected row light grey and every other row
 * white. The tap itself triggers no notify call, so the highlight changes only when rows are next
 * bound, for example after setFiles.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.GoogleDriveFile;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoogleDriveFileAdapter extends RecyclerView.Adapter<GoogleDriveFileAdapter.FileViewHolder> {
    private OnFileClickListener listener;
    /**
     * Starts empty, and setFiles swaps a null list for an empty one, so getItemCount and get
     * always have a list to work on.
     */
    private List<GoogleDriveFile> files = new ArrayList();
    private Context context;
    /**
     * -1 means no row is selected; only the click handler sets any other value.
     */
    private int selectedPosition = -1;

    public GoogleDriveFileAdapter(Context context, OnFileClickListener onFileClickListener) {
        this.context = context;
        this.listener = onFileClickListener;
    }

    public int getItemCount() {
        if (this.files == null) {
            return 0;
        }
        return this.files.size();
    }

    public void onBindViewHolder(FileViewHolder fileViewHolder, int i) {
        GoogleDriveFile googleDriveFile = this.files.get(i);
        // A null entry is not bound.
        if (Utils.isObjNotNull(googleDriveFile)) {
            fileViewHolder.bind(googleDriveFile, i);
        }
    }

    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.listitem_file, viewGroup, false));
    }

    /**
     * The list is kept by reference, and all rows are redrawn; selectedPosition is not reset here.
     */
    public void setFiles(List<GoogleDriveFile> list) {
        this.files = list;
        if (!Utils.isObjNotNull(list)) {
            this.files = new ArrayList();
        }
        notifyDataSetChanged();
    }

    public interface OnFileClickListener {
        void onFileClick(GoogleDriveFile googleDriveFile, int i);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView nameText;
        /**
         * Records the index from the last bind; the click handler uses getAdapterPosition instead.
         */
        int position = -1;
        RelativeLayout itemLayout;

        private void bind(GoogleDriveFile googleDriveFile, int i) {
            this.position = i;
            this.nameText.setText(googleDriveFile.getFileName());
            this.dateText.setText(googleDriveFile.getFileCreationDate());
            // A row turns grey only when a selection exists, lies inside the current list and
            // matches this row. Example: with selectedPosition 3 and a new list of two files, the
            // bounds check fails, so every row is painted white.
            if (GoogleDriveFileAdapter.this.selectedPosition != -1 && GoogleDriveFileAdapter.this.selectedPosition < GoogleDriveFileAdapter.this.files.size() && GoogleDriveFileAdapter.this.selectedPosition == i)
                this.itemLayout.setBackgroundColor(GoogleDriveFileAdapter.this.context.getResources().getColor(R.color.colorLightGrey));
            else
                this.itemLayout.setBackgroundColor(GoogleDriveFileAdapter.this.context.getResources().getColor(R.color.colorWhite));
        }

        private void bindViews(View view) {
            this.nameText = (TextView) view.findViewById(R.id.nameText);
            this.dateText = (TextView) view.findViewById(R.id.dateText);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
        }

        private FileViewHolder(View view) {
            super(view);
            bindViews(view);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to a row, for example while
                    // it is being removed, so the tap is ignored.
                    if (FileViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The same adapter position serves as both the stored selection and the
                    // listener arguments, so the file reported matches the row that is painted
                    // grey on the next bind.
                    FileViewHolder.this.getOuter().selectedPosition = FileViewHolder.this.getAdapterPosition();
                    GoogleDriveFileAdapter.this.listener.onFileClick(GoogleDriveFileAdapter.this.files.get(FileViewHolder.this.getAdapterPosition()), FileViewHolder.this.getAdapterPosition());
                }
            });
        }

        /**
         * Gives the anonymous click listener access to the enclosing adapter's selectedPosition.
         */
        final GoogleDriveFileAdapter getOuter() {
            return GoogleDriveFileAdapter.this;
        }
    }
}
