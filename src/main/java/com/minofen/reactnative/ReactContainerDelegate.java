package com.minofen.reactnative;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Runs one React module inside a host activity: it makes the root view, starts the module in it
 * and hands the activity's lifecycle, results, intents, back presses and permission answers to the
 * React instance. The host gets the root view through ContainerCallback, so it decides where the
 * view goes in its own layout.
 */
public class ReactContainerDelegate {

    /**
     * The host activity's side of the container.
     */
    public interface ContainerCallback {
        void attachRootView(ReactRootView reactRootView);
    }

    private final Activity activity;
    private final String mainComponentName;
    private final ContainerCallback callback;
    private ReactRootView reactRootView;
    private ReactNativeHost reactNativeHost;
    private PermissionListener permissionListener;

    public ReactContainerDelegate(Activity activity, String mainComponentName, ContainerCallback callback) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
        this.callback = callback;
    }

    /**
     * The initial properties of the module; none by default.
     */
    public Bundle getLaunchOptions() {
        return null;
    }

    /**
     * The host that owns the React instance; made once, on first use.
     */
    public ReactNativeHost createReactNativeHost() {
        return null;
    }

    public ReactNativeHost getReactNativeHost() {
        if (reactNativeHost == null) {
            reactNativeHost = createReactNativeHost();
        }
        return reactNativeHost;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Starts no module: each host calls loadModule when its bundle is ready (the diff screen once
     * its patch is merged, the developer screen after its overlay check, the packager screen in
     * its onCreate), and a second start would be refused.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Starts the named module in a new root view and gives the view to the host. A second call
     * while a module runs is refused.
     */
    public void loadModule(String moduleName) {
        if (reactRootView != null) {
            throw new IllegalStateException("Cannot loadModule while a module is loaded");
        }
        reactRootView = new ReactRootView(activity);
        reactRootView.startReactApplication(getReactInstanceManager(), moduleName, getLaunchOptions());
        if (callback != null) {
            callback.attachRootView(reactRootView);
        }
    }

    public void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostPause();
        }
    }

    public void onResume() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostResume(activity,
                    activity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) activity : null);
        }
    }

    public void onDestroy() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostDestroy();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Key presses are the activity's own: with no developer menu here, none is taken.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * True when the React instance took the back press; it calls the host's
     * invokeDefaultOnBackPressed when JS does not handle it.
     */
    public boolean handleBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public boolean handleNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Asks the system for the permissions and keeps the listener until an answer reaches it.
     */
    public void handlePermissionsRequest(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * The listener is dropped once it says the answer was its own.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
