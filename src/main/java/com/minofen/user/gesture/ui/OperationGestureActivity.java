/*
 * Screen for managing the gesture password: it shows whether gesture login is on and whether the
 * drawn stroke is hidden, and it offers an entry to change the gesture. The state is read from the
 * GestureManager singleton on every resume and pushed into two switch buttons and a group view.
 * The listeners set up in initViews hand the real work back to GestureManager. The pageManager
 * listener, resolved from the router in parseIntent, hears of the outcome: onSuccess(1) when the
 * gesture flow succeeds, and onCancel when the flow is cancelled or the user backs out.
 */
package com.minofen.user.gesture.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.minofen.user.R;
import com.minofen.user.data.GestureInfo;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.ui.custom.ZASwitchButton;

/**
 * 用于管理手势
 */
@NBSInstrumented
public class OperationGestureActivity extends ActivityBase {

  /**
   * Router key under which AppRouter holds this screen's listener; parseIntent looks it up with
   * exactly this string.
   */
  public static final String ACTION_URI = "zaapp://zai.operation.gesture";
  /**
   * Patch hook passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Shown only while gesture login is on and a gesture code is stored; updateGestureState decides
   * this.
   */
  @BindView(R.id.gesture_group2)
  ViewGroup gestureOnGroup;

  /**
   * Gesture login switch; a state change starts GestureManager's gesture flow.
   */
  @BindView(R.id.gesture_login_checkbox)
  ZASwitchButton switchGesture;

  /**
   * Switch for hiding the drawn gesture stroke.
   */
  @BindView(R.id.gesture_stroke_hide_checkbox)
  ZASwitchButton strokeGesture;

  @BindView(R.id.gesture_password_modify_group)
  ViewGroup modifyGesture;

  @Override
  public void parseIntent() {
    Class[] argTypes = new Class[0];
    // If a patch handles the method, the whole original body is skipped, including the super call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17918, argTypes, Void.TYPE).isSupported) {
      return;
    }
    super.parseIntent();
    // pageManager can end up null, which is why every later use checks it first.
    pageManager = AppRouter.getListener(ACTION_URI);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_operation_gesture;
  }

  @Override
  public void onResume() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17919, argTypes, Void.TYPE).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    // Refreshing here rather than in initViews makes the switches and the group match
    // GestureManager's current state each time the page comes back to the front, for example after
    // the gesture flow screen closes.
    updateGestureState(GestureManager.getInstance().getGestureInfo());
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void initViews() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17920, argTypes, Void.TYPE).isSupported) {
      return;
    }
    showTitle("手势密码");

    // Each state change builds a fresh JumperListener and starts the gesture flow with it, so the
    // flow's result is relayed to pageManager.
    switchGesture.setOnSwitchStateListener(new ZASwitchButton.SwitchStateListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSwitchStateChanged(boolean isOn) {
        // The boolean is boxed as a Byte (1 for on, 0 for off) to fit the Object[] argument array
        // that the patch proxy takes.
        Object[] argTypes = new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17928, new Class[]{boolean.class}, Void.TYPE).isSupported) {
          return;
        }

        JumperListener listener = new JumperListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onSuccess(Object result) {
            Object[] argTypes = new Object[]{result};
            if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17929, new Class[]{Object.class}, Void.TYPE).isSupported) {
              return;
            }
            super.onSuccess(result);
            if (pageManager != null) {
              // pageManager always receives the fixed value 1, not the result object produced by
              // the flow.
              pageManager.onSuccess(1);
            }
          }

          @Override
          public void onCancel() {
            Class[] argTypes = new Class[0];
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17930, argTypes, Void.TYPE).isSupported) {
              return;
            }
            super.onCancel();
            if (pageManager != null) {
              pageManager.onCancel();
            }
          }
        };
        // OperationGestureActivity.this is needed here because a plain this would be the anonymous
        // listener.
        GestureManager.getInstance().startGestureFlow(OperationGestureActivity.this, listener);
      }
    });

    strokeGesture.setOnSwitchStateListener(new ZASwitchButton.SwitchStateListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSwitchStateChanged(boolean isOn) {
        Object[] argTypes = new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17931, new Class[]{boolean.class}, Void.TYPE).isSupported) {
          return;
        }

        // Flips the hide-stroke setting held by GestureManager; the switch shows the stored value
        // again on the next updateGestureState.
        GestureManager.getInstance().toggleHideGestureStroke();
      }
    });
    modifyGesture.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        Object[] argTypes = new Object[]{view};
        if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17932, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // The enter and exit instrumentation calls bracket the click work, so the exit has to stay
        // after modifyGesture.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A base JumperListener is passed, so pageManager is not told how the modify flow ends.
        GestureManager.getInstance().modifyGesture(OperationGestureActivity.this, new JumperListener());
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Pushes a GestureInfo snapshot into the views; gestureInfo must be non-null because its fields
   * are read directly. Example: isGestureLoginOpen true with an empty gestureInputCode hides the
   * group, yet the login switch still shows on.
   */
  public void updateGestureState(GestureInfo gestureInfo) {
    Object[] argTypes = new Object[]{gestureInfo};
    if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17921, new Class[]{GestureInfo.class}, Void.TYPE).isSupported) {
      return;
    }
    if (gestureInfo.isGestureLoginOpen && !TextUtils.isEmpty(gestureInfo.gestureInputCode)) {
      gestureOnGroup.setVisibility(View.VISIBLE);
    } else {
      gestureOnGroup.setVisibility(View.GONE);
    }
    switchGesture.setSwitchState(gestureInfo.isGestureLoginOpen);
    strokeGesture.setSwitchState(gestureInfo.isHideGestureStroke);
  }


  @Override
  public void onBackPressed() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17922, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // super runs first, and only then does the listener get onCancel, which tells the router that
    // the user left without a result.
    super.onBackPressed();
    if (pageManager != null) {
      pageManager.onCancel();
    }
  }

  @Override
  public void initData() {
  }

  /**
   * No presenter is used; the screen talks to GestureManager directly.
   */
  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object[] argTypes = new Object[]{savedInstanceState};
    if (PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17927, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate so that the base class's creation work falls inside the
    // trace.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent mEvent) {
    Object[] argTypes = new Object[]{Integer.valueOf(keyCode), mEvent};
    // Unlike the void methods, a patched call here must return the patch's Boolean result in place
    // of the normal key handling.
    PatchProxyResult proxyResult = PatchProxy.proxy(argTypes, this, changeQuickRedirect, false, 17924, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, mEvent);
  }

  @Override
  public void onRestart() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17923, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The begin and end calls bracket super.onRestart so that its time is measured.
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    Class[] argTypes = new Class[0];
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17925, argTypes, Void.TYPE).isSupported) {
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
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17926, argTypes, Void.TYPE).isSupported) {
      return;
    }
    // The stop is reported before super.onStop runs.
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
