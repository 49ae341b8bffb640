/*
 * Development variant that reads its entry module name from the default shared preferences key
 * "debug_entry_modulename", falling back to "ZAIReactEntryComponent". It loads that module right
 * after the base onCreate unless developer support is on and the overlay permission is missing on
 * API 23 or later. The other lifecycle overrides wrap the superclass calls in NBS instrumentation
 * begin and end calls.
 */
package com.minofen.reactnative;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.reactnative.host.ReactNativeAppHost;

@NBSInstrumented
public class ZAReactDevelopActivity extends ZAReactBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences debugPrefs;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Tracing starts before the base onCreate, and the matching end call comes after the
        // module load.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Assigned only after super.onCreate, so the initialize() call made while creating the
        // delegate returns the default name. The loadModule call below uses the stored preference.
        debugPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        debugPrefs.registerOnSharedPreferenceChangeListener(this);

        // True while developer support still lacks the overlay permission
        boolean hasOverlayPermission = getReactNativeHost().getUseDeveloperSupport()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(this);

        // An empty stored name skips loading. For example, on API 23 with developer support on and
        // no overlay grant, the flag is true and nothing loads.
        if (!TextUtils.isEmpty(initialize()) && !hasOverlayPermission) {
            loadModule(initialize());
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public ReactNativeHost buildReactNativeHost() {
        return new ReactNativeAppHost(getApplication()) {
            @Override
            public NativeModuleCallExceptionHandler createExceptionHandler() {
                return ZAReactDevelopActivity.this;
            }
        };
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public String initialize() {
        // The null check covers the call made during super.onCreate, before debugPrefs is set.
        return debugPrefs != null ? debugPrefs.getString("debug_entry_modulename", "ZAIReactEntryComponent") : "ZAIReactEntryComponent";
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Empty, so a changed module name takes effect only where initialize() is read again.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
