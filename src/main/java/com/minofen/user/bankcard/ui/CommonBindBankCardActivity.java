/*
 * Drives a bank-card binding screen in three server steps: look up the card BIN, request an SMS
 * code, then confirm the binding. Each step calls the presenter with its own request type (0, 1 or
 * 2) and passes this activity as the callback, so results come back to onDataBack and onNoData,
 * which branch on that type. The order number from the SMS-code reply is stored in orderNo and
 * sent with the confirm step. A successful bind marks the cached user as having a card, reports
 * success to the routed listener and closes the screen. Every method first lets PatchProxy run a
 * patched body and returns early when one is supported.
 */
package com.minofen.user.bankcard.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.bankcard.presenter.BindCardRequestImpl;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.data.QueryCardBinDTO;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

/**
 * Implements DataCallback so that presenter replies for all three request types come back to this
 * activity.
 */
@NBSInstrumented
public class CommonBindBankCardActivity extends BindBankCardActivity implements DataCallback {
    /**
     * Key passed to AppRouter.getListener in parseIntent to find the listener that gets onSuccess
     * or onCancel.
     */
    public static final String ACTION_URI = "zaapp://zai.infocenter.bindbankcard";
    /**
     * Shared by every PatchProxy.proxy call in the class; when set, a patch can replace the body
     * of any method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the SMS-code reply (type 1) and sent with the confirm call (type 2); it stays
     * null until a code reply arrives.
     */
    private String orderNo;
    private String bankListText;
    private String bindTips;

    @Override
    public BindCardRequestImpl createPresenter() {
        // The presenter is built by updateVerCodeState, which returns a new BindCardRequestImpl
        // unless a patch supplies one.
        return updateVerCodeState();
    }

    public BindCardRequestImpl updateVerCodeState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16290, new Class[0], BindCardRequestImpl.class);
        if (result.isSupported) {
            return (BindCardRequestImpl) result.result;
        } else {
            return new BindCardRequestImpl();
        }
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass parses the intent first; after that, the listener and the cached strings
        // are loaded.
        super.parseIntent();
        // May be null when no listener is registered for ACTION_URI, so each later use checks it
        // first.
        pageManager = AppRouter.getListener(ACTION_URI);
        // Both cached strings may be absent. initialize and openBindCardAgreement navigate only when the
        // string is non-empty.
        bindTips = PreferenceCache.instance.getString("bind_bank_tips");
        bankListText = PreferenceCache.instance.getString("app_bank_list");
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the cached bank-list page only when one is stored. Otherwise nothing happens.
        if (!TextUtils.isEmpty(bankListText)) {
            AppRouter router = new AppRouter();
            router.navigate(this, bankListText);
        }
    }

    @Override
    public void queryCardBin(String cardBin) {
        if (PatchProxy.proxy(new Object[]{cardBin}, this, changeQuickRedirect, false, 16293, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each request shows the loading view; onDataBack and onNoData both hide it before they
        // branch.
        showLoading();
        presenter.queryCardBin(0, cardBin, "0", this);
    }

    @Override
    public void requestVerCode(String cardBin, String cardNo, String phoneNo) {
        if (PatchProxy.proxy(new Object[]{cardBin, cardNo, phoneNo}, this, changeQuickRedirect, false, 16294, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // Request type 1 sends the SMS code, and its reply supplies orderNo for the later confirm
        // call.
        presenter.sendBindSmsCode(1, cardBin, cardNo, phoneNo, "1", null, this);
    }

    @Override
    public void openBindCardAgreement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(bindTips)) {
            AppRouter router = new AppRouter();
            router.navigate(this, bindTips);
        }
    }

    @Override
    public void submitBind(String cardBin, String cardNo, String phoneNo, String verCode) {
        if (PatchProxy.proxy(new Object[]{cardBin, cardNo, phoneNo, verCode}, this, changeQuickRedirect, false, 16296, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // Request type 2 sends the orderNo saved from the type-1 reply; if no code reply has
        // arrived, null is sent.
        presenter.confirmBindCard(2, cardBin, cardNo, phoneNo, null, "1", verCode, orderNo, this);
    }

    @Override
    public void onDataBack(int requestType, Object data) {
        if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect, false, 16297, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is hidden for every reply, even when the data does not match the expected class
        // and is ignored.
        hideLoading();
        if (requestType == 0) {
            if (data instanceof QueryCardBinDTO) {
                showCardBin((QueryCardBinDTO) data);
            }
        } else if (requestType == 1) {
            if (data instanceof BindCardVeryCodeDTO) {
                BindCardVeryCodeDTO codeDTO = (BindCardVeryCodeDTO) data;
                if (codeDTO != null) {
                    orderNo = codeDTO.orderNo;
                }

                // The resend countdown starts only after the server confirms the code was sent,
                // not when the request is made.
                countDownTimer.start();
                ToastUtils.showToastWithFallback("验证码发送成功");
            }
        } else if (requestType == 2) {
            if (data instanceof BindCardDTO) {
                BindCardDTO outData = (BindCardDTO) data;
                if (outData != null) {
                    ToastUtils.showToastWithFallback(outData.returnMsg);

                    // Binding succeeded, so the code countdown is no longer needed.
                    countDownTimer.cancel();

                    UserData userData = UserManager.getInstance().getUserData();
                    if (userData != null && userData.accountInfo != null) {
                        // Marks the cached account as having a card and saves it at once, so other
                        // screens read the updated flag.
                        userData.accountInfo.existBankCard = "1";
                        UserManager.getInstance().saveUserData();
                    }

                    if (pageManager != null) {
                        // Reports success before finish(), so the listener hears of it while this
                        // activity still exists.
                        pageManager.onSuccess(0);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{requestType, responseBase}, this, changeQuickRedirect, false, 16298, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // Every failure type shows the server's returnMsg first; the branches below only clean up
        // step-specific state.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
        if (requestType == 0) {
            // A failed BIN lookup clears any card-BIN details shown earlier.
            clearCardBin();
        } else if (requestType == 1) {
            // Stops a countdown that may already be running when the send fails; countDownTimer is
            // null-checked here.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (requestType == 2) {

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lets the superclass handle back first, then tells the routed listener the flow was
        // cancelled.
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16305, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is closed right after it, so the trace covers
        // the superclass setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 16301, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patched onKeyDown returns a boxed Boolean, which is unboxed here.
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // State-monitor hooks wrap the superclass call in onStart and onStop as well.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
