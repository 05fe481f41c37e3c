/*
 * Drives the SDEM screens end to end under Robolectric, against the replacement server that
 * ServerTestBase starts. The tests cover choosing a district, firka and village; filling and
 * saving an emergency report into the local REPORT_EMERGENCY table; editing a saved row; and
 * uploading it or keeping it. Each test opens a screen with open, acts through its views, waits
 * for the dialog text the app shows, then checks the server's backend, the preferences and the
 * database. startedClass pops the intents that the latest opened screen started, so each check
 * reads the screen a click has just launched.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import int_.rimes.tnsmart.SDEM_Module.DBManager;
import int_.rimes.tnsmart.SDEM_Module.FillData;
import int_.rimes.tnsmart.SDEM_Module.List_of_OfflineSaved_FormActivity;
import int_.rimes.tnsmart.SDEM_Module.Modify_ReportEmerg_Form_Activity;
import int_.rimes.tnsmart.SDEM_Module.SDEM_Main_Activity;
import int_.rimes.tnsmart.SDEM_Module.SDEM_User_DTFV_Details_Activity;
import int_.rimes.tnsmart.SDEM_Module.Upload_Delete;
import int_.rimes.tnsmart.SDEM_Module.Upload_list;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SdemTest extends ServerTestBase {

    /**
     * A username the test server knows as registered; the location test reads the stored choice
     * back under it, and swaps in another number to get the not-registered reply.
     */
    private static final String FIRKA_ADMIN = "9500066622";

    /**
     * The screen opened last by open; startedClass and most findViewById calls go through it, so
     * opening a new screen moves every later check onto that screen.
     */
    private Activity activity;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the screen through create, start and resume, so its views and first background
     * fetches exist on return; a null intent leaves Robolectric to build a default one.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        activity = opened;
        return opened;
    }

    /**
     * Each call removes one intent from the screen's queue of started activities, so two calls
     * check two launches; with nothing started, getNextStartedActivity gives null and this throws.
     */
    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Writes a report row straight into the database with fixed time, coordinates, category, sub
     * category, data code and a four-byte image, and returns the row id that the list and upload
     * tests click on.
     */
    private long saveReport(String placeName, String accuracy) {
        DBManager db = new DBManager(app).open();
        return db.insert("05-12-2024 10:30:00", placeName, "10.818\u00b0N", "79.842\u00b0E", accuracy, "Health Services",
                "Primary Health Centre", "NAG_05-12-2024 10:30:00:300_KQ_4821", new byte[]{1, 2, 3, 4});
    }

    /**
     * Opens its own DBManager and binds the id as a query argument; after moveToFirst the columns
     * can be read at once, and getCount tells whether the row still exists.
     */
    private static Cursor row(long id) {
        Cursor c = new DBManager(RuntimeEnvironment.getApplication()).open()
                .executeSQLQuery("SELECT * FROM REPORT_EMERGENCY WHERE _id = ?", new String[]{String.valueOf(id)});
        c.moveToFirst();
        return c;
    }

    @Test
    public void locationFormStoresTheChoiceOnTheServerAndOpensTheHub() {
        setPref("prof_username", FIRKA_ADMIN);
        open(SDEM_User_DTFV_Details_Activity.class, null);
        // The order matters: each choose waits until the previous selection has filled the next
        // spinner and every fetch has finished.
        choose(activity, R.id.spinner1, "CUDDALORE");
        choose(activity, R.id.spinner_firka, "Thiruvandipuram");
        choose(activity, R.id.spinner_village, "C. N. Palayam");
        activity.findViewById(R.id.btn_submit_user_dist_taluk_village).performClick();
        waitForDialog("Successfully added your District, Taluk and Village details.");
        Map<String, String> user = server.backend.user(FIRKA_ADMIN);
        assertEquals("Cuddalore", user.get("sdem_taluk"));
        assertEquals("C. N. Palayam", user.get("sdem_village"));
        // each place goes with its own id from the lists
        assertEquals("4 39 42 339", user.get("sdem_district_id") + " " + user.get("sdem_taluk_id") + " "
                + user.get("sdem_firka_id") + " " + user.get("sdem_village_id"));
        // The preferences keep the names as the spinners show them, for example the upper-case
        // district, while the server holds the names asserted above.
        assertEquals("CUDDALORE", pref("prof_sdem_district"));
        assertEquals("Thiruvandipuram", pref("prof_sdem_firka"));
        assertEquals("C. N. Palayam", pref("prof_sdem_village"));
        assertEquals("339", pref("prof_sdem_village_id"));
        clickDialogButton("OK");
        assertEquals(SDEM_Main_Activity.class.getName(), startedClass());

        // the same choice again is already stored: the dialog says so, and the preferences stay as they are
        setPref("prof_sdem_district", "");
        activity.findViewById(R.id.btn_submit_user_dist_taluk_village).performClick();
        waitForDialog("Successfully added your District, Taluk and Village details.");
        assertEquals("", pref("prof_sdem_district"));

        // A username the server does not know makes the same submit answer with the registration
        // prompt, and its OK leads to the login screen.
        setPref("prof_username", "9000000001");
        activity.findViewById(R.id.btn_submit_user_dist_taluk_village).performClick();
        waitForDialog("You are not a registered user. Please register.");
        clickDialogButton("OK");
        assertEquals(Login_Activity.class.getName(), startedClass());
    }

    @Test
    public void locationFormWarnsWhenNothingIsChosen() {
        setPref("prof_username", FIRKA_ADMIN);
        open(SDEM_User_DTFV_Details_Activity.class, null);
        Spinner district = activity.findViewById(R.id.spinner1);
        // Waits first for the district list to arrive, then for the village spinner to show its
        // prompt, so the submit below runs with no place chosen.
        waitFor(() -> district.getAdapter() != null && district.getAdapter().getCount() > 1);
        waitFor(() -> "select District above first".equals(((Spinner) activity.findViewById(R.id.spinner_village)).getSelectedItem()));
        activity.findViewById(R.id.btn_submit_user_dist_taluk_village).performClick();
        waitForDialog("Please check the selected details.");
        // String.valueOf turns a missing value into "null", which shows that nothing was written
        // for this user.
        assertEquals("null", String.valueOf(server.backend.user(FIRKA_ADMIN).get("sdem_village")));
    }

    @Test
    public void hubButtonsOpenTheirScreens() {
        open(SDEM_Main_Activity.class, null);
        int[] buttons = {R.id.fill_button, R.id.edit_button, R.id.upload_button, R.id.exit_button};
        // Kept parallel to buttons; each click pops exactly one started intent, so every loop turn
        // sees only the screen its own button opened.
        Class<?>[] screens = {FillData.class, List_of_OfflineSaved_FormActivity.class, Upload_list.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
    }

    @Test
    public void fillDataStoresACompleteReport() throws Exception {
        setPref("prof_district", "NAGAPATTINAM");
        // The permissions are granted before the screen opens, so the GPS and photo buttons take
        // their allowed paths; the next test runs without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FillData fill = open(FillData.class, null);
        fill.findViewById(R.id.btn_submit1).performClick();
        waitForDialog("Please, Enter all the fields");
        clickDialogButton("OK");

        type(activity, R.id.edtxt_place_name, "PHC Nagore");

        fill.findViewById(R.id.gps_button).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.818);
        here.setLongitude(79.842);
        here.setAccuracy(12);
        here.setTime(System.currentTimeMillis());
        // The simulated fix is only delivered after the GPS button has asked for updates; the form
        // then shows latitude 10.818 as "10.818°N", puts the longitude into the address field and
        // shows accuracy 12 as "12.0".
        shadowOf((LocationManager) fill.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor(() -> ((EditText) fill.findViewById(R.id.edtxtv_gps_location)).getText().toString().equals("10.818\u00b0N"));
        assertEquals("79.842\u00b0E", ((EditText) fill.findViewById(R.id.edtxtv_address)).getText().toString());
        assertEquals("12.0", ((EditText) fill.findViewById(R.id.edtxtv_accuracy)).getText().toString());

        fill.findViewById(R.id.btn_attach_images).performClick();
        pickImage(fill);
        waitFor(() -> ((ImageView) fill.findViewById(R.id.imgv_my_gps_location)).getDrawable() != null);

        // without a category, OK goes back to the same filled form, not to a new empty one
        shadowOf(fill).clearNextStartedActivities();
        fill.findViewById(R.id.btn_submit1).performClick();
        waitForDialog("Please, Enter all the fields");
        clickDialogButton("OK");
        assertNull(shadowOf(fill).getNextStartedActivity());

        choose(activity, R.id.spinner1, "Health Services");
        choose(activity, R.id.spinner2, "Primary Health Centre");
        fill.findViewById(R.id.btn_submit1).performClick();
        waitForDialog("Data saved successfully");
        Cursor saved = new DBManager(app).open().executeSQLQuery("SELECT * FROM REPORT_EMERGENCY", null);
        assertTrue(saved.moveToFirst());
        assertEquals("PHC Nagore", saved.getString(saved.getColumnIndex("place_name")));
        assertEquals("Primary Health Centre", saved.getString(saved.getColumnIndex("sub_category")));
        // The district preference set at the start is NAGAPATTINAM, and the code is expected to
        // begin with NAG_.
        assertTrue(saved.getString(saved.getColumnIndex("data_code")).startsWith("NAG_"));
        assertNotNull(saved.getBlob(saved.getColumnIndex("image1")));
        clickDialogButton("OK");
        assertEquals(SDEM_Main_Activity.class.getName(), startedClass());
    }

    @Test
    public void attachingAPhotoWithoutThePermissionsShowsTheToast() {
        FillData fill = open(FillData.class, null);
        fill.findViewById(R.id.btn_attach_images).performClick();
        // Read right after the click, with no waiting, so the denial toast appears during the
        // click itself.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
    }

    @Test
    public void savedListOpensAReportWhoseEditIsStored() {
        long id = saveReport("Relief centre, Nagore", "15.0");
        ListView list = open(List_of_OfflineSaved_FormActivity.class, null).findViewById(R.id.list_saved_reports);
        assertEquals(1, list.getAdapter().getCount());
        // The row id goes in as the item id; the saved list passes it on to the edit screen as the
        // string extra "id".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Modify_ReportEmerg_Form_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(id), edit.getStringExtra("id"));

        // Opening the edit screen with that same intent loads the row into the form: the place
        // name is filled in and the stored category appears as text.
        open(Modify_ReportEmerg_Form_Activity.class, edit);
        assertEquals("Relief centre, Nagore", ((EditText) activity.findViewById(R.id.edtxt_place_name)).getText().toString());
        assertEquals("Health Services", ((TextView) activity.findViewById(R.id.tv_categ_value)).getText().toString());
        // the first tap saves a new name under the stored category
        type(activity, R.id.edtxt_place_name, "Relief centre, Nagore town");
        activity.findViewById(R.id.btn_update).performClick();
        waitForDialog("Data updated successfully");
        clickDialogButton("OK");
        Cursor renamed = row(id);
        assertEquals("Relief centre, Nagore town", renamed.getString(renamed.getColumnIndex("place_name")));
        assertEquals("Health Services", renamed.getString(renamed.getColumnIndex("category")));

        // a category chosen and then put back to the prompt keeps the stored one
        choose(activity, R.id.spinner1, "Community_Centres");
        choose(activity, R.id.spinner1, "Select category");
        activity.findViewById(R.id.btn_update).performClick();
        waitForDialog("Data updated successfully");
        clickDialogButton("OK");
        Cursor kept = row(id);
        assertEquals("Health Services", kept.getString(kept.getColumnIndex("category")));
        assertEquals("Primary Health Centre", kept.getString(kept.getColumnIndex("sub_category")));

        // A new name together with a real category and sub category replaces all three stored
        // values.
        type(activity, R.id.edtxt_place_name, "Cyclone shelter, Nagore");
        choose(activity, R.id.spinner1, "Community_Centres");
        choose(activity, R.id.spinner2, "Cyclone Shelter");
        activity.findViewById(R.id.btn_update).performClick();
        waitForDialog("Data updated successfully");
        Cursor updated = row(id);
        assertEquals("Cyclone shelter, Nagore", updated.getString(updated.getColumnIndex("place_name")));
        assertEquals("Community_Centres", updated.getString(updated.getColumnIndex("category")));
        assertEquals("Cyclone Shelter", updated.getString(updated.getColumnIndex("sub_category")));
    }

    @Test
    public void uploadSendsTheReportWithTheSdemIdsAndDeletesItOnSuccess() {
        setPref("prof_username", "9443055511");
        // The SDEM ids come from these preferences, not from the saved row; the server records
        // them per report as district, taluk, firka and village ids.
        setPref("prof_sdem_district_id", "13");
        setPref("prof_sdem_taluk_id", "200");
        setPref("prof_sdem_firka_id", "201");
        setPref("prof_sdem_village_id", "202");
        long id = saveReport("Relief centre, Nagore", "15.0");
        ListView list = open(Upload_list.class, null).findViewById(R.id.list_saved_reports);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(Upload_Delete.class.getName(), upload.getComponent().getClassName());

        open(Upload_Delete.class, upload).findViewById(R.id.btn_upload).performClick();
        waitForDialog("Data uploaded successfully");
        // The backend holds reports in arrival order, and this is the only upload in the test.
        Map<String, String> report = server.backend.reports().get(0);
        assertEquals("Relief centre, Nagore", report.get("place_name"));
        assertEquals("9443055511", report.get("phonenumber"));
        assertEquals("13", report.get("district_ID"));
        assertEquals("200", report.get("taluk_ID"));
        assertEquals("201", report.get("firka_ID"));
        assertEquals("202", report.get("village_ID"));
        assertEquals("4", report.get("image"));
        clickDialogButton("OK");
        // The row is gone once the upload has been accepted and its dialog closed.
        assertEquals(0, new DBManager(app).open().executeSQLQuery("SELECT * FROM REPORT_EMERGENCY", null).getCount());
    }

    @Test
    public void uploadRefusedOrWithoutANetworkKeepsTheReport() {
        // The server turns this report down; the row must survive, so row(id) still counts one.
        long id = saveReport("Ward office", "");
        Intent upload = new Intent(app, Upload_Delete.class).putExtra("id", String.valueOf(id));
        open(Upload_Delete.class, upload).findViewById(R.id.btn_upload).performClick();
        waitForDialog("Sorry,Data not uploaded");
        clickDialogButton("OK");
        assertEquals(1, row(id).getCount());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so the screen sees no network and does
        // not send.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }
        // The upload screen is still the current activity after the OK, so the same button is
        // pressed again, now offline.
        activity.findViewById(R.id.btn_upload).performClick();
        waitForDialog("No connection, NETWORK ERROR");
        // Zero also shows that the refused report above was never stored by the server.
        assertEquals(0, server.backend.reports().size());
    }
}
