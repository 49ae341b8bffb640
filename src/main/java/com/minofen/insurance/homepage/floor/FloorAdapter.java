/*
 * Adapts the home floor list to a RecyclerView by handing view-type lookup, holder creation and
 * binding to a FloorViewManager built with the same context, items list and listener, so the
 * positions it reads line up with the adapter's items.
 */
package com.minofen.insurance.homepage.floor;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class FloorAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    // creates and binds the floor view holders
    FloorViewManager delegate;


    public FloorAdapter(Context context, List<Object> items, HomeFloorPresenter.FloorListener listener) {
        super(context, items);
        delegate = new FloorViewManager(context, items, listener);
    }

    @Override
    public int getItemViewType(int position) {

        // Type -1 for an unrecognised item reaches createViewHolder and yields an EmptyFloor.
        return delegate.viewTypeAt(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        delegate.bindViewHolder(holder, position);
    }
}
