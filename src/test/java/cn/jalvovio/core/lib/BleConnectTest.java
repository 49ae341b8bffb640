package cn.jalvovio.core.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.model.DataBean;

/**
 * fetchBLEConnect opens a GATT connection to the device through the phone's Bluetooth adapter,
 * and its state reaches both the listener and checkDeviceConnect.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectTest {

    private static final String MAC = "00:11:22:33:44:55";

    private final List<Integer> states = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final MiaoConnectBleListener listener = new MiaoConnectBleListener() {
        @Override
        public <T extends DataBean> void onBleDataResponse(DataTypeEnum type, T bean) {
        }

        @Override
        public void onBleStatusChange(int status, String msg) {
            states.add(status);
        }

        @Override
        public void onBleDeviceMsg(int msgType, String msg) {
        }

        @Override
        public void onError(int errorType, String msg) {
            errors.add(errorType + ":" + msg);
        }
    };

    @Before
    public void freshManagers() {
        // both managers keep the context of their first getInstance call, which an earlier test may
        // have made without one or with its own application
        ReflectionHelpers.setStaticField(MiaoHealthManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
    }

    @Test
    public void connectionStateReachesListenerAndCheck() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MiaoHealthManager manager = MiaoHealthManager.getInstance(app);

        manager.fetchBLEConnect("scale", "sn1", MAC, new HashMap(), listener);
        shadowOf(adapter.getRemoteDevice(MAC)).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(BluetoothProfile.STATE_CONNECTED, (int) states.get(states.size() - 1));
        assertEquals(BluetoothProfile.STATE_CONNECTED, manager.checkDeviceConnect("scale"));

        manager.disConnectAll();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, manager.checkDeviceConnect("scale"));
    }

    @Test
    public void bluetoothOffIsReportedAndNothingConnects() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        MiaoHealthManager.getInstance(app).fetchBLEConnect("scale", "sn1", MAC, new HashMap(), listener);

        assertEquals(1, errors.size());
        assertTrue(errors.get(0).startsWith(BleManager.ERR_BLUETOOTH_OFF + ":"));
        assertTrue(states.isEmpty());
    }
}
