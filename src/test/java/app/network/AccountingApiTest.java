/*
 * Runs AccountingApi calls from ApiFactory.createService against a BackendStandIn server over
 * HTTPS, covering sign-up, sign-in, token refresh, and a push then pull of one account record.
 * Before each test a new server starts, and its URL goes into the NetworkConstants.SERVER_SETTING
 * system property before the service is built. After each test the server stops and the property
 * is cleared, so each test talks to its own server.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidWrapper;
import com.cydanex.bookkeeping.network.requestModel.PurchaseSyncRequest;
import com.cydanex.bookkeeping.network.requestModel.UserDetails;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncAccount.SyncAccountsEntity;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullUniqueKeyRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import response.AccountValidationResponse;
import response.ApiResponse;
import standin.BackendStandIn;

/**
 * The backend calls of ApiFactory's AccountingApi against the stand-in, over HTTPS with the
 * bundled certificates that ApiFactory trusts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountingApiTest {

    private BackendStandIn server;
    private AccountingApi api;

    @Before
    public void startServer() throws Exception {
        server = BackendStandIn.startHttps(0);
        // The property has to be set before createService on the next line builds the service.
        System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
        api = ApiFactory.createService();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later service from pointing at this stopped server.
        System.clearProperty(NetworkConstants.SERVER_SETTING);
    }

    private ApiResponse signUp(String email, String password) throws Exception {
        UserDetails user = new UserDetails();
        user.setEmail(email);
        user.setPass(password);
        user.setUserName("Acme Traders");
        PurchaseSyncRequest request = new PurchaseSyncRequest();
        request.setUser(user);
        // execute() runs the call synchronously. Refusals such as 401 and 409 are read from
        // body(), so the server must send those codes inside the JSON. A non-2xx HTTP status would
        // make Retrofit's body() null.
        return api.registerUser("device-1", "model", 2, "brand", "", "UTC", "device-1", request).execute().body();
    }

    private ApiResponse signIn(String email, String password) throws Exception {
        // Sign-in sends the email and password as call arguments, together with an empty
        // PurchaseSyncRequest.
        return api.login("device-1", "model", 2, "brand", email, password, "UTC", "device-1", new PurchaseSyncRequest())
                .execute().body();
    }

    @Test
    public void signUpThenSignIn() throws Exception {
        ApiResponse signedUp = signUp("owner@acme.test", "secret");
        assertEquals(200, signedUp.getStatusCode());

        ApiResponse signedIn = signIn("owner@acme.test", "secret");
        assertEquals(200, signedIn.getStatusCode());
        assertEquals("Acme Traders", signedIn.getData().getOrganizationName());
        // Sign-in is expected to return the organisation id that sign-up created, the name given
        // at sign-up, and purchase status 3.
        assertEquals(signedUp.getData().getOrganizationInfo().getOrgId(), signedIn.getData().getOrganizationInfo().getOrgId());
        assertEquals(3, signedIn.getData().getPurchaseStatus());
        // A second sign-up with the same email is refused with 409, even with a different
        // password.
        assertEquals(409, signUp("owner@acme.test", "other").getStatusCode());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signUp("owner@acme.test", "secret");
        ApiResponse refused = signIn("owner@acme.test", "guess");
        assertEquals(401, refused.getStatusCode());
        // A refused sign-in carries no data at all.
        assertNull(refused.getData());
    }

    @Test
    public void refreshedTokenReplacesTheOldOne() throws Exception {
        ApiResponse signedUp = signUp("owner@acme.test", "secret");
        String oldToken = signedUp.getData().getAccessToken();
        DeviceUuidInfo device = new DeviceUuidInfo();
        // The refresh request identifies the device by the uuid from sign-up, wrapped in a
        // DeviceUuidWrapper.
        device.setUuid(signedUp.getData().getUuid());
        DeviceUuidWrapper wrapper = new DeviceUuidWrapper();
        wrapper.setDeviceUuidInfo(device);

        // validateTokenWeb takes the old token and the organisation id, and is expected to return
        // a new access token for the same uuid.
        AccountValidationResponse refreshed = api.validateTokenWeb(oldToken,
                signedUp.getData().getOrganizationInfo().getOrgId(), "device-1", "device-1", wrapper).execute().body();

        assertEquals(200, refreshed.getStatusCode());
        assertNotEquals(oldToken, refreshed.getAccessToken());
        assertEquals(signedUp.getData().getUuid(), refreshed.getUuid());
        // After the refresh, the server refuses the old token with 401 and accepts the new one
        // with 200. So refreshing must revoke the old token on the server side.
        assertEquals(401, ApiFactory.createService().addRecord(oldToken, true, refreshed.getUuid(), new PostSyncDataModel())
                .execute().body().getStatus());
        assertEquals(200, ApiFactory.createService().addRecord(refreshed.getAccessToken(), true, refreshed.getUuid(), new PostSyncDataModel())
                .execute().body().getStatus());
    }

    @Test
    public void pushedRecordIsPulledBackByDateAndById() throws Exception {
        ApiResponse signedUp = signUp("owner@acme.test", "secret");
        String token = signedUp.getData().getAccessToken();
        SyncAccountsEntity account = new SyncAccountsEntity();
        account.setUniqueKeyOfAccount("acc-1");
        account.setNameOfAccount("Cash in hand");
        account.setOrgId(signedUp.getData().getOrganizationInfo().getOrgId());
        PostSyncDataModel push = new PostSyncDataModel();
        // One account, keyed acc-1, is pushed through addRecord together with the sign-up uuid.
        push.setAccountList(Collections.singletonList(account));
        SyncPostResponse pushed = api.addRecord(token, true, signedUp.getData().getUuid(), push).execute().body();
        assertEquals(200, pushed.getStatus());

        PullUniqueKeyRequest since = new PullUniqueKeyRequest();
        // An account epoch of 0 is expected to return every pushed account id, which here is only
        // acc-1.
        since.setAccountEpoch(0);
        PullIdRequest idRequest = new PullIdRequest();
        idRequest.setPullRequest(since);
        assertEquals(Collections.singletonList("acc-1"),
                ApiFactory.createService().pullRecordIds(token, idRequest).execute().body().getAccountIds());

        PullDataByIdRequest byId = new PullDataByIdRequest();
        // Pulling by that id returns the full entity, whose name must match the pushed one.
        byId.setAccountIdList(Collections.singletonList("acc-1"));
        SyncAccountsEntity pulled = ApiFactory.createService().pullDataById(token, byId).execute().body()
                .getSyncAccountsEntities().get(0);
        assertEquals("Cash in hand", pulled.getNameOfAccount());
    }
}
