/*
 * Binds a floor of one product card and up to two service cards below the shared title. initViews
 * creates one helper per slot and pairs it with that slot's sub-view, and bindFloor fills each
 * slot from the matching list index through the same view ids.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;

public class DualServiceFloorHolder extends FloorHolder {
    ProductHolder productHolder ;
    ServiceHolder leftServiceHolder;
    ServiceHolder rightServiceHolder;

    public DualServiceFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindFloor(FloorComp floorComp, int position, String type) {
        bindTitle(floorComp);
        // Only index 0 is used, so extra products are ignored; a null or empty list leaves the
        // product slot as an earlier bind left it.
        if (null != floorComp.products && floorComp.products.size() > 0) {
            bindItem(floorComp.products.get(0), productHolder);
            bindItemView(itemView.findViewById(R.id.product),  floorComp.products.get(0) );
        }
        if (null != floorComp.services) {
            if (floorComp.services.size() > 0) {
                bindItem(floorComp.services.get(0), leftServiceHolder);
                bindItemView(itemView.findViewById(R.id.service_left),  floorComp.services.get(0) );
            }
            if (floorComp.services.size() > 1) {
                bindItem(floorComp.services.get(1), rightServiceHolder);
                bindItemView(itemView.findViewById(R.id.service_right),  floorComp.services.get(1) );
                itemView.findViewById(R.id.service_right).setVisibility(View.VISIBLE);
            } else {
                // With exactly one service the right slot becomes INVISIBLE rather than GONE, so
                // it keeps its place in the layout. A null services list skips this whole block,
                // and the right slot keeps its last visibility.
                itemView.findViewById(R.id.service_right).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    void initViews(View itemView) {
        initCommonViews(itemView);

        productHolder=new ProductHolder();
        leftServiceHolder=new ServiceHolder();
        rightServiceHolder=new ServiceHolder();
        initHolderView(itemView.findViewById(R.id.product), productHolder);
        initHolderView(itemView.findViewById(R.id.service_left), leftServiceHolder);
        initHolderView(itemView.findViewById(R.id.service_right), rightServiceHolder);
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindFloor((FloorComp) item, position, type);
    }
}
