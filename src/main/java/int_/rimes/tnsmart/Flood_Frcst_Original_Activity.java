/*
 * Drives a cascading location picker and a flood forecast lookup. On start the activity requests
 * the district list, and each choice of district, taluk, firka and ward posts the names chosen so
 * far to the server and fills the next spinner from the JSON reply. The ward choice also loads the
 * forecast dates and a vul_loc_id, which the submit button sends to fetch a three-day forecast.
 * The list and forecast tasks post a form-encoded body off the main thread and return the first
 * response line, or a "false : code" or "Exception: ..." string, and onPostExecute hands the
 * trimmed text to a reader that parses "status" and "data" on the main thread. Fields carry state
 * between these steps: the submit handler stores the chosen names for the result table, and
 * axis_count links the chart helpers.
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Flood_Frcst_Original_Activity extends AppCompatActivity {
    EditText edtxt_date,edtxt_month;
    String str_edtxt_date,str_edtxt_month;
    LinearLayout LL_IMD_forecast_tbl_1,LL_graph_contents,LL_IMD_forecast_tbl;
    Spinner spinner_for_district,spinner_for_taluk,spinner_for_firka,spinner_for_ward,spinner_for_availbl_frcs_dates;
    Button btn_get_observd_rainfl;
    ArrayAdapter<String> main_dataAdapter = null;
    /**
     * str_district, str_taluk, str_firka and str_ward are filled by Get_Observed_Rainfall and read
     * back by Risk_frc_result_reader to label the result table. str_vul_loc_id is set to empty by
     * the ward listener and replaced by the dates reader. district is written from inside
     * doInBackground, so it is assigned off the main thread.
     */
    String district,str_district,taluk,str_taluk,str_firka,str_ward,str_frcs_date,str_vul_loc_id;
    TextView txtv_district,txtv_taluk,txtv_day_1,txtv_day_2,txtv_day_3;
    String rxv_district,rxv_taluk,rxv_rainfall_date,rxv_observed_rainfall_frgvn_date_loc,rainfall_date_sent;
    ImageView imgv_alert_type_for_cyclone;
    TextView txtv_obs_rnfll_date,txtv_obs_rainfall_value;
    String rxv_msg;
    GraphView graph;
    String rainfall_date;
    TextView graph_descp;
    List<Double> forecast_data = new ArrayList<>();
    LineChart graph_chart;
    /**
     * Taken from a string resource in onCreate and used by getLineDataSet as the legend label of
     * the chart's single data set.
     */
    String parameter_name;
    /**
     * Count of forecast values in the last data set built. getLineDataSet writes it, and
     * setupGraph and getXAxisValues read it to make one "Day n" label per value.
     */
    int axis_count;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood__frcst__original_);

        // Starting the district request before the views are looked up is fine: onPostExecute runs
        // on the main thread, which is busy with onCreate until it returns, so
        // spinner_for_district is already assigned when the reader fills it.
        new Get_District_List_Asynk().execute(
                "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"+"get_district_list?");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Shows the up arrow in the action bar. Its item id is android.R.id.home, which
        // onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Flood Forecast (VL)");

        graph_descp=(TextView)findViewById(R.id.textView_graph_desc);
        // This resource text becomes the legend label of the line chart data set, through
        // getLineDataSet.
        parameter_name=getString(R.string.rainfall_inch);

        graph_chart = (LineChart) findViewById(R.id.linechart);
        // This text shows on the chart until setupGraph gives it data.
        graph_chart.setNoDataText("No Data yet");

        // setting text color
        graph_chart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);

        edtxt_date=(EditText)findViewById(R.id.edtxt_date);
        edtxt_month=(EditText)findViewById(R.id.edtxt_month);

        // The three result panels start hidden. Get_Observed_Rainfall hides them again before each
        // request, and only Risk_frc_result_reader makes LL_IMD_forecast_tbl_1 visible.
        LL_IMD_forecast_tbl=(LinearLayout)findViewById(R.id.LL_IMD_forecast_tbl);
        LL_IMD_forecast_tbl.setVisibility(View.GONE);

        LL_graph_contents=(LinearLayout)findViewById(R.id.LL_graph_contents);
        LL_graph_contents.setVisibility(View.GONE);



        // This is the panel that holds the three-day forecast cells and location labels filled by
        // Risk_frc_result_reader.
        LL_IMD_forecast_tbl_1=(LinearLayout)findViewById(R.id.LL_IMD_forecast_tbl_1);
        LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

        txtv_district=(TextView)findViewById(R.id.txtv_district);

        txtv_taluk= (TextView)findViewById(R.id.txtv_taluk);

        txtv_day_1= (TextView)findViewById(R.id.txtv_day_1);
        txtv_day_2= (TextView)findViewById(R.id.txtv_day_2);
        txtv_day_3= (TextView)findViewById(R.id.txtv_day_3);

        txtv_obs_rnfll_date=(TextView)findViewById(R.id.txtv_obs_rnfll_date);
        txtv_obs_rainfall_value=(TextView)findViewById(R.id.txtv_obs_rainfall_value);

        imgv_alert_type_for_cyclone=(ImageView)findViewById(R.id.imgv_alert_type_for_cyclone);

        // The layout ids spinner1 to spinner5 map in order to district, taluk, firka, ward and
        // available forecast dates. Each later spinner is filled by the reader for the level
        // before it.
        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk = (Spinner) findViewById(R.id.spinner2);
        spinner_for_firka = (Spinner) findViewById(R.id.spinner3);
        spinner_for_ward = (Spinner) findViewById(R.id.spinner4);
        spinner_for_availbl_frcs_dates = (Spinner) findViewById(R.id.spinner5);


        // Picking a district starts the taluk request, and its reply fills spinner_for_taluk.
        // Setting a new adapter makes the taluk spinner report its first item as selected, so the
        // chain of requests continues down the levels.
        spinner_for_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                String str=String.valueOf(spinner_for_district.getSelectedItem());

                // This literal must match, ignoring case, the placeholder that
                // Risk_frc_result_reader_get_disrtict puts at index 0 of the district list. If one
                // changes, the guard stops recognising the placeholder.
                if(str.equalsIgnoreCase("select sample district list"))
                {
                    spinner_for_taluk.setVisibility(View.GONE);
                }
                else
                {
                    String selected_district=String.valueOf(spinner_for_district.getSelectedItem());
                    // The arguments are the endpoint and the trimmed district name, read by
                    // Get_taluks_in_district as args[0] and args[1].
                    new Get_taluks_in_district().execute(
                            "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"
                                    +"get_taluks_list_of_district?",
                            selected_district.trim()
                    );

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // spinner_for_taluk onclick listener
        spinner_for_taluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                // As in the other listeners below, the guard tests the district spinner's text,
                // not this spinner's. So a taluk change while the district placeholder is shown
                // hides the firka spinner and sends no request.
                String str=String.valueOf(spinner_for_district.getSelectedItem());

                if(str.equalsIgnoreCase("select sample district list"))
                {
                    spinner_for_firka.setVisibility(View.GONE);
                }
                else
                {
                    String selected_district=String.valueOf(spinner_for_district.getSelectedItem());
                    String selected_taluk=String.valueOf(spinner_for_taluk.getSelectedItem());
                    // The order here must match the indexes Get_firka_list_of_the_taluk_district
                    // reads: args[1] is posted as district_selected and args[2] as taluk_selected.
                    new Get_firka_list_of_the_taluk_district().execute(
                            "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"
                                    +"get_firka_list_of_taluk_district?",
                            selected_district.trim(),
                            selected_taluk.trim()
                    );

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });




        /** spinner_for_firka onclick listener*/
        spinner_for_firka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                String str=String.valueOf(spinner_for_district.getSelectedItem());

                if(str.equalsIgnoreCase("select sample district list"))
                {
                    spinner_for_ward.setVisibility(View.GONE);
                }
                else
                {

                    String selected_district=String.valueOf(spinner_for_district.getSelectedItem());
                    String selected_taluk=String.valueOf(spinner_for_taluk.getSelectedItem());
                    String selected_firka=String.valueOf(spinner_for_firka.getSelectedItem());
                    // There are four arguments. Get_ward_list_of_the_firka_taluk_district logs
                    // only args[0] to args[2], but it posts args[3] as firka_selected too.
                    new Get_ward_list_of_the_firka_taluk_district().execute(
                            "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"
                                    +"get_ward_list_of_firka_taluk_district?",
                            selected_district.trim(),
                            selected_taluk.trim(),
                            selected_firka.trim()
                    );

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /** spinner_for_ward onclick listener*/
        spinner_for_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The result table is hidden whenever the ward changes, so a forecast shown for
                // the previous ward does not stay on screen under the new selection.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                String str=String.valueOf(spinner_for_district.getSelectedItem());

                if(str.equalsIgnoreCase("select sample district list"))
                {
                    spinner_for_availbl_frcs_dates.setVisibility(View.GONE);
                }
                else {
                    // Clearing the id to empty, not null, lets the submit null check pass right
                    // away. Until the dates reply arrives, a submit would send an empty
                    // vul_loc_id.
                    str_vul_loc_id = "";
                    String selected_district = String.valueOf(spinner_for_district.getSelectedItem());
                    String selected_taluk = String.valueOf(spinner_for_taluk.getSelectedItem());
                    String selected_firka = String.valueOf(spinner_for_firka.getSelectedItem());
                    String selected_ward = String.valueOf(spinner_for_ward.getSelectedItem());
                    // The endpoint returns the forecast dates and the location id for the ward.
                    // Asynk_result_reader_for_avalble_frcs_dates fills the date spinner and
                    // str_vul_loc_id from it.
                    new Get_available_frcs_dates().execute(
                            "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"
                                    + "get_availbl_flood_frcst_dates_of_ward_selected_by_loc_id?",
                            selected_district.trim(),
                            selected_taluk.trim(),
                            selected_firka.trim(),
                            selected_ward.trim()
                    );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        /** spinner_for_availbl_frcs_dates onclick listener*/
        spinner_for_availbl_frcs_dates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Choosing a date sends no request. The forecast is fetched only when the button
                // calls Get_Observed_Rainfall, which reads the date selected at that moment.
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                String str = String.valueOf(spinner_for_district.getSelectedItem());

                if (str.equalsIgnoreCase("select sample district list")) {
                    spinner_for_availbl_frcs_dates.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Get_Observed_Rainfall()
        btn_get_observd_rainfl = (Button) findViewById(R.id.btn_get_observd_rainfl);
        // The button is the only trigger for the forecast request. It uses whatever the five
        // spinners show when it is pressed.
        btn_get_observd_rainfl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Get_Observed_Rainfall();
                    }
                });


        //region ============== grah with dummy data ===============
        // we get graph view instance

        graph = (GraphView) findViewById(R.id.graph);
        // data
        DataPoint[] dataPoints_random = new DataPoint[100];
        for (int i=0; i<dataPoints_random.length; i++) {
            dataPoints_random[i] = new DataPoint(i, Math.sin(0.5*i)*20*(Math.random()*10+1));
        }


        // first mSeries is a line
        /******************************************** Pass some data to graph **********/
        DataPoint[] dataPoints = {
                new DataPoint(0, 1),
                new DataPoint(1, 3),
                new DataPoint(2, 0),
                new DataPoint(3, 3),
                new DataPoint(4, 1.88),
                new DataPoint(5, 0),
                new DataPoint(6, 5.60),
                new DataPoint(7, 0),
                new DataPoint(8, 0),
                new DataPoint(9, 0),
                new DataPoint(10, 11),
        };

        // The series is built from the eleven fixed points above, with x running from 0 to 10 and
        // y from 0 to 11.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dataPoints);

        // set manual Y bounds
        graph.getViewport().setYAxisBoundsManual(true);
        // With manual y bounds of 0 to 150, the sample values of at most 11 sit in the lowest
        // tenth of the plot.
        graph.getViewport().setMinY(0.00);
        graph.getViewport().setMaxY(150.00);

        // set manual X bounds
        graph.getViewport().setXAxisBoundsManual(true);
        // The x range is fixed at 0 to 200 while the points span 0 to 10, so the line fills only
        // the left edge until the user zooms.
        graph.getViewport().setMinX(0.00);
        graph.getViewport().setMaxX(200.00);

        // enable scaling and scrolling
        graph.getViewport().setScalable(true);
        // setScalable turns on horizontal pinch zoom and scrolling, and setScalableY adds vertical
        // zoom as well.
        graph.getViewport().setScalableY(true);

        graph.addSeries(series);
        //endregion

    }

    /**
     * Reads all five spinner selections into fields and, if the null check passes, hides the
     * result panels and starts SendPostRequest_Get_Flood_Frcs. Any exception in this method is
     * printed and ends it with no toast or request.
     */
    public void Get_Observed_Rainfall()
    {
        try
        {
            // These labels are stored in fields, not locals, so Risk_frc_result_reader can print
            // the location beside the forecast when the reply arrives later.
            str_district=spinner_for_district.getSelectedItem().toString();
            str_taluk=spinner_for_taluk.getSelectedItem().toString();
            str_firka=spinner_for_firka.getSelectedItem().toString();
            str_ward=spinner_for_ward.getSelectedItem().toString();
            str_frcs_date=spinner_for_availbl_frcs_dates.getSelectedItem().toString();

            // Only str_vul_loc_id can be null here in normal flow: it stays null until the ward
            // listener first sets it. After that, even an empty id passes.
            if(str_district!=null&&str_taluk!=null&&str_firka!=null&&str_ward!=null&&str_frcs_date!=null&&str_vul_loc_id!=null)
            {
                // All three panels are hidden before the request, so an earlier result is not left
                // on screen while the new one loads, or if it fails.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);
                LL_IMD_forecast_tbl.setVisibility(View.GONE);
                LL_graph_contents.setVisibility(View.GONE);
                // Seven arguments are passed, but only args[5] (date) and args[6] (location id)
                // are posted. args[1] to args[4] are used only in the log line.
                new SendPostRequest_Get_Flood_Frcs().execute(
                        "http://flood-forecast.example/index.php/app_api/Flood_forecast_module_api/"+
                                "get_flood_frcs_values_of_given_date_loc?",
                                str_district.trim().toString(),
                                str_taluk.trim().toString(),
                                str_firka.trim().toString(),
                                str_ward.trim().toString(),
                                str_frcs_date.trim().toString(),
                                str_vul_loc_id.trim().toString()


                );
            }
            else
            {
                Toast.makeText(Flood_Frcst_Original_Activity.this, "Select all the fields and Submit.", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){e.printStackTrace();}



    }

    //region ============== for back buttons function =============
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow in the action bar has the item id android.R.id.home. Returning true marks
        // the event as handled; other items fall through to the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This only calls the superclass, so up and back both finish the activity in the default way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    //endregion

    public class SendPostRequest_Get_Flood_Frcs extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){

        }

        /**
         * Posts date_selected and vul_loc_id as a form body and returns the first line of a 200
         * reply. Any other status becomes "false : <code>", and any exception becomes "Exception:
         * <message>", so the result is never null.
         */
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                Log.d("flood_risk_alrt","args[0] URL ="+args[0]+
                        "\nargs[1] district ="+args[1]+
                        "\nargs[2] taluk ="+args[2]+
                        "\nargs[3] firka ="+args[3]+
                        "\nargs[4] ward ="+args[4]+
                        "\nargs[5] date_selected ="+args[5]+
                        "\nargs[6] vul_loc_id ="+args[6]
                );


                URL url = new URL(args[0]);
                JSONObject jsonObject = new JSONObject();
                // The server gets only these two keys. The date is the spinner text exactly as the
                // dates reader listed it, after trimming.
                jsonObject.put("date_selected",args[5]);
                jsonObject.put("vul_loc_id",args[6]);

                Log.e("params",jsonObject.toString());
                Log.d("flood_risk_alrt","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15000 ms, so a stalled connect or read fails after 15 seconds
                // with an exception, and the catch below turns it into an "Exception: ..." string.
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                // setDoOutput(true) is needed before getOutputStream can be used to send the body.
                // POST is set explicitly.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                // The body is the JSON object flattened to key=value pairs joined by '&' and
                // URL-encoded, not JSON text.
                writer.write(getPostDataString_get_fld_frcs(jsonObject));

                // The writer is flushed and closed before getResponseCode, so the whole body is
                // sent before the code waits for the reply.
                writer.flush();
                writer.close();
                os.close();
                // getResponseCode sends the request if needed and blocks until the status line
                // arrives, which is fine here on the background thread.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("flood_risk_alrt","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    // For example, a 500 reply returns "false : 500". That is not JSON, so
                    // Risk_frc_result_reader fails to parse it and shows its ERROR dialog.
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                // getMessage may be null, giving the text "Exception: null". The reader handles
                // every such string the same way, through its catch block.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt","result ="+result);
            // This runs on the main thread, so the reader may touch views. trim() removes stray
            // whitespace around the first line before JSON parsing.
            Risk_frc_result_reader(result.trim());

        }

    }


    /**
     * Parses the forecast reply. "success" fills and shows the three-day table, "failure" hides it
     * and shows a dialog, and any other status does nothing. A parse or lookup error shows the
     * ERROR dialog instead.
     */
    public void Risk_frc_result_reader(String response)
    {
        try
        {
            Log.e("Response", "" + response);
            Log.d("flood_risk_alrt",response);
            JSONObject jobj = new JSONObject(response);
            // getString throws if "status" is missing, which sends control to the catch block and
            // its ERROR dialog.
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - success() ");
                // optJSONArray returns null when "data" is absent or not an array. Then
                // JArr.toString() on the next line throws, which also ends in the ERROR dialog.
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("alert_request_Risk_frc",JArr.toString());

                // Every entry writes to the same views. With several entries, the values of the
                // last one are what stay on screen.
                for (int i = 0; i < JArr.length(); i++)
                {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("alert_request_Risk_frc",object.toString());

                    // If a field holds JSON null, org.json's getString returns the text "null".
                    // The cell code below checks for that exact text instead of a Java null.
                    String ins_upd_date= object.getString("ins_upd_date");
                    String forecast_day_1= object.getString("forecast_day_1");
                    String forecast_day_2= object.getString("forecast_day_2");
                    String forecast_day_3= object.getString("forecast_day_3");

                    Log.d("alert_request_Risk_frc",
                            "ins_upd_date ==>>"+ins_upd_date+
                                    "\nforecast_day_1 ==>>"+forecast_day_1+
                                    "\nforecast_day_2 ==>>"+forecast_day_2+
                                    "\nforecast_day_3 ==>>"+forecast_day_3
                    );

                    //region =============== showing the layout for Risk Freq ===================

                            LL_IMD_forecast_tbl_1.setVisibility(View.VISIBLE);

                    // The views are looked up again on each pass. They live inside
                    // LL_IMD_forecast_tbl_1, which was just made visible.
                    TextView txtv_day_1_1=(TextView)findViewById(R.id.txtv_day_1_1);
                    TextView txtv_day_2_1=(TextView)findViewById(R.id.txtv_day_2_1);
                    TextView txtv_day_3_1=(TextView)findViewById(R.id.txtv_day_3_1);
                    TextView txtv_district_1=(TextView)findViewById(R.id.txtv_district_1);
                    TextView txtv_taluk_1=(TextView)findViewById(R.id.txtv_taluk_1);
                    TextView txtv_firka_1=(TextView)findViewById(R.id.txtv_firka_1);
                    TextView txtv_ward_1=(TextView)findViewById(R.id.txtv_ward_1);



                            // The unit is appended as it stands, so a JSON null shows as "null
                            // cm".
                            txtv_day_1_1.setText(forecast_day_1+" cm"); // add cm unit
                            txtv_day_2_1.setText(forecast_day_2+" cm");
                            txtv_day_3_1.setText(forecast_day_3+" cm");


                        // background colour by rounded forecast value
                        if (!forecast_day_1.equalsIgnoreCase("null"))
                        {
                            // Math.round(float) rounds half up, so 1.49 becomes 1, 1.5 becomes 2,
                            // 6.49 becomes 6 and 6.5 becomes 7. A text that is neither a number
                            // nor "null" throws here and ends in the ERROR dialog.
                            Float rainfall_actual_value = Float.valueOf(Float.parseFloat(forecast_day_1.toString()));
                            Log.d("round_value","rainfall_round_value==$$$==>>"+ Math.round(rainfall_actual_value));
                            int rainfall_round_value=Math.round(rainfall_actual_value);
                            // Banding on the rounded value: 1 or less gets #daf7a6, 2 to 6 gets
                            // #46c646, and 7 or more gets #bfbfbf in each of the three upper
                            // bands. For example, 4.7 rounds to 5 and gets #46c646, and 0.4 rounds
                            // to 0 and gets #daf7a6.
                            if(rainfall_round_value<=1)
                            {
                                txtv_day_1_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                            }
                            else if(rainfall_round_value>=2&&rainfall_round_value<=6)
                            {
                                txtv_day_1_1.setBackgroundColor(Color.parseColor("#46c646"));
                            }
                            else if(rainfall_round_value>=7&&rainfall_round_value<=11)
                            {
                                txtv_day_1_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=12&&rainfall_round_value<=20)
                            {
                                txtv_day_1_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=21)
                            {
                                txtv_day_1_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                        }
                        else if (forecast_day_1.equalsIgnoreCase("null"))
                        {
                            // A missing value gets the same #bfbfbf background as values that
                            // round to 7 or more.
                            txtv_day_1_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                        }

                        if (!forecast_day_2.equalsIgnoreCase("null")) {
                            // Day 2 uses the same rounding and the same bands as day 1. For
                            // example, 11.5 rounds to 12 and lands in the 12 to 20 band, coloured
                            // #bfbfbf.
                            Float rainfall_actual_value = Float.valueOf(Float.parseFloat(forecast_day_2.toString()));
                            Log.d("round_value","rainfall_round_value==$$$==>>"+ Math.round(rainfall_actual_value));
                            int rainfall_round_value=Math.round(rainfall_actual_value);
                            if(rainfall_round_value<=1)
                            {
                                txtv_day_2_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                            }
                            else if(rainfall_round_value>=2&&rainfall_round_value<=6)
                            {
                                txtv_day_2_1.setBackgroundColor(Color.parseColor("#46c646"));
                            }
                            else if(rainfall_round_value>=7&&rainfall_round_value<=11)
                            {
                                txtv_day_2_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=12&&rainfall_round_value<=20)
                            {
                                txtv_day_2_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=21)
                            {
                                txtv_day_2_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                        }
                        else if (forecast_day_2.equalsIgnoreCase("null"))
                        {
                            txtv_day_2_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                        }

                        if (!forecast_day_3.equalsIgnoreCase("null"))
                        {
                            // Day 3 uses the same rules again. For example, 1.5 rounds to 2, which
                            // moves it from the #daf7a6 band into #46c646.
                            Float rainfall_actual_value = Float.valueOf(Float.parseFloat(forecast_day_3.toString()));
                            Log.d("round_value","rainfall_round_value==$$$==>>"+ Math.round(rainfall_actual_value));
                            int rainfall_round_value=Math.round(rainfall_actual_value);

                            if(rainfall_round_value<=1)
                            {
                                txtv_day_3_1.setBackgroundColor(Color.parseColor("#daf7a6"));
                            }
                            else if(rainfall_round_value>=2&&rainfall_round_value<=6)
                            {
                                txtv_day_3_1.setBackgroundColor(Color.parseColor("#46c646"));
                            }
                            else if(rainfall_round_value>=7&&rainfall_round_value<=11)
                            {
                                txtv_day_3_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=12&&rainfall_round_value<=20)
                            {
                                txtv_day_3_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                            else if(rainfall_round_value>=21)
                            {
                                txtv_day_3_1.setBackgroundColor(Color.parseColor("#bfbfbf"));
                            }
                        }
                        else if (forecast_day_3.equalsIgnoreCase("null"))
                        {
                            txtv_day_3_1.setBackgroundColor(Color.parseColor("#bfbfbf"));

                        }




                            // These labels come from the fields Get_Observed_Rainfall captured at
                            // submit time, not from the spinners now, so they match the request
                            // that was sent.
                            txtv_district_1.setText(str_district);
                            txtv_taluk_1.setText(str_taluk);
                            txtv_firka_1.setText(str_firka);
                            txtv_ward_1.setText(str_ward);


                    //endregion ================== region =============== showing the layout for Risk Freq ===================
                }

            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))


            {
                // The table is hidden so no earlier forecast stays beside the failure message. The
                // server's "data" text is not shown here.
                LL_IMD_forecast_tbl_1.setVisibility(View.GONE);

                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - failure() ");
                //region ======================== promptdialog ========================

                String msg = "Sorry Weather Forecast Not Available for selected location.\nPlease try other locations.";

                // this is the activity, since the reader is a method of the outer class. It runs
                // on the main thread after onPostExecute, so a dialog may be built here.
                final PromptDialog dialog_show_login_status = new PromptDialog(this);
                dialog_show_login_status.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                dialog_show_login_status.setTitleText("FAILURE");
                dialog_show_login_status.setAnimationEnable(true);
                // The dialog cannot be dismissed by a tap outside it. Only the OK button, whose
                // listener dismisses it, closes it.
                dialog_show_login_status.setCanceledOnTouchOutside(false);

                dialog_show_login_status.setContentText(
                        msg
                );


                dialog_show_login_status.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {

                        dialog.dismiss();


                    }
                });
                dialog_show_login_status.show();

                //endregion ======================== promptdialog ========================


            }
        }catch (Exception e){e.printStackTrace();

            //region ======================== promptdialog ========================


            final PromptDialog dialog_show_login_status = new PromptDialog(this);
            // Reached for any exception above, for example a "false : 404" or "Exception: ..."
            // string that is not JSON, a missing key, or a non-numeric forecast value.
            dialog_show_login_status.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
            dialog_show_login_status.setTitleText("ERROR");
            dialog_show_login_status.setAnimationEnable(true);
            dialog_show_login_status.setCanceledOnTouchOutside(false);

            // The text is fixed, so the cause appears only in the printed stack trace.
            dialog_show_login_status.setContentText("Sorry something went wrong.\nPlease try other locations.");


            dialog_show_login_status.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {

                    dialog.dismiss();


                }
            });
            dialog_show_login_status.show();

            //endregion ======================== promptdialog ========================

        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body from the JSON object's keys and values. For
     * {"date_selected":"A B","vul_loc_id":"7"} it gives "date_selected=A+B&vul_loc_id=7". An empty
     * object gives "".
     */
    public String getPostDataString_get_fld_frcs(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        // first makes sure '&' goes only between pairs, never before the first pair or after the
        // last.
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            // value.toString() turns numbers and JSON null into their text forms, so a JSON null
            // is sent as the four letters null.
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            // URLEncoder encodes a space as '+' and reserved characters such as '&' or '=' as
            // percent codes, so a name containing them cannot split a pair.
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Builds the same form body as getPostDataString_get_fld_frcs, and is used by the list and
     * date tasks. For example {"district_selected":"North Zone"} becomes
     * "district_selected=North+Zone".
     */
    public String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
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



//region let 3 bagin avalulu

    public class Get_District_List_Asynk extends AsyncTask<String, Void, String> {

        protected void onPreExecute(){
        }

        /**
         * Posts an empty form body, since the JSON object has no keys, and returns the first line
         * of a 200 reply, "false : <code>", or "Exception: <message>".
         */
        protected String doInBackground(String... arg0)
        {
            try
            {
                URL url = new URL(arg0[0]);

                JSONObject jsonObject = new JSONObject();
                Log.e("params",jsonObject.toString());
                Log.d("flood_risk_alrt","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                // With no keys, getPostDataString returns "", so a POST with an empty body is
                // sent.
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("flood_risk_alrt","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            Log.d("flood_risk_alrt","result ="+result);
            // The district reader parses this text. A non-JSON result such as "false : 500" throws
            // there, and the exception is only printed, so the district spinner stays empty.
            Risk_frc_result_reader_get_disrtict(result.trim());

        }


    }
    //endregion let 3 ends

    //region let get disrtict reader

    public void Risk_frc_result_reader_get_disrtict(String response)
    {
        // On "success" this fills the district spinner with a placeholder followed by the names.
        // On "failure" it reads "data" and leaves the spinner unchanged. Exceptions are only
        // printed.
        try
        {
            Log.e("Response", "" + response);
            Log.d("flood_risk_alrt",response);
            JSONObject jobj = new JSONObject(response);
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - success() ");
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("alert_request_Risk_frc",JArr.toString());

                // first entry is the placeholder, followed by one entry per district
                int district_list_count=JArr.length()+1;
                // The array is one longer than the reply. For example, three districts give a
                // length of 4: the placeholder at index 0 and the names at indexes 1 to 3.
                String district_names[] = new String[district_list_count];
                district_names[0]="select sample district list";

                for (int i = 0; i < JArr.length(); i++) {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", object.toString());
                    // i + 1 shifts each name past the placeholder. A missing LEVEL4_DISTRICT key
                    // throws and leaves the spinner unfilled.
                    district_names[i+1] = object.getString("LEVEL4_DISTRICT");
                }

                Log.d("alert_request_Risk_frc","district_names ==##>>>"+district_names.toString());

                //CODE TO GET DISTRICT MASTER ITEMS

                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                district_names);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                // Setting the adapter replaces the whole list. The placeholder comes first, so the
                // district listener sees it and hides the taluk spinner instead of sending a
                // request.
                spinner_for_district.setAdapter(main_dataAdapter);
                spinner_for_district.setVisibility(View.VISIBLE);



            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - failure() ");
                // The message is read but not shown. If "data" is missing, getString throws and
                // the catch only prints it.
                String msg = jobj.getString("data");
            }
        }catch (Exception e){e.printStackTrace();}


    }

    //endregion


    //region  get_taluks_in_district

    public class Get_taluks_in_district extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){

        }

        /**
         * Posts district_selected and returns the first line of a 200 reply, or a "false : <code>"
         * or "Exception: <message>" string.
         */
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                Log.d("flood_risk_alrt","args[0] =" +
                        ""+args[0]+"\n" +
                        "args[1] =" +
                        ""+args[1]+"\n"
                );


                URL url = new URL(args[0]);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("district_selected",args[1]);
                // district is assigned here, inside doInBackground, so this write happens on the
                // background thread.
                district=args[1];

                Log.e("params",jsonObject.toString());
                Log.d("flood_risk_alrt","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("flood_risk_alrt","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt","result ="+result);
            // The reader runs on the main thread and replaces the taluk list when the reply parses
            // with status "success".
            Risk_frc_result_reader_for_taluks_in_district(result.trim());

        }
    }
    //endregion


    //region for taluk reader
    public void Risk_frc_result_reader_for_taluks_in_district(String response)
    {
        // On "success" this fills the taluk spinner with the names in reply order. Other statuses
        // leave it as it was, and exceptions are only printed.
        try
        {
            Log.e("Response", "" + response);
            Log.d("flood_risk_alrt",response);
            JSONObject jobj = new JSONObject(response);
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - success() ");
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("alert_request_Risk_frc",JArr.toString());


                // There is no placeholder here, so the first taluk becomes the selection, and the
                // taluk listener goes on to request its firkas.
                String taluk_names[] = new String[JArr.length()];


                for (int i = 0; i < JArr.length(); i++)
                {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", object.toString());
                    // A missing LEVEL3_TALUK key throws, and the spinner keeps its previous list.
                    taluk_names[i] = object.getString("LEVEL3_TALUK");
                }

                Log.d("alert_request_Risk_frc","taluk_names OF TALUKS ==##>>>"+taluk_names.toString());


                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                taluk_names);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                spinner_for_taluk.setAdapter(main_dataAdapter);
                // Setting this adapter makes the taluk spinner report its first item as selected,
                // which starts the firka request.
                spinner_for_taluk.setVisibility(View.VISIBLE);



            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - failure() ");
                String msg = jobj.getString("data");
            }
        }catch (Exception e){e.printStackTrace();}


    }
    //endregion


    //region for get_firka_list_of_the_taluk_district
    public class Get_firka_list_of_the_taluk_district extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){

        }

        /**
         * Posts district_selected and taluk_selected and returns the first line of a 200 reply, or
         * a "false : <code>" or "Exception: <message>" string.
         */
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                Log.d("flood_risk_alrt","args[0] =" +
                        ""+args[0]+"\n" +
                        "args[1] =" +
                        ""+args[1]+"\n"+
                        "args[2] =" +
                        ""+args[2]+"\n"
                );

                URL url = new URL(args[0]);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("district_selected",args[1]);
                jsonObject.put("taluk_selected",args[2]);
                // Only the district is kept in a field. The taluk is sent but not stored.
                district=args[1];

                Log.e("params",jsonObject.toString());
                Log.d("flood_risk_alrt","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("flood_risk_alrt","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt","result ="+result);
            // The firka reader parses the trimmed text on the main thread.
            Asynk_result_reader_for_firka_of_taluk(result.trim());

        }
    }
    //endregion


    //region firka_of_taluk_reader
    public void Asynk_result_reader_for_firka_of_taluk(String response)
    {
        // On "success" this fills the firka spinner from
        // LEVEL2_MUNICIPALITY_CORPORATION_DIVISION_FIRKA values. Other statuses and exceptions
        // leave it unchanged.
        try
        {
            Log.e("Response", "" + response);
            Log.d("flood_risk_alrt",response);
            JSONObject jobj = new JSONObject(response);
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - success() ");
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("alert_request_Risk_frc",JArr.toString());


                // There is no placeholder here either. The array matches the reply length, so an
                // empty "data" array gives an empty spinner.
                String firka_names[] = new String[JArr.length()];


                for (int i = 0; i < JArr.length(); i++)
                {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", object.toString());
                    firka_names[i] = object.getString("LEVEL2_MUNICIPALITY_CORPORATION_DIVISION_FIRKA");
                }

                Log.d("alert_request_Risk_frc","firka_names OF TALUKS ==##>>>"+firka_names.toString());


                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                firka_names);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                // Filling this spinner selects its first firka, which leads to the ward request.
                spinner_for_firka.setAdapter(main_dataAdapter);
                spinner_for_firka.setVisibility(View.VISIBLE);



            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))
            {
                Log.d("alert_request_Risk_frc"," inside - risk_alert_result_status - failure() ");
                String msg = jobj.getString("data");
            }
        }catch (Exception e){e.printStackTrace();}


    }
//endregion

    //region for Get_ward_list_of_the_firka_taluk_district
    public class Get_ward_list_of_the_firka_taluk_district extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){

        }

        /**
         * Posts district_selected, taluk_selected and firka_selected, with args[3] as the firka.
         * It returns the first line of a 200 reply, or a "false : <code>" or "Exception:
         * <message>" string.
         */
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                Log.d("get_ward_list","args[0] =" +
                        ""+args[0]+"\n" +
                        "args[1] =" +
                        ""+args[1]+"\n"+
                        "args[2] =" +
                        ""+args[2]+"\n"
                );




                URL url = new URL(args[0]);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("district_selected",args[1]);
                jsonObject.put("taluk_selected",args[2]);
                // The firka goes in the body even though the log call above prints only up to
                // args[2].
                jsonObject.put("firka_selected",args[3]);
                district=args[1];

                Log.e("params",jsonObject.toString());
                Log.d("get_ward_list","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("get_ward_list","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("get_ward_list","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("get_ward_list","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("get_ward_list","result ="+result);
            // The ward reader parses the trimmed text on the main thread.
            Asynk_result_reader_for_ward_of_firka(result.trim());

        }
    }
    //endregion


    //region ward_of_firka_reader
    public void Asynk_result_reader_for_ward_of_firka(String response)
    {
        // On "success" this fills the ward spinner from LEVEL_1_REVENUE_VILLAGE_WARD values. Other
        // statuses and exceptions leave it unchanged.
        try
        {
            Log.e("Response", "" + response);
            Log.d("get_ward_list",response);
            JSONObject jobj = new JSONObject(response);
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                Log.d("get_ward_list"," inside - risk_alert_result_status - success() ");
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("get_ward_list",JArr.toString());


                String ward_names[] = new String[JArr.length()];


                for (int i = 0; i < JArr.length(); i++)
                {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("get_ward_list", object.toString());
                    // A missing ward key throws partway through the loop, and the spinner keeps
                    // its previous list.
                    ward_names[i] = object.getString("LEVEL_1_REVENUE_VILLAGE_WARD");
                }

                Log.d("get_ward_list","ward_names OF TALUKS ==##>>>"+ward_names.toString());


                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                ward_names);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                // Filling the ward spinner selects its first ward, which hides the result table
                // and requests the forecast dates for that ward.
                spinner_for_ward.setAdapter(main_dataAdapter);
                spinner_for_ward.setVisibility(View.VISIBLE);



            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))
            {
                Log.d("get_ward_list"," inside - risk_alert_result_status - failure() ");
                String msg = jobj.getString("data");
            }
        }catch (Exception e){e.printStackTrace();}


    }
//endregion

    //region for Get_available_frcs_dates
    public class Get_available_frcs_dates extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){

        }

        /**
         * Posts all four location names and returns the first line of a 200 reply, or a "false :
         * <code>" or "Exception: <message>" string.
         */
        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                Log.d("get_ward_list","args[0] =" +
                        ""+args[0]+"\n" +
                        "args[1] =" +
                        ""+args[1]+"\n"+
                        "args[2] =" +
                        ""+args[2]+"\n"+
                        "args[3] =" +
                        ""+args[3]+"\n"+
                        "args[4] =" +
                        ""+args[4]
                );




                URL url = new URL(args[0]);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("district_selected",args[1]);
                jsonObject.put("taluk_selected",args[2]);
                jsonObject.put("firka_selected",args[3]);
                // This is the most specific level sent. The reply names the forecast dates and the
                // vul_loc_id that belong to this ward.
                jsonObject.put("ward_selected",args[4]);
                district=args[1];

                Log.e("params",jsonObject.toString());
                Log.d("get_ward_list","params ="+jsonObject.toString());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Log.d("get_ward_list","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("get_ward_list","outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(

                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    String line;

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // only the first line of the response is used
                    while((line = br.readLine()) != null  ) {

                        sb.append(line);
                        break;
                    }
                    br.close();

                    Log.d("get_ward_list","sb.toString() ="+sb.toString());
                    return sb.toString();

                } else {
                    return "false : "+responseCode;
                }

            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("get_ward_list","result ="+result);
            // The dates reader runs on the main thread and sets both the date spinner and
            // str_vul_loc_id.
            Asynk_result_reader_for_avalble_frcs_dates(result.trim());

        }
    }
    //endregion


    //region avalble_frcs_dates_reader
    public void Asynk_result_reader_for_avalble_frcs_dates(String response)
    {
        // On "success" this fills the date spinner and sets str_vul_loc_id. On "failure" it shows
        // a single "Not Available" entry and a dialog with the server's "data" text. Exceptions
        // are only printed.
        try
        {
            Log.e("Response", "" + response);
            Log.d("get_ward_list",response);
            JSONObject jobj = new JSONObject(response);
            String risk_alert_result_status = jobj.getString("status");
            if(risk_alert_result_status.equalsIgnoreCase("success"))
            {
                // The id is cleared before the loop, so it stays empty if the reply's "data" array
                // has no entries.
                str_vul_loc_id="";
                Log.d("get_ward_list"," inside - risk_alert_result_status - success() ");
                JSONArray JArr = jobj.optJSONArray("data");
                Log.d("get_ward_list",JArr.toString());


                String forecast_dates[] = new String[JArr.length()];


                for (int i = 0; i < JArr.length(); i++)
                {
                    JSONObject object = JArr.getJSONObject(i);
                    Log.d("get_ward_list", object.toString());
                    String ins_upd_date= object.getString("ins_upd_date");
                    // Each entry overwrites the field, so the id from the last entry is kept. For
                    // example, entries with ids 3 and then 9 leave 9, whichever date is picked
                    // later.
                    str_vul_loc_id= object.getString("vul_loc_id");
                    forecast_dates[i] =ins_upd_date;
                }

                Log.d("get_ward_list","forecast_dates OF Avlbl Frcs Dates ==##>>>"+forecast_dates.toString());


                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                forecast_dates);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                // Picking a date here triggers no request. The spinner only supplies str_frcs_date
                // when the button is pressed.
                spinner_for_availbl_frcs_dates.setAdapter(main_dataAdapter);
                spinner_for_availbl_frcs_dates.setVisibility(View.VISIBLE);



            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure"))
            {
                // With this single entry, a submit still sends "Not Available" as the date,
                // together with the id left by the ward listener, which is empty.
                String forecast_dates[] = {"Not Available"};


                // Creating adapter for spinner
                ArrayAdapter<String> main_dataAdapter =
                        new ArrayAdapter<String>(
                                Flood_Frcst_Original_Activity.this,
                                R.layout.own_simple_spinner_listview_item,
                                forecast_dates);

                // Drop down layout style - list view with radio button
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                spinner_for_availbl_frcs_dates.setAdapter(main_dataAdapter);
                spinner_for_availbl_frcs_dates.setVisibility(View.VISIBLE);


                //region ======================== promptdialog ========================

                String msg = jobj.getString("data");

                // this is the activity, and the call is on the main thread, so the dialog can be
                // shown from here.
                final PromptDialog dialog_show_login_status = new PromptDialog(this);
                dialog_show_login_status.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                dialog_show_login_status.setTitleText("SORRY");
                dialog_show_login_status.setAnimationEnable(true);
                dialog_show_login_status.setCanceledOnTouchOutside(false);

                dialog_show_login_status.setContentText(
                        msg
                );


                dialog_show_login_status.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {

                        dialog.dismiss();


                    }
                });
                dialog_show_login_status.show();

                //endregion ======================== promptdialog ========================


                Log.d("get_ward_list"," inside - risk_alert_result_status - failure() ");
            }
        }catch (Exception e){e.printStackTrace();}


    }
//endregion

    //region ============================== Chart ===========================
    /** Builds the line chart from the given forecast values. */
    public boolean setupGraph(List<Double> forecast)
    {

        // Builds MPAndroidChart data from the forecast values, shows it with no description, and
        // returns true. Any exception during building returns false and leaves the chart's earlier
        // state.
        Log.d("chckgrapgh","inside - setupGraph(List<Double> forecast_data) - Function" +
                "\nforecast_data==>"+forecast.toString());
        try {
            // This call must run before getXAxisValues, because it sets axis_count, which fixes
            // how many x labels are made.
            LineDataSet dataset = getLineDataSet(forecast);
            Log.d("chckgrapgh","linedataset=>"+dataset.toString());
            ArrayList<String> labels=new ArrayList<>();
            labels.clear();
            Log.d("chckgrapgh","axis_count==>"+axis_count);
            for (int i=0; i<axis_count;i++) {
                labels.add("Day "+String.valueOf(i+1));
            }

            // The labels and entries have the same count. For three values the labels are "Day 1",
            // "Day 2" and "Day 3", matching x indexes 0 to 2.
            LineData data = new LineData(getXAxisValues(), dataset);
            Log.d("chckgrapgh","linedata==>"+data.toString());
            graph_chart.setData(data);
            graph_chart.setDescription(null);
            // invalidate() asks the chart to redraw with the new data. Without it the old frame
            // could stay on screen.
            graph_chart.invalidate();

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Turns each forecast value into an entry and stores the count in axis_count as a side effect.
     * An empty list gives an empty data set and an axis_count of 0.
     */
    private LineDataSet getLineDataSet(List<Double> forecast) {
        ArrayList<Entry> entrySet = new ArrayList<Entry>();
        axis_count=forecast.size();
        for (int i=0; i<axis_count;i++) {
            // This is the Entry(value, xIndex) form: the forecast is the y value and i is its x
            // slot. For example, [2.0, 5.5] gives (2.0 at 0) and (5.5 at 1).
            Entry entry = new Entry((forecast.get(i)).floatValue(), i);

            entrySet.add(entry);
            Log.d("chckgrapgh","entrySet.add(entry)==>"+entry.toString());
        }

        // parameter_name becomes the legend text. The line and circle colours are fixed here.
        LineDataSet lineDataSet = new LineDataSet(entrySet, parameter_name);
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setCircleColor(Color.BLACK);

        return lineDataSet;
    }

    /**
     * Makes one label per value from axis_count. For example, an axis_count of 4 gives "Day 1" to
     * "Day 4", and 0 gives an empty list.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> labels = new ArrayList<String>();
        labels.clear();
        Log.d("chckgrapgh","axis_count==>"+axis_count);
        for (int i=0; i<axis_count;i++) {
            labels.add("Day "+String.valueOf(i+1));
        }

        return labels;
    }


    /**
     * Sets the fixed heading text above the graph.
     */
    public void setGraphDesc (){
        graph_descp.setText("IMD Forecast Graph :");
    }

    //endregion ======================= Chart ===========================



    public class GetMethodDemo extends AsyncTask<String , Void ,String> {
        /**
         * This field holds the full body of the last 200 reply, read by readStream.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;

            try {
                // Only spaces are replaced with %20 before the URL is built. Other characters are
                // passed through unencoded.
                url = new URL(strings[0].replaceAll(" ","%20"));
                Log.d("register_user","url==>"+url);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setReadTimeout(15000 );
                urlConnection.setConnectTimeout(15000);
                // The request is POST, but no body is written. getResponseCode below sends it and
                // waits for the status.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                Log.d("register_user","conn ="+urlConnection.toString());

                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    // Unlike the other tasks, this one reads the whole body through readStream,
                    // not just the first line.
                    server_response = readStream(urlConnection.getInputStream());
                    Log.d("register_user",server_response);
                    return server_response;

                }
                // A non-200 reply returns, for example, "false : 503", which onPostExecute routes
                // to login_result_11 as "connection error".
                return "false : "+responseCode;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only malformed-URL and I/O errors reach this line, and they return null. Other
            // runtime exceptions are not caught here.
            return null;
        }

        @Override
        protected void onPostExecute(String aURL) {

            super.onPostExecute(aURL);
            Log.d("register_user",aURL+"");
            // Any reply containing "false :" is replaced by the text "connection error". Every
            // other reply is trimmed and passed on.
            if (!aURL.contains("false :"))
            {
                login_result_11(aURL.toString().trim());

            } else {

                // connection to the server failed
                login_result_11("connection error");
            }


        }
    }

    /**
     * Reads every line and joins them with no separator, so "a\nb" becomes "ab". If reading fails
     * partway, the text read so far is returned.
     */
    private String readStream(InputStream is) {
        StringBuffer response = null ;
        BufferedReader reader = null;

        try {
            response = new StringBuffer();
            // InputStreamReader without a charset uses the platform default to decode the bytes.
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the stream is released even when readLine throws.
            // A failed close is only printed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // response is assigned at the start of the try, before anything that can throw, so it is
        // not null here.
        return response.toString();

    }

    /**
     * Only logs the response it is given. The warning dialog in the catch block is shown only if
     * something in the try block throws.
     */
    public void login_result_11(String response)
    {
        try
        {
            Log.e("Response", "" + response);
            Log.d("alert_request",response);

        }
        catch (Exception e)
        {
            e.printStackTrace();

            // this is the activity, and this method is called from onPostExecute on the main
            // thread, so the dialog can be shown here.
            final PromptDialog dialog_wrong_response = new PromptDialog(this);
            dialog_wrong_response.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            dialog_wrong_response.setTitleText("ERROR");
            dialog_wrong_response.setAnimationEnable(true);
            dialog_wrong_response.setCanceledOnTouchOutside(false);

            dialog_wrong_response.setContentText("Sorry, something went wrong. Please try again.");

            dialog_wrong_response.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {

                    dialog.dismiss();


                }
            });
            dialog_wrong_response.show();

        }
    }



}
