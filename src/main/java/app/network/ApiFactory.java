/*
 * Builds the AccountingApi service. createService calls createRetrofit, which assembles an OkHttp
 * client that allows one request at a time with 180-second connect and read timeouts. That client
 * is passed through ServerSetting.apply and then enableTrustedCertificates, and is bound to a
 * fixed base URL with a Gson converter. enableTrustedCertificates replaces the client's TLS trust
 * with a key store holding four certificates read from raw app resources. It leaves the builder
 * untouched when there is no application context or a caught checked exception occurs. Every
 * createService call builds a new client and Retrofit instance, so only the timeUnit field is
 * shared.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.network.ServerSetting;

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
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiFactory {

    /**
     * Unit for both timeouts in createRetrofit, so 180 means three minutes.
     */
    private static TimeUnit timeUnit = TimeUnit.SECONDS;

    /**
     * Sets the builder's SSL socket factory and trust manager, then returns the same builder so
     * the call can be chained.
     */
    public static okhttp3.OkHttpClient.Builder enableTrustedCertificates(okhttp3.OkHttpClient.Builder okHttpClient) {
        Context context = AccountingApplication.getInstance();
        // Without an application instance no resources can be read, so the builder passes through
        // unchanged.
        if (context != null) {
            try {

                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty key store, so only the four certificates
                // added below are trusted, not the system set.
                trustStore.load(null, null);

                // load all certificates
                InputStream in1 = context.getResources().openRawResource(2131820567);
                InputStream in2 = context.getResources().openRawResource(2131820544);
                InputStream in3 = context.getResources().openRawResource(2131820565);
                InputStream in4 = context.getResources().openRawResource(2131820566);

                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                Certificate ca1;
                Certificate ca2;
                Certificate ca3;
                Certificate ca4;
                // The finally block closes all four streams even if parsing a certificate fails,
                // and that exception still reaches the catch blocks below.
                try {
                    ca1 = factory.generateCertificate(in1);
                    ca2 = factory.generateCertificate(in2);
                    ca3 = factory.generateCertificate(in3);
                    ca4 = factory.generateCertificate(in4);
                } finally {
                    in1.close();
                    in2.close();
                    in3.close();
                    in4.close();
                }

                // add certificates to tureStore
                trustStore.setCertificateEntry("my-ca-1", ca1);
                trustStore.setCertificateEntry("my-ca-2", ca2);
                trustStore.setCertificateEntry("my-ca-3", ca3);
                trustStore.setCertificateEntry("my-ca-4", ca4);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(trustStore);

                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory needs the matching X509TrustManager, so anything other
                // than exactly one such manager is rejected. This IllegalStateException is not
                // among the caught types, so it reaches the caller.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Passing null key managers means no client certificate is offered, and the trust
                // managers come from the same factory as x509TrustManager.
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

                okHttpClient.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
                return okHttpClient;


            } catch (KeyStoreException e) {
                // Each caught failure prints its stack trace and falls through to the final
                // return, leaving the builder with its default TLS settings.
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
        return okHttpClient;
    }

    /**
     * Package-private and builds a fresh dispatcher, client and Retrofit on each call.
     */
    static Retrofit createRetrofit() {
        Dispatcher dispatcher = new Dispatcher();
        // With at most one request in flight, further calls wait in the dispatcher's queue and run
        // one after another.
        dispatcher.setMaxRequests(1);
        dispatcher.queuedCalls();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The anonymous interceptor runs after the logging one, logs each response's status code
        // under the INTRECEPT tag and returns the response unchanged.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                Log.d("INTRECEPT", "intercept: " + response.code());
                return response;
            }
        }).dispatcher(dispatcher);
        // Timeouts are set before ServerSetting.apply and enableTrustedCertificates, so either of
        // those may still change the builder before build.
        OkHttpClient.Builder okHttpClient = httpClient.connectTimeout(180, timeUnit).readTimeout(180, timeUnit);
        // enableTrustedCertificates receives the builder returned by ServerSetting.apply, so its
        // TLS settings are applied last.
        Retrofit simpleRemote = new Retrofit.Builder().baseUrl("https://api.ledger.example").addConverterFactory(GsonConverterFactory.create()).client(enableTrustedCertificates(ServerSetting.apply(okHttpClient)).build()).build();
        return simpleRemote;
    }

    /**
     * Returns a Retrofit proxy implementing AccountingApi over a newly built Retrofit instance.
     */
    public static AccountingApi createService() {
        return createRetrofit().create(AccountingApi.class);
    }
}
