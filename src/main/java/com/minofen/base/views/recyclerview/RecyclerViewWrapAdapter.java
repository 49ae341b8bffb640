/*
 * Wraps an inner adapter with an optional fixed header at position 0 and an optional loading
 * footer after the inner items, which showFooter and hideFooter turn on and off. The footer is a
 * ScreenLinearLayout inflated on first need and reused for every footer holder. It carries the
 * given InViewPortListener, so callers hear when it scrolls into or out of view. Positions map to
 * the inner adapter by subtracting one when a header exists. Any position outside the inner range
 * that is not the header is treated as the footer.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.R;

@SuppressWarnings("all")
public class RecyclerViewWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    private Context context;
    private ScreenLinearLayout footerLayout;
    private View headerView;
    /**
     * Starts false, so no footer position exists until showFooter is called.
     */
    private boolean footerVisible = false;
    private ScreenLinearLayout.InViewPortListener inViewPortListener;
    private AnimationDrawable loadingAnimation;

    public RecyclerViewWrapAdapter(RecyclerView.Adapter adapter, Context context, final ScreenLinearLayout.InViewPortListener inViewPortListener) {
        this.innerAdapter = adapter;
        this.context = context;
        this.inViewPortListener = inViewPortListener;
    }

    public RecyclerViewWrapAdapter(RecyclerView.Adapter adapter, Context context, View headerView, final ScreenLinearLayout.InViewPortListener inViewPortListener) {
        this(adapter, context, inViewPortListener);
        this.headerView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type.FOOTER) {
            if (footerLayout == null) {
                // Only the first footer holder inflates the layout; later footer holders wrap the
                // same view instance.
                createFooterLayout(parent);
            }
            return new FooterHolder(footerLayout);
        } else if (viewType == Type.HEADER) {
            return new HeaderHolder(headerView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    void createFooterLayout(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // without adding the view to it.
        footerLayout = (ScreenLinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer_layout, parent, false);
        ImageView imageView = (ImageView) footerLayout.findViewById(R.id.loading_icon2);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) imageView.getDrawable();
            loadingAnimation.start();
        }

        if (this.inViewPortListener != null) {
            footerLayout.setInViewPortListener(inViewPortListener);
        }
    }

    public void hideFooter() {
        footerVisible = false;
        // notifyDataSetChanged is used because the item count drops or grows by one at the end.
        notifyDataSetChanged();
    }

    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = headerView == null ? 0 : 1;
        // Header and footer positions bind nothing because their views are fixed. Example: with a
        // header, position 3 binds inner position 2.
        if (innerAdapter != null && position < innerAdapter.getItemCount() + offset && position >= offset) {
            innerAdapter.onBindViewHolder(holder, position - offset);
        }
    }


    @Override
    public int getItemCount() {
        // Example: a header, 5 inner items and a visible footer give 7 positions: 0 is the header,
        // 1 to 5 are the inner items and 6 is the footer.
        int itemCount = 0;
        if (innerAdapter != null) {
            itemCount += innerAdapter.getItemCount();
        }
        if (footerVisible) {
            itemCount++;
        }
        if (headerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int indexOffset = headerView == null ? 0 : 1;

        if (innerAdapter != null && position < innerAdapter.getItemCount() + indexOffset && position >= indexOffset) {
            return innerAdapter.getItemViewType(position - indexOffset);
        } else if (position == 0 && headerView != null) {
            return Type.HEADER;
        } else {
            return Type.FOOTER;
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Type {
        public static final int FOOTER = 0x3456;
        public static final int HEADER = 0x1234;
    }
}
