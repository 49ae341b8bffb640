/*
 * Renders a home-page recommendation block: a header with an optional "more" link, an optional
 * question row, up to two article rows, and a vertical product list that shows six items until
 * expanded. The constructor inflates the layout, binds the view fields through ButterKnife, then
 * draws a cached result, or a built-in default when nothing is cached. refreshIfNeeded can later
 * fetch fresh data from HomePageProvider, redraw it and cache it. Data flows from bindResult to
 * bindLabel, using only the first label, then to setArticle/bindArticle and to the adapter, whose
 * rows are filled by the holder from createHolder. The expanded flag persists across bindLabel
 * calls and collapse taps, and every tap opens the item's URL through UrlRouter and tracks an
 * event ending in the item's materialId.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeRecommendResponse;
import com.minofen.insurance.provider.HomePageProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendComponent extends LinearLayout {
    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.question_content)
    TextView questionContentText;

    @BindView(R.id.question_layout)
    ViewGroup questionLayout;

    @BindView(R.id.question_label)
    TextView questionLabelText;

    @BindView(R.id.collapse_layout)
    ViewGroup collapseLayout;

    @BindView(R.id.collapse_arrow)
    AppCompatImageView collapseArrow;

    @BindView(R.id.collapse_text)
    TextView collapseText;

    @BindView(R.id.view_pager)
    RecyclerView recyclerView;
    /**
     * Created in initView and holding the product rows on screen; each row's bind reads its data
     * size to find the last row.
     */
    private BaseRecyclerViewAdapter<HomeRecommendResponse.HomeRecommendProduct> adapter;

    @BindView(R.id.article_ll)
    LinearLayout articleLL;

    @BindView(R.id.article_content)
    LinearLayout articleContent;

    @BindView(R.id.article_item_one)
    ViewGroup articleItemOne;
    @BindView(R.id.article_item_two)
    ViewGroup articleItemTwo;

    /**
     * Not reset by bindLabel, so after the user expands the list, a later rebind (for example
     * after a fetch) still shows every product.
     */
    private boolean expanded = false;

    public HomeRecommendComponent(Context context) {
        this(context, null);
    }

    /**
     * initView must run before loadCachedResult, because binding a result uses the injected views
     * and the adapter it creates.
     */
    public HomeRecommendComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        loadCachedResult();
    }

    /**
     * Inflates one product row without attaching it to the parent, and returns a holder whose bind
     * fills images, title, subtitle, price and the click target from one product.
     */
    private BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_recommend_item_layout, parent, false);
        return new BaseRecyclerViewHolder<HomeRecommendResponse.HomeRecommendProduct, View>(getContext(), view) {
            @Override
            public void bind(int position, HomeRecommendResponse.HomeRecommendProduct product) {
                SimpleDraweeView drawee = findViewCached(R.id.drawee);
                ImageLoader.display(drawee, product.imageUrl);
                View priceLayout = findViewCached(R.id.price_ll);
                TextView priceCustom = findViewCached(R.id.price_custom);
                TextView title = findViewCached(R.id.title);
                title.requestLayout();
                SimpleDraweeView draweeExtra = findViewCached(R.id.drawee_extra);
                // With no picture URL the extra image is hidden; otherwise it is loaded with a
                // listener that resizes it once the final image arrives.
                if (TextUtils.isEmpty(product.picture)) {
                    draweeExtra.setVisibility(GONE);
                } else {
                    draweeExtra.setVisibility(VISIBLE);
                    ImageLoader.display(draweeExtra, product.picture, false, new ControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            // Final images go to onAnimatedImageSet, which sets the aspect ratio;
                            // intermediate images go to onImageSet, which does nothing.
                            onAnimatedImageSet(id, (ImageInfo) imageInfo, animatable);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            onImageSet(id, (ImageInfo) imageInfo);
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }

                        public void onImageSet(String id, ImageInfo imageInfo) {
                        }

                        // Matches the extra image's aspect ratio to the loaded image
                        public void onAnimatedImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // Without image info the view keeps whatever aspect ratio it already
                            // had.
                            if (imageInfo == null) {
                                return;
                            }
                            int draweeWidth = imageInfo.getWidth();
                            int draweeHeight = imageInfo.getHeight();
                            // Ratio is width over height, so a 300 x 100 image gives 3.0 and the
                            // view's height becomes a third of its width.
                            draweeExtra.setAspectRatio((1.0f * draweeWidth) / draweeHeight);
                        }
                    });

                }
                TextView subtitle = findViewCached(R.id.subtitle);
                TextView priceSymbol = findViewCached(R.id.price_symbol);
                TextView priceAmount = findViewCached(R.id.price_amount);
                // The font is loaded from assets on each bind and applied to both the amount and
                // the custom price text.
                Typeface typeFace = Typeface
                    .createFromAsset(HomeRecommendComponent.this.getContext().getAssets(), "font/DIN-Black.otf");
                priceAmount.setTypeface(typeFace);
                priceCustom.setTypeface(typeFace);
                TextView pricePeriod = findViewCached(R.id.price_period);
                TextView priceDesc = findViewCached(R.id.price_desc);
                View bottomLine = findViewCached(R.id.bottom_line);
                // Hides the divider under the last row only; with six rows shown, position 5 hides
                // it and positions 0 to 4 show it.
                if (position == adapter.getData().size() - 1) {
                    bottomLine.setVisibility(GONE);
                } else {
                    bottomLine.setVisibility(VISIBLE);
                }
                // A non-empty customPrice wins and hides the whole price layout, so price,
                // priceSuffix and priceUnit are then ignored; otherwise each of those three parts
                // is shown only when its own field is non-empty.
                if (!TextUtils.isEmpty(product.customPrice)) {
                    priceCustom.setVisibility(VISIBLE);
                    priceCustom.setText(product.customPrice);
                    priceLayout.setVisibility(GONE);
                } else {
                    priceCustom.setVisibility(GONE);
                    priceLayout.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(product.price)) {
                        priceSymbol.setVisibility(GONE);
                        priceAmount.setVisibility(GONE);
                    } else {
                        priceSymbol.setVisibility(VISIBLE);
                        priceAmount.setVisibility(VISIBLE);
                        priceAmount.setText(product.price);
                    }
                    if (TextUtils.isEmpty(product.priceSuffix)) {
                        pricePeriod.setVisibility(GONE);
                    } else {
                        pricePeriod.setVisibility(VISIBLE);
                        pricePeriod.setText(product.priceSuffix);
                    }
                    if (TextUtils.isEmpty(product.priceUnit)) {
                        priceDesc.setVisibility(GONE);
                    } else {
                        priceDesc.setVisibility(VISIBLE);
                        priceDesc.setText(product.priceUnit);
                    }
                }

                title.setText(product.productName);
                subtitle.setText(product.materialDesc);
                // The listener is set again on every bind, so a recycled row opens the product it
                // now shows rather than an earlier one.
                getView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter router = new UrlRouter();
                        router.open(HomeRecommendComponent.this.getContext(), product.gotoUrl);
                        // The event id is a fixed prefix plus materialId; article, more and
                        // question taps use the same scheme.
                        EventTracker.getInstance().trackEvent("eventid:2018A_" + product.materialId);
                    }
                });
            }
        };
    }

    /**
     * Opens the article's gotoUrl and tracks an event with its materialId; the view argument is
     * not used.
     */
    private void onArticleClick(HomeRecommendResponse.HomeRecommendArticle article, View view) {
        UrlRouter router = new UrlRouter();
        router.open(getContext(), article.gotoUrl);
        EventTracker.getInstance().trackEvent("eventid:2018A_" + article.materialId);
    }

    /**
     * Opens the more link and tracks an event with its materialId.
     */
    private void onMoreClick(HomeRecommendResponse.HomeRecommendMore more, View view) {
        UrlRouter router = new UrlRouter();
        router.open(getContext(), more.moreUrl);
        EventTracker.getInstance().trackEvent("eventid:2018A_" + more.materialId);
    }

    /**
     * Opens the question's url and tracks an event with its materialId.
     */
    private void onQuestionClick(HomeRecommendResponse.HomeRecommendQuestion question, View view) {
        UrlRouter router = new UrlRouter();
        router.open(getContext(), question.url);
        EventTracker.getInstance().trackEvent("eventid:2018A_" + question.materialId);
    }

    private void bindResult(HomeRecommendResponse.HomeRecommendResult result) {
        // A null result or an empty dataList hides the whole component.
        if (result == null || result.dataList == null || result.dataList.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        HomeRecommendResponse.HomeRecommendMore more = result.moreInfo;
        // The more link is hidden and the title reset to its fixed default before moreInfo is
        // applied, so a rebind without moreInfo does not keep the previous title or link.
        moreText.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText("为你推荐");
        if (more != null) {
            if (!TextUtils.isEmpty(more.title)) {
                titleText.setText(more.title);
            }

            if (!TextUtils.isEmpty(more.moreText)) {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(more.moreText);
                moreText.setOnClickListener(v -> onMoreClick(more, v));
            }
        }

        // Only the first label in dataList is drawn; any further labels are not shown.
        HomeRecommendResponse.HomeRecommendLabel label = result.dataList.get(0);
        bindLabel(label);

    }

    void initView() {
        // The component stays hidden until a bound result has at least one product.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated children here, and ButterKnife.bind must
        // follow so that the fields point at them.
        inflate(getContext(), R.layout.home_recommend_component_layout, this);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // Background for the question label: 2 dp corners, a 1 dp orange stroke and a white fill.
        GradientDrawable questionLabelDrawable = new GradientDrawable();
        questionLabelDrawable.setCornerRadius(DensityUtils2.dpToPx(getContext(), 2));
        questionLabelDrawable.setStroke(DensityUtils2.dpToPx(getContext(), 1), Color.parseColor("#EC9131"));
        questionLabelDrawable.setColor(Color.WHITE);

        questionLabelText.setBackground(questionLabelDrawable);

        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new BaseRecyclerViewAdapter<>(getContext());
        // Every HomeRecommendProduct item gets a holder from createHolder.
        adapter.registerHolder(HomeRecommendResponse.HomeRecommendProduct.class, parent -> createHolder(parent));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills one article slot: a round green dot, the article image and title, and a tap that opens
     * the article.
     */
    public void bindArticle(View articleLay,final HomeRecommendResponse.HomeRecommendArticle article)  {
        SimpleDraweeView imageView = articleLay.findViewById(R.id.bottom_icon);
        View dotItem =(View) articleLay.findViewById(R.id.dot_item);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils2.dpToPx(getContext(), 5));
        drawable.setColor(Color.parseColor("#12C287"));
        dotItem.setBackground(drawable);
        TextView bottomTitle = articleLay.findViewById(R.id.tag_title);
        ImageLoader.display(imageView, article.imageUrl);
        bottomTitle.setText(article.title);
        articleLay.setOnClickListener(v -> onArticleClick(article, v));
    }

    void bindLabel(HomeRecommendResponse.HomeRecommendLabel label) {
        // A label with no products hides the whole component, even if it has articles or a
        // question.
        if (label == null || label.productList == null || label.productList.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setArticle(label.articleList);

        HomeRecommendResponse.HomeRecommendQuestion question = label.qa;
        // Without a question the question row is hidden; otherwise its label, title and tap target
        // are refreshed.
        if (question != null) {
            questionLayout.setVisibility(VISIBLE);
            questionLabelText.setText(question.label);
            questionContentText.setText(question.title);
            questionLayout.setOnClickListener(v -> onQuestionClick(question, v));
        } else {
            questionLayout.setVisibility(GONE);
        }

        final List<HomeRecommendResponse.HomeRecommendProduct> products = label.productList;
        // The collapse row appears only above six products; with exactly six it stays hidden.
        if (products.size() > 6) {
            collapseLayout.setVisibility(VISIBLE);
        } else {
            collapseLayout.setVisibility(GONE);
        }

        // The listener captures this call's label and product list, and each bindLabel replaces
        // it, so taps always use the latest label.
        collapseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded) {
                    collapseText.setText("收起全部");
                    collapseArrow.setRotation(270);
                    adapter.setItems(label.productList);
                } else {
                    collapseText.setText("展开全部");
                    collapseArrow.setRotation(90);
                    // subList(0, 6) shows only the first six products, and is reached only when
                    // the row is visible, that is with more than six.
                    adapter.setItems(products.subList(0, 6));
                }
            }
        });

        // Initial list: all products when expanded; the first six when collapsed with more than
        // six; otherwise all. With eight products and expanded false, six rows and the collapse
        // row appear, and one tap shows all eight.
        if (expanded) {
            adapter.setItems(label.productList);
        } else if (products.size() > 6) {
            adapter.setItems(products.subList(0, 6));
        } else {
            adapter.setItems(label.productList);
        }
    }

    /**
     * A network fetch happens only when homeRefresh is false; true leaves the current content
     * alone.
     */
    public void refreshIfNeeded(boolean homeRefresh) {
        if (!homeRefresh) {
            fetchRecommend();
        }
    }

    /**
     * Key under which the last fetched result is stored and later read back at construction.
     */
    final static String Cache_Key_Home_Recommend = "Cache_Key_Home_Recommend";

    /**
     * The default result is only drawn, never written to the cache, so the cache holds only
     * fetched data.
     */
    void loadCachedResult() {
        HomeRecommendResponse.HomeRecommendResult result = CacheUtils
            .getObject(Cache_Key_Home_Recommend, HomeRecommendResponse.HomeRecommendResult.class);

        if (result == null) {
            result = createDefaultResult();
        }

        bindResult(result);
    }

    /**
     * On success the new result is drawn, then stored for the next construction; on no data
     * nothing changes and the current content stays.
     */
    void fetchRecommend() {
        HomePageProvider provider = new HomePageProvider();
        provider.loadRecommendTags(new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {
                if (data instanceof HomeRecommendResponse) {
                    HomeRecommendResponse homeRecommendResponse = (HomeRecommendResponse) data;
                    HomeRecommendResponse.HomeRecommendResult result = homeRecommendResponse.result;
                    bindResult(result);
                    CacheUtils.putObject(Cache_Key_Home_Recommend, result);
                }
            }

            @Override
            public void onNoData(int type, ResponseBase error) {

            }
        });
    }

    /**
     * One label with three products, no articles and no question, so those sections stay hidden,
     * and three products is too few for the collapse row. The first and third products use
     * customPrice; the second uses price with priceUnit. moreInfo sets link text and URL but no
     * title, so the default title stays.
     */
    HomeRecommendResponse.HomeRecommendResult createDefaultResult() {
        HomeRecommendResponse.HomeRecommendResult result = new HomeRecommendResponse.HomeRecommendResult();
        result.dataList = new ArrayList<>();
        HomeRecommendResponse.HomeRecommendLabel label = new HomeRecommendResponse.HomeRecommendLabel();
        label.materialName = "为自己";
        List<HomeRecommendResponse.HomeRecommendProduct> products = new ArrayList<>();
        HomeRecommendResponse.HomeRecommendProduct product1 = new HomeRecommendResponse.HomeRecommendProduct();
        product1.productName = "乐康百万医疗险";
        product1.materialDesc = "最高600万保额 | 疾病住院和意外住院都能赔";
        product1.customPrice = "首月2元";
        product1.gotoUrl = "https://a.shop.example/gp/83841347";

        HomeRecommendResponse.HomeRecommendProduct product2 = new HomeRecommendResponse.HomeRecommendProduct();
        product2.productName = "尊享e生百万医疗险";
        product2.materialDesc = "附赠肿瘤特药服务 | 可选质子重离子医疗责任";
        product2.price = "136";
        product2.priceUnit = "起";
        product2.gotoUrl = "https://a-uat.shop.example/gp/83755233";

        HomeRecommendResponse.HomeRecommendProduct product3 = new HomeRecommendResponse.HomeRecommendProduct();
        product3.productName = "保骉车险";
        product3.materialDesc = "免费代驾|无限次免费道路救援";
        product3.customPrice = "立即询价";
        product3.gotoUrl = "https://u.shop.example/bd";
        products.add(product1);
        products.add(product2);
        products.add(product3);
        label.productList = products;

        result.dataList.add(label);

        HomeRecommendResponse.HomeRecommendMore more = new HomeRecommendResponse.HomeRecommendMore();
        more.moreText = "查看更多";
        more.moreUrl = "zaapp://zai.ds/insurance-mall?params={\"code\":\"1\",\"dataType\":\"GOODSV2\"}";
        result.moreInfo = more;
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Padding of 8 dp on top and 5 dp at the bottom is set again on each attach.
        setPadding(0, DensityUtils2.dpToPx(getContext(), 8), 0, DensityUtils2.dpToPx(getContext(), 5));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    //绑定文章
    void setArticle(List<HomeRecommendResponse.HomeRecommendArticle> articleItems){
        // Index 0 is the first article slot and index 1 the second; the loop counter picks among
        // them.
        ViewGroup[] articles = new ViewGroup[] { articleItemOne,articleItemTwo};
        // A null or empty list hides the whole articles area.
        if (articleItems == null || articleItems.size() == 0){
            articleLL.setVisibility(GONE);
            return;
        }
        articleLL.setVisibility(VISIBLE);
        // Both slots are hidden first, so a list shorter than the last one does not leave an old
        // article showing.
        articleItemOne.setVisibility(GONE);
        articleItemTwo.setVisibility(GONE);
        int i = 0;
        for (HomeRecommendResponse.HomeRecommendArticle item : articleItems) {
            // Null entries are skipped without using up a slot; for [null, A, B, C], A fills slot
            // one, B fills slot two and C is dropped.
            if (item == null) {
                continue;
            }

            if (i >= 2) {
                break;
            }

            ViewGroup articleItem = articles[i];
            bindArticle(articleItem,item);
            articleItem.setVisibility(VISIBLE);
            i++;
        }
    }
}
