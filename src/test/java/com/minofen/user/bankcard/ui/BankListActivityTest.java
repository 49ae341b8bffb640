package com.minofen.user.bankcard.ui;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.testing.Screens;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * has_card_view, which the code shows once cards come, holds the card list and the add button under it
     * (a 24dp square): 添加银行卡 lies on the 1080x1920 window and a tap at its centre
     * opens the binding (the stand-in's user has a real name).
     */
    @Test
    public void theAddButtonUnderTheCardsIsTappedWhereItLies() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.infocenter.bankcard");
        ActivityController<BankListActivity> screen =
                Robolectric.buildActivity(BankListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View cards = screen.get().findViewById(R.id.has_card_view);
        long end = System.currentTimeMillis() + 10000;
        while (cards.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, cards.getVisibility());

        View window = screen.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        TextView add = screen.get().findViewById(R.id.have_card_goto_band_card);
        assertEquals("添加银行卡", add.getText().toString());
        int[] at = new int[2];
        add.getLocationInWindow(at);
        float x = at[0] + add.getWidth() / 2f, y = at[1] + add.getHeight() / 2f;
        assertTrue("add " + add.getWidth() + "x" + add.getHeight() + " at " + at[1], add.getHeight() > 0 && y < 1920);
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommonBindBankCardActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /** The second verify step opened with an intent that carries no extras shows its empty card field. */
    @Test
    public void theSecondVerifyStepOpensWithoutExtras() {
        BankCardVerifySecActivity sec = Robolectric.buildActivity(BankCardVerifySecActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), BankCardVerifySecActivity.class)).setup().get();
        assertEquals("", ((EditText) sec.findViewById(R.id.et_bank_card_no)).getText().toString());
    }
}
