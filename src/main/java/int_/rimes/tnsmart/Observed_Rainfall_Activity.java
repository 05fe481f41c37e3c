/*
 * Lets the user pick a district and taluk and type a day, month and year, posts these as a form to
 * a rainfall web service on a background task, and shows the returned observation as whole
 * centimetres with a rain-intensity icon. Picking a district refills the taluk spinner from a
 * string resource. The button runs Get_Observed_Rainfall, which starts SendPostRequest_risk_frc;
 * its reply text goes to Risk_frc_result_reader on the UI thread. The task writes district, taluk
 * and rainfall_date_sent into the activity so that the failure branch can echo the request. The
 * chart helpers share axis_count, so getLineDataSet must run before getXAxisValues.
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own district spinner listener. The taluk spinner has no listener, so its selection
 * is only read when the button is pressed.
 */
public class Observed_Rainfall_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner_for_district, spinner_for_taluk;
    Button btn_get_observd_rainfl;

    EditText edtxt_date, edtxt_month, edtxt_year;
    /**
     * Raw values read from the spinners and text boxes at button press; they are used only to
     * build the request.
     */
    String str_district, str_taluk, str_edtxt_date, str_edtxt_month, str_edtxt_year;

    /**
     * Date of the last request, set by the background task and shown by the failure branch.
     */
    String rainfall_date_sent;
    /**
     * Values of the last successful reply, all kept as text; the rainfall one is in millimetres
     * and is divided by ten for display.
     */
    String rxv_observed_rainfall_frgvn_date_loc, rxv_district, rxv_taluk, rxv_rainfall_date, rxv_msg;

    /**
     * Request date built from the year, month and day joined with hyphens, each part taken exactly
     * as typed, with no padding or validation.
     */
    String rainfall_date;
    TextView txtv_district, txtv_taluk, txtv_obs_rnfll_date, txtv_obs_rainfall_value, txtv_day_1, txtv_day_2, txtv_day_3;
    LinearLayout LL_IMD_forecast_tbl;
    ImageView imgv_alert_type_for_cyclone;

    /**
     * Number of points in the last data set built by getLineDataSet; getXAxisValues makes one "Day
     * n" label per point.
     */
    int axis_count;
    List<Double> forecast_data = new ArrayList<Double>();
    /**
     * Legend label for the chart line, read from a string resource in onCreate.
     */
    String parameter_name;
    TextView graph_descp;
    LineChart graph_chart;

    GraphView graph;
    ArrayAdapter<String> main_dataAdapter = null;
    /**
     * Set by the background task from its arguments, so the failure branch shows what was asked
     * for rather than anything from the reply.
     */
    String district, taluk;

    /**
     * Hidden at start and again before each request.
     */
    LinearLayout LL_graph_contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observed__rainfall_);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Observed Rainfall - Location");

        graph_descp = (TextView) findViewById(R.id.textView_graph_desc);
        parameter_name = getString(R.string.rainfall_inch);
        graph_chart = (LineChart) findViewById(R.id.linechart);
        graph_chart.setNoDataText("No Data yet");
        // The info paint draws the no-data message, so this makes that text white.
        graph_chart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);

        edtxt_date = (EditText) findViewById(R.id.edtxt_date);
        edtxt_month = (EditText) findViewById(R.id.edtxt_month);
        edtxt_year = (EditText) findViewById(R.id.edtxt_year);

        LL_IMD_forecast_tbl = (LinearLayout) findViewById(R.id.LL_IMD_forecast_tbl);
        LL_IMD_forecast_tbl.setVisibility(View.GONE);

        LL_graph_contents = (LinearLayout) findViewById(R.id.LL_graph_contents);
        LL_graph_contents.setVisibility(View.GONE);

        txtv_district = (TextView) findViewById(R.id.txtv_district);
        txtv_taluk = (TextView) findViewById(R.id.txtv_taluk);
        txtv_day_1 = (TextView) findViewById(R.id.txtv_day_1);
        txtv_day_2 = (TextView) findViewById(R.id.txtv_day_2);
        txtv_day_3 = (TextView) findViewById(R.id.txtv_day_3);
        txtv_obs_rnfll_date = (TextView) findViewById(R.id.txtv_obs_rnfll_date);
        txtv_obs_rainfall_value = (TextView) findViewById(R.id.txtv_obs_rainfall_value);
        imgv_alert_type_for_cyclone = (ImageView) findViewById(R.id.imgv_alert_type_for_cyclone);

        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk = (Spinner) findViewById(R.id.spinner2);

        // The entries must match, case included, the names tested in onItemSelected; a name that
        // matches none leaves the taluk spinner empty.
        String[] spinner_array_district = getResources().getStringArray(R.array.district_list_array_obd_rainfl);

        ArrayAdapter<String> spinner_dataAdapter_for_district = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, spinner_array_district);
        spinner_dataAdapter_for_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_dataAdapter_for_district.notifyDataSetChanged();
        spinner_for_district.setAdapter(spinner_dataAdapter_for_district);

        // Android also reports the spinner's initial selection once it is laid out, so the taluk
        // spinner is filled without any user action.
        spinner_for_district.setOnItemSelectedListener(this);


        btn_get_observd_rainfl = (Button) findViewById(R.id.btn_get_observd_rainfl);

        btn_get_observd_rainfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LL_IMD_forecast_tbl.clearFocus();
                Get_Observed_Rainfall();

            }// end of onclick
        });

        graph = (GraphView) findViewById(R.id.graph);

        DataPoint[] dps = new DataPoint[100];
        for (int i = 0; i < dps.length; i++) {
            double v = Math.sin(i * 0.5) * 20 * (Math.random() * 10 + 1);
            DataPoint dataPoint = new DataPoint(i, v);
            dps[i] = dataPoint;
        }

        DataPoint[] dps2 = new DataPoint[]{
                new DataPoint(0, 1.0), new DataPoint(1, 3.0), new DataPoint(2, 0),
                new DataPoint(3, 3.0), new DataPoint(4, 1.88), new DataPoint(5, 0),
                new DataPoint(6, 5.6), new DataPoint(7, 0), new DataPoint(8, 0),
                new DataPoint(9, 0), new DataPoint(10, 11)
        };

        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dps2);

        // Manual bounds stop the viewport from fitting the data: Y spans 0 to 150 and X spans 0 to
        // 200, while the series covers x 0 to 10.
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(150);
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(200);

        // Pinch zoom and scroll are enabled on both axes so the user can move within the fixed
        // bounds.
        graph.getViewport().setScalable(true);
        graph.getViewport().setScalableY(true);

        graph.addSeries(series);

    }// end of onCreate

    /**
     * Reads the current inputs, builds the date, hides the previous result and starts the POST
     * task. It returns at once because the reply is handled later on the UI thread; any exception
     * here is printed and the screen is left as it was.
     */
    public void Get_Observed_Rainfall() {

        try {

            str_district = spinner_for_district.getSelectedItem().toString();
            str_taluk = spinner_for_taluk.getSelectedItem().toString();
            str_edtxt_date = edtxt_date.getText().toString();
            str_edtxt_month = edtxt_month.getText().toString();
            str_edtxt_year = edtxt_year.getText().toString();

            if ((str_district != null) && (str_taluk != null) && (str_edtxt_date != null) && (str_edtxt_month != null) && (str_edtxt_year != null)) {

                // For example, day 5 and month 7 give the year followed by "-7-5"; there is no
                // zero padding.
                rainfall_date = str_edtxt_year + "-" + str_edtxt_month + "-" + str_edtxt_date;

                // Keeps an old result from staying on screen while the new request runs; the reply
                // reader makes the table visible again.
                LL_IMD_forecast_tbl.setVisibility(View.GONE);
                LL_graph_contents.setVisibility(View.GONE);

                // The arguments are the URL, district, taluk and date, in the positions
                // doInBackground reads them. A new task object is needed each time because an
                // AsyncTask can execute only once.
                new SendPostRequest_risk_frc().execute(
                        "http://beta.weather-portal.example/index.php/Alert_system/Get_Observed_Rainfall?"
                        , str_district.trim().toString()
                        , str_taluk.trim().toString()
                        , rainfall_date.trim().toString());

            } else {

                Toast.makeText(Observed_Rainfall_Activity.this, "Something went wrong.\nPlease select District and Taluk.", Toast.LENGTH_SHORT).show();

            }  // end of if , else


        } catch (Exception e) {
            e.printStackTrace();
        }


    }// end of Get_Observed_Rainfall method


    // fills the taluk spinner for the selected district
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Starts as an empty array, so a district name that matches none of the tests below gives
        // an empty taluk spinner.
        String[] spinner_array_taluk_ariyalur = new String[0];

        // Uses the spinner's current item text, not the position. Every test below compares it
        // exactly, case included.
        String selected_Dist = String.valueOf(spinner_for_district.getSelectedItem());

        Log.d("flood_risk_alrt", "spinner_for_district=>>" + selected_Dist);

        // The placeholder entry gets a placeholder taluk list. The tests are separate ifs, so each
        // one is evaluated, but the names differ, so at most one of them assigns.
        if (selected_Dist.contentEquals("select district")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.select_district_dummy);
        }
        if (selected_Dist.contentEquals("ARIYALUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.ariyalur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("CHENNAI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.chennai_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("COIMBATORE")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.coimbatore_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("CUDDALORE")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.cuddalore_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("DHARMAPURI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.dharmapuri_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("DINDIGUL")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.dindigul_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("ERODE")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.erode_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("KANCHEEPURAM")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.kancheepuram_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("KANYAKUMARI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.kanniyakumari_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("KARUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.karur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("KRISHNAGIRI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.krishnagiri_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("MADURAI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.madurai_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("NAGAPATTINAM")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.nagapattinam_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("NAMAKKAL")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.namakkal_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("PERAMBALUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.perambalur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("PUDUKKOTTAI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.pudukkottai_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("RAMANATHAPURAM")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.ramanathapuram_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("SALEM")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.salem_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("SIVAGANGA")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.sivagangai_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THANJAVUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.thanjavur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("NILGIRIS")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.the_nilgiris_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THENI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.theni_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THIRUVARUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.thiruvarur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THOOTHUKUDI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.thoothukudi_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("TIRUCHIRAPALLI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.tiruchirappalli_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("TIRUNELVELI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.tirunelveli_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("TIRUPPUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.tiruppur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THIRUVALLUR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.thiruvallur_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("THIRUVANNAMALAI")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.tiruvannamalai_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("VELLORE")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.vellore_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("VILLUPURAM")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.villupuram_taluk_obd_rainfl);
        }

        if (selected_Dist.contentEquals("VIRUDHUNAGAR")) {
            spinner_array_taluk_ariyalur = getResources().getStringArray(R.array.virudhunagar_taluk_obd_rainfl);
        }

        // A new adapter replaces the whole taluk list on each district change, which also moves
        // the taluk selection back to the first entry.
        ArrayAdapter<String> spinner_dataAdapter_for_taluk = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, spinner_array_taluk_ariyalur);
        spinner_dataAdapter_for_taluk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_dataAdapter_for_taluk.notifyDataSetChanged();
        spinner_for_taluk.setAdapter(spinner_dataAdapter_for_taluk);

    }// end of onItem Selected

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }// end of _onNothinSelected


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Sends the request off the UI thread and passes the reply text to Risk_frc_result_reader. The
     * result is never null: it is the first line of an HTTP 200 reply, "false : " plus the status
     * code, or "Exception: " plus a message. The last two are not JSON, so they end in the
     * reader's catch and nothing new is shown.
     */
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        /**
         * arg0 must hold four strings: URL, district, taluk and date. If fewer are passed, the
         * exception is thrown inside the try and comes back as an "Exception:" string.
         */
        protected String doInBackground(String... arg0) {

            try {

                Log.d("flood_risk_alrt", "args[0] =" + arg0[0] + "\n" + "args[1] =" + arg0[1] + "\n" + "args[2] =" + arg0[2] + "\n" + "args[3] =" + arg0[3]);

                URL url = new URL(arg0[0]);

                JSONObject postDataParams = new JSONObject();

                postDataParams.put("district", arg0[1]);
                // These fields are written on the worker thread and read after onPostExecute
                // starts; AsyncTask makes writes from doInBackground visible to onPostExecute.
                district = arg0[1];  // kept for the failure display

                postDataParams.put("taluk", arg0[2]);
                taluk = arg0[2];  // kept for the failure display

                postDataParams.put("rainfall_date_sent", arg0[3]);
                rainfall_date_sent = arg0[3];  // kept for the failure display

                Log.e("params", postDataParams.toString());
                Log.d("flood_risk_alrt", "params =" + postDataParams.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading are allowed 15 seconds each; a timeout throws and becomes
                // an "Exception:" result.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // Output must be enabled before getOutputStream can be used to write the form
                // body.
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn =" + conn.toString());

                OutputStream os = conn.getOutputStream();

                Log.d("flood_risk_alrt", "outputstream =" + os.toString());


                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body looks like "district=...&taluk=...&rainfall_date_sent=...", with each
                // part URL-encoded. The order of the pairs follows the JSON object's keys().
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                // This waits for the server's status. Any code other than 200, including other 2xx
                // codes, goes to the else branch.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    in.close();

                    Log.d("flood_risk_alrt", "sb.toString() =" + sb.toString());

                    // Surrounding whitespace is kept here and is removed by onPostExecute before
                    // parsing.
                    return sb.toString();

                } else {

                    return "false : " + responseCode;
                }

            } catch (Exception e) {

                return "Exception: " + e.getMessage();

            }
        }

        @Override
        protected void onPostExecute(String result) {

            Log.d("flood_risk_alrt", "result =" + result);

            // Runs on the UI thread, so the reader can update views. The trim removes stray
            // whitespace around the JSON text.
            Risk_frc_result_reader(result.trim());


        }
    }

    /**
     * Dispatches on the reply's "status", ignoring case. "success" fills the table and icon;
     * "failure" shows the request's values with a no-data message; any other status opens an error
     * dialog. Parse errors, missing keys and a non-numeric rainfall all reach the final catch. A
     * bad rainfall value throws after the table is shown and the names are set, leaving the
     * previous value and icon in place.
     */
    public void Risk_frc_result_reader(String rxv_risk_alrt_rslt) {

        try {

            Log.e("Response", "" + rxv_risk_alrt_rslt);
            Log.d("flood_risk_alrt", rxv_risk_alrt_rslt);

            // The reply must be a single JSON object; text that is not JSON, or a reply with no
            // "status", throws here.
            JSONObject rxv_jobject = new JSONObject(rxv_risk_alrt_rslt);

            String rxv_risk_alert_result_status = rxv_jobject.getString("status");

            if (rxv_risk_alert_result_status.equalsIgnoreCase("success")) {

                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - success() ");

                // getString throws on a missing key, so all five keys must be present before
                // anything is displayed.
                rxv_observed_rainfall_frgvn_date_loc = rxv_jobject.getString("observed_rainfall_frgvn_date_loc");
                rxv_district = rxv_jobject.getString("district");
                rxv_taluk = rxv_jobject.getString("taluk");
                rxv_rainfall_date = rxv_jobject.getString("rainfall_date");
                rxv_msg = rxv_jobject.getString("msg");

                Log.d("flood_risk_alrt", "rxv_observed_rainfall_frgvn_date_loc=>" + rxv_observed_rainfall_frgvn_date_loc + "\nrxv_district=>" + rxv_district + "\nrxv_taluk=>" + rxv_taluk + "\nrxv_rainfall_date=>" + rxv_rainfall_date + "\nrxv_msg=>" + rxv_msg);

                if ((!rxv_district.equalsIgnoreCase(null)) && (!rxv_taluk.equalsIgnoreCase(null))
                        && (!rxv_observed_rainfall_frgvn_date_loc.equalsIgnoreCase(null))
                        && (!rxv_rainfall_date.equalsIgnoreCase(null))) {

                    LL_IMD_forecast_tbl.setVisibility(View.VISIBLE);
                    // Asks the parent to bring the table into view so the new result scrolls on
                    // screen.
                    LL_IMD_forecast_tbl.getParent().requestChildFocus(LL_IMD_forecast_tbl, LL_IMD_forecast_tbl);

                    txtv_district.setText(rxv_district);
                    txtv_taluk.setText(rxv_taluk);
                    txtv_obs_rnfll_date.setText(rxv_rainfall_date);

                    // The reply value is in millimetres; dividing by ten gives centimetres, so 57
                    // mm becomes 5.7 cm.
                    float actual_rainfall_numbr_in_mm = Float.parseFloat(rxv_observed_rainfall_frgvn_date_loc.toString());
                    float actual_rainfall_numbr_in_cm = actual_rainfall_numbr_in_mm / 10;

                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>" + actual_rainfall_numbr_in_mm + "\nactual_rainfall_numbr_in_cm==>>" + actual_rainfall_numbr_in_cm);

                    // Shown as a whole number: 5.7 cm passes through limit_decimal_of_float_to_2
                    // and becomes 6, so the text reads "6 cm".
                    txtv_obs_rainfall_value.setText(String.valueOf(limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm)) + " cm");

                    try {

                        Log.d("flood_risk_alrt", "rainfall_round_value==$$$==>>" + Math.round(Float.parseFloat(rxv_observed_rainfall_frgvn_date_loc.toString())));

                        // The bands compare the cm value rounded as it is shown: up to 1, 2 to 6,
                        // 7 to 11, 12 to 20, and 21 or more, so every value gets an icon (1.5 cm
                        // rounds to 2 and is moderate rain).
                        actual_rainfall_numbr_in_cm = Math.round(actual_rainfall_numbr_in_cm);
                        if (actual_rainfall_numbr_in_cm <= 1) {
                            imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_light_rain);

                        } else if ((actual_rainfall_numbr_in_cm >= 2) && (actual_rainfall_numbr_in_cm <= 6)) {
                            imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_moderate_rain);

                        } else if ((actual_rainfall_numbr_in_cm >= 7) && (actual_rainfall_numbr_in_cm <= 11)) {
                            imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_hvy_rain);

                        } else if ((actual_rainfall_numbr_in_cm >= 12) && (actual_rainfall_numbr_in_cm <= 20)) {
                            imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_vry_hvy_rain);

                        } else if (actual_rainfall_numbr_in_cm >= 21) {
                            imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_extrme_hvy_rain);

                        }

                    } catch (NumberFormatException e) {
                    }

                }

            }// end of success
            else if (rxv_risk_alert_result_status.equalsIgnoreCase("failure")) {

                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - failure ");

                // Echoes the values the task captured from the request, not anything from the
                // reply, with a no-rain icon. Unlike the success branch, this does not scroll to
                // the table.
                LL_IMD_forecast_tbl.setVisibility(View.VISIBLE);

                txtv_district.setText(district);
                txtv_taluk.setText(taluk);
                txtv_obs_rnfll_date.setText(rainfall_date_sent);
                txtv_obs_rainfall_value.setText("No Data Available");
                imgv_alert_type_for_cyclone.setImageResource(R.drawable.cloud_no_rain);

            } else {

                // Reached for any other status text, including an empty one.
                final PromptDialog dialog_alert_widget = new PromptDialog(Observed_Rainfall_Activity.this);

                dialog_alert_widget.setDialogType(PromptDialog.DIALOG_TYPE_WRONG); // to show error symbol

                dialog_alert_widget.setAnimationEnable(true);
                // The user has to tap OK; touching outside the dialog does not close it.
                dialog_alert_widget.setCanceledOnTouchOutside(false);

                dialog_alert_widget.setTitleText("SORRY");
                dialog_alert_widget.setContentText("Sorry no data to display or something went wrong.\nPlease try again with other date.");

                dialog_alert_widget.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {

                        dialog.dismiss();

                    }
                }).show();

            }


        } catch (Exception e) {
            e.printStackTrace();

        }// end of try , catch

    }// end of risk_frc_result_reader


    /**
     * Joins every key of params as key=value pairs separated by "&", encoding both sides as UTF-8.
     * For example, district "A B" and taluk "C&D" give "district=A+B&taluk=C%26D", in keys()
     * order. An empty object gives an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            // Each value is sent as its toString text, so numbers or nested objects go out in
            // their string form.
            Object value = params.get(key);

            // The flag puts "&" only between pairs, never before the first one.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }

        return result.toString();

    }// end of getPostdatastring


    /**
     * Turns the list into a single chart line, hands it to the chart and redraws it. It returns
     * false instead of throwing when any step fails. The parameter hides the field of the same
     * name, so only the argument is drawn.
     */
    public boolean setupGraph(List<Double> forecast_data) {

        Log.d("chckgrapgh", "inside - setupGraph(List<Double> forecast_data) - Function" + "\n" + "forecast_data==>" + forecast_data.toString());

        try {

            // Must come before getXAxisValues because this call sets axis_count, which decides how
            // many labels are made.
            LineDataSet setComp1 = getLineDataSet(forecast_data);
            Log.d("chckgrapgh", "linedataset=>" + setComp1.toString());

            ArrayList<String> xAXES = new ArrayList<String>();
            xAXES.clear();
            Log.d("chckgrapgh", "axis_count==>" + axis_count);
            for (int x = 0; x < axis_count; x++) {
                xAXES.add("Day " + String.valueOf(x + 1));
            }

            // The labels and the entries are both counted from axis_count, so each point gets
            // exactly one "Day n" label.
            LineData data = new LineData(getXAxisValues(), setComp1);
            Log.d("chckgrapgh", "linedata==>" + data.toString());
            graph_chart.setData(data); // set the data and list of lables into chart
            graph_chart.setDescription(null);  // set the description
            // Forces a redraw so the new data appears at once.
            graph_chart.invalidate();

            return true;
        } catch (Exception ee) {

            return false;
        }

    }// end of setup graph


    /**
     * Each value becomes an Entry with the value first and its list position second as the x
     * index. For example, [2.0, 0.5] gives 2.0 at index 0 and 0.5 at index 1, and sets axis_count
     * to 2.
     */
    private LineDataSet getLineDataSet(List<Double> forecastdata) {

        ArrayList<Entry> entrySet = new ArrayList<Entry>();

        axis_count = forecastdata.size();

        for (int i = 0; i < axis_count; i++) {

            Entry entry = new Entry(forecastdata.get(i).floatValue(), i);

            entrySet.add(entry);
            Log.d("chckgrapgh", "entrySet.add(entry)==>" + entry.toString());
        }

        LineDataSet lineDataSet = new LineDataSet(entrySet, parameter_name);
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setCircleColor(Color.BLACK);

        return lineDataSet;
    }

    /**
     * Produces "Day 1" to "Day n" for n equal to axis_count; an axis_count of zero gives an empty
     * list.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        xAxis.clear();
        Log.d("chckgrapgh", "axis_count==>" + axis_count);
        for (int x = 0; x < axis_count; x++) {
            xAxis.add("Day " + String.valueOf(x + 1));
        }

        return xAxis;
    }

    public void setGraphDesc() {
        graph_descp.setText("IMD Forecast Graph :");
    }

    /**
     * Despite rounding to two decimals first, it returns a whole number. 3.456 formats as "3.46",
     * which rounds to 3. Rounding twice can move a value up: 2.4962 formats as "2.5", which rounds
     * to 3, whereas rounding it directly gives 2.
     */
    public int limit_decimal_of_float_to_2(float float_value_to_be_limt) {
        // a '.' separator, so that Float.valueOf can read it back in any locale
        DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Math.round(Float.valueOf(df.format(float_value_to_be_limt)));

    }
}
