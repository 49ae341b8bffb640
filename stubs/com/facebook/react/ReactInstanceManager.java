// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Runs a React instance for the host activity. There is no JS engine here: the instance is its React
// context, made from the application, which hands the host's lifecycle and activity events on to the
// listeners that native modules register. The packages' native modules are registered with that context.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

public class ReactInstanceManager {

    private final ReactInstanceManagerBuilder settings;
    private ReactApplicationContext currentReactContext;
    private LifecycleState lifecycleState;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(ReactInstanceManagerBuilder settings) {
        this.settings = settings;
        this.lifecycleState = settings.initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(settings.packages);
    }

    public String getJSBundleFile() {
        return settings.jsBundleFile;
    }

    public boolean hasStartedCreatingInitialContext() {
        return currentReactContext != null;
    }

    public void createReactContextInBackground() {
        if (currentReactContext == null) {
            currentReactContext = new ReactApplicationContext(settings.application);
            for (ReactPackage reactPackage : settings.packages) {
                if (reactPackage instanceof LazyReactPackage) {
                    for (ModuleSpec spec : ((LazyReactPackage) reactPackage).getNativeModules(currentReactContext)) {
                        currentReactContext.registerNativeModule(spec.getType(), spec.getProvider());
                    }
                } else {
                    for (final NativeModule module : reactPackage.createNativeModules(currentReactContext)) {
                        currentReactContext.registerNativeModule(module.getClass(), new Provider<NativeModule>() {
                            @Override
                            public NativeModule get() {
                                return module;
                            }
                        });
                    }
                }
            }
        }
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backBtnHandler = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        backBtnHandler = null;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    /** With no JS to take the back press, the activity's own back handling runs. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentReactContext != null) {
            currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentReactContext != null) {
            currentReactContext.onNewIntent(intent);
        }
    }

    public void destroy() {
        onHostDestroy();
        currentReactContext = null;
    }
}
