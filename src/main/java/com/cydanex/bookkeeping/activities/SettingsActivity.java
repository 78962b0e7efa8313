/*
 * Serves as the settings hub: onCreate binds the rows, routes their clicks to onClick and reads
 * stored purchase and registration preferences to choose which account rows show and whether the
 * locked overlay appears. It then observes the app setting for the stored organisation id; each
 * non-null emission refreshes the language label and tax invoice row at once and posts the terms,
 * dashboard and inventory updates to the main-thread handler. onClick opens one screen per row,
 * routing the online store row through the static openStoreOrSubscription. Leaving via back or the
 * toolbar returns RESULT_OK with a flag telling whether the backup screen was opened.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.SettingsInfoDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public class SettingsActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    Toolbar toolbar;

    RelativeLayout termsLayout;

    View termsDivider;

    TextView featureTitle;

    TextView featureSubtitle;

    View inventoryDivider;

    RelativeLayout inventoryLayout;

    RelativeLayout deleteAccountLayout;

    RelativeLayout inAppLayout;

    ImageView lockIcon;

    TextView lockTitle;

    TextView lockSubtitle;

    LinearLayout lockedOverlay;

    TextView languageLabel;

    TextView taxInvoiceLabel;

    /**
     * Rebuilt on every updateLanguageLabel call from the stored language code; the starting value
     * only matters until the first app setting arrives.
     */
    private String languageSuffix =" (English)";


    private static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Set once the backup and restore screen is opened from the in-app row and never cleared, so
     * onBackPressed reports true for the rest of this instance's life.
     */
    private boolean backupRequested = false;
    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * looper and everything posted to it runs on the UI thread.
     */
    private Handler handler;
    OrganizationEntity organization;
    /**
     * Read once in onCreate from the purchase_status preference; onClick reuses this value, so a
     * change made elsewhere is only seen after the activity is recreated.
     */
    int purchaseState;
    RelativeLayout subscriptionLayout;
    int purchaseStatus;
    boolean appAccessValidityFlag;
    int registrationSource;
    boolean skipRegistration;
    LinearLayout posModeLayout;
    TextView taxDiscountTitle;
    TextView taxDiscountDescription;
    /**
     * Handles only request code 2019, which expects the extras permission_allowed and view_id. The
     * theme screen opens only when permission was allowed and view_id matches the theme row; an
     * allowed result for any other view does nothing, while a denial or a null intent (which
     * leaves isAllow false) shows the permission toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2019) {

            boolean isAllow = false;
            int resId = 0;
            if (intent != null) {
                isAllow = intent.getBooleanExtra("permission_allowed", false);
                resId = intent.getIntExtra("view_id", 0);
            }
            if (isAllow) {
                if (resId == R.id.layout_theme) {
                    Intent in = new Intent(SettingsActivity.this, InvoiceThemeSettingActivity.class);
                    startActivity(in);
                }
            } else {
                Toast.makeText(SettingsActivity.this, getString(R.string.txt_permission_not_granted_to_create_file), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Points every settings row at this activity's onClick. All lookups share one try block, so if
     * any findViewById returns null the resulting exception skips the rows after it; it is printed
     * and sent to Crashlytics rather than crashing the screen.
     */
    private void setClickListeners() {
        try {

            findViewById(R.id.layout_primary).setOnClickListener(this);
            findViewById(R.id.layout_organisation).setOnClickListener(this);
            findViewById(R.id.layout_terms_link).setOnClickListener(this);
            findViewById(R.id.layout_theme).setOnClickListener(this);
            findViewById(R.id.layout_show_hide_field).setOnClickListener(this);
            findViewById(R.id.layout_inventory).setOnClickListener(this);
            findViewById(R.id.layout_payment_tracking).setOnClickListener(this);
            findViewById(R.id.layout_in_app).setOnClickListener(this);
            findViewById(R.id.layout_banking_details).setOnClickListener(this);
            findViewById(R.id.layout_about).setOnClickListener(this);
            findViewById(R.id.layout_tax_and_discount).setOnClickListener(this);
            findViewById(R.id.layout_tax_and_discount).setOnClickListener(this);
            findViewById(R.id.layout_dashBoard).setOnClickListener(this);
            findViewById(R.id.layout_feature).setOnClickListener(this);
            findViewById(R.id.layout_sync_account).setOnClickListener(this);
            findViewById(R.id.layout_batch_upload).setOnClickListener(this);
            findViewById(R.id.layout_delete_cloud_account).setOnClickListener(this);
            findViewById(R.id.layout_language).setOnClickListener(this);
            findViewById(R.id.layout_printer).setOnClickListener(this);
            findViewById(R.id.layout_barcode).setOnClickListener(this);
            findViewById(R.id.layout_delete_permanent_account).setOnClickListener(this);
            findViewById(R.id.layout_balance_sheet).setOnClickListener(this);
            findViewById(R.id.layout_tax_sri_lanka).setOnClickListener(this);
            findViewById(R.id.layout_online_store).setOnClickListener(this);
            findViewById(R.id.layout_product_categies).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Must run before setUpToolbar and the visibility code in onCreate, which use these fields
     * without null checks. subscriptionLayout is the permanent-delete row, so the subscription
     * visibility rules in onCreate show or hide that row.
     */
    private void bindViews() {
        try {
            subscriptionLayout = findViewById(R.id.layout_delete_permanent_account);
            toolbar = findViewById(R.id.setption);
            termsLayout = findViewById(R.id.layout_terms_link);
            termsDivider = findViewById(R.id.divider_terms_link);
            featureTitle = findViewById(R.id.textViewDashboard);
            featureSubtitle = findViewById(R.id.textViewDashboardSubtitle);
            inventoryDivider = findViewById(R.id.divider_inventory);
            inventoryLayout = findViewById(R.id.layout_inventory);
            deleteAccountLayout = findViewById(R.id.layout_delete_cloud_account);
            inAppLayout = findViewById(R.id.layout_in_app);
            lockIcon = findViewById(R.id.iv_lock_icon);
            lockTitle = findViewById(R.id.tv_lock_title);
            lockSubtitle = findViewById(R.id.tv_lock_subtitle);
            lockedOverlay = findViewById(R.id.locked_overlay);
            languageLabel = findViewById(R.id.tv_language);
            posModeLayout = findViewById(R.id.layout_product_categies);
            taxInvoiceLabel = findViewById(R.id.tv_tax_title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Always sets RESULT_OK with isBackupAndRestore carrying backupRequested before finishing, so
     * the caller can react after the backup screen was visited; the toolbar's up arrow also comes
     * through here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isBackupAndRestore", backupRequested);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Maps the clicked view id to a destination; each branch starts one screen except about, which
     * shows a dialog, and online store, which delegates to openStoreOrSubscription. Ids not listed
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_primary) {
            Intent in = new Intent(SettingsActivity.this, PrimarySettingActivity.class);
            startActivity(in);

        } else if (id == R.id.layout_organisation) {
            Intent in = new Intent(SettingsActivity.this, OrganisationActivity.class);
            startActivity(in);

        } else if (id == R.id.layout_terms_link) {
            Intent in = new Intent(SettingsActivity.this, TermsAndConditionActivity.class);
            startActivity(in);

        } else if (id == R.id.layout_theme) {
            Intent in = new Intent(SettingsActivity.this, InvoiceThemeSettingActivity.class);
            startActivity(in);

        } else if (id == R.id.layout_show_hide_field) {
            Intent in = new Intent(SettingsActivity.this, ShowAndHideFieldActivity.class);
            startActivity(in);

        } else if (id == R.id.layout_inventory) {
            Intent intent = new Intent(SettingsActivity.this, InventorySettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_payment_tracking) {
            Intent intent = new Intent(SettingsActivity.this, SettingsPaymentTrackingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_in_app) {
            // A purchaseState of 1 opens backup and restore and marks backupRequested for the back
            // result; every other value, including the default 3, opens the in-app purchase
            // screen.
            if (1 == purchaseState) {
                backupRequested = true;
                Intent intent = new Intent(SettingsActivity.this, BackupAndRestoreSettingActivity.class);
                startActivity(intent);
            } else {
                Intent in = new Intent(SettingsActivity.this, InAppActivity.class);
                startActivity(in);
            }
        } else if (id == R.id.layout_banking_details) {
            Intent intent = new Intent(SettingsActivity.this, BankingDetailsActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_about) {
            new SettingsInfoDialogFragment().show(getSupportFragmentManager(), "");

        } else if (id == R.id.layout_tax_and_discount) {
            Intent intent = new Intent(SettingsActivity.this, TaxAndDiscountSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_dashBoard) {
            Intent intent = new Intent(SettingsActivity.this, DashboardSettingActivity.class);
            // Both the dashboard and feature rows open the same screen; only the SettingFor extra,
            // DASHBOARD here and FEATURE below, tells them apart.
            intent.putExtra("SettingFor", "DASHBOARD");
            startActivity(intent);
        }else if (id== R.id.layout_feature){
            Intent intent = new Intent(SettingsActivity.this, DashboardSettingActivity.class);
            intent.putExtra("SettingFor", "FEATURE");
            startActivity(intent);

        }
        else if (id == R.id.layout_sync_account) {
            Intent intent = new Intent(SettingsActivity.this, SyncAccountFixActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_batch_upload) {
            Intent intent = new Intent(SettingsActivity.this, BatchUploadActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_delete_cloud_account) {
            Intent intent = new Intent(SettingsActivity.this, DeleteCloudAccountActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_language) {
            Intent intent = new Intent(SettingsActivity.this, LanguageActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_printer) {
            Intent intent = new Intent(SettingsActivity.this, PrinterSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_barcode) {
            Intent intent = new Intent(SettingsActivity.this, BarcodeScannerSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_delete_permanent_account) {
            Intent intent = new Intent(SettingsActivity.this, PermanentDeleteAccountActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_balance_sheet) {
            Intent intent = new Intent(SettingsActivity.this, BalanceSheetSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_tax_sri_lanka) {
            Intent intent = new Intent(SettingsActivity.this, SriLankaTaxInvoiceSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_product_categies) {
            Intent intent = new Intent(SettingsActivity.this, ProductCategorySettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.layout_online_store) {
            // The static helper re-reads every preference it needs from the context rather than
            // using this activity's fields, so its decision reflects the values stored at click
            // time.
            openStoreOrSubscription(SettingsActivity.this);


        }
    }

    /**
     * Order matters: views are bound before the listeners, toolbar and visibility code use them,
     * and the handler exists before the LiveData observer can post through applySettings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bindViews();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        organization = AccountingApplication.getInstance().getOrganization();
        handler = new Handler();
        setUpToolbar();
        purchaseState = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
        // The delete-cloud-account row shows only when purchaseState is neither 1 nor 2 and an
        // organization exists; e.g. the default 3 with an organization shows it, while 1 hides it
        // even with one.
        if (1 != purchaseState && 2 != purchaseState && Utils.isObjNotNull(organization)) {

            deleteAccountLayout.setVisibility(View.VISIBLE);
        } else {
            deleteAccountLayout.setVisibility(View.GONE);
        }

        // Other purchase states leave the layout's visibility unchanged
        if (1 == purchaseState || !Utils.isObjNotNull(organization)) {

            subscriptionLayout.setVisibility(View.VISIBLE);
        } else if (2 == purchaseState || 3 == purchaseState || 4 == purchaseState) {

            subscriptionLayout.setVisibility(View.GONE);
        }
        // A true skip_registration, which is also the value when nothing is stored, hides the
        // permanent-delete row whatever the purchase checks above decided.
        skipRegistration = PreferenceUtils.readFromPreferences(this, "skip_registration", true);
        if (skipRegistration) {

            subscriptionLayout.setVisibility(View.GONE);
        }
        purchaseStatus = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
        registrationSource = PreferenceUtils.readFromPreferencesInt(this, "registration_source", 2);
        appAccessValidityFlag = PreferenceUtils.readFromPreferences(this, "app_access_validity_flag", true);


        // Any state but 1 dims the lock icon to alpha 128 of 255 and the texts to 0.5, and shows
        // the locked overlay over that section; 1 only removes the overlay, leaving the alpha
        // values as set in the layout.
        if (1 != purchaseState) {
            lockIcon.setImageAlpha(128);
            lockTitle.setAlpha(0.5f);
            lockSubtitle.setAlpha(0.5f);
            lockedOverlay.setVisibility(View.VISIBLE);
        } else {
            lockedOverlay.setVisibility(View.GONE);
        }
        // A missing organisation_id reads as 0. observe ties the subscription to this activity's
        // lifecycle, so updates arrive on the main thread while started and stop on destroy, and
        // each change to the stored setting re-runs onAppSettingLoaded.
        long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        database.appSettingDao().getDeviceSettingEntityLiveData(orgId).observe(this, this::onAppSettingLoaded);

        // Only ever shows the product category row; when pos_mode is false its visibility is left
        // as the layout defines it.
        if(PreferenceUtils.readFromPreferences(this,"pos_mode",false)){
            posModeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null emissions are ignored, leaving the views unchanged.
     */
    private void onAppSettingLoaded(AppSettingEntity setting) {
        if (setting != null) applySettings(setting);
    }

    /**
     * The language label and tax invoice row are refreshed even when Utils.getDeviceSetting
     * returns null; the terms, dashboard and inventory parts need the device setting and are
     * skipped without it.
     */
    private void applySettings(AppSettingEntity setting) {
        DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(setting);
        updateLanguageLabel(deviceSetting);
        updateTaxInvoiceVisibility(deviceSetting);
        if (deviceSetting != null) {
            Gson gson = new Gson();
            // Field visibility is stored as JSON text; Gson yields null for a null string, which
            // updateFeatureVisibility treats as terms hidden.
            FieldVisibilityEntity visibility = gson.fromJson(deviceSetting.getFieldVisibility(),
                    FieldVisibilityEntity.class);
            HashMap featureSetting = Utils.getFeatureSetting(deviceSetting);
            // Parsing happens now, but the view updates are queued behind whatever is already on
            // the main looper rather than run inline.
            handler.post(() -> updateFeatureVisibility(visibility, featureSetting));
        }
    }

    /**
     * Applies three independent toggles. The terms row and its divider show only when visibility
     * is non-null and getShowTermsCondition is true.
     */
    private void updateFeatureVisibility(FieldVisibilityEntity visibility, HashMap featureSetting) {
        if (visibility != null && visibility.getShowTermsCondition()) {
            termsLayout.setVisibility(View.VISIBLE);
            termsDivider.setVisibility(View.VISIBLE);
        } else {
            termsLayout.setVisibility(View.GONE);
            termsDivider.setVisibility(View.GONE);
        }

        // Entry 110 sets the dashboard row's wording: when it is shown, the row offers the hide
        // texts, otherwise the show texts; a missing entry is treated as shown. Example: isShow
        // false gives txt_show_dashboard and its message.
        if (featureSetting.get(110) != null) {
            CustomDashboardModel dashboardModel = (CustomDashboardModel) featureSetting.get(110);
            if (Objects.requireNonNull(dashboardModel).isShow()) {
                featureTitle.setText(getString(R.string.txt_hide_dashboard));
                featureSubtitle.setText(getString(R.string.txt_hide_dashboard_msg));
            } else {
                featureTitle.setText(getString(R.string.txt_show_dashboard));
                featureSubtitle.setText(getString(R.string.txt_show_dashboard_msg));
            }
        } else {
            featureTitle.setText(getString(R.string.txt_hide_dashboard));
            featureSubtitle.setText(getString(R.string.txt_hide_dashboard_msg));
        }

        // Entry 102 controls the inventory row and divider together; a missing entry leaves both
        // visible, so only an entry with isShow false hides them.
        if (featureSetting.get(102) != null) {
            CustomDashboardModel dashboardModel = (CustomDashboardModel) featureSetting.get(102);
            if (Objects.requireNonNull(dashboardModel).isShow()) {

                inventoryLayout.setVisibility(View.VISIBLE);
                inventoryDivider.setVisibility(View.VISIBLE);
            } else {
                inventoryLayout.setVisibility(View.GONE);
                inventoryDivider.setVisibility(View.GONE);
            }
        } else {
            inventoryLayout.setVisibility(View.VISIBLE);
            inventoryDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The views are looked up here instead of through bound fields. Any exception, for example
     * from a missing view, is only printed, so the row keeps its previous state.
     */
    private void updateTaxInvoiceVisibility(DeviceSettingEntity deviceSetting) {
        try {
            View taxInvoiceLayout = findViewById(R.id.layout_tax_sri_lanka);
            View divider = findViewById(R.id.divider_tax_sri_lanka);
            if (SriLankaTaxInvoiceUtils.isSriLankaCountry(deviceSetting)) {
                // The label is built as the tax string, a space and the invoice title, replacing
                // its layout text only for Sri Lanka.
                taxInvoiceLabel.setText(getString(R.string.txt_tax) + " " + getString(R.string.title_invoice));
                taxInvoiceLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                taxInvoiceLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs toolbar bound first. Up navigation is wired to onBackPressed so it returns the same
     * result as the back key, and the navigation icon must exist, or requireNonNull throws, since
     * it is tinted with SRC_ATOP.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.toolbarNavigationIcon), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * The suffix comes from the language_code preference (default 0) and is appended to the
     * txt_language string.
     */
    private void updateLanguageLabel(DeviceSettingEntity setting) {

        int languageCode = PreferenceUtils.readFromPreferencesInt(this, "language_code", 0);

        // Codes 0, 1, 15 and any unlisted value yield English; e.g. 16 sets the suffix " (Thai)",
        // so the label reads the language string followed by " (Thai)".
        switch (languageCode) {
            case 1:
                languageSuffix=" (English)";
                break;

            case 2:
                languageSuffix=" (Spanish)";
                break;

            case 3:
                languageSuffix=" (Russian)";
                break;

            case 4:
                languageSuffix=" (French)";
                break;

            case 5:
                languageSuffix=" (German)";
                break;
            case 6:
                languageSuffix=" (Italian)";
                break;

            case 7:
                languageSuffix=" (Portuguese)";
                break;

            case 8:
                languageSuffix=" (Indonesian)";
                break;

            case 9:
                languageSuffix=" (Malay)";
                break;

            case 10:
                languageSuffix=" (Japanese)";
                break;

            case 11:
                languageSuffix=" (Arabic)";
                break;
            case 12:
                languageSuffix=" (Korean)";
                break;

            case 13:
                languageSuffix=" (Javanese)";
                break;

            case 14:
                languageSuffix=" (Zulu)";
                break;

            case 16:
                languageSuffix=" (Thai)";
                break;
            case 17:
                languageSuffix=" (Hinglish)";
                break;
            case 0:
            default:
                languageSuffix=" (English)";
                break;
        }
        languageLabel.setText(getString(R.string.txt_language) + languageSuffix);
    }

    /**
     * Static router for the online store entry; it reads every input from preferences on the given
     * context, so it works without this activity's state. With skip_registration true (default
     * false here) it always shows the sync subscription message. Otherwise the branches are tried
     * in order and the first match wins; any case that matches none starts nothing.
     */
    public static void openStoreOrSubscription(Context context) {
        int purchaseStatus = PreferenceUtils.readFromPreferencesInt(context, "purchase_status", 3);
        int registrationSource = PreferenceUtils.readFromPreferencesInt(context, "registration_source", 2);
        int isAccessWebVersion = PreferenceUtils.readFromPreferencesInt(context, "access_web_version_flag", 0);
        boolean appAccessValidityFlag = PreferenceUtils.readFromPreferences(context, "app_access_validity_flag", true);
        boolean skipRegistration = PreferenceUtils.readFromPreferences(context, "skip_registration", false);
        long keyMaxDate = InAppSettingSharePref.getKeyMaxDate(context);
        // Combines the in-app stored max date with the access token expiry preference; only its
        // sign is used below, a negative value sending status 3 users to the in-app screen when no
        // earlier branch matched.
        long maxEndDate = Utils.getMaxDateToAllowCreation(context, keyMaxDate, PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L));
        boolean enableFirstTime = PreferenceUtils.readFromPreferences(context, "online_store_enable_first_time", false);

        if (!skipRegistration) {

            if (purchaseStatus == 1) {

                // enableFirstTime decides between the store settings screen (true) and the enable
                // screen (false); every store-opening branch below uses the same choice.
                if (enableFirstTime) {
                    context.startActivity(new Intent(context, OnlineStoreSettingActivity.class));
                } else {
                    context.startActivity(new Intent(context, OnlineStoreEnableActivity.class));
                }

            } else if (purchaseStatus == 2) {

                // Statuses 2 and 4 both go to the in-app screen regardless of registration source
                // or validity.
                context.startActivity(new Intent(context, InAppActivity.class));
            } else if (purchaseStatus == 4) {
                context.startActivity(new Intent(context, InAppActivity.class));

            } else if (purchaseStatus == 3 && (registrationSource == 3 && appAccessValidityFlag)) {
                // Status 3 reaches the store only with appAccessValidityFlag true plus
                // registration source 3 or 5, or the web access flag 1.
                if (enableFirstTime) {
                    context.startActivity(new Intent(context, OnlineStoreSettingActivity.class));
                } else {
                    context.startActivity(new Intent(context, OnlineStoreEnableActivity.class));
                }

            } else if (purchaseStatus == 3 && (registrationSource == 5 && appAccessValidityFlag)) {
                if (enableFirstTime) {
                    context.startActivity(new Intent(context, OnlineStoreSettingActivity.class));
                } else {
                    context.startActivity(new Intent(context, OnlineStoreEnableActivity.class));
                }
            } else if (purchaseStatus == 3 && isAccessWebVersion == 1 && appAccessValidityFlag) {
                if (enableFirstTime) {
                    context.startActivity(new Intent(context, OnlineStoreSettingActivity.class));
                } else {
                    context.startActivity(new Intent(context, OnlineStoreEnableActivity.class));
                }
            } else if (purchaseStatus == 3 && registrationSource == 2 && appAccessValidityFlag) {
                // Order example: status 3, source 2, web flag 1 and validity true already matched
                // the web branch and open the store, so this branch only applies when the web flag
                // is not 1.
                context.startActivity(new Intent(context, InAppActivity.class));

            } else if (purchaseStatus == 3 && maxEndDate < 0) {
                context.startActivity(new Intent(context, InAppActivity.class));
            }
        } else {
            context.startActivity(new Intent(context, SyncSubscriptionMessageActivity.class));
        }
    }
}
