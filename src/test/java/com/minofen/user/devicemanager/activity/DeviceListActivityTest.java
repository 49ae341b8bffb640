package com.minofen.user.devicemanager.activity;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;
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
        logIn();

        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idleWhile(() -> activity.mList.getAdapter().getCount() == 0);

        assertEquals(2, activity.mList.getAdapter().getCount());
        View row = activity.mList.getAdapter().getView(1, null, new FrameLayout(activity));
        assertEquals("MatePad 11", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/userdevice/getUserDeviceList"));
    }
}
