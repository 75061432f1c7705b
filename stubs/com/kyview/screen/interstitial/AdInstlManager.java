// Stand-in for the AdView ad SDK (served by no registry): an interstitial placeholder, no real ad.
package com.kyview.screen.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;

public class AdInstlManager {
    private final Context context;
    private AdInstlInterface adInstlInterface;

    public AdInstlManager(Context context, String sdkKey) {
        this.context = context;
    }

    public void setAdInstlInterface(AdInstlInterface adInstlInterface) {
        this.adInstlInterface = adInstlInterface;
    }

    public void requestAndshow() {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFE082);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.getWindow().setLayout(AdViewTargeting.adWidth, AdViewTargeting.adHeight);
        dialog.setOnDismissListener(d -> adInstlInterface.onAdDismiss());
        adInstlInterface.onReceivedAd(0, ad);
        dialog.show();
        adInstlInterface.onDisplayAd();
    }
}
