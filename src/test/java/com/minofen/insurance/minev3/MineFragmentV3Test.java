package com.minofen.insurance.minev3;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentV3Test {

    private static String member(View family, int place) {
        return ((TextView) family.findViewById(place).findViewById(R.id.tab_text)).getText().toString();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theMineTabShowsTheFamilyAndFinanceFloorsAndTheEyeMasksTheAmount() throws Exception {
        logIn();
        MineFragmentV3.firstShowPending = true;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTabByType("2");
        View mine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragmentV3) {
                mine = fragment.getView();
            }
        }
        View finance = mine.findViewById(R.id.finance_layout);
        View family = mine.findViewById(R.id.family_layout_a);
        long end = System.currentTimeMillis() + 10000;
        while ((finance.getVisibility() != View.VISIBLE || member(family, R.id.family2).length() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the family of za-contacts/api-queryOrAutoCreateFamily: the user and the mother, the other
        // two places stay empty
        assertEquals("张三", member(family, R.id.family1));
        assertEquals("李梅", member(family, R.id.family2));
        assertEquals(View.INVISIBLE, family.findViewById(R.id.family3).getVisibility());
        // the mother was invited and has not joined (mgmStatus 2): she carries no bound mark
        assertEquals(View.INVISIBLE, family.findViewById(R.id.family2).findViewById(R.id.img_bind_tag).getVisibility());

        // the first service of za-mars-api/cmsmy-getFloorDetail, asked for the finance channel
        assertEquals(View.VISIBLE, finance.getVisibility());
        assertEquals("昨日收益 1.23 元", ((TextView) finance.findViewById(R.id.des)).getText().toString());
        TextView amount = finance.findViewById(R.id.count);
        assertEquals("8,888.00", amount.getText().toString());
        finance.findViewById(R.id.mine_finance_floor_ice).performClick();
        assertEquals("***", amount.getText().toString());
        finance.findViewById(R.id.mine_finance_floor_ice).performClick();
        assertEquals("8,888.00", amount.getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-mars-api/cmsmy-getFloorDetail"));
    }
}
