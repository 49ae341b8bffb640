/*
 * Wraps an inner adapter with any number of header and footer views, laid out as headers, then
 * inner items, then footers. Each added view gets a view type equal to its hashCode and is stored
 * in two maps: type to view for creating holders, and view to type for reporting positions.
 * Holders for header and footer views are built around the stored view and marked non-recyclable.
 * Binding reaches only the inner adapter, with the position shifted back by the header count.
 * Every add or remove of a view calls notifyDataSetChanged.
 */
package com.minofen.base.views.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class RecyclerWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Keyed by view type; onCreateViewHolder uses it to tell header and footer types from inner
     * ones.
     */
    private final HashMap<Integer, View> itemViewsByType = new HashMap<>();
    private final HashMap<View, Integer> viewTypes = new HashMap<>();
    private RecyclerView.Adapter innerAdapter;

    public RecyclerWrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (itemViewsByType.containsKey(viewType)) {
            // The stored view is a single instance and a View can have only one parent, so the
            // holder is kept from being recycled into another position.
            RecyclerView.ViewHolder holder = BaseRecyclerViewHolder.create(parent.getContext(), itemViewsByType.get(viewType));
            holder.setIsRecyclable(false);
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 1 header, 4 inner items and 2 footers, position 0 is the header, positions
        // 1 to 4 are inner positions 0 to 3, and positions 5 and 6 are footer indexes 0 and 1.
        if (isHeaderPosition(position)) {
            View view = headerViews.get(position);
            return viewTypes.get(view);
        } else if (isFooterPosition(position)) {
            int index = getFooterIndex(position);
            View view = footerViews.get(index);
            return viewTypes.get(view);
        } else {
            return innerAdapter.getItemViewType(getInnerPosition(position));
        }
    }

    private int getInnerItemCount() {
        if (innerAdapter == null) {
            return 0;
        }
        return innerAdapter.getItemCount();
    }


    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        } else {
            if (innerAdapter != null) {
                innerAdapter.onBindViewHolder(viewHolder, position - getHeaderCount());
            }
        }
    }


    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        // True for any position below the header count.
        return !(position >= getHeaderCount());
    }

    boolean isFooterPosition(int position) {
        // True from the first position after the inner items onward; with no inner items, that is
        // the position right after the headers.
        return !(position < getHeaderCount() + getInnerItemCount());
    }

    @SuppressWarnings("unchecked")
    public void addHeaderView(View view) {
        // The contains check makes adding the same view twice a no-op.
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);

            // The view's hashCode serves as its view type, so the same view maps to the same type
            // when it is added and later removed.
            itemViewsByType.put(view.hashCode(), view);
            viewTypes.put(view, view.hashCode());

            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void removeHeaderView(View view) {
        if (view != null && headerViews.contains(view)) {
            headerViews.remove(view);

            itemViewsByType.remove(view.hashCode());
            viewTypes.remove(view);

            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);

            itemViewsByType.put(view.hashCode(), view);
            viewTypes.put(view, view.hashCode());

            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void removeFooterView(View view) {
        if (view != null && footerViews.contains(view)) {
            footerViews.remove(view);

            itemViewsByType.remove(view.hashCode());
            viewTypes.remove(view);

            notifyDataSetChanged();
        }
    }

    private int getFooterIndex(int position) {
        return position - getHeaderCount() - getInnerItemCount();
    }

    private int getInnerPosition(int position) {
        return position - getHeaderCount();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detach is forwarded so the inner adapter also sees it.
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
