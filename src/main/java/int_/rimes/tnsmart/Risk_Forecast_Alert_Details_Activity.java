package int_.rimes.tnsmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the user's risk forecast that the home screen's notification icon opens: the extras
 * notif_title, notif_messageBody and notif_risk_level.
 */
public class Risk_Forecast_Alert_Details_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert__details_);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Risk Forecast Alert");

        ((TextView) findViewById(R.id.txtv_alert_title)).setText(getIntent().getStringExtra("notif_title"));
        ((TextView) findViewById(R.id.txtv_alert_message)).setText(getIntent().getStringExtra("notif_messageBody"));
        ((TextView) findViewById(R.id.txtv_alert_info)).setText("Risk level: " + getIntent().getStringExtra("notif_risk_level"));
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
