// Stand-in for the AppLovin SDK, which is not served here: no ad server is reachable, so no ad is
// ever received and each load reports its failure on the main thread after the call returns.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** The SDK's error code for a request that got no ad. */
    public static final int NO_FILL = 204;

    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(NO_FILL));
    }
}
