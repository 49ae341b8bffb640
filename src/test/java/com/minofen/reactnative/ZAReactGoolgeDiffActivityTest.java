package com.minofen.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactRootView;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ZAReactGoolgeDiffActivityTest {

    /** A route whose bundle was merged before opens its module on that bundle once the patch thread found it, with no failure view. */
    @Test
    public void aMergedBundleOpensItsModule() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppEnv.context = app;
        ReactGoogleDiffPatch patch = new ReactGoogleDiffPatch.GoogleDiffPatchBuilder(app).setRouteKey("zaapp://zai.test.page")
                .setPatchUrl(LocalBackend.start().baseUrl() + "/none.patch").setUseCache(true).build();
        File bundle = patch.getBundleFile(app);
        bundle.getParentFile().mkdirs();
        bundle.createNewFile();
        ZAReactGoolgeDiffActivity screen = Robolectric.buildActivity(ZAReactGoolgeDiffActivity.class,
                new Intent(app, ZAReactGoolgeDiffActivity.class).putExtra("ReactPatchKey", patch)).setup().get();
        for (int i = 0; i < 250 && screen.findViewById(R.id.image_animation).isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }

        ViewGroup container = screen.findViewById(R.id.content_container);
        // the module's view is the last one added (a failure view would follow it)
        View last = container.getChildAt(container.getChildCount() - 1);
        assertTrue(last instanceof ReactRootView);
        assertEquals("ZAIReactEntryComponent", ((ReactRootView) last).getJSModuleName());
    }

    /** The packager screen starts its entry module as it opens. */
    @Test
    public void thePackagerScreenOpensItsEntryModule() {
        ZAReactSingleEngineActivity screen = Robolectric.buildActivity(ZAReactSingleEngineActivity.class).setup().get();
        ViewGroup container = screen.findViewById(R.id.content_container);
        assertEquals("ZAIReactEntryComponent", ((ReactRootView) container.getChildAt(0)).getJSModuleName());
    }
}
