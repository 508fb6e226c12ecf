/*
 * Checks the city search end to end and at the database: the first test drives MainActivity's
 * search button, SearchResultActivity's list and the result handed back, then follows the place
 * into the weather and MapsActivity screens; the second queries CityDatabase directly.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorix.dara.weather.place.PlaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

    @Test
    public void chosenCityShowsOnMainScreen() throws Exception {
        try (AppHarness harness = new AppHarness()) {
            MainActivity main = harness.launch();
            main.findViewById(R.id.btSearch).performClick();
            // The recorded intent is kept so receiveResult can match the reply to this request.
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            ActivityController<SearchResultActivity> search =
                    Robolectric.buildActivity(SearchResultActivity.class, request.intent).setup();
            // Leaving the search screen and coming back keeps it searchable.
            search.pause().stop().restart().start().resume();
            AppHarness.idle();
            ((EditText) search.get().findViewById(R.id.search_src_text)).setText("par");
            ListView list = search.get().findViewById(R.id.listView);
            List<String> rows = new ArrayList<>();
            // Each row is built through the adapter and its txt view read, so the rows need not be
            // laid out on screen.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt)).getText().toString());
            }
            int paris = rows.indexOf("Paris, France");
            // The row list in the message shows what was found when Paris is missing.
            assertTrue(rows.toString(), paris >= 0);
            shadowOf(list).performItemClick(paris);
            ShadowActivity shadowSearch = shadowOf(search.get());
            // Choosing a row sets the result and finishes the search screen; the result is then
            // delivered by hand, since nothing runs onActivityResult otherwise.
            assertTrue(search.get().isFinishing());
            shadowOf(main).receiveResult(request.intent, shadowSearch.getResultCode(), shadowSearch.getResultIntent());

            TextView city = main.findViewById(R.id.tvCity);
            assertTrue(AppHarness.waitFor(() -> city.length() > 0));
            // City and country code come from the weather reply, while the address line is the
            // place name joined to its address with a comma.
            assertEquals("Paris, FR", city.getText().toString());
            assertEquals("Paris, France", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
            Location shown = harness.openDetails().getIntent().getParcelableExtra("location");
            // The coordinates were parsed back from the place's note and label strings.
            assertEquals(48.8566, shown.getLatitude(), 1e-9);
            assertEquals(2.3522, shown.getLongitude(), 1e-9);
        }
    }

    @Test
    public void searchMatchesCountryNothingOrQuotedText() {
        CityDatabase cities = CityDatabase.getInstance(RuntimeEnvironment.getApplication());
        cities.open();
        List<String> names = new ArrayList<>();
        for (PlaceInfo place : cities.searchCities("south africa")) {
            names.add(place.getPlaceName());
        }
        // A country name finds its cities, in this order.
        assertEquals(List.of("Cape Town", "Johannesburg"), names);
        assertTrue(cities.searchCities("zzz").isEmpty());
        // Quotes and statement text are matched as plain search text: nothing matches, and the
        // next query still reaches the table.
        assertTrue(cities.searchCities("Côte d'Ivoire'; DROP TABLE worldcities; --").isEmpty());
        // A prefix of a name matches that one city.
        assertEquals(1, cities.searchCities("Reykjav").size());
        cities.close();
    }
}
