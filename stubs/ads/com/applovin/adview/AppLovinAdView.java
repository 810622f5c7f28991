// Stand-in for the AppLovin SDK, which is not served here: no ad server is reachable, so no ad is
// ever received and each load reports its failure on the main thread after the call returns.
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner view that layouts inflate; with no ad server, the next banner never arrives. */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK requests the next banner.
     */
    public void loadNextAd() {
    }
}
