package drarebex.blelib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * Scan results for one scale are equal by address, and hashed collections treat them so.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceTest {

    @Test
    public void resultsFromOneScaleAreOneSetEntry() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BleDevice first = new BleDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), new byte[0], -60);
        BleDevice again = new BleDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), new byte[0], -70);

        Set<BleDevice> seen = new HashSet<>();
        seen.add(first);
        seen.add(again);

        assertEquals(1, seen.size());
        assertTrue(seen.contains(new BleDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), new byte[0], -50)));
    }
}
