package com.minofen.insurance.module.papa;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.papa.activity.PapaAlarmActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localbackend.LocalBackend;

/**
 * The help request (shown through its fragment tag): once the warning check finds the alarm set up,
 * the screen counts down from 5 and then sends the warning with the token that the check handed;
 * the warning's answer turns the screen to its "safe now" state and the location is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PapaAlarmActivityTest {

    private static final String WARNING = "za-clare/app/thirdparty/papa/warning";

    @Test
    public void countsDownThenSendsTheWarningWithTheChecksToken() throws Exception {
        // a signed-in user, as the insurance screens' data manager keeps one
        UserData user = AppModuleMgr.instance.getAppServiceDataMgr().getUserData();
        user.setUserToken("token-1");
        user.setPhoneNumber("13800000000");

        ActivityController<PapaAlarmActivity> screen = Robolectric.buildActivity(PapaAlarmActivity.class).setup();
        PapaAlarmActivity activity = screen.get();
        final TextView count = activity.findViewById(R.id.wave_text);
        waitFor(() -> "5".equals(count.getText().toString()));
        // the count stands in the middle of the screen, the button at its foot (they lay in one column below the screen)
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        onScreen(count);
        onScreen(activity.findViewById(R.id.bottom_btn));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> LocalBackend.start().requests().contains("POST " + WARNING));
        String sent = Screens.sent(WARNING);
        assertTrue(sent, sent.contains("warn-token-1"));

        final TextView button = activity.findViewById(R.id.bottom_btn);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "我安全了".equals(button.getText().toString());
        });
        assertEquals("我安全了", button.getText().toString());
        // then the contact and location steps show where the count stood
        Screens.layOutOnScreen(window);
        onScreen(activity.findViewById(R.id.contact_tv));
        onScreen(activity.findViewById(R.id.locationtext));
        waitFor(() -> LocalBackend.start().requests().contains("POST za-clare/app/thirdparty/papa/locations"));
        // leaving the screen stops the recording that the warning started
        screen.pause().stop().destroy();
    }

    private static void onScreen(View view) {
        assertTrue(view.isShown() && view.getHeight() > 0 && Screens.top(view) + view.getHeight() <= 1920);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }
}
