/*
 * Holds one forecast hour as Gson fills it from the keys named in SerializedName; timestamp stays
 * raw UTC text for HourlyAdapter.formatDate.
 */
package com.elnorix.dara.weather.forecast.hourly;

import com.google.gson.annotations.SerializedName;
import com.elnorix.dara.weather.WeatherCondition;

public class HourlyForecast {
    @SerializedName("temp")
    public float temperature;
    @SerializedName("weather")
    public WeatherCondition weather;
    @SerializedName("pop")
    public double precipitationChance;
    @SerializedName("timestamp_utc")
    public String timestamp;

}
