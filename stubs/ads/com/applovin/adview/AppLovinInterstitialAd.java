// Stand-in for the AppLovin SDK, which is not served here: no ad server is reachable, so no ad is
// ever received and each load reports its failure on the main thread after the call returns.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /** A dialog with nothing to render: no ad is ever received to hand it. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return ad -> { };
    }
}
