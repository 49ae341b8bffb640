/*
 * Lets the user type a policy number and ask whether it can be claimed, then routes to the
 * matching claim flow. The input's text watcher enables the report button only while the field is
 * non-empty. Tapping the button disables it and calls queryClaim, which trims the number and asks
 * ClaimApplyPresenter for claim info. Both callbacks hide the loader and re-enable the button. On
 * success, handleClaimable picks a screen from the claimable code. Nothing is loaded at startup;
 * all network work starts from the button.
 */
package com.minofen.policy.claim.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.HotlineDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.user.manager.LoginManager;

@NBSInstrumented
public class ClaimQueryActivity extends ActivityBase {
    /**
     * Route string for this screen, exposed for other code to use.
     */
    public static final String ACTION_URI = "zaapp://zai.normal.claim";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.et_policy_number)
    EditText mEtPolicyNumber;
    @BindView(R.id.btn_common_report)
    Button mBtnReport;
    @BindView(R.id.tv_contact_kefu)
    TextView mKefu;
    /**
     * Holds the trimmed number from the latest tap, overwritten on every queryClaim call.
     */
    private String policyNumber;

    @Override
    public BasePresenter createPresenter() {
        // queryClaim casts presenter to ClaimApplyPresenter, so the type returned here must stay
        // in step with that cast.
        return this.initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_query;
    }

    public ClaimApplyPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9868, new Class[0],
                ClaimApplyPresenter.class);
        if (result.isSupported) {
            // When a redirect handles the call, its result becomes the presenter instead of a new
            // ClaimApplyPresenter.
            return (ClaimApplyPresenter) result.result;
        }
        return new ClaimApplyPresenter();
    }

    @Override
    public void initViews() {
        // When PatchProxy reports isSupported, the redirect has handled the call and the body is
        // skipped; the guarded methods below use the same check with their own numbers.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9869, new Class[0], void.class).isSupported) {
            return;
        }
        this.showTitle("申请理赔");
        // The input is set up first, so the watcher that toggles the button exists before the
        // button's click handler is attached.
        this.setupPolicyInput();
        this.setupReportButton();
        this.setupKefuButton();
    }

    @Override
    public void initData() {
    }

    private void setupKefuButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9870, new Class[0], void.class).isSupported) {
            return;
        }
        this.mKefu.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9881,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Opens the hotline dialog with an empty string as its second argument, as the
                // procedure screen does.
                new HotlineDialog().call(ClaimQueryActivity.this, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupReportButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9871, new Class[0], void.class).isSupported) {
            return;
        }
        this.mBtnReport.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9882,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Disabling before the request blocks repeat taps while a query is running; each
                // callback turns the button back on.
                ClaimQueryActivity.this.mBtnReport.setEnabled(false);
                ClaimQueryActivity.this.queryClaim();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void queryClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9872, new Class[0], void.class).isSupported) {
            return;
        }
        // Trimming means input such as "  " becomes empty. Trace: the watcher sees length 2 and
        // enables the button; the tap disables it; queryClaim sends nothing; the button stays
        // disabled until the text changes again.
        this.policyNumber = this.mEtPolicyNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(this.policyNumber)) {
            // The loader is shown only when a request is actually sent, so the empty-input path
            // leaves no spinner to hide.
            this.showLoading();
            ((ClaimApplyPresenter) this.presenter).getClaimApplyInfo(this.policyNumber, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNoData(int type, ResponseBase base) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), base}, this, changeQuickRedirect, false, 9884,
                            new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                        return;
                    }
                    ClaimQueryActivity.this.hideLoading();
                    // Re-enabling here lets the user retry after a failure without editing the
                    // number.
                    ClaimQueryActivity.this.mBtnReport.setEnabled(true);
                    // The server's returnMsg from the failed response is shown as a toast.
                    ToastUtils.showToastWithFallback(base.returnMsg);
                }

                @Override
                public void onDataBack(int type, Object data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 9883,
                            new Class[]{int.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    ClaimQueryActivity.this.hideLoading();
                    ClaimQueryActivity.this.mBtnReport.setEnabled(true);
                    // The button is re-enabled before routing, so it is active again if the user
                    // comes back from the next screen.
                    ClaimQueryActivity.this.handleClaimable((CommonClaimApplyInfo) data);
                }
            });
        }
    }

    private void handleClaimable(CommonClaimApplyInfo claimApplyInfo) {
        if (PatchProxy.proxy(new Object[]{claimApplyInfo}, this, changeQuickRedirect, false, 9873,
                new Class[]{CommonClaimApplyInfo.class}, void.class).isSupported) {
            return;
        }
        // Each branch compares the string code with the literal first, so a null claimable matches
        // nothing and no action is taken. For example, "0" only shows refuseReason when it is not
        // null, and "2" deliberately does nothing.
        if ("0".equals(claimApplyInfo.claimable)) {
            if (claimApplyInfo.refuseReason != null) {
                ToastUtils.showToastWithFallback(claimApplyInfo.refuseReason);
            }
        } else if ("1".equals(claimApplyInfo.claimable)) {
            // For code "1", the whole info object is passed as a Parcelable under
            // KEY_STRUCTURAL_CLAIM to the structural-claim route, so that screen must read the
            // same key.
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_STRUCTURAL_CLAIM", claimApplyInfo);
            new AppRouter().navigate(this, "zaapp://zai.structural.apply.claim", bundle);
        } else if (!"2".equals(claimApplyInfo.claimable)) {
            if ("3".equals(claimApplyInfo.claimable)) {
                // Code "3" opens healthClaimUrl through LoginManager, with both extra arguments
                // null.
                LoginManager.launchRoute(this, claimApplyInfo.healthClaimUrl, null, null);
            } else if ("4".equals(claimApplyInfo.claimable)) {
                // Codes "4" and "5" open fixed routes without passing the claim info.
                new AppRouter().navigate(this, "zaapp://zai.tiger.claim.query");
            } else if ("5".equals(claimApplyInfo.claimable)) {
                new AppRouter().navigate(this, "zaapp://zai.tuiyun.claim");
            }
        }
    }

    private void setupPolicyInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9874, new Class[0], void.class).isSupported) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Builds the field's border in code: a 1dp light-grey stroke with 2dp corners, with pixel
        // sizes taken from the device density.
        gradientDrawable.setStroke(DeviceUtils.dpToPxDensity(this, 1.0F), Color.parseColor("#E6E6E6"));
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(this, 2.0F));
        this.mEtPolicyNumber.setBackground(gradientDrawable);
        // Only onTextChanged does work, keeping the button's enabled state tied to whether the
        // field has any characters.
        this.mEtPolicyNumber.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this,
                        changeQuickRedirect, false, 9885,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Uses the raw length, not a trimmed one, so whitespace alone still enables the
                // button.
                if (charSequence.length() == 0) {
                    ClaimQueryActivity.this.mBtnReport.setEnabled(false);
                } else {
                    ClaimQueryActivity.this.mBtnReport.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For this boolean method, a handled redirect supplies the return value directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 9876, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded first, and the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9875, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end markers bracket super.onRestart so the instrumentation times just the
        // restart; onResume does the same.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9877, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported before super.onStart and closed after it, while onStop reports
        // only before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9878, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9879, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9880,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing begins before super.onCreate so the whole create path falls inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
