package com.minofen.finance.financailpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinanBuyActivityTest {

    /**
     * The purchase screen, opened as the product detail's buy opens it, with an amount and the first card of
     * za-sales-finance/trade/myBanks: a finger on the agreement tick box enables 立即购买.
     */
    @Test
    public void tickingTheAgreementEnablesTheBuyButton() throws Exception {
        Screens.startFresco();
        ProDetailBean.Info product = new ProDetailBean.Info();
        product.productName = "众安稳健理财";
        product.productCode = "P001";
        Bundle bundle = new Bundle();
        bundle.putParcelable("productInfo", product);
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, FinanBuyActivity.ACTION_URI, bundle);
        FinanBuyActivity buy = Robolectric.buildActivity(FinanBuyActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> "工商银行".equals(((android.widget.TextView) buy.findViewById(R.id.bankcard_name)).getText().toString()));
        ((EditText) buy.findViewById(R.id.price_et)).setText("1000");
        View window = buy.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertFalse(buy.findViewById(R.id.buy_btn).isEnabled());

        Screens.tapAtCentre(window, buy.findViewById(R.id.checkbox));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buy.findViewById(R.id.buy_btn).isEnabled());
    }

    /** 招商银行, the second card of za-sales-finance/trade/myBanks, tapped in the card list, becomes the card that pays. */
    @Test
    public void aCardTappedInTheListIsChosen() throws Exception {
        FinanBuyActivity buy = openBuy();
        View window = buy.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, buy.findViewById(R.id.bank_container));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards.isShowing());
        View list = cards.getWindow().getDecorView();
        Screens.layOutOnScreen(list);
        RecyclerView banks = (RecyclerView) list.findViewById(R.id.banklist);
        Screens.tapAtCentre(list, banks.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("招商银行", ((TextView) buy.findViewById(R.id.bankcard_name)).getText().toString());
        assertFalse(cards.isShowing());
    }

    private static FinanBuyActivity openBuy() throws Exception {
        Screens.startFresco();
        ProDetailBean.Info product = new ProDetailBean.Info();
        product.productName = "众安稳健理财";
        product.productCode = "P001";
        Bundle bundle = new Bundle();
        bundle.putParcelable("productInfo", product);
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, FinanBuyActivity.ACTION_URI, bundle);
        FinanBuyActivity buy = Robolectric.buildActivity(FinanBuyActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> "工商银行".equals(((TextView) buy.findViewById(R.id.bankcard_name)).getText().toString()));
        return buy;
    }
}
