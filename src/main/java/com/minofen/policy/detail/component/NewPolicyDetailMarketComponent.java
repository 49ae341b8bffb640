/*
 * Shows up to three marketing blocks for a policy: auto-renewal management, policy sharing and an
 * attention entry. Each block is driven by one NewPolicyDetailMarketDto, matched by its code
 * string. setMarkets forwards to bindMarkets, which makes the component visible and dispatches
 * each DTO to bindRenewal, bindPolicyAuth or bindWeChat. It shows the divider only when both the
 * renewal and share blocks were bound. Each bind method shows its block and sets click listeners
 * that open a route through UrlRouter and record a tracking tag with EventTracker. hide sets the
 * component and all three blocks GONE.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailMarketDto;
import com.minofen.policy.list.data.PolicyCompatInfo;

import java.util.ArrayList;

public class NewPolicyDetailMarketComponent extends PolicyDetailBaseComp<ArrayList<NewPolicyDetailMarketDto>> {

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

    @BindView(R.id.policy_renewal_layout)
    View renewalLayout;

    @BindView(R.id.renewal_bind_layout)
    View renewalBindLayout;

    @BindView(R.id.renewal_detail_layout)
    View renewalDetailLayout;

    @BindView(R.id.policy_wechat_attent_layout)
    View attentWeChatLayout;

    public NewPolicyDetailMarketComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailMarketComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailMarketComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void hide() {
        setVisibility(GONE);
        renewalLayout.setVisibility(GONE);
        policyAuthLayout.setVisibility(GONE);
        attentWeChatLayout.setVisibility(GONE);
    }

    public void setData(PolicyCompatInfo info) {
    }

    /**
     * A null or empty list returns before anything changes, so the component keeps its previous
     * visibility.
     */
    private void bindMarkets(ArrayList<NewPolicyDetailMarketDto> dtos) {
        if ((dtos == null) || (dtos.size() == 0)) {
            return;
        }

        setVisibility(VISIBLE);

        boolean hasRenewal = false;
        boolean hasShare = false;
        // Codes are matched with case-sensitive equals, and unknown codes are ignored. A repeated
        // code binds again, so the later DTO's texts and listeners win. A null entry returns from
        // the whole method, leaving later entries unbound and the divider in its previous state.
        for (NewPolicyDetailMarketDto dto : dtos) {
            if (dto == null) {
                return;
            }
            if ("autoRenewalManage".equals(dto.code)) {
                hasRenewal = true;
                bindRenewal(dto);
            }

            if ("policyShare".equals(dto.code)) {
                hasShare = true;
                bindPolicyAuth(dto);
            }

            if ("attentionWeChat".equals(dto.code)) {
                bindWeChat(dto);
            }
        }

        // Example: codes autoRenewalManage and policyShare show the divider. policyShare with
        // attentionWeChat hides it.
        if (hasRenewal && hasShare) {
            authRenewalDivider.setVisibility(View.VISIBLE);
        } else {
            authRenewalDivider.setVisibility(View.GONE);
        }
    }

    public void setMarkets(ArrayList<NewPolicyDetailMarketDto> dtos) {
        bindMarkets(dtos);
    }

    /**
     * Both renewal listeners share one Bundle. It holds only the policy number read from
     * getPolicyNo at bind time, so clicks send that captured value.
     */
    void bindRenewal(final NewPolicyDetailMarketDto dto) {
        if (dto == null) {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("policyNo", getPolicyNo());

        renewalBindLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new UrlRouter().open(getContext(), "zaapp://zai.policy.renewal.bind", bundle);
                EventTracker.getInstance().track("tag:PolicyDetails_renewals");
            }
        });

        renewalDetailLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new UrlRouter().open(getContext(), "zaapp://zai.policy.renewal.detail", bundle);
                EventTracker.getInstance().track("tag:PolicyDetails_renewals");
            }
        });

        renewalLayout.setVisibility(VISIBLE);

        // The bind entry is shown only when gotoUrl equals the bind route exactly. Any other
        // value, null included, shows the detail entry, so exactly one of the two is visible.
        if ("zaapp://zai.policy.renewal.bind".equals(dto.gotoUrl)) {
            renewalDetailLayout.setVisibility(GONE);
            renewalBindLayout.setVisibility(VISIBLE);
        } else {
            renewalDetailLayout.setVisibility(VISIBLE);
            renewalBindLayout.setVisibility(GONE);
        }
    }

    void bindPolicyAuth(final NewPolicyDetailMarketDto dto) {
        if (dto == null) {
            return;
        }

        policyAuthLayout.setVisibility(VISIBLE);

        bindText(authTitleText, dto.name);

        bindText(authDescText, dto.subName);

        // The manager and tips layouts get identical listeners: both open dto.gotoUrl and track
        // the share tag. Whichever one is visible, a tap does the same thing.
        authManagerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new UrlRouter().open(getContext(), dto.gotoUrl);
                EventTracker.getInstance().track("tag:PolicyDetails_share");
            }
        });

        authTipsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new UrlRouter().open(getContext(), dto.gotoUrl);
                EventTracker.getInstance().track("tag:PolicyDetails_share");
            }
        });

        // The value is shown as given. An empty or null value shows the tips layout instead of the
        // manager layout. Example: "3" shows the manager layout with 3, while "" shows the tips
        // layout.
        String nums = dto.value;
        authNumberText.setText(nums);

        if (TextUtils.isEmpty(nums)) {
            authTipsLayout.setVisibility(VISIBLE);
            authManagerLayout.setVisibility(GONE);
        } else {
            authTipsLayout.setVisibility(GONE);
            authManagerLayout.setVisibility(VISIBLE);
        }

    }

    void bindWeChat(final NewPolicyDetailMarketDto dto) {
        if (dto == null) {
            return;
        }

        attentWeChatLayout.setVisibility(VISIBLE);

        // Title and description are replaced only when non-empty. Otherwise the text already in
        // the layout stays, including text set by an earlier bind.
        if (!TextUtils.isEmpty(dto.name)) {
            ((TextView) attentWeChatLayout.findViewById(R.id.title_wechat_attent)).setText(dto.name);
        }
        if (!TextUtils.isEmpty(dto.subName)) {
            ((TextView) attentWeChatLayout.findViewById(R.id.des_wechat_attent)).setText(dto.subName);
        }

        attentWeChatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new UrlRouter().open(getContext(), dto.gotoUrl);
                EventTracker.getInstance().track("tag:PolicyDetails_WeChatOfficialAccount");
            }
        });
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.MARKET;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_market;
    }
}
