/*
 * Checks MgrsConverter's UTM and MGRS text against known points, its band letters at band edges,
 * and its refusal of coordinates outside its range.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CoordinateConverterTest {
    private final MgrsConverter mgrs = new MgrsConverter();

    @Test
    public void evenZoneSquareLettersAndFiveDigitPadding() {
        // Zone 18 is even: its row letters are offset by five.
        assertEquals("18T 583959 4507351", mgrs.toUtmString(40.7128, -74.006));
        // The 100 km digits move into the square letters: easting 583959 becomes 83959 and
        // northing 4507351 becomes 07351, padded to five digits.
        assertEquals("18TWL 83959 07351", mgrs.toMgrs(40.7128, -74.006));
        // Just north of the equator on zone 32's central meridian.
        assertEquals("32NNF 00000 00011", mgrs.toMgrs(0.0001, 9));
    }

    @Test
    public void latitudeBandsAtTheirEdges() {
        // With longitude 10 the zone has two digits, 32, so index 2 is the band letter; X covers
        // 72 up to 84 inclusive.
        assertEquals('C', mgrs.toUtmString(-80, 10).charAt(2));
        assertEquals('W', mgrs.toUtmString(71.999, 10).charAt(2));
        assertEquals('X', mgrs.toUtmString(72, 10).charAt(2));
        assertEquals('X', mgrs.toUtmString(84, 10).charAt(2));
    }

    @Test
    public void outOfRangeIsRefused() {
        for (double[] point : new double[][]{{90.5, 0}, {-91, 0}, {0, 180}, {0, -180.5}}) {
            // Both methods refuse latitudes beyond ±90, and longitude 180 itself as well as values
            // below -180.
            assertThrows(IllegalArgumentException.class, () -> mgrs.toMgrs(point[0], point[1]));
            assertThrows(IllegalArgumentException.class, () -> mgrs.toUtmString(point[0], point[1]));
        }
    }
}
