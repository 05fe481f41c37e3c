package int_.rimes.tnsmart;

import android.widget.TextView;

/**
 * Shows the user's risk forecast that the home screen's notification icon opens: the extras
 * notif_title, notif_messageBody and notif_risk_level.
 */
public class Risk_Forecast_Alert_Details_Activity extends Plain_Page_Activity {

    public Risk_Forecast_Alert_Details_Activity() {
        super("Risk Forecast Alert", R.layout.activity_alert__details_);
    }

    @Override
    protected void fillPage() {
        ((TextView) findViewById(R.id.txtv_alert_title)).setText(getIntent().getStringExtra("notif_title"));
        ((TextView) findViewById(R.id.txtv_alert_message)).setText(getIntent().getStringExtra("notif_messageBody"));
        ((TextView) findViewById(R.id.txtv_alert_info)).setText("Risk level: " + getIntent().getStringExtra("notif_risk_level"));
    }
}
