/*
 * Lists email templates by name in a BaseAdapter. Each row's text colour comes from the
 * "dark_mode" preference. A label made of a string resource plus the template's use appears only
 * on default templates. getView reuses convertView when it is given one, so every field is set
 * again on each call.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class EmailTemplateAdapter extends BaseAdapter {

    private Context context;
    private List<EmailTemplateEntity> templates;
    private LayoutInflater inflater;
    private int resourceId;

    public EmailTemplateAdapter(Context context, int resourceId, List<EmailTemplateEntity> templates) {
        this.context = context;
        this.resourceId = resourceId;
        this.templates = templates;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not notify. The list view keeps its old rows until
     * notifyDataSetChanged is called on this adapter.
     */
    public void setTemplates(List<EmailTemplateEntity> templates) {
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return templates.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
// Creating the view from scratch
            convertView = inflater.inflate(2131493542, parent, false);
        }
        TextView templateNameText = convertView.findViewById(R.id.template_name);
        TextView defaultLabelText = convertView.findViewById(R.id.default_label);

        templateNameText.setText(templates.get(position).getTemplateName());
        // The colour is set on every call because a reused view still carries the colour from its
        // previous row.
        if (PreferenceUtils.readFromPreferences(context, "dark_mode", false)) {
            templateNameText.setTextColor(Color.WHITE);
        } else {
            templateNameText.setTextColor(Color.BLACK);
        }
        if (templates.get(position).isDefaultTemplate()) {
            defaultLabelText.setVisibility(View.VISIBLE);
            // Joins the resource text and the template's use with one space.
            String append = context.getString(2131887021) + " " +
                    templates.get(position).getTemplateUsedFor();
            defaultLabelText.setText(append);
        } else {
            // INVISIBLE keeps the label's space, so rows stay the same height. The text is also
            // cleared so a reused view shows nothing stale.
            defaultLabelText.setVisibility(View.INVISIBLE);
            defaultLabelText.setText("");
        }
        return convertView;
    }
}
