/*
 * Queries every saved report through DBManager and binds the place name and a category-and-time
 * line to a two-line list. A tap starts row_screen with the row's id, title and description as
 * extras. The constructor chooses which screen a tap opens, so a subclass can reuse the same list
 * for another action.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import int_.rimes.tnsmart.Plain_Page_Activity;
import int_.rimes.tnsmart.R;

/**
 * Lists the reports saved on this device, newest first. A tap opens the saved report in the edit
 * screen.
 */
public class List_of_OfflineSaved_FormActivity extends Plain_Page_Activity {

    /** The screen a tapped row opens. */
    private final Class<?> row_screen;

    public List_of_OfflineSaved_FormActivity() {
        this("Edit Saved Data", Modify_ReportEmerg_Form_Activity.class);
    }

    protected List_of_OfflineSaved_FormActivity(String title, Class<?> row_screen) {
        super(title, R.layout.activity_saved_list);
        this.row_screen = row_screen;
    }

    @Override
    protected void fillPage() {
        ListView list_saved_reports = (ListView) findViewById(R.id.list_saved_reports);
        TextView txtv_no_saved_reports = (TextView) findViewById(R.id.txtv_no_saved_reports);

        // details joins category and timestamps, so "Fire" and "t1" give "Fire, t1"; if either is
        // NULL, SQLite's || makes the whole string NULL. The list is read once per page creation,
        // so a report saved or deleted later appears only after the page is rebuilt.
        Cursor cursor = new DBManager(this).open().executeSQLQuery(
                "SELECT _id, place_name, category || ', ' || timestamps AS details FROM REPORT_EMERGENCY ORDER BY _id DESC", null);
        txtv_no_saved_reports.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);

        // SimpleCursorAdapter needs the _id column, which the query selects; its value is the id
        // handed to onItemClick and sent on as the "id" extra.
        list_saved_reports.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"place_name", "details"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        list_saved_reports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(List_of_OfflineSaved_FormActivity.this, row_screen);
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("title", ((TextView) view.findViewById(android.R.id.text1)).getText().toString());
                intent.putExtra("desc", ((TextView) view.findViewById(android.R.id.text2)).getText().toString());
                startActivity(intent);
            }
        });
    }
}
