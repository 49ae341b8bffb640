package com.minofen.liveness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;

/**
 * 活体检测用到的设备信息：本机标识（首次生成后保存）、检测模型文件、提示
 */
public class DeviceUtil {
    private static final String PREFS = "za_liveness";
    private static final String KEY_UUID = "uuid";
    private static final String MODEL_RAW = "livenessmodel";

    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * raw 资源中的检测模型；没有该资源或读不出时为 null
     */
    public static byte[] readModel(Context context) {
        int id = context.getResources().getIdentifier(MODEL_RAW, "raw", context.getPackageName());
        if (id == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
