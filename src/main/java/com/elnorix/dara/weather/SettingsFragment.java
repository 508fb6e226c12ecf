/*
 * Shows the settings screen loaded from the fragment_preference XML and wires its entries. The
 * temperature unit preference stores 0 or 1, and its summary shows the matching name from the
 * tempunits array. The rate, share, more apps and location settings entries open a rating dialog,
 * a share chooser, a store page or the system location settings.
 */
package com.elnorix.dara.weather;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class SettingsFragment extends PreferenceFragmentCompat {

    private void openDeveloperPage() {
        try {
            // Tries the store app's URI first; when no activity handles it, the same developer
            // search opens as a web page.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio"));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=SampleStudio")));
        }

    }

    private void openLocationSettings() {
        try {
            Intent goToGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(goToGps);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void shareApp() {
        String title = "Weather Today";
        String playUrl = "https://play.google.com/store/apps/details?id=com.elnorix.dara.weather";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, playUrl);
        // Sends the store link as plain text through a chooser titled Share via.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fragment_preference, rootKey);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        Resources res = getResources();
        // Defaults to 0 when nothing is stored; a stored value other than 0 or 1 leaves the
        // summary unset.
        String selected = sp.getString("temp_unit", "0");
        Preference tempUnit = findPreference("temp_unit");
        String[] unitNames = res.getStringArray(R.array.tempunits);
        if (selected.equals("0"))
            tempUnit.setSummary(unitNames[0]);
        else if (selected.equals("1"))
            tempUnit.setSummary(unitNames[1]);
        // The value is written here, and returning true for a known unit lets the preference take
        // it too, so its dialog shows the new unit selected. The summary is updated by hand.
        tempUnit.setOnPreferenceChangeListener((preference, newValue) -> {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("temp_unit", newValue.toString()).apply();
            if (newValue.toString().equals("0")) {
                tempUnit.setSummary(unitNames[0]);
                return true;
            } else if (newValue.toString().equals("1")) {
                tempUnit.setSummary(unitNames[1]);
                return true;
            } else
                return false;
        });
        // Returning false leaves each click unconsumed, so the preference's default click handling
        // still runs after the action.
        findPreference("rate").setOnPreferenceClickListener(preference -> {
            new RateDialogHelper(requireActivity()).showRateDialog();
            return false;
        });
        findPreference("shareapp").setOnPreferenceClickListener(preference -> {
            shareApp();
            return false;
        });
        findPreference("myapps").setOnPreferenceClickListener(preference -> {
            openDeveloperPage();
            return false;
        });
        findPreference("gpssetting").setOnPreferenceClickListener(preference -> {
            openLocationSettings();
            return false;
        });
    }
}
