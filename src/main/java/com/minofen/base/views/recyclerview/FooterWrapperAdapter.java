/*
 * Wraps another RecyclerView adapter and adds up to two extra rows around its items: an optional
 * header view at position 0 and, while loading is on, one footer row after the last wrapped item.
 * Counts, view types and bindings shift positions by one when a header exists, and everything else
 * is delegated to the wrapped adapter. startLoading and stopLoading add or remove the footer row
 * and refresh the whole list. The footer layout is inflated the first time a footer holder is
 * needed, its animation is started, and that same view is reused from then on.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minofen.base.R;

public class FooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case counting, typing and binding treat it as having no items;
     * onCreateViewHolder still hands it every view type other than the header and footer.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * When true, getItemCount adds one footer row after the wrapped items.
     */
    private boolean loading = false;
    private Context context;
    private ScreenLinearLayout.InViewPortListener footerListener;
    private View headerView;
    /**
     * Inflated once by initFooter and shared by every footer holder created afterwards.
     */
    private ScreenLinearLayout footerView;
    private AnimationDrawable loadingDrawable;

    public FooterWrapperAdapter(RecyclerView.Adapter wrappedAdapter, Context context, View headerView, ScreenLinearLayout.InViewPortListener footerListener) {
        this(wrappedAdapter, context, footerListener);
        this.headerView = headerView;
    }

    public FooterWrapperAdapter(RecyclerView.Adapter wrappedAdapter, Context context, ScreenLinearLayout.InViewPortListener footerListener) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        this.footerListener = footerListener;
    }

    public void stopLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    void initFooter(ViewGroup parent) {
        footerView = (ScreenLinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer_layout, parent, false);
        ImageView loadingIcon = (ImageView) (footerView.findViewById(R.id.loading_icon2));
        loadingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        // Only an AnimationDrawable is started; any other drawable is shown as is, and
        // loadingDrawable stays null.
        if (loadingIcon.getDrawable() instanceof AnimationDrawable) {
            loadingDrawable = (AnimationDrawable) (loadingIcon.getDrawable());
            loadingDrawable.start();
        }
        if (footerListener != null) {
            footerView.setInViewPortListener(footerListener);
        }
    }

    public void startLoading() {
        loading = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with a header, three wrapped items and loading on, the count is 3 + 1 + 1 = 5
        // rows.
        int itemCount = 0;
        if (wrappedAdapter != null) {
            itemCount += wrappedAdapter.getItemCount();
        }

        if (loading) {
            itemCount += 1;
        }
        if (headerView != null) {
            itemCount += 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int headerDelta = headerView == null ? 0 : 1;
        if (wrappedAdapter != null) {
            // With a header, positions 1..count map to wrapped positions 0..count-1; for example,
            // with three items, position 2 asks the wrapped adapter for its position 1.
            if (position < wrappedAdapter.getItemCount() + headerDelta && position >= headerDelta)
                return wrappedAdapter.getItemViewType(position - headerDelta);
            else {
                if (position == 0 && headerView != null) {
                    return 0x1234;
                }
                // Any position past the wrapped items is the footer row.
                if (position >= wrappedAdapter.getItemCount() + headerDelta) {
                    return 0x3456;
                } else
                    return 0x3456;
            }

        } else {
            if (position == 0 && headerView != null) {
                return 0x1234;
            }
            return 0x3456;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer rows are not bound here; only positions inside the wrapped range are
        // forwarded, shifted back by the header offset.
        int headerDelta = headerView == null ? 0 : 1;
        if (wrappedAdapter != null) {
            if (position < wrappedAdapter.getItemCount() + headerDelta && position >= headerDelta) {
                wrappedAdapter.onBindViewHolder(holder, position - headerDelta);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types other than the footer and header types are passed to the wrapped adapter,
        // which creates its own holders.
        if (viewType == 0x3456) {
            if (footerView == null) {
                initFooter(parent);
            }
            return new FooterViewHolder(footerView);
        }

        if (viewType == 0x1234) {
            return new HeaderViewHolder(headerView);
        } else
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }


    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
