/*
 * Receives push messages, routes each data payload by its alert_from_module value to one builder
 * method, and turns it into a sound plus a system notification. onMessageReceived first stamps the
 * shared notificationId field and, for most modules, writes an alert_flashing preference. For the
 * district-targeted modules it then compares the payload's to_all_users, to_districts and
 * to_user_types with the profile saved under prof_user_type and prof_district before calling a
 * builder. Each builder reads the ringer mode, picks a MusicControl track or MediaPlayer resource,
 * may force the ringer to normal, and posts a notification whose tap opens MainActivity or a store
 * link. Messages with no data but with a notification payload take a simpler fixed-sound path.
 */
package int_.rimes.tnsmart.FCM_Notification_Handlers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import int_.rimes.tnsmart.MainActivity;
import int_.rimes.tnsmart.MusicControl;
import int_.rimes.tnsmart.R;
import int_.rimes.tnsmart.UserSessionManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The fields below carry state from onMessageReceived into the builder methods, so a builder
 * relies on onMessageReceived having set notificationId for the current message before it posts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "fcm_check";

    /**
     * Set only by the two sendNotification overloads; each call replaces the reference, so it
     * points at the player of the most recent alert that went through those paths.
     */
    MediaPlayer mMediaPlayer;
    Bitmap bitmap;
    /**
     * Id used by every builder for NotificationManager.notify; it is recomputed at the start of
     * each incoming message, so all builders called for one message post under the same value.
     */
    int notificationId;
    String CHANNEL_ID ;
    /**
     * Preference helper, replaced with a fresh instance for each message; used both to write
     * alert_flashing and to read the saved profile user type and district for the audience filter.
     */
    UserSessionManager manager;

    /**
     * Single dispatch point for every push: a non-empty data payload wins over a notification
     * payload, and within the data the alert_from_module value, compared ignoring case, selects at
     * most one branch; a value matching no branch only reaches the final log line.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        manager = new UserSessionManager();
        Log.d(TAG, "FCM coming Test: "+remoteMessage.toString());  // for checking purpose

        String from = remoteMessage.getFrom();
        Log.d(TAG, "From: " + from);

        // Millisecond clock modulo 10000 gives an id in 0..9999 that cycles every 10 seconds; a
        // clock reading ending in ...12345 yields 2345. Two messages whose arrival times differ by
        // an exact multiple of 10000 ms get the same id, and the second notify replaces the first
        // notification on screen.
        notificationId = (int) (System.currentTimeMillis() % 10000);
        CHANNEL_ID = "my_channel_01";

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Every payload value arrives as a string in this map, and a key the sender left out
            // comes back as null; the branches below call string methods on the values they read,
            // so the sender has to supply each key a branch uses.
            Map<String,String> params = remoteMessage.getData();
            // Required on every data message, because the first equalsIgnoreCase test below
            // dereferences it before any branch is chosen.
            String alert_from_module = params.get("alert_from_module");

            // Shown to every recipient with no profile filtering; alert_type, not alert_sound,
            // decides the sound inside the six-argument sendNotification.
            if(alert_from_module.equalsIgnoreCase("alert_system")) {

                // Written unconditionally for this branch, before the notification is built and
                // posted.
                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                String title         = params.get("title");
                String message       = params.get("message");
                String HazardType    = params.get("hazard_type");
                String Alert_type    = params.get("alert_type");
                String Pdf_name      = params.get("pdf_name");

                Log.d(TAG, "==>> title = "+  title +
                            "\n==>> message = "+  message +
                            "\n==>> HazardType = "+  HazardType +
                            "\n==>> Alert_type = "+  Alert_type +
                            "\n==>> pdf_name = "+  Pdf_name);

                // hazard_type becomes the first part of the title and pdf_name is appended to the
                // collapsed text as the bulletin name; alert_type selects among the emergency,
                // warning and watch sounds.
                sendNotification( message, bitmap ,Alert_type ,title, HazardType , Pdf_name );

            } else if(alert_from_module.equalsIgnoreCase("risk_forecast")){

                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                String title            = params.get("title");
                String message          = params.get("message");
                String risk_level       = params.get("risk_level");
                String time_stamp       = params.get("time_stamp");
                String time_stamp_alert_id = params.get("time_stamp_alertID");
                String alert_sound      = params.get("alert_sound");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> message = "+  message +
                        "\n==>> risk_level = "+  risk_level +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> time_stamp_alertID = "+  time_stamp_alert_id +
                        "\n==>> alert_sound = "+  alert_sound );
                // Risk forecasts also skip the profile filter, so every recipient gets both the
                // notification and the flood sound set chosen from alert_sound.
                sendNotif_frm_risk_module( title, message, risk_level, time_stamp, time_stamp_alert_id, alert_sound );

            } else if (alert_from_module.equalsIgnoreCase("tsunami_alert_module")){

                // Set before the audience check below, so the flag becomes yes even when the
                // profile filter ends up posting nothing; the writes inside the filter repeat the
                // same value.
                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                // The notification title slot comes from this time-stamped alert id rather than
                // from a title key, which is why the log line labels it title.
                String time_stamped_tsunm_aID   = params.get("time_stamped_tsunm_alertID");
                String time_stamp               = params.get("time_stamp");
                String tsunami_alert_type       = params.get("alert_type");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin_pdf_link        = params.get("pdf_name");
                String alert_sound              = params.get("alert_sound");
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                 Log.d(TAG, "==>> title = "+  time_stamped_tsunm_aID +
                         "\n==>> time_stamp = "+  time_stamp +
                         "\n==>> tsunami_alert_type = "+  tsunami_alert_type +
                         "\n==>> hazard_type = "+  hazard_type +
                         "\n==>> message = "+  messg +
                         "\n==>> bulletin_pdf_link = "+  bulletin_pdf_link +
                         "\n==>> alert_sound = "+  alert_sound +
                         "\n==>> to_all_users = "+  to_all_usr +
                         "\n==>> to_districts = "+  to_distr +
                         "\n==>> to_user_types = "+  to_usr_types);

                 // The user's saved profile; the filter below looks these two values up as
                 // substrings of the sender's to_districts and to_user_types strings.
                 String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                 String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                 Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                 Log.d(TAG, "district==>>" + selctd_demog_district );

                 // Audience filter used by every targeted module: with neither a saved user type
                 // nor a saved district nothing is posted. Otherwise to_all_users equal to yes
                 // posts to everyone, nil posts only when both profile values appear in the
                 // sender's lists, and any other to_all_users value posts nothing.
                 if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                     Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                 }else{
                     Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                     // Compared ignoring case, so YES or Yes also send to every user with a
                     // non-empty profile.
                     if(to_all_usr.equalsIgnoreCase("yes")){
                         Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                         manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        sendNotif_tsunami_alert_module( time_stamped_tsunm_aID, time_stamp, tsunami_alert_type, hazard_type, messg, bulletin_pdf_link, alert_sound );
                     }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                         // Plain substring match, not a list lookup: a saved district A matches
                         // to_districts "AB,C" as well as "A,C". If only one profile value is
                         // empty, contains("") is true, so that side matches any list and the
                         // other value alone decides.
                         if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                             Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                             manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_tsunami_alert_module( time_stamped_tsunm_aID, time_stamp, tsunami_alert_type, hazard_type, messg, bulletin_pdf_link, alert_sound );
                         }
                     }
                 }

            } else if (alert_from_module.equalsIgnoreCase("cyclone_alert_module")){

                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                // Cyclone payloads reuse the time_stamped_cyclone_alertID key as the title and
                // carry two bulletins, pdf1_name and pdf2_name, which both end up in the
                // notification body.
                String title                    = params.get("time_stamped_cyclone_alertID");
                String time_stamp               = params.get("time_stamp");
                String cyclone_alert_type       = params.get("alert_type");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin1_pdf_link       = params.get("pdf1_name");
                String bulletin2_pdf_link       = params.get("pdf2_name");
                // Only this module trims alert_sound, so a value sent as " warning " still matches
                // the warning case in the cyclone builder; the other modules pass the raw string
                // to their builders.
                String alert_sound              = params.get("alert_sound").trim();
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> tsunami_alert_type = "+  cyclone_alert_type +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> bulletin1_pdf_link = "+  bulletin1_pdf_link +
                        "\n==>> bulletin2_pdf_link = "+  bulletin2_pdf_link +
                        "\n==>> alert_sound = "+  alert_sound +
                        "\n==>> to_all_users = "+  to_all_usr +
                        "\n==>> to_districts = "+  to_distr +
                        "\n==>> to_user_types = "+  to_usr_types);

                String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                Log.d(TAG, "district==>>" + selctd_demog_district );

                // Same audience filter as the tsunami branch: both profile values empty means
                // nothing is posted.
                if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                    Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                }else{
                    Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                    if(to_all_usr.equalsIgnoreCase("yes")){
                        Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                        manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        sendNotif_cyclone_alert_module(title, time_stamp, cyclone_alert_type, hazard_type, messg, bulletin1_pdf_link, bulletin2_pdf_link, alert_sound );
                    }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                        // Same substring match as the tsunami branch, so an empty profile value on
                        // one side matches any list.
                        if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                            Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                            manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_cyclone_alert_module(title, time_stamp, cyclone_alert_type, hazard_type, messg, bulletin1_pdf_link, bulletin2_pdf_link, alert_sound );
                        }
                    }
                }


            } else if (alert_from_module.equalsIgnoreCase("fisherman_alert_module")){

                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                // Sea condition messages read the same keys as cyclone ones but carry a single
                // bulletin and no alert_type.
                String title                    = params.get("time_stamped_cyclone_alertID");
                String time_stamp               = params.get("time_stamp");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin1_pdf_link       = params.get("pdf1_name");
                String alert_sound              = params.get("alert_sound");
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> bulletin1_pdf_link = "+  bulletin1_pdf_link +
                        "\n==>> alert_sound = "+  alert_sound +
                        "\n==>> to_all_users = "+  to_all_usr +
                        "\n==>> to_districts = "+  to_distr +
                        "\n==>> to_user_types = "+  to_usr_types);


                String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                Log.d(TAG, "district==>>" + selctd_demog_district );

                if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                    Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                }else{
                    Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                    if(to_all_usr.equalsIgnoreCase("yes")){
                        Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                        manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        // Passing Sea Condition Alert as the header puts that text on the first
                        // line of the body, and this path uses the heatwave sound tracks.
                        sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Sea Condition Alert" ); // sea alert - handled same as heat wave module
                    }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                        if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                            Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                            manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Sea Condition Alert" ); // sea alert - handled same as heat wave module
                        }
                    }
                }

            } else if (alert_from_module.equalsIgnoreCase("flood_general_alert_module")){

                // Written before the audience check, as in the other targeted modules apart from
                // heat wave.
                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                // Flood messages go to the flood builder, whose body header is fixed inside that
                // method rather than passed in.
                String title                    = params.get("time_stamped_cyclone_alertID");
                String time_stamp               = params.get("time_stamp");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin1_pdf_link       = params.get("pdf1_name");
                String alert_sound              = params.get("alert_sound");
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> bulletin1_pdf_link = "+  bulletin1_pdf_link +
                        "\n==>> alert_sound = "+  alert_sound +
                        "\n==>> to_all_users = "+  to_all_usr +
                        "\n==>> to_districts = "+  to_distr +
                        "\n==>> to_user_types = "+  to_usr_types);


                String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                Log.d(TAG, "district==>>" + selctd_demog_district );

                if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                    Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                }else{
                    Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                    if(to_all_usr.equalsIgnoreCase("yes")){
                        Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                        manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        // The flood builder plays the fisherman track pair, so flood and fisherman
                        // alerts sound alike.
                        sendNotif_flood_general_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound );
                    }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                        if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                            Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                            manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_flood_general_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound );
                        }
                    }
                }

            } else if (alert_from_module.equalsIgnoreCase("heavy_rainfall_alert_module")){

                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                // Heavy rainfall messages use the same keys as flood ones and are posted through
                // the heat wave builder with Heavy Rainfall Alert as header, so they play heatwave
                // tracks.
                String title                    = params.get("time_stamped_cyclone_alertID");
                String time_stamp               = params.get("time_stamp");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin1_pdf_link       = params.get("pdf1_name");
                String alert_sound              = params.get("alert_sound");
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> bulletin1_pdf_link = "+  bulletin1_pdf_link +
                        "\n==>> alert_sound = "+  alert_sound +
                        "\n==>> to_all_users = "+  to_all_usr +
                        "\n==>> to_districts = "+  to_distr +
                        "\n==>> to_user_types = "+  to_usr_types);


                String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                Log.d(TAG, "district==>>" + selctd_demog_district );

                if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                    Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                }else{
                    Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                    if(to_all_usr.equalsIgnoreCase("yes")){
                        Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                        manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        // Header text passed here becomes the first line of the body built in the
                        // heat wave builder.
                        sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Heavy Rainfall Alert" );
                    }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                        if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                            Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                            manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Heavy Rainfall Alert" );
                        }
                    }
                }

            } else if (alert_from_module.equalsIgnoreCase("heat_wave_alert_module")){

                // Unlike the other targeted modules, no alert_flashing write happens before the
                // filter; the flag is set only on the two paths below that actually post.
                String title                    = params.get("time_stamped_cyclone_alertID");
                String time_stamp               = params.get("time_stamp");
                String hazard_type              = params.get("hazard_type");
                String messg                    = params.get("message");
                String bulletin1_pdf_link       = params.get("pdf1_name");
                String alert_sound              = params.get("alert_sound");
                String to_all_usr               = params.get("to_all_users");
                String to_distr                 = params.get("to_districts");
                String to_usr_types             = params.get("to_user_types");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> bulletin1_pdf_link = "+  bulletin1_pdf_link +
                        "\n==>> alert_sound = "+  alert_sound +
                        "\n==>> to_all_users = "+  to_all_usr +
                        "\n==>> to_districts = "+  to_distr +
                        "\n==>> to_user_types = "+  to_usr_types);


                String selctd_demog_user_type = manager.getPreferences(getApplicationContext(), "prof_user_type");
                String selctd_demog_district = manager.getPreferences(getApplicationContext(), "prof_district");
                Log.d(TAG, "user_type==>>" + selctd_demog_user_type );
                Log.d(TAG, "district==>>" + selctd_demog_district );

                if( selctd_demog_user_type.isEmpty() && selctd_demog_district.isEmpty() ){
                    Log.d(TAG, "##CHECK##  user_type and district ==>> isEmpty ");
                }else{
                    Log.d(TAG, "##CHECK##  user_type and district ==>> NOT -isEmpty ");

                    if(to_all_usr.equalsIgnoreCase("yes")){
                        Log.d(TAG, "Heat Wave Alerts Triggered ==>> " );
                        manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                        // Heat Wave Alert is the header text for this module; heavy rainfall and
                        // sea condition calls supply their own.
                        sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Heat Wave Alert" );
                    }else if(to_all_usr.equalsIgnoreCase("nil")){
                        Log.d(TAG, "Heat Wave Alerts Not-Triggered ==>> " );
                        if( to_distr.contains(selctd_demog_district) &&  to_usr_types.contains(selctd_demog_user_type) ) {
                            Log.d(TAG, "Heat Wave Alerts Not-Triggered - But Triggered snz its gvn Distr and User Type ==>> ");
                            manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");
                            sendNotif_heat_wave_alert_module( title, time_stamp, hazard_type, messg, bulletin1_pdf_link, alert_sound, "Heat Wave Alert" );
                        }
                    }
                }

            } else if (alert_from_module.equalsIgnoreCase("impact_alert_module")){

                // Impact alerts skip the profile filter and carry no bulletin link, only a message
                // and a sound level.
                manager.setPreferences(getApplicationContext(), "alert_flashing", "yes");

                String title             = params.get("time_stamped_cyclone_alertID");
                String time_stamp        = params.get("time_stamp");
                String hazard_type       = params.get("hazard_type");
                String messg             = params.get("message");
                String alert_sound       = params.get("alert_sound");

                Log.d(TAG, "==>> title = "+  title +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> hazard_type = "+  hazard_type +
                        "\n==>> message = "+  messg +
                        "\n==>> alert_sound = "+  alert_sound);
                // Posted through the channel-less builder path with a one-shot tap intent, unlike
                // the other module builders.
                sendNotif_impact_frcs_alert_module( title, time_stamp, hazard_type, messg, alert_sound );

            } else if (alert_from_module.equalsIgnoreCase("bulk_alerts")) {

                // Bulk messages neither write alert_flashing nor filter by profile; the URL they
                // carry becomes the target when the notification is tapped.
                String time_stamp            = params.get("time_stamp");
                String messg                 = params.get("message");
                String playstore_tnsmart_url = params.get("playstore_tnsmart_url");
                Log.d(TAG, "==>> playstore_tnsmart_url = "+  playstore_tnsmart_url +
                        "\n==>> time_stamp = "+  time_stamp +
                        "\n==>> message = "+  messg);
                sendNotif_app_update_bulk_alert_module( time_stamp, messg, playstore_tnsmart_url);

            }

            // Logged after whichever branch ran, including when no branch matched the module
            // value.
            Log.d(TAG, "==>> remoteMessage.getData().size() > 0");
        } else { // Check if message contains a notification payload.

            Log.d(TAG, "==>> if() - else part");
            // A message with neither data nor a notification payload produces nothing beyond the
            // log line above.
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

                // Notification-only messages always get the fire alarm sound, a vibration and a
                // fixed title, with the body text passed through unchanged.
                sendNotification(remoteMessage.getNotification().getBody());
            }

        }
    }

    /**
     * Posts the notification for the alert_system module. Sound comes from a raw resource chosen
     * by alert_type and is played directly with MediaPlayer rather than through MusicControl. The
     * notification is built without a channel id, uses the shared notificationId, and tapping it
     * reopens MainActivity.
     */
    private void sendNotification(String messageBody,Bitmap bitmap, String alert_type,String title,String hazard_type, String pdf_name) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mMediaPlayer = new MediaPlayer();

        if(alert_type.equalsIgnoreCase("emergency")){

            // MediaPlayer.create returns a player that is already prepared, so start can follow
            // without a separate prepare call; the instance created on the line above is replaced
            // here.
            mMediaPlayer = MediaPlayer.create(this, R.raw.fire_alarm2);
            // Only emergency changes the ringer; warning and watch leave the user's ringer mode as
            // it is.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
            try {
                // Switching the ringer can be refused by the platform, for example under Do Not
                // Disturb without notification policy access, where it throws SecurityException;
                // the catch lets the alarm still play.
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }else if(alert_type.equalsIgnoreCase("warning")){

            mMediaPlayer = MediaPlayer.create(this, R.raw.low_alert_sound);

        }else if(alert_type.equalsIgnoreCase("watch")){

            mMediaPlayer = MediaPlayer.create(this, R.raw.watch_notif_sound);

        }
        // STREAM_MUSIC ties loudness to the media volume slider, not the ringer volume; volume 1.0
        // on both channels means the stream's current level, and with looping off the sound plays
        // once.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setVolume(1.0f, 1.0f);

        mMediaPlayer.start();

        // Only these three hazard names get a capitalised label; any other value, such as heat,
        // appears in the title exactly as received.
        if(hazard_type.equalsIgnoreCase("flood")){
            hazard_type="Flood";
        }else if(hazard_type.equalsIgnoreCase("cyclone")){
            hazard_type="Cyclone";
        }else if(hazard_type.equalsIgnoreCase("tsunami")){
            hazard_type="Tsunami";
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets the tap intent fire once; the one-argument
        // overload and the impact builder use the same code and flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);


        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Title reads hazard, a dash, then title, for example Flood - Warning; the collapsed text
        // appends the bulletin name after ".Bulletin : " while the expanded BigTextStyle shows the
        // message alone.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.app_noif_icon)
                        .setContentTitle(hazard_type+" - "+title)
                        .setContentText(messageBody+".Bulletin : "+pdf_name)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Downloads an image over HttpURLConnection and decodes it in the calling thread. It returns
     * null when the URL is malformed, when connecting or reading throws, or when BitmapFactory
     * cannot decode the bytes. Called on the main thread, Android throws
     * NetworkOnMainThreadException, which the catch also turns into null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null instead of throwing for data that is not an image, so a
            // null result does not always mean a network failure.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fallback for notification-only messages: vibrates, forces the ringer to normal, plays the
     * fire alarm through MediaPlayer and posts a fixed-title notification that reopens
     * MainActivity, under the same notificationId and tap request code as the six-argument
     * overload.
     */
    private void sendNotification(String messageBody) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);


        // Vibrate for 500 milliseconds
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrating requires the VIBRATE permission in the manifest; without it this call throws
        // SecurityException.
        v.vibrate(500);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        try {
            // Here the ringer is forced to normal for every notification-only message, not only
            // emergencies, and a refusal is swallowed by the catch.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer = MediaPlayer.create(this, R.raw.fire_alarm2);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setVolume(1.0f, 1.0f);
        mMediaPlayer.start();

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.app_noif_icon)
                        .setContentTitle("TN SMART - App")
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Plays the flood sound set through MusicControl, then posts on channel-01. In silent or
     * vibrate mode only an emergency alert_sound makes any noise, and it first forces the ringer
     * to normal. Outside those modes, normal plays flood_normal and any other value plays
     * flood_emergency and then forces the ringer to normal. The posted title is the alert id
     * followed by the time stamp; the title and risk_level arguments appear only in the caller's
     * log.
     */
    private void sendNotif_frm_risk_module(String title, String message, String risk_level, String time_stamp,
                                           String time_stamp_alert_id, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        // Vibrate counts as silent here, so a phone on vibrate gets sound only for emergency.
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            // only emergency alerts override silent / vibrate mode
            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    // In this silent-mode path the ringer is raised before playMusic, while the
                    // normal-mode path below raises it after starting the track.
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("flood_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");

            // Only exactly normal, ignoring case, leaves the ringer untouched; an empty string,
            // warning or any other value is treated as emergency.
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("flood_normal");
            }else{

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("flood_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The application context is used for the manager, builder and task stack, so nothing here
        // depends on the service instance staying alive.
        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        // Title joins the alert id, eight spaces and the time stamp, so id X7 with stamp T gives
        // "X7        T"; the message is shown both collapsed and expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamp_alert_id + "        " + time_stamp)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        // Tapping reopens MainActivity; CLEAR_TOP removes activities stacked above an existing
        // MainActivity in that task.
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With a single intent, TaskStackBuilder gives the tap a task rooted at MainActivity.
        // Request code 0 with FLAG_UPDATE_CURRENT means every builder using this pattern shares
        // one PendingIntent, whose extras are replaced by each newer post.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Tsunami builder: same ringer rules as the risk builder but with the fisherman track pair.
     * The body lists alert type, message and bulletin link on separate lines, and the tap intent
     * carries the link as the pdf_link extra.
     */
    private void sendNotif_tsunami_alert_module(String time_stamped_tsunm_aID, String time_stamp, String tsunami_alert_type,
                                                String hazard_type, String messg, String bulletin_pdf_link, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_normal");
            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // With alert type Warning, message M and link L the body becomes "Warning", then "Msg :M",
        // then "PDF :" and L on its own line.
        String notif_header = tsunami_alert_type;
        String notif_message_body = notif_header
                +"\nMsg :"+messg
                +"\nPDF :\n"+bulletin_pdf_link;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_tsunm_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Because the shared PendingIntent is updated in place, MainActivity receives the pdf_link
        // of the most recent post using this pattern even when an older notification is tapped; a
        // later post from another builder, whose intent has no extras, removes it.
        resultIntent.putExtra("pdf_link", bulletin_pdf_link);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // Posted under the per-message notificationId, so a later message with a different id adds
        // a new notification rather than replacing this one.
        notificationManager.notify(notificationId, builder.build());


    }

    /**
     * Cyclone builder, with three sound cases outside silent mode instead of two: normal plays the
     * cyclone normal track, warning plays the warning-and-emergency track without touching the
     * ringer, and any other value plays that same track and forces the ringer to normal. In silent
     * or vibrate mode only emergency sounds.
     */
    private void sendNotif_cyclone_alert_module(String time_stamped_cyclone_aID, String time_stamp, String cyclone_alert_type,
                                                String h_type, String messg, String bulletin1, String bulletin2, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                // Silent-mode emergencies share the warning-and-emergency track with the warning
                // case below.
                musicControl.playMusic("final_sound_cyclone_warning_and_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("final_sound_cyclone_normal");
            }else if(alert_sound.equalsIgnoreCase("warning")){

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("final_sound_cyclone_warning_and_emergency");

            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("final_sound_cyclone_warning_and_emergency");

                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        String notif_header = cyclone_alert_type;
        // Both bulletins are listed under PDF-1 and PDF-2; if a pdf key was missing from the
        // payload, string concatenation renders its slot as the literal text null.
        String notif_message_body = notif_header
                +"\nMsg :"+messg
                +"\nPDF-1 :\n"+bulletin1
                +"\nPDF-2 :\n"+bulletin2;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }

    /**
     * Builds a sea-condition notification with the fisherman track pair and the same two-way
     * ringer rule as the tsunami builder. The body has no header line, only the message and the
     * single bulletin link.
     */
    private void sendNotif_fisherman_alert_module(String time_stamped_cyclone_aID, String time_stamp, String hazard_type,
                                                  String messg, String bulletin1_pdf_link, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_normal");
            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Body starts directly with "Msg :" and a line break, for example message M and link L
        // give "Msg :", M, "PDF :", L on four lines.
        String notif_message_body =
                "Msg :\n"+messg
                +"\nPDF :\n"+bulletin1_pdf_link;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }

    /**
     * Flood builder: fisherman track pair with the shared ringer rule, a fixed Flood Alert header
     * and a single bulletin link; the hazard_type argument is not used in the output.
     */
    private void sendNotif_flood_general_alert_module(String time_stamped_cyclone_aID, String time_stamp, String hazard_type, String messg, String bulletin1_pdf_link, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_normal");
            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The header is fixed here, unlike the heat wave builder, which takes it from the caller.
        String notif_header = "Flood Alert";
        String notif_message_body = notif_header
                +"\nMsg :\n"+messg
                +"\nPDF :\n"+bulletin1_pdf_link;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }

    /**
     * Impact builder: same sound rules with the fisherman tracks, but it posts through the
     * channel-less builder with a one-shot PendingIntent, so it behaves like sendNotification
     * rather than the channel-01 builders.
     */
    private void sendNotif_impact_frcs_alert_module(String time_stamped_cyclone_aID, String time_stamp, String hazard_type, String messg, String alert_sound) {

        // Obtained from the service context rather than the application context as in the
        // channel-01 builders; both return the same system notification manager.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_normal");
            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The empty header makes the body start with a line break, so message M gives a blank
        // first line followed by "Msg :M".
        String notif_header = "";
        String notif_message_body = notif_header + "\nMsg :"+messg;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same request code and one-shot flag as the sendNotification overloads; these tap intents
        // carry no extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.app_noif_icon)
                        .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                        .setContentText(notif_message_body)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Same layout as the flood builder, with a fixed Heavy Rainfall Alert header and the fisherman
     * track pair. The heavy_rainfall_alert_module branch in onMessageReceived posts through the
     * heat wave builder instead, with the same header text.
     */
    private void sendNotif_heavy_rainfall_alert_module(String time_stamped_cyclone_aID, String time_stamp, String hazard_type, String messg, String bulletin1_pdf_link, String alert_sound) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_normal");
            }else{
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("fisherman_emergency");
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Header text fixed here; body lines follow as header, "Msg :", message, "PDF :", link.
        String notif_header = "Heavy Rainfall Alert";
        String notif_message_body = notif_header
                +"\nMsg :\n"+messg
                +"\nPDF :\n"+bulletin1_pdf_link;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }  // sendNotif_heavy_rainfall_alert_module()

    /**
     * Posts for heat wave, heavy rainfall and sea condition messages; the caller's
     * notif_header_title becomes the first body line. Sound uses the heatwave track pair, and in
     * the non-silent emergency path the ringer is raised before playback rather than after, unlike
     * the other builders.
     */
    private void sendNotif_heat_wave_alert_module(String time_stamped_cyclone_aID, String time_stamp, String hazard_type,
                                                  String messg, String bulletin1_pdf_link, String alert_sound, String notif_header_title) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_normal");
            }else{
                // Any alert_sound other than normal, including warning or an empty string, reaches
                // this branch and switches the ringer to normal.
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_emergency");

            }
        }

        // With header Heat Wave Alert, message M and link L the body is "Heat Wave Alert", "Msg
        // :", M, "PDF :", L on five lines.
        String notif_header = notif_header_title;
        String notif_message_body = notif_header
                +"\nMsg :\n"+messg
                +"\nPDF :\n"+bulletin1_pdf_link;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( time_stamped_cyclone_aID + "        " + time_stamp)
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }  // sendNotif_heat_wave_alert_module()

    /**
     * Announcement builder: sound fixed to normal, title fixed, body is the message alone, and
     * tapping opens the URL from the payload with ACTION_VIEW instead of MainActivity.
     */
    private void sendNotif_app_update_bulk_alert_module( String time_stamp, String messg, String playstore_tnsmart_url) {

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
        boolean check_if_silent_mode = audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;

        // Fixed value, so in silent or vibrate mode nothing plays, and otherwise heatwave_normal
        // plays and the ringer is left as it is.
        String alert_sound = "normal";

        if( check_if_silent_mode ){
            Log.d("check_silent", "==>> RINGER_MODE_SILENT");

            if(alert_sound.equalsIgnoreCase("emergency")){
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_emergency");

            }

        }else{
            Log.d("check_silent", "==>> NOT - IN - RINGER_MODE_SILENT");
            if(alert_sound.equalsIgnoreCase("normal")){
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_normal");
            }else{
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MusicControl musicControl = MusicControl.getInstance(getApplicationContext());
                musicControl.playMusic("heatwave_emergency");

            }
        }

        // No header or bulletin lines are added; the message text is posted exactly as received.
        String notif_message_body = messg;

        Log.d(TAG, "==>> notif_message_body =>" + notif_message_body);

        Context app_context = this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) app_context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app_context,"channel-01")
                .setSmallIcon(R.drawable.app_noif_icon)
                .setContentTitle( "TN SMART - App New Update Released" )
                .setContentText(notif_message_body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notif_message_body));

        // opens the store link given in the message
        Intent resultIntent = new Intent(Intent.ACTION_VIEW);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ACTION_VIEW on this URI lets the system choose an installed app able to open it, such as
        // a browser for an http link.
        resultIntent.setData(Uri.parse(playstore_tnsmart_url));


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(app_context);
        stackBuilder.addNextIntent(resultIntent);

        // This intent differs in action and data from the MainActivity intents, so its
        // PendingIntent is separate from the shared one and is not overwritten by the other
        // builders' posts.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, builder.build());

    }  // sendNotif_app_update_bulk_alert_module()


}
