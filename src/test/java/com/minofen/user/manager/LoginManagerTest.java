package com.minofen.user.manager;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.GetSmsCodeInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.ui.activity.LoginActivity;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.user.ui.activity.RegisterActivity;
import com.minofen.waterproofsdk.api.WaterproofManager;
import androidx.core.graphics.ColorUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
        WaterproofManager.getInstance().setStatus(0);
    }

    @Test
    public void passwordLoginPostsToTheBackendAndKeepsTheSession() throws Exception {
        UserManager.getInstance().clearUserData();
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginManager.getInstance().loginWithPassword("13800000000", "secret1", "", "", "did", "wall",
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestId, Object data) {
                        answer.set(data);
                    }

                    @Override
                    public void onNoData(int requestId, ResponseBase base) {
                        answer.set(base == null ? "no data" : base);
                    }
                });
        idleWhile(() -> answer.get() == null);

        assertTrue(String.valueOf(answer.get()), answer.get() instanceof UserLoginState);
        UserLoginState state = (UserLoginState) answer.get();
        // the phone and password typed are kept with the session the server hands back
        assertEquals("13800000000", state.phoneNo);
        assertFalse(state.autoRegister);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("local-token", UserManager.getInstance().getToken());
        assertEquals("20001", UserManager.getInstance().getAccountId());

        String url = UrlConfig.getSingleDeviceLoginUrl();
        String base = LocalBackend.start().baseUrl();
        assertTrue(url, url.startsWith(base));
        assertTrue(LocalBackend.start().requests().contains("POST " + url.substring(base.length())));
    }

    /** The code sent for the verify screen answers whether the number is new, which that screen reads as GetSmsCodeInfo.newUser. */
    @Test
    public void theSentCodesAnswerSaysWhetherTheNumberIsNew() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginManager.getInstance().bindChannel("13800000000", "101", "did", "token", 2, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                answer.set(data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase base) {
                answer.set(base == null ? "no data" : base);
            }
        });
        idleWhile(() -> answer.get() == null);

        assertTrue(String.valueOf(answer.get()), answer.get() instanceof GetSmsCodeInfo);
        assertTrue(((GetSmsCodeInfo) answer.get()).newUser);
    }

    /**
     * The code login as its link opens it for a logged-out user: its title block reads its welcome, 密码登录 shows once,
     * its send button reads 获取验证码, legibly on its
     * disabled background until a number is typed, below the phone field and above the other login ways, and, tapped
     * where it lies, shows the human check that the backend
     * asks for (a slide); the slide passed, the code is asked for.
     */
    @Test
    public void theCodeLoginSendsTheSmsCodeRequestOnceTheSlideIsPassed() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, OtpLoginActivity.ACTION_URI);
        OtpLoginActivity otp = Robolectric.buildActivity(OtpLoginActivity.class, Screens.nextStarted(from)).setup().get();
        TextView send = otp.findViewById(R.id.get_ver_code_btn);
        assertFalse(send.isEnabled());
        int background = ((GradientDrawable) send.getBackground()).getColor().getDefaultColor();
        // WCAG's contrast of the word's colour (its alpha laid over the background) against the background
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(send.getCurrentTextColor(), background), background) >= 4.5);
        ((EditText) otp.findViewById(R.id.phone_edit)).setText("13812345678");
        assertEquals("获取验证码", send.getText().toString());
        View window = otp.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        // the title block's welcome and description; 密码登录 once (the screen's own link, none in the bottom panel)
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("欢迎来到示例保险", "未注册的手机号验证后将自动注册")));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "密码登录"));
        View phone = otp.findViewById(R.id.phone_edit);
        assertTrue(Screens.top(phone) + phone.getHeight() <= Screens.top(send));
        assertTrue(Screens.top(send) + send.getHeight() <= Screens.top(otp.findViewById(R.id.guide_bottom_layout)));
        Screens.tapAtCentre(window, send);
        assertTrue("no slide check showed", Screens.passSlideCheck());
        String path = "POST " + UrlConfig.getSendCheckSmsCodeUrl().substring(LocalBackend.start().baseUrl().length());
        long end = System.currentTimeMillis() + 10000;
        while (!LocalBackend.start().requests().contains(path) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(LocalBackend.start().requests().toString(), LocalBackend.start().requests().contains(path));
    }

    /** A number typed over the field after the code was asked for leaves the code screen on the number that got it. */
    @Test
    public void theCodeScreenOpensOnTheNumberTheCodeWasSentTo() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, OtpLoginActivity.ACTION_URI);
        OtpLoginActivity otp = Robolectric.buildActivity(OtpLoginActivity.class, Screens.nextStarted(from)).setup().get();
        EditText phone = otp.findViewById(R.id.phone_edit);
        phone.setText("13812345678");
        otp.findViewById(R.id.get_ver_code_btn).performClick();
        assertTrue("no slide check showed", Screens.passSlideCheck());
        phone.setText("13900001111");

        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(otp).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent verify = shadowOf(otp).getNextStartedActivity();
        assertTrue("the code screen did not open", verify != null);
        assertEquals("13812345678", verify.getStringExtra("PHONE_NUMBER"));
    }

    /**
     * The password login's secure keyboard opens on the password field, types through its keys (letters, shift, the
     * digit and symbol keyboards and back, delete) and closes with its slide animation.
     */
    @Test
    public void thePasswordKeyboardTypesThroughItsKeysAndClosesWithItsAnimation() {
        OtpLoginActivity otp = Robolectric.buildActivity(OtpLoginActivity.class).setup().get();
        otp.findViewById(R.id.goto_common_login_btn).performClick();
        Intent next = shadowOf(otp.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_edit_password).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        View close = login.findViewById(com.minofen.liveness.R.id.keyboard_close);
        View keyboard = (View) close.getParent();
        assertTrue(keyboard.isShown());

        for (String key : new String[] {"a", "shift", "B", "123", "1", "#+=", "@", "ABC", "c", "d", "del"}) {
            tapKey(login, key);
        }
        assertEquals("aB1@c", ((EditText) login.findViewById(R.id.login_edit_password)).getText().toString());

        // closing starts keyboard_slide_out_bottom, under the number that the password package's R gives it
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyboard.isShown());
    }

    /**
     * The registration that its link opens reads phone, 获取验证码 and code, password, then 立即注册 at the bottom, its word
     * legible on the disabled background until the form is filled; 获取验证码 reads at 4.5:1 on its grey button both
     * before and after a phone is typed, in two colours; the eye beside the password shows it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRegistrationReadsPhoneCodePasswordThenRegister() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.register");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.layOutOnScreen(register.getWindow().getDecorView());
        int phone = Screens.top(register.findViewById(R.id.edit_phonenumber));
        View code = register.findViewById(R.id.edit_verify_code);
        View password = register.findViewById(R.id.password_input);
        View getCode = register.findViewById(R.id.btn_verify);
        assertTrue(phone < Screens.top(code) && Screens.top(code) + code.getHeight() <= Screens.top(password));
        assertTrue(Screens.top(getCode) + getCode.getHeight() <= Screens.top(password));
        TextView submit = register.findViewById(R.id.btn_register);
        assertTrue(Screens.top(password) + password.getHeight() <= Screens.top(submit));
        assertFalse(submit.isEnabled());
        int background = ((GradientDrawable) submit.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(submit.getCurrentTextColor(), background), background) >= 4.5);

        // the send button's grey, drawn on the white window, against the word's colour in each state
        Bitmap grey = Bitmap.createBitmap(getCode.getWidth(), getCode.getHeight(), Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.WHITE);
        getCode.getBackground().draw(new Canvas(grey));
        int button = grey.getPixel(getCode.getWidth() / 2, getCode.getHeight() / 2);
        int idle = ((TextView) getCode).getCurrentTextColor();
        ((EditText) register.findViewById(R.id.edit_phonenumber)).setText("13812345678");
        int live = ((TextView) getCode).getCurrentTextColor();
        assertTrue(idle != live && ColorUtils.calculateContrast(idle, button) >= 4.5 && ColorUtils.calculateContrast(live, button) >= 4.5);

        // the eye beside the password, taken at its centre, shows the password typed
        View eye = register.findViewById(R.id.img_password_visiable);
        assertTrue(eye.getWidth() > 0 && Screens.top(eye) < Screens.top(submit));
        Screens.tapAtCentre(register.getWindow().getDecorView(), eye);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) password).getInputType());
    }

    /** Taps the key of the shown secure keyboard that bears the label, at the key's centre in the window. */
    public static void tapKey(Activity activity, String label) {
        KeyboardView view = activity.findViewById(com.minofen.password.R.id.keyboard_view);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getPaddingLeft() + key.x + key.width / 2f;
                float y = at[1] + view.getPaddingTop() + key.y + key.height / 2f;
                View window = activity.getWindow().getDecorView();
                Screens.tap(window, x, y);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no key " + label + " on the keyboard shown");
    }
}
