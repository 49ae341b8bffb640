package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.UserRegisterFragment;
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Insurance screens get what their callers put, under the keys and types that they read. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The gift shown after a login, linking to the registration, opens it in its gift mode. */
    @Test
    public void theLoginsGiftOpensTheRegistrationWithItsGift() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        CMS.CMSItem gift = new CMS.CMSItem();
        gift.goToUrl = "zaapp://zai.register";
        gift.isNeedLogin = "1";
        // what the login screen does when its gift picture is tapped
        JumpManager.getInstance(login).setFragment(shown(login, ZAFragmentBase.class))
                .setGiftTag(true).jump(gift).commit();

        Intent opened = shadowOf(login).getNextStartedActivity();
        if ("com.minofen.insurance.mustloginbefore".equals(opened.getAction())) {
            opened = opened.getParcelableExtra("target_intent_data");
        }
        assertEquals("com.minofen.insurance.userRegisterActivity", opened.getAction());
        UserRegisterActivity register =
                Robolectric.buildActivity(UserRegisterActivity.class, opened).setup().get();
        assertTrue((Boolean) ReflectionHelpers.getField(shown(register, UserRegisterFragment.class), "giveGift"));
    }

    /** So does a gift whose link needs no login (opened straight from its link). */
    @Test
    public void aGiftWithoutLoginOpensTheRegistrationWithItsGift() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        CMS.CMSItem gift = new CMS.CMSItem();
        gift.goToUrl = "zaapp://zai.register";
        gift.isNeedLogin = "0";
        JumpManager.getInstance(login).setFragment(shown(login, ZAFragmentBase.class))
                .setGiftTag(true).jump(gift).commit();

        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals("com.minofen.insurance.userRegisterActivity", opened.getAction());
        assertTrue(opened.getBooleanExtra("gift_flag", false));
    }

    /** A web link of the user centre's menus opens the web page with the menu's code. */
    @Test
    public void aWebLinkOpensThePageWithTheExtrasPutForIt() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CmsItemNavigator.with(home).param("servercode", "S-1").open("https://static.example/menu", false).start();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S-1", opened.getStringExtra("servercode"));
    }
}
