/*
 * Lets the user enter an order number, asks the ApplyClaimRequest presenter for the policies that
 * may be claimed on it, and routes by how many come back. The text watcher enables the next button
 * only while the field holds text. A click trims the text into orderNumber, and queryOrderPolicies
 * sends it and shows loading until either callback hides it. Every method first offers the call to
 * a Robust patch and skips its own body when the patch handles it, and the lifecycle and key
 * methods also report to NBS instrumentation.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.text.Editable;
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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.TuhuApplyClaim;
import com.minofen.policy.tiger.request.ApplyClaimRequest;

@NBSInstrumented
public class TigerClaimQueryActivity extends ActivityBase {
    /**
     * Route address other screens pass to AppRouter to open this screen, as TigerProcedureActivity
     * does.
     */
    public static final String ACTION_URI = "zaapp://zai.tiger.claim.query";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.et_tuhu_order_number)
    EditText etTuhuOrderNumber;

    /**
     * Trimmed text from the last click that passed the blank check; queryOrderPolicies sends this
     * value, so it must be set before that call.
     */
    private String orderNumber;

    /**
     * When a Robust patch handles this call, its result is used instead of a new request.
     * queryOrderPolicies casts the presenter to ApplyClaimRequest, so any replacement must still be
     * one.
     */
    public ApplyClaimRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14295, new Class[0], ApplyClaimRequest.class);
        if (result.isSupported) {
            return (ApplyClaimRequest) result.result;
        }
        return new ApplyClaimRequest();
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tiger_claim_query;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // PatchProxy.proxy reports isSupported when a patch has run in place of this method; only
        // otherwise is the title set and the listeners attached.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14296, new Class[0], Void.TYPE).isSupported) {
            showTitle("申请理赔");
            // orderNumberWatcher is a field initializer, so it already exists here; attaching it
            // ties btnNextStep's enabled state to whether the field is empty.
            this.etTuhuOrderNumber.addTextChangedListener(this.orderNumberWatcher);
            this.btnNextStep.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // This return comes before onClickEventEnter, so no matching exit is due;
                    // every later return path calls onClickEventExit once.
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14304, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // A trimmed copy is kept in the field for queryOrderPolicies. Whitespace such
                    // as two spaces enables the button through the watcher but trims to an empty
                    // string here, so a blank number ends the click without a request.
                    TigerClaimQueryActivity.this.orderNumber = TigerClaimQueryActivity.this.etTuhuOrderNumber.getText().toString().trim();
                    if (StringUtils.isBlank(TigerClaimQueryActivity.this.orderNumber)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    TigerClaimQueryActivity.this.queryOrderPolicies();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void queryOrderPolicies() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14297, new Class[0], Void.TYPE).isSupported) {
            // Loading is shown before the request, and both onDataBack and onNoData hide it, so
            // each reply path must keep its hideLoading call.
            showLoading();
            ((ApplyClaimRequest) this.presenter).requestApplyClaim(this.orderNumber, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int i, Object obj) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 14305, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        TigerClaimQueryActivity.this.hideLoading();
                        // The reply arrives as an Object and is cast here. Loading is already
                        // hidden before any check, so a null reply or a null list simply ends with
                        // no navigation.
                        TuhuApplyClaim tuhuApplyClaim = (TuhuApplyClaim) obj;
                        if (!(tuhuApplyClaim == null || tuhuApplyClaim.permitPolicyList == null)) {
                            // Routing depends on the count. With 3 policies the whole array goes
                            // to the certificate screen under "cert" for the user to choose; with
                            // exactly 1 that policy goes straight to the claim apply screen under
                            // KEY_POLICY; with 0 nothing opens.
                            if (tuhuApplyClaim.permitPolicyList.length > 1) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArray("cert", tuhuApplyClaim.permitPolicyList);
                                new AppRouter().navigate(TigerClaimQueryActivity.this, "zaapp://zai.insurance.certificate", bundle);
                            } else if (tuhuApplyClaim.permitPolicyList.length == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("KEY_POLICY", tuhuApplyClaim.permitPolicyList[0]);
                                new AppRouter().navigate(TigerClaimQueryActivity.this, "zaapp://zai.tiger.claim.apply", bundle);
                            } else {
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }

                @Override
                public void onNoData(int i, ResponseBase responseBase) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 14306, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                        // Shows the server's returnMsg and then hides loading; this path expects
                        // responseBase to be non-null, since returnMsg is read from it directly.
                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        TigerClaimQueryActivity.this.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Enables btnNextStep for any non-empty text and disables it when the field is cleared; only
     * onTextChanged does any work.
     */
    TextWatcher orderNumberWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 14307, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Checks the raw length rather than trimmed text, so a single space is enough to
            // enable the button.
            if (s.length() != 0) {
                TigerClaimQueryActivity.this.btnNextStep.setEnabled(true);
            } else {
                TigerClaimQueryActivity.this.btnNextStep.setEnabled(false);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A patch that returns a result replaces the whole key handling, including the NBS report
        // and the default handling in super.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 14299, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14303, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Tracing starts before super.onCreate and the end marker follows it, so the NBS
            // measurement spans the whole base creation.
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14298, new Class[0], Void.TYPE).isSupported) {
            // Begin and end markers bracket super.onRestart for NBS timing; onResume below follows
            // the same pattern.
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14302, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14300, new Class[0], Void.TYPE).isSupported) {
            // The start is reported to the application state monitor before super.onStart; onStop
            // reports the matching stop, also before calling super.
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
