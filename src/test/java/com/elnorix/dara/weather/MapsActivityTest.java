/*
 * Drives the location details screen under Robolectric. Each test gets a freshly launched app from
 * AppHarness, gives it a GPS fix, opens MapsActivity and inspects what that screen built. Map
 * checks read the marker and camera kept by the stub GoogleMap, whose ready callback only runs
 * once the main looper is idled. Action checks click the share, copy and QR buttons, then read the
 * started intent, the clipboard or the latest toast. The ad test writes the static
 * MainActivity.adsInitialized flag, so it sets that flag itself before each step instead of
 * relying on its earlier value.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    /**
     * Expected texts for the Paris fix 48.8566, 2.3522. Minutes and seconds come from the
     * fractions: 0.8566 × 60 = 51.396, giving 51', and 0.396 × 60 = 23.76". For longitude, 0.3522
     * × 60 = 21.132, giving 21', and 0.132 × 60 = 7.92".
     */
    private static final String PARIS_DMS = "48°51'23.76\" N 2°21'7.92\" E";
    private static final String PARIS_UTM = "31U 452483 5411717";
    /**
     * MGRS keeps the UTM zone, adds the square letters DQ and keeps the last five digits of each
     * UTM number: 452483 gives 52483, and 5411717 gives 11717.
     */
    private static final String PARIS_MGRS = "31UDQ 52483 11717";

    /**
     * A new harness is made for every test and closed in tearDown, so no fix or screen carries
     * over from one test to the next.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
        harness.launch();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * The fix goes in before the screen opens. The returned activity is whatever the harness
     * opened.
     */
    private MapsActivity openAt(double latitude, double longitude) throws InterruptedException {
        harness.fix(latitude, longitude);
        return harness.openDetails();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(MapsActivity maps, int id) {
        return ((TextView) maps.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLocationOnMapAndAsText() throws Exception {
        MapsActivity maps = openAt(48.8566, 2.3522);
        // The stub fragment posts onMapReady to the main looper, so the reference stays empty
        // until idle runs the posted callback.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        AppHarness.idle();
        assertEquals(1, map.get().getMarkers().size());
        Marker marker = map.get().getMarkers().get(0);
        // A delta of 0 demands the exact fix value, which the stub LatLng and Marker store
        // unchanged.
        assertEquals(48.8566, marker.getPosition().latitude, 0);
        // The same placeholder heads the clipboard text in copyPutsLocationLinesOnClipboard.
        assertEquals("Waiting", marker.getSnippet());
        // Camera values are those of the last animateCamera call, which the stub map stores at
        // once.
        assertEquals(12f, map.get().getCameraPosition().zoom, 0);
        assertEquals(2.3522, map.get().getCameraPosition().target.longitude, 0);
        assertEquals("48.8566", text(maps, R.id.txt_lat));
        assertEquals("2.3522", text(maps, R.id.txt_lng));
        assertEquals(PARIS_DMS, text(maps, R.id.txt_dms));
        assertEquals(PARIS_UTM, text(maps, R.id.txt_utm));
        assertEquals(PARIS_MGRS, text(maps, R.id.txt_mgrs));
        // With no colour preferences stored, the screen uses a black background and white text.
        assertEquals(Color.BLACK, ((ColorDrawable) maps.findViewById(R.id.bg).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) maps.findViewById(R.id.txt_utm)).getCurrentTextColor());

        // Colours with an alpha below 0x10 keep their leading zeros through the hex round trip.
        PreferenceManager.getDefaultSharedPreferences(maps).edit()
                .putInt("bg_color", Color.TRANSPARENT).putInt("clock_color", 0x0812ab34).commit();
        // The preferences were written with commit, which is synchronous, so this second screen,
        // opened at the Sydney fix, reads both colours.
        MapsActivity south = openAt(-33.8688, 151.2093);
        // 0.8688 × 60 = 52.128 gives 52', and 0.128 × 60 = 7.68". Then 0.2093 × 60 = 12.558 gives
        // 12', and 0.558 × 60 = 33.48". The negative latitude turns into S.
        assertEquals("33°52'7.68\" S 151°12'33.48\" E", text(south, R.id.txt_dms));
        assertEquals("56H 334369 6250948", text(south, R.id.txt_utm));
        // Again only the last five digits are kept: 334369 gives 34369, and 6250948 gives 50948.
        assertEquals("56HLH 34369 50948", text(south, R.id.txt_mgrs));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) south.findViewById(R.id.bg).getBackground()).getColor());
        assertEquals(0x0812ab34, ((TextView) south.findViewById(R.id.txt_utm)).getCurrentTextColor());
    }

    @Test
    public void shareOpensChooserWithMapsLink() throws Exception {
        MapsActivity maps = openAt(48.8566, 2.3522);
        maps.findViewById(R.id.btMapShare).performClick();
        // getNextStartedActivity returns the oldest intent not yet read and removes it.
        Intent chooser = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The link carries the coordinates as shown on screen, joined by a comma.
        assertEquals("https://www.google.com/maps?q=48.8566,2.3522", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsLocationLinesOnClipboard() throws Exception {
        MapsActivity maps = openAt(48.8566, 2.3522);
        maps.findViewById(R.id.btCopy).performClick();
        ClipboardManager clipboard = maps.getSystemService(ClipboardManager.class);
        // The lines are the marker snippet, then lat,lng, then the DMS, UTM and MGRS texts. Each
        // of the last three is preceded by a newline and a carriage return, in that order.
        assertEquals("Waiting\n48.8566,2.3522\n\r" + PARIS_DMS + "\n\r" + PARIS_UTM + "\n\r" + PARIS_MGRS,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(maps.getString(R.string.toastloccopy), toastText());
    }

    @Test
    public void qrCodeHoldsGeoContent() throws Exception {
        MapsActivity maps = openAt(48.8566, 2.3522);
        maps.findViewById(R.id.btQR).performClick();
        Intent result = shadowOf(maps).getNextStartedActivity();
        // The QR button starts GenResultActivity with the code passed as the Bitmap extra named
        // image.
        assertEquals(GenResultActivity.class.getName(), result.getComponent().getClassName());
        // Building the page from the same intent checks that it shows that very bitmap.
        GenResultActivity page = Robolectric.buildActivity(GenResultActivity.class, result).setup().get();
        Bitmap bitmap = result.getParcelableExtra("image");
        assertEquals(bitmap, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.qrImage)).getDrawable()).getBitmap());
        assertEquals(250, bitmap.getWidth());
        int[] pixels = new int[250 * 250];
        // getPixels fills ARGB ints row by row with a stride of 250, the form RGBLuminanceSource
        // takes. HybridBinarizer then turns them into black and white for the reader.
        bitmap.getPixels(pixels, 0, 250, 0, 0, 250, 250);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(250, 250, pixels)));
        // Decoding must give back a geo URI holding the fix exactly as shown on screen.
        assertEquals("geo:48.8566,2.3522", new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void withoutLocationEachActionOnlyTells() {
        // The activity is built directly from an empty intent, bypassing the harness, so the
        // screen has no location to act on.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent()).setup().get();
        // Taking a baseline keeps any earlier toasts out of the count.
        int toasts = ShadowToast.shownToastCount();
        for (int id : new int[]{R.id.btMapShare, R.id.btCopy, R.id.btQR}) {
            maps.findViewById(id).performClick();
            assertEquals(maps.getString(R.string.toastnoloc), toastText());
        }
        // Exactly one toast per click, and the next line proves that none of the three buttons
        // started an activity.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(maps).getNextStartedActivity());
    }

    @Test
    public void adLoadsOnlyOnceInitialisedAndHidesWithoutNetwork() throws Exception {
        // The static flag is cleared and the app relaunched, so launch must set it again before
        // the details screen opens.
        MainActivity.adsInitialized = false;
        harness.launch();
        assertTrue(MainActivity.adsInitialized);
        AdView ad = openAt(48.8566, 2.3522).findViewById(R.id.adView);
        // In the stub AdView, isLoading only turns true through loadAd and never falls back, so
        // this proves a load was requested.
        assertTrue(ad.isLoading());
        assertEquals(View.VISIBLE, ad.getVisibility());

        MainActivity.adsInitialized = false;
        // With no active network info, the app's connectivity check sees no connection. The flag
        // was cleared too, so the second screen opens with neither condition met.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdView hidden = harness.openDetails().findViewById(R.id.adView);
        // loadAd was never called here, and the ad view is removed from the layout.
        assertFalse(hidden.isLoading());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    /**
     * Reads the newest toast, assuming its view is a LinearLayout whose first child is the
     * TextView. If no toast was shown, the chain throws NullPointerException.
     */
    static String toastText() {
        return ((TextView) ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }
}
