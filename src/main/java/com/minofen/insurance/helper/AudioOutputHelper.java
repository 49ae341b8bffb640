/*
 * Reports whether audio would go to an external device: a wired headset as reported by
 * AudioManager, or an enabled Bluetooth adapter with an A2DP, HEADSET or HEALTH profile connected.
 * isHeadsetOrBluetoothConnected combines the two checks. Each method first hands its arguments to
 * PatchProxy and, when the proxy reports isSupported, returns the proxy's result instead of
 * running its own body.
 */
package com.minofen.insurance.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AudioOutputHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHeadsetOrBluetoothConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3355, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The check short-circuits, so Bluetooth is queried only when no wired headset is on.
        // getBluetoothConnectionState returns 2 only when some profile is connected, so comparing
        // with 2 is the Bluetooth test.
        return isWiredHeadsetConnected(context) || getBluetoothConnectionState(context) == 2;
    }

    public static boolean isWiredHeadsetConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3356, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // AudioManager is looked up through the "audio" service name.
        return ((AudioManager) context.getSystemService("audio")).isWiredHeadsetOn();
    }

    public static int getBluetoothConnectionState(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3357, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Unless the proxy supplies a value, the method yields only 2 or -1: -1 when there is no
        // adapter, when the adapter is off, or when no profile is connected.
        int result = -1;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -1;
        }
        if (adapter.isEnabled()) {
            // The A2DP, HEADSET and HEALTH profiles are tested in that order.
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                result = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                result = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                result = health;
            }
            // any profile in the connected state counts as connected
            if (result != -1) {
                return 2;
            }
            return -1;
        }
        return -1;
    }
}
