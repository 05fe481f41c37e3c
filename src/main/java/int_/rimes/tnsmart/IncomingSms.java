/*
 * Receives incoming SMS broadcasts, joins the parts of a multi-part message, and acts only when
 * the sender address equals one fixed value. The text before the first colon selects one of twelve
 * alert kinds: heat wave, flood, heavy rainfall, ocean state, cyclone and tsunami, each as a
 * normal or emergency alert. For the chosen kind, the type, the full body, the receive time and
 * two flags are saved as UserSessionManager preferences. The matched branch then calls the
 * notification method, which plays a tone and posts a high-importance notification that opens
 * MainActivity and shows the formatted receive time. Instance fields carry the chosen values from
 * the branch to the summary log line after it.
 */
package int_.rimes.tnsmart;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fetches the incoming sms {@link android.provider.Telephony.Sms}
 */
public class IncomingSms extends BroadcastReceiver {
    /**
     * Log tag for control-flow messages; sender and message content are logged under LOG_SMS
     * instead.
     */
    private final String TAG = "flowchk";
    /**
     * Log tag for the sender, the joined body and the stored alert values.
     */
    private final String LOG_SMS = "sms_alert_log";
    /**
     * Replaced with a new instance at the start of every onReceive call, before any preference is
     * written.
     */
    UserSessionManager manager;
    /**
     * Set by the matched branch and read by the summary log after the branch chain. When no prefix
     * matches, this field and the next three keep whatever they held before, or null if they were
     * never set on this instance.
     */
    String str_sms_alert_type;
    String str_view_disaster_alert_sms_button;
    /**
     * Receive time in epoch milliseconds as a decimal string. The same string is stored and passed
     * to the notification, so both show one instant.
     */
    String current_timeStamp;
    String str_sms_alert_viewed;

    /**
     * Computed once when the receiver object is built. Millis modulo 10000 gives 0 to 9999, so a
     * clock ending in ...58217 yields 8217. Every notify from this instance uses this id, so a
     * later alert replaces the earlier notification instead of stacking beside it.
     */
    int notificationId = (int) (System.currentTimeMillis() % 10000);
    String CHANNEL_ID = "my_channel_01";

    /**
     * Runs on each SMS broadcast. Parts are read from the "pdus" extra and joined in order. The
     * sender check and prefix match run only after the last part, so each broadcast is handled as
     * one alert.
     */
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "IncomingSms  ==>> onReceive ==>>> hitted ");
        manager = new UserSessionManager();
        // Get the SMS message passed in
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        String msg_from, msg_body,StringBeforeColon;
        // A broadcast without extras is ignored, and nothing is logged about the message.
        if (bundle != null) {
            // Retrieve the SMS message received
            try {
                // A missing "pdus" extra gives null here, and the length read on the next line
                // throws. The catch at the end logs the error and nothing is stored.
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                // Starts empty so the parts append in PDU order; a single-part message just gets
                // its one body.
                msg_body = "";
                for (int i = 0; i < msgs.length; i++) {

                    // Each element is cast to a raw PDU byte array; an element of another type
                    // throws ClassCastException, which the catch below handles.
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Overwritten for each part, so the sender checked below is the one from the
                    // last part.
                    msg_from = msgs[i].getDisplayOriginatingAddress();
                    msg_body = msg_body + msgs[i].getDisplayMessageBody();
                    // a long alert arrives as several parts in one broadcast: it is read whole, after its last part
                    if (i < msgs.length - 1) {
                        continue;
                    }
                    // Logs the sender and the joined body before filtering, so messages from every
                    // sender reach the log.
                    Log.d(LOG_SMS, "IncomingSms  ==>> senderNum: " + msg_from + "; message: " + msg_body);

                    // Just checking the sender if from registered number ;
                    if (msg_from.equalsIgnoreCase("BZ-TNSDMA")) {


                        // Splits on every colon and keeps the first piece: "Flood Alert: river
                        // rising" gives "Flood Alert". A body with no colon gives the whole body.
                        // "Flood Alert : x" gives "Flood Alert " with a trailing space, which
                        // matches no branch because nothing is trimmed.
                        StringBeforeColon=msg_body.split("\\:")[0];

                        Log.d(LOG_SMS,"StringBeforeColon  ==>>"+StringBeforeColon);



                        // Prefixes are compared ignoring case, so "HEAT WAVE ALERT" also matches.
                        // The branches below differ only in the stored type, and that type's
                        // suffix later picks the tone.
                        if(StringBeforeColon.equalsIgnoreCase("Heat Wave Alert")){

                            Log.d(LOG_SMS,"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Each branch stores the enable flag for the alert view button and
                            // marks the alert not viewed, replacing the values of any earlier
                            // alert.
                            str_sms_alert_type="heat_wave_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            // Five keys are written one at a time: type, full message text, button
                            // flag, receive time and viewed flag. A newer alert overwrites all
                            // five.
                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            // Taken after the first three writes and just before the time and the
                            // viewed flag are stored.
                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            // Called after all five preferences are written, and passes the same
                            // timestamp string that was stored.
                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }else if(StringBeforeColon.equalsIgnoreCase("Heat Wave Emergency Alert")){

                            // Unlike the first branch's log, this one puts the receiver's class
                            // name before the text.
                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Emergency variant: the type ends in emergency_alert, which selects
                            // the emergency tone in the notification method.
                            str_sms_alert_type="heat_wave_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }
                        else if(StringBeforeColon.equalsIgnoreCase("Flood Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Flood alerts use the same notification method as heat wave alerts;
                            // only the stored type string differs.
                            str_sms_alert_type="flood_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        } else if(StringBeforeColon.equalsIgnoreCase("Flood Emergency Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // The type contains emergency_alert, so this branch, like every other
                            // emergency branch, plays the heatwave_emergency tone.
                            str_sms_alert_type="flood_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }
                        else if(StringBeforeColon.equalsIgnoreCase("Heavy Rainfall Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // The normal rainfall type contains normal_alert and plays the
                            // heatwave_normal tone, as every normal branch does.
                            str_sms_alert_type="heavy_rainfall_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        } else if(StringBeforeColon.equalsIgnoreCase("Heavy Rainfall Emergency Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            str_sms_alert_type="heavy_rainfall_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }
                        else if(StringBeforeColon.equalsIgnoreCase("Ocean State Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Ocean state alerts write the same five preference keys, so only the
                            // latest alert of any kind is kept.
                            str_sms_alert_type="ocean_state_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        } else if(StringBeforeColon.equalsIgnoreCase("Ocean State Emergency Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            str_sms_alert_type="ocean_state_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }
                        else if(StringBeforeColon.equalsIgnoreCase("Cyclone Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Cyclone branches mirror the others. A new alert kind needs its own
                            // branch with the same five writes followed by the notification call.
                            str_sms_alert_type="cyclone_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        } else if(StringBeforeColon.equalsIgnoreCase("Cyclone Emergency Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Stored types follow the form kind_normal_alert or
                            // kind_emergency_alert, and the notification method's tone choice
                            // depends on those suffixes.
                            str_sms_alert_type="cyclone_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }
                        else if(StringBeforeColon.equalsIgnoreCase("Tsunami Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            // Tsunami is the last prefix checked. Any other text before the colon
                            // falls through, and nothing is stored or notified.
                            str_sms_alert_type="tsunami_normal_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        } else if(StringBeforeColon.equalsIgnoreCase("Tsunami Emergency Alert")){

                            Log.d(LOG_SMS,String.valueOf(this.getClass())+"StringBeforeColon [Inside if condition{} ] ==>>"+StringBeforeColon);

                            str_sms_alert_type="tsunami_emergency_alert";
                            str_view_disaster_alert_sms_button="enable";
                            str_sms_alert_viewed ="not_viewed";

                            manager.setPreferences(context, "sms_alert_type", str_sms_alert_type);
                            manager.setPreferences(context, "sms_alert_message", msg_body);
                            manager.setPreferences(context, "view_disaster_alert_sms_button", str_view_disaster_alert_sms_button);

                            current_timeStamp = String.valueOf(System.currentTimeMillis());
                            manager.setPreferences(context, "sms_alert_received_timestamp", current_timeStamp);
                            manager.setPreferences(context, "sms_alert_viewed", str_sms_alert_viewed);

                            sendNotif_heat_wave_alert_module(msg_body,context,str_sms_alert_type,current_timeStamp);

                        }


                        // Runs for every message from the matched sender, whether or not a branch
                        // matched. With no match, it prints the field values left from earlier,
                        // not values from this message.
                        Log.d(LOG_SMS,String.valueOf(this.getClass())+"\nsms_alert_type==>>"+str_sms_alert_type
                        +"\nsms_alert_message==>>"+msg_body
                        +"\nview_disaster_alert_sms_button==>>"+str_view_disaster_alert_sms_button
                        +"\nsms_alert_received_timestamp==>>"+current_timeStamp
                        +"\nsms_alert_viewed==>>"+str_sms_alert_viewed);

                    }
                }
            } catch (Exception e) {
                // Any exception from parsing, preference writes or the notification is logged and
                // swallowed; writes done before the failure stay in place.
                Log.e("IncomingSms", "Exception smsReceiver" + e);
            }
        }
    }


        /**
         * Plays a tone chosen by the type string, formats the receive time, and creates the
         * notification channel on newer Android. It then posts a notification with the full
         * message that opens MainActivity on tap. Expects a non-null type and a numeric timestamp
         * string.
         */
        private void sendNotif_heat_wave_alert_module(String msg,Context context,String str_sms_alert_type,String received_timestamp){
            Log.d(TAG, "IncomingSms  ==>> sendNotif_heat_wave_alert_module ==>>> hitted ");

            // The two checks run in this order. A type containing neither suffix plays no tone but
            // still gets a notification.
            if(str_sms_alert_type.contains("normal_alert")){
                MusicControl.getInstance(context).playMusic("heatwave_normal");
            }else if(str_sms_alert_type.contains("emergency_alert")){
                MusicControl.getInstance(context).playMusic("heatwave_emergency");
            }

            // Parses back the decimal millis string built in onReceive; a non-numeric string would
            // throw NumberFormatException.
            long timeStamp = Long.valueOf(received_timestamp);
            //Converting timeStamp value into Month-Day-Year Hour:Minute AM/PM format
            Date date = new Date(timeStamp);
            // The pattern gives month-day-year and then a 12-hour clock with an AM/PM marker,
            // using the device's default time zone and locale.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
            String sDate = format.format(date);


            // Notification - step 2
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26 on. Creating a channel that already
            // exists is allowed, so doing it for every alert does not fail.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This id must match the id passed to the builder below, or the notification is
                // not shown on API 26 and later.
                NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Notification - step 3
            android.support.v4.app.NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context , "channel-01")
                    .setSmallIcon(R.drawable.app_noif_icon)
                    .setContentTitle("TN SMART              "+sDate)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg));

            // App Intent Information - step4
            Intent intent = new Intent(context, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Builds the back stack used on tap; with only this intent added, MainActivity is its
            // sole entry.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every alert
            // and updates its extras rather than creating another.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );

            // A tap opens MainActivity, and setAutoCancel above also dismisses the notification.
            mBuilder.setContentIntent(resultPendingIntent);

            // Notification - step 5
            notificationManager.notify(notificationId, mBuilder.build());
        }

}
