/*
 * Wires AdView banner and interstitial ads into one Activity through static state. initAdview must
 * run first: it stores the activity, reads two meta-data keys, hides the adLayoutXml container,
 * and checks a switch in the background through AdviewManager.getSDKSwich. Only when that check
 * returns true does openstatus become true, and then the banner and the interstitial are
 * configured and shown on the UI thread. Every method uses the last activity passed to initAdview.
 */
package net.jalrerex.pocketinveditor;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.interfaces.AdViewInterface;
import com.kyview.screen.interstitial.AdInstlManager;

public class AdviewHelp {

    /**
     * Set by initAdview and used by every other method.
     */
    private static Activity activity;

    private static AdViewStream adStream;
    private static LinearLayout layout;
    private static LinearLayout layoutXml;

    public  static AdInstlManager adInstlManager;

    private static String appid;
    public static String APPID = null;

    /**
     * Gates showAdBanner and showAdInstl. Only the background check sets it, and nothing here sets
     * it back to false.
     */
    public static boolean openstatus = false;


    public static void initAdview(Activity mactivity){

        activity = mactivity;
        // If the package lookup fails, the stack trace is printed and appid and APPID keep their
        // earlier values, which are null on the first call.
        try {
            //获取当前应用的APPID
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo appInfo =  pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appid = appInfo.metaData.get("xlsdk_appid")
                    .toString();

            //获取adview的APPID
            APPID = appInfo.metaData.get("ADVIEW_SDK_KEY")
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }




        // The switch check runs off the UI thread, while onPostExecute runs on the UI thread,
        // where the ad views are touched.
        new AsyncTask<Void, Integer, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... arg0) {
                return AdviewManager.getSDKSwich(appid);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if(result){
                    openstatus =  true;
                    showAdBanner();
                    showAdInstl();
                }
            }
        }.execute();

        // The container is hidden at once and only bindAdStream makes it visible, after a banner
        // view is found.
        layoutXml = activity.findViewById(R.id.adLayoutXml);

        if (layoutXml == null) {
            Log.d("chshellocpp", " layoutXml is null");
        } else {
            layoutXml.setVisibility(View.GONE);
        }

    }

    public static void showAdBanner(){

        if(openstatus){
            AdViewTargeting.setHtml5Switcher(activity, AdViewTargeting.Html5Switcher.NONSUPPORT);
            AdViewTargeting.setUpdateMode(AdViewTargeting.UpdateMode.EVERYTIME );
            AdViewTargeting.setAdSize(AdViewTargeting.AdSize.BANNER_SMART);
            AdViewTargeting.setBannerSwitcherMode(AdViewTargeting.BannerSwitcher.CANCLOSED);

            bindAdStream();
        }

    }

    public static void showAdInstl(){

        if(openstatus){
            AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
            // Interstitial targeting is set globally before the manager is created with the
            // ADVIEW_SDK_KEY value.
            AdViewTargeting.setAdWidthHeight(300, 250);
            AdViewTargeting.setAdChinaView(0);

            adInstlManager = new AdInstlManager(activity,APPID);
            adInstlManager.setAdInstlInterface(new AdInstlInterface() {

                @Override
                public void onReceivedAdFailed(String message) {


                }

                @Override
                public void onReceivedAd(int arg0, View arg1) {

                }

                @Override
                public void onDisplayAd() {


                }

                @Override
                public void onClickAd() {

                }

                @Override
                public void onAdDismiss() {

                }
            });
            adInstlManager.requestAndshow();
        }

    }


    public static void bindAdStream() {
        // A repeated call marks the stream bound earlier as closed before binding the one found
        // now.
        if (adStream != null) {
            adStream.setClosed(true);
        }
        Log.d("chshellocpp", String.valueOf(R.id.adview_ayout));
        adStream = activity.findViewById(R.id.adview_ayout);
        // Without an adview_ayout view, the container stays hidden.
        if (adStream == null) {
            return;
        }

        Log.d("chshellocpp", " adStream isnot null");
        adStream.setAdViewInterface(new AdViewInterface(){

            @Override
            public void onClosedAd() {

                adStream.setClosed(true);
            }

            @Override
            public void onClickAd() {

            }

            @Override
            public void onDisplayAd() {


            }

        });

        // layoutXml was looked up by initAdview; this is the step that reveals it.
        layoutXml.setVisibility(View.VISIBLE);
    }

}
