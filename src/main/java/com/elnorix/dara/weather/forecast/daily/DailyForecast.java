/*
 * Holds one forecast day as Gson fills it from the JSON keys named in SerializedName;
 * DailyResponse lists these days and WeeklyAdapter displays each.
 */
package com.elnorix.dara.weather.forecast.daily;

import com.google.gson.annotations.SerializedName;
import com.elnorix.dara.weather.WeatherCondition;

public class DailyForecast {
    @SerializedName("max_temp")
    public float maxTemp;
    @SerializedName("min_temp")
    public float minTemp;
    @SerializedName("weather")
    public WeatherCondition weather;
    @SerializedName("pop")
    public double precipitationChance;
    @SerializedName("datetime")
    public String dateTime;
}
