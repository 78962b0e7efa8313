/*
 * Shows the account settings screen: a toolbar titled with the account string and a back arrow,
 * plus one row that opens SyncAccountFixActivity. The activity is the click listener for that row,
 * and onClick picks the action by view id.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class AccountSettingActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    Toolbar toolbar;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }


    private void setUpClickListeners() {
        // Registers the activity itself as the listener, so every click from this row goes through
        // onClick.
        findViewById(R.id.synAccountText).setOnClickListener(this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The navigation arrow uses the normal back handling, with no finishAffinity as on the
        // archive screens.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitle(getString(R.string.account_text));
        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onClick(View v) {
        // Only the sync row is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.synAccountText) {
            Intent gotoSyncFix = new Intent(this, SyncAccountFixActivity.class);
            startActivity(gotoSyncFix);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_setting_activity);
        generateIds();
        setUpClickListeners();
        setUpToolbar();
    }
}
