/*
 * Displays a title, a message and a link label passed in as intent extras, and opens the "url"
 * extra with ACTION_VIEW when the link is tapped. Around that hand-off it clears the application's
 * exited-normally flag. onResume sets the flag again, so it reads false from the tap until this
 * screen next comes to the foreground.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PayPalHelpActivity extends EdgeToEdgeActivity {

    private static final String logTag = PayPalHelpActivity.class.getSimpleName();

    Toolbar toolbar;
    TextView messageView, linkView, titleView;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title_tv);
        messageView = findViewById(R.id.paypal_message_tv);
        linkView = findViewById(R.id.link_tv);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pal_help);
        generateIds();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();

        // A missing extra yields null, which TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        messageView.setText(getIntent().getStringExtra("msg"));
        linkView.setText(getIntent().getStringExtra("tv_name"));
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before startActivity, so the flag is already false when the launched app
                // pauses this activity.
                AccountingApplication.getInstance().setExitedNormally(false);
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The url is read from the launching intent at tap time, not cached during
                // onCreate.
                i.setData(Uri.parse(getIntent().getStringExtra("url")));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on return from the opened link, so the flag is reset
        // each time this screen resumes.
        AccountingApplication.getInstance().setExitedNormally(true);
    }
}
