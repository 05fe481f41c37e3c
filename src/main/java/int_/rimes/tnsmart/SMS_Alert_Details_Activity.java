package int_.rimes.tnsmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the last alert that came by SMS (stored by IncomingSms) and marks it viewed, which stops
 * the home screen's SMS tile from blinking.
 */
public class SMS_Alert_Details_Activity extends AppCompatActivity {

    UserSessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert__details_);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SMS Alert Details");

        manager = new UserSessionManager();
        // e.g. "flood_emergency_alert" is shown as "Flood Emergency Alert"
        StringBuilder type = new StringBuilder();
        for (String word : manager.getPreferences(this, "sms_alert_type").split("_")) {
            if (!word.isEmpty()) {
                type.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(' ');
            }
        }
        String received = manager.getPreferences(this, "sms_alert_received_timestamp");

        ((TextView) findViewById(R.id.txtv_alert_title)).setText(type.toString().trim());
        ((TextView) findViewById(R.id.txtv_alert_message)).setText(manager.getPreferences(this, "sms_alert_message"));
        ((TextView) findViewById(R.id.txtv_alert_info)).setText(received.isEmpty() ? ""
                : "Received: " + new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date(Long.parseLong(received))));

        manager.setPreferences(this, "sms_alert_viewed", "viewed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
