// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server is reachable, so
// nothing ever loads and each load reports its failure on the main thread after the call returns.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50 here; the SDK fits the height to the device.
        return new AdSize(width, 50);
    }
}
