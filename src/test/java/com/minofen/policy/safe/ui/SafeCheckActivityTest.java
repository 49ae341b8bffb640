package com.minofen.policy.safe.ui;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * Security centre → 安全风险, tapped where it lies, runs the leak check (SafeCheckActivity) of an
     * insured account at 1080x1920: the list fills the screen under the floating 返回, its header shows
     * the result (the dial, the leak count and words, 账号安全险保障中, 重新检测) and the leaked site's row
     * follows (fragment_safecheck repeated the header's views below the list, which got 293 px).
     */
    @Test
    public void theCheckShowsItsResultAndTheLeakedSiteOnTheScreen() throws Exception {
        Screens.startFresco();
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.phoneNo = "13800000000";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SecurityCenterActivity.ACTION_URI);
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View risk = centre.findViewById(R.id.ll_security_risk);
        idleUntil(risk::isEnabled);
        View centreWindow = centre.getWindow().getDecorView();
        Screens.layOutOnScreen(centreWindow);
        Screens.tapAtCentre(centreWindow, risk);
        SafeCheckEntryActivity entry = Robolectric.buildActivity(SafeCheckEntryActivity.class,
                Screens.nextStarted(centre)).setup().get();
        SafeCheckActivity check = Robolectric.buildActivity(SafeCheckActivity.class, Screens.nextStarted(entry)).setup().get();
        View window = check.getWindow().getDecorView();
        idleUntil(() -> check.findViewById(R.id.analyzeResult_container).getVisibility() == View.VISIBLE);
        Screens.layOutOnScreen(window);

        RecyclerView list = check.findViewById(R.id.checklist);
        assertTrue(list.getHeight() > 1500);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("返回", "1 ", "项曾经泄露密码，1个网站",
                "账号安全险保障中", "重新检测", "本次检测结果", "示例商城")));
        View site = list.getChildAt(1);
        assertTrue(Screens.shownTexts(site).contains("示例商城"));
        assertTrue(Screens.top(site) + site.getHeight() <= 1920);
        View back = check.findViewById(R.id.arrow_back);
        Screens.tapAtCentre(window, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
    }
}
