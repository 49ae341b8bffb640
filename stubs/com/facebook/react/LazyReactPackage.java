// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A package that names its modules by ModuleSpec, so each is made only when its provider is asked.
package com.facebook.react;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LazyReactPackage implements ReactPackage {

    /** Lists the package's modules by the name in their @ReactModule, read from the classes. */
    public static ReactModuleInfoProvider getReactModuleInfoProviderViaReflection(LazyReactPackage lazyReactPackage) {
        final Map<String, Class<?>> modules = new HashMap<>();
        for (ModuleSpec spec : lazyReactPackage.getNativeModules(null)) {
            ReactModule annotation = spec.getType().getAnnotation(ReactModule.class);
            if (annotation != null) {
                modules.put(annotation.name(), spec.getType());
            }
        }
        return new ReactModuleInfoProvider() {
            @Override
            public Map<String, Class<?>> getReactModuleInfos() {
                return modules;
            }
        };
    }

    public abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return new ArrayList<>();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ModuleSpec spec : getNativeModules(reactContext)) {
            modules.add((NativeModule) spec.getProvider().get());
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        for (ModuleSpec spec : getViewManagers(reactContext)) {
            managers.add((ViewManager) spec.getProvider().get());
        }
        return managers;
    }
}
