/*
 * Shows a list of disaster alerts for the logged-in user, starting with heat-wave alerts fetched
 * when the screen opens. Each fetch is an AsyncTask that downloads a JSON reply on a background
 * thread, then on the main thread turns every element of its "data" array into a string map and
 * appends it to the shared arraylist. The risk-forecast reader starts the tsunami fetch, which
 * starts fisherman, then flood, then heavy rainfall, and each link starts the next whether or not
 * its own parse worked. The heat-wave and cyclone tasks sort the accumulated list newest first by
 * timestamp text, then bind it to the ListView through NotificationListAdapter or reveal the
 * empty-list message. A separate submit path posts a topic notification and shows a success dialog
 * that leads back to MainActivity.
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
import android.widget.Toast;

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
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen activity: onCreate builds the views and starts the heat-wave fetch, and onStart and
 * onStop pair the App Indexing view action with the client's connect and disconnect. Every inner
 * task reads and writes the activity's fields directly, so each one must run while this activity
 * instance is alive.
 */
public class HeatWave_Alert_List_Activity extends AppCompatActivity {

    /**
     * App Indexing client built at the end of onCreate, connected in onStart and disconnected in
     * onStop; the start and end calls on AppIndexApi need it in that order.
     */
    private GoogleApiClient client;
    TextView btn_feedback2,btn_feedback;


    ListView listview;
    /**
     * One list shared by every fetch task; each map is one alert row with keys such as alert_id,
     * alert_msg, timestamp and alert_type. Tasks only append and never clear it, so rows from
     * every finished fetch build up. Appends happen in onPostExecute on the main thread, so two
     * tasks never write to it at the same moment.
     */
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Replaced by a new adapter each time a task binds the list; the one made in onCreate is never
     * given to the ListView.
     */
    NotificationListAdapter adapter;

    TextView txtv_alerts_title, txtv_no_notificns_yet, txtv_alert1, txtv_alert2;
    UserSessionManager manager;

    /**
     * Shown in onCreate and hidden in the heat-wave task's onPostExecute before it parses, so the
     * spinner stops on both the success and the error path of that fetch.
     */
    WP10ProgressBar progressBar;

    /**
     * Written by Risk_frc_result_reader from the top-level "potential_fld_implvl" field and copied
     * into every flood row as "risk_level".
     */
    String potential_fld_impct_lvl;

    /**
     * Endpoint and server key used by JsnAsyncTask; the key is sent as the header value "key="
     * followed by AUTH_KEY_FCM.
     */
    public static final String API_URL_FCM = "https://fcm.googleapis.com/fcm/send";
    public static final String AUTH_KEY_FCM = "YOUR_FCM_SERVER_KEY";

    public static final String SERIAL_NUMBER = "Serial_Number";

    public static final String DATE = "request_date";

    public static final String STATUS = "status_for_engg";
    public static final String SO_NUMBER = "so_number";

    /**
     * Sets up the screen and starts the heat-wave fetch. The fetch is started before arraylist and
     * txtv_no_notificns_yet are assigned further down. That ordering works because AsyncTask posts
     * onPostExecute to the main thread, which is still busy inside onCreate, so both fields are
     * set before the callback reads them. Moving those assignments out of onCreate would break
     * that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disaster__alert_);

        Log.d("chkk", "===>> onCreate OF - Disaster_Alert_Activity ");
        Log.d("heat_wave", "heat_wave ==>>HeatWave_Alert_List_Activity - onCreate - inside");

        manager = new UserSessionManager();

        progressBar = (WP10ProgressBar) findViewById(R.id.progressBar11);
        progressBar.setIndicatorRadius(6);
        progressBar.setIndicatorHeight(12);
        progressBar.showProgressBar();

        // The stored username is trimmed and appended to the query string as is, so the server
        // filters the alerts by this value.
        String login_username=  manager.getPreferences(this,"login_username");
        Log.d("alert_request_cyc", "login_username="+login_username);

        GetMethodDemo_heat_wave getMethodDemo_heatwave=new GetMethodDemo_heat_wave(HeatWave_Alert_List_Activity.this);
        String url_to_hit1 = "http://alerts.example/index.php/Alert_system/check_the_heat_wave_alert_details_tb?username=" + login_username.trim();
        getMethodDemo_heatwave.execute(url_to_hit1);


        // Relies on the activity theme providing an action bar; if getSupportActionBar returned
        // null, the next call would throw.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Disaster Alerts");


        // The list starts empty and stays detached from the ListView until a task with rows calls
        // setAdapter in its onPostExecute.
        arraylist = new ArrayList<HashMap<String, String>>();
        adapter = new NotificationListAdapter(HeatWave_Alert_List_Activity.this, arraylist);

        listview = (ListView)findViewById(R.id.list_notification);
        txtv_no_notificns_yet = (TextView)findViewById(R.id.txtv_no_notificns_yet);
        // Hidden until a binding task finishes with an empty arraylist, so the message never
        // flashes while the first request is still in flight.
        txtv_no_notificns_yet.setVisibility(View.GONE);

        // getDimension returns pixels and dividing by density turns them into a dp number; for
        // example, 24px at density 2.0 gives 12. The one-argument AbsoluteSizeSpan constructor
        // reads that number as pixels.
        float dpi = getResources().getDisplayMetrics ().density;
        float root_textSize_1  = getResources().getDimension(R.dimen.text_size_1_progmty);
        int textSize_1  = (int) (root_textSize_1 / dpi);

        float root_textSize_2  = getResources().getDimension(R.dimen.text_size_2_progmty);
        int textSize_2  = (int) (root_textSize_2 / dpi);
        Log.d("textSize", "textSize1 ==>>"+textSize_1+"\n"+"textSize2"+textSize_2);

        String str1 = "Heat Wave Alerts";
        // str2 is empty, so the second span covers zero characters and the title shows "Heat Wave
        // Alerts" followed by two spaces.
        String str2 = "";
        SpannableString Text1 = new SpannableString(str1);
        Text1.setSpan(new AbsoluteSizeSpan(textSize_1), 0, str1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString Text2 = new SpannableString(str2);
        Text2.setSpan(new AbsoluteSizeSpan(textSize_2), 0, Text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence finalText = TextUtils.concat(Text1, "  ", Text2);
        txtv_alerts_title = (TextView) findViewById(R.id.txtv_alerts_title);
        txtv_alerts_title.setText(finalText);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Queues the FCM topic notification and then opens a success dialog at once. The dialog text
     * is fixed and does not depend on how the notification request turns out.
     */
    public void submit() {

        JsnAsyncTask jsnAsyncTask = new JsnAsyncTask();
        jsnAsyncTask.execute();

        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
        promptDialog.setAnimationEnable(true);
        // The dialog cannot be dismissed by tapping outside it, so OK is the way out and always
        // leads to MainActivity.
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setTitleText("SUCCESS").setContentText("Successfully submitted the FORM.").setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dialog.dismiss();
                // OK opens MainActivity, and finish removes this screen so Back does not return to
                // it.
                Intent intent = new Intent(HeatWave_Alert_List_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        }).show();

    }

    /**
     * Builds a completed VIEW action for this page. A fresh object is made on every call, so
     * onStart and onStop each send their own copy with the same name and URL.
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

    /**
     * Connects the client before starting the indexing action; onStop reverses the order.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    /**
     * Ends the indexing action while the client is still connected, then disconnects it.
     */
    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * The toolbar's up arrow (android.R.id.home) is routed through onBackPressed, so it closes
     * this screen just as the Back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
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
     * Fetches heat-wave alerts for the user, then sorts and shows the whole shared list. Unlike
     * the other tasks, it shows a toast and stops on any parse failure, and it is the task that
     * hides the progress bar.
     */
    public class GetMethodDemo_heat_wave extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_heat_wave(Context context)
        {
            mContext=context;
        }

        /**
         * Sends a GET to strings[0] and keeps the reply body in server_response, not in the return
         * value. AsyncTask makes field writes made here visible to onPostExecute. On a malformed
         * URL, an I/O error or a non-200 status, server_response stays null.
         */
        @Override
        protected String doInBackground(String... strings) {

            Log.d("heat_wave", "heat_wave ==>>GetMethodDemo_heat_wave - doInBackground - inside");
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("alert_request_tsu", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                // getResponseCode sends the request and waits for the status; only HTTP 200 leads
                // to reading the body.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Always returns null, so onPostExecute ignores its argument and reads
            // server_response.
            return null;
        }

        /**
         * Parses the reply into rows, then sorts and binds. A null server_response makes the
         * JSONObject constructor throw, which leads to the toast and an early return.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.d("progressBarCHK", "progressBar ==>> hitted");
            progressBar.hideProgressBar();

            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;

            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_reqst_hvyrainfall", server_response);
                jsonObject_main = new JSONObject(server_response);


                // optJSONArray returns null when "data" is missing or is not an array; the length
                // call in the loop then throws and ends in the catch.
                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    // getString throws if any expected key is missing, which stops the loop
                    // partway. Rows added before the failing element stay in arraylist, but the
                    // early return skips sorting and binding.
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("alert_reqst_hvyrainfall", "id==>>dummy");

                    map.put("alert_id",alert_jsonObject.getString("heat_wave_alert_id"));
                    Log.d("alert_reqst_hvyrainfall", "alert_id==>>"+alert_jsonObject.getString("heat_wave_alert_id"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("alert_reqst_hvyrainfall", "new_or_old_alert==>>new");

                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("alert_reqst_hvyrainfall", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    // The alert sound value is stored under "hvy_rainfall_alert_type", the same
                    // key the heavy-rainfall task uses.
                    map.put("hvy_rainfall_alert_type", alert_jsonObject.getString("alert_sound"));

                    map.put("pdf_link", alert_jsonObject.getString("pdf_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));

                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("alert_reqst_hvyrainfall", "arraylist==>>"+arraylist.toString());

                }

            } catch (Exception e) {
                e.printStackTrace();
                // an unreachable server or an unreadable reply is an error, not an empty list
                Toast.makeText(HeatWave_Alert_List_Activity.this, "Sorry, something went wrong please try again.", Toast.LENGTH_SHORT).show();
                return;

            }

            Log.d("alert_request_cyc", "arraylist ==>> Before Sorting:-\n\n\n");
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }

            // The pattern uses the 12-hour "hh" with the AM/PM marker "a", read in the device's
            // default locale because no Locale is passed. For example, "05-03-2019 02:15:00 PM"
            // parses as 14:15 on 5 March 2019.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                    try {
                        // Compares parsed dates in ascending order; for instance, "05-03-2019
                        // 09:00:00 AM" sorts before "05-03-2019 02:15:00 PM".
                        return sdf.parse(lhs.get("timestamp")).compareTo(sdf.parse(rhs.get("timestamp")));
                    } catch(ParseException e) {
                        Log.d("alert_request_cyc", e.toString());
                        // A timestamp that fails to parse makes the pair compare as equal, so that
                        // row keeps no defined place relative to the others.
                        return 0;
                    }
                }
            });

            Log.d("alert_request_cyc", "arraylist ==>> After Sorting:-\n\n\n");
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }

            Log.d("alert_request_cyc", "arraylist ==>> After Reversing the Sorting:-\n");
            // Reversing the ascending sort puts the newest alert first, so the 02:15 PM row from
            // the example above ends up ahead of the 09:00 AM row.
            Collections.reverse(arraylist);
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }


            // Looks the ListView up again instead of relying on the earlier lookup in onCreate.
            listview = (ListView)findViewById(R.id.list_notification);
            // Counts rows from every task that has appended so far, so an empty heat-wave reply
            // still leaves a non-empty list if other rows already exist.
            if(!arraylist.isEmpty()){
                // Pass results to ListViewAdapter Class
                Log.d("alert_request_cyc", "arraylist==>"+arraylist.toString());
                // A new adapter wraps the same arraylist object, so rows that later tasks append
                // are in the adapter's data, but no notifyDataSetChanged call is made for them.
                adapter = new NotificationListAdapter(HeatWave_Alert_List_Activity.this, arraylist);
                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);
            }else{
                txtv_no_notificns_yet.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Last link in the fetch chain, started by the flood task. It appends heavy-rainfall rows to
     * arraylist and then stops: it starts no further task and neither sorts nor binds the list.
     */
    public class GetMethodDemo_heavy_rainfall extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_heavy_rainfall(Context context)
        {
            mContext=context;
        }

        /**
         * Same GET logic as the heat-wave task: the body goes to server_response on HTTP 200 and
         * the field stays null otherwise.
         */
        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("alert_request_tsu", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_reqst_hvyrainfall", server_response);
                jsonObject_main = new JSONObject(server_response);


                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("alert_reqst_hvyrainfall", "id==>>dummy");

                    // The server's id field is "heavy_rainfall_alert_id"; every task copies its
                    // own server id key into the common "alert_id" key.
                    map.put("alert_id",alert_jsonObject.getString("heavy_rainfall_alert_id"));
                    Log.d("alert_reqst_hvyrainfall", "alert_id==>>"+alert_jsonObject.getString("heavy_rainfall_alert_id"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("alert_reqst_hvyrainfall", "new_or_old_alert==>>new");

                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("alert_reqst_hvyrainfall", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    map.put("hvy_rainfall_alert_type", alert_jsonObject.getString("alert_sound"));

                    map.put("pdf_link", alert_jsonObject.getString("pdf_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));

                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("alert_reqst_hvyrainfall", "arraylist==>>"+arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    /**
     * Middle link of the chain: started by the fisherman task, it appends flood rows and then
     * starts the heavy-rainfall task. Unlike its siblings, it logs every field it copies.
     */
    public class GetMethodDemo_flood_general extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_flood_general(Context context)
        {
            mContext=context;
        }

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("flood_general", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                // The status check decides whether server_response is filled; any other code
                // leaves it null and the parse below throws.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("flood_general", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;
            try {
                Log.e("Response", "" + server_response);
                Log.d("flood_general", server_response);
                jsonObject_main = new JSONObject(server_response);


                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("flood_general", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("flood_general", "id==>>dummy");

                    map.put("alert_id",alert_jsonObject.getString("flood_genrl_alert_id"));
                    Log.d("flood_general", "alert_id==>>"+alert_jsonObject.getString("flood_genrl_alert_id"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("flood_general", "new_or_old_alert==>>"+alert_jsonObject.getString("new_or_old"));

                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("flood_general", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    // The alert sound goes under "fisherman_alert_type", the same key the
                    // fisherman task uses.
                    map.put("fisherman_alert_type", alert_jsonObject.getString("alert_sound"));
                    Log.d("flood_general", "fisherman_alert_type==>>"+alert_jsonObject.getString("alert_sound"));

                    map.put("pdf_link", alert_jsonObject.getString("pdf_link"));
                    Log.d("flood_general", "pdf_link==>>"+alert_jsonObject.getString("pdf_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));
                    Log.d("flood_general", "timestamp==>>"+alert_jsonObject.getString("timestamp"));

                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));
                    Log.d("flood_general", "alert_type==>>"+alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("flood_general", "arraylist==>>"+arraylist.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Reads the username again from preferences instead of passing it along the chain, so
            // a value changed in the meantime would be picked up here.
            String login_username= manager.getPreferences(HeatWave_Alert_List_Activity.this,"login_username");

            GetMethodDemo_heavy_rainfall AsyncTask_heavy_rainfall=new GetMethodDemo_heavy_rainfall(HeatWave_Alert_List_Activity.this);
            String url_to_hit = "http://alerts.example/index.php/Alert_system/check_the_heavy_rainfall_alert_details_tb?username=" + login_username.trim();
            AsyncTask_heavy_rainfall.execute(url_to_hit);

        }
    }

    /**
     * Started by the tsunami task; appends ocean-alert rows and then starts the flood fetch
     * whatever the parse outcome was.
     */
    public class GetMethodDemo_fisherman extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_fisherman(Context context)
        {
            mContext=context;
        }

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("alert_request_tsu", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);
                jsonObject_main = new JSONObject(server_response);


                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("alert_request_tsu", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {


                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("alert_request_tsu", "id==>>dummy");

                    // The server id key is "ocean_alert_id", mapped to the common "alert_id".
                    map.put("alert_id",alert_jsonObject.getString("ocean_alert_id"));
                    Log.d("alert_request_tsu", "alert_id==>>"+alert_jsonObject.getString("ocean_alert_id"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("alert_request_tsu", "new_or_old_alert==>>new");


                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("alert_request_tsu", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    map.put("fisherman_alert_type", alert_jsonObject.getString("alert_sound"));

                    map.put("pdf_link", alert_jsonObject.getString("pdf_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));

                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("alert_request_tsu", "arraylist==>>"+arraylist.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            String login_username= manager.getPreferences(HeatWave_Alert_List_Activity.this,"login_username");

            // Starting the next task from onPostExecute keeps the fetches strictly one after
            // another, so their rows are appended in chain order.
            GetMethodDemo_flood_general AsyncTask_flood_general=new GetMethodDemo_flood_general(HeatWave_Alert_List_Activity.this);
            String url_to_hit = "http://alerts.example/index.php/Alert_system/check_the_flood_genrl_alert_details_tb?username=" + login_username.trim();
            AsyncTask_flood_general.execute(url_to_hit);


        }
    }

    /**
     * Started at the end of Risk_frc_result_reader; appends tsunami rows and then starts the
     * fisherman fetch.
     */
    public class GetMethodDemo_tsunami extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_tsunami(Context context)
        {
            mContext=context;
        }

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("alert_request_tsu", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);
                jsonObject_main = new JSONObject(server_response);


                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("alert_request_tsu", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("alert_request_tsu", "id==>>dummy");

                    map.put("alert_id",alert_jsonObject.getString("tsu_alert_id"));
                    Log.d("alert_request_tsu", "alert_id==>>"+alert_jsonObject.getString("tsu_alert_id"));

                    // This "alert_type" value is replaced a few lines below by hazard_type,
                    // because HashMap.put overwrites an existing key; the tsunami type itself is
                    // kept under "tsu_alert_type".
                    map.put("alert_type",alert_jsonObject.getString("tsu_alert_type"));
                    Log.d("alert_request_tsu", "alert_type==>>"+alert_jsonObject.getString("tsu_alert_type"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("alert_request_tsu", "new_or_old_alert==>>new");

                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("alert_request_tsu", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    map.put("tsu_alert_type", alert_jsonObject.getString("tsu_alert_type"));

                    map.put("pdf_link", alert_jsonObject.getString("pdf_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));

                    // Overwrites the earlier "alert_type" entry, so in each tsunami row
                    // "alert_type" ends up holding hazard_type.
                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("alert_request_tsu", "arraylist==>>"+arraylist.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            String login_username= manager.getPreferences(HeatWave_Alert_List_Activity.this,"login_username");

            // Chained like the other links: runs even after a parse failure, since this code sits
            // outside the try block.
            GetMethodDemo_fisherman AsyncTask_fisherman=new GetMethodDemo_fisherman(HeatWave_Alert_List_Activity.this);
            String url_to_hit = "http://alerts.example/index.php/Alert_system/check_the_fisherman_alert_details_tb?username=" + login_username.trim();
            AsyncTask_fisherman.execute(url_to_hit);

        }
    }


    /**
     * Fetches cyclone alerts, then sorts and binds the shared list like the heat-wave task. The
     * differences: after a parse failure it goes on to sort and bind whatever rows exist, and it
     * does not touch the progress bar.
     */
    public class GetMethodDemo_cyclone extends AsyncTask<String , Void ,String> {
        String server_response;
        int new_alert_count=0;
        private Context mContext;
        public GetMethodDemo_cyclone(Context context)
        {
            mContext=context;
        }

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();


                Log.d("alert_request_cyc", "urlConnection="+urlConnection);
                Log.d("urlConnection==", urlConnection.toString() + "\n");
                // A non-200 status leaves server_response null, and the parse in onPostExecute
                // then throws.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request_tsu", server_response);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            JSONArray jsonArray_main = null;

            JSONObject jsonObject_main = null;
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request_cyc", server_response);
                jsonObject_main = new JSONObject(server_response);


                jsonArray_main = jsonObject_main.optJSONArray("data");

                Log.d("alert_request_cyc", "optJSONArray(\"data\")==>>" + jsonArray_main);

                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject alert_jsonObject = jsonArray_main.getJSONObject(index);


                    map.put("id", "dummy");
                    Log.d("alert_request_cyc", "id==>>dummy");

                    map.put("alert_id",alert_jsonObject.getString("cycl_alert_id"));
                    Log.d("alert_request_cyc", "alert_id==>>"+alert_jsonObject.getString("cycl_alert_id"));

                    // The cyclone type is only logged here; it is stored under "cycl_alert_type"
                    // below, not under "alert_type".
                    Log.d("alert_request_cyc", "alert_type==>>"+alert_jsonObject.getString("cycl_alert_type"));

                    map.put("new_or_old_alert",alert_jsonObject.getString("new_or_old"));
                    Log.d("alert_request_cyc", "new_or_old_alert==>>"+alert_jsonObject.getString("new_or_old"));

                    map.put("alert_msg", alert_jsonObject.getString("alert_msg"));
                    Log.d("alert_request_cyc", "alert_msg==>>"+alert_jsonObject.getString("alert_msg"));

                    map.put("cycl_alert_type", alert_jsonObject.getString("cycl_alert_type"));

                    // Cyclone rows carry two document links, "pdf1_link" and "pdf2_link", instead
                    // of the single "pdf_link" the other tasks use.
                    map.put("pdf1_link", alert_jsonObject.getString("pdf1_link"));

                    map.put("pdf2_link", alert_jsonObject.getString("pdf2_link"));

                    map.put("timestamp", alert_jsonObject.getString("timestamp"));

                    map.put("alert_type", alert_jsonObject.getString("hazard_type"));

                    arraylist.add(map);
                    Log.d("alert_request_cyc", "arraylist==>>"+arraylist.toString());
                    Log.d("mapping_list", "map==>"+map.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            Log.d("alert_request_cyc", "arraylist ==>> Before Sorting:-\n\n\n");
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }

            // Same date pattern and comparator as the heat-wave task, so both tasks order the list
            // the same way when they bind it.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                    try {
                        return sdf.parse(lhs.get("timestamp")).compareTo(sdf.parse(rhs.get("timestamp")));
                    } catch(ParseException e) {
                        Log.d("alert_request_cyc", e.toString());
                        return 0;
                    }
                }
            });

            Log.d("alert_request_cyc", "arraylist ==>> After Sorting:-\n\n\n");
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }

            Log.d("alert_request_cyc", "arraylist ==>> After Reversing the Sorting:-\n");
            // Reversing gives newest-first order over every row in the list, including rows
            // appended by other tasks.
            Collections.reverse(arraylist);
            for (HashMap<String, String> n : arraylist) {
                Log.d("alert_request_cyc", n.toString());
            }


            listview = (ListView)findViewById(R.id.list_notification);
            if(!arraylist.isEmpty()){
                // Pass results to ListViewAdapter Class
                Log.d("alert_request_cyc", "arraylist==>"+arraylist.toString());
                adapter = new NotificationListAdapter(HeatWave_Alert_List_Activity.this, arraylist);
                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);
            }else{
                // Shown only when no task has appended any row by the time this cyclone task
                // finishes.
                txtv_no_notificns_yet.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reads the whole stream as text using the platform default charset. On an IOException partway
     * through, it returns what was read so far.
     */
    private String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            String read;
            // readLine drops the line terminators, so a reply of "{" then "\"a\":1" then "}" comes
            // back as {"a":1}. That is fine for JSON, but it merges lines in any plain text.
            while ((read = br.readLine()) != null) {
                sb.append(read);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader in finally also closes the wrapped connection stream, even when
            // reading failed.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * POSTs the username as a form field to the URL in arg0[0], with the username in arg0[1], and
     * passes the reply text to Risk_frc_result_reader. Calling it with fewer than two arguments
     * throws inside the try and yields an "Exception: ..." string.
     */
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String > {

        protected void onPreExecute(){}
        protected String doInBackground(String... arg0) {

            try {
                String text1= arg0[0];
                String text2= arg0[1];
                Log.d("flood_Risk_frc", "args[0] ="+text1+"\n"+"args[1] ="+text2+"\n");
                URL url = new URL(text1);

                JSONObject postDataParams = new JSONObject();

                // The form body holds one field; getPostDataString below turns it into, for
                // example, "username=abc".
                postDataParams.put("username", text2);

                Log.e("params",postDataParams.toString());

                Log.d("flood_Risk_frc", "params ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Each timeout is 15 seconds; when one expires, the catch below returns an
                // "Exception: ..." string instead of throwing.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /*milliseconds*/);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("flood_Risk_frc", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_Risk_frc", "outputstream ="+os.toString());

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The form text is written as UTF-8 without a Content-Type header, so the server
                // has to accept a bare form body.
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                // Closing the output stream first means the whole body has been sent before the
                // status is read.
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // only the first line of the response is read
                    while((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    Log.d("flood_Risk_frc", "sb.toString() ="+sb.toString());
                    return sb.toString();

                }

                else {
                    // A non-200 reply produces text such as "false : 500", which is not JSON, so
                    // the reader's parse will throw.
                    return "false : "+responseCode;
                }
            }

            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        /**
         * Every path of doInBackground returns a non-null string, so trim always has a value here.
         * Error strings reach the reader too, and it still starts the tsunami fetch.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_Risk_frc", "result ="+result);

            String result_fetched=result.trim();
            Risk_frc_result_reader(result_fetched);
        }
    }

    /**
     * Parses the risk-forecast reply. On "success" it appends one flood row per "data" element; on
     * "failure" it clears four stored notification preferences; any other status does nothing. In
     * every case, including a throw, it then starts the tsunami fetch, which begins the rest of
     * the chain.
     */
    public void Risk_frc_result_reader(String Risk_frc_result){
        try {

            Log.e("Response", "" + Risk_frc_result);
            Log.d("flood_Risk_frc", Risk_frc_result);

            String firkaMap1 = null,firkaMap2 = null,firkaMap1_send = null,firkaMap2_send = null;
            JSONArray jsonArray_main = null;
            JSONObject jsonObject_main = null;
            String risk_level=null,date=null,risk_message=null,mobile_number=null,location_id=null,responder_name=null,revenue_village_ward=null,firka=null,taluk=null,district=null,rainfall=null,vulnerability_category=null,name_of_relief_center=null, alert_id;

            jsonObject_main = new JSONObject(Risk_frc_result);

            // getString throws when "status" is missing or the text is not JSON; control jumps to
            // the catch and then continues to the tsunami fetch.
            String risk_alert_result_status = jsonObject_main.getString("status");

            // The status is compared ignoring case, so "SUCCESS" and "Success" take this branch
            // too.
            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("flood_Risk_frc", " inside - risk_alert_result_status - success() ");

                // These three top-level values are read once and copied into every row built
                // below, so all rows from one reply share the same risk level and map links.
                potential_fld_impct_lvl = jsonObject_main.getString("potential_fld_implvl");
                firkaMap1 = jsonObject_main.getString("firkamap1");
                firkaMap2 = jsonObject_main.getString("firkamap2");
                Log.d("flood_Risk_frc", "Response from Risk Forecast==>>\nfirkamap1==>>"+firkaMap1+"\nfirkamap2==>>"+firkaMap2);

                jsonArray_main = jsonObject_main.optJSONArray("data");
                // optJSONArray returns null when "data" is missing or not an array, so this
                // toString throws and no rows are added.
                Log.d("flood_Risk_frc", jsonArray_main.toString());
                for (int index = 0; index < jsonArray_main.length(); index++) {

                    HashMap<String, String> map = new HashMap<String, String>();

                    JSONObject jsonObject = jsonArray_main.getJSONObject(index);
                    Log.d("flood_Risk_frc", jsonObject.toString());

                    risk_level=potential_fld_impct_lvl;
                    firkaMap1_send=firkaMap1;
                    firkaMap2_send=firkaMap2;

                    date = jsonObject.getString("timestamp");
                    risk_message = jsonObject.getString("risk_message");
                    mobile_number = jsonObject.getString("mobile_number");
                    location_id = jsonObject.getString("location_id");
                    responder_name = jsonObject.getString("responder_name");
                    revenue_village_ward = jsonObject.getString("revenue_village_ward");
                    firka = jsonObject.getString("firka");
                    taluk = jsonObject.getString("taluk");
                    district = jsonObject.getString("district");
                    rainfall = jsonObject.getString("rainfall");
                    vulnerability_category = jsonObject.getString("vulnerability_category");
                    name_of_relief_center = jsonObject.getString("name_of_relief_center");
                    // A missing key in any element throws and stops the loop; rows from earlier
                    // elements stay in arraylist.
                    alert_id = jsonObject.getString("alert_id");

                    Log.d("flood_Risk_frc", "Response from Risk Forecast==>>\nrisk_level=>"+risk_level+"\ndate=>"+date+"\nrisk_message=>"+risk_message+"\nmobile_number=>"+mobile_number+"\nlocation_id=>"+location_id+"\nresponder_name=>"+responder_name+"\nrevenue_village_ward=>"+
                            revenue_village_ward+"firka=>"+firka+"taluk=>"+taluk+"district=>"+district+"\nrainfall=>"+rainfall+"\nvulnerability_category=>"+vulnerability_category+"\nname_of_relief_center=>"+
                            name_of_relief_center+"\nalert_id=>"+alert_id+"firkamap1_send=>"+firkaMap1_send+"firkamap2_send=>"+firkaMap2_send);

                    // Every risk row gets the same fixed "id", plus "alert_type" set to "flood"
                    // and "new_or_old_alert" set to "new", whatever the server sent.
                    map.put("id", "FLD03092018AL1");
                    map.put("alert_id",alert_id);
                    map.put("alert_type", "flood");
                    map.put("new_or_old_alert", "new");
                    map.put("alert_msg",risk_message);
                    map.put("location_id", location_id);
                    // Joins four fields with commas and no spaces; for example, ward "W1", firka
                    // "F1", taluk "T1" and district "D1" give "W1,F1,T1,D1".
                    map.put("location",revenue_village_ward+","+firka+","+taluk+","+district);
                    map.put("mobile_number", mobile_number);
                    map.put("timestamp", date);
                    map.put("responder_name", responder_name);
                    map.put("taluk", taluk);
                    map.put("rainfall", rainfall);
                    map.put("vulnerability_category", vulnerability_category);
                    map.put("name_of_relief_center", name_of_relief_center);
                    map.put("risk_level", risk_level);
                    map.put("firkamap1_send", firkaMap1_send);
                    map.put("firkamap2_send", firkaMap2_send);

                    arraylist.add(map);
                    Log.d("flood_Risk_frc", "Added to ==>>arraylist.add(map)=="+arraylist.toString());

                }
            }

            else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("flood_Risk_frc", " inside - risk_alert_result_status - failure() ");

                // If "data" is absent, this getString throws before the preferences below are
                // cleared, so they keep their old values.
                String mess_frm_json = jsonObject_main.getString("data");

                // Sets the four stored risk-forecast notification values to empty strings whenever
                // the server reports failure.
                manager.setPreferences(HeatWave_Alert_List_Activity.this,"riskfrc_notif_title","");
                manager.setPreferences(HeatWave_Alert_List_Activity.this,"riskfrc_notif_messageBody","");
                manager.setPreferences(HeatWave_Alert_List_Activity.this,"riskfrc_notif_risk_level","");
                manager.setPreferences(HeatWave_Alert_List_Activity.this,"riskfrc_notif_date","");
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try/catch whatever the outcome, so a failed or unexpected risk reply does
        // not stop the alert chain.
        String login_username= manager.getPreferences(HeatWave_Alert_List_Activity.this,"login_username");

        GetMethodDemo_tsunami AsyncTask_tsunami=new GetMethodDemo_tsunami(HeatWave_Alert_List_Activity.this);
        String url_to_hit = "http://alerts.example/index.php/Alert_system/check_the_tsunami_alert_details_tb?username=" + login_username.trim();
        AsyncTask_tsunami.execute(url_to_hit);
    }

    /**
     * Turns a JSONObject into form-encoded text: key=value pairs, each part URL-encoded as UTF-8
     * and joined by "&". For example, {"username":"a b"} gives "username=a+b", and an empty object
     * gives an empty string. Pairs appear in the order the JSONObject's key iterator yields them.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            // Non-string values are written using their toString form, so a number 5 becomes "5".
            Object value = params.get(key);

            // The first flag keeps a "&" from appearing before the first pair.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Sends one push notification to the "/topics/news" topic through the FCM HTTP endpoint, with
     * a fixed title and body. It returns nothing, and its result is only logged.
     */
    class JsnAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d( " " ,"===>> onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                try {
                    URL url = new URL(API_URL_FCM);


                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Output must be enabled before getOutputStream; without setDoOutput(true),
                    // writing the JSON body would fail.
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

//optional default is GET
                    conn.setRequestMethod("POST");

                    // The server key goes in the Authorization header, and the JSON content type
                    // tells the endpoint how to read the body below.
                    conn.setRequestProperty("Authorization", "key=" + AUTH_KEY_FCM);
                    conn.setRequestProperty("Content-Type", "application/json");

                    JSONObject json = new JSONObject();
                    //to : receiver will subscribe to topic to get notification
                    json.put("to", "/topics/news");
                    JSONObject info = new JSONObject();

                    //1. title is the title of the notification
                    info.put("title", "Hi, your Feedback FORM has been submitted to our TN SMART - department.");

                    //2. body is the body of the notification
                    info.put("body", "Hi, your Feedback FORM has been submitted to our TN SMART - department.");
                    // The payload is
                    // {"to":"/topics/news","notification":{"title":...,"body":...}}, with title
                    // and body set to the same sentence.
                    json.put("notification", info);


                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(json.toString());
                    wr.flush();

                    // getInputStream completes the exchange. An error status (400 or above) makes
                    // it throw an IOException, which lands in the inner catch and is only logged.
                    // The reply itself is not read.
                    InputStream inputStream = conn.getInputStream();
                    Log.d( " " ,"===>> try");
                } catch (Exception e) {
                    Log.d( " " ,"===>> catch");
                    Log.d("exec", "===>>" + e.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after the request attempt and only writes a log line; nothing in
         * the UI waits for it.
         */
        @Override
        protected void onPostExecute(Void result) {
            Log.d( " " ,"===>> onPreExecute");
        }
    }

}
