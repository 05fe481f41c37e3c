/*
 * Runs the app's home screen. It wires each dashboard tile and drawer entry to another screen,
 * dials helpline numbers, and offers a logout dialog from the back key or the toolbar. Each
 * onResume re-reads risk-forecast and SMS-alert state from the preference store behind manager and
 * starts background HTTP fetches. The alert fetches run as a chain of AsyncTasks: each one starts
 * the next from its onPostExecute and adds to the shared new_alert_count. The chain ends in a
 * form-encoded POST whose reply is saved to preferences and shown on the toolbar badge. Two other
 * fetches fill the scrolling banner and the user's profile, which decides whether the SDEM drawer
 * entry is visible.
 */
package int_.rimes.tnsmart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import int_.rimes.tnsmart.SDEM_Module.SDEM_Main_Activity;
import int_.rimes.tnsmart.SDEM_Module.SDEM_User_DTFV_Details_Activity;
import int_.rimes.tnsmart.UAV_Module.UAV_Main_Activity;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home activity and drawer listener. Its fields are shared between lifecycle callbacks, click
 * handlers and the inner AsyncTasks. Those tasks run their onPostExecute on the main thread, so
 * they can touch these views and fields directly.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created in onCreate before any lifecycle callback that reads it. Every preference read and
     * write in this class goes through it with MainActivity.this or the application context.
     */
    UserSessionManager manager;

    /**
     * Badge TextView inside the notification action view. It stays null until onCreateOptionsMenu
     * inflates the menu, which is why Updatenotification checks it before use.
     */
    private TextView counter = null;
    String login_username;
    /**
     * Blink animation for the disaster-alerts tile. It is rebuilt on each onResume that finds
     * alert_flashing set to yes.
     */
    Animation anim;
    TextView btn_observed_rainfall, btn_weather_frcs_main_btn, btn_vulnerable_loc_map, btn_public_health_map, btn_satellite_images;

    LinearLayout btn_heat_wave_alerts, btn_disaster_incdn_report, btn_fire_engine_tracking, btn_disaster_alerts_by_sms;
    NavigationView navigationView;
    TextView txtv_btn_dos_n_donts, btn_disaster_alerts, btn_flood_forecast, btn_flood_forecast_original, btn_heat_wave_imd_bulletin, btn_tnsmart_tools;
    LinearLayout LL_btn_state_helpline, LL_btn_district_helpline, LL_disaster_damages;

    TextView txtv_alert_count, txtv_alert_scrolling_text;
    /**
     * The user_type_* and sdem_* values are filled only by GetMethodDemo_fetch_user_type. The
     * sdem_* values are then checked in onNavigationItemSelected. The riskfrc_notif_* values
     * mirror the riskfrc_notif_* preferences and are refreshed in onResume and Updatenotification.
     */
    String user_type_check_for_sdem, user_type_approval_status_check_for_sdem, got_sdem_district, got_sdem_taluk, got_sdem_village, got_sdem_district_id, got_sdem_taluk_id, got_sdem_village_id,
            sdem_district, sdem_taluk, sdem_village, sdem_firka,
            sdem_district_id, sdem_taluk_id, sdem_village_id, sdem_firka_id,
            riskfrc_notif_title, riskfrc_notif_messageBody, riskfrc_notif_risk_level, riskfrc_notif_date;
    /**
     * Running total of new alerts for one resume. It is zeroed in onResume, then incremented by
     * each alert task's onPostExecute and by Risk_frc_result_reader for every risk-forecast row.
     */
    int new_alert_count;
    Animation anim_sms_alert;
    ImageView imgv_new_feature_word;
    Button btn_form_press;
    /**
     * Request code passed with the RECEIVE_SMS request in onCreate. onRequestPermissionsResult
     * matches on it, and it is the only code that method checks.
     */
    private int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;
    String LOG_SMS = "sms_alert_log";
    /**
     * Refreshes all dynamic home-screen state on each return to the screen. It starts the alert
     * chain, the scroll-banner fetch and the user-type fetch, then decides the blink and
     * visibility of the alert tiles from stored preferences. The network results arrive later on
     * the main thread, after this method has returned.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(LOG_SMS, "Inside onResume()====>>\n");

        // Must be reset before the chain starts, or counts from the previous resume would carry
        // over, because every task in the chain only adds to this field.
        new_alert_count=0;
        // First link of the alert chain: tsunami, then cyclone, fisherman, heavy rainfall, and
        // finally the risk-forecast POST. Each next task is started from the previous one's
        // onPostExecute.
        new GetMethodDemo_tsunami().execute("http://beta-tnsmart.rimes.int/index.php/Alert_system/check_the_tsunami_alert_details_tb?");

        // These three values also drive the badge in onCreateOptionsMenu and the notification
        // click. Any of them being empty means no risk forecast is pending.
        riskfrc_notif_title = manager.getPreferences(MainActivity.this, "riskfrc_notif_title");
        riskfrc_notif_messageBody = manager.getPreferences(MainActivity.this, "riskfrc_notif_messageBody");
        riskfrc_notif_risk_level = manager.getPreferences(MainActivity.this, "riskfrc_notif_risk_level");
        Log.d("risk_frc", "riskfrc_notif_title = "+riskfrc_notif_title+"\n" +
                "riskfrc_notif_messageBody="+riskfrc_notif_messageBody+"\n" +
                "riskfrc_notif_risk_level="+riskfrc_notif_risk_level);

        //*******************************************
            if (manager.getPreferences(MainActivity.this, "alert_flashing").equalsIgnoreCase("yes"))
            {
                Log.d("flood_risk_alrt","inside IF condition--new_alert_count==>>"+new_alert_count);
                // Fades alpha from 0 to 1 over 1000 ms after a 100 ms offset, then reverses with
                // infinite repeats. One full bright-to-dark cycle therefore takes 2000 ms and
                // keeps going until clearAnimation is called.
                anim    = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000); //You can manage the time of the blink with this parameter
                anim.setStartOffset(100);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                btn_disaster_alerts.startAnimation(anim);

                btn_disaster_alerts.setBackgroundResource(R.drawable.cornered_layout3);

                // The count view is hidden in both branches. The text set next is 0 at this
                // moment, because the chain started above has not yet delivered any onPostExecute.
                txtv_alert_count.setVisibility(View.GONE);
                Log.d("flood_risk_alrt","Integer.toString(new_alert_count==>>"+Integer.toString(new_alert_count));
                txtv_alert_count.setText(Integer.toString(new_alert_count));
            } else {
                Log.d("flood_risk_alrt","inside ELSE condition");
                // clearAnimation stops any blink left from an earlier resume, since the animation
                // was started with infinite repeats.
                btn_disaster_alerts.clearAnimation();
                btn_disaster_alerts.setBackgroundResource(R.drawable.cornered_layout1);
                txtv_alert_count.setVisibility(View.GONE);
            }
        //*******************************************

//scroll alert from server start


        new GetMethodDemo_fetch_scroll_alert().execute("http://beta-tnsmart.rimes.int/index.php/tnsmart_app_api/TNSMART_App_version_details/app_main_page_scroll_alert_fetch?");

//scroll alert from server end
        //*******************************************

        login_username = manager.getPreferences(MainActivity.this, "login_username");
        // The stored username is URL-encoded into the query string. GetMethodDemo_fetch_user_type
        // parses the reply into profile preferences and toggles the SDEM drawer entry. This runs
        // alongside the banner fetch started just above and the alert chain, with no ordering
        // between them.
        new GetMethodDemo_fetch_user_type().execute("https://beta-tnsmart.rimes.int/index.php/tnsmart_app_api/TNSMART_App_version_details/app_main_page_admin_user_chk?username="+Uri.encode(login_username));
        //*******************************************


        //*******************************************
        //Check of SMS Alert
        manager.setPreferences(MainActivity.this, "view_disaster_alert_sms_button", "enable");

        // The flag is written as enable just above and read straight back. So the enable branch
        // below is taken whenever the store returns what was stored, and the SMS tile then depends
        // only on the timestamp and viewed state.
        String view_disaster_alert_sms_button;
        view_disaster_alert_sms_button = manager.getPreferences(MainActivity.this, "view_disaster_alert_sms_button");

        String disaster_alert_sms_viewed;
        // Compared below against not_viewed, which starts the blink, and viewed, which stops it.
        // Any other non-empty value leaves the tile as it is.
        disaster_alert_sms_viewed = manager.getPreferences(MainActivity.this, "sms_alert_viewed");

        String sms_alert_received_timestamp;
        sms_alert_received_timestamp = manager.getPreferences(MainActivity.this, "sms_alert_received_timestamp");
        // get the current timestamp as long
        Long current_timestamp = System.currentTimeMillis();
        // Default used when no SMS timestamp is stored. At 86500 seconds it is not below the 86400
        // limit tested later, so with no stored timestamp the SMS tile ends up hidden.
        Long diff_btwn_timestamp=(long)86500;
        // convert the timestamp to a Date object
        Date current_timestamp_in_date = new Date(current_timestamp);
        // format the Date object into a String
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm a");
        // Used only in the log output below; nothing else reads the formatted date.
        String current_timestamp_in_date_time_frmt = sdf.format(current_timestamp_in_date);
        if(!sms_alert_received_timestamp.equalsIgnoreCase(""))
        {
            // Stored value is in milliseconds. For example, now = 1,000,000,000 and stored =
            // 950,000,000 give |50,000,000| ms, which converts to 50,000 s. That is below 86400,
            // so the tile is shown. Math.abs also makes a stored time in the future count as a
            // distance.
            diff_btwn_timestamp = TimeUnit.SECONDS.convert(Math.abs(current_timestamp-Long.parseLong(sms_alert_received_timestamp)), TimeUnit.MILLISECONDS);
        }
        Log.d(LOG_SMS, this.getLocalClassName()+"==>>>\n" +
                "view_disaster_alert_sms_button==>>"+view_disaster_alert_sms_button+"\n" +
                "disaster_alert_sms_viewed==>>"+disaster_alert_sms_viewed+"\n" +
                "current_timestamp==>>"+current_timestamp+"\n" +
                "sms_alert_received_timestamp==>>"+sms_alert_received_timestamp+"\n" +
                "### diff_btwn_timestamp==>>" +diff_btwn_timestamp+"\n"+
                "current_timestamp_in_date_time_frmt===>>>"+current_timestamp_in_date_time_frmt+"\n" );
        // A missing or blank flag, or any value other than enable, hides the SMS tile through the
        // else branches below.
        if((!view_disaster_alert_sms_button.equalsIgnoreCase(""))&&(!view_disaster_alert_sms_button.isEmpty()))
        {
            if(view_disaster_alert_sms_button.equalsIgnoreCase("enable"))
            {
                // 86400 seconds is 24 hours. An SMS alert received within that window keeps its
                // tile visible; an older one hides it.
                if(diff_btwn_timestamp<86400)
                {
                    btn_disaster_alerts_by_sms.setVisibility(View.VISIBLE);
                    btn_disaster_alerts_by_sms.setBackgroundResource(R.drawable.cornered_layout1);

                    // An empty viewed state leaves the tile visible with the plain background and
                    // no blink.
                    if((!disaster_alert_sms_viewed.equalsIgnoreCase(""))&&(!disaster_alert_sms_viewed.isEmpty()))
                    {
                        if(disaster_alert_sms_viewed.equalsIgnoreCase("not_viewed"))
                        {
                            anim_sms_alert    = new AlphaAnimation(0.0f, 1.0f);
                            anim_sms_alert.setDuration(1000); //You can manage the time of the blink with this parameter
                            anim_sms_alert.setStartOffset(100);
                            anim_sms_alert.setRepeatMode(Animation.REVERSE);
                            anim_sms_alert.setRepeatCount(Animation.INFINITE);
                            btn_disaster_alerts_by_sms.startAnimation(anim_sms_alert);

                            btn_disaster_alerts_by_sms.setBackgroundResource(R.drawable.cornered_layout3);
                        }else if(disaster_alert_sms_viewed.equalsIgnoreCase("viewed"))
                        {
                            btn_disaster_alerts_by_sms.clearAnimation();
                        }

                    }//!disaster_alert_sms_viewed.equalsIgnoreCase("")
                }//diff_btwn_timestamp<86400
                else{
                    // Hidden once 24 hours have passed since the stored SMS timestamp, or when no
                    // timestamp is stored.
                    btn_disaster_alerts_by_sms.setVisibility(View.GONE);
                }
            }//view_disaster_alert_sms_button.equalsIgnoreCase("enable")
            else{
                btn_disaster_alerts_by_sms.setVisibility(View.GONE);
            }
        }
        else{
            btn_disaster_alerts_by_sms.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every tile and drawer control once and attaches click handlers that mostly just start
     * another activity. Dynamic state such as blink, visibility and counts is left to onResume,
     * which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MusicControl.getInstance(MainActivity.this).stopMusic();
        // The answer arrives in onRequestPermissionsResult under
        // MY_PERMISSIONS_REQUEST_SMS_RECEIVE, where it is only logged.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, MY_PERMISSIONS_REQUEST_SMS_RECEIVE);
// to trigger onRequestPermissionsResult(int, String[], int[]) callback.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must exist before onResume and any click handler, all of which read preferences through
        // it.
        manager = new UserSessionManager();

        //++++++++++++++++++++++++++++++++++++++


        btn_disaster_alerts_by_sms = (LinearLayout) findViewById(R.id.btn_disaster_alerts_by_sms);
        // Starts hidden; onResume decides visibility from the stored SMS timestamp.
        btn_disaster_alerts_by_sms.setVisibility(View.GONE);
        btn_disaster_alerts_by_sms.setBackgroundResource(R.drawable.cornered_layout1);
        btn_disaster_alerts_by_sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(LOG_SMS,MainActivity.this.getLocalClassName()+"==>>>\nheat_wave ==>>btn_disaster_alerts_by_sms.setOnClickListener - inside");
                Intent i = new Intent(MainActivity.this, SMS_Alert_Details_Activity.class);
                startActivity(i);
            }
        });

        //To Show SMS Alert Details
        //End


        //++++++++++++++++++++++++++++++++++++++
        btn_heat_wave_alerts = (LinearLayout) findViewById(R.id.btn_heat_wave_alerts);
        btn_fire_engine_tracking = (LinearLayout) findViewById(R.id.btn_fire_engine_tracking);

        txtv_alert_scrolling_text = (TextView) findViewById(R.id.txtv_alert_scrolling_text);

        txtv_alert_count = (TextView) findViewById(R.id.txtv_alert_count);
        // Hidden here and again in both branches of onResume, so the numeric count is never shown
        // on this tile.
        txtv_alert_count.setVisibility(View.GONE);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle connects the toolbar's home button to the drawer. syncState makes the
        // indicator match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Routes drawer item taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);


        //For Login View
        LL_btn_state_helpline = (LinearLayout) findViewById(R.id.LL_btn_state_helpline);
        LL_btn_district_helpline = (LinearLayout) findViewById(R.id.LL_btn_district_helpline);
        txtv_btn_dos_n_donts = (TextView) findViewById(R.id.txtv_btn_dos_n_donts);
        // getDimension returns pixels, and dividing by density turns that back into the dp figure.
        // With a 16dp dimension on a density-2 screen, for example, 32 px / 2 gives 16.
        // AbsoluteSizeSpan(int) then applies 16 as a pixel size.
        int text_size_1 = (int) (getResources().getDimension(R.dimen.text_size_1_progmty) / getResources().getDisplayMetrics().density);
        int text_size_2 = (int) (getResources().getDimension(R.dimen.text_size_2_progmty) / getResources().getDisplayMetrics().density);
        Log.d("textSize","textSize1 ==>>" + text_size_1+"\ntextSize2"+text_size_2);
        SpannableString ss1 = new SpannableString("View Disaster Alerts");
        ss1.setSpan(new AbsoluteSizeSpan(text_size_1), 0,
                "View Disaster Alerts".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss2 = new SpannableString("பேரிடர் விழிப்பறிக்கைகளை காண்க");
        ss2.setSpan(new AbsoluteSizeSpan(text_size_2), 0,
                "பேரிடர் விழிப்பறிக்கைகளை காண்க".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //English line and Tamil line with their own text sizes
        CharSequence span_2 = TextUtils.concat(ss1, "\n",ss2);

        //**********************************************


        //++++++++++++++++++++++++++++++++++++++ View Disaster Alerts
        btn_disaster_alerts= (TextView) findViewById(R.id.btn_disaster_alerts);
        // Text is set as a spannable so the English line and the Tamil line each keep their own
        // size.
        btn_disaster_alerts.setText(span_2);

        btn_disaster_alerts.setBackgroundResource(R.drawable.cornered_layout1);

        //++++++++++++++++++++++++++++++++++++++ Disaster Incident Report
        btn_disaster_incdn_report = (LinearLayout) findViewById(R.id.btn_disaster_incdn_report);

        //++++++++++++++++++++++++++++++++++++++ TN SMART Tools
        SpannableString ss5 = new SpannableString("TN SMART Tools");
        ss5.setSpan(new AbsoluteSizeSpan(text_size_1), 0,
                "TN SMART Tools".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss6 = new SpannableString("TN SMART கருவிகள்");
        ss6.setSpan(new AbsoluteSizeSpan(text_size_2), 0,
                "TN SMART கருவிகள்".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //English line and Tamil line with their own text sizes
        CharSequence span_5 = TextUtils.concat(ss5, "\n",ss6);

        // Built the same way as the alerts tile: two lines joined with a newline, each with its
        // own absolute size.
        btn_tnsmart_tools= (TextView) findViewById(R.id.btn_tnsmart_tools);
        btn_tnsmart_tools.setText(span_5);

        txtv_btn_dos_n_donts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, Dos_n_Donts_Activity.class);
                startActivity(i);
            }
        });



        // Both helpline tiles go through makeCall, which places the call directly when CALL_PHONE
        // is granted.
        LL_btn_state_helpline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                makeCall("1070");
            }
        });

        LL_btn_district_helpline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                makeCall("1077");
            }
        });
        btn_heat_wave_imd_bulletin= (TextView) findViewById(R.id.btn_heat_wave_imd_bulletin);
        btn_heat_wave_imd_bulletin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The viewer activity receives the PDF address and the toolbar title as extras
                // under the keys pdf_url and toolbar_title.
                Intent i = new Intent(MainActivity.this, Dos_n_Donts_PDF_view_Activity.class);
                i.putExtra("pdf_url","http://www.imd.gov.in/section/nhac/dynamic/heat_bulletin.pdf");
                i.putExtra("toolbar_title","Heat Wave IMD Bulletin");
                startActivity(i);
            }
        });


        //For Disaster alerts View
        //++++++++++++++++++++++++++++++++++++++
        btn_disaster_alerts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("disaster_alerts","heat_wave ==>>btn_disaster_alerts.setOnClickListener - inside");
                Intent i = new Intent(MainActivity.this, Disaster_Alert_Activity.class);
                startActivity(i);
            }
        });
        //End


        //For Heat wave alerts View
        //++++++++++++++++++++++++++++++++++++++
        btn_heat_wave_alerts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("heat_wave","heat_wave ==>>btn_heat_wave_alerts.setOnClickListener - inside");
                Intent i = new Intent(MainActivity.this, HeatWave_Alert_List_Activity.class);
                startActivity(i);
            }
        });
        //End


        //For Disaster Incident Report View
        //++++++++++++++++++++++++++++++++++++++

        btn_disaster_incdn_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Form_Activity.class);
                startActivity(i);
            }
        });
        //End



        //For Fire Engine Tracker
        //++++++++++++++++++++++++++++++++++++++

        btn_fire_engine_tracking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Fire_Engine_Tracking_Activity.class);
                startActivity(i);
            }
        });
        //End



        //For TN SMART Tools
        //++++++++++++++++++++++++++++++++++++++


        btn_tnsmart_tools.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, TN_SMART_Tools_Activity.class);
                startActivity(i);
            }
        });
        //End


        //For OBSERVED RAINFALL View
        //++++++++++++++++++++++++++++++++++++++

        btn_observed_rainfall = (TextView) findViewById(R.id.btn_observed_rainfall);
        btn_observed_rainfall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Observed_Rainfall_Activity.class);
                startActivity(i);
            }
        });

        //End



        //For A Weather Forecast View
        //++++++++++++++++++++++++++++++++++++++

        btn_weather_frcs_main_btn = (TextView) findViewById(R.id.btn_weather_frcs_main_btn);
        btn_weather_frcs_main_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Weather_Forecast_Main_Activity.class);
                startActivity(i);
            }
        });
        //End

        //For Maps View
        //++++++++++++++++++++++++++++++++++++++
        btn_vulnerable_loc_map = (TextView) findViewById(R.id.btn_vulnerable_loc_map);

        btn_satellite_images = (TextView) findViewById(R.id.btn_satellite_images);
        // The vulnerable-location, public-health and satellite tiles all start Map_View_Activity
        // with no extras, so all three open the same screen in the same way.
        btn_vulnerable_loc_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Map_View_Activity.class);
                startActivity(i);
            }
        });
        //End



        //For Public Health Logistics View
        //++++++++++++++++++++++++++++++++++++++
        btn_public_health_map = (TextView) findViewById(R.id.btn_public_health_map);
        btn_public_health_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Map_View_Activity.class);
                startActivity(i);
            }
        });
        //End



        //For Satellite Images Views
        //++++++++++++++++++++++++++++++++++++++
        btn_satellite_images.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Map_View_Activity.class);
                startActivity(i);
            }
        });
        //End


        //For Disaster effeted areas and available damages start
        //++++++++++++++++++++++++++++++++++++++
        LL_disaster_damages = (LinearLayout) findViewById(R.id.LL_disaster_damages);
        // Hidden here, and GetMethodDemo_fetch_user_type sets it to GONE in both of its branches,
        // so this tile stays hidden while still having a click handler.
        LL_disaster_damages.setVisibility(View.GONE);

        LL_disaster_damages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Disaster_Damages_Activity.class);
                startActivity(i);
            }
        });
        //For Disaster effeted areas and available damages end

        //new Feature words
        imgv_new_feature_word = (ImageView) findViewById(R.id.imgv_new_feature_word);


        // Same fade setup as the alert blink: 0 to 1 alpha in 1000 ms, reversed and repeated
        // forever, started once in onCreate.
        AlphaAnimation animation = new AlphaAnimation(0, 1); // Change alpha from invisible to fully visible


        animation.setDuration(1000); // duration - one second
        animation.setStartOffset(100); // start animation after 1/10 of second
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the image will fade back out
        animation.setRepeatCount(Animation.INFINITE);
        imgv_new_feature_word.startAnimation(animation);

        imgv_new_feature_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Dos_n_Donts_Activity.class);
                startActivity(i);
            }
        });

    }//onCreate end



    /**
     * Back first closes an open drawer. Otherwise it opens the logout confirmation instead of
     * leaving the screen, so the activity finishes only through that dialog's Yes.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            LogOut_Button();

        }
    }

    /////////////////// Receive Push Notifications start
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Replaces the notification item with a custom action view so a numeric badge can be shown
        // over it.
        getMenuInflater().inflate(R.menu.tn_main_menu, menu);
        MenuItem item = menu.findItem(R.id.notification);
        MenuItemCompat.setActionView(item, R.layout.action_bar_notifitcation_icon);

        View view = MenuItemCompat.getActionView(item);
        // Assigning counter here is what lets Updatenotification update the badge later from the
        // risk-forecast task.
        counter = (TextView) view.findViewById(R.id.count_no);  //put the numeric counter here
        // The badge shows 1 when all three risk-forecast values are non-empty, whatever the number
        // of rows the server returned; otherwise it is made invisible.
        if(riskfrc_notif_title.equalsIgnoreCase("")||riskfrc_notif_messageBody.equalsIgnoreCase("")||riskfrc_notif_risk_level.equalsIgnoreCase("")){
            counter.setVisibility(View.INVISIBLE);
        } else{
            counter.setVisibility(View.VISIBLE);
            counter.setText("1");
        }

        // The anonymous subclass supplies the tap behaviour. The base constructor registers both
        // click and long-click on the action view, and the long press shows the Notifications hint
        // toast.
        new MyMenuItemStuffListener(view, "Notifications") {
            @Override
            public void onClick(View v) {

                // Shown in a warning dialog when any of the three risk-forecast values is empty.
                // The dialog closes only through its OK button, because outside touches are
                // disabled.
                String risk_frc_data = "Risk Forecast not yet released from server to this user.";
                if(riskfrc_notif_title.equalsIgnoreCase("")||riskfrc_notif_messageBody.equalsIgnoreCase("")||riskfrc_notif_risk_level.equalsIgnoreCase("")){
                    final PromptDialog dialog = new PromptDialog(MainActivity.this);
                    dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                    dialog.setAnimationEnable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitleText("SORRY");
                    dialog.setContentText(risk_frc_data);
                    dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else{
                    // Passes the cached title, message and risk level as extras, taken from the
                    // fields last loaded in onResume or Updatenotification.
                    Intent i = new Intent(MainActivity.this, Risk_Forecast_Alert_Details_Activity.class);
                    i.putExtra("notif_title",riskfrc_notif_title);
                    i.putExtra("notif_messageBody",riskfrc_notif_messageBody);
                    i.putExtra("notif_risk_level",riskfrc_notif_risk_level);
                    startActivity(i);
                }


            }
        };

        // Returning the superclass result keeps the menu displayed.
        return super.onCreateOptionsMenu(menu);
    }

    /////////////////// Receive Push Notifications end




    public void LogOut_Button ()
    {
        // Confirmation dialog that cannot be dismissed by touching outside it; No only closes it.
        final ColorDialog dialog = new ColorDialog(MainActivity.this);

        dialog.setTitle("Log out");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true);
        dialog.setContentText("Are you sure you want exit the Session?");
        dialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();

                // user type and district survive the logout
                String user_type_saved = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String district_saved = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d("usertyp_dist_chk", "\n FIRST \n" +
                        "user_type_saved==>>"+user_type_saved+"\n" +
                        "district_saved==>>"+district_saved);
                // Wipes every key in the TNSMART preferences file. The user type and district read
                // just before are therefore held in locals and written back afterwards.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("TNSMART", Context.MODE_PRIVATE);
                preferences.edit().clear().commit();

                // Login username and password are explicitly set to empty after the clear.
                manager.setPreferences(MainActivity.this, "login_username", "");
                manager.setPreferences(MainActivity.this, "login_password", "");

                Log.d("usertyp_dist_chk", "\n SECOND \n" +
                        "user_type_saved==>>"+user_type_saved+"\n" +
                        "district_saved==>>"+district_saved);

                // Written back after the clear, so they remain readable by the login screen that
                // opens next.
                manager.setPreferences(MainActivity.this, "prof_user_type", user_type_saved);
                manager.setPreferences(MainActivity.this, "prof_district", district_saved);

                Log.d("usertyp_dist_chk", "\n THIRD \n" +
                        "user_type_saved==>>"+manager.getPreferences(getApplicationContext(), "prof_user_type")+"\n" +
                        "district_saved==>>"+manager.getPreferences(getApplicationContext(), "prof_district"));

                // CLEAR_TOP together with NEW_TASK starts the login screen, and finish() removes
                // this one so back does not return here.
                Intent i = new Intent(MainActivity.this,Login_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        dialog.setNegativeListener("No", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Toolbar logout uses the same confirmation dialog as the back key; any other item falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.iv_logout) {
            LogOut_Button();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Each drawer entry opens its screen, and the drawer is closed afterwards in every case.
     * Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_about_us) {

            Intent i = new Intent(this, About_Activity.class);
            startActivity(i);

        } else if (id == R.id.nav_account_settings) {
            Intent i = new Intent(this, Account_Settings_Activity.class);
            startActivity (i);
        }  else if (id == R.id.nav_faq) {
            Intent i = new Intent(this, FAQ_Activity.class);
            startActivity(i);
        }  else if (id == R.id.nav_comments) {
            Intent i = new Intent(this, Comments_Activity.class);
            startActivity(i);
        }else if (id == R.id.nav_sdem) {
            Log.d("sdemchk","user_type_check_for_sdem ==>>" +
                    "user_type_check_for_sdem\n" +
                    "user_type_approval_status_check_for_sdem ==>>" +
                    user_type_approval_status_check_for_sdem);
            Log.d("sdemchk","onNavigationItemSelected ==>> \n" +
                    "sdem_district =>"+sdem_district+"\n" +
                    "sdem_district_id =>"+sdem_district_id+"\n" +
                    "sdem_taluk =>"+sdem_taluk+"\n" +
                    "sdem_taluk_id =>"+sdem_taluk_id+"\n" +
                    "sdem_village =>"+sdem_village+"\n" +
                    "sdem_village_id =>"+sdem_village_id );
            // The sdem_* fields come from GetMethodDemo_fetch_user_type. A value that is the text
            // null in any of district, taluk, firka or village sends the user to the details form
            // instead of the main SDEM screen.
            if((sdem_district.equalsIgnoreCase("null"))||(sdem_taluk.equalsIgnoreCase("null"))||(sdem_firka.equalsIgnoreCase("null"))||(sdem_village.equalsIgnoreCase("null")))
            {
                Intent i = new Intent(this, SDEM_User_DTFV_Details_Activity.class);
                startActivity(i);
            }else{
                Intent i = new Intent(this, SDEM_Main_Activity.class);
                startActivity (i);
            }
        }else if (id == R.id.nav_uav) {


            // UAV entry opens its module with no extras or checks.
            Intent i = new Intent(this, UAV_Main_Activity.class);
            startActivity (i);

        }

        // Reached for every item, including ids with no branch above, so the drawer always closes
        // after a tap.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Reads the whole stream as text with the default charset. Line breaks are dropped, so a JSON
     * reply split across lines is joined into one string. On an IOException it returns whatever
     * was read up to that point.
     */
    private String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br =null;
        try {

            br= new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine returns null at end of stream, which ends the loop.
            while ((line = br.readLine()) != null) {

                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(br!=null){
                try {
                    // The reader is closed in finally so the connection's stream is released even
                    // when reading fails.
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    ///TSUNAMI CHECK START
    public class GetMethodDemo_tsunami extends AsyncTask<String , Void ,String> {
        /**
         * The body is kept in this field rather than returned, because doInBackground always
         * returns null. It stays null when the status is not 200 or the request throws.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                // Only a 200 response is read; any other status leaves server_response null.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request", server_response);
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
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                // A null or non-JSON server_response makes this throw. The catch below logs it and
                // skips the count for this alert type.
                JSONObject jsonObj = new JSONObject(server_response);
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                // Counts entries whose new_or_old is new, case-insensitive. For example, a data
                // array of new, old and NEW adds 2 to new_alert_count.
                for (int i=0; i<jsonArray.length();i++){
                    JSONObject alert_obj = jsonArray.getJSONObject(i);
                    String new_or_old = alert_obj.getString("new_or_old");

                    if(new_or_old.equalsIgnoreCase("new")){
                        new_alert_count++;
                        Log.d("alert_request1", "new_alert_count++ ==>>"+new_alert_count);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            // Started outside the try block, so the cyclone check runs even when the tsunami reply
            // failed to parse.
            new GetMethodDemo_cyclone().execute("http://beta-tnsmart.rimes.int/index.php/Alert_system/check_the_cyclone_alert_details_tb?");


        }
    }
    // TSUNAMI CHECK ENDS
    /////////CYCLONE CHECK START
    public class GetMethodDemo_cyclone extends AsyncTask<String , Void ,String> {
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request", server_response);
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
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                JSONObject jsonObj = new JSONObject(server_response);
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                for (int i=0; i<jsonArray.length();i++){
                    JSONObject alert_obj = jsonArray.getJSONObject(i);
                    String new_or_old = alert_obj.getString("new_or_old");

                    if(new_or_old.equalsIgnoreCase("new")){
                        new_alert_count++;
                        Log.d("alert_request1", "new_alert_count++ ==>>"+new_alert_count);
                    }
                }


            }catch (Exception e){
                e.printStackTrace();
            }
            // The next link, fisherman, is likewise started after the catch, so a bad cyclone
            // reply does not stop the chain.
            new GetMethodDemo_fisherman().execute("http://beta-tnsmart.rimes.int/index.php/Alert_system/check_the_fisherman_alert_details_tb?");
        }
    }
    // CYCLONE CHECK ENDS
    /////////FISHERMAN CHECK START
    public class GetMethodDemo_fisherman extends AsyncTask<String , Void ,String> {
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request", server_response);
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
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                JSONObject jsonObj = new JSONObject(server_response);
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                for (int i=0; i<jsonArray.length();i++){
                    JSONObject alert_obj = jsonArray.getJSONObject(i);
                    String new_or_old = alert_obj.getString("new_or_old");

                    if(new_or_old.equalsIgnoreCase("new")){
                        new_alert_count++;
                        Log.d("alert_request1", "new_alert_count++ ==>>"+new_alert_count);
                    }
                }


            }catch (Exception e){
                e.printStackTrace();
            }

            // Heavy rainfall is the last GET in the chain; its onPostExecute starts the
            // risk-forecast POST.
            new GetMethodDemo_heavy_rainfall().execute("http://beta-tnsmart.rimes.int/index.php/Alert_system/check_the_heavy_rainfall_alert_details_tb?");


        }
    }
    // FISHERMAN CHECK ENDS
    ////////// HEAVY RAINFALL CHECK START
    public class GetMethodDemo_heavy_rainfall extends AsyncTask<String , Void ,String> {
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("alert_request", server_response);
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
            try {
                Log.e("Response", "" + server_response);
                Log.d("alert_request", server_response);

                JSONObject jsonObj = new JSONObject(server_response);
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                for (int i=0; i<jsonArray.length();i++){
                    JSONObject alert_obj = jsonArray.getJSONObject(i);
                    String new_or_old = alert_obj.getString("new_or_old");

                    if(new_or_old.equalsIgnoreCase("new")){
                        new_alert_count++;
                        Log.d("alert_request1", "new_alert_count++ ==>>"+new_alert_count);
                    }
                }


            }catch (Exception e){
                e.printStackTrace();
            }
            // The username is read fresh from preferences at the end of the chain and trimmed
            // before being sent.
            login_username = manager.getPreferences(MainActivity.this, "login_username");

            new SendPostRequest_risk_frc().execute("http://beta-tnsmart.rimes.int/index.php/Alert_system/check_risk_forecast_of_user?", login_username.trim());
        }
    }
    // HEAVY RAINFALL CHECK ENDS

    ///////************************* Risk Forecast More Details Start*****************************
    public class SendPostRequest_risk_frc extends AsyncTask<String, Void, String> {

        /**
         * Sends the username as a form-encoded POST. It returns the first line of the reply, or a
         * marker string on failure. onPostExecute hands the result to Risk_frc_result_reader.
         */
        @Override
        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... arg0) {
            try {

                Log.d("flood_risk_alrt", "args[0] ="+arg0[0]+"\n" +
                        "args[1] ="+arg0[1]+"\n");

                URL url = new URL(arg0[0]); // here is your URL path

                JSONObject params = new JSONObject();

                // Placed in a JSONObject only so getPostDataString can turn its keys into the form
                // body.
                params.put("username", arg0[1]);
                Log.e("params",params.toString());
                Log.d("flood_risk_alrt", "params ="+params.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both the connect and the read are limited to 15000 ms. A timeout becomes the
                // Exception result string below.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("flood_risk_alrt", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream ="+os.toString());

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body looks like username=<encoded name>, written as UTF-8 before the
                // response code is requested.
                writer.write(getPostDataString(params));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in=new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    // only the first line of the response is used
                    while((line = in.readLine()) != null) {

                        sb.append(line);
                        // The break keeps only the first line of the reply, so a JSON body spread
                        // over several lines would be cut off at the first one.
                        break;
                    }

                    in.close();
                    Log.d("flood_risk_alrt", "sb.toString() ="+sb.toString());
                    return sb.toString();

                }
                else {
                    // Non-200 status becomes text such as false : 500. It is not JSON, so
                    // Risk_frc_result_reader's parse fails and its catch leaves the preferences
                    // unchanged.
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                // Any failure, including timeouts and write errors, is returned as text rather
                // than thrown. The reader then fails to parse it in the same way.
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            //this method will be running on UI thread
            Log.d("flood_risk_alrt", "result ="+result);



            // Trimmed so the JSON parse in the reader is not thrown off by surrounding whitespace.
            String risk_alert_result = result.trim();
            Risk_frc_result_reader(risk_alert_result);
        }

    }
    //********************Risk Forecast More Details End

    //////********************************************Start Code for risk4cast
public String getPostDataString(JSONObject params) throws Exception {

    // Builds an application/x-www-form-urlencoded body from the object's keys. Keys and values are
    // UTF-8 encoded, so username a b becomes username=a+b. Pairs follow the object's key order.
    StringBuilder result = new StringBuilder();
    boolean first = true;

    Iterator<String> itr = params.keys();

    while(itr.hasNext()){

        String key= itr.next();
        Object value = params.get(key);

        // The first flag puts & between pairs but never before the first one, so one key gives k=v
        // and two give k1=v1&k2=v2.
        if (first)
            first = false;
        else
            result.append("&");

        result.append(URLEncoder.encode(key, "UTF-8"));
        result.append("=");
        // value.toString() is used, so non-string values are sent as their JSON text form.
        result.append(URLEncoder.encode(value.toString(), "UTF-8"));

    }
    return result.toString();
}






    /**
     * Turns the risk-forecast reply into the riskfrc_notif_* preferences and then refreshes the
     * badge. Status success stores the data rows and failure blanks the four keys. Any other
     * status leaves the preferences as they were but still calls Updatenotification. A parse error
     * skips all of this, including the badge refresh.
     */
    public void Risk_frc_result_reader(String risk_alert_result)
    {

        try {
            Log.e("Response", "" + risk_alert_result);
            Log.d("flood_risk_alrt", risk_alert_result);

            // Throws for the false : and Exception: strings returned by the POST task, so those
            // cases go straight to the catch.
            JSONObject jsonObj = new JSONObject(risk_alert_result);
            String flood_risk_alert_frc_status = jsonObj.getString("status");


            if(flood_risk_alert_frc_status.equalsIgnoreCase("success"))
            {
                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - success() ");

                JSONArray jsonArray = jsonObj.optJSONArray("data");
                String riskfrc_notif_title1="";
                String risk_message1="";
                String risk_level1="";
                String timestamp1="";
                String mobile_number1="";
                Log.d("flood_risk_alrt", jsonArray.toString());

                // Each row overwrites the same four keys, so the last row in the array is what
                // gets stored and shown. A data array with no rows stores nothing.
                for (int i=0; i<jsonArray.length();i++){
                    Log.d("flood_risk_alrt", "flood_risk_alrt Count =>"+i);
                    JSONObject jsonObj1 = jsonArray.getJSONObject(i);
                    Log.d("flood_risk_alrt", jsonObj1.toString());
                    risk_level1 = jsonObj1.getString("risk_level");
                    timestamp1 = jsonObj1.getString("timestamp");
                    risk_message1 = jsonObj1.getString("risk_message");
                    mobile_number1 = jsonObj1.getString("mobile_number");

                        // The title is fixed text; only the message, level and timestamp come from
                        // the row. mobile_number is read but not stored.
                        riskfrc_notif_title1="Risk Forecast :-";
                        manager.setPreferences(MainActivity.this, "riskfrc_notif_title", riskfrc_notif_title1);
                        manager.setPreferences(MainActivity.this, "riskfrc_notif_messageBody", risk_message1);
                        manager.setPreferences(MainActivity.this, "riskfrc_notif_risk_level", risk_level1);
                        manager.setPreferences(MainActivity.this, "riskfrc_notif_date", timestamp1);

                        // One added per forecast row. With 3 rows the shared count rises by 3 on
                        // top of the alert chain's total.
                        new_alert_count++;
                }

            }else if(flood_risk_alert_frc_status.equalsIgnoreCase("failure"))
            {
                Log.d("flood_risk_alrt", " inside - risk_alert_result_status - failure() ");
                // getString throws if data is missing, which skips the blanking below and the
                // badge refresh.
                String flood_risk_alert_frc_data = jsonObj.getString("data");

                // Blanking all four keys is what makes the badge hide and the notification tap
                // show the not-yet-released dialog.
                manager.setPreferences(MainActivity.this, "riskfrc_notif_title", "");
                manager.setPreferences(MainActivity.this, "riskfrc_notif_messageBody", "");
                manager.setPreferences(MainActivity.this, "riskfrc_notif_risk_level", "");
                manager.setPreferences(MainActivity.this, "riskfrc_notif_date", "");

            }
            Updatenotification();

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    ///All Notifications Updates
    public void Updatenotification() {

        // Reloads the cached fields from preferences so the menu click handler and the badge both
        // see the values just written.
        riskfrc_notif_title = manager.getPreferences(MainActivity.this, "riskfrc_notif_title");
        riskfrc_notif_messageBody = manager.getPreferences(MainActivity.this, "riskfrc_notif_messageBody");
        riskfrc_notif_risk_level = manager.getPreferences(MainActivity.this, "riskfrc_notif_risk_level");
        Log.d("alert_request1", "inside risk_frc_Updatenotif() \n" +
                "riskfrc_notif_title = "+riskfrc_notif_title+"\n" +
                "riskfrc_notif_messageBody="+riskfrc_notif_messageBody+"\n" +
                "riskfrc_notif_risk_level="+riskfrc_notif_risk_level);
        // Before onCreateOptionsMenu has run there is no badge to update; the fields loaded above
        // are used once the menu is built.
        if (counter != null) {
            // onPostExecute already runs on the main thread; runOnUiThread then runs the update
            // straight away on that thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // Same rule as in onCreateOptionsMenu: a blank title, message or level hides
                    // the badge, otherwise it shows 1.
                    if(riskfrc_notif_title.equalsIgnoreCase("")||riskfrc_notif_messageBody.equalsIgnoreCase("")||riskfrc_notif_risk_level.equalsIgnoreCase("")){
                        counter.setVisibility(View.INVISIBLE);
                    } else{
                        counter.setVisibility(View.VISIBLE);
                        counter.setText("1");
                    }
                }//run end
            });
        }
    }



    /**
     * Places a phone call to the given number through ACTION_CALL.
     */
    public void makeCall(String phno)
    {
        // Runtime permission checks exist only from API 23. Below that, the install-time grant is
        // relied on and the call goes through directly.
        if(Build.VERSION.SDK_INT >= 23) {
            if(checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                Log.v("TAG","Permission is granted");
                String dial = "tel:"+phno;
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(dial));
                startActivity(callIntent);
            } else {
                Log.v("TAG","Permission is revoked");
                Toast.makeText(MainActivity.this, "Sorry Call permission not Granted.", Toast.LENGTH_SHORT).show();
                // Request code 1 is not handled in onRequestPermissionsResult, so once the
                // permission is granted the user has to tap the tile again to call.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }
        else {
            Log.v("TAG","Permission is granted");
            String dial = "tel:"+phno;
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(dial));
            startActivity(callIntent);
        }
    }

    /**
     * Handles the click and long click (hint toast) events of a menu action view.
     */

    abstract static class MyMenuItemStuffListener implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Text shown in the long-press toast.
         */
        private String hint;
        private View view;

        /**
         * Registers itself for both clicks and long clicks on the view, so creating an instance is
         * all the wiring needed.
         */
        MyMenuItemStuffListener(View view, String hint) {
            this.view = view;
            this.hint = hint;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override abstract public void onClick(View v);

        /**
         * Shows the hint as a toast next to the view. It is placed near the top when the view's
         * vertical centre is within the visible frame height, and bottom-centred otherwise.
         */
        @Override public boolean onLongClick(View v) {
            final int[] screenPos = new int[2];
            final Rect displayFrame = new Rect();
            view.getLocationOnScreen(screenPos);
            view.getWindowVisibleDisplayFrame(displayFrame);
            final Context context = view.getContext();
            final int width = view.getWidth();
            final int height = view.getHeight();
            // Vertical centre of the view on screen: top y plus half the height.
            final int midy = screenPos[1] + height / 2;
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
            // Example for the top case: screenWidth 1080, view x 950 and width 100 give a right
            // offset of 1080 - 950 - 50 = 80. The toast is then centred under the view
            // horizontally and pushed down by the view's height.
            if (midy < displayFrame.height()) {
                // Show along the top; follow action buttons
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - screenPos[0] - width / 2, height);
            } else {
                // Show along the bottom center
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }
            cheatSheet.show();
            // Returning true consumes the long press so no click fires after it.
            return true;
        }
    }

    /**
     * Only the SMS request is recognised here, and its result is just logged; the CALL_PHONE
     * request from makeCall falls through unhandled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE) {
            Log.d("flowchk", "My permission request sms received successfully");
        }
    }

    /**
     * Hides the SDEM drawer entry, as called from the user-type fetch for any user type other than
     * the two administrator types.
     */
    private void Hide_SDEM_nav_menu_option()
    {
        navigationView.getMenu().findItem(R.id.nav_sdem).setVisible(false);
    }
    private void Show_SDEM_nav_menu_option()
    {
        navigationView.getMenu().findItem(R.id.nav_sdem).setVisible(true);
    }


    ///////////`SCROLL ALERT START
    public class GetMethodDemo_fetch_scroll_alert extends AsyncTask<String , Void ,String> {
        /**
         * Response body kept between the background and main-thread steps. It stays null on a
         * non-200 status or an I/O failure, which makes the parse below throw and leaves the
         * banner unchanged.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                    Log.d("scroll_alert", server_response);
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
            try {
                Log.e("Response", "" + server_response);
                Log.d("scroll_alert", server_response);

                JSONObject jsonObj = new JSONObject(server_response);
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                // Each row replaces the banner text and its click target, so the last row in data
                // is the one left on screen.
                for (int i=0; i<jsonArray.length();i++){


                    JSONObject jsonObj_check = jsonArray.getJSONObject(i);
                    Log.d("scroll_alert", "jsonObject ==>>"+jsonObj_check.toString());
                    final String alert_hyperlink,scroll_alert_message;
                    scroll_alert_message = jsonObj_check.getString("scroll_alert_message");
                    alert_hyperlink = jsonObj_check.getString("alert_hyperlink");
                    Log.d("scroll_alert", "scroll_alert_message ==>>"+scroll_alert_message);
                    Log.d("scroll_alert", "alert_hyperlink ==>>"+alert_hyperlink);
                    // The message replaces the banner text; the link from the same row is bound by
                    // the click listener below.
                    txtv_alert_scrolling_text.setText(scroll_alert_message);
                    // A TextView marquee scrolls only while the view is selected, so this starts
                    // the scrolling.
                    txtv_alert_scrolling_text.setSelected(true);
                    // The row's link is captured in a final local, so each tap opens it with
                    // ACTION_VIEW. A malformed or empty link leaves the outcome to whatever
                    // handles that URI.
                    txtv_alert_scrolling_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SuppressLint("NewApi")
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alert_hyperlink));
                            startActivity(intent);
                        }
                    });

                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    // SCROLL ALERT CHECK ENDS


    ///////////`USER TYPE FETCH START
    public class GetMethodDemo_fetch_user_type extends AsyncTask<String , Void ,String> {
        /**
         * Body of the profile lookup. It stays null on a non-200 status, making the parse in
         * onPostExecute throw into its catch, with no preferences written.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                // The query already carries the URL-encoded username added in onResume.
                Log.d("user_type", "url==>>" + url.toString());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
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
            try {
                // the response carries the user's password, so it is not logged
                JSONObject jsonObj = new JSONObject(server_response);
                // If data is missing, optJSONArray returns null and the length call throws into
                // the catch. No profile data is written in that case.
                JSONArray jsonArray = jsonObj.optJSONArray("data");

                for (int i=0; i<jsonArray.length();i++){

                    JSONObject jsonObj_check = jsonArray.getJSONObject(i);

                    String user_type_check = jsonObj_check.getString("user_type");
                    user_type_check_for_sdem = user_type_check;
                    user_type_approval_status_check_for_sdem = jsonObj_check.getString("usr_typ_approval_status");

                    // Only the user types Administrator Village and Administrator Firka, compared
                    // case-insensitively, show the SDEM drawer entry; every other type hides it.
                    if(user_type_check_for_sdem.equalsIgnoreCase("Administrator Village") || user_type_check_for_sdem.equalsIgnoreCase("Administrator Firka")){
                        Show_SDEM_nav_menu_option();
                    }else{
                        Hide_SDEM_nav_menu_option();
                    }


                    // The district comes from the district key, while the other location values
                    // come from the sdem_-prefixed keys. All of them are later checked in
                    // onNavigationItemSelected.
                    sdem_district = jsonObj_check.getString("district");
                    sdem_district_id = jsonObj_check.getString("sdem_district_id");
                    sdem_taluk = jsonObj_check.getString("sdem_taluk");
                    sdem_taluk_id = jsonObj_check.getString("sdem_taluk_id");
                    sdem_village = jsonObj_check.getString("sdem_village");
                    sdem_village_id = jsonObj_check.getString("sdem_village_id");
                    sdem_firka = jsonObj_check.getString("sdem_firka");
                    sdem_firka_id = jsonObj_check.getString("sdem_firka_id");

                    Log.d("sdemchk","\n" +
                            "sdem_district =>"+sdem_district+"\n" +
                            "sdem_district_id =>"+sdem_district_id+"\n" +
                            "sdem_taluk =>"+sdem_taluk+"\n" +
                            "sdem_taluk_id =>"+sdem_taluk_id+"\n" +
                            "sdem_village =>"+sdem_village+"\n" +
                            "sdem_village_id =>"+sdem_village_id+"\n" +
                            "sdem_firka =>"+sdem_firka+"\n" +
                            "sdem_firka_id =>"+sdem_firka_id+"\n" );
                    //SHARED PREF FOR ACC SETTINGS start

                    manager.setPreferences(MainActivity.this, "prof_sdem_district", "");
                    // Each location key is first set to empty and then to the value from the
                    // reply. Any getString above that throws stops the loop before these writes,
                    // so keys are never left half-updated from one row.
                    manager.setPreferences(MainActivity.this, "prof_sdem_district_id", "");
                    manager.setPreferences(MainActivity.this, "prof_sdem_taluk", "");
                    manager.setPreferences(MainActivity.this, "prof_sdem_taluk_id", "");
                    manager.setPreferences(MainActivity.this, "prof_sdem_village", "");
                    manager.setPreferences(MainActivity.this, "prof_sdem_village_id", "");
                    manager.setPreferences(MainActivity.this, "prof_sdem_district",sdem_district);
                    manager.setPreferences(MainActivity.this, "prof_sdem_district_id",sdem_district_id);
                    manager.setPreferences(MainActivity.this, "prof_sdem_taluk", sdem_taluk);
                    manager.setPreferences(MainActivity.this, "prof_sdem_taluk_id", sdem_taluk_id);
                    manager.setPreferences(MainActivity.this, "prof_sdem_firka", sdem_firka);
                    manager.setPreferences(MainActivity.this, "prof_sdem_firka_id", sdem_firka_id);
                    manager.setPreferences(MainActivity.this, "prof_sdem_village", sdem_village);
                    manager.setPreferences(MainActivity.this, "prof_sdem_village_id", sdem_village_id);
                    //SHARED PREF FOR ACC SETTINGS end
                    //disaster Damages components
                    Log.d("user_type_chk", "user_type ==>>"+user_type_check);
                    // Both branches hide the damages tile, so the administrator check does not
                    // change its visibility.
                    if(user_type_check.contains("Administrator") ){

                        LL_disaster_damages.setVisibility(View.GONE);
                    }else{
                        LL_disaster_damages.setVisibility(View.GONE);
                    }
                    //disaster Damages components

                    String prof_user_type = user_type_check;
                    // The user type is stored under prof_user_type, one of the two keys
                    // LogOut_Button carries across its preference clear.
                    manager.setPreferences(MainActivity.this, "prof_user_type", prof_user_type);

                    String prof_username = "";
                    String prof_password = "";
                    String prof_name = "";
                    String prof_registered_timestamp = "";
                    String prof_district= "";
                    String prof_location = "";
                    String prof_email_id = "";
                    String prof_img_path = "";
                    // Profile keys are blanked first, then overwritten from the reply below.
                    // prof_password is not part of this blanking and is written only by the later
                    // step.
                    manager.setPreferences(MainActivity.this, "prof_username", prof_username);
                    manager.setPreferences(MainActivity.this, "prof_name", prof_name);
                    manager.setPreferences(MainActivity.this, "prof_registered_timestamp", prof_registered_timestamp);
                    manager.setPreferences(MainActivity.this, "prof_district", prof_district);
                    manager.setPreferences(MainActivity.this, "prof_location", prof_location);
                    manager.setPreferences(MainActivity.this, "prof_email_id", prof_email_id);
                    manager.setPreferences(MainActivity.this, "prof_img_path", prof_img_path);

                    ///Data display
                    prof_username = jsonObj_check.getString("username");
                    // The reply's username, password, name, registration time, district, location,
                    // email and image path are all stored as preferences. A missing key makes
                    // getString throw, which skips the remaining writes for this row.
                    prof_password = jsonObj_check.getString("password");
                    prof_name = jsonObj_check.getString("name");
                    prof_registered_timestamp = jsonObj_check.getString("registered_timestamp");
                    prof_district = jsonObj_check.getString("district");
                    prof_location = jsonObj_check.getString("location");
                    prof_email_id = jsonObj_check.getString("email_id");
                    prof_img_path = jsonObj_check.getString("prof_img_path");
                    manager.setPreferences(MainActivity.this, "prof_username", prof_username);
                    manager.setPreferences(MainActivity.this, "prof_password", prof_password);
                    manager.setPreferences(MainActivity.this, "prof_name", prof_name);
                    manager.setPreferences(MainActivity.this, "prof_registered_timestamp", prof_registered_timestamp);
                    manager.setPreferences(MainActivity.this, "prof_district", prof_district);
                    manager.setPreferences(MainActivity.this, "prof_location", prof_location);
                    manager.setPreferences(MainActivity.this, "prof_email_id", prof_email_id);
                    manager.setPreferences(MainActivity.this, "prof_img_path", prof_img_path);

                }


            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    // USER TYPE FETCH ENDS
}//end of MainActivity
