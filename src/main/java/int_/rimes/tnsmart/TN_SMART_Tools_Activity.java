/*
 * Presents a menu of tool buttons and, in onCreate, attaches click listeners that start other
 * screens of the app through explicit Intents. The activity keeps no data beyond the button
 * references. The action bar's Up button goes through the same back handling as the system Back
 * key, so leaving this screen just pops it off the back stack.
 */
package int_.rimes.tnsmart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class TN_SMART_Tools_Activity extends AppCompatActivity {

    /**
     * Filled from the layout in onCreate; a field stays null until its findViewById call has run.
     */
    Button btn_hazard_profile, btn_weather_forecast, btn_risk_forecast, btn_impact_forecast, btn_response_planning,
            btn_advisory_bulletin, btn_action_reporting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before the findViewById calls below, because they search this
        // layout; before it they return null and setOnClickListener would throw.
        setContentView(R.layout.activity_tn__smart__tools_);

        // getSupportActionBar returns null when the activity's theme supplies no action bar, so
        // the calls below assume the theme provides one.
        ActionBar actionBar = getSupportActionBar();

        // Enabling Up / Back navigation
        actionBar.setDisplayShowTitleEnabled(true);
        // This only draws the Up arrow; a tap on it arrives in onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("TN SMART Tools");

        // The cast assumes the view with this id in the layout is a Button.
        btn_hazard_profile = (Button)findViewById(R.id.btn_hazard_profile);
        btn_hazard_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new screen is pushed on top of this one, so Back from it returns here.
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Hazard_Profile_Activity.class);
                startActivity(intent);

            }
        });

        btn_weather_forecast = (Button)findViewById(R.id.btn_weather_forecast);
        btn_weather_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Weather_Forecast_Activity.class);
                startActivity(intent);
            }
        });

        btn_risk_forecast = (Button)findViewById(R.id.btn_risk_forecast);
        btn_risk_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Risk_Forecast_Activity.class);
                startActivity(intent);
            }
        });

        btn_impact_forecast = (Button)findViewById(R.id.btn_impact_forecast);
        btn_impact_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Impacts_Forecast_Activity.class);
                startActivity(intent);
            }
        });

        btn_response_planning = (Button)findViewById(R.id.btn_response_planning);
        btn_response_planning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Response_Planning_Activity.class);
                startActivity(intent);
            }
        });

        btn_advisory_bulletin = (Button)findViewById(R.id.btn_advisory_bulletin);
        btn_advisory_bulletin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TN_SMART_Tools_Activity.this, Weather_Forecast_Activity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the Up/Home item is handled here; any other id is passed to the superclass.
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                // Returning true marks the item as consumed.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
