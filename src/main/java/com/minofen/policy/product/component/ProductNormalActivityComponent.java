/*
 * Renders one ProductPeriodInfo as a clickable row: the label as title, the remark as an optional
 * subtitle, the category as content and the code as an optional description, with a tap opening
 * the info's description through AppRouter. setData rebuilds the row only when a different
 * instance arrives. A null instance leaves the view empty with no click handler.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductPeriodInfo;

public class ProductNormalActivityComponent extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared by reference in setData; the click handler also reads this field at tap time.
     */
    ProductPeriodInfo data;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.subtitle_text)
    TextView subTitleText;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.description_text)
    TextView descText;

    /**
     * Nothing is inflated here, so the bound TextViews stay null until refreshViews runs with
     * non-null data.
     */
    public ProductNormalActivityComponent(Context context) {
        super(context);

    }

    public void setData(ProductPeriodInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13618, new Class[]{ProductPeriodInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != this.data) {
            this.data = data;
            refreshViews();
        }
    }

    void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13619, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Old children and the old handler are dropped first, so each refresh starts from an empty
        // view and a later null value leaves no stale row or click target.
        removeAllViews();
        setOnClickListener(null);
        if (data != null) {
            inflate(getContext(), R.layout.product_detail_normal_activity_layout, this);
            // Binding has to follow inflate, since it looks up the TextViews among the children
            // just added.
            ButterKnife.bind(this);

            titleText.setText(data.getLabel());
            // TextUtils.isEmpty treats null and the empty string alike, so the subtitle is hidden
            // for both.
            if (TextUtils.isEmpty(data.getRemark())) {
                subTitleText.setVisibility(GONE);
            } else {
                subTitleText.setText(data.getRemark());
                subTitleText.setVisibility(VISIBLE);
            }

            contentText.setText(data.getCategory());
            if (TextUtils.isEmpty(data.getCode())) {
                descText.setVisibility(GONE);
            } else {
                descText.setText(data.getCode());
                descText.setVisibility(VISIBLE);
            }

            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13620, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    new AppRouter().navigate(getContext(), data.getDescription());

                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }
}
