package com.minofen.insurance.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.user.step.StepCounterService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ZAAppReceiverTest {

    private ActivityController<ZAMainActivity> main;

    @After
    public void logOut() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        // AppConfig's preferences outlive the test's application
        AppConfig.instance.remove("appconfig_open_setpcountservice");
        IAppServiceDataMgr services = AppModuleMgr.instance.getAppServiceDataMgr();
        services.getUserData().setUserToken("");
        services.getUserData().setAccountID("");
        services.updateUserData();
    }

    /**
     * The main screen of a signed-in user with step counting on sets the step service switch; the
     * app receiver reads it there and starts the step service.
     */
    @Test
    public void theAppReceiverStartsTheStepServiceTheMainScreenSwitchedOn() {
        IAppServiceDataMgr services = AppModuleMgr.instance.getAppServiceDataMgr();
        services.getUserData().setUserToken("token-1");
        services.getUserData().setAccountID("1001");
        services.updateUserData();
        main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        while (shadow.getNextStartedService() != null) {
            // the services the main screen started itself
        }
        app.sendBroadcast(new Intent(app, ZAAppReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadow.getNextStartedService();
        assertEquals(StepCounterService.class.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
