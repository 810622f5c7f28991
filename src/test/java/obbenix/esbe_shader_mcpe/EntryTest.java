/*
 * A single Robolectric test that builds Json_Single_View from five extras and checks the title and
 * description. It then clicks download and inspects the request queued in the shadow
 * DownloadManager, along with the latest toast.
 */
package obbenix.esbe_shader_mcpe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Test
    public void theEntryShowsItsExtrasAndDownloadsItsFileAsNamePlusExtension() {
        // Picasso needs its provider registered before the activity loads icone in onCreate. The
        // icon download itself is never waited for.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent()
                .putExtra("judule", "ESBE 2G Shader")
                .putExtra("extension", ".mcpack")
                .putExtra("file_url", "http://localhost:8080/files/esbe_2g.mcpack")
                .putExtra("deskripsine", "Soft shadows.")
                .putExtra("icone", "http://localhost:8080/files/esbe.png");
        Json_Single_View activity = Robolectric.buildActivity(Json_Single_View.class, intent).setup().get();
        assertEquals("ESBE 2G Shader", ((TextView) activity.findViewById(R.id.judule)).getText().toString());
        assertEquals("Soft shadows.", ((TextView) activity.findViewById(R.id.deskripsine)).getText().toString());

        activity.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request shows that one click queues one download.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://localhost:8080/files/esbe_2g.mcpack", request.getUri().toString());
        // The destination's last path segment is the title followed by the extension as given, so
        // "ESBE 2G Shader" and ".mcpack" give "ESBE 2G Shader.mcpack".
        assertEquals("ESBE 2G Shader.mcpack", request.getDestination().getLastPathSegment());
        // The toast text is read from resources so the check does not depend on the string's
        // wording.
        assertEquals(activity.getString(R.string.download_started), ShadowToast.getTextOfLatestToast());
    }
}
