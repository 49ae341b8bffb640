package com.minofen.finance.qmh.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuanMinHuaIntroActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** Logged in, the scan-code intro names its agreement beside its box, above 立即开启, with no 重试 or 重新加载 of the error view. */
    @Test
    public void theIntroNamesItsAgreementBesideItsBoxAndNoErrorCopies() throws Exception {
        Screens.logIn();
        QuanMinHuaIntroActivity intro = Robolectric.buildActivity(QuanMinHuaIntroActivity.class).setup().get();
        TextView words = intro.findViewById(R.id.goto_tips);
        Screens.idleUntil(() -> words.getText().length() > 0);
        View window = intro.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertEquals("《马上花扫码付服务协议》", words.getText().toString());
        View box = intro.findViewById(R.id.cb_agree_proxy);
        int middle = Screens.top(words) + words.getHeight() / 2;
        assertTrue(middle > Screens.top(box) && middle < Screens.top(box) + box.getHeight());
        View open = intro.findViewById(R.id.btn_next);
        assertTrue(Screens.top(box) + box.getHeight() <= Screens.top(open) && Screens.top(open) + open.getHeight() <= 1920);
        List<String> shown = Screens.shownTexts(window);
        assertFalse(shown.toString(), shown.contains("重试") || shown.contains("重新加载"));
    }

    /** Logged in from the intro and back on it, 立即开启 loads the credit state, then goes on to the activation. */
    @Test
    public void openingAfterLoggingInFromTheIntroGoesOn() throws Exception {
        QuanMinHuaIntroActivity intro = Robolectric.buildActivity(QuanMinHuaIntroActivity.class).setup().get();
        View content = intro.findViewById(R.id.sc_qmh_intro);
        Screens.idleWhile(() -> content.getVisibility() != View.VISIBLE);
        Screens.logIn();
        ((CheckBox) intro.findViewById(R.id.cb_agree_proxy)).setChecked(true);
        View open = intro.findViewById(R.id.btn_next);
        open.performClick();
        Screens.idleUntil(() -> ReflectionHelpers.getField(intro, "creditStateResponse") != null);
        open.performClick();

        assertEquals(QmhActivateActivity.class.getName(), Screens.nextStarted(intro).getComponent().getClassName());
    }
}
