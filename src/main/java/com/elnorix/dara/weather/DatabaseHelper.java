package com.elnorix.dara.weather;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// Helper class for accessing the city database.
// Opens "content.db" at version 1.
class DatabaseHelper extends SQLiteAssetHelper {

    /**
     * Name and version are fixed, so every instance opens the same content.db.
     */
    public DatabaseHelper(Context context) {
        // Initialize helper with database name and version.
        super(context, "content.db", null, 1);
    }
}
