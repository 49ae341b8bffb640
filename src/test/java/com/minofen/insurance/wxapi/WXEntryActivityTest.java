package com.minofen.insurance.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.ui.activity.ShareActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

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

    /** WeChat's answer to a share ShareActivity sent reaches ShareActivity, which hands it on as the app's share result. */
    @Test
    public void aWeChatShareAnswerReachesTheShareScreen() {
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class).setup();
        final int[] value = {-1};
        IAppServiceDataMgr.IServiceDataCallback heard = (event, item, code, msg, data) -> {
            if (event == 302 && "BROADCAST_APP_SHARERESULT".equals(((ZABroadcastItem) item).getItemID())) {
                value[0] = ((Bundle) ((ZABroadcastItem) item).getItemValue()).getInt("share_result_value");
            }
            return false;
        };
        AppModuleMgr.instance.getAppServiceDataMgr().setDataCallback(heard);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AppModuleMgr.instance.getAppServiceDataMgr().removeDataCallback(heard);
        WXEntryActivity.clearAuthResp();
        // ShareActivity's relay stays in the app's service data callbacks until it is destroyed
        share.pause().stop().destroy();
        assertEquals(1, value[0]);
    }

    /** An intent that WeChat's handler does not take calls no callback; the blank screen closes anyway. */
    @Test
    public void anIntentWeChatDoesNotTakeClosesTheScreen() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertNull(WXEntryActivity.getAuthResp());
    }
}
