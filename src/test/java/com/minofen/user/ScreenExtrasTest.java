package com.minofen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.activity.UserEntryActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackend;

/** Settings of user's screens are read back from the store that the app writes them to. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

    /** The server address set in the settings is the one that the entry's address page starts from. */
    @Test
    public void theEntrysServerAddressPageStartsFromTheAddressSetInTheSettings() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        // the route's last step only records the bundle of the screen opened
        final List<Bundle> opened = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> {
            if ("zaapp://zai.text.edit".equals(uri)) {
                opened.add(bundle);
            }
        });
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Screens.startFresco();
        UserManager.getInstance().clearUserData();
        // what the settings screen stores when a tester enters a server address
        String address = LocalBackend.start().baseUrl();
        PreferenceCache.instance.putString("tes_http_hosturl", address);
        // created and started only, as in UserEntryActivityTest
        UserEntryActivity entry = Robolectric.buildActivity(UserEntryActivity.class).create().start().get();

        entry.findViewById(R.id.go_to_set_host_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, opened.size());
        assertEquals(address, opened.get(0).getString("original_text"));
    }
}
