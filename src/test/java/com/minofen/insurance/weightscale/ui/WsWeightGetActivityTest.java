package com.minofen.insurance.weightscale.ui;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.testing.Screens;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.UserManager;

import drarebex.blelib.device.scale.ble.ScaleManager2;
import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.BleScan;
import drarebex.blelib.scan.SSBleScanCallback;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * A weighing (zaapp://ws.get.weight, from the profile's age step): the scale's stable reading is
 * sent for body-fat analysis and the analysed measurement is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class WsWeightGetActivityTest {

    @After
    public void forgetMemberAndLogOut() {
        BodyStandardHelper.setCurrentMember(null);
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aWeighingIsAnalysedForBodyFat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle profile = new Bundle();
        profile.putString("gender", "F");
        profile.putString("height", "165");
        profile.putString("age", "30");
        new AppRouter().navigate(from, "zaapp://ws.get.weight", profile);
        int asked = LocalBackend.start().requests().size();
        WsWeightGetActivity screen = Robolectric.buildActivity(WsWeightGetActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        // the scale's advertisement: 65.2 kg, impedance 500, stable (as ScaleBroadcastTest reads it)
        advertise("01028C01F4A125");
        String saved = ApiUrls.addFatRecordUrl().substring(LocalBackend.start().baseUrl().length());
        idleUntil(() -> Screens.requestsSince(asked).contains("POST " + saved));

        assertTrue(Screens.requestsSince(asked)
                .contains("POST drarebex/v1/developer/parseMeasure"));
        assertEquals("65", screen.tv_weight_integer.getText().toString());
        assertEquals(".2", screen.tv_weight_decimal.getText().toString());
        String sent = Screens.sent(saved);
        assertTrue(sent, sent.contains("\"ratioOfFat\":\"21.4\"") && sent.contains("\"ratioOfMuscle\":\"74.9\""));
    }

    /**
     * A measurement's detail (zaapp://ws.data.detail, as the history opens it) lists all nine body
     * values of za-adam-fat/fat/findById, each title beside its value, from the first screen down: the
     * list sat in a plain ScrollView, which lays out only the rows that fit the first screen, and each
     * row was a 975 px stack of placeholders with its title last.
     */
    @Test
    public void theDetailListsEveryBodyValue() throws Exception {
        Screens.logIn();
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.name = "王小明";
        member.relationship = "1";
        BodyStandardHelper.setCurrentMember(member);
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle record = new Bundle();
        record.putLong("bodyId", 90817L);
        new AppRouter().navigate(from, "zaapp://ws.data.detail", record);
        WsDataDetailActivity screen = Robolectric.buildActivity(WsDataDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_data_detail);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertEquals(9, list.getChildCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView value = list.getChildAt(0).findViewById(R.id.tv_description);
        assertEquals("身体评分", title.getText().toString());
        assertEquals("77分", value.getText().toString());
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        int[] valueAt = new int[2];
        value.getLocationInWindow(valueAt);
        assertTrue("title at " + titleAt[1], titleAt[1] + title.getHeight() <= 1920);
        assertTrue("value at " + valueAt[0] + "," + valueAt[1], valueAt[0] >= titleAt[0] + title.getWidth()
                && valueAt[1] < titleAt[1] + title.getHeight() && titleAt[1] < valueAt[1] + value.getHeight());
    }

    /**
     * The detail's share button opens the share page (zaapp://ws.share) with the same measurement: the
     * weight, the member and the body values show on the first screen, each title beside its value, under
     * the page's bar, whose share button captures them (they lay in one RelativeLayout column below the
     * screen, the scroll view that the share captures empty).
     */
    @Test
    public void theSharePageShowsTheMeasurement() throws Exception {
        Screens.logIn();
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.name = "王小明";
        member.relationship = "1";
        BodyStandardHelper.setCurrentMember(member);
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle record = new Bundle();
        record.putLong("bodyId", 90817L);
        new AppRouter().navigate(from, "zaapp://ws.data.detail", record);
        WsDataDetailActivity detail = Robolectric.buildActivity(WsDataDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_data_detail);
        idleUntil(() -> list.getAdapter() != null);
        View window = detail.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, detail.findViewById(R.id.img_ws_right_icon));

        WsShareActivity share = Robolectric.buildActivity(WsShareActivity.class, Screens.nextStarted(detail)).setup().get();
        View page = share.getWindow().getDecorView();
        Screens.layOutOnScreen(page);
        View bar = share.findViewById(R.id.layout_ws_action_bar);
        TextView weight = share.findViewById(R.id.tv_weight_value);
        TextView name = share.findViewById(R.id.tv_nickname);
        assertEquals("65.2", weight.getText().toString());
        assertEquals("王小明", name.getText().toString());
        View score = share.findViewById(R.id.layout_score);
        TextView title = score.findViewById(R.id.title);
        TextView value = score.findViewById(R.id.des);
        assertEquals("身体评分", title.getText().toString());
        assertEquals("77分", value.getText().toString());
        for (View shown : new View[] {weight, name, share.findViewById(R.id.tv_bmi_integer), title, value}) {
            assertTrue(shown.getHeight() > 0 && Screens.top(shown) >= Screens.top(bar) + bar.getHeight()
                    && Screens.top(shown) + shown.getHeight() <= 1920);
        }
        assertEquals(Screens.top(title), Screens.top(value), title.getHeight());

        // the bar's share button captures the page into the share sheet
        View shareButton = share.findViewById(R.id.img_ws_right_icon);
        assertTrue(shareButton.getHeight() > 0 && Screens.top(shareButton) >= 0);
        Screens.tapAtCentre(page, shareButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A measurement's detail opened while no family member is chosen (the screen then shows the
     * account's picture) still lists the body values of za-adam-fat/fat/findById.
     */
    @Test
    public void theDetailListsTheBodyValuesWithNoMemberChosen() throws Exception {
        Screens.logIn();
        BodyStandardHelper.setCurrentMember(null);
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle record = new Bundle();
        record.putLong("bodyId", 90817L);
        new AppRouter().navigate(from, "zaapp://ws.data.detail", record);
        WsDataDetailActivity screen = Robolectric.buildActivity(WsDataDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_data_detail);
        idleUntil(() -> list.getAdapter() != null);

        assertEquals(9, list.getAdapter().getItemCount());
    }

    private static void advertise(String payload) throws Exception {
        BleDevice device = new BleDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), new byte[0], -60);
        // the first 22 hex characters are the header the scanner puts before the scale's data
        device.setManuData("0000000000000000000000" + payload);
        device.setDeviceType(BleDevice.DeviceType.BroadFatScaleDC);
        Object connector = field(ScaleManager2.class, "connector").get(ScaleManager2.getInstance());
        BleScan scanner = (BleScan) field(connector.getClass(), "scanner").get(connector);
        ((SSBleScanCallback) field(BleScan.class, "callback").get(scanner)).onScanResult(device);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
