/*
 * Renders the policy-detail action bar: up to two buttons built from action DTOs keyed by button
 * code, an optional deadline countdown, and a hook into the phone component. setActions fills the
 * shared actionDtos map, takes a deadline from a shareApply entry and calls updateButtons, which
 * picks each button's text, style, weight and click target from the codes present. A claim tap
 * opens a real-name-auth route, sometimes after a waiting-period dialog, and reaches
 * handleClaimClick only on its success. That method then chooses a native apply query, the tiger
 * claim route or a plain URL. The countdown runnable and the countingDown flag are shared state
 * that startCountdown and stopCountdown keep in step.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.RouterResultCallback;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.view.ClaimTipsDialog;
import com.minofen.policy.detail.data.NewPolicyDetailActionDto;
import com.minofen.policy.detail.data.NewPolicyDetailBaseDto;
import com.minofen.policy.detail.data.NewPolicyDetailInfo;
import com.minofen.user.certification.cms.CertificationCmsCache;

import java.util.ArrayList;
import java.util.HashMap;

public class NewPolicyDetailActionComponent extends PolicyDetailBaseComp<ArrayList<NewPolicyDetailActionDto>> {

    @BindView(R.id.btn1)
    TextView btn1;

    @BindView(R.id.btn2)
    TextView btn2;

    @BindView(R.id.layout_time_countdown)
    View layoutTimeCountdown;

    @BindView(R.id.tv_time_countdown)
    TextView tvTimeCountdown;

    /**
     * Holds one DTO per button code, and reads cast values back to NewPolicyDetailActionDto. A
     * duplicate code keeps the last DTO seen, and nothing here clears the map between setActions
     * calls, so later calls add to or overwrite earlier entries.
     */
    HashMap actionDtos = new HashMap();

    /**
     * Deadline handed to CountdownUtils.formatCountdown. It stays -1 until a shareApply action
     * supplies one, and keeps its last value when a later list has no shareApply.
     */
    long deadLine = -1;

    /**
     * True while ticks are scheduled. startCountdown checks it so a second copy is never posted,
     * and the runnable exits at once when it is false.
     */
    boolean countingDown = false;

    /**
     * Ticks once per second on btn2's message queue. It reposts itself before formatting, so when
     * the formatted text comes back blank, stopCountdown removes that just-posted tick and the
     * loop ends before refresh() is called.
     */
    Runnable countdownRunnable = new Runnable() {
        public void run() {

            if (!countingDown) {
                return;
            }

            // btn2 is null once the view binding is unbound, so the tick stops there without
            // rescheduling.
            if (btn2 == null) {
                return;
            }

            btn2.postDelayed(this, 1000);

            String countdownText = CountdownUtils.formatCountdown(deadLine);

            if (StringUtils.isBlank((CharSequence) countdownText)) {
                stopCountdown();

                refresh();
            } else {
                tvTimeCountdown.setText(countdownText + "后截止");
            }
        }
    };

    public NewPolicyDetailActionComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailActionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailActionComponent(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.ACTION;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_action;
    }

    /**
     * An empty or null list hides the bar and returns before the map or deadline change. The bar
     * is shown only when claim, renew or shareApply is present; a list holding only phone still
     * wires the call row but leaves the bar hidden.
     */
    public void setActions(ArrayList<NewPolicyDetailActionDto> actions) {

        if (actions == null || actions.size() == 0) {
            hide();
            return;
        }

        for (NewPolicyDetailActionDto dto : actions) {
            actionDtos.put(dto.buttonCode, dto);

            // Only a shareApply DTO's deadLine feeds the countdown; with several shareApply
            // entries the last one wins.
            if("shareApply".equals(dto.buttonCode)) {
                deadLine = dto.deadLine;
            }
        }

        if (actionDtos.containsKey("claim")
                || actionDtos.containsKey("renew")
                || actionDtos.containsKey("shareApply")) {
            updateButtons();
        } else {
            hide();
        }

        // The phone action gets no button here. Its gotoUrl goes to the sibling PHONE component,
        // whose call row is shown and given a listener that logs, tracks and dials that URL.
        // Nothing happens when the URL is empty or the component is not found.
        if (actionDtos.containsKey("phone")) {
            NewPolicyDetailActionDto dto = (NewPolicyDetailActionDto) actionDtos
                    .get("phone");
            if (dto != null) {
                final String url = dto.gotoUrl;
                if (!TextUtils.isEmpty(url)) {
                    NewPolicyDetailPhoneComponent phoneComponent = (NewPolicyDetailPhoneComponent) findComponent(
                            ComponentCode.PHONE);

                    if(phoneComponent != null) {
                        phoneComponent.callServiceLayout.setVisibility(View.VISIBLE);
                        phoneComponent.callServiceAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_gengduo-lianxikefu_1");
                                EventTracker.getInstance().track("tag:policy_detail_QA");
                                PhoneUtils.dialPhone(context, url);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the bar and configures both buttons from actionDtos. btn1 always shows, carrying claim
     * when present and renew otherwise. btn2 shows only alongside claim, taking renew first and
     * shareApply second. Example: {claim, renew} gives two buttons of equal weight; {claim,
     * shareApply} gives a 2.2 to 1 split and starts the countdown; {renew} alone leaves btn2 gone.
     */
    private void updateButtons() {
        setVisibility(VISIBLE);

        btn1.setVisibility(VISIBLE);

        if (actionDtos.containsKey("claim")) {
            NewPolicyDetailActionDto claimDto = (NewPolicyDetailActionDto) actionDtos
                    .get("claim");
            if (null != claimDto) {
                bindText(btn1, claimDto.buttonName);
                // canClick only picks the style: N grays the button, Y makes it green, and any
                // other value keeps the current style. The tap still runs, and N is enforced later
                // in handleClaimClick.
                if ("N".equals(claimDto.canClick)) {
                    btn1.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_stroke));
                    btn1.setTextColor(getResources().getColor(R.color.text_gray));
                } else if ("Y".equals(claimDto.canClick)) {
                    btn1.setBackground(getResources().getDrawable(R.drawable.rectangle_green_stroke));
                    btn1.setTextColor(getResources().getColor(R.color.text_green));
                }
            }
        } else {
            NewPolicyDetailActionDto renewDto = (NewPolicyDetailActionDto) actionDtos
                    .get("renew");
            if (renewDto != null) {
                bindText(btn1, renewDto.buttonName);
            }
            // Renew on btn1 always gets the solid green style, whether or not a renew DTO was
            // found.
            btn1.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            btn1.setTextColor(getResources().getColor(R.color.white));
        }

        // The listener reads actionDtos at tap time, so a later setActions call changes what a tap
        // does.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A policy type of 6 dials and returns before any claim or renew handling.
                if ("6".equals(getPolicyTpye())) {
                    PhoneUtils.dialPhone(context, "");
                    return;
                }

                if (actionDtos.containsKey("claim")) {
                    EventTracker.getInstance().track("PolicyDetials_FileClaim");

                    final String position = "0";

                    String authParams = CertificationCmsCache.getInstance()
                            .buildAuthParams(CertificationCmsCache.policyClaimPage, position, "");

                    NewPolicyDetailInfo detailInfo = getPolicyInfo();
                    // Each null check guards one level of the nested policy info. When
                    // hasInWaiting is Y in any letter case, a tips dialog comes before
                    // authentication; otherwise authentication opens at once.
                    if (null != detailInfo && null != detailInfo.result && null != detailInfo.result.policyInfo
                            && "Y".equalsIgnoreCase(detailInfo.result.policyInfo.hasInWaiting)) {

                        // showDialog
                        NewPolicyDetailBaseDto baseDto = detailInfo.result.policyInfo;
                        // Joins the effective time and the waiting time with a separator character
                        // into one range string for the dialog.
                        String effectiveTime = baseDto.policyEffectiveTime + "至" + baseDto.waitingTime;

                        ClaimTipsDialog claimTipsDialog = new ClaimTipsDialog(getContext(), effectiveTime);
                        // The first listener only tracks the close. The second opens the same
                        // real-name-auth route as the no-waiting branch, and a success result
                        // leads to handleClaimClick; a cancel does nothing beyond the base
                        // callback.
                        claimTipsDialog.setButtonListeners(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.getInstance().track("PolicyDetials_ClosePopUp");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter urlRouter = new UrlRouter();
                                urlRouter.open(context, "zaapp://zai.realNameAuth?params=" + authParams, null,
                                        new RouterResultCallback() {
                                            @Override
                                            public void onCancel() {
                                                super.onCancel();
                                            }

                                            @Override
                                            public void onSuccess(Object param) {
                                                super.onSuccess(param);
                                                NewPolicyDetailActionComponent.this.handleClaimClick();
                                            }
                                        });

                                EventTracker.getInstance().track("PolicyDetials_ContinuePopUp");
                            }
                        });
                        claimTipsDialog.show();

                    } else {
                        UrlRouter urlRouter = new UrlRouter();
                        urlRouter.open(context, "zaapp://zai.realNameAuth?params=" + authParams, null,
                                new RouterResultCallback() {
                                    @Override
                                    public void onCancel() {
                                        super.onCancel();
                                    }

                                    @Override
                                    public void onSuccess(Object param) {
                                        super.onSuccess(param);
                                        NewPolicyDetailActionComponent.this.handleClaimClick();
                                    }
                                });
                    }
                } else {
                    // Without a claim action the tap opens the renew URL, and with no renew DTO
                    // the tap does nothing.
                    NewPolicyDetailActionDto renewDto = (NewPolicyDetailActionDto) actionDtos
                            .get("renew");
                    if (null != renewDto) {
                        openUrl(renewDto.gotoUrl);
                    }
                }
            }
        });

        // btn2 is GONE when claim is absent, or when neither renew nor shareApply is present.
        // Example: {claim, shareApply} gives VISIBLE, while {renew, shareApply} without claim
        // gives GONE.
        btn2.setVisibility(
                (!actionDtos.containsKey("renew") && !actionDtos
                        .containsKey("shareApply"))
                        || !actionDtos.containsKey("claim") ? GONE : VISIBLE);

        if (btn2.getVisibility() == VISIBLE) {
            NewPolicyDetailActionDto actionDto;

            // renew wins over shareApply when both exist, and the countdown is started only in the
            // shareApply branch.
            if(actionDtos.containsKey("renew")) {
                actionDto = (NewPolicyDetailActionDto) actionDtos
                        .get("renew");

                // 调整占比
                ((LinearLayout.LayoutParams) btn1.getLayoutParams()).weight = 1f;
                ((LinearLayout.LayoutParams) btn2.getLayoutParams()).weight = 1f;
            } else {
                actionDto = (NewPolicyDetailActionDto) actionDtos
                        .get("shareApply");

                // 调整占比
                ((LinearLayout.LayoutParams) btn1.getLayoutParams()).weight = 2.2f;
                ((LinearLayout.LayoutParams) btn2.getLayoutParams()).weight = 1f;

                // startCountdown returns early when ticks are already running, so repeated
                // updateButtons calls do not stack them.
                startCountdown();

                EventTracker.getInstance().track("PolicyDetailUp_show_" + getPolicyId());
            }

            if ( actionDto != null) {
                bindText(btn2, actionDto.buttonName);

                // actionDto is assigned once on each path, so the listener captures the DTO chosen
                // above. It logs by that DTO's buttonCode, then opens its gotoUrl.
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("renew".equals(actionDto.buttonCode)) {
                            AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_xubao_1");
                        } else if("shareApply".equals(actionDto.buttonCode)) {
                            EventTracker.getInstance().track("PolicyDetailUp_click_"+getPolicyId());
                        }
                        openUrl(actionDto.gotoUrl);
                    }
                });
            }
        }

        // Stops a countdown left from an earlier list once shareApply is gone, which also hides
        // the countdown row.
        if(!actionDtos.containsKey("shareApply")) {
            stopCountdown();
        }
    }

    /**
     * Runs after real-name authentication succeeds and re-reads the claim DTO, so a missing DTO or
     * canClick N ends here silently. An empty gotoUrl starts the native apply query, and a URL
     * with the tiger claim prefix opens the tiger apply route. Any other URL is opened as is, and
     * every path logs the same action flag first.
     */
    private void handleClaimClick() {
        NewPolicyDetailActionDto claimDto = (NewPolicyDetailActionDto) actionDtos
                .get("claim");

        if (null == claimDto || "N".equals(claimDto.canClick)) {
            return;
        }

        if (TextUtils.isEmpty(claimDto.gotoUrl)) {
            AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
            startClaimApply();
        } else if (claimDto.gotoUrl != null && claimDto.gotoUrl.
                startsWith("zaapp://zai.tiger.claim")) {
            AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
            goToTigerClaim();
        } else {
            AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
            openUrl(claimDto.gotoUrl);
        }

    }

    /**
     * Opens the URL through the router with no bundle or callback.
     */
    void openUrl(String url) {
        UrlRouter router = new UrlRouter();
        router.open(context, url);
    }

    /**
     * Shows loading, queries apply info by policy number and branches on claimable; both callbacks
     * hide loading first.
     */
    void startClaimApply() {
        showLoading();

        com.minofen.policy.material.request.ClaimApplyInfoRequest claimProvider = new com.minofen.policy.material.request.ClaimApplyInfoRequest();
        claimProvider.queryApplyInfoByPolicy(0, getPolicyNo(), null, new DataCallback() {
            @Override
            public void onDataBack(int position, Object result) {

                hideLoading();

                CommonClaimApplyInfo data = (CommonClaimApplyInfo) result;

                // 校验理赔申请权限
                if (null == data) {
                    return;
                }
                // By claimable: 1 opens the structural apply route with the result as a parcel, 3
                // opens healthClaimUrl and 2 returns silently. 0 or any other value shows
                // refuseReason as a toast when it is not blank.
                if ("0".equals(data.claimable)) {
                    if (StringUtils.isBlank((CharSequence) data.refuseReason)) {
                        return;
                    }
                } else if ("1".equals(data.claimable)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_STRUCTURAL_CLAIM", data);

                    UrlRouter urlRouter = new UrlRouter();
                    urlRouter.open(context, "zaapp://zai.structural.apply.claim", bundle);
                    return;
                } else if ("2".equals(data.claimable)) {
                    return;
                } else if ("3".equals(data.claimable)) {
                    UrlRouter urlRouter = new UrlRouter();
                    urlRouter.open(context, data.healthClaimUrl);
                    return;
                } else if (StringUtils.isBlank((CharSequence) data.refuseReason)) {
                    return;
                }

                ToastUtils.showToast(data.refuseReason);
            }

            @Override
            public void onNoData(int position, ResponseBase responseBase) {
                hideLoading();
            }
        });
    }

    /**
     * Passes only the policy id and number, in a new Policy parcel, to the tiger apply route.
     */
    void goToTigerClaim() {
        Bundle bundle = new Bundle();
        Policy policy = new Policy();
        policy.policyId = getPolicyId();
        policy.policyNo = getPolicyNo();
        bundle.putParcelable("KEY_POLICY", policy);

        UrlRouter urlRouter = new UrlRouter();
        urlRouter.open(context, "zaapp://zai.tiger.claim.apply", bundle);
    }

    /**
     * Posts the first tick after 100 ms rather than a full second, then shows the countdown row
     * and sets the flag. Returns early if ticks are already running or btn2 is unbound.
     */
    void startCountdown() {
        if (countingDown || btn2 == null || countdownRunnable == null) {
            return;
        }

        btn2.postDelayed(countdownRunnable, 100);

        layoutTimeCountdown.setVisibility(VISIBLE);
        countingDown = true;
    }


    /**
     * Can be called when no countdown runs. The flag is cleared even when btn2 is unbound and the
     * row cannot be hidden.
     */
    void stopCountdown() {
        if (btn2!=null && countdownRunnable != null) {
            btn2.removeCallbacks(countdownRunnable);
            layoutTimeCountdown.setVisibility(GONE);
        }

        countingDown = false;
    }

}
