package com.minofen.insurance.encouragegold.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exchange health money (zaapp://home.healthBonus.exchange), which the health money page's exchange entry opens. */
@RunWith(RobolectricTestRunner.class)
public class EGExchangeActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * With the cashier's answer (money, three cash items) and giftPolicy's (three insurance items): the money, the
     * first cash item and the first insurance item lie on the screen, and the first cash item's 兑换, tapped where it
     * lies, opens the exchange of that item.
     */
    @Test
    public void theMoneyCashAndInsuranceItemsLieOnTheScreenAndACashItemOpensItsExchange() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, EGExchangeActivity.ACTION_URI);
        EGExchangeActivity screen = Robolectric.buildActivity(EGExchangeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> screen.cashAdapter.getItemCount() == 3 && screen.welfareAdapter.getItemCount() == 3);
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View cash = screen.cash_recycler.getChildAt(0);
        View welfare = screen.welfare_recycler.getChildAt(0);
        assertEquals("12.50", screen.tv_eg_money.getText().toString());
        assertEquals("1.00", Screens.text(cash, R.id.tv_money));
        assertEquals("兑换", Screens.text(cash, R.id.tv_btn));
        assertEquals("尊享e生百万医疗险 1个月", Screens.text(welfare, R.id.tv_title));
        assertEquals("立即兑换", Screens.text(welfare, R.id.tv_btn));
        for (View shown : new View[] {screen.tv_eg_money, cash.findViewById(R.id.tv_btn), welfare.findViewById(R.id.tv_title),
                welfare.findViewById(R.id.tv_btn)}) {
            assertTrue(shown + " at " + Screens.top(shown), shown.getHeight() > 0 && Screens.top(shown) >= 0 && Screens.top(shown) + shown.getHeight() <= 1920);
        }
        Screens.tapAtCentre(window, cash.findViewById(R.id.tv_btn));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertEquals("1.00", Screens.text(exchange.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("现金红包", Screens.text(exchange.getWindow().getDecorView(), R.id.tv_title));
    }
}
