/*
 * Fetches the device's country through AccountingApi.getUserCountry and stores the returned
 * country code in preferences under "country_code". doWork starts the request only when the
 * network is available. It returns success at once, because fetchUserCountry enqueues the Retrofit
 * call and its result arrives later in the callback.
 */
package com.cydanex.bookkeeping.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network.AccountingApi;

import com.cydanex.bookkeeping.models.UserCountry;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserCountryIntentService extends Worker {

    Context context;

    public UserCountryIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Builds a fresh OkHttp client on every call, with 90-second write, connect and read timeouts
     * and body-level logging, and a Retrofit instance with a Gson converter and a base URL passed
     * through ServerSetting.url.
     */
    public void fetchUserCountry() {
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.writeTimeout(90, TimeUnit.SECONDS);
            httpBuilder.connectTimeout(90, TimeUnit.SECONDS);
            httpBuilder.readTimeout(90, TimeUnit.SECONDS);
            httpBuilder.addInterceptor(interceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerSetting.url("http://ip-api.com/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpBuilder.build())
                    .build();

            AccountingApi userCountryApi = retrofit.create(AccountingApi.class);
            Call<UserCountry> call = userCountryApi.getUserCountry();
            call.enqueue(new Callback<UserCountry>() {
                @Override
                public void onResponse(Call<UserCountry> call, Response<UserCountry> response) {
                    // An unsuccessful response, a null body or a failure in onFailure all leave
                    // the stored country code unchanged.
                    if (response.isSuccessful()) {
                        UserCountry country = response.body();
                        if (Utils.isObjNotNull(country)) {
                            PreferenceUtils.saveToPreferences(context, "country_code", country.getCountryCode());
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserCountry> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            // Only errors from building the client or enqueueing the call land here; errors inside
            // the callback are not caught by this block.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("RUN", "onHandleIntent: Running User Country");
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            fetchUserCountry();
        }
        // Reported as success whether or not a request was made or later succeeds.
        return Result.success();
    }
}
