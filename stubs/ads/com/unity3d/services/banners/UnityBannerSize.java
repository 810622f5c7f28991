// Stand-in for Unity Ads 3, which is not served here: no ad server is reachable, so no placement is
// ever ready and each load or show reports its failure on the main thread after the call returns.
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
