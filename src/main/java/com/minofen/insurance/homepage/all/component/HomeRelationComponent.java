/*
 * Shows a home-page block of insurance products grouped under relation tabs. On construction the
 * view inflates its layout and wires a vertical list whose rows are ProductBlockView blocks. It
 * then shows either the response cached for the current account or a built-in default. refresh
 * asks HomeProvider for fresh data, caches it and shows it. showResponse hides the block when
 * there is no data; otherwise setTab picks a layout from the first tab's version. Version A lists
 * the first tab's filtered contents with no tab strip, and version B builds a tab strip whose
 * clicks swap the listed contents and the target of the more link.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeRelationComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by ButterKnife.bind in init, so these four fields are null until the layout has been
     * inflated.
     */
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.view_pager)
    RecyclerView recyclerView;
    @BindView(R.id.more_ll)
    View moreLL;
    @BindView(R.id.title_ll)
    View titleLL;

    /**
     * Holds one ProductBlockView row per HomeRelationContent of the shown tab; its items are
     * replaced on each setTab or tab click.
     */
    private BaseRecyclerViewAdapter<HomeRelationContent> adapter;
    /**
     * Index of the highlighted tab, kept across refreshes so the same tab is selected again, and
     * reset to 0 when a new list is too short for it.
     */
    private int selectedTab = 0;

    /**
     * Decided from the first tab on each setTab. ProductBlockView.bind also reads it, so it must
     * be set before the list items are replaced.
     */
    private Version version = Version.A;


    public HomeRelationComponent(Context context) {
        this(context, null);
    }

    /**
     * Inflation and binding in init must come before loadFromCache, because showing a response
     * touches the bound views and the adapter.
     */
    public HomeRelationComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        loadFromCache();
    }

    void init() {
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body. Every method below opens with the same check and, where it returns a value, hands
        // back the proxy's result instead.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3783, new Class[0], void.class).isSupported) {
            return;
        }
        // Stays hidden until a response with at least one tab is shown.
        setVisibility(GONE);
        inflate(getContext(), R.layout.home_relation_component_layout, this);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerViewAdapter<>(getContext());
        // Each HomeRelationContent item gets its holder from createBlockHolder.
        adapter.registerHolder(HomeRelationContent.class, this::createBlockHolder);
        recyclerView.setAdapter(adapter);
    }

    private BaseRecyclerViewHolder createBlockHolder(ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 3793,
                new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
        if (proxyResult.isSupported) {
            return (BaseRecyclerViewHolder) proxyResult.result;
        }
        ProductBlockView blockView = new ProductBlockView(getContext());
        return new BaseRecyclerViewHolder<HomeRelationContent, ProductBlockView>(getContext(), blockView) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onBindView(int position, ProductBlockView view, HomeRelationContent content) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), view, content}, this, changeQuickRedirect, false, 3794,
                        new Class[]{int.class, ProductBlockView.class, HomeRelationContent.class}, void.class).isSupported) {
                    return;
                }
                // The block learns its place from the adapter count. With three items, position 0
                // is first and position 2 is last, which the block uses to hide the divider under
                // the final block in version A.
                view.bind(content, position == 0, position == HomeRelationComponent.this.adapter.getItemCount() - 1);
            }
        };
    }

    public void refresh(boolean changed) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3784,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Each call fetches from the network; the result arrives later in the DataCallback.
        requestData();
    }

    void loadFromCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3785, new Class[0], void.class).isSupported) {
            return;
        }
        // The cache key combines the current account id with a fixed name, so each account starts
        // from the last response that requestData stored for it.
        HomeRelationResponse response = SpHelper.getObject(UserManager.getInstance().getAccountId(), "Cache_Key_Home_Relation", HomeRelationResponse.class);
        // With nothing cached, the built-in default fills the block instead of leaving it hidden.
        if (response == null) {
            showResponse(buildDefaultResponse());
        } else {
            showResponse(response);
        }
    }


    void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3786, new Class[0], void.class).isSupported) {
            return;
        }
        new HomeProvider().getHomeRelation(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDataBack(int flag, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(flag), obj}, this, changeQuickRedirect, false, 3795,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Results of any other type, and onNoData calls, leave both the shown data and the
                // cache as they were.
                if (obj instanceof HomeRelationResponse) {
                    // The response is stored before it is shown, so the next construction for this
                    // account starts from it.
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "Cache_Key_Home_Relation", obj);
                    HomeRelationComponent.this.showResponse((HomeRelationResponse) obj);
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase response) {
            }
        });
    }

    private void showResponse(HomeRelationResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3787,
                new Class[]{HomeRelationResponse.class}, void.class).isSupported) {
            return;
        }
        // A null response, a null result or an empty tab list hides the whole component. Otherwise
        // the list has at least one tab, so setTab can read tabList.get(0).
        if (response == null || response.result == null || response.result.size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setTab(response.result);
        }
    }

    private void setTab(List<HomeRelationTab> tabList) {
        if (PatchProxy.proxy(new Object[]{tabList}, this, changeQuickRedirect, false, 3788, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        tabLayout.removeAllViews();

        // Keeps the index valid for a shorter list; for example, a selection of 3 with a new
        // two-tab list falls back to tab 0.
        if (selectedTab >= tabList.size()) {
            selectedTab = 0;
        }
        // Only the first tab's version is read. Anything other than "A", ignoring case and
        // including null, means version B. The default response sets no version, so it shows as B.
        if ("A".equalsIgnoreCase(tabList.get(0).version)) {
            version = Version.A;
        } else {
            version = Version.B;
        }
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int itemWidth = DeviceUtils.dpToPxDensity(getContext(), 76.0F);
        int margin = DeviceUtils.dpToPxDensity(getContext(), 15.0F);
        int count = tabList.size();
        int space;

        if (version == Version.A) {
            titleLL.setVisibility(GONE);
            moreLL.setVisibility(GONE);
            // Version A lists only the first tab, passed through filterContents, which edits that
            // tab's list in place.
            adapter.setItems(filterContents(tabList.get(0).contents));
        } else {
            titleLL.setVisibility(VISIBLE);
            moreLL.setVisibility(VISIBLE);

            // Three or four tabs are spread evenly: the width left after both outer margins and
            // all tab widths is split into count - 1 gaps. For example, width 1080, itemWidth 228,
            // margin 45 and count 4 give (1080 - 90 - 912) / 3 = 26. Any other count uses the
            // margin as the gap.
            if (count > 2 && count <= 4) {
                space = (width - margin * 2 - itemWidth * count) / (count - 1);
            } else {
                space = margin;
            }
            tabLayout.removeAllViews();
            for (HomeRelationTab tab : tabList) {
                // The position found here is captured by the click lambda, which tells onTabClick
                // which tab was tapped.
                int index = tabList.indexOf(tab);
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.home_relation_tab_item_layout, tabLayout, false);
                textView.setText(tab.tabName);
                textView.setOnClickListener(v -> onTabClick(index, tab, tabList, v));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
                // The first tab gets the outer left margin. The last tab gets a gap before it and
                // the outer right margin, and middle tabs get only the gap. A single tab matches
                // the first branch, so it gets only the left margin.
                if (index == 0) {
                    params.leftMargin = margin;
                } else if (index == count - 1) {
                    params.leftMargin = space;
                    params.rightMargin = margin;
                } else {
                    params.leftMargin = space;
                }
                tabLayout.addView(textView, params);
                if (selectedTab == index) {
                    // Clicking the remembered tab runs onTabClick as a tap would, which loads that
                    // tab's contents and binds the more link.
                    textView.performClick();
                }
            }
        }
    }


    private void onTabClick(int index, HomeRelationTab tab, List tabList, View v) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), tab, tabList, v}, this, changeQuickRedirect, false, 3791,
                new Class[]{int.class, HomeRelationTab.class, List.class, View.class}, void.class).isSupported) {
            return;
        }
        // Stored so that a later setTab keeps this tab selected.
        selectedTab = index;
        // Only the clicked child is marked selected with white text; every other child gets the
        // grey color.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView itemView = (TextView) tabLayout.getChildAt(i);
            if (i == index) {
                itemView.setSelected(true);
                itemView.setTextColor(Color.WHITE);
            } else {
                itemView.setSelected(false);
                itemView.setTextColor(Color.parseColor("#464646"));
            }
        }
        // Here the tab's contents are set as they are, without passing through filterContents as
        // in version A.
        adapter.setItems(tab.contents);
        // Rebound on each click, so the more link always opens the tabMore of the tab clicked
        // last.
        moreLL.setOnClickListener(v1 -> onMoreClick(tabList, index, v1));
    }

    private void onMoreClick(List tabList, int index, View v) {
        if (PatchProxy.proxy(new Object[]{tabList, new Integer(index), v}, this, changeQuickRedirect, false, 3792,
                new Class[]{List.class, int.class, View.class}, void.class).isSupported) {
            return;
        }
        AppRouter appRouter = new AppRouter();
        // Casts the raw list element back to HomeRelationTab and opens its tabMore target through
        // AppRouter.
        appRouter.navigate(getContext(), ((HomeRelationTab) tabList.get(index)).tabMore);
    }

    /**
     * 过滤数据源
     */
    private List<HomeRelationContent> filterContents(List<HomeRelationContent> contents) {
        // Edits contents in place and returns the same list. It drops null entries, entries with
        // no items, items whose type is neither product nor article, and entries left with no
        // product-type item. For example, [article, banner, product] becomes [article, product],
        // while an entry holding only an article is removed. Types are compared ignoring case, and
        // a null type counts as neither. A null list is returned as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contents}, this, changeQuickRedirect, false, 3789,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (contents != null) {
            Iterator<HomeRelationContent> contentIter = contents.iterator();
            while (contentIter.hasNext()) {
                HomeRelationContent content = contentIter.next();
                if (content == null) {
                    contentIter.remove();
                    continue;
                }
                List<HomeRelationProduct> products = content.contents;
                if (products == null || products.size() == 0) {
                    contentIter.remove();
                    continue;
                }
                boolean hasProduct = false;
                Iterator<HomeRelationProduct> iter = products.iterator();
                while (iter.hasNext()) {
                    HomeRelationProduct product = iter.next();
                    if ("product".equalsIgnoreCase(product.type)) {
                        hasProduct = true;
                    } else if (!"article".equalsIgnoreCase(product.type)) {
                        iter.remove();
                    }
                }
                if (!hasProduct) {
                    contentIter.remove();
                }
            }
        }
        return contents;
    }

    HomeRelationResponse buildDefaultResponse() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3790, new Class[0],
                HomeRelationResponse.class);
        if (proxyResult.isSupported) {
            return (HomeRelationResponse) proxyResult.result;
        }
        // One product instance is shared by all four default tabs, so each tab shows the same item
        // with its custom price text.
        HomeRelationProduct product = new HomeRelationProduct();
        product.setMaterialName("示例百万医疗保险2020");
        product.setMaterialDesc("最高600万保额 | 疾病住院和意外住院都能赔");
        product.customPrice = "首月2元";
        product.setGotoUrl("https://m.insurer.example/gp/83548305?cid=10002542175&templateType=B&bizOrigin=APP_WNTJ");
        product.type = "product";
        // No tab version is set here, so setTab treats the default response as version B and
        // builds four tabs.
        HomeRelationResponse response = new HomeRelationResponse();
        List<HomeRelationTab> tabs = new ArrayList<>();
        response.result = tabs;
        HomeRelationTab tab0 = new HomeRelationTab();
        tabs.add(tab0);
        tab0.contents = new ArrayList<>();
        HomeRelationContent content0 = new HomeRelationContent();
        tab0.contents.add(content0);
        content0.contents = new ArrayList<>();
        content0.contents.add(product);
        tab0.tabName = "为自己";
        content0.tabName = "医疗险";

        HomeRelationTab tab1 = new HomeRelationTab();
        tabs.add(tab1);
        tab1.contents = new ArrayList<>();
        HomeRelationContent content1 = new HomeRelationContent();
        tab1.contents.add(content1);
        content1.contents = new ArrayList<>();
        content1.contents.add(product);
        tab1.tabName = "为配偶";
        content1.tabName = "意外险";

        HomeRelationTab tab2 = new HomeRelationTab();
        tabs.add(tab2);
        tab2.contents = new ArrayList<>();
        HomeRelationContent content2 = new HomeRelationContent();
        tab2.contents.add(content2);
        content2.contents = new ArrayList<>();
        content2.contents.add(product);
        tab2.tabName = "为子女";
        content2.tabName = "重疾险";

        HomeRelationTab tab3 = new HomeRelationTab();
        tabs.add(tab3);
        tab3.contents = new ArrayList<>();
        HomeRelationContent content3 = new HomeRelationContent();
        tab3.contents.add(content3);
        content3.contents = new ArrayList<>();
        content3.contents.add(product);
        tab3.tabName = "为父母";
        content3.tabName = "健康险";

        return response;
    }


    /**
     * Declared as an inner class rather than a static one, so bind can read the outer component's
     * version field.
     */
    class ProductBlockView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        @BindView(R.id.view_pager)
        RecyclerView recyclerView;
        @BindView(R.id.divider_line)
        View divider;
        @BindView(R.id.title)
        TextView titleText;
        @BindView(R.id.more)
        TextView moreText;
        @BindView(R.id.article_content_item)
        TextView articleContent;
        @BindView(R.id.article_ll)
        ViewGroup articleLL;
        /**
         * Lists the block's items other than articles; bind fills it.
         */
        private BaseRecyclerViewAdapter<HomeRelationProduct> productAdapter;

        public ProductBlockView(Context context) {
            super(context);
            init();
        }

        void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3796, new Class[0], void.class).isSupported) {
                return;
            }
            setOrientation(VERTICAL);
            inflate(getContext(), R.layout.home_product_block_layout, this);
            // Binding after inflation fills the six fields through the generated ViewBinding,
            // which fails if any of those ids is missing from the layout.
            ButterKnife.bind(this);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            productAdapter = new BaseRecyclerViewAdapter<>(getContext());
            productAdapter.registerHolder(HomeRelationProduct.class, this::createProductHolder);
            recyclerView.setAdapter(productAdapter);
            // Gives the article row a rounded background with a 4 dp corner radius.
            GradientDrawable backgroundDraw = new GradientDrawable();
            backgroundDraw.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 4.0F));
            backgroundDraw.setColor(Color.parseColor("#FFFBEC"));
            articleLL.setBackground(backgroundDraw);
        }

        private BaseRecyclerViewHolder createProductHolder(ViewGroup viewGroup) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 3800,
                    new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseRecyclerViewHolder) proxyResult.result;
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_product_item_layout, viewGroup, false);
            return new BaseRecyclerViewHolder<HomeRelationProduct, View>(getContext(), view) {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void bind(int i, HomeRelationProduct product) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), product}, this, changeQuickRedirect, false, 3801,
                            new Class[]{int.class, HomeRelationProduct.class}, void.class).isSupported) {
                        return;
                    }
                    SimpleDraweeView imageView = (SimpleDraweeView) findViewCached(R.id.drawee);
                    ImageView arrowImage = (ImageView) findViewCached(R.id.arrow_image);
                    ImageLoader.display(imageView, product.getImageUrl());
                    TextView priceCustom = (TextView) findViewCached(R.id.price_custom);
                    TextView titleView = (TextView) findViewCached(R.id.title);
                    titleView.requestLayout();
                    // Each visibility is set explicitly on every bind, so a reused row never keeps
                    // the state left by the previous product.
                    arrowImage.setVisibility(VISIBLE);
                    SimpleDraweeView extraImage = (SimpleDraweeView) findViewCached(R.id.drawee_extra);
                    // The extra picture shows only when the product has one, and its aspect ratio
                    // follows the image once loading completes.
                    if (TextUtils.isEmpty(product.picture)) {
                        extraImage.setVisibility(GONE);
                    } else {
                        extraImage.setVisibility(VISIBLE);
                        ImageLoader.display(extraImage, product.picture, false, new ImageLoader.ImageLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                                onImageLoaded(id, (ImageInfo) imageInfo, anim);
                            }

                            public void onImageLoaded(String id, ImageInfo imageInfo, Animatable anim) {
                                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect,
                                        false, 3803, new Class[]{String.class, ImageInfo.class, Animatable.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                if (imageInfo == null) {
                                    return;
                                }
                                int imageWidth = imageInfo.getWidth();
                                int imageHeight = imageInfo.getHeight();
                                // A 600 x 200 image gives a ratio of 3.0, so the view's height
                                // becomes one third of its width.
                                extraImage.setAspectRatio(imageWidth * 1.0f / imageHeight);
                            }
                        });
                    }
                    TextView subtitleView = (TextView) findViewCached(R.id.subtitle);
                    TextView priceText = (TextView) findViewCached(R.id.price_amount);
                    priceText.setTypeface(Typeface.createFromAsset(ProductBlockView.this.getContext().getAssets(), "font/DIN-Black.otf"));
                    TextView priceUnitText = (TextView) findViewCached(R.id.price_unit);
                    View bottomLine = findViewCached(R.id.bottom_line);
                    // The last row of the block hides its bottom line; with three products, only
                    // index 2 hides it.
                    if (i == ProductBlockView.this.productAdapter.getItems().size() - 1) {
                        bottomLine.setVisibility(GONE);
                    } else {
                        bottomLine.setVisibility(VISIBLE);
                    }

                    // A custom price text replaces both the numeric price and its unit. Without
                    // one, the price and the unit each show only when non-empty.
                    if (!TextUtils.isEmpty(product.customPrice)) {
                        priceUnitText.setVisibility(GONE);
                        priceText.setVisibility(GONE);
                        priceCustom.setVisibility(VISIBLE);
                        priceCustom.setText(product.customPrice);
                    } else {
                        priceCustom.setVisibility(GONE);
                        if (TextUtils.isEmpty(product.getPrice())) {
                            priceText.setVisibility(GONE);
                        } else {
                            priceText.setVisibility(VISIBLE);
                            priceText.setText(product.getPrice());
                        }

                        if (TextUtils.isEmpty(product.getPriceUnit())) {
                            priceUnitText.setVisibility(GONE);
                        } else {
                            priceUnitText.setVisibility(VISIBLE);
                            priceUnitText.setText(product.getPriceUnit());
                        }
                    }

                    titleView.setText(product.getMaterialName());
                    subtitleView.setText(product.getMaterialDesc());
                    // A tap on the row opens the product through CmsNavigator.
                    getView().setOnClickListener(view -> onItemClick(product, view));
                }

                private void onItemClick(HomeRelationProduct product, View view) {
                    if (PatchProxy.proxy(new Object[]{product, view}, this, changeQuickRedirect, false, 3802,
                            new Class[]{HomeRelationProduct.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    CmsNavigator.getInstance().jumpResource(ProductBlockView.this.getContext(), product);
                }
            };
        }


        public void bind(HomeRelationContent content, boolean isFirst, boolean isLast) {
            if (PatchProxy.proxy(new Object[]{content, new Byte(isFirst ? (byte) 1 : (byte) 0),
                    new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3797,
                    new Class[]{HomeRelationContent.class, boolean.class, boolean.class}, void.class).isSupported) {
                return;
            }
            // A block with no items hides itself, but it still occupies its position in the outer
            // list.
            if (content == null || content.contents == null || content.contents.size() == 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            titleText.setText(content.tabName);
            // Version A uses title size 18, a divider below every block except the last, and a
            // more link only when tabMore is set. Version B drops the divider and the more link
            // and uses size 17.
            if (version == Version.A) {
                if (isLast) {
                    divider.setVisibility(GONE);
                } else {
                    divider.setVisibility(VISIBLE);
                }
                titleText.setTextSize(18);
                if (TextUtils.isEmpty(content.tabMore)) {
                    moreText.setVisibility(GONE);
                } else {
                    moreText.setVisibility(VISIBLE);
                    moreText.setOnClickListener(view -> onMoreClick(content, view));
                }
            } else {
                divider.setVisibility(GONE);
                titleText.setTextSize(17);
                moreText.setVisibility(GONE);
            }

            // Removes every article from a copy of content.contents, so the product list gets only
            // the remaining items. Only the first article found is shown in the article row.
            HomeRelationProduct article = null;
            // Copying keeps content.contents intact, so the same content can be bound again and
            // still show its article.
            List<HomeRelationProduct> products = new ArrayList<>(content.contents);
            Iterator<HomeRelationProduct> productIterator = products.iterator();
            while (productIterator.hasNext()) {
                HomeRelationProduct product = productIterator.next();
                if ("article".equalsIgnoreCase(product.type)) {
                    if (article == null) {
                        article = product;
                    }
                    productIterator.remove();
                }
            }

            productAdapter.setItems(products);

            if (article == null) {
                articleLL.setVisibility(GONE);
            } else {
                articleLL.setVisibility(VISIBLE);
                articleContent.setText(article.getMaterialName());
                // An effectively final copy is needed for the lambda, because article is
                // reassigned inside the loop.
                final HomeRelationProduct article_ = article;
                articleLL.setOnClickListener(view -> onProductClick(article_, view));
            }
        }

        private void onProductClick(HomeRelationProduct product, View v) {
            if (PatchProxy.proxy(new Object[]{product, v}, this, changeQuickRedirect, false, 3798,
                    new Class[]{HomeRelationProduct.class, View.class}, void.class).isSupported) {
                return;
            }
            CmsNavigator.getInstance().jumpResource(getContext(), product);
        }

        /**
         * Opens this block's own tabMore target, separate from the component's tab-level more
         * link.
         */
        private void onMoreClick(HomeRelationContent content, View v) {
            if (PatchProxy.proxy(new Object[]{content, v}, this, changeQuickRedirect, false, 3799,
                    new Class[]{HomeRelationContent.class, View.class}, void.class).isSupported) {
                return;
            }
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(getContext(), content.tabMore);
        }


    }

    /**
     * Root of both the network response and the cached copy; result holds the tabs in display
     * order.
     */
    public static class HomeRelationResponse extends ResponseBase {
        List<HomeRelationTab> result;
    }

    /**
     * Only the first tab's version is read, and tabMore is the target of the version B more link.
     */
    private static class HomeRelationTab implements Serializable {
        String tabName;
        String tabCode;
        String tabMore;
        String version;
        List<HomeRelationContent> contents;
    }

    /**
     * tabName becomes the block title, tabMore its optional more link, and contents its items.
     */
    private static class HomeRelationContent implements Serializable {
        String tabName;
        String tabCode;
        String tabMore;
        List<HomeRelationProduct> contents;
    }

    /**
     * type decides how an item is handled: filterContents keeps product and article items, and
     * bind moves article items out of the list into the article row.
     */
    private static class HomeRelationProduct extends CmsResourceBean.DataBean implements Serializable {
        public String customPrice;
        public String buttonTxt;
        public String picture;
        public String type;
    }

    /**
     * A shows one untabbed list built from the first tab, and B shows a tab strip with a more
     * link.
     */
    enum Version {
        A, B;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
