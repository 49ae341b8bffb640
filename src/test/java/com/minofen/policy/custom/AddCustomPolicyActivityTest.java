package com.minofen.policy.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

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
     * 提交 lies below them; the type is picked from the popup that the 保单类型 row opens (its list laid
     * out at the popup's bottom, ClassCastException before), and filled in and tapped where it lies, the
     * policy goes to the backend with that type.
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
        Screens.tapAtCentre(window, add.findViewById(R.id.policy_type_layout));
        Screens.idleUntil(() -> shadowOf(add.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(add.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View popupWindow = popup.getContentView().getRootView();
        Screens.layOutOnScreen(popupWindow);
        RecyclerView types = popup.getContentView().findViewById(R.id.recycle);
        assertEquals(1920, Screens.top(types) + types.getHeight());
        View accident = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("意外险".equals(Screens.text(types.getChildAt(i), R.id.name))) {
                accident = types.getChildAt(i);
            }
        }
        assertTrue(Screens.shownTexts(popupWindow).toString(), accident != null && Screens.top(accident) >= 0);
        Screens.tapAtCentre(popupWindow, accident);
        Screens.idleWhile(popup::isShowing);
        assertFalse(popup.isShowing());
        Screens.layOutOnScreen(window);
        assertEquals("意外险", Screens.text(window, R.id.policy_type));
        // the date pickers' choices, as their dialogs hand them over
        add.presenter5.setEffectiveDate("2026-01-01");
        add.presenter5.setGuaranteeTime("1年");
        int before = Screens.requestsSince(0).size();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, add.findViewById(R.id.commit));
        Screens.idleUntil(() -> add.isFinishing());

        String create = Screens.requestsSince(before).stream().filter(r -> r.endsWith("custom-policy/create"))
                .findFirst().orElseThrow(() -> new AssertionError(Screens.requestsSince(before)));
        // 意外险 is category 3
        String sent = Screens.sent(create.substring(create.indexOf(' ') + 1));
        assertTrue(sent, sent.contains("\"catagory\":\"3\"") && sent.contains("百万医疗险"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
