/*
 * Turns the papa screens' actions into POST requests to UrlConfig endpoints. Every method takes
 * the same path: a patch check, showLoading on the constructor's activity, a parameter map, then
 * request. request receives the caller's id, the class to parse the reply into, and the callback.
 * Token, contactId and warningId are read from PapaSession.INSTANCE at call time, so
 * requestWarning, registerUser, uploadLocation and cancelWarning depend on those having been
 * stored first. No method here hides the loading indicator; callbacks such as
 * PapaVerificationActivity's do that.
 */
package com.minofen.policy.insurance.papa.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.api.UrlConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PapaApi extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity whose loading indicator every request shows; it is fixed at construction.
     */
    private ActivityBase activity;

    public PapaApi(ActivityBase activityBase) {
        activity = activityBase;
    }

    public void sendVerifyCode(int requestId, String mobile, String email, int codeType, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), mobile, email, new Integer(codeType),
                dataCallback}, this, changeQuickRedirect, false, 11523,
                new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        activity.showLoading();

        // Unlike the other methods, this map comes from the base class's resetParams builder
        // rather than a new HashMap. "type" is sent as text, so codeType 2 becomes "2".
        HashMap<String, Object> params = resetParams()
                .putParam("phoneNo", mobile)
                .putParam("email", email)
                .putParam("type", "" + codeType).getParams();

        // The reply is parsed only as ResponseBase, with no papa data class.
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getSendCaptchaUrl(), params, false,
                dataCallback);
    }

    public void verifyMobileCode(int requestId, String mobile, String code, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), mobile, code,
                        dataCallback}, this, changeQuickRedirect, false, 11524,
                new Class[]{
                        Integer.TYPE, String.class, String.class, DataCallback.class
                },
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = resetParams()
                .putParam("mobile", mobile)
                .putParam("smsCode", code)
                .getParams();

        // The reply is parsed into Papa.AudioInfo, the same class used by uploadAudio,
        // uploadLocation and cancelWarning.
        request(requestId, Papa.AudioInfo.class, HttpMethod.POST, UrlConfig.getPapaCaptchaCheckUrl(), params, true,
                dataCallback);
    }

    public void getUserInfo(int requestId, String mobile, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId),
                        mobile, dataCallback},
                this, changeQuickRedirect, false, 11525,
                new Class[]{Integer.TYPE, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        // The map holds only mobile and no token, so this call does not depend on the session.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);

        request(requestId, Papa.UserInfo.class, HttpMethod.POST, UrlConfig.getPapaUserInfoUrl(), params, true,
                dataCallback);
    }

    public void requestWarning(int requestId, String mobile, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), mobile, dataCallback},
                this, changeQuickRedirect, false, 11526,
                new Class[]{Integer.TYPE, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // warningMode is always "0" here; only mobile comes from the caller.
        params.put("warningMode", "0");
        params.put("token", PapaSession.INSTANCE.token);

        request(requestId, Papa.WarnInfo.class, HttpMethod.POST, UrlConfig.getPapaWarningUrl(), params, false,
                dataCallback);
    }

    public void registerUser(int requestId, String mode, String password, String name, String phone,
            DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), mode, password, name,
                        phone, dataCallback},
                this, changeQuickRedirect, false, 11527,
                new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class,
                        DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // The token and contactId come from the session. All six values go into the map as they
        // are, including null when the session holds none.
        params.put("token", PapaSession.INSTANCE.token);
        params.put("contactMobile", phone);
        params.put("contactName", name);
        params.put("password", password);
        params.put("contactId", PapaSession.INSTANCE.contactId);
        params.put("mode", mode);

        request(requestId, Papa.UserInfo.class, HttpMethod.POST, UrlConfig.getPapaSetUserInfoUrl(), params, true,
                dataCallback);
    }

    public void uploadAudio(int requestId, File audioFile, String tokenId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestId), audioFile, tokenId,
                dataCallback}, this, changeQuickRedirect, false, 11528, new Class[]{Integer.TYPE, File.class,
                String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // The map carries the File object itself rather than text. The token here is the caller's
        // tokenId, not the session token.
        params.put("file", audioFile);
        params.put("token", tokenId);

        request(requestId, Papa.AudioInfo.class, HttpMethod.POST, UrlConfig.getPapaAudioUrl(), params, false,
                dataCallback);
    }

    public void uploadLocation(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback},
                this, changeQuickRedirect, false, 11529,
                new Class[]{Integer.TYPE, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        List<Papa.LocationInfo> locations = new ArrayList<>();
        // This builds a one-element list from the latitude, longitude and address LocationUtil
        // reports at this moment, plus the session warningId. Each call therefore sends a single
        // current fix.
        locations.add(new Papa.LocationInfo(LocationUtil.getLatitude(), LocationUtil.getLongitude(),
                LocationUtil.getAddress(), PapaSession.INSTANCE.warningId));

        params.put("token", PapaSession.INSTANCE.token);
        params.put("locationList", locations);

        request(requestId, Papa.AudioInfo.class, HttpMethod.POST, UrlConfig.getPapaLocationsUrl(), params, false,
                dataCallback);
    }

    public void cancelWarning(int requestId, String code, String notify, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), code, notify,
                        dataCallback}, this, changeQuickRedirect, false, 11530,
                new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", PapaSession.INSTANCE.token);
        // The entered code is sent as "password" and notify as isCancelWarn; the verification
        // screen passes "0". The session's warningId names which warning to cancel.
        params.put("password", code);
        params.put("isCancelWarn", notify);
        params.put("warningId", PapaSession.INSTANCE.warningId);

        request(requestId, Papa.AudioInfo.class, HttpMethod.POST, UrlConfig.getPapaVerificationUrl(), params, true,
                dataCallback);
    }

    public void queryWarnInfo(int requestId, String mobile, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), mobile, dataCallback},
                this, changeQuickRedirect, false, 11531,
                new Class[]{Integer.TYPE, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        activity.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);

        // Like requestWarning, this parses into Papa.WarnInfo, but it sends only mobile, without a
        // token or warningMode.
        request(requestId, Papa.WarnInfo.class, HttpMethod.POST, UrlConfig.getPapaWarnCheckUrl(), params, true,
                dataCallback);
    }
}
