/*
 * Wraps writes and queries on the REPORT_EMERGENCY table. open obtains the writable database from
 * DatabaseHelper; insert and update build their column values through one shared helper; delete
 * and executeSQLQuery act on the same handle. open must run first, since every other method uses
 * the database field it sets.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the REPORT_EMERGENCY rows for the capture, edit and upload screens.
 */
public class DBManager {

    private final DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public DBManager(Context c) {
        dbHelper = new DatabaseHelper(c);
    }

    /**
     * Returns this so the call can be chained, as in new DBManager(c).open().executeSQLQuery(...).
     */
    public DBManager open() {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Maps the nine report values onto their columns, so insert and update always write the same
     * set of columns.
     */
    private ContentValues values(String timestamps, String place_name, String gps_location, String address, String accuracy,
                                 String category, String sub_category, String data_code, byte[] image1) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.TIMESTAMPS, timestamps);
        contentValue.put(DatabaseHelper.PLACE_NAME, place_name);
        contentValue.put(DatabaseHelper.GPS_LOCATION, gps_location);
        contentValue.put(DatabaseHelper.ADDRESS, address);
        contentValue.put(DatabaseHelper.ACCURACY, accuracy);
        contentValue.put(DatabaseHelper.CATEGORY, category);
        contentValue.put(DatabaseHelper.SUB_CATEGORY, sub_category);
        contentValue.put(DatabaseHelper.DATA_CODE, data_code);
        contentValue.put(DatabaseHelper.IMAGE1, image1);
        return contentValue;
    }

    /**
     * Returns the new row's _id, or -1 if SQLite reports an error.
     */
    public long insert(String timestamps, String place_name, String gps_location, String address, String accuracy,
                       String category, String sub_category, String data_code, byte[] image1) {
        return database.insert(DatabaseHelper.TABLE_NAME, null,
                values(timestamps, place_name, gps_location, address, accuracy, category, sub_category, data_code, image1));
    }

    /**
     * Takes image1 before data_code, the reverse of insert's order; returns the number of rows
     * changed, which is 0 when no row has that _id.
     */
    public int update(long _id, String timestamps, String place_name, String gps_location, String address, String accuracy,
                      String category, String sub_category, byte[] image1, String data_code) {
        return database.update(DatabaseHelper.TABLE_NAME,
                values(timestamps, place_name, gps_location, address, accuracy, category, sub_category, data_code, image1),
                DatabaseHelper._ID + " = ?", new String[]{String.valueOf(_id)});
    }

    public void delete(long _id) {
        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + " = ?", new String[]{String.valueOf(_id)});
    }

    /**
     * Runs any raw SQL, with ? placeholders bound from selectionArgs; the caller owns the returned
     * Cursor.
     */
    public Cursor executeSQLQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

}
