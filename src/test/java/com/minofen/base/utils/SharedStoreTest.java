package com.minofen.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * appbasemodule's AppSettings (AppPreferences, KeyValueStore) and base's PrefsUtil/CacheUtils keep
 * the app's settings in one store: what one writes the other reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStoreTest {

    @Before
    public void setUp() {
        // PrefsUtil holds the default preferences of the context it first saw; here that is the
        // application context that AppSettings uses, as in the app
        Context context = AppBootstrap.instance.getContext();
        AppUtil.context = context;
        PrefsUtil.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @After
    public void tearDown() {
        AppPackageUtil.channel = "";
    }

    /** The business origin of the logged-out menu's entry reaches the channel that requests carry. */
    @Test
    public void theMenusBusinessOriginReachesTheEncodedChannel() {
        AppPackageUtil.channel = "abc";
        // what MyUnloginFragment stores when a menu entry is chosen
        AppSettings.preferences.put("intent_key_biz_origin", "xyz");

        assertEquals("abc%2Bxyz", AppPackageUtil.getEncodedChannel());
    }
}
