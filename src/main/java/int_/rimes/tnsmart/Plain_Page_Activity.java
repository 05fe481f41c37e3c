package int_.rimes.tnsmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * A page the app holds no content for yet: its title in the action bar and on the page, and Up
 * back to where it was opened.
 */
public abstract class Plain_Page_Activity extends AppCompatActivity {

    private final String page_title;

    protected Plain_Page_Activity(String page_title) {
        this.page_title = page_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(page_title);

        ((TextView) findViewById(R.id.txtv_page_title)).setText(page_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
