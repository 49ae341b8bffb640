/*
 * Acts as a pass-through screen that starts the video claim SDK and closes itself. initViews reads
 * the licenseNo and avatarUrl extras from the launching intent, takes the phone number from the
 * current user data when there is any, selects the SDK environment from the app channel, then
 * calls startVcClaim and finish. It has no presenter and loads no data; the remaining overrides
 * add only patch checks and NBS lifecycle markers.
 */
package com.minofen.policy.videoclaim;

import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;
import com.minofen.videoclaim.VcClaimer;

/**
 * 视频理赔Activity
 */
@NBSInstrumented
public class VideoClaimActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.video.claim";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; all work happens in initViews, and initData is left empty.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_claim;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("在线理赔");
        // getStringExtra yields null for a missing extra, and that null is passed on unchanged to
        // the SDK setters below.
        String licenseNO = getIntent().getStringExtra("licenseNo");
        String photoUrl = getIntent().getStringExtra("avatarUrl");
        String phone = "";
        // With no user data the phone stays an empty string rather than null; otherwise
        // getUserData is read a second time to get the number.
        if (null == UserManager.getInstance().getUserData()) {
            phone = "";
        } else {
            phone = UserManager.getInstance().getUserData().getPhoneNo();
        }
        // 根据当前环境切换视频理赔 SDK 的环境
        if ("tes".equalsIgnoreCase(AppEnv.channel)) {
            // Only "tes" and "uat" are compared ignoring case; "prd" must match exactly, so a
            // channel of "PRD" selects no environment, and any unmatched channel leaves
            // VcClaimer's environment unchanged.
            VcClaimer.getInstance().setEnv(VcClaimer.Environment.TEST);
        } else if ("uat".equalsIgnoreCase(AppEnv.channel)) {
            VcClaimer.getInstance().setEnv(VcClaimer.Environment.UAT);
        } else if ("prd".equals(AppEnv.channel)) {
            VcClaimer.getInstance().setEnv(VcClaimer.Environment.PRD);
        }
        // Debug is only ever switched on here, never reset to false when debugMode is off.
        if (AppEnv.debugMode) {
            VcClaimer.getInstance().setIsDebug(true);
        }
        // The builder chain hands the three values to the SDK and starts it with this activity as
        // the context.
        VcClaimer.getInstance().setLicenseNo(licenseNO)
                .setAvatarUrl(photoUrl)
                .setPhone(phone)
                .startVcClaim(this);
        // The activity closes right after the hand-off, so it does not stay open once the claim
        // has been started.
        this.finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14459, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, which runs initViews' hand-off path in this class
        // only if the base calls it from there; the end marker follows super.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14455, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS before the superclass decides whether it is consumed; a
        // patched onKeyDown must return a non-null Boolean.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14454, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14458, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14456, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14457, new Class[0], void.class).isSupported) {
            return;
        }
        // onStop reports the stop to the application state monitor before super and, unlike the
        // other overrides, adds no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
