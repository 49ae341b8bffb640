/*
 * Shows one product tab as a vertical list of category sections, with an optional banner header
 * and a footer for the spirit and CMS content. On construction it binds the list cached for the
 * tab, then requests fresh data; each successful reply is bound and written back to the cache.
 * Binding rebuilds a map from category name to list index, which tab-select events use to scroll.
 * Those events come from a sticky bus subscription that lives while the view is attached. An event
 * that arrives before the first network reply is kept and replayed once that reply is bound.
 */
package com.minofen.insurance.homepage.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.bus.RxBus;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.RecyclerWrapperAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;
import com.minofen.insurance.homepage.product.adapter.HomeProductListCategoryAdapter;
import com.minofen.insurance.homepage.product.component.HomeProductBottomComponent;
import com.minofen.insurance.homepage.product.data.HomeProductListContent;
import com.minofen.insurance.homepage.product.data.HomeProductListInfo;
import com.minofen.insurance.homepage.product.data.HomeProductTabBean;
import com.minofen.insurance.homepage.product.data.HomeProductTabChildrenBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeProductListView extends VerticalRecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decides which tab-select events apply here (by code or by dataType), fixes the category
     * order through its children, and supplies the cache key.
     */
    HomeProductTabChildrenBean tabBean;                                 //tab信息
    private HomeProductListCategoryAdapter categoryAdapter;             //商品列表组件
    RecyclerWrapperAdapter adapter;                                     //外层适配器，添加头部banner 底部精灵业务
    HomeProductBottomComponent bottomComponent;                         //底部精灵业务
    private View bannerView;                                            //头部banner

    /**
     * Category name to index in the list from buildContentList, not counting the banner header;
     * rebuilt only when that list is non-empty.
     */
    private final Map<String, Integer> categoryPositions = new HashMap<>();//用于记录分类位置
    /**
     * Set true only by the first successful network reply; binding from the cache leaves it false.
     */
    private boolean dataLoaded = false;//用于记录商品列表是否加载完毕
    /**
     * Latest matching event seen before the first reply; requestData scrolls to it once and then
     * clears it.
     */
    private HomeProductFragment.TabSelectEvent pendingCategoryEvent;//用于缓存未加载完成时的点击事件
    private Disposable subscription;

    public HomeProductListView(Context context, HomeProductTabChildrenBean tab) {
        super(context);
        tabBean = tab;
        // initView binds cached data before starting the request, so content can appear before the
        // network answers.
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // The null check keeps a repeated attach from adding a second subscription; detach
        // disposes it and nulls it so the next attach subscribes again.
        if (subscription == null) {
            // Events are handled on the main thread because handling ends in a scroll of this
            // view.
            subscription = RxBus.getInstance().observeSticky(HomeProductFragment.TabSelectEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<HomeProductFragment.TabSelectEvent>) tabSelectEvent -> handleCategoryEvent(tabSelectEvent));
        }
    }

    private void handleCategoryEvent(HomeProductFragment.TabSelectEvent tabSelectEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{tabSelectEvent}, this, changeQuickRedirect, false, 4371, new Class[]{HomeProductFragment.TabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabBean == null || tabSelectEvent == null || TextUtils.isEmpty(tabSelectEvent.name)) return;
        // With no tab code, the event matches by dataType; otherwise it matches by code. For
        // example, a tab with an empty code and dataType "x" accepts any event whose dataType is
        // "x".
        if ((TextUtils.isEmpty(tabBean.code) && TextUtils.equals(tabBean.dataType, tabSelectEvent.dataType)) ||
                (!TextUtils.isEmpty(tabBean.code) && TextUtils.equals(tabBean.code, tabSelectEvent.code))) {
            // Scrolls right away in case positions already exist from cached data. Before the
            // first reply, the event is also kept so requestData can scroll again once fresh
            // positions are built.
            scrollToCategory(tabSelectEvent);
            if (!dataLoaded) {
                pendingCategoryEvent = tabSelectEvent;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The wrapper adapter adds the footer here and, in bindData, the optional banner header
        // around the category adapter's rows.
        bottomComponent = new HomeProductBottomComponent(getContext());
        categoryAdapter = new HomeProductListCategoryAdapter(getContext());
        adapter = new RecyclerWrapperAdapter(categoryAdapter);
        adapter.addFooterView(bottomComponent);
        setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        // Cache first, then network: a later successful reply rebinds over the cached content.
        loadFromCache();
        requestData();
    }

    /**
     * 从缓存中获取页面数据
     */
    private void loadFromCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bindData returns early on a null info, so the list stays empty until a cached or fetched
        // list has a result.
        bindData(SpHelper.getObject(cacheKey(tabBean), HomeProductListInfo.class));
    }

    /**
     * 请求数据
     */
    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tabBean == null) {
            return;
        }
        String code = tabBean.code;
        String dataType = tabBean.dataType;
        // This callback is the only place dataLoaded becomes true. onNoData does nothing, so on
        // failure the cached content stays and any pending event keeps waiting.
        new HomeProductApi().requestProductList(0, code, dataType, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                if (PatchProxy.proxy(new Object[]{requestCode, obj}, this, changeQuickRedirect, false, 4372, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Replies of any other type are ignored, and nothing is cached for them.
                if (obj instanceof HomeProductListInfo) {
                    bindData((HomeProductListInfo) obj);
                    // The raw reply is stored under the tab's key after binding, so the next view
                    // built for this tab can show it before its own request returns.
                    SpHelper.putObject(cacheKey(tabBean), obj);
                    if (!dataLoaded) {
                        dataLoaded = true;
                        if (pendingCategoryEvent != null) {
                            scrollToCategory(pendingCategoryEvent);
                            pendingCategoryEvent = null;
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorInfo) {

            }
        });
    }

    private void scrollToCategory(HomeProductFragment.TabSelectEvent tabSelectEvent) {
        if (PatchProxy.proxy(new Object[]{tabSelectEvent}, this, changeQuickRedirect, false, 4364, new Class[]{HomeProductFragment.TabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabSelectEvent == null) return;
        // The event name must equal a categoryName exactly; handleCategoryEvent already drops
        // empty names, so blanked repeat sections are never targets.
        Integer position = categoryPositions.get(tabSelectEvent.name);
        if (position == null || position < 0) return;
        // The banner header sits at adapter position 0. For example, category index 2 becomes
        // position 3 while a banner is shown.
        if (bannerView != null) {
            position++;
        }
        scrollToPosition(position);
    }

    /**
     * 设置商品列表数据
     */
    private void bindData(HomeProductListInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 4365, new Class[]{HomeProductListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabBean == null || info == null || info.result == null) {
            return;
        }
        // Contents are replaced before the header is updated, and one notifyDataSetChanged at the
        // end refreshes both.
        categoryAdapter.setContents(buildContentList(info));
        // A reply without a banner removes an existing header. With a banner, the same inflated
        // view is reused and only its image and click target are refreshed.
        if (info.result.banner == null) {
            if (bannerView != null) {
                adapter.removeHeaderView(bannerView);
                bannerView = null;
            }
        } else {
            if (bannerView == null) {
                bannerView = LayoutInflater.from(getContext()).inflate(R.layout.product_list_banner_layout, this, false);
            }
            // The listener is set again on each bind, so a click opens the banner from the latest
            // info.
            bannerView.setOnClickListener(v -> onBannerClick(info, v));
            View drawee = bannerView.findViewById(R.id.drawee);
            ImageLoader.display((SimpleDraweeView) drawee, info.result.banner.getImageUrl());
            adapter.addHeaderView(bannerView);
        }
        adapter.notifyDataSetChanged();
    }

    private void onBannerClick(HomeProductListInfo info, View v) {
        if (PatchProxy.proxy(new Object[]{info, v}, this, changeQuickRedirect, false, 4370, new Class[]{HomeProductListInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        CmsNavigator.getInstance().jumpResource(getContext(), info.result.banner);
    }

    /**
     * 构造数据，处理排序问题
     */
    private List<HomeProductListContent> buildContentList(HomeProductListInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 4366, new Class[]{HomeProductListInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<HomeProductListContent>) proxyResult.result;
        }
        // Returns null when info has no contents list; bindData passes the result straight to the
        // category adapter.
        if (info == null || info.result == null || info.result.contents == null) {
            return null;
        }
        List<HomeProductListContent> ret;
        // With tab children, the output follows the children's order and keeps only contents whose
        // first goods item has a categoryOne equal to a child code. Without children, the server
        // order is used unchanged.
        if (tabBean != null && tabBean.children != null) {
            ret = new ArrayList<>();
            String lastCategoryCode = "";
            for (HomeProductTabBean child : tabBean.children) {
                for (HomeProductListContent content : info.result.contents) {
                    if (content != null && content.goodsList != null && content.goodsList.size() > 0 &&
                            content.goodsList.get(0) != null && child != null && !TextUtils.isEmpty(child.code) && child.code.equals(content.goodsList.get(0).categoryOne)) {
                        // When a section has the same category as the one just before it, its
                        // categoryName is cleared in place so the name shows once. For example,
                        // children [A, B] and contents [A1, B1, A2] give [A1, A2 with a blank
                        // name, B1].
                        if (lastCategoryCode.equals(content.goodsList.get(0).categoryOne)) {
                            content.categoryName = "";
                        }
                        lastCategoryCode = content.goodsList.get(0).categoryOne;
                        ret.add(content);
                    }
                }
            }
        } else {
            ret = info.result.contents;
        }
        // An empty result keeps the previous positions. Otherwise each name maps to the index that
        // indexOf finds for its item, and a later item with the same name overwrites an earlier
        // one.
        if (ret.size() > 0) {
            categoryPositions.clear();
            for (HomeProductListContent item : ret) {
                categoryPositions.put(item.categoryName, ret.indexOf(item));
            }
        }
        return ret;
    }

    /**
     * 更新精灵业务
     */
    public void updateJingling(HomeJinglingResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4367, new Class[]{HomeJinglingResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both update methods only forward to the footer component and leave the list data and
        // positions alone.
        bottomComponent.showJinglingData(response);
    }

    /**
     * 更新编辑内容
     */
    public void updateCmsResource(CmsResourceBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4368, new Class[]{CmsResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomComponent.showPreference(bean);
    }

    private String cacheKey(HomeProductTabChildrenBean tab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 4369, new Class[]{HomeProductTabChildrenBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null tab returns the empty string. Otherwise the key uses the tabBean field's name
        // rather than the parameter's; callers pass tabBean, so the two are the same.
        if (tab == null) return "";
        return "Cache_Key_Home_Product_" + tabBean.name;
    }
}
