// Stand-in for the AdView ad SDK (served by no registry): a banner placeholder, no real ad.
package com.kyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyview.interfaces.AdViewInterface;

public class AdViewStream extends LinearLayout {
    private final TextView closePart;

    public AdViewStream(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFE082);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.BLACK);
        addView(ad, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closePart = new TextView(context);
        closePart.setText("Close");
        closePart.setTextColor(Color.WHITE);
        closePart.setBackgroundColor(Color.DKGRAY);
        addView(closePart);
    }

    public void setAdViewInterface(AdViewInterface adViewInterface) {
        closePart.setOnClickListener(v -> adViewInterface.onClosedAd());
        adViewInterface.onDisplayAd();
    }

    public void setClosed(boolean closed) {
        setVisibility(closed ? GONE : VISIBLE);
    }
}
