/*
 * Static helpers for the map screen: a bounding box around a list of points, a bitmap that stacks
 * overlay views on a map snapshot, and a check and shortcut for the device's GPS setting. None
 * keep state, and each returns a supported PatchProxy result instead of running its body.
 */
package com.minofen.insurance.running.anim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MapUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LatLngBounds getBounds(List<LatLng> pointList) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{pointList}, null, changeQuickRedirect, true, 7383, new Class[]{List.class}, LatLngBounds.class);
        if (patch.isSupported) {
            return (LatLngBounds) patch.result;
        }
        // Every point is fed into one builder, so the bounds grow to cover the whole list. A null
        // list builds from a builder that has had nothing included.
        LatLngBounds.Builder b = LatLngBounds.builder();

        if (pointList == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }

    public static Bitmap captureWithOverlays(Bitmap mapBitmap, ViewGroup container, MapView mapView, View... views) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{mapBitmap, container, mapView, views}, null, changeQuickRedirect, true, 7384, new Class[]{Bitmap.class, ViewGroup.class, MapView.class, View[].class}, Bitmap.class);
        if (patch.isSupported) {
            return (Bitmap) patch.result;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        // Output size comes from the container, not the map, so overlays outside the map area
        // still fit. A zero width or height makes createBitmap throw.
        Bitmap contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(contentBitmap);
        // The map goes down first so the views drawn after it sit on top. Views are painted in
        // argument order, each later one over the earlier ones.
        canvas.drawBitmap(mapBitmap, mapView.getLeft(), mapView.getTop(), null);
        for (View view : views) {
            view.setDrawingCacheEnabled(true);
            Bitmap viewBitmap = view.getDrawingCache();
            // getLeft and getTop are relative to each view's parent, so a view lands in the right
            // place only when that parent's origin lines up with the container's.
            canvas.drawBitmap(viewBitmap, view.getLeft(), view.getTop(), null);
        }
        return contentBitmap;
    }

    public static final boolean isGpsEnabled(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7385, new Class[]{Context.class}, boolean.class);
        if (patch.isSupported) {
            return (boolean) patch.result;
        }
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked; network-based location being on does not make this
        // true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static final void openGpsSettings(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7386, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start from a Context that is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
