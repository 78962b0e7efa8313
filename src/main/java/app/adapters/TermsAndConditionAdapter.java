/*
 * Lists terms and conditions with an optional selection checkbox, a "default" header above the
 * first default term bound and a "non-default" header above the first other term bound. Clicks on
 * a row and on its action text go to the TermsAndConditionListener with the term and its adapter
 * position, and the action label reads remove-as-default or make-default according to the term's
 * flag. Header placement is tracked in adapter fields shared by all holders. To replace the list,
 * use setTerms, because it resets that tracking before rebinding.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TermsAndConditionAdapter extends RecyclerView.Adapter<TermsAndConditionAdapter.TermsViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setTerms supplies a list.
     */
    private List<TermsAndConditionEntity> terms = new ArrayList<>();
    private Context context;
    private TermsAndConditionListener listener;
    private boolean selectionEnabled;
    /**
     * Each counter only moves from 0 to 1, when the first term of its kind is bound, and marks
     * that its header has been placed.
     */
    private int defaultCount = 0;
    private int nonDefaultCount = 0;
    // The rows that showed each header, so they show it again when rebound.
    private TermsAndConditionEntity defaultHeaderTerm;
    private TermsAndConditionEntity nonDefaultHeaderTerm;

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TermsViewHolder termsViewHolder, int i) {
        // Marks this holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        termsViewHolder.setIsRecyclable(false);
        TermsAndConditionEntity terms = this.terms.get(i);
        if (Utils.isObjNotNull(terms)) {
            termsViewHolder.bind(terms);
        }
    }

    @NonNull
    @Override
    public TermsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_terms_and_condition, viewGroup, false);
        return new TermsViewHolder(itemView);
    }

    public TermsAndConditionAdapter(Context context, TermsAndConditionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes effect when rows are next bound; the setter does not notify the adapter.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public interface TermsAndConditionListener {
        void onItemClick(TermsAndConditionEntity term, int position);

        void onActionClick(TermsAndConditionEntity term, int position);
    }

    class TermsViewHolder extends RecyclerView.ViewHolder {
        TextView nonDefaultLabel, defaultLabel, termsText, actionText;
        RelativeLayout nonDefaultLayout, defaultLayout, clickableLayout;
        CheckBox checkBox;

        private TermsViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned when the holder is no longer tied to an item, for
                    // example while a removal is being laid out; the click is dropped then.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onActionClick(terms.get(position), position);
                }
            });
            clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown by the list lookup or by the listener is caught, and
                    // the click then does nothing.
                    try {
                        listener.onItemClick(terms.get(getAdapterPosition()), getAdapterPosition());
                    } catch (Exception e) {

                    }

                }
            });
        }

        private void bind(TermsAndConditionEntity terms) {

            if (selectionEnabled) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // The box reflects the entity's selected flag whether or not it is visible.
            if (terms.isSelected()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // The header shows only if no default row has shown one yet, or this row is the one
            // that showed it. The counter is bumped further down, after both checks have read it.
            if ((defaultCount == 0 || terms == defaultHeaderTerm) && terms.isDefault()) {
                //update default label visibility status
                defaultLayout.setVisibility(View.VISIBLE);
            } else {
                defaultLayout.setVisibility(View.GONE);
            }

            if ((nonDefaultCount == 0 || terms == nonDefaultHeaderTerm) && !terms.isDefault()) {
                //update non default label visibility status
                nonDefaultLayout.setVisibility(View.VISIBLE);
            } else {
                nonDefaultLayout.setVisibility(View.GONE);
            }

            termsText.setText(terms.getTermsAndCondition());

            if (terms.isDefault()) {
                actionText.setText(R.string.remove_as_default);
            } else {
                actionText.setText(R.string.make_default);
            }

            // Suppose terms [A default, B default, C other] are bound in order. A records itself
            // and shows the default header, B shows neither header, and C records itself and shows
            // the other header. Rebinding A later still shows its header, because it matches
            // defaultHeaderTerm by reference.
            if (defaultCount == 0 && terms.isDefault()) {
                defaultCount++;
                defaultHeaderTerm = terms;
            }
            if (nonDefaultCount == 0 && !terms.isDefault()) {
                nonDefaultCount++;
                nonDefaultHeaderTerm = terms;
            }

            // Ticking writes straight into the entity, so the caller reads selections from the
            // same list it passed to setTerms.
            checkBox.setOnCheckedChangeListener(
                    (buttonView, isChecked)
                            -> updateSelection(terms, buttonView, isChecked));

        }

        private void bindViews(View itemView) {
            defaultLayout = itemView.findViewById(R.id.default_layout);
            nonDefaultLayout = itemView.findViewById(R.id.non_default_layout);
            clickableLayout = itemView.findViewById(R.id.item_click_handler_layout);
            defaultLabel = itemView.findViewById(R.id.default_label_id);
            nonDefaultLabel = itemView.findViewById(R.id.non_default_label_id);
            termsText = itemView.findViewById(R.id.terms_and_conditions_edit_text);
            actionText = itemView.findViewById(R.id.action_id);
            checkBox = itemView.findViewById(R.id.item_check_box);
        }

        private static void updateSelection(TermsAndConditionEntity terms, CompoundButton button, boolean isChecked) {
            terms.setSelected(isChecked);
        }
    }

    /**
     * The caller's list is kept by reference. Counters and header terms are cleared so that the
     * first default term and the first other term of the next binding pass get the headers, and
     * notifyDataSetChanged rebinds every row.
     */
    public void setTerms(List<TermsAndConditionEntity> terms) {
        this.terms = terms;
        defaultCount = 0;
        nonDefaultCount = 0;
        defaultHeaderTerm = null;
        nonDefaultHeaderTerm = null;
        notifyDataSetChanged();
    }
}
