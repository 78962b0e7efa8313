/*
 * Validates the stored access token with the server and saves the returned token, expiry, server
 * time and purchase status in preferences. The caller passes an AccessTokenResponse listener to
 * the constructor, and both entry points report their outcome only through it. The status is the
 * one from the response body, or the local code 800 when the HTTP call fails, the body is empty or
 * the request cannot connect. callAccessToken queues the request, reports from Retrofit's callback
 * and passes back the caller's refresh type. callSyncAccessToken blocks on the request, sends it
 * only once the saved expiry has passed, and always reports operation type 0.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import com.cydanex.bookkeeping.network.ApiClient;
import com.cydanex.bookkeeping.network.responseModel.ValidateTokenResponse;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessTokenUtils {

    public static final String TAG = AccessTokenUtils.class.getSimpleName();
    /**
     * Refresh-type codes; callAccessToken passes the chosen one back unchanged as operationType,
     * so a shared listener can tell which trigger finished.
     */
    public static final int MANUAL_REFRESH_TOKEN = 111;
    public static final int PERIODIC_REFRESH_TOKEN = 112;
    public static final int PURCHASE_REFRESH_TOKEN = 113;
    public static final int SYNC_REFRESH_TOKEN = 114;

    private AccessTokenResponse accessTokenResponse;

    public AccessTokenUtils(AccessTokenResponse accessTokenResponse) {
        this.accessTokenResponse = accessTokenResponse;
    }

    /**
     * Validates the stored access token asynchronously and saves the refreshed token data.
     *
     * @param context
     */
    public void callAccessToken(Context context, final int refreshType) {

        // When nothing has been saved, the request is still sent, using organisation 1 and an
        // empty token.
        final long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 1L);
        final String tokenId = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

        Callback<ValidateTokenResponse> callback = new Callback<ValidateTokenResponse>() {
            @Override
            public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {

                // A non-2xx response, an empty body and a transport failure in onFailure all
                // become 800, so the listener cannot tell them apart; any body status other than
                // 200 is passed through as it is.
                if (response.isSuccessful()) {
                    ValidateTokenResponse validateTokenResponse = response.body();

                    if (validateTokenResponse != null) {
                        if (validateTokenResponse.getStatus() == 200) {
                            // Preferences change only on a body status of 200; on every other
                            // outcome the token and expiry already stored stay in place.
                            PreferenceUtils.saveToPreferences(context, "app_access_token", validateTokenResponse.getAccessToken());
                            PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", validateTokenResponse.getExpiry());
                            PreferenceUtils.saveToPreferences(context, "date_from_accounting_server", validateTokenResponse.getServerUpdatedTime());
                            PreferenceUtils.saveToPreferencesInt(context, "purchase_status", validateTokenResponse.getPurchaseStatus());
                            PreferenceUtils.saveToPreferences(context, "purchase_expire_time", validateTokenResponse.getExpiryTime());

                            //set last time of refresh token
                            PreferenceUtils.saveToPreferences(context, "last_access_token_refresh", new Date().getTime());
                            // The listener fires only after all the preference writes above, so it
                            // can read the new values.
                            accessTokenResponse.onAccessTokenResponse(200, refreshType);

                        } else {
                            Utils.printLogVerbose(TAG, "Save un success " + validateTokenResponse.getStatus());
                            accessTokenResponse.onAccessTokenResponse(validateTokenResponse.getStatus(), refreshType);
                        }

                    } else {
                        accessTokenResponse.onAccessTokenResponse(800, refreshType);
                    }
                } else {
                    Utils.printLogVerbose(TAG, "Save un success " + response.message());
                    accessTokenResponse.onAccessTokenResponse(800, refreshType);

                }
            }

            @Override
            public void onFailure(Call<ValidateTokenResponse> call, Throwable t) {
                accessTokenResponse.onAccessTokenResponse(800, refreshType);
            }
        };
        // enqueue returns at once and the result arrives later through the callback, so
        // preferences are not yet updated when this method returns.
        ApiClient.getService().validateAccessToken(tokenId, organisationId).enqueue(callback);


    }

    /**
     * Synchronously validates the access token when the stored one has expired;
     * otherwise reports success right away.
     *
     * @param context
     */

    public void callSyncAccessToken(final Context context) {
        // With no saved expiry, the default 0 is the epoch, which is in the past, so the token
        // counts as expired and is validated.
        long epoch = PreferenceUtils.readFromPreferences(
                context, "app_access_token_expire_date", 0L
        );
        Date currentDate = Calendar.getInstance().getTime();
        Calendar expire = Calendar.getInstance();
        expire.setTimeInMillis(epoch);
        boolean isAccessTokenExpired = false;

        // Date.after is strict: an expiry equal to the current millisecond still counts as valid.
        if (currentDate.after(expire.getTime())) {
            isAccessTokenExpired = true;
             Utils.printLogVerbose("Date_current_max", "condition 1");
        }

        if (isAccessTokenExpired) {
            final long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 1L);
            final String tokenId = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

            Call<ValidateTokenResponse> callback = ApiClient.getService().validateAccessToken(tokenId, organisationId);
            try {

                // execute blocks the calling thread until the server replies; on Android it has to
                // run off the main thread, where network calls throw.
                Response<ValidateTokenResponse> response = callback.execute();

                if (response.isSuccessful()) {
                    ValidateTokenResponse validateTokenResponse = response.body();

                    if (validateTokenResponse != null) {
                        if (validateTokenResponse.getStatus() == 200) {
                            // Unlike the asynchronous path, this branch writes neither
                            // purchase_expire_time nor last_access_token_refresh, so those keys
                            // keep their earlier values.
                            PreferenceUtils.saveToPreferences(context, "app_access_token", validateTokenResponse.getAccessToken());
                            PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", validateTokenResponse.getExpiry());
                            PreferenceUtils.saveToPreferences(context, "date_from_accounting_server", validateTokenResponse.getServerUpdatedTime());
                            PreferenceUtils.saveToPreferencesInt(context, "purchase_status", validateTokenResponse.getPurchaseStatus());
                            Utils.printLogVerbose("Date_api_called", "yes successs");
                            accessTokenResponse.onAccessTokenResponse(200, 0);

                        } else {
                            accessTokenResponse.onAccessTokenResponse(validateTokenResponse.getStatus(), 0);
                        }

                    } else {
                        accessTokenResponse.onAccessTokenResponse(800, 0);
                    }

                } else {
                    accessTokenResponse.onAccessTokenResponse(800, 0);
                }

            } catch (IOException ex) {
                ex.printStackTrace();
                // I/O errors from execute map to 800, the same code as an HTTP failure; runtime
                // exceptions are not caught here.
                accessTokenResponse.onAccessTokenResponse(800, 0);
            }
        } else {

            // A token whose expiry is still ahead is reported as 200 without any network call.
            accessTokenResponse.onAccessTokenResponse(200, 0);
        }

    }


    /**
     * Receives the status of a token validation and the refresh type it was requested for.
     */
    public interface AccessTokenResponse {
        /**
         * status is 200, a status from the response body, or 800 for local failures; operationType
         * is the refresh type given to callAccessToken, or 0 from callSyncAccessToken.
         */
        void onAccessTokenResponse(int status, int operationType);
    }
}
