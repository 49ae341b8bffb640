/*
 * Gives row code access to child views of the item view, running findViewById once per id and
 * reusing the cached result afterwards.
 */
package com.minofen.base;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View inflate) {
        super(inflate);
    }

    public <T extends View> T getView(int viewId) {
        // 先从集合中找 View
        View view = views.get(viewId);
        // A lookup that finds nothing caches null, which reads as a miss, so it is searched again
        // next time.
        if (view == null) { // 集合中没有，用findViewById（耗时、所以需要缓存）
            view = itemView.findViewById(viewId);
            // 缓存
            views.put(viewId, view);
        }
        // 强转，调用方知道是什么类型的View
        return (T) view;
    }
}
