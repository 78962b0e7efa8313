/*
 * Tells the user that a subscription is needed for syncing, and offers either an in-app purchase
 * or sign-in. A skip-registration section appears only when the stored skip_registration
 * preference is true. The purchase path finishes this screen, while the sign-in path starts a new
 * task that clears the existing back stack.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.Objects;

public class SyncSubscriptionMessageActivity extends EdgeToEdgeActivity {
    Button inAppButton, signInButton;
    LinearLayout skipRegistrationLayout;
    Toolbar toolbar;

    private void generateIds() {
        inAppButton = findViewById(R.id.inAppButton);
        signInButton = findViewById(R.id.signInButton);
        skipRegistrationLayout = findViewById(R.id.skipRegistrationLayout);
        toolbar = findViewById(R.id.toolBar);
    }


    /**
     * finish() follows the launch, so back from the purchase screen does not return here.
     */
    private void openInAppPurchase(View v) {
        startActivity(new Intent(this, InAppActivity.class));
        finish();
    }

    private void openSignIn(View v) {

        Intent intent = new Intent(this, SignInActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, and the pair empties the current
        // task. Sign-in becomes the root, and this screen is removed without an explicit finish().
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_login", "");
        startActivity(intent);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::navigateBack);
        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_subscription_message);

        generateIds();

        setUpToolbar();

        // The preference defaults to false when it has never been written, which hides the
        // section.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            skipRegistrationLayout.setVisibility(View.VISIBLE);
        } else {
            skipRegistrationLayout.setVisibility(View.GONE);
        }

        inAppButton.setOnClickListener(this::openInAppPurchase);
        signInButton.setOnClickListener(this::openSignIn);
    }
}
