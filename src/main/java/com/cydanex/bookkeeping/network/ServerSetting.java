package com.cydanex.bookkeeping.network;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The setting that points the app's hosts at one server: the system property
 * NetworkConstants.SERVER_SETTING, given as scheme, host and port. When it is not set, every URL
 * stays the one that the code names.
 */
public class ServerSetting {

    /**
     * The URL to call for one that the code names: the URL itself, or the same path and query on
     * the server that the setting names.
     */
    public static String url(String url) {
        return url(url, NetworkConstants.SERVER_SETTING);
    }

    /** The same, for a host that has its own setting (the system property named setting). */
    public static String url(String url, String setting) {
        String server = System.getProperty(setting);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * When the setting names a server, every request of the client goes there, absolute endpoint
     * URLs included; otherwise the builder comes back unchanged.
     */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        String server = System.getProperty(NetworkConstants.SERVER_SETTING);
        if (server != null && !server.isEmpty()) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(url(chain.request().url().toString())).build()));
        }
        return builder;
    }

    /**
     * The Dropbox SDK's settings: when NetworkConstants.DROPBOX_SETTING names a server, its
     * requests (https, to the hosts that the SDK names) go there, trusting the certificate in the
     * file that NetworkConstants.DROPBOX_CERTIFICATE_SETTING names; otherwise the builder comes back
     * unchanged.
     */
    public static DbxRequestConfig.Builder dropbox(DbxRequestConfig.Builder config) {
        String server = System.getProperty(NetworkConstants.DROPBOX_SETTING);
        if (server == null || server.isEmpty()) {
            return config;
        }
        try (InputStream in = new FileInputStream(System.getProperty(NetworkConstants.DROPBOX_CERTIFICATE_SETTING))) {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            OkHttpClient client = OkHttp3Requestor.defaultOkHttpClientBuilder()
                    .sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) trust.getTrustManagers()[0])
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(url(chain.request().url().toString(), NetworkConstants.DROPBOX_SETTING)).build()))
                    .build();
            return config.withHttpRequestor(new OkHttp3Requestor(client));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Dropbox setting " + server, e);
        }
    }
}
