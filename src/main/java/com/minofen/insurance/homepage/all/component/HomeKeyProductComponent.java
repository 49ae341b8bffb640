/*
 * Shows a home-page strip of product tabs, each with a page holding a horizontal list of product
 * cards, and keeps the tabs, pager and cards in step. On construction it binds the views and shows
 * the last cached response, or a built-in default list when there is none. Each call to refresh
 * asks HomeProvider for fresh data, which is rebuilt into tabs and pages and written back to the
 * cache. A bean without a tab name is dropped before anything is built, so tab positions and page
 * positions always match. The selected index and the static set of tapped red-dot ids carry state
 * from one rebuild to the next.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeKeyProductResponse;
import com.minofen.insurance.provider.HomeProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Vertical LinearLayout that holds the TabLayout above the ViewPager inflated from its layout; it
 * hides itself when a response has no usable beans.
 */
public class HomeKeyProductComponent extends LinearLayout {
    /**
     * Every guarded method passes this field to PatchProxy.proxy; when the returned result is
     * marked supported, the method returns at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids of red-dot beans whose tab has been selected; the set is static, so it is shared by
     * every instance and lasts while the process lives, and setTab skips the dot for any id in it.
     */
    private static final Set<String> redDotIds = new HashSet<>();
    @BindView(R.id.tab_ll)
    TabLayout tabLayout;
    @BindView(R.id.content_ll)
    ViewPager viewPager;
    /**
     * Position of the tab to select on the next rebuild; onTabSelected updates it and bindData may
     * overwrite it with a showUp bean, and setTab falls back to 0 when it is past the new tab
     * count.
     */
    private int selectedIndex = 0;
    /**
     * One adapter for the component's whole life; setupTabs attaches it to the pager and bindData
     * only swaps its page lists.
     */
    KeyProductPageAdapter pageAdapter = new KeyProductPageAdapter();
    /**
     * True until the first refresh, so only that first network result may move the selection to a
     * showUp bean.
     */
    boolean firstLoad = true;

    public HomeKeyProductComponent(Context context) {
        this(context, null);
    }

    public HomeKeyProductComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come before loadCache, because loadCache binds data into the tab layout and
     * pager that initView inflates and binds.
     */
    public HomeKeyProductComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        loadCache();
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3658, new Class[0], Void.TYPE).isSupported) return;
        setVisibility(VISIBLE);
        setOrientation(VERTICAL);
        // Inflates into this layout itself, so the ButterKnife bind on the next line finds the tab
        // and content views among its children.
        inflate(getContext(), R.layout.home_key_product_component_layout, this);
        ButterKnife.bind(this);
        // Configures tabs and attaches the pager adapter before any data arrives, so the first
        // bindData already has a wired pager.
        setupTabs();
    }

    /**
     * Fills the view at once from the saved response under the cache key, or from the built-in
     * list when nothing is saved; saved data is bound with showUp applied.
     */
    private void loadCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3659, new Class[0], Void.TYPE).isSupported) return;
        HomeKeyProductResponse cache = SpHelper.getObject("Home_Key_Product_Cache_Key", HomeKeyProductResponse.class);
        if (cache == null) {
            loadDefaultData();
        } else {
            bindData(cache, true);
        }
    }

    /**
     * Requests the product list and, on a HomeKeyProductResponse, rebinds the view and then stores
     * the response under the same key loadCache reads; applyShowUp is passed through to bindData.
     */
    private void fetchData(final boolean applyShowUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(applyShowUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3660, new Class[]{boolean.class}, Void.TYPE).isSupported) return;
        HomeProvider homeProvider = new HomeProvider();
        homeProvider.getHomeKeyProduct(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A failed or empty request changes nothing, so whatever was bound before, cached or
            // default, stays on screen.
            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {

            }

            @Override
            public void onDataBack(int requestId, Object obj) {
                if (PatchProxy.proxy(new Object[]{requestId, obj}, this, changeQuickRedirect, false, 3669, new Class[]{int.class, Object.class}, Void.TYPE).isSupported)
                    return;

                // Any other result type is ignored and is not written to the cache.
                if (obj instanceof HomeKeyProductResponse) {
                    bindData((HomeKeyProductResponse) obj, applyShowUp);
                    // Saved after binding, so the next construction starts from this response
                    // instead of the defaults.
                    SpHelper.putObject("Home_Key_Product_Cache_Key", obj);
                }

            }
        });
    }

    /**
     * update data
     */
    public void refresh(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3661, new Class[]{boolean.class}, Void.TYPE).isSupported) return;
        // Passes true only on the first call, letting the server's showUp flag pick the tab once;
        // later refreshes pass false so the tab the user picked is kept, and isRefresh plays no
        // part.
        fetchData(firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * Turns the response into parallel lists, one tab bean and one page list per usable bean, then
     * hands the pages to the adapter and the beans to setTab.
     */
    private void bindData(HomeKeyProductResponse response, boolean applyShowUp) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(applyShowUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3662, new Class[]{HomeKeyProductResponse.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // A null or empty result hides the whole component instead of showing an empty tab strip.
        if (response == null || response.result == null || response.result.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<HomeKeyProductResponse.HomeKeyProductBean> tabs = new ArrayList<>();
        List<List<Object>> items = new ArrayList<>();
        int index = 0;
        for (HomeKeyProductResponse.HomeKeyProductBean b : response.result) {
            // Null beans and beans with an empty tab name are skipped without counting, so index
            // stays equal to the position the bean's tab will get.
            if (b == null) continue;
            if (TextUtils.isEmpty(b.tabName)) continue;

            // When several beans have showUp set, the last one wins; for example result [null, A,
            // B with showUp] gives A index 0 and B index 1, so selectedIndex becomes 1.
            if (applyShowUp && b.showUp) {
                selectedIndex = index;
            }
            tabs.add(b);
            List<Object> typedBeans = new ArrayList<>();
            // Type "0", in any case, wraps the bean as ItemTypeOne; every other value, null
            // included, wraps it as ItemTypeTwo, and the wrapper class picks the card layout in
            // the page adapter.
            if ("0".equalsIgnoreCase(b.type)) {
                typedBeans.add(new ItemTypeOne(b));
            } else {
                typedBeans.add(new ItemTypeTwo(b));
            }
            items.add(typedBeans);

            // Each page list holds exactly one wrapped bean, so each page shows a single card.
            index++;
        }

        // Pages are replaced before tabs are built, because setTab ends by selecting a tab, which
        // moves the pager to that position and needs the new page count.
        pageAdapter.setPageItems(items);

        setTab(tabs);
    }

    /**
     * Sets up the tab strip once: minimum tab width, scrolling mode, a hidden built-in indicator,
     * a listener that restyles the custom tab views, and two-way linking with the pager.
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3663, new Class[0], Void.TYPE).isSupported) return;

        setTabMinWidth();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The standard indicator is hidden because each custom tab view has its own indicator view
        // that onTabSelected shows or hides.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Stores the position, restyles every custom tab view so only the chosen one has bold
            // dark text and a visible indicator, then moves the pager and records a tapped red
            // dot.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 3670, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported)
                    return;

                int position = tab.getPosition();
                selectedIndex = position;
                HomeKeyProductResponse.HomeKeyProductBean bean = null;
                if (tab.getTag() instanceof HomeKeyProductResponse.HomeKeyProductBean) {
                    bean = (HomeKeyProductResponse.HomeKeyProductBean) tab.getTag();
                }
                // Walks all tabs, not only the old and new ones, so the styling is correct even
                // after setTab rebuilds the tabs with none selected.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabItem = tabLayout.getTabAt(i);
                    if (tabItem == null) continue;
                    View tabView = tabItem.getCustomView();
                    if (tabView == null) continue;
                    TextView title = tabView.findViewById(R.id.title_item);
                    View indicatorView = tabView.findViewById(R.id.indicator_item);
                    SimpleDraweeView iconView = tabView.findViewById(R.id.tab_drawee);
                    View dotView = tabView.findViewById(R.id.dot_item);

                    // Only the selected tab hides its dot and icon; other tabs keep the dot or
                    // icon state that setTab gave them.
                    if (tabItem == tab) {
                        dotView.setVisibility(INVISIBLE);
                        iconView.setVisibility(INVISIBLE);
                        //Set the title of the label to bold
                        title.getPaint().setFakeBoldText(true);
                        title.setTextSize(15);
                        title.setTextColor(Color.parseColor("#333333"));
                        indicatorView.setVisibility(VISIBLE);
                    } else {
                        title.getPaint().setFakeBoldText(false);
                        title.setTextSize(15);
                        title.setTextColor(Color.parseColor("#909090"));
                        indicatorView.setVisibility(INVISIBLE);
                    }
                }
                // Jumps without animation; when the selection came from a swipe, the pager is
                // already on this page and the call changes nothing.
                viewPager.setCurrentItem(position, false);
                //record the already click tab, the red dot is not display next time.
                if (bean != null && bean.redDot) {
                    // Remembering the id means the next setTab leaves this tab's red dot hidden
                    // and loads its icon instead.
                    redDotIds.add(bean.id);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // TabLayoutOnPageChangeListener selects the matching tab when the user swipes, which runs
        // onTabSelected and keeps the styling in step.
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Sets the smallest width of a scrollable tab to 20 dp, in pixels, by writing the TabLayout
     * field directly.
     */
    private void setTabMinWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3664, new Class[0], Void.TYPE).isSupported) return;
        int minWidth = DeviceUtils.dpToPxDensity(getContext(), 20f);
        // TabLayout offers no public setter for the scrollable tab minimum width
        try {
            // The field is looked up by name, so it must exist under that name in the material
            // library in use.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, minWidth);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Rebuilds every tab from the beans: title, red dot or icon, divider, and the bean as the
     * tab's tag, then selects the stored index.
     */
    private void setTab(List<HomeKeyProductResponse.HomeKeyProductBean> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3665, new Class[]{List.class}, Void.TYPE).isSupported)
            return;

        if (result == null) return;
        // Clears the old tabs first, so repeated binds do not pile up tabs.
        tabLayout.removeAllTabs();

        int selectPosition = 0;
        for (HomeKeyProductResponse.HomeKeyProductBean bean : result) {
            // indexOf returns the first bean that is equal, so the position depends on how the
            // bean class defines equality.
            int position = result.indexOf(bean);

            // Inflated with this as parent only for layout params and not attached, since the tab
            // takes ownership of the view.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.home_key_product_title_item_layout, this, false);
            TextView title = tabView.findViewById(R.id.title_item);
            title.setText(bean.tabName);
            View dotView = tabView.findViewById(R.id.dot_item);

            SimpleDraweeView iconView = tabView.findViewById(R.id.tab_drawee);
            iconView.setVisibility(INVISIBLE);

            GradientDrawable sd = new GradientDrawable();
            sd.setColor(Color.parseColor("#FF5050"));
            sd.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 8));
            dotView.setBackground(sd);

            // A red dot and an icon never show together: the dot shows for a red-dot bean not yet
            // tapped, otherwise the icon is loaded, or left hidden when the bean has no tab
            // picture.
            if (bean.redDot && !redDotIds.contains(bean.id)) {
                dotView.setVisibility(VISIBLE);
            } else {
                dotView.setVisibility(INVISIBLE);

                loadTabIcon(iconView, bean);
            }

            View dividerView = tabView.findViewById(R.id.divider_item);
            // Hides the divider after the last tab only; with three tabs, positions 0 and 1 show
            // it and position 2 does not.
            if (position == result.size() - 1) {
                dividerView.setVisibility(GONE);
            } else {
                dividerView.setVisibility(VISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            tab.setTag(bean);
            // Added without selecting, so onTabSelected does not fire for each new tab; the single
            // select below styles the whole strip once.
            tabLayout.addTab(tab, false);

            // Falls back to tab 0 when the stored index is past the new tab count; for example
            // selectedIndex 4 with 3 tabs selects tab 0.
            if (selectedIndex < result.size()) {
                selectPosition = selectedIndex;
            }
        }
        // Selecting after the loop lets onTabSelected see every tab, restyle them all and move the
        // pager to the matching page.
        TabLayout.Tab tab = tabLayout.getTabAt(selectPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Shows the bean's tab picture in the icon view and, once the image is loaded, matches the
     * view's aspect ratio to the image.
     */
    private void loadTabIcon(SimpleDraweeView iconView, HomeKeyProductResponse.HomeKeyProductBean bean) {
        if (PatchProxy.proxy(new Object[]{iconView, bean}, this, changeQuickRedirect, false, 3666, new Class[]{SimpleDraweeView.class, HomeKeyProductResponse.HomeKeyProductBean.class}, Void.TYPE).isSupported)
            return;

        // No bean or an empty picture URL keeps the icon hidden, leaving only the title.
        if (bean == null || TextUtils.isEmpty(bean.tabPic)) {
            iconView.setVisibility(INVISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
            ImageLoader.display(iconView, bean.tabPic, false, new ImageLoader.ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    applyAspectRatio(id, (ImageInfo) imageInfo, animatable);
                }

                // Once the final image is known, its width divided by its height becomes the
                // view's aspect ratio; for example a 120 by 40 image gives 3.0, so the view is
                // three times as wide as it is tall.
                public void applyAspectRatio(String id, ImageInfo imageInfoResult, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfoResult, animatable}, this, changeQuickRedirect, false, 3671, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported)
                        return;

                    if (imageInfoResult == null) {
                        return;
                    }

                    int width = imageInfoResult.getWidth();
                    int height = imageInfoResult.getHeight();
                    float realRatio = width * 1.0f / height;
                    iconView.setAspectRatio(realRatio);
                }
            });
        }

    }

    /**
     * Loads any image URL into the view and, like loadTabIcon, applies the loaded image's
     * width-to-height ratio; the card holders use it for their button icons.
     */
    private void loadImage(SimpleDraweeView iconView, String iconUrl) {
        if (PatchProxy.proxy(new Object[]{iconView, iconUrl}, this, changeQuickRedirect, false, 3667, new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported)
            return;

        ImageLoader.display(iconView, iconUrl, false, new ImageLoader.ImageLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                applyAspectRatio(id, (ImageInfo) imageInfo, animatable);
            }

            public void applyAspectRatio(String id, ImageInfo imageInfoResult, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfoResult, animatable}, this, changeQuickRedirect, false, 3672, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported)
                    return;

                if (imageInfoResult == null) {
                    return;
                }

                int width = imageInfoResult.getWidth();
                int height = imageInfoResult.getHeight();
                float realRatio = width * 1.0f / height;

                iconView.setAspectRatio(realRatio);
            }
        });
    }


    /**
     * Marks a bean for the first card layout; the adapter matches the wrapper's class to pick the
     * holder.
     */
    private class ItemTypeOne {
        HomeKeyProductResponse.HomeKeyProductBean bean;

        ItemTypeOne(HomeKeyProductResponse.HomeKeyProductBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Marks a bean for the second card layout, chosen for any bean whose type is not "0".
     */
    private class ItemTypeTwo {
        HomeKeyProductResponse.HomeKeyProductBean bean;

        ItemTypeTwo(HomeKeyProductResponse.HomeKeyProductBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Builds one horizontal RecyclerView per page from the list of wrapped beans at that position,
     * with holders chosen by wrapper class.
     */
    class KeyProductPageAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until the first setPageItems call, in which case getCount reports 0 pages.
         */
        private List<List<Object>> pageItems;

        /**
         * Replaces the page lists and tells the pager to rebuild; with getItemPosition below,
         * every existing page is dropped and built again.
         */
        void setPageItems(List<List<Object>> pageItems) {
            if (PatchProxy.proxy(new Object[]{pageItems}, this, changeQuickRedirect, false, 3676, new Class[]{List.class}, Void.TYPE).isSupported)
                return;

            this.pageItems = pageItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3673, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported)
                return (Integer) proxyResult.result;

            return pageItems != null ? pageItems.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page reports itself as gone, so notifyDataSetChanged destroys and recreates
            // all pages instead of keeping stale lists.
            return POSITION_NONE;
        }


        /**
         * Creates the page for one position, adds it to the container and returns the RecyclerView
         * itself, which isViewFromObject then matches by identity.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 3674, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }

            RecyclerView recyclerView = new RecyclerView(getContext());
            // Nested scrolling is turned off so the horizontal list does not pass scroll events to
            // an outer scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3679, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported)
                        return;

                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The page's list is read directly by position, so pageItems must be set and hold at
            // least position + 1 entries when the pager asks for a page.
            BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext(), pageItems.get(position));
            // Maps each wrapper class to a factory, so an ItemTypeOne gets the first card layout
            // and an ItemTypeTwo the second.
            adapter.registerHolder(ItemTypeOne.class, this::createItemOneHolder)
                    .registerHolder(ItemTypeTwo.class, this::createItemTwoHolder);


            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            // The pager only shows what instantiateItem adds to the container, and destroyItem
            // removes the same view later.
            container.addView(recyclerView, layoutParams);

            return recyclerView;
        }

        /**
         * Inflates the first card layout, gives its two small dots rounded backgrounds of one
         * color and its button a left-to-right gradient with 19 dp corners, then returns a holder
         * that fills the card from an ItemTypeOne.
         */
        private BaseRecyclerViewHolder createItemOneHolder(ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3678, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
            if (proxyResult.isSupported)
                return (BaseRecyclerViewHolder) proxyResult.result;

            View buttonOne = LayoutInflater.from(getContext()).inflate(R.layout.home_key_product_content_item_one_layout, parent, false);
            int color = Color.parseColor("#00CAD4");
            int roundCorner = DeviceUtils.dpToPxDensity(getContext(), 6f);
            View dotItemOne = buttonOne.findViewById(R.id.dot_item_one);
            GradientDrawable one = new GradientDrawable();
            one.setColor(color);
            one.setCornerRadius(roundCorner);
            dotItemOne.setBackground(one);

            View dotItemTwo = buttonOne.findViewById(R.id.dot_item_two);
            GradientDrawable two = new GradientDrawable();
            two.setColor(color);
            two.setCornerRadius(roundCorner);
            dotItemTwo.setBackground(two);

            TextView tv = buttonOne.findViewById(R.id.button_item);
            GradientDrawable buttonBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#06DDB1"), Color.parseColor("#33CA83")});
            buttonBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 19f));
            tv.setBackground(buttonBg);

            // The holder keeps the inflated card, and bind looks views up within it through
            // findViewCached.
            return new BaseRecyclerViewHolder<Object, View>(getContext(), buttonOne) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bind(int position, Object data) {
                    if (PatchProxy.proxy(new Object[]{position, data}, this, changeQuickRedirect, false, 3683, new Class[]{int.class, Object.class}, Void.TYPE).isSupported)
                        return;

                    TextView title = (TextView) findViewCached(R.id.title_item);
                    View descLl1 = findViewCached(R.id.description_ll_one);
                    TextView desc1 = (TextView) findViewCached(R.id.description_item_one);

                    View descLl2 = findViewCached(R.id.description_ll_two);
                    TextView desc2 = (TextView) findViewCached(R.id.description_item_two);

                    View priceLl = findViewCached(R.id.price_ll);
                    TextView priceValue = (TextView) findViewCached(R.id.price_value_item);
                    TextView priceDesc = (TextView) findViewCached(R.id.price_desc_item);

                    TextView button = (TextView) findViewCached(R.id.button_item);

                    View welfareLl = findViewCached(R.id.welfare_ll);
                    SimpleDraweeView welfareDrawee = (SimpleDraweeView) findViewCached(R.id.welfare_drawee);

                    // Optional rows are hidden first on every bind, so a reused holder never keeps
                    // rows from the bean it showed before.
                    descLl1.setVisibility(GONE);
                    descLl2.setVisibility(GONE);
                    priceLl.setVisibility(GONE);
                    welfareLl.setVisibility(GONE);

                    SimpleDraweeView imageView = (SimpleDraweeView) findViewCached(R.id.bottom_drawee);
                    // Data that is not an ItemTypeOne, or a wrapper with a null bean, leaves the
                    // card with its optional rows hidden.
                    if (data instanceof ItemTypeOne) {
                        ItemTypeOne itemTypeOne = (ItemTypeOne) data;
                        HomeKeyProductResponse.HomeKeyProductBean bean = itemTypeOne.bean;
                        if (bean == null) return;

                        ImageLoader.display(imageView, bean.imageUrl);
                        title.setText(bean.title);
                        button.setText(bean.btnValue);

                        if (!TextUtils.isEmpty(bean.descrip1)) {
                            descLl1.setVisibility(VISIBLE);
                            desc1.setText(bean.descrip1);
                        }

                        // Price wins over the second description: with no price the second
                        // description row shows, and with a price the price row shows instead; the
                        // built-in list shows the second description for its first bean and the
                        // price row for its second.
                        if (!TextUtils.isEmpty(bean.descrip2) && TextUtils.isEmpty(bean.price)) {
                            priceLl.setVisibility(GONE);
                            descLl2.setVisibility(VISIBLE);
                            desc2.setText(bean.descrip2);
                        } else if (!TextUtils.isEmpty(bean.price)) {
                            descLl2.setVisibility(GONE);
                            priceLl.setVisibility(VISIBLE);
                            priceValue.setText(bean.price);
                            priceDesc.setText("起");
                        }

                        // A button icon shows the welfare row and loads the icon with its own
                        // aspect ratio; without one the row stays hidden.
                        if (!TextUtils.isEmpty(bean.btnIcon)) {
                            welfareLl.setVisibility(VISIBLE);
                            loadImage(welfareDrawee, bean.btnIcon);
                        } else {
                            welfareLl.setVisibility(GONE);
                        }

                        // The listener is set again on every bind, so a reused card always routes
                        // with the bean it now shows.
                        buttonOne.setOnClickListener(v -> handleClick(bean, v));
                    }

                }

                // Opens the bean's button URL through AppRouter, then logs the bean's button code,
                // or "eventid:2018A_" plus the bean id when the code is empty.
                private void handleClick(HomeKeyProductResponse.HomeKeyProductBean bean, View source) {
                    if (PatchProxy.proxy(new Object[]{bean, source}, this, changeQuickRedirect, false, 3684, new Class[]{HomeKeyProductResponse.HomeKeyProductBean.class, View.class}, Void.TYPE).isSupported)
                        return;

                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(HomeKeyProductComponent.this.getContext(), bean.btnUrl);
                    if (TextUtils.isEmpty(bean.btnCode)) {
                        AppLogger.getInstance().logTrace("eventid:2018A_" + bean.id);
                    } else {
                        AppLogger.getInstance().logTrace(bean.btnCode);
                    }
                }
            };
        }

        /**
         * Inflates the second card layout, gives its button the same gradient as the first card,
         * and returns a holder that fills the card from an ItemTypeTwo.
         */
        private BaseRecyclerViewHolder createItemTwoHolder(ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3677, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
            if (proxyResult.isSupported)
                return (BaseRecyclerViewHolder) proxyResult.result;


            View buttonOne = LayoutInflater.from(getContext()).inflate(R.layout.home_key_product_content_item_two_layout, parent, false);

            TextView tv = buttonOne.findViewById(R.id.button_item);
            GradientDrawable buttonBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#06DDB1"), Color.parseColor("#33CA83")});
            buttonBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 19f));
            tv.setBackground(buttonBg);

            // Unlike the first card, this holder does not reset visibility up front; each view it
            // shows is set to visible or hidden on every bind of an ItemTypeTwo.
            return new BaseRecyclerViewHolder<Object, View>(getContext(), buttonOne) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bind(int position, Object data) {
                    if (PatchProxy.proxy(new Object[]{position, data}, this, changeQuickRedirect, false, 3680, new Class[]{int.class, Object.class}, Void.TYPE).isSupported)
                        return;

                    TextView title = (TextView) findViewCached(R.id.title_item);
                    TextView price = (TextView) findViewCached(R.id.price_item);
                    TextView descripton = (TextView) findViewCached(R.id.descripton_item);
                    TextView button = (TextView) findViewCached(R.id.button_item);
                    SimpleDraweeView welfareDrawee = (SimpleDraweeView) findViewCached(R.id.welfare_drawee);
                    SimpleDraweeView titleDrawee = (SimpleDraweeView) findViewCached(R.id.title_drawee);

                    // Data that is not an ItemTypeTwo, or a wrapper with a null bean, leaves the
                    // views as they were.
                    if (data instanceof ItemTypeTwo) {
                        ItemTypeTwo item = (ItemTypeTwo) data;
                        HomeKeyProductResponse.HomeKeyProductBean bean = item.bean;
                        if (bean == null) return;

                        title.setText(bean.title);

                        // An empty price is made invisible rather than gone, so it keeps its space
                        // in the layout.
                        if (TextUtils.isEmpty(bean.price)) {
                            price.setVisibility(INVISIBLE);
                        } else {
                            price.setVisibility(VISIBLE);
                            price.setText(bean.price);
                        }

                        if (TextUtils.isEmpty(bean.titleTag)) {
                            titleDrawee.setVisibility(GONE);
                        } else {
                            titleDrawee.setVisibility(VISIBLE);
                            ImageLoader.display(titleDrawee, bean.titleTag);
                        }

                        // Joins the two subtitles with " | " only when both are present; "A" and
                        // "B" give "A | B", only "B" gives "B", and only "A" gives "A".
                        String desc = bean.subTitle1;
                        if (!TextUtils.isEmpty(bean.subTitle2)) {
                            desc = TextUtils.isEmpty(desc) ? bean.subTitle2 : desc + " | " + bean.subTitle2;
                        }
                        descripton.setText(desc);
                        button.setText(bean.btnValue);

                        ImageLoader.display(welfareDrawee, bean.cardPic);

                        // One listener serves the whole card and, when there is no card URL, the
                        // card picture too.
                        OnClickListener h = v -> handleButtonClick(bean, v);

                        SimpleDraweeView drawee = (SimpleDraweeView) findViewCached(R.id.drawee_extra);
                        if (!TextUtils.isEmpty(bean.btnIcon)) {
                            drawee.setVisibility(VISIBLE);
                            loadImage(drawee, bean.btnIcon);
                        } else {
                            drawee.setVisibility(GONE);
                        }

                        // Without a card URL a tap on the card picture acts like a tap on the
                        // button; with one it goes to the card route instead.
                        if (TextUtils.isEmpty(bean.cardurl)) {
                            welfareDrawee.setOnClickListener(h);
                        } else {
                            welfareDrawee.setOnClickListener(v -> handleCardClick(bean, v));
                        }
                        // The whole card uses the button action, so a tap anywhere outside the
                        // card picture routes through handleButtonClick.
                        buttonOne.setOnClickListener(h);
                    }
                }

                // Same routing and logging as the first card's handler: go to the button URL, then
                // log the button code or the id-based fallback.
                private void handleButtonClick(HomeKeyProductResponse.HomeKeyProductBean bean, View source) {
                    if (PatchProxy.proxy(new Object[]{bean, source}, this, changeQuickRedirect, false, 3682, new Class[]{HomeKeyProductResponse.HomeKeyProductBean.class, View.class}, Void.TYPE).isSupported)
                        return;

                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(HomeKeyProductComponent.this.getContext(), bean.btnUrl);
                    if (TextUtils.isEmpty(bean.btnCode)) {
                        AppLogger.getInstance().logTrace("eventid:2018A_" + bean.id);
                    } else {
                        AppLogger.getInstance().logTrace(bean.btnCode);
                    }
                }

                // Goes to the card URL and logs the bean's offer code, with no fallback when that
                // code is empty.
                private void handleCardClick(HomeKeyProductResponse.HomeKeyProductBean bean, View source) {
                    if (PatchProxy.proxy(new Object[]{bean, source}, this, changeQuickRedirect, false, 3681, new Class[]{HomeKeyProductResponse.HomeKeyProductBean.class, View.class}, Void.TYPE).isSupported)
                        return;

                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(HomeKeyProductComponent.this.getContext(), bean.cardurl);
                    AppLogger.getInstance().logTrace(bean.offerCode);
                }
            };
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 3675, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                return;

            // Removes the RecyclerView that instantiateItem added, since the pager passes that
            // view back as the page object.
            container.removeView((View) object);
        }
    }

    // Built-in tabs shown when nothing has been cached yet
    private void loadDefaultData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3668, new Class[0], Void.TYPE).isSupported) return;
        // Builds a fixed response of four beans, all of type "0", so every default page uses the
        // first card layout.
        HomeKeyProductResponse response = new HomeKeyProductResponse();
        List<HomeKeyProductResponse.HomeKeyProductBean> list = new ArrayList<>();
        response.result = list;

        HomeKeyProductResponse.HomeKeyProductBean item_one = new HomeKeyProductResponse.HomeKeyProductBean();
        item_one.tabName = "百万医疗";
        item_one.title = "600万保额保障中";
        item_one.descrip1 = "疾病住院和意外都能赔";
        item_one.descrip2 = "首月2元，次月13元起";
        item_one.btnUrl = "https://a.insurer.example/gp/83841347";
        item_one.btnValue = "立即投保";
        item_one.type = "0";
        list.add(item_one);

        HomeKeyProductResponse.HomeKeyProductBean item_two = new HomeKeyProductResponse.HomeKeyProductBean();
        item_two.tabName = "尊享e生";
        item_two.title = "尊享e生百万医疗险";
        item_two.descrip1 = "最高600万保额 | 100种重疾医疗";
        item_two.price = "136";
        item_two.btnUrl = "  https://a.insurer.example/gp/83755233";
        item_two.btnValue = "立即投保";
        item_two.type = "0";
        list.add(item_two);

        HomeKeyProductResponse.HomeKeyProductBean item_three = new HomeKeyProductResponse.HomeKeyProductBean();
        item_three.tabName = "示例经纪";
        item_three.title = "1对1定制保障方案";
        item_three.descrip1 = "手把手帮你挑保险";
        item_three.descrip2 = "福利价9.9元";
        item_three.btnUrl = "https://plan.broker.example/custom/guide";
        item_three.btnValue = "立即定制";
        item_three.type = "0";
        list.add(item_three);

        HomeKeyProductResponse.HomeKeyProductBean item_four = new HomeKeyProductResponse.HomeKeyProductBean();
        item_four.tabName = "车险报价";
        item_four.title = "保骉车险，极速购买";
        item_four.descrip1 = "报价精准 | 网上价格更优惠";
        item_four.descrip2 = "免费代驾 | 无限次免费道路救援";
        item_four.btnUrl = "zaapp://zai.home.tab?params={\"tab\":\"App_MainTab_Car\"}";
        item_four.btnValue = "立即询价";
        item_four.type = "0";
        list.add(item_four);

        // Bound with showUp ignored, so the default list opens on the stored index, which is still
        // 0 when this runs from the constructor.
        bindData(response, false);
    }
}
