package com.minofen.policy.list.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.list.api.BankCardApi;
import com.minofen.user.bankcard.data.PolicyBankCardListDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PolicyBankListActivityTest {

    /**
     * The renewal's card list (zaapp://zai.policy.renewal.cardlist, with the policy number that the renewal detail's
     * change hands on) reads from the top: whose cards to bind, each card, then 添加银行卡 and 联系客服, all on the screen.
     */
    @Test
    public void theRenewalCardListShowsTheTipTheCardsAndItsLinks() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle policy = new Bundle();
        policy.putString("policyNo", "P2020000003");
        policy.putInt("bindType", 2);
        new AppRouter().navigate(from, "zaapp://zai.policy.renewal.cardlist", policy);
        PolicyBankListActivity cards = Robolectric.buildActivity(PolicyBankListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = cards.getWindow().getDecorView();
        idleUntil(() -> {
            layOutOnScreen(window);
            return shownTexts(window).containsAll(Arrays.asList("请绑定投保人张伟名下的银行卡", "**** **** **** 7890"));
        });

        assertTrue(shownTexts(window).toString(), shownTexts(window).containsAll(Arrays.asList("请绑定投保人张伟名下的银行卡",
                "**** **** **** 5678", "**** **** **** 7890", "添加银行卡", "联系客服")));
        View list = cards.findViewById(R.id.p_lv_bank_list);
        View add = cards.findViewById(R.id.p_have_card_goto_band_card);
        View service = cards.findViewById(R.id.p_bank_list_connect_kefu);
        assertTrue(top(cards.findViewById(R.id.bind_policy_card_tips)) < top(list) && top(list) < top(add));
        assertTrue(top(add) < top(service) && top(service) + service.getHeight() <= 1920);
    }

    /** A card list reply without a list (the holder has no cards) shows the no-card view. */
    @Test
    public void aCardListReplyWithoutAListShowsTheNoCardView() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle policy = new Bundle();
        policy.putString("policyNo", "P2020000003");
        policy.putInt("bindType", 2);
        new AppRouter().navigate(from, "zaapp://zai.policy.renewal.cardlist", policy);
        PolicyBankListActivity cards = Robolectric.buildActivity(PolicyBankListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = cards.getWindow().getDecorView();
        idleUntil(() -> {
            layOutOnScreen(window);
            return shownTexts(window).contains("**** **** **** 7890");
        });

        cards.onDataBack(BankCardApi.bankCardListType, new PolicyBankCardListDTO());

        assertEquals(View.VISIBLE, cards.findViewById(R.id.p_no_card_view).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.p_has_card_view).getVisibility());
    }
}
