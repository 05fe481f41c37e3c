/*
 * Defines the REPORT_EMERGENCY schema in SDEM_REPORTS.DB and the column-name constants that
 * DBManager and the saved-list query use; SQLiteOpenHelper calls onCreate on first open and
 * onUpgrade when DB_VERSION rises.
 */
package int_.rimes.tnsmart.SDEM_Module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of the field reports: one REPORT_EMERGENCY row per report, kept until it is
 * uploaded.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "REPORT_EMERGENCY";
    public static final String _ID = "_id";
    public static final String TIMESTAMPS = "timestamps";
    public static final String PLACE_NAME = "place_name";
    public static final String GPS_LOCATION = "gps_location";
    public static final String ADDRESS = "address";
    public static final String ACCURACY = "accuracy";
    public static final String CATEGORY = "category";
    public static final String SUB_CATEGORY = "sub_category";
    public static final String DATA_CODE = "data_code";
    public static final String IMAGE1 = "image1";

    static final String DB_NAME = "SDEM_REPORTS.DB";
    /**
     * Raising this runs onUpgrade, which drops the table, so any reports not yet uploaded are
     * lost.
     */
    static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values rising and never reuses them after deletes, which the
        // saved list relies on to sort newest first by _id; the photo is a BLOB and every other
        // column is TEXT.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TIMESTAMPS + " TEXT, " + PLACE_NAME + " TEXT, " + GPS_LOCATION + " TEXT, " + ADDRESS + " TEXT, "
                + ACCURACY + " TEXT, " + CATEGORY + " TEXT, " + SUB_CATEGORY + " TEXT, " + DATA_CODE + " TEXT, "
                + IMAGE1 + " BLOB);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
