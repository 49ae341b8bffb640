/*
 * Shows one insurance claim's summary screen. parseIntent reads the claim keys from the launching
 * intent, and initViews wires the header buttons and builds the list footer. initData attaches an
 * adapter and asks the ClaimDetailPresenter for the summary; when it arrives, showSummary fills
 * the status header, the modify button, the fail reason and the list, and installs the footer
 * click handlers. showSummary uses the footer views that addListFooter caches during initViews, so
 * that step must come first. The fetched ClaimSummary is shared with the navigation methods, which
 * route to other screens using it together with the intent keys. Most methods first ask the patch
 * proxy and return early when it reports the call as handled.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.HotlineDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.adapter.ClaimItemAdapter;
import com.minofen.policy.claim.data.ClaimSummary;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.claim.presenter.ClaimDetailPresenter;

@NBSInstrumented
public class ClaimSummaryActivity extends ActivityBase {
    /**
     * Route key for this screen; parseIntent uses it to look up a page manager when the base class
     * has not set one.
     */
    public static final String ACTION_URI = "zaapp://zai.claim.detail";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.main_status)
    TextView mMainStatus;

    @BindView(R.id.vice_status)
    TextView mViceStatus;

    @BindView(R.id.main_title)
    TextView mMainTitle;

    @BindView(R.id.vice_title)
    TextView mViceTitle;

    @BindView(R.id.claim_info)
    ListView mListView;

    @BindView(R.id.btn_modify_account_number)
    Button mModifyAccount;

    @BindView(R.id.modify_account_layout)
    LinearLayout modifyAccountLayout;

    @BindView(R.id.summary_title)
    RelativeLayout mTitleLayout;

    @BindView(R.id.status)
    RelativeLayout mStatusLayout;

    /**
     * Claim keys read from the intent and passed as they are to the presenter queries and routes,
     * except that claimCode has any "-history" marker removed.
     */
    String claimId;
    String claimCode;
    String reportNo;
    String policyId;
    /**
     * Null both when the extra is absent and when it arrives as the text "null".
     */
    String claimSystem;
    String modifyClaimMaterialFlag;
    String modifyAlipayAccountFlag;
    /**
     * Footer child views cached by addListFooter; they stay null until initViews has run, and
     * showSummary dereferences them without a check.
     */
    LinearLayout failLayout;
    RelativeLayout seeMoreDetailLayout;
    TextView failReasonView;
    ClaimItemAdapter adapter;
    /**
     * Last successful answer from queryClaimSummary; null until the first fetch succeeds, and a
     * failed fetch leaves the previous value in place.
     */
    ClaimSummary claimSummary;
    private RelativeLayout seeRelativeLayout;

    /**
     * fetchClaimSummary and openClaimDetail cast presenter to ClaimDetailPresenter, so this must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        // Goes through initialize, so a patch can supply the presenter instead of a fresh
        // ClaimDetailPresenter.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_summary;
    }

    /**
     * Each call builds a new ClaimDetailPresenter unless the proxy handles the call and returns
     * its own.
     */
    public ClaimDetailPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10005, new Class[0], ClaimDetailPresenter.class);
        if (result.isSupported) {
            return (ClaimDetailPresenter) result.result;
        }
        return new ClaimDetailPresenter();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10006, new Class[0], void.class).isSupported) {
            return;
        }
        // intent and pageManager are inherited from ActivityBase, so the base parsing runs before
        // either is read.
        super.parseIntent();

        // Registry lookup only when the base class left pageManager null.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }

        claimId = intent.getStringExtra("claimId");
        claimCode = intent.getStringExtra("claimCode");
        reportNo = intent.getStringExtra("reportNo");
        policyId = intent.getStringExtra("policyId");
        claimSystem = intent.getStringExtra("claimSystem");
        // the claim record row's flags, which showSummary and openModifyAccount read beside the
        // answer's own
        modifyClaimMaterialFlag = intent.getStringExtra("KEY_MODIFY_CLAIM_MATERIAL");
        modifyAlipayAccountFlag = intent.getStringExtra("KEY_MODIFY_PAY_ACCOUNT");

        // the extra may arrive as the literal text "null"
        if ("null".equals(claimSystem)) {
            claimSystem = null;
        }

        // Guarded because the extra may be absent. For example "tuhuClaim-history" becomes
        // "tuhuClaim", so the literal comparisons in showSummary and shouldShowSeeRelative still
        // match. replace removes every occurrence, not only a trailing one.
        if (claimCode != null) {
            claimCode = claimCode.replace("-history", "");
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10007, new Class[0], void.class).isSupported) {
            return;
        }

        showTitle("理赔详情");
        // Header text button that opens the hotline dialog, passing an empty string.
        addTitleText("客服电话", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10024, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The instrumentation enter and exit calls pair around the handler's work, so any
                // new work belongs between them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new HotlineDialog().call(ClaimSummaryActivity.this, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Must run before any showSummary call, because it sets failReasonView,
        // seeMoreDetailLayout, seeRelativeLayout and failLayout.
        addListFooter();

        // openModifyAccount picks the material edit or the account edit when the button is
        // clicked, based on the summary loaded at that moment.
        mModifyAccount.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10025, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openModifyAccount();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Tapping the header opens the policy; openPolicyDetail ignores taps until a summary with
        // claimDetail is loaded.
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10026, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openPolicyDetail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Always navigates, even before a summary exists. In that case the bundle carries only the
     * cleaned claimCode and the IS_RELATIVE flag, and the policy fields are added only once
     * claimDetail is present.
     */
    private void openClaimLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10008, new Class[0], void.class).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAIM_CODE", claimCode);

        if (claimSummary != null && claimSummary.claimDetail != null) {
            bundle.putString("policyId", claimSummary.claimDetail.policyId);
            bundle.putString("policyNo", claimSummary.claimDetail.policyNo);
            bundle.putString("policyType", claimSummary.claimDetail.policyType);
        }

        bundle.putBoolean("IS_RELATIVE", true);
        new AppRouter().navigate(this, "zaapp://in.zai.claim.log", bundle);
    }

    private void openModifyAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10009, new Class[0], void.class).isSupported) {
            return;
        }

        // Both branches below read claimDetail, so nothing happens until a full answer has
        // arrived.
        if (claimSummary == null || claimSummary.claimDetail == null) {
            return;
        }

        // Material edit takes precedence, and the account branch is tested only when this one
        // fails. Each test accepts "1" from either the answer or the intent; for example,
        // isModifyClaimMaterial "0" with modifyClaimMaterialFlag "1" still takes this branch.
        if ("1".equals(claimSummary.claimDetail.isModifyClaimMaterial) || "1".equals(modifyClaimMaterialFlag)) {
            // The loader is hidden in both callbacks, so it clears whether or not data comes back.
            showLoading();

            // Fetches the claim application for reportNo and claimSystem. On success the result
            // moves to the structural-claim route in modify mode; on no data only the loader is
            // hidden and the user stays on this screen.
            new ClaimApplyPresenter().modifyClaim(reportNo, claimSystem, "base", "", new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int method, Object data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(method), data}, this, changeQuickRedirect, false, 10027, new Class[]{int.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    hideLoading();
                    Bundle bundle = new Bundle();
                    // The cast requires the presenter to deliver a CommonClaimApplyInfo; any other
                    // type throws ClassCastException here.
                    bundle.putParcelable("KEY_STRUCTURAL_CLAIM", (CommonClaimApplyInfo) data);
                    bundle.putString("KEY_REPORT_NO", reportNo);
                    bundle.putString("KEY_CLAIM_SYSTEM", claimSystem);
                    bundle.putBoolean("MODIFY_INFO", true);
                    new AppRouter().navigate(ClaimSummaryActivity.this, "zaapp://zai.structural.apply.claim", bundle);
                }

                @Override
                public void onNoData(int method, ResponseBase baseModel) {
                    if (PatchProxy.proxy(new Object[]{new Integer(method), baseModel}, this, changeQuickRedirect, false, 10028, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                        return;
                    }
                    hideLoading();
                }
            });
        } else if ("1".equals(claimSummary.claimDetail.isModifyAlipayAccount) || "1".equals(modifyAlipayAccountFlag)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_POLICY_ID", policyId);
            bundle.putString("KEY_POLICY_NO", claimSummary.claimDetail.policyNo);
            bundle.putString("KEY_REPORT_NO", reportNo);
            bundle.putString("KEY_CLAIM_SYSTEM", claimSystem);
            new AppRouter().navigate(this, "zaapp://zai.modify.payoff.account", bundle);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10010, new Class[0], void.class).isSupported) {
            return;
        }

        // Attaches an adapter before any data arrives, when claimSummary is normally still null;
        // showSummary replaces it with one built on the fetched summary.
        adapter = new ClaimItemAdapter(this, claimSummary);
        mListView.setAdapter(adapter);

        fetchClaimSummary();
    }

    void fetchClaimSummary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10011, new Class[0], void.class).isSupported) {
            return;
        }

        // Shown here and hidden in both callbacks.
        showLoading();
        ((ClaimDetailPresenter) presenter).queryClaimSummary(claimCode, claimId, reportNo, policyId, claimSystem, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int method, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(method), data}, this, changeQuickRedirect, false, 10029, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // The new summary replaces the old one before showSummary reads it, so every view
                // reflects this answer.
                claimSummary = (ClaimSummary) data;
                showSummary();
            }

            @Override
            public void onNoData(int method, ResponseBase baseModel) {
                if (PatchProxy.proxy(new Object[]{new Integer(method), baseModel}, this, changeQuickRedirect, false, 10030, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // On no data the server message is toasted and claimSummary is left as it was, so
                // the screen keeps its previous or empty state.
                ToastUtils.showToast(baseModel.returnMsg);
                hideLoading();
            }
        });
    }

    void addListFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10012, new Class[0], void.class).isSupported) {
            return;
        }

        // Inflated without a parent and added as a list footer, so it scrolls with the claim
        // items; the finds below search only this footer.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.claim_info_list_footer, null, false);
        mListView.addFooterView(layout);

        failReasonView = (TextView) layout.findViewById(R.id.reason);
        seeMoreDetailLayout = (RelativeLayout) layout.findViewById(R.id.see_more_detail);
        seeRelativeLayout = (RelativeLayout) layout.findViewById(R.id.see_relative);
        failLayout = (LinearLayout) layout.findViewById(R.id.fail_layout);
    }

    /**
     * Only claimSummary is checked and not claimDetail, because the presenter call uses the intent
     * keys rather than fields of the answer.
     */
    private void openClaimDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10013, new Class[0], void.class).isSupported) {
            return;
        }

        if (claimSummary == null) {
            return;
        }

        ((ClaimDetailPresenter) presenter).openClaimDetail(this, claimCode, claimId, reportNo, claimSystem, policyId);
    }

    void showSummary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10014, new Class[0], void.class).isSupported) {
            return;
        }

        // Returns without touching any view until the answer has claimDetail, leaving the layout
        // defaults on screen.
        if (claimSummary == null || claimSummary.claimDetail == null) {
            return;
        }

        // Uses the same precedence as openModifyAccount, so the button label names the branch a
        // click will take.
        if ("1".equals(claimSummary.claimDetail.isModifyClaimMaterial) || "1".equals(modifyClaimMaterialFlag)) {
            modifyAccountLayout.setVisibility(View.VISIBLE);

            mModifyAccount.setText("修改理赔材料");
        } else if ("1".equals(claimSummary.claimDetail.isModifyAlipayAccount) || "1".equals(modifyAlipayAccountFlag)) {
            modifyAccountLayout.setVisibility(View.VISIBLE);
            mModifyAccount.setText("修改支付账号");
        } else {
            modifyAccountLayout.setVisibility(View.GONE);
        }

        // 根据是否有理赔历史决定是否显示查看相关理赔
        setSeeRelativeVisible("1".equals(claimSummary.claimDetail.hasHistory));

        // The status strings are parsed as HTML, so markup in them is rendered rather than shown
        // as text.
        mMainStatus.setText(Html.fromHtml(claimSummary.claimDetail.claimStatusFullName));

        // The empty case only hides the view; the non-empty case sets the text without touching
        // visibility. The same pattern applies to mViceTitle and failLayout below.
        if (TextUtils.isEmpty(claimSummary.claimDetail.claimStatusDesc)) {
            mViceStatus.setVisibility(View.GONE);
        } else {
            mViceStatus.setText(Html.fromHtml(claimSummary.claimDetail.claimStatusDesc));
        }

        mMainTitle.setText(claimSummary.claimDetail.claimName);

        if (TextUtils.isEmpty(claimSummary.claimDetail.claimExtraDetail)) {
            mViceTitle.setVisibility(View.GONE);
        } else {
            mViceTitle.setText(claimSummary.claimDetail.claimExtraDetail);
        }

        // For tuhuClaim the subtitle is forced visible and replaced by a label plus policyNo,
        // overriding claimExtraDetail.
        if ("tuhuClaim".equals(claimCode)) {
            mViceTitle.setVisibility(View.VISIBLE);
            mViceTitle.setText("凭证号:" + claimSummary.claimDetail.policyNo);
        }

        // The row is hidden here only when claimCode is neither tuiyunClaim nor tuhuClaim and
        // hasHistory is exactly "0"; otherwise a click handler is attached. The earlier
        // setSeeRelativeVisible call already hid the row unless hasHistory is "1", so for example
        // tuhuClaim with hasHistory "0" gets a handler on a hidden row.
        if (!shouldShowSeeRelative() || !"0".equals(claimSummary.claimDetail.hasHistory)) {
            seeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10031, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);

                    openClaimLog();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            seeRelativeLayout.setVisibility(View.GONE);
        }

        // status codes map to different backgrounds depending on the claim type
        if (!TextUtils.isEmpty(claimSummary.claimDetail.claimStatus)) {
            if ("tuhuClaim".equals(claimCode)) {
                // One code means different outcomes per claim type: "3" is success for tuhuClaim
                // and the default case but failure for tuiyunClaim.
                switch (claimSummary.claimDetail.claimStatus) {
                    case "3":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_success));
                        break;
                    case "1":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_in_process));
                        break;
                    case "2":
                    case "4":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_fail));
                        break;
                }
            } else if ("tuiyunClaim".equals(claimCode)) {
                switch (claimSummary.claimDetail.claimStatus) {
                    case "2":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_success));
                        break;
                    case "3":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_fail));
                        break;
                    case "1":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_in_process));
                        break;
                }
            } else {
                // A code outside the listed cases, such as "6", matches no case and leaves the
                // current background unchanged.
                switch (claimSummary.claimDetail.claimStatus) {
                    case "1":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_in_process));
                        break;
                    case "2":
                    case "3":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_success));
                        break;
                    case "4":
                    case "5":
                        mStatusLayout.setBackground(getResources().getDrawable(R.drawable.status_fail));
                        break;
                }
            }
        }

        // The new adapter shows this summary; the footer added in initViews stays attached across
        // setAdapter.
        adapter = new ClaimItemAdapter(ClaimSummaryActivity.this, claimSummary);
        mListView.setAdapter(adapter);

        if (TextUtils.isEmpty(claimSummary.claimDetail.failReason)) {
            failLayout.setVisibility(View.GONE);
        } else {
            failReasonView.setText(claimSummary.claimDetail.failReason);
        }

        // Reinstalled on every showSummary call, replacing the previous listener.
        seeMoreDetailLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10032, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openClaimDetail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space in the footer.
     */
    void setSeeRelativeVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10015, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        if (visible) {
            seeRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            seeRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false only for tuiyunClaim and tuhuClaim, and true for any other code, including
     * null.
     */
    boolean shouldShowSeeRelative() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10016, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !("tuiyunClaim".equals(claimCode) || "tuhuClaim".equals(claimCode));
    }

    /**
     * Policy id and type come from the answer rather than the intent, and policyNo is sent as an
     * empty string.
     */
    void openPolicyDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10017, new Class[0], void.class).isSupported) {
            return;
        }

        if (claimSummary == null || claimSummary.claimDetail == null) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("policyId", claimSummary.claimDetail.policyId);
        data.putString("policyNo", "");
        data.putString("policyType", claimSummary.claimDetail.policyType);
        new AppRouter().navigate(this, "zaapp://zai.policyDetail", data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10023, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10019, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Records the key press, then leaves the handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10018, new Class[0], void.class).isSupported) {
            return;
        }
        // Each lifecycle override reports a begin before the super call and an end after it, so
        // new work placed between them is measured as part of that phase.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10022, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10021, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the other lifecycle overrides, only a stop notice is sent, before super, with no
        // end call afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
