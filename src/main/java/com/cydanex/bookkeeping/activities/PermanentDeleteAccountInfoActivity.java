/*
 * Tells the user that their account is already scheduled for deletion and offers a way to reach
 * support. The email and the scheduled date arrive as the EMAIL and DATE intent extras and are
 * written into the views by generateIds, and a tap on the support area opens
 * SupportContactActivity. Both the toolbar up arrow and the home menu item go back through
 * onBackPressed.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PermanentDeleteAccountInfoActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    ConstraintLayout supportLayout;
    TextView emailView, dateView;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_info);
        createObj();

        // generateIds must run before setupToolbar, because it looks up the toolbar view that
        // setupToolbar installs.
        generateIds();
        setupToolbar();
    }


    private void createObj() {
        context = this;
    }

    private void generateIds() {

        try {
            String email = "";
            String date = "";
            // A missing intent, missing extras or a missing key leaves that value as an empty
            // string, so both views still get text.
            if (Utils.isObjNotNull(getIntent()) && Utils.isObjNotNull(getIntent().getExtras())) {
                email = getIntent().getExtras().containsKey("EMAIL") ? getIntent().getExtras().getString("EMAIL") : "";
                date = getIntent().getExtras().containsKey("DATE") ? getIntent().getExtras().getString("DATE") : "";
            }

            toolbar = findViewById(R.id.toolbar);
            supportLayout = findViewById(R.id.delete_account_support_main);
            emailView = findViewById(R.id.registered_email);
            dateView = findViewById(R.id.presence_of_account);
            emailView.setText(email);
            // The date is placed between the scheduled-for and contact-support strings with single
            // spaces; with no DATE extra, two spaces end up side by side.
            dateView.setText(getString(R.string.your_account_is_scheduled_for) + " " + date + " " + getString(R.string.please_contact_support));
            supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSupportContact();
                }
            });
        } catch (Exception e) {
            // Errors while reading extras or binding views are only printed, and the screen stays
            // open with whatever was already set.
            e.printStackTrace();
        }

    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // There is no try block here, so a null action bar or navigation icon makes requireNonNull
        // throw out of onCreate.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            onToolbarNavigationClick(view);
        });
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

    }

    private void onToolbarNavigationClick(View view) {

        onBackPressed();

    }

    private void openSupportContact() {
        try {
            Intent supportContactIntent = new Intent(context, SupportContactActivity.class);
            startActivity(supportContactIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns false even after handling home, so the item is still reported as not consumed.
        return false;
    }


}
