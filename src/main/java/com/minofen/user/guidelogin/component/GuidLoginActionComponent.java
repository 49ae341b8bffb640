/*
 * Close bar for the guided login pages, inflated and bound by GuideLoginComponentBase. Tapping
 * close posts a GuideLoginCloseEvent on RxBus, calls the optional listener's onCloseClick, and
 * logs a cancel event chosen from the host context's class name. Window attach and detach are
 * passed on to an optional state callback.
 */
package com.minofen.user.guidelogin.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.user.R;
import com.minofen.user.event.GuideLoginCloseEvent;

@NBSInstrumented
public class GuidLoginActionComponent extends GuideLoginComponentBase implements View.OnClickListener {
    LoginActionClickListener loginActionListener;
    ActionComponentStateCallback stateCallback;

    public GuidLoginActionComponent(Context context) {
        this(context, null);
    }

    public GuidLoginActionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidLoginActionComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guidelogin_action;
    }

    @Override
    public void initViews() {
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * A null listener is ignored and the previous one is kept, while
     * setActionComponentStateCallBack accepts null to clear its callback.
     */
    public void setLoginActionOnclickBack(LoginActionClickListener listener) {
        if (listener != null) {
            this.loginActionListener = listener;
        }
    }

    public void setActionComponentStateCallBack(ActionComponentStateCallback callback) {
        this.stateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.close) {
            RxBus.getInstance().post(new GuideLoginCloseEvent());
            if (loginActionListener != null) {
                loginActionListener.onCloseClick();
            }
            reportCancelEvent();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void reportCancelEvent() {
        // Picks the event by the simple class name of the view's context. For example,
        // "OtpLoginActivity" logs "eventid:A_app_loginNumber_cancel", and any unlisted class logs
        // app_loginPhone_cancel.
        String activityName = getContext().getClass().getSimpleName();
        String eventId;
        if ("LoginActivity".equals(activityName)) {
            eventId = "app_loginpassword_cancel";
        } else if ("OtpLoginActivity".equals(activityName)) {
            eventId = "app_loginNumber_cancel";
        }else if("OtpLoginVerifyActivity".equals(activityName)){
            eventId = "app_loginNumber_cancel1";
        }else {
            eventId = "app_loginPhone_cancel";
        }
        AppLogger.getInstance().logTrace("eventid:A_" + eventId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateCallback != null) {
            stateCallback.onComponentDetached();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stateCallback != null) {
            stateCallback.onComponentAttached();
        }
    }

    public interface LoginActionClickListener {
        void onCloseClick();

        void onLoginStateChanged(boolean loginSuccess);
    }

    public interface ActionComponentStateCallback {
        void onComponentAttached();

        void onComponentDetached();
    }
}
