package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weatherservice.WeatherServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private WeatherServiceStandIn weather;
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        weather = WeatherServiceStandIn.start(0);
        harness = new AppHarness(RuntimeEnvironment.getApplication(), weather);
    }

    @After
    public void tearDown() {
        weather.stop();
    }

    @Test
    public void fixShowsWeatherOfThatPlace() throws Exception {
        MainActivity main = harness.launch();
        harness.fix(48.8566, 2.3522);
        TextView city = main.findViewById(R.id.tvCity);
        RecyclerView hourly = main.findViewById(R.id.rvHourly);
        RecyclerView daily = main.findViewById(R.id.rvDaily);
        assertTrue(AppHarness.waitFor(() -> city.length() > 0 && hourly.getAdapter() != null && daily.getAdapter() != null));
        assertEquals("Paris, FR", city.getText().toString());
        assertEquals("Waiting", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals(24, hourly.getAdapter().getItemCount());
        assertEquals(16, daily.getAdapter().getItemCount());
    }
}
