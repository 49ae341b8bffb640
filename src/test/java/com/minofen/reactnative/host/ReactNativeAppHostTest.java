package com.minofen.reactnative.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.minofen.reactnative.module.ReactSystemInfoModule;
import com.minofen.reactnative.packages.AppReactPackage;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeAppHostTest {

    /** The app's React host registers every module of the app's package, so each can be reached and made. */
    @Test
    public void everyAppModuleIsReachableThroughTheHostsInstance() {
        ReactInstanceManager manager = new ReactNativeAppHost(RuntimeEnvironment.getApplication()).getReactInstanceManager();
        manager.createReactContextInBackground();
        ReactContext context = manager.getCurrentReactContext();

        // JS reaches a module by its name: each of the package's 32 modules is made under a name of its own
        Set<String> names = new HashSet<>();
        for (ModuleSpec spec : new AppReactPackage().getNativeModules(null)) {
            NativeModule module = context.getNativeModule(spec.getType().asSubclass(NativeModule.class));
            assertTrue(spec.getType().getSimpleName(), spec.getType().isInstance(module) && !module.getName().isEmpty());
            names.add(module.getName());
        }
        assertEquals(32, names.size());
        // the system info the JS side reads names the app's backend, which points at the local backend here
        Object host = context.getNativeModule(ReactSystemInfoModule.class).getConstants().get("appHostUrl");
        assertEquals(ApiEndpoints.getAppApiBase(), host);
        assertTrue(String.valueOf(host).startsWith(LocalBackend.start().baseUrl()));
    }
}
