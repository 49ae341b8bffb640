/*
 * Binds a floor of two product cards and four service slots below the shared title. The first
 * service slot has two alternative views. One is for a started service: its StartedServiceHolder's
 * inner serviceHolder also renders the attached info, the summary and the started layout. The
 * other is a plain view for a service not yet started, and only one of the two is visible after a
 * bind. Slots two to four show the service at their index, or go through hideHolder when the list
 * is too short.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;

public class MultiServiceFloorHolder extends FloorHolder {
    ProductItemHolder leftProductHolder ;
    ProductItemHolder rightProductHolder ;
    StartedServiceHolder startedService1Holder;
    PlainServiceHolder service2Holder;
    PlainServiceHolder service3Holder;
    PlainServiceHolder service4Holder;

    PlainServiceHolder notStartedService1Holder;


    public MultiServiceFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindFloor(FloorComp floorComp, int position, String type) {
        bindTitle(floorComp);
        // A null product list skips both product slots, leaving them as an earlier bind set them.
        if (null != floorComp.products) {
            if (floorComp.products.size() > 0) {
                bindItem(floorComp.products.get(0), leftProductHolder);
                bindItemView(itemView.findViewById(R.id.product_left), floorComp.products.get(0));
            }
            if (floorComp.products.size() > 1) {
                bindItem(floorComp.products.get(1), rightProductHolder);
                bindItemView(itemView.findViewById(R.id.product_right), floorComp.products.get(1));
                itemView.findViewById(R.id.product_right).setVisibility(View.VISIBLE);
            }else{
                // With only one product, GONE removes the right card so it takes no space.
                itemView.findViewById(R.id.product_right).setVisibility(View.GONE);
            }
        }
        // A null services list likewise leaves all four service slots unchanged.
        if (null != floorComp.services) {
            if (floorComp.services.size() > 0) {
                // Only the exact string "Y" counts as started; null, "N" or a lowercase "y" take
                // the not-started branch.
                boolean isStart= "Y".equals(floorComp.services.get(0).serviceStarted);
                if( isStart) {
                    bindItem(floorComp.services.get(0), startedService1Holder);
                    itemView.findViewById(R.id.service_one_not_start).setVisibility(View.GONE);
                    itemView.findViewById(R.id.service_one).setVisibility(View.VISIBLE);
                    bindItemView(itemView.findViewById(R.id.service_one), floorComp.services.get(0));
                    // bindService gets the started holder's own serviceView. A null summary
                    // becomes an empty text.
                    startedService1Holder.serviceHolder.bindService(startedService1Holder.serviceView,
                            floorComp.services.get(0).attachInfo,
                            null == floorComp.services.get(0).summary ? "" : ""+floorComp.services.get(0).summary );
                    startedService1Holder.serviceHolder.setStartServiceLayout(floorComp.services.get(0));
                }else{
                    // The not-started path shows service_one_not_start in place of service_one and
                    // fills it through the plain helper, so the started-only calls are skipped.
                    itemView.findViewById(R.id.service_one_not_start).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.service_one).setVisibility(View.GONE);
                    bindItem(floorComp.services.get(0), notStartedService1Holder);
                    bindItemView(itemView.findViewById(R.id.service_one_not_start)  , floorComp.services.get(0) );
                }
            }
            // The second service slot is bound when present and hidden through hideHolder
            // otherwise, like slots three and four.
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
            // Example: three services bind slots one to three and send slot four through
            // hideHolder; with one service, slots two to four are all hidden.
            if (floorComp.services.size() > 3) {
                bindItem(floorComp.services.get(3), service4Holder);
                bindItemView(itemView.findViewById(R.id.service_four),  floorComp.services.get(3) );
                itemView.findViewById(R.id.service_four).setVisibility(View.VISIBLE);
            } else {
                hideHolder(service4Holder);
            }
        }
    }

    @Override
    void initViews(View itemView) {
        initCommonViews(itemView);
        leftProductHolder=new ProductItemHolder();
        rightProductHolder=new ProductItemHolder();

        startedService1Holder=new StartedServiceHolder();
        service2Holder=new PlainServiceHolder();
        service3Holder=new PlainServiceHolder();
        service4Holder=new PlainServiceHolder();

        notStartedService1Holder=new PlainServiceHolder();
        initHolderView(itemView.findViewById(R.id.product_left), leftProductHolder);
        initHolderView(itemView.findViewById(R.id.product_right), rightProductHolder);

        // Both first-slot views get their own helper here, so a later bind can switch between
        // started and not-started without any new setup.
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
