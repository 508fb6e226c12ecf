/*
 * Once the weather for the given fix has loaded, prints as plain lines every text the main screen
 * shows, then each hourly and daily row. It reuses AppHarness and the same row binding as the
 * tests.
 */
package com.elnorix.dara.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not part of the test suite: starts the weather stand-in, opens the app at the
 * GPS fix given by the system properties lat and lng, and prints what the main screen shows.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dlat=48.8566 -Dlng=2.3522
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // try-with-resources closes the harness even when a step throws.
        try (AppHarness harness = new AppHarness()) {
            MainActivity main = harness.launch();
            // Missing properties fall back to the Paris fix. A value that is not a number throws
            // NumberFormatException.
            harness.fix(Double.parseDouble(System.getProperty("lat", "48.8566")),
                    Double.parseDouble(System.getProperty("lng", "2.3522")));
            RecyclerView hourly = main.findViewById(R.id.rvHourly);
            RecyclerView daily = main.findViewById(R.id.rvDaily);
            // The result of waitFor is ignored, so printing goes ahead whether or not the lists
            // and the city name arrived.
            AppHarness.waitFor(() -> hourly.getAdapter() != null && daily.getAdapter() != null
                    && ((TextView) main.findViewById(R.id.tvCity)).length() > 0);
            AppHarness.idle();
            // texts skips RecyclerViews, so the lists appear only in the row dumps below.
            System.out.println(texts(main.findViewById(android.R.id.content)));
            System.out.println("Hourly:");
            printRows(hourly);
            System.out.println("Daily:");
            printRows(daily);
        }
    }

    /**
     * The raw adapter type lets a plain ViewHolder go to bindViewHolder. Every row uses view type
     * 0, and a null adapter prints nothing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void printRows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + texts(holder.itemView).replace('\n', ' ').trim());
        }
    }

    /** The text of every TextView under view (buttons included), one a line, or in a row. */
    private static String texts(View view) {
        // Checked before ViewGroup because a RecyclerView is one, and its rows are printed by
        // printRows instead.
        if (view instanceof RecyclerView) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                builder.append(texts(group.getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
