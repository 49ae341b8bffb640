/*
 * Scans length-type-value records for a given type, and reports whether the Bluetooth adapter is
 * switched on. Both methods first defer to the Robust PatchProxy through the shared
 * changeQuickRedirect handle.
 */
package com.minofen.base.utils;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// Patch proxy classes with Robust
/**
 * description: 蓝牙辅助工具类 <br>
 */
public class BluetoothUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    //可加数据最大长度
    private static final int MAX_SCAN_RESPOND_LENGTH = 31;

    /**
     * 解析TLV数据，查找并返回指定Tag的数据
     *
     * @param type 表示需要查找的TAG.
     * @param tlv  tlv.
     * @return 返回对应Tag数据的字符串，未找到时返回null
     */
    public static String findTlvValue(int type, byte[] tlv) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), tlv}, null,
                changeQuickRedirect, true, 497, new Class[]{int.class, byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        byte[] valueByte = null;
        int index = 0;
        // Each record is a length byte that counts the type and data, a type byte, then length-1
        // data bytes, so the next record starts at index+length+1; bytes 03 09 41 42 hold type
        // 0x09 with two data bytes.
        while (index < tlv.length) {
            int length = (0xFF & tlv[index]);
            // A zero length ends the scan, as does a record that would run past the array.
            if (length == 0 || index + length >= tlv.length) {
                break;
            }
            int cureType = (0xFF & tlv[index + 1]);
            int valueLength = length + index + 1;
            // valueLength is the record's end offset, so only records ending within the first 31
            // bytes are searched.
            if (valueLength > MAX_SCAN_RESPOND_LENGTH || (0xFF & tlv[index]) == 0) {
                break;
            }

            if (type == cureType) {
                // The data becomes a String in the default charset; a length byte of 1 yields an
                // empty string rather than null.
                valueByte = new byte[length - 1];
                for (int j = 0; j < length - 1; j++) {
                    valueByte[j] = tlv[index + 2 + j];
                }
                break;
            } else {
                index = index + length + 1;
            }
        }

        if (valueByte != null) {
            return new String(valueByte);
        } else {
            return null;
        }
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return 返回蓝牙是否开启
     */
    public static boolean isBluetoothEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 498,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // No Bluetooth service or adapter, as on hardware without Bluetooth, reports false.
        BluetoothManager bluetoothManager = (BluetoothManager) AppEnv.context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null && bluetoothManager.getAdapter() != null) {
            return bluetoothManager.getAdapter().isEnabled();
        } else {
            return false;
        }
    }
}
