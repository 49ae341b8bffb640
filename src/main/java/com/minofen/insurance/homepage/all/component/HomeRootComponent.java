/*
 * Assembles the home page from a fixed set of child components that are inflated from one layout
 * and bound by id, then feeds them data and lifecycle events. Banner data comes first from a local
 * cache during construction, and later from the network when setComponentsVisible(false) calls
 * requestHomeData; each successful response is bound to the children and written back to the
 * cache. A banner result drives the hot-event, promotion and normal banner children, and also
 * decides whether the family component shows its background. Activity lifecycle calls reach only
 * the promotion banner, while the hide/show pair makes the family component reload when the page
 * comes back.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.insurance.homepage.data.HomeMarketResponse;
import com.minofen.insurance.provider.HomeProvider;

import java.util.List;

// 首页根容器
public class HomeRootComponent extends LinearLayout implements LifecycleListener {
    /**
     * PatchProxy.proxy checks this at the top of the methods below; when it reports the call as
     * supported, a replacement has already run and the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeRootComponent(Context context) {
        this(context, null);
    }

    public HomeRootComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors chain here, so every instance has inflated and bound its children and
     * shown cached banners before it is returned.
     */
    public HomeRootComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @BindView(R.id.promotion_banner)
    HomePromotionBannerComponent promotionBannerComponent;

    @BindView(R.id.family)
    HomeFamilyComponent familyComponent;

    @BindView(R.id.key_product)
    HomeKeyProductComponent keyProductComponent;

    @BindView(R.id.hot_event)
    HomeHotEventComponent hotEventComponent;

    @BindView(R.id.normal_banner)
    HomeNormalBannerComponent normalBannerComponent;

    @BindView(R.id.key_service)
    HomeKeyServiceComponent keyServiceComponent;

    @BindView(R.id.sincerity)
    HomeSincerityComponent sincerityComponent;

    @BindView(R.id.recommend)
    HomeRelationComponent recommendComponent;

    @BindView(R.id.preference)
    HomePreferenceComponent preferenceComponent;

    @BindView(R.id.article)
    HomeArticleComponent articleComponent;

    @BindView(R.id.news)
    HomeNewsComponent newsComponent;

    @BindView(R.id.education)
    HomeEducationComponent educationComponent;

    @BindView(R.id.company)
    HomeCompanyComponent companyComponent;

    @BindView(R.id.tail)
    HomeTailComponent tailComponent;

    /**
     * Set by onHide and cleared by onShow or onDestroy; while it is true, the next onShow reloads
     * the family component.
     */
    private boolean familyHidden = false;

    private boolean visible = true;

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the parent adds the layout's views as children, and
        // ButterKnife.bind then finds them by id through HomeRootComponent_ViewBinding; binding
        // before inflating would throw on the required views.
        inflate(getContext(), R.layout.home_root_component_layout, this);
        ButterKnife.bind(this);

        // tailComponent is only non-null after bind, so this call and loadCachedBanner must stay
        // after it.
        tailComponent.setPrefixCode("app-main");
        loadCachedBanner();
    }

    public void setBackGroundChangeListener(HomePromotionBannerComponent.BackgroundChangeListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, this, changeQuickRedirect, false, 3810,
                new Class[] { HomePromotionBannerComponent.BackgroundChangeListener.class }, Void.TYPE).isSupported) {
            return;
        }
        // The field is set only once bind has run and is cleared by unbind, hence the null check.
        if (promotionBannerComponent != null) {
            promotionBannerComponent.setBackGroundChangeListener(listener);
        }
    }

    void loadCachedBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3811, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // This is the same key requestHomeData writes, so it reads the latest banner result stored
        // there; if it yields null, bindBanners clears the banners and shows the family
        // background.
        HomeBannerResponse.HomeBannerResult result =
                SpHelper.getObject("Cache_Key_Home_Banner", HomeBannerResponse.HomeBannerResult.class);
        bindBanners(result);
    }

    // 通知各子组件；b 为 false 时重新请求首页数据
    public void setComponentsVisible(boolean b) {
        if (PatchProxy.proxy(new Object[] { Byte.valueOf(b ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false,
                3812, new Class[] { boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        // Every child listed gets the same flag. The hot-event, normal banner, company and tail
        // children are left out; the first three get their content from the fetched results
        // instead.
        promotionBannerComponent.onVisibilityChanged(b);
        familyComponent.loadData(b);
        keyServiceComponent.refreshData(b);
        recommendComponent.refresh(b);
        newsComponent.onShownChanged(b);
        articleComponent.refresh(b);
        preferenceComponent.onRefresh(b);
        keyProductComponent.refresh(b);
        educationComponent.refreshData(b);
        sincerityComponent.refreshData(b);

        if (!b) {
            requestHomeData();
        }
    }

    void requestHomeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3813, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The two requests are independent, each with its own provider and callback, so banner and
        // market data can arrive in either order and one can fail without affecting the other.
        new HomeProvider().getHomeBanner(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int errCode, Object data) {
                if (PatchProxy.proxy(new Object[] { Integer.valueOf(errCode), data }, this, changeQuickRedirect,
                        false, 3821, new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                // A banner response is bound and cached even when its result is null, since
                // bindBanners has a branch for null.
                if (data instanceof HomeBannerResponse) {
                    HomeBannerResponse.HomeBannerResult result = ((HomeBannerResponse) data).result;
                    bindBanners(result);
                    SpHelper.putObject("Cache_Key_Home_Banner", result);
                }
            }

            // A failure is ignored, so whatever banners are already shown, cached or from an
            // earlier reply, stay on screen.
            @Override
            public void onNoData(int i, ResponseBase errResponse) {
            }
        });
        new HomeProvider().getHomeMarket(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int errCode, Object data) {
                if (PatchProxy.proxy(new Object[] { Integer.valueOf(errCode), data }, this, changeQuickRedirect,
                        false, 3822, new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (data instanceof HomeMarketResponse) {
                    HomeMarketResponse.HomeNewsResult result = ((HomeMarketResponse) data).result;
                    // A null market result is dropped because bindCompanyZone reads
                    // result.businessZone without a check.
                    if (result != null) {
                        bindCompanyZone(result);
                        SpHelper.putObject("Cache_Key_Home_Market", result);
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase errResponse) {
            }
        });
    }

    /**
     * Requires a non-null result; a null businessZone is passed to the company component as it is.
     */
    void bindCompanyZone(HomeMarketResponse.HomeNewsResult result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 3814,
                new Class[] { HomeMarketResponse.HomeNewsResult.class }, Void.TYPE).isSupported) {
            return;
        }
        HomeMarketResponse.HomeCompanyProduct businessZone = result.businessZone;
        companyComponent.bindProduct(businessZone);
    }

    void bindBanners(HomeBannerResponse.HomeBannerResult result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 3815,
                new Class[] { HomeBannerResponse.HomeBannerResult.class }, Void.TYPE).isSupported) {
            return;
        }
        // With no result, every banner child is cleared and the family background is shown, the
        // same as the no-banner case below.
        if (result == null) {
            hotEventComponent.bindData(null);
            promotionBannerComponent.setItems((List) null);
            normalBannerComponent.setBanners(null);

            familyComponent.setBackGroundViewVisible(true);
        } else {
            hotEventComponent.bindData(result.dailyReportNews);
            promotionBannerComponent.setItems(result.promotionBanner);
            normalBannerComponent.setBanners(result.promotionBannerList);

            // For example, a promotionBanner with 2 items gives hasBanner true and hides the
            // family background; a null or empty list shows it.
            boolean hasBanner = result.promotionBanner != null && result.promotionBanner.size() > 0;
            familyComponent.setBackGroundViewVisible(!hasBanner); // 无Banner时亲情背景可见
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Lifecycle forwarding reaches only the promotion banner; the null check covers calls made
        // before bind or after unbind.
        if (promotionBannerComponent != null) {
            promotionBannerComponent.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3817, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (promotionBannerComponent != null) {
            promotionBannerComponent.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3818, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (promotionBannerComponent != null) {
            promotionBannerComponent.onDestroy();
        }
        // Clearing the flag here means an onShow after destroy does not reload the family
        // component.
        familyHidden = false;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3819, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (promotionBannerComponent != null) {
            promotionBannerComponent.onStop();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3820, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        visible = true;
        // Only the first onShow after an onHide reloads family data with loadData(false), then
        // clears the flag so repeated onShow calls do not reload again.
        if (familyHidden) {
            familyComponent.loadData(false);
            familyHidden = false;
        }
    }

    @Override
    public void onHide() {
        visible = false;
        // Marks the family data for reload on the next onShow.
        familyHidden = true;
    }
}
