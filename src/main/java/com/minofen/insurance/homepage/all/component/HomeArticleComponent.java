/*
 * Shows a home page section of articles. refresh asks HomeProvider for article groups, and the
 * callback passes the result to bindArticles, which flattens all groups into one list, sets the
 * component's visibility and installs a new ArticleAdapter. Because each load gets its own
 * adapter, nothing is kept from the previous result. Rows use one of two layouts depending on
 * whether the article has three pictures, and tapping a row navigates to its url through
 * AppRouter.
 */
package com.minofen.insurance.homepage.all.component;


import com.minofen.insurance.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.homepage.data.HomeArticleResponse;
import com.minofen.insurance.provider.HomeProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleComponent extends LinearLayout {

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.drawee)
    SimpleDraweeView draweeView;

    @BindView(R.id.bottom_more_ll)
    View bottomMoreLL;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    protected HomeArticleComponent() {
        super(null);
    }

    public HomeArticleComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hidden until an article list arrives.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        // inflate has to attach the layout before ButterKnife.bind looks the annotated fields up
        // among this view's children; in the reverse order each required view lookup would fail.
        inflate(getContext(), R.layout.home_article_component_layout, this);
        ButterKnife.bind(this);
        // The layout manager is set once here; later loads only swap the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Like the other home components, only b == false (the page asks for fresh data) loads the
     * articles again.
     */
    public void refresh(boolean b) {
        if (b) {
            return;
        }
        // onNoData is empty, so a failed load leaves the current list and visibility as they were.
        new HomeProvider().getHomeArticles(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                if (data instanceof HomeArticleResponse) {
                    bindArticles(((HomeArticleResponse) data).result);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
            }
        });
    }

    /**
     * Shows the articles of all groups in one list; no article hides the component.
     */
    void bindArticles(List<HomeArticleResponse.HomeArticleList> groups) {
        List<HomeArticleResponse.HomeArticleItem> articles = new ArrayList<>();
        // A null result, null groups and groups without an articleList are skipped; for group A
        // with two articles, a null entry and group C with one article, the list has three rows in
        // the order A, A, C.
        if (groups != null) {
            for (HomeArticleResponse.HomeArticleList group : groups) {
                if (group != null && group.articleList != null) {
                    articles.addAll(group.articleList);
                }
            }
        }
        // A non-empty load shows the component again even after an earlier empty one hid it.
        setVisibility(articles.isEmpty() ? GONE : VISIBLE);
        recyclerView.setAdapter(new ArticleAdapter(articles));
    }

    /**
     * One row per article: the three-picture row when it has three covers, else the one-picture
     * row. A tap opens the article.
     */
    class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<HomeArticleResponse.HomeArticleItem> articles;

        ArticleAdapter(List<HomeArticleResponse.HomeArticleItem> articles) {
            this.articles = articles;
        }

        @Override
        public int getItemViewType(int position) {
            // 3 marks the three-picture row and 1 the one-picture row; onCreateViewHolder tests
            // only for 3.
            return articles.get(position).isPictureThree() ? 3 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 3
                    ? R.layout.home_insurance_news_type_two_layout : R.layout.home_insurance_news_type_one_layout, parent, false);
            // An empty anonymous holder is enough because onBindViewHolder finds each child by id
            // on itemView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeArticleResponse.HomeArticleItem item = articles.get(position);
            View view = holder.itemView;
            List<String> covers = item.coverImageList;
            if (item.isPictureThree()) {
                // These reads expect coverImageList to hold at least three entries whenever
                // isPictureThree is true.
                ImageLoader.display((SimpleDraweeView) view.findViewById(R.id.image_icon_one), covers.get(0));
                ImageLoader.display((SimpleDraweeView) view.findViewById(R.id.image_icon_two), covers.get(1));
                ImageLoader.display((SimpleDraweeView) view.findViewById(R.id.image_icon_three), covers.get(2));
            } else {
                SimpleDraweeView icon = view.findViewById(R.id.image_icon);
                // Only the first cover is used, and a null or empty list or an empty first entry
                // hides the icon; visibility is set on every bind because a recycled row may have
                // been hidden for an earlier article.
                String cover = covers != null && !covers.isEmpty() ? covers.get(0) : null;
                icon.setVisibility(TextUtils.isEmpty(cover) ? GONE : VISIBLE);
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.display(icon, cover);
                }
            }
            ((TextView) view.findViewById(R.id.news_title)).setText(item.title);
            ((TextView) view.findViewById(R.id.news_publisher)).setText(item.origin);
            ((TextView) view.findViewById(R.id.news_comment_number)).setText(item.commentNum);
            ((TextView) view.findViewById(R.id.news_share_number)).setText(item.shareNum);
            ((TextView) view.findViewById(R.id.news_viwer_number)).setText(item.viewNum);
            // The divider is dropped under the last row only; with three articles that is position
            // 2.
            view.findViewById(R.id.bottom_line).setVisibility(position == articles.size() - 1 ? GONE : VISIBLE);
            // The lambda captures this row's item, so a rebound row opens its new article rather
            // than the old one.
            view.setOnClickListener(v -> new AppRouter().navigate(getContext(), item.articleUrl));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }
}
