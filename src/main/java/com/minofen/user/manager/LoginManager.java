/*
 * Wraps the account endpoints behind one shared instance: SMS-code and check-code requests,
 * password, SMS and token logins, registration, logout, request signing and login-gated
 * navigation. Each network method builds a parameter map and a fixed header, calls
 * NetCaller.request, and in its anonymous callback posts the outcome to the main thread, so
 * DataCallback and LoginCallback methods run there. Password and SMS logins pass a successful
 * UserLoginState to notifyLoginResult, which calls saveLoginState to stamp times, bind push, store
 * the state in UserManager and post a LoginSuccessEvent before the UI is told. The static
 * launchRoute* methods share one rule: navigate at once when UserManager reports a login,
 * otherwise open the OTP login route first and go on to the target only if that login succeeds.
 */
package com.minofen.user.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.GetSmsCodeInfo;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.data.UserLoginStateResponse;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.request.PushBindPresenter;
import com.minofen.user.ubi.UbiSwitchHelper;

import java.util.HashMap;

/**
 * 登录管理类
 *
 */
public class LoginManager {
    /**
     * Hot-patch hook checked by every PatchProxy.proxy guard in this class. When the guard reports
     * isSupported, a patch has handled the call and the method body is skipped. Each anonymous
     * callback below declares its own hook of the same name, which shadows this one inside that
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads. With the private constructor below, getInstance is the
     * only way to reach it, so all callers share the same needBackUrl flag.
     */
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private LoginManager() {
    }

    /**
     * Within this class only loginByToken reports through this interface, and it always calls it
     * from a Runnable posted to the main handler.
     */
    public interface LoginCallback {
        void onLoginSuccess(UserLoginState data);

        void onLoginError(String message);
    }

    /**
     * 请求验证码
     *
     * @param phone    手机号
     * @param callback 回调
     */
    public void sendSmsCode(String phone, DataCallback callback) {

        // Patch guard: if a patch takes over this call, return without sending the request. The
        // same pattern opens every non-trivial method below.
        if (PatchProxy.proxy(new Object[]{phone, callback}, this, changeQuickRedirect, false, 18275, new Class[]{
                String.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        // Only the phone number is sent. The response is parsed as GetSmsCodeInfo and handed back
        // to the caller unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        HashMap<String, String> header = new HashMap<>();
        // Every request built in this class sends this same fixed header entry.
        header.put("lockandlock", "xxx");
        NetCaller.request(GetSmsCodeInfo.class, HttpMethod.POST, UrlConfig.getCheckUserUrl(), header, params, true, new EmptyResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18301, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }

                // The network callback is not assumed to be on the UI thread, so the DataCallback
                // call is posted to the main handler, as in every method here.
                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18303, new Class[0], void.class).isSupported) {
                            return;
                        }

                        // Success is reported with code -1 here, while notifyLoginResult reports
                        // success with 0 and loginWithPassword reports failure with 0. Callers
                        // therefore tell success from failure by which method fires, onDataBack or
                        // onNoData, not by the code.
                        callback.onDataBack(-1, data);
                    }
                });
                super.onSuccess(data);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18302, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18304, new Class[0], void.class).isSupported) {
                            return;
                        }

                        // Failure hands the raw ResponseBase to the caller, which can read its
                        // message or code itself.
                        callback.onNoData(-1, responseBase);
                    }
                });

                super.onResponse(responseBase);
            }
        });
    }

    /**
     * 手机号 + 密码登录
     *
     * @param phone     手机号
     * @param password  密码
     * @param source    来源
     * @param ticket    票据
     * @param wallDid   钱包did
     * @param wallToken 钱包token
     * @param callback  回调
     */
    public void loginWithPassword(String phone, String password, String source, String ticket, String wallDid, String wallToken, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{phone, password, source, ticket, wallDid, wallToken, callback}, this, changeQuickRedirect, false, 18276, new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        // The fingerprint is taken when the login is started, not when the response arrives, and
        // is sent as handTick.
        String handTick = ZAAntiFruadManager.getInstance().createFingerPrint();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // smsCode is sent empty because this path proves identity with the password.
        // loginWithSmsCode does the reverse and sends an empty password to the same URL.
        params.put("smsCode", "");
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("ticket", ticket);
        params.put("source", source);
        params.put("handTick", handTick);
        // Only this login sends the wallet did and token. loginWithSmsCode and
        // loginWithSmsAndPassword leave these keys out of the map.
        params.put("wallDid", wallDid);
        params.put("wallToken", wallToken);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        // Same endpoint as loginWithSmsCode; the server tells the two apart by which of password
        // and smsCode is filled.
        NetCaller.request(UserLoginState.class, HttpMethod.POST, UrlConfig.getSingleDeviceLoginUrl(), header, params, true, new EmptyResponseCallback<UserLoginState>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(UserLoginState data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18311, new Class[]{UserLoginState.class}, void.class).isSupported) {
                    return;
                }

                super.onSuccess(data);

                // The phone and password are copied onto the result before the device check and
                // the save, so the state stored by saveLoginState includes them. autoRegister is
                // forced to false, so the LoginSuccessEvent posted later reports isNewRegister
                // false for this path.
                data.phoneNo = phone;
                data.passwd = password;
                data.optUserChangedPasswd = true;
                data.autoRegister = false;

                // When needsDeviceVerify returns true, the state is not saved and the callback is
                // not called here. The callback is passed along so that check can report to the
                // caller itself.
                if (UserLoginManager.instance.needsDeviceVerify(data, callback)) {
                    return;
                }

                // Only reached when no device check is needed; saves the state and then informs
                // the caller with code 0.
                notifyLoginResult(data, callback);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18312, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                // Here super.onResponse runs before the failure is posted, while the other methods
                // post first and call super afterwards.
                super.onResponse(responseBase);

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18313, new Class[0], void.class).isSupported) {
                            return;
                        }

                        // Failure is reported with code 0 on this path, unlike the -1 used by
                        // every other method in this class.
                        callback.onNoData(0, responseBase);
                    }
                });
            }
        });
    }

    /**
     * 短信快捷登录（手机号+验证码）
     *
     * @param phone    手机号
     * @param smsCode  验证码
     * @param source   来源
     * @param ticket   票据
     * @param callback 回调
     */
    public void loginWithSmsCode(String phone, String smsCode, String source, String ticket, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{phone, smsCode, source, ticket, callback}, this, changeQuickRedirect, false, 18277, new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        // Built the same way as loginWithPassword except that password is empty and there are no
        // wallet fields.
        String handTick = ZAAntiFruadManager.getInstance().createFingerPrint();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", "");
        params.put("smsCode", smsCode);
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("ticket", ticket);
        params.put("source", source);
        params.put("handTick", handTick);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        NetCaller.request(UserLoginState.class, HttpMethod.POST, UrlConfig.getSingleDeviceLoginUrl(), header, params, true, new EmptyResponseCallback<UserLoginState>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(UserLoginState data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18314, new Class[]{UserLoginState.class}, void.class).isSupported) {
                    return;
                }

                super.onSuccess(data);

                // Only phoneNo is set on the result. autoRegister keeps the value the server
                // returned, so a login that created an account can raise LoginSuccessEvent with
                // isNewRegister true.
                data.phoneNo = phone;

                // No device check on this path: success always goes straight to save and notify.
                notifyLoginResult(data, callback);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18315, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18316, new Class[0], void.class).isSupported) {
                            return;
                        }

                        callback.onNoData(-1, responseBase);
                    }
                });
                super.onResponse(responseBase);
            }
        });
    }

    /**
     * 把登录后的信息保存并通知UI层
     *
     * @param data     登录后的信息
     * @param callback 回调
     */
    void notifyLoginResult(UserLoginState data, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 18278, new Class[]{
                UserLoginState.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        // Saving runs on the network callback's thread before the UI post, so by the time
        // onDataBack runs, UserManager already holds the new login state.
        saveLoginState(data);

        // Notify UI
        ThreadUtils.getMainHandler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18317, new Class[0], void.class).isSupported) {
                    return;
                }

                callback.onDataBack(0, data);
            }
        });

        // Called right after the post on the same thread, so the account refresh does not wait for
        // the UI callback to run.
        AccountInfoRepository.getInstance().refreshAll();
    }

    /**
     * 注册接口 短信code + 手机号 + 密码
     *
     * @param phone    手机号
     * @param smsCode  验证码
     * @param password 密码
     * @param source   来源
     * @param ticket   票据
     * @param callback 回调
     */
    public void loginWithSmsAndPassword(String phone, String smsCode, String password, String source, String ticket, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{phone, smsCode, password, source, ticket, callback}, this, changeQuickRedirect, false, 18279, new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        String handTick = ZAAntiFruadManager.getInstance().createFingerPrint();
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the login calls, registration sends both the password and the SMS code in one
        // request.
        params.put("ticket", ticket);
        params.put("phone", phone);
        params.put("password", password);
        params.put("smsCode", smsCode);
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("source", source);
        params.put("handTick", handTick);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        // Registration has its own endpoint. On success the result goes back to the caller without
        // calling saveLoginState or notifyLoginResult, so UserManager is not updated here.
        NetCaller.request(UserLoginState.class, HttpMethod.POST, UrlConfig.getSingleDeviceRegisterUrl(), header, params, true, new EmptyResponseCallback<UserLoginState>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(UserLoginState data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18318, new Class[]{UserLoginState.class}, void.class).isSupported) {
                    return;
                }

                // The flags are set inside the posted block, on the main thread, and only when
                // data is non-null. The callback still receives null data, with code -1, when the
                // response has no body.
                ThreadUtils.getMainHandler().post(() -> {
                    if (data != null) {
                        data.optUserChangedPasswd = true;
                        data.autoRegister = false;
                    }

                    callback.onDataBack(-1, data);
                });
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18319, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                // Unlike the other methods, this failure path and the success path above do not
                // call the super handlers.
                ThreadUtils.getMainHandler().post(() -> {
                    callback.onNoData(-1, responseBase);
                });
            }
        });
    }

    /**
     * 发送验证类型接口
     * @param phone    手机号
     * @param type     类型
     * @param callback 回调
     */
    public void sendCheckCode(String phone, int type, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{phone, type, callback}, this, changeQuickRedirect, false, 18280, new Class[]{
                String.class,
                int.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The int is sent as a string, e.g. type 2 becomes "2", while checkUser is sent as a
        // boolean.
        params.put("type", "" + type);
        params.put("checkUser", true);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        // The response is parsed only as ResponseBase; the success callback receives that object
        // as its data.
        NetCaller.request(ResponseBase.class, HttpMethod.POST, UrlConfig.getSendSmsCodeUrl(), header, params, true, new EmptyResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18322, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18324, new Class[0], void.class).isSupported) {
                            return;
                        }

                        callback.onDataBack(-1, data);
                    }
                });
                super.onSuccess(data);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18323, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18325, new Class[0], void.class).isSupported) {
                            return;
                        }

                        callback.onNoData(-1, responseBase);
                    }
                });
                super.onResponse(responseBase);
            }
        });
    }

    /**
     * 带渠道信息的发送验证接口
     *
     * @param phone       手机号
     * @param channelCode 渠道码
     * @param wallDid     钱包did
     * @param wallToken   钱包token
     * @param type        类型
     * @param callback    回调
     */
    public void bindChannel(String phone, String channelCode, String wallDid, String wallToken, int type, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{phone, channelCode, wallDid, wallToken, type, callback}, this, changeQuickRedirect, false, 18281, new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                int.class,
                DataCallback.class
        }, void.class).isSupported) {
            return;
        }

        // Sends the phone with the channel code and wallet did and token; type is turned into a
        // string as in sendCheckCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("channelCode", channelCode);
        params.put("wallDid", wallDid);
        params.put("wallToken", wallToken);
        params.put("type", "" + type);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        // Uses a different URL from sendCheckCode and parses the result as GetSmsCodeInfo; the
        // callback flow matches sendSmsCode.
        NetCaller.request(GetSmsCodeInfo.class, HttpMethod.POST, UrlConfig.getSendCheckSmsCodeUrl(), header, params, true, new EmptyResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18326, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18328, new Class[0], void.class).isSupported) {
                            return;
                        }

                        callback.onDataBack(-1, data);
                    }
                });
                super.onSuccess(data);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18327, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18329, new Class[0], void.class).isSupported) {
                            return;
                        }

                        callback.onNoData(-1, responseBase);
                    }
                });
                super.onResponse(responseBase);
            }
        });
    }



    /**
     * 令牌登录
     *
     * @param loginToken 令牌
     * @param callback   回调
     */
    void loginByToken(String loginToken, LoginCallback callback) {

        if (PatchProxy.proxy(new Object[]{loginToken, callback}, this, changeQuickRedirect, false, 18282, new Class[]{String.class, LoginCallback.class}, void.class).isSupported) {
            return;
        }

        // Token login sends no phone or password. source is fixed to an empty string and a fresh
        // fingerprint is taken for each call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("loginToken", loginToken);
        params.put("source", "");
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        // The response is a wrapper; the login state itself sits in its data field.
        NetCaller.request(UserLoginStateResponse.class, HttpMethod.POST, UrlConfig.getLoginByJpushUrl(), header, params, true, new EmptyResponseCallback<UserLoginStateResponse>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(UserLoginStateResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18330, new Class[]{UserLoginStateResponse.class}, void.class).isSupported) {
                    return;
                }

                // Unlike notifyLoginResult, the whole success path, save and refresh included,
                // runs on the main thread.
                ThreadUtils.getMainHandler().post(() -> {
                    // With a null callback the request is still sent, but the result is neither
                    // saved nor reported, because the save sits inside this check.
                    if(callback != null) {
                        // A successful response whose data is null is turned into an error with a
                        // fixed message, so onLoginSuccess always receives a non-null state.
                        if(data.data != null) {
                            saveLoginState(data.data);
                            AccountInfoRepository.getInstance().refreshAll();
                            callback.onLoginSuccess(data.data);
                        }else {
                            callback.onLoginError("服务异常");
                        }
                    }
                });
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 18331, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                ThreadUtils.getMainHandler().post(() -> {
                    if(callback != null) {
                        // Falls back to an empty message when no response object is given.
                        callback.onLoginError(responseBase != null ? responseBase.returnMsg : "");
                    }
                });
            }
        });
    }



    /**
     * 请求登出接口
     */
    public void requestLogout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18285, new Class[0], void.class).isSupported) {
            return;
        }

        // The logout request carries no parameters, only the shared header.
        HashMap<String, Object> params = new HashMap<>();

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        NetCaller.request(ResponseBase.class, HttpMethod.POST, UrlConfig.getLogoutUrl(), header, params, true, new EmptyResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object data) {
                ResponseBase response = (ResponseBase) data;
                handleResponse(response);
            }

            @Override
            public void onResponse(ResponseBase responseBase) {
            }

            public void handleResponse(ResponseBase responseBase) {
            }
        });
    }

    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18286, new Class[0], void.class).isSupported) {
            return;
        }

        // The server request is not awaited; local clean-up below goes on at once, whatever the
        // outcome of the request.
        requestLogout();

        // Read before clearUserData so the account id is still there to unbind push.
        UserData userData = UserManager.getInstance().getUserData();

        // 退出时，动态注销绑定信息
        if(userData != null) {
            PushBindPresenter presenter = new PushBindPresenter();
            // Push is unbound only when user data exists; with no stored user, the unbind step is
            // skipped and clearing still runs.
            presenter.unbindDevice("UNBIND_PUSH_VENDRO", userData.getAccountId());
        }

        // Clears the local user after the unbind call has read the account id.
        UserManager.getInstance().clearUserData();

        //退出登录关闭UBI
        UbiSwitchHelper.disableUbi();
    }

    /**
     * 保存登录状态
     *
     * @param data 登录信息
     */
    public void saveLoginState(UserLoginState data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18287, new Class[]{UserLoginState.class}, void.class).isSupported) {
            return;
        }

        // One timestamp is taken so tokenUpdateTime and lastLoginTime are always equal after a
        // save.
        long currentTime = System.currentTimeMillis();
        if (data != null) {
            // Push binding is skipped when the account id is null or empty; the timestamps are
            // still set.
            if (!TextUtils.isEmpty(data.accountId)) {
                // 推送相关：绑定消息推送
                PushBindPresenter presenter = new PushBindPresenter();
                presenter.bindDevice("BIND_PUSH_VENDOR", data.accountId);
            }

            data.tokenUpdateTime = currentTime;
            data.lastLoginTime = currentTime;

        }
        // UserManager is updated before the event is posted, so subscribers to LoginSuccessEvent
        // can read the new user data.
        UserManager.getInstance().updateLoginState(data);
        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        // isNewRegister mirrors autoRegister, which loginWithPassword forces to false and
        // loginWithSmsCode leaves as the server sent it.
        loginSuccessEvent.isNewRegister = data.autoRegister;
        RxBus.getInstance().post(loginSuccessEvent);
        // Any exception while logging the account id is caught and ignored, so logging cannot stop
        // a save that has already finished.
        try {
            UserData userData = UserManager.getInstance().getUserData();
            if (userData != null) {
                AppLogger.getInstance().logWarn(userData.getAccountId());
                AppLogger.getInstance().logInfo(userData.getAccountId());
            }
        } catch (Exception e) {
        }

    }


    /**
     * Picks the id to sign with: the account id first, then the phone number, then an empty
     * string. For example, a user with a null account id and phone "100" yields "100"; with no
     * stored user the result is "".
     */
    private String resolveUserId() {
        // The value-returning form of the patch guard: when a patch handles the call, its result
        // is cast and returned in place of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18288, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null) {
            return "";
        }

        String accountId = userData.getAccountId();
        if (accountId != null) {
            return accountId;
        }

        String phoneNo = userData.getPhoneNo();
        if (phoneNo != null) {
            return phoneNo;
        }

        return "";
    }

    /**
     * Signs the id chosen by resolveUserId with DataSecurityHelper, so the signature follows
     * whichever user is stored when it is called.
     */
    public String getSignature2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18289, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return DataSecurityHelper.getInstance().getSignature(resolveUserId());
    }

    /**
     * Package-visible flag that defaults to false. finishWithBackUrl follows the login result's
     * backUrl only while it is true.
     */
    boolean needBackUrl = false;

    public boolean getNeedBackUrl() {
        return needBackUrl;
    }

    /**
     * Packs the third-party fields into a Bundle and opens the register route. The requestCode is
     * -1 and the listener is passed through to the router.
     */
    public void startThirdRegister(Context context, ThirdLoginOrRegisterNeedInfo info, JumperListener listener) {

        if (PatchProxy.proxy(new Object[]{context, info, listener}, this, changeQuickRedirect, false, 18290, new Class[]{
                Context.class,
                ThirdLoginOrRegisterNeedInfo.class,
                JumperListener.class
        }, void.class).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("third_p_who", info.thirdWho);
        bundle.putString("third_p_open_id", info.thirdOpenId);
        bundle.putString("third_p_auth_code", info.thirdAuthCode);
        bundle.putString("third_p_nick_name", info.thirdNickName);
        bundle.putString("third_p_head_url", info.thirdHeadUrl);
        // Flags the register screen as a third-party registration.
        bundle.putBoolean("thirdpart", true);
        bundle.putString("third_p_union_id", info.unionid);
        bundle.putString("third_p_ticket", info.ticket);
        // Besides the separate string fields, the whole info object is also passed as a
        // Parcelable.
        bundle.putParcelable("THIRD_REGISTER_INFO", info);

        AppRouter router = new AppRouter();
        router.navigate(context, "zaapp://zai.register", bundle, -1, listener);
    }

    /**
     * 处理App登录后的返回数据，
     * {@link UserLoginState}表示登录成功，
     * {@link ThirdLoginOrRegisterNeedInfo} 表示第三方登录未绑定账号需要绑定，
     *
     */
    public void handleLoginResult(Activity activity, Object data) {
        // Dispatches on the runtime type of data. A UserLoginState finishes the activity, after
        // any backUrl. A ThirdLoginOrRegisterNeedInfo starts third-party registration. Any other
        // non-null type does nothing and leaves the activity open.
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 18291, new Class[]{
                Activity.class,
                Object.class
        }, void.class).isSupported) {
            return;
        }

        // A null result closes the screen at once, with no navigation.
        if (data == null) {
            activity.finish();
            return;
        }

        if (data instanceof UserLoginState) {

            // Posted to the main handler so navigation and finish run on the UI thread.
            ThreadUtils.getMainHandler().post(() -> {
                finishWithBackUrl(data, activity);
            });

        } else if (data instanceof ThirdLoginOrRegisterNeedInfo) {

            // The activity stays open while the register route runs; it is closed only if that
            // route reports success.
            LoginManager.getInstance().startThirdRegister(activity, (ThirdLoginOrRegisterNeedInfo) data, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18305, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }

                    super.onSuccess(result);
                    // Finish after the super call so the base listener handles the result first.
                    activity.finish();
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18306, new Class[0], void.class).isSupported) {
                        return;
                    }

                    // A cancelled registration leaves the login activity open.
                    super.onCancel();
                }
            });
        }
    }

    /**
     * Shared end step for a successful login: optionally follow the backUrl, then always finish
     * the activity.
     */
    private void finishWithBackUrl(Object data, Activity activity) {
        if (PatchProxy.proxy(new Object[]{data, activity}, this, changeQuickRedirect, false, 18300, new Class[]{
                Object.class,
                Activity.class
        }, void.class).isSupported) {
            return;
        }

        if (needBackUrl) {
            // The cast holds because the only caller reaches this method from the UserLoginState
            // branch.
            UserLoginState userLoginState = (UserLoginState) data;
            // An empty or null backUrl skips navigation, but the activity is still finished.
            if (!TextUtils.isEmpty(userLoginState.backUrl)) {
                AppRouter router = new AppRouter();
                router.navigate(activity, userLoginState.backUrl);
            }
        }
        // Runs whether or not navigation happened, so the login screen always closes here.
        activity.finish();
    }

    /**
     * Gated navigation with requestCode -1; the patch guard passes null as receiver because the
     * method is static.
     */
    public static void launchRoute(Context context, String route, Bundle bundle, JumperListener listener) {

        if (PatchProxy.proxy(new Object[]{context, route, bundle, listener}, null, changeQuickRedirect, true, 18292, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class
        }, void.class).isSupported) {
            return;
        }

        launchRouteWithCode(context, route, bundle, listener, -1);
    }

    /**
     * Opens url directly when a user is logged in. Otherwise it opens the OTP login route first,
     * with no bundle, and on success navigates to url with the original bundle and requestCode.
     */
    public static void launchRouteWithCode(Context context, String url, Bundle bundle,
                                           JumperListener listener, int requestCode) {

        if (PatchProxy.proxy(new Object[]{context, url, bundle, listener, requestCode}, null, changeQuickRedirect, true, 18293, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                int.class
        }, void.class).isSupported) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            AppRouter router = new AppRouter();
            // The caller's listener goes to the router only on this direct path; after a login it
            // is called by hand instead.
            router.navigate(context, url, bundle, requestCode, listener);
        } else {
            AppRouter router = new AppRouter();
            // The OTP login screen gets the same requestCode as the target route would.
            router.navigate(context, "zaapp://zai.otplogin", null, requestCode, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18307, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }

                    // null is passed up instead of the login result, and the caller's listener
                    // also receives null below.
                    super.onSuccess(null);
                    AppRouter router = new AppRouter();
                    // The target is opened without a listener, so the caller learns of success
                    // only through the onSuccess(null) call that follows.
                    router.navigate(context, url, bundle, requestCode);

                    if (listener != null) {
                        // The listener is told of success after the target route has been started.
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18308, new Class[0], void.class).isSupported) {
                        return;
                    }

                    // Cancelling login cancels the whole navigation; the target route is never
                    // opened.
                    super.onCancel();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Same flow as launchRouteWithCode: direct navigation when logged in, otherwise OTP login
     * first, then the target and listener.onSuccess(null), or listener.onCancel on cancel.
     */
    public static void launchRouteWithLoginGuard(Context context, String route, Bundle bundle, JumperListener listener, int requestCode) {

        if (PatchProxy.proxy(new Object[]{context, route, bundle, listener, requestCode}, null, changeQuickRedirect, true, 18294, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                int.class
        }, void.class).isSupported) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            AppRouter router = new AppRouter();
            router.navigate(context, route, bundle, requestCode, listener);
        } else {
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.otplogin", null, requestCode, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18309, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }

                    super.onSuccess(null);
                    AppRouter router = new AppRouter();
                    router.navigate(context, route, bundle, requestCode);

                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18310, new Class[0], void.class).isSupported) {
                        return;
                    }

                    super.onCancel();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * isGuarded decides whether the login gate applies; it is unboxed by the negation, so it must
     * not be null.
     */
    public static void launchRouteIf(Context context, String url, Bundle bundle,
                                     JumperListener listener, Boolean isGuarded, int requestCode) {

        if (PatchProxy.proxy(new Object[]{context, url, bundle, listener, isGuarded, requestCode}, null, changeQuickRedirect, true, 18295, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                Boolean.class,
                int.class
        }, void.class).isSupported) {
            return;
        }

        // Unguarded routes open straight away, whatever the login state.
        if (!isGuarded) {
            AppRouter router = new AppRouter();
            router.navigate(context, url, bundle, requestCode, listener);
        } else {
            // Guarded routes go through launchRouteWithCode with the given requestCode.
            launchRouteWithCode(context, url, bundle, listener, requestCode);
        }
    }

    /**
     * Same choice as launchRouteIf, but the guarded branch goes through launchRouteWithLoginGuard
     * instead of launchRouteWithCode.
     */
    private static void launchRouteIfGuarded(Context context, String url, Bundle bundle,
                                             JumperListener listener, Boolean isGuarded, int requestCode) {

        if (PatchProxy.proxy(new Object[]{context, url, bundle, listener, isGuarded, requestCode}, null, changeQuickRedirect, true, 18296, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                Boolean.class,
                int.class
        }, void.class).isSupported) {
            return;
        }

        if (!isGuarded) {
            AppRouter router = new AppRouter();
            router.navigate(context, url, bundle, requestCode, listener);
        } else {
            launchRouteWithLoginGuard(context, url, bundle, listener, requestCode);
        }
    }

    /**
     * Calls launchRouteIfGuarded with requestCode -1.
     */
    public static void launchRouteIfDefault(Context context, String url, Bundle bundle,
                                            JumperListener listener, Boolean isGuarded) {

        if (PatchProxy.proxy(new Object[]{context, url, bundle, listener, isGuarded}, null, changeQuickRedirect, true, 18297, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                Boolean.class
        }, void.class).isSupported) {
            return;
        }

        launchRouteIfGuarded(context, url, bundle, listener, isGuarded, -1);
    }

    /**
     * Calls launchRouteIf with requestCode -1.
     */
    public static void launchRouteIfGuardedDefault(Context context, String url, Bundle bundle,
                                                   JumperListener listener, Boolean isGuarded) {

        if (PatchProxy.proxy(new Object[]{context, url, bundle, listener, isGuarded}, null, changeQuickRedirect, true, 18298, new Class[]{
                Context.class,
                String.class,
                Bundle.class,
                JumperListener.class,
                Boolean.class
        }, void.class).isSupported) {
            return;
        }

        launchRouteIf(context, url, bundle, listener, isGuarded, -1);
    }

    /**
     * No bundle and no listener. For example, launchRouteSimple(ctx, url, true) reaches
     * launchRouteWithCode with -1; a logged-out user sees OTP login first, and url opens only if
     * that login succeeds.
     */
    public static void launchRouteSimple(Context context, String url, Boolean isGuarded) {

        if (PatchProxy.proxy(new Object[]{context, url, isGuarded}, null, changeQuickRedirect, true, 18299, new Class[]{
                Context.class,
                String.class,
                Boolean.class
        }, void.class).isSupported) {
            return;
        }

        launchRouteIf(context, url, null, null, isGuarded, -1);
    }
}
