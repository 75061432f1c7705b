/*
 * Sends usage events to the configured server as GET requests to /stats, queued on one shared
 * background thread; the answer is never read.
 */
package com.soldalin.platform.single.stats;

import android.util.Log;

import com.soldalin.platform.single.util.AppConfig;

import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static StatsReporter getInstance() {
        return instance;
    }

    public void report(String event, String id, String extra, int count) {
        // The URL is built on the caller's thread, so queued reports keep the server they were
        // made for. For example, event notice_show, id n1, empty extra and count 1 give
        // /stats?event=notice_show&id=n1&extra=&count=1.
        String url = AppConfig.serverUrl + "/stats?event=" + URLEncoder.encode(event)
                + "&id=" + URLEncoder.encode(id) + "&extra=" + URLEncoder.encode(extra) + "&count=" + count;
        sender.execute(() -> {
            try {
                // Opening the stream is what sends the request; a failure is only logged and is
                // not retried.
                new URL(url).openStream().close();
            } catch (Exception e) {
                Log.w("StatsReporter", "report failed: " + url, e);
            }
        });
    }
}
