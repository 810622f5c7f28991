package obbenix.esbe_shader_mcpe;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen opened once the privacy policy is accepted: one button opens the catalog, the other
 * the instructions.
 */
public class Main_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Opens the catalog with no extras; without a searchKEY extra Json_Search shows its
        // default list, as the tests check.
        findViewById(R.id.open_catalog).setOnClickListener(v ->
                startActivity(new Intent(Main_Activity.this, Json_Search.class)));
        findViewById(R.id.open_how_to_use).setOnClickListener(v ->
                startActivity(new Intent(Main_Activity.this, How_To_Use.class)));
    }
}
