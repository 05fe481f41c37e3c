package int_.rimes.tnsmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * A page with its title in the action bar and Up back to where it was opened. A page the app
 * holds no content for yet shows only its title; the others fill their own layout in fillPage.
 */
public abstract class Plain_Page_Activity extends AppCompatActivity {

    private final String page_title;
    private final int page_layout;

    protected Plain_Page_Activity(String page_title) {
        this(page_title, R.layout.activity_plain_page);
    }

    protected Plain_Page_Activity(String page_title, int page_layout) {
        this.page_title = page_title;
        this.page_layout = page_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(page_layout);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(page_title);

        fillPage();
    }

    /** Shows the page's content: here, its title. */
    protected void fillPage() {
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
