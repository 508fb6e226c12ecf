package com.elnorix.dara.weather;

import com.google.gson.annotations.SerializedName;

// Model representing a weather condition description.
public class WeatherCondition {

    // Descriptive text of the condition.
    // Deserialized from the API "description" field.
    @SerializedName("description")
    public String description;

    /**
     * Gson also stores a numeric JSON code here as text.
     */
    @SerializedName("code")
    public String code;
}
