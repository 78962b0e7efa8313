/*
 * Shows paper sizes in a RecyclerView whose list changes are diffed through the model's
 * DIFF_CALLBACK. Only the first three rows are normally visible; rows after index 2 are collapsed
 * to zero height until the show-more toggle on the third row expands them. updateItems with
 * isFilterUpdate false sets the full list; the filter searches that full list and submits its
 * matches without replacing it. Asking for the filter switches to the expanded view and hides the
 * toggle. Clicking a row reports its view id, position and model to the ValueCallback2.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.PaperSizeModel;

import java.util.ArrayList;

public class PaperSizeAdapter extends ListAdapter<PaperSizeModel, RecyclerView.ViewHolder> implements Filterable {

    /**
     * The full, unfiltered list, which every search runs against. It changes only through a
     * non-filter updateItems call.
     */
    private ArrayList<PaperSizeModel> paperSizes;
    /**
     * Whether rows past index 2 are expanded; flipped by the toggle and forced on by getFilter.
     */
    private boolean showAll = false;
    /**
     * Once true, the toggle on row 2 stays hidden; no shown code sets it back to false.
     */
    private boolean allShown = false;
    private final Context context;

    private final ValueCallback2 listener;

    /**
     * Holds the most recent search text.
     */
    private String query;

    public PaperSizeAdapter(Context context, ValueCallback2 listener) {
        super(PaperSizeModel.DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public Filter getFilter() {
        // Only the first call changes state. It expands every row and redraws them before any
        // results arrive.
        if (!showAll) {
            showAll = true;
            allShown = true;
            notifyDataSetChanged();
        }

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                query = charSequence.toString();

                ArrayList<PaperSizeModel> filteredList;
                // An empty query returns the full list itself, which restores every entry.
                if (query.isEmpty()) {
                    filteredList = paperSizes;
                } else {
                    filteredList = new ArrayList<>();
                    for (PaperSizeModel model : paperSizes) {
                        // The id is matched case-insensitively, but the details must match case
                        // exactly. A lowercase query can match an id written in capitals yet miss
                        // the same letters in the details.
                        if (model.paperSizeUniqueId.toLowerCase().contains(query.toLowerCase()) || model.paperSizeDetails.contains(query))
                            filteredList.add(model);
                    }
                }
                FilterResults filterResults = new FilterResults();

                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Passing true submits the matches for display while keeping paperSizes as the
                // full list for later searches.
                updateItems((ArrayList<PaperSizeModel>) results.values, true);
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PaperSizeViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_size, parent, false);
        return new PaperSizeViewHolder(view);
    }

    /**
     * submitList computes the difference from the current list with DIFF_CALLBACK and applies it
     * asynchronously.
     */
    public void updateItems(ArrayList<PaperSizeModel> paperSizeModels, boolean isFilterUpdate) {
        submitList(paperSizeModels);
        if (!isFilterUpdate)
            paperSizes = paperSizeModels;
    }

    class PaperSizeViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText, detailText, toggleText;

        private void bind(int position) {
            // -1 is RecyclerView.NO_POSITION, meaning the holder has no valid position.
            if (position == -1)
                return;
            PaperSizeModel paperSize = getItem(position);
            // Underscores in the id are shown as spaces.
            this.titleText.setText(paperSize.paperSizeUniqueId.replace("_", " "));
            this.detailText.setText(paperSize.paperSizeDetails);

            if (paperSize.isSelected)
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.greenOpacity));
            else
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            // The toggle lives only on the third row, the last one that is always visible.
            if (position == 2) {
                toggleText.setVisibility(View.VISIBLE);
                if (showAll) {
                    // After a search has started the toggle is hidden even in expanded mode,
                    // although its text is still set.
                    if (allShown)
                        toggleText.setVisibility(View.GONE);
                    toggleText.setText(context.getString(R.string.toggle_show_less));
                } else {
                    toggleText.setText(context.getString(((R.string.toggle_show_more))));
                }
            } else
                toggleText.setVisibility(View.GONE);

            // Collapsed rows get a height of 0, which keeps them in the adapter but takes no space
            // on screen.
            if (position > 2) {
                if (showAll) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.height = 0;
                    itemView.setLayoutParams(params);
                }
            } else {
                // Params are reset on every bind because holders are recycled. A holder collapsed
                // at position 5 can later be bound at position 1 and must become visible again.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        private PaperSizeViewHolder(View itemView) {
            super(itemView);

            // region initialize views
            titleText = itemView.findViewById(R.id.title);
            detailText = itemView.findViewById(R.id.detail);
            toggleText = itemView.findViewById(R.id.show_more);
            // endregion

            itemView.setOnClickListener(v -> {
                // The row may have been removed by the time the click arrives, in which case there
                // is no position to report.
                if (getAdapterPosition() != -1) {
                    PaperSizeModel paperSize = getItem(getAdapterPosition());

                    listener.onUpdated(itemView.getId(), getAdapterPosition(), paperSize);
                }
            });

            toggleText.setOnClickListener(v -> {
                // Redrawing every row is needed because each row's height and the toggle text
                // depend on showAll.
                showAll = !showAll;
                notifyDataSetChanged();
            });
        }
    }
}
