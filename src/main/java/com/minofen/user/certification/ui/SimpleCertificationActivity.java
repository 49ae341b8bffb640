/*
 * Screen where a signed-in user types a name and ID number to complete real-name verification,
 * then reports the outcome to whoever opened it. parseIntent reads "type" from the JSON in the
 * "params" extra, and showTipsForType uses it to pick the tip text; initViews keeps the raw params
 * string and the listener registered in AppRouter for ACTION_URI. A submit click sends the fields
 * through the CertificationApi presenter as request 0. Success there fetches real-name info as
 * request 1, whose callback shows a toast, follows an optional gotoUrl from params and finishes.
 * finish tells the page listener and web listeners whether the user is now authenticated.
 */
package com.minofen.user.certification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.reactnative.event.EventManager;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.widget.IdCardButtonWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证-快速认证
 */
@NBSInstrumented
public class SimpleCertificationActivity extends ActivityBase implements DataCallback {
    // app界面的注册的action_id
    public static final String ACTION_URI = "zaapp://zai.idauth.simple";
    /**
     * Each method first calls PatchProxy with this redirect and a fixed id; when the result is
     * supported, the method returns that result, or just returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raw JSON string from the "params" extra, kept so openGotoUrl can read "gotoUrl" after a
     * successful verification.
     */
    String params;
    @BindView(R.id.et_identify_num)
    EditText idEdit;
    @BindView(R.id.et_user_name)
    EditText nameEdit;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Value of "type" from params: "1" and "2" select tips about authorizing family members or
     * viewing their authorized policies, while anything else, including this empty default,
     * selects the generic tip.
     */
    String type = "";

    @Override
    public BasePresenter createPresenter() {
        // The presenter is the CertificationApi built by initialize, and the click handler casts
        // it back to that type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();

        // A missing bundle or blank params leaves type as "". Any exception while parsing is
        // printed and not rethrown, so the screen still opens with the generic tip.
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String query = bundle.getString("params");
                if (!StringUtils.isBlank(query)) {
                    type = NBSJSONObjectInstrumentation.init(query).getString("type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_cetification;
    }

    public CertificationApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16796, new Class[0], CertificationApi.class);
        if (result.isSupported) {
            return (CertificationApi) result.result;
        }
        return new CertificationApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This may yield no listener, so finish checks pageManager for null before using it.
        pageManager = AppRouter.getListener(ACTION_URI);
        params = (String) getIntent().getExtras().get("params");
        showTitle("实名认证");
        // Reads type, so it shows the right tip only once the intent has been parsed.
        showTipsForType();

        new IdCardButtonWatcher(this, idEdit, nameEdit, submit);
        setSubmitClickListener();
    }

    void showTipsForType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("1".equals(type)) {
            tv_tips.setText("由于保单涉及被保人隐私信息，需要你完成实名认证后才可授权家人查看保单");
        } else if ("2".equals(type)) {
            tv_tips.setText("由于保单涉及被保人隐私信息，需要你完成实名认证后才可查看家人授权的保单");
        } else {
            tv_tips.setText("请填写您的真实信息，通过后将不能修改");
        }
    }

    private void setSubmitClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 更新本地证件认证
        submit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16810, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the handler for instrumentation, and exit is
                // reached on both paths, whether or not an upload was sent.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!(UserManager.getInstance().getUserData() == null)) {
                    UserData userData = UserManager.getInstance().getUserData();
                    if (!(userData.accountInfo == null || userData.accountInfo.realNameAuthStatus == null)) {
                        showLoading();
                        ((CertificationApi) presenter).uploadIdCardInfo(0, "2", userData.accountInfo.realNameAuthStatus, nameEdit.getText().toString(), idEdit.getText().toString(), "", "", "", "", "", SimpleCertificationActivity.this);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onDataBack(int request_id, Object data) {
        if (PatchProxy.proxy(new Object[]{request_id, data}, this, changeQuickRedirect, false, 16800, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request 0 is the upload result. With non-null data the loading state restarts and
        // real-name info is fetched as request 1, so the user record is current before finish
        // checks it; null data does nothing here.
        if (request_id == 0) {//提交认证信息成功
            if (data != null) {
                hideLoading();
                showLoading();
                //刷新实名认证信息
                AccountInfoRepository.getInstance().fetchRealNameInfo(1, this);
            }
        } else if (request_id == 1) {
            // Request 1 is the refreshed real-name info. Navigation to gotoUrl starts before
            // finish, which then reports the outcome.
            ToastUtils.showToastWithFallback("认证成功！");
            hideLoading();
            openGotoUrl();
            finish();
        }
    }

    private void openGotoUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Example: params {"gotoUrl":"<route>"} navigates to that route. Params without the
            // key, or params that are not JSON, throw or yield nothing; the empty catch turns
            // either case into no navigation.
            if (!TextUtils.isEmpty(params)) {
                String gotoUrl = (String) NBSJSONObjectInstrumentation.init(params).get("gotoUrl");
                if (!TextUtils.isEmpty(gotoUrl)) {
                    new AppRouter().navigate(this, gotoUrl);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onNoData(int request_id, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{request_id, data}, this, changeQuickRedirect, false, 16802, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached on failure of either request: the loading state ends and returnMsg is shown, and
        // the screen stays open so the user can retry.
        hideLoading();
        ToastUtils.showToastWithFallback(data.returnMsg);
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event action is the uppercase MD5 of ACTION_URI, so web listeners match on that hash
        // and not on the URI itself.
        EventManager.Event event = new EventManager.Event();
        event.setAction(HashUtil.getHashCode(ACTION_URI, HashUtil.HashType.MD5).toUpperCase());
        HashMap<String, Object> map = new HashMap<String, Object>();
        event.setData(map);
        // The outcome comes from UserManager when the screen closes, not from this screen's
        // callbacks, so leaving by the back key after an earlier successful verification still
        // reports result "1".
        if (UserManager.getInstance().isRealNameAuthenticated()) {
            if (null != pageManager) {
                pageManager.onSuccess(1);
            }
            map.put("result", "1");
            map.put("desc", "实名认证成功");
        } else {
            if (null != pageManager) {
                pageManager.onCancel();
            }
            map.put("result", "0");
            map.put("desc", "未完成实名认证");
        }
        EventManager.getInstance().sendWebEvent(event);
        super.finish();
    }

    /**
     * Nothing loads on open; every request starts from the submit button.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16809, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 16805, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is only recorded; its handling is left entirely to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start and stop notify the application state monitor, which receives this class name for
        // each visible or hidden transition.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
