/*
 * Hosts a React Native page inside the app's base activity by passing lifecycle, key, back,
 * new-intent, permission and activity-result calls to a ReactDelegate that is built in onCreate.
 * Local broadcasts that carry EventManager events become JS device events, and pause and resume
 * are reported to JS as container actions on the same global event name. Native module exceptions
 * reach the activity through a weakly held handler that sets an error flag, after which back
 * presses skip the React layer. The error and loading overlays are inflated into the content
 * container the first time they are needed and are then only shown or hidden.
 */
package com.minofen.reactnative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.reactnative.event.EventManager;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.reactnative.host.DefaultReactNativeHost;
import com.minofen.reactnative.module.VoiceControlListener;
import com.minofen.reactnative.module.VoiceTextListener;
import com.minofen.reactnative.module.share.ShareManager;
import com.minofen.reactnative.patch.ReactPatch;

import java.lang.ref.WeakReference;

/**
 * 加载React-Native页面的Activity容器
 */
public class ReactContainerActivity extends BaseActivity implements
    NativeModuleCallExceptionHandler,
    DefaultHardwareBackBtnHandler,
    PermissionAwareActivity,
    ReactDelegate.ReactDelegateListener,
    VoiceTextListener, VoiceControlListener {
  /**
   * Read from the "ReactPatchKey" intent extra in onCreate, and null when the launching intent has
   * no such extra.
   */
  protected ReactPatch patch;

  private ReactDelegate reactDelegate;
  private FrameLayout contentContainer2;
  private View errorView;
  private View loadingView;
  /**
   * Set by handleException, after which onBackPressed goes straight to the platform back behaviour
   * instead of asking React first.
   */
  private boolean hasError = false;

  /**
   * Web events are wrapped in a map with action, callback, data and meta and emitted as
   * "GlobalDefaultMessageForRN", while route events are emitted under their own action name with
   * only the data as payload. In both cases, events with an empty action are dropped.
   */
  private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.minofen.insurance.reactnative.eventemit_web")) {
        EventManager.Event event = (EventManager.Event) intent.getSerializableExtra("EventKey");
        if (event != null) {
          WritableMap writableMap = Arguments.createMap();
          if (!TextUtils.isEmpty(event.action)) {
            writableMap.putString("action", event.action);
            writableMap.putString("callback", event.callback);
            // If converting data or meta throws, the map is still sent with whatever was put
            // before the failure, so action and callback at least are present.
            try {
              writableMap.putMap("data", com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.data));
              writableMap.putMap("meta", com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.meta));
            } catch (Exception e) {
              e.printStackTrace();
            }
            sendEventToJs("GlobalDefaultMessageForRN", writableMap);
          }
        }
      } else if (intent.getAction().equals("com.minofen.insurance.reactnative.eventemit_route")) {
        EventManager.Event event = (EventManager.Event) intent.getSerializableExtra("EventKey");
        if (event != null) {
          String action = event.action;
          if (!TextUtils.isEmpty(action)) {
            try {
              // Here a failed conversion means nothing is emitted for this event.
              sendEventToJs(action, com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.data));
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        }
      }
    }
  };

  private void registerEventReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.minofen.insurance.reactnative.eventemit_web");
    filter.addAction("com.minofen.insurance.reactnative.eventemit_route");
    // Registered in onCreate and unregistered in onDestroy, so events are received for the whole
    // life of the activity, even while it is paused.
    LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, filter);
  }

  private void unregisterEventReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
  }

  /**
   * Drops the event when there is no current React context yet, for example before the bundle has
   * loaded, so broadcasts or a pause that arrive that early are lost.
   */
  private void sendEventToJs(String event, WritableMap message) {
    if (getReactInstanceManager() != null) {
      ReactContext currentReactContext = getReactInstanceManager().getCurrentReactContext();
      if (currentReactContext != null) {
        currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, message);
      }
    }
  }

  /**
   * Called through createReactNativeHost in initLifecycleHelper. The exception handler holds this
   * activity through a WeakReference, so the host does not keep a strong reference to it.
   */
  protected ReactNativeHost buildContentView() {
    return new DefaultReactNativeHost(getApplication()) {
      @Override
      public NativeModuleCallExceptionHandler createExceptionHandler() {
        return new WeakExceptionHandler(ReactContainerActivity.this);
      }
    };
  }

  public ReactPatch getPatch() {
    return this.patch;
  }

  /**
   * Both getters need reactDelegate, which is set in onCreate, and they throw NullPointerException
   * if called earlier.
   */
  protected final ReactNativeHost getReactNativeHost() {
    return this.reactDelegate.getReactNativeHost();
  }

  protected final ReactInstanceManager getReactInstanceManager() {
    return this.reactDelegate.getReactInstanceManager();
  }

  /**
   * The first call inflates the layout into contentContainer2, so initView must have run before
   * it. The retry button hides the overlay and the title bar, then calls the onRetry hook.
   */
  public void showErrorView() {
    if (errorView == null) {
      errorView = LayoutInflater.from(this).inflate(R.layout.rn_failure_layout, null, false);
      contentContainer2.addView(errorView);
      errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          hideErrorView();
          onRetry();
        }
      });
    }
    showTitleBar();
    errorView.setVisibility(View.VISIBLE);
  }

  public void hideErrorView() {
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }
    hideTitleBar();
  }

  public void showLoadingView() {
    if (loadingView == null) {
      loadingView = LayoutInflater.from(this).inflate(R.layout.rn_loading_layout, null, false);
      contentContainer2.addView(loadingView);
      // Searches the whole activity hierarchy, so it finds image_animation only because
      // loadingView has just been added.
      SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.image_animation);
      DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(FrescoUtils.resourceToUri(R.drawable.rn_load_image)).build();
      draweeView.setController(controller);
    }
    loadingView.setVisibility(View.VISIBLE);
  }

  public void hideLoadingView() {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Empty hook for subclasses to reload after the user taps retry.
   */
  protected void onRetry() {
  }

  /**
   * ReactDelegate start and stop callbacks are mapped onto the base activity's progress indicator.
   */
  @Override
  public void onStarted() {
    showProgress();
  }

  @Override
  public void onStopped() {
    hideProgress();
  }

  @Override
  public void attachRootView(ReactRootView reactRootView) {
    ((ViewGroup) findViewById(R.id.content_container)).addView(reactRootView);
  }

  protected final void loadBundle(String bundle) {
    this.reactDelegate.loadBundle(bundle);
  }

  @Override
  public void onTextAvailable(String text) {
    // Only "1" and "0" have an effect; any other text is ignored.
    if ("1".equals(text)) {
      showTitleBar();
    }
    if ("0".equals(text)) {
      hideTitleBar();
    }
  }

  @Override
  public void onTextError(String errorMsg) {
    getTitleView().setText(errorMsg);
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  /**
   * Reached through WeakExceptionHandler when a native module call fails.
   */
  @Override
  public void handleException(Exception e) {
    e.printStackTrace();
    hasError = true;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // Called when JS does not handle back, and it goes to the superclass so that it does not loop
    // back into this class's onBackPressed and the delegate.
    super.onBackPressed();
  }

  @Override
  protected void initView() {
    contentContainer2 = (FrameLayout) findViewById(R.id.content_container);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The delegate sees the result first, then ShareManager gets the same result in every case.
    this.reactDelegate.onActivityResult(requestCode, resultCode, data);

    ShareManager.getInstance().dispatchActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // hasError short-circuits the check, so the delegate is not consulted at all after a native
    // exception.
    if (hasError || !this.reactDelegate.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    patch = (ReactPatch) getIntent().getSerializableExtra("ReactPatchKey");
    // Must come before any other delegate call; subclasses can override initLifecycleHelper to
    // supply their own delegate.
    this.reactDelegate = this.initLifecycleHelper();
    this.reactDelegate.onCreate(savedInstanceState);
    registerEventReceiver();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    this.reactDelegate.onDestroy();
    unregisterEventReceiver();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // A key-up event consumed by the delegate does not reach the base activity.
    if (this.reactDelegate.onKeyUp(keyCode, event)) {
      return true;
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    if (!this.reactDelegate.onNewIntent(intent)) {
      super.onNewIntent(intent);
    }
  }

  /**
   * Makes onContainerResume fire only after a real pause, not on the first resume after creation.
   */
  private boolean paused = false;

  @Override
  public void onPause() {
    super.onPause();

    this.reactDelegate.onPause();

    this.paused = true;

    WritableMap writableMap = Arguments.createMap();
    writableMap.putString("action", "onContainerPause");
    sendEventToJs("GlobalDefaultMessageForRN", writableMap);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();

    this.reactDelegate.onResume();

    if (this.paused) {
      this.paused = false;

      WritableMap writableMap = Arguments.createMap();
      writableMap.putString("action", "onContainerResume");
      sendEventToJs("GlobalDefaultMessageForRN", writableMap);
    }
  }

  @Override
  public void requestPermissions(String[] permissions, int requestCode,
                                 PermissionListener listener) {
    this.reactDelegate.requestPermissions(permissions, requestCode, listener);
  }

  /**
   * Passed as the second ReactDelegate constructor argument, and null here.
   */
  String initActivity() {
    return null;
  }

  protected ReactDelegate initLifecycleHelper() {
    // getLaunchOptions returns the "ReactPatchParam" bundle that ReactLauncher puts on the
    // launching intent, or null if reading it throws.
    return new ReactDelegate(this, this.initActivity(), this) {
      @Override
      public Bundle getLaunchOptions() {
        try {
          return getIntent().getBundleExtra("ReactPatchParam");
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      protected ReactNativeHost createReactNativeHost() {
        return ReactContainerActivity.this.buildContentView();
      }
    };
  }

  /**
   * Once the wrapped handler has been garbage-collected, exceptions passed here are silently
   * discarded.
   */
  public static class WeakExceptionHandler implements NativeModuleCallExceptionHandler {

    WeakReference<NativeModuleCallExceptionHandler> handlerRef;

    WeakExceptionHandler(NativeModuleCallExceptionHandler handler) {
      handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleException(Exception e) {
      if (handlerRef != null) {
        NativeModuleCallExceptionHandler handler = handlerRef.get();
        if (handler != null) {
          handler.handleException(e);
        }
      }
    }
  }
}
