/*
 * Compound view for a policy's sharing, automatic renewal and WeChat follow sections. setData
 * stores the policy, sets the divider and then runs the three bind methods in turn. Each bind
 * shows its own section when the matching sub-object of PolicyCompatInfo is non-null and hides it
 * otherwise. Only the sharing and renewal binds make the whole view visible, and only a null
 * policy hides the whole view. So with neither of those sub-objects, the view keeps whatever
 * visibility it already had. Clicks open routes through UrlRouter and record a tracker event.
 */
package com.minofen.policy.list.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyAttentionWeChat;
import com.minofen.policy.list.data.PolicyAuthInfo;
import com.minofen.policy.list.data.PolicyCompatInfo;

/**
 * 共享保单与自动续期
 */

public class PolicyAuthRenewalView extends LinearLayout {
    @BindView(R.id.auth_renewal_divider)
    View authRenewalDivider;

    @BindView(R.id.policy_auth_layout)
    View policyAuthLayout;

    @BindView(R.id.auth_title_text)
    TextView authTitleText;
    @BindView(R.id.auth_desc_text)
    TextView authDescText;
    @BindView(R.id.auth_number_text)
    TextView authNumberText;
    @BindView(R.id.auth_tips_layout)
    View authTipsLayout;
    @BindView(R.id.auth_manager_layout)
    View authManagerLayout;
    @BindView(R.id.policy_wechat_attent_layout)
    View attentWeChatLayout;

    @BindView(R.id.policy_renewal_layout)
    View renewalLayout;
    @BindView(R.id.renewal_bind_layout)
    View renewalBindLayout;
    @BindView(R.id.renewal_detail_layout)
    View renewalDetailLayout;

    /**
     * Set by setData. The bind methods read it without a null check, so they must run only through
     * setData with a non-null policy.
     */
    PolicyCompatInfo policyInfo;

    public PolicyAuthRenewalView(Context context) {
        this(context, null);
    }

    public PolicyAuthRenewalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating and binding in the constructor means every @BindView field is usable as soon
        // as the view exists.
        initViews();
    }

    void initViews() {
        // Passing this as root attaches the layout's views as children, which ButterKnife.bind
        // then finds by id.
        inflate(getContext(), R.layout.policy_auth_renewal_layout, this);
        com.minofen.policy.list.ui.detail.PolicyAuthRenewalView view = this;
        ButterKnife.bind(view);
    }

    void bindRenewalSection() {
        // The bundle and both listeners are prepared before renewalManage is checked, so policyNo
        // is read even when the section stays hidden. Both routes get the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("policyNo", policyInfo.policyNo);
        renewalBindLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter router = new UrlRouter();
                router.openUrl(getContext(), "zaapp://zai.policy.renewal.bind", bundle);

                EventTracker.getInstance().trackEvent("tag:PolicyDetails_renewals");
            }
        });

        renewalDetailLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter router = new UrlRouter();
                router.openUrl(getContext(), "zaapp://zai.policy.renewal.detail", bundle);

                EventTracker.getInstance().trackEvent("tag:PolicyDetails_renewals");
            }
        });

        if (policyInfo.renewalManage != null) {
            setVisibility(VISIBLE);
            renewalLayout.setVisibility(VISIBLE);
            // Only status "Y" shows the detail entry; any other value, including null, shows the
            // bind entry.
            if ("Y".equals(policyInfo.renewalManage.status)) {
                renewalDetailLayout.setVisibility(VISIBLE);
                renewalBindLayout.setVisibility(GONE);
            } else {
                renewalDetailLayout.setVisibility(GONE);
                renewalBindLayout.setVisibility(VISIBLE);
            }
        } else {
            // Only the renewal part is hidden; the outer view's visibility is left to the other
            // sections.
            renewalLayout.setVisibility(GONE);
        }
    }

    void bindAuthSection() {
        // Final so the click listeners below can capture it.
        final PolicyAuthInfo authInfo = policyInfo.policyShareInfo;
        if (authInfo != null) {
            setVisibility(VISIBLE);
            policyAuthLayout.setVisibility(VISIBLE);
            authTitleText.setText(authInfo.name);
            authDescText.setText(authInfo.shareDesc);

            authManagerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter urlRouter = new UrlRouter();
                    urlRouter.openUrl(getContext(), authInfo.expendUrl);
                    EventTracker.getInstance().trackEvent("tag:PolicyDetails_share");
                }
            });
            authTipsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter urlRouter = new UrlRouter();
                    urlRouter.openUrl(getContext(), authInfo.expendUrl);
                    EventTracker.getInstance().trackEvent("tag:PolicyDetails_share");
                }
            });

            // A non-empty value shows the manager entry with that number, while null or empty
            // shows the tips entry. Both entries open the same expendUrl.
            String authValue = authInfo.value;
            authNumberText.setText(authValue);
            if (!TextUtils.isEmpty(authValue)) {
                authTipsLayout.setVisibility(GONE);
                authManagerLayout.setVisibility(VISIBLE);
            } else {
                authTipsLayout.setVisibility(VISIBLE);
                authManagerLayout.setVisibility(GONE);
            }
        } else {
            policyAuthLayout.setVisibility(GONE);
        }
    }

    void bindWeChatSection() {
        final PolicyAttentionWeChat wechat = policyInfo.attentionWeChat;
        if (wechat != null) {
            attentWeChatLayout.setVisibility(VISIBLE);
            // Empty texts leave the layout's own title and description in place.
            if (!TextUtils.isEmpty(wechat.content)) {
                TextView title = (TextView) attentWeChatLayout.findViewById(R.id.title_wechat_attent);
                title.setText(wechat.content);
            }

            if (!TextUtils.isEmpty(wechat.contentDesc)) {
                TextView desc = (TextView) attentWeChatLayout.findViewById(R.id.des_wechat_attent);
                desc.setText(wechat.contentDesc);
            }

            attentWeChatLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter urlRouter = new UrlRouter();
                    urlRouter.openUrl(getContext(), wechat.gotoUrl);
                    EventTracker.getInstance().trackEvent("tag:PolicyDetails_WeChatOfficialAccount");
                }
            });

        } else {
            attentWeChatLayout.setVisibility(GONE);
        }
    }

    public void setData(PolicyCompatInfo policyInfo) {
        this.policyInfo = policyInfo;
        if (this.policyInfo != null) {
            // The divider between the sharing and renewal parts appears only when both are
            // present.
            authRenewalDivider.setVisibility(
                    this.policyInfo.renewalManage != null && this.policyInfo.policyShareInfo != null ? VISIBLE : GONE);
            bindAuthSection();
            bindRenewalSection();
            bindWeChatSection();
        } else {
            setVisibility(GONE);
        }

    }

}
