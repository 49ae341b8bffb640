/*
 * Shows a 2D AMap centred on the device and feeds it continuous high-accuracy fixes from an
 * AMapLocationClient. Setup runs from onCreate through initMapView and initMap, which registers
 * the activity both as the map's LocationSource and as the client's listener, then starts
 * locating. Each successful fix in onLocationChanged updates currentLatLng and currentAddress,
 * forwards the fix to the map's listener and centres the camera once; the locate button later
 * re-centres on those two fields. The activity forwards its lifecycle calls to the MapView, and
 * deactivate, also reached from onDestroy, stops and releases the client.
 */
package com.minofen.insurance.running.ui.test;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;

@NBSInstrumented
public class MapMainActivity extends AppCompatActivity implements AMapLocationListener, LocationSource {
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy guard below; when a loaded patch
     * supports a method, isSupported is true and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by initMapView from mapView.getMap(); the null check there keeps initMap from running
     * twice on the same instance.
     */
    private AMap map;
    private MapView mapView;

    private AMapLocationClient locationClient;
    /**
     * The map's my-location callback, held between activate and deactivate; while it is null,
     * onLocationChanged ignores every fix, failures included.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * True from initMap until the first successful fix has zoomed and centred the camera.
     */
    private boolean isFirstLocate;

    /**
     * Last good fix, null until one arrives; the locate button will not move the camera while it
     * is null.
     */
    private LatLng currentLatLng;
    /**
     * Province, city, district, street and street number joined with no separators, so parts A, B,
     * C, D and 5 give ABCD5.
     */
    private String currentAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7317,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // startTracing here pairs with activityCreateEndIns at the end of onCreate; an early
        // return from the patch guard skips both.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_map);

        // Must follow setContentView, because initMapView looks up the map view in the inflated
        // layout.
        initMapView(savedInstanceState);

        findViewById(R.id.locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7327,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // No fix yet: show a short wait notice and close the click trace before returning
                // early, since the exit hook at the end would be skipped.
                if (currentLatLng == null) {
                    Toast.makeText(getApplicationContext(), "当前信号不不佳，请稍候...", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    // Zoom to level 18 first, then centre, the same two steps the first fix uses,
                    // and then show the stored address.
                    map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
                    map.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    Toast.makeText(getApplicationContext(), currentAddress, Toast.LENGTH_SHORT).show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Zoom level used both by the first fix and by every tap on the locate view.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 18;

    private void initMapView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7318,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        mapView = findViewById(R.id.map);
        // MapView needs its own onCreate with the saved state before getMap() is called on it.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
            initMap();
        }
    }

    private void initMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7319, new Class[0], void.class).isSupported) {
            return;
        }
        // Registering this activity as LocationSource makes the map call activate with the
        // listener that onLocationChanged feeds; enabling my-location turns that layer on.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // The map's built-in locate button is off; the layout's locate view does the re-centring
        // instead.
        uiSettings.setMyLocationButtonEnabled(false);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // Marker refresh interval of 2000 ms, matching the client interval set below.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));
        // Stroke alpha 0x44 is 68 of 255, about 27 percent opaque blue; the fill alpha 0x22 below
        // is 34 of 255, about 13 percent.
        myLocationStyle.strokeColor(Color.argb(0x44, 0x00, 0x00, 0xff));
        myLocationStyle.strokeWidth(1);
        myLocationStyle.radiusFillColor(Color.argb(0x22, 0x00, 0x00, 0xff));
        myLocationStyle.myLocationType(1);
        map.setMyLocationStyle(myLocationStyle);

        // The client calls onLocationChanged directly, continuously (setOnceLocation false) every
        // 2000 ms, with address lookup on so the address parts are filled.
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiScan(true);
        option.setMockEnable(false);
        option.setInterval(2000);
        option.setLocationCacheEnable(true);
        locationClient.setLocationOption(option);
        // Set before startLocation so the very first callback already sees it.
        isFirstLocate = true;
        locationClient.startLocation();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Only stores the listener; locating was already started in initMap, so fixes that arrive
        // before this call are dropped by onLocationChanged.
        locationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7320, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears the listener and stops and destroys the client; locationClient stays null
        // afterwards and nothing in this class creates a new one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (PatchProxy.proxy(new Object[]{amapLocation}, this, changeQuickRedirect, false, 7321,
                new Class[]{AMapLocation.class}, void.class).isSupported) {
            return;
        }
        // A null fix or a missing listener drops the callback entirely, including the error toast.
        if (locationChangedListener != null && amapLocation != null) {
            // Error code 0 marks success; any other code shows a toast with the code and the
            // client's error text instead.
            if (amapLocation.getErrorCode() == 0) {
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                currentAddress = amapLocation.getProvince() + amapLocation.getCity() +
                        amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                // Every good fix is passed to the map's listener, but only the first moves the camera.
                // Later fixes also refresh the two fields the locate button reads.
                locationChangedListener.onLocationChanged(amapLocation);
                // Cleared after this single camera move, so later fixes never pull the view away
                // from where the user has panned.
                if (isFirstLocate) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
                    map.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    Log.d(MapMainActivity.class.getSimpleName(), "MainActivity.onLocationChanged: " + currentAddress);
                    isFirstLocate = false;
                }
            } else {
                ToastUtils.showToastWithFallback("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Boxes keyCode for the patch proxy; when a patch handles the key, its Boolean result is
        // returned and the tracing hook is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 7323, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7322, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, start and stop only wrap the superclass call with tracing hooks and add nothing
        // else.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7326, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        // MapView must receive resume, pause, save-state and destroy from its host; the forwarders
        // here and in onPause, onSaveInstanceState and onDestroy keep it in step.
        mapView.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7324, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7325, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client before the map view is destroyed.
        deactivate();
        mapView.onDestroy();
        super.onDestroy();
    }
}
