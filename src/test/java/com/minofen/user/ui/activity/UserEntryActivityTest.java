package com.minofen.user.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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
}
