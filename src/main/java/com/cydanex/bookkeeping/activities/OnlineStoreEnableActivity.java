/*
 * Lets the user turn on an online store by choosing a store name, then hands off to the store
 * settings screen. The switch shows or hides the name form and the Enable button. Enable validates
 * and normalizes the name, checks the network, and calls updateOnlineStoreStatus. Its onStart
 * callback starts syncSettings, and that call's onStart opens the settings screen and stores a
 * preference flag. A LiveData observer fills in a store name already known to the view model.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.SimpleActions;

import app.viewmodel.OnlineStoreViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;
import java.util.regex.Pattern;

public class OnlineStoreEnableActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private SwitchCompat storeSwitch;
    private EditText storeNameInput;
    private ConstraintLayout settingsLayout;
    private TextView enableButton;
    private ProgressBar progressBar;
    private RelativeLayout offlineLayout;
    private ConstraintLayout secondaryLayout;
    private OnlineStoreViewModel viewModel;
    /**
     * Set both by the LiveData observer and by a successful validateStoreName, so the value sent
     * on Enable is the normalized text from the input field.
     */
    private String storeName;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        storeSwitch = findViewById(R.id.store_enable_switch);
        settingsLayout = findViewById(R.id.store_settings_layout);
        enableButton = findViewById(R.id.enable_button);
        storeNameInput = findViewById(R.id.store_name_input);
        progressBar = findViewById(R.id.progress_bar);
        offlineLayout = findViewById(R.id.offline_layout);
        secondaryLayout = findViewById(R.id.secondary_layout);
    }

    private void setClickListeners() {
        enableButton.setOnClickListener(this);
    }

    /**
     * Trims the input, replaces each run of whitespace with one underscore and lowercases it, then
     * requires only allowed characters and at least 8 characters. For example, "  My Shop 1 "
     * becomes "my_shop_1" (9 characters) and is accepted, while "ab cd" becomes "ab_cd" (5) and
     * fails. Each failure shows its own toast and returns false.
     */
    private boolean validateStoreName() {

        String name = storeNameInput.getText().toString().trim();

        if (Utils.isStringNotNull(name)) {

            name = name.replaceAll("\\s+", "_").toLowerCase();

            if (isValidStoreName(name)) {

                if (name.length() < 8) {
                    Utils.showToastMsg(this, getString(R.string.store_name_invalid));
                    return false;
                } else {
                    storeName = name;
                }

            } else {
                Utils.showToastMsg(this, getString(R.string.error_store_name_invalid_chars));
                return false;
            }

        } else {
            Utils.showToastMsg(this, getString(R.string.empty_store_name));
            return false;
        }

        return true;

    }

    private boolean isValidStoreName(String storeName) {

        // The negated class matches any character other than a-z, 0-9, underscore or hyphen, so a
        // single find() rejects the whole name.
        String regex = "[^a-z0-9_-]";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        return !pattern.matcher(storeName).find();

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull throws if the layout gives no action bar or the toolbar has no navigation
        // icon; the icon is tinted with the toolbar colour resource.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.toolbar_color), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void setSwitchListener() {
        storeSwitch.setOnCheckedChangeListener(this::onSwitchToggled);
    }

    /**
     * The settings form and the Enable button are always shown or hidden together, following the
     * switch state.
     */
    private void onSwitchToggled(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked) {
            enableButton.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
        } else {
            settingsLayout.setVisibility(View.VISIBLE);
            enableButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {

        // validateStoreName runs only for the Enable button, and it sets storeName, which the
        // update call below relies on.
        if (view.getId() == R.id.enable_button && validateStoreName()) {

            if (Utils.isNetworkAvailable(this)) {

                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);

                // The update and the settings sync are chained, so the sync starts only from the
                // update's onStart callback. In every onStop and onRetry path the indeterminate
                // progress bar is reset and hidden, and the user stays on this screen.
                viewModel.updateOnlineStoreStatus(storeName, Boolean.TRUE, new SimpleActions() {
                    @Override
                    public void onStart() {

                        viewModel.syncSettings(new SimpleActions() {
                            @Override
                            public void onStart() {
                                Intent onlineStoreSettingsIntent = new Intent(OnlineStoreEnableActivity.this, OnlineStoreSettingActivity.class);
                                // The settings screen is started right after finish is called. The
                                // "online_store_enable_disable" preference is stored as true only
                                // on this path.
                                finish();
                                startActivity(onlineStoreSettingsIntent);
                                progressBar.setIndeterminate(false);
                                progressBar.setProgress(100);
                                progressBar.setVisibility(View.GONE);
                                PreferenceUtils.saveToPreferences(OnlineStoreEnableActivity.this.getApplication(), "online_store_enable_disable", true);
                            }

                            @Override
                            public void onStop() {
                                progressBar.setIndeterminate(false);
                                progressBar.setProgress(100);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onRetry() {
                                progressBar.setIndeterminate(false);
                                progressBar.setProgress(100);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onStop() {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRetry() {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    }
                });

            } else {
                // Without a network, the offline view replaces the form, secondary layout and
                // Enable button; nothing in this class shows them again.
                offlineLayout.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.GONE);
                enableButton.setVisibility(View.GONE);
            }
        }

    }

    Observer<String> storeNameObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            // Empty or null values are ignored so they never clear what the user typed; a
            // non-empty name from the view model replaces the input text.
            if (Utils.isStringNotNull(s)) {
                storeName = s;
                storeNameInput.setText(storeName);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_enable);
        generateIds();
        setClickListeners();
        setUpToolbar();
        setSwitchListener();
        viewModel = new ViewModelProvider(this).get(OnlineStoreViewModel.class);
        viewModel.getStoreNameLiveData().observe(this, storeNameObserver);
    }

}
