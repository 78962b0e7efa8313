/*
 * Builds the release-notes list, where each WhatsNewEntity becomes one card with a title, a
 * version line and a block of highlighted feature names followed by their descriptions. All these
 * texts come from string resource ids held in the entity and are resolved through the context when
 * bound. Only WhatsNewViewHolder instances are created, so the cast in onBindViewHolder always
 * holds.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.WhatsNewEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class WhatsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<WhatsNewEntity> whatsNewItems;

    public WhatsNewAdapter(final Context context, final ArrayList<WhatsNewEntity> whatsNewItems) {
        this.context = context;
        this.whatsNewItems = whatsNewItems;
    }

    /* Function: buildFeatureText
     * Description: Expects a WhatsNewEntity and builds a SpannableStringBuilder object
     * containing the highlighted feature name as well as its description.*/
    private SpannableStringBuilder buildFeatureText(final WhatsNewEntity item) {
        SpannableStringBuilder featureDisplayList = new SpannableStringBuilder();
        SpannableStringBuilder subBuilder;
        // Each SparseIntArray describes one feature. Only its first pair is read: the key is the
        // name's string id and the value is the description's.
        ArrayList<SparseIntArray> features = item.getFeatureNameAndDesc();
        ForegroundColorSpan foregroundColorSpan;
        int counter = 0;
        while (counter < features.size()) {
            subBuilder = new SpannableStringBuilder();
            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.highlighted));
            String featureName = context.getString(features.get(counter).keyAt(0));
            String featureDesc = context.getString(features.get(counter).valueAt(0));
            subBuilder.append(featureName).append(" ");
            // The colour span is set on the fresh sub-builder, so its range starts at 0 and covers
            // only the name. Appending the sub-builder keeps the span at its shifted position.
            subBuilder.setSpan(foregroundColorSpan, 0, featureName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Features are separated by a blank line, and the last one ends with a single newline.
            // Two features give name A, description A, two newlines, name B, description B, one
            // newline. An empty list returns an empty builder.
            if (counter == features.size() - 1) {
                subBuilder.append(featureDesc).append("\n");
            } else {
                subBuilder.append(featureDesc).append("\n\n");
            }
            featureDisplayList.append(subBuilder);
            counter++;
        }
        return featureDisplayList;
    }

    @Override
    public int getItemCount() {
        return whatsNewItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        WhatsNewViewHolder myHolder = (WhatsNewViewHolder) holder;
        if (Utils.isObjNotNull(whatsNewItems.get(position))) {
            myHolder.bind(whatsNewItems.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View myView = inflater.inflate(R.layout.whats_new_item, parent, false);
        return new WhatsNewViewHolder(myView);
    }

    class WhatsNewViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView versionText;
        TextView featuresText;


        private WhatsNewViewHolder(@NonNull View view) {
            super(view);
            bindViews(view);
        }

        private void bind(final WhatsNewEntity item) {
            try {
                // Release date, version number and build number are all string resource ids. A
                // version 2.1 and build 45 give V 2.1 (45).
                titleText.setText(context.getString(item.getReleaseDate()));
                String version = "V " + context.getString(item.getVersionNumber()) + " ("
                        + context.getString(item.getBuildNo()) + ")";
                versionText.setText(version);
                featuresText.setText(buildFeatureText(item));
            } catch (Exception e) {
                // Unlike the rows in the other adapters, a failure here is only printed, not
                // reported to Crashlytics.
                e.printStackTrace();
            }
        }

        private void bindViews(final View view) {
            titleText = view.findViewById(R.id.whats_new_title);
            versionText = view.findViewById(R.id.app_version);
            featuresText = view.findViewById(R.id.features);
        }

    }


}
