package com.minofen.user.scanbusiness;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.testing.Screens;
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
    public void aScannedLoginCodeWaitingForConfirmationIsConfirmedByATapOnConfirmLogin() throws Exception {
        AppEnv.debugMode = true;
        logIn();

        // the code's address is only read, never fetched: the status goes to the app's backend
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HandleScanResultActivity.class);
        intent.putExtra("SCANCODE_RESULT", "https://vendor.example/security/scan_login_screen/scanQRCode.json?scanToken=t1");
        HandleScanResultActivity activity = Robolectric.buildActivity(HandleScanResultActivity.class, intent).setup().get();

        // the backend answers the status request (action 1) with 202: waiting for confirmation
        idleWhile(() -> activity.findViewById(R.id.sure_login) == null);

        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/scanlogin/confirmCode"));
        assertEquals("取消登录", ((TextView) activity.findViewById(R.id.cancle_login)).getText().toString());
        TextView confirm = activity.findViewById(R.id.sure_login);
        assertEquals("确认登录", confirm.getText().toString());

        // 确认登录, tapped where it lies, sends the confirmation (action 2)
        int before = LocalBackend.start().requests().size();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, confirm);
        idleWhile(() -> !Screens.requestsSince(before).contains("POST za-clare/app/scanlogin/confirmCode"));
        assertTrue(Screens.requestsSince(before).contains("POST za-clare/app/scanlogin/confirmCode"));
    }
}
