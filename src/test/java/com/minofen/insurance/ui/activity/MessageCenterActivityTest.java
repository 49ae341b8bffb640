package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.CacheUtils;
import com.minofen.insurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * The cache is kept in a static field from the first test's application, so it holds what
     * earlier tests' screens stored (the message center opened by ActivitiesStartTest keeps its
     * count there): this test starts on the store of its own application, as a fresh install does.
     */
    @Before
    public void freshCache() {
        ReflectionHelpers.setStaticField(CacheUtils.class, "prefs",
                PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()));
    }

    /**
     * The message center asks the backend for the message types on opening, shows them in place of
     * the empty view, and keeps the unread count of all types together (3 + 2) for the "mine" tab.
     */
    @Test
    public void loadsTheMessageTypesAndKeepsTheirUnreadTotal() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();

        long end = System.currentTimeMillis() + 10000;
        while (CacheUtils.getInt("message_count_with_all_types", -1) == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(LocalBackend.start().requests().contains("POST app/message/type/list"));
        assertEquals(5, CacheUtils.getInt("message_count_with_all_types", -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.msg_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
    }
}
