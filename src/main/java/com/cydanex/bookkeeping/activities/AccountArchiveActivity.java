/*
 * Shows the notice for an archived account and decides what the user can do next, based on a
 * purchase flag stored in preferences. If the flag is true, onCreate forwards at once to the
 * unarchive screen. Otherwise it shows the stored archived user name and wires three rows to the
 * support contact, sign-in and in-app purchase screens. The sign-in and in-app screens start a
 * fresh task, and back leaves the whole task rather than returning to an earlier screen.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.Objects;

public class AccountArchiveActivity extends EdgeToEdgeActivity {
    /**
     * Stays empty unless onCreate reaches the branch for accounts without a purchase.
     */
    String archivedUserName = "";
    Toolbar toolbar;
    TextView userNameView;
    LinearLayout supportContactLayout;
    LinearLayout inAppLayout;
    LinearLayout signInLayout;


    /**
     * Must run after setContentView, because findViewById searches the inflated layout; called
     * earlier, every field would be null.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        userNameView = findViewById(R.id.userName);
        supportContactLayout = findViewById(R.id.contactSupportLayout);
        inAppLayout = findViewById(R.id.inAppLayout);
        signInLayout = findViewById(R.id.sign_in_layout);
    }


    private void openSupportContact(View view) {
        startActivity(new Intent(this, SupportContactActivity.class));
    }

    private void openSignIn(View view) {

       // The clear-task and new-task flags make sign-in the root of a new task, so back cannot
       // reach this screen; isFromArchived tells the next screen where the user came from.
       startActivity(new Intent(this, SignInActivity.class).
               putExtra("isFromArchived",true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                       Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void openInApp(View view) {

        Intent intent = new Intent(this, InAppActivity.class);
        intent.putExtra("isFromArchived",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar above having installed the toolbar; otherwise
        // requireNonNull throws a NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> goBack(view));

        // The up icon exists only once home-as-up is enabled, so this must follow that call;
        // SRC_ATOP tints the arrow white.
        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities beneath this one in the task, so back leaves
        // the app instead of showing a screen behind the notice.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_archive_user_guide);
        generateIds();
        setUpToolbar();
        // Defaults to false when the key was never saved; in the true case this activity is not
        // finished and stays below the unarchive screen.
        boolean inAppStatus = PreferenceUtils.readFromPreferences(AccountArchiveActivity.this, "purchase_status_from_server_flag", false);
        if (inAppStatus) {
            startActivity(new Intent(AccountArchiveActivity.this,AccountUnArchiveActivity.class));
        } else {

            archivedUserName = PreferenceUtils.readFromPreferences(this, "archived_user_name", "");
            userNameView.setText(archivedUserName);
            supportContactLayout.setOnClickListener(view -> openSupportContact(view));
            signInLayout.setOnClickListener(view -> openSignIn(view));
            inAppLayout.setOnClickListener(view -> openInApp(view));
        }



    }


}
