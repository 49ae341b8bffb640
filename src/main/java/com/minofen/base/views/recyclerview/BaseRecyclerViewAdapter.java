/*
 * Backs a RecyclerView with a list of items whose holders come from creators registered per item
 * class. RecyclerView first asks getItemViewType, which passes the item at that position to the
 * ItemTypeManager; it then calls onCreateViewHolder with that view type to get a creator's holder,
 * and onBindViewHolder hands the holder its position and item. The list is shared state that
 * setItems, addItems and removeItem change, each sending the matching change notice. Register
 * holders before the adapter is attached, since view types and creators come from the registry.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items of any type live in one list, so a single adapter can show several holder layouts.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    public interface ItemCallback<T> {
        /**
         * @param t        data
         * @param position position
         */
        void onItem(T t, int position);
    }

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * The list passed to the constructor is kept by reference, so setItems, addItems and
     * removeItem change the caller's list in place.
     */
    protected List<T> items;
    private ItemTypeManager holderRegistry;

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;

        this.inflater = LayoutInflater.from(this.context);
        this.holderRegistry = new ItemTypeManager<>();
    }

    /**
     * The method's own T is independent of the adapter's item type. It returns this so
     * registrations can be chained.
     */
    public <T, V extends BaseRecyclerViewHolder> BaseRecyclerViewAdapter registerHolder(@NonNull Class<T> type, @NonNull ViewHolderCreator<T, V> creator) {
        holderRegistry.register(type, creator);
        return this;
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ViewHolderCreator creator = holderRegistry.getCreator(viewType);
        // Returns null when no creator matches the view type.
        return creator != null ? creator.get(viewGroup) : null;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for a missing list or an out-of-range position.
        if (items == null || position < 0 || position >= items.size()) return null;
        else return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return getItems();
    }

    public void setData(Collection<? extends T> collection) {
        setItems(collection);
    }

    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder != null) holder.bind(position, getItem(position));
    }

    /**
     * Replace current data with new source.
     *
     * @param collection data source
     */
    public void setItems(Collection<? extends T> collection) {
        // A null collection leaves the current items and the view unchanged.
        if (collection == null) return;
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clears in place. The collection is copied first, so passing the list returned by
        // getItems() keeps its contents.
        List<T> source = new ArrayList<>(collection);
        items.clear();
        items.addAll(source);
        notifyDataSetChanged();
    }

    /**
     * Remove the provided Item.
     *
     * @param position The Item's position in dataset.
     */
    public void removeItem(int position) {
        if (null == items) {
            return;
        }
        // List.remove throws for an out-of-range position, before any notice is sent.
        items.remove(position);
        notifyItemRemoved(position);
        // Items after the removed one shift up and must rebind. With 5 items, removing position 1
        // leaves 4, so positions 1 to 3 are marked changed. Removing the last item skips this.
        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }
    /**
     * Append more data to current data source
     *
     * @param collection data source
     */
    public void addItems(Collection<? extends T> collection) {
        if (collection == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        int size = items.size();
        // The new items are announced from the old end. Adding 2 to 3 items inserts at 3 with
        // count 2. An empty collection makes addAll return false, so no notice is sent.
        if (items.addAll(collection)) {
            notifyItemRangeInserted(size, collection.size());
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return holderRegistry.getItemViewType(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must extend BaseRecyclerViewHolder, or this cast fails.
        bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
