package com.minofen.policy.bububao;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.bububao.activity.BububaoGuideActivity;
import com.minofen.policy.bububao.activity.BububaoHomeActivity;
import com.minofen.policy.detail.PolicyDetailActivity;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The step insurance's guide hands a signed-in user on by the status the backend answers; its home opens the user's company and policy. */
@RunWith(RobolectricTestRunner.class)
public class BububaoGuideActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aSuspendedUserIsSentHomeWithTheTuobaoFlag() throws Exception {
        logIn();
        BububaoGuideActivity guide = Robolectric.buildActivity(BububaoGuideActivity.class).setup().get();

        Intent next = nextStarted(guide);
        assertEquals(BububaoHomeActivity.class.getName(), ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(next.getBooleanExtra("KEY_IS_BUBUBAO_TUOBAO", false));
    }

    /** The home (zaapp://zai.bububao.home), once the backend's status, records and home answers are in, shows the free days; the company entry opens the company's page, the policy entry the policy's detail. */
    @Test
    public void theHomesCompanyAndPolicyEntriesOpenTheirScreens() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, BububaoHomeActivity.ACTION_URI);
        BububaoHomeActivity home = Robolectric.buildActivity(BububaoHomeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View company = home.findViewById(R.id.company_iv);
        TextView freeDays = home.findViewById(R.id.free_days_of_next_month);
        idleWhile(() -> (!company.hasOnClickListeners() || freeDays.getText().length() == 0));
        assertEquals("下月免费天数1天", freeDays.getText().toString());

        home.findViewById(R.id.company_tv).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("http://127.0.0.1/bububao/company.html", page.getStringExtra("url"));
        home.findViewById(R.id.policy_tv).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PolicyDetailActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("5001", policy.getStringExtra("policyId"));
    }
}
