package com.elnorix.dara.weather;

import java.util.Locale;

// Converts latitude and longitude into UTM coordinates.
// Includes helpers for zone calculation and range validation.
class UtmConverter {

    private final double semiMajorAxis = 6378137; // ellipsoid equatorial radius
    /**
     * The polar radius is about 6356752 m.
     */
    private final double semiMinorAxis = semiMajorAxis * 0.9966471893356684; // polar axis
    private final double eccentricity = Math.sqrt(1 - Math.pow(semiMinorAxis, 2) / Math.pow(semiMajorAxis, 2));
    /**
     * This gives the same value as eccentricity squared, computed directly from the axis ratio.
     */
    private final double eccentricitySquared = 1 - semiMinorAxis / semiMajorAxis * (semiMinorAxis / semiMajorAxis);
    /**
     * e'^2 = e^2 / (1 - e^2).
     */
    private final double e2 = eccentricity * eccentricity / (1 - Math.pow(eccentricity, 2)); // second eccentricity squared
    final char[] latitudeBands = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
    /**
     * These fields hold the results of the last computeUtm call, and every call overwrites them.
     */
    int zone;
    int band;
    double easting;
    double northing;

    void checkRange(double lat, double lon) {
        // Longitude 180 is excluded because it would give zone (360 / 6) + 1 = 61.
        if (lat < -90 || lat > 90 || lon < -180 || lon >= 180) {
            throw new IllegalArgumentException("Legal ranges: latitude [-90,90]," +
                    " longitude [-180,180).");
        }
    }

    void computeUtm(double lat, double lon) {
        final double latRad = lat * Math.PI / 180;
        // For example, longitude 2.35 gives floor(182.35 / 6) + 1 = 31, with a central meridian of
        // 30 * 6 - 180 + 3 = 3.
        double zoneNum = Math.floor((lon + 180) / 6) + 1;  // longitudinal zone
        final double lonOrigin = (zoneNum - 1) * 6 - 180 + 3;  // longitude of origin in zone
        final double UTM_F0 = 0.9996; // UTM scale on the central meridian
        double bandIndex = 0;  // latitude band index

// compute easting & northing

        if (lat >= -80 && lat < 72) { // UTM latitude range
            // For example, lat 48.85 gives 2 + floor(128.85 / 8) = 18, which is 'U'. Lat in [72,
            // 84] gives 'X' and above 84 gives 'Z'. Below -80 keeps index 0, which is 'A'.
            bandIndex = 2 + Math.floor((lat + 80) / 8);
        } else if (lat >= 72 && lat <= 84) {
            bandIndex = 21;
        } else if (lat > 84) {
            bandIndex = 23;
        }

        final double nu = this.semiMajorAxis / Math.sqrt(1 - Math.pow(this.eccentricity * Math.sin(latRad), 2)); // radius of curvature in prime vertical
        final double t = Math.pow(Math.tan(latRad), 2);
        final double c = this.e2 * Math.pow(Math.cos(latRad), 2);
        // This is cos(lat) times the offset from the zone's central meridian, in radians.
        final double a = Math.cos(latRad) * ((lon - lonOrigin) * Math.PI / 180);

        // simplify higher powers:
        final double a2 = a * a;
        final double t2 = t * t;

        // meridional arc, series in the first eccentricity squared
        final double es = eccentricitySquared;
        final double m0 = 0; // in this case, as we calculate northing from equator, rather than from latitude of origin
        final double m = semiMajorAxis * ((1 - es * (1.0/4 + es * (3.0/64 + es * 5.0/256))) * latRad
                - (es * (3.0/8 + es * (3.0/32 + es * 45.0/1024))) * Math.sin(2 * latRad)
                + (es * es * (15.0/256 + es * 45.0/1024)) * Math.sin(4 * latRad)
                - (es * es * es * (35.0/3072)) *  Math.sin(6 * latRad));

        final double eW = UTM_F0 * nu * a * (((1 - t + c) / 6 + (5 - 18 * t + t2 + 72 * c - 58 * this.e2) * a2 / 120) * a2 + 1);
        final double nN = UTM_F0 * (m - m0 + nu * Math.tan(latRad) * (a2 * (((5 - t + 9 * c + 4 * c * c) / 24
                + (61 - 58 * t + t2 + 600 * c - 330 * this.e2) * a2 / 720) * a2 + 0.5))) ;

        final double eastingOrigin = 500000;  // easting at central meridian, in metres
        final double northingOrigin = 0;  // northing at equator (zero if north hemisphere), in metres
        final double eN;
        // A negative northing means south of the equator, so the 10,000,000 m offset keeps the
        // value positive.
        if (nN < 0) {
            eN = 10000000;  // false northing for the southern hemisphere, in metres
        } else {
            eN = northingOrigin;
        }

        // The 500,000 m false easting keeps eastings positive across the zone.
        easting = eastingOrigin + eW;
        northing = eN + nN;

        zone = (int)zoneNum;
        band = (int)bandIndex;
    }

    String toUtmString(double lat, double lon) {
        checkRange(lat, lon);
        computeUtm(lat, lon);
        // The output has the form zone, band letter, then easting and northing rounded to whole
        // metres.
        return String.format(Locale.getDefault(),"%d%c %d %d", zone, latitudeBands[band], (int)Math.round(easting), (int)Math.round(northing));
    }
}
