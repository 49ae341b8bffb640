/*
 * Routes the user to the bind or the modify email page and reports the outcome as a web event,
 * without showing any UI of its own. onCreate starts a login through UserInfoPresenter. Once the
 * login succeeds and account info exists, a stored email that isBlank rejects opens
 * BindEmailActivity, and any other value opens ModifyEmailActivity. The chosen page's listener
 * fills one shared event with a result code and a description and sends it through EventManager.
 * onCreate calls finish right after issuing the login, so the rest of the flow lives in the
 * callbacks, which use this activity as the navigation context.
 */
package com.minofen.user.ui.activity.email;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.reactnative.event.EventManager;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.UserInfoPresenter;

import java.util.HashMap;

@NBSInstrumented
public class EmailTransferActivity extends ActivityBase {

    /**
     * Also hashed to form the event action, so web listeners match on the MD5 of this string
     * rather than on the string itself.
     */
    public static final String ACTION_URI = "zaapp://zai.infocenter.emailBinding";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns no presenter and a zero layout id; all of this page's work is in onCreate.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    /**
     * These lifecycle hooks only wrap the super calls with NBS timing and state reports, as in the
     * other email pages.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19703, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19704, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19705, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19706, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19707, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19702, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // userData is read once here. When it is null, no login starts and the activity simply
        // finishes.
        final UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            // Nothing here waits for the login; the callbacks below carry the rest of the flow.
            new UserInfoPresenter().login(EmailTransferActivity.this, null, new JumperListener() {
                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19708, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess(result);
                    // Without account info, no page opens and no event is sent.
                    if (userData.accountInfo != null) {
                        // One event per login success is shared by both listeners of the chosen
                        // page. Each listener sets fresh data before sending, so only the outcome
                        // that fires decides the payload.
                        final EventManager.Event event = new EventManager.Event();
                        // The action is the upper-cased MD5 of ACTION_URI and is the same for
                        // every outcome. The web side tells outcomes apart by the "result" field.
                        event.setAction(HashUtil.getHashCode(ACTION_URI, HashUtil.HashType.MD5).toUpperCase());
                        // A stored email that isBlank rejects leads to the bind page, whose
                        // success reports result "1". Any other email leads to the modify page,
                        // whose success reports "2". Cancelling either page reports "0".
                        if (StringUtils.isBlank(userData.accountInfo.email)) {
                            new AppRouter().navigate(EmailTransferActivity.this, BindEmailActivity.ACTION_URI, null, new JumperListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19710, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Result "1", with the "email bound" description.
                                    super.onSuccess(result);
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("result", "1");
                                    data.put("desc", "邮箱绑定成功");
                                    event.setData(data);
                                    EventManager.getInstance().sendWebEvent(event);
                                }

                                @Override
                                public void onCancel() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19711, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Result "0", with the "email setup not finished" description,
                                    // the same payload the modify page's cancel sends.
                                    super.onCancel();
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("result", "0");
                                    data.put("desc", "未完成邮箱设置");
                                    event.setData(data);
                                    EventManager.getInstance().sendWebEvent(event);
                                }
                            });
                        } else {
                            new AppRouter().navigate(EmailTransferActivity.this, ModifyEmailActivity.ACTION_URI, null, new JumperListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19712, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onSuccess(result);
                                    HashMap<String, Object> data = new HashMap<>();
                                    // "2" marks a change of an existing address, as distinct from
                                    // "1" for a first bind.
                                    data.put("result", "2");
                                    data.put("desc", "邮箱修改成功");
                                    event.setData(data);
                                    EventManager.getInstance().sendWebEvent(event);
                                }

                                @Override
                                public void onCancel() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19713, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onCancel();
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("result", "0");
                                    data.put("desc", "未完成邮箱设置");
                                    event.setData(data);
                                    EventManager.getInstance().sendWebEvent(event);
                                }
                            });
                        }
                    }
                }

                // Login cancel ends here: no page opens and no web event is sent.
                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19709, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();
                }
            });
        }
        // Runs whether or not userData was present, right after the login request is issued.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
