/*
 * Shows a list of release-notes entries in a RecyclerView, one item_whats_new row per entry.
 * onCreateViewHolder inflates a row, and the holder fills its three TextViews through ButterKnife.
 * onBindViewHolder hands the entry at each position to the holder. The holder resolves the entry's
 * string resource ids into a date, a version line and a styled feature list built by
 * buildFeatureText. The adapter keeps the list it was given and reads it directly, so getItemCount
 * follows whatever that list holds.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.WhatsNewEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class WhatsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<WhatsNewEntity> entities;

    public WhatsNewAdapter(Context context, ArrayList<WhatsNewEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    /**
     * Joins every feature of the entry as "name desc", coloring only the name. Each SparseIntArray
     * holds one pair of string resource ids, the key for the name and the value for the
     * description, and only index 0 of each is read. Features are separated by a blank line, and
     * the last one ends with one newline. For example, two features give "A a", a blank line, then
     * "B b" and a final newline. An empty feature list returns an empty builder.
     */
    private SpannableStringBuilder buildFeatureText(WhatsNewEntity whatsNewEntity) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ArrayList<SparseIntArray> featureNameAndDescs = whatsNewEntity.getFeatureNameAndDesc();
        for (int position = 0; position < featureNameAndDescs.size(); position++) {
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.text_color));
            String name = context.getString(featureNameAndDescs.get(position).keyAt(0));
            String desc = context.getString(featureNameAndDescs.get(position).valueAt(0));
            textBuilder.append(name).append(" ");
            // The span runs from 0 to the name's length, so the space and the description after it
            // keep the default color.
            textBuilder.setSpan(foregroundColorSpan,0, name.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            if (position == featureNameAndDescs.size() - 1) {
                textBuilder.append(desc).append("\n");
            } else {
                textBuilder.append(desc).append("\n\n");
            }

            spannableStringBuilder.append(textBuilder);
        }

        return spannableStringBuilder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WhatsNewViewHolder whatsNewViewHolder = ((WhatsNewViewHolder) holder);
        // A null entry is skipped, so a recycled holder keeps showing the texts it was last bound
        // with.
        if (Utils.isObjNotNull(entities.get(position))) {
            whatsNewViewHolder.bindEntity(entities.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_whats_new, parent, false);
        return new WhatsNewAdapter.WhatsNewViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class WhatsNewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buildReleaseDateTv)
        TextView buildReleaseDateTv;

        @BindView(R.id.buildVersionNoTv)
        TextView buildVersionNoTv;

        @BindView(R.id.featureNameDescTv)
        TextView featureNameDescTv;

        /**
         * All four values read from the entity are string resource ids. The version line reads "V
         * 1.2 (34)" for a version string of 1.2 and a build string of 34. Any exception, such as
         * an unknown resource id, is printed and stops binding part-way, so the remaining views
         * keep their old text.
         */
        private void bindEntity(WhatsNewEntity whatsNewEntity) {
            try {
                buildReleaseDateTv.setText(context.getString(whatsNewEntity.getReleaseDate()));
                String buildVersionNo = "V " + context.getString(whatsNewEntity.getVersionNumber()) +
                        " " + "(" + context.getString(whatsNewEntity.getBuildNo()) + ")";
                buildVersionNoTv.setText(buildVersionNo);
                featureNameDescTv.setText(buildFeatureText(whatsNewEntity));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        private WhatsNewViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the three @BindView fields through the generated binding; this must run before
            // bindEntity touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
