/*
 * Supplies Gson with the full List<String> type, kept by subclassing TypeToken, for parsing stored
 * custom field JSON.
 */
package com.cydanex.bookkeeping.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final ListItemAddCustomFieldsActivity activity;

    StringListTypeToken(ListItemAddCustomFieldsActivity activity) {
        super();
        this.activity = activity;
    }
}
