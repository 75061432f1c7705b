/*
 * Asks the configured server, by a GET to /switch with the URL-encoded app id, whether ads are on,
 * and returns true only when the first token of the answer is yes.
 */
package net.jalrerex.pocketinveditor;

import android.util.Log;

import com.soldalin.platform.single.util.AppConfig;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class AdviewManager {

    public static boolean getSDKSwich(String appid) {
        try {
            URL url = new URL(AppConfig.serverUrl + "/switch?appid=" + URLEncoder.encode(appid));
            try (Scanner answer = new Scanner(url.openStream(), "UTF-8")) {
                return answer.hasNext() && answer.next().equals("yes");
            }
        } catch (Exception e) {
            // Any failure, such as an unreachable server, gives false, the same result as an
            // answer of no.
            Log.d("chshellocpp", "switch unreachable: " + e);
            return false;
        }
    }
}
