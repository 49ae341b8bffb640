package com.minofen.user.devicemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theDevicesThatTheAccountIsLoggedInOnAreListed() throws Exception {
        AppEnv.debugMode = true;
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);

        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.mList.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, activity.mList.getAdapter().getCount());
        View row = activity.mList.getAdapter().getView(1, null, new FrameLayout(activity));
        assertEquals("MatePad 11", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/userdevice/getUserDeviceList"));
    }
}
