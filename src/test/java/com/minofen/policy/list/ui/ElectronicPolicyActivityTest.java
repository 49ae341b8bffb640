package com.minofen.policy.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.ui.activity.authentication.VerificationCodeAuthenticationActivity;
import com.minofen.user.ui.activity.email.BindEmailActivity;
import com.minofen.user.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElectronicPolicyActivityTest {

    /**
     * 电子保单 (zaapp://zai.policy.electronic): 发送到邮箱 asks to confirm the account's email in a dialog whose
     * 取消 and 确定 stand below the address; 确定 tapped where it lies sends the policy.
     */
    @Test
    public void theEmailDialogShowsItsButtonsAndSendsThePolicy() throws Exception {
        Screens.logIn();
        UserManager.getInstance().getUserData().accountInfo = new AccountInfo();
        UserManager.getInstance().getUserData().accountInfo.email = "wangxiaoming@example.com";
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle policy = new Bundle();
        policy.putString("policyNo", "P2020000003");
        policy.putString("policyId", "9001");
        new AppRouter().navigate(from, ElectronicPolicyActivity.ACTION_URI, policy);
        ElectronicPolicyActivity screen = Robolectric.buildActivity(ElectronicPolicyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, screen.findViewById(R.id.layout_send_to_email));

        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogWindow = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(dialogWindow);
        List<String> shown = Screens.shownTexts(dialogWindow);
        assertTrue(shown.toString(), shown.contains("该电子保单将会发送到以下邮箱") && shown.contains("取消") && shown.contains("确定"));
        View confirm = dialog.findViewById(R.id.confirm);
        assertTrue(confirm.getHeight() > 0 && Screens.top(confirm) + confirm.getHeight() <= 1920);
        Screens.tapAtCentre(dialogWindow, confirm);
        Screens.idleWhile(dialog::isShowing);

        assertEquals("发送成功，请到邮箱中查看该邮件", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without an email on the account, 发送到邮箱 asks to complete it: the dialog's 确定 lies on the screen, and
     * tapped it goes through the identity check (code sent to the phone) on to the bind-email screen.
     */
    @Test
    public void withoutAnEmailTheDialogLeadsToBindingOne() throws Exception {
        Screens.logIn();
        UserManager.getInstance().getUserData().accountInfo = new AccountInfo();
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle policy = new Bundle();
        policy.putString("policyNo", "P2020000003");
        policy.putString("policyId", "9001");
        new AppRouter().navigate(from, ElectronicPolicyActivity.ACTION_URI, policy);
        ElectronicPolicyActivity screen = Robolectric.buildActivity(ElectronicPolicyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, screen.findViewById(R.id.layout_send_to_email));

        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogWindow = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(dialogWindow);
        List<String> shown = Screens.shownTexts(dialogWindow);
        assertTrue(shown.toString(), shown.contains("请先完善邮箱信息") && shown.contains("确定") && !shown.contains("取消"));
        View confirm = dialog.findViewById(R.id.confirm);
        assertTrue(confirm.getHeight() > 0 && Screens.top(confirm) + confirm.getHeight() <= 1920);
        Screens.tapAtCentre(dialogWindow, confirm);

        Intent check = Screens.nextStarted(screen);
        assertEquals(VerificationCodeAuthenticationActivity.class.getName(), check.getComponent().getClassName());
        VerificationCodeAuthenticationActivity code = Robolectric.buildActivity(VerificationCodeAuthenticationActivity.class,
                check).setup().get();
        View codeWindow = code.getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.resetpassword_sec_verify_edit)).setText("123456");
        Screens.layOutOnScreen(codeWindow);
        Screens.tapAtCentre(codeWindow, code.findViewById(R.id.resetpassword_sec_next_btn));

        Intent bind = Screens.nextStarted(screen);
        assertEquals(BindEmailActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(code.isFinishing());
    }
}
