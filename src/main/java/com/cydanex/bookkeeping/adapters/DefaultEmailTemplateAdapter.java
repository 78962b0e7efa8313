/*
 * Supplies email template rows to a list or spinner through BaseAdapter. Each row shows the
 * template name, and templates flagged as default also show a label naming what they are used for.
 * The count, the items and the row views all read the same itemList reference, so whatever list
 * was last passed in or set is what gets shown.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;

import java.util.List;

public class DefaultEmailTemplateAdapter extends BaseAdapter {

    private Context context;
    private int statusDefault;
    private List<EmailTemplateEntity> itemList;
    private LayoutInflater inflater;

    public DefaultEmailTemplateAdapter(Context context, int statusDefault, List<EmailTemplateEntity> items) {
        this.context = context;
        this.statusDefault = statusDefault;
        this.itemList = items;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Only swaps the reference held here. Rows built from the new list appear the next time the
     * widget asks for views.
     */
    public void setEmailTemplateList(List<EmailTemplateEntity> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return itemList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when the widget passes one, and inflates a new row only when none
        // is given.
        if (view == null) {
            view = this.inflater.inflate(R.layout.spinner_custom_default, parent, false);
        }

        TextView itemNameText = view.findViewById(R.id.itemNameText);
        TextView defaultText = view.findViewById(R.id.defaultText);
        itemNameText.setText(itemList.get(position).getTemplateName());

        if (itemList.get(position).isDefaultTemplate()) {
            defaultText.setVisibility(View.VISIBLE);
            defaultText.setText(String.format("Default for %s", itemList.get(position).getTemplateUsedFor()));
        } else {
            // INVISIBLE rather than GONE keeps the label's layout space, so rows with and without
            // a default label are laid out alike.
            defaultText.setVisibility(View.INVISIBLE);
            defaultText.setText("");
        }

        return view;
    }
}
