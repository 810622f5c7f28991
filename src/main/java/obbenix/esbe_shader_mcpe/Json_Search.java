/*
 * Shows a searchable list of items fetched as JSON from a catalog endpoint, with banner and
 * interstitial ads from AdMob, Unity Ads and AppLovin, each network tried in turn when the one
 * before fails. onCreate builds the request URL from the "searchKEY" extra, then fetchJSON runs
 * the request off the main thread and onTaskCompleted parses the reply on the main thread. getInfo
 * fills the adapter models and, in the same loop, five parallel lists. The touch listener indexes
 * those lists by adapter position to pass the tapped item's details to Json_Single_View.
 * Submitting a new query opens another instance of this screen rather than refreshing this one.
 */
package obbenix.esbe_shader_mcpe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Json_Search extends AppCompatActivity {

    //ads id
    private static final String ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_INTER = "ca-app-pub-0000000000000000/1111111111";
    /**
     * Passed as the test-mode flag to every UnityAds.initialize call in this class.
     */
    final Boolean UA_test = false;
    private static final String UA_GAME_ID = "0000000";
    /**
     * Unity placement polled with UnityAds.isReady and shown on an item tap when no AdMob
     * interstitial is loaded.
     */
    private final String placementId = "video";
    //ads objects and others
    private final Json_Search context = this;
    private AppLovinInterstitialAdDialog applovinInterstitialAd;
    private AppLovinAd applovinCurrentAd;
    private InterstitialAd admobInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    BannerView unityBanner;
    /**
     * Receives the Unity banner's events; only its failure callback acts, by switching to the
     * AppLovin banner.
     */
    final UnityBannerListener bannerListener = new UnityBannerListener();
    private RecyclerView recyclerView;
    private View view;
    /**
     * Parallel lists appended together in getInfo in result order, so index i of each belongs to
     * adapter row i; the tap handler depends on all five growing in step.
     */
    private ArrayList<String> PassJudule;
    private ArrayList<String> PassExtension;
    private ArrayList<String> PassFileUrl;
    private ArrayList<String> PassDeskripsine;
    private ArrayList<String> PassIcon;
    /**
     * Adapter position of the last tapped row, used as the index into the five lists.
     */
    private int RecyclerViewItemPosition;
    /**
     * The dialog shown while this screen's fetch runs. Each screen has its own, so a new search
     * screen shows a new one.
     */
    private ProgressDialog mProgressDialog;
    private SearchView searchView;
    /**
     * Static, so each onCreate writes it before calling fetchJSON, and the background request
     * reads it when it runs.
     */
    private static String jsonURL;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.json_search);
        //initialize admob
        MobileAds.initialize(this, initializationStatus -> {});
        // Holds the AdMob banner; the Unity and AppLovin banners use their own layout views, shown
        // only when the banner before them fails.
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(this::loadBanner);
        //admob inter ads load
        AdmobInterLoad();
        //check if admob inter ads failed to load
        if (admobInterstitialAd == null) {
            //load unity inter ads if admob failed
            UnityadsInterLoad();
            //check if unity inter ads failed to load
            if (!UnityAds.isReady(placementId)) {
                //load applovin inter ads if unity failed
                ApplovinInterload();
            }
        }
        //end of ads
        PassJudule = new ArrayList<>();
        PassExtension = new ArrayList<>();
        PassFileUrl = new ArrayList<>();
        PassDeskripsine = new ArrayList<>();
        PassIcon = new ArrayList<>();

        // Gets its adapter and layout manager only once a successful response arrives in
        // onTaskCompleted.
        recyclerView = findViewById(R.id.recycler);
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //intent URL
        Bundle search = getIntent().getExtras();

        // With a query, the text goes through Uri.encode and also becomes the toolbar title; for
        // example "scp map" yields "?search=scp%20map&sc=" plus the package name. Without extras
        // the fixed query "scp+map" is used and the title is left as laid out.
        if (search != null) {
            String searchbundle = getIntent().getExtras().getString("searchKEY");
            // The base URL comes from the "catalog.url" system property, with a built-in default
            // when that property is unset.
            jsonURL = System.getProperty("catalog.url", "https://catalog.example/api/json.php") + "?search=" + Uri.encode(searchbundle) + "&sc=" + getPackageName();
            TextView title = findViewById(R.id.toolbar_title);
            title.setText(searchbundle);
        } else {
            jsonURL = System.getProperty("catalog.url", "https://catalog.example/api/json.php") + "?search=scp+map&sc=" + getPackageName();
        }
        setSupportActionBar(toolbar);
        // The default title is hidden because the toolbar_title TextView shows the query instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        //end of toolbar
        //Search
        searchView = findViewById(R.id.SearchView);
        // Tapping anywhere on the SearchView expands it, not just tapping its icon.
        searchView.setOnClickListener(v -> searchView.onActionViewExpanded());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Each submit starts a fresh search screen carrying the query, leaving this one on
                // the back stack; returning true marks the submit as handled.
                Intent intent = new Intent(Json_Search.this, Json_Search.class);
                intent.putExtra("searchKEY",s);
                startActivity(intent);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; a search happens only on submit.
                return true;
            }
        });
        // fetchJSON returns at once, and the list is filled later on the main thread, after
        // onCreate has finished, so the touch listener added below is already in place when rows
        // appear.
        fetchJSON();
        //recycler onclick
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            final
            GestureDetector gestureDetector = new GestureDetector(Json_Search.this, new GestureDetector.SimpleOnGestureListener() {

                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView Recyclerview, @NonNull MotionEvent motionEvent) {

                // Null when the touch lands on empty space below the rows, and then nothing is
                // opened.
                view = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (view != null && gestureDetector.onTouchEvent(motionEvent))
                {
                    // This position indexes all five Pass lists, matching the order getInfo added
                    // them in.
                    RecyclerViewItemPosition = Recyclerview.getChildAdapterPosition(view);
                    Intent intent = new Intent(Json_Search.this, Json_Single_View.class);
                    intent.putExtra("judule", PassJudule.get(RecyclerViewItemPosition));
                    intent.putExtra("extension", PassExtension.get(RecyclerViewItemPosition));
                    intent.putExtra("file_url", PassFileUrl.get(RecyclerViewItemPosition));
                    intent.putExtra("deskripsine", PassDeskripsine.get(RecyclerViewItemPosition));
                    intent.putExtra("icone", PassIcon.get(RecyclerViewItemPosition));
                    startActivity(intent);
                    //admob inter
                    if (admobInterstitialAd != null) {
                        admobInterstitialAd.show(context);
                    } else {
                        //check if unity inter loaded if admob interstitial not loaded
                        if (UnityAds.isReady(placementId)) {
                            //unity ads interstitial ads
                            UnityAds.show(context, placementId);
                        } else {
                            //check if applovin inter loaded if unity failed to load
                            if (applovinCurrentAd != null) {
                                //show applovin inter
                                applovinInterstitialAd.showAndRender(applovinCurrentAd);
                            }
                        }
                    }
                }
                // Returning false leaves the gesture with the RecyclerView, so scrolling keeps
                // working even after a tap opens an item.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    //GetJson
    private void fetchJSON() {
        // Shown before the task starts and dismissed in onTaskCompleted.
        showSimpleProgressDialog(this);
        //noinspection deprecation
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String response;
                try {
                    HashMap<String, String> data = new HashMap<>();
                    // The data map is empty, so the request carries only the query string already
                    // in jsonURL.
                    response = new Json_Http_Request(jsonURL)
                            .prepare().withData(data).sendAndReadString();
                } catch (Exception e) {
                    // On any failure the exception message ("null" when it has none) becomes the
                    // response. It then fails JSON parsing in isSuccess, and getErrorCode shows
                    // "No data".
                    response = String.valueOf(e.getMessage());
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                onTaskCompleted(result);
            }
        };
        // doInBackground runs on a worker thread; onPostExecute, and so onTaskCompleted, runs on
        // the main thread where views may be touched.
        task.execute();
    }

    private void onTaskCompleted(String response) {
        // The dialog is dismissed once the fetch has come back, on success and on failure alike.
        removeSimpleProgressDialog();  //  will remove progress dialog
        if (isSuccess(response)) {
            // The response is parsed a second time here; isSuccess only checked the "info" field.
            ArrayList<Json_Model> models = getInfo(response);
            Json_Adapter adapter = new Json_Adapter(this, models);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        } else {
            // Shows the reply's "num" value, or "No data" when the reply isn't JSON or has no
            // "num".
            Toast.makeText(this, getErrorCode(response), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns models only when "info" equals "success", reading the "result" array. Each element
     * must have judule, typeMCPE, icone, extension, file_url and deskripsine. A JSONException ends
     * parsing and the models built so far are returned.
     */
    private ArrayList<Json_Model> getInfo(String response) {
        ArrayList<Json_Model> jsonModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String info = jsonObject.getString("info");
            if (info.equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Json_Model j_model = new Json_Model();
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    j_model.setJudule(json_data.getString("judule"));
                    j_model.settypeMCPE(json_data.getString("typeMCPE"));
                    j_model.setImgURL(json_data.getString("icone"));
                    PassJudule.add(json_data.getString("judule"));
                    PassExtension.add(json_data.getString("extension"));
                    PassFileUrl.add(json_data.getString("file_url"));
                    PassDeskripsine.add(json_data.getString("deskripsine"));
                    PassIcon.add(json_data.getString("icone"));
                    jsonModels.add(j_model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonModels;
    }

    /**
     * Also shows the "not found" text whenever the raw reply contains "num":0. For example,
     * {"info":"failed","num":0} shows that text, returns false, and onTaskCompleted then toasts
     * "0".
     */
    private boolean isSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (response.contains("\"num\":0")){
                TextView notfound = findViewById(R.id.noresult);
                notfound.setVisibility(View.VISIBLE);
                notfound.setText(R.string.result_not_found);
            }
            return jsonObject.optString("info").equals("success");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getString turns a numeric "num" into its text form, so 0 becomes "0".
     */
    private String getErrorCode(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            return jsonObject.getString("num");
        } catch (JSONException e) {
            e.printStackTrace();
            return "No data";
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog the user already
     * cancelled stays referenced and is reused by the next show call.
     */
    private void removeSimpleProgressDialog() {
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * ProgressDialog.show creates and displays it in one step. The isShowing branch only
     * redisplays an existing dialog, such as one cancelled with back, since it is cancelable.
     */
    private void showSimpleProgressDialog(Context context) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(context, "Loading...", "Please Wait...");
                mProgressDialog.setCancelable(true);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    //admob ADS
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(ADMOB_BANNER);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the container is laid out, because loadBanner runs from
        // adContainerView.post.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On AdMob failure the second banner is tried: Unity Ads is initialized and a
                // 320x50 Unity banner is loaded into its own layout.
                adView.setVisibility(View.GONE);
                UnityAds.initialize(context, UA_GAME_ID, UA_test);
                // Unity Ads -----> Create a new Banner at the specific size
                unityBanner = new BannerView(context, "banner", new UnityBannerSize(320, 50));
                // Banner events go to bannerListener
                unityBanner.setListener(bannerListener);
                // Hidden until needed; made visible only on this failure path.
                final LinearLayout unityLinearLayout = findViewById(R.id.unityBanner);
                unityLinearLayout.setVisibility(View.VISIBLE);
                unityLinearLayout.addView(unityBanner);
                unityBanner.load();
            }
        });
    }
    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392.7, which truncates to 392 dp.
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
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
    @Override
    protected void onDestroy() {
        // Releases the AdMob banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when leaving the app.
     */
    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; onResume below resumes it only after the
        // activity has resumed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    //Admob Interstitial ads
    private void AdmobInterLoad() {
        //Admob Interstitial
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives later through the callback, which stores the ad for use on the next
        // item tap.
        InterstitialAd.load(this,ADMOB_INTER, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The admobInterstitialAd reference will be null until
                        // an ad is loaded.
                        admobInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field lets the tap handler fall through to Unity and then
                        // AppLovin.
                        admobInterstitialAd = null;
                    }
                });
    }
    //Unity Interstitial ads
    private void UnityadsInterLoad() {
        //Unity Ads initialize
        UnityAdsInterListener unityAdsInterListener = new UnityAdsInterListener();
        // The listener is registered before initializing so it receives events from the start;
        // readiness itself is polled with UnityAds.isReady.
        UnityAds.addListener(unityAdsInterListener);
        UnityAds.initialize(this, UA_GAME_ID, UA_test);
    }
    //Applovin Interstitial ads
    private void ApplovinInterload() {
        //Applovin interstitial
        applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        // On success the ad is kept in applovinCurrentAd for showAndRender on a tap; on failure
        // that field stays null and no AppLovin ad is shown.
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                applovinCurrentAd = ad;
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
                // Look at AppLovinErrorCodes.java for list of error codes.
            }
        });
    }

    //Unity Banner
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {

        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo error) {
            // Third banner in the chain: the Unity banner is hidden and the AppLovin banner view
            // from the layout is shown and asked to load.
            unityBanner.setVisibility(View.GONE);
            AppLovinAdView adView = findViewById(R.id.applovinBanner);
            adView.setVisibility(View.VISIBLE);
            adView.loadNextAd();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }
}
