/*
 * Robolectric runner that starts MainActivity and prints its view tree, and also any interstitial
 * dialog still showing or a sample notice dialog, one indented line per view with class, id, text
 * and visibility. MainActivityTest reuses launch to get an activity whose ad switch has answered.
 */
package net.jalrerex.pocketinveditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.*;
import com.soldalin.platform.single.item.NoticeData;
import com.soldalin.platform.single.network.NetworkStatus;
import com.soldalin.platform.single.view.NoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.*;

/** Starts the app under Robolectric and prints what it shows; `mvn test` skips it (see README). */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    // MainActivity, once the ad switch's answer has arrived
    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CountDownLatch answered = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so this marker runs only after any
        // switch request queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        // The await result is not checked; after 30 seconds the launch goes on anyway.
        answered.await(30, TimeUnit.SECONDS);
        // Runs the tasks posted to the main thread, so UI changes made after the answer are
        // applied before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws InterruptedException {
        print(launch().findViewById(android.R.id.content), "");
        Dialog interstitial = ShadowDialog.getLatestDialog();
        if (interstitial != null && interstitial.isShowing()) {
            print(interstitial.findViewById(android.R.id.content), "interstitial: ");
        }
    }

    @Test
    public void noticeExample() throws InterruptedException {
        MainActivity activity = launch();
        NetworkStatus.init(activity);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        NoticeData notice = new NoticeData();
        notice.setType(1);
        notice.setContent("New items are in the editor. Read more at http://localhost:8765/news");
        notice.setIconUrl("drawable://" + R.drawable.notice_normal);
        print(new NoticeDialog(activity, notice, false).findViewById(android.R.id.content), "notice: ");
    }

    private static void print(View view, String indent) {
        // A view without an id prints as -.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so dividing by 4 gives the array index 0, 1
        // or 2.
        String visibility = new String[] {"VISIBLE", "INVISIBLE", "GONE"}[view.getVisibility() / 4];
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " " + visibility);
        // Each child is printed two spaces deeper; for a view that is not a group the condition
        // fails at once and nothing recurses.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
