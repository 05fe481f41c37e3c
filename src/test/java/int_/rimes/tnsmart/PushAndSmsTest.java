/*
 * Exercises the app's alert delivery under Robolectric: Firebase push messages are handed straight
 * to MyFirebaseMessagingService, SMS arrive as SMS_RECEIVED broadcasts built from hand-packed
 * PDUs, and the report form submits to the replacement server from ServerTestBase. Each check
 * reads back what the app leaves behind: the posted notification's title, text and tap target, the
 * tone held by the MusicControl singleton, and stored preferences. The push helper clears the
 * notification manager before every message, so each result is what that message alone produced.
 * Profile preferences set earlier in a test decide whether targeted alerts post at all.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Telephony;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import int_.rimes.tnsmart.FCM_Notification_Handlers.MyFirebaseMessagingService;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PushAndSmsTest extends ServerTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads everything posted so far through the shadow of the notification manager; push()
     * empties it first, so after a push it holds only what that message posted.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Hands the push service one message, as the host would, and returns what it posted. */
    private Notification push(String... keysAndValues) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Every message carries the news topic as its sender; the arguments alternate key and
        // value, so an odd count throws ArrayIndexOutOfBoundsException at keysAndValues[i + 1].
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A fresh service is created for each message, and onMessageReceived is called on it
        // directly rather than through the messaging library's delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        // Null means the message was filtered out, which targetedAlertsReachTheirAudienceOnly
        // relies on.
        return notifications().isEmpty() ? null : notifications().get(0);
    }

    private static String title(Notification n) {
        // String.valueOf on a missing extra yields the four letters "null" rather than null, so an
        // absent title fails the equality checks with a readable value.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The activity a tap on the notification opens. */
    private static Intent tapped(Notification n) {
        // Returns the Intent saved in the content PendingIntent, so a test can check the component
        // and, for the update alert, the action and data.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The raw tone MusicControl plays now, and whether it loops. */
    private String tone() throws Exception {
        // The player is private to MusicControl and read by reflection; renaming mMediaPlayer
        // makes getDeclaredField throw NoSuchFieldException, which fails every tone check.
        Field f = MusicControl.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        MediaPlayer player = (MediaPlayer) f.get(MusicControl.getInstance(app));
        // Yields the raw resource's entry name plus " looping" when the player repeats: an
        // emergency push reads "fire_alarm2 looping" while the SMS alert reads plain
        // "fire_alarm2".
        return app.getResources().getResourceEntryName(shadowOf(player).getSourceResId()) + (player.isLooping() ? " looping" : "");
    }

    private void assertPosted(Notification n, String title, String text) {
        assertNotNull(n);
        assertEquals(title, title(n));
        assertEquals(text, text(n));
        // Every alert checked this way must open MainActivity on tap; the update alert is checked
        // separately because it opens a view intent instead.
        assertEquals(MainActivity.class.getName(), tapped(n).getComponent().getClassName());
    }

    @Test
    public void eachModulePostsItsNotificationWithItsTone() throws Exception {
        // A Public user in CHENNAI, so messages built from targeted, which set to_all_users to
        // yes, are shown.
        setPref("prof_user_type", "Public");
        setPref("prof_district", "CHENNAI");
        String[] targeted = {"to_all_users", "yes", "time_stamp", "30-11-2024 08:00 AM", "message", "Stay indoors"};

        // The alert_system title joins the capitalised hazard type and the title with " - ", and
        // the text appends ".Bulletin : " and the PDF name directly to the message.
        assertPosted(push("alert_from_module", "alert_system", "title", "Heavy rain", "message", "Rain in Chennai", "hazard_type", "flood",
                "alert_type", "warning", "pdf_name", "HR.pdf"), "Flood - Heavy rain", "Rain in Chennai.Bulletin : HR.pdf");
        assertEquals("yes", pref("alert_flashing"));

        // Reset so the next assertion proves that risk_forecast sets the flashing flag itself,
        // rather than the flag surviving from the alert above.
        setPref("alert_flashing", "no");
        // Titles of the id-based modules are the alert id, eight spaces and the time stamp; an
        // emergency sound plays fire_alarm2 in a loop.
        assertPosted(push("alert_from_module", "risk_forecast", "message", "High flood risk in Mylapore", "time_stamp", "30-11-2024 06:00 AM",
                "time_stamp_alertID", "RSK1", "alert_sound", "emergency"), "RSK1        30-11-2024 06:00 AM", "High flood risk in Mylapore");
        assertEquals("fire_alarm2 looping", tone());
        assertEquals("yes", pref("alert_flashing"));

        // Tsunami and cyclone texts put the alert type first, then "Msg :" and the message on one
        // line, then each PDF label on its own line followed by the file name.
        assertPosted(push(concat(targeted, "alert_from_module", "tsunami_alert_module", "time_stamped_tsunm_alertID", "TSU1",
                "alert_type", "Tsunami Warning", "pdf_name", "T.pdf", "alert_sound", "normal")),
                "TSU1        30-11-2024 08:00 AM", "Tsunami Warning\nMsg :Stay indoors\nPDF :\nT.pdf");
        assertEquals("normal_alert", tone());

        assertPosted(push(concat(targeted, "alert_from_module", "cyclone_alert_module", "time_stamped_cyclone_alertID", "CYC1",
                "alert_type", "Cyclone Warning", "pdf1_name", "C1.pdf", "pdf2_name", "C2.pdf", "alert_sound", "warning")),
                "CYC1        30-11-2024 08:00 AM", "Cyclone Warning\nMsg :Stay indoors\nPDF-1 :\nC1.pdf\nPDF-2 :\nC2.pdf");
        assertEquals("final_cyclo_warng_n_emergcy_sound", tone());

        // Each row gives the module, the heading its text starts with and the tone expected; all
        // send alert_sound normal, yet the tone differs by module: flood general gives
        // normal_alert, while heat wave gives watch_notif_sound.
        String[][] headed = {{"fisherman_alert_module", "Sea Condition Alert", "watch_notif_sound"},
                {"flood_general_alert_module", "Flood Alert", "normal_alert"},
                {"heavy_rainfall_alert_module", "Heavy Rainfall Alert", "watch_notif_sound"},
                {"heat_wave_alert_module", "Heat Wave Alert", "watch_notif_sound"}};
        for (String[] module : headed) {
            // These modules all read their id from time_stamped_cyclone_alertID, and they put the
            // message on its own line after "Msg :", unlike the tsunami and cyclone layout.
            assertPosted(push(concat(targeted, "alert_from_module", module[0], "time_stamped_cyclone_alertID", "ID1",
                    "pdf1_name", "B.pdf", "alert_sound", "normal")),
                    "ID1        30-11-2024 08:00 AM", module[1] + "\nMsg :\nStay indoors\nPDF :\nB.pdf");
            // The module name is the failure message, so a wrong tone points at the row that
            // failed.
            assertEquals(module[0], module[2], tone());
        }

        // Sent without the targeted keys; the impact text has an empty heading, so it begins with
        // a newline.
        assertPosted(push("alert_from_module", "impact_alert_module", "time_stamped_cyclone_alertID", "IMP1", "time_stamp", "01-12-2024 09:00 AM",
                "message", "Crops at risk", "alert_sound", "emergency"), "IMP1        01-12-2024 09:00 AM", "\nMsg :Crops at risk");
        assertEquals("fire_alarm2 looping", tone());

        // The update alert takes a fixed title and ignores the time stamp value; on tap it opens
        // the link from playstore_tnsmart_url as an ACTION_VIEW intent instead of MainActivity.
        Notification update = push("alert_from_module", "bulk_alerts", "time_stamp", "x", "message", "Version 2 is out",
                "playstore_tnsmart_url", "https://play.google.com/store/apps/details?id=int_.rimes.tnsmart");
        assertEquals("TN SMART - App New Update Released", title(update));
        assertEquals(Intent.ACTION_VIEW, tapped(update).getAction());
        assertEquals("https://play.google.com/store/apps/details?id=int_.rimes.tnsmart", tapped(update).getDataString());
        assertEquals("watch_notif_sound", tone());
    }

    /**
     * Returns a new array of a followed by b and leaves a untouched, so the shared targeted and
     * tsunami arrays can be reused across calls.
     */
    private static String[] concat(String[] a, String... b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void targetedAlertsReachTheirAudienceOnly() {
        String[] tsunami = {"alert_from_module", "tsunami_alert_module", "time_stamped_tsunm_alertID", "TSU2", "time_stamp", "t",
                "alert_type", "Tsunami Alert", "message", "m", "pdf_name", "p", "alert_sound", "normal",
                "to_districts", "CHENNAI,CUDDALORE", "to_user_types", "Public,Media"};
        // Before this test stores any profile, even an alert for all users posts nothing.
        assertEquals(null, push(concat(tsunami, "to_all_users", "yes")));

        setPref("prof_user_type", "Public");
        setPref("prof_district", "CHENNAI");
        assertNotNull(push(concat(tsunami, "to_all_users", "yes")));
        // With to_all_users set to nil, the district and user-type lists decide, and both CHENNAI
        // and Public are listed.
        assertNotNull(push(concat(tsunami, "to_all_users", "nil")));
        setPref("prof_district", "MADURAI");
        // MADURAI is not in to_districts, so nothing is posted.
        assertEquals(null, push(concat(tsunami, "to_all_users", "nil")));
        setPref("prof_district", "CUDDALORE");
        setPref("prof_user_type", "Nodal Officers");
        // CUDDALORE is listed but Nodal Officers is not among to_user_types, so the alert stays
        // hidden with nil and with no alike.
        assertEquals(null, push(concat(tsunami, "to_all_users", "nil")));
        assertEquals(null, push(concat(tsunami, "to_all_users", "no")));
    }

    @Test
    public void notificationOnlyMessageIsPostedAsTheAppsNotification() {
        // A message with only a notification body and no alert_from_module is still posted, under
        // the app's own title.
        Notification n = push("gcm.notification.body", "Hi, your FORM has been successfully submitted.");
        assertPosted(n, "TN SMART - App", "Hi, your FORM has been successfully submitted.");
    }

    // ---- SMS

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, as the network hands it on. */
    private static byte[] pdu(String sender, String body) {
        // Fields are written in SMS-DELIVER order: service centre, first octet, sender address,
        // protocol id, data coding, timestamp, user data length and user data.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                      // no SMSC
        out.write(0x04);                      // SMS-DELIVER
        // The alphanumeric sender is packed like text, and its length field counts semi-octets, so
        // it is twice the packed byte count: a nine-character sender packs into 8 bytes and writes
        // 16.
        byte[] address = pack(sender);
        out.write(address.length * 2);        // address length in semi-octets
        out.write(0xD0);                      // alphanumeric address
        out.write(address, 0, address.length);
        out.write(0x00);                      // protocol
        out.write(0x00);                      // GSM 7-bit
        // A fixed seven-byte timestamp, identical in every PDU built here.
        byte[] time = {0x42, 0x11, 0x03, 0x01, 0x00, 0x00, 0x00};
        out.write(time, 0, time.length);
        // For 7-bit text the length counts characters, not packed bytes;
        // ByteArrayOutputStream.write keeps only the low eight bits, so a body over 255 characters
        // would wrap.
        out.write(body.length());
        byte[] text = pack(body);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** GSM 7-bit packing; the ASCII letters, digits, space and :.,- used here are their own codes. */
    private static byte[] pack(String s) {
        // Bytes needed at 7 bits per character, rounded up: nine characters are 63 bits, and (63 +
        // 7) / 8 gives 8.
        byte[] packed = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            int bit = i * 7;
            int c = s.charAt(i) & 0x7f;
            // Character i starts at bit 7i; its low bits go into byte bit/8 shifted left by bit%8,
            // and the cast to byte drops whatever no longer fits.
            packed[bit / 8] |= (byte) (c << (bit % 8));
            // At an offset of 0 or 1 all seven bits fit in the current byte, and from 2 on the top
            // bits spill over: i = 2 starts at bit 14, leaves two bits in byte 1 and shifts the
            // other five into byte 2; the second test keeps that index inside the array.
            if (bit % 8 > 1 && bit / 8 + 1 < packed.length) {
                packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return packed;
    }

    /** One broadcast with the message's parts, one PDU each. */
    private void sms(String sender, String... parts) {
        // Each part becomes its own PDU, and all of them travel in one broadcast under the pdus
        // extra, as a multipart message does.
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pdus[i] = pdu(sender, parts[i]);
        }
        Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        received.putExtra("pdus", pdus);
        app.sendBroadcast(received);
        waitFor(() -> true);
    }

    @Test
    public void smsAlertFromTheAlertSenderIsStoredShownAndMarkedViewed() throws Exception {
        String body = "Flood Emergency Alert: Vettar river in spate, move to relief centres now.";
        // A matching alert from an unknown sender is ignored, and a known sender's text without an
        // alert heading stores no alert type and posts nothing.
        sms("AD-BANKSMS", body);
        sms("BZ-TNSDMA", "Weather Update: light rain likely.");
        assertEquals("", pref("sms_alert_type"));
        assertTrue(notifications().isEmpty());

        // The alert split in two parts must be joined back into body; the second part begins with
        // the space that separated them.
        sms("BZ-TNSDMA", "Flood Emergency Alert: Vettar river in spate,", " move to relief centres now.");
        // The heading before the colon becomes the stored type: "Flood Emergency Alert" gives
        // flood_emergency_alert.
        assertEquals("flood_emergency_alert", pref("sms_alert_type"));
        assertEquals(body, pref("sms_alert_message"));
        assertEquals("not_viewed", pref("sms_alert_viewed"));
        // The stored receipt time is in epoch milliseconds and must fall within the last minute.
        assertTrue(System.currentTimeMillis() - Long.parseLong(pref("sms_alert_received_timestamp")) < 60000);
        // The SMS alert plays fire_alarm2 without looping, unlike an emergency push.
        assertEquals("fire_alarm2", tone());
        assertEquals(body, text(notifications().get(0)));

        setPref("login_username", "9840012345");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SMS alerts button is animated while the stored alert is not_viewed.
        assertNotNull(home.findViewById(R.id.btn_disaster_alerts_by_sms).getAnimation());
        home.findViewById(R.id.btn_disaster_alerts_by_sms).performClick();
        // The details screen is built from the exact intent the click started.
        SMS_Alert_Details_Activity details = Robolectric.buildActivity(SMS_Alert_Details_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Flood Emergency Alert", ((TextView) details.findViewById(R.id.txtv_alert_title)).getText().toString());
        assertEquals(body, ((TextView) details.findViewById(R.id.txtv_alert_message)).getText().toString());
        // Opening the details marks the alert viewed.
        assertEquals("viewed", pref("sms_alert_viewed"));
    }

    // ---- report form

    @Test
    public void reportFormSendsThePushRequestAndReturnsHome() {
        Form_Activity form = Robolectric.buildActivity(Form_Activity.class).setup().get();
        // The date field opens a picker; pressing OK writes the chosen day, today by default, as
        // d-M-yyyy without leading zeros.
        form.findViewById(R.id.start_date_txt).performClick();
        waitForDialog("OK");
        clickDialogButton("OK");
        assertEquals(new java.text.SimpleDateFormat("d-M-yyyy").format(new java.util.Date()),
                ((TextView) form.findViewById(R.id.start_date_txt)).getText().toString());

        // a request that fails is not reported as submitted
        offline(() -> {
            // With the server unreachable, submitting shows the error toast and opens no dialog,
            // which the empty dialogText afterwards confirms.
            form.findViewById(R.id.btn_form_submit).performClick();
            waitFor(() -> "Sorry, something went wrong please try again.".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("", dialogText());

        form.findViewById(R.id.btn_form_submit).performClick();
        waitForDialog("Successfully submitted the FORM.");
        // Exactly one push request must reach the backend, addressed to the news topic, where the
        // JSON body escapes each slash as \/.
        waitFor(() -> server.backend.pushedMessages().size() == 1);
        assertTrue(server.backend.pushedMessages().get(0).contains("\"to\":\"\\/topics\\/news\""));
        clickDialogButton("OK");
        // OK on the success dialog goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
