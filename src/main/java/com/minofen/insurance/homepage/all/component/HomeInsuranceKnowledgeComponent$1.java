/*
 * Binds one article row in a list. The bind method fills the title, the counts, the publisher and
 * the cover image from an ArticleItem, and hides the bottom divider on the last row. It also makes
 * the whole row clickable. To know the row count it reads the adapter of the owning component. On
 * a tap, onItemClick opens the article through AppRouter with that component's context, then logs
 * a trace event that ends in the article id.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;

public class HomeInsuranceKnowledgeComponent$1 extends BaseRecyclerViewHolder<HomeInsuranceKnowledgeComponent.ArticleItem, View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning component. bind reads its adapter's data size and onItemClick reads its context, so
     * it must be set before either of them runs.
     */
    HomeInsuranceKnowledgeComponent component;

    @Override
    public void bind(int index, final HomeInsuranceKnowledgeComponent.ArticleItem data) {
        // When an installed patch handles this call through PatchProxy, the method returns without
        // binding anything.
        if (PatchProxy.proxy(new Object[] { new Integer(index), data }, this, changeQuickRedirect, false, 3651,
                new Class[] { int.class, HomeInsuranceKnowledgeComponent.ArticleItem.class }, Void.TYPE).isSupported) {
            return;
        }
        View bottomLine = findViewCached(R.id.bottom_line);
        // The divider only separates rows. With five items, index 4 is last and loses its line,
        // while indices 0 to 3 keep it.
        if (index == component.adapter.getData().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        TextView title = (TextView) findViewCached(R.id.news_title);
        TextView viewer = (TextView) findViewCached(R.id.news_viwer_number);
        TextView comment = (TextView) findViewCached(R.id.news_comment_number);
        TextView share = (TextView) findViewCached(R.id.news_share_number);
        TextView pubisher = (TextView) findViewCached(R.id.news_publisher);
        SimpleDraweeView imageView = (SimpleDraweeView) findViewCached(R.id.image_icon);
        // With null data, the texts, the image and the row's click listener stay as an earlier
        // bind left them.
        if (data != null) {
            ImageLoader.display(imageView, data.coverImage);
            title.setText(data.title);
            viewer.setText(data.viewNum);
            comment.setText(data.commentNum);
            share.setText(data.shareNum);
            pubisher.setText(data.origin);

            // The listener is set on the whole row view, not on one child, so a tap anywhere in
            // the row opens the article.
            getView().setOnClickListener(v -> onItemClick(data, v));
        }
    }

    private void onItemClick(HomeInsuranceKnowledgeComponent.ArticleItem data, View view) {
        if (PatchProxy.proxy(new Object[] { data, view }, this, changeQuickRedirect, false, 3652,
                new Class[] { HomeInsuranceKnowledgeComponent.ArticleItem.class, View.class },
                Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(component.getContext(), data.articleUrl);
        // Logged after navigation is requested; a null articleId is appended as the text "null".
        AppLogger.getInstance().logTrace("eventid:2018A_" + data.articleId);
    }

    protected HomeInsuranceKnowledgeComponent$1() {
        super(null, null);
    }
}
