/*
 * Shows one location, received through the launching intent, as a map marker and as decimal
 * degrees, degrees-minutes-seconds, UTM and MGRS text. onCreate fills the views and builds
 * shareText from the converted strings, and onMapReady places the marker once the map is
 * available. Buttons share the location, copy it to the clipboard with the address and shareText,
 * or turn it into a QR code shown by another activity. A banner ad loads or is hidden depending on
 * whether MainActivity initialised ads, and colors from shared preferences are applied each time
 * the activity resumes.
 */
package com.elnorix.dara.weather;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    //private class members
    private TextView mgrsTextView;
    private TextView utmTextView;
    private String address;
    /**
     * Built in onCreate from the DMS, UTM and MGRS strings separated by line breaks, and appended
     * to the clipboard text.
     */
    private String shareText;
    private TextView latTextView;
    private TextView lngTextView;
    private TextView dmsTextView;
    /**
     * Null when the intent carries no location; each user action checks it before using it.
     */
    private Location currentLocation;
    private AdView adView;
    private TextView addressTextView;

    /**
     * Location.convert with FORMAT_SECONDS gives colon-separated degrees, minutes and seconds of
     * the absolute value, and the hemisphere word comes from the sign. For example -12.5 converts
     * to 12:30:0 and yields 12°30'0" followed by the south string; zero counts as north. If
     * anything throws, the text built so far is returned.
     */
    private String toLatitudeDms(double latitude) {
        StringBuilder builder = new StringBuilder();
        try {
            String convert = Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS);
            String[] split = convert.split(":");
            builder.append(split[0]);
            builder.append("°");
            builder.append(split[1]);
            builder.append("'");
            builder.append(split[2]);
            builder.append("\"");
            if (latitude < 0.0) {
                builder.append(" ");
                builder.append(getString(R.string.south));
            } else {
                builder.append(" ");
                builder.append(getString(R.string.north));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Works like toLatitudeDms with east and west; a negative longitude gives the west string and
     * zero gives east.
     */
    private String toLongitudeDms(double longitude) {
        StringBuilder builder = new StringBuilder();
        try {
            String convert = Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS);
            String[] split = convert.split(":");
            builder.append(split[0]);
            builder.append("°");
            builder.append(split[1]);
            builder.append("'");
            builder.append(split[2]);
            builder.append("\"");
            if (longitude < 0.0) {
                builder.append(" ");
                builder.append(getString(R.string.west));
            } else {
                builder.append(" ");
                builder.append(getString(R.string.east));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void copyLocationToClipboard() {
        try {
            if (currentLocation != null) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip;
                String clipboardText;
                // The address is left out when it is null, empty or contains unknown, and the text
                // then starts with the latitude,longitude pair.
                if (address != null && !address.equals("") && !address.contains("unknown")) {
                    clipboardText = address + "\n" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                } else {
                    clipboardText = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                }
                clipboardText += "\n\r" + shareText;
                // The label only describes the clip; the pasted content is clipboardText.
                clip = ClipData.newPlainText("my location information", clipboardText);
                clipboard.setPrimaryClip(clip);
                new MessageToast(MapsActivity.this, getString(R.string.toastloccopy)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored ARGB int goes through hex and back, padded to eight digits. For example, opaque
     * black 0xFF000000 gives "#ff000000" and transparent 0 gives "#00000000". The default is the
     * black color resource.
     */
    private int parseBackgroundColor(SharedPreferences sharedPreferences) {
        int bkgColor = getResources().getColor(R.color.black);
        return Color.parseColor(String.format("#%08x", sharedPreferences.getInt("bg_color", bkgColor)));
    }

    /**
     * Uses the same hex round trip as the background color, with white as the default.
     */
    private int parseClockColor(SharedPreferences sharedPreferences) {
        return Color.parseColor(String.format("#%08x", sharedPreferences.getInt("clock_color", Color.WHITE)));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    private void generateLocationQr() {
        try {
            if (currentLocation != null) {
                Bundle bundle = new Bundle();
                // Coordinates are narrowed to float in the bundle, while the data string passed on
                // is empty.
                bundle.putFloat("LAT", (float) currentLocation.getLatitude());
                bundle.putFloat("LONG", (float) currentLocation.getLongitude());
                String data = "";
                String datatype = ParsedResultType.GEO.name();
                String format = BarcodeFormat.QR_CODE.toString();
                launchQrResult(data, datatype, format, bundle);
            } else {
                new MessageToast(MapsActivity.this, getString(R.string.toastnoloc)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchQrResult(String data, String datatype, String format, Bundle bundle) {
        QrCodeGenerator qrCodeGenerator = new QrCodeGenerator(data, bundle, datatype, format, 250);
        try {
            Bitmap bitmap = qrCodeGenerator.generate();
            Intent resultPage = new Intent(this, GenResultActivity.class);
            // The bitmap is attached before the check, but the result page starts only when
            // generation returned an image; a null image is only logged.
            resultPage.putExtra("image", bitmap);
            if (bitmap != null) {
                startActivity(resultPage);
            } else {
                Log.e("QR=", "null image");
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Without a location nothing is drawn and the camera keeps its starting position.
        if (currentLocation != null && googleMap != null) {
            try {
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                MarkerOptions marker = new MarkerOptions();
                marker.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.imarker));
                marker.title("");
                marker.snippet(address);
                googleMap.addMarker(marker);
                // Centres the camera on the marker at zoom level 12.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                        currentLocation.getLongitude()), 12.0F));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maps);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        addressTextView = findViewById(R.id.current_addressdetail);
        latTextView = findViewById(R.id.txt_lat);
        lngTextView = findViewById(R.id.txt_lng);
        dmsTextView = findViewById(R.id.txt_dms);
        utmTextView = findViewById(R.id.txt_utm);
        mgrsTextView = findViewById(R.id.txt_mgrs);

        Intent intent = getIntent();
        currentLocation = null;
        address = "";

        if (intent != null) {
            currentLocation = intent.getParcelableExtra("location");
            address = intent.getStringExtra("address");
            if (address != null) {
                // Removes null, fragments left by missing address parts; for example null, Berlin
                // becomes a leading space followed by Berlin.
                address = address.replace("null,", "");
                addressTextView.setText(address);
                addressTextView.setVisibility(View.VISIBLE);
            }

            if (currentLocation != null && latTextView != null && lngTextView != null) {
                // The DMS line starts shareText; the UTM and MGRS lines are added only if their
                // conversions succeed, and a failure keeps whatever was added before it.
                String dms = toLatitudeDms(currentLocation.getLatitude()) + " " + toLongitudeDms(currentLocation.getLongitude());
                dmsTextView.setText(dms);
                shareText = dms + "\n\r";
                latTextView.setText(String.valueOf(currentLocation.getLatitude()));
                lngTextView.setText(String.valueOf(currentLocation.getLongitude()));
                try {
                    UtmConverter utmConverter = new UtmConverter();
                    String utm = utmConverter.toUtmString(currentLocation.getLatitude(), currentLocation.getLongitude());
                    utmTextView.setText(utm);
                    shareText = shareText + utm + "\n\r";
                    MgrsConverter mgrsConverter = new MgrsConverter();
                    String mgrs = mgrsConverter.toMgrs(currentLocation.getLatitude(), currentLocation.getLongitude());
                    mgrsTextView.setText(mgrs);
                    shareText = shareText + mgrs;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ImageButton button = findViewById(R.id.btMapShare);
        if (button != null)
            button.setOnClickListener(v -> {
                if (currentLocation != null) {
                    LocationSharer locationSharer = new LocationSharer(currentLocation, MapsActivity.this);
                    locationSharer.shareLocation();
                } else {
                    new MessageToast(MapsActivity.this, getString(R.string.toastnoloc)).show();
                }
            });

        ImageButton btCopy = findViewById(R.id.btCopy);
        if (btCopy != null)
            btCopy.setOnClickListener(v -> {
                if (currentLocation != null) {
                    copyLocationToClipboard();
                } else {
                    new MessageToast(MapsActivity.this, getString(R.string.toastnoloc)).show();
                }
            });

        ImageButton btQr = findViewById(R.id.btQR);
        btQr.setOnClickListener(v ->
                generateLocationQr()
        );

        adView = findViewById(R.id.adView);
        if (adView != null) {
            // Ads load only after MainActivity has initialised them; otherwise the view is hidden.
            if (MainActivity.adsInitialized) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else
                adView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity's own teardown.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (adView != null)
                adView.pause();
        } catch (OutOfMemoryError e) {
            if (e.getMessage() != null)
                Toast.makeText(MapsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so colors changed on the settings screen apply when the user
        // returns; the clock color goes to all six text views.
        RelativeLayout bg = findViewById(R.id.bg);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);
        int backgroundColor = parseBackgroundColor(sp);
        bg.setBackgroundColor(backgroundColor);
        int color = parseClockColor(sp);
        addressTextView.setTextColor(color);
        utmTextView.setTextColor(color);
        latTextView.setTextColor(color);
        lngTextView.setTextColor(color);
        dmsTextView.setTextColor(color);
        mgrsTextView.setTextColor(color);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
            // The ad view is shown only while ads are initialised and a network is connected.
            if (MainActivity.adsInitialized && isNetworkConnected()) {
                adView.setVisibility(View.VISIBLE);
            } else
                adView.setVisibility(View.GONE);
        }
    }
}
