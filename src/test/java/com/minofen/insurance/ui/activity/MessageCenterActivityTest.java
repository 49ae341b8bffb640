package com.minofen.insurance.ui.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.listWithRows;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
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

import java.util.Arrays;
import java.util.List;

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

    /** A message type's row, tapped where it lies on the screen, opens that type's messages (zaapp://zai.message.detail) under its name. */
    @Test
    public void aTappedTypeShowsItsMessages() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View window = center.getWindow().getDecorView();
        idleUntil(() -> listWithRows(window) != null);
        layOutOnScreen(window);
        Rect row = new Rect();
        listWithRows(window).getChildAt(0).getGlobalVisibleRect(row);
        tap(window, row.centerX(), row.centerY());

        Intent opened = nextStarted(center);
        assertEquals("claim", opened.getStringExtra("MESSAGE_TYPE"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        View detailWindow = detail.getWindow().getDecorView();
        idleUntil(() -> listWithRows(detailWindow) != null);
        layOutOnScreen(detailWindow);
        List<String> shown = shownTexts(detailWindow);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("理赔消息", "理赔申请已受理", "2026-12-01 10:20", "理赔款已支付")));
    }
}
