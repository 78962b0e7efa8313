/*
 * Collects a star rating, an optional comment and a contact email, checks them, and stores the
 * result as a JSON string in preferences before queuing a one-time background job to send it.
 * onCreate binds the views, sets up the toolbar and observes the organization data, so a
 * registered email fills the email field and is kept for submitFeedback. A submit click runs
 * validateInput and then submitFeedback. A five-star rating opens a rate-us dialog whose
 * onButtonClicked callback either opens the store page or closes the screen; any other rating
 * closes the screen at once.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment2;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.network.requestModel.RatingFeedback;
import com.cydanex.bookkeeping.services.UserFeedbackIntentService;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Objects;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class FeedbackActivity extends EdgeToEdgeActivity implements MessageDialogFragment2.MessageListener {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    Button submitButton;
    EditText feedbackEditText, emailEditText;
    AppCompatRatingBar ratingBar;
    Toolbar toolbar;
    /**
     * Filled by the organization data observer and null until its first emission; submitFeedback
     * then falls back to an empty email.
     */
    OrganizationEntity organizationEntity;
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        feedbackEditText = findViewById(R.id.editTextFeedback);
        ratingBar = findViewById(R.id.ratingBar);
        submitButton = findViewById(R.id.buttonSubmit);
        emailEditText = findViewById(R.id.emailEdit);
    }

    private void submitFeedback() {
        String deviceVersion = Utils.getAppVersion(this);
        // Falls back to organization id 1 when no id is stored.
        long organizationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 1L);
        RatingFeedback feedback = new RatingFeedback();
        feedback.setComment(feedbackEditText.getText().toString().trim());
        // getRating returns a float, so a four-star rating is sent as "4.0".
        feedback.setRatings(String.valueOf(ratingBar.getRating()));
        feedback.setOrganizationId(String.valueOf(organizationId));
        feedback.setDeviceVersion(deviceVersion);

        // Use the organization's registered email if there is one
        if (Utils.isObjNotNull(organizationEntity) && Utils.isObjNotNull(organizationEntity.getRegisteredEMail())) {
            feedback.setEmail(organizationEntity.getRegisteredEMail());
        } else {
            feedback.setEmail("");
        }
        // When registration was skipped, the typed email replaces the organization's email, even
        // if the organization has one.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            feedback.setEmail(emailEditText.getText().toString().trim());
        }

        String jsonString = new Gson().toJson(feedback);
        // The payload is written under "user_feedback" whether or not a job is queued below.
        PreferenceUtils.saveToPreferences(this, "user_feedback", jsonString);

        if (Utils.isNetworkAvailable(this)) {
            // No new job is queued while the service is already running. Unique work with KEEP
            // also leaves an already pending job of the same name in place rather than adding a
            // second one.
            if (!Utils.isMyServiceRunning(this, UserFeedbackIntentService.class)) {
                OneTimeWorkRequest feedbackRequest = new OneTimeWorkRequest.Builder(UserFeedbackIntentService.class)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                        .addTag("UserFeedbackIntentService")
                        .build();
                WorkManager.getInstance(this)
                        .beginUniqueWork("UserFeedbackIntentService", ExistingWorkPolicy.KEEP, feedbackRequest).enqueue();
            }
        }
        Utils.showToastMsg(this, getString(R.string.thanks_for_feedback));
        // Only a full five-star rating leads to the prompt. The return keeps the activity open
        // until onButtonClicked finishes it.
        if (ratingBar.getRating() == 5) {
            MessageDialogFragment2 rateUsDialog = new MessageDialogFragment2();
            // Not cancelable, so the user has to press a dialog button, and every button routes
            // through onButtonClicked.
            rateUsDialog.setCancelable(false);
            rateUsDialog.configureSimple(this, getString(R.string.rate_us_now),
                    getString(R.string.deny), this);
            rateUsDialog.show(getSupportFragmentManager(), "CustomAlertDlgFrag");
            return;
        }
        finish();
    }

    @Override
    public void onButtonClicked(int id) {
        switch (id) {
            case R.id.btn_yes:
                try {
                    // Tries the store app's market: scheme first. If no activity can handle it,
                    // ActivityNotFoundException switches to the web listing. Every branch ends by
                    // finishing the activity.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                finish();
                break;
            case R.id.btn_no:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void onSubmitClicked(View view) {
        // Made unclickable at once to block double submits. It is made clickable again only when
        // validation fails, because a successful submit either finishes the activity or shows the
        // dialog.
        submitButton.setClickable(false);
        Utils.hideKeyboard(this);
        Utils.shouldClickButton(view);
        if (validateInput()) {
            submitFeedback();
        } else
            submitButton.setClickable(true);
    }

    private void onToolbarBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Returns true only with a non-empty email that matches the address pattern, plus either a
     * non-empty comment or a rating above zero. Example: a valid email, an empty comment and
     * rating 0 give the "please rate us" toast and false; a comment "slow" with rating 0 gives
     * true.
     */
    private boolean validateInput() {
        if (!Utils.isObjNotNull(emailEditText.getText().toString().trim())) {
            Utils.showToastMsg(this, getString(R.string.enter_email_address));
            return false;
        } else {
            // An address that fails the platform email pattern, such as "name@", is rejected with
            // its own toast.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches()) {
                Utils.showToastMsg(this, getString(R.string.enter_valid_email));
                return false;
            }
        }
        if (TextUtils.isEmpty(feedbackEditText.getText().toString().trim())) {
            if (ratingBar.getRating() > 0) {
                return true;
            } else {
                Utils.showToastMsg(this, getString(R.string.please_rate_us));
                return false;
            }
        }
        return true;
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        generateIds();
        Utils.logInCrashlatics(FeedbackActivity.TAG);
        setUpToolbar();

        // Observed with this activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        if (Utils.isObjNotNull(AccountingApplication.getInstance().getOrganizationData())) {
            AccountingApplication.getInstance().getOrganizationData().observe(this, new Observer<OrganizationEntity>() {
                @Override
                public void onChanged(OrganizationEntity entity) {
                    FeedbackActivity.this.organizationEntity = entity;
                    if (Utils.isObjNotNull(organizationEntity) && Utils.isObjNotNull(organizationEntity.getRegisteredEMail())) {
                        emailEditText.setText(organizationEntity.getRegisteredEMail());
                    }
                }
            });
        }
        // The email field is enabled here only when registration was skipped; otherwise this code
        // leaves its enabled state untouched.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            emailEditText.setEnabled(true);
        }
        submitButton.setClickable(true);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

}
