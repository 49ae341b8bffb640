package drarebex.blelib.device.scale.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import drarebex.blelib.device.scale.ScaleManager;
import drarebex.blelib.model.BleDevice;
import drarebex.blelib.model.WeightBean;
import drarebex.blelib.scan.BleScan;
import drarebex.blelib.scan.SSBleScanCallback;

/**
 * A fat scale's advertisement, as the scanner reports it, reaches ScaleManager's listener as a
 * reading.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleBroadcastTest {

    private final List<WeightBean> readings = new ArrayList<>();
    private final ScaleManager.OnScaleListener listener = new ScaleManager.OnScaleListener() {
        @Override
        public void onScaleState(int state) {
        }

        @Override
        public void onWeighting(WeightBean data, Object o) {
            readings.add(data);
        }

        @Override
        public void onCommandReply(ScaleManager.CommandType commandType, String reply) {
        }

        @Override
        public void onScanStop() {
        }
    };

    @Before
    public void setUp() {
        ScaleManager.init(ApplicationProvider.getApplicationContext());
        ScaleManager.getInstance().addOnScaleListener(listener);
        ScaleManager.getInstance().setBroadcast(BleDevice.DeviceType.BroadFatScaleDC);
    }

    @After
    public void tearDown() {
        ScaleManager.getInstance().removeOnScaleListener(listener);
    }

    private void advertise(String payload) throws Exception {
        BleDevice device = new BleDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), new byte[0], -60);
        // The first 22 hex characters are the header the scanner puts before the scale's data.
        device.setManuData("0000000000000000000000" + payload);
        device.setDeviceType(BleDevice.DeviceType.BroadFatScaleDC);
        BleScan scanner = ScaleManager2.getInstance().connector.scanner;
        Field field = BleScan.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((SSBleScanCallback) field.get(scanner)).onScanResult(device);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stableFatReadingReachesListener() throws Exception {
        // division 01, weight 0x028C = 652 (65.2 kg), impedance 0x01F4 = 500, stable "A", unit 1,
        // checksum 0x25 = low byte of the sum of the six bytes before it.
        advertise("01028C01F4A125");

        assertEquals(1, readings.size());
        WeightBean bean = readings.get(0);
        assertEquals(652f, bean.getWeightKG(), 0f);
        assertEquals(500, bean.getZuKang());
        assertEquals(1, bean.getDivision());
        assertTrue(bean.isStable());
        assertEquals(WeightBean.DataType.SSDataTypeTestFat, bean.getDataType());
    }

    @Test
    public void readingBroadcastStaysInThisApp() throws Exception {
        advertise("01028C01F4A125");

        Application app = ApplicationProvider.getApplicationContext();
        Intent sent = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ScaleManager2.ACTION_DATA.equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertNotNull(sent);
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    @Test
    public void badChecksumIsDropped() throws Exception {
        advertise("01028C01F4A126");

        assertTrue(readings.isEmpty());
    }

    @Test
    public void failedFatMeasurementIsMarked() throws Exception {
        // impedance 0xFFFF, not stable ("0"), checksum 0x8E
        advertise("01028CFFFF018E");

        assertEquals(1, readings.size());
        assertEquals(WeightBean.DataType.SSDataTypeTestFatError, readings.get(0).getDataType());
    }
}
