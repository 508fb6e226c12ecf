/*
 * Wraps the "data" array of hours; the empty list from the constructor remains when the JSON lacks
 * that key.
 */
package com.elnorix.dara.weather.forecast.hourly;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HourlyResponse {
    @SerializedName("data")
    public ArrayList<HourlyForecast> items;

    public HourlyResponse() {
        items = new ArrayList<>();
    }
}
