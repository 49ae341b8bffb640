/*
 * Shows the result of a code scan that is passed in through an intent extra. When ScanUrlChecker
 * says the code is a scan-login URL, a ScanEntryPresenter titled for scan login builds the view
 * and takes over back presses through loadData. The base presenter is null, so all scan logic
 * lives in that presenter. Lifecycle and key callbacks wrap their super calls with NBS tracing and
 * state-monitor calls.
 */
package com.minofen.user.scanbusiness;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.presenter.BasePresenter;
import com.minofen.user.scanbusiness.presenter.ScanEntryPresenter;

@NBSInstrumented
public class HandleScanResultActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.scanlogin.result";

    String scanCode;
    /**
     * Stays null unless the scanned code is a scan-login URL; while null, back presses fall
     * through to the default behaviour.
     */
    private BasePresenter resultPresenter;

    @Override
    public void parseIntent() {
        // 扫描出来的连接（最原始数据），存在scanCode中
        scanCode = getIntent().getStringExtra("SCANCODE_RESULT");

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_code_result;
    }

    public ViewGroup initialize() {
        return contentContainer;
    }

    @Override
    public void initViews() {
        // Any other code leaves the presenter null and the layout without presenter views.
        if (ScanUrlChecker.isScanLoginUrl(scanCode)) {
            resultPresenter = new ScanEntryPresenter(this, scanCode).setTitle("扫码登录");
            resultPresenter.initView();

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // With a presenter, back calls loadData instead of the default back handling.
        if (resultPresenter != null) {
            resultPresenter.loadData();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public com.minofen.base.mvp.BasePresenter createPresenter() {
        // Returns no base-class presenter because the scan flow uses resultPresenter instead.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and the end marker follows it, so the measured span
        // covers the base creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the base lifecycle call runs.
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
