package com.minofen.finance.msj.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashLoanApplyProcessActivityTest {

    /**
     * The credit application's steps (zaapp://zai.cash.loans.credit.process) each show their name and state in their
     * own row; with identity and card done, 完善通讯录 is the step to do and, tapped where it lies, opens the contacts form.
     */
    @Test
    public void theStepToDoOpensItsFormWhereItLies() throws Exception {
        // the credit steps are a signed-in user's (the intro sends others to the login first)
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CashLoanApplyProcessActivity.ACTION_URI);
        ActivityController<CashLoanApplyProcessActivity> screen =
                Robolectric.buildActivity(CashLoanApplyProcessActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            CashLoanApplyProcessActivity process = screen.get();
            View content = process.findViewById(R.id.ll_apply_process);
            // the stand-in's credit/home answer arrives first
            Screens.idleUntil(() -> content.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, content.getVisibility());

            // then a credit whose identity and card are done and whose contacts are not
            MsjCreditResponse answer = new MsjCreditResponse();
            answer.accountDetail = new MsjCreditInfo();
            answer.accountDetail.nickName = "小明";
            answer.accountDetail.isRealNameAuthDone = "1";
            answer.accountDetail.isDebitCardBind = "1";
            answer.accountDetail.isContactInfoCollected = "0";
            answer.accountDetail.isZhiMaDone = "0";
            answer.accountDetail.isFaceRecogDone = "0";
            process.onDataBack(0, answer);

            View window = process.getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            int[] steps = {R.id.ll_apply_step1, R.id.ll_apply_step2, R.id.ll_apply_step3, R.id.ll_apply_step4};
            String[] names = {"完善身份信息", "完善通讯录", "个人征信授权", "人脸识别"};
            for (int i = 0; i < steps.length; i++) {
                View step = process.findViewById(steps[i]);
                assertTrue(names[i], step.isShown() && step.getHeight() > 0 && Screens.top(step) + step.getHeight() <= 1920);
                assertTrue(names[i], Screens.shownTexts(step).contains(names[i]));
            }
            List<String> second = Screens.shownTexts(process.findViewById(R.id.ll_apply_step2));
            assertTrue(second.toString(), second.contains("去完成"));

            Screens.tapAtCentre(window, process.findViewById(R.id.ll_apply_step2));
            assertEquals(UserBasicInfosFillActivity.class.getName(),
                    Screens.nextStarted(process).getComponent().getClassName());
        } finally {
            screen.pause().stop().destroy();
            UserManager.getInstance().clearUserData();
        }
    }

    /** With no nickname the greeting masks the phone's 4th to 7th digits, also where they repeat its first ones. */
    @Test
    public void theGreetingMasksTheMiddleOfThePhone() throws Exception {
        Screens.logIn();
        UserManager.getInstance().getUserData().accountInfo.phoneNo = "13813815678";
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CashLoanApplyProcessActivity.ACTION_URI);
        ActivityController<CashLoanApplyProcessActivity> screen = Robolectric.buildActivity(
                CashLoanApplyProcessActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            CashLoanApplyProcessActivity process = screen.get();
            View content = process.findViewById(R.id.ll_apply_process);
            // the stand-in's credit/home answer has no nickname
            Screens.idleUntil(() -> content.getVisibility() == View.VISIBLE);
            TextView greeting = process.findViewById(R.id.user_nick_name);
            assertEquals("你好， 138****5678", greeting.getText().toString());
        } finally {
            screen.pause().stop().destroy();
            UserManager.getInstance().clearUserData();
        }
    }
}
