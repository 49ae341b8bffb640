package drarebex.blelib.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The periodic scan of BleScan: scanning and sleeping take turns.
 */
@RunWith(RobolectricTestRunner.class)
public class BleScanTest {

    @Test
    public void periodScanSleepsBetweenScans() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleScan scan = BleScan.newInstance(null);
        Field field = BleScan.class.getDeclaredField("scanHandler");
        field.setAccessible(true);
        ShadowLooper looper = shadowOf(((Handler) field.get(scan)).getLooper());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());

        // scan for 1000 ms, then sleep for 500 ms
        scan.periodScan(1000, 500);
        looper.idle();
        assertEquals(1, scanner.getScanCallbacks().size());

        looper.idleFor(Duration.ofMillis(1000));
        assertTrue(scanner.getScanCallbacks().isEmpty());

        looper.idleFor(Duration.ofMillis(500));
        assertEquals(1, scanner.getScanCallbacks().size());
        scan.destroy();
    }
}
