/*
 * Hosts a React Native screen inside the app's base activity. It forwards lifecycle, key, back,
 * new-intent, activity-result and permission callbacks to a ReactContainerDelegate built in
 * onCreate. The delegate takes its entry module name from initialize() and its launch options from
 * the intent's "ReactPatchParam" bundle. Its host sends native module exceptions back to this
 * activity, after which back presses skip the delegate. Local broadcasts on two actions and the
 * container pause/resume are passed to JS as device events through emitEvent, and the failure and
 * loading overlays are inflated lazily into the content container.
 */
package com.minofen.reactnative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.reactnative.event.EventManager;
import com.minofen.base.utils.ImageLoader;
import com.minofen.reactnative.host.ReactNativeAppHost;
import com.minofen.reactnative.module.TextVoiceCallback;
import com.minofen.reactnative.module.VoiceEventListener;
import com.minofen.reactnative.module.share.QqShareHelper;
import com.minofen.reactnative.patch.ReactPatch;

public class ZAReactBaseActivity extends ActivityBase implements
        NativeModuleCallExceptionHandler,
        DefaultHardwareBackBtnHandler,
        PermissionAwareActivity, ReactContainerDelegate.ContainerCallback, TextVoiceCallback, VoiceEventListener {
    /**
     * Assigned in onCreate. The lifecycle, key, back, intent and permission overrides and the host
     * accessors all dereference it, so calling them earlier throws NullPointerException.
     */
    private ReactContainerDelegate delegate;
    private View failureView;
    private View loadingView;
    private FrameLayout contentContainer2;
    /**
     * Set by handleException and never cleared, so after the first native module failure
     * onBackPressed no longer asks the delegate.
     */
    private boolean exceptionOccurred = false;

    /**
     * Read from the "ReactPatchKey" serializable extra in onCreate; it is null when the intent has
     * no such extra.
     */
    protected ReactPatch patch;

    /**
     * The subclass's initialize() is read once here, while onCreate runs. Launch options come from
     * the current intent on each call, and the host comes from buildReactNativeHost, so overriding
     * that method changes the host.
     */
    public ReactContainerDelegate createReactDelegate() {
        return new ReactContainerDelegate(this, this.initialize(), this) {
            @Override
            public Bundle getLaunchOptions() {
                return getIntent().getBundleExtra("ReactPatchParam");
            }

            @Override
            public ReactNativeHost createReactNativeHost() {
                return buildReactNativeHost();
            }
        };
    }

    public ReactNativeHost buildReactNativeHost() {
        // Returns this activity as the exception handler, so native module call failures land in
        // handleException.
        return new ReactNativeAppHost(getApplication()) {
            @Override
            public NativeModuleCallExceptionHandler createExceptionHandler() {
                return ZAReactBaseActivity.this;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patch = (ReactPatch) getIntent().getSerializableExtra("ReactPatchKey");

        // Built only after super.onCreate has returned, so anything the base class does during its
        // own onCreate runs before a delegate exists.
        delegate = createReactDelegate();
        delegate.onCreate(savedInstanceState);

        // Registered after the delegate exists. Broadcasts that arrive before a React context is
        // ready still reach the receiver, but emitEvent drops them.
        registerEventReceiver();
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minofen.insurance.reactnative.eventemit_web");
        filter.addAction("com.minofen.insurance.reactnative.eventemit_route");

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(eventReceiver, filter);
    }

    private void unregisterEventReceiver() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(eventReceiver);
    }

    public ReactPatch getReactPatch() {
        return patch;
    }

    // Forwards locally broadcast events to the JS side
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For the web action, a non-empty event.action is wrapped with callback, data and meta
            // into a "GlobalDefaultMessageForRN" message. For example, action "share" with
            // callback "cb1" reaches JS as {action:"share", callback:"cb1", data, meta}. If
            // converting data throws, neither data nor meta is added, but the message is still
            // emitted.
            if (intent.getAction().equals("com.minofen.insurance.reactnative.eventemit_web")) {
                EventManager.Event event = (EventManager.Event) intent.getSerializableExtra("EventKey");
                if (event != null) {
                    WritableMap writableMap = Arguments.createMap();
                    if (!TextUtils.isEmpty(event.action)) {
                        writableMap.putString("action", event.action);
                        writableMap.putString("callback", event.callback);
                        try {
                            writableMap.putMap("data", com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.data));
                            writableMap.putMap("meta", com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.meta));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        emitEvent("GlobalDefaultMessageForRN", writableMap);
                    }
                }
            } else if (intent.getAction().equals("com.minofen.insurance.reactnative.eventemit_route")) {
                EventManager.Event event = (EventManager.Event) intent.getSerializableExtra("EventKey");
                if (event != null) {
                    String eventName = event.action;
                    if (!TextUtils.isEmpty(eventName)) {
                        try {
                            emitEvent(eventName, com.facebook.react.cxxbridge.Arguments.makeNativeMap(event.data));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Does nothing when there is no instance manager or no current React context yet, for example
     * before the bundle has loaded.
     */
    private void emitEvent(String eventName, WritableMap writableMap) {
        if (getReactInstanceManager() != null) {
            ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, writableMap);
            }
        }
    }

    @Override
    public void initViews() {
        // Overlays from showFailureView and showLoadingView are added to this container, so they
        // depend on initViews having run.
        contentContainer2 = (FrameLayout) findViewById(R.id.content_container);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
        // This flag makes onResume send onContainerResume only after a pause. The first resume
        // after creation therefore sends nothing to JS.
        pausedForContainer = true;
        WritableMap map = Arguments.createMap();
        map.putString("action", "onContainerPause");
        emitEvent("GlobalDefaultMessageForRN", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
        if (pausedForContainer) {
            pausedForContainer = false;
            WritableMap map = Arguments.createMap();
            map.putString("action", "onContainerResume");
            emitEvent("GlobalDefaultMessageForRN", map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
        unregisterEventReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The delegate and the QQ share helper both receive every result, one after the other.
        delegate.handleActivityResult(requestCode, resultCode, data);
        QqShareHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate gets the key first. The superclass only sees the event when the delegate
        // returns false.
        return (delegate.handleKeyUp(keyCode, event)) ||
                super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs either after an exception or when the delegate reports that
        // it did not handle the press.
        if (exceptionOccurred || !delegate.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly, bypassing this class's onBackPressed and the delegate.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!delegate.handleNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Permission requests made by native modules go through the delegate, and their results
        // come back through onRequestPermissionsResult below.
        delegate.handlePermissionsRequest(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns null here. Subclasses supply the entry module name, which createReactDelegate reads
     * during onCreate.
     */
    String initialize() {
        return null;
    }

    public final ReactNativeHost getReactNativeHost() {
        return delegate.getReactNativeHost();
    }

    public final ReactInstanceManager getReactInstanceManager() {
        return delegate.getReactInstanceManager();
    }

    /**
     * Starts the named module through the delegate; ZAReactDevelopActivity calls this from its
     * onCreate.
     */
    public final void loadModule(String moduleName) {
        delegate.loadModule(moduleName);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * The failure view is inflated and wired only on the first call. Retry hides it, then calls
     * the onRetry hook. Each call also shows the title bar.
     */
    public void showFailureView() {
        if (failureView == null) {
            failureView = LayoutInflater.from(this).inflate(R.layout.rn_failure_layout, null, false);
            contentContainer2.addView(failureView);
            failureView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFailureView();
                    onRetry();
                }
            });
        }
        showTitleBar();
        failureView.setVisibility(View.VISIBLE);
    }

    public void hideFailureView() {
        if (failureView != null) {
            failureView.setVisibility(View.GONE);
        }
        // Hides the title bar even when no failure view was ever created.
        hideTitleBar();
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.rn_loading_layout, null, false);
            contentContainer2.addView(loadingView);

            // Looked up from the activity after the loading view is added, so the first view in
            // the hierarchy with this id receives the animation. This setup runs only on the first
            // call.
            SimpleDraweeView gifImage = (SimpleDraweeView) findViewById(R.id.image_animation);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(ImageLoader.resourceUri(R.drawable.rn_load_image))
                    .build();
            gifImage.setController(controller);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses; the retry button calls it after hiding the failure view.
     */
    public void onRetry() {
    }

    @Override
    public void attachRootView(ReactRootView reactRootView) {
        // Appended to the same container as the overlays; children added after it are drawn over
        // it.
        ViewGroup group = findViewById(R.id.content_container);
        group.addView(reactRootView);
    }

    @Override
    public void onText(String statusChanged) {
        // "1" shows the title bar, "0" hides it, and any other value is ignored.
        if ("1".equals(statusChanged)) {
            showTitleBar();
        } else if ("0".equals(statusChanged)) {
            hideTitleBar();
        }
    }

    @Override
    public void onError(String message) {
        getTitleTextView().setText(message);
    }

    @Override
    public void onStart2() {
        // Uses the base class's showLoading, which is separate from showLoadingView here.
        showLoading();
    }

    @Override
    public void onStop2() {
        hideLoading();
    }

    /**
     * Set in onPause and cleared in onResume once onContainerResume has been sent.
     */
    private boolean pausedForContainer = false;

    @Override
    public void handleException(Exception e) {
        // The exception is only logged and flagged, not rethrown.
        e.printStackTrace();
        exceptionOccurred = true;
    }
}
