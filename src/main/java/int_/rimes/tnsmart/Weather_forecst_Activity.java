/*
 * Android screen that lets the user choose a district and then one of its taluks from two
 * spinners, posts that pair with today's date to a web endpoint, and shows the three daily
 * forecast values it returns. Choosing a district rebuilds the taluk spinner's list, and pressing
 * the button hides earlier results and starts a background POST. The background task stores the
 * district, taluk and date in fields and hands the first line of the response to the result
 * reader, which shows those fields. On a success status the reader fills a colour-coded three-day
 * table in centimetres and plots the raw values on a line chart. On a failure status it shows a
 * dialog.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own item-selected listener, but only the district spinner is registered with it, so
 * changing the taluk spinner runs no code here.
 */
public class Weather_forecst_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Number of forecast points. It is set by getLineDataSet and read by getXAxisValues, so the
     * data set must be built before the x labels or the labels use a stale count.
     */
    int axis_count;
    ArrayAdapter<String> main_dataAdapter = null;
    Spinner spinner_for_district, spinner_for_taluk;
    /**
     * Result container that is toggled between GONE and VISIBLE; LL_graph_contents below works the
     * same way for the chart.
     */
    LinearLayout LL_IMD_forecast_tbl;
    Button btn_get_imd_frcs;
    /**
     * district, taluk and current_date are written by the background task and read by
     * Risk_frc_result_reader when its result arrives. str_district and str_taluk hold the raw
     * spinner choices.
     */
    String str_district, str_taluk, district, taluk, current_date;
    /**
     * Table cells: the district and taluk names, and one cell per forecast day that the reader
     * gives both text and a background colour.
     */
    TextView txtv_district, txtv_taluk, txtv_day_1, txtv_day_2, txtv_day_3;

    /**
     * Values plotted on the chart. The list is cleared at the start of each successful parse and
     * refilled in day order.
     */
    List<Double> forecast_data = new ArrayList<>();
    /**
     * Label for the chart's data set, read from a string resource in onCreate.
     */
    String parameter_name;
    TextView graph_descp;
    LinearLayout LL_graph_contents;
    /**
     * Chart that receives the fetched forecast. The GraphView below only ever shows the fixed
     * sample series.
     */
    LineChart graph_chart;
    GraphView graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_forecst_);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Weather Forecast (TL)");

        graph_descp = (TextView) findViewById(R.id.textView_graph_desc);
        parameter_name = getString(R.string.rainfall_inch);
        graph_chart = (LineChart) findViewById(R.id.linechart);
        graph_chart.setNoDataText("No Data yet");
        graph_chart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);

        LL_IMD_forecast_tbl = (LinearLayout) findViewById(R.id.LL_IMD_forecast_tbl);
        // Hidden until a success response fills it. Get_IMD_Forecast hides both panels again
        // before each new request.
        LL_IMD_forecast_tbl.setVisibility(View.GONE);
        LL_graph_contents = (LinearLayout) findViewById(R.id.LL_graph_contents);
        LL_graph_contents.setVisibility(View.GONE);

        txtv_district = (TextView) findViewById(R.id.txtv_district);
        txtv_taluk = (TextView) findViewById(R.id.txtv_taluk);
        txtv_day_1 = (TextView) findViewById(R.id.txtv_day_1);
        txtv_day_2 = (TextView) findViewById(R.id.txtv_day_2);
        txtv_day_3 = (TextView) findViewById(R.id.txtv_day_3);

        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk = (Spinner) findViewById(R.id.spinner2);

        // These district names must match, exactly and case-sensitively, the strings that
        // onItemSelected compares against. A name with no matching branch there gets an empty
        // taluk list.
        String[] item = getResources().getStringArray(R.array.district_list_array_graph);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();

        //Setting the ArrayAdapter data on the Spinner
        spinner_for_district.setAdapter(dataAdapter);
        // Android fires onItemSelected for the spinner's initial selection once it is laid out, so
        // the taluk list is filled without user action.
        spinner_for_district.setOnItemSelectedListener(this);

        btn_get_imd_frcs = (Button) findViewById(R.id.btn_get_imd_frcs);

        btn_get_imd_frcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LL_IMD_forecast_tbl.clearFocus();
                Get_IMD_Forecast();
            }
        });

        // This GraphView only shows the fixed sample series built below; the fetched forecast goes
        // to graph_chart instead.
        graph = (GraphView) findViewById(R.id.graph);

        DataPoint[] points = new DataPoint[100];
        for (int i = 0; i < points.length; i++) {
            double x = i;
            double f = Math.random() * 10 + 1;
            double y = 20 * f * Math.sin(0.5 * x);
            points[i] = new DataPoint(x, y);
        }

        // Eleven fixed points at x = 0..10 with y up to 11. The viewport set below spans x 0..200
        // and y 0..150, so the line fills only a small lower-left corner until the user zooms.
        DataPoint[] arrayOfDataPoints = new DataPoint[]{
                new DataPoint(0, 1),
                new DataPoint(1, 3),
                new DataPoint(2, 0),
                new DataPoint(3, 3),
                new DataPoint(4, 1.88),
                new DataPoint(5, 0),
                new DataPoint(6, 5.6),
                new DataPoint(7, 0),
                new DataPoint(8, 0),
                new DataPoint(9, 0),
                new DataPoint(10, 11),
        };

        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(arrayOfDataPoints);

        // set manual Y bounds
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(150);

        // set manual X bounds
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(200);

        // enable scaling and scrolling
        graph.getViewport().setScalable(true);

        // enable vertical scrolling
        graph.getViewport().setScalableY(true);

        graph.addSeries(series);
    }

    /**
     * Reads both spinner choices and starts one background request. On an empty spinner
     * getSelectedItem returns null and toString throws, so the catch prints the trace and no
     * request or toast follows.
     */
    public void Get_IMD_Forecast() {
        try {
            str_district = spinner_for_district.getSelectedItem().toString();
            str_taluk = spinner_for_taluk.getSelectedItem().toString();

            if(str_district != null && str_taluk != null){
                // hide the results of any previous request
                LL_IMD_forecast_tbl.setVisibility(View.GONE);
                LL_graph_contents.setVisibility(View.GONE);

                // Arguments are positional (URL, district, taluk) and match arg0[0], arg0[1] and
                // arg0[2] in doInBackground. Trimming removes leading and trailing spaces before
                // the names are sent.
                new SendPostRequest_risk_frc().execute("http://beta-app.example/index.php/Alert_system/Get_IMD_Forecast_for_Distct_Taluk_New?", str_district.trim().toString(), str_taluk.trim().toString());

            }else{
                Toast.makeText(this, "Something went wrong.\nPlease select District and Taluk.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> step, View selectedItemView, int position, long selectedId) {

        // Fallback list. It stays empty unless the placeholder 'select district' entry is chosen,
        // in which case it holds the dummy array.
        String district_list_arry[] = new String[]{};
        String ariyalur_taluk_list[] = new String[]{};

        String chennai_taluk_list[] = new String[]{};
        String coimbatore_taluk_list[] = new String[]{};
        String cuddalore_taluk_list[] = new String[]{};
        String dharmapuri_taluk_list[] = new String[]{};
        String dindigul_taluk_list[] = new String[]{};
        String erode_taluk_list[] = new String[]{};
        String kancheepuram_taluk_list[] = new String[]{};
        String kanniyakumari_taluk_list[] = new String[]{};
        String karur_taluk_list[] = new String[]{};
        String krishnagiri_taluk_list[] = new String[]{};
        String madurai_taluk_list[] = new String[]{};
        String nagapattinam_taluk_list[] = new String[]{};
        String namakkal_taluk_list[] = new String[]{};
        String perambalur_taluk_list[] = new String[]{};
        String pudukkottai_taluk_list[] = new String[]{};
        String ramanathapuram_taluk_list[] = new String[]{};
        String salem_taluk_list[] = new String[]{};
        String sivagangai_taluk_list[] = new String[]{};
        String thanjavur_taluk_list[] = new String[]{};
        String the_nilgiris_taluk_list[] = new String[]{};
        String theni_taluk_list[] = new String[]{};
        String thiruvarur_taluk_list[] = new String[]{};
        String thoothukudi_taluk_list[] = new String[]{};
        String tiruchirappalli_taluk_list[] = new String[]{};
        String tirunelveli_taluk_list[] = new String[]{};
        String tiruppur_taluk_list[] = new String[]{};
        String thiruvallur_taluk_list[] = new String[]{};
        String tiruvannamalai_taluk_list[] = new String[]{};
        String vellore_taluk_list[] = new String[]{};
        String villupuram_taluk_list[] = new String[]{};
        String virudhunagar_taluk_list[] = new String[]{};

        // String.valueOf turns a null selection into the text 'null', which matches no branch and
        // so yields the empty fallback list.
        String SelectedDistrict = String.valueOf(spinner_for_district.getSelectedItem());
        Log.d("flood_risk_alrt", "spinner_for_district=>>" + SelectedDistrict);

        if (SelectedDistrict.contentEquals("select district")) {
            district_list_arry = getResources().getStringArray(R.array.select_district_dummy);
        }

        // This chain and the adapter chain below must stay in step. A district added here also
        // needs its branch further down, or its taluks are loaded but never shown.
        if (SelectedDistrict.contentEquals("Ariyalur")) {
            ariyalur_taluk_list = getResources().getStringArray(R.array.ariyalur_taluk_g);
        }

        if (SelectedDistrict.contentEquals("Chennai")) {
            chennai_taluk_list = getResources().getStringArray(R.array.chennai_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Coimbatore")) {
            coimbatore_taluk_list = getResources().getStringArray(R.array.coimbatore_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Cuddalore")) {
            cuddalore_taluk_list = getResources().getStringArray(R.array.cuddalore_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Dharmapuri")) {
            dharmapuri_taluk_list = getResources().getStringArray(R.array.dharmapuri_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Dindigul")) {
            dindigul_taluk_list = getResources().getStringArray(R.array.dindigul_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Erode")) {
            erode_taluk_list = getResources().getStringArray(R.array.erode_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Kancheepuram")) {
            kancheepuram_taluk_list = getResources().getStringArray(R.array.kancheepuram_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Kanniyakumari")) {
            kanniyakumari_taluk_list = getResources().getStringArray(R.array.kanniyakumari_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Karur")) {
            karur_taluk_list = getResources().getStringArray(R.array.karur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Krishnagiri")) {
            krishnagiri_taluk_list = getResources().getStringArray(R.array.krishnagiri_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Madurai")) {
            madurai_taluk_list = getResources().getStringArray(R.array.madurai_taluk_g);
        }
        // The quoted spellings are the exact text of the district entries and may differ from the
        // variable names. Changing either side alone makes the branch stop matching.
        if (SelectedDistrict.contentEquals("Nagappattinam")) {
            nagapattinam_taluk_list = getResources().getStringArray(R.array.nagapattinam_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Namakkal")) {
            namakkal_taluk_list = getResources().getStringArray(R.array.namakkal_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Perambalur")) {
            perambalur_taluk_list = getResources().getStringArray(R.array.perambalur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Pudukkottai")) {
            pudukkottai_taluk_list = getResources().getStringArray(R.array.pudukkottai_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Ramanathapuram")) {
            ramanathapuram_taluk_list = getResources().getStringArray(R.array.ramanathapuram_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Salem")) {
            salem_taluk_list = getResources().getStringArray(R.array.salem_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Sivaganga")) {
            sivagangai_taluk_list = getResources().getStringArray(R.array.sivagangai_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Thanjavur")) {
            thanjavur_taluk_list = getResources().getStringArray(R.array.thanjavur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("The Nilgiris")) {
            the_nilgiris_taluk_list = getResources().getStringArray(R.array.the_nilgiris_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Theni")) {
            theni_taluk_list = getResources().getStringArray(R.array.theni_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Thiruvarur")) {
            thiruvarur_taluk_list = getResources().getStringArray(R.array.thiruvarur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Thoothukkudi")) {
            thoothukudi_taluk_list = getResources().getStringArray(R.array.thoothukudi_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Tiruchirappalli")) {
            tiruchirappalli_taluk_list = getResources().getStringArray(R.array.tiruchirappalli_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Tirunelveli")) {
            tirunelveli_taluk_list = getResources().getStringArray(R.array.tirunelveli_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Tiruppur")) {
            tiruppur_taluk_list = getResources().getStringArray(R.array.tiruppur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Thiruvallur")) {
            thiruvallur_taluk_list = getResources().getStringArray(R.array.thiruvallur_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Tiruvannamalai")) {
            tiruvannamalai_taluk_list = getResources().getStringArray(R.array.tiruvannamalai_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Vellore")) {
            vellore_taluk_list = getResources().getStringArray(R.array.vellore_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Viluppuram")) {
            villupuram_taluk_list = getResources().getStringArray(R.array.villupuram_taluk_g);
        }
        if (SelectedDistrict.contentEquals("Virudunagar")) {
            virudhunagar_taluk_list = getResources().getStringArray(R.array.virudhunagar_taluk_g);
        }


        // Starts from the fallback list, so a district without a branch still gets a valid,
        // possibly empty, adapter.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item, district_list_arry);

        if (SelectedDistrict.contentEquals("Ariyalur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, ariyalur_taluk_list);
        }

        if (SelectedDistrict.contentEquals("Chennai")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, chennai_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Coimbatore")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, coimbatore_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Cuddalore")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, cuddalore_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Dharmapuri")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, dharmapuri_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Dindigul")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, dindigul_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Erode")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, erode_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Kancheepuram")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, kancheepuram_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Kanniyakumari")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, kanniyakumari_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Karur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, karur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Krishnagiri")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, krishnagiri_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Madurai")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, madurai_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Nagappattinam")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, nagapattinam_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Namakkal")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, namakkal_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Perambalur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, perambalur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Pudukkottai")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, pudukkottai_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Ramanathapuram")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, ramanathapuram_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Salem")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, salem_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Sivaganga")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, sivagangai_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Thanjavur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, thanjavur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("The Nilgiris")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, the_nilgiris_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Theni")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, theni_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Thiruvarur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, thiruvarur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Thoothukkudi")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, thoothukudi_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Tiruchirappalli")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, tiruchirappalli_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Tirunelveli")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, tirunelveli_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Tiruppur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, tiruppur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Thiruvallur")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, thiruvallur_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Tiruvannamalai")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, tiruvannamalai_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Vellore")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, vellore_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Viluppuram")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, villupuram_taluk_list);
        }
        if (SelectedDistrict.contentEquals("Virudunagar")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, virudhunagar_taluk_list);
        }

        // Setting a new adapter replaces the taluk choices, so the previous taluk selection is not
        // kept across district changes.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        //Setting the ArrayAdapter data on the Spinner
        spinner_for_taluk.setAdapter(dataAdapter);
    }

    /**
     * Leaves the taluk list as it was last built.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                this.onBackPressed();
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
     * Background POST for one district and taluk. It takes three string arguments and stores them,
     * with today's date, in the activity's fields. Every path returns a non-null string: the first
     * response line on HTTP 200, 'false : ' plus the status code otherwise, or 'Exception: ' plus
     * the message on any error.
     */
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() { }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Logging reads arg0[0..2], so a call with fewer than three arguments throws here
                // and ends in the 'Exception: ' result.
                Log.d("flood_risk_alrt", "args[0] =" + arg0[0] + "\nargs[1] =" + arg0[1] + "\nargs[2] =" + arg0[2]);

                URL url = new URL(arg0[0]);
                JSONObject params = new JSONObject();

                params.put("district", arg0[1]);
                district = arg0[1];      // will save the global variable
                params.put("taluk", arg0[2]);
                taluk = arg0[2];         // will save the global variable

                // today's date as yyyy-MM-dd
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // SimpleDateFormat uses the device's default time zone, so the local calendar day
                // is sent. The same value later appears in the failure dialog.
                current_date = simpleDateFormat.format(new Date());
                Log.d("crnt_date", "current_date==>>" + current_date.toString());
                params.put("date", current_date);

                Log.e("params",params.toString());
                Log.d("flood_risk_alrt", "params =" + params.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                // Both timeouts are 15 seconds. A timeout throws and becomes an 'Exception: '
                // result.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /*milliseconds*/);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // Output must be enabled before getOutputStream is called, or writing the request
                // body fails.
                conn.setDoOutput(true);

                Log.d("flood_risk_alrt", "conn =" + conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream =" + os.toString());

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSONObject only collects the fields. The body is sent as URL-encoded form
                // pairs built by getPostDataString, not as JSON text.
                writer.write(getPostDataString(params));

                // The writer is flushed and closed before getResponseCode, which completes the
                // request and waits for the status line.
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // takes the 'false : ' path.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                        // The break keeps only the first line. A JSON reply spread over several
                        // lines would be cut short and fail to parse in the reader.
                        break;
                    }

                    reader.close();
                    Log.d("flood_risk_alrt", "sb.toString() =" + sb.toString());
                    return sb.toString();
                } else {
                    // This string and the 'Exception: ' one are not JSON objects. The reader's
                    // parse throws on them, and the user sees only the panels that were already
                    // hidden.
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt", "result =" + result);
            Risk_frc_result_reader(result.trim());
        }
    }

    /**
     * Parses the server's JSON object and acts on its status field, compared case-insensitively.
     * 'success' fills the table and chart, 'failure' shows a dialog, and any other value does
     * nothing. A parse or lookup error, such as a non-JSON reply or a missing day key, jumps to
     * the catch, which only prints the trace. Views changed before the error stay as they are.
     */
    public void Risk_frc_result_reader(String response) {

        Float actual_rainfall_numbr_in_mm;
        Float actual_rainfall_numbr_in_cm;


        try {
            Log.e("Response", response+"");

            Log.d("flood_risk_alrt", response);
            JSONObject jobj = new JSONObject(response);
            // getString throws when 'status' is absent, which skips both branches.
            String risk_frc_result_status = jobj.getString("status");

            if(risk_frc_result_status.equalsIgnoreCase("success")) {
                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - success() ");

                // For a JSON null value getString returns the text 'null'. That is why each day is
                // compared with the string 'null' below.
                String forecast_day_1 = jobj.getString("day_1");
                String forecast_day_2 = jobj.getString("day_2");
                String forecast_day_3 = jobj.getString("day_3");
                Log.d("flood_risk_alrt", "forecast_day_1=>" + forecast_day_1 + "\nforecast_day_2=>" + forecast_day_2 + "\nforecast_day_3=>" + forecast_day_3);

                if (!district.equalsIgnoreCase(null) && !taluk.equalsIgnoreCase(null) && !forecast_day_1.equalsIgnoreCase(null) && !forecast_day_2.equalsIgnoreCase(null) && !forecast_day_3.equalsIgnoreCase(null)) {
                    // set Linearlayout visibility
                    LL_IMD_forecast_tbl.setVisibility(View.VISIBLE);

                    // Hands the table to its parent's requestChildFocus, which a scrolling parent
                    // uses to bring that child into view.
                    LL_IMD_forecast_tbl.getParent().requestChildFocus(LL_IMD_forecast_tbl, LL_IMD_forecast_tbl);
                    // The graph panel stays hidden until setupGraph below has filled its chart.
                    LL_graph_contents.setVisibility(View.GONE);
                    // set all final returned values to the text views
                    txtv_district.setText(district);
                    txtv_taluk.setText(taluk);

                    // day 01
                    actual_rainfall_numbr_in_mm = forecast_day_1.equalsIgnoreCase("null") ? 0 : Float.parseFloat(forecast_day_1.toString());
                    // convert mm to cm
                    actual_rainfall_numbr_in_cm = actual_rainfall_numbr_in_mm / 10;
                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>" + actual_rainfall_numbr_in_mm +"\nactual_rainfall_numbr_in_cm==>>" + actual_rainfall_numbr_in_cm);
                    // The text shows the whole-centimetre value from limit_decimal_of_float_to_2.
                    // A forecast of '37' mm gives 3.7 cm and is shown as '4 cm'.
                    txtv_day_1.setText(forecast_day_1.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm) + " cm");

                    // populate textviews in table with coloring purpose
                    if (!forecast_day_1.equalsIgnoreCase("null")) {
                        // The bands use the centimetre value rounded half up, the same rounding
                        // the text uses. 1.4 cm rounds to 1 and is light green, 1.5 cm rounds to 2
                        // and is dark green, and 11.6 cm rounds to 12 and is orange. Negative
                        // values fall in the first band. The chain covers every integer, so
                        // exactly one colour is set.
                        int rainfall_round_value_int = Math.round(actual_rainfall_numbr_in_cm);
                        Log.d("round_value", "rainfall_round_value==$$$==>>" + rainfall_round_value_int);

                        if (rainfall_round_value_int <= 1) {
                            txtv_day_1.setBackgroundColor(Color.parseColor("#daf7a6"));        // up to 1 cm - #daf7a6       green
                        } else if (rainfall_round_value_int >= 2 && rainfall_round_value_int <= 6) {
                            txtv_day_1.setBackgroundColor(Color.parseColor("#46c646"));        // between 2 to 6 cm - #46c646    dark green
                        } else if (rainfall_round_value_int >= 7 && rainfall_round_value_int <= 11) {
                            txtv_day_1.setBackgroundColor(Color.parseColor("#ffff00"));        // between 7 to 11 cm - #ffff00   yellow
                        } else if (rainfall_round_value_int >= 12 && rainfall_round_value_int <= 20) {
                            txtv_day_1.setBackgroundColor(Color.parseColor("#ffa500"));        // between 12 to 20 cm - #ffa500  orange
                        } else if (rainfall_round_value_int >= 21) {
                            txtv_day_1.setBackgroundColor(Color.parseColor("#ff0000"));        // 21 cm or more - #ff0000   red

                        }
                    } else if (forecast_day_1.equalsIgnoreCase("null")) {
                        txtv_day_1.setBackgroundColor(Color.parseColor("#bfbfbf"));            // no data
                    }

                    // day 02
                    actual_rainfall_numbr_in_mm = forecast_day_2.equalsIgnoreCase("null") ? 0 : Float.parseFloat(forecast_day_2.toString());
                    // convert mm into cm
                    actual_rainfall_numbr_in_cm = actual_rainfall_numbr_in_mm / 10;
                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>" + actual_rainfall_numbr_in_mm +"\nactual_rainfall_numbr_in_cm==>>" + actual_rainfall_numbr_in_cm);
                    txtv_day_2.setText(forecast_day_2.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm) + " cm");
                    if (!forecast_day_2.equalsIgnoreCase("null")) {
                        int rainfall_round_value_int = Math.round(actual_rainfall_numbr_in_cm);
                        Log.d("round_value", "rainfall_round_value==$$$==>>" + rainfall_round_value_int);

                        if (rainfall_round_value_int <= 1) {
                            txtv_day_2.setBackgroundColor(Color.parseColor("#daf7a6"));        // up to 1 cm - #daf7a6       green
                        } else if (rainfall_round_value_int >= 2 && rainfall_round_value_int <= 6) {
                            txtv_day_2.setBackgroundColor(Color.parseColor("#46c646"));        // between 2 to 6 cm - #46c646    dark green
                        } else if (rainfall_round_value_int >= 7 && rainfall_round_value_int <= 11) {
                            txtv_day_2.setBackgroundColor(Color.parseColor("#ffff00"));        // between 7 to 11 cm - #ffff00   yellow
                        } else if (rainfall_round_value_int >= 12 && rainfall_round_value_int <= 20) {
                            txtv_day_2.setBackgroundColor(Color.parseColor("#ffa500"));        // between 12 to 20 cm - #ffa500  orange
                        } else if (rainfall_round_value_int >= 21) {
                            txtv_day_2.setBackgroundColor(Color.parseColor("#ff0000"));        // 21 cm or more - #ff0000   red

                        }
                    } else if (forecast_day_2.equalsIgnoreCase("null")) {
                        txtv_day_2.setBackgroundColor(Color.parseColor("#bfbfbf"));            // no data
                    }
                    // day 03
                    actual_rainfall_numbr_in_mm = forecast_day_3.equalsIgnoreCase("null") ? 0 : Float.parseFloat(forecast_day_3.toString());
                    // convert mm into cm
                    actual_rainfall_numbr_in_cm = actual_rainfall_numbr_in_mm / 10;
                    Log.d("flood_risk_alrt", "actual_rainfall_numbr_in_mm==>>" + actual_rainfall_numbr_in_mm +"\nactual_rainfall_numbr_in_cm==>>" + actual_rainfall_numbr_in_cm);
                    txtv_day_3.setText(forecast_day_3.equalsIgnoreCase("null") ? "NA" : limit_decimal_of_float_to_2(actual_rainfall_numbr_in_cm) + " cm");
                    if (!forecast_day_3.equalsIgnoreCase("null")) {
                        int rainfall_round_value_int = Math.round(actual_rainfall_numbr_in_cm);
                        Log.d("round_value", "rainfall_round_value==$$$==>>" + rainfall_round_value_int);

                        if (rainfall_round_value_int <= 1) {
                            txtv_day_3.setBackgroundColor(Color.parseColor("#daf7a6"));        // up to 1 cm - #daf7a6       green
                        } else if (rainfall_round_value_int >= 2 && rainfall_round_value_int <= 6) {
                            txtv_day_3.setBackgroundColor(Color.parseColor("#46c646"));        // between 2 to 6 cm - #46c646    dark green
                        } else if (rainfall_round_value_int >= 7 && rainfall_round_value_int <= 11) {
                            txtv_day_3.setBackgroundColor(Color.parseColor("#ffff00"));        // between 7 to 11 cm - #ffff00   yellow
                        } else if (rainfall_round_value_int >= 12 && rainfall_round_value_int <= 20) {
                            txtv_day_3.setBackgroundColor(Color.parseColor("#ffa500"));        // between 12 to 20 cm - #ffa500  orange
                        } else if (rainfall_round_value_int >= 21) {
                            txtv_day_3.setBackgroundColor(Color.parseColor("#ff0000"));        // 21 cm or more - #ff0000   red

                        }
                    } else if (forecast_day_3.equalsIgnoreCase("null")) {
                        txtv_day_3.setBackgroundColor(Color.parseColor("#bfbfbf"));            // no data
                    }
                }

                // parse the three forecast values into forecast_data for the graph
                forecast_data.clear();
                // Wraps the raw strings in JSON array text so one parser reads all three. For
                // example '12.5', '0' and '40' give [[12.5, 0,40]], and forecast_data becomes
                // [12.5, 0.0, 40.0]. The chart values stay in millimetres, unlike the table. A
                // 'null' day becomes JSON null, on which getDouble throws, so the graph panel
                // stays hidden while the table stays shown.
                String forecast_days_json = "[[" + forecast_day_1 + ", " + forecast_day_2 + "," + forecast_day_3 + "]]";

                JSONArray mainArray = new JSONArray(forecast_days_json);
                // The outer array has one element, the inner array holding the three days.
                JSONArray array = mainArray.getJSONArray(0);
                for (int i = 0; i < array.length(); i++) {
                    forecast_data.add(array.getDouble(i));
                    Log.d("chckgrapgh", "forecast_data==>" + forecast_data.toString());
                }
                // The panel is shown only after this call. If setupGraph returns false, the chart
                // keeps its previous data or its no-data text.
                setupGraph(forecast_data);
                setGraphDesc();
                LL_graph_contents.setVisibility(View.VISIBLE);

            }else if(risk_frc_result_status.equalsIgnoreCase("failure")){
                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - failure ");
                PromptDialog pDlg = new PromptDialog(Weather_forecst_Activity.this);
                pDlg.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                pDlg.setAnimationEnable(true);
                pDlg.setCanceledOnTouchOutside(false);
                pDlg.setTitleText("SORRY");
                pDlg.setContentText("IMD Forecast not available for current date (" + current_date + ").\nPlease try again later.");
                pDlg.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                });
                pDlg.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins each key and value of params as key=value pairs separated by '&', in the order
     * params.keys() yields them. Both sides are URL-encoded as UTF-8, and values are converted
     * with toString. A district of 'The Nilgiris' is sent as district=The+Nilgiris. An empty
     * object gives an empty string, and encoding errors reach the caller through the declared
     * Exception.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            // The flag puts '&' only between pairs, never before the first.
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
     * Builds a line data set from the values plus day labels, then replaces the chart's data and
     * redraws it. getLineDataSet must run before getXAxisValues because it sets axis_count, which
     * decides how many labels are made; three values give 'Day 1' to 'Day 3'. Any exception
     * returns false before setData, leaving the chart as it was.
     */
    public boolean setupGraph(List<Double> forecast_data) {
        Log.d("chckgrapgh", "inside - setupGraph(List<Double> forecast_data) - Function\nforecast_data==>" + forecast_data.toString());
        try {
            LineDataSet lineDataSet = getLineDataSet(forecast_data);
            Log.d("chckgrapgh", "linedataset=>" + lineDataSet.toString());

            ArrayList<String> x_axis_dates = new ArrayList<>();
            x_axis_dates.clear();
            Log.d("chckgrapgh", "axis_count==>" + axis_count);
            // populate the list with number of days which the variable 'axis_count' holds
            for (int i = 0; i < axis_count; ++i)
                x_axis_dates.add("Day " +String.valueOf(i+1));

            // This LineData constructor takes the x labels and one data set. Each entry's index
            // ties it to the label at that index.
            LineData data = new LineData(getXAxisValues(), lineDataSet);
            Log.d("chckgrapgh", "linedata==>"+ data.toString());

            // setData replaces any earlier request's data, and invalidate below redraws the chart
            // with it.
            graph_chart.setData(data);
            // next line should remove "Description Label"
            graph_chart.setDescription(null);

            graph_chart.invalidate();    // refresh
            return true;
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Makes one Entry per value, passing the value first and its list index second, and records
     * the count in axis_count. [12.5, 0, 40] gives entries at indexes 0, 1 and 2. An empty list
     * gives an empty data set and sets axis_count to 0.
     */
    private LineDataSet getLineDataSet (List<Double> forecast_data) {
        ArrayList<Entry> entrySet = new ArrayList<>();
        axis_count = forecast_data.size();      // count number of forecasted days
        for (int i = 0; i < axis_count; ++i) {
            Entry entry = new Entry(forecast_data.get(i).floatValue(), i);
            entrySet.add(entry);
            Log.d("chckgrapgh", "entrySet.add(entry)==>" + entry.toString());
        }
        // The data set is labelled with parameter_name from onCreate, and its line and circle
        // colours are fixed.
        LineDataSet lineDataSet = new LineDataSet(entrySet, parameter_name);
        // blue line with black circles
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setCircleColor(Color.BLACK);
        return lineDataSet;
    }

    /**
     * Returns 'Day 1' to 'Day n' for n = axis_count, so the result depends on the last
     * getLineDataSet call. Before any call axis_count is 0 and the list is empty.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> x_axis_dates = new ArrayList<>();
        x_axis_dates.clear();
        Log.d("chckgrapgh","axis_count==>"+axis_count);
        // populate the list with number of days which the variable 'axis_count' holds
        for (int i = 0; i < axis_count; ++i)
            x_axis_dates.add("Day " +String.valueOf(i+1));
        return x_axis_dates;
    }

    /**
     * Sets the heading shown above the chart. The reader calls this after setupGraph on each
     * success.
     */
    public void setGraphDesc() {
        graph_descp.setText("IMD Forecast Graph :");
    }

    /**
     * Returns a whole number, not a two-decimal value. n is formatted with at most two decimals,
     * read back, and rounded half up. For 3.456 the text is '3.46' and the result is 3; for 7.5
     * the result is 8. Callers append ' cm' to this int, so the table shows no decimals.
     */
    public int limit_decimal_of_float_to_2(float n) {
        // a '.' separator, so that Float.valueOf can read it back in any locale
        DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        String s = df.format(n);
        Float new_float_value = Float.valueOf(s);
        int round_values = Math.round(new_float_value);           // Convert float to int with float values also-(i.e)round of 7.5f to 8
        return round_values;
    }
}
