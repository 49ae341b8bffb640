package com.minofen.policy.list.ui;

import static com.minofen.testing.Screens.listWithRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.policy.helper.PolicyTabType;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PolicyListActivityTest {

    /** the page of the valid policies (the pager builds the other tabs' pages too, whose empty lists show just their footer) */
    private static View validPage(PolicyListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PolicyListFragment
                    && ReflectionHelpers.getField(fragment, "tabType") == PolicyTabType.VALID) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static Rect at(View row, View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    @Test
    public void theValidPoliciesFromTheBackendAreListed() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        PolicyListActivity activity = Robolectric.buildActivity(PolicyListActivity.class).setup().get();

        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            View page = validPage(activity);
            list = page == null ? null : listWithRows(page);
        }
        Screens.layOutOnScreen(list);

        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("尊享e生 2024", title.getText().toString());
        // the row's name, status and date lie apart, not drawn over each other
        View row = list.getChildAt(0);
        Rect name = at(row, title), status = at(row, row.findViewById(R.id.status)), time = at(row, row.findViewById(R.id.time));
        assertTrue(name + " " + status + " " + time, !name.isEmpty() && !status.isEmpty() && !time.isEmpty()
                && !Rect.intersects(name, status) && !Rect.intersects(name, time) && !Rect.intersects(status, time));
        assertTrue(LocalBackend.start().requests().contains("POST za-dm-skywalker/v1/app/policy/list/valid"));
    }

    /** A link's type ("3": the renewable policies) opens the list on that tab. */
    @Test
    public void theLinksTypeOpensItsTab() {
        Screens.startFresco();
        AppEnv.debugMode = true;
        android.content.Intent link = new android.content.Intent().putExtra("type", "3");
        org.robolectric.android.controller.ActivityController<PolicyListActivity> controller =
                Robolectric.buildActivity(PolicyListActivity.class, link).setup();

        androidx.viewpager.widget.ViewPager pager = ReflectionHelpers.getField(controller.get(), "viewPager");
        assertEquals(2, pager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /** A link whose type is not a number ("valid") opens the list on its first tab instead of crashing. */
    @Test
    public void aLinksNonNumericTypeOpensTheFirstTab() {
        Screens.startFresco();
        AppEnv.debugMode = true;
        android.content.Intent link = new android.content.Intent().putExtra("type", "valid");
        org.robolectric.android.controller.ActivityController<PolicyListActivity> controller =
                Robolectric.buildActivity(PolicyListActivity.class, link).setup();

        androidx.viewpager.widget.ViewPager pager = ReflectionHelpers.getField(controller.get(), "viewPager");
        assertEquals(0, pager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /**
     * The pending tab (zaapp://zai.policy?type=4) shows no status, so an unread order's title, left of
     * its red point, keeps the row's width: za-dm-skywalker/v1/app/policy/pending-orders's first order is unread.
     */
    @Test
    public void thePendingTabShowsTheUnreadOrdersTitle() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        new com.minofen.base.manager.Router().navigate(from, "zaapp://zai.policy?type=4");
        PolicyListActivity activity = Robolectric.buildActivity(PolicyListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View[] page = new View[1];
        Screens.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PolicyListFragment
                        && ReflectionHelpers.getField(fragment, "tabType") == PolicyTabType.PROCESSING) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null && listWithRows(page[0]) != null;
        });
        RecyclerView list = listWithRows(page[0]);
        Screens.layOutOnScreen(activity.getWindow().getDecorView());

        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point_notification).getVisibility());
        TextView title = row.findViewById(R.id.title);
        assertEquals("众享住院医疗险", title.getText().toString());
        assertTrue(title.getWidth() + " px", title.getWidth() > 0 && title.getLayout().getLineCount() == 1);
    }

    /**
     * The title opens the relation dropdown (the local backend's family: 本人 and 配偶, after 全部): its rows are
     * 48 dp high and the list's width, with a thin line between two rows, and a tap on a row's right side, away from
     * its word, picks that relation.
     */
    @Test
    public void theRelationDropdownsRowsAreTappedAcrossTheirWidth() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        int from = LocalBackend.start().requests().size();
        org.robolectric.android.controller.ActivityController<PolicyListActivity> controller =
                Robolectric.buildActivity(PolicyListActivity.class).setup();
        PolicyListActivity activity = controller.get();
        java.util.TreeSet<?> relations = ReflectionHelpers.getField(activity, "relationSet");
        Screens.idleUntil(() -> Screens.requestsSince(from).contains("POST za-contacts/api-queryFamilyMember")
                && relations.size() >= 3);
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, activity.getTitleTextView());
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View dialogWindow = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(dialogWindow);
        RecyclerView list = dialog.findViewById(com.minofen.base.R.id.list);
        assertTrue(list.getChildCount() + " rows", list.getChildCount() >= 3);
        assertNull(Screens.unfitRow(list, R.id.title));

        View second = list.getChildAt(1);
        String relation = ((TextView) second.findViewById(R.id.title)).getText().toString();
        Screens.tapAtRightSide(dialogWindow, second);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(relation + "保单", activity.getTitleTextView().getText().toString());
        assertTrue(!dialog.isShowing());
        controller.pause().stop().destroy();
    }
}
