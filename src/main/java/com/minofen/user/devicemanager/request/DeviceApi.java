/*
 * Builds four device-related HTTP calls and hands each one to the inherited request method, which
 * reports back through the DataCallback under the caller's requestId. Every call is a POST to a
 * URL from UrlConfig. The class passed along names the expected response type: DeviceInfo for the
 * captcha check, DeviceListInfo for the list, and plain ResponseBase for the other two. Each
 * method first offers the call to PatchProxy and stops when the patch handles it.
 */
package com.minofen.user.devicemanager.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.devicemanager.data.DeviceListInfo;
import com.minofen.user.manager.UserLoginManager;

import java.util.HashMap;

public class DeviceApi extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts the captcha to the device-insert URL and expects a DeviceInfo in reply.
     */
    public void checkCaptcha(int requestId, String captcha, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), captcha, callback}, this, changeQuickRedirect, false, 17782,
                new Class[]{int.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("captcha", captcha);
        // The sign, token and access-key headers are added only when a login state exists. Without
        // one, the headers map goes out empty.
        if (UserLoginManager.instance.getLoginState() != null) {
            headers.put("sign", UserLoginManager.instance.getSignature3());
            headers.put("token", UserLoginManager.instance.getToken());
            headers.put("accessKey", UserLoginManager.instance.getAccessKey());
        }
        // Unlike the other methods, this one builds its own headers and uses the longer request
        // overload that accepts them.
        request(requestId, DeviceListInfo.DeviceInfo.class, HttpMethod.POST, 0, UrlConfig.getUserDeviceInsertUrl(), headers, params, false, false, callback);
    }

    public void getDeviceList(int requestId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), callback}, this, changeQuickRedirect, false, 17783,
                new Class[]{int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // Sends no parameters (null) and names DeviceListInfo as the response type.
        request(requestId, DeviceListInfo.class, HttpMethod.POST, UrlConfig.getUserDeviceListUrl(), null, false, callback);
    }

    public void sendVerifyCode(int requestId, String phoneNo, String email, int captchaType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), phoneNo, email, new Integer(captchaType), callback}, this,
                changeQuickRedirect, false, 17784,
                new Class[]{int.class, String.class, String.class, int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // Parameters come from the inherited resetParams builder chain. captchaType goes out as a
        // string, so 2 is sent as "2".
        HashMap<String, Object> params = resetParams()
                .putParam("phoneNo", phoneNo)
                .putParam("email", email)
                .putParam("type", captchaType + "")
                .getParams();
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getSendCaptchaUrl(), params, false, callback);
    }

    public void removeDevice(int requestId, String deviceNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), deviceNo, callback}, this, changeQuickRedirect, false, 17785,
                new Class[]{int.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // Builds a plain map instead of using the builder, and it carries only deviceNo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceNo", deviceNo);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getUserDeviceDeleteUrl(), params, false, callback);
    }
}
