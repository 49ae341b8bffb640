/*
 * Drives the password-vault screens by sending each user action to the server as an encrypted POST
 * and reporting the outcome through PwdBoxView callbacks invoked on the presenter field. Every
 * public request method builds a JSONObject, encrypts its whole text with encryptRequest, and
 * sends that as the single data parameter. On a delivered success it decrypts the data field of
 * the raw body with parseResponse; returnCode 200 picks the specific callback, and anything else
 * goes to that call's own deliverResponse. Stored entry passwords get a second layer: type 01
 * entries use an MD5 key built from the box private key plus the unlock password cached through
 * FingerprintHelper, and type 02 entries use the private key alone. setPassword, verifyPassword
 * and changePassword refresh that cached unlock password on success, and the type 01 work in
 * addPwd, updatePwd and loadPwdList reads whatever was last cached. Requests that carry the
 * PasswordBoxManager token treat returnCode 402 as an expired session.
 */
package com.minofen.policy.passwordbox.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minofen.base.mvp.mvc.MvcPresenterBase;
import com.minofen.base.mvp.mvc.MvcResponseHandler;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.MainThreadCallback;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.PasswordBoxUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxIconBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxOpenBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxPublicBean;
import com.minofen.policy.passwordbox.fingerprint.FingerprintHelper;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PwdBoxPresenter extends MvcPresenterBase<PwdBoxPresenter.PwdBoxView> {

    public PwdBoxPresenter(Context context, PwdBoxView view) {
        super(context, view);
    }

    /**
     * Callback set for the view side; every hook has an empty default body, so a view overrides
     * only the results it cares about, and any hook it leaves alone silently drops that result.
     */
    public static abstract class PwdBoxView extends MvcResponseHandler {
        public void onPwdChanged(PwdBoxPublicBean pwdBoxPublicBean) {
        }

        public void onPwdVerified(PwdBoxPublicBean pwdBoxPublicBean) {
        }

        public void onPublicSuccess(PwdBoxPublicBean pwdBoxPublicBean) {
        }

        public void onSessionExpired() {
        }

        public void onPwdUpdated() {
        }

        public void onPwdAdded() {
        }

        /**
         * Receives the bean after splitPwdList, so passwords are already decrypted and listAll,
         * listPrivate and listShare are filled; params is the map the caller passed to
         * loadPwdList.
         */
        public void onPwdListLoaded(PwdBoxListBean pwdBoxListBean, HashMap<String, String> params) {
        }

        public void onPwdDeleted() {
        }

        public void onIconsLoaded(PwdBoxIconBean pwdBoxIconBean) {
        }

        /**
         * Despite the name, this receives the result field of the generate-password response, not
         * the length that was asked for.
         */
        public void onLengthLoaded(String length) {
        }

        public void onContactLoaded(PwdBoxContactBean pwdBoxContactBean) {
        }

        public void onContactsShared(List<ContactInfo> contactInfos) {
        }

        public void onAuthorized(boolean isOk) {
        }

        public void onErrorMessage(String message) {
        }

        /**
         * isOpen is the flag the caller gave openPwdBox, handed back unchanged; the server is
         * never told about it.
         */
        public void onPwdBoxOpened(PwdBoxOpenBean pwdBoxOpenBean, boolean isOpen) {

        }
    }

    /**
     * The request body is an empty JSON object, so the server sees only the encrypted text of {}
     * and the call needs no token.
     */
    public void openPwdBox(final boolean isOpen) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        NetCaller.requestWithParams(PwdBoxOpenBean.class, HttpMethod.POST, UrlConfig.getIsOpenPasswordManageUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxOpenBean>() {
            @Override
            public void deliverSuccess(PwdBoxOpenBean response) {
                // handleResponse(null) runs on every delivered success, before the body is
                // checked; when the body later proves blank-free but not 200, handleResponse is
                // reached a second time through deliverResponse.
                presenter.handleResponse(null);
                // A null response or blank raw body ends here with no specific callback, so the
                // view gets only the handleResponse(null) above.
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                // The typed response from NetCaller is used only for its responseRaw text; the
                // real payload sits encrypted in the data field and is parsed again into a fresh
                // bean.
                PwdBoxOpenBean bean = parseResponse(response.responseRaw, PwdBoxOpenBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onPwdBoxOpened(bean, isOpen);
                } else {
                    // Covers both a non-200 code and a null bean from a failed decrypt or parse;
                    // with null, the code checks in deliverResponse are skipped and null goes on
                    // to handleResponse.
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                // Code 411 is shown to the user through onErrorMessage with the server's
                // returnMsg; every other code, and null, goes to the shared handleResponse.
                if (null != response && 411 == response.returnCode) {
                    presenter.onErrorMessage(response.returnMsg);
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * Sets the unlock password on the server; on code 200 the same password is cached locally and
     * the view is told through onPwdVerified, not onPwdChanged.
     */
    public void setPassword(final String password) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            root.put("unlockPwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getSavePasswordUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    // Caching happens before the view callback, so anything the view starts from
                    // onPwdVerified, such as loading or adding type 01 entries, already sees the
                    // new key source.
                    cachePassword(password);
                    ToastUtils.showToastWithFallback("密码设置成功");
                    presenter.onPwdVerified(bean);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                // No special codes here; every failure, including 411 and 402, is left to
                // handleResponse.
                presenter.handleResponse(response);
            }
        });
    }

    /**
     * Checks the unlock password against the server; only a 200 reply caches it, so a wrong
     * attempt leaves the previously cached password in place.
     */
    public void verifyPassword(final String password) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            root.put("unlockPwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getCheckPasswordUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    cachePassword(password);
                    ToastUtils.showToastWithFallback("密码验证成功");
                    presenter.onPublicSuccess(bean);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                // Code 411 goes to onErrorMessage, as in openPwdBox, so the view can show the
                // server's text for a rejected password.
                if (null != response && 411 == response.returnCode) {
                    presenter.onErrorMessage(response.returnMsg);
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * Sends the old password for the check, the new one, and every entry of pwdArray re-encrypted
     * under the new password, so the server can swap all stored ciphertexts in one request.
     */
    public void changePassword(String oldPassword, String newPassword, ArrayList<PwdBoxListBean.PwdInfo> pwdArray) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            root.put("unlockPwd", oldPassword)
                    .put("passwordNew", newPassword)
                    .put("accountList", encryptPwdList(pwdArray, newPassword))
                    .put("token", PasswordBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getUpdatePasswordUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    // The new password is cached only on code 200; after any failure the local key
                    // source stays the old password.
                    cachePassword(newPassword);
                    ToastUtils.showToastWithFallback("保险箱密码修改成功");
                    presenter.onPwdChanged(bean);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                // Code 402 means the token is no longer accepted and is turned into
                // onSessionExpired; everything else goes to handleResponse.
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * The passwords are encrypted as they stand, so the list should hold plaintext, such as the
     * decrypted entries delivered by loadPwdList; password is the key source for type 01 items.
     */
    private JSONArray encryptPwdList(ArrayList<PwdBoxListBean.PwdInfo> originArray, String password) {
        if (ListUtils.isEmpty(originArray)) {
            return null;
        }
        for (int i = 0; i < originArray.size(); i++) {
            PwdBoxListBean.PwdInfo pwdInfo = originArray.get(i);
            // Each item keeps its own type. For example, with types 01, 02 and 03, the first is
            // keyed from password, the second from the private key, and the third passes through
            // unchanged (see encryptByType).
            pwdInfo.password = encryptByType(pwdInfo.type, pwdInfo.password, password);
        }
        try {
            Gson gson = new Gson();
            // Gson turns the list into JSON text, which is then parsed into a JSONArray so that
            // accountList nests in the body as a real array rather than a quoted string.
            String str = gson.toJson(originArray);
            return new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when that parse fails; accountList is then sent as an empty array instead
        // of being left out.
        return new JSONArray();
    }

    /**
     * 查询密码列表
     *
     * @param params 原样回传给视图
     */
    public void loadPwdList(final HashMap<String, String> params) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // The list query always asks for type 0 and must carry the current token.
            root.put("type", "0")
                    .put("token", PasswordBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxListBean.class, HttpMethod.POST, UrlConfig.getListPasswordInfoUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxListBean>() {
            @Override
            public void deliverSuccess(PwdBoxListBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxListBean bean = parseResponse(response.responseRaw, PwdBoxListBean.class);
                if (null != bean && bean.returnCode == 200) {
                    // Decryption and splitting happen on the callback thread before the view sees
                    // the list; params is handed back as given.
                    presenter.onPwdListLoaded(splitPwdList(bean), params);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 生成密码
     *
     * @param length 密码长度
     */
    public void queryPwdLength(final String length) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // length is sent as the string the caller passed, with no local check of its range.
            root.put("length", length);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getGeneratePasswordUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    // The generated password is in bean.result; no local encryption applies to it.
                    presenter.onLengthLoaded(bean.result);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                presenter.handleResponse(response);
            }
        });
    }

    /**
     * 删除密码
     */
    public void deletePwd(String pwdId) {
        presenter.prepare();

        JSONObject root = new JSONObject();
        try {
            // The entry is named only by its server id; the token is required, and a stale one
            // ends in onSessionExpired.
            root.put("id", pwdId)
                    .put("token", PasswordBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getDeletePasswordInfoUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onPwdDeleted();
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 查询图标名称
     */
    public void loadIcons() {
        presenter.prepare();

        JSONObject root = new JSONObject();
        try {
            // Only the token is sent; the whole icon bean goes to the view as parsed.
            root.put("token", PasswordBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetCaller.requestWithParams(PwdBoxIconBean.class, HttpMethod.POST, UrlConfig.getListPasswordNameUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxIconBean>() {
            @Override
            public void deliverSuccess(PwdBoxIconBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxIconBean bean = parseResponse(response.responseRaw, PwdBoxIconBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onIconsLoaded(bean);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 添加密码
     */
    public void addPwd(String name, String icon, String account, String pwd, String remark, String isShare, String contactIds) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // isShare decides the password layer. "Y" encrypts as type 02 with the private key;
            // any other value, including null, encrypts as type 01 keyed from the cached unlock
            // password. For example, isShare "N" gives encryptPwd(pwd, cached).
            root.put("token", PasswordBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("icon", icon)
                    .put("account", account)
                    .put("password", encryptByType("Y".equals(isShare) ? "02" : "01", pwd, FingerprintHelper.getInstance(context).loadPassword()))
                    .put("remark", remark)
                    .put("isShare", isShare)
                    .put("contactsIds", contactIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getSavePasswordInfoUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onPwdAdded();
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public void updatePwd(String pwdId, String name, String icon, String account, String pwd, String remark, String isShare, String contactIds) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // Same layer choice as addPwd, but it calls encryptWithPrivateKey or encryptPwd
            // directly; a change of isShare between save and update therefore re-encrypts the
            // entry under the other scheme.
            root.put("token", PasswordBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("id", pwdId)
                    .put("icon", icon)
                    .put("account", account)
                    .put("password", "Y".equals(isShare) ? encryptWithPrivateKey(pwd) : encryptPwd(pwd, FingerprintHelper.getInstance(context).loadPassword()))
                    .put("remark", remark)
                    .put("isShare", isShare)
                    .put("contactsIds", contactIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getUpdatePasswordInfoUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onPwdUpdated();
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 查询授权联系人
     */
    public void loadContacts(String pwdId) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // The token and the entry id are both required; the reply lists the contacts the entry
            // is shared with.
            root.put("token", PasswordBoxManager.getInstance().getToken());
            root.put("passwordId", pwdId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(PwdBoxContactBean.class, HttpMethod.POST, UrlConfig.getListShareContactUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxContactBean>() {
            @Override
            public void deliverSuccess(PwdBoxContactBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxContactBean bean = parseResponse(response.responseRaw, PwdBoxContactBean.class);
                if (null != bean && bean.returnCode == 200) {
                    presenter.onContactLoaded(bean);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 分享联系人
     */
    public void shareToContacts(final List<ContactInfo> contactInfos) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // Only the contacts kept by PasswordBoxUtils.filterShared are joined into contactsIds
            // for the request.
            root.put("token", PasswordBoxManager.getInstance().getToken())
                    .put("contactsIds", PasswordBoxUtils.joinContactIds(PasswordBoxUtils.filterShared(contactInfos)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(PwdBoxPublicBean.class, HttpMethod.POST, UrlConfig.getShareContactUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<PwdBoxPublicBean>() {
            @Override
            public void deliverSuccess(PwdBoxPublicBean response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                PwdBoxPublicBean bean = parseResponse(response.responseRaw, PwdBoxPublicBean.class);
                if (null != bean && bean.returnCode == 200) {
                    // The view gets back the full list the caller passed, not the filtered subset
                    // that was sent.
                    presenter.onContactsShared(contactInfos);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 解密后分成私有和共享两个列表
     */
    private PwdBoxListBean splitPwdList(PwdBoxListBean bean) {
        // A null bean or an empty result list returns the bean as is, with listAll, listPrivate
        // and listShare left untouched.
        if (null != bean) {
            if (!ListUtils.isEmpty(bean.result)) {
                ArrayList<PwdBoxListBean.PwdInfo> array = bean.result;
                for (int i = 0; i < array.size(); i++) {
                    PwdBoxListBean.PwdInfo pwdInfo = array.get(i);
                    // Each entry is decrypted in place by its own type; type 01 entries use the
                    // currently cached unlock password as key source.
                    pwdInfo.password = decryptByType(pwdInfo.type, pwdInfo.password, FingerprintHelper.getInstance(context).loadPassword());
                }
                // listAll is the same list object as result, holding the now-decrypted entries.
                bean.listAll = array;
                bean.listPrivate = new ArrayList<>();
                bean.listShare = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    PwdBoxListBean.PwdInfo item = array.get(i);
                    // Only types 02 and 01 are sorted; any other type stays in listAll alone. For
                    // example, types 01, 02 and 03 give listPrivate of 1, listShare of 1 and
                    // listAll of 3.
                    if ("02".equals(item.type)) {
                        bean.listShare.add(item);
                    } else if ("01".equals(item.type)) {
                        bean.listPrivate.add(item);
                    }
                }
            }
        }
        return bean;
    }

    /**
     * 更新授权关系
     */
    public void updateShareType(String contactsIds, String type, String remark) {
        presenter.prepare();
        JSONObject root = new JSONObject();
        try {
            // contactsIds and type are sent with the token; the response is read only as a plain
            // ResponseBase.
            root.put("token", PasswordBoxManager.getInstance().getToken())
                    .put("contactsIds", contactsIds)
                    .put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.requestWithParams(ResponseBase.class, HttpMethod.POST, UrlConfig.getNotifyContactUrl(), resetParams().putParam("data", encryptRequest(root)).getParams(), false, new MainThreadCallback<ResponseBase>() {
            @Override
            public void deliverSuccess(ResponseBase response) {
                presenter.handleResponse(null);
                if (null == response || StringUtils.isBlank(response.responseRaw)) {
                    return;
                }
                ResponseBase bean = parseResponse(response.responseRaw, ResponseBase.class);
                if (null != bean && bean.returnCode == 200) {
                    // Success is reported as onAuthorized(true); failures never call onAuthorized
                    // and go through deliverResponse instead.
                    presenter.onAuthorized(true);
                } else {
                    deliverResponse(bean);
                }
            }

            @Override
            public void deliverResponse(ResponseBase response) {
                if (null != response && 402 == response.returnCode) {
                    presenter.onSessionExpired();
                } else {
                    presenter.handleResponse(response);
                }
            }
        });
    }

    /**
     * 根据加密方式加密
     *
     * @param pwdType 01表示用户本地的密码加密,02表示私钥加密
     */
    private String encryptByType(String pwdType, String pwd, String pwdLocal) {
        String result = "";
        // An empty or null type leaves the password as plaintext.
        if (TextUtils.isEmpty(pwdType)) {
            result = pwd;
        } else if ("01".equals(pwdType)) {
            result = encryptPwd(pwd, pwdLocal);
        } else if ("02".equals(pwdType)) {
            result = encryptWithPrivateKey(pwd);
        } else {
            // Unknown types also pass through unchanged, for example a type of 03.
            result = pwd;
        }
        return result;
    }

    /**
     * 根据加密方式解密
     *
     * @param pwdType 01表示用户本地的密码加密,02表示私钥加密
     */
    private String decryptByType(String pwdType, String pwd, String pwdLocal) {
        String result = "";
        // Mirrors encryptByType, so an entry comes back under the same scheme it went out with;
        // empty or unknown types return the stored text as is.
        if (TextUtils.isEmpty(pwdType)) {
            result = pwd;
        } else if ("01".equals(pwdType)) {
            result = decryptPwd(pwd, pwdLocal);
        } else if ("02".equals(pwdType)) {
            result = decryptWithPrivateKey(pwd);
        } else {
            result = pwd;
        }
        return result;
    }

    /**
     * 根据本地缓存的密码加密
     */
    private String encryptPwd(String pwd, final String password) {
        // The data key is not the unlock password itself but hashKey's MD5 of the private key
        // joined with it, so both parts are needed to decrypt.
        String encryptPwd = hashKey(password);
        byte[] encryptDataBytes = DataSecurityHelper.getInstance().encryptPwdData(
                encryptPwd, pwd.getBytes());
        return new String(encryptDataBytes);
    }

    /**
     * 根据本地缓存的密码解密
     */
    private String decryptPwd(String pwd, final String password) {
        // Uses the same derived key as encryptPwd; a different cached unlock password gives a
        // different key.
        String decryptPwd = hashKey(password);
        byte[] decryptDataBytes = null;

        try {
            decryptDataBytes = DataSecurityHelper.getInstance().decryptPwdData(
                    decryptPwd, pwd.getBytes());
        } catch (Exception e) {
            // 解密失败时返回原文
            decryptDataBytes = pwd.getBytes();
        }
        return new String(decryptDataBytes);
    }

    /**
     * 产生密钥
     */
    private String hashKey(String password) {
        // The private key text is prefixed to the unlock password before hashing; by Java string
        // rules a null password joins as the text null.
        String pwdMd5Org = getPrivateKey();
        // The MD5 result from HashUtil is passed on as the key string for encryptPwdData and
        // decryptPwdData.
        String pwdMd5 = HashUtil.getHashCode(pwdMd5Org + password, HashUtil.HashType.MD5);
        return pwdMd5;
    }

    /**
     * 使用私钥加密
     */
    private String encryptWithPrivateKey(String pwd) {
        // The private key is used directly as the key, with no unlock password, so a type 02 entry
        // does not depend on the cached password.
        String password = getPrivateKey();
        byte[] encryptDataBytes = DataSecurityHelper.getInstance().encryptPwdData(
                password, pwd.getBytes());
        return new String(encryptDataBytes);
    }

    /**
     * 使用私钥解密
     */
    private String decryptWithPrivateKey(String pwd) {
        // Uses the same private key as encryptWithPrivateKey.
        String password = getPrivateKey();
        byte[] decryptDataBytes = null;

        try {
            decryptDataBytes = DataSecurityHelper.getInstance().decryptPwdData(
                    password, pwd.getBytes());
        } catch (Exception e) {
            // 解密失败时返回原文
            decryptDataBytes = pwd.getBytes();
        }
        return new String(decryptDataBytes);
    }

    // 加密整个请求体
    private String encryptRequest(JSONObject data) {
        // This is the transport layer, applied to the whole JSON text of every request; it is
        // separate from the per-entry password layer.
        byte[] encryptDataBytes = DataSecurityHelper.getInstance().encryptPwdApiData(
                data.toString().getBytes());
        return new String(encryptDataBytes);
    }

    // 解密响应中的 data 字段并解析为指定类型
    private <T> T parseResponse(String response, Class<T> cls) {
        try {
            // The raw body must be a JSON object with a string data field; a missing field throws
            // and ends in null.
            JSONObject object = new JSONObject(response);
            String responseData = object.getString("data");
            // Decryption uses the transport layer that matches encryptRequest.
            byte[] encryptDataBytes = DataSecurityHelper.getInstance().decryptPwdApiData(
                    responseData.getBytes());

            Gson gson = new Gson();
            String str = new String(encryptDataBytes);
            // Gson fills the requested bean class from the decrypted JSON text.
            return gson.fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in parsing, decrypting or mapping returns null, which each caller treats as
        // a failed response.
        return null;
    }

    /**
     * Stores the unlock password through FingerprintHelper; the type 01 encryption and decryption
     * code later reads it back with loadPassword.
     */
    private void cachePassword(String password) {
        FingerprintHelper fingerManager = FingerprintHelper.getInstance(context);
        fingerManager.savePassword(password);
    }

    /**
     * Source of the private key used both for type 02 entries and as the prefix in hashKey.
     */
    private String getPrivateKey() {
        String pwdMd5Org = DataSecurityHelper.getInstance()
                .getPwdBoxPrivateKey();
        return pwdMd5Org;
    }
}
