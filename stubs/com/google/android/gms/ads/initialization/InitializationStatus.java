// Stand-in for Google Play services' InitializationStatus: the ads stand-in has no adapters to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
