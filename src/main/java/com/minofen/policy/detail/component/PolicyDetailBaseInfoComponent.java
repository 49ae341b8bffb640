/*
 * Shows the header block of a policy detail screen: a title, policy and order numbers, a status
 * label with an optional icon, and an optional tappable recommendation row. initViews hides the
 * whole component, and only bindStatus with a non-null detail makes it visible again, so
 * bindHeader alone leaves nothing on screen. showRecommend shows the recommendation row and hides
 * the divider line; hideRecommend does the reverse. Each binding and display method first asks
 * PatchProxy whether the call is handled elsewhere, and returns early if it is.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailBaseDto;
import com.minofen.policy.detail.data.NewPolicyDetailHeaderDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.PolicyDetailyKeyValueDto;

import java.util.ArrayList;

public class PolicyDetailBaseInfoComponent extends PolicyDetailBaseComp<NewPolicyDetailBaseDto> {
    /**
     * Redirect hook passed to every PatchProxy.proxy call in this class; a supported result makes
     * the calling method return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Divider that hideRecommend shows and showRecommend hides, so it and the recommend row swap
     * places.
     */
    @BindView(R.id.line)
    View line;

    @BindView(R.id.insurance_number)
    TextView insurance_number;

    @BindView(R.id.order_number)
    TextView order_number;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.title)
    TextView title;

    /**
     * Clickable recommendation row, hidden by initViews until showRecommend receives a property
     * that has an icon.
     */
    @BindView(R.id.recommend)
    View recommend;

    @BindView(R.id.base_simpledraweeview)
    SimpleDraweeView simpleDraweeView;

    @BindView(R.id.recommend_txt)
    TextView recommend_txt;

    public PolicyDetailBaseInfoComponent(Context context) {
        super(context);
    }

    public PolicyDetailBaseInfoComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyDetailBaseInfoComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolicyDetailBaseInfoComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the start state: the recommend row is gone, and the whole component stays gone until
     * bindStatus makes it visible.
     */
    @Override
    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10872, new Class[0], Void.TYPE).isSupported)
            return;
        this.recommend.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void showRecommend(NewPolicyDetailPropertyDto property) {
        if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 10873, new Class[]{NewPolicyDetailPropertyDto.class}, Void.TYPE).isSupported)
            return;
        // A missing property or an empty icon returns without touching any view, so a row shown by
        // an earlier call stays as it was.
        if (property == null || TextUtils.isEmpty(property.icon)) {
            return;
        }
        this.recommend.setVisibility(VISIBLE);
        this.line.setVisibility(GONE);
        ImageLoader.display(this.simpleDraweeView, property.icon);
        // A null name clears the label rather than leaving the text of an earlier property.
        if (property.name != null) {
            this.recommend_txt.setText(property.name);
        } else {
            this.recommend_txt.setText("");
        }
        // The listener captures this property, so each call replaces the click target with the
        // newest code and gotoUrl.
        this.recommend.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10877, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Logs a trace tag built from the property code, then routes to its gotoUrl using
                // this view's context.
                AppLogger.getInstance().logTrace("tag:" + property.code);
                new AppRouter().navigate(getContext(), property.gotoUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void hideRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10874, new Class[0], Void.TYPE).isSupported)
            return;
        this.recommend.setVisibility(GONE);
        this.line.setVisibility(VISIBLE);
    }

    /**
     * Fills the title from header.value and reads attachInfo by position: index 0 is the policy
     * number and index 1 the order number. Each line is the key, a full-width colon, then the
     * value, so key "No" and value "123" give "No：123". A null attachInfo leaves both number views
     * untouched.
     */
    public void bindHeader(NewPolicyDetailHeaderDto header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 10875, new Class[]{NewPolicyDetailHeaderDto.class}, Void.TYPE).isSupported)
            return;
        if (header == null) return;
        showText(this.title, header.value);
        ArrayList<PolicyDetailyKeyValueDto> values = header.attachInfo;
        if (values != null) {
            // The first entry is shown even when its value is empty; only the second entry is
            // checked for an empty value.
            if (values.size() > 0 && values.get(0) != null) {
                showText(this.insurance_number,
                        values.get(0).key + "：" + values.get(0).value);
                insurance_number.setTextIsSelectable(true);
            }

            // Fewer than two entries, a null second entry or an empty second value all hide the
            // order number view.
            if (values.size() >= 2 && values.get(1) != null && !TextUtils.isEmpty(values.get(1).value)) {
                showText(this.order_number, values.get(1).key + "：" + values.get(1).value);
                order_number.setTextIsSelectable(true);
            } else {
                order_number.setVisibility(GONE);
            }
        }
    }

    /**
     * Makes the component visible and styles the status label. Status code "2" gets a leading icon
     * and its own text color; any other code, including null, clears the icon and uses a second
     * color.
     */
    public void bindStatus(NewPolicyDetailBaseDto detail) {
        if(PatchProxy.proxy(new Object[]{detail},this, changeQuickRedirect,false,10876, new Class[] {NewPolicyDetailBaseDto.class}, Void.TYPE ).isSupported)return;
        if (detail == null) return;
        setVisibility(VISIBLE);
        showText(this.status, detail.statusName);
        if ("2".equals(detail.statusCode)) {
            Drawable right = context.getResources().getDrawable(R.drawable.policy_detail_insuranceing_icon);
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so the
            // bounds are set first from the drawable's minimum size.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            // Converts one dp to pixels for the current screen density and uses it as the gap
            // between the icon and the text.
            status.setCompoundDrawablePadding(ScreenUtils.dpToPx(getContext(), 1.0F));
            status.setCompoundDrawables(right, null, null, null);
            status.setTextColor(Color.parseColor("#12C287"));
        } else {
            // Clearing the drawables matters when the same view was bound earlier with code "2".
            status.setCompoundDrawables(null, null, null, null);
            status.setTextColor(Color.parseColor("#909090"));
        }

    }

    /**
     * No component code is supplied for this header block.
     */
    @Override
    public ComponentCode getCode() {
        return null;
    }

    /**
     * Layout resource holding the views bound to this component's fields.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_policy_detail_baseinfo;
    }

}
