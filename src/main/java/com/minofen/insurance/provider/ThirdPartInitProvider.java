/*
 * Reports push-channel device binding to the server and handles its own replies: bindDevice and
 * reportBindFailure post through the inherited request with this object as the DataCallback, and
 * onDataBack and onNoData branch on the two private request ids. Only the bind request logs trace
 * events, one when data comes back and one when none does; the failure report is only written to
 * debug output. Any other request id reaching the callbacks is ignored.
 */
package com.minofen.insurance.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ThirdPartInitProvider extends BasePresenter implements DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The two ids tag the requests so the shared callbacks can tell a bind reply from a
     * failure-report reply.
     */
    private final int bindPushFailId = 910002;
    private final int bindPushVendorId = 910001;

    /**
     * Sends the channel id and the channel device id. The params map comes from
     * resetParams(), so nothing from an earlier request is carried over.
     */
    public void bindDevice(String channelId, String channelDeviceId) {
        if (PatchProxy.proxy(new Object[]{channelId, channelDeviceId}, this, changeQuickRedirect, false, 6817, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().putParam("channelId", channelId).putParam("channelDeviceId", channelDeviceId).getParams();
        request(this.bindPushVendorId, BindPushResultDTO.class, HttpMethod.POST, UrlConfig.getNotificationDeviceBindUrl(), params, false, this);
    }

    /**
     * Same body as bindDevice plus resErrCode, posted to a different URL under the failure
     * id.
     */
    public void reportBindFailure(String channelId, String channelDeviceId, String resErrCode) {
        if (PatchProxy.proxy(new Object[]{channelId, channelDeviceId, resErrCode}, this, changeQuickRedirect, false, 6818, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fresh params from resetParams() carry channelId, channelDeviceId and resErrCode, and the
        // reply goes to this object's callbacks under bindPushFailId.
        request(this.bindPushFailId, BindPushResultDTO.class, HttpMethod.POST, UrlConfig.getDeviceBindIgnoreCheckUrl(), resetParams().putParam("channelId", channelId).putParam("channelDeviceId", channelDeviceId).putParam("resErrCode", resErrCode).getParams(), false, this);
    }

    @Override
    public void onDataBack(int requestId, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 6819, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A successful bind writes a debug line with the id and reply and logs a success trace
        // event; a failure report only writes a debug line.
        if (requestId == this.bindPushVendorId) {
            LogUtils.debug("bindDeviceWithPushVendor" + requestId + obj.toString());
            AppLogger.getInstance().logTrace("tag:registrationID_bind_send_success");
        } else if (requestId != this.bindPushFailId) {
        } else {
            LogUtils.debug("bindDeviceFail" + requestId + obj.toString());
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 6820, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onDataBack for replies without data: the bind request logs a failure trace
        // event, while the failure report only writes a debug line.
        if (requestId == this.bindPushVendorId) {
            LogUtils.debug("bindDeviceWithPushVendor BIND_PUSH_VENDOR_URL_ID NODATA" + requestId + responseBase.toString());
            AppLogger.getInstance().logTrace("tag:registrationID_bind_send_fail");
        } else if (requestId != this.bindPushFailId) {
        } else {
            LogUtils.debug("bindDeviceWithPushVendor BIND_PUSH_FAIL_MONITOR_ID NODATA" + requestId + responseBase.toString());
        }
    }

    /**
     * Adds no fields to ResponseBase, so both bind requests parse only the base response fields.
     */
    public class BindPushResultDTO extends ResponseBase {
        public BindPushResultDTO() {
        }
    }
}
