/*
 * Shows one offline-saved emergency report, looked up by the "id" intent extra in the
 * REPORT_EMERGENCY table, and uploads it to the submit URL. onCreate fills the text views and
 * image preview from that row and wires the upload button. The button checks that mobile data or
 * Wi-Fi is connected before it starts GetMethodDemo. That task copies the displayed values and the
 * Base64 photo on the UI thread, adds profile values from UserSessionManager in the background,
 * and POSTs everything as a URL-encoded form. Result_of_register reads the JSON reply's status,
 * and the local row is deleted only on success, after the user taps OK.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.refactor.lib.colordialog.PromptDialog;

import int_.rimes.tnsmart.Config_class;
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
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

public class Upload_Delete extends AppCompatActivity {

    ImageView gps_location;
    private EditText edtxtv_gps_location;
    private EditText edtxtv_user_phonenumber;
    private EditText date_edtxt;
    private EditText name_edtxt;
    private EditText edtxtv_address;
    private EditText edtxtv_emrg_msg_category;
    private EditText edtxtv_details_of_emergency;
    private EditText edtxtv_remarks;
    TextView txtv_attach_field_photo;
    private TextView txtv_timestamp_valuedis;

    private Button deleteBtn;
    private Button uploadBtn;
    /**
     * Numeric form of the row id read from the table. The delete after a successful upload parses
     * the intent's id string instead of using this field.
     */
    private long _id;




    /**
     * Raw photo bytes from the image1 column. GetMethodDemo Base64-encodes them into the "image"
     * form field.
     */
    byte[] image1_byteArray_data;
    byte[] image2_byteArray_data;
    ArrayAdapter<String> dataAdapter;
    TextView imagepath;
    ImageView imgv_image_1;
    ImageView imgv_image_2;
    ArrayList<Uri> selectedUriList;

    TextView textView11, tv_place_name, tv_categ, tv_sub_categ,tv_gps,tv_place_name_value,tv_categ_value,tv_sub_categ_value,tv_gps_loc_value,tv_address_value,tv_accuracy_value;
    String place_name_from_tb,category,category_frm_tb,sub_category_from_tb,data_code_from_tb,id_from_tb,timestamp_from_tb,timestamp;

    String   place_name, sub_category,gps_loc_frm_tb,date_from_tb,name_from_tb,address_frm_tb,accuracy_frm_tb;
/**
 * Copied from the row's data_code column and sent unchanged as the data_code form field.
 */
String data_code;
    private DatabaseHelper dbHelper;
    /**
     * Opened in onCreate and used for two things: the lookup query here and the delete after a
     * successful upload.
     */
    private DBManager dbManager;
    String name,desc;
    UserSessionManager manager;
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload__delete);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("UPLOAD  DATA");


        manager=new UserSessionManager();

        dbManager = new DBManager(this);
        dbManager.open();

        Typeface fontlight = Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/arialbold.ttf");

        imgv_image_1=(ImageView)findViewById(R.id.imgv_my_gps_location);

        tv_place_name=(TextView)findViewById(R.id.tv_place_name);
        tv_categ=(TextView)findViewById(R.id.tv_categ);
        tv_sub_categ=(TextView)findViewById(R.id.tv_sub_categ);
        txtv_attach_field_photo=(TextView)findViewById(R.id.txtv_attach_field_photo);
        tv_gps=(TextView)findViewById(R.id.tv_gps);
        tv_place_name_value=(TextView)findViewById(R.id.tv_place_name_value);
        tv_categ_value=(TextView)findViewById(R.id.tv_categ_value);
        tv_sub_categ_value=(TextView)findViewById(R.id.tv_sub_categ_value);
        tv_gps_loc_value=(TextView)findViewById(R.id.tv_gps_location);
        tv_address_value=(TextView)findViewById(R.id.tv_address);
        tv_accuracy_value=(TextView)findViewById(R.id.tv_accuracy);

        tv_place_name.setTypeface(fontStyle);
        tv_place_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_categ.setTypeface(fontStyle);
        tv_categ.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_sub_categ.setTypeface(fontStyle);
        tv_sub_categ.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        txtv_attach_field_photo.setTypeface(fontStyle);
        txtv_attach_field_photo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_gps.setTypeface(fontStyle);
        tv_gps.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_place_name_value.setTypeface(fontStyle);
        tv_place_name_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_categ_value.setTypeface(fontStyle);
        tv_categ_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_sub_categ_value.setTypeface(fontStyle);
        tv_sub_categ_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_gps_loc_value.setTypeface(fontStyle);
        tv_gps_loc_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_address_value.setTypeface(fontStyle);
        tv_address_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        tv_accuracy_value.setTypeface(fontStyle);
        tv_accuracy_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        uploadBtn=(Button)findViewById(R.id.btn_upload);

        uploadBtn.setTypeface(fontStyle);
        uploadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        // Taken once when the screen opens. The uploaded timestamp is therefore the time this
        // screen was created, not the upload time. The row's timestamps column is read into
        // timestamp_from_tb but is not sent.
        timestamp = getCurrentTimeStamp();
        imgv_image_1=(ImageView)findViewById(R.id.imgv_my_gps_location);

        Intent i = getIntent();
        // The id arrives as a string extra. title and desc are read too, but every displayed value
        // comes from the table row.
        id = i.getStringExtra("id");
        place_name = i.getStringExtra("title");
        desc = i.getStringExtra("desc");


        // The ? placeholder binds the id as a query argument instead of building it into the SQL
        // text.
        String sql = "SELECT * FROM REPORT_EMERGENCY WHERE _id =?";

        Cursor cursor = dbManager.executeSQLQuery(sql,new String[]{String.valueOf(id)});

        // Reset before the query, so the field stays null when no row matches.
        image1_byteArray_data=null;
        // If no row matches, the loop body never runs and the views keep their layout text. If
        // several rows matched, the last row's values would be the ones left in the fields and
        // views.
        if (cursor.moveToFirst()) {
            do {
                id_from_tb = cursor.getString(cursor.getColumnIndex("_id"));
                place_name_from_tb=cursor.getString(cursor.getColumnIndex("place_name"));
                gps_loc_frm_tb=cursor.getString(cursor.getColumnIndex("gps_location"));
                address_frm_tb=cursor.getString(cursor.getColumnIndex("address"));
                accuracy_frm_tb=cursor.getString(cursor.getColumnIndex("accuracy"));
                Log.d("MODIFYPAGE","ACCURACY FROM TABLE "+accuracy_frm_tb);

                timestamp_from_tb=cursor.getString(cursor.getColumnIndex("timestamps"));
                category_frm_tb=cursor.getString(cursor.getColumnIndex("category"));
                sub_category_from_tb=cursor.getString(cursor.getColumnIndex("sub_category"));
                image1_byteArray_data=cursor.getBlob(cursor.getColumnIndex("image1"));
                data_code_from_tb=cursor.getString(cursor.getColumnIndex("data_code"));
                data_code=data_code_from_tb;

                // decodeByteArray returns null when the bytes are not a decodable image.
                // setImageBitmap(null) then leaves the preview empty.
                Bitmap bmp = BitmapFactory.decodeByteArray(image1_byteArray_data, 0, image1_byteArray_data.length);
                imgv_image_1.setImageBitmap(bmp);
                _id = Long.valueOf(id_from_tb);
                tv_place_name_value.setText(place_name_from_tb);
                tv_categ_value.setText(category_frm_tb);
                tv_sub_categ_value.setText(sub_category_from_tb);
                tv_gps_loc_value.setText(gps_loc_frm_tb);
                tv_address_value.setText(address_frm_tb);
                tv_accuracy_value.setText(accuracy_frm_tb);
            }while (cursor.moveToNext());
        }

        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Either network type may be absent on the device
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Either network being connected is enough. For example, Wi-Fi CONNECTED with no
                // mobile network (null) still uploads. If both are missing or disconnected, the
                // warning dialog appears and no request is made.
                if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                    Log.d("sdem_chk","===>>>uploadBtn.setOnClickListener");
                    // A new task is built on every click because an AsyncTask instance can be
                    // executed only once. Its field initializers run here, on the UI thread.
                    GetMethodDemo gmd = new GetMethodDemo();
                    gmd.execute();
                } else {
                    final PromptDialog promptDialogconnection = new PromptDialog(Upload_Delete.this);
                    promptDialogconnection.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                    promptDialogconnection.setAnimationEnable(true);
                    promptDialogconnection.setCanceledOnTouchOutside(false);
                    promptDialogconnection.setTitleText("WARNING");
                    promptDialogconnection.setContentText("No connection, NETWORK ERROR");
                    promptDialogconnection.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            promptDialogconnection.dismiss();
                        }
                    }).show();
                }

            }
        });

    }


    //GET DATE AND TIME
    public static String getCurrentTimeStamp() {
        try {
            // The pattern gives day-month-year with 24-hour time, so a 2 PM hour prints as 14.
            // Formatting uses the device's default time zone. Any exception returns null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String currentTimeStamp = dateFormat.format(new Date()); // Find todays date
            return currentTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Performs one upload. onPreExecute shows a blocking progress dialog. doInBackground builds
     * and POSTs the form and returns either the response body or a marker string. onPostExecute
     * turns that result into a dialog and removes the progress dialog.
     */
    public class GetMethodDemo extends AsyncTask<String, Void, String> {

        String server_response;
        ProgressDialog loading;
        /**
         * These initializers run when the task is constructed in the click handler, so the views
         * are read on the UI thread rather than the worker thread. Later changes to the views do
         * not affect an upload already running.
         */
        String gps_location=tv_gps_loc_value.getText().toString();
        String address=tv_address_value.getText().toString();
        String accuracy=tv_accuracy_value.getText().toString();
        String place_name=tv_place_name_value.getText().toString();
        String category=tv_categ_value.getText().toString();
        String sub_category=tv_sub_categ_value.getText().toString();
        /**
         * Base64.DEFAULT wraps the output with line breaks every 76 characters. URLEncoder later
         * percent-encodes those newlines in the form body.
         */
        String image=Base64.encodeToString(image1_byteArray_data, Base64.DEFAULT);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and not cancelable, so the user waits until
            // onPostExecute dismisses it.
            loading = ProgressDialog.show(Upload_Delete.this, "Uploading...", null, true, false);
        }

        @Override
        protected String doInBackground(String... params) {

            URL url;

            try {
                url = new URL(Config_class.submit_URL);
                Log.d("sdem_chk","url==>"+url);
                JSONObject postDataParams = new JSONObject();
                // Profile values are read from stored preferences by key. Under org.json's put
                // rules, a null value removes the key, so any missing preference is simply left
                // out of the form.
                String username=manager.getPreferences(getApplicationContext(),"prof_name");
                String phonenumber=manager.getPreferences(getApplicationContext(),"prof_username");
                String usertype=manager.getPreferences(getApplicationContext(),"prof_user_type");
                String district=manager.getPreferences(getApplicationContext(),"prof_sdem_district");
                String district_ID=manager.getPreferences(getApplicationContext(),"prof_sdem_district_id");
                String taluk=manager.getPreferences(getApplicationContext(),"prof_sdem_taluk");
                String taluk_ID=manager.getPreferences(getApplicationContext(),"prof_sdem_taluk_id");
                String firka=manager.getPreferences(getApplicationContext(),"prof_sdem_firka");
                String firka_ID=manager.getPreferences(getApplicationContext(),"prof_sdem_firka_id");
                String village=manager.getPreferences(getApplicationContext(),"prof_sdem_village");
                String village_ID=manager.getPreferences(getApplicationContext(),"prof_sdem_village_id");

                postDataParams.put("username", username);
                postDataParams.put("phonenumber", phonenumber);
                postDataParams.put("usertype", usertype);
                postDataParams.put("district", district);
                postDataParams.put("district_ID", district_ID);
                postDataParams.put("taluk", taluk);
                postDataParams.put("taluk_ID", taluk_ID);
                postDataParams.put("village", village);
                postDataParams.put("village_ID", village_ID);
                postDataParams.put("firka", firka);
                postDataParams.put("firka_ID", firka_ID);
                // This is the outer activity's timestamp captured in onCreate, not a new one taken
                // at send time.
                postDataParams.put("timestamp", timestamp);
                postDataParams.put("place_name", place_name);
                postDataParams.put("gps_location", gps_location);
                postDataParams.put("address", address);
                postDataParams.put("accuracy", accuracy);
                postDataParams.put("category", category);
                postDataParams.put("sub_category", sub_category);

                postDataParams.put("image", image);
                postDataParams.put("data_code", data_code);

                Log.d("sdem_chk",postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both limits are 30 seconds. A connect or read timeout throws into the catch
                // below and yields "connection error".
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput(true) is what allows a request body to be written. Without it,
                // getOutputStream throws.
                conn.setDoOutput(true);


                Log.d("sdem_chk","conn ="+conn.toString());

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is form-encoded key=value text, not JSON, even though it is built from
                // a JSONObject. No Content-Type header is set here.
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                // The writer is flushed and closed before getResponseCode so the whole body is
                // sent before the status is read.
                writer.close();
                os.close();

                // getResponseCode completes the request and blocks until the status line arrives
                // or the read timeout expires.
                int responseCode = conn.getResponseCode();

                // Only status 200 reads the body. Any other code, for example 201 or 500, comes
                // back as "false : 201" or "false : 500".
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    server_response =readStream(conn.getInputStream());
                    Log.d("sdem_chk",server_response);
                    return server_response;
                }
                else
                {
                    return "false : "+responseCode;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.d("sdem_chk","Exception ="+e.toString());
                return "connection error";
            }

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            Log.d("sdem_chk",""+result);
            // Trace for a 500 status: "false : 500" is replaced by "connection error".
            // Result_of_register then fails to parse it as JSON and shows the generic error
            // dialog. The exception path's "connection error" follows the same route.
            if (result.contains("false :")) {

                Result_of_register("connection error");
            }
            else
            {
                // Trimming removes surrounding whitespace so the JSON parser sees only the body
                // text.
                Result_of_register(result.trim());
            }
            // The progress dialog is dismissed after the result dialog is shown, so the result
            // dialog appears as the progress dialog goes away.
            loading.dismiss();
        }

        /**
         * Joins every key of the object as URL-encoded key=value pairs separated by &. For
         * example, {"a":"x y","b":"1"} becomes a=x+y&b=1, because URLEncoder writes a space as +.
         */
        public String getPostDataString(JSONObject params) throws Exception {

            StringBuilder result = new StringBuilder();
            boolean first = true;

            Iterator<String> itr = params.keys();

            while(itr.hasNext()){

                String key= itr.next();
                Object value = params.get(key);

                // The first flag keeps a & from being added before the first pair.
                if (first)
                    first = false;
                else
                    result.append("&");

                result.append(URLEncoder.encode(key, "UTF-8"));
                result.append("=");
                // toString turns non-string values into their text form before encoding.
                result.append(URLEncoder.encode(value.toString(), "UTF-8"));

            }
            Log.d("UPLOADELETE","RESULT "+result);
            return result.toString();
        }
    }

    /**
     * Concatenates the response lines without their line terminators, using the platform default
     * charset. On an IOException it returns whatever was read before the failure, and the reader
     * is closed in every case.
     */
    private String readStream(InputStream is) {
        BufferedReader rd = null;
        StringBuffer data = new StringBuffer();
        try {
            rd = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = rd.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }


    /**
     * Expects a JSON object with a string "status" field and shows one of three dialogs for
     * success, error or anything else. Text that is not JSON, or that has no status key, throws
     * into the catch and shows the generic error dialog.
     */
    public void Result_of_register( String something) {
        try{
            Log.e("sdem_chk",""+something);
            JSONObject jsonObject = new JSONObject(something);
            String status = jsonObject.getString("status");

            // The comparison ignores case, so "SUCCESS" and "Success" are also treated as success.
            if(status.equalsIgnoreCase("success"))
            {
                final PromptDialog promptDialog_uploadsuc = new PromptDialog(Upload_Delete.this);
                promptDialog_uploadsuc.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                promptDialog_uploadsuc.setAnimationEnable(true);
                promptDialog_uploadsuc.setCanceledOnTouchOutside(false);
                promptDialog_uploadsuc.setTitleText("SUCCESS");
                promptDialog_uploadsuc.setContentText("Data uploaded successfully");
                promptDialog_uploadsuc.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        promptDialog_uploadsuc.dismiss();
                        // The local row is deleted only when OK is tapped on the success dialog.
                        // The id comes from the intent extra parsed as a long.
                        long aLong = Long.parseLong(id);
                        dbManager.delete(aLong);
                        // This starts a new menu activity on top of the stack without finishing
                        // this screen.
                        Intent main_int=new Intent(Upload_Delete.this,SDEM_Main_Activity.class);
                        startActivity(main_int);
                    }
                }).show();
            }
            else if(status.equalsIgnoreCase("error"))
            {
                final PromptDialog promptDialog_uploaderr = new PromptDialog(Upload_Delete.this);
                promptDialog_uploaderr.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                promptDialog_uploaderr.setAnimationEnable(true);
                promptDialog_uploaderr.setCanceledOnTouchOutside(false);
                promptDialog_uploaderr.setTitleText("ERROR");
                promptDialog_uploaderr.setContentText("Sorry,Data not uploaded ");
                promptDialog_uploaderr.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        promptDialog_uploaderr.dismiss();
                    }
                }).show();

            }
            else
            {
                final PromptDialog promptDialog_error_network = new PromptDialog(Upload_Delete.this);
                promptDialog_error_network.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                promptDialog_error_network.setAnimationEnable(true);
                promptDialog_error_network.setCanceledOnTouchOutside(false);
                promptDialog_error_network.setTitleText("SORRY");
                promptDialog_error_network.setContentText("Sorry, something went wrong. Please try again");
                promptDialog_error_network.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        promptDialog_error_network.dismiss();
                    }
                }).show();
            }
        }
        catch (Exception err) {
            err.printStackTrace();
            // This is reached for non-JSON replies, the "connection error" marker, or a reply with
            // no status key. It uses the WRONG dialog type instead of WARNING.
            final PromptDialog promptDialog = new PromptDialog(Upload_Delete.this);
            promptDialog.setDialogType(PromptDialog.DIALOG_TYPE_WRONG);
            promptDialog.setAnimationEnable(true);
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.setTitleText("ERROR");
            promptDialog.setContentText("Sorry, something went wrong. Please try again");
            promptDialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    promptDialog.dismiss();
                }
            }).show();

        }
    }

    public void returnHome() {

        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing SDEM_Main_Activity in
        // the task, so the user lands back on that menu.
        Intent home_int=new Intent(getApplicationContext(), SDEM_Main_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_int);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow goes through onBackPressed, so it follows the same route as the
            // hardware Back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * super is not called, so Back does not finish this activity. It starts Upload_list on top of
     * it instead.
     */
    @Override
    public void onBackPressed() {
        Intent main_int=new Intent(Upload_Delete.this,Upload_list.class);
        startActivity(main_int);
    }
}
