/*
 * Drives one weighing session with a body-fat scale. It first checks that Bluetooth, location
 * services and location permission are on, and builds the user's age, height and gender. It then
 * listens for readings from two scale SDKs at once. Readings from the broadcast scale go to the
 * server, which computes body composition. The other SDK gets the user info and returns a computed
 * result as JSON. Both paths end in finishMeasure, and a full result is checked against any weight
 * passed in the intent and then uploaded.
 */
package com.minofen.insurance.weightscale.ui;

import com.minofen.insurance.weightscale.manager.VoicePrompter;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.vtrump.vtble.VTDevice;
import com.vtrump.vtble.VTDeviceManager;
import com.vtrump.vtble.VTDeviceScale;
import com.vtrump.vtble.VTModelIdentifier;
import com.minofen.base.AppLogger;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LocationUtils2;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.BleDataResponse;
import com.minofen.insurance.weightscale.data.BodyIdResponse;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.ChooseMemberDialog;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import drarebex.blelib.device.scale.ScaleManager;
import drarebex.blelib.model.BleDevice;
import drarebex.blelib.model.WeightBean;

/**
 * Listens for the VT device manager, the member chooser dialog and the broadcast ScaleManager, and
 * all their callbacks change the same measurement flags below. The VT scale's JSON results are
 * moved onto the UI thread with runOnUiThread before they touch those flags.
 */
@NBSInstrumented
public class WsWeightGetActivity extends ActivityBase
        implements VTDeviceManager.VTDeviceManagerListener, ChooseMemberDialog.MemberSelectCallback
        ,ScaleManager.OnScaleListener{

    /**
     * Wraps the base onCreate in tracing instrumentation calls. The same pattern repeats in
     * onResume, onRestart, onStart, onStop and onKeyDown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Route string for this screen, in the same scheme as the screens navigated to below.
     */
    public static final String ACTION_URI = "zaapp://ws.get.weight";

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    BaseDraweeView img_head;
    @BindView(R.id.layout_tips)
    View layout_tips;
    @BindView(R.id.img_weighting)
    BaseDraweeView img_weighting;
    @BindView(R.id.layout_data_show)
    View layout_data_show;
    @BindView(R.id.layout_retry)
    View layout_retry;
    @BindView(R.id.tv_weight_integer)
    TextView tv_weight_integer;
    @BindView(R.id.tv_weight_decimal)
    TextView tv_weight_decimal;
    @BindView(R.id.img_tips)
    ImageView img_tips;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.img_voice_icon)
    ImageView img_voice_icon;
    @BindView(R.id.tv_retry_btn)
    TextView tv_retry_btn;
    @BindView(R.id.img_remind)
    ImageView img_remind;
    @BindView(R.id.img_remind_nodata)
    ImageView img_remind_nodata;
    @BindView(R.id.tv_check_info)
    TextView tv_check_info;
    @BindView(R.id.tv_retry_btn2)
    TextView tv_retry_btn2;
    @BindView(R.id.tv_voice_tips)
    TextView tv_voice_tips;
    @BindView(R.id.tv_fat_invalid_tips)
    TextView tv_fat_invalid_tips;

    /**
     * Member taken from the family list when none is current. updateMemberInfo sends changes
     * against it and does nothing while it is null.
     */
    SingleFamilyMemberInfo member;

    /**
     * Last full result from onFatDataReceived. onSelectResult submits this one once the member
     * choice is confirmed.
     */
    BleDataDetail detail;
    /**
     * Request body handed to the VT scale after it reports code 200. fillUserInfoJson writes age,
     * height and gender into it.
     */
    private JSONObject userInfoJson;
    /**
     * Gate for startMeasuring. fillUserInfoJson and finishMeasure set it, and starting a session
     * clears it, so a second call cannot open a second scan until the current one ends.
     */
    boolean readyToWeigh = false;
    boolean pendingFlag = false;


    BluetoothAdapter bluetoothAdapter;
    private VTDeviceManager deviceManager;
    ArrayList<VTModelIdentifier> modelIdentifiers;
    private VTDeviceScale deviceScale;
    /**
     * Set by resolveQueryType from which intent extras are present. It decides which fields
     * fillUserInfoJson and fetchMemberInfo take from the member rather than from the intent.
     */
    String pageType;//AGE,HEIGHT,OTHER
    String gender;
    String height;
    String age;
    /**
     * Reference weight from the intent. When it is blank, results skip the deviation check, a skip
     * button is added and back press just closes the page.
     */
    String weight = "";

    /**
     * True once a full body-fat result has arrived. finishMeasure then leaves the screen alone
     * instead of showing the retry states.
     */
    boolean weightReady = false;
    /**
     * Picks the failure wording in setState(3): true means a scale was heard but sent no fat data,
     * false means no scale reading came at all.
     */
    boolean fatDataMissing = true;
    /**
     * First stable weight from the broadcast scale, in kilograms as text. finishMeasure falls back
     * to it when no full result arrives.
     */
    String stableWeight = "";
    /**
     * When the fallback weight is shown, true labels it a fat-ratio error (set after an
     * out-of-range ratio) and false labels it as missing fat data.
     */
    boolean useStableWeight = true;
    boolean voiceEnabled = true;
    /**
     * Set when the user chooses to weigh again from the member dialog, so the next result is
     * submitted without the 10% check.
     */
    boolean skipDeviation = false;

    /**
     * Built once by setWeightingVisible and reused for the animation.
     */
    DraweeController weightingController;

    /**
     * The presenter is the WeightScaleApi, and the network calls below cast it back to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Reads the optional profile extras. resolveQueryType derives pageType from which of age and
     * height were given, so it must run after they are read. With no extras, pageType stays null.
     */
    @Override
    public void parseIntent() {
        super.parseIntent();
        intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd == null) {
            return;
        }
        gender = bd.getString("gender");
        height = bd.getString("height");
        age = bd.getString("age");
        weight = bd.getString("weight");
        resolveQueryType();
    }


    public WeightScaleApi initialize() {
        return new WeightScaleApi();
    }


    /**
     * Sets up the title bar, the voice toggle and the retry buttons. Measuring itself starts later
     * from onResume.
     */
    @Override
    public void initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(WsWeightGetActivity.this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(WsWeightGetActivity.this, StatusBarHelper.StausBarTheme.DARK);
        }
        showTitle("");
        getTitlebar().titleDivider.setVisibility(View.GONE);
        addSkipButtonIfNoWeight();

        setupVoiceIcon();
        tv_voice_tips.setText("赤脚站上体脂秤");

        setUpRetryButtons();
    }

    /**
     * The skip button is offered only when no reference weight was passed.
     */
    void addSkipButtonIfNoWeight() {
        if (StringUtils.isBlank(weight)) {
            addTitleText("跳过", this::onSkipClick);
        }

    }

    private void onSkipClick(View view) {
        new AppRouter().navigate(context, "zaapp://ws.main");
        finish();
    }

    /**
     * Bottom margin is 5 dp when the device has soft navigation keys and 30 dp otherwise,
     * converted to pixels for the layout params.
     */
    void setUpRetryButtons() {
        ((RelativeLayout.LayoutParams) layout_retry.getLayoutParams()).bottomMargin = DeviceUtils.dpToPxDensity(context, DeviceUtils.hasSoftNavigationKeys(context) ? 5.0F : 30.0F);
        tv_retry_btn.setOnClickListener(this::onRetryClick);
        tv_retry_btn2.setOnClickListener(this::onSecondRetryClick);
        tv_check_info.setOnClickListener(this::onCheckInfoClick);
    }

    /**
     * Both retry buttons restart the same way. resetMeasure rebuilds the user JSON and starts a
     * new scan if Bluetooth is on, then setState(1) shows the step-on prompt.
     */
    private void onRetryClick(View view) {
        resetMeasure();
        setState(1);
    }

    private void onSecondRetryClick(View view) {
        resetMeasure();
        setState(1);
    }

    /**
     * Opens the member editor for the current member, with page type 5 and request code 2.
     */
    private void onCheckInfoClick(View view) {
        Bundle bd = new Bundle();
        bd.putParcelable("memberInfo", BodyStandardHelper.getCurrentMember());
        bd.putInt("pageType", 5);
        new AppRouter().navigate(context, "zaapp://ws.add.member", bd, 2);
    }

    /**
     * The voice preference defaults to on when it was never saved, and the icon reflects it.
     */
    void setupVoiceIcon() {
        voiceEnabled = SpHelper.getBoolean("WS_ALLOW_VOICE_TIPS", Boolean.valueOf(true));
        img_voice_icon.setImageDrawable(DrawableUtils.loadDrawable(context, voiceEnabled ? R.drawable.ws_voice_on : R.drawable.ws_voice_off));
        img_voice_icon.setOnClickListener(this::onVoiceIconClick);
    }

    /**
     * Turning voice off also stops any prompt in progress. The new value is saved, so later
     * sessions start with it.
     */
    private void onVoiceIconClick(View view) {
        if (voiceEnabled) {
            VoicePrompter.getInstance().stop();
            voiceEnabled = false;
        } else {
            voiceEnabled = true;
        }

        img_voice_icon.setImageDrawable(DrawableUtils.loadDrawable(context, voiceEnabled ? R.drawable.ws_voice_on : R.drawable.ws_voice_off));
        SpHelper.putBoolean("WS_ALLOW_VOICE_TIPS", Boolean.valueOf(voiceEnabled));
    }

    /**
     * Fills the user JSON at once when the age came from the intent or a member is already known.
     * That also sets readyToWeigh, which startMeasuring needs. With no current member,
     * fetchMemberInfo loads one and then calls resetMeasure to do the same.
     */
    @Override
    public void initData() {

        userInfoJson = new JSONObject();

        if ("PAGE_AGE".equals(pageType) || BodyStandardHelper.getCurrentMember() != null) {
            fillUserInfoJson();
        }

        if (BodyStandardHelper.getCurrentMember() == null) {
            fetchMemberInfo();
        } else {
            showUserInfo();
        }
    }

    /**
     * Rerunning the checks on every resume lets the flow continue after the user returns from a
     * settings screen opened by the dialogs.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        checkBluetoothAndLocation();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * Registers this activity for device events and starts the SDK. It scans only for the three
     * listed model identifiers, passing 25 as the scan argument. Found devices arrive in
     * onDeviceAdvDiscovered or onDeviceServiceDiscovered.
     */
    void startBleScan() {
        deviceManager = VTDeviceManager.getInstance();
        deviceManager.setKey("YOUR_VTBLE_SDK_KEY");
        deviceManager.setDeviceManagerListener(this);
        deviceManager.startBle(this);
        modelIdentifiers = new ArrayList<>();
        modelIdentifiers.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x06, (byte) 0x0f));
        modelIdentifiers.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x10, (byte) 0x36));
        modelIdentifiers.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x10, (byte) 0x37));

        deviceManager.startScan(25, modelIdentifiers);
    }

    /**
     * Release errors are swallowed so that cleanup in finishMeasure and onDestroy keeps going.
     */
    void releaseBle() {
        if (deviceManager != null) {
            try {
                deviceManager.releaseBleManager();
            } catch (Exception e) {

            }
        }
    }


    /**
     * A null detail does nothing. On a non-null upload response the page moves to the detail
     * screen. On failure it shows the server message and returns to the main screen.
     */
    void submitDetail(BleDataDetail detail) {
        if (detail == null) {
            return;
        }
        showLoading();
        ((WeightScaleApi) presenter).uploadBodyData(0, detail, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                hideLoading();
                BodyIdResponse response = (BodyIdResponse) data;
                if (response != null) {
                    new AppRouter().navigate(context, "zaapp://ws.data.detail");
                    finish();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                hideLoading();
                ToastUtils.showToastWithFallback(response.returnMsg);
                new AppRouter().navigate(context, "zaapp://ws.main");
                finish();
            }
        });
    }

    /**
     * With no reference weight the result is uploaded directly. Otherwise the relative deviation
     * is |measured − entered| / entered. For example, entered 60 and measured 67 gives 7/60 ≈
     * 0.117, which opens the member dialog; measured 63 gives 0.05 and uploads. A null result or a
     * blank weight is ignored.
     */
    void handleDetail(BleDataDetail detail) {

        if (detail != null && !StringUtils.isBlank(detail.weight)) {
            if (StringUtils.isBlank(weight)) {
                submitDetail(detail);
            } else {
                float inputWeight = Float.valueOf(weight);
                float measureWeight = Float.valueOf(detail.weight);
                float variableRate = Math.abs(measureWeight - inputWeight) / inputWeight;
                // A deviation of 10% or more from the entered weight asks the user to confirm the member
                if (variableRate >= 0.1 && !skipDeviation) {
                    showFatDialog(detail);
                } else {
                    submitDetail(detail);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: Bluetooth on, then location
     * services on, then either coarse or fine location permission. Each failure shows a yellow tip
     * and a dialog whose type (1, 2 or 3) picks the settings screen; the Bluetooth case also
     * speaks. Once all pass, tips start rotating and measuring begins, but only the first time,
     * since locationChecked then stays true. With no Bluetooth adapter nothing happens.
     */
    void checkBluetoothAndLocation() {

        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                speak("请打开蓝牙，连接体脂秤");
                showConfirmDialog("请打开蓝牙连接体脂秤", "去设置", "取消", 1);
                showTip("蓝牙未开启，无法连接体脂秤", R.drawable.ws_tips_yellow);
            } else if (!LocationUtils2.isLocationEnabled()) {
                showConfirmDialog("请打开定位服务获取体重信息", "去设置", "取消", 2);
                showTip("定位服务未开启，无法获取体重信息", R.drawable.ws_tips_yellow);
            } else if (!PermissionHelper.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionHelper.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
                showConfirmDialog("请授权开启位置权限获取体重", "去设置", "取消", 3);
                showTip("位置权限未授权，无法获取体重信息", R.drawable.ws_tips_yellow);
            } else if (!locationChecked) {
                // Removing before posting keeps only one tip rotation queued.
                layout_tips.removeCallbacks(tipRotator);
                layout_tips.post(tipRotator);
                startMeasuring();
                locationChecked = true;
            }
        }
    }

    /**
     * Guards the one-time start in checkBluetoothAndLocation.
     */
    private boolean locationChecked = false;

    /**
     * The dialog hides its title and shows the message centered. The type is carried into both
     * button handlers.
     */
    private void showConfirmDialog(String title, String confirmText, String cancelText, int type) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View view) {

            }

            @Override
            public void bindTitle(TextView view) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView view) {
                view.setText(title);
                view.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView view) {
                view.setText(confirmText);
                view.setTextColor(Color.parseColor("#12c287"));
                view.setOnClickListener(v -> onConfirmClick(dialog, type, v));
            }

            @Override
            public void bindCancel(TextView view) {
                view.setText(cancelText);
                view.setTextColor(Color.parseColor("#464646"));
                view.setOnClickListener(v -> onCancelClick(dialog, type, v));
            }
        });
    }

    /**
     * Any cancel explains, by type, why weighing cannot go on and then leaves for the main screen.
     */
    private void onCancelClick(ConfirmDialog dialog, int type, View v) {
        dialog.dismiss();
        switch (type) {
            case 1:
                ToastUtils.showToastWithFallback("蓝牙未开启无法称重");
                break;
            case 2:
                ToastUtils.showToastWithFallback("位置服务未开启无法称重");
                break;
            case 3:
                ToastUtils.showToastWithFallback("位置权限没授权无法称重");
                break;
        }
        new AppRouter().navigate(context, "zaapp://ws.main");
        finish();
    }

    /**
     * Confirm only opens the matching settings screen. The activity stays, and onResume checks
     * again on return. Type 2 passes request code 0.
     */
    private void onConfirmClick(ConfirmDialog dialog, int type, View view) {
        dialog.dismiss();
        switch (type) {
            case 1:
                openBluetoothSettings();
                break;
            case 2:
                LocationUtils2.openLocationSettings(WsWeightGetActivity.this, 0);
                break;
            case 3:
                DeviceUtils.openAppSettings(WsWeightGetActivity.this);
                break;
        }
    }

    /**
     * The dialog reports back through onSelectResult.
     */
    void showFatDialog(BleDataDetail detail) {
        ChooseMemberDialog.getInstance().showChooseMemberDialog(context, this, detail);
    }

    /**
     * A success uploads the stored detail. A redo turns off the deviation check, restores the
     * member header and prompt, and starts a new scan. Anything else closes the page.
     */
    @Override
    public void onSelectResult(boolean succ, boolean redo) {
        if (succ) {
            submitDetail(detail);
        } else if (redo) {
            skipDeviation = true;
            showUserInfo();
            setState(1);
            resetMeasure();
        } else {
            finish();
        }
    }

    /**
     * Opens the system Bluetooth settings in a new task. If nothing can handle the intent, the
     * error is only printed.
     */
    void openBluetoothSettings() {

        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A head portrait containing "http" is loaded as a remote image; otherwise a drawable picked
     * from the member's relation is used. With no current member, a default avatar and a fixed
     * label are shown.
     */
    void showUserInfo() {

        if (BodyStandardHelper.getCurrentMember() == null) {
            ImageLoader.display(img_head, Integer.valueOf(R.drawable.head_portrait_default));
            tv_name.setText("本人");
        } else {
            if (!StringUtils.isBlank(BodyStandardHelper.getCurrentMember().headPortrait)
                    && BodyStandardHelper.getCurrentMember().headPortrait.contains("http")) {
                ImageLoader.display((SimpleDraweeView) img_head, (Object) BodyStandardHelper.getCurrentMember().headPortrait);
            } else {
                ImageLoader.display(img_head, FamilyMemberHelper.getRelationDrawable(context, BodyStandardHelper.getCurrentMember()));
            }
            tv_name.setText(BodyStandardHelper.getCurrentMember().name);

        }
    }

    /**
     * Takes the first family member as current. For PAGE_OTHER and PAGE_HEIGHT it copies age and
     * gender (and height only for PAGE_OTHER) from that member and restarts measuring. For
     * PAGE_AGE and PAGE_HEIGHT it sends the entered values to the server. A null payload or a
     * failure still calls resetMeasure, with whatever values exist; an empty list does nothing.
     */
    void fetchMemberInfo() {
        LogUtils.verbose("开始获取个人信息");
        ((WeightScaleApi) presenter).getFamilyList(0, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                hideLoading();
                if (data != null) {
                    List<SingleFamilyMemberInfo> members = ((MyFamilyResponse) data).obj.userContactsList;
                    if (members != null && members.size() > 0) {
                        member = members.get(0);
                        BodyStandardHelper.setCurrentMember(member);
                        showUserInfo();
                        if ("PAGE_OTHER".equals(pageType) || "PAGE_HEIGHT".equals(pageType)) {
                            age = member.age;
                            gender = member.gender;
                            if ("PAGE_OTHER".equals(pageType)) {
                                height = member.height;
                            }
                            resetMeasure();
                        }

                        if ("PAGE_AGE".equals(pageType) || "PAGE_HEIGHT".equals(pageType)) {
                            updateMemberInfo();
                        }
                    }
                } else {
                    resetMeasure();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                hideLoading();
                resetMeasure();

            }
        });
    }

    /**
     * Rebuilds the user JSON, which re-arms readyToWeigh, then starts a session only when
     * Bluetooth is enabled.
     */
    void resetMeasure() {
        fillUserInfoJson();
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            startMeasuring();

        }
    }

    /**
     * Sends only the non-blank age, height and gender. On success the same values are copied into
     * the cached current member so later reads see them. Failure is ignored.
     */
    void updateMemberInfo() {
        if (member == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!StringUtils.isBlank(age)) {
            params.put("age", age);
        }
        if (!StringUtils.isBlank(height)) {
            params.put("height", height);
        }
        if (!StringUtils.isBlank(gender)) {
            params.put("gender", gender);
        }

        ((WeightScaleApi) presenter).updateMember(0, params, member, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                if (!StringUtils.isBlank(age)) {
                    BodyStandardHelper.getCurrentMember().age = age;
                }
                if (!StringUtils.isBlank(height)) {
                    BodyStandardHelper.getCurrentMember().height = height;
                }
                if (!StringUtils.isBlank(gender)) {
                    BodyStandardHelper.getCurrentMember().gender = gender;
                }

            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }
        });
    }


    /**
     * When a current member exists, age comes from the birthday if present and otherwise from the
     * stored age, then it is clamped: if parseAge gives 8 it becomes "10", and 105 becomes "99".
     * Missing values fall back to age 26, height 170 and gender 0, and "F" maps to 1 while
     * anything else maps to 0. readyToWeigh is set only after every put succeeds.
     */
    void fillUserInfoJson() {
        SingleFamilyMemberInfo member = BodyStandardHelper.getCurrentMember();
        if (member != null && pageType != "PAGE_AGE") {

            if (!StringUtils.isBlank(member.birthday)) {
                age = FamilyMemberHelper.calculateAge(member.birthday);
            } else {
                age = member.age;
            }
            if (BodyStandardHelper.getInstance().parseAge(age) <= 10) {
                age = "10";
            } else if (BodyStandardHelper.getInstance().parseAge(age) >= 99) {
                age = "99";
            }
            gender = member.gender;
            if (pageType != "PAGE_HEIGHT")
                height = member.height;
        }

        try {
            if (!StringUtils.isBlank(age)) {
                userInfoJson.put("age", Integer.valueOf(age));
            } else {
                userInfoJson.put("age", 26);
            }
            if (!StringUtils.isBlank(height)) {
                userInfoJson.put("height", Integer.valueOf(height));
            } else {
                userInfoJson.put("height", 170);
            }
            if ("M".equals(gender)) {
                userInfoJson.put("gender", 0);
            } else if ("F".equals(gender)) {
                userInfoJson.put("gender", 1);
            } else {
                userInfoJson.put("gender", 0);
            }
            readyToWeigh = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted by startMeasuring. If no result arrives in time, it ends the session through
     * finishMeasure.
     */
    Runnable timeoutTask = this::onWaitTimeout;

    private void onWaitTimeout() {
        finishMeasure();
    }


    /**
     * Clears the result flags for a new session. Only when readyToWeigh is set does it speak the
     * prompt, start both the broadcast listener and the BLE scan, and arm the timeout. Clearing
     * readyToWeigh first stops a repeated call from opening a second session.
     */
    void startMeasuring() {
        fatDataMissing = false;
        weightReady = false;
        stableWeight = "";
        useStableWeight = false;
        if (readyToWeigh) {
            speak("已经准备好了，请赤脚站立在体脂秤上");
            readyToWeigh = false;
            initScaleManager();
            startBleScan();
            // Give up waiting for a result after 28 seconds
            layout_tips.removeCallbacks(timeoutTask);
            layout_tips.postDelayed(timeoutTask, 28000);
        }
    }

    /**
     * Stops both SDKs, re-arms readyToWeigh for a retry and cancels the timeout. If no full result
     * came, a missing stable weight leads to state 3. A stable weight is shown on its own with
     * retry buttons, labeled according to useStableWeight. When weightReady is true, the screen is
     * left as it is.
     */
    void finishMeasure() {
        releaseScaleManager();
        releaseBle();
        readyToWeigh = true;
        layout_tips.removeCallbacks(timeoutTask);
        if(!weightReady){
            if(StringUtils.isBlank(stableWeight)){
                setState(3);
            }else {
                BleDataDetail stableDetail = new BleDataDetail();
                stableDetail.weight = stableWeight;
                showFatResult(stableDetail,useStableWeight);
            }

        }

    }

    /**
     * Current tip state. It is 0 at start, so the first setState call always applies.
     */
    int tipState = 0;

    /**
     * State 1 prompts the user to step on, state 2 shows the measuring animation, and state 3
     * shows and speaks the failure text chosen by fatDataMissing. Repeating the current state
     * returns early, which matters because onWeighting calls setState(2) on every reading. Every
     * state hides the data panel and the fat-invalid tip.
     */
    void setState(int state) {
        if (state == tipState) {
            return;
        } else {
            tipState = state;
        }
        String text = "";
        switch (state) {
            case 1:
                text = "赤脚站上体脂秤";
                break;
            case 2:
                text = "正在测量，别动哦";
                break;
            case 3:
                text = fatDataMissing ? "没有测到体脂数据\n是不是穿鞋了？" : "没有找到体脂秤";
                speak(fatDataMissing ? "没有测到体脂数据是不是穿鞋了" : "没有找到体脂秤");
                break;
            default:
        }

        tv_voice_tips.setText(text);
        tv_fat_invalid_tips.setVisibility(View.GONE);
        layout_data_show.setVisibility(View.GONE);
        layout_tips.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        img_remind.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        setWeightingVisible(state == 2);
        setRetryVisibility(state == 3, false);
        img_remind_nodata.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * With withMore false, only the first retry button shows. With true, the second retry button
     * and the member-info button show instead. When hidden, the whole row is gone.
     */
    void setRetryVisibility(boolean visible, boolean withMore) {

        if (!visible) {
            layout_retry.setVisibility(View.GONE);
            return;
        }

        layout_retry.setVisibility(View.VISIBLE);
        tv_retry_btn.setVisibility(withMore ? View.GONE : View.VISIBLE);
        tv_retry_btn2.setVisibility(withMore ? View.VISIBLE : View.GONE);
        tv_check_info.setVisibility(withMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the weight panel and hides the prompts and animation. When splitDecimalParts returns
     * at least two parts, the first is shown as the integer and the second after a dot; otherwise
     * the old text stays.
     */
    void showWeightResult(BleDataDetail detail) {

        tv_voice_tips.setText("本次测量体重为");
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");
        tv_weight_integer.setTypeface(fontFace);
        layout_data_show.setVisibility(View.VISIBLE);
        layout_tips.setVisibility(View.INVISIBLE);
        img_remind.setVisibility(View.GONE);
        img_remind_nodata.setVisibility(View.GONE);
        setWeightingVisible(false);
        String[] parts = BodyStandardHelper.getInstance().splitDecimalParts(detail.weight);
        if (parts != null && parts.length >= 2) {
            tv_weight_integer.setText(parts[0]);
            tv_weight_decimal.setText("." + parts[1]);
        }
    }

    /**
     * The animated controller is created from the resource once and then kept. Hiding only changes
     * visibility.
     */
    void setWeightingVisible(boolean visible) {
        if (visible) {
            img_weighting.setVisibility(View.VISIBLE);
            if (weightingController == null) {
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ws_weighting)).build();
                weightingController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                img_weighting.setController(weightingController);
            }
        } else {
            img_weighting.setVisibility(View.GONE);
        }
    }

    /**
     * Prompts are spoken only while voice is enabled.
     */
    void speak(String text) {
        if (voiceEnabled)
            VoicePrompter.getInstance().speak(text);
    }

    /**
     * Removes the tip loop and the timeout so neither touches the views after the page is
     * destroyed.
     */
    void cancelTasks() {
        if (layout_tips != null && tipRotator != null)
            layout_tips.removeCallbacks(tipRotator);
        if (layout_tips != null && timeoutTask != null) {
            layout_tips.removeCallbacks(timeoutTask);
        }

    }


    /**
     * Tips cycled in order by tipRotator.
     */
    String[] tipTexts = {
            "体脂秤要放置在坚硬的地面上",
            "要赤脚站在体脂秤的左右两极上",
            "请打开GPS定位并给晨曦APP位置权限"
    };

    Random random = new Random();
    /**
     * The starting tip is picked at random from 0 to 2.
     */
    int tipIndex = random.nextInt(3);

    /**
     * Shows the current tip in green, advances the index modulo 3 and reposts itself every 2
     * seconds. For example, starting at 2 it shows the third tip, then index 0, then 1. It stops
     * only when removed by cancelTasks or checkBluetoothAndLocation.
     */
    Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            if (tipIndex >= 0 && tipIndex < 3) {
                showTip(tipTexts[tipIndex], R.drawable.ws_tips_green);
                tipIndex++;
                tipIndex = tipIndex % 3;
                layout_tips.postDelayed(this, 2000);
            }
        }
    };

    /**
     * The second argument is a drawable resource for the tip icon, not a color value.
     */
    void showTip(String text, int color) {
        tv_tips.setText(text);
        img_tips.setImageDrawable(DrawableUtils.loadDrawable(context, color));
    }

    /**
     * An age in the intent wins. A height without an age gives PAGE_HEIGHT, and neither gives
     * PAGE_OTHER.
     */
    void resolveQueryType() {

        if (!StringUtils.isBlank(age)) {
            pageType = "PAGE_AGE";
        } else if (StringUtils.isBlank(age) && !StringUtils.isBlank(height)) {
            pageType = "PAGE_HEIGHT";
        } else {
            pageType = "PAGE_OTHER";
        }


    }

    /**
     * Registers this activity for broadcast readings of the listed device type. Readings arrive in
     * onWeighting.
     */
    void initScaleManager() {
        ScaleManager.init(this);
        ScaleManager.getInstance().addOnScaleListener(this);
        ScaleManager.getInstance().setBroadcast(BleDevice.DeviceType.BroadFatScaleDC).openBroadcast();
    }


    /**
     * Errors during release are swallowed, so it can run more than once, as finishMeasure and
     * onDestroy do.
     */
    void releaseScaleManager() {
        try {
            ScaleManager.getInstance().removeOnScaleListener(this);
            ScaleManager.getInstance().closeBroadcast();
        } catch (Exception e) {
        }
    }


    @Override
    public void onScaleState(int state) {

    }

    /**
     * Each reading switches to the measuring state and sets fatDataMissing, so a later timeout
     * reports missing fat data rather than no scale. The first stable reading is kept as the
     * fallback weight; the raw value is divided by 10, so 653 gives "65.3". A stable reading with
     * impedance strictly between 0 and 65535 stops listening before uploading. That way later
     * readings cannot start a second upload.
     */
    @Override
    public void onWeighting(WeightBean data, Object o) {

        Log.i("drarebex", "weight: " + data.getWeightKG() + "  zukuang:" + data.getZuKang() + "   datatype：" + data.getDataType());
        setState(2);
        fatDataMissing = true;

        if (StringUtils.isBlank(stableWeight) && data.isStable()) {
            stableWeight = data.getWeightKG() / 10f +"";
            Log.i("drarebex","stableDrarebexWeight : "+stableWeight);
        }

        if (data.isStable() && data.getZuKang() > 0 && data.getZuKang() < 65535) {
            releaseScaleManager();
            uploadWeight(data.getWeightKG() / 10f, data.getZuKang());
        }
    }

    @Override
    public void onCommandReply(ScaleManager.CommandType commandType, String reply) {

    }

    @Override
    public void onScanStop() {

    }


    /**
     * Asks the server to compute body composition from weight, impedance, height, age and gender.
     * If the ratio is in range, finishMeasure runs with weightReady already set, so it skips the
     * fallback view, and then the result is passed on. An out-of-range ratio sets useStableWeight
     * so the stable weight is shown as a fat error. Failure ends the session without a result, and
     * a null payload does nothing.
     */
    void uploadWeight(float weight, float zukang) {
        ((WeightScaleApi) presenter).parseMeasure(weight, zukang,
                BodyStandardHelper.getInstance().parseHeight(height), BodyStandardHelper.getInstance().parseAge(age)
                , "F".equals(gender) ? 0 : 1, 1, "dc", new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object data) {
                        if (data != null) {
                            BleDataDetail detail = (BleDataDetail) data;
                            float fat = Float.parseFloat(detail.ratioOfFat);
                            // Body fat ratios outside 4%-60% are treated as invalid
                            if (fat >= 4f && fat <= 60f) {
                                fatDataMissing = false;
                                weightReady = true;
                                finishMeasure();
                                detail.company = "XIANG-SHAN";
                                onFatDataReceived(detail);
                            } else {
                                weightReady = false;
                                useStableWeight = true;
                                finishMeasure();
                            }

                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase response) {
                        weightReady = false;
                        finishMeasure();

                    }
                });
    }

    /**
     * Stores the result for onSelectResult, shows the weight and stops scanning. handleDetail then
     * runs the deviation check and the upload.
     */
    void onFatDataReceived(BleDataDetail detail) {
        if (detail == null) {
            return;
        }
        weightReady = true;
        this.detail = detail;
        showWeightResult(detail);
        finishMeasure();
        handleDetail(detail);
    }

    /**
     * invalid true labels the weight as a fat-ratio error and shows the second retry set with the
     * member-info button. false asks whether shoes were worn and shows the plain retry button.
     * Both speak the label and reset the tip area to a fixed green tip.
     */
    void showFatResult(BleDataDetail detail, boolean invalid) {
        if(detail == null){
            return;
        }
        showWeightResult(detail);
        setRetryVisibility(true, invalid);
        tv_voice_tips.setText(invalid ? "体脂率检测异常" : "没有测到体脂数据\n是不是穿鞋了？");
        tv_fat_invalid_tips.setVisibility(invalid ? View.VISIBLE : View.GONE);
        speak(invalid?"体脂率检测异常":"没有测到体脂数据是不是穿鞋了");
        layout_tips.setVisibility(View.VISIBLE);
        showTip("体脂称要放置在坚硬的地面上", R.drawable.ws_tips_green);
    }

    /**
     * The scale listener is attached both here and on service discovery, so results reach
     * scaleListener whichever callback fires.
     */
    @Override
    public void onDeviceAdvDiscovered(VTDevice vtDevice) {
        LogUtils.verbose("发现设备adv：onDeviceAdvDiscovered: ");
        deviceScale = (VTDeviceScale) vtDevice;
        deviceScale.setScaleDataListener(scaleListener);
    }

    @Override
    public void onInited() {
    }

    @Override
    public void onDeviceConnected(VTDevice vtDevice) {
    }

    @Override
    public void onDeviceDisconnected(VTDevice vtDevice) {
    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice vtDevice) {
        LogUtils.verbose("发现设备服务： onDeviceServiceDiscovered: ");
        deviceScale = (VTDeviceScale) vtDevice;
        deviceScale.setScaleDataListener(scaleListener);
    }

    @Override
    public void onDeviceAdvDisappeared(VTDevice vtDevice) {
    }

    @Override
    public void onDeviceDiscovered(VTDevice vtDevice) {
    }

    @Override
    public void onDevicePaired(VTDevice vtDevice) {
    }

    /**
     * Each JSON message from the VT scale carries a code. UI work is posted with runOnUiThread.
     */
    private VTDeviceScale.VTDeviceScaleListener scaleListener = new VTDeviceScale.VTDeviceScaleListener() {
        @Override
        public void onRssiReceived(int rssi) {
            super.onRssiReceived(rssi);
        }

        // Code 200 switches to the measuring state and sends the user JSON to the scale. Any other
        // code is handled as a result on the UI thread. Unparseable JSON is ignored.
        @Override
        public void onDataAvailable(String data) {
            super.onDataAvailable(data);
            try {
                int code = (Integer) NBSJSONObjectInstrumentation.init(data).get("code");

                AppLogger.getInstance().logTrace("simaide_result_code:" + code);

                if (code == 200) {
                    runOnUiThread(() -> setState(2));
                    deviceScale.setmUserInfo(userInfoJson);
                } else {
                    runOnUiThread(() -> handleResponse(data));
                }
            } catch (JSONException e) {
            }
        }


        // A response with no details is ignored; otherwise vendor and device MAC are copied onto
        // the details when deviceInfo exists. Code 4008 means no fat data, so only the weight is
        // shown. A ratio from 4 to 60 completes the session. Outside that range, weightReady is
        // set before finishMeasure so state 3 is not also shown, and the weight appears as a fat
        // error. Any exception, such as an unparseable ratio, ends the session as missing fat
        // data.
        private void handleResponse(String s) {
            try {
                Log.i("simaide", "res: " + s);
                Gson gson = new Gson();
                BleDataResponse response = NBSGsonInstrumentation.fromJson(gson, s, BleDataResponse.class);

                if (response == null || response.details == null) {
                    return;
                }
                response.details.company = "SI-MAI-DE";

                if (response.details.deviceInfo != null) {
                    response.details.model = response.details.deviceInfo.deviceVendor;
                    response.details.macAddr = response.details.deviceInfo.deviceMac;
                }

                fatDataMissing = (response.code == 4008);

                if (!fatDataMissing) {
                    float ratioOfFat = Float.parseFloat(response.details.ratioOfFat);
                    if (ratioOfFat >= 4f && ratioOfFat <= 60f) {
                        onFatDataReceived(response.details);
                    } else {
                        weightReady = true;
                        finishMeasure();
                        showFatResult(response.details, true);
                    }

                } else {
                    finishMeasure();
                    showFatResult(response.details, false);
                }


            } catch (Exception e) {
                fatDataMissing = true;
                finishMeasure();
            }
        }
    };


    /**
     * Stops any prompt. With a reference weight it goes to the main screen before closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        VoicePrompter.getInstance().stop();
        if (StringUtils.isBlank(weight)) {
            finish();
        } else {
            new AppRouter().navigate(context, "zaapp://ws.main");
            finish();
        }

    }

    /**
     * Cancels posted tasks and releases both SDKs and speech, so nothing keeps scanning or talking
     * after the page is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTasks();
        releaseScaleManager();
        releaseBle();
        VoicePrompter.getInstance().stop();
    }

    /**
     * Speech stops whenever the page is paused, including when a settings screen opens.
     */
    @Override
    public void onPause() {
        super.onPause();
        VoicePrompter.getInstance().stop();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_weight_get;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
