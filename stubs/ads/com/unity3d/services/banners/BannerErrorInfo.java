// Stand-in for Unity Ads 3, which is not served here: no ad server is reachable, so no placement is
// ever ready and each load or show reports its failure on the main thread after the call returns.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
