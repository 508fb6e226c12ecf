/*
 * Lets the user pick a city by typing into the search view in the toolbar. Each text change
 * queries CityDatabase.searchCities and refills the list shown by the adapter. Tapping a row
 * returns that PlaceInfo to the caller as the result extra with RESULT_OK and closes the screen.
 * The database is opened in onCreate, closed in onStop and opened again in onRestart.
 */
package com.elnorix.dara.weather;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.elnorix.dara.weather.place.PlaceInfo;

import java.util.ArrayList;

public class SearchResultActivity extends AppCompatActivity {

    //private class members
    private CityDatabase cityFinder;
    private ResultAdapter resultAdapter;
    private ListView resultList;
    /**
     * The adapter holds this same list instance, so the list is changed in place and the adapter
     * is notified afterwards.
     */
    private ArrayList<PlaceInfo> results;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_search_result);
        setupToolbar();
        resultList = findViewById(R.id.listView);
        results = new ArrayList<>();
        cityFinder = CityDatabase.getInstance(this);
        cityFinder.open();
        resultAdapter = new ResultAdapter(this, R.layout.city_list_layout, R.id.txt, results);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The position indexes results directly because the adapter shows that list.
            intent.putExtra("result", results.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            try {
                ActionBar actionBar = getSupportActionBar();
                // Hides the toolbar title; a missing action bar is caught and logged.
                actionBar.setDisplayShowTitleEnabled(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.searchview);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Opens the search view already expanded rather than as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Both handlers return false, leaving query events to the search view's default
            // handling; filtering is done by the text watcher below.
            @Override
            public boolean onQueryTextChange(String search) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String search) {
                return false;
            }
        });
        try {
            // If any of these views is missing, the exception skips the rest of this block,
            // including the text watcher, and typing then does not filter the list.
            ImageView icon = searchView.findViewById(R.id.search_button);
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ImageView close = searchView.findViewById(R.id.search_close_btn);
            close.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            EditText editText = searchView.findViewById(R.id.search_src_text);
            editText.setHint("Search");
            editText.setHintTextColor(Color.parseColor("#f8f8f8"));

            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on every character change, including when the text becomes empty, and
                    // replaces the whole result list.
                    results.clear();
                    results.addAll(cityFinder.searchCities(charSequence.toString()));
                    resultAdapter.notifyDataSetChanged();

                }

                public void afterTextChanged(Editable editable) {
                }
            });
            editText.setTextColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true shows the menu.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reopens the database that onStop closed.
        cityFinder.open();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the database opened in onCreate or onRestart.
        if (cityFinder != null)
            cityFinder.close();

    }
}
