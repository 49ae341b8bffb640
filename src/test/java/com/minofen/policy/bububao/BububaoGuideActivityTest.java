package com.minofen.policy.bububao;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.bububao.activity.BububaoGuideActivity;
import com.minofen.policy.bububao.activity.BububaoHomeActivity;
import com.minofen.policy.bububao.activity.BububaoJoinActivity;
import com.minofen.policy.bububao.activity.BububaoRecordCalendarActivity;
import com.minofen.policy.bububao.data.BububaoOtherInfo;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.policy.detail.PolicyDetailActivity;
import com.minofen.testing.Screens;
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

    /** The join form, opened by its link with the guide's details, shows each step target with its sum; a target tapped at its centre becomes the chosen one. */
    @Test
    public void aStepTargetTappedOnTheJoinFormBecomesTheChosenOne() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle details = new Bundle();
        details.putParcelable("KEY_BUBUBAO_OTHER_INFO", new BububaoOtherInfo());
        new Router().navigate(from, BububaoJoinActivity.ACTION_URI, details);
        BububaoJoinActivity join = Robolectric.buildActivity(BububaoJoinActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = join.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View second = join.findViewById(R.id.bububao_target2);
        assertTrue(Screens.shownTexts(second).toString(), Screens.shownTexts(second).contains("10000步"));
        Screens.tapAtCentre(window, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.findViewById(R.id.check_icon).isShown());
        assertFalse(join.findViewById(R.id.bububao_target1).findViewById(R.id.check_icon).isShown());
    }

    /**
     * The records calendar (zaapp://zai.bububao.record.calendar), once the backend's records are in, shows how many
     * days reached the target (1 of 2) and their average steps (7500), not the zeros it had before the records came.
     */
    @Test
    public void theRecordsCalendarCountsTheRecordsTheBackendSends() throws Exception {
        logIn();
        // as a closed step screen leaves it: no records yet
        BububaoRecordsPresenter.reset();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, BububaoRecordCalendarActivity.ACTION_URI);
        BububaoRecordCalendarActivity calendar = Robolectric.buildActivity(BububaoRecordCalendarActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idleWhile(() -> BububaoRecordsPresenter.records == null);

        assertEquals("1", ((TextView) calendar.findViewById(R.id.good_days)).getText().toString());
        assertEquals("7500", ((TextView) calendar.findViewById(R.id.avg_steps)).getText().toString());
    }
}
