package com.minofen.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CacheUtils.put as its callers use it: the entry screen's business origin is read back by
 * AppPackageUtil, and a cached object is cleared by putting null.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    public static class Cached {
        String name;
    }

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        ProcessHelper.appContext = context;
        AppUtil.context = context;
        CacheUtils.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsUtil.prefs = CacheUtils.prefs;
    }

    @After
    public void tearDown() {
        AppPackageUtil.channel = "";
    }

    @Test
    public void bizOriginReachesTheEncodedChannel() {
        AppPackageUtil.channel = "abc";
        CacheUtils.put("intent_key_biz_origin", "xyz");
        assertEquals("abc%2Bxyz", AppPackageUtil.getEncodedChannel());
    }

    @Test
    public void puttingNullClearsACachedObject() {
        Cached cached = new Cached();
        cached.name = "banner";
        CacheUtils.put("KeyBabyChildMallInfo", cached);
        assertEquals("banner", CacheUtils.get("KeyBabyChildMallInfo", Cached.class).name);

        CacheUtils.put("KeyBabyChildMallInfo", null);
        assertNull(CacheUtils.get("KeyBabyChildMallInfo", Cached.class));
    }
}
