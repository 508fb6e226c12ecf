/*
 * Builds the test world in the constructor and drives it afterwards: launch starts the launcher
 * activity and lets its bind complete, fix feeds a GPS location through the shadow
 * LocationManager, and openDetails follows the details button into MapsActivity. Robolectric's
 * main looper is paused, so every step ends by idling it, and HTTP replies come from other
 * threads, which is why waitFor polls while running the looper.
 */
package com.elnorix.dara.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherServiceStandIn;

/**
 * Opens the app as Android would under Robolectric: the weather setting points at the stand-in,
 * the location permission is granted, LocationUpdatesService answers binds, and MainActivity
 * starts from the manifest's launcher intent. Shared by the tests and the start command; close
 * stops the stand-in.
 */
class AppHarness implements AutoCloseable {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started before the preference is written, since its baseUrl is what MainActivity reads in
     * onCreate.
     */
    final WeatherServiceStandIn weather = WeatherServiceStandIn.start(0);
    final ServiceController<LocationUpdatesService> service;
    ActivityController<? extends Activity> main;

    AppHarness() throws IOException {
        // commit writes synchronously, so the URL is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(MainActivity.WEATHER_URL_KEY, weather.baseUrl()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(LocationUpdatesService.class).create();
        // bindService under Robolectric answers with the binder registered here, taken from the
        // created service, so MainActivity's connection gets this same service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.get().onBind(new Intent()));
    }

    @SuppressWarnings("unchecked")
    MainActivity launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the launcher activity declared
        // there is what opens; launch then casts it to MainActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible; idle then delivers
        // onServiceConnected, which requests updates.
        main = Robolectric.buildActivity(type, launcher).setup();
        idle();
        return (MainActivity) main.get();
    }

    /**
     * A GPS fix through Android's LocationManager, as the device would give it: ten seconds
     * after the last, the interval that LocationUpdatesService asks for.
     */
    void fix(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A current time and elapsed realtime make it look like a fresh device reading.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the listeners the location was posted to on the main looper.
        idle();
    }

    /** Waits for the shown place's weather, then opens its details as the main screen's button does. */
    MapsActivity openDetails() throws InterruptedException {
        MainActivity activity = (MainActivity) main.get();
        // currentLocation is set before any reply, but a non-empty city shows a weather reply has
        // been drawn.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tvCity)).length() > 0);
        activity.findViewById(R.id.btDetails).performClick();
        // performClick only records the intent; building MapsActivity from it runs that screen's
        // lifecycle.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        idle();
        return maps;
    }

    @Override
    public void close() {
        weather.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeping between passes gives the server thread time to answer; Retrofit's callbacks are
        // posted to the main looper and run only at the next idle. Returns false after ten
        // seconds, which callers assert against.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
