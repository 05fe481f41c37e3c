/*
 * Lets a user pick a district, taluk, firka and village from four cascading spinners filled by a
 * web API, then submits the chosen names and ids and saves them in preferences. onCreate starts
 * the district request. Each spinner listener records its choice in the sdem_to_send_* fields,
 * looks up its id in a name-to-id map and starts an AsyncTask for the next level. Each task posts
 * a form body off the main thread and hands the reply to a reader method on the main thread, which
 * refills the next map and spinner. Submit validates these fields, sends them through
 * GetMethodDemo, and login_result_11 stores them.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.content.Intent;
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

import cn.refactor.lib.colordialog.PromptDialog;

import int_.rimes.tnsmart.Login_Activity;
import int_.rimes.tnsmart.R;
import int_.rimes.tnsmart.UserSessionManager;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDEM_User_DTFV_Details_Activity extends AppCompatActivity {
    Spinner spinner_for_district;
    ArrayAdapter<String> main_dataAdapter11 = null;
    ArrayAdapter<String> main_dataAdapter = null;
    /**
     * spinner_for_ward is the village level: it is filled from the village list of a firka, and
     * its selection becomes sdem_to_send_selc_village and its id.
     */
    Spinner spinner_for_taluk,spinner_for_firka, spinner_for_ward;
    Button btn_submit_user_dist_taluk_village;
    /**
     * The current selection at each of the four levels, with names taken from the spinner text and
     * ids from the lookup maps. The listeners write them, submit_SDEM_Dist_Taluk_Village reads
     * them, and login_result_11 stores them. Each one stays null until its level is first
     * selected, which is why submit fills missing ids with a placeholder.
     */
    String sdem_to_send_selc_district_id, sdem_to_send_selc_district, sdem_to_send_selc_taluk_id,
            sdem_to_send_selc_taluk, sdem_to_send_selc_village_id, sdem_to_send_selc_village,
            sdem_to_send_selc_firka,sdem_to_send_selc_firka_id;

    /**
     * Maps each taluk name to the id string from the last taluk reply. Keys are the exact names
     * shown in the spinner, so a repeated name keeps only the id of its last entry.
     */
    HashMap<String, String> HashMap_to_get_Taluk_id;
    /**
     * The village map is rebuilt from each village reply. The firka map is filled from the firka
     * replies. The firka and ward listeners look up their selected text in these maps.
     */
    HashMap<String, String> HashMap_to_get_Village_id,HashMap_to_get_Firka_id;

    /**
     * Preference store used to read the saved "prof_username" on submit and to write the eight
     * prof_sdem_* values after a successful submit.
     */
    UserSessionManager manager;
    LinearLayout LL_IMD_forecast_tbl, LL_IMD_forecast_tbl_1, LL_graph_contents;
    TextView txtv_day_1, txtv_day_2, txtv_day_3, txtv_district, txtv_obs_rainfall_value,
            txtv_obs_rnfll_date, txtv_taluk;
    // district name -> district id
    HashMap<String, Integer> district_id_map;

    /**
     * district is written by Get_taluks_in_district on its worker thread and holds the name sent
     * with the last taluk request.
     */
    String district, taluk;
    /**
     * The last district text chosen in the spinner. It starts as "" so the lower-level listeners
     * can compare it with the prompt before any district is chosen without meeting null.
     */
    String district_selected_spinner = "";
    String str_district, str_taluk, str_firka, str_ward;
    Spinner spinner_for_availbl_frcs_dates;
    String str_frcs_date;

    /**
     * Sets up the action bar, the submit button and the lookup maps, starts the district request,
     * then finds the spinners and wires their listeners. The district reply reaches its reader
     * through onPostExecute on this same main thread, so it can only run after onCreate returns.
     * By then spinner_for_district has been assigned, even though it is found after the request
     * starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdem__user__dtv__details_);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow in the action bar arrives as android.R.id.home and is handled in
        // onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select the following");
        manager = new UserSessionManager();
        btn_submit_user_dist_taluk_village = (Button) findViewById(R.id.btn_submit_user_dist_taluk_village);
        // Submit only logs the current selection and hands off to submit_SDEM_Dist_Taluk_Village,
        // which does all the checking and sending.
        btn_submit_user_dist_taluk_village.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("sdemchk",
                        "\nsdem_to_send_selc_district_id =>" + sdem_to_send_selc_district_id +
                                "\tsdem_to_send_selc_district =>" + sdem_to_send_selc_district +
                                "\n\nsdem_to_send_selc_taluk_id =>" + sdem_to_send_selc_taluk_id +
                                "\tsdem_to_send_selc_taluk =>" + sdem_to_send_selc_taluk +
                                "\n\nsdem_to_send_selc_firka_id =>" + sdem_to_send_selc_firka_id +
                                "\tsdem_to_send_selc_firka =>" + sdem_to_send_selc_firka +

                                "\n\nsdem_to_send_selc_village_id =>" + sdem_to_send_selc_village_id +
                                "\tsdem_to_send_selc_village =>" + sdem_to_send_selc_village + "\n");
                Log.d("sdem_params",
                        "\nsdem_to_send_selc_district_id =>" + sdem_to_send_selc_district_id +
                                "\tsdem_to_send_selc_district =>" + sdem_to_send_selc_district +
                                "\n\nsdem_to_send_selc_taluk_id =>" + sdem_to_send_selc_taluk_id +
                                "\tsdem_to_send_selc_taluk =>" + sdem_to_send_selc_taluk +
                                "\n\nsdem_to_send_selc_firka_id =>" + sdem_to_send_selc_firka_id +
                                "\tsdem_to_send_selc_firka =>" + sdem_to_send_selc_firka +

                                "\n\nsdem_to_send_selc_village_id =>" + sdem_to_send_selc_village_id +
                                "\tsdem_to_send_selc_village =>" + sdem_to_send_selc_village + "\n");
                submit_SDEM_Dist_Taluk_Village();

            }
        });
        // All three lookup maps exist before any listener or reader can run. The readers clear and
        // refill them, and the listeners only read them.
        HashMap_to_get_Taluk_id = new HashMap<String, String>();
        HashMap_to_get_Village_id = new HashMap<String, String>();
        HashMap_to_get_Firka_id = new HashMap<String, String>();

        // District ids are fixed here rather than taken from the API reply. HashMap lookups are
        // case-sensitive, so a selected name must match a key exactly. For example "THE NILGIRIS"
        // gives 21 and "MADURAI" gives 12.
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

        // The district request posts an empty form body. Its reply fills spinner_for_district
        // through Risk_frc_result_reader_get_disrtict.
        new Get_District_List_Asynk().execute("http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/get_district_list?");

        spinner_for_district = (Spinner) findViewById(R.id.spinner1);
        spinner_for_taluk = (Spinner) findViewById(R.id.spinner2);
        spinner_for_firka = (Spinner) findViewById(R.id.spinner_firka);
        spinner_for_ward = (Spinner) findViewById(R.id.spinner_village);
        spinner_for_availbl_frcs_dates = (Spinner) findViewById(R.id.spinner5);
        String sampleDistricts_strings[] = getResources().getStringArray(R.array.sample_array_district);
        java.util.List<String> oddNumbers = new ArrayList<>(Arrays.asList(sampleDistricts_strings));
        ArrayAdapter<String> main_dataAdapter11 = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, oddNumbers);
        main_dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        main_dataAdapter11.notifyDataSetChanged();


        // Reacts to a district choice. It records the name, and for a real district it stores its
        // fixed id and requests that district's taluks. For the prompt it puts a one-item
        // placeholder list into the taluk spinner instead.
        spinner_for_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_district");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                // String.valueOf turns a missing selection into the text "null", so the
                // comparisons below never see a null reference.
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                Log.d("sdemchk", "spnr_selected ==>>" + spnr_selected);

                // This text would come from the sample district list, whose adapter is not
                // attached to any spinner. Only this text hides the taluk spinner.
                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    spinner_for_taluk.setVisibility(View.GONE);
                } else {
                    district_selected_spinner = String.valueOf(spinner_for_district.getSelectedItem());
                    Log.d("sdemchk", "district_selected ==>>" + district_selected_spinner);
                    sdem_to_send_selc_district = district_selected_spinner;

                    try {
                        // force selection of a district first
                        if (district_selected_spinner.equalsIgnoreCase("Select District here")) {
                            // The placeholder text is the same string that validate_registry
                            // rejects for taluk and village. When the taluk spinner reports it,
                            // the taluk listener stores it as sdem_to_send_selc_taluk, so pressing
                            // Submit from here triggers a warning.
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(SDEM_User_DTFV_Details_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            main_dataAdapter.notifyDataSetChanged();
                            spinner_for_taluk.setAdapter(main_dataAdapter);
                            spinner_for_taluk.setVisibility(View.VISIBLE);
                        } else {
                            // get returns an Integer, and unboxing a name that is not in the map
                            // throws a NullPointerException. The empty catch below absorbs it, so
                            // no taluk request is sent and sdem_to_send_selc_district_id keeps its
                            // earlier value.
                            int selected_district_id = district_id_map.get(district_selected_spinner);
                            Log.d("sdemchk", "selected_district_id ==>>" + selected_district_id);
                            sdem_to_send_selc_district_id = String.valueOf(selected_district_id);
                            // The district name, not its id, is sent as selected_district. The
                            // trim only affects the request, while sdem_to_send_selc_district
                            // keeps the untrimmed text.
                            new Get_taluks_in_district().execute("http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/get_taluks_list_of_district?", district_selected_spinner.trim());
                        }

                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Reacts to a taluk choice: it records the name and id and requests the firkas of that
        // taluk. It tests the district spinner text and district_selected_spinner rather than the
        // taluk itself, so while the district prompt is chosen the firka spinner also gets the
        // placeholder.
        spinner_for_taluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_taluk");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                Log.d("sdemchk", "spinner_for_taluk - int i ==>>" + i);
                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());

                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    spinner_for_firka.setVisibility(View.GONE);
                } else {
                    String taluk_selected_in_spnr = String.valueOf(spinner_for_taluk.getSelectedItem());
                    Log.d("sdemchk", "taluk_selected_in_spnr ==>>" + taluk_selected_in_spnr);
                    sdem_to_send_selc_taluk = taluk_selected_in_spnr;

                    try {
                        // force selection of a district first
                        if (district_selected_spinner.equalsIgnoreCase("Select District here")) {
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(SDEM_User_DTFV_Details_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            main_dataAdapter.notifyDataSetChanged();
                            spinner_for_firka.setAdapter(main_dataAdapter);
                            spinner_for_firka.setVisibility(View.VISIBLE);
                        } else {
                            // For the placeholder text, or any name missing from the last taluk
                            // reply, the lookup gives null. submit_SDEM_Dist_Taluk_Village later
                            // replaces that null with "dummy".
                            String Selected_Taluk_id = HashMap_to_get_Taluk_id.get(taluk_selected_in_spnr);
                            Log.d("sdemchk", "Selected_Taluk_id ==>>" + Selected_Taluk_id);
                            sdem_to_send_selc_taluk_id = Selected_Taluk_id;

                            // The taluk name, not its id, is sent as selected_taluk.
                            new Get_firka_list_of_the_taluk_selected().execute("http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/get_firka_list_of_taluk?", (sdem_to_send_selc_taluk).trim());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same pattern one level down. It records the firka name and id, then either puts the
        // placeholder into the village spinner or requests the villages of this firka by name.
        spinner_for_firka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_firka");
                Log.d("onItemSelected", "spinner_for_district - int i ==>>" + i);
                Log.d("sdemchk", "spinner_for_taluk - int i ==>>" + i);

                String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());

                if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                    // Unlike the taluk listener, which hides the level below, this branch hides
                    // the firka spinner itself.
                    spinner_for_firka.setVisibility(View.GONE);
                } else {
                    String firka_selected_in_spnr = String.valueOf(spinner_for_firka.getSelectedItem());
                    Log.d("sdemchk", "firka_selected_in_spnr ==>>" + firka_selected_in_spnr);
                    sdem_to_send_selc_firka = firka_selected_in_spnr;

                    try {
                        // force selection of a district first
                        if (district_selected_spinner.equalsIgnoreCase("Select District here")) {
                            String[] select_district_first = {"select District above first"};
                            ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(SDEM_User_DTFV_Details_Activity.this, R.layout.own_simple_spinner_listview_item, select_district_first);
                            main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            main_dataAdapter.notifyDataSetChanged();
                            spinner_for_ward.setAdapter(main_dataAdapter);
                            spinner_for_ward.setVisibility(View.VISIBLE);
                        } else {
                            String Selected_Firka_id = HashMap_to_get_Firka_id.get(firka_selected_in_spnr);
                            Log.d("sdemchk", "Selected_Firka_id ==>>" + Selected_Firka_id);
                            sdem_to_send_selc_firka_id = Selected_Firka_id;

                            // The firka name, trimmed, is sent as selected_firka. The reply fills
                            // the village spinner through
                            // Asynk_result_reader_for_village_of_firka.
                            new Get_village_list_of_the_firka_selected().execute("http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/get_village_list_of_firka?", (sdem_to_send_selc_firka).trim());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The last level of the chain: it records the village name and id and starts no request.
        // The submit button reads what this stores.
        spinner_for_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("spinner_onclk_lis", "inside  ==>>spinner_for_ward");
                Log.d("sdemchk", "spinner_for_ward.setOnItemSelectedListener( ==>>");

                    String spnr_selected = String.valueOf(spinner_for_district.getSelectedItem());
                    Log.d("spinnercheck", "==>> inside onItemSelected");
                    if (spnr_selected.equalsIgnoreCase("select sample district list")) {
                        Log.d("spinnercheck", "==>> inside if ( spnr_selected.equalsIgnoreCase(\"select sample district list\")");
                    } else {
                        Log.d("spinnercheck", "==>> inside else {");
                        String village_selected_in_spnr = String.valueOf(spinner_for_ward.getSelectedItem());
                        Log.d("sdemchk", "village_selected_in_spnr ==>>" + village_selected_in_spnr);
                        Log.d("spinnercheck", "==>> village_selected_in_spnr" + village_selected_in_spnr);
                        sdem_to_send_selc_village = village_selected_in_spnr;
                        // A village text that is not in the map, such as the placeholder, stores a
                        // null id, which submit later turns into "dummy".
                        sdem_to_send_selc_village_id = HashMap_to_get_Village_id.get(village_selected_in_spnr);
                        Log.d("sdemchk", "sdem_to_send_selc_district_id=" + sdem_to_send_selc_district_id +
                                "\nsdem_to_send_selc_district=" + sdem_to_send_selc_district +
                                "\nsdem_to_send_selc_taluk_id=" + sdem_to_send_selc_taluk_id +
                                "\nsdem_to_send_selc_taluk=" + sdem_to_send_selc_taluk +
                                "\nsdem_to_send_selc_firka_id="+sdem_to_send_selc_firka_id+
                                "\nsdem_to_send_selc_firka="+sdem_to_send_selc_firka +
                                "\nsdem_to_send_selc_village_id=" + sdem_to_send_selc_village_id +
                                "\nsdem_to_send_selc_village=" + sdem_to_send_selc_village + "\n");
                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Parses the district reply, which is expected to be a JSON object with "status" and a "data"
     * array of objects that carry "district_name". On success it fills the district spinner with a
     * leading prompt. A "failure" status leaves the spinner as it was.
     */
    public void Risk_frc_result_reader_get_disrtict(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("flood_risk_alrt", response);

            JSONObject response_object = new JSONObject(response);
            String risk_alert_result_status = response_object.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - success() ");
                // optJSONArray returns null when "data" is missing or is not an array. The
                // length() call below then throws, and the catch only prints the stack trace.
                JSONArray data_array = response_object.optJSONArray("data");
                Log.d("alert_request_Risk_frc", data_array.toString());
                // first entry is the prompt, followed by the district names
                String[] district_names = new String[data_array.length() + 1];
                // k starts on the prompt slot and is advanced before each write, so data entry j
                // lands in slot j+1. With two districts in the reply, the array has three slots:
                // the prompt, the first name and the second name.
                int k = 0;
                // The prompt is spelled with a lower-case "s", but the listeners and
                // validate_registry compare it with equalsIgnoreCase, so it still counts as the
                // prompt.
                district_names[k] = "select District here";
                for (int j = 0; j < data_array.length(); j++) {
                    JSONObject object = data_array.getJSONObject(j);
                    Log.d("alert_request_Risk_frc", object.toString());
                    k++;
                    String district_name = object.getString("district_name");

                    district_names[k] = district_name;
                }
                // Concatenating a Java array logs its type and identity hash, not the names it
                // holds.
                Log.d("alert_request_Risk_frc", "district_names ==##>>>" + district_names.toString());
                ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, district_names);
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                // A new list makes the spinner report its first item, the prompt. The district
                // listener then puts placeholders into the taluk spinner, and that selection
                // cascades the placeholders down to the firka and village spinners.
                spinner_for_district.setAdapter(main_dataAdapter);
                spinner_for_district.setVisibility(View.VISIBLE);
            }
            else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("alert_request_Risk_frc", " inside - risk_alert_result_status - failure() ");
                String failure_data = response_object.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // builds a url-encoded form body from the JSON object's key/value pairs
    public String getPostDataString(JSONObject params) throws Exception {

        // Joins the pairs as key=value with "&" between them, URL-encoding each side as UTF-8. For
        // example {"selected_taluk":"A B"} becomes selected_taluk=A+B, and an empty object gives
        // an empty string, which is the body the district request sends.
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
            // Each value goes through toString before encoding, so a JSON null value would be sent
            // as the text "null".
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Parses the taluk reply and rebuilds HashMap_to_get_Taluk_id from each entry's "taluk_name"
     * and "id". The taluk spinner then gets the bare names. There is no prompt slot, so the first
     * taluk is selected at once and its firkas are requested straight away.
     */
    public void Risk_frc_result_reader_for_taluks_in_district(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("sdemchk", response);
            JSONObject response_object = new JSONObject(response);
            String risk_alert_result_status = response_object.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", " inside - risk_alert_result_status - success() ");
                JSONArray data_array = response_object.optJSONArray("data");
                Log.d("sdemchk", data_array.toString());
                String[] taluk_names = new String[data_array.length()];
                // Clearing first drops taluks of a previously chosen district, so a lookup for an
                // old name gives null rather than a stale id.
                HashMap_to_get_Taluk_id.clear();
                for (int j = 0; j < data_array.length(); j++) {
                    JSONObject object = data_array.getJSONObject(j);
                    Log.d("sdemchk", object.toString());
                    String taluk_name = object.getString("taluk_name");
                    taluk_names[j] = taluk_name;
                    String current_pos_taluk_id = object.getString("id");
                    Log.d("sdemchk", "current_pos_taluk_id ==>" + current_pos_taluk_id);

                    // A repeated taluk name overwrites the earlier id, while both copies still
                    // appear in the spinner list.
                    HashMap_to_get_Taluk_id.put(taluk_name, current_pos_taluk_id);
                }
                Log.d("sdemchk", "taluk_names OF TALUKS ==##>>>" + taluk_names.toString());
                ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, taluk_names);
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                spinner_for_taluk.setAdapter(main_dataAdapter);
                spinner_for_taluk.setVisibility(View.VISIBLE);

            }
            else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("sdemchk", " inside - risk_alert_result_status - failure() ");
                String failure_data = response_object.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the firka reply: each entry's "firka_name" goes into the firka spinner list and its
     * "id" into HashMap_to_get_Firka_id. The first firka shown then drives the village request
     * through the firka listener.
     */
    public void Asynk_result_reader_for_firka_of_taluk(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + response);

            JSONObject response_object = new JSONObject(response);
            String risk_alert_result_status = response_object.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - success() ");
                JSONArray data_array = response_object.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + data_array.toString());
                String[] firka_names = new String[data_array.length()];
                HashMap_to_get_Village_id.clear();
                for (int j = 0; j < data_array.length(); j++) {
                    JSONObject object = data_array.getJSONObject(j);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + object.toString());
                    String firka_name = object.getString("firka_name");
                    firka_names[j] = firka_name;
                    String current_pos_firka_id = object.getString("id");
                    // The id is kept as the string from the reply and is sent back unchanged as
                    // sdem_firka_id on submit.
                    HashMap_to_get_Firka_id.put(firka_name, current_pos_firka_id);
                    Log.d("sdemchk", "current_pos_firka_id ==>" + current_pos_firka_id);
                }
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\tfirka_names ==##>>>" + firka_names.toString());
                ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, firka_names);
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                spinner_for_firka.setAdapter(main_dataAdapter);
                spinner_for_firka.setVisibility(View.VISIBLE);

            }
            else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - failure() ");
                String failure_data = response_object.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the village reply into HashMap_to_get_Village_id and the village spinner. The first
     * village shown is recorded at once by the ward listener, so a selection exists even if the
     * user never opens this spinner.
     */
    public void Asynk_result_reader_for_village_of_firka(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + response);

            JSONObject response_object = new JSONObject(response);
            String risk_alert_result_status = response_object.getString("status");

            if (risk_alert_result_status.equalsIgnoreCase("success")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - success() ");
                JSONArray data_array = response_object.optJSONArray("data");
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + data_array.toString());
                String[] village_names = new String[data_array.length()];
                // Clearing first means only villages of the current firka resolve to an id.
                HashMap_to_get_Village_id.clear();
                for (int j = 0; j < data_array.length(); j++) {
                    JSONObject object = data_array.getJSONObject(j);
                    Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t" + object.toString());
                    String village_name = object.getString("village_name");
                    village_names[j] = village_name;
                    HashMap_to_get_Village_id.put(village_name, object.getString("id"));
                }
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\tvillage_names ==##>>>" + village_names.toString());
                ArrayAdapter<String> main_dataAdapter = new ArrayAdapter<String>(this, R.layout.own_simple_spinner_listview_item, village_names);
                main_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                main_dataAdapter.notifyDataSetChanged();
                spinner_for_ward.setAdapter(main_dataAdapter);
                spinner_for_ward.setVisibility(View.VISIBLE);

            }
            else if (risk_alert_result_status.equalsIgnoreCase("failure")) {
                Log.d("sdemchk", "Asynk_result_reader_for_ward_of_firka =>>\t inside - risk_alert_result_status - failure() ");
                String failure_data = response_object.getString("data");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only the action-bar up arrow is handled here, as a normal back press. Every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }



    /**
     * Handles the submit reply. It parses "status" and shows a dialog for it. Two of the statuses
     * lead to SDEM_Main_Activity, one leads to Login_Activity, and any other status leaves the
     * user here to try again. Only "success" writes the selection to preferences.
     */
    public void login_result_11(String response) {
        try {
            Log.e("Response", "" + response);
            Log.d("register_user", response);

            JSONObject response_object = new JSONObject(response);
            String status = response_object.getString("status");

            if(status.equalsIgnoreCase("success")) {
                // These eight values are stored exactly as they were submitted, so an id that was
                // still null at submit time is saved as "dummy".
                manager.setPreferences(this, "prof_sdem_district", sdem_to_send_selc_district);
                manager.setPreferences(this, "prof_sdem_district_id", sdem_to_send_selc_district_id);
                manager.setPreferences(this, "prof_sdem_taluk", sdem_to_send_selc_taluk);
                manager.setPreferences(this, "prof_sdem_taluk_id", sdem_to_send_selc_taluk_id);
                manager.setPreferences(this, "prof_sdem_firka", sdem_to_send_selc_firka);
                manager.setPreferences(this, "prof_sdem_firka_id", sdem_to_send_selc_firka_id);
                manager.setPreferences(this, "prof_sdem_village", sdem_to_send_selc_village);
                manager.setPreferences(this, "prof_sdem_village_id", sdem_to_send_selc_village_id);

                final PromptDialog alert_user = new PromptDialog(this);
                alert_user.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                alert_user.setAnimationEnable(true);
                alert_user.setCanceledOnTouchOutside(false);
                alert_user.setTitleText("SUCCESS");
                alert_user.setContentText("Successfully added your District, Taluk and Village details.");
                // Both activity switches in this method run only when OK is pressed, because the
                // dialog cannot be cancelled by touching outside it.
                alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        alert_user.dismiss();

                        Intent i22 = new Intent(SDEM_User_DTFV_Details_Activity.this, SDEM_Main_Activity.class);
                        // CLEAR_TOP closes any activities above an existing SDEM_Main_Activity in
                        // the task. The finish below also closes this screen, so Back does not
                        // return to it.
                        i22.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i22);
                        SDEM_User_DTFV_Details_Activity.this.finish();
                    }
                });
                alert_user.show();
            }
            else if(status.equalsIgnoreCase("already_same_values_updated")) {
                final PromptDialog alert_user = new PromptDialog(this);
                alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                alert_user.setAnimationEnable(true);
                alert_user.setCanceledOnTouchOutside(false);
                alert_user.setTitleText("SUCCESS");
                alert_user.setContentText("Successfully added your District, Taluk and Village details.");
                alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        alert_user.dismiss();

                        Intent i22 = new Intent(SDEM_User_DTFV_Details_Activity.this, SDEM_Main_Activity.class);
                        i22.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i22);
                        SDEM_User_DTFV_Details_Activity.this.finish();
                    }
                });
                alert_user.show();
            }
            else if(status.equalsIgnoreCase("user_not_exists_already_updt_fail")) {
                final PromptDialog alert_user = new PromptDialog(this);
                alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                alert_user.setAnimationEnable(true);
                alert_user.setCanceledOnTouchOutside(false);
                alert_user.setTitleText("SUCCESS");
                alert_user.setContentText("You are not a registered user. Please register.");
                alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        alert_user.dismiss();

                        Intent i22 = new Intent(SDEM_User_DTFV_Details_Activity.this, Login_Activity.class);
                        i22.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i22);
                        SDEM_User_DTFV_Details_Activity.this.finish();
                    }
                });
                alert_user.show();
            }
            else {
                final PromptDialog alert_user = new PromptDialog(this);
                alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
                alert_user.setAnimationEnable(true);
                alert_user.setCanceledOnTouchOutside(false);
                alert_user.setTitleText("SORRY");
                alert_user.setContentText("Unable to add your details, please try again.");
                alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        alert_user.dismiss();
                    }
                });
                alert_user.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // connection or parse failure
            final PromptDialog alert_user = new PromptDialog(this);
            alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            alert_user.setAnimationEnable(true);
            alert_user.setCanceledOnTouchOutside(false);
            alert_user.setTitleText("ERROR");
            alert_user.setContentText("Sorry, something went wrong. Please try again.");
            alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    alert_user.dismiss();
                }
            });
            alert_user.show();
        }
    }


    /**
     * Fetches the firkas of a taluk: args[0] is the endpoint and args[1] is the taluk name, which
     * is posted as selected_taluk. Every path returns a string: the first reply line, "false : "
     * with the HTTP code, or "Exception: " with the message. That keeps the trim in onPostExecute
     * from meeting null.
     */
    public class Get_firka_list_of_the_taluk_selected extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>onPreExecute");
        }

        protected String doInBackground(String... args) {
            try {
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\targs[0] =" + args[0] + "\nargs[1] =" + args[1] + "\n");
                URL url = new URL(args[0]);

                JSONObject postdata = new JSONObject();
                postdata.put("selected_taluk", args[1]);

                Log.e("params", postdata.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams =" + postdata.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both connecting and each read wait up to 15000 ms (15 s). A timeout throws and
                // comes back as an "Exception: ..." string.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tconn =" + conn.toString());

                // The body has to be written and the stream closed before getResponseCode, which
                // sends the request and waits for the status.
                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\toutputstream =" + os.toString());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postdata));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                // Only HTTP 200 reads the body. For example a 500 reply returns "false : 500", and
                // the reader then fails to parse it as JSON and only prints a stack trace.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() =" + sb.toString());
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
            Log.d("sdemchk", "result =" + result);
            // onPostExecute runs on the main thread, so the reader can update the firka spinner
            // directly.
            Asynk_result_reader_for_firka_of_taluk(result.trim());
        }
    }

    /**
     * Same request flow as the firka task, but it posts the firka name as selected_firka and
     * passes the reply to the village reader.
     */
    public class Get_village_list_of_the_firka_selected extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>onPreExecute");
        }

        protected String doInBackground(String... args) {
            try {
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\targs[0] =" + args[0] + "\nargs[1] =" + args[1] + "\n");
                URL url = new URL(args[0]);

                JSONObject postdata = new JSONObject();
                postdata.put("selected_firka", args[1]);

                Log.e("params", postdata.toString());
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tparams =" + postdata.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tconn =" + conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\toutputstream =" + os.toString());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postdata));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    Log.d("sdemchk", "Get_ward_list_of_the_firka_taluk_district =>>\tsb.toString() =" + sb.toString());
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
            Log.d("sdemchk", "result =" + result);
            Asynk_result_reader_for_village_of_firka(result.trim());
        }
    }


    /**
     * Fetches the district list. It posts an empty body, yet setDoOutput still makes it a POST
     * with a body stream. The reply goes to Risk_frc_result_reader_get_disrtict.
     */
    public class Get_District_List_Asynk extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(String... args) {
            try {

                URL url = new URL(args[0]);

                JSONObject postdata = new JSONObject();

                Log.e("params", postdata.toString());
                Log.d("flood_risk_alrt", "params =" + postdata.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("flood_risk_alrt", "conn =" + conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("flood_risk_alrt", "outputstream =" + os.toString());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // With no keys, getPostDataString returns an empty string, so the body that is
                // written is empty.
                writer.write(getPostDataString(postdata));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();

                    Log.d("flood_risk_alrt", "sb.toString() =" + sb.toString());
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
            Risk_frc_result_reader_get_disrtict(result.trim());
        }
    }


    /**
     * Fetches the taluks of a district: args[1] is the district name, posted as selected_district.
     * The reply goes to Risk_frc_result_reader_for_taluks_in_district.
     */
    public class Get_taluks_in_district extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(String... args) {
            try {
                Log.d("sdemchk", "args[0] =" + args[0] + "\nargs[1] =" + args[1] + "\n");
                URL url = new URL(args[0]);

                JSONObject postdata = new JSONObject();
                postdata.put("selected_district", args[1]);

                // This field is written from the worker thread, not the main thread.
                district = args[1];

                Log.e("params", postdata.toString());
                Log.d("sdemchk", "params =" + postdata.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                Log.d("sdemchk", "conn =" + conn.toString());

                OutputStream os = conn.getOutputStream();
                Log.d("sdemchk", "outputstream =" + os.toString());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postdata));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();

                    Log.d("sdemchk", "sb.toString() =" + sb.toString());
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
            Log.d("sdemchk", "result =" + result);
            Risk_frc_result_reader_for_taluks_in_district(result.trim());
        }
    }

    /**
     * Reads every line and joins them with no separator, so "{\"a\":" followed by "1}" becomes
     * {"a":1}. An IOException part-way through returns whatever was read before it. The reader is
     * closed in finally on both paths.
     */
    private String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        {
            try {
                br = new BufferedReader(new InputStreamReader(is));
                String read;
                while ((read = br.readLine()) != null) {
                    sb.append(read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Sends the submit request with all data in the URL query string and no body. getResponseCode
     * makes the call. Unlike the list tasks, it reads the whole reply through readStream, and it
     * returns null when an exception is thrown.
     */
    public class GetMethodDemo extends AsyncTask<String, Void, String> {
        /**
         * Holds the last successful reply. It is only read right after being set.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(strings[0]);
                Log.d("sdemchk", "url==>" + url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                Log.d("sdemchk", "conn =" + urlConnection.toString());

                int responseCode = urlConnection.getResponseCode();

                // 200 is the same code as HttpURLConnection.HTTP_OK used by the other tasks.
                if (responseCode == 200) {
                    server_response = readStream(urlConnection.getInputStream());
                    Log.d("sdemchk", server_response);
                    return server_response;

                } else {
                    String server_response1 = "false : " + responseCode;
                    return new String(server_response1);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("sdemchk", "" + s);
            // A null result or any text containing "false :" is replaced with "connection error".
            // That text does not parse as JSON, so login_result_11 shows its ERROR dialog. A 200
            // reply whose body happens to contain "false :" takes the same route.
            if (s != null && !s.contains("false :")) {
                login_result_11(s.toString().trim());
            } else {
                login_result_11("connection error");
            }
        }
    }

    /**
     * Validates the recorded selection and, if it passes, starts GetMethodDemo with the encoded
     * values. Each failure shows a warning dialog, apart from an exception, which only prints a
     * stack trace.
     */
    public void submit_SDEM_Dist_Taluk_Village() {
        Log.d("sdemchk", "submit_SDEM_Dist_Taluk_Village==>>");
        try {
            Log.d("sdemchk", "submit_SDEM_Dist_Taluk_Village==>>  try { ");

            // ids that no list has given are sent as placeholders
            if (sdem_to_send_selc_district_id == null) sdem_to_send_selc_district_id = "dummy";
            if (sdem_to_send_selc_taluk_id == null) sdem_to_send_selc_taluk_id = "dummy";
            if (sdem_to_send_selc_village_id == null) sdem_to_send_selc_village_id = "dummy";
            if (sdem_to_send_selc_firka_id == null) sdem_to_send_selc_firka_id = "dummy";
            // After the defaults above, the ids are never null or empty, so only the names can
            // fail. A name never set is still null, so isEmpty throws and the catch at the end
            // only prints. A name from String.valueOf is at least "null", so the warning below
            // shows only for an empty name from the server.
            if (!(sdem_to_send_selc_district_id.isEmpty()) &&
                    !(sdem_to_send_selc_district.isEmpty()) &&
                    !(sdem_to_send_selc_taluk_id.isEmpty()) &&
                    !(sdem_to_send_selc_taluk.isEmpty())  &&

                    !(sdem_to_send_selc_village_id.isEmpty()) &&
                    !(sdem_to_send_selc_village.isEmpty()) &&
                    !(sdem_to_send_selc_firka_id.isEmpty()) &&
                    !(sdem_to_send_selc_firka.isEmpty())   ){
                Log.d("sdemchk", "submit_SDEM_Dist_Taluk_Village==>>  if (  !( sdem_to_send_selc_district_id. ");
                // validate_registry shows its own warning when it returns false. The else branch
                // below then opens a second warning dialog.
                if ((validate_registry())) {
                    Log.d("sdemchk", "submit_SDEM_Dist_Taluk_Village==>>  if (  validate_registry()) { ");


                    // A missing username stays null, and string concatenation then puts the text
                    // "null" into the URL.
                    String select_user_type = manager.getPreferences(this, "prof_username");
                    if (select_user_type != null) {
                        select_user_type = URLEncoder.encode(select_user_type, "utf-8");
                    }

                    Log.d("sdemchk", "sdem_to_send_selc_district_id="+sdem_to_send_selc_district_id +
                            "\nsdem_to_send_selc_district="+sdem_to_send_selc_district+
                            "\nsdem_to_send_selc_taluk_id="+sdem_to_send_selc_taluk_id+
                            "\nsdem_to_send_selc_taluk="+sdem_to_send_selc_taluk+
                            "\nsdem_to_send_selc_village_id="+sdem_to_send_selc_village_id+
                            "\nsdem_to_send_selc_village="+sdem_to_send_selc_village+
                            "\nsdem_to_send_selc_firka_id="+sdem_to_send_selc_firka_id+
                            "\nsdem_to_send_selc_firka="+sdem_to_send_selc_firka+"\n");
                    // Every value is URL-encoded as UTF-8, so for example "THE NILGIRIS" becomes
                    // THE+NILGIRIS. The ids go through as sent, such as "21" or "dummy".
                    new GetMethodDemo().execute("http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/sdem_DTV_Details_Submit?" +
                            "username="+select_user_type+
                            "&sdem_district="+URLEncoder.encode(sdem_to_send_selc_district, "utf-8")+
                            "&sdem_district_id="+URLEncoder.encode(sdem_to_send_selc_district_id, "utf-8")+
                            "&sdem_taluk="+URLEncoder.encode(sdem_to_send_selc_taluk, "utf-8")+
                            "&sdem_taluk_id="+URLEncoder.encode(sdem_to_send_selc_taluk_id, "utf-8")+
                            "&sdem_firka="+URLEncoder.encode(sdem_to_send_selc_firka, "utf-8") +
                            "&sdem_firka_id="+URLEncoder.encode(sdem_to_send_selc_firka_id, "utf-8")+
                            "&sdem_village="+URLEncoder.encode(sdem_to_send_selc_village, "utf-8")+
                            "&sdem_village_id="+URLEncoder.encode(sdem_to_send_selc_village_id, "utf-8")      );
                    Log.d("sdemchk", "http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/sdem_DTV_Details_Submit?" +
                            "username="+select_user_type+
                            "&sdem_district="+sdem_to_send_selc_district+
                            "&sdem_district_id="+sdem_to_send_selc_district_id+
                            "&sdem_taluk="+sdem_to_send_selc_taluk+
                            "&sdem_taluk_id="+sdem_to_send_selc_taluk_id+
                            "&sdem_village="+sdem_to_send_selc_village+
                            "&sdem_village_id="+sdem_to_send_selc_village_id      );

                }
                else {
                    final PromptDialog alert_user = new PromptDialog(this);
                    alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                    alert_user.setAnimationEnable(true);
                    alert_user.setCanceledOnTouchOutside(false);
                    alert_user.setTitleText("Warning");
                    alert_user.setContentText("Please check the selected details.");
                    alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            alert_user.dismiss();
                        }
                    });
                    alert_user.show();
                }
            }
            else {
                // Reached only when some recorded name or id is the empty string.
                final PromptDialog alert_user = new PromptDialog(this);
                alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                alert_user.setAnimationEnable(true);
                alert_user.setCanceledOnTouchOutside(false);
                alert_user.setTitleText("Warning");
                alert_user.setContentText("Please select all the fields to Submit.");
                alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        alert_user.dismiss();
                    }
                });
                alert_user.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This log runs on every call, whether or not a request was started.
        Log.d("chkk", "===>> going to execute JsnAsyncTask");
    }
    /**
     * Returns false for the first placeholder it finds, checking in this order: district prompt,
     * taluk placeholder, village placeholder. It shows one warning for that placeholder. The
     * caller's isEmpty checks have already run, so these fields are not null here. For example, a
     * district of "select District here" matches the first test case-insensitively.
     */
    public boolean validate_registry() {
        if (sdem_to_send_selc_district.equalsIgnoreCase("Select District here")){
            final PromptDialog alert_user = new PromptDialog(this);
            alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            alert_user.setAnimationEnable(true);
            alert_user.setCanceledOnTouchOutside(false);
            alert_user.setTitleText("Warning");
            alert_user.setContentText("Please select District.");
            alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    alert_user.dismiss();
                }
            });
            alert_user.show();
            return false;
        } else if(sdem_to_send_selc_taluk.equalsIgnoreCase("select District above first"))  {
            final PromptDialog alert_user = new PromptDialog(this);
            alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            alert_user.setAnimationEnable(true);
            alert_user.setCanceledOnTouchOutside(false);
            alert_user.setTitleText("Warning");
            alert_user.setContentText("Please select District.");
            alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    alert_user.dismiss();
                }
            });
            alert_user.show();
            return false;
        } else if(sdem_to_send_selc_village.equalsIgnoreCase("select District above first"))  {
            final PromptDialog alert_user = new PromptDialog(this);
            alert_user.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
            alert_user.setAnimationEnable(true);
            alert_user.setCanceledOnTouchOutside(false);
            alert_user.setTitleText("Warning");
            alert_user.setContentText("Please select District.");
            alert_user.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    alert_user.dismiss();
                }
            });
            alert_user.show();
            return false;
        }
        return true;
    }
}
