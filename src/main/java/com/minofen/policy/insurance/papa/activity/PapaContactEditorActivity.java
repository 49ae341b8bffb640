/*
 * Edits the emergency contact. The phone and name fields start from PapaSession.INSTANCE.email and
 * .mobile, and a click on the bottom button sends the trimmed values through registerUser on the
 * PapaApi presenter once validateInput accepts them. Replies come through DataCallback: onDataBack
 * toasts and finishes on request 1, while onNoData shows the server message and leaves the form
 * open. PapaContactActivity finishes itself before opening this screen, so finishing here returns
 * to whatever was below it.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaContactEditorActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://papa.contact.edit";
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewHelper titleBar;

    @BindView(R.id.et_phoneno)
    EditText mETPhone;

    @BindView(R.id.et_name)
    EditText mEtName;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_contactedit;
    }

    /**
     * Builds the presenter; onClick casts presenter back to PapaApi, so the type must not change.
     */
    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11372, new Class[0],
                PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11373, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("编辑紧急联系人");
        // setText(null) on an EditText leaves it empty, so an unset session value starts the field
        // blank.
        mETPhone.setText(PapaSession.INSTANCE.email);
        mEtName.setText(PapaSession.INSTANCE.mobile);
    }

    @Override
    public void initData() {

    }

    @OnClick({ R.id.bottom_btn })
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11374, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Validates the trimmed name and phone, then trims them again for the request, giving the
        // same strings on the UI thread. registerUser gets "" in the slot where the password
        // screen sends the password, and these two values in the slots that screen leaves empty.
        if (validateInput(mEtName.getText().toString().trim(), mETPhone.getText().toString().trim())) {
            ((PapaApi) presenter)
                    .registerUser(1, "1", "", mEtName.getText().toString().trim(),
                            mETPhone.getText().toString().trim(), this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stops at the first failing check with one toast and returns false; the phone is checked
     * first, so with both fields empty only the phone message shows.
     */
    private boolean validateInput(String username, String phoneno) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{username, phoneno}, this, changeQuickRedirect, false, 11375,
                new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!PhoneUtils.isValidPhone(phoneno)) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
            return false;
        }
        // TextUtils.isEmpty is true for null or length 0; the name was trimmed, so a name of only
        // spaces fails here too.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToastWithFallback("请输入姓名");
            return false;
        }
        return true;
    }

    @Override
    public void onDataBack(int requestId, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), object}, this, changeQuickRedirect, false, 11376,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Hidden before the id check, so loading is cleared for any reply id.
        hideLoading();
        // Only request 1, the value onClick passes first to registerUser, toasts and closes the
        // editor.
        if (requestId == 1) {
            ToastUtils.showToastWithFallback("保存成功！");
            finish();

        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 11377,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Shows returnMsg and keeps the form with its typed values, so the user can correct them
        // and send again.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11383, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the create interval covers the superclass work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11379, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is only recorded; the superclass decides whether it is consumed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11378, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11382, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end hooks bracket super.onResume so the agent can time it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11380, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11381, new Class[0], void.class).isSupported) {
            return;
        }
        // Stop is reported before super.onStop, with no end hook afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
