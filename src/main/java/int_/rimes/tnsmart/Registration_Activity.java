/*
 * Runs an Android registration screen with several parts. The user verifies a mobile number by
 * one-time code, picks a user type and a district, taluk, firka and village chain, and can fill a
 * location from the network location provider before the whole form is sent to a server. On
 * creation it asks for the district list. Each list reply fills a spinner and a name-to-id map,
 * and each spinner's selection listener records the choice and asks for the next level, so the
 * levels load strictly in that order. Every network call runs in an AsyncTask whose onPostExecute
 * passes the body to a reader method on the UI thread; the reader parses JSON carrying a status
 * field and updates spinners or shows a PromptDialog. Submission reads the form plus the
 * sdem_to_send_* fields the listeners left behind, checks them in validate_registry and posts them
 * as a form body; a success reply moves on to Login_Activity.
 */
package int_.rimes.tnsmart;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as the LocationListener in getLocation, so onLocationChanged and
 * the provider callbacks below receive network location updates while the screen lives.
 */
public class Registration_Activity extends AppCompatActivity implements LocationListener, AdapterView.OnItemSelectedListener {
    ArrayAdapter<String> main_dataAdapter =null;
    /**
     * Rebuilt on every submit as local time in the form "dd-MM-yyyy hh:mm:ss a" and then
     * URL-encoded; it is reset to "" first, so if formatting throws, an empty timestamp is sent.
     */
    String timestamp="";
    Button btn_register,btn_verify_by_otp,btn_verify_otp_no_in_server;
    /**
     * Snapshot of the form taken at the start of submit. validate_registry reads these raw values,
     * and after it passes most are overwritten with their URL-encoded form, so any code reading
     * them after a submit sees encoded text (a space becomes "+").
     */
    String str_edttxt_Location,str_edttxt_username,str_edttxt_password,str_edttxt_confirm_password,str_edttxt_first_name,
            str_edttxt_position,str_edttxt_department,str_edttxt_email_id,str_spinner_for_user_type;
    String str_district,str_taluk;
    EditText edttxt_username,edttxt_password,edttxt_confirm_password,edttxt_first_name,edttxt_position,
            edttxt_email_id,edttxt_Location,edttxt_department,edttxt_otp_no;
    /**
     * Fixed name-to-id table used only to turn the selected district text into district_id. The
     * lookup is an exact, case-sensitive key match, so a server district name spelled differently
     * gives null, which String.valueOf turns into the four-letter text "null" in the request.
     */
    HashMap<String, Integer> district_id_map;
    ImageView imgv_my_gps_location,img_tick_mob_no_checked_ok;
    LocationManager locationManager;
    /**
     * Empty until the first location fix arrives in onLocationChanged; submit sends these as
     * reg_latitude and reg_longitude, so a submission made before any fix carries empty values.
     */
    String user_current_loc_latitude="";
    String user_current_loc_longitude="";

    Spinner spinner_for_user_type,spinner_for_district,spinner_for_taluk,spinner_for_ward,spinner_for_firka;
    LinearLayout LL_layout_position,LL_layout_department,LL_Taluk_Village_for_Admins_Village_only,LL_OTP_layout;
    /**
     * Name-to-id maps for the taluk, village and firka lists currently shown. The reader methods
     * fill them when a list arrives and the spinner listeners read them to turn the selected text
     * into an id. Because the key is the display name, two entries with the same name keep the id
     * of the later one.
     */
    HashMap<String, String> HashMap_to_get_Taluk_id;
    HashMap<String, String> HashMap_to_get_Village_id;
    HashMap<String, String> HashMap_to_get_Firka_id;
    /**
     * Set by Get_taluks_in_district, on its background thread, to the district text it sent to the
     * server.
     */
    String district,taluk;
    /**
     * Filled from the data array of a successful registration reply; with several elements, the
     * last one wins, and the values are then shown in the success dialog.
     */
    String registered_name,registered_user_type,registered_username;
    TextView txtv_user_type_pending_for_approval;

    //---- selected location values sent with the registration request
    String sdem_to_send_selc_district,sdem_to_send_selc_district_id;
    String sdem_to_send_selc_taluk,sdem_to_send_selc_taluk_id;
    String sdem_to_send_selc_firka,sdem_to_send_selc_firka_id;
    String sdem_to_send_selc_village,sdem_to_send_selc_village_id;
    /**
     * Last district text picked in the district spinner, other than the sample entry. The taluk
     * and firka listeners compare it with the "select District here" prompt to choose between
     * fetching the next level and showing "select District above first". It starts as "" so
     * equalsIgnoreCase works before any pick.
     */
    String district_selected_spinner="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the form: hides the blocks that depend on user type, fires the district list
        // request, attaches one selection listener per location level, and wires the OTP, register
        // and GPS controls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_);

        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Shows the up arrow; onOptionsItemSelected maps its android.R.id.home click to a back
        // press.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Register");

        LL_Taluk_Village_for_Admins_Village_only = (LinearLayout) findViewById(R.id.LL_Taluk_Village_for_Admins_Village_only);
        // Starts hidden; the user-type adapter's getView shows it only while "Administrator
        // Village" or "Administrator Firka" is selected.
        LL_Taluk_Village_for_Admins_Village_only.setVisibility(View.GONE);
        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk= (Spinner) findViewById(R.id.spinner2);
        spinner_for_ward= (Spinner) findViewById(R.id.spinner3);
        spinner_for_firka= (Spinner) findViewById(R.id.spinner_firka);
        // The maps must exist before any list task returns, because the reader methods clear and
        // fill them and the listeners read them.
        HashMap_to_get_Taluk_id = new HashMap<String, String>();
        HashMap_to_get_Village_id = new HashMap<String, String>();
        HashMap_to_get_Firka_id = new HashMap<String, String>();



        district_id_map = new HashMap<String, Integer>();
        district_id_map.put("ARIYALUR", 1);
        district_id_map.put("CHENNAI", 2);
        district_id_map.put("COIMBATORE", 3);
        district_id_map.put("CUDDALORE", 4);
        district_id_map.put("DHARMAPURI", 5);
        district_id_map.put("DINDIGUL", 6);
        district_id_map.put("ERODE", 7);
        district_id_map.put("KANCHEEPURAM", 8);
        district_id_map.put("KANNIYAKUMARI", 9);
        district_id_map.put("KARUR", 10);
        district_id_map.put("KRISHNAGIRI", 11);
        district_id_map.put("MADURAI", 12);
        district_id_map.put("NAGAPATTINAM", 13);
        district_id_map.put("NAMAKKAL", 14);
        district_id_map.put("PERAMBALUR", 15);
        district_id_map.put("PUDUKKOTTAI", 16);
        district_id_map.put("RAMANATHAPURAM", 17);
        district_id_map.put("SALEM", 18);
        district_id_map.put("SIVAGANGAI", 19);
        district_id_map.put("THANJAVUR", 20);
        district_id_map.put("THE NILGIRIS", 21);
        district_id_map.put("THENI", 22);
        district_id_map.put("THIRUVARUR", 23);
        district_id_map.put("THOOTHUKUDI", 24);
        district_id_map.put("TIRUCHIRAPPALLI", 25);
        district_id_map.put("TIRUNELVELI", 26);
        district_id_map.put("TIRUPPUR", 27);
        district_id_map.put("TIRUVALLUR", 28);
        district_id_map.put("TIRUVANNAMALAI", 29);
        district_id_map.put("VELLORE", 30);
        district_id_map.put("VILLUPURAM", 31);
        district_id_map.put("VIRUDHUNAGAR", 32);

        // onPostExecute of this task is posted to the UI thread and cannot run until onCreate
        // returns, so the district listener attached below is always in place when the district
        // spinner is first filled.
        new Get_District_List_Asynk().execute("http://registration-api.example/index.php/tnsmart_app_api/SDEM_Module_APIs/get_district_list?");

        String arr[] = getResources().getStringArray(R.array.sample_array_district);
        List<String> strList = new ArrayList<String>(Arrays.asList(arr));
        ArrayAdapter<String> firstLevelAdapter0 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,strList);
        firstLevelAdapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstLevelAdapter0.notifyDataSetChanged();
        //---------DISTRICT
        spinner_for_district.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        Log.d("onItemSelected","spinner_for_district"+" - int i ==>>"+i);
                        String spnr_selected =(String.valueOf(spinner_for_district.getSelectedItem())); //GETTING STRING DISTRICT_SELECTED
                        Log.d("sdemchk","spnr_selected ==>>"+spnr_selected);
                        // The sample list's first entry hides the taluk spinner and skips every
                        // fetch.
                        if(spnr_selected.equalsIgnoreCase("select sample district list")){
                           spinner_for_taluk.setVisibility(View.GONE);
                        }else{
                            spinner_for_taluk.setVisibility(View.VISIBLE);
                            district_selected_spinner =(String.valueOf(spinner_for_district.getSelectedItem())) ; //GETTING STRING DISTRICT_SELECTED
                            Log.d("sdemchk","district_selected ==>>"+district_selected_spinner);

                            // Stored before the prompt check, so picking "select District here"
                            // leaves that text here and validate_registry then refuses to submit.
                            sdem_to_send_selc_district =district_selected_spinner;

                            try {
                                // With the prompt picked, the taluk spinner gets a one-item list
                                // "select District above first"; when the taluk listener fires it
                                // copies that text into sdem_to_send_selc_taluk, which
                                // validate_registry rejects.
                                if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                                    String arr[] = {"select District above first"};
                                    ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(Registration_Activity.this, R.layout.own_simple_spinner_listview_item, arr);
                                    firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    firstLevelAdapter01.notifyDataSetChanged();
                                    spinner_for_taluk.setAdapter(firstLevelAdapter01);
                                    spinner_for_taluk.setVisibility(View.VISIBLE);
                                } else {
                                    // Example: picking "SALEM" looks up 18 and stores the text
                                    // "18"; a name missing from the map stores "null".
                                    sdem_to_send_selc_district_id = String.valueOf(district_id_map.get(district_selected_spinner));
                                    // The trimmed district name is sent as selected_district; the
                                    // reply is parsed by
                                    // Risk_frc_result_reader_for_taluks_in_district, which
                                    // replaces the taluk list and its id map.
                                    new Get_taluks_in_district().execute("http://registration-api.example/index.php/tnsmart_app_api/SDEM_Module_APIs/get_taluks_list_of_district?", ""+(district_selected_spinner.trim()));
                                }
                            }catch(Exception e){}
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { return; }
                });
        //---------TALUK
        spinner_for_taluk.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        Log.d("onItemSelected","spinner_for_district"+" - int i ==>>"+i);
                        Log.d("sdemchk","spinner_for_taluk"+" - int i ==>>"+i);
                        String spnr_selected =String.valueOf(spinner_for_district.getSelectedItem()); //GETTING STRING DISTRICT_SELECTED
                        if(spnr_selected.equalsIgnoreCase("select sample district list")){
                            spinner_for_firka.setVisibility(View.GONE);
                        }else{
                            String taluk_selected_in_spnr =String.valueOf(spinner_for_taluk.getSelectedItem()); //GETTING STRING TALUK_SELECTED
                            Log.d("sdemchk","taluk_selected_in_spnr ==>>"+taluk_selected_in_spnr);
                            // Copied before the branch, so the one-item "select District above
                            // first" list also ends up here.
                            sdem_to_send_selc_taluk =taluk_selected_in_spnr;
                            try {
                                // The branch follows the district choice, not the taluk text:
                                // while the prompt district is chosen, the firka spinner is also
                                // given the one-item "select District above first" list instead of
                                // being fetched.
                                if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                                    String arr[] = {"select District above first"};
                                    ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(Registration_Activity.this, R.layout.own_simple_spinner_listview_item, arr);
                                    firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    firstLevelAdapter01.notifyDataSetChanged();
                                    spinner_for_firka.setAdapter(firstLevelAdapter01);
                                    spinner_for_firka.setVisibility(View.VISIBLE);
                                } else {
                                    // Id from the map filled by the taluk reader; text that is not
                                    // a server taluk name, such as the one-item prompt list, gives
                                    // null.
                                    sdem_to_send_selc_taluk_id = HashMap_to_get_Taluk_id.get(sdem_to_send_selc_taluk);
                                    // Sends the trimmed taluk name as selected_taluk;
                                    // Asynk_result_reader_for_firka_of_taluk fills the firka
                                    // spinner and HashMap_to_get_Firka_id from the reply.
                                    new Get_firka_list_of_the_taluk_selected().execute("http://registration-api.example/index.php/tnsmart_app_api/SDEM_Module_APIs/get_firka_list_of_taluk?", "" + (sdem_to_send_selc_taluk.trim()));
                                }
                            }catch(Exception e){}
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { return; }
                });

        //---------FIRKA
        spinner_for_firka.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        Log.d("spinner_onclk_lis","inside "+" ==>>"+"spinner_for_firka");

                        Log.d("onItemSelected","spinner_for_district"+" - int i ==>>"+i);
                        Log.d("sdemchk","spinner_for_taluk"+" - int i ==>>"+i);
                        String spnr_selected =String.valueOf(spinner_for_district.getSelectedItem()); //GETTING STRING DISTRICT_SELECTED
                        if(spnr_selected.equalsIgnoreCase("select sample district list")){
                            spinner_for_firka.setVisibility(View.GONE);
                        }else{
                            String firka_selected_in_spnr =String.valueOf(spinner_for_firka.getSelectedItem()); //GETTING STRING FIRKA_SELECTED
                            Log.d("sdemchk","firka_selected_in_spnr ==>>"+firka_selected_in_spnr);
                            sdem_to_send_selc_firka =firka_selected_in_spnr;
                            try {
                                // While the prompt district is chosen, the village spinner gets
                                // the one-item "select District above first" list, which the
                                // village listener then copies into sdem_to_send_selc_village for
                                // validate_registry to reject.
                                if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                                    String arr[] = {"select District above first"};
                                    ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(Registration_Activity.this, R.layout.own_simple_spinner_listview_item, arr);
                                    firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    firstLevelAdapter01.notifyDataSetChanged();
                                    spinner_for_ward.setAdapter(firstLevelAdapter01);
                                    spinner_for_ward.setVisibility(View.VISIBLE);
                                } else {
                                    // Looks the firka id up by display name; text not returned by
                                    // the server gives null.
                                    sdem_to_send_selc_firka_id = HashMap_to_get_Firka_id.get(sdem_to_send_selc_firka);
                                    // Sends the trimmed firka name as selected_firka;
                                    // Asynk_result_reader_for_village_of_firka replaces the
                                    // village list and HashMap_to_get_Village_id.
                                    new Get_village_list_of_the_firka_selected().execute("http://registration-api.example/index.php/tnsmart_app_api/SDEM_Module_APIs/get_village_list_of_firka?", "" + (sdem_to_send_selc_firka.trim()));
                                }
                            }catch(Exception e){}
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { return; }
                });
        //---------VILLAGE
        spinner_for_ward.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        Log.d("onItemSelected","spinner_for_district"+" - int i ==>>"+i);
                        String spnr_selected =String.valueOf(spinner_for_district.getSelectedItem()); //GETTING STRING DISTRICT_SELECTED
                        // The sample district list leaves all village fields untouched.
                        if(spnr_selected.equalsIgnoreCase("select sample district list")){
                        }else{
                            String village_selected_in_spinner =String.valueOf(spinner_for_ward.getSelectedItem()); //GETTING STRING VILLAGE_SELECTED
                            Log.d("sdemchk","village_selected_in_spinner ==>>"+village_selected_in_spinner);
                            sdem_to_send_selc_village =village_selected_in_spinner;

                            // The id comes from the map filled with the current village list; with
                            // the one-item prompt list there is no entry, so the id is null and
                            // submit sends "null" as village_id.
                            sdem_to_send_selc_village_id =HashMap_to_get_Village_id.get(sdem_to_send_selc_village);

                            Log.d("sdemchk",
                                    "sdem_to_send_selc_district_id="+sdem_to_send_selc_district_id
                                            + "\nsdem_to_send_selc_district="+sdem_to_send_selc_district
                                            +"\nsdem_to_send_selc_taluk_id="+sdem_to_send_selc_taluk_id
                                            + "\nsdem_to_send_selc_taluk="+sdem_to_send_selc_taluk
                                            +"\nsdem_to_send_selc_village_id="+sdem_to_send_selc_village_id
                                            + "\nsdem_to_send_selc_village="+sdem_to_send_selc_village
                                            +"\n"
                            );
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { return; }
                });


        txtv_user_type_pending_for_approval = (TextView) findViewById(R.id.txtv_user_type_pending_for_approval);
        LL_layout_position = (LinearLayout) findViewById(R.id.LL_layout_position);
        LL_layout_department = (LinearLayout) findViewById(R.id.LL_layout_department);
        LL_layout_position.setVisibility(View.GONE);
        LL_layout_department.setVisibility(View.GONE);

        LL_OTP_layout = (LinearLayout) findViewById(R.id.LL_OTP_layout);
        LL_OTP_layout.setVisibility(View.VISIBLE);
        img_tick_mob_no_checked_ok = (ImageView) findViewById(R.id.img_tick_mob_no_checked_ok);
        img_tick_mob_no_checked_ok.setVisibility(View.GONE);


        spinner_for_user_type = (Spinner)findViewById(R.id.mySpinner3);
        String user_types[] = getResources().getStringArray(R.array.array_user_type);

        // Creating adapter for spinner; the taluk/village block is shown only for village and firka administrators
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, user_types) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Reads the spinner's current selection rather than the position argument, so the
                // decision always follows what is actually selected; spinner_for_user_type is
                // assigned above, before this adapter can draw.
                String spnr_selected =String.valueOf(spinner_for_user_type.getSelectedItem());
                Log.d("sdemchk","user_type_spnr_selected ==>>"+spnr_selected);
                if(spnr_selected.equalsIgnoreCase("Administrator Village")||spnr_selected.equalsIgnoreCase("Administrator Firka")){
                    LL_Taluk_Village_for_Admins_Village_only.setVisibility(View.VISIBLE);
                }else{
                    LL_Taluk_Village_for_Admins_Village_only.setVisibility(View.GONE);
                }
                return view;
            }
            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                // The drop-down rows are left as the base adapter builds them; only the closed
                // view drives the visibility change.
                View view = super.getDropDownView(position, convertView, parent);
                return view;
            }
        };

        // attaching data adapter to spinner
        spinner_for_user_type.setAdapter(dataAdapter);


        edttxt_Location =(EditText)this.findViewById(R.id.edttxt_Location);
        edttxt_username = (EditText) findViewById(R.id.edttxt_username);
        edttxt_password = (EditText) findViewById(R.id.edttxt_password);
        edttxt_confirm_password =(EditText) findViewById(R.id.edttxt_confirm_password);
        edttxt_first_name = (EditText) findViewById(R.id.edttxt_first_name);
        edttxt_position = (EditText) findViewById(R.id.edttxt_position);
        edttxt_email_id = (EditText) findViewById(R.id.edttxt_email_id);
        edttxt_department = (EditText) findViewById(R.id.edttxt_department);

        edttxt_otp_no= (EditText) findViewById(R.id.edttxt_otp_no);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All reading, checking and sending of the form happens in submit.
                submit();}
        });
//----------------->>>>>>GPS STARTS FROM HERE --------------------
         imgv_my_gps_location = (ImageView) findViewById(R.id.imgv_my_gps_location);
        // Permission is requested only when both fine and coarse location are denied. The answer
        // arrives later and is not awaited here; location updates start only when the GPS icon is
        // tapped.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},101);
        }
        imgv_my_gps_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls getLocation, which registers this activity for network location
                // updates.
                getLocation();
            }
        });
    //----------------->>>>>>GPS ENDS HERE --------------------

        btn_verify_by_otp = (Button) findViewById(R.id.btn_verify_by_otp);
        btn_verify_by_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the mobile number, taken from the username field, as the mobile_no query
                // parameter of a GET; the reply goes to Result_of_Get_OTP_Request.
                new Get_OTP_from_server().execute("http://registration-api.example/index.php/tnsmart_app_api/Register_user/Generate_OTP?"
                        +"mobile_no="+edttxt_username.getText().toString());
            }
        });
            btn_verify_otp_no_in_server= (Button) findViewById(R.id.btn_verify_otp_no_in_server);
        btn_verify_otp_no_in_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed mobile number and code as query parameters of a GET; the reply
                // goes to Result_of_Verify_OTP_No, which hides the OTP block on success.
                new Verify_OTP_with_Server().execute("http://registration-api.example/index.php/tnsmart_app_api/Register_user/Verify_OTP_No_with_Server?"
                        +"mobile_no="+edttxt_username.getText().toString().trim()
                        +"&otp_no="+edttxt_otp_no.getText().toString().trim()
                );
            }
        });

       spinner_for_user_type.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        Log.d("onItemSelected","spinner_for_district"+" - int i ==>>"+i);
                        String spnr_selected =String.valueOf(spinner_for_user_type.getSelectedItem()); //GETTING STRING USER_TYPE_SELECTED
                        // Public, First Responder, Media and the prompt entry keep position and
                        // department hidden.
                        if(spnr_selected.equalsIgnoreCase("Public") || spnr_selected.equalsIgnoreCase("First Responder")||
                                spnr_selected.equalsIgnoreCase("Media") || spnr_selected.equalsIgnoreCase("select user type from options")){
                            txtv_user_type_pending_for_approval.setVisibility(View.GONE);
                            LL_layout_position.setVisibility(View.GONE);
                            LL_layout_department.setVisibility(View.GONE);
                            // First Responder and Media get a note saying the account acts as
                            // Public until an admin approves it.
                            if(spnr_selected.equalsIgnoreCase("First Responder") || spnr_selected.equalsIgnoreCase("Media") ){
                                txtv_user_type_pending_for_approval.setVisibility(View.VISIBLE);
                                txtv_user_type_pending_for_approval.setText("Selected User Type:\n'"+spnr_selected+"' is pending for Admin Approval. Till then you will be as 'Public' user.");
                            }
                        }else{
                            txtv_user_type_pending_for_approval.setVisibility(View.GONE);

                            // Every other type shows the position and department fields; these are
                            // still optional, because submit's empty check does not cover them.
                            LL_layout_position.setVisibility(View.VISIBLE);
                            LL_layout_department.setVisibility(View.VISIBLE);
                            if(spnr_selected.equalsIgnoreCase("First Responder") || spnr_selected.equalsIgnoreCase("Interdepartmental Team")||
                                    spnr_selected.equalsIgnoreCase("Nodal Officers") || spnr_selected.equalsIgnoreCase("Administrator State")||
                                    spnr_selected.equalsIgnoreCase("Administrator District")|| spnr_selected.equalsIgnoreCase("Administrator Division") ||
                                    spnr_selected.equalsIgnoreCase("Administrator Taluk") || spnr_selected.equalsIgnoreCase("Administrator Firka") ||
                                    spnr_selected.equalsIgnoreCase("Administrator Village") || spnr_selected.equalsIgnoreCase("Media") ){
                                txtv_user_type_pending_for_approval.setVisibility(View.VISIBLE);
                                txtv_user_type_pending_for_approval.setText("Selected User Type:\n'"+spnr_selected+"' is pending for Admin Approval. Till then you will be as 'Public' user.");
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        return;
                    }
                });

    }

    //----------------------->>>>>> TALUK LIST FOR THE SELECTED DISTRICT ------------
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String[] district = {};
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("select district")){
            district = getResources().getStringArray(R.array.select_district_dummy);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("ARIYALUR")){
            district = getResources().getStringArray(R.array.ariyalur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("CHENNAI")){
            district = getResources().getStringArray(R.array.chennai_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("COIMBATORE")){
            district = getResources().getStringArray(R.array.coimbatore_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("CUDDALORE")){
            district = getResources().getStringArray(R.array.cuddalore_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("DHARMAPURI")){
            district = getResources().getStringArray(R.array.dharmapuri_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("DINDIGUL")){
            district = getResources().getStringArray(R.array.dindigul_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("ERODE")){
            district = getResources().getStringArray(R.array.erode_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("KANCHEEPURAM")){
            district = getResources().getStringArray(R.array.kancheepuram_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("KANNIYAKUMARI")){
            district = getResources().getStringArray(R.array.kanniyakumari_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("KARUR")){
            district = getResources().getStringArray(R.array.karur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("KRISHNAGIRI")){
            district = getResources().getStringArray(R.array.krishnagiri_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("MADURAI")){
            district = getResources().getStringArray(R.array.madurai_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("NAGAPATTINAM")){
            district = getResources().getStringArray(R.array.nagapattinam_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("NAMAKKAL")){
            district = getResources().getStringArray(R.array.namakkal_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("PERAMBALUR")){
            district = getResources().getStringArray(R.array.perambalur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("PUDUKKOTTAI")){
            district = getResources().getStringArray(R.array.pudukkottai_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("RAMANATHAPURAM")){
            district = getResources().getStringArray(R.array.ramanathapuram_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("SALEM")){
            district = getResources().getStringArray(R.array.salem_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("SIVAGANGAI")){
            district = getResources().getStringArray(R.array.sivagangai_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("THANJAVUR")){
            district = getResources().getStringArray(R.array.thanjavur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("THE NILGIRIS")){
            district = getResources().getStringArray(R.array.the_nilgiris_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("THENI")){
            district = getResources().getStringArray(R.array.theni_taluk);
        } ;

        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("THIRUVARUR")){
            district = getResources().getStringArray(R.array.thiruvarur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("THOOTHUKUDI")){
            district = getResources().getStringArray(R.array.thoothukudi_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("TIRUCHIRAPPALLI")){
            district = getResources().getStringArray(R.array.tiruchirappalli_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("TIRUNELVELI")){
            district = getResources().getStringArray(R.array.tirunelveli_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("TIRUPPUR")){
            district = getResources().getStringArray(R.array.tiruppur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("TIRUVALLUR")){
            district = getResources().getStringArray(R.array.tiruvallur_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("TIRUVANNAMALAI")){
            district = getResources().getStringArray(R.array.tiruvannamalai_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("VELLORE")){
            district = getResources().getStringArray(R.array.vellore_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("VILLUPURAM")){
            district = getResources().getStringArray(R.array.villupuram_taluk);
        } ;
        if(String.valueOf(spinner_for_district.getSelectedItem()).contentEquals("VIRUDHUNAGAR")){
            district = getResources().getStringArray(R.array.virudhunagar_taluk);
        } ;


        ArrayAdapter<String> firstLevelAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, district);
        firstLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstLevelAdapter.notifyDataSetChanged();
        spinner_for_taluk.setAdapter(firstLevelAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //----------------------->>>>>> METHOD GET LOCATION STARTS HERE ------------
    void getLocation(){

        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},101);
        }
        // requestPermissions does not wait for the user, so on a first tap the update request
        // below can still lack permission; the SecurityException is caught and the user must tap
        // again after granting.
        try {
            this.locationManager = (LocationManager)this.getSystemService(LOCATION_SERVICE);
            // Updates come at most every 1000 ms and only after a move of at least 5 metres; each
            // one goes to onLocationChanged.
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1000,5,this);

        }
        catch(SecurityException e) {

            e.printStackTrace();

        }


    }

    @Override
    protected void onDestroy() {
        // Removing updates stops the location service from calling back into this activity after
        // it is destroyed; without it the registration made in getLocation would outlive the
        // screen.
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as a back press; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onLocationChanged(Location location) {
        try {
            //----- getting lat log
            user_current_loc_latitude =String.valueOf(location.getLatitude())   ;
            user_current_loc_longitude =String.valueOf(location.getLongitude())   ;

            Geocoder geo = new Geocoder(this, Locale.getDefault());
            // Asks for at most one address. An empty list makes get(0) throw, and a failed lookup
            // throws too; both are caught below and leave the location field unchanged.
            List<Address> addresses = geo.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            String address =addresses.get(0).getAddressLine(0);
            edttxt_Location.setText(address);
        }
        catch(Exception e){

        }
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onProviderDisabled(String provider) {
        // Shown whenever the network provider is turned off while updates are registered.
        Toast.makeText(this, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the form, refuses it if a required field is empty or validate_registry fails, then
     * URL-encodes every value and starts GetMethodDemo with the full request. Any exception in
     * this path, for example a null selected item in the user-type spinner, is printed and nothing
     * is shown to the user.
     */
    public void submit() {
        Log.d("regchk","==>> submit()");
        try {
            // The location text is kept as typed, while username, password and confirmation are
            // trimmed, so surrounding spaces can never cause a password mismatch.
            str_edttxt_Location  =edttxt_Location.getText().toString();
            str_edttxt_username = edttxt_username.getText().toString().trim();
            str_edttxt_password = edttxt_password.getText().toString().trim();
            str_edttxt_confirm_password=edttxt_confirm_password.getText().toString().trim();
            str_edttxt_first_name = edttxt_first_name.getText().toString();
            str_edttxt_position = edttxt_position.getText().toString();
            str_edttxt_department = edttxt_department.getText().toString();
            str_edttxt_email_id = edttxt_email_id.getText().toString();
            str_spinner_for_user_type = spinner_for_user_type.getSelectedItem().toString();

            str_district  =String.valueOf(spinner_for_district.getSelectedItem());
            str_taluk  =String.valueOf(spinner_for_taluk.getSelectedItem());


            // Position and department are not in this list, so they can be left empty; the check
            // runs before validate_registry, which expects these strings to be non-null.
            if (
                    str_edttxt_Location.isEmpty()||str_edttxt_username.isEmpty() || str_edttxt_password.isEmpty() ||
                            str_edttxt_confirm_password.isEmpty() || str_edttxt_first_name.isEmpty() ||
                            str_edttxt_email_id.isEmpty() || str_spinner_for_user_type.isEmpty()) {
                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("Warning");
                dialog.setContentText("Please input all the fields to Register.");
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
                //------------------------------dialog ends
            }else{
                // validate_registry shows its own warning dialog and returns false on the first
                // rule that fails, so nothing more is needed here in that case.
                if ( validate_registry()
                        ) {

                    Log.d("regchk","==>> if (  validate_registry()) {");
                    // Encoded once here and placed into the query-style string below without
                    // further encoding; encoding them again would turn "%" into "%25" and change
                    // the values the server receives.
                    str_edttxt_Location = URLEncoder.encode(str_edttxt_Location, "utf-8");
                    str_edttxt_username = URLEncoder.encode(str_edttxt_username, "utf-8");
                    str_edttxt_password = URLEncoder.encode(str_edttxt_password, "utf-8");
                    str_edttxt_first_name = URLEncoder.encode(str_edttxt_first_name, "utf-8");
                    str_edttxt_position = URLEncoder.encode(str_edttxt_position, "utf-8");
                    str_edttxt_department = URLEncoder.encode(str_edttxt_department, "utf-8");
                    str_edttxt_email_id = URLEncoder.encode(str_edttxt_email_id, "utf-8");
                    str_spinner_for_user_type = URLEncoder.encode(str_spinner_for_user_type, "utf-8");

                    str_district = URLEncoder.encode(str_district, "utf-8");
                    str_taluk = URLEncoder.encode(str_taluk, "utf-8");

                    // Coordinates are plain decimal text, so encoding leaves digits, "." and "-"
                    // as they are; an empty value stays empty.
                    user_current_loc_latitude =URLEncoder.encode(user_current_loc_latitude, "utf-8");
                    user_current_loc_longitude =URLEncoder.encode(user_current_loc_longitude, "utf-8");

                    timestamp="";
                    try{
                        long currentTimeMillis = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(currentTimeMillis);
                        // "hh" is a 12-hour clock and "a" the AM/PM marker, so 15:05:09 is written
                        // as 03:05:09 PM.
                        timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(
                                calendar.getTime() );
                        Log.d("timestamp_log","currentDateTime==>"+timestamp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Encoded like the other fields; for example "03:05:09 PM" becomes
                    // "03%3A05%3A09+PM".
                    timestamp = URLEncoder.encode(timestamp, "utf-8");

                    Log.d("alert_request","sdem_to_send_selc_district_id = "+sdem_to_send_selc_district_id+
                            "\nsdem_to_send_selc_district = "+sdem_to_send_selc_district
                            +"\nsdem_to_send_selc_taluk_id = "+sdem_to_send_selc_taluk_id
                            +"\nsdem_to_send_selc_taluk = "+sdem_to_send_selc_taluk
                            +"\nsdem_to_send_selc_firka_id = "+sdem_to_send_selc_firka_id
                            +"\nsdem_to_send_selc_firka = "+sdem_to_send_selc_firka
                            +"\nsdem_to_send_selc_village_id = "+sdem_to_send_selc_village_id
                            +"\nsdem_to_send_selc_village = "+sdem_to_send_selc_village
                            + "\n");

                    Log.d("sdemchk","district_spnr_selected ==>>"+spinner_for_district.getSelectedItem());

                    Log.d("alert_request","str_edttxt_username="+str_edttxt_username+

                            "\nstr_edttxt_password=***"+
                            "\nstr_edttxt_first_name="+str_edttxt_first_name+
                            "\nstr_edttxt_position="+str_edttxt_position+
                            "\nstr_edttxt_department="+str_edttxt_department+
                            "\nstr_edttxt_email_id="+str_edttxt_email_id+
                            "\nstr_edttxt_Location =" +str_edttxt_Location+
                            "\nstr_spinner_for_user_type = "+str_spinner_for_user_type+



                            "\nsdem_to_send_selc_district_id = "+sdem_to_send_selc_district_id+
                            "\nsdem_to_send_selc_district = "+sdem_to_send_selc_district
                            +"\nsdem_to_send_selc_taluk_id = "+sdem_to_send_selc_taluk_id
                            +"\nsdem_to_send_selc_taluk = "+sdem_to_send_selc_taluk
                            +"\nsdem_to_send_selc_firka_id = "+sdem_to_send_selc_firka_id
                            +"\nsdem_to_send_selc_firka = "+sdem_to_send_selc_firka
                            +"\nsdem_to_send_selc_village_id = "+sdem_to_send_selc_village_id
                            +"\nsdem_to_send_selc_village = "+sdem_to_send_selc_village

                                    +"\nuser_current_loc_latitude = "+user_current_loc_latitude
                            +"\nuser_current_loc_longitude = "+user_current_loc_longitude
                            + "\n");

                    //------------------------------------

                    Log.d("regchk","==>> before   new GetMethodDemo().execute( ");
                    // Builds one string of endpoint, "?" and fields; GetMethodDemo splits it at
                    // the first "?" and posts the fields as the body. The ids are added unencoded,
                    // and a null id becomes the text "null". Names go through String.valueOf
                    // first, so a level never picked is sent as "null" rather than causing an
                    // exception.
                    new GetMethodDemo().execute("https://registration-api.example/index.php/tnsmart_app_api/Register_user/register_user?"
                            +"username="+str_edttxt_username
                            +"&password="+str_edttxt_password
                            +"&first_name="+str_edttxt_first_name
                            +"&position="+str_edttxt_position
                            +"&department="+str_edttxt_department
                            +"&email_id="+str_edttxt_email_id
                            +"&timestamp="+timestamp

                            +"&user_type="+str_spinner_for_user_type

                            +"&district_id="+sdem_to_send_selc_district_id
                            +"&district="+URLEncoder.encode(String.valueOf(sdem_to_send_selc_district), "utf-8")
                            +"&taluk_id="+sdem_to_send_selc_taluk_id
                            +"&taluk="+URLEncoder.encode(String.valueOf(sdem_to_send_selc_taluk), "utf-8")
                            +"&firka_id="+sdem_to_send_selc_firka_id
                            +"&firka="+URLEncoder.encode(String.valueOf(sdem_to_send_selc_firka), "utf-8")
                            +"&village_id="+sdem_to_send_selc_village_id
                            +"&village="+URLEncoder.encode(String.valueOf(sdem_to_send_selc_village), "utf-8")

                            +"&reg_latitude="+(user_current_loc_latitude)
                            +"&reg_longitude="+(user_current_loc_longitude)
                            +"&location="+(str_edttxt_Location)
                    );
                    // The logged copy masks the password and leaves out the firka fields; the
                    // values it shows are the encoded ones.
                    Log.d("alert_request","https://registration-api.example/index.php/tnsmart_app_api/Register_user/register_user?"
                            +"username="+str_edttxt_username
                            +"&password=***"
                            +"&first_name="+str_edttxt_first_name
                            +"&position="+str_edttxt_position
                            +"&department="+str_edttxt_department
                            +"&email_id="+str_edttxt_email_id
                            +"&timestamp="+timestamp

                            +"&user_type="+str_spinner_for_user_type

                            +"&district_id="+sdem_to_send_selc_district_id
                            +"&district="+sdem_to_send_selc_district
                            +"&taluk_id="+sdem_to_send_selc_taluk_id
                            +"&taluk="+sdem_to_send_selc_taluk
                            +"&village_id="+sdem_to_send_selc_village_id
                            +"&village="+sdem_to_send_selc_village

                            +"&reg_latitude="+(user_current_loc_latitude)
                            +"&reg_longitude="+(user_current_loc_longitude)
                            +"&location="+(str_edttxt_Location)
                    );
                    //------------------------------------

                }
            }
        }catch(Exception e){                                e.printStackTrace();}

        Log.d("chkk","===>> going to execute JsnAsyncTask");
    }//closing submit




    //----------------------<<<<<<<<<<<<<<<<------------
    private String readStream(InputStream is) {
        StringBuffer response = new StringBuffer();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = in.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }
//----------------------------->>>>>>>>>>>>>> ----getPostDataString-------------------
    public String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            // An "&" goes before every pair except the first, so the result never starts or ends
            // with a separator.
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // Values are converted with toString before encoding, so numbers and booleans are sent
            // in their text form.
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

    //---   1) ONLINE RESULTS post
    public void login_result(String login_result) {
        if(login_result.equalsIgnoreCase("success_form_submitted") ){
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS  );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("SUCCESS");
            dialog.setContentText("Your feedback has been Submitted.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    final Intent i = new Intent(Registration_Activity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }).show();
        }else if(login_result.equalsIgnoreCase("failure_form_submitted") ){
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG  );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("SORRY");
            dialog.setContentText("Your feedback has not been Submitted.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
        }
        else{
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("ERROR");
            dialog.setContentText("Sorry, something went wrong. Please try again.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
        }
    }//ending  post login_result********

    //---   1) ONLINE RESULTS get
    public void login_result_11(String login_result) {

        try {
            Log.d("regchk","==>> new GetMethodDemo().execute( - login_result_11 - try {");
            Log.d("regchk","==>> new GetMethodDemo().execute( - login_result_11 - login_result - "+login_result);
            Log.e("Response", "" + login_result);
            Log.d("register_user",  login_result);
            JSONObject responseObject = new JSONObject(login_result );
            // optJSONArray returns null when "data" is missing; the loop below then throws, and
            // the catch shows the generic error dialog.
            JSONArray jsonArray_data = responseObject.optJSONArray("data");
            // getString throws when "status" is absent, which also leads to the generic error
            // dialog.
            String status_alert_list = responseObject.getString("status");
            //-----------------SUCCESS
            if (status_alert_list.equalsIgnoreCase("success")) {
                // Each element overwrites the registered_* fields, so with several elements the
                // dialog shows the last one.
                for (int i = 0; i < jsonArray_data.length(); i++) {
                    JSONObject data = jsonArray_data.getJSONObject(i);
                    registered_username = data.getString("username");
                    registered_name = data.getString("name");
                    registered_user_type = data.getString("user_type");

                }

                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS  );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SUCCESS");
                dialog.setContentText("Successfully Registered."
                        +"\nUser: "+registered_username
                        +"\nName: "+registered_name
                        +"\nUser Type: "+registered_user_type
                );
                // Only the OK click moves on: the dialog dismisses, Login_Activity starts and this
                // activity finishes, so Back does not return to the filled form.
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();

                        final Intent i = new Intent(Registration_Activity.this, Login_Activity.class);
                        // CLEAR_TOP removes activities above an existing Login_Activity in the
                        // task, so the user lands on a single login screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }).show();

            } else {
                // The mobile number already has an account; the dialog tells the user to log in,
                // and the form stays open.
                if (status_alert_list.equalsIgnoreCase("already_exists")) {

                    //------------------------------dialog starts
                    final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                    dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG );
                    dialog.setAnimationEnable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitleText("SUCCESS");
                    dialog.setContentText("User Already Exists."
                                    +"\nUser: "+registered_username
                                    +"\nName: "+registered_name
                                    +"\nUser Type: "+registered_user_type
                                    +"\nPlease Login directly."
                    );
                    dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
                    //------------------------------dialog ends
                } else {

                    //------------------------------dialog starts
                    final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                    dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG );
                    dialog.setAnimationEnable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitleText("SORRY");
                    dialog.setContentText("Unable to Register. Try again.");
                    dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
                    //------------------------------dialog ends
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("ERROR");
            dialog.setContentText("Sorry, something went wrong. Please try again.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends


        }

    }//ends login_result_11*************




    /**
     * Reads the reply to the OTP request by its status: "already_registered" sends the user to
     * login, "success" asks them to enter the SMS code, and anything else asks them to try again.
     * Text that is not JSON, such as "connection error", throws and shows the generic error
     * dialog.
     */
    public void Result_of_Get_OTP_Request(String result_for_get_request_otp) {

        try {
            Log.e("Response", "" + result_for_get_request_otp);

            JSONObject responseObject = new JSONObject(result_for_get_request_otp);
            String status_alert_list = responseObject.getString("status");

            if(status_alert_list.equalsIgnoreCase("already_registered")) {

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SORRY");
                dialog.setContentText("The mobile number '"+edttxt_username.getText().toString()+"' is already registered with 'TN SMART'."
                                +"\nPlease try to Login with your Username(Mobile No) and Password."
                );
                // On OK this activity is replaced by Login_Activity, because the number cannot be
                // registered a second time.
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();

                        final Intent i = new Intent(Registration_Activity.this, Login_Activity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }).show();
                //------------------------------dialog ends
            }else  if(status_alert_list.equalsIgnoreCase("success")){

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SUCCESS");
                dialog.setContentText("OTP sent to your mobile number '"+edttxt_username.getText().toString()+"'. Please check received SMS and enter OTP."
                 );
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
                //------------------------------dialog ends

            }else{

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SORRY");
                dialog.setContentText("Unable to generate OTP. Something went wrong. Please try again.");
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();

            }

        }catch (Exception e){
            e.printStackTrace();
            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("ERROR");
            dialog.setContentText("Sorry, something went wrong. Please try again.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends
        }

    }

    /**
     * Reads the reply to the OTP check. On "success" the OTP block is hidden and the tick is
     * shown; on "failure" the user is asked for another code. Any other status or non-JSON text
     * gives a generic message.
     */
    public void Result_of_Verify_OTP_No(String result_for_verify_request_otp_no) {

        try {
            Log.e("Response", "" + result_for_verify_request_otp_no);

            JSONObject responseObject = new JSONObject(result_for_verify_request_otp_no);
            String status_alert_list = responseObject.getString("status");

            if(status_alert_list.equalsIgnoreCase("success")) {

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SUCCESS");
                dialog.setContentText("OTP Verified and your mobile number '"+edttxt_username.getText().toString()+"' is Valid."
                                +" Please fill all the details to complete the registration."
                );
                // The OTP block is hidden and the tick shown only after the user confirms the
                // dialog, not when the reply arrives.
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                        LL_OTP_layout.setVisibility(View.GONE);
                        img_tick_mob_no_checked_ok.setVisibility(View.VISIBLE);
                    }
                }).show();
                //------------------------------dialog ends
            }else  if(status_alert_list.equalsIgnoreCase("failure")){

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG  );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SORRY");
                dialog.setContentText("OTP Not-Verified. Please try again with another OTP."
                );
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
                //------------------------------dialog ends

            }else{

                //------------------------------dialog starts
                final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
                dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG  );
                dialog.setAnimationEnable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitleText("SORRY");
                dialog.setContentText("Sorry, something went wrong. Please try again.");
                dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            }

        }catch (Exception e){
            e.printStackTrace();
            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("ERROR");
            dialog.setContentText("Sorry, something went wrong. Please try again.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends
        }

    }


    //----------VERIFY OTP WITH SERVER
    public class Verify_OTP_with_Server extends AsyncTask<String, Void,String > {
        /**
         * Holds the last successful body; the result is also returned directly, so onPostExecute
         * does not depend on this field.
         */
        String server_response;
        @Override
        protected String doInBackground(String... strings) {
            URL url;
            try {
                url = new URL(strings[0]);
                Log.d("register_user", "url==>" + url);
                HttpURLConnection conn;
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15000 ms, so a stalled server fails within about 15 seconds
                // per phase and ends as "connection error".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("register_user", "conn =" + conn.toString());
                // getResponseCode sends the request and waits for the status line; an unreachable
                // host throws IOException here.
                int responseCode1 = conn.getResponseCode();
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(conn.getInputStream());
                    Log.d("register_user", server_response);
                    return server_response;
                } else {
                    // A non-200 status becomes, for example, "false : 500", which onPostExecute
                    // turns into "connection error".
                    return "false : " + responseCode1;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after an exception, so null always means the request itself failed.
            return null;
        }  //-------------------- doInBackground OVER---------------------------------------------------------

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("register_user", "" + result);
            // Both null and any text containing "false :" become "connection error", which the
            // result reader cannot parse as JSON and so reports as a generic error.
            if (result != null && !result.contains("false :")) {
                Result_of_Verify_OTP_No(result.trim());
            } else {
                Result_of_Verify_OTP_No("connection error");
            }
        } //--------------------onPostExecute- OVER--------------------------------------------------------------
    } //                                                              ------------ASYNCTASK ENDS


    //----------REQUEST OTP FROM SERVER
    public class Get_OTP_from_server extends AsyncTask<String, Void,String > {
        String server_response;
        @Override
        protected String doInBackground(String... strings) {
            URL url;
            try {
                url = new URL(strings[0]);
                Log.d("register_user", "url==>" + url);
                HttpURLConnection conn;
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("register_user", "conn =" + conn.toString());
                int responseCode1 = conn.getResponseCode();
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(conn.getInputStream());
                    Log.d("register_user", server_response);
                    return server_response;
                } else {
                    // The status code is kept in the text only for the log; onPostExecute maps
                    // every such value to "connection error".
                    return "false : " + responseCode1;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }  //-------------------- doInBackground OVER---------------------------------------------------------

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("register_user", "" + result);
            // An OK body is trimmed before parsing so leading or trailing whitespace cannot break
            // the status check.
            if (result != null && !result.contains("false :")) {
                Result_of_Get_OTP_Request(result.trim());
            } else {
                Result_of_Get_OTP_Request("connection error");
            }
        } //--------------------onPostExecute- OVER--------------------------------------------------------------
    } //                                                              ------------ASYNCTASK ENDS

      //----------REGISTER USER
    public class GetMethodDemo extends AsyncTask<String, Void,String > {
        String server_response;
        @Override
        protected String doInBackground(String... strings) {
            Log.d("regchk","==>> new GetMethodDemo().execute( - doInBackground");
            URL url;
            try {
                Log.d("regchk","==>> new GetMethodDemo().execute( - try {");
                // the fields, password included, go in the request body over HTTPS, not in the address
                String fields = strings[0].substring(strings[0].indexOf('?') + 1);
                url = new URL(strings[0].substring(0, strings[0].indexOf('?') + 1));
                // Only protocol, host and path are logged, so none of the posted fields reach the
                // log from here.
                Log.d("register_user", "url==>" + url.getProtocol() + "://" + url.getHost() + url.getPath());
                HttpURLConnection conn;
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 );
                conn.setConnectTimeout(15000 );
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("register_user", "conn =" + conn.toString());
                OutputStream os = conn.getOutputStream();
                // The body is already percent-encoded in submit, so converting it to UTF-8 bytes
                // yields plain ASCII; writing it before getResponseCode is required because the
                // output stream cannot be opened after the response is read.
                os.write(fields.getBytes("UTF-8"));
                os.close();
                int responseCode1 = conn.getResponseCode();
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(conn.getInputStream());
                    Log.d("register_user", server_response);
                    Log.d("regchk","==>> new GetMethodDemo().execute( - if (responseCode == HttpURLConnection.HTTP_OK)");
                    return server_response;
                } else {
                    return "false : " + responseCode1;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }  //-------------------- doInBackground OVER---------------------------------------------------------

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("regchk","==>> new GetMethodDemo().execute( - onPostExecute");
            Log.d("register_user", "" + result);
            // Null, from an exception, and "false : <code>" from a non-200 status are both
            // reported to the user as a generic error by way of login_result_11.
            if (result != null && !result.contains("false :")) {
                login_result_11(result.trim());
            } else {
                login_result_11("connection error");
            }
        } //--------------------onPostExecute- OVER--------------------------------------------------------------
    } //                                                              ------------ASYNCTASK ENDS
    /**
     * Applies the form rules in a fixed order and stops at the first one that fails, showing a
     * warning dialog and returning false. It reads the str_ fields set in submit and the
     * sdem_to_send_* fields set by the spinner listeners, so it must run after submit has read the
     * form.
     */
    public boolean validate_registry(){
        Log.d("regchk","==>> validate_registry ()");
        Log.d("regchk",
                "==>> validate_registry ()  ==>>"
                +"\nstr_spinner_for_user_type  ==>>"+str_spinner_for_user_type
                +"\nsdem_to_send_selc_district  ==>>"+sdem_to_send_selc_district
                +"\nsdem_to_send_selc_taluk  ==>>"+sdem_to_send_selc_taluk
                +"\nsdem_to_send_selc_village  ==>>"+sdem_to_send_selc_village
        );
        // The user-type prompt entry counts as no choice; a toast and a dialog are both shown.
        if(str_spinner_for_user_type.equalsIgnoreCase("select user type from options") ){
            Toast.makeText(this, "Please select User Type", Toast.LENGTH_SHORT).show();

            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("Warning");
            dialog.setContentText("Please select User Type.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends
            return false;
        }else if(sdem_to_send_selc_district == null || sdem_to_send_selc_district.equalsIgnoreCase("select District here") ){

            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("Warning");
            dialog.setContentText("Please select District.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends
            return false;
        }
        else if
                (

                        (sdem_to_send_selc_taluk != null && sdem_to_send_selc_village != null)
                                &&
                                (sdem_to_send_selc_taluk.equalsIgnoreCase("select District above first")
                                        || sdem_to_send_selc_village.equalsIgnoreCase("select District above first")
                                )
                ){

            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("Warning");
            dialog.setContentText("Please select District.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends



            return false;
        }else if(!str_edttxt_password.equals(str_edttxt_confirm_password)){

            //------------------------------dialog starts
            final PromptDialog dialog = new PromptDialog(Registration_Activity.this);
            dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING );
            dialog.setAnimationEnable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("Warning");
            dialog.setContentText("Password and Confirm Password did not match.\nPlease enter correctly.");
            dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {@Override public void onClick(PromptDialog dialog) {dialog.dismiss();}}).show();
            //------------------------------dialog ends
            return false;
        }
        return true;
    }
    //-------GET district---post
    public void Risk_frc_result_reader_get_disrtict(String login_result_12_risk_frc_get_dis) {
        try {
            Log.e("Response", "" + login_result_12_risk_frc_get_dis);
            Log.d("flood_risk_alrt", login_result_12_risk_frc_get_dis);

            JSONObject responseObject = new JSONObject(login_result_12_risk_frc_get_dis);
            String risk_alert_result_status = responseObject.getString("status");


            if(risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");
                // A missing "data" array gives null here and the next line throws; the catch below
                // keeps the old list.
                JSONArray jsonArray_data = responseObject.optJSONArray("data");
                Log.d("alert_request_Risk_frc", jsonArray_data.toString());

                // One slot more than the server sends, for the prompt: 32 districts give 33
                // entries, and server item i goes to index i + 1.
                String district_names[] = new String[jsonArray_data.length()+1];
                district_names[0] = "select District here";


                // Populate the Array for the String
                for (int current_position = 0; current_position < jsonArray_data.length(); current_position++) {
                    JSONObject dis_object = jsonArray_data.getJSONObject(current_position);
                    Log.d("alert_request_Risk_frc", dis_object.toString());
                    // Each element must carry "district_name"; one missing key throws and stops
                    // the whole update, so the spinner keeps its old list.
                    String current_pos_dis_from_server = dis_object.getString("district_name");
                    district_names[(current_position+1)] = current_pos_dis_from_server;
                }

                Log.d("alert_request_Risk_frc", "district_names ==##>>>"+ district_names.toString());
                ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,district_names);
                firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                firstLevelAdapter01.notifyDataSetChanged();
                // The new adapter resets the selection to the prompt entry, which the district
                // listener treats as no district chosen.
                spinner_for_district.setAdapter(firstLevelAdapter01);


                spinner_for_district.setVisibility(View.VISIBLE);


            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure")){
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                responseObject.getString("data");

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //----GET LIST OF TALUKS -----------TALUK RESULT READER
    public void Risk_frc_result_reader_for_taluks_in_district(String login_result_12_risk_frc_get_taluks_in_dis) {
        try {
            Log.e("Response", "" + login_result_12_risk_frc_get_taluks_in_dis);
            Log.d("sdemchk", login_result_12_risk_frc_get_taluks_in_dis);
            JSONObject responseObject = new JSONObject(login_result_12_risk_frc_get_taluks_in_dis);
            String risk_alert_result_status = responseObject.getString("status");


            if(risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", " inside - risk_alert_result_status - success() ");
                JSONArray jsonArray_data = responseObject.optJSONArray("data");
                Log.d("sdemchk", jsonArray_data.toString());
                // Exactly one slot per server item and no prompt entry, so the first taluk is
                // selected as soon as the list is shown.
                String taluk_names[] = new String[jsonArray_data.length()];

                // Cleared before filling so ids from the previous district's taluks cannot be
                // matched by name.
                HashMap_to_get_Taluk_id.clear();

                // Populate the Array for the String
                for (int current_position = 0; current_position < jsonArray_data.length(); current_position++) {
                    JSONObject dis_object = jsonArray_data.getJSONObject(current_position);
                    Log.d("sdemchk", dis_object.toString());

                    // Each element needs both "taluk_name" and "id"; a missing key stops the loop
                    // midway, leaving the map partly filled while the spinner keeps its old list.
                    String current_pos_taluk_name = dis_object.getString("taluk_name");
                    taluk_names[(current_position)] = current_pos_taluk_name;

                    //---get taluk id
                    String current_pos_taluk_id = dis_object.getString("id");
                    Log.d("sdemchk","current_pos_taluk_id ==>"+current_pos_taluk_id);
                    // Keyed by name because the taluk listener only has the spinner text; a
                    // repeated name keeps the later id.
                    HashMap_to_get_Taluk_id.put(current_pos_taluk_name,current_pos_taluk_id);

                }

                Log.d("sdemchk", "taluk_names ==##>>>"+ taluk_names.toString());
                ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,taluk_names);
                firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                firstLevelAdapter01.notifyDataSetChanged();
                spinner_for_taluk.setAdapter(firstLevelAdapter01);


                spinner_for_taluk.setVisibility(View.VISIBLE);
            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure")){
                Log.d("sdemchk", " inside - risk_alert_result_status - failure() ");
                responseObject.getString("data");

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //----GET village IN WARD----------WARD RESULT READER
    public void Asynk_result_reader_for_ward_of_firka(String result_of_get_villages_of_firka_taluk_dis) {
        try {
            Log.e("Response", "" + result_of_get_villages_of_firka_taluk_dis);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+result_of_get_villages_of_firka_taluk_dis);
            JSONObject responseObject = new JSONObject(result_of_get_villages_of_firka_taluk_dis);
            String risk_alert_result_status = responseObject.getString("status");


            if(risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - success() ");
                JSONArray jsonArray_data = responseObject.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+jsonArray_data.toString());
                String village_names[] = new String[jsonArray_data.length()];

                HashMap_to_get_Village_id.clear();

                // Populate the Array for the String
                for (int current_position = 0; current_position < jsonArray_data.length(); current_position++) {
                    JSONObject dis_object = jsonArray_data.getJSONObject(current_position);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+dis_object.toString());

                    String current_pos_village_name = dis_object.getString("name");

                    village_names[(current_position)] = current_pos_village_name;

                    String current_pos_village_id = dis_object.getString("id");
                    Log.d("sdemchk","current_pos_village_id ==>"+current_pos_village_id);
                    HashMap_to_get_Village_id.put(current_pos_village_name,current_pos_village_id);

                }

                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+"village_names ==##>>>"+ village_names.toString());
                ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,village_names);
                firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                firstLevelAdapter01.notifyDataSetChanged();
                spinner_for_ward.setAdapter(firstLevelAdapter01);

                spinner_for_ward.setVisibility(View.VISIBLE);
            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure")){
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - failure() ");
                responseObject.getString("data");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //----GET firka IN TALUK----------firka RESULT READER
    public void Asynk_result_reader_for_firka_of_taluk(String result_of_get_firka_taluk_dis) {
        try {
            Log.e("Response", "" + result_of_get_firka_taluk_dis);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+result_of_get_firka_taluk_dis);
            JSONObject responseObject = new JSONObject(result_of_get_firka_taluk_dis);
            String risk_alert_result_status = responseObject.getString("status");


            if(risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - success() ");
                JSONArray jsonArray_data = responseObject.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+jsonArray_data.toString());
                // No prompt entry is added, so the first firka is selected when the new list is
                // shown.
                String firka_names[] = new String[jsonArray_data.length()];

                HashMap_to_get_Village_id.clear();

                // Populate the Array for the String
                for (int current_position = 0; current_position < jsonArray_data.length(); current_position++) {
                    JSONObject dis_object = jsonArray_data.getJSONObject(current_position);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+dis_object.toString());

                    String current_pos_firka_name = dis_object.getString("firka_name");

                    firka_names[(current_position)] = current_pos_firka_name;

                    String current_pos_firka_id = dis_object.getString("id");
                    Log.d("sdemchk","current_pos_firka_id ==>"+current_pos_firka_id);
                    // The firka listener later looks ids up here by the selected text.
                    HashMap_to_get_Firka_id.put(current_pos_firka_name,current_pos_firka_id);

                }

                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+"firka_names ==##>>>"+ firka_names.toString());
                ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,firka_names);
                firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                firstLevelAdapter01.notifyDataSetChanged();
                spinner_for_firka.setAdapter(firstLevelAdapter01);

                spinner_for_firka.setVisibility(View.VISIBLE);
            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure")){
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - failure() ");
                responseObject.getString("data");

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //----GET village IN FIRKA----------village RESULT READER
    public void Asynk_result_reader_for_village_of_firka(String result_of_get_villages_of_firka_taluk_dis) {
        try {
            Log.e("Response", "" + result_of_get_villages_of_firka_taluk_dis);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+result_of_get_villages_of_firka_taluk_dis);
            JSONObject responseObject = new JSONObject(result_of_get_villages_of_firka_taluk_dis);
            String risk_alert_result_status = responseObject.getString("status");


            if(risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - success() ");
                JSONArray jsonArray_data = responseObject.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+jsonArray_data.toString());
                String village_names[] = new String[jsonArray_data.length()];

                // Cleared first so a village name from the previous firka no longer maps to an id.
                HashMap_to_get_Village_id.clear();

                // Populate the Array for the String
                for (int current_position = 0; current_position < jsonArray_data.length(); current_position++) {
                    JSONObject dis_object = jsonArray_data.getJSONObject(current_position);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+dis_object.toString());

                    String current_pos_village_name = dis_object.getString("village_name");

                    village_names[(current_position)] = current_pos_village_name;
                    // A missing "id" throws after the name has been stored in the array, and the
                    // catch then leaves the spinner unchanged.
                    HashMap_to_get_Village_id.put(current_pos_village_name,dis_object.getString("id"));

                }

                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+"village_names ==##>>>"+ village_names.toString());
                ArrayAdapter<String> firstLevelAdapter01 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item,village_names);
                firstLevelAdapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                firstLevelAdapter01.notifyDataSetChanged();
                // The village choice lives in the spinner named spinner_for_ward; its listener
                // records the selected village text and id for submit.
                spinner_for_ward.setAdapter(firstLevelAdapter01);

                spinner_for_ward.setVisibility(View.VISIBLE);
            }
            else if(risk_alert_result_status.equalsIgnoreCase("failure")){
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+" inside - risk_alert_result_status - failure() ");
                responseObject.getString("data");

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //--GET TALUK FOR DISTRICTS----ASYNC CAL for GET taluks in district
    public class Get_taluks_in_district extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {}

        @Override
        protected String doInBackground(String... params) {
            try{
                Log.d("sdemchk","args[0] =" + params[0] + "\nargs[1] =" + params[1] + "\n");
                URL url = new URL(params[0]);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("selected_district", params[1] );
                // Written on the background thread while the UI thread may read it; it always
                // holds the last district requested.
                district= params[1];
                Log.e("params",jsonParam.toString());
                Log.d("sdemchk", "params =" + jsonParam.toString());
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);
                Log.d("sdemchk","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk","outputstream =" + os.toString()    );
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSON object is only used to gather fields; getPostDataString turns it into a
                // form body, so the server receives form data, not JSON.
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();
                int responseCode1=conn.getResponseCode();
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("sdemchk","sb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    // A non-200 status gives text such as "false : 404", which is not JSON, so the
                    // reader fails to parse it and the taluk list stays as it was.
                    return "false : "+responseCode1;
                }

            }catch(Exception e){
                // Exceptions become text rather than null, so onPostExecute can always call trim;
                // the reader then fails to parse it and prints the stack trace.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("sdemchk","result ="+result   );
            // The result is never null here, since every path in doInBackground returns a string.
            Risk_frc_result_reader_for_taluks_in_district(result.trim());
        }
    }

    //---get villages of firka
    public class Get_village_list_of_the_firka_selected extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>"+ "onPreExecute");
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\targs[0] =" + params[0] + "\nargs[1] =" + params[1] + "\n");
                URL url = new URL(params[0]);
                JSONObject jsonParam = new JSONObject();
                // params[1] is the firka text already trimmed by the firka listener.
                jsonParam.put("selected_firka", params[1] );

                Log.e("params",jsonParam.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams =" + jsonParam.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);

                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tconn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\toutputstream =" + os.toString()    );


                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                int responseCode1=conn.getResponseCode();

                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // The loop stops after the first line, so the village reader can only parse a
                    // reply whose JSON is all on one line.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode1;
                }

            }catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("sdemchk","result ="+result   );
            Asynk_result_reader_for_village_of_firka(result.trim());
        }
    }



    //---getfirka of TALUK
    public class Get_firka_list_of_the_taluk_selected extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>"+ "onPreExecute");
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\targs[0] =" + params[0] + "\nargs[1] =" + params[1] + "\n");
                URL url = new URL(params[0]);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("selected_taluk", params[1] );

                Log.e("params",jsonParam.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams =" + jsonParam.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);

                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tconn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\toutputstream =" + os.toString()    );


                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                int responseCode1=conn.getResponseCode();

                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // As in the other list tasks, only the first line is kept, so the firka JSON
                    // must arrive on one line.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode1;
                }

            }catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("sdemchk","result ="+result   );
            Asynk_result_reader_for_firka_of_taluk(result.trim());
        }
    }



    //---getwards of the firka -->>>
    public class Get_ward_list_of_the_firka_taluk_district extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>"+ "onPreExecute");
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\targs[0] =" + params[0] + "\nargs[1] =" + params[1] + "\n");
                URL url = new URL(params[0]);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("selected_taluk", params[1] );

                Log.e("params",jsonParam.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams =" + jsonParam.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);

                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tconn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\toutputstream =" + os.toString()    );


                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                int responseCode1=conn.getResponseCode();

                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("sdemchk","Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode1;
                }

            }catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("sdemchk","result ="+result   );
            Asynk_result_reader_for_ward_of_firka(result.trim());
        }
    }

    //--- GET DISTRICT LIST
    public class Get_District_List_Asynk extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {  }

        @Override
        protected String doInBackground(String... params) {
            try{
                URL url = new URL(params[0]);
                // No fields are added, so getPostDataString returns "" and the POST body is empty.
                JSONObject jsonParam = new JSONObject();

                Log.e("params",jsonParam.toString());
                Log.d("flood_risk_alrt", "params =" + jsonParam.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);
                Log.d("flood_risk_alrt","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt","outputstream =" + os.toString()    );
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();
                int responseCode1=conn.getResponseCode();
                // Only a 200 status returns the body; any other status gives "false : <code>",
                // which the district reader cannot parse, so the district spinner keeps whatever
                // it showed.
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("flood_risk_alrt","sb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode1;
                }

            }catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("flood_risk_alrt","result ="+result   );
            // The reader runs on the UI thread, which is required because it replaces the district
            // spinner's adapter.
            Risk_frc_result_reader_get_disrtict(result.trim());
        }
    }


    //---- ASYNCTASK --SEND POST REQUEST-- ----feedback
    public class SendPostRequest extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {             }
        @Override
        protected String doInBackground(String... params) {
            try{
                URL url = new URL(params[0]);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("request_type", "response_feedback_submit");
                jsonParam.put("username", str_edttxt_username);
                jsonParam.put("password",  str_edttxt_password);
                jsonParam.put("first_name", str_edttxt_first_name);
                jsonParam.put("last_name",  str_edttxt_position);
                jsonParam.put("email_id",  str_edttxt_email_id);
                jsonParam.put("location", str_edttxt_Location);


                String timestamp="";
                try{
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTimeMillis);
                    timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(
                            calendar.getTime() );
                    Log.d("timestamp_log","currentDateTime==>"+timestamp);
                }catch (Exception e){
                    e.printStackTrace();
                }
                jsonParam.put("timestamp", timestamp );


                Log.e("params",jsonParam.toString());
                Log.d("alert_request", "params =" + jsonParam.toString());

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setReadTimeout( 15000);
                conn.setConnectTimeout( 15000);
                conn.setRequestMethod("POST");
                conn.setDoInput( true);
                conn.setDoOutput( true);
                Log.d("alert_request","conn ="+conn.toString());
                OutputStream os = conn.getOutputStream();
                Log.d("alert_request","outputstream =" + os.toString()    );
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonParam));
                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    br.close();
                    Log.d("alert_request","sb.toString() ="+sb.toString()    );
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode;
                }

            }catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            Log.d("alert_request","result ="+result   );
            login_result(result.trim());
        }
    }


}//main class ends here
