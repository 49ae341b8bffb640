/*
 * Declares the contract that each vendor step source fulfils: checking support, checking and
 * requesting read authorization, confirming authorization, and opening a vendor step app. Results
 * come back asynchronously through Callback2, so callers chain each check inside the previous
 * one's callback.
 */
package com.minofen.user.step.manufacture;

import android.app.Activity;
import android.content.Context;

import com.minofen.user.step.manufacture.data.StepAuthorization;

public interface IManufactureStep {
    /**
     * 步数APP是否支持
     * @param callback 是否支持的回调
     */
    void checkSupport(Callback2<Boolean> callback);

    /**
     * 是否有读取步数的权限
     * @param callback
     */
    void checkAuthorized(Callback2<StepAuthorization> callback);

    /**
     * 未授权时是否可以申请授权
     */
    boolean resetParams();

    /**
     * Asks for authorization and reports an AuthorizeResult. ManufactureFlow treats a Boolean true
     * value as consent and any other value as nothing to do.
     */
    void requestAuthorize(Activity activity, Callback2<AuthorizeResult> callback);

    /**
     * 授权权限
     */
    void authorize(Callback2<Void> callback);

    /**
     * 如果步数APP需要，启动步数APP
     */
    void launchStepApp(Context context);

    public static enum AuthorizeType {
        NATIVE, REMOTE
    }

    /**
     * Pairs the authorization path with an optional payload; the one-argument constructor leaves
     * value null.
     */
    public static class AuthorizeResult<T> {
        private AuthorizeType authorizeType;
        private T value;

        public AuthorizeResult(AuthorizeType authorizeType) {
            this.authorizeType = authorizeType;
        }

        public AuthorizeResult(AuthorizeType authorizeType, T value) {
            this.authorizeType = authorizeType;
            this.value = value;
        }

        public AuthorizeType getAuthorizeType() {
            return authorizeType;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public interface Callback2<T> {
        void onResult(T result);

        void onFailure(String errMsg);
    }
}
