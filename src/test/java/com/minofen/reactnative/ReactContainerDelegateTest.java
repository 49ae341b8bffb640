package com.minofen.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactContainerDelegateTest {

    @Test
    public void startsTheNamedModuleInTheHostsViewAndHandsOnPermissionAnswersOnce() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ReactRootView[] attached = new ReactRootView[1];
        final Bundle options = new Bundle();
        options.putString("route", "home");
        ReactContainerDelegate delegate = new ReactContainerDelegate(activity, "ZAIReactEntryComponent",
                new ReactContainerDelegate.ContainerCallback() {
                    @Override
                    public void attachRootView(ReactRootView reactRootView) {
                        attached[0] = reactRootView;
                    }
                }) {
            @Override
            public Bundle getLaunchOptions() {
                return options;
            }

            @Override
            public ReactNativeHost createReactNativeHost() {
                return new ReactNativeHost(activity.getApplication()) {
                    @Override
                    public boolean getUseDeveloperSupport() {
                        return false;
                    }

                    @Override
                    protected List<ReactPackage> getPackages() {
                        return Collections.emptyList();
                    }
                };
            }
        };

        delegate.onCreate(null);
        assertNotNull(attached[0]);
        assertEquals("ZAIReactEntryComponent", attached[0].getJSModuleName());
        assertEquals("home", attached[0].getAppProperties().getString("route"));
        assertNotNull(delegate.getReactInstanceManager().getCurrentReactContext());
        try {
            delegate.loadModule("Other");
            fail("a second module started in the same container");
        } catch (IllegalStateException expected) {
        }

        final int[] answers = new int[1];
        delegate.handlePermissionsRequest(new String[]{"android.permission.CAMERA"}, 7, new PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                answers[0]++;
                return requestCode == 7;
            }
        });
        delegate.handlePermissionsResult(3, new String[0], new int[0]);
        delegate.handlePermissionsResult(7, new String[0], new int[0]);
        delegate.handlePermissionsResult(7, new String[0], new int[0]);
        assertEquals(2, answers[0]);

        assertTrue(delegate.handleBackPressed());
        delegate.onDestroy();
        assertFalse(delegate.handleKeyUp(82, null));
    }
}
