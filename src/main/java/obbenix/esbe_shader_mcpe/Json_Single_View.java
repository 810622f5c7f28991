/*
 * Fills an icon and two texts from intent extras and, when the download button is tapped, hands
 * the file URL to the system DownloadManager. The manager saves the file under the public
 * Downloads folder and posts a notification when it is done. All extras are read once in onCreate
 * and captured by the click listener. The saved name is the title with the extension appended
 * exactly as given.
 */
package obbenix.esbe_shader_mcpe;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows one catalog entry from the extras that Json_Search puts, and downloads its file into the
 * public Downloads folder as judule + extension.
 */
public class Json_Single_View extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.json_single_view);
        final String judule = getIntent().getStringExtra("judule");
        final String extension = getIntent().getStringExtra("extension");
        final String fileUrl = getIntent().getStringExtra("file_url");
        // Picasso fetches the icon asynchronously, so the view is empty until the image arrives.
        Picasso.get().load(getIntent().getStringExtra("icone")).into((ImageView) findViewById(R.id.icone));
        ((TextView) findViewById(R.id.judule)).setText(judule);
        ((TextView) findViewById(R.id.deskripsine)).setText(getIntent().getStringExtra("deskripsine"));
        findViewById(R.id.download).setOnClickListener(v -> {
            // Each tap enqueues a new request, so two taps start two downloads.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                    .setTitle(judule)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, judule + extension);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            // The toast confirms only that the request was queued, not that the download finished.
            Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
        });
    }
}
