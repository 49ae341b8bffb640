// Stand-in for the AMap (Gaode) search SDK, which no registry serves. No search service is reached: each
// search answers on the main thread with the SDK's network error code.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
