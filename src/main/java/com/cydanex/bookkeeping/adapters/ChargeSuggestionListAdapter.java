/*
 * Shows charge name suggestions and reports a tapped suggestion to a ChargeSuggestionListener.
 * setSuggestions replaces the list and redraws it. Each row shows its name through
 * Utils.getAccountName, while a click gives the listener the raw stored string and its position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChargeSuggestionListAdapter extends RecyclerView.Adapter<ChargeSuggestionListAdapter.ChargeSuggestionViewHolder> {

    private List<String> suggestions = new ArrayList<>();
    private Context context;
    private ChargeSuggestionListener listener;

    public ChargeSuggestionListAdapter(Context context, ChargeSuggestionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChargeSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.item_charge_suggestion_list, parent, false);
        return new ChargeSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeSuggestionViewHolder chargeSuggestionViewHolder, int i) {
        chargeSuggestionViewHolder.bindName(suggestions.get(i));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    class ChargeSuggestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chargeSuggestionNameTV)
        TextView chargeSuggestionNameTV;

        @BindView(R.id.parentLayout)
        RelativeLayout parentLayout;

        public ChargeSuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The click listener is set once per holder, not per bind, so it reads the current
            // position at click time instead of capturing one.
            parentLayout.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            Utils.shouldClickButton(v);
            int pos = getAdapterPosition();
            // NO_POSITION is reported while a row is being removed or before a data change is laid
            // out. In that case the click is dropped, so suggestions.get never receives an invalid
            // index.
            if (pos != RecyclerView.NO_POSITION) {
                listener.onSuggestionClick(suggestions.get(pos), pos);
            }
        }

        public void bindName(String suggestionName) {
            chargeSuggestionNameTV.setText(Utils.getAccountName(context, suggestionName));
        }
    }

    public interface ChargeSuggestionListener {
        void onSuggestionClick(String chargeName, int position);
    }
}
