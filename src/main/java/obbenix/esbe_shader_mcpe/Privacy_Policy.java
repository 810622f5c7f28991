/*
 * Shows the bundled privacy policy page in a WebView, with two buttons. Accept opens Main_Activity
 * and leaves this screen on the back stack. Decline runs the default back action, then
 * finishAffinity closes this activity and the ones below it in the task.
 */
package obbenix.esbe_shader_mcpe;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        final Button ok = findViewById(R.id.accept);
        ok.setOnClickListener(v -> {
        Intent intent = new Intent(Privacy_Policy.this, Main_Activity.class);
        startActivity(intent);
        });
        final Button deny = findViewById(R.id.decline);
        deny.setOnClickListener(v -> {
          // Calls the superclass back handling directly, so any override of onBackPressed in this
          // class is skipped.
          Privacy_Policy.super.onBackPressed();
          finishAffinity();
          finish();
        });
        WebView web = findViewById (R.id.privacy_web_view);
        // Loaded from the app's assets folder, so it needs no network.
        web.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
