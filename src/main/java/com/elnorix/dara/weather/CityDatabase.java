package com.elnorix.dara.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elnorix.dara.weather.place.PlaceInfo;

import java.util.ArrayList;

// Manages access to the city database and search functionality.
// Uses a SQLite helper to open the database and query city data.
public class CityDatabase {

	// Shared instance
	private static CityDatabase instance;

	// Database fields
	private SQLiteDatabase database;
	private SQLiteOpenHelper helper;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 */
	private CityDatabase(Context context) {
		// Create SQLiteOpenHelper
		this.helper = new DatabaseHelper(context);
	}

	/**
	 * Gets a shared instance.
	 * 
	 * @param context
	 *            the current context
	 * @return the shared instance
	 */
	public static CityDatabase getInstance(Context context) {
		// Create new database if needed
		if (instance == null) {
			// Only the first caller's context reaches the helper; later contexts are ignored.
			instance = new CityDatabase(context);
		}

		// Return existing database
		return instance;
	}

	/**
	 * Closes the database
	 */
	public void close() {
		// Close the database
		if (database != null) {
			// database is not reset, so open() must run again before the next search.
			database.close();
		}
	}

	/**
	 * Searches the city database for cities whose name or country partially
	 * matches the search string.
	 * 
	 * @param searchText
	 *            the search string
	 * @return an array list of matching places
	 */
	public ArrayList<PlaceInfo> searchCities(String searchText) {
		// Create array list for search results
		ArrayList<PlaceInfo> searchResults = new ArrayList<PlaceInfo>();

		// Perform search query
		Cursor searchQuery = database.query("worldcities", new String[] {
				"city",
				"lat",
				"lng" ,
				"country"}, 
				"city" + " LIKE ? OR " + "country" + " LIKE ?",
				new String[] { "%" + searchText + "%", "%" + searchText + "%" },
				null, null, null, null);

		// Add matching places to results
		searchQuery.moveToFirst();
		// The %text% pattern matches anywhere in city or country, and an empty string matches
		// every row. With no match, isAfterLast is true at once and an empty list is returned.
		while (!searchQuery.isAfterLast()) {
			PlaceInfo place = new PlaceInfo();
			// String.valueOf turns a NULL column into the text "null".
			String name = String.valueOf(searchQuery.getString(0));
			String lat = String.valueOf(searchQuery.getString(1));
			String lng = String.valueOf(searchQuery.getString(2));
			String country = String.valueOf(searchQuery.getString(3));

			place.setPlaceName(name);
			// Latitude goes into note and longitude into label, and readers of PlaceInfo depend on
			// this mapping.
			place.setNote(lat);
			place.setLabel(lng);
			place.setAddress(country);
			searchResults.add(place);
			searchQuery.moveToNext();
		}
		searchQuery.close();

		// Return search results
		return searchResults;
	}

	/**
	 * Opens the database
	 */
	public void open() {
		// searchCities needs this call first, because database stays null until then.
		database = helper.getWritableDatabase();
	}
}
