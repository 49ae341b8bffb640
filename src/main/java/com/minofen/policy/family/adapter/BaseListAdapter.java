/*
 * Generic RecyclerView adapter over a list of items. The final onCreateViewHolder and
 * onBindViewHolder delegate to the subclass's createHolder and bindHolder, and an optional
 * BindListener runs after each bind. The list passed to the constructor is stored as given, not
 * copied. The mutators fire the matching RecyclerView change notifications so that only the
 * affected rows are redrawn.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected BindListener<T, VH> bindListener;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;

    protected abstract void bindHolder(VH p1, T p2, int p3);

    protected abstract VH createHolder(ViewGroup p1, int p2);

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns null rather than throwing for a missing list or an out-of-range index.
     */
    public T getItem(int i) {
        return (this.items == null || i < 0 || i >= this.items.size()) ? null : this.items.get(i);
    }

    public void setBindListener(BindListener<T, VH> listener) {
        this.bindListener = listener;
    }

    /**
     * A null argument is ignored. Otherwise the current contents are replaced in place and every
     * row is refreshed.
     */
    public void setItems(Collection<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Rows after the removed one shift up, so their positions are rebound too. For example,
     * removing index 2 from 5 items leaves 4 and refreshes the range (2, 2). Removing the last row
     * skips that step.
     */
    public void removeItem(int position) {
        if (this.items != null) {
            this.items.remove(position);
            notifyItemRemoved(position);
            if (position != this.items.size()) {
                notifyItemRangeChanged(position, this.items.size() - position);
            }
        }
    }

    /**
     * Inserted rows start at the old size. An empty collection makes addAll return false, so no
     * notification is sent.
     */
    public void addItems(Collection<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            int originLen = this.items.size();
            if (this.items.addAll(items)) {
                notifyItemRangeInserted(originLen, items.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * bindHolder runs first, so a BindListener sees and can override what the subclass set.
     * getItemCount is 0 for a null list, so items.get is only reached with a list present.
     */
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, this.items.get(position), position);
        if (this.bindListener != null) {
            this.bindListener.onBind(holder, this.items.get(position), position);
        }
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface BindListener<T, V> {
        void onBind(V v, T t, int i);
    }
}
