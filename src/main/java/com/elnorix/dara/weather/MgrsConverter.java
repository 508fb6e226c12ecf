package com.elnorix.dara.weather;

import java.util.Locale;

// Converts latitude and longitude into MGRS coordinates.
class MgrsConverter extends UtmConverter {
    private final char[] COL_LETTER = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

    /**
     * Column example: zone 31, easting 448252 gives floor(240 + 4.48) = 244. 244 % 24 = 4, shifted
     * back one gives 3, which is 'D'.
     */
    private String getSquareID() {
        // 100 km square ID from the reduced (hundred km) easting and northing offsets.

        // columns, shifted back by one letter
        // see COL_LETTER above
        final int column = (((int)Math.floor(8 * (zone - 1) + (easting / 100000))) % 24 + 23) % 24;

        // rows
        // see latitudeBands in parent class
        double r = Math.floor(northing / 100000);
        // For odd zones with northing 5498000, r = 54, so row = 54 - 40 = 14, which is 'Q'.
        if (zone / 2.0 == Math.floor(zone / 2.0)) r += 5;  // offset row letters for even zones
        final int row = (int)r - 20 * (int)(Math.floor(r / 20));

        return String.format("%c%c", COL_LETTER[column], latitudeBands[row]);
    }

    /**
     * For example, 432000 gives "32000", a remainder of 500 gives "00500", and 99999.6 rounds to
     * "100000", which keeps "00000".
     */
    private String format(double eOrN) {
        // eOrN is easting or northing, int is of the form 432000 or 5498000 - we want eg '32000' or '98000'.
        // take off the hundred-km square, by modulo 100000, then round and apply appropriate leading zeros
        String s = String.format(Locale.getDefault(),"%d", (int)Math.round(eOrN - Math.floor(eOrN / 100000) * 100000)); // whole number
        if (s.length() < 5) s = String.format("00000%s",s);  // leading zeros
        return s.substring(s.length()-5);  // keep the last five digits
    }

    String toMgrs(double lat, double lon) {
        // Throws before computeUtm so the fields keep their previous values.
        checkRange(lat, lon);

        // compute UTM components
        computeUtm(lat, lon);

        String squareId = getSquareID();
        String eStr = format(easting);
        String nStr = format(northing);

        return String.format(Locale.getDefault(),"%d%c%s %s %s", zone, latitudeBands[band], squareId, eStr, nStr);
    }
}
