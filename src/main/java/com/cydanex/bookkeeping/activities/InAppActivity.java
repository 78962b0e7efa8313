/*
 * Sells the app's subscription plans (a monthly and an annual subscription, plus a one-time
 * "managed" product) through the Play Billing library and shows the stored purchase or trial
 * status of the current organisation. Billing events drive the flow: once the helper's client is
 * ready, product details are fetched and posted to the main thread to fill in prices, and then
 * stored purchases are queried and saved through the view model. New purchases start a unique
 * background work request that syncs them with the server. Its result comes back through a
 * broadcast or a ResultReceiver, which asks for a fresh access token, and a 200 reply redraws the
 * status. All screens share state through preference keys: purchase_status (1 active, 2 canceled
 * but still valid, 3 no purchase per the code's own comments), purchase_expire_time,
 * organisation_id and purchase_organization_id_from_server. Together these decide which plan
 * layout, cancel button and expiry text are shown.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ChoiceDialog;
import app.dialogs.InfoDialog;
import app.dialogs.MessageDialog;
import app.dialogs.PurchaseValidityDialog;

import app.network.ApiFactory;

import subscription.CancelSubscriptionResponse;

import app.viewmodel.InAppPurchaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.ExtendPurchaseReceiver;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.InAppSettingController;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppPurchaseHelper;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.PurchaseOrganizationResponse;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseDetails;
import com.cydanex.bookkeeping.services.SubscriptionDetailsIntentService;
import com.cydanex.bookkeeping.services.TrialPeriodIntentService;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Acts as the listener for the billing helper, product-detail queries, access-token replies, the
 * sync ResultReceiver and the purchase-validity and choice dialogs. All of those callbacks land
 * back in this one activity and share its fields.
 */
public class InAppActivity extends BaseActivity implements InAppPurchaseHelper.BillingUpdatesListener, ProductDetailsResponseListener, AccessTokenUtils.AccessTokenResponse,
        ExtendPurchaseReceiver.Receiver, PurchaseValidityDialog.ValidityListener, ChoiceDialog.ChoiceListener {

    public static final String LOG_TAG = InAppActivity.class.getSimpleName();
    Toolbar toolbar;
    TextView statusText;
    TextView monthlyPeriodText;
    TextView monthlyPriceText;
    TextView managedPriceText;
    TextView monthlyPeriodLabel;
    TextView managedPeriodText;
    Button monthlyButton;
    TextView annualPeriodText;
    TextView annualPriceText;
    TextView annualPeriodLabel;
    TextView annualHintText;
    Button annualButton;
    Button refreshButton;
    LinearLayout supportLayout;
    LinearLayout expiryLayout;
    TextView expiryDateText;
    TextView managedTitleText;
    TextView subtitleText;
    Button cancelSubscriptionButton;
    RelativeLayout monthlyLayout;
    RelativeLayout annualLayout;
    RelativeLayout managedLayout;
    Button managedButton;
    TextView managedLabel;
    TextView headerText;
    private ProgressDialog progressDialog;
    private AccessTokenUtils accessTokenUtils;
    private ExtendPurchaseReceiver extendPurchaseReceiver;
    /**
     * Set only from the "buy_subcription" intent extra. When true, onCreate replays the button
     * chosen by buttonNumber after a short delay.
     */
    private boolean buySubscriptionRequested;
    private InAppPurchaseHelper billingHelper;
    /**
     * purchaseToken is assigned by updateSubscriptionButtons, and only for an auto-renewing
     * purchase whose token is not the stored canceled one. cancelSubscription sends it with
     * accessToken, which is read once in onCreate.
     */
    private String purchaseToken, accessToken;
    /**
     * Read from preferences with default 1, then replaced by archivedUserOrgId when the screen is
     * opened for an archived account. The cancel API call uses this value.
     */
    private long organisationId;
    /**
     * 1 replays the monthly button and 2 the annual button in performPendingButtonClick. Any other
     * value, including the default 0, does nothing.
     */
    private int buttonNumber;
    private InAppPurchaseViewModel purchaseViewModel;
    /**
     * Reloaded from shared preferences on each updateSubscriptionButtons call and stays null until
     * the first onResume. updateExpiryUi and the organisation observer also read it.
     */
    private HashMap<String, InAppPurchaseModel> inAppPurchaseMap;
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;
    MessageDialog progressFragment;
    /**
     * Records which plan the PurchaseValidityDialog was shown for: 1 is annual and 2 is managed.
     * onActionClicked reads it to decide which purchase flow to start once the user confirms.
     * Before any duplicate check it is 0, which opens the web purchase screen instead.
     */
    private int dialogOption;
    /**
     * Each stays null until onProductDetailsLoaded sees the matching product ID. Every purchase
     * entry point checks for null, so a click before the details arrive starts no flow.
     */
    private ProductDetails monthlyProductDetails, annualProductDetails, managedProductDetails;
    /**
     * Keyed by product ID and filled only for the three known products, so it never holds
     * unrelated products returned by the query.
     */
    private Map<String, ProductDetails> productDetailsBySku = new HashMap<>();
    /**
     * Set true by the organisation observer after a successful server lookup.
     * updateSubscriptionButtons checks it so the lookup runs at most once for the life of this
     * activity instance.
     */
    private boolean purchaseOrgFetched = false;
    private long archivedUserOrgId;
    private boolean isFromArchived = false;
    TextView subscriptionDescriptionTv;
    TextView paymentLinkTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        bindViews();
        Utils.logInCrashlatics(LOG_TAG);
        setUpToolbar();
        progressFragment = new MessageDialog();
        // Default 0 means no archived organisation is stored. The value is used only when the
        // isFromArchived extra is true.
        archivedUserOrgId = PreferenceUtils.readFromPreferences(this, "archived_user_org_id", 0L);
        if (getIntent().hasExtra("isFromArchived"))
            isFromArchived = getIntent().getBooleanExtra("isFromArchived", false);
        // The Handler is created on the main thread, so results delivered through this receiver
        // run on the UI thread and can touch views in onReceiveResult.
        extendPurchaseReceiver = new ExtendPurchaseReceiver(new Handler());
        extendPurchaseReceiver.setReceiver(this);
        accessTokenUtils = new AccessTokenUtils(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organization = AccountingApplication.getInstance().getOrganization();
        purchaseViewModel = new ViewModelProvider(this).get(InAppPurchaseViewModel.class);
        // Constructed after the listeners it calls back into exist. The archived flag is passed so
        // billing callbacks can report it back through onPurchasesUpdated.
        billingHelper = new InAppPurchaseHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY", this, this, isFromArchived);
        // Observing before any fetch is issued means a result from the fetch in
        // updateSubscriptionButtons is never missed. LiveData still delivers only while the
        // activity is at least started.
        observePurchaseOrganization();
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 1L);
        accessToken = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
        // The archived case overrides the organisation read just above, so the cancel call and the
        // UI target the archived account. Refresh is hidden for it.
        if (isFromArchived) {
            organisationId = archivedUserOrgId;
            refreshButton.setVisibility(View.GONE);
            subtitleText.setText(getString(R.string.msg_description_2));
        } else {
            subtitleText.setText(getString(R.string.msg_description));
        }
        if (getIntent().hasExtra("buy_subcription")) {
            buySubscriptionRequested = getIntent().getBooleanExtra("buy_subcription", false);
        }
        if (getIntent().hasExtra("button_no")) {
            buttonNumber = getIntent().getIntExtra("button_no", 0);
        }
        // Users who skipped registration cannot refresh their token, so the refresh button is
        // hidden. Their plan buttons send them to sign-in instead of billing.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            refreshButton.setVisibility(View.GONE);
        }
        if (buySubscriptionRequested) {
            // Replays the requested plan button after 500 ms. The click handlers start a flow only
            // if product details have loaded by then; otherwise they fall through silently because
            // the detail fields are still null.
            new Handler().postDelayed(() -> performPendingButtonClick(), 500);
        }

        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        // Created here but registered only in onResume and unregistered in onPause, so
        // trial-period broadcasts are handled only while the screen is in the foreground.
        trialPeriodReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.cydanex.bookkeeping.GET_TRAIL_PERIOD".equals(intent.getAction())) {
                    // A broadcast with the trial-period action but without the "getTrailPeriod"
                    // extra is ignored. With the extra, the status text is recomputed from
                    // preferences.
                    if (intent.hasExtra("getTrailPeriod"))
                        refreshPurchaseStatus();

                }
            }
        };

        monthlyButton.setOnClickListener(view -> onMonthlyClick(view));

        // Tapping anywhere on a plan card delegates to its button, so the card and the button
        // always share one code path.
        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthlyButton.performClick();
            }
        });

        annualButton.setOnClickListener(view -> onAnnualClick(view));

        annualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                annualButton.performClick();
            }
        });
        managedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managedButton.performClick();
            }
        });
        managedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who skipped registration are sent to sign-in with a cleared task. The
                // extras carry the request so it can come back into this screen as buy_subcription
                // and button_no.
                if (PreferenceUtils.readFromPreferences(InAppActivity.this, "skip_registration", false)) {
                    Intent intent = new Intent(InAppActivity.this, SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("buy_subcription", true);
                    intent.putExtra("button_no", 1);
                    startActivity(intent);
                } else {
                    // The order matters: first network, then the duplicate-purchase warning, then
                    // loaded details. If the warning dialog is shown, the purchase continues only
                    // through onActionClicked with dialogOption 2.
                    if (Utils.isNetworkAvailable(InAppActivity.this)) {
                        // check for duplicate purchase
                        if (!checkDuplicateManagedPurchase(isFromArchived))
                            if (Utils.isObjNotNull(managedProductDetails))
                                billingHelper.initiatePurchaseFlow(managedProductDetails);
                    } else {
                        Utils.showToastMsg(InAppActivity.this, getString(R.string.msg_network_failure));
                    }
                }
            }
        });
        cancelSubscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the confirmation dialog; the network call happens in onOptionSelected
                // once confirmButton is chosen.
                if (Utils.isNetworkAvailable(InAppActivity.this)) {
                    showCancelSubscriptionDialog();
                } else
                    Utils.showToastMsg(InAppActivity.this, getString(R.string.msg_network_failure));
            }
        });
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InAppActivity.this, SupportContactActivity.class));
            }
        });
        // Draws the stored status right away; onResume calls this again after
        // updateSubscriptionButtons has loaded the purchase map.
        refreshPurchaseStatus();
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptionReceiver is registered in onResume through registerSubscriptionReceiver and
        // is released here, when the activity ends.
        unregisterReceiver(subscriptionReceiver);
        dismissProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration of trialPeriodReceiver in onResume.
        unregisterReceiver(trialPeriodReceiver);
    }

    /**
     * ChoiceDialog reports the user's answer through onOptionSelected, which calls
     * cancelSubscription only for confirmButton.
     */
    private void showCancelSubscriptionDialog() {
        ChoiceDialog choiceDialog = new ChoiceDialog();
        choiceDialog.setup(this, this);
        choiceDialog.show(this.getFragmentManager(), "AlertCancelSubscription");
    }

    /**
     * Sends the stored purchaseToken for organisationId to the server's Google cancel endpoint
     * under the current access token. Retrofit's enqueue delivers both callbacks on the Android
     * main thread, so they can update views and dialogs directly.
     */
    private void cancelSubscription() {
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.show();
        Call<CancelSubscriptionResponse> call = ApiFactory.createService().cancelGoogleSubscription(accessToken, organisationId, purchaseToken);
        call.enqueue(new Callback<CancelSubscriptionResponse>() {
            @Override
            public void onResponse(Call<CancelSubscriptionResponse> call, Response<CancelSubscriptionResponse> response) {
                CancelSubscriptionResponse statusResponse = response.body();
                // 413 is the fallback when the body is null. For example, an HTTP 200 with an
                // empty body leaves responseCode at 413 and shows the invalid-access-token
                // message.
                int responseCode = 413;
                if (Utils.isObjNotNull(statusResponse))
                    responseCode = statusResponse.getCode();
                if (response.isSuccessful()) {
                    // On success the button is hidden and the token is saved as canceled.
                    // updateSubscriptionButtons later compares purchase tokens against this saved
                    // value and keeps the button hidden.
                    if (responseCode == 200) {
                        cancelSubscriptionButton.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        // keep record of canceled purchase token
                        PreferenceUtils.saveToPreferences(InAppActivity.this, "canceled_purchase_token", purchaseToken);
                        InfoDialog infoDialog = new InfoDialog();
                        infoDialog.setupWithMessage(getString
                                        (R.string.title_alert),
                                statusResponse.getMessage());
                        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
                    } else if (responseCode == 413) {
                        progressDialog.dismiss();
                        InfoDialog infoDialog = new InfoDialog();
                        infoDialog.setupWithMessage(getString
                                        (R.string.title_alert),
                                getResources().getString(R.string.msg_invalid_access_token));
                        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
                    } else if (responseCode == 403 || responseCode == 410 || responseCode == 420 || responseCode == 501
                            || responseCode == 701 || responseCode == 703) {
                        progressDialog.dismiss();
                        InfoDialog infoDialog = new InfoDialog();
                        infoDialog.setupWithMessage(getString
                                        (R.string.title_alert),
                                statusResponse.getMessage());
                        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
                    } else if (responseCode == 702) {  // subscription already canceled then disable cancel button
                        progressDialog.dismiss();
                        cancelSubscriptionButton.setVisibility(View.GONE);
                        // Saving the token here as well means a purchase the server reports as
                        // already canceled is treated like one just canceled.
                        PreferenceUtils.saveToPreferences(InAppActivity.this, "canceled_purchase_token", purchaseToken);
                        InfoDialog infoDialog = new InfoDialog();
                        infoDialog.setupWithMessage(getString
                                        (R.string.title_alert),
                                statusResponse.getMessage());
                        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
                    }
                } else {
                    // A non-2xx HTTP response shows the same invalid-token alert as a null body,
                    // whatever the body holds.
                    progressDialog.dismiss();
                    InfoDialog errorDialog = new InfoDialog();
                    errorDialog.setupWithMessage(getString
                                    (R.string.title_alert),
                            getResources().getString(R.string.msg_invalid_access_token));
                    errorDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
                }
            }

            @Override
            public void onFailure(Call<CancelSubscriptionResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.setupWithMessage(getString
                                (R.string.title_alert),
                        getResources().getString(R.string.msg_invalid_access_token));
                infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
            }
        });
    }

    /**
     * Replaces progressFragment with a new cancelable MessageDialog on each call, so
     * dismissProgressDialog can close only the latest one. The transaction is committed
     * asynchronously, so isAdded becomes true only once it runs.
     */
    private void showProgressDialog(String message) {
        progressFragment = new MessageDialog();
        progressFragment.setCancelable(true);
        progressFragment.setMessage(message);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(progressFragment, "ProgressDialogFragment");
        transaction.commit();
    }

    /**
     * Enqueues TrialPeriodIntentService as unique work named after the class with KEEP. A request
     * that is still pending or running makes a second enqueue a no-op, and the service-running
     * check skips enqueueing entirely. Any exception is printed and swallowed so a scheduling
     * error does not break the token callback.
     */
    private synchronized void scheduleTrialPeriodWork() {
        try {
            if (!Utils.isMyServiceRunning(this, TrialPeriodIntentService.class)) {
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TrialPeriodIntentService.class)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                        .addTag("TrialPeriodIntentService")
                        .build();
                WorkManager.getInstance(this).beginUniqueWork("TrialPeriodIntentService",
                        ExistingWorkPolicy.KEEP, workRequest).enqueue();
            } // service is not running
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        // dismissAllowingStateLoss lets this run from onDestroy or from a broadcast that arrives
        // after state was saved, where a plain dismiss would throw.
        if (Utils.isObjNotNull(progressFragment))
            if (progressFragment.isAdded())
                progressFragment.dismissAllowingStateLoss();
    }

    private void bindViews() {
        // A missing view ID is recorded to Crashlytics instead of crashing, and the views bound
        // after it stay null.
        try {
            toolbar = findViewById(R.id.toolbar);
            statusText = findViewById(R.id.statusText);
            monthlyPeriodText = findViewById(R.id.monthlyPeriodText);
            monthlyPriceText = findViewById(R.id.monthlyPriceText);
            managedPriceText = findViewById(R.id.managedPriceText);
            monthlyPeriodLabel = findViewById(R.id.monthlyPeriodLabel);
            managedPeriodText = findViewById(R.id.managedPeriodText);
            monthlyButton = findViewById(R.id.button1);
            annualPeriodText = findViewById(R.id.annualPeriodText);
            annualPriceText = findViewById(R.id.annualPriceText);
            annualPeriodLabel = findViewById(R.id.annualPeriodLabel);
            annualHintText = findViewById(R.id.annualHintText);
            annualButton = findViewById(R.id.button2);
            refreshButton = findViewById(R.id.button_refresh);
            supportLayout = findViewById(R.id.layoutSupport);
            expiryLayout = findViewById(R.id.expiryLayout);
            expiryDateText = findViewById(R.id.expiryDateText);
            managedTitleText = findViewById(R.id.managedTitleText);
            subtitleText = findViewById(R.id.subtitleText);
            cancelSubscriptionButton = findViewById(R.id.cancelSubscriptionButton);
            monthlyLayout = findViewById(R.id.layout_monthly);
            annualLayout = findViewById(R.id.layout_annual);
            managedLayout = findViewById(R.id.layout_managed_purchase);
            managedButton = findViewById(R.id.button3);
            managedLabel = findViewById(R.id.managedLabel);
            headerText = findViewById(R.id.headerText);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns true and shows a warning when the stored status is active (1) and the hour
     * difference is at least 24 * 60 = 1440 hours (60 days); the caller then skips the purchase.
     * With status 3 (the default), or for an archived account, it returns false and the purchase
     * proceeds. When true, dialogOption is set to 2 so a confirm from the dialog resumes the
     * managed purchase.
     */
    private boolean checkDuplicateManagedPurchase(boolean isFromArchived) {
        int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3); // default 3
        long purchaseExpire = PreferenceUtils.readFromPreferences(this, "purchase_expire_time", 0L);
        long currentTime = new Date().getTime();
        long dif = DateUtil.getDateDifferenceInHours(purchaseExpire, currentTime);
        if (status == 1 && dif >= 24 * 60 && !isFromArchived) {   // if last purchase is valid show alert
            PurchaseValidityDialog alertDialog = new PurchaseValidityDialog();
            dialogOption = 2;
            String convertedDate = "";
            // The expiry date is formatted only when a positive expiry time and device settings
            // are present. Otherwise the dialog gets an empty date string.
            if (purchaseExpire > 0 && Utils.isObjNotNull(deviceSetting)) {   // last purchase expiry date
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(purchaseExpire);
                String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                convertedDate =
                        DateUtil.convertDateToStringForDisplay(dateFormat, calendar.getTime());
            }
            alertDialog.setup(this, this, dialogOption, convertedDate);
            alertDialog.show(getSupportFragmentManager(), "AlertDuplicatePurchaseWarningDialog");
            return true;
        } else {   // everything is fine proceed purchase
            return false;
        }
    }

    private void updateSubscriptionButtons() {
        // The field is reassigned inside the condition, so each call reloads the stored purchases.
        // That reload is what updateExpiryUi and the organisation observer later see.
        if (Utils.isObjNotNull(this.inAppPurchaseMap = InAppSettingSharePref.getHashMapInappPurchase(this))) {
            // Only the first purchase in state 0 (the only state the code treats as active) is
            // acted on, because the method returns after it. Map iteration order decides which one
            // that is when there are several.
            for (InAppPurchaseModel purchase : this.inAppPurchaseMap.values()) {
                if (Utils.isObjNotNull(purchase)) {
                    if (purchase.getPurchaseState() == 0) {
                        if (!purchaseOrgFetched) {   // if purchase organization not fetched
                            long purchaseOrganization =
                                    PreferenceUtils.readFromPreferences(this, "purchase_organization_id_from_server", 0L);
                            boolean isPurchaseOrgCompleted =
                                    PreferenceUtils.readFromPreferences(this,
                                            "purchase_organization_id_from_server_api_calling_flag", false);
                            // organization id not fetched yet and no fetch attempted before
                            if (purchaseOrganization == 0 && !isPurchaseOrgCompleted) {
                                purchaseViewModel.fetchPurchaseOrganization(purchase.getPurchaseToken());
                            } else {    // if purchase api fetched organization id and current organization id are different
                                // The purchase belongs to another organisation than the current
                                // one, so the plan layouts are switched by the stored SKU. A
                                // managed SKU always offers managed. An annual SKU offers annual
                                // only to the organisation that made the first subscription.
                                if (purchaseOrganization != PreferenceUtils
                                        .readFromPreferences(this, "organisation_id", 0L)) {
                                    String sku = PreferenceUtils.readFromPreferences(this, "product_sku_name", "");
                                    if (Utils.isStringNotNull(sku)) {
                                        // The switch has no default, so any other stored SKU
                                        // leaves both layouts as they were.
                                        switch (sku) {
                                            case "com.cydanex.managed":
                                                annualLayout.setVisibility(View.GONE);
                                                managedLayout.setVisibility(View.VISIBLE);
                                                break;
                                            case "com.cydanex.annual":
                                                // annual option only for the organization that added the first subscription
                                                long curr_org_id = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
                                                long first_sub_organization_id =
                                                        PreferenceUtils.readFromPreferences(this, "first_subscription_organization_id", 0L);
                                                boolean is_first_subscription_product_added =
                                                        PreferenceUtils.readFromPreferences(getApplicationContext(),
                                                                "if_first_subscription_product_added", false);
                                                // Example: first subscription added by organisation
                                                // 5 while organisation 7 is current, so 5 != 7 and
                                                // the managed layout is shown instead of annual.
                                                if ((is_first_subscription_product_added) && (curr_org_id == first_sub_organization_id)) {
                                                    annualLayout.setVisibility(View.VISIBLE);
                                                    managedLayout.setVisibility(View.GONE);
                                                } else {
                                                    annualLayout.setVisibility(View.GONE);
                                                    managedLayout.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                        }
                                    } else {   // if sku is empty
                                        annualLayout.setVisibility(View.GONE);
                                        managedLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {   // purchase api organization id and current organization id are same, so check cancel button condition
                                    // Same organisation as the purchase: the cancel button appears
                                    // only for a recurring subscription.
                                    if (purchase.isAutoRenewing()) {
                                        cancelSubscriptionButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // enable cancel subscription button only for recurring subscription purchases
                        if (purchase.isAutoRenewing()) {
                            // if this purchase token is already canceled then disable cancel button
                            String canceledPurchaseToken =
                                    PreferenceUtils.readFromPreferences(this, "canceled_purchase_token", "");
                            // A token matching the stored canceled one hides the button and leaves
                            // purchaseToken unchanged, so it is not sent to the cancel API.
                            if ((canceledPurchaseToken.equals(purchase.getPurchaseToken()))) {
                                cancelSubscriptionButton.setVisibility(View.GONE);
                            } else {
                                this.purchaseToken = purchase.getPurchaseToken();
                            }
                        }
                        return;
                    }
                }
            }
        } else {   // no stored purchases
            // No stored purchase map: the layouts fall back to the last stored SKU with the same
            // rules as above.
            String sku = PreferenceUtils.readFromPreferences(this, "product_sku_name", "");
            if (Utils.isStringNotNull(sku)) {
                switch (sku) {
                    case "com.cydanex.managed":
                        annualLayout.setVisibility(View.GONE);
                        managedLayout.setVisibility(View.VISIBLE);
                        break;
                    case "com.cydanex.annual":
                        // annual option only for the organization that added the first subscription
                        long curr_org_id = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
                        long first_sub_organization_id =
                                PreferenceUtils.readFromPreferences(this, "first_subscription_organization_id", 0L);
                        boolean is_first_subscription_product_added =
                                PreferenceUtils.readFromPreferences(getApplicationContext(),
                                        "if_first_subscription_product_added", false);
                        if ((is_first_subscription_product_added) && (curr_org_id == first_sub_organization_id)) {
                            annualLayout.setVisibility(View.VISIBLE);
                            managedLayout.setVisibility(View.GONE);
                        } else {
                            annualLayout.setVisibility(View.GONE);
                            managedLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {
                int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
                // No SKU and status 3: before any subscription exists, annual is offered. Once one
                // has been added on this device, only managed is offered. Statuses 1 and 2 leave
                // the layouts unchanged.
                if (status == 3) {  // no purchase done yet
                    boolean is_first_subscription_product_added =
                            PreferenceUtils.readFromPreferences(getApplicationContext(),
                                    "if_first_subscription_product_added", false);
                    if (is_first_subscription_product_added) {
                        // show managed purchase option
                        annualLayout.setVisibility(View.GONE);
                        managedLayout.setVisibility(View.VISIBLE);
                    } else {  // show annual purchase option
                        annualLayout.setVisibility(View.VISIBLE);
                        managedLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Same check as checkDuplicateManagedPurchase with the same 1440-hour threshold. It sets
     * dialogOption to 1, so confirming from the warning resumes the annual purchase.
     */
    private boolean checkDuplicateAnnualPurchase(boolean isFromArchived) {
        int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3); // default 3
        long purchaseExpire = PreferenceUtils.readFromPreferences(this, "purchase_expire_time", 0L);
        long currentTime = new Date().getTime();
        long dif = DateUtil.getDateDifferenceInHours(purchaseExpire, currentTime);
        if (status == 1 && dif >= 24 * 60 && !isFromArchived) {   // if last purchase is valid show alert
            PurchaseValidityDialog alertDialog = new PurchaseValidityDialog();
            dialogOption = 1;
            String convertedDate = "";
            if (purchaseExpire > 0 && Utils.isObjNotNull(deviceSetting)) {   // last purchase expiry date
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(purchaseExpire);
                String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                convertedDate =
                        DateUtil.convertDateToStringForDisplay(dateFormat, calendar.getTime());
            }
            alertDialog.setup(this, this, dialogOption, convertedDate);
            alertDialog.show(getSupportFragmentManager(), "AlertDuplicatePurchaseWarningDialog");
            return true;
        } else {   // everything is fine proceed purchase
            return false;
        }
    }

    /**
     * Replays the click chosen before sign-in, going through the buttons so the normal checks in
     * the click handlers still run.
     */
    private void performPendingButtonClick() {
        if (buttonNumber == 1)
            monthlyButton.performClick();
        else if (buttonNumber == 2)
            annualButton.performClick();
    }

    private void onRefreshClick(View v) {
        if (Utils.isNetworkAvailable(this)) {
            progressDialog.setMessage(getString(R.string.msg_update));
            progressDialog.show();
            // Request code 111 tells onAccessTokenResponse to dismiss this progress dialog and
            // show a result toast.
            accessTokenUtils.callAccessToken(this, 111);
        } else {
            Utils.showToastMsg(this, getString(R.string.msg_network_failure));
        }
    }

    private void onMonthlyClick(View v) {
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            Intent intent = new Intent(this, SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("buy_subcription", true);
            intent.putExtra("button_no", 1);
            startActivity(intent);
        } else {
            // Unlike the annual and managed buttons, this path makes no duplicate-purchase check
            // before starting the flow.
            if (Utils.isNetworkAvailable(this)) {
                if (Utils.isObjNotNull(monthlyProductDetails))
                    billingHelper.initiatePurchaseFlow(monthlyProductDetails);
            } else {
                Utils.showToastMsg(this, getString(R.string.msg_network_failure));
            }
        }
    }

    private void onAnnualClick(View v) {
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            Intent intent = new Intent(this, SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("buy_subcription", true);
            intent.putExtra("button_no", 2);
            startActivity(intent);
        } else {
            if (Utils.isNetworkAvailable(this)) {
                // check for duplicate purchase
                if (!checkDuplicateAnnualPurchase(isFromArchived))
                    if (Utils.isObjNotNull(annualProductDetails))
                        billingHelper.initiatePurchaseFlow(annualProductDetails);
            } else {
                Utils.showToastMsg(this, getString(R.string.msg_network_failure));
            }
        }
    }

    /**
     * Catches any exception from rendering product details so a malformed product does not crash
     * the main thread; the error is only printed.
     */
    private void handleProductDetailsResponse(BillingResult billingResult,
                                              List<ProductDetails> productDetailsResult) {
        try {
            List<ProductDetails> purchaseList = productDetailsResult;
            onProductDetailsLoaded(billingResult, purchaseList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult) {
        // The billing library may call this off the main thread. Posting to the main looper lets
        // onProductDetailsLoaded touch views.
        new Handler(getMainLooper()).post(() -> handleProductDetailsResponse(billingResult, productDetailsResult));
    }

    /**
     * Renders prices and period labels for the known products, then moves on to querying
     * purchases. A response code other than 0 (the billing library's OK) or an empty list leaves
     * the screen and the detail fields unchanged.
     */
    public void onProductDetailsLoaded(BillingResult billingResult,
                                       List<ProductDetails> products) {

        // Guards the case where the helper reports results before the billingHelper field was
        // assigned in onCreate.
        if (billingHelper == null) {   // if null, return immediately
            return;
        }
        boolean hasSubscription = false;
        if (billingResult.getResponseCode() == 0) {
            if (Utils.isObjNotNull(products) && (products.size() > 0)) {
                for (ProductDetails productDetails : products) {
                    // hasSubscription becomes true if either subscription product is present. It
                    // picks which purchase query runs at the end.
                    if (productDetails.getProductId().equals("com.cydanex.monthly") ||
                            productDetails.getProductId().equals("com.cydanex.annual")) {
                        hasSubscription = true;
                    }
                    // fills up the map of product details
                    switch (productDetails.getProductId()) {
                        case "com.cydanex.monthly":
                            productDetailsBySku.put(productDetails.getProductId(), productDetails);
                            monthlyProductDetails = productDetails;
                            break;
                        case "com.cydanex.annual":
                            productDetailsBySku.put(productDetails.getProductId(), productDetails);
                            annualProductDetails = productDetails;
                            break;
                        case "com.cydanex.managed":
                            productDetailsBySku.put(productDetails.getProductId(), productDetails);
                            managedProductDetails = productDetails;
                            break;
                    }
                }
                if (Utils.isObjNotNull(monthlyProductDetails)) {
                    // Every pricing phase of every offer writes over the same two views, so the
                    // last phase of the last offer wins. For example, offers with a P1W trial
                    // phase followed by a P1M paid phase end up showing the paid price and the
                    // monthly labels.
                    for (ProductDetails.SubscriptionOfferDetails productDetailsOfferDetail : monthlyProductDetails.getSubscriptionOfferDetails()) {
                        for (ProductDetails.PricingPhase offerDetail : productDetailsOfferDetail.getPricingPhases().getPricingPhaseList()) {
                            if (offerDetail.getPriceCurrencyCode().equals("INR")) {
                            } else if (offerDetail.getPriceCurrencyCode().equals("\u20B9")) {   // rupee symbol
                            }
                            monthlyPriceText.setText(offerDetail.getFormattedPrice());
                            setPeriodLabels(offerDetail.getBillingPeriod(), monthlyPeriodText, monthlyPeriodLabel);
                        }
                    }
                } else
                    monthlyPriceText.setText("000.00");

                if (Utils.isObjNotNull(annualProductDetails)) {
                    for (ProductDetails.SubscriptionOfferDetails productDetailsOfferDetail : annualProductDetails.getSubscriptionOfferDetails()) {
                        for (ProductDetails.PricingPhase offerDetail : productDetailsOfferDetail.getPricingPhases().getPricingPhaseList()) {
                            if (offerDetail.getPriceCurrencyCode().equals("INR")) {
                            } else if (offerDetail.getPriceCurrencyCode().equals("\u20B9")) {   // rupee symbol
                            }
                            annualPriceText.setText(offerDetail.getFormattedPrice());
                            setPeriodLabels(offerDetail.getBillingPeriod(), annualPeriodText, annualPeriodLabel);
                        }
                    }
                } else
                    annualPriceText.setText("000.00");

                if (Utils.isObjNotNull(managedProductDetails)) {
                    // The managed product is a one-time item, so its price comes from the one-time
                    // offer details, not from subscription phases.
                    managedPriceText.setText(managedProductDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    managedLabel.setText("Managed Purchase");
                    if (managedProductDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode().equals("INR")) {
                    } else if (managedProductDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode().equals("\u20B9")) {   // rupee symbol
                    }
                }
                // With a subscription product present, the managed product is queried next with
                // this activity as listener. Otherwise purchases are queried directly and arrive
                // in queryPurchaseResult.
                if (hasSubscription) {
                    billingHelper.queryManageProductSku(this);
                } else {
                    billingHelper.queryPurchase();
                }
            }
        }
    }

    /**
     * Maps an ISO 8601 billing period to a plan title and a period phrase. Any other period, such
     * as "P2W", blanks both views instead of leaving stale text.
     */
    private void setPeriodLabels(String periodLabel, TextView periodText, TextView periodLabelText) {
        // price period
        /*
        ISO 8601 format
        Value      Definition
           P1W        1 week
           P1M        1 month
           P3M        3 months
           P6M        6 months
           P1Y        1 year
        */
        switch (periodLabel) {
            case "P1M":
                periodLabelText.setText(getString(R.string.monthly_subscription));
                periodText.setText(getString(R.string.every_month));
                break;
            case "P3M":
                periodLabelText.setText(getString(R.string.tri_monthly_subscription));
                periodText.setText(getString(R.string.valid_for_three_months));
                break;
            case "P1W":
                periodLabelText.setText(getString(R.string.weekly_subscription));
                periodText.setText(getString(R.string.every_week));
                break;
            case "P6M":
                periodLabelText.setText(getString(R.string.bi_monthly_subscription));
                periodText.setText(getString(R.string.valid_for_six_months));
                break;
            case "P1Y":
                periodLabelText.setText(getString(R.string.annual_subscription));
                periodText.setText(getString(R.string.year_every));
                break;
            default:
                periodLabelText.setText(""); // blank
                periodText.setText(""); // blank
                break;
        }
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * Recomputes the usage validity from the trial max date, the access-token expiry and the
     * stored status. updateExpiryUi runs after it so the screen is drawn from the latest stored
     * values.
     */
    private void refreshPurchaseStatus() {
        int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
        long maxDate = InAppSettingSharePref.getKeyMaxDate(this);
        long version = PreferenceUtils.readFromPreferences(this, "app_access_token_expire_date", 0L);
        Utils.setUsageValidityFlag(this, maxDate, version, status);
        updateExpiryUi();
    }

    /**
     * Chooses between three displays: the expiry date of a purchase, a trial countdown, or an
     * expired message. The choice depends on whether a purchase exists (format), on the stored
     * status and on whether the purchase's organisation matches the current one. Archived accounts
     * never see the expiry row or the trial or expired text.
     */
    private void updateExpiryUi() {
        boolean format = Utils.purchaseStatus(this);
        boolean access  = PreferenceUtils.readFromPreferences(this, "usage_validity_flag", false);
        // Access rules are updated before any view changes, so they follow the stored state even
        // when no expiry can be shown below.
        Utils.updateAccessAllowValidation(this, format, access);
        int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
        if (format) {
            long purchaseExpire = PreferenceUtils.readFromPreferences(this, "purchase_expire_time", 0L);
            // Without a positive expiry time or device settings the purchase branch draws nothing,
            // so the previous status text stays.
            if (purchaseExpire > 0 && Utils.isObjNotNull(deviceSetting)) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(purchaseExpire);
                try {
                    // The method is also called from billing and token callbacks. runOnUiThread
                    // runs the block at once on the main thread and otherwise queues it there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Purchase belongs to the current organisation: hide the status line
                            // and show the expiry date in the device's chosen date format.
                            if (PreferenceUtils.readFromPreferences(InAppActivity.this, "purchase_organization_id_from_server",
                                    0L) ==
                                    PreferenceUtils.readFromPreferences(InAppActivity.this, "organisation_id",
                                            0L)) {
                                statusText.setVisibility(View.GONE);
                                if (isFromArchived)
                                    expiryLayout.setVisibility(View.GONE);
                                else
                                    expiryLayout.setVisibility(View.VISIBLE);
                                String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                                String convertedDate =
                                        DateUtil.convertDateToStringForDisplay(dateFormat, calendar.getTime());
                                expiryDateText.setText(convertedDate);
                            } else {
                                // Another organisation's purchase: only an active managed purchase
                                // changes the view, and it retitles the screen as the
                                // additional-organisation plan with its expiry date. A map that is
                                // not loaded, or status 3, falls back to the stored status below.
                                if (Utils.isObjNotNull(inAppPurchaseMap) && status != 3) {
                                    for (InAppPurchaseModel purchase : inAppPurchaseMap.values()) {
                                        if (Utils.isObjNotNull(purchase)) {
                                            if (Utils.isObjNotNull(purchase) &&
                                                    purchase.getProductId().equals("com.cydanex.managed")) {
                                                long purchaseState = purchase.getPurchaseState();
                                                if (purchaseState == 0 &&
                                                        (PreferenceUtils.readFromPreferences(InAppActivity.this,
                                                                "purchase_organization_id_from_server",
                                                                0L) !=
                                                                PreferenceUtils.readFromPreferences(InAppActivity.this,
                                                                        "organisation_id", 0L))) {
                                                    statusText.setVisibility(View.GONE);
                                                    managedTitleText.setText(getString(R.string.title_activity_cloud_pro));
                                                    subtitleText.setText(getString(R.string.title_additional));
                                                    if (isFromArchived)
                                                        expiryLayout.setVisibility(View.GONE);
                                                    else
                                                        expiryLayout.setVisibility(View.VISIBLE);
                                                    String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                                                    String convertedDate = DateUtil.convertDateToStringForDisplay(dateFormat,
                                                            calendar.getTime());
                                                    expiryDateText.setText(convertedDate);
                                                }
                                            }
                                        }
                                    }
                                } else {   // fall back to the stored purchase status
                                    if (status == 3) {
                                        // Trial days left are counted from the stored max date and
                                        // the access-token expiry. Example: daysLeft 5 shows the
                                        // trial-active text, then " 5 ", then the days-to-expire
                                        // text; a negative value shows trial expired.
                                        long daysLeft = Utils.getMaxDateToAllowCreation(InAppActivity.this,
                                                InAppSettingSharePref.getKeyMaxDate(InAppActivity.this),
                                                PreferenceUtils.readFromPreferences(InAppActivity.this, "app_access_token_expire_date", 0L));
                                        if (daysLeft >= 0) {
                                            if (isFromArchived)
                                                statusText.setVisibility(View.GONE);
                                            else {
                                                statusText.setVisibility(View.VISIBLE);
                                                statusText.setText(getString(R.string.trial_period_active) +
                                                        " " + daysLeft + " " + getString(R.string.days_to_expire_1));
                                            }
                                        } else {
                                            if (isFromArchived)
                                                statusText.setVisibility(View.GONE);
                                            else {
                                                statusText.setVisibility(View.VISIBLE);
                                                statusText.setText(getString(R.string.trial_period_expired));
                                            }
                                        }
                                    } else {
                                        if (status == 1) {   // valid active purchase
                                            statusText.setVisibility(View.GONE);
                                            if (purchaseExpire > 0 && Utils.isObjNotNull(deviceSetting)) {
                                                if (isFromArchived)
                                                    expiryLayout.setVisibility(View.GONE);
                                                else
                                                    expiryLayout.setVisibility(View.VISIBLE);
                                                String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                                                String convertedDate =
                                                        DateUtil.convertDateToStringForDisplay(dateFormat, calendar.getTime());
                                                expiryDateText.setText(convertedDate);
                                            }
                                        } else if (status == 2) {   // canceled but valid
                                            // Status 2 counts days against the purchase expiry
                                            // instead of the token expiry. While days remain the
                                            // status line is cleared, and it shows subscription
                                            // expired once the value is negative.
                                            long daysLeft = Utils.getMaxDateToAllowCreation(InAppActivity.this,
                                                    InAppSettingSharePref.getKeyMaxDate(InAppActivity.this),
                                                    PreferenceUtils.readFromPreferences(InAppActivity.this, "purchase_expire_time", 0L));
                                            if (daysLeft >= 0) {
                                                statusText.setText("");
                                                statusText.setVisibility(View.GONE);
                                            } else {
                                                if (isFromArchived)
                                                    statusText.setVisibility(View.GONE);
                                                else {
                                                    statusText.setVisibility(View.VISIBLE);
                                                    statusText.setText(getString(R.string.subscription_expired));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {   // no purchase
            // No purchase exists: the same status-based text is shown, but without the
            // runOnUiThread wrapper, so this branch assumes the caller is already on the main
            // thread.
            if (status == 3) {
                long daysLeft = Utils.getMaxDateToAllowCreation(InAppActivity.this,
                        InAppSettingSharePref.getKeyMaxDate(InAppActivity.this),
                        PreferenceUtils.readFromPreferences(InAppActivity.this, "app_access_token_expire_date", 0L));
                if (daysLeft >= 0) {
                    if (isFromArchived)
                        statusText.setVisibility(View.GONE);
                    else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(
                                getString(R.string.trial_period_active) + " " + daysLeft + " " + getString(R.string.days_to_expire_1));
                    }
                } else {
                    if (isFromArchived)
                        statusText.setVisibility(View.GONE);
                    else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(getString(R.string.trial_period_expired));
                    }
                }
            } else if (status == 2) {   // canceled but valid
                long daysLeft = Utils.getMaxDateToAllowCreation(InAppActivity.this,
                        InAppSettingSharePref.getKeyMaxDate(InAppActivity.this),
                        PreferenceUtils.readFromPreferences(InAppActivity.this, "purchase_expire_time", 0L));
                if (daysLeft >= 0) {
                    statusText.setText("");
                    statusText.setVisibility(View.GONE);
                } else {
                    if (isFromArchived)
                        statusText.setVisibility(View.GONE);
                    else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(getString(R.string.subscription_expired));
                    }
                }
            } else if (status == 1) {   // valid active purchase
                long purchaseExpire = PreferenceUtils.readFromPreferences(this, "purchase_expire_time", 0L);
                statusText.setVisibility(View.GONE);
                if (purchaseExpire > 0 && Utils.isObjNotNull(deviceSetting)) {
                    if (isFromArchived)
                        expiryLayout.setVisibility(View.GONE);
                    else
                        expiryLayout.setVisibility(View.VISIBLE);
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(purchaseExpire);
                    String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
                    String convertedDate =
                            DateUtil.convertDateToStringForDisplay(dateFormat, calendar.getTime());
                    expiryDateText.setText(convertedDate);
                }
            }
        }
    }

    private void registerSubscriptionReceiver() {
        // From API 33 an export flag is passed. RECEIVER_NOT_EXPORTED accepts only broadcasts from
        // this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(subscriptionReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_SUBSCRIPTION"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(subscriptionReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_SUBSCRIPTION"));
        }
    }

    private void observePurchaseOrganization() {
        // Handles the server answer to fetchPurchaseOrganization. Storing the organisation ID and
        // the completion flag stops updateSubscriptionButtons from issuing the lookup again on
        // later resumes.
        purchaseViewModel.getPurchaseResult().observe(this, new Observer<PurchaseOrganizationResponse>() {
            @Override
            public void onChanged(PurchaseOrganizationResponse data) {
                try {
                    if (Utils.isObjNotNull(data) && Utils.isObjNotNull(data.getOrgDetail()) &&
                            Utils.isObjNotNull(data.getOrgDetail().getId())) {
                        purchaseOrgFetched = true;
                        PreferenceUtils.saveToPreferences(getApplicationContext(),
                                "purchase_organization_id_from_server", data.getOrgDetail().getId().longValue());
                        // mark that the purchase organization call has completed
                        PreferenceUtils.saveToPreferences(getApplicationContext(),
                                "purchase_organization_id_from_server_api_calling_flag", true);
                        // Same layout rules as in updateSubscriptionButtons, applied again here
                        // because the lookup finishes after that method has already returned.
                        if (Utils.isObjNotNull(data.getOrgDetail()) && (data.getOrgDetail().getId().longValue() !=
                                PreferenceUtils.readFromPreferences(InAppActivity.this, "organisation_id", 0L))) {
                            String sku = PreferenceUtils
                                    .readFromPreferences(getApplicationContext(), "product_sku_name", "");
                            if (Utils.isStringNotNull(sku)) {
                                switch (sku) {
                                    case "com.cydanex.managed":
                                        annualLayout.setVisibility(View.GONE);
                                        managedLayout.setVisibility(View.VISIBLE);
                                        break;
                                    case "com.cydanex.annual":
                                        // annual option only for the organization that added the first subscription
                                        long curr_org_id = PreferenceUtils.readFromPreferences(InAppActivity.this, "organisation_id", 0L);
                                        long first_sub_organization_id =
                                                PreferenceUtils.readFromPreferences(InAppActivity.this, "first_subscription_organization_id", 0L);
                                        boolean is_first_subscription_product_added =
                                                PreferenceUtils.readFromPreferences(getApplicationContext(),
                                                        "if_first_subscription_product_added", false);
                                        if ((is_first_subscription_product_added) && (curr_org_id == first_sub_organization_id)) {
                                            annualLayout.setVisibility(View.VISIBLE);
                                            managedLayout.setVisibility(View.GONE);
                                        } else {
                                            annualLayout.setVisibility(View.GONE);
                                            managedLayout.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                            } else {
                                annualLayout.setVisibility(View.GONE);
                                managedLayout.setVisibility(View.VISIBLE);
                            }
                        } else {   // purchase api organization id and current organization id are same, so check cancel button condition
                            // inAppPurchaseMap was loaded by the updateSubscriptionButtons call
                            // that started this lookup. Any exception here, such as a missing map,
                            // is recorded to Crashlytics rather than thrown.
                            for (InAppPurchaseModel purchase : inAppPurchaseMap.values()) {
                                if (purchase.isAutoRenewing()) {
                                    cancelSubscriptionButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    @Override
    public void onBillingClientSetupFinished(int status) {
        // Only status 1 moves on to the product-detail query. The reply comes back through
        // onProductDetailsResponse because this activity is passed as the listener.
        if (status == 1) {
            try {
                billingHelper.queryProductDetailAsync(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Redraws the status now that the billing client is ready, without waiting for product
            // details.
            updateExpiryUi();
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean isFromArchived) {
        if (Utils.isObjNotNull(purchases)) {
            for (Purchase purchase : purchases) {
                Log.i(LOG_TAG, "Got a purchase: " + purchase);
                Log.i(LOG_TAG, "Got a purchase Json format: " + purchase.getOriginalJson());
                // Clearing the acknowledgement flag for every incoming purchase makes the check
                // below start a fresh server sync.
                InAppSettingSharePref.setInAppDetailAcknowledgement(this, false);
                InAppPurchaseModel inAppPurchase =
                        new Gson().fromJson(purchase.getOriginalJson(), InAppPurchaseModel.class);
                // Only purchases in state 0 are saved; others in this callback are logged and
                // skipped.
                if (inAppPurchase.getPurchaseState() == 0) {
                    purchaseViewModel.saveInAppPurchase(inAppPurchase, this);
                }
            }
        }

        try {
            ArrayList<InAppPurchaseDetails> details = InAppSettingController.getRequestInAppDetailsList(this, organization);
            // Sync runs only when there are purchase details to send and they have not been
            // acknowledged. The progress fragment stays up until subscriptionReceiver or
            // onReceiveResult dismisses it.
            if ((details != null) && (!details.isEmpty())) {
                boolean isAcknowledged = InAppSettingSharePref.getInAppDetailAcknowledgement(this);
                if (!isAcknowledged) {
                    showProgressDialog(getString(R.string.processing));
                    Data data = new Data.Builder()
                            .putBoolean("isFromArchived", isFromArchived)
                            .build();
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SubscriptionDetailsIntentService.class)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                            .addTag("SubscriptionDetailsIntentService")
                            .setInputData(data)
                            .build();
                    // KEEP on the unique work name means a sync already queued or running absorbs
                    // repeat callbacks instead of starting another.
                    WorkManager.getInstance(this).beginUniqueWork("SubscriptionDetailsIntentService",
                            ExistingWorkPolicy.KEEP, workRequest).enqueue();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void queryPurchaseResult(List<Purchase> purchases) {
        if (Utils.isObjNotNull(purchases)) {
            Log.v("Dashboard data", "Response: " + new Gson().toJson(purchases));
            Log.v("dasdasd", "");
        }
        if (Utils.isObjNotNull(purchases)) {
            Log.v("Dashboard data", "Response: " + new Gson().toJson(purchases));
            // Brings the stored map in line with the store. Purchases in state 0 are saved, other
            // states remove that product's stored entry, and entries with empty JSON are skipped.
            for (int i = 0; i < purchases.size(); i++) {
                if (!purchases.get(i).getOriginalJson().isEmpty()) {
                    InAppPurchaseModel inAppPurchase =
                            new Gson().fromJson(purchases.get(i).getOriginalJson(), InAppPurchaseModel.class);
                    if (inAppPurchase.getPurchaseState() == 0) {
                        purchaseViewModel.saveInAppPurchase(inAppPurchase, this);
                    } else {
                        InAppSettingSharePref.deleteHashMapInAppPurchase(this, inAppPurchase.getProductId());
                    }
                }
            }
        }
        // A null or empty list clears every stored purchase, so a refund or expiry on the store
        // side also clears this device.
        if (purchases == null || purchases.size() <= 0) {
            InAppSettingSharePref.deleteHashMapInAppPurchase(this);
        }
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        // Result 0 means consumption succeeded. Querying purchases again then brings the stored
        // map up to date through queryPurchaseResult.
        if (result == 0) {
            // Consumption has been successful
            billingHelper.queryPurchase();
        }
    }

    @Override
    public void onAccessTokenResponse(int code, int requestCode) {
        try {
            if (code == 200) {
                refreshPurchaseStatus();
                // schedule the trial period check
                scheduleTrialPeriodWork();
            } else if (code == 402) {   // session expired
                // check whether from skip registration
                if (!PreferenceUtils.readFromPreferences(this, "skip_registration", false))
                    Utils.onReLogin(this, organization.getOrganizationName());
            } else if (code == 428) {
                // The progress dialog is dismissed only while the activity is not finishing,
                // because dismissing it then can throw once the window is gone.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                Utils.onReLoginFailed(this, 428, 2);
            } else {
                // Any other code still redraws the status from stored values. With request code
                // 111 it also gets the contact-admin toast below.
                updateExpiryUi();
            }
            if (requestCode == 111) {
                if (!isFinishing())
                    progressDialog.dismiss();
                if (code == 200) {
                    Utils.showToastMsg(this, getString(R.string.msg_datas_are_updated_with_server));
                } else {
                    Utils.showToastMsg(this, getString(R.string.processing_failed_contact_admin));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the sync worker's broadcast. It always dismisses the progress fragment first, and a
     * success extra triggers a token refresh with request code 113. A broadcast without extras
     * throws inside the try and is ignored, so no extra handling runs.
     */
    BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                dismissProgressDialog();
                if (intent.getAction().equals("com.cydanex.bookkeeping.GET_SUBSCRIPTION")) {
                    Log.v("inAppNewTest", " lastApp. Event called called");
                    if (intent.getExtras().containsKey("success")) {
                        if (intent.getExtras().getBoolean("success")) {
                            Log.v("inAppNewTest", " lastApp. Success called");
                            accessTokenUtils.callAccessToken(InAppActivity.this, 113);
                        }
                    }
                    // Sends the user to the unarchive screen in a new, cleared task, which ends
                    // this screen's task.
                    if (intent.getExtras().containsKey("redirectToUnArchive")) {
                        if (intent.getExtras().getBoolean("redirectToUnArchive")) {
                            Intent accountUnArchiveActivity = new Intent(context, AccountUnArchiveActivity.class);
                            accountUnArchiveActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            accountUnArchiveActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            accountUnArchiveActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(accountUnArchiveActivity);
                        }
                    }
                }
                // The unmapped check sits outside the action check, so it runs for any intent this
                // receiver gets.
                if (intent.getExtras().containsKey("unmapped")) {
                    if (intent.getExtras().getBoolean("unmapped")) {
                        Utils.showToastMsg(InAppActivity.this, getString(R.string.something_went_wront));
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before refreshPurchaseStatus so that updateExpiryUi sees the freshly loaded
        // purchase map.
        updateSubscriptionButtons();
        // From API 34 the export flag is passed when registering; NOT_EXPORTED keeps the trial
        // broadcast limited to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(trialPeriodReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_TRAIL_PERIOD"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(trialPeriodReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_TRAIL_PERIOD"));
        }
        registerSubscriptionReceiver();
        refreshPurchaseStatus();
    }

    /**
     * Declared here but assigned in onCreate, which always runs before the onResume that registers
     * it.
     */
    private BroadcastReceiver trialPeriodReceiver;

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // requireNonNull makes a missing action bar fail immediately instead of failing later.
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(
                this::onNavigationClick);
        // Tints the back arrow white. The navigation click goes through onBackPressed, so archived
        // accounts get the same redirect.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onActionClicked(int buttonId) {
        if (Utils.isNetworkAvailable(this)) {
            if (buttonId == R.id.actionButton1) {
                if (dialogOption == 1) {   // if annual purchase is selected
                    if (Utils.isObjNotNull(annualProductDetails))
                        billingHelper.initiatePurchaseFlow(annualProductDetails);
                } else if (dialogOption == 2) {   // if managed purchase is selected
                    if (Utils.isObjNotNull(managedProductDetails))
                        billingHelper.initiatePurchaseFlow(managedProductDetails);
                } else {
                    Intent intent = new Intent(this, InAppPurchaseWebActivity.class);
                    startActivity(intent);
                }
            } else if (buttonId == R.id.actionButton2) {
                progressDialog.setMessage(getString(R.string.msg_update));
                progressDialog.show();
                accessTokenUtils.callAccessToken(InAppActivity.this, 111);
            }
        } else {
            Utils.showToastMsg(this, getString(R.string.msg_network_failure));
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Archived accounts go back to the archive screen in a cleared task rather than to
        // whatever screen opened this one.
        if (isFromArchived) {
            startActivity(new Intent(this, AccountArchiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else
            super.onBackPressed();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        try {
            dismissProgressDialog();
            Log.v("inAppNewTest", " lastApp. Event called called");
            if (resultData != null && resultData.containsKey("success")) {
                if (resultData.getBoolean("success")) {
                    Log.v("inAppNewTest", " lastApp. Success called");
                    accessTokenUtils.callAccessToken(InAppActivity.this, 113);
                }
            }
            if (Utils.isObjNotNull(progressDialog) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (resultData != null && resultData.containsKey("unmapped")) {
                if (resultData.getBoolean("unmapped")) {
                    Utils.showToastMsg(InAppActivity.this, "Purchase Not Linked");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onOptionSelected(int optionId) {
        if (Utils.isNetworkAvailable(this)) {
            if (optionId == R.id.confirmButton) {
                cancelSubscription();
            }
        } else
            Utils.showToastMsg(this, getString(R.string.msg_network_failure));
    }

}
