/*
 * Covers the settings screen as reached from the main screen. setUp launches the app, and
 * openSettings clicks the settings button, then builds MyPreferenceActivity from the intent that
 * click started. Preferences are found by key in the SettingsFragment placed in
 * android.R.id.content. One test switches the temperature unit and follows the main activity
 * through stop and restart, checking that every temperature on it changes suffix. The other clicks
 * each action preference and each rate dialog button, reading the intent each one started and
 * consuming those intents in order.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHarness harness;
    /**
     * The launched main activity. Its lifecycle is driven through harness.main.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
        main = harness.launch();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * setup runs create, start and resume on the new activity. The controller is returned so a
     * test can pause and destroy it later.
     */
    private ActivityController<MyPreferenceActivity> openSettings() {
        main.findViewById(R.id.btSettings).performClick();
        return Robolectric.buildActivity(MyPreferenceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * The cast to T is unchecked: a wrong type fails at the caller, and an unknown key gives null.
     */
    private static <T extends Preference> T preference(MyPreferenceActivity settings, String key) {
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference(key);
    }

    /**
     * Makes and binds a holder for position 0 with view type 0, so the list must hold at least one
     * item of that type.
     */
    private static String firstRow(RecyclerView list, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Opens the unit's list dialog as a tap on the preference does. */
    private static AlertDialog unitDialog(MyPreferenceActivity settings) {
        preference(settings, "temp_unit").performClick();
        // Idling lets the dialog show before it is fetched as the latest one.
        AppHarness.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fahrenheitShowsOnMainScreenOnReturn() throws Exception {
        harness.fix(48.8566, 2.3522);
        TextView temperature = main.findViewById(R.id.tvTemperature);
        RecyclerView hourly = main.findViewById(R.id.rvHourly);
        RecyclerView daily = main.findViewById(R.id.rvDaily);
        // Waits until both lists have adapters and the temperature text is filled, so later checks
        // read loaded data.
        assertTrue(AppHarness.waitFor(() -> hourly.getAdapter() != null && daily.getAdapter() != null && temperature.length() > 0));
        // The suffix is º, the ordinal character, not the degree sign ° used by the coordinate
        // texts, and the assertions must use that same character.
        assertTrue(temperature.getText().toString().endsWith("ºC"));

        // Main is paused and stopped first, as a real switch to settings would do, so coming back
        // runs restart, start and resume.
        harness.main.pause().stop();
        ActivityController<MyPreferenceActivity> settings = openSettings();
        ListPreference unit = preference(settings.get(), "temp_unit");
        assertEquals("Celsius", unit.getSummary().toString());
        // Position 1 is the second list entry, which the summary then reports as Fahrenheit.
        unitDialog(settings.get()).getListView().performItemClick(null, 1, 1);
        AppHarness.idle();
        assertEquals("Fahrenheit", unit.getSummary().toString());
        // Reopened, the dialog shows the chosen unit selected.
        assertEquals(1, unitDialog(settings.get()).getListView().getCheckedItemPosition());
        settings.pause().stop().destroy();
        // The checks that follow run right after resume with no wait, so the new unit must already
        // show when resume returns.
        harness.main.restart().start().resume();

        assertTrue(temperature.getText().toString().endsWith("ºF"));
        // firstRow rebinds the first hourly and daily rows, so the adapters themselves must now
        // format in Fahrenheit.
        assertTrue(firstRow(hourly, R.id.tv_temp_hour).endsWith("ºF"));
        assertTrue(firstRow(daily, R.id.tvMinTemp).endsWith("ºF"));
        assertTrue(firstRow(daily, R.id.tvMaxTemp).endsWith("ºF"));
    }

    @Test
    public void eachPreferenceAndRateButtonStartsWhatItNames() {
        MyPreferenceActivity settings = openSettings().get();
        preference(settings, "shareapp").performClick();
        // Each getNextStartedActivity call removes the intent it returns, so every check below
        // sees only what the latest click started. Sharing goes through a chooser whose inner
        // intent holds the store link.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.elnorix.dara.weather", share.getStringExtra(Intent.EXTRA_TEXT));

        // gpssetting opens the system's location source settings.
        preference(settings, "gpssetting").performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        preference(settings, "myapps").performClick();
        // By default Robolectric starts any intent, whether it resolves or not, so the market link
        // is started as it is.
        assertEquals("market://search?q=pub:SampleStudio", shadowOf(settings).getNextStartedActivity().getDataString());
        // No app takes market links: the web page opens instead.
        String web = "http://play.google.com/store/apps/developer?id=SampleStudio";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device. The browser registered above resolves only
        // the web link, so the app falls back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        preference(settings, "myapps").performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
        // Turned off again so the rest of the test starts intents without resolving them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        preference(settings, "rate").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btok closes the rate dialog and opens the store page for the app's own package.
        dialog.findViewById(R.id.btok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.elnorix.dara.weather",
                shadowOf(settings).getNextStartedActivity().getDataString());

        preference(settings, "rate").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btdislike).performClick();
        // btdislike starts a chooser around a SENDTO mail whose subject is the sugtext string.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(settings.getString(R.string.sugtext), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        preference(settings, "rate").performClick();
        dialog = ShadowDialog.getLatestDialog();
        // btnothank only dismisses: the dialog closes and no activity is started.
        dialog.findViewById(R.id.btnothank).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
