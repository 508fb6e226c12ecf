package com.elnorix.dara.weather;

import com.google.gson.annotations.SerializedName;

// Model class containing current weather information for a location.
class WeatherSnapshot {

    // Nested object describing weather conditions.
    @SerializedName("weather")
    public WeatherCondition weather;

    // Current temperature value.
    // Extracted from the API response.
    @SerializedName("temp")
    public float temperature;

    /**
     * Missing JSON fields leave strings null and floats 0, so a zero cannot be told apart from an
     * absent value.
     */
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("city_name")
    public String cityName;
    @SerializedName("rh")
    public float relativeHumidity;

    // Air pressure measurement.
    // Extracted from the API response.
    @SerializedName("pres")
    public float pressure;

    // Wind speed measurement.
    // Extracted from the API payload.
    @SerializedName("wind_spd")
    public float windSpeed;

    // Visibility distance.
    // Extracted from the API response.
    @SerializedName("vis")
    public float visibility;

    /**
     * Sunrise and sunset keep the API's raw text; no time parsing happens here.
     */
    @SerializedName("sunrise")
    public String sunrise;

    @SerializedName("sunset")
    public String sunset;

}
