// Stand-in for Google Play services' location API, which is not served here: fixes come from
// Android's LocationManager GPS provider, which the host feeds.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
