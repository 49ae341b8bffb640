/*
 * Shows two status labels, mPwdStatus and mContactStatus, and routes taps on two rows and a
 * question view to other screens. Each resume calls initData, which disables both rows and, if the
 * logged-in user has a phone number, calls getUserInfo with 1 as its first argument. onDataBack
 * re-enables the rows, copies a Papa.UserInfo reply into the shared PapaSession, and sets the
 * labels from its flags; onNoData only re-enables the rows. onClick picks the target from the
 * PapaSession flags, using openWithOrigin to pass origin 1 for the set-up and helper screens.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.alarm.PapaSettingPresenter;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class PapaSettingActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.papa.setting";
    /**
     * Static hook passed to every PatchProxy.proxy call here; a result with isSupported set makes
     * the method return early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaSettingPresenter dialog;

    /**
     * Both rows are disabled in initData and re-enabled by onDataBack or onNoData for request code
     * 1.
     */
    @BindView(R.id.papa_pwdset_container)
    View mPwdContainer;
    @BindView(R.id.papa_contactset_container)
    View mContactContainer;
    @BindView(R.id.papa_password_status)
    TextView mPwdStatus;
    @BindView(R.id.papa_contact_status)
    TextView mContactStatus;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11448, new Class[0],
                PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11447, new Class[0], void.class).isSupported) {
            return;
        }
        // Disabling first blocks taps while a fresh user-info request is pending; if no request is
        // sent, the rows stay disabled.
        mPwdContainer.setEnabled(false);
        mContactContainer.setEnabled(false);

        UserData userData = UserManager.getInstance().getUserData();
        // Either a null UserData or an empty phone number skips the request.
        if (userData != null && !TextUtils.isEmpty(userData.getPhoneNo())) {
            ((PapaApi)presenter).getUserInfo(1, userData.getPhoneNo(), PapaSettingActivity.this);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11449, new Class[0], void.class).isSupported) {
            return;
        }
        dialog = new PapaSettingPresenter(this).create("一键求助设置");
    }

    @Override
    public void onResume() {
        // Unlike the other screens, resume also reloads data between its begin and end hooks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11450, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Because initData runs on every resume, coming back from a set-up screen fetches the user
        // info again and refreshes both labels.
        initData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R.id.papa_pwdset_container, R.id.papa_contactset_container, R.id.question})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11451, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // For the first row, hasName decides the route: true opens the password setting screen
        // directly, false opens the contact set-up screen with origin 1.
        if (id == R.id.papa_pwdset_container) {
            if (PapaSession.INSTANCE.hasName) {
                new AppRouter().navigate(context, "zaapp://papa.password.setting");
            } else {
                openWithOrigin("zaapp://papa.contact.set");
            }
        } else if (id == R.id.papa_contactset_container) {
            // For the second row, hasMobileAndEmail chooses between the contact home screen and
            // the contact set-up screen with origin 1.
            if (PapaSession.INSTANCE.hasMobileAndEmail) {
                new AppRouter().navigate(context, "zaapp://papa.contact.home");
            } else {
                openWithOrigin("zaapp://papa.contact.set");
            }
        } else if (id == R.id.question) {
            openWithOrigin("zaapp://papa.helper");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Puts origin 1 in the bundle; PapaSetPasswordActivity reads the same key and, for 1, routes
     * back to this screen's ACTION_URI.
     */
    private void openWithOrigin(String targetUri) {
        if (PatchProxy.proxy(new Object[]{targetUri}, this, changeQuickRedirect, false, 11452, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("origin", 1);
        new AppRouter().navigate(context, targetUri, bundle);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 11453,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        if (1 == requestCode) {
            // The rows are re-enabled before the type check, so a null or non-UserInfo reply still
            // unlocks them but leaves PapaSession and the labels as they were.
            mPwdContainer.setEnabled(true);
            mContactContainer.setEnabled(true);
            if (data == null || !(data instanceof Papa.UserInfo)) return;
            Papa.UserInfo userInfo = (Papa.UserInfo) data;
            final PapaSession instance = PapaSession.INSTANCE;
            // PapaSession is one shared instance, so the flags read just below, and by onClick on
            // the next tap, are the ones as they stand after this update.
            instance.updateFields(userInfo.contactName,
                    userInfo.contactMobile,
                    userInfo.password,
                    userInfo.token,
                    userInfo.contactId);
            // Each label shows one fixed string when its flag is true and another when false.
            mContactStatus.setText(instance.hasMobileAndEmail ? "已添加" : "未添加");
            mPwdStatus.setText(instance.hasName ? "已设置" : "未设置");
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase error) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 11454,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // A failure on request 1 re-enables the rows without touching PapaSession, so onClick
        // routes by whatever flags it held before.
        if (1 == requestCode) {
            mPwdContainer.setEnabled(true);
            mContactContainer.setEnabled(true);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_setting;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11459, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing begins before super.onCreate so the base class's create work is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11456, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports the key press to NBS, then falls back to the default key handling unless a
        // supported patch supplied the result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11455, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart and start each run their super call between NBS hooks; onStop reports the stop
        // before super.onStop.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11457, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11458, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
