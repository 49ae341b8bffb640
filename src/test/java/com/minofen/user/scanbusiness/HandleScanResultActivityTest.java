package com.minofen.user.scanbusiness;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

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
public class HandleScanResultActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aScannedLoginCodeWaitingForConfirmationShowsTheConfirmPage() throws Exception {
        AppEnv.debugMode = true;
        logIn();

        // the code's address is only read, never fetched: the status goes to the app's backend
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HandleScanResultActivity.class);
        intent.putExtra("SCANCODE_RESULT", "https://vendor.example/security/scan_login_screen/scanQRCode.json?scanToken=t1");
        HandleScanResultActivity activity = Robolectric.buildActivity(HandleScanResultActivity.class, intent).setup().get();

        // the backend answers the status request (action 1) with 202: waiting for confirmation
        idleWhile(() -> activity.findViewById(R.id.sure_login) == null);

        assertNotNull(activity.findViewById(R.id.sure_login));
        assertNotNull(activity.findViewById(R.id.cancle_login));
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/scanlogin/confirmCode"));
    }
}
