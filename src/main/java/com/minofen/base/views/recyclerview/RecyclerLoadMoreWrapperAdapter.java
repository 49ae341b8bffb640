/*
 * Adds a load-more footer to a RecyclerWrapperAdapter and switches between loading, failure and
 * complete footer views as a Retryable controller reports results. A scroll listener added on
 * attach calls the controller's next() when onLoadMore fires, but only if the controller is idle
 * and not stopped, and it shows the loading footer first. The controller's callback then shows the
 * failure footer on onFailure or the complete footer on onCancel. Each footer is inflated once, on
 * its first show, and cached. Each show method removes the other two footers before adding its
 * own, so at most one of the three appears at a time.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.R;
import com.minofen.base.b.Retryable;

public class RecyclerLoadMoreWrapperAdapter extends RecyclerWrapperAdapter {

    private View loadingFooter;
    private View failureFooter;
    private View completeFooter;
    /**
     * May be null; every use in this class checks for null first, and with null no load is ever
     * started.
     */
    private Retryable loadMoreController;

    /**
     * Used to inflate the three footer layouts and to load the loading drawable.
     */
    Context context;

    /**
     * 列表加载监听
     */
    private Retryable.RetryListener loadMoreCallback = new Retryable.RetryListener() {

        @Override
        public void onFailure() {
            showFailureFooter();
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onCancel() {
            showCompleteFooter();
        }

    };


    /**
     * Repeated onLoadMore calls return early while isIdle() is false or isStopped() is true, so
     * next() is called only from an idle, unstopped controller.
     */
    private RecyclerLoadMoreListener scrollListener = new RecyclerLoadMoreListener() {

        @Override
        public void onLoadMore() {
            if (loadMoreController == null || !loadMoreController.isIdle() || loadMoreController.isStopped()) {
                return;
            }
            // The loading footer goes in before next() so that a failure or cancel reported during
            // next() replaces it, rather than being replaced by it afterwards.
            showLoadingFooter();
            loadMoreController.next();
        }
    };

    /**
     * The callback is registered right away, so results reported before the adapter is attached
     * still switch the footer.
     */
    public RecyclerLoadMoreWrapperAdapter(Context ctx, RecyclerView.Adapter adapter, Retryable loadmoreable) {
        super(adapter);
        this.context = ctx;
        this.loadMoreController = loadmoreable;
        if (loadMoreController != null) {
            loadMoreController.addListener(loadMoreCallback);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        if (loadMoreController != null) {
            // Removing before adding avoids a second registration when the constructor or an
            // earlier attach has already added the callback, as long as addListener keeps
            // duplicates.
            loadMoreController.removeListener(loadMoreCallback);
            loadMoreController.addListener(loadMoreCallback);
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // footer rows take the full width of the grid
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with spanCount 3, a footer position returns 3 and fills its own
                    // row, while header and inner positions take 1 column each.
                    return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detach undoes the scroll listener and the callback added on attach.
        recyclerView.removeOnScrollListener(scrollListener);
        if (loadMoreController != null) {
            loadMoreController.removeListener(loadMoreCallback);
        }
    }

    /**
     * 正在加载中
     */
    public View createLoadingFooter() {
        // Inflated with no parent, so the layout params are set by hand: full width, and the
        // height of its content.
        View footerView = LayoutInflater.from(context).inflate(R.layout.refresh_footer_layout, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);

        ImageView imageView = (ImageView) footerView.findViewById(R.id.loading_icon2);
        // If the drawable is an AnimationDrawable it is started here; the footer view is cached,
        // so this start happens once per adapter.
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pull_to_refresh_footer));

        if (imageView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable footerAnimation = (AnimationDrawable) imageView.getDrawable();
            footerAnimation.start();
        }
        return footerView;
    }


    /**
     * 失败状态
     */
    public View createFailureFooter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.recycler_load_failure_footer, null,
                false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        return headerView;
    }

    /**
     * 完成状态
     */
    public View createCompleteFooter() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.recycler_load_complete_footer, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        return footerView;
    }
    /**
     * 显示失败状态
     */
    public void showFailureFooter() {
        // Lazy creation inflates each footer at most once; later shows reuse the same instance,
        // which keeps the same hashCode-based view type.
        if (failureFooter == null) {
            failureFooter = createFailureFooter();
        }
        // addFooterView ignores a view it already holds, so repeated failures never stack copies
        // of the failure footer.
        hideLoadingFooter();
        hideCompleteFooter();
        addFooterView(failureFooter);
    }

    /**
     * 隐藏失败状态
     */
    public void hideFailureFooter() {
        // Null until first shown; removeFooterView also ignores a view it does not hold, so hiding
        // twice does nothing.
        if (failureFooter != null) {
            removeFooterView(failureFooter);
        }
    }

    /**
     * 显示完成状态
     */
    public void showCompleteFooter() {
        if (completeFooter == null) {
            completeFooter = createCompleteFooter();
        }
        hideLoadingFooter();
        hideFailureFooter();
        addFooterView(completeFooter);
    }

    /**
     * 隐藏完成状态
     */
    public void hideCompleteFooter() {
        if (completeFooter != null) {
            removeFooterView(completeFooter);
        }
    }

    /**
     * 显示加载中状态
     */
    public void showLoadingFooter() {
        if (loadingFooter == null) {
            loadingFooter = createLoadingFooter();
        }
        // Same order as the other show methods: hide the other two, then add this one.
        hideFailureFooter();
        hideCompleteFooter();
        addFooterView(loadingFooter);
    }

    /**
     * 隐藏加载中状态
     */
    public void hideLoadingFooter() {
        if (loadingFooter != null) {
            removeFooterView(loadingFooter);
        }
    }
}
