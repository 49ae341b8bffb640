/*
 * Lists the policy's services in a vertical list through a NewPolicyDetailServiceAdapter. When the
 * first offer carries an icon, it also shows that icon as a link that AppRouter follows. The
 * component is hidden by initViews and becomes visible only when setServices gets a non-empty
 * service group. The adapter receives the policy id, type, line and number, which the base class
 * reads from the hosting activity.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.NewPolicyDetailServiceAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailOfferDto;
import com.minofen.policy.detail.data.NewPolicyDetailServicesDto;

public class NewPolicyDetailServicesComponent extends PolicyDetailBaseComp<NewPolicyDetailServicesDto> {

    public NewPolicyDetailServicesComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailServicesComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailServicesComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewPolicyDetailServicesComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.service_list)
    VerticalRecyclerView serviceList;

    @BindView(R.id.service_cms_icon)
    SimpleDraweeView service_cms_icon;

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_service;
    }

    @Override
    void initViews() {
        serviceList.setNestedScrollingEnabled(false);
        // Hidden until setServices has services to show.
        setVisibility(View.GONE);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.SERVICES;
    }

    /**
     * Services and the offer are handled separately, but hiding the component for an empty service
     * group also hides the offer icon, since the icon sits inside this view.
     */
    public void setServices(NewPolicyDetailServicesDto dto) {
        if(dto == null || dto.serviceGroup == null || dto.serviceGroup.size() == 0)
        {
            setVisibility(View.GONE);
            serviceList.setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.VISIBLE);

            // A new adapter is made on each call; the base getters give empty strings when the
            // host is neither detail activity.
            NewPolicyDetailServiceAdapter adapter = new NewPolicyDetailServiceAdapter(context, dto.serviceGroup, getPolicyId(), getPolicyTpye(), getPolicyLine(), getPolicyNo());
            serviceList.setDivider(R.drawable.list_divider_no_padding);
            serviceList.setAdapter(adapter);
        }

        if(dto != null && dto.offerGroup != null && dto.offerGroup.size() > 0) {
            // Only the first offer is used.
            NewPolicyDetailOfferDto offer = dto.offerGroup.get(0);

            // With no icon, the icon view keeps the visibility it already had.
            if (offer != null && !TextUtils.isEmpty(offer.offerIcon)) {
                service_cms_icon.setVisibility(VISIBLE);
                ImageLoader.display(service_cms_icon, offer.offerIcon);
                service_cms_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter router = new AppRouter();
                        // offer.gotoUrl is read at tap time from the captured offer.
                        router.navigate(getContext(), offer.gotoUrl);
                    }
                });
            }
        }
    }
}
