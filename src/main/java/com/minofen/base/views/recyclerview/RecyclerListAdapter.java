/*
 * Generic adapter base that holds an ArrayList of items, counts them, fetches the item for each
 * bound position and hands it to onBindItem for subclasses to override. A null list counts as
 * empty.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.LogUtil;

import java.util.ArrayList;

public abstract class RecyclerListAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> items;
    protected Context context;
    public RecyclerListAdapter() {
    }

    public RecyclerListAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Expects position to lie within items; an out-of-range index throws, and onBindViewHolder
     * catches that exception when it is the caller.
     */
    protected void bindItem(VH holder, int position) {
        onBindItem(holder, position, items.get(position));
    }

    protected void onBindItem(VH holder, int position, T item) {

    }
    public void setItems(ArrayList<T> items) {
        // Stores the caller's list itself rather than a copy, then redraws every row.
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Any exception from binding is logged with the class name, cause and message instead of
        // propagating, so the holder keeps whatever it showed before.
        try {
            bindItem(holder, position);
        } catch (Exception ex) {
            LogUtil.logError(getClass().getName() + " // " + ex.getCause() + "/n" + ex.getMessage());
        }
    }
}
