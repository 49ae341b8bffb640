/*
 * Wraps another RecyclerView adapter and appends one optional footer row that shows a looping
 * loading animation. Positions below the inner adapter's count are passed to it unchanged. The
 * position equal to that count gets view type -1, which builds the footer holder, and binding that
 * row calls the listener's onPushUp. showFooter and hideFooter toggle whether the extra row is
 * counted, then refresh the whole list.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minofen.insurance.R;

public class RecyclerViewWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AnimationDrawable mFooterAnim;
    private Context mContext;
    private View mFootView;
    private boolean mShowFooter = false;
    private MyRefreshLayout.DataRequest mListener;
    private RecyclerView.Adapter mAdapter;

    public RecyclerViewWrapAdapter(RecyclerView.Adapter adapter, Context context, MyRefreshLayout.DataRequest listener) {
        mAdapter = adapter;
        mContext = context;
        mListener = listener;
    }

    /**
     * Inflates the footer view once and starts its drawable animating if it is an
     * AnimationDrawable; onCreateViewHolder calls it lazily the first time a footer is needed.
     */
    void initFooter(ViewGroup parent) {
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.pull_to_refresh_footer_layout, parent, false);
        ImageView img = (ImageView) mFootView.findViewById(R.id.loading_icon2);
        img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pull_to_refresh_footer));

        if (img.getDrawable() instanceof AnimationDrawable) {
            mFooterAnim = (AnimationDrawable) img.getDrawable();
            mFooterAnim.start();
        }
    }

    public void hideFooter() {
        mShowFooter = false;
        notifyDataSetChanged();
    }

    public void showFooter() {
        mShowFooter = true;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // -1 is the type getItemViewType returns for any position past the inner items, and the
        // same footer view is reused for every footer holder.
        if (viewType == -1) {
            if (mFootView == null) {
                initFooter(parent);
            }
            holder = new FooterHolder(mFootView);
        } else {
            holder = mAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null) {
            int count = mAdapter.getItemCount();
            if (position < count) {
                mAdapter.onBindViewHolder(holder, position);
            }
            // Reaching the footer position signals that the end of the list was bound; for
            // example, with 10 inner items this is position 10.
            if (position == count && mListener != null) {
                mListener.onPushUp();
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 inner items this returns 11 while the footer is shown and 10 while it is hidden;
        // with no inner adapter it reports a single footer slot.
        return mAdapter != null ? mShowFooter ? mAdapter.getItemCount() + 1 : mAdapter.getItemCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter != null && position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : -1;
    }

    @Override
    public long getItemId(int position) {
        return mAdapter != null && position < mAdapter.getItemCount() ? mAdapter.getItemId(position) : -1;
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
