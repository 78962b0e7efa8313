package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.LanguageActivity;
import com.cydanex.bookkeeping.models.LanguageModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

/**
 * LanguageAdapter binds the list of languages to the RecyclerView
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    //Hosting activity, notified when a language row is clicked
    Context context;

    //List that acts as a data source
    ArrayList<LanguageModel> languages;

    /**
     * With a null context, neither field is set.
     */
    public LanguageAdapter(Context context, ArrayList<LanguageModel> languagesList) {
        if (context == null) {
            return;
        }

        this.context = context;
        this.languages = languagesList;
    }

    /**
     * Defines a view for each language in the RecyclerView
     */
    private static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout rowLayout;
        private final RadioButton radioButton;
        private final TextView labelText;


        private LanguageViewHolder(View itemView) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.rlItemLayout);
            radioButton = itemView.findViewById(R.id.languageSelectRadioButton);
            labelText = itemView.findViewById(R.id.label);
        }
    }

    /**
     * Called each time the RecyclerView needs a new view. Inflates a new language row
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_item, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * Binds values to the views in each row
     */
    private void bindLanguage(LanguageViewHolder holder, int position) {

        try {
            // If the list is null, the row keeps whatever a recycled view last showed.
            if (Utils.isListNotNull(languages)) {
                LanguageModel languageModel = languages.get(position);
                if (Utils.isObjNotNull(languageModel)) {
                    // Set languageModel value in layout.
                    holder.radioButton.setChecked(languageModel.isSelected());

                    if (Utils.isObjNotNull(languageModel.getLanguageName())) {
                        holder.labelText.setText(languageModel.getLanguageName().trim());
                    } else {
                        holder.labelText.setText("");
                    }

                    // One listener serves every row. The row's data travels in view tags keyed by
                    // resource ids, because setTag(int, Object) rejects keys that are not resource
                    // ids.
                    holder.rowLayout.setOnClickListener(this);
                    holder.rowLayout.setTag(R.string.languageModelTag, languageModel);
                    holder.rowLayout.setTag(R.string.languageSelectRadioButtonTag, holder.radioButton);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the total number of languages being bound
     */
    @Override
    public int getItemCount() {
        // Unlike bindLanguage, this has no null check on the list.
        return languages.size();
    }

    /**
     * Binds the data to each row
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLanguage((LanguageViewHolder) holder, position);
    }

    /**
     * Called when row is clicked
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlItemLayout) {
            LanguageModel languageModel = (LanguageModel) view.getTag(R.string.languageModelTag);
            RadioButton languageSelectRadioButton = (RadioButton) view.getTag(R.string.languageSelectRadioButtonTag);
            if (Utils.isObjNotNull(languageModel) && Utils.isObjNotNull(languageSelectRadioButton)) {
                // The context must be a LanguageActivity, or this cast throws. The radio button is
                // never toggled here: its checked state comes from isSelected when rows are
                // rebound.
                LanguageActivity activity = (LanguageActivity) context;
                activity.applyLanguage(languageModel.getLanguageCode());
            }
        }
    }

}
