package obbenix.esbe_shader_mcpe;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class How_To_Use extends AppCompatActivity {

    /**
     * Captured so the anonymous listeners below can pass the activity where a Context is needed.
     */
    private final How_To_Use context = this;
    final Boolean UA_test=false;

    final UnityBannerListener bannerListener = new UnityBannerListener();
    /* Admob id */
    private static final String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    /* UA id */
    private static final String UA_GAME_ID = "YOUR_UNITY_GAME_ID";
    BannerView unityBanner;
    private FrameLayout adContainerView;
    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_use);
        MobileAds.initialize(this, initializationStatus -> {});
        // Gather a reference to our Banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        this::loadBanner);
    }

    /**
     * Runs after layout so the container width is known; it replaces any earlier banner in the
     * container before adding the new one.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_BANNER);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is set after loadAd, so a failure reported before this call would not
        // trigger the fallback.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Fall back to a Unity banner when the AdMob banner fails
                How_To_Use.this.adView.setVisibility(View.GONE);
                // Unity is initialized only on this failure path, so every AdMob failure repeats
                // the initialization and builds a new banner.
                UnityAds.initialize(context, UA_GAME_ID, UA_test);
                // Fixed 320x50 size, unlike the adaptive AdMob size.
                unityBanner= new BannerView(context, "banner", new UnityBannerSize(320, 50));
                // Set the listener for banner lifecycle events:
                unityBanner.setListener(bannerListener);
                LinearLayout unity_banner=findViewById(R.id.unityBanner);
                unity_banner.setVisibility(View.VISIBLE);
                // Each failure adds another banner view to this layout without removing earlier
                // ones.
                unity_banner.addView(unityBanner);
                unityBanner.load();
            }
        });
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * size, e.g. 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the ad is never wider than the space.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /* to destroy the AdMob banner */
    @Override
    protected void onDestroy() {
        // Null if the activity is destroyed before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /* to stop the AdMob banner */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /* to resume the AdMob banner */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Second fallback step; on a Unity failure it shows the AppLovin banner from the layout.
     */
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }
        @Override
        public void onBannerClick(BannerView bannerAdView) {}
        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Fall back to the AppLovin banner when the Unity banner fails
            unityBanner.setVisibility(View.GONE);
            // Assumes the layout contains this view; a missing id would throw here.
            AppLovinAdView appLovinAdView=findViewById(R.id.applovinBanner);
            appLovinAdView.setVisibility(View.VISIBLE);
            appLovinAdView.loadNextAd();
        }
        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) { }
    }
}
