/*
 * Collects one field survey record (a place name, a GPS reading, a category and sub-category, and
 * a photo) and stores it through DBManager. onStart connects a Google location client and onStop
 * disconnects it. Tapping the GPS image requests fused location updates, and each update fills the
 * location, address and accuracy boxes with latitude, longitude and accuracy. Choosing a category
 * rebuilds the sub-category spinner from a matching string-array resource, and both spinner
 * listeners store the chosen text in fields that validate_registry later reads. Submit needs every
 * box filled, a picked photo and both spinners off their placeholders before it inserts the row
 * with a generated data code.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import gun0912.tedbottompicker.TedBottomPicker;

import int_.rimes.tnsmart.R;
import int_.rimes.tnsmart.UserSessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Acts as its own callback for the location client's connection and failures, for fused location
 * updates and for the category spinner, so those events all arrive as methods of this activity.
 */
public class FillData extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		LocationListener,
		AdapterView.OnItemSelectedListener {

	Button btn_attach_images, btn_submit, btn_upload;
	/**
	 * edttxt_address receives the longitude from onLocationChanged, not a postal address; the
	 * submit check treats all four boxes alike.
	 */
	EditText edttxt_place_name, edttxt_location, edttxt_address, edttxt_accuracy;
	/**
	 * Set once in onCreate, so a record saved later carries the time the form was opened, in
	 * dd-MM-yyyy HH:mm:ss without milliseconds.
	 */
	String timestamp;
	/**
	 * category and sub_category hold the text last chosen in each spinner and are read by
	 * validate_registry; district holds the short code looked up on each submit.
	 */
	String category, sub_category, district;
	String[] categ_specific;
	Spinner spin_category, spin_sub_category;
	int sub_cate_pos;

	ImageView imgv_image_1, imgv_image_2;
	TextView txtv_timestamp_valuedis, imagepath;

	/**
	 * Submit refuses to save while image1_byteArray_data is null; the picker sets it to the JPEG
	 * bytes of the chosen photo.
	 */
	byte[] image1_byteArray_data, image2_byteArray_data;
	byte[] image_1, image_2;

	ImageView gps_location;
	private String userChoosenTask;
	private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

	TextView textView11;

	private EditText latText, longText;
	/**
	 * Values from the latest onLocationChanged call; accuracy is in metres, as
	 * Location.getAccuracy reports it.
	 */
	private double currentLatitude, currentLongitude, accuracy;
	// Google client to interact with Google API
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Request code passed to startResolutionForResult when the user can resolve a connection
	 * failure.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

	LocationManager locationManager;
	/**
	 * Built in onCreate to ask for high accuracy, an update about every 10 seconds, and no more
	 * than one per second.
	 */
	private LocationRequest mLocationRequest;
	/**
	 * Opened in onCreate and used by the submit handler to insert the record.
	 */
	DBManager dbManager;
	ArrayList<Uri> selectedUriList;

	TextView tv_place_name,tv_categ,tv_sub_categ,tv_gps,txtv_attach_field_photo;
	public static boolean running = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_data);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Fill Data");

		// Fonts load from the app assets: the labels get the bold face at 18dp, the input boxes
		// the regular face at 16dp.
		Typeface typeface_arial = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
		Typeface typeface_arialbold = Typeface.createFromAsset(getAssets(), "fonts/arialbold.ttf");
		// Captures the timestamp while app was started
		timestamp = getCurrentTimeStamp();

		btn_attach_images = (Button) findViewById(R.id.btn_attach_images);
		btn_submit = (Button) findViewById(R.id.btn_submit1);
		imgv_image_1 = (ImageView) findViewById(R.id.imgv_my_gps_location);
		edttxt_place_name = (EditText) findViewById(R.id.edtxt_place_name);
		edttxt_place_name.setTypeface(typeface_arial);
		edttxt_place_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		edttxt_location = (EditText) findViewById(R.id.edtxtv_gps_location);
		edttxt_location.setTypeface(typeface_arial);
		edttxt_location.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		edttxt_address = (EditText) findViewById(R.id.edtxtv_address);
		edttxt_address.setTypeface(typeface_arial);
		edttxt_address.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		edttxt_accuracy = (EditText) findViewById(R.id.edtxtv_accuracy);
		edttxt_accuracy.setTypeface(typeface_arial);
		edttxt_accuracy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

		spin_category = (Spinner) findViewById(R.id.spinner1);
		spin_sub_category=(Spinner)findViewById(R.id.spinner2);

		tv_place_name=(TextView)findViewById(R.id.tv_place_name);
		tv_categ=(TextView)findViewById(R.id.tv_categ);
		tv_sub_categ=(TextView)findViewById(R.id.tv_sub_categ);
		txtv_attach_field_photo=(TextView)findViewById(R.id.txtv_attach_field_photo);
		tv_gps=(TextView)findViewById(R.id.tv_gps);

		tv_place_name.setTypeface(typeface_arialbold);
		tv_place_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		tv_categ.setTypeface(typeface_arialbold);
		tv_categ.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		tv_sub_categ.setTypeface(typeface_arialbold);
		tv_sub_categ.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		tv_gps.setTypeface(typeface_arialbold);
		tv_gps.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		txtv_attach_field_photo.setTypeface(typeface_arialbold);
		txtv_attach_field_photo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		btn_submit.setTypeface(typeface_arialbold);
		btn_submit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		btn_attach_images.setTypeface(typeface_arial);
		btn_attach_images.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

		//category spinner
		//Creating the ArrayAdapter instance having the category list
		String[] categspinner = getResources().getStringArray(R.array.Category_type);
		// The anonymous adapter overrides both the closed view and the drop-down rows so the
		// spinner text uses the asset font; the casts rely on the stock spinner layouts producing
		// TextView rows.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(FillData.this, android.R.layout.simple_spinner_item, categspinner){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Cast the spinner collapsed item (the default view of spinner)
				// and set the custom font from the assets folder.

				View v = super.getView(position, convertView, parent);

				// Like use with TextView just make cast to TextView
				Typeface externalFont= Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
				((TextView) v).setTypeface(externalFont);

				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView,ViewGroup parent) {
				View v =super.getDropDownView(position, convertView,parent);

				Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
				((TextView) v).setTypeface(externalFont);

				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.notifyDataSetChanged();
		spin_category.setAdapter(adapter);
		// Choosing a category calls this activity's onItemSelected, which swaps in the matching
		// sub-category list.
		spin_category.setOnItemSelectedListener(this);

		spin_sub_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				 // Keeps the chosen text so validate_registry can reject the placeholder entry.
				 sub_category=parent.getItemAtPosition(position).toString();
				Log.e("FILL DATA SUBCATEGORY","SUBCATEGORUY "+sub_category);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		gps_location = (ImageView) findViewById(R.id.gps_button);

		// Checking permission status for 'ACCESS_FINE_LOCATION' and
		// 'ACCESS_COARSE_LOCATION'
		if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
		} else {
			// Neither location permission is granted, so
			// ask for 'ACCESS_FINE_LOCATION' and 'ACCESS_COARSE_LOCATION'
			// permission
			ActivityCompat.requestPermissions(
					FillData.this,
					new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION }, 101);
		}

		// A GoogleApiClient object to establish the connectivity
		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
		// The intervals are in milliseconds: 10 * 1000 asks for an update every 10 seconds, and 1
		// * 1000 lets updates arrive at most once a second.
		mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10 * 1000)
				.setFastestInterval(1 * 1000);

		Criteria crit = new Criteria();
		crit.setAccuracy(Criteria.ACCURACY_FINE);
		crit.setPowerRequirement(Criteria.NO_REQUIREMENT);

		// The GPS image starts updates; with permission and a connected client, new readings keep
		// arriving through onLocationChanged.
		gps_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLocationUpdates();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Values are read when the button is tapped, so the numbers saved are whatever the
				// last location update wrote.
				String location = edttxt_location.getText().toString();
				String address = edttxt_address.getText().toString();
				String accuracy = edttxt_accuracy.getText().toString();
				String place_name = edttxt_place_name.getText().toString();
				String categ = String.valueOf(spin_category.getSelectedItem());
				String subcateg = String.valueOf(spin_sub_category.getSelectedItem());

				// Maps the profile's district name to the short code that starts the data code;
				// the map is rebuilt on every tap.
				HashMap<String, String> dist = new HashMap<String, String>();
				dist.put("ARIYALUR", "ARI");
				dist.put("CHENNAI", "CHE");
				dist.put("COIMBATORE", "COMB");
				dist.put("CUDDALORE", "CUD");
				dist.put("DHARMAPURI", "DHAR");
				dist.put("DINDIGUL", "DIND");
				dist.put("ERODE", "ERD");
				dist.put("KALLAKURICHI", "KALL");
				dist.put("KANCHIPURAM", "KANC");
				dist.put("KANNIYAKUMARI", "KANN");
				dist.put("KARUR", "KAR");
				dist.put("KRISHNAGIRI", "KRI");
				dist.put("MADURAI", "MAD");
				dist.put("NAGAPATTINAM", "NAG");
				dist.put("NAMAKKAL", "NAM");
				dist.put("NILGIRIS", "NIL");
				dist.put("PERAMBALUR", "PER");
				dist.put("PUDUKKOTTAI", "PUD");
				dist.put("RAMANATHAPURAM", "RAM");
				dist.put("SALEM", "SAL");
				dist.put("SIVAGANGA", "SIV");
				dist.put("THANJAVUR", "THA");
				dist.put("THENI", "THE");
				dist.put("THOOTHUKUDI", "THU");
				dist.put("TIRUCHIRAPALLI", "TRY");
				dist.put("TIRUNELVELI", "TNVL");
				dist.put("TIRUPPUR", "TIPR");
				dist.put("TIRUVALLUR", "TVL");
				dist.put("TIRUVANNAMALAI", "TMAL");
				dist.put("TIRUVARUR", "TVR");
				dist.put("VELLORE", "VEL");
				dist.put("VILUPURAM", "VIL");
				dist.put("VIRUDHUNAGAR", "VIR");
				dist.put("TENKASI", "TENK");
				dist.put("CHENGALPATTU", "CHENG");
				UserSessionManager session = new UserSessionManager();
				// The district comes from the saved user profile, not from the GPS reading. A name
				// missing from the map gives null, which the concatenation below writes as the
				// text null.
				String profile_district = session.getPreferences(FillData.this, "prof_district");
				district = dist.get(profile_district);
				Log.e("FILL DATA","district_from_hashmap: "+district);
				Random rand = new Random();
				// Adding 65, the code of 'A', to a value from 0 to 25 gives an uppercase letter A
				// to Z; for example 10 gives 'K'.
				char ch1 = (char) ((rand.nextInt(26)) + 65);
				char ch2 = (char) ((rand.nextInt(26)) + 65);
				// nextInt(500000) yields 0 to 499999, so adding 1 gives 1 to 500000.
				int number = rand.nextInt(500000) + 1; // (max-min +1)+min
				// Unlike timestamp, this format includes milliseconds and uses the time of the
				// tap.
				DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
				Date date = new Date();
				String str = dateFormat.format(date);
				// Example: district "CHE", submitted at 14:07:09.300 on 05-03-2021, with letters K
				// and Q and number 4821, gives "CHE_05-03-2021 14:07:09:300_KQ_4821".
				String data_code=district+"_"+str+"_"+ch1+ch2+"_"+number;
				Log.d("fill data","data code "+data_code);
				// Any blank box or a missing photo stops here with a warning; nothing is inserted
				// and the form keeps what was entered.
				if (location.isEmpty() || address.isEmpty() || accuracy.isEmpty() || place_name.isEmpty() || categ.isEmpty() || subcateg.isEmpty()
						|| image1_byteArray_data==null) {
					final PromptDialog alertDialog=new PromptDialog(FillData.this);
					alertDialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
					alertDialog.setAnimationEnable(true);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.setTitleText("WARNING");
					alertDialog.setContentText("Please, Enter all the fields");
					alertDialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
						@Override
						public void onClick(PromptDialog dialog) {
							alertDialog.dismiss();
						}
					}).show();

				} else {

					// This runs only after the basic check passes, so its placeholder warnings
					// never appear together with the one above.
					if(validate_registry()){

						Log.d("sqlchck", getLocalClassName() + "===>>>" + "\ntimestamp=" + timestamp + "\nplace name=" + place_name
							+ "\ngps_location=" + location + "\naddress=" + address + "\naccuracy=" + accuracy + "\ncateogry=" + categ + "\nsub_category"
							+ subcateg + "\n");

						// The row pairs timestamp from when the form opened with data_code from
						// this tap, and passes the JPEG bytes as the last argument.
						dbManager.insert(timestamp, place_name, location, address, accuracy, categ, subcateg, data_code,image1_byteArray_data);

					// The success dialog shows after the insert call returns; its OK button opens
					// SDEM_Main_Activity.
					final PromptDialog alertDialog=new PromptDialog(FillData.this);
					alertDialog.setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS);
					alertDialog.setAnimationEnable(true);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.setTitleText("SUCCESS");
					alertDialog.setContentText("Data saved successfully");
					alertDialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
						@Override
						public void onClick(PromptDialog dialog) {
							alertDialog.dismiss();
							Intent intent=new Intent(FillData.this,SDEM_Main_Activity.class);
							startActivity(intent);
						}
					}).show();

					}

				}
			}
		});
		// Created after the submit listener is attached but still inside onCreate, so it is open
		// before any tap can reach the handler.
		dbManager = new DBManager(this);
		dbManager.open();

		btn_attach_images.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The picker opens only after TedPermission reports camera and storage permission
				// granted; a denial lists the denied permissions in a toast.
				PermissionListener permissionlistener = new PermissionListener() {
					@Override
					public void onPermissionGranted() {
						TedBottomPicker.Builder builder=new TedBottomPicker.Builder(FillData.this)
						.setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
							@Override
							public void onImagesSelected(ArrayList<Uri> uriList) {

									Log.d("uriList", "uriList==>>" + uriList);


									StringBuffer sb = new StringBuffer();
									// Every chosen image is decoded, scaled and compressed, and
									// each one overwrites image1_byteArray_data, so when two are
									// picked the later one in the list is kept and shown.
									for (Uri uri : uriList) {
										File fileImgs = new File(uri.getPath());
										Log.d("imagesReturn", "images  file===>>" + fileImgs);
										String imageName = fileImgs.getName();
										Log.d("imageName", String.valueOf(imageName));
										sb.append(imageName + "\n");


										Log.d("uriList", "uri==>>" + uri);

										Bitmap bitmap = null;
										try {
											// A read failure throws IOException, which is printed
											// and leaves the bytes from any earlier pick in place.
											bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);
											Log.d("uriList", "bitmap==>>" + bitmap);
											int size = 100;
											// Scales to exactly 800 by 1000 pixels whatever the
											// source shape, so other aspect ratios are stretched.
											Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 800, 1000, true);
											ByteArrayOutputStream bs = new ByteArrayOutputStream();
											// compress to max quality. quality is
											// a percentage 0-100
											bitmap1.compress(Bitmap.CompressFormat.JPEG, size, bs);
											byte[] byte_arr = bs.toByteArray();
											image1_byteArray_data = byte_arr;
											// The preview is decoded from the compressed bytes, so
											// it shows what will be saved.
											Bitmap src = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
											imgv_image_1.setImageBitmap(src);
											// The Base64 text feeds only the log line below.
											String base64Str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
											Log.d("uriList", "base64 string==>>" + base64Str);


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
								.setSelectMaxCount(2);
						// setSelectMaxCount(2) above caps the picker at two images.
						TedBottomPicker tedBottomPicker=builder.create();

						tedBottomPicker.show(getSupportFragmentManager());
					}

					@Override
					public void onPermissionDenied(ArrayList<String> deniedPermissions) {
						Toast.makeText(FillData.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
					}
				};

				// Permissions are checked again on every tap of the attach button, before the
				// picker is built.
				TedPermission.with(FillData.this)
						.setPermissionListener(permissionlistener)
						.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
						.setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.check();

			}
		});


	}

	public void startLocationUpdates() {
		// Either permission is enough. Without both, or before the location client has connected,
		// tapping the GPS button does nothing.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				|| !mGoogleApiClient.isConnected()) {

			return;
		}
		// Readings then arrive repeatedly in onLocationChanged at the pace set by
		// mLocationRequest.
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
	}

	/**
	 * Returns the current local time as dd-MM-yyyy HH:mm:ss, for example 05-03-2021 14:07:09, or
	 * null if formatting throws.
	 */
	public static String getCurrentTimeStamp() {
		try {

			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			String currentTimeStamp = dateFormat.format(new Date());
			return currentTimeStamp;
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Starts empty, so a category that matches none of the names below, such as a placeholder,
		// gives an empty sub-category list.
		String[] sub_category_typeselected = {};
		category=parent.getItemAtPosition(position).toString();
		Log.e("FILL DATA CATEGORY", "CATEGORUY " + category);

		// Names are compared exactly and case-sensitively, so the array text must match each
		// literal, including the underscore in Community_Centres; a match loads the string-array
		// resource of the same topic.
		if (category.contentEquals("Administration")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Administration);
		}

		if (category.contentEquals("Transportation")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Transportation);
		}

		if (category.contentEquals("Health Services")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Health_Services);
		}

		if (category.contentEquals("Recreation")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Recreation);
		}

		if (category.contentEquals("Commercial Services")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Commercial_Services);
		}

		if (category.contentEquals("Electricity Services")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Electricity_Services);

		}
		if (category.contentEquals("Financial Services")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Financial_Services);

		}

		if (category.contentEquals("Residential Places")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Residential_Places);

		}

		if (category.contentEquals("Industries")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Industries);

		}

		if (category.contentEquals("Community_Centres")) {
			sub_category_typeselected = getResources().getStringArray(R.array.Community_Centres);

		}

		// A new adapter replaces the old one on each category change, so the spinner drops any
		// earlier sub-category choice.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(FillData.this, android.R.layout.simple_spinner_item, sub_category_typeselected) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Cast the spinner collapsed item (the default view of spinner)
				// and set the custom font from the assets folder.

				View v = super.getView(position, convertView, parent);

				// Like use with TextView just make cast to TextView
				Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
				((TextView) v).setTypeface(externalFont);

				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
				((TextView) v).setTypeface(externalFont);

				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.notifyDataSetChanged();
		spin_sub_category.setAdapter(adapter);
		sub_cate_pos = spin_sub_category.getSelectedItemPosition();
		Log.e("FILLDATA", "SUBCATEGORYPOSITION " + sub_cate_pos);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Returns false and shows a warning when either stored spinner text still equals its
	 * placeholder, ignoring case; both values come from the spinner listeners, so this checks the
	 * last reported choices.
	 */
	public boolean validate_registry() {

		if(category.equalsIgnoreCase("Select category") ){

		final PromptDialog alertDialog=new PromptDialog(FillData.this);
		alertDialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
		alertDialog.setAnimationEnable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitleText("WARNING");
		alertDialog.setContentText("Please, Enter all the fields");
		alertDialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
			@Override
			public void onClick(PromptDialog dialog) {
				// OK goes back to the form as it was filled.
				alertDialog.dismiss();
			}
		}).show();
		return false;
	}

	else if(sub_category.equalsIgnoreCase("Select sub-category")  ){

		final PromptDialog alertDialog=new PromptDialog(FillData.this);
		alertDialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING);
		alertDialog.setAnimationEnable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitleText("WARNING");
		alertDialog.setContentText("Please, Enter all the fields");
		alertDialog.setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
			@Override
			public void onClick(PromptDialog dialog) {
				alertDialog.dismiss();
			}
		}).show();
		return false;
	}
	return true;
}
	@Override
	protected void onStart() {
		super.onStart();
		// Connecting here and disconnecting in onStop tie the location client to the visible
		// activity; startLocationUpdates does nothing until the connection is up.
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After disconnecting, isConnected is false, so GPS taps do nothing until onStart
		// reconnects.
		mGoogleApiClient.disconnect();
	}

	/** onConnected, onConnectionSuspended, onConnectionFailed are called due to our implementation of GoogleApiClient
	 * interfaces.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {

		// Either permission is enough, as in startLocationUpdates.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			return;
		}
		LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// When Play services offers a resolution, the user is sent to it; otherwise only the error
		// code is logged.
		if (connectionResult.hasResolution()) {
			try {
				// Start an Activity that tries to resolve the error
				connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each new reading overwrites all three values and all three boxes.
		currentLatitude = location.getLatitude();
		currentLongitude = location.getLongitude();
		accuracy = location.getAccuracy();
		Log.e("FILLDATA", "LATITUDE " + currentLatitude);
		Log.e("FILLDATA", "LONGITUDE " + currentLongitude);
		Log.e("FILLDATA", "ACCURACY " + accuracy);
		// Latitude goes in the location box and longitude in the address box, each with a degree
		// sign and a fixed N or E suffix; a reading of 13.08, 80.27 shows as 13.08°N and 80.27°E,
		// and a negative value keeps its minus sign with the same suffix.
		edttxt_location.setText(currentLatitude + "\u00b0N");
		edttxt_address.setText(currentLongitude + "\u00b0E");
		// Accuracy is written as plain decimal text, for example 12.0.
		edttxt_accuracy.setText(accuracy+"");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar up arrow, enabled in onCreate, behaves like the back button.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
