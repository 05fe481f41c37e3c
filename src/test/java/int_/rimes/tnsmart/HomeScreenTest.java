/*
 * Checks the home screen of a signed-in user: the user record read at start fills stored
 * preferences and the drawer, stored flags drive the alert tiles, and the tests also cover
 * helpline calls, tile and drawer navigation, and leaving the session. open stores status and
 * login_username to mark a kept session, builds MainActivity, and waits until prof_username
 * matches, so every check runs after the user record has been read. A test that changes a stored
 * flag calls open again so the new screen reads it, and this replaces the home field that
 * startedClass and the other helpers use.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import int_.rimes.tnsmart.SDEM_Module.SDEM_Main_Activity;
import int_.rimes.tnsmart.SDEM_Module.SDEM_User_DTFV_Details_Activity;
import int_.rimes.tnsmart.UAV_Module.UAV_Main_Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends ServerTestBase {

    /**
     * Screen built by the latest open call; a second open in the same test replaces it.
     */
    private MainActivity home;

    /** The home screen of a logged-in user, once the user record has been read. */
    private MainActivity open(String username) {
        // With these two values stored, the screen is built as a logged-in session for this user.
        setPref("status", "1");
        setPref("login_username", username);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When a test opens a second user, prof_username still holds the first user's name until
        // the new record is read, so waiting for a match keeps the checks from reading the earlier
        // user's values.
        waitFor(() -> pref("prof_username").equals(username));
        return home;
    }

    private String startedClass() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started, the action for an intent with no component (a
        // view or call intent), and the target class name otherwise.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private View notificationIcon() {
        // The badge lives in the notification item's custom action view, so it is reached through
        // the toolbar menu rather than from the activity's own views.
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification).getActionView();
    }

    private boolean sdemItemVisible() {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_sdem).isVisible();
    }

    @Test
    public void userRecordFillsTheProfileAndTheSdemItemFollowsTheUserType() {
        open("9443055511");
        assertEquals("Senthil Kumar", pref("prof_name"));
        assertEquals("Administrator Village", pref("prof_user_type"));
        assertEquals("NAGAPATTINAM", pref("prof_district"));
        assertEquals("senthil.k@mail.example", pref("prof_email_id"));
        assertEquals("Nagore", pref("prof_sdem_village"));
        assertEquals("Nagapattinam", pref("prof_sdem_firka"));
        // This user's type shows the SDEM drawer item; the Public user opened next hides it.
        assertTrue(sdemItemVisible());

        open("9840012345");
        assertEquals("Public", pref("prof_user_type"));
        assertFalse(sdemItemVisible());
    }

    @Test
    public void scrollAlertShowsTheLatestMessageAndOpensItsLink() {
        open("9840012345");
        TextView scroll = home.findViewById(R.id.txtv_alert_scrolling_text);
        // Matched with startsWith because the scrolling text may carry more after the latest
        // message.
        waitFor(() -> scroll.getText().toString().startsWith("Heavy rain likely in coastal districts"));
        scroll.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://alerts.example/DATA/Alert_bulletins/Cyclone_Warning_30Nov2024_1.pdf", link.getDataString());
    }

    @Test
    public void riskForecastBadgeFollowsTheServerAnswer() {
        open("9840012345");
        TextView badge = notificationIcon().findViewById(R.id.count_no);
        // The badge becomes visible only once the risk forecast answer arrives, so its count is
        // read after this wait.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        notificationIcon().performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Risk_Forecast_Alert_Details_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("Risk Forecast :-", details.getStringExtra("notif_title"));
        assertEquals("M_medium", details.getStringExtra("notif_risk_level"));
        assertTrue(details.getStringExtra("notif_messageBody").startsWith("Medium flood risk in Mylapore"));

        open("9500066622");
        // For this user the stored risk title is emptied and the badge turns INVISIBLE rather than
        // GONE; tapping the icon then shows a dialog instead of opening details.
        waitFor(() -> pref("riskfrc_notif_title").isEmpty());
        TextView otherBadge = notificationIcon().findViewById(R.id.count_no);
        waitFor(() -> otherBadge.getVisibility() == View.INVISIBLE);
        notificationIcon().performClick();
        waitForDialog("Risk Forecast not yet released from server to this user.");
    }

    @Test
    public void disasterAlertsTileBlinksAfterAPushAlert() {
        open("9840012345");
        // Without the alert_flashing flag the tile carries no animation.
        assertNull(home.findViewById(R.id.btn_disaster_alerts).getAnimation());
        setPref("alert_flashing", "yes");
        // The flag is read when the screen is built, so the screen is rebuilt after setting it.
        open("9840012345");
        View tile = home.findViewById(R.id.btn_disaster_alerts);
        assertNotNull(tile.getAnimation());
        assertEquals(R.drawable.cornered_layout3, shadowOf(tile.getBackground()).getCreatedFromResId());
    }

    @Test
    public void smsAlertTileShowsForADayAndBlinksUntilViewed() {
        // 3600_000 ms is one hour before now, within a day, so the tile is shown, and not_viewed
        // makes it blink.
        setPref("sms_alert_received_timestamp", String.valueOf(System.currentTimeMillis() - 3600_000L));
        setPref("sms_alert_viewed", "not_viewed");
        open("9840012345");
        View tile = home.findViewById(R.id.btn_disaster_alerts_by_sms);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertNotNull(tile.getAnimation());
        tile.performClick();
        assertEquals(SMS_Alert_Details_Activity.class.getName(), startedClass());

        // Marked viewed, the tile stays visible for the rest of the day but no longer animates.
        setPref("sms_alert_viewed", "viewed");
        open("9840012345");
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_disaster_alerts_by_sms).getVisibility());
        assertNull(home.findViewById(R.id.btn_disaster_alerts_by_sms).getAnimation());

        // 90000_000 ms is 25 hours before now, past one day, so the tile is GONE.
        setPref("sms_alert_received_timestamp", String.valueOf(System.currentTimeMillis() - 90000_000L));
        open("9840012345");
        assertEquals(View.GONE, home.findViewById(R.id.btn_disaster_alerts_by_sms).getVisibility());
    }

    @Test
    public void helplinesCallWithThePermissionAndAskForItWithout() {
        open("9840012345");
        home.findViewById(R.id.LL_btn_state_helpline).performClick();
        // Without CALL_PHONE a tap only shows this toast and asks for the permission; no call is
        // started.
        assertEquals("Sorry Call permission not Granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same tap starts ACTION_CALL straight away with the
        // helpline number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.LL_btn_state_helpline).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1070", call.getDataString());
        home.findViewById(R.id.LL_btn_district_helpline).performClick();
        assertEquals("tel:1077", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void tilesOpenTheirScreens() {
        open("9840012345");
        // Parallel to screens below; three tiles open Map_View_Activity and two open
        // Dos_n_Donts_Activity, so the class name alone does not tell those tiles apart.
        int[] tiles = {R.id.btn_disaster_alerts, R.id.btn_heat_wave_alerts, R.id.btn_disaster_incdn_report, R.id.btn_fire_engine_tracking,
                R.id.btn_tnsmart_tools, R.id.btn_observed_rainfall, R.id.btn_weather_frcs_main_btn, R.id.btn_vulnerable_loc_map,
                R.id.btn_public_health_map, R.id.btn_satellite_images, R.id.txtv_btn_dos_n_donts, R.id.imgv_new_feature_word};
        Class<?>[] screens = {Disaster_Alert_Activity.class, HeatWave_Alert_List_Activity.class, Form_Activity.class,
                Fire_Engine_Tracking_Activity.class, TN_SMART_Tools_Activity.class, Observed_Rainfall_Activity.class,
                Weather_Forecast_Main_Activity.class, Map_View_Activity.class, Map_View_Activity.class, Map_View_Activity.class,
                Dos_n_Donts_Activity.class, Dos_n_Donts_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
        // The new-feature image is still animating after all the clicks.
        assertNotNull(home.findViewById(R.id.imgv_new_feature_word).getAnimation());
        home.findViewById(R.id.btn_heat_wave_imd_bulletin).performClick();
        // The heat wave bulletin opens the in-app PDF viewer, taking the link and title as extras.
        Intent pdf = shadowOf(home).getNextStartedActivity();
        assertEquals(Dos_n_Donts_PDF_view_Activity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://www.imd.gov.in/section/nhac/dynamic/heat_bulletin.pdf", pdf.getStringExtra("pdf_url"));
        assertEquals("Heat Wave IMD Bulletin", pdf.getStringExtra("toolbar_title"));
    }

    @Test
    public void drawerItemsOpenTheirPagesAndSdemFollowsTheSdemLocation() {
        // For this user the SDEM item opens SDEM_User_DTFV_Details_Activity; the user opened at
        // the end, whose record fills the SDEM village and firka, opens SDEM_Main_Activity
        // instead.
        open("9500066622");
        NavigationView nav = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_about_us, R.id.nav_account_settings, R.id.nav_faq, R.id.nav_comments, R.id.nav_uav, R.id.nav_sdem};
        Class<?>[] pages = {About_Activity.class, Account_Settings_Activity.class, FAQ_Activity.class, Comments_Activity.class,
                UAV_Main_Activity.class, SDEM_User_DTFV_Details_Activity.class};
        for (int i = 0; i < items.length; i++) {
            // The listener is called directly with the menu item rather than by tapping the
            // drawer, so no drawer animation is involved.
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(pages[i].getName(), startedClass());
        }
        open("9443055511");
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_sdem));
        assertEquals(SDEM_Main_Activity.class.getName(), startedClass());
    }

    @Test
    public void logOutClearsTheSessionButKeepsUserTypeAndDistrict() {
        open("9840012345");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened with no animation so that the first back press finds the drawer already open.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // An off-screen 320x480 bitmap gives the decor view something to draw into each time the
        // wait below polls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            home.getWindow().getDecorView().draw(canvas); // the drawer slides shut as it is drawn
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // Closing the drawer raised no dialog, so the first back press only shut the drawer.
        assertEquals("", dialogText());

        // With the drawer shut, back asks about leaving the session, and No keeps the stored
        // login.
        home.onBackPressed();
        waitForDialog("Are you sure you want exit the Session?");
        clickDialogButton("No");
        assertEquals("9840012345", pref("login_username"));

        // The logout toolbar item asks the same question; Yes empties the login, status and
        // profile values.
        shadowOf(home).clickMenuItem(R.id.iv_logout);
        waitForDialog("Are you sure you want exit the Session?");
        clickDialogButton("Yes");
        assertEquals("", pref("login_username"));
        assertEquals("", pref("status"));
        assertEquals("", pref("prof_name"));
        // User type and district are not emptied: they still hold this Public user's values after
        // logout.
        assertEquals("Public", pref("prof_user_type"));
        assertEquals("CHENNAI", pref("prof_district"));
        // The login screen is started and the home screen finishes, so back does not return to it.
        assertEquals(Login_Activity.class.getName(), startedClass());
        assertTrue(home.isFinishing());
    }
}
