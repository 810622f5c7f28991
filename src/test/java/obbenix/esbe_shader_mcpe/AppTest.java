/*
 * Robolectric tests of start-up and the first screens. They check that the application holds the
 * app-open helper, that the launcher activity is the privacy policy with its two buttons, that the
 * home buttons open the catalog and the instructions, and that the instructions screen ends up
 * showing its fallback banners. Navigation is checked through the intents the shadow activity
 * records, not by running the next screen.
 */
package obbenix.esbe_shader_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner runs each test on the JVM with the app's manifest, resources and assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Each call takes the next recorded intent off the shadow's queue, so two calls in a row see
     * two different starts. If nothing was started, the intent is null and the call fails with a
     * NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void appStartCreatesTheAppOpenHelperAndSurvivesTheFailedLoad() {
        // The cast holds only while the manifest names Admob_AppCycle as the application class.
        // Its admobAppOpen field must already be set when the application starts.
        Admob_AppCycle app = (Admob_AppCycle) RuntimeEnvironment.getApplication();
        assertNotNull(app.admobAppOpen);
        Robolectric.buildActivity(Main_Activity.class).setup();
        // Idling runs the callbacks posted to the main looper, including the load failure posted
        // by AppOpenAd.load. The test passes as long as none of them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentShowsThePolicyAcceptOpensHomeAndDeclineCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this checks that the
        // privacy policy opens first.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Privacy_Policy.class.getName(), launch.getComponent().getClassName());
        // Opening the asset throws if privacy_policy.html is not packaged, so a missing file fails
        // here rather than at the WebView check.
        context.getAssets().open("privacy_policy.html").close();
        Privacy_Policy activity = Robolectric.buildActivity(Privacy_Policy.class, launch).setup().get();
        WebView web = activity.findViewById(R.id.privacy_web_view);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.accept).performClick();
        assertEquals(Main_Activity.class.getName(), nextStarted(activity));
        // Declining only finishes the screen; no further start is checked.
        activity.findViewById(R.id.decline).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheCatalogAndTheInstructions() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        activity.findViewById(R.id.open_catalog).performClick();
        Intent catalog = shadowOf(activity).getNextStartedActivity();
        assertEquals(Json_Search.class.getName(), catalog.getComponent().getClassName());
        // Null extras mean the catalog opens with no searchKEY, which is the default browse shown
        // in CatalogTest.
        assertNull(catalog.getExtras());
        activity.findViewById(R.id.open_how_to_use).performClick();
        assertEquals(How_To_Use.class.getName(), nextStarted(activity));
    }

    @Test
    public void howToUseShowsTheStepsAndFallsBackFromAdMobToUnityToAppLovin() {
        How_To_Use activity = Robolectric.buildActivity(How_To_Use.class).setup().get();
        assertEquals(activity.getString(R.string.how_to_use_steps), ((TextView) activity.findViewById(R.id.steps)).getText().toString());
        // Idling lets the posted load failures run in sequence before the visibilities are read.
        // That makes the Unity container visible with a BannerView as its first child, and the
        // AppLovin banner visible too.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup unity = activity.findViewById(R.id.unityBanner);
        assertEquals(View.VISIBLE, unity.getVisibility());
        assertTrue(unity.getChildAt(0) instanceof BannerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.applovinBanner).getVisibility());
    }
}
