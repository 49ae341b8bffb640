/*
 * Shows a vertical list of news rows on the home page, starting hidden and appearing only once
 * there is at least one item to show. The constructor first renders the response last saved under
 * the cache key, so stored news appears before any request is made. A later fetch, started from
 * onShownChanged, saves the new response under the same key and renders it, replacing the rows in
 * newsContent. Tapping a row opens that article's URL through AppRouter and logs a trace event.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeNewsResponse;
import com.minofen.insurance.provider.HomeProvider;

import java.util.List;

public class HomeNewsComponent extends LinearLayout {
    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.news_content)
    LinearLayout newsContent;

    /**
     * Passed to refreshNews as its force argument. It is true only for the first onShownChanged
     * call with shown false, and false after that.
     */
    boolean firstLoad = true;

    public HomeNewsComponent(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end up here. The view is inflated and bound before cached news is
     * rendered, because rendering uses the bound fields.
     */
    public HomeNewsComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        loadCachedNews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    void initView() {
        // The component stays hidden until renderNews receives a non-empty list.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_news_component_layout, this);
        // Fills the @BindView fields through the generated binding, and the title setup below
        // depends on those fields.
        ButterKnife.bind(this);
        titleText.setVisibility(VISIBLE);
        titleText.setText("示例新闻");
    }

    void renderNews(List<HomeNewsResponse.HomeNewsBean> result) {
        if (result != null && result.size() > 0) {
            setVisibility(VISIBLE);
            // Clearing the old rows first lets renderNews run again, once from the cache and once
            // from the network, without stacking duplicate rows.
            newsContent.removeAllViews();
            for (final HomeNewsResponse.HomeNewsBean bean : result) {
                // A null entry produces no row.
                if (bean == null) {
                    continue;
                }
                // The row is inflated against this component only for layout params and is not
                // attached. It is added to newsContent at the end of the loop.
                View newsView = LayoutInflater.from(getContext()).inflate(R.layout.home_insurance_news_type_one_layout, this, false);
                View bottomLine = newsView.findViewById(R.id.bottom_line);
                TextView newsPublisher = (TextView) newsView.findViewById(R.id.news_publisher);
                TextView newsCommentNum = (TextView) newsView.findViewById(R.id.news_comment_number);
                TextView newsShareNum = (TextView) newsView.findViewById(R.id.news_share_number);
                TextView newsViewerNum = (TextView) newsView.findViewById(R.id.news_viwer_number);
                TextView newsTitle = (TextView) newsView.findViewById(R.id.news_title);
                SimpleDraweeView iconImageView = (SimpleDraweeView) newsView.findViewById(R.id.image_icon);
                // A row without an image URL hides its icon instead of showing an empty image
                // view.
                if (TextUtils.isEmpty(bean.getImageUrl())) {
                    iconImageView.setVisibility(GONE);
                } else {
                    ImageLoader.display(iconImageView, bean.getImageUrl());
                    iconImageView.setVisibility(VISIBLE);
                }
                newsTitle.setText(bean.title);
                newsPublisher.setText(bean.origin);
                newsCommentNum.setText(bean.commentNum);
                newsShareNum.setText(bean.shareNum);
                newsViewerNum.setText(bean.viewNum);
                // the last item has no divider below it
                if (result.indexOf(bean) == result.size() - 1) {
                    bottomLine.setVisibility(GONE);
                } else {
                    bottomLine.setVisibility(VISIBLE);
                }
                newsView.setOnClickListener(v -> onNewsClick(bean, v));
                newsContent.addView(newsView);
            }
        } else {
            // A null or empty list clears the old rows and hides the whole component.
            newsContent.removeAllViews();
            setVisibility(GONE);
        }
    }

    private void onNewsClick(HomeNewsResponse.HomeNewsBean bean, View view) {
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(getContext(), bean.articleUrl);
        AppLogger.getInstance().logTrace("AppMain_Zanews_NewsGet");
    }

    /**
     * Reads the response saved by fetchNews. When no cache exists, nothing is rendered and the
     * component stays hidden.
     */
    void loadCachedNews() {
        HomeNewsResponse response = SpHelper.getObject("Home_News_Cache_Key", HomeNewsResponse.class);
        if (response != null) {
            renderNews(response.result);
        }
    }

    void refreshNews(boolean force) {
        fetchNews();
    }

    void fetchNews() {
        HomeProvider provider = new HomeProvider();
        provider.getHomeNews(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                // Any other data type is ignored. The response is cached before it is rendered, so
                // the next construction shows it straight away.
                if (data instanceof HomeNewsResponse) {
                    HomeNewsResponse response = (HomeNewsResponse) data;
                    SpHelper.putObject("Home_News_Cache_Key", response);
                    renderNews(response.result);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
            }
        });
    }

    public void onShownChanged(boolean shown) {
        if (!shown) {
            // A fetch starts only when shown is false. firstLoad is true for the first such call
            // and false for every later one.
            refreshNews(firstLoad);

            if (firstLoad) {
                firstLoad = false;
            }
        }
    }
}
