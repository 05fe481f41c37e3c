/*
 * Lets the user edit one saved emergency report from the REPORT_EMERGENCY table and write it back.
 * onCreate reads the row whose _id matches the "id" intent extra through DBManager. It fills the
 * place name field, the read-only category, location, address and accuracy texts, and the stored
 * image. The update and attach-image buttons get listeners only when such a row is found. The two
 * spinners feed the category and sub_category fields, the category listener rebuilds the
 * sub-category list, and the update handler merges these with stored values before calling
 * DBManager.update.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import gun0912.tedbottompicker.TedBottomPicker;

import int_.rimes.tnsmart.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Modify_ReportEmerg_Form_Activity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener{
    private DatabaseHelper dbHelper;
    Button btn_attach_images;

    private Button deleteBtn;
    private EditText edtxtv_user_phonenumber,  edtxtv_details_of_emergency, edtxtv_emrg_msg_category, edtxtv_gps_location, edtxtv_address;
    private EditText edtxtv_remarks;

    TextView tv_place_name,tv_categ,tv_sub_categ,txtv_attach_field_photo,tv_gps,tv_place_name_value,tv_categ_value;
    TextView tv_sub_categ_value, tv_gps_loc_value, tv_address_value, tv_accuracy_value;

    /**
     * Values copied from the loaded row in onCreate; the update handler reuses them, writing
     * timestamp and data code back unchanged and falling back to the stored category pair.
     */
    String address_frm_tb, gps_loc_frm_tb, accuracy_frm_tb,place_name_from_tb,category_frm_tb,sub_category_from_tb,data_code_from_tb,timestamp_from_tb;

    /**
     * Holds the bytes of the single image that the update writes. It starts as the stored image1
     * blob and is replaced by the first image picked in the bottom picker, so an update without
     * picking keeps the stored image.
     */
    byte[] image1_byteArray_data, image2_byteArray_data;

    Spinner spin_category, spin_sub_category;
    /**
     * category and sub_category follow the two spinners and are read by the update handler; id is
     * the raw "id" intent extra, used both for the lookup query and as the update key.
     */
    String category, id, sub_category,id_from_tb,date_from_tb,name_from_tb;
    TextView imagepath, textView11;

    private EditText name_edtxt, date_edtxt;
    String place_name, desc;
    private DBManager dbManager;

    /**
     * Parsed from the _id column of the loaded row; the update call uses the value parsed from the
     * intent extra instead.
     */
    private long _id;

    LocationManager locationManager;

    ArrayAdapter<String> main_dataAdapter, dataAdapter;

    EditText edttxt_name, edttxt_place_name, edttxt_location, edttxt_address, edttxt_accuracy;

    private TextView txtv_timestamp_valuedis;
    /**
     * Filled on each update click with the categories that need a real sub-category choice before
     * saving.
     */
    String categ_specific[];

    private Button updateBtn;
    ImageView gps_location;
    /**
     * Request code passed with the location permission request in onCreate.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;

    ImageView imgv_image_1,imgv_image_2;

    ArrayList<Uri> selectedUriList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify__report_emerg__form_);


        getSupportActionBar().setDisplayShowTitleEnabled(true); // display the title of the screen//
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show the back navigation option//
        getSupportActionBar().setTitle("Edit Data"); //  set title to the top bar// /
        dbManager = new DBManager(Modify_ReportEmerg_Form_Activity.this);
        // The DBManager must be opened before the row query and the later update both run through
        // it.
        dbManager.open();

        // Regular face for input text and the attach button, bold face for labels, values and the
        // update button.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        Typeface typeface_bold=Typeface.createFromAsset(getAssets(), "fonts/arialbold.ttf");

        btn_attach_images = (Button)findViewById(R.id.btn_attach_images);
        imgv_image_1 = (ImageView)findViewById(R.id.imgv_my_gps_location);


        tv_place_name = (TextView)findViewById(R.id.tv_place_name);
        tv_categ = (TextView)findViewById(R.id.tv_categ);
        tv_sub_categ = (TextView)findViewById(R.id.tv_sub_categ);
        txtv_attach_field_photo = (TextView)findViewById(R.id.txtv_attach_field_photo);
        tv_gps = (TextView)findViewById(R.id.tv_gps);
        tv_categ_value = (TextView)findViewById(R.id.tv_categ_value);
        tv_sub_categ_value = (TextView)findViewById(R.id.tv_sub_categ_value);
        tv_gps_loc_value = (TextView)findViewById(R.id.tv_gps_location);
        tv_address_value = (TextView)findViewById(R.id.tv_address);
        tv_accuracy_value = (TextView)findViewById(R.id.tv_accuracy);

        tv_place_name.setTypeface(typeface_bold);
        tv_place_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_categ.setTypeface(typeface_bold);
        tv_categ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_sub_categ.setTypeface(typeface_bold);
        tv_sub_categ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_gps.setTypeface(typeface_bold);
        tv_gps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        txtv_attach_field_photo.setTypeface(typeface_bold);
        txtv_attach_field_photo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_categ_value.setTypeface(typeface_bold);
        tv_categ_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_sub_categ_value.setTypeface(typeface_bold);
        tv_sub_categ_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_gps_loc_value.setTypeface(typeface_bold);
        tv_gps_loc_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_address_value.setTypeface(typeface_bold);
        tv_address_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tv_accuracy_value.setTypeface(typeface_bold);
        tv_accuracy_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


        edttxt_place_name = (EditText)findViewById(R.id.edtxt_place_name);
        edttxt_place_name = (EditText)findViewById(R.id.edtxt_place_name);
        edttxt_place_name.setTypeface(typeface);
        edttxt_place_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        spin_category = (Spinner) findViewById(R.id.spinner1);
        spin_sub_category = (Spinner) findViewById(R.id.spinner2);

        updateBtn = (Button)findViewById(R.id.btn_update);


        updateBtn.setTypeface(typeface_bold);
        updateBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        btn_attach_images.setTypeface(typeface);
        btn_attach_images.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Category choices come from the Category_type resource array; both the closed spinner and
        // its drop-down rows are drawn in the regular font.
        String category_array[] = getResources().getStringArray(R.array.Category_type);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category_array) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                Typeface externalFont =
                        Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                ((TextView) v).setTypeface(externalFont);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                Typeface externalFont =
                        Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        // attaching data adapter to spinner
        spin_category.setAdapter(dataAdapter);
        // The activity itself handles category picks, so each pick runs onItemSelected below and
        // swaps the sub-category adapter.
        spin_category.setOnItemSelectedListener(Modify_ReportEmerg_Form_Activity.this);

        spin_sub_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // sub_category stays null until this listener fires. With the category prompt selected,
                // the update handler uses the stored category and sub-category instead.
                sub_category = adapterView.getItemAtPosition(i).toString();
                Log.e("MODIFY DATA SUBCATEGORY","SUBCATEGORY "+sub_category);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        gps_location = (ImageView) findViewById(R.id.gps_button);


        // The request is made only when neither fine nor coarse location is granted; having either
        // one is enough to skip it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Request missing location permission.
            ActivityCompat.requestPermissions(Modify_ReportEmerg_Form_Activity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }


        btn_attach_images = (Button)findViewById(R.id.btn_attach_images);
        imgv_image_1 = (ImageView)findViewById(R.id.imgv_my_gps_location);


        Intent iin = getIntent();

        id = iin.getStringExtra("id");
        place_name = iin.getStringExtra("title");
        desc = iin.getStringExtra("desc");

        // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so an
        // extra of 7 gives WHERE _id ='7'.
        String SQL_QUERY="SELECT * FROM REPORT_EMERGENCY WHERE _id ="+DatabaseUtils.sqlEscapeString(String.valueOf(id));

        Cursor c=dbManager.executeSQLQuery(SQL_QUERY, null);

        // When no row matches, nothing is shown and neither button gets a listener, so tapping
        // update or attach does nothing.
        if (c.moveToFirst()){
            do {
                // Each matching row overwrites the fields and views, so if several rows matched,
                // the last one's values would be what is shown and saved.
                id_from_tb=c.getString(c.getColumnIndex("_id"));

                place_name_from_tb = c.getString(c.getColumnIndex("place_name"));
                gps_loc_frm_tb = c.getString(c.getColumnIndex("gps_location"));
                address_frm_tb = c.getString(c.getColumnIndex("address"));
                accuracy_frm_tb = c.getString(c.getColumnIndex("accuracy"));

                Log.d("MODIFYPAGE","ACCURACY FROM TABLE "+accuracy_frm_tb);

                timestamp_from_tb = c.getString(c.getColumnIndex("timestamps"));
                category_frm_tb = c.getString(c.getColumnIndex("category"));
                Log.e("CATEGORY FROM TABLE","CATEGORY "+category_frm_tb);
                sub_category_from_tb = c.getString(c.getColumnIndex("sub_category"));
                Log.e("SUB_CATEGORY FROM TABLE","SUB_CATEGORY "+sub_category_from_tb);

                // The stored blob is decoded and shown as-is; its bytes stay in the field so an
                // unchanged image is written back on update.
                image1_byteArray_data = null;
                image1_byteArray_data = c.getBlob(c.getColumnIndex("image1"));
                Bitmap bmp = BitmapFactory.decodeByteArray(image1_byteArray_data, 0, image1_byteArray_data.length);

                imgv_image_1.setImageBitmap(bmp);

                data_code_from_tb = c.getString(c.getColumnIndex("data_code"));



                _id=Long.valueOf(id_from_tb);

                // Only the place name is editable; category, sub-category, location, address and
                // accuracy are shown in TextViews and read back from them on update.
                edttxt_place_name.setText(place_name_from_tb);
                tv_categ_value.setText(category_frm_tb);
                tv_sub_categ_value.setText(sub_category_from_tb);
                tv_gps_loc_value.setText(gps_loc_frm_tb);
                tv_address_value.setText(address_frm_tb);
                tv_accuracy_value.setText(accuracy_frm_tb);

            } while (c.moveToNext());

            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Timestamp and data code are not editable and are saved exactly as loaded.
                    String timestamp = timestamp_from_tb;
                    String data_code = data_code_from_tb;

                    String pname = edttxt_place_name.getText().toString();
                    String gps_loc = tv_gps_loc_value.getText().toString();
                    String address = tv_address_value.getText().toString();
                    String accuracy = tv_accuracy_value.getText().toString();

                    // The id extra must be numeric text here; Long.parseLong throws
                    // NumberFormatException for anything else, such as an empty string.
                    long _id2 = Long.parseLong(id);

                    categ_specific =getResources().getStringArray(R.array.Category_type_specific);

                    List<String> list = Arrays.asList(categ_specific);
                    // flag is true only when the current spinner category is listed in
                    // Category_type_specific, for example a category that needs a specific
                    // sub-category.
                    final boolean flag = list.contains(category);
                    Log.e("flag","boolean value "+flag);

                    // A listed category with the sub-category prompt still chosen only shows this
                    // warning; nothing is saved and the user stays on the form.
                    if (flag && sub_category.equalsIgnoreCase("Select sub-category"))
                    {
                        final PromptDialog dialog = new PromptDialog(Modify_ReportEmerg_Form_Activity.this);
                        dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
                        dialog.setAnimationEnable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitleText("WARNING");
                        dialog.setContentText("Please select sub-category");
                        dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                        Log.e("condition", "true");
                    }
                    else
                    {
                        // With the category prompt selected, the stored category and sub-category
                        // are kept.
                        if (category.equalsIgnoreCase("Select category"))
                        {
                            category = category_frm_tb;
                            sub_category = sub_category_from_tb;
                        }
                        // Saves the row keyed by the intent id with the edited place name, the
                        // displayed location, address and accuracy, the chosen or stored category
                        // pair and the current image bytes.
                        dbManager.update(_id2, timestamp, pname, gps_loc, address, accuracy, category, sub_category, image1_byteArray_data, data_code);

                        final PromptDialog dialog = new PromptDialog(Modify_ReportEmerg_Form_Activity.this);
                        dialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
                        dialog.setAnimationEnable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitleText("SUCCESS");
                        dialog.setContentText("Data updated successfully");
                        // Pressing OK opens SDEM_Main_Activity; this activity is not finished
                        // here.
                        dialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                                Intent intent
                                        = new Intent(Modify_ReportEmerg_Form_Activity.this, 	SDEM_Main_Activity.class);

                                startActivity(intent);

                            }
                        }).show();

                    }
                }
            });

            btn_attach_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The picker opens only after camera and storage permissions are granted; a
                    // denial shows the denied permission names in a short toast.
                    PermissionListener permissionlistener = new PermissionListener() {

                        @Override
                        public void onPermissionGranted() {
                            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(Modify_ReportEmerg_Form_Activity.this)
                                    .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {

                                        @Override
                                        public void onImagesSelected(ArrayList<Uri> uriList) {

                                            // here is selected image uri list
                                            int uriSize = uriList.size();
                                            Log.d("uriList", "uriList==>>" + uriList);
                                            int i=0;
                                            StringBuffer sb = new StringBuffer();
                                            for (Uri uri : uriList) {
                                                i++;
                                                File file = new File(uri.getPath());//create path from uri
                                                Log.d("imagesReturn", "images  file===>>" + file);
                                                String split = file.getName();
                                                Log.d("imageName", String.valueOf(split));
                                                sb.append(split + "\n");

                                                Log.d("uriList", "uri==>>" + uri);
                                                try {
                                                    // Each picked URI is loaded through the content
                                                    // resolver and recompressed as JPEG at quality 80,
                                                    // so the saved bytes are JPEG whatever the source
                                                    // format.
                                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);
                                                    Log.d("uriList", "bitmap==>>" + bitmap);
                                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                                                    byte[] byteArray = stream.toByteArray();
                                                    // only the first picked image is kept
                                                    if(i==1) {
                                                        image1_byteArray_data = null;
                                                        image1_byteArray_data = byteArray;
                                                        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                                        imgv_image_1.setImageBitmap(bmp);
                                                    }
                                                    // The Base64 form is built only for the log line;
                                                    // the raw JPEG bytes are what get stored.
                                                    String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                                    Log.d("uriList", "base64 string==>>" + base64);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    })
                                    .setPeekHeight(1600)
                                    .showTitle(false)
                                    .setCompleteButtonText("Done")
                                    .setEmptySelectionText("Not Selected")
                                    .setSelectedUriList(selectedUriList)
                                    .setSelectMaxCount(2) // here limit your selection
                                    .create();

                            tedBottomPicker.show(getSupportFragmentManager());

                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            Toast.makeText(Modify_ReportEmerg_Form_Activity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                        }
                    };


                    TedPermission.with(Modify_ReportEmerg_Form_Activity.this)
                            .setPermissionListener(permissionlistener)
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();

                }
            });



        }


    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing SDEM_Main_Activity in the task come to the front,
     * closing the activities above it.
     */
    public void returnHome() {
        Intent intent =new Intent(getApplicationContext(),  SDEM_Main_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //On selecting a spinner item
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Starts empty so a category not matched below gives an empty sub-category list.
        String array[] = new String[0];
        // store the selected spinner item
        category = parent.getItemAtPosition(position).toString();
        // Matching below is exact and case-sensitive through contentEquals; a category such as
        // "Select category" or any unlisted text leaves the array empty.
        Log.e("MODIFY DATA CATEGORY","CATEGORY "+category);
        if (category.contentEquals("Administration")) {
            array = getResources().getStringArray(R.array.Administration);
        }
        if (category.contentEquals("Transportation")) {
            array = getResources().getStringArray(R.array.Transportation);
        }
        if (category.contentEquals("Health Services")) {
            array = getResources().getStringArray(R.array.Health_Services);
        }
        if (category.contentEquals("Recreation")) {
            array = getResources().getStringArray(R.array.Recreation);
        }
        if (category.contentEquals("Commercial Services")) {
            array = getResources().getStringArray(R.array.Commercial_Services);

        }
        if (category.contentEquals("Electricity Services")) {
            array = getResources().getStringArray(R.array.Electricity_Services);
        }
        if (category.contentEquals("Financial Services")) {
            array = getResources().getStringArray(R.array.Financial_Services);

        }
        if (category.contentEquals("Residential Places")) {
            array = getResources().getStringArray(R.array.Residential_Places);

        }
        if (category.contentEquals("Industries")) {
            array = getResources().getStringArray(R.array.Industries);
        }

        if (category.contentEquals("Community_Centres")) {
            array = getResources().getStringArray(R.array.Community_Centres);

        }


        // A new adapter is built on every category pick, so the sub-category spinner resets to its
        // first entry and its listener reports that entry as the new sub_category.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                Typeface externalFont =
                        Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                ((TextView) v).setTypeface(externalFont);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                Typeface externalFont =
                        Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter1.notifyDataSetChanged();
        // attaching data adapter to spinner
        spin_sub_category.setAdapter(dataAdapter1);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar back arrow is routed through onBackPressed so both paths lead to the
            // same screen.
            case android.R.id.home:
                onBackPressed();   // top bar back arrow action//
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the saved-forms list and finishes this screen instead of the default back
        // behaviour, which is not called.
        startActivity(new Intent(this, List_of_OfflineSaved_FormActivity.class));
        finish();
    }


}
