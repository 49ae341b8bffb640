// Stand-in for the AMap (Gaode) search SDK, which no registry serves. No search service is reached: each
// search answers on the main thread with the SDK's network error code.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {

    /** The SDK's code for a search that could not reach the service. */
    public static final int CODE_NETWORK_ERROR = 1802;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener target = listener;
        final WeatherSearchQuery searched = query;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (searched != null && searched.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    target.onWeatherForecastSearched(null, CODE_NETWORK_ERROR);
                } else {
                    target.onWeatherLiveSearched(null, CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public interface OnWeatherSearchListener {

        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
