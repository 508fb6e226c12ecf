/*
 * Wraps the "data" array of days; the empty list from the constructor remains when the JSON lacks
 * that key.
 */
package com.elnorix.dara.weather.forecast.daily;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DailyResponse {
    @SerializedName("data")
    public ArrayList<DailyForecast> days;

    public DailyResponse() {
        days = new ArrayList<>();
    }
}
