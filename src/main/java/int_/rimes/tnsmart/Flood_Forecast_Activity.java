/*
 * Lets the user pick a location step by step (district, taluk, firka, ward, then an available
 * forecast date) and shows a three-day rainfall forecast for it. Each spinner's selection listener
 * starts an AsyncTask that POSTs the choices so far as a form-encoded body. The task's
 * onPostExecute hands the reply text to a reader method that parses the JSON and fills the next
 * spinner. The submit button snapshots every selection into the str_* fields and posts the chosen
 * date together with str_vul_loc_id, which only the ward listener and the dates reader assign.
 * Risk_frc_result_reader then fills the result table, giving each day a rounded centimetre value
 * and a colour band, and labels it from those same str_* fields.
 */
package int_.rimes.tnsmart;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Flood_Forecast_Activity extends AppCompatActivity {
    String rxv_msg, str_edtxt_date, str_edtxt_month,
            rxv_rainfall_date, rxv_district, rxv_taluk,
            rxv_observed_rainfall_frgvn_date_loc;
    String rainfall_date_sent,district,taluk;
    /**
     * Both layouts are hidden in onCreate and again before each forecast request, and nothing
     * shown here makes them visible again.
     */
    LinearLayout LL_IMD_forecast_tbl,LL_graph_contents;
    TextView graph_descp,txtv_day_1, txtv_day_2, txtv_day_3;
    EditText edtxt_date, edtxt_month;
    /**
     * MPAndroidChart line chart that setupGraph fills from a list of doubles, with "Day n" labels
     * on the x axis.
     */
    LineChart graph_chart;

    /**
     * These spinners form one chain, in the order district, taluk, firka, ward, forecast dates.
     * Each one's adapter comes from the reply to a request that the previous spinner's listener
     * started.
     */
    Spinner spinner_for_district, spinner_for_taluk,spinner_for_firka,spinner_for_ward,spinner_for_availbl_frcs_dates;
    TextView txtv_district, txtv_taluk, txtv_obs_rnfll_date, txtv_obs_rainfall_value;
    ImageView imgv_alert_type_for_cyclone;
    Button btn_get_observd_rainfl;
    /**
     * The first five are copied from the spinners when the button is pressed and are read again by
     * Risk_frc_result_reader to label the table. str_vul_loc_id is assigned only by the ward
     * listener (reset to "") and by the dates reader.
     */
    String str_district,str_taluk,str_firka,str_ward,str_frcs_date,str_vul_loc_id;
    /**
     * Result table. It becomes visible only on a "success" reply that contains at least one data
     * entry.
     */
    LinearLayout LL_IMD_forecast_tbl_1;
    ArrayAdapter<String> main_dataAdapter = null;
    String rainfall_date;
    List<Double> forecast_data = new ArrayList<>();
    /**
     * Legend label for the chart's line data set. onCreate loads it from a string resource before
     * any chart code can run.
     */
    String parameter_name;
    /**
     * Number of points in the last data set built by getLineDataSet. The x-axis label builders
     * read it, so it must be set before they run.
     */
    int axis_count;
    /**
     * GraphView that onCreate draws a fixed sample series on, separate from the MPAndroidChart
     * chart above.
     */
    GraphView graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views and starts the district list request. It hides the result layouts, wires
        // the cascade of spinner listeners and the submit button, and draws a fixed series on the
        // GraphView.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flood__forecast_);



        // Starts the district request before the views are looked up. The reply is handled in
        // onPostExecute on the main thread, and that cannot run until onCreate returns, so
        // spinner_for_district is bound by the time the reader uses it.
        new Get_District_List_Asynk().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_district_list?");

        //to activate the back arraw button in the Top Action Bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Shows the up arrow in the action bar. Its press arrives as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Weather Forecast (VL)");

        graph_descp = (TextView) findViewById(R.id.textView_graph_desc);
        parameter_name = getString(R.string.rainfall_inch);
        graph_chart = (LineChart) findViewById(R.id.linechart);
        graph_chart.setNoDataText("No Data yet");
        // Sets the colour of the paint that draws the "No Data yet" text while the chart has no
        // data.
        graph_chart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);
        edtxt_date = (EditText) findViewById(R.id.edtxt_date);
        edtxt_month = (EditText) findViewById(R.id.edtxt_month);

        LL_IMD_forecast_tbl = (LinearLayout) findViewById(R.id.LL_IMD_forecast_tbl);
        // Hidden until a forecast reply arrives.
        LL_IMD_forecast_tbl.setVisibility(View.GONE);

        LL_graph_contents = (LinearLayout) findViewById(R.id.LL_graph_contents);
        LL_graph_contents.setVisibility(View.GONE);

        LL_IMD_forecast_tbl_1 = (LinearLayout) findViewById(R.id.LL_IMD_forecast_tbl_1);
        LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

        txtv_district = (TextView) findViewById(R.id.txtv_district);
        txtv_taluk = (TextView) findViewById(R.id.txtv_taluk);
        txtv_day_1 = (TextView) findViewById(R.id.txtv_day_1);
        txtv_day_2 = (TextView) findViewById(R.id.txtv_day_2);
        txtv_day_3 = (TextView) findViewById(R.id.txtv_day_3);
        txtv_obs_rnfll_date = (TextView) findViewById(R.id.txtv_obs_rnfll_date);
        txtv_obs_rainfall_value = (TextView) findViewById(R.id.txtv_obs_rainfall_value);

        imgv_alert_type_for_cyclone = (ImageView) findViewById(R.id.imgv_alert_type_for_cyclone);

        //creating spinners for various location
        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk = (Spinner) findViewById(R.id.spinner2);
        spinner_for_firka = (Spinner) findViewById(R.id.spinner3);
        spinner_for_ward = (Spinner) findViewById(R.id.spinner4);
        spinner_for_availbl_frcs_dates = (Spinner) findViewById(R.id.spinner5);

        try {
            // Reads the Spinner's private mPopup field by reflection to reach the dropdown list.
            // Only the district spinner is changed.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner_for_district);
            // Set popupWindow height to 650px
            popupWindow.setHeight(650);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }





        //Listeners for spinner component

        //for spinner for district
        spinner_for_district.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {


            // Setting a new adapter makes the spinner report its first item as selected, so this
            // runs once per district reply as well as on each user choice. The first item is the
            // prompt text put in slot 0 by the district reader, and it hides the taluk spinner
            // instead of sending a request.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
                                       long l) {

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);

                // This string must match the prompt text written in
                // Risk_frc_result_reader_get_disrtict (case is ignored). If the two differ, the
                // prompt would be posted as a district name.
                if ((String.valueOf(spinner_for_district.getSelectedItem())).equalsIgnoreCase("select sample district list")) {

                    spinner_for_taluk.setVisibility(View.GONE);

                } else {

                    String selected_district = String.valueOf(spinner_for_district.getSelectedItem());

                    // The arguments are the endpoint URL first, then the trimmed district name,
                    // which becomes args[1] and the district_selected field.
                    new Get_taluks_in_district().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_taluks_list_of_district?",
                            selected_district.trim().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // spinner for next taluk
        spinner_for_taluk.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            // Runs on the user's taluk choice and also when the taluk reader installs a new
            // adapter, because the first taluk is then auto-selected. So a district choice chains
            // on to a firka request.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
                                       long l) {

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);

                String selected_district = String.valueOf(spinner_for_district.getSelectedItem());
                // The test is on the district spinner, not the taluk spinner. The taluk list has
                // no prompt entry, so every taluk item is a real name.
                if (selected_district.equalsIgnoreCase("select sample district list")) {

                    spinner_for_firka.setVisibility(View.GONE);

                } else {


                    String selcted_taluk = String.valueOf(spinner_for_taluk.getSelectedItem());


                    // Sends the district and taluk as args[1] and args[2]. The firka task posts
                    // them as district_selected and taluk_selected.
                    new Get_firka_list_of_the_taluk_district().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_firka_list_of_taluk_district?",
                            selected_district.trim().toString(),
                            selcted_taluk.trim().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });



        //for spinner for firka
        spinner_for_firka.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            // Also fires when the firka reader sets an adapter, so the first firka is
            // auto-selected and its ward request follows right away.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
                                       long l) {

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);

                String selected_district = String.valueOf(spinner_for_district.getSelectedItem());
                if (selected_district.equalsIgnoreCase("select sample district list")) {

                    spinner_for_ward.setVisibility(View.GONE);

                } else {


                    String selected_taluk = String.valueOf(spinner_for_taluk.getSelectedItem());
                    String selected_firka = String.valueOf(spinner_for_firka.getSelectedItem());

                    // Sends three names after the URL, and the ward task posts all three as
                    // district_selected, taluk_selected and firka_selected.
                    new Get_ward_list_of_the_firka_taluk_district().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_ward_list_of_firka_taluk_district?",
                            selected_district.trim().toString(),
                            selected_taluk.trim().toString(),
                            selected_firka.trim().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // for spinner for ward

        spinner_for_ward.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            // Runs on each ward selection, including the automatic one after the ward reader sets
            // its adapter. It clears the previous result and the location id, then asks for the
            // forecast dates available for the chosen ward.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
                                       long l) {


                //to hide the old result layout if not used.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);

                String selected_district = String.valueOf(spinner_for_district.getSelectedItem());
                if (selected_district.equalsIgnoreCase("select sample district list")) {

                    spinner_for_availbl_frcs_dates.setVisibility(View.GONE);

                } else {

                    // Clearing the id here means a submit made before the dates reply arrives
                    // posts an empty vul_loc_id rather than the one from the previous ward.
                    str_vul_loc_id="";

                    String selected_taluk = String.valueOf(spinner_for_taluk.getSelectedItem());
                    String selected_firka = String.valueOf(spinner_for_firka.getSelectedItem());
                    String selected_ward = String.valueOf(spinner_for_ward.getSelectedItem());

                    // Four names follow the URL, and Get_available_frcs_dates posts them under the
                    // district, taluk, firka and ward keys.
                    new Get_available_frcs_dates().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_availbl_flood_frcst_dates_of_ward_selected_by_loc_id?",
                            selected_district.trim().toString(),
                            selected_taluk.trim().toString(),
                            selected_firka.trim().toString(),
                            selected_ward.trim().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinner_for_availbl_frcs_dates.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            // Choosing a date starts no request. The date is only read from this spinner when the
            // button is pressed, and a district prompt simply hides this spinner.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
                                       long l) {

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);


                String selected_district = String.valueOf(spinner_for_district.getSelectedItem());

                if (selected_district.equalsIgnoreCase("select sample district list")) {

                    spinner_for_availbl_frcs_dates.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });




        // to get observed rainfall... button is clicked here
        btn_get_observd_rainfl = (Button) findViewById(R.id.btn_get_observd_rainfl);
        btn_get_observd_rainfl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Clears focus inside the result table before the new request.
                LL_IMD_forecast_tbl_1.clearFocus();

                // All validation and the request itself are in Get_Observed_Rainfall.
                Get_Observed_Rainfall();

            }
        });


        // This GraphView is separate from graph_chart and only ever shows the fixed series built
        // below.
        graph = (GraphView) findViewById(R.id.graph);

        DataPoint[] numbers = new DataPoint[100];
        for (int i = 0; i < numbers.length; i++) {
            double sin = Math.sin(0.5 * i) * 20 * (Math.random()*10 +1);
            numbers[i] = new DataPoint(i, sin);
        }



        // Eleven fixed points at x = 0 to 10, with y values between 0 and 11.
        DataPoint[] numbers_1 = new DataPoint[]{
                new DataPoint(0,1),
                new DataPoint(1,3),
                new DataPoint(2,0),
                new DataPoint(3,3),
                new DataPoint(4,1.88),
                new DataPoint(5,0),
                new DataPoint(6,5.6),
                new DataPoint(7,0),
                new DataPoint(8,0),
                new DataPoint(9,0),
                new DataPoint(10,11)
        };
        LineGraphSeries<DataPoint> series_1 = new LineGraphSeries<>(numbers_1);


        // Manual y bounds of 0 to 150 keep the axis fixed instead of fitting the data. The
        // sample's maximum of 11 therefore uses only the bottom part of the view.
        graph.getViewport().setYAxisBoundsManual(true);

        graph.getViewport().setMinY(0.0);
        graph.getViewport().setMaxY(150.0);



        // The x window is fixed at 0 to 200 while the points end at x = 10. With scaling turned
        // on, the user can zoom in on them.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0.0);
        graph.getViewport().setMaxX(200.0);
        graph.getViewport().setScalable(true);
        graph.getViewport().setScalableY(true);


        graph.addSeries(series_1);



    }


    /**
     * Called from the submit button. It takes each spinner's current item, hides old results and
     * posts the selected date with the stored location id. Any exception is printed and nothing is
     * shown to the user.
     */
    public void Get_Observed_Rainfall() {

        try {



            // If a spinner has no adapter yet, getSelectedItem returns null and toString throws.
            // Control then goes straight to the catch, so no toast and no request.
            str_district=spinner_for_district.getSelectedItem().toString();
            str_taluk=spinner_for_taluk.getSelectedItem().toString();
            str_firka=spinner_for_firka.getSelectedItem().toString();
            str_ward=spinner_for_ward.getSelectedItem().toString();
            str_frcs_date=spinner_for_availbl_frcs_dates.getSelectedItem().toString();


            // The first five values come from toString calls. The field that can still be null is
            // str_vul_loc_id, which stays null until the ward listener or the dates reader first
            // assigns it.
            if (str_district != null && str_taluk != null && str_firka != null && str_ward != null && str_frcs_date != null && str_vul_loc_id != null) {

                //to hide the old result layout if not used.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

                // Hides old result layouts before the request, so they are not on screen while it
                // is running.
                LL_IMD_forecast_tbl.setVisibility(View.GONE);
                LL_graph_contents.setVisibility(View.GONE);


                // Seven arguments: the URL, then district, taluk, firka, ward, date and location
                // id. The task logs all of them but posts only the date (index 5) and the location
                // id (index 6).
                new SendPostRequest_Get_Flood_Frcs().execute("http://beta.floodapp.example/index.php/floodapp_api/Flood_forecast_module_api/get_flood_frcs_values_of_given_date_loc?",

                        str_district.trim().toString(),
                        str_taluk.trim().toString(),
                        str_firka.trim().toString(),
                        str_ward.trim().toString(),
                        str_frcs_date.trim().toString(),
                        str_vul_loc_id.trim().toString()

                );


            } else {

                Toast.makeText(this, "Select all the fields and Submit.", Toast.LENGTH_SHORT).show();

            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //to enable the back arraw button in the Top Action Bar(this is optional)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow in the action bar arrives as android.R.id.home and is treated like the
        // system back key. Any other item goes to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // to hit the back button
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
    /**
     * Posts the chosen date and location id and returns one of three strings: the first line of
     * the response body, "false : " with the HTTP code, or "Exception: " with the message. Only
     * the first form can parse as JSON in the reader. The other two throw there and end in the
     * ERROR dialog.
     */
    public class SendPostRequest_Get_Flood_Frcs extends AsyncTask<String, Void, String> {
        /*
        *    0 > (URL)
        *    1 > str_district
        *    2 > str_taluk
        *    3 > str_firka
        *    4 > str_ward
        *    5 > str_frcs_date
        *    6 > str_vul_loc_id
        *
        * */
        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                Log.d("flood_risk_alrt", "args[0] URL ="+args[0]+"\nargs[1] district ="+args[1]+
                        "\nargs[2] taluk ="+args[2]+"\nargs[3] firka ="+args[3]+"\nargs[4] ward ="+args[4]+
                "\nargs[5] date_selected ="+args[5]+"\nargs[6] vul_loc_id ="+args[6]);

                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();

                // Only these two fields go into the body. The other arguments are only logged.
                postDataParams.put("date_selected", args[5]);
                postDataParams.put("vul_loc_id", args[6]);

                Log.e("params",postDataParams.toString());
                Log.d("flood_risk_alrt", "params ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 15-second limits for both connecting and reading. A stalled server ends up as an
                // exception message returned to the reader.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput(true) with POST lets the form body be written to the output stream
                // below.
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // Writes the key=value pairs as a UTF-8, URL-encoded form body.
                writer.write(getPostDataString_get_fld_frcs(postDataParams));

                writer.flush();
                // The writer and the stream are closed before getResponseCode, so the body is
                // complete when the request is sent and the call waits for the status.
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // The loop exits after one append, so only the first line of the body is
                    // returned. The JSON reply must fit on that line to parse.
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("flood_risk_alrt", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt", "result ="+ result);
            // Trimming removes surrounding whitespace before the JSON parse. Every path of
            // doInBackground returns a non-null string, so this call cannot get null.
            Risk_frc_result_reader(result.trim());
        }
    }


    // method for chage the key value parameters for to post request method
    public String getPostDataString_get_fld_frcs(JSONObject params) throws Exception {

        // Joins the JSON object's entries into one form string of the shape key=value&key=value.
        // For example, date_selected "a b" becomes "date_selected=a+b". An object with no keys
        // gives an empty string.
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);
            // The flag puts "&" between pairs only, never in front of the first one.
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // URLEncoder turns spaces into "+" and escapes reserved characters, so names that
            // contain "&" or "=" cannot split a pair.
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }


    /**
     * Posts the four chosen names and returns the reply text in the same three forms as the
     * forecast task. Its reader fills the date spinner and records the location id.
     */
    public class Get_available_frcs_dates extends AsyncTask<String, Void, String> {


        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                Log.d("get_ward_list", "args[0] =" + args[0] + "\nargs[1] =" + args[1] +
                        "\nargs[2] =" + args[2] + "\nargs[3] =" + args[3] + "\nargs[4] =" + args[4]
                );
                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                // args[1] to args[4] are district, taluk, firka and ward, in the order the ward
                // listener passes them.
                postDataParams.put("district_selected", args[1]);
                postDataParams.put("taluk_selected", args[2]);
                postDataParams.put("firka_selected", args[3]);
                postDataParams.put("ward_selected", args[4]);

                district=args[1];

                Log.e("params",postDataParams.toString());
                Log.d("get_ward_list", "params ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("get_ward_list", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("get_ward_list", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("get_ward_list", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("get_ward_list", "result ="+ result);
            // The reader runs on the main thread, so it can replace the date spinner's adapter
            // directly.
            Asynk_result_reader_for_avalble_frcs_dates(result.trim());
        }


    }

    /**
     * Parses the forecast reply. On "success" it fills the result table, and on "failure" it hides
     * the table and shows a dialog. Any other status does nothing. Text that is not JSON, such as
     * "false : 500", or a missing key throws into the ERROR dialog.
     */
    public void Risk_frc_result_reader(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("flood_risk_alrt", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");


                // optJSONArray gives null when "data" is missing or is not an array. The toString
                // on the next line then throws, and the ERROR dialog is shown.
                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("alert_request_Risk_frc", rxv_rainfall_forecast_data.toString());

                // Every entry writes to the same text views, so when several come back the last
                // one stays on screen. An empty array leaves the table hidden, as it was set
                // before the request.
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", c.toString());


                    // ins_upd_date is only logged. The three forecast strings are the values in
                    // millimetres that the code below converts.
                    String ins_upd_date = c.getString("ins_upd_date");
                    String forecast_day_1 = c.getString("forecast_day_1");
                    String forecast_day_2 = c.getString("forecast_day_2");
                    String forecast_day_3 = c.getString("forecast_day_3");

                    Log.d("alert_request_Risk_frc", "ins_upd_date ==>>" + ins_upd_date + "\nforecast_day_1 ==>>" + forecast_day_1 + "\nforecast_day_2 ==>>" + forecast_day_2 + "\nforecast_day_3 ==>>" + forecast_day_3);


                    LL_IMD_forecast_tbl_1.setVisibility(View.VISIBLE);
                    // Asks the table's parent to give the table focus so that it is brought into
                    // view.
                    LL_IMD_forecast_tbl_1.getParent().requestChildFocus(LL_IMD_forecast_tbl_1,LL_IMD_forecast_tbl_1);



                    // The views are looked up again on each pass. They are the "_1" copies inside
                    // the result table, not the fields bound in onCreate.
                    TextView txtv_day_1_1 = (TextView) findViewById(R.id.txtv_day_1_1);
                    TextView txtv_day_2_1 = (TextView) findViewById(R.id.txtv_day_2_1);
                    TextView txtv_day_3_1 = (TextView) findViewById(R.id.txtv_day_3_1);

                    TextView txtv_district_1 = (TextView) findViewById(R.id.txtv_district_1);
                    TextView txtv_taluk_1 = (TextView) findViewById(R.id.txtv_taluk_1);
                    TextView txtv_firka_1 = (TextView) findViewById(R.id.txtv_firka_1);
                    TextView txtv_ward_1 = (TextView) findViewById(R.id.txtv_ward_1);




                    // A day without a forecast comes as JSON null ("null") and shows a grey "NA"
                    // cell. Any other value that is not a number makes parseFloat throw. Control
                    // then jumps to the catch and the ERROR dialog.
                    Float actual_rainfall_numbr_in_mm=forecast_day_1.equalsIgnoreCase("null") ? 0f : Float.parseFloat(forecast_day_1.toString());
                    // Millimetres to centimetres. For example, "123" becomes 12.3, and a null day
                    // stays 0.
                    Float actual_rainfall_numbr_in_cm=actual_rainfall_numbr_in_mm/10;

                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>"+actual_rainfall_numbr_in_mm
                    +"\nactual_rainfall_numbr_in_cm==>>"+actual_rainfall_numbr_in_cm);

                    // The shown text goes through limit_decimal_of_float_to_2, which returns an
                    // int, so it is always whole centimetres. For example, 12.3 is shown as "12
                    // cm".
                    txtv_day_1_1.setText(forecast_day_1.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm) + " cm");

                    // background colour by rainfall rounded to whole cm:
                    // <=1 / 2-6 / 7-11 / 12-20 / >=21, grey when no value
                    if (forecast_day_1.equalsIgnoreCase("null")) {

                        txtv_day_1_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                    } else {

                        // For example, 12.3 cm rounds to 12 and falls in the 12 to 20 band, while
                        // 0.4 cm rounds to 0 and gets the lowest band. Negative values also end up
                        // in the lowest band.
                        int round_value= Math.round(actual_rainfall_numbr_in_cm);

                        Log.d("round_value", "rainfall_round_value==$$$==>>"+round_value);

                        // The five conditions cover every int with no gaps, so each value that is
                        // not null gets exactly one colour.
                        if(round_value<=1){

                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                        }else if(round_value>=2 && round_value<=6){

                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#46c646"));
                        }
                        else if(round_value>=7 && round_value<=11){

                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#ffff00"));
                        }
                        else if(round_value>=12 && round_value<=20){

                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#ffa500"));
                        }
                        else if(round_value>=21){

                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#ff0000"));
                        }
                    }





                    /*for forecast_day_2*/

                    Float actual_rainfall_numbr_in_mm_2=forecast_day_2.equalsIgnoreCase("null") ? 0f : Float.parseFloat(forecast_day_2.toString());
                    // Day 2 uses the same rule as day 1: "null" becomes 0, then millimetres are
                    // divided by 10 to give centimetres.
                    Float actual_rainfall_numbr_in_cm_2=actual_rainfall_numbr_in_mm_2/10;

                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>"+actual_rainfall_numbr_in_mm_2
                            +"\nactual_rainfall_numbr_in_cm==>>"+actual_rainfall_numbr_in_cm_2);

                    // Text and colour for day 2 follow the day 1 rules, using the same band
                    // limits.
                    txtv_day_2_1.setText(forecast_day_2.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm_2) + " cm");


                    if (forecast_day_2.equalsIgnoreCase("null")) {

                        txtv_day_2_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                    } else {

                        // Rounded the same way as day 1, and it picks from the same five colour
                        // bands.
                        int round_value= Math.round(actual_rainfall_numbr_in_cm_2);

                        Log.d("round_value", "rainfall_round_value==$$$==>>"+round_value);

                        if(round_value<=1){

                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                        }else if(round_value>=2 && round_value<=6){

                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#46c646"));
                        }
                        else if(round_value>=7 && round_value<=11){

                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#ffff00"));
                        }
                        else if(round_value>=12 && round_value<=20){

                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#ffa500"));
                        }
                        else if(round_value>=21){

                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#ff0000"));
                        }
                    }




                    /*for forecast_day_3*/

                    Float actual_rainfall_numbr_in_mm_3=forecast_day_3.equalsIgnoreCase("null") ? 0f : Float.parseFloat(forecast_day_3.toString());
                    // Day 3 goes through the same conversion. A value that is not a number throws
                    // here and control jumps to the ERROR dialog.
                    Float actual_rainfall_numbr_in_cm_3=actual_rainfall_numbr_in_mm_3/10;

                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>"+actual_rainfall_numbr_in_mm_3
                            +"\nactual_rainfall_numbr_in_cm==>>"+actual_rainfall_numbr_in_cm_3);

                    txtv_day_3_1.setText(forecast_day_3.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm_3) + " cm");


                    if (forecast_day_3.equalsIgnoreCase("null")) {

                        txtv_day_3_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                    } else {

                        // Uses the same banding as the two days above.
                        int round_value= Math.round(actual_rainfall_numbr_in_cm_3);

                        Log.d("round_value", "rainfall_round_value==$$$==>>"+round_value);

                        if(round_value<=1){

                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                        }else if(round_value>=2 && round_value<=6){

                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#46c646"));
                        }
                        else if(round_value>=7 && round_value<=11){

                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#ffff00"));
                        }
                        else if(round_value>=12 && round_value<=20){

                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#ffa500"));
                        }
                        else if(round_value>=21){

                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#ff0000"));
                        }
                    }



                    // The labels come from the values snapshotted when the button was pressed, not
                    // from the spinners now. They still describe the request even if the user has
                    // changed a spinner while waiting.
                    txtv_district_1.setText(str_district);
                    txtv_taluk_1.setText(str_taluk);
                    txtv_firka_1.setText(str_firka);
                    txtv_ward_1.setText(str_ward);

                }
            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {

                // On a "failure" status, any previous table is hidden first, so the dialog does
                // not sit over old values.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");

                // The dialog can only be closed with OK, because a touch outside is turned off.
                PromptDialog dialogFailure = new PromptDialog(this);
                dialogFailure.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                dialogFailure.setAnimationEnable(true);
                dialogFailure.setCanceledOnTouchOutside(false);
                dialogFailure.setTitleText("FAILURE");


                dialogFailure.setContentText("Sorry Weather Forecast Not Available for selected location.\nPlease try other locations.");

                dialogFailure.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {

                        dialog.dismiss();
                    }
                }).show();


            }
        }catch (Exception e){
            // Reached for text that is not JSON, a missing status or field, a day value that is
            // not a number, or a "data" value that is not an array.
            e.printStackTrace();
            PromptDialog dialog2 = new PromptDialog(Flood_Forecast_Activity.this);
            dialog2.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
            dialog2.setAnimationEnable(true);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setTitleText("ERROR");
            dialog2.setContentText("Sorry something went wrong.\nPlease try other locations.");
            dialog2.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog2) {
                    dialog2.dismiss();
                }
            }).show();
        }
    }
    /**
     * Same encoding as getPostDataString_get_fld_frcs. Every list task uses it, and the district
     * task passes an empty object, which gives an empty body.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);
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
     * Sends a POST with no body to a URL from strings[0] and reads the whole response. The result
     * goes to login_result_11.
     */
    public class GetMethodDemo extends AsyncTask<String, Void, String> {

        String server_response;

        @Override
        protected String doInBackground(String... strings) {

            URL url;

            try {
                // Only spaces are replaced with %20. Other characters in the string are passed to
                // URL as they are.
                url = new URL(strings[0].replaceAll(" ", "%20"));

                Log.d("register_user", "url==>" + url.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("register_user", "conn =" + conn.toString());

                // Nothing is written to the output stream, so getResponseCode sends the request
                // with an empty body and waits for the status.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    // readStream joins every line of the body, unlike the list tasks, which keep
                    // only the first line.
                    server_response = readStream(input);
                    Log.d("register_user", server_response);


                    return server_response;

                } else {

                    return "false : " + response_code;
                }

            } catch (MalformedURLException e) {
                // Handle Exception

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            }

            // Reached only after a MalformedURLException or an IOException has been printed.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("register_user", "" + result);

            // Non-error text is trimmed and passed on. A "false : <code>" string is replaced with
            // the text "connection error".
            if (!result.contains("false :")) {

                login_result_11(result.trim());


            } else {


                login_result_11("connection error");

            }

        }


    }

    /**
     * Reads the stream to the end and joins the lines without separators, so "a" and "b" on two
     * lines become "ab". An IOException part way through keeps what was read so far, and the
     * reader is closed in the finally block either way.
     */
    private String readStream(InputStream is) {

        StringBuffer sb = null;
        BufferedReader br = null;
        try {
            sb = new StringBuffer();
            String line;
            try {
                br = new BufferedReader(new InputStreamReader(is));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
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
     * Only logs the message it is given. The dialog in the catch is shown only if that logging
     * throws.
     */
    public void login_result_11(String rxv_msg) {

        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("alert_request", rxv_msg);

        } catch (Exception e) {
            e.printStackTrace();
            PromptDialog dialog2 = new PromptDialog(Flood_Forecast_Activity.this);

            dialog2.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            dialog2.setAnimationEnable(true);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setTitleText("ERROR");
            dialog2.setContentText("Sorry, something went wrong. Please try again.");
            dialog2.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog2) {

                    dialog2.dismiss();
                }
            }).show();
        }
    }





    /**
     * Fills graph_chart from the given values and redraws it. It returns true on success and false
     * if any step throws.
     */
    public boolean setupGraph(List<Double> forecast_data) {


        Log.d("chckgrapgh", "inside - setupGraph(List<Double> forecast_data) - Function\nforecast_data==>"+forecast_data.toString());
        try {
            // getLineDataSet sets axis_count as a side effect, and getXAxisValues below reads it,
            // so this call has to come first.
            LineDataSet lineDataSet = getLineDataSet(forecast_data);
            Log.d("chckgrapgh", "linedataset=>"+lineDataSet.toString());

            ArrayList<String> Xaxis = new ArrayList<>();
            Xaxis.clear();
            Log.d("chckgrapgh", "axis_count==>" + axis_count);

            for (int i = 0; i < axis_count; i++) {
                Xaxis.add("Day " + String.valueOf(i + 1));
            }

            // The x labels come from getXAxisValues, one "Day n" label for each value in the data
            // set.
            LineData lineData = new LineData(getXAxisValues(), lineDataSet);
            Log.d("chckgrapgh", "linedata==>"+lineData.toString());

            graph_chart.setData(lineData);

            // A null description removes the chart's description text, and invalidate redraws the
            // chart with the new data.
            graph_chart.setDescription(null);
            graph_chart.invalidate();

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds one entry per value, with the y value first and the index i as its x position. For
     * example, [2.0, 5.5] gives 2.0 at 0 and 5.5 at 1 and sets axis_count to 2.
     */
    private LineDataSet getLineDataSet(List<Double> axis_value) {
        List<Entry> entrySet = new ArrayList<>();
        axis_count = axis_value.size();
        for (int i = 0; i < axis_count; i++) {
            // The double is cut down to a float because the chart stores floats.
            Entry entry = new Entry(axis_value.get(i).floatValue(), i);
            entrySet.add(entry);
            Log.d("chckgrapgh", "entrySet.add(entry)==>"+entry.toString());
        }
        // The data set's legend comes from parameter_name, and it is drawn with the fixed line and
        // point colours set below.
        LineDataSet lineDataSet = new LineDataSet(entrySet, parameter_name);
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setCircleColor(Color.BLACK);
        return lineDataSet;
    }

    /**
     * Gives labels starting at 1 for axis_count points, so a count of 3 gives "Day 1", "Day 2",
     * "Day 3", and a count of 0 gives an empty list.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> Xaxis = new ArrayList<>();
        Xaxis.clear();
        Log.d("chckgrapgh", "axis_count==>" + axis_count);

        for (int i = 0; i < axis_count; i++) {
            Xaxis.add("Day " + String.valueOf(i + 1));
        }


        return Xaxis;
    }


    /**
     * Sets the fixed caption text above the chart.
     */
    public void setGraphDesc() {

        graph_descp.setText("IMD Forecast Graph :");
    }


    /**
     * Posts an empty form body and returns the reply text in the same three forms as the other
     * tasks. onCreate starts it once, and the reply fills the district spinner.
     */
    public class Get_District_List_Asynk extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);
                // No fields are added, so getPostDataString returns an empty string and the body
                // is empty.
                JSONObject postDataParams = new JSONObject();

                Log.e("params",postDataParams.toString());
                Log.d("flood_risk_alrt", "params ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));


                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("flood_risk_alrt", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt", "result ="+ result);
            // Hands the trimmed text to the district reader on the main thread.
            Risk_frc_result_reader_get_disrtict(result.trim());
        }


    }

    /**
     * Builds the district list from the LEVEL4_DISTRICT field of each data entry, with a prompt in
     * front. A reply that is not JSON or has no array is printed and the spinner keeps its old
     * adapter.
     */
    public void Risk_frc_result_reader_get_disrtict(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("flood_risk_alrt", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");


                // When "data" is missing or is not an array, this is null and the log call throws.
                // Control goes to the catch, which only prints the stack trace.
                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("alert_request_Risk_frc", rxv_rainfall_forecast_data.toString());

                // first entry is the prompt, districts follow
                String[] district_names = new String[rxv_rainfall_forecast_data.length() + 1];
                // Slot 0 holds the prompt and districts start at slot 1, so three districts give
                // an array of four. The prompt is the text the listeners take for no selection.
                district_names[0] = "select sample district list";
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", c.toString());


                    // getString throws if an entry lacks this key. The whole list is then dropped
                    // and the spinner is left unchanged.
                    String Districts = c.getString("LEVEL4_DISTRICT");

                    district_names[1 + i] = Districts;
                }
                Log.d("alert_request_Risk_frc", "district_names ==##>>>" + district_names.toString());

                // The custom item layout draws the closed spinner, and the platform layout draws
                // the rows of the dropdown.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, district_names);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                // Setting the adapter selects the prompt in slot 0. The district listener then
                // hides the taluk spinner until the user picks a real district.
                spinner_for_district.setAdapter(dataAdapter);
                spinner_for_district.setVisibility(View.VISIBLE);


            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                // On "failure" the data text is read but not kept. The spinner stays as it was,
                // and a missing "data" key throws into the catch.
                jsnobject.getString("data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Posts the chosen district as district_selected and returns the reply text in the same three
     * forms. The taluk reader fills the taluk spinner from it.
     */
    public class Get_taluks_in_district extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                Log.d("flood_risk_alrt", "args[0] =" + args[0] + "\nargs[1] =" + args[1] +
                        "\n");
                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("district_selected", args[1]);


                district=args[1];

                Log.e("params",postDataParams.toString());
                Log.d("flood_risk_alrt", "params ="+postDataParams.toString());




                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("flood_risk_alrt", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt", "result ="+ result);
            // The reply text is trimmed before the taluk reader parses it.
            Risk_frc_result_reader_for_taluks_in_district(result.trim());
        }


    }

    /**
     * Fills the taluk spinner from the LEVEL3_TALUK field of each entry. There is no prompt slot,
     * so the first taluk becomes selected and its firka request follows.
     */
    public void Risk_frc_result_reader_for_taluks_in_district(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("flood_risk_alrt", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");


                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("alert_request_Risk_frc", rxv_rainfall_forecast_data.toString());

                // The array size equals the entry count, so an empty "data" array gives an empty
                // spinner with no selected item.
                String[] taluk_names = new String[rxv_rainfall_forecast_data.length()];
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", c.toString());


                    String taluk_name = c.getString("LEVEL3_TALUK");


                    taluk_names[i] = taluk_name;
                }
                Log.d("alert_request_Risk_frc", "taluk_names OF TALUKS ==##>>>" + taluk_names.toString());

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, taluk_names);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                // Replacing the adapter triggers the taluk listener for the item at index 0.
                spinner_for_taluk.setAdapter(dataAdapter);
                spinner_for_taluk.setVisibility(View.VISIBLE);


            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                jsnobject.getString("data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts district and taluk and returns the reply text. The firka reader fills the firka
     * spinner from it.
     */
    public class Get_firka_list_of_the_taluk_district extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                Log.d("flood_risk_alrt", "args[0] =" + args[0] + "\nargs[1] =" + args[1] +
                        "\nargs[2] =" + args[2] + "\n");
                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                // args[1] and args[2] come from the taluk listener and are the trimmed district
                // and taluk names.
                postDataParams.put("district_selected", args[1]);
                postDataParams.put("taluk_selected", args[2]);

                district=args[1];

                Log.e("params",postDataParams.toString());
                Log.d("flood_risk_alrt", "params ="+postDataParams.toString());




                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("flood_risk_alrt", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt", "result ="+ result);
            Asynk_result_reader_for_firka_of_taluk(result.trim());
        }


    }

    /**
     * Fills the firka spinner from each entry's LEVEL2_MUNICIPALITY_CORPORATION_DIVISION_FIRKA
     * field. Selecting the first item automatically chains on to a ward request.
     */
    public void Asynk_result_reader_for_firka_of_taluk(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("flood_risk_alrt", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");


                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("alert_request_Risk_frc", rxv_rainfall_forecast_data.toString());

                // One slot per entry, with no prompt, so the first firka is auto-selected when the
                // adapter is set.
                String[] firka_names = new String[rxv_rainfall_forecast_data.length()];
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", c.toString());


                    // A missing key in any entry throws, and the firka spinner keeps its previous
                    // list.
                    String firka_name = c.getString("LEVEL2_MUNICIPALITY_CORPORATION_DIVISION_FIRKA");


                    firka_names[i] = firka_name;
                }
                Log.d("alert_request_Risk_frc", "firka_names OF TALUKS ==##>>>" + firka_names.toString());

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, firka_names);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                // The new adapter makes the firka listener fire for index 0, which starts the ward
                // request.
                spinner_for_firka.setAdapter(dataAdapter);
                spinner_for_firka.setVisibility(View.VISIBLE);


            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                jsnobject.getString("data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }






    /**
     * Posts district, taluk and firka (args[1] to args[3]) and returns the reply text. The ward
     * reader fills the ward spinner from it.
     */
    public class Get_ward_list_of_the_firka_taluk_district extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        } // runs in UI

        protected String doInBackground(String... args) {
            try {

                // The log shows args[0] to args[2], while args[3], the firka name, is still posted
                // below.
                Log.d("get_ward_list", "args[0] =" + args[0] + "\nargs[1] =" + args[1] +
                        "\nargs[2] =" + args[2] + "\n");
                // create new json object and fill it with key/value pairs
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("district_selected", args[1]);
                postDataParams.put("taluk_selected", args[2]);
                postDataParams.put("firka_selected", args[3]);

                district=args[1];

                Log.e("params",postDataParams.toString());
                Log.d("get_ward_list", "params ="+postDataParams.toString());




                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("get_ward_list", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("get_ward_list", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();

                    Log.d("get_ward_list", "sb.toString() ="+sb.toString());

                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        // runs in UI
        protected void onPostExecute(String result) {
            Log.d("get_ward_list", "result ="+ result);
            Asynk_result_reader_for_ward_of_firka(result.trim());
        }


    }

    /**
     * Fills the ward spinner from each entry's LEVEL_1_REVENUE_VILLAGE_WARD field. The automatic
     * selection of the first ward starts the dates request.
     */
    public void Asynk_result_reader_for_ward_of_firka(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("get_ward_list", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("get_ward_list", " inside - risk_alert_result_status - success() ");


                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("get_ward_list", rxv_rainfall_forecast_data.toString());

                // One slot per entry and no prompt, so the first ward is selected as soon as the
                // adapter is set.
                String[] ward_names = new String[rxv_rainfall_forecast_data.length()];
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("get_ward_list", c.toString());


                    // If any entry lacks this key, the loop throws and the ward list is not
                    // replaced.
                    String ward_name = c.getString("LEVEL_1_REVENUE_VILLAGE_WARD");


                    ward_names[i] = ward_name;
                }
                Log.d("get_ward_list", "ward_names OF TALUKS ==##>>>" + ward_names.toString());

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, ward_names);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                // Setting this adapter makes the ward listener run, which clears str_vul_loc_id
                // and asks for forecast dates.
                spinner_for_ward.setAdapter(dataAdapter);
                spinner_for_ward.setVisibility(View.VISIBLE);


            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("get_ward_list", " inside - risk_alert_result_status - failure() ");
                jsnobject.getString("data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * On "success" it fills the date spinner and sets str_vul_loc_id from the entries. On
     * "failure" it shows a single "Not Available" item and a dialog with the server's text. Errors
     * while parsing are printed only.
     */
    public void Asynk_result_reader_for_avalble_frcs_dates(String rxv_msg){
        try {
            Log.e("Response", "" + rxv_msg);
            Log.d("get_ward_list", rxv_msg.toString());
            JSONObject jsnobject;
            jsnobject = new JSONObject(rxv_msg);
            String risk_alert_result_status = jsnobject.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {

                // Reset first, so an empty "data" array leaves the id as "" rather than keeping
                // the id of an earlier ward.
                str_vul_loc_id="";

                Log.d("get_ward_list", " inside - risk_alert_result_status - success() ");


                JSONArray rxv_rainfall_forecast_data = jsnobject.optJSONArray("data");
                Log.d("get_ward_list", rxv_rainfall_forecast_data.toString());

                // Each ins_upd_date becomes a spinner item in reply order. The chosen item is
                // posted as date_selected when the button is pressed.
                String[] forecast_dates = new String[rxv_rainfall_forecast_data.length()];
                for (int i = 0; i < rxv_rainfall_forecast_data.length(); i++) {
                    JSONObject c = rxv_rainfall_forecast_data.getJSONObject(i);
                    Log.d("get_ward_list", c.toString());
                    String ins_upd_date=c.getString("ins_upd_date");
                    // the location id of the last entry is kept
                    str_vul_loc_id=c.getString("vul_loc_id");


                    forecast_dates[i] = ins_upd_date;
                }
                Log.d("get_ward_list", "forecast_dates OF Avlbl Frcs Dates ==##>>>" + forecast_dates.toString());


                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, forecast_dates);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                spinner_for_availbl_frcs_dates.setAdapter(dataAdapter);
                spinner_for_availbl_frcs_dates.setVisibility(View.VISIBLE);


            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {

                // The single placeholder item keeps the spinner visible. If the user submits now,
                // "Not Available" is posted as the date, along with the id that the ward listener
                // reset to "".
                String[] not_available = new String[1];
                not_available[0] = "Not Available";

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, not_available);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                spinner_for_availbl_frcs_dates.setAdapter(dataAdapter);
                spinner_for_availbl_frcs_dates.setVisibility(View.VISIBLE);
                // The message is read after the spinner has already been replaced. If "data" is
                // missing, getString throws and no dialog appears.
                String rxv_failure_message = jsnobject.getString("data");


                // The dialog shows the server's own failure text, and only OK closes it.
                PromptDialog dialog2 = new PromptDialog(this);

                dialog2.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                dialog2.setAnimationEnable(true);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setTitleText("SORRY");
                dialog2.setContentText(rxv_failure_message.toString());
                dialog2.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog2) {

                        dialog2.dismiss();
                    }
                }).show();

                Log.d("get_ward_list", " inside - risk_alert_result_status - failure() ");



            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Formats the value to at most two decimals, reads it back as a float and rounds it to the
     * nearest int. So 4.56 becomes "4.56", then 5, and 12.3 becomes 12. The callers therefore
     * always display whole centimetres.
     */
    public int limit_decimal_of_float_to_2(float float_input){


        // format with a '.' separator so that Float.valueOf can parse it in any locale
        DecimalFormat format1 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The pattern has no grouping separator, so large values such as 1234.5 format as "1234.5"
        // and parse back without error.
        float value = Float.valueOf(format1.format(float_input));
        // Math.round on a float rounds halves upward, so 4.5 gives 5 and -0.5 gives 0.
        return  Math.round(value);

    }

}
