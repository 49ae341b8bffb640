/*
 * Maps a wake-up error code to a message through a switch: codes 1 to 4 each return their own
 * fixed string, and any other code is appended as text to the initial message.
 */
package com.minofen.base.wakeup;

public class WakeupErrors {

    // 把错误码转换为提示信息
    public static String getErrorMessage(int err错误码) {
        String errMsg = "";
        switch (err错误码) {
            case 1:
                errMsg = "";
                break;
            case 2:
                errMsg = "网络请求发生错误";
                break;
            case 3:
                errMsg = "";
                break;
            case 4:
                errMsg = "";
                break;
            default:
                errMsg = errMsg + err错误码;
                break;
        }
        return errMsg;
    }
}
