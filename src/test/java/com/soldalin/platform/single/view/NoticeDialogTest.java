/*
 * Robolectric tests of NoticeDialog against a local PlatformServer whose /stats queries land in a
 * queue, so each test can wait for the report its own dialog sent. They check how the notice type,
 * icon URL, network state and layout setting shape the dialog, what taps on text, icon and close
 * do, and that an icon tap with an action stores the notice once and not while busy. Shared
 * statics such as AppConfig and StateChecker are set inside each test.
 */
package com.soldalin.platform.single.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.*;

import com.nostra13.universalimageloader.core.*;
import com.soldalin.platform.single.dispatch.ActionDispatcher;
import com.soldalin.platform.single.item.NoticeData;
import com.soldalin.platform.single.network.NetworkStatus;
import com.soldalin.platform.single.util.*;

import net.jalrerex.pocketinveditor.R;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Collections;
import java.util.concurrent.*;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {
    /**
     * Filled on the server's thread; poll with a timeout waits for StatsReporter's background send
     * to arrive.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // left running, so that reports on their way reach the test that made them
        int port = PlatformServer.start(0, Collections.emptySet(), reports::add).getAddress().getPort();
        // Port 0 lets the system pick a free port, read back from the server's address. serverUrl
        // is set before any notice is built because notice() writes it into the icon URL.
        AppConfig.serverUrl = "http://localhost:" + port;
        AppConfig.layoutType = 1;
        activity = Robolectric.setupActivity(Activity.class);
        NetworkStatus.init(activity);
        // The loader is a static singleton that outlives each test, so it is set up only when no
        // earlier test already did.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
    }

    /**
     * Id n1 and an icon on the test server, so image loads and reports both go to that server.
     */
    private NoticeData notice(int type, String content) {
        NoticeData notice = new NoticeData();
        notice.setNoticeId("n1");
        notice.setType(type);
        notice.setContent(content);
        notice.setIconUrl(AppConfig.serverUrl + "/icon.png");
        return notice;
    }

    private NoticeDialog show(int type, String content) {
        return new NoticeDialog(activity, notice(type, content), false);
    }

    private static TextView text(NoticeDialog dialog) {
        return dialog.findViewById(R.id.tv_notice_des);
    }

    private static ImageView icon(NoticeDialog dialog) {
        return dialog.findViewById(R.id.iv_notice_icon);
    }

    @Test
    public void showFollowsTypeIconNetworkLayoutAndSize() throws Exception {
        // Type 1 with text and an icon URL: the dialog shows, the text is set and the icon is
        // visible and loading from the server.
        NoticeDialog online = show(1, "Hello");
        assertTrue(online.isShowing());
        assertEquals("Hello", text(online).getText().toString());
        assertEquals(View.VISIBLE, icon(online).getVisibility());
        String loading = ImageLoader.getInstance().getLoadingUriForView(icon(online));
        // startsWith allows a suffix the loader may add after the URI.
        assertTrue(loading, loading.startsWith(AppConfig.serverUrl + "/icon.png"));
        // Showing the dialog sends notice_show with the notice id and count 1, and an empty extra.
        assertEquals("event=notice_show&id=n1&extra=&count=1", reports.poll(10, SECONDS));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) text(online).getParent()).getOrientation());
        // Type 0 hides the icon, and so does type 2 with an empty icon URL.
        assertEquals(View.GONE, icon(show(0, "Plain")).getVisibility());
        NoticeData data = notice(2, "No icon");
        data.setIconUrl("");
        assertEquals(View.GONE, icon(new NoticeDialog(activity, data, false)).getVisibility());

        // Offline, layout type 2 and a true third argument together give the bundled notice_normal
        // drawable, a vertical row and a narrower window than the first dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppConfig.layoutType = 2;
        NoticeDialog offline = new NoticeDialog(activity, notice(2, "Offline"), true);
        assertEquals(R.drawable.notice_normal, shadowOf(icon(offline).getDrawable()).getCreatedFromResId());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) text(offline).getParent()).getOrientation());
        assertTrue(offline.getWindow().getAttributes().width < online.getWindow().getAttributes().width);
        // Empty content keeps even type 1 from showing.
        assertFalse(show(1, "").isShowing());
    }

    @Test
    public void tapOnLinkOpensItReportsAndDismisses() throws Exception {
        // The content holds two links; the tap below opens only the first.
        NoticeDialog dialog = show(0, "News at http://localhost/news or http://localhost/old");
        // Drains the show report so the next poll sees the report from the tap.
        reports.poll(10, SECONDS);
        text(dialog).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://localhost/news", link.getAction() + " " + link.getDataString());
        // A link tap reports notice_pv and then dismisses the dialog.
        assertEquals("event=notice_pv&id=n1&extra=&count=1", reports.poll(10, SECONDS));
        assertFalse(dialog.isShowing());

        // An icon tap on type 1 also opens the link in the content; with no link, neither tap
        // starts anything and the dialog stays open.
        icon(show(1, "Icon to http://localhost/more")).performClick();
        assertEquals("http://localhost/more", shadowOf(activity).getNextStartedActivity().getDataString());
        NoticeDialog noLink = show(1, "No link here");
        text(noLink).performClick();
        icon(noLink).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(noLink.isShowing());
    }

    @Test
    public void tapOnCloseDismissesAndClearsShowFlags() {
        NoticeDialog dialog = show(1, "Hello");
        dialog.findViewById(R.id.iv_notice_close).performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences isShow = activity.getSharedPreferences("isShow", Context.MODE_PRIVATE);
        // With defaults of true, a key the close tap did not write fails the check, so both keys
        // must have been stored as false.
        assertFalse(isShow.getBoolean("isView", true) || isShow.getBoolean("isInsertView", true));
    }

    @Test
    public void tapOnIconWithJumpTypeOneOpensDownload() throws Exception {
        NoticeDialog dialog = show(1, "Get the app");
        // Jump type and download URL are changed after the dialog is built, so the tap must read
        // them from the notice at that time.
        dialog.getNotice().setJumpType(1);
        dialog.getNotice().setDownloadUrl("http://localhost/app.apk");
        icon(dialog).performClick();
        assertFalse(dialog.isShowing());
        CountDownLatch done = new CountDownLatch(1);
        // The download runs on ActionDispatcher's single thread, and a task queued after it runs
        // only once it is done, so a released latch means the intent was started.
        ActionDispatcher.getInstance().dispatch(done::countDown);
        assertTrue(done.await(10, SECONDS));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://localhost/app.apk", download.getAction() + " " + download.getDataString());
    }

    @Test
    public void tapOnIconWithActionStoresNoticeOnceAndNotWhileBusy() throws Exception {
        // CR LF in the content must come through unchanged into the stored description.
        NoticeData data = notice(1, "Install\r\nme");
        data.setAction("install");
        // Three taps on fresh dialogs of one notice: the first stores it and dismisses, the second
        // finds it stored and still dismisses, the third happens while busy, stores nothing and
        // leaves the dialog open.
        for (int i = 0; i < 3; i++) {
            NoticeDialog dialog = new NoticeDialog(activity, data, false);
            StateChecker.setBusy(i == 2);
            icon(dialog).performClick();
            // Cleared at once so the flag does not leak into later checks or tests.
            StateChecker.setBusy(false);
            assertEquals(i == 2, dialog.isShowing());
        }
        SharedPreferences store = activity.getSharedPreferences("notice_store", AppConfig.storeMode);
        JSONArray saved = new JSONArray(store.getString("notices", "[]"));
        assertEquals(1, saved.length());
        assertEquals("Install\r\nme", saved.getJSONObject(0).getString("description"));
    }
}
