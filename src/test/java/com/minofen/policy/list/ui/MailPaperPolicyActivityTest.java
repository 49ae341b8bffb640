package com.minofen.policy.list.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.data.MyRecipientAddressData;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailPaperPolicyActivityTest {

    private static final String APPLY = "za-dm-skywalker/v1/app/policy/detail/paperPolicy/apply";

    /** Opened with the policy id and type alone, 确认邮寄 and the dialog's 确定 ask to mail that policy by its id. */
    @Test
    public void aPolicyOpenedByItsIdIsMailedByItsId() throws Exception {
        Screens.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailPaperPolicyActivity.class);
        intent.putExtra("policyId", "9001");
        intent.putExtra("policyType", "1");
        int from = LocalBackend.start().requests().size();
        MailPaperPolicyActivity screen = Robolectric.buildActivity(MailPaperPolicyActivity.class, intent).setup().get();
        Screens.idleUntil(() -> Screens.requestsSince(from).stream().anyMatch(r -> r.endsWith("app/user/address/list")));
        Screens.idleUntil(() -> screen.layout_paper_policy_default_address.getVisibility() == View.GONE);
        MyRecipientAddressData address = new MyRecipientAddressData();
        address.reciveName = "王小明";
        address.phoneNo = "13800000000";
        address.wholeAddress = "上海市黄浦区中山东一路1号";
        screen.defaultAddress = address;
        screen.refreshAddressView();
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        Screens.tapAtCentre(window, screen.btn_confirm_express);
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogWindow = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(dialogWindow);
        Screens.tapAtCentre(dialogWindow, dialog.findViewById(R.id.tv_dialog_confirm_pressed));
        Screens.idleUntil(() -> Screens.requestsSince(from).stream().anyMatch(r -> r.endsWith(APPLY)));

        List<String> sent = Screens.requestsSince(from);
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.endsWith(APPLY)));
        String body = Screens.sent(APPLY);
        assertTrue(body, body.contains("9001"));
    }
}
