package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The payout account of a submitted claim changed from its progress screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPayOffAccountActivityTest {

    /**
     * 修改支付账号 opens the form with the claim's 收款账户 row across the screen; 新增账户, tapped where it
     * lies, opens the new-account form for the claim's payee, and the account added there is what 提交 sends.
     */
    @Test
    public void theAccountAddedIsSentAsTheClaimsPayoutAccount() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        Intent row = new Intent().putExtra("reportNo", "R8101").putExtra("claimId", "CL8101")
                .putExtra("claimCode", "common").putExtra("policyId", "8101")
                .putExtra("KEY_MODIFY_CLAIM_MATERIAL", "0").putExtra("KEY_MODIFY_PAY_ACCOUNT", "1");
        ActivityController<ClaimSummaryActivity> summaryController = Robolectric.buildActivity(ClaimSummaryActivity.class, row).setup();
        ClaimSummaryActivity summary = summaryController.get();
        idleWhile(() -> summary.claimSummary == null);
        Screens.layOutOnScreen(summary.getWindow().getDecorView());
        Screens.tapAtCentre(summary.getWindow().getDecorView(), summary.mModifyAccount);
        Intent opened = nextStarted(summary);
        assertEquals(ModifyPayOffAccountActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ModifyPayOffAccountActivity> formController =
                Robolectric.buildActivity(ModifyPayOffAccountActivity.class, opened).setup();
        ModifyPayOffAccountActivity form = formController.get();
        View window = form.getWindow().getDecorView();
        ArrayList<View> labels = new ArrayList<>();
        idleUntil(() -> {
            window.findViewsWithText(labels, "新增账户", View.FIND_VIEWS_WITH_TEXT);
            return !labels.isEmpty();
        });
        Screens.layOutOnScreen(window);

        assertEquals(1080, form.materialComponent.getWidth());
        View add = labels.get(0);
        int[] at = new int[2];
        add.getLocationInWindow(at);
        assertTrue(add.isShown() && add.getWidth() > 0 && at[0] + add.getWidth() <= 1080 && at[1] + add.getHeight() <= 1920);
        Screens.tapAtCentre(window, add);
        ActivityController<AddAccountActivity> addController = Robolectric.buildActivity(AddAccountActivity.class, nextStarted(form)).setup();
        AddAccountActivity account = addController.get();
        assertEquals("张三", ((TextView) account.findViewById(R.id.tv_payee)).getText().toString());

        // the new account: a bank picked from the payment methods, its number typed, saved
        View accountWindow = account.getWindow().getDecorView();
        Screens.layOutOnScreen(accountWindow);
        // the form reads top to bottom: 选择收款方式, the payee, the account number (each named by its hint), 提交
        View[] order = {account.findViewById(R.id.ll_select_account_method), account.findViewById(R.id.tv_payee),
                account.findViewById(R.id.tv_receipt_account), account.findViewById(R.id.btn_add_account)};
        assertTrue(Screens.readDown(order));
        assertEquals("请输入收款人姓名", ((TextView) order[1]).getHint().toString());
        assertEquals("请输入收款账号", ((TextView) order[2]).getHint().toString());
        Screens.tapAtCentre(accountWindow, account.findViewById(R.id.ll_select_account_method));
        ActivityController<SelectPaymentMethodActivity> pickController =
                Robolectric.buildActivity(SelectPaymentMethodActivity.class, nextStarted(account)).setup();
        View pickWindow = pickController.get().getWindow().getDecorView();
        Screens.layOutOnScreen(pickWindow);
        Screens.tapAtCentre(pickWindow, ((RecyclerView) pickController.get().findViewById(R.id.bankList)).getChildAt(1));
        ((TextView) account.findViewById(R.id.tv_receipt_account)).setText("6222021234567890");
        Screens.layOutOnScreen(accountWindow);
        Screens.tapAtCentre(accountWindow, account.findViewById(R.id.btn_add_account));
        idleUntil(account::isFinishing);

        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).contains("中国工商银行 **** **** **** 7890"));

        // the payee row, tapped where it lies, now opens the account chooser: titles above their lists, the radio beside its account
        Screens.tapAtCentre(window, form.findViewById(R.id.rl_account_info));
        ActivityController<SelectPayAccountActivity> chooserController =
                Robolectric.buildActivity(SelectPayAccountActivity.class, nextStarted(form)).setup();
        SelectPayAccountActivity chooser = chooserController.get();
        View chooserWindow = chooser.getWindow().getDecorView();
        idleUntil(() -> chooser.accountAdapter.getItemCount() > 1);
        Screens.layOutOnScreen(chooserWindow);
        assertTrue(!Screens.shownTexts(chooserWindow).contains("网络异常"));
        assertTrue(Screens.readDown(chooser.tvMyBankCard, chooser.myBankRecyclerview, chooser.tvMoreAccount, chooser.selectAccountRecyclerView));
        View card = chooser.myBankRecyclerview.getChildAt(0);
        View radio = card.findViewById(R.id.account_checkbox);
        View cardText = card.findViewById(R.id.account_info);
        assertEquals("中国工商银行 **** **** **** 7890", ((TextView) cardText).getText().toString());
        assertTrue(radio.isShown() && Math.abs(Screens.top(radio) + radio.getHeight() / 2 - Screens.top(cardText) - cardText.getHeight() / 2) < 8);
        assertEquals(2, chooser.selectAccountRecyclerView.getChildCount());
        chooserController.pause().stop().destroy();

        int from = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, form.btnSubmit);
        idleUntil(() -> Screens.requestsSince(from).contains("POST za-clare/app/claim/structure/account/modify"));
        assertTrue(Screens.requestsSince(from).contains("POST za-clare/app/claim/structure/account/modify"));
        String sent = Screens.sent("za-clare/app/claim/structure/account/modify");
        assertTrue(sent, sent.contains("R8101") && sent.contains("6222021234567890") && sent.contains("中国工商银行"));

        pickController.pause().stop().destroy();
        addController.pause().stop().destroy();
        formController.pause().stop().destroy();
        summaryController.pause().stop().destroy();
        UserManager.getInstance().clearUserData();
    }
}
