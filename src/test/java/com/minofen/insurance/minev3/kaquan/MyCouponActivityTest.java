package com.minofen.insurance.minev3.kaquan;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MineRewardBean;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    private static RecyclerView received(MyCouponActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CouponReceivedFragment && ((CouponReceivedFragment) fragment).rewardList != null) {
                return ((CouponReceivedFragment) fragment).rewardList;
            }
        }
        return null;
    }

    /** Lets the clock run, for at most 10 s, until the received list holds two rewards. */
    private static void awaitReceivedRewards(MyCouponActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((received(activity) == null || received(activity).getAdapter() == null
                || received(activity).getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theReceivedRewardsAreListedWithTheirAction() throws Exception {
        logIn();

        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        awaitReceivedRewards(activity);

        // the rewards of za-karma/api-reward-queryReceiveRewardList
        RecyclerView list = received(activity);
        assertNotNull(list);
        View first = row(list, 0);
        assertEquals("体检红包", text(first, R.id.title).getText().toString());
        assertEquals("全国门店通用", text(first, R.id.subtitle).getText().toString());
        assertEquals("去预约", text(first, R.id.status).getText().toString());
        // a reward that names no action is used at once, and without a subheading hides its line
        View second = row(list, 1);
        assertEquals("洗车券", text(second, R.id.title).getText().toString());
        assertEquals("立即使用", text(second, R.id.status).getText().toString());
        assertEquals(View.GONE, text(second, R.id.subtitle).getVisibility());
    }

    @Test
    public void theReceivedRewardsAreListedAgainAfterARotation() throws Exception {
        logIn();

        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).setup();
        controller.recreate();
        MyCouponActivity activity = controller.get();
        awaitReceivedRewards(activity);

        // the restored page, not a detached new one, asks for za-karma/api-reward-queryReceiveRewardList
        assertEquals("体检红包", text(row(received(activity), 0), R.id.title).getText().toString());
    }

    @Test
    public void aRewardShowsItsDescriptionOnTheFirstTap() {
        MineRewardBean bean = new MineRewardBean();
        bean.rewardTitel = "体检红包";
        bean.describe = "全国门店通用，每人限用一次";
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        CouponRwardListAdapter adapter =
                new CouponRwardListAdapter(list.getContext(), Collections.singletonList(bean), 0);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(row, 0);
        View description = row.itemView.findViewById(R.id.bottom_des);
        assertEquals(View.GONE, description.getVisibility());

        row.itemView.findViewById(R.id.bottom_layout).performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
    }

    @Test
    public void aRedPacketRowShowsItsTotal() {
        MineServiceBean bean = new MineServiceBean();
        bean.serviceCode = "redPackage";
        bean.extraInfo = "{\"totalAmount\":\"12.50\"}";
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        CardRedPacketTabAdapter adapter =
                new CardRedPacketTabAdapter(list.getContext(), Collections.singletonList(bean));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("12.50元", text(row.itemView, R.id.item_menu_des).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_menu_des).getVisibility());
    }

    @Test
    public void aRowOnceExpiredShowsAClaimableRewardUnfaded() {
        MineRewardBean expired = new MineRewardBean();
        expired.rewardState = "3";
        MineRewardBean claimable = new MineRewardBean();
        claimable.rewardState = "1";
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        RewardListAdapter adapter = new RewardListAdapter(list.getContext(), Arrays.asList(expired, claimable));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("领取", text(row.itemView, R.id.status).getText().toString());
        assertEquals(1f, row.itemView.findViewById(R.id.status).getAlpha(), 0f);
    }

    @Test
    public void theTopListRowsFitTheWindow() throws Exception {
        logIn();

        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while ((received(activity) == null || received(activity).getAdapter() == null
                || received(activity).getAdapter().getItemCount() < 2
                || activity.adapter.getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // each row of the top list (tabs, banner, and the empty row of an entry it has no row for)
        // holds its own views only, so none is taller than the window
        assertTrue(activity.adapter.getItemCount() > 0);
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            View row = row(activity.bigList, i);
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue("row " + i + " is " + row.getMeasuredHeight() + " px high", row.getMeasuredHeight() < 1920);
        }
    }
}
