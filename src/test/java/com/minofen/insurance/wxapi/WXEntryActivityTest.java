package com.minofen.insurance.wxapi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void keepsTheSignInAnswerForTheLoginPageAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";

        activity.onResp(resp);

        assertSame(resp, WXEntryActivity.getAuthResp());
        assertTrue(activity.isFinishing());
        WXEntryActivity.clearAuthResp();
        assertNull(WXEntryActivity.getAuthResp());
    }
}
