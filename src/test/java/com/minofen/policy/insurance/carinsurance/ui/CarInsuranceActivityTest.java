package com.minofen.policy.insurance.carinsurance.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.R;
import com.minofen.testing.Screens;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CarInsuranceActivityTest {

    @Test
    public void theCarFromTheBackendIsShownOnTheCarHome() throws Exception {
        Screens.startFresco();
        CarInsuranceActivity activity = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        TextView plate = activity.findViewById(R.id.tv_plate);

        idleWhile(() -> activity.homeInfo == null);

        assertEquals("沪A12345", plate.getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/vehicle/home"));
        // one title bar: the page's own network-error title row (返回 and no title) stays hidden
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        List<String> texts = Screens.shownTexts(activity.getWindow().getDecorView());
        assertEquals(texts.toString(), "汽车", texts.get(0));
        assertFalse(texts.toString(), texts.contains("返回"));
    }

    /** The insurer list that the settings' company field opens shows the names, each row only its name. */
    @Test
    public void theInsurerListRowsShowOnlyTheCompanyNames() {
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        new com.minofen.base.manager.Router().navigate(from, CarInsuranceListActivity.ACTION_URI);
        CarInsuranceListActivity list = Robolectric.buildActivity(CarInsuranceListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(list.getWindow().getDecorView());

        List<String> texts = Screens.shownTexts(list.getWindow().getDecorView());
        assertEquals(Arrays.asList("请选择保险公司", "示例车险", "平安车险", "中国人保车险"), texts.subList(0, 4));
        assertFalse(texts.toString(), texts.contains("删除"));
    }

    @org.junit.After
    public void logOut() {
        com.minofen.user.manager.UserManager.getInstance().clearUserData();
    }

    /** The policy date card opens the policy settings with the car's policy, its company and date. */
    @Test
    public void thePolicyCardOpensTheSettingsWithThePolicy() throws Exception {
        com.minofen.user.data.UserLoginState login = new com.minofen.user.data.UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        com.minofen.user.manager.UserManager.getInstance().updateLoginState(login);
        Screens.startFresco();
        CarInsuranceActivity activity = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        idleWhile(() -> activity.homeInfo == null);
        activity.findViewById(R.id.card1_date_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarInsuranceSettingActivity.class.getName(), ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        CarInsuranceSettingActivity settings = Robolectric.buildActivity(CarInsuranceSettingActivity.class, next).setup().get();
        assertEquals("平安车险", ((TextView) settings.findViewById(R.id.et_company)).getText().toString());
        assertEquals("2024年03月01号", ((TextView) settings.findViewById(R.id.et_date)).getText().toString());
    }

    /** A topic reply whose program has no item list hides its block: the mid pager, the store and the news. */
    @Test
    public void topicRepliesWithoutItemsHideTheirBlocks() throws Exception {
        Screens.startFresco();
        CarInsuranceActivity activity = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        idleWhile(() -> activity.homeInfo == null);
        com.minofen.user.cms.CMS reply = new com.minofen.user.cms.CMS();
        reply.cmsProgram = new com.minofen.user.cms.CMSProgram();

        activity.onDataBack(3, reply);
        activity.onDataBack(6, reply);
        activity.onDataBack(2, reply);

        assertEquals(android.view.View.GONE, activity.mMidPageContaienr.getVisibility());
        assertEquals(android.view.View.GONE, activity.carStoreTopContaienr.getVisibility());
        assertEquals(android.view.View.GONE, activity.mZixunContainer.getVisibility());
    }
}
