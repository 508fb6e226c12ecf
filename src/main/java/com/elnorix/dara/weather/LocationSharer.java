/*
 * Builds a map link from a location's coordinates and offers it as plain text through the system
 * share chooser; when the location is null, sharing does nothing.
 */
package com.elnorix.dara.weather;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

// Shares the user location using an implicit intent.
class LocationSharer {
    private final Location location;
    private final Context context;

    public LocationSharer(Location location, Context context) {
        this.location = location;
        this.context = context;
    }

    public void shareLocation() {
        if (location != null) {
            // Coordinates are joined with a comma in Double.toString form, so latitude 48.85 and
            // longitude 2.35 give q=48.85,2.35.
            String url = "https://www.google.com/maps?q=" + location.getLatitude() + "," + location.getLongitude();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Shared location");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
