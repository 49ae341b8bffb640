package com.minofen.insurance.encouragegold.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.cms.CmsResourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Leaving the encourage-gold screen before signing in shows a reminder once, and the time it was
 * shown keeps further reminders away for 72 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class EncourageGoldActivityTest {

    @Test
    public void aLeaveReminderIsNotShownAgainRightAway() throws Exception {
        EncourageGoldActivity activity = Robolectric.buildActivity(EncourageGoldActivity.class).setup().get();
        // the backend's sign-in data: not signed in today
        idleWhile(() -> activity.signInComponent.isSignFinished());
        assertFalse(activity.signInComponent.isSignFinished());

        activity.showLeaveDialog();

        assertTrue(activity.isRecentlyLeft());
    }

    /** The page as its link (zaapp://homepage.encourage.gold) opens it from the activity. */
    private static ActivityController<EncourageGoldActivity> open(Activity from) {
        new AppRouter().navigate(from, EncourageGoldActivity.ACTION_URI);
        return Robolectric.buildActivity(EncourageGoldActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * 活动规则 (tv_bar_rule, in the tool bar over the header) lies in the 1080x1920 window, and a tap where it lies opens
     * the rules; the bar's title (tv_bar_title) reads 健康金 between 返回 and the rules.
     */
    @Test
    public void theRulesWordLiesOnScreenAndOpensTheRules() throws Exception {
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<EncourageGoldActivity> controller = open(home.get());
        View window = controller.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View rule = controller.get().findViewById(R.id.tv_bar_rule);
        View bar = controller.get().findViewById(R.id.tool_bar), back = controller.get().findViewById(R.id.view_back);
        View title = Screens.shownText(bar, "健康金"), ruleIcon = controller.get().findViewById(R.id.img_bar_rule);
        int[] t = new int[2], b = new int[2], r = new int[2];
        title.getLocationInWindow(t);
        back.getLocationInWindow(b);
        ruleIcon.getLocationInWindow(r);

        assertTrue("健康金 at x " + t[0] + ".." + (t[0] + title.getWidth()) + ", 返回 ends at " + (b[0] + back.getWidth()) + ", rules start at " + r[0],
                title.getId() == R.id.tv_bar_title && Screens.inside(bar, title) && b[0] + back.getWidth() <= t[0] && t[0] + title.getWidth() <= r[0]);
        assertTrue("活动规则 at y " + Screens.top(rule), rule.isShown() && Screens.inside(window, rule));
        Screens.tapAtCentre(window, rule);
        assertEquals(EGImgRuleActivity.class.getName(), Screens.nextStarted(controller.get()).getComponent().getClassName());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * The rules kept from an earlier visit had the award rule as the fourth picture; the backend's rules now have
     * three pictures, none of them the award rule. A tap on the fourth picture, scrolled to, leaves the screen up.
     */
    @Test
    public void aTapOnAPictureThatTheFreshRulesLackKeepsTheScreenUp() throws Exception {
        String picture = "{\"imageUrl\":\"res:///2131165184\"}";
        SpHelper.putObject("eg_activity_rule", new Gson().fromJson("{\"data\":[" + picture + "," + picture + ","
                + picture + ",{\"imageUrl\":\"res:///2131165184\",\"materialCode\":\"awardRule\"}]}",
                CmsResourceBean.class));
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        new AppRouter().navigate(home.get(), EGImgRuleActivity.ACTION_URI);
        ActivityController<EGImgRuleActivity> controller = Robolectric.buildActivity(EGImgRuleActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        EGImgRuleActivity page = controller.get();
        // the backend's fresh rules: the third picture then opens the award rule
        Screens.idleUntil(() -> page.img3.hasOnClickListeners());
        View window = page.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.drag(window, 1500, 500);

        Screens.tapAtCentre(window, page.img4);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** A finger dragging the page up moves its content (the tasks, under the stand-in's answers) up with it. */
    @Test
    public void draggingThePageUpMovesItsContent() throws Exception {
        Screens.logIn();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<EncourageGoldActivity> controller = open(home.get());
        EncourageGoldActivity page = controller.get();
        Screens.idleUntil(() -> page.taskComponent.isShown() && page.recComponent.isShown());
        View window = page.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        int before = Screens.top(page.taskComponent);

        Screens.drag(window, 1500, 500);

        assertTrue("tasks' top at y " + before + ", then " + Screens.top(page.taskComponent),
                page.taskComponent.isShown() && Screens.top(page.taskComponent) < before);
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The money tree's bubbles (the stand-in's) lie with their names and money in the header on screen, and a tap where one lies posts its collect request. */
    @Test
    public void theBubblesLieInTheHeaderAndATapCollectsOne() throws Exception {
        Screens.logIn();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<EncourageGoldActivity> controller = open(home.get());
        EncourageGoldActivity page = controller.get();
        ViewGroup bubbles = page.findViewById(R.id.bubble_container);
        Screens.idleUntil(() -> bubbles.getChildCount() >= 2);
        View window = page.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View first = bubbles.getChildAt(0), second = bubbles.getChildAt(1);

        assertTrue(Screens.shownTexts(bubbles).toString(),
                Screens.shownTexts(bubbles).containsAll(java.util.Arrays.asList("步数达标", "1.00", "每日签到", "0.50")));
        assertTrue("bubbles at y " + Screens.top(first) + ", " + Screens.top(second) + " in a box " + bubbles.getWidth() + "x" + bubbles.getHeight(),
                Screens.inside(page.bubbleComponent, bubbles) && Screens.inside(bubbles, first, second) && Screens.inside(window, first, second));
        int from = Screens.requestsSince(0).size();
        Screens.tapAtCentre(window, first);
        String collect = "dmapi/za-health-activity/v3/healthAward/sendBubbleAward";
        Screens.idleUntil(() -> Screens.requestsSince(from).contains("POST " + collect));
        assertTrue(Screens.requestsSince(from).toString(), Screens.sent(collect).contains("90021"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
