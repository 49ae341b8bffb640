/*
 * A horizontal banner strip for the health tab that pages through CMS images on an endless,
 * auto-scrolling pager with a page indicator, and opens an image's target when it is tapped. On
 * construction it hides itself, binds its views and shows any banner data stored in SpHelper under
 * cacheKey. A later requestBanners call fetches fresh data, shows it and overwrites the cache.
 * showBanners is the single place that decides between visible with auto-scroll and hidden with
 * scrolling stopped. The inner BannerPagerAdapter holds the current list and makes one image view
 * per page.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import java.util.ArrayList;
import java.util.List;

public class BannerComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in setUp and fed by showBanners; the pager and indicator both work from it.
     */
    BannerPagerAdapter adapter;
    @BindView(R.id.banner_ll)
    AspectRatioFrameLayout ratioLL;
    @BindView(R.id.view_pager)
    InfiniteViewPager viewPager;
    @BindView(R.id.page_indicator)
    SquarenessCirclePageIndicator pageIndicator;

    /**
     * SpHelper key shared by loadCachedBanners (read) and requestBanners (write), so the last good
     * response is shown on the next start before the network answers.
     */
    private final String cacheKey = "Home_Health_Banner_Cache_Key";

    public BannerComponent(Context context) {
        this(context, null);
    }

    public BannerComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    public void setUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4139, new Class[0], void.class).isSupported) {
            return;
        }
        // Starts hidden so that an empty strip never shows; showBanners makes it visible only when
        // there is data.
        setVisibility(GONE);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the three views up by id and fails if they are absent.
        inflate(getContext(), R.layout.home_normal_banner_component_layout, this);
        ButterKnife.bind(this);
        ratioLL.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        // With RESIZE_MODE_FIXED_WIDTH the width stays as laid out and the height follows the
        // ratio; for example, a 1080 px width gives about 1080 / 4.859 ≈ 222 px of height.
        ratioLL.setAspectRatio(4.859f);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        // The indicator is tied to the pager only after the adapter is set, so it can read the
        // page count.
        pageIndicator.setViewPager(viewPager);
        loadCachedBanners();
    }

    public void loadCachedBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4140, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns the object stored by a previous successful request; on a first run there is
        // none, and showBanners then keeps the strip hidden.
        CmsResourceBean resourceBean = SpHelper.getObject(cacheKey, CmsResourceBean.class);
        showBanners(resourceBean);
    }

    public void requestBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4141, new Class[0], void.class).isSupported) {
            return;
        }
        // A new service object is created for every call; nothing keeps it between requests.
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResourceBean(0, "App_MainTabHealth_banner", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Left empty, so a response with no data keeps whatever is already shown, such as
            // cached banners.
            @Override
            public void onNoData(int reqType, ResponseBase res) {
            }

            @Override
            public void onDataBack(int reqType, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(reqType), data}, this, changeQuickRedirect, false, 4144, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (data instanceof CmsResourceBean) {
                    // Shown before caching, so the view updates even if the write to SpHelper is
                    // slow; only a CmsResourceBean result is ever cached.
                    showBanners((CmsResourceBean) data);
                    SpHelper.putObject(cacheKey, data);
                } else {
                    // Any other result type hides the strip, but the cache is left unchanged.
                    setVisibility(GONE);
                }
            }
        });
    }


    private void showBanners(CmsResourceBean resourceBean) {
        if (PatchProxy.proxy(new Object[]{resourceBean}, this, changeQuickRedirect, false, 4142, new Class[]{CmsResourceBean.class}, void.class).isSupported) {
            return;
        }
        // Needs a non-null bean with a non-null, non-empty data list; any other input hides the
        // strip and stops scrolling.
        if (resourceBean != null && resourceBean.getData() != null && resourceBean.getData().size() != 0) {
            setVisibility(VISIBLE);
            adapter.setItems(resourceBean.getData());
            viewPager.startAutoScroll();
        } else {
            setVisibility(GONE);
            viewPager.stopAutoScroll();
        }
    }

    public void onVisibilityChanged(boolean aShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(aShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4143, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // A network request is made only when the argument is false; true does nothing.
        if (!aShow) {
            requestBanners();
        }
    }

    class BannerPagerAdapter extends InfinitePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created lazily on the first setItems and then reused; until then getRealCount reports 0.
         */
        private List<CmsResourceBean.DataBean> items;
        private View primaryView;

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            primaryView = (View) object;
        }

        /**
         * Replaces the whole list; a null dataList leaves it empty, which gives a count of 0.
         */
        public void setItems(List<CmsResourceBean.DataBean> dataList) {
            if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 4146, new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            if (dataList != null) {
                items.addAll(dataList);
            }
            // Together with getItemPosition returning POSITION_NONE, this makes the pager discard
            // and rebuild every page, so old images do not stay after the list changes.
            notifyDataSetChanged();

        }

        @Override
        public int getItemViewType(int position) {
            // A single view type, so any recycled view can be reused for any position.
            return 0;
        }


        @Override
        public View getView(int position, View convertV, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertV, parent}, this, changeQuickRedirect, false, 4147, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses convertV when one is given and inflates the item layout only when there is
            // none.
            View view = convertV;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.health_banner_item_layout, parent, false);
            }
            // position is used as a direct index into items, so it must lie between 0 and
            // getRealCount() - 1.
            CmsResourceBean.DataBean bannerList = items.get(position);
            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.simepleView);
            ImageLoader.display(simpleDraweeView, bannerList.getImageUrl());
            // The listener captures this page's bean, so a reused view always opens the data it
            // currently shows.
            simpleDraweeView.setOnClickListener(v -> onItemClick(bannerList, v));
            return view;
        }

        @Override
        public int getRealCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            } else if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }


        private void onItemClick(CmsResourceBean.DataBean picture, View v) {
            if (PatchProxy.proxy(new Object[]{picture, v}, this, changeQuickRedirect, false, 4148, new Class[]{CmsResourceBean.DataBean.class, View.class}, void.class).isSupported) {
                return;
            }
            // CmsNavigator decides where the tapped banner's resource leads.
            CmsNavigator.getInstance().jumpResource(getContext(), picture);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
