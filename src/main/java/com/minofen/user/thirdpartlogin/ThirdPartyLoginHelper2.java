/*
 * Starts a third-party sign-in or account bind for a ThirdPartyLoginEnum and turns the platform
 * callback into LoginResultListener calls. login and bindAccount pick a ThirdPartyLoginHelper
 * subclass through createLoginer, while the QQ path can also be split into prepareQqLoginer
 * followed by loginWithLoginer on the returned instance. Platform callbacks are re-posted to the
 * main thread through ThreadUtils before the listener runs. A successful sign-in marked logined is
 * saved with LoginManager and followed by an AccountInfoRepository refresh; one that is not
 * becomes a ThirdLoginOrRegisterNeedInfo carrying the ticket.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.LoginManager;

/**
 * 第三方登录（微信、QQ、支付宝）
 */
public class ThirdPartyLoginHelper2 {
    /**
     * Maps each enum value by identity to a new loginer bound to the activity; any other value,
     * including null, yields null, which both login and bindAccount report as a failure with an
     * empty ResponseBase.
     */
    private static ThirdPartyLoginHelper createLoginer(Activity activity, ThirdPartyLoginEnum tple) {
        if (ThirdPartyLoginEnum.WX == tple) {
            return new WxLoginer(activity);
        }
        if (ThirdPartyLoginEnum.QQ == tple) {
            return new QqLoginer(activity);
        }
        if (ThirdPartyLoginEnum.ALI == tple) {
            return new AliLoginer(activity);
        }
        return null;
    }

    /**
     * Builds a QQ loginer and, when QQ is not installed, reports a failure with a not-installed
     * message at once on the calling thread; the loginer is returned in both cases, so the caller
     * decides whether to go on to loginWithLoginer.
     */
    public static QqLoginer prepareQqLoginer(final Activity activity, final LoginResultListener listener) {

        QqLoginer loginer = new QqLoginer(activity);
        if (!loginer.isAppInstalled()) {
            ResponseBase respon = new ResponseBase();
            respon.returnMsg = "未安装QQ";
            if (listener != null) {
                listener.onFailure(respon);
            }
        }
        return loginer;
    }

    /**
     * A null loginer ends with an empty ResponseBase failure reported directly, not posted to the
     * main thread. The tple passed here, not the loginer's own type, is what gets stored as
     * loginType, so the two should match.
     */
    public static void loginWithLoginer(QqLoginer loginer, final ThirdPartyLoginEnum tple, final LoginResultListener listener) {
        if (loginer == null) {
            if (listener != null) {
                listener.onFailure(new ResponseBase());
            }
            return;
        }
        loginer.login(tple, new ThirdPartyLoginHelper.LoginCallback() {
            @Override
            public void onSuccess(final Object result) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a UserLoginState is handled; a null result or one of another type
                        // reaches neither listener method.
                        if (result != null && result instanceof UserLoginState) {
                            UserLoginState userLoginState = (UserLoginState) result;
                            if (userLoginState.logined) {
                                // loginType is set before saveLoginState so the saved state
                                // records which platform signed in, for example tple.getValue() of
                                // QQ for a QQ login.
                                userLoginState.loginType = tple.getValue();
                                LoginManager.getInstance().saveLoginState(userLoginState);
                                // The refresh is requested only after the new login state has been
                                // saved.
                                AccountInfoRepository.getInstance().refreshAll();
                                if (listener != null) {
                                    listener.onSuccess(userLoginState);
                                }
                            } else {
                                // When logined is false nothing is saved, yet the listener still
                                // gets onSuccess, with a ThirdLoginOrRegisterNeedInfo flagged
                                // isFromThird and holding the ticket from the response, so callers
                                // must check the result type.
                                if (listener != null) {
                                    ThirdLoginOrRegisterNeedInfo info = new ThirdLoginOrRegisterNeedInfo();
                                    info.isFromThird = true;
                                    info.ticket = userLoginState.ticket;
                                    listener.onSuccess(info);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final ResponseBase response) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same success and failure handling as loginWithLoginer, but it creates the loginer itself and
     * checks that the app is installed before calling login.
     */
    public static void login(Activity activity, final ThirdPartyLoginEnum tple, final LoginResultListener listener) {
        final ThirdPartyLoginHelper loginer = createLoginer(activity, tple);
        if (loginer != null) {
            // The install check comes first so no login request is started for an absent app; this
            // failure goes to the listener on the calling thread, with a message chosen by tple.
            if (!loginer.isAppInstalled()) {
                if (listener != null) {
                    ResponseBase respon = new ResponseBase();
                    if (tple == ThirdPartyLoginEnum.WX) {
                        respon.returnMsg = "未安装微信";
                    } else if (tple == ThirdPartyLoginEnum.QQ) {
                        respon.returnMsg = "未安装QQ";
                    } else if (tple == ThirdPartyLoginEnum.ALI) {
                        respon.returnMsg = "未安装支付宝";
                    }
                    listener.onFailure(respon);
                }
            } else {
                loginer.login(tple, new ThirdPartyLoginHelper.LoginCallback() {
                    @Override
                    public void onSuccess(final Object result) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null && result instanceof UserLoginState) {
                                    UserLoginState userLoginState = (UserLoginState) result;
                                    if (userLoginState.logined) {
                                        userLoginState.loginType = tple.getValue();
                                        LoginManager.getInstance().saveLoginState(userLoginState);
                                        AccountInfoRepository.getInstance().refreshAll();
                                        if (listener != null) {
                                            listener.onSuccess(userLoginState);
                                        }
                                    } else {
                                        if (listener != null) {
                                            ThirdLoginOrRegisterNeedInfo info = new ThirdLoginOrRegisterNeedInfo();
                                            info.isFromThird = true;
                                            info.ticket = userLoginState.ticket;
                                            listener.onSuccess(info);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final ResponseBase response) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFailure(response);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // An unknown tple reaches the listener as an empty ResponseBase failure, posted to the
            // main thread like the platform callbacks.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(new ResponseBase());
                    }
                }
            });
        }
    }

    /**
     * Binds without an install check; whatever result the loginer reports is passed to
     * listener.onSuccess unchanged on the main thread, with no state saved and no repository
     * refresh.
     */
    public static void bindAccount(Activity activity, final ThirdPartyLoginEnum tple, final LoginResultListener listener) {
        final ThirdPartyLoginHelper loginer = createLoginer(activity, tple);
        if (loginer != null) {
            loginer.bind(tple, new ThirdPartyLoginHelper.LoginCallback() {
                @Override
                public void onSuccess(final Object result) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final ResponseBase response) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(response);
                            }
                        }
                    });
                }
            });
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(new ResponseBase());
                    }
                }
            });
        }
    }
}
