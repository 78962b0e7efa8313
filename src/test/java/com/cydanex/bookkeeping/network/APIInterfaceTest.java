/*
 * Drives APIInterface through sign-up, a refused sign-in, a successful sign-in and a token renewal
 * against a BackendStandIn started over plain HTTP. The Retrofit service is built in the test, and
 * ServerSetting.apply is handed the OkHttp builder so that requests go to the server named in
 * SERVER_SETTING. The constructor starts the server and sets the property before a test method
 * runs, and the After method undoes both. Every call builds a fresh service.
 */
package com.cydanex.bookkeeping.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cydanex.bookkeeping.network.requestModel.RegistrationRequestModel;
import com.cydanex.bookkeeping.network.requestModel.UserInfoModel;
import com.cydanex.bookkeeping.network.responseModel.LoginInfo;
import com.cydanex.bookkeeping.network.responseModel.ValidateTokenResponse;

import org.junit.After;
import org.junit.Test;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.BackendStandIn;

/**
 * The older client, APIInterface, signs up, signs in and renews its token at the stand-in. The
 * service is built as ApiClient builds it, with the host setting, less its certificate step:
 * ApiClient needs AccountingApplication, which is not in the build yet.
 */
public class APIInterfaceTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own server through
     * this constructor.
     */
    private final BackendStandIn server;

    public APIInterfaceTest() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
    }

    private static APIInterface service() {
        // The host in this base URL is not the server's; routing relies on the OkHttp client that
        // ServerSetting.apply has configured from the property.
        return new Retrofit.Builder().baseUrl("https://bookkeeping-service.example").addConverterFactory(GsonConverterFactory.create())
                .client(ServerSetting.apply(new OkHttpClient.Builder()).build()).build().create(APIInterface.class);
    }

    @After
    public void stopServer() {
        // Stopping the server and clearing the property together keeps a later test from reading a
        // URL whose server is gone.
        server.stop();
        System.clearProperty(NetworkConstants.SERVER_SETTING);
    }

    @Test
    public void signUpSignInAndRenewToken() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setEmail("owner@acme.test");
        user.setPass("secret");
        RegistrationRequestModel request = new RegistrationRequestModel();
        request.setUserInfo(user);
        assertEquals(200, service().doSignUp("device-1", "model", 2, "brand", "", request).execute().body().getStatus());

        // Same account with a wrong password: the call still returns a parsed body, and that body
        // carries status 401 rather than the call failing.
        assertEquals(401, service().doLogin("device-1", "model", 2, "brand", "owner@acme.test", "guess", request)
                .execute().body().getStatus());
        LoginInfo login = service().doLogin("device-1", "model", 2, "brand", "owner@acme.test", "secret", request)
                .execute().body().getLoginInfo();

        // The token and the organisation id from the successful sign-in are what the renewal
        // request is built from.
        ValidateTokenResponse renewed = service().validateAccessToken(login.getAccessToken(), login.getUser().getOrgId()).execute().body();
        assertEquals(200, renewed.getStatus());
        // Renewal has to return an access token that differs from the one sent.
        assertNotEquals(login.getAccessToken(), renewed.getAccessToken());
    }
}
