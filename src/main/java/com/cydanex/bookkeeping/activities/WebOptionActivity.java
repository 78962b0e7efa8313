/*
 * Shows a screen whose icons, buttons and texts are chosen by an int extra,
 * "CLOUD_STORAGE_PROCESS", with values 0 to 4. onCreate inflates the layout, binds the views, sets
 * up the toolbar and click listeners, then reads the extras and applies one visibility set. The
 * buttons lead to InAppActivity, SignInActivity or RegistrationActivity, and orgName from the
 * extras is passed on to registration. Context must be assigned before buildStyledText runs,
 * because that method reads it.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class WebOptionActivity extends EdgeToEdgeActivity {
    //Tag for class name
    private static final String LOG_TAG = WebOptionActivity.class.getSimpleName();
    /**
     * Key of the organisation-name extra. If extras exist but lack this key, orgName becomes null
     * rather than staying empty, since onCreate assigns getString's result unconditionally.
     */
    public static String ORG_NAME_EXTRA = "orgName";
    Context context;
    /**
     * Read in onCreate and forwarded to RegistrationActivity as "organisation_name" when the
     * register button is tapped.
     */
    public String orgName = "";
    Toolbar toolbar;
    ImageView activeIcon, defaultIcon;
    TextView registerButton, signInButton, infoView, primaryButton, secondaryView;
    TextView titleView, descriptionView, footerView, noteView;
    LinearLayout buttonsLayout;
    private String message;

    /**
     * Must run after setContentView, or every lookup returns null. After that, setViewVisible is
     * the only code here that tolerates a null view.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        primaryButton = findViewById(R.id.primaryButton);
        titleView = findViewById(R.id.titleView);
        signInButton = findViewById(R.id.signInButton);
        noteView = findViewById(R.id.noteView);
        infoView = findViewById(R.id.infoView);
        registerButton = findViewById(R.id.registerButton);
        secondaryView = findViewById(R.id.secondaryView);
        descriptionView = findViewById(R.id.descriptionView);
        footerView = findViewById(R.id.footerView);
        defaultIcon = findViewById(R.id.defaultIcon);
        activeIcon = findViewById(R.id.activeIcon);
        buttonsLayout = findViewById(R.id.buttonsLayout);
    }

    // Function to build a styled SpannableString
    private Spannable buildStyledText() {
        // Each part carries its own trailing separator, so the span ranges below also cover the
        // blank lines after each paragraph; part4 also keeps a space before its breaks.
        String part1 = context.getString(R.string.description1) + "\n\n";
        String part2 = context.getString(R.string.description2) + "\n\n";
        String part3 = context.getString(R.string.description3) + "\n";
        String part4 = context.getString(R.string.description4) + " \n\n";
        String part5 = context.getString(R.string.description5);

        String fullText = part1 + part2 + part3 + part4 + part5;
        Spannable spannable = new SpannableString(fullText);

        // Apply styling for each part
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Description_1)), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range starts where the previous part ended, from the summed lengths of the earlier
        // parts. For example, with part1 at 12 chars and part2 at 9, the blue and bold-italic
        // spans both cover offsets 12 to 21.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sea_blue)), part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Description_1)), part1.length() + part2.length(), part1.length() + part2.length() + part3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), part1.length() + part2.length(), part1.length() + part2.length() + part3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Description_1)), part1.length() + part2.length() + part3.length(), part1.length() + part2.length() + part3.length() + part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last range ends at the sum of all five lengths, which is the full text length, so
        // part5 is blue and bold to the end.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sea_blue)), part1.length() + part2.length() + part3.length() + part4.length(), part1.length() + part2.length() + part3.length() + part4.length() + part5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), part1.length() + part2.length() + part3.length() + part4.length(), part1.length() + part2.length() + part3.length() + part4.length() + part5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void setUpClickListeners() {
        // Starts InAppActivity without clearing anything, so pressing back returns to this screen.
        primaryButton.setOnClickListener(view -> startActivity(new Intent(context, InAppActivity.class)));

        signInButton.setOnClickListener(view -> {
            Intent loginIntent = new Intent(context, SignInActivity.class);
            // CLEAR_TASK combined with NEW_TASK empties the current task before SignInActivity
            // starts, so back does not lead here. It also passes a boolean flag and button number
            // 3 as extras.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtra("buy_subcription", true);
            loginIntent.putExtra("button_no", 3);
            startActivity(loginIntent);
        });

        registerButton.setOnClickListener(view -> {
            Intent registerIntent = new Intent(context, RegistrationActivity.class);
            registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            registerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            registerIntent.putExtra("organisation_name", orgName);
            startActivity(registerIntent);
            // Finishing here ends this instance even though the task is also being cleared by the
            // flags above.
            finish();
        });
    }

    private void setViewVisible(boolean isVisible, TextView textView) {
        // A null view is skipped without error.
        if (Utils.isObjNotNull(textView)) {
            if (isVisible) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    // Only the second flag decides which icon and whether the buttons layout is shown
    private void setIconsVisible(boolean isVisible, boolean isDefault, boolean isActive) {
        // When isDefault is true, the active icon and the buttons row are shown and the default
        // icon is hidden. False reverses all three.
        if (isDefault) {
            activeIcon.setVisibility(View.VISIBLE);
            defaultIcon.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            activeIcon.setVisibility(View.GONE);
            defaultIcon.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);

        }
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // To set up color of toolbar icon
        final Drawable navigationIcon = toolbar.getNavigationIcon();
        // requireNonNull throws NullPointerException when the theme gives no action bar or the
        // toolbar has no navigation icon. SRC_ATOP tints the icon white while keeping its shape.
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To display the activity_web_option.xml
        setContentView(R.layout.activity_web_option);
        generateIds();
        Utils.logInCrashlatics(LOG_TAG);
        // Setup toolbar
        setUpToolbar();
        setUpClickListeners();
        // Keeps the soft keyboard hidden on entry, and lets the window resize if the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Assigned before the extras branches, because modes 0 and 1 call buildStyledText, which
        // reads context. The listeners above only read it at click time, so setting it after them
        // still works.
        context = this;
        Bundle extras = getIntent().getExtras();
        // Without extras, every view keeps the state it was inflated with.
        if (Utils.isObjNotNull(extras)) {

            orgName = extras.getString(ORG_NAME_EXTRA);
            // Only values 0 to 4 change the views. Any other value, or a missing key, leaves the
            // layout as inflated.
            if (extras.containsKey("CLOUD_STORAGE_PROCESS")) {
                int userType = extras.getInt("CLOUD_STORAGE_PROCESS");

                // Mode 0 shows the default icon, the title, and the primary button labelled from
                // the subscription string, with the styled description. The note, sign-in, info,
                // secondary and register views are hidden.
                if (userType == 0) {
                    setIconsVisible(true, false, false);
                    primaryButton.setText(getString(R.string.subscription));
                    //Set visible
                    setViewVisible(true, titleView);
                    setViewVisible(true, primaryButton);
                    //set in visible
                    setViewVisible(false, noteView);
                    setViewVisible(false, signInButton);
                    setViewVisible(false, infoView);
                    setViewVisible(false, secondaryView);
                    setViewVisible(false, registerButton);
                    //Set description
                    descriptionView.setText(buildStyledText());

                } else if (userType == 1) {
                    // Mode 1 hides the title and primary button and shows the note, sign-in,
                    // secondary and register views, again over the styled description.
                    setIconsVisible(true, false, false);
                    primaryButton.setText(getString(R.string.using_assistant));

                    setViewVisible(false, titleView);
                    setViewVisible(false, primaryButton);
                    setViewVisible(true, noteView);
                    setViewVisible(true, signInButton);
                    setViewVisible(false, infoView);
                    setViewVisible(true, secondaryView);
                    setViewVisible(true, registerButton);
                    //Set description
                    descriptionView.setText(buildStyledText());
                } else if (userType == 2) {
                    if(extras.containsKey("message")){
                        message = extras.getString("message");
                    }
                    // Modes 2 and 4 share this visibility set: active icon, buttons row, title,
                    // primary button, note and info view. They differ only in their texts.
                    setIconsVisible(false, true, true);
                    primaryButton.setText(getString(R.string.subscription));
                    titleView.setText(getString(R.string.cloud_storage));

                    setViewVisible(true, titleView);
                    setViewVisible(true, primaryButton);
                    setViewVisible(true, noteView);
                    setViewVisible(false, signInButton);
                    setViewVisible(true, infoView);
                    setViewVisible(false, secondaryView);
                    setViewVisible(false, registerButton);
                    //Set description
                    descriptionView.setText(getString(R.string.you_dont_have_attached));
                } else if(userType == 3){
                    // Mode 3 leaves the primary button's text as the layout gives it, since no
                    // text is set here. It shows the secondary and register views alongside the
                    // active icon and buttons row, and leaves the description unchanged.
                    setIconsVisible(false, true, false);
                    titleView.setText(getString(R.string.cloud_storage));
                    extras.getString("userEmail");
                    setViewVisible(true, titleView);
                    setViewVisible(true, primaryButton);
                    setViewVisible(false, noteView);
                    setViewVisible(false, infoView);
                    setViewVisible(false, signInButton);
                    setViewVisible(true, secondaryView);
                    setViewVisible(true, registerButton);
                }else if (userType==4){
                    setIconsVisible(false, true, true);
                    titleView.setText(getString(R.string.external_assistant_app));
                    primaryButton.setText(getString(R.string.request_access));

                    setViewVisible(true, titleView);
                    setViewVisible(true, primaryButton);
                    setViewVisible(true, noteView);
                    setViewVisible(false, signInButton);
                    setViewVisible(true, infoView);
                    setViewVisible(false, secondaryView);
                    setViewVisible(false, registerButton);
                    //Set description
                    footerView.setText(getString(R.string.no_information));
                    descriptionView.setText(getString(R.string.description_external));

                }
            }
        }

    }

}
