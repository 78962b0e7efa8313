/*
 * Builds a contact picker entirely in code: a toolbar, a one-line filter field and a frame that
 * hosts a ContactListFragment. Each edit to the field passes the full current text to the
 * fragment's filterList. The fragment's selection callback, onContactSelected, fills the result
 * intent and closes the screen. The frame's generated id is saved across recreation so a restored
 * fragment still finds its container.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.fragments.ContactListFragment;

/**
 * Lists the phone's contacts, filtered by the text typed above the list. A tap returns result 106
 * with the extras "Name", "Contact_No" and "Contact_Id", as the add-client screens read them.
 * Callers have asked for the READ_CONTACTS permission before starting it.
 */
public class ContactListActivity extends EdgeToEdgeActivity implements ContactListFragment.OnContactSelectedListener {
    Toolbar toolbar;
    EditText mEditFilter;
    private ContactListFragment fragment;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        mEditFilter = new EditText(this);
        mEditFilter.setId(R.id.mEditFilter);
        mEditFilter.setHint(R.string.search_hint);
        mEditFilter.setSingleLine(true);
        FrameLayout container = new FrameLayout(this);
        // The id comes back from the saved state because the fragment manager re-attaches restored
        // fragments by container id. A fresh generateViewId after a rotation would leave them
        // unable to find their frame.
        containerId = savedInstanceState != null && savedInstanceState.containsKey("container_id")
                ? savedInstanceState.getInt("container_id") : View.generateViewId();
        container.setId(containerId);
        root.addView(toolbar);
        root.addView(mEditFilter);
        // Height 0 with weight 1 makes the list fill the height left under the toolbar and the
        // filter field.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        fragment = new ContactListFragment();
        // This runs on every onCreate, so after recreation any restored fragment in the frame is
        // replaced by this new instance, which is the one the filter field talks to.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        mEditFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called after each change with the whole text, e.g. typing "a" then "n" filters
                // first by "a", then by "an".
                fragment.filterList(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", containerId);
    }

    @Override
    public void onContactSelected(int id, String name, String number) {
        Intent result = new Intent();
        result.putExtra("Name", name);
        result.putExtra("Contact_No", number);
        // The id goes in as an int extra, so readers must fetch it with getIntExtra. The result
        // code 106 is what callers compare against.
        result.putExtra("Contact_Id", id);
        setResult(106, result);
        finish();
    }
}
