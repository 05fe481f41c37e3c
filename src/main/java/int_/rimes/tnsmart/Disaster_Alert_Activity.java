/*
 * Builds the list of disaster alerts for the logged-in user by calling seven server endpoints one
 * after another and merging their replies into one list. onCreate starts a form-encoded POST for
 * the risk forecast. Its handler, Risk_frc_result_reader, starts a GET for tsunami alerts, and
 * each GET task's onPostExecute then starts the next one: fisherman, flood general, heavy
 * rainfall, heat wave, and finally cyclone. Every step appends HashMap rows to the shared
 * arraylist on the main thread, and each step before the last starts the next request even when
 * its own parsing fails. Only the cyclone step hides the progress bar, sorts the rows newest first
 * and either attaches the adapter or shows the empty-list text. Separately, submit sends a push
 * message through FCM and shows a success dialog, and onStart/onStop open and close an App
 * Indexing view action.
 */
package int_.rimes.tnsmart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import ir.alirezabdn.wp7progress.WP10ProgressBar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Disaster_Alert_Activity extends AppCompatActivity {
    /**
     * Rows for the list view, one HashMap per alert. All seven fetch steps append to it on the
     * main thread, and the cyclone step sorts it, reverses it and hands it to the adapter.
     */
    ArrayList<HashMap<String, String>> arraylist;
    public static final String AUTH_KEY_FCM = "YOUR_FCM_SERVER_KEY";
    /**
     * Endpoint that JsnAsyncTask posts its JSON message to. AUTH_KEY_FCM above is sent with it in
     * the Authorization header.
     */
    public static final String API_URL_FCM = "https://fcm.googleapis.com/fcm/send";

    /**
     * Rebuilt over arraylist and attached to listview only in the cyclone step, once every fetch
     * in the chain has run.
     */
    NotificationListAdapter adapter;
    ListView listview;
    /**
     * Shown in onCreate and kept visible through the whole request chain. It is hidden only by the
     * cyclone step, either from its failure path in doInBackground or in its onPostExecute.
     */
    WP10ProgressBar progressBar;

    /**
     * Source of the "login_username" preference that each request sends. The risk failure branch
     * also uses it to clear the stored notification preferences.
     */
    UserSessionManager manager;

    /**
     * Hidden in onCreate. It becomes visible only when arraylist is still empty after the cyclone
     * step.
     */
    TextView txtv_no_notificns_yet;
    TextView txtv_alerts_title;
    TextView txtv_alert1, txtv_alert2;
    TextView btn_feedback;
    TextView btn_feedback2;
    /**
     * Set from a successful risk forecast reply and copied into every risk row under the key
     * risk_level.
     */
    String potential_fld_impct_lvl;

    /**
     * App Indexing client. It is built in onCreate, connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient client;
    public  static final String DATE = "request_date";
    public  static final String SO_NUMBER ="so_number";
    public static final String STATUS = "status_for_engg";
    public static final String SERIAL_NUMBER = "Serial_Number";

    /**
     * Sets up the views and title and starts the fetch chain. The list itself is filled later by
     * the task callbacks, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disaster__alert_);
        Log.d("chkk","===>> onCreate OF - Disaster_Alert_Activity ");
        Log.d("disaster_alerts","disaster_alerts ==>>Disaster_Alert_Activity - onCreate - inside");
        manager = new UserSessionManager();
        progressBar = (WP10ProgressBar) findViewById(R.id.progressBar11);
        progressBar.setIndicatorRadius(6);
        progressBar.setIndicatorHeight(12);
        // The indicator stays on screen until the last task in the chain hides it.
        progressBar.showProgressBar();

        String user_name = manager.getPreferences(this,"login_username");
        // The POST starts before arraylist is created below. This still works because
        // onPostExecute runs on the main thread, which can only happen after onCreate returns, and
        // by then arraylist is assigned. The username travels in the POST body, not in this query
        // string.
        new  SendPostRequest_risk_frc().execute("http://alerts-beta.example/index.php/Alert_system/check_risk_forecast_of_user?",user_name.trim());

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Disaster Alerts");

        arraylist = new ArrayList<HashMap<String, String>>();

        adapter = new NotificationListAdapter(Disaster_Alert_Activity.this, arraylist);

        // The list view has no adapter until the cyclone step runs, so it shows nothing while
        // requests are in flight.
        listview = (ListView) findViewById(R.id.list_notification);

        txtv_no_notificns_yet = (TextView) findViewById(R.id.txtv_no_notificns_yet);
        txtv_no_notificns_yet.setVisibility(View.GONE);

        // getDimension returns pixels. Dividing by the display density and casting to int
        // truncates the result: 25px at density 2.0 gives 12.5, stored as 12.
        int textSize1_progmty = (int) (getResources().getDimension(R.dimen.text_size_1_progmty) / getResources().getDisplayMetrics().density);
        int textSize2_progmty = (int) (getResources().getDimension(R.dimen.text_size_2_progmty) / getResources().getDisplayMetrics().density);

        Log.d("textSize", "textSize1 ==>>" + textSize1_progmty + "\n" + "textSize2" + textSize2_progmty);

        String eng_alerts = "Alerts";
        // The title combines an English label and a second label written in Unicode escapes. Each
        // gets its own size, and they are joined with two spaces.
        String tamil_alerts = "(\u0bb5\u0bbf\u0bb4\u0bbf\u0baa\u0bcd\u0baa\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8)";

        // Initialize a new SpannableString instance for the English text
        SpannableString span1 = new SpannableString(eng_alerts);
        // Apply an absolute text size to span1
        span1.setSpan(new AbsoluteSizeSpan(textSize1_progmty), 0, eng_alerts.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString span2 = new SpannableString(tamil_alerts);
        // Apply an absolute text size to span2
        span2.setSpan(new AbsoluteSizeSpan(textSize2_progmty), 0, tamil_alerts.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Concatenate both spans into one text
        CharSequence concatenatedText = TextUtils.concat(span1, "  ", span2);

        // Display concatenated text on the text view
        txtv_alerts_title = (TextView) findViewById(R.id.txtv_alerts_title);
        txtv_alerts_title.setText(concatenatedText);

        // The client carries only the App Indexing API. It is not connected here; onStart connects
        // it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Starts the FCM push in the background and shows the success dialog right away, without
     * waiting for the push to finish or checking whether it worked. Pressing OK opens MainActivity
     * and finishes this activity.
     */
    public void submit(){

                new JsnAsyncTask().execute();

                PromptDialog dialog = new PromptDialog(Disaster_Alert_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                dialog.setAnimationEnable(true);
                // Touches outside the dialog do not dismiss it, so OK is the intended way out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SUCCESS");
                dialog.setContentText("Successfully submitted the FORM.");
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();

                        Intent i = new Intent(Disaster_Alert_Activity.this, MainActivity.class);
                        startActivity(i);
                        // Finishing removes this activity from the back stack, so going back from
                        // MainActivity does not reopen this screen.
                        finish();
                    }
                });
                dialog.show();
    }

    /**
     * Returns a completed VIEW action for a Thing with a fixed name and URL. Each call builds new
     * objects, so onStart and onStop pass equal but separate actions.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Disaster_Alert_ Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The client is connected first, then the view action starts. onStop ends that same
        // action.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The action is ended before disconnecting, so the client is still connected when the end
        // call is made.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated as back.
        // Any other item goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the whole stream and joins the lines with no separator, so line breaks are dropped:
     * the two lines {"a":1 and } become {"a":1}. On an IOException it returns whatever was read so
     * far, possibly an empty string. The reader is closed in finally either way.
     */
    private String readStream(InputStream is) {
        StringBuffer response = new StringBuffer();
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    /**
     * POSTs the username as a form-encoded body to args[0], with args[1] as the username. The
     * trimmed reply goes to Risk_frc_result_reader. Error cases come back as plain strings instead
     * of JSON.
     */
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String> {

        protected void onPreExecute(){}

        protected String doInBackground(String... args) {

                    try{
                        // With fewer than two arguments, the index exception is caught below and
                        // returned as an "Exception: " string.
                        Log.d("flood_Risk_frc","args[0] ="+args[0]+"\nargs[1] ="+args[1]+"\n");

                        URL url = new URL(args[0]);

                        JSONObject postDataParams = new JSONObject();
                        // A single key, which getPostDataString turns into "username=" followed by
                        // the encoded name.
                        postDataParams.put("username", args[1]);

                        Log.e("params",postDataParams.toString());
                        Log.d("flood_Risk_frc","params ="+postDataParams.toString());

                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // Each limit is 15 seconds. Hitting either one throws, and the catch turns
                        // that into an "Exception: " result.
                        conn.setReadTimeout(15000 /*milliseconds*/);
                        conn.setConnectTimeout(15000 /* milliseconds*/);
                        conn.setRequestMethod("POST");
                        conn.setDoInput(true);
                        // Output must be enabled before getOutputStream, or the body below cannot
                        // be written.
                        conn.setDoOutput(true);

                        Log.d("flood_Risk_frc","conn ="+conn.toString());


                        OutputStream os = conn.getOutputStream();
                        Log.d("flood_Risk_frc","outputstream ="+os.toString());

                        BufferedWriter writer = new BufferedWriter(
                                new OutputStreamWriter(os, "UTF-8"));
                        // For the user "a b", the body written here is "username=a+b", encoded as
                        // UTF-8.
                        writer.write(getPostDataString(postDataParams));

                        writer.flush();
                        // The body is flushed and closed before getResponseCode, which sends the
                        // request and waits for the status line.
                        writer.close();
                        os.close();

                        int responseCode=conn.getResponseCode();

                        // Any status other than 200 returns text such as "false : 500". That is
                        // not JSON, so the reader's parse throws and only the chain continues.
                        if (responseCode == HttpURLConnection.HTTP_OK) {

                            BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuffer sb = new StringBuffer("");
                            String line="";

                            // only the first line of the response is read
                            while((line = in.readLine()) != null) {

                                sb.append(line);
                                // The break ends the loop after one append, so sb holds at most
                                // one line, without its line terminator.
                                break;
                            }

                            in.close();

                            Log.d("flood_Risk_frc","sb.toString() ="+sb.toString());
                            return sb.toString();

                        }
                        else {
                            return "false : "+responseCode;
                        }
                    }
                    catch(Exception e){
                        // Covers URL, connection, timeout and JSON errors. The returned text fails
                        // to parse in the reader, which still starts the tsunami request.
                        return "Exception: " + e.getMessage();
                    }

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_Risk_frc","result ="+result);
            // Runs on the main thread, so the reader may touch arraylist and the views. result is
            // never null, because every path in doInBackground returns a string.
            Risk_frc_result_reader(result.trim());

        }
    }
    /**
     * Parses the risk forecast reply. On status "success" it adds one row per entry of "data"; on
     * "failure" it sets four riskfrc_notif_* preferences to empty strings; any other status adds
     * nothing. Whatever happens inside the try, it then starts the tsunami GET, which carries the
     * chain forward.
     */
    public void Risk_frc_result_reader(String res) {
        try {
            Log.e("Response", "" + res);
            Log.d("flood_Risk_frc", res);

            JSONObject responseObj = new JSONObject(res); //response
            // getString throws when "status" is missing, which skips straight to the catch.
            String risk_alert_result = responseObj.getString("status");

            //checking the status of the risk forecast response
            if (risk_alert_result.equalsIgnoreCase("success")) {
                Log.d("flood_Risk_frc", " inside - risk_alert_result_status - success() ");

                // These three top-level values are read once and copied into every row. As a
                // result, all risk rows share the same risk level and both firkamap values.
                potential_fld_impct_lvl = responseObj.getString("potential_fld_implvl");
                String firkaMap1 = responseObj.getString("firkamap1");
                String firkaMap2 = responseObj.getString("firkamap2");
                Log.d("flood_Risk_frc", "Response from Risk Forecast==>>" +
                        "\nfirkamap1==>>" + firkaMap1 +
                        "\nfirkamap2==>>" + firkaMap2);

                //Iterating the Data to show in the List
                JSONArray jsonarray = responseObj.optJSONArray("data");
                // optJSONArray returns null when "data" is missing or not an array. The toString
                // call then throws, and the catch leaves arraylist as it was.
                Log.d("flood_Risk_frc",jsonarray.toString());
                HashMap<String, String> map;

                // getString throws on the first entry that lacks any listed field, which ends the
                // loop. Rows added before that entry stay in arraylist.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Log.d("flood_Risk_frc",jsonobject.toString());

                    String risk_level = potential_fld_impct_lvl;
                    String firkamap1_send = firkaMap1;
                    String firkamap2_send = firkaMap2;
                    String timestamp = jsonobject.getString("timestamp");
                    String risk_message = jsonobject.getString("risk_message");
                    String mobile_number = jsonobject.getString("mobile_number");
                    String location_id = jsonobject.getString("location_id");
                    String responder_name = jsonobject.getString("responder_name");
                    String revenue_village_ward = jsonobject.getString("revenue_village_ward");
                    String firka = jsonobject.getString("firka");
                    String taluk = jsonobject.getString("taluk");
                    String district = jsonobject.getString("district");
                    String rainfall = jsonobject.getString("rainfall");
                    String vulnerability_category = jsonobject.getString("vulnerability_category");

                    String name_of_relief_center = jsonobject.getString("name_of_relief_center");
                    String alert_id = jsonobject.getString("alert_id");

                    Log.d("flood_Risk_frc", "Response from Risk Forecast==>>" +
                            "\nrisk_level=>" + risk_level +
                            "\ndate=>" + timestamp +
                            "\nrisk_message=>" + risk_message +
                            "\nmobile_number=>" + mobile_number +
                            "\nlocation_id=>" + location_id +
                            "\nresponder_name=>" + responder_name +
                            "\nrevenue_village_ward=>" + revenue_village_ward + "firka=>" + firka + "taluk=>" + taluk + "district=>" + district +
                            "\nrainfall=>" + rainfall +
                            "\nvulnerability_category=>" + vulnerability_category +
                            "\nname_of_relief_center=>" + name_of_relief_center +
                            "\nalert_id=>" + alert_id +
                            "firkamap1_send=>" + firkamap1_send +
                            "firkamap2_send=>" + firkamap2_send);


                    // Populate the data into the template view using the data object
                    map = new HashMap<String, String>();
                    // Every risk row gets this same fixed id. alert_type is fixed to "flood" and
                    // new_or_old_alert to "new" instead of being read from the entry.
                    map.put("id", "FLD03092018AL1");
                    map.put("alert_id", alert_id);
                    map.put("alert_type", "flood");
                    map.put("new_or_old_alert", "new");
                    map.put("alert_msg", risk_message);
                    map.put("location_id", location_id);
                    // Joined with commas and no spaces: ward "A", firka "B", taluk "C" and
                    // district "D" give "A,B,C,D".
                    map.put("location", revenue_village_ward + "," + firka + "," + taluk + "," + district);
                    map.put("mobile_number", mobile_number);
                    // This value must match the cyclone step's "dd-MM-yyyy hh:mm:ss a" format to
                    // take part in sorting. Otherwise it compares as equal to its neighbours.
                    map.put("timestamp", timestamp); // Date & Time
                    map.put("responder_name", responder_name);
                    map.put("taluk", taluk);
                    map.put("rainfall",rainfall);
                    map.put("vulnerability_category",vulnerability_category);
                    map.put("name_of_relief_center",name_of_relief_center);
                    map.put("risk_level", risk_level);
                    map.put("firkamap1_send", firkamap1_send);
                    map.put("firkamap2_send", firkamap2_send);

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("flood_Risk_frc", "Added to ==>>arraylist.add(map)==" + arraylist.toString());

                }
            }

            else if (risk_alert_result.equalsIgnoreCase("failure")) {
                Log.d("flood_Risk_frc", " inside - risk_alert_result_status - failure() ");

                // getString throws when "data" is missing, and the preferences below are then left
                // unchanged.
                String data = responseObj.getString("data");

                manager.setPreferences(this, "riskfrc_notif_title", "");
                manager.setPreferences(this, "riskfrc_notif_messageBody", "");
                manager.setPreferences(this, "riskfrc_notif_risk_level", "");
                manager.setPreferences(this, "riskfrc_notif_date", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try/catch, so the chain moves on whether parsing succeeded or not.
        String user_name = manager.getPreferences(this,"login_username");

        // The trimmed username is appended to the query string as is.
        new  GetMethodDemo_tsunami(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_tsunami_alert_details_tb?username="+ user_name.trim());

    }

    /**
     * GETs the tsunami endpoint. doInBackground stores the body in server_response and returns
     * null. onPostExecute parses that field, appends the rows, then starts the fisherman step. The
     * next five task classes follow this same pattern.
     */
    public class GetMethodDemo_tsunami extends AsyncTask<String, Void , String> {
        /**
         * Written on the background thread and read in onPostExecute. It stays null when the
         * status is not 200 or the connection fails.
         */
        String server_response;

        private Context mContext;
        int new_alert_count = 0;
        public GetMethodDemo_tsunami(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("alert_request_tsu", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                // getResponseCode opens the connection and sends the request, which is a GET by
                // default.
                int responseCode = urlConnection.getResponseCode();

                // Only a 200 reply is read. Any other code leaves server_response null.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Always null. onPostExecute reads server_response instead of its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            // A null or non-JSON server_response throws into the catch below, and no rows are
            // added.
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("alert_request_tsu","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    // Rows from the six GET steps all carry the literal id "dummy". Only the risk
                    // rows use a different fixed id.
                    map.put("id", "dummy");
                    map.put("alert_id", jsonobject.getString("tsu_alert_id"));
                    // alert_type is set twice. The later hazard_type put replaces this value,
                    // which survives only under the tsu_alert_type key.
                    map.put("alert_type", jsonobject.getString("tsu_alert_type"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    map.put("tsu_alert_type", jsonobject.getString("tsu_alert_type"));
                    map.put("pdf_link", jsonobject.getString("pdf_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    map.put("alert_type", jsonobject.getString("hazard_type"));

                    Log.d("alert_request_tsu","id==>>dummy");
                    Log.d("alert_request_tsu","alert_id==>>" +jsonobject.getString("tsu_alert_id"));
                    Log.d("alert_request_tsu","alert_type==>>" + jsonobject.getString("tsu_alert_type"));
                    Log.d("alert_request_tsu","new_or_old_alert==>>new");
                    Log.d("alert_request_tsu","alert_msg==>>" +jsonobject.getString("alert_msg"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("alert_request_tsu","arraylist==>>" + arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Outside the try, so the fisherman step starts even if nothing was parsed.
            String user_name = manager.getPreferences(Disaster_Alert_Activity.this,"login_username");

            new  GetMethodDemo_fisherman(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_fisherman_alert_details_tb?username="+ user_name.trim());

        }
    }

    /**
     * Same request-and-parse pattern as the tsunami step. The alert id comes from ocean_alert_id,
     * and alert_sound is stored under fisherman_alert_type. onPostExecute starts the flood general
     * step.
     */
    public class GetMethodDemo_fisherman extends AsyncTask<String, Void , String> {
        String server_response;

        private Context mContext;
        int new_alert_count = 0;
        public GetMethodDemo_fisherman(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("alert_request_tsu", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("alert_request_tsu","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    map.put("id", "dummy");
                    map.put("alert_id", jsonobject.getString("ocean_alert_id"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    map.put("fisherman_alert_type", jsonobject.getString("alert_sound"));
                    map.put("pdf_link", jsonobject.getString("pdf_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    map.put("alert_type", jsonobject.getString("hazard_type"));

                    Log.d("alert_request_tsu","id==>>dummy");
                    Log.d("alert_request_tsu","alert_id==>>" +jsonobject.getString("ocean_alert_id"));
                    Log.d("alert_request_tsu","new_or_old_alert==>>new");
                    Log.d("alert_request_tsu","alert_msg==>>" +jsonobject.getString("alert_msg"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("alert_request_tsu","arraylist==>>" + arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String user_name = manager.getPreferences(Disaster_Alert_Activity.this,"login_username");

            new  GetMethodDemo_flood_general(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_flood_genrl_alert_details_tb?username="+ user_name.trim());

        }
    }

    /**
     * Same pattern again. The alert id comes from flood_genrl_alert_id, and alert_sound is also
     * stored under fisherman_alert_type. onPostExecute starts the heavy rainfall step.
     */
    public class GetMethodDemo_flood_general extends AsyncTask<String, Void , String> {
        String server_response;

        private Context mContext;
        int new_alert_count = 0;


        public GetMethodDemo_flood_general(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("flood_general", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("flood_general",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            try {
                Log.e("Response", "" + server_response);
                Log.d("flood_general", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("flood_general","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    // Each field is read twice, once for the map and once for the log. A missing
                    // key throws on the first read, before its log line.
                    map.put("id", "dummy");
                    Log.d("flood_general","id==>>dummy");
                    map.put("alert_id", jsonobject.getString("flood_genrl_alert_id"));
                    Log.d("flood_general","alert_id==>>" + jsonobject.getString("flood_genrl_alert_id"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    Log.d("flood_general","new_or_old_alert==>>" + jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    Log.d("flood_general","alert_msg==>>" + jsonobject.getString("alert_msg"));
                    map.put("fisherman_alert_type", jsonobject.getString("alert_sound"));
                    Log.d("flood_general","fisherman_alert_type==>>" + jsonobject.getString("alert_sound"));
                    map.put("pdf_link", jsonobject.getString("pdf_link"));
                    Log.d("flood_general","pdf_link==>>" + jsonobject.getString("pdf_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    Log.d("flood_general","timestamp==>>" + jsonobject.getString("timestamp"));
                    map.put("alert_type", jsonobject.getString("hazard_type"));
                    Log.d("flood_general","alert_type==>>" + jsonobject.getString("hazard_type"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("flood_general","arraylist==>>" + arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String user_name = manager.getPreferences(Disaster_Alert_Activity.this, "login_username");

            new GetMethodDemo_heavy_rainfall(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_heavy_rainfall_alert_details_tb?username=" + user_name.trim());

        }
    }

    /**
     * Same pattern. The alert id comes from heavy_rainfall_alert_id, and alert_sound is stored
     * under hvy_rainfall_alert_type. onPostExecute starts the heat wave step.
     */
    public class GetMethodDemo_heavy_rainfall extends AsyncTask<String, Void , String> {
        String server_response;

        private Context mContext;
        int new_alert_count = 0;

        public GetMethodDemo_heavy_rainfall(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("alert_request_tsu", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_reqst_hvyrainfall", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    map.put("id", "dummy");
                    map.put("alert_id", jsonobject.getString("heavy_rainfall_alert_id"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    map.put("hvy_rainfall_alert_type", jsonobject.getString("alert_sound"));
                    map.put("pdf_link", jsonobject.getString("pdf_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    map.put("alert_type", jsonobject.getString("hazard_type"));

                    Log.d("alert_reqst_hvyrainfall","id==>>dummy");
                    Log.d("alert_reqst_hvyrainfall","alert_id==>>" +jsonobject.getString("heavy_rainfall_alert_id"));
                    Log.d("alert_reqst_hvyrainfall","new_or_old_alert==>>new");
                    Log.d("alert_reqst_hvyrainfall","alert_msg==>>" +jsonobject.getString("alert_msg"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("alert_reqst_hvyrainfall","arraylist==>>" + arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String user_name = manager.getPreferences(Disaster_Alert_Activity.this,"login_username");
            Log.d("alert_request_cyc","login_username="+user_name);

            new  GetMethodDemo_heat_wave(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_heat_wave_alert_details_tb?username="+ user_name.trim());

        }
    }

    /**
     * Same pattern. The alert id comes from heat_wave_alert_id, and alert_sound goes under the
     * same hvy_rainfall_alert_type key as the heavy rainfall rows. onPostExecute starts the
     * cyclone step.
     */
    public class GetMethodDemo_heat_wave extends AsyncTask<String, Void , String> {
        String server_response;

        private Context mContext;
        int new_alert_count = 0;

        public GetMethodDemo_heat_wave(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("alert_request_tsu", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_reqst_hvyrainfall", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    map.put("id", "dummy");
                    map.put("alert_id", jsonobject.getString("heat_wave_alert_id"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    map.put("hvy_rainfall_alert_type", jsonobject.getString("alert_sound"));
                    map.put("pdf_link", jsonobject.getString("pdf_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    map.put("alert_type", jsonobject.getString("hazard_type"));

                    Log.d("alert_reqst_hvyrainfall","id==>>dummy");
                    Log.d("alert_reqst_hvyrainfall","alert_id==>>" +jsonobject.getString("heat_wave_alert_id"));
                    Log.d("alert_reqst_hvyrainfall","new_or_old_alert==>>new");
                    Log.d("alert_reqst_hvyrainfall","alert_msg==>>" +jsonobject.getString("alert_msg"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("alert_reqst_hvyrainfall","arraylist==>>" + arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String user_name = manager.getPreferences(Disaster_Alert_Activity.this,"login_username");
            Log.d("alert_request_cyc","login_username="+user_name);

            new  GetMethodDemo_cyclone(Disaster_Alert_Activity.this).execute("http://alerts-beta.example/index.php/Alert_system/check_the_cyclone_alert_details_tb?username="+ user_name.trim());

        }
    }

    /**
     * Last step of the chain. After fetching cyclone alerts, it ends the loading state, orders
     * every collected row newest first and shows the list. It starts no further request.
     */
    public class GetMethodDemo_cyclone extends AsyncTask<String, Void , String> {
        String server_response;

        private Context mContext;
        int new_alert_count = 0;

        public GetMethodDemo_cyclone(Context mContext) {
            this.mContext = mContext;
        }

        // views are touched on the main thread only
        private final Runnable hide_progress_bar = new Runnable() {
            @Override
            public void run() {
                progressBar.hideProgressBar();
            }
        };

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();

                Log.d("alert_request_cyc", "urlConnection=" + urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");

                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu",server_response);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                runOnUiThread(hide_progress_bar);
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(hide_progress_bar);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Hidden before parsing, so the bar goes away even if the JSON below fails.
            progressBar.hideProgressBar();

            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request_cyc", server_response);

                JSONObject responseObj = new JSONObject(server_response); //response
                JSONArray jsonarray = responseObj.optJSONArray("data");
                Log.d("alert_request_cyc","optJSONArray(\"data\")==>>" + jsonarray);

                HashMap<String, String> map;

                for (int i = 0; i < jsonarray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    map.put("id", "dummy");
                    map.put("alert_id", jsonobject.getString("cycl_alert_id"));
                    map.put("new_or_old_alert", jsonobject.getString("new_or_old"));
                    map.put("alert_msg", jsonobject.getString("alert_msg"));
                    // Cyclone rows carry cycl_alert_type plus two links, pdf1_link and pdf2_link,
                    // instead of the single pdf_link used by the other steps.
                    map.put("cycl_alert_type", jsonobject.getString("cycl_alert_type"));
                    map.put("pdf1_link", jsonobject.getString("pdf1_link"));
                    map.put("pdf2_link", jsonobject.getString("pdf2_link"));
                    map.put("timestamp", jsonobject.getString("timestamp")); // Date & Time
                    map.put("alert_type", jsonobject.getString("hazard_type"));

                    Log.d("alert_request_cyc","id==>>dummy");
                    Log.d("alert_request_cyc","alert_id==>>" +jsonobject.getString("cycl_alert_id"));
                    Log.d("alert_request_cyc","alert_type==>>" +jsonobject.getString("cycl_alert_type"));
                    Log.d("alert_request_cyc","new_or_old_alert==>>" +jsonobject.getString("new_or_old"));
                    Log.d("alert_request_cyc","alert_msg==>>" +jsonobject.getString("alert_msg"));

                    // Add the data into the array
                    arraylist.add(map);
                    Log.d("alert_request_cyc","arraylist==>>" + arraylist.toString());
                    Log.d("mapping_list","map==>"+ map.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("alert_request_cyc","arraylist ==>> Before Sorting:-\n" + "\n" + "\n");
            for( Object item : arraylist ) {
                Log.d("alert_request_cyc",item.toString());
            }

            // Sorting the Arraylist by timestamp
            final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);

            // Sorts ascending by parsed timestamp, covering rows from all seven steps. When either
            // timestamp in a pair fails to parse, the ParseException is caught and the pair
            // compares as equal (0).
            Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> entry1, HashMap<String, String> entry2) {
                    int ret = 0;
                    try {
                        Date date1 = DATE_FORMATTER.parse(entry1.get("timestamp"));
                        Date date2 = DATE_FORMATTER.parse(entry2.get("timestamp"));
                        ret = date1.compareTo(date2);
                    }
                    catch (ParseException e){
                        Log.d("alert_request_cyc",e.toString());
                    }
                    return ret;
                }
            });
            Log.d("alert_request_cyc","arraylist ==>> After Sorting:-\n" + "\n" + "\n");
            for( Object item : arraylist ) {
                Log.d("alert_request_cyc",item.toString());
            }

            // Reversing the sorted list shows the most recent notifications on top
            Log.d("alert_request_cyc","arraylist ==>> After Reversing the Sorting:-" + "\n");
            Collections.reverse(arraylist);
            for( Object item : arraylist ) {
                Log.d("alert_request_cyc",item.toString());
            }

            listview = (ListView) findViewById(R.id.list_notification);

            // A non-empty list gets a fresh adapter over arraylist. An empty list leaves the view
            // without an adapter and reveals the no-notifications text hidden in onCreate.
            if (!arraylist.isEmpty()) {
                Log.d("alert_request_cyc","arraylist==>" + arraylist.toString());
                adapter = new NotificationListAdapter(Disaster_Alert_Activity.this, arraylist);
                listview.setAdapter(adapter);

            } else {
                txtv_no_notificns_yet.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Started by submit. Posts one FCM message and discards the reply.
     */
    class JsnAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d(" ", "===>> onPreExecute");
        }


        // Sends a push notification to the "/topics/news" topic through FCM
        @Override
        protected Void doInBackground(Void... voids) {

            try {
                try {
                    URL url = new URL(API_URL_FCM);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // The Authorization header is "key=" followed by AUTH_KEY_FCM, and
                    // Content-Type marks the body as JSON.
                    conn.setRequestProperty("Authorization", "key="+ AUTH_KEY_FCM);
                    conn.setRequestProperty("Content-Type", "application/json");

                    JSONObject json = new JSONObject();
                    // The body written below has the form {"to": topic, "notification": {"title":
                    // ..., "body": ...}}.
                    json.put("to", "/topics/news");

                    JSONObject info = new JSONObject();
                    info.put("title", "Hi, your Feedback FORM has been submitted to our TN SMART - department."); // Notification title
                    info.put("body", "Hi, your Feedback FORM has been submitted to our TN SMART - department."); // Notification body

                    json.put("notification", info);

                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(json.toString());
                    wr.flush();

                    // Reading the input stream makes the connection send the request and wait for
                    // the reply; the stream itself is discarded. A status of 400 or above makes
                    // this call throw.
                    conn.getInputStream();
                    Log.d(" ", "===>> try");
                } catch (Exception e) {
                    Log.d(" ", "===>> catch");
                    Log.d("exec","===>>"+e.toString());
                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d(" ", "===>> onPreExecute");
        }
    }

    // Converting the JsonObject as post method parameters
    public String getPostDataString(JSONObject params) throws Exception {

        // Builds key=value pairs joined by "&", each side URL-encoded as UTF-8, in the order
        // params.keys() yields them. For example, {"username":"a b"} gives "username=a+b", and an
        // empty object gives an empty string.
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            // The first flag places "&" only between pairs, never before the first one: keys k1
            // and k2 give "k1=v1&k2=v2".
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // toString turns numbers and booleans into their text, and JSONObject.NULL becomes
            // "null".
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }
}
