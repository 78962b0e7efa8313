/*
 * Shows the subscription purchase page: a payment link chosen by the stored country code, three
 * bulleted benefit lines, and actions to open, share or copy that link. onCreate picks the link
 * and fills the texts, and one click handler dispatches on the tapped view's id.
 */
package com.cydanex.bookkeeping.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PurchaseSubscriptionActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView linkText;
    TextView bulletOne;
    TextView bulletTwo;
    TextView bulletThree;
    private String subscriptionUrl = "";

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        linkText = findViewById(R.id.purchase_layout_link);
        bulletOne = findViewById(R.id.bullet_one);
        bulletTwo = findViewById(R.id.bullet_two);
        bulletThree = findViewById(R.id.bullet_three);
    }

    /**
     * The purchase button and the link text share one handler branch; copy and share get their
     * own.
     */
    private void setUpClickListeners() {
        linkText.setOnClickListener(this);
        findViewById(R.id.copyReportText).setOnClickListener(this);
        findViewById(R.id.purchase_btn).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_btn: {
                // The application's resumed flag is cleared before every hand-off to an outside
                // app (share sheet or browser).
                AccountingApplication.getInstance().setResumed(false);
                // Shares the link as plain text through a chooser; FLAG_ACTIVITY_NEW_DOCUMENT lets
                // the share target run as its own recents entry.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.purchase_subscription_label));
                intent.putExtra(Intent.EXTRA_TEXT, linkText.getText().toString().trim());
                startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                break;
            }
            case R.id.purchase_btn:
            case R.id.purchase_layout_link: {
                try {
                    AccountingApplication.getInstance().setResumed(false);
                    // Opens whichever link onCreate chose; any failure, such as no app able to
                    // handle the view intent, is caught and only logged.
                    Uri uri = Uri.parse(subscriptionUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case R.id.copyReportText: {
                // The toast appears only when the clipboard service was available and the clip was
                // set.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.purchase_link_label), linkText.getText().toString().trim());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Utils.showToastMsg(this, getString(R.string.purchase_link_label));
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_subscription);
        generateIds();
        setUpClickListeners();
        setUpToolbar();
        // A country code of "IN" selects the first link; any other value, including the empty
        // default when none was saved, selects the other.
        String countryCode = PreferenceUtils.readFromPreferences(this, "country_code", "");
        if (countryCode.equals("IN")) {
            subscriptionUrl = "https://pay.example/l/plan";
        } else {
            subscriptionUrl = "https://pay.example/l/plan-global";
        }
        linkText.setText(subscriptionUrl);
        // Each benefit line is prefixed with a bullet coloured gray_60 by
        // Utils.getStringWithBullet.
        bulletOne.setText(Utils.getStringWithBullet(this, R.color.gray_60, getString(R.string.purchase_plan_suc1)));
        bulletTwo.setText(Utils.getStringWithBullet(this, R.color.gray_60, getString(R.string.purchase_plan_suc2)));
        bulletThree.setText(Utils.getStringWithBullet(this, R.color.gray_60, getString(R.string.purchase_plan_suc3)));
    }

}
