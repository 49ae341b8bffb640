package com.minofen.insurance.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

/**
 * This class will determine if the headset is plugged in.
 */
public class HeadsetHelper {

    // return a boolean
    public static boolean isHeadsetConnected(Context context) {

        // Wired is checked first; Bluetooth is queried only when no wired headset is detected.
        if (isWiredHeadsetOn(context) || getBluetoothHeadsetState(context) == BluetoothProfile.STATE_CONNECTED) {
            // a wired or bluetooth headset is connected
            return true;
        }

        // no headset connected
        return false;
    }

    // will return true if a wired headset was attached properly
    public static boolean isWiredHeadsetOn(Context context) {
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        return audioManager.isWiredHeadsetOn();
    }

    // returns STATE_CONNECTED if any of the profiles is connected, else -1
    public static int getBluetoothHeadsetState(Context context) {
        // The adapter is null on devices without Bluetooth. A missing or disabled adapter counts
        // as not connected.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return -1;
        }

        int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int header = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);

        // A connection on any one of A2DP, HEADSET or HEALTH is enough. The result is always
        // either STATE_CONNECTED or -1.
        int state = -1;
        if (a2dp == BluetoothProfile.STATE_CONNECTED) {
            state = a2dp;
        } else if (header == BluetoothProfile.STATE_CONNECTED) {
            state = header;
        } else if (health == BluetoothProfile.STATE_CONNECTED) {
            state = health;
        }
        if (state != -1) {
            return BluetoothProfile.STATE_CONNECTED;
        }

        return state;
    }
}
