/*
 * Wraps a RecyclerView under a header row in a vertical LinearLayout and lets callers collapse or
 * expand the list. The list is created at construction but is attached only when setAdapter runs,
 * together with a header that the adapter builds. After that, show and hide switch the list's
 * visibility while the header stays in place.
 */
package com.minofen.policy.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.family.adapter.ExpandableRecyclerViewAdapter;

public class ExpandableRecycleView extends LinearLayout {
    private RecyclerView recyclerView;
    private ExpandableRecyclerViewAdapter adapter;
    /**
     * Starts true, so the header built in setAdapter gets the expanded state unless hide ran
     * before it.
     */
    private boolean expanded = true;

    public ExpandableRecycleView(Context context) {
        super(context);
        init();
    }

    public ExpandableRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(getContext());
    }

    public void show() {
        expanded = true;
        recyclerView.setVisibility(View.VISIBLE);
    }


    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * GONE rather than INVISIBLE, so the collapsed list takes no space and the layout shrinks to
     * the header.
     */
    public void hide() {
        expanded = false;
        recyclerView.setVisibility(View.GONE);
    }

    public void setAdapter(ExpandableRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setExpandableView(this);
        // Clears any earlier header and list, so calling setAdapter again does not stack duplicate
        // rows.
        removeAllViews();
        addView(adapter.createHeaderView(adapter.getHeaderData(), expanded));
        addView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Forwards only to the inner list; the outer layout's own setting is left as it was.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }
}
