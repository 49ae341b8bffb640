package com.minofen.policy.custom;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.ui.ShareSinglePolicyActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomPolicyDetailActivityTest {

    /** A self-added policy's detail (zaapp://zai.policy.custom.detail) shows its type, name, company, cover, premium and term. */
    @Test
    public void theDetailShowsThePolicyTheBackendHolds() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CustomPolicyDetailActivity.ACTION_URI + "?params=" + Uri.encode("{\"policyId\":\"301\"}"));
        Intent started = shadowOf(from).getNextStartedActivity();
        CustomPolicyDetailActivity detail = Robolectric.buildActivity(CustomPolicyDetailActivity.class, started).setup().get();

        TextView company = detail.findViewById(R.id.company_name);
        idleWhile(() -> company.getText().length() == 0);
        // the backend's policy 301: a life policy (category 6) of 20 years
        assertEquals("人寿险", ((TextView) detail.findViewById(R.id.policy_style)).getText().toString());
        assertEquals("长青终身寿险", ((TextView) detail.findViewById(R.id.policy_name)).getText().toString());
        assertEquals("长青人寿", company.getText().toString());
        assertEquals("500000", ((TextView) detail.findViewById(R.id.baoe)).getText().toString());
        assertEquals("3600", ((TextView) detail.findViewById(R.id.baofei)).getText().toString());
        assertEquals("20年", ((TextView) detail.findViewById(R.id.guarantee_time)).getText().toString());
    }

    /** 编辑 on the detail opens 管理保单详情 (zaapp://zai.policy.custom.edit): the policy's values stand beside their labels, 删除 and 提交 below them on the screen. */
    @Test
    public void itsEditScreenShowsThePolicyBesideItsLabels() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CustomPolicyDetailActivity.ACTION_URI + "?params=" + Uri.encode("{\"policyId\":\"301\"}"));
        CustomPolicyDetailActivity detail = Robolectric.buildActivity(CustomPolicyDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idleWhile(() -> detail.getTitlebar().getMenus().isEmpty());
        View detailWindow = detail.getWindow().getDecorView();
        Screens.layOutOnScreen(detailWindow);
        Screens.tapAtCentre(detailWindow, detail.getTitlebar().getMenus().get(0));
        CustomPolicyEditActivity edit = Robolectric.buildActivity(CustomPolicyEditActivity.class,
                Screens.nextStarted(detail)).setup().get();
        View window = edit.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("被保人", "张三", "保险名称", "长青终身寿险", "保单类型", "人寿险",
                "保障起期", "2026-01-01", "保障期限", "20年", "保额(元)", "500000", "保费(元)", "3600", "保险公司", "长青人寿",
                "保单号", "P301", "删除", "提交")));
        for (int id : new int[]{R.id.policy_order, R.id.delete, R.id.commit}) {
            View view = edit.findViewById(id);
            assertTrue(view.getHeight() > 0 && Screens.top(view) + view.getHeight() <= 1920);
        }
    }

    /** A screenshot of a policy that can be shared brings up 分享截图 at the foot of the screen; tapped there, it opens the share link with channelType 16. */
    @Test
    public void theScreenshotPromptOpensTheShareLink() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CustomPolicyDetailActivity.ACTION_URI + "?params=" + Uri.encode("{\"policyId\":\"301\"}"));
        CustomPolicyDetailActivity detail = Robolectric.buildActivity(CustomPolicyDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView company = detail.findViewById(R.id.company_name);
        idleWhile(() -> company.getText().length() == 0);

        // the screen's screenshot detector hands it the new screenshot
        ScreenshotDetector detector = ReflectionHelpers.getField(detail, "screenShotHelper");
        ScreenshotDetector.OnShotListener shot = ReflectionHelpers.getField(detector, "listener");
        shot.onShot("/storage/emulated/0/Pictures/Screenshots/Screenshot_20260101.png");
        View window = detail.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View prompt = detail.findViewById(R.id.screen_short);
        assertTrue(prompt.isShown() && prompt.getHeight() > 0 && Screens.top(prompt) + prompt.getHeight() <= 1920);
        assertTrue(Screens.shownTexts(prompt).contains("分享截图"));

        Screens.tapAtCentre(window, prompt);
        Intent share = Screens.nextStarted(detail);
        assertEquals(ShareSinglePolicyActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.toUri(0), share.toUri(0).contains("channelType=16"));
    }
}
