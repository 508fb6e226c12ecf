/*
 * Small static helpers around one boolean setting and two notification strings: the tracking flag
 * is read and written in the app's default preferences, and the other two methods build the text
 * shown while tracking.
 */
package com.elnorix.dara.weather;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;

import androidx.preference.PreferenceManager;

import java.text.DateFormat;
import java.util.Date;

/**
 * Keeps whether location updates are being tracked, in the default SharedPreferences, and words a
 * location for the tracking notification.
 */
class TrackingPreferences {
    private static final String KEY_TRACKING = "tracking_location_updates";

    /**
     * False until set, so a fresh install counts as not tracking.
     */
    static boolean isTrackingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TRACKING, false);
    }

    static void setTrackingEnabled(Context context, boolean enabled) {
        // apply updates the in-memory value at once and writes to disk later, so a read right
        // after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_TRACKING, enabled).apply();
    }

    /**
     * "(lat, lng)", for example "(48.8566, 2.3522)"; the system's word for unknown when there is
     * no location.
     */
    static String formatLocation(Location location) {
        if (location == null) {
            // Resources.getSystem reaches framework strings without an app context, in the
            // device's language.
            return Resources.getSystem().getString(android.R.string.unknownName);
        }
        return "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }

    /**
     * The notification title: when the location was last updated, that is now.
     */
    static String getTrackingStatus(Context context) {
        // The time is taken when the method is called, in the default locale's date-time style,
        // not from the location.
        return context.getString(R.string.location_updated, DateFormat.getDateTimeInstance().format(new Date()));
    }
}
