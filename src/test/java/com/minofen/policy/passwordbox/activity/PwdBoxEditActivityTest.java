package com.minofen.policy.passwordbox.activity;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.util.Arrays;
import java.util.List;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PwdBoxEditActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * An entry of the box's list, tapped, opens its edit page (PwdBoxEditActivity, as zaapp://zai.pwdbox.edit)
     * at 1080x1920: the name, account and password stand filled beside their words and 备注, and the
     * generator's entry lies on the screen (an unused list, the name container with weight 1 and stray
     * dialog labels pushed it, pwd_length and 生成密码 below the window); tapped, it shows the length and
     * 生成密码 on the screen, which asks the backend for a password.
     */
    @Test
    public void anEntryOpensFilledAndItsGeneratorIsOnTheScreen() throws Exception {
        Screens.logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, PwdBoxMainActivity.ACTION_URI);
        PwdBoxMainActivity box = Robolectric.buildActivity(PwdBoxMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View list = box.getWindow().getDecorView();
        idleUntil(() -> Screens.listWithRows(list) != null && Screens.listWithRows(list).getAdapter().getItemCount() > 2);
        Screens.layOutOnScreen(list);
        RecyclerView rows = Screens.listWithRows(list);
        View mail = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.shownTexts(rows.getChildAt(i)).contains("邮箱")) {
                mail = rows.getChildAt(i);
            }
        }
        Screens.tapAtCentre(list, mail);
        PwdBoxEditActivity edit = Robolectric.buildActivity(PwdBoxEditActivity.class, Screens.nextStarted(box)).setup().get();
        View window = edit.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("账号", "wxm@example.com", "密码", "mail-2580", "备注")));
        assertEquals("邮箱", Screens.text(window, R.id.pwd_name));
        View enter = edit.findViewById(R.id.pwd_generate_enter);
        assertTrue(Screens.top(enter) + enter.getHeight() <= 1920);

        Screens.tapAtCentre(window, enter);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(window);
        View generate = edit.findViewById(R.id.generate_pwd_btn);
        assertEquals("10", Screens.text(window, R.id.pwd_length));
        assertTrue(Screens.top(edit.findViewById(R.id.pwd_length)) > Screens.top(enter));
        assertTrue(Screens.top(generate) + generate.getHeight() <= 1920);
        int asked = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, generate);
        idleUntil(() -> Screens.requestsSince(asked).contains("POST za-dm-password/pwd/generatePassword"));
        assertTrue(Screens.requestsSince(asked).toString(), Screens.requestsSince(asked).contains("POST za-dm-password/pwd/generatePassword"));
    }
}
