/*
 * Shows a policy's insurance content as three stacked lists: base properties on top, liability
 * labels in the center and closing properties at the bottom, with a control that expands or
 * collapses the center list. initViews builds the adapters, hides the component and tags the
 * expand control "close". bindContent makes the component visible, fills the top and bottom lists
 * and hands the liability group to bindDuty. The control's tag and the liabilityItems list are
 * shared by bindDuty and the click listener, so the expanded or collapsed state survives a rebind.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.PolicyDetailInsuranceContentActivity;
import com.minofen.policy.detail.adapter.PolicyContentComponentTopAdapter;
import com.minofen.policy.detail.adapter.PolicyDutyOneItemAdapter;
import com.minofen.policy.detail.adapter.PolicyInsuranceContentAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailContentDto;
import com.minofen.policy.detail.data.NewPolicyDetailDutyDto;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;

import java.util.ArrayList;
import java.util.List;

public class PolicyDetailInsuranceContentComponent extends PolicyDetailBaseComp<NewPolicyDetailContentDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.top_list)
    VerticalRecyclerView top_list;
    @BindView(R.id.center_list)
    VerticalRecyclerView center_list;
    @BindView(R.id.bottom_list)
    VerticalRecyclerView bottom_list;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.more)
    View showMore;
    @BindView(R.id.goto_detail)
    TextView goto_detail;
    @BindView(R.id.more_txt)
    TextView more_text;

    @BindView(R.id.title)
    TextView title;

    PolicyContentComponentTopAdapter topAdapter;
    PolicyInsuranceContentAdapter bottomAdapter;
    PolicyDutyOneItemAdapter centerAdapter;
    /**
     * Flattened liability labels from the latest bindDuty call. The expand listener reads this
     * same list, so it is cleared and refilled rather than replaced.
     */
    List<NewPolicyDetailLiabilityTableDto> liabilityItems = new ArrayList<>();

    /**
     * Divider shown only for liability type "1" when the first label of the first liability has
     * more than two infos.
     */
    @BindView(R.id.jiaoqiang_line)
    View jiaoqiang_line;

    public PolicyDetailInsuranceContentComponent(Context context) {
        super(context);
    }

    public PolicyDetailInsuranceContentComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyDetailInsuranceContentComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolicyDetailInsuranceContentComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10883, new Class[0], Void.TYPE).isSupported)
            return;
        topAdapter = new PolicyContentComponentTopAdapter(getContext());
        bottomAdapter = new PolicyInsuranceContentAdapter(getContext());
        top_list.setAdapter(topAdapter);
        bottom_list.setAdapter(bottomAdapter);
        setVisibility(GONE);

        //center_list

        centerAdapter = new PolicyDutyOneItemAdapter(getContext());
        // The tag records the center list state as "close" or "open"; starting at "close" makes
        // the first long bind show the shortened list.
        showMore.setTag("close");

        center_list.setAdapter(centerAdapter);

        showMore.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10886, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Expanding hands the full list to the adapter. Collapsing shortens it only when
                // there are more than five items, keeping the first four, so seven items collapse
                // to indices 0 through 3.
                if ("close".equals(showMore.getTag())) {
                    //展开
                    centerAdapter.setItems(liabilityItems, false);
                    showMore.setTag("open");
                    more_text.setText("收起");
                    icon.setBackground(getContent().getResources().getDrawable(R.drawable.arrow_gray_w25_h18_up));
                } else {
                    // With five or fewer items the adapter keeps its current items, and only the
                    // label, tag and arrow change.
                    if (liabilityItems != null && liabilityItems.size() > 5)
                        centerAdapter.setItems(liabilityItems.subList(0, 4), true);
                    more_text.setText("查看全部");
                    showMore.setTag("close");
                    icon.setBackground(getContent().getResources().getDrawable(R.drawable.arrow_gray_w25_h18_down));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Only a null detail is skipped. A null or empty start or end group is not passed on, so that
     * adapter keeps whatever it last received.
     */
    public void bindContent(NewPolicyDetailContentDto detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10884, new Class[]{NewPolicyDetailContentDto.class}, Void.TYPE).isSupported)
            return;
        if (detail == null) return;
        setVisibility(VISIBLE);
        if (detail.policyContentStartBaseGroup != null && detail.policyContentStartBaseGroup.size() > 0) {
            ArrayList<NewPolicyDetailPropertyDto> baseItems = new ArrayList<>();
            // Entries whose hide flag is "1" are dropped, so three entries with one hidden give
            // the top list two items.
            for (NewPolicyDetailPropertyDto dto : detail.policyContentStartBaseGroup) {
                if ("1".equals(dto.hide)) {
                    continue;
                }
                baseItems.add(dto);
            }
            topAdapter.setItemsSimple(baseItems);
        }


        if (detail.policyContentEndBaseGroup != null && detail.policyContentEndBaseGroup.size() > 0) {
            bottomAdapter.setItems(detail.policyContentEndBaseGroup);
        }

        // Runs on every bind, so the center list and the expand control follow this detail's
        // liability group.
        bindDuty(detail.policyLiabilityGroup);

        // The listener captures this detail, so each bind replaces it, and a tap sends the latest
        // content as a parcelable extra.
        goto_detail.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10887, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetailsResponsibility");
                Bundle bundle = new Bundle();
                bundle.putParcelable(PolicyDetailInsuranceContentActivity.contentExtraKey, detail);
                new AppRouter().navigate(getContext(), "zaapp://zai.policy.guarantee.content", bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Rebuilds liabilityItems from data and decides how much of it the center list shows. A null
     * data returns before the clear, so the previous items and list stay.
     */
    public void bindDuty(NewPolicyDetailDutyDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10885, new Class[]{NewPolicyDetailDutyDto.class}, Void.TYPE).isSupported)
            return;
        if (data == null) return;
        liabilityItems.clear();

        centerAdapter.setLiabilityType(data.liabilityType);
        // Every level of the chain is checked for null and size before indexing, so a missing
        // level hides the divider instead of throwing.
        if("1".equals(data.liabilityType) && data.liabilityList!=null && data.liabilityList.size()>0 && data.liabilityList.get(0)!=null&&data.liabilityList.get(0).liabilityLabels!=null && data.liabilityList.get(0).liabilityLabels.size()>0 && data.liabilityList.get(0).liabilityLabels.get(0)!=null && data.liabilityList.get(0).liabilityLabels.get(0).liabilityInfos!=null  && data.liabilityList.get(0).liabilityLabels.get(0).liabilityInfos.size()>2){
            jiaoqiang_line.setVisibility(VISIBLE);
        }else{
            jiaoqiang_line.setVisibility(GONE);
        }

        if (data.liabilityList != null) {
            for (NewPolicyDutyLiabilityDto liabilityDto : data.liabilityList) {
                // Null liabilities and those without labels are skipped; labels from all the
                // others are appended in order.
                if (liabilityDto == null || liabilityDto.liabilityLabels == null) continue;
                liabilityItems.addAll(liabilityDto.liabilityLabels);
            }
        }
        LogUtils.debug("jdoe " + JsonUtils.toJson(liabilityItems));
        // More than five items shows the expand control and respects the current tag: "open" shows
        // every item, anything else shows the first four. Five or fewer hides the control and
        // shows all of them.
        if (liabilityItems != null && liabilityItems.size() > 5) {
            showMore.setVisibility(VISIBLE);
            if ("open".equals(showMore.getTag())) {
                centerAdapter.setItems(liabilityItems, false);
            } else {
                if (liabilityItems != null && liabilityItems.size() > 5)
                    centerAdapter.setItems(liabilityItems.subList(0, 4), true);
            }
        } else {
            showMore.setVisibility(GONE);
            centerAdapter.setItems(liabilityItems, false);
        }
    }

    /**
     * Layout resource holding the three lists, the expand control and the detail link.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_policy_detail_insurance_content;
    }

    /**
     * No component code is supplied for this content block.
     */
    @Override
    public ComponentCode getCode() {
        return null;
    }


}
