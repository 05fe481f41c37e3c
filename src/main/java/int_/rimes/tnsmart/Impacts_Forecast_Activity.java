/*
 * Shows a Google map with one marker, three spinners filled from string-array resources, and two
 * date labels that each open a calendar picker. onCreate wires up the views and asks the map
 * fragment for its map asynchronously; onMapReady then positions the camera and adds the marker. A
 * tap on either date label opens a new picker and keeps its reference, and onDateSet uses that
 * reference to decide which label receives the chosen date as day/month/year. The up arrow in the
 * action bar acts as Back.
 */
package int_.rimes.tnsmart;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Calendar;

public class Impacts_Forecast_Activity extends AppCompatActivity implements OnMapReadyCallback,View.OnClickListener,
        CalendarDatePickerDialogFragment.OnDateSetListener{

    /**
     * Null until onMapReady runs; only that callback uses it.
     */
    private GoogleMap mMap;

    TextView txtv_start_date,txtv_end_date;

    /**
     * The last picker opened for each label, kept for the identity checks in onDateSet.
     */
    CalendarDatePickerDialogFragment cdp_start_date,cdp_end_date;

    Spinner mySpinner_impacts,mySpinner_disaster_type,mySpinner_critical_facilities;

    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    LocationRequest mLocationRequest;
    Marker mCurrLocationMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impacts__forecast_);
        // Keeps the action bar title visible with a fixed text and shows the up arrow, which is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Impact Forecast");

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; onMapReady is later called on the main thread, so mMap stays null until
        // then.
        mapFragment.getMapAsync(this);

        txtv_start_date= (TextView) findViewById(R.id.txtv_start_date);
        txtv_end_date= (TextView) findViewById(R.id.txtv_end_date);
        txtv_start_date.setOnClickListener(this);
        txtv_end_date.setOnClickListener(this);

        mySpinner_disaster_type = (Spinner) findViewById(R.id.mySpinner_disaster_type);

        // Each spinner lists the items of one string-array resource using the
        // own_simple_spinner_listview_item row layout; the anonymous subclasses return the default
        // views unchanged.
        String[] array_disaster_types_imp = getResources().getStringArray(R.array.array_disaster_types);

        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(Impacts_Forecast_Activity.this, R.layout.own_simple_spinner_listview_item, array_disaster_types_imp) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }


        };

        mySpinner_disaster_type.setAdapter(myAdapter);

        mySpinner_impacts = (Spinner) findViewById(R.id.mySpinner_impacts);

        // Second spinner, filled from the district-wise location array in the same way.
        String[] array_locations_imp = getResources().getStringArray(R.array.array_location_tn_district_wise);

        ArrayAdapter<String> myAdapter1 = new ArrayAdapter<String>(Impacts_Forecast_Activity.this, R.layout.own_simple_spinner_listview_item, array_locations_imp) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }


        };

        mySpinner_impacts.setAdapter(myAdapter1);

        mySpinner_critical_facilities = (Spinner) findViewById(R.id.mySpinner_critical_facilities);

        // Third spinner, filled from the critical-facilities array in the same way.
        String[] array_critical_facilities = getResources().getStringArray(R.array.array_critical_facilities);

        ArrayAdapter<String> myAdapter2 = new ArrayAdapter<String>(Impacts_Forecast_Activity.this, R.layout.own_simple_spinner_listview_item, array_critical_facilities) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }


        };

        mySpinner_critical_facilities.setAdapter(myAdapter2);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the system Back button; returning true marks the click as
            // handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        // moveCamera jumps instantly to the first fixed point, then animateCamera zooms smoothly
        // to level 6, a wide view; the marker is placed at a separate fixed point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(11.660582, 78.145856)));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(6));

        LatLng TN_SMART = new LatLng(13.063674, 80.282511);
        // The title is shown in the marker's info window when the marker is tapped.
        mMap.addMarker(new MarkerOptions().position(TN_SMART).title("TN SMART - Ezhilagam"));


    }

    @Override
    public void onClick(View view) {

        if (view==txtv_start_date){
            // A new picker is created on every tap and stored, replacing the previous reference;
            // both pickers share one fragment tag.
            cdp_start_date = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            cdp_start_date.show(getSupportFragmentManager(), "fragment_date_picker_name");
        }

        if (view==txtv_end_date){
            cdp_end_date = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            cdp_end_date.show(getSupportFragmentManager(), "fragment_date_picker_name");
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Compares the incoming dialog by identity with the stored pickers; a dialog matching
        // neither changes no label.
        if (dialog==cdp_start_date){
            // The zero-based month is shifted by one and the parts are joined with slashes,
            // without padding: dayOfMonth 5 and monthOfYear 11 give text starting "5/12/".
            txtv_start_date.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
            Log.d("cdp", "====>> cdp_start_date came");
        }
        if (dialog==cdp_end_date){
            txtv_end_date.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
            Log.d("cdp1", "====>> cdp_end_date came");
        }
    }
}
