/*
 * Decides at launch between the home screen and a login form. With a stored status of "1" and a
 * non-empty login_username it forwards to MainActivity at once. Otherwise the login button sends
 * the trimmed mobile number in a user-check request, and GetMethodDemo_user_check fetches the
 * record off the main thread and compares its password with the one typed. A match stores the
 * credentials and status "1", which makes the next launch skip the form, and opens MainActivity. A
 * mismatch, an empty list or a failure shows a PromptDialog instead.
 */
package int_.rimes.tnsmart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.refactor.lib.colordialog.PromptDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher. A kept session (status "1" with a login_username) goes straight to the home
 * screen; otherwise the user logs in with the mobile number and password of a registered user,
 * checked against the user record the home screen also reads.
 */
public class Login_Activity extends AppCompatActivity {

    EditText edttxt_username, edttxt_password;
    Button btn_login, btn_register;
    UserSessionManager manager;
    /**
     * Copied from the fields on each login tap and read later in onPostExecute, so a reply is
     * checked against the values of the latest tap.
     */
    String str_username, str_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new UserSessionManager();

        if (manager.getPreferences(this, "status").equals("1") && !manager.getPreferences(this, "login_username").isEmpty()) {
            startActivity(new Intent(Login_Activity.this, MainActivity.class));
            // finish plus return skips setContentView and the listeners, and keeps the login
            // screen off the back stack.
            finish();
            return;
        }

        setContentView(R.layout.activity_login_);
        getSupportActionBar().setTitle("TN SMART - Login");

        edttxt_username = (EditText) findViewById(R.id.edttxt_username);
        edttxt_password = (EditText) findViewById(R.id.edttxt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_register = (Button) findViewById(R.id.btn_register);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mobile number is trimmed; the password is compared exactly as typed,
                // spaces included.
                str_username = edttxt_username.getText().toString().trim();
                str_password = edttxt_password.getText().toString();
                if (str_username.isEmpty() || str_password.isEmpty()) {
                    show_dialog(PromptDialog.DIALOG_TYPE_WARNING, "Warning", "Please enter your Mobile No and Password.");
                } else {
                    try {
                        // The number is URL-encoded so characters such as '+' or spaces survive in
                        // the query string.
                        new GetMethodDemo_user_check().execute("https://beta-tnsmart.rimes.int/index.php/tnsmart_app_api/TNSMART_App_version_details/app_main_page_admin_user_chk?username="
                                + URLEncoder.encode(str_username, "UTF-8"));
                    } catch (IOException e) {
                        // encode declares UnsupportedEncodingException, a subclass of IOException;
                        // Java always supports UTF-8, so this branch is not expected to run.
                        e.printStackTrace();
                    }
                }
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login_Activity.this, Registration_Activity.class));
            }
        });
    }

    /**
     * Builds a one-button PromptDialog whose OK only dismisses it; type picks the warning or the
     * wrong-answer style.
     */
    private void show_dialog(int type, String title, String text) {
        new PromptDialog(Login_Activity.this)
                .setDialogType(type)
                .setAnimationEnable(true)
                .setTitleText(title)
                .setContentText(text)
                .setPositiveListener("OK", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /** Reads the user record; an unknown number gives an empty "data" list. */
    public class GetMethodDemo_user_check extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                // Both timeouts are 15000 ms, which gives 15 seconds each for connecting and for
                // reading.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(15000);
                // Any status other than 200 falls through to return null, the same result an
                // IOException gives.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    return sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null result from a failed request makes this parse throw, so it ends in the
                // generic error dialog rather than the wrong-password one.
                JSONArray data = new JSONObject(result).getJSONArray("data");
                // Only the first record of data is checked; an unknown number (empty list) and a
                // password mismatch give the same wrong-credentials dialog.
                if (data.length() > 0 && data.getJSONObject(0).getString("password").equals(str_password)) {
                    manager.setPreferences(Login_Activity.this, "login_username", str_username);
                    manager.setPreferences(Login_Activity.this, "login_password", str_password);
                    // status is written last, and together with login_username it is what the
                    // launch check in onCreate looks for.
                    manager.setPreferences(Login_Activity.this, "status", "1");
                    Intent i = new Intent(Login_Activity.this, MainActivity.class);
                    // CLEAR_TOP with NEW_TASK, together with finish, keeps the login screen out of
                    // the home screen's back stack.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } else {
                    show_dialog(PromptDialog.DIALOG_TYPE_WRONG, "SORRY", "Wrong Mobile No or Password.\nPlease try again.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                show_dialog(PromptDialog.DIALOG_TYPE_WARNING, "ERROR", "Sorry, something went wrong. Please try again.");
            }
        }
    }
}
