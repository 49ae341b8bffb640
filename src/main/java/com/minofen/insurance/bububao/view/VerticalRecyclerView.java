/*
 * A RecyclerView that installs a vertical, non-reversed LinearLayoutManager in each of its
 * constructors, so callers only need to set an adapter. setDivider adds a vertical divider
 * decoration built from the given drawable argument.
 */
package com.minofen.insurance.bububao.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Each call adds another decoration, so calling it twice draws two dividers between items.
     */
    public void setDivider(int drawable) {
        addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, drawable));
    }
}
