package com.minofen.insurance.mine.serviceorder;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyServiceOrderActivityTest {

    /** The list of the first order page that has rows. */
    private static RecyclerView orders(MyServiceOrderActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyServiceOrderFragment && ((MyServiceOrderFragment) fragment).orders.size() > 0) {
                return ((MyServiceOrderFragment) fragment).mList.mList;
            }
        }
        return null;
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theOrdersOfTheServicesAreListed() throws Exception {
        logIn();

        MyServiceOrderActivity activity = Robolectric.buildActivity(MyServiceOrderActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (orders(activity) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the aggregate entry first, then the services of za-cornucopia/service/order/find/service
        assertEquals(3, activity.serviceCodes.size());
        assertEquals("洗车", activity.serviceCodes.get(1).serviceName);
        // the order of za-cornucopia-data/data/handle (template 0001)
        RecyclerView list = orders(activity);
        assertNotNull(list);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("洗车服务", text(holder.itemView, R.id.title));
        assertEquals("订单编号：SO20231114001", text(holder.itemView, R.id.order_number));
        assertEquals("x2", text(holder.itemView, R.id.order_count));
        assertEquals("¥39.00", text(holder.itemView, R.id.order_price));
        assertEquals("已完成", text(holder.itemView, R.id.status));

        // the status tabs lie above the pages on the 1080x1920 screen: a tap at the centre of 已完成 chooses it
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View done = activity.mTabs.getTabAt(2).view;
        int[] at = new int[2];
        done.getLocationInWindow(at);
        float x = at[0] + done.getWidth() / 2f;
        float y = at[1] + done.getHeight() / 2f;
        assertTrue(done.getHeight() > 0 && y < 1920);
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mTabs.getSelectedTabPosition());
    }
}
