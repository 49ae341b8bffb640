/*
 * Runs the code-verification screen. A tap on the get-code text asks DeviceVerifyPresenter to send
 * a code, and a tap on confirm asks it to check the entered code unless it already reports
 * verified. Replies arrive through onDataBack on success or onNoData on failure, keyed by request
 * code 1 for a verify and 3 for a send. Each is forwarded to the verify presenter as a return code
 * and message, with 0 and null meaning success. When the screen finishes, the listener registered
 * under ACTION_URI hears success if the public verified flag is true, or a cancel otherwise.
 */
package com.minofen.user.devicemanager.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.devicemanager.request.DeviceApi;
import com.minofen.user.devicemanager.controller.DeviceVerifyPresenter;

@NBSInstrumented
public class DeviceVerifyActivity extends ActivityBase implements DataCallback {
    /**
     * Also the key passed to AppRouter.getListener, so a caller waiting for the outcome must
     * register under this same string.
     */
    public static final String ACTION_URI = "zaapp://zai.device.verify";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R2.id.phoneno)
    public TextView mTvPhoneNo;

    @BindView(R2.id.verify_text)
    public TextView mVerifyText;

    @BindView(R2.id.vcode)
    public EditText mEtCaptcha;

    @BindView(R2.id.tv_getvcode)
    public TextView mTvGetvcode;

    @BindView(R2.id.confirm)
    public Button mConfirmBtn;

    private DeviceVerifyPresenter verifyPresenter;
    /**
     * Read by finish to choose onSuccess or onCancel; it starts false, so finishing while it is
     * unset reports a cancel.
     */
    public boolean verified;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17734, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();

        // Looked up after super.parseIntent; when no listener is found, pageManager is null and
        // finish skips the callback.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    public DeviceApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17735, new Class[0],
                DeviceApi.class);
        if (result.isSupported) {
            return (DeviceApi) result.result;
        }
        // Same patch-or-new pattern as in DeviceListActivity; this DeviceApi is what
        // createPresenter hands to the base class.
        return new DeviceApi();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_loginverify;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17736, new Class[0], void.class).isSupported) {
            return;
        }
        // verifyPresenter is separate from the DeviceApi returned by createPresenter. Every click and
        // reply handler below goes through it, so it must be set before any tap or reply.
        verifyPresenter = new DeviceVerifyPresenter(this).initView();
    }

    @OnClick({R2.id.tv_getvcode, R2.id.confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17737, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        int id = view.getId();
        // Ids are compared with if/else rather than switch, so they need not be compile-time
        // constants.
        if (id == R.id.tv_getvcode) {
            verifyPresenter.sendCode();
        } else if (id == R.id.confirm) {
            // Once the verify presenter reports verified, further confirm taps send no new check.
            if (!verifyPresenter.isVerified()) {
                verifyPresenter.verifyCode();
            }
        }
    }

    // Request codes: 1 verifies the entered code, 3 sends a new code
    @Override
    public void onDataBack(int purpose, Object result) {
        if (PatchProxy.proxy(new Object[]{new Integer(purpose), result}, this, changeQuickRedirect, false, 17738,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Unlike the list screen, no spinner is hidden here; any loading state is left to the
        // verify presenter.
        switch (purpose) {
            case 1:
                // 0 and null mark success, in the same shape as the code and message onNoData
                // forwards on failure.
                verifyPresenter.onVerifyResult(0, null);
                break;
            case 3:
                verifyPresenter.onSendCodeResult(0, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int purpose, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(purpose), data}, this, changeQuickRedirect, false, 17739,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        switch (purpose) {
            case 1:
                // data must be non-null, since returnCode and returnMsg are read directly.
                verifyPresenter.onVerifyResult(data.returnCode, data.returnMsg);
                break;
            case 3:
                verifyPresenter.onSendCodeResult(data.returnCode, data.returnMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17740, new Class[0], void.class).isSupported) {
            return;
        }
        // The listener is told the outcome before super.finish, so a waiting caller hears it while
        // the page is closing, whether the close came from a tap or from a back press.
        if (pageManager != null) {
            if (verified) {
                pageManager.onSuccess(null);
            } else {
                pageManager.onCancel();
            }
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17746,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 17742, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is logged first; super.onKeyDown still decides whether it is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17741, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17745, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17743, new Class[0], void.class).isSupported) {
            return;
        }
        // The agent is told of the start before super.onStart runs, and of the stop before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17744, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
