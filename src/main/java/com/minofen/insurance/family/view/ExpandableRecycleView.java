/*
 * Lays out a header view and a RecyclerView vertically, so a group's item list can be shown or
 * hidden below its header. setAdapter asks the adapter for the header view, passing the current
 * expanded flag, and hands the same adapter to the inner list. expand and collapse change only the
 * list's visibility, and the list starts expanded. The layout manager, decorations and nested
 * scrolling all go straight to the inner RecyclerView.
 */
package com.minofen.insurance.family.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minofen.insurance.family.adapter.BaseGroupAdapter;

public class ExpandableRecycleView extends LinearLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseGroupAdapter adapter;

    private boolean expanded;

    /**
     * The adapter must be non-null because attachTo is called on it first. Each call removes every
     * child and rebuilds the header, so a second call replaces the old header and re-adds the same
     * RecyclerView instance.
     */
    public void setAdapter(BaseGroupAdapter adapter) {
        this.adapter = adapter;
        this.adapter.attachTo(this);
        removeAllViews();
        // header view first, then the item list
        addView(this.adapter.createHeaderView(this.adapter.getHeaderData(), expanded));
        addView(recyclerView);
        this.recyclerView.setAdapter(adapter);
    }

    public ExpandableRecycleView(Context context) {
        super(context);
        expanded = true;
        initView();
    }

    public ExpandableRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        expanded = true;
        initView();
    }

    public ExpandableRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expanded = true;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The list is created without a layout manager, so setLayoutManager must be called before
        // any items can be laid out.
        recyclerView = new RecyclerView(getContext());
    }

    /**
     * Only the list's visibility changes here; the header view built in setAdapter is not touched.
     */
    public void expand() {
        expanded = true;
        recyclerView.setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        recyclerView.setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        this.recyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecor) {
        recyclerView.addItemDecoration(itemDecor);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
        recyclerView.addItemDecoration(decor, index);
    }

    /**
     * The flag goes to the inner list only and does not reach this layout's own state, because
     * super is not called.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }
}
