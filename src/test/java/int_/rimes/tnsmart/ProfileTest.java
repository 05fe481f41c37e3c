/*
 * Checks the account settings and profile editing screens against the backend user records.
 * profileOf copies a user record into the stored prof_ values, and it must run before edit or
 * before building the settings screen, since both read those values when created. edit keeps the
 * ActivityController, so a test can destroy the screen and check that its location updates ended.
 * Saving is checked both on the backend record and in the dialogs the screen shows, including the
 * refusal of a second save with no change.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ProfileTest extends ServerTestBase {

    private Activity activity;
    /**
     * Kept so a test can drive the screen's lifecycle past setup, as the destroy call in the
     * location test does.
     */
    private ActivityController<Profile_Edit_Activity> controller;

    /** The profile the home screen stores for the user, as its user record gives it. */
    private void profileOf(String username) {
        Map<String, String> user = server.backend.user(username);
        setPref("prof_username", username);
        setPref("prof_password", user.get("password"));
        setPref("prof_name", user.get("name"));
        setPref("prof_email_id", user.get("email_id"));
        setPref("prof_user_type", user.get("user_type"));
        setPref("prof_district", user.get("district"));
        setPref("prof_location", user.get("location"));
        // The image path is copied too, so an edit screen built afterwards can load a saved photo.
        setPref("prof_img_path", user.get("prof_img_path"));
    }

    private Profile_Edit_Activity edit() {
        // Each call builds a new screen and replaces both fields, so helpers always read the
        // latest one.
        controller = Robolectric.buildActivity(Profile_Edit_Activity.class).setup();
        activity = controller.get();
        return controller.get();
    }

    private String field(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountSettingsShowsTheProfileAndOpensItsEditing() {
        profileOf("9840012345");
        activity = Robolectric.buildActivity(Account_Settings_Activity.class).setup().get();
        String shown = field(R.id.txtv_profile_details);
        assertTrue(shown.contains("Mobile No: 9840012345"));
        assertTrue(shown.contains("Name: Priya Raman"));
        assertTrue(shown.contains("Email ID: priya.raman@mail.example"));
        assertTrue(shown.contains("User Type: Public"));
        assertTrue(shown.contains("District: CHENNAI"));
        activity.findViewById(R.id.btn_edit_account_settings).performClick();
        assertEquals(Profile_Edit_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingOpensFilledAndItsLocationListsCascadeEachUnderItsOwnLabel() {
        profileOf("9443055511");
        edit();
        assertEquals("9443055511", field(R.id.txt_username_mobno));
        assertEquals("Senthil Kumar", field(R.id.edttxt_username_name));
        assertEquals("senthil.k@mail.example", field(R.id.edttxt_email_id));
        assertEquals("Nagore, Nagapattinam", field(R.id.edttxt_Location));
        assertEquals("Administrator Village", ((Spinner) activity.findViewById(R.id.mySpinner_usertype)).getSelectedItem());
        // The Administrator Village user type shows the section for village and firka fields,
        // which stays hidden for other types.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_Admin_Villa_Firka_only).getVisibility());
        // each list's first entry is selected in turn and fetches the next list
        choose(activity, R.id.mySpinner_district, "NAGAPATTINAM");
        choose(activity, R.id.mySpinner_taluk, "Nagapattinam");
        choose(activity, R.id.mySpinner_firka, "Sikkal");
        choose(activity, R.id.mySpinner_village, "Poravacherry");

        // the location updates that the location icon asks for end with the screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.imgv_my_gps_location).performClick();
        controller.destroy();
        assertTrue(shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void saveStoresAChangeOnlyOnceAndNeedsADistrict() {
        profileOf("9840012345");
        // The district list opens with no district selected, so saving straight away gives the
        // district dialog.
        edit().findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Please select District.");
        clickDialogButton("OK");

        choose(activity, R.id.mySpinner_district, "CHENNAI");
        type(activity, R.id.edttxt_username_name, "Priya Raman Iyer");
        type(activity, R.id.edttxt_email_id, "priya.r@mail.example");
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Successfully Updated Your Profile.\nUser: 9840012345\nName: Priya Raman Iyer\nUser Type: Public");
        // The backend record holds the new email once the success dialog shows.
        assertEquals("priya.r@mail.example", server.backend.user("9840012345").get("email_id"));
        clickDialogButton("OK");
        // The settings screen is built from the intent that the OK button started, and shows the
        // name and email just saved.
        Activity settings = Robolectric.buildActivity(Account_Settings_Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.txtv_profile_details)).getText().toString()
                .contains("Name: Priya Raman Iyer\nEmail ID: priya.r@mail.example"));

        // A second save with nothing changed since is refused with its own message.
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Updated your profile already.");
    }

    @Test
    public void changePasswordNeedsTwoEqualEntries() {
        profileOf("9840012345");
        edit();
        choose(activity, R.id.mySpinner_district, "CHENNAI");
        ((CheckBox) activity.findViewById(R.id.checkBox_change_password)).setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_change_pswd_layout).getVisibility());

        // Empty password fields each get an inline error on the field; no dialog is shown.
        activity.findViewById(R.id.btn_edit_profile).performClick();
        assertEquals("Please fill the details", ((EditText) activity.findViewById(R.id.edttxt_new_password)).getError());
        assertEquals("Please fill the details", ((EditText) activity.findViewById(R.id.edttxt_confirm_new_password)).getError());

        type(activity, R.id.edttxt_new_password, "mylapore#7");
        type(activity, R.id.edttxt_confirm_new_password, "mylapore#8");
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Password and Confirm Password did not match.");
        clickDialogButton("OK");
        // After a mismatch the backend password is unchanged.
        assertEquals("chennai@123", server.backend.user("9840012345").get("password"));

        // This entry differs from the new password only in case and still counts as a mismatch.
        type(activity, R.id.edttxt_confirm_new_password, "MYLAPORE#7");
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Password and Confirm Password did not match.");
        clickDialogButton("OK");

        type(activity, R.id.edttxt_confirm_new_password, "mylapore#7");
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Successfully Updated Your Profile.");
        assertEquals("mylapore#7", server.backend.user("9840012345").get("password"));
        assertFalse(server.backend.seenInTheClear().contains("mylapore"));
    }

    @Test
    public void pickedPhotoIsSentAndShownWhenTheScreenOpensAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profileOf("9840012345");
        edit();
        ImageView avatar = activity.findViewById(R.id.iv_profile_image);
        // Before any photo the avatar shows the default person icon.
        assertEquals(R.drawable.ic_person_black_24dp, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.LL_prof_pic_edit_camera).performClick();
        pickImage(activity);
        // The picked image is set on the avatar once it has loaded, so the wait runs until the
        // drawable is no longer the default icon.
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_person_black_24dp);

        choose(activity, R.id.mySpinner_district, "CHENNAI");
        activity.findViewById(R.id.btn_edit_profile).performClick();
        waitForDialog("Successfully Updated Your Profile.");
        String path = server.backend.user("9840012345").get("prof_img_path");
        // The stored path is named after the username, with a .jpg extension.
        assertEquals("/DATA/Profile_Image_Of_Users/9840012345.jpg", path);

        // Storing the returned path lets the next edit screen load the photo from the server.
        setPref("prof_img_path", path);
        ImageView shown = edit().findViewById(R.id.iv_profile_image);
        waitFor(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.ic_person_black_24dp);
        assertNotEquals(null, shown.getDrawable());
    }
}
