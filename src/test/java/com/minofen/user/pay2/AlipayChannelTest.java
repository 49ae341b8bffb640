package com.minofen.user.pay2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.minofen.user.pay.PayResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An Alipay payment's result status decides which callback the payer hears. */
@RunWith(RobolectricTestRunner.class)
public class AlipayChannelTest {

    @After
    public void tearDown() {
        PayTask.setResult(null);
    }

    private String pay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] heard = new String[1];
        new AlipayChannel().pay(activity, new JSONObject().put("payParams", "order=1"), new PayResultListener() {
            @Override
            public void onSuccess(String memo, String result) {
                heard[0] = "success:" + result;
            }

            @Override
            public void onCancel(String memo) {
                heard[0] = "cancel";
            }

            @Override
            public void onFailure(String memo, String result) {
                heard[0] = "failure:" + memo;
            }
        });
        for (int i = 0; i < 200 && heard[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard[0];
    }

    @Test
    public void aPaymentThatIsNotMadeIsCancelledAndAPaidOneSucceeds() throws Exception {
        assertEquals("cancel", pay());

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"trade_no\":\"7\"}");
        paid.put("memo", "");
        PayTask.setResult(paid);
        assertEquals("success:{\"trade_no\":\"7\"}", pay());

        Map<String, String> failed = new HashMap<>();
        failed.put("resultStatus", "4000");
        failed.put("result", "{\"alipay_trade_app_pay_response\":{\"sub_msg\":\"no funds\"}}");
        PayTask.setResult(failed);
        assertEquals("failure:no funds", pay());
    }
}
