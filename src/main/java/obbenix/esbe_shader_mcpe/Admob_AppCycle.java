/*
 * Initializes the Mobile Ads SDK once when the application starts, then creates an AdmobAppOpen
 * that holds this application.
 */
package obbenix.esbe_shader_mcpe;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

public class Admob_AppCycle extends MultiDexApplication {
    AdmobAppOpen admobAppOpen;
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {});
        admobAppOpen = new AdmobAppOpen(this);
    }
}
