/*
 * Robolectric tests of the alert screens, built on ServerTestBase, whose setPref, waitFor, offline
 * and settled helpers they use. Each test builds screens with Robolectric, waits with waitFor
 * until a load has shown its result, then checks text, visibility, backgrounds and the intents
 * that clicks start. The list helpers set the user through the login_username preference, read
 * rows straight from the adapter, and turn a row tap into a built Notification_Detail_Activity.
 * Later tests cover the Do's and Don'ts menu and the PDF viewer, including its download flow and
 * receiver cleanup.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class AlertsTest extends ServerTestBase {

    /**
     * The user whose alerts fill the lists; the second user in the first test has none.
     */
    private static final String NAGAPATTINAM_ADMIN = "9443055511";

    /** A list screen for the user, once its alerts (or the no-alerts text) are shown. */
    private ListView list(Class<? extends Activity> screen, String username) {
        // Set before buildActivity so the screen starts with this user in place.
        setPref("login_username", username);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.list_notification);
        // The condition covers both outcomes: an adapter for a user with alerts, or the visible
        // no-alerts text for a user without, so the helper also returns for empty users.
        waitFor(() -> list.getAdapter() != null || activity.findViewById(R.id.txtv_no_notificns_yet).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * A null convertView makes the adapter inflate a fresh row on every call, so no assertion sees
     * a recycled view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The detail intent a tap on the row starts. */
    private static Intent tap(ListView list, int position) {
        row(list, position).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Notification_Detail_Activity detail(Intent intent) {
        return Robolectric.buildActivity(Notification_Detail_Activity.class, intent).setup().get();
    }

    /**
     * Returns null for a view that is not shown, which lets assertEquals(null, ...) check that a
     * section of the detail screen is hidden.
     */
    private static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void disasterAlertsListMergesTheUsersAlertsNewestFirst() {
        ListView list = list(Disaster_Alert_Activity.class, NAGAPATTINAM_ADMIN);
        // This user has 9 alerts across all kinds, and the kinds list pins the newest-first order;
        // rows 1 and 3 are both Flood but of different sorts, general and risk forecast, as
        // eachRowOpensTheSectionOfItsKind shows.
        assertEquals(9, list.getAdapter().getCount());
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            kinds.add(rowText(list, i, R.id.case_type));
        }
        assertEquals("[Tsunami, Flood, Cyclone, Flood, Sea Condition, Cyclone, Tsunami, Heavy Rainfall, Heat Wave]", kinds.toString());
        assertEquals("12-03-2025 09:15:00 PM", rowText(list, 0, R.id.txtv_timestamp));
        assertEquals("Tsunami Warning", rowText(list, 0, R.id.txtv_alert_level_type));
        assertEquals("Very High", rowText(list, 3, R.id.txtv_alert_level_type));
        assertEquals("Pre-Cyclone Watch", rowText(list, 5, R.id.txtv_alert_level_type));
        // Row 6, the older Tsunami, carries the cornered_layout2a background, while row 0, the
        // newest Tsunami, has no background at all.
        assertEquals(R.drawable.cornered_layout2a,
                shadowOf(row(list, 6).findViewById(R.id.LL_notif_item_section).getBackground()).getCreatedFromResId());
        assertEquals(null, row(list, 0).findViewById(R.id.LL_notif_item_section).getBackground());

        // A user without alerts leaves the adapter unset rather than empty.
        ListView empty = list(Disaster_Alert_Activity.class, "9786500044");
        assertEquals(null, empty.getAdapter());
    }

    @Test
    public void anUnreachableServerIsAnErrorNotAnEmptyList() {
        setPref("login_username", NAGAPATTINAM_ADMIN);
        // With the requests failing, the heat-wave list must show the error toast and keep the
        // no-alerts text hidden: a failure is not reported as an empty list.
        offline(() -> {
            Activity heat = Robolectric.buildActivity(HeatWave_Alert_List_Activity.class).setup().get();
            waitFor(() -> "Sorry, something went wrong please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, heat.findViewById(R.id.txtv_no_notificns_yet).getVisibility());


            // the last list request fails on the network too, and the screen stays usable
            Activity all = Robolectric.buildActivity(Disaster_Alert_Activity.class).setup().get();
            // Here the no-alerts text does show, and the progress bar must be GONE, so this screen
            // ends in a usable state.
            waitFor(() -> settled() && all.findViewById(R.id.txtv_no_notificns_yet).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, all.findViewById(R.id.progressBar11).getVisibility());
        });
    }

    @Test
    public void heatWaveListHoldsTheHeatWaveAlertsOnly() {
        ListView list = list(HeatWave_Alert_List_Activity.class, NAGAPATTINAM_ADMIN);
        // Of this user's nine alerts, only the Heat Wave one (row 8 of the merged list) appears
        // here.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Heat Wave", rowText(list, 0, R.id.case_type));
        assertEquals("18-04-2024 11:00:00 AM", rowText(list, 0, R.id.txtv_timestamp));
    }

    @Test
    public void eachRowOpensTheSectionOfItsKind() {
        ListView list = list(Disaster_Alert_Activity.class, NAGAPATTINAM_ADMIN);

        // Rows by position: 0 tsunami, 1 general flood, 2 cyclone, 3 flood risk forecast, 4 sea
        // condition (the fisherman section), 7 heavy rainfall, 8 heat wave; each detail shows only
        // its own kind's views, as the hidden cyclone ID on the tsunami proves.
        Notification_Detail_Activity tsunami = detail(tap(list, 0));
        assertEquals("TSU20250312A1", shown(tsunami, R.id.txtv_alerts_id_for_tsunami));
        assertEquals("Tsunami_Warning_12Mar2025.pdf", shown(tsunami, R.id.txtv_pdf_link));
        assertEquals(null, shown(tsunami, R.id.txtv_alerts_id_for_cyclone));

        Notification_Detail_Activity flood = detail(tap(list, 3));
        assertEquals("Very High", shown(flood, R.id.txtv_risk_frcst_floodthrt));
        // The location joins four place levels with commas and no spaces.
        assertEquals("Nagore,Nagapattinam,Nagapattinam,NAGAPATTINAM", shown(flood, R.id.txtv_risk_frcst_location));
        assertEquals("210 mm", shown(flood, R.id.txtv_risk_frcst_rainfall));
        assertEquals("30-11-2024 06:00:00 AM", shown(flood, R.id.txtv_risk_alert_date));
        assertEquals("9443055511", shown(flood, R.id.txtv_risk_alert_mobile_no));

        Notification_Detail_Activity generalFlood = detail(tap(list, 1));
        assertEquals("Alert", shown(generalFlood, R.id.txtv_alerts_type_for_flood_general));
        assertEquals("Flood_Alert_01Dec2024.pdf", shown(generalFlood, R.id.txtv_pdf_link_flood_general));

        Notification_Detail_Activity cyclone = detail(tap(list, 2));
        assertEquals("Cyclone Warning", shown(cyclone, R.id.txtv_alerts_type_for_cyclone));
        // A cyclone alert carries two PDFs, each shown in its own view.
        assertEquals("Cyclone_Warning_30Nov2024_1.pdf", shown(cyclone, R.id.txtv_pdf1_link));
        assertEquals("Cyclone_Warning_30Nov2024_2.pdf", shown(cyclone, R.id.txtv_pdf2_link));

        Notification_Detail_Activity fisherman = detail(tap(list, 4));
        assertEquals("Fisherman Warning", shown(fisherman, R.id.txtv_alerts_type_for_fisherman));
        assertEquals("OCN20241129A1", shown(fisherman, R.id.txtv_alerts_id_for_fisherman));

        Notification_Detail_Activity rain = detail(tap(list, 7));
        assertEquals("Heavy Rainfall Warning", shown(rain, R.id.txtv_alerts_type_for_heavy_rainfall));

        Notification_Detail_Activity heat = detail(tap(list, 8));
        assertEquals("Heat Wave Warning", shown(heat, R.id.txtv_alerts_type_for_heat_wave));
        assertEquals("English", shown(heat, R.id.txtv_btn_heatwave_infographics_english));
        // The Tamil infographics button opens the in-app viewer with the Tamil PDF and its own
        // toolbar title.
        heat.findViewById(R.id.txtv_btn_heatwave_infographics_tamil).performClick();
        Intent infographics = shadowOf(heat).getNextStartedActivity();
        assertEquals("http://alerts.example/DATA/Dos_and_Donts_files/HeatWave_infographics_tamil.pdf", infographics.getStringExtra("pdf_url"));
        assertEquals("Do's and Dont's Infographics", infographics.getStringExtra("toolbar_title"));
    }

    @Test
    public void tsunamiLevelsHaveTheirLabelAndColour() {
        // Parallel arrays: levels[i] must give labels[i] and the background colours[i]; each
        // intent is built directly, skipping the list, with an id from T0 to T3 and the same PDF
        // link.
        String[] levels = {"watch", "alert", "warning", "threat_passed"};
        String[] labels = {"Tsunami Watch", "Tsunami Alert", "Tsunami Warning", "Tsunami Threat Passed"};
        int[] colours = {R.drawable.cornered_layout_tsu_watch, R.drawable.cornered_layout_tsu_alert,
                R.drawable.cornered_layout_tsu_warning, R.drawable.cornered_layout_tsu_threat_pass};
        for (int i = 0; i < levels.length; i++) {
            Notification_Detail_Activity detail = detail(new Intent(RuntimeEnvironment.getApplication(), Notification_Detail_Activity.class)
                    .putExtra("alert_type", "tsunami").putExtra("tsu_alert_type", levels[i]).putExtra("alert_id", "T" + i)
                    .putExtra("pdf_link", "http://alerts.example/DATA/Alert_bulletins/T.pdf"));
            assertEquals(labels[i], shown(detail, R.id.txtv_alerts_type_for_tsunami));
            assertEquals(colours[i], shadowOf(detail.findViewById(R.id.LL_alert_type_layout_tsun).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void pdfButtonsViewOpenInTheAppAndShareTheLinkAndFeedbackOpensTracking() {
        // Four buttons of row 0's tsunami detail: view hands the link to another app with
        // ACTION_VIEW, download opens it in Dos_n_Donts_PDF_view_Activity, share wraps an
        // ACTION_SEND in a chooser, and feedback opens Response_Tracking_Activity.
        String link = "http://alerts.example/DATA/Alert_bulletins/Tsunami_Warning_12Mar2025.pdf";
        Notification_Detail_Activity detail = detail(tap(list(Disaster_Alert_Activity.class, NAGAPATTINAM_ADMIN), 0));
        detail.findViewById(R.id.txtv_btn_view_pdf).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());

        detail.findViewById(R.id.txtv_btn_downld_pdf).performClick();
        Intent inApp = shadowOf(detail).getNextStartedActivity();
        assertEquals(Dos_n_Donts_PDF_view_Activity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(link, inApp.getStringExtra("pdf_url"));
        assertEquals("Disaster Alert - PDF", inApp.getStringExtra("toolbar_title"));

        detail.findViewById(R.id.txtv_btn_share_pdf_tsunami).performClick();
        // The started intent is the chooser; the actual share intent sits in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_feedback).performClick();
        Intent feedback = shadowOf(detail).getNextStartedActivity();
        assertEquals(Response_Tracking_Activity.class.getName(), feedback.getComponent().getClassName());
        Activity tracking = Robolectric.buildActivity(Response_Tracking_Activity.class, feedback).setup().get();
        // Response_Tracking_Activity appends the alert_id extra under its title, so the feedback
        // intent must carry the tsunami's alert ID.
        assertEquals("Response Tracking\nAlert ID: TSU20250312A1", shown(tracking, R.id.txtv_page_title));
    }

    @Test
    public void floodRiskDetailLoadsTheMapsAndTheEmergencyContacts() {
        // Granted before the screen is built, since the phone icon is expected to start
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Notification_Detail_Activity detail = detail(tap(list(Disaster_Alert_Activity.class, NAGAPATTINAM_ADMIN), 3));
        // The nodal officer's text marks the contacts as loaded; the other names and numbers are
        // then checked without waiting.
        waitFor(() -> "R. Balasubramanian, Sub-Collector".equals(shown(detail, R.id.txtv_Nodal_Officer)));
        assertEquals("9445000102", shown(detail, R.id.txtv_TL_Contact));
        assertEquals("P. Selvi", shown(detail, R.id.txtv_reponder_name4));
        // Only four responders are filled: the fifth name is not shown and its call icon is GONE.
        assertEquals(null, shown(detail, R.id.txtv_reponder_name5));
        assertEquals(View.GONE, detail.findViewById(R.id.imgv_reponder_no5).getVisibility());

        detail.findViewById(R.id.imgv_NOF_Contact).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9445000101", call.getDataString());
        // Responder 2's SMS icon starts an SMS-compose intent with the number in the address
        // extra.
        detail.findViewById(R.id.imgv_reponder_no2_sms).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("9443001002", sms.getStringExtra("address"));

        ImageView map1 = detail.findViewById(R.id.imgv_firka_map);
        ImageView map2 = detail.findViewById(R.id.imgv_alert_realtime_image);
        // The wait ends only when both map images have a drawable, and both must then be shown.
        waitFor(() -> map1.getDrawable() != null && map2.getDrawable() != null);
        assertTrue(map1.isShown() && map2.isShown());
    }

    @Test
    public void dosAndDontsButtonsOpenTheViewerWithTheirDocument() {
        Activity menu = Robolectric.buildActivity(Dos_n_Donts_Activity.class).setup().get();
        // buttons[i] pairs with files[i], Tamil then English for six hazards; the English tsunami
        // file is the upper-case TSUNAMI, and the other English files carry no suffix.
        int[] buttons = {R.id.txtv_btn_heatwave_tamil, R.id.txtv_btn_heatwave_english, R.id.txtv_btn_flood_tamil, R.id.txtv_btn_flood_english,
                R.id.txtv_btn_tsunami_tamil, R.id.txtv_btn_tsunami_english, R.id.txtv_btn_cyclone_tamil, R.id.txtv_btn_cyclone_english,
                R.id.txtv_btn_earthquake_tamil, R.id.txtv_btn_earthquake_english, R.id.txtv_btn_fire_tamil, R.id.txtv_btn_fire_english};
        String[] files = {"HeatWave_tamil", "HeatWave", "Flood_tamil", "Flood", "Tsunami_tamil", "TSUNAMI", "Cyclone_tamil", "Cyclone",
                "Earthquake_tamil", "Earthquake", "Fire_tamil", "Fire"};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent pdf = shadowOf(menu).getNextStartedActivity();
            assertEquals(Dos_n_Donts_PDF_view_Activity.class.getName(), pdf.getComponent().getClassName());
            assertEquals("http://files.example/DATA/Dos_and_Donts_files/" + files[i] + ".pdf", pdf.getStringExtra("pdf_url"));
            assertEquals("Do's and Dont's - PDF", pdf.getStringExtra("toolbar_title"));
        }
    }

    @Test
    public void pdfViewerShowsTheDocumentAndDownloadsIt() {
        String url = "http://forecast-portal.example/DATA/Dos_and_Donts_files/pressrelease_2019LRF(15April2019)_eng.pdf";
        ActivityController<Dos_n_Donts_PDF_view_Activity> opened = Robolectric.buildActivity(Dos_n_Donts_PDF_view_Activity.class,
                new Intent().putExtra("pdf_url", url).putExtra("toolbar_title", "Long Range Forecast")).setup();
        Dos_n_Donts_PDF_view_Activity viewer = opened.get();
        // The toolbar title comes from the toolbar_title extra, and the WebView loads the PDF
        // through an embedded document viewer, with the PDF URL Uri-encoded as its url parameter.
        assertEquals("Long Range Forecast", viewer.getSupportActionBar().getTitle());
        assertEquals("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url),
                shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
        // another app's download that ends first is not this screen's
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // Idling the main looper delivers that broadcast now, before any download exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        viewer.findViewById(R.id.btn_PDF_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        // One click enqueues exactly one request, for the same URL the viewer shows.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The status is set to successful before the completion broadcast, whose id 0 is the one
        // expected for this first request; the screen must then show its downloads-list button and
        // a completion toast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> viewer.findViewById(R.id.btn_downloads_list).getVisibility() == View.VISIBLE);
        assertEquals("PDF - Download Completed", ShadowToast.getTextOfLatestToast());
        viewer.findViewById(R.id.btn_downloads_list).performClick();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(viewer).getNextStartedActivity().getAction());
        // After destroy, no receiver for ACTION_DOWNLOAD_COMPLETE may be left registered.
        opened.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        // Without a pdf_url extra the viewer finishes at once and shows the error toast.
        Dos_n_Donts_PDF_view_Activity missing = Robolectric.buildActivity(Dos_n_Donts_PDF_view_Activity.class).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals("Sorry, something went wrong please try again.", ShadowToast.getTextOfLatestToast());
    }
}
