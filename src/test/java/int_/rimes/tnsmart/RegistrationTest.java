/*
 * Drives Registration_Activity under Robolectric against the backend of the ServerTestBase
 * replacement server. The tests cover sending and checking an OTP, sending an already registered
 * number to login, the user-type note, the administrators' cascade of location lists, filling the
 * location from the device position, form validation, and a full registration followed by a login.
 * Every test builds its screen through open() or an ActivityController and keeps it in activity,
 * which visibility() reads, so the screen must be built first. Outcomes are checked both on
 * screen, through dialog texts and view visibility, and in the records that server.backend holds.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

public class RegistrationTest extends ServerTestBase {

    private Registration_Activity activity;

    private Registration_Activity open() {
        activity = Robolectric.buildActivity(Registration_Activity.class).setup().get();
        return activity;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void newNumberGetsAnOtpThatVerifies() {
        open();
        type(activity, R.id.edttxt_username, "9000011111");
        activity.findViewById(R.id.btn_verify_by_otp).performClick();
        waitForDialog("OTP sent to your mobile number '9000011111'");
        clickDialogButton("OK");
        // The code the backend issued for this number; null means no OTP request reached it.
        String otp = server.backend.otpFor("9000011111");
        assertNotNull(otp);

        // Picks a code that is certain to differ from the issued one, so the first check must
        // fail.
        type(activity, R.id.edttxt_otp_no, "000000".equals(otp) ? "111111" : "000000");
        activity.findViewById(R.id.btn_verify_otp_no_in_server).performClick();
        waitForDialog("OTP Not-Verified");
        clickDialogButton("OK");

        type(activity, R.id.edttxt_otp_no, otp);
        activity.findViewById(R.id.btn_verify_otp_no_in_server).performClick();
        waitForDialog("OTP Verified and your mobile number '9000011111' is Valid");
        clickDialogButton("OK");
        // After verification, the OTP entry is hidden and the tick beside the number is shown.
        assertEquals(View.GONE, visibility(R.id.LL_OTP_layout));
        assertEquals(View.VISIBLE, visibility(R.id.img_tick_mob_no_checked_ok));
    }

    @Test
    public void registeredNumberIsSentToLogin() {
        open();
        // The backend already holds this number, so asking for an OTP leads to a dialog and then
        // the login screen.
        type(activity, R.id.edttxt_username, "9840012345");
        activity.findViewById(R.id.btn_verify_by_otp).performClick();
        waitForDialog("is already registered");
        clickDialogButton("OK");
        assertEquals(Login_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userTypeShowsApprovalTextAndTheAdministratorsLocationLists() {
        open();
        choose(activity, R.id.mySpinner3, "Nodal Officers");
        assertTrue(((TextView) activity.findViewById(R.id.txtv_user_type_pending_for_approval)).getText().toString()
                .contains("'Nodal Officers' is pending for Admin Approval"));
        // The administrators' village-only block stays hidden for other user types.
        assertEquals(View.GONE, visibility(R.id.LL_Taluk_Village_for_Admins_Village_only));

        choose(activity, R.id.mySpinner3, "Administrator Firka");
        // Choosing an administrator type shows that block; the test waits for it rather than
        // asserting at once.
        waitFor(() -> visibility(R.id.LL_Taluk_Village_for_Admins_Village_only) == View.VISIBLE);
        // each list's first entry is selected in turn and fetches the next list
        choose(activity, R.id.spinner1, "NAGAPATTINAM");
        choose(activity, R.id.spinner2, "Nagapattinam");
        choose(activity, R.id.spinner_firka, "Sikkal");
        choose(activity, R.id.spinner3, "Poravacherry");

        // the ids of the chosen places go with the registration
        type(activity, R.id.edttxt_username, "9000044444");
        type(activity, R.id.edttxt_first_name, "Meena Sundar");
        type(activity, R.id.edttxt_password, "sikkal#1");
        type(activity, R.id.edttxt_confirm_password, "sikkal#1");
        type(activity, R.id.edttxt_email_id, "meena@mail.example");
        type(activity, R.id.edttxt_Location, "Sikkal");
        activity.findViewById(R.id.btn_register).performClick();
        waitForDialog("Successfully Registered.");
        Map<String, String> user = server.backend.user("9000044444");
        // The four ids are joined in district, taluk, firka and village order, so one assertion
        // checks all of them against the backend record.
        assertEquals("13 132 135 136", user.get("district_id") + " " + user.get("taluk_id") + " "
                + user.get("firka_id") + " " + user.get("village_id"));
        assertEquals("Poravacherry", user.get("village"));
    }

    /** Robolectric's own Geocoder shadow keeps its addresses per instance, out of the test's reach. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Shared by every FixedGeocoder instance, so the test can set it before the activity
         * creates its Geocoder; getFromLocation returns this list whatever the coordinates or
         * maxResults, and null until it is set.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void myLocationFillsTheAddressOfTheDeviceLocation() {
        // The permission is granted before the activity exists, so it already holds when the
        // location icon is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Registration_Activity> opened = Robolectric.buildActivity(Registration_Activity.class).setup();
        activity = opened.get();
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Beach Road, Cuddalore, Tamil Nadu");
        // The address must be in place before the simulated location arrives, because the lookup
        // uses it.
        FixedGeocoder.addresses = Collections.singletonList(address);
        activity.findViewById(R.id.imgv_my_gps_location).performClick();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(11.748);
        location.setLongitude(79.768);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.simulateLocation(location);
        waitFor(() -> ((EditText) activity.findViewById(R.id.edttxt_Location)).getText().toString().equals("Beach Road, Cuddalore, Tamil Nadu"));
        // Destroying the activity must leave no network location request behind.
        opened.destroy();
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void emptyFieldWarnsAndSendsNothing() {
        open();
        // Only the district and number are filled, so the warning appears and the backend keeps no
        // record for the number.
        choose(activity, R.id.spinner1, "CHENNAI");
        type(activity, R.id.edttxt_username, "9000022222");
        activity.findViewById(R.id.btn_register).performClick();
        waitForDialog("Please input all the fields to Register.");
        assertEquals(null, server.backend.user("9000022222"));
    }

    @Test
    public void registeredUserIsStoredAndCanLogIn() {
        open();
        type(activity, R.id.edttxt_username, "9000033333");
        type(activity, R.id.edttxt_first_name, "Arun Prakash");
        type(activity, R.id.edttxt_password, "flood#2024");
        type(activity, R.id.edttxt_confirm_password, "flood#2024");
        type(activity, R.id.edttxt_email_id, "arun@mail.example");
        type(activity, R.id.edttxt_Location, "Tambaram");
        choose(activity, R.id.mySpinner3, "Public");
        choose(activity, R.id.spinner1, "KANCHEEPURAM");
        // The confirmation is changed after the spinners are chosen, so the mismatch is the only
        // fault when register is pressed, and no user is stored.
        type(activity, R.id.edttxt_confirm_password, "flood#2042");
        activity.findViewById(R.id.btn_register).performClick();
        waitForDialog("Password and Confirm Password did not match.");
        clickDialogButton("OK");
        assertEquals(null, server.backend.user("9000033333"));

        type(activity, R.id.edttxt_confirm_password, "flood#2024");
        activity.findViewById(R.id.btn_register).performClick();
        // The success dialog lists the number, name and user type, and OK leads to the login
        // screen.
        waitForDialog("Successfully Registered.\nUser: 9000033333\nName: Arun Prakash\nUser Type: Public");
        clickDialogButton("OK");
        assertEquals(Login_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Map<String, String> user = server.backend.user("9000033333");
        assertEquals("flood#2024", user.get("password"));
        assertEquals("KANCHEEPURAM", user.get("district"));
        assertEquals("arun@mail.example", user.get("email_id"));

        // Registering the same number a second time shows User Already Exists.
        activity.findViewById(R.id.btn_register).performClick();
        waitForDialog("User Already Exists.");

        // the new user logs in, and the home screen reads back the stored record
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.edttxt_username)).setText("9000033333");
        ((EditText) login.findViewById(R.id.edttxt_password)).setText("flood#2024");
        login.findViewById(R.id.btn_login).performClick();
        // A status of 1 in the preferences marks a completed login; the home screen then loads the
        // profile, which the test waits for through prof_email_id.
        waitFor(() -> pref("status").equals("1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> pref("prof_email_id").equals("arun@mail.example"));
        assertEquals("Arun Prakash", pref("prof_name"));
        assertEquals("KANCHEEPURAM", pref("prof_district"));
        assertEquals("Public", pref("prof_user_type"));
        assertEquals("Tambaram", pref("prof_location"));
        // neither the registration nor the user record crossed the network in the clear
        String seen = server.backend.seenInTheClear();
        // The password may appear neither plain nor URL-encoded, where # becomes %23, in what the
        // backend saw unencrypted.
        assertFalse(seen.contains("flood%232024") || seen.contains("flood#2024"));
    }
}
