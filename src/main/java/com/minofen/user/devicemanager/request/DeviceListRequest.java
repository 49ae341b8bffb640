/*
 * Builds and sends the device-management network calls: fetching the account's device list, adding
 * a device with a captcha, sending a verification code, and deleting a device. Each method packs
 * its parameters into a map. It passes that map, the response class, the requestCode and the
 * DataCallback to the inherited PresenterBase request helpers. Results therefore reach the caller
 * through the callback, not a return value.
 */
package com.minofen.user.devicemanager.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.devicemanager.data.DeviceListInfo;
import com.minofen.user.manager.LoginSession;

import java.util.HashMap;

public class DeviceListRequest extends PresenterBase {

    /**
     * 获取设备列表
     */
    public void loadDeviceList(int requestCode, final DataCallback callback) {
        // No body parameters are sent (the map is null), and the response is parsed into
        // DeviceListInfo.
        requestSimple(requestCode, DeviceListInfo.class, HttpMethod.POST, ApiUrls.userDeviceListUrl(), null, false, callback);
    }

    /**
     * 输入验证码添加设备
     */
    public void loadDeviceListByCaptcha(int requestCode, String captcha, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headMap = new HashMap<>();
        params.put("captcha", captcha);
        // Auth headers are added only when a login state exists; otherwise headMap is sent empty.
        if (LoginSession.INSTANCE.getLoginState() != null) {
            headMap.put("sign", LoginSession.INSTANCE.getSignedAccountId());
            headMap.put("token", LoginSession.INSTANCE.getToken());
            headMap.put("accessKey", LoginSession.INSTANCE.getAccessKey());
        }
        // Unlike the other calls, this one goes through requestWithFlags with explicit headers and
        // parses a single DeviceListInfo.DeviceInfo instead of the whole list.
        requestWithFlags(requestCode, DeviceListInfo.DeviceInfo.class, HttpMethod.POST, 0, ApiUrls.deviceInsertUrl(), headMap, params, false, false, callback);
    }

    public void sendVerifyCode(int requestCode, String phoneNo, String email, int type, final DataCallback callback) {
        // type is sent as its decimal string, so 2 becomes "2".
        HashMap<String, Object> params = initParams().putParam("phoneNo", phoneNo).putParam("email", email).putParam("type", type + "").getParams();
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.sendCaptchaUrl(), params, false, callback);
    }

    /**
     * 删除设备
     */
    public void deleteDevice(int requestCode, String deviceNo, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceNo", deviceNo);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.deviceDeleteUrl(), params, false, callback);
    }

}
