/*
 * Shows a weather-forecast form with a map, two date fields and two dropdown lists. onCreate
 * inflates the layout, requests the map from its fragment asynchronously and wires up the date
 * fields and spinners. onMapReady later centres and zooms the camera and adds a single marker.
 * Tapping a date field opens a calendar picker whose result comes back through onDateSet, which
 * writes the chosen date into the field whose picker produced it. The spinners are filled from
 * string-array resources, and nothing here reads their selection.
 */
package int_.rimes.tnsmart;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Calendar;

public class Weather_Forecast_Activity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Null until onMapReady runs, because the map is delivered only after getMapAsync completes,
     * so code in onCreate cannot use it.
     */
    private GoogleMap mMap;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;

    TextView txtv_start_date, txtv_end_date;
    /**
     * Each holds the most recent picker opened for its date field; onDateSet compares the returned
     * dialog against these references to pick the text field.
     */
    CalendarDatePickerDialogFragment cdp_start_date, cdp_end_date;

    Spinner mySpinner_impacts, mySpinner_disaster_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather__forecast_);
        // Returns null when the theme supplies no action bar, so the calls below assume the theme
        // provides one.
        ActionBar actionBar = getSupportActionBar();

        // Enabling Up / Back navigation
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("Weather Forecast");

        // The cast assumes the fragment with id map in this layout is a SupportMapFragment; if the
        // layout has none, findFragmentById returns null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity as the OnMapReadyCallback; onMapReady is called later on the
        // main thread once the map is ready.
        mapFragment.getMapAsync(this);



        txtv_start_date = (TextView)findViewById(R.id.txtv_start_date);
        txtv_end_date = (TextView)findViewById(R.id.txtv_end_date);

        // Both fields share this activity as listener, so onClick has to tell them apart by
        // comparing the clicked view.
        txtv_start_date.setOnClickListener(this);
        txtv_end_date.setOnClickListener(this);

        mySpinner_disaster_type = (Spinner)findViewById(R.id.mySpinner_disaster_type);
        // Entries appear in the resource's order, so spinner position i is entry i of the array.
        String[] disaster_types = getResources().getStringArray(R.array.array_disaster_types);
        // With this ArrayAdapter constructor the row layout own_simple_spinner_listview_item has
        // to be a layout whose root is a TextView, because each string is set as that view's text.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item, disaster_types){

            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }

        };
        mySpinner_disaster_type.setAdapter(spinnerArrayAdapter);

        mySpinner_impacts = (Spinner)findViewById(R.id.mySpinner_impacts);
        String[] impacts_types = getResources().getStringArray(R.array.array_impacts_types);
        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this,R.layout.own_simple_spinner_listview_item, impacts_types){

            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }

        };
        mySpinner_impacts.setAdapter(spinnerArrayAdapter1);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the Up/Home item is handled; other ids go to the superclass.
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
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
        mMap = googleMap;

        // The centre is applied at once by moveCamera and the change to zoom level 6 is then
        // animated, so the map first jumps to the point and then zooms smoothly.
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(11.660582, 78.145856));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(6);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);

        LatLng tn_smart_office = new LatLng( 13.063674,80.282511);
        // Adds one fixed marker whose title shows in its info window when the marker is tapped.
        mMap.addMarker(new MarkerOptions().position(tn_smart_office).title("TN SMART - Ezhilagam"));

    }


    @Override
    public void onClick(View v) {

        // The comparison is by reference against the stored TextView fields, so a click on any
        // other view is ignored.
        if(v == txtv_start_date){

            // A new picker is made on every tap and kept in cdp_start_date, so onDateSet can route the result
            // to the start field. A later tap replaces the reference.
            cdp_start_date = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(Weather_Forecast_Activity.this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            cdp_start_date.show(getSupportFragmentManager(), "fragment_date_picker_name");

        }


        if(v == txtv_end_date){

            cdp_end_date = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(Weather_Forecast_Activity.this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setDoneText("OK")
                    .setCancelText("CANCEL")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            // Uses the same fragment tag as the start picker. Routing depends on the cdp_end_date
            // reference, not on the tag.
            cdp_end_date.show(getSupportFragmentManager(), "fragment_date_picker_name");

        }

    }

    /**
     * monthOfYear is zero-based, so 1 is added: day 9 with monthOfYear 0 shows "9/1/" followed by
     * the year. The text is day/month/year with no zero padding. A dialog that is neither cdp_start_date nor
     * cdp_end_date is ignored.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

        if(dialog == cdp_start_date){

            // The int values are joined by string concatenation; the parentheses around
            // monthOfYear+1 make it arithmetic, because without them the text would read, for
            // example, "9/01/" instead of "9/1/".
            txtv_start_date.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);

            // Debug log only; it has no effect on what the screen shows.
            Log.d("cdp" ,"====>> cdp_start_date came");

        }else if(dialog == cdp_end_date){

            txtv_end_date.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);

            Log.d("cdp1" ,"====>> cdp_end_date came");

        }
    }


}
