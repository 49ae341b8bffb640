// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// The context that native modules share: it keeps the current activity and the lifecycle and activity
// listeners and tells them of the host's events. There is no JS engine, so a JS module is a proxy that
// takes each call and does nothing. The native modules of the instance's packages are kept here: each
// is made (and initialized) when first asked for, as a lazy package's provider says.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import javax.inject.Provider;

public class ReactContext extends ContextWrapper {

    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
    private WeakReference<Activity> currentActivity;
    private final Map<Class<?>, Provider<?>> moduleProviders = new ConcurrentHashMap<>();
    private final Map<Class<?>, NativeModule> modules = new ConcurrentHashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** Registers a module of the instance under its class; it is made on the first getNativeModule. */
    public void registerNativeModule(Class<?> type, Provider<?> provider) {
        moduleProviders.put(type, provider);
    }

    /** The instance's module of this class, made and initialized on the first call; null if none is registered. */
    public synchronized <T extends NativeModule> T getNativeModule(Class<T> type) {
        NativeModule module = modules.get(type);
        if (module == null && moduleProviders.containsKey(type)) {
            module = (NativeModule) moduleProviders.get(type).get();
            module.initialize();
            modules.put(type, module);
        }
        return type.cast(module);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("equals") ? proxy == args[0]
                                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                    : jsInterface.getName();
                        }
                        return null;
                    }
                }));
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : activityListeners) {
            listener.onNewIntent(intent);
        }
    }
}
