/*
 * Lists four languages, marks the one saved under "language_code" (English when nothing is saved)
 * and applies a new choice by saving it, updating the locale and relaunching the app's task.
 * onCreate's order matters: views first, then createObj makes the list, populateLanguages fills
 * it, markSelectedLanguage flags one entry and setupAdapter shows it. applyLanguage also writes
 * the chosen code to the device setting and saves it through FormatNoStore on a background thread.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.FormatNoStore;
import app.adapters.LanguageAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.LocaleContextWrapper;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LanguageModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

public class LanguageActivity extends BaseActivity {

    private static final String TAG = LanguageActivity.class.getSimpleName();
    Toolbar toolbar;
    private RecyclerView languageList;
    private DeviceSettingEntity deviceSetting;
    FormatNoStore settingsManager;
    private ArrayList<LanguageModel> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        Utils.logInCrashlatics(TAG);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Used only by applyLanguage to save the updated device setting.
        settingsManager = new FormatNoStore();

        initViews();
        // Must run before populateLanguages, which adds entries to the list that this call
        // creates.
        createObj();
        setUpToolbar();
        populateLanguages();
        markSelectedLanguage();
        setupAdapter();
    }

    private void createObj() {
        try {
            // The keyboard starts hidden, and the window resizes when the keyboard appears.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            languages = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            languageList = findViewById(R.id.language_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            languageList.setLayoutManager(layoutManager);
            languageList.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupAdapter() {
        try {
            if (Utils.isListNotNull(languages)) {
                LanguageAdapter languageAdapter = new LanguageAdapter(this, languages);
                languageList.setAdapter(languageAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateLanguages() {
        try {
            // Clearing first means a repeated call rebuilds exactly four entries instead of
            // appending duplicates.
            if (Utils.isListNotNull(languages)) {
                languages.clear();
            }
            LanguageModel en = new LanguageModel();
            // Codes 1, 2, 7 and 17 match the cases in applyLanguage; the add order here is the
            // display order.
            en.setLanguageCode(1);
            en.setLanguageName("English");
            en.setSelected(false);
            languages.add(en);

            LanguageModel es = new LanguageModel();
            es.setLanguageCode(2);
            es.setLanguageName("Espa\u00f1ol (Spanish)");
            es.setSelected(false);
            languages.add(es);

            LanguageModel pt = new LanguageModel();
            pt.setLanguageCode(7);
            pt.setLanguageName("Portugu\u00eas (Portuguese)");
            pt.setSelected(false);
            languages.add(pt);

            LanguageModel hinglish = new LanguageModel();
            hinglish.setLanguageCode(17);
            hinglish.setLanguageName("Hinglish");
            hinglish.setSelected(false);
            languages.add(hinglish);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    private void restartWithLanguage(AppCompatActivity activity, String languageCode, int newLanguageCode) {
        // Save new selected language to Preference
        PreferenceUtils.saveToPreferencesInt(this, "new_language_code", newLanguageCode);
        LocaleContextWrapper.wrapWithUpdatedLocale(this);

        // The launcher intent with CLEAR_TASK and NEW_TASK restarts the app from its entry screen
        // and drops the current back stack, so every screen is rebuilt in the new locale.
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }


    /*
    This method set language which is already selected by user, which is saved in Preferences
     */
    private void markSelectedLanguage() {
        // A stored 0 means nothing was saved and becomes 1 (English); a stored 7 marks Portuguese,
        // and a code not in the list marks nothing.
        int languageCode = PreferenceUtils.readFromPreferencesInt(this, "language_code", 0);
        if (languageCode == 0)
            languageCode = 1; // Default, English language selected
        try {
            if (Utils.isListNotNull(languages)) {
                for (LanguageModel languageModel : languages) {
                    if (languageCode == languageModel.getLanguageCode()) {
                        languageModel.setSelected(true);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Sets up toolbar</p>
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.toolbar_nav_color), PorterDuff.Mode.SRC_ATOP);
    }

    public void applyLanguage(int languageCode) {
        // Any code outside the four cases causes no restart but still stores 0 on the device
        // setting.
        int newCode = 0;
        try {
            switch (languageCode) {
                case 1:
                    restartWithLanguage(this, "en", 1);
                    newCode = 1;
                    break;
                case 2:
                    restartWithLanguage(this, "es", 2);
                    newCode = 2;
                    break;
                case 7:
                    restartWithLanguage(this, "pt", 7);
                    newCode = 7;
                    break;
                case 17:
                    restartWithLanguage(this, "hi", 17);
                    newCode = 17;
                    break;
            }
            deviceSetting.setSelectedLanguageCode(newCode);
            // The save runs on its own thread, off the main thread, and it is started after the
            // relaunch intent has already been issued.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    settingsManager.insertUpdateAppSetting(deviceSetting);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
