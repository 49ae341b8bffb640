package com.minofen.finance.msj.ui.credit;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;


import com.minofen.user.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MsjBindBankCardActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * The cash-loan bind-card screen looks up the card's bank when the number is entered, then
     * asks for the SMS code under its own bind type ("3") and product ("ZYXJD").
     */
    @Test
    public void looksUpTheBankThenRequestsTheCodeForTheCashLoanProduct() throws Exception {
        Screens.startFresco();
        UserManager.getInstance().updateLoginState(new UserLoginState());
        UserManager.getInstance().getUserData().accountInfo.userName = "Wang Fang";
        MsjBindBankCardActivity activity = Robolectric.buildActivity(MsjBindBankCardActivity.class).setup().get();

        EditText cardNumber = activity.findViewById(R.id.band_card_tv_card_num);
        cardNumber.setText("6222020012345678");
        activity.onFocusChange(cardNumber, false);
        TextView bankName = activity.findViewById(R.id.bank_name);
        waitFor(bankName, "Test Bank");
        assertEquals("Test Bank", bankName.getText().toString());

        ((EditText) activity.findViewById(R.id.band_card_tv_phone_name)).setText("13800138000");
        TextView getCode = activity.findViewById(R.id.band_card_get_ver_code);
        assertTrue(getCode.isEnabled());
        // the screen's click handler, called directly: ButterKnife's debounce can hold a click
        // for as long as an earlier test's main looper keeps its re-enable message
        activity.onViewClicked(getCode);
        String path = "za-clare/app/bankcard-management/send-captcha-for-bind-bankcard";
        idleUntil(() -> LocalBackend.start().requests().contains("POST " + path));
        assertTrue(LocalBackend.start().requests().toString(), LocalBackend.start().requests().contains("POST " + path));

        JSONObject posted = new JSONObject(new JSONObject(read(LocalBackend.start().baseUrl() + path)).getString("data"));
        assertEquals("Wang Fang", posted.getString("name"));
        assertEquals("6222020012345678", posted.getString("bankCardNo"));
        assertEquals("13800138000", posted.getString("bankReservationPhone"));
        assertEquals("3", posted.getString("bindType"));
        assertEquals("ZYXJD", posted.getString("productId"));
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        idleUntil(() -> text.contentEquals(view.getText()));
    }

    /** What the backend keeps for a path it was posted to. */
    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
