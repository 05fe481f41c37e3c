package int_.rimes.tnsmart.SDEM_Module;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import int_.rimes.tnsmart.R;

/**
 * Lists the reports saved on this device, newest first. A tap opens the saved report in the edit
 * screen.
 */
public class List_of_OfflineSaved_FormActivity extends AppCompatActivity {

    ListView list_saved_reports;
    TextView txtv_no_saved_reports;
    DBManager dbManager;

    /** The screen a tapped row opens. */
    protected Class<?> rowScreen() {
        return Modify_ReportEmerg_Form_Activity.class;
    }

    protected String screenTitle() {
        return "Edit Saved Data";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_list);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(screenTitle());

        list_saved_reports = (ListView) findViewById(R.id.list_saved_reports);
        txtv_no_saved_reports = (TextView) findViewById(R.id.txtv_no_saved_reports);

        dbManager = new DBManager(this);
        dbManager.open();
        Cursor cursor = dbManager.executeSQLQuery("SELECT _id, place_name, category || ', ' || timestamps AS details FROM REPORT_EMERGENCY ORDER BY _id DESC", null);
        txtv_no_saved_reports.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);

        list_saved_reports.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"place_name", "details"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        list_saved_reports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(List_of_OfflineSaved_FormActivity.this, rowScreen());
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("title", ((TextView) view.findViewById(android.R.id.text1)).getText().toString());
                intent.putExtra("desc", ((TextView) view.findViewById(android.R.id.text2)).getText().toString());
                startActivity(intent);
            }
        });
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
