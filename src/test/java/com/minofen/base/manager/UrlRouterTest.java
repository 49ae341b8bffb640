package com.minofen.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Test
    public void openedPageTakesItsCallbackOnceByUriWithoutQuery() {
        final List<String> routed = new ArrayList<>();
        AppRouter.initialize((Application) ApplicationProvider.getApplicationContext(),
                Collections.<AppRouter.Interceptor2>singletonList(new AppRouter.Interceptor2() {
                    @Override
                    public void intercept(Chain chain, Context context, String uri, Bundle bundle, int reqCode) {
                        routed.add(uri + "|" + reqCode);
                    }
                }));
        RouterResultCallback callback = new RouterResultCallback();

        new UrlRouter().open(ApplicationProvider.getApplicationContext(),
                "  zaapp://zai.realNameAuth?params=abc ", null, callback);

        assertEquals(Collections.singletonList("zaapp://zai.realNameAuth?params=abc|-1"), routed);
        assertNull(UrlRouter.route("zaapp://zai.login"));
        assertSame(callback, UrlRouter.route("zaapp://zai.realNameAuth"));
        assertNull(UrlRouter.route("zaapp://zai.realNameAuth"));
    }
}
