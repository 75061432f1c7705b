// Stand-in for the AdView ad SDK's interstitial callbacks.
package com.kyview.interfaces;

import android.view.View;

public interface AdInstlInterface {
    void onReceivedAdFailed(String message);

    void onReceivedAd(int adType, View view);

    void onDisplayAd();

    void onClickAd();

    void onAdDismiss();
}
