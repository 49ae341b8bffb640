/*
 * A LinearLayout that shows a row of topic tabs and, under them, either a grid of text links or a
 * vertical list of articles for the selected topic. setTab stores the labels, rebuilds the tab
 * row, and hides the whole view when there are none. populateTabs creates one styled, clickable
 * TextView per label. selectTab restyles the tabs, fills the optional question banner, and swaps
 * the RecyclerView's layout manager, decoration and adapter items. The labels, tabViews and
 * selectedIndex must stay in step, because tab positions are matched to label positions by index.
 */
package com.minofen.insurance.homepage.all.component;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeInsuranceKnowledgeComponent extends LinearLayout {
    /**
     * Hook passed to every PatchProxy.proxy call here. When a patch reports that it handles a
     * call, the body is skipped; for the two list builders, the patch's result is returned
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.question_content)
    TextView questionContentText;

    @BindView(R.id.question_layout)
    ViewGroup questionLayout;

    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;

    @BindView(R.id.view_pager)
    RecyclerView recyclerView;

    /**
     * Tabs in the same order as labels. selectTab finds the selected tab by its position in this
     * list.
     */
    List<TextView> tabViews = new ArrayList<>();
    List<HomeJinglingResponse.InsuranceKnowledgeLabel> labels;
    /**
     * Adapter whose items selectTab replaces on each selection; the article row holder also reads
     * its data size.
     */
    BaseRecyclerViewAdapter adapter;

    /**
     * Position of the selected tab. It survives setTab calls and is reset only when it falls
     * outside the new list.
     */
    private int selectedIndex;

    /**
     * Grid spacing. It is added only for the three-column layout and removed at the start of each
     * selection, so it is never attached twice.
     */
    private RecyclerView.ItemDecoration itemDecoration = new HomeInsuranceKnowledgeComponent$4();

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3639, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3640, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

    }

    /**
     * Clearing tabLayout and tabViews before rebuilding keeps tabViews in step with the new
     * labels; a null or empty list hides the whole component.
     */
    void setTab(List<HomeJinglingResponse.InsuranceKnowledgeLabel> labels) {
        if (PatchProxy.proxy(new Object[] { labels }, this, changeQuickRedirect, false, 3643,
                new Class[] { List.class }, Void.TYPE).isSupported) {
            return;
        }
        this.labels = labels;
        tabLayout.removeAllViews();
        tabViews.clear();
        if (labels != null && labels.size() > 0) {
            setVisibility(VISIBLE);
            // With selectedIndex 4 and three new labels, the index is out of range and becomes 0;
            // with selectedIndex 2 it stays.
            if (selectedIndex >= labels.size()) {
                selectedIndex = 0;
            }
            populateTabs(labels);
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Each tab is 30 dp tall with 17 dp side padding and centred text. It has an 8 dp gap to the
     * next tab, and the last tab has none.
     */
    void populateTabs(List<HomeJinglingResponse.InsuranceKnowledgeLabel> labels) {
        if (PatchProxy.proxy(new Object[] { labels }, this, changeQuickRedirect, false, 3644,
                new Class[] { List.class }, Void.TYPE).isSupported) {
            return;
        }
        for (HomeJinglingResponse.InsuranceKnowledgeLabel label : labels) {
            // index is captured by the click listener below, so each tab reports its own position.
            final int index = labels.indexOf(label);
            TextView textView = new TextView(getContext());
            textView.setText(label.topicName);
            textView.setTextSize(13.0F);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dpToPxDensity(getContext(), 30.0F));
            if (index == labels.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = DeviceUtils.dpToPxDensity(getContext(), 8.0F);
            }
            int horizontalPadding = DeviceUtils.dpToPxDensity(getContext(), 17.0F);
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            textView.setGravity(Gravity.CENTER);

            tabLayout.addView(textView, layoutParams);
            tabViews.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 3655,
                            new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping the tab that is already selected does nothing. Any other tab becomes
                    // selected, is restyled, and its label's materialId is logged.
                    if (selectedIndex != index) {
                        selectedIndex = index;
                        selectTab(index);
                        AppLogger.getInstance().logTrace("eventid:2018A_" + label.materialId);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Runs after each tab is added. Each pass styles the tabs created so far and loads the
            // selected topic's content, and the final pass covers every tab.
            selectTab(selectedIndex);
        }

    }

    /**
     * The method exits early for an index outside labels. Otherwise it styles the tab at that
     * index as selected and every other tab as unselected, then shows the matching label's banner
     * and content.
     */
    void selectTab(int index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 3645,
                new Class[] { int.class }, Void.TYPE).isSupported) {
            return;
        }
        if (index < 0 || index >= labels.size()) {
            return;
        }
        for (TextView textView : tabViews) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 15.0F));
            // Each tab's position comes from indexOf over tabViews, so index 0 is the first tab
            // added.
            if (tabViews.indexOf(textView) == index) {
                textView.getPaint().setFakeBoldText(true);
                // The selected fill uses the text colour's RGB with a leading alpha of 0x1C, which
                // gives a translucent tint behind the text.
                drawable.setColor(Color.parseColor("#1C12C287"));
                textView.setTextColor(Color.parseColor("#12C287"));
                textView.setBackground(drawable);
            } else {
                textView.getPaint().setFakeBoldText(false);
                drawable.setColor(Color.WHITE);
                // Unselected tabs get a white fill with a 1-pixel grey border; both kinds of tab
                // share the 15 dp corner radius.
                drawable.setStroke(1, Color.parseColor("#E4E4E4"));
                textView.setTextColor(Color.parseColor("#464646"));
                textView.setBackground(drawable);
            }
        }

        // The banner starts hidden. A null label returns here, which leaves the recycler's layout
        // and items from the previous selection.
        questionLayout.setVisibility(View.GONE);
        final HomeJinglingResponse.InsuranceKnowledgeLabel label = labels.get(index);
        if (label == null) {
            return;
        }
        questionLayout.setVisibility(View.VISIBLE);
        // The banner stays visible only when topicMore has text. Tapping it opens the label's
        // gotoUrl.
        if (!TextUtils.isEmpty(label.topicMore)) {
            questionLayout.setVisibility(View.VISIBLE);
            questionContentText.setText(label.topicMore);
            questionLayout.setOnClickListener(v -> {
                onQuestionClick(label, v);
            });
        } else {
            questionLayout.setVisibility(View.GONE);
        }
        // Removing the spacing before the grid may add it back keeps at most one copy attached;
        // the list layout runs without it.
        recyclerView.removeItemDecoration(itemDecoration);
        // A label that is neither isCiku nor isArticle keeps the previous layout manager and
        // items, but without the grid spacing.
        if (label.isCiku()) {
            int column = 3;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(itemDecoration);
            // The grid's span count of 3 matches the column count that the spacing decoration also
            // assumes.
            adapter.setItems(buildCikuItems(label.articleList));
        } else if (label.isArticle()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setItems(buildArticleItems(label.articleList));
        }
    }

    private void onQuestionClick(HomeJinglingResponse.InsuranceKnowledgeLabel label, View view) {
        if (PatchProxy.proxy(new Object[] { label, view }, this, changeQuickRedirect, false, 3648,
                new Class[] { HomeJinglingResponse.InsuranceKnowledgeLabel.class, View.class },
                Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(getContext(), label.gotoUrl);
    }

    /**
     * Grid cell data: the text shown, the id logged on tap, and the url that is opened.
     */
    class ArticleLink {
        String title;
        String materialId;
        String url;

        public ArticleLink( String title, String materialId, String url) {
            this.title = title;
            this.materialId = materialId;
            this.url = url;
        }
    }
    /**
     * Turns each non-null article into a grid cell. A null or empty list yields an empty list.
     */
    List<ArticleLink> buildCikuItems(List<HomeJinglingResponse.InsuranceKnowledgeArticle> articleList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { articleList }, this, changeQuickRedirect, false, 3646, new Class[] { List.class }, List.class);
        if (proxyResult.isSupported) {
            return (List<ArticleLink>) proxyResult.result;
        }
        List<ArticleLink> items = new ArrayList<>();
        if (articleList != null && articleList.size() > 0) {
            for (HomeJinglingResponse.InsuranceKnowledgeArticle article : articleList) {
                if (article != null) {
                    ArticleLink item = new ArticleLink(article.title, article.materialId, article.articleUrl);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Row data for the article list. coverImage holds one chosen image, not the whole image list.
     */
    class ArticleItem {
        String articleId;
        String title;
        String playNum;
        String viewNum;
        String commentNum;
        String shareNum;
        String coverImage;
        String articleUrl;
        String origin;
    }

    /**
     * Copies each non-null article's fields into an ArticleItem. A null or empty list yields an
     * empty list.
     */
    List<ArticleItem> buildArticleItems(List<HomeJinglingResponse.InsuranceKnowledgeArticle> articleList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { articleList }, this, changeQuickRedirect, false, 3647, new Class[] { List.class }, List.class);
        if (proxyResult.isSupported) {
            return (List<ArticleItem>) proxyResult.result;
        }
        List<ArticleItem> items = new ArrayList<>();
        if (articleList != null && articleList.size() > 0) {
            for (HomeJinglingResponse.InsuranceKnowledgeArticle article : articleList) {
                if (article != null) {
                    ArticleItem item = new ArticleItem();
                    item.articleId = article.articleId;
                    item.title = article.title;
                    item.playNum = article.playNum;
                    item.viewNum = article.viewNum;
                    item.commentNum = article.commentNum;
                    item.shareNum = article.shareNum;
                    item.articleUrl = article.articleUrl;
                    item.origin = article.origin;
                    // The cover is the first non-empty entry of coverImageList. For {"", "a.jpg",
                    // "b.jpg"} it is "a.jpg"; with no such entry it stays null.
                    if (article.coverImageList != null && article.coverImageList.length > 0) {
                        for (String image : article.coverImageList) {
                            if (!TextUtils.isEmpty(image)) {
                                item.coverImage = image;
                                break;
                            }
                        }
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

    protected HomeInsuranceKnowledgeComponent() {
        super(null);
    }
}
