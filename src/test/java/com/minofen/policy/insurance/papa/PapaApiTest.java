package com.minofen.policy.insurance.papa;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaConfirmPwdActivity;
import com.minofen.policy.insurance.papa.activity.PapaSettingActivity;
import com.minofen.policy.insurance.papa.activity.PapaVerificationActivity;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.testing.Screens;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

/** The help request's location upload, as the alarm screen sends it, the safety password, as its confirm screen sends it, and the settings' contact row. */
@RunWith(RobolectricTestRunner.class)
public class PapaApiTest {

    private static final String LOCATIONS = "za-clare/app/thirdparty/papa/locations";
    private static final String USER_INFO = "za-clare/app/thirdparty/papa/setterUserInfo";

    @After
    public void forgetTheLocation() {
        LocationUtil.setLastLocation(null);
        UserManager.getInstance().clearUserData();
    }

    /** The settings' contact row holds its status text: a finger on "未添加" opens the contact setup. */
    @Test
    public void tappingTheContactStatusOpensTheContactSetup() throws Exception {
        UserLoginState login = new UserLoginState();
        login.phoneNo = "13912345678";
        UserManager.getInstance().updateLoginState(login);
        ActivityController<PapaSettingActivity> controller = Robolectric.buildActivity(PapaSettingActivity.class).setup();
        PapaSettingActivity screen = controller.get();
        TextView status = screen.findViewById(R.id.papa_contact_status);
        idleWhile(() -> status.getText().length() == 0);
        assertEquals("未添加", status.getText().toString());
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        int[] at = new int[2];
        status.getLocationInWindow(at);
        float x = at[0] + status.getWidth() / 2f;
        float y = at[1] + status.getHeight() / 2f;
        assertTrue(status.getWidth() > 0 && y < 1920);
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.minofen.policy.insurance.papa.activity.PapaSetContactActivity", next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void uploadsTheLatitudeAsLatitude() throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        LocationUtil.setLastLocation(here);
        PapaVerificationActivity screen = Robolectric.buildActivity(PapaVerificationActivity.class).setup().get();

        new PapaApi(screen).uploadLocation(0, new DataCallback() {
            @Override
            public void onDataBack(int reqId, Object data) {
            }

            @Override
            public void onNoData(int reqId, ResponseBase data) {
            }
        });
        String sent = posted(LOCATIONS);
        assertTrue(sent, sent.contains("\"latitude\":\"30.25\"") && sent.contains("\"longitude\":\"120.5\""));
    }

    /** A later location request that fails (no location provider) keeps the earlier fix for the help upload. */
    @Test
    public void aFailedLocationRequestKeepsTheEarlierFixForTheUpload() throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        LocationUtil.setLastLocation(here);
        PapaVerificationActivity screen = Robolectric.buildActivity(PapaVerificationActivity.class).setup().get();
        shadowOf((LocationManager) screen.getSystemService(LocationManager.class)).removeProvider(LocationManager.GPS_PROVIDER);
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationClient", null);
        LocationUtil.requestLocation(screen);
        shadowOf(Looper.getMainLooper()).idle();

        long before = LocalBackend.start().requests().stream().filter(("POST " + LOCATIONS)::equals).count();
        new PapaApi(screen).uploadLocation(0, new DataCallback() {
            @Override
            public void onDataBack(int reqId, Object data) {
            }

            @Override
            public void onNoData(int reqId, ResponseBase data) {
            }
        });
        idleUntil(() -> LocalBackend.start().requests().stream().filter(("POST " + LOCATIONS)::equals).count() > before);
        String sent = Screens.sent(LOCATIONS);
        assertTrue(sent, sent.contains("\"latitude\":\"30.25\"") && sent.contains("\"longitude\":\"120.5\""));
    }

    @Test
    public void theConfirmedPasswordIsSentAsThePassword() throws Exception {
        Intent intent = new Intent().putExtra("pwd", "135790");
        PapaConfirmPwdActivity screen = Robolectric.buildActivity(PapaConfirmPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.password_input)).setText("135790");
        screen.findViewById(R.id.btn_confirm).performClick();
        String sent = posted(USER_INFO).replace("\\", "");
        assertTrue(sent, sent.contains("\"password\":\"135790\"") && sent.contains("\"mode\":\"1\""));
    }

    private static String posted(String path) throws Exception {
        idleUntil(() -> LocalBackend.start().requests().contains("POST " + path));
        return Screens.sent(path);
    }
}
