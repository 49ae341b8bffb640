package com.minofen.user.guidelogin.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class GuideLoginMediumActivity extends ActivityBase {

    /**
     * Also the key under which this screen's pageManager is looked up.
     */
    public static final String ACTION_URI = "zaapp://guide.login.medium";

    /**
     * Extra holding the login type; GuideLoginTransparentActivity writes 0 or 1 under it.
     */
    public static String loginTypeKey = "KEY_LOGIN_TYPE";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_guide_login_medium;
    }

    @Override
    public void initViews() {
        pageManager = AppRouter.getListener(ACTION_URI);
        int flag = getIntent().getIntExtra(loginTypeKey, 0);
        if (flag == 0) {
            openLoginScreen();
        } else {
            openOtpLogin();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * When the user comes back to this screen, it reports the current login state and closes.
     * Together with loginResultCallback, the listener can therefore be told more than once.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        if (UserManager.getInstance().isLogin()) {
            if (pageManager != null) {
                pageManager.onSuccess(0);
            }
        } else {
            if (pageManager != null) {
                pageManager.onCancel();
            }
        }
        // Called before super.onRestart(), so the screen is already finishing when the restart
        // completes.
        initialize();
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The isFinishing guard lets the callback and onRestart both call this without calling
     * finish() twice.
     */
    void initialize() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void openLoginScreen() {
        AppRouter router = new AppRouter();
        // No extras are passed, so the login screen's needLoginSuccessDisposable stays false.
        router.navigate(this, "zaapp://zai.login", null, loginResultCallback);
    }

    private void openOtpLogin() {
        Bundle bundle = new Bundle();
        // ABLoginActivity reads this flag into needLoginSuccessDisposable.
        bundle.putBoolean("KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE", true);
        AppRouter router = new AppRouter();
        router.navigate(this, "zaapp://zai.otplogin", bundle, loginResultCallback);
    }

    JumperListener loginResultCallback = new JumperListener() {
        @Override
        public void onSuccess(Object data) {
            if (pageManager != null) {
                // Reports success as 0, while ABLoginActivity.finish reports 1.
                pageManager.onSuccess(0);
            }
            initialize();
        }

        @Override
        public void onCancel() {
            if (pageManager != null) {
                pageManager.onCancel();
            }
            initialize();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
