package com.minofen.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * appbasemodule's AppSettings (AppPreferences, KeyValueStore) and base's PrefsUtil/CacheUtils keep
 * the app's settings in one store: what one writes the other reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStoreTest {

    @Before
    public void setUp() {
        // PrefsUtil holds the default preferences of the context it first saw; here that is the
        // application context that AppSettings uses, as in the app
        Context context = AppBootstrap.instance.getContext();
        AppUtil.context = context;
        PrefsUtil.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @After
    public void tearDown() {
        AppPackageUtil.channel = "";
    }

    /** The business origin of the logged-out menu's entry reaches the channel that requests carry. */
    @Test
    public void theMenusBusinessOriginReachesTheEncodedChannel() {
        AppPackageUtil.channel = "abc";
        // what MyUnloginFragment stores when a menu entry is chosen
        AppSettings.preferences.put("intent_key_biz_origin", "xyz");

        assertEquals("abc%2Bxyz", AppPackageUtil.getEncodedChannel());
    }

    /** The menu's business origin reaches the registration and the login channel of the insurance screens. */
    @Test
    public void theMenusBusinessOriginReachesTheRegistration() {
        AppSettings.preferences.put("intent_key_biz_origin", "xyz");
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ZAFragmentBase register = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZAFragmentBase) {
                register = (ZAFragmentBase) f;
            }
        }
        android.view.View form = register.getView();
        ((android.widget.EditText) form.findViewById(R.id.edit_phonenumber)).setText("13800138000");
        ((android.widget.EditText) form.findViewById(R.id.edit_verify_code)).setText("1234");
        ((android.widget.EditText) form.findViewById(R.id.password_input)).setText("abc123");
        form.findViewById(R.id.next_btn).performClick();

        Object serviceDataMgr = register.getServiceDataMgr();
        assertEquals("xyz", ReflectionHelpers.getField(serviceDataMgr, "bizOrigin"));
        String channel = ReflectionHelpers.callInstanceMethod(serviceDataMgr, "getChannel");
        assertTrue(channel, channel.endsWith("+xyz"));
        // the service data manager lives on in the process: later tests start without an origin
        register.getServiceDataMgr().setBizOrigin("");
    }

    /**
     * A login that was left (the flag that skips the user-info form after it, set when a
     * logged-out user is sent to log in) is cleared when the main screen shows again, so the
     * user-info form opened later stays open.
     */
    @Test
    public void theMainScreenClearsTheSkipOfTheUserInfoForm() {
        AppSettings.settings.put("gotocompelteuserinfo", false);
        Robolectric.buildActivity(ZAMainActivity.class).setup();

        ZAUpdateUserInfoActivity form = Robolectric.buildActivity(ZAUpdateUserInfoActivity.class).setup().get();
        assertFalse(form.isFinishing());
    }
}
