/*
 * Runs Json_Search against a local CatalogServer on a free port, whose address is put in the
 * catalog.url system property before each test, and checks the cards, the search flow, the empty
 * and failure cases and a tap into an entry. startCatalog and stopCatalog bracket every test.
 * Because the catalog arrives on a background thread, open polls through await until the adapter
 * is set, then measures and lays out the RecyclerView so that child cards exist for cards() and
 * for touch events.
 */
package obbenix.esbe_shader_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private HttpServer server;
    private String base;

    @Before
    public void startCatalog() throws IOException {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = CatalogServer.start(0);
        base = "http://localhost:" + server.getAddress().getPort();
        // The property is set before any activity is built, so each test talks to its own server.
        System.setProperty("catalog.url", base + "/api/json.php");
        // Registering Picasso's provider gives Picasso.get() a context, so the icon loads in the
        // cards and entries do not fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopCatalog() {
        // Clearing the property stops one test's server address from leaking into the next test.
        server.stop(0);
        System.clearProperty("catalog.url");
    }

    /** Runs the main looper until the fetch, done on a background thread, has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass runs what has been posted to the main looper, then sleeps 10 ms so the
        // background fetch can finish and post its result.
        long end = SystemClock.uptimeMillis() + 15000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final idle runs anything posted on the last pass, after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Json_Search open(Intent intent) throws InterruptedException {
        Json_Search activity = Robolectric.buildActivity(Json_Search.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter() != null);
        // Without an explicit measure and layout the RecyclerView creates no child views and
        // getChildCount stays 0. The fixed 480 by 1600 px area is large enough for the rows these
        // tests expect.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return activity;
    }

    /**
     * Only children created by the layout are read. Each one becomes its title and type joined by
     * " / ", for example "SCP Foundation Map / Map".
     */
    private static List<String> cards(Json_Search activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View card = recycler.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.judule)).getText() + " / " + ((TextView) card.findViewById(R.id.typeMCPE)).getText());
        }
        return cards;
    }

    @Test
    public void browseShowsOneCardPerRowOfTheDefaultQueryAndFallsBackToAppLovinBanner() throws Exception {
        Json_Search activity = open(new Intent());
        // Both rows are expected in this exact order, so the list order the server returns is part
        // of what is checked.
        assertEquals(Arrays.asList("SCP Foundation Map / Map", "SCP Containment Breach Map / Map"), cards(activity));
        // In this test both banner containers end up visible once the posted ad failures have run
        // during await.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unityBanner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.applovinBanner).getVisibility());
    }

    @Test
    public void searchOpensANewScreenWithTheTermAndOnlyTheMatchingRows() throws Exception {
        Json_Search first = open(new Intent());
        ((SearchView) first.findViewById(R.id.SearchView)).setQuery("esbe", true);
        // Submitting the query starts a new Json_Search carrying the term as searchKEY instead of
        // filtering the current list.
        Intent search = shadowOf(first).getNextStartedActivity();
        assertEquals("esbe", search.getStringExtra("searchKEY"));

        // Opening the captured intent runs the search the way a real start of that screen would.
        Json_Search results = open(search);
        assertEquals("esbe", ((TextView) results.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("ESBE 2G Shader / Shader", "ESBE Classic Shader / Shader"), cards(results));
    }

    @Test
    public void aQueryNothingMatchesShowsResultNotFound() throws Exception {
        Json_Search activity = open(new Intent().putExtra("searchKEY", "no such pack"));
        TextView noResult = activity.findViewById(R.id.noresult);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(activity.getString(R.string.result_not_found), noResult.getText().toString());
        // No cards may be laid out alongside the not-found text.
        assertEquals(0, cards(activity).size());
    }

    @Test
    public void anUnreachableServerGivesTheNoDataToast() throws Exception {
        // Binding port 0 reserves a free port, and closing the socket at the end of the try block
        // leaves that port with nothing listening, so the fetch is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("catalog.url", "http://localhost:" + closed.getLocalPort() + "/api/json.php");
        }
        Robolectric.buildActivity(Json_Search.class).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        // A failed fetch is reported only through this toast, which await polls for.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorStatusIsThrownNotReturnedAsData() {
        // A path the server does not serve returns a status other than 200, so sendAndReadString
        // must throw. The empty map keeps the request a GET.
        assertThrows(IOException.class, () -> new Json_Http_Request(base + "/api/missing").prepare()
                .withData(new HashMap<>()).sendAndReadString());
    }

    @Test
    public void aTapOnACardOpensTheEntryWithThatRowsExtras() throws Exception {
        Json_Search activity = open(new Intent());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View second = recycler.getChildAt(1);
        // The centre of the second card, worked out from its laid-out bounds, is where the tap
        // lands.
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP at the same point 10 ms later make a tap that the recycler
        // delivers to that card.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));

        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(Json_Single_View.class.getName(), entry.getComponent().getClassName());
        // Every extra must match the second row, which shows the tap opened the row it landed on
        // and not the first one.
        assertEquals("SCP Containment Breach Map", entry.getStringExtra("judule"));
        assertEquals(".mcworld", entry.getStringExtra("extension"));
        assertEquals(base + "/files/scp_breach.mcworld", entry.getStringExtra("file_url"));
        assertEquals("Escape the site after a containment breach, room by room.", entry.getStringExtra("deskripsine"));
        assertEquals(base + "/files/scp.png", entry.getStringExtra("icone"));
    }
}
