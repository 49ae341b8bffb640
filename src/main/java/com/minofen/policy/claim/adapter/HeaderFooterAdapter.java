/*
 * Wraps another RecyclerView adapter and puts header views before its items and footer views after
 * them. With h headers and n wrapped items, positions 0 to h-1 are headers, h to h+n-1 belong to
 * the wrapped adapter, and the rest are footers. The view type encodes which header or footer a
 * position holds, so onCreateViewHolder can find the matching View. Binding is forwarded only for
 * wrapped positions, with the header count subtracted from the position.
 */
package com.minofen.policy.claim.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Header types are 100000 + the header's first-add order and footer types are 200000 + index. The wrapped adapter's
     * own types must stay below 100000, or they would be taken for headers or footers.
     */
    private static final int HEADER_VIEW_TYPE = 100000;
    private static final int FOOTER_VIEW_TYPE = 200000;

    private List<View> headers = new ArrayList<View>();
    /**
     * headerTypes only grows, because removeHeader drops a view from headers alone. A header's
     * type index therefore stays stable across removal and re-adding.
     */
    private List<View> headerTypes = new ArrayList<View>();
    private List<View> footers = new ArrayList<>();


    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;

    }

    private boolean isHeaderViewType(int itemViewType) {
        return itemViewType >= 100000 && itemViewType < 200000;
    }

    private boolean isFooterViewType(int itemViewType) {
        return itemViewType >= 200000;
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // With 2 headers and 3 wrapped items, positions 5 and above are footers.
        return position >= (getHeaderCount() + getWrappedItemCount());
    }

    public int getHeaderCount() {
        return this.headers.size();
    }

    public void addHeader(View header) {
        if (!this.headers.contains(header)) {
            this.headers.add(header);
        }
        if (!this.headerTypes.contains(header)) {
            this.headerTypes.add(header);
        }
    }

    public int getFooterCount() {
        return this.footers.size();
    }

    public void removeHeader(View header) {
        if (this.headers.contains(header))
            this.headers.remove(header);
    }


    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The type comes from the header's index in headerTypes, not from its position. After
            // adding A, adding B and removing A, headers is [B] and headerTypes is [A, B], so
            // position 0 gets type 100001 and onCreateViewHolder resolves it back to B.
            return HEADER_VIEW_TYPE + headerTypes.indexOf(headers.get(position));
        } else if (isFooterPosition(position)) {
            // With 2 headers and 3 wrapped items, position 6 gives 200000 + (6 - 2 - 3) = 200001,
            // the second footer.
            return FOOTER_VIEW_TYPE + (position - getHeaderCount() - getWrappedItemCount());
        }

        int wrappedPosition = position - getHeaderCount();
        return wrappedAdapter.getItemViewType(wrappedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            // Header and footer holders are not bound, because their content is the supplied View
            // itself.
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            return CommonViewHolder.create(parent.getContext(), headerTypes.get(viewType - HEADER_VIEW_TYPE));
        }

        if (isFooterViewType(viewType)) {
            return CommonViewHolder.create(parent.getContext(), footers.get(viewType - FOOTER_VIEW_TYPE));
        }

        // Every type below 100000 goes back to the wrapped adapter unchanged.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }


}
