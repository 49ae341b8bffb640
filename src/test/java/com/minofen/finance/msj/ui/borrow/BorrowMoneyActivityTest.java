package com.minofen.finance.msj.ui.borrow;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjCreditBanCardInfo;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.ui.credit.CashLoanIntroActivity;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowMoneyActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** The agreement's name stands on the box's row, inside the window. */
    private static void besideItsBox(View box, TextView words, String name) {
        assertEquals(name, words.getText().toString());
        int middle = Screens.top(words) + words.getHeight() / 2;
        assertTrue(middle > Screens.top(box) && middle < Screens.top(box) + box.getHeight() && Screens.top(box) + box.getHeight() <= 1920);
    }

    /**
     * The cash-loan intro names its agreement beside its box; borrowing, the amount typed, shows the calculated interest
     * under 利息 on the repayment plan's row, each card under its own label, and the loan agreement beside its box.
     */
    @Test
    public void theBorrowPageLabelsTheInterestTheCardsAndTheAgreement() throws Exception {
        Screens.logIn();
        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class).setup().get();
        nextStarted(intro);
        Screens.layOutOnScreen(intro.getWindow().getDecorView());
        besideItsBox(intro.findViewById(R.id.cb_agree_proxy), intro.findViewById(R.id.goto_tips), "《马上金用户服务协议》");

        MsjCreditInfo credit = new MsjCreditInfo();
        credit.creditBalance = "32000";
        credit.channelDebitCardInfoList = new ArrayList<>(Arrays.asList(new MsjCreditBanCardInfo()));
        credit.channelDebitCardInfoList.get(0).bankName = "招商银行";
        credit.channelDebitCardInfoList.get(0).bankCardNo = "6222021234567890";
        credit.currentReceiptBankCard = credit.channelDebitCardInfoList.get(0);
        BorrowMoneyActivity page = Robolectric.buildActivity(BorrowMoneyActivity.class,
                new Intent().putExtra("query_ocr_info", credit)).setup().get();
        ((TextView) page.findViewById(R.id.edit_borrow_money_count)).setText("5000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View window = page.getWindow().getDecorView();
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.shownTexts(window).contains("288.00");
        });

        List<String> shown = Screens.shownTexts(window);
        assertEquals(shown.toString(), Arrays.asList("还款计划", "利息", "288.00"),
                shown.subList(shown.indexOf("还款计划"), shown.indexOf("还款计划") + 3));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收款银行卡", "还款银行卡")) && !shown.contains("还款方式"));
        besideItsBox(page.findViewById(R.id.borrow_agree_check), page.findViewById(R.id.goto_tips), "《马上金借款协议》");
    }
}
