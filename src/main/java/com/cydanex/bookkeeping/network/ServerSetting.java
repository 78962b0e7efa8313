package com.cydanex.bookkeeping.network;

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
}
