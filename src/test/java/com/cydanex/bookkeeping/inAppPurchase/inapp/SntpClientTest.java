/*
 * Asks SntpClient for the time from a BackendStandIn server whose URL is put in the
 * NetworkConstants.SERVER_SETTING system property, so the NTP host name passed to requestTime is
 * not what answers. One test expects a reply within a second of the local clock. The other stops
 * the server before asking and expects requestTime to report false within its 500 ms timeout.
 */
package com.cydanex.bookkeeping.inAppPurchase.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydanex.bookkeeping.network.NetworkConstants;

import org.junit.After;
import org.junit.Test;

import standin.BackendStandIn;

/** The time that the trial clock and the sync offset rest on, asked of the stand-in's NTP server. */
public class SntpClientTest {

    @After
    public void clearSetting() {
        // Cleared after every test, failing or not, so a server URL set here does not carry over
        // to later tests that read the same property.
        System.clearProperty(NetworkConstants.SERVER_SETTING);
    }

    @Test
    public void getsTheServersTime() throws Exception {
        BackendStandIn server = BackendStandIn.start(0);
        try {
            System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
            SntpClient client = new SntpClient();
            assertTrue(client.requestTime("pool.ntp.org", 5000));
            // The 1000 ms delta leaves room for the round trip between asking and comparing with
            // the local clock.
            assertEquals(System.currentTimeMillis(), client.getNtpTime(), 1000);
        } finally {
            server.stop();
        }
    }

    @Test
    public void failsWhenNoServerAnswers() throws Exception {
        BackendStandIn server = BackendStandIn.start(0);
        // The server is stopped right after it starts, so its URL points at a port that no longer
        // answers when the request is sent.
        server.stop();
        System.setProperty(NetworkConstants.SERVER_SETTING, server.url());
        assertFalse(new SntpClient().requestTime("pool.ntp.org", 500));
    }
}
