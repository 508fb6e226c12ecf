/*
 * Carries current weather and place details as plain get and set pairs with no checks or
 * conversions, so each value reads back exactly as it was last set.
 */
package com.elnorix.dara.weather.place;

public class WeatherInfo {
    private String description;
    /**
     * An int, so it reads 0 until setHumidity is called, while the String fields read null.
     */
    private int humidity;
    private String icon;
    /**
     * Sunrise and sunset are kept as text in whatever format the setter receives.
     */
    private String sunrise , sunset;
    private String cityName;
    private String country;

    public String getDescription() {
        return description;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getSunset() {
        return sunset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

}
