/*
 * Shows the details of one disaster alert received through an intent, choosing a panel from the
 * "alert_type" extra: tsunami, cyclone, flood, fisherman, flood_general, heavy_rainfall or
 * heat_wave. onCreate first copies the extras for that type into string fields, then hides the
 * other containers, fills the chosen panel's text and colour-coded badge, and wires buttons that
 * open, view in-app or share the PDF link. For a flood alert with a location it also loads two map
 * images with Picasso and posts the location id through SendPostRequest_risk_frc, whose
 * onPostExecute passes the reply to Risk_frc_result_reader on the UI thread to fill emergency
 * contacts with call and SMS buttons. The string fields are state shared by onCreate, the click
 * listeners and the reply reader, and each listener reads them when it is tapped.
 */
package int_.rimes.tnsmart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single layout, activity_notification__detail_, holds the panels for the alert types handled
 * here all at once. Nothing is inflated per type, so which panel the user sees is decided by the
 * setVisibility calls in onCreate. The view fields of panels that are not shown stay null, because
 * their findViewById calls sit inside the matching branch.
 */
public class Notification_Detail_Activity extends AppCompatActivity {

    /**
     * Intent extras are copied into fields so the anonymous click listeners created in onCreate
     * can read them later. The tsu_ prefixed fields are shared: the tsunami, fisherman,
     * flood_general, heavy_rainfall and heat_wave branches all store their message, PDF link and
     * sub-type in tsu_alert_msg, tsu_pdf_link and tsu_tsu_alert_type. Cyclone uses the cycl_
     * fields. Flood uses alert_msg, location, location_id, rainfall_forecast, mobile_number, date,
     * flood_threat and the two firkamap fields.
     */
    String location_id,alert_type_tsu,tsu_alert_id,alert_id,date,tsu_alert_msg,tsu_pdf_link,tsu_tsu_alert_type,cycl_alert_id,cycl_alert_msg,cycl_cycl_alert_type,cycl_pdf1_link,cycl_pdf2_link,new_or_old_alert,alert_type,alert_msg,location,mobile_number,rainfall_forecast,flood_threat,firkamap1_send,firkamap2_send;
    TextView txtv_alerts_id, txtv_alerts_type, txtv_alert_msg,txtv_pdf_link;
    ImageView imgv_alert_type,imgv_alert_realtime_image,imgv_firka_map;
    /**
     * Created at the start of onCreate and used there to write the alert_flashing preference
     * before any extras are read.
     */
    UserSessionManager manager;
    LinearLayout LL_alert_type_layout_tsun, LL_for_tsunami;
    TextView txtv_alerts_id_for_tsunami, txtv_alerts_type_for_tsunami, txtv_alert_msg_for_tsunami;
    ImageView imgv_alert_type_for_tsunami;
    /**
     * Set by the view buttons of the tsunami, fisherman, flood_general, heavy_rainfall and
     * heat_wave panels. It takes the text after the last slash of tsu_pdf_link as it is at the
     * moment of the tap, so a link ending in /docs/bulletin.pdf gives bulletin.pdf.
     */
    String pdf_file_name;
    TextView txtv_btn_view_pdf, txtv_btn_downld_pdf, txtv_btn_share_pdf_tsunami,txtv_btn_share_pdf_heat_wave;

    /**
     * Top-level containers: the plain alert layout, the flood risk forecast layout, the pair of
     * map images, and the emergency contacts list (declared further down). onCreate looks them up
     * before branching because every branch that runs sets the visibility of each of them.
     */
    LinearLayout LL_normal_alert_layout, LL_riskfrcst_alert_layout, LL_contains_2maps;
    ImageView imgv_NOF_Contact, imgv_TL_Contact, imgv_PS_Contact, imgv_FRS_Contact;
    /**
     * Fifteen call buttons, one per responder slot Responder1 to Responder15 in the server reply.
     * Risk_frc_result_reader gives each one a listener that dials the matching R1contact to
     * R15contact field.
     */
    ImageView  imgv_reponder_no1,imgv_reponder_no2,imgv_reponder_no3,imgv_reponder_no4,imgv_reponder_no5,imgv_reponder_no6,imgv_reponder_no7,imgv_reponder_no8,imgv_reponder_no9,imgv_reponder_no10,imgv_reponder_no11,imgv_reponder_no12,imgv_reponder_no13,imgv_reponder_no14,imgv_reponder_no15;
    /**
     * Fifteen SMS buttons paired with the call buttons above. Risk_frc_result_reader wires each
     * one to open a message addressed to the same responder number.
     */
    ImageView  imgv_reponder_no1_sms,imgv_reponder_no2_sms,imgv_reponder_no3_sms,imgv_reponder_no4_sms,imgv_reponder_no5_sms,imgv_reponder_no6_sms,imgv_reponder_no7_sms,imgv_reponder_no8_sms,imgv_reponder_no9_sms,imgv_reponder_no10_sms,imgv_reponder_no11_sms,imgv_reponder_no12_sms,imgv_reponder_no13_sms,imgv_reponder_no14_sms,imgv_reponder_no15_sms;

    /**
     * Heat wave guidance buttons. Each one opens a fixed guidance PDF in Tamil or English, either
     * as plain text or as infographics, whatever the alert's own link is.
     */
    TextView txtv_btn_heatwave_english,txtv_btn_heatwave_tamil,txtv_btn_heatwave_infographics_english,txtv_btn_heatwave_infographics_tamil;

    ImageView tsu_pdf_folder_img;
    /**
     * SMS buttons for the four fixed roles: nodal officer, team leader, police station, and fire
     * and rescue station. They are hidden together with their row when that role comes back blank.
     */
    ImageView imgv_NOF_sms,  imgv_TL_Contact_sms, imgv_PS_Contact_sms, imgv_FRS_Contact_sms;
    /**
     * Flood risk forecast panel views. The flood branch of onCreate fills them straight from
     * intent extras, before the contacts reply arrives.
     */
    TextView txtv_risk_frcst_floodthrt, txtv_risk_frcst_rainfall, txtv_risk_frcst_location, txtv_risk_alert_mobile_no, txtv_risk_alert_date, txtv_risk_alert_id, txtv_riskfrcstalert_msg;
    /**
     * Name and number views for the four fixed roles and the fifteen responder slots. The flood
     * branch of onCreate looks them up, and Risk_frc_result_reader writes to them later on the UI
     * thread, once the POST reply arrives.
     */
    TextView txtv_NOF_Contact, txtv_TL_Contact, txtv_PS_Contact, txtv_FRS_Contact, txtv_Nodal_Officer, txtv_TeamLeader,
            txtv_Police_Station, txtv_Fire_and_RescueStation, txtv_reponder_name1, txtv_reponder_no1, txtv_reponder_name2, txtv_reponder_no2
            , txtv_reponder_name3, txtv_reponder_no3, txtv_reponder_name4, txtv_reponder_no4, txtv_reponder_name5, txtv_reponder_no5,
            txtv_reponder_name6,txtv_reponder_no6,txtv_reponder_name7,txtv_reponder_no7,txtv_reponder_name8,txtv_reponder_no8,txtv_reponder_name9, txtv_reponder_no9,txtv_reponder_name10,txtv_reponder_no10,txtv_reponder_name11,txtv_reponder_no11, txtv_reponder_name12, txtv_reponder_no12,txtv_reponder_name13,txtv_reponder_no13,txtv_reponder_name14,txtv_reponder_no14,txtv_reponder_name15, txtv_reponder_no15;
    /**
     * Section labels that are hidden when their role is blank. txtv_Label_Responders is hidden
     * based on responder slot 1 alone. btn_feedback is wired for all alert types at the end of
     * onCreate.
     */
    TextView txtv_Label_Nodal_Officer, txtv_Label_TeamLeader, txtv_Label_Police_Station, txtv_Label_Fire_and_RescueStation, txtv_Label_Responders,btn_feedback;
    /**
     * Contact numbers from the latest server reply. They are fields, not locals, so the call and
     * SMS listeners read the value present when the user taps. After a reply with several entries,
     * that value is the last entry's number.
     */
    String NOF_Contact, TL_Contact, PS_Contact, FRS_Contact,R1contact,R2contact,R3contact,R4contact,R5contact,R6contact,R7contact,R8contact,R9contact,R10contact,R11contact,R12contact,R13contact,R14contact,R15contact;

    //for cyclone
    TextView txtv_pdf1_link, txtv_pdf2_link;
    /**
     * Cyclone panel containers. LL_alert_type_layout_cyclone carries the badge background chosen
     * from the cyclone sub-type.
     */
    LinearLayout LL_for_cyclone, LL_alert_type_layout_cyclone;
    ImageView imgv_alert_type_for_cyclone;
    TextView txtv_alerts_id_for_cyclone, txtv_alerts_type_for_cyclone, txtv_alert_msg_for_cyclone, txtv_btn_view_pdf1_cyclo, txtv_btn_downld_pdf1_cyclo, txtv_btn_view_pdf2_cyclo, txtv_btn_downld_pdf2_cyclo,
            txtv_btn_share_pdf1_cyclo, txtv_btn_share_pdf2_cyclo;
    /**
     * Last-segment names of the two cyclone PDF links. Each is set when the matching view button
     * is tapped, and then logged.
     */
    String cyclo_pdf1_file_name, cyclo_pdf2_file_name;

    //for flood
    LinearLayout LL_alert_type_layout_flood;

    //for fisherman
    LinearLayout LL_alert_type_layout_fisherman, LL_for_fisherman;
    ImageView imgv_alert_type_for_fisherman;
    /**
     * Views for the fisherman panel. The flood_general branch reuses these same fields but points
     * them at the flood_general panel's views, so after that branch runs these fields refer to
     * different widgets.
     */
    TextView txtv_alerts_id_for_fisherman, txtv_alerts_type_for_fisherman, txtv_alert_msg_for_fisherman, txtv_btn_view_pdf_fisherman, txtv_btn_downld_pdf_fisherman, txtv_btn_share_pdf_fisherman, txtv_pdf_link_fisherman;
    //for flood_general
    LinearLayout LL_for_flood_general;
    TextView txtview_alert_type_fisherman;

    //for heavy_rainfall
    LinearLayout LL_for_heavy_rainfall, LL_alert_type_layout_heavy_rainfall;
    ImageView imgv_alert_type_for_heavy_rainfall;
    /**
     * Heavy rainfall panel views. They are bound only in the heavy_rainfall branch, which shows a
     * fixed label and reads the shared tsu_ fields.
     */
    TextView txtv_alerts_id_for_heavy_rainfall, txtv_alerts_type_for_heavy_rainfall, txtv_alert_msg_for_heavy_rainfall, txtv_btn_view_pdf_heavy_rainfall, txtv_btn_downld_pdf_heavy_rainfall, txtv_btn_share_pdf_heavy_rainfall, txtv_pdf_link_heavy_rainfall;
    //for heat_wave
    LinearLayout LL_for_heat_wave, LL_alert_type_layout_heat_wave;
    ImageView imgv_alert_type_for_heat_wave;
    /**
     * Badge in the heat wave panel. It blinks through an endless alpha animation started in
     * onCreate.
     */
    ImageView imgv_new_feature_word;
    /**
     * Heat wave panel views. They are filled from the shared tsu_ fields, with a fixed label and
     * the warning badge colour.
     */
    TextView txtv_alerts_id_for_heat_wave, txtv_alerts_type_for_heat_wave, txtv_alert_msg_for_heat_wave, txtv_btn_view_pdf_heat_wave, txtv_btn_downld_pdf_heat_wave, txtv_pdf_link_heat_wave;
    boolean click1=true,click2=true;
    TextView txtview_alert_type;


    /**
     * Runs in three phases. It reads the extras selected by alert_type, shows one panel and binds
     * that panel's views and buttons, then wires the feedback button. The flood branch also starts
     * the contacts request, so Risk_frc_result_reader depends on view lookups done earlier in this
     * method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification__detail_);
        // The session manager is created before the action bar is set up. The next call stores the
        // value "no" under the key alert_flashing as soon as the details screen opens.
        manager = new UserSessionManager();
        manager.setPreferences(Notification_Detail_Activity.this, "alert_flashing", "no");
        // Enables the title and the up arrow. A tap on the arrow reaches onOptionsItemSelected as
        // android.R.id.home and is handled there as a back press.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Disaster Alerts Details");

        // The containers are found before the branches below, because each branch that runs sets
        // the visibility of all of them.
        LL_normal_alert_layout = (LinearLayout) findViewById(R.id.LL_normal_alert_layout);
        LL_riskfrcst_alert_layout = (LinearLayout) findViewById(R.id.LL_riskfrcst_alert_layout);
        LL_contains_2maps = (LinearLayout) findViewById(R.id.LL_contains_2maps);
        // LL_emergency_contacts_list is a field declared near the end of the class. Java lets a
        // field be used anywhere in the class, whatever its position in the source.
        LL_emergency_contacts_list = (LinearLayout) findViewById(R.id.LL_emergency_contacts_list);


        // Per-type panels. These six, plus the four containers above, make the ten views whose
        // visibility each branch below sets.
        LL_for_tsunami = (LinearLayout) findViewById(R.id.LL_for_tsunami);
        //for cyclone
        LL_for_cyclone = (LinearLayout) findViewById(R.id.LL_for_cyclone);
        LL_for_fisherman = (LinearLayout) findViewById(R.id.LL_for_fisherman);
        LL_for_flood_general = (LinearLayout) findViewById(R.id.LL_for_flood_general);
        LL_for_heavy_rainfall = (LinearLayout) findViewById(R.id.LL_for_heavy_rainfall);
        LL_for_heat_wave = (LinearLayout) findViewById(R.id.LL_for_heat_wave);

        // Reading the extras is wrapped so that an exception here is caught by the empty handler
        // below. Any field it had not yet reached keeps its default of null, and the rendering
        // code after the try still runs.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // alert_type decides which extras are read. Each test below uses equalsIgnoreCase,
                // so "Cyclone" and "cyclone" take the same path. A value matching none of the
                // seven names reads no further extras.
                alert_type = intent.getStringExtra("alert_type");
                Log.d("flood_general", "alert_type==>>" + alert_type + "\nintent.getStringExtra(\"alert_type\") ==>>"+intent.getStringExtra("alert_type"));
                Log.d("notif_detl_alert_type", "alert_type==>>" + alert_type + "\nintent.getStringExtra(\"alert_type\") ==>>"+intent.getStringExtra("alert_type"));
                // Tsunami reads the alert id, the message, one PDF link and the tsu_alert_type
                // sub-type, which later picks the badge label and colour.
                if (alert_type.equalsIgnoreCase("tsunami")) {
                    alert_id = intent.getStringExtra("alert_id");
                    tsu_alert_msg = intent.getStringExtra("alert_msg");
                    tsu_pdf_link = intent.getStringExtra("pdf_link");
                    tsu_tsu_alert_type = intent.getStringExtra("tsu_alert_type");

                    Log.d("intnt_for_tsunami", "tsu_alert_id = " + alert_id + "\nalert_type_tsu=" + alert_type_tsu + "\ntsu_alert_msg=" + tsu_alert_msg + "\ntsu_pdf_link=" + tsu_pdf_link + "\ntsu_tsu_alert_type=" + tsu_tsu_alert_type);
                } else if (alert_type.equalsIgnoreCase("cyclone")) {

                    alert_id = intent.getStringExtra("alert_id");
                    cycl_alert_msg = intent.getStringExtra("alert_msg");
                    cycl_cycl_alert_type = intent.getStringExtra("cycl_alert_type");
                    cycl_pdf1_link = intent.getStringExtra("pdf1_link");
                    cycl_pdf2_link = intent.getStringExtra("pdf2_link");
                    Log.d("intnt_for_tsunami", "cycl_alert_id = " + alert_id + "\ncycl_alert_msg=" + cycl_alert_msg + "\ncycl_cycl_alert_type=" + cycl_cycl_alert_type + "\ncycl_pdf1_link=" + cycl_pdf1_link + "\ncycl_pdf2_link=" + cycl_pdf2_link);

                } else if (alert_type.equalsIgnoreCase("fisherman")) {
                    // Fisherman stores its message and link in the tsunami fields and takes its
                    // sub-type from the fisherman_alert_type key. The fisherman panel later shows
                    // a fixed label, so that sub-type only reaches the log.
                    alert_id = intent.getStringExtra("alert_id");
                    tsu_alert_msg = intent.getStringExtra("alert_msg");
                    tsu_tsu_alert_type = intent.getStringExtra("fisherman_alert_type");
                    tsu_pdf_link = intent.getStringExtra("pdf_link");

                    Log.d("intnt_for_tsunami", "tsu_alert_id = " + alert_id + "\ntsu_alert_msg=" + tsu_alert_msg + "\ntsu_pdf_link=" + tsu_pdf_link + "\ntsu_tsu_alert_type=" + tsu_tsu_alert_type);
                } else if (alert_type.equalsIgnoreCase("flood_general")) {
                    // flood_general reads exactly the same keys as fisherman, including
                    // fisherman_alert_type, into the shared tsu_ fields.
                    alert_id = intent.getStringExtra("alert_id");
                    tsu_alert_msg = intent.getStringExtra("alert_msg");
                    tsu_tsu_alert_type = intent.getStringExtra("fisherman_alert_type");
                    tsu_pdf_link = intent.getStringExtra("pdf_link");

                    Log.d("intnt_for_tsunami", "tsu_alert_id = " + alert_id + "\ntsu_alert_msg=" + tsu_alert_msg + "\ntsu_pdf_link=" + tsu_pdf_link + "\ntsu_tsu_alert_type=" + tsu_tsu_alert_type);
                } else if (alert_type.equalsIgnoreCase("heavy_rainfall")) {

                    // heavy_rainfall reads its sub-type from hvy_rainfall_alert_type and stores
                    // message, link and sub-type in the shared tsu_ fields.
                    alert_id = intent.getStringExtra("alert_id");
                    tsu_alert_msg = intent.getStringExtra("alert_msg");
                    tsu_tsu_alert_type = intent.getStringExtra("hvy_rainfall_alert_type");
                    tsu_pdf_link = intent.getStringExtra("pdf_link");

                    Log.d("intnt_for_tsunami", "tsu_alert_id = " + alert_id + "\ntsu_alert_msg=" + tsu_alert_msg + "\ntsu_pdf_link=" + tsu_pdf_link + "\ntsu_tsu_alert_type=" + tsu_tsu_alert_type);

                } else if (alert_type.equalsIgnoreCase("heat_wave")) {

                    // Heat wave reads the same keys as heavy_rainfall, including
                    // hvy_rainfall_alert_type, into the shared tsu_ fields.
                    alert_id = intent.getStringExtra("alert_id");
                    tsu_alert_msg = intent.getStringExtra("alert_msg");
                    tsu_tsu_alert_type = intent.getStringExtra("hvy_rainfall_alert_type");
                    tsu_pdf_link = intent.getStringExtra("pdf_link");

                    Log.d("intnt_for_heatwave", "tsu_alert_id = " + alert_id + "\ntsu_alert_msg=" + tsu_alert_msg + "\ntsu_pdf_link=" + tsu_pdf_link + "\ntsu_tsu_alert_type=" + tsu_tsu_alert_type);

                } else if (alert_type.equalsIgnoreCase("flood")) {

                    // Flood reads the largest set of extras: first the identifiers and message,
                    // then the forecast details and map names used to build the risk panel.
                    // alert_type is read again from the same key, so it keeps the value that
                    // selected this branch.
                    alert_id = intent.getStringExtra("alert_id");
                    alert_type = intent.getStringExtra("alert_type");
                    alert_msg = intent.getStringExtra("alert_msg");
                    new_or_old_alert = intent.getStringExtra("new_or_old_alert");
                    Log.d("intent_extra_chk", "alert_id = " + alert_id + "\nalert_type=" + alert_type + "\nalert_msg=" + alert_msg + "\nnew_or_old_alert=" + new_or_old_alert);

                    location = intent.getStringExtra("location");
                    location_id = intent.getStringExtra("location_id");
                    rainfall_forecast = intent.getStringExtra("rainfall_forecast");
                    mobile_number = intent.getStringExtra("mobile_number");
                    // The displayed date comes from the "timestamp" key and is shown later exactly
                    // as received, without any parsing or formatting.
                    date = intent.getStringExtra("timestamp");
                    flood_threat = intent.getStringExtra("flood_threat");

                    // These two values become the file-name part of the map image URLs. For a
                    // value of ab12, the first map loads from the all_firka_maps folder as
                    // ab12.png.
                    firkamap1_send = intent.getStringExtra("firkamap1_send");
                    firkamap2_send = intent.getStringExtra("firkamap2_send");

                    Log.d("flood_alert_chk", "Notification_Detail_Activity ==>>" +
                            "\nlocation = " + location + "\nrainfall_forecast = " + rainfall_forecast + "\nmobile_number = " + mobile_number + "\ndate = " + date);

                }

            }
        } catch (Exception e) {
        }

        // Rendering is dispatched on the same alert_type. Each branch hides the containers it does
        // not use and shows its own. If alert_type matches no branch, or it is flood with a null
        // location, no visibility changes and the layout's own defaults remain on screen.
        if (alert_type.equalsIgnoreCase("tsunami")) {
            LL_for_heat_wave.setVisibility(View.GONE);
            LL_for_heavy_rainfall.setVisibility(View.GONE);
            LL_for_fisherman.setVisibility(View.GONE);
            LL_for_flood_general.setVisibility(View.GONE);
            LL_for_tsunami.setVisibility(View.VISIBLE);
            LL_for_cyclone.setVisibility(View.GONE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);


            // These lookups sit inside the branch, so the tsunami view fields are assigned only
            // when a tsunami alert is displayed.
            txtv_alerts_id_for_tsunami = (TextView) findViewById(R.id.txtv_alerts_id_for_tsunami);
            txtv_alert_msg_for_tsunami = (TextView) findViewById(R.id.txtv_alert_msg_for_tsunami);
            imgv_alert_type_for_tsunami = (ImageView) findViewById(R.id.imgv_alert_type_for_tsunami);
            txtv_alerts_type_for_tsunami = (TextView) findViewById(R.id.txtv_alerts_type_for_tsunami);

            txtv_pdf_link = (TextView) findViewById(R.id.txtv_pdf_link);

            LL_alert_type_layout_tsun = (LinearLayout) findViewById(R.id.LL_alert_type_layout_tsun);

            txtv_btn_view_pdf = (TextView) findViewById(R.id.txtv_btn_view_pdf);
            txtv_btn_view_pdf.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Hands the link to whatever app handles ACTION_VIEW for that URI.
                    // tsu_pdf_link is read when the button is tapped, not when the listener is
                    // created.
                    Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse(tsu_pdf_link));
                    startActivity(pdf_view);

                    pdf_file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "tsu_pdf_link==>>" + tsu_pdf_link);
                }
            });

            txtv_btn_downld_pdf = (TextView) findViewById(R.id.txtv_btn_downld_pdf);
            txtv_btn_downld_pdf.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Opens Dos_n_Donts_PDF_view_Activity inside the app, passing the link as
                    // pdf_url and "Disaster Alert - PDF" as toolbar_title. What happens to the
                    // file after that is decided by that screen.
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",tsu_pdf_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf_tsunami = (TextView) findViewById(R.id.txtv_btn_share_pdf_tsunami);
            txtv_btn_share_pdf_tsunami.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Shares the link as plain text, not the PDF file itself.
                    // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the target so it is cleared from
                    // this task when the task is reset. createChooser makes the system show the
                    // app picker, with the given title, on each share.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF Link");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tsu_pdf_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF link!"));

                }
            });


            // These null checks leave the layout's default text in place when an extra was absent.
            if (alert_id != null)
                txtv_alerts_id_for_tsunami.setText(alert_id);

            if (tsu_alert_msg != null)
                txtv_alert_msg_for_tsunami.setText(tsu_alert_msg);

            // Maps the sub-type, compared without case, to a label and a coloured background:
            // watch, alert, warning or threat_passed. Any other value, for example "test", leaves
            // both the label and the background as the layout defines them.
            if (tsu_tsu_alert_type != null) {
                if (tsu_tsu_alert_type.equalsIgnoreCase("watch")) {
                    txtv_alerts_type_for_tsunami.setText("Tsunami Watch");
                    LL_alert_type_layout_tsun.setBackgroundResource(R.drawable.cornered_layout_tsu_watch);
                } else if (tsu_tsu_alert_type.equalsIgnoreCase("alert")) {
                    txtv_alerts_type_for_tsunami.setText("Tsunami Alert");
                    LL_alert_type_layout_tsun.setBackgroundResource(R.drawable.cornered_layout_tsu_alert);
                } else if (tsu_tsu_alert_type.equalsIgnoreCase("warning")) {
                    txtv_alerts_type_for_tsunami.setText("Tsunami Warning");
                    LL_alert_type_layout_tsun.setBackgroundResource(R.drawable.cornered_layout_tsu_warning);
                } else if (tsu_tsu_alert_type.equalsIgnoreCase("threat_passed")) {
                    txtv_alerts_type_for_tsunami.setText("Tsunami Threat Passed");
                    LL_alert_type_layout_tsun.setBackgroundResource(R.drawable.cornered_layout_tsu_threat_pass);
                }
            }
            // Shows only the file name of the link. A null link leaves this text unchanged, and so
            // do the tap handlers' derived names.
            if (tsu_pdf_link != null) {
                String file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                Log.d("pdf_name", "pdf_file_name==>>" + file_name);

                txtv_pdf_link.setText(file_name.toString());
            }
            // The tsunami logo is set without any condition, even when the extras were missing.
            imgv_alert_type_for_tsunami.setImageResource(R.drawable.logo_app_tsunami);


        } else if (alert_type.equalsIgnoreCase("cyclone")) {
            LL_for_heat_wave.setVisibility(View.GONE);
            LL_for_heavy_rainfall.setVisibility(View.GONE);
            LL_for_fisherman.setVisibility(View.GONE);
            LL_for_flood_general.setVisibility(View.GONE);
            LL_for_tsunami.setVisibility(View.GONE);
            // The cyclone container is the only panel shown here; the risk forecast, map and
            // contact containers stay hidden.
            LL_for_cyclone.setVisibility(View.VISIBLE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);

            txtv_alerts_id_for_tsunami = (TextView) findViewById(R.id.txtv_alerts_id_for_tsunami);
            txtv_alert_msg_for_tsunami = (TextView) findViewById(R.id.txtv_alert_msg_for_tsunami);
            imgv_alert_type_for_cyclone = (ImageView) findViewById(R.id.imgv_alert_type_for_cyclone);
            txtv_alerts_type_for_tsunami = (TextView) findViewById(R.id.txtv_alerts_type_for_tsunami);

            // Two PDF name views. A cyclone alert carries two documents, each with its own view,
            // open-in-app and share buttons.
            txtv_pdf1_link = (TextView) findViewById(R.id.txtv_pdf1_link);
            txtv_pdf2_link = (TextView) findViewById(R.id.txtv_pdf2_link);

            txtv_alerts_id_for_cyclone = (TextView) findViewById(R.id.txtv_alerts_id_for_cyclone);
            txtv_alert_msg_for_cyclone = (TextView) findViewById(R.id.txtv_alert_msg_for_cyclone);
            txtv_alerts_type_for_cyclone = (TextView) findViewById(R.id.txtv_alerts_type_for_cyclone);

            LL_alert_type_layout_cyclone = (LinearLayout) findViewById(R.id.LL_alert_type_layout_cyclone);

            txtv_btn_view_pdf1_cyclo = (TextView) findViewById(R.id.txtv_btn_view_pdf1_cyclo);
            txtv_btn_downld_pdf1_cyclo = (TextView) findViewById(R.id.txtv_btn_downld_pdf1_cyclo);
            txtv_btn_view_pdf2_cyclo = (TextView) findViewById(R.id.txtv_btn_view_pdf2_cyclo);
            txtv_btn_downld_pdf2_cyclo = (TextView) findViewById(R.id.txtv_btn_downld_pdf2_cyclo);
            txtv_btn_view_pdf1_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Follows the tsunami panel's pattern: the link opens in an external viewer,
                    // then its last path segment is stored in cyclo_pdf1_file_name and logged.
                    Intent pdf1_view = new Intent(Intent.ACTION_VIEW, Uri.parse(cycl_pdf1_link));
                    startActivity(pdf1_view);

                    cyclo_pdf1_file_name = cycl_pdf1_link.substring(cycl_pdf1_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "cyclo_pdf1_file_name==>>" + cyclo_pdf1_file_name);
                }
            });
            // Open-in-app button for the first PDF. The second pair below does the same with
            // cycl_pdf2_link and cyclo_pdf2_file_name.
            txtv_btn_downld_pdf1_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",cycl_pdf1_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });
            txtv_btn_view_pdf2_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent pdf2_view = new Intent(Intent.ACTION_VIEW, Uri.parse(cycl_pdf2_link));
                    startActivity(pdf2_view);

                    cyclo_pdf2_file_name = cycl_pdf2_link.substring(cycl_pdf2_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "cyclo_pdf2_file_name==>>" + cyclo_pdf2_file_name);
                }
            });
            txtv_btn_downld_pdf2_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",cycl_pdf2_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf1_cyclo = (TextView) findViewById(R.id.txtv_btn_share_pdf1_cyclo);
            txtv_btn_share_pdf1_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Each share button sends its link as plain text, with a subject and chooser
                    // title naming which of the two PDFs it is.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF - 1");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, cycl_pdf1_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF - 1 link!"));

                }
            });

            txtv_btn_share_pdf2_cyclo = (TextView) findViewById(R.id.txtv_btn_share_pdf2_cyclo);
            txtv_btn_share_pdf2_cyclo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF - 2");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, cycl_pdf2_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF - 2 link!"));

                }
            });

            // Null-safe name derivation. When the extra was missing, the name is null and the view
            // is left untouched. For a link ending in /c/outlook.pdf, the name is outlook.pdf.
            String pdf1_file_name = cycl_pdf1_link != null ? cycl_pdf1_link.substring(cycl_pdf1_link.lastIndexOf("/") + 1) : null;
            if (pdf1_file_name != null)
                txtv_pdf1_link.setText(pdf1_file_name);

            String pdf2_file_name = cycl_pdf2_link != null ? cycl_pdf2_link.substring(cycl_pdf2_link.lastIndexOf("/") + 1) : null;
            if (pdf2_file_name != null)
                txtv_pdf2_link.setText(pdf2_file_name);

            if (alert_id != null)
                txtv_alerts_id_for_cyclone.setText(alert_id);

            if (cycl_alert_msg != null)
                txtv_alert_msg_for_cyclone.setText(cycl_alert_msg);

            // Cyclone sub-types reuse the tsunami badge drawables. watch shows "Pre-Cyclone Watch"
            // on the watch colour, and post_landfall_outlook uses the threat-passed background.
            // Unknown values leave the badge as the layout defines it.
            if (cycl_cycl_alert_type != null) {
                if (cycl_cycl_alert_type.equalsIgnoreCase("watch")) {
                    txtv_alerts_type_for_cyclone.setText("Pre-Cyclone Watch");
                    LL_alert_type_layout_cyclone.setBackgroundResource(R.drawable.cornered_layout_tsu_watch);
                } else if (cycl_cycl_alert_type.equalsIgnoreCase("alert")) {
                    txtv_alerts_type_for_cyclone.setText("Cyclone Alert");
                    LL_alert_type_layout_cyclone.setBackgroundResource(R.drawable.cornered_layout_tsu_alert);
                } else if (cycl_cycl_alert_type.equalsIgnoreCase("warning")) {
                    txtv_alerts_type_for_cyclone.setText("Cyclone Warning");
                    LL_alert_type_layout_cyclone.setBackgroundResource(R.drawable.cornered_layout_tsu_warning);
                } else if (cycl_cycl_alert_type.equalsIgnoreCase("post_landfall_outlook")) {
                    txtv_alerts_type_for_cyclone.setText("Post Landfall Outlook");
                    LL_alert_type_layout_cyclone.setBackgroundResource(R.drawable.cornered_layout_tsu_threat_pass);
                }
            }

            // The cyclone logo is set without any condition, after the text fields.
            imgv_alert_type_for_cyclone.setImageResource(R.drawable.logo_app_cyclone);


        } else if (alert_type.equalsIgnoreCase("flood")) {
            //for flood alert
            if (location != null) {
                // This block runs only when the location extra is present. Without it, no flood
                // view is touched, no request is sent and no contacts are loaded.
                Log.d("alert_request1", "Notification_Detail_Activity ==>> location != null --- Condition");

                // Flood shows three containers together: the risk forecast layout, the two maps
                // and the emergency contacts list. Every per-type panel is hidden.
                LL_for_heat_wave.setVisibility(View.GONE);
                LL_for_heavy_rainfall.setVisibility(View.GONE);
                LL_for_fisherman.setVisibility(View.GONE);
                LL_for_flood_general.setVisibility(View.GONE);
                LL_for_tsunami.setVisibility(View.GONE);
                LL_for_cyclone.setVisibility(View.GONE);
                LL_riskfrcst_alert_layout.setVisibility(View.VISIBLE);
                LL_normal_alert_layout.setVisibility(View.GONE);
                LL_contains_2maps.setVisibility(View.VISIBLE);
                LL_emergency_contacts_list.setVisibility(View.VISIBLE);

                // All contact views are looked up here, before the request further down is
                // executed. Risk_frc_result_reader writes to these fields directly, so these
                // lookups must stay ahead of the execute call.
                txtv_Nodal_Officer = (TextView) findViewById(R.id.txtv_Nodal_Officer);
                txtv_NOF_Contact = (TextView) findViewById(R.id.txtv_NOF_Contact);
                txtv_TeamLeader = (TextView) findViewById(R.id.txtv_TeamLeader);
                txtv_TL_Contact = (TextView) findViewById(R.id.txtv_TL_Contact);
                txtv_Police_Station = (TextView) findViewById(R.id.txtv_Police_Station);
                txtv_PS_Contact = (TextView) findViewById(R.id.txtv_PS_Contact);
                txtv_Fire_and_RescueStation = (TextView) findViewById(R.id.txtv_Fire_and_RescueStation);
                txtv_FRS_Contact = (TextView) findViewById(R.id.txtv_FRS_Contact);

                txtv_Label_Nodal_Officer = (TextView) findViewById(R.id.txtv_Label_Nodal_Officer);
                txtv_Label_TeamLeader = (TextView) findViewById(R.id.txtv_Label_TeamLeader);
                txtv_Label_Police_Station = (TextView) findViewById(R.id.txtv_Label_Police_Station);
                txtv_Label_Fire_and_RescueStation = (TextView) findViewById(R.id.txtv_Label_Fire_and_RescueStation);
                txtv_Label_Responders = (TextView) findViewById(R.id.txtv_Label_Responders);

                txtv_reponder_name1 = (TextView) findViewById(R.id.txtv_reponder_name1);
                txtv_reponder_no1 = (TextView) findViewById(R.id.txtv_reponder_no1);
                txtv_reponder_name2 = (TextView) findViewById(R.id.txtv_reponder_name2);
                txtv_reponder_no2 = (TextView) findViewById(R.id.txtv_reponder_no2);
                txtv_reponder_name3 = (TextView) findViewById(R.id.txtv_reponder_name3);
                txtv_reponder_no3 = (TextView) findViewById(R.id.txtv_reponder_no3);
                txtv_reponder_name4 = (TextView) findViewById(R.id.txtv_reponder_name4);
                txtv_reponder_no4 = (TextView) findViewById(R.id.txtv_reponder_no4);
                txtv_reponder_name5 = (TextView) findViewById(R.id.txtv_reponder_name5);
                txtv_reponder_no5 = (TextView) findViewById(R.id.txtv_reponder_no5);

                txtv_reponder_name6 = (TextView) findViewById(R.id.txtv_reponder_name6);
                txtv_reponder_no6 = (TextView) findViewById(R.id.txtv_reponder_no6);
                txtv_reponder_name7 = (TextView) findViewById(R.id.txtv_reponder_name7);
                txtv_reponder_no7 = (TextView) findViewById(R.id.txtv_reponder_no7);
                txtv_reponder_name8 = (TextView) findViewById(R.id.txtv_reponder_name8);
                txtv_reponder_no8 = (TextView) findViewById(R.id.txtv_reponder_no8);
                txtv_reponder_name9 = (TextView) findViewById(R.id.txtv_reponder_name9);
                txtv_reponder_no9 = (TextView) findViewById(R.id.txtv_reponder_no9);
                txtv_reponder_name10 = (TextView) findViewById(R.id.txtv_reponder_name10);
                txtv_reponder_no10 = (TextView) findViewById(R.id.txtv_reponder_no10);

                txtv_reponder_name11 = (TextView) findViewById(R.id.txtv_reponder_name11);
                txtv_reponder_no11 = (TextView) findViewById(R.id.txtv_reponder_no11);
                txtv_reponder_name12 = (TextView) findViewById(R.id.txtv_reponder_name12);
                txtv_reponder_no12 = (TextView) findViewById(R.id.txtv_reponder_no12);
                txtv_reponder_name13 = (TextView) findViewById(R.id.txtv_reponder_name13);
                txtv_reponder_no13 = (TextView) findViewById(R.id.txtv_reponder_no13);
                txtv_reponder_name14 = (TextView) findViewById(R.id.txtv_reponder_name14);
                txtv_reponder_no14 = (TextView) findViewById(R.id.txtv_reponder_no14);
                txtv_reponder_name15 = (TextView) findViewById(R.id.txtv_reponder_name15);
                txtv_reponder_no15 = (TextView) findViewById(R.id.txtv_reponder_no15);

                // Call icons for the four fixed roles. Their listeners are attached only after a
                // successful reply.
                imgv_NOF_Contact = (ImageView) findViewById(R.id.imgv_NOF_Contact);
                imgv_TL_Contact = (ImageView) findViewById(R.id.imgv_TL_Contact);
                imgv_PS_Contact = (ImageView) findViewById(R.id.imgv_PS_Contact);
                imgv_FRS_Contact = (ImageView) findViewById(R.id.imgv_FRS_Contact);

                imgv_reponder_no1 = (ImageView) findViewById(R.id.imgv_reponder_no1);
                imgv_reponder_no2 = (ImageView) findViewById(R.id.imgv_reponder_no2);
                imgv_reponder_no3 = (ImageView) findViewById(R.id.imgv_reponder_no3);
                imgv_reponder_no4 = (ImageView) findViewById(R.id.imgv_reponder_no4);
                imgv_reponder_no5 = (ImageView) findViewById(R.id.imgv_reponder_no5);
                imgv_reponder_no6 = (ImageView) findViewById(R.id.imgv_reponder_no6);
                imgv_reponder_no7 = (ImageView) findViewById(R.id.imgv_reponder_no7);
                imgv_reponder_no8 = (ImageView) findViewById(R.id.imgv_reponder_no8);
                imgv_reponder_no9 = (ImageView) findViewById(R.id.imgv_reponder_no9);
                imgv_reponder_no10 = (ImageView) findViewById(R.id.imgv_reponder_no10);
                imgv_reponder_no11 = (ImageView) findViewById(R.id.imgv_reponder_no11);
                imgv_reponder_no12 = (ImageView) findViewById(R.id.imgv_reponder_no12);
                imgv_reponder_no13 = (ImageView) findViewById(R.id.imgv_reponder_no13);
                imgv_reponder_no14 = (ImageView) findViewById(R.id.imgv_reponder_no14);
                imgv_reponder_no15 = (ImageView) findViewById(R.id.imgv_reponder_no15);

                // SMS icons for the four fixed roles, paired with the call icons above.
                imgv_NOF_sms = (ImageView) findViewById(R.id.imgv_NOF_sms);
                imgv_TL_Contact_sms = (ImageView) findViewById(R.id.imgv_TL_Contact_sms);

                imgv_PS_Contact_sms = (ImageView) findViewById(R.id.imgv_PS_Contact_sms);
                imgv_FRS_Contact_sms = (ImageView) findViewById(R.id.imgv_FRS_Contact_sms);

                // Per-slot SMS icons, hidden in the reader when their slot is blank.
                imgv_reponder_no1_sms = (ImageView) findViewById(R.id.imgv_reponder_no1_sms);
                imgv_reponder_no2_sms = (ImageView) findViewById(R.id.imgv_reponder_no2_sms);
                imgv_reponder_no3_sms = (ImageView) findViewById(R.id.imgv_reponder_no3_sms);
                imgv_reponder_no4_sms = (ImageView) findViewById(R.id.imgv_reponder_no4_sms);
                imgv_reponder_no5_sms = (ImageView) findViewById(R.id.imgv_reponder_no5_sms);
                imgv_reponder_no6_sms = (ImageView) findViewById(R.id.imgv_reponder_no6_sms);
                imgv_reponder_no7_sms = (ImageView) findViewById(R.id.imgv_reponder_no7_sms);
                imgv_reponder_no8_sms = (ImageView) findViewById(R.id.imgv_reponder_no8_sms);
                imgv_reponder_no9_sms = (ImageView) findViewById(R.id.imgv_reponder_no9_sms);
                imgv_reponder_no10_sms = (ImageView) findViewById(R.id.imgv_reponder_no10_sms);
                imgv_reponder_no11_sms = (ImageView) findViewById(R.id.imgv_reponder_no11_sms);
                imgv_reponder_no12_sms = (ImageView) findViewById(R.id.imgv_reponder_no12_sms);
                imgv_reponder_no13_sms = (ImageView) findViewById(R.id.imgv_reponder_no13_sms);
                imgv_reponder_no14_sms = (ImageView) findViewById(R.id.imgv_reponder_no14_sms);
                imgv_reponder_no15_sms = (ImageView) findViewById(R.id.imgv_reponder_no15_sms);

                // Risk forecast text views. They are filled from the intent extras a few lines
                // below.
                txtv_risk_alert_id = (TextView) findViewById(R.id.txtv_risk_alert_id);
                txtv_risk_frcst_location = (TextView) findViewById(R.id.txtv_risk_frcst_location);
                txtv_risk_frcst_rainfall = (TextView) findViewById(R.id.txtv_risk_frcst_rainfall);
                txtv_risk_frcst_floodthrt = (TextView) findViewById(R.id.txtv_risk_frcst_floodthrt);
                txtv_riskfrcstalert_msg = (TextView) findViewById(R.id.txtv_riskfrcstalert_msg);
                // imgv_alert_type is bound to the risk forecast logo view,
                // imgv_riskfrsct_alert_type, not to a view of its own name.
                imgv_alert_type = (ImageView) findViewById(R.id.imgv_riskfrsct_alert_type);

                txtv_risk_alert_date = (TextView) findViewById(R.id.txtv_risk_alert_date);
                txtv_risk_alert_mobile_no = (TextView) findViewById(R.id.txtv_risk_alert_mobile_no);

                LL_alert_type_layout_flood = (LinearLayout) findViewById(R.id.LL_alert_type_layout_flood);

                // Threat levels are matched by substring in the order VH_, H_, M_, L_. The order
                // matters: a value such as VH_3 also contains H_, so testing H_ first would show
                // High instead of Very High. A value with none of these prefixes leaves the label
                // and background unchanged.
                if (flood_threat != null) {
                    if (flood_threat.contains("VH_")) {
                        txtv_risk_frcst_floodthrt.setText("Very High");
                        LL_alert_type_layout_flood.setBackgroundResource(R.drawable.cornered_layt_vh);
                    } else if (flood_threat.contains("H_")) {
                        txtv_risk_frcst_floodthrt.setText("High");
                        LL_alert_type_layout_flood.setBackgroundResource(R.drawable.cornered_layt_h);
                    } else if (flood_threat.contains("M_")) {
                        txtv_risk_frcst_floodthrt.setText("Medium");
                        LL_alert_type_layout_flood.setBackgroundResource(R.drawable.cornered_layt_m);
                    } else if (flood_threat.contains("L_")) {
                        txtv_risk_frcst_floodthrt.setText("Low");
                        LL_alert_type_layout_flood.setBackgroundResource(R.drawable.cornered_layt_l);
                    }
                }

                // These are final so the Picasso callbacks below can reference them. Each label is
                // hidden together with its map if that image fails to load.
                final TextView txtv_frk_map1_label  = (TextView)findViewById(R.id.txtv_frk_map1_label);
                final TextView txtv_frk_map2_label = (TextView)findViewById(R.id.txtv_frk_map2_label);


                imgv_firka_map = (ImageView) findViewById(R.id.imgv_firka_map);
                // The map URL is the folder path, then firkamap1_send, then .png. Java string
                // concatenation writes a null value as the text null.
                String img_url_firkamap1 = "http://alerts.example/images/all_firka_maps/" + firkamap1_send + ".png";
                // Picasso fetches the image off the main thread and calls back on it. onSuccess
                // does nothing, so a loaded map simply stays visible, while onError hides the map
                // and its label.
                Picasso.with(Notification_Detail_Activity.this)
                        .load(img_url_firkamap1)
                        .into(imgv_firka_map, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // hide the map and its label when the image cannot be loaded
                                imgv_firka_map.setVisibility(View.GONE);
                                txtv_frk_map1_label.setVisibility(View.GONE);
                            }
                        });
                // Tapping the map opens the same PNG URL in an external viewer. The URL is rebuilt
                // from firkamap1_send at tap time.
                imgv_firka_map.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://alerts.example/images/all_firka_maps/" + firkamap1_send + ".png"));
                        startActivity(pdf_view);
                    }
                });

                // The second map goes into imgv_alert_realtime_image and is handled like the
                // first, using firkamap2_send and its own label.
                imgv_alert_realtime_image = (ImageView) findViewById(R.id.imgv_alert_realtime_image);
                String img_url_firkamap2 = "http://alerts.example/images/all_firka_maps/" + firkamap2_send + ".png";
                Picasso.with(Notification_Detail_Activity.this)
                        .load(img_url_firkamap2)
                        .into(imgv_alert_realtime_image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // hide the map and its label when the image cannot be loaded
                                imgv_alert_realtime_image.setVisibility(View.GONE);
                                txtv_frk_map2_label.setVisibility(View.GONE);
                            }
                        });
                // Tapping the second map opens its PNG URL, rebuilt from firkamap2_send, in an
                // external viewer.
                imgv_alert_realtime_image.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://alerts.example/images/all_firka_maps/" + firkamap2_send + ".png"));
                        startActivity(pdf_view);
                    }
                });

                // These null checks keep the layout's default text for any forecast extra that was
                // absent.
                if (mobile_number != null)
                    txtv_risk_alert_mobile_no.setText(mobile_number);

                if (date != null)
                    txtv_risk_alert_date.setText(date);

                if (alert_id != null)
                    txtv_risk_alert_id.setText(alert_id);

                if (alert_msg != null)
                    txtv_riskfrcstalert_msg.setText(alert_msg);

                if (location != null)
                    txtv_risk_frcst_location.setText(location);

                // The contacts request is sent only when location_id is present. The id is trimmed
                // first, so " 12 " is posted as "12". Risk_frc_result_reader handles the reply
                // later; until then the contact views show the layout's defaults.
                if (location_id != null)
                    new SendPostRequest_risk_frc().execute("http://alerts.example/index.php/Alert_system/get_vulneralble_data_tb?", location_id.trim());

                // Rainfall is shown with a unit suffix, so 85 becomes "85 mm".
                if (rainfall_forecast != null)
                    txtv_risk_frcst_rainfall.setText(rainfall_forecast + " mm");

                // Inside this branch alert_type already equals flood ignoring case, but contains
                // is case-sensitive. "flood" picks the flood logo, while "Flood" matches none of
                // the three tests and leaves the logo unset.
                if (imgv_alert_type != null) {

                    if (alert_type.contains("tsunami")) {
                        imgv_alert_type.setImageResource(R.drawable.logo_app_tsunami);
                    } else if (alert_type.contains("flood")) {
                        imgv_alert_type.setImageResource(R.drawable.logo_app_flood);
                    } else if (alert_type.contains("cyclone")) {
                        imgv_alert_type.setImageResource(R.drawable.logo_app_cyclone);
                    }
                }

            }
        } else if (alert_type.equalsIgnoreCase("fisherman")) {

            LL_for_heat_wave.setVisibility(View.GONE);
            LL_for_heavy_rainfall.setVisibility(View.GONE);
            // Only the fisherman panel is shown; the risk, map and contact containers are hidden.
            LL_for_fisherman.setVisibility(View.VISIBLE);
            LL_for_flood_general.setVisibility(View.GONE);
            LL_for_tsunami.setVisibility(View.GONE);
            LL_for_cyclone.setVisibility(View.GONE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);


            // Fisherman view lookups, done only in this branch. The flood_general branch rebinds
            // the same fields to other views.
            txtv_alerts_id_for_fisherman = (TextView) findViewById(R.id.txtv_alerts_id_for_fisherman);
            txtv_alert_msg_for_fisherman = (TextView) findViewById(R.id.txtv_alert_msg_for_fisherman);
            imgv_alert_type_for_fisherman = (ImageView) findViewById(R.id.imgv_alert_type_for_fisherman);
            txtv_alerts_type_for_fisherman = (TextView) findViewById(R.id.txtv_alerts_type_for_fisherman);

            txtv_pdf_link_fisherman = (TextView) findViewById(R.id.txtv_pdf_link_fisherman);

            LL_alert_type_layout_fisherman = (LinearLayout) findViewById(R.id.LL_alert_type_layout_fisherman);

            txtv_btn_view_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_view_pdf_fisherman);
            txtv_btn_downld_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_downld_pdf_fisherman);
            txtv_btn_share_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_share_pdf_fisherman);

            // The fisherman panel ignores the sub-type. It shows a fixed logo, the label
            // "Fisherman Warning" and the cornered_layout2 background.
            imgv_alert_type_for_fisherman.setImageResource(R.drawable.logo_app_fisherman);

            if (alert_id != null)
                txtv_alerts_id_for_fisherman.setText(alert_id);

            txtv_alerts_type_for_fisherman.setText("Fisherman Warning");
            LL_alert_type_layout_fisherman.setBackgroundResource(R.drawable.cornered_layout2);

            if (tsu_alert_msg != null)
                txtv_alert_msg_for_fisherman.setText(tsu_alert_msg);

            // Same file-name derivation as the tsunami panel, from the shared tsu_pdf_link.
            if (tsu_pdf_link != null) {
                String file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                Log.d("pdf_name", "pdf_file_name==>>" + file_name);

                txtv_pdf_link_fisherman.setText(file_name.toString());
            }


            // These view, open-in-app and share listeners copy the tsunami ones and read
            // tsu_pdf_link at tap time.
            txtv_btn_view_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse(tsu_pdf_link));
                    startActivity(pdf_view);

                    pdf_file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "tsu_pdf_link==>>" + tsu_pdf_link);
                }
            });

            txtv_btn_downld_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",tsu_pdf_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF Link");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tsu_pdf_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF link!"));

                }
            });


        }else if (alert_type.equalsIgnoreCase("flood_general")) {

            LL_for_heat_wave.setVisibility(View.GONE);
            LL_for_heavy_rainfall.setVisibility(View.GONE);
            LL_for_fisherman.setVisibility(View.GONE);
            // Only the flood_general panel is shown. The richer flood risk layout stays hidden for
            // this type.
            LL_for_flood_general.setVisibility(View.VISIBLE);
            LL_for_tsunami.setVisibility(View.GONE);
            LL_for_cyclone.setVisibility(View.GONE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);


            // The fisherman fields are reused here but bound to the flood_general panel's views,
            // so the same listener code below serves this panel.
            txtv_alerts_id_for_fisherman = (TextView) findViewById(R.id.txtv_alerts_id_for_flood_general);
            txtv_alert_msg_for_fisherman = (TextView) findViewById(R.id.txtv_alert_msg_for_flood_general);
            imgv_alert_type_for_fisherman = (ImageView) findViewById(R.id.imgv_alert_type_for_flood_general);
            txtv_alerts_type_for_fisherman = (TextView) findViewById(R.id.txtv_alerts_type_for_flood_general);

            txtv_pdf_link_fisherman = (TextView) findViewById(R.id.txtv_pdf_link_flood_general);

            LL_alert_type_layout_fisherman = (LinearLayout) findViewById(R.id.LL_alert_type_layout_flood_general);

            txtv_btn_view_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_view_pdf_flood_general);
            txtv_btn_downld_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_downld_pdf_flood_general);
            txtv_btn_share_pdf_fisherman = (TextView) findViewById(R.id.txtv_btn_share_pdf_flood_general);

            // Sets a fixed flood logo and the generic label "Alert". The sub-type read from
            // fisherman_alert_type is not shown.
            imgv_alert_type_for_fisherman.setImageResource(R.drawable.logo_app_flood);

            if (alert_id != null)
                txtv_alerts_id_for_fisherman.setText(alert_id);

            txtv_alerts_type_for_fisherman.setText("Alert");
            LL_alert_type_layout_fisherman.setBackgroundResource(R.drawable.cornered_layout2);

            if (tsu_alert_msg != null)
                txtv_alert_msg_for_fisherman.setText(tsu_alert_msg);

            if (tsu_pdf_link != null) {
                String file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                Log.d("pdf_name", "pdf_file_name==>>" + file_name);

                txtv_pdf_link_fisherman.setText(file_name.toString());
            }


            // These listeners mirror the fisherman ones, reading the shared tsu_pdf_link when
            // tapped.
            txtv_btn_view_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse(tsu_pdf_link));
                    startActivity(pdf_view);

                    pdf_file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "tsu_pdf_link==>>" + tsu_pdf_link);
                }
            });

            txtv_btn_downld_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",tsu_pdf_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf_fisherman.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF Link");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tsu_pdf_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF link!"));

                }
            });


        } else if (alert_type.equalsIgnoreCase("heavy_rainfall")) {

            LL_for_heat_wave.setVisibility(View.GONE);
            // Only the heavy rainfall panel is shown; all other containers are hidden.
            LL_for_heavy_rainfall.setVisibility(View.VISIBLE);
            LL_for_fisherman.setVisibility(View.GONE);
            LL_for_flood_general.setVisibility(View.GONE);
            LL_for_tsunami.setVisibility(View.GONE);
            LL_for_cyclone.setVisibility(View.GONE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);


            txtv_alerts_id_for_heavy_rainfall = (TextView) findViewById(R.id.txtv_alerts_id_for_heavy_rainfall);
            txtv_alert_msg_for_heavy_rainfall = (TextView) findViewById(R.id.txtv_alert_msg_for_heavy_rainfall);
            imgv_alert_type_for_heavy_rainfall = (ImageView) findViewById(R.id.imgv_alert_type_for_heavy_rainfall);
            txtv_alerts_type_for_heavy_rainfall = (TextView) findViewById(R.id.txtv_alerts_type_for_heavy_rainfall);

            txtv_pdf_link_heavy_rainfall = (TextView) findViewById(R.id.txtv_pdf_link_heavy_rainfall);

            LL_alert_type_layout_heavy_rainfall = (LinearLayout) findViewById(R.id.LL_alert_type_layout_heavy_rainfall);

            txtv_btn_view_pdf_heavy_rainfall = (TextView) findViewById(R.id.txtv_btn_view_pdf_heavy_rainfall);
            txtv_btn_downld_pdf_heavy_rainfall = (TextView) findViewById(R.id.txtv_btn_downld_pdf_heavy_rainfall);
            txtv_btn_share_pdf_heavy_rainfall = (TextView) findViewById(R.id.txtv_btn_share_pdf_heavy_rainfall);

            // Sets a fixed logo, the label "Heavy Rainfall Warning" and the cornered_layout2
            // background, whatever the sub-type.
            imgv_alert_type_for_heavy_rainfall.setImageResource(R.drawable.logo_app_hvyrain);

            if (alert_id != null)
                txtv_alerts_id_for_heavy_rainfall.setText(alert_id);

            txtv_alerts_type_for_heavy_rainfall.setText("Heavy Rainfall Warning");
            LL_alert_type_layout_heavy_rainfall.setBackgroundResource(R.drawable.cornered_layout2);

            if (tsu_alert_msg != null)
                txtv_alert_msg_for_heavy_rainfall.setText(tsu_alert_msg);

            if (tsu_pdf_link != null) {
                String file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                Log.d("pdf_name", "pdf_file_name==>>" + file_name);

                txtv_pdf_link_heavy_rainfall.setText(file_name.toString());
            }


            // These view, open-in-app and share listeners follow the same pattern, reading
            // tsu_pdf_link when tapped.
            txtv_btn_view_pdf_heavy_rainfall.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse(tsu_pdf_link));
                    startActivity(pdf_view);

                    pdf_file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "tsu_pdf_link==>>" + tsu_pdf_link);
                }
            });

            txtv_btn_downld_pdf_heavy_rainfall.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",tsu_pdf_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf_heavy_rainfall.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF Link");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tsu_pdf_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF link!"));

                }
            });


        } else if(alert_type.equalsIgnoreCase("heat_wave")) {

            // Only the heat wave panel is shown; all other containers are hidden.
            LL_for_heat_wave.setVisibility(View.VISIBLE);
            LL_for_heavy_rainfall.setVisibility(View.GONE);
            LL_for_fisherman.setVisibility(View.GONE);
            LL_for_flood_general.setVisibility(View.GONE);
            LL_for_tsunami.setVisibility(View.GONE);
            LL_for_cyclone.setVisibility(View.GONE);
            LL_riskfrcst_alert_layout.setVisibility(View.GONE);
            LL_normal_alert_layout.setVisibility(View.GONE);
            LL_contains_2maps.setVisibility(View.GONE);
            LL_emergency_contacts_list.setVisibility(View.GONE);


            txtv_alerts_id_for_heat_wave = (TextView) findViewById(R.id.txtv_alerts_id_for_heat_wave);
            txtv_alert_msg_for_heat_wave = (TextView) findViewById(R.id.txtv_alert_msg_for_heat_wave);
            imgv_alert_type_for_heat_wave = (ImageView) findViewById(R.id.imgv_alert_type_for_heat_wave);
            txtv_alerts_type_for_heat_wave = (TextView) findViewById(R.id.txtv_alerts_type_for_heat_wave);

            txtv_pdf_link_heat_wave = (TextView) findViewById(R.id.txtv_pdf_link_heat_wave);

            LL_alert_type_layout_heat_wave = (LinearLayout) findViewById(R.id.LL_alert_type_layout_heat_wave);

            txtv_btn_view_pdf_heat_wave = (TextView) findViewById(R.id.txtv_btn_view_pdf_heat_wave);
            txtv_btn_downld_pdf_heat_wave = (TextView) findViewById(R.id.txtv_btn_downld_pdf_heat_wave);
            txtv_btn_share_pdf_heat_wave = (TextView) findViewById(R.id.txtv_btn_share_pdf_heat_wave);

            // A local title view, set to "Heat Wave" further down. It is not kept in a field.
            TextView txtv_alert_title_heat_wave = (TextView)findViewById(R.id.txtv_alert_title_heat_wave);

            txtv_btn_heatwave_tamil = (TextView)findViewById(R.id.txtv_btn_heatwave_tamil);
            txtv_btn_heatwave_english = (TextView)findViewById(R.id.txtv_btn_heatwave_english);
            txtv_btn_heatwave_infographics_tamil = (TextView)findViewById(R.id.txtv_btn_heatwave_infographics_tamil);
            txtv_btn_heatwave_infographics_english = (TextView)findViewById(R.id.txtv_btn_heatwave_infographics_english);

            imgv_new_feature_word = (ImageView)findViewById(R.id.imgv_new_feature_word);
            // Blinking badge: alpha goes from 0 to 1 over 1000 ms after a 100 ms offset. REVERSE
            // then plays it back to 0, and INFINITE repeats, so one fade-in plus fade-out takes
            // about 2000 ms and continues while the view is shown.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000); //You can manage the blinking time with this parameter
            anim.setStartOffset(100);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            imgv_new_feature_word.startAnimation(anim);

            // Four fixed guidance documents open in Dos_n_Donts_PDF_view_Activity: Tamil and
            // English text, then Tamil and English infographics. None of them depends on the
            // alert's own link.
            txtv_btn_heatwave_tamil.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url","http://alerts.example/DATA/Dos_and_Donts_files/HeatWave_tamil.pdf");
                    intent.putExtra("toolbar_title","Do's and Dont's - PDF");
                    startActivity(intent);
                }
            });
            txtv_btn_heatwave_english.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url","http://alerts.example/DATA/Dos_and_Donts_files/HeatWave.pdf");
                    intent.putExtra("toolbar_title","Do's and Dont's - PDF");
                    startActivity(intent);
                }
            });
            txtv_btn_heatwave_infographics_tamil.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url","http://alerts.example/DATA/Dos_and_Donts_files/HeatWave_infographics_tamil.pdf");
                    intent.putExtra("toolbar_title","Do's and Dont's Infographics");
                    startActivity(intent);
                }
            });
            txtv_btn_heatwave_infographics_english.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url","http://alerts.example/DATA/Dos_and_Donts_files/HeatWave_infographics_english.pdf");
                    intent.putExtra("toolbar_title","Do's and Dont's Infographics");
                    startActivity(intent);
                }
            });

            txtv_alert_title_heat_wave.setText("Heat Wave");
            imgv_alert_type_for_heat_wave.setImageResource(R.drawable.logo_app_heat_wave);

            if (alert_id != null)
                txtv_alerts_id_for_heat_wave.setText(alert_id);

            // Heat wave uses a fixed label and the warning badge colour whatever the sub-type.
            txtv_alerts_type_for_heat_wave.setText("Heat Wave Warning");
            LL_alert_type_layout_heat_wave.setBackgroundResource(R.drawable.cornered_layout_tsu_warning);

            if (tsu_alert_msg != null)
                txtv_alert_msg_for_heat_wave.setText(tsu_alert_msg);

            if (tsu_pdf_link != null) {
                String file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                Log.d("pdf_name", "pdf_file_name==>>" + file_name);

                txtv_pdf_link_heat_wave.setText(file_name.toString());
            }


            // These view, open-in-app and share listeners for the alert's own PDF read
            // tsu_pdf_link when tapped.
            txtv_btn_view_pdf_heat_wave.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent pdf_view = new Intent(Intent.ACTION_VIEW, Uri.parse(tsu_pdf_link));
                    startActivity(pdf_view);

                    pdf_file_name = tsu_pdf_link.substring(tsu_pdf_link.lastIndexOf("/") + 1);
                    Log.d("pdf_name", "tsu_pdf_link==>>" + tsu_pdf_link);
                }
            });

            txtv_btn_downld_pdf_heat_wave.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(Notification_Detail_Activity.this,Dos_n_Donts_PDF_view_Activity.class);
                    intent.putExtra("pdf_url",tsu_pdf_link);
                    intent.putExtra("toolbar_title","Disaster Alert - PDF");
                    startActivity(intent);
                }
            });

            txtv_btn_share_pdf_heat_wave.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share PDF Link");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tsu_pdf_link);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF link!"));

                }
            });


        }

        // Wired outside the branches, so the feedback button is set up whatever the alert type. It
        // passes alert_id, which is null if the extra was missing, to Response_Tracking_Activity.
        btn_feedback = (TextView) findViewById(R.id.btn_feedback);
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Notification_Detail_Activity.this, Response_Tracking_Activity.class);
                intent.putExtra("alert_id", alert_id);
                startActivity(intent);
            }
        });

    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is treated as a back
     * press. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the contacts reply produced by SendPostRequest_risk_frc and fills the flood contact
     * section. It expects a JSON object with a status and, on success, a data array of objects
     * with name and number keys for four roles and fifteen responders. It runs on the UI thread
     * from onPostExecute and relies on the view fields found in the flood branch of onCreate. Any
     * exception, such as one from a non-JSON reply, is printed and ends processing.
     */
    public void Risk_frc_result_reader(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("alert_flood_lcdet", response);
            // The non-JSON strings that doInBackground returns on errors, such as "false : 500" or
            // "Exception: ...", make this constructor throw, so they end up in the catch at the
            // end.
            JSONObject obj = new JSONObject(response);
            String risk_alert_result_status = obj.getString("status");
            Log.d("alert_flood_lcdet", "risk_alert_result_status==>" + risk_alert_result_status.toString());

            // status is compared without case. A status other than success or failure passes
            // through both tests and changes nothing.
            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_flood_lcdet", " inside - risk_alert_result_status - success() ");
                // optJSONArray gives null when data is missing or is not an array. The log on the
                // next line then throws, and the catch ends the method before any view is touched.
                JSONArray risk_alert_result_value = obj.optJSONArray("data");
                Log.d("alert_flood_lcdet", risk_alert_result_value.toString());

                // Each array element writes to the same views and contact fields, so with several
                // elements the screen and the call and SMS targets end up holding the last one. An
                // empty array leaves the section at its layout defaults.
                for (int i = 0; i < risk_alert_result_value.length(); i++) {
                    JSONObject jsonobj = risk_alert_result_value.getJSONObject(i);
                    Log.d("alert_flood_lcdet", jsonobj.toString());


                    // getString throws when a key is absent, which abandons the rest of this
                    // element and the loop. For a JSON null value, Android's org.json returns the
                    // text "null", which is why the checks below compare against that word.
                    String Nodal_Officer = jsonobj.getString("Nodal_Officer");
                    txtv_Nodal_Officer.setText(Nodal_Officer);
                    NOF_Contact = jsonobj.getString("NOF_Contact");
                    txtv_NOF_Contact.setText(NOF_Contact);

                    // A row is hidden only when both the name and the number are blank or "null".
                    // With name "" and number "12345", the row stays visible. The
                    // equalsIgnoreCase("") and isEmpty tests check the same thing.
                    if ((Nodal_Officer.equalsIgnoreCase("") || Nodal_Officer.isEmpty() || Nodal_Officer.equalsIgnoreCase("null")) && (NOF_Contact.equalsIgnoreCase("") || NOF_Contact.isEmpty() || NOF_Contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_Nodal_Officer.setVisibility(View.GONE);
                        txtv_NOF_Contact.setVisibility(View.GONE);

                        // The hide path also removes the section label and both icons, but the
                        // show path restores only the two text views. A row hidden once keeps its
                        // label and icons hidden even if a later element fills it.
                        txtv_Label_Nodal_Officer.setVisibility(View.GONE);
                        imgv_NOF_Contact.setVisibility(View.GONE);
                        imgv_NOF_sms.setVisibility(View.GONE);
                    } else {
                        txtv_Nodal_Officer.setVisibility(View.VISIBLE);
                        txtv_NOF_Contact.setVisibility(View.VISIBLE);
                    }


                    String TeamLeader = jsonobj.getString("TeamLeader");
                    txtv_TeamLeader.setText(TeamLeader);
                    TL_Contact = jsonobj.getString("TL_Contact");
                    txtv_TL_Contact.setText(TL_Contact);

                    if ((TeamLeader.equalsIgnoreCase("") || TeamLeader.isEmpty() || TeamLeader.equalsIgnoreCase("null")) && (TL_Contact.equalsIgnoreCase("") || TL_Contact.isEmpty() || TL_Contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_TeamLeader.setVisibility(View.GONE);
                        txtv_TL_Contact.setVisibility(View.GONE);

                        txtv_Label_TeamLeader.setVisibility(View.GONE);
                        imgv_TL_Contact.setVisibility(View.GONE);
                        imgv_TL_Contact_sms.setVisibility(View.GONE);
                    } else {
                        txtv_TeamLeader.setVisibility(View.VISIBLE);
                        txtv_TL_Contact.setVisibility(View.VISIBLE);
                    }


                    String Police_Station = jsonobj.getString("Police_Station");
                    txtv_Police_Station.setText(Police_Station);
                    PS_Contact = jsonobj.getString("PS_Contact");
                    txtv_PS_Contact.setText(PS_Contact);

                    if ((Police_Station.equalsIgnoreCase("") || Police_Station.isEmpty() || Police_Station.equalsIgnoreCase("null")) && (PS_Contact.equalsIgnoreCase("") || PS_Contact.isEmpty() || PS_Contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_Police_Station.setVisibility(View.GONE);
                        txtv_PS_Contact.setVisibility(View.GONE);

                        txtv_Label_Police_Station.setVisibility(View.GONE);
                        imgv_PS_Contact.setVisibility(View.GONE);
                        imgv_PS_Contact_sms.setVisibility(View.GONE);
                    } else {
                        txtv_Police_Station.setVisibility(View.VISIBLE);
                        txtv_PS_Contact.setVisibility(View.VISIBLE);
                    }


                    String Fire_and_RescueStation = jsonobj.getString("Fire_and_RescueStation");
                    txtv_Fire_and_RescueStation.setText(Fire_and_RescueStation);
                    FRS_Contact = jsonobj.getString("FRS_Contact");
                    txtv_FRS_Contact.setText(FRS_Contact);

                    if ((Fire_and_RescueStation.equalsIgnoreCase("") || Fire_and_RescueStation.isEmpty() || Fire_and_RescueStation.equalsIgnoreCase("null")) && (FRS_Contact.equalsIgnoreCase("") || FRS_Contact.isEmpty() || FRS_Contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_Fire_and_RescueStation.setVisibility(View.GONE);
                        txtv_FRS_Contact.setVisibility(View.GONE);

                        txtv_Label_Fire_and_RescueStation.setVisibility(View.GONE);
                        imgv_FRS_Contact.setVisibility(View.GONE);
                        imgv_FRS_Contact_sms.setVisibility(View.GONE);
                    } else {
                        txtv_Fire_and_RescueStation.setVisibility(View.VISIBLE);
                        txtv_FRS_Contact.setVisibility(View.VISIBLE);
                    }


                    // Responder slot 1 also controls the shared Responders heading. When slot 1 is
                    // blank, the heading disappears even if later slots have names.
                    String Responder1 = jsonobj.getString("Responder1");
                    txtv_reponder_name1.setText(Responder1);
                    R1contact = jsonobj.getString("R1contact");
                    txtv_reponder_no1.setText(R1contact);

                    if ((Responder1.equalsIgnoreCase("") || Responder1.isEmpty() || Responder1.equalsIgnoreCase("null")) && (R1contact.equalsIgnoreCase("") || R1contact.isEmpty() || R1contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name1.setVisibility(View.GONE);
                        txtv_reponder_no1.setVisibility(View.GONE);

                        txtv_Label_Responders.setVisibility(View.GONE);
                        imgv_reponder_no1.setVisibility(View.GONE);
                        imgv_reponder_no1_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name1.setVisibility(View.VISIBLE);
                        txtv_reponder_no1.setVisibility(View.VISIBLE);
                    }

                    // Slots 2 to 15 repeat the slot 1 logic without touching the Responders
                    // heading.
                    String Responder2 = jsonobj.getString("Responder2");
                    txtv_reponder_name2.setText(Responder2);
                    R2contact = jsonobj.getString("R2contact");
                    txtv_reponder_no2.setText(R2contact);

                    if ((Responder2.equalsIgnoreCase("") || Responder2.isEmpty() || Responder2.equalsIgnoreCase("null")) && (R2contact.equalsIgnoreCase("") || R2contact.isEmpty() || R2contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name2.setVisibility(View.GONE);
                        txtv_reponder_no2.setVisibility(View.GONE);

                        imgv_reponder_no2.setVisibility(View.GONE);
                        imgv_reponder_no2_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name2.setVisibility(View.VISIBLE);
                        txtv_reponder_no2.setVisibility(View.VISIBLE);
                    }

                    String Responder3 = jsonobj.getString("Responder3");
                    txtv_reponder_name3.setText(Responder3);
                    R3contact = jsonobj.getString("R3contact");
                    txtv_reponder_no3.setText(R3contact);

                    if ((Responder3.equalsIgnoreCase("") || Responder3.isEmpty() || Responder3.equalsIgnoreCase("null")) && (R3contact.equalsIgnoreCase("") || R3contact.isEmpty() || R3contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name3.setVisibility(View.GONE);
                        txtv_reponder_no3.setVisibility(View.GONE);

                        imgv_reponder_no3.setVisibility(View.GONE);
                        imgv_reponder_no3_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name3.setVisibility(View.VISIBLE);
                        txtv_reponder_no3.setVisibility(View.VISIBLE);
                    }

                    String Responder4 = jsonobj.getString("Responder4");
                    txtv_reponder_name4.setText(Responder4);
                    R4contact = jsonobj.getString("R4contact");
                    txtv_reponder_no4.setText(R4contact);

                    if ((Responder4.equalsIgnoreCase("") || Responder4.isEmpty() || Responder4.equalsIgnoreCase("null")) && (R4contact.equalsIgnoreCase("") || R4contact.isEmpty() || R4contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name4.setVisibility(View.GONE);
                        txtv_reponder_no4.setVisibility(View.GONE);

                        imgv_reponder_no4.setVisibility(View.GONE);
                        imgv_reponder_no4_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name4.setVisibility(View.VISIBLE);
                        txtv_reponder_no4.setVisibility(View.VISIBLE);
                    }

                    String Responder5 = jsonobj.getString("Responder5");
                    txtv_reponder_name5.setText(Responder5);
                    R5contact = jsonobj.getString("R5contact");
                    txtv_reponder_no5.setText(R5contact);

                    if ((Responder5.equalsIgnoreCase("") || Responder5.isEmpty() || Responder5.equalsIgnoreCase("null")) && (R5contact.equalsIgnoreCase("") || R5contact.isEmpty() || R5contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name5.setVisibility(View.GONE);
                        txtv_reponder_no5.setVisibility(View.GONE);

                        imgv_reponder_no5.setVisibility(View.GONE);
                        imgv_reponder_no5_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name5.setVisibility(View.VISIBLE);
                        txtv_reponder_no5.setVisibility(View.VISIBLE);
                    }


                    String Responder6 = jsonobj.getString("Responder6");
                    txtv_reponder_name6.setText(Responder6);
                    R6contact = jsonobj.getString("R6contact");
                    txtv_reponder_no6.setText(R6contact);

                    if ((Responder6.equalsIgnoreCase("") || Responder6.isEmpty() || Responder6.equalsIgnoreCase("null")) && (R6contact.equalsIgnoreCase("") || R6contact.isEmpty() || R6contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name6.setVisibility(View.GONE);
                        txtv_reponder_no6.setVisibility(View.GONE);

                        imgv_reponder_no6.setVisibility(View.GONE);
                        imgv_reponder_no6_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name6.setVisibility(View.VISIBLE);
                        txtv_reponder_no6.setVisibility(View.VISIBLE);
                    }


                    String Responder7 = jsonobj.getString("Responder7");
                    txtv_reponder_name7.setText(Responder7);
                    R7contact = jsonobj.getString("R7contact");
                    txtv_reponder_no7.setText(R7contact);

                    if ((Responder7.equalsIgnoreCase("") || Responder7.isEmpty() || Responder7.equalsIgnoreCase("null")) && (R7contact.equalsIgnoreCase("") || R7contact.isEmpty() || R7contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name7.setVisibility(View.GONE);
                        txtv_reponder_no7.setVisibility(View.GONE);

                        imgv_reponder_no7.setVisibility(View.GONE);
                        imgv_reponder_no7_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name7.setVisibility(View.VISIBLE);
                        txtv_reponder_no7.setVisibility(View.VISIBLE);
                    }


                    String Responder8 = jsonobj.getString("Responder8");
                    txtv_reponder_name8.setText(Responder8);
                    R8contact = jsonobj.getString("R8contact");
                    txtv_reponder_no8.setText(R8contact);

                    if ((Responder8.equalsIgnoreCase("") || Responder8.isEmpty() || Responder8.equalsIgnoreCase("null")) && (R8contact.equalsIgnoreCase("") || R8contact.isEmpty() || R8contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name8.setVisibility(View.GONE);
                        txtv_reponder_no8.setVisibility(View.GONE);

                        imgv_reponder_no8.setVisibility(View.GONE);
                        imgv_reponder_no8_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name8.setVisibility(View.VISIBLE);
                        txtv_reponder_no8.setVisibility(View.VISIBLE);
                    }


                    String Responder9 = jsonobj.getString("Responder9");
                    txtv_reponder_name9.setText(Responder9);
                    R9contact = jsonobj.getString("R9contact");
                    txtv_reponder_no9.setText(R9contact);

                    if ((Responder9.equalsIgnoreCase("") || Responder9.isEmpty() || Responder9.equalsIgnoreCase("null")) && (R9contact.equalsIgnoreCase("") || R9contact.isEmpty() || R9contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name9.setVisibility(View.GONE);
                        txtv_reponder_no9.setVisibility(View.GONE);

                        imgv_reponder_no9.setVisibility(View.GONE);
                        imgv_reponder_no9_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name9.setVisibility(View.VISIBLE);
                        txtv_reponder_no9.setVisibility(View.VISIBLE);
                    }


                    String Responder10 = jsonobj.getString("Responder10");
                    txtv_reponder_name10.setText(Responder10);
                    R10contact = jsonobj.getString("R10contact");
                    txtv_reponder_no10.setText(R10contact);

                    if ((Responder10.equalsIgnoreCase("") || Responder10.isEmpty() || Responder10.equalsIgnoreCase("null")) && (R10contact.equalsIgnoreCase("") || R10contact.isEmpty() || R10contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name10.setVisibility(View.GONE);
                        txtv_reponder_no10.setVisibility(View.GONE);

                        imgv_reponder_no10.setVisibility(View.GONE);
                        imgv_reponder_no10_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name10.setVisibility(View.VISIBLE);
                        txtv_reponder_no10.setVisibility(View.VISIBLE);
                    }


                    String Responder11 = jsonobj.getString("Responder11");
                    txtv_reponder_name11.setText(Responder11);
                    R11contact = jsonobj.getString("R11contact");
                    txtv_reponder_no11.setText(R11contact);

                    if ((Responder11.equalsIgnoreCase("") || Responder11.isEmpty() || Responder11.equalsIgnoreCase("null")) && (R11contact.equalsIgnoreCase("") || R11contact.isEmpty() || R11contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name11.setVisibility(View.GONE);
                        txtv_reponder_no11.setVisibility(View.GONE);

                        imgv_reponder_no11.setVisibility(View.GONE);
                        imgv_reponder_no11_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name11.setVisibility(View.VISIBLE);
                        txtv_reponder_no11.setVisibility(View.VISIBLE);
                    }


                    String Responder12 = jsonobj.getString("Responder12");
                    txtv_reponder_name12.setText(Responder12);
                    R12contact = jsonobj.getString("R12contact");
                    txtv_reponder_no12.setText(R12contact);

                    if ((Responder12.equalsIgnoreCase("") || Responder12.isEmpty() || Responder12.equalsIgnoreCase("null")) && (R12contact.equalsIgnoreCase("") || R12contact.isEmpty() || R12contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name12.setVisibility(View.GONE);
                        txtv_reponder_no12.setVisibility(View.GONE);

                        imgv_reponder_no12.setVisibility(View.GONE);
                        imgv_reponder_no12_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name12.setVisibility(View.VISIBLE);
                        txtv_reponder_no12.setVisibility(View.VISIBLE);
                    }


                    String Responder13 = jsonobj.getString("Responder13");
                    txtv_reponder_name13.setText(Responder13);
                    R13contact = jsonobj.getString("R13contact");
                    txtv_reponder_no13.setText(R13contact);

                    if ((Responder13.equalsIgnoreCase("") || Responder13.isEmpty() || Responder13.equalsIgnoreCase("null")) && (R13contact.equalsIgnoreCase("") || R13contact.isEmpty() || R13contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name13.setVisibility(View.GONE);
                        txtv_reponder_no13.setVisibility(View.GONE);

                        imgv_reponder_no13.setVisibility(View.GONE);
                        imgv_reponder_no13_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name13.setVisibility(View.VISIBLE);
                        txtv_reponder_no13.setVisibility(View.VISIBLE);
                    }


                    String Responder14 = jsonobj.getString("Responder14");
                    txtv_reponder_name14.setText(Responder14);
                    R14contact = jsonobj.getString("R14contact");
                    txtv_reponder_no14.setText(R14contact);

                    if ((Responder14.equalsIgnoreCase("") || Responder14.isEmpty() || Responder14.equalsIgnoreCase("null")) && (R14contact.equalsIgnoreCase("") || R14contact.isEmpty() || R14contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name14.setVisibility(View.GONE);
                        txtv_reponder_no14.setVisibility(View.GONE);

                        imgv_reponder_no14.setVisibility(View.GONE);
                        imgv_reponder_no14_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name14.setVisibility(View.VISIBLE);
                        txtv_reponder_no14.setVisibility(View.VISIBLE);
                    }


                    String Responder15 = jsonobj.getString("Responder15");
                    txtv_reponder_name15.setText(Responder15);
                    R15contact = jsonobj.getString("R15contact");
                    txtv_reponder_no15.setText(R15contact);

                    if ((Responder15.equalsIgnoreCase("") || Responder15.isEmpty() || Responder15.equalsIgnoreCase("null")) && (R15contact.equalsIgnoreCase("") || R15contact.isEmpty() || R15contact.equalsIgnoreCase("null"))) {
                        Log.d("alert_flood_lcdet", "check value Responder5 ==>>null <=>" + Nodal_Officer);
                        txtv_reponder_name15.setVisibility(View.GONE);
                        txtv_reponder_no15.setVisibility(View.GONE);

                        imgv_reponder_no15.setVisibility(View.GONE);
                        imgv_reponder_no15_sms.setVisibility(View.GONE);
                    } else {
                        txtv_reponder_name15.setVisibility(View.VISIBLE);
                        txtv_reponder_no15.setVisibility(View.VISIBLE);
                    }


                    // Debug dump of what the views now display, which shows whether the setText
                    // calls above took effect.
                    Log.d("alert_flood_lcdet", "" +
                            "\n\nget txtvw value==>>>>"+
                            "\ntxtv_Nodal_Officer="+txtv_Nodal_Officer.getText()+
                            "\ntxtv_NOF_Contact="+txtv_NOF_Contact.getText()+
                            "\ntxtv_TeamLeader="+txtv_TeamLeader.getText()+
                            "\ntxtv_TL_Contact="+txtv_TL_Contact.getText()+
                            "\ntxtv_Police_Station="+txtv_Police_Station.getText()+
                            "\ntxtv_PS_Contact="+txtv_PS_Contact.getText()+
                            "\ntxtv_Fire_and_RescueStation="+txtv_Fire_and_RescueStation.getText()+
                            "\ntxtv_FRS_Contact="+txtv_FRS_Contact.getText()+
                            "\ntxtv_reponder_name1="+txtv_reponder_name1.getText()+
                            "\ntxtv_reponder_no1="+txtv_reponder_no1.getText()+
                            "\ntxtv_reponder_name2="+txtv_reponder_name2.getText()+
                            "\ntxtv_reponder_no2="+txtv_reponder_no2.getText()+
                            "\ntxtv_reponder_name3="+txtv_reponder_name3.getText()+
                            "\ntxtv_reponder_no3="+txtv_reponder_no3.getText()+
                            "\ntxtv_reponder_name4="+txtv_reponder_name4.getText()+
                            "\ntxtv_reponder_no4="+txtv_reponder_no4.getText()+
                            "\ntxtv_reponder_name5="+txtv_reponder_name5.getText()+
                            "\ntxtv_reponder_no5="+txtv_reponder_no5.getText()+
                            "\ntxtv_reponder_name6="+txtv_reponder_name6.getText()+
                            "\ntxtv_reponder_no6="+txtv_reponder_no6.getText()+
                            "\ntxtv_reponder_name7="+txtv_reponder_name7.getText()+
                            "\ntxtv_reponder_no7="+txtv_reponder_no7.getText()+
                            "\ntxtv_reponder_name8="+txtv_reponder_name8.getText()+
                            "\ntxtv_reponder_no8="+txtv_reponder_no8.getText()+
                            "\ntxtv_reponder_name9="+txtv_reponder_name9.getText()+
                            "\ntxtv_reponder_no9="+txtv_reponder_no9.getText()+
                            "\ntxtv_reponder_name10="+txtv_reponder_name10.getText()+
                            "\ntxtv_reponder_no10="+txtv_reponder_no10.getText()+
                            "\ntxtv_reponder_name11="+txtv_reponder_name11.getText()+
                            "\ntxtv_reponder_no11="+txtv_reponder_no11.getText()+
                            "\ntxtv_reponder_name12="+txtv_reponder_name12.getText()+
                            "\ntxtv_reponder_no12="+txtv_reponder_no12.getText()+
                            "\ntxtv_reponder_name13="+txtv_reponder_name13.getText()+
                            "\ntxtv_reponder_no13="+txtv_reponder_no13.getText()+
                            "\ntxtv_reponder_name14="+txtv_reponder_name14.getText()+
                            "\ntxtv_reponder_no14="+txtv_reponder_no14.getText()+
                            "\ntxtv_reponder_name15="+txtv_reponder_name15.getText()+
                            "\ntxtv_reponder_no15="+txtv_reponder_no15.getText()+"\n"
                    );


                    // Debug dump of the raw parsed values, for comparison with the view dump
                    // above.
                    Log.d("alert_flood_lcdet",
                            "Nodal_Officer=" + Nodal_Officer +
                                    "\nNOF_Contact=" + NOF_Contact +
                                    "\nTeamLeader=" + TeamLeader +
                                    "\nTL_Contact=" + TL_Contact +
                                    "\nPolice_Station=" + Police_Station +
                                    "\nPS_Contact=" + PS_Contact +
                                    "\nFire_and_RescueStation=" + Fire_and_RescueStation +
                                    "\nFRS_Contact=" + FRS_Contact +
                                    "\nResponder1=" + Responder1 +
                                    "\nResponder2=" + Responder2 +
                                    "\nResponder3=" + Responder3 +
                                    "\nResponder4=" + Responder4 +
                                    "\nResponder5=" + Responder5 +
                                    "\nResponder6=" + Responder6 +
                                    "\nResponder7=" + Responder7 +
                                    "\nResponder8=" + Responder8 +
                                    "\nResponder9=" + Responder9 +
                                    "\nResponder10=" + Responder10 +
                                    "\nResponder11=" + Responder11 +
                                    "\nResponder12=" + Responder12 +
                                    "\nResponder13=" + Responder13 +
                                    "\nResponder14=" + Responder14 +
                                    "\nResponder15=" + Responder15 +
                                    "\nR1contact=" + R1contact +
                                    "\nR2contact=" + R2contact +
                                    "\nR3contact=" + R3contact +
                                    "\nR4contact=" + R4contact +
                                    "\nR5contact=" + R5contact +
                                    "\nR6contact=" + R6contact +
                                    "\nR7contact=" + R7contact +
                                    "\nR8contact=" + R8contact +
                                    "\nR9contact=" + R9contact +
                                    "\nR10contact=" + R10contact +
                                    "\nR11contact=" + R11contact +
                                    "\nR12contact=" + R12contact +
                                    "\nR13contact=" + R13contact +
                                    "\nR14contact=" + R14contact +
                                    "\nR15contact=" + R15contact +
                                    "\n"
                    );



                    // The SMS listeners are attached for each element, replacing earlier ones.
                    // Each one reads its contact field at tap time and opens a message addressed
                    // to it through sendSMS.
                    imgv_NOF_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(NOF_Contact);
                        }
                    });

                    imgv_TL_Contact_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(TL_Contact);
                        }
                    });

                    imgv_PS_Contact_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(PS_Contact);
                        }
                    });

                    imgv_FRS_Contact_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(FRS_Contact);
                        }
                    });

                    imgv_reponder_no1_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R1contact);
                        }
                    });

                    imgv_reponder_no2_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R2contact);
                        }
                    });

                    imgv_reponder_no3_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R3contact);
                        }
                    });

                    imgv_reponder_no4_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R4contact);
                        }
                    });

                    imgv_reponder_no5_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R5contact);
                        }
                    });

                    imgv_reponder_no6_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R6contact);
                        }
                    });

                    imgv_reponder_no7_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R7contact);
                        }
                    });

                    imgv_reponder_no8_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R8contact);
                        }
                    });

                    imgv_reponder_no9_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R9contact);
                        }
                    });

                    imgv_reponder_no10_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R10contact);
                        }
                    });

                    imgv_reponder_no11_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R11contact);
                        }
                    });

                    imgv_reponder_no12_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R12contact);
                        }
                    });

                    imgv_reponder_no13_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R13contact);
                        }
                    });

                    imgv_reponder_no14_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R14contact);
                        }
                    });

                    imgv_reponder_no15_sms.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sendSMS(R15contact);
                        }
                    });

                    // The call listeners mirror the SMS ones, passing the same fields to makeCall,
                    // which handles the runtime permission check.
                    imgv_NOF_Contact.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(NOF_Contact);
                        }
                    });

                    imgv_TL_Contact.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(TL_Contact);
                        }
                    });

                    imgv_PS_Contact.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(PS_Contact);
                        }
                    });

                    imgv_FRS_Contact.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(FRS_Contact);
                        }
                    });

                    imgv_reponder_no1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R1contact);
                        }
                    });

                    imgv_reponder_no2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R2contact);
                        }
                    });

                    imgv_reponder_no3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R3contact);
                        }
                    });

                    imgv_reponder_no4.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R4contact);
                        }
                    });

                    imgv_reponder_no5.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R5contact);
                        }
                    });

                    imgv_reponder_no6.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R6contact);
                        }
                    });

                    imgv_reponder_no7.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R7contact);
                        }
                    });

                    imgv_reponder_no8.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R8contact);
                        }
                    });

                    imgv_reponder_no9.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R9contact);
                        }
                    });

                    imgv_reponder_no10.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R10contact);
                        }
                    });

                    imgv_reponder_no11.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R11contact);
                        }
                    });

                    imgv_reponder_no12.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R12contact);
                        }
                    });

                    imgv_reponder_no13.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R13contact);
                        }
                    });

                    imgv_reponder_no14.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R14contact);
                        }
                    });

                    imgv_reponder_no15.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            makeCall(R15contact);
                        }
                    });

                }
            } else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                // On failure the data value is read and discarded. If it is absent, getString
                // throws and the catch prints the trace.
                Log.d("alert_flood_lcdet", " inside - risk_alert_result_status - failure() ");
                obj.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emergency contacts container. It is used in onCreate, and its position here does not limit
     * where it can be used.
     */
    LinearLayout LL_emergency_contacts_list;

    /**
     * Turns a flat JSONObject into an application/x-www-form-urlencoded body. Pairs are joined
     * with & in the order the iterator returns the keys, and values are converted with toString.
     * For example, {"location_id":"12 A"} becomes location_id=12+A, and an empty object gives an
     * empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        // first suppresses the separator before the first pair, so the body never starts with &.
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            // URLEncoder with UTF-8 turns spaces into + and escapes characters such as & and =, so
            // a value containing & cannot split into two fields.
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Posts a location id to the URL given as the first argument and returns the first line of the
     * reply, or an error text. Its onPostExecute passes that text to Risk_frc_result_reader. The
     * flood branch of onCreate executes it with the endpoint and the trimmed location_id.
     */
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String> {


        protected void onPreExecute() {
        }

        /**
         * Runs on a worker thread. arg0[0] is the endpoint URL and arg0[1] the location id.
         * Missing arguments throw, and like any other failure here they become an "Exception: ..."
         * string.
         */
        protected String doInBackground(String... arg0) {

            try {
                Log.d("alert_flood_lcdet", "" +
                        "args[0] =" + arg0[0] + "\nargs[1] =" + arg0[1] + "\n");
                URL url = new URL(arg0[0]);

                // The body carries a single form field, location_id.
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("location_id", arg0[1]);
                Log.e("params", postDataParams.toString());
                Log.d("alert_flood_lcdet", "params =" + postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both connecting and reading give up after 15000 ms (15 s), so a stalled server
                // ends up as an exception caught below.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput allows a request body, which here is the encoded form string sent
                // with the POST method.
                conn.setDoOutput(true);
                Log.d("alert_flood_lcdet", "conn =" + conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("alert_flood_lcdet", "outputstream =" + os.toString());

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is written and the streams closed before getResponseCode, because
                // reading the status sends the request and waits for the reply.
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // Only HTTP 200 reads the body. Any other status becomes text such as "false :
                // 404", which is not JSON and fails in the reader.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));

                    // sb collects only the first line, because of the break below. A reply spread
                    // over several lines is cut after the first line, and an empty body gives an
                    // empty string.
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is used
                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    in.close();
                    Log.d("alert_flood_lcdet", "sb.toString() =" + sb.toString());
                    return sb.toString();

                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                // Network and I/O errors are returned as text instead of thrown, so onPostExecute
                // still runs and hands the message to the reader.
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, which is why the reader can update views directly. trim
            // strips surrounding whitespace before parsing.
            Log.d("alert_flood_lcdet", "result =" + result);
            Risk_frc_result_reader(result.trim());

        }
    }

    /**
     * Saves a file to the root of external storage. strings[0] is the URL and strings[1] the file
     * name. doInBackground always returns null, and the toast reports file_dir as set by
     * FileDownloader.downloadFile, which is null when the download failed.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        /**
         * Written on the background thread in doInBackground and read in onPostExecute. AsyncTask
         * orders these two calls, so the toast sees the value that was written.
         */
        private String file_dir;

        @Override
        protected String doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            // The target folder is the external storage root. mkdir is tried once unconditionally,
            // then again only if the folder still does not exist. success becomes false only if
            // that second attempt fails, which skips the download.
            File folder = new File(Environment.getExternalStorageDirectory() + "/");
            folder.mkdir();

            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success) {
                File pdfFile = new File(folder, fileName);
                try{
                    // createNewFile makes an empty file if none exists. If it throws, the trace is
                    // printed and the download is still attempted on the same File.
                    pdfFile.createNewFile();
                }catch (IOException e){
                    e.printStackTrace();
                }
                Log.d("pdf_name", "fileUrl==>>"+fileUrl+"\npdfFile==>>"+pdfFile);
                file_dir = FileDownloader.downloadFile(fileUrl, pdfFile);
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            Toast.makeText(Notification_Detail_Activity.this, file_dir == null ? "Sorry, something went wrong please try again." : "PDF file downloaded to =>"+file_dir, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the messaging app with the number pre-filled, using the vnd.android-dir/mms-sms type
     * and the address extra; this code does not send a message itself. Callers pass contact fields
     * assigned by getString before their listeners were attached.
     */
    private void sendSMS(String addrs) {

        Log.d("sms_check_tn","sms_check_tn==>>address-->"+addrs.toString() );
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", addrs.toString());
        startActivity(intent);
    }



    /**
     * Dials the given number directly with ACTION_CALL and a tel: URI, so 12345 becomes tel:12345.
     * The parameter is named TL_Contact and hides the field of that name inside this method, so
     * the number passed in is the one used.
     */
    public void makeCall(String TL_Contact) {
        // From API 23 (M), CALL_PHONE must be granted at runtime. If it is not granted, the
        // permission is requested with request code 1 and a toast reports the refusal instead of
        // calling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+TL_Contact));
                startActivity(intent);

            } else {

                Log.v("TAG", "Permission is revoked");
                // requestPermissions returns without waiting for the user's answer, and this
                // branch does not start the call.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                Toast.makeText(this, "Sorry Call permission not Granted.", Toast.LENGTH_SHORT).show();
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+TL_Contact));
            startActivity(intent);
        }
    }
}
