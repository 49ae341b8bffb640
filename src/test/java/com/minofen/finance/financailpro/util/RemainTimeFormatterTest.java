package com.minofen.finance.financailpro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.data.TimeObj;

import org.junit.Test;

public class RemainTimeFormatterTest {

    @Test
    public void splitsTheCountdownAndChecksTheAmountAgainstTheProductLimits() {
        // 1 day 2 h 3 min 4 s 5 ms
        TimeObj time = RemainTimeFormatter.formatRemainTime(((26L * 60 + 3) * 60 + 4) * 1000 + 5);
        assertEquals(1, time.day);
        assertEquals(2, time.hour);
        assertEquals(3, time.minute);
        assertEquals(4, time.second);
        assertEquals(5, time.milliSecond);
        assertEquals("26:03:04", RemainTimeFormatter.formatRemain(time));
        assertFalse(RemainTimeFormatter.isFinished(time));
        assertTrue(RemainTimeFormatter.isFinished(RemainTimeFormatter.fromRawValue(-100)));

        // limits in fen, the amount in yuan: 1000 to 50000 yuan may be bought
        ProDetailBean.Info product = new ProDetailBean.Info();
        product.minBuyAmt = 100000;
        product.remainAmt = 5000000;
        assertTrue(RemainTimeFormatter.isAllowed(product, 1000));
        assertFalse(RemainTimeFormatter.isAllowed(product, 999));
        assertFalse(RemainTimeFormatter.isAllowed(product, 50001));
        assertFalse(RemainTimeFormatter.isAllowed(null, 1000));
    }
}
