/*
 * Drives the weather screen. A location arrives either as a broadcast from the bound
 * LocationUpdatesService or as a city result from SearchResultActivity, and showPlace stores it,
 * shows its address and fires three Retrofit calls for current, hourly and daily weather. Each
 * reply lands on the main thread through onReply, is stored in its own field and triggers
 * showWeather, which redraws everything held so far in the chosen temperature unit. Location
 * updates start only once the service is bound and the fine-location permission is granted,
 * whichever comes last. The service stays bound from onStart to onStop, the same span in which the
 * broadcast receiver is registered.
 */
package com.elnorix.dara.weather;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.dara.weather.forecast.daily.DailyResponse;
import com.elnorix.dara.weather.forecast.daily.WeeklyAdapter;
import com.elnorix.dara.weather.forecast.hourly.HourlyAdapter;
import com.elnorix.dara.weather.forecast.hourly.HourlyResponse;
import com.elnorix.dara.weather.place.AddressResolver;
import com.elnorix.dara.weather.place.PlaceInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Main screen. It follows the device's location through LocationUpdatesService, or shows a city
 * chosen in the search, with its address, current weather and hourly and daily forecasts.
 */
public class MainActivity extends AppCompatActivity {

    /** Set once the ads are initialised; MapsActivity loads its ad only then. */
    static boolean adsInitialized;
    /** Setting that holds the weather service's base URL; the real service's by default. */
    static final String WEATHER_URL_KEY = "weather_url";
    /**
     * Request codes only need to differ from each other; onRequestPermissionsResult and
     * onActivityResult match replies by them.
     */
    private static final int REQUEST_LOCATION = 34;
    private static final int REQUEST_SEARCH = 35;

    //private class members
    private LocationUpdatesService service;
    /**
     * True between onServiceConnected and either onServiceDisconnected or the unbind in onStop;
     * service is non-null only while it is true.
     */
    private boolean bound;
    private WeatherApi weatherApi;
    /**
     * The last place shown, from a location update or a search; the details button opens
     * MapsActivity with it and address, or toasts while it is still null.
     */
    private Location currentLocation;
    private String address;
    /**
     * The last good replies, kept so showWeather can redraw them after a settings change; each is
     * replaced only by a successful reply.
     */
    private WeatherSnapshot current;
    private HourlyResponse hourly;
    private DailyResponse daily;
    private TextView addressTextView;
    private TextView cityTextView;
    private TextView temperatureTextView;
    private TextView descriptionTextView;
    private TextView detailsTextView;
    private RecyclerView hourlyList;
    private RecyclerView dailyList;

    /**
     * Once connected, updates are requested straight away if the permission is already granted;
     * otherwise onRequestPermissionsResult does it later.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((LocationUpdatesService.LocationBinder) binder).getService();
            bound = true;
            requestUpdatesIfAllowed();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            bound = false;
        }
    };

    /**
     * Receives locations the service broadcasts locally; a broadcast without a location extra is
     * ignored.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("com.elnorix.dara.weather.location");
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Coordinates go to the weather calls as the decimal strings of the doubles, for
                // example "48.8566" and "2.3522".
                showPlace(location, new AddressResolver(MainActivity.this).resolveAddress(latLng),
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addressTextView = findViewById(R.id.tvAddress);
        cityTextView = findViewById(R.id.tvCity);
        temperatureTextView = findViewById(R.id.tvTemperature);
        descriptionTextView = findViewById(R.id.tvDescription);
        detailsTextView = findViewById(R.id.tvDetails);
        hourlyList = findViewById(R.id.rvHourly);
        hourlyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dailyList = findViewById(R.id.rvDaily);
        dailyList.setLayoutManager(new LinearLayoutManager(this));

        // The flag flips only in the initialisation callback, so it stays false until the ads SDK
        // reports its status.
        MobileAds.initialize(this, status -> adsInitialized = true);

        // The base URL is read once here, so a changed weather_url setting takes effect only when
        // the activity is recreated; Retrofit refuses a base URL that does not end in a slash.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Replies are handed to the main thread, where the views may be touched.
        weatherApi = new Retrofit.Builder()
                .baseUrl(sp.getString(WEATHER_URL_KEY, getString(R.string.weather_base_url)))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(WeatherApi.class);

        // Only asks; updates start from onRequestPermissionsResult once the user answers, and
        // nothing starts if the user refuses.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }

        findViewById(R.id.btSearch).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchResultActivity.class), REQUEST_SEARCH));
        findViewById(R.id.btSettings).setOnClickListener(v ->
                startActivity(new Intent(this, MyPreferenceActivity.class)));
        // currentLocation is null until the first location or search, so tapping early only shows
        // a toast.
        findViewById(R.id.btDetails).setOnClickListener(v -> {
            if (currentLocation != null) {
                Intent intent = new Intent(this, MapsActivity.class);
                intent.putExtra("location", currentLocation);
                intent.putExtra("address", address);
                startActivity(intent);
            } else {
                new MessageToast(this, getString(R.string.toastnoloc)).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding keeps the service in the background; unbinding in onStop lets it go foreground.
        bindService(new Intent(this, LocationUpdatesService.class), connection, Context.BIND_AUTO_CREATE);
        // Registered only while started, so locations broadcast while the screen is stopped are
        // not shown.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("com.elnorix.dara.weather.broadcast"));
    }

    /**
     * Shows what is held again, so a unit chosen in settings applies on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showWeather();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // is called only while bound is true.
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repeated whether granted or refused; with the service already bound and the permission
        // now granted, this is the call that starts updates.
        if (requestCode == REQUEST_LOCATION) {
            requestUpdatesIfAllowed();
        }
    }

    /**
     * The chosen city keeps its latitude in note and its longitude in label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search gives RESULT_CANCELED or no data and leaves the screen as it was.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            PlaceInfo place = (PlaceInfo) data.getSerializableExtra("result");
            Location location = new Location("search");
            // For example note "48.8566" and label "2.3522" give a location at 48.8566, 2.3522;
            // the same strings go to the weather calls unchanged.
            location.setLatitude(Double.parseDouble(place.getNote()));
            location.setLongitude(Double.parseDouble(place.getLabel()));
            showPlace(location, place.getPlaceName() + ", " + place.getAddress(), place.getNote(), place.getLabel());
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestUpdatesIfAllowed() {
        // Needs both the binding and the permission, so it is called from both places that can
        // supply the last of them.
        if (bound && hasLocationPermission()) {
            service.requestLocationUpdates();
        }
    }

    /**
     * Updates the address at once, while the weather views keep the previous place's values until
     * the three replies arrive, in any order.
     */
    private void showPlace(Location location, String addressText, String latitude, String longitude) {
        currentLocation = location;
        address = addressText;
        addressTextView.setText(addressText);
        String key = getString(R.string.weather_api_key);
        weatherApi.getCurrentWeather(latitude, longitude, key).enqueue(onReply(response -> {
            // A reply with an empty data list keeps the previous snapshot, though showWeather
            // still runs.
            if (!response.data.isEmpty()) {
                current = response.data.get(0);
            }
        }));
        // The hour count goes as the string "24"; the hourly list then shows as many rows as the
        // reply's items.
        weatherApi.getHourlyForecast(latitude, longitude, key, "24").enqueue(onReply(response -> hourly = response));
        weatherApi.getDailyForecast(latitude, longitude, key).enqueue(onReply(response -> daily = response));
    }

    /**
     * Keeps a good reply and shows it; a failed call or an error status only tells the user, so
     * the screen keeps what it had.
     */
    private <T> Callback<T> onReply(Consumer<T> keep) {
        // Retrofit runs these on the main executor set in onCreate, so they may touch views
        // directly.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    keep.accept(response.body());
                    showWeather();
                } else {
                    // An HTTP error status or an empty body is treated as a failure; onFailure
                    // ignores its throwable, so passing null is enough.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                new MessageToast(MainActivity.this, getString(R.string.toastweatherfailed)).show();
            }
        };
    }

    private void showWeather() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the value "1" selects Fahrenheit; a missing setting defaults to "0", Celsius.
        boolean useFahrenheit = sp.getString("temp_unit", "0").equals("1");
        if (current != null) {
            cityTextView.setText(current.cityName + ", " + current.countryCode);
            // As in the adapters: Celsius truncated, Fahrenheit rounded.
            temperatureTextView.setText(useFahrenheit
                    ? Math.round(current.temperature * 9 / 5 + 32) + "ºF"
                    : (int) current.temperature + "ºC");
            descriptionTextView.setText(current.weather.description);
            detailsTextView.setText(getString(R.string.weather_details, current.relativeHumidity,
                    current.pressure, current.windSpeed, current.visibility, current.sunrise, current.sunset));
        }
        if (hourly != null) {
            // New adapters are built on every redraw, so the unit flag passed in follows the
            // current setting.
            hourlyList.setAdapter(new HourlyAdapter(this, hourly.items, useFahrenheit));
        }
        if (daily != null) {
            dailyList.setAdapter(new WeeklyAdapter(daily.days, this, useFahrenheit));
        }
    }
}
