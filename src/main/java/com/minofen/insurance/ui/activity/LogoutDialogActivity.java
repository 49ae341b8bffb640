/*
 * Shows a forced-logout notice chosen by the "code" extra. parseIntent stores that extra in
 * errorCode. initViews maps 426, 427 and 401 each to its own message and closes at once for any
 * other value, including the -1 default. A tap on container clears the login state, opens the
 * zai.prev.level route with clear-top and new-task flags, opens the OTP login route and finishes.
 * Back presses do nothing, and the other overrides wrap superclass lifecycle calls in NBS
 * instrumentation.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.insurance.R;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.LoginManager;

@NBSInstrumented
public class LogoutDialogActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.offline.notice";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by LogoutDialogActivity_ViewBinding. The field must not be private so that the
     * binding class can write to it.
     */
    @BindView(R.id.container)
    View container;
    @BindView(R.id.content)
    TextView content;
    /**
     * Keeps -1 when the intent carries no "code" extra, and -1 falls into the finishing branch of
     * initViews.
     */
    int errorCode = -1;

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // The default of -1 is used when the extra is absent.
        errorCode = intent.getIntExtra("code", -1);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7723, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (errorCode == 426) {
            content.setText("您的登陆信息已过期，请重新登录");
        } else if (errorCode == 427) {
            content.setText("您的账号在其他手机登录，请重新登录");
            // Only the 427 case writes a trace when shown; the tap handler writes the matching
            // SingleDeviceAlert_ok trace.
            AppLogger.getInstance().logTrace("ShowSingleDeviceAlert");
        } else if (errorCode == 401) {
            content.setText("登陆信息无效，请重新登录");
        } else {
            // Any unmatched code closes the activity before the click listener is attached, so
            // that listener is never set.
            finish();
            return;
        }

        container.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 7731, new Class[] { View.class },
                        Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Login state is cleared before either route is opened.
                clearLoginState();
                // The flags go with the first route only. The login route is opened after it and
                // so lands above it.
                new AppRouter().navigate(context, "zaapp://zai.prev.level?params={\"pageType\":\"0\"}",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                new AppRouter().navigate(context, "zaapp://zai.otplogin");
                // errorCode is read when the tap happens, so the value stored by parseIntent
                // decides whether this trace is written.
                if (errorCode == 427) {
                    AppLogger.getInstance().logTrace("SingleDeviceAlert_ok");
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Called only from the container tap. It logs out, writes a trace and clears the common CMS
     * data, in that order.
     */
    private void clearLoginState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginManager.getInstance().logout();
        AppLogger.getInstance().logTrace("tag:logout");
        CmsManager.getInstance().clearCommonCms();
    }

    @Override
    public boolean shouldLockOrientation() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_activity_logout;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    /**
     * Left empty, so Back does not close the notice; the container tap or an unmatched code are
     * the ways it ends.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 7730,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the NBS trace covers the whole base-class
        // creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Logs the key to NBS, then lets the superclass decide the result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { keyCode, event }, this, changeQuickRedirect, false, 7726,
                new Class[] { int.class, KeyEvent.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The monitor hears of the start before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
