/*
 * Builds the Retrofit service behind every backend call; getService creates a new OkHttp client
 * and Retrofit instance on each call and has Retrofit implement APIInterface. getClient first sets
 * up a single-request dispatcher, a logging interceptor and the timeouts.
 * enableCertificateManually then installs a TLS socket factory that trusts only four bundled CA
 * certificates, and ServerSetting.apply runs last on the same builder. Gson converts request and
 * response bodies.
 */
package com.cydanex.bookkeeping.network;

import android.content.Context;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static TimeUnit timeUnit = TimeUnit.SECONDS;

    static Retrofit getClient() {
        // Only one request is executed at a time
        Dispatcher dispatcher = new Dispatcher();
        // This limit belongs to this dispatcher only, and getClient makes a new one each time, so
        // services from separate getService calls can still run requests in parallel.
        dispatcher.setMaxRequests(1);
        dispatcher.queuedCalls();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // NONE replaces the HEADERS level set above, so no request or response is logged.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Keep credentials out of the logs
        interceptor.redactHeader(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN);
        interceptor.redactHeader(NetworkConstants.URL_KEY_HEADER_PASSWORD);
        interceptor.redactHeader(NetworkConstants.URL_KEY_HEADER_PIN);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .dispatcher(dispatcher);

        // With timeUnit in seconds, 180 gives three minutes both to connect and for each read.
        int timeout = 180;

        httpClient.connectTimeout(timeout, timeUnit)
                .readTimeout(timeout, timeUnit);

        enableCertificateManually(httpClient);
        // Runs after the certificate set-up, on the same builder, so whatever it sets is in force
        // when build() is called below.
        ServerSetting.apply(httpClient);

        // Absolute URLs in APIInterface override this base; only relative paths such as
        // getCountryCode's are resolved against it.
        return new Retrofit.Builder()
                .baseUrl("https://bookkeeping-service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public static APIInterface getService() {
        // Nothing is cached, so each call builds a new client and dispatcher and reads the four
        // certificate files again.
        return getClient().create(APIInterface.class);
    }


    /**
     * Returns the builder it was given, changed only if every step succeeds. With no application
     * instance, or when a caught checked exception is printed, the builder keeps the platform's
     * default trust.
     */
    public static OkHttpClient.Builder enableCertificateManually(OkHttpClient.Builder httpClient) {
        final Context context = AccountingApplication.getInstance();
        if (context != null) {
            try {
                // Loading CAs from an InputStream

                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty store; setCertificateEntry throws on
                // a store that has not been loaded.
                keyStore.load(null, null);
                InputStream ca1 = context.getResources().openRawResource(R.raw.usertrust_rsa_root);
                InputStream ca2 = context.getResources().openRawResource(R.raw.aaa_certificate_services);
                InputStream ca3 = context.getResources().openRawResource(R.raw.sectigo_r_s_a_domain_validation_secure_server_c_a);
                InputStream ca4 = context.getResources().openRawResource(R.raw.user_trust_r_s_a_a_a_c_a);

                Certificate caCert1;
                Certificate caCert2;
                Certificate caCert3;
                Certificate caCert4;

                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // The finally closes all four streams even when parsing one of them throws.
                try {
                    caCert1 = cf.generateCertificate(ca1);
                    caCert2 = cf.generateCertificate(ca2);
                    caCert3 = cf.generateCertificate(ca3);
                    caCert4 = cf.generateCertificate(ca4);
                } finally {
                    ca1.close();
                    ca2.close();
                    ca3.close();
                    ca4.close();
                }

                // Aliases only have to differ within this store; reusing one would replace the
                // certificate stored earlier.
                keyStore.setCertificateEntry("my-ca-1", caCert1);
                keyStore.setCertificateEntry("my-ca-2", caCert2);
                keyStore.setCertificateEntry("my-ca-3", caCert3);
                keyStore.setCertificateEntry("my-ca-4", caCert4);

                // Creating a TrustManager that trusts the CAs in our KeyStore
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising the factory with this store makes these four certificates the only
                // trust anchors, in place of the device's system CAs.
                tmf.init(keyStore);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                // sslSocketFactory needs exactly one X509TrustManager; this unchecked exception is
                // not among those caught below, so it reaches getClient's caller.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:"
                            + Arrays.toString(trustManagers));
                }

                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
                // Create an SSLSocketFactory that uses our TrustManager
                httpClient.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
        return httpClient;
    }
}
