/*
 * Reports whether the device has a connected active network, using an application Context that
 * init must store first; before init the field is null and the check throws.
 */
package com.soldalin.platform.single.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    private static Context context;

    public static void init(Context context) {
        NetworkStatus.context = context.getApplicationContext();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False both when there is no active network, as when a test clears it, and when one
        // exists but is not connected.
        return info != null && info.isConnected();
    }
}
