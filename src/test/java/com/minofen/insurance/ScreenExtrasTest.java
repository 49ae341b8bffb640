package com.minofen.insurance;

import static com.minofen.testing.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.core.graphics.ColorUtils;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.UserRegisterFragment;
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

/** Insurance screens get what their callers put, under the keys and types that they read. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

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

    /** A verification SMS that arrives while the registration is open fills its code field. */
    @Test
    public void theVerificationSmsFillsTheRegistrationsCode() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar's 我要注册
        ViewGroup titleRight = ReflectionHelpers.getField(login, "actionBarRightPanel");
        titleRight.findViewById(R.id.pannel_base).performClick();
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<UserRegisterActivity> register =
                Robolectric.buildActivity(UserRegisterActivity.class, opened).setup();

        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        register.get().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("739204", ((EditText) register.get().findViewById(R.id.edit_verify_code)).getText().toString());
        register.pause().stop().destroy();
    }

    /**
     * The registration's get-code and register buttons read their words (the disabled 注册 legibly on its background),
     * the form reads phone, code, password, then
     * 注册 (no stray 确定); a tap where get-code lies asks for the code.
     */
    @Test
    public void theRegistrationsFormReadsInOrderAndGetCodeAsksForTheCode() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar's 我要注册
        ViewGroup titleRight = ReflectionHelpers.getField(login, "actionBarRightPanel");
        titleRight.findViewById(R.id.pannel_base).performClick();
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, opened).setup().get();
        ((EditText) register.findViewById(R.id.edit_phonenumber)).setText("13812345678");
        View window = register.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertEquals("获取验证码", Screens.text(window, R.id.verify_btn));
        assertEquals("注册", Screens.text(window, R.id.next_btn));
        Button submit = register.findViewById(R.id.next_btn);
        assertFalse(submit.isEnabled());
        assertTrue(ColorUtils.calculateContrast(submit.getCurrentTextColor(),
                ((GradientDrawable) submit.getBackground()).getColor().getDefaultColor()) >= 4.5);
        View code = register.findViewById(R.id.edit_verify_code);
        View password = register.findViewById(R.id.password_input);
        assertTrue(Screens.top(register.findViewById(R.id.edit_phonenumber)) < Screens.top(code));
        assertTrue(Screens.top(code) + code.getHeight() <= Screens.top(password));
        assertTrue(Screens.top(password) + password.getHeight() <= Screens.top(register.findViewById(R.id.next_btn)));
        assertFalse(Screens.shownTexts(window).contains("确定"));

        int from = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, register.findViewById(R.id.verify_btn));
        Screens.idleUntil(() -> Screens.requestsSince(from).contains("POST path1"));
        assertTrue(Screens.requestsSince(from).contains("POST path1"));
    }

    /** The registration's password opens masked, and a tap on its eye shows it. */
    @Test
    public void theRegistrationsPasswordOpensMaskedAndATapShowsIt() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup titleRight = ReflectionHelpers.getField(login, "actionBarRightPanel");
        titleRight.findViewById(R.id.pannel_base).performClick();
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, opened).setup().get();
        EditText password = register.findViewById(R.id.password_input);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
                password.getInputType() & InputType.TYPE_MASK_VARIATION);

        register.findViewById(R.id.user_register_ctrl_sanc_image).performClick();

        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    /** The phone's SMS inbox, holding one unread message with a verification code. */
    public static class SmsInbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor inbox = new MatrixCursor(new String[] {"_id", "address", "body", "read", "status", "date"});
            inbox.addRow(new Object[] {1, "1065900000", "您的验证码是：739204，5分钟内有效，请勿泄露。", 0, -1, "1700000000000"});
            return inbox;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
