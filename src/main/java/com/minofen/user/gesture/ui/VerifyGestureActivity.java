/*
 * Screen that hosts gesture verification; the verification UI is handed to a VerifyGestureDelegate
 * built on the page's content container. parseIntent fetches the router listener for ACTION_URI
 * into pageManager, but no method here calls it. While GestureManager reports a verification in
 * progress the back key is swallowed. The remaining lifecycle methods only wrap the base class
 * with instrumentation calls, and most methods first defer to the patch proxy.
 */
package com.minofen.user.gesture.ui;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.gesture.common.VerifyGestureDelegate;
import com.minofen.user.gesture.manager.GestureManager;

/**
 * 用于验证手势
 */
@NBSInstrumented
public class VerifyGestureActivity extends ActivityBase implements GestureManager.GestureSkippable {

  /**
   * Router key used by parseIntent to fetch this screen's listener.
   */
  public static final String ACTION_URI = "zaapp://zai.verify.gesture";
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created in initViews and null before then.
   */
  VerifyGestureDelegate verifyDelegate;

  @Override
  public void parseIntent() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17934, argTypes, Void.TYPE).isSupported) {
      return;
    }
    super.parseIntent();
    pageManager = AppRouter.getListener(ACTION_URI);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_verify_gesture;
  }

  @Override
  public void initViews() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17935, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The delegate receives this activity and contentContainer, the container provided by
    // ActivityBase.
    verifyDelegate = new VerifyGestureDelegate(this, contentContainer);
  }

  @Override
  public boolean initialize() {
    // Always reports success and is not offered to the patch proxy.
    return true;
  }

  @Override
  public void onBackPressed() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17936, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // Returning without calling super swallows the back press while verifying; once GestureManager
    // reports that it is not verifying, normal back handling resumes.
    if (GestureManager.getInstance().isVerifying()) {
      return;
    }
    super.onBackPressed();

  }

  @Override
  public void initData() {
  }

  @Override
  public BasePresenter createPresenter() {
    // No presenter is used by this screen.
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object[] argTypes = new Object[]{savedInstanceState};
    if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17942, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate, so the delegate setup done later in initViews is not
    // covered by this call.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent mEvent) {
    Object[] argTypes = new Object[]{Integer.valueOf(keyCode), mEvent};
    // A patched call returns the patch's Boolean result in place of the key handling below.
    PatchProxyResult proxyResult = PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17938, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, mEvent);
  }

  @Override
  public void onRestart() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17937, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The begin and end calls bracket super.onRestart to measure it.
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17941, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // This screen refreshes nothing on resume; it only wraps super with instrumentation.
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17939, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The start is reported before super.onStart, and the end mark comes after it.
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17940, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The stop is reported before super.onStop, and no end mark follows.
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }

}
