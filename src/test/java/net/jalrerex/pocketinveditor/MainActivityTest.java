/*
 * Robolectric tests that the main screen shows its ad banner and an interstitial dialog only when
 * a local PlatformServer lists the app id pocketinveditor, and that the banner's close part hides
 * it. Each case points AppConfig.serverUrl at a fresh server before launching.
 */
package net.jalrerex.pocketinveditor;

import static org.junit.Assert.*;

import android.view.View;

import com.kyview.AdViewStream;
import com.soldalin.platform.single.util.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer serveAdsFor(String appId) throws Exception {
        // Reports are discarded; only the /switch answer matters here.
        HttpServer server = PlatformServer.start(0, Collections.singleton(appId), report -> { });
        AppConfig.serverUrl = "http://localhost:" + server.getAddress().getPort();
        return server;
    }

    @Test
    public void startShowsAdsOnlyWhenServerSaysYes() throws Exception {
        // A server listing another app id answers no, and a stopped server cannot be reached; both
        // leave the ad layout hidden and create no dialog.
        serveAdsFor("another.app");
        assertEquals(View.GONE, AppLauncher.launch().findViewById(R.id.adLayoutXml).getVisibility());
        // stop(0) closes the server at once, so the switch request fails and counts as no.
        serveAdsFor("pocketinveditor").stop(0);
        assertEquals(View.GONE, AppLauncher.launch().findViewById(R.id.adLayoutXml).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        serveAdsFor("pocketinveditor");
        MainActivity activity = AppLauncher.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adLayoutXml).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adview_ayout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapOnBannerCloseHidesBanner() throws Exception {
        serveAdsFor("pocketinveditor");
        AdViewStream banner = AppLauncher.launch().findViewById(R.id.adview_ayout);
        // Child 1 of the banner is its close part, whose click reaches the ad callback's
        // onClosedAd.
        banner.getChildAt(1).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
