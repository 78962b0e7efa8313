/*
 * Sets up periodic automatic backup to Dropbox and/or Google Drive and schedules it with
 * WorkManager. The shared state is PreferenceUtils. Each onResume runs refreshState, which
 * restores the Dropbox client, finishes a pending Dropbox link, builds the Google sign-in client
 * and tries a silent sign-in, then redraws both provider rows and the time and day from stored
 * values. Tapping a row flips its checkbox and links or unlinks that provider. Drive sign-in
 * returns through request code 780 to onDriveSignedIn, which builds the Drive service and stores
 * the link flag and email. OK saves the chosen time, works out the minutes until its next
 * occurrence and enqueues a daily or weekly job tagged "AUTO_BACKUP_WORK_REQUEST"; with auto
 * backup off, OK cancels the tagged jobs instead.
 */
package com.cydanex.bookkeeping.activities;

import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.showToastMsg;

import com.dropbox.core.v2.users.FullAccount;

import app.dialogs.DayOptionDialog;
import app.dialogs.TimeSelectionDialog;

import app.notifications.AccountLoadTask;
import app.notifications.DropboxHelper;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.dialog.AutoBackupHelpDialog;
import com.cydanex.bookkeeping.services.AutoBackupWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AutoBackupActivity extends EdgeToEdgeActivity implements AccountLoadTask.LoadAccountCallback, TimeSelectionDialog.TimeSelectionListener, DayOptionDialog.DayOptionListener, View.OnClickListener {
    Toolbar toolbar;
    DropboxHelper dropboxHelper;
    /**
     * Set when a Dropbox link is started; the next refreshState, run from onResume on returning,
     * calls completeLink once and clears it.
     */
    boolean dropboxPending;
    public Drive driveService;
    public GoogleSignInClient signInClient;
    ImageView dropboxIcon, driveIcon;
    TextView dropboxTitle, dropboxSubtitle, driveTitle, driveSubtitle, backupTimeText, backupDayText;
    RadioButton dailyOptionButton, weeklyOptionButton;
    ImageView dropboxHelpButton, driveHelpButton;
    LinearLayout timeLayout, dayLayout;
    CheckBox driveCheckBox, dropboxCheckBox, autoBackupCheckBox;
    RelativeLayout dropboxRow, driveRow, backupOptionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_backup);

        generateIds();
        setClickListeners();
        setUpToolbar();
        dropboxHelper = new DropboxHelper(this);
        // Registered before autoBackupCheckBox.setChecked at the end of onCreate, so the stored
        // flag also shows or hides the options panel on open.
        autoBackupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    backupOptionsLayout.setVisibility(View.VISIBLE);
                } else {
                    backupOptionsLayout.setVisibility(View.GONE);
                }
            }
        });
        dropboxRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row flips the checkbox itself; the link logic runs only from these row
                // clicks, because the checkboxes have no change listener.
                dropboxCheckBox.setChecked(!dropboxCheckBox.isChecked());
                onDropboxToggled();
            }
        });

        driveRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                driveCheckBox.setChecked(!driveCheckBox.isChecked());
                onDriveToggled();
            }
        });
        weeklyOptionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dayLayout.setVisibility(View.VISIBLE);
                } else {
                    dayLayout.setVisibility(View.GONE);
                }
            }
        });
        autoBackupCheckBox.setChecked(PreferenceUtils.isAutoBackupFlag(this));
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        dropboxIcon = findViewById(R.id.dropboxIcon);
        dropboxTitle = findViewById(R.id.dropboxTitle);
        dropboxSubtitle = findViewById(R.id.dropboxSubtitle);
        dropboxHelpButton = findViewById(R.id.dropboxHelpButton);
        driveIcon = findViewById(R.id.driveIcon);
        driveTitle = findViewById(R.id.driveTitle);
        driveSubtitle = findViewById(R.id.driveSubtitle);
        driveHelpButton = findViewById(R.id.driveHelpButton);
        dailyOptionButton = findViewById(R.id.dailyOptionButton);
        weeklyOptionButton = findViewById(R.id.weeklyOptionButton);
        backupTimeText = findViewById(R.id.backupTimeText);
        backupDayText = findViewById(R.id.backupDayText);
        timeLayout = findViewById(R.id.timeLayout);
        driveCheckBox = findViewById(R.id.driveCheckBox);
        dropboxCheckBox = findViewById(R.id.dropboxCheckBox);
        autoBackupCheckBox = findViewById(R.id.autoBackupCheckBox);
        dropboxRow = findViewById(R.id.dropboxRow);
        driveRow = findViewById(R.id.driveRow);
        dayLayout = findViewById(R.id.dayLayout);
        backupOptionsLayout = findViewById(R.id.backupOptionsLayout);
    }

    private void setClickListeners() {
        timeLayout.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        dropboxHelpButton.setOnClickListener(this);
        driveHelpButton.setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Takes the hour and minute of the saved backup time and places them on today. If that moment
     * is still ahead it returns the gap, otherwise it returns the gap to the same time tomorrow.
     * Example: at 14:30 with 18:00 saved it returns 210; with 09:00 saved it rolls to tomorrow and
     * returns 1110. toMinutes truncates any partial minute.
     */
    private long getMinutesUntilBackup() {
        Date currentDate = Calendar.getInstance().getTime();
        long mAutoBackupDate = PreferenceUtils.getAutoBackupDate(this);
        Calendar backupCal = Calendar.getInstance();
        backupCal.setTimeInMillis(mAutoBackupDate);
        Calendar currentCal = Calendar.getInstance();
        // Only hour and minute are copied, so seconds come from the current clock; when the saved
        // minute equals the current one the gap truncates to 0, which onClick bumps to 1.
        currentCal.set(Calendar.HOUR_OF_DAY, backupCal.get(Calendar.HOUR_OF_DAY));
        currentCal.set(Calendar.MINUTE, backupCal.get(Calendar.MINUTE));
        Date dd = currentCal.getTime();
        if (dd.after(currentDate)) {
            long diff = dd.getTime() - currentDate.getTime();
            return TimeUnit.MILLISECONDS.toMinutes(diff);
        }
        currentCal.add(Calendar.DATE, 1);
        dd = currentCal.getTime();
        long diff = dd.getTime() - currentDate.getTime();
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }

    /**
     * Turns the shown time text into a full date on today and stores its millis; if parsing yields
     * null, the current time is stored instead.
     */
    private void saveBackupTime() {
        Date date = null;
        Date sd = Calendar.getInstance().getTime();
        if (isObjNotNull(sd)) {
            // Swaps each space for ":00 " to add seconds, e.g. "09:30 PM" becomes "09:30:00 PM",
            // matching the "hh:mm:ss aa" pattern used below; this expects exactly one space in the
            // text.
            String SELECTED_TIME = backupTimeText.getText().toString().replace(" ", ":00 ");
            String CURRENT_DATE = DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", sd);
            date = DateUtil.convertStringToDateForDisplay("dd-MM-yyyy hh:mm:ss aa", CURRENT_DATE + " " + SELECTED_TIME);
        }
        if (isObjNotNull(date)) {
            PreferenceUtils.setAutoBackupDate(this, date.getTime());
        } else {
            PreferenceUtils.setAutoBackupDate(this, new Date().getTime());
        }
    }

    private void scheduleBackup(long mMinuteDelay) {
        // The enabled flag is saved even when no provider is chosen and nothing is scheduled.
        PreferenceUtils.setAutoBackupFlag(this, autoBackupCheckBox.isChecked());

        if (dropboxCheckBox.isChecked() || driveCheckBox.isChecked()) {
            // Cancelling by tag first means that saving again replaces the previous schedule
            // instead of adding a second one.
            WorkManager.getInstance(this).cancelAllWorkByTag("AUTO_BACKUP_WORK_REQUEST");
            Constraints myConstraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            PeriodicWorkRequest mWorkRequest;
            // The repeat period is 7 days for weekly and 1 day otherwise; the initial delay lines
            // the first run up with the chosen time, and only the daily request sets a linear
            // backoff of 10 seconds.
            if (weeklyOptionButton.isChecked()) {
                long mWeekDelay = 7;

                mWorkRequest = new PeriodicWorkRequest.Builder(AutoBackupWorkManager.class, mWeekDelay, TimeUnit.DAYS)
                        .setConstraints(myConstraints)
                        .setInitialDelay(mMinuteDelay, TimeUnit.MINUTES)
                        .addTag("AUTO_BACKUP_WORK_REQUEST")
                        .build();
            } else {
                long mWeekDelay = 1;

                mWorkRequest = new PeriodicWorkRequest.Builder(AutoBackupWorkManager.class, mWeekDelay, TimeUnit.DAYS)
                        .setConstraints(myConstraints)
                        .setInitialDelay(mMinuteDelay, TimeUnit.MINUTES)
                        .addTag("AUTO_BACKUP_WORK_REQUEST")
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                        .build();
            }
            WorkManager.getInstance(this).enqueue(mWorkRequest);
            // The daily/weekly choice is stored only once a request has been enqueued.
            saveBackupOption();
            finish();
        } else {
            showToastMsg(this, getString(R.string.please_choose_backup_mode));
        }
    }

    private void onDropboxToggled() {
        if (dropboxCheckBox.isChecked()) {
            // Checked but not linked: sets dropboxPending so that refreshState can call
            // completeLink when the screen resumes, and shows a wait message meanwhile.
            if (!dropboxHelper.isLinked()) {
                dropboxPending = true;
                dropboxHelper.unlinkAccount();
                dropboxIcon.setImageResource(R.drawable.ic_drop_box_logo);
                dropboxSubtitle.setText(R.string.please_wait);
            }
        } else {
            // Unchecked while linked: revokes access, resets the row to its unlinked look and
            // clears the stored Dropbox link flag.
            if (dropboxHelper.isLinked()) {
                dropboxHelper.revokeAccess();
                dropboxIcon.setImageResource(R.drawable.ic_dropbox_default_avatar);
                dropboxTitle.setText(R.string.link_account);
                dropboxSubtitle.setText(getString(R.string.not_linked));
                PreferenceUtils.setLinkToDropBox(this, false);
            }
        }
    }

    private void onDriveToggled() {
        // Failures here are only printed; the checkbox keeps whatever state it was left in.
        try {
            if (driveCheckBox.isChecked()) {
                linkDrive();
            } else {
                unlinkDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveBackupOption() {
        // 0 means daily and 1 means weekly, the same values loadBackupTime checks.
        int mBackupOption = 0;

        if (!dailyOptionButton.isChecked()) {
            if (weeklyOptionButton.isChecked()) mBackupOption = 1;
        }
        PreferenceUtils.setAutoBackupOption(this, mBackupOption);
    }

    private void linkDrive() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                openSignIn();
            } else {
                // Without a network the checkbox is reverted so it does not show a link that never
                // happened.
                driveCheckBox.setChecked(false);
                showToastMsg(this, getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unlinkDrive() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                // Puts the checkbox back to the stored link state; it is cleared only when
                // sign-out succeeds and showDriveUnlinked runs.
                driveCheckBox.setChecked(PreferenceUtils.isLinkToDrive(this));
                if (signInClient != null) {
                    signInClient.signOut()
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    showDriveUnlinked();
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                }
                            });
                }
            } else {
                driveCheckBox.setChecked(PreferenceUtils.isLinkToDrive(this));
                showToastMsg(this, getString(R.string.no_internet_connection_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDropboxState() {
        // A non-empty stored access token is treated as linked; loadAccount reports back through
        // onAccountLoaded, which fills the subtitle.
        if (!TextUtils.isEmpty(PreferenceUtils.getOAuthDBxAccessToken(this))) {
            dropboxIcon.setImageResource(R.drawable.ic_drop_box_logo);
            dropboxTitle.setText(R.string.please_wait);
            dropboxSubtitle.setText("");
            dropboxHelper.loadAccount(this);
            dropboxCheckBox.setChecked(true);
        } else {
            dropboxTitle.setText(getString(R.string.link_account));
            dropboxIcon.setImageResource(R.drawable.ic_dropbox_default_avatar);
            dropboxSubtitle.setText(R.string.not_linked);
            dropboxCheckBox.setChecked(false);
        }
    }

    private void updateDriveState() {
        if (PreferenceUtils.isLinkToDrive(this)) {
            showDriveLinked();
        } else {
            showDriveUnlinked();
        }
    }

    private void showDriveLinked() {
        try {
            String email = PreferenceUtils.getGoogleDriveEmail(this);
            driveIcon.setImageResource(R.drawable.ic_google_drive_logo);
            driveTitle.setText(getString(R.string.linked));
            driveCheckBox.setChecked(true);
            // When no email is stored, the title is cleared and the subtitle keeps its earlier
            // text.
            if (isStringNotNull(email)) {
                driveSubtitle.setText(email);
            } else {
                driveTitle.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDriveUnlinked() {
        driveCheckBox.setChecked(false);
        driveIcon.setImageResource(R.drawable.ic_outline_google_logo);
        driveTitle.setText(getString(R.string.link_drive_account));
        driveSubtitle.setText(getString(R.string.not_linked));
        // Also clears the stored flag and email, so the unlinked state persists beyond this
        // screen.
        PreferenceUtils.setLinkToDrive(this, false);
        PreferenceUtils.setGoogleDriveEmail(this, "");
    }

    /**
     * Runs on every onResume, including the return from a Dropbox link or from the Google sign-in
     * screen.
     */
    private void refreshState() {
        dropboxHelper.restoreClient();
        if (dropboxPending) {
            dropboxHelper.completeLink();
            dropboxPending = false;
        }
        PreferenceUtils.setLinkToDropBox(this, dropboxHelper.isLinked());
        // The client is built once and asks for email and the DRIVE_FILE scope; openSignIn and
        // unlinkDrive both depend on it being set here first.
        if (signInClient == null) {
            signInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                            .build());
        }

        if (signInClient != null) {
            // A successful silent sign-in re-enables the checkbox and stores the link through
            // onDriveSignedIn; a failure changes nothing.
            signInClient.silentSignIn()
                    .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                        @Override
                        public void onSuccess(GoogleSignInAccount account) {
                            onDriveSignedIn(account);
                            driveCheckBox.setEnabled(true);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
        updateDropboxState();
        updateDriveState();
        // Reuses the dialog callback to redraw the stored backup day.
        onDayOptionSaved();
        loadBackupTime();
    }

    private void loadBackupTime() {
        long mAutoBackupDate = PreferenceUtils.getAutoBackupDate(this);
        // 0 means no time has been saved; the current hour is shown with minutes set to 00, e.g.
        // 14:37 shows "02:00 PM".
        if (mAutoBackupDate == 0) {
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            String backupTime = DateUtil.convertLongValueIntoStringDate(timeInMillis, "hh", Locale.ENGLISH)
                    + ":00" + " " + DateUtil.convertLongValueIntoStringDate(timeInMillis, "aa", Locale.ENGLISH);

            backupTimeText.setText(backupTime);
        } else {
            String backupTime = DateUtil.convertLongValueIntoStringDate(mAutoBackupDate, "hh", Locale.ENGLISH)
                    + ":" + DateUtil.convertLongValueIntoStringDate(mAutoBackupDate, "mm", Locale.ENGLISH)
                    + " " + DateUtil.convertLongValueIntoStringDate(mAutoBackupDate, "aa", Locale.ENGLISH);

            backupTimeText.setText(backupTime);
        }

        // 0 means daily; any other stored value selects weekly.
        if (PreferenceUtils.getAutoBackupOption(this) == 0) {
            dailyOptionButton.setChecked(true);
        } else {
            weeklyOptionButton.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 780 is the request code used in openSignIn; a cancelled or failed result clears the
        // Drive link.
        if (requestCode == 780) {
            if (resultCode != RESULT_OK) {
                showDriveUnlinked();
            } else if (isObjNotNull(data)) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    onDriveSignedIn(result.getSignInAccount());
                }
            }
        }
    }

    @Override
    public void onAccountLoaded(FullAccount accountDetails) {
        // Shows the Dropbox account's display name once loadAccount finishes.
        if (isObjNotNull(dropboxSubtitle)) dropboxSubtitle.setText(accountDetails.getName().getDisplayName());
    }


    @Override
    public void onLoadFailed(Exception ignored) {

    }

    @Override
    public void onDayOptionSaved() {
        String daysName = DateUtil.getDaysName(this, PreferenceUtils.getAutoBackupDayOption(this));
        backupDayText.setText(daysName);
    }

    @Override
    public void onTimeSelected(String selectedTime) {
        backupTimeText.setText(selectedTime);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            if (autoBackupCheckBox.isChecked()) {
                if (driveCheckBox.isChecked() || dropboxCheckBox.isChecked()) {
                    saveBackupTime();
                    long mMinuteDelay = getMinutesUntilBackup();

                    // A gap of 0 minutes, with the chosen minute equal to the current one, becomes
                    // 1, so the first run is not set for the past.
                    if (mMinuteDelay <= 0) mMinuteDelay += 1;
                    scheduleBackup(mMinuteDelay);
                    Utils.printLogVerbose("MinuteDelayed", "MinuteDelayed:  " + mMinuteDelay);
                } else {
                    showToastMsg(this, getString(R.string.please_choose_backup_mode));
                }
            } else {
                PreferenceUtils.setAutoBackupFlag(this, autoBackupCheckBox.isChecked());
                // The two media tags are not scheduled here, but turning auto backup off cancels
                // them as well.
                WorkManager.getInstance(this).cancelAllWorkByTag("AUTO_BACKUP_WORK_REQUEST");
                WorkManager.getInstance(this).cancelAllWorkByTag("AUTO_BACKUP_MEDIA_DRIVE_WORK_REQUEST");
                WorkManager.getInstance(this).cancelAllWorkByTag("AUTO_BACKUP_MEDIA_DROPBOX_WORK_REQUEST");
                finish();
            }
        } else if (id == R.id.backButton) {
            onBackPressed();
        } else if (id == R.id.timeLayout) {
            TimeSelectionDialog mDialog = new TimeSelectionDialog();
            mDialog.setListener(this, this);
            mDialog.setSelectedTime(backupTimeText.getText().toString());
            mDialog.show(getSupportFragmentManager(), "TimePickerDialog");
        } else if (id == R.id.dayLayout) {
            DayOptionDialog mDialog = new DayOptionDialog();
            mDialog.configure(this, this, 0);
            mDialog.show(getSupportFragmentManager(), "DaysDialog");
        } else if (id == R.id.dropboxHelpButton) {
            AutoBackupHelpDialog mDialog = new AutoBackupHelpDialog();
            // 0 is passed for the Dropbox help button and 1 for the Drive help button.
            mDialog.configure(this, 0);
            mDialog.show(getSupportFragmentManager(), "AutoBackupHelpDialogDropbox");
        } else if (id == R.id.driveHelpButton) {
            AutoBackupHelpDialog mDialog = new AutoBackupHelpDialog();
            mDialog.configure(this, 1);
            mDialog.show(getSupportFragmentManager(), "autoBackupHelpDialogDrive");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    /**
     * Call back method when Sign in process success
     *
     * @param account login account details
     */
    public void onDriveSignedIn(GoogleSignInAccount account) {
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        Drive mDrive = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(), credential)
                .setRootUrl(ServerSetting.url(Drive.DEFAULT_ROOT_URL, NetworkConstants.CLOUD_FILES_SETTING)).setApplicationName(getResources().getString(R.string.app_name))
                .build();
        driveService = mDrive;
        if (driveService != null) {
            PreferenceUtils.setLinkToDrive(this, true);
            PreferenceUtils.setGoogleDriveEmail(this, account.getEmail());
        }

    }

    public void openSignIn() {
        // Marks the application as not resumed before leaving for the sign-in screen; the answer
        // arrives in onActivityResult under 780. signInClient must already be set, which
        // refreshState does in onResume.
        AccountingApplication.getInstance().setResumed(false);
        startActivityForResult(signInClient.getSignInIntent(), 780);
    }
}
