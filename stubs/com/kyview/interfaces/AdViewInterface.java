// Stand-in for the AdView ad SDK's banner callbacks.
package com.kyview.interfaces;

public interface AdViewInterface {
    void onClosedAd();

    void onClickAd();

    void onDisplayAd();
}
