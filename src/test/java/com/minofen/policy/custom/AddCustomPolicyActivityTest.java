package com.minofen.policy.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddCustomPolicyActivityTest {

    /**
     * 添加保单 (zaapp://zai.policy.addcustom): each field stands beside its label on the phone's screen and
     * 提交 lies below them; filled in and tapped where it lies, the policy goes to the backend.
     */
    @Test
    public void theFormFitsTheScreenAndItsCommitSendsThePolicy() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, AddCustomPolicyActivity.ACTION_URI);
        AddCustomPolicyActivity add = Robolectric.buildActivity(AddCustomPolicyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = add.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("被保人", "保险名称", "保单类型", "保障起期", "保障期限",
                "保额(元)", "保费(元)", "月缴", "年缴", "更多信息", "提交")));
        for (int id : new int[]{R.id.account, R.id.policy_name, R.id.policy_type_layout, R.id.baoe, R.id.commit}) {
            View field = add.findViewById(id);
            assertTrue(field.getHeight() > 0 && Screens.top(field) + field.getHeight() <= 1920);
        }

        ((EditText) add.findViewById(R.id.account)).setText("王小明");
        ((EditText) add.findViewById(R.id.policy_name)).setText("百万医疗险");
        ((EditText) add.findViewById(R.id.baoe)).setText("1000000");
        // the pickers' choices, as their dialogs hand them over
        add.presenter5.setPolicyType("健康险");
        add.presenter5.setEffectiveDate("2026-01-01");
        add.presenter5.setGuaranteeTime("1年");
        int before = Screens.requestsSince(0).size();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, add.findViewById(R.id.commit));
        Screens.idleUntil(() -> add.isFinishing());

        assertTrue(Screens.requestsSince(before).toString(),
                Screens.requestsSince(before).stream().anyMatch(r -> r.endsWith("custom-policy/create")));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
