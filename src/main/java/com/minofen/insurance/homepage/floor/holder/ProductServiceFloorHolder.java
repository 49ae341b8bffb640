/*
 * Binds a floor of one product card and four service slots below the shared title. The first
 * service slot switches between two views. A started view is bound through a StartedServiceHolder,
 * whose inner serviceHolder gets the attached info, the summary and the started layout. A
 * not-started view is bound through a plain helper. Slots two to four show the service at their
 * index or go through hideHolder, and every helper is created in initViews and paired with the
 * sub-view whose id bindFloor later uses.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;

public class ProductServiceFloorHolder extends FloorHolder {
    ProductHolder productHolder ;
    StartedServiceHolder startedService1Holder;
    PlainServiceHolder service2Holder;
     PlainServiceHolder service3Holder;
     PlainServiceHolder service4Holder;

    PlainServiceHolder notStartedService1Holder;

    public ProductServiceFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindFloor(FloorComp floorComp, int position, String type) {
        bindTitle(floorComp);
        // Only the first product is used; a null or empty list leaves the product card from the
        // previous bind.
        if (null != floorComp.products && floorComp.products.size() > 0) {
            bindItem(floorComp.products.get(0), productHolder);
            bindItemView(itemView.findViewById(R.id.product),  floorComp.products.get(0) );
        }
        // A null services list skips all four slots, so none of them is bound or hidden.
        if (null != floorComp.services) {
            if (floorComp.services.size() > 0) {
                // Exactly "Y" marks the service as started; any other value, null included, shows
                // the not-started view.
                boolean isStart= "Y".equals(floorComp.services.get(0).serviceStarted);
                if( isStart) {
                    // Visibility is switched before binding, so service_one is the only first-slot
                    // view shown when the started helper fills it.
                    itemView.findViewById(R.id.service_one_not_start).setVisibility(View.GONE);
                    itemView.findViewById(R.id.service_one).setVisibility(View.VISIBLE);
                    bindItem(floorComp.services.get(0), startedService1Holder);
                    bindItemView(itemView.findViewById(R.id.service_one), floorComp.services.get(0));
                    // A null summary becomes an empty text.
                    startedService1Holder.serviceHolder.bindService(startedService1Holder.serviceView,
                            floorComp.services.get(0).attachInfo,
                            null == floorComp.services.get(0).summary ? "" : ""+floorComp.services.get(0).summary );
                    startedService1Holder.serviceHolder.setStartServiceLayout(floorComp.services.get(0));
                }else{
                    // The reverse switch: service_one is hidden and the not-started view is filled
                    // from the same service item.
                    itemView.findViewById(R.id.service_one_not_start).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.service_one).setVisibility(View.GONE);
                    bindItem(floorComp.services.get(0), notStartedService1Holder);
                    bindItemView(itemView.findViewById(R.id.service_one_not_start) ,  floorComp.services.get(0) );
                }
            }
            // Example: with two services, slot two is bound and shown while slots three and four
            // go through hideHolder.
            if (floorComp.services.size() > 1) {
                bindItem(floorComp.services.get(1), service2Holder);
                bindItemView(itemView.findViewById(R.id.service_two),  floorComp.services.get(1) );
                itemView.findViewById(R.id.service_two).setVisibility(View.VISIBLE);
            } else {
                hideHolder(service2Holder);
            }
            if (floorComp.services.size() > 2) {
                bindItem(floorComp.services.get(2), service3Holder);
                bindItemView(itemView.findViewById(R.id.service_three),  floorComp.services.get(2) );
                itemView.findViewById(R.id.service_three).setVisibility(View.VISIBLE);
            } else {
                hideHolder(service3Holder);
            }
            if (floorComp.services.size() > 3) {
                bindItem(floorComp.services.get(3), service4Holder);
                bindItemView(itemView.findViewById(R.id.service_four),  floorComp.services.get(3));
                itemView.findViewById(R.id.service_four).setVisibility(View.VISIBLE);
            } else {
                hideHolder(service4Holder);
            }
        }
    }

    @Override
    void initViews(View itemView) {
        initCommonViews(itemView);

        productHolder=new ProductHolder();
        startedService1Holder=new StartedServiceHolder();
        service2Holder=new PlainServiceHolder();
        service3Holder=new PlainServiceHolder();
        service4Holder=new PlainServiceHolder();
        // Made alongside the started helper so both first-slot views are ready before any bind
        // chooses between them.
        notStartedService1Holder=new PlainServiceHolder();
        initHolderView(itemView.findViewById(R.id.product), productHolder);
        initHolderView(itemView.findViewById(R.id.service_one_not_start), notStartedService1Holder );
        initHolderView(itemView.findViewById(R.id.service_one), startedService1Holder);
        initHolderView(itemView.findViewById(R.id.service_two),  service2Holder);
        initHolderView(itemView.findViewById(R.id.service_three), service3Holder);
        initHolderView(itemView.findViewById(R.id.service_four), service4Holder);
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindFloor((FloorComp) item, position, type);
    }
}
