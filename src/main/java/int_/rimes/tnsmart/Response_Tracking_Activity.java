package int_.rimes.tnsmart;

import android.widget.TextView;

/** The "Response Tracking" page, with the id of the alert it was opened for under its title. */
public class Response_Tracking_Activity extends Plain_Page_Activity {

    public Response_Tracking_Activity() {
        super("Response Tracking");
    }

    @Override
    protected void fillPage() {
        super.fillPage();
        String alert_id = getIntent().getStringExtra("alert_id");
        if (alert_id != null) {
            ((TextView) findViewById(R.id.txtv_page_title)).append("\nAlert ID: " + alert_id);
        }
    }
}
