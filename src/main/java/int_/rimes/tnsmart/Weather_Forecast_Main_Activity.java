/*
 * Acts as a hub screen for weather forecasts. onCreate binds seven text views used as buttons,
 * starts an endless fade animation on an image view and attaches a click listener to each text
 * view. Most listeners start another activity of the app. One passes a document address and a
 * toolbar title as Intent extras to a PDF viewer screen, and one hands a web address to whichever
 * app handles ACTION_VIEW. The action bar's Up button goes through normal back handling.
 */
package int_.rimes.tnsmart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class Weather_Forecast_Main_Activity extends AppCompatActivity {

    /**
     * Declared as TextView, so the casts below work as long as the layout uses TextView, or a
     * subclass such as Button, for these ids.
     */
    TextView btn_weather_frcs, btn_flood_forecast, btn_state_bulletin, btn_district_bulletin, btn_district_map, btn_vul_loc_map, btn_long_range_forecast;
    ImageView imgv_new_feature_word;
    Animation anim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather__forecast__main_);
        ActionBar actionBar = getSupportActionBar();

        // Enabling Up / Back navigation
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("Weather Forecast");

        btn_weather_frcs = (TextView) findViewById(R.id.btn_weather_frcs);
        btn_flood_forecast = (TextView) findViewById(R.id.btn_flood_forecast);
        btn_state_bulletin = (TextView) findViewById(R.id.btn_state_bulletin);
        btn_district_bulletin = (TextView) findViewById(R.id.btn_district_bulletin);
        btn_district_map = (TextView) findViewById(R.id.btn_district_map);
        btn_vul_loc_map = (TextView) findViewById(R.id.btn_vul_loc_map);
        btn_long_range_forecast = (TextView) findViewById(R.id.btn_long_range_forecast);

        imgv_new_feature_word = (ImageView) findViewById(R.id.imgv_new_feature_word);

        // Alpha goes from fully transparent 0.0 to opaque 1.0 over 1000 ms after a 100 ms start
        // offset; REVERSE with INFINITE repeats makes the image fade in, fade out and fade in
        // again with no end.
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setStartOffset(100);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // The animation changes only how the view is drawn; it does not change the view's stored
        // alpha or where it takes touches.
        imgv_new_feature_word.startAnimation(anim);

        btn_long_range_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Extras are looked up by key on the receiving side, so the strings pdf_url and
                // toolbar_title have to match the keys that screen reads.
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                intent.putExtra("pdf_url", "http://forecast-portal.example/DATA/Dos_and_Donts_files/pressrelease_2019LRF(15April2019)_eng.pdf");
                intent.putExtra("toolbar_title", "Long Range Forecast");
                startActivity(intent);

            }
        });

        btn_vul_loc_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Implicit ACTION_VIEW intent: the system picks an installed app that handles the
                // URI, usually a browser; if none can, startActivity throws
                // ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://forecast-portal.example/index.php/Vulnerable_App/vulnerable_lv2/105/10531/2"));
                startActivity(browserIntent);

            }
        });

        btn_weather_frcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Weather_forecst_Activity is a separate class from Weather_Forecast_Activity.
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Weather_forecst_Activity.class);
                startActivity(intent);

            }
        });


        btn_flood_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Flood_Forecast_Activity.class);
                startActivity(intent);
            }
        });


        btn_state_bulletin.setOnClickListener(new View.OnClickListener() {
            // SuppressLint only silences the lint check on API levels for this method and has no
            // effect at run time.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Weather_frcs_State_Bultn_Activity.class);
                startActivity(intent);
            }
        });


        btn_district_bulletin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Weather_frc_District_Bultn_Activity.class);
                startActivity(intent);
            }
        });


        btn_district_map.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weather_Forecast_Main_Activity.this, Map_View_Activity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the Up/Home item is handled; returning true consumes it, and other ids go to the
        // superclass.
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

}
