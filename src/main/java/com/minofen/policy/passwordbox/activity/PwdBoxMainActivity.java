/*
 * Runs the password box main page as an MVC activity. createPresenter and initialize give the base
 * class a PwdBoxPresenter and a PwdBoxMainViewController, both built here with anonymous
 * callbacks. Every resume asks the presenter for the password list, and its onPwdListLoaded passes
 * the result to the view controller. The view controller's callbacks log trace events, copy values
 * to the clipboard and open the edit, card edit or settings pages. The NBS calls inside each
 * lifecycle method report activity state to that instrumentation agent.
 */
package com.minofen.policy.passwordbox.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.PasswordBoxUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxMainViewController;

import java.util.HashMap;

/**
 * 密码箱主页
 * <p></p>
 * Link: {@link #ACTION_URI}
 * <p>
 */
@NBSInstrumented
public class PwdBoxMainActivity extends MvcActBase {
    /**
     * Route URI for this page, linked from the class doc.
     */
    public static final String ACTION_URI = "zaapp://zai.pwdbox.main";

    /**
     * The base class gets its presenter and view from these two overrides, so the presenter and
     * view fields that the callbacks below cast are the objects built by createModel and
     * createViewController.
     */
    @Override
    public BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // Asks the password box manager to open sign-in if it judges this necessary, before the
        // base onStart runs; the settings page makes the same call.
        PasswordBoxManager.getInstance().openSignInIfNeeded(context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void createRootView() {
        // A caller can pass needFinish=true to close this page as soon as its root view is set up.
        boolean needFinish = getIntent().getBooleanExtra("needFinish", false);
        if (needFinish) {
            finish();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // After the base resume, the list is requested again with no extra parameters, so it is
        // fetched each time the user returns from another page.
        super.onResume();
        ((PwdBoxPresenter) presenter).loadPwdList((HashMap) null);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    public PwdBoxMainViewController createViewController() {
        return new PwdBoxMainViewController(this, new PwdBoxMainViewController.ActionCallback() {
            @Override
            public void onAddClick(int index) {
                // Trace ids count from 1: index 0 logs mima_main_add1 and index 2 logs
                // mima_main_add3.
                AppLogger.getInstance().logTrace("eventid:mima_main_add" + (index + 1));
                Intent intent = new Intent(context, PwdBoxEditActivity.class);
                // Only index 2 sends needOpenShare as true; every other index sends false.
                intent.putExtra("needOpenShare", index == 2);
                startActivity(intent);
            }

            @Override
            public void onOptionClick() {
                AppRouter router = new AppRouter();
                router.navigate(context, PwdBoxSettingActivity.ACTION_URI);
            }

            @Override
            public void copyTextWithFlag(String text, boolean isCardFlag) {
                AppLogger.getInstance().logTrace("eventid:mima_main_copy");
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE, and the copied text
                // replaces whatever the clipboard held.
                ClipboardManager cm = (ClipboardManager) getSystemService("clipboard");
                cm.setText(text);
                // The flag only chooses the toast text: true reports a card number copied, false
                // reports an account copied.
                if (isCardFlag) {
                    ToastUtils.showToastWithFallback("卡号已复制到剪贴板");
                } else {
                    ToastUtils.showToastWithFallback("账号已复制到剪贴板");
                }

            }

            @Override
            public void copyText(String text) {
                AppLogger.getInstance().logTrace("eventid:mima_main_copy");
                ClipboardManager cm = (ClipboardManager) getSystemService("clipboard");
                cm.setText(text);
                // This path shares the copy trace id with copyTextWithFlag, and its toast reports
                // that a password was copied.
                ToastUtils.showToastWithFallback("密码已复制到剪贴板");
            }

            @Override
            public void onSearchFocus() {
                AppLogger.getInstance().logTrace("eventid:mima_main_search");
            }

            @Override
            public void onItemClick(PwdBoxListBean.PwdInfo pwdInfo) {
                // A null item is ignored.
                if (pwdInfo == null) return;
                // type "03" entries are edited on the card page
                if ("03".equals(pwdInfo.type)) {
                    Intent intent = new Intent(context, PwdBoxCardEditActivity.class);
                    // Both branches send the same extras: the share state worked out from the
                    // entry, and the entry itself under pwdInfo.
                    intent.putExtra("state", PasswordBoxUtils.getShareType(pwdInfo));
                    intent.putExtra("pwdInfo", pwdInfo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PwdBoxEditActivity.class);
                    intent.putExtra("state", PasswordBoxUtils.getShareType(pwdInfo));
                    intent.putExtra("pwdInfo", pwdInfo);
                    startActivity(intent);

                }
            }
        });
    }

    public PwdBoxPresenter createModel() {
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            // The second argument is not used; only the list bean reaches the view controller.
            @Override
            public void onPwdListLoaded(PwdBoxListBean pwdBoxListBean, HashMap res) {
                ((PwdBoxMainViewController) view).setData(pwdBoxListBean);
            }

            // prepare and handleResponse bracket a request: the loading indicator is shown before
            // it and hidden once the base response handling has run.
            @Override
            public void prepare() {
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase resultBody) {
                super.handleResponse(resultBody);
                hideLoading();
            }

            @Override
            public void onSessionExpired() {
                // An expired token shows a toast asking the user to verify the password again,
                // then routes to the sign-in page.
                ToastUtils.showToastWithFallback("token过期 请重新校验密码");
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.signin");
            }
        });

    }

    @Override
    public void onCreate(Bundle bundle) {
        // The NBS begin and end calls wrap the super call so the agent can time the base lifecycle
        // work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
