/*
 * Drives the forecast screens under Robolectric and checks what each one shows or starts. open
 * builds a screen and records it in the activity field, and the startedClass, cell, colour and
 * mapText helpers all read that field, so open must run first in each test. A typical test picks
 * list entries with choose, presses a fetch button, waits until one cell holds its expected value,
 * then compares text, background colours, visibility, started intents or dialog messages. One test
 * changes the default locale, and the @After method restores the locale captured when the test
 * instance was created.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ForecastsTest extends ServerTestBase {

    /**
     * Screen built by the most recent open call; every helper below reads it, so it is null until
     * open has run.
     */
    private Activity activity;
    /**
     * Captured when the instance is constructed, before any test changes the default, so
     * restoreLocale has the original value to put back.
     */
    private final Locale locale = Locale.getDefault();

    private <T extends Activity> T open(Class<T> screen) {
        // setup() drives the screen through create, start and resume, so its views exist by the
        // time this returns.
        T opened = Robolectric.buildActivity(screen).setup().get();
        activity = opened;
        return opened;
    }

    private String startedClass() {
        // Takes the next queued intent off Robolectric's list, so each click must be paired with
        // one call; if nothing was started the result is null and the next line throws, failing
        // the test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private String cell(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        // The cast assumes a plain colour background; the int returned is ARGB, the same form as
        // the 0xff... constants compared against it.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private String mapText() {
        // The map fragment's root view is cast to a TextView, and its text lists the map centre
        // and markers, which is what the map assertions match on.
        Fragment map = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.map);
        return ((TextView) map.getView()).getText().toString();
    }

    @Test
    public void forecastHubButtonsOpenTheirScreens() {
        open(Weather_Forecast_Main_Activity.class);
        activity.findViewById(R.id.btn_long_range_forecast).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://forecast-portal.example/DATA/Dos_and_Donts_files/pressrelease_2019LRF(15April2019)_eng.pdf",
                pdf.getStringExtra("pdf_url"));
        assertEquals("Long Range Forecast", pdf.getStringExtra("toolbar_title"));
        activity.findViewById(R.id.btn_vul_loc_map).performClick();
        assertEquals("http://forecast-portal.example/index.php/Vulnerable_App/vulnerable_lv2/105/10531/2",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // buttons and screens are parallel arrays, so entry i of one is checked against entry i of
        // the other; both must keep the same length and order.
        int[] buttons = {R.id.btn_weather_frcs, R.id.btn_flood_forecast, R.id.btn_state_bulletin, R.id.btn_district_bulletin, R.id.btn_district_map};
        Class<?>[] screens = {Weather_forecst_Activity.class, Flood_Forecast_Activity.class, Weather_frcs_State_Bultn_Activity.class,
                Weather_frc_District_Bultn_Activity.class, Map_View_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is checked straight away, so startedClass reads the intent that this
            // click started and not an earlier one.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
    }

    @Test
    public void imdForecastShowsTheThreeDaysInCmWithTheirColours() {
        open(Weather_forecst_Activity.class);
        choose(activity, R.id.spinner1, "Chennai");
        choose(activity, R.id.spinner2, "Mylapore");
        activity.findViewById(R.id.btn_get_imd_frcs).performClick();
        // The fetch result is not in the views at once, so the test waits on the day-3 text and
        // then reads the other cells, expecting them to have been filled in the same update.
        waitFor(() -> cell(R.id.txtv_day_3).equals("21 cm"));
        assertEquals("Chennai", cell(R.id.txtv_district));
        assertEquals("Mylapore", cell(R.id.txtv_taluk));
        assertEquals("1 cm", cell(R.id.txtv_day_1));
        assertEquals("6 cm", cell(R.id.txtv_day_2));
        // Each day's background is expected to follow its amount: 1, 6 and 21 cm give three
        // different colours.
        assertEquals(0xffdaf7a6, colour(R.id.txtv_day_1));
        assertEquals(0xff46c646, colour(R.id.txtv_day_2));
        assertEquals(0xffff0000, colour(R.id.txtv_day_3));
        // With all three days present the graph section is visible; in the Egmore case below,
        // where one day is missing, it is expected to be GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_graph_contents).getVisibility());

        // a day without a forecast is a grey "NA" cell, and the other days are still shown
        choose(activity, R.id.spinner2, "Egmore");
        activity.findViewById(R.id.btn_get_imd_frcs).performClick();
        waitFor(() -> cell(R.id.txtv_day_3).equals("16 cm"));
        assertEquals("3 cm", cell(R.id.txtv_day_1));
        assertEquals("NA", cell(R.id.txtv_day_2));
        assertEquals(0xffbfbfbf, colour(R.id.txtv_day_2));
        assertEquals(View.GONE, activity.findViewById(R.id.LL_graph_contents).getVisibility());

        // A district and taluk with no forecast for today give a dialog that names today's date,
        // so the expected text is built at run time in yyyy-MM-dd form.
        choose(activity, R.id.spinner1, "Ariyalur");
        choose(activity, R.id.spinner2, "Andimadam");
        activity.findViewById(R.id.btn_get_imd_frcs).performClick();
        waitForDialog("IMD Forecast not available for current date (" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ")");
    }

    @Test
    public void floodForecastListsCascadeToTheForecastOfAWard() {
        open(Flood_Forecast_Activity.class);
        // the list opens on its prompt, which asks for nothing
        waitFor(() -> settled() && ((Spinner) activity.findViewById(R.id.spinner1)).getAdapter().getCount() > 1);
        // The second list stays hidden on this screen; the selection runs from the first list
        // straight to the fourth and fifth.
        assertEquals(View.GONE, activity.findViewById(R.id.spinner2).getVisibility());
        choose(activity, R.id.spinner1, "Nagapattinam");
        choose(activity, R.id.spinner4, "Nagore");
        // The fifth list holds the dates available for the chosen ward.
        choose(activity, R.id.spinner5, "2024-11-30");
        activity.findViewById(R.id.btn_get_observd_rainfl).performClick();
        waitFor(() -> cell(R.id.txtv_day_2_1).equals("21 cm"));
        assertEquals("9 cm", cell(R.id.txtv_day_1_1));
        assertEquals("15 cm", cell(R.id.txtv_day_3_1));
        assertEquals(0xffffff00, colour(R.id.txtv_day_1_1));
        assertEquals(0xffffa500, colour(R.id.txtv_day_3_1));
        assertEquals("Nagore", cell(R.id.txtv_ward_1));
        assertEquals("Nagapattinam", cell(R.id.txtv_firka_1));

        choose(activity, R.id.spinner1, "Chennai");
        choose(activity, R.id.spinner4, "Ward 124 Mandaveli");
        choose(activity, R.id.spinner5, "2024-12-01");
        activity.findViewById(R.id.btn_get_observd_rainfl).performClick();
        // Here the middle day is missing: it shows NA on grey while the first and third days are
        // still filled.
        waitFor(() -> cell(R.id.txtv_day_2_1).equals("NA"));
        assertEquals("3 cm", cell(R.id.txtv_day_1_1));
        assertEquals("9 cm", cell(R.id.txtv_day_3_1));
        assertEquals(0xffbfbfbf, colour(R.id.txtv_day_2_1));

        choose(activity, R.id.spinner1, "Cuddalore");
        choose(activity, R.id.spinner4, "Devanampattinam");
        // Picking a ward that has no flood forecast raises this dialog as soon as the ward is
        // chosen, with no button press, and leaves the date list on "Not Available".
        waitForDialog("Flood forecast not available for the selected ward.");
        clickDialogButton("OK");
        assertEquals("Not Available", ((Spinner) activity.findViewById(R.id.spinner5)).getSelectedItem());

        choose(activity, R.id.spinner4, "Semmandalam");
        choose(activity, R.id.spinner5, "2024-12-01");
        activity.findViewById(R.id.btn_get_observd_rainfl).performClick();
        // This ward offers a date, yet pressing the button for it gives a different message from
        // the ward-level one above.
        waitForDialog("Sorry Weather Forecast Not Available for selected location.");
    }

    @Test
    public void observedRainfallShowsCmWithTheIntensityIcon() {
        // a device whose numbers use a decimal comma
        Locale.setDefault(Locale.GERMANY);
        // Under the German default the number formatting uses a decimal comma, so the checks below
        // cover formatting that depends on the default locale.
        open(Observed_Rainfall_Activity.class);
        choose(activity, R.id.spinner1, "CHENNAI");
        choose(activity, R.id.spinner2, "Mylapore");
        ((EditText) activity.findViewById(R.id.edtxt_date)).setText("30");
        ((EditText) activity.findViewById(R.id.edtxt_month)).setText("11");
        ((EditText) activity.findViewById(R.id.edtxt_year)).setText("2024");
        activity.findViewById(R.id.btn_get_observd_rainfl).performClick();
        waitFor(() -> cell(R.id.txtv_obs_rainfall_value).equals("2 cm"));
        // 15 mm is 1.5 cm: shown rounded as 2 cm, and the icon follows the rounded value
        assertEquals(R.drawable.cloud_moderate_rain,
                shadowOf(((ImageView) activity.findViewById(R.id.imgv_alert_type_for_cyclone)).getDrawable()).getCreatedFromResId());

        ((EditText) activity.findViewById(R.id.edtxt_date)).setText("5");
        // Only the day changes to 5, with the same month and year, and this date gives the no-data
        // dialog.
        activity.findViewById(R.id.btn_get_observd_rainfl).performClick();
        waitForDialog("Sorry no data to display or something went wrong.");
    }

    @After
    public void restoreLocale() {
        // Runs after every test, including one that fails partway, so the German default set by
        // the rainfall test does not carry into later tests in the same JVM.
        Locale.setDefault(locale);
    }

    @Test
    public void toolsButtonsOpenTheirScreens() {
        open(TN_SMART_Tools_Activity.class);
        int[] buttons = {R.id.btn_hazard_profile, R.id.btn_weather_forecast, R.id.btn_risk_forecast, R.id.btn_impact_forecast,
                R.id.btn_response_planning, R.id.btn_advisory_bulletin};
        Class<?>[] screens = {Hazard_Profile_Activity.class, Weather_Forecast_Activity.class, Risk_Forecast_Activity.class,
                Impacts_Forecast_Activity.class, Response_Planning_Activity.class, Weather_Forecast_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
    }

    @Test
    public void impactAndWeatherForecastScreensShowTheMapDatesAndLists() {
        // Both screens are checked with the same view ids; open replaces activity on each pass, so
        // the check after the loop reads the last screen, Weather_Forecast_Activity.
        for (Class<? extends Activity> screen : new Class[]{Impacts_Forecast_Activity.class, Weather_Forecast_Activity.class}) {
            open(screen);
            assertTrue(mapText().contains("Marker: TN SMART - Ezhilagam lat/lng: (13.063674,80.282511)"));
            assertEquals("Cyclone", ((Spinner) activity.findViewById(R.id.mySpinner_disaster_type)).getItemAtPosition(0));
            for (int id : new int[]{R.id.txtv_start_date, R.id.txtv_end_date}) {
                // Tapping a date cell opens a picker; pressing OK without changing it writes
                // today's date as d/M/yyyy without zero padding, so day 9 of month 3 starts as
                // 9/3/.
                activity.findViewById(id).performClick();
                waitForDialog("OK");
                clickDialogButton("OK");
                assertEquals(new SimpleDateFormat("d/M/yyyy").format(new Date()), cell(id));
            }
        }
        // Runs after the loop, so it checks the list on the screen opened last.
        assertEquals("Agriculture", ((Spinner) activity.findViewById(R.id.mySpinner_impacts)).getItemAtPosition(0));
    }

    @Test
    public void mapViewIsCentredOnItsMarker() {
        open(Map_View_Activity.class);
        // The map text starts with the centre and zoom and then lists the markers, so startsWith
        // checks the camera and contains checks the marker.
        assertTrue(mapText().startsWith("Map centre lat/lng: (13.063674,80.282511), zoom 6.0"));
        assertTrue(mapText().contains("Marker: TN SMART - Ezhilagam"));
    }
}
