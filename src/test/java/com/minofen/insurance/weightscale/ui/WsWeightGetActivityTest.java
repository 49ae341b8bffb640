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

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.testing.Screens;
import com.minofen.user.api.ApiUrls;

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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A weighing (zaapp://ws.get.weight, from the profile's age step): the scale's stable reading is
 * sent for body-fat analysis and the analysed measurement is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class WsWeightGetActivityTest {

    @After
    public void forgetMember() {
        BodyStandardHelper.setCurrentMember(null);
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
        try (InputStream in = new URL(LocalBackend.start().baseUrl() + saved).openStream()) {
            String sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sent, sent.contains("\"ratioOfFat\":\"21.4\"") && sent.contains("\"ratioOfMuscle\":\"74.9\""));
        }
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
