/*
 * Screen that turns an online store on or off, shows its link, copies, shares or opens that link,
 * and uploads or removes the store logo. onCreate binds the views, creates OnlineStoreViewModel
 * and registers four LiveData observers; from then on the observers drive the visible state. User
 * actions call view-model methods whose results come back through those observers or through
 * SimpleActions callbacks. storeSlug, logoUrl and the "online_store_enable_disable" preference are
 * shared between the observers, the switch handlers and the click handler.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.OptionsDialog;

import app.listeners.SimpleActions;

import app.viewmodel.OnlineStoreViewModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Objects;

/**
 * Implements OnClickListener for the views wired in setClickListeners and
 * OptionsDialog.OptionListener so that onOptionSelected receives a dialog answer.
 */
public class OnlineStoreSettingActivity extends EdgeToEdgeActivity implements View.OnClickListener, OptionsDialog.OptionListener {

    private RelativeLayout configRow;
    private TextView siteNameText;
    private TextView manageProductsText, siteSettingsText;
    private LinearLayout copyLinkLayout, shareLayout;
    private FrameLayout logoFrame;
    private TextView storeNameText;
    private ImageView logoImage, removeLogoImage;
    private TextView statusText;
    private SwitchCompat enableSwitch;
    /**
     * logoProgress, noInternetLayout, constraintLayout, mViewModel and progressBar are
     * package-private so DisableStoreCallback and EnableStoreCallback can reach into them
     * directly.
     */
    ProgressBar logoProgress;
    private LinearLayout uploadLayout;
    private Toolbar toolbar;
    /**
     * Slug appended to the store URL prefix by the copy, share and open-in-browser actions; only
     * storeSlugObserver sets it, and it stays null until that observer gets a non-empty name.
     */
    private String storeSlug;
    private Context context;
    private long organisationId;
    /**
     * Read once in onCreate; together with organisationId it decides whether the link actions are
     * blocked.
     */
    private int emailVerificationFlag;
    /**
     * Last logo URL shown, written only by logoObserver; statusObserver starts a download only
     * while this is still empty, so a status change doesn't fetch the logo again.
     */
    private String logoUrl;
    RelativeLayout noInternetLayout;
    ConstraintLayout constraintLayout;
    private ConstraintLayout logoRelativeLayout;
    private RelativeLayout logoLayout;
    private RelativeLayout linearLayout;
    private LinearLayout openInBrowserLayout;
    OnlineStoreViewModel mViewModel;
    ProgressBar progressBar;
    /**
     * Matched against the request code in onActivityResult and passed to the file-extension check.
     */
    public final int imagePickRequestCode = 1;

    /**
     * Registered in a field initializer so registration happens at construction, before the
     * activity is STARTED, as the Activity Result API requires; the picker returns a null uri when
     * nothing is chosen.
     */
    ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> {
                        handlePickedImage(uri);
                    }
            );



    // Helper method to observe ViewModel
    private void observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so it gets values only while the
        // screen is started; mViewModel must already exist when this runs.
        mViewModel.getSiteNameLiveData().observe(this, storeSlugObserver);
        mViewModel.getEcommSettingCount().observe(this, statusObserver);
        mViewModel.getLogoMessage().observe(this, logoObserver);
        mViewModel.getLogoUpdated().observe(this, loadingObserver);
    }

    // Observer for store slug data
    Observer<String> storeSlugObserver = new Observer<String>() {
        @Override
        public void onChanged(String siteName) {
            // Null or empty names are ignored, leaving storeSlug and both texts as they were.
            if (Utils.isStringNotNull(siteName)) {
                storeSlug = siteName;
                // Shows prefix plus slug; the underline is OR-ed into the existing paint flags so
                // the other flags survive.
                siteNameText.setText(String.format("%s%s", Html.fromHtml("https://www.shopfront.example/store/"), storeSlug));
                siteNameText.setPaintFlags(siteNameText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                storeNameText.setText(siteName);
            }
        }
    };

    // Observer for status data
    Observer<Integer> statusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            if (Utils.isObjNotNull(status)) {
                // Only the value 1 counts as enabled; any other non-null count, such as 0 or 2,
                // takes the disabled branch.
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    // Connectivity is checked again on each status value, and the content and
                    // no-internet layouts are always set as opposites.
                    if (!Utils.isNetworkAvailable(context)) {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        constraintLayout.setVisibility(View.GONE);
                    } else {
                        constraintLayout.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                    }
                    enableSwitch.setChecked(true);
                    statusText.setText(R.string.enabled);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.green));
                    uploadLayout.setEnabled(true);
                    linearLayout.setEnabled(true);
                    configRow.setEnabled(true);
                    copyLinkLayout.setEnabled(true);
                    shareLayout.setEnabled(true);
                    openInBrowserLayout.setEnabled(true);
                    manageProductsText.setEnabled(true);
                    siteSettingsText.setEnabled(true);
                    siteNameText.setEnabled(true);
                    // Full opacity marks the store section as active; the disabled branch dims it
                    // to 0.3.
                    logoRelativeLayout.setAlpha(1.0f);
                    // Runs only when no logo has been shown yet: the spinner replaces the upload
                    // button, and downloadLogo's answer arrives through logoObserver, which hides
                    // the spinner again.
                    if (!Utils.isStringNotNull(logoUrl)) {
                        logoProgress.setVisibility(View.VISIBLE);
                        uploadLayout.setVisibility(View.GONE);
                        mViewModel.downloadLogo();
                        uploadLayout.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);

                    if (!Utils.isNetworkAvailable(context)) {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        constraintLayout.setVisibility(View.GONE);
                    } else {
                        constraintLayout.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                    }
                    logoProgress.setVisibility(View.GONE);
                    logoRelativeLayout.setAlpha(0.3f);
                    enableSwitch.setChecked(false);
                    statusText.setText(R.string.disabled);
                    statusText.setTextColor(ContextCompat.getColor(context,R.color.red));
                    uploadLayout.setEnabled(false);
                    linearLayout.setEnabled(false);
                    configRow.setEnabled(false);
                    copyLinkLayout.setEnabled(false);
                    shareLayout.setEnabled(false);
                    openInBrowserLayout.setEnabled(false);
                    manageProductsText.setEnabled(false);
                    siteSettingsText.setEnabled(false);
                    siteNameText.setEnabled(false);
                    // With no logo on record the upload button is shown, but it was disabled just
                    // above, so it takes no clicks until the store is enabled.
                    if (!Utils.isStringNotNull(logoUrl)) {
                        uploadLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    // Observer for the logo update result
    Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean logoUpdated) {
            if (Utils.isObjNotNull(logoUpdated)) {
                // A successful upload triggers a fresh downloadLogo so that logoObserver shows the
                // new image; a failed one swaps the spinner back for the upload button.
                if (logoUpdated) {
                    mViewModel.downloadLogo();
                } else {
                    logoProgress.setVisibility(View.GONE);
                    uploadLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // Observer for logo data
    Observer<String> logoObserver = new Observer<String>() {
        @Override
        public void onChanged(String logoUrl) {
            // The view model reports through this one string: either a real URL or one of the
            // markers LogoNotUpdated and NoInternetConnection, each with its own branch; null or
            // empty values change nothing.
            if (Utils.isStringNotNull(logoUrl) && !Objects.equals(logoUrl, "LogoNotUpdated")
                    && !Objects.equals(logoUrl, "NoInternetConnection")) {
                // Clearing the view and skipping the memory cache keeps a previously loaded bitmap
                // from being shown when the same URL now holds a replaced image.
                Glide.with(getApplicationContext()).clear(logoImage);
                Glide.with(logoImage).load(logoUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(logoImage);
                logoLayout.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.VISIBLE);
                removeLogoImage.setVisibility(View.VISIBLE);
                removeLogoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross_red_small));
                uploadLayout.setVisibility(View.GONE);
                logoProgress.setVisibility(View.GONE);
                // The parameter shadows the field, hence the qualified name; storing the URL stops
                // statusObserver from downloading again.
                OnlineStoreSettingActivity.this.logoUrl = logoUrl;
            } else if (Utils.isStringNotNull(logoUrl) && Objects.equals(logoUrl, "LogoNotUpdated")) {
                logoProgress.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
            } else if (Utils.isStringNotNull(logoUrl) && Objects.equals(logoUrl, "NoInternetConnection")) {
                noInternetLayout.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    };


    // Set the listeners
    private void setClickListeners() {
        // Only these eight views route to onClick; the switch and the toolbar get their own
        // listeners elsewhere.
        manageProductsText.setOnClickListener(this);
        siteSettingsText.setOnClickListener(this);
        copyLinkLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        logoFrame.setOnClickListener(this);
        removeLogoImage.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        openInBrowserLayout.setOnClickListener(this);
    }


    private void launchImagePicker() {
        try {
            // The application-wide resumed flag is cleared before the picker covers this screen.
            AccountingApplication.getInstance().setResumed(false);
            photoPickerLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void handlePickedImage(Uri uri) {
        // A null uri or a rejected extension only logs; an accepted image swaps the upload button
        // for the spinner before the work starts.
        if (uri != null && FileUtil.checkFileExtensionForOnlineStoreImages(this,uri,imagePickRequestCode)) {
            logoProgress.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
            // Copying, measuring and compressing the file run on a plain background thread;
            // uploadLogoFile therefore posts its view changes with runOnUiThread.
            new Thread(() -> {
                uploadLogoFile(uri);
            }).start();
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    private void showFileTooLargeError() {
        Toast.makeText(
                this,
                getString(R.string.selected_file_size_limit_exceed),
                Toast.LENGTH_SHORT
        ).show();
    }

    private void hideLogoUploadProgress() {
        logoProgress.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.VISIBLE);
    }

    private void uploadLogoFile(Uri img) {
        File file = FileUtil.from(this, img);
        // The 5 MB limit is checked on the original file, while compression always happens first:
        // a 6.2 MB photo is compressed, then rejected with a toast, and the upload button comes
        // back; a 4.8 MB photo is uploaded in compressed form.
        double imageSizeInMB = FileUtil.getFileSizeInMb(file);
        File compressedImage = mViewModel.compressLogo(file);

        if (imageSizeInMB < 5.0) {
            mViewModel.uploadLogo(compressedImage);
        } else {
            // Toasts and view changes must run on the main thread because this method runs on the
            // worker thread.
            runOnUiThread(this::showFileTooLargeError);
            runOnUiThread(this::hideLogoUploadProgress);
        }
    }


    private void showFileTooLargeMessage() {
        Toast.makeText(
                this,
                getString(R.string.selected_file_size_limit_exceed),
                Toast.LENGTH_SHORT
        ).show();
    }

    private void resetLogoUploadState() {
        logoProgress.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same size rule and main-thread hand-off as uploadLogoFile, reached from the worker thread
     * started in onActivityResult.
     */
    private void uploadLogoFromResult(Uri img) {
        File file = FileUtil.from(this, img);
        double imageSizeInMB = FileUtil.getFileSizeInMb(file);
        File compressedImage = mViewModel.compressLogo(file);

        if (imageSizeInMB < 5.0) {
            mViewModel.uploadLogo(compressedImage);
        } else {
            runOnUiThread(this::showFileTooLargeMessage);
            runOnUiThread(this::resetLogoUploadState);
        }
    }


    /**
     * Handles OK in the disable dialog. It stores false in the preference that initEnableSwitch
     * restores, hides the content behind the spinner, and asks the view model to disable the
     * store. The callback it passes also gets the dialog so that it can close it.
     */
    private void onDisableConfirmed(DialogInterface dialog, int which) {
        PreferenceUtils.saveToPreferences(
                getApplication(),
                "online_store_enable_disable",
                false
        );

        constraintLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        statusText.setText(R.string.disabled);
        statusText.setTextColor(
                ContextCompat.getColor(context, R.color.red)
        );

        mViewModel.updateOnlineStoreStatus(
                storeSlug,
                Boolean.FALSE,
                new DisableStoreCallback(this, dialog)
        );
    }

    /**
     * Undoes what unchecking the switch already showed: the preference goes back to true and the
     * switch and text return to enabled; setChecked here doesn't reopen the dialog because
     * onEnableSwitchChanged ignores changes that aren't pressed.
     */
    private void onDisableCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();

        PreferenceUtils.saveToPreferences(
                getApplication(),
                "online_store_enable_disable",
                true
        );

        enableSwitch.setChecked(true);
        statusText.setText(R.string.enabled);
        statusText.setTextColor(
                ContextCompat.getColor(context, R.color.green)
        );
    }

    private void onEnableSwitchChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {

        // setChecked calls from code, as in statusObserver and onDisableCancelled, also fire this
        // listener, but with the button not pressed; returning here means only a touch starts an
        // update.
        if (!buttonView.isPressed()) {
            return;
        }

        // Turning the store on needs no confirmation. The preference is saved, the content is
        // hidden behind the spinner, and the new status is sent with EnableStoreCallback.
        if (isChecked) {
            progressBar.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);

            PreferenceUtils.saveToPreferences(
                    getApplication(),
                    "online_store_enable_disable",
                    true
            );

            statusText.setText(R.string.enabled);
            statusText.setTextColor(
                    ContextCompat.getColor(context, R.color.green)
            );

            mViewModel.updateOnlineStoreStatus(
                    storeSlug,
                    Boolean.TRUE,
                    new EnableStoreCallback(this)
            );

        } else {

            // Turning the store off only turns the text red and asks for confirmation; nothing is
            // saved or sent until a button is chosen, and setCancelable(false) means back or an
            // outside tap can't dismiss the dialog without an answer.
            statusText.setText(R.string.disabled);
            statusText.setTextColor(
                    ContextCompat.getColor(context, R.color.red)
            );

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);

            builder.setCancelable(false);
            builder.setTitle(getString(R.string.confirmation_heading));
            builder.setMessage(
                    getString(R.string.online_store_disable_confirmation_text)
            );

            builder.setPositiveButton(
                    getString(R.string.okay),
                    (dialog, which) -> onDisableConfirmed(dialog, which)
            );

            builder.setNegativeButton(
                    getString(R.string.cancel),
                    (dialog, which) -> onDisableCancelled(dialog, which)
            );

            builder.show();
        }
    }

    /**
     * Must run first in onCreate: it sets context, which the observers and handlers use for colors
     * and network checks, and binds every view the other methods touch.
     */
    private void generateIds() {
        context = this;
        //toolbar
        toolbar = findViewById(R.id.toolbar_activity_online_store_settings);

        siteNameText = findViewById(R.id.tv_copy_link);
        manageProductsText = findViewById(R.id.tv_manage_products);
        siteSettingsText = findViewById(R.id.tv_site_settings);
        copyLinkLayout = findViewById(R.id.ll_copy_link);
        shareLayout = findViewById(R.id.ll_share);
        logoFrame = findViewById(R.id.logo_container);
        logoImage = findViewById(R.id.iv_logo);
        // storeNameText is bound to the placeholder-logo view, and storeSlugObserver writes the
        // store name there.
        storeNameText = findViewById(R.id.iv_placeholder_logo);
        statusText = findViewById(R.id.tv_status);
        enableSwitch =  findViewById(R.id.sw_enable_store);
        removeLogoImage = findViewById(R.id.iv_close);
        logoProgress = findViewById(R.id.pb_logo_progress);
        progressBar=findViewById(R.id.pb_progress);
        uploadLayout = findViewById(R.id.ll_upload_logo);
        logoLayout = findViewById(R.id.rl_logo_container);
        openInBrowserLayout = findViewById(R.id.ll_open_in_browser);
        noInternetLayout = findViewById(R.id.rl_no_internet);
        constraintLayout = findViewById(R.id.cl_content);
        logoRelativeLayout = findViewById(R.id.rl_enable_store);
        linearLayout = findViewById(R.id.ll_site_url);
        configRow = findViewById(R.id.cl_site_settings);

    }

    /**
     * The toolbar's up arrow behaves like a system back press.
     */
    private void onToolbarBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The saved state, false when nothing is stored, is applied before the listener is attached,
     * so restoring it never reaches onEnableSwitchChanged.
     */
    private void initEnableSwitch() {
        boolean isEnabled = PreferenceUtils.readFromPreferences(
                context,
                "online_store_enable_disable",
                false
        );
        enableSwitch.setChecked(isEnabled);
        enableSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) ->
                        onEnableSwitchChanged(buttonView, isChecked)
        );
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull turns a missing action bar or navigation icon into an immediate
        // NullPointerException; the icon is read only after setDisplayHomeAsUpEnabled(true) has
        // asked for it.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(
                view -> onToolbarBackClicked(view)
        );

        Drawable navigationIcon = toolbar.getNavigationIcon();
        // SRC_ATOP keeps the arrow's shape and replaces its color with colorWhite.
        Objects.requireNonNull(navigationIcon)
                .setColorFilter(
                        getResources().getColor(R.color.colorWhite),
                        PorterDuff.Mode.SRC_ATOP
                );
    }

    @Override
    public void onOptionSelected(boolean flag, int id) {
        // Acts only on a positive answer and ignores id. It disables the store like
        // onDisableConfirmed but leaves the preference and the switch as they are, and there is no
        // dialog to close.
        if (flag) {
            try {
                statusText.setText(R.string.disabled);
                statusText.setTextColor(
                        ContextCompat.getColor(context, R.color.red)
                );

                mViewModel.updateOnlineStoreStatus(
                        storeSlug,
                        Boolean.FALSE,
                        new SimpleActions() {

                            @Override
                            public void onStart() {
                                mViewModel.deleteSettingAsync(0);
                            }

                            @Override
                            public void onStop() {
                                logoProgress.setVisibility(View.GONE);
                                noInternetLayout.setVisibility(View.VISIBLE);
                                constraintLayout.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onRetry() {

                            }
                        }
                );
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != RESULT_OK) return;

        if (requestCode == imagePickRequestCode) {

            // Same filter as handlePickedImage: a missing intent, a missing uri or a rejected
            // extension leaves the screen unchanged.
            if (Utils.isObjNotNull(data)) {
                Uri uri = data.getData();
                if (uri != null && FileUtil.checkFileExtensionForOnlineStoreImages(OnlineStoreSettingActivity.this, uri, requestCode)) {
                    logoProgress.setVisibility(View.VISIBLE);
                    uploadLayout.setVisibility(View.GONE);

                    new Thread(() -> uploadLogoFromResult(uri)).start();
                }
            }

        } else if (requestCode == 2019) {

            // Relaunches the picker only when the returned intent reports permission allowed and
            // carries the expected fixed view id; view_id defaults to 0, so an intent without that
            // extra never matches.
            if (data != null &&
                    data.getBooleanExtra("permission_allowed", false) &&
                    data.getIntExtra("view_id", 0) == 2131296476) {

                launchImagePicker();
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_manage_products) {

            startActivity(new Intent(this, OnlineStoreProductListActivity.class));

        } else if (id == R.id.ll_copy_link) {

            // organisationId is re-read on every tap, while emailVerificationFlag keeps its
            // onCreate value. The action is blocked only when both conditions hold: flag 0 with
            // organisation 42 shows the not-verified toast, and flag 0 with organisation 0 goes
            // ahead.
            organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

            if (emailVerificationFlag == 0 && organisationId != 0) {
                Utils.showToastMsg(context, getString(R.string.email_not_verified_toast));
            } else {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(
                        "text",
                        "https://www.shopfront.example/store/" + storeSlug
                );

                clipboard.setPrimaryClip(clip);
                Utils.showToastMsg(this, getString(R.string.store_url_copied_toast));
            }

        } else if (id == R.id.ll_share) {

            organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

            if (emailVerificationFlag == 0 && organisationId != 0) {
                Utils.showToastMsg(context, getString(R.string.email_not_verified_toast));
            } else {

                // Cleared before another app takes over; onResume sets it back to true when this
                // screen returns.
                AccountingApplication.getInstance().setExitedNormally(false);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.shopfront.example/store/" + storeSlug
                );

                startActivity(Intent.createChooser(sharingIntent, "Share link using Accounting app"));
            }

        } else if (id == R.id.ll_open_in_browser) {

            organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

            if (emailVerificationFlag == 0 && organisationId != 0) {
                Utils.showToastMsg(context, getString(R.string.email_not_verified_toast));
            } else {

                AccountingApplication.getInstance().setExitedNormally(false);

                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the match to activities that can be opened from a
                // link, such as a browser.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("https://www.shopfront.example/store/" + storeSlug));

                startActivity(i);
            }

        } else if (id == R.id.ll_upload_logo) {

            // Offline, the picker isn't opened and the no-internet layout replaces the content.
            if (Utils.isNetworkAvailable(context)) {
                launchImagePicker();
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

        } else if (id == R.id.tv_site_settings) {

            startActivity(new Intent(this, OnlineStoreSiteSettingActivity.class));

        } else if (id == R.id.iv_close) {

            // Local logo copy at the online-store image directory plus fileName.png; the images
            // are blanked only if that file exists, while the server delete below still runs when
            // online.
            File file = new File(
                    StorageUtils.getDirectoryOnlineStoreImage(this) + "fileName.png"
            );

            if (file.exists()) {
                file.delete();
                logoImage.setImageDrawable(null);
                removeLogoImage.setImageDrawable(null);
            }

            // The spinner replaces the upload button before the network check, in both branches.
            logoProgress.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);

            if (Utils.isNetworkAvailable(this)) {

                // deleteLogo's onStart, not its onStop, restores the empty-logo state: spinner
                // hidden, upload button shown, logo views gone.
                mViewModel.deleteLogo(new SimpleActions() {

                    @Override
                    public void onStart() {
                        logoProgress.setVisibility(View.GONE);
                        uploadLayout.setVisibility(View.VISIBLE);
                        logoImage.setVisibility(View.GONE);
                        removeLogoImage.setVisibility(View.GONE);
                        logoLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onRetry() {

                    }
                });

            } else {

                noInternetLayout.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: the layout must be set before generateIds looks up views, generateIds
        // must run before anything reads context or a view, and the view model must exist before
        // observeViewModel and initEnableSwitch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_setting);

        generateIds();
        setClickListeners();
        setUpToolbar();

        // Only shows the no-internet layout; the content stays visible until statusObserver or an
        // action hides it.
        if (!Utils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        emailVerificationFlag = PreferenceUtils.readFromPreferencesInt(this, "email_verification_flag", 0);

        // A provider scoped to this activity returns the same OnlineStoreViewModel across
        // configuration changes, so its LiveData redelivers the latest values to the new
        // observers.
        mViewModel = new ViewModelProvider(this).get(OnlineStoreViewModel.class);

        observeViewModel();
        initEnableSwitch();

        // Set to true on every creation of this screen, not only the first.
        PreferenceUtils.saveToPreferences(this, "online_store_enable_first_time", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the flag that the share and open-in-browser actions cleared, once this screen
        // is back in front.
        AccountingApplication.getInstance().setExitedNormally(true);
    }
}
