// Stand-in for Unity Ads 3, which is not served here: no ad server is reachable, so no placement is
// ever ready and each load or show reports its failure on the main thread after the call returns.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
