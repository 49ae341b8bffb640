/*
 * Builds a shareable poster of a finished run. It fills text views with run figures from the
 * RunRecord singleton and user details from UserManager, and draws the recorded route on a map.
 * When Save or Share is tapped, it captures the map and combines it with the info card and QR
 * layout into one bitmap. That bitmap is either saved to the gallery or handed to a share dialog.
 * onCreate creates the MapView and fetches its map once; that step configures the map, draws the
 * route, fits the camera and adds markers and a dark ground overlay. Lifecycle calls are forwarded
 * to the MapView and wrapped with NBS instrumentation hooks. Nearly every method first asks
 * PatchProxy whether a patch handles it and returns early if so.
 */
package com.minofen.insurance.running.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ImageUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.ShareDialog2;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShareRunPosterActivity extends RunBaseActivity implements View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.run.share.poster";
    /**
     * Passed to each PatchProxy.proxy call in this class along with that method's own constant.
     * When the result reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched from mMapView in setUpMapIfNeeded(). It stays null until then, so any method that uses
     * it must run after onCreate.
     */
    private AMap map;
    /**
     * These fields are assigned by ShareRunPosterActivity_ViewBinding. That binder throws if any
     * of these IDs is missing or, for typed fields, holds the wrong class.
     */
    @BindView(R.id.map_container)
    RelativeLayout mMapContainer;
    @BindView(R.id.map_mask_view)
    View mMapMaskView;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.qr_image_view)
    SimpleDraweeView mQrIV;
    @BindView(R.id.float_layout)
    View mQrLayout;
    @BindView(R.id.running_calorie)
    TextView mRunCalorieTV;
    @BindView(R.id.total_distance_tv)
    TextView mRunDistanceTV;
    @BindView(R.id.bottom_card)
    View mRunInfoLayout;
    @BindView(R.id.running_speed)
    TextView mRunSpeedTV;
    @BindView(R.id.runner_time)
    TextView mRunStartTimeTV;
    @BindView(R.id.running_time)
    TextView mRunTimeTV;
    @BindView(R.id.runner_avatar)
    SimpleDraweeView mRunnerAvatarIV;
    @BindView(R.id.runner_name)
    TextView mRunnerNameTV;
    @BindView(R.id.save_to_album_btn)
    TextView mSaveBtn;
    @BindView(R.id.share_my_poster_btn)
    TextView mShareBtn;

    /**
     * The null check means only the first call fetches the map and runs configuration and route
     * drawing. Later calls do nothing, so polylines, markers and the overlay are not added twice.
     */
    private void setUpMapIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.map == null) {
            this.map = this.mMapView.getMap();
            configureMapAndLoadRoute();
        }
    }

    private void configureMapAndLoadRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UiSettings uiSettings = this.map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Zoom 18 is only the starting camera. drawRunRoute moves the camera again to fit the
        // route, unless it returns early for lack of any location.
        this.map.moveCamera(CameraUpdateFactory.zoomTo(18.0f));
        loadRunRoute();
    }

    private void loadRunRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The route is drawn first and the overlay added after it. Their stacking is decided by
        // the map's z-ordering, not by this call order.
        drawRunRoute(RunRecord.getInstance().getSegments());
        addGroundOverlay();
    }

    /**
     * Anchor 0.5/0.5 centres the image on its bounds, and transparency 0.7 leaves the map partly
     * visible beneath it. The four corners are fixed constants and do not depend on the run.
     */
    private void addGroundOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Translucent dark overlay stretched over a wide fixed area behind the route
        this.map.addGroundOverlay(new GroundOverlayOptions().anchor(0.5f, 0.5f).transparency(0.7f).zIndex(10.0f).image(BitmapDescriptorFactory.fromResource(R.drawable.icon_black)).positionFromBounds(new LatLngBounds.Builder().include(new LatLng(4.029d, 73.04377d)).include(new LatLng(4.029d, 134.988331d)).include(new LatLng(55.939577d, 73.04377d)).include(new LatLng(55.939577d, 134.98833d)).build()));
    }

    /**
     * Draws each recorded segment as a separate polyline, then fits the camera and marks the start
     * and end. A null segment list is treated as empty.
     */
    private void drawRunRoute(ArrayList<ArrayList<LatLng>> segments) {
        if (PatchProxy.proxy(new Object[]{segments}, this, changeQuickRedirect, false, 7228, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (segments == null) {
            segments = new ArrayList<>();
        }
        // With no recorded points, the last known location becomes a one-point segment appended
        // after the existing ones. For example, segments [[A,B]] with last location L become
        // [[A,B],[L]].
        if (RunRecord.getInstance().getAllPoints() == null || RunRecord.getInstance().getAllPoints().isEmpty()) {
            LatLng lastLocation = RunRecord.getInstance().getLastLocation();
            if (lastLocation == null) {
                // With no points and no last location, nothing is drawn: no polyline, no camera
                // move and no markers.
                return;
            }
            ArrayList<LatLng> fallbackSegment = new ArrayList<>();
            fallbackSegment.add(lastLocation);
            segments.add(fallbackSegment);
        }
        // Each non-empty segment becomes its own green polyline, so the gaps between segments stay
        // undrawn. For example, [[A,B,C],[],[D,E]] gives two polylines, A–C and D–E, and skips the
        // empty one.
        for (int i = 0; i < segments.size(); i++) {
            ArrayList<LatLng> segment = segments.get(i);
            if (segment != null && !segment.isEmpty() && segment != null && segment.size() > 0) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(segment);
                polylineOptions.color(getResources().getColor(R.color.app_green));
                this.map.addPolyline(polylineOptions);
            }
        }
        // Fits the camera to the bounds of all recorded points, or to the last known location when
        // there are none, leaving 200 px of padding on each side.
        List<LatLng> boundsPoints = RunRecord.getInstance().getAllPoints();
        // This branch can only be reached after the fallback was appended above, so the last
        // segment is the one-point [L]. The camera then fits that single point.
        if (boundsPoints == null || boundsPoints.isEmpty()) {
            boundsPoints = segments.get(segments.size() - 1);
        }
        this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(MapUtils.getBounds(boundsPoints), 200));
        // Start and end markers use the first and last recorded points. With a single point, both
        // markers sit on the same location.
        try {
            List<LatLng> allPoints = RunRecord.getInstance().getAllPoints();
            if (allPoints != null && !allPoints.isEmpty()) {
                LatLng startPoint = allPoints.get(0);
                LatLng endPoint = allPoints.get(allPoints.size() - 1);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_map_start)));
                markerOptions.anchor(0.4f, 0.4f);
                markerOptions.position(startPoint);
                this.map.addMarker(markerOptions);
                MarkerOptions markerOptions2 = new MarkerOptions();
                markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_map_end)));
                markerOptions2.anchor(0.6f, 0.6f);
                markerOptions2.position(endPoint);
                this.map.addMarker(markerOptions2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onCreate is expected to have bound mMapView, since it is used right after. The MapView
     * must receive onCreate with the same bundle before setUpMapIfNeeded() calls getMap().
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7223, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that base setup falls inside the trace, and it
        // ends only after the map has been set up.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        this.mMapView.onCreate(bundle);
        setUpMapIfNeeded();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initialize() sets the title bar text.
        initialize();
        // Loads a typeface from the bundled asset and applies it to the four figure TextViews. It
        // is loaded again on each call.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "font/BrandonText-BlackItalic.ttf");
        this.mRunDistanceTV.setTypeface(createFromAsset);
        this.mRunSpeedTV.setTypeface(createFromAsset);
        this.mRunTimeTV.setTypeface(createFromAsset);
        this.mRunCalorieTV.setTypeface(createFromAsset);
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // ID.
        this.mSaveBtn.setOnClickListener(this);
        this.mShareBtn.setOnClickListener(this);
    }

    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("生成我的海报");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every value is read from the RunRecord singleton at the moment this runs, so the poster
        // shows whatever the record holds then.
        long pauseTime = RunRecord.getInstance().getPauseTime();
        String steps = RunRecord.getInstance().getSteps();
        float speed = RunRecord.getInstance().getSpeed();
        long duration = RunRecord.getInstance().getDuration();
        String formattedTime = RunRecord.getInstance().getFormattedTime();
        this.mRunStartTimeTV.setText(formattedTime);
        // "%.2f" rounds to two decimals, for example 3.456f becomes "3.46". With no Locale
        // argument, it uses the default locale's decimal separator.
        this.mRunDistanceTV.setText(String.format("%.2f", Float.valueOf(speed)));
        this.mRunSpeedTV.setText(DateTimeUtils.formatMinutesSeconds(pauseTime));
        this.mRunTimeTV.setText(DateTimeUtils.formatHms(duration));
        TextView textView = this.mRunCalorieTV;
        // A null or empty steps value is shown as "0".
        if (TextUtils.isEmpty(steps)) {
            steps = "0";
        }
        textView.setText(steps);
        UserData userData = UserManager.getInstance().getUserData();
        // With no user data, or an empty avatar URL or nickname, those views keep whatever the
        // layout gives them.
        if (userData != null) {
            if (!TextUtils.isEmpty(userData.getHeadPicUrl())) {
                ImageLoader.display(this.mRunnerAvatarIV, (Object) userData.getHeadPicUrl());
            }
            if (!TextUtils.isEmpty(userData.getNickName())) {
                this.mRunnerNameTV.setText(userData.getNickName());
            }
        }
        ImageLoader.display(this.mQrIV, (Object) RunRecord.getInstance().getNote());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7232, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Any other view ID does nothing. The NBS enter and exit calls bracket every path.
        int id = view.getId();
        if (id == R.id.save_to_album_btn) {
            saveOrSharePoster(false);
        } else if (id == R.id.share_my_poster_btn) {
            // Only the share path logs a trace before starting the capture.
            AppLogger.getInstance().logTrace("tag:SharePost");
            saveOrSharePoster(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void saveOrSharePoster(final boolean share) {
        if (PatchProxy.proxy(new Object[]{new Byte(share ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7233, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Saving and sharing both wait for an asynchronous map screenshot. Composition happens in
        // the callback, and map must already be set by setUpMapIfNeeded().
        this.map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7242, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Compose the map screenshot with the poster views, then share or save the result
                Bitmap captureWithOverlays = MapUtils.captureWithOverlays(bitmap, ShareRunPosterActivity.this.mMapContainer, ShareRunPosterActivity.this.mMapView, ShareRunPosterActivity.this.mRunInfoLayout, ShareRunPosterActivity.this.mQrLayout);
                // The final share flag captured from saveOrSharePoster picks the outcome. If true,
                // the composed bitmap goes to the share dialog and nothing is saved. Otherwise it
                // is saved to the gallery under a name produced by FileUtils.
                if (share) {
                    ShareDialog2.showShareDialog(ShareRunPosterActivity.this, captureWithOverlays);
                    return;
                }
                String generateFileName = FileUtils.generateFileName();
                ImageUtils.saveImageToGallery(ShareRunPosterActivity.this, captureWithOverlays, generateFileName);
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The MapView is resumed after the activity so its rendering restarts along with the
        // screen.
        this.mMapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The MapView is paused right after the activity pauses, keeping it in step with the
        // activity lifecycle.
        this.mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7236, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle);
        // The map's state is written into the same bundle that onCreate later passes to
        // mMapView.onCreate when the activity is recreated.
        this.mMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The MapView is destroyed after the activity's own teardown. Calling saveOrSharePoster
        // after this point would reach a destroyed map.
        this.mMapView.onDestroy();
    }

    @Override
    public int getContentLayoutId() {
        // This is the only override with no PatchProxy check, so it always returns the poster
        // layout.
        return R.layout.activity_share_poster_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Unlike the void methods, a patched onKeyDown returns the patch's boolean result as its
        // own answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 7239, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported to the NBS monitor before super.onStart. onStop below reports the
        // stop the same way, before calling super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
