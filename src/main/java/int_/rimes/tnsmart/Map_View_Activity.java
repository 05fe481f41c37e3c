package int_.rimes.tnsmart;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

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

public class Map_View_Activity extends AppCompatActivity implements OnMapReadyCallback  {

    private GoogleMap mMap;
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map__view_);

        // Setting title with home button for the actionbar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("TN SMART - Map View");

        // Fetching the map Object
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // Starting async method to render the map
        mapFragment.getMapAsync(this);
    }



    // Action bar back button +++++ START ++++++
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Action bar back button +++++ END ++++++

    /**
     * Manipulates the map once available.
     * Centers the camera on the fixed location, zooms out and adds a marker there.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        CameraUpdate center=
                CameraUpdateFactory.newLatLng(new LatLng(13.063674,80.282511));

        CameraUpdate zoom= CameraUpdateFactory.zoomTo(6);

        mMap.moveCamera(center);
        mMap.animateCamera(zoom);

        /*Setting the marker to the map*/

        LatLng TN_State = new LatLng(13.063674,80.282511);
        mMap.addMarker(new MarkerOptions().position(TN_State).title("TN SMART - Ezhilagam"));

    }
}
