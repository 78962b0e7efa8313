/*
 * Runs the web checkout for a pro purchase: it offers payment choices, posts the user's email, the
 * chosen option and a country code to a payment page in a WebView, and shows a success or failure
 * screen from the result. Results arrive three ways: as a JSON extra in the launching intent, from
 * a Retrofit checkout-details call keyed by the session identifier, or as JSON that the page
 * pushes through JavascriptBridge. All three end in handlePurchaseResponse, which stores a
 * completed purchase in InAppSettingSharePref and hands off to showPurchaseResult on the main
 * thread. The options layout, the WebView and the result layout share the screen, and each step
 * switches their visibility. The session identifier is kept both in a field and in preferences,
 * and it is cleared when the user leaves a result screen through its action button.
 */
package com.cydanex.bookkeeping.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.PurchaseWebResponse;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements AccessTokenResponse so the token request made after a new user's successful purchase
 * reports back to onAccessTokenResponse, and OnClickListener for the payment option rows.
 */
public class InAppPurchaseWebActivity extends EdgeToEdgeActivity
    implements AccessTokenUtils.AccessTokenResponse, View.OnClickListener {

  /**
   * Credentials from the latest purchase response: a new user gets a fixed password and an
   * existing user gets the one in the response. The bridge blanks both when a new session
   * identifier arrives.
   */
  private String userEmail, userPassword;

  public static final String TAG = "InAppPurchaseWebActivity";

  private ProgressDialog progressDialog;
  private String paymentUrl;
  /**
   * Option names sent as the paymentOption form field; onClick assigns the same literals directly,
   * so both places must change together.
   */
  private final String paypalKey = "Paypal",
      stripeKey = "Stripe",
      razorpayKey = "Razorpay";
  /**
   * Stays empty until a row is tapped or the country logic picks an option; loadPaymentPage sends
   * it as it is.
   */
  private String paymentOption = "";
  private OrganizationEntity organization;
  /**
   * Set by showPurchaseResult so that the next onPageFinished clears the WebView cache and history
   * once, then resets the flag.
   */
  private boolean clearCacheOnLoad = false;
  /**
   * Posted to the payment page: "IN" in the rupee branch of showPaymentOptions, "Other" otherwise.
   */
  private String countryCode = "Other";
  /**
   * Checkout session id pushed by the page through receiveUnqIdentifier; loadPurchaseStatus
   * queries the server only when it is set. It starts null on every creation of the activity.
   */
  private String sessionIdentifier = null;

  Toolbar toolbar;

  WebView webView;

  TextView titleView;

  TextView messageView;

  TextView statusView;

  TextView dateView;

  ImageView statusIcon;

  LinearLayout resultLayout;

  LinearLayout optionsLayout;

  LinearLayout stripeOption;

  LinearLayout razorpayOption;

  LinearLayout actionButton;

  TextView priceView;

  LinearLayout paypalOption;

  private AccessTokenUtils accessTokenUtils;
  private Gson gson;
  private DeviceSettingEntity deviceSetting;
  LinearLayout lin_paypal_btn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_window);
    // Binds all views first, because the listener and toolbar setup below dereference these
    // fields.
    generateIds();
    setClickListeners();
    Utils.logInCrashlatics(TAG);
    setUpToolbar();
    // Creates gson and the progress dialog; this must precede loadPurchaseStatus and
    // showPaymentOptions, which both use them.
    initDefaults();
    optionsLayout.setVisibility(View.VISIBLE);
    webView.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
    accessTokenUtils = new AccessTokenUtils(this);
    // deviceSetting and organization must be set before showPaymentOptions reads the country and
    // loadPaymentPage reads the registered email.
    deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    organization = AccountingApplication.getInstance().getOrganization();
    loadPurchaseStatus();
    // Runs even when loadPurchaseStatus has already shown options; when a country setting exists,
    // it reapplies the price and the option visibility.
    showPaymentOptions();
  }

  /**
   * Picks the first screen. An intent extra wins and is handled as a server result (type 1).
   * Otherwise, when online with a session id, the checkout details are fetched asynchronously;
   * with no session id, the options are shown. Offline, only a toast appears.
   */
  private void loadPurchaseStatus() {
    try {
      if (getIntent().hasExtra("purchaseWebResponse")) {
        PurchaseWebResponse temp =
            gson.fromJson(
                getIntent().getStringExtra("purchaseWebResponse"),
                PurchaseWebResponse.class);
        handlePurchaseResponse(temp, 1);
        // Returning here skips the network lookup, so a result passed in the intent is not
        // overwritten.
        return;
      }
      if (Utils.isNetworkAvailable(this)) {
        if (Utils.isObjNotNull(sessionIdentifier)) {
          showProgress();
          Call<PurchaseWebResponse> loginAPI =
              ApiFactory.createService().getCheckoutDetails(sessionIdentifier, "");
          loginAPI.enqueue(
              new Callback<PurchaseWebResponse>() {
                @Override
                public void onResponse(
                    Call<PurchaseWebResponse> call,
                    Response<PurchaseWebResponse> response) {
                  dismissProgress();
                  try {
                    if (response.isSuccessful()) {
                      PurchaseWebResponse temp =
                          response.body();
                      // Only a body whose status field is 200 counts; any other body, an HTTP
                      // error or an exception falls back to the options screen.
                      if (Utils.isObjNotNull(temp) && temp.getStatus() == 200) {
                        purchaseResponse = temp;
                        String checkoutSessionStatus =
                            temp.getUserTempRegistration().getCheckoutSessionStatus();
                        // An Incomplete session is dropped from both the field and preferences,
                        // and the cached response is reset, so the user picks an option again.
                        if (Utils.isObjNotNull(checkoutSessionStatus)
                            && checkoutSessionStatus.equals("Incomplete")) {
                          purchaseResponse = null;
                          clearSessionIdentifier();
                          showPaymentOptions();
                          return;
                        }
                        handlePurchaseResponse(temp, 1);
                      } else {
                        showPaymentOptions();
                      }
                    } else {
                      showPaymentOptions();
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                    showPaymentOptions();
                  }
                }

                @Override
                public void onFailure(Call<PurchaseWebResponse> call, Throwable t) {
                  dismissProgress();
                  showPaymentOptions();
                }
              });
        } else {
          // No progress dialog was shown on this path; dismissProgress acts only when the dialog
          // is showing.
          dismissProgress();
          showPaymentOptions();
        }
      } else {
        Utils.showToastOnUIThread(this, getResources().getString(R.string.no_internet));
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Dismisses only while the activity is running and the dialog is showing, so late network or
   * page callbacks after finishing do not touch a closed window. Failures go to Crashlytics.
   */
  private void dismissProgress() {
    try {
      if (Utils.isActivityRunning(this)) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void initDefaults() {
    progressDialog = new ProgressDialog(this);
    gson = new Gson();
    // Used for every POST of the payment form and for the reset load after a result.
    paymentUrl = "https://payments.example/billing/StripeAndPaypalLogin.jsp";
  }

  /**
   * Reads the saved country as JSON, looks up its entry in CountryCurrencyList by the setting's
   * id, and sets the price and option rows. With no saved country, nothing below runs: every row
   * stays visible and the price text is left unchanged.
   */
  private void showPaymentOptions() {
    optionsLayout.setVisibility(View.VISIBLE);
    String countrySetting = deviceSetting.getCountry();
    if (Utils.isStringNotNull(countrySetting)) {
      CountryCurrencySettingEntity temp =
          gson.fromJson(countrySetting, CountryCurrencySettingEntity.class);
      if (Utils.isObjNotNull(temp)) {
        CountryCurrencyEntity entity =
            CountryCurrencyList.getAlstCurrencyList().get(temp.getId());
        // First branch: a rupee price, only the razorpayKey option, countryCode IN, and the
        // payment page opens at once without waiting for a tap.
        if (entity.getCountryName() == "India") {
          countryCode = "IN";
          priceView.setText("Rs.1200");
          paypalOption.setVisibility(View.GONE);
          stripeOption.setVisibility(View.GONE);
          paymentOption = razorpayKey;
          loadPaymentPage();
        } else {

          // Other countries get the USD price and lose the rupee row; the other two rows are left
          // as they are, and paymentOption stays unset until one is tapped.
          priceView.setText("34.99 USD");
          countryCode = "Other";
          razorpayOption.setVisibility(View.GONE);
        }
      }
    }
  }

  private PurchaseWebResponse purchaseResponse;

  private void onPurchaseDone(String userEmail, String userPassword) {}

  /**
   * Turns a checkout result into stored purchase data and the result screen. It needs a non-null
   * user registration; without one, it only dismisses the progress dialog. It may run on the
   * bridge thread, so all view work is posted to the main looper.
   */
  private void handlePurchaseResponse(PurchaseWebResponse response, int type) {
    purchaseResponse = response; // 1 - Server Handled
    // 0 - Client Handled
    if (Utils.isObjNotNull(response)
        && Utils.isObjNotNull(response.getUserTempRegistration())) {
      Log.d(TAG, "purchaseWebResponse 2");
      String checkoutSessionStatus =
          response.getUserTempRegistration().getCheckoutSessionStatus();
      String pass;
      Long.parseLong(response.getUserTempRegistration().getOrgId());
      // 1 means a new account and 0 an existing one; showPurchaseResult has cases only for these
      // two values.
      int newOrExistinguser = response.getUserTempRegistration().getNewOrExisUser();
      String email = response.getUserTempRegistration().getEmail();
      if (newOrExistinguser == 1) {
        pass = "1234"; // Dummy password
      } else {
        pass = response.getUserTempRegistration().getPass();
      }
      PurchaseWebResponse.InappPurchase_temp inAppPurCross = response.getPurDetails();
      // Only a Completed session that has purchase details is saved. The model is keyed by its
      // product id, so a repeat purchase of the same sku replaces the earlier entry in the stored
      // map.
      if (Utils.isObjNotNull(inAppPurCross)
          && checkoutSessionStatus.equals("Completed")) {
        InAppPurchaseModel inapp = new InAppPurchaseModel();
        inapp.setOrderId(inAppPurCross.getOrder_id());
        inapp.setPackageName(inAppPurCross.getPackage_name());
        inapp.setPurchaseTime(inAppPurCross.getPurchaseTime());
        inapp.setPurchaseState(inAppPurCross.getPurchaseState());
        inapp.setAutoRenewing(inAppPurCross.isAutoRenewing());
        inapp.setProductId(inAppPurCross.getSku());
        HashMap<String, InAppPurchaseModel> hashMapInAppPurchase =
            InAppSettingSharePref.getHashMapInappPurchase(this);
        // The preference can hold no map before the first purchase, so a new one is started.
        if (hashMapInAppPurchase == null) {
          hashMapInAppPurchase = new HashMap<>();
        }
        hashMapInAppPurchase.put(inapp.getProductId(), inapp);
        InAppSettingSharePref.setHashMapInAppPurchase(this, hashMapInAppPurchase);
      }
      userEmail = email;
      userPassword = pass;
      long orgExpiry = response.getUserTempRegistration().getOrgExpiry();
      Log.d(TAG, "email = " + email);
      // Posted to the main looper because the bridge methods are called off the UI thread, where
      // views must not be touched. userPassword is read from the field when the runnable runs.
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  dismissProgress();
                  showPurchaseResult(
                      checkoutSessionStatus,
                      newOrExistinguser,
                      email,
                      userPassword,
                      type,
                      orgExpiry);
                }
              });
    } else {
      Log.d(TAG, "purchaseWebResponse 3");
      dismissProgress();
    }
  }

  /**
   * Keeps the id in memory and in preferences, and resets the stored API count for the new session
   * to 0.
   */
  private void saveSessionIdentifier(String s) {
    sessionIdentifier = s;
    PreferenceUtils.saveToPreferences(this, "sessionIdentifier", s);
    PreferenceUtils.saveToPreferences(this, "sessionIdentifierAPIsCount", 0L);
  }

  /**
   * Fills the result layout from the status, the user kind (1 new, 0 existing), the type (1
   * server, 0 client) and the expiry in epoch milliseconds. A status of Completed means success;
   * anything else, including null, shows the failure screen. The type only adds the step_one
   * prefix to the status line.
   */
  private void showPurchaseResult(
      String status,
      int newOrExisUser,
      String email,
      String password,
      int type,
      long orgDate) {
    String orgDateString = "";
    try {
      // orgDate is read as epoch milliseconds and formatted as day, short month and year. If
      // formatting throws, the date text stays empty and the success screen shows a blank date.
      Date date = new Date(orgDate);
      if (Utils.isObjNotNull(date)) {
        orgDateString = DateUtil.convertDateToStringForDisplay("d MMM yyyy", date);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Hides the WebView and reloads it with the bare payment URL. clearCacheOnLoad makes
      // onPageFinished wipe the cache and history when that load ends, so the finished checkout
      // page is not kept.
      webView.setVisibility(View.GONE);
      resultLayout.setVisibility(View.VISIBLE);
      clearCacheOnLoad = true;
      webView.loadUrl(paymentUrl);
      webView.clearHistory();
      String msgString = "", titleString = "", statString = "";

      // A value other than 1 or 0 matches no case: the result layout is shown, but none of its
      // texts or the action button is set here.
      switch (newOrExisUser) {
        case 1: // New user
          if (Utils.isStringNotNull(status)
              && status.equals("Completed")) {
            msgString = "";
            // The expiry sentence is added only when a date string was produced; it fills the
            // third format slot below.
            if (Utils.isStringNotNull(orgDateString)) {
              msgString =
                  " " + getResources().getString(R.string.success_purchase_msg_new_1_1).toLowerCase();
            }
            if (type == 1) {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      getResources().getString(R.string.step_one) + " ",
                      "");
              // Slots: the email framed by newlines, an empty second slot, the expiry sentence,
              // and an empty fourth slot. The failure branch fills slots two to four instead.
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_new),
                      TextUtils.concat("\n", userEmail, "\n"),
                      "",
                      msgString,
                      "");
            } else {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      "",
                      "");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_new),
                      TextUtils.concat("\n", userEmail, "\n"),
                      "",
                      msgString,
                      "");
            }

            titleString = getResources().getString(R.string.purchase_thank_you);
            titleView.setText(titleString);
            messageView.setText(msgString);
            statusIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_successful_icon));
            statusView.setText(statString);
            dateView.setText(orgDateString);
            dateView.setVisibility(View.VISIBLE);
            statusView.setTextColor(getResources().getColor(R.color.text_color_green));
            // After a new user's successful purchase, an access token is requested with request
            // code 113. Offline, a toast is shown and no retry is made here.
            if (Utils.isNetworkAvailable(this)) {
              accessTokenUtils.callAccessToken(this, 113);
            } else {
              Utils.showToastMsg(this, getString(R.string.no_internet_connection));
            }
            actionButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The session id is cleared from preferences before the activity finishes.
                    clearSessionIdentifier();
                    onPurchaseDone(userEmail, userPassword);
                    finish();
                  }
                });
          } else {
            // Failure text for a new user: slot two holds the failure status, slot three a period,
            // and slot four the retry hint.
            if (type == 1) {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      getResources().getString(R.string.step_one) + " ",
                      getResources().getString(R.string.failure_purchase_status_new)
                          + " ");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_new),
                      TextUtils.concat("\n", userEmail, "\n"),
                      getResources().getString(R.string.failure_purchase_status_new)
                          + " ",
                      ".",
                      getResources().getString(R.string.retry_purchase_msg_new));
            } else {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      "",
                      getResources().getString(R.string.failure_purchase_status_new)
                          + " ");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_new),
                      TextUtils.concat("\n", userEmail, "\n"),
                      getResources().getString(R.string.failure_purchase_status_new)
                          + " ",
                      ".",
                      getResources().getString(R.string.retry_purchase_msg_new));
            }

            titleString = getResources().getString(R.string.purchase_failed);
            titleView.setText(titleString);
            messageView.setText(msgString);
            statusIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_failed_icon));
            statusView.setText(statString);
            dateView.setVisibility(View.GONE);
            statusView.setTextColor(getResources().getColor(R.color.red));
            actionButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Retry drops the session and the cached response and brings the options back.
                    // The result layout is hidden afterwards because showPaymentOptions does not
                    // hide it.
                    clearSessionIdentifier();
                    purchaseResponse = null;
                    showPaymentOptions();
                    resultLayout.setVisibility(View.GONE);
                  }
                });
          }

          break;
        case 0: // Existing User
          if (Utils.isStringNotNull(status)
              && status.equals("Completed")) {
            // For existing users, the expiry sentence fills the fourth slot, and the
            // continue_though_app text fills the third.
            String expiryString = "";
            if (Utils.isStringNotNull(orgDateString)) {
              expiryString = getResources().getString(R.string.purchase_expiry_msg);
            }
            if (type == 1) {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      getResources().getString(R.string.step_one) + " ",
                      "");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_prev),
                      TextUtils.concat("\n", userEmail, "\n"),
                      "",
                      getResources().getString(R.string.continue_though_app),
                      expiryString);
            } else {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      "",
                      "");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_prev),
                      TextUtils.concat("\n", userEmail, "\n"),
                      "",
                      getResources().getString(R.string.continue_though_app),
                      expiryString);
            }

            titleString = getResources().getString(R.string.purchase_thank_you);
            titleView.setText(titleString);
            messageView.setText(msgString);
            statusIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_successful_existing_icon));
            statusView.setText(statString);
            dateView.setText(orgDateString);
            dateView.setVisibility(View.VISIBLE);
            statusView.setTextColor(getResources().getColor(R.color.text_color_green));

            actionButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    clearSessionIdentifier();
                    onPurchaseDone(userEmail, userPassword);
                    finish();
                  }
                });
          } else {
            if (type == 1) {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      getResources().getString(R.string.step_one) + " ",
                      getResources().getString(R.string.failure_purchase_status_new));
              // For an existing user's failure, the first slot is a single space, so no email is
              // shown, and the expected-time text fills slot three.
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_prev),
                      " ",
                      "",
                      getResources().getString(R.string.expected_time_purchase_msg),
                      getResources().getString(R.string.retry_purchase_msg_new));
            } else {
              statString =
                  String.format(
                      getResources().getString(R.string.success_purchase_status_new),
                      "",
                      getResources().getString(R.string.failure_purchase_status_new)
                          + " ");
              msgString =
                  String.format(
                      getResources().getString(R.string.success_purchase_msg_prev),
                      " ",
                      "",
                      getResources().getString(R.string.expected_time_purchase_msg),
                      getResources().getString(R.string.retry_purchase_msg_new));
            }

            titleString = getResources().getString(R.string.purchase_failed);
            titleView.setText(titleString);
            messageView.setText(msgString);
            statusIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_failed_icon));
            statusView.setText(statString);
            dateView.setVisibility(View.GONE);
            statusView.setTextColor(getResources().getColor(R.color.red));
            actionButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    clearSessionIdentifier();
                    purchaseResponse = null;
                    showPaymentOptions();
                    resultLayout.setVisibility(View.GONE);
                  }
                });
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Switches to the WebView, sets it up for the page and its JavaScript bridge, then POSTs the
   * form fields to paymentUrl and shows progress until onPageFinished dismisses it. It runs again
   * on each option tap, so the settings and clients are reapplied every time.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private void loadPaymentPage() {
    try {
      webView.setVisibility(View.VISIBLE);
      optionsLayout.setVisibility(View.GONE);
      resultLayout.setVisibility(View.GONE);
      PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
      WebSettings webSettings = webView.getSettings();
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setUseWideViewPort(true);
      // JavaScript must be on for page scripts to call the bridge registered below.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setAllowFileAccessFromFileURLs(true);
      webSettings.setAllowUniversalAccessFromFileURLs(true);
      webSettings.setBuiltInZoomControls(true);
      webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);// HARDWARE_ACCELERATION
      // Disabling the cache and clearing it makes each visit fetch the checkout page fresh.
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      webView.clearCache(true);
      webView.setBackgroundColor(Color.WHITE);
      webView.setWebChromeClient(new WebChromeClient());
      webView.getSettings().setDisplayZoomControls(false);
      // Exposes JavascriptBridge to page scripts as window.Android; only its @JavascriptInterface
      // methods can be called.
      webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
      webView.setWebViewClient(
          new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

              if (Utils.isNetworkAvailable(InAppPurchaseWebActivity.this)) {
                view.loadUrl(url);
              } else {
                Utils.showToastMsg(
                    InAppPurchaseWebActivity.this, getString(R.string.no_internet));
              }

              return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

              dismissProgress();

              // After showPurchaseResult's reset load, this runs once to remove the checkout
              // page's history, then resets the flag for later loads.
              if (clearCacheOnLoad) {
                webView.clearCache(true);
                webView.clearHistory();
                clearCacheOnLoad = false;
              }

              super.onPageFinished(view, url);
            }
          });

      String email = organization.getRegisteredEMail();
      String emailParam = "email=" + email;
      String paymentOptionParam = "paymentOption=" + paymentOption;
      String countryCodeParam = "countryCode=" + countryCode;
      // Form body: email E, option P and country IN give "email=E&paymentOption=P&countryCode=IN".
      // paymentOption is empty if no row was tapped.
      String allParams = emailParam + "&" + paymentOptionParam + "&" + countryCodeParam;
      Log.d(TAG, paymentUrl + "?" + allParams);

      // allParams always contains the literal field names, so the bytes branch is always taken;
      // getBytes uses the platform default charset.
      webView.postUrl(paymentUrl, Utils.isStringNotNull(allParams) ? allParams.getBytes() : null);
      // Shown after the POST starts; onPageFinished closes it.
      showProgress();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The dialog is not cancelable, so the user cannot dismiss it while a request or page load is
   * pending. It is skipped when the activity is not running.
   */
  private void showProgress() {
    progressDialog.setCancelable(false);
    if (Utils.isActivityRunning(this)) {
      progressDialog.show();
      progressDialog.setMessage(getApplication().getString(R.string.progress_loading));
    }
  }

  /**
   * Saves null under the key saveSessionIdentifier writes and resets the count to 0.
   */
  private void clearSessionIdentifier() {
    sessionIdentifier = null;
    PreferenceUtils.saveToPreferences(
        this, "sessionIdentifier", sessionIdentifier);
    PreferenceUtils.saveToPreferences(this, "sessionIdentifierAPIsCount", 0L);
  }

  private void generateIds() {
    toolbar = findViewById(R.id.toolbar);
    webView = findViewById(R.id.webView);
    titleView = findViewById(R.id.title_view);
    messageView = findViewById(R.id.message_view);
    statusView = findViewById(R.id.status_view);
    dateView = findViewById(R.id.result_date_view);
    statusIcon = findViewById(R.id.status_icon);
    resultLayout = findViewById(R.id.result_layout);
    optionsLayout = findViewById(R.id.options_layout);
    stripeOption = findViewById(R.id.stripe_option);
    razorpayOption = findViewById(R.id.rezorpay_option);
    actionButton = findViewById(R.id.action_view);
    priceView = findViewById(R.id.price_view);
    paypalOption = findViewById(R.id.paypal_layout);
  }

  private void setUpToolbar() {
    setSupportActionBar(toolbar);
    // requireNonNull makes a missing action bar or navigation icon fail at startup rather than
    // later.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
    Objects.requireNonNull(toolbar.getNavigationIcon())
        .setColorFilter(getResources().getColor(R.color.text_color_light), PorterDuff.Mode.SRC_ATOP);
  }

  private void setClickListeners() {
    stripeOption.setOnClickListener(this);
    razorpayOption.setOnClickListener(this);
    // The click target is paypal_option, while visibility is switched on the paypal_layout
    // container held in paypalOption.
    findViewById(R.id.paypal_option).setOnClickListener(this);
  }

  /**
   * Acts only on request type 111: 200 confirms activation, 402 triggers a re-login unless
   * registration was skipped, and any other code reports failure. Other request types are ignored.
   */
  @Override
  public void onAccessTokenResponse(int result, int requestType) {
    if (requestType == 111) {
      // The dialog is dismissed only while the activity is not finishing.
      if (!isFinishing()) {
        progressDialog.dismiss();
      }
      if (result == 200) {
        Utils.showToastMsg(this, getString(R.string.pro_features_activated_successfully));
      } else if (result == 402) {
        if (!PreferenceUtils.readFromPreferences(
            this, "skip_registration", false)) {
          Utils.onReLogin(this, organization.getOrganizationName());
        }
      } else {
        Utils.showToastMsg(this, getString(R.string.failed_to_activate_pro_features));
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Each row stores its option name and reloads the payment page with it; countryCode keeps the
    // value showPaymentOptions set.
    switch (v.getId()) {
      case R.id.paypal_option:
        paymentOption = "Paypal";
        loadPaymentPage();
        break;
      case R.id.rezorpay_option:
        paymentOption = "Razorpay";
        loadPaymentPage();
        break;
      case R.id.stripe_option:
        paymentOption = "Stripe";
        loadPaymentPage();
        break;
      default:
        break;
    }
  }

  /**
   * Page scripts call these methods on a WebView background thread. They write activity fields
   * directly and leave view work to the main-thread post in handlePurchaseResponse.
   */
  public class JavascriptBridge {
    Context context;

    JavascriptBridge(Context c) {
      context = c;
    }

    @JavascriptInterface
    public void receiveUnqIdentifier(String toast) {
      saveSessionIdentifier(toast);
      userEmail = "";
      userPassword = "";
      Log.d(TAG, "sessionIdentifier=" + sessionIdentifier);
    }

    @JavascriptInterface
    public void receiveWebviewData(String toast) {
      try {
        Log.d(TAG, "Web response = " + toast);
        PurchaseWebResponse temp = new Gson().fromJson(toast, PurchaseWebResponse.class);
        if (Utils.isObjNotNull(temp)) {
          handlePurchaseResponse(temp, 0);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
