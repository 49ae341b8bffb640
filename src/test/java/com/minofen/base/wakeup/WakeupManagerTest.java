package com.minofen.base.wakeup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.za.netlog.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WakeupManagerTest {

    /**
     * Wakeup started again after a stop still hears its engine: the stand-in engine answers each
     * start with its error event, which the listener logs.
     */
    @Test
    public void wakeupStartedAgainAfterAStopStillGetsTheEnginesEvents() {
        Context context = ApplicationProvider.getApplicationContext();
        boolean debug = LogUtil.debugEnabled;
        LogUtil.setDebugEnabled(true);
        try {
            WakeupManager.getInstance().startVoiceWakeup(context);
            WakeupManager.getInstance().stopVoiceWakeup(context);
            ShadowLog.clear();

            WakeupManager.getInstance().startVoiceWakeup(context);

            assertEquals(1, ShadowLog.getLogsForTag("SimpleWakeupListener").size());
        } finally {
            WakeupManager.getInstance().stopVoiceWakeup(context);
            LogUtil.setDebugEnabled(debug);
        }
    }
}
