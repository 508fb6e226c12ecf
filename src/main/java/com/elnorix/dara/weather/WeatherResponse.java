package com.elnorix.dara.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Response wrapper containing current weather data.
public class WeatherResponse {

    // List of weather snapshots returned by the API.
    @SerializedName("data")
    public ArrayList<WeatherSnapshot> data= new ArrayList<>();

}
