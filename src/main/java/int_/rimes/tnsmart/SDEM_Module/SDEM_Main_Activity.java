/*
 * Shows the SDEM menu screen and sends each of its four buttons to another screen: filling a new
 * form, editing offline-saved forms, uploading saved forms, or going back to MainActivity. The
 * heading and all buttons share one bold typeface loaded from assets. The action bar's up arrow
 * and the Back key both lead to MainActivity.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import int_.rimes.tnsmart.MainActivity;
import int_.rimes.tnsmart.R;

public class SDEM_Main_Activity extends AppCompatActivity {

    TextView tv_sdem;
    Button fill_data_button;
    Button edit_data_button;
    Button upload_data_button;
    Button exit_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sdem);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SDEM  DATA  COLLECTION");

        tv_sdem=(TextView)findViewById(R.id.tnsdem);
        fill_data_button=(Button)findViewById(R.id.fill_button);

        // Loaded once here and shared by the heading and all four buttons, so the asset is read
        // once each time the screen is created.
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/arialbold.ttf");

        tv_sdem.setTypeface(fontStyle);
        // COMPLEX_UNIT_DIP fixes the size in density-independent pixels, so this text ignores the
        // user's system font-scale setting. The same holds for every button below.
        tv_sdem.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);

        fill_data_button.setTypeface(fontStyle);
        fill_data_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        fill_data_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fill_int=new Intent(SDEM_Main_Activity.this,FillData.class);
                startActivity(fill_int);
            }
        });

        edit_data_button=(Button)findViewById(R.id.edit_button);
        edit_data_button.setTypeface(fontStyle);
        edit_data_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        edit_data_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent edit_int=new Intent(SDEM_Main_Activity.this,List_of_OfflineSaved_FormActivity.class);
                startActivity(edit_int);
            }
        });

        upload_data_button=(Button)findViewById(R.id.upload_button);
        upload_data_button.setTypeface(fontStyle);
        upload_data_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        upload_data_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent upload_int=new Intent(SDEM_Main_Activity.this,Upload_list.class);
                startActivity(upload_int);
            }
        });

        exit_button=(Button)findViewById(R.id.exit_button);
        exit_button.setTypeface(fontStyle);
        exit_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts a new MainActivity on top of the stack instead of finishing this
                // screen, so this activity stays in the back stack underneath it.
                Intent main_int=new Intent(SDEM_Main_Activity.this, MainActivity.class);
                startActivity(main_int);
            }
        });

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
     * super is not called, so Back never finishes this activity. It starts MainActivity on top of
     * it instead.
     */
    @Override
    public void onBackPressed() {
        // To go home
        Intent home_int=new Intent(SDEM_Main_Activity.this, MainActivity.class);
        startActivity(home_int);
    }
}
