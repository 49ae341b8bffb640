/*
 * Renders one ProductPeriodInfo as a clickable row: the category as title, the code as an optional
 * subtitle, the label as content and the end time as a month-day date, with a tap opening the
 * description through AppRouter. setData rebuilds only when a new instance arrives, and each
 * rebuild inflates the layout afresh and binds it.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductQuantityLimitedComponent extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared by reference in setData; the click handler reads it at tap time, so it sees
     * whatever value is current then.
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
     * No layout is inflated yet, so the bound fields stay null until the first refreshViews.
     */
    public ProductQuantityLimitedComponent(Context context) {
        super(context);

    }

    public void setData(ProductPeriodInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13630, new Class[]{ProductPeriodInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != this.data) {
            this.data = data;
            refreshViews();
        }
    }

    /**
     * Requires non-null data. Earlier children are removed before the layout is inflated again.
     */
    void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13631, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        removeAllViews();
        inflate(getContext(), R.layout.product_detail_quantity_limit_layout, this);
        // Binding follows inflate because the TextViews are found among the newly added children.
        ButterKnife.bind(this);

        // The field mapping differs from ProductNormalActivityComponent: category and label swap
        // between title and content, and the code fills the subtitle.
        titleText.setText(data.getCategory());

        if (TextUtils.isEmpty(data.getCode())) {
            subTitleText.setVisibility(GONE);
        } else {
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(data.getCode());
        }

        contentText.setText(data.getLabel());

        // A new SimpleDateFormat is made on each refresh, using the default locale and time zone;
        // the pattern gives only month and day, each as two digits, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // getEndTime is passed to Date(long), so it is read as milliseconds since the epoch.
        long endTime = data.getEndTime();
        String formatTime = sdf.format(new Date(endTime));
        descText.setText(formatTime);

        // Set on each refresh, replacing any earlier handler.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13632, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                new AppRouter().navigate(getContext(), data.getDescription());

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
