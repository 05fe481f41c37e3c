/*
 * Lets a signed-in user edit their stored profile and post the changes to the server. onCreate
 * fills the form from UserSessionManager preferences, loads the current photo in the background
 * and wires four cascading spinners (district, taluk, firka, village), where each selection starts
 * an AsyncTask whose result method fills the next spinner. submit copies the form into the str_*
 * fields and, together with the sdem_to_send_* names from the spinners, SendPostRequest posts
 * them. login_result_11 reads the reply, saves the new values back to preferences and returns to
 * Account_Settings_Activity. A photo picker and a network-location lookup fill base64_img1 and the
 * location field.
 */
package int_.rimes.tnsmart;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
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
 * The activity is its own listener in three roles: checkbox changes and text changes both reach
 * managePrefs, and the location updates requested in getLocation arrive in onLocationChanged. Most
 * state lives in package-private fields shared between the UI listeners and the AsyncTask inner
 * classes. The inner classes read those fields on their background threads after submit or a
 * spinner listener has filled them.
 */
public class Profile_Edit_Activity extends AppCompatActivity implements TextWatcher,LocationListener,CompoundButton.OnCheckedChangeListener{

    LinearLayout LL_prof_pic_edit_camera;

    ImageView iv_profile_image;
    TextView txt_username_mobno;
    TextView txt_password;
    EditText edttxt_username_name;
    EditText edttxt_email_id;
    Spinner spinner_for_user_type;
    Spinner spinner_for_district;
    Spinner spinner_for_taluk;
    Spinner spinner_for_ward;
    Spinner spinner_for_firka;
    LinearLayout LL_Admin_Villa_Firka_only;

    EditText edttxt_Location;
    LinearLayout LL_change_pswd_layout;
    EditText edttxt_new_password;
    EditText edttxt_confirm_new_password;
    Button btn_edit_profile;
    private CheckBox checkBox_change_password;

    /**
     * Source of the prof_* preference values that onCreate shows in the form; login_result_11
     * writes the edited values back through it after a successful update.
     */
    UserSessionManager manager;

    /**
     * Snapshot of the form taken by submit. change_password_match_check, validate_spinner_values,
     * SendPostRequest and login_result_11 read these fields rather than the views, so submit must
     * fill them before any of those run.
     */
    String str_txt_username_mno;
    String str_edttxt_username_name;
    String str_edttxt_email_id;
    String str_spinner_for_user_type;
    String str_district;
    String str_edttxt_Location;
    /**
     * Holds the password text shown on screen. change_password_match_check replaces it with the
     * new password when both new-password fields match, and whatever it holds then is what gets
     * posted and saved.
     */
    String str_txt_password;
    String str_edttxt_new_password;
    String str_edttxt_confirm_new_password;
    /**
     * Set by submit just before the request is sent; it stays an empty string if formatting
     * throws.
     */
    String timestamp;
    /**
     * Base64 JPEG sent as profile_image. After onCreate's fetch it holds the downloaded current
     * photo; after a pick it holds the chosen photo; null means no photo. Android's JSONObject.put
     * with a null value leaves the key out of the request.
     */
    String base64_img1;
    String base64_img2;


    /**
     * Names recorded by the spinner listeners; the district, taluk, firka and village names are
     * the ones posted. The district, taluk and firka id fields are filled from district_id_map,
     * HashMap_to_get_Taluk_id and HashMap_to_get_Firka_id. sdem_to_send_selc_district stays null
     * until the district listener has run once.
     */
    String sdem_to_send_selc_district;
    String sdem_to_send_selc_district_id;
    String sdem_to_send_selc_taluk;
    String sdem_to_send_selc_taluk_id;
    String sdem_to_send_selc_firka;
    String sdem_to_send_selc_village;
    String sdem_to_send_selc_firka_id;
    String sdem_to_send_selc_village_id;

    ArrayList<Uri> selectedUriList;
    LocationManager locationManager;
    ImageView imgv_my_gps_location;

    /**
     * Written on the worker thread by Get_taluks_in_district with the district name it last
     * requested.
     */
    String district;
    /**
     * Name-to-id lookups rebuilt from server replies: taluk names are filled by
     * Risk_frc_result_reader_for_taluks_in_district and firka names by
     * Asynk_result_reader_for_firka_of_taluk. The spinner listeners look up the selected name
     * here, so a name missing from a map yields a null id.
     */
    HashMap<String, String> HashMap_to_get_Taluk_id;
    HashMap<String, String> HashMap_to_get_Village_id;

    HashMap<String, String> HashMap_to_get_Firka_id;
    /**
     * Fixed district-name to id table, numbered 1 to 32 in alphabetical order of name. Lookups use
     * the exact text shown in the district spinner, which comes from the server, so a name spelled
     * differently has no entry.
     */
    HashMap<String, Integer> district_id_map;

    /**
     * Cleared each time the photo area is tapped, then given one Base64 entry per image the picker
     * returns. The picker is capped at one selection.
     */
    ArrayList selected_images_base64 = new ArrayList();
    String image_uri_string = null;
    /**
     * Starts empty, so the placeholder tests in the taluk and firka listeners fail until the
     * district listener runs. The district listener then sets it to the selected text, which can
     * be the placeholder itself.
     */
    String district_selected_spinner = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_profile__edit_);

        // These maps must exist before any server reply arrives, because the result readers clear
        // and fill them.
        HashMap_to_get_Taluk_id = new HashMap<>();
        HashMap_to_get_Village_id = new HashMap<>();
        HashMap_to_get_Firka_id = new HashMap<>();

        district_id_map = new HashMap<>();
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

        // The up arrow enabled here is handled in onOptionsItemSelected, which takes the same
        // route back to Account_Settings_Activity as the back button.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Account Settings");
        manager=new UserSessionManager();

        // The extra location pickers start hidden and are shown only for the two administrator
        // user types: first from the saved profile below, then by the user-type spinner listener
        // whenever the selection changes.
        LL_Admin_Villa_Firka_only = (LinearLayout)findViewById(R.id.LL_Admin_Villa_Firka_only);
        LL_Admin_Villa_Firka_only.setVisibility(View.GONE);
        LL_prof_pic_edit_camera = (LinearLayout)findViewById(R.id.LL_prof_pic_edit_camera);
        iv_profile_image = (ImageView)findViewById(R.id.iv_profile_image);
        txt_username_mobno = (TextView)findViewById(R.id.txt_username_mobno);
        txt_password = (TextView)findViewById(R.id.txt_password);

        edttxt_username_name = (EditText)findViewById(R.id.edttxt_username_name);
        edttxt_email_id = (EditText)findViewById(R.id.edttxt_email_id);

        edttxt_Location = (EditText)findViewById(R.id.edttxt_Location);

        edttxt_new_password = (EditText)findViewById(R.id.edttxt_new_password);
        edttxt_confirm_new_password = (EditText)findViewById(R.id.edttxt_confirm_new_password);
        LL_change_pswd_layout = (LinearLayout)findViewById(R.id.LL_change_pswd_layout);
        LL_change_pswd_layout.setVisibility(View.GONE);
        btn_edit_profile = (Button)findViewById(R.id.btn_edit_profile);
        checkBox_change_password = (CheckBox) findViewById(R.id.checkBox_change_password);
        // Checkbox changes go to onCheckedChanged and from there to managePrefs, which shows or
        // hides the password section.
        checkBox_change_password.setOnCheckedChangeListener(this);

        // Saved profile values fill the form. The user type also chooses the initial spinner entry
        // further down through getIndex.
        String prof_username=manager.getPreferences(this, "prof_username");
        String prof_password=manager.getPreferences(this, "prof_password");
        String prof_name=manager.getPreferences(this, "prof_name");
        String prof_district=manager.getPreferences(this, "prof_district");
        String prof_location=manager.getPreferences(this, "prof_location");
        String prof_user_type=manager.getPreferences(this, "prof_user_type");
        if(prof_user_type.equalsIgnoreCase("Administrator Village")||prof_user_type.equalsIgnoreCase("Administrator Firka")){
            LL_Admin_Villa_Firka_only.setVisibility(View.VISIBLE);
        }else{
            LL_Admin_Villa_Firka_only.setVisibility(View.GONE);
        }
        String prof_email_id=manager.getPreferences(this, "prof_email_id");
        String prof_image_link=manager.getPreferences(this, "prof_img_path");

        // The photo lookup runs only when a path is stored. The path's last segment is appended to
        // the server's image folder: a stored value of a/b/c.jpg gives c.jpg. A value with no
        // slash is used whole, because lastIndexOf returns -1 and adding 1 gives index 0.
        if (!prof_image_link.equalsIgnoreCase("")){
            String prof_image_link_fnl = "http://portal.example/DATA/Profile_Image_Of_Users/"+prof_image_link.substring(prof_image_link.lastIndexOf("/")+1);
            Log.d("prof_image_link_fnl", getLocalClassName() + "=> prof_image_link_fnl==>>" + prof_image_link_fnl);
            // A built path containing the text null or No Image uploaded is treated as no photo,
            // so the default icon shows and base64_img1 stays null.
            if (prof_image_link_fnl.contains("null") || prof_image_link_fnl.contains("No Image uploaded")) {
                iv_profile_image.setImageResource(R.drawable.ic_person_black_24dp);
                base64_img1 = null;
            } else {
                // the stored photo is fetched off the main thread, where network calls are refused
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        // The download runs on the worker thread. Only the Base64 string crosses
                        // back to onPostExecute on the main thread, where the views are touched.
                        return getByteArrayFromImageURL(prof_image_link_fnl);
                    }

                    @Override
                    protected void onPostExecute(String image) {
                        // A null result means getByteArrayFromImageURL failed. Otherwise the
                        // downloaded bytes are kept as base64_img1, so saving without picking a
                        // new photo sends the current one back.
                        if (image == null){
                            iv_profile_image.setImageResource(R.drawable.ic_person_black_24dp);
                            base64_img1 = null;
                            Log.d("bs64img_string", "getByteArrayFromImageURL (prof_image_link_fnl)==>>" + image);
                        }else{
                            // Picasso's cached copy of this address is dropped, and both memory
                            // and disk caches are bypassed, so the view is loaded from the server
                            // again rather than from a cached copy.
                            Picasso.with(Profile_Edit_Activity.this).invalidate(prof_image_link_fnl);
                            Picasso.with(Profile_Edit_Activity.this).load(prof_image_link_fnl).placeholder(R.drawable.ic_person_black_24dp).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(iv_profile_image);
                            base64_img1 = image;
                            Log.d("bs64img_string", "getByteArrayFromImageURL (prof_image_link_fnl)==>>" + image);
                        }
                    }
                }.execute();
            }

        }

        Log.d("prof_details", "user_type ==>"+prof_user_type);

        txt_username_mobno.setText(prof_username.toString());

        edttxt_username_name.setText(prof_name.toString());
        edttxt_email_id.setText(prof_email_id.toString());
        edttxt_Location.setText(prof_location.toString());
        txt_password.setText(prof_password.toString());

        spinner_for_user_type = (Spinner) findViewById(R.id.mySpinner_usertype);
        final String[] ary_user_type = getResources().getStringArray(R.array.array_user_type);
        // The subclass only calls the default getView and getDropDownView, so rows render as plain
        // items from own_simple_spinner_listview_item.
        ArrayAdapter<String> adapter_user_type = new ArrayAdapter<String>(this,
                R.layout.own_simple_spinner_listview_item, ary_user_type){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        spinner_for_user_type.setAdapter(adapter_user_type);
        // getIndex matches by substring and falls back to position 0, so a stored type not found
        // in the array selects the first entry.
        spinner_for_user_type.setSelection(getIndex(spinner_for_user_type, prof_user_type));

        // These four spinners form a cascade. Each result reader sets a new adapter on the next
        // spinner, the spinner then reports its first item as selected, and that listener requests
        // the level below. Picking a district therefore refreshes taluk, firka and village in
        // turn.
        spinner_for_district = (Spinner)findViewById(R.id.mySpinner_district);
        spinner_for_taluk = (Spinner)findViewById(R.id.mySpinner_taluk);
        spinner_for_ward =(Spinner)findViewById(R.id.mySpinner_village);
        spinner_for_firka =(Spinner)findViewById(R.id.mySpinner_firka);

        final String[] ary_districts = getResources().getStringArray(R.array.sample_array_district);

        List<String> list_distri = new ArrayList<String>(Arrays.asList(ary_districts));
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item, list_distri);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        //get districts from server and fill in spinner
        new Get_District_List_Asynk().execute(
                "http://portal.example/index.php/app_api/SDEM_Module_APIs/get_district_list?");

        // Shows the village/firka pickers only while Administrator Village or Administrator Firka
        // is selected; every other entry hides them.
        spinner_for_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View arg1, int i, long arg3) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_district");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" +i);
                String spnr_selected = String.valueOf(spinner_for_user_type.getSelectedItem());
                Log.d("sdemchk", "spnr_selected ==>>" + spnr_selected);
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    LL_Admin_Villa_Firka_only.setVisibility(View.GONE);
                } else {
                    if (spnr_selected.equalsIgnoreCase("Administrator Village") || spnr_selected.equalsIgnoreCase("Administrator Firka")){
                        LL_Admin_Villa_Firka_only.setVisibility(View.VISIBLE);
                    }else{
                        LL_Admin_Villa_Firka_only.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinner_for_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View arg1, int i, long arg3) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_district");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" +i);
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                Log.d("sdemchk", "spnr_selected ==>>" + spnr_selected);
                // The first district entry, set by Risk_frc_result_reader_get_disrtict, is select
                // District here. For that entry the taluk spinner gets a single prompt item and no
                // taluks are requested.
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    spinner_for_taluk.setVisibility(View.GONE);
                } else {
                    district_selected_spinner = String.valueOf(spinner_for_district.getSelectedItem());
                    Log.d("sdemchk", "district_selected ==>>" + district_selected_spinner);
                    sdem_to_send_selc_district = district_selected_spinner;
                    try {
                        if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(Profile_Edit_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerArray.notifyDataSetChanged();
                            spinner_for_taluk.setAdapter(spinnerArray);
                            spinner_for_taluk.setVisibility(View.VISIBLE);
                        } else {
                            // Unboxing the map result throws when the server's district name is
                            // not in district_id_map. The empty catch below swallows it, so no
                            // taluk request is sent for that name.
                            int selected_district_id_int = district_id_map.get(district_selected_spinner);
                            Log.d("sdemchk", "selected_district_id ==>>" + selected_district_id_int);
                            sdem_to_send_selc_district_id = String.valueOf(selected_district_id_int);
                            // The request carries the trimmed district name, not its id. The reply
                            // is handled by Risk_frc_result_reader_for_taluks_in_district.
                            new Get_taluks_in_district().execute(
                                    "http://portal.example/index.php/app_api/SDEM_Module_APIs/get_taluks_list_of_district?",
                                    district_selected_spinner.trim());
                        }
                    } catch (Exception ex) {

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinner_for_taluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View arg1, int i, long arg3) {

                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_taluk");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" +i);
                Log.d("sdemchk", "spinner_for_taluk - int i ==>>" + i);
                // The district spinner's text is compared with a fixed prompt string, but the
                // branch below is chosen by district_selected_spinner, which only the district
                // listener sets.
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                spinner_for_firka.setVisibility(View.GONE);
                } else {

                    try {
                        String taluk_selected_in_spnr = String.valueOf(spinner_for_taluk.getSelectedItem());
                        Log.d("sdemchk", "taluk_selected_in_spnr ==>>" + taluk_selected_in_spnr);
                        sdem_to_send_selc_taluk = taluk_selected_in_spnr;
                        // While no real district is chosen, the firka spinner gets a single prompt
                        // item instead of a server list.
                        if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(Profile_Edit_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerArray.notifyDataSetChanged();
                            spinner_for_firka.setAdapter(spinnerArray);
                            spinner_for_firka.setVisibility(View.VISIBLE);
                        } else {
                            // The id comes from the map filled by the last taluk reply. The firka
                            // request itself sends the trimmed taluk name, not this id.
                            String Selected_Taluk_id_selected = HashMap_to_get_Taluk_id.get(taluk_selected_in_spnr);
                            Log.d("sdemchk", "Selected_Taluk_id ==>>" + Selected_Taluk_id_selected);
                            sdem_to_send_selc_taluk_id = Selected_Taluk_id_selected;

                            new Get_firka_list_of_the_taluk_selected().execute(
                                    "http://portal.example/index.php/app_api/SDEM_Module_APIs/get_firka_list_of_taluk?",
                                    sdem_to_send_selc_taluk.trim());
                        }
                    }catch(Exception ex){

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinner_for_firka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View arg1, int i, long arg3) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_firka");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" +i);
                Log.d("sdemchk", "spinner_for_taluk - int i ==>>" + i);
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    spinner_for_firka.setVisibility(View.GONE);
                } else {

                    try {
                        String firka_selected_in_spnr = String.valueOf(spinner_for_firka.getSelectedItem());
                        Log.d("sdemchk", "firka_selected_in_spnr ==>>" + firka_selected_in_spnr);
                        sdem_to_send_selc_firka = firka_selected_in_spnr;
                        // Same placeholder test as in the taluk listener; here the village spinner
                        // receives the prompt item.
                        if (district_selected_spinner.equalsIgnoreCase("select District here")) {
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(Profile_Edit_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerArray.notifyDataSetChanged();
                            spinner_for_ward.setAdapter(spinnerArray);
                            spinner_for_ward.setVisibility(View.VISIBLE);
                        } else {
                            // The id is looked up among all firka names received so far. The
                            // village request sends the trimmed firka name.
                            String Selected_Firka_id_selected = HashMap_to_get_Firka_id.get(firka_selected_in_spnr);
                            Log.d("sdemchk", "Selected_Firka_id ==>>" + Selected_Firka_id_selected);
                            sdem_to_send_selc_firka_id = Selected_Firka_id_selected;

                            new Get_village_list_of_the_firka_selected().execute(
                                    "http://portal.example/index.php/app_api/SDEM_Module_APIs/get_village_list_of_firka?",
                                    sdem_to_send_selc_firka.trim());
                        }
                    }catch(Exception ex){

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The last level only records the chosen village name and logs the collected selections;
        // no request follows.
        spinner_for_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View arg1, int i, long arg3) {

                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_ward");
                Log.d("sdemchk", "spinner_for_ward.setOnItemSelectedListener( ==>>");

                Log.d("spinnercheck", "==>> inside onItemSelected");
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    Log.d("spinnercheck", "==>> inside if ( spnr_selected.equalsIgnoreCase(\"select sample district list\")");
                } else {
                    Log.d("spinnercheck", "==>> inside else {");

                    String village_selected_in_spnr = String.valueOf(spinner_for_ward.getSelectedItem());
                    Log.d("sdemchk", "village_selected_in_spnr ==>>" + village_selected_in_spnr);

                    Log.d("spinnercheck", "==>> village_selected_in_spnr" + village_selected_in_spnr);
                    sdem_to_send_selc_village = village_selected_in_spnr;

                    Log.d("sdemchk", "sdem_to_send_selc_district_id=" + sdem_to_send_selc_district_id + "\nsdem_to_send_selc_district=" + sdem_to_send_selc_district + "\nsdem_to_send_selc_taluk_id=" + sdem_to_send_selc_taluk_id + "\nsdem_to_send_selc_taluk=" + sdem_to_send_selc_taluk + "\nsdem_to_send_selc_firka_id=" + sdem_to_send_selc_firka_id + "\nsdem_to_send_selc_firka=" + sdem_to_send_selc_firka + "\nsdem_to_send_selc_village_id=" + sdem_to_send_selc_village_id + "\nsdem_to_send_selc_village=" + sdem_to_send_selc_village + "\n");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // All validation and sending is done by submit.
        btn_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();


            }
        });

        imgv_my_gps_location = (ImageView)findViewById(R.id.imgv_my_gps_location);
        // Location permission is requested at start only when both fine and coarse location are
        // denied. getLocation repeats the check whenever the GPS icon is tapped.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},  101);
        }
        imgv_my_gps_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        LL_prof_pic_edit_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier picks are dropped from selected_images_base64 on every tap; base64_img1
                // keeps its value until a new image is processed successfully.
                selected_images_base64.clear();
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TedBottomPicker.Builder builder = new TedBottomPicker.Builder(Profile_Edit_Activity.this)
                                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                                    @Override
                                    public void onImagesSelected(ArrayList<Uri> uriList) {
                                        Log.d("uriList", "uriList==>>" + uriList);
                                        StringBuffer stringBuffer = new StringBuffer();
                                        // Each returned image goes through the same steps: it is
                                        // loaded as a Bitmap, recompressed, shown, and stored as
                                        // Base64 in both selected_images_base64 and base64_img1.
                                        // If the list held several images, the last one would win.
                                        for (Uri uri : uriList) {
                                            File file = new File(uri.getPath());
                                            Log.d("imagesReturn", "images  file===>>"+file);
                                            Log.d("compress_img_chkk", "uri.getPath()==>>"+uri.getPath());
                                            Log.d("compress_img_chkk", "file==>>"+file);

                                            String imageName = file.getName();
                                            Log.d("imageName", String.valueOf(imageName));
                                            Log.d("compress_img_chkk", "imageName==>>" + imageName);

                                            stringBuffer.append(imageName + "\n");

                                            Log.d("uriList", "uri==>>" + uri);
                                            try {
                                                iv_profile_image.setImageURI(null);
                                                Log.d("compress_img_chkk", "iv_profile_image==>>" + iv_profile_image);
                                                Bitmap bitmap = android.provider.MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),
                                                        uri);
                                                Log.d("uriList", "bitmap==>>" + bitmap);

                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                // The JPEG at quality 80 is what gets uploaded, so
                                                // any picked format leaves as JPEG bytes. The view
                                                // shows the decoded result of those same bytes.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                                byte[] imageBytes = baos.toByteArray();
                                                Bitmap bitmap1 = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                                iv_profile_image.setImageBitmap(bitmap1);
                                                selected_images_base64.add(Base64.encodeToString(imageBytes, Base64.DEFAULT));
                                                base64_img1 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                                                Log.d("uriList", "selected_images_base64==>>" + selected_images_base64);
                                                Log.d("compress_img_chkk", "iv_profile_image==>>" + iv_profile_image);
                                                Log.d("compress_img_chkk", "FINISHED IMAGE Compression******************==>>");

                                            } catch (Exception e) {
                                                // A load or compression failure shows an error
                                                // dialog. Its OK button restores the default icon,
                                                // while base64_img1 keeps whatever it held before
                                                // the attempt.
                                                e.printStackTrace();
                                                Log.d("compress_img_chkk", "Error==>>" + e.toString());
                                                Log.d("compress_img_chkk", "FINISHED IMAGE Compression******************==>>");
                                                final PromptDialog dialog1 = new PromptDialog(Profile_Edit_Activity.this);

                                                dialog1.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                                                dialog1.setAnimationEnable(true);
                                                dialog1.setCanceledOnTouchOutside(false);
                                                dialog1.setTitleText("Error");
                                                dialog1.setContentText("Sorry something went wrong.\nPlease try again or with another picture.");
                                                dialog1.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                                                    @Override
                                                    public void onClick(PromptDialog dialog) {
                                                        dialog1.dismiss();
                                                        iv_profile_image.setImageResource(R.drawable.ic_person_black_24dp);
                                                    }
                                                }).show();
                                            }

                                        }
                                    }
                                });
                        // The bottom sheet allows at most one image and reports the chosen URIs to
                        // onImagesSelected above.
                        builder.setPeekHeight(1600).showTitle(false).setCompleteButtonText("Done").setEmptySelectionText("No Select").setSelectedUriList(selectedUriList).setSelectMaxCount(1).create().show(getSupportFragmentManager());


                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(Profile_Edit_Activity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                // The picker opens only after camera, fine location and external storage write
                // permissions are all granted. A denial lists the denied permissions in a toast
                // instead.
                TedPermission.with(Profile_Edit_Activity.this)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions( Manifest.permission.CAMERA,android.Manifest.permission.ACCESS_FINE_LOCATION ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }
        });
    }


    /**
     * Returns the first position whose text contains myString as a substring, or 0 when none does.
     * For items [A, AB] and myString B the result is 1; an empty myString matches position 0.
     */
    private int getIndex(Spinner spinner, String myString){
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().contains(myString)){
                index = i;
                break;
            }
        }
        return index;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change routed through this watcher calls managePrefs, which empties both
        // new-password fields.
        managePrefs();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        managePrefs();
    }

    /**
     * Both branches empty the new and confirm fields, so toggling the checkbox never keeps a
     * half-typed password; only the section's visibility differs.
     */
    private void managePrefs(){
        if(checkBox_change_password.isChecked()){
            LL_change_pswd_layout.setVisibility(View.VISIBLE);
            edttxt_new_password.setText("");
            edttxt_confirm_new_password.setText("");

        }else{
            LL_change_pswd_layout.setVisibility(View.GONE);
            edttxt_new_password.setText("");
            edttxt_confirm_new_password.setText("");
        }
    }

    /**
     * Copies the form into the str_* fields, then checks in this order: password match, required
     * fields, spinner selections. The timestamp is set and SendPostRequest started only when all
     * three pass. Any exception is caught below and nothing is sent, for example
     * validate_spinner_values meeting a null district before the district spinner has fired.
     */
    public void submit(){
        try {
            str_txt_username_mno = txt_username_mobno.getText().toString();
            str_edttxt_username_name = edttxt_username_name.getText().toString();
            str_edttxt_email_id = edttxt_email_id.getText().toString();
            str_spinner_for_user_type= spinner_for_user_type.getSelectedItem().toString();
            str_edttxt_Location = edttxt_Location.getText().toString();
            str_txt_password = txt_password.getText().toString().trim();
            str_edttxt_new_password = edttxt_new_password.getText().toString().trim();
            str_edttxt_confirm_new_password = edttxt_confirm_new_password.getText().toString().trim();
            // Base64.DEFAULT output ends with a newline, which trim removes; the line breaks
            // inside the text stay.
            if (base64_img1 != null) {
                base64_img1 = base64_img1.trim();
            }

            // The password check runs first because it may replace str_txt_password, which the
            // empty-field test below then checks.
            if (change_password_match_check()) {
                // Each listed value must be non-empty. The taluk, firka and village names are not
                // part of this test.
                if (str_txt_username_mno.isEmpty() || str_edttxt_username_name.isEmpty() || str_edttxt_email_id.isEmpty() || str_spinner_for_user_type.isEmpty() || str_edttxt_Location.isEmpty() || str_txt_password.isEmpty()) {
                    final PromptDialog dialog1 = new PromptDialog(this);
                    dialog1.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                    dialog1.setAnimationEnable(true);
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.setTitleText("Warning");
                    dialog1.setContentText("Please input all the fields to Register.");
                    dialog1.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            dialog1.dismiss();

                        }
                    }).show();

                } else {

              if (validate_spinner_values()) {

                  timestamp = "";
                  try {
                      long milliSeconds = System.currentTimeMillis();
                      Calendar calendar = Calendar.getInstance();
                      calendar.setTimeInMillis(milliSeconds);
                      // hh with a gives a 12-hour clock, so 14:05:09 prints as 02:05:09 followed
                      // by the default locale's day-period marker, such as PM in English.
                      SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                      timestamp = formatter.format(calendar.getTime());

                      Log.d("timestamp_log", "currentDateTime==>" + timestamp);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }


                  Log.d("prof_edit", "str_txt_username_mno=" + str_txt_username_mno + "\n" +
                          "str_edttxt_username_name=" + str_edttxt_username_name + "\n" +
                          "str_edttxt_email_id=" + str_edttxt_email_id + "\n" +
                          "str_spinner_for_user_type=" + str_spinner_for_user_type + "\n" +
                          "district=" + sdem_to_send_selc_district + "\n" +
                          "taluk=" + sdem_to_send_selc_taluk + "\n" +
                          "firka=" + sdem_to_send_selc_firka + "\n" +
                          "village=" + sdem_to_send_selc_village + "\n" +
                          "str_edttxt_Location =" + str_edttxt_Location + "\n" +
                          "base64_img1=" + base64_img1 );



                  // The request reads the str_*, sdem_to_send_*, timestamp and base64_img1 fields
                  // on its worker thread, so they must all be set before this call.
                  SendPostRequest sendPostReqAsyncTask = new SendPostRequest();
                  sendPostReqAsyncTask.execute("https://portal.example/index.php/app_api/Register_user/user_register_profile_editing?");
              }

            }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        Log.d("chkk", "===>> going to execute JsnAsyncTask");
    }
    /**
     * Returns true at once when the checkbox is off. When it is on, each empty field gets an
     * inline error. When both fields are filled they must be equal, and the new password then
     * becomes str_txt_password. Example: abc and abc gives true and str_txt_password abc; abc and
     * abd shows the mismatch dialog and gives false.
     */
    public boolean change_password_match_check(){
        boolean confirm_password_matched = true;

        // Errors from an earlier attempt are cleared first, so only the current problems are
        // marked.
        edttxt_new_password.setError(null);
        edttxt_confirm_new_password.setError(null);

        if(checkBox_change_password.isChecked()){
            if (str_edttxt_new_password.isEmpty() || str_edttxt_confirm_new_password.isEmpty()) {

                if(str_edttxt_new_password.isEmpty()){
                    edttxt_new_password.setError("Please fill the details");
                    confirm_password_matched = false;
                }if(str_edttxt_confirm_new_password.isEmpty()){
                    edttxt_confirm_new_password.setError("Please fill the details");

                    confirm_password_matched = false;
                }

            } else {
               // The comparison is case-sensitive and made on the trimmed values stored by submit.
               if(str_edttxt_new_password.equals(str_edttxt_confirm_new_password)){
                   confirm_password_matched = true;
                   str_txt_password = str_edttxt_new_password;
               }else{
                   confirm_password_matched = false;

                   final PromptDialog popup_dialg = new PromptDialog(this);
                   popup_dialg.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                   popup_dialg.setAnimationEnable(true);
                   popup_dialg.setCanceledOnTouchOutside(false);
                   popup_dialg.setTitleText("SORRY");
                   popup_dialg.setContentText("Password and Confirm Password did not match.\nPlease enter correctly.");
                   popup_dialg.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                       @Override
                       public void onClick(PromptDialog dialog) {
                           popup_dialg.dismiss();

                       }
                   }).show();


               }

            }
        }


        return confirm_password_matched ;
    }
    /**
     * Blocks the request while the user-type spinner still shows its prompt, or while the district
     * is the select District here placeholder. Each case shows a warning dialog; the district case
     * also shows a toast.
     */
    public boolean validate_spinner_values() {
        boolean data_prcds_to_nxt = true;
        if (str_spinner_for_user_type.equalsIgnoreCase("select user type from options")) {
            data_prcds_to_nxt = false;
            final PromptDialog dialog1 = new PromptDialog(this);
            dialog1.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            dialog1.setAnimationEnable(true);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setTitleText("Warning");
            dialog1.setContentText("Please select User Type.");
            dialog1.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    dialog1.dismiss();

                }
            }).show();
        } else {
            // sdem_to_send_selc_district is null until the district listener has run once. In that
            // case this call throws, and submit's catch ends the attempt.
            if (sdem_to_send_selc_district.equalsIgnoreCase("select District here")) {
                Toast.makeText(this, "Please select District", Toast.LENGTH_SHORT).show();
                data_prcds_to_nxt = false;
                final PromptDialog dialog1 = new PromptDialog(this);
                dialog1.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                dialog1.setAnimationEnable(true);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setTitleText("Warning");
                dialog1.setContentText("Please select District.");
                dialog1.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog1.dismiss();

                    }
                }).show();
            }
        }
        return data_prcds_to_nxt;
    }
    /**
     * Builds a URL-encoded form body from every key of params, joined with ampersands. For
     * example, selected_district set to THE NILGIRIS becomes selected_district=THE+NILGIRIS,
     * because URLEncoder turns a space into a plus sign. An object with no keys gives an empty
     * string.
     */
    public  String getPostDataString(JSONObject params) throws Exception {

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
     * Posts the edited profile as a form body and hands the reply to login_result_11 on the main
     * thread. On failure the result string starts with false : followed by the HTTP code, or with
     * Exception: followed by the error message.
     */
    public class SendPostRequest extends AsyncTask<String, Void, String> {

        protected void onPreExecute(){}

        protected String doInBackground(String... arg0) {


            try{

                URL url = new URL(arg0[0]);

                // position, department and taluk are sent as the fixed text --. The picked taluk
                // goes as sdem_taluk, next to sdem_firka and sdem_village.
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("username", str_txt_username_mno);
                postDataParams.put("password", str_txt_password);
                postDataParams.put("first_name", str_edttxt_username_name);
                postDataParams.put("position", "--");
                postDataParams.put("department", "--");
                postDataParams.put("email_id", str_edttxt_email_id);
                postDataParams.put("user_type", str_spinner_for_user_type);
                postDataParams.put("location", str_edttxt_Location);
                postDataParams.put("timestamp", timestamp);
                postDataParams.put("district", sdem_to_send_selc_district);
                postDataParams.put("taluk", "--");
                postDataParams.put("sdem_taluk", sdem_to_send_selc_taluk);
                postDataParams.put("sdem_firka", sdem_to_send_selc_firka);
                postDataParams.put("sdem_village", sdem_to_send_selc_village);
                postDataParams.put("profile_image", base64_img1);


                // the password is masked in the logged copy
                JSONObject paramsForLog = new JSONObject(postDataParams.toString());
                paramsForLog.put("password", "***");
                Log.e("params",paramsForLog.toString());
                Log.d("prof_edit", "params ="+paramsForLog.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 15000 ms limits both connecting and each read. A timeout surfaces as an
                // exception and becomes the Exception: result.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("alert_request", "conn ="+conn.toString());

                // The body is written as UTF-8 and the stream is closed before getResponseCode,
                // which then sends the request and waits for the reply.
                OutputStream os = conn.getOutputStream();
                Log.d("prof_edit", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    // Because of the break, only the first line of the body is kept, so
                    // login_result_11 parses just that line.
                    while((line = br.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    br.close();
                    Log.d("prof_edit", "sb.toString() ="+sb.toString());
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

        @Override
        protected void onPostExecute(String result) {

            Log.d("prof_edit", "result ="+result);
            Log.d("prof_edit", ""+result);
            // A non-200 reply is replaced by the text connection error. That text and any
            // Exception: string both fail JSON parsing in login_result_11 and end in its failure
            // dialog.
            if(!result.contains("false :")) {
                login_result_11(result.trim());
            }else {
                login_result_11("connection error");
            }

        }
    }
    /**
     * Turns the server's status field into a dialog. On success the new password, name, email,
     * user type, district and location are stored in preferences, and OK returns to
     * Account_Settings_Activity; other statuses only inform. username, name and user_type are
     * filled only in the success branch, with the last array element winning, so the other dialogs
     * show them as null.
     */
    public void login_result_11(String response){
        String username=null;
        String name=null;
        String user_type=null;
        try{
            Log.e("Response",""+response);
            Log.d("prof_edit", response);

            JSONObject object=new JSONObject(response);
            // optJSONArray returns null when data is absent. In the success branch that makes
            // array.length() throw, which ends in the catch dialog.
            JSONArray array = object.optJSONArray("data");

            String login_result_status = object.getString("status");
            if (login_result_status .equalsIgnoreCase("success")){

                for(int i=0;i<array.length();i++) {

                    JSONObject json_data = array.getJSONObject(i);


                    username = json_data.getString("username");
                    name = json_data.getString("name");
                    user_type=json_data.getString("user_type");

                }
                manager.setPreferences(this, "prof_password", str_txt_password);
                manager.setPreferences(this, "prof_name", str_edttxt_username_name);
                manager.setPreferences(this, "prof_email_id", str_edttxt_email_id);
                manager.setPreferences(this, "prof_user_type", str_spinner_for_user_type);
                manager.setPreferences(this, "prof_district", sdem_to_send_selc_district);
                manager.setPreferences(this, "prof_location", str_edttxt_Location);

                final PromptDialog ver_code_dialog = new PromptDialog(this);
                ver_code_dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                ver_code_dialog.setAnimationEnable(true);
                ver_code_dialog.setCanceledOnTouchOutside(false);
                ver_code_dialog.setTitleText("SUCCESS");
                ver_code_dialog.setContentText("Successfully Updated Your Profile."+"\n"+"User: "+""+username+"\nName: "+name+"\nUser Type: "+user_type);
                ver_code_dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        ver_code_dialog.dismiss();
                        // The settings screen is started with CLEAR_TOP and NEW_TASK, and finish
                        // removes this editor; onBackPressed uses the same pair.
                        Intent in = new Intent(Profile_Edit_Activity.this, Account_Settings_Activity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        finish();

                    }
                }).show();

            }else if(login_result_status .equalsIgnoreCase("already_same_values_updated")){
                final PromptDialog ver_code_dialog = new PromptDialog(this);
                ver_code_dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                ver_code_dialog.setAnimationEnable(true);
                ver_code_dialog.setCanceledOnTouchOutside(false);
                ver_code_dialog.setTitleText("SUCCESS");
                ver_code_dialog.setContentText("Updated your profile already."+"\n"+"User: "+""+username+"\nName: "+name+"\nUser Type: "+user_type);
                ver_code_dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        ver_code_dialog.dismiss();

                    }
                }).show();
            }else if(login_result_status .equalsIgnoreCase("user_not_exists_already_updt_fail")){
                final PromptDialog ver_code_dialog = new PromptDialog(this);
                ver_code_dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                ver_code_dialog.setAnimationEnable(true);
                ver_code_dialog.setCanceledOnTouchOutside(false);
                ver_code_dialog.setTitleText("Failure");
                ver_code_dialog.setContentText("No User exists already."+"\n"+"User: "+""+username+"\nName: "+name+"\nUser Type: "+user_type);
                ver_code_dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        ver_code_dialog.dismiss();

                    }
                }).show();
            }
            else {
                final PromptDialog ver_code_dialog = new PromptDialog(this);
                ver_code_dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                ver_code_dialog.setAnimationEnable(true);
                ver_code_dialog.setCanceledOnTouchOutside(false);
                ver_code_dialog.setTitleText("SORRY");
                ver_code_dialog.setContentText("Unable to Register. Try again.");
                ver_code_dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        ver_code_dialog.dismiss();

                    }
                }).show();

            }

        }
        catch (Exception e) {

            // Reached for any unparsable reply, including the connection error text and Exception:
            // strings from the request tasks.
            e.printStackTrace();
            Log.d("prof_edit", "ERROR==>"+e.toString());

            final PromptDialog ver_code_dialog = new PromptDialog(this);
            ver_code_dialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
            ver_code_dialog.setAnimationEnable(true);
            ver_code_dialog.setCanceledOnTouchOutside(false);
            ver_code_dialog.setTitleText("Failure");
            ver_code_dialog.setContentText("No exists already."+"\n"+"User: "+""+username+"\nName: "+name+"\nUser Type: "+user_type);
            ver_code_dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    ver_code_dialog.dismiss();

                }
            }).show();
        }

    }

    /**
     * Asks the network provider for updates at most every 1000 ms and every 5 m, delivered to
     * onLocationChanged. The permission request above is asynchronous. While permission is still
     * missing, requestLocationUpdates throws a SecurityException, which is caught, and the user
     * must tap again after granting.
     */
    void getLocation() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},  101);
        }
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 5, this);
        }
        catch(SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed so the LocationManager stops calling this finished activity. The
        // field is null if the GPS icon was never tapped.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }



    /**
     * Reverse-geocodes each fix to at most one address and writes its first line into the location
     * field, overwriting what the user typed. Updates keep arriving until onDestroy, so later
     * fixes overwrite it again. An empty result makes get(0) throw; that and any geocoder failure
     * are ignored, leaving the field unchanged.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addressList = null;
            addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            edttxt_Location.setText(addressList.get(0).getAddressLine(0));
        }
        catch(Exception e) {

        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
        // Shown whenever a provider the activity listens to is switched off.
        Toast.makeText(Profile_Edit_Activity.this, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }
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
     * Used by the system back key, the action bar up arrow and nothing else here. It restarts
     * Account_Settings_Activity with CLEAR_TOP and NEW_TASK and finishes this screen, discarding
     * unsaved edits.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(Profile_Edit_Activity.this, Account_Settings_Activity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        this.finish();
    }
    /**
     * Called from onCreate's background task. Reads the whole response into memory in 1024-byte
     * chunks and returns it Base64-encoded with flags 0, the same as DEFAULT. Any failure, such as
     * a bad address or an unreachable server, is logged and yields null.
     */
    private String getByteArrayFromImageURL(String url) {

        try {
            URL imageUrl = new URL(url);
            URLConnection ucon = imageUrl.openConnection();
            InputStream is = ucon.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = 0;
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            // read returns -1 at end of stream; each pass copies only the number of bytes actually
            // read.
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }
            baos.flush();

            return Base64.encodeToString(baos.toByteArray(), 0);
        } catch (Exception e) {
            Log.d("Error", e.toString());
        }

        return null;
    }

    /**
     * Fetches the district list that seeds the whole cascade. The JSONObject has no keys, so the
     * POST body is empty. Only the first line of the reply is passed to
     * Risk_frc_result_reader_get_disrtict.
     */
    public class Get_District_List_Asynk extends AsyncTask<String, Void, String>{
        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... arg0) {

            try{

                URL url = new URL(arg0[0]);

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

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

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

        @Override
        protected void onPostExecute(String result) {

            Log.d("flood_risk_alrt", "result ="+result);
            // Error strings such as false : 500 or Exception: text are handed on as they are; the
            // reader fails to parse them and leaves the spinner unchanged.
            Risk_frc_result_reader_get_disrtict(result.trim());
        }
    }
    /**
     * Parses the district reply and, on success, replaces the district spinner's adapter. The
     * spinner's first item becomes selected, which triggers the district listener's placeholder
     * branch.
     */
    public void Risk_frc_result_reader_get_disrtict(String response){
        try{
            Log.e("Response",""+response);
            Log.d("flood_risk_alrt", response);

            JSONObject object=new JSONObject(response);
            String risk_alert_result_status = object.getString("status");
            if (risk_alert_result_status .equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");
                JSONArray array = object.optJSONArray("data");
                Log.d("alert_request_Risk_frc", array.toString());

                // Slot 0 holds the placeholder and the server names follow, so n districts give an
                // array of n+1. For two districts X and Y it is [select District here, X, Y]. The
                // district listener and validate_spinner_values both test for that placeholder
                // text.
                String[] district_names = new String[array.length()+1];
                district_names[0] = "select District here";
                for(int i=0;i<array.length();i++) {

                    JSONObject json_data = array.getJSONObject(i);
                    Log.d("alert_request_Risk_frc", json_data.toString());

                    String district_name = json_data.getString("district_name");
                    district_names[i+1] = district_name;
                }
                Log.d("alert_request_Risk_frc", "district_names ==##>>>"+district_names.toString());
                ArrayAdapter<String> spinnerArray = new ArrayAdapter<String >(this, R.layout.own_simple_spinner_listview_item, district_names);
                spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerArray.notifyDataSetChanged();
                spinner_for_district.setAdapter(spinnerArray);
                spinner_for_district.setVisibility(View.VISIBLE);

            }else if(risk_alert_result_status .equalsIgnoreCase("failure")){
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                object.getString("data");
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a POST connection without writing a body and reads the whole reply with readStream.
     * Like SendPostRequest, it passes the result to login_result_11, substituting connection error
     * for a non-200 reply. A URL or I/O error makes doInBackground return null.
     */
    public class GetMethodDemo extends AsyncTask<String , Void ,String> {
        String server_response;
        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                Log.d("prof_edit", "url==>"+url);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("prof_edit", "conn ="+conn.toString());



                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    server_response = readStream(conn.getInputStream());
                    Log.d("prof_edit", server_response);
                    return server_response;
                }
                else {
                    return "false : "+responseCode;
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("prof_edit", ""+result);
            if(!result.contains("false :")) {
                login_result_11(result.trim());
            }else {
                login_result_11("connection error");
            }


        }
    }
    /**
     * Joins all lines without line breaks, so a and b on two lines become ab. An I/O error stops
     * reading and returns what was read so far. The reader is closed in either case.
     */
    private String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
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
        return sb.toString();
    }
    /**
     * There is no placeholder here, unlike the district list, so the first taluk is selected as
     * soon as the adapter is set and its firka list is requested. The id map is cleared first so
     * that only the current district's taluks resolve; a repeated name keeps the later id.
     */
    public void Risk_frc_result_reader_for_taluks_in_district(String response){
        try{
            Log.e("Response",""+response);
            Log.d("sdemchk", response);

            JSONObject object=new JSONObject(response);
            String risk_alert_result_status = object.getString("status");
            if (risk_alert_result_status .equalsIgnoreCase("success"))
            {
                Log.d("sdemchk", " inside - risk_alert_result_status - success() ");
                JSONArray array = object.optJSONArray("data");
                Log.d("sdemchk", array.toString());

                String[] taluk_names = new String[array.length()];
                HashMap_to_get_Taluk_id.clear();
                for(int i=0;i<array.length();i++) {

                    JSONObject json_data = array.getJSONObject(i);
                    Log.d("sdemchk", json_data.toString());
                    String taluk_name = json_data.getString("taluk_name");
                    taluk_names[i] = taluk_name;
                    String current_pos_taluk_id = json_data.getString("id");
                    Log.d("sdemchk", "current_pos_taluk_id ==>"+current_pos_taluk_id);

                    HashMap_to_get_Taluk_id.put(taluk_name, current_pos_taluk_id);
                }
                Log.d("sdemchk", "taluk_names ==##>>>"+taluk_names.toString());
                ArrayAdapter<String> spinnerArray = new ArrayAdapter<String >(this, R.layout.own_simple_spinner_listview_item, taluk_names);
                spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerArray.notifyDataSetChanged();
                spinner_for_taluk.setAdapter(spinnerArray);
                spinner_for_taluk.setVisibility(View.VISIBLE);

            }else if(risk_alert_result_status .equalsIgnoreCase("failure")){
                Log.d("sdemchk", " inside - risk_alert_result_status - failure() ");
                object.getString("data");
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends selected_district as a form field and passes the reply to
     * Risk_frc_result_reader_for_taluks_in_district. It also records the district name in the
     * district field from the worker thread.
     */
    public class Get_taluks_in_district extends AsyncTask<String, Void, String>{
        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... args) {

            try{
                Log.d("sdemchk", "args[0] ="+args[0]+"\nargs[1] ="+args[1]+"\n");
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("selected_district", args[1]);
                district = args[1];
                Log.e("params",postDataParams.toString());
                Log.d("sdemchk", "params ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "outputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    while((line = br.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    br.close();
                    Log.d("sdemchk", "sb.toString() ="+sb.toString());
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

        @Override
        protected void onPostExecute(String result) {

            Log.d("sdemchk", "result ="+result);
            Risk_frc_result_reader_for_taluks_in_district(result.trim());
        }
    }
    /**
     * Same request shape as Get_taluks_in_district, with selected_taluk as the only field. The
     * reply goes to Asynk_result_reader_for_firka_of_taluk.
     */
    public class Get_firka_list_of_the_taluk_selected extends AsyncTask<String, Void, String>{
        protected void onPreExecute(){
            Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>onPreExecute");

        }

        @Override
        protected String doInBackground(String... args) {

            try{
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\targs[0] ="+args[0]+"\nargs[1] ="+args[1]+"\n");
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("selected_taluk", args[1]);
                Log.e("params",postDataParams.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tconn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\toutputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    while((line = br.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    br.close();
                    Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() ="+sb.toString());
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

        @Override
        protected void onPostExecute(String result) {

            Log.d("sdemchk", "result ="+result);
            Asynk_result_reader_for_firka_of_taluk(result.trim());
        }
    }
    /**
     * Same request shape again, with selected_firka as the only field. The reply goes to
     * Asynk_result_reader_for_village_of_firka.
     */
    public class Get_village_list_of_the_firka_selected extends AsyncTask<String, Void, String>{
        protected void onPreExecute(){
            Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>onPreExecute");

        }

        @Override
        protected String doInBackground(String... args) {

            try{
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\targs[0] ="+args[0]+"\nargs[1] ="+args[1]+"\n");
                URL url = new URL(args[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("selected_firka", args[1]);
                Log.e("params",postDataParams.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams ="+postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tconn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\toutputstream ="+os.toString());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    while((line = br.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    br.close();
                    Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() ="+sb.toString());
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

        @Override
        protected void onPostExecute(String result) {

            Log.d("sdemchk", "result ="+result);
            Asynk_result_reader_for_village_of_firka(result.trim());
        }
    }
    /**
     * Fills the firka spinner from the reply, with no placeholder, so the first firka is selected
     * and its villages are requested. Firka ids are added to HashMap_to_get_Firka_id, which this
     * method does not clear, so entries from earlier taluks remain and a repeated name takes the
     * newest id.
     */
    public void Asynk_result_reader_for_firka_of_taluk(String response){
        try{
            Log.e("Response",""+response);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+response);

            JSONObject object=new JSONObject(response);
            String risk_alert_result_status = object.getString("status");
            if (risk_alert_result_status .equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - success() ");
                JSONArray array = object.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+array.toString());

                String[] firka_names = new String[array.length()];
                HashMap_to_get_Village_id.clear();
                for(int i=0;i<array.length();i++) {

                    JSONObject json_data = array.getJSONObject(i);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+json_data.toString());
                    String firka_name = json_data.getString("firka_name");
                    firka_names[i] = firka_name;

                    String current_pos_firka_id = json_data.getString("id");
                    Log.d("sdemchk", "current_pos_firka_id ==>"+current_pos_firka_id);
                    HashMap_to_get_Firka_id.put(firka_name, current_pos_firka_id);
                }

                Log.d("sdemchk","Asynk_result_reader_for_ward_of_firka =>>\t"+"firka_names ==##>>>"+firka_names.toString());
                ArrayAdapter<String> spinnerArray = new ArrayAdapter<String >(this, R.layout.own_simple_spinner_listview_item, firka_names);
                spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerArray.notifyDataSetChanged();
                spinner_for_firka.setAdapter(spinnerArray);
                spinner_for_firka.setVisibility(View.VISIBLE);
            }else if(risk_alert_result_status .equalsIgnoreCase("failure")){

                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - failure() ");
                object.getString("data");
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the village spinner with names only; no id map is built here, so the village listener
     * records just the name. A failure status leaves the previous village list in place.
     */
    public void Asynk_result_reader_for_village_of_firka(String response){
        try{
            Log.e("Response",""+response);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+response);

            JSONObject object=new JSONObject(response);
            String risk_alert_result_status = object.getString("status");
            if (risk_alert_result_status .equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - success() ");
                JSONArray array = object.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+array.toString());

                String[] village_names = new String[array.length()];
                HashMap_to_get_Village_id.clear();
                for(int i=0;i<array.length();i++) {

                    JSONObject json_data = array.getJSONObject(i);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t"+json_data.toString());
                    village_names[i] = json_data.getString("village_name");

                }
                Log.d("sdemchk","Asynk_result_reader_for_ward_of_firka =>>\t"+"village_names ==##>>>"+village_names.toString());
                ArrayAdapter<String> spinnerArray = new ArrayAdapter<String >(this, R.layout.own_simple_spinner_listview_item, village_names);
                spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerArray.notifyDataSetChanged();
                spinner_for_ward.setAdapter(spinnerArray);
                spinner_for_ward.setVisibility(View.VISIBLE);
            }else if(risk_alert_result_status .equalsIgnoreCase("failure")){
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - failure() ");
                object.getString("data");
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
