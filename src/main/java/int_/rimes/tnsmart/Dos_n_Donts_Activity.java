/*
 * Shows a menu of safety documents for six hazards (heat wave, flood, tsunami, cyclone, earthquake
 * and fire), each offered in a Tamil and an English version, so there are twelve tappable text
 * views in all. onCreate binds the views and starts a blinking animation on an image marker. It
 * then gives every text view a click listener that launches Dos_n_Donts_PDF_view_Activity with two
 * extras: the fixed web address of one PDF and a shared toolbar title. The listeners differ only
 * in the address they pass. The action bar's up arrow goes through onBackPressed, so it behaves
 * like the system back key.
 */
package int_.rimes.tnsmart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class Dos_n_Donts_Activity extends AppCompatActivity {
    /**
     * Twelve text views used as buttons, one Tamil and one English per hazard; each must be bound
     * in onCreate before its listener is set, or setOnClickListener fails with a
     * NullPointerException.
     */
    TextView txtv_btn_heatwave_tamil, txtv_btn_heatwave_english, txtv_btn_flood_tamil, txtv_btn_flood_english, txtv_btn_tsunami_tamil, txtv_btn_tsunami_english, txtv_btn_cyclone_tamil, txtv_btn_cyclone_english, txtv_btn_earthquake_tamil, txtv_btn_earthquake_english, txtv_btn_fire_tamil, txtv_btn_fire_english;
    /**
     * Shows the blinking new-feature marker.
     */
    ImageView imgv_new_feature_word;
    /**
     * Created and started once in onCreate on the new-feature marker.
     */
    Animation anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and any action bar access, because
        // AppCompatActivity sets up its delegate there.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.activity_dos_n__donts_);
        //Change in action bar  and set back button on action bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Shows the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Do's and Dont's");

        //set widget id refer variable
        txtv_btn_heatwave_tamil = findViewById(R.id.txtv_btn_heatwave_tamil);
        txtv_btn_heatwave_english = findViewById(R.id.txtv_btn_heatwave_english);
        txtv_btn_flood_tamil = findViewById(R.id.txtv_btn_flood_tamil);
        txtv_btn_flood_english = findViewById(R.id.txtv_btn_flood_english);
        txtv_btn_tsunami_tamil = findViewById(R.id.txtv_btn_tsunami_tamil);
        txtv_btn_tsunami_english = findViewById(R.id.txtv_btn_tsunami_english);
        txtv_btn_cyclone_tamil = findViewById(R.id.txtv_btn_cyclone_tamil);
        txtv_btn_cyclone_english = findViewById(R.id.txtv_btn_cyclone_english);
        txtv_btn_earthquake_tamil = findViewById(R.id.txtv_btn_earthquake_tamil);
        txtv_btn_earthquake_english = findViewById(R.id.txtv_btn_earthquake_english);
        txtv_btn_fire_tamil = findViewById(R.id.txtv_btn_fire_tamil);
        txtv_btn_fire_english = findViewById(R.id.txtv_btn_fire_english);
        // The image is looked up under the txtv_new_feature_word id, so the layout must declare
        // that id on an ImageView, or the assignment throws a ClassCastException.
        imgv_new_feature_word= findViewById(R.id.txtv_new_feature_word);

        //feature based NEW word animation
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000); //You can manage the time of the blink with this parameter
        anim.setStartOffset(100);
        anim.setRepeatMode(Animation.REVERSE); // Must be Reverse to animation to re animate
        // With REVERSE and INFINITE, each 1000 ms fade-in is followed by a 1000 ms fade-out, so
        // the marker blinks with a period of about 2 seconds for as long as it is shown.
        anim.setRepeatCount(Animation.INFINITE);
        // The image view must be bound before this call, since startAnimation is called on it
        // directly.
        imgv_new_feature_word.startAnimation(anim);

        //set button function heat wave Tamil
        txtv_btn_heatwave_tamil.setOnClickListener(new View.OnClickListener() {
            // Only silences lint's newer-API check for this method; it has no effect at run time.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Explicit intent: the viewer class is named directly, so no intent filter is
                // involved.
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                // The key pdf_url must match the name the viewer reads with getStringExtra; a
                // misspelt key would reach the viewer as null.
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/HeatWave_tamil.pdf");
                // Every button passes this same title, which the viewer puts in its action bar.
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                // This list stays on the back stack, so backing out of the viewer returns here.
                startActivity(redirect);
            }
        });

        //set button function heat wave English
        txtv_btn_heatwave_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                // Most Tamil and English files share a base name, with the Tamil one adding a
                // _tamil suffix, as in HeatWave_tamil.pdf and HeatWave.pdf.
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/HeatWave.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Flood Tamil
        txtv_btn_flood_tamil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                // Each hazard's pair of buttons follows the same pattern; only this address
                // changes between them.
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Flood_tamil.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Flood English
        txtv_btn_flood_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Flood.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Tsunami Tamil
        txtv_btn_tsunami_tamil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Tsunami_tamil.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Tsunami English
        txtv_btn_tsunami_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                // The address is passed unchanged, so the upper-case file name here has to match
                // the file's name on the server exactly.
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/TSUNAMI.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function cyclone tamil
        txtv_btn_cyclone_tamil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Cyclone_tamil.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function cyclone English
        txtv_btn_cyclone_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Cyclone.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Earthquake Tamil
        txtv_btn_earthquake_tamil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Earthquake_tamil.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Earthquake English
        txtv_btn_earthquake_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Earthquake.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Fire Tamil
        txtv_btn_fire_tamil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Fire_tamil.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

        //set button function Fire English
        txtv_btn_fire_english.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // A new document needs a view in the layout, a field, a findViewById call and a
                // listener built like these.
                Intent redirect = new Intent(Dos_n_Donts_Activity.this, Dos_n_Donts_PDF_view_Activity.class);
                redirect.putExtra("pdf_url", "http://files.example/DATA/Dos_and_Donts_files/Fire.pdf");
                redirect.putExtra("toolbar_title","Do's and Dont's - PDF");
                startActivity(redirect);
            }
        });

    }

    //press back button on action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; returning true marks it consumed, and any other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the same path as the back key, finishing this screen
                // and returning to the previous one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass, so back keeps its default behaviour and finishes the
        // activity.
        super.onBackPressed();
    }

}
