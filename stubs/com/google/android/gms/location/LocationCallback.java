// Stand-in for Google Play services' LocationCallback, called with each new fix.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
