/*
 * Shows the stored profile as six labelled lines (mobile number, name, email, user type, district,
 * location) in its own layout, and its edit button opens Profile_Edit_Activity.
 */
package int_.rimes.tnsmart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the profile the home screen stored from the server, with a button to edit it.
 */
public class Account_Settings_Activity extends Plain_Page_Activity {

    public Account_Settings_Activity() {
        super("Account Settings", R.layout.activity_account__settings_);
    }

    /**
     * Each prof_ preference is read only when the page is built, because the base class calls
     * fillPage from onCreate alone, so edits made in Profile_Edit_Activity show only once this
     * page is created again.
     */
    @Override
    protected void fillPage() {
        UserSessionManager manager = new UserSessionManager();
        ((TextView) findViewById(R.id.txtv_profile_details)).setText(
                "Mobile No: " + manager.getPreferences(this, "prof_username")
                        + "\nName: " + manager.getPreferences(this, "prof_name")
                        + "\nEmail ID: " + manager.getPreferences(this, "prof_email_id")
                        + "\nUser Type: " + manager.getPreferences(this, "prof_user_type")
                        + "\nDistrict: " + manager.getPreferences(this, "prof_district")
                        + "\nLocation: " + manager.getPreferences(this, "prof_location"));

        ((Button) findViewById(R.id.btn_edit_account_settings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Account_Settings_Activity.this, Profile_Edit_Activity.class));
            }
        });
    }
}
