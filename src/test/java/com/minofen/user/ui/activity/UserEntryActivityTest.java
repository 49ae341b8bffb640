package com.minofen.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.Router;
import com.minofen.user.R;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserEntryActivityTest {

    @Test
    public void closingTheEntryLoggedOutReportsACancel() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        // the route's last step only records the screen opened (the application's own steps are set up elsewhere)
        final List<String> opened = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> opened.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Screens.startFresco();
        UserManager.getInstance().clearUserData();
        final List<String> results = new ArrayList<>();
        new AppRouter().navigate(ApplicationProvider.getApplicationContext(), UserEntryActivity.ACTION_URI, null,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object result) {
                        results.add("success");
                    }

                    @Override
                    public void onCancel() {
                        results.add("cancel");
                    }
                });
        // created and started only: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        UserEntryActivity activity = Robolectric.buildActivity(UserEntryActivity.class).create().start().get();

        activity.finish();

        assertEquals(1, opened.size());
        assertEquals(1, results.size());
        assertEquals("cancel", results.get(0));
    }

    @Test
    public void aLoginWhileTheEntryIsOpenReportsOneSuccess() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> { });
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Screens.startFresco();
        UserManager.getInstance().clearUserData();
        final List<String> results = new ArrayList<>();
        new AppRouter().navigate(ApplicationProvider.getApplicationContext(), UserEntryActivity.ACTION_URI, null,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object result) {
                        results.add("success");
                    }

                    @Override
                    public void onCancel() {
                        results.add("cancel");
                    }
                });
        Robolectric.buildActivity(UserEntryActivity.class).create().start().get();
        UserLoginState state = new UserLoginState();
        state.token = "token-7";
        state.accountId = "10086";
        state.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(state);
        try {
            RxBus.getInstance().post(new LoginSuccessEvent());
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Arrays.asList("success"), results);
        } finally {
            UserManager.getInstance().clearUserData();
        }
    }

    /**
     * The entry that its link opens shows 登录 and 注册 over the video and, under them, the menu rows that
     * the page answer names, all on the screen; 注册 taken at its centre opens the registration.
     */
    @Test
    public void theEntryShowsLoginRegisterAndTheAnsweredMenuOnScreen() throws Exception {
        Screens.startFresco();
        UserManager.getInstance().clearUserData();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, UserEntryActivity.ACTION_URI);
        UserEntryActivity entry = Robolectric.buildActivity(UserEntryActivity.class,
                shadowOf(from).getNextStartedActivity()).create().start().visible().get();
        View window = entry.getWindow().getDecorView();
        Screens.idleUntil(() -> entry.findViewById(R.id.tv_intelligent_kefu).getVisibility() == View.VISIBLE);
        Screens.layOutOnScreen(window);

        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("登录", "注册", "查询保单", "理赔申请", "智能客服")));
        View register = entry.findViewById(R.id.tv_register);
        View kefu = entry.findViewById(R.id.tv_intelligent_kefu);
        assertTrue(Screens.top(entry.findViewById(R.id.btn_login)) < Screens.top(register));
        assertTrue(Screens.top(register) < Screens.top(kefu) && Screens.top(kefu) + kefu.getHeight() <= 1920);
        Screens.tapAtCentre(window, register);
        assertEquals(RegisterActivity.class.getName(), Screens.nextStarted(entry).getComponent().getClassName());
    }
}
