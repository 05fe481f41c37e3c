package int_.rimes.tnsmart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Every value is stored as a string in the private "TNSMART" preferences file. All three methods
 * name that file separately, so a rename must change each of them.
 */
public class UserSessionManager {


    public void setPreferences(Context context, String key, String value) {

        SharedPreferences settings = context.getSharedPreferences("TNSMART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * GET PREFERENCE
     * */


    public String getPreferences(Context context, String key) {
        // A missing key gives "". If reading throws, the exception text is returned instead, and
        // callers cannot tell it from a stored value.
        String str_value = "";
        try {
            SharedPreferences settings = context.getSharedPreferences("TNSMART", Context.MODE_PRIVATE);
            str_value = settings.getString(key, "");
        } catch (Exception e) {
            Log.e("Getpreference", e.toString());
            return e.toString();
        }
        return str_value;
    }


    /**
     * Clear session details
     * */
    public void logoutUser(Context context){

        // Marking the session as logged out in Shared Preferences
        SharedPreferences settings = context.getSharedPreferences("TNSMART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        setPreferences(context, "status", "0");

        editor.commit();

        Log.d("logout method", getPreferences(context, "status"));



        // After logout redirect user to Login Activity
        Intent i = new Intent(context, Login_Activity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        context.startActivity(i);
        // NEW_TASK is needed because context need not be an Activity. Status "0" was committed
        // synchronously above, so it is saved before the process exits here.
        System.exit(0);
    }

}
