/*
 * Static helpers for an AMap-based running map. They read location results out of a Bundle, merge
 * a map snapshot with overlay views into one bitmap, fit bounds around a track, draw a two-point
 * polyline, and check or open the device location settings. The methods share no state and can be
 * called in any order.
 */
package com.minofen.insurance.running.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Returns -1 for a null bundle, which getLocationType also uses as its no-data value.
     * Otherwise it logs the error code, the error info and the location type under the tag "amap",
     * and returns the stored code.
     */
    public static int getErrorCode(Bundle bundle) {
        int errCode = -1;
        if (bundle != null) {
            errCode = bundle.getInt("errorCode");
            Log.e("amap", "定位信息， code: " + errCode + " errorInfo: "
                    + bundle.getString("errorInfo")
                    + " locationType: " + bundle.getInt("locationType"));
            switch (errCode){
                default:
                    break;
            }
        } else {
            Log.e("amap", "定位信息， bundle is null ");
        }
        return errCode;
    }

    //合并view层和map层的截图，得到最终Bitmap
    public static Bitmap snapshotWithOverlays(
            Bitmap mapAndWaterMark,
            ViewGroup carryOverLayout,
            MapView mapView,
            View... overView
    ) {
        // The result is sized to carryOverLayout, so the map and overlays must fit inside that
        // layout's bounds. Any part drawn past its width or height is clipped.
        Bitmap bitmap = Bitmap.createBitmap(
                carryOverLayout.getWidth(),
                carryOverLayout.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // getLeft and getTop are relative to each view's parent, so the map image lines up only if
        // mapView sits directly inside carryOverLayout.
        canvas.drawBitmap(mapAndWaterMark, mapView.getLeft(), mapView.getTop(), null);
        for (View view : overView) {
            view.setDrawingCacheEnabled(true);
            // Overlays are drawn in argument order on top of the map, so a later view covers an
            // earlier one where they overlap. Drawing cache is switched on first so that
            // getDrawingCache has a bitmap to return.
            canvas.drawBitmap(view.getDrawingCache(), view.getLeft(), view.getTop(), null);
        }
        return bitmap;
    }

    public static LatLngBounds boundsOf(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // A null list builds bounds without including any point; otherwise every point is fed to
        // the builder so the bounds cover the whole track.
        if (points == null) {
            return builder.build();
        }
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    //画线
    public static final void drawLine(int color, AMap aMap, LatLng src, LatLng dist) {
        List<LatLng> points = new ArrayList<>();
        points.add(src);
        points.add(dist);
        if (points == null || points.isEmpty()) {
            return;
        }
        // The line is drawn 10 pixels wide in the caller's color and is added straight to the
        // given map.
        PolylineOptions options = new PolylineOptions();
        options.width(10);
        options.addAll(points);
        options.color(color);
        aMap.addPolyline(options);
    }

    //判断GPS是否打开
    public static final boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on still returns false
        // here.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Mirrors getErrorCode's null handling but returns a fixed text instead of -1.
     */
    public static String getErrorInfo(Bundle bundle) {
        if (bundle != null) {
            return bundle.getString("errorInfo");
        }
        return "bundle is null";
    }

    public static final void openLocationSettings(Context context) {
        Intent intent = new Intent();
        //系统定位设置界面
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    /**
     * -1 marks a null bundle; a bundle without "locationType" gives Bundle's default int of 0.
     */
    public static int getLocationType(Bundle bundle) {
        if (bundle != null) {
            return bundle.getInt("locationType");
        }
        return -1;
    }

}
