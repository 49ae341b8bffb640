/*
 * Adapts a list to a BaseAdapter and hands each row's view creation to subclasses, passing them
 * the list element at that position.
 */
package com.minofen.base.views.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 创建子View的Adapter
 */

public abstract class ArrayItemAdapter<T> extends BaseAdapter {
    /**
     * Holds the caller's list as given; a null list yields zero rows.
     */
    protected ArrayList<T> items;

    public ArrayItemAdapter(ArrayList<T> items) {
        this.items = items;
    }

    @Override public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override public Object getItem(int position) {
        // Every position returns null, so items cannot be read back through getItem.
        return null;
    }

    @Override public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Any exception from items.get or createItemView is printed and rethrown, so no null row view
     * is returned.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        try {
            return createItemView(position, convertView, parent, items.get(position));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the element already fetched from items, so implementations need not index the list
     * themselves.
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent, T data);

}
