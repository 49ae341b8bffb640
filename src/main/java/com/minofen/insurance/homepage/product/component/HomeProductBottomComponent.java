/*
 * Shows a home-page block with two sections: a card filled from a HomeJinglingResponse, and a
 * preference block filled from CmsResourceBean items. Tapping either section opens its link. The
 * constructor inflates and binds the layout with the component hidden, then renders whatever
 * SpHelper has cached, so initView must run before loadCachedData. Later calls to showJinglingData
 * and showPreference each show or hide only their own section and make the whole component visible
 * when they have data. They hide the whole component only when the other section is not visible
 * either.
 */
package com.minofen.insurance.homepage.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeItemData;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;

public class HomeProductBottomComponent extends LinearLayout {
    /**
     * Robust hook read by every PatchProxy.proxy guard below; when a patch answers for the
     * method's number, isSupported is true and the method returns at once without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by ButterKnife.bind in initView through HomeProductBottomComponent_ViewBinding; apart
     * from binding, this field is not used here.
     */
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.content)
    TextView contentText;
    @BindView(R.id.picker)
    TextView pickerText;
    @BindView(R.id.desc)
    TextView descText;
    @BindView(R.id.person)
    TextView personText;
    @BindView(R.id.more_ll)
    View moreView;
    @BindView(R.id.jingling_ll)
    View jinglingLayout;

    @BindView(R.id.perference_drawee_item)
    SimpleDraweeView preferenceDrawee;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.perference_ll)
    View perferenceLayout;

    public HomeProductBottomComponent(Context context) {
        this(context, null);
    }

    public HomeProductBottomComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Order matters: the show calls in loadCachedData read the fields that initView binds.
        initView();
        loadCachedData();
    }

    private void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4403, new Class[0], Void.TYPE).isSupported)
            return;
        //加载缓存数据
        CmsResourceBean cmsResourceBean = SpHelper.getObject("CACHE_KEY_PRODUCT_PERsFERENCE", CmsResourceBean.class);
        // Cached objects take the same paths as fresh ones, so a null read hides that section.
        showPreference(cmsResourceBean);

        HomeJinglingResponse record = SpHelper.getObject("CACHE_KEY_PRODUCT_JINGLING", HomeJinglingResponse.class);
        showJinglingData(record);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Void.TYPE).isSupported)
            return;
        // Start hidden so the block takes no space until a show call finds data.
        this.setVisibility(GONE);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.layout_home_product_bottom, this);
        // Must follow inflate, since binding looks up the inflated child views.
        ButterKnife.bind(this);
    }

    public void showJinglingData(HomeJinglingResponse result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4405, new Class[]{HomeJinglingResponse.class}, Void.TYPE).isSupported)
            return;
        // Every link of the chain is checked, so a response missing any level counts as no data.
        if (result == null || result.result == null || result.result.spirit == null || result.result.spirit.data == null) {
            jinglingLayout.setVisibility(GONE);
            // Collapse the whole block only when the preference section is not showing as well.
            if (perferenceLayout.getVisibility() != View.VISIBLE)
                this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        jinglingLayout.setVisibility(VISIBLE);
        HomeItemData data = result.result.spirit.data;
        View.OnClickListener onClickListener = null;
        if (data != null) {
            contentText.setText(data.materialName);
            descText.setText(data.serviceName);
            personText.setText(data.materialDesc);
            pickerText.setText(data.btnText);
            // The listener captures this call's data, so a later call replaces it with a listener
            // for its own item.
            onClickListener = v -> {
                onJinglingClicked(data, v);
            };
        }
        // The more view and the whole card lead to the same target.
        moreView.setOnClickListener(onClickListener);
        jinglingLayout.setOnClickListener(onClickListener);
    }

    private void onJinglingClicked(HomeItemData data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 4409, new Class[]{HomeItemData.class, View.class}, Void.TYPE).isSupported)
            return;
        new AppRouter().navigate(getContext(), data.gotoUrl);
    }

    public void showPreference(CmsResourceBean cmsBean) {
        if (PatchProxy.proxy(new Object[]{cmsBean}, this, changeQuickRedirect, false, 4406, new Class[]{CmsResourceBean.class}, Void.TYPE).isSupported)
            return;
        // An empty list counts the same as null and hides the section.
        if (cmsBean == null || cmsBean.getData() == null || cmsBean.getData().size() == 0) {
            perferenceLayout.setVisibility(View.GONE);
            if (jinglingLayout.getVisibility() != VISIBLE)
                this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        perferenceLayout.setVisibility(View.VISIBLE);
        // Reset the image and its listener first, so an image from an earlier call stays hidden
        // when the new data has no usable top2 item.
        preferenceDrawee.setVisibility(View.GONE);
        preferenceDrawee.setOnClickListener(null);

        // Later items win: with [top1 'A', top2 with image X, top1 'B'], the title ends as 'B' and
        // image X is shown. Items whose code matches neither are skipped, and the title keeps its
        // previous text when no top1 is present.
        for (CmsResourceBean.DataBean item : cmsBean.getData()) {
            if (item == null)
                continue;
            if ("top1".equalsIgnoreCase(item.getMaterialCode())) {
                titleText.setText(item.getMaterialName());
            }
            // A top2 item with an empty or null image URL leaves the image hidden.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                if ("top2".equalsIgnoreCase(item.getMaterialCode())) {
                    preferenceDrawee.setVisibility(View.VISIBLE);
                    ImageLoader.display(preferenceDrawee, item.getImageUrl());
                    preferenceDrawee.setOnClickListener(v -> {
                        onPreferenceClicked(item, v);
                    });
                }
            }
        }
    }

    private void onPreferenceClicked(CmsResourceBean.DataBean item, View view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 4408, new Class[]{CmsResourceBean.DataBean.class, View.class}, Void.TYPE).isSupported)
            return;
        CmsNavigator.getInstance().jumpResource(getContext(), item);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4407, new Class[0], Void.TYPE).isSupported)
            return;
        super.onAttachedToWindow();
        // setPadding replaces rather than adds, so repeated attaches keep one 12dp bottom gap.
        this.setPadding(0, 0, 0, DeviceUtils.dpToPxDensity(getContext(), 12.0F));
    }

}
