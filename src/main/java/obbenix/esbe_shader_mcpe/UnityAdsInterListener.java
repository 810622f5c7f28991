/*
 * Unity Ads listener whose callbacks are all empty; Json_Search registers it before initializing
 * Unity Ads and checks readiness separately with UnityAds.isReady.
 */
package obbenix.esbe_shader_mcpe;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsInterListener implements IUnityAdsListener {

    @Override
    public void onUnityAdsReady(String s) {

    }
    @Override
    public void onUnityAdsStart(String s) {

    }
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }
}
