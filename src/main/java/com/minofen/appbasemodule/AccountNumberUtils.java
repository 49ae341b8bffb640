package com.minofen.appbasemodule;

import android.content.Context;
import android.hardware.Camera;

/**
 * 账号（手机号、邮箱、卡号）校验等工具，规则同 StringUtils。
 */
public class AccountNumberUtils extends StringUtils {

    public static boolean isValidMobile(String mobile) {
        return isMobileNO(mobile);
    }

    /** 非空且只含数字 */
    public static boolean isDigitsOnly(String str) {
        return !isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 切换闪光灯：isOn 为当前状态，开着则关，关着则开
     */
    public static void toggleFlashlight(Context context, boolean isOn, Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            AppLog.error("AccountNumberUtils", "toggle flashlight failed: " + e.getMessage());
        }
    }
}
