/*
 * Presents the password-box screens: each public method sends one encrypted POST request and
 * reports the outcome to a PasswordBoxView callback. Request bodies are JSON objects, usually
 * carrying the PwdBoxManager token, which encryptRequest turns into a single "data" parameter.
 * Replies are read by parseResponse, which decrypts their "data" field and maps it with Gson; only
 * returnCode 200 counts as success. Stored account passwords are encrypted per entry type: type
 * "01" uses a key derived from the unlock password read from FingerprintAuthHelper, and type "02"
 * uses the box private key alone. After the server accepts a new or verified unlock password, that
 * password is cached through FingerprintAuthHelper.
 */
package com.minofen.policy.passwordbox.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.base.network.AsyncResultCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.policy.passwordbox.PwdBoxManager;
import com.minofen.policy.passwordbox.ShareUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxIconBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxOpenBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxPublicBean;
import com.minofen.policy.passwordbox.fingerprint.FingerprintAuthHelper;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a PasswordBoxView; the context and activity fields used throughout are
 * inherited from ContextPresenter.
 */
public class PasswordBoxPresenter extends ContextPresenter<PasswordBoxPresenter.PasswordBoxView> {

    public PasswordBoxPresenter(Context context, PasswordBoxView activity) {
        super(context, activity);
    }

    /**
     * 解密密码并将结果分类（全部、私有、共享）
     */
    private PwdBoxListBean classifyPasswords(PwdBoxListBean response) {
        // A null response or an empty result list is returned as it came, so listAll, listPrivate
        // and listShare are not set by this method in that case.
        if (response == null || ListUtil.isEmpty(response.result)) {
            return response;
        }

        ArrayList<PwdBoxListBean.PwdInfo> pwdInfos = response.result;
        for (int index = 0; index < pwdInfos.size(); index++) {
            PwdBoxListBean.PwdInfo pwdInfo = pwdInfos.get(index);
            // The key for type "01" entries is read from FingerprintAuthHelper on every iteration.
            // Decryption overwrites each entry's password in place, so the parsed server list
            // itself now holds plain text.
            String password = FingerprintAuthHelper.getInstance(context).decrypt();
            // A failed decryption yields an empty string rather than an exception, so one bad
            // entry does not stop the loop; entries with an empty or unknown type keep their
            // stored value.
            pwdInfo.password = decryptByType(pwdInfo.type, pwdInfo.password, password);
        }

        // listAll is the same list object as result, not a copy, so both see the decrypted
        // passwords.
        response.listAll = pwdInfos;

        // 私有密码
        response.listPrivate = new ArrayList<>();

        // 共享密码
        response.listShare = new ArrayList<>();

        // The second pass sorts by type code: "02" goes to listShare, "01" to listPrivate, and
        // anything else appears only in listAll. For example, types [01, 02, 03] give
        // listPrivate=[first], listShare=[second] and all three in listAll.
        for (int index = 0; index < pwdInfos.size(); index++) {
            PwdBoxListBean.PwdInfo pwdInfo = pwdInfos.get(index);
            if ("02".equals(pwdInfo.type)) { // 共享密码
                response.listShare.add(pwdInfo);
            } else if ("01".equals(pwdInfo.type)) {
                response.listPrivate.add(pwdInfo);
            }
        }

        return response;
    }

    /**
     * Expects the raw reply to be a JSON object whose "data" string holds the encrypted payload.
     * That payload is decrypted with decryptPwdApiData and the resulting JSON is mapped onto
     * tClass. Any failure, such as a missing "data" field, a decryption error or bad JSON, is
     * caught and yields null, which every caller treats as an error response.
     */
    private <T> T parseResponse(String response, Class<T> tClass) {
        T result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            byte[] decryptData = DataSecurityHelper.getInstance().decryptPwdApiData(data.getBytes());
            // String conversions here and in the helpers below use the platform default charset in
            // both directions, so encrypt and decrypt must run with matching defaults.
            result = new Gson().fromJson(new String(decryptData), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Serializes the whole request object and encrypts it with the API-level cipher. The result
     * becomes the single "data" parameter of every request this presenter sends.
     */
    private String encryptRequest(JSONObject data) {
        byte[] result = DataSecurityHelper.getInstance().encryptPwdApiData(data.toString().getBytes());
        return new String(result);
    }

    /**
     * Builds the accountList for changePassword by re-encrypting each entry's password for the new
     * unlock password strPwd. A null or empty list returns null, and org.json's put then leaves
     * accountList out of the request.
     */
    private JSONArray toEncryptedJsonArray(ArrayList<PwdBoxListBean.PwdInfo> list,
            String strPwd) {
        JSONArray arrayList;
        if (ListUtil.isEmpty(list)) {
            arrayList = null;
        } else {
            // 加密登录密码
            for (int i = 0; i < list.size(); i++) {
                PwdBoxListBean.PwdInfo pwdInfo = list.get(i);
                // The entries are changed in place: after this call the caller's list holds
                // encrypted passwords, so running it twice on the same list would encrypt them
                // twice.
                pwdInfo.password = encryptByType(pwdInfo.type, pwdInfo.password, strPwd);
            }
            try {
                // Gson serializes the whole PwdInfo objects, so every field Gson maps is sent, not
                // just the password.
                arrayList = new JSONArray(new Gson().toJson(list));
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
                // If Gson's output cannot be parsed, an empty array is sent instead of failing the
                // request.
                arrayList = new JSONArray();
            }
        }
        return arrayList;
    }

    /**
     * Type "01" encryption: the cipher key is deriveKey(key), not key itself, so changing either
     * the unlock password or the box private key changes the cipher key.
     */
    private String encryptPassword(String password, String key) {
        byte[] result = DataSecurityHelper.getInstance().encryptPwdData(deriveKey(key),
                password.getBytes());
        return new String(result);
    }

    /**
     * Chooses the cipher by type code. "01" uses encryptPassword with key, while "02" uses
     * encryptWithPrivateKey and ignores key. Null, empty or other types return password unchanged.
     * decryptByType mirrors these branches, so the two must be changed together.
     */
    private String encryptByType(String type, String password, String key) {
        String encryptedPassword = password;
        if (!TextUtils.isEmpty(type)) {
            if ("01".equals(type)) {
                encryptedPassword = encryptPassword(password, key);
            } else if ("02".equals(type)) {
                encryptedPassword = encryptWithPrivateKey(password);
            }
        }
        return encryptedPassword;
    }

    /**
     * Inverse of encryptPassword with the same derived key. Any exception gives an empty string,
     * which callers cannot tell apart from an empty stored password.
     */
    private String decryptPassword(String password, String key) {
        String result = "";
        String derivedKey = deriveKey(key);
        try {
            byte[] bytes =
                    DataSecurityHelper.getInstance().decryptPwdData(derivedKey, password.getBytes());
            result = new String(bytes);
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Used by classifyPasswords, where key is the value read from FingerprintAuthHelper; key only
     * matters on the "01" branch.
     */
    private String decryptByType(String type, String password, String key) {
        String decryptedPassword = password;
        if (!TextUtils.isEmpty(type)) {
            if ("01".equals(type)) {
                decryptedPassword = decryptPassword(password, key);
            } else if ("02".equals(type)) {
                decryptedPassword = decryptWithPrivateKey(password);
            }
        }
        return decryptedPassword;
    }

    private String getPrivateKey() {
        return DataSecurityHelper.getInstance().getPwdBoxPrivateKey();
    }

    /**
     * Prefixes the box private key to the given password and hashes the concatenation with
     * HashUtil's MD5 mode. For example, private key "K" and password "p" hash the string "Kp". A
     * different unlock password therefore gives a different key, so type "01" entries encrypted
     * under the old one decrypt to an empty string. This is why changePassword re-encrypts them.
     */
    private String deriveKey(String password) {
        password = getPrivateKey() + password;
        password = HashUtil.getHashCode(password, HashUtil.HashType.MD5);
        return password;
    }

    /**
     * Type "02" encryption uses the raw private key without hashing, so it does not depend on the
     * unlock password at all.
     */
    private String encryptWithPrivateKey(String password) {
        String key = getPrivateKey();
        return new String(DataSecurityHelper.getInstance().encryptPwdData(key, password.getBytes()));
    }

    /**
     * Failure yields an empty string, as in decryptPassword.
     */
    private String decryptWithPrivateKey(String password) {
        String key = getPrivateKey();
        String result = "";
        try {
            byte[] decrypted = DataSecurityHelper.getInstance().decryptPwdData(key, password.getBytes());
            result = new String(decrypted);
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Called only after the server returns code 200 for showToast, changePassword or withMessage,
     * so a password the server rejected is never passed to encryptAndStore.
     */
    private void cacheUnlockPassword(String password) {
        FingerprintAuthHelper.getInstance(context).encryptAndStore(password);
    }

    /**
     * Sends the unlock password as unlockPwd, with no token, to the endpoint from
     * getSavePasswordUrl. On code 200 it caches the password, shows a fixed toast and calls
     * onPasswordSet. Every error, including 402, goes to handleResponse.
     */
    public void showToast(final String loginpwd) {
        // load() is called before each request. Each reply path then calls handleResponse(null)
        // before looking at the result, and failures call handleResponse again with the error
        // response.
        activity.load();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unlockPwd", loginpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getSavePasswordUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        // The callback shape here is repeated for every request in this class: handleSuccess casts
        // its argument to the classOfT type and forwards it to onSuccess, which parses and checks
        // the code.
        NetCaller.request(classOfT, HttpMethod.POST, url, requestParams, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        // A null reply or empty responseRaw ends here: handleResponse(null) has
                        // already run, and no view success or error callback follows.
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        // Anything other than code 200 is routed to handleError, including a parse
                        // failure that left response null; in that case null reaches the view.
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            // The password is cached before the view is told, so a view that
                            // reacts to onPasswordSet finds it stored already.
                            cacheUnlockPassword(loginpwd);
                            ToastUtil.showToastIfNotEmpty("\u5bc6\u7801\u8bbe\u7f6e\u6210\u529f");
                            activity.onPasswordSet(response);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        // The cast assumes NetCaller hands back an instance of classOfT; any other
                        // type would throw here.
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        activity.handleResponse(response);
                    }
                });

    }

    /**
     * Posts the token, pwdId under "contactsIds" and shareContacts under "type" to the
     * notify-contact endpoint. On success the only callback is onShareResult(true).
     */
    public void shareWithContacts(String pwdId, String shareContacts, final String pwd) {
        activity.load();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken())
                    .put("contactsIds", pwdId)
                    .put("type", shareContacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<ResponseBase> classOfT = ResponseBase.class;
        String url = ApiEndpoints.getPasswordNotifyContactUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();
        NetCaller.request(classOfT, HttpMethod.POST, url, requestParams, false,
                new AsyncResultCallback() {
                    @Override
                    public void handleError(ResponseBase response) {
                        // Code 402 is treated as an expired session here and in most other
                        // requests. The null check is needed because handleError also receives the
                        // null left by a failed parse.
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((ResponseBase) result);
                    }

                    public void onSuccess(ResponseBase result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        ResponseBase response = parseResponse(result.responseRaw, ResponseBase.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.onShareResult(true);
                        }
                    }
                });

    }

    /**
     * An isShare of "Y" selects type "02" (private-key encryption); any other value selects type
     * "01", encrypted with the key from FingerprintAuthHelper. The password is encrypted on its
     * own before the whole body is encrypted again by encryptRequest. The type argument is sent as
     * "icon" and url is sent as "remark".
     */
    public void addPassword(final String name, String type, final String account,
            final String password, String url, String isShare, String contactsIds) {
        activity.load();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("icon", type)
                    .put("account", account)
                    .put("password", encryptByType("Y".equals(isShare) ?
                                    "02" : "01", password,
                            FingerprintAuthHelper.getInstance(context).decrypt()))
                    .put("remark", url)
                    .put("isShare", isShare)
                    .put("contactsIds", contactsIds);

        } catch (JSONException e) {
            // A JSONException is only logged. The request still goes out with whatever fields were
            // put before the failure, and the same holds for every method below.
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String serviceUrl = ApiEndpoints.getSavePasswordInfoUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();
        NetCaller.request(classOfT, HttpMethod.POST, serviceUrl, requestParams, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.onPasswordAdded();
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Sends the same body as addPassword plus "id". Here pwdType plays the role of isShare: "Y"
     * uses encryptWithPrivateKey and any other value uses encryptPassword with the
     * FingerprintAuthHelper key, matching encryptByType's "02" and "01" branches.
     */
    public void updatePassword(String pwdId, String name, String iconId, String account,
            String password, String url, String pwdType, String contacts) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken())
                    .put("name", name)
                    .put("id", pwdId)
                    .put("icon", iconId)
                    .put("account", account)
                    .put("password", "Y".equals(pwdType)
                            ? encryptWithPrivateKey(password) : encryptPassword(password, FingerprintAuthHelper.getInstance(context).decrypt()))
                    .put("remark", url)
                    .put("isShare", pwdType)
                    .put("contactsIds", contacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String strRequestUrl = ApiEndpoints.getUpdatePasswordInfoUrl();
        Map<String, String> parameters =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();
        NetCaller.request(classOfT, HttpMethod.POST, strRequestUrl, parameters, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.onPasswordUpdated();
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Sends the old and new unlock passwords plus every entry re-encrypted for newLogpwd, so the
     * server can replace the stored ciphertexts in one request. pwdlist should hold plain
     * passwords, as classifyPasswords leaves them. toEncryptedJsonArray overwrites them in place
     * before the request is sent, even if the server later rejects it.
     */
    public void changePassword(String oldLogpwd, final String newLogpwd,
            ArrayList<PwdBoxListBean.PwdInfo> pwdlist) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        String token = PwdBoxManager.getInstance().getToken();
        try {
            jsonObject.put("unlockPwd", oldLogpwd)
                    .put("passwordNew", newLogpwd)
                    .put("accountList", toEncryptedJsonArray(pwdlist, newLogpwd))
                    .put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getUpdatePasswordUrl();
        Map<String, String> map = shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();
        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            // The new password is cached only after code 200; on any error this
                            // method leaves the cache untouched.
                            cacheUnlockPassword(newLogpwd);
                            ToastUtil.showToastIfNotEmpty("\u4fdd\u9669\u7bb1\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                            activity.onPasswordChanged(response);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Requests the list with type "0" and the token, decrypts and sorts it through
     * classifyPasswords, and hands it to showPasswordList. pwdHash is not read here and reaches
     * the view exactly as given.
     */
    public void loadPasswordList(final HashMap<String, String> pwdHash) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "0")
                    .put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxListBean> classOfT = PwdBoxListBean.class;
        String url = ApiEndpoints.getListPasswordInfoUrl();
        Map<String, String> map = shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxListBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxListBean response =
                                parseResponse(result.responseRaw, PwdBoxListBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            // Decryption and sorting finish before the view is called, so the view
                            // receives plain passwords in listAll, listPrivate and listShare.
                            response = classifyPasswords(response);

                            activity.showPasswordList(response, pwdHash);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxListBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });
    }

    /**
     * Only the contacts kept by ShareUtils.filterSharedContacts are joined into contactsIds, but
     * on success the view gets the full list this method was called with.
     */
    public void syncContacts(final List<ContactInfo> contacts) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken())
                    .put("contactsIds", ShareUtils.joinContactIds(ShareUtils.filterSharedContacts(contacts)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getPasswordShareContactUrl();
        Map<String, String> map = shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.showSyncedContacts(contacts);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Posts an encrypted empty JSON object, with no token, to the open endpoint. needCheck is not
     * sent; it is only handed back through onBoxOpened.
     */
    public void openPasswordBox(final boolean needCheck) {
        activity.load();
        JSONObject jsonObject = new JSONObject();

        Class<PwdBoxOpenBean> classOfT = PwdBoxOpenBean.class;
        String url = ApiEndpoints.getPasswordManageOpenUrl();
        Map<String, String> map = shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();
        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxOpenBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxOpenBean response =
                                parseResponse(result.responseRaw, PwdBoxOpenBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.onBoxOpened(response, needCheck);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxOpenBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        // Here and in withMessage, code 411 shows the server's returnMsg through
                        // showErrorMessage. Code 402 has no special case and goes to
                        // handleResponse.
                        if (response != null && response.returnCode == 411) {
                            activity.showErrorMessage(response.returnMsg);
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Posts the unlock password as unlockPwd, with no token, to the endpoint from
     * getCheckPasswordUrl. On code 200 it caches the password, shows a fixed toast and calls
     * onVerified.
     */
    public void withMessage(final String loginpwd) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unlockPwd", loginpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getCheckPasswordUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, requestParams, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            cacheUnlockPassword(loginpwd);
                            ToastUtil.showToastIfNotEmpty("\u5bc6\u7801\u9a8c\u8bc1\u6210\u529f");
                            activity.onVerified(response);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 411) {
                            activity.showErrorMessage(response.returnMsg);
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Requests the endpoint from getListPasswordNameUrl with the token and passes the parsed
     * PwdBoxIconBean to showIcons; code 402 calls onSessionExpired.
     */
    public void initHolder() {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxIconBean> classOfT = PwdBoxIconBean.class;
        String url = ApiEndpoints.getListPasswordNameUrl();
        Map<String, String> map =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxIconBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxIconBean response = parseResponse(result.responseRaw, PwdBoxIconBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.showIcons(response);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxIconBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * length is sent as a string and is not checked here. On success, the result field of the
     * reply is shown as it came through showGeneratedPassword. No token is sent, and every error
     * goes to handleResponse.
     */
    public void requestRandomPassword(String length) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("length", length);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getGeneratePasswordUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, requestParams, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.showGeneratedPassword(response.result);
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        activity.handleResponse(response);
                    }
                });

    }

    /**
     * Deletes one entry by id and token. The view learns of success only through
     * onPasswordDeleted, which carries no data.
     */
    public void deletePassword(String pwdId) {
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", pwdId)
                    .put("token", PwdBoxManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxPublicBean> classOfT = PwdBoxPublicBean.class;
        String url = ApiEndpoints.getDeletePasswordInfoUrl();
        Map<String, String> map = shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, map, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxPublicBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxPublicBean response =
                                parseResponse(result.responseRaw, PwdBoxPublicBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.onPasswordDeleted();
                        }
                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxPublicBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }

                });
    }

    /**
     * 加载联系人列表信息
     */
    public void loadPasswordContacts(final String passwordId) {
        // Sends the token and passwordId, and passes the parsed PwdBoxContactBean to
        // showPasswordContacts; code 402 calls onSessionExpired.
        activity.load();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PwdBoxManager.getInstance().getToken());
            jsonObject.put("passwordId", passwordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Class<PwdBoxContactBean> classOfT = PwdBoxContactBean.class;
        String url = ApiEndpoints.getListPasswordShareContactUrl();
        Map<String, String> requestParams =
                shouldIntercept().addParam("data", encryptRequest(jsonObject)).build();

        NetCaller.request(classOfT, HttpMethod.POST, url, requestParams, false,
                new AsyncResultCallback() {

                    public void onSuccess(PwdBoxContactBean result) {
                        activity.handleResponse(null);
                        if (result == null || StringUtil.isEmpty(result.responseRaw)) {
                            return;
                        }

                        PwdBoxContactBean response =
                                parseResponse(result.responseRaw, PwdBoxContactBean.class);
                        if (response == null || response.returnCode != 200) {
                            handleError(response);
                        } else {
                            activity.showPasswordContacts(response);
                        }

                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onSuccess((PwdBoxContactBean) result);
                    }

                    @Override
                    public void handleError(ResponseBase response) {
                        if (response != null && response.returnCode == 402) {
                            activity.onSessionExpired();
                        } else {
                            activity.handleResponse(response);
                        }
                    }
                });

    }

    /**
     * Callback surface for the presenter. Every method has an empty default body, so a screen
     * overrides only the results it uses.
     */
    public static abstract class PasswordBoxView extends ResponseHandler {

        public void showPasswordContacts(PwdBoxContactBean result) {
        }

        public void showIcons(PwdBoxIconBean result) {}

        /**
         * Called after classifyPasswords has run, with the pwdHash map that loadPasswordList
         * received.
         */
        public void showPasswordList(PwdBoxListBean result,
                HashMap<String, String> pwdHash) {
        }

        /**
         * needCheck is the flag given to openPasswordBox, passed back unchanged.
         */
        public void onBoxOpened(PwdBoxOpenBean response, boolean needCheck) {}

        public void onVerified(PwdBoxPublicBean response) {}

        public void showGeneratedPassword(String password) {}

        /**
         * Receives the unfiltered list passed to syncContacts, not the filtered ids that were
         * sent.
         */
        public void showSyncedContacts(List<ContactInfo> contacts) {}

        /**
         * This presenter only ever passes true.
         */
        public void onShareResult(boolean b) {}

        public void onPasswordDeleted() {}

        public void onPasswordChanged(PwdBoxPublicBean response) {}

        /**
         * Receives returnMsg for code 411 from openPasswordBox and withMessage.
         */
        public void showErrorMessage(String message) {}

        public void onPasswordAdded() {}

        public void onPasswordSet(PwdBoxPublicBean response) {}

        public void onPasswordUpdated() {
        }

        /**
         * Called for code 402 by every request except showToast, openPasswordBox, withMessage and
         * requestRandomPassword, which send that code to handleResponse instead.
         */
        public void onSessionExpired() {}
    }
}
