/*
 * Registers or unregisters the device for push with the server, sending pushId as accountId. The
 * presenter is its own DataCallback, so replies only go to the debug log and never reach a caller.
 * The fixed request codes 910002 and 910003 mark which of the two calls a reply belongs to.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PushBindPresenter extends BasePresenter implements DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request codes that tag replies; onDataBack logs only replies carrying bindDeviceCode.
     */
    private final int bindDeviceCode = 910002;
    private final int unbindDeviceCode = 910003;

    public void bindDevice(String token, String pushId) {
        if (PatchProxy.proxy(new Object[]{token,pushId}, this, changeQuickRedirect, false, 18464, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Class<ResponseBase> clazz = ResponseBase.class;
        HashMap<String, Object> params = resetParams().putParam("accountId", pushId).getParams();
        // Passes this as the callback, so the caller has no way to see whether registration
        // worked.
        request(bindDeviceCode, clazz, HttpMethod.POST, UrlConfig.getAccountDeviceRegisterUrl(), params, true, this);
    }

    public void unbindDevice(String token, String pushId) {
        if (PatchProxy.proxy(new Object[]{token,pushId}, this, changeQuickRedirect, false, 18465, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Class<ResponseBase> clazz = ResponseBase.class;
        HashMap<String, Object> params = resetParams().putParam("accountId", pushId).getParams();
        request(unbindDeviceCode, clazz, HttpMethod.POST, UrlConfig.getAccountDeviceUnregisterUrl(), params, true, this);
    }

    @Override
    public void onDataBack(int requestId, Object data) {
        if (PatchProxy.proxy(new Object[]{requestId,data}, this, changeQuickRedirect, false, 18466, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unbind replies (910003) arrive here too but are not logged; only bind successes reach
        // the log.
        if (requestId == bindDeviceCode) {
            LogUtils.debug("bindDeviceWithPushVendor" + requestId + data.toString());
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{requestId,responseBase}, this, changeQuickRedirect, false, 18467, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures of both bind and unbind are logged with their request code and the response
        // text.
        LogUtils.debug("bindDeviceWithPushVendor NODATA" + requestId + responseBase.toString());
    }
}
