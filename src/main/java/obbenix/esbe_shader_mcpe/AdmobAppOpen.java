/*
 * Loads one app-open ad when constructed and shows it on whichever activity was started last,
 * whether the ad or the activity turns up second. The load callback and onActivityStarted both go
 * through showAdIfAvailable, which acts only when both the ad and currentActivity are set. Those
 * two fields are the shared state: the ad is cleared once shown, and currentActivity is cleared on
 * destroy only if it is the activity being destroyed.
 */
package obbenix.esbe_shader_mcpe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ad helper created with the application: it loads one AdMob app-open ad and shows it on
 * the activity in front as soon as both are there.
 */
public class AdmobAppOpen implements Application.ActivityLifecycleCallbacks {

    private static final String ADMOB_APP_OPEN = "ca-app-pub-0000000000000000/2222222222";
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    AdmobAppOpen(Application application) {
        // Registering before the load starts means an activity started while the ad is still
        // loading is already held in currentActivity when onAdLoaded runs.
        application.registerActivityLifecycleCallbacks(this);
        AppOpenAd.load(application, ADMOB_APP_OPEN, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        showAdIfAvailable();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No new load is started here, so after a failure this instance never has
                        // an ad to show.
                        appOpenAd = null;
                    }
                });
    }

    private void showAdIfAvailable() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            // Clearing the ad after show stops a later onActivityStarted from showing the same ad
            // a second time.
            appOpenAd = null;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        showAdIfAvailable();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check keeps a newer activity held. For example, if A starts, then B starts,
        // then A is destroyed, B stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
