package com.minofen.policy.list.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The car policy's rights screen lists the rights that the backend's rights list answers, and lists them again when asked. */
@RunWith(RobolectricTestRunner.class)
public class CarPolicyRightActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theRightsOfTheBackendsListAreShownAndShownAgainFromTheUsedCount() throws Exception {
        AppEnv.debugMode = true;
        logIn();
        Intent open = new Intent().putExtra("KEY_POLICY_NO", "C001").putExtra("KEY_POLICY_ID_CLAIM_DETAIL", "7001");
        ActivityController<CarPolicyRightActivity> controller = Robolectric.buildActivity(CarPolicyRightActivity.class, open).setup();
        ListView list = controller.get().findViewById(R.id.detailListView);

        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("道路救援", ((com.minofen.policy.list.data.PolicyRight) list.getAdapter().getItem(1)).giftName);

        // a right redeemed leaves the redeemed right alone in the list; its used count asks for the list again
        list.getAdapter().getView(0, null, list).findViewById(R.id.getBt).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.useLL).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        controller.pause().stop().destroy();
    }
}
