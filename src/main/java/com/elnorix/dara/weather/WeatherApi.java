package com.elnorix.dara.weather;

import com.elnorix.dara.weather.forecast.daily.DailyResponse;
import com.elnorix.dara.weather.forecast.hourly.HourlyResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// Retrofit interface describing endpoints for weather data.
// Provides access to current conditions, hourly and daily forecasts.
public interface WeatherApi {
    // Fetches current weather conditions for the given latitude/longitude.
    @GET("v2.0/current?")
    Call<WeatherResponse> getCurrentWeather(@Query("lat") String latitude, @Query("lon") String longitude, @Query("key") String apiKey);

    // Fetches hourly forecast for the specified coordinates.
    @GET("v2.0/forecast/hourly?")
    Call<HourlyResponse> getHourlyForecast(@Query("lat") String latitude, @Query("lon") String longitude, @Query("key") String apiKey, @Query("hours") String hours);

    // Fetches daily forecast for the specified coordinates.
    @GET("v2.0/forecast/daily?")
    Call<DailyResponse> getDailyForecast (@Query("lat") String latitude, @Query("lon") String longitude, @Query("key") String apiKey);
}
