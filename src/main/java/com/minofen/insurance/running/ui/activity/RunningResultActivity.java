/*
 * Shows the result page for a single run: a map of the route, distance, pace, time and calorie
 * figures, the runner's name and avatar, and server-supplied risk ratings. The behaviour forks on
 * fromType. With 1, figures come from the RunRecord singleton, the route is drawn at once, and the
 * record is submitted through RunEndPresenter. With 2, the run is loaded from the server by
 * runInfoId and drawn when showRunDetail arrives. Presenter callbacks (showRedPacket,
 * showRunDetail) drive loading indicators, the red-packet button and dialog, a delayed map
 * screenshot upload, and WeChat sharing. RunRecord is cleared in onDestroy.
 */
package com.minofen.insurance.running.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.RunEndPresenter;
import com.minofen.insurance.running.model.RedPacketEntity;
import com.minofen.insurance.running.model.RunEndDetailResult;
import com.minofen.insurance.running.picker.CompleteCallback;
import com.minofen.insurance.running.ui.dialog.RedPacketDialog;
import com.minofen.insurance.running.view.RiskProgressBar;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Desc 结束跑步页
 */

@NBSInstrumented
public class RunningResultActivity extends RunBaseActivity implements RunEndPresenter.RunEndCallback {
    public static final String ACTION_URI = "zaapp://zai.run.record.detail";

    /**
     * Stays 0 when the intent extra is missing or not numeric (see parseRunInfoId). It is sent
     * with the submitted record, the detail request and the snapshot upload.
     */
    private long runInfoId = 0;
    private RunEndPresenter presenter = null;
    private RunEndDetailResult runDetailResult;
    private RedPacketEntity redPacket = null;
    /**
     * Selects the data source. 1 reads and submits the local RunRecord; 2 fetches a stored run by
     * id. The initial 1 is replaced in parseIntent, which defaults to 2 when no "from_type" extra
     * is present.
     */
    private int fromType = 1;

    /**
     * These cached figures are filled from RunRecord (fromType 1) or from the server result
     * (fromType 2). submitRecord sends them and bindRunDetail displays them.
     */
    private float runDistance = 0;
    private long runTime = 0;
    private long runSpeed = 0;
    private String calorie = "0";
    private LatLng lastLocation;
    /**
     * Route as a list of separate polyline segments. It is passed unchanged to submitRunRecord.
     */
    private ArrayList<ArrayList<LatLng>> trackPoints;

    @BindView(R.id.title_bar)
    View mTitleBar;
    @BindView(R.id.top_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.share_btn)
    View mShareBtn;
    @BindView(R.id.get_red_packet)
    ImageView mRedPacketBtn;
    @BindView(R.id.top_bar_title)
    TextView mTittleTV;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.risk_layout)
    View mRiskLayout;

    @BindView(R.id.user_info_layout)
    View mUserInfoView;
    @BindView(R.id.runner_avatar)
    SimpleDraweeView mRunnerAvatarIV;
    @BindView(R.id.runner_name)
    TextView mRunnerNameTV;
    @BindView(R.id.runner_start_time)
    TextView mRunnerStartTimeTV;

    @BindView(R.id.run_result_km_int)
    TextView mRunDistanceIntTV;
    @BindView(R.id.run_result_km_float)
    TextView mRunDistanceFloatTV;
    @BindView(R.id.running_speed)
    TextView mRunSpeedTV;
    @BindView(R.id.running_time)
    TextView mRunTimeTV;
    @BindView(R.id.running_calorie)
    TextView mRunCalorieTV;

    @BindView(R.id.map_view_container)
    FrameLayout mMapContainer;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.map_mask_view)
    View mMapMaskView;
    /**
     * Created once in initMap from mMapView. Every drawing, camera and screenshot call goes
     * through it.
     */
    private AMap aMap;

    @BindView(R.id.running_risk_level)
    TextView mRunRiskLevelTV;
    @BindView(R.id.run_env_risk)
    TextView mRunEnvRiskLevelTV;
    @BindView(R.id.risk_env_desc_tv)
    TextView mRunEnvRiskDescTV;
    @BindView(R.id.prograss_bar_env)
    RiskProgressBar mEnvRiskBar;
    @BindView(R.id.run_sprot_risk)
    TextView mRunSportRiskLevelTV;
    @BindView(R.id.risk_sport_desc_tv)
    TextView mRunSprotRiskDescTV;
    @BindView(R.id.prograss_bar_sport)
    RiskProgressBar mSprotRiskBar;
    @BindView(R.id.run_health_risk)
    TextView mRunHealthRiskLevelTV;
    @BindView(R.id.risk_health_desc_tv)
    TextView mRunHealthRiskDescTV;
    @BindView(R.id.prograss_bar_health)
    RiskProgressBar mHealthRiskBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing( this.getClass().getName() );
        super.onCreate(savedInstanceState);
        // The MapView must receive its lifecycle calls. This one relies on mMapView already being
        // bound when super.onCreate returns, and it must come before initMap asks for the map.
        mMapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // A missing extra yields 2, so the page loads a stored run from the server unless the
        // caller passes 1 explicitly.
        fromType = getIntent().getIntExtra("from_type", 2);
        // Parse failures produce 0 rather than an exception.
        long runInfoId = parseRunInfoId(getIntent());
        this.runInfoId = runInfoId;
    }

    private void initMap() {
        // The null check keeps the UI setup and the route and overlay drawing to a single run,
        // even if initMap were called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMapUi();
        }
    }

    private void setupMapUi() {
        UiSettings uiSettings = aMap.getUiSettings();
        // Hide default UI controls
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // Initial zoom only. When a route is drawn, drawTrack replaces it with a camera fitted to
        // the route bounds.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
        loadRunTrack();
    }

    private void loadRunTrack() {
        // Only the local-record case can draw immediately. For fromType 2, fromType must already
        // be parsed here, and the route is drawn later from bindRunDetail once the server result
        // arrives.
        if (fromType == 1) {
            drawTrack(RunRecord.getInstance().getSegments());
        }
        // The overlay is added in both modes, independent of whether any route exists.
        addMapOverlay();
    }

    private void addMapOverlay() {
        // A fixed geographic rectangle built from four corner points. Only the extreme latitudes
        // and longitudes among them determine the bounds.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(4.029, 73.04377)) // 左下角
                .include(new LatLng(4.029, 134.988331)) // 右下角
                .include(new LatLng(55.939577, 73.04377)) // 左上角
                .include(new LatLng(55.939577, 134.98833)) // 右上角
                .build();

        // Stretches the icon_black drawable across that rectangle at 0.7 transparency. zIndex 10
        // places the overlay in the map's drawing order.
        aMap.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.7f)
                .zIndex(10)
                .image(BitmapDescriptorFactory.fromResource(R.drawable.icon_black))
                .positionFromBounds(bounds));
    }

    /**
     * Draws each non-empty segment as a green polyline, fits the camera to all recorded points,
     * adds start and end markers, and schedules a screenshot. The segment list may come from
     * RunRecord or from the server result.
     */
    private void drawTrack(ArrayList<ArrayList<LatLng>> latLngSegment) {
        // A null segment list is treated as empty, so the loop and the fallback below still work.
        if (latLngSegment == null) {
            latLngSegment = new ArrayList<>();
        }
        // When RunRecord has no points at all, the last known location becomes a single one-point
        // segment, so the map still has something to show. If there is no last location either,
        // nothing is drawn: no camera move, markers or screenshot.
        if (RunRecord.getInstance().getAllPoints() == null || RunRecord.getInstance().getAllPoints().isEmpty()) {
            LatLng lastPoint = RunRecord.getInstance().getLastLocation();
            if(lastPoint ==null) {
                return;
            }
            ArrayList<LatLng> lastPointList = new ArrayList<>();
            lastPointList.add(lastPoint);
            latLngSegment.add(lastPointList);
        }
        // Null or empty segments are skipped. Each remaining segment is added as its own polyline,
        // so gaps between segments (for example, pauses) are not joined.
        for (int i = 0; i < latLngSegment.size(); i++) {
            ArrayList<LatLng> points = latLngSegment.get(i);
            if (points == null || points.isEmpty()) {
                continue;
            }
            if (points != null && points.size() > 0) {
                PolylineOptions polylineOption = new PolylineOptions();
                polylineOption.addAll(points);
                polylineOption.color(getResources().getColor(R.color.app_green));
                aMap.addPolyline(polylineOption);
            }
        }
        // The camera fits all of RunRecord's points with 200 pixels of padding. It does not use
        // the latLngSegment argument.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapUtils.getBounds(RunRecord.getInstance().getAllPoints()), 200));
        // Markers are placed from RunRecord's full point list, not from the segments. Any
        // exception while decoding icons or adding markers is only printed, so a marker failure
        // does not stop the screenshot scheduling below.
        try {
            List<LatLng> points = RunRecord.getInstance().getAllPoints();
            if (points == null || points.isEmpty()) {
                return;
            }
            // 路线起终点的地图显示
            LatLng start = points.get(0);
            // First and last points mark the start and end. With a single point, both markers sit
            // at the same position.
            LatLng end = points.get(points.size() - 1);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_start)));
            markerOption.anchor(0.4f, 0.4f);
            markerOption.position(start);
            aMap.addMarker(markerOption);
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_end)));
            options.anchor(0.6f, 0.6f);
            options.position(end);
            aMap.addMarker(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs two seconds after the camera move, on the UI thread via the decor view's handler.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screenshot is taken and uploaded only when there is no server result yet, or
                // the result carries no runTrackPicture. A run whose picture already exists is not
                // re-uploaded.
                if (runDetailResult == null || TextUtils.isEmpty(runDetailResult.runTrackPicture)) {
                    captureMapScreenshot();
                }
            }
        }, 2 * DateUtils.SECOND_IN_MILLIS);
    }

    @Override
    public void initViews() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRedPacketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redPacket == null) {
                    return;
                }
                showRedPacketDialog(redPacket);
            }
        });

        // Loaded from the app assets on each initViews call, and applied to the five numeric
        // statistic views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/BrandonText-BlackItalic.ttf");
        mRunDistanceIntTV.setTypeface(typeface);
        mRunDistanceFloatTV.setTypeface(typeface);
        mRunSpeedTV.setTypeface(typeface);
        mRunTimeTV.setTypeface(typeface);
        mRunCalorieTV.setTypeface(typeface);

        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSharePosterPage();
            }
        });

        // Switches the title bar between two looks depending on whether the user-info block has
        // scrolled up under it.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断用户信息View的位置 当我们滑动小于头像布局的时候改变标题的颜色
                int[] mInfoViewPosition = new int[2];
                mUserInfoView.getLocationOnScreen(mInfoViewPosition);
                // The threshold is the status bar height plus the title bar height. Once the top
                // of the user-info view on screen is at or above that line, the bar becomes white
                // with a dark back icon and title. Otherwise it turns transparent with white ones.
                if (mInfoViewPosition[1] <=
                        ScreenUtils.getStatusBarHeight(getApplicationContext()) +
                                getResources().getDimension(R.dimen.title_bar_height)) {
                    // 替换标题布局的背景色和字体颜色
                    mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    mBackBtn.setImageResource(R.drawable.icon_back_black_32);
                    mTittleTV.setTextColor(getResources().getColor(R.color.black_464646));
                } else {
                    // 恢复标题布局的背景色和字体颜色
                    mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mBackBtn.setImageResource(R.drawable.icon_back_white);
                    mTittleTV.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Reads "runInfoId" as a String extra and converts it to a long, returning 0 on any failure.
     */
    public long parseRunInfoId(Intent intent) {
        long runInfoId = 0;

        String runInfoIdStr;
        try {
            runInfoIdStr = intent.getStringExtra("runInfoId");
            // A missing extra makes Long.valueOf fail with a null argument, and text such as "abc"
            // fails to parse. Both are caught, logged, and leave runInfoId at 0.
            runInfoId = Long.valueOf(runInfoIdStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("getRunInfoIdFromIntent: " + e.toString());
        }

        return runInfoId;
    }

    @Override
    public void initData() {
        // The presenter is created once and reused, with this activity as its RunEndCallback.
        if (presenter == null) {
            presenter = new RunEndPresenter(this);
        }

        // Local-record mode: the figures are copied from RunRecord and shown at once, before
        // anything is sent to the server.
        if (fromType == 1) {
            runDistance = RunRecord.getInstance().getSpeed();
            runSpeed = RunRecord.getInstance().getPauseTime();
            runTime = RunRecord.getInstance().getDuration();
            calorie = RunRecord.getInstance().getSteps();
            lastLocation = RunRecord.getInstance().getLastPoint();
            trackPoints = RunRecord.getInstance().getSegments();

            mRunDistanceIntTV.setText("" + (int) runDistance);
            // Shows only the two decimal digits after the point. For example, 3.456 gives "3" in
            // the integer view, and the fraction 0.456 formats to "0.46", so "46" appears here.
            // Locale.US keeps the separator a '.' so the split works.
            mRunDistanceFloatTV.setText(String.format(Locale.US, "%.2f", runDistance - (int) runDistance).split("\\.")[1]);
            mRunSpeedTV.setText(DateTimeUtils.formatMinutesSeconds(runSpeed));
            mRunTimeTV.setText(DateTimeUtils.formatHms(runTime));
            // An empty or null calorie string is shown as "0".
            mRunCalorieTV.setText(TextUtils.isEmpty(calorie) ? "0" : calorie);

            // Submission may wait for the user's answer in the short-run dialog.
            handleRecordFlow();
        } else if (fromType == 2) {
            // Server mode: the figures and the route appear only after showRunDetail calls
            // bindRunDetail.
            requestRunDetail();
        }

        // Avatar and nickname come from the logged-in user in both modes. Empty values leave the
        // views unchanged.
        UserData userInfo = UserManager.getInstance().getUserData();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
                ImageLoader.display(mRunnerAvatarIV, (Object) userInfo.getHeadPicUrl());
            }
            if (!TextUtils.isEmpty(userInfo.getNickName())) {
                mRunnerNameTV.setText(userInfo.getNickName());
            }
        }
    }

    private void requestRunDetail() {
        showLoading();
        presenter.loadRunDetail(runInfoId);
    }

    private void handleRecordFlow() {
        // A runDistance of 0.5 or more is submitted straight away. Anything shorter, such as 0.3,
        // first asks the user through showShortRunDialog.
        if (runDistance >= 0.5) {
            showLoading();
            submitRecord();
        } else {
            // The callback runs only if the user confirms. Cancelling closes the page without
            // submitting.
            showShortRunDialog(new CompleteCallback() {
                @Override
                public void onComplete() {
                    showLoading();
                    submitRecord();
                }
            });
        }
    }

    private void submitRecord() {
        // Sends the cached figures, RunRecord's timestamp and the segment list. The last
        // location's latitude and longitude go as strings, or as empty strings when it is null.
        presenter.submitRunRecord(runInfoId, runDistance, runTime, runSpeed, calorie, RunRecord.getInstance().getTimestamp(),
                trackPoints, lastLocation == null ? "" : String.valueOf(lastLocation.latitude), lastLocation == null ? "" : String.valueOf(
                        lastLocation.longitude));
    }

    /**
     * A confirm dialog with no title. "记录" dismisses it and invokes the callback; "取消" dismisses
     * it and finishes the activity.
     */
    private void showShortRunDialog(final CompleteCallback callback) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView tv) {
                tv.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setGravity(Gravity.CENTER);
                tv.setText("本次跑步距离过短，是否要记录？");
            }

            @Override
            public void bindConfirm(TextView tv) {
                tv.setText("记录");
                tv.setTextColor(Color.parseColor("#12c287"));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View divider) {

            }

            @Override
            public void bindCancel(TextView tv) {
                tv.setText("取消");
                tv.setTextColor(Color.parseColor("#909090"));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Finishing here skips submission entirely, so the run is not recorded.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void showRedPacket(boolean isSuccess, RedPacketEntity redPacket) {
        hideLoading();
        if (!isSuccess || redPacket == null) {
            return;
        }
        mRedPacketBtn.setVisibility(View.VISIBLE);
        this.redPacket = redPacket;
        // The dialog pops up automatically only for a run just finished (fromType 1). In server
        // mode, the user must tap the now-visible button.
        if (fromType == 1) {
            showRedPacketDialog(redPacket);
        }
    }

    @Override
    public void showRunDetail(boolean isSuccess, RunEndDetailResult runDetailResult) {
        hideLoading();
        if (!isSuccess || runDetailResult == null) {
            showNetworkErrorView(new ActivityBase.ReloadListener() {
                @Override
                public void onReloadData() {
                    if (fromType == 1) {
                        handleRecordFlow();
                    } else if (fromType == 2) {
                        requestRunDetail();
                    }
                }
            });
            return;
        }
        // On success, any earlier error view is removed. The result is stored so the delayed
        // screenshot check can see its runTrackPicture.
        hideNetworkErrorView();

        this.runDetailResult = runDetailResult;
        bindRunDetail(this.runDetailResult);
    }

    public void captureMapScreenshot() {
        // The map screenshot is delivered asynchronously. Write-storage permission is requested
        // only after the bitmap arrives, and saving and uploading happen in the granted branch.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(final Bitmap screenshot) {
                PermissionHelper.getInstance().requestPermissions(RunningResultActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void permissionsGranted() {
                        try {
                            // Combines the raw map screenshot with whatever is drawn in the
                            // container above the MapView, then writes the result under the
                            // external files root in "picture".
                            Bitmap bitmap = MapUtils.captureWithOverlays(screenshot, mMapContainer, mMapView);
                            String fileName = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName();
                            BitmapUtils.saveBitmapToFile(bitmap, fileName);
                            // The saved file is re-decoded at a sampled 200×200 target, so the
                            // base64 thumbnail sent to the server is small. Any failure in this
                            // chain is swallowed and nothing is uploaded.
                            Bitmap tmpBitmap = BitmapUtils.decodeSampledBitmap(fileName, 200, 200);
                            String thumbImg = BitmapUtils.bitmapToBase64HighQuality(getApplicationContext(), tmpBitmap);
                            presenter.uploadSnapshot(runInfoId, thumbImg);
                        } catch (Throwable ignore) {
                        }
                    }

                    @Override
                    public void permissionsDenied(String[] permissions, int[] grantResults, boolean shouldShowRationale) {
                        ToastUtils.showToastWithFallback("保存失败,请打开存储权限");
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    /**
     * Fills every statistic and the risk section from the server result. In mode 2 it also copies
     * the result into RunRecord, so later readers of the singleton see the stored run.
     */
    private void bindRunDetail(RunEndDetailResult result) {
        if (result == null) {
            return;
        }
        if (fromType == 1) {
            runDistance = RunRecord.getInstance().getSpeed();
            runSpeed = RunRecord.getInstance().getPauseTime();
            runTime = RunRecord.getInstance().getDuration();
            calorie = RunRecord.getInstance().getSteps();
            lastLocation = RunRecord.getInstance().getLastPoint();
            trackPoints = RunRecord.getInstance().getSegments();
        } else if (fromType == 2) {
            // runDistance must parse as a float. A null or non-numeric value throws here, and this
            // call has no catch.
            runDistance = Float.valueOf(result.runDistance);
            runSpeed = result.averageSpeed;
            runTime = result.runTime;
            calorie = result.consumesHeat;

            // RunRecord's setters receive the server values so the singleton matches what this
            // page displays. lastLocation is then read back from it.
            RunRecord.getInstance().setSpeed(runDistance);
            RunRecord.getInstance().setPauseTime(runSpeed);
            RunRecord.getInstance().setDuration(runTime);
            RunRecord.getInstance().setSteps(calorie);
            RunRecord.getInstance().setSegments(result.runTrackOnMap);

            lastLocation = RunRecord.getInstance().getLastPoint();

            // In mode 2, the route is drawn only here, after the segments were stored in
            // RunRecord. drawTrack's fallback and camera use RunRecord's points.
            drawTrack(result.runTrackOnMap);
        }

        // The start time and the QR-code URL are stored in RunRecord in both modes.
        RunRecord.getInstance().setFormattedTime(result.runStartTime);
        RunRecord.getInstance().setNote(result.qrCodeUrl);

        mRunDistanceIntTV.setText("" + (int) runDistance);
        mRunDistanceFloatTV.setText(String.format(Locale.US, "%.2f", runDistance - (int) runDistance).split("\\.")[1]);
        mRunSpeedTV.setText(DateTimeUtils.formatMinutesSeconds(runSpeed));
        mRunTimeTV.setText(DateTimeUtils.formatHms(runTime));
        mRunCalorieTV.setText(TextUtils.isEmpty(calorie) ? "0" : calorie);

        mRunnerStartTimeTV.setText(result.runStartTime);

        // The risk section becomes visible whenever a result is bound, even if some levels are
        // empty.
        mRiskLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(result.runRiskLevel)) {
            // Level codes map to display text and colour: "G" to 高 with risk_level_high, "M" to 中
            // with risk_level_middle, "D" to 低 with risk_level_low. Any other or empty code leaves
            // the text view unchanged.
            switch (result.runRiskLevel) {
                case "G":
                    mRunRiskLevelTV.setText("高");
                    mRunRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_high));
                    break;
                case "M":
                    mRunRiskLevelTV.setText("中");
                    mRunRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_middle));
                    break;
                case "D":
                    mRunRiskLevelTV.setText("低");
                    mRunRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_low));
                    break;
                default:
                    break;
            }
        }

        mRunEnvRiskDescTV.setText(result.environmentalRiskContent);
        // The bar receives the raw level string, including an empty or null one, before the same
        // code-to-text mapping is applied to the label.
        mEnvRiskBar.setLevel(result.environmentalRiskLevel);
        if (!TextUtils.isEmpty(result.environmentalRiskLevel)) {
            switch (result.environmentalRiskLevel) {
                case "G":
                    mRunEnvRiskLevelTV.setText("高");
                    mRunEnvRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_high));
                    break;
                case "M":
                    mRunEnvRiskLevelTV.setText("中");
                    mRunEnvRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_middle));
                    break;
                case "D":
                    mRunEnvRiskLevelTV.setText("低");
                    mRunEnvRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_low));
                    break;
                default:
                    break;
            }
        }

        mRunSprotRiskDescTV.setText(result.damageRiskContent);
        mSprotRiskBar.setLevel(result.damageRiskLevel);
        if (!TextUtils.isEmpty(result.damageRiskLevel)) {
            switch (result.damageRiskLevel) {
                case "G":
                    mRunSportRiskLevelTV.setText("高");
                    mRunSportRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_high));
                    break;
                case "M":
                    mRunSportRiskLevelTV.setText("中");
                    mRunSportRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_middle));
                    break;
                case "D":
                    mRunSportRiskLevelTV.setText("低");
                    mRunSportRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_low));
                    break;
                default:
                    break;
            }
        }

        mRunHealthRiskDescTV.setText(result.healthRiskContent);
        mHealthRiskBar.setLevel(result.healthRiskLevel);
        if (!TextUtils.isEmpty(result.healthRiskLevel)) {
            switch (result.healthRiskLevel) {
                case "G":
                    mRunHealthRiskLevelTV.setText("高");
                    mRunHealthRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_high));
                    break;
                case "M":
                    mRunHealthRiskLevelTV.setText("中");
                    mRunHealthRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_middle));
                    break;
                case "D":
                    mRunHealthRiskLevelTV.setText("低");
                    mRunHealthRiskLevelTV.setTextColor(getResources().getColor(R.color.risk_level_low));
                    break;
                default:
                    break;
            }
        }
    }

    private void openSharePosterPage() {
        RunNavigator.openSharePoster(this);
    }

    /**
     * A new dialog is built each time. Closing does nothing extra, and sharing opens the platform
     * picker for the same packet.
     */
    public void showRedPacketDialog(final RedPacketEntity redPacket) {
        final RedPacketDialog redPacketDialog = new RedPacketDialog(this, redPacket, new RedPacketDialog.RedPacketListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onShare() {
                shareRedPacket(redPacket);
            }
        });
        redPacketDialog.show();
    }

    /**
     * Builds share data from the packet's url, logo, title and description. It returns quietly
     * when the packet is null.
     */
    private void shareRedPacket(RedPacketEntity redPacket) {
        if (redPacket == null) {
            return;
        }
        final LocalShareData shareData = new LocalShareData();
        shareData.url = redPacket.url;
        shareData.imageUrl = redPacket.logoUrl;
        shareData.title = redPacket.title;
        shareData.desc = redPacket.desc;
        // Limits the picker to the platform types listed in "2,3", which shareToPlatform maps to
        // WeChat targets.
        shareData.typeSet = LocalShareData.getTypes("2,3");

        ShareDialog shareDlg = new ShareDialog.Builder(this)
                .setShareId(shareData.url)
                .setPlatforms(shareData.typeSet, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The picker's which value is passed on directly as the platform type.
                        shareToPlatform(which, shareData);
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        shareDlg.show();
    }

    /**
     * 2 shares to the WeChat timeline and 3 to a WeChat chat session. Any other value does
     * nothing.
     */
    private void shareToPlatform(int type, LocalShareData shareData) {
        switch (type) {
            case 2:
                WeChatShareHelper.getInstance().shareLocalDataToTimeline(createShareCallback(), shareData);
                break;
            case 3:
                WeChatShareHelper.getInstance().shareLocalDataToSession(createShareCallback(), shareData);
                break;
            default:
                break;
        }

    }

    /**
     * Each override only calls the adapter's own method, so success, failure and cancel behave
     * exactly as in WxShareCallbackAdapter.
     */
    public WeChatShareHelper.ShareCallback createShareCallback() {
        WeChatShareHelper.ShareCallback callback = new WeChatShareHelper.WxShareCallbackAdapter() {
            @Override
            public void onSuccess(BaseResp resp) {
                super.onSuccess(resp);
            }

            @Override
            public void onFailure(BaseResp resp) {
                super.onFailure(resp);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
        return callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView requires its resume, pause, save and destroy calls to mirror the activity's,
        // as these overrides do.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Clears the shared run data when this page is destroyed, so a later run starts from an
        // empty RunRecord.
        RunRecord.getInstance().reset();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_running_result_layout;
    }

}
