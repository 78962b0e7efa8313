/*
 * Shows a list of term strings, one text row each. The list is empty until setTerms supplies both
 * the list and a click listener and refreshes every row. Tapping a row hands the listener the term
 * at that row's current position, along with the position itself.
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
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ModularTermsAndConditionAdapter extends RecyclerView.Adapter<ModularTermsAndConditionAdapter.TAndCViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setTerms is called.
     */
    private List<String> terms = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public ModularTermsAndConditionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TAndCViewHolder holder, int position) {
        String term = terms.get(position);
        // Terms that fail this check leave the text view untouched.
        if (Utils.isStringNotNull(term)){
            holder.termConditionTv.setText(term);
        }
    }

    @Override
    public TAndCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_term_and_condition, parent, false);
        return new TAndCViewHolder(view);
    }

    public void setTerms(List<String> terms, OnItemClickListener listener) {
        this.terms = terms;
        this.listener = listener;
        // Refreshes all rows, since the whole list and listener may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    class TAndCViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.termConditionTv)
        TextView termConditionTv;

        private TAndCViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so the one from the latest
                    // setTerms call receives the click.
                    listener.onItemClick(terms.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String object, int position);
    }
}
