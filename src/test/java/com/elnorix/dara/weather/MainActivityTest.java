/*
 * Runs MainActivity inside AppHarness: a GPS location leads to weather on screen, failing weather
 * calls produce toasts without clearing the screen, and LocationUpdatesService moves to the
 * foreground once unbound and stops from its notification's intent. A fresh harness per test gives
 * each test its own server and service.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.dara.weather.place.PlaceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        // Stopping the server here frees it even when a test fails.
        harness.close();
    }

    @Test
    public void fixShowsWeatherOfThatPlace() throws Exception {
        MainActivity main = harness.launch();
        harness.fix(48.8566, 2.3522);
        TextView city = main.findViewById(R.id.tvCity);
        RecyclerView hourly = main.findViewById(R.id.rvHourly);
        RecyclerView daily = main.findViewById(R.id.rvDaily);
        assertTrue(AppHarness.waitFor(() -> city.length() > 0 && hourly.getAdapter() != null && daily.getAdapter() != null));
        assertEquals("Paris, FR", city.getText().toString());
        assertEquals("Waiting", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
        // 24 is the hour count showPlace requests; 16 is how many days this server's reply holds.
        assertEquals(24, hourly.getAdapter().getItemCount());
        assertEquals(16, daily.getAdapter().getItemCount());
    }

    @Test
    public void failedCallTellsUserAndKeepsScreen() throws Exception {
        MainActivity main = harness.launch();
        harness.fix(48.8566, 2.3522);
        TextView city = main.findViewById(R.id.tvCity);
        assertTrue(AppHarness.waitFor(() -> city.length() > 0));
        // An error status: the stand-in refuses a latitude out of range.
        int toasts = ShadowToast.shownToastCount();
        // The click records the search intent, which receiveResult needs to match the result.
        main.findViewById(R.id.btSearch).performClick();
        PlaceInfo place = new PlaceInfo();
        // Note carries the latitude, so 91 is out of range while still parsing as a number.
        place.setNote("91");
        place.setLabel("0");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", place));
        // Each of the three calls gets an error status, so three toasts.
        assertTrue(AppHarness.waitFor(() -> ShadowToast.shownToastCount() >= toasts + 3));
        assertEquals(main.getString(R.string.toastweatherfailed), MapsActivityTest.toastText());
        // A failed call: nothing answers any more.
        harness.weather.stop();
        // With the server stopped, all three calls for the new place fail to connect: three more
        // toasts, and the city line keeps Paris because failures store nothing.
        harness.fix(-33.8688, 151.2093);
        assertTrue(AppHarness.waitFor(() -> ShadowToast.shownToastCount() >= toasts + 6));
        assertEquals("Paris, FR", city.getText().toString());
    }

    @Test
    public void trackingGoesForegroundAndStopsFromNotification() throws Exception {
        harness.launch();
        LocationUpdatesService service = harness.service.get();
        // Launching binds the service with the permission granted, which turns tracking on.
        assertEquals("updates requested once bound and allowed", true, TrackingPreferences.isTrackingEnabled(service));
        harness.fix(48.8566, 2.3522);
        harness.main.pause().stop();
        // The activity's unbindService only reaches the shadow, so the controller's unbind makes
        // the service see its last client leave and go foreground.
        harness.service.unbind();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(12341234, shadowOf(service).getLastForegroundNotificationId());
        // The content text is the last location in formatLocation's form.
        assertEquals("(48.8566, 2.3522)", shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(notification).getContentTitle().toString().startsWith("Location updated: "));
        assertEquals(2, notification.actions.length);

        // A start carrying the notification flag ends tracking: the setting is cleared, the
        // service stops itself and no location listener remains.
        harness.service.withIntent(new Intent(service, LocationUpdatesService.class)
                .putExtra("com.elnorix.dara.weather.started_from_notification", true)).startCommand(0, 1);
        assertFalse(TrackingPreferences.isTrackingEnabled(service));
        assertTrue(shadowOf(service).isStoppedBySelf());
        LocationManager locationManager = (LocationManager) service.getSystemService(LocationManager.class);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // formatLocation falls back to the system's unknown string for null.
        assertEquals(Resources.getSystem().getString(android.R.string.unknownName), TrackingPreferences.formatLocation(null));
    }
}
