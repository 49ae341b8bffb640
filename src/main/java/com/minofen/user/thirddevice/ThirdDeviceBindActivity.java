/*
 * Screen that lists third-party step devices and starts binding for those not yet bound.
 * initialize and createPresenter pair a view controller with a ThirdDevicePresenter, and presenter
 * results come back through the anonymous view to that controller or to the router. onCreate
 * requests phone-state permission; only when it is granted is the Miao SDK set up and a logged-in
 * user registered. Each resume reloads the device list in the background and asks
 * ThirdPartyDataManager for the user's bound devices. For every device that comes back, step data
 * is fetched, and devices and steps are uploaded through newly created presenters. NBS
 * instrumentation calls bracket the lifecycle methods.
 */
package com.minofen.user.thirddevice;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jalvovio.lib.model.BindDeviceBean;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.mobile.thirdparty.MiaoDeviceInfo;
import com.minofen.mobile.thirdparty.MiaoMainActivity;
import com.minofen.mobile.thirdparty.MiaoStepData;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.ThirdPartyDataManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeviceDataCallback so ThirdPartyDataManager can deliver results to onDevicesLoaded
 * and onStepDataLoaded.
 */
@NBSInstrumented
public class ThirdDeviceBindActivity extends MvcActBase implements ThirdPartyDataManager.DeviceDataCallback {
    public static final String ACTION_URI = "zaapp://zai.bind.step.source";

    /**
     * Stays false until the first onResume, so only later resumes delay the device reload.
     */
    private boolean resumed;

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    public ThirdDeviceViewController createViewController() {
        return new ThirdDeviceViewController(this, new ThirdDeviceViewController.DeviceClickListener() {
            @Override
            public void onDeviceClick(ThirdDeviceListBean.Info deviceInfo) {
                // Clicks on devices already bound are ignored.
                if (!deviceInfo.isBinded) {
                    // Types 9 and 10 open MiaoMainActivity with the serial and return without
                    // loading items. Type 9999 opens system settings and then still falls through
                    // to loadDeviceItems. Any other type only loads items.
                    switch (deviceInfo.type) {
                        case 9:
                            Intent intent = new Intent(ThirdDeviceBindActivity.this.context, MiaoMainActivity.class);
                            intent.putExtra("deviceSn", deviceInfo.deviceSn);
                            ThirdDeviceBindActivity.this.context.startActivity(intent);
                            return;
                        case 10:
                            Intent miaoIntent = new Intent(ThirdDeviceBindActivity.this.context, MiaoMainActivity.class);
                            miaoIntent.putExtra("deviceSn", deviceInfo.deviceSn);
                            ThirdDeviceBindActivity.this.context.startActivity(miaoIntent);
                            return;
                        case 9999:
                            Intent i = new Intent(Settings.ACTION_SETTINGS);
                            ThirdDeviceBindActivity.this.context.startActivity(i);
                            break;
                        default:
                            break;
                    }
                    // The cast holds because createPresenter always returns a
                    // ThirdDevicePresenter.
                    ThirdDevicePresenter presenter = (ThirdDevicePresenter) ThirdDeviceBindActivity.this.presenter;
                    presenter.loadDeviceItems(deviceInfo.type);
                }
            }

        });
    }

    @Override
    public BasePresenter createPresenter() {
        return createDevicePresenter();
    }

    public ThirdDevicePresenter createDevicePresenter() {
        return new ThirdDevicePresenter(this, new ThirdDevicePresenter.ThirdDeviceView() {
            @Override
            public void showDevices(ThirdDeviceListBean.Result result) {
                ((ThirdDeviceViewController) ThirdDeviceBindActivity.this.view).showDevices(result);
            }

            @Override
            public void showItems(ThirdDeviceItemBean activityInfo) {
                // Navigation is driven by the result payload of the items response.
                AppRouter router = new AppRouter();
                router.navigate(ThirdDeviceBindActivity.this.context, activityInfo.result);
            }

            @Override
            public void prepare() {
                ThirdDeviceBindActivity.this.showLoading();
            }

            // Keeps the parent's response handling, then hides the loading indicator that prepare
            // showed.
            @Override
            public void handleResponse(ResponseBase data) {
                super.handleResponse(data);
                ThirdDeviceBindActivity.this.hideLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so creation is measured up to the end marker after
        // the permission request.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Denial only shows a toast; the Miao setup is skipped.
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                ThirdPartyDataManager.initMiao(ThirdDeviceBindActivity.this.getApplication());
                UserData userInfo = UserManager.getInstance().getUserData();
                if (userInfo != null) {// 登陆用户才会注册至妙健康
                    ThirdPartyDataManager.registerMiaoUser(userInfo.getAccountId());
                }
            }

            @Override
            public void permissionsDenied(String[] permissions, int[] grantResults, boolean hasSystemPermissionDisabled) {
                ToastUtils.showToastWithFallback("\u8bf7\u6253\u5f00\u83b7\u53d6\u624b\u673a\u4fe1\u606f\u6743\u9650");
            }
        }, new String[]{android.Manifest.permission.READ_PHONE_STATE});

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // On the first resume the delay is 0. On a return from MiaoMainActivity or settings,
        // loadDevices runs 1800 ms later.
        long delay = resumed ? 1800 : 0;
        ThreadUtils.runInBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                ThirdDevicePresenter presenter = (ThirdDevicePresenter) ThirdDeviceBindActivity.this.presenter;
                presenter.loadDevices();
            }
        }, delay);
        resumed = true;

        // The bound devices arrive later through onDevicesLoaded.
        ThirdPartyDataManager.fetchUserDevices(1, this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Expects a non-null list. Each device triggers its own step fetch, whose reply arrives
     * through onStepDataLoaded, and adds an upload entry with an empty extraInfo. An empty list or
     * a missing account id skips the device upload.
     */
    @Override
    public void onDevicesLoaded(List<BindDeviceBean> devices) {
        List<MiaoDeviceInfo> uploadedDevices = new ArrayList<>();
        for (BindDeviceBean device : devices) {
            ThirdPartyDataManager.fetchStepData(device.getDevice_sn(), device.getDevice_no(), this);
            MiaoDeviceInfo uploadDeivce = new MiaoDeviceInfo();
            uploadDeivce.deviceId = device.getDevice_no();
            uploadDeivce.deviceSn = device.getDevice_sn();
            uploadDeivce.extraInfo = "";
            uploadedDevices.add(uploadDeivce);
        }
        if (uploadedDevices.size() > 0) {
            String userId = UserManager.getInstance().getAccountId();
            if (!TextUtils.isEmpty(userId)) {
                // Builds a fresh presenter rather than reusing this.presenter; its view callbacks
                // still route to this activity.
                createDevicePresenter().uploadDevices(userId, uploadedDevices);
            }
        }
    }

    @Override
    public void onStepDataLoaded(List<MiaoStepData> miaoStepDataList) {
        String userId = UserManager.getInstance().getAccountId();
        if (!TextUtils.isEmpty(userId)) {
            // Runs once per device reply, so steps are uploaded per device. Nothing is uploaded
            // when there is no account id.
            createDevicePresenter().uploadSteps(userId, miaoStepDataList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation before the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
