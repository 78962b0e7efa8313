/*
 * Shows terms-and-conditions entries as RecyclerView rows, each with its text, a selection
 * checkbox and a make-default or remove-from-default action. A header appears above the first
 * default entry and above the first general one. setEntities supplies the list that both binding
 * and click handlers read by position, and the listener receives clicks with the current adapter
 * position. Checkbox changes are written back into the entity objects, so any holder of the same
 * list sees the selection.
 */
package com.cydanex.bookkeeping.adapters;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TermsAndConditionAdapter extends RecyclerView.Adapter<TermsAndConditionAdapter.TAndCViewHolder> {
    private Context context;
    private TermsAndConditionListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before setEntities is called.
     */
    private List<TermsAndConditionEntity> entities = new ArrayList<>();
    /**
     * Read on each bind to show or hide the checkbox; setting it does not notify the adapter, so
     * rows already on screen keep their old visibility until they are rebound.
     */
    private boolean selectionEnabled;

    public TermsAndConditionAdapter(Context context, TermsAndConditionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TAndCViewHolder holder, int position) {
        // The holder is marked not recyclable, so RecyclerView does not put it in its pool for
        // another position; rows leaving the screen are dropped and new ones are inflated.
        holder.setIsRecyclable(false);
        TermsAndConditionEntity entity = entities.get(position);
        if (Utils.isObjNotNull(entity)) {
            holder.bindEntity(entity);
        }
    }

    @NonNull
    @Override
    public TAndCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(context).inflate
                (R.layout.item_terms_and_condition_list, parent, false);
        return new TAndCViewHolder(holder);
    }

    /**
     * The list is kept by reference, not copied, and must not be null because getItemCount calls
     * size() on it.
     */
    public void setEntities(List<TermsAndConditionEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    class TAndCViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutTypeDefaultHeaderLayout)
        RelativeLayout layoutTypeDefaultHeaderLayout;
        @BindView(R.id.layoutTypeGeneralHeaderLayout)
        RelativeLayout layoutTypeGeneralHeaderLayout;
        @BindView(R.id.itemTAndCDetailsLayout)
        RelativeLayout itemTAndCDetailsLayout;
        @BindView(R.id.layoutTypeHeading)
        TextView layoutTypeHeading;
        @BindView(R.id.layoutTypeDescription)
        TextView layoutTypeDescription;
        @BindView(R.id.termConditionTv)
        TextView termConditionTv;
        @BindView(R.id.defaultAndGeneralTv)
        TextView defaultAndGeneralTv;
        @BindView(R.id.isSelectedCb)
        CheckBox isSelectedCb;

        private void bindEntity(TermsAndConditionEntity entity) {
            if (selectionEnabled)
                isSelectedCb.setVisibility(View.VISIBLE);
            else
                isSelectedCb.setVisibility(View.GONE);

            if (entity.isSelected())
                isSelectedCb.setChecked(true);
            else
                isSelectedCb.setChecked(false);

            // A header shows only above the first item of its kind in the list. Default and
            // general items are checked separately.
            if (entity.isDefault() && isFirstOfKind(entity))
                layoutTypeDefaultHeaderLayout.setVisibility(View.VISIBLE);
            else
                layoutTypeDefaultHeaderLayout.setVisibility(View.GONE);

            if (!entity.isDefault() && isFirstOfKind(entity))
                layoutTypeGeneralHeaderLayout.setVisibility(View.VISIBLE);
            else
                layoutTypeGeneralHeaderLayout.setVisibility(View.GONE);

            termConditionTv.setText(entity.getTermsAndCondition());
            if (entity.isDefault())
                defaultAndGeneralTv.setText(R.string.label_remove_from_default);
            else
                defaultAndGeneralTv.setText(R.string.label_make_default);

            // The listener is attached after setChecked above, so restoring the stored state does
            // not call setEntitySelected through this binding.
            isSelectedCb.setOnCheckedChangeListener((compoundButton, isChecked) ->
                    setEntitySelected(entity, compoundButton, isChecked));
        }

        private TAndCViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields stay null until ButterKnife.bind fills them, so the click listeners below
            // must be set after it.
            ButterKnife.bind(this, itemView);

            defaultAndGeneralTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // moves; NO_POSITION means the holder is not tied to an item at the moment,
                    // and the click is dropped.
                    int position = TAndCViewHolder.this.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    listener.onMakeDefaultClick(entities.get(position), position);
                }
            });

            itemTAndCDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is not checked here; entities.get with it throws, and the catch
                    // turns that into a click that does nothing.
                    try {
                        listener.onItemClick(entities.get(TAndCViewHolder.this.getAdapterPosition()), TAndCViewHolder.this.getAdapterPosition());
                    } catch (Exception e) {
                    }
                }
            });
        }

        private void setEntitySelected(TermsAndConditionEntity entity, CompoundButton button, boolean isChecked) {
            entity.setSelected(isChecked);
        }

        /**
         * Walks the list from the start, comparing by identity: reaching the entity itself first
         * gives true, an earlier non-null entry of the same kind gives false, and an entity not in
         * the list gives true. For [general A, default B, general C], B is first because A differs
         * in kind, while C is not because A matches. Each call is linear in the list size.
         */
        private boolean isFirstOfKind(TermsAndConditionEntity entity) {
            for (TermsAndConditionEntity other : entities) {
                if (other == entity)
                    return true;
                if (other != null && other.isDefault() == entity.isDefault())
                    return false;
            }
            return true;
        }
    }

    public interface TermsAndConditionListener {
        void onMakeDefaultClick(TermsAndConditionEntity entity, int position);

        void onItemClick(TermsAndConditionEntity entity, int position);
    }
}
