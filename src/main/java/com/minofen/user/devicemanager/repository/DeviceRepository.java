/*
 * Sends four device requests to the server as POSTs through the inherited request helpers. Each
 * method passes the caller's request code and callback through unchanged and names the class the
 * response is parsed into.
 */
package com.minofen.user.devicemanager.repository;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.devicemanager.data.DeviceListInfo;
import com.minofen.user.manager.LoginStateHolder;

import java.util.HashMap;

/**
 * MVP Repository
 */
public class DeviceRepository extends BasePresenter {

    // 设备Model层，负责和服务器之间的接口交互（对应M层）

    // 获取绑定设备列表，返回列表数据
    public void getDeviceList(int requestCode, DataCallback callback) {
        // No body is sent, so the list comes back for whatever identity the shared request path
        // supplies.
        request(requestCode, DeviceListInfo.class, HttpMethod.POST, ApiEndpoints.getUserDeviceListUrl(), null, false, callback);
    }

    // 添加设备提交验证码审核
    public void verifyCaptcha(int requestCode, String captcha, DataCallback callback) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        bodyMap.put("captcha", captcha);
        // Sign, token and access key are added only when a login state exists; otherwise the
        // headers go out empty.
        if (LoginStateHolder.INSTANCE.getLoginState() != null) {
            headerMap.put("sign", LoginStateHolder.INSTANCE.getSignedAccount());
            headerMap.put("token", LoginStateHolder.INSTANCE.getToken());
            headerMap.put("accessKey", LoginStateHolder.INSTANCE.getAccessKey());
        }

        // The response is parsed as a single DeviceInfo, the newly added device.
        requestWithHeaders(requestCode, DeviceListInfo.DeviceInfo.class, HttpMethod.POST, 0, ApiEndpoints.getUserDeviceInsertUrl(), headerMap, bodyMap, false, callback);
    }

    // 绑定设备时发验证码
    public void sendVerifyCode(int requestCode, String accountNo, String targetNo, int type, DataCallback callback) {
        // The type is sent as text, so 2 becomes "2"; targetNo travels under the email key.
        HashMap<String, Object> mapParam = getInterceptedParams().put("phoneNo", accountNo).put("email", targetNo).put("type", type + "").build();
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getUserSendCaptchaUrl(), mapParam, false, callback);
    }

    // 解绑
    public void unbindDevice(int requestCode, String deviceNo, DataCallback callback) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The device number is the only body field.
        bodyMap.put("deviceNo", deviceNo);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getUserDeviceDeleteUrl(), bodyMap, false, callback);
    }

}
