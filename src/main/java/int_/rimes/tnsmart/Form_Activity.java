/*
 * Shows a form of text fields, three radio groups and two tappable date labels. The submit button
 * copies every text field into its matching String field and then calls submit. submit starts a
 * JsnAsyncTask that POSTs a fixed JSON notification to the FCM send endpoint for the /topics/news
 * topic, and hands the task a PromptDialog built on the UI thread. When the task ends,
 * onPostExecute shows that dialog if the response stream opened, or a toast otherwise. The
 * dialog's OK button opens MainActivity and finishes this screen.
 */
package int_.rimes.tnsmart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONObject;

public class Form_Activity extends AppCompatActivity implements View.OnClickListener, com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Bound in onCreate; their contents are read only when the submit button is tapped.
     */
    EditText edtx_event_id, taluk_edttxt, edttxt_dist_name, edttxt_inundation, edttxt_source_of_flooding,
            edttxt_cause_of_flooding, edttxt_rainfall_received, edttxt_relief_centers, edttxt_human_loss,
            edttxt_cattle_loss;

    /**
     * The text-field strings are filled in the submit click handler, right before submit() runs.
     */
    String str_edtx_event_id, str_taluk_edttxt, str_edttxt_dist_name, str_edttxt_inundation, str_edttxt_source_of_flooding,
            str_edttxt_cause_of_flooding, str_edttxt_rainfall_received, str_edttxt_relief_centers, str_edttxt_human_loss,
            str_edttxt_cattle_loss, str_radioButton_vunerability_of_location, str_radioButton_revenue_village_ward, str_radioButton_firka_town,
            str_start_date_txt, str_end_date_txt;

    Button btn_form_submit;

    private RadioGroup radioGroup_vunerability_of_location, radioGroup_revenue_village_ward, radioGroup_firka_town;
    private RadioButton radioButton_vunerability_of_location, radioButton_revenue_village_ward, radioButton_firka_town;

    TextView start_date_txt, end_date_txt;

    /**
     * The most recently opened start and end pickers; onDateSet compares the incoming dialog with
     * these references to choose which label to update.
     */
    CalendarDatePickerDialogFragment cdp, cdp1;

    /**
     * Sent as "key=" plus this value in the Authorization header of the FCM request.
     */
    public static final String AUTH_KEY_FCM = "YOUR_FCM_SERVER_KEY";
    /**
     * Endpoint that receives the JSON POST made in JsnAsyncTask.
     */
    public static final String API_URL_FCM = "https://fcm.googleapis.com/fcm/send";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Hides the toolbar title and shows the up arrow, whose clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtx_event_id = (EditText) findViewById(R.id.edtx_event_id);
        taluk_edttxt = (EditText) findViewById(R.id.taluk_edttxt);
        edttxt_dist_name = (EditText) findViewById(R.id.edttxt_dist_name);
        edttxt_inundation = (EditText) findViewById(R.id.edttxt_inundation);
        edttxt_source_of_flooding = (EditText) findViewById(R.id.edttxt_source_of_flooding);
        edttxt_cause_of_flooding = (EditText) findViewById(R.id.edttxt_cause_of_flooding);
        edttxt_rainfall_received = (EditText) findViewById(R.id.edttxt_rainfall_received);
        edttxt_relief_centers = (EditText) findViewById(R.id.edttxt_relief_centers);
        edttxt_human_loss = (EditText) findViewById(R.id.edttxt_human_loss);
        edttxt_cattle_loss = (EditText) findViewById(R.id.edttxt_cattle_loss);
        start_date_txt = (TextView) findViewById(R.id.start_date_txt);
        end_date_txt = (TextView) findViewById(R.id.end_date_txt);
        // Both labels send taps to this activity's onClick, which opens a date picker for
        // whichever label was tapped.
        start_date_txt.setOnClickListener(this);
        end_date_txt.setOnClickListener(this);

        radioGroup_vunerability_of_location = (RadioGroup) findViewById(R.id.radioGroup_vunerability_of_location);
        radioGroup_revenue_village_ward = (RadioGroup) findViewById(R.id.radioGroup_revenue_village_ward);
        radioGroup_firka_town = (RadioGroup) findViewById(R.id.radioGroup_firka_town);

        btn_form_submit = (Button) findViewById(R.id.btn_form_submit);
        btn_form_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioGroup_vunerability_of_location.getCheckedRadioButtonId();
                radioGroup_vunerability_of_location.getCheckedRadioButtonId();
                radioGroup_vunerability_of_location.getCheckedRadioButtonId();

                // getText() is read at tap time, so each string holds what was typed at that
                // moment; an empty field gives an empty string, not null.
                str_edtx_event_id = edtx_event_id.getText().toString();
                str_taluk_edttxt = taluk_edttxt.getText().toString();
                str_edttxt_dist_name = edttxt_dist_name.getText().toString();
                str_edttxt_inundation = edttxt_inundation.getText().toString();
                str_edttxt_source_of_flooding = edttxt_source_of_flooding.getText().toString();
                str_edttxt_cause_of_flooding = edttxt_cause_of_flooding.getText().toString();
                str_edttxt_rainfall_received = edttxt_rainfall_received.getText().toString();
                str_edttxt_relief_centers = edttxt_relief_centers.getText().toString();
                str_edttxt_human_loss = edttxt_human_loss.getText().toString();
                str_edttxt_cattle_loss = edttxt_cattle_loss.getText().toString();

                submit();

            }
        });


    }

    /**
     * Starts the network task first and only then builds the success dialog; the task shows the
     * dialog later, and only on success.
     */
    public void submit() {

        JsnAsyncTask jsnAsyncTask = new JsnAsyncTask();
        // execute() returns immediately; doInBackground runs on a worker thread.
        jsnAsyncTask.execute();
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
        dialog.setAnimationEnable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("SUCCESS");
        dialog.setContentText("Successfully submitted the FORM.");
        // OK closes the dialog, starts MainActivity and finishes this activity, so Back does not
        // lead to the submitted form.
        dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Form_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // shown once the request has gone through
        jsnAsyncTask.success_dialog = dialog;


    }

    /**
     * Inner, non-static task, so it can reach Form_Activity.this for the toast; it holds the
     * dialog to show and a flag written on the worker thread and read in onPostExecute.
     */
    class JsnAsyncTask extends AsyncTask<Void, Void, Void> {

        PromptDialog success_dialog;
        /**
         * Becomes true only after the response stream opens; any exception leaves it false.
         */
        boolean submitted;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(" ", "===>> onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                try {

                    URL url = new URL(API_URL_FCM);

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // POST with a JSON body; setDoOutput(true) is required before getOutputStream
                    // can be used.
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Authorization", "key=" + AUTH_KEY_FCM);
                    conn.setRequestProperty("Content-Type", "application/json");

                    // The body has the shape
                    // {"to":"/topics/news","notification":{"title":...,"body":...}}, with the same
                    // text as both title and body.
                    JSONObject data = new JSONObject();
                    data.put("to", "/topics/news");
                    JSONObject info = new JSONObject();
                    info.put("title", "Hi, your FORM has been successfully submitted to our TN SMART - department.");   // Notification title
                    info.put("body", "Hi, your FORM has been successfully submitted to our TN SMART - department."); // Notification body
                    data.put("notification", info);

                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(data.toString());
                    // flush pushes the buffered JSON into the connection stream before the
                    // response is requested.
                    wr.flush();

                    // Opening the input stream sends the request and waits for the reply;
                    // HttpURLConnection throws an IOException here for HTTP error statuses such as
                    // 401, so reaching the next line means a success status.
                    conn.getInputStream();
                    submitted = true;
                    Log.d(" ", "===>> try");
                } catch (Exception e) {
                    Log.d(" ", "===>> catch");
                    Log.d("exec", "===>>" + e.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d(" ", "===>> onPreExecute");
            // Runs on the main thread, so showing the dialog or the toast is allowed here.
            if (submitted) {
                success_dialog.show();
            } else {
                Toast.makeText(Form_Activity.this, "Sorry, something went wrong please try again.", Toast.LENGTH_SHORT).show();
            }
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow behaves like the system Back button; returning true marks the click as
            // handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // A fresh picker is made on each tap and its reference is stored, replacing any earlier
        // one; both pickers use the same fragment tag.
        if (view == start_date_txt) {
            cdp = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            cdp.show(getSupportFragmentManager(), "fragment_date_picker_name");
        }

        if (view == end_date_txt) {
            cdp1 = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            cdp1.show(getSupportFragmentManager(), "fragment_date_picker_name");
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

        // Identity checks against the stored references; a dialog that matches neither leaves both
        // labels unchanged.
        if (dialog == cdp) {
            // monthOfYear is zero-based, so it is shifted by one, and nothing is zero-padded:
            // dayOfMonth 5 and monthOfYear 0 give text starting "5-1-".
            start_date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            Log.d("cdp", "====>> cdp came");
        }
        if (dialog == cdp1) {
            end_date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            Log.d("cdp", "====>> cdp came");
        }

    }
}
