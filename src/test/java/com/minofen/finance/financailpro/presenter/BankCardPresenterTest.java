package com.minofen.finance.financailpro.presenter;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.finance.financailpro.data.BankCardBean;
import com.minofen.finance.financailpro.data.PreTradeBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardPresenterTest {

    /** The buy screen's SMS code, once the backend accepts it, moves the input panel on (onSmsSent). */
    @Test
    public void anAcceptedSmsCodeMovesTheBuyOn() throws Exception {
        final boolean[] sent = {false};
        BankCardPresenter presenter = new BankCardPresenter(ApplicationProvider.getApplicationContext(),
                new BankCardPresenter.BankCardView() {
                    @Override public void onRequestStart() { }
                    @Override public void showCards(ArrayList<BankCardBean.Info> backCards) { }
                    @Override public void onUnbound() { }
                    @Override public void onSmsSent() { sent[0] = true; }
                    @Override public void showTradeNo(String tradeNo) { }
                    @Override public void showPreTrade(PreTradeBean.Info data, boolean isSuccess, String msg) { }
                });
        presenter.confirmSmsCode("123456", new BankCardBean.Info(), new PreTradeBean.Info());
        idleUntil(() -> sent[0]);
        assertTrue(sent[0]);
    }
}
