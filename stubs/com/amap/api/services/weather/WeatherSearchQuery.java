// Stand-in for the AMap (Gaode) search SDK, which no registry serves. No search service is reached: each
// search answers on the main thread with the SDK's network error code.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    private final String city;
    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
