/*
 * Drives the password box screen. Each public method builds a JSON request, encrypts it with
 * encryptPayload, posts it through NetCaller, then decrypts the reply's raw body with
 * decryptResponse before reporting to the PwdBoxViewHandler. A reply succeeds only when the
 * decrypted returnCode is 200. Anything else, including a body that cannot be decrypted, goes to
 * the callback's own handleFailure, which in most methods sends code 402 to onSessionExpired and
 * in two sends 411 to onAccountLocked. Stored account passwords get a second encryption layer:
 * type "01" is keyed by an MD5 of the private key plus the unlock password, type "02" by the
 * private key alone. The unlock password is cached through FingerprintAuthHelper after a
 * successful set, verify or change, and the add, update and list paths read it back from the
 * helper's decrypt().
 */
package com.minofen.policy.passwordbox.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.MainThreadCallback;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PwdBoxManager;
import com.minofen.policy.passwordbox.PwdBoxUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxIconBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxOpenBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxPublicBean;
import com.minofen.policy.passwordbox.fingerprint.FingerprintAuthHelper;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险箱界面Presenter
 */

public class PwdBoxPresenter extends ContextPresenter<PwdBoxPresenter.PwdBoxViewHandler> {

    /**
     * The handler passed here is what the base class exposes as presenter, the target of every
     * callback below; context is the one later passed to FingerprintAuthHelper.getInstance.
     */
    public PwdBoxPresenter(Context context, PwdBoxViewHandler presenter) {
        super(context, presenter);
    }

    /**
     * 设置保险箱的解锁密码
     *
     * @param password
     */
    public void setUnlockPassword(final String password) {
        // Every request first tells the view it started. On success handleResponse is called with
        // null before the body is examined; on failure it gets the error, unless a code routes
        // elsewhere.
        presenter.onRequestStart();

        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were added before it.
        JSONObject data = new JSONObject();
        try {
            data.put("unlockPwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole request object is serialized and encrypted into the single "data" parameter.
        // The reply's responseRaw is later decrypted the same way, so the outer parsed bean is
        // used only to reach responseRaw.
        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST, ApiUrls.savePasswordUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        // A null reply or a blank responseRaw ends the callback silently after
                        // handleResponse(null); no success or failure callback fires.
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            // decryptResponse returns null when parsing or decryption throws, so a
                            // null bean falls through to handleFailure(null).
                            if (bean != null && bean.returnCode == 200) {
                                // The password is cached only after the server accepts it, so the
                                // cached value and the server's unlock password stay in step for
                                // the key-based encryption that reads it back.
                                cacheUnlockPassword(password);
                                ToastUtils.showToastWithFallback("密码设置成功");
                                presenter.onPasswordSet(bean);
                            } else {
                                // Routes a non-200 bean through this callback's failure path. Here
                                // that always means handleResponse, because this method has no
                                // special codes.
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        // Setting the password has no 402 check, unlike the token-bearing
                        // requests, whose failure paths send 402 to onSessionExpired.
                        presenter.handleResponse(errorResp);
                    }
                }
        );
    }

    /**
     * 修改
     *
     * @param oldPassword
     * @param newPassword
     * @param infoList
     */
    public void changeUnlockPassword(final String oldPassword, final String newPassword, final ArrayList<PwdBoxListBean.PwdInfo> infoList) {
        // infoList is expected to hold readable passwords, as splitPwdList produces, because
        // encryptAccountList re-encrypts them under the new password.
        presenter.onRequestStart();
        JSONObject data = new JSONObject();
        try {
            // Each "01" entry is re-encrypted with a key derived from newPassword, while "02"
            // entries use only the private key and come out the same as before. If infoList is
            // empty, encryptAccountList returns null and org.json's put then leaves "accountList"
            // out of the object.
            data.put("unlockPwd", oldPassword)
                    .put("passwordNew", newPassword)
                    .put("accountList", encryptAccountList(infoList, newPassword))
                    .put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.updatePasswordUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);

                            if (bean != null && bean.returnCode == 200) {
                                // The new password replaces the cached one only on success. After
                                // a failure the cache keeps the old password, which still matches
                                // the old keys on the server.
                                cacheUnlockPassword(newPassword);
                                ToastUtils.showToastWithFallback("保险箱密码修改成功");
                                presenter.onPasswordChanged(bean);
                            } else {
                                this.handleFailure(bean);
                            }

                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        // Code 402 skips handleResponse and goes only to onSessionExpired; every
                        // other failure, including a null bean, goes to handleResponse.
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 校验保险箱的解锁密码
     *
     * @param password
     */
    public void verifyUnlockPassword(final String password) {
        // Unlike most requests, this one sends no token, only the candidate unlock password.
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            data.put("unlockPwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.checkPasswordUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                // A successful check refreshes the cached unlock password that the
                                // add, update and list paths later read through
                                // FingerprintAuthHelper.decrypt().
                                cacheUnlockPassword(password);
                                ToastUtils.showToastWithFallback("密码验证成功");
                                presenter.onUnlockVerified(bean);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        // Code 411 sends the server's returnMsg to onAccountLocked instead of
                        // handleResponse.
                        if (errorResp != null && errorResp.returnCode == 411) {
                            presenter.onAccountLocked(errorResp.returnMsg);
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 获取密码列表
     */
    public void loadPasswordList(final HashMap<String, String> errorMap) {
        // errorMap is not read here; it is held by the callback and handed back unchanged with the
        // loaded list.
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // Requests type "0" with the session token.
            data.put("type", "0").put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.startWithBody(PwdBoxListBean.class, HttpMethod.POST, ApiUrls.listPasswordInfoUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxListBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxListBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxListBean bean = decryptResponse(returnObj.responseRaw, PwdBoxListBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                // splitPwdList decrypts each entry's password in place and fills
                                // the all, private and shared lists before the view sees the bean.
                                presenter.onPasswordListLoaded(splitPwdList(bean), errorMap);
                            } else {
                                this.handleFailure(bean);
                            }

                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 刷新保险箱联系人
     *
     * @param contactsIds 联系人Id列表
     * @param type
     * @param passwordId
     */
    public void updateSharedContacts(final String contactsIds, final String type, final String passwordId) {
        // Sends the token, contact ids and type. passwordId is accepted but not placed in the
        // request.
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            data.put("token", PwdBoxManager.getInstance().getToken())
                    .put("contactsIds", contactsIds)
                    .put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<ResponseBase>startWithBody(ResponseBase.class, HttpMethod.POST, ApiUrls.notifyContactUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<ResponseBase>() {

                    @Override
                    public void handleSuccess(final ResponseBase returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            ResponseBase base = decryptResponse(returnObj.responseRaw, ResponseBase.class);
                            if (base != null && base.returnCode == 200) {
                                // On success the view always receives true; failures go through
                                // handleFailure instead of a false value.
                                presenter.onSharedContactsUpdated(true);
                            } else {
                                this.handleFailure(base);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 删除密码
     *
     * @param passwordId
     */
    public void deletePassword(final String passwordId) {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // The entry is identified only by its id plus the session token.
            data.put("id", passwordId).put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.deletePasswordInfoUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                presenter.onPasswordDeleted();
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 上传保险箱联系人名单
     *
     * @param contactInfoList
     */
    public void uploadContacts(final List<ContactInfo> contactInfoList) {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // Only the contacts kept by PwdBoxUtils.filterSharedContacts are joined into the
            // contactsIds string.
            data.put("token", PwdBoxManager.getInstance().getToken())
                    .put("contactsIds", PwdBoxUtils.joinContactIds(PwdBoxUtils.filterSharedContacts(contactInfoList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.shareContactUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                // The view receives the full list it passed in, not the filtered
                                // subset that was sent.
                                presenter.onContactsUploaded(contactInfoList);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 通过密码Id获取联系人
     */
    public void loadPasswordContacts(String passwordId) {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // Both fields go into one try, so a failure on the token put would also skip
            // passwordId.
            data.put("token", PwdBoxManager.getInstance().getToken());
            data.put("passwordId", passwordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxContactBean>startWithBody(PwdBoxContactBean.class, HttpMethod.POST,
                ApiUrls.listShareContactUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxContactBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxContactBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxContactBean bean = decryptResponse(returnObj.responseRaw, PwdBoxContactBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                presenter.onContactsLoaded(bean);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 获取密码大类
     */
    public void loadIconList() {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // The token is the only field in this request.
            data.put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxIconBean>startWithBody(PwdBoxIconBean.class, HttpMethod.POST,
                ApiUrls.listPasswordNameUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxIconBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxIconBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxIconBean bean = decryptResponse(returnObj.responseRaw, PwdBoxIconBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                presenter.onIconsLoaded(bean);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 保存用户账号与密码信息
     *
     * @param name
     * @param icon
     * @param account
     * @param password
     * @param remark
     * @param isShare
     * @param contactsIds
     */
    public void addPassword(final String name, final String icon, final String account, final String password, final String remark, final String isShare, final String contactsIds) {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // isShare "Y" selects type "02" (private-key encryption), and any other value, null
            // included, selects "01", keyed by the cached unlock password. For example isShare "N"
            // gives encryptByType("01", password, unlock), i.e. encryptWithKey.
            data.put("token", PwdBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("icon", icon)
                    .put("account", account)
                    .put("password", encryptByType("Y".equals(isShare) ? "02" : "01", password, FingerprintAuthHelper.getInstance(context).decrypt()))
                    .put("remark", remark)
                    .put("isShare", isShare)
                    .put("contactsIds", contactsIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.savePasswordInfoUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                // Success carries no data to the view; a caller would reload the
                                // list to see the new entry.
                                presenter.onPasswordAdded();
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 更新用户账号与密码信息
     *
     * @param passwordId
     * @param name
     * @param icon
     * @param account
     * @param password
     * @param remark
     * @param isShare
     * @param contactsIds
     */
    public void updatePassword(final String passwordId, final String name, final String icon, final String account, final String password, final String remark, final String isShare, final String contactsIds) {
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            // Same key choice as addPassword, written as a direct call rather than through
            // encryptByType. "Y" uses the private key alone and anything else uses the key derived
            // from the cached unlock password.
            data.put("token", PwdBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("id", passwordId)
                    .put("icon", icon)
                    .put("account", account)
                    .put("password", "Y".equals(isShare) ? encryptWithPrivateKey(password) : encryptWithKey(password, FingerprintAuthHelper.getInstance(context).decrypt()))
                    .put("remark", remark)
                    .put("isShare", isShare)
                    .put("contactsIds", contactsIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.updatePasswordInfoUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                presenter.onPasswordUpdated();
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 402) {
                            presenter.onSessionExpired();
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );
    }

    /**
     * 生成密码
     */
    public void generatePassword(final String length) {
        // length is sent as a string exactly as given; this method does no range check on it.
        presenter.onRequestStart();

        JSONObject data = new JSONObject();
        try {
            data.put("length", length);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetCaller.<PwdBoxPublicBean>startWithBody(PwdBoxPublicBean.class, HttpMethod.POST,
                ApiUrls.generatePasswordUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxPublicBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxPublicBean returnObj) {
                        presenter.handleResponse(null);
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxPublicBean bean = decryptResponse(returnObj.responseRaw, PwdBoxPublicBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                // The generated password comes back in the decrypted bean's result
                                // field and is passed on as is.
                                presenter.onPasswordGenerated(bean.result);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        // No code gets special routing here; every failure goes to handleResponse.
                        presenter.handleResponse(errorResp);
                    }
                }
        );
    }

    /**
     * 查询是否开通保险箱
     *
     * @param context
     */
    public void fetchOpenStatus(final boolean context) {
        // The boolean parameter hides the inherited context field inside this method and is only
        // forwarded to onOpenStatusLoaded.
        presenter.onRequestStart();

        // An empty object is still encrypted and sent as "data", so the request shape matches the
        // others even with no fields.
        JSONObject data = new JSONObject();
        NetCaller.<PwdBoxOpenBean>startWithBody(PwdBoxOpenBean.class, HttpMethod.POST,
                ApiUrls.isOpenPasswordManageUrl(),
                initParams().putParam("data", encryptPayload(data)).build(), false,
                new MainThreadCallback<PwdBoxOpenBean>() {

                    @Override
                    public void handleSuccess(final PwdBoxOpenBean returnObj) {
                        // Unlike the other success paths, this one does not call
                        // handleResponse(null) before examining the reply.
                        if (returnObj != null && !StringUtils.isBlank(returnObj.responseRaw)) {
                            PwdBoxOpenBean bean = decryptResponse(returnObj.responseRaw, PwdBoxOpenBean.class);
                            if (bean != null && bean.returnCode == 200) {
                                presenter.onOpenStatusLoaded(bean, context);
                            } else {
                                this.handleFailure(bean);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ResponseBase errorResp) {
                        if (errorResp != null && errorResp.returnCode == 411) {
                            presenter.onAccountLocked(errorResp.returnMsg);
                        } else {
                            presenter.handleResponse(errorResp);
                        }
                    }
                }
        );

    }

    /**
     * 保险箱支持密码加密后的自定义解析
     */
    private PwdBoxListBean splitPwdList(PwdBoxListBean bean) {
        // A null bean or an empty result list is returned as is, so listAll, listPrivate and
        // listShare stay unset in that case.
        if (bean == null || ListUtils.isEmpty(bean.result)) {
            return bean;
        }


        // Entries are changed in place, so after this call bean.result holds readable passwords,
        // and listAll is the same list object.
        ArrayList<PwdBoxListBean.PwdInfo> infoList = bean.result;

        //转成可读密码
        for (int i = 0; i < infoList.size(); i++) {
            PwdBoxListBean.PwdInfo info = infoList.get(i);
            // The decryption key depends on each entry's type, and FingerprintAuthHelper.decrypt()
            // is called again for every entry. An entry that fails to decrypt keeps its stored
            // string, because the decrypt helpers catch exceptions.
            info.password = decryptByType(info.type, info.password, FingerprintAuthHelper.getInstance(context).decrypt());
        }

        //保存全部列表
        bean.listAll = infoList;
        bean.listPrivate = new ArrayList<PwdBoxListBean.PwdInfo>();
        bean.listShare = new ArrayList<PwdBoxListBean.PwdInfo>();

        //保存私有&共享列表
        for (int i = 0; i < infoList.size(); i++) {
            PwdBoxListBean.PwdInfo info = infoList.get(i);

            // Entries typed "02" go to listShare and "01" to listPrivate. Any other type, empty
            // included, appears only in listAll.
            if ("02".equals(info.type)) {
                bean.listShare.add(info);
            } else if ("01".equals(info.type)) {
                bean.listPrivate.add(info);
            }
        }

        return bean;
    }

    /**
     * 对特定字段执行对应的规则解密
     */
    private <T> T decryptResponse(String dataString, Class<T> cls) {
        // The raw reply must be a JSON object with a "data" string. That string's bytes are
        // decrypted and the plaintext parsed by Gson into cls.
        try {
            JSONObject object = new JSONObject(dataString);

            String data = object.getString("data");
            byte[] bytes = DataSecurityHelper.getInstance().decryptPwdApiData(data.getBytes());
            Gson gson = new Gson();

            T bean = gson.fromJson(new String(bytes), cls);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure (malformed JSON, missing "data", decryption or Gson error) becomes
            // null, which callers treat as a failed reply.
            return null;
        }
    }

    /**
     * 对特定字段执行对应的规则加密
     */
    private String encryptPayload(JSONObject rawData) {
        // The JSON text's bytes are encrypted and the result is turned back into a String with the
        // platform default charset. Callers then send that string as the "data" parameter.
        byte[] bytes = DataSecurityHelper.getInstance().encryptPwdApiData(rawData.toString().getBytes());
        return new String(bytes);
    }

    /**
     * 对账号列表执行对应的规则加密
     */
    private JSONArray encryptAccountList(ArrayList<PwdBoxListBean.PwdInfo> infoList, String unlockPassword) {
        // An empty or null list yields null, which makes the caller's put omit the field entirely.
        if (ListUtils.isEmpty(infoList)) {
            return null;
        }

        // Plain passwords are saved first because encryption writes into the caller's PwdInfo
        // objects, and Gson needs the encrypted values in those same objects when it serializes
        // them.
        String[] plainPasswords = new String[infoList.size()];
        for (int i = 0; i < infoList.size(); i++) {
            PwdBoxListBean.PwdInfo info = infoList.get(i);
            plainPasswords[i] = info.password;
            info.password = encryptByType(info.type, info.password, unlockPassword);
        }

        try {
            // Gson serializes the whole PwdInfo objects, then org.json re-parses the text so the
            // array can be nested inside the request object.
            return new JSONArray(new Gson().toJson(infoList));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        } finally {
            // The finally block puts the plain passwords back even if parsing fails, so the
            // caller's list never keeps the encrypted values after this returns.
            for (int i = 0; i < infoList.size(); i++) {
                infoList.get(i).password = plainPasswords[i];
            }
        }
    }

    /**
     * 对特定字段执行对应的规则加密
     */
    private String encryptWithKey(String password, String unlockPassword) {
        // The key comes from hashKey, so the same password under different unlock passwords
        // encrypts differently; changing the unlock password therefore means re-encrypting every
        // "01" entry.
        String key = hashKey(unlockPassword);
        byte[] bytes = DataSecurityHelper.getInstance().encryptPwdData(key, password.getBytes());
        String encryptString = new String(bytes);
        return encryptString;
    }

    /**
     * 保险箱支持密码共享
     */
    private String encryptByType(String type, String password, String unlockPassword) {
        // Empty or null type leaves the password unencrypted, as does any type other than "01" or
        // "02".
        if (TextUtils.isEmpty(type)) {
            return password;
        }
        if ("01".equals(type)) {
            return encryptWithKey(password, unlockPassword);
        } else if ("02".equals(type)) {
            return encryptWithPrivateKey(password);
        }
        return password;
    }

    /**
     * 对特定字段执行对应的规则解密
     */
    private String decryptWithKey(String password, String unlockPassword) {
        // Uses the same derived key as encryptWithKey, so decrypting needs the exact unlock
        // password that was current at encryption time.
        String key = hashKey(unlockPassword);

        try {
            byte[] bytes = DataSecurityHelper.getInstance().decryptPwdData(key, password.getBytes());
            String decryptString = new String(bytes);
            return decryptString;
        } catch (Exception e) {
            // On any exception, a wrong key included, the input is returned unchanged rather than
            // null.
            return password;
        }
    }

    /**
     * 保险箱支持密码共享
     */
    private String decryptByType(String type, String password, String unlockPassword) {
        // Mirrors encryptByType: "01" uses the unlock-password key, "02" the private key, and
        // anything else passes the string through.
        if (TextUtils.isEmpty(type)) {
            return password;
        }

        if ("01".equals(type)) {
            return decryptWithKey(password, unlockPassword);
        } else if ("02".equals(type)) {
            return decryptWithPrivateKey(password);
        }

        return password;
    }

    /**
     * 获取private key
     */
    private String getPrivateKey() {
        return DataSecurityHelper.getInstance().getPwdBoxPrivateKey();
    }

    /**
     * keyhash
     */
    private String hashKey(String unlockPassword) {
        // The private key and the unlock password are concatenated and hashed with MD5. A change
        // to either value yields a different key, so entries encrypted before the change no longer
        // decrypt.
        String key = getPrivateKey() + unlockPassword;
        key = HashUtil.getHashCode(key, HashUtil.HashType.MD5);
        return key;
    }

    /**
     * 对共享字段执行对应的规则加密
     */
    private String encryptWithPrivateKey(String password) {
        // Shared entries depend only on the private key, so they stay readable after the unlock
        // password changes.
        String key = getPrivateKey();
        byte[] bytes = DataSecurityHelper.getInstance().encryptPwdData(key, password.getBytes());
        String encryptString = new String(bytes);
        return encryptString;
    }

    /**
     * 对共享字段执行对应的规则解密
     */
    private String decryptWithPrivateKey(String password) {
        String key = getPrivateKey();

        try {
            byte[] bytes = DataSecurityHelper.getInstance().decryptPwdData(key, password.getBytes());
            String decryptString = new String(bytes);
            return decryptString;
        } catch (Exception e) {
            // As in decryptWithKey, a failure returns the stored string unchanged.
            return password;
        }
    }

    /**
     * 保存指纹密码
     *
     * @param password
     */
    private void cacheUnlockPassword(String password) {
        // Hands the password to FingerprintAuthHelper.encrypt. This is the value the helper's
        // decrypt() is read back for whenever key-based encryption needs the unlock password.
        FingerprintAuthHelper.getInstance(context).encrypt(password);
    }

    /**
     * 保险箱界面回调
     */
    public abstract static class PwdBoxViewHandler extends ResponseHandler {
        /**
         * Every callback has an empty default body, so a view overrides only the ones its screen
         * needs; the rest are ignored silently.
         */
        public void onContactsLoaded(PwdBoxContactBean bean) {
        }

        public void onIconsLoaded(PwdBoxIconBean bean) {
        }

        /**
         * errorMap is whatever the caller passed to loadPasswordList, returned untouched.
         */
        public void onPasswordListLoaded(PwdBoxListBean bean, HashMap<String, String> errorMap) {
        }

        /**
         * The boolean is the flag passed to fetchOpenStatus, returned unchanged.
         */
        public void onOpenStatusLoaded(PwdBoxOpenBean bean, boolean context) {
        }

        public void onUnlockVerified(PwdBoxPublicBean bean) {
        }

        public void onPasswordGenerated(String password) {
        }

        public void onContactsUploaded(List<ContactInfo> contactInfoList) {
        }

        public void onSharedContactsUpdated(boolean success) {
        }

        public void onPasswordDeleted() {
        }

        public void onPasswordChanged(PwdBoxPublicBean bean) {
        }

        /**
         * Receives the server's returnMsg for code 411, from the verify and open-status requests.
         */
        public void onAccountLocked(String message) {
        }

        public void onPasswordAdded() {
        }

        public void onPasswordSet(PwdBoxPublicBean bean) {
        }

        public void onPasswordUpdated() {
        }

        /**
         * Reached on code 402 from every token-bearing request except verification, and from none
         * of the requests without a token.
         */
        public void onSessionExpired() {
        }
    }

}
