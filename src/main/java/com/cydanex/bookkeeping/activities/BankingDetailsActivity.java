/*
 * Lets the user edit the payment details printed on documents: a payable-to name, banking details,
 * other details, an optional PayPal.Me name, and whether these appear on estimates. onCreate finds
 * the views and sets up gson, handler and currencyCodes, and only then observes the application's
 * settings LiveData. Each non-null emission becomes a DeviceSettingEntity whose stored JSON fills
 * the form and whose custom-field JSON renames the labels. Saving checks the PayPal.Me name and
 * builds a BankingDetailsEntity from the trimmed inputs. It then writes the entity as JSON through
 * FormatNoStore on a worker thread and posts back to the main thread to leave the screen.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BankingDetailsActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    private static final String TAG = BankingDetailsActivity.class.getSimpleName();
    Toolbar toolbar;
    EditText payableToEdit, bankingDetailsEdit, otherDetailsEdit, payPalMeNameEdit;
    CheckBox addPayPalMeCheckBox, displayInEstimateCheckBox;
    RelativeLayout payPalMeLayout;
    TextView payableToLabel, bankingDetailsLabel, otherDetailsLabel;
    Handler handler;
    Gson gson;
    /**
     * Filled from the paypal_me_currency_codes array resource. checkCurrencySupported tests it
     * with List.contains, so a country's currency code must match an entry exactly, including
     * letter case.
     */
    List<String> currencyCodes;

    /**
     * Runs only when the PayPal.Me box is ticked. The name is trimmed first, so a name of "  "
     * counts as empty: it shows the toast and blocks the save. When the box is unticked, any name
     * passes, including an empty one.
     */
    private boolean validatePayPalMe() {
        if (addPayPalMeCheckBox.isChecked()) {
            String payPalMeName = payPalMeNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(payPalMeName)) {
                Utils.showToastMsg(this, getString(R.string.enter_paypal_me_name));
                return false;
            }
        }
        return true;
    }

    private void setClickListeners() {
        // If one lookup throws, the exception is printed and sent to Crashlytics, and none of the
        // listeners after that lookup are set.
        try {
            findViewById(R.id.savePayableToTextView).setOnClickListener(this);
            findViewById(R.id.payPalMeHelpTextView).setOnClickListener(this);
            findViewById(R.id.payPalMeSafeTextView).setOnClickListener(this);
            findViewById(R.id.whyPayPalMeTextView).setOnClickListener(this);
            findViewById(R.id.checkCurrencySupportTextView).setOnClickListener(this);
            findViewById(R.id.goBack).setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void findViews() {
        // A lookup that throws is recorded, and every field after it stays null.
        try {
            toolbar = findViewById(R.id.toolbar);
            payableToEdit = findViewById(R.id.payableToEdit);
            bankingDetailsEdit = findViewById(R.id.bankingDetailsEdit);
            otherDetailsEdit = findViewById(R.id.otherDetailsEdit);
            payPalMeNameEdit = findViewById(R.id.payPalMeNameEdit);
            addPayPalMeCheckBox = findViewById(R.id.addPayPalMeCheckBox);
            displayInEstimateCheckBox = findViewById(R.id.displayInEstimateCheckBox);
            payPalMeLayout = findViewById(R.id.payPalMeLayout);
            payableToLabel = findViewById(R.id.payableToLabel);
            bankingDetailsLabel = findViewById(R.id.bankingDetailsLabel);
            otherDetailsLabel = findViewById(R.id.otherDetailsLabel);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The country setting holds a CountryCurrencySettingEntity as JSON. If its currency code is
     * not in currencyCodes, the PayPal.Me section is hidden, the box is unticked and a dialog
     * explains why. Unticking fires onPayPalMeToggled again with false, which only hides the
     * layout, so the check does not repeat.
     */
    private void checkCurrencySupported(DeviceSettingEntity appSettingEntity) {
        String country = appSettingEntity.getCountry();
        if (Utils.isStringNotNull(country)) {
            CountryCurrencySettingEntity countryCurrencySettingEntity = gson.fromJson(country, CountryCurrencySettingEntity.class);
            if (!currencyCodes.contains(countryCurrencySettingEntity.getCurrencyCode())) {
                payPalMeLayout.setVisibility(View.GONE);
                addPayPalMeCheckBox.setChecked(false);
                Utils.showMessageDialogBox(this, getString(R.string.paypal_me_supported_in_few_countries), getSupportFragmentManager());
            }
        }
    }

    private void onAppSettingLoaded(AppSettingEntity appSettingEntity) {
        // Null emissions are ignored. Utils.getDeviceSetting produces the DeviceSettingEntity that
        // both the form data and the labels come from.
        if (Utils.isObjNotNull(appSettingEntity)) {
            DeviceSettingEntity finalAppSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            loadBankingDetails(finalAppSettingEntity);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // requireNonNull throws if the action bar or navigation icon is missing, instead of
        // skipping the tint.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icColorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * Called on the worker thread that collectAndSave starts. handler was created on the main
     * thread in onCreate, so goBack runs on the UI thread once the store update has returned.
     */
    private void saveBankingDetails(BankingDetailsEntity bankingDetailsEntity) {
        new FormatNoStore().updateBankingDetails(gson.toJson(bankingDetailsEntity));
        handler.post(this::goBack);
    }

    private void onPayPalMeToggled(DeviceSettingEntity settingEntity, CompoundButton buttonView, boolean isChecked) {
        // Showing the section re-runs the currency check every time the box is ticked. This
        // includes the moment loadBankingDetails restores a saved ticked state.
        if (isChecked) {
            payPalMeLayout.setVisibility(View.VISIBLE);
            checkCurrencySupported(settingEntity);
        } else {
            payPalMeLayout.setVisibility(View.GONE);
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void collectAndSave() {
        // The views are read here on the UI thread, before the worker starts, so the thread only
        // touches the finished entity. The PayPal.Me name is stored even when the box is unticked.
        BankingDetailsEntity bankingDetailsEntity = new BankingDetailsEntity();
        bankingDetailsEntity.setPayableTo(payableToEdit.getText().toString().trim());
        bankingDetailsEntity.setBankingDetails(bankingDetailsEdit.getText().toString().trim());
        bankingDetailsEntity.setOtherDetails(otherDetailsEdit.getText().toString().trim());
        bankingDetailsEntity.setMyPayPalMeName(payPalMeNameEdit.getText().toString().trim());
        bankingDetailsEntity.setAddPayPalMe(addPayPalMeCheckBox.isChecked());
        bankingDetailsEntity.setDisplayInEstimate(displayInEstimateCheckBox.isChecked());
        new Thread(() -> saveBankingDetails(bankingDetailsEntity)).start();
    }

    private void populateLabels(DeviceSettingEntity appSettingEntity) {
        // Gson returns null for null JSON input, so a missing custom-field setting falls into the
        // default branches below. For each of the three fields, a non-empty custom name replaces
        // both the label and the hint. An empty custom name falls back to the default string, so
        // "" gives the R.string.payable_to text.
        CustomFieldEntity customFieldEntity = gson.fromJson(appSettingEntity.getCustomFields(), CustomFieldEntity.class);
        if (customFieldEntity != null && !TextUtils.isEmpty(customFieldEntity.getPayableTo())) {
            payableToLabel.setText(customFieldEntity.getPayableTo());
            payableToEdit.setHint(customFieldEntity.getPayableTo());
        } else {
            payableToLabel.setText(getString(R.string.payable_to));
            payableToEdit.setHint(getString(R.string.payable_to));
        }
        if (customFieldEntity != null && !TextUtils.isEmpty(customFieldEntity.getBankingDetails())) {
            bankingDetailsLabel.setText(customFieldEntity.getBankingDetails());
            bankingDetailsEdit.setHint(customFieldEntity.getBankingDetails());
        } else {
            bankingDetailsLabel.setText(getString(R.string.banking_details));
            bankingDetailsEdit.setHint(getString(R.string.banking_details));
        }
        if (customFieldEntity != null && !TextUtils.isEmpty(customFieldEntity.getOtherDetails())) {
            otherDetailsLabel.setText(customFieldEntity.getOtherDetails());
            otherDetailsEdit.setHint(customFieldEntity.getOtherDetails());
        } else {
            otherDetailsLabel.setText(getString(R.string.other_details));
            otherDetailsEdit.setHint(getString(R.string.other_details));
        }
    }

    private void loadBankingDetails(DeviceSettingEntity deviceSettingEntity) {
        BankingDetailsEntity bankingDetailsEntity = null;
        try {
            // If parsing fails, the failure is recorded and the entity stays null. The form then
            // keeps its current contents, and only the labels are refreshed.
            bankingDetailsEntity = gson.fromJson(deviceSettingEntity.getBankingDetails(), BankingDetailsEntity.class);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The listener is attached before the saved state is restored, so setChecked(true) for a
        // saved ticked box runs onPayPalMeToggled and shows the section. Each emission replaces
        // the listener with one that captures the newest settings.
        addPayPalMeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPayPalMeToggled(deviceSettingEntity, buttonView, isChecked));
        if (Utils.isObjNotNull(bankingDetailsEntity)) {
            displayInEstimateCheckBox.setChecked(bankingDetailsEntity.isDisplayInEstimate());
            addPayPalMeCheckBox.setChecked(bankingDetailsEntity.isAddPayPalMe());
            payableToEdit.setText(bankingDetailsEntity.getPayableTo());
            bankingDetailsEdit.setText(bankingDetailsEntity.getBankingDetails());
            otherDetailsEdit.setText(bankingDetailsEntity.getOtherDetails());
            payPalMeNameEdit.setText(bankingDetailsEntity.getMyPayPalMeName());
        }
        // Runs even when no saved details could be parsed, so the labels and hints always get a
        // value.
        populateLabels(deviceSettingEntity);
    }

    @Override
    public void onClick(View view) {
        // Only Save validates anything. The three help rows each open PayPalHelpActivity with
        // title, msg, tv_name, tv_name1 and url extras; they differ only in text and link, and two
        // pass an empty tv_name1.
        switch (view.getId()) {
            case R.id.savePayableToTextView:
                if (validatePayPalMe()) {
                    collectAndSave();
                }
                break;
            case R.id.whyPayPalMeTextView:
                Intent intent1 = new Intent(this, PayPalHelpActivity.class);
                intent1.putExtra("title", getString(R.string.how_it_works));
                intent1.putExtra("msg", getString(R.string.video_will_walk_you_through_the_easy_steps_to_set_your_account));
                intent1.putExtra("tv_name", getString(R.string.watch_on_mobile));
                intent1.putExtra("tv_name1", getString(R.string.watch_on_mobile));
                intent1.putExtra("url", "https://www.youtube.com/watch?v=3EjDMDpRdok&feature=youtu.be");
                startActivity(intent1);
                break;
            case R.id.payPalMeSafeTextView:
                Intent intent = new Intent(this, PayPalHelpActivity.class);
                intent.putExtra("title", getString(R.string.is_paypal_money_safe));
                intent.putExtra("msg", getString(R.string.read_about_paypal_money_security));
                intent.putExtra("tv_name", getString(R.string.read_article_online));
                intent.putExtra("tv_name1", "");
                intent.putExtra("url", "https://www.paypal.com/gb/webapps/mpp/paypal-safety-and-security");
                startActivity(intent);
                break;
            case R.id.payPalMeHelpTextView:
                Intent intent2 = new Intent(this, PayPalHelpActivity.class);
                intent2.putExtra("title", getString(R.string.how_to_get_a_paypal_me_address));
                intent2.putExtra("msg", getString(R.string.check_help_article_for_assistance_creating_your_paypal));
                intent2.putExtra("tv_name", getString(R.string.read_help_article_online));
                intent2.putExtra("tv_name1", "");
                intent2.putExtra("url", "https://www.paypal.me/pages/faqs?locale.x=en&country.x=GB");
                startActivity(intent2);
                break;
            case R.id.checkCurrencySupportTextView:
                startActivity(new Intent(this, PayPalCurrencyListActivity.class));
                break;
            case R.id.goBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking_details);
        findViews();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        handler = new Handler();
        gson = new Gson();
        // Copied into an ArrayList so that checkCurrencySupported can call contains on it.
        currencyCodes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.paypal_me_currency_codes)));
        // The observer is bound to this activity's lifecycle. It is registered last so that gson,
        // handler and currencyCodes already exist when the first value arrives.
        AccountingApplication.getInstance().getAppSettingData().observe(this, this::onAppSettingLoaded);

    }
}
