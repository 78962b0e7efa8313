package com.cydanex.bookkeeping.activities;

import com.cydanex.bookkeeping.dialog.ForgotPasswordDialog;

import app.network.ApiFactory;

import response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

public class WebLinkActivity extends EdgeToEdgeActivity {

    private static final String LOG_TAG = WebLinkActivity.class.getSimpleName();
    Toolbar toolbar;
    TextView forgotPasswordView, messageView;
    LinearLayout shareLayout;
    private String value = "";
    private ProgressDialog progressDialog;
    /**
     * Key for the text shown in messageView, read from the launching intent's extras.
     */
    public static String SOURCE_EXTRA = "MAIL";

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        shareLayout = findViewById(R.id.shareLayout);
        messageView = findViewById(R.id.messageView);
        forgotPasswordView = findViewById(R.id.forgotPasswordView);
    }

    private void setUpClickListeners() {
        shareLayout.setOnClickListener(view -> shareApp());
        forgotPasswordView.setOnClickListener(view -> {
            // When offline, the dialog is never shown and no request is made.
            if (Utils.isNetworkAvailable(this)) {
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog();
                forgotPasswordDialog.initialization((email) -> sendForgotPassword(email));
                forgotPasswordDialog.show(getSupportFragmentManager(), "ForgotPasswordDlg");
            } else {
                Utils.showToastMsg(WebLinkActivity.this, getString(R.string.message_no_internet_error));
            }
        });
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = "www.ledger-portal.example";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(shareIntent);
    }

    /**
     * Method to Show message for the given result code
     *
     * @param message code
     */
    private void showResponseMessage(int message) {

        // The code comes from the response body's result code, not the HTTP status.
        // HTTP_CLIENT_TIMEOUT is 408; any other code, such as 500, falls to the generic sending
        // error.
        switch (message) {
            case 200:
                Utils.showToastMsg(this, getString(R.string.reset_password_success));
                break;
            case 409:
                Utils.showToastMsg(this, getString(R.string.reset_password_fail));
                break;
            case 413:
                Utils.showToastMsg(this, getString(R.string.error_mail_send));
                break;
            case HttpsURLConnection.HTTP_CLIENT_TIMEOUT:
                Utils.showToastMsg(this, getString(R.string.error_time_out));
                break;
            default:
                Utils.showToastMsg(this, getString(R.string.error_sending_password));
                break;
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // To set up color of toolbar icon
        final Drawable navigationIcon = toolbar.getNavigationIcon();
        // requireNonNull throws if the toolbar has no navigation icon at this point.
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    public void hideProgress() {
        // Callbacks can arrive after the activity starts finishing, and dismissing is skipped
        // then.
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void sendForgotPassword(String email) {
        showProgress(getApplication().getString(R.string.progress_dialog_message_loading));
        Call<ApiResponse> call = ApiFactory.createService().forgotPassword(email);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse responeBody = response.body();
                hideProgress();
                // A missing body is reported with the 413 message
                showResponseMessage(responeBody != null ? responeBody.getStatusCode() : 413);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideProgress();
                // Either part may print as "null" when the throwable has no message or no cause.
                showError(t.getMessage() + "---" + t.getCause());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To display the activity_weblink.xml
        setContentView(R.layout.activity_weblink);
        generateIds();
        Utils.logInCrashlatics(LOG_TAG);
        // Setup toolbar
        setUpToolbar();
        setUpClickListeners();

        // The dialog is built here, after the listeners are set, because showProgress needs it
        // only once a reset request is sent from a click. It is not cancelable, so only
        // hideProgress or onDestroy closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Without the SOURCE_EXTRA key, value stays empty and messageView shows no text.
        Bundle extras = getIntent().getExtras();
        if (Utils.isObjNotNull(extras) &&
                extras.containsKey(SOURCE_EXTRA)) {
            value = extras.getString(SOURCE_EXTRA);
        }
        messageView.setText(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity dies (a turn while a reset is pending) would
        // leak its window; the late reply's hideProgress then finds it closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Method displays an error to the user.
     *
     * @param message the error message to displays in the Activity.
     */
    public void showError(String message) {
        Utils.printLogVerbose("Registration", " ===== " + message);
        //Show the error message, unless a late reply finds the activity destroyed (turned), whose
        // fragment manager can no longer show a dialog
        if (!isDestroyed())
            Utils.showMessageDialogBox(this, message, getSupportFragmentManager());
    }
}
