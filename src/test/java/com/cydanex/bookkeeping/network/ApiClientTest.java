/*
 * Runs the same sign-up, sign-in and renewal sequence as APIInterfaceTest, but through the service
 * that ApiClient.getService() returns, including its certificate handling. The server is a
 * BackendStandIn started over HTTPS. Robolectric supplies the Android application that ApiClient
 * needs.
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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/** The older client, ApiClient's APIInterface, signs up, signs in and renews its token at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final BackendStandIn server;

    public ApiClientTest() throws Exception {
        // startHttps is used rather than start because ApiClient's own service is reached over
        // TLS, unlike the plain client built in APIInterfaceTest.
        server = BackendStandIn.startHttps(0);
        System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
    }

    @After
    public void stopServer() {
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
        // A 200 status means sign-up succeeded; the next two calls depend on this account
        // existing.
        assertEquals(200, ApiClient.getService().doSignUp("device-1", "model", 2, "brand", "", request).execute().body().getStatus());

        assertEquals(401, ApiClient.getService().doLogin("device-1", "model", 2, "brand", "owner@acme.test", "guess", request)
                .execute().body().getStatus());
        // Only the sign-in with the password given at sign-up returns login info; its token and
        // organisation id feed the renewal below.
        LoginInfo login = ApiClient.getService().doLogin("device-1", "model", 2, "brand", "owner@acme.test", "secret", request)
                .execute().body().getLoginInfo();

        ValidateTokenResponse renewed = ApiClient.getService().validateAccessToken(login.getAccessToken(), login.getUser().getOrgId()).execute().body();
        assertEquals(200, renewed.getStatus());
        assertNotEquals(login.getAccessToken(), renewed.getAccessToken());
    }
}
