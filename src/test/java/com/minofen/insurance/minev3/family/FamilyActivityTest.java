package com.minofen.insurance.minev3.family;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    private static int members(RecyclerView list) {
        return ((ViewGroup) row(list, 1).findViewById(R.id.tab)).getChildCount();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theFamilyPageShowsItsOverviewAndMembersAndTheEyeMasksTheOverview() throws Exception {
        logIn();
        FamilyActivity.secondLaunchFlag = true;

        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter().getItemCount() < 2 || members(list) < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the protection overview of the family floor (za-mars-api/cmsmy-getMyFloors) comes first
        View overview = row(list, 0);
        assertEquals("3份有效保单", text(overview, R.id.youxiao_baodan));
        assertEquals("2", text(overview, R.id.baozhang_num));
        assertEquals("3,600", text(overview, R.id.baofei));
        assertEquals("150", text(overview, R.id.baoe));
        // then the family floor, one tab per member of za-contacts/api-queryOrAutoCreateFamily
        ViewGroup tabs = row(list, 1).findViewById(R.id.tab);
        assertEquals(2, tabs.getChildCount());
        assertEquals("张三", text(tabs.getChildAt(0), R.id.tab_text));
        assertEquals("李梅", text(tabs.getChildAt(1), R.id.tab_text));
        // and the heads of the two members above the list
        View heads = activity.findViewById(R.id.family_info_headstack);
        assertEquals(View.VISIBLE, heads.findViewById(R.id.image5).getVisibility());
        assertEquals(View.VISIBLE, heads.findViewById(R.id.image4).getVisibility());
        assertEquals(View.INVISIBLE, heads.findViewById(R.id.image3).getVisibility());

        overview.findViewById(R.id.baozong_zonglan_ice).performClick();
        assertEquals("***份有效保单", text(overview, R.id.youxiao_baodan));
        assertEquals("***", text(overview, R.id.baofei));
        assertEquals("***", text(overview, R.id.baoe));
    }
}
