/*
 * Collects a plate number and an order number, enables the bind button only when both look
 * complete, and sends them through a CarNumberRequest presenter. One TextWatcher is shared by both
 * input fields, so an edit in either field re-checks the pair. A click trims both values and stops
 * if either is empty. Otherwise bindCarNumber shows a loading indicator and waits for a
 * DataCallback: a data reply opens CarNumberDetailActivity with the submitted values, and a
 * no-data reply shows the response message as a toast. Each lifecycle override first offers the
 * call to PatchProxy, then reports to NBS instrumentation around the base call.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.tiger.request.CarNumberRequest;

@NBSInstrumented
public class BindCarNumberActivity extends ActivityBase {
    /**
     * Route key in the same form as CarNumberDetailActivity.ACTION_URI, which bindCarNumber passes
     * to AppRouter.navigate.
     */
    public static final String ACTION_URI = "zaapp://zai.bind.car.number";
    /**
     * Passed to every PatchProxy.proxy call in this class along with a per-method constant;
     * whenever the proxy result is supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.et_tuhu_order_number)
    EditText etTuhuOrderNumber;
    @BindView(R.id.btn_bind_car_number)
    Button btnBindCarNumber;

    /**
     * This one instance is registered on both fields in initViews, so it reads both fields
     * directly; the s argument only holds the text of whichever field changed.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 14197, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Enabled only with a 7-character plate number and a non-empty order number
            int i = etCarNumber.getText().toString().trim().length();
            // The plate counts trimmed, as it is sent; the order number counts raw, so two spaces
            // enable the button, but the click handler trims them to empty and returns without
            // binding. A plate must be exactly 7 characters; 6 or 8 leaves the button disabled.
            if (i == 7 && etTuhuOrderNumber.length() != 0)
                btnBindCarNumber.setEnabled(true);
            else
                btnBindCarNumber.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_car_number;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("绑定车牌");

        // The button state is recomputed only on an edit, so before the first keystroke it keeps
        // whatever state it had when initViews ran.
        etCarNumber.addTextChangedListener(inputWatcher);
        etTuhuOrderNumber.addTextChangedListener(inputWatcher);

        // The click handler checks the inputs again because the enable rule counts the order
        // number untrimmed.
        btnBindCarNumber.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14194, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onClickEventEnter is matched by onClickEventExit on each of the three return
                // paths below, including the two early returns.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The trimmed values are what bindCarNumber sends and what the detail screen later
                // displays.
                String carNumber = etCarNumber.getText().toString().trim();
                String orderNumber = etTuhuOrderNumber.getText().toString().trim();
                // An empty value returns silently, with no toast and no request.
                if (TextUtils.isEmpty(carNumber)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(orderNumber)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                bindCarNumber(carNumber, orderNumber);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * carLicence and orderNumber are final because the callback below captures them.
     */
    private void bindCarNumber(final String carLicence, final String orderNumber) {
        if (PatchProxy.proxy(new Object[]{carLicence, orderNumber}, this, changeQuickRedirect, false, 14187, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both callback methods call hideLoading first, so the indicator clears on either kind of
        // reply. The presenter cast below expects the CarNumberRequest that createPresenter
        // returns.
        showLoading();
        ((CarNumberRequest) presenter).requestCarNumber(carLicence, orderNumber, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), object}, this, changeQuickRedirect, false, 14195, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any data reply, whatever its code, leads to the detail screen; object is not
                // read, so the screen shows the values the user entered rather than values from
                // the response.
                hideLoading();
                Bundle bundle = new Bundle();
                // The keys "carLicence" and "orderNo" match the extras that CarNumberDetailActivity reads.
                bundle.putString("carLicence", carLicence);
                bundle.putString("orderNo", orderNumber);
                String url = CarNumberDetailActivity.ACTION_URI;
                new AppRouter().navigate(BindCarNumberActivity.this, url, bundle);
            }

            @Override
            public void onNoData(int code, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), responseBase}, this, changeQuickRedirect, false, 14196, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // The returnMsg field of the response becomes the toast text.
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });
    }

    /**
     * Nothing loads on start; the only request in this screen is the one sent from the bind
     * button.
     */
    @Override
    public void initData() {

    }
    @Override
    public BasePresenter createPresenter() {
        // The CarNumberRequest returned here is the type that bindCarNumber casts presenter to.
        return initialize();
    }

    /**
     * When PatchProxy supports the call, its result is cast to CarNumberRequest and returned in
     * place of a new instance.
     */
    public CarNumberRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14185, new Class[0], CarNumberRequest.class);
        if (result.isSupported) {
            return (CarNumberRequest) result.result;
        }
        return new CarNumberRequest();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14193, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // startTracing runs before super.onCreate and activityCreateEndIns runs after it, so the
        // trace spans the base class's create work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The proxy result is unboxed to a boolean. The key is logged before the base class
        // decides whether it consumes it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14189, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onStart reports to the state monitor before super.onStart, and onStop does the same
        // before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
