/*
 * Shows a hidden-until-filled home page block driven by CMS data. On construction it inflates its
 * layout, binds views, and renders any response saved by SpHelper. Later, onRefresh(false)
 * requests fresh data, renders it and saves it. bindData sorts items by material code into the
 * title, the banner and two bottom slots. Taps on the banner or a bottom slot are passed to
 * CmsNavigator.jumpResource with the tapped item.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

/**
 * Home page block built from CMS resources: a title, a banner and up to two bottom items.
 */
public class HomePreferenceComponent extends LinearLayout {

    @BindView(R.id.title_item)
    TextView titleText;
    @BindView(R.id.drawee_item)
    SimpleDraweeView draweeView;
    @BindView(R.id.bottom_item_one)
    ViewGroup bottomLLOne;
    @BindView(R.id.bottom_item_two)
    ViewGroup bottomLLTwo;

    @BindView(R.id.left_dot)
    View leftDotView;
    @BindView(R.id.right_dot)
    View rightDotView;

    public HomePreferenceComponent(Context context) {
        this(context, null);
    }

    public HomePreferenceComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before loadCache, because bindData writes into the bound views. A cached
     * response therefore makes the block visible at once, before any network request.
     */
    public HomePreferenceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        loadCache();
    }

    /**
     * The block starts GONE so it takes no space until bindData finds data. ButterKnife.bind must
     * follow inflate so the ids exist in the hierarchy. Both dots share one drawable instance: a
     * dark fill with corners rounded to 5dp.
     */
    private void initView() {
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_preference_component_layout, this);
        ButterKnife.bind(this);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 5.0f));
        gradientDrawable.setColor(Color.parseColor("#464646"));
        leftDotView.setBackground(gradientDrawable);
        rightDotView.setBackground(gradientDrawable);
    }

    /**
     * Only a false argument sends a request. True leaves the current content and cache untouched.
     */
    public void onRefresh(boolean load) {
        if (!load) {
            loadData(load);
        }

    }

    /**
     * Null, missing or empty data hides the whole block. Any non-empty list shows it, even if no
     * item matches a known code, in which case the views keep whatever they held before.
     */
    private void bindData(CmsResourceBean cmsResourceBean) {
        if (cmsResourceBean == null
                || cmsResourceBean.getData() == null
                || cmsResourceBean.getData().size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // "top1" is the title, "top2" the banner, "top3" fills the two bottom items in order
        int bottomIndex = 0;
        // Codes compare case-insensitively, and items with other codes are skipped. If "top1" or
        // "top2" repeats, the last one wins. With three "top3" items, the third only raises
        // bottomIndex to 3 and is not shown.
        for (CmsResourceBean.DataBean dataItem : cmsResourceBean.getData()) {
            if (dataItem == null) continue;

            if ("top1".equalsIgnoreCase(dataItem.getMaterialCode())) {
                titleText.setText(dataItem.getMaterialName());
            } else if ("top2".equalsIgnoreCase(dataItem.getMaterialCode())) {
                ImageLoader.display(draweeView, dataItem.getImageUrl());
                draweeView.setOnClickListener(view -> onBannerClick(dataItem, view));
            } else if ("top3".equalsIgnoreCase(dataItem.getMaterialCode())) {
                if (bottomIndex == 0) {
                    bindItem(bottomLLOne, dataItem);
                } else if (bottomIndex == 1) {
                    bindItem(bottomLLTwo, dataItem);
                }
                bottomIndex++;
            }

        }
    }

    private void onBannerClick(CmsResourceBean.DataBean dataItem, View view) {
        CmsNavigator.getInstance().jumpResource(getContext(), dataItem);
    }

    /**
     * Children are looked up inside the given slot root, so each bottom slot needs its own
     * drawee_item, dot_view and title_item. Each call builds a fresh green dot drawable, also with
     * 5dp corners.
     */
    private void bindItem(View viewRoot, CmsResourceBean.DataBean dataItem) {
        SimpleDraweeView simpleDraweeView = viewRoot.findViewById(R.id.drawee_item);
        View dotView = viewRoot.findViewById(R.id.dot_view);
        GradientDrawable dotViewBg = new GradientDrawable();
        dotViewBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 5.0f));
        dotViewBg.setColor(Color.parseColor("#12C287"));
        dotView.setBackground(dotViewBg);

        ImageLoader.display(simpleDraweeView, dataItem.getImageUrl());
        TextView titleText = viewRoot.findViewById(R.id.title_item);
        titleText.setText(dataItem.getMaterialName());

        // Setting a new listener replaces the old one, so after a rebind a tap opens the newest
        // item.
        viewRoot.setOnClickListener(v -> onItemClick(dataItem, v));
    }

    private void onItemClick(CmsResourceBean.DataBean dataItem, View v) {
        CmsNavigator.getInstance().jumpResource(getContext(), dataItem);
    }

    /**
     * Preference key under which requestData saves the last received response and from which
     * loadCache reads it.
     */
    private static final String HOME_PREFERENCE_KEY = "Home_Preference_Cache_Key";

    /**
     * Whatever SpHelper returns goes straight to bindData. A null result keeps the block hidden.
     */
    void loadCache() {
        CmsResourceBean bean = SpHelper.getObject(HOME_PREFERENCE_KEY, CmsResourceBean.class);
        bindData(bean);
    }

    void loadData(boolean cache) {
        requestData();
    }

    /**
     * Each call makes a new CmsRequestService. The response is rendered before it is saved, so the
     * next construction shows it from cache. Results that are not a CmsResourceBean, and no-data
     * replies, change neither the views nor the cache.
     */
    private void requestData() {
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResourceBean(0, "AppMain_Broker_Banner", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object obj) {
                if (obj instanceof CmsResourceBean) {
                    HomePreferenceComponent.this.bindData((CmsResourceBean) obj);
                    SpHelper.putObject(HOME_PREFERENCE_KEY, obj);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase response) {

            }
        });
    }


}
