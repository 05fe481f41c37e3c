package int_.rimes.tnsmart;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the last alert that came by SMS (stored by IncomingSms) and marks it viewed, which stops
 * the home screen's SMS tile from blinking.
 */
public class SMS_Alert_Details_Activity extends Plain_Page_Activity {

    public SMS_Alert_Details_Activity() {
        super("SMS Alert Details", R.layout.activity_alert__details_);
    }

    @Override
    protected void fillPage() {
        UserSessionManager manager = new UserSessionManager();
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
}
