/*
 * Checks the login screen: the launcher intent targets it, a kept session forwards straight to the
 * home screen, correct credentials store the session and open home, and wrong credentials or an
 * empty field keep the user on the screen with a dialog. login builds a fresh screen, fills both
 * fields and presses the button, then returns the screen so each test can see what it started.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends ServerTestBase {

    private Login_Activity login(String mobile, String password) {
        Login_Activity activity = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edttxt_username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edttxt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void launcherShowsLoginUnlessASessionIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent names Login_Activity, so every launch of the app passes
        // through this screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Login_Activity.class.getName(), launch.getComponent().getClassName());
        Login_Activity shown = Robolectric.buildActivity(Login_Activity.class, launch).setup().get();
        assertTrue(text(shown.getWindow().getDecorView()).contains("Login"));
        // With no stored session the screen stays put and starts nothing.
        assertNull(shadowOf(shown).getNextStartedActivity());

        // status 1 together with a username is the kept session that makes the screen forward to
        // MainActivity and finish.
        setPref("status", "1");
        setPref("login_username", "9840012345");
        Login_Activity kept = Robolectric.buildActivity(Login_Activity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(kept).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kept.isFinishing());
    }

    @Test
    public void registeredNumberAndPasswordOpenTheHomeScreen() {
        Login_Activity activity = login("9840012345", "chennai@123");
        // status becomes 1 only after the server accepts the login, so the started intent and
        // stored values are read after this wait.
        waitFor(() -> pref("status").equals("1"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9840012345", pref("login_username"));
        assertEquals("chennai@123", pref("login_password"));
    }

    @Test
    public void wrongPasswordOrUnknownNumberShowsTheWrongLoginDialog() {
        // This password differs from the correct one only in its first letter's case and is still
        // rejected, so the check is case-sensitive.
        Login_Activity wrong = login("9840012345", "Chennai@123");
        waitForDialog("Wrong Mobile No or Password.");
        clickDialogButton("OK");
        Login_Activity unknown = login("9111111111", "chennai@123");
        waitForDialog("Wrong Mobile No or Password.");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("", pref("status"));
        // After a failed login both screens stay open and status stays empty.
        assertTrue(!wrong.isFinishing() && !unknown.isFinishing());
    }

    @Test
    public void emptyFieldShowsTheWarning() {
        login("9840012345", "");
        waitForDialog("Please enter your Mobile No and Password.");
    }
}
