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
 * CacheUtils as its callers use it: the entry screen's business origin (putString) is read back by
 * AppPackageUtil, and a cached object is cleared by putting null (putObject).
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
        CacheUtils.putString("intent_key_biz_origin", "xyz");
        assertEquals("abc%2Bxyz", AppPackageUtil.getEncodedChannel());
    }

    @Test
    public void puttingNullClearsACachedObject() {
        Cached cached = new Cached();
        cached.name = "banner";
        CacheUtils.putObject("KeyBabyChildMallInfo", cached);
        assertEquals("banner", CacheUtils.getObject("KeyBabyChildMallInfo", Cached.class).name);

        CacheUtils.putObject("KeyBabyChildMallInfo", null);
        assertNull(CacheUtils.getObject("KeyBabyChildMallInfo", Cached.class));
    }
}
