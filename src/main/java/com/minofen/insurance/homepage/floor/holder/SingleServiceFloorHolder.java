/*
 * Binds a floor with one product card and one service card below the shared title. Each card is
 * filled from index 0 of its list by a helper that initViews creates and pairs with its sub-view.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;

public class SingleServiceFloorHolder extends FloorHolder {
    ProductItemHolder productHolder ;
    ServiceHolder serviceHolder;

    public SingleServiceFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindFloor(FloorComp floorComp, int position, String type) {
        bindTitle(floorComp);
        // A null or empty list leaves that card as an earlier bind set it; unlike the multi-slot
        // floors, nothing here is ever hidden.
        if (null != floorComp.products && floorComp.products.size() > 0) {
            bindItem(floorComp.products.get(0), productHolder);
            bindItemView(itemView.findViewById(R.id.product),  floorComp.products.get(0) );
        }
        if (null != floorComp.services && floorComp.services.size() > 0) {
            bindItem(floorComp.services.get(0), serviceHolder);
            bindItemView(itemView.findViewById(R.id.service),  floorComp.services.get(0) );
        }
    }

    @Override
    void initViews(View itemView) {
        initCommonViews(itemView);
        productHolder=new ProductItemHolder();
        serviceHolder=new ServiceHolder();

        initHolderView(itemView.findViewById(R.id.product), productHolder);
        initHolderView(itemView.findViewById(R.id.service), serviceHolder);
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindFloor((FloorComp) item, position, type);
    }
}
