/*
 * Shows up to four service entries in a four-column grid inside a scrolling page. initView sets up
 * the RecyclerView with an empty adapter, update fills it from the CMS service info, and clear
 * empties it. Errors during an update are swallowed, so the grid keeps its previous contents.
 */
package com.minofen.insurance.minev3.floor.delegate.service2;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;
import com.minofen.user.data.MineCmsServiceInfo;

public class MineServiceListDelegate extends FloorDelegate<MineCmsServiceInfo> {

    MineServiceAdapter adapter;
    RecyclerView recyclerView;

    public MineServiceListDelegate(Context context, View floorContentView) {
        super(context, floorContentView);
    }


    public void clear() {
        adapter.setData(null);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        // Nested scrolling is disabled so the grid does not scroll by itself and the enclosing
        // page handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        // The grid has four columns. Together with the four-item cap in update, this keeps the
        // floor to a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MineServiceAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    public void update(MineCmsServiceInfo data) {
        try {
            if (data != null && data instanceof MineCmsServiceInfo) {
                if (data.data != null && data.data.size() > 4) {
                    // The list is capped at four items. For example, seven services become
                    // subList(0, 4), which shows only the first four entries. A list of four or
                    // fewer, or a null list, is passed as it is.
                    adapter.setData(data.data.subList(0, 4));
                } else {
                    adapter.setData(data.data);
                }
            }
        } catch (Exception ex) {
            //数据注入不需要崩溃
        }
    }
}
