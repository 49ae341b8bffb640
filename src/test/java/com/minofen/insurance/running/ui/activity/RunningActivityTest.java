package com.minofen.insurance.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.LocationUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.gps.GpsStatusManager;
import com.minofen.insurance.running.service.RunLocationAutoService;
import com.minofen.insurance.ui.activity.MainActivity;

import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RunningActivityTest {

    private ActivityController<RunningActivity> running;

    @After
    public void tearDown() {
        if (running != null) {
            running.pause().stop().destroy();
        }
        GpsStatusManager.getInstance(null).stop();
    }

    /**
     * The run with its live map (zaapp://zai.run.map.running) opens from the main screen, with the
     * location allowed, and shows a GPS fix as a good signal (the host allows the GpsStatus calls).
     */
    @Test
    public void theRunMapShowsAGpsFix() {
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the run service hands its own binder, as Android does (Robolectric hands null unless told)
        shadowOf(from.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(from, RunLocationAutoService.class),
                Robolectric.buildService(RunLocationAutoService.class).create().get().onBind(new Intent()));
        new Router().navigate(from, "zaapp://zai.run.map.running");
        Intent started = shadowOf(from).getNextStartedActivity();
        running = Robolectric.buildActivity(RunningActivity.class, started).setup();
        // the user agrees to the location rationale
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_positive).performClick();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        shadowOf((LocationManager) from.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        ColorDrawable good = (ColorDrawable) running.get().findViewById(R.id.running_gps_signal_good).getBackground();
        assertEquals(ContextCompat.getColor(from, R.color.app_green), good.getColor());
    }

    /**
     * The run with its live map (zaapp://zai.run.map.running) at 1080x1920: the map fills the window and
     * the figures that the run service works out from the fixes (distance, pace, time, calories) read
     * over it beside their words (activity_runing_layout was one column of all its views: the
     * count-down took 1341 px, both maps were 0 px and the figures lay below the window); 暂停, tapped
     * where it lies, pauses the run.
     */
    @Test
    public void theRunsFiguresReadOverTheMapAndPauseIsTapped() {
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensors = from.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        ServiceController<RunLocationAutoService> service = Robolectric.buildService(RunLocationAutoService.class).create();
        shadowOf(from.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(from, RunLocationAutoService.class),
                service.get().onBind(new Intent()));
        new Router().navigate(from, "zaapp://zai.run.map.running");
        running = Robolectric.buildActivity(RunningActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_positive).performClick();
        // Android hands the run's start to the service (Robolectric only records it)
        service.withIntent(shadowOf(from.getApplication()).getNextStartedService()).startCommand(0, 1);

        // the runner's phone turns as he runs, and he moves about 11 m north each second
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE), new float[] {0.5f, 0f, 0f}).build());
        LocationManager locations = from.getApplication().getSystemService(LocationManager.class);
        for (int second = 0; second < 10; second++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.0 + second * 0.0001);
            fix.setLongitude(120.0);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View window = running.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View map = running.get().findViewById(R.id.running_map_view);
        assertEquals(1080, map.getWidth());
        assertTrue(map.getHeight() > 1500);
        for (int id : new int[] {R.id.running_kmiles, R.id.running_speed, R.id.running_time, R.id.running_calorie}) {
            View figure = running.get().findViewById(id);
            assertTrue(Screens.text(window, id) + " at " + Screens.top(figure) + ", " + figure.getHeight() + " px high",
                    Screens.text(window, id).length() > 0 && figure.getHeight() > 0 && Screens.top(figure) + figure.getHeight() <= 1920);
        }
        assertTrue(Screens.text(window, R.id.running_kmiles), Double.parseDouble(Screens.text(window, R.id.running_kmiles)) > 0);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("公里", "配速", "用时", "千卡", "暂停")));

        View pause = running.get().findViewById(R.id.run_status_pause);
        assertTrue(Screens.top(pause) + pause.getHeight() <= 1920);
        Screens.tapAtCentre(window, pause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent last = null;
        for (Intent next; (next = shadowOf(from.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        assertEquals("action_running_pause", last.getAction());
        assertTrue(Screens.shownTexts(window).contains("继续"));
    }

    /**
     * Run home (zaapp://zai.run.home): the km card, which the code puts two card heights above the
     * window's bottom (run_home_card_single_height was 8dp, so the card lay just below the window),
     * lies in the 1080x1920 window, and a tap where its 运动记录 lies opens the run records.
     */
    @Test
    public void theRunHomesKmCardLiesInTheWindow() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, RunHomeActivity.ACTION_URI);
        ActivityController<RunHomeActivity> home = Robolectric.buildActivity(RunHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            View window = home.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);

            View card = home.get().findViewById(R.id.pre_screen_card);
            View records = home.get().findViewById(R.id.km_tips);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            assertTrue("card " + card.getHeight() + " px high at " + at[1], at[1] + card.getHeight() <= 1920);
            records.getLocationInWindow(at);
            float x = at[0] + records.getWidth() / 2f, y = at[1] + records.getHeight() / 2f;
            Screens.tap(window, x, y);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            assertNotNull(next);
            assertTrue(next.toString(), String.valueOf(next.getExtras()).contains("sportsChannel") || String.valueOf(next.getData()).contains("sportsChannel"));
        } finally {
            home.pause().stop().destroy();
        }
    }
    /**
     * Run home with the location allowed (as the host grants it once the user agrees): the run's
     * init and user init answers fill the rewards part, which lies between the header and the
     * shield, each amount under its word (the numbers stood unlabelled beside the first-reward
     * reminder's texts, which the code hides once rewards were earned); the shield lies whole
     * where the code centres it and the check row's values follow their words; 提现 tapped at its
     * centre on the 1080x1920 window asks the backend to withdraw.
     */
    @Test
    public void theRunHomesRewardsReadUnderTheirWordsAndWithdrawIsTapped() throws Exception {
        Screens.logIn();
        // no fix yet, and no location client of an earlier test's application (it would listen to
        // that application's LocationManager)
        LocationUtil.setLastLocation(null);
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationClient", null);
        Activity from = Robolectric.setupActivity(Activity.class);
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new Router().navigate(from, RunHomeActivity.ACTION_URI);
        ActivityController<RunHomeActivity> home = Robolectric.buildActivity(RunHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            TextView total = home.get().findViewById(R.id.reward_all_tv);
            TextView title = home.get().findViewById(R.id.withdraw_title_tv);
            // the run's init asks for a location once the emergency contact check is answered
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.0);
            fix.setLongitude(120.0);
            long end = System.currentTimeMillis() + 10000;
            while (!("12.50".contentEquals(total.getText()) && title.getText().length() > 0) && System.currentTimeMillis() < end) {
                shadowOf((LocationManager) from.getSystemService(LocationManager.class)).simulateLocation(fix);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            View window = home.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);

            View rewards = home.get().findViewById(R.id.reward_normalcy_layout);
            assertEquals(Arrays.asList("夜跑满3公里 可领跑步红包", "累计奖励(元)", "12.50", "可提现(元)", "3.20", "提现"), Screens.shownTexts(rewards));
            assertEquals(View.GONE, home.get().findViewById(R.id.first_reward_remind_layout).getVisibility());
            View head = home.get().findViewById(R.id.eyeD_run_head);
            assertTrue(top(rewards) >= top(head) + head.getHeight());
            assertTrue(top(rewards) + rewards.getHeight() <= top(home.get().findViewById(R.id.shield_layout)));

            // the shield (run_home_shield_height was 8dp against its 120dp) is centred where the
            // code puts it, at three quarters of the width, whole above the check row
            View shield = home.get().findViewById(R.id.shield_layout);
            assertEquals(810, top(shield) + shield.getHeight() / 2, 1);
            assertTrue(top(shield) + shield.getHeight() <= top(home.get().findViewById(R.id.check_status_layout)));
            // the check row's values stand after their words
            View checkRow = (View) home.get().findViewById(R.id.temperature_tv).getParent();
            assertTrue(Screens.shownTexts(checkRow).containsAll(Arrays.asList("温度", "天气", "空气", "紧急联系人")));

            int asked = LocalBackend.start().requests().size();
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            Screens.tapAtCentre(window, home.get().findViewById(R.id.withdraw_btn));
            // the withdraw answer's dialog shows once the request is answered
            Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
            assertTrue(Screens.requestsSince(asked).contains("POST za-cornucopia-run/night/run/red/withdraw"));
        } finally {
            home.pause().stop().destroy();
            UserManager.getInstance().clearUserData();
        }
    }

    /**
     * Run home with the location allowed and the weight known: 开始 starts the count-down, and back
     * pressed during it leaves the screen open (back closed it while the count-down went on).
     */
    @Test
    public void backDuringTheRunHomesCountDownKeepsItOpen() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new Router().navigate(from, RunHomeActivity.ACTION_URI);
        ActivityController<RunHomeActivity> home =
                Robolectric.buildActivity(RunHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            // the run home's answers come in first
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(5);
            }
            RunRecord.getInstance().setStatus("70.5");
            home.get().findViewById(R.id.start_running).performClick();
            // back as soon as the count-down shows
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.count_down_view).getVisibility());
            home.get().onBackPressed();
            assertFalse(home.get().isFinishing());
        } finally {
            home.pause().stop().destroy();
            RunRecord.getInstance().reset();
        }
    }

    /**
     * Run home: each count-down, once over, opens the run once, the second one too (the second
     * count-down's end opened the run twice).
     */
    @Test
    public void eachRunHomeCountDownOpensTheRunOnce() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new Router().navigate(from, RunHomeActivity.ACTION_URI);
        ActivityController<RunHomeActivity> home =
                Robolectric.buildActivity(RunHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            for (int countDown = 1; countDown <= 2; countDown++) {
                while (shadowOf(home.get()).getNextStartedActivity() != null) {
                    // what opened so far
                }
                RunRecord.getInstance().setStatus("70.5");
                home.get().findViewById(R.id.start_running).performClick();
                for (int i = 0; i < 80; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(5);
                }
                int runs = 0;
                for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
                    if (String.valueOf(next.getData()).contains("run.map.running")
                            || String.valueOf(next.getComponent()).contains("RunningActivity")) {
                        runs++;
                    }
                }
                assertEquals("count-down " + countDown, 1, runs);
            }
        } finally {
            home.pause().stop().destroy();
            RunRecord.getInstance().reset();
        }
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
