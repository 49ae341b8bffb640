package com.za.core;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Encrypting a value for transport keeps the plain value out of the device log.
 */
@RunWith(RobolectricTestRunner.class)
public class StringUtil2Test {

    @Test
    public void encryptForHttpDoesNotLogThePlainValue() {
        ShadowLog.clear();
        StringUtil2.encryptForHttp("phone=13800000000");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg != null && item.msg.contains("13800000000"));
        }
    }
}
