/*
 * Shows the floor list in a VerticalRecyclerView with nested scrolling turned off, backed by a
 * FloorAdapter. This works only when itemView is itself a VerticalRecyclerView; otherwise
 * recyclerView and adapter stay null.
 */
package com.minofen.insurance.minev3.floor.delegate;

import android.content.Context;
import android.view.View;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.minev3.floor.FloorAdapter;

import java.util.ArrayList;

public class NestedListDelegate extends FloorDelegate {
    VerticalRecyclerView recyclerView;
    FloorAdapter adapter;
    ArrayList<Object> data;

    public NestedListDelegate(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Installs a new adapter with null items, so all holders are recreated, including the
     * adapter's stored car and house holder.
     */
    public void reset(){
        data = null;
        adapter.setItems(null);
        adapter = new FloorAdapter(context, data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(View itemView) {
        if (itemView instanceof VerticalRecyclerView) {
            recyclerView = (VerticalRecyclerView) itemView;
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new FloorAdapter(context, data);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Only ArrayList objects are shown. Any other object, including null, is ignored, and the list
     * is used by reference without copying.
     */
    public void setData(Object object) {
        if (recyclerView != null) {
            if (object instanceof ArrayList) {
                adapter.setItems((ArrayList) object);
            }
        }
    }

}
