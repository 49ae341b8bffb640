/*
 * Binds a floor with a header, up to two products and up to two services from a FloorComp.
 * initViews builds one holder per slot and attaches it to the product_left, product_right,
 * service_left and service_right views. bind casts the data and fills those holders and their
 * click handlers through bindFloor, so initViews must have run before bind.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;

public class ProductServiceFloor extends FloorHolder {

    FloorHolder<FloorComp>.ProductItemHolder productLeft;
    FloorHolder<FloorComp>.ProductItemHolder productRight;
    FloorHolder<FloorComp>.ServiceHolder serviceLeft;
    FloorHolder<FloorComp>.ServiceHolder serviceRight;


    public ProductServiceFloor(Context context, int type, ViewGroup parent) {
        super(context, type, parent);
    }

    /**
     * Entries beyond the second in either list are ignored, and a one-entry list fills only the
     * left slot, leaving the right one unbound here.
     */
    protected void bindFloor(FloorComp data, int pos, String floorTitle) {
        bindFloorHeader(data);
        if (data.products != null) {
            if (data.products.size() > 0) {
                bindProduct(data.products.get(0), productLeft);
                setProductClick(itemView.findViewById(R.id.product_left), data.products.get(0));
            }
            if (data.products.size() > 1) {
                bindProduct(data.products.get(1), productRight);
                setProductClick(itemView.findViewById(R.id.product_right), data.products.get(1));
            }
        }
        if (data.services != null) {
            if (data.services.size() > 0) {
                bindService(data.services.get(0), serviceLeft);
                setServiceClick(itemView.findViewById(R.id.service_left), data.services.get(0));
            }

            // The right service slot is shown only when a second service exists and is otherwise
            // set INVISIBLE, which keeps its space in the layout; a null services list leaves its
            // visibility untouched.
            if (data.services.size() > 1) {
                bindService(data.services.get(1), serviceRight);
                setServiceClick(itemView.findViewById(R.id.service_right), data.services.get(1));
                itemView.findViewById(R.id.service_right).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.service_right).setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    void initViews(View itemView) {

        initFloorHeader(itemView);
        productLeft = new FloorHolder.ProductItemHolder();
        productRight = new FloorHolder.ProductItemHolder();

        serviceLeft = new FloorHolder.ServiceHolder();
        serviceRight = new FloorHolder.ServiceHolder();
        initProductHolder(itemView.findViewById(R.id.product_left), productLeft);
        initProductHolder(itemView.findViewById(R.id.product_right), productRight);

        initServiceHolder(itemView.findViewById(R.id.service_left), serviceLeft);
        initServiceHolder(itemView.findViewById(R.id.service_right), serviceRight);

    }


    @Override
    public void bind(Object data, int pos, String floorTitle) {
        bindFloor((FloorComp) data, pos, floorTitle);
    }
}
