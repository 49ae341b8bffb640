/*
 * Inflates the health page header, which holds eight child components, and passes the page's
 * selection state down to all of them. ButterKnife binds the children right after inflation, so
 * refreshChildren depends on initView having finished. Every child receives the same boolean
 * through its own method; the headline component handles it in onSelectedChanged.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class HealthHeaderComponent extends LinearLayout {

    @BindView(R.id.gold_component)
    GoldComponent goldComponent;

    @BindView(R.id.tool_component)
    ToolsComponent toolsComponent;

    @BindView(R.id.daily_component)
    DailyNewsComponent dailyNewsComponent;

    @BindView(R.id.product_component)
    KeyProductComponent keyProductComponent;

    @BindView(R.id.disease_component)
    SubjectComponent diseaseComponent;

    @BindView(R.id.service_component)
    MoreServiceComponent moreServiceComponent;

    @BindView(R.id.banner_component)
    BannerComponent bannerComponent;

    @BindView(R.id.headline_component)
    HeadLineComponent headLineComponent;

    public HealthHeaderComponent(Context context) {
        this(context, null);
    }

    public HealthHeaderComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthHeaderComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.health_fragmeng_header_layout, this);
        ButterKnife.bind(this);
        // onBind is an empty hook run once, after the children are bound and still inside the
        // constructor.
        onBind();
    }

    public void onBind() {

    }

    /**
     * Passes the selection state on to every child component.
     */
    public void refreshChildren(boolean isSelected) {
        // The calls run in this fixed order; if a child is null, as after unbinding, its call
        // throws and the children after it are skipped.
        goldComponent.refresh(isSelected);
        toolsComponent.refresh(isSelected);
        dailyNewsComponent.refresh(isSelected);
        keyProductComponent.onVisibilityChange(isSelected);
        diseaseComponent.refresh(isSelected);
        moreServiceComponent.onVisibilityChange(isSelected);
        bannerComponent.onVisibilityChanged(isSelected);
        headLineComponent.onSelectedChanged(isSelected);
    }

}
